/*
 * Plays the whole app through Main's screens with synthetic touches and checks which host requests
 * each flow makes. The Request host is a dynamic proxy that records every call as its name plus
 * arguments and answers every int query with START_COINS. Tests touch points in world coordinates,
 * which touch converts to screen pixels, then render enough frames for screen transitions to
 * finish before reading main.getScreen().
 */
package com.evlavel.hunting.android.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.evlavel.hunting.android.game.Headless;
import com.evlavel.hunting.android.game.asset.Assets;
import com.evlavel.hunting.android.game.interfacedialog.Request;
import com.evlavel.hunting.android.game.object.GameButton;
import com.evlavel.hunting.android.game.object.Turkey;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ScreensTest {

	/**
	 * Coin count the proxy host returns for every int query, so each test starts with 30 coins.
	 */
	static final int START_COINS = 30;
	/**
	 * Synchronized so that calls recorded off the test's own thread, such as the delayed
	 * showInterstitial, are added safely.
	 */
	final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
	Main main;

	@Before
	public void setUp() {
		Headless.start();
		// Records each call as the method name plus Arrays.toString of its arguments, e.g.
		// "hideAdmob[true]", and returns START_COINS for int methods and null for the rest.
		Request host = (Request) Proxy.newProxyInstance(Request.class.getClassLoader(), new Class<?>[] {Request.class},
				(proxy, method, args) -> {
					calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
					return method.getReturnType() == int.class ? START_COINS : null;
				});
		main = new Main(host);
		main.create();
		// Drops the calls made while creating Main, so each test sees only the calls its own
		// actions cause.
		calls.clear();
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			main.render();
		}
	}

	/** A touch at a point of the 800x480 world, in the screen's pixels. */
	void touch(float x, float y) {
		// Sends a touchDown and touchUp pair as one tap, with x shifted by 400 and y flipped from
		// 239: world (0, 0) becomes pixel (400, 239) and (130, -170) becomes (530, 409).
		InputProcessor screen = (InputProcessor) main.getScreen();
		screen.touchDown((int) x + 400, 239 - (int) y, 0, 0);
		screen.touchUp((int) x + 400, 239 - (int) y, 0, 0);
	}

	/**
	 * Taps a menu entry, waits LEAVE_FRAMES for the menu to leave, and expects the next screen to
	 * be a GameScreen.
	 */
	GameScreen startRun(float x, float y) {
		touch(x, y);
		frames(MainMenuScreen.LEAVE_FRAMES);
		return (GameScreen) main.getScreen();
	}

	/**
	 * A new run opens in the shop (see the retry test), and the tap at (130, -170) leaves it for
	 * the RUN state.
	 */
	void play(GameScreen game) {
		touch(130, -170);
		frames(MainMenuScreen.LEAVE_FRAMES);
		assertEquals(GameScreen.RUN, game.state);
	}

	@Test
	public void levelChosenPlayedWonAndBackToTheMenu() throws Exception {
		// (100, 0) opens the level list, and (-120, 70) on it picks level 1.
		touch(100, 0);
		frames(MainMenuScreen.LEAVE_FRAMES);
		GameScreen game = startRun(-120, 70);
		assertEquals(1, game.level);
		play(game);
		while (!game.world.finished) {
			frames(1);
			for (Turkey turkey : game.world.turkeys.toArray(new Turkey[0])) {
				float x = turkey.position.x + 64, y = turkey.position.y + 64;
				// Only live turkeys whose aim point lies inside the 800x480 screen are tapped,
				// since touch can only reach pixels on screen.
				if (turkey.type != 7 && Math.abs(x) < 399 && Math.abs(y) < 239) {
					if (game.world.bulletButton.state == GameButton.RELOAD) {
						touch(0, -200);
					}
					touch(x, y);
				}
			}
		}
		frames(10);
		assertEquals(GameScreen.RESULT, game.state);
		// The host is told the start coins plus 2 per hit, e.g. 30 + 2 * 10 = 50 after ten hits.
		int coins = START_COINS + game.world.turkeyFired * 2;
		assertEquals(Arrays.asList("hideAdmob[true]", "hideAdmob[false]", "setCoinFromAndroid[" + coins + "]"), calls);
		assertEquals(2, Assets.pref.getInteger("level"));
		// The interstitial is asked for after a delay, so the test waits before counting it and
		// then checks that no thread named "Timer-" is left.
		Thread.sleep(1700);
		assertEquals(1, Collections.frequency(calls, "showInterstitial"));
		assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("Timer-")));

		// From the result screen, (-100, -90) goes back to the main menu, which still knows the
		// new coin count.
		touch(-100, -90);
		frames(MainMenuScreen.FINISH_FRAMES);
		assertSame(main.mainMenuScreen, main.getScreen());
		assertEquals(coins, main.getCoins());
	}

	@Test
	public void survivalEndsAfterThreeMissesAndIsRetried() {
		// (100, -100) on the main menu starts survival, level 0.
		GameScreen game = startRun(100, -100);
		assertEquals(0, game.level);
		play(game);
		while (!game.world.finished) {
			frames(1);
		}
		// One more frame lets the finished run show its result screen.
		frames(1);
		assertEquals(3, game.world.turkeyMissed);
		// (100, -60) on the result retries, which opens a new level 0 run in the shop.
		touch(100, -60);
		frames(MainMenuScreen.FINISH_FRAMES);
		GameScreen retry = (GameScreen) main.getScreen();
		assertEquals(0, retry.level);
		assertEquals(GameScreen.SHOP, retry.state);
	}

	@Test
	public void shopBuysWithAndWithoutCoins() {
		GameScreen game = startRun(100, -100);
		// One frame is rendered so the shop is drawn before it is touched.
		frames(1);
		// The bigger clip costs 10 of the 30 coins, giving 20 coins and 8 bullets.
		touch(0, 50);
		assertTrue(game.renderer.shop1);
		assertEquals(8, game.world.bulletNumber);
		// Special bullets cost the last 20 coins.
		touch(0, -50);
		assertTrue(game.world.specialBullet);
		assertEquals(0, main.getCoins());
		// With 0 coins the third item is refused: the host shows the lack-of-coin dialog, and
		// shop5 and the turkey coefficient stay as they were.
		touch(0, -170);
		assertFalse(game.renderer.shop5);
		assertEquals(1, Turkey.coefficient, 0);
		assertEquals(Arrays.asList("setCoinFromAndroid[20]", "showToastOnShop[bigger clip]", "setCoinFromAndroid[0]",
				"showToastOnShop[special bullets]", "showLackOfCoinDialog"), calls);
	}

	@Test
	public void optionsToggledAndSaved() {
		MainMenuScreen menu = main.mainMenuScreen;
		// (100, -200) opens the options; then (-70, 0) turns music off, (50, 0) turns sound off,
		// and (170, 0) turns both back on.
		touch(100, -200);
		frames(MainMenuScreen.LEAVE_FRAMES);
		assertEquals(MainMenuScreen.OPTIONS, menu.state);
		touch(-70, 0);
		assertFalse(Assets.pref.getBoolean("music"));
		touch(50, 0);
		assertFalse(Assets.pref.getBoolean("sound"));
		touch(170, 0);
		assertTrue(Assets.pref.getBoolean("music") && Assets.pref.getBoolean("sound"));
		// Saving writes the coin count to the preferences and sends it to the host once.
		touch(200, -150);
		assertEquals(START_COINS, Assets.pref.getInteger("coin"));
		assertEquals(Arrays.asList("setCoinFromAndroid[" + START_COINS + "]"), calls);
		frames(MainMenuScreen.FINISH_FRAMES);
		assertEquals(MainMenuScreen.MENU, menu.state);
		// After FINISH_FRAMES the menu is back and its save flag is cleared.
		assertFalse(menu.renderer.save);
	}

	@Test
	public void menuIconsBackKeyLockedLevelsAndEmptyPlaces() {
		// The first four icons ask for share, download, info and score sending in that order; the
		// taps at (-20, -200) and (-300, 100) hit nothing and make no call.
		touch(-350, -200);
		touch(-260, -200);
		touch(-170, -200);
		touch(-80, -200);
		touch(-20, -200);
		touch(-300, 100);
		// The back key only asks for the exit dialog and leaves the menu state as it is.
		main.mainMenuScreen.keyDown(Keys.BACK);
		assertEquals(Arrays.asList("onShare", "onDownload", "onInfor", "sendScore", "showExitDialog"), calls);
		assertEquals(MainMenuScreen.MENU, main.mainMenuScreen.state);

		touch(100, 0);
		frames(MainMenuScreen.LEAVE_FRAMES);
		// (0, 70) is a level not yet unlocked, so the level list stays open.
		touch(0, 70);
		frames(MainMenuScreen.LEAVE_FRAMES);
		assertEquals(MainMenuScreen.LEVELS, main.mainMenuScreen.state);
	}
}
