package com.evlavel.hunting.android.game;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.evlavel.hunting.android.game.interfacedialog.Request;
import com.evlavel.hunting.android.game.screens.Main;

/**
 * The Android start: runs the game and does what it asks of its host.
 */
public class MainActivity extends AndroidApplication implements Request {

	Main game;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		game = new Main(this);
		initialize(game, new AndroidApplicationConfiguration());
	}

	@Override
	public void showExistDialog() {
	}

	@Override
	public void comfirmBuyCoin() {
	}

	@Override
	public int getCoinFromAndroid() {
		return 0;
	}

	@Override
	public void setCoinFromAdroid(int coin) {
	}

	@Override
	public void showInterstitial() {
	}

	@Override
	public void showFinishDialog() {
	}

	@Override
	public void onDownload() {
	}

	@Override
	public void onShare() {
	}

	@Override
	public void showLackOfCoinDialog() {
	}

	@Override
	public void sendScore() {
	}

	@Override
	public void onInfor() {
	}

	@Override
	public void hideAdmob(boolean flag) {
	}

	@Override
	public void showFinishPlayingDialog() {
	}

	@Override
	public void showToastOnShop(String type) {
	}
}
