package com.jalrorel.game.majesty.s1;
import com.jalrorel.game.majesty.MIDlet;

import java.util.Hashtable;

public class KDialog implements Import, Import1 {

    private static int[] acAchTextPos;
    public static int kType, kPreType, kState, kNextType;
    public static int kMoveType = -1;
    public static int kElementsCount;
    public static int kPosX, kPosY, kWidth, kHeight, kAnchor;
    public static int kTargetElement = -1;
    private static int kActivateElement = -1;
    private static int kActivateElePos = -1;
    public static int kPreState;
    public static int kTextPos;
    public static boolean kDialogInit;
    public static boolean kMenuScroll, kScrollByLine;
    static boolean kEndMission;
    public static int kLastAch;
    private static int kStatMedal, kStatMedalH;
    private static Animation kStatMedalAnim, kStatStarsAnim;
    public static boolean kNeedChain = false;
    public static int[][] kElements = new int[40][];
    public static String[] kElementsStr = new String[40];
    public static PackFont kFText = Game.fntAZoom;
    public static boolean kExitButton = false;
    private static int[] kBUProperty = new int[10];
    private static int[][] kBUElements = new int[40][];
    private static String[] kBUElementsStr = new String[40];
    private static int kHelpType, kHelpAnimW, kHelpFrame;
    private static int kTxtLineDrawCounter;
    private static boolean kIsLocalRecords = false;
    private static int[] kHelpTypes;

    public static final void initGameMenuDialog() {
        addFixedButton(24, 18, 20, X.getProperty("kdContinue"), 0, 240);
        if (Location.level != 17) {
            if (Location.questState == 3) {
                addFixedButton(25, 18, 20, X.getProperty("kdEndMission"), 0, 240);
            }
            String lifeData = uCraft.getStrDef();
            // Save and load are offered only when that string contains no '1'.
            if (lifeData.indexOf('1') == -1) {
                addFixedButton(26, 18, 20, X.getProperty("kdSave"), 0, 240);
                if (!Game.isSkirmish()&&Game.hasSave("mP") || Game.isSkirmish()&&Game.hasSave("mS")) {
                    addFixedButton(27, 18, 20, X.getProperty("kdLoad"), 0, 240);
                }
            }
            if (Location.questState != 3) {
                addFixedButton(30, 18, 20, X.getProperty("kdTask"), 0, 240);
            }
            // send sms
            if (Purchaser.isEnabledPay(0)) {
                addFixedButton(28, 18, 20, X.getProperty("kdSendSMS"), 0, 240);
            }
        }
        addFixedButton(11, 18, 20, X.getProperty("kdSound") + " " + X.getProperty(SoundManager.SoundIsOn ? "kdOn" : "kdOff"), 0, 240);
        addFixedButton(29, 18, 20, X.getProperty("kdMainMenu"), 0, 240);
        calcDialog(3840);
        prepareMove(1, true);
    }

