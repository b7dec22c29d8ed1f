package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

public class KDialog implements Import, Import1
{
    /**
     * Sits far above the button ids, which run from 0 to 54.
     */
    public static final int ID_TXT = 1000;

    /**
     * Ids are not in declaration order (ID_SAVE 26 is declared after ID_LOAD 27). Only the values
     * matter, so a new id needs an unused number.
     */
    public static final int ID_OK = 0;
    public static final int ID_CANCEL = 1;
    public static final int ID_PLAY = 2;
    public static final int ID_OPTIONS = 3;
    public static final int ID_ACHIVEMENTS = 4;
    public static final int ID_INFO = 5;

    public static final int ID_HELP								= 15;
    public static final int ID_ABOUT							= 16;
    public static final int ID_NEW_PROFILE 						= 17;
    public static final int ID_DEL_CHAR						   	= 18;

    public static final int ID_MORE_GAMES						= 6;
    public static final int ID_TELL_A_FRIEND					= 7;
    public static final int ID_TALKS							= 8;

    public static final int ID_ONLINE							= 9;

    public static final int ID_PROFILE_MANAGER					= 10;

    public static final int ID_SOUND							= 11;

    public static final int ID_BACK_TO_PRE_DIALOG				= 12;

    public static final int ID_SCORES							= 13;

    public static final int ID_AWARDS                    		= 14;

    public static final int ID_WAP								= 19;

    public static final int ID_ONLINE_WAP_RECORDS				= 20;

    public static final int ID_LOCAL_RECORDS					= 21;

    public static final int ID_ONLINE_SHADOW_RECORDS			= 22;

    public static final int ID_SEND_REPEAT						= 23;

    public static final int ID_BACK_TO_GAME						= 24;

    public static final int ID_END_MISSION						= 25;
    public static final int ID_LOAD								= 27;
    public static final int ID_SAVE								= 26;
    public static final int ID_SEND_SMS							= 28;
    public static final int ID_MAIN_MENU						= 29;
    public static final int ID_TASK								= 30;
    public static final int ID_HELP_BUILDING					= 31;
    public static final int ID_HELP_HERO						= 32;
    public static final int ID_HELP_MONSTER						= 33;
    public static final int ID_HELP_MAGIC						= 34;
    public static final int ID_HELP_OTHER						= 35;
    public static final int ID_HELP_LEFT						= 36;
    public static final int ID_HELP_RIGHT						= 37;
    public static final int ID_CONTINUE							= 38;
    public static final int ID_NEW_GAME							= 39;
    public static final int ID_LANGUAGE_CHOOSE					= 40;
    public static final int ID_EXIT								= 41;
    public static final int ID_SUPPORT							= 42;
    public static final int ID_DIFF_LEVEL						= 43;
    public static final int ID_DIFF_LEVEL_EASY					= 44;
    public static final int ID_DIFF_LEVEL_MEDIUM				= 45;
    public static final int ID_DIFF_LEVEL_HARD					= 46;
    public static final int ID_SCREENSHOTS						= 47;

    public static final int ID_SYNCH_GAME						= 48;
    public static final int ID_COMPUTERBUILD					= 49;
    public static final int ID_SKIRMISH_MODE					= 50;
    public static final int ID_LOAD_SKIRMISH					= 51;
    public static final int ID_SKIRMISH_CREATE_GAME				= 52;
    public static final int ID_SKIRMISH_RECORD_ONLINE			= 53;
    public static final int ID_SKIRMISH_RECORD_WAP				= 54;


