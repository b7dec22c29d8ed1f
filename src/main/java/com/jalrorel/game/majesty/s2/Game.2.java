package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.AppCtrl;
import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

public class Game implements Const, Import, Import1 {
    public static int state;

    public static Animation logo;
    private static int logoW;
    public static int logoProgress;
    private static int logo2Buf;

    private static Image splash; // jpg
    private static Image logobird;
    public static Image jiuyi;
    private static Image otherLogo;
    private static int otherLogoColor;
    public static Hashtable defTbl;
    private static boolean demoCalled;

    public static int smLastMusic;
    public static SoundManager sm;

    public static String[] smsPayNumb;
    public static String[] smsPayMsg;
    public static String[] smsPaySMSC;
    public static String[] smsPayCost;
    public static boolean[] smsPayEnabled;

    public static boolean loadFromMainMenu = false;

    public static boolean bannersEnabled;
    public static Object trialLogicHTKeyArr;

    public static boolean exitButtonPressed;
    private static int stateSelector;

    static {
        state = 0;
        smLastMusic = -1;

        bannersEnabled = false;
    }

    /**
     * Fills payment slot smsPayType from five properties named by nameParams: 0 is the "1" enable
     * flag, then SMSC list, cost, number and message. jadNames[i] overrides nameParams[i + 2], so
     * descriptor overrides start at the cost entry. Any exception, such as a missing property,
     * leaves the slot disabled.
     */
    private static void loadSMSPay(int smsPayType, String[] nameParams, boolean jad, String[] jadNames) {
        // Values from the application descriptor override the built-in ones
        if (jad && jadNames != null) {
            for (int i = 0; i < jadNames.length; i++) {
                String val = Main.self.getAppProperty(X.getProperty(jadNames[i]));

                if (val != null) {
                    X.items.put(nameParams[i + 2], val);
                }
            }
        }

        try {
            smsPayEnabled[smsPayType] = X.getProperty(nameParams[0]).equals("1");

            if (smsPayEnabled[smsPayType]) {
                smsPaySMSC[smsPayType] = X.getProperty(nameParams[1]);
                smsPayCost[smsPayType] = X.getProperty(nameParams[2]);
                smsPayNumb[smsPayType] = X.getProperty(nameParams[3]);
                smsPayMsg[smsPayType] = X.getProperty(nameParams[4]);

                if (!smsPayCost[smsPayType].equals("") && !smsPayNumb[smsPayType].equals("")
                        && !smsPayMsg[smsPayType].equals("")) {
                    // Parameters are lists split by '|', one entry per supported SMSC
                    if (!smsPaySMSC[smsPayType].equals("0")) {
                        // Example: SMSC "7901|7902", device SMSC "+79021234567" gives index 1, so
                        // a cost list of "10|20" becomes "20". An SMSC of "0" keeps every value as
                        // written.
                        int indexSMSC = detIndexSMSC(smsPaySMSC[smsPayType], null);

                        // No device SMSC, or none of the listed prefixes matches, turns the slot
                        // off.
                        if (indexSMSC == -1) {
                            smsPayEnabled[smsPayType] = false;
                            return;
                        }

                        smsPayCost[smsPayType] = parseParamsSMSC(smsPayCost[smsPayType], indexSMSC);
                        smsPayNumb[smsPayType] = parseParamsSMSC(smsPayNumb[smsPayType], indexSMSC);
                        smsPayMsg[smsPayType] = parseParamsSMSC(smsPayMsg[smsPayType], indexSMSC);
                    }

                    // The suffix is added after list selection, so it applies to whichever message
                    // entry was chosen.
                    String hcmpSuffx = Main.self.getAppProperty("HC-MP-suffix");

                    if (hcmpSuffx != null) {
                        smsPayMsg[smsPayType] = smsPayMsg[smsPayType] + " " + hcmpSuffx;
                    }

                } else {
                    smsPayEnabled[smsPayType] = false;
                }
            }

        } catch (Exception e) {
            if (smsPayEnabled != null && smsPayType >= 0 && smsPayType < smsPayEnabled.length) {
                smsPayEnabled[smsPayType] = false;
            }
        }
    }

