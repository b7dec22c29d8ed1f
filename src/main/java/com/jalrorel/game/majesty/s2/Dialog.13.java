package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;

public class Dialog implements Const, Import, Import1 {

    static int iBriefX;
    static int iBriefY;
    static int iBriefW;
    static int iBriefH;
    static int iBriefStartX;
    static int iBriefScrollOffset;
    static int iBriefScrollW;
    static int iTaskX;
    static int iTaskY;
    static int iTaskW;
    static int iTaskH;
    static int iBuffW;
    private static int iNameH;
    private static String strBrief;
    private static String strTask;
    private static String strHBrief;
    private static String strHTask;
    static int iBriefLength;
    static int iTaskLength;
    static int iBriefPos;
    static int iTaskPos;
    static int iBriefOffsetY;
    static int iBriefOffsetStep;
    static int iBriefOffsetSpeed;
    public static int iCureButton;
    /**
     * Every element is shifted by iBriefOffsetY, so the drop-in and slide-out animations move both
     * boxes and their chains together.
     */
    static void drawBriefingDialog(Graphics g) {
		int h = Animation.getHeight(3, 0);
		int v1 = iBriefX + (iBriefW * 1) / 5;
		int v2 = iBriefX + (iBriefW * 4) / 5;
		int y;
		// chains holding the briefing box from above
		for (y = iBriefOffsetY + iBriefY - h; y >= -h; y -= h)
		{
			Animation.drawFrame(g, v1, y, 3, 0);
			Animation.drawFrame(g, v2, y, 3, 0);
		}
		// chains between the briefing box and the task box
		for (y = iBriefOffsetY + iBriefY + iBriefH; y < iBriefOffsetY + iTaskY; y += h)
		{
			Animation.drawFrame(g, v1, y, 3, 0);
			Animation.drawFrame(g, v2, y, 3, 0);
		}
		Dialog.drawTiledBox(g, -2, iBriefX, iBriefOffsetY + iBriefY, iBriefW, iBriefH, 4);
		Dialog.setClip(g, iBriefX, iBriefOffsetY + iBriefY, iBriefW, iBriefH);
		Dialog.fillTiledBlueShadowRect(g, iBriefX, iBriefOffsetY + iBriefY, iBriefW, iBriefH);
		Dialog.restoreClip(g);
		Animation.drawFrame(g, iBriefX + (iBriefW >> 1), iBriefOffsetY + iBriefY, 45, 2);
		Game.fntAZoom.drawString(g, strHBrief, iBriefX + (iBriefW >> 1), iBriefOffsetY + iBriefY - (iNameH >> 1), 65);
		Dialog.setClip(g, iBriefX, iBriefOffsetY + iBriefY, iBriefW, iBriefH);
		// The returned text height is kept for the next processBriefingDialog call, which uses it
		// to decide whether the box scrolls and to bound iBriefPos.
		iBriefLength = Game.fntAZoom.drawTextInRect(g, strBrief, iBriefPos, iBriefStartX + iBriefScrollOffset + iBriefScrollW + (iBriefScrollW >> 2), iBriefOffsetY + iBriefY, iBriefW - (iBriefScrollW + iBriefScrollOffset), iBriefH, 0x10 | 4);
		Dialog.restoreClip(g);
		if (iBriefLength > iBriefH) {
			// scroll bar and its thumb
			int p = (-iBriefPos * (iBriefH - iBriefScrollW)) / (iBriefLength - iBriefH);
			g.setColor(664120);
			g.fillRect(iBriefStartX + iBriefScrollOffset + (iBriefScrollW >> 1) - (iBriefScrollW >> 3) - 1, iBriefOffsetY + iBriefY, iBriefScrollW >> 2, iBriefH);
			Animation.drawFrame(g, iBriefStartX + iBriefScrollOffset, iBriefOffsetY + iBriefY + p, 15, 0);
		}
		Dialog.drawTiledBox(g, -2, iTaskX, iBriefOffsetY + iTaskY, iTaskW, iTaskH, 4);
		Dialog.setClip(g, iTaskX, iBriefOffsetY + iTaskY, iTaskW, iTaskH);
		Dialog.fillTiledBlueShadowRect(g, iTaskX, iBriefOffsetY + iTaskY, iTaskW, iTaskH);
		Dialog.restoreClip(g);
		Animation.drawFrame(g, iTaskX + (iTaskW >> 1), iBriefOffsetY + iTaskY, 45, 2);
		Game.fntAZoom.drawString(g, strHTask, iTaskX + (iTaskW >> 1), iBriefOffsetY + iTaskY - (iNameH >> 1), 65);
		// The task text is always clipped to its box, and restored right after drawing, so setClip
		// and restoreClip stay paired.
		Dialog.setClip(g, iTaskX, iBriefOffsetY + iTaskY, iTaskW, iTaskH);
		iTaskLength = Game.fntAZoom.drawTextInRect(g, strTask, iTaskPos, iBriefStartX + iBriefScrollOffset + iBriefScrollW + (iBriefScrollW >> 2), iBriefOffsetY + iTaskY, iTaskW - (iBriefScrollW + iBriefScrollOffset), iTaskH, 0x10 | 4);
		Dialog.restoreClip(g);
		if (iTaskLength > iTaskH) {
			int p = (-iTaskPos * (iTaskH - iBriefScrollW)) / (iTaskLength - iTaskH);
			g.setColor(664120);
			g.fillRect(iBriefStartX + iBriefScrollOffset + (iBriefScrollW >> 1) - (iBriefScrollW >> 3) - 1, iBriefOffsetY + iTaskY, iBriefScrollW >> 2, iTaskH);
			Animation.drawFrame(g, iBriefStartX + iBriefScrollOffset, iBriefOffsetY + iTaskY + p, 15, 0);
		}
	}

