package org.apogames.help;

/**
 * Stand-in for the ApoGames framework the game was written against: a point with float values.
 */
public class ApoFloatPoint {

	public float x;

	public float y;

	public ApoFloatPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

}
