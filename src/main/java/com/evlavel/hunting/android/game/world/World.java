/*
 * Holds the whole playfield state and applies the rules of a run. Screens call update every frame,
 * tap on each touch and start when a run begins, and WorldRenderer draws from the public fields.
 * Leaves or snow, feathers, poofs and score labels always update, but turkeys, spawning and the
 * run clock move only between start and end. end sets finished, which GameScreen polls, and raises
 * the stored highest level after a pass.
 */
package com.evlavel.hunting.android.game.world;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.evlavel.hunting.android.game.asset.Assets;
import com.evlavel.hunting.android.game.object.Feather;
import com.evlavel.hunting.android.game.object.GameButton;
import com.evlavel.hunting.android.game.object.GameObject;
import com.evlavel.hunting.android.game.object.Leaf;
import com.evlavel.hunting.android.game.object.Poof;
import com.evlavel.hunting.android.game.object.Score;
import com.evlavel.hunting.android.game.object.Snow;
import com.evlavel.hunting.android.game.object.Turkey;
import com.evlavel.hunting.android.game.setting.Setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The state of the 800x480 field centred on the origin and the rules of a run. Level 0 is the
 * survival run, which ends at three misses; levels 1..12 end once their turkeys are done.
 */
public class World {

	/** Turkeys to shoot to pass levels 1..12: the same numbers as WorldRenderer.checkFinish. */
	public static final int[] TARGETS = {0, 5, 8, 10, 12, 15, 12, 15, 18, 20, 20, 22, 25};
	/** The turkey types in the order the levels bring them in; 7 is a shot turkey. */
	static final int[] TYPES = {0, 5, 2, 4, 3, 1, 6, 8};
	/**
	 * For each shot, a hit earns 100 points and 2 coins and a miss costs 20 points; survival
	 * allows 3 misses.
	 */
	public static final int CLIP = 5, BIG_CLIP = 8, HIT_POINTS = 100, MISS_POINTS = 20, HIT_COINS = 2, LIVES = 3;
	/**
	 * Seconds a standing turkey stays, units the special bullet adds around each turkey, and units
	 * of foreground kick per shot.
	 */
	static final float STAND_TIME = 3, SPECIAL_REACH = 40, RECOIL = 10;

	public int map, level, coin, score, turkeyFired, turkeyMissed;
	public int clipSize = CLIP, bulletNumber = CLIP;
	public boolean fireState, specialBullet, finished;
	public float fireStateTime;

	public final List<Leaf> leaves = new ArrayList<Leaf>();
	public final List<Snow> snows = new ArrayList<Snow>();
	public final List<Turkey> turkeys = new ArrayList<Turkey>();
	public final List<Feather> feathers = new ArrayList<Feather>();
	public final List<Poof> poofs = new ArrayList<Poof>();
	public final List<Score> scores = new ArrayList<Score>();
	public final List<Sprite> buckShots = new ArrayList<Sprite>();

	// Rest sizes, the same that WorldRenderer.renderForeGround restores after a shot.
	public final GameObject foreGroundLeft = new GameObject(-400, -240, 410, 480);
	public final GameObject foreGroundRight = new GameObject(400 - 288, -240, 288, 172);
	public final GameObject winterForeGroundLeft = new GameObject(-400, -240, 288, 172);
	public final GameObject winterForeGroundRight = new GameObject(400 - 410, -240, 410, 480);
	public final GameObject flash = new GameObject(0, 0, 64, 64);
	public final GameButton bulletButton = new GameButton(-152, -240);
	final Rectangle plank = new Rectangle(-152, -240, 304, 96);

	final Random random = new Random();
	/**
	 * When each standing turkey (type 2 or 4) leaves, measured on the run clock.
	 */
	private final Map<Turkey, Float> leaveTime = new HashMap<Turkey, Float>();
	private boolean running;
	/** Turkeys still to come; -1 in survival, where they never run out. */
	private int toCome;
	private float time, nextTurkey;

	public World() {
		setMap(0);
	}

	/** Map 0 is autumn with falling leaves, any other map is winter with snow. */
	public void setMap(int map) {
		this.map = map;
		leaves.clear();
		snows.clear();
		if (map == 0) {
			for (int type = 0; type < 4; type++) {
				leaves.add(new Leaf(type));
			}
		} else {
			for (int i = 0; i < 12; i++) {
				snows.add(new Snow(i % 2));
			}
		}
	}

