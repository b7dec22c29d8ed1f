package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HibernateTest {

    /** The level's buildings and units as type@x,y, in no particular order. */
    private static Set<String> objects() {
        Set<String> objects = new TreeSet<>();
        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
            GameObject gObj = lst.getValue();
            if (gObj != null) {
                objects.add(gObj.type + "@" + gObj.x + "," + gObj.y);
            }
        }
        return objects;
    }

    /**
     * The level goes into the state Android keeps for the Activity; an Activity created from that
     * state hands it to the game, which opens the level again instead of its menu (AppCtrl.run
     * calls Application.hibernateRestore once the MIDlet is active, Game.init then
     * GetResource.hibernateRestore).
     */
    @Test
    public void levelComesBackInActivityCreatedFromSavedState() throws Exception {
        GameTest.startToMainMenu();
        Game.createProfile("hibernate");
        Location.gmSelected = 0;
        Game.setState(2);
        Location.chest = 2345;
        Set<String> objects = objects();

        Bundle saved = new Bundle();
        Robolectric.buildActivity(Application.class).create().saveInstanceState(saved);
        assertTrue(saved.getBoolean("need_restore"));
        Game.setState(12);
        Location.chest = 0;

        Robolectric.buildActivity(Application.class).create(saved);
        Application.hibernateRestore();
        assertTrue(GetResource.hibernateRestore());
        assertEquals(20, Game.state);
        assertEquals(0, Location.level);
        assertEquals(2345, Location.chest);
        assertEquals(objects, objects());
        assertFalse(GetResource.hibernateRestore());
        // the save paused the game (dialog 18); the tests after this one start without it
        KDialog.cleanDialog();
    }
}
