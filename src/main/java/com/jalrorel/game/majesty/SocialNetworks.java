/*
 * Shows a row or column of share buttons on the current MIDP Canvas, slides them on and off
 * screen, turns stylus and key input into a chosen network, and opens that network's share page
 * through the MIDlet's platform request. All state is static. One of the init methods loads
 * per-network images into snImageData, builds one int row per button in snButtons, places the
 * buttons and starts a slide-in. Each frame the host reports input through setStylusState and
 * setKey, then calls process and draw. setEnable must have been called with true and the URL
 * setters used, since isInit checks snEnable and every share URL is built from snGameUrl or
 * plainGameTitle.
 */
package com.jalrorel.game.majesty;

import java.util.Vector;

public class SocialNetworks
{
	/**
	 * Move type in which even-index buttons slide in from the left edge and odd-index ones from
	 * the right; mg_prepareMove replaces it with SN_MOVE_TYPE_FROM_TOP unless KDialog.kType is 20.
	 */
	private static final int majesty_move_from_left       = 1;

	// дата

	public static int[][] snButtons;
	/**
	 * Normal images sit at [0, n) and highlighted ones at [n, 2n), where n is the length of
	 * snSocialNetworks; button i uses the image for list entry i.
	 */
	private static Image[] snImageData;

	/**
	 * Network ids index SN_URL_DATA and form the image file names "sn_<id>" and "sn_<id>_h";
	 * SN_CLOSE is the id the cloning init methods append as a last button.
	 */
	public final static int SN_SMS = 0;
	public final static int SN_VKONTAKTE = 1;
	public final static int SN_FACEBOOK = 2;
	public final static int SN_TWITTER = 3;
	public final static int SN_MAIL = 4;
	public final static int SN_BUZZ = 5;
	public final static int SN_ODNOKLASSNIKI = 6;
	public final static int SN_UCRAFT = 7;
	public final static int SN_CLOSE = 255;

	private final static int SOCIAL_NETWORKS_COUNT = 8;

	// режим работы SN
	public final static int SN_P_STATE_WORK = -1;
	/**
	 * Return codes of process: SN_P_STATE_WORK while the panel stays open, SN_P_STATE_CLOSE after
	 * the close path runs deinit, SN_P_STATE_NO_INIT when isInit is false, SN_P_STATE_CALL_UCRAFT
	 * when the SN_UCRAFT button is chosen.
	 */
	public final static int SN_P_STATE_CLOSE = 1;
	public final static int SN_P_STATE_NO_INIT = 2;
	public final static int SN_P_STATE_CALL_UCRAFT = 7;

	/**
	 * Share endpoints indexed by network id; the network's percent-encoded text is appended
	 * directly after each one, and only ids up to SN_BUZZ have an entry.
	 */
	private static final String[] SN_URL_DATA =
	{
		/* SN_SMS */ "",
		/* SN_VKONTAKTE */ "http://vkontakte.ru/share.php?url=",
		/* SN_FB */ "http://m.facebook.com/sharer.php?u=",
		/* SN_TW */ "https://mobile.twitter.com/home?status=",
		/* SN_MAIL */ "http://connect.mail.ru/share?url=",
		/* SN_BUZZ */ "http://www.google.com/buzz/post?url=",
	};

	private static final String[] SN_TITLE_DATA =
	{
		"",
		"&" + "title=",
		"&" + "t=",
		"&" + "text=",

		"&" + "title=",
		"&" + "message=",
	};

	private static final String[] SN_IMG_DATA =
	{
		"",
		"&" + "image=",
		"",
		"",

		"&" + "imageurl=",
		"&" + "imageurl=",
	};

	private static final String[] SN_DESCRIPTION_DATA =
	{
		"",
		"&" + "description=",
		"",
		"",

		"&" + "description=",
		"",
	};

	private static final String[] SN_ACH_DATA =
	{
		"",
		"&" + "image=http%3A%2F%2Fwap.gamestudio.example%2Fres%2Fach%2F",
		"",
		"",

		"",
		"",
	};

	/**
	 * Slots of each snButtons row: X and Y are the button centre, since drawing uses VCENTER |
	 * HCENTER; END_X and END_Y are the slide target; ENABLE is 1 for shown and clickable, 0 for
	 * hidden.
	 */
	private final static int SN_B_X = 0;
	private final static int SN_B_Y = 1;
	private final static int SN_B_SOCIAL_ID = 2;

	private final static int SN_B_W = 3;
	private final static int SN_B_H = 4;

	private final static int SN_B_END_X = 5;
	private final static int SN_B_END_Y = 6;

	private final static int SN_B_ENABLE = 7;

	private final static int SN_B_DATA_SIZE = 8;

	/**
	 * Base links given to setEnable; setTellAFriendUrl, setAchUrl and setRecordUrl copy one of
	 * them, with any suffix, into snGameUrl.
	 */
	public static String snGameUrlTellFriend = null;
	public static String snGameUrlAch = null;
	public static String snGameUrlRecord = null;
	public static String snGameTitle = null;
	public static String plainGameTitle = null;
	public static String snGameImgUrl = null;
	public static String snGameDescription = null;
	public static boolean snGameNoParse = false;

	/**
	 * URL that the share builders encode and send.
	 */
	public static String snGameUrl;
	private static String snSmsNumber = null;
	public static String snCureLang;

	public static String snSmsText = null;
	public static String snSmsError = null;

	public static String snFormName = null;
	public static String snFormNumberText = null;
	public static String snFormOk = null;
	public static String snFormCancel = null;

	private static boolean snEnable = false;
	private static boolean snInit = false;
	/**
	 * True when images were preloaded by initLockedImage; init(MIDlet) works only then, and
	 * initLocalization or a failed load clears it.
	 */
	private static boolean snLockedImage = false;

	/**
	 * Button i always shows the network at index i of this list, so list indices and button
	 * indices are interchangeable.
	 */
	private static int[] snSocialNetworks; // список доступных сетей

	/**
	 * snActivateNetwork is the highlighted button index and snTargetNetwork the index a release or
	 * fire commits to; -1 means none.
	 */
	private static int snActivateNetwork = -1;
	private static int snTargetNetwork = -1;

	/**
	 * stCurrX/stCurrY hold the latest stylus position from setStylusState; getStylusParam copies
	 * them into stX/stY once per process call.
	 */
	private static int stCurrX;
	private static int stCurrY;
	private static int stX;
	private static int stY;

	private static int achId = -1;
	/**
	 * State seen by the previous getStylusParam; a click counts only on a change to ST_RELEASED.
	 */
	private static int stLastState;

	private static Canvas snMainCanvas;
	private static MIDlet snMainPointer;

	private static int snMainCanvasWidth;
	private static int snMainCanvasHeight;

	// Cостояние Social Networks
	public final static int ST_NONE = -1;
	/**
	 * Stylus states; ST_AFTER_PRESSED marks a press that process has already consumed.
	 */
	public final static int ST_RELEASED = 0;
	public final static int ST_PRESSED = 1;
	public final static int ST_DRAGGED = 2;
	public final static int ST_AFTER_PRESSED = -2;

