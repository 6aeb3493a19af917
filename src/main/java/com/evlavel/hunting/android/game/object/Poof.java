/*
 * Holds a puff effect's position, a zero velocity, an elapsed-time counter and a 32x32 bound whose
 * top-right corner is the given point. It has no update of its own.
 */
package com.evlavel.hunting.android.game.object;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Poof {
	
	public Vector2 position;
	public Vector2 velocity;
	public Rectangle bound;
	public static final int POOF_WIDTH = 32;
	public static final int POOF_HEIGHT = 32;
	public float stateTime = 0;
	
	
	public Poof(float x, float y) {
		position = new Vector2(x, y);
		bound= new Rectangle(x-POOF_WIDTH,y-POOF_HEIGHT,POOF_WIDTH,POOF_HEIGHT);
		velocity=new Vector2();
	}

}
