/*
 * Shows a set of share buttons over the current game canvas, slides them on and off screen, turns
 * stylus and key input into a chosen button, and on a click either builds a share URL for
 * platformRequest or asks for a phone number to send an SMS. All state is static and shared, so
 * only one panel exists at a time. Setup goes initLocalization, then optionally initLockedImage,
 * then setTitle and setEnable, then init. Each frame the caller feeds events through
 * setStylusState and setKey, calls process for a status code and then draw; deinit releases the
 * panel.
 */
package com.jalrorel.game.majesty.s2;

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

public class SocialNetworks {

	/**
	 * Return codes of process. SN_P_STATE_WORK is -1, the same value process returns on a frame
	 * where nothing was clicked.
	 */
	public static final int SN_P_STATE_WORK = -1;

	public static final int SN_P_STATE_CLOSE = 1;

	public static final int SN_P_STATE_NO_INIT = 2;

	public static final int SN_P_STATE_CALL_UCRAFT = 7;

	/**
	 * Stylus states. ST_NONE means no event is pending, and ST_AFTER_PRESSED marks a press that
	 * getStylusParam has already reported.
	 */
	public static final int ST_NONE = -1;

	public static final int ST_RELEASED = 0;

	public static final int ST_PRESSED = 1;

	public static final int ST_DRAGGED = 2;

	public static final int ST_AFTER_PRESSED = -2;

	public static final int ST_CORRECT_PRESSED = 10; 

	// image resurce
	private static final int SOCIAL_NETWORKS_COUNT = 8;
	/**
	 * Holds 2n images for n buttons: the normal image of button i sits at index i and its
	 * highlighted image at n + i.
	 */
	private static Image[] snImageData;
	
	/**
	 * Network ids. They also name the image files ("sn_<id>") and index the SN_TITLE_DATA table,
	 * so their values must stay in step with both.
	 */
	public static final int SN_SMS 			= 0;

	public static final int SN_VKONTAKTE 	= 1;

	public static final int SN_FACEBOOK 	= 2;

	public static final int SN_TWITTER 		= 3;

	public static final int SN_MAIL 		= 4;

	public static final int SN_BUZZ 		= 5;

	public static final int SN_ODNOKLASSNIKI = 6;

	public static final int SN_UCRAFT 		= 7;

	/**
	 * Id of the close button. It is appended last when a close button is requested, so its image
	 * file is "sn_255".
	 */
	public static final int SN_CLOSE 		= 255;

	private static final String SN_URL_ODNOKLASSNIKI = null;

	private static final String[] SN_URL_DATA = {
		"",
		"http://www.vkontakte.ru/share.php?url=",
		"http://m.facebook.com/sharer.php?u=",
		"http://m.twitter.com/home?status=",
		"http://connect.mail.ru/share?url=",
		"http://www.google.com/buzz/post?url="
	};

	/**
	 * Share-URL prefixes. The current snGameUrl is appended to them as is, without encoding.
	 */
	private static final String SN_URL_VKONTAKTE 	= "http://www.vkontakte.ru/share.php?url=";

	private static final String SN_URL_FACEBOOK 	= "http://m.facebook.com/sharer.php?u=";

	private static final String SN_URL_TWITTER 		= "http://m.twitter.com/home?status=";

	private static final String SN_URL_MAIL 		= "http://connect.mail.ru/share?url=";

	private static final String SN_URL_BUZZ 		= "http://www.google.com/buzz/post?url=";

	// social button
	private static final int SN_B_X 		= 0;
	/**
	 * Layout of each int[SN_B_DATA_SIZE] record in snButtons. X and Y are the button centre, as
	 * inButton's half-size test shows. END_X and END_Y are the targets of the current slide
	 * animation.
	 */
	private static final int SN_B_Y 		= 1;
	private static final int SN_B_SOCIAL_ID = 2;
	private static final int SN_B_W 		= 3;
	private static final int SN_B_H 		= 4;
	private static final int SN_B_END_X 	= 5;
	private static final int SN_B_END_Y 	= 6;

	private static final int SN_B_DATA_SIZE = 7;

	// social networks data
	public static int[][] snButtons;

	/**
	 * Animation step state. snVelocity is pixels per frame. snMoveCurrButton bounds which buttons
	 * move in the SN_MOVE_TYPE_FROM_TOP mode, and snMoveInc is how that bound changes each frame.
	 */
	private static int snMoveCurrButton = -1;
	private static int snMoveInc;
	private static int snVelocity;

	// main data
	public static String snCureLang;
	/**
	 * snGameUrl is the link currently shared; setTellAFriendUrl, setAchUrl and setRecordUrl swap
	 * it. snGameTitle holds the URL-encoded title and plainGameTitle the raw one.
	 */
	public static String snGameUrl;
	public static String snGameUrlTellFriend;
	public static String snGameUrlAch;
	public static String snGameUrlRecord;
	public static String snGameTitle;
	public static String plainGameTitle;
	public static String snGameImgUrl;
	public static String snGameDescription;
	public static boolean snGameNoParse = false;
	
	private static MIDlet snMainPointer;
	private static Canvas snMainCanvas;

	/**
	 * Filled by SendSMS.commandAction, then read and cleared in processClick.
	 */
	private static String snSmsNumber;
	public static String snSmsText;
	public static String snSmsError;
	public static String snFormName;
	public static String snFormNumberText;
	public static String snFormOk;
	public static String snFormCancel;

	private static int snMainCanvasWidth;
	private static int snMainCanvasHeight;

	/**
	 * isInit needs both flags: snEnable comes from setEnable, while snInit is set by init and
	 * cleared by deinit.
	 */
	private static boolean snEnable;
	private static boolean snInit;
	private static int[] snSocialNetworks;
	
	/**
	 * True after a successful initLockedImage. It keeps images and buttons alive across
	 * deinit(false). initLocalization resets it, so initLocalization must run before
	 * initLockedImage.
	 */
	private static boolean snLockedImage;
	/**
	 * Move type 1, a two-sided horizontal slide. It is compared with snMoveType alongside
	 * SN_MOVE_TYPE_FROM_TOP (0).
	 */
	private static final int majesty_move_from_left = 1;

	// move data
	private static int snActivateNetwork = -1;
	private static int snTargetNetwork = -1;
	private static int achId = -1;
	/**
	 * True while buttons slide in, false while they slide out. The outgoing slide ends in
	 * processClick.
	 */
	private static boolean snMoveComes;
	private static final int SN_MOVE_TYPE_FROM_TOP = 0;
	private static int snMoveType;

	/**
	 * While snState is SN_STATE_MOVE, process runs the animation and ignores selection input.
	 */
	private static int snState;
	private static final int SN_STATE_NONE = 0;
	private static final int SN_STATE_MOVE = 1;

