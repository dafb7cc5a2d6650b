/*
 * Runs story mode as a chain of numbered levels, reusing survival mode's start panel and win flag.
 * init sets the counter to 1 and loads that level. When a round ends, gameEnd checks the level's
 * goal: a kill count for one level type and a survived time for two others. If the goal is met,
 * the counter advances, the next level is loaded and the start panel is armed again through
 * super.init. Level descriptions are picked by level - 1, their "xxx" placeholder is filled with
 * the goal, and drawSpeech word-wraps the result onto the panels.
 */
package ralveRa.game;

import ralveRa.RalveRaConstants;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.util.Vector;

import org.apogames.help.ApoHelp;

public class RalveRaStory extends RalveRaSurvival {
	
/**
 * One-based story level number, also used as level - 1 to index the description arrays.
 */
private int level;
	
	public RalveRaStory(RalveRaGame game) {
		super(game);
	}

	public void init() {
		super.init();
		this.level = 1;
		this.getGame().setNewLevel(this.level);
	}
	
	public void keyButtonReleased(int button, char character) {
		// R ends and restarts the current level and shows the start panel again through
		// super.init, which clears the win flag; the level counter is not changed.
		if (button == KeyEvent.VK_R) {
			this.getGame().getLevel().setEnd();
			this.getGame().getLevel().restart();
			super.init();
		}
		if ((!this.getGame().isBWin()) && (!this.isBStart())) {
			if (button == KeyEvent.VK_SPACE) {
				this.getGame().getLevel().scream();
			} else if (button == KeyEvent.VK_ESCAPE) {
				this.getGame().getLevel().setEnd();
				this.getGame().getLevel().restart();
				super.init();
			}
		} else {
			if (button == KeyEvent.VK_ENTER) {
				// Only levels 1 to 3 can be started; once the counter has passed 3, Enter returns
				// to the menu.
				if (this.level <= 3) {
							this.startLevel();
				} else {
					this.getGame().setMenu();
				}
			} else if (button == KeyEvent.VK_ESCAPE) {
				this.getGame().setMenu();
			}
		}
	}
	
	/**
	 * Unlike the survival version, this restarts the existing level instead of making a new one
	 * before hiding buttons 10 to 14.
	 */
	public void startGame() {
		this.setBStart(false);
		for (int i = 10; i < 15; i++) {
			this.getGame().getButtons()[i].setBVisible(false);
		}
		this.getGame().getLevel().restart();	
		
		this.getGame().startSound();
	}
	
	@Override
	public void gameEnd() {
		// The goal is checked before the end buttons are shown. On success, super.init sets bStart
		// again, so the start panel shows the next level's description.
		this.checkLevelWin();
		
		for (int i = 13; i < 15; i++) {
			this.getGame().getButtons()[i].setBVisible(true);
		}
		this.getGame().stopSound();
	}

	private void checkLevelWin() {
		// Kill goal: with getMaxZombies() returning 20, the counter advances once points reach 20;
		// 19 points leaves the level unchanged.
		if (this.getGame().getLevel().getMyLevel().getStoryLevel().getLevelType() == RalveRaConstants.LEVEL_PLAYER_SURVIVE_KILL) {
			if (this.getGame().getLevel().getPoints() >= this.getGame().getLevel().getMyLevel().getStoryLevel().getMaxZombies()) {
				this.level++;
				this.getGame().setNewLevel(this.level);
				super.init();
			}
		} else if (this.getGame().getLevel().getMyLevel().getStoryLevel().getLevelType() == RalveRaConstants.LEVEL_TIME_SURVIVE_HOUSE) {
			// Time goals, for both house and player survival: the elapsed level time has to reach
			// the story level's time.
			if (this.getGame().getLevel().getTime() >= this.getGame().getLevel().getMyLevel().getStoryLevel().getTime()) {
				this.level++;
				this.getGame().setNewLevel(this.level);
				super.init();
			}
		} else if (this.getGame().getLevel().getMyLevel().getStoryLevel().getLevelType() == RalveRaConstants.LEVEL_TIME_SURVIVE_PLAYER) {
			if (this.getGame().getLevel().getTime() >= this.getGame().getLevel().getMyLevel().getStoryLevel().getTime()) {
				this.level++;
				this.getGame().setNewLevel(this.level);
				super.init();
			}
		}
	}
	
