/*
 * Models a snowflake with one of two sprites, spawned at y 240 with x from -380 to 319. update
 * moves it one unit right and one down per call.
 */
package com.evlavel.hunting.android.game.object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.evlavel.hunting.android.game.asset.Assets;

import java.util.Random;

public class Snow {
	public Vector2 position;
	public Vector2 velocity;
	public Sprite sprite;
	public Rectangle bound;
	private float stateTime = 0f;
	Random ran = new Random();

	public static final int SNOW_WIDTH = 32;
	public static final int SNOW_HEIGHT = 32;
	public int type;

	public Snow(int type) {
		bound = new Rectangle();
		velocity = new Vector2(1, -1);
		this.type = type;
		// type must be 0 or 1; any other value leaves sprite null and setPosition below throws.
		switch (type) {
		case 0:
			sprite = new Sprite(Assets.snowA);
			position = new Vector2(ran.nextInt(700) - 380, 240);
			break;
		case 1:
			sprite = new Sprite(Assets.snowB);
			position = new Vector2(ran.nextInt(700) - 380, 240);
			break;
		}
		sprite.setPosition(position.x, position.y);
	}

	public void update() {
		position.add(velocity);
		stateTime += Gdx.graphics.getDeltaTime();
		if (stateTime > 1.5) {
			stateTime = 0;
			// nextInt(1) is always 0, so every reset gives the velocity (1, -1).
			float x = ran.nextInt(1) + 1;
			float y = ran.nextInt(1) + 1;
			velocity = new Vector2(x, -y);
		}
	}
}