	public final static int ST_CORRECT_PRESSED = 10;

	// движение
	private static int snVelocity;

	// типы движения
	private static final int SN_MOVE_TYPE_FROM_TOP = 0;

	// состояние Social Networks
	private static int snState = 0;
	/**
	 * SN_STATE_MOVE blocks input handling in process until the slide finishes.
	 */
	private static final int SN_STATE_NONE = 0;
	private static final int SN_STATE_MOVE = 1;

	// с какого момента активировать
	private static int snMoveCurrButton = -1;
	private static int snMoveInc = 0;

	/**
	 * Set by mg_add_process so that when the slide-out ends, processClick closes the panel instead
	 * of sharing.
	 */
	private static boolean snJustClose = false;

	/**
	 * Set by setHcUrl: the layout switches to calcButtonPosHcMode, mg_calcButton does nothing, and
	 * three networks return their stored links unencoded; deinit clears it.
	 */
	private static boolean hcMode = false;

	/**
	 * Digits for percent-encoding, indexed by a 4-bit nibble.
	 */
	private static char[] hexChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * stCurrState is the pending stylus state written by setStylusState; stState is the copy
	 * process acts on.
	 */
	private static int stCurrState = -1;
	private static int stState = -1;

	/**
	 * Builds the locked network list from a flag string: character i equal to '1' enables
	 * socialID[i], in the order VKONTAKTE, FACEBOOK, TWITTER, MAIL, BUZZ. For example "10100"
	 * gives {SN_VKONTAKTE, SN_TWITTER}. Characters past the fifth are ignored. With no flag set it
	 * returns without touching any state.
	 */
	public static final void initLockedImage(String enableSN, String path, boolean clone) 
	{
		final int[] socialID =
		{
			SocialNetworks.SN_VKONTAKTE,
			SocialNetworks.SN_FACEBOOK,
			SocialNetworks.SN_TWITTER,
			SocialNetworks.SN_MAIL,
			SocialNetworks.SN_BUZZ
		};
		int i;
		int snCount = enableSN.length();
		int tmpCount;
		Vector tmp = new Vector();
		for(i = 0; i < snCount && i < socialID.length; i++) if(enableSN.charAt(i) == '1') tmp.addElement(new Integer(socialID[i]));
		if ((tmpCount = tmp.size()) == 0) return;

		int[] tmpArray = new int[tmpCount];
		for(i = 0; i < tmpCount; i++) tmpArray[i] = ((Integer)tmp.elementAt(i)).intValue();

		initLockedImage(tmpArray, path, clone);
	}

	/**
	 * Preloads images and button rows so that init(MIDlet) can later show the panel without
	 * loading. With clone set, the list is copied and SN_CLOSE appended. If any normal image is
	 * missing, the whole locked set is dropped and snLockedImage ends false. A missing highlighted
	 * image is allowed, since drawButton falls back to the normal one.
	 */
	public static final void initLockedImage(int[] snNetwork, String sysImagePath, boolean clone)
	{
		// Set before the null check, so even a null list leaves the flag true with no image data;
		// init(MIDlet) also checks the arrays.
		snLockedImage = true;

		if(snNetwork == null) return;

		// список соц. сетей
		if(clone)
		{
			snSocialNetworks = new int[snNetwork.length + 1];
			System.arraycopy(snNetwork, 0, snSocialNetworks, 0, snNetwork.length);
			snSocialNetworks[snSocialNetworks.length - 1] = SocialNetworks.SN_CLOSE;
		}
		else snSocialNetworks = snNetwork;

		// дата
		snImageData = new Image[snSocialNetworks.length << 1];
		snButtons = new int[snSocialNetworks.length][];

		for(int i = 0; i < snSocialNetworks.length; i++)
		{
			snImageData[i] = loadImage(sysImagePath + "/sn_" + snSocialNetworks[i]);
			snImageData[snSocialNetworks.length + i] = loadImage(sysImagePath + "/sn_" + snSocialNetworks[i] + "_h");

			if(snImageData[i] == null)
			{
				snLockedImage = false;
				snImageData = null;
				snButtons = null;
				return;
			}

			snButtons[i] = addButton(snSocialNetworks[i]);
		}
	}

	public static final void initLocalization(String Paylinelang)
	{
		initLocalization(Paylinelang, null, null, null, null, null, null);
	}

	/**
	 * Stores language and text strings. It also clears snLockedImage, so calling it after
	 * initLockedImage makes deinit drop the preloaded images and makes init(MIDlet) refuse to run.
	 */
	public static final void initLocalization(String Paylinelang, String smsTitle, String formTitle, String formMessage, String formButton1, String formButton2, String smsError)
	{
		snCureLang = Paylinelang;
		snLockedImage = false;
		snSmsText = smsTitle;
		snSmsError = smsError;

		snFormName = formTitle;
		snFormNumberText = formMessage;
		snFormOk = formButton1;
		snFormCancel = formButton2;
	}

	// включение SocialNetworks
	public static final void init(MIDlet mainMIDlet, int[] snNetwork, String sysImagePath, boolean clone)
	{
		// Loads images only where none are already present, so images preloaded with a matching
		// list are reused. Returns early, leaving snInit unchanged, when the MIDlet or list is
		// null or a normal image is missing. The current Displayable must be a Canvas because of
		// the cast. Ends by starting a slide-in.
		snJustClose = false;

		if(sysImagePath == null) sysImagePath = "";

		// сохранение указателей
		snMainPointer = mainMIDlet;

		if(snMainPointer == null) return;

		snMainCanvas = (Canvas)Display.getDisplay(snMainPointer).getCurrent();

		snMainCanvasWidth = snMainCanvas.getWidth();
		snMainCanvasHeight = snMainCanvas.getHeight();

		if(snNetwork == null) return;// если нет доступных ссылок то выходим

		// список соц. сетей
		if(clone)
		{
			snSocialNetworks = new int[snNetwork.length + 1];
			System.arraycopy(snNetwork, 0, snSocialNetworks, 0, snNetwork.length);
			snSocialNetworks[snSocialNetworks.length - 1] = SocialNetworks.SN_CLOSE;
		}
		else snSocialNetworks = snNetwork;

		// дата

		if(snImageData == null || snImageData[0] == null) snImageData = new Image[snSocialNetworks.length << 1];
		snButtons = new int[snSocialNetworks.length][];

		for(int i = 0; i < snSocialNetworks.length; i++)
		{
			if(snImageData[i] == null)
			{
				snImageData[i] = loadImage(sysImagePath + "/sn_" + snSocialNetworks[i]);
				snImageData[snSocialNetworks.length + i] = loadImage(sysImagePath + "/sn_" + snSocialNetworks[i] + "_h");
			}
			if(snImageData[i] == null) return;

			snButtons[i] = addButton(snSocialNetworks[i]);
		}

		calcButtonPos();

		prepareMove(hcMode == false ? majesty_move_from_left : SN_MOVE_TYPE_FROM_TOP, true);

		snActivateNetwork = -1;
		snInit = true;
	}

