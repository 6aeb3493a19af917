/*
 * Appends each submitted score to a public list.
 */
package com.evlavel.hunting.android.game.services;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the leaderboard service, which is not rebuilt: it keeps the scores submitted.
 */
public class Leaderboard {

	public final List<Integer> submitted = new ArrayList<Integer>();

	public void submit(int score) {
		submitted.add(score);
	}
}
