package org.apogames.entity;

import java.awt.image.BufferedImage;

/**
 * Stand-in for the ApoGames framework the game was written against: an entity whose image holds
 * tiles frames side by side, each shown for time ms.
 */
public class ApoAnimation extends ApoEntity {

	private int tiles;

	private long time;

	private int frame;

	private long curTime;

	public ApoAnimation(BufferedImage iBackground, float x, float y, float width, float height, int tiles, long time) {
		super(iBackground, x, y, width, height);
		this.tiles = tiles;
		this.time = time;
	}

	@Override
	public void init() {
		super.init();
		this.frame = 0;
		this.curTime = 0;
	}

	/**
	 * Steps to the next frame, after the last back to 0, once the current one has shown time ms.
	 */
	@Override
	public void think(int delta) {
		this.curTime += delta;
		if (this.curTime >= this.time) {
			this.curTime -= this.time;
			this.frame = (this.frame + 1) % this.tiles;
		}
	}

	public int getFrame() {
		return this.frame;
	}

	public int getTiles() {
		return this.tiles;
	}

	public long getTime() {
		return this.time;
	}

	public long getCurTime() {
		return this.curTime;
	}

}