	/**
	 * Shows the panel from data preloaded by initLockedImage. calcButtonPos runs first and
	 * mg_calcButton then overwrites the positions, except in hcMode, where mg_calcButton returns
	 * at once.
	 */
	public static final void init(MIDlet mainMIDlet)
	{
		if(snLockedImage == false || !(snImageData != null && snButtons != null && snSocialNetworks != null)) return;

		snJustClose = false;

		// сохранение указателей
		snMainPointer = mainMIDlet;

		if(snMainPointer == null) return;

		snMainCanvas = (Canvas)Display.getDisplay(snMainPointer).getCurrent();

		snMainCanvasWidth = snMainCanvas.getWidth();
		snMainCanvasHeight = snMainCanvas.getHeight();

		// дата
		calcButtonPos();

		mg_calcButton();

		prepareMove(hcMode == false ? majesty_move_from_left : SN_MOVE_TYPE_FROM_TOP, true);

		snActivateNetwork = -1;
		snInit = true;
	}

	// выключение SocialNetworks
	public static final void deinit(boolean saveData)
	{
		// Images, rows and list are dropped when saveData is true or nothing was preloaded;
		// otherwise the preloaded set is kept for the next init(MIDlet).
		if(snLockedImage == false || saveData)
		{
			snImageData = null;
			snButtons = null;
			snSocialNetworks = null;// помечаем как неинициализированный
		}

		snMainPointer = null;
		snMainCanvas = null;
		System.gc();

		snInit = false;
		snJustClose = false;
		hcMode = false;

		// Re-enables every kept button, undoing setHcUrl's disabling, because hcMode has just been
		// cleared.
		if(snButtons != null) for(int i = 0; i < snButtons.length; i++) snButtons[i][SN_B_ENABLE] = 1;
	}

	/**
	 * The encoded title is kept for URLs; the plain one goes into the Twitter status, which
	 * getTwitterURL encodes as a whole.
	 */
	public static final void setTitle(String gameTitle)
	{
		snGameTitle = urlEncode(gameTitle);
		plainGameTitle = gameTitle;
	}

	public final static void setEnable(boolean enable, String link1, String link2, String link3)
	{
		snEnable = enable;

		snGameUrl = link1;
		snGameUrlTellFriend = link1;
		snGameUrlAch = link2;
		snGameUrlRecord = link3;
	}

	public final static void setTellAFriendUrl()
	{
		snGameUrl = snGameUrlTellFriend;
	}

	/**
	 * Appends the decimal id and, when a language is set, "&lang=<language>"; with id 5 and
	 * language "en" the URL is the achievement base followed by "5&lang=en".
	 */
	public final static void setAchUrl(int achID)
	{
		snGameUrl = snGameUrlAch + achID + getLangParam();
		achId = achID;
	}

	public final static void setRecordUrl(int id)
	{
		snGameUrl = snGameUrlRecord + id + getLangParam();
		achId = -1;
	}

	/**
	 * Disables every button, then re-enables those among VKONTAKTE, FACEBOOK and TWITTER that are
	 * in the list, using HCLinks[0..2]. HCLinks needs at least three entries.
	 */
	public static final void setHcUrl(String[] HCLinks)
	{
		if(snButtons == null || snButtons.length == 0) return;
		hcMode = true;
		for(int i = 0; i < snButtons.length; i++) snButtons[i][SN_B_ENABLE] = 0;
		addHcUrl(SN_VKONTAKTE, HCLinks[0]);
		addHcUrl(SN_FACEBOOK, HCLinks[1]);
		addHcUrl(SN_TWITTER, HCLinks[2]);
	}

	private final static void addHcUrl(int id, String link)
	{
		// Networks not in the list are skipped, leaving their buttons disabled.
		if(getSocialPos(id, snSocialNetworks) == -1) return;
		switch(id)
		{
			case SN_VKONTAKTE: SN_URL_HC_VKONTAKTE = link; break;
			case SN_TWITTER: SN_URL_HC_TWITTER = link; break;
			case SN_FACEBOOK: SN_URL_HC_FACEBOOK = link; break;
		}// по id находим позицию в snButtons
		int pos = getSocialPosButton(id);
		snButtons[pos][SN_B_ENABLE] = 1;
	}

