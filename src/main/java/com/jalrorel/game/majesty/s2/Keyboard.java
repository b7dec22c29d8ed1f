/*
 * Turns raw key events into held-key flags and synthetic pointer taps, so screens laid out for
 * touch can be driven from a keypad. setKey records each press or release in the static Key* flags
 * and forwards soft keys to keyPressedProcess. Depending on Game.state and on whether a KDialog or
 * Dialog is open, keyPressedProcess either glides a virtual cursor (iCurrKeyX/iCurrKeyY) to a
 * neighbouring entry of the key list in iKeyCoords, or sends pointerPressed/pointerReleased to
 * Main.libCanvas at a button's position. keyTickProcess runs once per tick: it compares the screen
 * fields with a snapshot kept in the last* fields, rebuilds the key list through the
 * get*Keys/get*Coords methods when they differ, then animates the cursor, scrolls text from the
 * held direction flags, or moves the map camera through Location.addScrollX/addScrollY. All state
 * is static and shared by the event path and the tick path, so a key list built by one is read by
 * the other.
 */
package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Canvas;
import com.jalrorel.game.majesty.Graphics;

/**
 * Holds only static members, and every method reads and writes the same shared fields, so the
 * order in which key events and keyTickProcess run decides which key list, cursor position and
 * mode each of them sees.
 */
public class Keyboard
{

    /**
     * Capacity of iKeyCoords in x/y pairs: the array holds 400 ints, that is 200 pairs. Every
     * key-list writer stores at indices iKeyNumber*2 and iKeyNumber*2+1, so iKeyNumber must stay
     * below 200.
     */
    static final int			KEY_COORDS_LEN							= 200;
    /**
     * Countdown loaded by moveTo. keyTickProcess_MoveTo decrements it before moving, so with 3 the
     * cursor covers half the gap on the first tick, the rest on the second, and on the third it
     * snaps to the target and goes idle.
     */
    static final int			MOVE_TO_STEPS							= 3;
    /**
     * Upper bound, in pixels per tick, for each of the four directional speeds.
     * keyTickProcess_CalcSpeeds applies it after growth, so a held key settles at exactly 64.
     */
    static final int			SELECTOR_SPEED_MAX						= 64;

    /**
     * While a direction is held its speed is multiplied by 9/8 each tick with integer division.
     * Below 8 the product equals the old value, so the speed is bumped by 1 instead. The sequence
     * is 0, 1, ..., 7, 8, then 9, 10, 11, 12, 13, 14, 15, 16, 18 and so on up to the cap.
     */
    static final int			SELECTOR_INC_DIV			            	= 8;
    static final int			SELECTOR_INC_MUL						= 9;
    /**
     * Once a direction is released its speed decays by 4/5 each tick: 64, 51, 40, 32, 25, 20, 16,
     * 12, 9, 7, 5, 4, 3, 2, 1, 0. A full-speed cursor therefore coasts for fifteen ticks before it
     * stops.
     */
    static final int			SELECTOR_DEC_DIV						= 5;
    static final int			SELECTOR_DEC_MUL						= 4;
    /**
     * Values of iModeTextField. In cursor mode the direction keys jump between keys and '\b' taps.
     * In scrolling mode the held up/down flags scroll text in keyTickProcess, and '\b' switches
     * back.
     */
    static final int			MODE_TEXT_CURSOR			            	= 0;
    static final int			MODE_TEXT_SCROLLING						= 1;

    /**
     * Values of iModeGame on the map screen (state 20). The left soft key cycles them in the order
     * 0, 1, 2, 0: the cursor moves freely, the camera scrolls with the cursor pinned at centre, or
     * the direction keys hop between visible game objects.
     */
    static final int			MODE_FREE_CURSOR						= 0;
    static final int			MODE_NAVIGATION							= 1;
    static final int			MODE_TO_OBJECTS							= 2;

    /**
     * Current map mode. keyTickProcess_FreeCursor drops navigation back to free cursor as soon as
     * Game.state leaves 20, but object mode survives other states.
     */
    private static int			iModeGame								= 0;
    // Режим, м.б. курсора (0), скроллинга текста (1)
    private static int			iModeTextField							= 0;


    /**
     * Target of the latest cursor glide in screen pixels, set by moveTo. The values outlive the
     * animation; the object hop in state 20 reads them right after keyPressedProcess_MoveTo to
     * learn which object position was chosen.
     */
    private static int			iMoveToX;
    private static int			iMoveToY;

    static final boolean		USE_KEYBOARD	        = false;


    /**
     * Raw codes treated as soft keys. setKey folds the second left and right codes into
     * KEY_LEFTSOFT and KEY_RIGHTSOFT before calling keyPressedProcess, so the rest of the class
     * compares only against the first pair. KEY_MIDDLESOFT acts as fire.
     */
    public static int			KEY_LEFTSOFT       = -6,
                                KEY_LEFTSOFT2      = 21,
                                KEY_RIGHTSOFT      = -7,
                                KEY_RIGHTSOFT2     = 22,
                                KEY_MIDDLESOFT     = 23;


    /**
     * Held state of each action. setKey writes true on press and false on release, and releaseKeys
     * clears them together. keyTickProcess_CalcSpeeds reads only left, right, up and down.
     */
    public static boolean		KeyLeft					= false;
    public static boolean		KeyRight				= false;
    public static boolean		KeyUp					= false;
    public static boolean		KeyFire					= false;
    public static boolean		KeyDown					= false;
    /**
     * Set only by the '0' key. setKey tests '0' after up, left and right, so a code that also maps
     * to one of those actions never reaches it.
     */
    public static boolean		KeyChange				= false;

    /**
     * Diagonal flags, set only by the digit keys '3', '1', '9' and '7'. No game action maps to
     * them.
     */
    public static boolean		KeyUpRight				= false;
    public static boolean		KeyUpLeft				= false;
    public static boolean		KeyDownRight			= false;
    public static boolean		KeyDownLeft				= false;

    /**
     * Besides the real soft keys, '*' and '#' set these flags. Only the real soft keys are
     * forwarded to keyPressedProcess, so '*' and '#' change nothing but the flags.
     */
    public static boolean		KeySoftLeft				= false;
    public static boolean		KeySoftRight			= false;
    public static boolean		isKey					= false;

    /**
     * Tracks only the latest event: any release clears it even while another key is still held.
     */
    public static boolean		AnyKey					= false;

    /**
     * Raw code of the most recent event, press or release, before any mapping to flags or soft-key
     * constants.
     */
    public static int 			keyCode					= 0;



    /**
     * Sequence of presses that toggles cheatMode. setKey compares each press with the entry at
     * currentCodePos.
     */
    public static int[] cheatCode = new int[] {'4', '1', '3'};
    /**
     * Index of the next expected entry in cheatCode, in the range 0 to cheatCode.length - 1.
     */
    private static int currentCodePos;
    public static boolean cheatMode;


    private static int			iKeyCoords[]			= new int[400];                  // массив координат возможных курсоров
    private static int			iKeyNumber				= 0;                 // действительное число возможных курсоров. iKeyCoords заполнен только первых iKeyNumber*2 элементов
    /**
     * Index into KDialog.kElements of the element whose text scrolls with up/down, or -1 when the
     * open KDialog has none. getKDialogMenuKeys sets it; every key-list builder first resets it to
     * -1.
     */
    private static int			iKTextElementN			= -1;
    private static int			iKTextKey				= -1;
    /**
     * Whether the open KDialog has elements with ids 0, 1, 19 and 23, filled by
     * getKDialogMenuKeys. When one of 0/23 and one of 1/19 are both present, keyPressedProcess
     * binds the left soft key to 0 (or 23) and the right soft key to 1 (or 19).
     */
    private static boolean		isKeyOkPresent;
    private static boolean		isKeyCancelPresent;
    private static boolean		isKeyWapPresent;
    private static boolean		isKeySendPresent;

    static int							iCurrKeyX			= 0;                                        // текущее положение курсора
    static int							iCurrKeyY			= 0;                                        // текущее положение курсора

    private static int			iSpeedUp				= 0;                    // текущие скорости движения курсора
    private static int			iSpeedDown				= 0;

    private static int			iSpeedLeft				= 0;
    private static int			iSpeedRight				= 0;

    /**
     * Mirrors whether the left soft key is held on the map screen. It is written on both press and
     * release.
     */
    private static boolean		inChangeMode			= false;

    /**
     * Object the camera follows in MODE_TO_OBJECTS. goToGameObject chooses it, and it is cleared
     * whenever the left soft key is pressed or released on the map.
     */
    private static GameObject	selectedObject			= null;
    /**
     * Counts down from 4 after a new selection. keyTickProcess scales the camera offset by (4 -
     * state)/4, giving 0, 1/4, 1/2, 3/4 and then the full offset. After that it stays at -1 and
     * the full offset applies every tick.
     */
    private static int			selectedObjectCursorState= -1;
    /**
     * Remaining steps of the cursor glide. -1 means no glide is running, and keyTickProcess_MoveTo
     * then does nothing.
     */
    private static int			iMoveToStep				= -1;
    /**
     * For the in-game menu dialogs (types 6 and 7), true while up/down walk the menu list and
     * false while the cursor hops between the dialog's other keys. getDialogKeys sets it to true
     * whenever such a dialog is built.
     */
    private static boolean		fInGameMenuSelecting	= false;

    



