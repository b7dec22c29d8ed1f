/*
 * Turns key events into held-direction flags and a virtual pointer cursor, then drives the
 * interface by sending synthetic pointer presses and releases at computed screen points through
 * Main.libCanvas. setKey records each event and hands the two soft keys to keyPressedProcess,
 * which picks a target by Game.state and the open KDialog or Dialog. keyTickProcess runs once per
 * tick: it accelerates the cursor, glides it toward a chosen point, scrolls text, the briefing
 * panes or the map, and follows a selected object. The get*Coords and get*Keys builders refill the
 * shared point table iKeyCoords for the current screen, and keyPressedProcess_MoveTo searches that
 * table when a direction is pressed. All state is static; isChangedDialog compares a snapshot of
 * game and dialog state so the table is rebuilt when the screen changes.
 */
package com.jalrorel.game.majesty;

public class Keyboard {

    static final boolean USE_KEYBOARD = false;
    /**
     * Each soft key has two codes; setKey treats either code of a pair alike and always passes the
     * first one on to keyPressedProcess, which compares only against KEY_LEFTSOFT and
     * KEY_RIGHTSOFT.
     */
    public static int KEY_LEFTSOFT = -6;
    public static int KEY_RIGHTSOFT = -7;
    public static int KEY_LEFTSOFT2 = 21;
    public static int KEY_RIGHTSOFT2 = 22;
    /**
     * In setKey this code sets KeyFire, the same as the fire game action.
     */
    public static int KEY_MIDDLESOFT = 23;
    /**
     * Set to true by every keyPressedProcess call and never cleared in this class.
     */
    static boolean fShowKeyCursors = false;
    /**
     * Per-tick cursor speed in pixels: a held direction multiplies its speed by 9/8, a released
     * one by 4/5, and no speed exceeds 64. Decay from the cap runs 64, 51, 40, 32, 25, 20, 16, 12,
     * 9, 7, 5, 4, 3, 2, 1, 0.
     */
    static final int SELECTOR_SPEED_MAX = 64;
    static final int SELECTOR_DEC_MUL = 4;
    static final int SELECTOR_DEC_DIV = 5;
    static final int SELECTOR_INC_MUL = 9;
    static final int SELECTOR_INC_DIV = 8;
    /**
     * Values of iModeGame; in state 20 a left soft press cycles them 0, 1, 2, 0.
     */
    static final int MODE_FREE_CURSOR = 0;
    static final int MODE_NAVIGATION = 1;
    static final int MODE_TO_OBJECTS = 2;
    /**
     * Number of ticks a moveTo glide takes to reach its target.
     */
    static final int MOVE_TO_STEPS = 3;
    /**
     * Values of iModeTextField; the fire key toggles between them in states 13 and 28.
     */
    static final int MODE_TEXT_CURSOR = 0;
    static final int MODE_TEXT_SCROLLING = 1;
    /**
     * Raw code of the most recent event passed to setKey, whether press or release.
     */
    public static int keyCode;
    /**
     * Target of the current glide; in state 20 keyPressedProcess also reads it right after a
     * direction search to find the chosen object.
     */
    private static int iMoveToX;
    private static int iMoveToY;
    private static int iModeGame;
    /**
     * Reflects only the latest event: any release clears it even while another key is still down.
     */
    public static boolean AnyKey;
    /**
     * Held state of each logical key, written by setKey and cleared together by releaseKeys;
     * keyTickProcess_CalcSpeeds reads the four plain directions.
     */
    public static boolean KeyFire;
    public static boolean KeySoftRight;
    public static boolean KeySoftLeft;
    public static boolean KeyDownLeft;
    public static boolean KeyDownRight;
    public static boolean KeyUpLeft;
    public static boolean KeyUpRight;
    public static boolean KeyChange;
    public static boolean KeyDown;
    public static boolean KeyUp;
    public static boolean KeyRight;
    public static boolean KeyLeft;
    /**
     * iKeyCoords stores two ints per point, so its 400 entries hold 200 points.
     */
    static final int KEY_COORDS_LEN = 200;
    /**
     * Sequence of raw key codes that setKey matches one press at a time to flip cheatMode.
     */
    public static int cheatCode[] = {
        52, 49, 51
    };
    /**
     * Index in cheatCode of the next key the sequence expects.
     */
    private static int currentCodePos = 0;
    public static boolean cheatMode = false;
    /**
     * Shared point table: point i has x at index 2i and y at index 2i+1, with iKeyNumber points in
     * use. Builders write without bounds checks, so a 201st point throws
     * ArrayIndexOutOfBoundsException.
     */
    private static int[] iKeyCoords = new int[400];
    /**
     * Each builder resets this to 0 before adding points, so the table always describes only the
     * most recent build.
     */
    private static int iKeyNumber = 0;
    /**
     * Index in KDialog.kElements of the text element that up and down scroll, or -1 when the open
     * KDialog has none.
     */
    private static int iKTextElementN = -1;
    private static int iKTextKey = -1;
    /**
     * Set by getKDialogMenuKeys from element types 0, 1, 19 and 23; keyPressedProcess uses them to
     * decide what the soft keys click in a KDialog.
     */
    private static boolean isKeyOkPresent = false;
    private static boolean isKeyCancelPresent = false;
    private static boolean isKeyWapPresent = false;
    private static boolean isKeySendPresent = false;

    /**
     * Entry point for each key event. GetResource.androidProcessKey receives every event first;
     * then cheat matching runs on presses only, and the logical flags and soft-key actions are
     * updated.
     */
    public static final void setKey(int key, boolean isPressed, Canvas canvas) {
        GetResource.androidProcessKey(key, isPressed);
        if (isPressed) {
            // typing the cheat code sequence toggles cheat mode
            if (Keyboard.cheatCode[Keyboard.currentCodePos] == key) {
                if (++Keyboard.currentCodePos == Keyboard.cheatCode.length) {
                    Keyboard.currentCodePos = 0;
                    // Entering the sequence again switches cheat mode back off.
                    cheatMode = !cheatMode;
                }
            } else {
                Keyboard.currentCodePos = 0;
            }
        }
        if (isPressed) {
            AnyKey = true;
        } else {
            AnyKey = false;
        }
        Keyboard.keyCode = key;
        // Soft keys reach keyPressedProcess on both press and release, so a tap delivers
        // pointerPressed and then pointerReleased at the same target.
        if (key == KEY_LEFTSOFT || key == KEY_LEFTSOFT2) {
            KeySoftLeft = isPressed;
            keyPressedProcess(KEY_LEFTSOFT, isPressed);
        } else if (key == KEY_RIGHTSOFT || key == KEY_RIGHTSOFT2) {
            KeySoftRight = isPressed;
            keyPressedProcess(KEY_RIGHTSOFT, isPressed);
        } else {
            // The game action is tested first, with raw codes as a fallback. The else-if chain
            // stops at the first match, so each event changes at most one flag.
            int action = canvas.getGameAction(key);
            if (action == Canvas.UP || key == 50) {
                KeyUp = isPressed;
            } else if (action == Canvas.LEFT || key == 52) {
                KeyLeft = isPressed;
            } else if (action == Canvas.RIGHT || key == 54) {
                KeyRight = isPressed;
            } else if (key == 48) {
                KeyChange = isPressed;
            } else if (action == Canvas.DOWN || key == 56) {
                KeyDown = isPressed;
            } else if (action == Canvas.FIRE || key == 53 || key == KEY_MIDDLESOFT) {
                KeyFire = isPressed;
            } else if (key == 51) {
                KeyUpRight = isPressed;
            } else if (key == 49) {
                KeyUpLeft = isPressed;
            } else if (key == 57) {
                KeyDownRight = isPressed;
            } else if (key == 55) {
                KeyDownLeft = isPressed;
            } else if (key == 42) {
                KeySoftLeft = isPressed;
            } else if (key == 35) {
                KeySoftRight = isPressed;
            }
        }
    }