	/**
	 * Runs once per frame. When the panel is idle, stylus or key input picks and commits a button;
	 * a committed network button shares immediately, while the close button starts the slide-out.
	 * During a slide it moves the buttons, and when a slide-out ends it calls processClick.
	 * Returns one of the SN_P_STATE codes, or whatever processClick returns.
	 */
	public final static int process()
	{
		if(isInit() == false) return SN_P_STATE_NO_INIT;

		getStylusParam();

		int result = -1;

		// May start the slide-out, which puts snState into SN_STATE_MOVE so the input block below
		// is skipped.
		mg_add_process();

		// обрабатываем нажатия на кнопки
		if(snState == SN_STATE_NONE)
		{
			// A press both highlights and targets the button under the stylus; a later release
			// must land on that same button.
			if(stState == ST_PRESSED) snActivateNetwork = snTargetNetwork = getPressedPos(stX, stY);
			else if(stState == ST_DRAGGED)
			{
				snActivateNetwork = getPressedPos(stX, stY);
				// Dragging off the pressed button cancels the target but keeps the highlight
				// following the stylus.
				if(snActivateNetwork != snTargetNetwork) snTargetNetwork = -1;
			}
			else if(stState == ST_RELEASED && stLastState != ST_RELEASED)// был клик
			{
				if(snTargetNetwork != -1)
				{
					if(getPressedPos(stX, stY) == snTargetNetwork)
					{
						snActivateNetwork = -1;

						// если это не кнопка закрыть
						if(snButtons[snTargetNetwork][SN_B_SOCIAL_ID] != SN_CLOSE) return processClick();

						// при закрытии - закрываем сеть
						else prepareMove(snMoveType, false);
					}
					else
					{
						snActivateNetwork = -1;
						snTargetNetwork = -1;
					}
				}
				else
				{
					snActivateNetwork = -1;
					snTargetNetwork = -1;
				}
			}
			else if(fire && snActivateNetwork != -1) snTargetNetwork = snActivateNetwork;
			else if(!fire && snActivateNetwork == snTargetNetwork && snActivateNetwork != -1)
			{
				if(snButtons[snTargetNetwork][SN_B_SOCIAL_ID] != SN_CLOSE) return processClick();
				else prepareMove(snMoveType, false);
			}

			// корректировка кнопки перемещением слева направо и обратно
			else
			{
				// Arrows step through the buttons with wraparound. Landscape uses left and right,
				// portrait uses up and down, and a square canvas ignores both because the
				// comparisons are strict.
				if(snMainCanvasWidth > snMainCanvasHeight && left || snMainCanvasWidth < snMainCanvasHeight && up)
				{
					snActivateNetwork--;
					if(snActivateNetwork < 0) snActivateNetwork = snButtons.length-1;
				}
				else if(
					snMainCanvasWidth > snMainCanvasHeight && right ||
					snMainCanvasWidth < snMainCanvasHeight && down
				) {
					snActivateNetwork++;
					if(snActivateNetwork > snButtons.length - 1) snActivateNetwork = 0;
				}
			}
		}
		// Key flags are cleared every frame, so each key event moves or fires only once.
		releasedKey();

		// движение кнопок
		if(snState == SN_STATE_MOVE)
		{
			switch(snMoveType)
			{
				case SN_MOVE_TYPE_FROM_TOP:
					// With snMoveInc above zero, buttons 0 to snMoveCurrButton move each frame;
					// otherwise the buttons from the last one down to snMoveCurrButton move.
					if(snMoveInc > 0)
					{
						for(int i = 0; i < snMoveCurrButton+1; i++)
						{
							snButtons[i][SN_B_Y] += snVelocity;// двигаем элемент

							// коректируем если слишком далеко ушли
							if(snMoveComes && ((snVelocity > 0 && snButtons[i][SN_B_Y] > snButtons[i][SN_B_END_Y]) || (snVelocity < 0 && snButtons[i][SN_B_Y] < snButtons[i][SN_B_END_Y])))
							{
								// Overshoot is snapped to the end position. The state returns to
								// idle once every button has landed.
								snButtons[i][SN_B_Y] = snButtons[i][SN_B_END_Y];
								if(allArrived()) snState = SN_STATE_NONE;
							}
							else if(!snMoveComes && ((snVelocity < 0 && snButtons[i][SN_B_Y] < snButtons[i][SN_B_END_Y]) || (snVelocity > 0 && snButtons[i][SN_B_Y] > snButtons[i][SN_B_END_Y])))
							{
								// A slide-out that passes its end with index i equal to
								// snMoveCurrButton finishes the panel through processClick;
								// buttons are not snapped in this branch.
								if(i == snMoveCurrButton)
								{
									snState = SN_STATE_NONE;
									snMainCanvas.repaint();
									return processClick();
								}
							}
						}
					}
					else
					{
						// Used when snMoveInc is negative, which mg_prepareMove sets for a
						// slide-out or for a single button.
						for(int i = SocialNetworks.snButtons.length-1; i >= SocialNetworks.snMoveCurrButton; i--)
						{
							SocialNetworks.snButtons[i][SocialNetworks.SN_B_Y] += snVelocity;// двигаем элемент

							// коректируем если слишком далеко ушли
							if(snMoveComes && ((snVelocity > 0 && snButtons[i][SN_B_Y] > snButtons[i][SN_B_END_Y]) || (snVelocity < 0 && snButtons[i][SN_B_Y] < snButtons[i][SN_B_END_Y])))
							{
								snButtons[i][SN_B_Y] = snButtons[i][SN_B_END_Y];
								// Index 0 is the last one visited in this descending loop, so the
								// slide ends when it snaps.
								if(i == 0) snState = SN_STATE_NONE;
							}
							else if(!snMoveComes && ((snVelocity < 0 && snButtons[i][SN_B_Y] < snButtons[i][SN_B_END_Y]) || (snVelocity > 0 && snButtons[i][SN_B_Y] > snButtons[i][SN_B_END_Y])))
							{
								SocialNetworks.snButtons[i][SocialNetworks.SN_B_Y] = SocialNetworks.snButtons[i][SocialNetworks.SN_B_END_Y];
								if(i == 0)
								{
									snState = SN_STATE_NONE;
									snMainCanvas.repaint();
									return processClick();
								}
							}
						}
					}

					// увеличиваем номер элемента
					snMoveCurrButton += snMoveInc;
					if(snMoveCurrButton >= snButtons.length) snMoveCurrButton = snButtons.length - 1;// до верхнего предела
					else if(snMoveCurrButton < 0) snMoveCurrButton = 0;// до нижнего предела
				break;
				case majesty_move_from_left:
					for(int i = 0;	i < snButtons.length; i++)
					{
						// Even-index buttons move with snVelocity and odd ones against it, so the
						// two groups travel in opposite directions.
						int velocity = ( i % 2 == 0 ) ? snVelocity : -snVelocity;
						snButtons[i][SN_B_X] += velocity;// двигаем элемент

						// коректируем если слишком далеко ушли
						if(snMoveComes && ((velocity > 0 && snButtons[i][SN_B_X] > snButtons[i][SN_B_END_X]) || (velocity < 0 && snButtons[i][SN_B_X] < snButtons[i][SN_B_END_X])))
						{
							snButtons[i][SN_B_X] = snButtons[i][SN_B_END_X];
							// The slide-in ends when the last button passes its target and snaps;
							// other buttons may still be short of theirs.
							if(i == snButtons.length-1) snState = SN_STATE_NONE;
						}
						else if(!snMoveComes && ((velocity < 0 && snButtons[i][SN_B_X] < snButtons[i][SN_B_END_X]) || (velocity > 0 && snButtons[i][SN_B_X] > snButtons[i][SN_B_END_X])))
						{
							if(i == snButtons.length-1)
							{
								snState = SN_STATE_NONE;
								snMainCanvas.repaint();
								return processClick();
							}
						}
					}
				break;
			}
		}

		return result;
	}

	/**
	 * Handles a committed choice or the end of a slide-out. For a network other than SMS it counts
	 * the click in Statistic, builds the URL and opens it through platformRequest, then calls
	 * notifyDestroyed. It returns -1 so the panel stays, or SN_P_STATE_CALL_UCRAFT when the
	 * SN_UCRAFT button yields no URL. When a close is in progress or the close button was chosen,
	 * it deinitializes and returns 1.
	 */
	private final static int processClick()
	{
		String strIntent = null;
		// нажата кнопка соц. сети, а не кнопка закрыть
		if(snJustClose == false && (snTargetNetwork == -1 || snButtons[snTargetNetwork][SN_B_SOCIAL_ID] != SN_CLOSE))
		{
			// Compares a list index with a button index, which works because button i shows list
			// entry i.
			if(getSocialPos(SN_SMS, snSocialNetworks) != snTargetNetwork)
			{
				int target = snTargetNetwork;
				Statistic.incSocialStatistic(snButtons[snTargetNetwork][SN_B_SOCIAL_ID]);
				strIntent = getSocialURL(snButtons[snTargetNetwork][SN_B_SOCIAL_ID]);
				snTargetNetwork = -1;

				if(strIntent == null)
				{
					// target keeps the index because snTargetNetwork has already been reset.
					if(getSocialPos(SN_UCRAFT, snSocialNetworks) == target) return SN_P_STATE_CALL_UCRAFT;
					return -1;// -1 запрет на закрытие
				}
				// When the request throws or is refused, the MIDlet is not destroyed and the panel
				// stays open.
				if(!platformRequest(strIntent)) return -1;

				snMainPointer.notifyDestroyed();
			}
			else getSocialPos(SN_SMS, snSocialNetworks);
			return -1;// -1 запрет на закрытие
		}

		// нажатие на кнопку закрыть
		deinit(false);
		return 1; // выходим из экрана соц. сетей
	}

