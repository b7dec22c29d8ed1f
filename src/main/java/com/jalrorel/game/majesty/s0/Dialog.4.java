package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;

public class Dialog implements Const, Import, Import1 {

    static int iDialogType;
    static DynamicObject currDObj;
    static int iElementCount;

    private static int bbKeyW;
    private static int bbKeyH;
    private static int bbKeyDX;

    static int iBuffW, iBuffH;
    private static int icoX, icoY;
    private static int icoW, icoH;
    private static int bbOffsetX, bbWidth;
    private static int hegStep;
    private static int hegFieldY;
    private static int hegFieldW, hegFieldH;
    private static int hpH;
    private static int keyGroupY;
    private static Graphics gBuffer;
    private static int nextX;
    private static int nextY;
    private static int nextW;
    private static int nextH;
    private static int prevH;
    private static int prevW;
    private static int prevY;
    private static int prevX;
    private static int statStrength;
    private static int icoAnimFrame;
    private static int icoAnimId;
    private static int statIntelligence;
    private static int statArtifice;
    private static int statVitality;
    private static int statWillPower;
    private static int statH2H;
    private static int statRanged;
    private static int statParry;
    private static int statDodge;
    private static int statResist;
    private static int typeStatistic;
    private static int invWeapon;
    private static int invArmor;
    private static int invOther;
    private static int invCasts;
    private static int invEffects;
    private static int invW2;
    private static int invH2;
    private static int invW;
    private static int invH;
    private static int deliveryField;
    private static int collectField;

    private static int armorAreaY;

