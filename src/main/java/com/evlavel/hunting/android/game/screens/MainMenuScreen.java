package com.evlavel.hunting.android.game.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.evlavel.hunting.android.game.world.World;
import com.evlavel.hunting.android.game.worldrender.WorldRenderer;

/**
 * The main menu over the autumn background, drawn in an 800x480 space centred on the origin.
 */
public class MainMenuScreen extends InputAdapter implements Screen {

	final Main main;
	public World world;
	final SpriteBatch batch;
	final OrthographicCamera camera;
	final WorldRenderer renderer;

	public MainMenuScreen(Main main) {
		this.main = main;
		world = new World();
		batch = new SpriteBatch();
		camera = new OrthographicCamera(800, 480);
		renderer = new WorldRenderer(batch, world);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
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
		renderer.renderMainMenu();
		batch.end();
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
		batch.dispose();
	}
}
