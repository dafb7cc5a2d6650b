/*
 * Shows the high-score screen, which draws a centred background image and then either the local
 * statistics stored by the game's level object or the online list held by the game's high-score
 * object. The bOnline flag picks the table: init resets it to local, and the "local" and "online"
 * buttons switch it. render recomputes every coordinate on each call, so the layout follows the
 * current game size. Both the Escape key and the "menu" button hand control back to the game's
 * menu screen.
 */
package ralveRa.game;

import ralveRa.RalveRaConstants;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;

import org.apogames.help.ApoHelp;

public class RalveRaHighscore implements RalveRaInterface {
	
	/**
	 * Shared game object that supplies the screen size, the background image, the level statistics
	 * and the online list, and that switches screens.
	 */
	private RalveRaGame game;
	/**
	 * False draws the local statistics and true draws the online list; the first call to render
	 * after init always shows the local table.
	 */
	private boolean bOnline;

	/**
	 * Konstruktor der Klasse RalveRaHighscore.java
	 * @param game RalveRaGame, die Klasse des Spieles
	 */
	public RalveRaHighscore(RalveRaGame game) {
		super();
		this.game = game;
	}

	/**
	 * Methode zum Initialisieren, hier Dinge laden und ein neues Spiel beginnen 
	 */
	public void init() {
		this.bOnline = false;
	}
	
	/**
	 * Event, wenn eine Taste gedrueckt worden war
	 * @param button
	 * @param character
	 */
	@Override
	public void keyButtonReleased( final int button, final char character) {
		// Escape returns to the menu right away; every other key is ignored on this screen.
		if( button == KeyEvent.VK_ESCAPE ) {
			this.game.setMenu();
			return;
		}
	}

	/**
	 * Wenn das Spiel beendet werden soll (z.B. beim Schliessen des Fensters) soll, das hier gemacht werden
	 */
	public void gameEnd() {
		
	}

	/**
	 * Event wenn einer der Button gedrueckt worden war im Menue
	 * @param button
	 */
	@Override
	public void mouseButtonFunction(String button) {
		// Button names that match none of these three branches are ignored.
		if( button.equals("menu") ) {
			this.game.setMenu();
		} else if( button.equals("local") ) {
			this.bOnline = false;
		} else if( button.equals("online") ) {
			this.bOnline = true;
		}
	}
	
	/**
	 * Event, wenn eine Maustaste wieder losgelassen worden war
	 * @param x
	 * @param y
	 */
	@Override
	public void mouseButtonReleased(int x, int y) {
		
	}

	/**
	 * Logikmethode des Spieles
	 * @param delta
	 */
	public void think( int delta) {
		
	}

	/**
	 * rendern des Spieles in den Graphics2D g
	 * @param g
	 */
	public void render( Graphics2D g) {
		g.setColor(Color.black);
		// Centres the image, for example a 600 px wide image in an 800 px game gives x = (800 -
		// 600) / 2 = 100; each table method repeats this calculation.
		int x = (game.getWidth() - this.game.getIBloodHighscore().getWidth() ) / 2;
		int y = (game.getHeight() - this.game.getIBloodHighscore().getHeight() ) / 2;
		g.drawImage(this.game.getIBloodHighscore(), x, y, null);
		// The colour set above stays black for the local table, while the online rows change it
		// per row.
		if( !this.bOnline ) {
			this.renderLocalHighscore(g);
		} else {
			this.renderOnlineHighscore(g);
		}
	}
	
