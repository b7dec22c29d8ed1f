/*
 * A share-button overlay for the game, kept wholly in static state so only one overlay exists at a
 * time. Setup loads a normal and a highlighted image per network, builds one int row per button,
 * lays the rows out for the canvas and starts a slide-in. init or initLockedImage do the setup,
 * and setEnable must switch the module on first. Each frame, input arrives through setStylusState
 * and setKey, and process() turns it into highlight, click and animation steps, then reports one
 * of the SN_P_STATE_* codes. draw(g) paints the buttons, and deinit clears the context. A click
 * either opens a share URL through the MIDlet's platformRequest or runs a blocking SMS form.
 */
package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Canvas;
import com.jalrorel.game.majesty.Command;
import com.jalrorel.game.majesty.CommandListener;
import com.jalrorel.game.majesty.Display;
import com.jalrorel.game.majesty.Displayable;
import com.jalrorel.game.majesty.Form;
import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;
import com.jalrorel.game.majesty.MIDlet;
import com.jalrorel.game.majesty.TextField;

import java.util.Vector;

/**
 * Every member is static, so any caller sees and changes the same overlay state. Callers reach it
 * through the class name and never through an instance.
 */
public class SocialNetworks {
    /**
     * Social networks IDs for buttons.
     */
    public static final int SN_SMS = 0;
    /**
     * These ids pick the share URL in getSocialURL and index the SN_*_DATA arrays. They also form
     * image resource names: id 2 loads path + "/sn_2" and path + "/sn_2_h".
     */
    public static final int SN_VKONTAKTE = 1;
    public static final int SN_FACEBOOK = 2;
    public static final int SN_TWITTER = 3;
    public static final int SN_MAIL = 4;
    public static final int SN_BUZZ = 5;
    public static final int SN_ODNOKLASSNIKI = 6;
    public static final int SN_UCRAFT = 7;
    /**
     * Appended as the last entry of snSocialNetworks when a close button is requested, so its
     * image is loaded as "sn_255". Clicking it plays the exit move and then makes process() return
     * SN_P_STATE_CLOSE.
     */
    public static final int SN_CLOSE = 255;
    private static final int SOCIAL_NETWORKS_COUNT = 8;
    /**
     * Results of process().
     */
    public static final int SN_P_STATE_WORK = -1;
    /**
     * process() also returns -1 (SN_P_STATE_WORK) after a click that opened nothing or whose
     * request failed. The same value comes back while the overlay is idle or animating.
     */
    public static final int SN_P_STATE_CLOSE = 1;
    public static final int SN_P_STATE_NO_INIT = 2;
    /**
     * Shares the value 7 with SN_UCRAFT. It is returned when the clicked button is SN_UCRAFT,
     * since getSocialURL yields no URL for that id.
     */
    public static final int SN_P_STATE_CALL_UCRAFT = 7;
    /**
     * Stylus states
     */
    public static final int ST_AFTER_PRESSED = -2;
    /**
     * RELEASED, PRESSED and DRAGGED are the codes callers pass to setStylusState. AFTER_PRESSED
     * and NONE are only set internally, by getStylusParam, to mark a press already consumed or no
     * pending event.
     */
    public static final int ST_RELEASED = 0;
    public static final int ST_PRESSED = 1;
    public static final int ST_DRAGGED = 2;
    public static final int ST_CORRECT_PRESSED = 10;
    public static final int ST_NONE = -1;
    /**
     * URL for social networks
     */
    private static final String SN_URL_ODNOKLASSNIKI = null; //not suported
    /**
     * Filled by setHcUrl. While hcMode is set, the getters for these three networks return these
     * strings as they are, with no encoding or game URL added.
     */
    private static String SN_URL_HC_VKONTAKTE;
    private static String SN_URL_HC_FACEBOOK;
    private static String SN_URL_HC_TWITTER;
    //-----------------
    private static final String SN_URL_VKONTAKTE = "http://vkontakte.ru/share.php?url=";
    private static final String SN_URL_FACEBOOK = "http://m.facebook.com/sharer.php?u=";
    private static final String SN_URL_TWITTER = "https://mobile.twitter.com/home?status=";
    private static final String SN_URL_MAIL = "http://connect.mail.ru/share?url=";
    private static final String SN_URL_BUZZ = "http://www.google.com/buzz/post?url=";
    /**
     * URL data for each social networks. 
     */
    private static final String[] SN_URL_DATA = {"",
                                                 SN_URL_VKONTAKTE,
                                                 SN_URL_FACEBOOK,
                                                 SN_URL_TWITTER,
                                                 SN_URL_MAIL,
                                                 SN_URL_BUZZ};

    /**
     * Parallel to SN_URL_DATA and indexed by the same SN_* id. Index 0 (SN_SMS) is empty in each,
     * because SMS sharing builds no URL.
     */
    private static final String[] SN_TITLE_DATA = {"",
                                                   "&title=",
                                                   "&t=",
                                                   "&text=",
                                                   "&title=",
                                                   "&message="};
    
    private static final String[] SN_IMG_DATA =  {"",
                                                  "&image=",
                                                  "",
                                                  "",
                                                  "&imageurl=",
                                                  "&imageurl="};
    
    private static final String[] SN_DESCRIPTION_DATA =  {"",
                                                      "&description=",
                                                      "",
                                                      "",
                                                      "&description=",
                                                      ""};
    
    private static final String[] SN_ACH_DATA =  {"",
                                                  "&image=http%3A%2F%2Fwap.gamestudio.example%2Fres%2Fach%2F",
                                                  "",
                                                  "",
                                                  "",
                                                  ""};
    
    /**
     * URL for game classes
     */
    //TellAFriend
    public static String snGameUrlTellFriend = null;
    //Ach
    public static String snGameUrlAch = null;
    //Record
    public static String snGameUrlRecord = null;
    //
    public static String snGameUrl = null;
    