    /** Builds the hero dialog layout: header, progress bars, inventory areas, key group and side buttons. */
    private static void initHeroDialog(DynamicObject dObj) {
        iDialogType = 2;

        currDObj = dObj;
        iElementCount = 0;
        bbOffsetX = Animation.getWidth(64, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        int[] r = Animation.getRect(58, 1);
        icoX = r[0] + (iBuffW >> 1);
        icoY = r[1];
        icoW = r[2];
        icoH = r[3];
        r = Animation.getRect(58, 3);
        prevX = r[0] + (iBuffW >> 1);
        prevY = r[1];
        prevW = r[2];
        prevH = r[3];
        r = Animation.getRect(58, 6);
        nextX = r[0] + (iBuffW >> 1);
        nextY = r[1];
        nextW = r[2];
        nextH = r[3];
        r = Animation.getRect(58, 0);
        hegFieldY = r[1] + r[3] + 2;
        hegFieldW = Animation.getRect(34, 0)[2];
        hegFieldH = Animation.getRect(43, 1)[3];
        hpH = Animation.getRect(44, 0)[3];
        // Four equal gaps around the two bars and the gold line. For example, a field height of
        // 60, bar height 10 and font height 12 give (60 - 20 - 12) >> 2 = 7.
        hegStep = (hegFieldH - hpH - hpH - Game.fntA.getHeight()) >> 2;
        Main.out("hegFieldH: " + hegFieldH + "; hpH: " + hpH + "; Game.fntA.getHeight():" + Game.fntA.getHeight());
        icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
        icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
        // Element x values are the half buffer width plus the rect's x, so frame rects here are
        // offsets from the horizontal centre.
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);

        r = Animation.getRect(58, 1);
        // Zero-sized anchor at the icon's right edge, an eighth of the icon height above its
        // bottom.
        addElement((iBuffW >> 1) + r[0] + r[2], r[1] + r[3] - (r[3] >> 3), 0, 0, 6, 0, 0, 0);
        addElement(prevX, prevY, prevW, prevH, 4, 58, 0, 3);
        addElement(nextX, nextY, nextW, nextH, 3, 58, 0, 6);
        
        int x = iBuffW >> 1;
        int y = hegFieldY + hegFieldH;
        int w = hegFieldW - (hegStep << 1);
        addElement(x, hegFieldY + (hpH >> 1) + hegStep, w, 0, 7, 0, 0, 0);
        addElement(x, hegFieldY + hpH + (hpH >> 1) + (hegStep << 1), w, 0, 8, 0, 0, 0);
        // gold field: coin icon plus a space
        w = Animation.getWidth(71, 3) + Game.fntA.stringWidth(" ");
        addElement(x, hegFieldY + (hpH << 1) + hegStep * 3 + (Game.fntA.getHeight() >> 1), w, 0, 9, 0, 0, 0);

        int invWY = y + (Animation.getHeight(40, 0) >> 1);

        y += Animation.getHeight(40, 0);
        keyGroupY = y;
        // Vertical space left below the inventory band after reserving one key-row height. A third
        // of it pushes the band down and two thirds push the key row down.
        int count = iBuffH - (y + Animation.getHeight(41, 0));
        int countDelta = count / 3;
        invWY += countDelta;
        keyGroupY += countDelta * 2;
        armorAreaY = invWY;
        r = Animation.getRect(40, 1);
        addElement((iBuffW / 3) + r[0], invWY + r[1], r[2], r[3], 11, 0, 0, 0);
        addElement((iBuffW - iBuffW / 3) + r[0], invWY + r[1], r[2], r[3], 12, 0, 0, 0);

        bbKeyW = Animation.getWidth(41, 0);
        bbKeyH = Animation.getHeight(41, 0);
        // Splits the leftover width into three gaps, with half a gap before the first key. With
        // bbWidth 200 and key width 50, the gap is 16 and the keys start at offsets 8, 74 and 140.
        bbKeyDX = (bbWidth - bbKeyW * 3) / 3;
        addElement(bbOffsetX + (bbKeyDX >> 1), keyGroupY, bbKeyW, bbKeyH, 13, 41, 0, 0);
        addElement(bbOffsetX + (bbKeyDX >> 1) + bbKeyDX + bbKeyW, keyGroupY, bbKeyW, bbKeyH, 14, 41, 0, 1);
        // The addition binds before the shift, so this is the offset plus half a gap plus twice
        // (gap + key width), which is the third slot.
        addElement(bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, bbKeyW, bbKeyH, 15, 41, 0, 2);

        // Side buttons are stacked at x = iBuffW. They go down from the top and up from the bottom
        // in steps of one button height. The zero-sized type 20 elements mark where each stack
        // ends.
        y = 0;
        r = Animation.getRect(54, 0);
        addElement(iBuffW, y, r[2], r[3], 2, 51, 0, 0);
        y += r[3];
        addElement(iBuffW, y, r[2], r[3], 1, 52, 0, 0);
        y += r[3];
        addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
        y = iBuffH - r[3];
        addElement(iBuffW, y, r[2], r[3], 17, 50, 0, 0);
        y -= r[3];
        addElement(iBuffW, y, r[2], r[3], 18, 56, 0, 0);
        y -= r[3];
        addElement(iBuffW, y, r[2], r[3], 16, 57, 0, 0);
        addElement(iBuffW, y, 0, 0, 20, 53, 0, 0);
        // Runs only after every element has been added, so it sees the complete list for this
        // dialog.
        correctElementsCoords();
        drawBufferDialog(gBuffer);

    }

