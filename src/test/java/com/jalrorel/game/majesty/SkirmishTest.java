package com.jalrorel.game.majesty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkirmishTest implements Const {

    private final int[] choices = GameDialog.msSelTab.clone();
    private final int points = GameDialog.msPointGen;
    private final int difficulty = Game.difficulty_level;

    @After
    public void restoreChoices() {
        GameDialog.msSelTab = choices;
        GameDialog.msPointGen = points;
        Game.difficulty_level = difficulty;
        Stylus.stState = Stylus.stLastState = 0;
    }

    /** From the main menu to the skirmish menu, the choices, OK and a difficulty: state 5. */
    private static void startSkirmish(int[] choices, int difficultyButton) {
        KDialog.processId(50);
        assertEquals(29, Game.state);
        System.arraycopy(choices, 0, GameDialog.msSelTab, 0, choices.length);
        Stylus.stX = ScreenCanvas.width - 1;
        Stylus.stY = ScreenCanvas.height - 1;
        Stylus.stLastState = 1;
        Stylus.stState = 0;
        GameDialog.processMenuSkirmish();
        Stylus.stLastState = 0;
        assertEquals(33, KDialog.kType);
        KDialog.processId(difficultyButton);
        assertEquals(20, Game.state);
        assertTrue(Game.isSkirmish());
        assertEquals(choices[GameDialog.MNU_LEVEL], Location.level);
    }

    /** The chosen chest, the player's set and the enemy's lairs, and none of the map's objects. */
    private static void assertBuilt(int[] choices, int lairs) {
        assertEquals(SKIRMISH_CHEST[choices[GameDialog.MNU_CHEST]], Location.chest);
        List<String> expected = new ArrayList<>();
        for (int[] building : SKIRMISH_PLAYER_SET[choices[GameDialog.MNU_PLAYER]]) {
            expected.add(building[0] + " level " + building[1]);
        }
        for (int k = 0; k < lairs; k++) {
            expected.add("lair of " + Arrays.toString(SKIRMISH_LAIR_TYPES[SKIRMISH_LAIRS_GROUP[choices[GameDialog.MNU_ENEMY]][k]]));
        }
        List<String> built = new ArrayList<>();
        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
            DynamicObject o = (DynamicObject) lst.getValue();
            built.add(o.type == TYPE_MONSTERS_LAIR_SUMMER ? "lair of " + Arrays.toString(o.monstersRespawnTypes) : o.type + " level " + o.level);
        }
        Collections.sort(expected);
        Collections.sort(built);
        assertEquals(expected, built);
        assertEquals(Integer.bitCount(GameDialog.msPointGen), Location.respawnLastIndex);
        assertEquals(SKIRMISH_WAVE_POINTS, Location.wavesLastIndex);
    }

    @Test
    public void skirmishIsBuiltFromItsChoicesAndEndsOnItsGoal() throws Exception {
        GameTest.startToMainMenu();
        Game.createProfile("skirmisher");

        // player, enemy, waves, map, chest, victory
        int[] first = {0, 0, 1, 0, 0, GameDialog.MSV_DESTROY_ALL};
        startSkirmish(first, 44);
        assertBuilt(first, SKIRMISH_LAIRS_NUM_EASY);

        int[] second = {8, 1, 3, 1, 5, GameDialog.MSV_ACCUM_NEWBY};
        Game.setState(11);
        KDialog.initDialog(1);
        startSkirmish(second, 46);
        assertBuilt(second, SKIRMISH_LAIRS_NUM_HARD);

        // the chest reaches the chosen sum: the skirmish's statistics, its score in the records,
        // the campaign's progress untouched, and back to the skirmish menu
        byte[] campaign = Game.getGameData();
        Game.skirmish_scores.set(4321);
        Location.chest = SKIRMISH_ACCUM_CHEST[0];
        for (int i = 0; i < 1000 && Game.state == 20; i++) {
            Game.process();
        }
        assertEquals(17, KDialog.kType);
        KDialog.processId(0);
        // the question whether to send the record online, answered No
        assertEquals(5, KDialog.kType);
        KDialog.processId(1);
        assertEquals(29, Game.state);
        // a record that the server didn't take, answered after the end, leaves the menu usable
        KDialog.initOnlineRecord(null);
        assertEquals(29, Game.state);
        assertFalse(KDialog.kDialogInit);
        assertArrayEquals(campaign, Game.getGameData());
        Game.profiles = null;
        Game.readProfiles();
        assertEquals(4321, Game.profilesSkirmishScore[Game.cureProfilePos].get());
    }

    @Test
    public void theCastleKeyOpensTheCastleAtLevelThreeWithNoUpgradeOffered() throws Exception {
        GameTest.startToMainMenu();
        // Player 1: its castle starts at level 3, the last one
        startSkirmish(new int[]{0, 0, 1, 0, 0, GameDialog.MSV_DESTROY_ALL}, 45);
        Graphics screen = Image.createImage(ScreenCanvas.width, ScreenCanvas.height).getGraphics();
        // the release of the tap that started the level, and two frames of it
        Stylus.setNewState(0, 0, Stylus.ST_RELEASED);
        for (int i = 0; i < 2; i++) {
            Game.process();
            Game.draw(screen);
        }
        int x = Dialog.iKeyCastleX + Dialog.iKeyCastleW / 2;
        int y = Dialog.iKeyCastleY + Dialog.iKeyCastleH / 2;
        Stylus.setNewState(x, y, Stylus.ST_PRESSED);
        Game.process();
        Stylus.setNewState(x, y, Stylus.ST_RELEASED);
        Game.process();
        assertEquals(22, Game.state);
        assertSame(Location.castle, Dialog.currDObj);
        // at its last level the panel's level row offers no upgrade, and the game goes on
        assertEquals(3, Location.castle.level);
        assertEquals(3, Location.castle.maxLevel);
        Game.draw(screen);
        Game.process();
    }

    @Test
    public void aSkirmishIsWonOnItsChosenVictoryAloneAndLostWithItsCastle() throws Exception {
        GameTest.startToMainMenu();
        GameDialog.msSelTab = new int[]{0, 0, 0, 0, 0, GameDialog.MSV_DESTROY_ALL};
        Game.difficulty_level = 0;
        Game.setState(5);

        // lairs stand; the chest and the days of other goals do not count
        Location.chest = SKIRMISH_ACCUM_CHEST[3];
        Location.currentDay = SKIRMISH_HOLD_DAYS[3];
        Location.processObjects(Location.dynamicObjectsList, 3);
        assertEquals(0, Location.questState);
        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
            if (lst.getValue().type == TYPE_MONSTERS_LAIR_SUMMER) {
                lst.getValue().state = 6;
            }
        }
        Location.processObjects(Location.dynamicObjectsList, 3);
        assertEquals(2, Location.questState);

        Location.questState = 0;
        GameDialog.msSelTab[GameDialog.MNU_VICTORY] = GameDialog.MSV_HOLD_EASY;
        Location.currentDay = SKIRMISH_HOLD_DAYS[1] - 1;
        Location.processObjects(Location.dynamicObjectsList, 3);
        assertEquals(0, Location.questState);
        Location.currentDay++;
        Location.processObjects(Location.dynamicObjectsList, 3);
        assertEquals(2, Location.questState);

        Location.questState = 0;
        Location.castle.state = 6;
        Location.processObjects(Location.dynamicObjectsList, 3);
        assertEquals(1, Location.questState);
    }
}