    public static int iBriefState;
    private static int iPreState;
    /**
     * States: 0 idle, 1 dragging the briefing, 2 dragging the task, 3 dropping in, 4 sliding out.
     */
    static void processBriefingDialog() {
        if(iBriefState == 4) {
            // slide the dialog out upwards
            iBriefOffsetY -= ScreenCanvas.width/20;
            // Fires once the dialog is wholly above the screen. With width 240 it rises 12 px per
            // tick. For iCureButton values other than 0 or 1, Game.state is not changed and the
            // offset keeps falling.
            if(iBriefOffsetY + ScreenCanvas.height < 0) {
                Main.libCanvas.redraw();
                if(iCureButton == 1) {
                    Game.state = 12;
                    KDialog.initDialog( 33 );
                    return;
                } else if(iCureButton == 0) {
                    Game.state = 12;
                }
            }
            
        } else if(iBriefState == 3) {
            // drop the dialog into place with a small bounce
            if(iBriefOffsetY <= 0) {
                // The step starts at 1 and is multiplied by 4 each tick (4, 16, then capped at
                // 50), so the fall speeds up.
                if(iBriefOffsetStep == 0) iBriefOffsetStep = 1;
                iBriefOffsetStep <<= 2;

                if(iBriefOffsetStep > 50) iBriefOffsetStep = 50;

                iBriefOffsetY += iBriefOffsetStep;

                if(iBriefOffsetY > 0) {
                    // On overshoot the step is cut to a quarter (50 becomes 12) and kept as the
                    // bounce speed.
                    iBriefOffsetStep >>= 2;
                    iBriefOffsetSpeed = iBriefOffsetStep;
                }

            } else {
                // Each tick the step shrinks by speed/4 (12, 9, 6, 3, 0, -3, ...), so the box
                // rises past 0 and sinks back. It snaps to exactly 0 instead of passing it, then
                // returns to idle.
                iBriefOffsetStep -= (iBriefOffsetSpeed >> 2);
                if(iBriefOffsetY + iBriefOffsetStep < 0) {
                    iBriefOffsetY = 0;
                    iBriefState = 0;
                } else {
                    iBriefOffsetY += iBriefOffsetStep;
                }
            }
        } else if(!Location.gmButton( true )) {
            // input
            if(Stylus.stState == 1) {
                if(iBriefState == 0) {
                    // Each press clears the inertia target. If the press lands on both boxes, the
                    // task box wins because it is tested second. A box only takes the drag when
                    // its text overflows.
                    iPreState = - 1;
                    if(Game.collisionDetector(Stylus.stX, Stylus.stY, iBriefX, iBriefOffsetY + iBriefY, 1, 1, iBriefW, iBriefH) && iBriefLength > iBriefH) {
                        iPreState = 1;
                        iBriefState = iPreState;
                    }
                    if(Game.collisionDetector(Stylus.stX, Stylus.stY, iTaskX, iBriefOffsetY + iTaskY, 1, 1, iTaskW, iTaskH) && iTaskLength > iTaskH) {
                        iPreState = 2;
                        iBriefState = iPreState;
                    }
                }            
                
            } else if(Stylus.stState == 0 && Stylus.stLastState != 0) {
               // Releasing ends any drag and returns to idle.
               iBriefState = 0; 
            }

            if(iBriefState == 1) {
                int i = Stylus.stY - Stylus.stLastY;
                iBriefPos += i;
                // Keeps the position within [iBriefH - iBriefLength, 0]. The upper bound is
                // applied last, so 0 wins if the text has become shorter than the box.
                if((iBriefH - iBriefPos) > iBriefLength) {
                    iBriefPos = iBriefH - iBriefLength;
                }
                if(iBriefPos > 0) {
                    iBriefPos = 0;
                }
            } else if(iBriefState == 2) {
                int i = Stylus.stY - Stylus.stLastY;
                iTaskPos += i;
                if((iTaskH - iTaskPos) > iTaskLength) {
                    iTaskPos = iTaskH - iTaskLength;
                }
                if(iTaskPos > 0) {
                    iTaskPos = 0;
                }
            }
        }

        // inertial scrolling of the last touched text box
        if(iPreState != -1) {
            if(Stylus.smoothScrollInRect(
                    iPreState == 2 ? iTaskX : iBriefX,
                    iPreState == 2 ? iTaskY :  iBriefY,
                    iPreState == 2 ? iTaskW : iBriefW,
                    iPreState == 2 ? iTaskH : iBriefH) && Stylus.smoothScrollYNotEnded()) {
                switch(iPreState) {
                    case 1:
                        iBriefPos -= Stylus.stSpeedY;
                        iBriefPos = KDialog.checkOffset(iBriefPos, 0, iBriefH - iBriefLength);
                        break;
                    case 2:
                        iTaskPos -= Stylus.stSpeedY;
                        iTaskPos = KDialog.checkOffset(iTaskPos, 0, iTaskH - iTaskLength);
                        break;
                }
            }
        }
    }