    /**
     * snGameTitle holds the URL-encoded form and plainGameTitle the raw text. setTitle fills both,
     * and getTwitterURL builds its tweet from the raw text before encoding it once.
     */
    public static String snGameTitle = null;
    public static String plainGameTitle = null;
    public static String snGameImgUrl = null;
    public static String snGameDescription = null;
    /**
     * Disable add params to URL.
     */
    public static boolean snGameNoParse = false;
    /**
     * SMS.
     */
    private static String snSmsNumber = null;
    /**
     * Sent as the message body with the number typed into the SendSMS form. snSmsError is shown in
     * the error form when sending fails.
     */
    public static String snSmsText = null;
    public static String snSmsError = null;
    /**
     * SMS form params.
     */
    public static String snFormName = null;
    public static String snFormNumberText = null;
    public static String snFormOk = null;
    public static String snFormCancel = null;
    /**
     * If set true, social networks field is enable.
     */
    private static boolean snEnable = false;
    /**
     * If set true module is initialize.
     */
    private static boolean snInit = false;
    /**
     * Current locale.
     */
    public static String snCureLang = null;
    /**
     * Locked image logic.
     */
    private static Image[] snImageData;
    /**
     * Set by initLockedImage once images and button rows are prepared ahead of time. While it is
     * true, deinit(false) keeps those arrays so that init(MIDlet) can reuse them. initLocalization
     * clears it.
     */
    private static boolean snLockedImage = false;
    /**
     * Pointer to main class.
     */
    private static MIDlet snMainPointer;
    /**
     * ID`s of social network selected for display.
     */
    private static int[] snSocialNetworks;
    /**
     * One row per entry of snSocialNetworks, in the same order. A button index therefore also
     * works as a position in snSocialNetworks, and processClick and drawButton rely on that.
     */
    public static int[][] snButtons;
    /**
     * snActivateNetwork is the highlighted button index. snTargetNetwork is the index chosen by a
     * press or fire that fires on release. -1 means none.
     */
    private static int snActivateNetwork = -1;
    private static int snTargetNetwork = -1;
    /**
     * Ach data for url.
     */
    private static int achId = -1;
    /**
     * Module logic states.
     */
    private static final int SN_STATE_NONE = 0;
    private static final int SN_STATE_MOVE = 1;
    /**
     * While snState is SN_STATE_MOVE, process() skips all input handling and only advances the
     * slide animation. The animation resets the state to SN_STATE_NONE when it finishes.
     */
    private static int snState = SN_STATE_NONE;
    /**
     * Stylus states.
     */
    private static int stState = ST_NONE;
    /**
     * stCurrState and stCurrX/stCurrY hold the filtered event written by setStylusState.
     * getStylusParam copies them into stState and stX/stY once per process() call, keeping the
     * previous stState in stLastState to detect a release edge.
     */
    private static int stLastState;
    private static int stCurrState = ST_NONE;
    private static int stCurrX, stCurrY;
    private static int stX, stY;
    /**
     * Move logic
     */
    private static final int SN_MOVE_TYPE_FROM_TOP = 0;
    /**
     * Side sliding is used only when KDialog.kType is 20. mg_prepareMove replaces this type with
     * SN_MOVE_TYPE_FROM_TOP otherwise.
     */
    private static final int majesty_move_from_left = 1;
    private static int snMoveType;
    private static int snMoveCurrButton = -1;
    private static boolean snMoveComes;
    /**
     * Pixels each button moves per process() call, one twentieth of the canvas width with a sign
     * for direction. On a 240-pixel-wide canvas it is 12.
     */
    private static int snVelocity;
    private static int snMainCanvasWidth, snMainCanvasHeight;
    private static Canvas snMainCanvas;
    private static int snMoveInc = 0;
    /**
     * Set when mg_add_process starts the exit slide on its own. processClick then treats the end
     * of the slide as a close, whatever button was targeted.
     */
    private static boolean snJustClose = false;
    /**
     * Keyboard logic
     */
    private static boolean fire, down, up, right, left;
    /**
     * The direction and fire flags are set by setKey and cleared by releasedKey at the end of
     * every process() call. A key therefore counts for one frame unless setKey reports it again.
     */
    private static int key, preKey;
    /**
     * Button`s struct.
     */
    private static final int SN_B_X = 0;
    private static final int SN_B_Y = 1;
    private static final int SN_B_SOCIAL_ID = 2;
    private static final int SN_B_W = 3;
    private static final int SN_B_H = 4;
    private static final int SN_B_END_X = 5;
    private static final int SN_B_END_Y = 6;
    private static final int SN_B_ENABLE = 7;
    private static final int SN_B_DATA_SIZE = 8;
    /**
     * HC_Mode.
     */
    private static boolean hcMode = false;
    /**
     * Hex digits for url encoding.
     */
    private static char[] hexChar = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    
    /**
     * Set locked image for pause and menu screen games.
     * @param  strSocNet - the set set social networks in string representation
     * numbers of social networks and values "0" - no used, "1" - used,
     * in the order VKontakte, Facebook, Twitter, Mail, Buzz;
     * e.g. "01010" - Facebook and Mail are used
     * @param path - path to buttons in resource
     * @param needCloseButton  - if set true, on locked image set close button.
     */
    public static final void initLockedImage( String strSocNet, String path, boolean needCloseButton ) {
	// Position i of the string maps to ID_SOCNET[i]. For example "01010" gives [SN_FACEBOOK,
	// SN_MAIL]. Any character other than '1' means unused.
	int[] ID_SOCNET =  { SN_VKONTAKTE, SN_FACEBOOK, SN_TWITTER, SN_MAIL, SN_BUZZ };
	int n = strSocNet.length();
	Vector tmp = new Vector();
	for( int i = 0; i < n; ++i ) {
	    if( strSocNet.charAt( i ) == '1' ) {
		tmp.addElement( new Integer( ID_SOCNET[ i ] ) );
	    }
	}
	n = tmp.size();
	// A string with no '1' leaves every field untouched, so no locked image is prepared.
	if( 0 != n ) {
	    int[] idSocNet = new int[ n ];
	    for( int i = 0; i < n; ++i ) {
		idSocNet[ i ] = ( ( Integer ) tmp.elementAt( i ) ).intValue();
	    }
	    initLockedImage( idSocNet, path, needCloseButton );
	}
    }
    
    /**
     * Set locked image for pause and menu screen games.
     * @param socialNetworks - the set social networks, use predefined constants.
     * @param path - path to buttons in resource
     * @param needCloseButton  - if set true, on locked image set close button.
     */
    public static final void initLockedImage(int[] socialNetworks, String path, boolean needCloseButton) {
        // The flag is set before loading so that it stays true on success. A missing normal image
        // resets it and drops both arrays.
        snLockedImage = true;
        if (socialNetworks != null) {
            // The close button is added to a new array. Without it, snSocialNetworks is the
            // caller's own array reference.
            if (needCloseButton) {
                snSocialNetworks = new int[socialNetworks.length + 1];
                System.arraycopy(socialNetworks, 0, SocialNetworks.snSocialNetworks, 0, socialNetworks.length);
                snSocialNetworks[snSocialNetworks.length - 1] = SN_CLOSE;
            } else {
                snSocialNetworks = socialNetworks;
            }
            // The image array is twice as long as the network list. Slot i holds the normal image
            // and slot length + i the highlighted one. With [1, 2] plus close, slots 0..2 hold
            // sn_1, sn_2 and sn_255, and slots 3..5 hold their "_h" versions.
            snImageData = new Image[snSocialNetworks.length << 1];
            snButtons = new int[snSocialNetworks.length][];
            for (int i = 0; i < snSocialNetworks.length; ++i) {
                snImageData[i] = loadImage(path + "/sn_" + snSocialNetworks[i]);
                snImageData[snSocialNetworks.length + i] = loadImage(path + "/sn_" + snSocialNetworks[i] + "_h");
                // Only a missing normal image aborts. A missing highlighted image stays null, and
                // drawButton then draws the normal image.
                if (snImageData[i] == null) {
                    snLockedImage = false;
                    snImageData = null;
                    snButtons = null;
                    return;
                }
                // addButton reads the image size from snImageData, so it must run after that slot
                // is loaded.
                snButtons[i] = addButton(snSocialNetworks[i]);
            }
            return;
        }
    }

    /**
     * Sets only the language, which getLangParam appends to ach and record URLs. Every SMS text
     * falls back to the built-in English defaults.
     */
    public static final void initLocalization(String lang) {
        initLocalization(lang, null, null, null, null, null, null);
    }
    
    /**
     * Set localization parameters for locked image for pause and menu screen games.
     * @param lang - current language code
     * @param smsText - text sms message 
     * @param smsError - error text
     * @param formName - name of sms form
     * @param formNumberText - number of your friend (on sms form)
     * @param formOk - ok button  (on sms form)
     * @param formCancel - cancel button  (on sms form)
     */
    public static final void initLocalization(String lang, String smsText, String formName, String formNumberText, String formOk, String formCancel, String smsError) {
        snCureLang = lang;
        // This clears snLockedImage, so calling it after initLockedImage stops deinit(false) from
        // keeping the locked images. Call it first.
        snLockedImage = false;
        snSmsText = smsText;
        snSmsError = smsError;
        snFormName = formName;
        snFormNumberText = formNumberText;
        snFormOk = formOk;
        snFormCancel = formCancel;
    }
    