	/**
	 * startGame restarts the current level first, then setNewLevel loads the level for the
	 * counter, and bStart is cleared last.
	 */
	private void startLevel() {
		this.startGame();
		this.getGame().setNewLevel(this.level);
		this.setBStart(false);
	}

	/**
	 * Mouse releases are ignored in story mode, unlike survival mode, where a click on the
	 * game-over panel builds a new level.
	 */
	public void mouseButtonReleased(int x, int y) {
		
	}
	
	@Override
	protected void renderMenu(Graphics2D g) {
		// Failure panel drawn while the win flag is set. The cause is chosen in order: house
		// health at or below zero, then the health of entry 0 of getZombies(), otherwise the
		// self-inflicted message.
		if (this.getGame().isBWin()) {
			int x = (this.getGame().getWidth()-this.getGame().getIBloodHighscore().getWidth())/2;
			int y = (this.getGame().getHeight()-this.getGame().getIBloodHighscore().getHeight())/2;
			g.drawImage( this.getGame().getIBloodHighscore(), x, y, null );
			
			g.setFont( RalveRaConstants.FONT_ANALYSIS );
			g.setColor(Color.black);
			x += this.getGame().getIBloodHighscore().getWidth()/2;
			
			String s = "You failed!!!";
			int w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+45);
			
			if (this.getGame().getLevel().getHouseHealth() <= 0) {
				// With a difficulty that is neither easy nor hard, s keeps "You failed!!!" and
				// that text is drawn a second time.
				if (this.getGame().getDifficulty() == RalveRaConstants.DIFFICULTY_EASY) {
					s = "The women captured your house =(";
				} else if (this.getGame().getDifficulty() == RalveRaConstants.DIFFICULTY_HARD) {
					s = "The men captured your house =(";
				}
			} else if (this.getGame().getLevel().getZombies().get(0).getHealth() <= 0) {
				if (this.getGame().getDifficulty() == RalveRaConstants.DIFFICULTY_EASY) {
					s = "The women kissed you to death";
				} else if (this.getGame().getDifficulty() == RalveRaConstants.DIFFICULTY_HARD) {
					s = "The men kissed you to death";
				}
			} else {
				s = "You blow up yourself!";
			}
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+70);
			
			g.setFont( RalveRaConstants.FONT_STATISTICS );
			s = this.getLevelDescription();
			
