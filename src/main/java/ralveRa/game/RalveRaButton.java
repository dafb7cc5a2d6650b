/*
 * Creates the twenty buttons used across all screens and stores them in the game's shared array,
 * filling slots 0 to 19 in a fixed order. Each block sets a caption, the function string sent to
 * the active screen when the button is clicked, and a position computed from the game size and
 * from button or background image sizes. Which buttons are shown at any time is set by
 * RalveRaGame.setButtonArray from RalveRaConstants arrays indexed by these same slots. Moving a
 * block therefore changes which button each screen shows.
 */
package ralveRa.game;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.apogames.entity.ApoButton;

/**
 * Builds the shared button array that every screen draws from. The index of each button is its
 * identity: RalveRaGame shows or hides buttons by index, hides index 0 in applets, and draws a
 * cross over index 19.
 */
public class RalveRaButton {

	/**
	 * The game owns the button array and supplies every image and dimension; this class keeps no
	 * other state.
	 */
	private RalveRaGame game;
	
	public RalveRaButton(RalveRaGame game) {
		this.game = game;
	}
	
	/**
	 * Builds the array only when the game has none yet, so RalveRaGame.init can call this again
	 * without replacing buttons whose visibility has already been set.
	 */
	public void init() {
		if (game.getButtons() == null) {
			// Twenty slots: the blocks below fill indices 0 through 18 with index++ after each,
			// and the last block writes slot 19 without advancing.
			game.setButtons(new ApoButton[20]);
			String text;
			String function;
			int width;
			int height;
			int x, y;
			// iButton is reassigned before each group that uses a different background image, and
			// width and height are always read from the current iButton.
			BufferedImage iButton = game.getIButtonQuit();
			int index = 0;
			/** Quit */
			text = "quit";
			function = "quit";
			width = iButton.getWidth();
			height = iButton.getHeight();
			// Right-aligned with a 5 px margin and resting 5 px above the bottom edge; a 640 px
			// wide game and a 100 px button give x = 535.
			x = game.getWidth()-5-width;
			y = game.getHeight() - 1*height-5;
			// The generated image is three button widths wide, the same strip layout as the sound
			// button, whose raw image width is divided by three below to get one button width; the
			// caption is black, with translucent yellow and red as the other two colors.
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			/** Tutorial */
			iButton = game.getIButton();
			text = "Tutorial";
			function = "tutorialmode";
			width = iButton.getWidth();
			height = iButton.getHeight();
			x = (game.getWidth()-width)/2;
			// The five mode buttons form a centered column starting 20 px from the top, each row
			// height+20 below the last; with a 40 px button the rows sit at y = 20, 80, 140, 200
			// and 260.
			y = 20 + 0*(height+20);
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			/** Story */
			text = "Story";
			function = "storymode";
			width = iButton.getWidth();
			height = iButton.getHeight();
			x = (game.getWidth()-width)/2;
			y = 20 + 1*(height+20);
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			/** Survival */
			text = "Survival";
			function = "survivalmode";
			width = iButton.getWidth();
			height = iButton.getHeight();
			x = (game.getWidth()-width)/2;
			y = 20 + 2*(height+20);
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			/** Highscore */
			text = "Highscore";
			function = "highscoremode";
			width = iButton.getWidth();
			height = iButton.getHeight();
			x = (game.getWidth()-width)/2;
			y = 20 + 3*(height+20);
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			/** Options */
			text = "Options";
			function = "optionsmode";
			width = iButton.getWidth();
			height = iButton.getHeight();
			x = (game.getWidth()-width)/2;
			y = 20 + 4*(height+20);
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			/** Schwierigkeit */
			iButton = game.getIButtonChoose();
			text = "<";
			function = "previousDifficulty";
			width = iButton.getWidth();
			height = iButton.getHeight();
			// The left arrow starts at the horizontal center and its partner starts width+100
			// further right, leaving a 100 px gap between the two.
			x = game.getWidth()/2;
			// (H - image height)/2 is the top edge of the vertically centered highscore image, so
			// the difficulty row sits 100 px below it and the sound row, at +150, sits 50 px
			// lower.
			y = (game.getHeight()-game.getIBloodHighscore().getHeight())/2+100;
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			text = ">";
			function = "nextDifficulty";
			width = iButton.getWidth();
			height = iButton.getHeight();
			x = (game.getWidth()/2)+width+100;
			y = (game.getHeight()-game.getIBloodHighscore().getHeight())/2+100;
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			/** Sound */
			text = "<";
			function = "previousSound";
			width = iButton.getWidth();
			height = iButton.getHeight();
			x = game.getWidth()/2;
			y = (game.getHeight()-game.getIBloodHighscore().getHeight())/2+150;
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			text = ">";
			function = "nextSound";
			width = iButton.getWidth();
			height = iButton.getHeight();
			x = (game.getWidth()/2)+width+100;
			y = (game.getHeight()-game.getIBloodHighscore().getHeight())/2+150;
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			/** Menu */
			iButton = game.getIButtonQuit();
			text = "start";
			function = "start";
			width = iButton.getWidth();
			height = iButton.getHeight();
			x = game.getWidth()/2-width/2;
			// H/2 plus half the menu image height is the bottom edge of the centered menu image,
			// and the button sits height+15 above it; 'start' spans W/2-width/2 to W/2+width/2, so
			// 'menu' begins 5 px to its right.
			y = game.getHeight()/2+game.getIBloodMenu().getHeight()/2 - 1*height-15;
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			text = "menu";
			function = "menu";
			width = iButton.getWidth();
			height = iButton.getHeight();
			x = game.getWidth()/2+width/2+5;
			y = game.getHeight()/2+game.getIBloodMenu().getHeight()/2 - 1*height-15;
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			/** Highscore */
			text = "upload";
			function = "upload";
			width = iButton.getWidth();
			height = iButton.getHeight();
			x = game.getWidth()/2-width/2-5-width;
			// Upload sits 5 px above the highscore image's bottom edge, 15 px lower than the start
			// and menu pair below, which use 20.
			y = game.getHeight()/2+game.getIBloodHighscore().getHeight()/2 - 1*height-5;
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			// The function strings start and menu repeat those of slots 10 and 11. A click is
			// routed by its string to whichever screen is active, so the duplicates are told apart
			// only by which slots that screen makes visible.
			text = "start";
			function = "start";
			width = iButton.getWidth();
			height = iButton.getHeight();
			// 'start' ends 5 px left of center and 'menu' begins 5 px right of it, a 10 px gap
			// centered on the screen.
			x = game.getWidth()/2-width-5;
			y = game.getHeight()/2+game.getIBloodHighscore().getHeight()/2 - 1*height-20;
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			text = "menu";
			function = "menu";
			width = iButton.getWidth();
			height = iButton.getHeight();
			x = game.getWidth()/2+5;
			y = game.getHeight()/2+game.getIBloodHighscore().getHeight()/2 - 1*height-20;
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			/** Highscorecompare */
			text = "online";
			function = "online";
			width = iButton.getWidth();
			height = iButton.getHeight();
			// 'online' and 'local' sit in the top-left and top-right corners of the centered
			// highscore image, each inset 5 px.
			x = game.getWidth()/2-game.getIBloodHighscore().getWidth()/2+5;
			y = game.getHeight()/2-game.getIBloodHighscore().getHeight()/2+5;
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			text = "local";
			function = "local";
			width = iButton.getWidth();
			height = iButton.getHeight();
			x = game.getWidth()/2+game.getIBloodHighscore().getWidth()/2-5-width;
			y = game.getHeight()/2-game.getIBloodHighscore().getHeight()/2+5;
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			/** Highscore shown */
			text = "back";
			function = "back";
			width = iButton.getWidth();
			height = iButton.getHeight();
			// 'back' and 'uploadGame' mirror each other about the center with a 10 px gap, 25 px
			// above the menu image's bottom edge.
			x = game.getWidth()/2+5;
			y = game.getHeight()/2+game.getIBloodMenu().getHeight()/2 - 1*height-25;
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			text = "upload";
			function = "uploadGame";
			width = iButton.getWidth();
			height = iButton.getHeight();
			x = game.getWidth()/2-width-5;
			y = game.getHeight()/2+game.getIBloodMenu().getHeight()/2 - 1*height-25;
			game.getButtons()[index] = new ApoButton(game.getImages().getButtonWithImage(width*3, height, iButton, text, Color.black, new Color(255, 255, 0, 128), new Color(255,0,0,128)), x, y, width, height, function);
			index++;
			
			// The sound toggle uses its image as is, with no generated caption, so its width is a
			// third of the raw image. It sits 2 px from the right edge at y = 60, and no index++
			// follows because it fills the last slot.
			iButton = game.getIButtonSound();
			text = "";
			function = "soundButton";
			width = iButton.getWidth()/3;
			height = iButton.getHeight();
			x = game.getWidth()-width-2;
			y = 60;
			game.getButtons()[index] = new ApoButton(iButton, x, y, width, height, function);
		}
	}
}
