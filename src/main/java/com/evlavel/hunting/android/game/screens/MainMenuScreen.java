/*
 * Drives the menu panels through a state machine in which each LEAVE state plays its exit for a
 * set number of frames before the next panel or a GameScreen appears. touchDown maps a touch,
 * unprojected into the centred 800x480 camera space, onto the buttons of the current panel. render
 * makes the switch once the renderer's frame counter is reached. Its World is never started, so
 * update only moves the falling leaves or snow behind the menus. GameScreen borrows this screen's
 * batch.
 */
package com.evlavel.hunting.android.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.evlavel.hunting.android.game.asset.Assets;
import com.evlavel.hunting.android.game.setting.Setting;
import com.evlavel.hunting.android.game.world.World;
import com.evlavel.hunting.android.game.worldrender.WorldRenderer;

/**
 * The main menu, the level choice and the options over the autumn background, drawn in an 800x480
 * space centred on the origin. A panel leaves through its renderer Finish method before the next
 * one shows.
 */
public class MainMenuScreen extends InputAdapter implements Screen {

	/**
	 * Values of state; touches during a LEAVE state fall through every branch and are ignored.
	 */
	static final int MENU = 0, LEAVE_MENU = 1, LEVELS = 2, LEAVE_LEVELS = 3, OPTIONS = 4, LEAVE_OPTIONS = 5;
	/** Frames a panel takes to leave; the options' Finish state clears save on its 100th. */
	static final int LEAVE_FRAMES = 20, FINISH_FRAMES = 100;

	final Main main;
	public World world;
	final SpriteBatch batch;
	final OrthographicCamera camera;
	final WorldRenderer renderer;
	int state;
	int chosenLevel;

	public MainMenuScreen(Main main) {
		this.main = main;
		world = new World();
		batch = new SpriteBatch();
		camera = new OrthographicCamera(800, 480);
		renderer = new WorldRenderer(batch, world);
	}

	@Override
	public void show() {
		// Every return to the menu starts at the main panel, with the renderer's menu counter at
		// 0.
		state = MENU;
		renderer.setIMenu(0);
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
		case MENU:
			renderer.renderMainMenu();
			break;
		case LEAVE_MENU:
			renderer.renderFinishMenu();
			if (renderer.getIFinishMenu() >= LEAVE_FRAMES) {
				// leaveMenu stored stateMainMenu; any value other than CLASSIC or SURVIVAL opens
				// the options.
				if (renderer.stateMainMenu == WorldRenderer.CLASSIC) {
					state = LEVELS;
					renderer.setIChooseLevel(0);
				} else if (renderer.stateMainMenu == WorldRenderer.SURVIVAL) {
					main.setScreen(new GameScreen(main, 0));
				} else {
					state = OPTIONS;
					renderer.setIOption(0);
				}
			}
			break;
		case LEVELS:
			renderer.renderChooseLevel();
			break;
		case LEAVE_LEVELS:
			renderer.renderFinishChooseLevel();
			if (renderer.getIFinishChooseLevel() >= LEAVE_FRAMES) {
				main.setScreen(new GameScreen(main, chosenLevel));
			}
			break;
		case OPTIONS:
			renderer.renderOption();
			break;
		case LEAVE_OPTIONS:
			renderer.renderFinishOption();
			// The options panel waits FINISH_FRAMES, not LEAVE_FRAMES, before the main menu comes
			// back.
			if (renderer.getIFinishOption() >= FINISH_FRAMES) {
				state = MENU;
				renderer.setIMenu(0);
			}
			break;
		}
		batch.end();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		Vector3 touch = camera.unproject(new Vector3(screenX, screenY, 0));
		float x = touch.x, y = touch.y;
		if (state == MENU) {
			// Where renderMainMenu draws the buttons and the four 70x70 icons.
			if (hit(x, y, 94, -16, Assets.menuPlay1)) {
				leaveMenu(WorldRenderer.CLASSIC);
			} else if (hit(x, y, 94, -120, Assets.menuPlay2)) {
				leaveMenu(WorldRenderer.SURVIVAL);
			} else if (hit(x, y, 80, -218, Assets.menuPlay3)) {
				leaveMenu(WorldRenderer.OPTION);
			} else if (y >= -218 && y <= -148 && x >= -380 && x <= -40 && (x + 380) % 90 <= 70) {
				int icon = (int) (x + 380) / 90;
				if (icon == 0) {
					renderer.option1 = true;
					Main.requestHandle.onShare();
				} else if (icon == 1) {
					Main.requestHandle.onDownload();
				} else if (icon == 2) {
					Main.requestHandle.onInfor();
				} else {
					Main.requestHandle.sendScore();
				}
			}
		} else if (state == LEVELS) {
			// Cells of 117x100 round each number that renderChooseLevel draws; locked levels do nothing.
			int column = (int) Math.floor((x + 156) / 117), row = (int) Math.floor((115 - y) / 100);
			int level = row * 4 + column + 1;
			// The pref "level" holds the highest level opened, which World.end raises after a
			// pass.
			if (column >= 0 && column < 4 && row >= 0 && row < 3 && level <= Assets.pref.getInteger("level")) {
				chosenLevel = level;
				state = LEAVE_LEVELS;
				renderer.setIFinishChooseLevel(0);
			}
		} else if (state == OPTIONS) {
			// The music, sound and both buttons of renderOption, then its save button.
			boolean music = Assets.pref.getBoolean("music"), sound = Assets.pref.getBoolean("sound");
			// Three buttons, each 96 wide, start every 119 units from x = -78: 0 is music, 1 is
			// sound, 2 is both. The both button turns both off if either is on, else turns both
			// on; for example, music on and sound off gives false for both.
			if (y >= -19 && y <= 77 && x >= -78 && x <= 256 && (x + 78) % 119 <= 96) {
				int option = (int) (x + 78) / 119;
				if (option != 1) {
					Setting.setMusic(option == 0 ? !music : !(music || sound));
				}
				if (option != 0) {
					Setting.setSound(option == 1 ? !sound : !(music || sound));
				}
				Setting.playMusic(Assets.music);
			} else if (hit(x, y, 173, -170, Assets.save1)) {
				renderer.save = true;
				// Writes the menu world's coin value both through Setting and to the host's store.
				Setting.setCoin(world.coin);
				Main.requestHandle.setCoinFromAndroid(world.coin);
				state = LEAVE_OPTIONS;
				renderer.setIFinishOption(0);
			}
		}
		return true;
	}

	private void leaveMenu(int pressed) {
		renderer.stateMainMenu = pressed;
		state = LEAVE_MENU;
		renderer.setIFinishMenu(0);
	}

	/**
	 * An inclusive box from the bottom-left corner, sized by the picture, so each button's hit
	 * area follows its texture.
	 */
	static boolean hit(float x, float y, float left, float bottom, Texture picture) {
		return x >= left && x <= left + picture.getWidth() && y >= bottom && y <= bottom + picture.getHeight();
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Clears the flag that touchDown sets when the first icon is touched.
		renderer.option1 = false;
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			Main.requestHandle.showExitDialog();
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

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		// Only this screen disposes the batch; GameScreen borrows it and never disposes it.
		batch.dispose();
	}
}