    /**
     * Snapshot of the fields that define the current screen, committed at the end of each
     * keyTickProcess. isChangedDialog compares the live values with it to notice a new screen and
     * trigger a rebuild of the key list.
     */
    private static int			lastGameState			= -1;
    private static boolean		lastKDialogInit			= false;
    private static int			lastKDialogType			= -1;
    private static int			lastKDialogState		= -1;
    private static int			lastBreafState			= -1;
    private static int			lastDialogType			= -1;
    private static DynamicObject lastDObj				= null;

    /**
     * Position of the dialog element that getDialogKeys treats as the left soft key. It keeps its
     * last value when a later dialog has no such element.
     */
    private static int			iLeftSoftX				= -1;
    private static int			iLeftSoftY				= -1;
    private static int			iRigthSoftX				= -1;
    private static int			iRightSoftY				= -1;

    /**
     * Centres of the dialog elements with ids 4 and 3, or -1 when the last built dialog has none.
     * They are used to put the cursor back on the same page button after the dialog is rebuilt.
     */
    private static int			iKeyPrevX				= 0;
    private static int			iKeyPrevY				= 0;
    private static int			iKeyNextX				= 0;
    private static int			iKeyNextY				= 0;
    /**
     * Set by the plain '\b' tap at the end of keyPressedProcess when the cursor sat on element 4
     * or element 3. getDialogKeys consumes them and clears them.
     */
    private static boolean		isPressedPrev			= false;
    private static boolean		isPressedNext			= false;

    /*******************************************************************************************/

    static boolean fShowKeyCursors = false;

    /**
     * Entry point for every key event. It feeds the cheat matcher, records the latest code and
     * press state, then either forwards a soft key to keyPressedProcess or sets exactly one
     * held-action flag from the game action or the keypad digit.
     */
    public final static void setKey(int keyCode, boolean pressed, Canvas c)
    {
        // The event goes to GetResource.androidProcessKey first, before any flag in this class
        // changes.
        GetResource.androidProcessKey(keyCode,pressed);

        // Only presses take part in cheat matching. A press equal to the expected entry advances
        // the position, and any other press restarts it at 0. After the last entry matches, the
        // position wraps to 0 and cheatMode flips, so '4', '1', '3' turns it on and the same
        // sequence turns it off.
        if (pressed)
        {
            if (cheatCode[currentCodePos] == keyCode)
            {
                currentCodePos++;

                if (currentCodePos == cheatCode.length)
                {
                    currentCodePos = 0;
                    cheatMode = !cheatMode;
                 }
            }
            else
            {
                currentCodePos = 0;
            }
        }

        // Reflects this event only; a release clears the flag regardless of other keys.
        if (pressed)
        	AnyKey = true;
        else
        	AnyKey = false;

        // Both codes of each soft key reach keyPressedProcess as KEY_LEFTSOFT or KEY_RIGHTSOFT.
        // These are the only codes setKey forwards there.
        Keyboard.keyCode = keyCode;
        if (keyCode == KEY_LEFTSOFT || keyCode == KEY_LEFTSOFT2)
        {
            KeySoftLeft = pressed;
            keyPressedProcess(KEY_LEFTSOFT, pressed);
        }
        else if (keyCode == KEY_RIGHTSOFT || keyCode == KEY_RIGHTSOFT2)
        {
            KeySoftRight = pressed;
            keyPressedProcess(KEY_RIGHTSOFT, pressed);
        }
        else
        {
            // game actions: 1 up, 2 left, 5 right, 6 down, 8 fire
            int iAction = c.getGameAction(keyCode);
            // The chain stops at the first match, so each event sets at most one flag. Each key is
            // tested both as its game action and as a keypad digit, so '2', '4', '6', '8' and '5'
            // work even where getGameAction maps them to nothing.
            if (iAction == 1 || keyCode == '2')
            {
                KeyUp = pressed;
            }
            else if (iAction == 2 || keyCode == '4')
            {
                KeyLeft = pressed;
            }
            else if (iAction == 5 || keyCode == '6')
            {
                KeyRight = pressed;
            }
            else if (keyCode == '0')
            {
                KeyChange = pressed;
            }
            else if (iAction == 6 || keyCode == '8')
            {
                KeyDown = pressed;
            }
            else if (iAction == 8 || keyCode == '5' || keyCode == KEY_MIDDLESOFT)
            {
                KeyFire = pressed;
            }
            else if (keyCode == '3')
            {
                KeyUpRight = pressed;
            }
            else if (keyCode == '1')
            {
                KeyUpLeft = pressed;
            }
            else if (keyCode == '9')
            {
                KeyDownRight = pressed;
            }
            else if (keyCode == '7')
            {
                KeyDownLeft = pressed;
            }
            else if (keyCode == '*')                  
            {
                // '*' and '#' only mirror the soft-key flags. Unlike the real soft keys, they do
                // not call keyPressedProcess.
                KeySoftLeft = pressed;
            }
            else if (keyCode == '#')                  
            {
                KeySoftRight = pressed;
            }
        }
    }

    /**
     * Clears every held-action flag at once. The speeds are left as they are, so a moving cursor
     * keeps decaying over the following ticks instead of stopping dead.
     */
    public final static void releaseKeys()
    {


        KeyFire                 = false;
        KeySoftRight            = false;
        KeySoftLeft             = false;
        KeyDownLeft				= false;
        KeyDownRight			= false;
        KeyUpLeft				= false;
        KeyUpRight				= false;
        KeyChange				= false;
        KeyDown                 = false;
        KeyUp                   = false;
        KeyRight                = false;
        KeyLeft                 = false;
        AnyKey                  = false;
    }




