package org.apogames;

/**
 * Stand-in for the ApoGames framework the game was written against: its shared flags.
 */
public class ApoConstants {

	/**
	 * true once ApoAppletBufferedStrategy.init has run, so the game knows it runs as an applet.
	 */
	public static boolean B_APPLET = false;

}