	public static final void draw(Graphics g)
	{
		if(isInit() == false) return;

		for(int i = 0; i < snButtons.length; i++) drawButton(g, snButtons[i], i);
	}

	/**
	 * Lays out buttons for the current KDialog type; does nothing in hcMode. For type 20, buttons
	 * form two columns: even indices at x = half the widest button on the left, odd indices
	 * mirrored on the right. Each column is spread evenly over the screen height minus one
	 * animation frame's height. Any other type places one row along the bottom edge, between the
	 * widths of two animation frames.
	 */
	public final static void mg_calcButton()
	{
		if(hcMode) return;

		// расположение кнопок зависит от типа диалога
		switch(KDialog.kType)
		{

			case 20:
				int leftPadding = Animation.getHeight(Import.KEY_CASTLE, 0);

				int startY = snMainCanvasHeight - leftPadding;
				int startX;

				int sumWidthEven = 0;
				int sumWidthNotEven = 0;
				int sumWidthSocial;
				int maxWidthSocial = 0;
				int maxHeightSocial = 0;

				int countNotEven = 0;
				int countEven = 0;

				for(int i = 0; i < snButtons.length; i++)
				{

					if(i % 2 == 0)
					{
						// Despite the names, these sums add heights of the even-index and
						// odd-index columns.
						sumWidthNotEven += snButtons[i][SN_B_H];
						countNotEven++;
					}
					else
					{
						sumWidthEven += snButtons[i][SN_B_H];
						countEven++;
					}

					if(snButtons[i][SN_B_W] > maxWidthSocial) maxWidthSocial = snButtons[i][SN_B_W];
					if(snButtons[i][SN_B_H] > maxHeightSocial) maxHeightSocial = snButtons[i][SN_B_H];
				}
				sumWidthSocial = sumWidthEven;

				// Вычисляю расстояние сверху и отсутпы промежуточные

				int padding = (startY - sumWidthSocial) / (countEven + 1);
				int padding2 = (startY - sumWidthNotEven) / (countNotEven + 1);
				startX = maxWidthSocial >> 1; // Отступ слева

				int startX2 = snMainCanvasWidth - startX;
				int startY2 = (startY - (sumWidthNotEven + padding2 * (countNotEven + 1) )) >> 1;
				startY2 += padding2;
				startY = (startY - (sumWidthSocial + padding * (countEven + 1) )) >> 1; // Отсуп сверху равномреность
				startY += padding;

				// Задаю координаты центра кнопок

				for(int i = 0; i < snButtons.length; i++)
				{
					if(i % 2 == 0)
					{
						snButtons[i][SN_B_Y] = (snButtons[i][SN_B_H] >> 1) + startY2;
						snButtons[i][SN_B_X] = startX;
						startY2 += snButtons[i][SN_B_H] + padding2;
					}
					else
					{
						snButtons[i][SN_B_Y] = (snButtons[i][SN_B_H] >> 1) + startY;
						snButtons[i][SN_B_X] = startX2;
						startY += snButtons[i][SN_B_H] + padding;
					}
				}

			break;

			default:
				int leftX = Animation.getWidth(Import.KEY_MAGIC, 0);
				int enableX = snMainCanvasWidth - Animation.getWidth(Import.KEY_CASTLE, 0);

				sumWidthSocial = 0;
				int maxWidthSocial2 = 0;
				int maxHeightSocial2 = 0;

				for(int i = 0; i < snButtons.length; i++)
				{
					int buttonW = snButtons[i][SN_B_W];
					int buttonH = snButtons[i][SN_B_H];

					sumWidthSocial += buttonW;

					if(buttonW > maxWidthSocial2) maxWidthSocial2 = buttonW;
					if(buttonH > maxHeightSocial2) maxHeightSocial2 = buttonH;
				}

				int viewWidthSocial = enableX-leftX;
				// Same spacing rule along the row: free width divided by (button count + 1), with
				// half the remainder added on the left.
				padding2 = (viewWidthSocial-sumWidthSocial) / (snSocialNetworks.length + 1);

				// вычисляем смещение

				startY = snMainCanvasHeight-(maxHeightSocial2 >> 1);
				startX = leftX;
				startX += ((viewWidthSocial - (sumWidthSocial + ((snSocialNetworks.length + 1) * padding2))) >> 1) + padding2;
				for(int i = 0; i < snButtons.length; i++)
				{
					snButtons[i][SN_B_X] = startX + (snButtons[i][SN_B_W] >> 1);
					snButtons[i][SN_B_Y] = startY;
					startX += snButtons[i][SN_B_W] + padding2;// смещаем на ширину кнопки
				}

		}
	}

	public static final void mg_prepareMove(int moveType, boolean comes)
	{
		// Outside dialog type 20, a left/right request becomes a vertical slide; any other type
		// passes through unchanged.
		snMoveType = (KDialog.kType == 20 || moveType != majesty_move_from_left) ? moveType : SN_MOVE_TYPE_FROM_TOP;
		snMoveComes = comes;

		// вычисляем скорость
		if (KDialog.kType != 20)
		{
			// Speed is one twentieth of the canvas width; a width of 240 gives 12 px per frame,
			// negative (upward) outside type 20, and the sign flips for a slide-out.
			snVelocity = -SocialNetworks.snMainCanvasWidth / 20;
		}
		else
		{
			snVelocity = SocialNetworks.snMainCanvasWidth / 20;
		}
		if(!snMoveComes) snVelocity = -snVelocity;

		switch(snMoveType)
		{
			case SN_MOVE_TYPE_FROM_TOP:
				// A slide-in keeps the current layout as the target and starts each button one
				// button height below the screen; a slide-out keeps the start and targets below
				// the screen.
				for(int i = 0; i < snButtons.length; i++)
				{
					// вычисляем начальные и конечные координаты
					if(snMoveComes)// начинаем отсюда
					{
						snButtons[i][SN_B_END_X] = snButtons[i][SN_B_X];
						snButtons[i][SN_B_END_Y] = snButtons[i][SN_B_Y];
					}
					else
					{
						snButtons[i][SN_B_END_X] = snButtons[i][SN_B_X];
						snButtons[i][SN_B_END_Y] = snMainCanvasHeight + snButtons[i][SN_B_H];
					}

					// начинаем отсюда
					if(snMoveComes) snButtons[i][SN_B_Y] = snMainCanvasHeight + snButtons[i][SN_B_H];

					// Set inside the loop, but the result does not depend on i: a slide-in starts
					// at the last index with step 1, a slide-out at 0 with step -1, and a single
					// button always gets step -1.
					if(snMoveComes) snMoveCurrButton = snButtons.length - 1;
					else snMoveCurrButton = 0;

					if(snMoveCurrButton == 0) snMoveInc = -1;
					else snMoveInc = 1;
				}
			break;
			case majesty_move_from_left:
				for(int i = 0; i < snButtons.length; i++)
				{
					// вычисляем начальные и конечные координаты
					if(snMoveComes)// начинаем отсюда
					{
						snButtons[i][SN_B_END_X] = snButtons[i][SN_B_X];
						snButtons[i][SN_B_END_Y] = snButtons[i][SN_B_Y];
					}
					else
					{
						// Leaving buttons target one button width past their own side: even
						// indices to the left, odd indices to the right.
						if(i % 2 == 0) snButtons[i][SN_B_END_X] = -snButtons[i][SN_B_W];
						else snButtons[i][SN_B_END_X] = snMainCanvasWidth + snButtons[i][SN_B_W];
						snButtons[i][SN_B_END_Y] = snButtons[i][SN_B_Y];
					}

					// начинаем отсюда
					if(snMoveComes)
					{
						if(i % 2 == 0) snButtons[i][SN_B_X] = -snButtons[i][SN_B_W];
						else snButtons[i][SN_B_X] = snMainCanvasWidth + snButtons[i][SN_B_W];
					}
					if(snMoveComes) snMoveCurrButton = snButtons.length - 1;
					else snMoveCurrButton = 0;

					if(snMoveCurrButton == 0) snMoveInc = -1;
					else snMoveInc = 1;
				}
			break;
		}

		snState = SN_STATE_MOVE;
	}