    public static final void initAchCongratulation(int achType) {
        // set last complete achievement
        KDialog.kLastAch = achType;
        // title
        addTxt(1000, 14, -1, 0, X.getProperty("acMessHead"), 0, true, 1, 240);
        // text
        addTxt(1001, 66, -1, -1, getAchText(achType, true), 0, true, 1, 240 << 8);
        // ok
        addIcoButton(0, 41, 3, 5, null, 0, 240 << 8 | 240);

        calcDialog(240);
        prepareMove(0, true);

        int[] addPars;

        kStatMedalH = 0;
        // The medal id packs animation 42 into the bits above 10 with sub-index 1: (42 << 10) + 1
        // = 43009, the same number used in the rectangle keys read by initAchRect.
        kStatMedal = Animation.animationData[42] != null ? (42 << 10) + 1 : -1;

        if (kStatMedal != -1) {
            //calc icon height
            kStatMedalH = Animation.getHeight(kStatMedal, achType);

            // calc addional windows
            addPars = kElements[1];
            kFText.getHeight();
            // Text element height is the wrapped text height plus the medal height plus
            // element[15] on both sides; calcDialog then lays the dialog out again at this height.
            addPars[3] = kFText.getScrollTextH(kElementsStr[1], 0, 0, addPars[25], ScreenCanvas.height, addPars[14])
                    + kStatMedalH + (addPars[15] << 1);
            calcDialog(240);

            // recalc text
            recalcText(kStatMedalH, addPars, 1);
        }

        // strip parts of string
        String achTitle = getAchText(achType, true);
        int p1, p2;

        // Keeps the text from the first double quote through one character past the last one, e.g.
        // Got "Gold"! becomes "Gold"!. Without a quote, p1 is -1 and the full text stays.
        p1 = achTitle.indexOf('\"');
        p2 = achTitle.lastIndexOf('\"');
        // After this increment p2 is at least 0, so the test below turns on p1 alone.
        p2++;
        if ((p1 >= 0) && (p2 >= 0)) {
            p2++;
            achTitle = achTitle.substring(p1, p2);
        }
        // mission difficulty for mission completion achievements
        int missionDifficultyCompatable = -1;
        // Achievements 0-10, 81-91 and 92-102 are mission completions at difficulty 0, 1 and 2;
        // only these get the difficulty suffix.
        if (achType >= 0 && achType <= 10) {
            missionDifficultyCompatable = 0;
        } else if (achType >= 81 && achType <= 91) {
            missionDifficultyCompatable = 1;
        } else if (achType >= 92 && achType <= 102) {
            missionDifficultyCompatable = 2;
        }
        if (missionDifficultyCompatable != -1) {
            achTitle += ". " + X.getProperty("kMissionCompleteDiff") + " : " + X.getProperty("kDiffLevel" + missionDifficultyCompatable);
        }
        SocialNetworks.setTitle((X.getProperty("acMessHead") + " " + achTitle).replace('^', ' '));

        SocialNetworks.setAchUrl(achType);
        SocialNetworks.init(Main.self);
        // move dialog
        prepareMove(0, true);

    }

    public static final void initSMSQ() {
        addIcoButton(0, 41, 3, 5, null, 1, 15 << 16 | 15);

        addTxt(1000, 66, -1, 0, PackFont.format(X.getProperty("kdSendSMSQ2"), new Object[]{"50000"}), 1, false, 1, 240 << 8);

        addIcoButton(1, 41, 17, 5, null, 0, 15 << 16 | 240 << 8);

        calcDialog(240);
        prepareMove(0, true);
    }

    public static final void initHelpChooseDialog() {
        kPreType = 4;
        addFixedButton(31, 18, 20, X.getProperty("kdHelpBuildingCh"), 0, 240);
        addFixedButton(32, 18, 20, X.getProperty("kdHelpHeroCh"), 0, 240);
        addFixedButton(34, 18, 20, X.getProperty("kdHelpMagicCh"), 0, 240);
        addFixedButton(33, 18, 20, X.getProperty("kdHelpMonsterCh"), 0, 240);
        addFixedButton(12, 18, 20, X.getProperty("kdBack"), 0, 240);
        calcDialog(3840);
        prepareMove(1, true);

    }

    public static final void initGameChooseDialog() {
        boolean synchGame;

        synchGame = Game.ycSynchEnabled && uCraft.getStrDef().indexOf('1') == -1;
        // With neither sync nor an unfinished campaign, the dialog is skipped and state 12 entered
        // directly.
        if (synchGame || Game.missionData[1][0].get() != 2) {
            kPreType = 1;

            if (Game.hasSave("mP")) {
                addFixedButton(27, 18, 20, X.getProperty("kdLoad"), 0, 240);
            }

            if (Game.missionData[1][0].get() != 2) {
                addFixedButton(38, 18, 20, X.getProperty("kdContinue"), 0, 240);
            }
            addFixedButton(39, 18, 20, X.getProperty("kdNewGame"), 0, 240);

            if (synchGame) {
                addFixedButton(48, 18, 20, X.getProperty("kdSynchGame"), 0, 240);
            }
            addFixedButton(12, 18, 20, X.getProperty("kdBack"), 0, 240);
            calcDialog(3840);
            prepareMove(1, true);
        } else {
            Game.setState(12);
        }

    }

    public static final void initSkirmishDialog() {
        kPreType = 1;

        if (Game.hasSave("mS")) {
            addFixedButton(51, 18, 20, X.getProperty("kdLoad"), 0, 240);
        }
        addFixedButton(52, 18, 20, X.getProperty("kdCreateProfile"), 0, 240);
        addFixedButton(12, 18, 20, X.getProperty("kdBack"), 0, 240);

        calcDialog(3840);
        prepareMove(1, true);
    }

