/*
 * Turns raw touch events into a per-frame pointer state with position, movement, drag velocity,
 * double-tap detection and inertial scrolling. setNewState only records a pending position and
 * state. getStylusParam, called once per frame, copies that pending value into stX, stY and
 * stState, computes delta and velocity and, when enabled, updates the scroll speed. A press or
 * release that a frame has taken is not reported again. A drag stays pending and is reported each
 * frame until the next event.
 */
package com.jalrorel.game.majesty.s2;

public class Stylus
{
  private static long stCureTime;
  
  private static long stPressTime;
  
  private static int stPressX;
  
  private static int stPressY;

  private static int stDTPressX;
  
  private static int stDTPressY;
  
  public static boolean stDoubleTap;
  
  public static int stX;
  
  public static int stY;
  
  public static int stLastX;
  
  public static int stLastY;
  
  public static int stSpeedX;
  
  public static int stSpeedY;
  
  public static final int ST_RELEASED = 0;
  
  public static final int ST_PRESSED = 1;
  
  public static final int ST_DRAGGED = 2;
  
  public static final int ST_NONE = -1;
  
  /**
   * Pending state after a frame has taken a press; small drags near the press point are still
   * ignored here.
   */
  public static final int ST_AFTER_PRESSED = -2;
  
  public static boolean ST_NEED_SMOOTH_SCROLL = true;
  
  public static boolean ST_NEED_CORRECT_PRESSED = true;
  
  public static boolean ST_NEED_AUTO_RESET_DT = false;
  
  public static int ST_CORRECT_PRESSED = 10;
  
  public static int ST_CORRECT_DOUBLE_TAP = 40;
  
  private static int stCurrX = 0;
  
  private static int stCurrY = 0;
  
  private static int stCurrState = -1;
  
  private static int stLastDX;
  
  private static int stLastDY;
  
  public static int stState = -1;
  
  public static int stLastState;
  
  private static int stDX = 0;
  
  private static int stDY = 0;
  
  public static int stVelX = 0;
  
  public static int stVelY = 0;
  
  public static long stTime = 0;
  
  private static int stDTDelay = -1;
  
  public static final void setNewState(final int x, final int y, final int state)
  {
    // a press on a visible banner is consumed by the banner
    if(Game.bannersEnabled && Game.bannersShow && Game.state == 11)
    {
      if(state == Stylus.ST_PRESSED)
      {
        Game.bannersUrl = ServerAd.testTouchPoint(x, y);
        if(Game.bannersUrl != null)
        {
          return;
        }
      }
    }
    // An untaken press or release followed by a drag becomes ST_PRESSED. An untaken drag followed
    // by a press stays ST_DRAGGED, so a frame sees the start of a gesture and a drag never turns
    // back into a press.
    switch(stCurrState)
    {
      case -2:
        if(!ST_NEED_CORRECT_PRESSED || state != ST_DRAGGED)
        {
          stCurrX = x;
          stCurrY = y;
          stCurrState = state;
        }
        else
        {
          final int dx = x - stCurrX;
          final int dy = y - stCurrY;
          // After a press at (100, 100), a drag to (105, 108) is dropped, while a drag to (110,
          // 100) is accepted.
          if((Math.abs(dx) >= ST_CORRECT_PRESSED || Math.abs(dy) >= ST_CORRECT_PRESSED))
          {
            stCurrX = x;
            stCurrY = y;
            stCurrState = state;
          }
        }
        break;
      case -1:
        stCurrX = x;
        stCurrY = y;
        stCurrState = state;
        break;
      case 0:
      case 1:
        if(stCurrState == ST_PRESSED && ST_NEED_CORRECT_PRESSED && state == ST_DRAGGED)
        {
          final int dx = x - stCurrX;
          final int dy = y - stCurrY;
          if(Math.abs(dx) < ST_CORRECT_PRESSED && Math.abs(dy) < ST_CORRECT_PRESSED)
          {
            return;
          }
        }
        stCurrX = x;
        stCurrY = y;
        if(state != ST_DRAGGED)
        {
          stCurrState = state;
        }
        else
        {
          stCurrState = ST_PRESSED;
        }
        break;
      case 2:
        stCurrX = x;
        stCurrY = y;
        if(state != ST_PRESSED)
        {
          stCurrState = state;
        }
        else
        {
          stCurrState = ST_DRAGGED;
        }
        break;
    }
  }
  
  public static final void getStylusParam()
  {
    stCureTime = System.currentTimeMillis();
    
    getParam();
    if(ST_NEED_SMOOTH_SCROLL)
    {
      smoothScroll();
    }
  }
  
