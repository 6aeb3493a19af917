/*
 * Implements Request by logging each call; only the coin count is kept, starting at zero until
 * set.
 */
package com.evlavel.hunting.android.game.desktop;

import com.evlavel.hunting.android.game.interfacedialog.Request;

/**
 * Stand-in for the phone's side of Request on the desktop: prints each request on stdout and
 * keeps the coin count in memory. No dialog, ad, store or purchase is shown.
 */
public class DesktopRequest implements Request {

	private int coin;

	private void print(String request) {
		System.out.println("request: " + request);
	}

	public void showExitDialog() {
		print("showExitDialog");
	}

	public void confirmBuyCoin() {
		print("confirmBuyCoin");
	}

	public int getCoinFromAndroid() {
		print("getCoinFromAndroid " + coin);
		return coin;
	}

	public void setCoinFromAndroid(int coin) {
		print("setCoinFromAndroid " + coin);
		this.coin = coin;
	}

	public void showInterstitial() {
		print("showInterstitial");
	}

	public void showFinishDialog() {
		print("showFinishDialog");
	}

	public void onDownload() {
		print("onDownload");
	}

	public void onShare() {
		print("onShare");
	}

	public void showLackOfCoinDialog() {
		print("showLackOfCoinDialog");
	}

	public void sendScore() {
		print("sendScore");
	}

	public void onInfor() {
		print("onInfor");
	}

	public void hideAdmob(boolean flag) {
		print("hideAdmob " + flag);
	}

	public void showFinishPlayingDialog() {
		print("showFinishPlayingDialog");
	}

	public void showToastOnShop(String type) {
		print("showToastOnShop " + type);
	}
}