	/**
	 * Set by mg_add_process once it starts a closing slide, so that processClick at the slide's
	 * end closes the panel instead of sharing.
	 */
	private static boolean snJustClose;

	// cursor/key process variables
	private static int stX; 
	private static int stY;

	private static int stCurrX;
	private static int stCurrY;
	private static int stCurrState = -1;

	private static int stLastState;
	private static int stState = -1; 

	/**
	 * Set by setKey and cleared by releasedKey at the end of every process call, so one key press
	 * acts on one frame only.
	 */
	private static int key;
	private static int preKey;
	private static boolean fire;
	private static boolean left;
	private static boolean right;
	private static boolean up;
	private static boolean down;

	/**
	 * Each character of strSocNet that is '1' enables the id at the same position in ID_SOCNET.
	 * For example, "10100" gives {SN_VKONTAKTE, SN_TWITTER}. The string is expected to have at
	 * most five characters, one per ID_SOCNET entry.
	 */
	public static final void initLockedImage(String strSocNet, String path, boolean needCloseButton) {
		// VKONTAKTE, FACEBOOK, TWITTER, MAIL, BUZZ
		final int[] ID_SOCNET = new int[] {
			SN_VKONTAKTE, SN_FACEBOOK, SN_TWITTER, SN_MAIL, SN_BUZZ
		};
		final int n = strSocNet.length();
		final Vector tmp = new Vector();
		for(int i = 0; i < n; ++i) {
			if(strSocNet.charAt(i) == '1') {
				tmp.addElement(new Integer(ID_SOCNET[i]));
			}
		}
		int[] idSocNet = new int[tmp.size()];
		for(int i = 0; i < idSocNet.length; ++i) {
			idSocNet[i] = ((Integer)tmp.elementAt(i)).intValue();
		}
		initLockedImage(idSocNet, path, needCloseButton);
	}
	
	/**
	 * Loads images and builds size-only button records ahead of time, without touching the
	 * display; positions come later in init(MIDlet). If any normal image is missing, everything is
	 * cleared and snLockedImage stays false, so init(MIDlet) will refuse. A missing highlighted
	 * image is allowed.
	 */
	public static final void initLockedImage(int socialNetworks[], String path, boolean needCloseButton) {
		snLockedImage = true;
		if (socialNetworks != null) {

			if (needCloseButton) {
				// The close button goes last, so it is also the last entry in snButtons.
				snSocialNetworks = new int[socialNetworks.length + 1];
				System.arraycopy(socialNetworks, 0, snSocialNetworks, 0, socialNetworks.length);
				snSocialNetworks[snSocialNetworks.length - 1] = SN_CLOSE;
			} else {
				snSocialNetworks = socialNetworks;
			}
			// Doubling the count makes room for the normal and highlighted image of each button.
			snImageData = new Image[(snSocialNetworks.length << 1)];
			snButtons = new int[snSocialNetworks.length][];

			for (int i = 0; i < snSocialNetworks.length; i++) {
				// With path "/img" and id 3, this tries "/img/sn_3.png" and then "/img/sn_3.jpg";
				// the highlighted variant adds "_h".
				snImageData[i] = loadImage(path + "/sn_" + snSocialNetworks[i]);
				snImageData[snSocialNetworks.length + i] = loadImage(path + "/sn_" + snSocialNetworks[i] + "_h");
				if (snImageData[i] == null) {
					System.out.println("ERROR: " + getSocialName(snSocialNetworks[i]) + " com.jalrorel.game.majesty.Image is NULL");
					snLockedImage = false;
					snImageData = null;
					snButtons = null;
					return;
				}
				// addButton reads snSocialNetworks and the image just loaded, so it must come
				// after both are set.
				snButtons[i] = addButton(snSocialNetworks[i]);
			}

		} else {
			System.out.println("ERROR: SocialNetworks data is NULL");
		}
	}

	/**
	 * Used only to name a network in error messages.
	 */
	private final static String getSocialName(int id) {
		String s = "UNKNOW SOCIAL";
		switch (id) {
		case SN_SMS:
			s = "SMS";
			break;
		case SN_VKONTAKTE:
			s = "VKONTAKTE";
			break;
		case SN_FACEBOOK:
			s = "FACEBOOK";
			break;
		case SN_TWITTER:
			s = "TWITTER";
			break;
		case SN_MAIL:
			s = "MAIL MY WORLD";
			break;
		case SN_BUZZ:
			s = "GOOGLE BUZZ";
			break;
		case SN_ODNOKLASSNIKI:
			s = "ODNOKLASSNIKI";
			break;
		}
		return s;
	}
	
	public final static void initLocalization(String lang) {
		initLocalization(lang, null, null, null, null, null, null);
	}
	
	public final static void initLocalization(String lang, String smsText, String formName, String formNumberText, 
			                                  String formOk, String formCancel, String smsError) {
		snCureLang = lang;
		snLockedImage = false;
		snSmsText = smsText;
		snSmsError = smsError;
		snFormName = formName;
		snFormNumberText = formNumberText;
		snFormOk = formOk;
		snFormCancel = formCancel;
	}
	
	/**
	 * Builds the panel for the current Canvas and starts the slide-in animation. The current
	 * displayable must be a Canvas, or the cast fails. If any normal image fails to load, the
	 * method returns early and snInit stays false.
	 */
	public static final void init(MIDlet main, int[] socialNetworks, String path, boolean needCloseButton) {

		snJustClose = false;

		if (path == null) {
			path = "";
		}

		snMainPointer = main;
		if (snMainPointer == null) {
			System.out.println("ERROR: Main pointer is NULL");
			return;
		}
		snMainCanvas = (Canvas)Display.getDisplay(snMainPointer).getCurrent();
		snMainCanvasWidth = snMainCanvas.getWidth();
		snMainCanvasHeight = snMainCanvas.getHeight();

		if (socialNetworks != null) {

			if (needCloseButton) {
				snSocialNetworks = new int[socialNetworks.length + 1];
				System.arraycopy(socialNetworks, 0, snSocialNetworks, 0, socialNetworks.length);
				snSocialNetworks[snSocialNetworks.length - 1] = SN_CLOSE;
			} else {
				snSocialNetworks = socialNetworks;
			}
			// Keeps an existing image array, such as one preloaded by initLockedImage, when its
			// first slot is filled; otherwise it allocates a new one.
			if (snImageData == null || snImageData[0] == null) {
				snImageData = new Image[(snSocialNetworks.length << 1)];
			}
			snButtons = new int[snSocialNetworks.length][];

			for (int i = 0; i < snSocialNetworks.length; i++) {
				// Loads only the slots that are still empty, so preloaded images are reused.
				if (snImageData[i] == null) {
					snImageData[i] = loadImage(path + "/sn_" + snSocialNetworks[i]);
					snImageData[snSocialNetworks.length + i] = loadImage(path + "/sn_" + snSocialNetworks[i] + "_h");
				}
				if (snImageData[i] == null) {
					System.out.println("ERROR: " + getSocialName(snSocialNetworks[i]) + " com.jalrorel.game.majesty.Image is NULL");
					return;
				}
				snButtons[i] = addButton(snSocialNetworks[i]);
			}

			// calcButtonPos must run first: prepareMove copies the resting positions as targets
			// and then moves the buttons off screen.
			calcButtonPos();

			// mg_prepareMove may turn this into SN_MOVE_TYPE_FROM_TOP, depending on KDialog.kType.
			prepareMove(majesty_move_from_left, true);

			snActivateNetwork = -1;

			snInit = true;

		} else {
			System.out.println("ERROR: SocialNetworks data is NULL");
		}
	}

