package ralveRa.level;

import ralveRa.RalveRaComponent;
import ralveRa.RalveRaConstants;
import ralveRa.entity.RalveRaExplosion;
import ralveRa.entity.RalveRaPlayer;
import ralveRa.entity.RalveRaZombie;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import org.apogames.ApoConstants;
import org.apogames.help.ApoHelp;

/**
 * The running game on one map: the player, the women, the bombs, the house and the score. It also
 * keeps the statistics over all games. Entry 0 of getZombies() is always the player.
 */
public class RalveRaLevel {

	// Radius der Spielfiguren
	private final int RADIUS = 10;

	// Bilder und ms je Bild der Laufanimation
	private final int TILES = 4;
	private final int TIME = 100;

	// Bilder und ms je Bild der Explosion
	private final int EXPLOSION_TILES = 5;
	private final int EXPLOSION_TIME = 100;

	// so lange laufen die Frauen nach einem Schrei weg (in ms)
	private final int SCREAM_TIME = 1000;

	private final Color COLOR_GROUND = new Color( 96, 150, 60 );

	private RalveRaComponent game;

	private RalveRaMyLevel myLevel;

	// Ebenen 0 und 1 unter den Figuren, Ebenen 2 und 3 darüber
	private BufferedImage iBackground, iAbove;

	private RalveRaPlayer player;

	private ArrayList<RalveRaPlayer> zombies;

	private ArrayList<RalveRaExplosion> explosions;

	private float houseHealth;

	private int points, time, spawnTime, testosteronLevel, mostKilledWithBomb;

	private int[] bonus;

	private int bonusTime;

	private String bonusString;

	private boolean bEnd, bTutorial, bMenu;

	// Statistiken über alle Spiele hinweg
	private RalveRaIO io;

	/**
	 * Reads the statistics file, except in the applet.
	 */
	public RalveRaLevel( RalveRaComponent game ) {
		this.game = game;
		this.io = new RalveRaIO();
		if ( !ApoConstants.B_APPLET ) {
			this.io.readLevel( this.getStatisticsFile() );
		}
	}

	/**
	 * The statistics lie in the user's home folder.
	 */
	private String getStatisticsFile() {
		return System.getProperty( "user.home" ) + File.separator + ".ralveRa.stats";
	}

	/**
	 * Keeps the map, draws it into the map images and starts a fresh game on it.
	 */
	public void setLevel( RalveRaMyLevel myLevel ) {
		this.myLevel = myLevel;
		int size = RalveRaConstants.TILE_SIZE;
		int width = myLevel.getLevel()[0][0].length * size;
		int height = myLevel.getLevel()[0].length * size;
		this.iBackground = new BufferedImage( width, height, BufferedImage.TYPE_INT_RGB );
		this.iAbove = new BufferedImage( width, height, BufferedImage.TYPE_INT_ARGB );
		Graphics2D g = this.iBackground.createGraphics();
		g.setColor( COLOR_GROUND );
		g.fillRect( 0, 0, width, height );
		this.drawLayers( g, 0, 2 );
		g.dispose();
		g = this.iAbove.createGraphics();
		this.drawLayers( g, 2, 4 );
		g.dispose();
		this.restart();
	}

	/**
	 * Tile t lies at column t % 20 and row t / 20 of the tile set; values <= 0 are empty.
	 */
	private void drawLayers( Graphics2D g, int from, int to ) {
		int size = RalveRaConstants.TILE_SIZE;
		int[][][] level = this.myLevel.getLevel();
		for ( int k = from; k < to; k++ ) {
			for ( int y = 0; y < level[k].length; y++ ) {
				for ( int x = 0; x < level[k][y].length; x++ ) {
					int tile = level[k][y][x];
					if ( tile > 0 ) {
						g.drawImage( this.game.getIBackground().getSubimage( ( tile % 20 ) * size, ( tile / 20 ) * size, size, size ), x * size, y * size, null );
					}
				}
			}
		}
	}