	public static final void mg_process_click()
	{
		// закрылось окно
		if(snTargetNetwork == -1) deinit(false);
	}

	/**
	 * Starts a slide-out when the panel is idle, no close is in progress and the KDialog state
	 * matches one of the checked combinations. snJustClose makes the end of that slide close the
	 * panel, and clearing the target stops it from sharing.
	 */
	public static final void mg_add_process()
	{
		byte b = 0;
		if(!(snJustClose || !KDialog.kDialogInit || snState != SN_STATE_NONE))
		{
			if(KDialog.kState == 2 && (KDialog.kTargetElement == 0 || KDialog.kTargetElement == 19) && (KDialog.kType == 12 || KDialog.kType == 20)) b = 1;
			if(hcMode && KDialog.kState == 2 && KDialog.kType == 1 && !KDialog.kComes) b = 1;
			if(b != 0)
			{
				prepareMove(majesty_move_from_left, false);
				snJustClose = true;
				snTargetNetwork = -1;
			}
		}

	}

	/**
	 * Size is read from the normal image at the id's list position, so that image must already be
	 * loaded.
	 */
	private final static int[] addButton(int id)
	{
		int[] data = new int[SN_B_DATA_SIZE];
		int pos = getSocialPos(id, snSocialNetworks);
		// id соц. сети
		data[SN_B_SOCIAL_ID] = id;
		data[SN_B_W] = snImageData[pos].getWidth();
		data[SN_B_H] = snImageData[pos].getHeight();

		data[SN_B_ENABLE] = 1;
		return data;
	}

	// задаем координаты центра кнопок
	private final static void calcButtonPos()
	{
		if(hcMode)
		{
			calcButtonPosHcMode();
			return;
		}

		int snSocialNetworksSumWidth = 0;
		int snSocialNetworksSumHeight = 0;
		int maxWidth = 0;
		int maxHeight = 0;
		int padding;
		int startX;
		int startY;

		for(int i = 0; i < snButtons.length; i++)
		{
			int buttonW = snButtons[i][SN_B_W];
			int buttonH = snButtons[i][SN_B_H];

			snSocialNetworksSumWidth += buttonW;
			snSocialNetworksSumHeight += buttonH;

			if(buttonW > maxWidth) maxWidth = buttonW;
			if(buttonH > maxHeight) maxHeight = buttonH;
		}

		if(snMainCanvasWidth >= snMainCanvasHeight)
		{
			padding = maxWidth >> 2;

			if((snMainCanvasWidth - (snSocialNetworksSumWidth + (padding * (snSocialNetworks.length - 1)))) >> 1 < 0)
			{

				// Used when the quarter-size gap would overflow; the remaining space is divided
				// between the gaps instead, which can make the gap negative when the buttons alone
				// are too wide.
				padding = (snMainCanvasWidth - snSocialNetworksSumWidth) / (snSocialNetworks.length - 1);
			}
			startY = snMainCanvasHeight >> 1;
			startX = (snMainCanvasWidth - (snSocialNetworksSumWidth + (padding * (snSocialNetworks.length - 1)))) >> 1;

			for(int i = 0; i < snButtons.length; i++)
			{
				snButtons[i][SN_B_X] = startX + (snButtons[i][SN_B_W] >> 1);
				snButtons[i][SN_B_Y] = startY;
				startX += snButtons[i][SN_B_W] + padding;// смещаем на ширину кнопки
			}
		}
		else
		{
			padding = maxHeight >> 2;

			if((snMainCanvasHeight - (snSocialNetworksSumHeight + (padding * (snSocialNetworks.length - 1)))) >> 1 < 0)
			{
				padding = (snMainCanvasHeight - snSocialNetworksSumHeight) / (snSocialNetworks.length - 1);
			}

			startY = (snMainCanvasHeight - (snSocialNetworksSumHeight + (padding * (snSocialNetworks.length - 1)))) >> 1;
			startX = snMainCanvasWidth >> 1;

			for(int i = 0; i < snButtons.length; i++)
			{
				snButtons[i][SN_B_X] = startX;
				snButtons[i][SN_B_Y] = (snButtons[i][SN_B_H] >> 1) + startY;
				startY += snButtons[i][SN_B_H] + padding;// смещаем на Высоту кнопки
			}
		}
	}

	/**
	 * Checks Y only, since SN_MOVE_TYPE_FROM_TOP changes only Y.
	 */
	private static boolean allArrived()
	{
		for(int i = 0; i < snButtons.length; i++) if(snButtons[i][SN_B_Y] != snButtons[i][SN_B_END_Y]) return false;
		return true;
	}

	/**
	 * Enabled buttons are laid side by side with no gap, starting at twice Game.ebW, at a height
	 * taken from the first button. Disabled buttons keep their old coordinates but are neither
	 * drawn nor hit.
	 */
	private static void calcButtonPosHcMode()
	{
		int startX = Game.ebW << 1;
		int startY = snMainCanvasHeight - (snButtons[0][SN_B_H] >> 1);
		int dx = 0;
		for(int i = 0; i < snButtons.length; i++)
		{
			if(snButtons[i][SN_B_ENABLE] == 1)
			{
				snButtons[i][SN_B_X] = startX + dx;
				snButtons[i][SN_B_Y] = startY;
				dx += snButtons[i][SN_B_W];
			}
		}
	}

