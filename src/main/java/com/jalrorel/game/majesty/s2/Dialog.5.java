package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;

/**
 * All dialog layout lives in static fields, so only one dialog exists at a time. Each init method
 * overwrites the shared state and restarts the element list from zero.
 */
public class Dialog implements Const, Import, Import1 {
    private static int armorY;
    private static String bbHeader;
    private static int bbInfoY;
    private static int bbKeyDX;
    private static int bbKeyH;
    private static int bbKeyW;
    private static int bbOffsetX;
    private static String bbText;
    private static int bbWidth;
    static DynamicObject currDObj;
    private static int dodgeY;
    private static Graphics gBuffer;
    private static int hegFieldH;
    private static int hegFieldW;
    private static int hegFieldY;
    private static int hegStep;
    private static int hpH;
    static int iBuffH;
    static int iBuffW;
    private static int icoAnimFrame;
    private static int icoAnimId;
    private static int icoH;
    private static int icoW;
    private static int icoX;
    private static int icoY;
    private static int keyGroupY;
    private static int nextH;
    private static int nextW;
    private static int nextX;
    private static int nextY;
    private static int panelH;
    private static int panelW;
    private static int prevH;
    private static int prevW;
    private static int prevX;
    private static int prevY;
    private static int resistY;
    private static String[] strElementParam;
    static int iElementCount;
    static int iMenuSelectBuildingID;
    static int iDialogType;