	/**
	 * A fresh game on the same map: only the player, no bombs, the house whole and nothing
	 * counted.
	 */
	public void restart() {
		this.player = new RalveRaPlayer( this.game.getIPlayer(), this.myLevel.getPlayer().x, this.myLevel.getPlayer().y, RADIUS, TILES, TIME );
		this.zombies = new ArrayList<RalveRaPlayer>();
		this.zombies.add( this.player );
		this.explosions = new ArrayList<RalveRaExplosion>();
		this.houseHealth = RalveRaConstants.MAX_HOUSE_HEALTH;
		this.points = 0;
		this.time = 0;
		this.spawnTime = 0;
		this.testosteronLevel = 0;
		this.mostKilledWithBomb = 0;
		this.bonus = new int[RalveRaConstants.BONUS_KILL.length];
		this.bonusTime = 0;
		this.bEnd = false;
		this.game.setBWin( false );
	}

	/**
	 * Does nothing once the game has ended. setEnd may run inside this method and the screen's
	 * gameEnd may load the next map at once, so it stops as soon as the game it began with is
	 * over.
	 */
	public void think( int delta ) {
		if ( this.bEnd ) {
			return;
		}
		ArrayList<RalveRaPlayer> zombies = this.zombies;
		this.time += delta;
		if ( this.bonusTime > 0 ) {
			this.bonusTime -= delta;
		}
		int lineOfSight = this.game.getLineOfSight();
		if ( lineOfSight == -1 ) {
			this.player.setSpeed( 0 );
		} else {
			this.player.setSpeed( 100 );
			this.player.setLineOfSight( lineOfSight );
		}
		for ( int i = 0; i < zombies.size(); i++ ) {
			zombies.get( i ).think( delta, this );
			if ( ( this.bEnd ) || ( zombies != this.zombies ) ) {
				return;
			}
		}
		for ( int i = this.explosions.size() - 1; i >= 0; i-- ) {
			RalveRaExplosion explosion = this.explosions.get( i );
			// the bomb goes off in this step, before its own think
			if ( explosion.isNextStepExplode( delta ) ) {
				this.explode( explosion );
				if ( ( this.bEnd ) || ( zombies != this.zombies ) ) {
					return;
				}
			}
			explosion.think( delta );
			if ( !explosion.isBVisible() ) {
				this.explosions.remove( i );
			}
		}
		RalveRaStoryLevel storyLevel = this.myLevel.getStoryLevel();
		int[] panicLevelKills = storyLevel.getPanicLevelKills();
		if ( panicLevelKills != null ) {
			this.testosteronLevel = 0;
			while ( ( this.testosteronLevel < panicLevelKills.length ) && ( this.points >= panicLevelKills[this.testosteronLevel] ) ) {
				this.testosteronLevel++;
			}
		}
		if ( !this.bTutorial ) {
			this.spawnTime += delta;
			if ( this.spawnTime >= storyLevel.getTimeToSpawn() ) {
				this.spawnTime -= storyLevel.getTimeToSpawn();
				if ( ( storyLevel.getLevelType() != RalveRaConstants.LEVEL_SURVIVE ) || ( zombies.size() - 1 < this.getPanicLevelZombies( storyLevel.getPanicLevelZombie() ) ) ) {
					this.addZombie();
				}
			}
			int ticking = 0;
			for ( RalveRaExplosion explosion : this.explosions ) {
				if ( !explosion.isBExplode() ) {
					ticking++;
				}
			}
			for ( ; ticking < RalveRaConstants.BOMB_ADD[storyLevel.getLevelType()]; ticking++ ) {
				this.addBomb();
			}
			int levelType = storyLevel.getLevelType();
			if ( this.houseHealth <= 0 ) {
				this.setEnd();
			} else if ( ( ( levelType == RalveRaConstants.LEVEL_TIME_SURVIVE_HOUSE ) || ( levelType == RalveRaConstants.LEVEL_TIME_SURVIVE_PLAYER ) ) && ( this.time >= storyLevel.getTime() ) ) {
				this.setEnd();
			} else if ( ( levelType == RalveRaConstants.LEVEL_PLAYER_SURVIVE_KILL ) && ( this.points >= storyLevel.getMaxZombies() ) ) {
				this.setEnd();
			}
		}
	}