    /** 
     * Initialize module with the given social networks.
     */
    public static final void init(MIDlet main, int[] socialNetworks, String path, boolean needCloseButton) {
        // The overlay takes its size from the Displayable current at call time. That Displayable
        // must be a Canvas for the cast to succeed.
        snJustClose = false;
        // A null path becomes "", so images are looked up as "/sn_<id>" at the resource root.
        if (path == null) {
            path = "";
        }
        snMainPointer = main;
        if (snMainPointer != null) {
            snMainCanvas = (Canvas) Display.getDisplay(snMainPointer).getCurrent();
            snMainCanvasWidth = snMainCanvas.getWidth();
            snMainCanvasHeight = snMainCanvas.getHeight();
            if (socialNetworks != null) {
                if (needCloseButton) {
                    snSocialNetworks = new int[socialNetworks.length + 1];
                    System.arraycopy(socialNetworks, 0, SocialNetworks.snSocialNetworks, 0, socialNetworks.length);
                    snSocialNetworks[snSocialNetworks.length - 1] = SN_CLOSE;
                } else {
                    snSocialNetworks = socialNetworks;
                }
                // Images already loaded by initLockedImage are reused slot by slot. A new array is
                // made only when there is none, or when its first slot is empty.
                if (snImageData == null || snImageData[0] == null) {
                    snImageData = new Image[snSocialNetworks.length << 1];
                }
                snButtons = new int[snSocialNetworks.length][];
                for (int i = 0; i < snSocialNetworks.length; ++i) {
                    if (snImageData[i] == null) {
                        snImageData[i] = loadImage(path + "/sn_" + snSocialNetworks[i]);
                        snImageData[snSocialNetworks.length + i] = loadImage(path + "/sn_" + snSocialNetworks[i] + "_h");
                    }
                    // A missing normal image returns early, before snInit is set, so isInit()
                    // stays false and process() keeps returning SN_P_STATE_NO_INIT.
                    if (snImageData[i] == null) {
                        return;
                    }

                    snButtons[i] = addButton(snSocialNetworks[i]);
                }
                // Layout must run before prepareMove, which copies the laid-out positions into the
                // END_X and END_Y targets and then moves each button off screen to start the
                // slide-in.
                calcButtonPos();
                prepareMove(hcMode ? SN_MOVE_TYPE_FROM_TOP : majesty_move_from_left, true);
                snActivateNetwork = -1;
                snInit = true;
            }
        }
    }

    /**
     * For locked image logic.
     */
    public static final void init(MIDlet main) {
        // Works only after a successful initLockedImage. Otherwise nothing happens and the module
        // stays uninitialised.
        if (snLockedImage && snImageData != null && snButtons != null && snSocialNetworks != null) {
            snJustClose = false;
            snMainPointer = main;
            if (snMainPointer != null) {
                snMainCanvas = (Canvas) Display.getDisplay(snMainPointer).getCurrent();
                snMainCanvasWidth = snMainCanvas.getWidth();
                snMainCanvasHeight = snMainCanvas.getHeight();
                calcButtonPos();
                // Runs after calcButtonPos and overwrites its positions with the dialog-based
                // layout, unless hcMode is set.
                mg_calcButton();
                prepareMove(hcMode ? SN_MOVE_TYPE_FROM_TOP : majesty_move_from_left, true);
                snActivateNetwork = -1;
                snInit = true;
            }
        }
    }
    
    /**
     * Set null to parent class variable.
     */
    public static final void deinit(boolean closeApp) {
        //clear locked image context
        if (!snLockedImage || closeApp) {
            snSocialNetworks = null;
            snImageData = null;
            snButtons = null;
        }
        snMainPointer = null;
        snMainCanvas = null;
        System.gc();
        snInit = false;
        snJustClose = false;
        hcMode = false;
        // Re-enables every kept button so that a later overlay without hcMode shows all of them,
        // after setHcUrl had hidden some.
        if (snButtons != null) {
            for (int i = 0; i < snButtons.length; ++i) {
                snButtons[i][7] = 1;
            }
        }
    }
    
    public static final void setTitle(String title) {
        snGameTitle = urlEncode(title);
        plainGameTitle = title;
    }
    
    /**
     * Set module enable if true and store the urls.
     * @param enable
     * @param tellAFriendUrl
     * @param achUrl
     * @param recordUrl
     */
    public static final void setEnable(boolean enable, String tellAFriendUrl, String achUrl, String recordUrl) {
        // The tell-a-friend URL also becomes the current share URL. setAchUrl and setRecordUrl
        // later replace snGameUrl, and setTellAFriendUrl restores it.
        snEnable = enable;
        snGameUrl = tellAFriendUrl;
        snGameUrlTellFriend = tellAFriendUrl;
        snGameUrlAch = achUrl;
        snGameUrlRecord = recordUrl;
    }
    
    /**
     * Set default url tell to frien to url.
     */
    public static final void setTellAFriendUrl() {
        snGameUrl = snGameUrlTellFriend;
    }
    
    /**
     * Set ach url to url.
     * @param achId - id ach.
     */
    public static final void setAchUrl(int achId) {
        // The id and the language parameter are appended as text. A base "B", id 5 and language
        // "en" give "B5&lang=en".
        snGameUrl = snGameUrlAch + achId + getLangParam();
        SocialNetworks.achId = achId;
    }
    
    /**
     * Set record url to url.
     * @param recordId
     */
    public static final void setRecordUrl(int recordId) {
        snGameUrl = snGameUrlRecord + recordId + getLangParam();
        SocialNetworks.achId = -1;
    }
    
    public static final void setHcUrl(String[] url) {
        // Needs button rows from init or initLockedImage. Without them hcMode stays off and the
        // URLs are ignored.
        if( snButtons == null || snButtons.length == 0 ) {
            return;
        }
        hcMode = true;
        // Every button is hidden first. addHcUrl then re-enables only those among the three
        // networks that are present, so SMS, the others and the close button stay hidden.
        for (int i = 0; i < snButtons.length; ++i) {
            snButtons[i][7] = 0;
        }
        
        // url must hold at least three entries, in the order VKontakte, Facebook, Twitter. The new
        // layout and URLs apply to button positions at the next calcButtonPos call.
        addHcUrl(SocialNetworks.SN_VKONTAKTE, url[0]);
        addHcUrl(SocialNetworks.SN_FACEBOOK, url[1]);
        addHcUrl(SocialNetworks.SN_TWITTER, url[2]);
    }
    
    private static final void addHcUrl(int snId, String url) {
        // A network not configured for this overlay keeps its old URL and its button stays hidden.
        if (getSocialPos(snId, snSocialNetworks) == -1) {
            return;
        }
        switch (snId) {
            case SocialNetworks.SN_VKONTAKTE:
                SN_URL_HC_VKONTAKTE = url;
                break;
            case SocialNetworks.SN_FACEBOOK:
                SN_URL_HC_FACEBOOK = url;
                break;
            case SocialNetworks.SN_TWITTER:
                SN_URL_HC_TWITTER = url;
                break;
        }
        int i = getSocialPosButton( snId );
        snButtons[i][7] = 1;
    }
    