	/**
	 * Entry point for the preloaded-image variant, which requires a successful initLockedImage
	 * beforehand.
	 */
	public static final void init(MIDlet main) {

		if (!snLockedImage || snImageData == null || snButtons == null || snSocialNetworks == null) {
			System.out.println("ERROR: init SocialNetworks (LockedImage) without call initLockedImage()");
			return;
		}
		
		snJustClose = false;

		snMainPointer = main;
		if (snMainPointer == null) {
			System.out.println("ERROR: Main pointer is NULL");
			return;
		}
		snMainCanvas = (Canvas)Display.getDisplay(snMainPointer).getCurrent();
		snMainCanvasWidth = snMainCanvas.getWidth();
		snMainCanvasHeight = snMainCanvas.getHeight();

		calcButtonPos();
		// Overwrites the positions calcButtonPos just set with the edge layout, before prepareMove
		// captures them as targets.
		mg_calcButton();

		prepareMove(majesty_move_from_left, true);

		snActivateNetwork = -1;

		snInit = true;
	}

	/**
	 * deinit(false) keeps preloaded images and buttons for the next init(MIDlet); with closeApp,
	 * or without preloading, everything is dropped.
	 */
	public static final void deinit(boolean closeApp) {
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
	}

	public static final void setTitle(String title) {
		snGameTitle = urlEncode(title);
		plainGameTitle = title;
	}

	/**
	 * The tell-a-friend link also becomes the current share link right away.
	 */
	public static final void setEnable(boolean enable, String tellAFriendUrl, String achUrl, String recordUrl) {
		snEnable = enable;
		snGameUrl = tellAFriendUrl;
		snGameUrlTellFriend = tellAFriendUrl;
		snGameUrlAch = achUrl;
		snGameUrlRecord = recordUrl;
	}

	public static final void setTellAFriendUrl() {
		snGameUrl = snGameUrlTellFriend;
	}

	/**
	 * With snGameUrlAch "u?a=", achId 5 and language "en", the result is "u?a=5%26lang=en".
	 */
	public static final void setAchUrl(int achId) {
		snGameUrl = snGameUrlAch + achId + getLangParam();
		SocialNetworks.achId = achId;
	}

	public static final void setRecordUrl(int recordId) {
		snGameUrl = snGameUrlRecord + recordId + getLangParam();
		achId = -1;
	}

