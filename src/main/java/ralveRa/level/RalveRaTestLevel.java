/*
 * Generates random tile maps for four game modes and hands each one to the RalveRaLevel given at
 * construction. Each mode builds a blocked-tile grid and four int tile layers filled with -1. The
 * house modes then place a house in the centre and store its pixel rectangle as goals[0]. Next
 * comes decoration, then walls, then trees, each kept away from that rectangle. The arrays, player
 * start, goals and a RalveRaStoryLevel go into a RalveRaMyLevel, which is passed on through
 * level.setLevel. Because tree placement moves an existing tile down one layer, placement order
 * decides which tiles end up where.
 */
package ralveRa.level;

import ralveRa.RalveRaConstants;

import java.awt.Point;
import java.awt.geom.Rectangle2D.Float;
import java.util.ArrayList;

import org.apogames.help.ApoFloatPoint;
import org.apogames.help.ApoHelp;

/**
 * Builds randomly generated test maps on a grid of 32-pixel tiles and hands them to the given
 * RalveRaLevel. bGo is indexed [y][x], and true marks a blocked tile.
 */
public class RalveRaTestLevel {

	/**
	 * Receives every map built here; each mode method calls its setLevel exactly once, as its last
	 * step.
	 */
	private RalveRaLevel level;
	
	public RalveRaTestLevel( RalveRaLevel level ) {
		this.level = level;
	}
	
	/**
	 * Index 0 is survival, 1 timed survival without a house, 2 survival with kills, 3 timed
	 * survival with a house; any other value falls back to survival.
	 */
	public void setLevel( int level ) {
		if ( level == 0 ) {
			this.setSurvivalLevel();
		} else if ( level == 1 ) {
			this.setTimeSurviveWithoutHouseLevel();
		} else if ( level == 2 ) {
			this.setSurviveWithKills();
		} else if ( level == 3 ) {
			this.setTimeSurviveWithHouseLevel();
		} else {
			this.setSurvivalLevel();
		}
	}
	
	private void setTimeSurviveWithoutHouseLevel() {
		// -1 marks an empty cell; placement code later treats any value <= 0 as empty and only
		// carries values > 0 into lower layers.
		boolean[][] bGo = new boolean[35][35];
		int[][][] level = new int[4][bGo.length][bGo[0].length];
		for ( int y = 0; y < bGo.length; y++ ) {
			for ( int x = 0; x < bGo[0].length; x++ ) {
				level[0][y][x] =  -1;
				level[1][y][x] =  -1;
				level[2][y][x] =  -1;
				level[3][y][x] =  -1;
			}
		}
		
		ApoFloatPoint player = new ApoFloatPoint( 5*64, 5*64 );
		// goals[0] stays null in this mode, so bIntersectsWithGoal returns false and nothing is
		// kept out of any area.
		Float[] goals = new Float[1];
				
		this.makeDeko( ApoHelp.getRandomValue( 20, 70 ), bGo, level, goals );
		this.makeWall( ApoHelp.getRandomValue( 20, 20 ), bGo, level, goals );
		this.makeTrees( ApoHelp.getRandomValue( 8, 17 ), bGo, level, goals );
		
		RalveRaStoryLevel storyLevel = new RalveRaStoryLevel( RalveRaConstants.LEVEL_TIME_SURVIVE_PLAYER, 10000*15, 1000 );
		RalveRaMyLevel myLevel = new RalveRaMyLevel();
		myLevel.setLevel( bGo, level, player, goals, storyLevel );
		this.level.setLevel( myLevel );
	}
	
