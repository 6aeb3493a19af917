/*
 * Drives World directly, frame by frame at 1/60 s, with taps given in world coordinates, to check
 * level completion, scoring, clip reloads, winter snow and turkey lifetimes. Each test starts
 * Headless, loads Assets and builds a fresh World, and calls start(level) before any frame or tap.
 * Finished turkeys, effects and floating scores are expected to leave their lists on their own as
 * frames pass.
 */
package com.evlavel.hunting.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evlavel.hunting.android.game.asset.Assets;
import com.evlavel.hunting.android.game.object.GameButton;
import com.evlavel.hunting.android.game.object.Score;
import com.evlavel.hunting.android.game.object.Snow;
import com.evlavel.hunting.android.game.object.Turkey;
import com.evlavel.hunting.android.game.world.World;

import org.junit.Before;
import org.junit.Test;

public class WorldTest {

	World world;

	@Before
	public void setUp() {
		Headless.start();
		Assets.load();
		world = new World();
	}

	/**
	 * Steps at most the given number of frames of 1/60 s and stops early once the level is
	 * finished, so a large count is only an upper bound.
	 */
	void run(int frames) {
		for (int i = 0; i < frames && !world.finished; i++) {
			world.update(1 / 60f);
		}
	}

	@Test
	public void levelShotThroughOpensTheNextLevel() {
		world.start(1);
		while (!world.finished) {
			run(1);
			// Iterates over a copy, so the turkey list can change during the taps without
			// disturbing the loop.
			for (Turkey turkey : world.turkeys.toArray(new Turkey[0])) {
				// The button at (0, -200) reloads, as emptyClipWaitsForTheReload shows, so the
				// clip never runs dry here.
				if (world.bulletButton.state == GameButton.RELOAD) {
					world.tap(0, -200);
				}
				// Type 7 is what a turkey becomes once hit (see hitAndMissScoring), so only live
				// turkeys are shot at.
				if (turkey.type != 7) {
					// Aims 64 units right of and above the turkey's position, which lands inside
					// it.
					world.tap(turkey.position.x + 64, turkey.position.y + 64);
				}
			}
		}
		assertTrue(world.passed());
		// Every shot hits, so the hit count must equal exactly TARGETS[1] + 5, with no misses.
		assertEquals(World.TARGETS[1] + 5, world.turkeyFired);
		assertEquals(0, world.turkeyMissed);
		// Passing level 1 stores 2 as the unlocked level in the preferences.
		assertEquals(2, Assets.pref.getInteger("level"));
	}

	@Test
	public void survivalEndsAtThreeMisses() {
		world.start(0);
		// No shots are fired, so turkeys escape until the third miss ends the run.
		run(100000);
		assertTrue(world.finished);
		assertEquals(3, world.turkeyMissed);
		assertFalse(world.passed());
		assertEquals(1, Assets.pref.getInteger("level"));
	}

	@Test
	public void hitAndMissScoring() {
		world.start(1);
		// A type 0 turkey at the origin, which a tap at (10, 10) hits.
		world.turkeys.add(new Turkey(0, 0, 0));
		world.tap(10, 10);
		assertEquals(7, world.turkeys.get(0).type);
		assertEquals(1, world.turkeyFired);
		assertEquals(World.HIT_POINTS, world.score);
		assertEquals(World.HIT_COINS, world.coin);
		assertEquals(3, world.feathers.size());
		assertEquals(1, world.poofs.size());
		assertEquals(World.HIT_POINTS, world.scores.get(0).score);

		// A second tap on the already hit turkey counts as a miss: no hit is added and the score
		// drops by MISS_POINTS, e.g. HIT_POINTS - MISS_POINTS in total.
		world.tap(10, 10);
		assertEquals(1, world.turkeyFired);
		assertEquals(World.HIT_POINTS - World.MISS_POINTS, world.score);
		assertEquals(-World.MISS_POINTS, world.scores.get(1).score);

		world.specialBullet = true;
		world.turkeys.add(new Turkey(0, 0, 0));
		// With specialBullet set, a tap at (-20, -20) still hits the turkey at the origin, raising
		// the hit count to 2.
		world.tap(-20, -20);
		assertEquals(2, world.turkeyFired);

		// What is done goes: sunk turkeys, fallen feathers, finished poofs, faded scores.
		world.poofs.forEach(poof -> poof.stateTime = 1);
		// Together with the poofs forced to stateTime 1, a hundred updates make every floating
		// score finish, so the frames below can clear them.
		for (int i = 0; i < 100; i++) {
			world.scores.forEach(Score::update);
		}
		// Kept to check that this hit turkey leaves the list within 300 frames.
		Turkey first = world.turkeys.get(0);
		run(300);
		assertFalse(world.turkeys.contains(first));
		assertTrue(world.feathers.isEmpty() && world.poofs.isEmpty() && world.scores.isEmpty());
	}

	@Test
	public void winterLevelsHaveSnowThatComesBack() {
		// Level 6 uses map 1, which has snow and no leaves.
		world.start(6);
		assertEquals(1, world.map);
		assertTrue(world.leaves.isEmpty());
		run(2000);
		for (Snow snow : world.snows) {
			// After 2000 frames every flake is still within the world's bottom edge less one
			// flake's height and its right edge at 400, so flakes that leave are brought back.
			assertTrue(snow.position.y >= -240 - Snow.SNOW_HEIGHT && snow.position.x <= 400);
		}
	}

	@Test
	public void emptyClipWaitsForTheReload() {
		world.start(1);
		// Taps on an empty spot use up the whole clip.
		for (int i = 0; i < World.CLIP; i++) {
			world.tap(-300, 200);
		}
		assertEquals(0, world.bulletNumber);
		assertEquals(GameButton.RELOAD, world.bulletButton.state);
		int score = world.score;
		// A tap with an empty clip changes nothing, not even the score through a miss.
		world.tap(-300, 200);
		assertEquals(score, world.score);

		// Tapping the reload button refills the clip to CLIP and sets the button back to START.
		world.tap(0, -200);
		assertEquals(World.CLIP, world.bulletNumber);
		assertEquals(GameButton.START, world.bulletButton.state);
	}

	@Test
	public void popUpTurkeyGoesBackDownAndCountsAsMissed() {
		world.start(1);
		// A type 3 turkey starting at y = -368, below the world's bottom edge at -240.
		Turkey turkey = new Turkey(0, -368, 3);
		world.turkeys.add(turkey);
		float top = -368;
		// Runs until the turkey is removed, keeping the highest y it reached.
		while (world.turkeys.contains(turkey)) {
			run(1);
			top = Math.max(top, turkey.position.y);
		}
		// It rises to about 0, within one unit, goes back down, and its removal counts as one
		// miss.
		assertEquals(0, top, 1);
		assertEquals(1, world.turkeyMissed);
	}
}
