/*
 * Runs survival mode as a cycle driven by the bStart flag and the game's win flag. While bStart is
 * set, the start panel is drawn and the level does not think. startGame builds a new level, clears
 * bStart, hides buttons 10 to 14 and starts sound. gameEnd sets the end button visibility, records
 * a highscore if a round was played, and stops sound. While the win flag is set, renderMenu draws
 * the game-over panel with bonuses, final score and neighbouring highscore places. RalveRaStory
 * extends this class and overrides startGame, gameEnd and the two render hooks.
 */
package ralveRa.game;

import ralveRa.RalveRaConstants;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;

public class RalveRaSurvival implements RalveRaInterface {
	
	private RalveRaGame game;
	
	/**
	 * True while the start panel is shown and level updates are paused; init sets it and startGame
	 * clears it.
	 */
	private boolean bStart;

	public RalveRaSurvival(RalveRaGame game) {
		this.game = game;
	}
	
	@Override
	public void init() {
		this.game.setBWin(false);
		this.bStart = true;
	}
	
	public RalveRaGame getGame() {
		return this.game;
	}
	
	public boolean isBStart() {
		return bStart;
	}
	
	public void setBStart(boolean start) { this.bStart = start; }
	
	@Override
	public void keyButtonReleased(int button, char character) {
		// R builds a new level in any state. R is not one of the keys handled below, so nothing
		// else happens for it.
		if (button == KeyEvent.VK_R) {
			this.game.makeNewLevel();
		}
		// During play only Space and Escape act; on the start or game-over panel Enter starts a
		// round and Escape returns to the menu.
		if ((!this.game.isBWin()) && (!bStart)) {
			if (button == KeyEvent.VK_SPACE) {
				this.game.getLevel().scream();
			} else if (button == KeyEvent.VK_ESCAPE) {
				this.game.getLevel().setEnd();
			}
		} else {
			if (button == KeyEvent.VK_ENTER) {
				this.startGame();
			} else if (button == KeyEvent.VK_ESCAPE) {
				this.game.setMenu();
			}
		}
	}
	
	public void startGame() {
		// The level is replaced before bStart is cleared, so the first think after starting runs
		// on the fresh level.
		this.game.makeNewLevel();
		bStart = false;
		for (int i = 10; i < 15; i++) {
			this.game.getButtons()[i].setBVisible(false);
		}
		
		this.game.startSound();
	}
	
	@Override
	public void gameEnd() {
		// Hides buttons 10 to 12 and 15 to 18 and shows 13 and 14.
		for (int i = 10; i <= 12; i++) {
			this.game.getButtons()[i].setBVisible(false);
		}
		for (int i = 13; i <= 14; i++) {
			this.game.getButtons()[i].setBVisible(true);
		}
		for (int i = 15; i < 19; i++) {
			this.game.getButtons()[i].setBVisible(false);
		}
		
		// A highscore is added only if a round was started, and only when a highscore list exists.
		if (!this.isBStart()) {
			if (this.getGame().getHighscoreShow() != null) {
				this.getGame().getHighscoreShow().addHighscore( new RalveRaHighscoreShowEntity(this.getGame().getCurName(), this.getGame().getLevel().getCurPoints(), this.getGame().getLevel().getCurTime(), this.getGame().getLevel().getCurKills(), this.getGame().getLevel().getGamesLevel()) );
			}
		}
		
		this.getGame().stopSound();
	}

	@Override
	public void mouseButtonFunction(String function) {
		if (function.equals("start")) {
			this.startGame();
		} else if (function.equals("menu")) {
			this.game.setMenu();
		} else if (function.equals("soundButton")) {
			this.game.setBSound(!this.game.isBSound());
		}
	}

	@Override
	public void mouseButtonReleased(int x, int y) {
		// Any click while the win flag is set builds a new level.
		if (this.game.isBWin()) {
			this.game.makeNewLevel();
		}
	}

	@Override
	public void think(int delta) {
		// The camera is centered on every tick, even while paused on the start panel.
		this.game.centerCamera();
		if ((!bStart) && (this.game.getLevel() != null)) {
			this.game.getLevel().think(delta);
		}
	}

	@Override
	public void render(Graphics2D g) {
		// Both hooks are called every frame; each checks its own condition, so at most the
		// matching panel is drawn.
		this.renderStart(g);
		
		this.renderMenu(g);
	}

	protected void renderStart(Graphics2D g) {
		if ((bStart) && (!this.getGame().isBWin())) {
			int x = (this.game.getWidth()-this.game.getIBloodMenu().getWidth())/2;
			int y = (this.game.getHeight()-this.game.getIBloodMenu().getHeight())/2;
			g.drawImage( this.game.getIBloodMenu(), x, y, null );
			
			g.setFont( RalveRaConstants.FONT_ANALYSIS );
			g.setColor( Color.black );
			
			x += this.game.getIBloodMenu().getWidth()/2;

			String s = "ApoWomenInvasion"; 
			if (this.game.getDifficulty() == RalveRaConstants.DIFFICULTY_HARD) {
				s = "ApoMenInvasion";
			}
			int w;
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+45);
			
			s = "Defend your house";
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+110);
			