	/**
	 * Called once per frame. Returns SN_P_STATE_NO_INIT before setup, SN_P_STATE_CLOSE when the
	 * panel has closed, SN_P_STATE_CALL_UCRAFT for that button, and -1 otherwise.
	 */
	public static final int process() {

		if (!isInit()) {
			return SN_P_STATE_NO_INIT;
		}

		// The stylus state is sampled first so every check below sees this frame's event.
		getStylusParam();

		// May start the closing slide. That sets snState to SN_STATE_MOVE, which skips the input
		// block below.
		mg_add_process();

		if (snState == SN_STATE_NONE) {

			// A press records the button under the stylus as both the highlight and the click
			// candidate.
			if (stState == ST_PRESSED) {
				snActivateNetwork = snTargetNetwork = getPressedPos(stX, stY);

			} else if (stState == ST_DRAGGED) {
				// dragging off the pressed button cancels the click
				snActivateNetwork = getPressedPos(stX, stY);
				if (snActivateNetwork != snTargetNetwork) {
					snTargetNetwork = -1;
				}

			} else if (stState == ST_RELEASED && stLastState != ST_RELEASED) {

				// A click happens only when the release lands on the same button the press began
				// on; anything else cancels.
				if (snTargetNetwork == -1 || getPressedPos(stX, stY) != snTargetNetwork) {
					snActivateNetwork = -1;
					snTargetNetwork = -1;

				} else {
					snActivateNetwork = -1;

					// The close button first slides the panel out; the close itself happens in
					// processClick when the slide ends.
					if (snButtons[snTargetNetwork][SN_B_SOCIAL_ID] == SN_CLOSE) {
						prepareMove(snMoveType, false);

					} else {
						return processClick();
					}
				}

			} else if (fire && snActivateNetwork != -1) {
				// Key path: while fire is held the highlight becomes the target, and the next
				// frame without fire on the same highlight counts as a click.
				snTargetNetwork = snActivateNetwork;

			} else if (!fire && snActivateNetwork == snTargetNetwork && snActivateNetwork != -1) {

				if (snButtons[snTargetNetwork][SN_B_SOCIAL_ID] == SN_CLOSE) {
					prepareMove(snMoveType, false);

				} else {
					return processClick();
				}
			} else if ((snMainCanvasWidth > snMainCanvasHeight && left) || (snMainCanvasWidth < snMainCanvasHeight && up)) {

				// A landscape canvas navigates with left and right, a portrait one with up and
				// down, and a square canvas with neither. Both directions wrap: with 4 buttons and
				// no highlight (-1), left gives -2, which wraps to 3, while right gives 0.
				snActivateNetwork--;
				if (snActivateNetwork < 0) {
					snActivateNetwork = snButtons.length-1;
				}

			} else if ((snMainCanvasWidth > snMainCanvasHeight && right) || (snMainCanvasWidth < snMainCanvasHeight && down)) {
				snActivateNetwork++;
				if (snActivateNetwork > (snButtons.length-1)) {
					snActivateNetwork = 0;
				}
			}
		}

		// Runs on every frame, including animation frames, so key presses made during a slide are
		// dropped.
		releasedKey();

		if (snState == SN_STATE_MOVE) {

			switch (snMoveType) {
				case SN_MOVE_TYPE_FROM_TOP: {

					// With several buttons the slide-in has snMoveInc 1 and moves buttons 0
					// through snMoveCurrButton. They rise from below the canvas when velocity is
					// negative.
					if (snMoveInc > 0) {
						for (int i = 0; i < (snMoveCurrButton + 1); i++) {
							int[] data = snButtons[i];

							data[SN_B_Y] += snVelocity;

							// A button that passes its target is pinned to it. The slide ends only
							// once the last button has arrived and allAtEndY confirms that every
							// button has.
							if (snMoveComes && ((snVelocity > 0 && data[SN_B_Y] > data[SN_B_END_Y]) || 
									(snVelocity < 0 && data[SN_B_Y] < data[SN_B_END_Y]))) {

								data[SN_B_Y] = data[SN_B_END_Y];

								if (i == snButtons.length-1 && allAtEndY()) {
									snState = SN_STATE_NONE;
								}
							} else if (!snMoveComes && ((snVelocity < 0 && data[SN_B_Y] < data[SN_B_END_Y]) || 
									(snVelocity > 0 && data[SN_B_Y] > data[SN_B_END_Y])) && i == snMoveCurrButton) {

								// Sliding out: once the bounding button passes its target, the
								// animation stops and the deferred click or close runs.
								snState = SN_STATE_NONE;
								snMainCanvas.repaint();
								return processClick();
							}
						}
					} else {
						// This covers the slide-out and a single-button slide-in. Both start with
						// snMoveCurrButton 0, so every button moves, walked from last to first.
						for (int i = snButtons.length-1; i >= snMoveCurrButton; i--) {
							int[] data = snButtons[i];

							data[SN_B_Y] += snVelocity;

							if (snMoveComes && ((snVelocity > 0 && data[SN_B_Y] > data[SN_B_END_Y]) || 
									(snVelocity < 0 && data[SN_B_Y] < data[SN_B_END_Y]))) {
								data[SN_B_Y] = data[SN_B_END_Y];

								if (i == 0) {
									snState = SN_STATE_NONE;
								}
							} else if (!snMoveComes && ((snVelocity < 0 && data[SN_B_Y] < data[SN_B_END_Y]) || 
									(snVelocity > 0 && data[SN_B_Y] > data[SN_B_END_Y]))) {

								data[SN_B_Y] = data[SN_B_END_Y];

								if (i == 0) {
									snState = SN_STATE_NONE;
									snMainCanvas.repaint();

									return processClick();
								}
							}
						}
					}
					// The moving range grows by snMoveInc and is clamped to 0 through length-1.
					snMoveCurrButton += snMoveInc;
					if (snMoveCurrButton >= snButtons.length) {
						snMoveCurrButton = snButtons.length-1;
					} else if (snMoveCurrButton < 0) {
						snMoveCurrButton = 0;
					}

				} break;
				// Even-index buttons move with snVelocity and odd ones against it, so the two
				// columns slide in or out from opposite sides. Completion is checked only on the
				// last button.
				case majesty_move_from_left: {

					for (int i = 0; i < snButtons.length; i++) {
						int[] data = snButtons[i];

						int tVel = (i % 2 == 0) ? (snVelocity) : (-snVelocity);

						data[SN_B_X] += tVel;

						if (snMoveComes && ((tVel > 0 && data[SN_B_X] > data[SN_B_END_X]) || 
								(tVel < 0 && data[SN_B_X] < data[SN_B_END_X]))) {
							data[SN_B_X] = data[SN_B_END_X];
							if (i == snButtons.length - 1) {
								snState = SN_STATE_NONE;
							}
						} else if (!snMoveComes && ((tVel < 0 && data[SN_B_X] < data[SN_B_END_X]) || 
								(tVel > 0 && data[SN_B_X] > data[SN_B_END_X]))) {

							// Outgoing buttons are not pinned; they keep moving until the last one
							// passes its target, which triggers the deferred action.
							if (i == snButtons.length - 1) {
								snState = SN_STATE_NONE;
								snMainCanvas.repaint();

								return processClick();
							}
						}
					}

				} break;
			}

		}

		// No click this frame; the value equals SN_P_STATE_WORK.
		return -1;
	}
	
	/**
	 * Draws nothing until isInit is true, then draws the buttons in array order, so later buttons
	 * paint over earlier ones where they overlap.
	 */
	public static final void draw(Graphics g) {

		if (!isInit()) {
			return;
		}

		for (int i = 0; i < snButtons.length; i++) {
			drawButton(g, snButtons[i], i);
		}

	}
	
	public static final void mg_calcButton() {

		// When KDialog.kType is not 20, the buttons form one row along the bottom edge, between
		// margins taken from Animation.getWidth(24, 0) on the left and getWidth(23, 0) on the
		// right.
		if (KDialog.kType != 20) {
			// one row along the bottom edge
			int xstart = Animation.getWidth(24, 0);
			int xend = snMainCanvasWidth - Animation.getWidth(23, 0);

			int allW = 0;
			int allH = 0;

			int maxW = 0;
			int maxH = 0;

			for (int i = 0; i < snButtons.length; i++) {
				allW += snButtons[i][SN_B_W];
				allH += snButtons[i][SN_B_H];

				if (snButtons[i][SN_B_W] > maxW) {
					maxW = snButtons[i][SN_B_W];
				}
				if (snButtons[i][SN_B_H] > maxH) {
					maxH = snButtons[i][SN_B_H];
				}
			}

			int w = xend - xstart;

			// Equal gaps, including both outer ends. For example, w=200 with three buttons
			// totalling 120 gives delta = 80/4 = 20.
			int delta = (w - allW) / (snSocialNetworks.length + 1);

			// The tallest button's centre sits half its height above the bottom, so it touches the
			// canvas edge.
			int y = snMainCanvasHeight - (maxH >> 1);
			// Splits the leftover from the integer division between both sides. In the example,
			// (200 - (120 + 80)) >> 1 is 0, so the first left edge lands at xstart + 20.
			int x = ((w - (allW + ((snSocialNetworks.length + 1) * delta))) >> 1) + xstart;

			x += delta;

			for (int i = 0; i < snButtons.length; i++) {
				snButtons[i][SN_B_X] = x + (snButtons[i][SN_B_W] >> 1);
				snButtons[i][SN_B_Y] = y;

				x += snButtons[i][SN_B_W] + delta;
			}
			return;
		}

		// When kType is 20, even-index buttons form a left column and odd ones a right column.
		// Both spread over the vertical span from 0 to the height minus Animation.getHeight(23,
		// 0); xstart and xend here hold vertical values.
		int xstart = 0;
		int xend = snMainCanvasHeight - (Animation.getHeight(23, 0));

		int allWL = 0;
		int allHL = 0;

		int allWR = 0;
		int allHR = 0;

		int maxW = 0;
		int maxH = 0;

		int leftSize = 0;
		int rightSize = 0;

		for (int i = 0; i < snButtons.length; i++) {

			if (i % 2 == 0) {
				allWL += snButtons[i][SN_B_W];
				allHL += snButtons[i][SN_B_H];
				leftSize++;
			} else {
				allWR += snButtons[i][SN_B_W];
				allHR += snButtons[i][SN_B_H];
				rightSize++;
			}

			if (snButtons[i][SN_B_W] > maxW) {
				maxW = snButtons[i][SN_B_W];
			}
			if (snButtons[i][SN_B_H] > maxH) {
				maxH = snButtons[i][SN_B_H];
			}
		}

		int w = xend - xstart;

		// Each column gets its own gap. For a span of 300 with two 40-high buttons on the left: ld
		// = (300 - 80) / 3 = 73, yl starts at 0 and then 73, giving centres at 93 and 206.
		int ld = (w - allHL) / (leftSize + 1);
		int rd = (w - allHR) / (rightSize + 1);

		// The columns are centred half the widest button in from each side edge.
		int xl = (maxW >> 1);
		int xr = snMainCanvasWidth - (maxW >> 1);

		int yl = ((w - (allHL + ((leftSize + 1) * ld))) >> 1) + xstart;
		int yr = ((w - (allHR + ((rightSize + 1) * rd))) >> 1) + xstart;

		yl += ld;
		yr += rd;

		for (int i = 0; i < snButtons.length; i++) {
			if (i % 2 == 0) {
				snButtons[i][SN_B_Y] = yl + (snButtons[i][SN_B_H] >> 1);
				snButtons[i][SN_B_X] = xl;

				yl += snButtons[i][SN_B_H] + ld;
			} else {
				snButtons[i][SN_B_Y] = yr +(snButtons[i][SN_B_H] >> 1);
				snButtons[i][SN_B_X] = xr;

				yr += snButtons[i][SN_B_H] + rd;
			}
		}
	}
	