    /**
     * Clears every held flag and AnyKey but leaves the speeds, cursor, glide, keyCode and cheat
     * progress alone; the speeds then decay over later ticks in keyTickProcess_CalcSpeeds.
     */
    public static final void releaseKeys() {
        KeyFire = false;
        KeySoftRight = false;
        KeySoftLeft = false;
        KeyDownLeft = false;
        KeyDownRight = false;
        KeyUpLeft = false;
        KeyUpRight = false;
        KeyChange = false;
        KeyDown = false;
        KeyUp = false;
        KeyRight = false;
        KeyLeft = false;
        AnyKey = false;
    }
    /**
     * Virtual cursor in screen pixels; most synthetic pointer events in this class are sent at
     * this point.
     */
    static int iCurrKeyX = 0;
    static int iCurrKeyY = 0;
    /**
     * Current speed in each direction, in pixels per tick, between 0 and SELECTOR_SPEED_MAX.
     */
    private static int iSpeedUp = 0;
    private static int iSpeedDown = 0;
    private static int iSpeedLeft = 0;
    private static int iSpeedRight = 0;
    private static int iModeTextField;
    /**
     * True while the left soft key is held in state 20.
     */
    private static boolean inChangeMode = false;
    /**
     * Object the camera follows in MODE_TO_OBJECTS. goToGameObject sets it; a left soft press or
     * release in state 20 clears it.
     */
    private static GameObject selectedObject = null;
    /**
     * Counts from 4 down to -1 to ease the camera onto a newly selected object; at -1
     * keyTickProcess applies the full offset.
     */
    private static int selectedObjectCursorState = -1;
    /**
     * Ticks left in the current glide, or -1 when no glide is running.
     */
    private static int iMoveToStep = -1;

    /**
     * Has an empty body, so calling it draws nothing.
     */
    static void keyDrawSelector(Graphics g) {
    }
    /**
     * In state 22 for dialog types 6 and 7, true while up and down step through menu rows instead
     * of searching the point table.
     */
    private static boolean fInGameMenuSelecting = false;
    /**
     * Snapshot of game and dialog state from the last isChangedDialog(true) call; -1 and null mean
     * nothing has been saved yet.
     */
    private static int lastGameState = -1;
    private static boolean lastKDialogInit = false;
    private static int lastKDialogType = -1;
    private static int lastKDialogState = -1;
    private static int lastBreafState = -1;
    private static int lastDialogType = -1;
    private static DynamicObject lastDObj = null;

    /**
     * Returns true if any of seven watched fields differs from the snapshot. keyTickProcess calls
     * it with false first to react to a change and with true last to store the new state. Both
     * calls see the same change within one tick, so the two cursor placements below run again
     * after the rebuild in keyTickProcess_ChangedDialog, and their position wins.
     */
    private static boolean isChangedDialog(boolean save) {
        if (Game.state != lastGameState
                || KDialog.kType != lastKDialogType
                || KDialog.kDialogInit != lastKDialogInit
                || KDialog.kState != lastKDialogState
                || Dialog.iBriefState != lastBreafState
                || Dialog.iDialogType != lastDialogType
                || Dialog.currDObj != lastDObj) {
            // Entering state 20 from state 13 or 11 centres the cursor; on a 240x320 screen it
            // goes to (120, 160).
            if ((lastGameState == 13 || lastGameState == 11) && Game.state == 20) {
                iCurrKeyX = ScreenCanvas.width >> 1;
                iCurrKeyY = ScreenCanvas.height >> 1;
            }
            // When a KDialog closes over a type 6 or 7 dialog, the cursor returns to the centre of
            // the selected menu row. With iMenuY 40, iMenuPos -30, iMenuAddY 10, iMenuStepY 25,
            // iMenuSel 2 and iMenuButtonH 20, y is 40 - 30 + 10 + 50 + 10 = 80.
            if ((Dialog.iDialogType == 6 || Dialog.iDialogType == 7) && lastKDialogInit == true && KDialog.kDialogInit == false) {
                iCurrKeyX = Dialog.iMenuX + (Dialog.iMenuW >> 1);
                iCurrKeyY = Dialog.iMenuY + Dialog.iMenuPos + Dialog.iMenuAddY + (Dialog.iMenuStepY * Dialog.iMenuSel) + (Dialog.iMenuButtonH >> 1);
            }
            // The cursor placements above run whether or not the snapshot is saved.
            if (save) {
                lastGameState = Game.state;
                lastKDialogType = KDialog.kType;
                lastKDialogInit = KDialog.kDialogInit;
                lastKDialogState = KDialog.kState;
                lastBreafState = Dialog.iBriefState;
                lastDialogType = Dialog.iDialogType;
                lastDObj = Dialog.currDObj;
            }
            return true;
        }
        return false;
    }

    /**
     * Starts a glide toward (x, y); keyTickProcess_MoveTo advances it one step per tick.
     */
    private static void moveTo(int x, int y) {
        iMoveToX = x;
        iMoveToY = y;
        iMoveToStep = MOVE_TO_STEPS;
    }

    /**
     * Updates each direction's speed from its held flag. From rest, a held key gives 1, 2, 3 … 8,
     * then 9, 10, 11 … up to 16, 18, and so on until the cap of 64.
     */
    private static void keyTickProcess_CalcSpeeds() {
        if (KeyLeft) {
            int oldSpeed = iSpeedLeft;
            iSpeedLeft = (iSpeedLeft * SELECTOR_INC_MUL) / SELECTOR_INC_DIV;
            // Below 8 the 9/8 multiply rounds back to the same value, so without this bump a speed
            // of 0 would never start to grow.
            if (iSpeedLeft == oldSpeed) {
                iSpeedLeft++;
            }
            if (iSpeedLeft == 0) {
                iSpeedLeft++;
            }
        } else {
            iSpeedLeft = (iSpeedLeft * SELECTOR_DEC_MUL) / SELECTOR_DEC_DIV;
        }
        if (KeyRight) {
            int oldSpeed = iSpeedRight;
            iSpeedRight = (iSpeedRight * SELECTOR_INC_MUL) / SELECTOR_INC_DIV;
            if (iSpeedRight == oldSpeed) {
                iSpeedRight++;
            }
            if (iSpeedRight == 0) {
                iSpeedRight++;
            }
        } else {
            iSpeedRight = (iSpeedRight * SELECTOR_DEC_MUL) / SELECTOR_DEC_DIV;
        }
        if (KeyUp) {
            int oldSpeed = iSpeedUp;
            iSpeedUp = (iSpeedUp * SELECTOR_INC_MUL) / SELECTOR_INC_DIV;
            if (iSpeedUp == oldSpeed) {
                iSpeedUp++;
            }
            if (iSpeedUp == 0) {
                iSpeedUp++;
            }
        } else {
            iSpeedUp = (iSpeedUp * SELECTOR_DEC_MUL) / SELECTOR_DEC_DIV;
        }
        if (KeyDown) {
            int oldSpeed = iSpeedDown;
            iSpeedDown = (iSpeedDown * SELECTOR_INC_MUL) / SELECTOR_INC_DIV;
            if (iSpeedDown == oldSpeed) {
                iSpeedDown++;
            }
            if (iSpeedDown == 0) {
                iSpeedDown++;
            }
        } else {
            iSpeedDown = (iSpeedDown * SELECTOR_DEC_MUL) / SELECTOR_DEC_DIV;
        }
        // The cap is applied after acceleration, so a held key stays at exactly 64.
        if (iSpeedLeft > SELECTOR_SPEED_MAX) {
            iSpeedLeft = SELECTOR_SPEED_MAX;
        }
        if (iSpeedRight > SELECTOR_SPEED_MAX) {
            iSpeedRight = SELECTOR_SPEED_MAX;
        }
        if (iSpeedUp > SELECTOR_SPEED_MAX) {
            iSpeedUp = SELECTOR_SPEED_MAX;
        }
        if (iSpeedDown > SELECTOR_SPEED_MAX) {
            iSpeedDown = SELECTOR_SPEED_MAX;
        }
    }