    private static void initEnemyDialog(DynamicObject dynamicObject) {
        iDialogType = 1;
        currDObj = dynamicObject;
        iElementCount = 0;
        bbOffsetX = Animation.getWidth(63, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        int[] rect = Animation.getRect(57, 1);
        icoX = rect[0] + (iBuffW >> 1);
        icoY = rect[1];
        icoW = rect[2];
        icoH = rect[3];
        int[] rect2 = Animation.getRect(57, 3);
        prevX = rect2[0] + (iBuffW >> 1);
        prevY = rect2[1];
        prevW = rect2[2];
        prevH = rect2[3];
        int[] rect3 = Animation.getRect(57, 6);
        nextX = rect3[0] + (iBuffW >> 1);
        nextY = rect3[1];
        nextW = rect3[2];
        nextH = rect3[3];
        int[] rect4 = Animation.getRect(57, 0);
        int i = rect4[1];
        hegFieldY = rect4[3] + i + 2;
        hegFieldW = Animation.getRect(33, 0)[2];
        hegFieldH = Animation.getRect(42, 4)[3];
        hpH = Animation.getRect(43, 0)[3];
        // Shares the height left after the HP bar and one text line equally among three gaps:
        // above the bar, between the bar and the gold line, and below it. For example, (40 - 10 -
        // 12) / 3 = 6.
        hegStep = (hegFieldH - hpH - Game.fntA.getHeight()) / 3;
        icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
        icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);
        // Only objects of type 15 get the prev/next arrows.
        if (dynamicObject.type == 15) {
            addElement(prevX, prevY, prevW, prevH, 4, 57, 0, 3);
            addElement(nextX, nextY, nextW, nextH, 3, 57, 0, 6);
        }
        int y = hegFieldY + hegFieldH;
        int progressW = hegFieldW - (hegStep << 1);
        // The progress bar is centred horizontally, one gap below the field top, and narrowed by
        // one gap on each side.
        addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, progressW, 0, 7, 0, 0, 0);
        int goldWIcon = Animation.getWidth(70, 3) + Game.fntA.stringWidth(" ");
        addElement(iBuffW >> 1, hegFieldY + hpH + (hegStep << 1) + (Game.fntA.getHeight() >> 1), goldWIcon, 0, 10, 0, 0, 0);
        // Width and height first include the border of box 44 on each side, so the rows stack by
        // their outer size. Both are shrunk to the inner size once the row centres are known.
        panelW = bbWidth - (Animation.getWidth(44, 0) << 1);
        panelH = Game.fntA.getHeight() + (Animation.getHeight(44, 0) << 1);
        resistY = (panelH >> 1) + y;
        int y1 = y + panelH;
        dodgeY = (panelH >> 1) + y1;
        y1 += panelH;
        armorY = (panelH >> 1) + y1;
        y1 += panelH;
        panelW -= Animation.getWidth(44, 0) << 1;
        panelH -= Animation.getHeight(44, 0) << 1;
        // Whatever height the three rows leave is cut into four equal gaps. Each row moves down by
        // the sum of the gaps above it: resist by one step, dodge by two, armor by three. For
        // example, 40 spare pixels give steps of 10.
        int offsetY = iBuffH - y1;
        int stepY = offsetY / 4;
        int addY = stepY;
        resistY += addY;
        addY += stepY;
        dodgeY += addY;
        addY += stepY;
        armorY += addY;
        int nextAddY = addY + stepY;
        y1 = 0;
        int imageID = 53;
        int frame = 0;
        int[] r4 = Animation.getRect(imageID, frame);
        // Key elements use x = iBuffW, and every slot is sized from frame 0 of image 53. Top keys
        // stack downward from 0, bottom keys stack upward from iBuffH.
        addElement(iBuffW, y1, r4[2], r4[3], 2, 50, 0, 0);
        y1 += r4[3];
        addElement(iBuffW, y1, r4[2], r4[3], 1, 51, 0, 0);
        y1 += r4[3];
        addElement(iBuffW, y1, 0, 0, 20, 54, 0, 0);
        y1 = iBuffH - r4[3];
        addElement(iBuffW, y1, r4[2], r4[3], 18, 55, 0, 0);
        y1 -= r4[3];
        addElement(iBuffW, y1, r4[2], r4[3], 16, 56, 0, 0);
        addElement(iBuffW, y1, 0, 0, 20, 52, 0, 0);
        // Runs once every element is added and before the buffer is drawn.
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }

    private static void initMonsterLairDialog(DynamicObject dynamicObject) {
        iDialogType = 3;
        currDObj = dynamicObject;
        iElementCount = 0;
        bbOffsetX = Animation.getWidth(63, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        int[] rect = Animation.getRect(57, 1);
        icoX = rect[0] + (iBuffW >> 1);
        icoY = rect[1];
        icoW = rect[2];
        icoH = rect[3];
        int[] rect2 = Animation.getRect(57, 0);
        int i = rect2[1];
        hegFieldY = rect2[3] + i + 2;
        hegFieldW = Animation.getRect(33, 0)[2];
        hegFieldH = Animation.getRect(42, 4)[3];
        hpH = Animation.getRect(43, 0)[3];
        hegStep = (hegFieldH - hpH - Game.fntA.getHeight()) / 3;
        icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
        icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);
        int y = hegFieldY + hegFieldH;
        int progressW = hegFieldW - (hegStep << 1);
        int centerX = iBuffW >> 1;
        int hpMidY = hegFieldY + (hpH >> 1);
        addElement(centerX, hegStep + hpMidY, progressW, 0, 7, 0, 0, 0);
        int goldWIcon = Animation.getWidth(70, 3) + Game.fntA.stringWidth(" ");
        addElement(iBuffW >> 1, hegFieldY + hpH + (hegStep << 1) + (Game.fntA.getHeight() >> 1), goldWIcon, 0, 10, 0, 0, 0);
        panelW = bbWidth - (Animation.getWidth(44, 0) << 1);
        panelH = iBuffH - y - (Game.fntA.getHeight() << 1);
        bbInfoY = Animation.getWidth(44, 0) + y;
        y += panelH;
        panelW -= Animation.getWidth(44, 0) << 1;
        panelH -= Animation.getHeight(44, 0) << 1;
        int offsetY = iBuffH - y;
        int stepY = offsetY / 2;
        int addY = stepY;
        bbInfoY += addY;
        int nextAddY = addY + stepY;
        String str = GameDialog.getStringHelp(currDObj.type);
        int textH = Game.fntM.drawTextInRect(null, str, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
        // Only text taller than the panel gets an element of type 23, which carries the full text
        // height as its last argument.
        if (panelH < textH) {
            // Stored under the current iElementCount, before addElement is called for the text
            // element.
            strElementParam[iElementCount] = str;
            addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, textH);
        }
        y = 0;
        int[] rect3 = Animation.getRect(53, 0);
        addElement(iBuffW, y, rect3[2], rect3[3], 2, 50, 0, 0);
        y += rect3[3];
        addElement(iBuffW, y, 0, 0, 20, 54, 0, 0);
        y = iBuffH - rect3[3];
        addElement(iBuffW, y, rect3[2], rect3[3], 18, 55, 0, 0);
        addElement(iBuffW, y, 0, 0, 20, 52, 0, 0);
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }

    public static void initDialogQuest(String header, int type, String text, int keyLeft, int keyRight, boolean isNeedKeyBack) {
        iElementCount = 0;
        iDialogType = type;
        bbHeader = header;
        bbText = text;
        bbOffsetX = Animation.getWidth(63, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        // Header art and title are drawn straight into the buffer here, before the tiled box and
        // elements, so they lie underneath.
        Animation.drawFrame(gBuffer, iBuffW >> 1, 0, 59, 0);
        Game.fntA.drawString(gBuffer, header, iBuffW >> 1, 0, 17);
        int y = Animation.getHeight(59, 0);
        panelW = bbWidth - (Animation.getWidth(44, 0) << 1);
        panelH = iBuffH - y - (Game.fntA.getHeight() << 1);
        bbInfoY = Animation.getWidth(44, 0) + y;
        y += panelH;
        panelW -= Animation.getWidth(44, 0) << 1;
        panelH -= Animation.getHeight(44, 0) << 1;
        keyGroupY = -1;
        // Any requested key takes a key row out of the panel height and adds one more gap to
        // divide the spare height by.
        if (keyLeft != -1 || keyRight != -1) {
            keyGroupY = y;
            panelH -= Animation.getHeight(40, 0);
        }
        int iDiv = 2;
        if (keyGroupY != -1) {
            iDiv++;
        }
        int offsetY = iBuffH - y;
        int stepY = offsetY / iDiv;
        int addY = stepY;
        bbInfoY += addY;
        int i = addY + stepY;
        Main.out(new StringBuilder("ОТСТУП: ").append(stepY).toString());
        drawTiledBox(gBuffer, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 44);
        int textH = Game.fntM.drawTextInRect(null, text, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
        if (panelH < textH) {
            strElementParam[iElementCount] = text;
            addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, textH);
        }
        bbKeyW = Animation.getWidth(40, 0);
        bbKeyH = Animation.getHeight(40, 0);
        // Recomputed so the key row sits one gap above the bottom of the buffer.
        keyGroupY = iBuffH - stepY - bbKeyH;
        // Splits the width into three key slots with equal gaps. For example, bbWidth 200 and
        // bbKeyW 40 give (200 - 120) / 3 = 26, so the left key starts 13 pixels in.
        bbKeyDX = (bbWidth - bbKeyW * 3) / 3;
        int keyLeftIco = 3;
        int keyRightIco = 17;
        addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, keyLeft, 40, 0, keyLeftIco);
        // The operator + binds tighter than <<, so this is (bbKeyDX + bbKeyW) * 2, putting the
        // right key in the third of three slots and leaving the middle slot empty.
        addElement(bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, bbKeyW, bbKeyH, keyRight, 40, 0, keyRightIco);
        y = 0;
        int[] rect = Animation.getRect(53, 0);
        addElement(iBuffW, y, rect[2], rect[3], 21, 47, 0, 0);
        y += rect[3];
        addElement(iBuffW, y, 0, 0, 20, 54, 0, 0);
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }

    private static void initInfoDialog(DynamicObject dynamicObject, int iDialog) {
        int unset;
        int nextAddY;
        int keyY;
        String string;
        String buildingDescr;
        // Kept before iDialogType is overwritten, because the help text for dialog 12 depends on
        // which dialog was open before.
        int oldDlgType = iDialogType;
        iDialogType = iDialog;
        currDObj = dynamicObject;
        iElementCount = 0;
        bbOffsetX = Animation.getWidth(63, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        int y = 0;
        // Only dialogs 11, 12 and 20 show the object icon, prev/next arrows and progress bar.
        // Dialogs 16 and 17 start below the header frame, and any other type starts at the top.
        if (iDialog == 11 || iDialog == 12 || iDialog == 20) {
            int[] rect = Animation.getRect(57, 1);
            icoX = rect[0] + (iBuffW >> 1);
            icoY = rect[1];
            icoW = rect[2];
            icoH = rect[3];
            int[] rect2 = Animation.getRect(57, 3);
            prevX = rect2[0] + (iBuffW >> 1);
            prevY = rect2[1];
            prevW = rect2[2];
            prevH = rect2[3];
            int[] rect3 = Animation.getRect(57, 6);
            nextX = rect3[0] + (iBuffW >> 1);
            nextY = rect3[1];
            nextW = rect3[2];
            nextH = rect3[3];
            int[] rect4 = Animation.getRect(57, 0);
            int rectTop = rect4[1];
            hegFieldY = rect4[3] + rectTop + 2;
            hegFieldW = Animation.getRect(33, 0)[2];
            hegFieldH = Animation.getRect(42, 7)[3];
            hpH = Animation.getRect(43, 0)[3];
            // A fixed gap here, where the other dialogs derive it from the field height.
            hegStep = 3;
            if (currDObj != null) {
                icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
                icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
                addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);
            } else {
                addElement(icoX, icoY, icoW, icoH, 5, 51, 0, 0);
            }
            addElement(prevX, prevY, prevW, prevH, 4, 57, 0, 3);
            addElement(nextX, nextY, nextW, nextH, 3, 57, 0, 6);
            y = hegFieldY + hegFieldH;
            int progressW = hegFieldW - (hegStep << 1);
            addElement(iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, progressW, 0, 7, 0, 0, 0);
        } else if (iDialog == 16) {
            y = Animation.getHeight(59, 0);
        } else if (iDialog == 17) {
            y = Animation.getHeight(59, 0);
        }
        unset = -1;
        bbInfoY = -1;
        keyGroupY = -1;
        panelW = bbWidth - (Animation.getWidth(44, 0) << 1);
        panelH = iBuffH - (Game.fntA.getHeight() << 1) - (Animation.getHeight(44, 0) << 1) - y;
        bbInfoY = Animation.getWidth(44, 0) + y;
        y += panelH;
        panelW -= Animation.getWidth(44, 0) << 1;
        panelH -= Animation.getHeight(44, 0) << 1;
        int div = 2;
        int offsetY = iBuffH - y;
        int stepY = offsetY / div;
        int addY = stepY;
        if (bbInfoY != -1) {
            bbInfoY += addY;
            nextAddY = addY + stepY;
        } else {
            nextAddY = addY;
        }
        if (bbInfoY != unset) {
            if (iDialog == 17) {
                unset = -1;
                string = GameDialog.getStringHelp(iMenuSelectBuildingID);
            } else {
                unset = -1;
                if (iDialog == 20) {
                    string = X.getProperty("iRuine");
                } else if (iDialog == 11) {
                    string = X.getProperty("iCnstrct");
                } else if (iDialog == 12) {
                    if (currDObj == null) {
                        string = "!!! There is no help for NULL-object !!!";
                    } else {
                        // When coming from dialog type 8, the awards help replaces the building
                        // help.
                        if (oldDlgType == 8) {
                            buildingDescr = X.getProperty("hlpAwards");
                        } else {
                            buildingDescr = GameDialog.getStringHelp(currDObj.type);
                        }
                        // A missing help entry shows a marker string with the object type instead
                        // of empty text.
                        string = buildingDescr == null ? new StringBuilder("!!! Not found HELP for object type:").append(currDObj.type).append(" !!!").toString() : buildingDescr;
                    }
                } else {
                    // Dialog 16 shows help for the selected user magic, and any other type gets
                    // null text.
                    string = iDialog == 16 ? getStringMagicHelp(Location.iSelectedUserMagic) : null;
                }
            }
            bbText = string;
            int textH = Game.fntM.drawTextInRect(null, string, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
            if (panelH < textH) {
                strElementParam[iElementCount] = string;
                addElement((iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 23, 0, 0, textH);
            }
        }
        y = 0;
        int[] rect5 = Animation.getRect(53, 0);
        // The top key depends on the dialog: 11 and 20 get key 2, 12 gets key 21, 16 gets key 22,
        // and 17 gets key 46.
        if (iDialog == 11 || iDialog == 20) {
            addElement(iBuffW, y, rect5[2], rect5[3], 2, 50, 0, 0);
            y += rect5[3];
        } else if (iDialog == 12) {
            addElement(iBuffW, y, rect5[2], rect5[3], 21, 47, 0, 0);
            y += rect5[3];
        } else {
            if (iDialog == 16) {
                addElement(iBuffW, y, rect5[2], rect5[3], 22, 47, 0, 0);
                keyY = y + rect5[3];
            } else {
                keyY = y;
            }
            if (iDialog == 17) {
                addElement(iBuffW, keyY, rect5[2], rect5[3], 46, 47, 0, 0);
                keyY += rect5[3];
            }
            y = keyY;
        }
        // Key 1 is added only for dialog types other than 12, 16, 17 and 20.
        if (iDialog != 16 && iDialog != 17 && iDialog != 12 && iDialog != 20) {
            addElement(iBuffW, y, rect5[2], rect5[3], 1, 51, 0, 0);
            y += rect5[3];
        }
        int separatorY = y;
        addElement(iBuffW, separatorY, 0, 0, 20, 54, 0, 0);
        // Dialogs 16 and 17 have no bottom keys. Otherwise key 17 is skipped when the low byte of
        // the object state is 11 or 12, and key 18 is always placed at the bottom.
        if (iDialog == 17 || iDialog == 16) {
            unset = -1;
        } else {
            y = iBuffH - rect5[3];
            if (currDObj != null && (currDObj.state & 255) != 11) {
                unset = -1;
                if ((currDObj.state & 255) != 12) {
                    addElement(iBuffW, y, rect5[2], rect5[3], 17, 48, 0, 0);
                    y -= rect5[3];
                }
            } else {
                unset = -1;
            }
            addElement(iBuffW, y, rect5[2], rect5[3], 18, 55, 0, 0);
            addElement(iBuffW, y, 0, 0, 20, 52, 0, 0);
        }
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }
}