    public static final int DT_GAME_MESSAGE = 0;
    public static final int DT_MAIN_MENU = 1;
    public static final int DT_OPTIONS = 2;
    public static final int DT_ACHIVEMENTS = 3;
    public static final int DT_INFO = 4;
    public static final int DT_QUESTION = 5;
    public static final int DT_UCRAFT_OPTIONS = 6;
    public static final int DT_PROFILE_MANAGER = 7;
    public static final int DT_INPUT_DIALOG = 8;
    public static final int DT_MESSAGE = 9;
    public static final int DT_UC_WAIT_DIALOG = 10;
    public static final int DT_UCRAFT_ABOUT = 11;
    public static final int DT_ONLINE_RECORD = 12;
    public static final int DT_CHOOSE_RECORDS = 13;
    public static final int DT_SHADOW_RECORDS_TBL = 14;
    public static final int DT_ONLINE_CHECK = 15;
    public static final int DT_LOCAL_RECORDS = 16;
    public static final int DT_STATISTIC = 17;
    public static final int DT_GAME_MENU = 18;
    public static final int DT_FAIL = 19;
    public static final int DT_ACH_CONGRATULATION = 20;
    public static final int DT_SMS_Q = 21;
    public static final int DT_SOUND_Q = 22;
    public static final int DT_SINC_Q = 23;
    public static final int DT_HELP_CHOOSE = 24;
    public static final int DT_HELP = 25;
    public static final int DT_GAME_CHOOSE = 26;
    public static final int DT_CHOOSE_LANGUAGE = 27;
    public static final int DT_EXIT = 28;
    public static final int DT_INTRO = 29;
    public static final int DT_ACTIVATION = 30;
    public static final int DT_ABOUT = 31;
    public static final int DT_END_GAME = 32;
    public static final int DT_CHOOSE_DIFFICULTY = 33;
    public static final int DT_BUY_MISSION = 34;
    public static final int DT_LOCKED_LEVEL = 35;
    public static final int DT_SKIRMISH_MODE = 36;
    public static final int DT_NE_PORTAL = 37;

    static int acSoftW;
    static int acSoftH;
    public static int acSoftAnimLength;
    public static int acSincFr;
    public static int acExitFr;
    static int acHeadH;
    private static int acHeadW;
    private static int acHeadX;
    private static int acHeadCount;
    private static String[] acText;

    public static final int BUTTON_SELECTED     = 3;

    public static final int ANCHOR_LINCKED      = 0x0F000000;

    /**
     * Each anchor flag occupies its own hex digit, so flags can be combined with | and tested with
     * &.
     */
    public static final int ANCHOR_LEFT         = 0x0000000F;
    public static final int ANCHOR_HCENTER      = 0x000000F0;
    public static final int ANCHOR_RIGHT        = 0x00000F00;

    public static final int ANCHOR_TOP          = 0x0000F000;
    public static final int ANCHOR_VCENTER      = 0x000F0000;

    public static final int K_BUTTON            = 0;
    public static final int K_TEXT              = 1;

    public static final int K_TEXT_NORMAL       = 0;
    public static final int K_TEXT_SCROLL       = 1;

    public static final int K_NEW_LINE          = 0;
    public static final int K_TAB               = 1;

    public static final int K_X                	= 0;
    public static final int K_Y                	= 1;
    public static final int K_W                	= 2;
    public static final int K_H                	= 3;
    public static final int K_KEY              	= 4;
    public static final int K_TYPE             	= 5;
    public static final int K_ADD_TYPE         	= 6;
    public static final int K_ADD_ANIM_ID      	= 8;
    public static final int K_PIECES_COUNT     	= 9;
    public static final int K_NEXT_POS         	= 10;
    public static final int K_FRAME_COUNT      	= 11;
    public static final int K_ADD_FRAME_COUNT  	= 12;
    public static final int K_AF_COUNTER       	= 13;
    public static final int K_ANCHOR           	= 14;

    public static final int K_TXT_Y            	= 15;
    /**
     * Text elements reuse indices 11 to 13, which buttons use for frame counts, so a slot's
     * meaning depends on K_TYPE. Text data runs to index 26, hence TEXT_DATA_SIZE 27; button data
     * stays below DATA_SIZE 16.
     */
    public static final int K_TXT_X            	= 11;
    public static final int K_TXT_H            	= 12;
    public static final int K_TXT_OFFSET        = 13;
    public static final int K_TXT_ANCHOR        = 19;
    public static final int K_TXT_SIZED  	 	= 20;
    public static final int K_TXT_SCROLL_X 	 	= 21;
    public static final int K_TXT_SCROLL_W 	 	= 22;
    public static final int K_TXT_SCROLL_H 	 	= 23;
    public static final int K_TXT_SCROLL_TY 	= 24;
    public static final int K_TXT_W            	= 25;
    public static final int K_TXT_DRAW_H 	 	= 26;

    public static final int K_BUTTON_NORMAL		= 0;
    public static final int K_BUTTON_ICO		= 1;
    public static final int K_BUTTON_FIXED		= 2;
    public static final int K_BUTTON_ICO_TEXT	= 3;
    public static final int K_BUTTON_BACK		= 15;

    public static final int K_TXT_IMG_DXY      	= 16;
    public static final int K_TXT_IMG_W        	= 17;
    public static final int K_TXT_IMG_FR       	= 18;