	/**
	 * Turns a move request into start positions, targets and a velocity. When KDialog.kType is not
	 * 20, majesty_move_from_left is swapped for SN_MOVE_TYPE_FROM_TOP, and other types pass
	 * through.
	 */
	public static final void mg_prepareMove(int moveType, boolean comes) {

		snMoveType = (KDialog.kType != 20) ? (moveType == majesty_move_from_left)?(SN_MOVE_TYPE_FROM_TOP) : moveType : moveType;
		snMoveComes = comes;

		// The speed is a twentieth of the canvas width per frame: 12 px for a width of 240. It is
		// negative for the vertical move (upward on entry) and positive for the horizontal one,
		// and leaving flips the sign.
		if (KDialog.kType != 20) {
			snVelocity = ((-snMainCanvasWidth) / 20);
		} else {
			snVelocity = (snMainCanvasWidth / 20);
		}

		if (!snMoveComes) {
			snVelocity = -snVelocity;
		}

		switch (snMoveType) {
		case SN_MOVE_TYPE_FROM_TOP: {
			for (int i = 0; i < snButtons.length; i++) {
				int[] data = snButtons[i];

				// Entering: the current layout position becomes the target, and the button jumps
				// to just below the canvas. Leaving: the target is just below the canvas.
				if (snMoveComes) {
					data[SN_B_END_X] = data[SN_B_X];
					data[SN_B_END_Y] = data[SN_B_Y];
				} else {
					data[SN_B_END_X] = data[SN_B_X];
					data[SN_B_END_Y] = snMainCanvasHeight + data[SN_B_H];
				}
				if (snMoveComes) {
					data[SN_B_Y] = snMainCanvasHeight + data[SN_B_H];
				}

				// These are set inside the loop but hold the same values for every button. With a
				// single button, entering gives snMoveInc -1, which selects process's descending
				// branch.
				if (snMoveComes) {
					snMoveCurrButton = snButtons.length-1;
				} else {
					snMoveCurrButton = 0;
				}
				snMoveInc = snMoveCurrButton == 0 ? -1 : 1;
			}
		} break;
		case majesty_move_from_left: {
			for (int i = 0; i < snButtons.length; i++) {
				int[] data = snButtons[i];

				if (snMoveComes) {
					data[SN_B_END_X] = data[SN_B_X];
					data[SN_B_END_Y] = data[SN_B_Y];
				} else {
					// Leaving: even buttons head one width past the left edge and odd ones one
					// width past the right edge, the same spots they start from when entering.
					if (i % 2 == 0) {
						data[SN_B_END_X] = -data[SN_B_W];
					} else {
						data[SN_B_END_X] = snMainCanvasWidth + data[SN_B_W];
					}
					data[SN_B_END_Y] = data[SN_B_Y];
				}

				if (snMoveComes) {
					if (i % 2 == 0) {
						data[SN_B_X] = -data[SN_B_W];
					} else {
						data[SN_B_X] = snMainCanvasWidth + data[SN_B_W];
					}
				}

				if (snMoveComes) {
					snMoveCurrButton = snButtons.length-1;
				} else {
					snMoveCurrButton = 0;
				}
				snMoveInc = snMoveCurrButton == 0 ? -1 : 1;
			}

		} break;
		}

		// From here process stops reading selection input until the animation ends.
		snState = SN_STATE_MOVE;
	}

	/**
	 * Releases the panel, keeping preloaded images, when no button is targeted.
	 */
	public static final void mg_process_click() {

		if (snTargetNetwork == -1) {
			deinit(false);
		}

	}

	public static final void mg_add_process() {

		// Starts the closing slide once, and only when the panel is idle and the KDialog fields
		// match these values; snJustClose stops it from repeating.
		if (snJustClose || !KDialog.kDialogInit || snState != SN_STATE_NONE || KDialog.kState != 2 || 
		   (KDialog.kTargetElement != 0 && KDialog.kTargetElement != 19) || 
		   (KDialog.kType != 12 && KDialog.kType != 20)) {
			return;
		}
		prepareMove(majesty_move_from_left, false);
		snJustClose = true;
		// With no target and snJustClose set, processClick at the slide's end returns
		// SN_P_STATE_CLOSE rather than sharing.
		snTargetNetwork = -1;
	}
	
	/**
	 * Fills only the id and the image size; the position is set later by a layout method. With
	 * duplicate ids, the size comes from the first matching image.
	 */
	private static final int[] addButton(int socialId) {
		int socPos = getSocialPos(socialId, snSocialNetworks);

		int[] data = new int[SN_B_DATA_SIZE];
		data[SN_B_SOCIAL_ID] = socialId;
		data[SN_B_W] = snImageData[socPos].getWidth();
		data[SN_B_H] = snImageData[socPos].getHeight();

		return data;
	}