	private void setTimeSurviveWithHouseLevel() {
		boolean[][] bGo = new boolean[35][35];
		int[][][] level = new int[4][bGo.length][bGo[0].length];
		for ( int y = 0; y < bGo.length; y++ ) {
			for ( int x = 0; x < bGo[0].length; x++ ) {
				level[0][y][x] =  -1;
				level[1][y][x] =  -1;
				level[2][y][x] =  -1;
				level[3][y][x] =  -1;
			}
		}
		
		ApoFloatPoint player = new ApoFloatPoint( 5*64, 5*64 );
		Float[] goals = new Float[1];
				
		// For the 35x35 grid this gives x = y = 16, so the house covers columns 15..17 and rows
		// 14..17.
		int x = (bGo[0].length/2-1);
		int y = (bGo.length/2-1);
		this.setHouse(x, y, bGo, level);
		// The rectangle starts at tile (x-1, y-2) and spans 3x4 tiles, the same footprint that
		// setHouse blocks.
		goals[0] = new Float( (x-1)*RalveRaConstants.TILE_SIZE, (y-2)*RalveRaConstants.TILE_SIZE, 3*RalveRaConstants.TILE_SIZE, 4*RalveRaConstants.TILE_SIZE );
		
		this.makeDeko( ApoHelp.getRandomValue( 20, 70 ), bGo, level, goals );
		this.makeWall( ApoHelp.getRandomValue( 20, 20 ), bGo, level, goals );
		this.makeTrees( ApoHelp.getRandomValue( 8, 17 ), bGo, level, goals );
		
		RalveRaStoryLevel storyLevel = new RalveRaStoryLevel( RalveRaConstants.LEVEL_TIME_SURVIVE_HOUSE, 10000*30, 900 );
		RalveRaMyLevel myLevel = new RalveRaMyLevel();
		myLevel.setLevel( bGo, level, player, goals, storyLevel );
		this.level.setLevel( myLevel );
	}
	
	private void setSurviveWithKills() {
		boolean[][] bGo = new boolean[25][25];
		int[][][] level = new int[4][bGo.length][bGo[0].length];
		for ( int y = 0; y < bGo.length; y++ ) {
			for ( int x = 0; x < bGo[0].length; x++ ) {
				level[0][y][x] =  -1;
				level[1][y][x] =  -1;
				level[2][y][x] =  -1;
				level[3][y][x] =  -1;
			}
		}
		
		ApoFloatPoint player = new ApoFloatPoint( 5*64, 5*64 );
		Float[] goals = new Float[1];
				
		this.makeDeko( ApoHelp.getRandomValue( 20, 70 ), bGo, level, goals );
		this.makeWall( ApoHelp.getRandomValue( 20, 20 ), bGo, level, goals );
		this.makeTrees( ApoHelp.getRandomValue( 8, 17 ), bGo, level, goals );
		
		RalveRaStoryLevel storyLevel = new RalveRaStoryLevel( RalveRaConstants.LEVEL_PLAYER_SURVIVE_KILL, 30*10, 950 );
		RalveRaMyLevel myLevel = new RalveRaMyLevel();
		myLevel.setLevel( bGo, level, player, goals, storyLevel );
		this.level.setLevel( myLevel );
	}
	
	private void setSurvivalLevel() {
		boolean[][] bGo = new boolean[30][30];
		int[][][] level = new int[4][bGo.length][bGo[0].length];
		for ( int y = 0; y < bGo.length; y++ ) {
			for ( int x = 0; x < bGo[0].length; x++ ) {
				level[0][y][x] =  -1;
				level[1][y][x] =  -1;
				level[2][y][x] =  -1;
				level[3][y][x] =  -1;
			}
		}
		
		ApoFloatPoint player = new ApoFloatPoint( 5*64, 5*64 );
		Float[] goals = new Float[1];
				
		int x = (bGo[0].length/2-1);
		int y = (bGo.length/2-1);
		this.setHouse(x, y, bGo, level);
		goals[0] = new Float( (x-1)*RalveRaConstants.TILE_SIZE, (y-2)*RalveRaConstants.TILE_SIZE, 3*RalveRaConstants.TILE_SIZE, 4*RalveRaConstants.TILE_SIZE );
		
		// Survival uses fixed counts instead of random ones.
		this.makeDeko( 80, bGo, level, goals );
		this.makeWall( 30, bGo, level, goals );
		this.makeTrees( 20, bGo, level, goals );
		
		RalveRaStoryLevel storyLevel = new RalveRaStoryLevel( RalveRaConstants.LEVEL_SURVIVE, 10*250, -1 );
		RalveRaMyLevel myLevel = new RalveRaMyLevel();
		myLevel.setLevel( bGo, level, player, goals, storyLevel );
		this.level.setLevel( myLevel );
	}
	
