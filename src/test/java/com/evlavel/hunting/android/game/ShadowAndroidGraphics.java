/*
 * Robolectric shadow of libGDX's AndroidGraphics whose checkGL20 always reports support, so the
 * Android backend starts in JVM tests without native EGL.
 */
package com.evlavel.hunting.android.game;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The phone's GPU check, which needs native EGL: the tests' device has OpenGL ES 2. */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
