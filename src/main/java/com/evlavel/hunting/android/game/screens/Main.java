/*
 * The game entry point. create loads assets, builds the main menu screen, seeds its world's coin
 * count from the platform handler and shows that screen. getCoins and setCoins read and write that
 * same world field, so they need create to have run first.
 */
package com.evlavel.hunting.android.game.screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.FPSLogger;
import com.evlavel.hunting.android.game.MainActivity;
import com.evlavel.hunting.android.game.asset.Assets;
import com.evlavel.hunting.android.game.interfacedialog.Request;

public class Main extends Game {
	public static Request requestHandle;
	public MainMenuScreen mainMenuScreen;
	public MainActivity context;

	FPSLogger fps;
	
	public Main(Request requestHandle) {
		super();
		// This writes the static field, so each new Main replaces the handler seen by every user
		// of Main.requestHandle.
		this.requestHandle =  requestHandle;
	}
	
	/* (non-Javadoc)
	 * @see com.badlogic.gdx.ApplicationListener#create()
	 */
	@Override
	public void create() {
		Assets.load();
		mainMenuScreen = new MainMenuScreen(this);
		mainMenuScreen.world.coin = requestHandle.getCoinFromAndroid();
		setScreen(mainMenuScreen);
		fps = new FPSLogger();
	}
	
	/* (non-Javadoc)
	 * @see com.badlogic.gdx.ApplicationListener#dispose()
	 */
	@Override
	public void dispose() {
		super.dispose();
		// super.dispose only hides the current screen; this call also releases it.
		getScreen().dispose();
	}
	
	/* (non-Javadoc)
	 * @see com.badlogic.gdx.ApplicationListener#render()
	 */
	@Override
	public void render() {
		super.render();
	}
	
	public int getCoins() {
		return mainMenuScreen.world.coin;
	}

	public void setCoins(int coinNumber) {
		mainMenuScreen.world.coin = coinNumber;
	}
}