    private static int iLoadingProgressX;
    private static int iLoadingProgressY;
    private static int iLoadingProgressTileNum;
    private static int iLoadingProgressTileWidth;
    static int iLoadingProgressProcent;
    private static String strLoadingHint;
    private static int iLoadingHintX;
    private static int iLoadingHintY;
    private static int iLoadingHintW;
    private static int iLoadingHintH;
    static void initLoadingProgress(String strHint) {
        iLoadingProgressTileWidth = Animation.getWidth(31, 0);
        // The bar is about two thirds of the screen width, rounded down to whole tiles and
        // centred. Example: width 240 with 12 px tiles gives 13 tiles, 156 px, starting at x = 42.
        int num = (ScreenCanvas.width << 1) / 3;
        iLoadingProgressTileNum = num/iLoadingProgressTileWidth;
        iLoadingProgressX = (ScreenCanvas.width - iLoadingProgressTileWidth*iLoadingProgressTileNum) >> 1;
        iLoadingProgressY = ((ScreenCanvas.height - (Animation.getHeight(32, 0) >> 1)) >> 1);

        strLoadingHint = strHint;
        iLoadingHintW = (ScreenCanvas.width<<2)/5;
        iLoadingHintH = (Game.fntA.getHeight() * 5);
        iLoadingHintX = (ScreenCanvas.width-iLoadingHintW)>>1;
        iLoadingHintY = (ScreenCanvas.height - iLoadingHintH - Game.fntA.getHeight());
    }
    static void drawLoadingProgress(Graphics g) {
        // progress bar frame
        Animation.drawFrame(g, iLoadingProgressX, iLoadingProgressY, 32, 0);
        int x = iLoadingProgressX;
        for (int i = 0; i < iLoadingProgressTileNum; i++) {
            Animation.drawFrame(g, x, iLoadingProgressY, 32, 1);
            x += iLoadingProgressTileWidth;
        }
        Animation.drawFrame(g, iLoadingProgressX + iLoadingProgressTileWidth*iLoadingProgressTileNum, iLoadingProgressY, 32, 2);

        // The two end caps are excluded, so only the middle tiles fill. With 13 tiles at 50% this
        // gives 11*50/100 = 5. The percentage is expected to be 0..100.
        int progress = iLoadingProgressTileNum - 2;
        progress = (progress*iLoadingProgressProcent)/100;

        // filled part of the bar
        Animation.drawFrame(g, iLoadingProgressX, iLoadingProgressY, 31, 0);
        x = iLoadingProgressX + iLoadingProgressTileWidth;
        for (int i = 0; i < progress; i++) {
            Animation.drawFrame(g, x, iLoadingProgressY, 31, 1);
            x += iLoadingProgressTileWidth;
        }
        // The right cap sits just after the last filled tile, which is at a fixed position even
        // when progress is 0.
        Animation.drawFrame(g, iLoadingProgressX + iLoadingProgressTileWidth*(progress + 1), iLoadingProgressY, 31, 2);

        if(strLoadingHint != null) {
            Dialog.drawTiledBox(g, 0, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH, 4);
            Dialog.setClip(g, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH);
            Dialog.fillTiledBlueShadowRect(g, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH);
            Game.fntA.drawTextInRect(g, strLoadingHint, 0, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH, 2 | 1);
            Dialog.restoreClip(g);
        }
    }