	/** Sets up a run. Turkey.coefficient must be set first: setVelocity reads it. */
	public void start(int level) {
		this.level = level;
		setMap(level <= 5 ? 0 : 1);
		// Example: level 3 gives speed 3 + 3 * 0.4 = 4.2, a climb of 4.2 / 4 = 1.05, a third
		// argument of 60 - 9 = 51, and 15 turkeys to come (TARGETS[3] + 5).
		float speed = level == 0 ? 5 : 3 + level * 0.4f;
		Turkey.setVelocity(new Vector2(-speed, 0), new Vector2(-speed, speed / 4), 60 - level * 3);
		// Five more turkeys than the target come, so a level can still be passed with up to five
		// missed.
		toCome = level == 0 ? -1 : TARGETS[level] + 5;
		bulletNumber = clipSize;
		running = true;
	}

	public void update(float delta) {
		for (Leaf leaf : leaves) {
			leaf.update();
			// Leaves restart at the top edge at a random x in -400..-1, and the snow below in
			// -380..319.
			if (leaf.position.x > 400 || leaf.position.y < -240 - Leaf.LEAF_HEIGHT) {
				leaf.position.set(random.nextInt(400) - 400, 240);
			}
		}
		for (Snow snow : snows) {
			snow.update();
			if (snow.position.x > 400 || snow.position.y < -240 - Snow.SNOW_HEIGHT) {
				snow.position.set(random.nextInt(700) - 380, 240);
			}
		}
		for (Iterator<Feather> it = feathers.iterator(); it.hasNext(); ) {
			Feather feather = it.next();
			feather.update();
			if (feather.position.y < -240 - Feather.FEATHER_HEIGHT) {
				it.remove();
			}
		}
		for (Iterator<Poof> it = poofs.iterator(); it.hasNext(); ) {
			if (Assets.poof.isAnimationFinished(it.next().stateTime)) {
				it.remove();
			}
		}
		for (Iterator<Score> it = scores.iterator(); it.hasNext(); ) {
			if (it.next().alpha <= 0.005f) {
				it.remove();
			}
		}
		// flash follows fireState even when no run is going.
		flash.state = fireState;
		if (!running) {
			return;
		}
		time += delta;
		for (Iterator<Turkey> it = turkeys.iterator(); it.hasNext(); ) {
			Turkey turkey = it.next();
			turkey.update();
			// A shot turkey (type 7) is dropped once it reaches y -200 and does not count as a
			// miss; any other turkey that has left does.
			if (turkey.type == 7 ? turkey.position.y <= -200 : hasLeft(turkey)) {
				it.remove();
				if (turkey.type != 7) {
					turkeyMissed++;
				}
			}
		}
		// In survival toCome goes -1, -2 and so on, never reaching 0, so turkeys keep coming.
		// Example gap: level 10 waits 2 - 0.8 = 1.2 seconds, survival 1.5.
		if (toCome != 0 && time >= nextTurkey) {
			spawn();
			toCome--;
			nextTurkey = time + (level == 0 ? 1.5f : 2 - level * 0.08f);
		}
		// Survival ends at the third miss; a level ends only once its last turkey has spawned and
		// the field is empty.
		if (level == 0 ? turkeyMissed >= LIVES : toCome == 0 && turkeys.isEmpty()) {
			end();
		}
	}

	private boolean hasLeft(Turkey turkey) {
		Float leave = leaveTime.get(turkey);
		// True once a turkey is past any edge of the field, or once a standing turkey's time is
		// up.
		return turkey.position.x < -400 - Turkey.TURKEY_WIDTH || turkey.position.x > 400 || turkey.position.y > 240
				|| turkey.position.y == -500 || leave != null && time >= leave;
	}

