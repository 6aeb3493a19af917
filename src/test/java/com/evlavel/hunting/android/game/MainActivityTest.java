/*
 * Runs MainActivity under Robolectric and checks each host request. Dialogs are checked by their
 * text and positive button, intents by their action and data, and coins both in the store and as
 * work queued with postRunnable. The tests read the activity's package-private fields directly, so
 * they must live in the same package.
 */
package com.evlavel.hunting.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.evlavel.hunting.android.game.screens.Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class MainActivityTest {

	MainActivity activity;

	@Before
	public void setUp() {
		// setup runs the full create, start and resume, so onCreate has already built the game and
		// the banner.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Checks the text of the dialog on screen and presses its Yes, OK or Buy button. */
	void pressYes(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A button click posts its listener work to the main looper, and idling runs it before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsTheGameViewWithItselfAsHost() {
		assertTrue(((AndroidGraphics) activity.getGraphics()).getView() instanceof GLSurfaceView20);
		assertSame(activity, Main.requestHandle);
	}

	@Test
	public void exitDialogYesFinishes() {
		activity.showExitDialog();
		pressYes("Leave the hunt?");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void infoAndFinishDialogs() {
		activity.onInfor();
		pressYes("Tap a turkey to shoot it. When the clip is empty, tap the plank to reload.");
		activity.showFinishDialog();
		pressYes("You have passed all twelve levels!");
		assertFalse(activity.isFinishing());
	}

	@Test
	public void finishPlayingYesReturnsToTheMenuOnTheGameThread() {
		boolean[] runHidden = {false};
		activity.game.setScreen(new ScreenAdapter() {
			@Override
			public void hide() {
				runHidden[0] = true;
			}
		});
		activity.showFinishPlayingDialog();
		pressYes("Stop this hunt and go back to the menu?");
		// After Yes only a runnable is queued; the screen changes when the game thread's runnables
		// run, which the test does here by hand.
		assertFalse(runHidden[0]);
		activity.getRunnables().forEach(Runnable::run);
		assertTrue(runHidden[0]);
		assertSame(activity.game.mainMenuScreen, activity.game.getScreen());
	}

	@Test
	public void coinPurchaseIsLeftUnpaidUnlessATestPays() {
		activity.setCoinFromAndroid(30);
		activity.showLackOfCoinDialog();
		// Billing starts unpaid, so Buy leaves 30 and queues nothing for the game.
		pressYes("Not enough coins. Buy 100 coins?");
		assertEquals(30, activity.getCoinFromAndroid());
		assertEquals(0, activity.getRunnables().size);

		activity.billing.setPaid(true);
		// Once paid, 30 + COIN_PACK gives 130, and one runnable carries it to the game.
		activity.confirmBuyCoin();
		assertEquals(130, activity.getCoinFromAndroid());
		assertEquals(1, activity.getRunnables().size);
	}

	@Test
	public void shareDownloadAndShopToast() {
		String page = "market://details?id=" + activity.getPackageName();
		activity.onShare();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(page));

		activity.onDownload();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(page), view.getData());

		activity.showToastOnShop("bigger clip");
		assertEquals("Bought: bigger clip", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bannerInterstitialAndLeaderboard() {
		activity.hideAdmob(true);
		assertEquals(View.GONE, activity.ads.banner.getVisibility());
		activity.hideAdmob(false);
		assertEquals(View.VISIBLE, activity.ads.banner.getVisibility());
		activity.showInterstitial();
		// interstitialsAsked and submitted record the calls made on the services.
		assertEquals(1, activity.ads.interstitialsAsked);
		activity.setCoinFromAndroid(42);
		activity.sendScore();
		assertEquals(Arrays.asList(42), activity.leaderboard.submitted);
	}
}
