/*
 * Most tests drive RalveRaGame through GameDriver, which runs one think step after each input, and
 * identify each screen by its visible button indices. The name screen shows "10", the menu "0 1 2
 * 3 4 5", the options "6 7 8 9 14" and the highscore view "14 15 16". Only the first test opens
 * the real window with its running loop.
 */
package ralveRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ralveRa.GameDriver.click;
import static ralveRa.GameDriver.clickButton;
import static ralveRa.GameDriver.key;
import static ralveRa.GameDriver.render;
import static ralveRa.GameDriver.startGame;
import static ralveRa.GameDriver.visibleButtons;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

import ralveRa.game.RalveRaGame;

/**
 * The window, the name screen, the menu, options, highscore and the keys that work everywhere.
 */
public class RalveRaGameTest {

	@Test
	public void mainOpensTheWindowOnTheNameScreenWithItsLoopRunning() throws Exception {
		RalveRaMain main = new RalveRaMain("images/logo.png");
		try {
			RalveRaGame game = (RalveRaGame) main.getContentPane().getComponent(0);
			assertTrue(main.isVisible());
			assertTrue(main.getTitle().contains("Version: " + RalveRaConstants.VERSION));
			assertNotNull(main.getIconImages().get(0));
			assertEquals(RalveRaConstants.GAME_WIDTH, game.getWidth());
			assertEquals("10", visibleButtons(game));
			assertTrue(game.getTextField().isBSelect());
			// Waits over a second so the running loop has drawn frames and getFPS reports a count
			// above zero.
			Thread.sleep(1500);
			assertTrue(game.isBRepaint());
			assertTrue(game.getFPS() > 0);
			// Stops the loop before the finally block disposes of the window.
			game.stop();
		} finally {
			main.dispose();
		}
	}

	@Test
	public void nameIsTypedAndStartGoesToTheMenu() {
		RalveRaGame game = startGame();
		// Traces the name field's filter: 'a' and 'b' are added, '.' is rejected because it is no
		// letter, digit or space, and 'c' is added and then removed by backspace, which leaves
		// "ab".
		key(game, KeyEvent.VK_A, 'a');
		key(game, KeyEvent.VK_B, 'b');
		key(game, KeyEvent.VK_PERIOD, '.');
		key(game, KeyEvent.VK_C, 'c');
		key(game, KeyEvent.VK_BACK_SPACE, '\b');
		assertEquals("ab", game.getCurName());
		render(game);

		// a click outside the field deselects it, a click in it selects it again
		click(game, 10, 10);
		assertFalse(game.getTextField().isBSelect());
		// Once the field is deselected, typed keys are no longer added to the name.
		key(game, KeyEvent.VK_D, 'd');
		assertEquals("ab", game.getCurName());
		click(game, game.getTextField().getX() + 5, game.getTextField().getY() + 5);
		assertTrue(game.getTextField().isBSelect());

		// Button 10 on the name screen leads to the menu and deselects the name field.
		clickButton(game, 10);
		assertEquals("0 1 2 3 4 5", visibleButtons(game));
		assertFalse(game.getTextField().isBSelect());
		render(game);
	}

	@Test
	public void fAndSKeysSwitchOnlyWhileTheNameFieldIsNotSelected() {
		RalveRaGame game = startGame();
		// While the name field is selected, 'f' and 's' become part of the name instead of
		// switching FPS and sound.
		key(game, KeyEvent.VK_F, 'f');
		key(game, KeyEvent.VK_S, 's');
		assertFalse(game.isBFPS());
		assertFalse(game.isBSound());
		assertEquals("fs", game.getCurName());

		// With an empty name this only clicks button 10.
		GameDriver.enterName(game, "");
		key(game, KeyEvent.VK_F, 'f');
		key(game, KeyEvent.VK_S, 's');
		assertTrue(game.isBFPS());
		assertTrue(game.isBSound());
		render(game);

		// with sound on, the click sample and the music of a new game play, or fail quietly
		clickButton(game, 3);
		key(game, KeyEvent.VK_ENTER, '\n');
		clickButton(game, 19);
		// After Enter and button 19, sound is off again.
		assertFalse(game.isBSound());
	}

	@Test
	public void optionsSwapTheCharacterAndSwitchSoundAndName() {
		RalveRaGame game = startGame();
		GameDriver.enterName(game, "ab");
		BufferedImage man = game.getIPlayer();
		// Button 5 opens the options.
		clickButton(game, 5);
		assertEquals("6 7 8 9 14", visibleButtons(game));

		// Button 7 switches to hard, which gives the player a new image and gives the women the
		// former player image. A second click returns to easy, and button 6 then sets hard again.
		clickButton(game, 7);
		assertEquals(RalveRaConstants.DIFFICULTY_HARD, game.getDifficulty());
		assertNotSame(man, game.getIPlayer());
		assertEquals(man, game.getIZombie());
		clickButton(game, 7);
		assertEquals(RalveRaConstants.DIFFICULTY_EASY, game.getDifficulty());
		clickButton(game, 6);
		assertEquals(RalveRaConstants.DIFFICULTY_HARD, game.getDifficulty());

		// Button 9 switches sound on and button 8 switches it off.
		clickButton(game, 9);
		assertTrue(game.isBSound());
		clickButton(game, 8);
		assertFalse(game.isBSound());

		// The name field can also be selected in the options, and typed letters are appended to
		// the name.
		click(game, game.getTextField().getX() + 5, game.getTextField().getY() + 5);
		key(game, KeyEvent.VK_X, 'x');
		assertEquals("abx", game.getCurName());
		render(game);

		// Escape and button 14 both leave the options for the menu.
		key(game, KeyEvent.VK_ESCAPE, (char) 27);
		assertEquals("0 1 2 3 4 5", visibleButtons(game));
		clickButton(game, 5);
		clickButton(game, 14);
		assertEquals("0 1 2 3 4 5", visibleButtons(game));
	}

	@Test
	public void highscoreShowsLocalAndOnlineAndGoesBack() {
		RalveRaGame game = startGame();
		GameDriver.enterName(game, "ab");
		// Button 4 opens the highscore view, buttons 15 and 16 each show one of its lists, and
		// Escape returns to the menu.
		clickButton(game, 4);
		assertEquals("14 15 16", visibleButtons(game));
		render(game);
		clickButton(game, 15);
		render(game);
		clickButton(game, 16);
		key(game, KeyEvent.VK_ESCAPE, (char) 27);
		assertEquals("0 1 2 3 4 5", visibleButtons(game));
	}

}
