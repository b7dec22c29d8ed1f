package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;

/**
 * Draws the current dialog panel from static state. Each row of iElements is {x, y, w, h, id,
 * animation, state or scroll offset, base frame or content height}.
 */
public class Dialog implements Const, Import, Import1 {
  public static PackFont help_fnt;
  
  static int iBuffX;
  
  static int iBuffY;
  
  static int iBuffW;
  
  static int iTextAreaX;
  
  static int iTextAreaY;
  
  static int iTextAreaW;
  
  static int iTextAreaH;
  
  static int iRightKeyAreaUpW;
  
  public static String shortTxt;
  
  static String strTextArea;
  
  static Animation progressAnim;
  
  static Animation upgradeEffectReadyAnim;
  
  static Animation progressEffectAnim;
  
  /**
   * This takes shortTxt's value at class load. Later changes are picked up through the reference
   * check in drawDialog.
   */
  private static String shortTxtPtr = shortTxt;
  
  private static boolean shortTxtActionMove = false;
  
  private static int shortTxtTimer = 0;
  
  private static int shortTxtOffsetY = 0;
  
  private static int shortTxtMoveY = 0;
  
  private static Image imgBuffer;
  
  static Image imgTextArea;
  
  static int[][] iElements;
  
  private static String[] strElementParam;
  
  static int iElementCount;
  
  static int iDialogType;
  
  static DynamicObject currDObj;
  