	/**
	 * Draws a new cell until it is clear of the goal margin. The same cell may be chosen twice,
	 * and the later decoration then replaces the earlier one.
	 */
	private void makeDeko( int count, boolean[][] bGo, int[][][] level, Float[] goals ) {
		for ( int i = 0; i < count; i++ ) {
			int x = ApoHelp.getRandomValue( bGo[0].length-1, 0 );
			int y = ApoHelp.getRandomValue( bGo.length-1, 0 );
			while ( this.bIntersectsWithGoal(goals[0], x, y) ) {
				x = ApoHelp.getRandomValue( bGo[0].length-1, 0 );
				y = ApoHelp.getRandomValue( bGo.length-1, 0 );
			}
			this.setDeko(x, y, bGo, level);
		}
	}
	
	/**
	 * The lower bound of 1 keeps the row y-1, which setWall may write, on the grid.
	 */
	private void makeWall( int count, boolean[][] bGo, int[][][] level, Float[] goals ) {
		for ( int i = 0; i < count; i++ ) {
			int x = ApoHelp.getRandomValue( bGo[0].length-2, 1 );
			int y = ApoHelp.getRandomValue( bGo.length-2, 1 );
			while ( this.bIntersectsWithGoal(goals[0], x, y) ) {
				x = ApoHelp.getRandomValue( bGo[0].length-2, 1 );
				y = ApoHelp.getRandomValue( bGo.length-2, 1 );
			}
			this.setWall(x, y, bGo, level);
		}
	}
	
	private void makeTrees( int count, boolean[][] bGo, int[][][] level, Float[] goals  ) {
		ArrayList<Point> p = new ArrayList<Point>();
		
		for ( int i = 0; i < count; i++ ) {
			// The bounds of 2 and length-4 leave room for the x-1 and x+1 columns and the y-2 row
			// that setLittleTree writes.
			int x = ApoHelp.getRandomValue( bGo[0].length-4, 2 );
			int y = ApoHelp.getRandomValue( bGo.length-4, 2 );
			// Passing x-1, y-2 and a 3x4-tile size tests the whole tree footprint. After the
			// margin is added, the tested area starts at (x-2, y-3) and spans 5x6 tiles.
			while ( this.bIntersectsWithGoal(goals[0], x-1, y-2, 3*RalveRaConstants.TILE_SIZE, 4*RalveRaConstants.TILE_SIZE) ) {
				x = ApoHelp.getRandomValue( bGo[0].length-4, 2 );
				y = ApoHelp.getRandomValue( bGo.length-4, 2 );
			}
			// keep the trees ordered by descending y before placing them
			if ( p.size() != 0 ) {
				for ( int j = 0; j < p.size(); j++ ) {
					int value = p.get(j).y;
					// Inserts before the first tree with a smaller y, or appends if there is none,
					// so trees with equal y keep their draw order.
					if ( value < y ) {
						p.add( j, new Point( x, y ) );
						break;
					} else {
						if ( p.size()-1 == j ) {
							p.add( new Point( x, y ) );
							break;
						}
					}
				}
			} else {
				p.add( new Point( x, y ) );
			}
		}
		
		// Trees are placed from the bottom row upward. Where canopies overlap, setLittleTree moves
		// the lower tree's canopy tile into layer 2 and the upper tree's canopy tile takes layer
		// 3.
		for ( int i = 0; i < p.size(); i++ ) {
			int x = p.get(i).x;
			int y = p.get(i).y;
			this.setLittleTree(x, y, bGo, level);
		}
	}
	