    public static final void initLanguageChooseDialog() {
        kPreType = 2;

        if (Game.Chinese) {
            Game.setDefFnt(true);
        }
        for (int i = 0; i < Game.gameLanguages.length; i++) {
            // Language i gets button id -i-2 (0 gives -2, 1 gives -3), so these ids never clash
            // with command ids or with -1, which means no element.
            addFixedButton(-i - 2, 18, 20, Game.gameLanguages[i][1], 0, 240);
        }
        // Back appears only once a language has been set, so the first choice cannot be skipped.
        if (Game.cureLanguage != -1) {
            addFixedButton(12, 18, 20, X.getProperty("kdBack"), 0, 240);
        }
        calcDialog(3840);
        prepareMove(1, true);
    }

    public static final void initIntroDialog() {
        addTxt(1001, 66, -1, -1, X.getProperty("sGameIntro"), 0, false, 1, 61440);
        addIcoButton(0, 41, 3, 5, null, 0, 61680);
        calcDialog(240);
        prepareMove(0, true);
    }

    public static final void initEndGameDialog() {
        addTxt(1001, 66, -1, -1, X.getProperty("kEndGame"), 0, false, 1, 61440);
        addIcoButton(kEndMission ? 0 : 1, 41, 3, 5, null, 0, 61680);
        calcDialog(240);
        prepareMove(0, true);
    }

    public static final void initActivationDialog() {
        addTxt(1001, 66, -1, -1, X.getProperty("kActivation"), 0, false, 1, 61440);
        addIcoButton(0, 41, 3, 5, null, 0, 61680);
        calcDialog(240);
        prepareMove(0, true);
    }

    public static final void initBuyMissionDialog() {
        addIcoButton(0, 41, 3, 5, null, 1, 15 << 16 | 15);

        String lang = X.getProperty("smMagicKey");
        addTxt(1001, 66, -1, -1, PackFont.format(lang, new Object[]{Purchaser.getPayCost(1)}), 1, false, 1, 240);

        addIcoButton(1, 41, 17, 5, null, 0, 15 << 16 | 240 << 8);

        calcDialog(240);
        prepareMove(0, true);
    }

    /**
     * Fills with -1 as the empty marker; null is ignored.
     */
    private final static void dumpData(int[] data) {
        if (data != null) {
            for (int i = data.length - 1; i >= 0; i--) {
                data[i] = -1;
            }
        }
    }

    /**
     * Each element array is copied anew, so later edits to kElements leave the backup intact.
     * Strings are shared by reference. kBUProperty slots 0-9 follow the order here.
     */
    public static final void backUpDialog() {
        kBUProperty[0] = kType;
        kBUProperty[1] = kPreType;
        kBUProperty[2] = kNextType;
        kBUProperty[3] = kMoveType;
        kBUProperty[4] = kElementsCount;
        kBUProperty[5] = kPosX;
        kBUProperty[6] = kPosY;
        kBUProperty[7] = kWidth;
        kBUProperty[8] = kHeight;
        kBUProperty[9] = kAnchor;
        int i;
        for (i = 0; i < kElementsCount; i++) {
            kBUElements[i] = new int[kElements[i].length];
            System.arraycopy(kElements[i], 0, kBUElements[i], 0, kElements[i].length);
        }
        System.arraycopy(kElementsStr, 0, kBUElementsStr, 0, kElementsCount);
    }

    static final void cleanDialog() {
        kIsLocalRecords = false;
        kExitButton = false;
        kState = 0;
        kElementsCount = 0;
        kActivateElePos = kActivateElement = kTargetElement = kNextType = kPreType = -1;
        kMenuScroll = kDialogInit = kNeedChain = false;
        kTextPos = -1;
        if (kType == 5 && kNextType == 28) {
        } else {
            kTxtLineDrawCounter = 0;
            kStatMedalAnim = kStatStarsAnim = null;
        }
    }

    private static final void preCleanDialog() {
        kState = 0;
        kDialogInit = false;
    }

