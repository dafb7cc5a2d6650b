package ralveRa.game;

import java.awt.Graphics2D;

import org.apogames.ApoConstants;

public class RalveRaMenu implements RalveRaInterface {
	
	private RalveRaGame game;

	/**
	 * Konstruktor der Klasse RalveRaMenu.java
	 * @param game RalveRaGame, die Klasse des Spieles
	 */
	public RalveRaMenu(RalveRaGame game) {
		super();
		this.game = game;
	}

	/**
	 * Methode zum Initialisieren, hier Dinge laden und ein neues Spiel beginnen 
	 */
	public void init() {
		
	}
	
	/**
	 * Event, wenn eine Taste gedrueckt worden war
	 * @param button
	 * @param character
	 */
	@Override
	public void keyButtonReleased( final int button, final char character) {
	}

	/**
	 * Wenn das Spiel beendet werden soll (z.B. beim Schliessen des Fensters) soll, das hier gemacht werden
	 */
	public void gameEnd() {
		
	}

	/**
	 * Event wenn einer der Button gedrueckt worden war im Menue
	 * @param button
	 */
	@Override
	public void mouseButtonFunction(String button) {
		if( button.equals("quit") ) {
			if( !ApoConstants.B_APPLET ) {
			    System.exit(0);
			}
		} else if( button.equals("survivalmode") ) {
			this.game.setSurvival();
		} else if( button.equals("tutorialmode") ) {
			this.game.setTutorial();
		} else if( button.equals("highscoremode") ) {
			this.game.setHighscore();
		} else if( button.equals("storymode") ) {
			this.game.setStory();
		} else if( button.equals("optionsmode") ) {
			this.game.setOptions();
		}
	}

	/**
	 * Event, wenn eine Maustaste wieder losgelassen worden war
	 * @param x
	 * @param y
	 */
	@Override
	public void mouseButtonReleased(int x, int y) {
		
	}

	/**
	 * Logikmethode des Spieles
	 * @param delta
	 */
	public void think( int delta) {
		
	}

	/**
	 * rendern des Spieles in den Graphics2D g
	 * @param g
	 */
	public void render( Graphics2D g) {
		
	}

}
