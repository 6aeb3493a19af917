/*
 * Declares the callbacks the game core calls on the platform side: dialogs, ads, sharing, score
 * sending, and reading or writing the coin count kept outside the game.
 */
package com.evlavel.hunting.android.game.interfacedialog;

public interface Request {
	public void showExitDialog();
	public void confirmBuyCoin();
	public int getCoinFromAndroid();
	public void setCoinFromAndroid(int coin);
	public void showInterstitial();
	public void showFinishDialog();
	public void onDownload();
	public void onShare();
	public void showLackOfCoinDialog();
	public void sendScore();
	public void onInfor();
	public void hideAdmob(boolean flag);
	public void showFinishPlayingDialog();
	public void showToastOnShop(String type);
}