	private boolean bIntersectsWithGoal( Float goal, int x, int y ) {
		return this.bIntersectsWithGoal(goal, x, y, RalveRaConstants.TILE_SIZE, RalveRaConstants.TILE_SIZE);
	}
	
	/**
	 * Widens the candidate box by one tile on every side before the test. For a single tile at (4,
	 * 6), the tested area is tiles (3, 5) to (5, 7). A null goal always gives false.
	 */
	private boolean bIntersectsWithGoal( Float goal, int x, int y, int width, int height ) {
		if ( ( goal != null ) && ( goal.intersects((x-1)*RalveRaConstants.TILE_SIZE, (y-1)*RalveRaConstants.TILE_SIZE, width + 2*RalveRaConstants.TILE_SIZE, height + 2*RalveRaConstants.TILE_SIZE) ) )
			return true;
		else
			return false;
	}
	
	/**
	 * A cell that is already blocked, by a wall, the house or an earlier trunk, gets no tree.
	 */
	private void setLittleTree( int x, int y, boolean[][] bGo, int[][][] level ) {
		if ( bGo[y][x] )
			return;
		
		// Before a layer-1 trunk tile is replaced, an existing value > 0 is copied into layer 0 so
		// it stays in the map.
		if ( level[1][y][x-1] > 0 ) {
			level[0][y][x-1] =  level[1][y][x-1];
		}
		level[1][y][x-1] =  48;
		
		if ( level[1][y][x] > 0 ) {
			level[0][y][x] =  level[1][y][x];
		}
		level[1][y][x] =  49;
		
		if ( level[1][y][x+1] > 0 ) {
			level[0][y][x+1] = level[1][y][x+1];
		}
		level[1][y][x+1] =  50;
		// Only the centre trunk cell becomes blocked; the two side cells and the canopy rows stay
		// passable.
		bGo[y][x] = true;
		
		// The canopy fills the two rows above the trunk in layer 3, moving earlier layer-3 tiles
		// into layer 2.
		if ( level[3][y-1][x-1] > 0 ) {
			level[2][y-1][x-1] = level[3][y-1][x-1];
		}
		level[3][y-1][x-1] =  28;
		
		if ( level[3][y-1][x] > 0 ) {
			level[2][y-1][x] =  level[3][y-1][x];
		}
		level[3][y-1][x] =  29;
		
		if ( level[3][y-1][x+1] > 0 ) {
			level[2][y-1][x+1] =  level[3][y-1][x+1];
		}
		level[3][y-1][x+1] =  30;
		
		if ( level[3][y-2][x-1] > 0 ) {
			level[2][y-2][x-1] =  level[3][y-2][x-1];
		}
		level[3][y-2][x-1] =  8;
		
		if ( level[3][y-2][x] > 0 ) {
			level[2][y-2][x] =  level[3][y-2][x];
		}
		level[3][y-2][x] =  9;
		
		if ( level[3][y-2][x+1] > 0 ) {
			level[2][y-2][x+1] =  level[3][y-2][x+1];
		}
		level[3][y-2][x+1] =  10;
	}
	
	private void setDeko( int x, int y, boolean[][] bGo, int[][][] level ) {
		// Each of the seven cases 0..6 writes one layer-0 tile; any other value writes nothing.
		// bGo is never set here, so decoration does not block movement.
		int deko = ApoHelp.getRandomValue( 7, 0 );
		if ( deko == 0 ) {
			level[0][y][x] =  100;
		} else if ( deko == 1 ) {
			level[0][y][x] =  101;
		} else if ( deko == 2 ) {
			level[0][y][x] =  121;
		} else if ( deko == 3 ) {
			level[0][y][x] =  141;
		} else if ( deko == 4 ) {
			level[0][y][x] =  181;
		} else if ( deko == 5 ) {
			level[0][y][x] =  122;
		} else if ( deko == 6 ) {
			level[0][y][x] =  123;
		}
	}
	