  private static final void getParam()
  {
    if(ST_NEED_AUTO_RESET_DT)
    {
      // A detected double tap stays set for one more frame: the first call moves the delay from 0
      // to 1, and the next clears the flag.
      if(stDTDelay != -1)
      {
        if(stDTDelay > 0)
        {
          stDTDelay = -1;
          stDoubleTap = false;
        }
        else
        {
          stDTDelay++;
        }
      }
    }
    
    if(stState != ST_RELEASED)
    {
      stLastX = stX;
      stLastY = stY;
      stLastDX = stDX;
      stLastDY = stDY;
      
      // Previous minus current, so moving from x 100 to x 90 gives stDX 10; it is positive for
      // movement left or up.
      stDX = stLastX - stCurrX;
      stDY = stLastY - stCurrY;
      
      stX = stCurrX;
      stY = stCurrY;
    }
    else
    {
      // While released, the last position follows the current one, so a new press does not jump
      // from the old position.
      stX = stCurrX;
      stY = stCurrY;
      
      stLastX = stX;
      stLastY = stY;
    }
    if(stCurrState != ST_NONE && stCurrState != ST_AFTER_PRESSED)
    {
      stLastState = stState;
      switch(stCurrState)
      {
        case 0:
          stState = ST_RELEASED;
          break;
        case 1:
          stVelX = 0;
          stVelY = 0;
          stState = ST_PRESSED;
          break;
        case 2:
          stState = ST_DRAGGED;
          stVelX += stDX;
          stVelY += stDY;
          // Adds this frame's delta and keeps two thirds of the sum, truncated: from 0 with stDX 9
          // it becomes 6, and another 9 gives 15 - 5 = 10.
          stVelX -= stVelX / 3;
          stVelY -= stVelY / 3;
          break;
      }
      if(stCurrState == ST_RELEASED)
      {
        stCurrState = ST_NONE;
      }
      if(stCurrState == ST_PRESSED)
      {
        stCurrState = ST_AFTER_PRESSED;
      }
    }
    else 
    {
      // With no new event, a released state copies itself into stLastState, so isReleased holds
      // for one frame only.
      if(stState == ST_RELEASED)
      {
        stLastState = stState;
      }
    }
  }
  
  public static final void checkDoubleTap(final int x, final int y)
  {
    // A second tap under 300 ms after the last recorded one and within ST_CORRECT_DOUBLE_TAP
    // pixels on both axes counts. Each call then records its own time and position.
    if(System.currentTimeMillis() - stTime < 300 && (Math.abs(stDTPressX - x) < ST_CORRECT_DOUBLE_TAP && Math.abs(stDTPressY - y) < ST_CORRECT_DOUBLE_TAP))
    {
      stTime = 0;
      stDTDelay = 0;
      stDoubleTap = true;
    }
    else
    {
      stDoubleTap = false;
      stDTDelay = -1;
    }
    stTime = System.currentTimeMillis();
    stDTPressX = x;
    stDTPressY = y;
  }
  
  private static final void smoothScroll()
  {
    if(stSpeedX != 0)
    {
      // Decays to seven eighths per frame, truncated toward zero, e.g. 40, 35, 30, so the speed
      // reaches 0 and the scroll stops.
      stSpeedX = stSpeedX * 7 / 8;
    }
    if(stSpeedY != 0)
    {
      stSpeedY = stSpeedY * 7 / 8;
    }
    
    if(isPressed())
    {
      stDragged = false;
      stPressX = stX;
      stPressY = stY;
      
      if(stPressTime == -1)
      {
        stPressTime = stCureTime;
      }
      // A press during inertia stops it once more than 70 ms have passed since stTime, the time
      // checkDoubleTap last recorded.
      if(smoothScrollNotEnded())
      {
        if(stCureTime - stTime > 70)
        {
          stSpeedY = 0;
          stSpeedX = 0;
        }
      }
    }
    else if(isDragged())
    {
      stDragged = true;
      stSpeedY = 0;
      stSpeedX = 0;
    }
    else if(isReleased())
    {
      if(stDragged)
      {
        // On release after a drag the velocity becomes scroll speed; if both axes stay under 15 it
        // is dropped.
        stSpeedX += stVelX;
        stSpeedY += stVelY;
        if(Math.abs(stSpeedX) < 15 && Math.abs(stSpeedY) < 15)
        {
          stSpeedX = 0;
          stSpeedY = 0;
        }
      }
      else
      {
        stSpeedX = 0;
        stSpeedY = 0;
      }
      stPressTime = -1;
    }
  }
  
  public static final boolean smoothScrollInRect(final int x, final int y, final int w, final int h)
  {
    // All bounds are strict: with x 0 and w 100, a press at x 0 or x 100 is outside.
    return (stPressX < x + w && x < stPressX && stPressY < y + h && y < stPressY);
  }
  
  public static final boolean smoothScrollNotEnded()
  {
    if(stSpeedX != 0 || stSpeedY != 0)
    {
      return true;
    }
    return false;
  }
  
  public static final boolean smoothScrollYNotEnded()
  {
    if(stSpeedY != 0)
    {
      return true;
    }
    return false;
  }
  
  public static final boolean smoothScrollXNotEnded()
  {
    if(stSpeedX != 0)
    {
      return true;
    }
    return false;
  }
  
  public static final boolean isPressed()
  {
    return stState == ST_PRESSED;
  }
  
  public static final boolean isDragged()
  {
    return (stState == ST_DRAGGED);
  }
  
  public static final boolean isReleased()
  {
    return stState == ST_RELEASED && stLastState != ST_RELEASED;
  }
  
  public static final boolean isNotOnTheScreen()
  {
    return stState == ST_RELEASED;
  }
  
  public static final boolean isDoubleTap()
  {
    return stDoubleTap;
  }
  
  public static final void resetDoubleTap()
  {
    stDoubleTap = false;
  }
  
  /**
   * Set by a drag and cleared by the next press, so a drag release can be told from a tap.
   */
  private static boolean stDragged = false;
}
