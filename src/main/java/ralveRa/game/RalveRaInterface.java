package ralveRa.game;

import java.awt.Graphics2D;

/**
 * Interface des Zombie-Spieles 
 */
public interface RalveRaInterface {
	
	/**
	 * Methode zum Initialisieren, hier Dinge laden und ein neues Spiel beginnen 
	 */
	void init();
	
	/**
	 * Event, wenn ein Button im Menue gedrueckt worden war
	 * @param button
	 */
	void mouseButtonFunction( String button );

	/**
	 * Event, wenn eine Taste wieder losgelassen worden war
	 * @param button
	 * @param character
	 */
	void keyButtonReleased( int button, char character );

	/**
	 * Event, wenn eine Maustaste wieder losgelassen worden war
	 * @param x
	 * @param y
	 */
	void mouseButtonReleased( int x, int y );

	/**
	 * Wenn das Spiel beendet werden soll (z.B. beim Schliessen des Fensters) soll, das hier gemacht werden
	 */
	void gameEnd();

	/**
	 * Logikmethode des Spieles
	 * @param delta
	 */
	void think( int delta );

	/**
	 * Zeichenmethode, muss hier gemacht werden
	 * @param g
	 */
	void render( Graphics2D g );
}
