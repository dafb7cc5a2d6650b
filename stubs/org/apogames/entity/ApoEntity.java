package org.apogames.entity;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the ApoGames framework the game was written against: an image with a position and
 * a size. The constructor calls init(), which subclasses override.
 */
public class ApoEntity {

	private BufferedImage iBackground;

	private float x;

	private float y;

	private float width;

	private float height;

	private boolean bVisible;

	public ApoEntity(BufferedImage iBackground, float x, float y, float width, float height) {
		this.iBackground = iBackground;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.init();
	}

	public void init() {
		this.bVisible = true;
	}

	public void think(int delta) {
	}

	/**
	 * Draws the image at x + changeX, y + changeY while visible.
	 */
	public void render(Graphics2D g, int changeX, int changeY) {
		if ((this.iBackground != null) && (this.bVisible)) {
			g.drawImage(this.iBackground, (int)(this.x + changeX), (int)(this.y + changeY), null);
		}
	}

	public boolean intersects(ApoEntity entity) {
		return new Rectangle2D.Float(this.x, this.y, this.width, this.height).intersects(entity.getX(), entity.getY(), entity.getWidth(), entity.getHeight());
	}

	public BufferedImage getIBackground() {
		return this.iBackground;
	}

	public float getX() {
		return this.x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return this.y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getWidth() {
		return this.width;
	}

	public float getHeight() {
		return this.height;
	}

	public boolean isBVisible() {
		return this.bVisible;
	}

	public void setBVisible(boolean bVisible) {
		this.bVisible = bVisible;
	}

}