    // *****************************************************************************************
    private static boolean isChangedDialog(boolean fMove)
    {
        // Reports whether any of seven screen fields differs from the snapshot. With fMove false
        // it only reports; with true it also stores the new snapshot. keyTickProcess calls it both
        // ways in each tick, so a change is seen by the first call and committed by the last, and
        // the cursor placements below run on both calls.
        if (		Game.state != lastGameState
                ||	KDialog.kType != lastKDialogType
                ||	KDialog.kDialogInit != lastKDialogInit
                ||	KDialog.kState != lastKDialogState
                ||	Dialog.iBriefState != lastBreafState
                ||	Dialog.iDialogType != lastDialogType
                || 	Dialog.currDObj != lastDObj
           )
        {
            // Coming from state 13 or 11 into the map state 20, the cursor starts at screen
            // centre; a 240x320 screen gives (120, 160).
            if (		(	lastGameState == 13
                        || 	lastGameState == 11)
                    && 	Game.state == 20)
            {
                iCurrKeyX					= ScreenCanvas.width >> 1;
                iCurrKeyY					= ScreenCanvas.height >> 1;
            }
            // When a KDialog closes over an in-game menu dialog (types 6 or 7), the cursor returns
            // to the selected menu row. The row is computed as in keyPressedProcess: menu x plus
            // half the menu width, and row top plus half the button height.
            if (	(	Dialog.iDialogType == 6
                        ||	Dialog.iDialogType == 7)
                        && 	lastKDialogInit && !KDialog.kDialogInit)
            {

                iCurrKeyX					= Dialog.iMenuX + (Dialog.iMenuW >> 1);
                iCurrKeyY					= Dialog.iMenuY + Dialog.iMenuPos + Dialog.iMenuAddY + Dialog.iMenuStepY * Dialog.iMenuSel + (Dialog.iMenuButtonH >> 1);


            }

            // Only the committing call updates the snapshot, so the earlier call in the same tick
            // cannot hide the change from keyTickProcess_ChangedDialog.
            if (fMove)
            {
                lastGameState			= Game.state;
                lastKDialogType			= KDialog.kType;
                lastKDialogInit			= KDialog.kDialogInit;
                lastKDialogState		= KDialog.kState;
                lastBreafState			= Dialog.iBriefState;
                lastDialogType			= Dialog.iDialogType;
                lastDObj				= Dialog.currDObj;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

    // *****************************************************************************************
    private static void moveTo(int _iMoveToX, int _iMoveToY)
    {
        // Starts a cursor glide toward a screen point. A glide already running is restarted with
        // the full step count toward the new target.
        iMoveToX					= _iMoveToX;
        iMoveToY					= _iMoveToY;
        iMoveToStep					= MOVE_TO_STEPS;
    }
    // *****************************************************************************************
    static void keyDrawSelector(Graphics g)
    {
    }
    // *****************************************************************************************

    // *****************************************************************************************
    private static void keyTickProcess_CalcSpeeds()
    {
        // Updates each of the four speeds from its own flag. Opposite directions are independent,
        // so holding left and right together grows both, and the net movement stays at zero.
        if (KeyLeft)
        {
            int							t					= iSpeedLeft;
            iSpeedLeft					= iSpeedLeft * SELECTOR_INC_MUL / SELECTOR_INC_DIV;
            if (iSpeedLeft == t)
                iSpeedLeft++;
            if (iSpeedLeft == 0)
                iSpeedLeft++;
        }
        else
        {
            iSpeedLeft					= iSpeedLeft * SELECTOR_DEC_MUL / SELECTOR_DEC_DIV;
        }

        if (KeyRight)
        {
            int							t					= iSpeedRight;
            iSpeedRight					= iSpeedRight * SELECTOR_INC_MUL / SELECTOR_INC_DIV;
            if (iSpeedRight == t)
                iSpeedRight++;
            if (iSpeedRight == 0)
                iSpeedRight++;
        }
        else
        {
            iSpeedRight					= iSpeedRight * SELECTOR_DEC_MUL / SELECTOR_DEC_DIV;
        }

        if (KeyUp)
        {
            int							t					= iSpeedUp;
            iSpeedUp					= iSpeedUp * SELECTOR_INC_MUL / SELECTOR_INC_DIV;
            if (iSpeedUp == t)
                iSpeedUp++;
            if (iSpeedUp == 0)
                iSpeedUp++;
        }
        else
        {
            iSpeedUp					= iSpeedUp * SELECTOR_DEC_MUL / SELECTOR_DEC_DIV;
        }

        if (KeyDown)
        {
            int							t					= iSpeedDown;
            iSpeedDown					= iSpeedDown * SELECTOR_INC_MUL / SELECTOR_INC_DIV;
            if (iSpeedDown == t)
                iSpeedDown++;
            if (iSpeedDown == 0)
                iSpeedDown++;
        }
        else
        {
            iSpeedDown					= iSpeedDown * SELECTOR_DEC_MUL / SELECTOR_DEC_DIV;
        }

        // The cap is applied after growth; from 57 the 9/8 step gives 64, and from 58 it would
        // give 65, which is cut back to 64.
        if (iSpeedLeft > SELECTOR_SPEED_MAX)
            iSpeedLeft = SELECTOR_SPEED_MAX;

        if (iSpeedRight > SELECTOR_SPEED_MAX)
            iSpeedRight = SELECTOR_SPEED_MAX;

        if (iSpeedUp > SELECTOR_SPEED_MAX)
            iSpeedUp = SELECTOR_SPEED_MAX;

        if (iSpeedDown > SELECTOR_SPEED_MAX)
            iSpeedDown = SELECTOR_SPEED_MAX;
    }
    // *****************************************************************************************
    private static void keyTickProcess_FreeCursor()
    {
        // Speeds are refreshed first, so every branch below uses this tick's values even when it
        // ignores the cursor.
        keyTickProcess_CalcSpeeds();

        // navigation end
        if (iModeGame == MODE_NAVIGATION && Game.state != 20)
            iModeGame = MODE_FREE_CURSOR;

        // Free cursor applies everywhere except state 23, which is always handled as camera
        // scrolling in the branch below.
        if (iModeGame == MODE_FREE_CURSOR && Game.state != 23)
        {
            // The scroll band is an eighth of the screen width and is used for both axes; on a
            // 240-wide screen it is 30 pixels from each edge.
            int iBorder=ScreenCanvas.width >> 3;
            // free cursor
            iCurrKeyX += - iSpeedLeft + iSpeedRight;
            // Net velocity on each axis is the positive-direction speed minus the opposite one;
            // left 12 and right 0 move the cursor 12 pixels left.
            iCurrKeyY += -iSpeedUp + iSpeedDown;
            // move scroll
            if (iCurrKeyX < iBorder  && (- iSpeedLeft + iSpeedRight) < 0 || iCurrKeyX >= ScreenCanvas.width - iBorder  && (- iSpeedLeft + iSpeedRight) > 0)
                Location.addScrollX += (- iSpeedLeft + iSpeedRight) / 4;
            // Inside the band and moving outward, the camera also scrolls by a quarter of the net
            // speed, truncated toward zero: a net -12 adds -3, but a net -3 adds nothing.
            if (iCurrKeyY < iBorder  && (-iSpeedUp + iSpeedDown) < 0 || iCurrKeyY >= ScreenCanvas.height - iBorder  && (-iSpeedUp + iSpeedDown) > 0)
                Location.addScrollY += (-iSpeedUp + iSpeedDown) / 4;

            // Only the left and top edges are clamped here. On the map screen the overshoot is
            // handed to the camera, so pushing past the edge scrolls by exactly the distance the
            // cursor lost.
            if (iCurrKeyX < 0)
            {
                if (Game.state == 20)
                    Location.addScrollX += iCurrKeyX;
                iCurrKeyX = 0;
            }
            if (iCurrKeyY < 0)
            {
                if (Game.state == 20)
                    Location.addScrollY += iCurrKeyY;
                iCurrKeyY = 0;
            }
        }
        else 
            if (iModeGame == MODE_NAVIGATION || Game.state == 23)
            {
            // Navigation mode and state 23 move the camera by the full net speed and keep the
            // cursor pinned at screen centre.
            Location.addScrollX += - iSpeedLeft + iSpeedRight;
            Location.addScrollY += -iSpeedUp + iSpeedDown;

            iCurrKeyX = ScreenCanvas.width >> 1;
            iCurrKeyY = ScreenCanvas.height >> 1;
            }

        else 
            if (iModeGame == MODE_TO_OBJECTS)
            {
                // In object mode the cursor is parked at centre; the camera follows selectedObject
                // in keyTickProcess instead.
                iCurrKeyX = ScreenCanvas.width >> 1;
                iCurrKeyY = ScreenCanvas.height >> 1;
            }
    }
    // *****************************************************************************************
    private static void keyTickProcess_MoveTo()
    {
        // Runs only while a glide is active (step 0 or above); -1 leaves the cursor untouched.
        if (iMoveToStep >= 0)
        {
            iMoveToStep--;
            // moving cursor
            if (iMoveToStep != 0) 
            {
                // Each step closes 1/step of the remaining gap with integer division. From x 0 to
                // 90 with step 3: on the first tick the step becomes 2 and x 45, on the second 1
                // and x 90, and on the third 0, so x is set to 90 and the step goes to -1.
                iCurrKeyX += (iMoveToX - iCurrKeyX) / iMoveToStep;
                iCurrKeyY += (iMoveToY - iCurrKeyY) / iMoveToStep;
            } 
            else
            {
                iCurrKeyX = iMoveToX;
                iCurrKeyY = iMoveToY;
                iMoveToStep = -1;
            }
        }
    }
    // *****************************************************************************************
    static void keyTickProcess_ChangedDialog()
    {
        // reset
        if (KDialog.kDialogInit)
        {
            // Called when isChangedDialog reports a new screen. An open KDialog takes precedence
            // over Game.state; in its state 0 the keys come from its elements and the cursor jumps
            // to the first of them. In any other KDialog state nothing is rebuilt.
            if (KDialog.kState == 0)
            {
                getKDialogMenuKeys();
                iCurrKeyX = iKeyCoords[0];
                iCurrKeyY = iKeyCoords[1];
            }
        } 
        else
        {
            switch (Game.state)
            {
                // For the briefing, keys exist only while iBriefState is 0. getBriefingCoords
                // decides on its own whether the cursor must move.
                case 13:
                    // set key
                    if (Dialog.iBriefState == 0)
                    {
                        getBriefingCoords();
                    }
                    break;
                // getDialogKeys places the cursor itself, including the default button and the
                // prev/next restore.
                case 22:
                    // set key
                    getDialogKeys();
                    break;
                // The cursor starts on the last entry. That entry is the third soft position built
                // by getKDialogAchRoomKeys, which keyPressedProcess in state 28 treats as the
                // switch into text scrolling.
                case 28:
                    // set key
                    getKDialogAchRoomKeys();

                    iCurrKeyX = iKeyCoords[(iKeyNumber - 1) << 1];
                    iCurrKeyY = iKeyCoords[((iKeyNumber - 1) << 1) + 1];

                    break;
                default:
                    break;
            }
        }

    }

    // *****************************************************************************************
    static void keyTickProcess()
    {
        // Change detection comes first, so the movement below already uses the new screen's key
        // list.
        if (isChangedDialog(false)) 
        {
            keyTickProcess_ChangedDialog();
        }

        // proc
        if (KDialog.kDialogInit && KDialog.kState == 0)
        {
            // Only the vertical speeds drive text. The horizontal speeds are zeroed right after
            // they are computed so left/right never build up. Holding up at speed 10 passes +10 to
            // KDialog.scrollText, and down passes a negative amount.
            if (iKTextElementN != -1)
            {
                keyTickProcess_CalcSpeeds();
                iSpeedRight = 0;
                iSpeedLeft = 0;

                KDialog.scrollText(iSpeedUp - iSpeedDown, KDialog.kElements[iKTextElementN]);
            }

            // The cursor glide runs in the same tick as the text scroll, so both can move at once.
            keyTickProcess_MoveTo();
        }
        else
        {
            switch (Game.state)
            {
                case 22:
                    // set key
                    keyTickProcess_MoveTo();
                    break;
                case 28:
                    // In state 28 the same text-field mode chooses between gliding the cursor and
                    // scrolling the achievements list.
                    if (iModeTextField == MODE_TEXT_CURSOR)
                    {
                        keyTickProcess_MoveTo();
                    } 
                    else if (iModeTextField == MODE_TEXT_SCROLLING)
                    {
                        keyTickProcess_CalcSpeeds();
                        iSpeedRight = 0;
                        iSpeedLeft = 0;

                        // The offset grows by up-speed minus down-speed. KDialog.checkOffset then
                        // bounds it between 0 and acAchDrawH - acHeadH - acMaxDrawH.
                        KDialog.acAchOffset -= - iSpeedUp + iSpeedDown;
                        KDialog.acAchOffset = KDialog.checkOffset(KDialog.acAchOffset, 0, KDialog.acAchDrawH - KDialog.acHeadH
                                - KDialog.acMaxDrawH);
                    }
                    break;
                case 13:
                    // set key
                    if (Dialog.iBriefState == 0)
                    {
                        if (iModeTextField == MODE_TEXT_CURSOR)
                        {
                            keyTickProcess_MoveTo();
                        } 
                        else if (iModeTextField == MODE_TEXT_SCROLLING)
                        {
                            keyTickProcess_CalcSpeeds();
                            iSpeedRight = 0;
                            iSpeedLeft = 0;

                            // Which panel scrolls depends on whether the cursor sits exactly on
                            // the briefing key (entry 0) or on the task key (entry 1). Anywhere
                            // else nothing scrolls.
                            if (iCurrKeyX == iKeyCoords[0] && iCurrKeyY == iKeyCoords[1])
                            {
                                // The position moves by up minus down and is kept within iBriefH -
                                // iBriefLength .. 0. With H 100 and length 300 the range is
                                // -200..0. Text shorter than the panel (length 60) gives a lower
                                // bound of 40, which the second check brings down to 0, so the
                                // text stays put.
                                Dialog.iBriefPos -= - iSpeedUp + iSpeedDown;
                                if (Dialog.iBriefH - Dialog.iBriefPos > Dialog.iBriefLength)
                                    Dialog.iBriefPos = Dialog.iBriefH - Dialog.iBriefLength;

                                if (Dialog.iBriefPos > 0)
                                    Dialog.iBriefPos = 0;
                            } 
                            else if (iCurrKeyX == iKeyCoords[2] && iCurrKeyY == iKeyCoords[3])
                            {
                                // The task panel uses the same bounds rule with its own height and
                                // length.
                                Dialog.iTaskPos -= - iSpeedUp + iSpeedDown;
                                if (Dialog.iTaskH - Dialog.iTaskPos > Dialog.iTaskLength)
                                    Dialog.iTaskPos = Dialog.iTaskH - Dialog.iTaskLength;
                                if (Dialog.iTaskPos > 0)
                                    Dialog.iTaskPos = 0;
                            }
                        }
                    }
                    break;
                // The map state and the overlay states share the map's cursor and camera handling.
                case 20:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                    // set key
                    if (iModeGame == MODE_FREE_CURSOR || iModeGame == MODE_NAVIGATION || Game.state == 23) 
                    {
                        keyTickProcess_FreeCursor();
                    }
                    else if (iModeGame == MODE_TO_OBJECTS)
                    {
                        if (selectedObject != null)
                        {
                            // The camera is set to centre the selected object. The offset is its
                            // world position minus the current scroll minus half the screen, and
                            // it is assigned rather than accumulated. For example, object x 500,
                            // scrollX 300 and width 240 give 80.
                            Location.addScrollX = selectedObject.x - Location.scrollX - (ScreenCanvas.width >> 1);
                            Location.addScrollY = selectedObject.y - Location.scrollY - (ScreenCanvas.height >> 1);
                            if (selectedObjectCursorState >= 0)
                            {
                                // During the ramp the offset is scaled down; with an offset of 80
                                // and state 3 it becomes 80*1/4 = 20, then 40 and 60 on the next
                                // ticks.
                                Location.addScrollX = Location.addScrollX * (4 - selectedObjectCursorState) / 4;
                                Location.addScrollY = Location.addScrollY * (4 - selectedObjectCursorState) / 4;
                                selectedObjectCursorState--;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // The snapshot is committed last, so the next tick compares against the screen this tick
        // handled.
        isChangedDialog(true);

    }
    // *****************************************************************************************
    public static boolean actionKDialogKey(int iKey, boolean isPressed)
    {
        // Presses or releases the KDialog element whose id (column 4) equals iKey, at a point 70%
        // across and 70% down it; only the first match acts. With kPos (5,5), an element at
        // (10,20) sized 50x30 is tapped at (50,46). The cursor is moved to the tapped point.
        // Returns false when no element has that id.
        boolean                 b2Ret                              = false;

        for (int i = 0; i < KDialog.kElementsCount; i++)
        {
            if (KDialog.kElements[i][4] == iKey)
            {
                int x = KDialog.kPosX + KDialog.kElements[i][0] + ((KDialog.kElements[i][2]) * 7 / 10);
                int y = KDialog.kPosY + KDialog.kElements[i][1] + ((KDialog.kElements[i][3]) * 7 / 10);

                ScreenCanvas.fUserCallPointer = true;
                if (isPressed)
                {
                    Main.libCanvas.pointerPressed(x, y);
                } 
                else
                {
                    Main.libCanvas.pointerReleased(x, y);
                }

                iCurrKeyX = x;
                iCurrKeyY = y;

                b2Ret = true;
                break;
            }
        }
        return b2Ret;
    }

    // Moves the cursor to the nearest key position in the pressed direction (1 up, 6 down, 2 left, 5 right)
    private static void keyPressedProcess_MoveTo(int keyCode, boolean isPressed)
    {
        // Only keys inside a 90-degree cone around the direction count. For up, dy must be
        // negative and |dx| smaller than -dy, so exact diagonals and keys level with the cursor
        // never qualify.
        int                     iNearX                             = 0;
        int                     iNearY                             = 0;
        int                     iNearDTotal                        = 0;
        for (int i=0;i<iKeyNumber;i++)
        {
            int x=iKeyCoords[i<<1];
            int y=iKeyCoords[(i<<1)+1];
            int dx=x-iCurrKeyX;
            int dy=y-iCurrKeyY;

            boolean fOk=false;

            // From cursor (100,100), key (110,60) gives dx 10 and dy -40 and qualifies for up (1).
            // Key (60,90) gives dx -40 and dy -10, which qualifies only for left (2).
            if (        keyCode == 1      && dy<0 && Math.abs(dx)<- dy

                    ||  keyCode == 6      && dy>0 && Math.abs(dx)<  dy

                    ||  keyCode == 2      && dx<0 && Math.abs(dy)<-dx

                    ||  keyCode == 5      && dx>0 && Math.abs(dy)<dx)
            {
                fOk=true;
            }
            if (fOk)
            {
                // Squared distances are compared, which avoids a square root. 0 doubles as
                // "nothing found yet"; a qualifying key is never at distance 0 because dx or dy is
                // strictly non-zero. Ties keep the earlier entry.
                int iDTotal=dx*dx+dy*dy;
                if (iDTotal<iNearDTotal || iNearDTotal==0)
                {
                    iNearDTotal=iDTotal;
                    iNearX=x;
                    iNearY=y;
                }
            }
        }
        // With no qualifying key, the cursor and any running glide stay as they are.
        if (iNearDTotal!=0)
        {
            moveTo(iNearX,iNearY);
        }
    }

    /**
     * Handles one press or release of a logical key: the soft-key constants, '\b', '0', and the
     * game-action numbers 1, 2, 5 and 6 for up, left, right and down. Most paths either glide the
     * cursor to a neighbouring key or send a pointer press or release at a computed point. A full
     * tap therefore needs a press call and a release call with the same key.
     */
    public static void keyPressedProcess(int keyCode, boolean isPressed)
    {
        // Any key handled here, press or release, marks the key cursor as shown.
        fShowKeyCursors = true;

        // Keys are ignored completely in state 1.
        if (Game.state == 1)
            return;


        // '0' on the map taps the centre of the castle button, then carries on through the normal
        // handling of the same key.
        if (keyCode == '0' && Game.state == 20)
        {

            iCurrKeyX = Dialog.iKeyCastleX + (Dialog.iKeyCastleW >> 1);
            iCurrKeyY = Dialog.iKeyCastleY + (Dialog.iKeyCastleH >> 1);

            ScreenCanvas.fUserCallPointer = true;
            if (isPressed)
            {
                Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
            } 
            else
            {
                Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
            }
        }

        // Because of the keyCode != '\b' term, every key except '\b' takes this branch. '\b' takes
        // it only in the listed cases: object mode on the map, KDialog type 25 over state 11, and
        // states 12, 13 and 28. Otherwise it falls through to the plain tap at the end.
        if (Game.state == 20 && iModeGame == MODE_TO_OBJECTS || Game.state == 11 && KDialog.kDialogInit
                && KDialog.kType == 25  || keyCode != '\b'
                || Game.state == 12 || Game.state == 13  || Game.state == 28)
        {
            // An open KDialog handles keys before the game state does. Outside its state 0 every
            // key is dropped.
            if (KDialog.kDialogInit)
            {
                if (KDialog.kState != 0)
                {
                    return;
                }
                // A KDialog with a confirm element (0 or 23) and a dismiss element (1 or 19) uses
                // a fixed layout. The soft keys trigger those elements, '\b' taps under the
                // cursor, and any other press glides the cursor. This path always returns.
                if ((isKeyOkPresent || isKeySendPresent) && (isKeyCancelPresent || isKeyWapPresent))
                {
                    if (keyCode == KEY_LEFTSOFT)
                    {
                        actionKDialogKey(isKeyOkPresent ? 0 : 23, isPressed);
                        return;
                    }
                    if (keyCode == KEY_RIGHTSOFT)
                    {
                        actionKDialogKey(isKeyCancelPresent ? 1 : 19, isPressed);
                        return;
                    }
                    if (keyCode == '\b')
                    {
                        ScreenCanvas.fUserCallPointer = true;
                        if (isPressed)
                        {
                            Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                        } 
                        else
                        {
                            Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                        }
                        return;
                    } 
                    else
                    {
                        if (isPressed)
                        {
                            keyPressedProcess_MoveTo(keyCode,isPressed);
                        }
                        return;
                    }
                } 
                else
                {
                    // Other KDialogs: type 1 maps only the left soft key and lets every other key
                    // reach the game-state switch below, while type 25 returns for every key.
                    switch (KDialog.kType)
                    {
                        case 1:
                            // Set key
                            if (keyCode == KEY_LEFTSOFT)
                            {
                                // The tap lands at half of Game.ebW across, and at the top of a
                                // box of height ebH centred vertically: (ScreenCanvas.height -
                                // ebH)/2.
                                iCurrKeyX = Game.ebW >> 1;
                                iCurrKeyY = (ScreenCanvas.height - Game.ebH) >> 1;

                                ScreenCanvas.fUserCallPointer = true;
                                if (isPressed)
                                {
                                    Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                                } 
                                else
                                {
                                    Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                                }
                                return;
                            }
                            break;
                        case 25:
                            // Set key
                            if (keyCode == KEY_LEFTSOFT || keyCode == 2)
                            {
                                // Type 25 uses the first three KDialog keys: left soft or left
                                // taps entry 0, right soft or right taps entry 1, and '\b' taps
                                // entry 2. getKDialogMenuKeys must have built at least three
                                // entries.
                                iCurrKeyX = iKeyCoords[0];
                                iCurrKeyY = iKeyCoords[1];

                                ScreenCanvas.fUserCallPointer = true;
                                if (isPressed)
                                {
                                    Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                                } 
                                else
                                {
                                    Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                                }
                            } else if (keyCode == KEY_RIGHTSOFT || keyCode == 5)
                            {
                                iCurrKeyX = iKeyCoords[2];
                                iCurrKeyY = iKeyCoords[3];

                                ScreenCanvas.fUserCallPointer = true;
                                if (isPressed)
                                {
                                    Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                                } 
                                else
                                {
                                    Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                                }
                            } 
                            else if (keyCode == '\b')
                            {
                                iCurrKeyX = iKeyCoords[4];
                                iCurrKeyY = iKeyCoords[5];

                                ScreenCanvas.fUserCallPointer = true;
                                if (isPressed)
                                {
                                    Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                                } 
                                else
                                {
                                    Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                                }
                            }
                            return;
                        default:
                            break;
                    }
                }
            }

            switch (Game.state)
            {
                // In these states direction presses glide to the nearest key; releases and other
                // keys do nothing here.
                case 11:
                case 21:
                    if (isPressed)
                    {
                        keyPressedProcess_MoveTo(keyCode,isPressed);
                    }
                    break;
                case 12:
                    if (!KDialog.kDialogInit)
                    {
                        // The global map's 11 positions are rebuilt on every key, and the rebuild
                        // also puts the cursor on Location.gmSelected.
                        getGlobalMapCoords();

                        int i							= Location.gmSelected;

                        // Left and down aim at the previous location, and right and up at the
                        // next; at the first or last index nothing happens. Location.gmSelected is
                        // not changed here; only a tap is sent at the neighbouring position.
                        if (keyCode == 2 || keyCode == 6)
                        {
                            if (i > 0)
                            {
                                i--;
                                iCurrKeyX = iKeyCoords[i << 1];
                                iCurrKeyY = iKeyCoords[(i << 1) + 1];

                                ScreenCanvas.fUserCallPointer = true;
                                if (isPressed)
                                {
                                    Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                                } 
                                else
                                {
                                    Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                                }
                            }
                        } 
                        else if (keyCode == 5 || keyCode == 1)
                        {
                            if (i < iKeyNumber - 1)
                            {
                                i++;
                                iCurrKeyX = iKeyCoords[i << 1];
                                iCurrKeyY = iKeyCoords[(i << 1) + 1];

                                ScreenCanvas.fUserCallPointer = true;
                                if (isPressed)
                                {
                                    Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                                } 
                                else
                                {
                                    Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                                }
                            }
                        } 
                        else if (keyCode == '\b')
                        {
                            // '\b' taps the currently selected location.
                            iCurrKeyX = iKeyCoords[i << 1];
                            iCurrKeyY = iKeyCoords[(i << 1) + 1];

                            ScreenCanvas.fUserCallPointer = true;
                            if (isPressed)
                            {
                                Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                            } 
                            else
                            {
                                Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                            }
                        } else if (keyCode == KEY_LEFTSOFT)
                        {
                            // The back button is tapped at half of gmBackButton[0] from the left
                            // edge and half of gmBackButton[1] above the bottom, the centre of a
                            // box of that size in the bottom-left corner.
                            int iX                              = Location.gmBackButton[0] >> 1;
                            int iY                              = ScreenCanvas.height - (Location.gmBackButton[1] >> 1);

                            if (isPressed)
                            {
                                Main.libCanvas.pointerPressed(iX, iY);
                            } 
                            else
                            {
                                Main.libCanvas.pointerReleased(iX, iY);
                            }
                        } else if (keyCode == KEY_RIGHTSOFT)
                        {
                            // The OK button is handled the same way, mirrored into the
                            // bottom-right corner using gmOkButton.
                            int iX                              = ScreenCanvas.width - (Location.gmOkButton[0] >> 1);
                            int iY                              = ScreenCanvas.height - (Location.gmOkButton[1] >> 1);

                            if (isPressed)
                            {
                                Main.libCanvas.pointerPressed(iX, iY);
                            } 
                            else
                            {
                                Main.libCanvas.pointerReleased(iX, iY);
                            }
                        }
                    }
                    else if (KDialog.kType == 29
                            ||KDialog.kType == 20)
                    {
                        // KDialog types 29 and 20 over the global map keep the cursor on their
                        // first key, and only '\b' acts, tapping that key.
                        if (iCurrKeyX != iKeyCoords[0] || iCurrKeyY != iKeyCoords[1])
                        {
                            iCurrKeyX = iKeyCoords[0];
                            iCurrKeyY = iKeyCoords[1];
                        }
                        if (keyCode == '\b')
                        {
                            iCurrKeyX = iKeyCoords[0];
                            iCurrKeyY = iKeyCoords[1];

                            ScreenCanvas.fUserCallPointer = true;
                            if (isPressed)
                            {
                                Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                            } 
                            else
                            {
                                Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                            }
                        }
                    }
                    break;
                case 20:
                    // Set key
                    if (Game.state == 20)
                    {
                        // A left soft press advances the map mode and wraps from 2 to 0. The
                        // selection is dropped on both press and release, so object mode always
                        // starts without a target.
                        if (keyCode == KEY_LEFTSOFT)
                        {
                            inChangeMode = isPressed;
                            if (isPressed)
                            {
                                iModeGame++;
                                if (iModeGame > MODE_TO_OBJECTS)
                                    iModeGame = MODE_FREE_CURSOR;
                            }
                            selectedObject = null;
                        }
                        else
                            if (keyCode == KEY_RIGHTSOFT)
                            {

                                // The right soft key taps the centre of the menu button.
                                iCurrKeyX = Dialog.iKeyMenuX + (Dialog.iKeyMenuW >> 1);
                                iCurrKeyY = Dialog.iKeyMenuY + (Dialog.iKeyMenuH >> 1);

                                ScreenCanvas.fUserCallPointer = true;
                                if (isPressed)
                                {
                                    Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                                }
                                else
                                {
                                    Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                                }

                            }

                        // In object mode, presses hop between objects; releases do nothing.
                        if (iModeGame == MODE_TO_OBJECTS && isPressed)
                        {
                            // Set key
                            if (keyCode == '\b' && selectedObject != null)
                            {
                                // '\b' with an object selected opens that object's dialog and
                                // switches to state 22. The cast requires the selection to be a
                                // DynamicObject.
                                Dialog.initDialog((DynamicObject) selectedObject);
                                Game.state = 22;
                            } 
                            else
                            {
                                if (selectedObject != null)
                                {
                                    // The search starts from the selected object's screen position
                                    // instead of the cursor, which object mode keeps at screen
                                    // centre.
                                    iCurrKeyX = selectedObject.x - Location.scrollX;
                                    iCurrKeyY = selectedObject.y - Location.scrollY;
                                }

                                // Steps, in order: rebuild the keys for visible objects, pick the
                                // nearest one in the pressed direction (which sets
                                // iMoveToX/iMoveToY), cancel the glide so the cursor stays
                                // centred, then map that point back to an object.
                                getGameObjectsCoords();
                                keyPressedProcess_MoveTo(keyCode,isPressed);
                                iMoveToStep							= -1;
                                goToGameObject(iMoveToX, iMoveToY);
                            }
                        }
                    }
                    break;
                case 22:
                    // Set key
                    if (Dialog.iDialogType == 6 || Dialog.iDialogType == 7)
                    {
                        // In the in-game menu dialogs the keys switch between walking the menu
                        // list and hopping between the dialog's other keys.
                        if (fInGameMenuSelecting)
                        {
                            // Right leaves the list and puts the cursor on the dialog's first key.
                            if (keyCode == 5)
                            {
                                if (isPressed)
                                {
                                    fInGameMenuSelecting = false;
                                    iCurrKeyX									= iKeyCoords[0];
                                    iCurrKeyY									= iKeyCoords[1];
                                }
                            } 
                            else if (keyCode == '\b')
                            {
                                ScreenCanvas.fUserCallPointer = true;
                                if (isPressed)
                                {
                                    Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                                } 
                                else
                                {
                                    Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                                }
                            } 
                            else
                            {
                                // The number of menu items is worked out here. Type 6 counts the
                                // buildable entries among 16 building slots. Type 7 depends on the
                                // object: type 41 gives 2, or 3 at level 2 and 4 at level 3; type
                                // 48 gives 3 at level 1 and 6 otherwise; any other type gives 0.
                                int iMenuItemCount = 0;

                                if (Dialog.iDialogType == 6)
                                {
                                    for (int i = 0; i < 16; i++)
                                    {
                                        if (GameDialog.isPosibleBuild(GameDialog.getTypeFromMenuBuildings(i), false))
                                            iMenuItemCount++;
                                    }
                                } 
                                else 
                                    if (Dialog.iDialogType == 7)
                                    {
                                        if (Dialog.currDObj.type == 41)
                                        {
                                            iMenuItemCount = 2;
                                            if (Dialog.currDObj.level == 2)
                                            {
                                                iMenuItemCount = 3;
                                            } 
                                            else if (Dialog.currDObj.level == 3)
                                            {
                                                iMenuItemCount = 4;
                                            }
                                        }
                                        else if (Dialog.currDObj.type == 48)
                                        {
                                            if (Dialog.currDObj.level == 1)
                                            {
                                                iMenuItemCount = 3;
                                            } 
                                            else
                                            {
                                                iMenuItemCount = 6;
                                            }
                                        }
                                    }

                                // Up and down move iMenuSel by one and reset iMenuClickCount.
                                // Stepping past either end is clamped back and returns without
                                // moving the cursor.
                                if ((keyCode == 1 && Dialog.iMenuSel >= 0) || (keyCode == 6 && Dialog.iMenuSel < iMenuItemCount))
                                {
                                    if (isPressed)
                                    {
                                        if (keyCode == 1)
                                        {
                                            Dialog.iMenuSel--;
                                            Dialog.iMenuClickCount = 0;
                                        }
                                        if (keyCode == 6)
                                        {
                                            Dialog.iMenuSel++;
                                            Dialog.iMenuClickCount = 0;
                                        }
                                        if (Dialog.iMenuSel < 0)
                                        {
                                            Dialog.iMenuSel = 0;
                                            Dialog.iMenuClickCount = 0;
                                            return;
                                        }
                                        if (Dialog.iMenuSel >= iMenuItemCount)
                                        {
                                            Dialog.iMenuSel = iMenuItemCount - 1;
                                            Dialog.iMenuClickCount = 0;
                                            return;
                                        }

                                        // Row centre is iMenuY + iMenuPos + iMenuAddY +
                                        // iMenuStepY*sel + iMenuButtonH/2, for example 40 + 0 + 10
                                        // + 30*2 + 12 = 122.
                                        iCurrKeyX = Dialog.iMenuX + (Dialog.iMenuW >> 1);
                                        iCurrKeyY = Dialog.iMenuY + Dialog.iMenuPos + Dialog.iMenuAddY + Dialog.iMenuStepY * Dialog.iMenuSel
                                                + (Dialog.iMenuButtonH >> 1);

                                        // Keeps the selected row near the middle of the menu.
                                        // Below the midline, while iMenuH - iMenuPos is smaller
                                        // than the full list height (step*count), the list scrolls
                                        // up one row and the row centre is recomputed. Above the
                                        // midline it scrolls back down one row while iMenuPos is
                                        // below 0.
                                        if (iCurrKeyY > Dialog.iMenuY + Dialog.iMenuAddY + (Dialog.iMenuH >> 1)
                                                && Dialog.iMenuH - Dialog.iMenuPos < Dialog.iMenuStepY * iMenuItemCount)
                                        {
                                            Dialog.iMenuPos -= Dialog.iMenuStepY;
                                            iCurrKeyY = Dialog.iMenuY + Dialog.iMenuPos + Dialog.iMenuAddY + Dialog.iMenuStepY * Dialog.iMenuSel
                                                    + (Dialog.iMenuButtonH >> 1);
                                        }
                                        if (iCurrKeyY < Dialog.iMenuY + Dialog.iMenuAddY + (Dialog.iMenuH >> 1)
                                                && Dialog.iMenuPos < 0)
                                        {
                                            Dialog.iMenuPos += Dialog.iMenuStepY;
                                            iCurrKeyY = Dialog.iMenuY + Dialog.iMenuPos + Dialog.iMenuAddY + Dialog.iMenuStepY * Dialog.iMenuSel
                                                    + (Dialog.iMenuButtonH >> 1);
                                        }
                                    }
                                }
                            }
                        } 
                        else
                        {
                            // Outside list mode, a left press enters it and places the cursor on
                            // the selected row; other presses glide between keys.
                            if (keyCode == 2)
                            {
                                if (isPressed)
                                {
                                    fInGameMenuSelecting = true;
                                    iCurrKeyX											= Dialog.iMenuX + (Dialog.iMenuW >> 1);
                                    iCurrKeyY											= Dialog.iMenuY + Dialog.iMenuPos + Dialog.iMenuAddY + Dialog.iMenuStepY * Dialog.iMenuSel
                                            + (Dialog.iMenuButtonH >> 1);
                                    return;
                                }
                            } 
                            else
                            {
                                if (isPressed)
                                {
                                    keyPressedProcess_MoveTo(keyCode,isPressed);
                                }
                            }
                        }
                    } 
                    else
                    {
                        // In other dialogs the left soft key taps the element that getDialogKeys
                        // recorded as the left soft key.
                        if (keyCode == KEY_LEFTSOFT)
                        {
                            iCurrKeyX = iLeftSoftX;
                            iCurrKeyY = iLeftSoftY;

                            ScreenCanvas.fUserCallPointer = true;
                            if (isPressed)
                            {
                                Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                            } 
                            else
                            {
                                Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                            }
                        } 
                        else
                        {
                            if (isPressed)
                            {
                                keyPressedProcess_MoveTo(keyCode,isPressed);
                            }
                        }
                    }
                    break;
                case 28:
                    // In state 28, cursor mode glides and taps, and scrolling mode waits only for
                    // '\b'.
                    if (iModeTextField == MODE_TEXT_CURSOR)
                    {
                        // Set key
                        if (keyCode == '\b')
                        {
                            // '\b' pressed on the last key (the scroll switch built by
                            // getKDialogAchRoomKeys) enters text scrolling without sending a tap.
                            // Releases, and '\b' anywhere else, tap under the cursor.
                            if (isPressed
                                    && iCurrKeyX == iKeyCoords[(iKeyNumber - 1) << 1]
                                    && iCurrKeyY == iKeyCoords[((iKeyNumber - 1) << 1) + 1]) {
                                iModeTextField = MODE_TEXT_SCROLLING;
                                return;
                            }

                            ScreenCanvas.fUserCallPointer = true;
                            if (isPressed)
                            {
                                Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                            } 
                            else
                            {
                                Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                            }
                        } 
                        else
                        {
                            if (isPressed)
                            {
                                keyPressedProcess_MoveTo(keyCode, isPressed);
                            }
                        }

                    }
                    else if (iModeTextField == MODE_TEXT_SCROLLING)
                    {
                        // In scrolling mode only a '\b' press acts, returning to cursor mode. Up
                        // and down are read as held flags by keyTickProcess.
                        if (isPressed && keyCode == '\b')
                        {
                            iModeTextField = MODE_TEXT_CURSOR;
                        }
                    }
                    break;
                case 23:
                case 24:
                case 25:
                case 27:

                    // On these overlays, right soft taps the centre of the OK button and left soft
                    // the centre of the Cancel button.
                    if (keyCode == KEY_RIGHTSOFT)
                    {
                        iCurrKeyX = Dialog.iKeyOkX + (Dialog.iKeyOkW >> 1);
                        iCurrKeyY = Dialog.iKeyOkY + (Dialog.iKeyOkH >> 1);

                        ScreenCanvas.fUserCallPointer = true;
                        if (isPressed)
                        {
                            Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                        } 
                        else
                        {
                            Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                        }
                    } 
                    else if (keyCode == KEY_LEFTSOFT)
                    {
                        iCurrKeyX = Dialog.iKeyCancelX + (Dialog.iKeyCancelW >> 1);
                        iCurrKeyY = Dialog.iKeyCancelY + (Dialog.iKeyCancelH >> 1);

                        ScreenCanvas.fUserCallPointer = true;
                        if (isPressed)
                        {
                            Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                        } 
                        else
                        {
                            Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                        }
                    }
                    break;
                case 13:
                    // Keys act on the briefing only while iBriefState is 0.
                    if (Dialog.iBriefState == 0)
                    {
                        // Set key
                        if (keyCode == '\b' && isPressed)
                        {
                            // '\b' toggles between cursor and scrolling mode without tapping;
                            // keyTickProcess then scrolls whichever panel the cursor sits on.
                            iModeTextField = iModeTextField == MODE_TEXT_CURSOR ? MODE_TEXT_SCROLLING : MODE_TEXT_CURSOR;
                        } 
                        else if (keyCode == KEY_LEFTSOFT)  
                        {
                            int iX                      = Location.gmBackButton[0] >> 1;
                            int iY                      = ScreenCanvas.height - (Location.gmBackButton[1] >> 1);

                            if (isPressed)
                            {
                                Main.libCanvas.pointerPressed(iX, iY);
                            } 
                            else
                            {
                                Main.libCanvas.pointerReleased(iX, iY);
                            }
                        } 
                        else if (keyCode == KEY_RIGHTSOFT)  
                        {
                            int iX                      = ScreenCanvas.width - (Location.gmOkButton[0] >> 1);
                            int iY                      = ScreenCanvas.height - (Location.gmOkButton[1] >> 1);

                            if (isPressed)
                            {
                                Main.libCanvas.pointerPressed(iX, iY);
                            } 
                            else
                            {
                                Main.libCanvas.pointerReleased(iX, iY);
                            }
                        } 
                        else
                        {
                            // Directions glide between the two panel keys only in cursor mode.
                            // This call is made for releases as well as presses.
                            if (iModeTextField == MODE_TEXT_CURSOR)
                            {
                                keyPressedProcess_MoveTo(keyCode,isPressed);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        else if (!KDialog.kDialogInit || KDialog.kState == 0)
        {
            // Plain tap under the cursor, reached by '\b' outside the states above when no KDialog
            // is open or it is in state 0. The flags then record whether the tap hit the previous
            // or next element, so getDialogKeys can put the cursor back on it after the rebuild.
            ScreenCanvas.fUserCallPointer = true;
            if (isPressed)
            {
                Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
            } 
            else
            {
                Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
            }
            isPressedPrev = iCurrKeyX == iKeyPrevX && iCurrKeyY == iKeyPrevY;
            isPressedNext = iCurrKeyX == iKeyNextX && iCurrKeyY == iKeyNextY;
        }
    }

    // *********************************************************************************************
    static void addDialogKey(int x, int y)
    {
        // Appends one key at index iKeyNumber. The caller must reset iKeyNumber before starting a
        // new list and stay within KEY_COORDS_LEN pairs.
        iKeyCoords[iKeyNumber << 1] = x;
        iKeyCoords[(iKeyNumber << 1) + 1] = y;
        iKeyNumber++;
    }

    // *********************************************************************************************
    static void goToGameObject(int xDest, int yDest)
    {
        // Turns a screen point back into world coordinates and selects the first dynamic object
        // exactly at that point. Object types 6 and 7 and states 6 and 1048576 are skipped. A
        // match starts the camera ramp at 4. With no match, selectedObject keeps its previous
        // value.
        xDest           += Location.scrollX;
        yDest           += Location.scrollY;

        ListItem                lst             = Location.dynamicObjectsList;

        GameObject              obj;

        while (lst != null)
        {
            obj             = lst.getValue();
            lst                     = lst.next();

            if (        obj != null
                    &&      obj.objectType != 6
                    &&      obj.objectType != 7
                    &&      obj.state != 6
                    &&      obj.state != 1048576

                    &&      obj.x == xDest
                    &&      obj.y == yDest 
               )
            {
                selectedObject = obj;
                selectedObjectCursorState = 4;
                break;
            }
        }
    }

    /**
     * Lists the screen positions (world position minus scroll) of dynamic objects that pass the
     * goToGameObject filter and also are not in state 10 and stand on a map cell with bit 0 set.
     * The conversion is the inverse of goToGameObject's, so a chosen key maps back to its object
     * as long as the scroll has not changed in between.
     */
    static void getGameObjectsCoords()
    {
        iKeyNumber              = 0;
        iKTextElementN          = -1;
        iKTextKey               = -1;

        ListItem                lst             = Location.dynamicObjectsList;

        GameObject              obj;

        while (lst != null)
        {
            obj             = lst.getValue();
            lst                     = lst.next();

            if (        obj != null
                    &&      obj.objectType != 6
                    &&      obj.objectType != 7
                    &&      obj.state != 6
                    &&      obj.state != 1048576
                    &&      obj.state != 10
                    &&      (Location.map[obj.I][obj.J] & 1) != 0

               )
            {
                iKeyCoords[iKeyNumber << 1] = obj.x - Location.scrollX;
                iKeyCoords[(iKeyNumber << 1) + 1] = obj.y - Location.scrollY;
                iKeyNumber++;
            }
        }
    }

    // *********************************************************************************************
    static void getBriefingCoords()
    {
        // Builds two keys, at the bottom-right corners of the briefing and task panels, both
        // shifted by iBriefOffsetY. keyTickProcess uses them to decide which panel to scroll.
        if (Dialog.iBriefState == 0)
        {
            iKeyNumber              = 0;
            iKTextElementN          = -1;
            iKTextKey               = -1;

            iKeyCoords[iKeyNumber << 1] = Dialog.iBriefX + Dialog.iBriefW;
            iKeyCoords[(iKeyNumber << 1) + 1] = Dialog.iBriefOffsetY + Dialog.iBriefY + Dialog.iBriefH;
            iKeyNumber++;

            iKeyCoords[iKeyNumber << 1] = Dialog.iTaskX + Dialog.iTaskW;
            iKeyCoords[(iKeyNumber << 1) + 1] = Dialog.iBriefOffsetY + Dialog.iTaskY + Dialog.iTaskH;
            iKeyNumber++;

            // The cursor is reset to the briefing key, with any glide cancelled and cursor mode
            // restored, only when its x differs from both keys' x and its y differs from both
            // keys' y.
            if (iCurrKeyX != iKeyCoords[0] && iCurrKeyY != iKeyCoords[1] && iCurrKeyX != iKeyCoords[2] && iCurrKeyY != iKeyCoords[3])
            {
                iCurrKeyX = iKeyCoords[0];
                iCurrKeyY = iKeyCoords[1];
                iMoveToStep = -1;
                iModeTextField = MODE_TEXT_CURSOR;
            }
        }

    }

    // *********************************************************************************************
    static void getGlobalMapCoords()
    {
        // Builds 11 keys from Location.drawCoords in groups of four ints. Each key is the first
        // two values plus 70% of the next two; a group (20, 30, 40, 10) gives (48, 37).
        iKeyNumber  = 0;
        iKTextElementN = -1;
        iKTextKey      = -1;

        for (int i = 0; i < 11; i++)
        {
            int iI1 = i << 2;
            iKeyCoords[iKeyNumber << 1] = Location.drawCoords[iI1] + ((Location.drawCoords[iI1 + 2]) * 7 / 10);
            iKeyCoords[(iKeyNumber << 1) + 1] = Location.drawCoords[iI1 + 1] + ((Location.drawCoords[iI1 + 3]) * 7 / 10);
            iKeyNumber++;
        }
        // Location.gmSelected must be between 0 and 10 to read a built entry.
        iCurrKeyX                   = iKeyCoords[Location.gmSelected << 1];
        iCurrKeyY                   = iKeyCoords[(Location.gmSelected << 1) + 1];
    }

    // *********************************************************************************************
    static void getKDialogAchRoomKeys()
    {
        // Builds one key per x/y pair in KDialog.acButtons, each offset by 70% of acButtonW in
        // both axes, then three soft positions along the bottom bar.
        boolean b2SetCursor = (iModeGame == -1) ? true : false;
        iKeyNumber = 0;
        iKTextElementN = -1;
        iKTextKey = -1;

        for (int i = 0, iN = KDialog.acButtons.length >> 1; i < iN; i++)
        {
            iKeyCoords[iKeyNumber << 1] = KDialog.acButtons[i << 1] + ((KDialog.acButtonW) * 7 / 10);
            iKeyCoords[(iKeyNumber << 1) + 1] = KDialog.acButtons[(i << 1) + 1] + ((KDialog.acButtonW) * 7 / 10);
            b2SetCursor &= (iCurrKeyX == iKeyCoords[iKeyNumber << 1] && iCurrKeyY == iKeyCoords[(iKeyNumber << 1) + 1]);
            iKeyNumber++;
        }
        // With a 240x320 screen, acSoftW 60 and acSoftH 20, the three soft positions are (30,
        // 314), (222, 314) and (150, 314). The last one is the key that state 28 treats as the
        // switch into scrolling.
        iKeyCoords[iKeyNumber << 1] = KDialog.acSoftW * 5 / 10;
        iKeyCoords[(iKeyNumber << 1) + 1] = (ScreenCanvas.height - KDialog.acSoftH) + ((KDialog.acSoftH) * 7 / 10);
        b2SetCursor &= (iCurrKeyX == iKeyCoords[iKeyNumber << 1] && iCurrKeyY == iKeyCoords[(iKeyNumber << 1) + 1]);
        iKeyNumber++;

        iKeyCoords[iKeyNumber << 1] = (ScreenCanvas.width - KDialog.acSoftW) + ((KDialog.acSoftW) * 7 / 10);
        iKeyCoords[(iKeyNumber << 1) + 1] = (ScreenCanvas.height - KDialog.acSoftH) + ((KDialog.acSoftH) * 7 / 10);
        b2SetCursor &= (iCurrKeyX == iKeyCoords[iKeyNumber << 1] && iCurrKeyY == iKeyCoords[(iKeyNumber << 1) + 1]);
        iKeyNumber++;

        iKeyCoords[iKeyNumber << 1] = (ScreenCanvas.width - (KDialog.acSoftW << 1)) + ((KDialog.acSoftW) * 5 / 10);
        iKeyCoords[(iKeyNumber << 1) + 1] = (ScreenCanvas.height - KDialog.acSoftH) + ((KDialog.acSoftH) * 7 / 10);
        b2SetCursor &= (iCurrKeyX == iKeyCoords[iKeyNumber << 1] && iCurrKeyY == iKeyCoords[(iKeyNumber << 1) + 1]);
        iKeyNumber++;

        if (b2SetCursor)
        {
            iCurrKeyX = iKeyCoords[0];
            iCurrKeyY = iKeyCoords[1];
        }
    }

    // *********************************************************************************************
    static void getKDialogMenuKeys()
    {
        // Builds the cursor keys of the open KDialog from its element table: columns 0 to 3 give
        // the position and size, column 4 the id, and columns 5 and 6 mark text elements. It also
        // records which of the soft-key ids 0, 1, 19 and 23 are present.
        int[][]         iE                                 = KDialog.kElements;
        int             iN                                 = KDialog.kElementsCount;

        iKeyNumber              = 0;
        iKTextElementN          = -1;
        iKTextKey               = -1;

        isKeyOkPresent          = false;
        isKeyCancelPresent      = false;
        isKeyWapPresent         = false;
        isKeySendPresent        = false;

        for (int i = 0; i < iN; i++)
        {

            int[] ice           = iE[i];
            // The presence flags are set for every element, including text elements that get no
            // key.
            if (ice[4] == 0)
                isKeyOkPresent      = true;
            if (ice[4] == 1)
                isKeyCancelPresent  = true;
            if (ice[4] == 19)
                isKeyWapPresent     = true;
            if (ice[4] == 23)
                isKeySendPresent    = true;

            // Elements with column 5 equal to 1 get no cursor key. If column 6 is also 1, the
            // element becomes the scroll-text element, and the last such element wins.
            if (!(ice[5] == 1))
            {
                // Keys sit at the same 70% point that actionKDialogKey taps, so the soft-key taps
                // and the cursor land on the same spot.
                iKeyCoords[iKeyNumber << 1] = KDialog.kPosX + ice[0] + (((ice[2]) * 7) / 10);
                iKeyCoords[(iKeyNumber << 1) + 1] = KDialog.kPosY + ice[1] + (((ice[3]) * 7) / 10);
                iKeyNumber++;
            } 
            else if (ice[6] == 1)
            {
                iKTextElementN = i;
            }
        }
    }
    // *********************************************************************************************
    static void getDialogKeys()
    {

        // Clearing lastKDialogType makes the next isChangedDialog call report a change, unless
        // kType is itself -1.
        lastKDialogType = -1;

        int[][]         iE                                 = Dialog.iElements;
        int             iN                                 = Dialog.iElementCount;

        // The in-game menu dialogs start in list mode each time they are built.
        if ((Dialog.iDialogType == 6) || (Dialog.iDialogType == 7))
        {
            fInGameMenuSelecting = true;
        } 
        else
        {
            fInGameMenuSelecting = false;
        }

        iKeyNumber              = 0;
        iKTextElementN          = -1;
        iKTextKey               = -1;

        // -1 means the dialog has no prev/next element.
        iKeyPrevX               = -1;
        iKeyPrevY               = -1;
        iKeyNextX               = -1;
        iKeyNextY               = -1;

        for (int i = 0; i < iN; i++)
        {
            int[] ice           = iE[i];

            // Only the listed element ids become keys; every other element is skipped.
            switch (ice[4])
            {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 21:
                case 22:
                case 25:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 34:
                case 35:
                case 37:
                case 39:
                case 42:
                case 43:
                case 45:
                case 46:
                case 47:
                case 48:
                case 49:
                case 50:
                case 52:
                case 53:
                case 54:
                case 55:
                case 57:
                case 58:
                case 60:
                case 61:
                case 62:
                case 64:
                case 65:
                case 66:
                case 67:
                case 68:
                case 69:
                case 70:
                case 71:
                case 72:
                case 73:
                case 74:
                case 75:
                case 81:
                case 82:
                case 84:
                case 85:
                case 96:
                case 97:
                case 98:
                case 99:
                case 100:
                case 101:
                case 102:
                case 103:
                case 104:
                case 105:
                case 240:
                case 241:
                case 242:
                case 243:
                case 244:
                case 245:
                    // Element 45 becomes a key only when the current object's getParam(256) is
                    // true.
                    if (ice[4] == 45 && !Dialog.currDObj.getParam(256))
                        break;

                    // The first accepted element gives the default cursor at its centre; an
                    // element at (10,20) sized 40x16 gives (30, 28).
                    if (iKeyNumber == 0)
                    {
                        iCurrKeyX                   = ice[0] + (ice[2] >> 1);
                        iCurrKeyY                   = ice[1] + (ice[3] >> 1);
                    }

                    iKeyCoords[iKeyNumber << 1] = ice[0] + (ice[2] >> 1);
                    iKeyCoords[(iKeyNumber << 1) + 1] = ice[1] + (ice[3] >> 1);
                    // Elements 4 and 3 are remembered as the prev and next buttons for the restore
                    // step after the loop.
                    if (ice[4] == 4)
                    {
                        iKeyPrevX               = iKeyCoords[iKeyNumber << 1];
                        iKeyPrevY               = iKeyCoords[(iKeyNumber << 1) + 1];
                    }
                    else
                        if (ice[4] == 3)
                        {
                            iKeyNextX               = iKeyCoords[iKeyNumber << 1];
                            iKeyNextY               = iKeyCoords[(iKeyNumber << 1) + 1];
                        }
                    
                    // Elements 2, 244, 22, 21 and 46 count as the left soft key and never become
                    // the default cursor. If several are present, the last one sets
                    // iLeftSoftX/iLeftSoftY.
                    if (        ice[4] != 2 
                            &&  ice[4] != 244 
                            &&  ice[4] != 22 
                            &&  ice[4] != 21 
                            &&  ice[4] != 46 
                       )
                    {
                        // default cursor position depends on the dialog and the object type
                        if (Dialog.iDialogType == 5)
                        {
                            // For dialog type 5 the default button depends on the object type. The
                            // loop keeps going after a match, so a later matching element would
                            // override an earlier one.
                            switch (Dialog.currDObj.type)
                            {
                                case 32:
                                    if (ice[4] == 43)
                                    {
                                        iCurrKeyX               = iKeyCoords[iKeyNumber << 1];
                                        iCurrKeyY               = iKeyCoords[(iKeyNumber << 1) + 1];
                                    }
                                    break;
                                case 33:
                                case 34:
                                case 35:
                                case 36:
                                case 37:
                                case 38:
                                case 43:
                                case 44:
                                    if (ice[4] == 25)
                                    {
                                        iCurrKeyX               = iKeyCoords[iKeyNumber << 1];
                                        iCurrKeyY               = iKeyCoords[(iKeyNumber << 1) + 1];
                                    }
                                    break;
                                case 39:
                                    if (ice[4] == 34)
                                    {
                                        iCurrKeyX               = iKeyCoords[iKeyNumber << 1];
                                        iCurrKeyY               = iKeyCoords[(iKeyNumber << 1) + 1];
                                    }
                                    break;
                                case 41:
                                    if (ice[4] == 37)
                                    {
                                        iCurrKeyX               = iKeyCoords[iKeyNumber << 1];
                                        iCurrKeyY               = iKeyCoords[(iKeyNumber << 1) + 1];
                                    }
                                    break;
                                case 48:
                                    if (ice[4] == 39)
                                    {
                                        iCurrKeyX               = iKeyCoords[iKeyNumber << 1];
                                        iCurrKeyY               = iKeyCoords[(iKeyNumber << 1) + 1];
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                        else if (Dialog.iDialogType == 8)
                        {
                            // Dialog type 8 defaults to element 57.
                            if (ice[4] == 57)
                            {
                                iCurrKeyX               = iKeyCoords[iKeyNumber << 1];
                                iCurrKeyY               = iKeyCoords[(iKeyNumber << 1) + 1];
                            }
                        }
                        else if ((Dialog.iDialogType == 10 || Dialog.iDialogType == 9) && ice[4] == 52)
                        {
                            // Dialog types 9 and 10 default to element 52.
                            iCurrKeyX               = iKeyCoords[iKeyNumber << 1];
                            iCurrKeyY               = iKeyCoords[(iKeyNumber << 1) + 1];
                        }
                    }
                    else
                    {
                        iLeftSoftX              = iKeyCoords[iKeyNumber << 1];
                        iLeftSoftY              = iKeyCoords[(iKeyNumber << 1) + 1];
                    }
                    iKeyNumber++;
                    break;
                default:
                    break;
            }
        }

        // After a rebuild triggered by tapping prev or next, the cursor goes back to that same
        // button, so repeated '\b' presses keep paging. Prev is checked first, and each flag is
        // cleared once used.
        if (isPressedPrev)
        {
            iCurrKeyX = iKeyPrevX;
            iCurrKeyY = iKeyPrevY;
            isPressedPrev = false;
        }
        else
            if (isPressedNext)
            {
                iCurrKeyX = iKeyNextX;
                iCurrKeyY = iKeyNextY;
                isPressedNext = false;
            }

    }
}
