/*
 * Loads the assets under the headless backend and checks that every public field of Assets is
 * filled, that two sizes match the shipped files, and that fresh preferences open level 1.
 */
package com.evlavel.hunting.android.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.evlavel.hunting.android.game.asset.Assets;

import org.junit.Test;

import java.lang.reflect.Field;

public class AssetsTest {

	@Test
	public void loadMakesEveryAssetFromTheShippedFiles() throws Exception {
		Headless.start();
		Assets.load();
		for (Field field : Assets.class.getFields()) {
			assertNotNull(field.getName(), field.get(null));
		}
		assertEquals(800, Assets.shop.getWidth());
		assertEquals(128, Assets.turkeyA.getKeyFrame(0).getRegionHeight());
		assertEquals(1, Assets.pref.getInteger("level"));
	}
}
