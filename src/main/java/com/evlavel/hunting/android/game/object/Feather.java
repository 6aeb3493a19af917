/*
 * Models a feather thrown from a point. It follows a parabola and drifts left or right at a random
 * horizontal speed. update moves position by frame time, and the caller reads position and sprite
 * from there.
 */
package com.evlavel.hunting.android.game.object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.evlavel.hunting.android.game.asset.Assets;

import java.util.Random;

public class Feather {

	public static final int FEATHER_WIDTH = 32;
	public static final int FEATHER_HEIGHT = 32;
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	
	public Vector2 position;
	public Vector2 originPosition;
	public Vector2 velocity;
	public Rectangle bound;
	public Sprite sprite;
	public float stateTime = 0;
	
	private int direction;
	public int type;
	
	public Feather(float x, float y,int type) {
		Random ran = new Random();
		position = new Vector2(x, y);
		originPosition = new Vector2(position);
		// The lower-left corner sits one feather size below and left of the spawn point, so the
		// spawn point is the bound's top-right corner.
		bound = new Rectangle(x - FEATHER_WIDTH, y - FEATHER_HEIGHT, FEATHER_WIDTH, FEATHER_HEIGHT);
		// Horizontal speed is 0 to 19 and vertical launch speed is 20 to 39.
		velocity = new Vector2(ran.nextInt(20), ran.nextInt(20) + 20);
		this.type = type;
		direction = ran.nextInt(2);
		// type must be 0, 1 or 2; any other value leaves sprite null and setPosition below throws.
		switch (type) {
		case 0:
			sprite = new Sprite(Assets.featherA);
			break;
		case 1:
			sprite = new Sprite(Assets.featherB);
			break;
		case 2:
			sprite = new Sprite(Assets.featherC);
			break;
		}
		sprite.setPosition(position.x, position.y);
	}
	
	public void update(){
		// Time runs five times faster than real seconds, and y = origin + vy*t - 5t². With vy 30
		// the peak is at t = 3, which is 0.6 real seconds; the sprite itself is not moved here.
		stateTime += Gdx.graphics.getDeltaTime() * 5;
		if(direction == LEFT){
			position.x = originPosition.x - velocity.x * stateTime;
			position.y = originPosition.y + velocity.y * stateTime - 5 * stateTime * stateTime;
		} else {
			position.x = originPosition.x + velocity.x * stateTime;
			position.y = originPosition.y + velocity.y * stateTime - 5 * stateTime * stateTime;
		}
	}
}
