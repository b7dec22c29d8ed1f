package com.jalrorel.game.majesty;

import java.util.Hashtable;

import static com.jalrorel.game.majesty.Import.*;

public class KDialog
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
	// header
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

    //scroll marker blink counter
    private static int acScrollDrawTick;


    private static boolean acFindingAch;
    /**
     * This is set by YES on end-of-level dialogs and cleared by NO. It decides between state 12
     * (or the skirmish screen) and a return to kPreState.
     */
    static boolean kEndMission = false;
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

	// table elements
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

    //dialog geometry
    public static int kPosX;
    public static int kPosY;
    public static int kDrawW;
    public static int kDrawH;

    public static int kDefPosY;
    public static int kLastAch;

    public static boolean kDialogInit = false;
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
    //hero chain support
    public static boolean kNeedChain = false;

    public static final int MAX_ELEMENTS_COUNT  = 40;
    public static final int DATA_SIZE           = 16;
    public static final int TEXT_DATA_SIZE      = 27;

    //elements in dialog
    /**
     * Element slot layout as used here: 0 x, 1 y, 2 width, 3 height, 4 id, 5 zero for a button and
     * one for text, 6 kind, 7 and 8 animations, 9 count of middle parts, 12 and 13 the highest and
     * current highlight step, 14 anchor flags, 15 icon.
     */
	/**
	 * Slots below kElementsCount must be filled, because calcDialog reads them without null
	 * checks, unlike drawText.
	 */
    public static int[][] kElements = new int [MAX_ELEMENTS_COUNT][];
    /**
     * This holds the text of dialog elements. Index 0 holds the entered profile name, and the
     * sound row label is written at kActivateElePos.
     */
    public static String[] kElementsStr = new String [MAX_ELEMENTS_COUNT];

    public static int kElementsCount = 0;
    /**
     * -1 means no element is pressed or targeted.
     */
    /**
     * This holds the element id that button 19, 20 or 54 acted on. It is -1 when none is set.
     */
    public static int kTargetElement = -1;
    //for button activation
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
	/** Шрифт для отрисовки диалогов */
    public static PackFont kFText = Game.fntAZoom;
    public static PackFont kFTextHighlight = Game.fntWZoom;
    public static PackFont kFTextHighlightZoom = Game.fntWZoom;

    public static boolean kMenuScroll;
    public static boolean kPointerInText;
    public static boolean kScrollByLine;

    //text support
    public static int kTextPos;
	// cursor blink counter
    private static int kTxtLineDrawCounter;

    public static int kNextType;
    public static int kAnimCounter;
    public static int kMoveType = -1;

    public static int kAnchor;

    public static boolean kExitButton = false;

    private static boolean kIsLocalRecords = false;
	/** Флаг окончания игры */
    static boolean kEndGame = false;

    private static int kProfileToDelete;
    private static int kUcPlayerPos;
	// records table
    private static int kUcAddPlayerPos = 0;
    private static String[] kUcNames;
    private static int kUcScore[];
    private static int kUcPos[];
    private static int kHelpType = 0;
	// helps
    private static int kHelpFrame;
    private static int[] kHelpTypes;
    private static String kHelpName;
    private static int kHelpAnimW;

    private static Animation kStatMedalAnim;
	// sm - star graphics
    private static Animation kStatStarsAnim;

    private static int kStatCureMissionScore;
    private static int kStatCureGlobalScore;
    private static int kStatMissionScore;
	// sm - score
	/** Параметры для формы Статистики */
    private static int kStatGlobalScore;
    private static int kStatMedal;
    private static int kStatMedalH;
    private static int kHelpStartType = 0;
    private static int kHelpEndType = 0;
    private static int kHelpCureType = 0;



    public static int acSoftButton = -1;

    private static int[] kBUProperty = new int [10];
    private static int[][] kBUElements = new int[40][];
    private static String[] kBUElementsStr = new String[40];

    /**
     * This is true only when the buy question was opened from dialog 21. It makes the purchase
     * result messages close instead of returning to dialog 18.
     */
    public static boolean kSMSCallFromQ = false;
    /**
     * This is true only while the in-game save is being written.
     */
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
        if (kMenuScroll && Stylus.smoothScrollInRect(kPosX, kDefPosY, kDrawW, kDrawH) && Stylus.smoothScrollYNotEnded()) {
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

/*
 * Dialog built from elements. Draws the dialog's chains, texts, buttons and scroll marker, and finds which element lies under the stylus.
 */
    public static final void draw(Graphics g) {
        int sf;
        int p;
        int textPos;
        if (kDialogInit) {
            if (kMenuScroll) {
                Dialog.setClip(g, kPosX, kDefPosY, kDrawW, kDrawH);
            }

            //chains
            if (kNeedChain) {
                // Chain tiles go upward from the target element's top edge, one per kChainH, until
                // past the screen top: sf 50 with kChainH 20 draws at 30, 10 and -10. kChainH must
                // be positive or this never ends.
                sf = kElements[kChainTargetElem][1] + kPosY;
                if (sf > 0) {
                    while (sf > 0) {
                        Animation.drawFrame(g, kChainX1, sf - kChainH, 3, 0);
                        Animation.drawFrame(g, kChainX2, sf - kChainH, 3, 0);
                        sf -= kChainH;
                    }
                }
            }
            //texts
            for (p = 0; p < kElementsCount; p++) {
                // Texts are drawn first so buttons overlap them.
                if (kElements[p][5] == 1) {
                    drawText(g, p);
                }
            }
            //buttons
            textPos = -1;
            for (p = 0; p < kElementsCount; p++) {
                if (kActivateElement == kElements[p][4] && kElements[p][5] == 0) {
                    if (kElements[p][5] == 0 && kElements[p][6] == 2) {
                        // The active button of type 2 is held back and drawn after the clip is
                        // restored and the markers are drawn, so it lies on top and unclipped.
                        textPos = p;
                    } else {
                        drawButton(g, p);
                    }
                } else {
                    switch (kElements[p][5]) {
                        case 0:
                            drawButton(g, p);
                            break;
                    }
                }
            }
            if (kMenuScroll) {
                Dialog.restoreClip(g);
            }
            if (kMenuScroll && kState != 2) {
                // The blink only runs at either scroll limit; the counter cycles 0..10 and the
                // marker shows on ticks 6..10.
                if (kPosY != ScreenCanvas.height - kDefPosY - kHeight && kPosY != kDefPosY) {
                    acScrollDrawTick = 0;
                } else {
                    acScrollDrawTick++;
                    if (acScrollDrawTick > 10) {
                        acScrollDrawTick = 0;
                    }
                }
                if (kPosY == ScreenCanvas.height - kDefPosY - kHeight) {
                    if (acScrollDrawTick > 5) {
                        Animation.drawFrame(g, kPosX + (kWidth >> 1), kDefPosY >> 2, 2, 1); // top marker
                    }
                } else if (kPosY == kDefPosY) {
                    if (acScrollDrawTick > 5) {
                        Animation.drawFrame(g, kPosX + (kWidth >> 1), ScreenCanvas.height - (kDefPosY >> 2), 2, 0); // bottom marker
                    }
                }
            }
            if (textPos != -1) {
                drawButton(g, textPos);
            }
        }
    }
    //collision of elements with the stylus
    private static final int getId() {
        int i;
        kInMenuRect = true;
        // Scanning from the last element means later, top-drawn elements win; buttons win over
        // texts.
        for (int i2 = kElementsCount - 1; i2 >= 0; i2--) {
            //buttons
           if (kElements[i2][5] == 0 && (
                (kElements[i2][6] != 1 && Game.collisionDetector(kPosX + kElements[i2][0], kPosY + kElements[i2][1], Stylus.stX, Stylus.stY, kElements[i2][2], kElements[i2][3], 1, 1))
                || (kElements[i2][6] == 1 && Game.collisionDetector(kPosX + kElements[i2][0] - (kElements[i2][2] >> 2), kPosY + kElements[i2][1] - (kElements[i2][3] >> 2), Stylus.stX, Stylus.stY, kElements[i2][2] + (kElements[i2][2] >> 1), kElements[i2][3] + (kElements[i2][3] >> 1), 1, 1))
                    )) {
                kActivateElePos = i2;
                return kElements[i2][4];
            }
        }
        //texts
        if (kState != 2) {
            for (i = kElementsCount - 1; i >= 0; i--) {
                if (kElements[i][5] == 1 && Game.collisionDetector(kPosX + kElements[i][0], kPosY + kElements[i][1], Stylus.stX, Stylus.stY, kElements[i][2], kElements[i][3], 1, 1) && Stylus.stState == 1 && kElements[i][6] == 1 && kElements[i][12] > kElements[i][26]) {
                    kScrollByLine = false;
                    kState = 1;
                    kPointerInText = true;
                    kTextPos = i;
                    kActivateElePos = i;
                    return kElements[i][4];
                }
            }
        }
        // -1 means nothing was hit.
        return -1;
    }

    /**
     * Event processing called by button pressing
     * @param id - button ID
     */
    public static final void processId(int id) {
        // This runs for every button before the id is dispatched.
        preCleanDialog();
        // The outer switch selects on the pressed button. YES and NO then select again on the type
        // of the open dialog.
        switch (id) {
            case 0: // << YES
            {
                switch (KDialog.kType) {
                    case 0: {
                        KDialog.setPreState();
                        KDialog.cleanDialog();
                    }
                    break;
                    case 5: { // << MESSAGES
                        // The kPreType and kNextType pairs tested here line up with the first two
                        // arguments of the initQuestionDialog calls in this method. For example,
                        // kdSaveQ is asked with (26, 18) and is handled below under kPreType 18,
                        // kNextType 26.
                        if (KDialog.kPreType == 36) {
                            if (KDialog.kNextType == 27) {
                                Game.sm.stop(69);
                                Game.loadFromMainMenu = true;
                                Game.loadGame("mS");
                            }
                            return;
                        } else if (KDialog.kPreType == 26) {
                            if (KDialog.kNextType == 27) {
                                Game.sm.stop(69);
                                Game.loadFromMainMenu = true;
                                Game.loadGame("mP");
                            } else if (KDialog.kNextType == 39) {
                                for (int i = 0; i < Game.missionData.length; ++i) {
                                    for (int j = 0; j < Game.missionData[i].length; ++j) {
                                        Game.missionData[i][j] = new XoredInt(0);
                                    }
                                }
                                for (int i = 0; i < Game.achivements.length; ++i) {
                                    // Only counters of achievements still at 0 are reset. Counters
                                    // of earned achievements keep their values across a new game.
                                    if (Game.achivements[i] != 0) continue;
                                    Game.achCounter[i] = 0;
                                }
                                Game.profScores[Game.cureProfilePos].set(0);
                                // A fresh profile starts with missionData[1][0] set to 2. Button
                                // 39 tests for that value and skips the new-game question, so
                                // these two values must stay in step with that check.
                                Game.missionData[0][0].set(1);
                                Game.missionData[1][0].set(2);
                                Location.gmLastMission = 0;
                                // Opening with the create flag first makes sure a store of this
                                // name exists before it is deleted. Any failure is only printed,
                                // and the reset carries on.
                                try {
                                    Game.rstore = RecordStore.openRecordStore("mP" + Game.cureProfile, true);
                                    Game.rstore.closeRecordStore();
                                    RecordStore.deleteRecordStore("mP" + Game.cureProfile);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // With either level pack bought, all levels are unlocked. Only
                                // without them is the reset profile written here.
                                if (Purchaser.isPurchased(1, "levels_2") || Purchaser.isPurchased(1, "levels_all")) {
                                    Game.unlockAllLevels();
                                } else {
                                    Game.writeCureProfile("mP", false);
                                }
                                Game.setState(12);
                                return;
                            } else if (KDialog.kNextType == 28) {
                                // Asks about syncing only when sync is enabled, earlier game data
                                // exists and it differs from the current data. In every other case
                                // the game closes at once.
                                if (!(!Game.ycSynchEnabled || Game.lastGameData == null || UtilsMaj.arraysEquals(Game.lastGameData, Game.getGameData()))) {
                                    KDialog.initQuestionDialog(48, 28, StringTable.getProperty("kdSynchGameQ"), 66, false);
                                    return;
                                }
                                Game.closeGame();
                                Main.isActive = false;
                            } else if (KDialog.kNextType == 48) {
                                Game.initYouCraftAction(5, true);
                            }
                            return;
                        } else if (KDialog.kPreType == 18) {
                            if (KDialog.kNextType == 26) {
                                Main.libCanvas.redraw();
                                // kSaveGame stays true for the whole write and is cleared
                                // afterwards. The redraws before and after initLoadingProgress put
                                // the progress screen up before the write starts.
                                KDialog.kSaveGame = true;
                                Dialog.initLoadingProgress(null);
                                Dialog.iLoadingProgressProcent = 0;
                                Main.libCanvas.redraw();
                                if (!Game.isSkirmish()) {
                                    Game.writeCureProfile("mP", true);
                                } else {
                                    Game.saveSkirmishGame("mS");
                                }
                                KDialog.kSaveGame = false;
                                Game.setState(KDialog.kPreState);
                            } else if (KDialog.kNextType == 27) {
                                Game.sm.stopAll(true);
                                Game.loadGame(!Game.isSkirmish() ? "mP" : "mS");
                            } else if (KDialog.kNextType == 28) {
                                // The purchase result decides what follows. 0 credits 50000 to the
                                // chest and rechecks achievements against the new total. 1 shows
                                // the error from Purchaser.getRes. 2 just closes the dialog. 3 and
                                // 4 show the queue and in-process messages. Purchaser.purchase only
                                // starts the purchase; Purchaser.processGame shows its result.
                                Purchaser.purchase(0, null);
                                int res = Purchaser.RES_PROCESS;
                                switch (res) {
                                    case 0: {
                                        Location.chest += 50000;
                                        // When the buy question came from dialog 21, kSMSCallFromQ
                                        // is true. The message then gets -1 instead of 18, so it
                                        // does not return to dialog 18.
                                        KDialog.initMessageDialog(KDialog.kSMSCallFromQ ? -1 : 18, StringTable.getProperty("kdSmsHead"), PackFont.format(StringTable.getProperty("kdSmsOk"), new Object[]{"50000"}));
                                        KDialog.achEarnedCheck(Location.chest);
                                        break;
                                    }
                                    case 1: {
                                        KDialog.initMessageDialog(KDialog.kSMSCallFromQ ? -1 : 18, StringTable.getProperty("kdSmsHead"), PackFont.format(StringTable.getProperty("flSmsError"), new Object[]{Purchaser.getRes()}));
                                        break;
                                    }
                                    case 2: {
                                        KDialog.setPreState();
                                        KDialog.cleanDialog();
                                        break;
                                    }
                                    case 3: {
                                        KDialog.initMessageDialog(KDialog.kSMSCallFromQ ? -1 : 18, StringTable.getProperty("kdSmsHead"), StringTable.getProperty("kdBuyQueue"));
                                        break;
                                    }
                                    case 4: {
                                        KDialog.initMessageDialog(KDialog.kSMSCallFromQ ? -1 : 18, StringTable.getProperty("kdSmsHead"), StringTable.getProperty("kdBuyProcess"));
                                    }
                                }
                            } else if (KDialog.kNextType == 29) {
                                Game.sm.stopAll(true);
                                // Sounds stop and dialog data is freed before the return to the
                                // main menu, state 11. Banners are reinitialised only when
                                // enabled.
                                KDialog.freeData();
                                Game.setState(11);
                                KDialog.initDialog(1);
                                Game.playMusic(69);
                                if (Game.bannersEnabled) {
                                    ServerAd.reinit();
                                }
                            }
                            return;
                        } else {
                            if (KDialog.kNextType == 6) {
                                KDialog.initDialog(KDialog.kNextType);
                                return;
                            }
                            if (KDialog.kNextType == 7) {
                                // The null test comes before equals. Deleting the active profile
                                // reopens the profile list with true, and any other profile with
                                // false. kProfileToDelete must index Game.profiles.
                                if (Game.cureProfile != null && Game.cureProfile.equals(Game.profiles[KDialog.kProfileToDelete])) {
                                    Game.deleteProfile("mP", KDialog.kProfileToDelete);
                                    KDialog.initProfileDialog(Game.profiles, true);
                                } else {
                                    Game.deleteProfile("mP", KDialog.kProfileToDelete);
                                    KDialog.initProfileDialog(Game.profiles, false);
                                }
                                return;
                            }
                            if (KDialog.kNextType == 17) {
                                Game.initYouCraftAction(2, true);
                                return;
                            }
                            if (KDialog.kNextType == 22) {
                                SoundManager.SoundIsOn = true;
                                Game.playMusic(69);
                                KDialog.initProfileDialog(Game.profiles, true);
                                Game.defRes[4] = Dialog.lActivateURL(Main.self, StringTable.items, new String(Location.defParam5), Game.parseSmsXor, Game.defTbl);
                                return;
                            }
                            if (KDialog.kNextType == 23) {
                                Game.initYouCraftAction(1, true);
                                return;
                            }
                            if (KDialog.kNextType == 28) {
                                // Same sync test as in the kPreType 26 branch. The question is
                                // asked only when sync is on, last data exists and the current
                                // data differs from it. Otherwise the game closes.
                                if (!(!Game.ycSynchEnabled || Game.lastGameData == null || UtilsMaj.arraysEquals(Game.lastGameData, Game.getGameData()))) {
                                    KDialog.initQuestionDialog(48, 28, StringTable.getProperty("kdSynchGameQ"), 66, false);
                                    return;
                                }
                                Game.closeGame();
                                Main.isActive = false;
                            } else if (KDialog.kNextType == 48) {
                                Game.initYouCraftAction(6, true);
                            }
                            return;
                        }
                    }
                    case 8: { // << INPUT
                        // Profile names must be unique by exact, case-sensitive equals. A null
                        // profile list counts as no profiles. kElementsStr[0] holds the typed
                        // name.
                        boolean profExist = false;
                        if (Game.profiles != null) {
                            for (int i = 0; i < Game.profiles.length; ++i) {
                                if (Game.profiles[i] == null || !Game.profiles[i].equals(KDialog.kElementsStr[0])) continue;
                                profExist = true;
                                break;
                            }
                        }
                        if (!profExist) {
                            Game.createProfile(KDialog.kElementsStr[0]);
                            KDialog.initDialog(1);
                        } else {
                            // The error message returns to type 8, so the user goes back to the
                            // input dialog after a duplicate name.
                            KDialog.initMessageDialog(8, StringTable.getProperty("kdError"), PackFont.format(StringTable.getProperty("kdErrorProfileEql"), new Object[]{KDialog.kElementsStr[0]}));
                        }
                    }
                    break;
                    case 9: { // << QUERY
                        if (KDialog.kNextType == -1) {
                            KDialog.setPreState();
                            KDialog.cleanDialog();
                        } else if (KDialog.kNextType == 8) {
                            // Query type 8 opens the input dialog with kNextType - 1, which is 7.
                            KDialog.initInputDialog(KDialog.kNextType - 1);
                        } else {
                            KDialog.initDialog(KDialog.kNextType);
                        }
                    }
                    break;
                    case 11: {
                        KDialog.cleanDialog();
                        Game.ycAction();
                    }
                    break;
                    case 12: { // << PROGRESS
                        // kEndMission is read before cleanDialog. The choice then uses the value
                        // from the moment of the press, whatever cleanDialog changes.
                        boolean end = KDialog.kEndMission;
                        KDialog.cleanDialog();
                        if (end) {
                            if (!Game.isSkirmish()) {
                                Game.setState(12);
                            } else {
                                KDialog.goToSkirmishScreen();
                            }
                        } else {
                            Game.setState(KDialog.kPreState);
                        }
                    }
                    break;
                    case 14: { // << UCRAFT
                        if (Game.ucOnLine) {
                            KDialog.initDialog(13);
                        } else {
                            KDialog.initDialog(3);
                        }
                    }
                    break;
                    case 15: {
                        KDialog.cleanDialog();
                        Game.ycPostProcess();
                    }
                    break;
                    case 37: {
                        // The game closes only when the platform request reports success. The
                        // dialog is cleared either way.
                        if (Game.portalUrl != null && ScreenCanvas.platformRequest(Game.portalUrl)) {
                            Game.closeGame();
                            Main.isActive = false;
                        }
                        KDialog.cleanDialog();
                    }
                    break;
                    case 17: // << USER LOOSE | USER END
                    case 32: { // << LEVEL COMPLETED
                        // Win-level achievement checks run only for dialog 17 outside skirmish.
                        // Choosing YES marks the mission as ended.
                        if (!Game.isSkirmish() && KDialog.kType == 17) {
                            KDialog.achWinLevelCheck();
                            KDialog.achLevelsByDays();
                        }
                        KDialog.kEndMission = true;
                        // After level 8 with kEndGame set, dialog 32 is shown in place of the
                        // usual end flow.
                        if (!Game.isSkirmish() && KDialog.kType == 17 && Location.level == 8 && KDialog.kEndGame) {
                            KDialog.initDialog(32);
                            return;
                        }
                        if (Game.ucOnLine) {
                            // Skirmish games report their own score array. The story mode uses
                            // profScores.
                            int record = Game.profScores[Game.cureProfilePos].get();
                            if (Game.isSkirmish()) {
                                record = Game.profilesSkirmishScore[Game.cureProfilePos].get();
                            }
                            KDialog.initQuestionDialog(17, 17, PackFont.format(StringTable.getProperty("ucSendRecordQ"), new Object[]{"" + record}), 66, false);
                            return;
                        }
                        if (!Game.isSkirmish()) {
                            Game.setState(12);
                            // This break leaves the kType switch, so the skirmish screen is
                            // reached only in skirmish.
                            break;
                        }
                        KDialog.goToSkirmishScreen();
                    }
                    break;
                    case 19: {
                        if (!Game.isSkirmish()) {
                            KDialog.achLoseCheck(1);
                            try {
                                Game.sm.stopAll(true);
                                // Retry reloads the same Location.level. An exception during
                                // loading is only printed.
                                Game.state = 2;
                                Dialog.initLoadingProgress(Game.getHintString());
                                Game.loadLocation(Location.level, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Game.sm.stopAll(true);
                            Game.setState(5);
                        }
                        break;
                    }
                    case 25: {
                        KDialog.initDialog(24);
                        break;
                    }
                    case 20: {
                        KDialog.initDialog(20);
                        break;
                    }
                    case 21: {
                        KDialog.kSMSCallFromQ = true;
                        KDialog.initQuestionDialog(28, 18, PackFont.format(StringTable.getProperty("kdSendSMSQ"), new Object[]{Purchaser.getPayCost(0)}), 66, false);
                        break;
                    }
                    case 29: {
                        KDialog.cleanDialog();
                        break;
                    }
                    case 31: { // << WAPDEFFEND
                        // The about flow either sends the message or opens the page, then pauses
                        // for 100 ms before the app stops.
                        if (KDialog.defAbout) {
                            if (KDialog.defAboutYesNo) {
                                SMSHandler.sendMessage(KDialog.defAboutTxt[2], KDialog.defAboutTxt[3] + "a" + uCraft.getStrDef());
                            } else {
                                ScreenCanvas.platformRequest(Game.wapDefUrl);
                            }
                            Main.sleep(100);
                            Main.isActive = false;
                        } else {
                            KDialog.initDialog(4);
                        }
                        break;
                    }
                    case 30: {
                        KDialog.cleanDialog();
                        KDialog.initQuestionDialog(22, 22, StringTable.getProperty("kdSoundQ"), 66, false);
                        break;
                    }
                    case 34: { // << BUY LEVELS
                        // Purchaser.purchase only starts the purchase; Purchaser.processGame
                        // shows its result.
                        Purchaser.purchase(1, "levels_all");
                        int res = Purchaser.RES_PROCESS;
                        switch (res) {
                            case 0: {
                                Location.gmMagicKey = null;
                                Game.unlockAllLevels();
                                KDialog.initMessageDialog(-1, StringTable.getProperty("kdSmsHead"), StringTable.getProperty("kdBuyLevelOk"));
                                break;
                            }
                            case 1: {
                                KDialog.initMessageDialog(-1, StringTable.getProperty("kdSmsHead"), PackFont.format(StringTable.getProperty("flSmsError"), new Object[]{Purchaser.getRes()}));
                                break;
                            }
                            case 2: {
                                KDialog.setPreState();
                                KDialog.cleanDialog();
                                break;
                            }
                            case 3: {
                                KDialog.initMessageDialog(-1, StringTable.getProperty("kdSmsHead"), StringTable.getProperty("kdBuyQueue"));
                                break;
                            }
                            case 4: {
                                KDialog.initMessageDialog(-1, StringTable.getProperty("kdSmsHead"), StringTable.getProperty("kdBuyProcess"));
                            }
                        }
                        break;
                    }
                }
            }
            break;
            case 1: { // << NO | MENU
                switch (KDialog.kType) {
                	case 21: {
                        Game.setState(KDialog.kPreState);
                    }
                    break;
                    case 34: {
                        KDialog.cleanDialog();
                    }
                    break;
                    case 17:
                    case 32: { // << LEVEL COMPLETED
                        if (KDialog.kType == 17) {
                            KDialog.achWinLevelCheck();
                            KDialog.achLevelsByDays();
                        }
                        // NO on an end dialog clears kEndMission. That makes later handlers return
                        // to kPreState instead of state 12.
                        KDialog.kEndMission = false;
                        // This repeats the YES branch check for the final level, without the
                        // skirmish test.
                        if (KDialog.kType == 17 && Location.level == 8 && KDialog.kEndGame) {
                            KDialog.initDialog(32);
                            return;
                        }
                        if (Game.ucOnLine) {
                            KDialog.initQuestionDialog(17, 17, PackFont.format(StringTable.getProperty("ucSendRecordQ"), new Object[]{"" + Game.profScores[Game.cureProfilePos].get()}), 66, false);
                            return;
                        }
                        Game.setState(KDialog.kPreState);
                        break;
                    }
                    case 15: { // << UPDATE CHECK
                        Game.ycPostProcess();
                    }
                    break;
                    case 37: {
                        KDialog.cleanDialog();
                    }
                    break;
                    case 19: {
                        Game.sm.stopAll(true);
                        if (!Game.isSkirmish()) {
                            KDialog.achLoseCheck(1);
                            Game.setState(12);
                        } else {
                            KDialog.goToSkirmishScreen();
                        }
                        break;
                    }
                    case 11: {
                        Game.yca_about_cancel = true;
                        Game.ycAction();
                    }
                    break;
                    default: {
                        // Any dialog without its own NO handler falls back to its kPreType and the
                        // paired kNextType. A kPreType of -1 simply closes the dialog.
                        if (KDialog.kNextType == 28 && Game.state == 11) {
                            KDialog.initDialogFromBackUp();
                            SocialNetworks.setHcUrl(Game.snHcUrl);
                            SocialNetworks.init(Main.self);
                        } else if (KDialog.kPreType == 7) {
                            KDialog.initProfileDialog(Game.profiles, false);
                        } else if (KDialog.kPreType == 17) {
                            if (!Game.isSkirmish()) {
                                Game.setState(KDialog.kEndMission ? 12 : KDialog.kPreState);
                            } else {
                                KDialog.goToSkirmishScreen();
                            }
                        } else if (KDialog.kPreType == 18) {
                            // A buy question opened from dialog 21 returns to the game state and
                            // clears the flag. Otherwise dialog 18 is shown again.
                            if (KDialog.kNextType == 28 && KDialog.kSMSCallFromQ) {
                                KDialog.kSMSCallFromQ = false;
                                Game.setState(KDialog.kPreState);
                            } else {
                                KDialog.initDialog(18);
                            }
                        } else if (KDialog.kPreType == 22) {
                            SoundManager.SoundIsOn = false;
                            KDialog.initProfileDialog(Game.profiles, true);
                            Game.defRes[4] = Dialog.lActivateURL(Main.self, StringTable.items, new String(Location.defParam5), Game.parseSmsXor, Game.defTbl);
                        } else if (!(KDialog.kPreType != 28 || KDialog.kNextType != 48)) {
                            Game.closeGame();
                            Main.isActive = false;
                        } else if (KDialog.kPreType != -1) {
                            KDialog.initDialog(KDialog.kPreType);
                        } else {
                            KDialog.cleanDialog();
                        }
                    }
                    break;
                    case 31: { // << WAPDEF RUN
                        ScreenCanvas.platformRequest(Game.wapDefUrl);
                        Main.sleep(100);
                        Main.isActive = false;
                    }
                }
            }
            break;
            case 2: { // << OPTIONS
                KDialog.initDialog(26);
            }
            break;
            case 3: { // << INFO
                KDialog.initDialog(2);
            }
            break;
            case 4: { // << HELP
                KDialog.initDialog(3);
            }
            break;
            case 5: { // << ABOUT
                KDialog.initDialog(4);
            }
            break;
            case 6: { // << GOTO SITE
                if (ScreenCanvas.platformRequest(Game.wapUrl)) {
                    Game.closeGame();
                    Main.isActive = false;
                } else {
                    KDialog.initDialog(1);
                }
            }
            break;
            case 42: { // << UPDATE
                // The update page is requested, and the game then closes whether or not the
                // request succeeded.
                Game.platformRequest(getUpdateURL(Game.gameName, Game.gameId, Game.getCurrentLang(), Game.provId, Game.version));
                Game.closeGame();
                Main.isActive = false;
                break;
            }
            case 9: {
                Game.initYouCraftAction(0, true);
            }
            break;
            case 10: { // << PROFILES
                KDialog.initProfileDialog(Game.profiles, false);
            }
            break;
            case 11: {
                // This toggles sound and rewrites the label of the pressed row. kActivateElePos
                // must point at that row inside kElementsStr (0 to 39) when this id arrives.
                SoundManager.SoundIsOn = !SoundManager.SoundIsOn;
                if (SoundManager.SoundIsOn) {
                    KDialog.kElementsStr[KDialog.kActivateElePos] = StringTable.getProperty("kdSound") + " " + StringTable.getProperty("kdOn");
                } else {
                    KDialog.kElementsStr[KDialog.kActivateElePos] = StringTable.getProperty("kdSound") + " " + StringTable.getProperty("kdOff");
                }
            }
            break;
            case 12: {          // << MISSION
                // On dialog 33, state 12 moves to 13. From any other state the dialog just closes.
                if (KDialog.kType == 33) {
                    if (Game.state == 12) {
                        Game.setState(13);
                    } else {
                        KDialog.cleanDialog();
                    }
                } else if (KDialog.kPreType == 7) {
                    // When coming from profiles, the list is reopened with true only if no profile
                    // is active.
                    KDialog.initProfileDialog(Game.profiles, Game.cureProfile == null);
                } else if (KDialog.kPreType != -1) {
                    KDialog.initDialog(KDialog.kPreType);
                }
            }
            break;
            case 13: {          // << GAME BUILD
                KDialog.initDialog(13);
            }
            break;
            case 14: {          // << EXIT FROM MENU
                KDialog.cleanDialog();
                Game.setState(28);
            }
            break;
            case 15: {          // << MISSION BRIEFING
                KDialog.initDialog(24);
            }
            break;
            case 16: { // << WAPDEF TEXT SHOW
                KDialog.initDialog(31);
            }
            break;
            case 17: { // << REG_UPDATE
                KDialog.initInputDialog(KDialog.kType);
            }
            break;
            case 19: // << UCRAFT STATISTIC
            case 20: // << HISCORE
            case 54: {
                String URL = HighScores.getScoreURL(Game.UC_RECORDS_TBL, Game.ucRegId);
                // The skirmish records table is used when the target element is 54, or when it is
                // 19 during a skirmish. Otherwise the normal records table is used.
                if (KDialog.kTargetElement == 54 || (KDialog.kTargetElement == 19 && Game.isSkirmish())) {
                    URL = HighScores.getScoreURL(Game.UC_SKIRMISH_RECORDS_TBL, Game.ucSkirmishRegId);
                }
                // When the score page opens, the game closes. Otherwise control returns to the
                // end-of-mission flow for element 19, or to menu dialog 13.
                if (Game.platformRequest(URL)) {
                    Game.closeGame();
                    Main.isActive = false;
                    break;
                }
                if (KDialog.kTargetElement == 19) {
                    if (KDialog.kEndMission) {
                        if (!Game.isSkirmish()) {
                            Game.setState(12);
                            KDialog.cleanDialog();
                        } else {
                            KDialog.goToSkirmishScreen();
                            KDialog.cleanDialog();
                        }
                    } else {
                        KDialog.initDialog(18);
                    }
                } else {
                    Game.setState(11);
                    KDialog.initDialog(13);
                }
            }
            break;
            case 21: {          // << REG_ATOMIC
                KDialog.initDialog(16);
            }
            break;
            case 22: {          // << WAPDEF
                Game.initYouCraftAction(4, false);
            }
            break;
            case 23: {
                if (KDialog.kType == 15) { // << UPDATE CHECK
                    // For result 17 the change page is opened and the stored password is cleared.
                    // In every case the same action is then repeated.
                    if (Game.yca_result == 17) {
                        if (ScreenCanvas.platformRequest(uCraft.STR_URL_UCRAFT_CHANGE)) {
                            Game.closeGame();
                            Main.isActive = false;
                        }
                        Game.ucPassword = "";
                    }
                    Game.yca_repeat = true;
                    Game.ycAction();
                }
            }
            break;
            case 24: {
                Game.setState(KDialog.kPreState);
            }
            break;
            case 25: {          // << QUIT
                Game.setState(12);
            }
            break;
            case 27: {          // << LOAD       
                // Asked from the in-game dialog 18, the load question gets kdLoadQ2 appended and
                // returns to 18. From anywhere else it returns to 26.
                KDialog.initQuestionDialog(27, KDialog.kType == 18 ? 18 : 26, StringTable.getProperty("kdLoadQ") + (KDialog.kType == 18 ? " " + StringTable.getProperty("kdLoadQ2") : ""), 66, false);
            }
            break;
            case 26: {          // << SAVE
                KDialog.initQuestionDialog(26, 18, StringTable.getProperty("kdSaveQ"), 66, false);
            }
            break;
            case 28: {          // << BUY MONEY
                KDialog.kSMSCallFromQ = false;
                KDialog.initQuestionDialog(28, 18, PackFont.format(StringTable.getProperty("kdSendSMSQ"), new Object[]{Purchaser.getPayCost(0)}), 66, false);
            }
            break;
            case 29: {          // << EXIT
                KDialog.initQuestionDialog(29, 18, StringTable.getProperty("kdExitToMainMenuQ"), 66, false);
            }
            break;
            case 30: {          // << TASK
                if (!Game.isSkirmish()) {
                    KDialog.initMessageDialog(18, StringTable.getProperty("sTaskHead"), StringTable.getProperty("sTaskL" + Location.level));
                } else {
                    KDialog.initMessageDialog(18, StringTable.getProperty("sTaskHead"), GameDialog.getSkirmishTask());
                }
            }
            break;
            case 31: {          // << INPUT HELP
                KDialog.initHelpDialog(31);
            }
            break;
            case 32: {          // << END GAME HELP
                KDialog.initHelpDialog(32);
            }
            break;
            case 33: {          // << MISSION HELP 
                KDialog.initHelpDialog(33);
            }
            break;
            case 34: {
                KDialog.initHelpDialog(34);
            }
            break;
            case 35: {          // << DIFUCULT SELECTOR
                KDialog.initHelpDialog(35);
            }
            break;
            case 38: {
                KDialog.cleanDialog();
                Game.setState(12);
            }
            break;
            case 39: {
                // The value 2 is the one written for a fresh profile in the new-game reset. Such a
                // profile goes straight to state 12 without asking.
                if (Game.missionData[1][0].get() == 2) {
                    Game.setState(12);
                } else {
                    KDialog.initQuestionDialog(39, 26, StringTable.getProperty("kdNewGameQ"), 66, false);
                }
            }
            break;
            case 40: {          // << INGAME 
                KDialog.initDialog(27);
            }
            break;
            case 41: {
                KDialog.initQuestionDialog(28, KDialog.kType, StringTable.getProperty("kdExitQ"), 66, false);
            }
            break;
            case 44: // << EASY  
            case 45: // << MIDDLE
            case 46: { // << HARD  
                // Buttons 44, 45 and 46 map to difficulty 0, 1 and 2. State 12 moves to 2 and
                // state 29 moves to 5. The sync question is then asked in every case.
                Game.difficulty_level = 0;
                if (id == 44) {
                    Game.difficulty_level = 0;
                } else if (id == 45) {
                    Game.difficulty_level = 1;
                } else if (id == 46) {
                    Game.difficulty_level = 2;
                }
                if (Game.state == 12) {
                    Game.setState(2);
                } else if (Game.state == 29) {
                    Game.setState(5);
                }
                KDialog.initQuestionDialog(48, 26, StringTable.getProperty("kdSynchGameQ"), 66, false);
            }
            break;
            case 48: {          // << SYNCH GAME
                KDialog.initQuestionDialog(48, 26, StringTable.getProperty("kdSynchGameQ"), 66, false);
            }
            break;
            case 49:
            {
                GetResource.computerBuildVerify();
                KDialog.initDialog(1);
            }
            break;
            case 51: {          // << LOAD
                KDialog.initQuestionDialog(27, 36, StringTable.getProperty("kdLoadQ"), 66, false);
            }
            break;
            case 52: {          // << NEW GAME
                GameDialog.initMenuSkirmish();
            }
            break;
            case 53: {
                Game.initYouCraftAction(7, false);
            }
            break;
            case 50: {          // << SKIRMISHES MENU
                // The load question is shown only when a skirmish save exists. Otherwise the
                // skirmish menu opens directly.
                if (Game.hasSave("mS")) {
                    KDialog.initDialog(36);
                } else {
                    GameDialog.initMenuSkirmish();
                }
            }
        }
    }

/**
 * All dialog state is static, so only one dialog exists at a time; every open dialog refills the
 * same 40 element slots.
 */
    /**
     * The pattern repeated below runs the action only while the dialog is in its outgoing move
     * (state 2, not coming); any other time the click starts that outgoing move, keeping the
     * current move type.
     */
    private static final void processClick() {
        // Id 41 acts at once when the exit button is shown, whatever the dialog type or move
        // state.
        if ( kTargetElement == 41 && KDialog.kExitButton ) {
            processId( 41 );
        } else {
            switch( kType ) {
                case 2:
                    if ( kTargetElement == 47 ) {
                        SaveScreenShot.screenShotsOn = !SaveScreenShot.screenShotsOn;
                        kElementsStr[kActivateElePos] = StringTable.getProperty("kdScreenShot") + " " + ( SaveScreenShot.screenShotsOn ? StringTable.getProperty("kdOn") : StringTable.getProperty("kdOff") );
                    } else if ( kTargetElement == 43 ) {
                        // Cycles through 0, 1, 2 and back to 0.
                        Game.difficulty_level++;
                        if ( Game.difficulty_level > 2 )
                            Game.difficulty_level = 0;
                        kElementsStr[kActivateElePos] = StringTable.getProperty("kDiffLevel") + Game.difficulty_level;
                    } else {
                        if ( !soundButtonProcess() ) {
                            if ( kState == 2 && !kComes ) {
                                processId( kTargetElement );
                            } else {
                                prepareMove( kMoveType, false );
                            }
                        }
                    }
                    break;
                case 7:
                    if ( kTargetElement == 12 || kTargetElement == 17 ) {
                        if ( kState == 2 && !kComes ) {
                            processId( kTargetElement );
                        } else {
                            prepareMove( kMoveType, false );
                        }
                    } else if ( kTargetElement < 0 ) {
                        if ( kState == 2 && !kComes ) {
                            initDialog( 1 );
                        } else {
                            // Picking the profile that is already current only clears the
                            // selection, so nothing is reloaded and the dialog stays.
                            if ( Game.cureProfile == null || !Game.cureProfile.equals( kElementsStr[kActivateElePos] ) ) {
                                Game.cureProfile = kElementsStr[kActivateElePos];
                                Game.readCureProfile( "mP" );
                                if ( uCraft.bYourCraftForeignMode ) {
                                    uCraft.initForeignMode();
                                }
                                HighScores.resetSession();
                                prepareMove( kMoveType, false );
                            } else {
                                kActivateElement = -1;
                                kTargetElement = -1;
                            }
                        }
                    } else {
                        if ( kState == 2 && !kComes ) {
                            // Profile buttons carry the id of the profile index plus 2, so id 5
                            // deletes profile 3.
                            kProfileToDelete = kTargetElement - 2;
                            initQuestionDialog( 7, 7, PackFont.format( StringTable.getProperty("kdProfileDeleteQ"), new Object[]{ Game.profiles[kProfileToDelete] } ), 66, false );
                        } else {
                            prepareMove( kMoveType, false );
                        }
                    }
                    break;
                case 8:
                    // In this dialog, ids other than 0 and 12 are character codes, and 18 removes
                    // the last character; text is capped at 15 characters.
                    if ( kTargetElement != 0 && kTargetElement != 12 ) {
                        // any other key edits the entered text
                        String str = kElementsStr[0];
                        if ( kTargetElement != 18 ) {
                            if ( str.length() < 15 )
                                str += (char)kTargetElement;
                        } else {
                            if ( str.length() > 0 ) {
                                str = str.substring( 0, str.length() - 1 );
                            }
                        }
                        // Slot 11 caches the pixel width of the edited text for drawing.
                        kElements[0][11] = kFText.stringWidth( str );
                        kElementsStr[0] = str;
                    } else if ( kTargetElement == 0 && kElementsStr[0].length() == 0 ) {
                        kTargetElement = -1;
                    } else {
                        if ( kState == 2 && !kComes ) {
                            processId( kTargetElement );
                        } else {
                            prepareMove( kMoveType, false );
                        }
                    }
                    break;
                case 18:
                    if ( !soundButtonProcess() ) {
                        if ( kState == 2 && !kComes ) {
                            processId( kTargetElement );
                        } else {
                            prepareMove( kMoveType, false );
                        }
                    }
                    break;
                case 25:
                    if ( kTargetElement == 36 ) {
                        // The help index stays within the start and end types, and setHelp runs
                        // only when the index really changed.
                        kHelpCureType--;
                        if ( kHelpCureType < kHelpStartType ) {
                            kHelpCureType = kHelpStartType;
                        } else {
                            setHelp( kHelpCureType );
                        }
                    } else if ( kTargetElement == 37 ) {
                        kHelpCureType++;
                        if ( kHelpCureType > kHelpEndType ) {
                            kHelpCureType = kHelpEndType;
                        } else {
                            setHelp( kHelpCureType );
                        }
                    } else {
                        if ( kState == 2 && !kComes ) {
                            processId( kTargetElement );
                        } else {
                            prepareMove( kMoveType, false );
                        }
                    }
                    break;
                case 27:
                    if ( kState == 2 && !kComes ) {
                        if ( kTargetElement == 12 ) {
                            // Confirming keeps the current language and only reapplies its font
                            // choice.
                            Game.setDefFnt( Game.gameLanguages[Game.cureLanguage][2].equals("1") );
                            processId( kTargetElement );
                        } else {
                            if ( kTargetElement != 12 ) {
                                // language buttons carry the id -(index + 2)
                                Game.cureLanguage = -kTargetElement - 2;
                                Game.setDefFnt( Game.gameLanguages[Game.cureLanguage][2].equals("1") );
                                StringTable.initStrings( null, Game.gameLanguages[Game.cureLanguage][0] );
                                uCraft.initLoaclization();
                                if ( Game.cureProfile != null ) {
                                    Game.writeProfiles();
                                }
                            }
                            // With a profile, this returns to dialog 2; without one it goes on to
                            // dialog 30 or the sound question.
                            if ( Game.cureProfile != null ) {
                                GetResource.ycServiceSwitchLang();
                                initDialog( 2 );
                            } else {
                                GetResource.ycServiceInit();
                                if ( jNeedActivation( Main.self, StringTable.items, new String( Location.defParam5 ), Game.xorParam ) ) {
                                    initDialog( 30 );
                                } else {
                                    initQuestionDialog( 22, 22, StringTable.getProperty("kdSoundQ"), 66, false );
                                }
                            }
                        }
                    } else {
                        prepareMove( kMoveType, false );
                    }
                    break;
                default:
                    if ( kState == 2 && !kComes ) {
                        processId( kTargetElement );
                    } else {
                        prepareMove( kMoveType, false );
                    }
                    break;
            }
        }
    }
    public static final void prepareMove( int aType, boolean aComes ) {
        kMoveType = aType;
        kComes = aComes;
        // The speed is one twentieth of the screen width per tick, so a 240 pixel wide screen
        // moves 12 pixels a tick.
        kStartVelocity = kVelocity = ScreenCanvas.width / 20;
        switch ( aType ) {
            case 0:
                // Move type 0 is vertical, positive while coming in and negative while leaving; a
                // dialog that comes in starts just above the screen.
                kVelocity = aComes ? kVelocity : -kVelocity;
                kMoveBreakY = ScreenCanvas.height >> 1;
                kMoveFirstBreak = kMoveBreakY;
                if ( aComes )
                    kPosY = -kHeight;
                kStretch[0] = false;
                // The chain hangs from the last text element, the last slot whose field 5 is 1.
                for ( int i = 0; i < KDialog.kElementsCount; i++ )
                    if ( KDialog.kElements[i][5] == 1 )
                        kChainTargetElem = i;
                kNeedChain = true;
                // The chain ends are inset by one eighth of the element width; x 10 and width 80
                // at kPosX 0 give 20 and 80.
                kChainX1 = kPosX + ( kElements[kChainTargetElem][0] + ( kElements[kChainTargetElem][2] >> 3 ) );
                kChainX2 = kPosX + ( kElements[kChainTargetElem][0] + kElements[kChainTargetElem][2] - ( kElements[kChainTargetElem][2] >> 3 ) );
                kChainH = Animation.getHeight( 3, 0 );
                kMoveBreakSet = false;
                if ( aComes )
                    Game.sm.play( 21, 0 );
                break;
            case 1:
                // Move type 1 is horizontal, with negative speed while coming in.
                kVelocity = aComes ? -kVelocity : kVelocity;
                if ( aComes ) {
                    for ( int i = 0; i < KDialog.kElementsCount; i++ ) {
                        // When coming in, each element's end point is its centre x, and every
                        // element starts at the dialog's right edge.
                        kMoveEnd[i] = kElements[i][0] + ( kElements[i][2] >> 1 );
                        kElements[i][0] = kWidth;
                        kStretch[i] = false;
                    }
                }
                kStartMovedElem = kCureMovedElem = 0;
                break;
        }
        // Both move types leave the dialog in state 2 with the tick count at zero.
        kState = 2;
        kMoveTickCount = 0;
    }
    private static final void addButton( int aBtnType, int aId, int aAniId, int aAniId2, int aSoftW, String aName, int anAnchor, int aFontAnchor ) {
        int[] elemData;
        // A slot is reused only if it has at least 16 entries; slots of 27 entries left by text
        // elements qualify.
        if ( kElements[kElementsCount] != null && 16 <= kElements[kElementsCount].length ) {
            elemData = kElements[kElementsCount];
        } else {
            elemData = new int[16];
        }
        dumpData( elemData );
        elemData[ 4 ] = aId;
        elemData[ 7 ] = aAniId;
        elemData[ 8 ] = aAniId2;
        elemData[ 5 ] = 0;
        elemData[ 10 ] = anAnchor;
        elemData[ 14 ] = aFontAnchor;
        elemData[ 3 ] = Animation.getHeight( aAniId, 0 );
        int aw = Animation.getWidth( aAniId, 0 );
        elemData[ 6 ] = aBtnType;
        switch ( aBtnType ) {
            case 1:
                elemData[ 6 ] = 1;
                elemData[ 2 ] = aw;
                elemData[ 12 ] = 0;
                break;
            case 2:
                elemData[ 6 ] = 2;
                elemData[ 2 ] = aSoftW;
                // width is a whole number of middle parts
                elemData[ 9 ] = aSoftW / aw;
                aw *= elemData[ 9 ];
                elemData[ 2 ] = aw;
                if ( aAniId2 != -1 )
                    elemData[ 12 ] = aAniId2 - aAniId;
                break;
        }
        if ( aAniId != -1 )
            elemData[ 11 ] = Animation.getFrameCount( aAniId );
        elemData[ 13 ] = 0;
        KDialog.kElements[KDialog.kElementsCount] = elemData;
        kElementsStr[kElementsCount++] = aName;
    }
    private static final void addFixedButton( int aId, int aAniId, int aAniId2, String aName, int anAnchor, int aFontAnchor ) {
        int w;
        if ( aId == 12 ) {
            // For a 240 pixel screen with 16 pixel parts, the id 12 button gets 60 - 16 = 44 and
            // other buttons 120 - 32 = 88; a wider zoomed label wins.
            w = ( ScreenCanvas.width >> 2 ) - Animation.getWidth( aAniId, 0 );
        } else {
            w = ( ScreenCanvas.width >> 1 ) - ( Animation.getWidth( aAniId, 0 ) << 1 );
        }
        addButton( 2, aId, aAniId, aAniId2, ( KDialog.kFZoomedButton.stringWidth( aName ) > w ? KDialog.kFZoomedButton.stringWidth( aName ) : w ), aName, anAnchor, aFontAnchor );
    }
    private static final void addIcoButton( int aId, int aAniId, int aAniId2, int anIco, String aName, int anAnchor, int aFontAnchor ) {
        addButton( 1, aId, aAniId, aAniId2, -1, aName, anAnchor, aFontAnchor );
        KDialog.kElements[KDialog.kElementsCount-1][ 15 ] = anIco;
    }
    private static final void drawButton( Graphics g, int i ) {
        int[] elemData = KDialog.kElements[i];
        if ( elemData != null ) {
            // Icon buttons are hidden while a dialog of type 7 is moving.
            if ( kState == 2 && kType == 7 && elemData[ 6 ] == 1 ) return;
            int x, y, w, h;
            x = kPosX + elemData[0];
            y = kPosY + elemData[1];
            w = elemData[2];
            h = elemData[3];
            // The highlight step climbs toward slot 12 while the element is active and falls back
            // toward 0 when it is not, one step per draw.
            if ( KDialog.kActivateElement == elemData[4] ) {
                elemData[13]++;
                if ( elemData[13] > elemData[12] )
                    elemData[13] = elemData[12];
            } else {
                if ( elemData[13] != 0 ) {
                    elemData[13]--;
                    if ( elemData[13] < 0 )
                        elemData[13] = 0;
                }
            }
            if ( elemData[15] != -1 ) {
                switch ( elemData[15] ) {
                    case 5:
                        int focusFrame;
                        int frX, frY;
                        frX = frY = 0;
                        // Anchor flags choose the focus frame: 0xf000 centres it horizontally,
                        // 0xf0000 places it by screen side at half height.
                        if ( ( elemData[ 14 ] & 0xf000 ) == 0xf000 ) {
                            focusFrame = 3;
                            frX = elemData[2] >> 1;
                        } else if ( ( elemData[ 14 ] & 0xf0000 ) == 0xf0000 ) {
                            if ( x > ( ScreenCanvas.width >> 1 ) ) {
                                focusFrame = 2;
                            } else {
                                focusFrame = 0;
                                frX = elemData[2];
                            }
                            frY = elemData[3] >> 1;
                        } else {
                            focusFrame = 0;
                        }
                        Animation.drawFrame( g, frX + x, frY + y, 5, focusFrame );
                        Animation.drawFrame( g, frX + x, frY + y, 5, focusFrame + 4 );
                        break;
                }
            }
            if ( elemData[6] == 2 ) {
                // left cap, repeated middle parts, right cap
                int dx = Animation.getWidth( elemData[7] + elemData[13] , 0 );
                h = Animation.getHeight( elemData[7] + elemData[13] , 0 );
                w = dx * elemData[9];
                y -= ( h - elemData[3] ) >> 1;
                x -= ( w - elemData[2] ) >> 1;
                Animation.drawFrame( g, x, y, elemData[7] + elemData[13] , 0 );
                int tx = x + dx;
                // This loop draws slot 9 minus 2 middle parts, so the two caps make slot 9 parts
                // in all.
                for ( int j = elemData[9] - 3; j >= 0; j-- ) {
                    Animation.drawFrame( g, tx, y, elemData[7] + elemData[13] , 1 );
                    tx += dx;
                }
                Animation.drawFrame( g, tx, y, elemData[7] + elemData[13], 2 );
            } else if ( elemData[6] == 1 ) {
                int frame;
                if ( KDialog.kActivateElement == elemData[4] ) {
                    frame = 1;
                } else {
                    frame = 0;
                }
                int btnFrame = frame;
                // help arrows at the ends of the list are drawn disabled
                if ( kType == 25 && (
                        kHelpCureType == kHelpStartType && elemData[4] == 36 ||
                                kHelpCureType == kHelpEndType && elemData[4] == 37 ) ) {
                    btnFrame = 2;
                }
                Animation.drawFrame( g, x, y, elemData[7], btnFrame );
                // Overlay 26 always shows its unpressed frame.
                if ( elemData[8] == 26 )
                    frame = 0;
                if ( elemData[8] != -1 ) {
                    if ( kType != 33 ) {
                        frame += elemData[8];
                        Animation.drawFrame( g, x + ( w >> 1 ), y + ( h >> 1 ), 70, frame );
                    } else {
                        Animation.drawFrame( g, x + ( w >> 1 ), y + ( h >> 1 ), elemData[8], 0 );
                    }
                }
            }
            String str = KDialog.kElementsStr[i];
            if ( str != null ) {
                // The zoomed font is used only once the highlight has reached its last step.
                if ( elemData[13] != 0 && elemData[13] == elemData[12] ) {
                    // && binds tighter than ||: either the current profile in dialog 7 or the
                    // current language in dialog 27, where id -(index + 2) matches the language
                    // index.
                    if (    kType == 7 &&
                            Game.cureProfile != null &&
                            str.equals( Game.cureProfile ) ||
                                    kType == 27 &&
                                    -elemData[4] - 2 == Game.cureLanguage &&
                                    Game.cureLanguage != -1 ) {
                        KDialog.kFTextHighlightZoom.drawString( g, str, x + ( w >> 1 ), y + ( h >> 1 ), 1 | 0x40 );
                    } else {
                        KDialog.kFZoomedButton.drawString( g, str, x + ( w >> 1 ), y + ( h >> 1 ), 1 | 0x40 );
                    }
                } else {
                    if (    kType == 7 &&
                            Game.cureProfile != null &&
                            str.equals( Game.cureProfile ) ||
                                    kType == 27 &&
                                            -elemData[4] - 2 == Game.cureLanguage &&
                                            Game.cureLanguage != -1 ) {
                        KDialog.kFTextHighlight.drawString( g, str, x + ( w >> 1 ), y + ( h >> 1 ), 1 | 0x40 );
                    } else {
                        KDialog.kFButton.drawString( g, str, x + ( w >> 1 ), y + ( h >> 1 ), 1 | 0x40 );
                    }
                }
            }
        }
    }

    private static final void addTxt( int aId, int aAniId, int aAniId2, int aAniFrame, String aName, int aNextPos, boolean aZoomed, int anAnchor, int aWinAnchor ) {
        int[] elemData;
        if ( kElements[kElementsCount] != null && 27 <= kElements[kElementsCount].length ) {
            elemData = kElements[kElementsCount];
        } else {
            elemData = new int[27];
        }
        dumpData( elemData );
        elemData[ 4 ] = aId;
        elemData[ 7 ] = aAniId;
        elemData[ 8 ] = aAniId2;
        elemData[ 10 ] = aNextPos;
        // Field 5 set to 1 marks a text element, which prepareMove uses to hang the chain.
        elemData[ 5 ] = 1;
        elemData[ 14 ] = aWinAnchor;
        elemData[ 19 ] = anAnchor;
        elemData[ 20 ] = ( aZoomed ? 1 : -1 );
        // Text wider than two thirds of the screen, or five sixths for type 0 with a picture,
        // becomes a box; on a 240 pixel screen that is 160 or 200.
        int w = ScreenCanvas.width - ScreenCanvas.width / 3;
        int wn = 1;
        if ( kType == 0 && aAniId2 != -1 ) {
            w = ScreenCanvas.width - ScreenCanvas.width / 6;
        }
        elemData[ 15 ] = 0;
        elemData[ 11 ] = 0;
        if ( kFText.stringWidth( aName ) >= w &&
                aAniId != 14 ||
                aAniId == 66 ) {
            // multi-line scrollable text box
            elemData[ 6 ] = 1;
            elemData[ 2 ] = w;
            // On a 320 pixel tall screen the box is 106 high, or 160 + 53 = 213 in the taller
            // variants.
            elemData[ 3 ] = ScreenCanvas.height / 3;
            if ( kType == 17 ) {
                elemData[ 3 ] = ( ScreenCanvas.height >> 1 ) + ScreenCanvas.height / 6;
            } else if ( kType == 20 ) {
                elemData[ 3 ] = ( Animation.animationData[42] != null ?
                        ( ScreenCanvas.height >> 1 ) + ScreenCanvas.height / 6 : ScreenCanvas.height / 3 );
            } else {
                if ( kType == 25 || (
                        kType == 0 && elemData[ 8 ] != -1) || (
                        kType == 9 && elemData[ 8 ] != -1) ) {
                    elemData[ 3 ] = ( ScreenCanvas.height >> 1 ) + ScreenCanvas.height / 6;
                } else if ( kType == 29 ) {
                    elemData[ 3 ] = ( ScreenCanvas.height >> 1 ) + ScreenCanvas.height / 6;
                } else if ( kType == 19 ) {
                    elemData[ 3 ] = ( ScreenCanvas.height >> 1 );
                } else if ( kType == 14 ) {
                    elemData[ 3 ] = ( ScreenCanvas.height >> 1 ) + ScreenCanvas.height / 6;
                }
            }
            // Slot 15 holds the vertical padding, a third of the font height; slot 26 below is the
            // visible text height once that padding is taken off both edges.
            elemData[ 15 ] = kFText.getHeight() / 3;
            if ( aAniId != -1 ) {
                wn = Animation.getWidth( aAniId, 0 );
            }
            elemData[ 9 ] = w / wn;
            if ( elemData[8] == 7 )
                elemData[ 3 ] = Animation.getHeight( 7, aAniFrame );
            w = ( elemData[ 3 ] / wn ) * wn;
            if ( aAniId == 66 ) {
                int tmpW = Animation.getWidth( 13, 0 );
                // Frame 66 adds a border on each side, and slot 11 keeps its width.
                elemData[ 2 ] += tmpW << 1;
                elemData[ 11 ] = tmpW;
                elemData[ 3 ] += tmpW << 1;
            }
            // Slot 25 is the width left for text inside the borders.
            elemData[ 25 ] = elemData[ 2 ] - ( elemData[ 11 ] << 1 );
            elemData[ 12 ] = kFText.getScrollTextH( aName, 0, 0, elemData[ 25 ], elemData[ 3 ], anAnchor );
            elemData[ 26 ] = elemData[ 3 ] - ( elemData[ 15 ] << 1 );
            elemData[ 13 ] = centredText( elemData[ 12 ], elemData[ 26 ], true );
        } else {
            elemData[ 2 ] = kFText.stringWidth( aName );
            elemData[ 3 ] = kFText.getHeight();
            elemData[ 6 ] = 0;
            if ( aAniId != -1 ) {
                elemData[3] = Animation.getHeight( aAniId, 0 );
                int tmpW = Animation.getWidth( aAniId, 0 );
                wn = Animation.getWidth( aAniId, 1 );
                // Middle parts are counted to cover the text; text 70, caps 8 and parts 10 give 6,
                // then 7 since 70 > 60, for a width of 86.
                elemData[9] = ( elemData[ 2 ] - ( tmpW << 1 ) ) / wn + 1;
                if ( elemData[2] > elemData[9] * wn )
                    elemData[9]++;
                wn *= elemData[9];
                wn += tmpW << 1;
                elemData[ 2 ] = wn;
            }
            elemData[ 11 ] = kFText.stringWidth( aName );
            elemData[ 15 ] = kFText.getHeight();
        }
        // Frame 66 always takes the box branch, so slot 26 is set before it is used here.
        if ( aAniId2 != -1 && aAniId == 66 ) {
            int[] tmpCoords = (int[])StringTable.commonData.get( "iCoords13" );
            elemData[ 16 ] = tmpCoords[ 0 ];
            // A picture beside the text takes its own width plus the offset from the common data
            // out of the text width.
            elemData[ 17 ] = Animation.getWidth( aAniId2, aAniFrame );
            elemData[ 18 ] = aAniFrame;
            elemData[ 25 ] = elemData[ 2 ] - elemData[ 17 ] - ( elemData[ 11 ] << 1 ) - elemData[ 16 ];
            elemData[ 12 ] = kFText.getScrollTextH( aName, 0, 0, elemData[ 25 ], elemData[ 3 ], anAnchor );
            elemData[ 13 ] = centredText( elemData[ 12 ], elemData[ 26 ], true );
        }
        if ( elemData[ 6 ] == 1 && elemData[ 13 ] == -1 ) {
            // text does not fit: reserve room for the scroll bar
            elemData[ 22 ] = Animation.getWidth( 15, 0 );
            elemData[ 23 ] = elemData[ 26 ];
            elemData[ 21 ] = elemData[ 22 ] / 3;
            int tmpW = elemData[ 11 ];
            elemData[ 11 ] = elemData[ 21 ] + elemData[ 22 ] + ( elemData[ 22 ] >> 2 );
            // The previous border width is still subtracted, so the text width is narrowed by both
            // border and bar.
            elemData[ 25 ] = elemData[ 2 ] - elemData[ 17 ] - elemData[ 11 ] - elemData[ 16 ] - tmpW;
            elemData[ 12 ] = kFText.getScrollTextH( aName, 0, 0, elemData[ 25 ], elemData[ 3 ], anAnchor );
            elemData[ 24 ] = 0;
            elemData[ 13 ] = centredText( elemData[ 12 ], elemData[ 26 ], false );
        }
        KDialog.kElements[KDialog.kElementsCount] = elemData;
        kElementsStr[kElementsCount++] = aName;
    }

	private static final void drawText(Graphics g, int i) {
		int[] ELEMENT = kElements[i];
		if (ELEMENT != null) {
			final int KX = kPosX + ELEMENT[0];
			final int KY = kPosY + ELEMENT[1];

			if (ELEMENT[7] != -1) {
				final int WIDTH = Animation.getWidth(ELEMENT[7], 0);
				final int HEIGHT = Animation.getHeight(ELEMENT[7], 0);

				int x = 0, y = 0;
				x = KX;
				y = KY;

				int powX = ELEMENT[2] / WIDTH;
				int powY = ELEMENT[3] / HEIGHT;
				// Frame 0 of animation 13 is the border inset on every side: 100 wide with inset 6
				// leaves 88 inside.
				if (ELEMENT[7] == 66) {
					final int FIH = Animation.getWidth(13, 0);
					Animation.getWidth(13, 1);
					Dialog.drawTiledBox(g, -2, KX + FIH, KY + FIH, ELEMENT[2] - (FIH << 1), ELEMENT[3] - (FIH << 1), 4);
					Dialog.setClip(g, KX + FIH, KY + FIH, ELEMENT[2] - (FIH << 1), ELEMENT[3] - (FIH << 1));
					Dialog.fillTiledBlueShadowRect(g, KX + FIH, KY + FIH, ELEMENT[2] - (FIH << 1), ELEMENT[3] - (FIH << 1));
					Dialog.restoreClip(g);
				} else if (Animation.getFrameCount(ELEMENT[7]) == 3) {
					final int MW = Animation.getWidth(ELEMENT[7], 1);
					Animation.drawFrame(g, x, y, ELEMENT[7], 0);
					Animation.drawFrame(g, KX + ELEMENT[2] - WIDTH, y, ELEMENT[7], 2);
					int rightX = KX + ELEMENT[2] - WIDTH - MW;
					x += WIDTH;
					// Middle frames are laid from both caps toward the centre, ELEMENT[9] / 2 + 1
					// per side, so the two runs may overlap but leave no gap. ELEMENT[9] = 5 draws
					// 3 per side.
					for (int tmp = ELEMENT[9] >> 1; tmp >= 0; tmp--) {
						Animation.drawFrame(g, x, y, ELEMENT[7], 1);
						Animation.drawFrame(g, rightX, y, ELEMENT[7], 1);
						x += MW;
						rightX -= MW;
					}
				}
				if (ELEMENT[8] != -1) {
					Animation.drawFrame(g, KX + ELEMENT[2] - ELEMENT[16], KY + ELEMENT[3] - ELEMENT[16], ELEMENT[8], ELEMENT[18]);
				}
			}
			// ELEMENT[12] is written by drawTextInRect further down in this method, so the
			// scrollbar test uses the text height measured on the previous draw. The bar appears
			// only when that height exceeds the visible height ELEMENT[26].
			if (ELEMENT[6] == 1 && ELEMENT[12] > ELEMENT[26]) {
				g.setColor(0x0a2238);
				g.fillRect(KX + ELEMENT[21] + (ELEMENT[22] >> 1) - (ELEMENT[22] >> 3) - 1, KY + ELEMENT[3] - ELEMENT[23] - ELEMENT[15], ELEMENT[22] >> 2, ELEMENT[23]);
				Animation.drawFrame(g, KX + ELEMENT[21], KY + ELEMENT[3] - ELEMENT[15] - ELEMENT[23] + ELEMENT[24], 15, 0);
			}
			String str = kElementsStr[i];

			if (str != null) {
				PackFont f;
				int HEIGHT;
				if (ELEMENT[6] == 0) {
					int CLOCKCOUNTER;
					int y = (KY + (ELEMENT[3] >> 1));
					int x = KX;

					if (ELEMENT[19] == 1) {
						x += ELEMENT[2] >> 1;
					} else if (ELEMENT[19] == 8) {
						x += ELEMENT[2];
					}
					f = kFText;
					f.drawString(g, str, x, y, ELEMENT[19] | 0x40);
					// The counter is bumped before the test, so the cursor shows for counts 1 to
					// 7, hides for 8 to 16, and resets to 0 at 17, giving a 17-call blink period.
					if (kType == 8) {
						kTxtLineDrawCounter++;
						CLOCKCOUNTER = 8;
						if (kTxtLineDrawCounter < CLOCKCOUNTER) {
							g.setColor(0xffffff);
							g.fillRect(x + (ELEMENT[11] >> 1), y - (ELEMENT[15] >> 1), 2, ELEMENT[15]);
						} else if (kTxtLineDrawCounter > CLOCKCOUNTER << 1) {
							kTxtLineDrawCounter = 0;
						}
					}
				} else {
					Dialog.setClip(g, KX + ELEMENT[11], KY + ELEMENT[15], ELEMENT[25], ELEMENT[26]);
					if (kType == 14 && kUcPos != null && kUcNames != null) {
						int difX = ELEMENT[2] / 3;

						f = kFText;
						HEIGHT = f.getHeight();
						f = kFText;
						int x = KX, y = KY + ELEMENT[15];
						y += ELEMENT[13];
						// The loop stops at the first "empty" name. kUcNames and kUcScore must
						// hold at least as many rows as are read from kUcPos.
						for (int max = 0; max < kUcPos.length && !kUcNames[max].equals("empty") && !kUcNames[max].equals("EMPTY"); max++) {
							// Local records get a campaign heading before row 0 and a skirmish
							// heading before row Game.profiles.length, each taking one line.
							if (kIsLocalRecords) {
								if (max == 0) {
									f.drawString(g, StringTable.getProperty("kdCampaign"), KX + (ELEMENT[2] >> 1), y + (HEIGHT >> 1), 1 | 0x40);
									y += HEIGHT;
								} else if (max == Game.profiles.length) {
									f.drawString(g, StringTable.getProperty("kdSkirmish"), KX + (ELEMENT[2] >> 1), y + (HEIGHT >> 1), 1 | 0x40);
									y += HEIGHT;
								}
							}
							if (max == kUcPlayerPos) {
								f = kFTextHighlight;
							} else {
								f = kFText;
							}
							// In local records a second highlight can fall on kUcAddPlayerPos, but
							// only on rows after kUcPlayerPos.
							if (kIsLocalRecords && max > kUcPlayerPos) {
								if (max == kUcAddPlayerPos) {
									f = kFTextHighlight;
								} else {
									f = kFText;
								}
							}
							// The width is split into three equal columns, each string centred in
							// its own column.
							f.drawString(g, kUcPos[max] + "", x + (difX >> 1), y + (HEIGHT >> 1), 1 | 0x40);
							x += difX;
							f.drawString(g, kUcNames[max], x + (difX >> 1), y + (HEIGHT >> 1), 1 | 0x40);
							x += difX;
							f.drawString(g, kUcScore[max] + "", x + (difX >> 1), y + (HEIGHT >> 1), 1 | 0x40);
							x = KX;
							y += HEIGHT;
							f = kFText;
						}
					} else {
						if (kType == 17) {
							Dialog.restoreClip(g);
							// This is taken before this frame's increment, so the stars stay
							// hidden on every frame the count-up is still running, including the
							// frame that reaches the target.
							boolean LOST = kStatCureMissionScore < kStatMissionScore;

							if (kState != 2) {
								// Scores count up 37 per draw unless kState is 2. The last step
								// snaps both scores to their targets: a mission score of 100 shows
								// 37, 74, then 100. The star and medal animations start once, and
								// kStatMedalAnim must be set whenever kStatStarsAnim is.
								if (kStatCureMissionScore < kStatMissionScore) {
									kStatCureMissionScore += 37;
									kStatCureGlobalScore += 37;
									if (kStatCureMissionScore >= kStatMissionScore) {
										kStatCureMissionScore = kStatMissionScore;
										kStatCureGlobalScore = kStatGlobalScore;
										if (kStatStarsAnim != null) {
											kStatStarsAnim.setShow(true);
											kStatStarsAnim.setPlay(true);
											kStatMedalAnim.setPlay(true);
										}
									}
								}
							}
							HEIGHT = kFText.getHeight();
							int y = KY + ELEMENT[15];
							f = kFText;
							f.drawString(g, StringTable.getProperty("smScores") + " : " + kStatCureMissionScore + " " + StringTable.getProperty("ucScores"), KX + (ELEMENT[2] >> 1), y + (HEIGHT >> 1), 1 | 2);
							y += HEIGHT << 1;
							if (kStatStarsAnim != null) {
								if (LOST) {
								} else {
									kStatStarsAnim.draw(g, KX + (ELEMENT[2] >> 1), y);
								}
							}
							if (kStatMedalAnim != null) {
								kStatMedalAnim.draw(g, KX + (ELEMENT[2] >> 1), y);
							}
							y += kStatMedalH + (HEIGHT >> 1);
							f = kFText;
							// set clip - we don't want draw text above icons
							Dialog.setClip(g, KX + ELEMENT[11], y, ELEMENT[25],
										   KY + ELEMENT[3] - y
												   - ELEMENT[15]);
							// The return value is stored as the text height that the scrollbar
							// test reads on the next draw.
							ELEMENT[12] = f.drawTextInRect(g, str, ELEMENT[13], KX + ELEMENT[11], y, ELEMENT[25],
														   KY + ELEMENT[3] - y
																   - ELEMENT[15], ELEMENT[19]);
						} else if (kType == 20 && kStatMedal != -1) {
							kFText.getHeight();
							Dialog.restoreClip(g);
							int y = KY + ELEMENT[15];
							Animation.drawFrame(g, KX + (ELEMENT[2] >> 1), y + (kStatMedalH >> 1), kStatMedal, kLastAch);
							acDrawCountText(g, kLastAch, KX + (ELEMENT[2] >> 1), y + (kStatMedalH >> 1));
							y += kStatMedalH;
							Dialog.setClip(g, KX + ELEMENT[11], y, ELEMENT[25],
										   KY + ELEMENT[3] - y
												   - ELEMENT[15]);
							ELEMENT[12] = kFText
									.drawTextInRect(g, str, ELEMENT[13], KX
														+ ELEMENT[11], y, ELEMENT[25],
													KY + ELEMENT[3]
															- y - ELEMENT[15],
													ELEMENT[19]);
						} else if (kType == 25) {
							f = kFText;
							Dialog.restoreClip(g);
							HEIGHT = f.getHeight();
							int y = KY + ELEMENT[15];
							if (kStatMedal != -1) {
								switch (kHelpType) {
									case 31:
									case 32:
									case 33:
										Animation.drawFrame(g, KX + (ELEMENT[2] >> 1), y + (kStatMedalH >> 1), kStatMedal, kHelpFrame);
										break;
									case 34:
										Animation
												.drawFrame(g, KX + ((ELEMENT[2] - kHelpAnimW) >> 1), y, kStatMedal,
														   kHelpFrame);
										break;
								}
								y += kStatMedalH + (HEIGHT >> 1);
							}
							f = kFText;
							// set clip - we don't want draw text above icons
							Dialog.setClip(g, KX + ELEMENT[11], y, ELEMENT[25],
										   KY + ELEMENT[3] - y
												   - ELEMENT[15]);
							ELEMENT[12] = f.drawTextInRect(g, str, ELEMENT[13], KX + ELEMENT[11], y, ELEMENT[25],
														   KY + ELEMENT[3] - y
																   - ELEMENT[15], ELEMENT[19]);
						} else {
							ELEMENT[12] = kFText.drawTextInRect(g, str, ELEMENT[13], KX + ELEMENT[11], KY + ELEMENT[15], ELEMENT[25], ELEMENT[26], ELEMENT[19]);
						}
					}
					Dialog.restoreClip(g);
				}
			}
		}
	}

	/**
	 * Only skinned elements (ELEMENT[7] != -1) are resized. ELEMENT[9] becomes the number of
	 * middle tiles, and ELEMENT[25] the text width inside padding ELEMENT[11] on both sides: 120
	 * wide with padding 6 leaves 108.
	 */
	private static final void recalcTxtW(int[] ELEMENT, int WIDTH) {
		if (ELEMENT[7] != -1) {
			final int MW = Animation.getWidth(ELEMENT[7], 1);
			ELEMENT[9] = WIDTH / MW;
			ELEMENT[2] = WIDTH;
			ELEMENT[25] = ELEMENT[2] - (ELEMENT[11] << 1);
		}
	}

	/**
	 * Lays out the elements, writing x and y relative to the dialog into slots 0 and 1 and
	 * equalising widths. It then sizes the dialog and places it by ANCHOR. A [10] of 1 keeps the
	 * next element on the same row, and a row ends at the first element whose [10] is 0.
	 */
	private static final void calcDialog(int ANCHOR) {
		KDialog.kAnchor = ANCHOR;
		int w, h;
		w = h = 0;
		int maxW, maxH;
		maxW = maxH = 0;
		int newLine = 0;
		int maxTxtWidth = 0;
		int txtInterCount = 0;
		int maxTxtCount = getMaxTabInter();
		int[] maxTabInterW = new int[maxTxtCount];
		int[] maxTabInterH = new int[maxTxtCount];
		int tabInterCount = -1;
		int buttonMaxWidth = -1;
		int c = 0;

		// First pass: find the widest fixed button, the widest text, and the widest text per
		// column of tabbed rows, so the next pass can line columns up across rows.
		for (int i = 0; i < kElementsCount; i++) {
			if (kElements[i][5] == 0 && kElements[i][6] == 2) {
				if (buttonMaxWidth < kElements[i][2]) {
					buttonMaxWidth = kElements[i][2];
				}
			} else if (kElements[i][5] == 1) {
				if ((c = getElementW(kElements[i])) > maxTxtWidth) {
					maxTxtWidth = c;
				}
				if (kElements[i][10] == 1 || (kElements[i][10] == 0 && 0 < i - 1 && kElements[i - 1][10] == 1)) {
					tabInterCount++;
				} else {
					tabInterCount = -1;
				}
				txtInterCount++;
				if (tabInterCount > -1 && c > maxTabInterW[tabInterCount]) {
					maxTabInterW[tabInterCount] = c;
				}
				if (kElements[i][10] == 0 && 0 < i - 1 && kElements[i - 1][10] == 1) {
					tabInterCount = -1;
				}
			}
		}

		tabInterCount = -1;
		for (int i = 0; i < kElementsCount; i++) {
			if (kElements[i][5] == 1 && kElements[i][20] == 1) {
				if (kElements[i][10] == 1 || (kElements[i][10] == 0 && 0 < i - 1 && kElements[i - 1][10] == 1)) {
					recalcTxtW(kElements[i], maxTabInterW[++tabInterCount]);
				}
				if (kElements[i][10] == 0 && 0 < i - 1 && kElements[i - 1][10] == 1) {
					tabInterCount = -1;
				}
			}
		}
		tabInterCount = -1;

		// tabInterCount is -1 here, so this runs only when a fixed button was found. Buttons are
		// rounded down to whole tiles of animation 18: a widest button of 100 with 16-pixel tiles
		// gives 6 tiles, 96 wide. Type 12 keeps its width.
		if (buttonMaxWidth != tabInterCount) {
			int index = 0;
			final int FIH = Animation.getWidth(18, index);
			for (int i = 0; i < kElementsCount; i++) {
				int[] ELEMENT = kElements[i];
				if (ELEMENT[5] == 0 && ELEMENT[6] == 2) {
					if (ELEMENT[4] == 12) {
					} else {
						ELEMENT[9] = buttonMaxWidth / FIH;
						ELEMENT[2] = ELEMENT[9] * FIH;
					}
				}
			}
		}
		w = 0;
		for (int i = 0; i < kElementsCount; i++) {
			w = getElementW(kElements[i]);
			if (kElements[i][10] == 0) {
				newLine++;
				maxH += kElements[i][3];
			}
			int cH = 0;
			if (kElements[i][10] == 1) {
				if (i + 1 < kElementsCount) {
					do {
						w += getElementW(kElements[++i]);
						if (kElements[i][3] > cH) {
							cH = kElements[i][3];
						}
					}
					while (i + 1 < kElementsCount && kElements[i][10] != 0);
					newLine++;
					maxH += cH;
				}
			}
			if (w > maxW) {
				maxW = w;
			}
		}
		// A single text element takes the full dialog width.
		if (txtInterCount == 1) {
			maxTxtWidth = maxW;
		}

		for (int i = 0; i < kElementsCount; i++) {
			if (kElements[i][5] == 1 && kElements[i][20] == 1 && kElements[i][10] == 0
					&& (0 > i - 1 || kElements[i - 1][10] == 0)) {
				recalcTxtW(kElements[i], maxTxtWidth);
			}
		}
		final int MIN_S = 0;
		// This reads element 0, so at least one element must be present. For type 2 this is half
		// the amount its frame is taller than the element.
		int off = kElements[0][6] == 2 ? (((Animation.getHeight(kElements[0][8], 0) - kElements[0][3]) >> 1)) : 0;
		int offE = 0;
		if (off != 0) {
			offE = off;
		}
		int space = -1;
		int maxEl = 7;
		// fit as many rows as possible, starting from 7
		while (space < MIN_S) {
			space = (ScreenCanvas.height - (Animation.getHeight(18, 0) * maxEl) - offE - off)
					/ (maxEl + 1);
			maxEl--;
			if (maxEl < 0) {
				space = 0;
				break;
			}
		}
		// Without that offset the top margin equals the row gap.
		if (offE == 0 || off == 0) {
			offE = space;
		}
		h = 0;
		for (int i = 0; i < kElementsCount; i++) {
			int elementH = 0;
			boolean aligmentTop = false;
			boolean allElementsFixed = false;
			final int align = kElements[i][14];
			kElements[i][1] = h;
			if (kElements[i][10] == 1 && i + 1 < kElementsCount) {
				// row of tabbed elements
				int elementsW = 0;
				int count = i - 1;
				elementH = 0;
				do {
					count++;
					if (kElements[count][3] > elementH) {
						elementH = kElements[count][3];
					}
					elementsW += kElements[count][2];
					if (!aligmentTop && (kElements[count][14] & 0xF000) == 0xF000) {
						aligmentTop = true;
					}
					if (!allElementsFixed && kElements[count][5] == 0
							&& kElements[count][6] == 2 && kElements[count][10] == 0) {
						allElementsFixed = true;
					}
				}
				while (count + 1 < kElementsCount && kElements[count][10] != 0);
				// Top-aligned rows pull up one gap, except the first row.
				if (h != 0 && aligmentTop) {
					h -= space;
				}
				int difW = 0;
				int startX = 0;
				if (!allElementsFixed) {
					difW = (maxW - elementsW) / Math.max((count - i + 2), 1);
				} else {
					int tempDifW = getElementW(kElements[count]) - kElements[count][2];
					difW = (maxW - elementsW - ((tempDifW >> 1)) + 1) / Math.max((count - i + 1), 1);
				}
				// Flag 0xF000000 on a row's first element packs the row centred with no gaps.
				if ((kElements[i][14] & 0xF000000) == 0XF000000) {
					startX = ((maxW - elementsW) >> 1);
					difW = 0;
				}
				count = i - 1;
				do {
					count++;
					int align2 = kElements[count][14];
					if (kElements[count][5] == 0 || kElements[count][5] == 1) {
						if ((align2 & 0xF0000) == 0xF0000) {
							// The element is centred vertically in the row and packed with no gap
							// before it.
							kElements[count][1] = h + ((elementH - kElements[count][3]) >> 1);
							kElements[count][0] = startX;
							startX += kElements[count][2];
							continue;
						} else if ((align2 & 0xF000) == 0xF000) {
							kElements[count][1] = h;
							if ((align2 & 0xF000000) == 0XF000000) {
								kElements[count][1] = h;
								kElements[count][0] = startX;
								startX += kElements[count][2];
								continue;
							} else {
								startX += difW;
								kElements[count][0] = startX;
								startX += kElements[count][2];
								continue;
							}
						} else if ((align2 & 0xF000000) == 0XF000000) {
							kElements[count][1] = h;
							kElements[count][0] = startX;
							startX += kElements[count][2];
							continue;
						} else {
							kElements[count][1] = h;
							startX += difW;
							kElements[count][0] = startX;
							startX += kElements[count][2];
							continue;
						}
					} else {
						kElements[count][1] = h;
						kElements[count][0] = startX;
						startX += kElements[count][2];
						continue;
					}
				}
				while (count + 1 < kElementsCount && kElements[count][10] != 0);
				// Skip to the last element of the row just placed.
				i = count;
			}
			// single element row
			else {
				if (kElements[i][5] != 0 && kElements[i][5] != 1) {
					// Shift binds looser than minus, so this is (maxW - width) / 2: maxW 200 and
					// width 120 give 40.
					kElements[i][0] = maxW - kElements[i][2] >> 1;
				} else {
					// The element is centred under the first element of the preceding two-element
					// row; otherwise x keeps its earlier value.
					if ((align & 0x000f) == 0x000f) {
						if (i - 2 < 0) {
							kElements[i][0] = 0;
						} else {
							if (kElements[i - 2][10] == 1
									&& kElements[i - 1][10] == 0) {
								kElements[i][0] = (kElements[i - 2][0] + ((kElements[i - 2][2] - kElements[i][2]) >> 1));
							}
						}
					} else if ((align & 0x00f0) == 0x00f0) {
						kElements[i][0] = maxW - kElements[i][2] >> 1;
					} else if ((align & 0x0f00) == 0x0f00) {
						if (i - 1 < 0) {
							kElements[i][0] = (maxW - getElementW(kElements[i]));
						} else {
							if (kElements[i - 1][10] == 0) {
								kElements[i][0] = (kElements[i - 1][0] + ((kElements[i - 1][2] - kElements[i][2]) >> 1));
							}
						}
					}
					// Top-aligned single elements pull up one gap, and text gives back 4 pixels.
					if ((align & 0xF000) == 0xF000) {
						h -= space;
						if (kElements[i][5] == 1) {
							h += 4;
						}
						kElements[i][1] = h;
					}
				}
				elementH = kElements[i][3];
			}
			h += elementH;
			if (i != kElementsCount - 1) {
				h += space;
			} else
				// last row element
				h += 0;
		}
		kWidth = maxW;
		kHeight = h;
		kPosY = ScreenCanvas.height - kHeight >> 1;

		// scroll when the dialog is taller than the screen
		if (kHeight > ScreenCanvas.height) {
			kMenuScroll = true;
			kDefPosY = kPosY = offE << 1;
			kDrawH = ScreenCanvas.height - (kDefPosY << 1);
			kDrawW = kWidth;
		}

		// 15 left-aligns, 3840 right-aligns and 240 centres; any other anchor leaves kPosX
		// unchanged.
		switch (ANCHOR) {
			case 15:
				kPosX = 0;
				break;
			case 3840:
				kPosX = ScreenCanvas.width - kWidth;
				break;
			case 240:
				kPosX = ScreenCanvas.width - kWidth >> 1;
				break;
		}
	}

	
	public static final void TEST() {
		final int maxSymOnLine = 10;
		
		kDialogInit = true;
		
		int imgSym = 41;
		int imgSymW = Animation.getWidth( imgSym, 0 );
		int textLen = 36; 
		int maxLines = 1 + textLen / ( ScreenCanvas.width / imgSymW );
		
		// Stop when a line cannot hold 10 icons, which is the length of the longest row,
		// "0123456789".
		if( ( ScreenCanvas.width / imgSymW ) < maxSymOnLine )
		{
			Main.out( "FUUUUUUUCKCKCKKCKCKCKKCKC" );
			return;
		}
		
		int lineCount = 4;
		char sym;
		String symbols = null;
		String[] itemSig = { "0123456789", "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM" };
		String items = "DEF";
		
		addTxt( -1, 14, -1, -1, items, 0, true, 1, 240 );
		
		for ( int y = 0; y < lineCount; ) {
			symbols = itemSig[ y ];
			y ++;
			
			// The first line uses its own anchor mask
			int maskAnchor = y == 1 ? 251658240 : 251719680; 
			
			for ( int i = 0, count = symbols.length(); i < count; i ++ ) {
				sym = symbols.charAt( i );
				
				if ( i != count - 1 ) {
					// Every key except the last passes 1 and the last passes 0, so each string
					// forms one row.
					addIcoButton( sym, imgSym, -1, -1, sym + "", 1, maskAnchor );
				} else {
					addIcoButton( sym, imgSym, -1, -1, sym + "", 0, maskAnchor );
				}
			}
		}
		
		kElements[kElementsCount - 1][10] = 0;
		
		items = null;
		addIcoButton( 0, imgSym, 3, -1, items, 1, 61440 );
		addIcoButton( -2, imgSym, 22, -1, items, 1, 61440 );
		addIcoButton( 12, imgSym, 6, -1, items, 0, 61440 );
		
		calcDialog( 240 );
	}
	
	public static final void initGameMessageDialog( String header, String msg, int icoId, int icoFrame, boolean pause )
	{
		cleanDialog();

		kDialogInit = true;

		kType = 0;
		addTxt( 1000, 14, -1, 0, header, 0, true, 1, 240 );
		addTxt( 1001, 66, icoId, icoFrame, msg, 0, false, 4, 61440 );
		addIcoButton( 0, 41, 3, 5, null, 0, 61680 );
		calcDialog( 240 );
		// Read the previous state before state 21 pauses the game, so it can be restored when the
		// dialog closes.
		kPreState = getPreState();
		if( pause )
			Game.setState( 21 );
		prepareMove( 0, true );
	}
	
	public static final void initMessageDialog( int nextType, String header, String msg )
	{
		cleanDialog();

		kDialogInit = true;

		kType = 9;
		kNextType = nextType;
		
		if( header != null )
			addTxt( 1000, 14, -1, 0, header, 0, true, 1, 240 );
		addTxt( 1001, 66, -1, -1, msg, 0, false, 1, 61440 );
		addIcoButton( 0, 41, 3, 5, null, 0, 61680 );
		calcDialog( 240 );
		prepareMove( 0, true );
	}
	
	public static final void initUCWaitDialog( String msg )
	{
		cleanDialog();

		kDialogInit = true;

		kType = 10;
		
		addTxt( 1001, 66, -1, -1, msg, 0, false, 1, 240 );
		calcDialog( 240 );
		prepareMove( 0, true );
	}

	static int hVerifyMEPlatform( MIDlet midlet, Hashtable itemsStuff, String hash, int xorVal, Hashtable recoveryTheEvils)
	{
		// The result is a random value. Its sign is flipped and it is recorded under the platform
		// key when the hash has no entry; exceptions are ignored.
		int hackerLevel = UtilsMaj.getRandomDelay();
		
		try
		{
			String mep = System.getProperty(new String(UtilsMaj.str_b4Platform)); 
	        String strVer = midlet.getAppProperty(new String(UtilsMaj.str_b5Version));
	        if (mep == null) {
	        	mep = strVer;
	        }
			
			String value = (String)StringTable.items.get( hash );
			if ( value == null ) {
				hackerLevel = -hackerLevel;
				recoveryTheEvils.put(new String(UtilsMaj.str_b4Platform), "" + hackerLevel);
			} else if ( value == null ) {
				String[] symb = StringTable.SplitValue(new String(Utils.hexToBytes(value, xorVal, false)), '@');
				
				boolean platform = false;
				for (int i = 0; i < symb.length - 1; i++) {
					if (mep.startsWith(symb[i])) {
						platform = true;
						break;
					}
				}
				
				if ( !platform ) {
					for (int i = 0; i < symb.length; i++) {
						if (symb[i].equals(mep)) {
							platform = true;
							break;
						}
					}
				}
					
				if ( platform ) {
					hackerLevel = -hackerLevel;
					recoveryTheEvils.put(new String(UtilsMaj.str_b4Platform), "" + hackerLevel);
				}
				
				if ( mep.equals(midlet.getAppProperty(new String(UtilsMaj.str_b2NoUse1))) ) {
					hackerLevel = UtilsMaj.getRandomDelay();
					return hackerLevel;
				}
				
				recoveryTheEvils.put(strVer, "" + hackerLevel);
			}
		}
		catch ( Exception ex )
		{
		}

		return hackerLevel;

	}
	
	

	public static final void initQuestionDialog( int nextType, int preType, String msg, int icoId, boolean pause )
	{
		cleanDialog();

		kDialogInit = true;

		kType = 5;
		kPreType = preType;
		kNextType = nextType;

		addIcoButton( 0, 41, 3, 5, null, 1, 983055 );
		addTxt( 1000, icoId, -1, 0, msg, 1, false, 1, 61440 );
		addIcoButton( 1, 41, 17, 5, null, 0, 986880 );
		calcDialog( 240 );
		kPreState = getPreState();
		if( pause )
			Game.setState( 21 );
		prepareMove( 0, true );
	}

	public static final void initOnlineRecord( int[] items )
	{
		cleanDialog();

		// items must hold exactly four values: the type code, then the global, month and week
		// positions. Anything else opens no dialog and only changes the game state.
		kDialogInit = items != null && items.length == 4;

		kType = 12;

		if ( kDialogInit )
		{
			int uAppType = items[0];
			String msg = StringTable.getProperty( "smScores" ) + "^";

			switch ( uAppType )
			{
				case -1:
					msg += StringTable.getProperty( "ucCode1" );
				break;
				default:
					int playerScore = Game.profScores[Game.cureProfilePos].get();

					if ( Game.isSkirmish() )
					{
						playerScore = Game.profilesSkirmishScore[ Game.cureProfilePos ].get();
					}

					msg += StringTable.getProperty( "smScores" ) + " : " + playerScore + "^";

					msg += StringTable.getProperty( "ucGlobalRecord" ) + " : " + items[1] + " " + StringTable.getProperty( "ucPos" ) + "^";

					// In hidden mode without foreign mode only the global record is shown.
					if ( uCraft.bYourCraftHiddenMode && !uCraft.bYourCraftForeignMode )
					break;

					msg += StringTable.getProperty( "ucMonthRecord" ) + " : " + items[2] + " " + StringTable.getProperty( "ucPos" ) + "^";
					msg += StringTable.getProperty( "ucWeekRecord" ) + " : " + items[3] + " " + StringTable.getProperty( "ucPos" ) + "^";
				break;
			}

			// The same condition as above also chooses a single OK button instead of a pair of
			// buttons.
			if ( uCraft.bYourCraftHiddenMode && !uCraft.bYourCraftForeignMode )
			{
				addTxt( 1000, 66, 7, 0, msg, 0, false, 1, 240 );
				addIcoButton( 0, 41, 3, 5, null, 0, 61680 );
			}
			else
			{
				addIcoButton( 0, 41, 3, 5, null, 1, 983055 );
				addTxt( 1000, 66, 7, 0, msg, 1, false, 1, 61440 );
				addIcoButton( 19, 41, 26, 5, null, 0, 986880 );
			}

			calcDialog( 240 );
			kPreState = getPreState();
			prepareMove( 0, true );

			if ( uAppType != -1 )
			{
				// Removes the leading "smScores^" header (its length plus one for the '^') and the
				// trailing '^'. This must stay in step with how msg is built above.
				msg = msg.substring( StringTable.getProperty( "smScores" ).length() + 1, msg.length() - 1 );
				String title = msg + ". " + StringTable.getProperty("kMissionCompleteDiff")+" : "+StringTable.getProperty("kDiffLevel"+Game.difficulty_level);
				title = title.replace('^', ' ');
				SocialNetworks.setTitle( title );

				if ( !Game.isSkirmish() )
				{
					SocialNetworks.setRecordUrl( Game.ucRegId );
				}
				else
				{
					SocialNetworks.setRecordUrl( Game.ucSkirmishRegId );
				}

				SocialNetworks.init( Main.self );
			}
		}
		else if ( !kEndMission )
		{
			Game.setState( 20 );
		}
		else
		{
			if ( !Game.isSkirmish() )
			Game.setState( 12 );
			else
			goToSkirmishScreen();
		}
	}

	public static final void initShadowOnlineRecordsTbl( int[] pos, String[] names, int[] scores, int playerPos, int listCount, boolean localRecords )
	{
		// Read kType before it is set to 14 below, so this tells whether the table was opened from
		// the local records dialog (type 16).
		boolean isLocalRecords;
		if (kType == 16)
			isLocalRecords = true;
		else
			isLocalRecords = false;
			
		cleanDialog();

		kIsLocalRecords = isLocalRecords;
		kDialogInit = true;
		kType = 14;

		String head;
		String list = "";

		int validNames = 0;
		// names, pos and scores must each hold at least listCount entries. Entries named "empty"
		// or "EMPTY" are skipped and are not counted.
		for (int i = 0; i < listCount; i++)
		{
			if (names[i].equals("empty") || names[i].equals("EMPTY"))
				continue;
			
			if (isLocalRecords)
			{
				if (i == 0)
				{
					list += StringTable.getProperty("kdCampaign") + "^";
				}
				else
				if (i == Game.profiles.length)
				{
					list += StringTable.getProperty("kdSkirmish") + "^";
				}
			}
			list += pos[i] + ". " + names[i] + " " + scores[i] + "^";
			validNames++;
		}
		if (validNames == 0)
			list = StringTable.getProperty("ucRecordsEmpty");

		// The localRecords argument sets only the heading; the section labels above follow the
		// previous kType.
		head = (localRecords ? StringTable.getProperty("kdLocalRecords") : StringTable.getProperty("kdOnline")) + " " +
				StringTable.getProperty("ucRecords");

		addTxt( 1000, 14, -1, 0, head, 0, true, 1, 240 );
		addTxt( 1001, 66, -1, -1, list, 0, false, 4, 61440 );
		addIcoButton( 0, 41, 3, 5, null, 0, 61680 );
		
		calcDialog( 240 );
		
		// Scroll the list so that the player's line is centred
		int[] intst = kElements[1];
		// Scroll only when the text is taller than the visible area, which is the box height at
		// [3] minus the margin at [15] on both sides.
		if ( intst[12] > ( intst[3] - ( intst[15] << 1 ) ) )
		{
			int textHeight = kFText.getHeight();
			// Put the middle of the player's line at the middle of the visible area. With text
			// height 10, playerPos 5 and a visible height of 100 this gives -(5 + 50) + 50 = -5.
			intst[13] = -( ( textHeight >> 1 ) + Math.abs( textHeight * playerPos ) ) + ( ( intst[3] - ( intst[15] << 1 ) ) >> 1 );
				
			checkTxtOffset( intst );
				
			int maxOffset = intst[12] - ( intst[3] - ( intst[15] << 1 ) );
			// If the text exceeds the area by less than one pixel, the result would be 0 and the
			// division below would fail, so it is kept at 1 or more.
			maxOffset = Math.max( maxOffset, 1 );
			int moveAnd = -intst[13];
				
			intst[24] = ( ( intst[23] + ( intst[22] >> 1 ) ) / maxOffset ) * moveAnd;
			checkScrollOffset( intst );
		}

		kUcPos = pos;
		kUcNames = names;
		kUcScore = scores;
		kUcPlayerPos = playerPos;

		kPreState = getPreState();
		prepareMove( 0, true );
	}

	public static final void initOnlineCheckDialog( int code, int phoneVersion )
	{
		cleanDialog();

		kDialogInit = true;

		kType = 15;

		String msg;
		if ( code == 0 )
		{
			msg = StringTable.getProperty( "ucCodeOk" );
		}
		else
		{
			// Negative codes share the text of code 0
			msg = StringTable.getProperty( "ucCode" + ( code < 0 ? 0 : code ) );

			// Show the numeric code if there is no text for it.
			if ( msg == null || msg.length() == 0 ) msg = "" + code;
			// Codes 12 and 17 are shown without the prompt to try again.
			if ( code != 12 && code != 17 ) msg += "^" + StringTable.getProperty( "ucWhantRepeat" );
		}

		if ( code == 14 )
		{
			// Code 14 stores a new random value in defRes[1].
			Game.defRes[1] = UtilsMaj.getRandomDelay();
		}

		// Success shows no dialog and goes on to post-processing.
		if ( code == 0 )
		{
			cleanDialog();
			Game.ycPostProcess();
		}
		else
		{
			// Code 12 gets a single button; the other codes offer a pair of buttons.
			if ( code != 12 )
			{
				addIcoButton( 23, 41, 3, 5, null, 1, 983055 );
				addTxt( 1000, 66, -1, -1, msg, 1, false, 1, 240 );
				addIcoButton( 1, 41, 17, 5, null, 0, 986880 );
			}
			else
			{
				addTxt( 1000, 66, -1, -1, msg, 0, false, 1, 240 );
				addIcoButton( 1, 41, 17, 5, null, 0, 61680 );
			}

			calcDialog( 240 );
			kPreState = getPreState();
			prepareMove( 0, true );
		}
	}

	public static final void initAchSincQ()
	{
		String key = "kdAchSincQ";
		initQuestionDialog( 23, -1, StringTable.getProperty( key ), 66, false );
	}
	
	public static final void initHelpDialog( int helpType )
	{
		cleanDialog();

		kDialogInit = true;

		kType = 25;
		
		kHelpType = helpType;
		String head = StringTable.getProperty( "kdHelpOtherCh" );
		
		switch ( kHelpType )
		{

			case 31:
				head = StringTable.getProperty( "kdHelpBuildingCh" );
				kHelpTypes = new int[] { 32, 33, 34, 35, 48, 36, 37, 38, 43, 44, 45, 41, 39, 46, 40, 42, 49, 50 };
				break;

			case 32:
				head = StringTable.getProperty( "kdHelpHeroCh" );
				kHelpTypes = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 15 };
				break;

			case 33:
				head = StringTable.getProperty( "kdHelpMonsterCh" );
				kHelpTypes = new int[] { 80, 82, 83, 89, 91, 84, 86, 85, 87, 81, 88, 94};
				break;

			case 34:
				head = StringTable.getProperty( "kdHelpMagicCh" );
				kHelpTypes = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
				break;
		}

		kHelpStartType = 0;
		// helpType must be 31 to 34; any other value keeps kHelpTypes from an earlier call, and on
		// the first call it is still null.
		kHelpEndType = kHelpTypes.length - 1;
		kHelpCureType = kHelpStartType;
		kHelpName = getHelpText( kHelpType, kHelpCureType, true ); 

		addTxt( 1000, 14, -1, 0, head, 0, true, 1, 240 );

		addIcoButton( 36, 41, 22, 5, null, 1, 983055 );
		addTxt( 1000, 66, -1, 0, getHelpText( kHelpType, kHelpCureType, false ), 1, false, 1, 240 );
		addIcoButton( 37, 41, 24, 5, null, 0, 986880 );
		addIcoButton( 0, 41, 3, 5, null, 0, 61680 );

		calcDialog( 240 );
		
		prepareMove( 0, true );

		// Applied after layout and move setup, for the first entry of the list.
		setHelp( kHelpCureType );
	}	
	
	public static final void initLockedLevelDialog( int levelId )
	{
		cleanDialog();

		kDialogInit = true;

		kType = 35;
      
		String msg = StringTable.getProperty("smLockedMission");
		// Level 9 uses the bonus mission text.
		if( levelId == 9 )  
			msg = StringTable.getProperty("smLockedBonusMission");

		msg = msg + "^" + StringTable.getProperty("smUseMagicKey");
		
		addTxt( 1001, 66, -1, -1, msg, 0, false, 1, 240 );
		addIcoButton( 0, 41, 3, 5, null, 0, 61680 );
		
		calcDialog( 240 );
		kPreState = getPreState();
		prepareMove( 0, true );
	}
	
	public static final void initNEPortalDialog()
	{
		cleanDialog();

		kDialogInit = true;

		kType = 37;
      
		String msg = StringTable.getProperty("kdNEPortalIntro");
		
		if( Game.portalUrl != null )
		{
			msg = msg + " " + StringTable.getProperty("kdNEPortalLinkQ");
			addIcoButton( 0, 41, 3, 5, null, 1, 983055 );
			addTxt( 1000, 66, -1, -1, msg, 1, false, 1, 240 );
			addIcoButton( 1, 41, 17, 5, null, 0, 986880 );
		}
		else
		{
			addTxt( 1001, 66, -1, -1, msg, 0, false, 1, 240 );
			addIcoButton( 0, 41, 3, 5, null, 0, 61680 );
		}
		
		// Read before calcDialog here, unlike the other dialogs, which read it after.
		kPreState = getPreState();
		calcDialog( 240 );
		prepareMove( 0, true );
	}
	

	
	public static final void initDialog( int dialogType )
	{
		cleanDialog();

		if ( dialogType == -1 )
		{
			return;
		}

		kDialogInit = true;

		kType = dialogType;
		
		// Banners are shown only for the main menu and the options dialog.
		boolean isBannnersOn = false;
		SocialNetworks.deinit( false );

		switch ( kType )
		{
			case 1:
				isBannnersOn = true; // Banner MainMenu
				initMainMenuDialog();
				
				SocialNetworks.setHcUrl( Game.snHcUrl );
				SocialNetworks.init( Main.self );
			break;

			case 2:
				isBannnersOn = true;
				initOptionsDialog();
			break;

			case 3:
				initAchivementsDialog();
			break;

			case 4:
				initInfoDialog();
			break;

			case 11:
				initUCraftAboutDialog();
			break;

			case 13:
				initChooseRecordsDialog();
			break;

			case 16:
				initLocalRecordsDialog();
			break;
			
			case 17:
				initStatisticDialog();
			break;

			case 18:
				initGameMenuDialog();
			break;
			
			case 19:
			{
				initFailDialog();
			}
			break;
			
			case 20:
			{
				boolean found = false;
				int pos = 0;
				// Takes the first of the 150 achievement slots still at -1 and marks it both
				// obtained and new.
				for ( int i = 0; i < 150; i++ )
				{
					if ( Game.achivements[i] == -1 )
					{
						pos =  i;
						Game.achivements[i] = 1;
						Game.newAchivements[i] = 1;
						found = true;
						break;
					}
				}

				kAchObt = false;

				if ( found )
				{
					initAchCongratulation( pos );
				}
				else
				{
					// No free slot: save the profile and leave early. kPreState is not refreshed
					// and banners are not updated on this path.
					Game.writeCureProfile( "mP", false );
					kDialogInit = false;
					// Returning to state 12 is skipped on purpose.
					if( kPreState != 12 )
					Game.setState( kPreState );
					return;
				}
			}
			break;

			case 21:
			{
				initSMSQ();
			}
			break;

			case 24:
			{
				initHelpChooseDialog();
			}
			break;

			case 26:
			{
				initGameChooseDialog();
			}
			break;

			case 27:
			{
				initLanguageChooseDialog();
			}
			break;
			case 29:
			{
				initIntroDialog();
			}
			break;

			case 30:
			{
				initActivationDialog();
			}
			break;

			case 31:
			{
				initAboutDialog();
			}
			break;

			case 32:
			{
				initEndGameDialog();
			}
			break;

			case 33:
			{
				initChooseDifficultyDialog();
			}
			break;
			case 34:
			{
				initBuyMissionDialog();
			}
			break;
			
			case 36:
			{
				initSkirmishDialog();
			}
			break;
		}

		// Read after the dialog is built but before the pause below, so the state from before the
		// dialog is kept.
		kPreState = getPreState();
		switch ( kType )
		{
			case 17: // Statistic dialog
			case 18: // GameMenu dialog
			case 19: // Fail dialog
			case 21: // SMS Questions
				Game.setState( 21 );
			break;
			case 20: // Achievements
				// While in state 12 the achievement dialog does not pause the game.
				if ( Game.state != 12 )
				Game.setState( 21 );
			break;
		}

		Game.setBanners( isBannnersOn );
	}

	public static final void initDialogFromBackUp()
	{
		cleanDialog();
		Main.libCanvas.redraw();

		kDialogInit = true;

		kType = kBUProperty[0];
		kPreType = kBUProperty[1];
		kNextType = kBUProperty[2];
		kMoveType = kBUProperty[3];
		kElementsCount = kBUProperty[4];
		kPosX = kBUProperty[5];
		kPosY = kBUProperty[6];
		kWidth = kBUProperty[7];
		kHeight = kBUProperty[8];
		kAnchor = kBUProperty[9];

		int i = 0;
		// Release the current elements before the backup is copied over them.
		for ( i = 0; i < kElementsCount; i++ )
		{
			kElements[ i ] = null;
			kElementsStr[ i ] = null;
		}

		// kElementsCount comes from the backup and must not exceed 40, the array size.
		System.arraycopy( kBUElements, 0, kElements, 0, kElementsCount );
		System.arraycopy( kBUElementsStr, 0, kElementsStr, 0, kElementsCount );

		// Clear the backup slots so each element is held in one place only.
		for ( i = 0; i < kElementsCount; i++ )
		{
			kBUElements[ i ] = null;
			kBUElementsStr[ i ] = null;
		}
		Main.gc();

		calcDialog( kAnchor );
		prepareMove( kMoveType, true );
	}
	private static final void initMainMenuDialog()
	{
		GetResource.ycServiceInit();

		// First run, level counts under 12 or a disabled version check mark the changelog as
		// already seen.
		if ( Game.firstTime || ( Game.NUMBER_OF_LEVEL < 12 ) || ! StringTable.getProperty( "CHECK_VERSION", false ) )
		{
			Game.lastShowChangeLog = Game.version;
		}
		
		if ( Game.lastShowChangeLog == "" || !Game.lastShowChangeLog.equals( Game.version ) )
		{
			Game.lastShowChangeLog = Game.version;
			// The changelog replaces the menu; its next type 1 brings the main menu back after it
			// is closed.
			initMessageDialog( 1, StringTable.getProperty( "kdChangeLogHead" ), StringTable.getProperty( "kdChangeLog" ) );
		}
		else
		{
			addFixedButton( 2, 18, 20, StringTable.getProperty( "kdCampaign" ), 0, 240 );
			addFixedButton( 50, 18, 20, StringTable.getProperty( "kdSkirmish" ), 0, 240 );
			
			if( Location.isDemoVersion() )
			{
				Game.computerBuildMode = StringTable.getProperty( "CB_MODE", 0 ) == 1 && Game.getCurrentLang().equals( "de" ) && !Game.computerBuildSent;
				
				Game.TRIAL_LOGIC_ARR[0] = 2;
				Game.TRIAL_LOGIC_ARR[2] = ( Game.computerBuildSent ) ? 4 : 2;
				Game.TRIAL_LOGIC_ARR[9] = 8;

				if( Game.computerBuildMode )
					addFixedButton( 49, 18, 20, new String(new byte[]{67, 79, 77, 80, 85, 84, 69, 82, 66, 73, 76, 68, 32, 65, 80, 80, 45, 65, 107, 116, 105, 118, 105, 101, 114, 101, 114}), 0, 240 );
			}

			if ( Game.wapUrl != null )
				addFixedButton( 6, 18, 20, StringTable.getProperty( "kdMoreGames" ), 0, 240 );

			addFixedButton( 3, 18, 20, StringTable.getProperty( "kdOptions" ), 0, 240 );
			addFixedButton( 4, 18, 20, StringTable.getProperty( "kdAchivements" ), 0, 240 );
			addFixedButton( 5, 18, 20, StringTable.getProperty( "kdInfo" ), 0, 240 );
			calcDialog( 3840 );
			
			prepareMove( 1, true );
		}
	}

	private static final void initOptionsDialog() {
		kPreType = 1;
		int animId = 18;
		int moveAtEnd = 20;// продолжение анимации

		// The online entry is shown only when online, with uCraft on and not in foreign mode.
		if(Game.ucOnLine && uCraft.bYourCraftEnabled && !uCraft.bYourCraftForeignMode) {
			addFixedButton(9,animId,moveAtEnd,StringTable.getProperty("kdOnline"),0,240);
		}
		
		addFixedButton(10,animId,moveAtEnd,StringTable.getProperty("kdProfile"),0,240);
		if(Game.gameLanguages != null){
			addFixedButton(40,animId,moveAtEnd,StringTable.getProperty("kdLanguage"),0,240);
		}
		// The label shows the state at build time, so the dialog has to be built again for a
		// toggle to show.
		addFixedButton(11,animId,moveAtEnd,StringTable.getProperty("kdSound")+" "
				+(SoundManager.SoundIsOn?StringTable.getProperty("kdOn"):StringTable.getProperty("kdOff")),0,240);
		if ( SaveScreenShot.DeviceCanSave() )
		{
			addFixedButton(47, animId, moveAtEnd, StringTable.getProperty("kdScreenShot")+" "+
					(SaveScreenShot.screenShotsOn ? StringTable.getProperty("kdOn") : StringTable.getProperty("kdOff")),0,240);
		}
		
		addFixedButton(12,animId,moveAtEnd,StringTable.getProperty("kdBack"),0,240);
		calcDialog(3840);
		prepareMove(1,true);
	}
	
	private static final void initAchivementsDialog() {
		kPreType = 1;
		int animId = 18;
		int moveAtEnd = 20;// продолжение анимации
		addFixedButton(13,animId,moveAtEnd,StringTable.getProperty("ucRecords"),0,240);
		addFixedButton(14,animId,moveAtEnd,StringTable.getProperty("kdAwards"),0,240);
		addFixedButton(12,animId,moveAtEnd,StringTable.getProperty("kdBack"),0,240);
		calcDialog(3840);
		prepareMove(1,true);
		
	}

	private static final void initInfoDialog() {
		kPreType = 1;
		int animId = 18;
		int moveAtEnd = 20;// продолжение анимации
		addFixedButton(15,animId,moveAtEnd,StringTable.getProperty("kdHelp"),0,240);
		addFixedButton(16,animId,moveAtEnd,StringTable.getProperty("kdAbout"),0,240);
		addFixedButton(12,animId,moveAtEnd,StringTable.getProperty("kdBack"),0,240);
		calcDialog(3840);
		prepareMove(1,true);
	}

	public final static void initProfileDialog(String[] profiles, boolean pressed) {
		// With no profile array at all the player goes straight to name input, with kPreType -1,
		// which also hides that screen's back button.
		if ( profiles == null )
		{
			initInputDialog( -1 );
			return;
		}

		cleanDialog();
		kDialogInit = true;
		kType = 7;
		kPreType = 2;
		int animId = 18;
		int moveAtEnd = 20;// продолжение анимации
		// A profile at index i always gets key -(i+2), even after null slots, because nulls still
		// decrement keyId. Example: profiles {A, null, C} give A -2 and C -4; in the unpressed
		// layout their icons get 2 and 4.
		int keyId = -2;

		// каждый профиль занимает свой ключ, даже пустой
		for ( int i = 0; i < profiles.length; i++ ) {
			if ( profiles[i] == null ) {
				keyId--;
				continue;
			}
			if (pressed)
				addFixedButton(keyId--, animId, moveAtEnd, profiles[i], 0, 240);
			else {
				addIcoButton(-keyId, 16, 20, -1, null, 1, 3840);
				addFixedButton(keyId--, animId, moveAtEnd, profiles[i], 0, 15);
			}
		}

		// The create-profile button depends on the array length, not on how many entries are
		// non-null, so at four or more slots it never appears.
		if ( profiles.length < 4 ) {
			addFixedButton(17, animId, moveAtEnd, StringTable.getProperty( "kdCreateProfile" ), 0, 3840);
		}
		
		if(!pressed) {
			addFixedButton(12, animId, moveAtEnd, StringTable.getProperty("kdBack"), 0, 3840);
		}

		calcDialog(3840);
		prepareMove(1,true);
		Game.setBanners( false );
	}

	public final static void initInputDialog( int kPreTypeParam ) {
		cleanDialog();
		kDialogInit = true;
		kType = 8;
		kPreType = kPreTypeParam;
		int w = Animation.getWidth( 41, 0 );
		int charCount = 36;
		int rowCapacity = ScreenCanvas.width / w;
		int rowCount = charCount / rowCapacity + 1;
		if ( ScreenCanvas.width / w < 10 ) {
			// экран слишком узкий для клавиатуры
			Main.out( "FUUUUUUUCKCKCKKCKCKCKKCKC" );
			return;
		}
		int animId = 41;
		String number = "0123456789";
		String first = "QWERTYUIOP";
		String second = "ASDFGHJKL";
		String third = "ZXCVBNM";
		String str = "";
		addTxt( -1, 14, -1, -1, "PLAYER", 0, true, 1,
				240 );// text
		for ( int i = 0; i < 4; i++ ) {
			str = "";
			switch ( i ) {
			case 0:
				str = number;
				break;
			case 1:
				str = first;
				break;
			case 2:
				str = second;
				break;
			case 3:
				str = third;
				break;
			}

			// The digit row uses its own anchor; the three letter rows share one.
			final int anchor = 0 == i?251658240:251719680;

			final int wCount = str.length();
			for ( int j = 0; j < wCount; j++ ) {
				final char alp = str.charAt( j );
				if ( j != wCount - 1 ) {
					// Each key's id is its character code; the last key of a row gets 0 instead of
					// 1 as its sixth argument.
					addIcoButton( alp, animId, -1, -1, alp + "", 1, anchor );
				} else {
					addIcoButton( alp, animId, -1, -1, alp + "", 0, anchor );
				}
			}
		}

		// здесь необходимо установить последнюю букву
		kElements[kElementsCount - 1][10] = 0;
		
		String end = null;
		addIcoButton( 0, animId, 3, -1, end, 1, 240 );
		addIcoButton(18, animId, 22, -1, null, 1, 240);
		// Back appears only when this screen was opened with a real previous type and profiles
		// exist.
		if ( kPreType != -1 && Game.profiles != null ) {
			addIcoButton(12, animId, 17, -1, null, 0, 240);
		}

		calcDialog(240);
		prepareMove(0,true);
	}
	
	public static final void initUCraftAboutDialog() {
		// The current kType is passed on before it is replaced with 11, so the question dialog
		// still gets the type that was open before.
		initQuestionDialog(6,kType,StringTable.getProperty((uCraft.bYourCraftHiddenMode?"ucAboutShadow":"ucAbout"))+" "+StringTable.getProperty("ucRegAuth"),66,false);
		kType = 11;
	}

	public final static void initChooseRecordsDialog() {
		// Offline, this opens dialog 16 and adds no buttons here.
		if (!Game.ucOnLine) {initDialog(16);return;}
		kPreType = 3;
		int animId = 18;
		int moveAtEnd = 20;// продолжение анимации
		
		// Hidden mode outside foreign mode uses other button ids for the same labels.
		if (uCraft.bYourCraftHiddenMode && !uCraft.bYourCraftForeignMode) addFixedButton(22, animId, moveAtEnd, StringTable.getProperty("kdCampaign"), 0, 240);
		else addFixedButton(20, animId, moveAtEnd, StringTable.getProperty("kdCampaign"), 0, 240);
		if (uCraft.bYourCraftHiddenMode && !uCraft.bYourCraftForeignMode) addFixedButton(53, animId, moveAtEnd, StringTable.getProperty("kdSkirmish"), 0, 240);
		else addFixedButton(54, animId, moveAtEnd, StringTable.getProperty("kdSkirmish"), 0, 240);
		addFixedButton(21,animId,moveAtEnd,StringTable.getProperty("kdLocalRecords"),0,240);
		
		addFixedButton(12,animId,moveAtEnd,StringTable.getProperty("kdBack"),0,240);
		calcDialog(3840);
		prepareMove(1,true);
	}

	public final static void initLocalRecordsDialog() {
		// Both arrays have two halves: campaign scores first, skirmish scores second, each with
		// one slot per profile.
		int[] pos = (new int[Game.profScores.length << 1]);
		String[] name = (new String[Game.profScores.length << 1]);
		int[] score = (new int[Game.profScores.length << 1]);
		int p = 0;

		// pos counts 1..profiles.length in each half. With 3 profiles it is 1,2,3,1,2,3. pos is
		// never swapped, so it is the rank column.
		for ( int i = 0; i < pos.length; i++ ) {
			p++;
			if ( p > Game.profiles.length ) {
				p = 1;
			}
			pos[i] = p;
		}

		System.arraycopy( Game.profiles, 0, name, 0, Game.profiles.length );
		System.arraycopy( Game.profiles, 0, name, Game.profiles.length, Game.profiles.length );

		for ( int i = 0; i < Game.profScores.length; i++ ) {
			score[i] = Game.profScores[i].get();
			score[Game.profScores.length + i] = Game.profilesSkirmishScore[i].get();
		}

		// сортировка отдельно для кампании и для схватки
		int equalProfs = 0;
		int equalProfsMax = Game.profiles.length - 1;
		// Bubble sort, highest score first, done within each half so the two modes never mix. The
		// strict comparison keeps tied profiles in list order.
		for ( int i = 0; i < 2; i++ ) {
			if ( i > 0 ) {
				equalProfs = Game.profiles.length;
				equalProfsMax = score.length - 1;
			}

			boolean completed = false;
			while ( !completed ) {
				completed = true;
				for ( int j = equalProfs; j < equalProfsMax; j++ ) {
					if ( score[j] < score[j + 1] ) {
						int bufN = score[j];
						score[j] = score[j + 1];
						score[j + 1] = bufN;
						String bufS = name[j];
						name[j] = name[j + 1];
						name[j + 1] = bufS;

						completed = false;
					}
				}
			}
		}
		
		// idx is the current profile's row in the campaign half. The next loop finds its row in
		// the skirmish half; if no match, kUcAddPlayerPos keeps its earlier value.
		int idx = -1;
		for ( int i = 0; i < name.length; i++ ) {
			if ( Game.cureProfile.equals( name[i] ) ) {
				idx = i;
				break;
			}
		}

		for ( int i = Game.profiles.length; i < name.length; i++ ) {
			if ( Game.cureProfile.equals( name[i] ) ) {
				kUcAddPlayerPos = i;
				break;
			}
		}
		
		initShadowOnlineRecordsTbl(pos, name, score,idx,name.length,true);
}

public static final void initStatisticDialog() {

		kEndGame = false;

		// This reads the stored best score before this run saves its own below, so it holds only
		// when level 8 had no positive score yet.
		if ( Location.level == 8 && Game.missionData[Location.level][1].get() <= 0 ) {
			kEndGame = true; 
		}
		
		Main.clearConsole();
		final int animId = 41;

		kStatStarsAnim = new Animation(8);
		kStatStarsAnim.setPlay(false);
		kStatStarsAnim.setPlayOnce(false);
	 	kStatStarsAnim.setShow(true);
		kStatStarsAnim.setAutoPlay(true);

		kStatMissionScore = 0;
		kStatGlobalScore = 0;
		kStatCureGlobalScore = 0;
		kStatCureMissionScore = 0;

		
		  // The base score falls by 1 for every 100 ticks of mission time. Example: 30000 ticks
		  // give 720 - 300 = 420, and hard adds 200 for 620.
		  kStatMissionScore = 720 - Location.dayTicks / 100;
		  if(Game.difficulty_level==2) kStatMissionScore+=200;
		  else if(Game.difficulty_level==1) kStatMissionScore+=100;
		   
		  // The clamp comes after the difficulty bonus and before the level bonus. It only catches
		  // negative totals and turns them into 1, so zero stays zero.
		  if ( kStatMissionScore < 0 ) kStatMissionScore = 1;
		  
		   if(Location.level==9){
			   if(Game.difficulty_level==2) kStatMissionScore+=350;
		       else if(Game.difficulty_level==1) kStatMissionScore+=300;
		       else if(Game.difficulty_level==0) kStatMissionScore+=200;
		   }
		   else if(Location.level==10){
			   if(Game.difficulty_level==2) kStatMissionScore+=550;
			   	else if(Game.difficulty_level==1) kStatMissionScore+=320;
			   	else if(Game.difficulty_level==0) kStatMissionScore+=100;
		   }
		   else if(Location.level==11){
			   if(Game.difficulty_level==2) kStatMissionScore+=300;
			   else if(Game.difficulty_level==1) kStatMissionScore+=150;
		   }
		   else if(Location.level==12){
			   if(Game.difficulty_level==0) kStatMissionScore+=200;
			   else if(Game.difficulty_level==1) kStatMissionScore+=350;
			   else if(Game.difficulty_level==2) kStatMissionScore+=750;
		   }
		   else if(Location.level==13){
			   if(Game.difficulty_level==1) kStatMissionScore+=200;
			   else if(Game.difficulty_level==2) kStatMissionScore+=450;
		   }
		   else if(Location.level==14){
			   if(Game.difficulty_level==0) kStatMissionScore+=300;
			   else if(Game.difficulty_level==1) kStatMissionScore+=400;
			   else if(Game.difficulty_level==2) kStatMissionScore+=600;
		   }
		  	
		/* медаль зависит от набранных очков; на уровнях 4 и 9 - всегда 10 */
		int delta=0;
		 if(Location.level==5 && Game.difficulty_level==2) delta=80;
		 if ( Location.level != 4 && Location.level != 9 ) {
			kStatMedal = 9;
			if ( kStatMissionScore >= 100 && kStatMissionScore < (400-delta) ) {
				kStatMedal = 11;
			} else if( (kStatMissionScore >= 400-delta) ) {
				kStatMedal = 10;
			}
		 } else {
			kStatMedal = 10;
			if ( Location.level == 4 ) {
				int trolls = 0;
				ListItem it = Location.dynamicObjectsList;
				for ( ; null != it; it = it.next() ) {
					GameObject dyn = it.getValue();
					// обычный тролль, выживший в миссии
					if ( null != dyn && dyn.state != 6
							&& dyn.state != 1048576 && dyn.objectType == 5
							&& !Script.isObjectIsDead( dyn ) ) {
						trolls++;
					}
				}
				// The troll bonus of 30 each is added after the medal is fixed, so it raises the
				// score but never changes the medal.
				kStatMissionScore += trolls*30;
			}
		 }
		
		kStatMedalH = Animation.getHeight( kStatMedal, 0 );// max height for
															// anim

		kStatMedalAnim = new Animation( kStatMedal );
		kStatMedalAnim.setPlay( false );
		kStatMedalAnim.setPlayOnce( true );
		kStatMedalAnim.setShow( true );
		kStatMedalAnim.setAutoPlay( true );
		
		/* kStatGlobalScore */
		for ( int i = 0; i < Game.missionData.length; i++ ) {
			// The current level is skipped so its old best is not counted twice; this run's score
			// is added once, just below.
			if ( i == Location.level ) {
				continue;
			}
			if ( Game.missionData[i][0].get() == 1 ) {
				kStatCureGlobalScore += Game.missionData[i][1].get();
			}
		}

		kStatGlobalScore = kStatCureGlobalScore + kStatMissionScore;
		
		/* save all scores */
		int n = Location.level;
		if ( n >= 0 && n < Game.missionData.length ) {

			/* save the best scores */
			if ( kStatMissionScore > Game.missionData[n][1].get() ) {
				Game.missionData[n][1].set( kStatMissionScore );// new score in mission
				Game.missionData[n][2].set( Location.currentDay );
				int play=Game.missionData[n][3].get();
				// Only the low 8 bits are kept; bits 8 to 15 are cleared and the difficulty goes
				// into bit 16 and up.
				play&=0xff;
				Game.missionData[n][3].set(play|(Game.difficulty_level<<16));
				
			}
			/*прохождение на сложности*/
			switch (Game.difficulty_level) {
			case 0: if ( kStatMissionScore > Game.missionData[n][4].get() ) Game.missionData[n][4].set( kStatMissionScore );break;
			case 1: if ( kStatMissionScore > Game.missionData[n][5].get() ) Game.missionData[n][5].set( kStatMissionScore );break;
			case 2: if ( kStatMissionScore > Game.missionData[n][6].get() ) Game.missionData[n][6].set( kStatMissionScore );break;
			}

			/* активация новой миссии (уровень 9 пропускается) */
			final int level_count = Game.NUMBER_OF_LEVEL;
			// The mission after level 8 is 10, since 9 is always skipped. A mission is unlocked
			// only from state 0, so replaying never resets a mission that is already open or done.
			n++;
			if(n==9) n++;
			if ( n < level_count && Game.missionData[n][0].get() == 0 ) {
				Game.missionData[n][0].set( 2 );
				Game.missionData[n][1].set( 0 );
				Game.missionData[n][2].set( 0 );
				Location.gmLastMission = n;
				
			}
			/*открытие бонусных уровней*/
			Game.openBonusLevel();
			
		}


		/* save global score */
		if ( kStatGlobalScore > Game.profScores[Game.cureProfilePos].get() ) {
			Game.profScores[Game.cureProfilePos].set( kStatGlobalScore );
		} else {
			kStatGlobalScore = Game.profScores[Game.cureProfilePos].get();
		}

		Game.writeProfiles();
		Game.writeCureProfile( "mP", false );

		String addBonusStr="";
		final int iCure=Location.level;

		 if ( ( Location.level == 2 &&Location.questState2==15 )||(Location.level == 7 &&Location.questState2==8)||(Location.level == 8 &&Location.questState2==2)) {
				addBonusStr=StringTable.getProperty( "mcComplete"+iCure +"_1" ); 
		 } else {
				addBonusStr=StringTable.getProperty( "mcComplete"+iCure); 
		 }
		
		
		addIcoButton(0, animId, 3, 5, null, 1, 983055);
		
		addTxt( 1000, 66, -1, -1,addBonusStr , 1, false, 1, 61440 );
		addIcoButton(1, animId, 17, 5, null, 1, 986880);
		
		
		calcDialog(240);
		prepareMove(0,true);
		// Index 1 is the text, because the icon button with id 0 was added first.
		int[] data = kElements[1];
		int fntH = kFText.getHeight();
		// fntH becomes 2.5 font heights: a 12-pixel font gives 6 + 24 = 30. Added to the medal
		// height, it sets the text offset.
		fntH = (fntH >> 1) + (fntH << 1);
		recalcText(fntH + kStatMedalH, data, 1);

	}

	

	public final static void initSkirmishStatisticDialog( String specialMessage ) {
		cleanDialog();
		kDialogInit = true;
		kType = 17;

		String str;
		Main.clearConsole();
		kStatMedalH = 0;

		kStatMissionScore = Game.skirmish_scores.get();
		kStatGlobalScore = Game.skirmish_scores.get();

		// The skirmish best per profile works like the campaign total: it is only raised, and a
		// lower run shows the stored best.
		if ( kStatGlobalScore > Game.profilesSkirmishScore[Game.cureProfilePos].get() ) {
			Game.profilesSkirmishScore[Game.cureProfilePos].set( kStatGlobalScore );
		} else {
			kStatGlobalScore = Game.profilesSkirmishScore[Game.cureProfilePos].get();
		}

		Game.writeProfiles();

		// text
		if ( null == specialMessage || specialMessage.length() == 0 ) {
			str = StringTable.getProperty( "mcComplete1");
		} else {
			str = specialMessage;
		}
			addTxt( 1000, 66, -1, -1, str, 0, false, 1, 61440 );
			addIcoButton( 0, 41, 3, 5, null, 0, 61680);
			calcDialog(240);
			prepareMove(0,true);
			// Here the text is the first element, and kStatMedalH is 0 because no medal is drawn.
			final int[] data = kElements[0];
			int fntH = kFText.getHeight();
			fntH = (fntH >> 1) + (fntH << 1);
			recalcText(fntH + kStatMedalH, data, 0);
			
			calcDialog( 240 );
			
			kPreState = getPreState();
			
			prepareMove( 0, true );
			Game.setState( 21 );
		}

	public static final void initChooseDifficultyDialog() {
			addIcoButton(-1, 16, 41991, -1, null, 1, 3840);
			addFixedButton(44,18,20, StringTable.getProperty("kDiffLevel0"),0,15);
			addIcoButton(-1, 16, 41995, -1, null, 1, 3840);
			addFixedButton(45,18,20, StringTable.getProperty("kDiffLevel1"),0,15);
			addIcoButton(-1, 16, 41993, -1, null, 1, 3840);
			addFixedButton(46,18, 20, StringTable.getProperty("kDiffLevel2"),0,15);	
			addFixedButton(12,18, 20,StringTable.getProperty("kdBack"),0,3840);
			calcDialog(3840);
			prepareMove(1,true);
						
		}

	public static final void showVictoryDlg( int mission, boolean ModeBalans ) {
		cleanDialog();
		kDialogInit = true;

		kStatStarsAnim = new Animation(8);
		kStatStarsAnim.setPlay(false);
		kStatStarsAnim.setPlayOnce(false);
	 	kStatStarsAnim.setShow(false);
		kStatStarsAnim.setAutoPlay(true);

		kStatMissionScore = 0;
		kStatGlobalScore = 0;
		kStatCureGlobalScore = 0;
		kStatCureMissionScore = 0;

		kStatMissionScore = 720 - Location.dayTicks / 100;
		if ( kStatMissionScore < 0 ) kStatMissionScore = 1;
		    
      // Mission 4 always gets medal 10. Otherwise any score outside 100..399 also ends as 10, and
      // this dialog does not save scores.
      if ( mission == 4 )
          kStatMedal = 10;
      else {
          kStatMedal = 9;
          if ( kStatMissionScore >= 100 && kStatMissionScore < 400 )
              kStatMedal = 11;
          else
              kStatMedal = 10;
      }

		kStatMedalH = Animation.getHeight( kStatMedal, 0 );// max height for	
		kStatMedalAnim = new Animation( kStatMedal );
		kStatMedalAnim.setPlay( false );
		kStatMedalAnim.setPlayOnce( true );
		kStatMedalAnim.setShow( true );
		kStatMedalAnim.setAutoPlay( true );
		kType = 17;

		String addBonusStr;

		addBonusStr=StringTable.getProperty( "mcComplete"+mission+(ModeBalans ? "_1" : "") );

		addIcoButton(0, 41, 3, 5, null, 1, 983055);
		
		addTxt( 1000, 66, -1, -1,addBonusStr, 1, false, 1, 61440 );
		addIcoButton(1, 41, 17, 5, null, 1, 986880);
		
		calcDialog(240);
		kPreState = getPreState();
		Game.setState( 21 );
		prepareMove(0,true);
		int[] data = kElements[1];
		int fntH = kFText.getHeight();
		fntH = (fntH >> 1) + (fntH << 1);
		recalcText(fntH + kStatMedalH, data, 1);
	}

	public final static void initFailDialog() {
		
		Main.clearConsole();
		addIcoButton(0, 41, 3, 5, null, 1, 983055);

		String replaypostStr;

		if ( Location.level == 8 && Location.questState2==1) {
			replaypostStr=StringTable.getProperty( "mcFail"+Location.level +"_1" );
		} else {
			replaypostStr=StringTable.getProperty( "mcFail"+Location.level);
		}
		
		
		// In skirmish the lose text replaces the mission text, including the level 8 variant.
		if (Game.isSkirmish()) replaypostStr = GameDialog.getSkirmishLose();
			
		addTxt( 1000, 66, -1, 0, replaypostStr + "^^"
				+ StringTable.getProperty( "mcReplayQ" )
				, 1, false, 1, 61440 );
		
		addIcoButton(1, 41, 17, 5, null, 0, 986880);
		
		
		calcDialog(240);
		kPreState = getPreState();
		prepareMove(0,true);// макс. шаг для качения, если шаг будет похож, то будет дрожать предыдущяя кнопка
	}

	public final static void showFailDlg( int mission, boolean ModeBalans ) {
		cleanDialog();
		
		kType = 19;// death dialog for level
		kDialogInit = true;

		addIcoButton(0, 41, 3, 5, null, 1, 983055);

		String replaypostStr;

		replaypostStr=StringTable.getProperty( "mcFail"+mission+(ModeBalans ? "_1" : "") );
		
		addTxt( 1000, 66, -1, 0, replaypostStr + "^^"
				+ StringTable.getProperty( "mcReplayQ" )
				, 1, false, 1, 61440 );
		
		addIcoButton(1, 41, 17, 5, null, 0, 986880);
		
		calcDialog(240);
		Game.setState( 21 );
		kPreState = getPreState();
		prepareMove(0,true);// макс. шаг для качения, если шаг будет похож, то будет дрожать предыдущяя кнопка
	}

    public static final void initGameMenuDialog() {
        addFixedButton(24, 18, 20, StringTable.getProperty("kdContinue"), 0, 240);
        if (Location.level != 17) {
            if (Location.questState == 3) {
                addFixedButton(25, 18, 20, StringTable.getProperty("kdEndMission"), 0, 240);
            }
            String lifeData = uCraft.getStrDef();
            // Save and load are offered only when that string contains no '1'.
            if (lifeData.indexOf('1') == -1) {
                addFixedButton(26, 18, 20, StringTable.getProperty("kdSave"), 0, 240);
                if (!Game.isSkirmish()&&Game.hasSave("mP") || Game.isSkirmish()&&Game.hasSave("mS")) {
                    addFixedButton(27, 18, 20, StringTable.getProperty("kdLoad"), 0, 240);
                }
            }
            if (Location.questState != 3) {
                addFixedButton(30, 18, 20, StringTable.getProperty("kdTask"), 0, 240);
            }
            // send sms
            if (Purchaser.isEnabledPay(0)) {
                addFixedButton(28, 18, 20, StringTable.getProperty("kdSendSMS"), 0, 240);
            }
        }
        addFixedButton(11, 18, 20, StringTable.getProperty("kdSound") + " " + StringTable.getProperty(SoundManager.SoundIsOn ? "kdOn" : "kdOff"), 0, 240);
        addFixedButton(29, 18, 20, StringTable.getProperty("kdMainMenu"), 0, 240);
        calcDialog(3840);
        prepareMove(1, true);
    }

    public static final void initAchCongratulation(int achType) {
        // set last complete achievement
        KDialog.kLastAch = achType;
        // title
        addTxt(1000, 14, -1, 0, StringTable.getProperty("acMessHead"), 0, true, 1, 240);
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
            achTitle += ". " + StringTable.getProperty("kMissionCompleteDiff") + " : " + StringTable.getProperty("kDiffLevel" + missionDifficultyCompatable);
        }
        SocialNetworks.setTitle((StringTable.getProperty("acMessHead") + " " + achTitle).replace('^', ' '));

        SocialNetworks.setAchUrl(achType);
        SocialNetworks.init(Main.self);
        // move dialog
        prepareMove(0, true);

    }

    public static final void initSMSQ() {
        addIcoButton(0, 41, 3, 5, null, 1, 15 << 16 | 15);

        addTxt(1000, 66, -1, 0, PackFont.format(StringTable.getProperty("kdSendSMSQ2"), new Object[]{"50000"}), 1, false, 1, 240 << 8);

        addIcoButton(1, 41, 17, 5, null, 0, 15 << 16 | 240 << 8);

        calcDialog(240);
        prepareMove(0, true);
    }

    public static final void initHelpChooseDialog() {
        kPreType = 4;
        addFixedButton(31, 18, 20, StringTable.getProperty("kdHelpBuildingCh"), 0, 240);
        addFixedButton(32, 18, 20, StringTable.getProperty("kdHelpHeroCh"), 0, 240);
        addFixedButton(34, 18, 20, StringTable.getProperty("kdHelpMagicCh"), 0, 240);
        addFixedButton(33, 18, 20, StringTable.getProperty("kdHelpMonsterCh"), 0, 240);
        addFixedButton(12, 18, 20, StringTable.getProperty("kdBack"), 0, 240);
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
                addFixedButton(27, 18, 20, StringTable.getProperty("kdLoad"), 0, 240);
            }

            if (Game.missionData[1][0].get() != 2) {
                addFixedButton(38, 18, 20, StringTable.getProperty("kdContinue"), 0, 240);
            }
            addFixedButton(39, 18, 20, StringTable.getProperty("kdNewGame"), 0, 240);

            if (synchGame) {
                addFixedButton(48, 18, 20, StringTable.getProperty("kdSynchGame"), 0, 240);
            }
            addFixedButton(12, 18, 20, StringTable.getProperty("kdBack"), 0, 240);
            calcDialog(3840);
            prepareMove(1, true);
        } else {
            Game.setState(12);
        }

    }

    public static final void initSkirmishDialog() {
        kPreType = 1;

        if (Game.hasSave("mS")) {
            addFixedButton(51, 18, 20, StringTable.getProperty("kdLoad"), 0, 240);
        }
        addFixedButton(52, 18, 20, StringTable.getProperty("kdCreateProfile"), 0, 240);
        addFixedButton(12, 18, 20, StringTable.getProperty("kdBack"), 0, 240);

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
            addFixedButton(12, 18, 20, StringTable.getProperty("kdBack"), 0, 240);
        }
        calcDialog(3840);
        prepareMove(1, true);
    }

    public static final void initIntroDialog() {
        addTxt(1001, 66, -1, -1, StringTable.getProperty("sGameIntro"), 0, false, 1, 61440);
        addIcoButton(0, 41, 3, 5, null, 0, 61680);
        calcDialog(240);
        prepareMove(0, true);
    }

    public static final void initEndGameDialog() {
        addTxt(1001, 66, -1, -1, StringTable.getProperty("kEndGame"), 0, false, 1, 61440);
        addIcoButton(kEndMission ? 0 : 1, 41, 3, 5, null, 0, 61680);
        calcDialog(240);
        prepareMove(0, true);
    }

    public static final void initActivationDialog() {
        addTxt(1001, 66, -1, -1, StringTable.getProperty("kActivation"), 0, false, 1, 61440);
        addIcoButton(0, 41, 3, 5, null, 0, 61680);
        calcDialog(240);
        prepareMove(0, true);
    }

    public static final void initBuyMissionDialog() {
        addIcoButton(0, 41, 3, 5, null, 1, 15 << 16 | 15);

        String lang = StringTable.getProperty("smMagicKey");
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
        int iRet = UtilsMaj.getRandomDelay();
        String s = null;
        try {
            String str_b1Vendor = new String(UtilsMaj.str_b1Vendor);
            String sVendor1 = m.getAppProperty(str_b1Vendor);
            s = (String) StringTable.items.get(key);
            String sVendor2 = new String(Utils.hexToBytes(s, xorParam, false));
            if (!sVendor1.equals(sVendor2)) {
                String str_b3NoUse2 = new String(UtilsMaj.str_b3NoUse2);
                String sNoUse2 = m.getAppProperty(str_b3NoUse2);
                if (sNoUse2.equals(sVendor2)) {
                    t.put(str_b1Vendor, "" + (-iRet));
                }
            } else {
                t.put(str_b1Vendor, "" + iRet);
                String str_b6NoUse3 = new String(UtilsMaj.str_b6NoUse3);
                sVendor1 = m.getAppProperty(str_b6NoUse3);
                if (sVendor1.equals("1.1")) {
                    t.put(str_b1Vendor, "1.1");
                } else {
                    t.put(str_b1Vendor, "1.0");
                }
                String str_b9NoUse4 = new String(UtilsMaj.str_b9NoUse4);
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
                t.put(new String(UtilsMaj.str_b1Vendor), "" + iRet);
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
                kElementsStr[kActivateElePos] = StringTable.getProperty("kdSound") + " " + StringTable.getProperty("kdOn");
            } else {
                Game.sm.stopAll(false);
                kElementsStr[kActivateElePos] = StringTable.getProperty("kdSound") + " " + StringTable.getProperty("kdOff");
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
            if (StringTable.commonData.get("iRect" + n + "_" + "43009") == null) {
                break;
            }
            n++;
        }
        Main.out("rect count: " + n);
        KDialog.acAchTextPos = new int[n << 1];
        for (int i = 0; ; ++i) {
            int rr[] = (int[]) StringTable.commonData.get("iRect" + i + "_" + "43009");
            if (rr == null) {
                break;
            }
            // centre of the rectangle (x, y, w, h)
            acAchTextPos[i << 1] = rr[0] + (rr[2] >> 1);
            acAchTextPos[(i << 1) + 1] = rr[1] + (rr[3] >> 1);
        }

        Game.defRes[1] = KDialog.hVerifyMEPlatform(Main.self, StringTable.items, new String(GameObject.defParam2), Game.xorParam, Game.defTbl);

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

    public static void initAchRoom() {
        Dialog.initLoadingProgress(null);
        Game.state = 2;
        Game.loadAnimations("/anims", 42);
        KDialog.acBuffer = Image.createImage(ScreenCanvas.width, ScreenCanvas.height);
        KDialog.acG = KDialog.acBuffer.getGraphics();
        setLoadingProgress(20);
        final int borderW = Animation.getHeight(0, 0);
        Dialog.drawTiledBox(KDialog.acG, -2, borderW, borderW, ScreenCanvas.width - (borderW << 1), ScreenCanvas.height - (borderW << 1), 0);
        Dialog.setClip(KDialog.acG, borderW, borderW, ScreenCanvas.width - (borderW << 1), ScreenCanvas.height - (borderW << 1));
        Dialog.fillTiledBlueShadowRect(KDialog.acG, 0, 0, ScreenCanvas.width, ScreenCanvas.height);
        Dialog.restoreClip(KDialog.acG);
        setLoadingProgress(30);
        KDialog.acSoftButton = -1;
        KDialog.acSoftW = Animation.getWidth(23, 0);
        KDialog.acSoftH = Animation.getHeight(23, 0);
        KDialog.acSoftAnimLength = Animation.getFrameCount(22);
        KDialog.acSincFr = 0;
        KDialog.acExitFr = 0;
        KDialog.acButtonW = Animation.getWidth(41, 0);
        // pairs of x, y for the 3 left and 6 right buttons
        KDialog.acButtons = new int[18];
        final int buttonOffset = KDialog.acButtonW / 3;
        // This centres three buttons with two gaps of a third of a button each. With height 240
        // and acButtonW 30: gap 10 and startY (240 - 90 - 20) / 2 = 65.
        int startY = (ScreenCanvas.height - KDialog.acButtonW * 3 - (buttonOffset << 1)) >> 1;
        for (int i = 0; i < 3; ++i) {
            KDialog.acButtons[i << 1] = borderW;
            KDialog.acButtons[(i << 1) + 1] = startY;
            startY += KDialog.acButtonW + buttonOffset;
        }
        // The height left over after the soft key row, one border and six buttons is split into
        // the 5 gaps. With height 320, acSoftH 40, acButtonW 40 and borderW 10: (320 - 40 - 240 -
        // 10) / 5 = 6.
        final int rightOffset = (ScreenCanvas.height - KDialog.acSoftH - KDialog.acButtonW * 6 - borderW) / 5;
        final int rightH = KDialog.acButtonW * 6 + rightOffset * 5;
        final int rightX = ScreenCanvas.width - KDialog.acButtonW - borderW;
        int rightY = (ScreenCanvas.height - KDialog.acSoftH - rightH) >> 1;
        // The centred position only decides between the two cases. When it is not negative, the
        // column starts at borderW instead.
        if (rightY < 0) {
            rightY = 0;
            Main.out("FUUUCK SMALL SCREEN");
        }
        else {
            rightY = borderW;
        }
        for (int j = 3; j <= 8; ++j) {
            KDialog.acButtons[j << 1] = rightX;
            KDialog.acButtons[(j << 1) + 1] = rightY;
            rightY += KDialog.acButtonW + rightOffset;
        }
        // decorations along the left button column
        final int decOffset = KDialog.acButtonW / 3;
        Animation.getHeight(1, 3);
        final int decH = Animation.getHeight(1, 0);
        // This is the number of chain links that fit along the left column, never fewer than 2.
        // With acButtonW 30, gap 10 and decH 16: 110 / 16 = 6.
        int decCount = (KDialog.acButtonW * 3 + (decOffset << 1)) / decH;
        // acButtons[1] and acButtons[5] are the y values of the first and third left buttons; the
        // end pieces are drawn at their centres.
        int decY = KDialog.acButtons[1] + (KDialog.acButtonW >> 1);
        final int buttonStep = KDialog.acButtonW + decOffset;
        if (decCount < 2) {
            decCount = 2;
        }
        Animation.drawFrame(KDialog.acG, borderW, decY, 1, 4);
        Animation.drawFrame(KDialog.acG, borderW, KDialog.acButtons[5] + (KDialog.acButtonW >> 1), 1, 5);
        decY += buttonStep >> 1;
        for (int k = 0; k < decCount; ++k) {
            Animation.drawFrame(KDialog.acG, borderW, decY, 1, 1);
            decY += buttonStep;
        }
        // decorations along the right button column
        int rightDecCount = (rightOffset * 5 + KDialog.acButtonW * 6) / decH;
        if (rightDecCount < 5) {
            rightDecCount = 5;
        }
        // acButtons[7] and acButtons[17] are the y values of the first and last right buttons
        // (indices 3 and 8).
        int rightDecY = KDialog.acButtons[7] + (KDialog.acButtonW >> 1);
        // The clip keeps the right-hand chain from drawing over the top and bottom border.
        Dialog.setClip(KDialog.acG, 0, borderW, ScreenCanvas.width, ScreenCanvas.height - (borderW << 1));
        Animation.drawFrame(KDialog.acG, ScreenCanvas.width - borderW, rightDecY, 1, 2);
        Animation.drawFrame(KDialog.acG, ScreenCanvas.width - borderW, KDialog.acButtons[17] + (KDialog.acButtonW >> 1), 1, 3);
        rightDecY += buttonStep >> 1;
        for (int l = 0; l < rightDecCount; ++l) {
            Animation.drawFrame(KDialog.acG, ScreenCanvas.width - borderW, rightDecY, 1, 0);
            rightDecY += buttonStep;
        }
        Dialog.restoreClip(KDialog.acG);
        setLoadingProgress(70);
        for (int b = 0; b < 9; ++b) {
            Animation.drawFrame(KDialog.acG, KDialog.acButtons[b << 1], KDialog.acButtons[(b << 1) + 1], 41, 0);
        }
        setLoadingProgress(80);
        KDialog.acHeadW = Animation.getWidth(67, 0);
        KDialog.acHeadH = Animation.getHeight(67, 0);
        final int headLength = ScreenCanvas.width >> 1;
        KDialog.acHeadCount = headLength / KDialog.acHeadW;
        // The subtraction binds before the shift, so this centres the header strip. With width 240
        // and acHeadW 16: count is 7 and x is (240 - 112) / 2 = 64.
        KDialog.acHeadX = ScreenCanvas.width - KDialog.acHeadCount * KDialog.acHeadW >> 1;
        KDialog.acAchBorder = borderW;
        KDialog.acAchDrawX = KDialog.acButtons[0] + KDialog.acButtonW + KDialog.acAchBorder;
        KDialog.acAchDrawY = borderW;
        KDialog.acAchDrawW = ScreenCanvas.width - (KDialog.acAchDrawX << 1);
        KDialog.acAchDrawH = ScreenCanvas.height - (KDialog.acAchDrawY << 1);
        KDialog.acAchW = 0;
        KDialog.acAchH = 0;
        // Every cell is sized to the largest of the 150 icon frames, so any icon fits.
        for (int r = 0; r < 150; ++r) {
            final int[] rect = Animation.getRect(43009, r);
            if (rect[2] > KDialog.acAchW) {
                KDialog.acAchW = rect[2];
            }
            if (rect[3] > KDialog.acAchH) {
                KDialog.acAchH = rect[3];
            }
        }
        KDialog.acAchOffset = 0;
        KDialog.acAchDrawBlockW = KDialog.acAchDrawW;
        // The block width equals the view width, so exactly one achievement fits per row.
        // acAchDrawW must be positive or this division throws.
        KDialog.acAchCountInLine = KDialog.acAchDrawW / KDialog.acAchDrawBlockW;
        KDialog.acBCureLeft = 0;
        KDialog.acBCureRight = 3;
        setLoadingProgress(90);
        // Achievement ids run from 0 to 110; all per-achievement arrays here use this size.
        KDialog.acCureAch = new byte[111];
        KDialog.acNewAch = new byte[111];
        // The room opens on earned achievements (left 0) from all categories (right 3).
        acFindAch(0, 3);
        KDialog.acText = new String[111];
        for (int t = 0; t < 111; ++t) {
            KDialog.acText[t] = getAchText(t, false);
        }
        KDialog.acLooserText = StringTable.getProperty("acLooser");
        setLoadingProgress(100);
        boolean newAch = false;
        boolean save = false;
        // Entries still at -1 become earned and are flagged as new. The profile is written once
        // after the loop, not once per entry.
        for (int a = 0; a < Game.achivements.length; ++a) {
            if (Game.achivements[a] == -1) {
                Game.achivements[a] = 1;
                Game.newAchivements[a] = 1;
                save = true;
            }
            if (uCraft.bYourCraftEnabled && Game.newAchivements[a] == 1) {
                newAch = true;
            }
        }
        if (save) {
            save = false;
            Game.writeCureProfile("mP", save);
        }
        if (newAch) {
            initAchSincQ();
        }
        // Only the prepared buffer is kept; its Graphics is needed just while the static
        // background is built.
        KDialog.acG = null;
        Main.gc();
    }
    
    public static final void acDrawRoom(final Graphics graphics) {
        graphics.drawImage(KDialog.acBuffer, 0, 0, 0x10 | 0x4);
        Animation.drawFrame(graphics, KDialog.acButtons[KDialog.acBCureLeft << 1], KDialog.acButtons[(KDialog.acBCureLeft << 1) + 1], 41, 1);
        Animation.drawFrame(graphics, KDialog.acButtons[KDialog.acBCureRight << 1], KDialog.acButtons[(KDialog.acBCureRight << 1) + 1], 41, 1);
        for (int n = 0; n < 9; ++n) {
            // Button 3 (all categories) takes its icon from the current left filter, frames 9..11.
            if (n != 3) {
                Animation.drawFrame(graphics, KDialog.acButtons[n << 1], KDialog.acButtons[(n << 1) + 1], 43010, n);
            }
            else if (KDialog.acBCureLeft == 0) {
                Animation.drawFrame(graphics, KDialog.acButtons[n << 1], KDialog.acButtons[(n << 1) + 1], 43010, 9);
            }
            else if (KDialog.acBCureLeft == 1) {
                Animation.drawFrame(graphics, KDialog.acButtons[n << 1], KDialog.acButtons[(n << 1) + 1], 43010, 10);
            }
            else {
                Animation.drawFrame(graphics, KDialog.acButtons[n << 1], KDialog.acButtons[(n << 1) + 1], 43010, 11);
            }
        }
        if (!KDialog.acNotAchInCat) {
            getStartAchToDraw();
            int y = KDialog.acAchCureDrawY;
            int x = KDialog.acAchDrawX;
            int drawed = 0;
            int frame = 0;
            Dialog.setClip(graphics, KDialog.acAchDrawX, KDialog.acAchDrawY, KDialog.acAchDrawW, KDialog.acAchDrawH);
            for (int j = KDialog.acAchDrawStart; j <= KDialog.acAchEnd; ++j) {
                // Hidden ids and ids outside the current selection take no cell.
                if (acCheckInvisible(j) || KDialog.acCureAch[j] != 1) {
                    continue;
                }
                if (Game.achivements[j] == 1) {
                    Animation.drawFrame(graphics, (KDialog.acAchW >> 1) + x, (KDialog.acAchH >> 1) + y, 43009, j);
                    acDrawCountText(graphics, j, (KDialog.acAchW >> 1) + x, (KDialog.acAchH >> 1) + y);
                }
                else {
                    // locked icon depends on the achievement group
                    if ((j >= 0 && j <= 23) || j == 103) {
                        frame = 0;
                    }
                    else if (j >= 24 && j <= 35) {
                        frame = 1;
                    }
                    else if (j >= 36 && j <= 50) {
                        frame = 2;
                    }
                    else if (j >= 51 && j <= 61) {
                        frame = 3;
                    }
                    else if (j >= 62 && j <= 64) {
                        frame = 4;
                    }
                    else if (j >= 65 && j <= 67) {
                        frame = 5;
                    }
                    else if (j >= 68 && j <= 70) {
                        frame = 6;
                    }
                    else if (j >= 71 && j <= 73) {
                        frame = 7;
                    }
                    else if (j >= 74 && j <= 76) {
                        frame = 8;
                    }
                    else if (j == 77) {
                        frame = 9;
                    }
                    else if (j >= 78 && j <= 80) {
                        frame = 10;
                    }
                    else if (j >= 81 && j <= 91) {
                        frame = 11;
                    }
                    else if (j >= 92 && j <= 102) {
                        frame = 12;
                    }
                    else if (j == 104) {
                        frame = 13;
                    }
                    else if (j >= 105 && j <= 110) {
                        frame = 14;
                    }
                    Animation.drawFrame(graphics, (KDialog.acAchW >> 1) + x, (KDialog.acAchH >> 1) + y, 43008, frame);
                }
                x += KDialog.acAchW;
                // The caption fills the rest of the block after the icon.
                Game.fntA.drawTextInRect(graphics, KDialog.acText[j], 0, x, y, KDialog.acAchDrawBlockW - KDialog.acAchW, KDialog.acAchH, 0x1 | 0x2);
                x += KDialog.acAchDrawBlockW - KDialog.acAchW + KDialog.acAchBorder;
                ++drawed;
                if (drawed == KDialog.acAchCountInLine) {
                    drawed = 0;
                    y += KDialog.acAchH + KDialog.acAchBorder;
                    x = KDialog.acAchDrawX;
                    // Rows past the screen bottom are not drawn; the clip already hides partial
                    // rows.
                    if (y > ScreenCanvas.height) {
                        break;
                    }
                }
            }
            Dialog.restoreClip(graphics);
            // blinking scroll hint at either end of the list
            if (KDialog.acAchDrawH - KDialog.acMaxDrawH < 0) {
                if (KDialog.acAchOffset == KDialog.acAchDrawH - KDialog.acHeadH - KDialog.acMaxDrawH || KDialog.acAchOffset == 0) {
                    ++KDialog.acScrollDrawTick;
                    if (KDialog.acScrollDrawTick > 10) {
                        KDialog.acScrollDrawTick = 0;
                    }
                }
                else {
                    KDialog.acScrollDrawTick = 0;
                }
                if (KDialog.acAchOffset == KDialog.acAchDrawH - KDialog.acHeadH - KDialog.acMaxDrawH && KDialog.acScrollDrawTick > 5) {
                    Animation.drawFrame(graphics, ScreenCanvas.width >> 1, KDialog.acAchBorder + KDialog.acHeadH + (KDialog.acAchBorder >> 1), 2, 1);
                }
                else if (KDialog.acAchOffset == 0 && KDialog.acScrollDrawTick > 5) {
                    Animation.drawFrame(graphics, ScreenCanvas.width >> 1, ScreenCanvas.height - KDialog.acAchBorder - (KDialog.acAchBorder >> 1), 2, 0);
                }
            }
        }
        else if (KDialog.acBCureLeft == 0) {
            Game.fntA.drawTextInRect(graphics, KDialog.acLooserText, 0, KDialog.acAchDrawX, KDialog.acAchDrawY, KDialog.acAchDrawW, KDialog.acAchDrawH, 0x1 | 0x2);
        }
        Animation.drawFrame(graphics, KDialog.acHeadX, KDialog.acAchDrawY, 1, 6);
        Animation.drawFrame(graphics, KDialog.acHeadX + KDialog.acHeadCount * KDialog.acHeadW, KDialog.acAchDrawY, 1, 7);
        Animation.drawFrame(graphics, KDialog.acHeadX, KDialog.acAchDrawY, 67, 2);
        int headX = KDialog.acHeadX + KDialog.acHeadW;
        // The first and last tiles are end caps, so only acHeadCount - 2 middle tiles are drawn.
        for (int k = 1; k < KDialog.acHeadCount - 1; ++k) {
            Animation.drawFrame(graphics, headX, KDialog.acAchDrawY, 67, 0);
            headX += KDialog.acHeadW;
        }
        Animation.drawFrame(graphics, headX, KDialog.acAchDrawY, 67, 1);
        Game.fntA.drawTextInRect(graphics, KDialog.acRoomHead, 0, KDialog.acHeadX, KDialog.acAchDrawY, ScreenCanvas.width >> 1, KDialog.acHeadH, 0x1 | 0x2);
        Animation.drawFrame(graphics, 0, ScreenCanvas.height, 22, KDialog.acExitFr);
        if (uCraft.bYourCraftEnabled) {
            Animation.drawFrame(graphics, ScreenCanvas.width, ScreenCanvas.height, 30, KDialog.acSincFr);
        }
    }
    
    public static boolean acCheckInvisible(final int achId) {
        // Ids 11..18, 47 and anything from 111 up are never drawn.
        return (achId >= 11 && achId <= 18) || achId == 47 || achId >= 111;
    }
    
    private static void acFindAch(final int left, int right) {
        KDialog.acFindingAch = true;
        int findState = -1;
        fillData((byte) 0, KDialog.acNewAch, 0, 110);
        // Left button 0 selects state 1 (drawn as earned) and left button 1 selects state 0. Any
        // other left index leaves findState at -1, which selects every id in the category.
        if (left == 0) {
            findState = 1;
        }
        else if (left == 1) {
            findState = 0;
        }
        int start = 0;
        int end = 110;
        switch (right) {
            case 3: {
                start = 0;
                end = 110;
                break;
            }
            case 4: {
                start = 0;
                end = 23;
                break;
            }
            case 5: {
                start = 24;
                end = 35;
                break;
            }
            case 6: {
                start = 36;
                end = 50;
                break;
            }
            case 7: {
                start = 51;
                end = 67;
                break;
            }
            case 8: {
                start = 68;
                end = 80;
                break;
            }
        }
        KDialog.acNotAchInCat = true;
        switch (findState) {
            case 0:
            case 1: {
                for (int i = start; i <= end; ++i) {
                    if (Game.achivements[i] == findState) {
                        KDialog.acNewAch[i] = 1;
                        if (KDialog.acNotAchInCat) {
                            KDialog.acNotAchInCat = false;
                        }
                    }
                }
                // Category 4 also owns ids 81..102, and category 8 also owns 103..110. The end is
                // widened so the draw loop reaches them, and acCureAch filters out the ids in
                // between.
                if (right == 4) {
                    for (int j = 81; j <= 102; ++j) {
                        if (Game.achivements[j] == findState) {
                            KDialog.acNewAch[j] = 1;
                            if (KDialog.acNotAchInCat) {
                                KDialog.acNotAchInCat = false;
                            }
                        }
                    }
                    end = 102;
                    break;
                }
                if (right == 8) {
                    if (Game.achivements[103] == findState) {
                        KDialog.acNewAch[103] = 1;
                        if (KDialog.acNotAchInCat) {
                            KDialog.acNotAchInCat = false;
                        }
                    }
                    end = 110;
                    for (int k = 104; k <= end; ++k) {
                        if (Game.achivements[k] == findState) {
                            KDialog.acNewAch[k] = 1;
                            if (KDialog.acNotAchInCat) {
                                KDialog.acNotAchInCat = false;
                            }
                        }
                    }
                    break;
                }
                break;
            }
            default: {
                fillData((byte) 1, KDialog.acNewAch, start, end);
                if (right == 4) {
                    fillData((byte) 1, KDialog.acNewAch, 81, 102);
                    end = 102;
                }
                else if (right == 8) {
                    KDialog.acNewAch[103] = 1;
                    end = 110;
                    fillData((byte) 1, KDialog.acNewAch, 104, end);
                }
                KDialog.acNotAchInCat = false;
                break;
            }
        }
        KDialog.acAchStart = start;
        KDialog.acAchEnd = end;
        // The selection is built in acNewAch and copied over whole, so drawing never sees a
        // half-built list. acFindingAch keeps acProcess from starting another rebuild meanwhile.
        System.arraycopy(KDialog.acNewAch, 0, KDialog.acCureAch, 0, KDialog.acNewAch.length);
        KDialog.acBCureLeft = left;
        KDialog.acBCureRight = right;
        KDialog.acRoomHead = StringTable.getProperty("acRoomHead");
        if (KDialog.acBCureRight != 3) {
            // The title is the base heading, then the category name unless all categories are
            // shown, then the filter name after "^". Keys acHead0..2 name filters and acHead3..8
            // name categories.
            KDialog.acRoomHead += " " + StringTable.getProperty("acHead" + KDialog.acBCureRight);
        }
        KDialog.acRoomHead += "^" + StringTable.getProperty("acHead" + KDialog.acBCureLeft);
        calcAchAllDrawH();
        // Every change of filter or category returns to the top of the list.
        KDialog.acAchOffset = 0;
        KDialog.acFindingAch = false;
    }
    
    public static final void acProcess() {
        if (!KDialog.acFindingAch) {
            if (Stylus.stState == 1) {
                // A press in the list starts a drag only when the list is taller than the view.
                if (Game.collisionDetector(KDialog.acAchDrawX, KDialog.acAchDrawY, Stylus.stX, Stylus.stY, KDialog.acAchDrawW, KDialog.acAchDrawH, 1, 1) && KDialog.acAchDrawH - KDialog.acMaxDrawH < 0) {
                    KDialog.acState = 1;
                }
                else if (Game.collisionDetector(0, ScreenCanvas.height - KDialog.acSoftH, Stylus.stX, Stylus.stY, KDialog.acSoftW, KDialog.acSoftH, 1, 1)) {
                    KDialog.acSoftButton = 0;
                    // A held soft key plays its press animation forward and stops on the last
                    // frame. It plays back toward 0 while the finger is off the key.
                    if (++KDialog.acExitFr >= KDialog.acSoftAnimLength) {
                        KDialog.acExitFr = KDialog.acSoftAnimLength - 1;
                    }
                }
                else if (Game.collisionDetector(ScreenCanvas.width - KDialog.acSoftW, ScreenCanvas.height - KDialog.acSoftH, Stylus.stX, Stylus.stY, KDialog.acSoftW, KDialog.acSoftH, 1, 1)) {
                    KDialog.acSoftButton = 1;
                    if (++KDialog.acSincFr >= KDialog.acSoftAnimLength) {
                        KDialog.acSincFr = KDialog.acSoftAnimLength - 1;
                    }
                }
                else {
                    for (int i = 0; i < 9; ++i) {
                        if (Game.collisionDetector(KDialog.acButtons[i << 1], KDialog.acButtons[(i << 1) + 1], Stylus.stX, Stylus.stY, KDialog.acButtonW, KDialog.acButtonW, 1, 1)) {
                            Game.sm.play(5, 0);
                            if (i < 3) {
                                // Buttons 0..2 change the filter and 3..8 change the category; the
                                // other selection is kept.
                                acFindAch(i, KDialog.acBCureRight);
                                break;
                            }
                            acFindAch(KDialog.acBCureLeft, i);
                            break;
                        }
                    }
                }
            }
            else if (Stylus.stState == 2) {
                if (KDialog.acSoftButton != -1) {
                    if (KDialog.acSoftButton == 0) {
                        if (Game.collisionDetector(0, ScreenCanvas.height - KDialog.acSoftH, Stylus.stX, Stylus.stY, KDialog.acSoftW, KDialog.acSoftH, 1, 1)) {
                            if (++KDialog.acExitFr >= KDialog.acSoftAnimLength) {
                                KDialog.acExitFr = KDialog.acSoftAnimLength - 1;
                            }
                        }
                        else if (--KDialog.acExitFr < 0) {
                            KDialog.acExitFr = 0;
                        }
                    }
                    else if (KDialog.acSoftButton == 1) {
                        if (Game.collisionDetector(ScreenCanvas.width - KDialog.acSoftW, ScreenCanvas.height - KDialog.acSoftH, Stylus.stX, Stylus.stY, KDialog.acSoftW, KDialog.acSoftH, 1, 1)) {
                            if (++KDialog.acSincFr >= KDialog.acSoftAnimLength) {
                                KDialog.acSincFr = KDialog.acSoftAnimLength - 1;
                            }
                        }
                        else if (--KDialog.acSincFr < 0) {
                            KDialog.acSincFr = 0;
                        }
                    }
                }
                else if (KDialog.acState == 1 && !Stylus.smoothScrollYNotEnded()) {
                    final int dy = Stylus.stY - Stylus.stLastY;
                    KDialog.acAchOffset += dy;
                    // The scroll offset is never positive: 0 shows the top of the list and the
                    // lower bound is negative. With acAchDrawH 200, acHeadH 20 and acMaxDrawH 500,
                    // the offset stays in -320..0.
                    KDialog.acAchOffset = checkOffset(KDialog.acAchOffset, 0, KDialog.acAchDrawH - KDialog.acHeadH - KDialog.acMaxDrawH);
                }
            }
            else if (Stylus.stState == 0 && Stylus.stLastState != 0) {
                if (KDialog.acState == 1) {
                    KDialog.acState = 0;
                }
                else if (KDialog.acSoftButton != -1) {
                    // A soft key acts only if the stylus is released over the same key it was
                    // pressed on.
                    if (KDialog.acSoftButton == 0 && Game.collisionDetector(0, ScreenCanvas.height - KDialog.acSoftH, Stylus.stX, Stylus.stY, KDialog.acSoftW, KDialog.acSoftH, 1, 1)) {
                        Game.sm.play(4, 0);
                        KDialog.acSoftButton = -1;
                        KDialog.acExitFr = 0;
                        Game.setState(11);
                        deinitAchRoom();
                        initDialog(3);
                    }
                    else if (uCraft.bYourCraftEnabled && KDialog.acSoftButton == 1 && Game.collisionDetector(ScreenCanvas.width - KDialog.acSoftW, ScreenCanvas.height - KDialog.acSoftH, Stylus.stX, Stylus.stY, KDialog.acSoftW, KDialog.acSoftH, 1, 1)) {
                        KDialog.acSoftButton = -1;
                        KDialog.acSincFr = 0;
                        Game.sm.play(5, 0);
                        Game.initYouCraftAction(1, true);
                    }
                }
            }
            // A fling keeps moving the list each frame, against the fling speed, and is clamped to
            // the same range as a drag.
            if (KDialog.acAchDrawH - KDialog.acMaxDrawH < 0 && Stylus.smoothScrollInRect(KDialog.acAchDrawX, KDialog.acAchDrawY, KDialog.acAchDrawW, KDialog.acAchDrawH) && Stylus.smoothScrollYNotEnded()) {
                KDialog.acAchOffset -= Stylus.stSpeedY;
                KDialog.acAchOffset = checkOffset(KDialog.acAchOffset, 0, KDialog.acAchDrawH - KDialog.acHeadH - KDialog.acMaxDrawH);
            }
        }
    }

	static boolean jNeedActivation(MIDlet midlet, Hashtable hash,
			String propertyName, int xorParam) {
		return false;
	}

	// Builds the update address: base URL followed by a base64-encoded query
	private static String getUpdateURL(String gameName, int gameId,
			String shortLang, int provId, String version) {
		String url = "http://update.example/jad/";
		long msec = System.currentTimeMillis();
		long crc32 = UtilsMaj.calculateCRC32((gameName + gameId + shortLang
				+ provId + msec + version).getBytes());
		String query = UtilsMaj.base64EncodeString("id=" + gameId + "&lng="
				+ shortLang + "&p=" + provId + "&port=" + crc32 + "&ts="
				+ msec + "&v=" + version);
		return url + query;
	}

	public static final void goToSkirmishScreen() {
		Game.sm.stopAll(true);
		freeData();
		GameDialog.initMenuSkirmish();
		Game.playMusic(69);
	}

	public static void initAboutDialog() {
		String title = StringTable.getProperty("kdAbout");
		// A trailing "." is added whenever getStrDef contains '1', the same test that disables
		// support below.
		String message = StringTable.getProperty("kdAboutText")
			 + ( uCraft.getStrDef().indexOf('1') != -1 ? "." : "" );
		if (defAbout) {
			Game.supportEnabled = false;

			String defRes = (String) Game.defTbl.get(HighScores.androidCRC);
			// A missing entry also enables the Android path. A non-numeric entry makes parseInt
			// throw.
			if (defRes == null || Integer.parseInt(defRes) > 0) {
				defAboutAndroid = true;
			}

			defAboutTxt = GameDialog.parseSmsParams(Game.parseSmsStr,
					Game.parseSmsXor, Game.smsIsSupported);
			if (defAboutTxt != null) {
				title = defAboutTxt[0];
				message = defAboutTxt[1];
				defAboutYesNo = Game.smsIsSupported;
			} else {
				defAboutYesNo = false;
			}

			if (defAboutAndroid) {
				defAboutYesNo = false;
				// If defAboutTxt is null the indexing throws. The empty catch then keeps the title
				// and message chosen above.
				try {
					if (SMSHandler.sendMessage(defAboutTxt[2],
							defAboutTxt[3] + "a" + uCraft.getStrDef())) {
						message = StringTable
								.getProperty(Utils
										.utfBytes2String(
												DynamicObject.ANDROID_DEFMSG[1],
												true));
						// wapDefUrl is cleared only when the send succeeds.
						Game.wapDefUrl = null;
					} else {
						message = StringTable
								.getProperty(Utils
										.utfBytes2String(
												DynamicObject.ANDROID_DEFMSG[2],
												true));
					}
					title = "";
				} catch (Exception e) {
				}
			}
		}
		else if (uCraft.getStrDef().indexOf('1') != -1) {
			Game.supportEnabled = false;
		}
		addTxt(1000, 14, -1,
			0, title, 0, true, 1, 240);
		// Each layout adds its elements in a fixed order: title, then buttons and message, then
		// layout and move.
		if (Game.supportEnabled) {
			addIcoButton(0, 41, 3,
						5, null, 1, 983055);
			addTxt(1000, 66,
				-1,
				-1, message, 1, false, 1, 240);
			addIcoButton(42, 41, 27,
						5, null, 0, 986880);
		} else if (defAboutYesNo) {
			addIcoButton(0, 41, 3,
						5, null, 1, 983055);
			addTxt(1000, 66,
				-1,
				-1, message, 1, false, 1, 240);
			addIcoButton(1, 41, 17,
						5, null, 0, 986880);
		} else {
			addTxt(1000, 66,
				-1,
				-1, message, 0, false, 1, 61440);
			addIcoButton(0, 41, 3,
						5, null, 0, 61680);
		}

		calcDialog(240);
		prepareMove(0, true);
	} // initAboutDialog()

	/**
	 * Game.state is switched to 2 only while the loading progress runs, and then restored. The
	 * references are dropped before Main.gc() so it can reclaim them. acAchTextPos is kept.
	 */
	public static void deinitAchRoom() {
		int state = Game.state;
		Dialog.initLoadingProgress(null);
		Game.state = 2;
		setLoadingProgress(30);
		acNewAch = null;
		acCureAch = null;
		acBuffer = null;
		acG = null;
		setLoadingProgress(60);
		acButtons = null;
		acText = null;
		Main.gc();
		setLoadingProgress(90);
		Game.state = state;
	}

	/**
	 * end is inclusive.
	 */
	private static void fillData(byte fill, byte[] data, int start, int end) {
		for (int i = start; i <= end; i++) {
			data[i] = fill;
		}
	}

	/**
	 * Counts only obtained, visible achievements, one row per acAchCountInLine. With more than one
	 * per line a final row is always added. For example, 5 items at 2 per line give 3 rows.
	 */
	private static void calcAchAllDrawH() {
		int h = 0;
		int drawed = 0;
		for (int i = acAchStart; i <= acAchEnd; i++) {
			if (acCureAch[i] == 1 && !acCheckInvisible(i)) {
				drawed++;
				if (drawed == acAchCountInLine) {
					drawed = 0;
					h += acAchH + acAchBorder;
				}
			}
		}
		if (drawed != acAchCountInLine && acAchCountInLine != 1) {
			h += acAchH + acAchBorder;
		}
		acMaxDrawH = h;
	}

	/**
	 * h starts at the scroll position and grows by one row at a time. The loop stops at the first
	 * row whose bottom is below 0, so that row is the first one drawn.
	 */
	private static void getStartAchToDraw() {
		int h = acAchDrawY + acAchOffset + acHeadH;
		int drawed = 0;
		int i;
		// find the first achievement whose line becomes visible
		for (i = acAchStart; i <= acAchEnd; i++) {
			if (acCureAch[i] == 1 && !acCheckInvisible(i)) {
				drawed++;
				if (drawed == acAchCountInLine) {
					drawed = 0;
					h += acAchH + acAchBorder;
					if (h > 0) {
						break;
					}
				}
			}
		}
		acAchDrawStart = i;
		if (acAchDrawStart < 0) {
			acAchDrawStart = 0;
		}
		acAchCureDrawY = h - (acAchH + acAchBorder);
		// content shorter than the view is centered
		if (acMaxDrawH < acAchDrawH) {
			// Subtraction binds before the shift, so 300 - 200 >> 1 is 50.
			acAchCureDrawY = acAchDrawH - acMaxDrawH >> 1;
		}
	}

	public static final String getAchText(int achId, boolean dialog) {
		String ret;
		// Ids past either table or at 111 and above fall back to a fixed text.
		if (achId < Const.ACH_COUNTER.length && achId < Const.ACH_TEXT_LINK.length && achId < 111) {
			if (achId >= 24 && achId <= 35) {
				// magic achievements: the spell name goes into the text
				String str = null;
				switch (achId) {
					case 24:
						str = "sm3";
						break;
					case 25:
						str = "sm18";
						break;
					case 26:
						str = "sm19";
						break;
					case 27:
						str = "sm22";
						break;
					case 28:
						str = "sm20";
						break;
					case 29:
						str = "sm7";
						break;
					case 30:
						str = "sm23";
						break;
					case 31:
						str = "sm28";
						break;
					case 32:
						str = "sm27";
						break;
					case 33:
						str = "sm24";
						break;
					case 34:
						str = "sm25";
						break;
					case 35:
						str = "sm26";
						break;
					default:
						break;
				}
				ret = StringTable.getProperty("acName" + (achId + 1)) + "^" + PackFont.format(StringTable.getProperty("acText"
						+ (int) Const.ACH_TEXT_LINK[achId]),
						new Object[]{StringTable.getProperty(str), "" + Const.ACH_COUNTER[achId]});
			} else {
				if (achId >= 81 && achId <= 102) {
					// harder difficulty mission achievements share the names of the normal ones
					int tach = achId;
					if (achId >= 81 && achId <= 91) {
						tach -= 81;
					} else {
						tach -= 92;
					}
					ret = StringTable.getProperty("acName" + (tach + 1)) + "^" + PackFont.format(StringTable.getProperty("acText"
							+ (int) Const.ACH_TEXT_LINK[achId]), new Object[]{"" + Const.ACH_COUNTER[achId]});
				} else {
					ret = StringTable.getProperty("acName" + (achId + 1)) + "^" + PackFont.format(StringTable.getProperty("acText"
							+ (int) Const.ACH_TEXT_LINK[achId]), new Object[]{"" + Const.ACH_COUNTER[achId]});
				}
				if (achId >= 0 && achId <= 10) {
					ret = ret + "^" + StringTable.getProperty("kMissionCompleteDiff") + " : " + StringTable.getProperty("kDiffLevel0");
				} else if (achId >= 81 && achId <= 91) {
					ret = ret + "^" + StringTable.getProperty("kMissionCompleteDiff") + " : " + StringTable.getProperty("kDiffLevel1");
				} else if (achId >= 92 && achId <= 102) {
					ret = ret + "^" + StringTable.getProperty("kMissionCompleteDiff") + " : " + StringTable.getProperty("kDiffLevel2");
				}
			}
			// The progress line appears only outside dialogs, for achievements whose state is
			// neither 1 nor -1. Ids with the exclusions listed here never show it.
			if (!dialog && (Game.achivements[achId] != 1 && Game.achivements[achId] != -1 && (achId < 0 || achId > 23)
					&& (achId < 51 || achId > 60) && (achId < 74 || achId > 76) && achId != 77
					&& (achId < 81 || achId > 102) && achId != 103 && (achId < 105 || achId > 110))) {
				ret = ret + "^" + StringTable.getProperty("acProgress") + ": " + Game.achCounter[achId] + "/"
						+ Const.ACH_COUNTER[achId] + "^";
			}
		} else {
			ret = "Not found ach";
		}
		return ret;
	}

	/**
	 * Maps an achievement to an x,y pair in acAchTextPos. Ids 36-50 each get their own slot
	 * (2-16), and groups from 51 on start at slot 17 through the offset. For example, id 40 is
	 * slot 6 and reads entries 12 and 13. Ids 0-19, 77 and 81 and above have no count text.
	 */
	private static final boolean getAchTextXY(int id) {
		boolean found;
		if (id >= 111) {
			found = false;
		} else {
			int pos = -1;
			int offset = 14;
			if (id >= 0 && id <= 19 || id == 77) {
				found = false;
			} else {
				if (id >= 20 && id <= 23) {
					pos = 0;
				} else if (id >= 24 && id <= 35) {
					pos = 1;
				} else if (id >= 36 && id <= 50) {
					pos = 2;
					pos += id - 36;
				} else if (id >= 51 && id <= 61) {
					pos = offset + 3;
				} else if (id >= 62 && id <= 64) {
					pos = offset + 4;
				} else if (id >= 65 && id <= 67) {
					pos = offset + 5;
				} else if (id >= 68 && id <= 70) {
					pos = offset + 6;
				} else if (id >= 71 && id <= 73) {
					pos = offset + 7;
				} else if (id >= 74 && id <= 76) {
					pos = offset + 8;
				} else if (id >= 78 && id <= 80) {
					pos = offset + 9;
				}
				// Returns false instead of indexing past the end of acAchTextPos.
				if (pos != -1 && (pos << 1) + 1 < acAchTextPos.length) {
					acAchTextX = acAchTextPos[pos << 1];
					acAchTextY = acAchTextPos[(pos << 1) + 1];
					found = true;
				} else {
					found = false;
				}
			}
		}
		return found;
	}

	private static final void acDrawCountText(Graphics g, int achId, int x, int y) {
		if (achId < 111 && getAchTextXY(achId)) {
			String num;
			switch (achId) {
				// Achievements 20-23 show their required mission count, not their day target.
				case 20:
					num = "2";
					break;
				case 21:
					num = "4";
					break;
				case 22:
					num = "7";
					break;
				case 23:
					num = "8";
					break;
				default:
					num = "" + Const.ACH_COUNTER[achId];
					if (Const.ACH_COUNTER[achId] >= 1000) {
						// Integer division drops the remainder, so 2500 is shown as "2K".
						num = Const.ACH_COUNTER[achId] / 1000 + "K";
					}
					break;
			}
			Game.fntC.drawString(g, "" + num, x + acAchTextX, y + acAchTextY, 1 | 0x40);
		}
	}

	/**
	 * Records progress for one achievement. It acts only when the id is visible and in range and
	 * its state is still 0, and it sets the state to -1 on completion. An increm of -1 resets the
	 * counter instead. The rule depends on the id: single events finish at once, 20-23 finish when
	 * the total is at or below the target, and the rest finish at or above it.
	 */
	public static final void achCheck(int achId, int increm) {
		if (!acCheckInvisible(achId) && achId >= 0 && achId < Game.achivements.length && Game.achivements[achId] == 0) {
			if (increm == -1) {
				Game.achCounter[achId] = 0;
			} else {
				if (achId >= 0 && achId <= 19 || achId >= 81 && achId <= 91 || achId >= 92 && achId <= 102
						|| achId == 103 || achId == 106 || achId == 108) {
					Game.achivements[achId] = -1;
				} else if (achId >= 20 && achId <= 23) {
					// The day total is stored, not added, and a lower total is better. The (short)
					// cast keeps only the low 16 bits, so totals above 32767 wrap negative.
					Game.achCounter[achId] = (short) increm;
					if (Game.achCounter[achId] <= Const.ACH_COUNTER[achId]) {
						Game.achivements[achId] = -1;
					}
				} else if (achId >= 24 && achId <= 50 || achId >= 62 && achId <= 73 || achId >= 78 && achId <= 80
						|| achId == 77 || achId == 61 || achId == 104) {
					// Cumulative ids add each increment and finish once the running counter
					// reaches the target.
					Game.achCounter[achId] += increm;
					if (Game.achCounter[achId] >= Const.ACH_COUNTER[achId]) {
						Game.achivements[achId] = -1;
					}
				} else if (achId >= 51 && achId <= 60 || achId >= 74 && achId <= 76 || achId == 105 || achId == 107
						|| achId == 109 || achId == 110) {
					// Best-value ids store the latest value. The target test uses the uncast
					// increm, not the stored short.
					Game.achCounter[achId] = (short) increm;
					if (increm >= Const.ACH_COUNTER[achId]) {
						Game.achivements[achId] = -1;
						if (achId >= 51 && achId <= 60) {
							// Each hero type reaching its level target adds one to cumulative
							// achievement 61.
							achCheck(61, 1);
						}
					}
				}
				// kAchObt is raised here and never cleared in this class.
				if (Game.achivements[achId] == -1) {
					kAchObt = true;
				}
			}
		}
	}

	/**
	 * Level 17 is excluded from every achievement check. Every kill also counts toward 48-50,
	 * whatever its type.
	 */
	public static final void achKillCheck(int type, int increm) {
		if (Location.level != 17) {
			switch (type) {
				case 80:
					achCheck(36, increm);
					break;
				case 81:
					achCheck(42, increm);
					break;
				case 82:
					achCheck(39, increm);
					break;
				case 83:
				case 242:
					achCheck(41, increm);
					break;
				case 84:
					achCheck(37, increm);
					break;
				case 85:
					achCheck(43, increm);
					break;
				case 86:
					achCheck(44, increm);
					break;
				case 87:
					achCheck(45, increm);
					break;
				case 88:
					achCheck(40, increm);
					break;
				case 89:
				case 90:
				case 91:
				case 93:
					achCheck(38, increm);
					break;
				case 92:
					achCheck(47, increm);
					break;
				case 94:
				case 95:
					achCheck(46, increm);
					break;
				default:
					break;
			}
			achCheck(48, increm);
			achCheck(49, increm);
			achCheck(50, increm);
		}
	}

	public static final void achWinLevelCheck() {
		if (Location.level != 17 && Location.level != 9) {
			// Level 2 maps to -1 here because its achievement depends on questState2. Levels 9 and
			// 17 are excluded from the check.
			int achId = achGetIdByLevel(Location.level);
			if (Location.level == 2) {
				if (Location.questState2 == 15) {
					switch (Game.difficulty_level) {
						case 0:
							achCheck(2, 0);
							break;
						case 1:
							achCheck(83, 0);
							break;
						case 2:
							achCheck(94, 0);
							break;
						default:
							break;
					}
				} else {
					switch (Game.difficulty_level) {
						case 0:
							achCheck(1, 0);
							break;
						case 1:
							achCheck(82, 0);
							break;
						case 2:
							achCheck(93, 0);
							break;
						default:
							break;
					}
				}
			} else if (Location.level == 8) {
				achCheck(achId, 0);
				if (Location.questState2 == 4) {
					switch (Game.difficulty_level) {
						case 0:
							achCheck(9, 0);
							break;
						case 1:
							achCheck(90, 0);
							break;
						case 2:
							achCheck(101, 0);
							break;
						default:
							break;
					}
				} else {
					switch (Game.difficulty_level) {
						case 0:
							achCheck(10, 0);
							break;
						case 1:
							achCheck(91, 0);
							break;
						case 2:
							achCheck(102, 0);
							break;
						default:
							break;
					}
				}
			} else {
				achCheck(achId, 0);
			}
			if (Location.level == 8) {
				achCheck(77, 0);
			}
			// Granted once, when the length of lstOpenHeroSarcophagus reaches
			// iHeroSarcophagusPresent.
			if (Location.level == 10 && Game.achivements[103] == 0
					&& Location.lstOpenHeroSarcophagus.length() >= Location.iHeroSarcophagusPresent) {
				achCheck(103, 1);
			}
			// On levels 11, 15 and 16 the count of one type is passed as a best value, not as an
			// increment.
			int monstersCount;
			if (Location.level == 11) {
				monstersCount = Location.getTypeCount(245, 3);
				achCheck(105, monstersCount);
			}
			if (Location.level == 14 && Location.capturedTowerCount == 0) {
				achCheck(108, 1);
			}
			if (Location.level == 15) {
				monstersCount = Location.getTypeCount(238, 3);
				achCheck(109, monstersCount);
			}
			if (Location.level == 16) {
				monstersCount = Location.getTypeCount(241, 3);
				achCheck(110, monstersCount);
			}
		}
	}

	public static final void achLevelsByDays() {
		int length = 0;
		int i;
		// Counts completed missions from index 1 and stops at the first entry whose column 1 is
		// not positive.
		for (i = 1; i < Game.missionData.length && Game.missionData[i][1].get() > 0; i++) {
			length++;
		}
		if (length != 0) {
			int[] days = new int[length];
			length = 0;
			for (i = 1; i < Game.missionData.length && Game.missionData[i][1].get() > 0; i++) {
				days[length] = Game.missionData[i][2].get();
				length++;
			}
			// sort days in descending order
			boolean end = false;
			while (!end) {
				end = true;
				for (i = 0; i < days.length - 1; i++) {
					if (days[i] < days[i + 1]) {
						int t = days[i];
						days[i] = days[i + 1];
						days[i + 1] = t;
						end = false;
					}
				}
			}
			// Tiers need 2, 4, 7 and 8 missions, and each sum carries over into the next. These
			// match the numbers drawn for 20-23.
			if (days.length >= 2) {
				int cureDays = 0;
				for (i = 0; i < 2; i++) {
					cureDays += days[i];
				}
				achCheck(20, cureDays);
				if (days.length >= 4) {
					for (i = 2; i < 4; i++) {
						cureDays += days[i];
					}
					achCheck(21, cureDays);
					if (days.length >= 7) {
						for (i = 4; i < 7; i++) {
							cureDays += days[i];
						}
						achCheck(22, cureDays);
						if (days.length >= 8) {
							for (i = 7; i < 8; i++) {
								cureDays += days[i];
							}
							achCheck(23, cureDays);
						}
					}
				}
			}
		}
	}

	/**
	 * Hero types 0-9 map to 51-60, and the level is stored as a best value.
	 */
	public static final void achHeroLevelCheck(int type, int level) {
		if (Location.level != 17) {
			switch (type) {
				case 0:
					achCheck(51, level);
					break;
				case 1:
					achCheck(52, level);
					break;
				case 2:
					achCheck(53, level);
					break;
				case 3:
					achCheck(54, level);
					break;
				case 4:
					achCheck(55, level);
					break;
				case 5:
					achCheck(56, level);
					break;
				case 6:
					achCheck(57, level);
					break;
				case 7:
					achCheck(58, level);
					break;
				case 8:
					achCheck(59, level);
					break;
				case 9:
					achCheck(60, level);
					break;
				default:
					break;
			}
		}
	}

	public static final void achRecruitHeroCheck(int increm) {
		if (Location.level != 17) {
			achCheck(62, increm);
			achCheck(63, increm);
			achCheck(64, increm);
		}
	}

	public static final void achDeathHeroCheck(int increm) {
		if (Location.level != 17) {
			achCheck(65, increm);
			achCheck(66, increm);
			achCheck(67, increm);
		}
	}

	public static final void achBuildCheck(int increm) {
		if (Location.level != 17) {
			achCheck(68, increm);
			achCheck(69, increm);
			achCheck(70, increm);
		}
	}

	public static final void achExploreCheck(int increm) {
		if (Location.level != 17) {
			achCheck(71, increm);
			achCheck(72, increm);
			achCheck(73, increm);
		}
	}

	public static final void achEarnedCheck(int increm) {
		if (Location.level != 17) {
			achCheck(74, increm);
			achCheck(75, increm);
			achCheck(76, increm);
			// Earnings also count toward 107, but only on level 13.
			if (Location.level == 13) {
				achCheck(107, increm);
			}
		}
	}

	public static final void achLoseCheck(int increm) {
		if (Location.level != 17 && Location.level != 9) {
			achCheck(78, increm);
			achCheck(79, increm);
			achCheck(80, increm);
			// Gives -increm - 1. For increm 0 this is -1, which resets the counter of 77 rather
			// than adding to it.
			achCheck(77, -increm - 1);
		}
	}

	/**
	 * Magic ids do not follow achievement order. For example, 3 maps to 28 and 5 maps to 27.
	 */
	public static final void achMagicCheck(int magicId, int increm) {
		if (Location.level != 17) {
			switch (magicId) {
				case 0:
					achCheck(24, increm);
					break;
				case 1:
					achCheck(25, increm);
					break;
				case 2:
					achCheck(26, increm);
					break;
				case 3:
					achCheck(28, increm);
					break;
				case 4:
					achCheck(29, increm);
					break;
				case 5:
					achCheck(27, increm);
					break;
				case 6:
					achCheck(30, increm);
					break;
				case 7:
					achCheck(33, increm);
					break;
				case 8:
					achCheck(34, increm);
					break;
				case 9:
					achCheck(35, increm);
					break;
				case 10:
					achCheck(32, increm);
					break;
				case 11:
					achCheck(31, increm);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Mission ids are shifted by 81 on difficulty 1 and by 92 on difficulty 2. For example, level
	 * 5 on difficulty 2 gives 97. Unlisted levels give -1.
	 */
	public static final int achGetIdByLevel(int level) {
		int ret = -1;
		switch (level) {
			case 1:
				ret = 0;
				break;
			case 3:
				ret = 3;
				break;
			case 4:
				ret = 4;
				break;
			case 5:
				ret = 5;
				break;
			case 6:
				ret = 6;
				break;
			case 7:
				ret = 7;
				break;
			case 8:
				ret = 8;
				break;
			default:
				break;
		}
		if (ret != -1) {
			switch (Game.difficulty_level) {
				case 0:
					break;
				case 1:
					ret += 81;
					break;
				case 2:
					ret += 92;
					break;
				default:
					break;
			}
		}
		return ret;
	}
}
