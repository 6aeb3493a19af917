/*
 * Sets up libGDX for tests without a display. start creates the headless application, then
 * replaces Gdx.gl with a proxy and Gdx.graphics with a fixed display. It also clears the game's
 * preferences so each test starts with no saved state. It must run before Assets.load.
 */
package com.evlavel.hunting.android.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * libGDX without a screen for tests: the headless backend, a GL20 that only answers that
 * shaders compile and link, and an 800x480 display at 60 frames a second.
 */
public class Headless {

	public static void start() {
		new HeadlessApplication(new ApplicationAdapter() {
		});
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					// Writes 1 for compile and link status, so shader setup sees success, and 0
					// for any other query.
					if (method.getName().matches("glGet(Shader|Program)iv")) {
						int name = (Integer) args[1];
						((IntBuffer) args[2]).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
					}
					Class<?> type = method.getReturnType();
					// Calls that return int get 1, so created handles are nonzero; void calls get
					// null.
					return type == int.class ? 1 : type == boolean.class ? false : type == String.class ? "" : null;
				});
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 800;
			}

			@Override
			public int getHeight() {
				return 480;
			}

			@Override
			public float getDeltaTime() {
				return 1 / 60f;
			}
		};
		Gdx.app.getPreferences("hunting").clear();
	}
}
