package com.jalrorel.game.majesty.s2;
import com.jalrorel.game.majesty.Image;
import com.jalrorel.game.majesty.RecordStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;

/**
 * Main game class
 */
public class Game implements Const, Import1, Import {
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
  public static XoredInt[][] missionData = new XoredInt[11][7];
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
  static RecordStore rstore;

  static ListItem hero_sarcophagus;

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
  public static int beginTapX;
  public static int beginTapY;

  public static int pressedTapX;
  public static int pressedTapY;

  public static int[] defRes = new int[]{};
  public static int xorParam = 0;

  public static int parseSmsXor = 0;
  public static boolean smsIsSupported = false;

  public static boolean bannersEnabled = false;
  public static boolean bannersShow = false;
  public static String bannersUrl = null;

  public static String ucLogin;
  public static String ucPassword;

  public static Hashtable defTbl;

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

    X.initStrings(null, "");

    initLang();

    int x = X.getProperty(new String(Dialog.defParam0), -1);
    if (x == -1) {
      x = Main.libCanvas.getWidth();
    }
    xorParam = x / 3;
    uCraft.bYourCraftEnabled = X.getProperty("flUcraft").equals("1");
    uCraft.bYourCraftHiddenMode = X.getProperty("flShadow").equals("1");
    ucOnLine = X.getProperty("flOnline").equals("1");
    langId = X.getProperty("LANG_ID");
    wapUrl = getWapURL(X.getProperty(""));
    wapDefUrl = X.getProperty("WAP_DEFURL");

    productId = X.getProperty("PROD_ID", 0);
    provId = X.getProperty("PROV_ID", 0);
    portId = X.getProperty("PORT_ID", 0);
    gameId = X.getProperty("GAME_ID", 0);

    SaveScreenShot.enabled = SaveScreenShot.storageIsPresent() && X.getProperty("SCREENSHOTS").equals("1");

    version = Main.self.getAppProperty("MIDlet-Version");
    if (version == null)
      version = "1.0.0";

    supportEnabled = X.getProperty("SUPPORT_ENABLED").equals("1");
    try {
      byte tmpBuf[] = {};

      gameName = new String(Utils.hexToBytes(X.getProperty(new String(tmpBuf)), X.getProperty(new String(tmpBuf), 1), false));
    } catch (Exception e) {
    }

    if (Location.isDemoVersion()) {
      uCraft.bYourCraftEnabled = false;
      supportEnabled = false;
      GetResource.demoLoad();
    }

    bannersEnabled = X.getProperty("BANNERS_ENABLED", 0) == 1;
    if (bannersEnabled) {
      ServerAd.init(getWapURL(X.getProperty("BANNERS_URL")), "majesty_banners", ScreenCanvas.width, ScreenCanvas.height, portId, productId, 0, 0);
    }

    SocialNetworks.setEnable(
        X.getProperty("SOCIALNET_ENABLED", 0) == 1,
        X.getProperty("SOCIALNET_URL_TFRIEND"),
        X.getProperty("SOCIALNET_URL_ACH"),
        X.getProperty("SOCIALNET_URL_HS")
    );

    logoProgress = 10;

    Main.libCanvas.redraw();

    X.initDataBin();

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
    }

    TRIAL_LOGIC_ARR[TRIAL_LOGIC_FAKE_INDEX_1] = 3;
    TRIAL_LOGIC_ARR[TRIAL_LOGIC_CONTINENT_INDEX] = (demoChangeParams ? 4 : 2);
    TRIAL_LOGIC_ARR[TRIAL_LOGIC_FAKE_INDEX_2] = 9;
    initSounds();
    Main.gc();

    defRes[2] = Location.mVerifyJarSize(Main.self, X.items, new String(GameObject.defParam3), xorParam, defTbl);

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

      drawLogo("/prov.png", X.getProperty("ProvColor", 0));

      beginTapY = -1;
      beginTapX = -1;
      defRes[3] = DynamicObject.qVerifyURL(Main.self, X.items, new String(GameObject.defParam4), xorParam, defTbl);
      parseSmsStr = X.getProperty(new String(Location.defParam7));

      parseSmsXor = 147;
      smsIsSupported = SMSHandler.isSupported();

      defTbl.put(new String(Utils.str_c2AndroidCRC), -Utils.getRandomDelay() + "");
      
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
          if (KDialog.jNeedActivation(Main.self, X.items, new String(Location.defParam5), xorParam)) {
            KDialog.initDialog(30);
          } else {
            if (Game.mulLang && cureLanguage <= -1) {
              KDialog.initDialog(27);
            } else {
              KDialog.initQuestionDialog(22, 22, X.getProperty("kdSoundQ"), 65, false);
            }
          } Location.level = -1;
        }
      }

      ebW = Animation.getWidth(6, 0);
      ebH = Animation.getHeight(6, 0);
      Animation.freeData(43);
      firstTime = profiles == null;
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

}
