/*
 * A position, width and height that can be changed, with an on/off flag; World.fire shifts and
 * enlarges these in place to show recoil.
 */
package com.evlavel.hunting.android.game.object;

import com.badlogic.gdx.math.Vector2;

/**
 * A picture drawn at a position and size: the fore-ground pieces and the flash, which shows while
 * state is true.
 */
public class GameObject {

	public Vector2 position;
	public float width;
	public float height;
	public boolean state;

	public GameObject(float x, float y, float width, float height) {
		position = new Vector2(x, y);
		this.width = width;
		this.height = height;
	}
}
