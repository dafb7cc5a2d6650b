/*
 * Plays the game through GameDriver the way a player would, with keys, button clicks and think(ms)
 * steps. Before it starts a game, each test points user.home at its own temporary folder, so a
 * second startGame in the same test works from that same folder. Tests place bombs and women by
 * hand through bombWithWomen and then check points, bonus tiers, story level types, the visible
 * buttons and the saved statistics.
 */
package ralveRa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static ralveRa.GameDriver.clickButton;
import static ralveRa.GameDriver.enterName;
import static ralveRa.GameDriver.key;
import static ralveRa.GameDriver.render;
import static ralveRa.GameDriver.startGame;
import static ralveRa.GameDriver.visibleButtons;

import java.awt.event.KeyEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ralveRa.entity.RalveRaExplosion;
import ralveRa.entity.RalveRaPlayer;
import ralveRa.entity.RalveRaZombie;
import ralveRa.game.RalveRaGame;
import ralveRa.game.RalveRaHighscoreShowEntity;
import ralveRa.level.RalveRaLevel;

/**
 * Survival, story and tutorial as a player plays them, the statistics across a new start, and
 * the rules of the running game.
 */
public class RalveRaLevelTest {

	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/**
	 * KeyEvent has no char constant for Escape; 27 is its ASCII code and is passed as the typed
	 * char next to VK_ESCAPE.
	 */
	private static final char ESCAPE = (char) 27;

	private RalveRaGame startSurvival() {
		// Set before startGame so that the game started here sees this test's folder.
		System.setProperty("user.home", this.home.getRoot().getPath());
		RalveRaGame game = startGame();
		enterName(game, "tom");
		// Button 3 followed by Enter leads into survival play; the first test confirms it by the
		// lone visible button 19.
		clickButton(game, 3);
		key(game, KeyEvent.VK_ENTER, '\n');
		// the bombs of the first step are taken away, so that only the tests' own go off
		game.getLevel().getExplosions().clear();
		return game;
	}

	/**
	 * Puts a bomb at (x, y) and count women, who stand still, on it.
	 */
	private RalveRaExplosion bombWithWomen(RalveRaLevel level, float x, float y, int count) {
		level.addBomb();
		// addBomb and addZombie both append, so the last element of each list is the one just
		// made.
		RalveRaExplosion bomb = level.getExplosions().get(level.getExplosions().size() - 1);
		bomb.setX(x);
		bomb.setY(y);
		// With count 0 only a bomb is placed, which the tests use to hit the player.
		for (int i = 0; i < count; i++) {
			level.addZombie();
			RalveRaPlayer woman = level.getZombies().get(level.getZombies().size() - 1);
			woman.setX(x);
			woman.setY(y);
			// Speed 0 keeps each woman on the blast point until the bomb goes off.
			woman.setSpeed(0);
		}
		return bomb;
	}

