/*
 * Holds a button's position and its current state, one of the four constants, starting at START.
 */
package com.evlavel.hunting.android.game.object;

import com.badlogic.gdx.math.Vector2;

public class GameButton {

	public static final int START = 0;
	public static final int RELOAD = 1;
	public static final int FINISH = 2;
	public static final int RESTART =3;
	
	public Vector2 position;
	public int state;
	public int i;
	
	public GameButton(float x, float y) {
		position = new Vector2(x, y);
		state = START; //the first buttom
		i = 0;
	}
}