    /**
     * Social network nodule logic. 
     * @return one of the SN_P_STATE_* values.
     */
    public static final int process() {
        // isInit() also requires setEnable(true), so a disabled module reports SN_P_STATE_NO_INIT
        // even after init.
        if (!SocialNetworks.isInit()) {
            return SN_P_STATE_NO_INIT;
        }
        getStylusParam();
        // The dialog check comes before input so that a close it starts switches snState to MOVE.
        // The input branch below is then skipped in the same frame.
        mg_add_process();
        if (snState == SN_STATE_NONE) {
            // A press targets the button under the stylus. A drag moves the highlight but drops
            // the target once the stylus leaves that button, so releasing elsewhere cancels the
            // click.
            if (stState == ST_PRESSED) {
                snActivateNetwork = getPressedPos(stX, stY);
                snTargetNetwork = snActivateNetwork;
            } else if (stState == ST_DRAGGED) {
                snActivateNetwork = getPressedPos(stX, stY);
                if (snActivateNetwork != snTargetNetwork) {
                    snTargetNetwork = -1;
                }
            } else if (stState == ST_RELEASED && stLastState != ST_RELEASED) {
                if (snTargetNetwork != -1 && getPressedPos(stX, stY) == snTargetNetwork) {
                    snActivateNetwork = -1;
                    if (snButtons[snTargetNetwork][SN_B_SOCIAL_ID] != SN_CLOSE) {
                        return processClick();
                    }
                    // The close button does not click at once. It starts the exit slide, and
                    // processClick runs when the slide ends, with snTargetNetwork still pointing
                    // at the close button.
                    prepareMove(snMoveType, false);
                } else {
                    snActivateNetwork = -1;
                    snTargetNetwork = -1;
                }
            } else if (fire && snActivateNetwork != -1) {
                snTargetNetwork = snActivateNetwork;
            } else if (!fire && (snActivateNetwork == snTargetNetwork) && snActivateNetwork != -1) {
                if (snButtons[snTargetNetwork][SN_B_SOCIAL_ID] != SN_CLOSE) {
                    return processClick();
                }
                prepareMove(snMoveType, false);
            } else if ((snMainCanvasWidth > snMainCanvasHeight && left) || (snMainCanvasWidth < snMainCanvasHeight && up)) {
                --snActivateNetwork;
                if (snActivateNetwork < 0) {
                    snActivateNetwork = snButtons.length - 1;
                }
            } else if ((snMainCanvasWidth > snMainCanvasHeight && right) || (snMainCanvasWidth < snMainCanvasHeight && down)) {
                ++snActivateNetwork;
                if (snActivateNetwork > snButtons.length - 1) {
                    snActivateNetwork = 0;
                }
            }
        }
        // Clearing the flags here means a held key counts once per setKey report.
        releasedKey();
        if (snState == SN_STATE_MOVE) {
            int tVel;
            switch (snMoveType) {
                case SN_MOVE_TYPE_FROM_TOP:
                    // snMoveInc is positive for a slide-in, and then buttons 0..snMoveCurrButton
                    // move. For an exit it is negative, and buttons from the last down to
                    // snMoveCurrButton move. For an exit snMoveCurrButton stays 0, so all buttons
                    // move.
                    if (snMoveInc > 0) {
                        for (int i = 0; i < snMoveCurrButton + 1; ++i) {
                            int[] data = snButtons[i];
                            data[SN_B_Y] += snVelocity;
                            // Arrival snaps each button onto its end point. The whole move ends
                            // when every button has arrived, or, for an exit, when the tracked
                            // button passes its end; the exit then goes straight to processClick.
                            if (snMoveComes && ((snVelocity > 0 && data[SN_B_Y] > data[SN_B_END_Y]) || (snVelocity < 0 && data[SN_B_Y] < data[SN_B_END_Y]))) { //comes
                                data[SN_B_Y] = data[SN_B_END_Y];
                                if (allArrived()) {
                                    snState = SN_STATE_NONE;
                                }
                            } else if (!snMoveComes && ((snVelocity < 0 && data[SN_B_Y] < data[SN_B_END_Y]) || (snVelocity > 0 && data[SN_B_Y] > data[SN_B_END_Y]))) { //out
                                if (i == snMoveCurrButton) {
                                    snState = SN_STATE_NONE;
                                    snMainCanvas.repaint();
                                    return processClick();
                                }
                            }
                        }
                    } else {
                        // This branch also serves a slide-in of a single button, because
                        // mg_prepareMove gives it an increment of -1. Button 0 arriving ends that
                        // slide.
                        for (int i = snButtons.length - 1; i >= snMoveCurrButton; --i) {
                            int[] data = snButtons[i];
                            data[SN_B_Y] += snVelocity;
                            if (snMoveComes && ((snVelocity > 0 && data[SN_B_Y] > data[SN_B_END_Y]) || (snVelocity < 0 && data[SN_B_Y] < data[SN_B_END_Y]))) { //comes
                                data[SN_B_Y] = data[SN_B_END_Y];
                                if (i == 0) {
                                    snState = SN_STATE_NONE;
                                }
                            } else if (!snMoveComes && ((snVelocity < 0 && data[SN_B_Y] < data[SN_B_END_Y]) || (snVelocity > 0 && data[SN_B_Y] > data[SN_B_END_Y]))) { //out
                                data[SN_B_Y] = data[SN_B_END_Y];
                                if (i == 0) {
                                    snState = SN_STATE_NONE;
                                    snMainCanvas.repaint();
                                    return processClick();
                                }
                            }
                        }
                    }
                    // The index is clamped to 0..length-1, so after the first frame the whole
                    // range of buttons keeps moving.
                    snMoveCurrButton += snMoveInc;
                    if (snMoveCurrButton >= snButtons.length) {
                        snMoveCurrButton = snButtons.length - 1;
                    } else if (snMoveCurrButton < 0) {
                        snMoveCurrButton = 0;
                    }
                    break;
                case majesty_move_from_left: /* move from side */
                    for (int i = 0; i < snButtons.length; ++i) {
                        int[] data = snButtons[i];
                        // Even buttons travel by +snVelocity and odd ones by -snVelocity, so the
                        // two columns slide from opposite sides. The state ends when the last
                        // button passes its target.
                        if (i % 2 == 0) {
                            tVel = snVelocity;
                        } else {
                            tVel = -snVelocity;
                        }
                        data[SN_B_X] += tVel;
                        if (snMoveComes && ((tVel > 0 && data[SN_B_X] > data[SN_B_END_X]) || (tVel < 0 && data[SN_B_X] < data[SN_B_END_X]))) { //comes
                            data[SN_B_X] = data[SN_B_END_X];
                            if (i == snButtons.length - 1) {
                                snState = SN_STATE_NONE;
                            }
                        } else if (!snMoveComes && ((tVel < 0 && data[SN_B_X] < data[SN_B_END_X]) || (tVel > 0 && data[SN_B_X] > data[SN_B_END_X]))) { //out
                            if (i == snButtons.length - 1) {
                                snState = SN_STATE_NONE;
                                snMainCanvas.repaint();
                                return processClick();
                            }
                        }
                    }
                    break;
            }
        }
        return SN_P_STATE_WORK;
    }
    
    private static final int processClick() {
        // A close, whether chosen or started by the dialog, tears the overlay down and reports
        // SN_P_STATE_CLOSE to the caller.
        if (snJustClose || snTargetNetwork != -1 && snButtons[snTargetNetwork][SN_B_SOCIAL_ID] == SN_CLOSE) {
            deinit(false);
            return SN_P_STATE_CLOSE;
        } else if (getSocialPos(SN_SMS, snSocialNetworks) != snTargetNetwork) {
            Statistic.incSocialStatistic(snButtons[snTargetNetwork][SN_B_SOCIAL_ID]);
            String url = getSocialURL(snButtons[snTargetNetwork][SN_B_SOCIAL_ID]);
            int target = snTargetNetwork;
            snTargetNetwork = -1;
            // getSocialURL has no URL for SN_UCRAFT, SN_ODNOKLASSNIKI or SN_CLOSE. Only SN_UCRAFT
            // gets its own result. Any other gives -1.
            if (url == null) {
                if (getSocialPos(SocialNetworks.SN_UCRAFT, snSocialNetworks) == target) {
                    return SN_P_STATE_CALL_UCRAFT;
                } else {
                    return -1;
                }
            }
            // A false result, or an exception swallowed by the wrapper, returns -1 and keeps the
            // game running. A true result ends the MIDlet through notifyDestroyed.
            if (!platformRequest(url)) {
                return -1;
            }
            snMainPointer.notifyDestroyed();
        } else if (getSocialPos(SN_SMS, snSocialNetworks) == snTargetNetwork) {
            Statistic.incSocialStatistic(SN_SMS);
            snTargetNetwork = -1;
            // initSmsNumberForm blocks this thread until the user confirms or cancels. It returns
            // true only after OK with a non-empty number, which it stores in snSmsNumber.
            SendSMS send = new SendSMS();
            if (send.initSmsNumberForm()) {
                if (!SMSHandler.sendMessage( snSmsNumber, snSmsText)) {
                    send.initSmsErrorForm();
                }
            }
            // The number is cleared after each attempt, so the next SMS click asks again.
            snSmsNumber = null;
        }
        return -1;
    }
    
    public static final void draw(Graphics g) {
        if (!isInit()) {
            return;
        }
        for (int i = 0; i < snButtons.length; ++i) {
            drawButton(g, snButtons[i], i);
        }
    }

    
    //majesty section
    
