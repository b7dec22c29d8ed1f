/*
 * Turns raw stylus events into per-frame touch state with drag velocity, fling scrolling and
 * double-tap detection. setNewState records the latest event into the private stCurr fields.
 * getStylusParam, run once per frame, copies that into the public position and state fields, then
 * consumes the event so a press or release is reported for one frame only. checkDoubleTap compares
 * each call's point and time with the previous call's, and its timestamp stTime also controls when
 * smoothScroll stops a running fling.
 */
package com.jalrorel.game.majesty;

public class Stylus {
    public static final int ST_RELEASED = 0;
    public static final int ST_PRESSED = 1;
    public static final int ST_DRAGGED = 2;
    public static final int ST_NONE = -1;
    public static final int ST_AFTER_PRESSED = -2;
    private static int stCurrX;
    private static int stCurrY;
    private static int stCurrState = ST_NONE;
    public static int stX;
    public static int stY;
    private static int stDX;
    private static int stDY;
    public static int stPressX;
    public static int stPressY;
    public static int stLastX;
    public static int stLastY;
    private static int stLastDX;
    private static int stLastDY;
    public static int stSpeedX;
    public static int stSpeedY;
    public static int stVelX;
    public static int stVelY;
    public static int stState = ST_NONE;
    public static int stLastState;
    public static long stTime;
    private static long stDraggTime;
    private static long stPressTime;
    private static long stCureTime;
    public static boolean stDoubleTap;
    /**
     * -1 means no automatic double-tap reset is pending; 0 and 1 count frames after a double tap.
     */
    private static int stDTDelay = -1;
    private static int stDTPressX;
    private static int stDTPressY;
    /**
     * When true, moves under ST_CORRECT_PRESSED pixels on both axes from the press point are
     * ignored, so a shaky tap is not read as a drag.
     */
    public static boolean ST_NEED_CORRECT_PRESSED = true;
    public static int ST_CORRECT_PRESSED = 10;
    public static int ST_CORRECT_DOUBLE_TAP = 40;
    public static boolean ST_NEED_AUTO_RESET_DT = false;
    public static boolean ST_NEED_SMOOTH_SCROLL = true;
    private static boolean stDragged;

    public static final void setNewState(final int aX, final int aY, final int aNewState) {
        // A pending event that getParam has not yet read decides how the new one is merged. A drag
        // arriving while a press or release is pending is stored as a press, and a press arriving
        // while a drag is pending stays a drag.
        switch (stCurrState) {
            case ST_PRESSED:
                // ignore small drags right after a press
                if (ST_NEED_CORRECT_PRESSED && aNewState == ST_DRAGGED) {
                    final int dx = aX - stCurrX;
                    final int dy = aY - stCurrY;
                    if (Math.abs(dx) < ST_CORRECT_PRESSED && Math.abs(dy) < ST_CORRECT_PRESSED) {
                        break;
                    }
                }
            case ST_RELEASED:
                stCurrX = aX;
                stCurrY = aY;
                if (aNewState == ST_DRAGGED) {
                    stCurrState = ST_PRESSED;
                } else {
                    stCurrState = aNewState;
                }
                break;
            case ST_NONE:
                stCurrX = aX;
                stCurrY = aY;
                stCurrState = aNewState;
                break;
            case ST_DRAGGED:
                stCurrX = aX;
                stCurrY = aY;
                if (aNewState == ST_PRESSED) {
                    stCurrState = ST_DRAGGED;
                } else {
                    stCurrState = aNewState;
                }
                break;
            // The press has been read but no drag accepted yet. The point is not updated on
            // ignored moves, so the dead zone is measured from the press point: press at
            // (100,100), then (105,108) is ignored and (112,100) is accepted.
            case ST_AFTER_PRESSED:
                if (ST_NEED_CORRECT_PRESSED && aNewState == ST_DRAGGED) {
                    final int dx = aX - stCurrX;
                    final int dy = aY - stCurrY;
                    if (Math.abs(dx) < ST_CORRECT_PRESSED && Math.abs(dy) < ST_CORRECT_PRESSED) {
                        break;
                    }
                }
                stCurrX = aX;
                stCurrY = aY;
                stCurrState = aNewState;
                break;
        }
    }

    public static final void getStylusParam() {
        stCureTime = System.currentTimeMillis();
        getParam();
        if (ST_NEED_SMOOTH_SCROLL) {
            smoothScroll();
        }
    }