			// Wraps the text to the panel width minus 40 px, starting 25 px inside the panel's
			// left edge.
			this.drawSpeech( g, s, this.getGame().getIBloodHighscore().getWidth()-40, x-this.getGame().getIBloodHighscore().getWidth()/2+25, y+80 );
		}
		
	}
	
	private String getLevelDescription() {
		// Man descriptions are the default; hard difficulty switches to the woman descriptions for
		// the same level.
		String s = RalveRaConstants.LEVELS_DESCRIPTION_MAN[this.level-1];
		if (this.getGame().getDifficulty() == RalveRaConstants.DIFFICULTY_HARD) {
			s = RalveRaConstants.LEVELS_DESCRIPTION_WOMAN[this.level-1];
		}
		if (this.getGame().getLevel().getMyLevel().getStoryLevel().getLevelType() == RalveRaConstants.LEVEL_PLAYER_SURVIVE_KILL) {
			// replaceAll treats "xxx" as a regular expression, which matches it literally; the
			// kill goal is inserted as a plain number.
			s = s.replaceAll("xxx", this.getGame().getLevel().getMyLevel().getStoryLevel().getMaxZombies()+"");
		} else if (this.getGame().getLevel().getMyLevel().getStoryLevel().getLevelType() == RalveRaConstants.LEVEL_TIME_SURVIVE_HOUSE) {
			s = s.replaceAll("xxx", ApoHelp.getTimeToDraw(this.getGame().getLevel().getMyLevel().getStoryLevel().getTime() ));
		} else if (this.getGame().getLevel().getMyLevel().getStoryLevel().getLevelType() == RalveRaConstants.LEVEL_TIME_SURVIVE_PLAYER) {
			s = s.replaceAll("xxx", ApoHelp.getTimeToDraw(this.getGame().getLevel().getMyLevel().getStoryLevel().getTime() ));
		}
		
		return s;
	}

	@Override
	protected void renderStart(Graphics2D g) {
		// Start panel for the current story level, drawn only while bStart is set.
		if (this.isBStart()) {
			int x = (this.getGame().getWidth()-this.getGame().getIBloodHighscore().getWidth())/2;
			int y = (this.getGame().getHeight()-this.getGame().getIBloodHighscore().getHeight())/2;
			g.drawImage( this.getGame().getIBloodHighscore(), x, y, null );
			
			x += this.getGame().getIBloodHighscore().getWidth()/2;
			
			g.setFont( RalveRaConstants.FONT_ANALYSIS );
			
			String s = "Story";
			int w;
			w = g.getFontMetrics().stringWidth(s);
			g.drawString(s, x-w/2, y+50);
			
			g.setFont( RalveRaConstants.FONT_STATISTICS );
			s = this.getLevelDescription();
			
			this.drawSpeech( g, s, this.getGame().getIBloodHighscore().getWidth()-40, x-this.getGame().getIBloodHighscore().getWidth()/2+25, y+80 );
		}
	}
	
	/**
	 * Greedy word wrap: lines are split at spaces so each fits within width - 4 px, and lines are
	 * drawn 20 px apart from y downward. Both maxLength entries are equal, so curHeight being
	 * clamped to 1 does not change the limit.
	 */
	public void drawSpeech(Graphics2D g, String s, int width, int x, int y) {
		int curHeight = 0;
		int[] maxLength = {width-4, width-4};
		Vector<String> strings = new Vector<String>();
		strings.addElement(s);

		int cur = 0;
		int w = g.getFontMetrics().stringWidth(strings.elementAt(cur));
		if (w > maxLength[curHeight]) {
			int curPos = strings.elementAt(cur).indexOf(" ");
			// Walks the spaces while the text before the current space still fits. If the first
			// word alone is wider than the limit, the loop never runs and the line stays unsplit.
			while ((curPos > -1) && (g.getFontMetrics().stringWidth(strings.elementAt(cur).substring(0, curPos)) < maxLength[curHeight])) {
				
				int nextPos = strings.elementAt(cur).indexOf(" ", curPos+1);
				// No later space: if the whole line is too wide it is split at the current space
				// and the loop stops, so the remainder goes on one more line without being
				// measured.
				if (nextPos == -1) {
					String curString = strings.elementAt(cur);
					if (g.getFontMetrics().stringWidth(curString) > maxLength[curHeight]) {
						strings.setElementAt(curString.substring(0, curPos), cur);
						cur++;
						strings.addElement(curString.substring(curPos+1));
					}
					break;
				} else if (g.getFontMetrics().stringWidth(strings.elementAt(cur).substring(0, nextPos)) >= maxLength[curHeight]) {
					String curString = strings.elementAt(cur);
					strings.setElementAt(curString.substring(0, curPos), cur);
					cur++;
					curHeight++;
					if (curHeight >= maxLength.length) curHeight--;
					
					strings.addElement(curString.substring(curPos+1));
					curPos = strings.elementAt(cur).indexOf(" ");
				} else {
					curPos = nextPos;
				}
			}
		}
		
		g.setColor(Color.black);
		for (int i = 0; i < strings.size(); i++) {
			String st = strings.elementAt(i);
			g.drawString(st, x, y+i*20);
		}
	}

}