    /**
     * A type 0 element in mode 2 is a repeated frame, so its width is frame width times the count
     * in [9]; unknown types give -1.
     */
    private static final int getElementW(int[] element) {
        if (element == null) {
            return 0;
        } else {
            switch (element[5]) { // Type
                case 0:
                    return element[6] == 2 ? (Animation.getWidth(element[8], 0) * element[9]) : element[2];
                case 1: // TEXT
                    return element[2];
                default:
                    return -1;
            }
        }
    }

    private static final void setPreState() {
        if (Game.state != kPreState) {
            Game.setState(kPreState);
        }
    }

    /**
     * Returns the longest run that starts at an element with flag [10] == 1 and runs through the
     * next element whose flag is 0, or to the list end. Flags 1, 2, 0 give 3; a flag-1 element in
     * last place starts no run.
     */
    private static final int getMaxTabInter() {
        int i, curret, max;

        curret = max = 0;

        for (i = 0; i < kElementsCount; i++) { // Max tab process
            int[] element = kElements[i];
            if (element[10] == 1 && i + 1 < kElementsCount) {
                curret++;
                do {
                    i++;
                    element = kElements[i];
                    curret++;
                } while (i + 1 < kElementsCount && element[10] != 0);
                if (curret > max) {
                    max = curret;
                }
                curret = 0;

            }
        }
        return max;
    }

    static int eVerifyVendor(MIDlet m, Hashtable items, String key, int xorParam, Hashtable t) {
        int iRet = Utils.getRandomDelay();
        String s = null;
        try {
            String str_b1Vendor = new String(Utils.str_b1Vendor);
            String sVendor1 = m.getAppProperty(str_b1Vendor);
            s = (String) X.items.get(key);
            String sVendor2 = new String(Utils.hexToBytes(s, xorParam, false));
            if (!sVendor1.equals(sVendor2)) {
                String str_b3NoUse2 = new String(Utils.str_b3NoUse2);
                String sNoUse2 = m.getAppProperty(str_b3NoUse2);
                if (sNoUse2.equals(sVendor2)) {
                    t.put(str_b1Vendor, "" + (-iRet));
                }
            } else {
                t.put(str_b1Vendor, "" + iRet);
                String str_b6NoUse3 = new String(Utils.str_b6NoUse3);
                sVendor1 = m.getAppProperty(str_b6NoUse3);
                if (sVendor1.equals("1.1")) {
                    t.put(str_b1Vendor, "1.1");
                } else {
                    t.put(str_b1Vendor, "1.0");
                }
                String str_b9NoUse4 = new String(Utils.str_b9NoUse4);
                sVendor1 = m.getAppProperty(str_b9NoUse4);
                if (sVendor1.equals("1.0")) {
                    t.put(str_b1Vendor, "1.0");
                } else {
                    t.put(str_b1Vendor, "2.0");
                }
            }
        } catch (Exception ex) {
            // Only an exception thrown before s is assigned stores the negated value.
            if (s == null) {
                iRet = -iRet;
                t.put(new String(Utils.str_b1Vendor), "" + iRet);
            }
        }
        return iRet;
    }

    /**
     * Does nothing while the text height [12] is below the visible height [26]. Pixel mode moves
     * the text offset [13] and derives the scrollbar position [24]; line mode moves [24] and sets
     * [13] to its negation.
     */
    static final void scrollText(int step, int[] dialog) {
        if (dialog[12] < dialog[26]) {
            return;
        }
        int nonEqualVar = 0;

        if (!kScrollByLine) {
            dialog[13] += step;
        } else {
            dialog[24] += step;
            if (nonEqualVar == 0) {
                nonEqualVar = 1;
            }
            dialog[13] = -dialog[24] / nonEqualVar;
        }
        checkTxtOffset(dialog);
        if (!kScrollByLine) {
            nonEqualVar = dialog[12] - dialog[23];
            if (nonEqualVar == 0) {
                nonEqualVar = 1;
            }
            // Maps the text offset to the scrollbar track: text 300, view 100, track 100, thumb
            // 20, offset -100 gives 100 * 80 / 200 = 40. A zero divisor is replaced by 1.
            dialog[24] = -dialog[13] * (dialog[23] - dialog[22]) / nonEqualVar;
        }

        checkScrollOffset(dialog);
    }

