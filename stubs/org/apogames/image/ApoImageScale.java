package org.apogames.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the ApoGames framework the game was written against: scales images.
 */
public class ApoImageScale {

	public ApoImageScale(String name) {
	}

	/**
	 * @return the image at twice its width and height
	 */
	public BufferedImage getDoubleScaledImage(BufferedImage image) {
		BufferedImage scaled = new BufferedImage(image.getWidth() * 2, image.getHeight() * 2, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = scaled.createGraphics();
		g.drawImage(image, 0, 0, scaled.getWidth(), scaled.getHeight(), null);
		g.dispose();
		return scaled;
	}

}