    /**
     * Lays out one of three stat pages chosen by typeStats (0, 1 or 2). Any other value adds only
     * the header and side buttons, with no stat areas.
     */
    private static void initHeroStatsDialog(DynamicObject dObj, int typeStats) {
        iDialogType = 15;
        typeStatistic = typeStats;
        currDObj = dObj;
        iElementCount = 0;
        bbOffsetX = Animation.getWidth(64, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        
        int[] r = Animation.getRect(58, 1);
        icoX = r[0] + (iBuffW >> 1);
        icoY = r[1];
        icoW = r[2];
        icoH = r[3];
        r = Animation.getRect(58, 3);
        prevX = r[0] + (iBuffW >> 1);
        prevY = r[1];
        prevW = r[2];
        prevH = r[3];
        r = Animation.getRect(58, 6);
        nextX = r[0] + (iBuffW >> 1);
        nextY = r[1];
        nextW = r[2];
        nextH = r[3];
        r = Animation.getRect(58, 0);
        int y = r[1] + r[3] + 2;

        icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
        icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);

        r = Animation.getRect(58, 1);
        addElement((iBuffW >> 1) + r[0] + r[2], r[1] + r[3] - (r[3] >> 3), 0, 0, 6, 0, 0, 0);
        addElement(prevX, prevY, prevW, prevH, 4, 58, 0, 3);
        addElement(nextX, nextY, nextW, nextH, 3, 58, 0, 6);
        
        //get size part
        if (typeStats == 0) {
            // Each stat row is centred in its own statHeight slot: centre = y + i * statHeight +
            // statHeight / 2.
            int statHeight = Animation.getHeight(63, 0);
            statStrength = y + (statHeight >> 1);
            statIntelligence = y + statHeight + (statHeight >> 1);
            statArtifice = y + (statHeight << 1) + (statHeight >> 1);
            statVitality = y + statHeight * 3 + (statHeight >> 1);
            statWillPower = y + (statHeight << 2) + (statHeight >> 1);
            statH2H = y + statHeight * 5 + (statHeight >> 1);
            statRanged = y + statHeight * 6 + (statHeight >> 1);
            statParry = y + statHeight * 7 + (statHeight >> 1);
            statDodge = y + statHeight * 8 + (statHeight >> 1);
            statResist = y + statHeight * 9 + (statHeight >> 1);
            y += statHeight * 10;
        } else if (typeStats == 1) {
            int s1invHeight = Animation.getHeight(46, 0);
            int hBorder = Animation.getHeight(45, 0);
            // Both inventory areas span the button bar width minus a border on each side. The
            // outer height holds two text lines for invH and five for invH2.
            invW2 = invW = (bbWidth - (hBorder + hBorder));
            invH = hBorder + s1invHeight + (Game.fntA.getHeight() << 1);

            invH2 = hBorder + s1invHeight + (Game.fntA.getHeight() * 5);

            invWeapon = y + s1invHeight;
            y += invH;
            invArmor = y + s1invHeight;
            y += invH;
            invOther = y + s1invHeight;
            y += invH2;

            // shrink the last area until it fits on the screen
            while (invOther + invH2 >= ScreenCanvas.height) {
                y -= Game.fntA.getHeight();
                invH2 -= Game.fntA.getHeight();
            }
            // From here on, the sizes describe the inner content area: the side borders and the
            // top border plus header are taken off.
            invW -= hBorder << 1;
            invW2 -= hBorder << 1;
            invH -= hBorder + s1invHeight;
            invH2 -= hBorder + s1invHeight;
        } else if (typeStats == 2) {
            int s2invHeight = Animation.getHeight(46, 0);
            int hBorder = Animation.getHeight(45, 0);
            invW2 = invW = (bbWidth - (hBorder + hBorder));
            // The shift applies to the whole difference, so this is half of what is left after two
            // text lines. For example, iBuffH 300, y 60 and font height 12 give (300 - 60 - 24) >>
            // 1 = 108.
            int count = iBuffH - y - (Game.fntA.getHeight() << 1) >> 1;
            invH = count;
            invH2 = count;

            invCasts = y + s2invHeight;
            y += count;
            invEffects = y + s2invHeight;
            y += count;
            
            invW -= hBorder << 1;
            invW2 -= hBorder << 1;
            invH -= hBorder + s2invHeight;
            invH2 -= hBorder + s2invHeight;

        }

        // spread the remaining vertical space between the areas
        if (typeStats == 0) {
            int count = iBuffH - y;
            int countDelta = count / 15;
            statStrength += countDelta;
            statIntelligence += countDelta * 2;
            statArtifice += countDelta * 3;
            statVitality += countDelta * 4;
            statWillPower += countDelta * 5;
            statH2H += countDelta * 9;
            statRanged += countDelta * 10;
            statParry += countDelta * 11;
            statDodge += countDelta * 12;
            statResist += countDelta * 13;
        } else if (typeStats == 1) {
	        int count = iBuffH - y;
	        int countDelta = count / 4;
	        // Four shares: one above each of the three areas, and the last share stays below them.
	        invWeapon += countDelta;
	        invArmor += countDelta * 2;
	        invOther += countDelta * 3;
        } else if (typeStats == 2) {
	        int count = iBuffH - y;
	        int countDelta = count / 3;
	        // Three shares: one above each area, and one below the last.
	        invCasts += countDelta;
	        invEffects += countDelta * 2;
        }

        if (typeStats == 0) {
            r = Animation.getRect(63, 0);
            int x = (iBuffW >> 1) + r[0];
            y = (r[3] >> 1) + x;

            r = Animation.getRect(63, 1);
            addElement((iBuffW >> 1) + r[0], statStrength + r[1], r[2], r[3], 96, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statIntelligence + r[1], r[2], r[3], 97, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statArtifice + r[1], r[2], r[3], 98, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statVitality + r[1], r[2], r[3], 99, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statWillPower + r[1], r[2], r[3], 100, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statH2H + r[1], r[2], r[3], 101, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statRanged + r[1], r[2], r[3], 102, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statParry + r[1], r[2], r[3], 103, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statDodge + r[1], r[2], r[3], 104, 0, 0, 0);
            addElement((iBuffW >> 1) + r[0], statResist + r[1], r[2], r[3], 105, 0, 0, 0);

        } else if (typeStats == 1){
        	addElement((iBuffW >> 1) - (invW >> 1), invWeapon, invW, invH, 106, 0, 0, 0);
        	addElement((iBuffW >> 1) - (invW >> 1), invArmor, invW, invH, 107, 0, 0, 0);
        	addElement((iBuffW >> 1) - (invW >> 1), invOther, invW, invH2, 108, 0, 0, 0);
        } else if (typeStats == 2){
        	addElement((iBuffW >> 1) - (invW >> 1), invCasts, invW, invH, 109, 0, 0, 0);
        	addElement((iBuffW >> 1) - (invW >> 1), invEffects, invW, invH, 110, 0, 0, 0);
        }
        
        y = 0;
        r = Animation.getRect(54, 0);
        // Same side column as the hero dialog, except the top button is type 21 with animation 48.
        addElement(iBuffW, y, r[2], r[3], 21, 48, 0, 0);
        y += r[3];
        addElement(iBuffW, y, r[2], r[3], 1, 52, 0, 0);
        y += r[3];
        addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
        y = iBuffH - r[3];
        addElement(iBuffW, y, r[2], r[3], 17, 50, 0, 0);
        y -= r[3];
        addElement(iBuffW, y, r[2], r[3], 18, 56, 0, 0);
        y -= r[3];
        addElement(iBuffW, y, r[2], r[3], 16, 57, 0, 0);
        addElement(iBuffW, y, 0, 0, 20, 53, 0, 0);
        correctElementsCoords();

        drawBufferDialog(gBuffer);
    }