	/**
	 * @return how many women may be alive at the current testosterone level; the last entry once
	 * every level is passed
	 */
	private int getPanicLevelZombies( int[] panicLevelZombie ) {
		return panicLevelZombie[Math.min( this.testosteronLevel, panicLevelZombie.length - 1 )];
	}

	/**
	 * Removes and counts every woman in the blast, counts the bonus tier and ends the game if the
	 * blast reaches the player.
	 */
	private void explode( RalveRaExplosion explosion ) {
		int kills = 0;
		for ( int i = this.zombies.size() - 1; i > 0; i-- ) {
			if ( explosion.intersects( this.zombies.get( i ) ) ) {
				this.zombies.remove( i );
				kills++;
			}
		}
		explosion.setKills( kills );
		this.points += kills;
		this.mostKilledWithBomb = Math.max( this.mostKilledWithBomb, kills );
		for ( int i = RalveRaConstants.BONUS_KILL.length - 1; i >= 0; i-- ) {
			if ( kills >= RalveRaConstants.BONUS_KILL[i] ) {
				this.bonus[i]++;
				explosion.setKillsPoints( RalveRaConstants.BONUS_POINTS[i] );
				this.bonusString = RalveRaConstants.BONUS_STRING[i];
				this.bonusTime = RalveRaConstants.BONUS_TIME;
				break;
			}
		}
		this.game.playSound( RalveRaConstants.SAMPLE_EXPLOSION );
		if ( explosion.intersects( this.player ) ) {
			this.setEnd();
		}
	}

	/**
	 * Every woman within SHOUT_RANGE of the player turns away from the player for a moment.
	 */
	public void scream() {
		for ( int i = 1; i < this.zombies.size(); i++ ) {
			RalveRaZombie zombie = (RalveRaZombie) this.zombies.get( i );
			if ( zombie.intersects( this.player.getX(), this.player.getY(), RalveRaConstants.SHOUT_RANGE ) ) {
				zombie.setLos( (int) this.player.getAngleBetweenTwoPoints( zombie.getX(), zombie.getY() ) );
				zombie.setTimeLos( SCREAM_TIME );
			}
		}
		this.player.setBubbleString( "AAAAAHHHHH!!!" );
	}

	/**
	 * Adds a bomb at a random walkable spot of the map.
	 */
	public void addBomb() {
		boolean[][] levelGo = this.myLevel.getLevelGo();
		int x, y;
		do {
			x = ApoHelp.getRandomValue( levelGo[0].length - 1, 0 );
			y = ApoHelp.getRandomValue( levelGo.length - 1, 0 );
		} while ( levelGo[y][x] );
		int size = RalveRaConstants.TILE_SIZE;
		BufferedImage iExplosion = this.game.getIExplosion();
		// the bomb's constructor moves it left by its radius and down by half the image height
		float bombX = x * size + size / 2 + iExplosion.getWidth() / ( EXPLOSION_TILES * 2 );
		float bombY = y * size + size / 2 - iExplosion.getHeight() / 2;
		this.explosions.add( new RalveRaExplosion( iExplosion, this.game.getIBombTarget(), this.game.getISparkle(), bombX, bombY, EXPLOSION_TILES, EXPLOSION_TIME ) );
	}