  /**
   * Draw order is text strip, panel buffer, building or research menu, then elements, so elements
   * are drawn on top of the buffer.
   */
  static void drawDialog(Graphics g) {
    // In landscape the strip image is shifted left by iRightKeyAreaUpW. In portrait the text is
    // instead inset by that width on both sides.
    if (ScreenCanvas.width > ScreenCanvas.height) {
      g.drawImage(imgTextArea, iTextAreaX - iRightKeyAreaUpW, iTextAreaY, 20);
    } else {
      g.drawImage(imgTextArea, iTextAreaX, iTextAreaY, 20);
    } 
    // Types 8, 9 and 10 show no short text, and type 8 shows the award line. A selected object of
    // objectType 1 shows its action unless the type is 13 or 15.
    if (iDialogType == 10 || iDialogType == 9 || iDialogType == 8) {
      if (iDialogType == 8) {
        strTextArea = X.getProperty("setAward");
      } else {
        strTextArea = "";
      } 
    } else if (currDObj == null || currDObj.objectType != 1 || iDialogType == 13 || iDialogType == 15) {
      strTextArea = shortTxt;
    } else {
      strTextArea = GameDialog.getStringHeroAction(currDObj.action);
    } 
    // The empty check is by reference, so only the "" literal assigned above counts as no text.
    if (strTextArea != null && strTextArea != "") {
      int txtL;
      // a new text resets the scrolling, otherwise the current scroll step goes on
      if (strTextArea != shortTxtPtr) {
        shortTxtActionMove = false;
        shortTxtTimer = 0;
        shortTxtOffsetY = 0;
        shortTxtMoveY = 0;
        shortTxtPtr = strTextArea;
      } else if (shortTxtActionMove) {
        // A scheduled move runs one pixel per frame. It ends when shortTxtMoveY reaches 0, and the
        // idle timer then restarts.
        if (shortTxtMoveY == 0) {
          shortTxtActionMove = false;
          shortTxtTimer = 0;
        } else if (shortTxtMoveY < 0) {
          shortTxtOffsetY--;
          shortTxtMoveY++;
        } else {
          shortTxtOffsetY++;
          shortTxtMoveY--;
        } 
      } else {
        shortTxtTimer++;
      } 
      // The 3-pixel margins top and bottom give the visible text height iTextAreaH - 6 used by the
      // scroll checks.
      setClip(g, iTextAreaX, iTextAreaY + 3, iTextAreaW, iTextAreaH - 6);
      if (ScreenCanvas.width > ScreenCanvas.height) {
        txtL = Game.fntA.drawTextInRect(g, strTextArea, -shortTxtOffsetY, iTextAreaX, iTextAreaY + 3, 
            iTextAreaW, iTextAreaH - 6, 6);
      } else {
        txtL = Game.fntA.drawTextInRect(g, strTextArea, -shortTxtOffsetY, iTextAreaX + 
            iRightKeyAreaUpW, iTextAreaY + 3, iTextAreaW - 2 * iRightKeyAreaUpW, iTextAreaH - 6, 6);
        g.setColor(16776960);
      } 
      restoreClip(g);
      if (shortTxtTimer > 30 && txtL - shortTxtOffsetY > iTextAreaH - 6) {
        shortTxtTimer = 0;
        shortTxtActionMove = true;
        shortTxtMoveY = Game.fntA.getHeight();
        if (txtL - shortTxtOffsetY - shortTxtMoveY < iTextAreaH - 6)
          shortTxtMoveY = txtL - shortTxtOffsetY - (iTextAreaH - 6); 
      } 
      // Once the rest of the text fits, the next scheduled move is back to the top (-offset). The
      // two branches exclude each other in one frame because the first resets the timer.
      if (shortTxtTimer > 30 && txtL - shortTxtOffsetY <= iTextAreaH - 6) {
        shortTxtTimer = 0;
        shortTxtActionMove = true;
        shortTxtMoveY = -shortTxtOffsetY;
      } 
    } 
    g.drawImage(imgBuffer, iBuffX, iBuffY, 20);
    if (iDialogType == 6) {
      drawMenuBuildings(g);
    } else if (iDialogType == 7) {
      drawMenuResearch(g);
    } 
    // Only the first iElementCount rows are live; later rows of iElements are ignored.
    for (int i = 0; i < iElementCount; i++) {
      int[] ice = iElements[i];
      int id = ice[4];
      switch (id) {
        case 1:
        case 2:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 46:
          Animation.drawFrame(g, ice[0], ice[1], ice[5], ice[6]);
          break;
        case 5:
          // The top marker and the icon appear only for a nonzero state.
          if (ice[6] > 0) {
            Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, 58, ice[6]);
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), ice[5], 
                ice[7]);
          } 
          break;
        case 3:
        case 4:
          if (ice[6] == 0)
            break; 
          // Frame offset is +3 for id 4 and +6 for id 3: state 1 gives frames 4 and 7. State 0
          // draws nothing.
          Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, 58, (id == 4) ? 
              (ice[6] + 3) : (
              ice[6] + 6));
          break;
        case 6:
          // Level frames stop at 18, so level 25 uses frame 17.
          Animation.drawFrame(g, ice[0], ice[1], 25609, (
              (currDObj.level > 18) ? 18 : currDObj.level) - 1);
          Game.fntC.drawString(g, String.valueOf(currDObj.level), ice[0], ice[1], 
              65);
          break;
        case 7:
          drawProgressBar(g, ice[0], ice[1], ice[2], 1, (int)currDObj.life, (int)currDObj.lifeMax);
          Game.fntM.drawString(g, String.valueOf(X.getProperty("sLifeBar")) + " " + (int)currDObj.life + 
              "/" + (
              int)currDObj.lifeMax, ice[0], ice[1], 65);
          break;
        case 8:
          // Experience is shown relative to prevExp, out of level_up.
          drawProgressBar(g, ice[0], ice[1], ice[2], 3, currDObj.exp - currDObj.prevExp, 
              currDObj.level_up);
          Game.fntM.drawString(g, String.valueOf(X.getProperty("sExpBar")) + " " + (currDObj.exp - currDObj.prevExp) + 
              "/" + 
              currDObj.level_up, ice[0], ice[1], 65);
          break;
        case 9: {
          // The coin icon and the amount are centred as a group on ice[0]. The icon is shifted
          // left by half of icon width plus text width.
          int goldW = ice[2] + Game.fntA.stringWidth(String.valueOf(currDObj.gold + currDObj.taxGold));
          int x = ice[0] - (goldW >> 1);
          Animation.drawFrame(g, x, ice[1], 71, 3);
          Game.fntA.drawString(g, String.valueOf(currDObj.gold + currDObj.taxGold), ice[0], ice[1], 65);
          break;
        }
        case 10: {
          int goldW = ice[2] + Game.fntA.stringWidth(String.valueOf(currDObj.deadGold));
          int x = ice[0] - (goldW >> 1);
          Animation.drawFrame(g, x, ice[1], 71, 3);
          Game.fntA.drawString(g, String.valueOf(currDObj.deadGold), ice[0], ice[1], 65);
          break;
        }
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
        case 75: {
          // A vampire-state key needs object type 85 with effect bit 0x1000. The frame is the key
          // state plus the element's base frame ice[7].
          boolean isVampire = false;
          if (currDObj != null && 
            currDObj.type == 85 && (currDObj.magicEffects & 0x1000) != 0)
            isVampire = true; 
          Animation.drawFrame(g, ice[0], ice[1], 25654, 
              getMagicKeyState(getMagicIdSelected(id), isVampire) + ice[7]);
          // Costs use fntA when the chest covers them and fntB when it does not. The same rule
          // applies to every cost shown here.
          int cost = COST_USER_MAGIC[getMagicIdSelected(id)];
          ((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), ice[0] + 
              (ice[2] >> 1), ice[1] + ice[3], 17);
          break;
        }
        case 11:
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 73, 
              GameDialog.getAnimWeaponFrame(currDObj.type, currDObj.weaponLevel));
          if (currDObj.type != 7 && currDObj.type != 8 && currDObj.type != 9) {
            Animation.drawFrame(g, ice[0] + ice[2], ice[1] + ice[3], 25609, 
                Script.getEquipmentLevelFrame(currDObj.weaponLevel));
            Game.fntC.drawString(g, String.valueOf(currDObj.weaponLevel), ice[0] + 
                ice[2], ice[1] + ice[3], 65);
          } 
          break;
        case 12:
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 68, 
              GameDialog.getAnimArmorFrame(currDObj.type, currDObj.armorLevel));
          if (currDObj.type != 7 && currDObj.type != 8 && currDObj.type != 9) {
            Animation.drawFrame(g, ice[0] + ice[2], ice[1] + ice[3], 25609, 
                Script.getEquipmentLevelFrame(currDObj.armorLevel));
            Game.fntC.drawString(g, String.valueOf(currDObj.armorLevel), ice[0] + ice[2], 
                ice[1] + ice[3], 65);
          } 
          break;
        case 99:
          Game.fntM.drawString(g, String.valueOf(currDObj.vitality), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        case 100:
          Game.fntM.drawString(g, String.valueOf(currDObj.vitality), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        case 109: {
          String str = "";
          if ((currDObj.getParam(4096)))
            str = String.valueOf(str) + "_c " + X.getProperty("sm1") + "^"; 
          if ((currDObj.getParam(128)))
            str = String.valueOf(str) + "_c " + X.getProperty("sm2") + "^"; 
          if (currDObj.type == 8)
            str = String.valueOf(str) + "_c " + X.getProperty("sm3") + "^"; 
          if (currDObj.type == 8 && currDObj.level >= 4)
            str = String.valueOf(str) + "_c " + X.getProperty("sm4") + "^"; 
          if (currDObj.type == 8 && currDObj.level >= 7)
            str = String.valueOf(str) + "_c " + X.getProperty("sm5") + "^"; 
          if (currDObj.type == 9)
            str = String.valueOf(str) + "_c " + X.getProperty("sm6") + "^"; 
          if (currDObj.type == 9)
            str = String.valueOf(str) + "_c " + X.getProperty("sm7") + "^"; 
          if (currDObj.type == 9 && currDObj.level >= 4)
            str = String.valueOf(str) + "_c " + X.getProperty("sm8") + "^"; 
          if (currDObj.getParam(16) || currDObj.type == 7)
            str = String.valueOf(str) + "_c " + X.getProperty("sm9") + "^"; 
          if ((currDObj.getParam(32768)))
            str = String.valueOf(str) + "_c " + X.getProperty("sm10") + "^"; 
          if ((currDObj.getParam(32)))
            str = String.valueOf(str) + "_c " + X.getProperty("sm11") + "^"; 
          if ((currDObj.getParam(16384)))
            str = String.valueOf(str) + "_c " + X.getProperty("sm13") + "^"; 
          if ((currDObj.getParam(2048)))
            str = String.valueOf(str) + "_c " + X.getProperty("sm14") + "^"; 
          if ((currDObj.getParam(8192)))
            str = String.valueOf(str) + "_c " + X.getProperty("sm15") + "^"; 
          if (currDObj.type == 2 && currDObj.level >= 4)
            str = String.valueOf(str) + "_c " + X.getProperty("sm16") + "^"; 
          setClip(g, ice[0], ice[1], ice[2], ice[3]);
          // ice[6] is the scroll offset. The measured content height is written back into the
          // element's ice[7].
          ice[7] = Game.fntM.drawTextInRectWithIco(g, str, ice[6], ice[0], ice[1], ice[2], ice[3], 20);
          restoreClip(g);
          // The scrollbar thumb is drawn only when content (ice[7], just returned by the draw) is
          // taller than the box. This also keeps the divisor positive. Thumb y = -ice[6] * h /
          // (content - h): h 60, content 180, ice[6] -60 gives 30.
          if (ice[7] > ice[3])
            Animation.drawFrame(g, ice[0] + ice[2], ice[1] + 
                (-ice[6] * ice[3] / (ice[7] - ice[3])), 47, 0); 
          break;
        }
        case 110: {
          String str = "";
          if ((currDObj.magicEffects & 1024L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm2") + "^"; 
          if ((currDObj.magicEffects & 0x1L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm4") + "^"; 
          if ((currDObj.magicEffects & 0x2L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm5") + "^"; 
          if ((currDObj.magicEffects & 0x10L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm8") + "^"; 
          if ((currDObj.magicEffects & 0x80L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm10") + "^"; 
          if ((currDObj.magicEffects & 0x100L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm16") + "^"; 
          if ((currDObj.magicEffects & 0x4L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm18") + "^"; 
          if ((currDObj.magicEffects & 0x8L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm20") + "^"; 
          if ((currDObj.magicEffects & 0x20L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm24") + "^"; 
          if ((currDObj.magicEffects & 0x40L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm26") + "^"; 
          if ((currDObj.magicEffects & 0x800L) != 0L)
            str = String.valueOf(str) + "_d " + X.getProperty("sm29") + "^"; 
          setClip(g, ice[0], ice[1], ice[2], ice[3]);
          ice[7] = Game.fntM.drawTextInRectWithIco(g, str, ice[6], ice[0], ice[1], ice[2], ice[3], 20);
          restoreClip(g);
          if (ice[7] > ice[3])
            Animation.drawFrame(g, ice[0] + ice[2], ice[1] + 
                (-ice[6] * ice[3] / (ice[7] - ice[3])), 47, 0); 
          break;
        }
        case 96: {
          int addVal = 0;
          if ((currDObj.magicEffects & 0x8L) != 0L)
            addVal -= 10; 
          // Only the sign of the summed modifiers matters: frame 2 for a bonus and frame 3 for a
          // penalty. The amount is never shown.
          if (addVal != 0)
            Animation.drawFrame(g, iBuffX + (iBuffW >> 1), ice[1] + (ice[3] >> 1), 63, (addVal > 0) ? 2 : 3); 
          // Strength is shown as at least 1.
          Game.fntM.drawString(g, String.valueOf((currDObj.strength > 0) ? currDObj.strength : 1), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        }
        case 97:
          Game.fntM.drawString(g, String.valueOf(currDObj.intelligence), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        case 98:
          Game.fntM.drawString(g, String.valueOf(currDObj.artifice), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        case 104: {
          int addVal = 0;
          if ((currDObj.magicEffects & 0x4L) != 0L)
            addVal += 15; 
          if ((currDObj.magicEffects & 0x1L) != 0L)
            addVal += 25; 
          if ((currDObj.magicEffects & 0x100L) != 0L)
            addVal += 10; 
          if (currDObj.getParam(512))
            addVal += 10; 
          if (addVal != 0)
            Animation.drawFrame(g, iBuffX + (iBuffW >> 1), ice[1] + (ice[3] >> 1), 63, (addVal > 0) ? 2 : 3); 
          // Displayed percentages are capped at 100. The stored value is left unchanged.
          Game.fntM.drawString(g, String.valueOf((currDObj.dodge > 100) ? 100 : currDObj.dodge), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        }
        case 105: {
          int addVal = 0;
          if ((currDObj.magicEffects & 0x40L) != 0L)
            addVal += 35; 
          if ((currDObj.magicEffects & 0x80L) != 0L)
            addVal += 25; 
          if ((currDObj.magicEffects & 0x100L) != 0L)
            addVal += 15; 
          if (currDObj.getParam(512))
            addVal += 10; 
          if (addVal != 0)
            Animation.drawFrame(g, iBuffX + (iBuffW >> 1), ice[1] + (ice[3] >> 1), 63, (addVal > 0) ? 2 : 3); 
          Game.fntM.drawString(g, String.valueOf((currDObj.resist > 100) ? 100 : currDObj.resist), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        }
        case 101: {
          int addVal = 0;
          if ((currDObj.magicEffects & 0x4L) != 0L)
            addVal += 10; 
          if (addVal != 0)
            Animation.drawFrame(g, iBuffX + (iBuffW >> 1), ice[1] + (ice[3] >> 1), 63, (addVal > 0) ? 2 : 3); 
          Game.fntM.drawString(g, String.valueOf((currDObj.H2H > 100) ? 100 : currDObj.H2H), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        }
        case 102: {
          int addVal = 0;
          if ((currDObj.magicEffects & 0x4L) != 0L)
            addVal += 10; 
          if (addVal != 0)
            Animation.drawFrame(g, iBuffX + (iBuffW >> 1), ice[1] + (ice[3] >> 1), 63, (addVal > 0) ? 2 : 3); 
          Game.fntM.drawString(g, String.valueOf((currDObj.ranged > 100) ? 100 : currDObj.ranged), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        }
        case 103: {
          int addVal = 0;
          if ((currDObj.magicEffects & 0x4L) != 0L)
            addVal += 15; 
          if ((currDObj.magicEffects & 0x1L) != 0L)
            addVal += 25; 
          if ((currDObj.magicEffects & 0x100L) != 0L)
            addVal += 10; 
          if (currDObj.getParam(512))
            addVal += 10; 
          if (addVal != 0)
            Animation.drawFrame(g, iBuffX + (iBuffW >> 1), ice[1] + (ice[3] >> 1), 63, (addVal > 0) ? 2 : 3); 
          Game.fntM.drawString(g, String.valueOf((currDObj.parry > 100) ? 100 : currDObj.parry), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 0x1 | 0x40);
          break;
        }
        case 106: {
          // The icon code is a letter offset from 'A' (65) by the weapon frame: frame 2 gives
          // "_C".
          String str = "_" + (char)(GameDialog.getAnimWeaponFrame(currDObj.type, currDObj.weaponLevel) + 65) + " " + X.getProperty("snWeapon" + currDObj.weapon);
          if (currDObj.enchantedWeaponLevel > 0)
            str = String.valueOf(str) + " _Y +" + currDObj.enchantedWeaponLevel; 
          if (currDObj.getParam(8388608))
            str = String.valueOf(str) + " _X "; 
          Game.fntM.drawTextInRectWithIco(g, str, 0, ice[0], ice[1], ice[2], ice[3], 3);
          break;
        }
        case 107: {
          // Armour icons are letters offset from 'M' (77): frame 0 gives "_M".
          String str = "_" + (char)(GameDialog.getAnimArmorFrame(currDObj.type, currDObj.armorLevel) + 77) + " " + X.getProperty("snArmor" + currDObj.armor);
          if (currDObj.enchantedArmorLevel > 0)
            str = String.valueOf(str) + " _e +" + currDObj.enchantedArmorLevel; 
          Game.fntM.drawTextInRectWithIco(g, str, 0, ice[0], ice[1], ice[2], ice[3], 3);
          break;
        }
        case 108: {
          String str = "";
          if (currDObj.curePotionsCount > 0)
            str = String.valueOf(str) + "_a " + X.getProperty("snPotions") + " x" + currDObj.curePotionsCount + "^"; 
          if ((currDObj.getParam(512)))
            str = String.valueOf(str) + "_Z " + X.getProperty("snRngPrt") + "^"; 
          if ((currDObj.getParam(1024)))
            str = String.valueOf(str) + "_b " + X.getProperty("snAmTel") + "^"; 
          if ((currDObj.getParam(16)) && currDObj.type != 7)
            str = String.valueOf(str) + "_W " + X.getProperty("snEnBlst") + "^"; 
          if ((currDObj.getParam(128)))
            str = String.valueOf(str) + "_W " + X.getProperty("snCamuflage") + "^"; 
          if ((currDObj.getParam(32)) && currDObj.type != 7)
            str = String.valueOf(str) + "_W " + X.getProperty("snFireBlst") + "^"; 
          if ((currDObj.getParam(64)))
            str = String.valueOf(str) + "_W " + X.getProperty("snInvis") + "^"; 
          setClip(g, ice[0], ice[1], ice[2], ice[3]);
          ice[7] = Game.fntM.drawTextInRectWithIco(g, str, ice[6], ice[0], ice[1], ice[2], ice[3], 20);
          restoreClip(g);
          if (ice[7] > ice[3])
            Animation.drawFrame(g, ice[0] + ice[2], ice[1] + 
                (-ice[6] * ice[3] / (ice[7] - ice[3])), 47, 0); 
          break;
        }
        case 28:
        case 29:
        case 31:
        case 111:
        case 13:
        case 14:
        case 15:
        case 30:
          if (ice[6] == 0)
            break; 
          Animation.drawFrame(g, ice[0], ice[1], ice[5], ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 71, 
              ice[7]);
          break;
        // With type 33 and both global levels at 0, the alternate slot is hidden entirely.
        case 26:
          if (currDObj.type == 33 && Location.cryptaGlobalLevel == 0 && Location.agrellaGlobalLevel == 0)
            break; 
          // The alternate slot draws its own background, then shares the main slot's drawing.
          Animation.drawFrame(g, iBuffX + (iBuffW >> 1), ice[1] + (ice[3] >> 1), 34, 0);
          // falls through: the alternative recruit slot is drawn like the main one
        case 24: {
          // Slot 24 trains in state 256 and slot 26 in 512, in the high byte of state. Training in
          // the other slot or a full unit count greys this slot (frame 34,1). Otherwise it shows
          // this slot's progress or its normal icon.
          if (currDObj.unitCount != currDObj.unitCountMax && ((currDObj.state & 0xFF00) != 256 || id == 24) && ((currDObj.state & 0xFF00) != 512 || id == 26)) {
            // Only the slot whose own training is running shows the bar. It leaves before the cost
            // is drawn.
            if ((currDObj.state & 0xFF00) == 256 && id == 24 || ((currDObj.state & 0xFF00) == 512 && id == 26)) {
              int wBar = 0;
              // A zero maximum leaves the bar empty instead of dividing by zero. Width 80 at
              // 30/120 gives 20 px.
              if (currDObj.stateProgressMax != 0)
                wBar = ice[2] * currDObj.stateProgress / currDObj.stateProgressMax; 
              setClip(g, ice[0], ice[1], wBar, ice[3]);
              progressAnim.draw(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1));
              restoreClip(g);
              progressEffectAnim.draw(g, ice[0] + wBar, ice[1] + (ice[3] >> 1));
              Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 
                  ice[5], 0);
              Animation.drawFrame(g, ice[0] + ice[3], ice[1] + ice[3], 35, 0);
              // The main slot counts units minus alternates and the alternate slot counts only
              // alternates. Both are shown over the same maximum.
              Game.fntA.drawString(g, String.valueOf((id == 24) ? (currDObj.unitCount - 
                  currDObj.unitAltCount) : currDObj
                  .unitAltCount) + "/" + 
                  String.valueOf(currDObj.unitCountMax), ice[0] + ice[3], ice[1] + ice[3], 
                  65);
              break;
            } 
          } else {
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 34, 1);
          } 
          Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 
              ice[5], 0);
          Animation.drawFrame(g, ice[0] + ice[3], ice[1] + ice[3], 35, 0);
          Game.fntA.drawString(g, 
              String.valueOf((id == 24) ? (currDObj
                .unitCount - currDObj.unitAltCount) : currDObj
                .unitAltCount) + "/" + 
              String.valueOf(currDObj.unitCountMax), ice[0] + 
              ice[3], ice[1] + ice[3], 65);
          int x = ice[0] + ice[3] + (Animation.getWidth(71, 3) >> 1);
          Animation.drawFrame(g, x, ice[1] + (ice[3] >> 1), 71, 3);
          x += Animation.getWidth(71, 3);
          int cost = (id == 24) ? GameDialog.getCostRecruit(currDObj.type) : GameDialog.getCostRecruitAlt(currDObj.type);
          ((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), x, ice[1] + (ice[3] >> 1), 68);
          break;
        }
        case 25:
        case 27: {
          if (id == 27 && currDObj.type == 33 && Location.cryptaGlobalLevel == 0 && Location.agrellaGlobalLevel == 0)
            break; 
          // The cost is taken for the main or the alternate recruit depending on the button.
          int cost = (id == 25) ? GameDialog.getCostRecruit(currDObj.type) : GameDialog.getCostRecruitAlt(currDObj.type);
          // ice[6] is forced to 2 (disabled frame) when the hero cap is reached, gold is short,
          // the building is full or the other slot is training. Nothing in this method sets it
          // back.
          if (Location.iHeroesPresent >= Location.iHeroesMaxPresent || Location.chest < cost || currDObj.unitCount >= currDObj.unitCountMax || ((currDObj.state & 0xFF00) == 256 && id != 25) || ((currDObj.state & 0xFF00) == 512 && id != 27))
            ice[6] = 2; 
          // The button is hidden while its own slot is training. The cost above is computed first.
          if ((currDObj.state & 0xFF00) == ((id == 25) ? 256 : 512))
            break; 
          Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 70, 
              0 + ice[6]);
          break;
        }
        case 34:
          // The button is hidden while the upgrade runs or when the level is past maxLevel.
          if ((currDObj.state & 0xFF00) == 768 || currDObj.weaponLevel > currDObj.maxLevel)
            break; 
          Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 70, 
              ice[6] + 6);
          break;
        case 35:
          if ((currDObj.state & 0xFF00) == 1024 || currDObj.armorLevel > currDObj.maxLevel)
            break; 
          Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 70, 
              ice[6] + 6);
          break;
        case 32: {
          // Weapon and armour cannot upgrade together: each is unavailable while the other's state
          // (768 weapon, 1024 armour) runs, or while its level exceeds the unit's level.
          boolean available = currDObj.weaponLevel <= currDObj.level && (currDObj.state & 0xFF00) != 1024;
          // The level is shown as "+n" with n = level - 1, and the same value picks the frame.
          int levelNum = currDObj.weaponLevel - 1;
          if (available && (currDObj.state & 0xFF00) == 768) {
            int wBar = 0;
            if (currDObj.stateProgressMax != 0)
              wBar = ice[2] * currDObj.stateProgress / currDObj.stateProgressMax; 
            setClip(g, ice[0], ice[1], wBar, ice[3]);
            progressAnim.draw(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1));
            restoreClip(g);
            progressEffectAnim.draw(g, ice[0] + wBar, ice[1] + (ice[3] >> 1));
            Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 
                ice[5], levelNum);
            Animation.drawFrame(g, ice[0] + ice[3], ice[1] + ice[3], 35, 0);
            Game.fntA.drawString(g, "+" + String.valueOf(levelNum), ice[0] + ice[3], ice[1] + ice[3], 65);
            break;
          } 
          if (!available)
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 34, 1); 
          Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 
              ice[5], levelNum);
          Animation.drawFrame(g, ice[0] + ice[3], ice[1] + ice[3], 35, 0);
          Game.fntA.drawString(g, "+" + String.valueOf(levelNum), ice[0] + ice[3], ice[1] + ice[3], 65);
          // Cost is skipped for an unavailable upgrade at level 4 or higher. Otherwise it is shown
          // even when unavailable.
          if (!available && currDObj.weaponLevel >= 4)
            break; 
          int x = ice[0] + ice[3] + (Animation.getWidth(71, 3) >> 1);
          Animation.drawFrame(g, x, ice[1] + (ice[3] >> 1), 71, 3);
          x += Animation.getWidth(71, 3);
          int cost = COST_BLACKSMITH_UPGRADE_WEAPON[currDObj.weaponLevel - 1];
          // The library discount is 5% with integer rounding down: 250 becomes 237.
          if (Location.libraryGlobalLevel > 0)
            cost = cost * 95 / 100; 
          ((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), x, ice[1] + (ice[3] >> 1), 68);
          break;
        }
        case 33: {
          boolean available = currDObj.armorLevel <= currDObj.level && (currDObj.state & 0xFF00) != 768;
          int levelNum = currDObj.armorLevel - 1;
          if (available && (currDObj.state & 0xFF00) == 1024) {
            int wBar = 0;
            if (currDObj.stateProgressMax != 0)
              wBar = ice[2] * currDObj.stateProgress / currDObj.stateProgressMax; 
            setClip(g, ice[0], ice[1], wBar, ice[3]);
            progressAnim.draw(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1));
            restoreClip(g);
            progressEffectAnim.draw(g, ice[0] + wBar, ice[1] + (ice[3] >> 1));
            Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 
                ice[5], levelNum);
            Animation.drawFrame(g, ice[0] + ice[3], ice[1] + ice[3], 35, 0);
            Game.fntA.drawString(g, "+" + String.valueOf(levelNum), ice[0] + ice[3], ice[1] + ice[3], 65);
            break;
          } 
          if (!available)
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 34, 1); 
          Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 
              ice[5], levelNum);
          Animation.drawFrame(g, ice[0] + ice[3], ice[1] + ice[3], 35, 0);
          Game.fntA.drawString(g, "+" + String.valueOf(levelNum), ice[0] + ice[3], ice[1] + ice[3], 65);
          if (!available && currDObj.armorLevel >= 4)
            break; 
          int x = ice[0] + ice[3] + (Animation.getWidth(71, 3) >> 1);
          Animation.drawFrame(g, x, ice[1] + (ice[3] >> 1), 71, 3);
          x += Animation.getWidth(71, 3);
          int cost = COST_BLACKSMITH_UPGRADE_ARMOR[currDObj.armorLevel - 1];
          if (Location.libraryGlobalLevel > 0)
            cost = cost * 95 / 100; 
          ((Location.chest >= cost) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), x, ice[1] + (ice[3] >> 1), 68);
          break;
        }
        case 36:
        case 38: {
          int stateResearch = currDObj.state & 0xFF00;
          // research in progress
          if (stateResearch >= 4096 && stateResearch <= 6400) {
            int wBar = 0;
            if (currDObj.researchProgressMax != 0)
              wBar = ice[2] * currDObj.researchProgress / currDObj.researchProgressMax; 
            setClip(g, ice[0], ice[1], wBar, ice[3]);
            progressAnim.draw(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1));
            restoreClip(g);
            progressEffectAnim.draw(g, ice[0] + wBar, ice[1] + (ice[3] >> 1));
            Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 71, 11);
            break;
          } 
          // The grey overlay marks that every research for the current level is done.
          if (currDObj.level == 1 && currDObj.getParam(256) && currDObj.getParam(2) || currDObj.level == 2 && currDObj.getParam(512) || currDObj.level == 3 && currDObj.getParam(1024))
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 34, 1); 
          Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 71, 11);
          // Only types 41 and 48 count research flags. Other types show "0/0", and levels without
          // a cntMax entry show n/0.
          int cnt = 0;
          int cntMax = 0;
          if (currDObj.type == 41) {
            if (currDObj.getParam(256))
              cnt++; 
            if (currDObj.getParam(2))
              cnt++; 
            if (currDObj.getParam(512))
              cnt++; 
            if (currDObj.getParam(1024))
              cnt++; 
            if (currDObj.level == 1)
              cntMax = 2; 
            if (currDObj.level == 2)
              cntMax = 3; 
            if (currDObj.level == 3)
              cntMax = 4; 
          } else if (currDObj.type == 48) {
            if (currDObj.getParam(32))
              cnt++; 
            if (currDObj.getParam(2048))
              cnt++; 
            if (currDObj.getParam(4096))
              cnt++; 
            if (currDObj.getParam(8192))
              cnt++; 
            if (currDObj.getParam(16384))
              cnt++; 
            if (currDObj.getParam(32768))
              cnt++; 
            if (currDObj.level == 1)
              cntMax = 3; 
            if (currDObj.level == 2)
              cntMax = 6; 
          } 
          Game.fntA.drawString(g, cnt + "/" + cntMax, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 65);
          break;
        }
        case 37:
        case 39: {
          int stateResearch = currDObj.state & 0xFF00;
          // The button is hidden for the six research states 4096 to 5376 in steps of 256.
          if (stateResearch != 4096 && stateResearch != 4352 && stateResearch != 4608 && stateResearch != 4864 && stateResearch != 5120 && stateResearch != 5376) {
            Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 70, ice[6] + 9);
          } 
          break;
        }
        case 49:
        case 50:
        case 52:
        case 53:
        case 54:
        case 57:
        case 58:
        case 60:
        case 61:
          Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), ice[5], ice[7] + ice[6]);
          break;
        case 43:
        case 48:
          Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), ice[5], ice[7] + ice[6]);
          break;
        // Low state bytes 18 and 15 show the upgrade animation instead of the cost.
        case 41:
          if ((currDObj.state & 0xFF) == 18 || 
            (currDObj.state & 0xFF) == 15) {
            progressAnim.draw(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1));
            // Shift binds looser than minus, so this is (level - 1) << 1. Level 3 gives frame 4:
            // two frames per level.
            Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 69, 
                currDObj.level - 1 << 1);
            break;
          } 
          // Below max level the current level icon sits at the left with the upgrade cost in the
          // middle. At max level the icon is centred and has no cost.
          if (currDObj.level < currDObj.maxLevel) {
            if (currDObj.level == 3)
              Main.out("currDObj.level:" + currDObj.level + "; currDObj.maxLevel:" + currDObj.maxLevel); 
            Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 69, 
                currDObj.level - 1 << 1);
            int cost = GameDialog.getCostBuildingUpgrade(currDObj);
            ((cost <= Location.chest) ? Game.fntA : Game.fntB).drawString(g, String.valueOf(cost), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 65);
            break;
          } 
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 69, 
              currDObj.level - 1 << 1);
          break;
        case 42:
          if ((currDObj.state & 0xFF) == 18 || 
            (currDObj.state & 0xFF) == 15 || currDObj.level >= currDObj.maxLevel)
            break; 
          // The enabled frame is level << 1 and the disabled one is (level << 1) + 1. At level 2
          // these are frames 4 and 5.
          if (GameDialog.isPosibleUpgrade(currDObj) && GameDialog.getCostBuildingUpgrade(currDObj) <= Location.chest) {
            Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
            upgradeEffectReadyAnim.draw(g, ice[0], ice[1]);
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 69, 
                currDObj.level << 1);
            break;
          } 
          Animation.drawFrame(g, ice[0], ice[1], 41, 2);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 69, 
              (currDObj.level << 1) + 1);
          break;
        case 47:
        case 55:
        case 62:
          if (ice[6] == 0)
            break; 
          Animation.drawFrame(g, ice[0], ice[1], ice[5], ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 70, 
              ice[7]);
          break;
        case 44:
          // With no braces, the else belongs to the inner if. Nothing is drawn unless param 256 is
          // set, and -1 means no market day is running.
          if (currDObj.getParam(256))
            if (currDObj.marketDayProgress != -1) {
              Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 34, 0);
              // The bar shrinks as the day advances over 1200 steps. Width 80 at progress 300
              // gives 80 - 20 = 60.
              int wBar = ice[2] - ice[2] * currDObj.marketDayProgress / 1200;
              setClip(g, ice[0], ice[1], wBar, ice[3]);
              progressAnim.draw(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1));
              restoreClip(g);
              progressEffectAnim.draw(g, ice[0] + wBar, ice[1] + (ice[3] >> 1));
              Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 25606, 1);
            } else {
              Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 34, 0);
              Animation.drawFrame(g, ice[0] + (ice[3] >> 1), ice[1] + (ice[3] >> 1), 25606, 1);
            }  
          break;
        case 45:
          // The start button appears only when param 256 is set and no market day is running.
          if (currDObj.getParam(256) && currDObj.marketDayProgress == -1) {
            Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 71, 4);
          } 
          break;
        case 241:
        case 240:
        case 242:
        case 243:
          if (ice[6] == 0)
            break; 
          Animation.drawFrame(g, ice[0], ice[1], ice[5], ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 70, 
              ice[7] + ice[6]);
          break;
        case 23:
          setClip(g, ice[0], ice[1], ice[2], ice[3]);
          // The text comes from strElementParam at the same index as the element row.
          help_fnt.drawTextInRect(g, strElementParam[i], ice[6], ice[0], ice[1], ice[2], ice[3], 1);
          restoreClip(g);
          Animation.drawFrame(g, ice[0] + ice[2], ice[1] + 
              (-ice[6] * ice[3] / (ice[7] - ice[3])), 47, 0); 
          break;
        case 51:
        case 56:
        case 59: {
          int val = 0;
          if (id == 51) {
            if (Location.awardIsExplore) {
              val = Location.award2ExploreValue[Location.award2ExploreCurrent];
            } else {
              val = Location.awardCurrentObject.award2KillThisObject;
            } 
          } else if (id == 56) {
            val = Location.awardAttackDefault;
          } else if (id == 59) {
            val = Location.awardExploreDefault;
          } 
          // The group is centred on ice[0]. The icon is placed at its own centre, and the number
          // is drawn left-aligned after the icon width.
          int goldW = ice[2] + Game.fntA.stringWidth(String.valueOf(val));
          int x = ice[0] - (goldW >> 1);
          Animation.drawFrame(g, x + (ice[2] >> 1), ice[1], 71, 3);
          x += ice[2];
          Game.fntA.drawString(g, String.valueOf(val), x, ice[1], 68);
          break;
        }
        case 80:
          Game.fntM.drawString(g, String.valueOf(currDObj.minGoldDelivery), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 17);
          break;
        case 83:
          Game.fntM.drawString(g, String.valueOf(currDObj.minGoldCollecting), ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), 17);
          break;
        case 82:
        case 84:
        case 81:
        case 85:
          // Arrow buttons use the disabled frame at their limits. 82 and 85 are disabled at 0, and
          // 81 and 84 at 1000.
          if (currDObj.minGoldDelivery == 0 && id == 82 || currDObj.minGoldDelivery == 1000 && id == 81 || currDObj.minGoldCollecting == 0 && id == 85 || currDObj.minGoldCollecting == 1000 && id == 84) {
            Animation.drawFrame(g, ice[0], ice[1], 41, 2);
            Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), ice[5], ice[7] + 2);
            break;
          } 
          Animation.drawFrame(g, ice[0], ice[1], 41, ice[6]);
          Animation.drawFrame(g, ice[0] + (ice[2] >> 1), ice[1] + (ice[3] >> 1), ice[5], ice[7] + ice[6]);
          break;
        default:
          break;
      } 
    } 
  }
}