    public static final void mg_calcButton() {
        if( hcMode ) {
            return;
        }
        // With kType 20, buttons alternate between a left column at maxW/2 (even indices) and a
        // right column at width - maxW/2 (odd indices). Each column is spread vertically over 0 ..
        // height - Animation.getHeight(23, 0) with equal gaps.
        if (KDialog.kType == 20) {
            int xstart = 0;
            int xend = snMainCanvasHeight - Animation.getHeight(23, 0);
            int leftSize = 0;
            int rightSize = 0;
            int maxW = 0;
            int maxH = 0;
            int allWL = 0;
            int allHL = 0;
            int allWR = 0;
            int allHR = 0;
            
            for (int i = 0; i < snButtons.length; ++i) {
                
                if (i % 2 == 0) {
                    allWL += snButtons[i][SN_B_W];
                    allHL += snButtons[i][SN_B_H];
                    ++leftSize;
                }
                else {
                    allWR += snButtons[i][SN_B_W];
                    allHR += snButtons[i][SN_B_H];
                    ++rightSize;
                }
                if (snButtons[i][SN_B_W] > maxW) {
                    maxW = snButtons[i][SN_B_W];
                }
                if (snButtons[i][SN_B_H] > maxH) {
                    maxH = snButtons[i][SN_B_H];
                }
            }

            // Each column's free height is split into one more gap than it has buttons, and y then
            // starts one gap down. With 200 pixels of span and two 40-pixel buttons, the gap is 40
            // and the centres fall at 60 and 140.
            int delta = (xend - xstart - allHL) / (leftSize + 1);
            int deltaRight = (xend - xstart - allHR) / (rightSize + 1);
            int x = maxW >> 1;
            int x1 = snMainCanvasWidth - (maxW >> 1);

            int y = xstart + (xend - xstart - (allHL + (leftSize + 1) * delta) >> 1);

            int y1 = xstart + (xend - xstart - (allHR + (rightSize + 1) * deltaRight) >> 1);
            y += delta;
            y1 += deltaRight;
            for (int i = 0; i < snButtons.length; ++i) {
                if (i % 2 == 0) {
                    snButtons[i][SN_B_Y] = y + (snButtons[i][SN_B_H] >> 1);
                    snButtons[i][SN_B_X] = x;
                    y += snButtons[i][SN_B_H] + delta;
                }
                else {
                    snButtons[i][SN_B_Y] = y1 + (snButtons[i][SN_B_H] >> 1);
                    snButtons[i][SN_B_X] = x1;

                    y1 += snButtons[i][SN_B_H] + deltaRight;
                }
            }
        }
        else {
            // Otherwise the buttons form one row along the bottom edge, between the widths of
            // Animation entries 24 and 23, each centred vertically at height - maxH/2.
            int xstart = Animation.getWidth(24, 0);
            int xend = snMainCanvasWidth - Animation.getWidth(23, 0);
            int[] data = null;
            int allW = 0;
            int allH = 0;
            int maxW = 0;
            int maxH = 0;

            for (int i = 0; i < snButtons.length; ++i) {
                
                data = snButtons[i];

                allW += data[SN_B_W];
                allH += data[SN_B_H];
                
                if (data[SN_B_W] > maxW) {
                    maxW = data[SN_B_W];
                }
                if (data[SN_B_H] > maxH) {
                    maxH = data[SN_B_H];
                }
            }

            // The free width is split into length + 1 equal gaps. With xstart 20, xend 300 and
            // four 40-pixel buttons, the gap is (280 - 160) / 5 = 24 and the centres are 64, 128,
            // 192 and 256.
            int delta = (xend - xstart - allW) / (snSocialNetworks.length + 1);
            int x = xstart + (xend - xstart - (allW + (snSocialNetworks.length + 1) * delta) >> 1);
            int y = snMainCanvasHeight - (maxH >> 1);
            x += delta;
            for (int i = 0; i < snButtons.length; ++i) {
                data = snButtons[i];

                data[SN_B_X] = x + (data[SN_B_W] >> 1);
                data[SN_B_Y] = y;
                x += data[SN_B_W] + delta;
            }
        }
    }
    
    public static final void mg_prepareMove(int moveType, boolean comes) {
        // A side move is allowed only for kType 20, and any other dialog slides from the bottom.
        // The velocity sign depends on the dialog type and flips for an exit.
        snMoveType = (KDialog.kType == 20 || moveType != majesty_move_from_left) ? moveType : SN_MOVE_TYPE_FROM_TOP;
        snMoveComes = comes;
        if (KDialog.kType != 20) {
            snVelocity = -snMainCanvasWidth / 20;
        }
        else {
            snVelocity = snMainCanvasWidth / 20;
        }
        if (!snMoveComes) { //out
            snVelocity = -snVelocity;
        }
        switch (snMoveType) {
            case SN_MOVE_TYPE_FROM_TOP:
                for (int i = 0; i < snButtons.length; ++i) {
                    int[] data = snButtons[i];
                    // A slide-in keeps the laid-out spot as the target and parks the button one
                    // image height below the canvas. An exit aims for that same spot below the
                    // canvas.
                    if (snMoveComes) { //comes
                        data[SN_B_END_X] = data[SN_B_X];
                        data[SN_B_END_Y] = data[SN_B_Y];
                    } else { //out
                        data[SN_B_END_X] = data[SN_B_X];
                        data[SN_B_END_Y] = snMainCanvasHeight + data[SN_B_H];
                    }
                    if (snMoveComes) { //comes
                        data[SN_B_Y] = snMainCanvasHeight + data[SN_B_H];
                    }
                    if (snMoveComes) { //comes
                        snMoveCurrButton = snButtons.length - 1;
                    } else { //out
                        snMoveCurrButton = 0;
                    }
                    // A slide-in starts at the last button with increment +1, and an exit starts
                    // at button 0 with -1. The value is recomputed for every button but depends
                    // only on length and direction.
                    snMoveInc = (snMoveCurrButton == 0 ? -1 : 1);
                }
                break;
            case majesty_move_from_left:
                for (int i = 0; i < snButtons.length; ++i) {
                    int[] data = snButtons[i];
                    if (snMoveComes) { //comes
                        data[SN_B_END_X] = data[SN_B_X];
                        data[SN_B_END_Y] = data[SN_B_Y];
                    } else { //out
                        // Exiting even buttons leave to the left edge and odd ones to the right
                        // edge. A slide-in starts them from those same off-screen points.
                        if (i % 2 == 0) {
                            data[SN_B_END_X] = -data[SN_B_W];
                        } else {
                            data[SN_B_END_X] = snMainCanvasWidth + data[SN_B_W];
                        }
                        data[SN_B_END_Y] = data[SN_B_Y];
                    }
                    if (snMoveComes) { //comes
                        if (i % 2 == 0) {
                            data[SN_B_X] = -data[SN_B_W];
                        } else {
                            data[SN_B_X] = snMainCanvasWidth + data[SN_B_W];
                        }
                    }
                    if (snMoveComes) { //comes
                        snMoveCurrButton = snButtons.length - 1;
                    } else { //out
                        snMoveCurrButton = 0;
                    }
                    snMoveInc = (snMoveCurrButton == 0 ? -1 : 1);
                }
                break;
        }
        // From here process() only animates until the move ends.
        snState = SN_STATE_MOVE;
    }
    
    //majesty section
    
    public static final void mg_process_click() {
        // Closes the overlay when no button is targeted.
        if (snTargetNetwork == -1) {
            deinit(false);
        }
    }

    public static final void mg_add_process() {
        if (!snJustClose) {
            // Reacts only when the dialog is initialised and no slide is running. The KDialog
            // state, target element and type values shown decide whether the dialog is closing,
            // with one more case in hcMode.
            if (KDialog.kDialogInit && snState == SN_STATE_NONE) {
                boolean close = false;
                if ((KDialog.kState == 2) && (KDialog.kTargetElement == 0 || KDialog.kTargetElement == 19) && (KDialog.kType == 12 || KDialog.kType == 20)) {
                    close = true;
                }
                if( hcMode ) {
                    if ((KDialog.kState == 2) && (KDialog.kType == 1 && KDialog.kComes == false )) {
                        close = true;
                    }
                }
                if (close) {
                    // The exit slide is started here. snJustClose makes processClick report
                    // SN_P_STATE_CLOSE when it ends, and clearing the target stops it from
                    // counting as a click.
                    prepareMove(majesty_move_from_left, false);
                    snJustClose = true;
                    snTargetNetwork = -1;
                }
            }
        }
    }
    /**
     * Ends the bottom slide-in only once every button has snapped onto its target Y.
     */
    private static boolean allArrived() {
        for (int i = 0; i < snButtons.length; ++i) {
            if (snButtons[i][SN_B_Y] != snButtons[i][SN_B_END_Y]) {
                return false;
            }
        }
        return true;
    }

