/*
 * Loads every game asset into static fields and opens the preferences; load must run once libGDX
 * is up and before any screen draws. It walks its own public fields by reflection. Each Texture
 * field is read from the PNG named after it, and each Animation is cut from that file into square
 * frames. Each BitmapFont gets the default font. The loop skips sounds, music and preferences, so
 * these are set by hand afterwards, and Setting.config runs last, once pref exists.
 */
package com.evlavel.hunting.android.game.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.evlavel.hunting.android.game.object.Poof;
import com.evlavel.hunting.android.game.object.Turkey;
import com.evlavel.hunting.android.game.setting.Setting;

/**
 * Every image, animation, font, sound and the preferences of the game. Each image is a file
 * named after its field in the assets folder; an animation's file is a strip of frames.
 */
public class Assets {

	public static Texture background, winterBackground, foregroundLeft, foregroundRight, winterForegroundLeft,
			winterForegroundRight, mainMenu, menuPlay1, menuPlay2, menuPlay3, menuPlay4, menuPlay5, menuPlay6,
			chooseLevel, option, option1, option2, option3, option4, option5, option6, option7, option9, option11,
			option12, option13, save, save1, save2, shop, shop1, shop2, shop3, shop4, shop5, shop6, shop7, shop8,
			complete1, complete2, complete3, complete4, complete5, complete6, complete7, complete8, complete9,
			complete10, life, plankShortThick, shotgunAmmoIndicator, flash, buckShot, featherA, featherB, featherC,
			leafMapleA, leafMapleB, leafMapleC, leafMapleD, snowA, snowB;
	public static Animation<TextureRegion> turkeyA, turkeyB, turkeyC, turkeyD, turkeyE, turkeyF, turkeyG, turkeyH,
			turkeyI, poof;
	public static BitmapFont font, scoreFont, levelFont, levelFont1, shopFont;
	public static Sound shotSound, reloadSound;
	public static Music music;
	public static Preferences pref;

	public static void load() {
		try {
			for (java.lang.reflect.Field field : Assets.class.getFields()) {
				if (field.getType() == Texture.class) {
					field.set(null, texture(field.getName()));
				} else if (field.getType() == Animation.class) {
					// The frame side is Poof.POOF_WIDTH for poof and Turkey.TURKEY_WIDTH for every
					// turkey strip.
					int size = field.getName().equals("poof") ? Poof.POOF_WIDTH : Turkey.TURKEY_WIDTH;
					// Only the first row of the split grid is kept, and each frame shows for 0.1
					// seconds.
					field.set(null, new Animation<TextureRegion>(0.1f, TextureRegion.split(texture(field.getName()), size, size)[0]));
				} else if (field.getType() == BitmapFont.class) {
					field.set(null, new BitmapFont());
				}
			}
		} catch (IllegalAccessException e) {
			// getFields gives only public fields, so this is not expected; it is rethrown as an
			// unchecked exception.
			throw new IllegalStateException(e);
		}
		// This must follow the loop, which is what creates levelFont1.
		levelFont1.setColor(Color.GRAY);
		shotSound = Gdx.audio.newSound(Gdx.files.internal("shot.wav"));
		reloadSound = Gdx.audio.newSound(Gdx.files.internal("reload.wav"));
		music = Gdx.audio.newMusic(Gdx.files.internal("music.wav"));
		// The track restarts by itself whenever it reaches its end.
		music.setLooping(true);
		pref = Gdx.app.getPreferences("hunting");
		Setting.config();
	}

	private static Texture texture(String name) {
		return new Texture(Gdx.files.internal(name + ".png"));
	}
}