	private void setWall( int x, int y, boolean[][] bGo, int[][][] level ) {
		
		// Picks between single-tile walls in the first branch and two-tile walls, with an extra
		// tile above, in the else branch.
		if ( ApoHelp.getRandomValue( 100, 0 ) > 3 ) {
			int deko = ApoHelp.getRandomValue( 60, 0 );
			if ( deko < 11 ) {
				// Every case writes only where layer 1 is still empty, so a wall never replaces a
				// house tile or an earlier wall.
				if ( level[1][y][x] <= 0 ) {
					level[1][y][x] =  120;
					bGo[y][x] = true;
				}
			} else if ( deko < 22 ) {
				if ( level[1][y][x] <= 0 ) {
					level[1][y][x] =  140;
					bGo[y][x] = true;
				}
			} else if ( deko < 33 ) {
				if ( level[1][y][x] <= 0 ) {
					level[1][y][x] =  7;
					bGo[y][x] = true;
				}
			} else if ( deko < 44 ) {
				if ( level[1][y][x] <= 0 ) {
					level[1][y][x] =  161;
					bGo[y][x] = true;
				}
			} else if ( deko <= 57 ) {
				if ( level[1][y][x] <= 0 ) {
					level[1][y][x] =  180;
					bGo[y][x] = true;
				}
			} else if ( deko < 61 ) {
				if ( level[1][y][x] <= 0 ) {
					level[1][y][x] =  160;
					bGo[y][x] = true;
				}
			}
		} else {
			int deko = ApoHelp.getRandomValue( 2, 0 );
			if ( deko == 0 ) {
				if ( level[1][y][x] <= 0 ) {
					// Adds a tile on layer 2 one row above the wall cell; that cell is not
					// blocked.
					level[2][y-1][x] =  126;
					level[1][y][x] =  146;
					bGo[y][x] = true;
				}
			} else if ( deko == 1 ) {
				if ( level[1][y][x] <= 0 ) {
					level[2][y-1][x] =  166;
					level[1][y][x] =  186;
					bGo[y][x] = true;
				}
			}
		}
	}
	
	private void setHouse( int x, int y, boolean[][] bGo, int[][][] level ) {
		// House tiles are written to layer 1 unconditionally. In the house modes this happens
		// before any other placement, so nothing is replaced.
		level[1][y][x-1] =  71;
		level[1][y][x] =  72;
		level[1][y][x+1] =  73;
		
		level[1][y+1][x-1] =  91;
		level[1][y+1][x] =  92;
		level[1][y+1][x+1] =  93;
		
		level[1][y-1][x-1] =  51;
		level[1][y-1][x] =  52;
		level[1][y-1][x+1] =  53;
		
		level[1][y-2][x-1] =  31;
		level[1][y-2][x] =  32;
		level[1][y-2][x+1] =  33;
		
		// Blocks rows y-2..y+1 and columns x-1..x+1, twelve cells that match the goal rectangle.
		for ( int i = y-2; i < y+2; i++ ) {
			for ( int j = x-1; j <x+2; j++ ) {
				bGo[i][j] = true;
			}
		}
		
		// Each side cell of the house row gets a random layer-2 tile from the 11+rand range, but
		// only if that layer is still empty.
		int rand = ApoHelp.getRandomValue( 4, 0 );
		if ( level[2][y][x-1] <= 0 ) {
			level[2][y][x-1] = 11+rand;
		}
		
		rand = ApoHelp.getRandomValue( 4, 0 );
		if ( level[2][y][x+1] <= 0 ) {
			level[2][y][x+1] = 11+rand;
		}
	}
}