	@Test
	public void survivalPlaysToGameOverWithItsHighscoreEntryAndPlaysAgain() {
		RalveRaGame game = startSurvival();
		assertEquals("19", visibleButtons(game));
		RalveRaLevel level = game.getLevel();
		// Right is held during 300 steps of 10 ms, which is 3000 ms of play and gives the time
		// bound checked below.
		game.keyPressed(new KeyEvent(game, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
		for (int i = 0; i < 300; i++) {
			game.think(10);
		}
		assertTrue(level.getTime() >= 3000);
		assertTrue(level.getZombies().size() > 1);
		// The explosions list was emptied at the start, so after 3 s it holds exactly
		// BOMB_ADD[LEVEL_SURVIVE].
		assertEquals(RalveRaConstants.BOMB_ADD[RalveRaConstants.LEVEL_SURVIVE], level.getExplosions().size());
		level.addZombie();
		// The cast reaches getTimeLos and getLos, which the list's element type RalveRaPlayer does
		// not offer.
		RalveRaZombie woman = (RalveRaZombie) level.getZombies().get(level.getZombies().size() - 1);
		// She stands 30 to the right on the player's row, so the heading from the player to her is
		// 0 degrees.
		woman.setX(level.getPlayer().getX() + 30);
		woman.setY(level.getPlayer().getY());
		key(game, KeyEvent.VK_SPACE, ' ');
		// the scream turns her away from the player, along +x
		assertTrue(woman.getTimeLos() > 0);
		assertEquals(0, woman.getLos());
		render(game);

		// Escape ends the running game and shows the end screen with buttons 13, 14 and 19.
		key(game, KeyEvent.VK_ESCAPE, ESCAPE);
		assertTrue(game.isBWin());
		assertEquals("13 14 19", visibleButtons(game));
		RalveRaHighscoreShowEntity entry = game.getHighscoreShow().getLastEntity();
		assertEquals("tom", entry.getName());
		assertEquals(level.getCurTime(), entry.getTime());
		// getLastPosition counts from 1, so 1 is subtracted to index the entries list.
		assertTrue(game.getHighscoreShow().getEntites().get(game.getHighscoreShow().getLastPosition() - 1).isEqual(entry));
		render(game);

		clickButton(game, 13);
		assertFalse(game.isBWin());
		// a new game, which has run the click's step
		assertEquals(10, level.getTime());

		Object map = level.getMyLevel();
		key(game, KeyEvent.VK_R, 'r');
		// Only identity is checked: R must build a new map object.
		assertNotSame(map, level.getMyLevel());
		key(game, KeyEvent.VK_ESCAPE, ESCAPE);
		key(game, KeyEvent.VK_ESCAPE, ESCAPE);
		// The first Escape leaves the game and the second reaches the main menu with buttons 0 to
		// 5.
		assertEquals("0 1 2 3 4 5", visibleButtons(game));
	}

	@Test
	public void storyAdvancesThroughItsThreeLevelsAndRetriesAFailedOne() {
		System.setProperty("user.home", this.home.getRoot().getPath());
		RalveRaGame game = startGame();
		enterName(game, "tom");
		clickButton(game, 2);
		RalveRaLevel level = game.getLevel();
		assertEquals(RalveRaConstants.LEVEL_TIME_SURVIVE_PLAYER, level.getMyLevel().getStoryLevel().getLevelType());
		render(game);
		key(game, KeyEvent.VK_ENTER, '\n');

		// level 1 lost: a bomb on the player, then Enter retries it
		RalveRaPlayer player = level.getPlayer();
		bombWithWomen(level, player.getX(), player.getY(), 0);
		// One 6000 ms step is the length every test here uses to let a fresh bomb go off.
		game.think(6000);
		assertTrue(game.isBWin());
		render(game);
		key(game, KeyEvent.VK_ENTER, '\n');
		assertFalse(game.isBWin());
		assertEquals(RalveRaConstants.LEVEL_TIME_SURVIVE_PLAYER, level.getMyLevel().getStoryLevel().getLevelType());

		// level 1 won when its time has passed: level 2's description shows
		game.think(level.getMyLevel().getStoryLevel().getTime());
		assertFalse(game.isBWin());
		assertEquals(RalveRaConstants.LEVEL_PLAYER_SURVIVE_KILL, level.getMyLevel().getStoryLevel().getLevelType());
		assertEquals("13 14 19", visibleButtons(game));
		render(game);

		key(game, KeyEvent.VK_ENTER, '\n');
		// With a goal of 0 women, the next 10 ms step completes the kill level and level 3
		// follows.
		level.getMyLevel().getStoryLevel().setMaxZombies(0);
		game.think(10);
		assertEquals(RalveRaConstants.LEVEL_TIME_SURVIVE_HOUSE, level.getMyLevel().getStoryLevel().getLevelType());

		key(game, KeyEvent.VK_ENTER, '\n');
		// Level 3 is won by time as well; the Enter after it returns to the main menu.
		game.think(level.getMyLevel().getStoryLevel().getTime());
		render(game);
		key(game, KeyEvent.VK_ENTER, '\n');
		assertEquals("0 1 2 3 4 5", visibleButtons(game));
	}

	@Test
	public void tutorialStepOneEndsAtTheCrossAndStepFourWhenNoWomanIsLeft() {
		System.setProperty("user.home", this.home.getRoot().getPath());
		RalveRaGame game = startGame();
		enterName(game, "tom");
		clickButton(game, 1);
		RalveRaLevel level = game.getLevel();
		RalveRaPlayer player = level.getPlayer();
		float x = player.getX();
		float y = player.getY();
		// step 0: Enter shows the whole text, the next Enter goes on
		key(game, KeyEvent.VK_ENTER, '\n');
		key(game, KeyEvent.VK_ENTER, '\n');
		// step 1 does not go on by Enter, only at the cross
		for (int i = 0; i < 4; i++) {
			key(game, KeyEvent.VK_ENTER, '\n');
		}
		assertEquals(1, level.getZombies().size());
		render(game);
		// Worked: the player moves to x + 128, y - 64 from the start, the spot the step waits for.
		player.setX(x + 14 * 8 + 16);
		player.setY(y - 80 + 16);
		game.think(10);
		for (int i = 0; i < 4; i++) {
			key(game, KeyEvent.VK_ENTER, '\n');
		}
		// step 4: two bombs and ten women
		assertEquals(11, level.getZombies().size());
		assertEquals(2, level.getExplosions().size());
		key(game, KeyEvent.VK_ENTER, '\n');
		render(game);
		// Index 0 is skipped, so the first woman stays while the ten others gather with both bombs
		// 200 to the right, away from the player.
		for (int i = 1; i < level.getZombies().size(); i++) {
			level.getZombies().get(i).setX(x + 200);
			level.getZombies().get(i).setY(y);
			level.getZombies().get(i).setSpeed(0);
		}
		for (RalveRaExplosion bomb : level.getExplosions()) {
			bomb.setX(x + 200);
			bomb.setY(y);
		}
		game.think(6000);
		assertEquals(1, level.getZombies().size());
		assertFalse(game.isBWin());
		// step 5, then the menu
		key(game, KeyEvent.VK_ENTER, '\n');
		key(game, KeyEvent.VK_ENTER, '\n');
		assertEquals("0 1 2 3 4 5", visibleButtons(game));
	}

	@Test
	public void statisticsSurviveANewStart() {
		RalveRaGame game = startSurvival();
		RalveRaLevel level = game.getLevel();
		// Placed 200 to the right so that the blast kills all six and leaves the player unhurt.
		bombWithWomen(level, level.getPlayer().getX() + 200, level.getPlayer().getY(), 6);
		game.think(6000);
		// Escape ends the game, which is when the totals below must have been stored.
		key(game, KeyEvent.VK_ESCAPE, ESCAPE);
		assertEquals(6, level.getPoints());

		// The second game reads the same home folder and so sees the first game's totals.
		RalveRaLevel again = startGame().getLevel();
		assertEquals(1, again.getGamesPlayed());
		assertEquals(level.getCurTime(), again.getGamesTime());
		assertEquals(level.getCurTime(), again.getGamesTimeLongest());
		assertEquals(level.getPoints(), again.getGamesZombiesKilled());
		assertEquals(level.getPoints(), again.getGamesHighestZombieKilledInAGame());
		assertEquals(6, again.getGamesHighestZombieKilledWithBomb());
		assertEquals(level.getCurPoints(), again.getGamesPoints());
		assertEquals(level.getCurPoints(), again.getGamesHighestGameScore());
		// Six kills stay below the first testosterone level of 20.
		assertEquals(0, again.getGamesHighestTestosteronLevel());
	}

	@Test
	public void aBlastKillsTheWomenInItAndCountsTheHighestBonusTier() {
		RalveRaGame game = startSurvival();
		RalveRaLevel level = game.getLevel();
		RalveRaPlayer player = level.getPlayer();
		RalveRaExplosion bomb = bombWithWomen(level, player.getX() + 200, player.getY(), 20);
		// 4 more women lie 200 below the player, so 24 die in all; only the 20-kill blast reaches
		// a bonus tier, which is tier 2, counted once.
		bombWithWomen(level, player.getX(), player.getY() + 200, 4);
		game.think(6000);
		assertEquals(24, level.getPoints());
		assertEquals(20, bomb.getKills());
		assertEquals(RalveRaConstants.BONUS_POINTS[2], bomb.getKillsPoints());
		assertArrayEquals(new int[] {0, 0, 1, 0, 0}, level.getBonus());
		// Worked: curPoints is 24 kill points plus the single tier-2 bonus.
		assertEquals(24 + RalveRaConstants.BONUS_POINTS[2], level.getCurPoints());
		// 24 kills pass the first testosterone level (20) only
		assertEquals(1, level.getGamesLevel());
		assertFalse(game.isBWin());
		render(game);
	}

	@Test
	public void survivalSpawnsWomenOnlyBelowThePanicLimit() {
		RalveRaGame game = startSurvival();
		RalveRaLevel level = game.getLevel();
		RalveRaPlayer player = level.getPlayer();
		bombWithWomen(level, player.getX() + 200, player.getY(), RalveRaConstants.PANIC_LEVEL_ZOMBIES[0] - 1);
		// The bomb is removed at once so that these women stay alive while the spawn rule is
		// checked.
		level.getExplosions().clear();
		game.think(2500);
		// The first 2500 ms step adds exactly one woman; at that count the second step adds none.
		assertEquals(RalveRaConstants.PANIC_LEVEL_ZOMBIES[0] + 1, level.getZombies().size());
		level.getZombies().get(level.getZombies().size() - 1).setSpeed(0);
		game.think(2500);
		assertEquals(RalveRaConstants.PANIC_LEVEL_ZOMBIES[0] + 1, level.getZombies().size());
	}

	@Test
	public void theGameEndsOnceByTheHouseByKissesOrByABlastOnThePlayer() {
		RalveRaGame game = startSurvival();
		RalveRaLevel level = game.getLevel();
		level.setHouseHealth(0);
		game.think(10);
		assertTrue(game.isBWin());
		int entries = game.getHighscoreShow().getEntites().size();
		int time = level.getTime();
		// A second end after the game is over must not count another game, add a highscore entry
		// or advance the time.
		level.setEnd();
		game.think(10);
		assertEquals(1, level.getGamesPlayed());
		assertEquals(entries, game.getHighscoreShow().getEntites().size());
		assertEquals(time, level.getTime());

		clickButton(game, 13);
		RalveRaPlayer player = level.getPlayer();
		// With 0.01 health, a woman 15 to the right drops it to 0 or below within one 10 ms step
		// and ends the game.
		player.setHealth(0.01f);
		level.addZombie();
		RalveRaPlayer woman = level.getZombies().get(1);
		woman.setX(player.getX() + 15);
		woman.setY(player.getY());
		game.think(10);
		assertTrue(game.isBWin());
		assertTrue(player.getHealth() <= 0);

		clickButton(game, 13);
		player = level.getPlayer();
		bombWithWomen(level, player.getX(), player.getY(), 0);
		game.think(6000);
		assertTrue(game.isBWin());
		// Three games have ended (by the house, by kisses and by the blast), because the repeated
		// setEnd was not counted.
		assertEquals(3, level.getGamesPlayed());
	}

}
