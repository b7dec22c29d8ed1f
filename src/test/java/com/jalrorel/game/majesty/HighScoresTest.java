package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {
    private ScoreServer server;

    @Before
    public void pointTheGameAtTheStandInServer() throws Exception {
        server = new ScoreServer();
        uCraft.STR_URL_UCRAFT_API = server.getUrl() + "/users/api";
        uCraft.STR_URL_UCRAFT_GET_SESSION = server.getUrl() + "/api/get_session";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void submittedRecordComesBackInTheOnlineTable() {
        uCraft.outMail = "knight@example.org";
        uCraft.outPhone = "";
        uCraft.language = "en";
        assertEquals(HighScores.OK, HighScores.registration("knight", "secret"));
        Game.cureProfile = "Knight";
        Game.ucLogin = "knight";
        Game.ucPassword = "secret";
        HighScores.resetSession();

        int[] answer = HighScores.sendRecord(Game.UC_RECORDS_TBL, 1234, 0);
        assertEquals(4, answer.length);
        assertEquals(1, answer[1]);

        int[] scores = new int[10];
        String[] names = new String[10];
        int[] places = new int[10];
        int[] own = new int[2];
        assertEquals(HighScores.OK, HighScores.getAuthScores(uCraft.STR_URL_UCRAFT_API,
                Game.UC_RECORDS_TBL, 3, answer[0], 3, 3, scores, names, places, own));
        assertEquals(1, own[1]);
        assertEquals(0, own[0]);
        assertEquals(1234, scores[0]);
        assertEquals("knight", names[0]);
        assertEquals(1, places[0]);
    }
}