    private static final String getLangParam() {
        // An unset language adds nothing, so the URL ends with the id.
        return snCureLang == null ? "" : "&lang=" + snCureLang;
    }

    /**
     * Create button data and store width, height of its image.
     * @param socialId - id of the social network.
     * @return  data of the added button.
     */
    private static final int[] addButton(int socialId) {
        // Needs snSocialNetworks to be assigned and the normal image at that position to be
        // loaded. For a duplicated id, the first position's image gives the size.
        int socPos = getSocialPos( socialId, snSocialNetworks );
        int[] data = new int[ SN_B_DATA_SIZE ];
        data[ SN_B_SOCIAL_ID ] = socialId;
        data[ SN_B_W ] = snImageData[ socPos ].getWidth();
        data[ SN_B_H ] = snImageData[ socPos ].getHeight();
        data[ SN_B_ENABLE ] = 1;
        return data;
    }

    /**
     * Calculate pos buttons.
     */
    private static final void calcButtonPos() {
        // hcMode uses its own bottom-row layout. Otherwise buttons are centred in a row on
        // landscape or square canvases, or in a column on portrait ones.
        if( hcMode ) {
            calcButtonPosHcMode();
        } else {
            int allW = 0;
            int allH = 0;
            int x = 0;
            int y = 0;
            int maxW = 0;
            int maxH = 0;
            int delta;
            for (int i = 0; i < snButtons.length; ++i) {
                allW += snButtons[i][SN_B_W];
                allH += snButtons[i][SN_B_H];
                if( snButtons[ i ][ SN_B_W ] > maxW ) {
                    maxW = snButtons[ i ][ SN_B_W ];
                }
                if( snButtons[ i ][ SN_B_H ] > maxH ) {
                    maxH = snButtons[ i ][ SN_B_H ];
                }
            }
                if( snMainCanvasWidth >= snMainCanvasHeight ) {
                    // The gap starts at a quarter of the largest size and shrinks when the row
                    // would not fit. On a 320x240 canvas with three 40-pixel buttons, the gap is
                    // 10, x starts at 90 and the centres are 110, 160 and 210 at y 120.
                    delta = maxW >> 2;
                    if( ( snMainCanvasWidth - ( allW + ( snSocialNetworks.length - 1 ) * delta ) ) >> 1 < 0 ) {
                        delta = ( snMainCanvasWidth - allW ) / ( snSocialNetworks.length - 1 );
                    }
                    y = snMainCanvasHeight >> 1;
                    x = ( snMainCanvasWidth - ( allW + ( snSocialNetworks.length - 1 ) * delta ) ) >> 1;
                    for (int i = 0; i < snButtons.length; ++i) {
                        snButtons[ i ][ SN_B_X ] = x + ( snButtons[ i ][ SN_B_W ] >> 1 );
                        snButtons[ i ][ SN_B_Y ] = y;
                        x += snButtons[ i ][ SN_B_W ] + delta;
                    }
                } else {
                    // The same rule applies vertically. On 240x320 with three 40-pixel buttons, y
                    // starts at 90, the centres are 110, 160 and 210, and x is 120.
                    delta = maxH >> 2;
                    if( ( snMainCanvasHeight - ( allH + ( snSocialNetworks.length - 1 ) * delta ) ) >> 1 < 0 ) {
                        delta = ( snMainCanvasHeight - allH ) / ( snSocialNetworks.length - 1 );
                    }
                    y = snMainCanvasHeight - ( allH + ( snSocialNetworks.length - 1 ) * delta );
                    y = y >> 1;
                    x = snMainCanvasWidth >> 1;
                    for (int i = 0; i < snButtons.length; ++i) {
                        snButtons[ i ][ SN_B_X ] = x;
                        snButtons[ i ][ SN_B_Y ] = y + ( snButtons[ i ][ SN_B_H ] >> 1 );
                        y += snButtons[ i ][ SN_B_H ] + delta;
                    }
                }
        }
    }

    private static void calcButtonPosHcMode() {
        // The row starts at twice Game.ebW, and its height comes from button 0. Hidden buttons are
        // skipped without using space, so enabled ones close up. With ebW 10 and two 40-pixel
        // buttons, the x values are 20 and 60.
        int x = Game.ebW << 1;
        int y = snMainCanvasHeight - ( snButtons[ 0 ][ SN_B_H ] >> 1 );
        int incX = 0;
        for( int i = 0; i < snButtons.length; ++i ) {
            if( snButtons[ i ][ SN_B_ENABLE ] != 1 ) {
                continue;
            }
            snButtons[ i ][ SN_B_X ] = x + incX;
            snButtons[ i ][ SN_B_Y ] = y;
            incX += snButtons[ i ][ SN_B_W ];
        }
    }
    
    private static final void drawButton( Graphics g, int[] data, int i ) {
        int socPos = 0;
        int anch;
        
        if (data[SN_B_ENABLE] == 0) {
            return;
        } 
        // Images are found through the button's id, not its row index. Slot socPos + length holds
        // the highlighted version.
        socPos = getSocialPos(data[SN_B_SOCIAL_ID], snSocialNetworks);
        
        anch = 3; // centered
        if (socPos != -1) {
            if (snActivateNetwork == i && snImageData[socPos + snSocialNetworks.length] != null) { //highlighted image
                g.drawImage(snImageData[socPos + snSocialNetworks.length], data[SN_B_X], data[SN_B_Y], anch);
            } else {
                g.drawImage(snImageData[socPos], data[SN_B_X], data[SN_B_Y], anch);
            }
        }
    }
    
    private static final boolean inButton(int[] data, int x, int y) {
        if(data[SN_B_ENABLE] == 0) {
            return false;
        }
        // Hit-testing uses the image rectangle around the centre with strict bounds. A 40x20
        // button centred at (100, 50) accepts x from 81 to 119 and y from 41 to 59.
        if ( x < (data[SN_B_X] + (data[SN_B_W] >> 1)) && (data[SN_B_X] - (data[SN_B_W] >> 1)) < x
                && y < (data[SN_B_Y] + (data[SN_B_H] >> 1)) && (data[SN_B_Y] - (data[SN_B_H] >> 1)) < y) {
            return true;
        }
        return false;
    }
    
    /**
     * Return social network position.
     * @param x
     * @param y
     * @return sn_position or -1 if no find position.
     */
    private static final int getPressedPos(int x, int y) {
        // On overlap, the lowest index wins.
        for (int i = 0; i < snButtons.length; ++i) {
            if (inButton(snButtons[i], x, y)) {
                return i;
            }
        }
        return -1;
    }
    
    public static final int getButtonHeight(int pos) {
        // Returns 0 before the buttons exist or for an index past the end.
        return snButtons != null && pos < snButtons.length && snButtons[ pos ] != null ? snButtons[ pos ][ SN_B_H ] : 0;
    }
    
    /**
     * Return share url for vkontakte.
     * @return vkontakte url.
     */
    private static final String getVkontakteURL() {
        if( hcMode ) {
            return SN_URL_HC_VKONTAKTE;
        }
        // Built from the prefix plus the encoded current share URL, so setTellAFriendUrl,
        // setAchUrl or setRecordUrl must have set snGameUrl.
        String ret = SN_URL_DATA[ SN_VKONTAKTE ];
        ret += urlEncode( snGameUrl );
        return ret;
    }

    /**
     * Return share url for facebook.
     * @return facebook url.
     */
    private static final String getFacebookURL() {
        if( hcMode ) {
            return SN_URL_HC_FACEBOOK;
        }
        String ret = SN_URL_DATA[ SN_FACEBOOK ];
        ret += urlEncode( snGameUrl );
        return ret;
    }
    