    /**
     * Unknown ids are logged and give an empty string, never null.
     */
    static String getStringMagicName(int magicId) {
        String res;
        switch(magicId) {
            case 0:  res = StringTable.getProperty("sm3"); break;
            case 1:  res = StringTable.getProperty("sm18"); break;
            case 2:  res = StringTable.getProperty("sm19"); break;
            case 3:  res = StringTable.getProperty("sm20"); break;
            case 4:  res = StringTable.getProperty("sm7"); break;
            case 5:  res = StringTable.getProperty("sm22"); break;
            case 6:  res = StringTable.getProperty("sm23"); break;
            case 7:  res = StringTable.getProperty("sm24"); break;
            case 8:  res = StringTable.getProperty("sm25"); break;
            case 9:  res = StringTable.getProperty("sm26"); break;
            case 10: res = StringTable.getProperty("sm27"); break;
            case 11: res = StringTable.getProperty("sm28"); break;
            default:
                Main.out("getStringMagicHelp() not found magicId="+magicId);
                res = "";
        }
        return res;
    }

    static String getStringMagicHelp(int magicId) {
        String res;
        switch(magicId) {
            case 0:  res = StringTable.getProperty("hlpHealing"); break;
            case 1:  res = StringTable.getProperty("hlpBlessing"); break;
            case 2:  res = StringTable.getProperty("hlpResurrection"); break;
            case 3:  res = StringTable.getProperty("hlpWither"); break;
            case 4:  res = StringTable.getProperty("hlpAnimateBones"); break;
            case 5:  res = StringTable.getProperty("hlpReanimate"); break;
            case 6:  res = StringTable.getProperty("hlpExplore"); break;
            case 7:  res = StringTable.getProperty("hlpInvisible"); break;
            case 8:  res = StringTable.getProperty("hlpLighing"); break;
            case 9:  res = StringTable.getProperty("hlpAntiMagic"); break;
            case 10: res = StringTable.getProperty("hlpLightingStorm"); break;
            case 11: res = StringTable.getProperty("hlpSupercharge"); break;
            default:
                Main.out("getStringMagicHelp() not found magicId="+magicId);
                res = "";
        }
        return res;
    }


    public static String shortTxt;
    /**
     * clipBuf holds x, y, w, h and the stat id at [0] to [4]. The hit area is mirrored across
     * iBuffW.
     */
    public static String getStatShortTxt(int[] clipBuf) {
        int statId = clipBuf[4];

        // hero stat icons: tapping one shows its description
        if(statId>=96 && statId<=105) {
            int x = iBuffW - (clipBuf[0] + clipBuf[2]);
            if(Game.collisionDetector(Stylus.stX, Stylus.stY, x, clipBuf[1], 1, 1, iBuffW - (x<<1), clipBuf[3])) {
                // Answers only on the frame the stylus is released. Otherwise shortTxt is returned
                // unchanged.
                if (Stylus.stLastState != 0 && Stylus.stState == 0) {
                    switch (statId) {
                        case 96: return StringTable.getProperty("paStrength");
                        case 97: return StringTable.getProperty("paIntelligence");
                        case 98: return StringTable.getProperty("paArtifice");
                        case 99: return StringTable.getProperty("paVitality");
                        case 100: return StringTable.getProperty("paWillpower");
                        case 101: return StringTable.getProperty("paH2H");
                        case 102: return StringTable.getProperty("paRanged");
                        case 103: return StringTable.getProperty("paParry");
                        case 104: return StringTable.getProperty("paDodge");
                        case 105: return StringTable.getProperty("paResist");
                    }
                }
            }
        }
        return shortTxt;
    }

}
