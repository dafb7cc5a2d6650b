package ralveRa;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Loads the game's images from the class path and builds the button images.
 */
public class RalveRaImage {

	/**
	 * @param path class path resource, for example "images/player.png"
	 * @return the image, or null if it could not be read
	 */
	public BufferedImage getImage(String path, boolean bFile) {
		try {
			return ImageIO.read(RalveRaImage.class.getClassLoader().getResource(path));
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * @return images/logo.png scaled to width and height
	 */
	public BufferedImage getLogo(int width, int height) {
		BufferedImage logo = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = logo.createGraphics();
		g.drawImage(this.getImage("images/logo.png", false), 0, 0, width, height, null);
		g.dispose();
		return logo;
	}

	/**
	 * Builds three frames of width/3 side by side, each the button image with the text centred:
	 * plain, tinted with over and tinted with pressed.
	 */
	public BufferedImage getButtonWithImage(int width, int height, BufferedImage image, String text, Color textColor, Color over, Color pressed) {
		BufferedImage button = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = button.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setFont(RalveRaConstants.FONT_STATISTICS);
		int frameWidth = width / 3;
		Color[] tints = new Color[] {null, over, pressed};
		for (int i = 0; i < tints.length; i++) {
			int x = i * frameWidth;
			g.drawImage(image, x, 0, frameWidth, height, null);
			if (tints[i] != null) {
				g.setColor(tints[i]);
				g.fillRect(x, 0, frameWidth, height);
			}
			g.setColor(textColor);
			int w = g.getFontMetrics().stringWidth(text);
			int h = g.getFontMetrics().getAscent() - g.getFontMetrics().getDescent();
			g.drawString(text, x + (frameWidth - w) / 2, (height + h) / 2);
		}
		g.dispose();
		return button;
	}

}
