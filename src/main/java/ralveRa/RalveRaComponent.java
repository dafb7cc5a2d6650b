/*
 * Abstract base for the game screen. init loads the images once, builds the level objects and
 * sound samples, and resets the input state, while the listener methods record keyboard and mouse
 * input into fields. think turns that recorded input into calls to the abstract hooks
 * mouseButtonFunction, keyButtonReleased and mouseButtonReleased, and handles at most one kind of
 * input per call. Level files go through a file chooser to the abstract loadLevel and saveLevel.
 * The difficulty swaps the player and zombie images, and a right-button drag scrolls the view
 * within the level bounds.
 */
package ralveRa;

import ralveRa.level.RalveRaLevel;
import ralveRa.level.RalveRaTestLevel;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;

import org.apogames.ApoComponentBufferedStrategy;
import org.apogames.ApoConstants;
import org.apogames.help.ApoFileFilter;
import org.apogames.image.ApoImageScale;
import org.apogames.sound.ApoSounds;

public abstract class RalveRaComponent extends ApoComponentBufferedStrategy {

	private static final long serialVersionUID = 1L;
	
	public static final String APPLET_LEVEL = "http://games.example/sliding/levels/";
	
	private JFileChooser fileChooser;
	
	private final ApoFileFilter fileFilter;
	
	/**
	 * Button function queued by setButtonFunction; think runs it on its next call and then clears
	 * it, with null meaning nothing is pending.
	 */
	private String curMouseFunction;
	
	/**
	 * True from a right-button press until any button is released; mouseDragged scrolls the view
	 * only while it is set.
	 */
	private boolean bRightMouse;
	
	/**
	 * Key codes of releases that think has not handled yet, kept index-aligned with charKeys; its
	 * monitor is the lock that both keyReleased and think take.
	 */
	private ArrayList<Integer> releasedKeys;
	
	private ArrayList<Character> charKeys;
	
	/**
	 * Set by mouseReleased and cleared by think, which then reports the release at the last
	 * moved-to position.
	 */
	private boolean bReleasedMouse;
	
	/**
	 * Pressed state per key code, 256 entries; the key listeners ignore codes outside 0 to 255,
	 * and init and clearKeys replace the whole array.
	 */
	private boolean[] keys;
	
	/**
	 * Top-left corner of the visible part of the level; mouseDragged keeps it between 0 and the
	 * level size minus the view size.
	 */
	private int curX;
	
	private int curY;
	
	/**
	 * Size of the view, taken from the component size in init.
	 */
	private int curWidth;
	
	private int curHeight;
	
	private int changeX;
	
	private int changeY;
	
	/**
	 * Size of the whole level; init sets it equal to the view size.
	 */
	private int levelWidth;
	
	private int levelHeight;
	
	/**
	 * Position of the previous right-button press or drag event, -1 until the first press.
	 */
	private int oldMouseX;
	
	/**
	 * Updated only by mouseMoved, which fires with no button held, so a release after a drag is
	 * reported where the mouse last moved freely.
	 */
	private int mouseX;
	
	private int oldMouseY;
	
	private int mouseY;
	
	private BufferedImage iBackground;
	
	private BufferedImage iPlayer;

	private BufferedImage iZombie;

	private BufferedImage iExplosion;

	private BufferedImage iBloodLeft;
	
	private BufferedImage iBloodRight;

	private BufferedImage iBloodMiddle;

	private BufferedImage iBloodMenu;

	private BufferedImage iBombTarget;

	private BufferedImage iBloodAbove;

	private BufferedImage iBlood;

	private BufferedImage iButtonQuit;

	private BufferedImage iButton;

	private BufferedImage iBloodHighscore;

	private BufferedImage iBloodTutorial;

	private BufferedImage iSparkle;

	private BufferedImage iButtonChoose;

	private BufferedImage iBloodArrow;

	private BufferedImage iButtonSound;

	private RalveRaImage images;
	
	private boolean bFPS;
	
	private int time;
	
	private RalveRaLevel level;
	
	private RalveRaTestLevel testLevel;

	private int difficulty;
	
	private ApoSounds sounds;
	
	private boolean bSound;
	
	private boolean bWin;
	
