/*
 * Moves a turkey along one of nine motion patterns chosen by type, with update dispatching to the
 * matching method once per frame. The speeds and step count are static and shared by all turkeys,
 * so setVelocity must run before any update that reads them. Movement is applied per call rather
 * than per second and is divided by the shared coefficient.
 */
package com.evlavel.hunting.android.game.object;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class Turkey {
	public static final int TURKEY_WIDTH = 128;
	public static final int TURKEY_HEIGHT = 128;
	public static float coefficient = 1;
	public static Vector2 velocity0;
	public static Vector2 velocity1;
	public static int steps;

	public Vector2 position;
	public Rectangle bound;
	public int type;
	public float stateTime = 0;
	private int frame = 0;
	private int count = 0;
	
	
	
	
	public Turkey(float x, float y, int type) {
		position = new Vector2(x, y);
		// The bound starts at the turkey's lower-left corner at full size. Several patterns then
		// shift it by fixed amounts that do not depend on position.
		bound = new Rectangle(x, y, TURKEY_WIDTH, TURKEY_HEIGHT);
		this.type = type;
	}

	public void update() {
		switch (type) {
		case 0:
			update0();
			break;
		case 1:
			update1();
			break;
		case 2:
			update2();
			break;
		case 3:
			update3();
			break;
		case 4:
			update4();
			break;
		case 5:
			update5();
			break;
		case 6:
			update6();
			break;
		case 7:
			update7();
			break;
		case 8:
			update8();
			break;
		}
	}

	public void update0() {
		position = position.add(velocity0.x / coefficient, 0);
		bound.x += -10;
	}

	public void update2() {

	}

	public void update1() {
		position = position.add(velocity1.x / coefficient, velocity1.y / coefficient);
		bound.x += -10;
		bound.y += -2;
	}

	public void update3() {
		// Past frame == steps, circleOut curves back down. y therefore eases up from -368 to 0 by
		// frame steps, sinks back to -368 at frame 2*steps, and is then set to -500.
		position.y = -368 + 368 * Interpolation.circleOut.apply((float) frame / steps);
		frame++;
		bound.y = position.y;
		if(frame == steps*2){
			position.y = -500;
		}
		
	}

	public void update4() {

	}

	public void update5() {
		position = position.add(velocity0.x * -1 / coefficient, 0);
		bound.x += -10;
	}

	public void update6() {
		position = position.add(velocity1.x * -1 / coefficient, velocity1.y * 1 / coefficient);
	}
	
	public void update7(){
		// Sinks 5 per call until y is at or below -200; a last step can pass it, for example from
		// -198 to -203.
		if(position.y > -200){
			position.y -= 5;
		}
	}
	public void update8(){
		position = position.add(velocity0.x * 1.5f / coefficient ,0);
	}

	public static void setVelocity(Vector2 v0, Vector2 v1, int step) {
		velocity0 = v0;
		velocity1 = v1;
		// The cast truncates the coefficient: step 40 with coefficient 2 gives 80, while
		// coefficient 1.5 gives 40.
		steps = step*(int)coefficient;
	}
}
