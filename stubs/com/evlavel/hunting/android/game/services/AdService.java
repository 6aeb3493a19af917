/*
 * Counts interstitial requests instead of showing ads.
 */
package com.evlavel.hunting.android.game.services;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad service, which is not rebuilt: the banner is an empty view of a banner's
 * height, and an interstitial is only counted as asked for.
 */
public class AdService {

	public final View banner;
	public int interstitialsAsked;

	public AdService(Context context) {
		banner = new View(context);
		banner.setMinimumHeight(50);
	}

	public void showInterstitial() {
		interstitialsAsked++;
	}
}