    /**
     * Moves the cursor or scrolls the map from the speeds; opposite keys cancel, because the net
     * step is the right speed minus the left speed.
     */
    private static void keyTickProcess_FreeCursor() {
        keyTickProcess_CalcSpeeds();
        // Navigation mode applies only in state 20; in any other state it falls back to the free
        // cursor.
        if (iModeGame == MODE_NAVIGATION && Game.state != 20) {
            iModeGame = MODE_FREE_CURSOR;
        }
        if (iModeGame == MODE_FREE_CURSOR && Game.state != 23) {
            // The edge band is one eighth of the screen width, used for both axes; on a 240-wide
            // screen it is 30 px. tmp is the cursor's new x.
            int screenElemen = ScreenCanvas.width >> 3;
            int tmp = iCurrKeyX + (-iSpeedLeft + iSpeedRight);
            iCurrKeyX += (-iSpeedLeft + iSpeedRight);
            iCurrKeyY += (-iSpeedUp + iSpeedDown);
            // Moving into a band toward its edge also scrolls the map by a quarter of the step.
            // Example: width 240, x 20, left speed 16 gives tmp 4, which is below 30, so
            // addScrollX drops by 4.
            if ((tmp < screenElemen && (-iSpeedLeft + iSpeedRight) < 0)
                    || (tmp >= ScreenCanvas.width - screenElemen && (-iSpeedLeft + iSpeedRight) > 0)) {
                Location.addScrollX += ((-iSpeedLeft + iSpeedRight) / 4);
            }
            if ((iCurrKeyY < screenElemen && (-iSpeedUp + iSpeedDown) < 0)
                    || (iCurrKeyY >= ScreenCanvas.height - screenElemen && (-iSpeedUp + iSpeedDown) > 0)) {
                Location.addScrollY += ((-iSpeedUp + iSpeedDown) / 4);
            }
            // The cursor is held at 0 on the left and top; in state 20 the overshoot is added to
            // the scroll, so the map keeps moving.
            if (iCurrKeyX < 0) {
                if (Game.state == 20) {
                    Location.addScrollX += iCurrKeyX;
                }
                iCurrKeyX = 0;
            }
            if (iCurrKeyY < 0) {
                if (Game.state == 20) {
                    Location.addScrollY += iCurrKeyY;
                }
                iCurrKeyY = 0;
            }
        } else if ((iModeGame == MODE_NAVIGATION) || (Game.state == 23)) {
            Location.addScrollX += (-iSpeedLeft + iSpeedRight);
            Location.addScrollY += (-iSpeedUp + iSpeedDown);
            iCurrKeyX = ScreenCanvas.width >> 1;
            iCurrKeyY = ScreenCanvas.height >> 1;
        } else if (iModeGame == MODE_TO_OBJECTS) {
            iCurrKeyX = ScreenCanvas.width >> 1;
            iCurrKeyY = ScreenCanvas.height >> 1;
        }
    }

    /**
     * The step count drops before each move and the remaining distance is divided by it, so a
     * 3-step glide from 0 to 100 gives 50, then 100, then a final snap that ends the glide.
     * Because the snap handles step 0, the division never uses zero.
     */
    private static void keyTickProcess_MoveTo() {
        if (iMoveToStep >= 0) {
            iMoveToStep--;
            if (iMoveToStep != 0) {
                iCurrKeyX += (iMoveToX - iCurrKeyX) / iMoveToStep;
                iCurrKeyY += (iMoveToY - iCurrKeyY) / iMoveToStep;
            } else {
                iCurrKeyX = iMoveToX;
                iCurrKeyY = iMoveToY;
                iMoveToStep = -1;
            }
        }
    }

    /**
     * Rebuilds the point table for the screen just entered. With no KDialog open it builds per
     * state; with a KDialog in kState 0 it builds from its elements and puts the cursor on point
     * 0.
     */
    static void keyTickProcess_ChangedDialog() {
        if (!KDialog.kDialogInit) {
            switch (Game.state) {
                case 13:
                    if (Dialog.iBriefState == 0) {
                        getBriefingCoords();
                    }
                    break;
                case 22:
                    getDialogKeys();
                    break;
                case 28:
                    getKDialogAchRoomKeys();
                    // In state 28 the cursor goes to the last point built, the third soft-key
                    // point added by getKDialogAchRoomKeys, which always adds at least three
                    // points.
                    iCurrKeyX = iKeyCoords[(iKeyNumber - 1) << 1];
                    iCurrKeyY = iKeyCoords[((iKeyNumber - 1) << 1) + 1];
                    break;
            }
        } else if (KDialog.kState == 0) {
            getKDialogMenuKeys();
            iCurrKeyX = iKeyCoords[0];
            iCurrKeyY = iKeyCoords[1];
        }
    }

    /**
     * Per-tick update: rebuild the table if the screen changed, then scroll or move by state, then
     * save the snapshot. The save must come last so the next tick compares against this tick's
     * state.
     */
    static void keyTickProcess() {
        if (isChangedDialog(false)) {
            keyTickProcess_ChangedDialog();
        }
        // In a KDialog at kState 0, the horizontal speeds are zeroed so only up and down scroll
        // the text element; scrollText gets up minus down, which is positive while up is held. Any
        // glide then continues.
        if (KDialog.kDialogInit && KDialog.kState == 0) {
            if (iKTextElementN != -1) {
                keyTickProcess_CalcSpeeds();
                iSpeedRight = 0;
                iSpeedLeft = 0;
                KDialog.scrollText(iSpeedUp - iSpeedDown, KDialog.kElements[iKTextElementN]);
            }
            keyTickProcess_MoveTo();
        } else {
            switch (Game.state) {
                case 20:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                    // The free cursor, navigation mode and state 23 go to
                    // keyTickProcess_FreeCursor; the remaining case is MODE_TO_OBJECTS, which
                    // steers the camera.
                    if (!((iModeGame == MODE_FREE_CURSOR) || (iModeGame == MODE_NAVIGATION) || (Game.state == 23))) {
                        if (iModeGame == MODE_TO_OBJECTS) {
                            if (selectedObject != null) {
                                // Offset that would centre the object: with x 500, scrollX 300 and
                                // width 240 it is 500 - 300 - 120 = 80.
                                Location.addScrollX = selectedObject.x - Location.scrollX - (ScreenCanvas.width >> 1);
                                Location.addScrollY = selectedObject.y - Location.scrollY - (ScreenCanvas.height >> 1);
                                // Scales the offset by (4 - state)/4 while the counter runs from 4
                                // down to 0. The 80 px example gives 0, 20, 40, 60, 80, and then
                                // the full 80 on every later tick.
                                if (selectedObjectCursorState >= 0) {
                                    Location.addScrollX = (Location.addScrollX * (4 - selectedObjectCursorState)) / 4;
                                    Location.addScrollY = (Location.addScrollY * (4 - selectedObjectCursorState)) / 4;
                                    selectedObjectCursorState--;
                                }
                            }
                        }
                    } else {
                        keyTickProcess_FreeCursor();
                    }
                    break;
                case 28:
                    // In state 28, cursor mode only continues glides; scrolling mode moves the
                    // achievement list from the held vertical keys.
                    if (Keyboard.iModeTextField == Keyboard.MODE_TEXT_CURSOR) {
                        keyTickProcess_MoveTo();
                    } else if (Keyboard.iModeTextField == Keyboard.MODE_TEXT_SCROLLING) {
                        keyTickProcess_CalcSpeeds();
                        iSpeedRight = 0;
                        iSpeedLeft = 0;

                        // The offset is never positive: down lowers it and up raises it.
                        KDialog.acAchOffset -= (-iSpeedUp + iSpeedDown);
                        KDialog.acAchOffset = KDialog.checkOffset(KDialog.acAchOffset, 0, KDialog.acAchDrawH - KDialog.acHeadH - KDialog.acMaxDrawH);
                    }
                    break;
                case 22:
                    keyTickProcess_MoveTo();
                    break;
                // In scrolling mode only the pane whose point the cursor sits on exactly moves:
                // point 0 scrolls the briefing and point 1 the task.
                case 13:
                    if (Dialog.iBriefState == 0) {
                        if (Keyboard.iModeTextField == Keyboard.MODE_TEXT_CURSOR) {
                            keyTickProcess_MoveTo();
                        } else if (Keyboard.iModeTextField == Keyboard.MODE_TEXT_SCROLLING) {
                            keyTickProcess_CalcSpeeds();
                            iSpeedRight = 0;
                            iSpeedLeft = 0;
                            if (iCurrKeyX == iKeyCoords[(0 << 1)] && iCurrKeyY == iKeyCoords[(0 << 1) + 1]) {
                                Dialog.iBriefPos -= (-iSpeedUp + iSpeedDown);
                                // Keeps iBriefPos between iBriefH - iBriefLength and 0. With
                                // height 100 and length 300 the range is -200 to 0; if the text is
                                // shorter than the pane, the second check forces 0.
                                if (Dialog.iBriefH - Dialog.iBriefPos > Dialog.iBriefLength) {
                                    Dialog.iBriefPos = Dialog.iBriefH - Dialog.iBriefLength;
                                }
                                if (Dialog.iBriefPos > 0) {
                                    Dialog.iBriefPos = 0;
                                }
                            } else if (iCurrKeyX == iKeyCoords[(1 << 1)] && iCurrKeyY == iKeyCoords[(1 << 1) + 1]) {
                                Dialog.iTaskPos -= (-iSpeedUp + iSpeedDown);
                                if (Dialog.iTaskH - Dialog.iTaskPos > Dialog.iTaskLength) {
                                    Dialog.iTaskPos = Dialog.iTaskH - Dialog.iTaskLength;
                                }
                                if (Dialog.iTaskPos > 0) {
                                    Dialog.iTaskPos = 0;
                                }
                            }
                        }
                    }
                    break;
            }
        }
        // Saves the snapshot so the changes handled this tick are not reported again.
        isChangedDialog(true);
    }