    /**
     * Returns the position of the first listed SMSC that is a prefix of the current one, or -1.
     * Only the first match counts, so a shorter prefix placed earlier shadows longer ones.
     */
    private static int detIndexSMSC(String inSMSC, String defaultSMSC) {
        int res = -1;
        String currSMSC;

        if (defaultSMSC == null) {
            currSMSC = System.getProperty("wireless.messaging.sms.smsc");

            if (currSMSC == null) {
                return -1;
            }

        } else {
            currSMSC = X.getProperty(defaultSMSC);
        }

        // A leading '+' is stripped so list entries can be written without it.
        if (currSMSC.startsWith("+")) {
            currSMSC = currSMSC.substring(1);
        }

        String[] inSMSCs = X.SplitValue(inSMSC, '|');
        int n = inSMSCs.length;

        for (int i = 0; i < n; i++) {
            if (currSMSC.startsWith(inSMSCs[i])) {
                res = i;
                break;
            }
        }

        return res;
    }

    /**
     * n of -1 returns the value unchanged. An index past the list end throws, which loadSMSPay
     * catches and treats as disabled.
     */
    private static String parseParamsSMSC(String value, int n) {
        String param = value;

        if (n != -1) {
            String[] params = X.SplitValue(value, '|');
            param = params[n];
        }

        return param;
    }

