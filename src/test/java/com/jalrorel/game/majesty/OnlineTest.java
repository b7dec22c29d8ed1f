package com.jalrorel.game.majesty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineTest {

    /**
     * Options -> Online registers a name through the form, the mission's record is sent, and
     * Records -> Campaign shows the server's table: each step as its dialog hands it on, the wait
     * dialog's ycAction and ycResult called where its moves would call them.
     */
    @Test
    public void registeredPlayersRecordComesBackInTheOnlineTable() throws Exception {
        GameTest.startToMainMenu();
        ScoreServer server = new ScoreServer();
        String api = uCraft.STR_URL_UCRAFT_API;
        String session = uCraft.STR_URL_UCRAFT_GET_SESSION;
        String login = Game.ucLogin;
        String password = Game.ucPassword;
        int regId = Game.ucRegId;
        String[] profiles = Game.profiles;
        XoredInt[] scores = Game.profScores;
        XoredInt[] skirmishScores = Game.profilesSkirmishScore;
        String profile = Game.cureProfile;
        int profilePos = Game.cureProfilePos;
        Activity context = AppCtrl.context;
        uCraft.STR_URL_UCRAFT_API = server.getUrl() + "/users/api";
        uCraft.STR_URL_UCRAFT_GET_SESSION = server.getUrl() + "/api/get_session";
        Game.ucLogin = Game.ucPassword = "";
        Game.createProfile("Rook");
        // the window the form lies over
        AppCtrl.context = Robolectric.buildActivity(Activity.class).setup().get();
        try {
            KDialog.initDialog(2);
            KDialog.processId(9);
            assertEquals(11, KDialog.kType);
            Thread game = new Thread(() -> KDialog.processId(KDialog.ID_OK));
            game.start();
            List<EditText> fields = formFields(game);
            fields.get(0).setText("rook");
            fields.get(1).setText("secret");
            pressOk();
            assertTrue("a field left empty keeps the form", game.isAlive());
            fields.get(2).setText("secret");
            pressOk();
            game.join(5000);
            assertEquals(10, KDialog.kType);
            Game.ycAction();
            assertEquals(HighScores.OK, Game.yca_result);
            Game.ycResult();
            assertEquals("rook", Game.ucLogin);

            Game.profScores[Game.cureProfilePos].set(702);
            Game.initYouCraftAction(2, true);
            Game.ycAction();
            Game.ycResult();
            assertEquals(1, Game.records_res[1]);

            KDialog.initChooseRecordsDialog();
            KDialog.processId(22);
            Game.ycAction();
            Game.ycResult();
            assertEquals(14, KDialog.kType);
            assertEquals("1. rook 702^", KDialog.kElementsStr[1]);
            // the table's rows past the server's one are drawn as the end of the list
            KDialog.draw(Image.createImage(480, 320).getGraphics());

            // Records -> Local: the local table under its own heading
            KDialog.initChooseRecordsDialog();
            KDialog.processId(21);
            assertEquals("Local Records", KDialog.kElementsStr[0]);
        } finally {
            server.stop();
            uCraft.STR_URL_UCRAFT_API = api;
            uCraft.STR_URL_UCRAFT_GET_SESSION = session;
            Game.ucLogin = login;
            Game.ucPassword = password;
            Game.ucRegId = regId;
            Game.profiles = profiles;
            Game.profScores = scores;
            Game.profilesSkirmishScore = skirmishScores;
            Game.cureProfile = profile;
            Game.cureProfilePos = profilePos;
            HighScores.resetSession();
            AppCtrl.context = context;
            KDialog.cleanDialog();
        }
    }

    /** The form's text fields once the game thread shows it: name, password, password again... */
    private static List<EditText> formFields(Thread game) throws InterruptedException {
        List<EditText> fields = new ArrayList<>();
        for (int i = 0; i < 250 && fields.isEmpty() && game.isAlive(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            find(AppCtrl.context.getWindow().getDecorView(), EditText.class, fields);
        }
        return fields;
    }

    private static void pressOk() throws InterruptedException {
        List<Button> buttons = new ArrayList<>();
        find(AppCtrl.context.getWindow().getDecorView(), Button.class, buttons);
        for (Button button : buttons) {
            if (button.getText().toString().equals(StringTable.getProperty("kOk"))) {
                button.performClick();
            }
        }
        Thread.sleep(200);
    }

    private static <T> void find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
