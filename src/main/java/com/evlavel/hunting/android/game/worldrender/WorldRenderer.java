/*
 * Draws one frame of a hunting game into a shared SpriteBatch from the state held in a World and
 * in Assets: the scene layers, turkeys, effects, score pop-ups, the ammo plate, lives, and a set
 * of menu, level-select, shop, option and level-end panels. Every method only draws and never
 * calls begin or end, so the caller must wrap each frame's calls in batch.begin() and batch.end().
 * Coordinates put (0,0) at the screen centre, since the full background spans -400..400 by
 * -240..240. Each panel has a plain variant drawn on screen and a finish variant drawn one panel
 * height higher, with its bottom edge on the top screen edge. Per-panel frame counters and public
 * flags, set and reset by callers, choose alternate images and trigger one-off resets.
 */
package com.evlavel.hunting.android.game.worldrender;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.evlavel.hunting.android.game.asset.Assets;
import com.evlavel.hunting.android.game.object.Feather;
import com.evlavel.hunting.android.game.object.Leaf;
import com.evlavel.hunting.android.game.object.Poof;
import com.evlavel.hunting.android.game.object.Score;
import com.evlavel.hunting.android.game.object.Snow;
import com.evlavel.hunting.android.game.object.Turkey;
import com.evlavel.hunting.android.game.screens.Main;
import com.evlavel.hunting.android.game.world.World;

import java.util.Iterator;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds no per-frame state apart from the panel counters, the flags and the static score tally,
 * and it changes World fields in renderForeGround, renderScore and renderFinish1.
 */
public class WorldRenderer {

    /**
     * Values for stateMainMenu; renderFinishMenu compares against them to pick which of its three
     * buttons takes its alternate image.
     */
    public static final int CLASSIC = 0, SURVIVAL = 1, OPTION = 2;

    /**
     * Flags written by callers and read here to swap an image for its alternate. This class clears
     * only save, when iFinishOption reaches exactly 100, and complete3/5/7/9, when iFinish2
     * reaches exactly 100.
     */
    public boolean option1, option2, option3, option4, shop1, shop3, shop5, shop7, complete3, complete5, complete7, complete9, save;
    /**
     * Static, so it is shared by every instance. This class sets it false in the constructor,
     * renderMainMenu and renderOnShop, and true once finish1 has asked for an interstitial.
     */
    public static boolean showBigAd;

    /**
     * Frame counters, one per panel, each raised by one on every call to the matching render
     * method and read or reset through the accessors below. In this class only iFinish1, iFinish2
     * and iFinishOption change what gets drawn or cleared.
     */
    private int iMenu, iChooseLevel, iFinishMenu, iFinishChooseLevel, iOption, iFinishOption, iFinish1, iFinish2, iOnShop, iFinishShop;

    SpriteBatch batch;
    World world;
    OrthographicCamera camera;
    Random ran;
    /**
     * CLASSIC, SURVIVAL or OPTION; any other value makes renderFinishMenu draw no buttons.
     */
    public int stateMainMenu;

    /**
     * Clears the shared showBigAd flag, so a new renderer lets finish1 ask for an interstitial
     * again even if an earlier renderer had set it.
     */
    public WorldRenderer(SpriteBatch batch, World world) {
        this.batch = batch;
        this.world = world;
        camera = new OrthographicCamera(800, 480);
        ran = new Random();
        showBigAd = false;

    }

