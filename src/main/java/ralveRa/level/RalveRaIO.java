/*
 * Keeps nine running statistics across all games as int fields and moves them to and from a binary
 * stream through the readLevel and writeLevel hooks inherited from ApoIO. readLevel reads the
 * fields in exactly the order writeLevel writes them, each as a four-byte big-endian int, so the
 * two sequences must change together: adding, removing or reordering a field on one side only
 * shifts every later value. The getters and setters just store and return the fields.
 */
package ralveRa.level;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import org.apogames.ApoIO;

/**
 * Klasse um die Statistiken über alle Spiele hinweg abzuspeichern
 */
public class RalveRaIO extends ApoIO {

	/* Statistiken über das gesamte Spiel hinweg */
	private int gamesPlayed, gamesPoints, gamesTime, gamesZombiesKilled, gamesHighestTestosteronLevel, gamesTimeLongest, gamesHighestGameScore, gamesHighestZombieKilledWithBomb, gamesHighestZombieKilledInAGame;
	
	public int getGamesPlayed() {
		return gamesPlayed;
	}

	public void setGamesPlayed( int gamesPlayed ) {
		this.gamesPlayed = gamesPlayed;
	}

	public int getGamesPoints() {
		return gamesPoints;
	}

	public void setGamesPoints( int gamesPoints ) {
		this.gamesPoints = gamesPoints;
	}

	public int getGamesTime() {
		return gamesTime;
	}

	public void setGamesTime( int gamesTime ) {
		this.gamesTime = gamesTime;
	}

	public int getGamesZombiesKilled() {
		return gamesZombiesKilled;
	}

	public void setGamesZombiesKilled( int gamesZombiesKilled ) {
		this.gamesZombiesKilled = gamesZombiesKilled;
	}

	public int getGamesHighestTestosteronLevel() {
		return gamesHighestTestosteronLevel;
	}

	public void setGamesHighestTestosteronLevel( int gamesHighestTestosteronLevel ) {
		this.gamesHighestTestosteronLevel = gamesHighestTestosteronLevel;
	}
	
	public int getGamesTimeLongest() {
		return gamesTimeLongest;
	}

	public void setGamesTimeLongest( int gamesTimeLongest ) {
		this.gamesTimeLongest = gamesTimeLongest;
	}

	public int getGamesHighestGameScore() {
		return gamesHighestGameScore;
	}

	public void setGamesHighestGameScore( int gamesHighestGameScore ) {
		this.gamesHighestGameScore = gamesHighestGameScore;
	}

	public int getGamesHighestZombieKilledWithBomb() {
		return gamesHighestZombieKilledWithBomb;
	}

	public void setGamesHighestZombieKilledWithBomb( int gamesHighestZombieKilledWithBomb ) {
		this.gamesHighestZombieKilledWithBomb = gamesHighestZombieKilledWithBomb;
	}

	public int getGamesHighestZombieKilledInAGame() {
		return gamesHighestZombieKilledInAGame;
	}

	public void setGamesHighestZombieKilledInAGame( int gamesHighestZombieKilledInAGame ) {
		this.gamesHighestZombieKilledInAGame = gamesHighestZombieKilledInAGame;
	}


	/**
	 * Needs at least 36 bytes (nine ints). If the stream ends early, readInt throws EOFException;
	 * fields read before that point keep their new values and the rest keep their old ones.
	 */
	@Override
	public boolean readLevel(final DataInputStream data) throws EOFException, IOException {
		
		// lese die globalen Statisiken über alle Spiele hinweg aus
		this.gamesPlayed = data.readInt();
		this.gamesPoints = data.readInt();
		this.gamesTime = data.readInt();
		this.gamesZombiesKilled = data.readInt();
		this.gamesHighestTestosteronLevel = data.readInt();
		this.gamesTimeLongest = data.readInt();
		this.gamesHighestGameScore = data.readInt();
		this.gamesHighestZombieKilledWithBomb = data.readInt();
		this.gamesHighestZombieKilledInAGame = data.readInt();
		
		// Returns false whatever was read, so the result says nothing about success.
		return false;
	}
	
	/**
	 * Writes 36 bytes, one int per statistic, in the order readLevel expects.
	 */
	@Override
	public boolean writeLevel( DataOutputStream data ) throws IOException {
		// schreibe die globalen Statisiken über alle Spiele hinweg
		data.writeInt( this.gamesPlayed );
		data.writeInt( this.gamesPoints );
		data.writeInt( this.gamesTime );
		data.writeInt( this.gamesZombiesKilled );
		data.writeInt( this.gamesHighestTestosteronLevel );
		data.writeInt( this.gamesTimeLongest );
		data.writeInt( this.gamesHighestGameScore );
		data.writeInt( this.gamesHighestZombieKilledWithBomb );
		data.writeInt( this.gamesHighestZombieKilledInAGame );
		
		return false;
	}


}
