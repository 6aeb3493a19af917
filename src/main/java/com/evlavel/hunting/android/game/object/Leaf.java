/*
 * Models one of four falling maple leaves, each with a fixed start point and its own sprite.
 * update moves it by its velocity once per call and, every 1.5 seconds, picks a new random drift.
 */
package com.evlavel.hunting.android.game.object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.evlavel.hunting.android.game.asset.Assets;

import java.util.Random;

public class Leaf {
	public Vector2 position;
	public Vector2 velocity;
	public Sprite sprite;
	public Rectangle bound;
	private float stateTime = 0f;
	Random ran = new Random();
	public static final int LEAF_WIDTH = 32;
	public static final int LEAF_HEIGHT = 32;

	public int type;

	public Leaf(int type) {
		bound = new Rectangle();
		// Starts at 2 right and 2 down per update call; the step is not scaled by frame time.
		velocity = new Vector2(2, -2);
		this.type = type;
		// type must be 0 to 3, otherwise sprite and position stay null and the next line throws.
		switch (type) {
		case 0:
			sprite = new Sprite(Assets.leafMapleA);
			position = new Vector2(-230, 120);
			break;
		case 1:
			position = new Vector2(-340, 90);
			sprite = new Sprite(Assets.leafMapleB);
			break;
		case 2:
			position = new Vector2(-60, 220);
			sprite = new Sprite(Assets.leafMapleC);
			break;
		case 3:
			sprite = new Sprite(Assets.leafMapleD);
			position = new Vector2(150, 200);
			break;
		}
		sprite.setPosition(position.x, position.y);
	}

	public void update() {
		position.add(velocity);
		stateTime += Gdx.graphics.getDeltaTime();
		// The new velocity is 3 or 4 right and 1 or 2 down; for example, draws of 1 and 0 give (4,
		// -1).
		if (stateTime > 1.5) {
			stateTime = 0;
			float x = ran.nextInt(2) + 3;
			float y = ran.nextInt(2) + 1;
			velocity = new Vector2(x, -y);
		}
	}
}