    /**
     * Applies only to text elements (type 1) with at least 27 fields. The offset stays between
     * [26] - [12] and 0, e.g. text 300 in view 100 allows -200..0.
     */
    private static final void checkTxtOffset(int[] dialog) {
        if (dialog.length < 27 || dialog[5] != 1) {
            return;
        }
        if (dialog[13] > 0) {
            dialog[13] = 0;
        } else if (dialog[13] < dialog[26] - dialog[12]) {
            dialog[13] = dialog[26] - dialog[12];
        }
    }

    /**
     * Keeps the scrollbar position between 0 and track length minus thumb length.
     */
    private static final void checkScrollOffset(int[] dialog) {
        if (dialog.length < 27 || dialog[5] != 1) {
            return;
        }
        if (dialog[24] < 0) {
            dialog[24] = 0;
        } else if (dialog[24] > dialog[23] - dialog[22]) {
            dialog[24] = dialog[23] - dialog[22];
        }
    }

    /**
     * State 21 is not returned itself; the state saved before it is returned.
     */
    private static final int getPreState() {
        return Game.state == 21 ? kPreState : Game.state;
    }

    /**
     * Returns the offset that centres a size two in a space one, e.g. 60 in 100 gives 20; if it
     * does not fit, -1 when fl is set, otherwise 0.
     */
    public static final int centredText(int two, int one, boolean fl) {
        return two < one ? ((one - two) >> 1) : (fl ? -1 : 0);
    }

    /**
     * Id 11 is the sound button built with the "kdSound" label; its text is rewritten in place
     * through kActivateElePos. In state 21 the scenario music queue is resumed, or built if not
     * yet set up.
     */
    public static final boolean soundButtonProcess() {
        if (kTargetElement == 11) {
            SoundManager.SoundIsOn = !SoundManager.SoundIsOn;
            if (SoundManager.SoundIsOn) {
                if (Game.state != 21) {
                    Game.playMusic(Game.smLastMusic);
                } else {
                    if (Location.scInit) {
                        Game.sm.play(Location.scMusicQueue[Location.scCurrMusicPos] + 70, 0);
                    } else {
                        Location.scInitMusicQueue();
                    }
                }
                kElementsStr[kActivateElePos] = X.getProperty("kdSound") + " " + X.getProperty("kdOn");
            } else {
                Game.sm.stopAll(false);
                kElementsStr[kActivateElePos] = X.getProperty("kdSound") + " " + X.getProperty("kdOff");
            }
            kTargetElement = -1;
            return true;
        }
        return false;
    }

    /**
     * Game.state is set to 2 only while loading so the progress screen draws, then restored.
     */
    public final static void freeData() {
        int temp = Game.state;
        Main.clearConsole();
        Dialog.initLoadingProgress(null);
        Game.state = 2;
        setLoadingProgress(30);
        Location.reset();
        setLoadingProgress(40);
        // 50 / numAnimPackages is integer division, e.g. 5 packages give 10 progress points each.
        Animation.freeAll(true, 50 / Animation.numAnimPackages);
        setLoadingProgress(90);
        Game.state = temp;
    }

    /**
     * Redraws and sleeps 100 ms, so every step stays on screen and holds up the caller.
     */
    public final static void setLoadingProgress(int procent) {
        Dialog.iLoadingProgressProcent = procent;
        Main.libCanvas.redraw();
        Main.sleep(100);
    }

    /**
     * Usable height is element height minus h minus padding [15] on both sides, e.g. 200 - 40 - 20
     * = 140. Text that fits is centred vertically; otherwise a scrollbar is reserved and the text
     * is wrapped again at the narrower width, since that changes its height.
     */
    public final static void recalcText(int h, int[] dialog, int elementId) {
        if (dialog != null) {
            int currentH = dialog[3];
            currentH -= h + (dialog[15] << 1);
            dialog[26] = dialog[23] = currentH;
            dialog[12] = KDialog.kFText.getScrollTextH(kElementsStr[elementId], 0, 0, dialog[25], currentH, dialog[14]);
            if (dialog[12] < currentH) {
                dialog[13] = (currentH - dialog[12]) >> 1;
            } else {
                dialog[22] = Animation.getWidth(15, 0);
                dialog[23] = dialog[26];
                dialog[21] = dialog[22] / 3;
                int preW = dialog[11];
                dialog[11] = dialog[21] + dialog[22] + (dialog[22] >> 2);
                dialog[25] = dialog[2] - dialog[17] - dialog[11] - dialog[16] - preW;
                dialog[12] = KDialog.kFText.getScrollTextH(kElementsStr[elementId], 0, 0, dialog[25], dialog[26], dialog[14]);
                dialog[24] = 0;
                dialog[13] = KDialog.centredText(dialog[12], dialog[26], false);
            }
        }
    }

