package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelScreenTest {

    private static Graphics screen;
    private Integer showInfo;
    private int[] screenSize;

    /**
     * Goes from the main menu into mission 2, the mission with a monster lair, with the
     * first-time help messages seen, so that none of them pauses the level.
     */
    private void startLevel() throws Exception {
        GameTest.startToMainMenu();
        screen = Image.createImage(ScreenCanvas.width, ScreenCanvas.height).getGraphics();
        Location.gmSelected = 1;
        Game.setState(2);
        assertEquals(20, Game.state);
        showInfo = Location.showInfo;
        Location.showInfo = -1;
        // the release of the tap that started the level
        Stylus.setNewState(0, 0, Stylus.ST_RELEASED);
        frame();
        frame();
    }

    /** A tap in the middle of the box as the view hands it on: press, frame, release, two frames. */
    private static void tap(int x, int y, int w, int h) {
        Stylus.setNewState(x + w / 2, y + h / 2, Stylus.ST_PRESSED);
        frame();
        Stylus.setNewState(x + w / 2, y + h / 2, Stylus.ST_RELEASED);
        frame();
        frame();
    }

    @After
    public void restore() throws Exception {
        if (showInfo != null) {
            Location.showInfo = showInfo;
        }
        KDialog.cleanDialog();
        if (screenSize != null) {
            ScreenCanvas.width = screenSize[0];
            ScreenCanvas.height = screenSize[1];
            layOutDialogsAnew();
        }
    }

    /** Drops the dialogs' buffer, whose size Dialog.initGlobalDialog keeps once it is made. */
    private static void layOutDialogsAnew() throws Exception {
        Field buffer = Dialog.class.getDeclaredField("imgBuffer");
        buffer.setAccessible(true);
        buffer.set(null, null);
    }

    private static void frame() {
        Game.process();
        Game.draw(screen);
    }

    /** The box of the open dialog's element of this kind: x, y, w, h, kind ... */
    private static int[] element(int kind) {
        for (int i = 0; i < Dialog.iElementCount; i++) {
            if (Dialog.iElements[i][4] == kind) {
                return Dialog.iElements[i];
            }
        }
        throw new AssertionError("no element of kind " + kind);
    }

    /** The level's first object of this objectType (1 a hero, 5 a lair). */
    private static DynamicObject firstObject(int objectType) {
        for (ListItem l = Location.dynamicObjectsList; l != null; l = l.next()) {
            DynamicObject o = (DynamicObject) l.getValue();
            if (o != null && o.objectType == objectType) {
                return o;
            }
        }
        throw new AssertionError("no object of type " + objectType);
    }

    private static void tapElement(int kind) {
        int[] e = element(kind);
        tap(e[0], e[1], e[2], e[3]);
    }

    private static void assertOnScreen(int x, int y, int w, int h) {
        assertTrue(x + "," + y + " " + w + "x" + h, x >= 0 && y >= 0 && x + w <= ScreenCanvas.width && y + h <= ScreenCanvas.height);
    }

    @Test
    public void cornerKeysLieOnScreenAndOpenWhatTheyOpen() throws Exception {
        startLevel();
        assertOnScreen(Dialog.iKeyCastleX, Dialog.iKeyCastleY, Dialog.iKeyCastleW, Dialog.iKeyCastleH);
        assertOnScreen(Dialog.iKeyMenuX, Dialog.iKeyMenuY, Dialog.iKeyMenuW, Dialog.iKeyMenuH);
        assertOnScreen(Dialog.iKeyMagicX, Dialog.iKeyMagicY, Dialog.iKeyMagicW, Dialog.iKeyMagicH);
        // Back and OK are drawn at the bottom corners (global map, briefing), the screenshot key
        // at the bottom centre
        int[] r = Animation.getRect(Import.KEY_BACK, 0);
        assertOnScreen(r[0], ScreenCanvas.height + r[1], r[2], r[3]);
        r = Animation.getRect(Import.KEY_OK, 0);
        assertOnScreen(ScreenCanvas.width + r[0], ScreenCanvas.height + r[1], r[2], r[3]);
        r = Animation.getRect(Import.KEY_SCREENSHOT, 0);
        assertOnScreen((ScreenCanvas.width >> 1) + r[0], ScreenCanvas.height + r[1], r[2], r[3]);

        // each from the level itself, the panel closed by its exit key: on a narrow screen a
        // panel covers the other keys
        tap(Dialog.iKeyMagicX, Dialog.iKeyMagicY, Dialog.iKeyMagicW, Dialog.iKeyMagicH);
        assertEquals(26, Game.state);
        tapElement(2);
        assertEquals(20, Game.state);
        tap(Dialog.iKeyCastleX, Dialog.iKeyCastleY, Dialog.iKeyCastleW, Dialog.iKeyCastleH);
        assertEquals(22, Game.state);
        assertSame(Location.castle, Dialog.currDObj);
        tapElement(2);
        tap(Dialog.iKeyMenuX, Dialog.iKeyMenuY, Dialog.iKeyMenuW, Dialog.iKeyMenuH);
        assertEquals(18, KDialog.kType);
    }

    @Test
    public void helpKeyAndLairShowTheirTextsAndTheLevelGoesOn() throws Exception {
        startLevel();
        tap(Dialog.iKeyCastleX, Dialog.iKeyCastleY, Dialog.iKeyCastleW, Dialog.iKeyCastleH);
        tapElement(1); // the panel's help key
        assertEquals(22, Game.state);
        assertEquals(12, Dialog.iDialogType);

        // what a tap on a lair opens
        assertTrue(Dialog.initDialog(firstObject(5)));
        frame();
        assertEquals(22, Game.state);
        assertEquals(3, Dialog.iDialogType);
    }

    @Test
    public void heroPanelPutsLifeExpAndGoldEachOnItsOwnLine() throws Exception {
        startLevel();
        assertTrue(Dialog.initDialog(firstObject(1)));
        // the ys of the Life, Exp and gold lines (elements 7, 8, 9), each a font's height below
        // the one before
        int[] y = {element(7)[1], element(8)[1], element(9)[1]};
        assertTrue(y[0] + " " + y[1], y[1] - y[0] >= Game.fntM.getHeight());
        assertTrue(y[1] + " " + y[2], y[2] - y[1] >= Game.fntA.getHeight());
    }

    /** The Items tab lists what the hero carries in the system font, which has no icon glyphs. */
    @Test
    public void heroPanelsItemsTabListsThePotionsTheHeroCarries() throws Exception {
        startLevel();
        DynamicObject hero = firstObject(1);
        assertTrue(Dialog.initDialog(hero));
        Game.state = 22;
        tapElement(14);
        Image[] shots = {Image.createImage(ScreenCanvas.width, ScreenCanvas.height),
                Image.createImage(ScreenCanvas.width, ScreenCanvas.height)};
        hero.curePotionsCount = 0;
        Game.draw(shots[0].getGraphics());
        hero.curePotionsCount = 2;
        Game.draw(shots[1].getGraphics());
        // the list's first line shows the potions
        int[] e = element(108);
        for (int y = e[1]; y < e[1] + Game.fntM.getHeight(); y++) {
            for (int x = e[0]; x < e[0] + e[2]; x++) {
                if (shots[0].bitmap.getPixel(x, y) != shots[1].bitmap.getPixel(x, y)) {
                    return;
                }
            }
        }
        throw new AssertionError("no potions line");
    }

    /** On the landscape screen, where the left panel is clamped to the main icon's width. */
    @Test
    public void buildingListKeepsEachNameOnItsLineApartFromItsPrice() throws Exception {
        GameTest.startToMainMenu();
        screenSize = new int[]{ScreenCanvas.width, ScreenCanvas.height};
        ScreenCanvas.width = 480;
        ScreenCanvas.height = 320;
        layOutDialogsAnew();
        startLevel();
        tap(Dialog.iKeyCastleX, Dialog.iKeyCastleY, Dialog.iKeyCastleW, Dialog.iKeyCastleH);
        tapElement(43); // the castle's build key
        assertEquals(6, Dialog.iDialogType);
        assertOnScreen(Dialog.iMenuX, Dialog.iMenuY, Dialog.iMenuW, Dialog.iMenuH);
        // a row as drawMenuBuildings lays it out: the name centred between the paddings, the
        // price centred half a button from the right edge
        int pad = Dialog.iMenuButtonH - (Dialog.iMenuButtonH >> 3);
        int txtW = Dialog.iMenuW - (pad << 1);
        int priceX = Dialog.iMenuW - (Dialog.iMenuButtonH >> 1);
        for (int i = 0; i < 16; i++) {
            int type = GameDialog.getTypeFromMenuBuildings(i);
            String name = GameDialog.getTypeName(type);
            int priceW = Game.fntA.stringWidth(GameDialog.getCostBuilding(type) + "");
            assertEquals(name, Game.fntA.getHeight(), Game.fntA.drawTextInRect(null, name, 0, 0, 0, txtW, Dialog.iMenuButtonH, 1));
            assertTrue(name, pad + ((txtW + Game.fntA.stringWidth(name)) >> 1) <= priceX - (priceW >> 1));
            assertTrue(name, priceX + (priceW >> 1) <= Dialog.iMenuW);
        }
    }

    @Test
    public void castlePanelsNextAndPreviousKeysEachGoToTheirOwnBuilding() throws Exception {
        startLevel();
        tap(Dialog.iKeyCastleX, Dialog.iKeyCastleY, Dialog.iKeyCastleW, Dialog.iKeyCastleH);
        tapElement(3); // next
        DynamicObject next = Dialog.currDObj;
        assertNotSame(Location.castle, next);
        tapElement(4); // previous, back to the castle
        assertSame(Location.castle, Dialog.currDObj);
        tapElement(4);
        assertNotSame(Location.castle, Dialog.currDObj);
        assertNotSame(next, Dialog.currDObj);
    }

    @Test
    public void castlePanelPutsLifeAndGoldEachOnItsOwnLine() throws Exception {
        startLevel();
        tap(Dialog.iKeyCastleX, Dialog.iKeyCastleY, Dialog.iKeyCastleW, Dialog.iKeyCastleH);
        // the ys of the Life and gold lines (elements 7 and 9), a font's height apart
        int life = element(7)[1], gold = element(9)[1];
        int[] level = element(41), upgrade = element(42), build = element(43), second = element(48);
        assertTrue(life + " " + gold, gold - life >= Game.fntA.getHeight());
        // the upgrade price, centred in the level row (41), ends before its upgrade button (42)
        // starts; the castle's two button rows (43, 48) lie one below the other
        int priceW = Game.fntA.stringWidth(String.valueOf(GameDialog.getCostBuildingUpgrade(Dialog.currDObj)));
        assertTrue(level[0] + " " + upgrade[0], level[0] + ((level[2] + priceW) >> 1) <= upgrade[0]);
        assertTrue(build[1] + " " + second[1], build[1] + build[3] <= second[1]);
    }

    @Test
    public void plusRaisesAndMinusLowersAFlagsReward() throws Exception {
        startLevel();
        // a new explore flag, as its placing opens it (the next level load clears the flags)
        Location.awardIsExplore = true;
        Location.award2ExploreCurrent = 0;
        Dialog.initAwardDialog();
        Game.state = 22;
        int reward = Location.award2ExploreValue[0];
        tapElement(52);
        assertEquals(reward + 100, Location.award2ExploreValue[0]);
        tapElement(53);
        assertEquals(reward, Location.award2ExploreValue[0]);
    }

    @Test
    public void heroWhoDiesLeavesTheOtherHeroListedOnceInHisGuild() throws Exception {
        startLevel();
        DynamicObject guild = firstObject(1).home;
        // the guild's recruit button, as Dialog does
        Location.chest += GameDialog.getCostRecruit(guild.type);
        guild.state = guild.state & ~0xff00 | 256;
        for (int i = 0; i < 2000 && guild.unitCount < 2; i++) {
            Game.process();
        }
        assertEquals(2, guild.unitCount);
        DynamicObject other = guild.members[1];
        guild.members[0].delete();
        assertEquals(1, guild.unitCount);
        assertSame(other, guild.members[0]);
        assertNull(guild.members[1]);
    }

    /** A rat deals 6 or 7; the warder's armor 1 takes 5 to 9 of it off. */
    @Test
    public void warderHitByARatLosesWhatHisArmorLeaves() throws Exception {
        startLevel();
        DynamicObject warder = null;
        for (int i = 0; i < 2000 && warder == null; i++) {
            Game.process();
            warder = GameTest.find(15);
        }
        DynamicObject rat = firstObject(2);
        for (int i = 0; i < 50; i++) {
            int life = warder.life;
            warder.setDamage(rat, false);
            assertTrue(life + " -> " + warder.life, life - warder.life <= 2);
        }
    }

    /** The area spell's first press puts its target two thirds across the screen. */
    @Test
    public void areaSpellsFirstPressAtTheMapsFarEdgeKeepsItsCellInsideTheMap() throws Exception {
        startLevel();
        // scrolled right and down in steps, as a drag does, until the map's edge stops it
        for (int i = 0; i < 5000; i++) {
            Location.addScrollX = Location.addScrollY = Location.cellWidth >> 3;
            Location.processScroll();
        }
        tap(Dialog.iKeyMagicX, Dialog.iKeyMagicY, Dialog.iKeyMagicW, Dialog.iKeyMagicH);
        assertEquals(26, Game.state);
        tapElement(74);
        assertTrue(Location.iMagicI + "," + Location.iMagicJ, Location.iMagicI >= 0 && Location.iMagicI < Location.mapWidth
                && Location.iMagicJ >= 0 && Location.iMagicJ < Location.mapHeight);
    }

    @Test
    public void recordSentDialogShowsAllItsLines() throws Exception {
        GameTest.startToMainMenu();
        XoredInt[] scores = Game.profScores;
        int pos = Game.cureProfilePos;
        Game.profScores = new XoredInt[]{new XoredInt(4200)};
        Game.cureProfilePos = 0;
        try {
            KDialog.initOnlineRecord(new int[]{0, 5, 3, 2});
            for (int i = 0; i < KDialog.kElementsCount; i++) {
                int[] e = KDialog.kElements[i];
                if (e[4] == 1000) {
                    // the text's height within the box's visible height
                    assertTrue(e[12] + " > " + e[26], e[12] <= e[26]);
                    return;
                }
            }
            throw new AssertionError("no text");
        } finally {
            Game.profScores = scores;
            Game.cureProfilePos = pos;
        }
    }
}
