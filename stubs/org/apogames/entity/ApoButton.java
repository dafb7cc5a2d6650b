package org.apogames.entity;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the ApoGames framework the game was written against: a button whose image holds
 * three frames of its width side by side (normal, mouse over, pressed).
 */
public class ApoButton extends ApoEntity {

	private final String function;

	private boolean bOver;

	private boolean bPressed;

	public ApoButton(BufferedImage iBackground, int x, int y, int width, int height, String function) {
		super(iBackground, x, y, width, height);
		this.function = function;
	}

	public String getFunction() {
		return this.function;
	}

	public boolean contains(int x, int y) {
		return (x >= this.getX()) && (x < this.getX() + this.getWidth()) && (y >= this.getY()) && (y < this.getY() + this.getHeight());
	}

	public boolean isBPressed() {
		return this.bPressed;
	}

	public void setBPressed(boolean bPressed) {
		this.bPressed = bPressed;
	}

	public void setBOver(boolean bOver) {
		this.bOver = bOver;
	}

	@Override
	public void render(Graphics2D g, int changeX, int changeY) {
		if (this.isBVisible()) {
			int frame = 0;
			if (this.bPressed) {
				frame = 2;
			} else if (this.bOver) {
				frame = 1;
			}
			int width = (int) this.getWidth();
			g.drawImage(this.getIBackground().getSubimage(frame * width, 0, width, (int) this.getHeight()), (int) this.getX() + changeX, (int) this.getY() + changeY, null);
		}
	}

}
