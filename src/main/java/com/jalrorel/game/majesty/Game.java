package com.jalrorel.game.majesty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import static com.jalrorel.game.majesty.Import.*;

/**
 * Main game class
 */
public class Game implements Const {
  public static final int[][] PACKS_TO_LOAD = {
      {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
          24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 44
      },
      {}, {}, {}, {},
      {}, {}, {},
      {}, {}, {}, {},
      new int[1], new int[1], new int[1],
      new int[1], new int[1], new int[1],
      {1, 8, 9, 13, 27, 40, 44}
  };
  public static final String DEF_FONT = "1";
  public static final String NORMAL_FONT = "0";
  public static final boolean ENABLE_CHEATS = false;
  public static final int HINTS_COUNT = 38;
  public static final int RMS_RECORDS_COUNT = 10;

  private static final int SELECTOR_NONE = 0;
  private static final int SELECTOR_IN_MINIMAP = 1;
  private static final int SELECTOR_IN_GAME = 2;
  private static final int SELECTOR_IN_BUTTON = 3;
  private static final int SELECTOR_IN_DIALOG = 4;

  public static String errS;
  public static final int STATE_NONE = 0;

  public static final int STATE_INIT = 1;
  public static final int STATE_LOAD_LEVEL = 2;
  public static final int STATE_LOAD_TRAINING_LEVEL = 3;
  public static final int STATE_LOAD_TEST_LEVEL = 4;
  public static final int STATE_MAIN_MENU = 11;
  public static final int STATE_LEVEL_MENU = 12;
  public static final int STATE_BRIEFING_LEVEL = 13;
  public static final int STATE_GAME = 20;
  public static final int STATE_GAME_PAUSE = 21;
  public static final int STATE_GAME_MENU = 22;
  public static final int STATE_BUILD_DIALOG = 23;
  public static final int STATE_SET_AWARD_ATTACK = 24;
  public static final int STATE_SET_AWARD_EXPLORE = 25;
  public static final int STATE_USER_MAGIC_MENU = 26;
  public static final int STATE_MAGIC_EXPLORE = 27;
  public static final int STATE_ACH_ROOM = 28;

  public static final int STATE_ERROR = 100;

  public static int state = STATE_NONE;

  public static int difficulty_level = 0;
  public static int smLastMusic = -1;

  public static int productId;
  public static int portId;
  public static int gameId = 221;
  public static int provId;

  public static boolean ucOnLine = true;
  public static int ucRegId = -1;

  public static String UC_RECORDS_TBL = "majesty";
  public static final String UC_SKIRMISH_RECORDS_TBL = "majesty_skirmish";
  public static int ucSkirmishRegId = -1;
  public static final int UC_RECORD_TBL_COUNT = RMS_RECORDS_COUNT;
  public static final int YCA_LOGIN_ONLY = 0;
  public static final int YCA_SYNCH_ACH = 1;
  public static final int YCA_SEND_RECORSD = 2;
  public static final int YCA_SEND_ACH = 3;
  public static final int YCA_GET_RECORDS = 4;
  //YCA asc::answ
  public static final int YCA_CHECK_CANCEL = -100;
  public static final int YCA_CHECK_ABOUT = -200;

  public static int yca_action = 0;
  public static boolean yca_auth = false;
  public static boolean yca_repeat = false;
  public static int yca_result = -1;
  public static int[] records_res = null;
  private static Object yca_data = null;
  public static boolean yca_ok_message = false;
  public static boolean yca_about_cancel = false;
  public static String yca_prev_login = null;
  public static String yca_prev_pass = null;

  public static boolean sound = false;

  public static boolean mulLang = false;
  public static boolean Chinese = false;
  public static boolean cureChinese = false;
  public static boolean langInited = false;
  // indicates language for ALL profile
  public static int cureLanguage = -1;

  
  public static final int TRIAL_LOGIC_FAKE_INDEX_1 = 0;
  public static final int TRIAL_LOGIC_CONTINENT_INDEX = 2;
  public static final int TRIAL_LOGIC_FAKE_INDEX_2 = 9;
  public static final int TRIAL_LOGIC_RETURN_INDEX = 10;

  // trial check values; some entries are overwritten in init()
  public static final long[] TRIAL_LOGIC_ARR = {95L, 34L, -55L, 39L, 66L, 454L, 95L, -54L, 565L, 454L, 0L, -546767L};
  public static Object trialLogicHTKey = null;
  public static Object trialLogicHTKeyArr = new byte[]{};
  
  /*******************************************************
   * Game data
   *******************************************************/
  public static XoredInt[] profScores;
  /** Missions on the global map, one row of missionData each */
  public static final int NUMBER_OF_LEVEL = 11;
  public static XoredInt[][] missionData = new XoredInt[NUMBER_OF_LEVEL][7];

  /** Skirmish: set while a skirmish game is loaded or played (state 5 and loading "mS") */
  private static boolean skirmish = false;
  public static XoredInt skirmish_scores = new XoredInt(0);
  /** Best skirmish score per profile, parallel to profScores */
  public static XoredInt[] profilesSkirmishScore;
  public static boolean showNESkirmishIntro = false;
  public static boolean portalEnabled = false;
  public static String portalUrl = null;
  /** Links of the social networks (VKontakte, Facebook, Twitter) shown with the main menu */
  public static String[] snHcUrl = new String[]{"", "", ""};
  /** Game data sync with the online service; lastGameData is the profile data as last read */
  public static boolean ycSynchEnabled = false;
  public static byte[] lastGameData = null;
  public static boolean computerBuildMode = false;
  public static boolean computerBuildSent = false;
  static DataOutputStream das;
  static DataInputStream dis;

  /**
   * game languages table
   */
  public static String langId;
  public static String[][] gameLanguages;

  public static SoundManager sm;

  public static short[] achCounter;

  public static byte[] achivements;

  public static byte[] newAchivements;


  public static Animation logo;

  static ByteArrayInputStream bai;
  static ByteArrayOutputStream bas;
  //**************************************************************************
  //***************************** PROFILES INFO ******************************
  //**************************************************************************
  static RecordStore rstore;

  static ListItem hero_sarcophagus;

  // jpg
  private static Image splash;
  private static Image logobird;
  public static Image jiuyi;
  private static byte[] mas;
  private static int otherLogoColor;
  private static Image otherLogo;

  public static String wapUrl;
  public static String wapDefUrl;
  public static String version;

  public static String parseSmsStr;
  public static String[] smsPaySMSC;
  public static String[] smsPayCost;
  public static String[] smsPayNumb;
  public static String[] smsPayMsg;
  public static boolean[] smsPayEnabled;
  public static final int SMSPAY_GOLD = 0;
  public static final int SMSPAY_COUNT = 1;

  public static String lastShowChangeLog = "";


  public static PackFont fntA;
  public static PackFont fntB;
  public static PackFont fntC;
  public static PackFont fntM;
  public static PackFont fntConsole;
  public static PackFont fntConsoleRed;
  public static PackFont fntWhite;
  public static PackFont fntWZoom;
  public static PackFont fntAZoom;
  public static PackFont fntADisable;
  /** Characters drawn by the default (system) font in HD mode */
  public static final char[] abc = (" !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~"
      + "¡¿ÀÂÄÇÈÉÊËÎÏÑÔÖÙÛÜß"
      + "àâäçèéêëîïñôöùûü"
      + "ЁёАБВГДЕЖЗИЙКЛМНОП"
      + "РСТУФХЦЧШЩЪЫЬЭЮЯ"
      + "абвгдежзийклмноп"
      + "рстуфхцчшщъыьэюя").toCharArray();

  public static byte smsShowCount = 0;

  public static final String RMS_PROFILE = "";
  public static final String RMS_MAIN = "mMain";
  public static String cureProfile = null;
  public static int cureProfilePos;
  public static String[] profiles;
  public static boolean loadFromMainMenu = false;

  public static final int RMS_PROFILE_DATA = 1;
  public static final int RMS_PROFILE_SAVE = 2;

  public static long timeTap;
  /** Drag start position, -1 when unset */
  public static int beginTapX;
  public static int beginTapY;

  /** Last mouse press position */
  public static int pressedTapX;
  public static int pressedTapY;

  public static int[] defRes = new int[5];
  public static int xorParam = 0;

  public static int parseSmsXor = 0;
  public static boolean smsIsSupported = false;

  public static boolean bannersEnabled = false;
  public static boolean bannersShow = false;
  public static String bannersUrl = null;

  public static String ucLogin;
  public static String ucPassword;

  public static Hashtable defTbl = new Hashtable();

  public static boolean supportEnabled = false;

  public static String gameName = "";

  public static boolean FONTS_USE_SMALL = false;
  private static boolean demoCalled = false;
  public static boolean demoChangeParams = false;

  private static int stateSelector = SELECTOR_NONE;
  private static int _n = 1;
  private static int _m = 1;

  public static void init() throws IOException {
    state = STATE_INIT;

    Main.libCanvas.redraw();
    Animation.load("/anims", 0);
    Animation.load("/anims", 43);
    Main.out(Animation.numAnimPackages + "");
    
    logoW = Animation.getWidth(44034, 0);
    logo = new Animation(44035);

    logo.setAutoPlay(true);
    logo.setPlayOnce(true);
    logo.setPlay(true);

    long sttime = System.currentTimeMillis();

    // play the logo animation, at most one frame per 40 ms
    while (logo.getPlay()) {
      Main.libCanvas.redraw();

      sttime = System.currentTimeMillis() - sttime;

      if (sttime < 40)
        Main.sleep(40 - (int) sttime);
      sttime = System.currentTimeMillis();
    }

    Location.showInfo |= 0x800;
    readProfiles();

    logoProgress = 0;

    Main.libCanvas.redraw();

    StringTable.initStrings(null, "");

    initLang();

    int x = StringTable.getProperty(new String(Dialog.defParam0), -1);
    if (x == -1) {
      x = Main.libCanvas.getWidth();
    }
    xorParam = x / 3;
    uCraft.bYourCraftEnabled = StringTable.getProperty("flUcraft").equals("1");
    uCraft.bYourCraftHiddenMode = StringTable.getProperty("flShadow").equals("1");
    ucOnLine = StringTable.getProperty("flOnline").equals("1");
    langId = StringTable.getProperty("LANG_ID");
    wapUrl = getWapURL(StringTable.getProperty(""));
    wapDefUrl = StringTable.getProperty("WAP_DEFURL");

    productId = StringTable.getProperty("PROD_ID", 0);
    provId = StringTable.getProperty("PROV_ID", 0);
    portId = StringTable.getProperty("PORT_ID", 0);
    gameId = StringTable.getProperty("GAME_ID", 0);

    version = Main.self.getAppProperty("MIDlet-Version");
    if (version == null)
      version = "1.0.0";

    supportEnabled = StringTable.getProperty("SUPPORT_ENABLED").equals("1");
    try {
      byte tmpBuf[] = {};

      gameName = new String(Utils.hexToBytes(StringTable.getProperty(new String(tmpBuf)), StringTable.getProperty(new String(tmpBuf), 1), false));
    } catch (Exception e) {
    }

    if (Location.isDemoVersion()) {
      uCraft.bYourCraftEnabled = false;
      supportEnabled = false;
      GetResource.demoLoad();
    }

    bannersEnabled = StringTable.getProperty("BANNERS_ENABLED", 0) == 1;
    if (bannersEnabled) {
      ServerAd.init(getWapURL(StringTable.getProperty("BANNERS_URL")), "majesty_banners", ScreenCanvas.width, ScreenCanvas.height, portId, productId, 0, 0);
    }

    SocialNetworks.setEnable(
        StringTable.getProperty("SOCIALNET_ENABLED", 0) == 1,
        StringTable.getProperty("SOCIALNET_URL_TFRIEND"),
        StringTable.getProperty("SOCIALNET_URL_ACH"),
        StringTable.getProperty("SOCIALNET_URL_HS")
    );

    logoProgress = 10;

    Main.libCanvas.redraw();

    StringTable.initDataBin();

    logoProgress = 20;

    Main.libCanvas.redraw();

    int mSmsAll = 0;
    mSmsAll = 0xA000;

    int mSms = mSmsAll >> 1;
    int mVur = mSmsAll + 0x5000;

    defTbl.put(new String(DynamicObject.defCnt0), (7 - mVur) + "");

    FONTS_USE_SMALL = ScreenCanvas.height <= 240 || ScreenCanvas.width <= 240;

    if (FONTS_USE_SMALL) {
      fntA = initFnt("", 0, 0, 0, false, true, 0xEB9315, 0, 1, 0);
      logoProgress = 30;
      Main.libCanvas.redraw();
      fntB = initFnt("", 0, 200, -10, true, true, 0xD60000, 0, 1, 0);
      logoProgress = 40;
      Main.libCanvas.redraw();
      fntC = PackFont.initFont("", 0, 0, 0, false, true);
      logoProgress = 50;
      Main.libCanvas.redraw();
      fntM = fntA;
      logoProgress = 60;
      Main.libCanvas.redraw();
      fntConsole = initFnt("", 0x96, 0, 0, false, true, 0x36B9FF, 0, 1, 8);
      logoProgress = 70;
      Main.libCanvas.redraw();
      fntConsoleRed = fntB;
      logoProgress = 70;
      Main.libCanvas.redraw();
      fntWhite = initFnt("", 60, 200, 0, true, true, 0xFFFF0B, 0, 1, 0);
      fntWZoom = initFnt("", 60, 200, 0, true, true, 0xFFFF0B, 0, 1, 16);
      fntAZoom = initFnt("", 0, 0, 0, false, true, 0xEB9315, 0, 1, 16);
      fntADisable = initFnt("", 0, 0, -100, true, true, 0x808080, 0, 1, 0);


    } else {
      fntA = initFnt("", 0, 0, 0, false, true, 0xEB9315, 0, 1, 0);

      logoProgress = 30;
      Main.libCanvas.redraw();
      fntB = initFnt("", 0, 200, -10, true, true, 0xD60000, 0, 1, 0);
      logoProgress = 40;
      Main.libCanvas.redraw();
      fntC = PackFont.initFont("", 0, 0, 0, false, true);
      logoProgress = 50;
      Main.libCanvas.redraw();
      fntM = initFnt("", 0, 0, 0, false, false, 0xFFE137, 0, 1, 8);
      logoProgress = 60;
      Main.libCanvas.redraw();
      fntConsole = initFnt("", 0x96, 0, 0, false, true, 0x36B9FF, 0, 1, 8);
      logoProgress = 70;
      Main.libCanvas.redraw();
      fntConsoleRed = initFnt("", 0x140, 0, 0, false, true, 0xEE0000, 0, 1, 8);
      logoProgress = 70;
      Main.libCanvas.redraw();
      fntWhite = initFnt("", 60, 200, 0, true, true, 0xFFFF0B, 0, 1, 0);
      fntWZoom = initFnt("", 60, 200, 0, true, true, 0xFFFF0B, 0, 1, 16);
      fntAZoom = initFnt("", 0, 0, 0, false, true, 0xEB9315, 0, 1, 16);
      fntADisable = initFnt("", 0, 0, -100, true, true, 0x808080, 0, 1, 0);
    }

    TRIAL_LOGIC_ARR[TRIAL_LOGIC_FAKE_INDEX_1] = 3;
    TRIAL_LOGIC_ARR[TRIAL_LOGIC_CONTINENT_INDEX] = (demoChangeParams ? 4 : 2);
    TRIAL_LOGIC_ARR[TRIAL_LOGIC_FAKE_INDEX_2] = 9;
    initSounds();
    Main.gc();

    defRes[2] = Location.mVerifyJarSize(Main.self, StringTable.items, new String(GameObject.defParam3), xorParam, defTbl);

    logoProgress = 80;
    Main.libCanvas.redraw(); 
      Main.fDefaultFontConsole = false;

      Animation.load("/anims", 42);
      logoProgress = 90;
      Main.libCanvas.redraw();

      Animation.load("/anims", 25);

      splash = Image.createImage("/splash.jpg");
      logobird = Image.createImage("/logo_normal.png");
      jiuyi = Image.createImage("/91.png");

      logoProgress = 100;
      Main.libCanvas.redraw();
      logo = null;

      Main.gc();

      drawLogo("/plogo.png", 0);

      drawLogo("/prov.png", StringTable.getProperty("ProvColor", 0));

      beginTapY = -1;
      beginTapX = -1;
      defRes[3] = DynamicObject.qVerifyURL(Main.self, StringTable.items, new String(GameObject.defParam4), xorParam, defTbl);
      parseSmsStr = StringTable.getProperty(new String(Location.defParam7));

      parseSmsXor = 147;
      smsIsSupported = SMSHandler.isSupported();

      defTbl.put(new String(UtilsMaj.str_c2AndroidCRC), -UtilsMaj.getRandomDelay() + "");
      
      KDialog.initAchRect();
	
      if(cureChinese){
      	setDefFnt(true);
	}
	else {
		setDefFnt(false);
	}
      uCraft.initLoaclization();
      initSMSPay();
      loadSMSPay(Game.SMSPAY_GOLD,
              new String[]{
                "flSms",
                "",
                "flSmsCost",
                "flSmsNum",
                "flSmsMsg"
              }, false, null);

      if (!GetResource.hibernateRestore()) {
        {
          setState(Game.STATE_MAIN_MENU);
          if (KDialog.jNeedActivation(Main.self, StringTable.items, new String(Location.defParam5), xorParam)) {
            KDialog.initDialog(30);
          } else {
            if (Game.mulLang && cureLanguage <= -1) {
              KDialog.initDialog(27);
            } else {
              KDialog.initQuestionDialog(22, 22, StringTable.getProperty("kdSoundQ"), DD_WINDOW_TILE, false);
            }
          } Location.level = -1;
        }
      }

      ebW = Animation.getWidth(6, 0);
      ebH = Animation.getHeight(6, 0);
      Animation.freeData(43);
      firstTime = profiles == null;
  }

  /**
   * Runs after init and before the licence check: starts the store front, whose results
   * Purchaser.processGame shows from the game loop.
   */
  public static void init_() {
    Purchaser.init();
  }

  public static int logoProgress = 0;

  private static int logoW;

  public static boolean firstTime = false;

  private static void drawLogo(String name, int color) {
    try {
      otherLogoColor = color;
      otherLogo = Image.createImage(name);
      Main.libCanvas.redraw();
      Main.sleep(1500);
      otherLogo = null;
      Main.gc();
    } catch (Exception e) {
    }
  }

  private static int logo2Buf = 0;

  static int ebW;
  static int ebH;

  public static boolean exitButtonPressed = false;
  public static boolean cheatCompleted = false;

  public static boolean cheatFail = false;

  private static void initSMSPay() {
    smsPayEnabled = new boolean[Game.SMSPAY_COUNT];
    for (int i = 0; i < smsPayEnabled.length; i++) {
      smsPayEnabled[i] = false;
    }
    if (SMSHandler.isSupported()) {
      smsPaySMSC = new String[SMSPAY_COUNT];
      smsPayCost = new String[SMSPAY_COUNT];
      smsPayNumb = new String[SMSPAY_COUNT];
      smsPayMsg = new String[SMSPAY_COUNT];
    }
  }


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
                String val = Main.self.getAppProperty(StringTable.getProperty(jadNames[i]));