			s = "against the evil women.";
			if (this.game.getDifficulty() == RalveRaConstants.DIFFICULTY_HARD) {
				s = "against the evil men.";
			}
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+140);
				
			g.setFont(RalveRaConstants.FONT_STATISTICS);
			
			s = "Move the man with the cursor keys";
			if (this.game.getDifficulty() == RalveRaConstants.DIFFICULTY_HARD) {
				s = "Move the woman with the cursor keys";
			}
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+180);
			
			s = "Scream with the spacebar";
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+200);
		}
	}
	
	protected void renderMenu(Graphics2D g) {
		if (this.game.isBWin()) {
			int x = (this.game.getWidth()-this.game.getIBloodHighscore().getWidth())/2;
			int y = (this.game.getHeight()-this.game.getIBloodHighscore().getHeight())/2;
			g.drawImage( this.game.getIBloodHighscore(), x, y, null );
			
			g.setFont( RalveRaConstants.FONT_ANALYSIS );
			g.setColor(Color.black);
			x += this.game.getIBloodHighscore().getWidth()/2;
			
			// Shifts every line of the game-over panel 10 px down.
			y += 10;
			
			String s;
			int w;

			s = this.game.getLevel().getPoints()+" less women on Earth";
			if (this.game.getDifficulty() == RalveRaConstants.DIFFICULTY_HARD) {
				s = this.game.getLevel().getPoints()+" less men on Earth";
			}
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+95);
			
			s = "Game Over";
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+40);
			
			// House loss takes precedence over the death of entry 0 in getZombies(); if neither
			// applies, the self-inflicted message is shown.
			if (this.game.getLevel().getHouseHealth() <= 0) {
				if (this.game.getDifficulty() == RalveRaConstants.DIFFICULTY_EASY) {
					s = "The women captured your house =(";
				} else if (this.game.getDifficulty() == RalveRaConstants.DIFFICULTY_HARD) {
					s = "The men captured your house =(";
				}
			} else if (this.game.getLevel().getZombies().get(0).getHealth() <= 0) {
				if (this.game.getDifficulty() == RalveRaConstants.DIFFICULTY_EASY) {
					s = "The women kissed you to death";
				} else if (this.game.getDifficulty() == RalveRaConstants.DIFFICULTY_HARD) {
					s = "The men kissed you to death";
				}
			} else {
				s = "You blow up yourself!";
			}
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+65);
			
			g.setFont(RalveRaConstants.FONT_STATISTICS);
			
			s = "Butchery      "+this.game.getLevel().getBonus()[0]+"x "+RalveRaConstants.BONUS_POINTS[0];
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+125+0);
			
			s = "Slaughter     "+this.game.getLevel().getBonus()[1]+"x "+RalveRaConstants.BONUS_POINTS[1];
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+125+20);
			
			s = "Carnage       "+this.game.getLevel().getBonus()[2]+"x "+RalveRaConstants.BONUS_POINTS[2];
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+125+40);
			
			s = "Massacre      "+this.game.getLevel().getBonus()[3]+"x "+RalveRaConstants.BONUS_POINTS[3];
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+125+60);
			
			s = "Annihilation  "+this.game.getLevel().getBonus()[4]+"x "+RalveRaConstants.BONUS_POINTS[4];
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+125+80);
			
			// Final score is the points plus each bonus count times its BONUS_POINTS value. With
			// 30 points and two bonuses of index 0, if BONUS_POINTS[0] were 10 the total would be
			// 50.
			int finalScore = this.game.getLevel().getPoints();
			for (int i = 0; i < 5; i++) {
				finalScore += this.game.getLevel().getBonus()[i]*RalveRaConstants.BONUS_POINTS[i]; 
			}
			
			g.setFont(RalveRaConstants.FONT_ANALYSIS);
			s = "Final Score: "+finalScore;
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+235);
			
			if (this.getGame().getHighscoreShow() != null) {
				if (this.game.getHighscoreShow().getEntites() != null) {
					// place is one-based, so its neighbours are list entries prev - 1 and next -
					// 1. The previous place is drawn above it at y+262 and the next below it at
					// y+303. For place 1 there is no previous line.
					int place = this.game.getHighscoreShow().getLastPosition();
					
					s = "You have reached place "+place;
					w = g.getFontMetrics().stringWidth(s);
					g.drawString(s, x-w/2, y+285);
					
					g.setFont(RalveRaConstants.FONT_STATISTICS);

					int prev = place - 1;
					if (prev > 0) {
						s = "Place "+(prev)+" has "+(this.game.getHighscoreShow().getEntites().get(prev-1).getPoints())+" points";
						w = g.getFontMetrics().stringWidth(s);
						g.drawString(s, x-w/2, y+262);
					}
					
					int next = place + 1;
					// The next place is shown only while it is in the list.
					if (next <= this.game.getHighscoreShow().getEntites().size()) {
						s = "Place "+(next)+" has "+(this.game.getHighscoreShow().getEntites().get(next-1).getPoints())+" points";
						w = g.getFontMetrics().stringWidth(s);
						g.drawString(s, x-w/2, y+303);
					}
				}
			}
		}
		
	}

}
