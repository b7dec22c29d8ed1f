package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The training (mission 0, map17.m) walked through its hints as the player's taps reach them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrainingTest {

    /**
     * Plays, closing each message as the player's OK does, until the hint is shown; recruits in
     * the guild, when given, whenever it has room and no order.
     */
    private static void playUntilHint(int hint, DynamicObject guild) {
        for (int i = 0; i < 20000 && (Location.tmCureHint != hint || Location.tmStopHintProcess); i++) {
            if (guild != null && (guild.state & 0xff00) == 0 && guild.unitCount < guild.unitCountMax) {
                recruit(guild);
            }
            if (Game.state == 21) {
                KDialog.cleanDialog();
                Game.state = 20;
            }
            Game.process();
        }
        assertEquals(hint, Location.tmCureHint);
    }

    /** Places the chosen building on a free spot near the castle, as the build dialog's OK does. */
    private static void build(int type) {
        GameDialog.initBuildDialog(type);
        for (int d = 4; d < 14; d++) {
            GameDialog.buildI = Location.castle.I + d;
            GameDialog.buildJ = Location.castle.J - 2;
            Stylus.stDoubleTap = true;
            if (GameDialog.processBuildDialog() == GameDialog.BUILD_DIALOG_BUILD) {
                return;
            }
        }
        throw new AssertionError("no room for " + type);
    }

    /** The guild's recruit button: pays and orders a hero, as Dialog does. */
    private static void recruit(DynamicObject guild) {
        Location.chest -= GameDialog.getCostRecruit(guild.type);
        guild.state = guild.state & ~0xff00 | 256;
    }

    @Test
    public void trainingRunsThroughItsHintsToItsEnd() throws Exception {
        GameTest.startToMainMenu();
        java.util.Random rnd = Main.rnd;
        Main.rnd = new java.util.Random(1);
        try {
            Location.gmSelected = 0;
            Game.setState(13);
            assertEquals(17, Location.level);
            playUntilHint(2, null);
            Dialog.initDialog(Location.castle);
            Location.tmPerformedHint(2);
            Location.tmPerformedHint(3);
            // the buildings menu takes the warriors' guild only while none stands
            assertTrue(Location.iWarriorGPresent < 1 && GameDialog.isPosibleBuild(33, true));
            Location.tmPerformedHint(4);
            build(33);
            playUntilHint(6, null);
            DynamicObject guild = null;
            for (ListItem l = Location.dynamicObjectsList; l != null && l.getValue() != null; l = l.next()) {
                guild = l.getValue().type == 33 ? (DynamicObject) l.getValue() : guild;
            }
            recruit(guild);
            Location.tmPerformedHint(6);
            playUntilHint(8, null);
            // hint 8 shows a lair; its bounty dialog closed, hint 9 asks for an exploring bounty
            assertEquals(5, Location.scrollToGameObject.objectType);
            Location.tmPerformedHint(8);
            Location.tmStartHintProcess();
            Location.tmPerformedHint(9);
            Location.tmStartHintProcess();
            if (Location.tmCureHint == 10) {
                Location.tmPerformedHint(10);
                playUntilHint(11, guild);
            }
            assertTrue(GameDialog.isPosibleUpgrade(Location.castle)
                    && GameDialog.getCostBuildingUpgrade(Location.castle) <= Location.chest);
            // the castle's upgrade button, as Dialog does
            Location.chest -= GameDialog.getCostBuildingUpgrade(Location.castle);
            Location.castle.lifeMax = GameDialog.getStabilityBuildingUpgrade(32, Location.castle.level);
            Location.castle.state = Location.castle.state & ~0xff | 0x12;
            Location.tmPerformedHint(11);
            playUntilHint(12, null);
            assertTrue(GameDialog.isPosibleBuild(35, true));
            build(35);
            playUntilHint(14, null);
            Location.iMagicExploreProgress = 0;
            playUntilHint(16, null);
        } finally {
            Main.rnd = rnd;
        }
    }
}