    public static final int K_ICO_OK          	= 3;
    public static final int K_ICO_CANCEL       	= 17;
    public static final int K_ICO_BACK        	= 6;
    /**
     * Derived frames: K_ICO_LEFT is 22, K_ICO_RIGHT 24, K_ICO_DELETE_TXT 22, K_ICO_WAP 26 and
     * K_ICO_SUPPORT 27.
     */
    public static final int K_ICO_LEFT        	= K_ICO_BACK + 16;
    public static final int K_ICO_RIGHT       	= K_ICO_LEFT + 2;
    public static final int K_ICO_DELETE       	= 20;
    public static final int K_ICO_DELETE_TXT   	= K_ICO_DELETE + 2;

    public static final int K_ICO_WAP   		= K_ICO_DELETE_TXT + 4;
    public static final int K_ICO_SUPPORT   	= K_ICO_WAP + 1;


    static int acButtonW;

    private static final int AC_B_OPEN	    = 0;
    private static final int AC_B_CLOSED    = 1;
    private static final int AC_B_ALL       = 2;
    private static final int AC_B_ALL_CAT	= 3;
    private static final int AC_B_MISSION   = 4;
    private static final int AC_B_MAGIC     = 5;
    private static final int AC_B_KILLS     = 6;
    private static final int AC_B_HERO      = 7;
    private static final int AC_B_OTHER     = 8;
    private static final int AC_BUTTON_COUNT = 9;

    private static final int AC_ACH_SKIP    = 0;
    private static final int AC_ACH_VIEW    = 1;

    private static int acBCureRight;
    private static int acBCureLeft;

    private static int acAchStart;

    static int[] acButtons;

    private static String acRoomHead;
    private static int acAchCountInLine;

    private static byte[] acCureAch;
    private static byte[] acNewAch;

    private static int acAchTextX;
    private static int acAchTextY;

    private static int acAchBorder;

    private static int acAchH;
    private static int acAchW;
    private static int acAchEnd;
    static int acAchOffset;

    private static int acDrawBlockH;
    static int acMaxDrawH;
    private static int acMaxAchW;

    static int acAchDrawH;
    private static int acAchDrawW;
    private static int acAchDrawBlockW;
    private static int acAchDrawX;
    private static int acAchDrawY;
    private static int acAchCureDrawY;
    private static int acAchDrawStart;

    private static int acScrollDrawTick;


    private static boolean acFindingAch;
    static boolean kEndMission;
    private static boolean acNotAchInCat;

    public static final int TXT_LINE_DRAW_TICK = 8;

    private static String acLooserText;

    public static boolean kAchObt = false;
    public static boolean kBuyGoldOk = false;
    public static boolean kBuyGoldFail = false;
    public static int kBuyGoldFailRes = -1;
    public static boolean kBuyLevelOk = false;
    public static boolean kBuyLevelFail = false;
    public static int kBuyLevelFailRes = -1;

    private static Graphics acG;
    private static Image acBuffer;

    public static final int K_STATE_NONE = 0;
    public static final int K_STATE_SCROLL_TEXT = 1;
    public static final int K_STATE_MOVE = 2;

    public static final int K_MOVE_TYPE_FROM_TOP = 0;
    public static final int K_MOVE_TYPE_FROM_RIGHT = 1;

    public static int kState;

    /**
     * Per-element move targets and overshoot flags, with one slot for each of up to
     * MAX_ELEMENTS_COUNT elements.
     */
    public static int[] kMoveEnd = new int [40];
    public static boolean[] kStretch = new boolean[40];
    public static int kMoveTickCount = 0;
    public static int kMoveBreakY = 0;
    public static boolean kMoveBreakSet = false;
    public static int kCureMovedElem;
    public static int kStartMovedElem;

    public static int kPosX;
    public static int kPosY;
    public static int kDrawW;
    public static int kDrawH;

    public static int kDefPosY;
    public static int kLastAch;

    public static boolean kDialogInit;
    public static boolean kComes;
    public static boolean kInMenuRect;

    public static int kWidth;
    public static int kHeight;
    public static int kStartVelocity;
    public static int kVelocity;
    public static int kMoveFirstBreak;

    public static int kPreType;
    public static int kPreState;

    public static int kChainX1;
    public static int kChainH;
    public static int kChainX2;
    public static int kChainTargetElem;
    public static boolean kNeedChain = false;

