/*
 * Shows a set of share buttons over the current game canvas, slides them in and out, and turns a
 * tap or key choice into a browser share request, an SMS form or a close signal. The game calls
 * one of the init methods, then process() and draw() each frame, and feeds pointer events through
 * setStylusState and key events through setKey between frames. All state is static and shared:
 * snButtons holds per-button geometry, snImageData holds the normal images followed by the
 * highlighted ones, and the stylus and key fields carry input from the event callbacks to the next
 * process() call. process() returns one of the SN_P_STATE codes so the caller knows whether to
 * keep the overlay, drop it or handle the SN_UCRAFT choice itself. deinit releases the overlay but
 * keeps preloaded images while locked mode from initLockedImage is in force.
 */
package com.jalrorel.game.majesty.s1;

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

	// Social networks
	public static final int SN_SMS = 0;
	public static final int SN_VKONTAKTE = 1;
	public static final int SN_FACEBOOK = 2;
	public static final int SN_TWITTER = 3;
	public static final int SN_MAIL = 4;
	public static final int SN_BUZZ = 5;
	public static final int SN_ODNOKLASSNIKI = 6;
	public static final int SN_UCRAFT = 7;
	/**
	 * Marker id appended as the last list entry when a close button is requested; choosing it
	 * starts the departure animation instead of a share, and processClick then answers
	 * SN_P_STATE_CLOSE.
	 */
	public static final int SN_CLOSE = 255;

	/**
	 * Codes returned by process(): WORK keeps the overlay running, CLOSE means it has already
	 * deinitialised itself, NO_INIT means sharing is disabled or init has not completed, and
	 * CALL_UCRAFT means the SN_UCRAFT button was chosen and the caller must act on it.
	 */
	public static final int SN_P_STATE_WORK = -1;
	public static final int SN_P_STATE_CLOSE = 1;
	public static final int SN_P_STATE_NO_INIT = 2;
	public static final int SN_P_STATE_CALL_UCRAFT = 7;

	// Action move type
	private static final int SN_MOVE_TYPE_FROM_TOP = 0;
	/**
	 * Even-indexed buttons slide along X from or to the left edge and odd-indexed ones from or to
	 * the right; mg_prepareMove keeps this type only when KDialog.kType is 20.
	 */
	private static final int majesty_move_from_left = 1;

	/**
	 * While SN_STATE_MOVE is set, process() ignores all input until the running animation ends.
	 */
	private static final int SN_STATE_NONE = 0;
	private static final int SN_STATE_MOVE = 1;
	
	// Move type
	private static int snMoveType;
	
	// Enable social networks
	private static int[] snSocialNetworks;
	
	// Size data
	private static final int SN_B_DATA_SIZE = 8;
	/**
	 * Row layout of each button: X and Y are the button centre, W and H the image size, END_X and
	 * END_Y the animation target, and ENABLE is 1 or 0; a disabled button is neither drawn nor
	 * hit.
	 */
	private static final int SN_B_W = 3;
	private static final int SN_B_H = 4;
	private static final int SN_B_END_X = 5;
	private static final int SN_B_END_Y = 6;
	private static final int SN_B_ENABLE = 7;
	
	// Social networks count
	private static final int SOCIAL_NETWORKS_COUNT = 8;
	
	// Buttons data
	private static final int SN_B_X = 0;
	private static final int SN_B_Y = 1; 
	private static final int SN_B_SOCIAL_ID = 2;
	/**
	 * One row per entry of snSocialNetworks, in the same order, so a button index is also an index
	 * into snSocialNetworks and into the first half of snImageData.
	 */
	public static int[][] snButtons;

	// Social networks url
	private static final String SN_URL_VKONTAKTE = "http://vkontakte.ru/share.php?url=";
	private static final String SN_URL_FACEBOOK = "http://m.facebook.com/sharer.php?u=";
	private static final String SN_URL_TWITTER = "https://mobile.twitter.com/home?status=";
	private static final String SN_URL_ODNOKLASSNIKI = null; 
	private static final String SN_URL_MAIL = "http://connect.mail.ru/share?url=";
	private static final String SN_URL_BUZZ = "http://www.google.com/buzz/post?url=";

	private static final String SN_URL_DATA[] = 
	{ "", SN_URL_VKONTAKTE, SN_URL_FACEBOOK, SN_URL_TWITTER, SN_URL_MAIL,
			SN_URL_BUZZ };

	private static final String SN_TITLE_DATA[] = 
	{ "", "&title=", "&t=", "&text=", "&title=", "&message=" };

	private static final String SN_IMG_DATA[] = 
	{ "", "&image=", "", "", "&imageurl=", "&imageurl=" };

	private static final String SN_DESCRIPTION_DATA[] = 
	{ "", "&description=", "", "", "&description=", "" };

	private static final String SN_ACH_DATA[] = 
	{ "", "&image=http%3A%2F%2Fwap.studio.example%2Fres%2Fach%2F", "", "", "", "" };
	
	/**
	 * Share links returned unchanged instead of the built ones while hcMode is set; setHcUrl fills
	 * them.
	 */
	private static String SN_URL_HC_VKONTAKTE;
	private static String SN_URL_HC_FACEBOOK;
	private static String SN_URL_HC_TWITTER;
	
	// Game url
	public static String snGameUrl;
	/**
	 * snGameUrl is the link actually shared; setEnable sets the three bases below, and
	 * setTellAFriendUrl, setAchUrl or setRecordUrl copy one of them into snGameUrl.
	 */
	public static String snGameUrlTellFriend = null;
	public static String snGameUrlAch = null; 
	public static String snGameUrlRecord = null;
	
	// Game title
	public static String snGameTitle = null;
	public static String plainGameTitle = null;

	// Game image url
	public static String snGameImgUrl = null;
	
	// Game description
	public static String snGameDescription = null;
	
	// Game parse description
	public static boolean snGameNoParse = false;
	
	// Game language
	public static String snCureLang;

	// Sms parameters
	private static String snSmsNumber = null;
	/**
	 * Message body sent to the number typed into the SMS form; snSmsError replaces the default
	 * text of the failure form.
	 */
	public static String snSmsText = null;
	public static String snSmsError = null;
	
	// Form parameters
	public static String snFormName = null; 
	/**
	 * Labels for the SMS form; a null value makes SendSMS use its built-in English default.
	 */
	public static String snFormNumberText = null; 
    public static String snFormOk = null;
    public static String snFormCancel = null;
	
	// Enable social networks flag
	private static boolean snEnable = false;
	
	// Init social networks
	private static boolean snInit = false;
	
	// Locked image
	private static boolean snLockedImage = false;
	
	// Find active social networks
	private static int snActivateNetwork = -1;
	
	// Press social network
	private static int snTargetNetwork = -1;
	
	// achId
	private static int achId = -1;
	
	// State social networks
	private static int snState = SN_STATE_NONE;
	
	// Images
	private static Image[] snImageData;
	
	// Move parameters
	private static int snVelocity;
	/**
	 * True while buttons arrive at their layout positions, false while they leave; a departure
	 * ends by calling processClick, an arrival does not.
	 */
	private static boolean snMoveComes;
	/**
	 * End and step of the button range moved by the SN_MOVE_TYPE_FROM_TOP animation; snMoveInc is
	 * -1 when the range starts at button 0.
	 */
	private static int snMoveCurrButton = -1;
	private static int snMoveInc = 0;
	
	// Propertys
	private static MIDlet snMainPointer;
	private static Canvas snMainCanvas;
	private static int snMainCanvasWidth;
	private static int snMainCanvasHeight;
	
	// Just close
	private static boolean snJustClose = false;
	
	// HC mode
	private static boolean hcMode = false;
	
	/**
	 * Character i of strSocNet picks the i-th id of ID_SOCNET when it is '1', so "11001" enables
	 * SN_VKONTAKTE, SN_FACEBOOK and SN_BUZZ; a string with no '1' leaves all state untouched.
	 */
	public static final void initLockedImage(String strSocNet, String path, boolean needCloseButton) {
		int[] ID_SOCNET = new int[] { SN_VKONTAKTE, SN_FACEBOOK, SN_TWITTER,
				SN_MAIL, SN_BUZZ };
		int n = strSocNet.length();
		Vector tmp = new Vector();
		int i;
		for (i = 0; i < n; ++i) {
			if (strSocNet.charAt(i) == '1') {
				tmp.addElement(new Integer(ID_SOCNET[i]));
			}
		}
		n = tmp.size();
		if (n != 0) {
			int[] idSocNet = new int[n];
			for (i = 0; i < n; ++i) {
				idSocNet[i] = ((Integer) tmp.elementAt(i)).intValue();
			}
			initLockedImage(idSocNet, path, needCloseButton);
		}
	}

	/**
	 * Preloads button images before a MIDlet is available, so init(MIDlet) can later show them
	 * without loading anything. If any normal image is missing, all three arrays are dropped and
	 * snLockedImage goes back to false.
	 */
	public static final void initLockedImage(int[] socialNetworks, String path, boolean needCloseButton) {
		snLockedImage = true;
		if (socialNetworks != null) {
			if (needCloseButton) {
				snSocialNetworks = new int[socialNetworks.length + 1];
				System.arraycopy(socialNetworks, 0, snSocialNetworks, 0, socialNetworks.length);
				snSocialNetworks[snSocialNetworks.length - 1] = SN_CLOSE;
			} else {
				snSocialNetworks = socialNetworks;
			}
			// For n networks, normal images take slots 0..n-1 and the '_h' highlighted images take
			// slots n..2n-1; a missing highlight is allowed, and drawButton then uses the normal
			// image.
			snImageData = new Image[snSocialNetworks.length << 1];
			snButtons = new int[snSocialNetworks.length][];
			for (int i = 0; i < snSocialNetworks.length; ++i) {
				snImageData[i] = loadImage(path + "/sn_" + snSocialNetworks[i]);
				snImageData[snSocialNetworks.length + i] = loadImage(path + "/sn_" + snSocialNetworks[i] + "_h");
				if (snImageData[i] == null) {
					snLockedImage = false;
					snImageData = null;
					snButtons = null;
					return;
				}
				// addButton reads the size of the image just loaded, so it has to run after the
				// null check.
				snButtons[i] = addButton(snSocialNetworks[i]);
			}
		}
	}
	
	public static final void initLocalization(String lang) {
		initLocalization(lang,null,null,null,null,null,null);		
	}
	
	public static final void initLocalization(String lang, String smsText,  String formName, String formNumberText, 
			String formOk, String formCancel, String smsError) {
		snCureLang = lang;
		// Clearing snLockedImage makes a later deinit(false) drop the preloaded images as well.
		snLockedImage = false;
		snSmsText = smsText;
		snSmsError = smsError;
		snFormName = formName;
		snFormNumberText = formNumberText;
		snFormOk = formOk;
		snFormCancel = formCancel;		
	}

	/**
	 * Measures and later repaints whatever is on the display at call time, so that displayable
	 * must be a Canvas. snInit is set only when every normal image loads.
	 */
	public static final void init(MIDlet main, int[] socialNetworks, String path, boolean needCloseButton) {
		snJustClose = false;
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
					System.arraycopy(socialNetworks, 0, snSocialNetworks, 0, socialNetworks.length);
					snSocialNetworks[snSocialNetworks.length - 1] = SN_CLOSE;
				} else {
					snSocialNetworks = socialNetworks;
				}
				// Images already loaded by initLockedImage are reused; the array is rebuilt only
				// when it is missing or its first slot is empty.
				if (snImageData == null || snImageData[0] == null) {
					snImageData = new Image[snSocialNetworks.length << 1];
				}
				snButtons = new int[snSocialNetworks.length][];
				for (int i = 0; i < snSocialNetworks.length; ++i) {
					if (snImageData[i] == null) {
						snImageData[i] = loadImage(path + "/sn_" + snSocialNetworks[i]);
						snImageData[snSocialNetworks.length + i] = 
							loadImage(path + "/sn_" + snSocialNetworks[i] + "_h");
					}
					// A missing normal image returns before snInit is set, so process() keeps
					// returning SN_P_STATE_NO_INIT.
					if (snImageData[i] == null) {
						return;
					}
					snButtons[i] = addButton(snSocialNetworks[i]);
				}
				calcButtonPos();

				// hcMode asks for the vertical slide. Otherwise the split horizontal slide is
				// requested, and mg_prepareMove replaces it with the vertical one unless
				// KDialog.kType is 20.
				prepareMove(((hcMode == true) ? SN_MOVE_TYPE_FROM_TOP: majesty_move_from_left), true);
				snActivateNetwork = -1;
				snInit = true;
			}
		}
	}
	
	/**
	 * Shows the overlay from images and buttons prepared by initLockedImage, and does nothing
	 * unless all of them are present.
	 */
	public static final void init(MIDlet main) {
		if (snLockedImage == true && snImageData != null && snButtons != null && snSocialNetworks != null) {
			snJustClose = false;
			snMainPointer = main;
			if (snMainPointer != null) {
				snMainCanvas = (Canvas) Display.getDisplay(snMainPointer).getCurrent();
				snMainCanvasWidth = snMainCanvas.getWidth();
				snMainCanvasHeight = snMainCanvas.getHeight();
				
				calcButtonPos();
				// Outside hcMode these positions replace the ones from calcButtonPos; in hcMode
				// this call returns at once, so the hc layout stays.
				mg_calcButton();

				prepareMove(((hcMode == true) ? SN_MOVE_TYPE_FROM_TOP: majesty_move_from_left), true);
				snActivateNetwork = -1;
				snInit = true;
			}
		}
	}
	
	public static final void deinit(boolean closeApp) {
		// In locked mode the images and rows survive unless closeApp is true, so init(MIDlet) can
		// show the overlay again.
		if (snLockedImage == false || closeApp == true) {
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
		
		// Reached only when the rows were kept; it re-enables the buttons that setHcUrl switched
		// off, in step with the hcMode reset above.
		if (snButtons != null) {
			for (int i = 0; i < snButtons.length; ++i) {
				snButtons[i][SN_B_ENABLE] = 1;
			}
		}
	}

	public static final void setTitle(String title) {
		// The encoded form goes into URLs; the plain title is used to build the tweet text.
		snGameTitle = urlEncode(title);
		plainGameTitle = title;
	}
	
	/**
	 * Sharing stays off until this is called with true, because isInit ignores snInit while
	 * snEnable is false; the tell-a-friend link becomes the current one.
	 */
	public static final void setEnable(boolean enable, 
			String tellAFriendUrl, String achUrl, String recordUrl) {
		snEnable = enable;
		snGameUrl = tellAFriendUrl;
		snGameUrlTellFriend = tellAFriendUrl;
		snGameUrlAch = achUrl;
		snGameUrlRecord = recordUrl;
	}
	
	public static final void setTellAFriendUrl() {
		snGameUrl = snGameUrlTellFriend;
	}
	
	public static final void setAchUrl(int achId) {
		// The id is appended directly to the base and followed by the language, so achId 5 with
		// language "en" gives a link ending in "5&lang=en".
		snGameUrl = snGameUrlAch + achId + getLangParam();
		SocialNetworks.achId = achId;
	}
	
	public static final void setRecordUrl(int recordId) {
		snGameUrl = snGameUrlRecord + recordId + getLangParam();
		achId = -1;
	}
	
	/**
	 * Needs existing buttons and at least three url entries, for SN_VKONTAKTE, SN_FACEBOOK and
	 * SN_TWITTER in that order. It first disables every button, then addHcUrl re-enables only
	 * those three when listed, so any other button, SN_CLOSE included, stays hidden until deinit.
	 */
	public static final void setHcUrl(String[] url) {
		if (snButtons == null || snButtons.length == 0) return;
		hcMode = true;
		for (int i = 0; i < snButtons.length; ++i) {
			snButtons[i][SN_B_ENABLE] = 0;
		}
		addHcUrl(SN_VKONTAKTE, url[0]);
		addHcUrl(SN_FACEBOOK, url[1]);
		addHcUrl(SN_TWITTER, url[2]);
	}
	
	/**
	 * Acts only on networks in snSocialNetworks; the matching row then always exists because rows
	 * follow the same list.
	 */
	private static final void addHcUrl(int snId, String url) {
		if (getSocialPos(snId, snSocialNetworks) != -1) {
			switch (snId) {
			case SN_VKONTAKTE:
				SN_URL_HC_VKONTAKTE = url;
				break;
			case SN_FACEBOOK:
				SN_URL_HC_FACEBOOK = url;
				break;
			case SN_TWITTER:
				SN_URL_HC_TWITTER = url;
				break;
			default:
				break;
			}
			int i = getSocialPosButton(snId);
			snButtons[i][SN_B_ENABLE] = 1;
		}
	}
	
	/**
	 * Per-frame entry point. It latches pointer input, lets mg_add_process start a close, handles
	 * selection while idle and advances the animation while moving. It returns the result of
	 * processClick when a click completes or a departure ends, and SN_P_STATE_WORK otherwise.
	 */
	public static final int process() {
		if (!isInit()) return SN_P_STATE_NO_INIT;
		getStylusParam();
		mg_add_process();
		if (snState == SN_STATE_NONE) {
			// A press makes the button under the pointer both the click target and the highlight.
			if (stState == ST_PRESSED) {
				snTargetNetwork = getPressedPos(stX, stY);
				snActivateNetwork = snTargetNetwork;
				
			} else if (stState == ST_DRAGGED) {
				// Dragging off the pressed button cancels the click, while the highlight keeps
				// following the pointer.
				snActivateNetwork = getPressedPos(stX, stY);
				if (snActivateNetwork != snTargetNetwork) {
					snTargetNetwork = -1;
				}
			} else if (stState == ST_RELEASED && stLastState != ST_RELEASED) {
				if (snTargetNetwork != -1 
						&& getPressedPos(stX, stY) == snTargetNetwork) {
					snActivateNetwork = -1;
					if (snButtons[snTargetNetwork][SN_B_SOCIAL_ID] != SN_CLOSE) {
						return processClick();
					} else {
						prepareMove(snMoveType, false);
					} 
				} else {
					snActivateNetwork = -1;
					snTargetNetwork = -1;
				}
			} else if (fire == true && snActivateNetwork != -1) {
				snTargetNetwork = snActivateNetwork;
			} else if (fire == false && snActivateNetwork == snTargetNetwork
					&& snActivateNetwork != -1) {
				if (snButtons[snTargetNetwork][SN_B_SOCIAL_ID] != SN_CLOSE) {
					return processClick();
				} else {
					prepareMove(snMoveType, false);
				}
			} else if ((snMainCanvasWidth > snMainCanvasHeight && left == true)
					|| (snMainCanvasWidth < snMainCanvasHeight && up == true)) {
				--snActivateNetwork;
				if (snActivateNetwork < 0) {
					snActivateNetwork = snButtons.length - 1;
				}
			} else if ((snMainCanvasWidth > snMainCanvasHeight && right == true)
					|| (snMainCanvasWidth < snMainCanvasHeight && down == true)) {
				++snActivateNetwork;
				if (snActivateNetwork > snButtons.length - 1) {
					snActivateNetwork = 0;
				}
			}
		}
		// Key flags last a single frame, so each press passed to setKey acts once.
		releasedKey();
		if (snState == SN_STATE_MOVE) {
			switch (snMoveType) {
			// Majesty move
			case SN_MOVE_TYPE_FROM_TOP:
				// Buttons 0..snMoveCurrButton move when the step is positive, and buttons from the
				// last down to snMoveCurrButton move otherwise.
				if (snMoveInc > 0) {
					for (int k = 0; k < snMoveCurrButton + 1; ++k) {
						int[] data = snButtons[k];
						data[SN_B_Y] += snVelocity;
						// An arriving button that overshoots is snapped to its target. On a
						// 240x320 canvas the speed is -12, so a 40-pixel-high button starting at Y
						// 360 with target 160 reaches 168 after 16 frames and is snapped from 156
						// on the 17th.
						if (snMoveComes 
								&& ((snVelocity > 0 && data[SN_B_Y] > data[SN_B_END_Y]) || (snVelocity < 0 && data[SN_B_Y] < data[SN_B_END_Y]))) {
								data[SN_B_Y] = data[SN_B_END_Y];
								if (k == snButtons.length - 1) {
									snState = SN_STATE_NONE;
								}
						} else if (!snMoveComes 
								&& ((snVelocity < 0 && data[SN_B_Y] < data[SN_B_END_Y]) || (snVelocity > 0 && data[SN_B_Y] > data[SN_B_END_Y]))) {
								if (k == snMoveCurrButton) {
									snState = SN_STATE_NONE;
									snMainCanvas.repaint();
									return processClick();
								}
						}  
					}
				} else {     
					for (int k = snButtons.length - 1; k >= snMoveCurrButton; --k) {
						int[] data = snButtons[k];
						data[SN_B_Y] += snVelocity;
						if (snMoveComes 
								&& ((snVelocity > 0 && data[SN_B_Y] > data[SN_B_END_Y]) || (snVelocity < 0 && data[SN_B_Y] < data[SN_B_END_Y])))  {
								data[SN_B_Y] = data[SN_B_END_Y];
								if (k == 0) {
									snState = SN_STATE_NONE;
								}
						} else if (!snMoveComes 
								&& ((snVelocity < 0 && data[SN_B_Y]< data[SN_B_END_Y]) || (snVelocity > 0 && data[SN_B_Y]> data[SN_B_END_Y])))  {
								data[SN_B_Y] = data[SN_B_END_Y];
								if (k == 0) {
									snState = SN_STATE_NONE;
									snMainCanvas.repaint();
									return processClick();
								}
						}
					}
				}
				// The range end moves by snMoveInc and is clamped to 0..length-1.
				snMoveCurrButton += snMoveInc;
				if (snMoveCurrButton >= snButtons.length) {
					snMoveCurrButton = snButtons.length - 1;
				} else if (snMoveCurrButton < 0) {
					snMoveCurrButton = 0;
				}
				break;
			case majesty_move_from_left:
				for (int k = 0; k < snButtons.length; ++k) {
					int[] data = snButtons[k];
					int tVel;
					// Even buttons use snVelocity and odd ones its negation, so the two halves
					// move in opposite directions.
					if (k % 2 == 0) {
						tVel = snVelocity;
					} else {
						tVel = -snVelocity;
					}
					data[SN_B_X] += tVel;
					if (snMoveComes 
						&& ((tVel > 0 && data[SN_B_X] > data[SN_B_END_X]) || (tVel < 0 && data[SN_B_X] < data[SN_B_END_X]))) 
					{
						data[SN_B_X] = data[SN_B_END_X];
						if (k == snButtons.length - 1) {
							snState = SN_STATE_NONE;
						}
					} else if (!snMoveComes 
							&& ((tVel < 0 && data[SN_B_X] < data[SN_B_END_X]) || (tVel > 0 && data[SN_B_X] > data[SN_B_END_X]))) 
					{
						// A departure ends when the last button passes its off-screen target.
						if (k == snButtons.length - 1) {
							snState = SN_STATE_NONE;
							snMainCanvas.repaint();
							return processClick();
						}
					}
				}
				break;
			default:
				break;
			}
		}
		return SN_P_STATE_WORK;
	}

	/**
	 * Runs the action for snTargetNetwork, either straight from a click or at the end of a
	 * departure. When snJustClose is set or the target is SN_CLOSE, it deinitialises and reports
	 * SN_P_STATE_CLOSE; otherwise it returns SN_P_STATE_WORK, which is -1, or
	 * SN_P_STATE_CALL_UCRAFT.
	 */
	private static final int processClick() {
		if (!snJustClose && (snTargetNetwork == -1 || snButtons[snTargetNetwork][SN_B_SOCIAL_ID] != SN_CLOSE)) {
			int result = -1;
			// Button indices and snSocialNetworks indices are the same, so comparing with the SMS
			// position tells whether the SMS button was chosen.
			if (getSocialPos(SN_SMS, snSocialNetworks) != snTargetNetwork) {
				Statistic.incSocialStatistic(snButtons[snTargetNetwork][SN_B_SOCIAL_ID]);
				result = -1;
				// Service
				String url = getSocialURL(snButtons[snTargetNetwork][SN_B_SOCIAL_ID]);
				// The target is cleared before the request so later frames do not repeat it; the
				// saved copy still serves the SN_UCRAFT test below.
				int target = snTargetNetwork;
				snTargetNetwork = -1;
				// A null link comes from ids that getSocialURL does not build, such as SN_UCRAFT
				// and SN_ODNOKLASSNIKI; only SN_UCRAFT is reported to the caller.
				if (url == null) {
					return (getSocialPos(SN_UCRAFT, snSocialNetworks) == target) ? 
							SN_P_STATE_CALL_UCRAFT : SN_P_STATE_WORK;
				} else if (!platformRequest(url)) {
					return SN_P_STATE_WORK;
				}
				snMainPointer.notifyDestroyed();
			} else if (getSocialPos(SN_SMS, snSocialNetworks) == snTargetNetwork) {
				Statistic.incSocialStatistic(SN_SMS);
				result = -1;
				snTargetNetwork = -1;
				// The number form blocks this call until OK with a non-empty number or cancel. The
				// message is sent only after OK, and a failed send shows the error form, which
				// also blocks.
				SendSMS send = new SendSMS();
				if (send.initSmsNumberForm()) {
					if (!SMSHandler.sendMessage(snSmsNumber,snSmsText)) {
						send.initSmsErrorForm();
					}
				}
				// The typed number is forgotten after every attempt.
				snSmsNumber = null;
			}
			return result;
		} else {
			deinit(false);
			return SN_P_STATE_CLOSE;
		}
	}

	/**
	 * Draws nothing until isInit is true; buttons are drawn in index order, so a later button
	 * covers an earlier one where they overlap.
	 */
	public static final void draw(Graphics g) {
		if (!isInit()) return;
		for (int i = 0; i < snButtons.length; ++i) {
			drawButton(g, snButtons[i], i);
		}
	}
	
	/**
	 * Outside hcMode, recomputes positions for the dialog-based layout. When KDialog.kType is 20,
	 * even buttons form a left column and odd buttons a right column; otherwise all buttons sit in
	 * one bottom row between the two Animation widths.
	 */
	public static final void mg_calcButton() {
		if (hcMode == true) {
			return;
		}
		if (KDialog.kType == 20) {
            int xstart = 0;
            int xend = SocialNetworks.snMainCanvasHeight - Animation.getHeight(23, 0);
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
            // Free height is split into equal gaps, one more than the buttons: with w 280 and
            // three 40-pixel buttons on the left, ld is (280-120)/4 = 40, and with W also 40 the
            // centres fall at Y 60, 140 and 220.
            int ld = (w - allHL) / (1 + leftSize);
            int rd = (w - allHR) / (1 + rightSize);

            int xl = (maxW >> 1);
            int xr = SocialNetworks.snMainCanvasWidth - (maxW >> 1);

            int yl = ((w - (allHL + (1 + leftSize) * ld)) >> 1) + xstart;
            int yr = ((w - (allHR + (1 + rightSize) * rd)) >> 1) + xstart;

            yl += ld;
            yr += rd;
            for (int i = 0; i < snButtons.length; ++i) {
                if (i % 2 == 0) {
                    snButtons[i][SN_B_Y] = yl +  (snButtons[i][SN_B_W] >> 1);
                    snButtons[i][SN_B_X] = xl;
                    yl += snButtons[i][SN_B_W] + ld;
                } else {
                    snButtons[i][SN_B_Y] = yr +  (snButtons[i][SN_B_W] >> 1);
                    snButtons[i][SN_B_X] = xr;
                    yr += snButtons[i][SN_B_W] + rd;
                }
            }
        } else {
            // Bottom row: Y keeps the tallest button touching the bottom edge, and gaps split the
            // free width between xstart and xend.
            int xstart = Animation.getWidth(24, 0);
            int xend = SocialNetworks.snMainCanvasWidth - Animation.getWidth(23, 0);

            int delta;
            int x;
            int y;

            int allW = 0;
            int allH = 0;

            int maxW = 0;
            int maxH = 0;
            for (int i = 0; i < snButtons.length; ++i) {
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
            // With w 200 and four 40-pixel buttons, delta is (200-160)/5 = 8, so the first centre
            // is xstart + 8 + 20.
            delta = (w - allW) / ((snSocialNetworks.length + 1));

            y = SocialNetworks.snMainCanvasHeight - (maxH >> 1);
            x = ((w - (allW + (snSocialNetworks.length + 1) * delta)) >> 1) + xstart;

            x += delta;
            for (int i = 0; i < snButtons.length; ++i) {
                snButtons[i][SN_B_X] = x +  (snButtons[i][SN_B_W] >> 1);
                snButtons[i][SN_B_Y] = y;
                x += snButtons[i][SN_B_W] + delta;
            }
        }
    }

	/**
	 * Prepares an arrival (comes true) or a departure and switches to SN_STATE_MOVE. The speed is
	 * a twentieth of the canvas width per frame, negative when KDialog.kType is not 20 and flipped
	 * for a departure, so a 240-pixel canvas gives 12 pixels.
	 */
	public static final void mg_prepareMove(int moveType, boolean comes) {
		if (KDialog.kType != 20
				&& moveType == majesty_move_from_left)
			moveType = SN_MOVE_TYPE_FROM_TOP;
		snMoveType = moveType;

		snMoveComes = comes;
		if (KDialog.kType != 20) {
			snVelocity = -snMainCanvasWidth / 20;
		} else {
			snVelocity = snMainCanvasWidth / 20;
		}

		if (!snMoveComes) {
			snVelocity = -snVelocity;
		}

		switch (snMoveType) {
			// Majesty move
			case SN_MOVE_TYPE_FROM_TOP:
				for (int i = 0; i < snButtons.length; ++i) {
					int[] data = snButtons[i];
					if (snMoveComes) {
						data[SN_B_END_X] = data[SN_B_X];
						data[SN_B_END_Y] = data[SN_B_Y];
					} else {
						data[SN_B_END_X] = data[SN_B_X];
						// A departing button aims one button height below the bottom edge.
						data[SN_B_END_Y] = snMainCanvasHeight + data[SN_B_H];
					}

					if (snMoveComes) {
						// An arriving button starts where a departing one would end, so one speed
						// magnitude serves both directions.
						data[SN_B_Y] = snMainCanvasHeight + data[SN_B_H];
					}

					if (snMoveComes) {
						snMoveCurrButton = snButtons.length - 1;
					} else {
						snMoveCurrButton = 0;
					}
					snMoveInc = (snMoveCurrButton == 0) ? -1 : 1;
				}
				break;
			case majesty_move_from_left:
				for (int i = 0; i < snButtons.length; ++i) {
					int[] data = snButtons[i];
					if (snMoveComes) {
						data[SN_B_END_X] = data[SN_B_X];
						data[SN_B_END_Y] = data[SN_B_Y];
					} else {
						if (i % 2 == 0) {
							// Even buttons leave past the left edge and odd ones past the right
							// edge, one button width beyond it.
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
						snMoveCurrButton = snButtons.length - 1;
					} else {
						snMoveCurrButton = 0;
					}
					snMoveInc = (snMoveCurrButton == 0) ? -1 : 1;
				}
				break;
			default:
				break;
		}
		snState = SN_STATE_MOVE;
	}

	/**
	 * Deinitialises only when no button is targeted, so a pending click is left intact.
	 */
	public static final void mg_process_click() {
		if (snTargetNetwork == -1) {
			deinit(false);
		}
	}

	/**
	 * Starts a close from KDialog fields alone, without user input. When the listed dialog states
	 * hold while the overlay is idle, the split departure begins and snJustClose makes the
	 * processClick at its end close instead of share; the snJustClose check also keeps this from
	 * restarting the departure on later frames.
	 */
	public static final void mg_add_process() {
		if (!snJustClose && KDialog.kDialogInit && snState == SN_STATE_NONE) {
			boolean close = false;
			if ((KDialog.kState == 2 && (KDialog.kTargetElement == 0 || KDialog.kTargetElement == 19))
					&& (KDialog.kType == 12 || KDialog.kType == 20)) {
				close = true;
			}

            if (hcMode && KDialog.kState == 2 && KDialog.kType == 1 && !KDialog.kComes) {
                close = true;
            }

            if (close) {
				prepareMove(majesty_move_from_left, false);
				snJustClose = true;
				snTargetNetwork = -1;
			}
		}
	}
	
	/**
	 * Takes the image size from the id's position in snSocialNetworks, so the id must be listed
	 * and its image loaded; the layout methods fill the position fields later.
	 */
	private static final int[] addButton(int socialId) {
		int socPos = getSocialPos(socialId, snSocialNetworks);
		int[] data = new int[SN_B_DATA_SIZE];
		data[SN_B_SOCIAL_ID] = socialId;
		data[SN_B_W] = snImageData[socPos].getWidth();
		data[SN_B_H] = snImageData[socPos].getHeight();
		data[SN_B_ENABLE] = 1;
		return data;
	}
	
	/**
	 * Lays the buttons out in a centred row on a landscape or square canvas and in a centred
	 * column on a portrait one, with a default gap of a quarter of the largest button. With width
	 * 240 and four 48-pixel buttons the gap is 12, the row spans 228, it starts at 6, and the
	 * centres fall at 30, 90 and so on.
	 */
	private static final void calcButtonPos() {
		if (hcMode == true) {
			calcButtonPosHcMode();
			return;
		}
		int x;
		int y;
		int delta;
		int allW = 0;
		int allH = 0;
		int maxW = 0;
		int maxH = 0;
		for (int i = 0; i < snButtons.length; ++i) {
			allW += snButtons[i][SN_B_W];
			allH += snButtons[i][SN_B_H];
			if (snButtons[i][SN_B_W] > maxW) {
				maxW = snButtons[i][SN_B_W];
			}
			if (snButtons[i][SN_B_H] > maxH) {
				maxH = snButtons[i][SN_B_H];
			}
		}
		if (snMainCanvasWidth >= snMainCanvasHeight) {
			delta = maxW >> 2;
			// If the default gap would push the row past the edges, the leftover width is spread
			// instead, which goes negative and overlaps the buttons when they are wider than the
			// canvas.
			if (((snMainCanvasWidth - (allW + (snSocialNetworks.length - 1) * delta)) >> 1) < 0) {
				delta = (snMainCanvasWidth - allW) / (snSocialNetworks.length - 1);
			}
			y = snMainCanvasHeight >> 1;
			x = (snMainCanvasWidth - (allW + (snSocialNetworks.length - 1) * delta)) >> 1;
			for (int i = 0; i < snButtons.length; ++i) {
				snButtons[i][SN_B_X] = x +  (snButtons[i][SN_B_W] >> 1);
				snButtons[i][SN_B_Y] = y;
				x += snButtons[i][SN_B_W] + delta;
			}
		} else {
			delta = maxH >> 2;
			if (((snMainCanvasHeight - (allH + (snSocialNetworks.length - 1) * delta)) >> 1) < 0) {
				delta = (snMainCanvasHeight - allH) / (snSocialNetworks.length - 1);
			}
			y = (snMainCanvasHeight - (allH + (snSocialNetworks.length - 1) * delta)) >> 1;
			x = snMainCanvasWidth >> 1;
			for (int i = 0; i < snButtons.length; ++i) {
				snButtons[i][SN_B_X] = x;
				snButtons[i][SN_B_Y] = y +  (snButtons[i][SN_B_H] >> 1);
				y += snButtons[i][SN_B_H] + delta;
			}
		}
	}
	
	/**
	 * Packs enabled buttons edge to edge from twice Game.ebW along one bottom row sized by the
	 * first button's height; each centre is offset by the summed widths of the enabled buttons
	 * before it, and disabled rows keep their old coordinates.
	 */
	private static void calcButtonPosHcMode() {
		int x = Game.ebW << 1; 
		int y = snMainCanvasHeight - (snButtons[0][SN_B_H] >> 1); 
		int incX = 0;
		for (int i = 0; i < snButtons.length; ++i) {
			if (snButtons[i][SN_B_ENABLE] == 1) {
				snButtons[i][SN_B_X] = x + incX;
				snButtons[i][SN_B_Y] = y;
				incX += snButtons[i][SN_B_W];
			}
		}
	}
	
	/**
	 * Uses the highlighted image for the index held in snActivateNetwork when one was loaded; X
	 * and Y are centre coordinates, the same ones inButton tests.
	 */
	private static final void drawButton(Graphics g, int[] data, int i) {
		if (data[SN_B_ENABLE] == 0) return;
		final int socPos = getSocialPos(data[SN_B_SOCIAL_ID], snSocialNetworks);
		// Centered horizontally and vertically
		final int anch = 3;
		if (socPos != -1) {
			if (snActivateNetwork == i && snImageData[snSocialNetworks.length + socPos] != null) {
				g.drawImage(snImageData[snSocialNetworks.length + socPos], 
						data[SN_B_X], data[SN_B_Y], anch);
			} else {
				g.drawImage(snImageData[socPos], data[SN_B_X], data[SN_B_Y], anch);
			}
		}
	}

	/**
	 * Bounds are exclusive: a 40-pixel-wide button centred at X 100 is hit only for X 81 to 119,
	 * and a disabled button is never hit.
	 */
	private static final boolean inButton(int[] data, int x, int y) {
		return (data[SN_B_ENABLE] == 0) ? false : ((x < data[SN_B_X] + (data[SN_B_W] >> 1) && data[SN_B_X] - (data[SN_B_W] >> 1) < x) && 
				(y < data[SN_B_Y] + (data[SN_B_H] >> 1) && data[SN_B_Y] - (data[SN_B_H] >> 1) < y));
	}
	
	/**
	 * The first match wins, so overlapping buttons resolve to the lower index; the result is -1
	 * when no button is hit.
	 */
	private static final int getPressedPos(int x, int y) {
		for (int i = 0; i < snButtons.length; ++i) {
			if (inButton(snButtons[i], x, y)) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Returns 0 when no buttons exist or pos is beyond the list.
	 */
	public static final int getButtonHeight(int pos) {
		return (snButtons != null && pos < snButtons.length && snButtons[pos] != null) 
			? snButtons[pos][SN_B_H] : 0;
	}
	
	/**
	 * In hcMode the stored link is returned unchanged; otherwise the current game link is encoded
	 * and appended to the share base. getFacebookURL works the same way.
	 */
	private static final String getVkontakteURL() {
		String ret;
		if (hcMode == true) {
			ret = SN_URL_HC_VKONTAKTE;
		} else {
			ret = SN_URL_VKONTAKTE;
			ret += urlEncode(snGameUrl);
		}
		return ret;
	}
	
	private static final String getFacebookURL() {
		String ret;
		if (hcMode == true) {
			ret = SN_URL_HC_FACEBOOK;
		} else {
			ret = SN_URL_FACEBOOK;
			ret += urlEncode(snGameUrl);
		}
		return ret;
	}
	
	/**
	 * Drops any query from the game link, then adds tags in order while the text stays at most 136
	 * characters, stopping at the first tag that does not fit: a 120-character text gains the
	 * 12-character first tag (132) but not the 8-character second (140).
	 */
	private static final String getTwitterURL() {
		String ret;
		if (hcMode == true) {
			ret = SN_URL_HC_TWITTER;
		} else {
			ret = SN_URL_TWITTER;
			String[] tags = {" #gamestudio", " #gaming", " #android"};
			int i = snGameUrl.indexOf("?");
			String gameUrl;
			if (i == -1) {
				gameUrl = snGameUrl;
			} else {
				gameUrl = snGameUrl.substring(0, i);
			}
			String plainTweet = plainGameTitle + " " + gameUrl;
			int t = 0;
			while (t < tags.length && (plainTweet + tags[t]).length() <= 136) {
				plainTweet += tags[t++];
			}
			ret += urlEncode(plainTweet);
		}
		return ret;
	}
	
	private static final String getMailURL() {
		String ret = SN_URL_MAIL;
		return ret += urlEncode(snGameUrl);
	}
	
	private static final String getBuzzURL() {
		String ret = SN_URL_BUZZ;
		return ret += urlEncode(snGameUrl);
	}
	
	/**
	 * Empty when no language is set, otherwise a "&lang=" parameter appended after the id.
	 */
	private static final String getLangParam() {
		return (snCureLang == null) ? "" : ("&lang=" + snCureLang);
	}
	
	public static final boolean isInit() {
		return (!snEnable) ? false : snInit;
	}

	public static final boolean isEnable() {
		return snEnable;
	}

	private static final void prepareMove(int moveType, boolean comes) {
		mg_prepareMove(moveType, comes);
	}
	
	/**
	 * SN_SMS and ids without a case, such as SN_ODNOKLASSNIKI, SN_UCRAFT and SN_CLOSE, give null,
	 * which processClick treats as no browser request.
	 */
	private static final String getSocialURL(int socialId) {
		String ret = null;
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
		default:
			break;
		}
		return ret;
	}
	
	/**
	 * Returns the first index holding socialId, or -1; data must not be null.
	 */
	private static final int getSocialPos(int socialId, int[] data) {
		for (int i = 0; i < data.length; ++i) {
			if (socialId == data[i]) {
				return i;
			}
		}
		return -1;
	}
	
	private static final int getSocialPosButton(int socialId) {
		for (int i = 0; i < snButtons.length; ++i) {
			if (snButtons[i][SN_B_SOCIAL_ID] == socialId) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Tries a .png and then a .jpg resource; null means both attempts threw.
	 */
	private static Image loadImage(String fileName) {
		Image img = null;
		try {
			img = Image.createImage(fileName + ".png");
		} catch (Exception e) {
			try {
				img = Image.createImage(fileName + ".jpg");
			} catch (Exception e2) { }
		}
		return img;
	}
	
	/**
	 * Any exception from the request is reported as false, so processClick keeps the overlay
	 * running.
	 */
	private static boolean platformRequest(String url) {
		boolean result = false;
		try {
			result = snMainPointer.platformRequest(url);
		} catch (Exception e) {
			result = false;
		}
		return result;
	}

	/**
	 * Encodes the UTF-8 bytes of s, which must not be null, in form style: letters, digits and
	 * .-*_! are kept, a space becomes '+', and every other byte becomes %XX. Bytes are signed, so
	 * each byte of a multi-byte character arrives as a negative int and is escaped alone in the c
	 * < 0x80 branch, with appendHex masking it: byte 0xD0 (-48) gives %D0.
	 */
	private static String urlEncode(String s) {
		StringBuffer buffer = new StringBuffer();
		byte[] data = getUTFBytes(s);

		for (int i = 0, l = data.length; i < l;) {
			int c = data[i++];

			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')
					|| (c >= '0' && c <= '9') || (c == '.') || (c == '-')
					|| (c == '*') || (c == '_') || (c == '!')) {
				buffer.append((char) c);

			} else if (c == ' ') {
				buffer.append('+');

			} else if (c < 0x80) {
				// 1 byte, 7 bits: 0xxxxxxx
				appendHex(c, buffer);

			} else if (c < 0xE0) {
				// 2 bytes, 11 bits: 110xxxxx 10xxxxxx
				appendHex(c, buffer);
				appendHex(data[i++], buffer);

			} else if (c < 0xF0) {
				// 3 bytes, 16 bits: 1110xxxx 10xxxxxx 10xxxxxx
				appendHex(c, buffer);
				appendHex(data[i++], buffer);
				appendHex(data[i++], buffer);

			}
		}
		return buffer.toString();
	}
	
	private static char[] hexChar = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

	/**
	 * Only the low eight bits count, so 0x2F gives %2F and -48 gives %D0.
	 */
	private static void appendHex(int value, StringBuffer buffer) {
		buffer.append('%');
		buffer.append(hexChar[(value & 0xf0) >> 4]);
		buffer.append(hexChar[value & 0xf]);
	}

	/**
	 * Writes each char as one, two or three bytes: char 0 takes two bytes (C0 80), and each half
	 * of a surrogate pair becomes its own three-byte group. utf8Length applies the same rules, so
	 * the array is filled exactly.
	 */
	private static byte[] getUTFBytes(String value) {
		// Count length
		int len = value.length();
		int utfLength = utf8Length(value, 0, len);

		// Create array, already known length
		byte[] buf = new byte[utfLength];
		int p = 0; // buf pointer
		// Encode UTF-8 characters
		for (int i = 0; i < len; i++) {
			char c = value.charAt(i);
			if ((c >= 0x0001) && (c <= 0x007F)) {
				// 1 byte
				buf[p++] = (byte) c;
			} else if ((c == 0x0000) || ((c >= 0x0080) && (c <= 0x07FF))) {
				// 2 bytes
				buf[p++] = (byte) (0xC0 | (0x1F & (c >> 6)));
				buf[p++] = (byte) (0x80 | (0x3F & c));
			} else {
				// 3 bytes
				buf[p++] = (byte) (0xE0 | (0x0F & (c >> 12)));
				buf[p++] = (byte) (0x80 | (0x3F & (c >> 6)));
				buf[p++] = (byte) (0x80 | (0x3F & c));
			}
		}
		return buf;
	}

	/**
	 * Counts 1 for chars 1..0x7F, 3 above 0x7FF and 2 for the rest, char 0 included.
	 */
	private static int utf8Length(String string, int start, int end) {
		int utf8Length = 0;
		for (int i = start; i < end; i++) {
			int c = string.charAt(i);
			if (c >= 0x0001 && c <= 0x007F) {
				utf8Length += 1;
			} else if (c > 0x07FF) {
				utf8Length += 3;
			} else {
				utf8Length += 2;
			}
		}
		return utf8Length;
	}
	
	/**
	 * ST_AFTER_PRESSED marks a press already latched by process(). ST_CORRECT_PRESSED is the
	 * jitter threshold in pixels: a drag that moves less than it on both axes from the press point
	 * is dropped.
	 */
	public static final int ST_RELEASED = 0;
	public static final int ST_PRESSED = 1;
	public static final int ST_DRAGGED = 2;
	public static final int ST_NONE = -1;
	public static final int ST_AFTER_PRESSED = -2;
	public static final int ST_CORRECT_PRESSED = 10;
	
	/**
	 * stCurr* hold the latest raw event written by setStylusState; st* are the copies process()
	 * reads, latched once per frame by getStylusParam.
	 */
	private static int stCurrX;
	private static int stCurrY;
	private static int stCurrState = ST_NONE;
	private static int stX;
	private static int stY;
	private static int stState = ST_NONE;
	private static int stLastState;
	
	/**
	 * Merges raw pointer events into one pending state between frames. Example: a press at
	 * (100,100) is latched and becomes ST_AFTER_PRESSED; a drag to (105,103) is then ignored,
	 * while a drag to (115,100) moves 15 on X and is stored as ST_DRAGGED.
	 */
	public static final void setStylusState(int x, int y, int state) {
		switch (stCurrState) {
		case ST_AFTER_PRESSED:
			if (state == ST_DRAGGED) {
				int dx = x - stCurrX;
				int dy = y - stCurrY;
				if (Math.abs(dx) < ST_CORRECT_PRESSED && Math.abs(dy) < ST_CORRECT_PRESSED) {
					return;
				}
			}
			stCurrX = x;
			stCurrY = y;
			stCurrState = state;
			break;
		case ST_NONE:
			stCurrX = x;
			stCurrY = y;
			stCurrState = state;
			break;
		// With no break, a press not yet latched falls into the released case, where a drag is
		// stored as the press so the press is not lost before process() sees it.
		case ST_PRESSED:
			if (state == ST_DRAGGED) {
				int dx = x - stCurrX;
				int dy = y - stCurrY;
				if (Math.abs(dx) < ST_CORRECT_PRESSED && Math.abs(dy) < ST_CORRECT_PRESSED) {
					return;
				}
			}
		case ST_RELEASED:
			stCurrX = x;
			stCurrY = y;
			if (state != ST_DRAGGED) {
				stCurrState = state;
			} else {
				stCurrState = ST_PRESSED;
			}
			break;
		// Once dragging, a new press keeps the dragged state.
		case ST_DRAGGED:
			stCurrX = x;
			stCurrY = y;
			if (state != ST_PRESSED) {
				stCurrState = state;
			} else {
				stCurrState = ST_DRAGGED;
			}
			break;
		default:
			break;
		}
	}
	
	private static int key;
	private static int preKey;

	private static boolean fire;
	private static boolean down;
	private static boolean up;
	private static boolean right;
	private static boolean left;

	/**
	 * Records the key code and sets or clears one direction flag or the fire flag; a flag set here
	 * lasts until the end of the next process() call.
	 */
	public static final void setKey(int keyCode, boolean state, Canvas canvas) {
		preKey = key;
		key = keyCode;
		int gameAction = canvas.getGameAction(keyCode);
		// Game actions and their numeric key equivalents ('4', '6', '2', '8', '5')
		if (gameAction == 2 || key == 52) {
			left = state;
		} else if (gameAction == 5 || key == 54) {
			right = state;
		} else if (gameAction == 1 || key == 50) {
			up = state;
		} else if (gameAction == 6 || key == 56) {
			down = state;
		} else if (gameAction == 8 || key == 53) {
			fire = state; 	 
		} 
	}
	
	/**
	 * Copies the pending position and, if a new event arrived, the pending state, keeping the
	 * previous state in stLastState. A latched release resets the pending state to ST_NONE and a
	 * latched press moves it to ST_AFTER_PRESSED, so each event is latched only once.
	 */
	private static final void getStylusParam() {
		if (stState != ST_RELEASED) {
			stX = stCurrX;
			stY = stCurrY;
		} else {
			stX = stCurrX;
			stY = stCurrY;
		}
		if (stCurrState != ST_NONE && stCurrState != ST_AFTER_PRESSED) {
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
			if (stCurrState == ST_RELEASED) {
				stCurrState = ST_NONE;
			}
			if (stCurrState == ST_PRESSED) {
				stCurrState = ST_AFTER_PRESSED;
			}
		} else if (stState == ST_RELEASED) {
			stLastState = stState;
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
	 * Maps an id to a display label; unknown ids, SN_UCRAFT and SN_CLOSE included, give the
	 * fallback text.
	 */
	private static String getSocialName(int id) {
		String s;
		switch (id) {
		case SocialNetworks.SN_SMS:
			s = "SMS";
			break;
		case SocialNetworks.SN_VKONTAKTE:
			s = "VKONTAKTE";
			break;
		case SocialNetworks.SN_FACEBOOK:
			s = "FACEBOOK";
			break;
		case SocialNetworks.SN_TWITTER:
			s = "TWITTER";
			break;
		case SocialNetworks.SN_MAIL:
			s = "MAIL MY WORLD";
			break;
		case SocialNetworks.SN_BUZZ:
			s = "GOOGLE BUZZ";
			break;
		case SocialNetworks.SN_ODNOKLASSNIKI:
			s = "ODNOKLASSNIKI";
			break;
		default:
			s = "UNKNOW SOCIAL";
			break;
		}
		return s;
	}
	
	/**
	 * Blocking form helper: each init method builds a form, shows it and waits in formProcess
	 * until commandAction ends it.
	 */
	private static final class SendSMS 
	implements CommandListener
	{ 	
		private TextField number = null;
		private Form form;
		private Command ok;
		private Command cancel;
		private boolean smsSend = false;
		/**
		 * Volatile so that the polling loop in formProcess sees the change made by commandAction.
		 */
		private volatile boolean formActive;

		public SendSMS() {
		}

		public boolean initSmsNumberForm() 
		{
			smsSend = false;
			// Returns whether OK was accepted with a number, in which case snSmsNumber holds it;
			// cancel returns false.
			form = new Form(snFormName == null ? "Send SMS" : snFormName);
			ok = new Command(snFormOk == null ? "OK" : snFormOk, 4, 1);
			cancel = new Command(snFormCancel == null ? "CANCEL" : snFormCancel, 3, 2);
			number = new TextField(snFormNumberText == null ? "Number of your friend" : snFormNumberText, "",25,
					3);
			try 
			{
				form.append(number);
				form.addCommand(ok);
				form.addCommand(cancel);
				form.setCommandListener(this);
			}
			catch (Exception e) {
			}
			formProcess();
			return smsSend;
		}
		
		public void initSmsErrorForm() 
		{
			smsSend = false;
			form = new Form(snFormName == null ? "Send SMS" : snFormName);
			ok = new Command(snFormOk == null ? "OK" : snFormOk, 4, 1);
			try 
			{
				form.append(snSmsError == null ? "Send sms error" : snSmsError);
				form.addCommand(ok);
				form.setCommandListener(this);
			}
			catch (Exception e) {
			}
			formProcess();
		}


		/**
		 * Swaps in the form, polls every 30 ms until formActive clears, then restores the
		 * displayable shown before, which must be a Canvas because of the cast.
		 */
		private void formProcess() {
			if (form != null) {
				formActive = true;
				Canvas currCanvas = (Canvas) Display
						.getDisplay(snMainPointer).getCurrent();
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

		/**
		 * OK with an empty number does nothing and the form stays open; otherwise the trimmed
		 * number goes to snSmsNumber for processClick.
		 */
		public void commandAction(Command c, Displayable d) {
			if (c == ok) {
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
		 * A zero or negative time only yields; an interrupted sleep just returns early.
		 */
		public void pause(long ms) {
			if (ms <= 0) {
				Thread.yield();
			} else {
				try {
					Thread.sleep(ms);
				} catch (InterruptedException ex) {
				}
			}
		}
	}
	
}