	/**
	 * Centres a row on a landscape or square canvas and a column on a portrait one. The gap starts
	 * at a quarter of the largest button size. For example, width 240 with three 64-wide buttons
	 * gives delta 16, a row of 224, x = 8, and centres at 40, 120 and 200.
	 */
	private static final void calcButtonPos() {

		int allW = 0;
		int allH = 0;

		int maxW = 0;
		int maxH = 0;

		for (int i = 0; i < snButtons.length; i++) {
			allW += snButtons[i][SN_B_W];
			allH += snButtons[i][SN_B_H];

			if (snButtons[i][SN_B_W] > maxW) {
				maxW = snButtons[i][SN_B_W];
			}
			if (snButtons[i][SN_B_H] > maxH) {
				maxH = snButtons[i][SN_B_H];
			}
		}

		int delta, x, y;

		if (snMainCanvasWidth >= snMainCanvasHeight) {

				delta = maxW >> 2;
				if (((snMainCanvasWidth - (allW + (delta * (snSocialNetworks.length-1)))) >> 1) < 0) {
					// If the quarter-size gap would overflow the canvas, the gap is shrunk so the
					// row fills the width exactly; it goes negative, and buttons overlap, if the
					// images alone are wider.
					delta = (snMainCanvasWidth - allW) / (snSocialNetworks.length-1);
				}
				y = snMainCanvasHeight >> 1;
				x = (snMainCanvasWidth - (allW + (delta * (snSocialNetworks.length-1)))) >> 1;

				for (int i = 0; i < snButtons.length; i++) {
					snButtons[i][SN_B_X] = x + (snButtons[i][SN_B_W] >> 1);
					snButtons[i][SN_B_Y] = y;

					x += snButtons[i][SN_B_W] + delta;
				}

		} else { 
			delta = maxH >> 2;
			if (((snMainCanvasHeight - (allH + (delta * (snSocialNetworks.length-1)))) >> 1) < 0) {
				delta = (snMainCanvasHeight - allH) / (snSocialNetworks.length-1);
			}

			y = (snMainCanvasHeight - (allH + (delta * (snSocialNetworks.length-1)))) >> 1;
			x = snMainCanvasWidth >> 1;

			for (int i = 0; i < snButtons.length; i++) {
				snButtons[i][SN_B_X] = x;
				snButtons[i][SN_B_Y] = y + (snButtons[i][SN_B_H] >> 1);

				y += snButtons[i][SN_B_H] + delta;
			}
		}
	}