    public static final int MAX_ELEMENTS_COUNT  = 40;
    public static final int DATA_SIZE           = 16;
    public static final int TEXT_DATA_SIZE      = 27;

    public static int[][] kElements = new int [MAX_ELEMENTS_COUNT][];
    public static String[] kElementsStr = new String [MAX_ELEMENTS_COUNT];

    public static int kElementsCount = 0;
    /**
     * -1 means no element is pressed or targeted.
     */
    public static int kTargetElement = -1;
    private static int kActivateElement = -1;
    private static int kActivateElePos = -1;
    public static int kType;

    public static final int K_ANIM_ID  = 7;

    public static int kCureZoomButton = -1;

    /**
     * These font references are read from Game once, when this class is initialized; later
     * reassignment of Game's fonts is not seen here.
     */
    public static PackFont kFButton = Game.fntA;
    public static PackFont kFZoomedButton = Game.fntAZoom;
    public static PackFont kFText = Game.fntAZoom;
    public static PackFont kFTextHighlight = Game.fntWZoom;
    public static PackFont kFTextHighlightZoom = Game.fntWZoom;

    public static boolean kMenuScroll;
    public static boolean kPointerInText;
    public static boolean kScrollByLine;

    public static int kTextPos;
    private static int kTxtLineDrawCounter;

    public static int kNextType;
    public static int kAnimCounter;
    public static int kMoveType = -1;

    public static int kAnchor;

    public static boolean kExitButton = false;

    private static boolean kIsLocalRecords = false;
    static boolean kEndGame = false;

    private static int kProfileToDelete;
    private static int kUcPlayerPos;
    private static int kUcAddPlayerPos;
    private static String[] kUcNames;
    private static int kUcScore[];
    private static int kUcPos[];
    private static int kHelpType;
    private static int kHelpFrame;
    private static int[] kHelpTypes;
    private static String kHelpName;
    private static int kHelpAnimW;

    private static Animation kStatMedalAnim;
    private static Animation kStatStarsAnim;

    private static int kStatCureMissionScore;
    private static int kStatCureGlobalScore;
    private static int kStatMissionScore;
    private static int kStatGlobalScore;
    private static int kStatMedal;
    private static int kStatMedalH;
    private static int kHelpStartType;
    private static int kHelpEndType;
    private static int kHelpCureType;



    public static int acSoftButton = -1;

    private static int[] kBUProperty = new int [10];
    private static int[][] kBUElements = new int[40][];
    private static String[] kBUElementsStr = new String[40];

    public static boolean kSMSCallFromQ = false;
    public static boolean kSaveGame = false;
    public static boolean defAbout = false;
	public static boolean defAboutAndroid = false;
	public static boolean defAboutYesNo = false;
	public static String[] defAboutTxt = null;

	private static int[] acAchTextPos;



    private static final int AC_STATE_NONE = 0;
    private static final int AC_STATE_SCROLL_ACH = 1;

    private static int acState;

    /** Handles pointer input: press, drag (menu scroll) and release (click) */
    public static final int ptProcess() {
        int ret = -1;
        // Stylus states as used here: 1 is press, 2 is drag and 0 is released. A release is
        // handled once, on the tick where the last state was not 0.
        if (Stylus.stState == 1) {
            kActivateElement = kTargetElement = getId();
        } else if (Stylus.stState == 2) {
            if (!kMenuScroll) {
                kActivateElement = getId();
                // Sliding the pointer off the pressed element cancels the click. Sliding back does
                // not re-arm it, because the target stays -1.
                if (kTargetElement != kActivateElement) {
                    kTargetElement = -1;
                }
            } else {
                // While the menu scrolls, any drag cancels the pending click and moves the menu by
                // the pointer's travel.
                kTargetElement = -1;
                kActivateElement = -1;
                if (kInMenuRect) {
                    int dy = Stylus.stLastY - Stylus.stY;
                    kPosY -= dy;
                    kPosY = checkOffset(kPosY, kDefPosY, ScreenCanvas.height - kDefPosY - kHeight);
                }
            }
        } else if (Stylus.stState == 0 && Stylus.stLastState != 0) {
            // A click fires only if the release lands on the element that was pressed. Sounds 3, 4
            // and 5 go with OK, cancel and any other element.
            if (kTargetElement != -1 && kTargetElement == getId()) {
                kActivateElement = -1;
                ret = kTargetElement;
                if (kTargetElement == ID_OK) {
                    Game.sm.play(3, 0);
                } else if (kTargetElement == ID_CANCEL) {
                    Game.sm.play(4, 0);
                } else {
                    Game.sm.play(5, 0);
                }
                processClick();
            } else {
                kTargetElement = -1;
                kActivateElement = -1;
            }
        }
        // inertial scrolling of the menu
        if (kMenuScroll && Stylus.smoothScrollInRect(kPosX, kDefPosY, kDrawW, kDrawW) && Stylus.smoothScrollYNotEnded()) {
            kPosY -= Stylus.stSpeedY;
            kPosY = checkOffset(kPosY, kDefPosY, ScreenCanvas.height - kDefPosY - kHeight);
        }
        return ret;
    }