    /** Builds the tax collector dialog layout with its delivery and collect fields. */
    private static void initTaxCollectorDialog(DynamicObject dObj) {
        iDialogType = 4;

        currDObj = dObj;
        iElementCount = 0;
        bbOffsetX = Animation.getWidth(64, 0);
        bbWidth = iBuffW - (bbOffsetX << 1);
        int[] r = Animation.getRect(58, 1);
        icoX = r[0] + (iBuffW >> 1);
        icoY = r[1];
        icoW = r[2];
        icoH = r[3];
        r = Animation.getRect(58, 3);
        prevX = r[0] + (iBuffW >> 1);
        prevY = r[1];
        prevW = r[2];
        prevH = r[3];
        r = Animation.getRect(58, 6);
        nextX = r[0] + (iBuffW >> 1);
        nextY = r[1];
        nextW = r[2];
        nextH = r[3];
        r = Animation.getRect(58, 0);
        hegFieldY = r[1] + r[3] + 2;
        hegFieldW = Animation.getRect(34, 0)[2];
        hegFieldH = Animation.getRect(43, 4)[3];
        hpH = Animation.getRect(44, 0)[3];
        hegStep = (hegFieldH - hpH - hpH - Game.fntA.getHeight()) >> 2;
        Main.out("hegFieldH: " + hegFieldH + "; hpH: " + hpH + "; Game.fntA.getHeight():" + Game.fntA.getHeight());
        icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
        icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
        addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);
        addElement(prevX, prevY, prevW, prevH, 4, 58, 0, 3);
        addElement(nextX, nextY, nextW, nextH, 3, 58, 0, 6);

