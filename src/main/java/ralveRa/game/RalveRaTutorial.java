package ralveRa.game;

import ralveRa.RalveRaConstants;
import ralveRa.entity.RalveRaZombie;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Tutorial mode that shows the TUTORIAL_SPEECH texts one letter at a time. Steps 1 and 4 are
 * playable mini-games and end only through play; every other step advances on a click or Enter.
 */
public class RalveRaTutorial implements RalveRaInterface {
	
	// aktuelles Spiel
	private RalveRaGame game;	
	
	/* maximaler delta-Wert für die Ausgabe der Zeichenketten, da diese buchstabenweise ausgegeben werden */
	private final int MAX_DELTA = 25;
	
	// aktueller Tutorialschritt
	private int step;
	
	// aktueller Text, der ausgegeben wird
	private String curString;
	
	// aktuelle Position wo der String aus Augabe die aktuelle Position in curString ist
	private int curStringInt;
	
	// aufsummierte Zeit seit dem letzten ausgegebenen Buchstaben
	private int curDelta;
	
	// Zielpunkt, den der Spieler in Stufe 1 erreichen soll
	private Point point;
	
	public RalveRaTutorial( RalveRaGame game ) {
		this.game = game;
	}
	
	@Override
	public void init() {
		this.step = 0;
		// Assumes TUTORIAL_SPEECH holds at least one entry.
		this.curString = RalveRaConstants.TUTORIAL_SPEECH[this.step];
		this.curStringInt = 0;
		this.curDelta = 0;
		
		// Zielpunkt relativ zur Startposition des Spielers setzen
		this.point = new Point( (int)(game.getLevel().getPlayer().getX() + 14 * 8), (int)( game.getLevel().getPlayer().getY() - 80) );
		
		// Kamera in die Mitte ausrichten
		game.centerCamera();
	}

	public int getStep() {
		return step;
	}

	public String getCurString() {
		return curString;
	}

	public int getCurStringInt() {
		return curStringInt;
	}

	@Override
	public void gameEnd() {
		// stoppe alle Sounds und beende die Soundengines, falls sie noch aktiv sind
		game.stopSound();
	}

	@Override
	public void mouseButtonFunction( String function ) {
		if ( function.equals( "soundButton" ) ) {
			
			// toggle den Sound
			game.setBSound( !game.isBSound() );
		}
	}

	@Override
	public void mouseButtonReleased( int x, int y ) {
		// A click while the text is still typing only reveals the rest of it. Only a click on
		// fully shown text advances, and never in steps 1 or 4.
		if ( this.curStringInt >= this.curString.length() ) {
			
			// springe nur eine Stufe weiter, wenn step nicht 1 oder 4 ist
			if ( ( this.step != 1 ) && ( this.step != 4 ) ) {
				this.nextStep();
			}
		} else {
			
			// gebe den gesamten String aus
			this.curStringInt = this.curString.length();
		}
	}

	@Override
	public void keyButtonReleased( int keyCode, char character ) {
		// Escape works at any time, even while the text is still typing.
		if ( keyCode == KeyEvent.VK_ESCAPE ) {
			
			// springe in das normale Menü des Spiels
			game.setMenu();
			
			return;
		}
		
		// wurde der ganze String bereits ausgegeben?
		if ( this.curStringInt >= this.curString.length() ) {
			
			// Zombiearmee neustarten
			if ( keyCode == KeyEvent.VK_R ) {
				
				// restart nur bei den Levelstufen 1 oder 4 erlauben
				if ( ( this.step == 1 ) || ( this.step == 4 ) ) {
					
					// Zombiearmee neustarten
					game.getLevel().restart();
				}
			} else if ( keyCode == KeyEvent.VK_ENTER ) {
				
				// nächste Stufe nur bei Levelstufen, die nicht 1 oder 4 sind, erlauben
				if ( ( this.step != 1 ) && ( this.step != 4 ) ) {
					// gehe in die nächste Stufe
					this.nextStep();
				}
			} else if ( keyCode == KeyEvent.VK_SPACE ) {
				
				// nur bei Level 1 oder 4 darf der Space-Button als schreien genutzt werden
				if ( ( this.step == 1 ) || ( this.step == 4 ) ) {
					// der Spieler schreit und setzt so ein paar Zombies frei
					game.getLevel().scream();
				}
			}
			
		} else {
			// While the text is typing, only Enter has an effect, and it reveals the rest. R and
			// Space are ignored until the text is complete.
			if ( keyCode == KeyEvent.VK_ENTER ) {
				// gebe den gesamten String aus
				this.curStringInt = this.curString.length();
			}
		}
	}
	
