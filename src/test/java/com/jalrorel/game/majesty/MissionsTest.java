package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The missions' maps (src/main/assets/map<L>.m) played to their goals. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MissionsTest {

    /** Per mission: the types whose death meets its goal, and the day it is met from. */
    private static final int[][] GOALS = {{},
            {80, 64}, {89, 90, 91, 93, 71}, {84, 85, 86, 65}, {82}, {83, 75},
            {88}, {251, 250}, {68}, {94}, {248, 92, 30}};
    private static final int[] DAY = {0, 0, 0, 0, 31, 0, 0, 0, 0, 41, 0};

    private static void tick(int[] kill) {
        for (ListItem l = Location.dynamicObjectsList; kill != null && l != null && l.getValue() != null; l = l.next()) {
            DynamicObject o = (DynamicObject) l.getValue();
            for (int type : kill) {
                if (o.type == type && !Script.isObjectIsDead(o)) {
                    o.killObject(o.objectType, null);
                }
            }
        }
        Game.process();
    }

    @Test
    public void everyMissionLoadsItsMapAndEndsInItsStatisticsWhenItsGoalIsMet() throws Exception {
        GameTest.startToMainMenu();
        if (Game.profScores == null) {
            Game.createProfile("player");
        }
        int unlocked = Location.leveunLocked;
        int[] opened = new int[Game.NUMBER_OF_LEVEL];
        for (int i = 0; i < opened.length; i++) {
            opened[i] = Game.missionData[i][0].get();
        }
        Game.unlockAllLevels();
        java.util.Random rnd = Main.rnd;
        Main.rnd = new java.util.Random(1);
        try {
            for (int level = 1; level <= 10; level++) {
                Location.gmSelected = level;
                Game.setState(13);
                Game.setState(2);
                assertEquals(level, Location.level);
                assertEquals(20, Game.state);
                for (int i = 0; i < 100; i++) {
                    tick(null);
                }
                assertEquals("mission " + level + " goes on", 0, Location.questState);

                Location.currentDay = Math.max(Location.currentDay, DAY[level]);
                for (int i = 0; i < 1000 && Game.state == 20; i++) {
                    tick(GOALS[level]);
                }
                assertEquals("mission " + level + " won", 17, KDialog.kType);
                assertEquals(21, Game.state);
                KDialog.cleanDialog();
            }
        } finally {
            for (int i = 0; i < opened.length; i++) {
                Game.missionData[i][0].set(opened[i]);
            }
            Main.rnd = rnd;
            Location.leveunLocked = unlocked;
            Location.sp.edit().putInt("leve", unlocked).commit();
            Game.writeCureProfile("mP", false);
        }
    }
}
