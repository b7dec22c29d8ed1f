package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.util.Hashtable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shipped game data (src/main/assets) read through the game's own readers. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    @Before
    public void assets() {
        GameTest.newActivity();
    }

    private static void loadAllPacks() {
        Animation.load("/anims", 0);
        for (int n = 1; n < Animation.numAnimPackages; n++) {
            Animation.load("/anims", n);
        }
    }

    @Test
    public void everyPackLoadsWithItsImages() {
        loadAllPacks();
        assertTrue(Animation.numAnimPackages > Import.SNOW_ID);
        for (int n = 0; n < Animation.numAnimPackages; n++) {
            assertNotNull("anims" + n, Animation.animationData[n]);
            for (Image image : Animation.sprites[n]) {
                assertTrue("anims" + n, image.getWidth() > 0 && image.getHeight() > 0);
            }
        }
        // ids of the start, the menus, the global map and a level
        int[] ids = {Import.LOGO_STD, Import.DD_BUTTON, Import.ACH_IMAGE, Import.HERO_ICONS,
                Import.GLOBAL_MAP_DECORE, Import.CASTLE_1_OFF, Import.MONSTERS_LAIR_OFF,
                Import.TILESET_TUMAN, Import.GRASS_ID << 10};
        for (int id : ids) {
            assertTrue("id " + id, Animation.getWidth(id, 0) > 0);
        }
    }

    @Test
    public void tablesHoldSettingsTextsAndFootprints() {
        StringTable.initStrings(null);
        assertEquals("1", StringTable.getProperty("flUcraft"));
        assertEquals("1", StringTable.getProperty("flOnline"));
        assertTrue(StringTable.getProperty("DEFFNT", false));
        assertEquals("New game", StringTable.getProperty("kdNewGame"));
        // every achievement's name and text, as the achievements room shows them
        for (int id = 0; id < 111; id++) {
            assertFalse(KDialog.getAchText(id, true), KDialog.getAchText(id, true).contains("-="));
        }

        Game.defTbl = new Hashtable();
        StringTable.initDataBin();
        int[] castle = (int[]) StringTable.commonData.get("bitmapWHR" + Import.CASTLE_1_OFF);
        assertEquals(castle[1], ((int[]) StringTable.commonData.get("bitmap" + Import.CASTLE_1_OFF)).length);
    }

    @Test
    public void mapsLoadWithCastleAndUnits() throws Exception {
        ScreenCanvas.width = 480;
        ScreenCanvas.height = 320;
        Main.rnd = new java.util.Random(1);
        // the game falls back to the system font when no font file is shipped (DEFFNT: 1)
        PackFont font = new PackFont();
        PackFont.initDefFont(font, 0xFFFFFF, 0, 0, 0);
        Game.fntA = Game.fntB = Game.fntC = Game.fntM = Game.fntWhite = Game.fntAZoom = Game.fntWZoom = font;
        Game.fntConsole = Game.fntConsoleRed = Game.fntADisable = font;
        Game.sm = new SoundManager(new String[0], SoundManager.MMAPI_NOTHREAD_2, false);
        loadAllPacks();
        StringTable.initStrings(null);
        Game.defTbl = new Hashtable();
        StringTable.initDataBin();
        for (int level : new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 17}) {
            DataInputStream in = new DataInputStream(Main.getResourceAsStream("/map" + level + ".m"));
            Game.loadAnimations("/anims", in.readByte());
            Location.level = level;
            Location.load(in, false);
            assertEquals("map" + level + " read to its end", -1, in.read());
            assertNotNull(Location.castle);
            int units = 0;
            for (ListItem l = Location.dynamicObjectsList; l != null && l.getValue() != null; l = l.next()) {
                units += ((DynamicObject) l.getValue()).objectType != 3 ? 1 : 0;
            }
            assertTrue(units >= 2);
        }
    }
}