	/**
	 * Adds a woman in the woods, or at the top or bottom edge of a map without trees.
	 */
	public void addZombie() {
		int size = RalveRaConstants.TILE_SIZE;
		ArrayList<Point> trees = this.myLevel.getLevelTree();
		float x, y;
		if ( trees.size() > 0 ) {
			Point tree = trees.get( ApoHelp.getRandomValue( trees.size() - 1, 0 ) );
			x = tree.x * size + size / 2;
			y = tree.y * size + size / 2;
		} else {
			x = ApoHelp.getRandomValue( this.myLevel.getLevelGo()[0].length * size - 1, 0 );
			y = ApoHelp.getRandomValue( 1, 0 ) * ( this.myLevel.getLevelGo().length * size - 1 );
		}
		int speed = RalveRaConstants.SPEED_ZOMBIE_EASY;
		if ( this.getDifficulty() == RalveRaConstants.DIFFICULTY_HARD ) {
			speed = RalveRaConstants.SPEED_ZOMBIE_HARD;
		}
		this.zombies.add( new RalveRaZombie( this.game.getIZombie(), x, y, RADIUS, TILES, TIME, speed ) );
	}

	/**
	 * Ends the running game once; further calls before the next restart do nothing. Outside the
	 * tutorial the game is added to the statistics, which are saved.
	 */
	public void setEnd() {
		if ( this.bEnd ) {
			return;
		}
		this.bEnd = true;
		if ( !this.bTutorial ) {
			this.io.setGamesPlayed( this.io.getGamesPlayed() + 1 );
			this.io.setGamesPoints( this.io.getGamesPoints() + this.getCurPoints() );
			this.io.setGamesTime( this.io.getGamesTime() + this.time );
			this.io.setGamesZombiesKilled( this.io.getGamesZombiesKilled() + this.points );
			this.io.setGamesHighestTestosteronLevel( Math.max( this.io.getGamesHighestTestosteronLevel(), this.testosteronLevel ) );
			this.io.setGamesTimeLongest( Math.max( this.io.getGamesTimeLongest(), this.time ) );
			this.io.setGamesHighestGameScore( Math.max( this.io.getGamesHighestGameScore(), this.getCurPoints() ) );
			this.io.setGamesHighestZombieKilledWithBomb( Math.max( this.io.getGamesHighestZombieKilledWithBomb(), this.mostKilledWithBomb ) );
			this.io.setGamesHighestZombieKilledInAGame( Math.max( this.io.getGamesHighestZombieKilledInAGame(), this.points ) );
			if ( !ApoConstants.B_APPLET ) {
				this.io.writeLevel( this.getStatisticsFile() );
			}
		}
		this.game.setBWin( true );
	}

	/**
	 * Draws the map, the bomb targets, the figures, the blasts, the tree tops and, unless bMenu is
	 * set, the HUD.
	 */
	public void render( Graphics2D g, int changeX, int changeY ) {
		g.drawImage( this.iBackground, -changeX, -changeY, null );
		for ( RalveRaExplosion explosion : this.explosions ) {
			if ( !explosion.isBExplode() ) {
				explosion.render( g, changeX, changeY );
			}
		}
		for ( RalveRaPlayer zombie : this.zombies ) {
			zombie.render( g, changeX, changeY );
		}
		for ( RalveRaExplosion explosion : this.explosions ) {
			if ( explosion.isBExplode() ) {
				explosion.render( g, changeX, changeY );
			}
		}
		g.drawImage( this.iAbove, -changeX, -changeY, null );
		if ( !this.bMenu ) {
			this.renderHud( g );
		}
	}

