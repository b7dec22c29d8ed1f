package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class SocialNetworksTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Assets that hold only the share panel's button images. */
    private static void buttonImages(File zip, String... names) throws Exception {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        for (String name : names) {
            out.putNextEntry(new ZipEntry("assets/social/" + name + ".png"));
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.closeEntry();
        }
        out.close();
        StringTableTest.TestAssetsActivity.useAssetsOf(zip);
    }

    @Test
    public void shareLinkStartsAViewIntentAndIsCounted() throws Exception {
        GameTest.startToMainMenu();
        buttonImages(tmp.newFile("buttons.zip"), "sn_2", "sn_255");
        Activity activity = Robolectric.buildActivity(StringTableTest.TestAssetsActivity.class).setup().get();
        AppCtrl.context = activity;
        AppCtrl.midletview = new MidletViewCanvas(activity);
        Display.getDisplay(Main.self).setCurrent(Main.libCanvas);
        shadowOf(activity).clearNextStartedActivities();
        Statistic.init();
        Statistic.succesfulSubmit();

        SocialNetworks.setEnable(true, "http://game.example/", null, null);
        SocialNetworks.initLockedImage(new int[] { SocialNetworks.SN_FACEBOOK }, "/social", true);
        SocialNetworks.init(Main.self);
        for (int i = 0; i < 100; i++) {
            SocialNetworks.process();
        }
        SocialNetworks.setKey(54, true, Main.libCanvas);
        SocialNetworks.process();
        SocialNetworks.setKey(53, true, Main.libCanvas);
        SocialNetworks.process();
        SocialNetworks.process();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, share.getAction());
        assertEquals("http://m.facebook.com/sharer.php?u=http%3A%2F%2Fgame.example%2F", share.getDataString());
        assertEquals("&game_id=5&uid=" + Statistic.getUniqId() + "&st_v=1&st_val=2%7C1",
                Statistic.getStatisticData(5));
    }
}