    /**
     * Return share url for twitter.
     * @return twitter url.
     */
    private static final String getTwitterURL() {
        if( hcMode ) {
            return SN_URL_HC_TWITTER;
        }
        String ret = SN_URL_DATA[ SN_TWITTER ];
        final String[] tags = new String[]{ " #gamestudio", " #gaming", " #android" };
        String gameUrl = snGameUrl;
        // Any query part of the game URL is dropped from the tweet. Only title, space and bare URL
        // are kept.
        int i = gameUrl.indexOf( "?" );
        if( i != -1 ) {
            gameUrl = gameUrl.substring( 0, i );
        }
        String plainTweet = plainGameTitle;
        plainTweet = plainTweet + " " + gameUrl;
        // Tags are added in order while the text stays within 136 characters, stopping at the
        // first that does not fit. For example 120 + 12 = 132 keeps " #gamestudio", then 132 + 8 =
        // 140 stops before " #gaming".
        for( i = 0; i < tags.length; ++i ) {
            if( ( plainTweet + tags[ i ] ).length() > 136 ) {
                break;
            }
            plainTweet = plainTweet + tags[ i ];
        }
        ret += urlEncode( plainTweet );
        return ret;
    }
    
    /**
     * Return share url for mail.
     * @return mail url.
     */
    private static final String getMailURL() {
        String ret = SN_URL_DATA[ SN_MAIL ];
        ret += urlEncode(snGameUrl);
        return ret;
    }
    
    /**
     * Return share url for buzz.
     * @return buzz url.
     */
    private static final String getBuzzURL() {
        String ret = SN_URL_DATA[ SN_BUZZ ];
        ret += urlEncode(snGameUrl);
        return ret;
    }

    /**
     * Return true if module is initialize.
     */
    public static final boolean isInit() {
        // Both the enable flag from setEnable and a finished init are needed.
        if (!snEnable) {
            return false;
        }
        return snInit;
    }
    
    public static final boolean isEnable() {
        return snEnable;
    }
    
    /**
     * Run animation move.
     * @param moveType
     * @param comes - if is set true , move comes or if false , move out
     */
    private static final void prepareMove(int moveType, boolean comes) {
        mg_prepareMove(moveType, comes);
    }
    
    /**
     * Return url for the selected social network.
     */
    private static final String getSocialURL(int socialId) {
        String ret = null;
        // Ids with no case here, such as SN_UCRAFT, SN_ODNOKLASSNIKI and SN_CLOSE, give null, as
        // SN_SMS does.
        switch (socialId) {
            case SN_SMS:
                ret = null;
                break;
            case SN_VKONTAKTE:
                ret = getVkontakteURL();
                break;
            case SN_FACEBOOK:
                ret = getFacebookURL();
                break;
            case SN_TWITTER:
                ret = getTwitterURL();
                break;
            case SN_MAIL:
                ret = getMailURL();
                break;
            case SN_BUZZ:
                ret = getBuzzURL();
                break;
        }
        return ret;
    }
    
    /**
     * Return position social network from social id.
     * @param socialId.
     * @return position in social array.
     */
    private static final int getSocialPos(int socialId, int[] data) {
        // Returns the first matching position, or -1 when the id is absent.
        for (int i = 0; i < data.length; ++i) {
            if (socialId == data[i]) {
                return i;
            }
        }
        return -1;
    }
    
