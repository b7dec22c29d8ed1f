package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaserTest {

    /** A store that takes every purchase at once; only tests answer paid. */
    static class PaidMarket extends Market {
        public boolean init(String[] skus, int[] flags) {
            return true;
        }

        public int start(String sku) {
            GetResource.onPurchaseStateChanged(sku, 0);
            return 0;
        }
    }

    /**
     * Puts the stand-in store back and lets Purchaser follow it again, with the purchases it kept
     * dropped, so that billing answers unpaid to whatever test runs next. Each test that sets a
     * PaidMarket calls it in its @After.
     */
    static void restoreStandInMarket() {
        Market.instance = null;
        GetResource.androidMarket = null;
        KDialog.kBuyGoldOk = false;
        KDialog.kBuyLevelOk = false;
        try {
            RecordStore.deleteRecordStore("hji85ll");
        } catch (Exception e) {
            // nothing was bought
        }
        Purchaser.init();
    }

    @After
    public void backToTheStandIn() {
        restoreStandInMarket();
    }

    @Test
    public void goldBoughtFromTheGameMenuEndsUnpaid() throws Exception {
        GameTest.startToMainMenu();
        assertEquals(Purchaser.METHOD_AMARKET, Purchaser.method);
        Location.gmSelected = 0;
        Game.setState(2);
        int chest = Location.chest;

        KDialog.initDialog(18);
        assertTrue(Arrays.asList(KDialog.kElementsStr).contains(StringTable.getProperty("kdSendSMS")));
        KDialog.processId(28);
        KDialog.processId(KDialog.ID_OK);
        shadowOf(Looper.getMainLooper()).idle();
        Purchaser.process();
        Purchaser.processGame();

        assertEquals("" + Market.RESULT_OK, Purchaser.getRes());
        assertFalse(KDialog.kBuyGoldOk);
        assertEquals(chest, Location.chest);
    }

    @Test
    public void aMissionSoldApartBuysTheLevelsFromAPaidStore() throws Exception {
        GameTest.startToMainMenu();
        Market.instance = new PaidMarket();
        Purchaser.init();
        int last = Location.gmLastMission;
        int unlocked = Location.leveunLocked;
        int leve = Location.sp.getInt("leve", -1);
        int[] opened = new int[Game.NUMBER_OF_LEVEL];
        for (int i = 0; i < opened.length; i++) {
            opened[i] = Game.missionData[i][0].get();
        }
        try {
            Location.gmLastMission = -1;
            Game.setState(12);
            Location.gmSelected = 3;
            Location.gmSetMissionText();
            shadowOf(Looper.getMainLooper()).idle();
            Purchaser.process();
            KDialog.cleanDialog();
            Purchaser.processGame();
            assertEquals(Game.NUMBER_OF_LEVEL, Location.leveunLocked);
        } finally {
            Location.gmLastMission = last;
            Location.leveunLocked = unlocked;
            if (leve != -1) {
                Location.sp.edit().putInt("leve", leve).commit();
            } else {
                Location.sp.edit().remove("leve").commit();
            }
            for (int i = 0; i < opened.length; i++) {
                Game.missionData[i][0].set(opened[i]);
            }
            Game.writeCureProfile("mP", false);
            KDialog.cleanDialog();
        }
    }
}