	/**
	 * Uses the highlighted image when index i is highlighted and that image was loaded; otherwise
	 * it uses the normal one. A record whose id is not in snSocialNetworks is skipped.
	 */
	private final static void drawButton(Graphics g, int[] data, int i) {
		int socPos = getSocialPos(data[SN_B_SOCIAL_ID], snSocialNetworks);

		if (socPos == -1) {
			return;
		}

		if (snActivateNetwork == i && snImageData[snSocialNetworks.length+socPos] != null) {
			g.drawImage(snImageData[snSocialNetworks.length+socPos], data[SN_B_X], data[SN_B_Y], 
						Graphics.HCENTER | Graphics.VCENTER);
		} else {
			g.drawImage(snImageData[socPos], data[SN_B_X], data[SN_B_Y], 
						Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Strict bounds exclude the border: for X=120 and W=64, x values from 89 to 151 hit.
	 */
	private final static boolean inButton(int[] data, int x, int y) {
		return (x < (data[SN_B_X] + (data[SN_B_W] >> 1)) && (data[SN_B_X] - (data[SN_B_W] >> 1)) < x &&
			    y < (data[SN_B_Y] + (data[SN_B_H] >> 1)) && (data[SN_B_Y] - (data[SN_B_H] >> 1)) < y);
	}

	/**
	 * The first hit wins, so where buttons overlap the earlier index is chosen.
	 */
	private final static int getPressedPos(int x, int y) {
		for (int i = 0; i < snButtons.length; i++) {
			if (inButton(snButtons[i], x, y)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns 0 instead of failing when buttons aren't built or pos is past the end.
	 */
	public static final int getButtonHeight(int pos) {
		return (snButtons == null || pos >= snButtons.length || snButtons[pos] == null) ? (0) : (snButtons[pos][SN_B_H]);
	}

	private final static String getVkontakteURL() {
		String ret = SN_URL_VKONTAKTE;
		ret += snGameUrl;
		return ret;
	}

	private final static String getFacebookURL() {
		String ret = SN_URL_FACEBOOK;
		// The timestamp makes each request URL differ.
		ret += snGameUrl + "&rnd=" + System.currentTimeMillis();
		return ret;
	}

	/**
	 * Counts how many tags fit within 142 characters of the raw title, a space and the link, then
	 * builds the URL from the encoded title, '+' and the link, followed by the fitting tags. If
	 * tags 0 and 1 fit, i ends at 2; after i-- they are appended in the order 1, 0.
	 */
	private final static String getTwitterURL() {
		String ret = SN_URL_TWITTER;

		String[] tags 	 = {" #gamestudio", " #gaming", " #android"};
		String plainTweet = plainGameTitle + " " + snGameUrl;

		int i = 0;
		for (; i < tags.length; i++) {
			String temp = plainTweet + tags[i];
			if (temp.length() <= 142) {
				plainTweet += tags[i];
			} else {
				break;
			}
		}

		ret += snGameTitle + "+" + snGameUrl;
		i--;
		while (i >= 0) {
			ret += urlEncode(tags[i]);
			i--;
		}

		return ret;
	}

	private final static String getMailURL() {
		String ret = SN_URL_MAIL;
		ret += snGameUrl;
		return ret;
	}

	private final static String getBuzzURL() {
		String ret = SN_URL_BUZZ;
		ret += snGameUrl;
		// The title parameter is added only after setTitle has stored an encoded title.
		if (snGameTitle != null) {
			ret += SN_TITLE_DATA[SN_BUZZ] + snGameTitle;
		}
		return ret;
	}

	private final static String getLangParam() {
		// %26 is the percent-encoded '&', so the language stays inside the shared link instead of
		// becoming a parameter of the share URL.
		return ((snCureLang == null) ? ("") : ("%26lang=" + snCureLang));
	}

	/**
	 * Parameter names indexed by network id 0 to 5.
	 */
	private static final String[] SN_TITLE_DATA = {
		"", "&title=", "&t=", "&text=", "&title=", "&message="
	};

	private static final String[] SN_IMG_DATA = {
		"", "&image=", "", "", "&imageurl=", "&imageurl="
	};

	private static final String[] SN_DESCRIPTION_DATA = {
		"", "&description=", "", "", "&description=", ""
	};

	private static final String[] SN_ACH_DATA = {
		"", "&image=http%3A%2F%2Fwap.games.example%2Fres%2Fach%2F", "", "", "", ""
	};

	public static final boolean isInit() {
		// Always false while disabled, even after a successful init.
		return (!snEnable) ? (false) : (snInit);
	}

	public static final boolean isEnable() {
		return snEnable;
	}

	private final static void prepareMove(int moveType, boolean comes) {
		mg_prepareMove(moveType, comes);
	}

	private static boolean allAtEndY() {
		for (int k = 0; k < snButtons.length; k++) {
			if (snButtons[k][SN_B_Y] != snButtons[k][SN_B_END_Y]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * SMS and ids without a case, such as SN_UCRAFT and SN_CLOSE, yield null, which processClick
	 * treats as having no URL.
	 */
	private final static String getSocialURL(int socialId) {
		String ret = null;

		switch (socialId) {
		case SN_SMS: {
			ret = null;
		} break;
		case SN_VKONTAKTE: {
			ret = getVkontakteURL();
		} break;
		case SN_FACEBOOK: {
			ret = getFacebookURL();
		} break;
		case SN_TWITTER: {
			ret = getTwitterURL();
		} break;
		case SN_MAIL: {
			ret = getMailURL();
		} break;
		case SN_BUZZ: {
			ret = getBuzzURL();
		} break;
		}

		return ret;
	}

	/**
	 * Linear search that returns the first matching position, or -1.
	 */
	private final static int getSocialPos(int socialId, int[] data) {
		for (int i = 0; i < data.length; i++) {
			if (socialId == data[i]) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Tries PNG first, then JPG; returns null if both fail, with every exception swallowed.
	 */
	private final static Image loadImage(String fileName) {
		Image img = null;

		try {
			img = Image.createImage(fileName + ".png");
		} catch (Exception e) {
			try {
				img = Image.createImage(fileName + ".jpg");
			} catch (Exception ee) {
			}
		}
		return img;
	}

	/**
	 * Any exception is reported as false.
	 */
	private static boolean platformRequest(String URL) {
		boolean result = false;
		try {
			result = snMainPointer.platformRequest(URL);
		} catch (Exception e) {
		}
		return result;
	}

	private final static int processClick() {

		// Close comes first: a pending dialog close or the close button deinitializes and reports
		// SN_P_STATE_CLOSE.
		if (snJustClose || (snTargetNetwork != -1 && snButtons[snTargetNetwork][SN_B_SOCIAL_ID] == SN_CLOSE)) {

			deinit(false);
			return SN_P_STATE_CLOSE;
		}

		// Compares button indexes, so a non-SMS button goes down the share path.
		if (getSocialPos(SN_SMS, snSocialNetworks) != snTargetNetwork) {
			Statistic.incSocialStatistic(snButtons[snTargetNetwork][SN_B_SOCIAL_ID]);
			final int snSelected = snTargetNetwork;
			{
				final String url = getSocialURL(snButtons[snSelected][SN_B_SOCIAL_ID]);
				// The target is cleared before any return, so the next frame starts with nothing
				// selected.
				snTargetNetwork = -1;
				if (url == null) {
					// With no URL, the SN_UCRAFT button hands control back through
					// SN_P_STATE_CALL_UCRAFT; any other such button does nothing.
					if (getSocialPos(SN_UCRAFT, snSocialNetworks) == snSelected) {
						return SN_P_STATE_CALL_UCRAFT;
					}
					return SN_P_STATE_WORK;
				}
				// When platformRequest returns true, the app ends itself through notifyDestroyed.
				if (platformRequest(url)) {
					snMainPointer.notifyDestroyed();
				}
			}
		} else {
			if (getSocialPos(SN_SMS, snSocialNetworks) == snTargetNetwork) {
				Statistic.incSocialStatistic(SN_SMS);
				snTargetNetwork = -1;
				// Both forms block this thread until the user answers. An error form appears only
				// after a number was entered and SMSHandler.sendMessage returned false.
				SendSMS send = new SendSMS();
				if (send.initSmsNumberForm()) {
					if (!SMSHandler.sendMessage(snSmsNumber, snSmsText)) {
						send.initSmsErrorForm();
					}
				}
				// Cleared so a later send cannot reuse an old number.
				snSmsNumber = null;
			}
		}

		return SN_P_STATE_WORK;
	}

	private static char hexChar[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * Encodes the UTF-8 bytes of s: letters, digits and . - * _ ! stay, space becomes '+', and
	 * every other byte becomes %XX. The bytes are signed, so bytes from 0x80 up are negative here
	 * and take the c < 0x80 branch one at a time. For example, "a b&" gives "a+b%26".
	 */
	private static String urlEncode(String s) {
		StringBuffer buf = new StringBuffer();

		byte[] data = getUTFBytes(s);
		for (int i = 0; i < data.length;) {
			int c = data[i++];
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') ||
					c == '.' || c == '-' || c == '*' || c == '_' || c == '!') {
				buf.append((char)c);
			} else if (c == ' ') {
				buf.append('+');
			} else if (c < 0x80) {
				appendHex(c, buf);
			} else if (c < 0xe0) {
				appendHex(c, buf);
				appendHex(data[i++], buf);
			} else if (c < 0xf0) {
				appendHex(c, buf);
				appendHex(data[i++], buf);
				appendHex(data[i++], buf);
			}
		}
		return buf.toString();
	}

	/**
	 * Masking keeps only the low eight bits, so a negative byte still yields two digits: -61 gives
	 * "%C3".
	 */
	private static void appendHex(int b, StringBuffer buf) {
		buf.append('%');
		buf.append(hexChar[(b & 0xf0) >> 4]);
		buf.append(hexChar[b & 0x0f]);
	}

	/**
	 * A char of 0 takes two bytes, and chars above 0x7FF, including each surrogate half, take
	 * three. The size comes from utf8Length, whose ranges match, so the buffer is filled exactly.
	 */
	private static byte[] getUTFBytes(String value) {
		int len = value.length();
		byte[] buf = new byte[utf8Length(value, 0, len)];
		for (int i = 0, n = 0; i < len; i++) {
			char c = value.charAt(i);
			if (c >= 0x0001 && c <= 0x007f) {
				buf[n++] = (byte)c;
			} else if (c == 0 || (c >= 0x0080 && c <= 0x07ff)) {
				buf[n++] = (byte)(0xc0 | ((c >> 6) & 0x1f));
				buf[n++] = (byte)(0x80 | (c & 0x3f));
			} else {
				buf[n++] = (byte)(0xe0 | ((c >> 12) & 0x0f));
				buf[n++] = (byte)(0x80 | ((c >> 6) & 0x3f));
				buf[n++] = (byte)(0x80 | (c & 0x3f));
			}
		}
		return buf;
	}

	/**
	 * Counts 1 byte for chars 1 to 127, 3 above 2047, and 2 otherwise, including 0. For example,
	 * "a" followed by a char of value 300 counts 1 + 2 = 3.
	 */
	private static int utf8Length(String string, int start, int end) {
		int utf8Length = 0;
		for (int i = start; i < end; i++) {

			int c = string.charAt(i);
			if (c >= 1 && c <= 127) {
				utf8Length++;
			} else if (c > 2047) {
				utf8Length += 3;
			} else {
				utf8Length += 2;
			}
		}
		return utf8Length;
	}

	/**
	 * Merges events arriving between frames into one pending state that getStylusParam reads.
	 */
	public static final void setStylusState(int x, int y, int state) {

		switch (stCurrState) {

			case ST_NONE: {
				stCurrX = x;
				stCurrY = y;
				stCurrState = state;
			} break;

			// A drag within 10 px of the press on both axes is ignored, so a shaky tap still
			// counts as a tap. For example, a press at (100,100) then a drag to (105,108) is
			// dropped, while (112,100) is not.
			case ST_PRESSED: {
				if (state == ST_DRAGGED) {
					int dx = x - stCurrX;
					int dy = y - stCurrY;
					if (Math.abs(dx) < 10 && Math.abs(dy) < 10) {
						break;
					}
				}
			}
			// Also reached by fall-through from ST_PRESSED. A drag here is stored as ST_PRESSED,
			// so the frame still sees a press at the new point.
			case ST_RELEASED: {
				stCurrX = x;
				stCurrY = y;
				stCurrState = (state != ST_DRAGGED) ? (state) : (ST_PRESSED);
			} break;

			// A press during a drag stays a drag.
			case ST_DRAGGED: {
				stCurrX = x;
				stCurrY = y;
				stCurrState = (state != ST_PRESSED) ? (state) : (ST_DRAGGED);
			} break;
			// The same 10 px filter applies after a press has been reported, so small movement
			// does not cancel the tap.
			case ST_AFTER_PRESSED: {
				if (state == ST_DRAGGED) {
					int dx = x - stCurrX;
					int dy = y - stCurrY;
					if (Math.abs(dx) < 10 && Math.abs(dy) < 10) {
						break;
					}
				}
				stCurrX = x;
				stCurrY = y;
				stCurrState = state;
			} break;
		}
	}

	/**
	 * Digit keys 4, 6, 2, 8 and 5 work as the directions and fire too. Only the first matching
	 * flag is set per call, to true on press and false on release.
	 */
	public static final void setKey(int keyCode, boolean state, Canvas snMainCanvas) {

		preKey = key;
		key = keyCode;

		int gameAction = snMainCanvas.getGameAction(keyCode);

		if (gameAction == Canvas.LEFT || key == '4') {
			left = state;
		} else if (gameAction == Canvas.RIGHT || key == '6') {
			right = state;
		} else if (gameAction == Canvas.UP || key == '2') {
			up = state;
		} else if (gameAction == Canvas.DOWN || key == '8') {
			down = state;
		} else if (gameAction == Canvas.FIRE || key == '5') {
			fire = state;
		}
	}

	private static final void getStylusParam() {

		// Both branches copy the same position, so the point is taken on every frame.
		if (stState != ST_RELEASED) { 
			stX = stCurrX;
			stY = stCurrY;
		} else {
			stX = stCurrX;
			stY = stCurrY;
		}

		// Promotes a pending event to stState and keeps the previous one in stLastState. A release
		// clears the pending state, and a press turns into ST_AFTER_PRESSED so it is reported
		// once; a drag stays pending and is reported every frame.
		if (stCurrState != ST_NONE && stCurrState != ST_AFTER_PRESSED) {
			stLastState = stState;

			switch (stCurrState) {
				case ST_RELEASED:
				case ST_PRESSED:
				case ST_DRAGGED:
					stState = stCurrState;
			}

			if (stCurrState == ST_RELEASED) { 
				stCurrState = -1;
			}
			if (stCurrState == ST_PRESSED) {
				stCurrState = ST_AFTER_PRESSED;
			}

		} else {
			// With no new event after a release, this makes stLastState equal ST_RELEASED, so
			// process handles a release on one frame only.
			if (stState == ST_RELEASED) {
				stLastState = stState;
			}
		}
	}

	private static final void releasedKey() {
		fire = false;
		down = false;
		up = false;
		right = false;
		left = false;
	}
	
	/**
	 * Shows modal forms by swapping the display and polling. formActive is volatile because
	 * commandAction clears it while formProcess loops on it.
	 */
	private final static class SendSMS implements CommandListener {
		private Form form;

		private Command ok;
		private Command cancel;

		private TextField number;
		private volatile boolean formActive;
		private boolean smsSend;

		public SendSMS() {
			number = null;
			smsSend = false;
		}

		/**
		 * Returns true only when OK was pressed with a non-empty number, which commandAction then
		 * stores in snSmsNumber.
		 */
		public boolean initSmsNumberForm() {

			smsSend = false;
			form = new Form(snFormName == null ? "Send SMS" : snFormName);
			ok = new Command(snFormOk == null ? "OK" : snFormOk, Command.OK, 1);
			cancel = new Command(snFormCancel == null ? "CANCEL" : snFormCancel, Command.CANCEL, 2);

			number = new TextField(snFormNumberText == null ? "Number of your friend" : snFormNumberText, "", 25, 
					TextField.PHONENUMBER);

			// Failures while building the form are ignored, and the form is shown anyway.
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
		 * Has only OK. It closes because number still holds the non-empty entry from the earlier
		 * number form of the same instance, which commandAction checks.
		 */
		public void initSmsErrorForm() {

			smsSend = false;
			form = new Form(snFormName == null ? "Send SMS" : snFormName);
			ok = new Command(snFormOk == null ? "OK" : snFormOk, Command.OK, 1);

			try {
				form.append(snSmsError == null ? "Send sms error" : snSmsError);
				form.addCommand(ok);
				form.setCommandListener(this);
			} catch (Exception e) {
			}

			formProcess();
		}
		/**
		 * Remembers the current canvas, shows the form, polls every 30 ms until a command clears
		 * formActive, then restores the canvas and drops the form references.
		 */
		private void formProcess() {
			if (form != null) {

				formActive = true;

				Canvas currCanvas = (Canvas)Display.getDisplay(snMainPointer).getCurrent();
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
				System.out.println("#" + number.getString() + "#");
				// OK with an empty field leaves the form open.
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
		 * A non-positive delay yields instead of sleeping; an interrupt just ends the sleep early.
		 */
		public void pause(long ms) {
			if (ms <= 0) {
				Thread.yield();
			} else {
				try { 
					Thread.sleep(ms); 
				} catch (InterruptedException ignored) { 
				}
			}
		}
	}
}
