/*
 * Static helpers that keep sound, music, level and coin settings in the preferences held by
 * Assets, flushing after each write so the value persists. config runs the first-launch setup, and
 * the play helpers check the stored flags before starting audio.
 */
package com.evlavel.hunting.android.game.setting;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.evlavel.hunting.android.game.asset.Assets;

public class Setting {

	public static void setSound(boolean soundState) {
		Assets.pref.putBoolean("sound", soundState);
		Assets.pref.flush();
	}

	public static void setMusic(boolean musicState) {
		Assets.pref.putBoolean("music", musicState);
		Assets.pref.flush();
	}

	public static void initSound() {
		// With default true, a missing or true key is written as true, while a stored false is
		// left unchanged.
		boolean stateSound = Assets.pref.getBoolean("sound", true);
		if (stateSound) {
			// at first time
			Assets.pref.putBoolean("sound", true);
			Assets.pref.flush();
		}
	}

	public static void initMusic() {
		boolean stateMusic = Assets.pref.getBoolean("music", true);
		if (stateMusic) {
			// at first time
			Assets.pref.putBoolean("music", true);
			Assets.pref.flush();
		}
	}
	
	public static void initLevel(){
		int level = Assets.pref.getInteger("level",0);
		// A missing level reads as 0 and is stored as 1; any other stored level stays.
		if (level == 0) {
			// at first time
			Assets.pref.putInteger("level", 1);
			Assets.pref.flush();
		}
	}

	public static void config() {
		initSound();
		initMusic();
		initLevel();
		initCoin();
	}

	public static void playSound(Sound sound) {
		// Without a default, a missing key reads false, so before config has run every sound is
		// stopped instead of played.
		if (Assets.pref.getBoolean("sound"))
			sound.play();
		else
			sound.stop();
	}

	public static void playMusic(Music music) {
		if (Assets.pref.getBoolean("music"))
			music.play();
		else
			music.stop();
	}

	/**
	 * Empty, so config leaves the coin key untouched.
	 */
	public static void initCoin() {
	}

	public static void setCoin(int coin) {
		Assets.pref.putInteger("coin", coin);
		Assets.pref.flush();
	}
	
}
