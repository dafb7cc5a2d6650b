/*
 * Holds the online high-score list: init reads comma-separated lines from one URL into entries and
 * sorts them, and addHighscore appends a new result, uploads it through the connect helper and
 * sorts again. Sorting rebuilds the list from copies, so the entry most recently added is found by
 * field comparison, not by reference. getLastPosition reports that entry's 1-based rank.
 */
package ralveRa.game;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class RalveRaHighscoreShow {

	private String highscoreURL;
	private String highscoreURLConnect;
	
	/**
	 * Kept in sorted order after each load and each add; before init finishes it may be unsorted
	 * for a moment.
	 */
	private ArrayList<RalveRaHighscoreShowEntity> entites;
	
	private RalveRaHighscoreConnect connect;
	
	/**
	 * The most recent result passed to addHighscore; it is the caller's object, not one of the
	 * sorted copies in the list.
	 */
	private RalveRaHighscoreShowEntity lastEntity;
	/**
	 * Cached 1-based rank of lastEntity, where -1 means it must be recomputed; it starts at 0, so
	 * a call before any add returns 0 without searching.
	 */
	private int lastPosition;
	
	public RalveRaHighscoreShow( final String highscoreURL, final String highscoreURLConnect) {
		super();
		this.highscoreURL = highscoreURL;
		this.highscoreURLConnect = highscoreURLConnect;
		this.init();
	}
	
	public void init() {
		this.entites = new ArrayList<RalveRaHighscoreShowEntity>();
		try {
			URL connection = new URL(this.highscoreURL);
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.openStream()));
			String line;
			try (in) {
				while( ( line = in.readLine() ) != null ) {
					String[] entity = line.split(",");
					// Each line must hold at least five fields in the order name, points, time,
					// killed, level; shorter lines are skipped, extra fields are ignored, and a
					// field that is not an integer raises NumberFormatException out of init.
					if( entity.length >= 5 ) {
						this.entites.add( new RalveRaHighscoreShowEntity( entity[0], Integer.parseInt( entity[1] ), Integer.parseInt( entity[2] ), Integer.parseInt( entity[3] ), Integer.parseInt( entity[4] ) ) );
					}
				}
				// A read error partway through still sorts the lines read so far; an error opening
				// the URL leaves the list empty.
				this.sortEntites();
			} catch( IOException ex ) {
				this.sortEntites();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The upload helper is made once and kept across repeated init calls.
		if( this.connect == null ) {
			this.connect = new RalveRaHighscoreConnect( this.highscoreURLConnect );
		}
	}
	
	/**
	 * The new result is appended and uploaded before sorting, and the cached rank is cleared, so
	 * getLastPosition searches again afterwards.
	 */
	public void addHighscore( final RalveRaHighscoreShowEntity entity) {
		this.lastEntity = entity;
		this.entites.add(entity);
		this.lastPosition = -1;
		try {
			if( this.connect == null ) {
				this.connect = new RalveRaHighscoreConnect( this.highscoreURLConnect );
			}
			this.connect.addHighscore(entity);
			this.connect.sendHighscore();
		} catch( Exception ex ) {
			System.out.println("UploadHighscoreException");
		}
		this.sortEntites();
	}
	
	public RalveRaHighscoreShowEntity getLastEntity() {
		return lastEntity;
	}
	
	public int getLastPosition() {
		// Searches once for an entry whose fields all match lastEntity and caches its rank; if
		// none matches, -1 stays and the search runs again on the next call.
		if( this.lastPosition < 0 ) {
			for( int i = 0; i < this.entites.size(); i++ ) {
				if( this.entites.get(i).isEqual(lastEntity) ) {
					this.lastPosition = i+1;
					break;
				}
			}
		}
		return lastPosition;
	}
	
	/**
	 * Sortiert die Eintraege absteigend nach Punkten, bei gleichen Punkten nach Zeit
	 */
	private void sortEntites() {
		// Insertion sort into a new list of copies: each entry goes before the first one with
		// fewer points, or before one with equal points but a smaller time; otherwise it is added
		// at the end.
		ArrayList<RalveRaHighscoreShowEntity> newEntities = new ArrayList<RalveRaHighscoreShowEntity>();
		
		if( this.entites != null ) { 
			for( int i = 0; i < this.entites.size(); i++ ) {
				RalveRaHighscoreShowEntity entity = this.entites.get(i);
				if( i == 0 ) {
					newEntities.add( new RalveRaHighscoreShowEntity( entity.getName(), entity.getPoints(), entity.getTime(), entity.getKilled(), entity.getLevel() ) );
				} else {
					boolean bOkay = false;
					for( int j = 0; j < newEntities.size(); j++ ) {
						if( entity.getPoints() >= newEntities.get(j).getPoints() ) {
							if( entity.getPoints() == newEntities.get(j).getPoints() ) {
								// On equal points the larger time goes first: with [100 pts t=50],
								// the entry 100 pts t=60 goes to index 0, while 100 pts t=40
								// passes both and is appended.
								if( entity.getTime() > newEntities.get(j).getTime() ) {
									newEntities.add( j, new RalveRaHighscoreShowEntity( entity.getName(), entity.getPoints(), entity.getTime(), entity.getKilled(), entity.getLevel() ) );
									bOkay = true;
								}
							} else {
								newEntities.add( j, new RalveRaHighscoreShowEntity( entity.getName(), entity.getPoints(), entity.getTime(), entity.getKilled(), entity.getLevel() ) );
								bOkay = true;
							}

						}
						if( bOkay ) {
							break;
						}
						// Reached only when the entry was placed nowhere before the last slot, so
						// it ranks at or below everything already placed.
						if( j + 1 >= newEntities.size() ) {
							newEntities.add( new RalveRaHighscoreShowEntity( entity.getName(), entity.getPoints(), entity.getTime(), entity.getKilled(), entity.getLevel() ) );
							break;
						}
					}
				}
			}
		}
		this.entites = newEntities;
	}

	public void printHighscore() {
		if( this.entites != null ) {
			for( int i = 0; i < this.entites.size(); i++ ) {
				System.out.println( this.entites.get(i) );
			}
		}
	}
	
	public ArrayList<RalveRaHighscoreShowEntity> getEntites() {
		return entites;
	}
	
	public static void main( String[] s ) {
		RalveRaHighscoreShow show = new RalveRaHighscoreShow( "http://scores.example/highscore.txt", "http://scores.example/highscore.php" );
		show.printHighscore();
	}
	
}
