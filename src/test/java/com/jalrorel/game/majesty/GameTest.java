package com.jalrorel.game.majesty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

    /**
     * Starts the program as a device does and lets it run to the main menu, then ends the game
     * loop, so the test alone drives Game from there. The program starts once per run; when it
     * ran before, the test goes on with its state through a new Activity.
     */
    static void startToMainMenu() throws Exception {
        if (Main.self != null) {
            newActivity();
            return;
        }
        Application activity = Robolectric.buildActivity(Application.class).create().start().resume().visible().get();
        createSurface(AppCtrl.midletview);
        for (int i = 0; i < 3000 && (Game.state != 11 || Main.libThread == null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(11, Game.state);
        Thread game = Main.libThread;
        Main.isActive = false;
        for (int i = 0; i < 1000 && game.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(game.isAlive());
        // the ended program let its Activity go; the game data stays readable through it
        AppCtrl.context = activity;
    }

    /** A new Activity, not started, through which the game reads its data and keeps its stores. */
    static void newActivity() {
        Application.app = Robolectric.buildActivity(Application.class).get();
        AppCtrl.context = Application.app;
    }

    /** Tells the view that its surface is there, as the device does once the view is shown. */
    static void createSurface(MidletView view) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.iWidth, view.iHeight);
        }
    }

    @Test
    public void setStateGoesFromMenuToMapBriefingAndLevel() throws Exception {
        startToMainMenu();

        Game.setState(12);
        assertEquals(12, Game.state);

        Location.gmSelected = 1;
        Game.setState(13);
        assertEquals(13, Game.state);

        Location.gmSelected = 0;
        Game.setState(2);
        assertEquals(20, Game.state);
        assertEquals(0, Location.level);
        assertFalse(Game.isSkirmish());
    }

    @Test
    public void gameAndSkirmishAreSavedAndLoaded() throws Exception {
        startToMainMenu();
        Game.createProfile("saver");
        Location.gmSelected = 0;
        Game.setState(2);
        Location.chest = 1234;
        Game.writeCureProfile("mP", true);
        assertTrue(Game.hasSave("mP"));

        Game.setState(5);
        Game.skirmish_scores.set(777);
        Location.chest = 4321;
        Game.saveSkirmishGame("mS");
        assertTrue(Game.hasSave("mS"));

        Game.loadGame("mP");
        assertEquals(20, Game.state);
        assertEquals(1234, Location.chest);
        assertFalse(Game.isSkirmish());

        Game.skirmish_scores.set(0);
        Game.loadGame("mS");
        assertEquals(4321, Location.chest);
        assertTrue(Game.isSkirmish());
        assertEquals(777, Game.skirmish_scores.get());
        // the spawns, which the save does not hold, are made again from the skirmish's choices
        assertEquals(Integer.bitCount(GameDialog.msPointGen), Location.respawnLastIndex);
        assertEquals(Const.SKIRMISH_WAVE_POINTS, Location.wavesLastIndex);
    }

    @Test
    public void profileIsCreatedAndReadBack() {
        newActivity();
        Game.profiles = null;

        Game.createProfile("first");
        Game.createProfile("second");
        Game.profScores[1].set(500);
        Game.profilesSkirmishScore[1].set(900);
        Game.missionData[2][0].set(1);
        Game.showNESkirmishIntro = true;
        Game.writeProfiles();
        Game.writeCureProfile("mP", false);

        Game.profiles = null;
        Game.readProfiles();
        assertArrayEquals(new String[]{"first", "second"}, Game.profiles);
        assertEquals(500, Game.profScores[1].get());
        assertEquals(900, Game.profilesSkirmishScore[1].get());

        Game.initProfStat();
        Game.readCureProfile("mP");
        assertEquals(1, Game.cureProfilePos);
        assertEquals(1, Game.missionData[2][0].get());
        assertTrue(Game.showNESkirmishIntro);
        assertArrayEquals(Game.lastGameData, Game.getGameData());
    }

    @Test
    public void theLastProfileDeletedStaysDeleted() {
        newActivity();
        Game.profiles = null;
        Game.createProfile("only");
        Game.deleteProfile("mP", 0);

        Game.readProfiles();
        assertNull(Game.profiles);
    }

    /** The first object of the given type on the level. */
    static DynamicObject find(int type) {
        for (ListItem l = Location.dynamicObjectsList; l != null && l.getValue() != null; l = l.next()) {
            if (l.getValue().type == type) {
                return (DynamicObject) l.getValue();
            }
        }
        return null;
    }

    @Test
    public void guestsInAnyKeptStateAreSavedAndLoaded() throws Exception {
        startToMainMenu();
        Game.createProfile("host");
        Location.gmSelected = 0;
        Game.setState(2);
        DynamicObject guild = find(33);
        find(0).state = 0;
        guild.lstGuest.add(find(0));
        guild.lstGuest.add(find(1));
        Game.writeCureProfile("mP", true);

        Game.loadGame("mP");
        assertEquals(2, find(33).lstGuest.length());
    }
}
