package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundTest {

    @Test
    public void menuMusicStopsWithSoundOffAndStartsWithSoundOn() throws Exception {
        GameTest.startToMainMenu();
        boolean soundWas = SoundManager.SoundIsOn;
        int musicWas = Game.smLastMusic;
        int defRes0 = Game.defRes[0];
        Hashtable defTbl = (Hashtable) Game.defTbl.clone();
        List<MediaPlayer> music = new ArrayList<>();
        Launcher.registerMedia();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music.add(player));
        // the sounds as the program loads them at its start, here with the host's media info
        Game.sm.destroy();
        Game.initSounds();
        Game.defRes[0] = defRes0;
        Game.defTbl.clear();
        Game.defTbl.putAll(defTbl);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            assertEquals(8, music.size());
            MediaPlayer menuMusic = music.get(0);
            SoundManager.SoundIsOn = true;
            Game.smLastMusic = -1;
            Game.setState(11);
            assertTrue(runUntil(menuMusic, true));

            // Options -> Sound Off, then Sound On
            KDialog.initDialog(2);
            tap(11);
            assertFalse(SoundManager.SoundIsOn);
            assertTrue(runUntil(menuMusic, false));
            tap(11);
            assertTrue(runUntil(menuMusic, true));
        } finally {
            Game.sm.stopAll(true);
            SoundManager.SoundIsOn = soundWas;
            Game.smLastMusic = musicWas;
            KDialog.cleanDialog();
        }
    }

    /** Presses and releases the pointer on the open dialog's button with this id. */
    private static void tap(int id) {
        for (int i = 0; i < KDialog.kElementsCount; i++) {
            int[] e = KDialog.kElements[i];
            if (e[4] == id && e[5] == 0) {
                Stylus.stX = KDialog.kPosX + e[0] + (e[2] >> 1);
                Stylus.stY = KDialog.kPosY + e[1] + (e[3] >> 1);
            }
        }
        Stylus.stState = Stylus.ST_PRESSED;
        KDialog.ptProcess();
        Stylus.stLastState = Stylus.ST_PRESSED;
        Stylus.stState = Stylus.ST_RELEASED;
        KDialog.ptProcess();
        Stylus.stState = Stylus.stLastState = Stylus.ST_NONE;
    }

    private static boolean runUntil(MediaPlayer player, boolean playing) throws InterruptedException {
        for (int i = 0; i < 200 && player.isPlaying() != playing; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return player.isPlaying() == playing;
    }
}
