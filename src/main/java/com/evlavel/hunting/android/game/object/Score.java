/*
 * A floating score label that rises one unit per update and fades over 100 updates. Its alpha
 * drops by 0.01 each time, from 1 to about 0.
 */
package com.evlavel.hunting.android.game.object;

import com.badlogic.gdx.math.Vector2;

public class Score {

	public Vector2 position;
	public int score;
	private int step;
	public float alpha;

	public Score(float x, float y, int score) {
		position = new Vector2(x, y);
		this.score = score;
		alpha = 1.0f;
		step = 100;
	}

	public void update() {
		position.y += 1;
		if (step > 0) {
			alpha -= 0.01f;
			step--;
		}
	}

}