    private static final int getSocialPosButton(int socialId) {
        // Searches the button rows by id. Because rows follow snSocialNetworks, it gives the same
        // index as getSocialPos.
        for (int i = 0; i < snButtons.length; ++i) {
            if (snButtons[i][SN_B_SOCIAL_ID] == socialId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Load image from resource.
     * @param fileName
     * @return image or null.
     */
    private static Image loadImage(String fileName) {
        // Tries a PNG first and then a JPG of the same name. It returns null when both fail, which
        // the init methods treat as a missing button.
        Image img = null;
        try {
            img = Image.createImage(fileName + ".png");
        } catch (Exception ex) {
            try {
                img = Image.createImage(fileName + ".jpg");
            } catch (Exception ex1) {
            }
        }
        return img;
    }
    
    private static boolean platformRequest(String URL) {
        boolean result = false;
        try {
            result = snMainPointer.platformRequest(URL);
        } catch (Exception e) {
        }
        return result;
    }
    
    /**
     * Letters, digits and . - * _ ! stay as they are, a space becomes '+', and every other byte
     * becomes %XX. Java bytes are signed, so each byte of a multi-byte character is negative and
     * escaped on its own. 'é' gives bytes -61 and -87, written as %C3%A9.
     */
    private static String urlEncode(String s) {
        StringBuffer buffer = new StringBuffer();
        byte[] data = getUTFBytes(s);
        for (int pos = 0; pos < data.length; ++pos) {
            int c = data[pos];
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '.' || c == '-'
                    || c == '*' || c == '_' || c == '!') {
                buffer.append((char) c);
            } else if (c == ' ') {
                buffer.append('+');
            } else if (c < 128) {
                appendHex(c, buffer);
            } else if (c < 224) {
                appendHex(c, buffer);
                appendHex(data[++pos], buffer);
            } else if (c < 240) {
                appendHex(c, buffer);
                appendHex(data[++pos], buffer);
                appendHex(data[++pos], buffer);
            }
        }
        return buffer.toString();
    }
    
    private static void appendHex(int value, StringBuffer buffer)
	{
		buffer.append('%');
		// Masking with 0xf0 and 0xf uses only the low eight bits, so a negative byte such as -61
		// (0xFFFFFFC3) prints as "C3".
		buffer.append(hexChar[(value & 0xf0) >> 4]);
		buffer.append(hexChar[(value & 0xf)]);
	}
    
    private static byte[] getUTFBytes(String value) {
        int len = value.length();
	int utflen = 0;

	// The length is computed first so the array can be sized exactly. Both passes must classify
	// characters the same way.
	utflen = utf8Length(value, 0, len);

	byte[] buf = new byte[utflen];

        int i = 0, bufPos = 0;

        for (i = 0, bufPos = 0; i < len; i++) {
            char c = value.charAt(i);
            /* This is the common case: 1 character => 1 byte */
            if ((c >= 0x0001) && (c <= 0x007F)) {
                buf[bufPos++] = (byte) c;
            } else if (c == 0x0000 || (c >= 0x0080 && c <= 0x07FF)) { /*
                 * Yup, this is correct: 0x0000 needs 2 bytes:
                 * 11000000-10000000
                 */
                buf[bufPos++] = (byte) (0xC0 | ((c >> 6) & 0x1F));
                buf[bufPos++] = (byte) (0x80 | ((c >> 0) & 0x3F));
            } else { /* 3 bytes needed */

                // Every char above 0x07FF, including each half of a surrogate pair, is written as
                // three bytes.
                buf[bufPos++] = (byte) (0xE0 | ((c >> 12) & 0x0F));
                buf[bufPos++] = (byte) (0x80 | ((c >> 6) & 0x3F));
                buf[bufPos++] = (byte) (0x80 | ((c >> 0) & 0x3F));
            }
        }

        return buf;
    }
    
    private static int utf8Length(String string, int start, int end) {
        int utf8Length = 0;
        int i = start;
        while (i < end) {
            int c = string.charAt(i);
            // 0x0000 is not in the one-byte range and is counted as two bytes, matching the
            // encoding in getUTFBytes.
            if (c >= 0x0001 && c <= 0x007F) {
                ++utf8Length;
            } else if (c > 0x07FF) {
                utf8Length += 3;
            } else {
                utf8Length += 2;
            }
            ++i;
        }
        return utf8Length;
    }
    
    public static final void setStylusState(int x, int y, int state) {
        // Raw events are filtered against the pending one. A new event replaces it, and drags
        // closer than 10 pixels on both axes to the last point are dropped. Pressing at (100, 100)
        // and then dragging to (105, 108) is ignored, while dragging to (100, 115) counts.
        switch (stCurrState) {
            case ST_NONE:
                stCurrX = x;
                stCurrY = y;
                stCurrState = state;
                break;
            // On devices that report a drag with no press, a drag after a release is recorded as a
            // press.
            case ST_RELEASED:
                stCurrX = x;
                stCurrY = y;
                if (state != ST_DRAGGED) {
                    stCurrState = state; // DRAGGED для устройств с ST_RELEASED
                    // не понимаю как быть
                } else {
                    stCurrState = ST_PRESSED;
                }
                break;
            case ST_PRESSED:
                if (state == ST_DRAGGED) {
                    int dx = x - stCurrX;
                    int dy = y - stCurrY;
                    if (Math.abs(dx) < 10 && Math.abs(dy) < 10) {
                    } else {
                        stCurrX = x;
                        stCurrY = y;
                        // a drag after press is kept as pressed
                        stCurrState = ST_PRESSED;
                    }
                } else {
                    stCurrX = x;
                    stCurrY = y;
                    stCurrState = state;
                }
                break;
            case ST_DRAGGED:
                stCurrX = x;
                stCurrY = y;
                // A press arriving during a drag is ignored and only the coordinates move, so the
                // drag goes on.
                if (state != ST_PRESSED) {
                    stCurrState = state;
                }
                break;
            case ST_AFTER_PRESSED:
                // After a consumed press, only a drag of at least 10 pixels becomes DRAGGED, and
                // that lets process() move the highlight.
                if (state == ST_DRAGGED) {
                    int dx = x - stCurrX;
                    int dy = y - stCurrY;
                    if (Math.abs(dx) < 10 && Math.abs(dy) < 10) {
                    } else {
                        stCurrX = x;
                        stCurrY = y;
                        stCurrState = state;
                    }
                } else {
                    stCurrX = x;
                    stCurrY = y;
                    stCurrState = state;
                }
                break;
        }

    }

    public static final void setKey( int keyCode, boolean state, Canvas canvas ) {
        // The code is recorded for press and release alike. One key code is handled per call, by
        // game action first and then by its digit key.
        preKey = key;
        key = keyCode;
        int gameAction = canvas.getGameAction( keyCode );
        if( gameAction == 2 || key == 52 ) { // LEFT or '4'
            left = state;
            return;
        }
        if( gameAction == 5 || key == 54 ) { // RIGHT or '6'
            right = state;
            return;
        }
        if( gameAction == 1 || key == 50 ) { // UP or '2'
            up = state;
            return;
        }
        if( gameAction == 6 || key == 56 ) { // DOWN or '8'
            down = state;
            return;
        }
        if( gameAction == 8 || key == 53 ) { // FIRE or '5'
            fire = state;
            return;
        }
    }

    private static final void getStylusParam() {
        if (stState == ST_RELEASED) {
            stX = stCurrX;
            stY = stCurrY;
        } else {
            stX = stCurrX;
            stY = stCurrY;
        }
        // When no new event is pending, stState is kept. Once it is RELEASED, stLastState also
        // becomes RELEASED, so process() sees the release edge in one frame only.
        if (stCurrState == ST_NONE || stCurrState == ST_AFTER_PRESSED) {
            if (stState == ST_RELEASED)
            {
                stLastState = stState;
            }
            return;
        }
        stLastState = stState;
        switch (stCurrState) {
            case ST_RELEASED:
                stState = ST_RELEASED;
                break;
            case ST_PRESSED:
                stState = ST_PRESSED;
                break;
            case ST_DRAGGED:
                stState = ST_DRAGGED;
                break;
        }
        // A release is consumed once, and a press turns into AFTER_PRESSED. stState then keeps
        // reporting PRESSED until the next real event.
        if (stCurrState == ST_RELEASED) {
            stCurrState = ST_NONE;
        }
        if (stCurrState == ST_PRESSED) {
            stCurrState = ST_AFTER_PRESSED;
        }
    }

    private static final void releasedKey() {
        // Clears every direction and fire flag after each frame.
        fire = down = up = right = left = false;
    }

    /**
     * 
     *   класс который шлет смску
     *   
     */
    private final static class SendSMS implements CommandListener {

        private TextField number = null;
        private Form form;
        private Command ok;
        private Command cancel;
        /**
         * Written by commandAction and polled by the waiting loop in formProcess. These may run on
         * different threads, so the field is volatile.
         */
        private volatile boolean formActive;
        private boolean smsSend = false;

        public SendSMS() {
        }

        public boolean initSmsNumberForm() {
            // The form uses the localized texts from initLocalization, with English defaults for
            // any that are null.
            smsSend = false;
            form = new Form(snFormName == null ? "Send SMS" : snFormName);
            ok = new Command(snFormOk == null ? "OK" : snFormOk, 4, 1);
            cancel = new Command(snFormCancel == null ? "CANCEL" : snFormCancel, 3, 2);
            number = new TextField(snFormNumberText == null ? "Number of your friend" : snFormNumberText, "", 25, 3);
            try {
                form.append(number);
                form.addCommand(ok);
                form.addCommand(cancel);
                form.setCommandListener(this);
            } catch (Exception e) {
            }
            formProcess();
            return smsSend;
        }

        /**
         * Shown on the same instance after a failed send. Its OK command still reaches the number
         * field from the earlier form, whose text was not empty, so OK closes it.
         */
        public void initSmsErrorForm() {
            smsSend = false;
            form = new Form(snFormName == null ? "Send SMS" : snFormName);
            ok = new Command(snFormOk == null ? "OK" : snFormOk, 4, 1);
            try {
                form.append(snSmsError == null ? "Send sms error" : snSmsError);
                form.addCommand(ok);
                form.setCommandListener(this);
            } catch (Exception e) {
            }
            formProcess();
        }

        /**
         * Saves the current Canvas, shows the form and polls every 30 milliseconds until a command
         * clears formActive. The calling thread is blocked until then, and afterwards the saved
         * Canvas is shown again.
         */
        private void formProcess() {
            if (form != null) {
                formActive = true;
                Canvas currCanvas = (Canvas) Display.getDisplay(snMainPointer).getCurrent();
                Display.getDisplay(snMainPointer).setCurrent(form);

                while (formActive) {
                    pause(30);
                }
                Display.getDisplay(snMainPointer).setCurrent(currCanvas);
                form = null;
                cancel = null;
                ok = null;
                System.gc();
            }
        }

        public void commandAction(Command c, Displayable d) {
            if (c == ok) {
                // OK with an empty number does nothing and leaves the form open. Only a non-empty
                // entry closes it and marks the SMS for sending.
                if (number.getString().length() > 0) {
                    smsSend = true;
                    snSmsNumber = number.getString().trim();
                    formActive = false;
                }
            } else if (c == cancel) {
                formActive = false;
            }
        }

        /**
         * Zero or a negative value only yields the thread. An interrupted sleep simply ends early.
         */
        public void pause(long ms) {
            if (ms <= 0) {
                Thread.yield();
            } else {
                try {
                    Thread.sleep(ms);
                } catch (java.lang.InterruptedException e) {
                }
            }
        }
    }
    
    private static String getSocialName( int id ) {
        // Maps an id to a fixed upper-case label, and any id not listed gives "UNKNOW SOCIAL".
        String s = null;
        switch( id ) {
            case SocialNetworks.SN_SMS: {
                s = "SMS";
                break;
            }
            case SocialNetworks.SN_VKONTAKTE: {
                s = "VKONTAKTE";
                break;
            }
            case SocialNetworks.SN_FACEBOOK: {
                s = "FACEBOOK";
                break;
            }
            case SocialNetworks.SN_TWITTER: {
                s = "TWITTER";
                break;
            }
            case SocialNetworks.SN_MAIL: {
                s = "MAIL MY WORLD";
                break;
            }
            case SocialNetworks.SN_BUZZ: {
                s = "GOOGLE BUZZ";
                break;
            }
            case SocialNetworks.SN_ODNOKLASSNIKI: {
                s = "ODNOKLASSNIKI";
                break;
            }
            default: {
                s = "UNKNOW SOCIAL";
                break;
            }
        }
        return s;
    }
}