        int x = iBuffW >> 1;
        int y = hegFieldY + hegFieldH;
        int w = hegFieldW - (hegStep << 1);
        addElement(x, hegFieldY + (hpH >> 1) + hegStep, w, 0, 7, 0, 0, 0);
        // gold field: coin icon plus a space
        w = Animation.getWidth(71, 3) + Game.fntA.stringWidth(" ");
        addElement(x, hegFieldY + (hpH << 1) + hegStep * 3 + (Game.fntA.getHeight() >> 1), w, 0, 9, 0, 0, 0);

        // delivery and collect rows share the remaining vertical space
        deliveryField = y + (Animation.getHeight(34, 0) >> 1);
        y += Animation.getHeight(34, 0);
        collectField = y + (Animation.getHeight(34, 0) >> 1);
        y += Animation.getHeight(34, 0);
        int count = iBuffH - y;
        int countDelta = count / 3;
        deliveryField += countDelta;
        collectField += countDelta * 2;

        r = Animation.getRect(34, 1);
        // Every row gets three parts at the same y: types 80/83, 82/85 and 81/84. Their x offsets
        // come from separate frame rects.
        addElement((iBuffW >> 1) + r[0], deliveryField + r[1], r[2], r[3], 80, 70, 0, 0);
        r = Animation.getRect(39, 0);
        addElement((iBuffW >> 1) + r[0], deliveryField + r[1], r[2], r[3], 82, 70, 0, 12);
        r = Animation.getRect(38, 0);
        addElement((iBuffW >> 1) + r[0], deliveryField + r[1], r[2], r[3], 81, 70, 0, 0);
        r = Animation.getRect(34, 1);
        addElement((iBuffW >> 1) + r[0], collectField + r[1], r[2], r[3], 83, 70, 0, 0);
        r = Animation.getRect(39, 0);
        addElement((iBuffW >> 1) + r[0], collectField + r[1], r[2], r[3], 85, 70, 0, 12);
        r = Animation.getRect(38, 0);
        addElement((iBuffW >> 1) + r[0], collectField + r[1], r[2], r[3], 84, 70, 0, 0);

        y = 0;
        r = Animation.getRect(54, 0);
        addElement(iBuffW, y, r[2], r[3], 2, 51, 0, 0);
        y += r[3];
        addElement(iBuffW, y, r[2], r[3], 1, 52, 0, 0);
        y += r[3];
        addElement(iBuffW, y, 0, 0, 20, 55, 0, 0);
        // This dialog's bottom stack has no type 17 button, so the type 18 button takes the lowest
        // slot.
        y = iBuffH - r[3];
        addElement(iBuffW, y, r[2], r[3], 18, 56, 0, 0);
        y -= r[3];
        addElement(iBuffW, y, r[2], r[3], 16, 57, 0, 0);
        addElement(iBuffW, y, 0, 0, 20, 53, 0, 0);
        correctElementsCoords();
        drawBufferDialog(gBuffer);
    }

}
