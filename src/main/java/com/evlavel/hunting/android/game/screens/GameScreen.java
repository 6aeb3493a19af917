/*
 * Runs one level through a state machine that moves on once per render. SHOP sells upgrades for
 * this run, and LEAVE_SHOP plays the shop's exit and then starts World. RUN updates and draws the
 * hunt until World.finished, RESULT waits for a button, and LEAVE_RESULT plays the exit before
 * switching screens. touchDown only changes state and flags, while render makes the timed
 * transitions. Coins live in three places (world.coin, Main and the host's store), and setCoins
 * keeps them equal.
 */
package com.evlavel.hunting.android.game.screens;

import static com.evlavel.hunting.android.game.screens.MainMenuScreen.hit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.evlavel.hunting.android.game.asset.Assets;
import com.evlavel.hunting.android.game.object.Turkey;
import com.evlavel.hunting.android.game.setting.Setting;
import com.evlavel.hunting.android.game.world.World;
import com.evlavel.hunting.android.game.worldrender.WorldRenderer;

/**
 * One run of a level (0 is survival): the shop before it, the hunt, and the result. It draws with
 * the main menu's batch.
 */
public class GameScreen extends InputAdapter implements Screen {

	/**
	 * Values of state, in the order a run passes through them.
	 */
	static final int SHOP = 0, LEAVE_SHOP = 1, RUN = 2, RESULT = 3, LEAVE_RESULT = 4;
	/** Prices in coins of a bigger clip, special bullets and slower turkeys, each for one run. */
	public static final int CLIP_PRICE = 10, BULLET_PRICE = 20, SLOW_PRICE = 15;
	/**
	 * A value of next that leads to the main menu instead of a level.
	 */
	static final int MENU = -1;

	final Main main;
	final int level;
	final World world = new World();
	final SpriteBatch batch;
	final OrthographicCamera camera = new OrthographicCamera(800, 480);
	final WorldRenderer renderer;
	int state = SHOP;
	/** Where the result panel leads: a level, or MENU. */
	int next;

	public GameScreen(Main main, int level) {
		this.main = main;
		this.level = level;
		// Uses the same rule as World.start, so the shop already shows the right season: levels
		// 1..5 are autumn, all others winter.
		world.setMap(level <= 5 ? 0 : 1);
		// The batch is borrowed from the menu, so dispose leaves it alone.
		batch = main.mainMenuScreen.batch;
		renderer = new WorldRenderer(batch, world);
	}

	@Override
	public void show() {
		world.coin = main.getCoins();
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchKey(Keys.BACK, true);
		Setting.playMusic(Assets.music);
	}

	@Override
	public void render(float delta) {
		world.update(delta);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		renderer.renderForeGround();
		renderer.renderLeaf();
		switch (state) {
		case SHOP:
			// Coins bought from the host while the shop shows come through Main.
			world.coin = main.getCoins();
			renderer.renderOnShop();
			break;
		case LEAVE_SHOP:
			renderer.renderFinishShop();
			// The renderer counts the frames; after 20 the run starts with the shop's choices
			// already set, since World.start reads Turkey.coefficient.
			if (renderer.getIFinishShop() >= MainMenuScreen.LEAVE_FRAMES) {
				world.start(level);
				Main.requestHandle.hideAdmob(true);
				state = RUN;
			}
			break;
		case RUN:
			renderer.renderTurkey();
			renderer.renderFeather();
			renderer.renderPoof();
			renderer.renderScore();
			renderer.renderBuckshot();
			renderer.renderFlash();
			renderer.renderInGameButton();
			renderer.renderLife();
			if (world.finished) {
				// hide resets the turkey speed and brings the banner back right away, not only
				// when the screen is swapped.
				hide();
				// Earned coins are stored at once, so they are kept even if the player leaves
				// without pressing a result button.
				setCoins(world.coin);
				WorldRenderer.tempScore = 0;
				renderer.setIFinish1(0);
				state = RESULT;
			}
			break;
		case RESULT:
			renderer.renderFinish1();
			break;
		case LEAVE_RESULT:
			renderer.renderFinish2();
			if (renderer.getIFinish2() >= MainMenuScreen.FINISH_FRAMES) {
				// A new GameScreen starts in SHOP, so both retrying and going on pass through the
				// shop.
				main.setScreen(next == MENU ? main.mainMenuScreen : new GameScreen(main, next));
			}
			break;
		}
		batch.end();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touch = camera.unproject(new Vector3(screenX, screenY, 0));
		float x = touch.x, y = touch.y;
		if (state == RUN) {
			world.tap(x, y);
		} else if (state == SHOP) {
			// Where displayShopInfor draws the three items and the play button.
			if (hit(x, y, -320, 20, Assets.shop1) && !renderer.shop1 && buy(CLIP_PRICE, "bigger clip")) {
				renderer.shop1 = true;
				// World.start refills bulletNumber from clipSize, so clipSize is the value that
				// lasts.
				world.clipSize = world.bulletNumber = World.BIG_CLIP;
			} else if (hit(x, y, -320, -100, Assets.shop3) && !renderer.shop3 && buy(BULLET_PRICE, "special bullets")) {
				renderer.shop3 = world.specialBullet = true;
			} else if (hit(x, y, -320, -220, Assets.shop5) && !renderer.shop5 && buy(SLOW_PRICE, "slow turkeys")) {
				renderer.shop5 = true;
				// World.start passes this to Turkey.setVelocity; hide puts 1 back after the run.
				Turkey.coefficient = 1.5f;
			} else if (hit(x, y, 120, -180, Assets.shop7)) {
				renderer.shop7 = true;
				state = LEAVE_SHOP;
				renderer.setIFinishShop(0);
			}
		} else if (state == RESULT) {
			// Where checkFinish draws the main menu button and the retry, next or last level button.
			if (hit(x, y, -124, -101, Assets.complete3)) {
				renderer.complete3 = true;
				leaveResult(MENU);
			} else if (hit(x, y, 81, -81, Assets.complete5)) {
				// Survival (level 0) never counts as passed, so there this button always retries
				// level 0.
				if (!world.passed()) {
					renderer.complete5 = true;
					leaveResult(level);
				} else if (level == 12) {
					renderer.complete9 = true;
					Main.requestHandle.showFinishDialog();
					leaveResult(MENU);
				} else {
					renderer.complete7 = true;
					leaveResult(level + 1);
				}
			}
		}
		return true;
	}

	private boolean buy(int price, String item) {
		// Example: with 12 coins, a 15-coin item opens the host's buy dialog and nothing else
		// changes; with 20 coins the balance drops to 5 and is stored.
		if (world.coin < price) {
			Main.requestHandle.showLackOfCoinDialog();
			return false;
		}
		setCoins(world.coin - price);
		Main.requestHandle.showToastOnShop(item);
		return true;
	}

	private void setCoins(int coins) {
		world.coin = coins;
		main.setCoins(coins);
		Main.requestHandle.setCoinFromAndroid(coins);
	}

	private void leaveResult(int next) {
		this.next = next;
		state = LEAVE_RESULT;
		renderer.setIFinish2(0);
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			// The host shows a dialog whose Yes switches to the menu on the game thread.
			Main.requestHandle.showFinishPlayingDialog();
		}
		return true;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/** The run is over: turkeys back to their speed, the banner back. */
	@Override
	public void hide() {
		Turkey.coefficient = 1;
		Main.requestHandle.hideAdmob(false);
	}

	@Override
	public void dispose() {
	}
}