	public void nextStep() {
		// ist dies nicht die letzte Stufe des Tutorials?
		if ( this.step+1 < RalveRaConstants.TUTORIAL_SPEECH.length ) {
			
			this.step++;
			this.curString = RalveRaConstants.TUTORIAL_SPEECH[this.step];
			this.curStringInt = 0;
			// Resetting curDelta stops time left over from the previous text from skipping letters
			// of the new one.
			this.curDelta = 0;
			
			/* Level 4 ist das letzte Minispiel des Tutorials, beim Erreichen
			 * werden Bomben und Zombies gesetzt
			 */
			if ( this.step == 4 ) {
				
				// setze 2 Bomben
				for ( int i = 0; i < 2; i++ ) {
					// Step 4 starts with 2 bombs and 10 zombies. think() respawns the same numbers
					// on restart, so keep both places in sync.
					game.getLevel().addBomb();
				}
				
				// setze 10 Zombies
				for ( int i = 0; i < 10; i++ ) {
					game.getLevel().addZombie();
				}
			}
			
		} else {
			// setze Spiel in das Menü
			game.setMenu();
		}
	}
	
	/**
	 * The sound condition holds only while exactly one letter is still hidden (curStringInt ==
	 * length - 1). startSound() may therefore be called on several frames until that letter
	 * appears.
	 */
	@Override
	public void think( int delta ) {
		// wird der Sound in Level 4 gestartet?
		if ( ( this.step == 4 ) && ( this.curStringInt + 1 >= this.curString.length() ) && ( this.curStringInt < this.curString.length() ) ) {
			// starte Sound
			game.startSound();
		}
		
		
		this.curDelta += delta;
		
		/* falls curDelta > MAX_DELTA ist, dann wird der reseted und 
		 * der negative Rest an curDelta gelassen
		 */
		if ( this.curDelta >= MAX_DELTA ) {
			// Subtracting instead of zeroing keeps the surplus, but at most one letter appears per
			// call. For example, delta 60 shows one letter and carries 35; the next call with
			// delta 10 reaches 45 and shows another.
			this.curDelta -= MAX_DELTA;
			
			// wurde der String noch nicht ganz von vorne nach hinten gelesen, dann erhöhe diesen um 1 und lese den String weiter
			if ( this.curStringInt < this.curString.length() ) {
				this.curStringInt++;
			}
		}
		
		// in Level 1 und 4 soll die normale Zombiemechanik aktiv werden 
		if ( ( this.step == 1 ) || ( this.step == 4 ) ) {
			// zentriere die Kamera auf dem Spielercharakteren
			game.centerCamera();
			
			// wurde der String bereits von vorne bis hinten gelesen?
			if ( this.curStringInt >= this.curString.length() ) {
				
				// führe die normale Zombiemechanik aus
				game.getLevel().think( delta );
				
				// ist dies Level 1 und ist der Player mit dem kleinen Kreuz kollidiert?
				if ( (this.step == 1) && ( new Rectangle2D.Float( this.point.x + 8, this.point.y + 8, 16, 16 ) ).intersects( game.getLevel().getPlayer().getX() - game.getLevel().getPlayer().getWidth(), game.getLevel().getPlayer().getY() - game.getLevel().getPlayer().getWidth(), game.getLevel().getPlayer().getWidth()*2, game.getLevel().getPlayer().getWidth()*2 ) ) {
					
					// setze das Level in die nächste Stufe
					this.nextStep();
				}
				
				// After nextStep() from step 1 the step is already 2, so this block cannot run in
				// that same call.
				if ( this.step == 4 ) {
					/* gilt Level 4 als abgeschlossen oder hat der Player verloren?
					 * dann starte die Zombiearmee neu und erzeuge Zombies und Bomben
					 */
					if ( game.isBWin() || game.getLevel().getZombies().size() <= 0 || game.getLevel().getZombies().get(0) instanceof RalveRaZombie ) {
						
						// reestarte die Zombiesarmee
						game.getLevel().restart();
						
						// setze 2 Bomben
						for ( int i = 0; i < 2; i++ ) {
							game.getLevel().addBomb();
						}
						
						// setze 10 Zombies
						for ( int i = 0; i < 10; i++ ) {
							game.getLevel().addZombie();
						}
						// Returning here stops the freshly spawned set from being checked for
						// completion in the same call.
						return;
					}
					
					// wurden alle Frauen verwandelt, dann gehe in die nächste Stufe
					if ( game.getLevel().getZombies().size() <= 1 ) {
						this.nextStep();
					}
				}
			}
		}
	}
	
