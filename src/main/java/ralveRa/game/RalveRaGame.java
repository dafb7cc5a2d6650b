/*
 * Runs the game as a set of screens (name entry, menu, tutorial, story, survival, highscore,
 * options), each marked by a boolean flag. The seven screen setters clear every flag, set one,
 * create that screen on first use, re-init it, and choose the visible buttons and the level's menu
 * mode. Key, mouse, think and render calls go to the active screen by testing the flags in a fixed
 * order. The class also manages MIDI music and the sound toggle, clamps the camera to the level
 * background, and times think and render for an optional overlay. init builds the buttons, music
 * and highscore link, then opens the name screen.
 */
package ralveRa.game;

import ralveRa.RalveRaComponent;
import ralveRa.RalveRaConstants;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.event.KeyEvent;

import org.apogames.ApoConstants;
import org.apogames.sound.ApoMidi;

public class RalveRaGame extends RalveRaComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * Nanoseconds spent in the most recent think call, printed by renderFPS.
	 */
	private int thinkTime;
	
	/**
	 * The seven screen setters each write all of these flags, leaving exactly one true, and
	 * dispatch tests them in the order name, menu, survival, tutorial, highscore, story, options.
	 */
	private boolean bMenu;
	/**
	 * Each screen object is created on the first switch to it and reused after that.
	 */
	private RalveRaMenu menu;
	
	private boolean bTutorial;
	private RalveRaTutorial tutorial;
	
	private boolean bStory;
	private RalveRaStory story;
	
	private boolean bSurvival;
	private RalveRaSurvival survival;
	
	private boolean bHighscore;
	private RalveRaHighscore highscore;
	
	private boolean bOptions;
	private RalveRaOptions options;
	
	private boolean bName;
	private RalveRaName name;
	
	/**
	 * Stays null if its constructor throws during init, in which case getHighscoreShow returns
	 * null.
	 */
	private RalveRaHighscoreShow highscoreShow;
	
	private ApoMidi midi;
	
	public void init() {
		// Buttons must be built before setName runs, because setButtonArray indexes into
		// getButtons() and fails on a null array.
		super.init();
		RalveRaButton buttons = new RalveRaButton(this);
		buttons.init();
		/** Midi init */
		if (this.midi == null) {
			this.midi = new ApoMidi();
			this.midi.addSong("/sounds/yakety.mid");
		}
		if (this.highscoreShow == null) {
			// Any exception leaves highscoreShow null instead of stopping init.
			try {
				this.highscoreShow = new RalveRaHighscoreShow("http://games.example/zombie/highscore.txt", "http://games.example/zombie/highscore.php");
			} catch (Exception ex) {}
		}
		// Every session starts on the name screen. Opening it also creates name, which
		// getTextField and the key handling depend on.
		this.setName();
	}
	
	public void setName() {
		this.bMenu = false;
		this.bTutorial = false;
		this.bStory = false;
		this.bSurvival = false;
		this.bHighscore = false;
		this.bOptions = false;
		this.bName = true;
		if (this.name == null) {
			this.name = new RalveRaName(this);
		}
		// init runs on every switch, not only after creation, so the screen is reset each time it
		// is entered.
		this.name.init();
		super.getLevel().setBTutorial(false);
		this.setButtonArray(RalveRaConstants.BUTTON_NAME);
		this.getLevel().setBMenu(false);	
	}
	
	public void setMenu() {
		this.bMenu = true;
		this.bTutorial = false;
		this.bStory = false;
		this.bSurvival = false;
		this.bHighscore = false;
		this.bOptions = false;
		this.bName = false;
		if (this.menu == null) {
			this.menu = new RalveRaMenu(this);
		}
		this.menu.init();
		super.getLevel().setBTutorial(false);
		this.setButtonArray(RalveRaConstants.BUTTON_MENU);
		this.getLevel().setBMenu(true);	
		// Deselecting the name field re-enables the F and S toggles in keyButtonReleased.
		if (this.getTextField() != null) {
			this.getTextField().setBSelect(false);
		}
	}
	
	public void setSurvival() {
		this.bMenu = false;
		this.bTutorial = false;
		this.bStory = false;
		this.bSurvival = true;
		this.bHighscore = false;
		this.bOptions = false;
		this.bName = false;
		if (this.survival == null) {
			this.survival = new RalveRaSurvival(this);
		}
		this.setButtonArray(RalveRaConstants.BUTTON_SURVIVE);
		this.getLevel().setBMenu(false);	
		this.survival.init();
	}
	
	public void setTutorial() {
		this.bMenu = false;
		this.bTutorial = true;
		this.bStory = false;
		this.bSurvival = false;
		this.bHighscore = false;
		this.bOptions = false;
		this.bName = false;
		if (this.tutorial == null) {
			this.tutorial = new RalveRaTutorial(this);
		}
		super.getLevel().setBTutorial(true);
		super.getLevel().restart();
		this.tutorial.init();
		this.setButtonArray(RalveRaConstants.BUTTON_TUTORIAL);
		this.getLevel().setBMenu(true);	
	}
	
	public void setHighscore() {
		this.bMenu = false;
		this.bTutorial = false;
		this.bStory = false;
		this.bSurvival = false;
		this.bHighscore = true;
		this.bOptions = false;
		this.bName = false;
		if (this.highscore == null) {
			this.highscore = new RalveRaHighscore(this);
		}
		this.highscore.init();
		this.setButtonArray(RalveRaConstants.BUTTON_HIGHSCORE);
		this.getLevel().setBMenu(true);	
	}
	
	public void setStory() {
		this.bMenu = false;
		this.bTutorial = false;
		this.bStory = true;
		this.bSurvival = false;
		this.bHighscore = false;
		this.bOptions = false;
		this.bName = false;
		if (this.story == null) {
			this.story = new RalveRaStory(this);
		}
		this.story.init();
		this.setButtonArray(RalveRaConstants.BUTTON_STORY);
		this.getLevel().setBMenu(false);	
	}
	
	public void setOptions() {
		this.bMenu = false;
		this.bTutorial = false;
		this.bStory = false;
		this.bSurvival = false;
		this.bHighscore = false;
		this.bOptions = true;
		this.bName = false;
		if (this.options == null) {
			this.options = new RalveRaOptions(this);
		}
		this.options.init();
		this.setButtonArray(RalveRaConstants.BUTTON_OPTIONS);
		this.getLevel().setBMenu(true);	
	}

	/**
	 * The loop runs over bButton.length rather than the button count, so slots past its end keep
	 * their previous visibility, and an array longer than 20 would throw. The applet override
	 * comes after the loop so no visibility array can undo it.
	 */
	private void setButtonArray(boolean[] bButton) {
		for (int i = 0; i < bButton.length; i++) {
			super.getButtons()[i].setBVisible(bButton[i]);
		}
		if (ApoConstants.B_APPLET) {
			super.getButtons()[0].setBVisible(false);
		}
	}
	
	/**
	 * Delegates to the name screen, so it throws before init has created name; the options screen
	 * ticks this same field in think.
	 */
	public RalveRaTextField getTextField() {
		return this.name.getTextField();
	}
	
	public String getCurName() {
		return this.getTextField().getCurString();
	}
	
	public void setCurName(String curName) {
		this.getTextField().setCurString(curName);

	}
	
	public RalveRaHighscoreShow getHighscoreShow() {
		return this.highscoreShow;
	}
	
	/**
	 * Turning sound off calls midi.stopMusic directly instead of stopSound, because stopSound does
	 * nothing once the flag is already false. Exceptions, such as midi still being null before
	 * init, are swallowed.
	 */
	public void setBSound(boolean sound) {
		super.setBSound(sound);
		try {
			if (super.isBSound()) this.startSound();
			else this.midi.stopMusic();
		} catch (Exception ex) {}
	}
	
	/**
	 * Stops any current playback first so the song restarts from its beginning, then plays song 0
	 * at volume 50 only when isLevelStart is true.
	 */
	public void startSound() {
		if (super.isBSound()) {
			try {
				this.stopSound();
				if (this.isLevelStart()) {
					this.midi.setVolume(50);
					this.midi.startMusic(0);
				}
			} catch (Exception ex) {}
		}
	}
	
	/**
	 * True for story or survival while that screen's isBStart() is false, or for the tutorial on
	 * step 1 or 4 once getCurStringInt() has reached the length of getCurString(); a 30-character
	 * string with getCurStringInt() at 30 qualifies.
	 */
	private boolean isLevelStart() {
		if ((bStory && !this.story.isBStart()) || (bSurvival && !this.survival.isBStart())) return true;
		if (bTutorial && (this.tutorial.getStep() == 1 || this.tutorial.getStep() == 4) && this.tutorial.getCurStringInt() >= this.tutorial.getCurString().length()) return true;
		return false;
	}
	
	public void stopSound() {
		if (super.isBSound()) {
			try {
				this.midi.stopMusic();
			} catch (Exception ex) {}
		}
	}
	
	/**
	 * A win sends gameEnd only to the active story or survival screen; false, and a win on any
	 * other screen, only update the parent.
	 */
	public void setBWin(boolean bWin) {
		super.setBWin(bWin);
		if (bWin) {
			if (this.bStory) {
				this.story.gameEnd();
			} else {
				if (this.bSurvival)	this.survival.gameEnd();
			}
		}
	}
	
	/**
	 * The F and S toggles are skipped while the name field is selected, so those letters can be
	 * typed; the key still goes to the active screen in every case.
	 */
	public void keyButtonReleased(int button, char character) {
		if (button == KeyEvent.VK_F) {
			if (!this.getTextField().isBSelect()) super.setBFPS(!super.isBFPS());
		}
		else {
			if (button == KeyEvent.VK_S) {
				if (!this.getTextField().isBSelect()) {
					this.setBSound(!this.isBSound());
				}
			}
		}
		if (this.bName) {
			this.name.keyButtonReleased(button, character);
		} else {
			if (this.bMenu) {
				this.menu.keyButtonReleased(button, character);
			} else {
				if (this.bSurvival) {
					this.survival.keyButtonReleased(button, character);
				} else {
					if (this.bTutorial) {
						this.tutorial.keyButtonReleased(button, character);
					} else {
						if (this.bHighscore) {
							this.highscore.keyButtonReleased(button, character);
						} else {
							if (this.bStory) {
								this.story.keyButtonReleased(button, character);
							} else {
								if (this.bOptions) {
									this.options.keyButtonReleased(button, character);
								}
							}
						}
					}
				}
			}
		}
	}
	
	public void mouseButtonFunction(String function) {
		// The click sample plays for every button function, before the active screen handles it.
		super.playSound(RalveRaConstants.SAMPLE_KISS);
		if (this.bName) {
			this.name.mouseButtonFunction(function);
		} else {
			if (this.bMenu) {
				this.menu.mouseButtonFunction(function);
			} else {
				if (this.bSurvival) {
					this.survival.mouseButtonFunction(function);
				} else {
					if (this.bTutorial) {
						this.tutorial.mouseButtonFunction(function);
					} else {
						if (this.bHighscore) {
							this.highscore.mouseButtonFunction(function);
						} else {
							if (this.bStory) {
								this.story.mouseButtonFunction(function);
							} else {
								if (this.bOptions) {
									this.options.mouseButtonFunction(function);
								}
							}
						}
					}
				}
			}
		}
	}

	public void mouseButtonReleased(int x, int y) {
		if (this.bName) {
			this.name.mouseButtonReleased(x, y);
		} else {
			if (this.bMenu) {
				this.menu.mouseButtonReleased(x, y);
			} else {
				if (this.bSurvival) {
					this.survival.mouseButtonReleased(x, y);
				} else {
					if (this.bTutorial) {
						this.tutorial.mouseButtonReleased(x, y);
					} else {
						if (this.bHighscore) {
							this.highscore.mouseButtonReleased(x, y);
						} else {
							if (this.bStory) {
								this.story.mouseButtonReleased(x, y);
							} else {
								if (this.bOptions) {
									this.options.mouseButtonReleased(x, y);
								}
							}
						}
					}
				}
			}
		}
	}

	public void loadLevel(String level) {
	}
	
	public void saveLevel(String level) {
	}
	
	/**
	 * Centers the view on the player, then clamps it to the background. With a 640 px screen and a
	 * 1000 px background, player x = 100 gives -220, clamped to 0; player x = 900 gives 580, whose
	 * right edge 1220 passes 1000, so it becomes 360.
	 */
	public void centerCamera() {
		int changeX = (int) super.getLevel().getPlayer().getX() - this.getWidth()/2;
		int changeY = (int) super.getLevel().getPlayer().getY() - this.getHeight()/2;
		if (changeX < 0) changeX = 0;
		else {
			if (changeX+this.getWidth() >= super.getLevel().getIBackground().getWidth()) {
				changeX = super.getLevel().getIBackground().getWidth() - this.getWidth();
			}
		}
		if (changeY < 0) changeY = 0;
		else {
			if (changeY+this.getHeight() >= super.getLevel().getIBackground().getHeight()) {
				changeY = super.getLevel().getIBackground().getHeight() - this.getHeight();
			}
		}
		
		this.setChangeX(changeX);
		this.setChangeY(changeY);
	}
	
	public void think(int delta) {
		// The timing includes super.think and is shown by renderFPS.
		long t = System.nanoTime();
		super.think(delta);
		
		if (this.bName) {
			this.name.think(delta);
			// Only the name and options screens also tick the shared text field.
			this.getTextField().think(delta);
		} else {
			if (this.bMenu) {
				this.menu.think(delta);
			} else {
				if (this.bSurvival) {
					this.survival.think(delta);
				} else {
					if (this.bTutorial) {
						this.tutorial.think(delta);
					} else {
						if (this.bHighscore) {
							this.highscore.think(delta);
						} else {
							if (this.bStory) {
								this.story.think(delta);
							} else {
								if (this.bOptions) {
									this.options.think(delta);
									this.getTextField().think(delta);
								}
							}
						}
					}
				}
			}
		}
		this.thinkTime = (int) (System.nanoTime() - t);
	}
	
	public void render(Graphics2D g) {
		long t = System.nanoTime();
		
		// The level is drawn first so the active screen and then the buttons appear on top of it.
		if (super.getLevel() != null) super.getLevel().render(g, this.getChangeX(), this.getChangeY());
		
		if (this.bName) {
			this.name.render(g);
		} else {
			if (this.bMenu) {
				this.menu.render(g);
			} else {
				if (this.bSurvival) {
					this.survival.render(g);
				} else {
					if (this.bTutorial) {
						this.tutorial.render(g);
					} else {
						if (this.bHighscore) {
							this.highscore.render(g);
						} else {
							if (this.bStory) {
								this.story.render(g);
							} else {
								if (this.bOptions) {
									this.options.render(g);
								}
							}
						}
					}
				}
			}
		}
		
		this.renderButtonsZombie(g);
		
		// The measured draw time covers the level, the screen and the buttons, but not the FPS
		// text drawn after it.
		t = System.nanoTime()-t;
		this.renderFPS(g, (int) t);
	}
	
	private void renderButtonsZombie(Graphics2D g) {
		this.renderButtons(g);
		// Slot 19 is the sound toggle; while sound is off, a red X inset 2 px on every side is
		// drawn over it.
		if (super.getButtons()[19].isBVisible()) {
			if (!this.isBSound()) {
				Stroke orgStroke = g.getStroke();
				g.setStroke(new BasicStroke(2.0f));
				g.setColor(Color.red);
				int x = (int) super.getButtons()[19].getX()+2;
				int y = (int) super.getButtons()[19].getY()+2;
				int width = (int) super.getButtons()[19].getWidth()-4;
				int height = (int) super.getButtons()[19].getHeight()-4;
				g.drawLine(x, y, x+width, y+height);
				g.drawLine(x, y+height, x+width, y);
				// Restoring the stroke keeps later drawing from using the 2 px width.
				g.setStroke(orgStroke);
			}
		}
	}
	
	private void renderFPS(Graphics2D g, int time) {
		if (isBFPS()) {
			g.setColor(Color.red);
			g.setFont(RalveRaConstants.FONT_FPS);
			g.drawString("think time: "+thinkTime+" ns", 5, getHeight() - 45);
			// Integer division by one million truncates, so 3,456,789 ns shows as 3 ms.
			g.drawString("think time: "+(thinkTime/(1000*1000))+" ms", 5, getHeight() - 45+10);
			g.drawString("draw time: "+time+" ns", 5, getHeight() - 45 + 20);
			g.drawString("draw time: "+(time/(1000*1000))+" ms", 5, getHeight() - 45 + 30);
			// The five lines start 45 px above the bottom and step down 10 px each, so the last
			// sits 5 px above the bottom.
			g.drawString("FPS: "+super.getFPS(), 5, getHeight()-45+40);
		}
		
	}
}
