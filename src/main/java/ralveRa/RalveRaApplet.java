/*
 * Hosts the game in an applet: init builds a RalveRaGame sized to the game constants and hands it
 * to the superclass, while stop and destroy silence its sound.
 */
package ralveRa;

import ralveRa.game.RalveRaGame;

import org.apogames.ApoAppletBufferedStrategy;

public class RalveRaApplet extends ApoAppletBufferedStrategy {

	private static final long serialVersionUID = 1L;
	
	private RalveRaGame game;

	public RalveRaApplet() {
		super(RalveRaConstants.GAME_WIDTH, RalveRaConstants.GAME_HEIGHT);
	}

	public RalveRaApplet(int width, int height) {
		super(width, height);
	}

	@Override
	public void stop() {
		// Uses the game created in init, so init must have run before stop or destroy.
		this.game.stopSound();
	}

	@Override
	public void destroy() {
		this.game.stopSound();
		super.destroy();
	}

	@Override
	public void init() {
		super.init();
		this.game = new RalveRaGame();
		this.game.setSize(RalveRaConstants.GAME_WIDTH, RalveRaConstants.GAME_HEIGHT);
		super.setComponent(this.game);
	}

}
