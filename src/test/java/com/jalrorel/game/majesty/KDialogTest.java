package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KDialogTest {

    @After
    public void backToTheStandIn() {
        PurchaserTest.restoreStandInMarket();
    }

    @Test
    public void buyingGoldInTheGameMenuWaitsForTheStoresAnswer() throws Exception {
        GameTest.startToMainMenu();
        Market.instance = new PurchaserTest.PaidMarket();
        Purchaser.init();
        Location.gmSelected = 0;
        Game.setState(2);
        int chest = Location.chest;

        KDialog.initDialog(18);
        KDialog.processId(28);
        assertEquals(5, KDialog.kType);
        KDialog.processId(KDialog.ID_OK);

        // the purchase is in process: a message, and the chest waits for the store's answer
        assertEquals(9, KDialog.kType);
        assertEquals(chest, Location.chest);
        Purchaser.process();
        assertTrue(KDialog.kBuyGoldOk);
    }

    @Test
    public void okCommitsAnExplorePointOnMapColumnOne() throws Exception {
        GameTest.startToMainMenu();
        Location.gmSelected = 0;
        Game.setState(2);
        Location.award2ExploreSize = 0;
        Location.award2Explore[0] = 1;
        Location.award2Explore[1] = 3;
        Stylus.stLastState = 1;
        Stylus.stState = 0;
        Stylus.stX = Dialog.iKeyOkX + (Dialog.iKeyOkW >> 1);
        Stylus.stY = Dialog.iKeyOkY + (Dialog.iKeyOkH >> 1);

        assertEquals(50, GameDialog.processSetAwardDialog(true));
        assertEquals(1, Location.award2ExploreSize);
    }
}