	private void renderOnlineHighscore( Graphics2D g) {
		int x = (game.getWidth() - this.game.getIBloodHighscore().getWidth() ) / 2;
		int y = (game.getHeight() - this.game.getIBloodHighscore().getHeight() ) / 2;
		// x now marks the image's horizontal centre, so centre minus half the width is the left
		// edge and centre plus half the width is the right edge.
		x += this.game.getIBloodHighscore().getWidth()/2;
		g.setFont(RalveRaConstants.FONT_ANALYSIS);
		String s = "Highscore Online";
		int w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x - w/2, y+55);
		// Name
		g.setFont(RalveRaConstants.FONT_STATISTICS);
		s = "Name";
		w = g.getFontMetrics().stringWidth(s);
		// The Name column is left-aligned 80 px in from the image's left edge; the other columns
		// are right-aligned.
		g.drawString(s, x - this.game.getIBloodHighscore().getWidth()/2+80, y+80);
		// Points/Highestlevel
		s = "Points";
		w = g.getFontMetrics().stringWidth(s);
		// Right-aligned by subtracting the text width, so the text ends 200 px before the right
		// edge; with the right edge at 700 every Points value ends at x = 500.
		g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-200, y+80);
		// Killed
		s = "Kills";
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-135, y+80);
		// Time
		s = "Time";
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-50, y+80);
		// Rows are drawn only when the game holds a high-score object, and at most 12 of them, 20
		// px apart, so row 12 (i = 11) sits at y + 325.
		if( this.game.getHighscoreShow() != null ) {
			for( int i = 0; i < this.game.getHighscoreShow().getEntites().size() && i < 12; i++ ) {
				// Even rows are black and odd rows are a near-black grey, giving a faint
				// alternating stripe.
				if( i%2 == 0 ) {
					g.setColor(Color.black);
				} else {
					g.setColor(new Color(10, 10, 10));
				}
				RalveRaHighscoreShowEntity entity = this.game.getHighscoreShow().getEntites().get(i);
				// Name
				s = (i+1) + ".) " + entity.getName();
				w = g.getFontMetrics().stringWidth(s);
				// The rank is 1-based (i + 1), and the name sits 55 px from the left edge,
				// slightly left of its header at 80 px.
				g.drawString(s, x - this.game.getIBloodHighscore().getWidth()/2+55, y+105+i*20);
				// Points/Highestlevel
				s = "" + entity.getPoints();
				w = g.getFontMetrics().stringWidth(s);
				g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-200, y+105+i*20);
				// Killed
				s = "" + entity.getKilled();
				w = g.getFontMetrics().stringWidth(s);
				g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-135, y+105+i*20);
				// Time
				s = ApoHelp.getTimeToDraw(entity.getTime());
				w = g.getFontMetrics().stringWidth(s);
				g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-50, y+105+i*20);
			}
		}
	}
	
	private void renderLocalHighscore( Graphics2D g) {
		int x = (game.getWidth() - this.game.getIBloodHighscore().getWidth() ) / 2;
		int y = (game.getHeight() - this.game.getIBloodHighscore().getHeight() ) / 2;
		// Same centre-based frame as the online table, so both views share one coordinate origin.
		x += this.game.getIBloodHighscore().getWidth()/2;
		g.setFont(RalveRaConstants.FONT_ANALYSIS);
		String s = "Highscore Local";
		int w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x - w/2, y+55);
		// Highest score
		g.setFont(RalveRaConstants.FONT_STATISTICS);
		s = "Highest game score";
		w = g.getFontMetrics().stringWidth(s);
		// Each label is right-aligned to end 50 px right of the centre, and each value is
		// right-aligned to end 50 px before the right edge.
		g.drawString(s, x + 50-w, y+90+0);
		s = "" + this.game.getLevel().getGamesHighestGameScore();
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-50, y+90+0);
		
		s = "Average game score";
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + 50-w, y+90+20);
		// Points
		int points = 0;
		// The guard avoids dividing by zero when no game has been played, and the average is then
		// 0; integer division truncates, so 1050 points over 4 games shows 262.
		if( this.game.getLevel().getGamesPlayed() > 0 ) {
			points = this.game.getLevel().getGamesPoints() / this.game.getLevel().getGamesPlayed();
		}
		s = "" + points;
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-50, y+90+20);
		// Killed
		s = "Most women killed in a game";
		w = g.getFontMetrics().stringWidth(s);
		// The extra 10 px (and later 20, 30 and 40 px) widen the gaps between groups of rows, so
		// the rows fall at offsets 90, 110, 140, 160, 180, 210, 240, 260, 280 and 310.
		g.drawString(s, x + 50-w, y+90+40+10);
		s = "" + this.game.getLevel().getGamesHighestZombieKilledInAGame();
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-50, y+90+40+10);
		// Killed with bomb
		s = "Most women killed in a single blast";
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + 50-w, y+90+60+10);
		s = "" + this.game.getLevel().getGamesHighestZombieKilledWithBomb(); 
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-50, y+90+60+10);
		// Total killed
		s = "Total women annihilated";
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + 50-w, y+90+80+10);
		s = "" + this.game.getLevel().getGamesZombiesKilled(); 
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-50, y+90+80+10);
		// highest Testosteron
		s = "Highest Testosteronlevel";
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + 50-w, y+90+100+20);
		s = "" + this.game.getLevel().getGamesHighestTestosteronLevel(); 
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-50, y+90+100+20);
		// total time played
		s = "Total time played";
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + 50-w, y+90+120+30);
		// The time variable is reused for the total, the average and the longest game, and it is
		// reassigned before each use.
		int time = this.game.getLevel().getGamesTime();
		s = ApoHelp.getTimeToDraw(time); 
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-50, y+90+120+30);
		// Average play time
		s = "Average game length";
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + 50-w, y+90+140+30);
		// Same zero-games guard as the average score; it truncates to whole time units before
		// formatting.
		if( this.game.getLevel().getGamesPlayed() > 0 ) {
			time = this.game.getLevel().getGamesTime() / this.game.getLevel().getGamesPlayed();
		} else {
			time = 0;
		}
		s = ApoHelp.getTimeToDraw(time); 
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-50, y+90+140+30);
		// All-time-longest game
		s = "All-time longest game";
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + 50-w, y+90+160+30);
		time = this.game.getLevel().getGamesTimeLongest();
		s = ApoHelp.getTimeToDraw(time); 
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-50, y+90+160+30);
		// Games played
		s = "Games played";
		w = g.getFontMetrics().stringWidth(s);
		// The last row, at y + 310, is the lowest line of the local table.
		g.drawString(s, x + 50-w, y+90+180+40);
		s = "" + this.game.getLevel().getGamesPlayed(); 
		w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, x + this.game.getIBloodHighscore().getWidth()/2-w-50, y+90+180+40);
	}

}