	private void renderHud( Graphics2D g ) {
		BufferedImage iRight = this.game.getIBloodRight();
		int x = this.game.getWidth() - iRight.getWidth();
		g.drawImage( this.game.getIBloodLeft(), 0, 0, null );
		g.drawImage( iRight, x, 0, null );
		g.setFont( RalveRaConstants.FONT_STATISTICS );
		g.setColor( Color.black );
		g.drawString( "Kills: " + this.points, 10, 20 );
		g.drawString( "Time: " + ApoHelp.getTimeToDraw( this.time ), 10, 40 );
		g.drawString( "Testosterone: " + this.testosteronLevel, 10, 60 );
		g.drawString( "Health: " + (int) this.player.getHealth(), x + 10, 20 );
		if ( this.myLevel.getGoals()[0] != null ) {
			g.drawString( "House: " + (int) ( this.houseHealth * 100 / RalveRaConstants.MAX_HOUSE_HEALTH ) + "%", x + 10, 40 );
		}
		RalveRaStoryLevel storyLevel = this.myLevel.getStoryLevel();
		g.setColor( RalveRaConstants.COLOR_GOAL );
		if ( ( storyLevel.getLevelType() == RalveRaConstants.LEVEL_TIME_SURVIVE_HOUSE ) || ( storyLevel.getLevelType() == RalveRaConstants.LEVEL_TIME_SURVIVE_PLAYER ) ) {
			g.drawString( "Survive: " + ApoHelp.getTimeToDraw( Math.max( 0, storyLevel.getTime() - this.time ) ), x + 10, 60 );
		} else if ( storyLevel.getLevelType() == RalveRaConstants.LEVEL_PLAYER_SURVIVE_KILL ) {
			g.drawString( "Kill: " + this.points + " / " + storyLevel.getMaxZombies(), x + 10, 60 );
		}
		if ( this.bonusTime > 0 ) {
			g.setFont( RalveRaConstants.FONT_ANALYSIS );
			int w = g.getFontMetrics().stringWidth( this.bonusString );
			g.drawString( this.bonusString, this.game.getWidth() / 2 - w / 2, 120 );
		}
	}

	public RalveRaMyLevel getMyLevel() {
		return myLevel;
	}

	/**
	 * @return the map image under the figures
	 */
	public BufferedImage getIBackground() {
		return iBackground;
	}

	public RalveRaPlayer getPlayer() {
		return player;
	}

	public ArrayList<RalveRaPlayer> getZombies() {
		return zombies;
	}

	public ArrayList<RalveRaExplosion> getExplosions() {
		return explosions;
	}

	public int getDifficulty() {
		return this.game.getDifficulty();
	}

	public float getHouseHealth() {
		return houseHealth;
	}

	public void setHouseHealth( float houseHealth ) {
		this.houseHealth = houseHealth;
	}

	/**
	 * @return the women killed in this game
	 */
	public int getPoints() {
		return points;
	}

	/**
	 * @return the ms played in this game
	 */
	public int getTime() {
		return time;
	}

	public int[] getBonus() {
		return bonus;
	}

	/**
	 * @return the final score: the kills plus each bonus count times its BONUS_POINTS
	 */
	public int getCurPoints() {
		int score = this.points;
		for ( int i = 0; i < this.bonus.length; i++ ) {
			score += this.bonus[i] * RalveRaConstants.BONUS_POINTS[i];
		}
		return score;
	}

	public int getCurKills() {
		return points;
	}

	public int getCurTime() {
		return time;
	}

	/**
	 * @return the testosterone level reached in this game
	 */
	public int getGamesLevel() {
		return testosteronLevel;
	}

	public void setBTutorial( boolean bTutorial ) {
		this.bTutorial = bTutorial;
	}

	public void setBMenu( boolean bMenu ) {
		this.bMenu = bMenu;
	}

	public int getGamesPlayed() {
		return this.io.getGamesPlayed();
	}

	public int getGamesPoints() {
		return this.io.getGamesPoints();
	}

	public int getGamesTime() {
		return this.io.getGamesTime();
	}

	public int getGamesZombiesKilled() {
		return this.io.getGamesZombiesKilled();
	}

	public int getGamesHighestTestosteronLevel() {
		return this.io.getGamesHighestTestosteronLevel();
	}

	public int getGamesTimeLongest() {
		return this.io.getGamesTimeLongest();
	}

	public int getGamesHighestGameScore() {
		return this.io.getGamesHighestGameScore();
	}

	public int getGamesHighestZombieKilledWithBomb() {
		return this.io.getGamesHighestZombieKilledWithBomb();
	}

	public int getGamesHighestZombieKilledInAGame() {
		return this.io.getGamesHighestZombieKilledInAGame();
	}

}