    /** Per-frame dialog update: input, text scrolling and the move-in / move-out animation */
    public static final int process() {
        int ret;
        // Before init nothing is processed, and -1 (no element) is returned.
        if (!kDialogInit) {
            ret = -1;
        } else {
            ret = -1;
            switch (kState) {
                case K_STATE_NONE:
                    ret = ptProcess();
                    break;
                case K_STATE_SCROLL_TEXT:
                    // A drag moves the text only while no inertial scroll is running, so the two
                    // motions never add up.
                    if (Stylus.stState == 2 && !Stylus.smoothScrollYNotEnded()) {
                        int dy = Stylus.stY - Stylus.stLastY;
                        scrollText(dy, kElements[kActivateElePos]);
                        break;
                    }
                    if (Stylus.stState == 0 && Stylus.stLastState != 0) {
                        // On release, the activated index becomes one less than the target id, and
                        // normal input resumes.
                        kActivateElePos = kActivateElement = kTargetElement - 1;
                        kState = K_STATE_NONE;
                    }
                    break;
                case K_STATE_MOVE:
                    // Input is read during the move only while the dialog comes in, so a leaving
                    // dialog takes no new clicks.
                    if (kComes) {
                        ret = ptProcess();
                    }
                    switch (kMoveType) {
                        case K_MOVE_TYPE_FROM_TOP:
                            kPosY += kVelocity;
                            if (kComes) {
                                if (kStretch[0]) {
                                    // After the bounce the speed is negative and grows by about
                                    // three quarters each tick, so -8 becomes -8 + -4 + -2 = -14.
                                    // The clamp keeps it pointing upward even if it reaches zero.
                                    kVelocity += (kVelocity >> 1) + (kVelocity >> 2);
                                    if (kVelocity >= 0) {
                                        kVelocity = -1;
                                    }
                                } else if (kPosY + (kHeight >> 1) >= kMoveFirstBreak) {
                                    // The break position is recorded only on the first tick past
                                    // kMoveFirstBreak, so the end test measures from where braking
                                    // began.
                                    if (!kMoveBreakSet) {
                                        kMoveBreakY = kPosY + (kHeight >> 1);
                                        kMoveBreakSet = true;
                                    }
                                    // Past the break point the speed keeps about a quarter each
                                    // tick, so 40 becomes 40 - 20 - 10 = 10. It is held at 1 or
                                    // more so the dialog still reaches the end test below.
                                    kVelocity -= (kVelocity >> 1) + (kVelocity >> 2);
                                    if (kVelocity <= 0) {
                                        kVelocity = 1;
                                    }
                                }
                            }
                            // && binds tighter than ||, so these are three separate end tests. The
                            // first is downward travel that has run kStartVelocity / 3 past the
                            // recorded break. The second is a dialog that has moved fully above
                            // the screen. The third is a bounce that has carried the centre back
                            // above kMoveFirstBreak.
                            if (!kStretch[0] && kVelocity > 0
                                    && kPosY + (kHeight >> 1) >= kMoveBreakY + kStartVelocity / 3
                                    || kVelocity < 0 && kPosY + kHeight < 0
                                    || kStretch[0] && kVelocity < 0 && kPosY + (kHeight >> 1) < kMoveFirstBreak) {
                                // When leaving, a pending click is handled only now, after the
                                // dialog has gone, and the method returns at once.
                                if (!kComes) {
                                    Main.libCanvas.redraw();
                                    if (kTargetElement != -1) {
                                        processClick();
                                        return ret;
                                    }
                                    switch (kType) {
                                        case DT_UC_WAIT_DIALOG:
                                            Game.ycResult();
                                            break;
                                        default:
                                            break;
                                    }
                                    // This break leaves only the move-type switch; kState is left
                                    // unchanged.
                                    break;
                                }
                                if (!kStretch[0]) {
                                    // bounce back after passing the break point
                                    kStretch[0] = true;
                                    // Reverses and halves the speed, since unary minus binds
                                    // before the shift: 6 becomes -3. In this mode kStretch[0] is
                                    // the bounce flag for the whole dialog, not for one element.
                                    kVelocity = -kVelocity >> 1;
                                } else {
                                    // Settles the dialog with its centre on kMoveFirstBreak: with
                                    // break 160 and height 100, ((160 << 1) - 100) >> 1 = 110.
                                    kPosY = (kMoveFirstBreak << 1) - kHeight >> 1;
                                    kState = K_STATE_NONE;
                                    kTargetElement = -1;
                                    switch (kType) {
                                        case DT_UC_WAIT_DIALOG:
                                            Main.libCanvas.redraw();
                                            Game.ycAction();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                            break;
                        case K_MOVE_TYPE_FROM_RIGHT:
                            {
                                // number of elements still moving
                                int count = 0;
                                for (int i = kStartMovedElem; i <= kCureMovedElem; i++) {
                                    int[] data = kElements[i];
                                    if (kStretch[i] && kComes) {
                                        // An overshooting element drifts back right at half speed.
                                        // While arriving, kVelocity must be negative for elements
                                        // to travel left. While leaving it must be positive to
                                        // push them past kWidth.
                                        data[K_X] -= kVelocity >> 1;
                                    } else {
                                        data[K_X] += kVelocity;
                                    }
                                    if (kComes) {
                                        // An element overshoots until its centre is an eighth of
                                        // its width left of its end point. With width 80 and end
                                        // 120, that means a centre below 110.
                                        if (!kStretch[i] && data[K_X] + (data[K_W] >> 1) < kMoveEnd[i] - (data[K_W] >> 3)) {
                                            kStretch[i] = true;
                                            count++;
                                        } else if (kStretch[i] && data[K_X] + (data[K_W] >> 1) > kMoveEnd[i]) {
                                            // Snaps the centre onto the end point, giving x = 120
                                            // - 40 = 80 in the same example. A snapped element is
                                            // not counted as moving.
                                            data[K_X] = kMoveEnd[i] - (data[K_W] >> 1);
                                            // The processed range shrinks from the front only when
                                            // the previous element has also settled, so elements
                                            // drop out strictly in order.
                                            if (i - 1 < 0 || kElements[i - 1][K_X]
                                                    == kMoveEnd[i - 1] - (kElements[i - 1][K_W] >> 1) && kStretch[i - 1]) {
                                                kStartMovedElem = i + 1;
                                            }
                                            // Once every element has settled, the loop stops
                                            // early.
                                            if (kStartMovedElem >= kElementsCount) {
                                                break;
                                            }
                                        } else {
                                            count++;
                                        }
                                    } else if (data[K_X] > kWidth) {
                                        // Same trimming rule for leaving: an element drops out
                                        // once it and the one before it are past kWidth.
                                        if (i - 1 < 0 || kElements[i - 1][K_X] >= kWidth) {
                                            kStartMovedElem = i + 1;
                                        }
                                        if (kStartMovedElem >= kElementsCount) {
                                            break;
                                        }
                                    } else {
                                        count++;
                                    }
                                }
                                // start moving the next element every few ticks
                                if (++kMoveTickCount > 2) {
                                    if (kCureMovedElem + 1 < kElementsCount) {
                                        kCureMovedElem++;
                                    }
                                    kMoveTickCount = 0;
                                }
                                // Zero means nothing moved this tick. Arrival is then complete;
                                // when leaving, the pending click is handled.
                                if (count == 0) {
                                    if (!kComes) {
                                        Main.libCanvas.redraw();
                                        processClick();
                                        return ret;
                                    }
                                    kState = K_STATE_NONE;
                                    kTargetElement = -1;
                                }
                                break;
                            }
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
            // inertial scrolling of the text field
            if (kPointerInText && kTextPos != -1 && Stylus.smoothScrollInRect(kPosX + kElements[kTextPos][K_X],
                    kPosY + kElements[kTextPos][K_Y], kElements[kTextPos][K_W], kElements[kTextPos][K_H])
                    && Stylus.smoothScrollYNotEnded()) {
                scrollText(-Stylus.stSpeedY, kElements[kTextPos]);
            }
        }
        return ret;
    }
}