    public static void setState(int newState) {
        // Splash images load once, on the first entry to 11. If loading fails they stay null and
        // draw falls back to a black fill.
        if (newState == 11 && splash == null) {
            try {
                splash = Image.createImage("/splash.jpg");
                logobird = Image.createImage("/logo_normal.png");
                jiuyi = Image.createImage("/91.png");
                System.out.println("loading splash...");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (newState == 11 || newState == 28) {
            Game.playMusic(69);

        } else if (newState == 13) {
            Game.playMusic(76);

        } else if (newState == 12) {
            Game.sm.stopAll(true);

        } else {
            if (Game.smLastMusic != -1) {
                Game.sm.stop(Game.smLastMusic);
                Game.smLastMusic = -1;
            }
        }

        if (newState == 12) {
            if (Game.bannersEnabled) {
                ServerAd.deinit();
            }

            Location.initGlobalMap();

        } else if (newState == 13) {
            // Entering a mission above entry 2 of the trial table adds 105 to entry 10 and sets
            // demoCalled. Any other mission adds 0.
            int trl = 5;

            if (Location.gmSelected > ((long[]) Game.defTbl.get(trialLogicHTKeyArr))[2]) {
                trl += 100;
                demoCalled = true;
            } else {
                trl -= 5;
            }

            ((long[]) Game.defTbl.get(trialLogicHTKeyArr))[10] += trl;

            // Mission 0 has no briefing and goes through state 3 instead.
            if (Location.gmSelected == 0) {
                setState(3);
                return;
            }

            Dialog.initBriefingDialog(X.getProperty("sBriefL" + Location.gmSelected),
                    X.getProperty("sTaskL" + Location.gmSelected));

        } else if (newState == 2) {
            Location.gmLastMission = Location.gmSelected;
            Location.gmClearGlobalMap();
            // state is set before loading so that redraws during loadLocation show the loading
            // screen of case 2. The return skips the final assignment because loadLocation leaves
            // state at 20.
            state = newState;

            try {
                loadLocation(Location.gmSelected, false);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return;

        } else if (newState == 3) {
            Location.gmLastMission = 0;
            Location.gmClearGlobalMap();
            // Temporary state 2 shows the loading screen while map 17 loads. The same pattern is
            // used for map 0 in state 4.
            state = 2;

            try {
                loadLocation(17, false);
            } catch (IOException e) {
                e.printStackTrace();
            }

            state = 20;

            return;

        } else if (newState == 4) {
            Location.gmLastMission = 0;
            Location.gmClearGlobalMap();

            state = 2;

            try {
                loadLocation(0, false);
            } catch (IOException e) {
                e.printStackTrace();
            }

            state = 20;

            return;

        } else if (newState == 28) {
            KDialog.initAchRoom();
        }

        state = newState;
    }

    public static String getHintString() {
        String str = "";
        // Values of 38 and above go to the craft hint when that is enabled. Otherwise they are
        // re-rolled below 38.
        int rnd = Main.rnd(45);

        if (rnd >= 38 && uCraft.bYourCraftEnabled) {
            int found = 0;
            int count = 0;
            String strHint = X.getProperty("ucAbout");
            String strPrefix;

            if (uCraft.bYourCraftHiddenMode) {
                strPrefix = X.getProperty("uShadowHintPrefix");

            } else {
                strPrefix = X.getProperty("uCraftHintPrefix");
            }

            // Pick a random '^'-separated section of the text, never the first one
            do {
                found = strHint.indexOf('^', found);

                if (found == -1) {
                    break;

                } else if (Main.rnd(100) > 50 && count > 0) {
                    int endIndex = strHint.indexOf('^', found + 1);

                    if (endIndex == -1) {
                        endIndex = strHint.length();
                    }

                    str = strPrefix + strHint.substring(found + 1, endIndex - 1);
                    break;
                }

                ++found;
                ++count;
            } while (true);

            if (str == "") {
                str = strPrefix + X.getProperty("uCraftHint");
            }

            return str;
        }

        if (rnd >= 38) {
            rnd = Main.rnd(38);
        }

        // Hint 33 is replaced by 34 when payment slot 0 is off.
        if (!Game.smsPayEnabled[0] && rnd == 33) {
            rnd++;
        }

        str = X.getProperty("sLH" + rnd);

        return str;
    }

    public static void loadLocation(int level, boolean loading) throws IOException {
        Main.clearConsole();
        long time = System.currentTimeMillis();

        Dialog.initLoadingProgress(Game.getHintString());
        Dialog.iLoadingProgressProcent = 0;

        Main.libCanvas.redraw();

        // The map file starts with a package-id byte, and the rest is read by Location.load.
        DataInputStream dataInput = new DataInputStream(Main.getResourceAsStream("/map" + level + ".m"));

        int packageId = dataInput.readByte();
        boolean reLoading = true;

        // Animations are kept only when reloading the current level from a save that was not
        // started from the main menu.
        if (loading && level == Location.level && !Game.loadFromMainMenu) {
            reLoading = false;
        }

        if (reLoading) {
            Animation.freeAll();
        }

        if (reLoading) {
            for (int i = 0, l = PACKS_TO_LOAD[level].length; i < l; i++) {
                if (i < Animation.numAnimPackages && Animation.animationData[PACKS_TO_LOAD[level][i]] == null) {
                    Animation.load("/anims", PACKS_TO_LOAD[level][i]);
                }

                // Progress equals i * 2, so 10 packs reach 18% before the map package adds 2.
                Dialog.iLoadingProgressProcent = i * 8 / 4;
                Main.libCanvas.redraw();
            }
        }

        loadAnimations("/anims", packageId);
        Dialog.iLoadingProgressProcent += 2;
        Main.libCanvas.redraw();
        Main.out("loading: map" + level);
        // Location.level is updated before Location.load runs, and the reLoading test above relies
        // on its previous value.
        Location.level = level;

        Location.load(dataInput, loading);

        dataInput.close();

        Dialog.iLoadingProgressProcent = 95;
        Main.libCanvas.redraw();

        Main.gc();

        Dialog.iLoadingProgressProcent = 100;
        Main.libCanvas.redraw();

        Main.out("loading complete. " + (System.currentTimeMillis() - time) + " ms");

        // Every load ends in play state 20 with stateSelector 2, whatever state the caller set.
        state = 20;
        stateSelector = 2;

        Location.tmInitTraningData();

        // The flag is cleared only here, so it affects exactly one load.
        Game.loadFromMainMenu = false;
    }

    public static void loadAnimations(String name, int packageId) {
        // A result of 1 means the package needs loading, and 2 means a package conflict, which is
        // only logged. Any other value means it is already present.
        int check = Animation.checkPackageId(packageId);
        if (check == 2) {
            Main.out("!!!!!!!!!ОШИБКА ПРИ ЗАГРУЗКЕ ЛОКАЦИИ!!!!!!!!!!!!");
        } else if (check == 1) {
            Animation.load(name, packageId);
        } else {
            Main.out("package=" + packageId + " already loaded!");
        }
    }

    public static void draw(Graphics g) {
        if (state != 11) {
            // Message 1 goes out on every frame outside state 11, and message 0 is sent inside it.
            AppCtrl.handlerBird.sendEmptyMessage(1);
        }
        switch (state) {
            case 1:
                g.setColor(0x000000);
                g.fillRect(0, 0, ScreenCanvas.width, ScreenCanvas.height);

                if (Game.logo != null) {
                    Game.logo.draw(g, ScreenCanvas.width >> 1, ScreenCanvas.height >> 1);
                    // The shift binds after the subtraction, giving (width - logoW) / 2. With
                    // width 240, logoW 200 and progress 50, the clip starts at x 20 and is 100
                    // wide, revealing the frame left to right.
                    Dialog.setClip(g, ScreenCanvas.width - Game.logoW >> 1, 0, Game.logoProgress * Game.logoW / 100, ScreenCanvas.height);
                    Animation.drawFrame(g, ScreenCanvas.width >> 1, ScreenCanvas.height >> 1, 44034, 0);
                    Dialog.restoreClip(g);

                } else if (Game.otherLogo != null) {
                    Dialog.setClip(g, 0, 0, ScreenCanvas.width, ScreenCanvas.height);
                    g.setColor(Game.otherLogoColor);
                    g.fillRect(0, 0, ScreenCanvas.width, ScreenCanvas.height);

                    g.drawImage(Game.otherLogo, ScreenCanvas.width >> 1, ScreenCanvas.height >> 1, 3);
                    Dialog.restoreClip(g);
                }
                break;
            case 2:
                if (Game.splash != null) {
                    g.drawImage(Game.splash, 0, 0, 20);
                } else {
                    g.setColor(0x000000);
                    g.fillRect(0, 0, ScreenCanvas.width, ScreenCanvas.height);
                }
                Dialog.drawLoadingProgress(g);
                break;
            case 11: {
                AppCtrl.handlerBird.sendEmptyMessage(0);
                if (Game.splash != null)
                    g.drawImage(Game.splash, 0, 0, 20);
                else {
                    g.setColor(0x000000);
                    g.fillRect(0, 0, ScreenCanvas.width, ScreenCanvas.height);
                }

                KDialog.draw(g);

                if (!KDialog.defAbout) {
                    Animation.drawFrame(g, 0, ScreenCanvas.height, 6, exitButtonPressed ? 1 : 0);
                }
                break;
            }
            case 12:
                g.setColor(0x000000);
                Location.drawGlobalMap(g);

                KDialog.draw(g);

                SocialNetworks.draw(g);

                break;

            case 13:
                Location.drawGlobalMap(g);

                Dialog.drawBriefingDialog(g);

                break;

            case 20:

                // Layer order matters here: the map base is drawn first, then the back buffer,
                // ground effects and objects, then the map overlay. Swapping these changes what
                // covers what.
                Location.clearInvisibleBitMap();

                Location.draw(g, true);
                Buffer.drawBackBuffer(g);

                Location.drawMagicFoot(g);

                Location.drawObjects(g);

                Location.draw(g, false);

                Buffer.drawMiniMap(g);

                Dialog.drawObjectsDialog(g);

                int keyCastle = 0, keyMenu = 0, keyMagic = 0;

                // Buttons are drawn pressed, frame 1, only while the stylus state is 3 and its
                // point lies inside the button rectangle.
                if (stateSelector == 3) {
                    if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCastleX, Dialog.iKeyCastleY, 1, 1, Dialog.iKeyCastleW, Dialog.iKeyCastleH)) {
                        keyCastle = 1;
                    }

                    if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMenuX, Dialog.iKeyMenuY, 1, 1, Dialog.iKeyMenuW, Dialog.iKeyMenuH)) {
                        keyMenu = 1;
                    }

                    if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMagicX, Dialog.iKeyMagicY, 1, 1, Dialog.iKeyMagicW, Dialog.iKeyMagicH)) {
                        keyMagic = 1;
                    }
                }

                Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, 23, keyCastle);
                Animation.drawFrame(g, ScreenCanvas.width, 0, 26, keyMenu);
                Animation.drawFrame(g, 0, ScreenCanvas.height, 24, keyMagic);

                break;

            case 21:
                Game.drawGamePause(g, KDialog.kPreState);

                KDialog.draw(g);

                if (KDialog.kSaveGame) {
                    Dialog.drawLoadingProgress(g);
                }

                SocialNetworks.draw(g);

                break;

            case 22:

                Location.clearInvisibleBitMap();

                Location.draw(g, true);

                Buffer.drawBackBuffer(g);

                Location.drawMagicFoot(g);

                Location.drawObjects(g);

                Location.draw(g, false);

                keyCastle = 0;
                keyMenu = 0;

                if (stateSelector == 3) {
                    if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCastleX, Dialog.iKeyCastleY, 1, 1, Dialog.iKeyCastleW, Dialog.iKeyCastleH)) {
                        keyCastle = 1;
                    }

                    if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMenuX, Dialog.iKeyMenuY, 1, 1, Dialog.iKeyMenuW, Dialog.iKeyMenuH)) {
                        keyMenu = 1;
                    }
                }

                if ((Dialog.iDialogType == 13 || Dialog.iDialogType == 14) && (Dialog.getMagicKeyState(Location.iSelectedUserMagic, false) & (1 << 0)) != 0 && (Location.iSelectedUserMagic == 6 || Location.iSelectedUserMagic == 10)) {
                    GameDialog.drawUseMagicInFieldDialog(g);
                }

                Dialog.drawDialog(g);

                Dialog.drawObjectsDialog(g);

                // In states 22 and 26, the castle and menu buttons are drawn only in landscape.
                if (ScreenCanvas.height < ScreenCanvas.width) {
                    Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, 23, keyCastle);
                    Animation.drawFrame(g, ScreenCanvas.width, 0, 26, keyMenu);
                }

                break;

            case 23: {
                Location.clearInvisibleBitMap();

                Location.draw(g, true);

                Buffer.drawBackBuffer(g);

                Location.drawMagicFoot(g);

                Location.drawObjects(g);

                Location.draw(g, false);

                GameDialog.drawBuildDialog(g);

                Buffer.drawMiniMap(g);
                break;
            }

            case 24:
            case 25: {
                Location.clearInvisibleBitMap();

                Location.draw(g, true);

                Buffer.drawBackBuffer(g);

                Location.drawMagicFoot(g);

                Location.drawObjects(g);

                Location.draw(g, false);

                GameDialog.drawSetAwardDialog(g);

                Buffer.drawMiniMap(g);
                break;
            }

            case 26: {
                Location.clearInvisibleBitMap();

                Location.draw(g, true);

                Buffer.drawBackBuffer(g);

                Location.drawMagicFoot(g);

                Location.drawObjects(g);

                Location.draw(g, false);

                if ((Dialog.getMagicKeyState(Location.iSelectedUserMagic, false) & (1 << 0)) != 0 && (Location.iSelectedUserMagic == 6 || Location.iSelectedUserMagic == 10)) {
                    GameDialog.drawUseMagicInFieldDialog(g);
                }

                Dialog.drawDialog(g);

                Dialog.drawObjectsDialog(g);

                keyCastle = 0;
                keyMenu = 0;

                if (stateSelector == 3) {
                    if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCastleX, Dialog.iKeyCastleY, 1, 1, Dialog.iKeyCastleW, Dialog.iKeyCastleH)) {
                        keyCastle = 1;
                    }

                    if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMenuX, Dialog.iKeyMenuY, 1, 1, Dialog.iKeyMenuW, Dialog.iKeyMenuH)) {
                        keyMenu = 1;
                    }
                }

                if (ScreenCanvas.height < ScreenCanvas.width) {
                    Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, 23, keyCastle);
                    Animation.drawFrame(g, ScreenCanvas.width, 0, 26, keyMenu);
                }
                break;

            }

            case 27:
                Location.clearInvisibleBitMap();

                Location.draw(g, true);

                Buffer.drawBackBuffer(g);

                Location.drawMagicFoot(g);

                Location.drawObjects(g);

                Location.draw(g, false);

                GameDialog.drawUseMagicInFieldDialog(g);

                Buffer.drawMiniMap(g);

                Animation.drawFrame(g, 0, ScreenCanvas.height, 22, 0);
                Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, 27, 0);
                break;

            case 28:
                KDialog.acDrawRoom(g);

                KDialog.draw(g);
                break;

            default:
                break;
        }

        // logo2Buf counts frames drawn in play states 20, 22 and 23.
        if (((state == 20 || state == 22 || state == 23) ? 1 : 0) != 0) {
            Game.logo2Buf++;
        }

        // Ads are drawn after the state content so they lie on top.
        if (Game.bannersEnabled) {
            ServerAd.draw(g);
        }

        // The screenshot button is hidden while a KDialog of type 12 is open.
        if (SaveScreenShot.CanSave() && (state == 20 || state == 22
                || state == 21 || state == 23
                || state == 26) && (!KDialog.kDialogInit || KDialog.kType != 12)) {
            int keyScreenShot = 0;

            if (stateSelector == 3 && collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyScreenShotX, Dialog.iKeyScreenShotY, 1, 1, Dialog.iKeyScreenShotW, Dialog.iKeyScreenShotH)) {
                keyScreenShot = 1;
            }

            Animation.drawFrame(g, ScreenCanvas.width >> 1, ScreenCanvas.height, 28, keyScreenShot);
        }
    }
}
