package ralveRa;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.apogames.entity.ApoButton;

import ralveRa.game.RalveRaGame;

/**
 * Drives a RalveRaGame as the window does: the component is sized and initialised as
 * setComponent does, input goes through the framework's listener methods and one think step
 * follows each input, as in the loop.
 */
public class GameDriver {

	public static RalveRaGame startGame() {
		RalveRaGame game = new RalveRaGame();
		game.setSize(RalveRaConstants.GAME_WIDTH, RalveRaConstants.GAME_HEIGHT);
		game.init();
		return game;
	}

	public static void key(RalveRaGame game, int code, char character) {
		game.keyPressed(new KeyEvent(game, KeyEvent.KEY_PRESSED, 0, 0, code, character));
		game.keyReleased(new KeyEvent(game, KeyEvent.KEY_RELEASED, 0, 0, code, character));
		game.think(10);
	}

	public static void click(RalveRaGame game, int x, int y) {
		game.mouseMoved(new MouseEvent(game, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
		game.mousePressed(new MouseEvent(game, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		game.mouseReleased(new MouseEvent(game, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		game.think(10);
	}

	public static void clickButton(RalveRaGame game, int index) {
		ApoButton button = game.getButtons()[index];
		click(game, (int) button.getX() + 5, (int) button.getY() + 5);
	}

	/**
	 * Names the player and goes on to the menu, as the first screen asks.
	 */
	public static void enterName(RalveRaGame game, String name) {
		for (char c : name.toCharArray()) {
			key(game, KeyEvent.getExtendedKeyCodeForChar(c), c);
		}
		clickButton(game, 10);
	}

	/**
	 * @return the indices of the visible buttons, as "0 1 2"
	 */
	public static String visibleButtons(RalveRaGame game) {
		StringBuilder visible = new StringBuilder();
		for (int i = 0; i < game.getButtons().length; i++) {
			if (game.getButtons()[i].isBVisible()) {
				visible.append(visible.length() > 0 ? " " : "").append(i);
			}
		}
		return visible.toString();
	}

	/**
	 * Draws one frame into an image, as the loop draws into the window.
	 */
	public static void render(RalveRaGame game) {
		BufferedImage frame = new BufferedImage(game.getWidth(), game.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = frame.createGraphics();
		game.render(g);
		g.dispose();
	}

}
