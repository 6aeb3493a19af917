/*
 * Runs Main under LWJGL3 in a fixed, unresizable 60 fps window.
 */
package com.evlavel.hunting.android.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.evlavel.hunting.android.game.screens.Main;

/**
 * Stand-in for the phone: opens the game in an 800x480 desktop window, with DesktopRequest in
 * place of the Android host.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(800, 480);
		config.setResizable(false);
		config.setForegroundFPS(60);
		new Lwjgl3Application(new Main(new DesktopRequest()), config);
	}
}