    /**
     * Map 0 draws leaves and any other map draws snow. Rotation grows by a fixed number of degrees
     * per call rather than per elapsed time, so the spin rate follows the frame rate: leaf types 0
     * to 3 turn 3, 5, 6 and 9 degrees per frame, and snow types 0 and 1 both turn 3. Items of any
     * other type are skipped.
     */
    public void renderLeaf() {
        if (world.map == 0) {
            for (Leaf leaf : world.leaves) {
                switch (leaf.type) {
                    case 0:
                        leaf.sprite.setPosition(leaf.position.x, leaf.position.y);
                        leaf.sprite.setRotation(leaf.sprite.getRotation() + 3);
                        leaf.sprite.draw(batch);
                        break;
                    case 1:
                        leaf.sprite.setPosition(leaf.position.x, leaf.position.y);
                        leaf.sprite.setRotation(leaf.sprite.getRotation() + 5);
                        leaf.sprite.draw(batch);
                        break;
                    case 2:
                        leaf.sprite.setPosition(leaf.position.x, leaf.position.y);
                        leaf.sprite.setRotation(leaf.sprite.getRotation() + 6);
                        leaf.sprite.draw(batch);
                        break;
                    case 3:
                        leaf.sprite.setPosition(leaf.position.x, leaf.position.y);
                        leaf.sprite.setRotation(leaf.sprite.getRotation() + 9);
                        leaf.sprite.draw(batch);
                        break;
                }
            }
        } else {
            // Snow of any type other than 0 or 1 is neither moved nor drawn.
            for (Snow snow : world.snows) {
                switch (snow.type) {
                    case 0:
                        snow.sprite.setPosition(snow.position.x, snow.position.y);
                        snow.sprite.setRotation(snow.sprite.getRotation() + 3);
                        snow.sprite.draw(batch);
                        break;
                    case 1:
                        snow.sprite.setPosition(snow.position.x, snow.position.y);
                        snow.sprite.setRotation(snow.sprite.getRotation() + 3);
                        snow.sprite.draw(batch);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Picks a looping animation by turkey type: 0 to 3 use turkeyA to D, 4 to 7 use turkeyF to I,
     * and 8 uses turkeyE. Each drawn turkey's stateTime then advances by the frame delta, so a
     * turkey of any other type is not drawn and its animation clock stands still.
     */
    public void renderTurkey() {
        for (Turkey turkey : world.turkeys) {
            switch (turkey.type) {
                case 0:
                    batch.draw(Assets.turkeyA.getKeyFrame(turkey.stateTime, true), turkey.position.x, turkey.position.y);
                    turkey.stateTime += Gdx.graphics.getDeltaTime();

                    break;
                case 1:
                    batch.draw(Assets.turkeyB.getKeyFrame(turkey.stateTime, true), turkey.position.x, turkey.position.y);
                    turkey.stateTime += Gdx.graphics.getDeltaTime();

                    break;
                case 2:
                    batch.draw(Assets.turkeyC.getKeyFrame(turkey.stateTime, true), turkey.position.x, turkey.position.y);
                    turkey.stateTime += Gdx.graphics.getDeltaTime();

                    break;
                case 3:
                    batch.draw(Assets.turkeyD.getKeyFrame(turkey.stateTime, true), turkey.position.x, turkey.position.y);
                    turkey.stateTime += Gdx.graphics.getDeltaTime();

                    break;
                case 4:
                    batch.draw(Assets.turkeyF.getKeyFrame(turkey.stateTime, true), turkey.position.x, turkey.position.y);
                    turkey.stateTime += Gdx.graphics.getDeltaTime();

                    break;
                case 5:
                    batch.draw(Assets.turkeyG.getKeyFrame(turkey.stateTime, true), turkey.position.x, turkey.position.y);
                    turkey.stateTime += Gdx.graphics.getDeltaTime();

                    break;
                case 6:
                    batch.draw(Assets.turkeyH.getKeyFrame(turkey.stateTime, true), turkey.position.x, turkey.position.y);
                    turkey.stateTime += Gdx.graphics.getDeltaTime();

                    break;
                case 7:
                    batch.draw(Assets.turkeyI.getKeyFrame(turkey.stateTime, true), turkey.position.x, turkey.position.y);
                    turkey.stateTime += Gdx.graphics.getDeltaTime();

                    break;
                case 8:
                    batch.draw(Assets.turkeyE.getKeyFrame(turkey.stateTime, true), turkey.position.x, turkey.position.y);
                    turkey.stateTime += Gdx.graphics.getDeltaTime();
                    break;

            }
        }
    }

    /**
     * Feather types 0, 1 and 2 spin 3, 5 and 10 degrees per call; any other type is not drawn.
     */
    public void renderFeather() {
        for (Feather feather : world.feathers) {
            switch (feather.type) {
                case 0:
                    feather.sprite.setPosition(feather.position.x, feather.position.y);
                    feather.sprite.setRotation(feather.sprite.getRotation() + 3);
                    feather.sprite.draw(batch);
                    break;
                case 1:
                    feather.sprite.setPosition(feather.position.x, feather.position.y);
                    feather.sprite.setRotation(feather.sprite.getRotation() + 5);
                    feather.sprite.draw(batch);
                    break;
                case 2:
                    feather.sprite.setPosition(feather.position.x, feather.position.y);
                    feather.sprite.setRotation(feather.sprite.getRotation() + 10);
                    feather.sprite.draw(batch);
                    break;
            }
        }
    }

    /**
     * Every poof loops the same animation, each driven by its own stateTime, which grows by the
     * frame delta after it is drawn.
     */
    public void renderPoof() {
        for (Poof poof : world.poofs) {
            batch.draw(Assets.poof.getKeyFrame(poof.stateTime, true), poof.position.x, poof.position.y);
            poof.stateTime += Gdx.graphics.getDeltaTime();
        }
    }

    /**
     * Calls update on each score before drawing it, so the position and alpha shown are the ones
     * just computed, and the text is red faded by that alpha.
     */
    public void renderScore() {
        Assets.font.getData().setScale(0.5f);

        for (Score s : world.scores) {
            s.update();
            Assets.scoreFont.setColor(1, 0, 0, s.alpha);

            // Only positive values get a '+' prefix. A negative value already prints its own minus
            // sign, and zero prints as plain "0".
            if (s.score > 0) {
                Assets.scoreFont.draw(batch, "+" + s.score, s.position.x, s.position.y);
            } else {
                Assets.scoreFont.draw(batch, s.score + "", s.position.x, s.position.y);
            }
        }
    }

    /**
     * Draws just the first queued buckshot sprite and removes it, so one queued sprite is shown
     * and dropped per call. A queue of three takes three frames to empty.
     */
    public void renderBuckshot() {
        for (Iterator<Sprite> iterator = world.buckShots.iterator(); iterator.hasNext(); ) {
            Sprite bs = iterator.next();
            bs.draw(batch);
            // The break right after the removal means the loop never uses the iterator again once
            // the collection has changed.
            world.buckShots.remove(bs);
            break;
        }
    }

    /**
     * Draws the full-screen background and then the two foreground pieces for the current map,
     * then handles the short window after a shot while fireState is set.
     */
    public void renderForeGround() {
        if (world.map == 0) {
            // 800 by 480 starting at (-400,-240) covers the whole view, which is what puts the
            // origin at the screen centre.
            batch.draw(Assets.background, -400, -240, 800, 480);
            batch.draw(Assets.foregroundLeft, world.foreGroundLeft.position.x, world.foreGroundLeft.position.y, world.foreGroundLeft.width, world.foreGroundLeft.height);
            batch.draw(Assets.foregroundRight, world.foreGroundRight.position.x, world.foreGroundRight.position.y, world.foreGroundRight.width, world.foreGroundRight.height);
        } else {
            batch.draw(Assets.winterBackground, -400, -240, 800, 480);
            batch.draw(Assets.winterForegroundLeft, world.winterForeGroundLeft.position.x, world.winterForeGroundLeft.position.y, world.winterForeGroundLeft.width, world.winterForeGroundLeft.height);
            batch.draw(Assets.winterForegroundRight, world.winterForeGroundRight.position.x, world.winterForeGroundRight.position.y, world.winterForeGroundRight.width, world.winterForeGroundRight.height);
        }
        // fireStateTime grows only while fireState is true. The first frame that takes it past 0.1
        // s clears the flag, zeroes the timer and sets every foreground rectangle to its fixed
        // resting size, whatever size it had during the shot.
        if (world.fireState) {
            world.fireStateTime += Gdx.graphics.getDeltaTime();
            if (world.fireStateTime > 0.1) {
                world.fireStateTime = 0;
                world.fireState = false;
                world.foreGroundLeft.height = 480;
                world.foreGroundLeft.width = 410;
                world.foreGroundLeft.position.x = -400;
                world.foreGroundLeft.position.y = -240;

                world.foreGroundRight.height = 172;
                world.foreGroundRight.width = 288;
                // 400 - 288 = 112, so the right piece's right edge sits on the screen edge at x =
                // 400.
                world.foreGroundRight.position.x = 400 - 288;
                world.foreGroundRight.position.y = -240;

                // winter
                world.winterForeGroundLeft.height = 172;
                // The winter pieces take the same two sizes with the sides swapped: the narrow 288
                // by 172 piece goes left and the 410 by 480 piece goes right, from x = 400 - 410 =
                // -10.
                world.winterForeGroundLeft.width = 288;
                world.winterForeGroundLeft.position.x = -400;
                world.winterForeGroundLeft.position.y = -240;

                world.winterForeGroundRight.height = 480;
                world.winterForeGroundRight.width = 410;
                world.winterForeGroundRight.position.x = 400 - 410;
                world.winterForeGroundRight.position.y = -240;

            }
        }
    }

    /**
     * Draws a 304 by 96 plank at the bullet button's position, the ammo icon 104 right and 15 up,
     * and world.bulletNumber 200 right and 70 up.
     */
    public void renderInGameButton() {
        batch.draw(Assets.plankShortThick, world.bulletButton.position.x, world.bulletButton.position.y, 304, 96);
        batch.draw(Assets.shotgunAmmoIndicator, world.bulletButton.position.x + 104, world.bulletButton.position.y + 15, 64, 64);
        Assets.font.getData().scale(0.5f);
        Assets.font.draw(batch, world.bulletNumber + "", world.bulletButton.position.x + 200, world.bulletButton.position.y + 70);
    }

    /**
     * The flash is drawn only while world.flash.state is true and uses the flash's own rectangle.
     */
    public void renderFlash() {
        if (world.flash.state) {
            batch.draw(Assets.flash, world.flash.position.x, world.flash.position.y, world.flash.width, world.flash.height);
        }
    }

    /**
     * Hangs the 458-high menu from the top edge: posY = 240 - 458 = -218, so the panel spans y =
     * -218..240. The three play buttons sit 202, 98 and 0 above the panel bottom. A row of four
     * 70-pixel icons starts at x = -380 with a 90-pixel step, at x = -380, -290, -200 and -110.
     * The call also clears showBigAd, so the next level end can request an interstitial again.
     */
    public void renderMainMenu() {

        final int height = 458;

        int posY = 240;
        posY -= height;
        //animation play
        iMenu++;
        showBigAd = false;

        final int widthOption = 70, heightOption = 70;
        final int spaceOption = 90;
        int firstOption = -380;

        batch.draw(Assets.mainMenu, -55f, posY, 445 , height);

        batch.draw(Assets.menuPlay1, 94, posY + 202);

        batch.draw(Assets.menuPlay2, 94, posY + 98);

        batch.draw(Assets.menuPlay3, 80, posY);

        //option, lock, questionmark, chucntroi
        if (option1) {
            batch.draw(Assets.option12, firstOption, posY, widthOption, heightOption);
        } else {
            batch.draw(Assets.option11, firstOption, posY, widthOption, heightOption);
        }
        batch.draw(Assets.option7, firstOption + spaceOption, posY, widthOption, heightOption);
        batch.draw(Assets.option9, firstOption + spaceOption * 2, posY, widthOption, heightOption);
        batch.draw(Assets.option13, firstOption + spaceOption * 3, posY, widthOption, heightOption);
    }

    /**
     * Draws the level grid with its top at y = 240 (posY = 240 - 445 = -205) and x starting at
     * -156.
     */
    public void renderChooseLevel() {

        int height = 445, width = 468;
        int posY = 240;
        int posX = -156;

        posY -= height;

        iChooseLevel++;
        batch.draw(Assets.chooseLevel, posX, posY, width, 477);

        // Twelve level numbers in 4 columns and 3 rows: column n = i % 4 steps 117 right and row m
        // = i / 4 steps 100 down. For i = 5 that gives m = 1, n = 1, so x = -156 + 35 + 117 = -4
        // and y = -205 + 280 - 100 = -25.
        for (int i = 0; i <= 11; i++) {
            int m = i / 4;
            int n = i % 4;
            // Levels up to the stored "level" preference use levelFont and later ones use
            // levelFont1. With a stored value of 4, levels 1 to 4 use the first font and 5 to 12
            // the second.
            if (i + 1 <= Assets.pref.getInteger("level")) {
                Assets.levelFont.draw(batch, (i + 1) + "", posX + 35 + n * 117, posY + 280 - m * 100);
            } else {
                Assets.levelFont1.draw(batch, (i + 1) + "", posX + 35 + n * 117, posY + 280 - m * 100);
            }
        }

    }

    /**
     * Same layout as renderMainMenu but drawn at posY = -218 + 458 = 240, so the panel sits wholly
     * above the visible area. Here the button matching stateMainMenu takes its alternate image,
     * and the first icon is always option11 whatever option1 holds.
     */
    public void renderFinishMenu() {

        final int height = 458;

        int posY = -218;
        posY += height;
        //animation play
        iFinishMenu++;

        final int widthOption = 70, heightOption = 70;
        final int spaceOption = 90;
        int firstOption = -380;

        batch.draw(Assets.mainMenu, -55f, posY, 445 , height);

        if (stateMainMenu == CLASSIC) {
            batch.draw(Assets.menuPlay4, 94, posY + 202);

            batch.draw(Assets.menuPlay2, 94, posY + 98);

            batch.draw(Assets.menuPlay3, 80, posY);
        }
        if (stateMainMenu == SURVIVAL) {
            batch.draw(Assets.menuPlay1, 94, posY + 202);

            batch.draw(Assets.menuPlay5, 94, posY + 98);

            batch.draw(Assets.menuPlay3, 80, posY);
        }
        if (stateMainMenu == OPTION) {
            batch.draw(Assets.menuPlay1, 94, posY + 202);

            batch.draw(Assets.menuPlay2, 94, posY + 98);

            batch.draw(Assets.menuPlay6, 80, posY);
        }

        //option, lock, questionmark, chucntroi
        batch.draw(Assets.option11, firstOption, posY, widthOption, heightOption);
        batch.draw(Assets.option7, firstOption + spaceOption, posY, widthOption, heightOption);
        batch.draw(Assets.option9, firstOption + spaceOption * 2, posY, widthOption, heightOption);
        batch.draw(Assets.option13, firstOption + spaceOption * 3, posY, widthOption, heightOption);
    }

    /**
     * The level grid of renderChooseLevel shifted up by one panel height, from posY -205 to 240,
     * with the same font rule per level.
     */
    public void renderFinishChooseLevel() {

        int height = 445, width = 468;
        int posY = -205;
        int posX = -156;

        posY += height;

        iFinishChooseLevel++;
        batch.draw(Assets.chooseLevel, posX, posY, width, 477);

        for (int i = 0; i <= 11; i++) {
            int m = i / 4;
            int n = i % 4;
            if (i + 1 <= Assets.pref.getInteger("level")) {
                Assets.levelFont.draw(batch, (i + 1) + "", posX + 35 + n * 117, posY + 280 - m * 100);
            } else {
                Assets.levelFont1.draw(batch, (i + 1) + "", posX + 35 + n * 117, posY + 280 - m * 100);
            }
        }

    }

    /**
     * Draws the shop panel at the given origin. Each shop flag swaps one item image for its
     * alternate, and shop3 and shop5 also change the matching status line. The right column shows
     * the coin count, the clip size and the two status lines at heights 345, 280, 250 and 220
     * above the origin.
     */
    public void displayShopInfor(float posX, float posY) {
        batch.draw(Assets.shop, posX, posY);
        if (!shop7) {
            batch.draw(Assets.shop7, posX + 520, posY + 60);
        } else {
            batch.draw(Assets.shop8, posX + 520, posY + 60);
        }
        if (!shop1) {
            batch.draw(Assets.shop1, posX + 80, posY + 260);
        } else {
            batch.draw(Assets.shop2, posX + 80, posY + 260);
        }
        if (!shop3) {
            batch.draw(Assets.shop3, posX + 80, posY + 140);
            Assets.shopFont.draw(batch, "Bullet type: normal", posX + 520, posY + 250);
        } else {
            batch.draw(Assets.shop4, posX + 80, posY + 140);
            Assets.shopFont.draw(batch, "Bullet type: special", posX + 520, posY + 250);
        }
        if (!shop5) {
            batch.draw(Assets.shop5, posX + 80, posY + 20);
            Assets.shopFont.draw(batch, "Fly speed: normal", posX + 520, posY + 220);

        } else {
            batch.draw(Assets.shop6, posX + 80, posY + 20);
            Assets.shopFont.draw(batch, "Fly speed: slow down", posX + 520, posY + 220);
        }
        Assets.font.draw(batch, "Coin: " + world.coin, posX + 520, posY + 345);
        Assets.shopFont.draw(batch, "Clip: " + world.bulletNumber, posX + 520, posY + 280);
    }

    /**
     * Draws the shop at (-400,-240), covering the full view, and clears showBigAd just as
     * renderMainMenu does.
     */
    public void renderOnShop() {

        final int height = 480;
        int posY = 240;
        int posX = -400;

        posY -= height;

        showBigAd = false;
        iOnShop++;

        displayShopInfor(posX, posY);

    }

    /**
     * Draws the shop at y = 240, one screen height up, so it is wholly above the view.
     */
    public void renderFinishShop() {

        final int height = 480;
        int posY = -240;
        int posX = -400;

        posY += height;

        iFinishShop++;

        displayShopInfor(posX, posY);

    }


    /**
     * Draws the options panel hanging from the top edge (posY = 240 - 291 = -51) with three
     * 96-pixel toggles 119 apart, at offsets 96, 215 and 334, reading "music" and "sound" from the
     * stored preferences each frame. It then draws the save plate in the lower right.
     */
    public void renderOption() {

        final int height = 291, width = 502;
        int posY = 240;
        float posX = -174;

        posY -= height;

        iOption++;

        batch.draw(Assets.option, posX, posY, width, height);

        if (Assets.pref.getBoolean("music")) {
            batch.draw(Assets.option1, posX + 96, posY + 32, 96, 96);
        } else {
            batch.draw(Assets.option4, posX + 96, posY + 32, 96, 96);
        }
        if (Assets.pref.getBoolean("sound")) {
            batch.draw(Assets.option2, posX + 96 + 23 + 96, posY + 32, 96, 96);
        } else {
            batch.draw(Assets.option5, posX + 96 + 23 + 96, posY + 32, 96, 96);
        }
        // The third toggle uses its first image while either sound or music is on and option6 only
        // when both are off.
        if (Assets.pref.getBoolean("sound") || Assets.pref.getBoolean("music")) {
            batch.draw(Assets.option3, posX + 96 + 23 + 96 + 23 + 96, posY + 32, 96, 96);
        } else {
            batch.draw(Assets.option6, posX + 96 + 23 + 96 + 23 + 96, posY + 32, 96, 96);
        }

        //save
        final int slideSaveWidth = 247;
        posY = -190;

        posX = 400;

        // The interpolation is evaluated at its fixed end point 1 rather than at a changing
        // progress value, so the save plate lands in the same place on every frame, x = 400 - 247
        // = 153 when the curve ends at 1.
        posX -= slideSaveWidth * Interpolation.bounceOut.apply(1);

        batch.draw(Assets.save, posX, posY);

        if (save) {
            batch.draw(Assets.save2, posX + 20, posY + 20);
        } else {
            batch.draw(Assets.save1, posX + 20, posY + 20);
        }
    }

    /**
     * Mirrors renderOption one panel height up, at posY = -51 + 291 = 240, so the panel is above
     * the view while the save plate stays at y = -190.
     */
    public void renderFinishOption() {

        final int height = 291, width = 502;
        int posY = -51;
        float posX = -174;

        posY += height;

        iFinishOption++;

        batch.draw(Assets.option, posX, posY, width, height);

        if (Assets.pref.getBoolean("music")) {
            batch.draw(Assets.option1, posX + 96, posY + 32, 96, 96);
        } else {
            batch.draw(Assets.option4, posX + 96, posY + 32, 96, 96);
        }
        if (Assets.pref.getBoolean("sound")) {
            batch.draw(Assets.option2, posX + 96 + 23 + 96, posY + 32, 96, 96);
        } else {
            batch.draw(Assets.option5, posX + 96 + 23 + 96, posY + 32, 96, 96);
        }
        if (Assets.pref.getBoolean("sound") || Assets.pref.getBoolean("music")) {
            batch.draw(Assets.option3, posX + 96 + 23 + 96 + 23 + 96, posY + 32, 96, 96);
        } else {
            batch.draw(Assets.option6, posX + 96 + 23 + 96 + 23 + 96, posY + 32, 96, 96);
        }

        //save
        final int saveWidth = 247;
        posY = -190;

        posX = 153;

        // Also evaluated only at 1, so the plate sits at 153 + 247 = 400, its left edge on the
        // right screen edge, on every frame.
        posX += saveWidth * Interpolation.bounceIn.apply(1);

        batch.draw(Assets.save, posX, posY);

        if (save) {
            batch.draw(Assets.save2, posX + 20, posY + 20);
        } else {
            batch.draw(Assets.save1, posX + 20, posY + 20);
        }
        // Clears save only on the frame where the counter equals exactly 100. If a caller resets
        // the counter first, or it has already passed 100, save stays set.
        if (iFinishOption == 100) {
            save = false;
        }
    }

    /**
     * Draws the level-end panel for a level that needs num turkeys. Reaching num shows the
     * complete2 panel with the complete7/8 button, or complete9/10 on level 12. Falling short
     * shows complete1 with the complete5/6 button. Both branches draw the complete3/4 button at
     * the same place.
     */
    public void finish1(int num, float posX, float posY) {
        // The threshold is inclusive: on level 3, where checkFinish passes num = 10, exactly 10
        // fired turkeys counts as reaching it.
        if (world.turkeyFired >= num) {
            batch.draw(Assets.complete2, posX, posY);
            if (complete3) {
                batch.draw(Assets.complete4, posX + 95, posY + 14);
            } else {
                batch.draw(Assets.complete3, posX + 95, posY + 14);
            }
            if (world.level == 12) {
                if (complete9) {
                    batch.draw(Assets.complete10, posX + 300, posY + 34);
                } else {
                    batch.draw(Assets.complete9, posX + 300, posY + 34);
                }
            } else {
                if (complete7) {
                    batch.draw(Assets.complete8, posX + 300, posY + 34);
                } else {
                    batch.draw(Assets.complete7, posX + 300, posY + 34);
                }
            }
        } else {
            batch.draw(Assets.complete1, posX, posY);
            if (complete3) {
                batch.draw(Assets.complete4, posX + 95, posY + 14);
            } else {
                batch.draw(Assets.complete3, posX + 95, posY + 14);
            }
            if (complete5) {
                batch.draw(Assets.complete6, posX + 300, posY + 34);
            } else {
                batch.draw(Assets.complete5, posX + 300, posY + 34);
            }
        }

        // While showBigAd is false, one call schedules an interstitial request for 1.5 s later.
        // The request runs on a java.util.Timer thread, not the render thread, which then ends.
        if (!showBigAd) {
            showBigAd = true;
            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Main.requestHandle.showInterstitial();
                    timer.cancel();
                }
            };
            timer.schedule(task, 1500);
        }

    }

    /**
     * Maps world.level to the turkey count finish1 needs: 5, 8, 10, 12, 15, 12, 15, 18, 20, 20, 22
     * and 25 for levels 1 to 12. Any other level draws nothing.
     */
    public void checkFinish(float posX, float posY) {
        switch (world.level) {
            // Level 0 draws the complete1 layout directly instead of going through finish1, so it
            // never shows the complete2 panel and never requests an interstitial.
            case 0: {
                batch.draw(Assets.complete1, posX, posY);
                if (complete3) {
                    batch.draw(Assets.complete4, posX + 95, posY + 14);
                } else {
                    batch.draw(Assets.complete3, posX + 95, posY + 14);
                }
                if (complete5) {
                    batch.draw(Assets.complete6, posX + 300, posY + 34);
                } else {
                    batch.draw(Assets.complete5, posX + 300, posY + 34);
                }
            }
            break;
            case 1: {
                finish1(5, posX, posY);
            }
            break;
            case 2: {
                finish1(8, posX, posY);
            }
            break;
            case 3: {
                finish1(10, posX, posY);
            }
            break;
            case 4: {
                finish1(12, posX, posY);
            }
            break;
            case 5: {
                finish1(15, posX, posY);
            }
            break;
            case 6: {
                finish1(12, posX, posY);
            }
            break;
            case 7: {
                finish1(15, posX, posY);
            }
            break;
            case 8: {
                finish1(18, posX, posY);
            }
            break;
            case 9: {
                finish1(20, posX, posY);
            }
            break;
            case 10: {
                finish1(20, posX, posY);
            }
            break;
            case 11: {
                finish1(22, posX, posY);
            }
            break;
            case 12: {
                finish1(25, posX, posY);
            }
            break;
        }
    }

    /**
     * Draws the level-end panel hanging from the top edge (posY = 240 - 355 = -115) and, after 100
     * frames, counts the score up.
     */
    public void renderFinish1() {

        final int height = 355;
        int posY = 240;
        int posX = -219;

        posY -= height;

        iFinish1++;

        checkFinish(posX, posY);

        // Clamps a negative world score to 0 in World itself before drawing, so the value shown
        // and kept is never below zero.
        if (world.score < 0) {
            world.score = 0;
        }

        // From frame 100 on, the shown score climbs by 200 per frame until it passes the real one,
        // then the real one is drawn. For a score of 650 with tempScore starting at 0, frames show
        // 0, 200, 400 and 600, then tempScore becomes 800 and 650 is shown from then on. Nothing
        // in this class resets tempScore.
        if (iFinish1 >= 100) {
            if (tempScore <= world.score) {
                Assets.levelFont.draw(batch, tempScore + "", posX + 246, posY + 245);
                tempScore += 200;
            } else {
                Assets.levelFont.draw(batch, world.score + "", posX + 246, posY + 245);
            }
        }

    }

    /**
     * Static and public, so the count-up in renderFinish1 carries over between levels and renderer
     * instances unless a caller sets it back.
     */
    public static int tempScore;

    /**
     * The same level-end panel one panel height up, at y = 240, showing the final score at once
     * with no count-up. checkFinish runs here too, so on levels 1 to 12 finish1 may request an
     * interstitial while showBigAd is false.
     */
    public void renderFinish2() {

        final int height = 355;
        int posY = -115;
        int posX = -219;

        posY += height;

        iFinish2++;

        checkFinish(posX, posY);

        Assets.levelFont.draw(batch, world.score + "", posX + 246, posY + 245);

        // On exactly the 100th frame this clears all four level-end button flags, so their default
        // images show next time.
        if (iFinish2 == 100) {
            complete3 = false;
            complete5 = false;
            complete7 = false;
            complete9 = false;
        }

    }

    /**
     * Only on level 0, draws one 50-pixel life icon per remaining life, 3 - turkeyMissed, at x =
     * -390, -330 and -270 on y = 180. With 3 or more misses the loop runs zero times and nothing
     * is drawn.
     */
    public void renderLife() {
        if (world.level == 0) {
            for (int i = 0; i < 3 - world.turkeyMissed; i ++) {
                batch.draw(Assets.life, -390 + i * 60, 180, 50, 50);
            }
        } else {
            return;
        }
    }

    /**
     * Accessors for the frame counters, so callers can read a panel's frame count or set it back,
     * usually to restart the 100-frame timing in renderFinish1, renderFinish2 and
     * renderFinishOption.
     */
    public int getIFinishMenu() {
        return iFinishMenu;
    }

    public void setIFinishMenu(int iFinishMenu) {
        this.iFinishMenu = iFinishMenu;
    }

    public int getIFinishChooseLevel() {
        return iFinishChooseLevel;
    }

    public void setIFinishChooseLevel(int iFinishChooseLevel) {
        this.iFinishChooseLevel = iFinishChooseLevel;
    }

    public int getIMenu() {
        return iMenu;
    }

    public void setIMenu(int iMenu) {
        this.iMenu = iMenu;
    }

    public int getIChooseLevel() {
        return iChooseLevel;
    }

    public void setIChooseLevel(int iChooseLevel) {
        this.iChooseLevel = iChooseLevel;
    }

    public int getIOption() {
        return iOption;
    }

    public void setIOption(int iOption) {
        this.iOption = iOption;
    }

    public int getIFinishOption() {
        return iFinishOption;
    }

    public void setIFinishOption(int iFinishOption) {
        this.iFinishOption = iFinishOption;
    }

    public void setIFinish1(int iFinish1) {
        this.iFinish1 = iFinish1;
    }

    public int getIFinish2() {
        return iFinish2;
    }

    public void setIFinish2(int iFinish2) {
        this.iFinish2 = iFinish2;
    }

    public int getIOnShop() {
        return iOnShop;
    }

    public void setIOnShop(int iOnShop) {
        this.iOnShop = iOnShop;
    }

    public int getIFinishShop() {
        return iFinishShop;
    }

    public void setIFinishShop(int iFinishShop) {
        this.iFinishShop = iFinishShop;
    }

}
