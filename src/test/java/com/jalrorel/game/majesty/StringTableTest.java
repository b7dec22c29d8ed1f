package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.res.AssetManager;

import java.io.DataOutputStream;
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

@RunWith(RobolectricTestRunner.class)
public class StringTableTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Puts a translate.dat of the given lines where the game's assets are read from. */
    private void assetsWithTranslate(String... lines) throws Exception {
        File zip = tmp.newFile("assets.zip");
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            z.putNextEntry(new ZipEntry("assets/translate.dat"));
            DataOutputStream out = new DataOutputStream(z);
            for (String line : lines) {
                out.writeUTF(line);
            }
            out.flush();
            z.closeEntry();
        }
        TestAssetsActivity.useAssetsOf(zip);
        AppCtrl.context = Robolectric.buildActivity(TestAssetsActivity.class).get();
    }

    /** An Activity whose assets are the files a zip made by a test holds under assets/. */
    public static class TestAssetsActivity extends Activity {
        static AssetManager assets;

        static void useAssetsOf(File zip) throws Exception {
            assets = AssetManager.class.getConstructor().newInstance();
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, zip.getPath());
        }

        @Override
        public AssetManager getAssets() {
            return assets;
        }
    }

    @Test
    public void readsKeyValueLinesOfTranslateDat() throws Exception {
        assetsWithTranslate("kdOk: OK", "---: separator", "GAME_ID: 42", "kdOk: Yes", "no colon");
        StringTable.initStrings(null);
        assertEquals("Yes", StringTable.getProperty("kdOk"));
        assertEquals(42, StringTable.getProperty("GAME_ID", 0));
        assertEquals("-=---=-", StringTable.getProperty("---"));
        assertEquals("", StringTable.getProperty("GPBPK", ""));
    }

    @Test
    public void languageLoadKeepsChosenLanguageUnderPlainKeys() throws Exception {
        assetsWithTranslate("kdBack_en: Back", "kdBack_de: Zurueck", "PROD_ID: 7");
        StringTable.initStrings(null, "de");
        assertEquals("Zurueck", StringTable.getProperty("kdBack"));
        assertEquals(7, StringTable.getProperty("PROD_ID", 0));
    }
}