	/**
	 * The level-file filter is created once here and shared by the chooser and levelSave.
	 */
	public RalveRaComponent() {
		super(true, true, RalveRaConstants.WAIT_TIME_THINK, RalveRaConstants.WAIT_TIME_RENDER);
		
		this.fileFilter = new ApoFileFilter("zom");
	}
	
	/**
	 * Can run more than once: each image, the level, the test level and the sounds are created
	 * only while still null, so a repeat call reuses them, but the view, difficulty and key state
	 * are reset and the level goes back to 0 each time.
	 */
	public void init() {
		// The chooser is created only outside applet mode, and it starts in a levels folder under
		// the working directory.
		if (!ApoConstants.B_APPLET) {
			if (this.fileChooser == null) {
				this.fileChooser = new JFileChooser();
				this.fileChooser.setCurrentDirectory(new File(System.getProperty("user.dir") + File.separator + "levels"));
				this.fileChooser.setFileFilter(this.fileFilter);
			}
		}
		this.curMouseFunction = null;
		this.curX = 0;
		this.curY = 0;
		this.curWidth = super.getWidth();
		this.curHeight = super.getHeight();
		this.oldMouseX = -1;
		this.oldMouseY = -1;
		this.levelWidth = this.curWidth;
		this.levelHeight = this.curHeight;
		
		ApoImageScale scale = new ApoImageScale("");
		
		this.difficulty = 0;
		
		if (this.images == null) 
			this.images = new RalveRaImage();
		if (this.iBackground == null)
			this.iBackground = this.images.getImage("images/background.png", false);
		if (this.iPlayer == null)
			this.iPlayer = this.images.getImage("images/player.png", false);
		if (this.iZombie == null)
			this.iZombie = this.images.getImage("images/zombie.png", false);
		// Scaled right after loading inside the null check, so a later init never scales it a
		// second time.
		if (this.iExplosion == null) {
			this.iExplosion = this.images.getImage("images/explosion.png", false);
			this.iExplosion = scale.getDoubleScaledImage(this.iExplosion);
		}
		if (this.iBloodLeft == null)
			this.iBloodLeft = this.images.getImage("images/blood_left.png", false);
		if (this.iBloodRight == null)
			this.iBloodRight = this.images.getImage("images/blood_right.png", false);
		if (this.iBloodMiddle == null)
			this.iBloodMiddle = this.images.getImage("images/blood_middle.png", false);
		if (this.iBloodAbove == null)
			this.iBloodAbove = this.images.getImage("images/blood_above.png", false);
		if (this.iBloodMenu == null)
			this.iBloodMenu = this.images.getImage("images/blood_menu.png", false);
		if (this.iBloodTutorial == null)
			this.iBloodTutorial = this.images.getImage("images/blood_tutorial.png", false);
		if (this.iBloodHighscore == null)
			this.iBloodHighscore = this.images.getImage("images/blood_highscore.png", false);
		if (this.iBloodArrow == null)
			this.iBloodArrow = this.images.getImage("images/blood_arrow.png", false);
		if (this.iSparkle == null)
			this.iSparkle = this.images.getImage("images/sparkle.png", false);
		if (this.iBlood == null) {
			this.iBlood = this.images.getImage("images/blood.png", false);
			this.iBlood = scale.getDoubleScaledImage(this.iBlood);
		}
		if (this.iBombTarget == null)
			this.iBombTarget = this.images.getImage("images/bomb_target.png", false);
		if (this.iButton == null)
			this.iButton = this.images.getImage("images/button.png", false);
		if (this.iButtonQuit == null)
			this.iButtonQuit = this.images.getImage("images/button_exit.png", false);
		if (this.iButtonChoose == null)
			this.iButtonChoose = this.images.getImage("images/button_choose.png", false);
		if (this.iButtonSound == null)
			this.iButtonSound = this.images.getImage("images/button_sound.png", false);
		
		// The test level wraps the level object, so the level must exist first, and makeNewLevel
		// below needs the test level.
		if (this.level == null) {
			this.level = new RalveRaLevel(this);
		}
		if (this.testLevel == null) {
			this.testLevel = new RalveRaTestLevel(this.level);
		}
		this.makeNewLevel();
		
		// A failure while loading samples is only printed, and init carries on.
		if (this.sounds == null) {
			try {
				this.sounds = new ApoSounds();
				this.sounds.loadSound(RalveRaConstants.SAMPLE_EXPLOSION, "/sounds/explode.wav");
				this.sounds.loadSound(RalveRaConstants.SAMPLE_KISS, "/sounds/kiss.wav");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Fresh collections drop any input that is still pending; releasedKeys and charKeys are
		// replaced together so they stay aligned.
		this.keys = new boolean[256];
		this.releasedKeys = new ArrayList<Integer>();
		this.charKeys = new ArrayList<Character>();
	}

	public boolean isBSound() {
		return bSound;
	}

	public void setBSound(boolean sound) {
		this.bSound = sound;
	}

	/**
	 * true while the running game has ended and its game-over screen shows.
	 */
	public boolean isBWin() {
		return bWin;
	}

	public void setBWin(boolean bWin) {
		this.bWin = bWin;
	}

	public ApoSounds getSounds() {
		return sounds;
	}
	
	/**
	 * Plays only while sound is switched on; the name must match a key passed to loadSound in
	 * init.
	 */
	public void playSound(String song) {
		if (this.isBSound()) {
			this.sounds.playSound(song);
		}
	}

	public int getDifficulty() {
		return difficulty;
	}

	/**
	 * Wraps around instead of clamping: with EASY 0 and HARD 1, setDifficulty(2) gives 0 and
	 * setDifficulty(-1) gives 1, so adding or subtracting 1 cycles between the two.
	 */
	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
		if (this.difficulty > RalveRaConstants.DIFFICULTY_HARD) {
			this.difficulty = RalveRaConstants.DIFFICULTY_EASY;
		} else if (this.difficulty < RalveRaConstants.DIFFICULTY_EASY) {
			this.difficulty = RalveRaConstants.DIFFICULTY_HARD;
		}
	}

	public void makeNewLevel() {
		this.testLevel.setLevel(0);
	}
	
	public void setNewLevel(int level) {
		this.testLevel.setLevel(level);
	}
	
	/**
	 * Returns the facing in degrees from the held arrow keys, with 0 right, 90 down, 180 left and
	 * 270 up, since screen y grows downward. Up wins over down and left wins over right when both
	 * are held; up plus left gives 225, down plus right gives 45, and no arrow key gives -1.
	 */
	public int getLineOfSight() {
		if (this.getKeys()[KeyEvent.VK_UP]) {
			if (this.getKeys()[KeyEvent.VK_LEFT]) {
				return 270 - 45;
			} else if (this.getKeys()[KeyEvent.VK_RIGHT]) {
				return 270 + 45;
			} else {
				return 270;
			}
		} else if (this.getKeys()[KeyEvent.VK_DOWN]) {
			if (this.getKeys()[KeyEvent.VK_LEFT]) {
				return 90 + 45;
			} else if (this.getKeys()[KeyEvent.VK_RIGHT]) {
				return 90 - 45;
			} else {
				return 90;
			}
		} else {
			if (this.getKeys()[KeyEvent.VK_LEFT]) {
				return 180;
			} else if (this.getKeys()[KeyEvent.VK_RIGHT]) {
				return 0;
			}
		}
		
		return -1;
	}

	/**
	 * With a null argument the user picks a file, and a result of 0, which is
	 * JFileChooser.APPROVE_OPTION, loads it; a given path skips the dialog because result stays 0.
	 */
	public boolean levelLoad(String level) {
		int result = 0;
		if (level == null) result = this.fileChooser.showOpenDialog(this);
		if (result == 0) {
			String path = "";
			if (level != null) {
				path = level;
			} else {
				path = this.fileChooser.getSelectedFile().getPath();
			}
			this.loadLevel(path);
		}
		return false;
	}
	
	/**
	 * A chosen name of /maps/level.txt becomes /maps/level followed by fileFilter.getLevelName()
	 * before saveLevel receives it.
	 */
	public boolean levelSave() {
		int result = this.fileChooser.showSaveDialog(this);
		if (result == 0) {
			String path = this.fileChooser.getSelectedFile().getPath();
			// strip an extension of the file name only, not dots in directory names
			int dotIndex = path.lastIndexOf('.');
			if (dotIndex != -1 && dotIndex > path.lastIndexOf(File.separatorChar)) {
				path = path.substring(0, dotIndex);
			}
			path += fileFilter.getLevelName();
			
			this.saveLevel(path);
		}
		return false;
	}

	public abstract void saveLevel(String path);
	
	public abstract void loadLevel(String path);
	
	/**
	 * Every release goes into releasedKeys and charKeys in the same order, even codes outside the
	 * key array. think pairs the two lists by index and holds the lock of releasedKeys while it
	 * drains them, so a release from another thread never splits a pair.
	 */
	public void keyReleased(KeyEvent e) {
		super.keyReleased(e);
		
		int code = e.getKeyCode();
		synchronized (this.releasedKeys) {
			this.releasedKeys.add(code);
			
			if (code >= 0 && code < this.keys.length) {
				this.keys[code] = false;
			}
			
			this.charKeys.add(e.getKeyChar());
		}
	}
	
	/**
	 * Only records the press; codes of 256 or more leave no pressed state.
	 */
	public void keyPressed(KeyEvent e) {
		super.keyPressed(e);
		
		int code = e.getKeyCode();
		if (code >= 0 && code < this.keys.length) {
			this.keys[code] = true;
		}
	}
	
	public RalveRaLevel getLevel() {
		return level;
	}

	public boolean isBFPS() {
		return bFPS;
	}

	public void setBFPS(boolean bfps) {
		this.bFPS = bfps;
	}

	public int getChangeX() {
		return changeX;
	}

	public void setChangeX(int changeX) {
		this.changeX = changeX;
	}

	public int getChangeY() {
		return changeY;
	}

	public void setChangeY(int changeY) {
		this.changeY = changeY;
	}

	public int getMouseX() {
		return this.mouseX;
	}

	public int getMouseY() {
		return this.mouseY;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public ArrayList<Integer> getReleasedKeys() {
		return releasedKeys;
	}

	public boolean[] getKeys() {
		return keys;
	}

	/**
	 * Has no range check, unlike the listeners, so key must be below 256.
	 */
	public void setKeys(int key, boolean bKey) {
		this.keys[key] = bKey;
	}

	/**
	 * Replaces the array rather than clearing it, so an array obtained earlier from getKeys keeps
	 * its old values.
	 */
	public void clearKeys() {
		this.keys = new boolean[256];
	}
	
	public BufferedImage getIBloodArrow() {
		return iBloodArrow;
	}

	public BufferedImage getIButtonChoose() {
		return iButtonChoose;
	}

	public BufferedImage getIButtonSound() {
		return iButtonSound;
	}

	public BufferedImage getISparkle() {
		return iSparkle;
	}

	public BufferedImage getIButtonQuit() {
		return iButtonQuit;
	}

	public BufferedImage getIButton() {
		return iButton;
	}

	public BufferedImage getIBloodHighscore() {
		return iBloodHighscore;
	}

	public BufferedImage getIBloodTutorial() {
		return iBloodTutorial;
	}

	public BufferedImage getIBlood() {
		return iBlood;
	}

	public BufferedImage getIBombTarget() {
		return iBombTarget;
	}

	public BufferedImage getIBloodMenu() {
		return iBloodMenu;
	}

	public BufferedImage getIBloodAbove() {
		return iBloodAbove;
	}

	public BufferedImage getIBloodMiddle() {
		return iBloodMiddle;
	}

	public BufferedImage getIBloodLeft() {
		return iBloodLeft;
	}

	public BufferedImage getIBloodRight() {
		return iBloodRight;
	}

	public BufferedImage getIExplosion() {
		return iExplosion;
	}

	/**
	 * Hard difficulty swaps the sprites: getIPlayer returns the zombie image and getIZombie
	 * returns the player image, and any other value acts like easy.
	 */
	public BufferedImage getIPlayer() {
		if (this.getDifficulty() == RalveRaConstants.DIFFICULTY_EASY) {
			return iPlayer;
		} else if (this.getDifficulty() == RalveRaConstants.DIFFICULTY_HARD) {
			return iZombie;
		}
		return iPlayer;
	}
	
	public BufferedImage getIZombie() {
		if (this.getDifficulty() == RalveRaConstants.DIFFICULTY_HARD) {
			return iPlayer;
		} else if (this.getDifficulty() == RalveRaConstants.DIFFICULTY_EASY) {
			return iZombie;
		}
		return iZombie;
	}
	
	public BufferedImage getIBackground() {
		return iBackground;
	}

	public void setIBackground(BufferedImage iBackground) {
		this.iBackground = iBackground;
	}

	public RalveRaImage getImages() {
		return images;
	}

	public void setImages(RalveRaImage images) {
		this.images = images;
	}
	
	public void setButtonFunction(String function) {
		this.curMouseFunction = function;
	}
	
	public abstract void mouseButtonReleased(int x, int y);

	public abstract void mouseButtonFunction(String function);

	public abstract void keyButtonReleased(int key, char keyChar);
	
	/**
	 * Handles one kind of input per call, in this order: a queued button function, which also
	 * drops a pending mouse release; otherwise every released key in order; otherwise one mouse
	 * release. Keys are drained while holding the releasedKeys lock so keyReleased waits, and each
	 * entry is removed only after keyButtonReleased returns.
	 */
	public void think(int delta) {
		if (this.curMouseFunction != null) {
			this.mouseButtonFunction(this.curMouseFunction);
			this.curMouseFunction = null;
			this.bReleasedMouse = false;
		} else {
			if ((this.getReleasedKeys() != null) && (this.getReleasedKeys().size() > 0)) {
				synchronized (this.releasedKeys) {
					// An exception from a hook ends draining for this call; the remaining entries,
					// including the one that threw, stay for the next call.
					try {
						while (this.getReleasedKeys().size() > 0) {
							this.keyButtonReleased(this.getReleasedKeys().get(0), this.charKeys.get(0));
							this.getReleasedKeys().remove(0);
							this.charKeys.remove(0);
						}
					} catch (Exception e) {}
				}
			} else if (this.bReleasedMouse) {
				this.bReleasedMouse = false;
				this.mouseButtonReleased(this.mouseX, this.mouseY);
			}
		}
	}
	
	/**
	 * Any button release ends right-drag scrolling and queues a release for think.
	 */
	public void mouseReleased(MouseEvent e) {
		super.mouseReleased(e);
		
		this.bReleasedMouse = true;
		this.bRightMouse = false;
	}

	public void mouseMoved(MouseEvent e) {
		this.mouseX = e.getX();
		this.mouseY = e.getY();
		
		super.mouseMoved(e);
	}
	
	/**
	 * Right-button presses start scrolling and are not passed to the superclass; other buttons go
	 * to it.
	 */
	public void mousePressed(MouseEvent e) {
		if (e.getButton() == MouseEvent.BUTTON3) {
			this.bRightMouse = true;
			this.oldMouseX = e.getX();
			this.oldMouseY = e.getY();
		} else {
			super.mousePressed(e);
		}
	}

	/**
	 * The delta is old minus new, so dragging 20 pixels left raises curX by 20. With a level width
	 * of 1000, a view of 640 and curX at 350, curX becomes 370, and 370 + 640 reaches 1000, so it
	 * is clamped to 360. Each axis scrolls only when the level is larger than the view, and it
	 * renders at once only when the superclass is not already repainting.
	 */
	public void mouseDragged(MouseEvent e) {
		if (this.bRightMouse) {
			int changeX = this.oldMouseX - e.getX();
			int changeY = this.oldMouseY - e.getY();
			this.oldMouseX = e.getX();
			this.oldMouseY = e.getY();
			if (this.curWidth < this.levelWidth) {
				this.curX += changeX;
				if (this.curX + this.curWidth >= this.levelWidth) this.curX = this.levelWidth - this.curWidth;
				if (this.curX < 0) this.curX = 0;
				if (!super.isBRepaint()) {
					super.render();
				}
			}
			if (this.curHeight < this.levelHeight) {
				this.curY += changeY;
				if (this.curY + this.curHeight >= this.levelHeight) this.curY = this.levelHeight - this.curHeight;
				if (this.curY < 0) this.curY = 0;
				if (!super.isBRepaint()) {
					super.render();
				}
			}
		}
	}
	
}
