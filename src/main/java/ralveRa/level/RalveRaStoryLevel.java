/*
 * Holds the settings of one story level: its type, the two panic-level arrays, a time value, a
 * maximum zombie count and a spawn interval. Both constructors branch on the type constant and
 * hand everything to set, using -1 for numbers that do not apply and null for the arrays outside
 * the survive type. For a type that matches no branch nothing is set, so every field keeps its
 * default of 0 or null.
 */
package ralveRa.level;

import ralveRa.RalveRaConstants;

public class RalveRaStoryLevel {

	// Level Typ, wie viele Frauen sind am Anfang des Levels
	private int levelType, maxZombies, timeToSpawn;
	
	private int[] panicLevelZombie, panicLevelKills;
	
	// int: Wie lange soll der Spieler überleben?
	private int time;
	
	/**
	 * Konstruktor für diese Klasse
	 * @param levelType int: Level Stufe, gibt an um welches Level es sich handelt
	 */
	public RalveRaStoryLevel( final int levelType ) {
		// Defaults: both time-survive types get time 5*60*1000 = 300000, the kill type gets
		// maxZombies 5*60 = 300, and these three get timeToSpawn 1000.
		if ( levelType == RalveRaConstants.LEVEL_SURVIVE ) {
			this.set( levelType, RalveRaConstants.PANIC_LEVEL_ZOMBIES, RalveRaConstants.PANIC_LEVEL_KILLS, -1, -1, -1 );
		} else if ( levelType == RalveRaConstants.LEVEL_TIME_SURVIVE_PLAYER ) {
			this.set( levelType, null, null, 5*60*1000, -1, 1000 );
		} else if ( levelType == RalveRaConstants.LEVEL_TIME_SURVIVE_HOUSE ) {
			this.set( levelType, null, null, 5*60*1000, -1, 1000 );
		} else if ( levelType == RalveRaConstants.LEVEL_PLAYER_SURVIVE_KILL ) {
			this.set( levelType, null, null, -1, 5*60, 1000 );
		}
	}
	
	/**
	 * What one and two mean depends on the type: for LEVEL_SURVIVE one becomes timeToSpawn and two
	 * is ignored; otherwise one is the time (time types) or maxZombies (kill type), and two is
	 * timeToSpawn.
	 */
	public RalveRaStoryLevel( final int levelType, final int one, final int two ) {
		if ( levelType == RalveRaConstants.LEVEL_SURVIVE ) {
			this.set( levelType, RalveRaConstants.PANIC_LEVEL_ZOMBIES, RalveRaConstants.PANIC_LEVEL_KILLS, -1, -1, one );
		} else if ( levelType == RalveRaConstants.LEVEL_TIME_SURVIVE_PLAYER ) {
			this.set( levelType, null, null, one, -1, two );
		} else if ( levelType == RalveRaConstants.LEVEL_TIME_SURVIVE_HOUSE ) {
			this.set( levelType, null, null, one, -1, two );
		} else if ( levelType == RalveRaConstants.LEVEL_PLAYER_SURVIVE_KILL ) {
			this.set( levelType, null, null, -1, one, two );
		}
	}
	
	/**
	 * The arrays are stored by reference, so later changes to them show here.
	 */
	public void set( final int levelType, final int[] panicLevelZombie, final int[] panicLevelKills, final int time, final int maxZombies, final int timeToSpawn ) {
		this.levelType = levelType;
		this.panicLevelKills = panicLevelKills;
		this.panicLevelZombie = panicLevelZombie;
		this.time = time;
		this.maxZombies = maxZombies;
		this.timeToSpawn = timeToSpawn;
	}

	public int getLevelType() {
		return levelType;
	}

	public void setLevelType( final int levelType ) {
		this.levelType = levelType;
	}

	public int[] getPanicLevelZombie() {
		return panicLevelZombie;
	}

	public void setPanicLevelZombie( final int[] panicLevelZombie ) {
		this.panicLevelZombie = panicLevelZombie;
	}

	public int[] getPanicLevelKills() {
		return panicLevelKills;
	}

	public void setPanicLevelKills( final int[] panicLevelKills ) {
		this.panicLevelKills = panicLevelKills;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getMaxZombies() {
		return maxZombies;
	}

	public void setMaxZombies( final int maxZombies ) {
		this.maxZombies = maxZombies;
	}

	public int getTimeToSpawn() {
		return timeToSpawn;
	}

	public void setTimeToSpawn( final int timeToSpawn ) {
		this.timeToSpawn = timeToSpawn;
	}
	
}
