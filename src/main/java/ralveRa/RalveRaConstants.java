/*
 * Holds the game's shared constants: window size and loop timings, health and speed rates per
 * difficulty, level and direction codes, bonus tables, per-screen button masks, sound keys, and
 * the tutorial and story texts. Several arrays are parallel and must keep matching lengths.
 */
package ralveRa;

import java.awt.Color;
import java.awt.Font;

public class RalveRaConstants {

	public static final int SIZE = 2;
	
	/**
	 * Shown in the window title by RalveRaMain.
	 */
	public static final double VERSION = 0.95;
	
	public static final int FPS = 60;
		
	/**
	 * Passed together with WAIT_TIME_RENDER to the superclass constructor in RalveRaComponent.
	 */
	public static final int WAIT_TIME_THINK = 10;

	public static final int WAIT_TIME_RENDER = 16;
		
	/**
	 * Used by RalveRaApplet and RalveRaMain to size the game component.
	 */
	public static final int GAME_WIDTH = 640;

	public static final int GAME_HEIGHT = 480;
	
	public static final int TILE_SIZE = 32;
	
	public static final float INCREASE_PLAYERHEALTH = 0.001f;
	
	/**
	 * The hard rate is twice the easy one for the player and 2.4 times the easy one for the house.
	 */
	public static final float DECREASE_PLAYERHEALTH_EASY = 0.005f;
	
	public static final float DECREASE_PLAYERHEALTH_HARD = 0.010f;
	
	public static final float DECREASE_HOUSEHEALTH_EASY = 0.005f;
	
	public static final float DECREASE_HOUSEHEALTH_HARD = 0.012f;
	
	public static final float PLAYER_VEC = 0.15f;
	
	/**
	 * RalveRaComponent.setDifficulty wraps values outside these two, and its getIPlayer and
	 * getIZombie swap the sprites on HARD.
	 */
	public static final int DIFFICULTY_EASY = 0;
	
	public static final int DIFFICULTY_HARD = 1;
	
	/**
	 * Two labels, matching the two difficulty values 0 and 1.
	 */
	public static final String[] DIFFICULTY_STRING = new String[] {
		"Man", 
		"Woman"
	};
	
	public static final int SHOUT_RANGE = 70;

	/**
	 * Hard is faster than easy.
	 */
	public static final int SPEED_ZOMBIE_EASY = 85;
	
	public static final int SPEED_ZOMBIE_HARD = 90;
	
	public static final int MAX_HOUSE_HEALTH = 10000;
	
	public static final int MAX_PLAYER_HEALTH = 100;
		
	/**
	 * Direction codes 0 to 3, separate from the degree angles returned by getLineOfSight.
	 */
	public static final int DOWN = 0;
	
	public static final int LEFT = 1;
	
	public static final int RIGHT = 2;
	
	public static final int UP = 3;

	/**
	 * Every font uses the logical Dialog family, which each Java runtime provides.
	 */
	public static final Font FONT_STATISTICS = new Font("Dialog", Font.BOLD, 15);
	
	public static final Font FONT_ANALYSIS = new Font("Dialog", Font.BOLD, 25);

	public static final Font FONT_FPS = new Font("Dialog", Font.PLAIN, 10);
	
	public static final Font FONT_SAY = new Font("Dialog", Font.PLAIN, 13);
	
	public static final Font FONT_TUTORIAL = new Font("Dialog", Font.PLAIN, 18);
	
	public static final Color COLOR_GOAL = new Color(0, 34, 89);

	/**
	 * Level goal codes 0 to 3.
	 */
	public static final int LEVEL_SURVIVE = 0;

	public static final int LEVEL_TIME_SURVIVE_HOUSE = 1;

	public static final int LEVEL_TIME_SURVIVE_PLAYER = 2;
	
	public static final int LEVEL_PLAYER_SURVIVE_KILL = 3;
			
	// so viele Zombies für das entsprechende Gefahrenlevel
	public static final int[] PANIC_LEVEL_ZOMBIES = new int[] {
		17, 25, 40, 70, 100, 150, 200, 250, 300, 375
	};

	/**
	 * Ten ascending entries, the same length as PANIC_LEVEL_ZOMBIES, so one index reads both.
	 */
	public static final int[] PANIC_LEVEL_KILLS = new int[] {
		20, 150, 300, 500, 750, 1000, 1600, 2500, 4000, 10000
	};

	public static final int[] BOMB_ADD = new int[] {
		3, 5, 7, 9
	};
	
	public static final int BONUS_TIME = 2500;
	
	/**
	 * Five ascending counts, parallel to BONUS_POINTS and BONUS_STRING, which also have five
	 * entries each; one index gives the matching count, points and name.
	 */
	public static final int[] BONUS_KILL = new int[] {
		5, 13, 20, 25, 31
	};
	
	public static final int[] BONUS_POINTS = new int[] {
		100, 125, 150, 200, 250
	};
	
	public static final String[] BONUS_STRING = new String[] {
		"Butchery", "Slaughter", "Carnage", "Massacre", "Annihilation"
	};
	
	/**
	 * Each BUTTON_ mask has 20 flags, one per button index; its static block sets the listed
	 * indices true and all others stay false, so button indices must stay below 20.
	 */
	public static final boolean[] BUTTON_SURVIVE = new boolean[20];
	static {
		BUTTON_SURVIVE[10] = true;
		BUTTON_SURVIVE[11] = true;
		BUTTON_SURVIVE[19] = true;
	}
	
	/**
	 * Index 19 is also set in BUTTON_SURVIVE and BUTTON_TUTORIAL, and index 14 in BUTTON_HIGHSCORE
	 * and BUTTON_OPTIONS, so one button index can be enabled in several masks.
	 */
	public static final boolean[] BUTTON_STORY = new boolean[20];
	static {
		BUTTON_STORY[13] = true;
		BUTTON_STORY[14] = true;
		BUTTON_STORY[19] = true;
	}
	