                if (val != null) {
                    StringTable.items.put(nameParams[i + 2], val);
                }
            }
        }

        try {
            smsPayEnabled[smsPayType] = StringTable.getProperty(nameParams[0]).equals("1");

            if (smsPayEnabled[smsPayType]) {
                smsPaySMSC[smsPayType] = StringTable.getProperty(nameParams[1]);
                smsPayCost[smsPayType] = StringTable.getProperty(nameParams[2]);
                smsPayNumb[smsPayType] = StringTable.getProperty(nameParams[3]);
                smsPayMsg[smsPayType] = StringTable.getProperty(nameParams[4]);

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
            currSMSC = StringTable.getProperty(defaultSMSC);
        }

        // A leading '+' is stripped so list entries can be written without it.
        if (currSMSC.startsWith("+")) {
            currSMSC = currSMSC.substring(1);
        }

        String[] inSMSCs = StringTable.SplitValue(inSMSC, '|');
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
            String[] params = StringTable.SplitValue(value, '|');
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

            Dialog.initBriefingDialog(StringTable.getProperty("sBriefL" + Location.gmSelected),
                    StringTable.getProperty("sTaskL" + Location.gmSelected));

        } else if (newState == 2) {
            skirmish = false;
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
            skirmish = false;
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
            skirmish = false;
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

        } else if (newState == 5) {
            // A new skirmish on the map chosen in the skirmish menu, which Location.load builds from
            // the menu's choices. As for state 2, loadLocation shows the loading screen and leaves
            // state at 20.
            skirmish = true;
            skirmish_scores.set(0);
            state = 2;

            try {
                loadLocation(GameDialog.msSelTab[GameDialog.MNU_LEVEL], false);
            } catch (IOException e) {
                e.printStackTrace();
            }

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
            String strHint = StringTable.getProperty("ucAbout");
            String strPrefix;

            if (uCraft.bYourCraftHiddenMode) {
                strPrefix = StringTable.getProperty("uShadowHintPrefix");

            } else {
                strPrefix = StringTable.getProperty("uCraftHintPrefix");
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
                str = strPrefix + StringTable.getProperty("uCraftHint");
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

        str = StringTable.getProperty("sLH" + rnd);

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

        // A skirmish may bring any building and monster onto its map: it loads the packs of level 0,
        // which are all of them.
        int[] packs = PACKS_TO_LOAD[skirmish ? 0 : level];
        if (reLoading) {
            for (int i = 0, l = packs.length; i < l; i++) {
                if (i < Animation.numAnimPackages && Animation.animationData[packs[i]] == null) {
                    Animation.load("/anims", packs[i]);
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

            case 29:
                if (Game.splash != null) {
                    g.drawImage(Game.splash, 0, 0, 20);
                } else {
                    g.setColor(0x000000);
                    g.fillRect(0, 0, ScreenCanvas.width, ScreenCanvas.height);
                }
                GameDialog.drawMenuSkirmish(g);

                KDialog.draw(g);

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

                Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, KEY_CASTLE, keyCastle);
                Animation.drawFrame(g, ScreenCanvas.width, 0, KEY_MENU, keyMenu);
                Animation.drawFrame(g, 0, ScreenCanvas.height, KEY_MAGIC, keyMagic);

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
                    Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, KEY_CASTLE, keyCastle);
                    Animation.drawFrame(g, ScreenCanvas.width, 0, KEY_MENU, keyMenu);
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
                    Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, KEY_CASTLE, keyCastle);
                    Animation.drawFrame(g, ScreenCanvas.width, 0, KEY_MENU, keyMenu);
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

                Animation.drawFrame(g, 0, ScreenCanvas.height, KEY_BACK, 0);
                Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, KEY_OK, 0);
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

            Animation.drawFrame(g, ScreenCanvas.width >> 1, ScreenCanvas.height, KEY_SCREENSHOT, keyScreenShot);
        }
    }

    public static void drawGamePause(Graphics g, int preGameState) {
        // Draw order sets the layering. Map pass true, back buffer, magic foot, objects, then map
        // pass false, with the overlays for the previous state drawn last.
        Location.clearInvisibleBitMap();
        Location.draw(g, true);
        Buffer.drawBackBuffer(g);
        Location.drawMagicFoot(g);
        Location.drawObjects(g);
        Location.draw(g, false);
        // The overlays depend on the state the pause came from: 20 map view, 26 magic dialog, 23
        // build dialog, anything else object dialogs.
        if (preGameState == 20) {
            Buffer.drawMiniMap(g);
            Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, KEY_CASTLE, 0);
            Animation.drawFrame(g, ScreenCanvas.width, 0, KEY_MENU, 0);
            Animation.drawFrame(g, 0, ScreenCanvas.height, KEY_MAGIC, 0);
        } else if (preGameState == 26) {
            Dialog.drawDialog(g);
            Animation.drawFrame(g, ScreenCanvas.width, 0, KEY_MENU, 0);
            Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, KEY_CASTLE, 0);
        } else if (preGameState == 23) {
            GameDialog.drawBuildDialog(g);
            Buffer.drawMiniMap(g);
        } else {
            Dialog.drawDialog(g);
            Dialog.drawObjectsDialog(g);
            Animation.drawFrame(g, ScreenCanvas.width, 0, KEY_MENU, 0);
            Animation.drawFrame(g, ScreenCanvas.width, ScreenCanvas.height, KEY_CASTLE, 0);
        }
    }

    public static void process() {
        // Input is polled before the state switch so every handler sees this tick's keys and
        // stylus.
        Keyboard.keyTickProcess();
        Stylus.getStylusParam();
        switch (state) {
            case 11: {
                // The banner URL is opened at most once. On success the game closes and this
                // method returns early, so the ad play/stop at the end is skipped. On failure the
                // URL and flag are cleared so the request is not repeated.
                if (bannersEnabled && bannersShow && bannersUrl != null) {
                    if (ScreenCanvas.platformRequest(bannersUrl)) {
                        closeGame();
                        Main.isActive = false;
                        return;
                    }
                    bannersUrl = null;
                    bannersShow = false;
                }
                KDialog.process();
                if (collisionDetector(ScreenCanvas.width - 70, ScreenCanvas.height - 70, Stylus.stX, Stylus.stY,
                        ebW, ebH, 1, 1) && (KDialog.kNextType != 28 || KDialog.kType != 5)
                        && (KDialog.kType != 27 || cureLanguage != -1) && !KDialog.defAbout && Stylus.stState == 0
                        && Stylus.stLastState != 0) {
                }
                // exit button in the lower left corner
                if (!collisionDetector(0, ScreenCanvas.height - ebH, Stylus.stX, Stylus.stY, ebW, ebH, 1, 1)) {
                    exitButtonPressed = false;
                    break;
                }
                // The exit button is ignored while kNextType 28 follows kType 5, while kType 27 is
                // up with cureLanguage still -1, and during defAbout.
                if (KDialog.kNextType == 28 && KDialog.kType == 5 || KDialog.kType == 27 && cureLanguage == -1
                        || KDialog.defAbout) {
                    break;
                }
                // A press on the button only arms it. The action fires on the later release inside
                // the button, and sliding off disarms it above.
                if (Stylus.stState == 1) {
                    exitButtonPressed = true;
                    break;
                }
                if (Stylus.stState == 0 && Stylus.stLastState != 0 && exitButtonPressed) {
                    sm.play(5, 0);
                    KDialog.backUpDialog();
                    KDialog.kTargetElement = 41;
                    KDialog.prepareMove(KDialog.kMoveType, false);
                    KDialog.kExitButton = true;
                    exitButtonPressed = false;
                }
                break;
            }

            case 12:
                // Until KDialog is initialised, the global map is processed instead of the dialog.
                if (!KDialog.kDialogInit) {
                    Location.processGlobalMap();
                    break;
                }
                KDialog.process();
                SocialNetworks.process();
                break;

            case 13:
                Dialog.processBriefingDialog();
                break;

            case 29:
                // The skirmish menu's dialogs (difficulty, load, intro) take the input first.
                if (KDialog.kDialogInit) {
                    KDialog.process();
                    break;
                }
                GameDialog.processMenuSkirmish();
                break;

            case 20:
                processSelector();
                Location.processScroll();
                Location.process();
                if (Dialog.fObjectsDialogEnable) {
                    DynamicObject DObjSelect = Dialog.processObjectsDialog();
                    if (DObjSelect != null) {
                        if (Dialog.iObjDialogType == 0 || Dialog.iObjDialogType == 1) {
                            Dialog.initDialog(DObjSelect);
                            Location.scrollToGameObject = DObjSelect;
                        }
                        // Object dialog types 2 to 4 close the object list and switch to state 22.
                        // Types 0 and 1 keep the list open.
                        if (Dialog.iObjDialogType == 2 || Dialog.iObjDialogType == 3 || Dialog.iObjDialogType == 4) {
                            Dialog.initDialog(DObjSelect);
                            Location.scrollToGameObject = DObjSelect;
                            Dialog.fObjectsDialogEnable = false;
                            state = 22;
                        }
                    }
                }
                if (KDialog.kAchObt) {
                    KDialog.initDialog(20);
                }
                break;

            case 21: {
                int retKey = KDialog.process();
                // Only on level 17 with tmCureHint 16 does key 0 award achievement 19 and move to
                // state 12.
                if (Location.level == 17 && Location.tmCureHint == 16 && retKey == 0) {
                    Main.clearConsole();
                    KDialog.achCheck(19, 0);
                    setState(12);
                }
                SocialNetworks.process();
                break;
            }

            case 22: {
                processSelector();
                Location.processScroll();
                Location.process();
                int retKey = Dialog.processDialog();
                // Dialog types 18 and 19 share key 240 for confirm, and 241 or 244 re-open the
                // dialog for the same object.
                if (Dialog.iDialogType == 18 || Dialog.iDialogType == 19) {
                    if (retKey == 240) {
                        if (Dialog.iDialogType == 18) {
                            sm.play(24, 0);
                            // Type 18 moves the object to state 11 with stateProgress -1 and
                            // refunds part of its cost. Type 19 detaches the object from its home.
                            Dialog.currDObj.state = 11;
                            Dialog.currDObj.stateProgress = -1;
                            // Refunds a quarter of the building cost. For example, a cost of 400
                            // gives 400 >> 2 = 100 back to the chest.
                            Location.chest += GameDialog.getCostBuilding(Dialog.currDObj.type) >> 2;
                            KDialog.achEarnedCheck(Location.chest);
                        } else {
                            DynamicObject home = Dialog.currDObj.home;
                            if (home != null && home.members != null) {
                                // Swap-removal: the entry at unitCount - 1 is moved into the freed
                                // slot, so member order is not kept. unitCount always drops by
                                // one, and unitAltCount drops only for unit types 2 and 3.
                                for (int i = 0, l = home.members.length; i < l; i++) {
                                    if (home.members[i] == Dialog.currDObj) {
                                        if (Dialog.currDObj.state == 10) {
                                            // Evacuation runs while the hero is still listed in
                                            // home.members, before the slot is cleared.
                                            Script.evacuationHero(Dialog.currDObj);
                                        }
                                        home.members[i] = null;
                                        home.members[i] = home.members[home.unitCount - 1];
                                        home.members[home.unitCount - 1] = null;
                                        home.unitCount--;
                                        if (Dialog.currDObj.type == 3 || Dialog.currDObj.type == 2) {
                                            home.unitAltCount--;
                                        }
                                        break;
                                    }
                                }
                            }
                            Dialog.currDObj.home = null;
                        }
                        state = 20;
                    } else if (retKey == 241 || retKey == 244) {
                        Dialog.initDialog(Dialog.currDObj);
                    } else if (retKey == 2) {
                        state = 20;
                    }
                } else {
                    if (retKey == 50) {
                        state = 25;
                    } else if (retKey == 49) {
                        state = 24;
                    } else if (retKey == 2) {
                        state = 20;
                    } else if (retKey == 244) {
                        Dialog.initDialog(Dialog.currDObj);
                    } else if (retKey == 245) {
                        state = 23;
                        GameDialog.initBuildDialog(Dialog.iMenuSelectBuildingID);

                        if (Dialog.iMenuSelectBuildingID == 33) {
                            Location.tmPerformedHint(4);
                        }
                    } else if (retKey == 4) {
                        DynamicObject dObjResult = null;
                        // Steps to the previous matching object and wraps around. Matches before
                        // the current object are remembered, and the last one wins. If the current
                        // object comes first, the scan goes on and the last match in the whole
                        // list is chosen. With no other match, the current object can match itself
                        // and its dialog is opened again.
                        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                            DynamicObject dObj = (DynamicObject) (lst.getValue());
                            if (dObj == Dialog.currDObj && dObjResult != null) {
                                break;
                            }
                            // Objects in state 6, with low byte 12 or in state 1048576, and the
                            // listed types are skipped while cycling.
                            if ((dObj.group == Dialog.currDObj.group) && (dObj.objectType == Dialog.currDObj.objectType)
                                    && (dObj.state != 6) && ((dObj.state & 0xff) != 12)
                                    && (dObj.state != 1048576) && (dObj.type != 50)
                                    && (dObj.type != 46) && (dObj.type != 40) && (dObj.type != 45)
                                    && (dObj.type != 49) && (dObj.type != 42) && (dObj.type != 47)
                                    && (dObj.type != 13) && (dObj.type != 14) && (dObj.type != 29) && (dObj.type != 27) && (dObj.type != 28) && (dObj.type != 76)) {
                                dObjResult = dObj;
                            }
                        }
                        if (dObjResult != null) {
                            Dialog.initDialog(dObjResult);
                            Location.scrollToGameObject = dObjResult;
                        }
                    } else if (retKey == 3) {
                        // Steps to the next matching object and wraps around. The first match
                        // after the current object wins. Failing that, the first match before it
                        // is used.
                        DynamicObject dObjResult = null;
                        boolean fAfter = false;
                        for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
                            DynamicObject dObj = (DynamicObject) (lst.getValue());
                            if (dObj == Dialog.currDObj) {
                                fAfter = true;
                                Main.out("  !!!current!!!");
                            } else if ((dObj.group == Dialog.currDObj.group) && (dObj.objectType == Dialog.currDObj.objectType)
                                    && (dObj.state != 6) && ((dObj.state & 0xff) != 12)
                                    && (dObj.state != 1048576) && (dObj.type != 50)
                                    && (dObj.type != 46) && (dObj.type != 40) && (dObj.type != 45)
                                    && (dObj.type != 49) && (dObj.type != 42) && (dObj.type != 47)
                                    && (dObj.type != 13) && (dObj.type != 14) && (dObj.type != 29) && (dObj.type != 27) && (dObj.type != 28) && (dObj.type != 76)) {
                                if (!fAfter && (dObjResult == null)) {
                                    dObjResult = dObj;
                                } else if (fAfter) {
                                    dObjResult = dObj;
                                    break;
                                }
                            }
                        }
                        if (dObjResult != null) {
                            Dialog.initDialog(dObjResult);
                            Location.scrollToGameObject = dObjResult;
                        }
                    }

                    if (Dialog.fObjectsDialogEnable) {
                        DynamicObject DObjSelect = Dialog.processObjectsDialog();
                        if (DObjSelect != null) {
                            // This branch tests iDialogType, not iObjDialogType. For type 13 only
                            // objectTypes 1, 2 and 4 are accepted, and any other pick leaves the
                            // state unchanged.
                            if (Dialog.iDialogType == 13) {
                                if ((DObjSelect.objectType != 1) && (DObjSelect.objectType != 2) && (DObjSelect.objectType != 4)) {
                                    break;
                                }
                                state = 22;
                                Dialog.initMagicDialog(DObjSelect);
                            } else if (Dialog.iObjDialogType == 0 || Dialog.iObjDialogType == 1) {
                                Dialog.initDialog(DObjSelect);
                                Location.scrollToGameObject = DObjSelect;
                            } else if (Dialog.iObjDialogType == 2 || Dialog.iObjDialogType == 3 || Dialog.iObjDialogType == 4) {
                                Dialog.initDialog(DObjSelect);
                                Location.scrollToGameObject = DObjSelect;
                                Dialog.fObjectsDialogEnable = false;
                            }
                        }
                    }
                }
                break;
            }

            case 23: {
                processSelector();
                Location.processScroll();
                Location.process();
                int retKey = GameDialog.processBuildDialog();
                if (retKey == 2) {
                    state = 20;
                    Main.out("BUILD DIALOG CANCEL");
                } else if (retKey == 1) {
                    sm.play(3, 0);

                    state = 20;
                    GameDialog.killObject(Dialog.iMenuSelectBuildingID);
                    // killObject runs before bornObject for the same building ID, and the cost is
                    // charged between them.
                    Location.chest -= GameDialog.getCostBuilding(Dialog.iMenuSelectBuildingID);
                    GameDialog.bornObject(Dialog.iMenuSelectBuildingID);

                    // Bit 0x80000 of showInfo makes the building message appear only once. The bit
                    // is set right after the message is shown.
                    if ((Location.showInfo & 0x80000) == 0) {
                        KDialog.initGameMessageDialog(StringTable.getProperty("sMessageTitle"), StringTable.getProperty("messageBuilding"), 7, 0, true);
                        Location.showInfo |= 0x80000;
                    }

                    Main.out("BUILD DIALOG BUILD");
                }
                break;
            }

            case 24:
            case 25:
                processSelector();
                Location.processScroll();
                Location.process();

                // The award dialog reacts only on a stylus release, and not while stateSelector is
                // 1 or 3.
                if (stateSelector != 1 && stateSelector != 3) {
                    if (Stylus.stLastState == 1 && Stylus.stState == 0) {
                        int retKey = GameDialog.processSetAwardDialog(state == 25);
                        if (retKey == 243) {
                            state = 20;
                            if (Location.awardCurrentObject != null) {
                                // On cancel, an award2KillThisObject of 0 is reset to -1 before
                                // the current award object is dropped.
                                if (Location.awardCurrentObject.award2KillThisObject == 0) {
                                    Location.awardCurrentObject.award2KillThisObject = -1;
                                }
                                Location.awardCurrentObject = null;
                            }
                            Main.out("SET AWARD DIALOG CANCEL");
                        } else if (retKey == 50) {
                            Location.tmPerformedHint(9);
                            Dialog.initAwardDialog();
                            state = 22;
                            Main.out("SET AWARD EXPLORE DIALOG SET");
                        } else if (retKey == 49) {
                            if (Location.awardCurrentObject != null) {
                                // Types 51 to 53 and objects whose state low byte is 12, 6, 11 or
                                // 0 cannot be given an attack award.
                                if (Location.awardCurrentObject.type != 51 && Location.awardCurrentObject.type != 52 && Location.awardCurrentObject.type != 53
                                        && ((Location.awardCurrentObject.state & 0xff) != 12) && ((Location.awardCurrentObject.state & 0xff) != 6)
                                        && ((Location.awardCurrentObject.state & 0xff) != 11) && ((Location.awardCurrentObject.state & 0xff) != 0)) {
                                    // find guards against adding the same object to awards2Kill
                                    // twice.
                                    ListItem lst = Location.awards2Kill.find(Location.awardCurrentObject);
                                    if (lst == null) {
                                        Location.awards2Kill.add(Location.awardCurrentObject);
                                    }
                                    Dialog.initAwardDialog();
                                    state = 22;
                                    Main.out("SET AWARD ATACK DIALOG SET");
                                }
                            }
                        }
                    }
                }
                break;

            case 26:
                processSelector();
                Location.processScroll();
                Location.process();
                if (Dialog.processDialog() == 2) {
                    state = 20;
                    // Leaving the magic dialog resets the map position and the selected magic to
                    // -1 together.
                    Location.iMagicI = Location.iMagicJ = Location.iMagicX = Location.iMagicY = Location.iSelectedUserMagic = -1;
                }

                // Bit 0 of the key state triggers field use, but only for magics 6 and 10 and not
                // while stateSelector is 4.
                if (stateSelector != 4 && ((Dialog.getMagicKeyState(Location.iSelectedUserMagic, false)) & 0x01) != 0) {
                    if (Location.iSelectedUserMagic == 6 || Location.iSelectedUserMagic == 10) {
                        GameDialog.processUseMagicInFieldDialog();
                    }
                }

                if (Dialog.fObjectsDialogEnable) {
                    DynamicObject DObjSelect = Dialog.processObjectsDialog();
                    if (DObjSelect != null) {
                        if (DObjSelect.objectType == 1 || DObjSelect.objectType == 2 || DObjSelect.objectType == 4) {
                            state = 22;
                            Dialog.initMagicDialog(DObjSelect);
                        }
                    }
                }
                break;

            case 27:
                processSelector();
                Location.processScroll();
                Location.process();
                if (stateSelector != 1 && stateSelector != 3) {
                    int retKey = GameDialog.processUseMagicInFieldDialog();
                    // Explore magic needs enough gold, no explore already running (progress -1)
                    // and iMagicI and iMagicJ above zero, so row or column 0 is rejected. Progress
                    // starts at 0 and the cost is charged once.
                    if (retKey == 6 && Location.chest >= COST_USER_MAGIC[6] && Location.iMagicExploreProgress == -1
                            && Location.iMagicI > 0 && Location.iMagicJ > 0) {
                        Location.iMagicExploreProgress = 0;
                        Location.chest -= COST_USER_MAGIC[6];
                        Main.out("USE MAGIC EXPLORE DIALOG SET");
                        playMagicUse(6, null);
                        KDialog.achMagicCheck(retKey, 1);
                    }
                }
                break;

            case 28:
                if (!KDialog.kDialogInit) {
                    KDialog.acProcess();
                }
                KDialog.process();
                break;

            default:
                break;
        }

        Purchaser.process();
        Purchaser.processGame();

        // Ads are started or stopped on every tick, whatever the state.
        if (bannersEnabled) {
            if (bannersShow) {
                ServerAd.play();
            } else {
                ServerAd.stop();
            }
        }
    }


	/**
	 * Routes one frame of stylus input by state. stateSelector records who owns the current press:
	 * 1 the minimap, 2 the map, 3 a HUD button, 4 a dialog area, 0 nobody. Each branch returns
	 * once it has consumed the input.
	 */
	private static void processSelector () {
		// When enabled, a counter in defTbl is read and bumped on each call. A missing or
		// non-numeric value makes parseInt throw NumberFormatException.
		if (defRes[0] > 0) {
			String tmp = (String) defTbl.get(GameObject.defCnt0);
			int cnt = Integer.parseInt(tmp);
			if (cnt > 1) {
				cnt = 1;
				KDialog.defAbout = (cnt != 0);
				KDialog.initDialog(31);
				setState(11);
				return;
			} else {
				++cnt;
				defTbl.put(GameObject.defCnt0, "" + cnt);
			}
		}
		// The minimap gets the press before anything else in these states, but only if no button
		// or dialog already owns it.
		if ((state == 20
			|| state == 27
			|| state == 25
			|| state == 24
			|| state == 23)
			&& (stateSelector == 1
				|| stateSelector == 0)
			&& Buffer.processMiniMap())
		{
			stateSelector = 1;
			return;
		}
		if (state == 27) {
			if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCancelX, Dialog.iKeyCancelY, 1, 1, Dialog.iKeyCancelW, Dialog.iKeyCancelH)) {
				// Buttons act on release, when the last state was pressed and the current one is
				// 0.
				if (Stylus.stLastState != 0 && Stylus.stState == 0) {
					sm.play(4, 0);
					state = 20;
				}
				stateSelector = 3;
				return;
			} else if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyOkX, Dialog.iKeyOkY, 1, 1, Dialog.iKeyOkW, Dialog.iKeyOkH)) {
				if (Stylus.stLastState != 0 && Stylus.stState == 0) {
					 // The explore spell needs enough gold, no explore already running (-1), and a
					 // chosen cell. Gold is deducted before the achievement check.
					 if (Location.chest >= COST_USER_MAGIC[6] && Location.iMagicExploreProgress == -1 && Location.iMagicI > 0 && Location.iMagicJ > 0) {
					     Location.iMagicExploreProgress = 0;
					     Location.chest -= COST_USER_MAGIC[6];
						 Main.out("USE MAGIC EXPLORE DIALOG SET");
						 KDialog.achMagicCheck(6, 1);
					     sm.play(3, 0);
					 }
				}
				stateSelector = 3;
				return;
			}
			// Keep a minimap capture alive; any other owner is released here.
			if (stateSelector != 1)
				stateSelector = 0;
		}
		if (state == 22 || state == 26) {
			if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iBuffX, Dialog.iBuffY, 1, 1, Dialog.iBuffX + Dialog.iBuffW, ScreenCanvas.height)
			|| collisionDetector(Stylus.stX, Stylus.stY, Dialog.iTextAreaX, Dialog.iTextAreaY, 1, 1, Dialog.iTextAreaW, Dialog.iTextAreaH)
			|| collisionDetector(Stylus.stX, Stylus.stY, Dialog.iRightKeyAreaUpX, Dialog.iRightKeyAreaUpY, 1, 1, Dialog.iRightKeyAreaUpW, Dialog.iRightKeyAreaUpH)
			|| collisionDetector(Stylus.stX, Stylus.stY, Dialog.iRightKeyAreaDownX, Dialog.iRightKeyAreaDownY, 1, 1, Dialog.iRightKeyAreaDownW, Dialog.iRightKeyAreaDownH)
			|| (Dialog.fObjectsDialogEnable && collisionDetector(Stylus.stX, Stylus.stY, Dialog.iObjDialogX, Dialog.iObjDialogY, 1, 1, Dialog.iObjDialogW, Dialog.iObjDialogH)))
			{
				stateSelector = 4;
				return;
			}
			if (stateSelector == 4)
				stateSelector = 0;
			// Any press while a dialog is open cancels the pending scroll-to-object.
			if (Stylus.stState != 0)
				Location.scrollToGameObject = null;
		}
		if ((state == 20 || state == 22 || state == 26) && Dialog.fObjectsDialogEnable && collisionDetector(Stylus.stX, Stylus.stY, Dialog.iObjDialogX, Dialog.iObjDialogY, 1, 1, Dialog.iObjDialogW, Dialog.iObjDialogH)) {
		    stateSelector = 4;
		    return;
		}
		if (state == 20 || state == 22 || state == 26) {
			if (stateSelector == 3
				|| stateSelector == 0)
			{
				// On press, only mark the button as owner; the action waits for release below.
				if (Stylus.stState == 1
					|| Stylus.stState == 2)
				{
					// CASTLE, MENU
					if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCastleX, Dialog.iKeyCastleY, 1, 1, Dialog.iKeyCastleW, Dialog.iKeyCastleH)
						|| collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMenuX, Dialog.iKeyMenuY, 1, 1, Dialog.iKeyMenuW, Dialog.iKeyMenuH)
						// MAGIC
						|| (state != 22 && collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMagicX, Dialog.iKeyMagicY, 1, 1, Dialog.iKeyMagicW, Dialog.iKeyMagicH)) || (SaveScreenShot.CanSave() && collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyScreenShotX, Dialog.iKeyScreenShotY, 1, 1, Dialog.iKeyScreenShotW, Dialog.iKeyScreenShotH)))
					{
						stateSelector = 3;
						return;
					}
				} else if (stateSelector == 3
					&& (Stylus.stLastState == 1 || Stylus.stLastState == 2)
					&& Stylus.stState == 0)
				{
					if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyCastleX, Dialog.iKeyCastleY, 1, 1, Dialog.iKeyCastleW, Dialog.iKeyCastleH)
						&& !Script.isObjectIsDead(Location.castle)) {
						// On level 17 the castle dialog stays locked until tmCureHint passes 1,
						// but the click sound still plays.
						if(Location.level == 17 && Location.tmCureHint <= 1) {
							stateSelector = 0;
						} else {
							Dialog.initDialog(Location.castle);
							state = 22;
							stateSelector = 0;
							Location.tmPerformedHint(2);
						}
						sm.play(5, 0);
						return;
					} else if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMenuX, Dialog.iKeyMenuY, 1, 1, Dialog.iKeyMenuW, Dialog.iKeyMenuH)) {
						KDialog.initDialog(18);
						stateSelector = 0;
						sm.play(5, 0);
						return;
					} else if (collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyMagicX, Dialog.iKeyMagicY, 1, 1, Dialog.iKeyMagicW, Dialog.iKeyMagicH)) {
						// On level 17 the magic dialog stays locked until tmCureHint exceeds 13.
						if (Location.level != 17 || Location.tmCureHint > 13) {
							Dialog.initMagicDialog(null);
							state = 26;
						}
						stateSelector = 0;
						sm.play(5, 0);
						return;
					} else if (SaveScreenShot.CanSave() && collisionDetector(Stylus.stX, Stylus.stY, Dialog.iKeyScreenShotX, Dialog.iKeyScreenShotY, 1, 1, Dialog.iKeyScreenShotW, Dialog.iKeyScreenShotH)) {
						sm.play(5, 0);
						// The previous state is kept so drawGamePause renders the screen under the
						// progress dialog, and setState restores it afterwards.
						int preState = state;
						state = 21;
						KDialog.kSaveGame = true;
						KDialog.kPreState = preState;
						Dialog.initLoadingProgress(null);
						Dialog.iLoadingProgressProcent = 0;
						// Saving runs synchronously, so each redraw is the only chance to show
						// progress.
						Main.libCanvas.redraw();
						Image screenshot =
							Image.createImage(
							ScreenCanvas.width,
							ScreenCanvas.height + fntA.getHeight());
						Graphics gr = screenshot.getGraphics();
						Dialog.iLoadingProgressProcent = 20;
						Main.libCanvas.redraw();
						gr.setColor(0);
						SaveScreenShot.SetDate();
						// caption line below the captured screen
						fntA.drawString (
						    gr,
						    "Majesty \"" + StringTable.getProperty("sL" + Location.level) + "\" " + SaveScreenShot.GetDateLabel() + " http://www.gamestudio.example",
						    0,
						    ScreenCanvas.height + (fntA.getHeight() >> 1),
						    4 | 0x40);

						drawGamePause(gr, preState);
						Dialog.iLoadingProgressProcent = 80;
						Main.libCanvas.redraw();
						String str = SaveScreenShot.SaveImage(screenshot, "Majesty", "Majesty" + "-" + SaveScreenShot.GetDateFname() + ".png");
						Dialog.iLoadingProgressProcent = 100;
						Main.libCanvas.redraw();
						KDialog.kSaveGame = false;
						Main.libCanvas.redraw();
						if (str != null && str != "") {
							str = StringTable.getProperty("ssScreenShotOk") + " " + str;
							Main.outIntoConsole(str, false);
						} else {
							str = StringTable.getProperty("ssScreenShotError");
							Main.outIntoConsole(str, true);
						}
						// Frees the full-screen image right away.
						System.gc();
						stateSelector = 0;
						setState(preState);
						return;
					}
				}
			}
			if ((stateSelector == 2 || stateSelector == 0)
				&& (Stylus.stState == 1 || Stylus.stState == 2))
			{
				stateSelector = 2;
			}
			if (stateSelector == 2
				&& Stylus.stState == 0
				&& Stylus.stLastState == 1)
			{
			    Dialog.fObjectsDialogEnable = false;
			}
			if (Stylus.stState == 0
				&& Stylus.stLastState == 0)
			{
				stateSelector = 0;
			}
			if (Stylus.stDoubleTap) {
				if ((Dialog.getMagicKeyState(Location.iSelectedUserMagic, false) & 1) != 0
					&& stateSelector == 2
					&& state == 26
					&& Dialog.iDialogType == 14)
				{
					// Screen-to-isometric cell conversion: i = (x - cw/2 + 2y) / cw, j = (2y - (x
					// - cw/2)) / cw, with x and y in world pixels. For cw=64 and a world point
					// (96,48): i = (64+96)/64 = 2, j = (96-64)/64 = 0.
					Location.iMagicI = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + ((Stylus.stY + Location.scrollY) << 1)) / Location.cellWidth;
					Location.iMagicJ = (((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
					if (Location.iMagicI >= 0
						&& Location.iMagicI < Location.mapWidth
						&& Location.iMagicJ >= 0
						&& Location.iMagicJ < Location.mapHeight)
					{
						Location.iMagicX = Location.mapIsoCoords[Location.iMagicI << 1][Location.iMagicJ] + Location.cellWidthDiv2;
						Location.iMagicY = Location.mapIsoCoords[(Location.iMagicI << 1) + 1][Location.iMagicJ];
						if (Location.iSelectedUserMagic == 6) {
							state = 27;
						} else if (Location.iSelectedUserMagic == 10) {
							if (Location.chest >= COST_USER_MAGIC[10]) {
							    Location.chest -= COST_USER_MAGIC[10];
								Location.useMagicInField(Location.iMagicX, Location.iMagicY, Location.iMagicI, Location.iMagicJ, null, 10);
								KDialog.achMagicCheck(10, 1);
						    }
						}
						// Clears the stylus so the same double tap isn't handled again by the
						// branches below or in the next frame.
						Stylus.stState = 0;
						Stylus.stLastState = 0;
						Stylus.stDoubleTap = false;
						return;
					} else {
						Location.iMagicY = -1;
						Location.iMagicX = -1;
						Location.iMagicJ = -1;
						Location.iMagicI = -1;
					}
				}
			}
			if (Stylus.stState == 1) {
				// The start of a press anchors both the tap position and the drag origin.
				timeTap = System.currentTimeMillis();
				beginTapX = pressedTapX = Stylus.stX;
				beginTapY = pressedTapY = Stylus.stY;
			} else if (Stylus.stLastState == 1
				&& Stylus.stState == 0
				&& (state == 20 || state == 22 || state == 26)
				&& stateSelector == 2)
			{
				int awi = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + ((Stylus.stY + Location.scrollY) << 1)) / Location.cellWidth;
				int awj = (((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
				boolean isAwi = false;
				// award2Explore holds 4 ints per entry: cell i, cell j, screen x, screen y.
				for (int i = 0; i < Location.award2ExploreSize; i++) {
					if (Location.award2Explore[(i << 2) + 0] == awi
						&& Location.award2Explore[(i << 2) + 1] == awj)
					{
						isAwi = true;
						Location.awardIsExplore = isAwi;
						Location.award2ExploreCurrent = i;
						Dialog.initAwardDialog();
						state = 22;
						return;
					}
				}
				for (ListItem lst2Kill = Location.awards2Kill;
					lst2Kill != null;
					lst2Kill = lst2Kill.next())
				{
					DynamicObject dObj = (DynamicObject) lst2Kill.getValue();
					if (dObj != null
						&& collisionDetector(Stylus.stX + Location.scrollX, Stylus.stY + Location.scrollY, dObj.x + Location.awardAnimationKill.rx, dObj.y + Location.awardAnimationKill.ry, 1, 1, Location.awardAnimationKill.rw, Location.awardAnimationKill.rh))
					{
						Location.awardIsExplore = false;
						Location.awardCurrentObject = dObj;
						Dialog.initAwardDialog();
						state = 22;
						return;
					}
				}
				DynamicObject dObj = null;
				int px = Stylus.stX + Location.scrollX;
				int py = Stylus.stY + Location.scrollY;
				int pr = 5;
				int tapI = (px - Location.cellWidthDiv2 + (py << 1)) / Location.cellWidth;
				int tapJ = ((py << 1) - (px - Location.cellWidthDiv2)) / Location.cellWidth;
				if (tapI >= 0
					&& tapI < Location.mapWidth
					&& tapJ >= 0
					&& tapJ < Location.mapHeight
					&& (Location.map[tapI][tapJ] & 1) != 0)
				{
					// Probes a 5x5 square centred on the tap (px-2 to px+2). Exactly one hit
					// selects it directly; several open a chooser, except on level 17.
					int n = Dialog.getListObjectsInRect(px - (pr >> 1), py - (pr >> 1), pr, pr);
					if (n == 1) {
						dObj = collisionPointWithObjects(Stylus.stX + Location.scrollX, Stylus.stY + Location.scrollY);
					} else if (n > 1 && Location.level != 17) {
						Dialog.initObjectsDialog(2);
					}
				}
				if (dObj != null) {
					// A single tap opens the object's dialog, and so does a double tap on an
					// object in state 0, 6 or 11. Any other double tap falls through to the kill
					// award below.
					if (!Stylus.stDoubleTap
						|| dObj.state == 0
						|| dObj.state == 6
						|| dObj.state == 11)
					{
						if (state == 26
							|| (state == 22 && Dialog.iDialogType == 13))
						{
							Main.out("setState initMagicDialog(dObj)");
							Stylus.stState = 0;
							Stylus.stLastState = 0;
							if (dObj.objectType == 1
								|| dObj.objectType == 2
								|| dObj.objectType == 4)
							{
								state = 22;
								Dialog.initMagicDialog(dObj);
							}
							return;
						}
						if (Dialog.initDialog(dObj)) {
							if (dObj.objectType == 3)
								sm.play(19, 0);
							state = 22;
							Dialog.fObjectsDialogEnable = false;
							if (dObj.type == 32) {
								Location.tmPerformedHint(2);
							} else if (dObj.objectType == 5) {
								Location.tmPerformedHint(8);
							} else if (dObj.type == 33) {
								Location.tmPerformedHint(10);
							}
						}
						return;
					}
					// double tap on an object that is still active
					Stylus.stDoubleTap = false;
					Stylus.stState = 0;
					Stylus.stLastState = 0;
					if (Location.level == 17 && Location.tmCureHint < 8 && !Location.tmAttackFlagEnd) {
						return;
					}
					// Only the low byte of state is compared here.
					if (dObj.type != 51 && dObj.type != 52 && dObj.type != 53
						&& (dObj.state & 0xff) != 12
						&& (dObj.state & 0xff) != 6
						&& (dObj.state & 0xff) != 11
						&& (dObj.state & 0xff) != 0)
					{
						Location.awardIsExplore = false;
						Location.awardCurrentObject = dObj;
						// An object is added to awards2Kill only once.
						ListItem lst = Location.awards2Kill.find(Location.awardCurrentObject);
						if (lst == null) {
							Location.awards2Kill.add(Location.awardCurrentObject);
						}
						Dialog.initAwardDialog();
						state = 22;
						Dialog.fObjectsDialogEnable = false;
					}
					if (dObj.objectType == 5) {
						Location.tmPerformedHint(8);
					}
					return;
				} else if (Stylus.stDoubleTap) {
					if (Location.level != 17
						|| (Location.tmCureHint >= 9 && Location.award2ExploreSize < 1))
					{
						Location.tmPerformedHint(9);
						Location.awardIsExplore = true;
						// Points at the slot about to be written, which is not yet counted in
						// award2ExploreSize.
						Location.award2ExploreCurrent = Location.award2ExploreSize;
						int i = (Stylus.stX + Location.scrollX - Location.cellWidthDiv2 + ((Stylus.stY + Location.scrollY) << 1)) / Location.cellWidth;
						int j = (((Stylus.stY + Location.scrollY) << 1) - (Stylus.stX + Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
						if (i >= 0 && j >= 0 && i < Location.mapWidth && j < Location.mapHeight) {
							Location.award2Explore[(Location.award2ExploreSize << 2) + 0] = i;
							Location.award2Explore[(Location.award2ExploreSize << 2) + 1] = j;
							Location.award2Explore[(Location.award2ExploreSize << 2) + 2] = Location.mapIsoCoords[Location.award2Explore[(Location.award2ExploreSize << 2) + 0] << 1][Location.award2Explore[(Location.award2ExploreSize << 2) + 1]] + Location.cellWidthDiv2;
							Location.award2Explore[(Location.award2ExploreSize << 2) + 3] = Location.mapIsoCoords[(Location.award2Explore[(Location.award2ExploreSize << 2) + 0] << 1) + 1][Location.award2Explore[(Location.award2ExploreSize << 2) + 1]];
							Stylus.stDoubleTap = false;
							Stylus.stState = 0;
							Stylus.stLastState = 0;
							boolean isExist = false;
							int tt = Location.award2ExploreSize << 2;
							// A cell that is already listed is not counted again and opens no
							// dialog.
							for (int iii = 0; iii < Location.award2ExploreSize; ++iii) {
								int tt2 = iii << 2;
								if (Location.award2Explore[tt + 0] == Location.award2Explore[tt2 + 0] && Location.award2Explore[tt + 1] == Location.award2Explore[tt2 + 1]) {
									isExist = true;
									break;
								}
							}
							if (!isExist) {
								// At most 14 entries are counted. A 15th is written into its slot
								// but dropped from the size.
								Location.award2ExploreSize++;
								if (Location.award2ExploreSize >= 15) {
									Location.award2ExploreSize--;
									return;
								}
								Dialog.initAwardDialog();
								state = 22;
								Dialog.fObjectsDialogEnable = false;
							}
							return;
						} else {
							// A double tap outside the map marks the pending slot with -1.
							Location.award2Explore[(Location.award2ExploreSize << 2) + 0] = -1;
							Location.award2Explore[(Location.award2ExploreSize << 2) + 1] = -1;
							Location.award2Explore[(Location.award2ExploreSize << 2) + 2] = -1;
							Location.award2Explore[(Location.award2ExploreSize << 2) + 3] = -1;
							return;
						}
					}
				} else if (state == 22 && Dialog.iDialogType == 13) {
					state = 26;
					Dialog.initMagicDialog(null);
					return;
				}
			} else if (Stylus.stState != 0 && beginTapX == -1 && beginTapY == -1) {
				timeTap = System.currentTimeMillis();
				beginTapX = pressedTapX = Stylus.stX;
				beginTapY = pressedTapY = Stylus.stY;
			} else if (Stylus.stState == 2
				&& stateSelector != 1
				&& !Stylus.smoothScrollNotEnded()) 
			{
				// The drag delta is previous point minus current point, so the map follows the
				// finger. For example, begin 100 and now 90 gives addScrollX 10. Advancing
				// beginTap keeps the next delta incremental.
				Location.addScrollX = -Stylus.stX + beginTapX;
				Location.addScrollY = -Stylus.stY + beginTapY;
				beginTapX = Stylus.stX;
				beginTapY = Stylus.stY;
			} else if (Stylus.smoothScrollNotEnded()
				&& stateSelector != 1)
			{
				// Inertial scroll carries on at the last speed. The -1 anchors make the next press
				// re-anchor through the branch above.
				Location.addScrollX = Stylus.stSpeedX;
				Location.addScrollY = Stylus.stSpeedY;
				beginTapX = beginTapY = -1;
			}
		}
	}
    
    public static boolean isGame() {
        // State 21 is excluded here; isGameDialog covers it separately.
        return state == 20 ||
        state == 22 ||
        state == 23 ||
        state == 24 ||
        state == 25 ||
        state == 26 ||
        state == 27;
    }
    
    public static boolean isSkirmish() {
        return skirmish;
    }

    public static boolean isGameDialog() {
        return state ==  21;
    }

    public static void paused() {
        // State 1 is skipped entirely. In-game states also open dialog 18 and reset the selector.
        if (state != 1) {            
            if (sm != null)
                sm.stopAll(true);
            if (isGame()) {
                KDialog.initDialog(18);
                stateSelector = 0;                
            }
        }
    }

    public static void resumed() {
        if (state == 11 || state == 28 || state == 29) {
            playMusic(69);
        } else if (state == 12 || state == 13) {
            playMusic(76);
        }
    }

    public static void closeGame() {
        if (bannersEnabled)
            ServerAd.deinit();
        if (sm != null) {
            sm.stopAll(true);
        }
        // The profile list is written before the current profile, and both are written after sound
        // stops and before the services shut down.
        writeProfiles();
        writeCureProfile("mP", false);
        SocialNetworks.deinit(true);
        Statistic.deinit();
    }

    final public static boolean collisionDetector(int x1,int y1,int x2,int y2,int w1,int h1,int w2,int h2) {
        // The comparisons are strict, so boxes that only touch do not collide. For example, x1=0,
        // w1=10, x2=10 gives no overlap.
        return (x2<(x1+w1)) && (x1<(x2+w2)) && (y2<(y1+h1)) && (y1<(y2+h2));
    }
    public static DynamicObject collisionPointWithObjects(int x,int y) {
        return collisionPointWithObjects(x, y, 0);
    }

    /**
     * As the two-argument form, with the point widened to a square reaching r pixels to each side.
     */
    public static DynamicObject collisionPointWithObjects(int x,int y,int r) {
        GameObject gObj;
        // The first visible object in list order wins. Static and missile objects are ignored.
        for(ListItem lst = Location.vsblObjectsList; lst!=null; lst=lst.next()) {
            gObj = lst.getValue();
            if (gObj != null && !gObj.isStaticObject() && !gObj.isMissileObject()) {
                if (collisionDetector(x-r,y-r, gObj.x+gObj.animation.rx,gObj.y+gObj.animation.ry, (r<<1)+1,(r<<1)+1, gObj.animation.rw,gObj.animation.rh)) {
                    return (DynamicObject)gObj;
                }
            }
        }
        return null;
    }
    public static boolean collisionWithEnemy(GameObject dObj,DynamicObject enemy) {
        if (dObj == null) Main.out("!!!!!! collisionWithEnemy  dObj == null");
        if (enemy==null) Main.out("!!!!!! collisionWithEnemy  enemy == null");
        // dObj's position is tested as a 1x1 point against the enemy's animation box.
        if (collisionDetector(dObj.x,dObj.y, enemy.x+enemy.animation.rx,enemy.y+enemy.animation.ry, 1,1, enemy.animation.rw,enemy.animation.rh)) return true;
        return false;
    }

    public static void writeProfiles() {
        try {
            rstore = RecordStore.openRecordStore("mMain", true);
            bas = new ByteArrayOutputStream();
            das = new DataOutputStream(bas);
            if (profiles != null) {
                // The count is one byte, and readProfiles reads it back signed, so at most 127
                // profiles round-trip.
                das.writeByte(profiles.length);
                for (int i = 0; i < profiles.length; i++) {
                    das.writeUTF(profiles[i]);
                }
                // The order of names, scores, language and change-log string must match
                // readProfiles.
                for (int i = 0; i < profScores.length; i++) {
                    das.writeInt(profScores[i].data);
                }
                das.writeInt(cureLanguage);
                das.writeUTF(lastShowChangeLog);
                for (int i = 0; i < profilesSkirmishScore.length; i++) {
                    das.writeInt(profilesSkirmishScore[i].data);
                }
                das.close();
                byte[] data = bas.toByteArray();
                // The data always lives in record 1, which is overwritten if it exists and added
                // otherwise.
                if (rstore.getNumRecords() != 0)
                    rstore.setRecord(1, data, 0, data.length);
                else
                    rstore.addRecord(data, 0, data.length);
                das = null;
                bas = null;
            } else {
                // without profiles an empty list is stored, keeping the language and change log
                das.writeByte(0);
                das.writeInt(cureLanguage);
                das.writeUTF(lastShowChangeLog);
                das.close();
                byte[] data = bas.toByteArray();
                if (rstore.getNumRecords() != 0)
                    rstore.setRecord(1, data, 0, data.length);
                else
                    rstore.addRecord(data, 0, data.length);
                das = null;
                bas = null;
                rstore.closeRecordStore();
            }
        } catch (Exception e) {
                e.printStackTrace();
        } finally {
            try {
                rstore.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }
    public static void readProfiles() {
        // Stats are reset first. If the store is empty or a read fails, the defaults stay, and
        // profiles keeps whatever it held before.
        initProfStat();
        try {
            rstore = RecordStore.openRecordStore("mMain", true);
            if (rstore.getNumRecords() == 0)
                return;

            byte[] data = rstore.getRecord(1);
            bai = new ByteArrayInputStream(data);
            dis = new DataInputStream(bai);
            int profCount = dis.readByte();
            profiles = new String[profCount];
            profScores = new XoredInt[profCount];
            for (int i = 0; i < profCount; i++) {
                profiles[i] = dis.readUTF();
            }
            profilesSkirmishScore = new XoredInt[profCount];
            for (int i = 0; i < profCount; i++) {
                profScores[i] = new XoredInt(0);
                profScores[i].data = dis.readInt();
                profilesSkirmishScore[i] = new XoredInt(0);
            }
            cureLanguage = dis.readInt();
            lastShowChangeLog = dis.readUTF();
            for (int i = 0; i < profCount; i++) {
                profilesSkirmishScore[i].data = dis.readInt();
            }
            if (profCount == 0) {
                profiles = null;
                profScores = null;
                profilesSkirmishScore = null;
            }
            data = null;
        } catch (Exception e) {
        } finally {
            try {
                // dis may still be null here. The resulting exception is swallowed.
                dis.close();
            } catch (Exception e) {}
            dis = null;
            bai = null;
            try {
                rstore.closeRecordStore();
            } catch (Exception e) {}
        }
    }
    public static void createProfile(String name){
        cureProfile = name;
        if (profiles != null) {
            String nprofs[] = new String[profiles.length + 1];
            XoredInt nscore[] = new XoredInt[profScores.length + 1];
            XoredInt nskirmish[] = new XoredInt[profScores.length + 1];
            for (int i = 0; i < profiles.length; i++) {
                nprofs[i] = profiles[i];
                nscore[i] = new XoredInt(profScores[i].get());
                nskirmish[i] = new XoredInt(profilesSkirmishScore[i].get());
            }
            nprofs[profiles.length] = cureProfile;
            nscore[profiles.length] = new XoredInt(0);
            nskirmish[profiles.length] = new XoredInt(0);

            profiles = nprofs;
            profScores = nscore;
            profilesSkirmishScore = nskirmish;
        } else {
            profiles = new String[]{cureProfile};
            profScores = new XoredInt[]{new XoredInt(0)};
            profilesSkirmishScore = new XoredInt[]{new XoredInt(0)};
        }
        // A new profile always goes last.
        cureProfilePos = profiles.length - 1;
        writeProfiles();
        // The stats are reset before the first write, so the new profile's record starts from
        // defaults.
        initProfStat();
        writeCureProfile("mP", false);
    }
    public static void deleteProfile(String profileName,int pos){
        try {
            // The list shrinks only if deleting the profile's store succeeds; a failure leaves
            // profiles untouched.
            RecordStore.deleteRecordStore(profileName + profiles[pos]);//mPname
            if (profiles.length != 1) {
                String nprofs[] = new String[profiles.length - 1];
                XoredInt nscore[] = new XoredInt[profScores.length - 1];
                XoredInt nskirmish[] = new XoredInt[profScores.length - 1];
                int a = 0;
                for (int i = 0; i < profiles.length; i++) {
                    if (i != pos) {
                        // The position is re-found by name. If the deleted profile was the current
                        // one, cureProfilePos keeps its old value.
                        if (cureProfile.equals(profiles[i])) {
                            cureProfilePos = a;
                        }
                        nprofs[a] = profiles[i];
                        nskirmish[a] = new XoredInt(profilesSkirmishScore[i].get());
                        nscore[a ++] = new XoredInt(profScores[i].get());
                    }
                }
                profiles = nprofs;
                profScores = nscore;
                profilesSkirmishScore = nskirmish;
            } else {
                profiles = null;
                profScores = null;
                profilesSkirmishScore = null;
            }
            writeProfiles();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void initProfStat(){
        ucPassword = "";
        ucLogin = "";
        ucRegId = -1;
        ucSkirmishRegId = -1;
        showNESkirmishIntro = false;
    
        Location.gmLastMission = 0;
        smsShowCount = 0;
        // All three arrays hold 150 entries. The older profile format fills only the first 81.
        achivements = new byte [150];
        newAchivements = new byte [150];
        achCounter = new short[150];
        for (int i=0;i<missionData.length;i++) {
            for (int j=0;j<missionData[i].length;j++) {
                missionData[i][j] = new XoredInt(0);
            }
        }
        // Rows 0 and 1 start with column 0 at 1 and 2. missionData must already hold at least two
        // rows.
        missionData[0][0].set(1);
        missionData[1][0].set(2);
        {
            difficulty_level = 0;
    }
    }
    
    
    
    public static void writeCureProfile(String mPname, boolean save) {
        if (cureProfile != null) {
            try {
                rstore = RecordStore.openRecordStore(mPname + cureProfile, true);
                // With save set, the store is deleted and recreated, so it holds only the record
                // written below.
                if (save) {
                    rstore.closeRecordStore();
                    RecordStore.deleteRecordStore(mPname + cureProfile);
                    rstore = RecordStore.openRecordStore(mPname + cureProfile, true);
                }
                byte[] data = getGameData();
                if (rstore.getNumRecords() != 0)
                    rstore.setRecord(1, data, 0, data.length);
                else
                    rstore.addRecord(data, 0, data.length);
                if (save)
                    saveGame();
                if (das != null) das.close();
                data = null;
                das = null;
                bas = null;
            } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                try {
                    rstore.closeRecordStore();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The current profile's record as writeCureProfile stores it; the online service compares it
     * with lastGameData, the record as last read.
     */
    public static byte[] getGameData() {
        try {
            bas = new ByteArrayOutputStream();
            das = new DataOutputStream(bas);

System.out.println("122222222222222222222211111111111111111111111");
            das.writeBoolean(Application.isSuccess1);
            das.writeBoolean(Application.isSuccess2);
            das.writeBoolean(Application.isSuccess3);

            // marks the newer profile format
            das.writeInt(-66558844);
            das.writeUTF(ucLogin);
            das.writeUTF(ucPassword);
            das.writeInt(ucRegId);
            das.writeInt(missionData.length);
            // Only the first row's length is written, and the reader applies it to every row,
            // so rows must all be this length.
            das.writeInt(missionData[0].length);
            for (int i = 0; i < missionData.length; i++) {
                for (int j = 0; j < missionData[i].length; j++) {
                    das.writeInt(missionData[i][j].data);
                }
            }
            das.writeInt(achivements.length);
            das.write(achivements);
            das.write(newAchivements);

            for (int i = 0; i < achCounter.length; i++) {
                das.writeShort(achCounter[i]);
            }

            // Stored as one byte and read back signed, so values above 127 do not round-trip.
            das.writeByte((byte)Location.gmLastMission);
            das.writeInt(Location.showInfo);
            das.writeByte(smsShowCount);
            das.writeByte(difficulty_level);
            das.writeBoolean(SaveScreenShot.screenShotsOn);
            das.writeBoolean(showNESkirmishIntro);
            das.writeInt(ucSkirmishRegId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bas.toByteArray();
    }

	public static void readCureProfile(String mPname) {
		if (cureProfile != null) {
            cureProfilePos = getProfPos(cureProfile);
			try {
				rstore = RecordStore.openRecordStore(mPname + cureProfile, true);
                if (rstore.getNumRecords() == 0)
                    return;
				byte[] data = rstore.getRecord(1);
				lastGameData = data;
				bai = new ByteArrayInputStream(data);
				dis = new DataInputStream(bai);
                dis.mark(10);
                Application.isSuccess1 = dis.readBoolean();
                Application.isSuccess2 = dis.readBoolean();
                Application.isSuccess3 = dis.readBoolean();
				// A marker of -66558844 selects the newer layout. Otherwise reset() rewinds to the
				// start, because older records begin directly with the login and have no three
				// leading flags.
				if (dis.readInt() == -66558844) {
					ucLogin = dis.readUTF();
                    ucPassword = dis.readUTF();
                    ucRegId = dis.readInt();
					/***************  new ***********/
					int previousMDatalength = dis.readInt();
					int mDataLength = dis.readInt();
					// Loop bounds come from the stored dimensions. If the stored size is larger
					// than missionData, the read throws into the catch, and the fields after it
					// keep their initProfStat defaults.
					for (int i = 0; i <previousMDatalength; i++) {
						for (int j = 0; j < mDataLength; j++) {
							missionData[i][j].data = dis.readInt();
							// A stored raw value of 0 is re-encoded through set(0) instead of
							// being kept as raw data.
							if(missionData[i][j].data==0){
								missionData[i][j].set(0);
							}
						}
					}
					/******* achivements*****/
					int aLength = dis.readInt();
					dis.read(achivements, 0, aLength);
					dis.read(newAchivements, 0, aLength);
					for (int i = 0; i < aLength; i++) {
						achCounter[i] = dis.readShort();
					}

					Location.gmLastMission = dis.readByte();
					Location.showInfo = dis.readInt();
					smsShowCount = dis.readByte();
					difficulty_level = dis.readByte();
					SaveScreenShot.screenShotsOn = dis.readBoolean();
					showNESkirmishIntro = dis.readBoolean();
					ucSkirmishRegId = dis.readInt();
				} else {
					// older format without the marker
					dis.reset();
					ucLogin = dis.readUTF();
					ucPassword = dis.readUTF();
					ucRegId = dis.readInt();
					// Older records store exactly four ints per row, for every current row, then
					// 81 achievement entries.
					for (int i = 0; i < missionData.length; i++) {
						for (int j = 0; j < 4; j++) {
							missionData[i][j].data = dis.readInt();
							if(missionData[i][j].data==0){
								missionData[i][j].set(0);
							}
						}
					}
					// skip six unused rows of four ints
					for (int i = 0; i < 6; i++) {
						for (int j = 0; j < 4; j++) {
							dis.readInt();
						}
					}
					dis.mark(10);
					byte b_v = dis.readByte();
					// A leading byte of -100 announces an extra block of four-int rows to skip.
					// Any other byte is pushed back by reset() and is read as the first
					// achievement byte.
					if(b_v==(byte)-100){
						// optional block of extra mission rows, skipped
						int lavelCount = 13;
						if(missionData.length>17){
							// The block holds 13 rows, or 30 minus the row count when there are
							// more than 17 rows. For example, 20 rows gives 10 skipped rows, which
							// is 40 ints.
							lavelCount = 30 - missionData.length;
						}
						for(int k=0;k<lavelCount;k++){
							for(int j = 0; j < 4; j++) {
								dis.readInt();
							}
						}
					}else{
						dis.reset();
					}
					dis.read(achivements, 0, 81);
					dis.read(newAchivements, 0, 81);
					for(int i=0;i < 81;i++){
						achCounter[i] = dis.readShort();
					}
					Location.gmLastMission = dis.readByte();
					Location.showInfo = dis.readInt();
					smsShowCount = dis.readByte();
					difficulty_level = dis.readByte();
					SaveScreenShot.screenShotsOn = dis.readBoolean();
				}
                Main.out ("sms show count "+smsShowCount);
                dis.close();
				dis = null;
				bai = null;
			} catch (Exception e) {
					e.printStackTrace();
			} finally {
				try {
					rstore.closeRecordStore();
				} catch (Exception e) {
					}
			}
                // This runs after a read failure too, but not when the store had no record, since
                // that return leaves before reaching here. Rows need at least seven columns.
                for (int i=0; i<missionData.length; i++) {
                    if (missionData[i][1].get() > 0 && missionData[i][4].get() <= 0 && missionData[i][5].get() <= 0 && missionData[i][6].get() <= 0)
                        missionData[i][4].set(missionData[i][1].get());
                }
                openBonusLevel();
        }
    }

    /**
     * Opens every mission once the levels are bought: missions still closed become new ones (2),
     * and leveunLocked, kept in the preferences, lets all of them be played. The profile is
     * written. Returns true when anything was opened.
     */
    public static boolean unlockAllLevels() {
        boolean opened = false;
        for (int i = 0; i < NUMBER_OF_LEVEL; i++) {
            if (missionData[i][0].get() == 0) {
                missionData[i][0].set(2);
                opened = true;
            }
        }
        if (Location.leveunLocked < NUMBER_OF_LEVEL) {
            Location.leveunLocked = NUMBER_OF_LEVEL;
            Location.sp.edit().putInt("leve", NUMBER_OF_LEVEL).commit();
            opened = true;
        }
        writeCureProfile("mP", false);
        return opened;
    }

    /**
     * Opens the bonus mission 9 and the last mission 10 once the missions before them are done
     * well enough; runs when a profile is read and after a mission is won.
     */
    public static void openBonusLevel() {
        boolean award = false;
        // The award needs rows 1 to 8, except 4, each with column 0 non-zero and column 1
        // of at least 400. Row 5 needs only 320 when bits 16 to 23 of its column 3 equal
        // 2; for example, 0x00020000 gives diff 2.
        if (missionData[9][0].get() == 0) {
            award = true;
            for (int i=1; i<9; ++i) {
                if (i == 4)
                    continue;
                int lavel = missionData[i][3].get();
                int diff = (lavel>>16)&0xff;
                int diff_value = 400;
                if (i == 5 && diff == 2) {
                    diff_value = 320;
                }
                if (missionData[i][1].get() < diff_value || missionData[i][0].get() == 0) {
                    award = false;
                }
            }
            if (award) {
                missionData[9][0].set(2);
            }
        }
        if ((10 < missionData.length) && missionData[10][0].get() == 0) {
            boolean startBoss = true;
            for (int i=1; i<9; ++i) {
                if (missionData[i][0].get() != 1 || missionData[i][1].get() <= 0) {
                    startBoss = false;
                }
            }
            if (startBoss) {
                // award stays false whenever row 9 was already non-zero, so row 10 then
                // gets 2.
                missionData[10][0].set(award ? 1 : 2);
            }
        }
    }

	public static int getProfPos(String name){
		if (profiles != null) {
			for (int i = 0; i < profiles.length; i++) {
				// The first matching name wins, and -1 means there is no match or no list at all.
				if(name.equals(profiles[i])){
					return i;
				}
			}
			return -1;
		}else{
			return -1;
		}
	}
	
	/**
	 * Builds the store name from profileName followed by cureProfile. Returns true only when that
	 * store holds exactly 10 records, which is what a complete save leaves behind.
	 */
	public static boolean hasSave(String profileName)
	{
		// Without a current profile there is no store name, so nothing is opened.
		if( cureProfile == null )
			return false;
		
		boolean retval = false;
		try 
		{
				// The true flag creates the store if it does not exist, so even this check leaves
				// an empty store behind.
				rstore = RecordStore.openRecordStore( profileName + cureProfile, true);
				// если сохранение есть, то в базе всего 10 записей
				int count =	rstore.getNumRecords(); 
				if (count == 10){
					retval = true;
				}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
    		// Exceptions from closing are swallowed so that the result of the record count still
    		// gets returned.
    		try{
    			rstore.closeRecordStore();
    		}catch(Exception e1){
    		}
		}
		
		return retval;
	}

	/**
	 * The four byte fields keep only their low 8 bits: a currentFrame of 300 is stored as 44.
	 */
	public static void saveAnim(Animation anim) throws Exception {
		das.writeInt(anim.id);
		das.writeByte((byte) anim.currentFrame);
		das.writeByte((byte) anim.count);
		das.writeByte((byte) anim.delay);
		das.writeBoolean(anim.getPlay());
		das.writeBoolean(anim.getShow());
		das.writeBoolean(anim.getPlayOnce());
		das.writeBoolean(anim.getAutoPlay());
	}

	/**
	 * Null and empty arrays both write a length of 0, so a reader cannot tell them apart. The
	 * length is a short, so only its low 16 bits are kept.
	 */
	public static void saveArray(int[] array) throws Exception {
		if ((array == null) || (array.length == 0)) {
			das.writeShort(0);
		} else {
			das.writeShort(array.length);
			for (int i = 0; i < array.length; i++) {
				das.writeInt(array[i]);
			}
		}
	}

	/**
	 * -1 marks a missing reference, so -1 must never be used as a real objectId.
	 */
	public static void saveObjectId(GameObject obj) throws Exception {
		if (obj != null) {
			das.writeInt(obj.objectId);
		} else {
			das.writeInt(-1);
		}
	}

	/**
	 * Appends one record with every kept dynamic object, written back to back with no count in
	 * front. The reader must mirror this field order exactly, including the blocks that only some
	 * types write.
	 */
	public static void saveDynamicObjects() throws Exception {
		GameObject gObj;
		for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) 
		{
			gObj = lst.getValue();
			if (gObj == null) 
				continue;
			if (skippedBySave(gObj))
				continue;
	
			// Every entry that passes the filter must be a DynamicObject, or this cast throws and
			// aborts the save.
			DynamicObject dobj = (DynamicObject) gObj;

			//### записываем тип обьекта
			das.writeShort(dobj.type);
			das.writeInt(dobj.x);
			das.writeInt(dobj.y);
			das.writeShort(dobj.I);
			das.writeShort(dobj.J);
			das.writeByte(dobj.level);
			das.writeByte(dobj.maxLevel);
			das.writeByte(dobj.group);
			das.writeByte(dobj.oldGroup);
			
			// Only type 32 carries the shared canalization and respawn data from Location, stored
			// inside that object's entry.
			if (dobj.type == 32) 
			{
				das.writeByte(Location.numBuildingsForCanalization);
				int numMonstersInCanalization = Location.monstersInCanalization.length;
				das.writeByte(numMonstersInCanalization);
				for (int i = 0; i < numMonstersInCanalization; i++) {
					das.writeByte(Location.monstersInCanalization[i]);
				}
				das.writeByte(Location.startTrollTimeRespaun);
				das.writeInt(Location.pauseTrollRespaun);
				das.writeInt(Location.pauseCemeteryRespaun);
			}
			
			das.writeInt(dobj.objectId);

			//### Записываем анимацию
			saveAnim(dobj.animation);
			
			das.writeByte(dobj.flags);
			das.writeInt(dobj.state);
			das.writeInt(dobj.state2);
			das.writeShort(dobj.fireX);
			das.writeShort(dobj.fireY);
			das.writeByte(dobj.fireFrame);
			// Only type 95 writes the second and third fire points.
			if (dobj.type == 95 ) {
				das.writeShort(dobj.fireX2);
				das.writeShort(dobj.fireY2);
				das.writeShort(dobj.fireX3);
				das.writeShort(dobj.fireY3);
			}
			das.writeInt(dobj.taxGold);
			das.writeShort(dobj.collect_flag);

			saveObjectId(dobj.enemy);
			saveObjectId(dobj.damager);
			saveObjectId(dobj.leading);
			saveObjectId(dobj.home);
			saveObjectId(dobj.goal);
			saveObjectId(dobj.oldEnemy);
			
			if( (dobj.lstGuest == null) || (dobj.lstGuest.length() == 0) )
			{
				das.writeByte(0);
			}else
			{
				// getListSize counts the entries the loop below keeps. The reader trusts this count.
				int length = getListSize(dobj.lstGuest);
				das.writeByte(length);
				if (length > 0) {
					for (ListItem lst2 = dobj.lstGuest; lst2 != null; lst2 = lst2.next()) {
					
						GameObject gObj2 = lst2.getValue();
						if (gObj2 == null) 
						continue;
						
						if (skippedBySave(gObj2)) 
						continue;
					
						das.writeInt(gObj2.objectId);
					}
				}
			}
			das.writeByte(dobj.damagerCounter);
			das.writeByte(dobj.weaponLevel);
			das.writeByte(dobj.armorLevel);
			das.writeBoolean(dobj.getParam(0x02));
			das.writeByte(dobj.action);
			das.writeShort(dobj.life);
			das.writeShort(dobj.lifeMax);
			das.writeShort(dobj.lifeMin);
			das.writeBoolean(dobj.getParam(0x08));
			das.writeByte(dobj.flagExploreIndex);
			das.writeInt(dobj.award2KillThisObject);
			das.writeBoolean(dobj.getParam(0x10));
			das.writeBoolean(dobj.getParam(0x20));
			
			das.writeBoolean(dobj.getParam(0x40));
			das.writeBoolean(dobj.getParam(0x80));
			das.writeShort(dobj.magicEffects);
			das.writeByte(dobj.dir);
			
			das.writeInt(dobj.timer);
			das.writeInt(dobj.animTimer);
			das.writeInt(dobj.animRandomTime);
			
			das.writeInt(dobj.regenerationTimer);
			das.writeByte(dobj.regeneration);
			
			das.writeInt(dobj.attack_timer);
			das.writeByte(dobj.attack_pause);
			das.writeByte(dobj.rnd_fights);
			das.writeShort(dobj.go_i);
			das.writeShort(dobj.go_j);
			das.writeShort(dobj.next_i);
			das.writeShort(dobj.next_j);
			das.writeBoolean(dobj.getParam(0x00080000));
			
			//### записываем путь
			das.writeInt(dobj.speed);
			saveArray(dobj.path);
			das.writeShort(dobj.pathIndex);
			das.writeByte(dobj.speedAddY);
			das.writeShort(dobj.beginI);
			das.writeShort(dobj.beginJ);
			das.writeShort(dobj.oldI);
			das.writeShort(dobj.oldJ);
			das.writeShort(dobj.prevI);
			das.writeShort(dobj.prevJ);
			
			das.writeShort(dobj.waitingForBuild);
			das.writeInt(dobj.stateProgress);
			das.writeInt(dobj.stateProgressMax);
			das.writeInt(dobj.marketDayProgress);
			das.writeInt(dobj.researchProgress);
			das.writeInt(dobj.researchProgressMax);
			das.writeByte(dobj.unitCountMax);
			
			das.writeBoolean(dobj.getParam(0x00100000));
			das.writeBoolean(dobj.getParam(0x00200000));
			
			das.writeInt(dobj.oldTaxGold);
			das.writeInt(dobj.gold);
			das.writeShort(dobj.indexName);
			das.writeByte(dobj.strength);
			
			das.writeByte(dobj.intelligence);
			das.writeByte(dobj.artifice);
			das.writeByte(dobj.vitality);
			das.writeByte(dobj.willpower);
			
			das.writeShort(dobj.H2H);
			das.writeByte(dobj.ranged);
			
			das.writeByte(dobj.parry);
			das.writeByte(dobj.dodge);
			
			das.writeShort(dobj.resist);
			
			das.writeInt(dobj.exp);
			das.writeInt(dobj.prevExp);
			das.writeInt(dobj.leaveExp);
			
			das.writeShort(dobj.minDamage);
			das.writeShort(dobj.maxDamage);
			das.writeByte(dobj.weapon);
			das.writeByte(dobj.armor);
			das.writeBoolean(dobj.getParam(0x100));
			das.writeBoolean(dobj.getParam(0x200));
			
			das.writeBoolean(dobj.getParam(0x400));
			das.writeByte(dobj.curePotionsCount);
			
			das.writeInt(dobj.amuletOfTeleportationTicks);
			das.writeBoolean(dobj.getParam(0x800));
			
			das.writeBoolean(dobj.getParam(0x1000));
			das.writeBoolean(dobj.getParam(0x2000));
			das.writeBoolean(dobj.getParam(0x4000));
			das.writeBoolean(dobj.getParam(0x8000));
			
			das.writeInt(dobj.teleportPauseTicks);
			das.writeInt(dobj.minGoldDelivery);
			das.writeInt(dobj.minGoldCollecting);
			
			saveArray(dobj.monstersRespawnTypes);
			das.writeByte(dobj.numberRespawnMonsters);
			das.writeByte(dobj.startRespawnTime);
			das.writeInt(dobj.respawnTime);
			das.writeInt(dobj.respawnTicks);
			saveArray(dobj.monstersAfterDesttoyTypes);
			
			das.writeShort(dobj.attackI);
			das.writeShort(dobj.attackJ);
			das.writeBoolean(dobj.getParam(0x800000));
			
			das.writeByte(dobj.enchantedWeaponLevel);
			das.writeByte(dobj.enchantedArmorLevel);
			das.writeByte(dobj.healCounter);
			
			das.writeInt(dobj.animSkeletonCounter);
			
			das.writeInt(dobj.drainLifeCounter);
			das.writeInt(dobj.cntrUndeadCounter);
			das.writeInt(dobj.energyBlastCounter);
			
			das.writeInt(dobj.fireBallCounter);
			das.writeInt(dobj.meteoStormCounter);
			
			das.writeInt(dobj.fireBlastCounter);
			
			das.writeInt(dobj.invisibleCounter);
			das.writeInt(dobj.camouflageCounter);
			
			das.writeInt(dobj.resurrectionCounter);
			
			das.writeInt(dobj.timeDying);
			das.writeInt(dobj.mirrorCounter);
			
			das.writeInt(dobj.damagerCounter);
			das.writeByte(dobj.respaunGroup);
		}
		// The record holds whatever bas has buffered at this point. Each save method appends one
		// record, and hasSave expects 10 in all.
		byte[] data = bas.toByteArray();
		
		rstore.addRecord(data, 0, data.length);
	}

	public static void saveMissilies() throws Exception {
		for (ListItem lst = Location.missilies; lst != null; lst = lst.next()) {

			Missile obj = (Missile) lst.getValue();
			if ((obj == null) || (obj.state == 6) || (obj.state == 0x00100000)){
				continue;
			}
			das.writeShort(obj.type);
			das.writeInt(obj.x);
			das.writeInt(obj.y);
			das.writeShort(obj.I);
			das.writeShort(obj.J);
			das.writeInt(obj.speed);
			saveObjectId(obj.enemy);
			saveObjectId(obj.src);
			saveAnim(obj.animation);
			das.writeByte(obj.flags);
			// Missiles store state and state2 as shorts, so only their low 16 bits survive, unlike
			// the ints used for dynamic objects.
			das.writeShort(obj.state);
			das.writeShort(obj.state2);
			das.writeBoolean(obj.getParam(0x08));
		}
		byte[] data = bas.toByteArray();
		rstore.addRecord(data, 0, data.length);
	}

	public static void saveMagicOnField() throws Exception {
		for (ListItem lst = Location.staticObjectsList; lst != null; lst = lst.next()) {

			GameObject gobj = lst.getValue();
			if ((gobj == null) || (gobj.state == 6) || (gobj.state == 0x00100000)) {
				continue;
			}
			das.writeShort(gobj.type);
			das.writeInt(gobj.x);
			das.writeInt(gobj.y);
			das.writeShort(gobj.I);
			das.writeShort(gobj.J);
			das.writeByte(gobj.flags);
			das.writeShort(gobj.state);
			das.writeShort(gobj.state2);
			das.writeByte(gobj.objectType);
			saveAnim(gobj.animation);
			saveObjectId(gobj.damager);
		}

		byte[] data = bas.toByteArray();
		rstore.addRecord(data, 0, data.length);
	}

	/**
	 * The layout is: the number of non-empty slots, then all their targets, then all their counts,
	 * then per slot the count again followed by its spells.
	 */
	public static void saveMagic() throws Exception {

		//### считаем количество заклинаний
		int count = 0;
		int i = 0;
		for (i = 0; i < Location.magicCount.length; i++) {
			if (Location.magicCount[i] != 0) {
				count++;
			}
		}

		//### записываем количество заклинаний
		das.writeShort(count);

		//### записываем целевые обекты
		for (i = 0; i < Location.magicCount.length; i++) {
			if (Location.magicCount[i] != 0) {
				saveObjectId(Location.magicTargetObject[i]);
			}
		}

		//### записываем количество спеллов
		for (i = 0; i < Location.magicCount.length; i++) {
			if (Location.magicCount[i] != 0) {
				das.writeByte(Location.magicCount[i]);
			}
		}

		//### записываем спеллы
		for (i = 0; i < Location.magicCount.length; i++)
		{
			if (Location.magicCount[i] != 0) 
			{
				// Slot i's spells start at index i*8. Slot 3 with 2 spells uses entries 24 and 25.
				int index = i << 0x03;
				int num = Location.magicCount[i];
				das.writeByte(num);
				for (int i1 = index; i1 < index + num; i1++)
				{
					das.writeInt(Location.magicID[i1]);
					das.writeInt(Location.magicState[i1]);
					das.writeInt(Location.magicCounter[i1]);
					das.writeInt(Location.magicParam[i1]);
					saveObjectId(Location.magicParamObj[i1]);
					saveAnim(Location.magicAnimationBack[i1]);
					saveAnim(Location.magicAnimationFront[i1]);
				}
			}
		}

		das.writeInt(Location.magicCounterSupercharge);
		das.writeBoolean(Location.fSuperchargeIsActive);

		byte[] data = bas.toByteArray();
		rstore.addRecord(data, 0, data.length);
	}

	/**
	 * The skip rule of a save: state 6, state 0x00100000 and any state whose low byte is 12, but
	 * never types 54-57.
	 */
	static boolean skippedBySave(GameObject gObj) {
		// пропускаем объекты в состояниях 6, 0x00100000 и 12 (младший байт), кроме типов 54-57
		return ((gObj.state == 6) || (gObj.state == 0x00100000) || ((gObj.state & 0x000000FF) == 12 ) || ((gObj.type == 54) || (gObj.type == 55) || (gObj.type == 56) || (gObj.type == 57))) && !((gObj.type == 54) || (gObj.type == 55) || (gObj.type == 56) || (gObj.type == 57));
	}

	/**
	 * Counts the entries a save would keep, using the same skip rule as saveDynamicObjects. Null
	 * values are not counted.
	 */
	public static int getListSize(ListItem obj_list) {
		int objectsSize = 0;
		for (ListItem lst = obj_list; lst != null; lst = lst.next()) {

			GameObject gObj = lst.getValue();
			if (gObj == null) {
				continue;
			}

			if (skippedBySave(gObj)) {
				continue;
			}
			objectsSize++;
		}
		return objectsSize;
	}
	
	public static void saveAwardExplore() throws Exception 
	{
		das.writeByte(Location.award2ExploreSize);
		
		int i;
		// Each award takes 4 consecutive ints. A size of 3 writes entries 0-11, then the 3 values
		// below. The size itself is written as a byte.
		for (i = 0; i < (Location.award2ExploreSize << 0x02); i = i + 0x04) {
			das.writeInt(Location.award2Explore[i + 0]);
			das.writeInt(Location.award2Explore[i + 1]);
			das.writeInt(Location.award2Explore[i + 2]);
			das.writeInt(Location.award2Explore[i + 3]);
		}
		
		for (i = 0; i < Location.award2ExploreSize; i++) {
			das.writeInt(Location.award2ExploreValue[i]);
		}

		byte[] data = bas.toByteArray();
		rstore.addRecord(data, 0, data.length);
	}

	public static void saveWaves() throws Exception {
		saveArray(Location.currentWave);
		byte[] data = bas.toByteArray();
		rstore.addRecord(data, 0, data.length);
	}

	public static void saveMisc() throws Exception 
	{
		// The header must equal the number of entries written below: one per active captivity
		// flag, one more for type 63 when any flag is set, plus iChestsPresent.
		int miscSize = 0;

		if (Location.captivity1)
			miscSize++;
		if (Location.captivity2)
			miscSize++;
		if (Location.captivity3)
			miscSize++;
		if (Location.captivity4)
			miscSize++;
		if (Location.captivity1 || Location.captivity2 || Location.captivity3 || Location.captivity4)
			miscSize++;

		miscSize += Location.iChestsPresent;

		das.writeShort(miscSize);

		int i, j;

		ListItem[][] hash = Location.cellMapStaticObjects;

		GameObject gObj;

		// With a count of 0 the map scan is skipped and only the count is stored.
		if (miscSize > 0) 
		{
			for (i = 0; i < hash.length; i++) 
				for (j = 0; j < hash[i].length; j++) 
					for (ListItem lst = hash[i][j]; lst != null; lst = lst.next()) 
					{
						gObj = lst.getValue();

						if (gObj == null)
							continue;

						// Because && binds tighter than ||, the last term means that some
						// captivity flag is set and the type is 63.
						if (gObj.objectType == 6 || (Location.captivity1 && gObj.type == 59) || (Location.captivity2 && gObj.type == 60) || (Location.captivity3 && gObj.type == 61) || (Location.captivity4 && gObj.type == 62)	|| (Location.captivity1 || Location.captivity2 || Location.captivity3 || Location.captivity4)	&& gObj.type == 63) 
						{
							// записываем тот gobj
							das.writeByte(gObj.type);

							das.writeShort(gObj.I);
							das.writeShort(gObj.J);

							das.writeInt(gObj.x);
							das.writeInt(gObj.y);

							// Only objectType 6 adds the flag and sarcopagus_respawn_type after
							// the coordinates.
							if (gObj.objectType == 6) 
							{
								das.writeBoolean(gObj.getParam(0x04));
								das.writeShort(gObj.sarcopagus_respawn_type);
							}

							// The type was written as a byte, so 247 reads back as -9 through a
							// signed readByte.
							if (gObj.type == 247) 
							{
								das.writeInt(gObj.objectId);
							}
						}
					}
		}

		byte[] data = bas.toByteArray();
		rstore.addRecord(data, 0, data.length);
	}

    // Save and load routines for the game state, plus helpers that read the saved records.

    public static void saveGame() {
	// With no profile nothing is written and rstore is left as it is. rstore must already be open;
	// it is always closed in the finally block, and any write error is discarded.
	if (cureProfile != null)
	    try {
		bas = new ByteArrayOutputStream();
		das = new DataOutputStream(bas);
		// The level is cast to a byte, so it round-trips only in the range -128 to 127.
		das.writeByte((byte) Location.level);
		das.writeBoolean(Application.isSuccess1);
		das.writeBoolean(Application.isSuccess2);
		das.writeBoolean(Application.isSuccess3);
		das.writeInt(Location.chest);
		Dialog.iLoadingProgressProcent = 10;
		Main.libCanvas.redraw();
		das.writeInt(Location.scrollX);
		das.writeInt(Location.scrollY);
		das.writeInt(Location.objectId);
		das.writeInt(Location.awardAttackDefault);
		das.writeInt(Location.awardExploreDefault);
		das.writeInt(Location.currentDay);
		das.writeInt(Location.dayTicks);
		saveArray(Location.iGraveyardCorpses);
		das.writeInt(Location.iHeroesDead);
		das.writeByte(Location.questState);
		das.writeByte(Location.questState2);
		das.writeBoolean(Location.quest_dwarves_begin);
		das.writeShort(Location.endQuestPause);
		das.writeBoolean(Location.captivity1);
		das.writeBoolean(Location.captivity2);
		das.writeBoolean(Location.captivity3);
		das.writeBoolean(Location.captivity4);
		das.writeShort(Location.pause_day);
		das.writeBoolean(Location.mapVisibleAll);
		das.writeInt(Location.buildTick);
		das.writeInt(Location.buildRepaireNum);
		das.writeInt(Location.buildStack);
		das.writeByte(Location.cryptaGlobalLevel);
		das.writeByte(Location.agrellaGlobalLevel);
		das.writeByte(Location.wizardGlobalLevel);
		das.writeByte(Location.bsmithGlobalLevel);
		das.writeInt(Location.showMessage);
		das.writeShort(Location.iChestsPresent);
		byte data[] = bas.toByteArray();
		// Records are appended, so their ids depend on this exact order, which loadGame mirrors
		// with fixed ids 2 to 10.
		rstore.addRecord(data, 0, data.length);
		Dialog.iLoadingProgressProcent = 20;
		Main.libCanvas.redraw();
		// The buffer is emptied after each record so the next section starts fresh.
		bas.reset();
		das.flush();
		// one bit per map cell, taken from the lowest bit of the cell
		setSize(Location.mapHeight, Location.mapWidth);
		for (int j = 0; j < Location.mapHeight; j++) {
		    for (int i = 0; i < Location.mapWidth; i++) {
			setValue(i, j, (Location.map[i][j] & 0x1) == 1);
		    }
		}
		rstore.addRecord(mas, 0, mas.length);
		Dialog.iLoadingProgressProcent = 30;
		Main.libCanvas.redraw();
		int objectsSize = getListSize(Location.dynamicObjectsList);
		// The count goes into the buffer ahead of the data written by saveDynamicObjects.
		das.writeInt(objectsSize);
		saveDynamicObjects();
		bas.reset();
		das.flush();
		Dialog.iLoadingProgressProcent = 40;
		Main.libCanvas.redraw();
		objectsSize = getListSize(Location.missilies);
		das.writeInt(objectsSize);
		saveMissilies();
		bas.reset();
		das.flush();
		Dialog.iLoadingProgressProcent = 50;
		Main.libCanvas.redraw();
		objectsSize = getListSize(Location.staticObjectsList);
		das.writeInt(objectsSize);
		saveMagicOnField();
		bas.reset();
		das.flush();
		Dialog.iLoadingProgressProcent = 60;
		Main.libCanvas.redraw();
		saveMagic();
		bas.reset();
		das.flush();
		Dialog.iLoadingProgressProcent = 70;
		Main.libCanvas.redraw();
		saveAwardExplore();
		bas.reset();
		das.flush();
		Dialog.iLoadingProgressProcent = 80;
		Main.libCanvas.redraw();
		saveWaves();
		bas.reset();
		das.flush();
		Dialog.iLoadingProgressProcent = 90;
		Main.libCanvas.redraw();
		saveMisc();
		Dialog.iLoadingProgressProcent = 100;
		Main.libCanvas.redraw();
		bas.close();
		Main.out("game saved");
	    } catch (Exception err) {
	    } finally {
		try {
		    rstore.closeRecordStore();
		} catch (Exception err) {
		}
	    }
    }

    /**
     * Saves a skirmish to the store name + profile: record 1 holds the skirmish score and the
     * choices of the skirmish menu, records 2 to 10 the game as saveGame writes it, so hasSave
     * and loadGame treat it as they treat "mP".
     */
    public static void saveSkirmishGame(String name) {
        if (cureProfile == null)
            return;
        try {
            rstore = RecordStore.openRecordStore(name + cureProfile, true);
            rstore.closeRecordStore();
            RecordStore.deleteRecordStore(name + cureProfile);
            rstore = RecordStore.openRecordStore(name + cureProfile, true);
            bas = new ByteArrayOutputStream();
            das = new DataOutputStream(bas);
            das.writeInt(skirmish_scores.get());
            das.writeByte(difficulty_level);
            for (int i = 0; i < GameDialog.msSelTab.length; i++) {
                das.writeByte(GameDialog.msSelTab[i]);
            }
            das.writeInt(GameDialog.msPointGen);
            byte[] data = bas.toByteArray();
            rstore.addRecord(data, 0, data.length);
            saveGame();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                rstore.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    public static void loadGame(String name) {
	state = 2;
	if (cureProfile == null)
	    return;
	Main.clearConsole();
	hero_sarcophagus = new ListItem();
	try {
	    // The record store is named by the given prefix plus the profile. Record ids follow the
	    // order saveGame appended them: 2 header, 3 map bits, 4 to 10 the sections below. Record 1
	    // is read only for a skirmish save; a store with one record or fewer holds no save.
	    rstore = RecordStore.openRecordStore(name + cureProfile, true);
	    if (rstore.getNumRecords() <= 1) {
		rstore.closeRecordStore();
		// This return still runs the finally block, so state becomes 20 and a second close is
		// tried; its exception is swallowed.
		return;
	    }
	    // A skirmish save ("mS") keeps its score and menu choices in record 1.
	    skirmish = name.equals("mS");
	    if (skirmish) {
		DataInputStream skirmishData = new DataInputStream(new ByteArrayInputStream(rstore.getRecord(1)));
		skirmish_scores.set(skirmishData.readInt());
		difficulty_level = skirmishData.readByte();
		for (int i = 0; i < GameDialog.msSelTab.length; i++) {
		    GameDialog.msSelTab[i] = skirmishData.readByte();
		}
		GameDialog.msPointGen = skirmishData.readInt();
	    }
	    byte data[] = rstore.getRecord(2);
	    bai = new ByteArrayInputStream(data);
	    dis = new DataInputStream(bai);
	    // Level was written as a byte and is read back signed, so only levels from -128 to 127
	    // survive a save.
	    int level = dis.readByte();
	    Location.gmLastMission = level;
	    // This must run before the fields below and the map-bit loop, since mapWidth and mapHeight
	    // come from the loaded location.
	    loadLocation(level, true);
	    state = 2;
	    // Fields are read in exactly the order saveGame writes them; adding or reordering one on
	    // either side shifts every later value.
	    Application.isSuccess1 = dis.readBoolean();
	    Application.isSuccess2 = dis.readBoolean();
	    Application.isSuccess3 = dis.readBoolean();
	    Location.chest = dis.readInt();
	    // The saved scrollX and scrollY are restored into addScrollX and addScrollY, not into
	    // scrollX and scrollY.
	    Location.addScrollX = dis.readInt();
	    Location.addScrollY = dis.readInt();
	    Location.objectId = dis.readInt();
	    Location.awardAttackDefault = dis.readInt();
	    Location.awardExploreDefault = dis.readInt();
	    Location.currentDay = dis.readInt();
	    Location.dayTicks = dis.readInt();
	    Location.iGraveyardCorpses = loadArray();
	    Location.iHeroesDead = dis.readInt();
	    Location.questState = dis.readByte();
	    Location.questState2 = dis.readByte();
	    Location.quest_dwarves_begin = dis.readBoolean();
	    Location.endQuestPause = dis.readShort();
	    Location.captivity1 = dis.readBoolean();
	    Location.captivity2 = dis.readBoolean();
	    Location.captivity3 = dis.readBoolean();
	    Location.captivity4 = dis.readBoolean();
	    Location.pause_day = dis.readShort();
	    Location.mapVisibleAll = dis.readBoolean();
	    Location.buildTick = dis.readInt();
	    Location.buildRepaireNum = dis.readInt();
	    Location.buildStack = dis.readInt();
	    Location.cryptaGlobalLevel = dis.readByte();
	    Location.agrellaGlobalLevel = dis.readByte();
	    Location.wizardGlobalLevel = dis.readByte();
	    Location.bsmithGlobalLevel = dis.readByte();
	    Location.showMessage = dis.readInt();
	    Location.iChestsPresent = dis.readShort();
	    _n = Location.mapHeight;
	    _m = Location.mapWidth;
	    mas = rstore.getRecord(3);
	    {
		// cells whose bit is set get their invisible state cleared
		for (int j = 0; j < Location.mapHeight; j++) {
		    for (int i = 0; i < Location.mapWidth; i++) {
			boolean b = getValue(i, j);
			if (b)
			    Location.clearCellMapInvisibleState(-1, -1, i, j);
		    }
		}
	    }
	    // Dynamic objects must be loaded first: later sections look up their ids through getObject
	    // or the dynamic list.
	    loadDynamicObjects(4);
	    loadStaticObjects(5);
	    loadMagicOnField(6);
	    loadMagic(7);
	    loadAwardExplore(8);
	    loadWaves(9);
	    loadMisc(10);
	    rstore.closeRecordStore();
	    bai.reset();
	    dis.reset();
	    bai.close();
	    dis.close();
	    GameDialog.calcBuildingsLevels();
	    {
		// turn the saved object ids back into references
		for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst
			.next()) {
		    DynamicObject dObj = (DynamicObject) lst.getValue();
		    if (dObj == null)
			continue;
		    if (dObj.guestsId != null)
			dObj.lstGuest.clear();
		    for (ListItem lst2 = Location.dynamicObjectsList; lst2 != null; lst2 = lst2
			    .next()) {
			GameObject gObj = lst2.getValue();
			if (gObj == null)
			    continue;
			if (dObj.enemyId != -1 && dObj.enemyId == gObj.objectId) {
			    dObj.enemy = (DynamicObject) gObj;
			    dObj.enemyId = -1;
			}
			if (dObj.damagerId != -1
				&& dObj.damagerId == gObj.objectId) {
			    dObj.damager = (DynamicObject) gObj;
			    dObj.damagerId = -1;
			}
			if (dObj.leadingId != -1
				&& dObj.leadingId == gObj.objectId) {
			    dObj.leading = (DynamicObject) gObj;
			    dObj.leadingId = -1;
			}
			if (dObj.homeId != -1 && dObj.homeId == gObj.objectId) {
			    DynamicObject dObj2 = (DynamicObject) gObj;
			    if (dObj2.members != null) {
				// Each resolved member fills the next slot of its home's members array; types 2
				// and 3 also count toward unitAltCount.
				dObj2.members[dObj2.unitCount] = dObj;
				dObj2.unitCount++;
				if (dObj.type == 2 || dObj.type == 3) {
				    dObj2.unitAltCount++;
				}
				if (dObj2.unitCount > dObj2.unitCountMax)
				    Main.out("!!!!!!!!!!!!!!!!!!!!!!!= if(dObj2.unitCount>dObj2.unitCountMax)");
			    }
			    dObj.home = dObj2;
			    dObj.homeId = -1;
			}
			if (dObj.goalId != -1
				&& dObj.goalId == gObj.objectId) {
			    dObj.goal = gObj;
			    dObj.goalId = -1;
			}
			if (dObj.oldEnemyId != -1
				&& dObj.oldEnemyId == gObj.objectId) {
			    dObj.oldEnemy = (DynamicObject) gObj;
			    dObj.oldEnemyId = -1;
			}
			if (dObj.guestsId != null) {
			    for (int in = 0; in < dObj.guestsId.length; in++) {
				if (dObj.guestsId[in] != -1
					&& dObj.guestsId[in] == gObj.objectId) {
				    dObj.lstGuest.add(gObj);
				    dObj.guestsId[in] = -1;
				}
			    }
			}
		    }
		    // hero_sarcophagus is filled by loadMisc with type 247 objects. Units with action 53
		    // heading to one of them get it as their goal, and that sarcophagus is reset to its
		    // first animation with param 4 cleared.
		    for (ListItem lst21 = hero_sarcophagus; lst21 != null; lst21 = lst21
			    .next()) {
			GameObject gObj = lst21.getValue();
			if (gObj != null && dObj.goalId != -1 && dObj.action == 53
				&& dObj.goalId == gObj.objectId) {
			    dObj.goal = gObj;
			    gObj.animation = gObj.setAnim(gObj.animation,
				    Script.getAnimID(gObj.type, 0));
			    gObj.setParam(4, false);
			}
		    }
		}
	    }
	    {
		if (hero_sarcophagus != null) {
		    hero_sarcophagus.clear();
		    hero_sarcophagus = null;
		}
		for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst
			.next()) {
		    GameObject gObj = lst.getValue();
		    if (gObj == null)
			continue;
		    // Every object of objectType 3 has its build area cleared again through the build
		    // dialog state.
		    if (gObj.objectType == 3) {
			GameDialog.initBuildDialog(gObj.type);
			GameDialog.buildI = gObj.I;
			GameDialog.buildJ = gObj.J;
			GameDialog.clearBuildArea();
		    }
		}
	    }
	    Main.out("game loaded");
	} catch (Exception err) {
	    err.printStackTrace();
	} finally {
	    // Runs on success, failure and the early return alike. The early return on a null profile
	    // happens before the try, so state stays 2 there.
	    state = 20;
	    try {
		rstore.closeRecordStore();
	    } catch (Exception err) {
	    }
	}
    }

    public static void loadMisc(int recordId) throws Exception {
	byte b[] = rstore.getRecord(recordId);
	bai = new ByteArrayInputStream(b);
	dis = new DataInputStream(bai);
	int objsNum = dis.readShort();
	for (int i = 0; i < objsNum; i++) {
	    // The type is masked to 0..255 so values like 247 are not read back negative; a signed
	    // read of that byte gives -9.
	    int type = dis.readByte() & 0x000000FF;
	    int tileI = dis.readShort();
	    int tileJ = dis.readShort();
	    int x = dis.readInt(), y = dis.readInt();
	    GameObject gObj = Location.addObject(tileI, tileJ, x, y, type,
		    false, null, 1, 99, 1);
	    // Only types 11, 12 and 247 carry the extra open flag and respawn type; only 247 also
	    // carries an object id.
	    if (type == 12 || type == 11 || type == 247) {
		gObj.setParam(4, dis.readBoolean());
		gObj.sarcopagus_respawn_type = dis.readShort();
		if (gObj.type == 247) {
		    gObj.objectId = dis.readInt();
		    hero_sarcophagus.add(gObj);
		    if (type == 247) {
			Location.iHeroSarcophagusPresent++;
		    }
		}
		if (gObj.getParam(4)) {
		    Script.setOpenAnim(gObj);
		    if (type == 247) {
			Location.lstOpenHeroSarcophagus.add(gObj);
		    }
		} else {
		    gObj.animation = gObj.setAnim(gObj.animation, Script
			    .getAnimID(gObj.type, 0));
		}
	    }
	}
    }

    public static void loadWaves(int recordId) throws Exception {
	byte b[] = rstore.getRecord(recordId);
	bai = new ByteArrayInputStream(b);
	dis = new DataInputStream(bai);
	Location.currentWave = loadArray();
    }

    public static void loadAwardExplore(int recordId) throws Exception {
	byte b[] = rstore.getRecord(recordId);
	bai = new ByteArrayInputStream(b);
	dis = new DataInputStream(bai);
	int l = dis.readByte();
	Location.award2ExploreSize = l;
	// Each entry takes four ints, so l = 3 reads 12 ints into award2Explore, then 3 ints into
	// award2ExploreValue. The count is a signed byte, and the arrays must already be large enough.
	for (int i = 0; i < (l << 2); i += 4) {
	    Location.award2Explore[i + 0] = dis.readInt();
	    Location.award2Explore[i + 1] = dis.readInt();
	    Location.award2Explore[i + 2] = dis.readInt();
	    Location.award2Explore[i + 3] = dis.readInt();
	}
	for (int i = 0; i < l; i++) {
	    Location.award2ExploreValue[i] = dis.readInt();
	}
    }

    public static GameObject getObject(int objectId) 
    {
	for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst
		.next()) 
	    {
		GameObject gObj = lst.getValue();
		if (gObj == null)
		    continue;
		// -1 never matches; the first object with a matching id wins. Returns null when none
		// matches.
		if (objectId != -1
			&& objectId == gObj.objectId) 
		{
		    return gObj;
		}
	    }
	 return null;
    }

    public static void loadMagic(int recordId) throws Exception {
	// Resets magic state before the three parallel sections: target ids, counts per target, then
	// the effects of each target.
	Location.initMagicOnUnit();
	byte[] b = rstore.getRecord(recordId);
	bai = new ByteArrayInputStream(b);
	dis = new DataInputStream(bai);
	int l = dis.readShort();
	for (int i = 0; i < l; i++) {
	    int objectId = dis.readInt();
	    Location.magicTargetObject[i] = (DynamicObject) Game.getObject(objectId);
	    // Each saved target id must match a loaded dynamic object; a null lookup throws here and
	    // aborts the whole load.
	    Location.magicTargetObject[i].magicIndex = i;
	}
	for (int i = 0; i < l; i++) {
	    Location.magicCount[i] = dis.readByte();
	}
	for (int i = 0; i < l; i++) {
	    int num = dis.readByte();
	    for (int i1 = 0; i1 < num; i1++) {
		int mId = dis.readInt();
		int mState = dis.readInt();
		int mCounter = dis.readInt();
		int mParam = dis.readInt();
		int objectId = dis.readInt();
		DynamicObject dObj = null;
		if (objectId != -1) {
		    dObj = (DynamicObject) Game.getObject(objectId);
		}
		Animation mAnimBack = loadAnim();
		Animation mAnimFront = loadAnim();
		Location.addMagicOnUnit(i, i1, mId, mState, mCounter, mParam,
			dObj, mAnimBack, mAnimFront);
	    }
	}
	Location.magicCounterSupercharge = dis.readInt();
	Location.fSuperchargeIsActive = dis.readBoolean();
    }

    public static void loadMagicOnField(int recordId) throws Exception {
	byte b[] = rstore.getRecord(recordId);
	bai = new ByteArrayInputStream(b);
	dis = new DataInputStream(bai);
	int objectSize = dis.readInt();
	for (int i = 0; i < objectSize; i++) {
	    GameObject gObj = new GameObject();
	    gObj.type = dis.readShort();
	    gObj.x = dis.readInt();
	    gObj.y = dis.readInt();
	    gObj.I = dis.readShort();
	    gObj.J = dis.readShort();
	    gObj.flags = dis.readByte();
	    gObj.state = dis.readShort();
	    gObj.state2 = dis.readShort();
	    gObj.objectType = dis.readByte();
	    gObj.animation = loadAnim();
	    int damagerId = dis.readInt();
	    for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst
		    .next()) {
		GameObject gObj2 = lst.getValue();
		if (gObj2 == null)
		    continue;
		// The damager can be linked at once because dynamic objects are already loaded; -1 means
		// no damager.
		if (damagerId != -1 && damagerId == gObj2.objectId) {
		    gObj.damager = (DynamicObject) gObj2;
		    break;
		}
	    }
	    Location.staticObjectsList.add(gObj);
	}
    }

    public static Animation loadAnim() throws Exception {
	Animation anim;
	// Field order must match the order animations are written in when saving.
	int id = dis.readInt();
	anim = new Animation(id);
	anim.currentFrame = dis.readByte();
	anim.count = dis.readByte();
	anim.delay = dis.readByte();
	anim.setPlay(dis.readBoolean());
	anim.setShow(dis.readBoolean());
	anim.setPlayOnce(dis.readBoolean());
	anim.setAutoPlay(dis.readBoolean());
	return anim;
    }

    public static int[] loadArray() throws Exception {
	// Length is a signed short. A length of 0 returns null, so an empty array and a null array
	// both load as null.
	int l = dis.readShort();
	if (l != 0) {
	    int array[] = new int[l];
	    for (int i = 0; i < l; i++) {
		array[i] = dis.readInt();
	    }
	    return array;
	}
	return null;
    }

	/**
	 * Restores missiles from a saved record. Each missile's source and target are looked up by
	 * objectId in Location.dynamicObjectsList, so loadDynamicObjects must run first or both stay
	 * null.
	 */
	public static void loadStaticObjects(int recordId) throws Exception {
		Location.missilies.clear();
		byte[] b = rstore.getRecord(recordId);
		bai = new ByteArrayInputStream(b);
		dis = new DataInputStream(bai);

		// Fields are read strictly in the order they were written. Adding, removing or reordering
		// a read shifts every later field and breaks older saves.
		int objectSize = dis.readInt();

		for (int i = 0; i < objectSize; i++) {
			int type = dis.readShort();
			int x = dis.readInt();
			int y = dis.readInt();
			short tileI = dis.readShort();
			short tileJ = dis.readShort();
			int speed = dis.readInt();

			int enemyId = dis.readInt();
			int srcId = dis.readInt();
			
			DynamicObject enemy = null;
			DynamicObject src = null;
			for (ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next()) {
				DynamicObject dObj = (DynamicObject) lst.getValue();

				if(dObj == null) {
					continue;
				}
				
				// A matched id is set to -1 so it is not matched again, and so the loop can stop
				// once both references are found. A saved id of -1 means no reference.
				if(enemyId != -1 && enemyId == dObj.objectId) {
					enemy = dObj;
					enemyId = -1;
				}
				
				if(srcId != -1 && srcId == dObj.objectId) {
					src = dObj;
					srcId = -1;
				}
				
				if(enemyId == -1 && srcId == -1) {
					break;
				}
			}

			// An unresolved source or target only logs. The missile is still created with a null
			// reference.
			if(src == null || enemy == null) {
				Main.out("!!!!!!!!!!!!!!!!!!!!!!!!!!! if(src == null || enemy == null) {");
			}
			
			Missile mObj = new Missile();
			mObj.Init(x, y, speed, src, enemy, type);
			mObj.I = tileI;
			mObj.J = tileJ;

			mObj.animation = loadAnim();

			mObj.flags = dis.readByte();
			mObj.state = dis.readShort();
			mObj.state2 = dis.readShort();

			mObj.setParam(8, dis.readBoolean());

			Location.missilies.add(mObj);

		}

	}

	/**
	 * Restores dynamic objects in saved order. Types 32 and 95 carry extra fields, so the type
	 * must be known before reading further.
	 */
	public static void loadDynamicObjects(int recordId) throws Exception {
		byte[] b = rstore.getRecord(recordId);
		bai = new ByteArrayInputStream(b);
		dis = new DataInputStream(bai);

		int objectSize = dis.readInt();
		Main.out("objectSize="+objectSize);

		for (int i = 0; i < objectSize; i++) {
			int type = dis.readShort();
			int x = dis.readInt();
			int y = dis.readInt();
			int tileI = dis.readShort();
			int tileJ = dis.readShort();
			
			int level = dis.readByte();

			int maxLevel = dis.readByte();

			int group = dis.readByte();
			byte oldGroup = dis.readByte();

			// The sewer and respawn settings for type 32 sit between the header and the common
			// fields. They are read before addObject, and only for this type.
			if(type == 32) {
				Location.numBuildingsForCanalization = dis.readByte();
				int numMonstersInCanalization = dis.readByte();
				Location.monstersInCanalization = new int[numMonstersInCanalization];
				for(int i1 = 0; i1 < numMonstersInCanalization; i1++) {
					Location.monstersInCanalization[i1] = dis.readByte();
				}
				
				Location.startTrollTimeRespaun   = dis.readByte();
				Location.pauseTrollRespaun       = dis.readInt();
				Location.pauseCemeteryRespaun    = dis.readInt();
			}


			
			GameObject gObj = Location.addObject(tileI, tileJ, x, y, type, false, null, level, maxLevel, group);

			if (type == 25 || type == 30) {
				if (Location.deadBodies == null)
					Location.deadBodies = new ListItem();
				Location.deadBodies.add(gObj);
			}
			// addObject must return a DynamicObject for every saved type, or this cast throws.
			DynamicObject dObj = (DynamicObject) gObj;

			Script.setPosition(dObj, gObj.I, gObj.J);
			dObj.oldGroup = oldGroup;
			dObj.objectId = dis.readInt();
			
			dObj.animation = loadAnim();
			
			dObj.flags = dis.readByte();
			dObj.state = dis.readInt();
			if(dObj.state == 10) {
				Location.changePassabilityCell(tileI, tileJ, 0);
			}
			dObj.state2 = dis.readInt();

			dObj.fireX = dis.readShort();
			dObj.fireY = dis.readShort();
			dObj.fireFrame = dis.readByte();
			if(dObj.type == 95) {
				dObj.fireX2 = dis.readShort();
				dObj.fireY2 = dis.readShort();
				dObj.fireX3 = dis.readShort();
				dObj.fireY3 = dis.readShort();
			}
			dObj.taxGold = dis.readInt();
			dObj.collect_flag = dis.readShort();
			dObj.enemyId = dis.readInt();
			dObj.damagerId = dis.readInt();
			dObj.leadingId = dis.readInt();
			dObj.homeId = dis.readInt();
			dObj.goalId = dis.readInt();
			dObj.oldEnemyId = dis.readInt();
			// A count of zero or below leaves guestsId null instead of an empty array.
			int gsize = dis.readByte();
			if (gsize > 0) {
				dObj.guestsId = new int[gsize];
				for (int i1 = 0; i1 < gsize; i1++)
					dObj.guestsId[i1] = dis.readInt();
			} else {
				dObj.guestsId = null;
			}
			dObj.damagerCounter = dis.readByte();

			dObj.weaponLevel = dis.readByte();
			dObj.armorLevel = dis.readByte();

			dObj.setParam(2, dis.readBoolean());

			dObj.action = dis.readByte();

			dObj.life = dis.readShort();
			dObj.lifeMax = dis.readShort();
			dObj.lifeMin = dis.readShort();

			dObj.setParam(8, dis.readBoolean());
			dObj.flagExploreIndex = dis.readByte();
			dObj.award2KillThisObject = dis.readInt();
			// A negative award means none, and the object is not registered in awards2Kill.
			if (dObj.award2KillThisObject >= 0)
				Location.awards2Kill.add(dObj);

			dObj.setParam(16, dis.readBoolean());
			dObj.setParam(32, dis.readBoolean());
			dObj.setParam(64, dis.readBoolean());
			dObj.setParam(128, dis.readBoolean());
			// The mask turns the signed short into 0..65535. For example, a stored -1 becomes
			// 65535.
			dObj.magicEffects = dis.readShort() & 0xffff;

			dObj.dir = dis.readByte();
			dObj.timer = dis.readInt();
			dObj.animTimer = dis.readInt();
			dObj.animRandomTime = dis.readInt();
			dObj.regenerationTimer = dis.readInt();
			dObj.regeneration = dis.readByte();
			dObj.attack_timer = dis.readInt();
			dObj.attack_pause = dis.readByte();
			dObj.rnd_fights = dis.readByte();

			dObj.go_i = dis.readShort();
			dObj.go_j = dis.readShort();
			dObj.next_i = dis.readShort();
			dObj.next_j = dis.readShort();
			dObj.setParam(524288, dis.readBoolean());
			dObj.speed = dis.readInt();
			dObj.path = loadArray();
			dObj.pathIndex = dis.readShort();
			dObj.speedAddY = dis.readByte();
			dObj.beginI = dis.readShort();
			dObj.beginJ = dis.readShort();
			dObj.oldI = dis.readShort();
			dObj.oldJ = dis.readShort();
			dObj.prevI = dis.readShort();
			dObj.prevJ = dis.readShort();

			dObj.waitingForBuild = dis.readShort();
			dObj.stateProgress = dis.readInt();
			dObj.stateProgressMax = dis.readInt();
			dObj.marketDayProgress = dis.readInt();
			dObj.researchProgress = dis.readInt();
			dObj.researchProgressMax = dis.readInt();

			dObj.unitCountMax = dis.readByte();
			dObj.setParam(1048576, dis.readBoolean());
			dObj.setParam(2097152, dis.readBoolean());

			dObj.oldTaxGold = dis.readInt();
			dObj.gold = dis.readInt();
			dObj.indexName = dis.readShort();
			dObj.strength = dis.readByte();
			dObj.intelligence = dis.readByte();
			dObj.artifice = dis.readByte();
			dObj.vitality = dis.readByte();
			dObj.willpower = dis.readByte();

			dObj.H2H = dis.readShort();
			dObj.ranged = dis.readByte();
			// readByte is signed. Masking turns parry and dodge into 0..255, so a stored byte 200
			// stays 200 instead of becoming -56.
			dObj.parry = dis.readByte() & 0xff;
			dObj.dodge = dis.readByte() & 0xff;
			dObj.resist = dis.readShort();

			dObj.exp = dis.readInt();
			dObj.prevExp = dis.readInt();
			dObj.leaveExp = dis.readInt();

			dObj.minDamage = dis.readShort();
			dObj.maxDamage = dis.readShort();
			dObj.weapon = dis.readByte();
			dObj.armor = dis.readByte();
			dObj.setParam(256, dis.readBoolean());
			dObj.setParam(512, dis.readBoolean());
			dObj.setParam(1024, dis.readBoolean());
			dObj.curePotionsCount = dis.readByte();
			dObj.amuletOfTeleportationTicks = dis.readInt();
			dObj.setParam(2048, dis.readBoolean());
			dObj.setParam(4096, dis.readBoolean());
			dObj.setParam(8192, dis.readBoolean());
			dObj.setParam(16384, dis.readBoolean());
			dObj.setParam(32768, dis.readBoolean());

			dObj.teleportPauseTicks = dis.readInt();
			dObj.minGoldDelivery = dis.readInt();
			dObj.minGoldCollecting = dis.readInt();
			dObj.monstersRespawnTypes = loadArray();
			dObj.numberRespawnMonsters = dis.readByte();
			dObj.startRespawnTime = dis.readByte();
			dObj.respawnTime = dis.readInt();
			dObj.respawnTicks = dis.readInt();
			dObj.monstersAfterDesttoyTypes = loadArray();

			dObj.attackI = dis.readShort();
			dObj.attackJ = dis.readShort();

			dObj.setParam(8388608, dis.readBoolean());

			dObj.enchantedWeaponLevel = dis.readByte();
			dObj.enchantedArmorLevel = dis.readByte();

			dObj.healCounter = dis.readByte();
			dObj.animSkeletonCounter = dis.readInt();
			dObj.drainLifeCounter = dis.readInt();
			dObj.cntrUndeadCounter = dis.readInt();
			dObj.energyBlastCounter = dis.readInt();
			dObj.fireBallCounter = dis.readInt();
			dObj.meteoStormCounter = dis.readInt();
			dObj.fireBlastCounter = dis.readInt();
			dObj.invisibleCounter = dis.readInt();
			dObj.camouflageCounter = dis.readInt();
			dObj.resurrectionCounter = dis.readInt();
			dObj.timeDying = dis.readInt();
			dObj.mirrorCounter = dis.readInt();
			dObj.damagerCounter = dis.readInt();
			dObj.respaunGroup = dis.readByte();
		}
	}
	
	/**
	 * Packs an n by m grid of flags at 8 bits per byte, rounding up. For example, 5 by 3 is 15
	 * bits, which needs 2 bytes. Non-positive sizes keep the old array.
	 */
	private static void setSize(int n, int m) {
		if ((n > 0) && (m > 0)) {
			_n = n;
			_m = m;
			int size = (_n * _m) >> 3;
			if (((_n * _m) & 7) > 0)
				size++;
			mas = new byte[size];
			for (int i = 0; i < size; i++)
				mas[i] = 0;
		} else {
			Main.out("setsize() n или m <0");
		}

	}

	/**
	 * Pet = Py + aW * (Px-Av) + Pv, где Py, Px, Pv - соответственно
	 * координаты элемента с индексом (x,y); Av - значение
	 * минимального индекса столбца матрицы (практически = 0);
	 * aW - общее количество столбцов в матрице.
	 */
	private static int conv2Dto1DMass(int i, int j, int i_min, int i_max, int j_min) {
		// Row-major offset with row width i_max - i_min + 1. The callers pass width _n, so the
		// offset is i * _n + j.
		return (i - i_min) * (i_max - i_min + 1) + (j - j_min);
	}
	
	public static boolean getValue(int i, int j) {
		// Nothing is bounds-checked. j must be below _n and i below _m. A larger j silently lands
		// on another cell. For example, with _n = 5, cell (2,1) gives bit 11, which is byte 1, bit
		// 3.
		int absoluteBitNumber = conv2Dto1DMass(i, j, 0, (_n - 1), 0);
		int byteNum = absoluteBitNumber >> 3;
		int bitNum = absoluteBitNumber & 7;
		// The byte is sign-extended, but bit 7 still yields 128 after masking, so the test also
		// holds for the top bit.
		return ((mas[byteNum] & (1 << bitNum)) > 0);
	}
	
	public static void setValue(int i, int j, boolean value) {
		int absoluteBitNumber = conv2Dto1DMass(i, j, 0, (_n - 1), 0);
		int byteNum = absoluteBitNumber >> 3;
		int bitNum = absoluteBitNumber & 7;
		// The mask has every bit set except the target bit. The target bit is cleared first and
		// then set only when value is true.
		byte mask = (byte) ((1 << bitNum) ^ 255);
		if(value == true)
			mas[byteNum] = (byte) ((mas[byteNum] & mask) | (1 << bitNum));
		else
			mas[byteNum] = (byte) (mas[byteNum] & mask);
		
	}

	public final static boolean isReg() {
		// Counts as registered only with uCraft enabled, a current profile, and a non-empty login
		// and password.
		return uCraft.bYourCraftEnabled && (cureProfile != null && ucLogin != null && ucLogin.length() > 0 &&
				ucPassword != null && ucPassword.length() > 0);
	}
	
	public final static void ycPostProcess() {
		switch(yca_action) {
			case 0:
				KDialog.initDialog(2);
			break;
			case 2:
				KDialog.initOnlineRecord(records_res);
			break;
			case 4:
			case 7:
			if(yca_result == 0 && yca_data != null){
				Object [] data = (Object[])yca_data;
				// Unpacks yca_data in the order it is packed for action 4: positions, scores,
				// names, then the player's position and count.
				int[] pos = (int[])data[0];
				int[] score = (int[])data[1];
				String [] name = (String[])data[2];
				int[] playerPosAndCount = (int[])data[3];
				
				KDialog.initShadowOnlineRecordsTbl(pos, name, score, playerPosAndCount[0], playerPosAndCount[1], false);
				}
				else {
					KDialog.initDialog(13);
				}
			break;
		}
	}
	
	public final static void ycResult() {
		// Skips the result dialog only when no OK message was requested and the call succeeded, or
		// when registration for action 0 was cancelled.
		if((!yca_ok_message && yca_result == 0) || (yca_action == 0 && yca_about_cancel)){
			ycPostProcess();
		}else {
			KDialog.initOnlineCheckDialog(yca_result, yca_action);
		}
		
	}
	
	/**
	 * Resets every per-request flag so that no state from an earlier request leaks into this one.
	 * A result of -1 means not finished yet.
	 */
	public final static void initYouCraftAction(int action, boolean show_ok){
		yca_action = action;
		yca_auth = false;
		yca_repeat = false;
		yca_result = -1;
		yca_data = null;
		yca_ok_message = show_ok;
		yca_about_cancel = false;
		ycAction();
	}

	public final static void ycAction() {
		// every action except sending and reading records needs uCraft
		boolean authorized_only = yca_action != 2 && yca_action != 4 && yca_action != 7;
		
		if(authorized_only && !uCraft.bYourCraftEnabled){
			yca_result = 1;	// Join OFF
			ycResult();
		}else {
			if(uCraft.bYourCraftEnabled && (yca_action == 0 && KDialog.kType != 10 || !isReg()) && !yca_about_cancel) {
				if (!yca_repeat && KDialog.kType != 11 && !isReg()){
					yca_repeat = false;
					
					KDialog.initDialog(11);
					
					// Yes\No to registration
					return;
				}
				
				// Keeps the previous credentials so they can be restored if server authentication
				// fails.
				yca_prev_login = ucLogin;
				yca_prev_pass = ucPassword;
				
				uCraft yc = new uCraft();
				if(!yc.registrationForm()) {
					// Cancel
					yca_auth = false;
					yca_about_cancel = true;
				}else {
					// ok
					yca_auth = true;
				}
				Main.gc();
			}
			
			if(authorized_only && yca_about_cancel) {
				yca_result = 12;	// authorized request canceled
				ycResult();
			}else {
				// The network requests run only when the dialog of kind 10 is active. Otherwise
				// only the wait dialog is opened, and ycAction has to be entered again once kType
				// is 10.
				if(KDialog.kType != 10) {
					KDialog.initUCWaitDialog(StringTable.getProperty("ucWaitConnection"));	// uCraft window here
				}else {
					Main.sleep(500);
					//authencification
					if(uCraft.bYourCraftEnabled && yca_auth) {
						if(uCraft.bChooseReg)
							yca_result = HighScores.registration(ucLogin, ucPassword);
						else
							yca_result = HighScores.auth(ucLogin, ucPassword);
						if(yca_result != 0) {
							// vernut back
							ucLogin = yca_prev_login;
							ucPassword = yca_prev_pass;
						}else {
							// Clearing the flag after a successful login keeps later passes from
							// authenticating again.
							yca_auth = false;
						}
						
						writeCureProfile("mP", false);	// save
						
						Main.sleep(200);
					}else {
						yca_result = 0;
					}
					// Record actions still run with uCraft disabled. Other actions need the
					// authentication above to have returned 0.
					if(yca_result == 0 || !uCraft.bYourCraftEnabled) {
						switch(yca_action) {
							case 0: break;
							case 1: // synch achievements
								yca_result = HighScores.synchAchievements();
								if(yca_result == 0) {
									for (int i=0;i<newAchivements.length;i++)
										newAchivements[i] = 0;
									
									writeCureProfile("mP", false);
								}
							break;
							case 2:
								// A skirmish sends its own score to the skirmish table.
								if (isSkirmish())
									records_res = HighScores.sendRecord(UC_SKIRMISH_RECORDS_TBL, profilesSkirmishScore[cureProfilePos].get(), ucSkirmishRegId);
								else
								records_res = HighScores.sendRecord(UC_RECORDS_TBL, profScores[cureProfilePos].get(), ucRegId);
								// A null response means failure code 1. A response of any length
								// other than 4 carries an error code in its first element. A
								// response of length 4 carries the registration id first.
								if(records_res == null) {
									yca_result = 1;
								}else if(records_res.length != 4) {
									yca_result = records_res[0];
								}else {
									if (isSkirmish())
										ucSkirmishRegId = records_res[0];
									else
									ucRegId = records_res[0];
									writeCureProfile("mP", false);
								}
								
							break;
							case 4:
							case 7:
								// The response arrays hold up to 10 table rows. playerPosAndCount
								// holds the player's position and the total count.
								int[] pos = new int[10];
								int[] score = new int[10];
								String [] name = new String[10];
								Arrays.fill(name, "empty");
								int[] playerPosAndCount = new int[2];
								
								// Action 7 reads the skirmish table.
								String tbl = yca_action == 7 ? UC_SKIRMISH_RECORDS_TBL : UC_RECORDS_TBL;
								int reg_id = yca_action == 7 ? ucSkirmishRegId : ucRegId;
								if(isReg()) {
									yca_result = HighScores.getAuthScores(uCraft.STR_URL_UCRAFT_API,
											tbl, 3, reg_id, 3, 3,
										score, name, pos, playerPosAndCount);
								} else {
									yca_result = HighScores.getNotAuthScores(uCraft.STR_URL_UCRAFT_API,
											tbl, 3, reg_id, 3, 3,
										score, name, pos, playerPosAndCount);
								}
								if(yca_result == 0)
									yca_data = new Object[]{pos, score, name, playerPosAndCount};
							break;
							
						}
					}
					Main.gc();
					Main.sleep(100);
					KDialog.prepareMove(KDialog.kMoveType, false);
					
				}
			}
		}
	}
	/**
	 * In MIDP, a true result means the application must exit before the request is handled.
	 * Exceptions are swallowed and give false.
	 */
	public final static boolean platformRequest(String url) {
		boolean exit = false;
		Main.gc();
		try {
			exit = Main.self.platformRequest(url);
			if(!exit)
				Main.sleep(1000);
		} catch (Exception e) {
		}
		return exit;
	}

    /**
     * Registers the two entries in defTbl before calling eVerifyVendor, which receives defTbl as
     * an argument, so these puts must stay ahead of it.
     */
    public final static void initSounds() {
        defTbl.put(Main.self, new String(UtilsMaj.str_c2AndroidCRC));
        defTbl.put(trialLogicHTKeyArr, TRIAL_LOGIC_ARR);

        // Every sm.play(id, ...) call indexes this list, so the order is fixed. For example, 41 is
        // physic_unit_hit_building, 10 is mage_unit_hit_building and 69 to 76 are the music
        // tracks. Inserting or removing an entry shifts every id after it.
        String[] Sounds = new String[]{
            "/sound/building_completed", "/sound/building_starts", "/sound/building_upgraded",
            "/sound/click_approve", "/sound/click_deny", "/sound/click_menu_and_game_button",
            "/sound/destroy_enemy_building", "/sound/flag", "/sound/gold",
            "/sound/mage_unit_death", "/sound/mage_unit_hit_building", "/sound/mage_unit_hit_enemy",
            "/sound/mage_unit_ready", "/sound/mage_unit_shot", "/sound/physic_unit_death",
            "/sound/physic_unit_hit_enemy", "/sound/physic_unit_ready", "/sound/physic_unit_shot",
            "/sound/range_unit_shot", "/sound/select_building", "/sound/select_mission",
            "/sound/tooltip_or_message", "/sound/unit_levelup", "/sound/upgrade_complete",
            "/sound/your_building_destroyed_denied",
            "/sound/goblin_any_death", "/sound/goblin_hunter_shot", "/sound/goblin_priest_shot",
            "/sound/harpy_death", "/sound/minotaur_death", "/sound/poison", "/sound/rat_death",
            "/sound/skeleton_death", "/sound/spider_death", "/sound/trees_death",
            "/sound/troll_death", "/sound/vampire_death", "/sound/vampire_mirror",
            "/sound/vampire_necro_shot", "/sound/zombie_death",
            "/sound/enemy_shot", "/sound/physic_unit_hit_building",
            "/sound/fireball", "/sound/fire_blast", "/sound/lightning",
            "/sound/lightning_storm", "/sound/meteor_storm", "/sound/wither",
            "/sound/anti_magic", "/sound/aura_of_peace", "/sound/blessing",
            "/sound/camouflage", "/sound/control_undead", "/sound/farseeing",
            "/sound/fire_shield", "/sound/heal", "/sound/invisibility",
            "/sound/magic_resist", "/sound/meditation", "/sound/raise_skeleton",
            "/sound/reanimate", "/sound/resurrection", "/sound/shield_of_light",
            "/sound/supercharge", "/sound/teleport",
            "/sound/open_chest", "/sound/open_sarcophage",
            "/sound/unit_potion_drink",
            "/sound/guard_tower_shot",
            "/sound/maintheme", "/sound/ingame1", "/sound/ingame2", "/sound/ingame3", "/sound/ingame4", "/sound/ingame5", "/sound/ingame6", "/sound/map",};
        sm = new SoundManager(Sounds, SoundManager.MMAPI_NOTHREAD_2, false);
        defRes[0] = KDialog.eVerifyVendor(Main.self, StringTable.items, new String(Dialog.defParam1), xorParam, defTbl);
    }

    public final static void playMusic(int musicID) {
        // Calling this again with the playing track does nothing, so the track does not restart.
        // -1 means no music change.
        if (musicID == -1 || sm.isPlayed(musicID)) {
            return;
        }
        // Only one music track plays at a time, and the previous one is stopped before the new one
        // starts.
        if (smLastMusic != -1) {
            sm.stop(smLastMusic);
        }
        sm.play(musicID, -1);
        smLastMusic = musicID;
    }

    public final static void playHitSound(DynamicObject obj, DynamicObject enemy) {
        if (!obj.visible) {
            return;
        }
        // These are the building-hit clips: 41 for most shooters and 10 for the listed magic
        // types.
        if (enemy.objectType == 3 || (enemy.objectType == 5 && enemy.visible)) {
            if (obj.type != 7 && obj.type != 8 && obj.type != 24 && obj.type != 93 && obj.type != 94) {
                sm.play(41, 0);
            } else {
                sm.play(10, 0);
            }
            return;
        }

        switch (obj.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 15:
            case 29:
            case 40:
            case 45:
            case 251:
                sm.play(15, 0);
                break;
            case 7:
            case 8:
            case 9:
                sm.play(11, 0);
                break;
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 92:
                sm.play(15, 0);
                break;
            case 93:
                sm.play(11, 0);
                break;
        }
    }

    public final static void playShotSound(DynamicObject vShotter) {
        if (!vShotter.visible) {
            return;
        }
        switch (vShotter.type) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 6:
            case 15:
                sm.play(17, 0);
                break;
            case 1:
            case 5:
            case 251:
                sm.play(18, 0);
                break;
            case 7:
            case 8:
            case 9:
                sm.play(13, 0);
                break;
            case 29:
            case 40:
            case 45:
                sm.play(68, 0);
                break;
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
                sm.play(40, 0);
                break;
            case 85:
                sm.play(38, 0);
                break;
            case 91:
                sm.play(26, 0);
                break;
            case 93:
                sm.play(27, 0);
                break;
        }
    }

    public final static void playDeathSound(DynamicObject vDied) {
        // Objects with objectType 1 get a death sound even when invisible. All others need to be
        // visible.
        if (vDied.objectType == 1 || vDied.visible) {
            switch (vDied.type) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 15:
                case 251:
                    sm.play(14, 0);
                    break;
                case 7:
                case 8:
                case 9:
                    sm.play(9, 0);
                    break;
                case 80:
                    sm.play(31, 0);
                    break;
                case 81:
                    sm.play(29, 0);
                    break;
                case 82:
                    sm.play(33, 0);
                    break;
                case 83:
                    sm.play(28, 0);
                    break;
                case 84:
                    sm.play(32, 0);
                    break;
                case 85:
                    sm.play(36, 0);
                    break;
                case 86:
                    sm.play(39, 0);
                    break;
                case 87:
                    sm.play(35, 0);
                    break;
                case 88:
                    sm.play(34, 0);
                    break;
                case 89:
                case 90:
                case 91:
                case 93:
                    sm.play(25, 0);
                    break;
            }
        }
    }

    public final static void playMagicUse(int magicID, DynamicObject target) {
        // A null target is allowed and always plays. Only a non-null, invisible target is skipped.
        if (target != null && !target.visible) {
            return;
        }

        StringBuilder s = new StringBuilder("magic id ");
        s.append(magicID);
        s.append(" play sound ");
        Main.out(s.toString());

        switch (magicID) {
            case 0:
            case 12:
                sm.play(55, 0);
                break;
            case 1:
                sm.play(50, 0);
                break;
            case 2:
                sm.play(61, 0);
                break;
            case 3:
            case 35:
                sm.play(47, 0);
                break;
            case 4:
            case 16:
                sm.play(59, 0);
                break;
            case 5:
                sm.play(60, 0);
                break;
            case 6:
                sm.play(53, 0);
                break;
            case 7:
                sm.play(56, 0);
                break;
            case 8:
                sm.play(44, 0);
                break;
            case 9:
                sm.play(48, 0);
                break;
            case 10:
                sm.play(45, 4);
                break;
            case 11:
                sm.play(63, 0);
                break;
            case 13:
                sm.play(58, 0);
                break;
            case 14:
                sm.play(49, 0);
                break;
            case 15:
                sm.play(38, 0);
                break;
            case 17:
                sm.play(52, 0);
                break;
            case 18:
                sm.play(11, 0);
                break;
            case 19:
                sm.play(54, 0);
                break;
            case 20:
                sm.play(43, 0);
                break;
            case 21:
            case 22:
                sm.play(64, 0);
                break;
            case 23:
                sm.play(42, 0);
                break;
            case 24:
                sm.play(57, 0);
                break;
            case 25:
                sm.play(46, 4);
                break;
            case 26:
                sm.play(67, 0);
                break;
            case 27:
                sm.play(62, 0);
                break;
            case 29:
                sm.play(30, 0);
                break;
            case 31:
                sm.play(51, 0);
                break;
            case 33:
                sm.play(37, 0);
                break;
        }
    }

    // Stores the incremented trial counter under the table's first value; resets the trial state once the demo was called.
    public static boolean getTrialLogicResult(Object arr) {
        // The cache holds the table's first value (from elements()), not a key, and that value is
        // then used as the key for put. An empty table throws NoSuchElementException, which is
        // rethrown as a RuntimeException after Location.setDemoVersion() runs while its message is
        // built.
        if (Game.trialLogicHTKey == null) {
            try {
                Game.trialLogicHTKey = ((Hashtable) arr).elements().nextElement();
            } catch (NoSuchElementException k) {
                throw new RuntimeException(k + " " + Location.setDemoVersion());
            }
        }
        ((Hashtable) arr).put(Game.trialLogicHTKey, Long.valueOf(Game.TRIAL_LOGIC_ARR[10] += 1));
        // After the demo is called, the counter resets to 0 and the cached key is cleared, so the
        // next call reads the table's first value again.
        if ((Game.demoCalled)) {
            Game.TRIAL_LOGIC_ARR[10] = 0;
            Game.TRIAL_LOGIC_ARR[2] = 4;
            Game.trialLogicHTKey = null;
            Game.demoCalled = false;
            Game.demoChangeParams = true;
            GetResource.demoSave();
        }
        // Reaching this line needs a non-null arr, because the put above would throw otherwise, so
        // this always returns false.
        return arr == null && Game.trialLogicHTKey == null;
    }

    public static final void initLang() {
        String languages = StringTable.getProperty("LANGUAGE");
        // The unreplaced placeholder means a single-language build and takes the else branch.
        if (!languages.equals("-=LANGUAGE=-")) {
            String[] lang = StringTable.SplitValue(languages, ',');
            mulLang = true;
            // Each row holds the code, the display name from the lang_<code> property, and "1" for
            // cn/tc or "0" otherwise.
            gameLanguages = new String[lang.length][3];
            for (int i = 0; i < lang.length; i++) {
                gameLanguages[i][0] = lang[i];
                gameLanguages[i][1] = StringTable.getProperty("lang_" + lang[i]);
                if (!lang[i].equals("cn") && !lang[i].equals("tc")) {
                    gameLanguages[i][2] = "0";
                } else {
                    Chinese = true;
                    gameLanguages[i][2] = "1";
                }
            }
            // cureLanguage must be below lang.length here. In this branch langInited is left
            // unchanged.
            if (cureLanguage > -1) {
                StringTable.initStrings(null, gameLanguages[cureLanguage][0]);
                cureChinese = gameLanguages[cureLanguage][2].equals("1");
            }
        }//not mulLang
        else {
            // In single-language mode gameLanguages stays null, so getCurrentLang falls back to
            // langId.
            cureLanguage = 0;
            StringTable.initStrings(null);
            langInited = true;
            Chinese = cureChinese = StringTable.getProperty("DEFFNT", true);
        }
    }

    public static PackFont initFnt(String name, int h, int s, int l, boolean colorize, boolean noadd,
            int color, int face, int style, int size) {
        PackFont ret;
        if (mulLang) {
            ret = PackFont.initFont(name, h, s, l, colorize, noadd);
            if (Chinese) {
                PackFont.initDefFont(ret, color, face, style, size);
            }
        } else {
            // In a single-language Chinese build, only /fntM without noadd loads the packed font.
            // Every other font is an empty PackFont that relies on the default font set below.
            if (Chinese) {
                if (name.equals("/fntM") && !noadd) {
                    ret = PackFont.initFont(name, h, s, l, colorize, noadd);
                } else {
                    ret = new PackFont();
                }
                PackFont.initDefFont(ret, color, face, style, size);
            } else {
                ret = PackFont.initFont(name, h, s, l, colorize, noadd);
            }
        }
        // This is set in every mode, including on the empty Chinese placeholder.
        if (name.equals("/fntM") && !noadd) {
            ret.fWithIco = true;
        }
        return ret;
    }

    /**
     * All eight fonts must already be created, or this throws NullPointerException.
     */
    public static void setDefFnt(boolean d) {
        Game.fntA.fDefaultFont = d;
        Game.fntB.fDefaultFont = d;
        Game.fntM.fDefaultFont = d;
        Game.fntConsole.fDefaultFont = d;
        Game.fntConsoleRed.fDefaultFont = d;
        Game.fntWhite.fDefaultFont = d;
        Game.fntAZoom.fDefaultFont = d;
        Game.fntWZoom.fDefaultFont = d;
    }

    // Fixed-point division with 10 fractional bits.
    public final static int divFP(int a, int b) {
        long c = (((long) a) << 20);
        return (int) (c / b >> 10);
    }

    // Fixed-point multiplication with 10 fractional bits.
    public static int mulFP(int a, int b) {
        return (int) ((((long) a) * b) >> 10);
    }

    private static String getWapURL(String str) {
        if (!str.startsWith("http://") && !str.startsWith("market://")) {
            return Main.self.getAppProperty(str);
        }
        return str;
    }

    public static void deleteAllRms(String mBegin) {
        if (profiles != null) {
            for (int i = 0; i < profiles.length; i++) {
                // Each store is named mBegin plus the profile. Failures are ignored one by one, so
                // a missing store does not stop the remaining deletions.
                try {
                    RecordStore.deleteRecordStore(mBegin + profiles[i]);
                } catch (Exception exc) {
                }
            }
        }
        try {
            RecordStore.deleteRecordStore("mMain");
        } catch (Exception exc) {
        }
        // The profile list and current profile are cleared even if some deletions failed.
        profiles = null;
        cureProfile = null;
    }

    public static void setBanners(boolean b) {
        // While banners are disabled, the request is ignored and bannersShow keeps its previous
        // value.
        if (bannersEnabled) {
            bannersShow = b;
        }
    }

    public static String getCurrentLang() {
        // Returns langId until a language index is chosen in multi-language mode.
        if (cureLanguage > -1 && gameLanguages != null) {
            return gameLanguages[cureLanguage][0];
        } else {
            return langId;
        }
    }
}