    /**
     * Clicks the first KDialog element of the given type at a point 70% across and down it, and
     * moves the cursor there. An element at (10, 20), 50x30, with kPos (0, 0) is clicked at (45,
     * 41). Returns false, sending nothing, when no element has that type.
     */
    public static boolean actionKDialogKey(int _kType, boolean isButtonPress) {
        boolean isKeyPressed = false;
        for (int i = 0; i < KDialog.kElementsCount; i++) {
            if (KDialog.kElements[i][4] == _kType) {
                int kKeyX = KDialog.kPosX + KDialog.kElements[i][0] + KDialog.kElements[i][2] * 7 / 10;
                int kKeyY = KDialog.kPosY + KDialog.kElements[i][1] + KDialog.kElements[i][3] * 7 / 10;
                ScreenCanvas.fUserCallPointer = true;
                if (isButtonPress) {
                    Main.libCanvas.pointerPressed(kKeyX, kKeyY);
                } else {
                    Main.libCanvas.pointerReleased(kKeyX, kKeyY);
                }
                iCurrKeyX = kKeyX;
                iCurrKeyY = kKeyY;
                isKeyPressed = true;
                break;
            }
        }
        return isKeyPressed;
    }

    /**
     * Keys 1, 6, 2 and 5 look up, down, left and right. A point qualifies only if it lies strictly
     * inside the 45-degree cone around that axis, so the cursor's own point never qualifies. The
     * nearest qualifying point by squared distance becomes the glide target; with none, the cursor
     * stays put. From (100, 100), key 1 accepts (110, 60), because 10 < 40.
     */
    private static void keyPressedProcess_MoveTo(int key, boolean isButtonPress) {
        int minDistance = 0;
        int newCoordX = 0;
        int newCoordY = 0;
        for (int i = 0; i < iKeyNumber; i++) {
            int coordX = iKeyCoords[i << 1];
            int coordY = iKeyCoords[(i << 1) + 1];
            int deltaX = coordX - iCurrKeyX;
            int deltaY = coordY - iCurrKeyY;
            // pick the nearest key point lying in the pressed direction (up, down, left, right)
            if (((key == 1 && deltaY < 0 && Math.abs(deltaX) < -deltaY)
                    || (key == 6 && deltaY > 0 && Math.abs(deltaX) < deltaY)
                    || (key == 2 && deltaX < 0 && Math.abs(deltaY) < -deltaX)
                    || (key == 5 && deltaX > 0 && Math.abs(deltaY) < deltaX))) {
                int distance = deltaX * deltaX + deltaY * deltaY;
                // A minDistance of 0 means nothing has qualified yet, and a qualifying point
                // always has a distance above 0.
                if (distance < minDistance || minDistance == 0) {
                    newCoordX = coordX;
                    newCoordY = coordY;
                    minDistance = distance;
                }
            }
        }
        if (minDistance != 0) {
            moveTo(newCoordX, newCoordY);
        }
    }