    private static final void getParam() {
        // After a double tap the flag lasts through one more call: delay 0 becomes 1, and the call
        // after that clears it.
        if (ST_NEED_AUTO_RESET_DT && stDTDelay != -1) {
            if (stDTDelay > 0) {
                stDTDelay = -1;
                stDoubleTap = false;
            } else {
                ++stDTDelay;
            }
        }
        // stX = (stLastX = stX) only saves the old value; stX keeps it. The delta is old minus
        // new, so moving from x 100 to 90 gives stDX +10.
        if (stState != 0) {
            stX = (stLastX = stX);
            stY = (stLastY = stY);
            stDX = (stLastDX = stDX);
            stDY = (stLastDY = stDY);
            stDX = stX - stCurrX;
            stDY = stY - stCurrY;
            stX = stCurrX;
            stY = stCurrY;
        } else {
            stLastX = (stX = stCurrX);
            stLastY = (stY = stCurrY);
        }
        // No new event. Copying stLastState only while released makes isReleased true for exactly
        // one frame.
        if (stCurrState == ST_NONE || stCurrState == ST_AFTER_PRESSED) {
            if (stState == ST_RELEASED) {
                stLastState = stState;
            }
            return;
        }
        stLastState = stState;
        switch (stCurrState) {
            case ST_PRESSED:
                stVelX = 0;
                stVelY = 0;
                stState = ST_PRESSED;
                break;
            case ST_RELEASED:
                stState = ST_RELEASED;
                break;
            case ST_DRAGGED:
                stState = ST_DRAGGED;
                // Adds the delta, then removes a third (integer division): vel 0, dx 9 gives
                // 9-3=6, and a second dx 9 gives 15-5=10. While the finger is still, dx is 0 and
                // vel decays, 10 to 7.
                stVelX += stDX;
                stVelY += stDY;
                stVelX -= stVelX / 3;
                stVelY -= stVelY / 3;
                break;
        }
        // Events are consumed here. A drag stays pending, so later frames read it again with zero
        // delta.
        if (stCurrState == ST_RELEASED) {
            stCurrState = ST_NONE;
        }
        if (stCurrState == ST_PRESSED) {
            stCurrState = ST_AFTER_PRESSED;
        }
    }

    public static final void checkDoubleTap(final int aX, final int aY) {
        if (System.currentTimeMillis() - stTime < 300L && Math.abs(stDTPressX - aX) < ST_CORRECT_DOUBLE_TAP && Math.abs(stDTPressY - aY) < ST_CORRECT_DOUBLE_TAP) {
            stTime = 0L;
            stDTDelay = 0;
            stDoubleTap = true;
        } else {
            stDoubleTap = false;
            stDTDelay = -1;
        }
        stTime = System.currentTimeMillis();
        stDTPressX = aX;
        stDTPressY = aY;
    }

    private static final void smoothScroll() {
        if (stSpeedX != 0) {
            // Fling speed decays by an eighth each frame with integer division, for example 40,
            // 35, 30.
            stSpeedX = stSpeedX * 7 / 8;
        }
        if (stSpeedY != 0) {
            stSpeedY = stSpeedY * 7 / 8;
        }
        if (isPressed()) {
            stDragged = false;
            stPressX = stX;
            stPressY = stY;
            if (stPressTime == -1L) {
                stPressTime = stCureTime;
            }
            // A press stops a running fling only if over 70 ms have passed since the last
            // checkDoubleTap call set stTime.
            if (smoothScrollNotEnded() && stCureTime - stTime > 70L) {
                stSpeedX = (stSpeedY = 0);
            }
        } else if (isDragged()) {
            stDragged = true;
            stSpeedX = (stSpeedY = 0);
        } else if (isReleased()) {
            // Only a release that ends a drag starts a fling from the drag velocity. Speeds under
            // 15 on both axes are dropped, but (-20,4) is kept whole.
            if (stDragged) {
                stSpeedX += stVelX;
                stSpeedY += stVelY;
                if (Math.abs(stSpeedX) < 15 && Math.abs(stSpeedY) < 15) {
                    stSpeedX = 0;
                    stSpeedY = 0;
                }
            } else {
                stSpeedX = 0;
                stSpeedY = 0;
            }
            stPressTime = -1L;
        }
    }

    public static final boolean smoothScrollInRect(final int aX, final int aY, final int aWidth, final int aHeight) {
        // Uses strict bounds, so a press exactly on the rectangle's edge is outside.
        return stPressX < aX + aWidth && aX < stPressX && stPressY < aY + aHeight && aY < stPressY;
    }

    public static final boolean smoothScrollNotEnded() {
        return stSpeedX != 0 || stSpeedY != 0;
    }

    public static final boolean smoothScrollYNotEnded() {
        return stSpeedY != 0;
    }

    public static final boolean smoothScrollXNotEnded() {
        return stSpeedX != 0;
    }

    public static final boolean isPressed() {
        return stState == ST_PRESSED;
    }

    public static final boolean isDragged() {
        return stState == ST_DRAGGED;
    }

    public static final boolean isReleased() {
        // True only on the first frame after release, because getParam then copies RELEASED into
        // stLastState.
        return stState == ST_RELEASED && stLastState != ST_RELEASED;
    }

    public static final boolean isNotOnTheScreen() {
        return stState == ST_RELEASED;
    }

    public static final boolean isDoubleTap() {
        return stDoubleTap;
    }

    public static final void resetDoubleTap() {
        stDoubleTap = false;
    }
}
