package ralveRa.level;

import java.awt.Point;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import org.apogames.help.ApoFloatPoint;

/**
 * Hilfsklasse für das generieren eines neuen Levels
 */
public class RalveRaMyLevel {

	// Speichert welche Felder blockiert sind
	private boolean[][] levelGo;
	
	// nicht blockierte Felder mit den Kacheln 9 oder 29 ab Ebene 2
	private ArrayList<Point> levelTree;
	
	// Speichert das aktuelle Level
	private int[][][] level;
	
	// Aktuelle Position des Spielcharakters
	private ApoFloatPoint player;
	
	// Platzierung der Zombie-Spawnpoints
	private Rectangle2D.Float[] goals;
	
	// Speichert die Informationen über das in der Story enthaltene Level
	private RalveRaStoryLevel storyLevel;
	
	/**
	 * Setzt alle Werte dieser Hilfsklasse
	 * @param levelGo boolean[][]: Welche Felder sind auf der Karte blockiert?
	 * @param level int[][][]: Aktuelles Level diese Karte ist gesetzt
	 * @param player ApoFloatPoint: Aktuelle Position des Spielercharakters
	 * @param goals Rectangle2D.Float[]: Platzierung der Zombie-Spawnpoints
	 * @param storyLevel RalveRaStoryLevel: Informationen über das in der Story enthaltene Level
	 */
	public void setLevel( final boolean[][] levelGo, final int[][][] level, final ApoFloatPoint player, final Rectangle2D.Float[] goals, final RalveRaStoryLevel storyLevel ) {
		
		// The arrays and point are kept by reference, not copied, so later changes by the caller
		// show up here.
		this.levelGo = levelGo;
		this.level = level;
		this.player = player;
		this.goals = goals;
		this.storyLevel = storyLevel;
		// levelTree is rebuilt from scratch on each call, so earlier entries are discarded.
		this.levelTree = new ArrayList<Point>();
		
		// Scans layers from index 2 upward. A free cell gets one entry per matching layer, so tile
		// 9 or 29 on two layers adds it twice. Points are (x = column j, y = row i). Every
		// level[k] must be at least as large as levelGo. An empty levelGo adds nothing and never
		// reads levelGo[0].
		for ( int i = 0; i < this.levelGo.length; i++ ) {
			for ( int j = 0; j < this.levelGo[0].length; j++ ) {
				for ( int k = 2; k < level.length; k++ ) {
					if ( ( level[k][i][j] == 9 ) || ( level[k][i][j] == 29 ) ) {
						if ( !this.levelGo[i][j] ) {
							this.levelTree.add(new Point(j, i));
						}
					}
				}
			}
		}
		
	}
	
	public ArrayList<Point> getLevelTree() {
		return levelTree;
	}

	/**
	 * Replaces the list as given; it is not recomputed from the level data.
	 */
	public void setLevelTree( ArrayList<Point> levelTree ) {
		this.levelTree = levelTree;
	}

	public boolean[][] getLevelGo() {
		return levelGo;
	}

	public void setLevelGo( final boolean[][] levelGo ) {
		this.levelGo = levelGo;
	}

	public int[][][] getLevel() {
		return level;
	}

	public void setLevel( final int[][][] level ) {
		this.level = level;
	}

	public ApoFloatPoint getPlayer() {
		return player;
	}

	public void setPlayer( final ApoFloatPoint player ) {
		this.player = player;
	}
	
	public Rectangle2D.Float[] getGoals() {
		return goals;
	}

	public void setGoals( final Rectangle2D.Float[] goals ) {
		this.goals = goals;
	}

	public RalveRaStoryLevel getStoryLevel() {
		return storyLevel;
	}

	public void setStoryLevel( final RalveRaStoryLevel storyLevel ) {
		this.storyLevel = storyLevel;
	}

}