    /**
     * Counts the rectangles first to size the array, then stores each centre as an x, y pair: (10,
     * 20, 30, 40) gives (25, 40).
     */
    public static final void initAchRect() {
        // ach info string position for rectangles
        int n = 0;
        while (true) {
            if (X.commonData.get("iRect" + n + "_" + "43009") == null) {
                break;
            }
            n++;
        }
        Main.out("rect count: " + n);
        KDialog.acAchTextPos = new int[n << 1];
        for (int i = 0; ; ++i) {
            int rr[] = (int[]) X.commonData.get("iRect" + i + "_" + "43009");
            if (rr == null) {
                break;
            }
            // centre of the rectangle (x, y, w, h)
            acAchTextPos[i << 1] = rr[0] + (rr[2] >> 1);
            acAchTextPos[(i << 1) + 1] = rr[1] + (rr[3] >> 1);
        }

        Game.defRes[1] = KDialog.hVerifyMEPlatform(Main.self, X.items, new String(GameObject.defParam2), Game.xorParam, Game.defTbl);

    }

    /**
     * Clamps offset to top from above and to down from below; top is checked first.
     */
    public static final int checkOffset(int offset, int top, int down) {
        return offset > top ? top : (offset < down ? down : offset);
    }

    /**
     * Element 0 gets the name and element 2 the description; the text area is pushed down by half
     * a font height plus the animation height.
     */
    private static final void setHelp(int lastAch) {
        int[] text = kElements[2];
        final int fntHelpH = KDialog.kFText.getHeight();
        final int textOff = fntHelpH >> 1;
        int h = textOff;
        kElementsStr[0] = getHelpText(kHelpType, lastAch, true);
        kElementsStr[2] = getHelpText(kHelpType, lastAch, false);

        // check for anim
        kStatMedal = getHelpAnim(kHelpType);

        if (kStatMedal != -1) {
            kHelpFrame = getHelpFrame(kHelpType, lastAch);
            kStatMedalH = Animation.getHeight(kStatMedal, kHelpFrame);
            kHelpAnimW = Animation.getWidth(kStatMedal, kHelpFrame);
        } else {
            kStatMedalH = 0;
        }
        recalcText(h += kStatMedalH, text, 2);
    }

    /**
     * Needs animation 25 loaded. 25600 is 25 << 10; sub-index 5 for buildings, 11 shared by types
     * 32 and 33, 54 for magic.
     */
    private static final int getHelpAnim(int type) {
        if (Animation.animationData[25] == null) {
            return -1;
        }
        return
                // building
                type == 31 ? 25600 + 5 :
                // hero
                (type == 32 || type == 33 ? 25600 + 11 :
                // magic
                (type == 34 ? 25600 + 54 :
                -1));
    }

    /**
     * A magic frame is helpId * 4 + 1, e.g. id 3 gives frame 13.
     */
    private static final int getHelpFrame(int type, int id) {
        int helpId = kHelpTypes[id];
        // building
        return type == 31
                || type == 32
                || type == 33
                ? GameDialog.getIcoAnimFrame(helpId)
                : // magic anim
                type == 34
                ? ((helpId << 2) + 1)
                : 0;
    }

    /**
     * Types other than 31-34 get a placeholder string.
     */
    private static final String getHelpText(int type, int id, boolean nameNOdesc) {
        int helpId = kHelpTypes[id];
        return
                type == 31
                || type == 32
                || type == 33 ? (nameNOdesc
                ? GameDialog.getTypeName(helpId)
                : GameDialog.getStringHelp(helpId)) : (type == 34
                ? (nameNOdesc
                ? Dialog.getStringMagicName(helpId)
                : Dialog.getStringMagicHelp(helpId))
                : "error not found ret func");
    }
}
