package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialNetworksTest {

    @Test
    public void aTapOnANetworkAfterAnAwardSharesTheAward() throws Exception {
        GameTest.startToMainMenu();
        // the ended program let its view, canvas and share buttons go: back as at the start
        AppCtrl.midletview = new MidletViewCanvas(AppCtrl.context);
        Display.getDisplay(Main.self).setCurrent(Main.libCanvas);
        uCraft.initLoaclization();
        Location.gmSelected = 0;
        Game.setState(2);
        byte[] achievements = Game.achivements.clone();
        byte[] fresh = Game.newAchivements.clone();
        short[] counters = Game.achCounter.clone();
        try {
            Game.achivements[74] = 0;
            KDialog.achEarnedCheck(Const.ACH_COUNTER[74]);
            for (int i = 0; i < 50; i++) {
                Game.process();
            }
            int[] facebook = null;
            for (int[] button : SocialNetworks.snButtons) {
                if (button[2] == SocialNetworks.SN_FACEBOOK) {
                    facebook = button;
                }
            }
            shadowOf((Activity) AppCtrl.context).clearNextStartedActivities();
            Main.libCanvas.pointerPressed(facebook[0], facebook[1]);
            Game.process();
            Main.libCanvas.pointerReleased(facebook[0], facebook[1]);
            Game.process();

            Intent share = shadowOf((Activity) AppCtrl.context).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, share.getAction());
            assertTrue(share.getDataString(), share.getDataString().startsWith(
                    "http://m.facebook.com/sharer.php?u=http%3A%2F%2Fgame.example%2Fach%3Fid%3D74%26"));
        } finally {
            KDialog.cleanDialog();
            SocialNetworks.deinit(true);
            Display.getDisplay(Main.self).setCurrent(null);
            AppCtrl.midletview = null;
            System.arraycopy(achievements, 0, Game.achivements, 0, achievements.length);
            System.arraycopy(fresh, 0, Game.newAchivements, 0, fresh.length);
            System.arraycopy(counters, 0, Game.achCounter, 0, counters.length);
            KDialog.kAchObt = false;
        }
    }
}
