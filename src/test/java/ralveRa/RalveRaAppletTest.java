/*
 * Starts the applet inside a frame and checks that it runs in applet mode with its loop
 * repainting. In this mode the menu shows buttons 1 to 5 but not button 0, and destroy ends the
 * loop.
 */
package ralveRa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import org.apogames.ApoConstants;
import org.junit.Test;

import ralveRa.game.RalveRaGame;

/**
 * The applet start, driven as the applet host does it.
 */
public class RalveRaAppletTest {

	@Test
	public void theAppletRunsTheGameWithoutQuitAndDestroyStopsTheLoop() {
		RalveRaApplet applet = new RalveRaApplet();
		Frame frame = new Frame();
		// The frame gives the applet a parent container, as a host page would, and the finally
		// block disposes of it even when an assertion fails.
		frame.add(applet);
		try {
			applet.init();
			applet.start();
			assertTrue(ApoConstants.B_APPLET);
			RalveRaGame game = (RalveRaGame) applet.getComponent(0);
			assertTrue(game.isBRepaint());

			game.setMenu();
			assertEquals("1 2 3 4 5", GameDriver.visibleButtons(game));
			game.mouseButtonFunction("quit");

			applet.stop();
			applet.destroy();
			assertFalse(game.isBRepaint());
		} finally {
			frame.dispose();
		}
	}

}