	public void render( Graphics2D g ) {
		g.setColor( Color.black );
		
		if ( this.step == 1 ) {
			g.setColor( Color.black );
			// rendere ein kleines Kreuz
			g.setStroke(new BasicStroke(3));
			// The cross spans 32 px from point. think() tests a 16x16 box at point + 8, which is
			// the centre of the cross.
			g.drawLine( -game.getChangeX() + this.point.x + 32, this.point.y + 32 - game.getChangeY(), -game.getChangeX() + this.point.x, this.point.y - game.getChangeY() );
			g.drawLine( -game.getChangeX() + this.point.x, this.point.y + 32 - game.getChangeY(), -game.getChangeX() + this.point.x + 32, this.point.y - game.getChangeY() );
		} else if ( this.step == 4 ) {
			g.drawImage( game.getIBloodAbove(), game.getWidth() / 2 - game.getIBloodAbove().getWidth() / 2, 0, null );
			g.setFont( RalveRaConstants.FONT_STATISTICS );
			g.setColor( Color.black );
			String s = "Women left: " + (game.getLevel().getZombies().size()-1);
			int w = g.getFontMetrics().stringWidth( s );
			g.drawString( s, game.getWidth() / 2 - w / 2, 20 + 10 );
		}
		
		// gebe an, was der Benutzer tun kann und wie er zum Menü zurückkommen kann
		g.setFont( RalveRaConstants.FONT_STATISTICS );
		int x = game.getWidth() / 2 - game.getIBloodMiddle().getWidth() / 2;
		int y = game.getHeight() - game.getIBloodMiddle().getHeight();
		g.drawImage( game.getIBloodMiddle(), x, y, null );
		String s = "Press Enter to start the next step of the tutorial";
		int w = g.getFontMetrics().stringWidth( s );
		g.drawString( s, game.getWidth() / 2 - w / 2, y + 35 );
		s = "Press Escape to quit to the menu";
		w = g.getFontMetrics().stringWidth( s );
		g.drawString( s, game.getWidth() / 2 - w / 2, y + 55 );
		
		// In step 4 the speech panel is hidden once the text is complete, so the play field stays
		// visible.
		if ( ( this.step != 4 ) || ( this.curStringInt < this.curString.length() ) ) {
			g.drawImage( game.getIBloodTutorial(), 0, 0, null );
			g.setFont( RalveRaConstants.FONT_TUTORIAL );
			// Every writer caps curStringInt at curString.length(), so substring stays in range.
			this.drawSpeech( g, this.curString.substring( 0, this.curStringInt ), game.getWidth() - 30*3, 30 + 15, 20 );
		}
	}
	
	/**
	 * Word-wraps s at spaces into lines no wider than width - 4 and draws them 20 px apart from
	 * (x, y). maxLength gives a limit per line; curHeight is clamped to its last entry. A single
	 * word wider than the limit is not broken and stays on one overlong line.
	 */
	public void drawSpeech( Graphics2D g, String s, int width, int x, int y ) {
		int curHeight = 0;
		int[] maxLength = { width - 4, width - 4 };
		Vector<String> strings = new Vector<String>();
		strings.addElement( s );
		int cur = 0;
		int w = g.getFontMetrics().stringWidth( strings.elementAt( cur ) );
		if ( w > maxLength[curHeight] ) {
			int curPos = strings.elementAt( cur ).indexOf( " " );
			// Ends as soon as the text up to the current space no longer fits. If the first word
			// alone is too wide, nothing is split.
			while ( ( curPos > -1 ) && ( g.getFontMetrics().stringWidth( strings.elementAt( cur ).substring( 0, curPos ) ) < maxLength[curHeight] ) ) {
				int nextPos = strings.elementAt( cur ).indexOf( " ", curPos + 1 );
				if ( nextPos != -1 ) {
					if ( g.getFontMetrics().stringWidth( strings.elementAt( cur ).substring( 0, nextPos ) ) >= maxLength[curHeight] ) {
						String curString = strings.elementAt( cur );
						strings.setElementAt( curString.substring( 0, curPos ), cur );
						cur++;
						curHeight++;
						if ( curHeight >= maxLength.length ) {
							curHeight--;
						}
						strings.addElement( curString.substring( curPos + 1 ) );
						curPos = strings.elementAt( cur ).indexOf( " " );
					} else {
						curPos = nextPos;
					}
				} else {
					// No space is left after curPos, so a too-wide line is split at its last space
					// and the loop ends. The remainder is a single word.
					String curString = strings.elementAt( cur );
					if ( g.getFontMetrics().stringWidth( curString ) > maxLength[curHeight] ) {
						strings.setElementAt( curString.substring( 0, curPos ), cur );
						cur++;
						strings.addElement( curString.substring( curPos + 1 ) );
					}
					curPos = -1;
				}
			}
		}
		g.setColor( Color.black );
		for ( int i = 0; i < strings.size(); i++ ) {
			String st = strings.elementAt( i );
			g.drawString( st, x, y + i * 20 );
		}
	}

}
