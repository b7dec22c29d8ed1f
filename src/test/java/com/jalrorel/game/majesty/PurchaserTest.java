package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
     * Puts the stand-in store back and lets Purchaser follow it again, so that billing answers
     * unpaid to whatever test runs next. Each test that sets a PaidMarket calls it in its @After.
     */
    static void restoreStandInMarket() {
        Market.instance = null;
        GetResource.androidMarket = null;
        KDialog.kBuyGoldOk = false;
        Purchaser.init();
    }

    @After
    public void backToTheStandIn() {
        restoreStandInMarket();
    }

    @Test
    public void billingStaysUnpaidAndAPaidAnswerReachesTheGame() throws Exception {
        GameTest.startToMainMenu();
        assertEquals(0, Purchaser.method);
        assertFalse(Purchaser.purchase(Purchaser.GOODS_GOLD, null));

        Market.instance = new PaidMarket();
        Purchaser.init();
        assertEquals(Purchaser.METHOD_AMARKET, Purchaser.method);

        int chest = Location.chest;
        Purchaser.purchase(Purchaser.GOODS_GOLD, null);
        Purchaser.process();
        Game.state = 21;
        Purchaser.processGame();
        assertEquals(chest + 50000, Location.chest);

        Purchaser.purchase(Purchaser.GOODS_LEVEL, "levels_all");
        Purchaser.process();
        KDialog.cleanDialog();
        Game.state = 12;
        Purchaser.processGame();
        assertTrue(Purchaser.isPurchased(Purchaser.GOODS_LEVEL, "levels_all"));
        assertEquals(Game.NUMBER_OF_LEVEL, Location.leveunLocked);
    }
}