	/**
	 * Uses the highlighted image only for the highlighted index and only when that image was
	 * loaded.
	 */
	private final static void drawButton(Graphics g, int[] buttonParams, int i)
	{
		if(buttonParams[SN_B_ENABLE] == 0) return;
		int pos = getSocialPos(buttonParams[2], snSocialNetworks);

		if (pos != -1)
		{
			if(snActivateNetwork == i && snImageData[snSocialNetworks.length + pos] != null)
			{
				g.drawImage(snImageData[pos + snSocialNetworks.length], buttonParams[0], buttonParams[1], Graphics.VCENTER | Graphics.HCENTER);
			}
			else g.drawImage(snImageData[pos], buttonParams[0], buttonParams[1], Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	/**
	 * Strict bounds around the centre: with X 100 and width 40, x must lie strictly between 80 and
	 * 120. Disabled buttons never match.
	 */
	private final static boolean inButton(int[] buttonParams, int x, int y)
	{
		if(buttonParams[SN_B_ENABLE] == 0) return false;

		return ((x < buttonParams[0] + (buttonParams[3] >> 1)) && (buttonParams[0] - (buttonParams[3] >> 1) < x) &&// по X
				(y < buttonParams[1] + (buttonParams[4] >> 1)) && (buttonParams[1] - (buttonParams[4] >> 1) < y));// по Y
	}

	/**
	 * The first matching index wins when buttons overlap.
	 */
	private final static int getPressedPos(int x, int y)
	{
		for(int i = 0; i < snButtons.length; i++) if(inButton(snButtons[i], x, y)) return i;
		return -1;
	}

	/**
	 * Returns 0 for an index past the end or a missing row.
	 */
	public final static int getButtonHeight(int number)
	{
		if (snButtons != null && number < snButtons.length && snButtons[number] != null)
		{
			return snButtons[number][SN_B_H];
		}

		return 0;
	}

	// рассылка по соц. сетям
	private final static String getVkontakteURL()
	{
		if(hcMode) return SN_URL_HC_VKONTAKTE;
		return SN_URL_DATA[SocialNetworks.SN_VKONTAKTE] + urlEncode(snGameUrl);
	}

	private final static String getFacebookURL()
	{
		if(hcMode) return SN_URL_HC_FACEBOOK;
		return SN_URL_DATA[SocialNetworks.SN_FACEBOOK] + urlEncode(snGameUrl);
	}

	/**
	 * In hcMode the stored link is returned as is. Otherwise the status is the plain title, a
	 * space and the game URL with any query string removed. Hashtags are added in order while the
	 * status stays within 136 characters, stopping at the first that does not fit. The whole
	 * status is then percent-encoded.
	 */
	private final static String getTwitterURL()
	{
		if(hcMode) return SN_URL_HC_TWITTER;
		String SOCIAL_HASHTAGS[] = {
			" #gamestudio",
			" #gaming",
			" #android"
		};
		int i, tmpPos;

		String tmpGameUrl, tmpStatus;

		if((tmpPos = snGameUrl.indexOf("?")) != -1) tmpGameUrl = snGameUrl.substring(0, tmpPos);
		else tmpGameUrl = snGameUrl;
		tmpStatus = plainGameTitle + " " + tmpGameUrl;

		// добавляем хэштеги по порядку, пока статус не длиннее 136 символов
		for(i = 0; i < SOCIAL_HASHTAGS.length && (tmpStatus + SOCIAL_HASHTAGS[i]).length() <= 136; i++)
			tmpStatus += SOCIAL_HASHTAGS[i];

		return SN_URL_DATA[SocialNetworks.SN_TWITTER] + urlEncode(tmpStatus);
	}

	private final static String getMailURL()
	{
		return SN_URL_DATA[SocialNetworks.SN_MAIL] + urlEncode(snGameUrl);
	}

	private final static String getBuzzURL()
	{
		return SN_URL_DATA[SocialNetworks.SN_BUZZ] + urlEncode(snGameUrl);
	}

	/**
	 * Empty when no language is set, so achievement and record URLs then end with the id.
	 */
	private final static String getLangParam()
	{
		if (snCureLang == null) return "";
		else return "&lang=" + snCureLang;
	}

	/**
	 * Returns the first index holding socialID, or -1.
	 */
	private final static int getSocialPos(int socialID, int[] snetList)
	{
		for(int i = 0; i < snetList.length; i++)
		{
			if(socialID == snetList[i]) return i;
		}
		return -1;
	}

	private final static int getSocialPosButton(int id)
	{
		for(int i = 0; i < snButtons.length; i++)
		{
			if(snButtons[i][SN_B_SOCIAL_ID] == id) return i;
		}
		return -1;
	}

	/**
	 * Both setEnable(true) and a completed init are required.
	 */
	public final static boolean isInit()
	{
		if (snEnable == false) return false;
		return (snInit);
	}

	public final static boolean isEnable()
	{
		return snEnable;
	}

	private final static void prepareMove(int moveType, boolean comes)
	{
		mg_prepareMove(moveType, comes);
	}

	/**
	 * Tries the PNG file first, then the JPG; null when neither loads.
	 */
	private final static Image loadImage(String path)
	{
		Image image;
		try
		{
			image = Image.createImage(path + ".png");
		}
		catch(Exception e)
		{
			try
			{
				image = Image.createImage(path + ".jpg");
			}
			catch(Exception ee)
			{
				image = null;
			}
		}

		return image;
	}

	/**
	 * Any exception counts as false, as does the MIDlet asking to exit first.
	 */
	private final static boolean platformRequest(String url)
	{
		boolean b = false;
		try { b = snMainPointer.platformRequest(url); }
		catch (Exception e) {}
		return b;
	}

	/**
	 * Percent-encodes the UTF-8 bytes of s: letters, digits and ".-*_!" stay, space becomes '+',
	 * and every other byte becomes %XX. Bytes are read as signed values, so the bytes of a
	 * multi-byte character are negative and each one takes the %XX branch, where the masks still
	 * give the right digits; 'é' (C3 A9) becomes "%C3%A9".
	 */
	private final static String urlEncode(String s)
	{
		StringBuffer sbuf = new StringBuffer();
		byte[] bytes = getUTFBytes(s);

		for (int i = 0; i < bytes.length;)
		{
			int b = bytes[i++];

			if (b >= 'a' && b <= 'z' || b >= 'A' && b <= 'Z'
				|| b >= '0' && b <= '9' || b == '.' || b == '-'
				|| b == '*' || b == '_' || b == '!')
			{
				sbuf.append((char)b);
			}
			else if (b == ' ')
			{
				sbuf.append('+');
			}
			else if (b < 128)
			{
				sbuf.append('%');
				sbuf.append(hexChar[(b & 0xF0) >> 4]);
				sbuf.append(hexChar[b & 0x0F]);
			}
			else if (b < 224)
			{
				sbuf.append('%');
				sbuf.append(hexChar[(b & 0xF0) >> 4]);
				sbuf.append(hexChar[b & 0x0F]);
				sbuf.append('%');
				b = bytes[i++];
				sbuf.append(hexChar[(b & 0xF0) >> 4]);
				sbuf.append(hexChar[b & 0x0F]);
			}
			else if (b < 240)
			{
				sbuf.append('%');
				sbuf.append(hexChar[(b & 0xF0) >> 4]);
				sbuf.append(hexChar[b & 0x0F]);
				sbuf.append('%');
				b = bytes[i++];
				sbuf.append(hexChar[(b & 0xF0) >> 4]);
				sbuf.append(hexChar[b & 0x0F]);
				sbuf.append('%');
				b = bytes[i++];
				sbuf.append(hexChar[(b & 0xF0) >> 4]);
				sbuf.append(hexChar[b & 0x0F]);
			}

		}
		return sbuf.toString();
	}

	/**
	 * Encodes each char separately into one, two or three bytes; char 0 takes the two-byte form C0
	 * 80, and utf8Length sizes the buffer by the same rules.
	 */
	private static byte[] getUTFBytes(String s)
	{
		// first calculate the length
		int i, ch;
		int length = s.length();
		int utflen = utf8Length(s, 0, length);

		byte[] buf = new byte[utflen];
		int count = 0;

		for (i = 0; i < length; i ++)
		{
			ch = s.charAt(i);

			if (ch >= 0x0001 && ch <= 0x007F)
			{
				buf[count++] = (byte)ch;
			}
			else if (ch <= 0x07FF)
			{
				buf[count++] = (byte)(0xC0 | ((ch >> 6) & 0x1F));
				buf[count++] = (byte)(0x80 | ((ch) & 0x3F));
			}
			else
			{
				buf[count++] = (byte)(0xE0 | ((ch >> 12) & 0x0F));
				buf[count++] = (byte)(0x80 | ((ch >> 6) & 0x3F));
				buf[count++] = (byte)(0x80 | ((ch) & 0x3F));
			}
		}

		return buf;
	}

	private static int utf8Length(String s, int offset, int len)
	{
		int length = 0;
		int ch;
		for (int i = offset; i < len; i ++)
		{
			ch = s.charAt(i);
			if (ch >= 0x0001 && ch <= 0x007F)
			{
				length ++;
			}
			else
			{
				if (ch > 0x07FF) length ++;
				length += 2;
			}
		}
		return length;
	}

	/**
	 * Records stylus events between frames and filters jitter. A drag within 10 pixels on both
	 * axes of a pending or just-consumed press is dropped. A drag reported while a press or
	 * release is pending is stored as a press. A press during a drag stays a drag. When a state is
	 * already pending, only the newest event is kept.
	 */
	public static final void setStylusState(int curX, int curY, int state)
	{
		switch(stCurrState)
		{
			case ST_NONE:// обработки состояния не было

				stCurrX = curX;
				stCurrY = curY;
				stCurrState = state;
			break;
			case ST_AFTER_PRESSED:// нажатие уже обработано
				if (state == ST_DRAGGED)
				{
					int difX = curX - stCurrX;
					int difY = curY - stCurrY;

					// координаты близки
					if (Math.abs(difX) < 10 && Math.abs(difY) < 10) return;
				}

				// обновление данных
				stCurrX = curX;
				stCurrY = curY;
				stCurrState = state;
			break;
			case ST_RELEASED:
			case ST_PRESSED:

				// обновление данных(если перетаскивание то нажатие)
				if (stCurrState != ST_RELEASED && state == ST_DRAGGED)
				{
					int difX = curX - stCurrX;
					int difY = curY - stCurrY;

					// координаты близки
					if (Math.abs(difX) < 10 && Math.abs(difY) < 10) return;
				}

				stCurrX = curX;
				stCurrY = curY;

				if (state != ST_DRAGGED) stCurrState = state; // устанавливаем состояние без обработки
				else stCurrState = ST_PRESSED; // перетаскивание регистрируем как нажатие
			break;
			case ST_DRAGGED:
				stCurrX = curX;
				stCurrY = curY;
				if (state != ST_PRESSED) stCurrState = state;
				else stCurrState = ST_DRAGGED; // нажатие во время перетаскивания остаётся перетаскиванием
			break;
		}
	}

	public static final void setKey(int keycode, boolean press, Canvas canvas)
	{
		preKey = key;
		key = keycode;
		int act = canvas.getGameAction(keycode);

		// The key codes 52, 54, 50, 56 and 53 are MIDP's keypad 4, 6, 2, 8 and 5, accepted besides
		// the game actions.
		if(act == Canvas.LEFT || key == 52) left = press;
		else if(act == Canvas.RIGHT || key == 54) right = press;
		else if(act == Canvas.UP || key == 50) up = press;
		else if(act == Canvas.DOWN || key == 56) down = press;
		else if(act == Canvas.FIRE || key == 53) fire = press;
	}

	private static boolean down = false;
	private static boolean up = false;
	private static boolean fire = false;
	private static boolean right = false;
	private static boolean left = false;
	private static int key = 0;
	private static int preKey = 0;

	// обработка состояния стилуса
	private static final void getStylusParam()
	{
		// обновляем координаты
		stX = stCurrX;
		stY = stCurrY;

		// обновляем состояние
		if (stCurrState != ST_NONE && stCurrState != ST_AFTER_PRESSED)
		{
			stLastState = stState;

			switch(stCurrState)
			{
				case ST_PRESSED:
					stState = ST_PRESSED;
				break;
				case ST_RELEASED:
					stState = ST_RELEASED;
				break;
				case ST_DRAGGED:
					stState = ST_DRAGGED;
				break;
			}

			// переключаем в отработанное состояние
			if (stCurrState == ST_RELEASED) stCurrState = ST_NONE;
			if (stCurrState == ST_PRESSED) stCurrState = ST_AFTER_PRESSED;
		}
		else if (stState == ST_RELEASED) stLastState = stState;
	}

	private static final void releasedKey()
	{
		// клавиши
		fire = false;
		down = false;
		up = false;
		right = false;
		left = false;
	}

	/**
	 * Returns null for SMS and for any id without a builder, such as SN_UCRAFT or SN_CLOSE;
	 * processClick handles that null.
	 */
	private final static String getSocialURL(int snType)
	{
		String result = null;
		if (snType == SN_SMS)
		{
			return null;
		}
		else
		{
			if(snType == SN_VKONTAKTE) result = getVkontakteURL();
			else if(snType == SN_FACEBOOK) result = getFacebookURL();
			else if(snType == SN_TWITTER) result = getTwitterURL();
			else if(snType == SN_MAIL) result = getMailURL();
			else if(snType == SN_BUZZ) result = getBuzzURL();
		}
		return result;
	}

	/**
	 * Share links stored by setHcUrl and returned unencoded in hcMode.
	 */
	private static String SN_URL_HC_VKONTAKTE;
	private static String SN_URL_HC_FACEBOOK;
	private static String SN_URL_HC_TWITTER;
	private final static String SN_URL_ODNOKLASSNIKI = null;

	private static boolean snMoveComes;
	private static int snMoveType;

	/**
	 * Gives a fixed display name for each known id, or a generic fallback string.
	 */
	private static String getSocialName(int id)
	{
		switch(id)
		{
			case SN_VKONTAKTE:
				return "VKONTAKTE";
			case SN_FACEBOOK:
	        	return "FACEBOOK";
			case SN_TWITTER:
				return "TWITTER";
			case SN_MAIL:
				return "MAIL MY WORLD";
			case SN_BUZZ:
				return "GOOGLE BUZZ";
			case SN_ODNOKLASSNIKI:
				return "ODNOKLASSNIKI";
			case SN_SMS:
				return "SMS";
		}
		return "UNKNOW SOCIAL";
	}
}
