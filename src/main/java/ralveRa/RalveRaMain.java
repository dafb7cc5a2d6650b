/*
 * Starts the game in a desktop window: main builds the frame with a splash image path, and init
 * sets a title that includes VERSION, sizes a new RalveRaGame to the game constants and sets a
 * 16×16 logo icon.
 */
package ralveRa;

import ralveRa.game.RalveRaGame;

import java.awt.Dimension;

import org.apogames.ApoMainBufferedStrategy;

public class RalveRaMain extends ApoMainBufferedStrategy {

	private static final long serialVersionUID = 1L;
	
	private RalveRaGame game;

	/**
	 * Konstruktor, ruft konstruktor der abgeleiteten Klasse auf
	 */
	public RalveRaMain(String splashUrl) {
		super(splashUrl);
	}

	/**
	 * Hauptinitialisierungsmethode des Spiels
	 */
	public void init() {
		super.setTitle("=== Apo-WomenInvasion ===" + " (Version: " + RalveRaConstants.VERSION + ")");			
		this.game = new RalveRaGame();
		this.game.setSize(new Dimension(RalveRaConstants.GAME_WIDTH, RalveRaConstants.GAME_HEIGHT));
		super.setComponent(this.game);
		super.setIconImage(new RalveRaImage().getLogo(16, 16));
	}
	
	public static void main(String[] args) {
		new RalveRaMain("images/logo.png");
	}

}
