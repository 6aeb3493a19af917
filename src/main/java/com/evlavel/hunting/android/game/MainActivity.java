/*
 * Hosts the libGDX game on Android and answers every Request the game makes: dialogs, ads,
 * sharing, the store page, the leaderboard and a coin balance kept in SharedPreferences. onCreate
 * builds Main with the activity as its host, then stacks the game view above the ad banner. Calls
 * that reach views run through runOnUiThread. Results that change game state go back through
 * postRunnable, so each side only changes its own objects on its own thread.
 */
package com.evlavel.hunting.android.game;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.evlavel.hunting.android.game.interfacedialog.Request;
import com.evlavel.hunting.android.game.screens.Main;
import com.evlavel.hunting.android.game.services.AdService;
import com.evlavel.hunting.android.game.services.BillingService;
import com.evlavel.hunting.android.game.services.Leaderboard;

/**
 * The Android start: the game view with an ad banner below it, and the host's side of every
 * request the game makes.
 */
public class MainActivity extends AndroidApplication implements Request {

	/** Coins that one purchase adds. */
	static final int COIN_PACK = 100;
	/**
	 * Joined to getPackageName() for both the download link and the shared text.
	 */
	static final String STORE_PAGE = "market://details?id=";

	Main game;
	AdService ads;
	final BillingService billing = new BillingService();
	final Leaderboard leaderboard = new Leaderboard();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		game = new Main(this);
		ads = new AdService(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// A height of 0 with weight 1 lets the game view take all the height the banner leaves.
		layout.addView(initializeForView(game, new AndroidApplicationConfiguration()),
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		layout.addView(ads.banner);
		setContentView(layout);
	}

	/** A dialog on the UI thread; with an action for yes, it has a No button too. */
	private void dialog(String message, String yes, DialogInterface.OnClickListener onYes) {
		// The game calls these from its render thread, and dialogs must be built on the UI thread.
		runOnUiThread(() -> {
			AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(message).setPositiveButton(yes, onYes);
			if (onYes != null) {
				builder.setNegativeButton("No", null);
			}
			builder.show();
		});
	}

	@Override
	public void showExitDialog() {
		dialog("Leave the hunt?", "Yes", (dialog, which) -> finish());
	}

	@Override
	public void confirmBuyCoin() {
		// buy returns false when unpaid, and then neither the stored balance nor the game changes.
		// Example: a balance of 30 becomes 130, is written, then handed to the game on its own
		// thread.
		if (billing.buy("coins")) {
			int coins = getCoinFromAndroid() + COIN_PACK;
			setCoinFromAndroid(coins);
			postRunnable(() -> game.setCoins(coins));
		}
	}

	@Override
	public int getCoinFromAndroid() {
		// File "coins", key "coin"; the balance is 0 when nothing was ever stored.
		return getSharedPreferences("coins", MODE_PRIVATE).getInt("coin", 0);
	}

	@Override
	public void setCoinFromAndroid(int coin) {
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// a following getCoinFromAndroid already sees the new value.
		getSharedPreferences("coins", MODE_PRIVATE).edit().putInt("coin", coin).apply();
	}

	@Override
	public void showInterstitial() {
		ads.showInterstitial();
	}

	@Override
	public void showFinishDialog() {
		dialog("You have passed all twelve levels!", "OK", null);
	}

	@Override
	public void onDownload() {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + getPackageName())));
	}

	@Override
	public void onShare() {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, "Come turkey hunting with me: " + STORE_PAGE + getPackageName());
		startActivity(Intent.createChooser(send, "Share"));
	}

	@Override
	public void showLackOfCoinDialog() {
		dialog("Not enough coins. Buy " + COIN_PACK + " coins?", "Buy", (dialog, which) -> confirmBuyCoin());
	}

	@Override
	public void sendScore() {
		leaderboard.submit(getCoinFromAndroid());
	}

	@Override
	public void onInfor() {
		dialog("Tap a turkey to shoot it. When the clip is empty, tap the plank to reload.", "OK", null);
	}

	@Override
	public void hideAdmob(boolean flag) {
		// GONE rather than INVISIBLE, so the game view grows into the banner's room during a run.
		runOnUiThread(() -> ads.banner.setVisibility(flag ? View.GONE : View.VISIBLE));
	}

	@Override
	public void showFinishPlayingDialog() {
		dialog("Stop this hunt and go back to the menu?", "Yes",
				(dialog, which) -> postRunnable(() -> game.setScreen(game.mainMenuScreen)));
	}

	@Override
	public void showToastOnShop(String type) {
		runOnUiThread(() -> Toast.makeText(this, "Bought: " + type, Toast.LENGTH_SHORT).show());
	}
}