    /**
     * Acts on one press or release of a key: it clicks a computed point, moves the cursor, or
     * changes a selection, based on Game.state and any open KDialog. Presses and releases usually
     * reach the same branch, so a click is sent as a matching pair. Nothing happens in state 1.
     */
    public static void keyPressedProcess(int key, boolean isButtonPress) {
        fShowKeyCursors = true;
        if (Game.state == 1) {
            return;
        }
        // Clicks the centre of the castle key area; the method carries on afterwards, with no
        // return here.
        if (key == 48 && Game.state == 20) {
            iCurrKeyX = Dialog.iKeyCastleX + (Dialog.iKeyCastleW >> 1);
            iCurrKeyY = Dialog.iKeyCastleY + (Dialog.iKeyCastleH >> 1);
            ScreenCanvas.fUserCallPointer = true;
            if (isButtonPress) {
                Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
            } else {
                Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
            }
        }
        // The generic fire click runs only for key 8 outside these cases: state 20 in object mode,
        // state 11 with KDialog type 25, and states 12, 13 and 28. Those cases handle fire further
        // down.
        if (!(((Game.state == 20) && (iModeGame == Keyboard.MODE_TO_OBJECTS))
                || (Game.state == 11 && KDialog.kDialogInit && KDialog.kType == 25)
                || key != 8
                || Game.state == 12
                || Game.state == 13
                || Game.state == 28)) {
            // the fire key clicks at the current cursor position
            if (KDialog.kDialogInit && KDialog.kState != 0) {
                return;
            }
            ScreenCanvas.fUserCallPointer = true;
            if (isButtonPress) {
                Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
            } else {
                Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
            }
            // Records whether this click hit the prev or next button, so getDialogKeys can put the
            // cursor back on that button after the rebuild.
            isPressedPrev = (iCurrKeyX == iKeyPrevX && iCurrKeyY == iKeyPrevY);
            isPressedNext = (iCurrKeyX == iKeyNextX && iCurrKeyY == iKeyNextY);
            return;
        }

        // While a KDialog is not in kState 0, every key is ignored.
        if (KDialog.kDialogInit) {
            if (KDialog.kState != 0) {
                return;
            }
            // If the KDialog has an affirmative button (type 0 or 23) and a dismissing one (type 1
            // or 19), left soft clicks the first, right soft clicks the second, fire clicks the
            // cursor, and other keys navigate on press. Each path returns.
            if (isKeyOkPresent || isKeySendPresent) {
                if (isKeyCancelPresent || isKeyWapPresent) {
                    if (key == KEY_LEFTSOFT) {
                        actionKDialogKey(isKeyOkPresent ? 0 : 23, isButtonPress);
                        return;
                    } else if (key == KEY_RIGHTSOFT) {
                        actionKDialogKey(isKeyCancelPresent ? 1 : 19, isButtonPress);
                        return;
                    } else if (key == 8) {
                        ScreenCanvas.fUserCallPointer = true;
                        if (isButtonPress) {
                            Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                        } else {
                            Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                        }
                        return;
                    } else if (isButtonPress) {
                        keyPressedProcess_MoveTo(key, isButtonPress);
                        return;
                    }
                    return;
                }
            }
            // Without that pair, KDialog types 1 and 25 map keys themselves; other types fall
            // through to the state switch.
            switch (KDialog.kType) {
                case 1:
                    if (key == KEY_LEFTSOFT) {
                        // Clicks at (ebW/2, (height - ebH)/2).
                        iCurrKeyX = Game.ebW >> 1;
                        iCurrKeyY = (ScreenCanvas.height - Game.ebH) >> 1;
                        ScreenCanvas.fUserCallPointer = true;
                        if (isButtonPress) {
                            Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                        } else {
                            Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                        }
                        return;
                    }
                    break;
                case 25:
                    // Key 2, 5 or 8 works like left soft, right soft or fire, clicking points 0, 1
                    // and 2 in turn, so the table must already hold three points.
                    if (key == KEY_LEFTSOFT || key == 2) {
                        iCurrKeyX = iKeyCoords[(0 << 1)];
                        iCurrKeyY = iKeyCoords[(0 << 1) + 1];
                        ScreenCanvas.fUserCallPointer = true;
                        if (isButtonPress) {
                            Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                        } else {
                            Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                        }
                        return;
                    } else if (key == KEY_RIGHTSOFT || key == 5) {
                        iCurrKeyX = iKeyCoords[(1 << 1)];
                        iCurrKeyY = iKeyCoords[(1 << 1) + 1];
                        ScreenCanvas.fUserCallPointer = true;
                        if (isButtonPress) {
                            Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                        } else {
                            Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                        }
                        return;
                    } else if (key == 8) {
                        iCurrKeyX = iKeyCoords[(2 << 1)];
                        iCurrKeyY = iKeyCoords[(2 << 1) + 1];
                        ScreenCanvas.fUserCallPointer = true;
                        if (isButtonPress) {
                            Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                        } else {
                            Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                        }
                        return;
                    }
                    // Type 25 ignores every other key.
                    return;
            }
        }
        switch (Game.state) {
            // These states only navigate the point table, and only on presses.
            case 11:
            case 21:
                if (isButtonPress) {
                    keyPressedProcess_MoveTo(key, isButtonPress);
                }
                break;

            // Each call rebuilds the level points, which also puts the cursor on the selected
            // level. Keys 2 and 6 click the previous level, 5 and 1 the next, and fire the current
            // one.
            case 12:
                if (!KDialog.kDialogInit) {
                    getGlobalMapCoords();
                    int gmSelected = Location.gmSelected;
                    if (key == 2 || key == 6) {
                        if (gmSelected > 0) {
                            iCurrKeyX = iKeyCoords[(gmSelected - 1) << 1];
                            iCurrKeyY = iKeyCoords[((gmSelected - 1) << 1) + 1];
                            ScreenCanvas.fUserCallPointer = true;
                            if (isButtonPress) {
                                Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                            } else {
                                Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                            }
                        }
                    } else if (key == 5 || key == 1) {
                        // The last level has index iKeyNumber - 1, so no point past it is ever
                        // clicked.
                        if (gmSelected < iKeyNumber - 1) {
                            iCurrKeyX = iKeyCoords[(gmSelected + 1) << 1];
                            iCurrKeyY = iKeyCoords[((gmSelected + 1) << 1) + 1];
                            ScreenCanvas.fUserCallPointer = true;
                            if (isButtonPress) {
                                Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                            } else {
                                Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                            }
                        }
                    } else if (key == 8) {
                        iCurrKeyX = iKeyCoords[gmSelected << 1];
                        iCurrKeyY = iKeyCoords[(gmSelected << 1) + 1];
                        ScreenCanvas.fUserCallPointer = true;
                        if (isButtonPress) {
                            Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                        } else {
                            Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                        }
                    } else if (key == KEY_LEFTSOFT) {
                        // The back button's centre is derived from half its size at the
                        // bottom-left. With gmBackButton {60, 40} and height 320 it is (30, 300);
                        // with HD and scale 1.5 it becomes (45, 450).
                        int backX = Location.gmBackButton[0] >> 1;
                        int backY = ScreenCanvas.height - (Location.gmBackButton[1] >> 1);
                        if (Import.HD) {
                            backX = (int) (backX * Import.scaleX);
                            backY = (int) (backY * Import.scaleY);
                        }
                        if (isButtonPress) {
                            Main.libCanvas.pointerPressed(backX, backY);
                        } else {
                            Main.libCanvas.pointerReleased(backX, backY);
                        }
                    } else if (key == KEY_RIGHTSOFT) {
                        // Same for the OK button, mirrored to the right edge.
                        int okX = ScreenCanvas.width - (Location.gmOkButton[0] >> 1);
                        int okY = ScreenCanvas.height - (Location.gmOkButton[1] >> 1);
                        if (Import.HD) {
                            okX = (int) (okX * Import.scaleX);
                            okY = (int) (okY * Import.scaleY);
                        }
                        if (isButtonPress) {
                            Main.libCanvas.pointerPressed(okX, okY);
                        } else {
                            Main.libCanvas.pointerReleased(okX, okY);
                        }
                    }
                } else if (KDialog.kType == 29 || KDialog.kType == 20) {
                    if (iCurrKeyX != iKeyCoords[0] || iCurrKeyY != iKeyCoords[1]) {
                        iCurrKeyX = iKeyCoords[0];
                        iCurrKeyY = iKeyCoords[1];
                    }
                    if (key == 8) {
                        iCurrKeyX = iKeyCoords[0];
                        iCurrKeyY = iKeyCoords[1];
                        ScreenCanvas.fUserCallPointer = true;
                        if (isButtonPress) {
                            Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                        } else {
                            Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                        }
                    }
                }
                break;

            // Left soft cycles the cursor mode on press and clears the selection on both press and
            // release; right soft clicks the centre of the menu key.
            case 20:
                if (Game.state == 20) {
                    if (key == KEY_LEFTSOFT) {
                        inChangeMode = isButtonPress;
                        if (isButtonPress) {
                            iModeGame++;
                            if (iModeGame > 2) {
                                iModeGame = MODE_FREE_CURSOR;
                            }
                        }
                        selectedObject = null;
                    } else if (key == KEY_RIGHTSOFT) {
                        iCurrKeyX = Dialog.iKeyMenuX + (Dialog.iKeyMenuW >> 1);
                        iCurrKeyY = Dialog.iKeyMenuY + (Dialog.iKeyMenuH >> 1);
                        ScreenCanvas.fUserCallPointer = true;
                        if (isButtonPress) {
                            Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                        } else {
                            Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                        }
                    }
                    // Fire on a selected object opens its dialog and moves to state 22, so
                    // selectedObject must be a DynamicObject or the cast throws. Otherwise the
                    // search starts from the selection's screen position; the glide is cancelled
                    // and its target is used to look up the new object.
                    if (iModeGame == MODE_TO_OBJECTS && isButtonPress) {
                        if (key == 8 && selectedObject != null) {
                            Dialog.initDialog((DynamicObject) selectedObject);
                            Game.state = 22;
                            return;
                        }
                        if (selectedObject != null) {
                            iCurrKeyX = selectedObject.x - Location.scrollX;
                            iCurrKeyY = selectedObject.y - Location.scrollY;
                        }
                        getGameObjectsCoords();
                        keyPressedProcess_MoveTo(key, isButtonPress);
                        iMoveToStep = -1;
                        goToGameObject(iMoveToX, iMoveToY);
                    }
                }
                break;

            // Right soft clicks the centre of the OK key and left soft the centre of the Cancel
            // key.
            case 23:
            case 24:
            case 25:
            case 27:
                if (key == KEY_RIGHTSOFT) {
                    iCurrKeyX = Dialog.iKeyOkX + (Dialog.iKeyOkW >> 1);
                    iCurrKeyY = Dialog.iKeyOkY + (Dialog.iKeyOkH >> 1);
                    ScreenCanvas.fUserCallPointer = true;
                    if (isButtonPress) {
                        Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                    } else {
                        Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                    }
                } else if (key == KEY_LEFTSOFT) {
                    iCurrKeyX = Dialog.iKeyCancelX + (Dialog.iKeyCancelW >> 1);
                    iCurrKeyY = Dialog.iKeyCancelY + (Dialog.iKeyCancelH >> 1);
                    ScreenCanvas.fUserCallPointer = true;
                    if (isButtonPress) {
                        Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                    } else {
                        Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                    }
                }
                break;
            // For dialogs other than menu types 6 and 7, left soft clicks the point getDialogKeys
            // recorded for it, which stays (-1, -1) until a dialog supplies one; other keys
            // navigate on press.
            case 22:
                if (Dialog.iDialogType != 6 && Dialog.iDialogType != 7) {
                    if (key == KEY_LEFTSOFT) {
                        iCurrKeyX = iLeftSoftX;
                        iCurrKeyY = iLeftSoftY;
                        ScreenCanvas.fUserCallPointer = true;
                        if (isButtonPress) {
                            Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                        } else {
                            Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                        }
                    } else if (isButtonPress) {
                        keyPressedProcess_MoveTo(key, isButtonPress);
                    }
                    break;
                }
                if (fInGameMenuSelecting) {
                    // Key 5 leaves row selection and puts the cursor on point 0 so the other
                    // buttons can be reached.
                    if (key == 5 && isButtonPress) {
                        fInGameMenuSelecting = false;
                        iCurrKeyX = iKeyCoords[0];
                        iCurrKeyY = iKeyCoords[1];
                    } else if (key == 8) {
                        ScreenCanvas.fUserCallPointer = true;
                        if (isButtonPress) {
                            Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                        } else {
                            Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                        }
                    } else {
                        // Number of menu rows: for type 6 the count of buildable entries among 16;
                        // for type 7 it depends on the object's type and level, with 0 for other
                        // types.
                        int iMenuElements = 2;
                        if (Dialog.iDialogType == 6) {
                            iMenuElements = 0;
                            for (int i = 0; i < 16; i++) {
                                if (GameDialog.isPosibleBuild(GameDialog.getTypeFromMenuBuildings(i), false)) {
                                    iMenuElements++;
                                }
                            }
                        } else if (Dialog.iDialogType == 7) {
                            if (Dialog.currDObj.type == 41) {
                                if (Dialog.currDObj.level == 2) {
                                    iMenuElements = 3;
                                } else if (Dialog.currDObj.level == 3) {
                                    iMenuElements = 4;
                                }
                            } else if (Dialog.currDObj.type == 48) {
                                if (Dialog.currDObj.level == 1) {
                                    iMenuElements = 3;
                                } else {
                                    iMenuElements = 6;
                                }
                            } else {
                                iMenuElements = 0;
                            }
                        } else {
                            iMenuElements = 0;
                        }
                        // A step runs only from a row that allows it; the result is then clamped
                        // to the range 0 to iMenuElements - 1. With 3 rows and row 2 selected,
                        // down gives 3, which is clamped back to 2, and the cursor does not move.
                        if (((key == 1) && (Dialog.iMenuSel >= 0)) || ((key == 6) && (Dialog.iMenuSel < iMenuElements))) {
                            if (isButtonPress) {
                                if (key == 1) {
                                    Dialog.iMenuSel--;
                                    Dialog.iMenuClickCount = 0;
                                }
                                if (key == 6) {
                                    Dialog.iMenuSel++;
                                    Dialog.iMenuClickCount = 0;
                                }
                                if (Dialog.iMenuSel < 0) {
                                    Dialog.iMenuSel = 0;
                                    Dialog.iMenuClickCount = 0;
                                } else if (Dialog.iMenuSel >= iMenuElements) {
                                    Dialog.iMenuSel = iMenuElements - 1;
                                    Dialog.iMenuClickCount = 0;
                                } else {
                                    iCurrKeyX = Dialog.iMenuX + (Dialog.iMenuW >> 1);
                                    iCurrKeyY = Dialog.iMenuY + Dialog.iMenuPos + Dialog.iMenuAddY + (Dialog.iMenuStepY * Dialog.iMenuSel) + (Dialog.iMenuButtonH >> 1);
                                    // If the new row lies below the menu's middle and the rows are
                                    // taller than the visible part, the list scrolls up by one
                                    // step and y is recomputed. The next check scrolls back down
                                    // while rows above are hidden.
                                    if ((iCurrKeyY > Dialog.iMenuY + Dialog.iMenuAddY + (Dialog.iMenuH >> 1)) && ((Dialog.iMenuH - Dialog.iMenuPos) < (Dialog.iMenuStepY * iMenuElements))) {
                                        Dialog.iMenuPos -= Dialog.iMenuStepY;
                                        iCurrKeyY = Dialog.iMenuY + Dialog.iMenuPos + Dialog.iMenuAddY + (Dialog.iMenuStepY * Dialog.iMenuSel) + (Dialog.iMenuButtonH >> 1);
                                    }
                                    if ((iCurrKeyY < Dialog.iMenuY + Dialog.iMenuAddY + (Dialog.iMenuH >> 1)) && (Dialog.iMenuPos < 0)) {
                                        Dialog.iMenuPos += Dialog.iMenuStepY;
                                        iCurrKeyY = Dialog.iMenuY + Dialog.iMenuPos + Dialog.iMenuAddY + (Dialog.iMenuStepY * Dialog.iMenuSel) + (Dialog.iMenuButtonH >> 1);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Key 2 enters row selection and puts the cursor on the current row.
                    if (key == 2 && isButtonPress) {
                        fInGameMenuSelecting = true;
                        iCurrKeyX = Dialog.iMenuX + (Dialog.iMenuW >> 1);
                        iCurrKeyY = Dialog.iMenuY + Dialog.iMenuPos + Dialog.iMenuAddY + (Dialog.iMenuStepY * Dialog.iMenuSel) + (Dialog.iMenuButtonH >> 1);
                    } else if (isButtonPress) {
                        keyPressedProcess_MoveTo(key, isButtonPress);
                    }
                }
                break;
            // Fire toggles between cursor and scrolling mode. The soft keys click back and OK with
            // no HD scaling. Here the direction search also runs on release, not only on press.
            case 13:
                if (Dialog.iBriefState == 0) {
                    if (key == 8 && isButtonPress) {
                        iModeTextField = (iModeTextField == Keyboard.MODE_TEXT_CURSOR) ? Keyboard.MODE_TEXT_SCROLLING : Keyboard.MODE_TEXT_CURSOR;
                    } else if (key == KEY_LEFTSOFT) {
                        int backX = Location.gmBackButton[0] >> 1;
                        int backY = ScreenCanvas.height - (Location.gmBackButton[1] >> 1);
                        if (isButtonPress) {
                            Main.libCanvas.pointerPressed(backX, backY);
                        } else {
                            Main.libCanvas.pointerReleased(backX, backY);
                        }
                    } else if (key == KEY_RIGHTSOFT) {
                        int okX = ScreenCanvas.width - (Location.gmOkButton[0] >> 1);
                        int okY = ScreenCanvas.height - (Location.gmOkButton[1] >> 1);
                        if (isButtonPress) {
                            Main.libCanvas.pointerPressed(okX, okY);
                        } else {
                            Main.libCanvas.pointerReleased(okX, okY);
                        }
                    } else if (iModeTextField == Keyboard.MODE_TEXT_CURSOR) {
                        keyPressedProcess_MoveTo(key, isButtonPress);
                    }
                }
                break;
            case 28:
                if (iModeTextField == Keyboard.MODE_TEXT_CURSOR) {
                    if (key == 8) {
                        // Fire pressed on the last point, the third soft point, switches to
                        // scrolling; anywhere else fire clicks at the cursor.
                        if (isButtonPress && (iCurrKeyX == iKeyCoords[(iKeyNumber - 1) << 1] && iCurrKeyY == iKeyCoords[((iKeyNumber - 1) << 1) + 1])) {
                            iModeTextField = Keyboard.MODE_TEXT_SCROLLING;
                        } else {
                            ScreenCanvas.fUserCallPointer = true;
                            if (isButtonPress) {
                                Main.libCanvas.pointerPressed(iCurrKeyX, iCurrKeyY);
                            } else {
                                Main.libCanvas.pointerReleased(iCurrKeyX, iCurrKeyY);
                            }
                        }
                    } else if (isButtonPress) {
                        keyPressedProcess_MoveTo(key, isButtonPress);
                    }
                } else if (iModeTextField == Keyboard.MODE_TEXT_SCROLLING) {
                    // In scrolling mode only a fire press matters; it returns to cursor mode,
                    // while scrolling itself comes from the held flags in keyTickProcess.
                    if (isButtonPress && key == 8) {
                        iModeTextField = Keyboard.MODE_TEXT_CURSOR;
                    }
                }
                break;
        }
    }

    /**
     * Appends a point without resetting or checking the count, so the caller must set iKeyNumber
     * first and keep the total under 200.
     */
    static void addDialogKey(int x, int y) {
        iKeyCoords[iKeyNumber << 1] = x;
        iKeyCoords[(iKeyNumber << 1) + 1] = y;
        iKeyNumber++;
    }

    /**
     * Turns a screen point back into world coordinates and selects the first listed object at
     * exactly that position, starting the camera ease. It filters the same way as
     * getGameObjectsCoords except for state 10 and the map bit; with no match, selectedObject
     * stays as it was.
     */
    static void goToGameObject(int x, int y) {
        x = x + Location.scrollX;
        y = y + Location.scrollY;
        ListItem go = Location.dynamicObjectsList;
        while (go != null) {
            GameObject go1 = go.getValue();
            if (go1 != null) {
                if (go1.objectType != 6
                        && go1.objectType != 7
                        && go1.state != 6
                        && go1.state != 1048576
                        && go1.x == x && go1.y == y) {
                    selectedObject = go1;
                    selectedObjectCursorState = 4;
                    break;
                }
            }
            go = go.next();
        }
    }

    /**
     * Builds one screen-space point per listed object that passes the type and state filters and
     * whose map cell has bit 1 set. Off-screen objects are included, so a direction search can
     * reach them.
     */
    static void getGameObjectsCoords() {
        iKeyNumber = 0;
        iKTextElementN = -1;
        iKTextKey = -1;
        ListItem go = Location.dynamicObjectsList;
        while (go != null) {
            GameObject go1 = go.getValue();
            if (go1 != null) {
                if (go1.objectType != 6
                        && go1.objectType != 7
                        && go1.state != 6
                        && go1.state != 1048576
                        && go1.state != 10
                        && (Location.map[go1.I][go1.J] & 1) != 0) {
                    iKeyCoords[iKeyNumber << 1] = go1.x - Location.scrollX;
                    iKeyCoords[(iKeyNumber << 1) + 1] = go1.y - Location.scrollY;
                    iKeyNumber++;
                }
            }
            go = go.next();
        }
    }

    /**
     * Builds two points at the bottom-right corners of the briefing and task panes. The cursor
     * resets to point 0, with the glide cancelled and cursor mode set, only when neither of its
     * coordinates equals a coordinate of either point.
     */
    static void getBriefingCoords() {
        if (Dialog.iBriefState != 0) {
            return;
        }
        iKeyNumber = 0;
        iKTextElementN = -1;
        iKTextKey = -1;

        iKeyCoords[0 << 1] = Dialog.iBriefX + Dialog.iBriefW;
        iKeyCoords[(iKeyNumber << 1) + 1] = Dialog.iBriefY + Dialog.iBriefOffsetY + Dialog.iBriefH;
        iKeyNumber++;

        iKeyCoords[iKeyNumber << 1] = Dialog.iTaskX + Dialog.iTaskW;
        iKeyCoords[(iKeyNumber << 1) + 1] = Dialog.iTaskY + Dialog.iBriefOffsetY + Dialog.iTaskH;
        iKeyNumber++;

        if (iCurrKeyX != iKeyCoords[0] && iCurrKeyY != iKeyCoords[1]
                && iCurrKeyX != iKeyCoords[1 << 1] && iCurrKeyY != iKeyCoords[(1 << 1) + 1]) {
            iCurrKeyX = iKeyCoords[0];
            iCurrKeyY = iKeyCoords[1];
            iMoveToStep = -1;
            iModeTextField = MODE_TEXT_CURSOR;
        }
    }

    /**
     * Each level has four drawCoords entries, x, y, w and h; its point lies 70% into that
     * rectangle. The cursor is placed on Location.gmSelected, so NUMBER_OF_LEVEL must be at most
     * 200.
     */
    static void getGlobalMapCoords() {
        iKeyNumber = 0;
        iKTextElementN = -1;
        iKTextKey = -1;
        for (int i = 0; i < Game.NUMBER_OF_LEVEL; i++) {
            iKeyCoords[iKeyNumber << 1] = (Location.drawCoords[(i << 2)] + ((Location.drawCoords[(i << 2) + 2] * 7) / 10));
            iKeyCoords[(iKeyNumber << 1) + 1] = (Location.drawCoords[(i << 2) + 1] + ((Location.drawCoords[(i << 2) + 3] * 7) / 10));
            iKeyNumber++;
        }
        iCurrKeyX = iKeyCoords[Location.gmSelected << 1];
        iCurrKeyY = iKeyCoords[(Location.gmSelected << 1) + 1];
    }

    /**
     * Adds one point per button pair in acButtons and then three soft points. With width 240,
     * height 320, acSoftW 60 and acSoftH 40, these are (30, 308), (222, 308) and (150, 308).
     * fChanged starts true only when iModeGame is -1 and stays true only if the cursor equals
     * every point; only then does the cursor move to point 0.
     */
    static void getKDialogAchRoomKeys() {
        boolean fChanged = false;
        if (iModeGame == -1) {
            fChanged = true;
        }
        iKeyNumber = 0;
        iKTextElementN = -1;
        iKTextKey = -1;
        for (int i = 0; i < (KDialog.acButtons.length >> 1); i++) {
            iKeyCoords[iKeyNumber << 1] = KDialog.acButtons[(i << 1)] + (KDialog.acButtonW * 7) / 10;
            iKeyCoords[(iKeyNumber << 1) + 1] = KDialog.acButtons[(i << 1) + 1] + (KDialog.acButtonW * 7) / 10;
            fChanged &= ((iCurrKeyX == iKeyCoords[iKeyNumber << 1]) && (iCurrKeyY == iKeyCoords[(iKeyNumber << 1) + 1]));
            iKeyNumber++;
        }
        iKeyCoords[iKeyNumber << 1] = (KDialog.acSoftW * 5) / 10;
        iKeyCoords[(iKeyNumber << 1) + 1] = ScreenCanvas.height - KDialog.acSoftH + (KDialog.acSoftH * 7) / 10;
        fChanged &= ((iCurrKeyX == iKeyCoords[iKeyNumber << 1]) && (iCurrKeyY == iKeyCoords[(iKeyNumber << 1) + 1]));
        iKeyNumber++;
        iKeyCoords[iKeyNumber << 1] = ScreenCanvas.width - KDialog.acSoftW + (KDialog.acSoftW * 7) / 10;
        iKeyCoords[(iKeyNumber << 1) + 1] = ScreenCanvas.height - KDialog.acSoftH + (KDialog.acSoftH * 7) / 10;
        fChanged &= ((iCurrKeyX == iKeyCoords[iKeyNumber << 1]) && (iCurrKeyY == iKeyCoords[(iKeyNumber << 1) + 1]));
        iKeyNumber++;
        iKeyCoords[iKeyNumber << 1] = ScreenCanvas.width - (KDialog.acSoftW << 1) + (KDialog.acSoftW * 5) / 10;
        iKeyCoords[(iKeyNumber << 1) + 1] = ScreenCanvas.height - KDialog.acSoftH + (KDialog.acSoftH * 7) / 10;
        fChanged &= ((iCurrKeyX == iKeyCoords[iKeyNumber << 1]) && (iCurrKeyY == iKeyCoords[(iKeyNumber << 1) + 1]));
        iKeyNumber++;
        if (fChanged) {
            iCurrKeyX = iKeyCoords[0];
            iCurrKeyY = iKeyCoords[1];
        }
    }

    /**
     * Resets and recomputes the four button-present flags and builds a 70% point for each element
     * whose index 5 is not 1. Of those skipped elements, the last with index 6 equal to 1 becomes
     * the scrollable text element.
     */
    static void getKDialogMenuKeys() {
        int elementsCount = KDialog.kElementsCount;
        int[][] elements = KDialog.kElements;
        iKeyNumber = 0;
        iKTextElementN = -1;
        iKTextKey = -1;

        isKeyOkPresent = false;
        isKeyCancelPresent = false;
        isKeyWapPresent = false;
        isKeySendPresent = false;

        for (int i = 0; i < elementsCount; i++) {
            int type = elements[i][4];
            if (type == 0) {
                isKeyOkPresent = true;
            }
            if (type == 1) {
                isKeyCancelPresent = true;
            }
            if (type == 19) {
                isKeyWapPresent = true;
            }
            if (type == 23) {
                isKeySendPresent = true;
            }
            if (elements[i][5] != 1) {
                iKeyCoords[iKeyNumber << 1] = KDialog.kPosX + elements[i][0] + (elements[i][2] * 7) / 10;
                iKeyCoords[(iKeyNumber << 1) + 1] = KDialog.kPosY + elements[i][1] + (elements[i][3] * 7) / 10;
                iKeyNumber++;
            } else {
                if (elements[i][6] == 1) {
                    iKTextElementN = i;
                }
            }
        }
    }
    /**
     * Target of the left soft key in non-menu state 22 dialogs; a dialog without a matching
     * element keeps the previous value.
     */
    private static int iLeftSoftX = -1;
    private static int iLeftSoftY = -1;
    private static int iRigthSoftX = -1;
    private static int iRightSoftY = -1;
    /**
     * Centres of the prev and next buttons; -1 when the current dialog has none.
     */
    private static int iKeyPrevX = 0;
    private static int iKeyPrevY = 0;
    private static int iKeyNextX = 0;
    private static int iKeyNextY = 0;
    private static boolean isPressedPrev = false;
    private static boolean isPressedNext = false;

    /**
     * Builds a centre point for each clickable element of the current Dialog and chooses the
     * default cursor. Setting lastKDialogType to -1 makes the next isChangedDialog comparison
     * report a change unless KDialog.kType is itself -1.
     */
    static void getDialogKeys() {
        lastKDialogType = -1;
        int[][] elements = Dialog.iElements;
        int elementCount = Dialog.iElementCount;
        if (Dialog.iDialogType == 6 || Dialog.iDialogType == 7) {
            fInGameMenuSelecting = true;
        } else {
            fInGameMenuSelecting = false;
        }
        iKeyNumber = 0;
        iKTextElementN = -1;
        iKTextKey = -1;
        iKeyPrevX = -1;
        iKeyPrevY = -1;
        iKeyNextX = -1;
        iKeyNextY = -1;
        for (int i = 0; i < elementCount; i++) {
            int type = elements[i][4];
            // only element types that act as buttons get a key point
            if (type != 1 && type != 2 && type != 3 && type != 4 && type != 5 && type != 21 && type != 22
                    && type != 34 && type != 35 && type != 42 && type != 43 && type != 57 && type != 58) {
                switch (type) {
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 25:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 37:
                    case 39:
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
                        break;
                    default:
                        continue;
                }
            }
            // Type 45 gets a point only when the dialog's object has parameter 256.
            if (type == 45 && !Dialog.currDObj.getParam(256)) {
                continue;
            }
            // Dialog points use the element centre, unlike the 70% points of KDialog elements.
            iKeyCoords[iKeyNumber << 1] = elements[i][0] + (elements[i][2] >> 1);
            iKeyCoords[(iKeyNumber << 1) + 1] = elements[i][1] + (elements[i][3] >> 1);
            // The first point is the default cursor; type-specific matches later in the loop
            // override it, and the last one wins.
            if (iKeyNumber == 0) {
                iCurrKeyX = iKeyCoords[0];
                iCurrKeyY = iKeyCoords[1];
            }
            if (type == 4) {
                iKeyPrevX = iKeyCoords[iKeyNumber << 1];
                iKeyPrevY = iKeyCoords[(iKeyNumber << 1) + 1];
            } else if (type == 3) {
                iKeyNextX = iKeyCoords[iKeyNumber << 1];
                iKeyNextY = iKeyCoords[(iKeyNumber << 1) + 1];
            }
            // The first of these types sets the left soft target, which takes the place of the
            // per-dialog cursor preference for that element.
            if (type == 2 || type == 244 || type == 22 || type == 21 || type == 46) {
                iLeftSoftX = iKeyCoords[iKeyNumber << 1];
                iLeftSoftY = iKeyCoords[(iKeyNumber << 1) + 1];
            } else if (Dialog.iDialogType == 5) {
                // the default cursor position depends on the kind of object the dialog shows
                switch (Dialog.currDObj.type) {
                    case 41:
                        if (type == 37) {
                            iCurrKeyX = iKeyCoords[iKeyNumber << 1];
                            iCurrKeyY = iKeyCoords[(iKeyNumber << 1) + 1];
                        }
                        break;
                    case 48:
                        if (type == 39) {
                            iCurrKeyX = iKeyCoords[iKeyNumber << 1];
                            iCurrKeyY = iKeyCoords[(iKeyNumber << 1) + 1];
                        }
                        break;
                    case 32:
                        if (type == 43) {
                            iCurrKeyX = iKeyCoords[iKeyNumber << 1];
                            iCurrKeyY = iKeyCoords[(iKeyNumber << 1) + 1];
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
                        if (type == 25) {
                            iCurrKeyX = iKeyCoords[iKeyNumber << 1];
                            iCurrKeyY = iKeyCoords[(iKeyNumber << 1) + 1];
                        }
                        break;
                    case 39:
                        if (type == 34) {
                            iCurrKeyX = iKeyCoords[iKeyNumber << 1];
                            iCurrKeyY = iKeyCoords[(iKeyNumber << 1) + 1];
                        }
                        break;
                }
            } else if (Dialog.iDialogType == 8) {
                if (type == 57) {
                    iCurrKeyX = iKeyCoords[iKeyNumber << 1];
                    iCurrKeyY = iKeyCoords[(iKeyNumber << 1) + 1];
                }
            } else if ((Dialog.iDialogType == 10 || Dialog.iDialogType == 9) && type == 52) {
                iCurrKeyX = iKeyCoords[iKeyNumber << 1];
                iCurrKeyY = iKeyCoords[(iKeyNumber << 1) + 1];
            }
            iKeyNumber++;
        }
        // After a click on prev or next, the cursor returns to that button in the rebuilt dialog;
        // the flag is cleared so this happens only once.
        if (isPressedPrev) {
            iCurrKeyX = iKeyPrevX;
            iCurrKeyY = iKeyPrevY;
            isPressedPrev = false;
        } else if (isPressedNext) {
            iCurrKeyX = iKeyNextX;
            iCurrKeyY = iKeyNextY;
            isPressedNext = false;
        }
    }
}