	public static final boolean[] BUTTON_HIGHSCORE = new boolean[20];
	static {
		BUTTON_HIGHSCORE[14] = true;
		BUTTON_HIGHSCORE[15] = true;
		BUTTON_HIGHSCORE[16] = true;
	}
	
	public static final boolean[] BUTTON_MENU = new boolean[20];
	static {
		// Sets the six indices 0 to 5.
		BUTTON_MENU[0] = true;
		BUTTON_MENU[1] = true;
		BUTTON_MENU[2] = true;
		BUTTON_MENU[3] = true;
		BUTTON_MENU[4] = true;
		BUTTON_MENU[5] = true;
	}
	
	public static final boolean[] BUTTON_TUTORIAL = new boolean[20];
	static {
		BUTTON_TUTORIAL[19] = true;
	}
	
	public static final boolean[] BUTTON_OPTIONS = new boolean[20];
	static {
		BUTTON_OPTIONS[6] = true;
		BUTTON_OPTIONS[7] = true;
		BUTTON_OPTIONS[8] = true;
		BUTTON_OPTIONS[9] = true;
		BUTTON_OPTIONS[14] = true;
	}
	
	public static final boolean[] BUTTON_NAME = new boolean[20];
	static {
		BUTTON_NAME[10] = true;
	}
	
	public static final String HIGHSCORE_TXT = "http://games.example/womeninvasion/highscore.txt";
	public static final String HIGHSCORE_PHP = "http://games.example/womeninvasion/highscore.php";
	
	/**
	 * The keys under which RalveRaComponent.init loads the samples. playSound must be given the
	 * same strings.
	 */
	public static final String SAMPLE_EXPLOSION = "explosion";
	public static final String SAMPLE_KISS = "kiss";
	
	/**
	 * Six entries.
	 */
	public static final String[] TUTORIAL_SPEECH = new String[] {
		"In ApoWomanInvasion, you are the last man on earth and the women are coming out of the woodwork to get you and your house.",
		"Without any weapons, the best you can do is use yourself as bait to lead the women under falling bombs. You control the man by pressing the arrow keys. Try it out now and go to the x.",
		"The bomb targets appear at random and you get bonuses for killing women in bulk. The trick is getting out from under the targets yourself before the bomb hits.",
		"If the women get too close to you, they will grab you and prevent you from moving. You have to press spacebar in order to get out of their hold.",
		"This can, of course, cause your untimely demise if you are under a bomb. Try it out now and kill the womens.",
		"Thats all. If you die or your house is destroyed, the game ends. Have fun."
	};
	
	/**
	 * Four entries, with the same count and order as LEVELS_DESCRIPTION_WOMAN, so one index gives
	 * the matching text for either difficulty.
	 */
	public static final String[] LEVELS_DESCRIPTION_MAN = new String[] {
			"You wake up on the buttom of your favourite bar. It was a very long night yestday and all you know is that you have some GREAT time with your friends. But now nobody is here. You look at the bar and you see ... nothing. You go outside and see and hear ... nothing. Only the noise of the trees. You think 'Ok, I will go home'. But then you see one woman running to you. You say 'Hi nice girl ... please go away and I don't have money and time ...'. Then another woman arrive ... What can you do? RUNNNNN and think. Survive xxx minutes. That should be enough to think about a plan what to do.",
			"Now you are angry, REALLY angry. 'WTF!!! What these women want from me? I've done nothing. I'm only a man. Ok, I'm a really SEXY man ... but the last years my success rate in women wasn't as high ... I don't smell or? No time to think about it. I have to go home. Thats the last save place in the world. But at first I have to show that women who is the man in the forest. Every girl who hinders me must be eradicated.' So eliminated xxx women and survive to get to your home.",
			"Now you are a lucky guy. You see your home sweet home ... but where is the key? Damn you have to think about it. xxx minutes should be enough. So survive xxx minutes.",
			"Home sweet home. But what now? Will there be a happy end? Or a sexist end? Write an email to info@games.example and when your finish or story is good it will stand here. THE END! Now you can play the survive mode and get the highest highscore. Thanks for playing the story mode. =)",
	};
	
	public static final String[] LEVELS_DESCRIPTION_WOMAN = new String[] {
			"You wake up in the morning. The sky is blue and hear the birds sing a song for you. You know what to do now. You go downstairs and then you see the heaven on earth. A big piece of chocolate. Of yourse you eat it ... but then you get a strange feeling in your stomach. That must be the guilty conscience. What to do now? You have to go jogging. So you jog 15 minutes and suddenly in the dark forest a man is running to you. And then another man ...  What can you do? RUNNNNN and think. Survive xxx minutes. That should be enough to think about a plan what to do.",
			"Now you are angry, REALLY angry. 'WTF!!! What these men want from me? I've done nothing. I'm only a woman. Ok, I'm not so sexy and a little bit to fat ... but in the last years my success rate in men was high ... No time to think about it. I have to jog home. Thats the last save place in the world. But at first I have to show that men who is the woman in the forest. Every boy who hinders me must be eradicated.' So eliminated xxx men and survive to get to your home.",
			"Now you are a lucky girl. You see your home sweet home ... but where is the key? Damn your handbag is SOOO big You have to search it. xxx minutes should be enough. So survive xxx minutes.",
			"Home sweet home. But what now? Will there be a happy end? Or a sexist end? Write an email to info@games.example and when your end or story is good it will stand here. THE END! Now you can play the survive mode and get the highest highscore. Thanks for playing the story mode. =)",
	};
	
}
