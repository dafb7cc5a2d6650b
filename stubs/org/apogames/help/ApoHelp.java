package org.apogames.help;

import java.util.Random;

/**
 * Stand-in for the ApoGames framework the game was written against: random values, angles and
 * time text.
 */
public class ApoHelp {

	private static final Random RANDOM = new Random();

	/**
	 * @return a whole number from min to min + max, both ends included
	 */
	public static int getRandomValue(int max, int min) {
		return min + RANDOM.nextInt(max + 1);
	}

	/**
	 * @return the heading in degrees (0 to 360) from (x2, y2) towards (x1, y1): 0 along +x, 90
	 * along +y (down on screen)
	 */
	public static double getAngleBetween2Points(float x1, float y1, float x2, float y2) {
		double angle = Math.toDegrees(Math.atan2(y1 - y2, x1 - x2));
		if (angle < 0) {
			angle += 360;
		}
		return angle;
	}

	/**
	 * @return the time as "m:ss", for example 61500 ms as "1:01"
	 */
	public static String getTimeToDraw(int time) {
		int seconds = time / 1000;
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}

}