	/**
	 * Types 0, 1 and 8 cross from the right, 5 and 6 from the left (1 and 6 climbing), 2 and 4 stand
	 * for a while, 3 pops up from below.
	 */
	void spawn() {
		// Level n draws from the first n + 1 entries of TYPES, so level 1 gets types 0 and 5 and
		// level 7 on gets all eight; survival always gets all eight.
		int type = TYPES[random.nextInt(level == 0 ? TYPES.length : Math.min(level + 1, TYPES.length))];
		float x = type == 5 || type == 6 ? -400 - Turkey.TURKEY_WIDTH : 400;
		float y = type == 1 || type == 6 ? -200 : random.nextInt(200) - 120;
		if (type == 2 || type == 3 || type == 4) {
			// Standing and popping types get a random x in -350..221 instead of an edge.
			x = random.nextInt(572) - 350;
		}
		if (type == 3) {
			y = -368;
		}
		Turkey turkey = new Turkey(x, y, type);
		if (type == 2 || type == 4) {
			leaveTime.put(turkey, time + STAND_TIME);
		}
		turkeys.add(turkey);
	}

	/** A tap on the field: fires while a bullet is left; the empty clip waits for a tap on the plank. */
	public void tap(float x, float y) {
		// A tap on the plank reloads only when the clip is empty; otherwise it fires like any
		// other tap.
		if (bulletButton.state == GameButton.RELOAD && plank.contains(x, y)) {
			bulletNumber = clipSize;
			bulletButton.state = GameButton.START;
			Setting.playSound(Assets.reloadSound);
		} else if (bulletNumber > 0) {
			fire(x, y);
		}
	}

	void fire(float x, float y) {
		// The last bullet switches the button to RELOAD, so after that only a tap on the plank
		// does anything.
		if (--bulletNumber == 0) {
			bulletButton.state = GameButton.RELOAD;
		}
		Setting.playSound(Assets.shotSound);
		fireState = true;
		fireStateTime = 0;
		// Each piece moves 10 down and left and grows 20 both ways, so it stays centred;
		// WorldRenderer.renderForeGround restores the rest sizes.
		for (GameObject piece : new GameObject[] {foreGroundLeft, foreGroundRight, winterForeGroundLeft, winterForeGroundRight}) {
			piece.position.sub(RECOIL, RECOIL);
			piece.width += 2 * RECOIL;
			piece.height += 2 * RECOIL;
		}
		flash.state = true;
		flash.position.set(x - flash.width / 2, y - flash.height / 2);
		Sprite buckShot = new Sprite(Assets.buckShot);
		buckShot.setCenter(x, y);
		buckShots.add(buckShot);

		// Special bullets widen each turkey's hit box by 40 on every side.
		float reach = specialBullet ? SPECIAL_REACH : 0;
		boolean hit = false;
		// One shot can hit every turkey under it, and each pays in full; the miss penalty applies
		// only when none is hit.
		for (Turkey turkey : turkeys) {
			Rectangle area = new Rectangle(turkey.position.x - reach, turkey.position.y - reach,
					Turkey.TURKEY_WIDTH + 2 * reach, Turkey.TURKEY_HEIGHT + 2 * reach);
			if (turkey.type == 7 || !area.contains(x, y)) {
				continue;
			}
			hit = true;
			// Type 7 means shot: the turkey can't be hit again, and with its leave time dropped it
			// is removed only at y -200, without counting as a miss.
			turkey.type = 7;
			leaveTime.remove(turkey);
			turkeyFired++;
			score += HIT_POINTS;
			coin += HIT_COINS;
			float centerX = turkey.position.x + Turkey.TURKEY_WIDTH / 2, centerY = turkey.position.y + Turkey.TURKEY_HEIGHT / 2;
			for (int type = 0; type < 3; type++) {
				feathers.add(new Feather(centerX, centerY, type));
			}
			poofs.add(new Poof(centerX, centerY));
			scores.add(new Score(centerX, centerY, HIT_POINTS));
		}
		if (!hit) {
			score -= MISS_POINTS;
			scores.add(new Score(x, y, -MISS_POINTS));
		}
	}

	/** A pass opens the next level. */
	void end() {
		running = false;
		finished = true;
		// Capped at 12, so passing level 12 keeps 12 stored.
		int next = Math.min(level + 1, TARGETS.length - 1);
		if (passed() && next > Assets.pref.getInteger("level")) {
			Assets.pref.putInteger("level", next);
			Assets.pref.flush();
		}
	}

	public boolean passed() {
		// Survival never counts as passed.
		return level > 0 && turkeyFired >= TARGETS[level];
	}
}
