package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.MIDlet;
import java.util.Hashtable;

public class Dialog implements Const, Import, Import1{

	static int iBriefStartX;
	public static String shortTxt;
	static int iTaskX, iTaskY, iTaskW, iTaskH;
	static int iBriefX, iBriefY, iBriefW, iBriefH;
	static int iBriefPos;
	static int iBriefLength;
	static int iTaskLength;
	static int iTaskPos;
	private static String strBrief;
	private static String strTask;
	private static String strHBrief;
	private static String strHTask;
	static int iBriefScrollW;
	static int iBriefScrollOffset;
	private static int iBorderH;
	private static int iNameH;
	static int iBuffW;
	/**
	 * Vertical slide offset of the brief dialog while it appears or disappears
	 */
	static int iBriefOffsetY;
	static int iBriefOffsetStep;
	static int iBriefOffsetSpeed;
	public static int iCureButton;
	public static int iBriefState;//0 - ready
	/* 1 - need brief text scrolling
	 * 2 - need task text scrolling
	 * 3 - start appearing
	 * 4 - start disappering
	 */
	// box the stylus drag started in: 1 - brief, 2 - task, -1 - none
	private static int iPreState;
	static void initBriefingDialog(String strBrief_,String strTask_){
		strBrief = strBrief_;
		strTask = strTask_;
		strHBrief = X.getProperty("sBriefHead");
		strHTask  = X.getProperty("sTaskHead");
		iBriefScrollW = Animation.getWidth(15,0);
		iBriefScrollOffset = iBriefScrollW/3;
		iBorderH = Animation.getHeight(45,1);
		iNameH = Animation.getHeight(46,0);
		iBriefX = ScreenCanvas.width/6;
		iBriefY = Animation.getHeight(3,0)*2;
		iBriefW = ScreenCanvas.width-(iBriefX<<1);
		iBriefH = ScreenCanvas.height/2;
		// Text width excludes the scrollbar column and its offset.
		iBriefLength = Game.fntAZoom.getScrollTextH(strBrief, 0, 0, iBriefW-(iBriefScrollW+iBriefScrollOffset), iBriefH, 0);
		iBriefPos = 0;
		iBriefStartX = iBriefX - Animation.getWidth(4,0);
		iBriefPos = KDialog.centredText(iBriefLength,iBriefH, false);

		iTaskX = ScreenCanvas.width/6;
		iTaskY = iBriefY+iBriefH+(Animation.getHeight(3, 0)<<1);
		iTaskW = ScreenCanvas.width-(iBriefX<<1);
		iTaskH = ScreenCanvas.height>>2;
		// Shrinks the task box so that it plus two border heights stays on screen.
		if(iTaskY+iTaskH+(iBorderH<<1)>=ScreenCanvas.height)
			iTaskH = ScreenCanvas.height-iTaskY-(iBorderH<<1);
		iTaskLength = Game.fntAZoom.getScrollTextH(strTask, 0, 0, iTaskW - (iBriefScrollW + iBriefScrollOffset), iTaskH, 0);
		iTaskPos = 0;
		iTaskPos = KDialog.centredText(iTaskLength, iTaskH, false);

		// Starts one full screen above its resting place and slides in under state 3.
		iBriefOffsetY = -ScreenCanvas.height;
		iBriefOffsetStep = 0;
		iBriefOffsetSpeed = 0;
		iBriefState = 3;
	}

	static void drawBriefingDialog(Graphics g){

		int tileHeight = Animation.getHeight(3,0);
		int chainX1 = iBriefX + iBriefW*1/5;
		int chainX2 = iBriefX + iBriefW*4/5;
		// Chain tiles run from the top of the brief box up past the screen top, so the box appears
		// to hang while it slides.
		for(int x = iBriefOffsetY + iBriefY - tileHeight;x >= -tileHeight;x -= tileHeight){
			Animation.drawFrame(g, chainX1	, x, 3, 0);
			Animation.drawFrame(g, chainX2	, x, 3, 0);
		}
		// Chains joining the brief box to the task box below it.
		for(int x = iBriefOffsetY + iBriefY + iBriefH;x < iBriefOffsetY+iTaskY;x += tileHeight){
			Animation.drawFrame(g, chainX1	, x, 3, 0);
			Animation.drawFrame(g, chainX2	, x, 3, 0);
		}

		drawTiledBox (g,-2,iBriefX,	 iBriefOffsetY+iBriefY,iBriefW,	iBriefH,4);

		setClip(g,iBriefX,	 iBriefOffsetY+iBriefY,iBriefW,	iBriefH);
		fillTiledBlueShadowRect (g,iBriefX,	 iBriefOffsetY+iBriefY,iBriefW,iBriefH);
		restoreClip(g);

		Animation.drawFrame(g,iBriefX+(iBriefW>>1),iBriefOffsetY+iBriefY,46,2);
		Game.fntAZoom.drawString(g, strHBrief, iBriefX+(iBriefW>>1), iBriefOffsetY+iBriefY-(iNameH>>1), 65);

		setClip(g,iBriefX,	 iBriefOffsetY+iBriefY,iBriefW,	iBriefH);
		// The return value replaces iBriefLength every frame, so the scroll limits follow what was
		// actually drawn.
		iBriefLength = Game.fntAZoom.drawTextInRect(g,strBrief,iBriefPos,iBriefStartX+iBriefScrollW+(iBriefScrollW>>2)+iBriefScrollOffset,iBriefOffsetY+iBriefY,iBriefW - (iBriefScrollW+iBriefScrollOffset), iBriefH, 0x10 | 4);
		restoreClip(g);

		if(iBriefLength > iBriefH){
			// Maps the text offset to the thumb position. iBriefPos runs from iBriefH-iBriefLength
			// up to 0, and the guard above keeps the divisor positive. For example, H=100,
			// length=300 and thumb 20 with pos -200 gives 200*80/200=80, which puts the thumb at
			// the bottom.
			int iPos = -iBriefPos*(iBriefH-iBriefScrollW)/(iBriefLength-iBriefH);
			g.setColor(664120);
			g.fillRect(iBriefStartX+iBriefScrollOffset+(iBriefScrollW>>1)-(iBriefScrollW>>3)-1, iBriefOffsetY+iBriefY,iBriefScrollW>>2,iBriefH);
			Animation.drawFrame(g, iBriefStartX + iBriefScrollOffset, iPos + iBriefOffsetY + iBriefY,15, 0);
		}

		drawTiledBox (g,-2,iTaskX,	 iBriefOffsetY+iTaskY,iTaskW,	iTaskH,4);

		setClip(g,iTaskX,	 iBriefOffsetY+iTaskY,iTaskW,iTaskH);
		fillTiledBlueShadowRect (g,iTaskX,	 iBriefOffsetY+iTaskY,iTaskW,iTaskH);
		restoreClip(g);

		Animation.drawFrame(g,iTaskX+(iTaskW>>1),iBriefOffsetY+iTaskY,46,2);
		Game.fntAZoom.drawString(g, strHTask, iTaskX+(iTaskW>>1), iBriefOffsetY+iTaskY-(iNameH>>1), 65);

		// The task box is clipped only when its text overflows. The matching restoreClip checks
		// the same saved condition below.
		boolean bTaskClip = iTaskLength > iTaskH;
		if(bTaskClip)
			setClip(g,iTaskX,	 iBriefOffsetY+iTaskY,iTaskW,iTaskH);

		iTaskLength = Game.fntAZoom.drawTextInRect(g,strTask,iTaskPos,iBriefStartX+iBriefScrollW+(iBriefScrollW>>2)+iBriefScrollOffset,iBriefOffsetY+iTaskY,iTaskW - (iBriefScrollW+iBriefScrollOffset), iTaskH, 0x10 | 4);
		if(bTaskClip)
			restoreClip(g);
		if(iTaskLength > iTaskH){
			int iPos = -iTaskPos*(iTaskH-iBriefScrollW)/(iTaskLength-iTaskH);
			g.setColor(664120);
			g.fillRect(iBriefStartX+iBriefScrollOffset+(iBriefScrollW>>1)-(iBriefScrollW>>3)-1, iBriefOffsetY+iTaskY,iBriefScrollW>>2,iTaskH);
			Animation.drawFrame(g, iBriefStartX + iBriefScrollOffset, iPos + iBriefOffsetY + iTaskY,15, 0);
		}

	}

	static void processBriefingDialog(){
		if(iBriefState == 4){
			// Slides up by width/20 per frame. Once the box is fully above the screen, button 1
			// opens dialog 33 and button 0 only changes the game state. Any other value keeps
			// sliding every frame.
			iBriefOffsetY -= ScreenCanvas.width/20;
			if(iBriefOffsetY + ScreenCanvas.height < 0){
				Main.libCanvas.redraw();
				if(iCureButton == 1){
					Game.state = 12;
					KDialog.initDialog(33);
					return;
				}else
				if(iCureButton == 0){
					Game.state = 12;
				}
			}
		}
		else
		if(iBriefState == 3){
			// Slide-in: the step quadruples each frame up to 50, starting from 1. Once the box
			// passes 0, a quarter of the step is kept as the speed. For example, 4, 16, 50
			// overshoots, then the step is 12 and the speed is 12.
			if(iBriefOffsetY <= 0){
				if(iBriefOffsetStep == 0)iBriefOffsetStep = 1;
				iBriefOffsetStep <<= 2;
				if(iBriefOffsetStep > 50){
					iBriefOffsetStep = 50;
				}
				iBriefOffsetY += iBriefOffsetStep;
				if(iBriefOffsetY > 0){
					iBriefOffsetStep >>= 2;
					iBriefOffsetSpeed = iBriefOffsetStep;
				}
			}else{
				// Bounce: each frame the step drops by speed/4, so 12 gives 9, 6, 3, 0, -3 and so
				// on. The box drifts down, then back up. When the next move would go above 0, it
				// snaps to 0 and becomes ready.
				iBriefOffsetStep -= iBriefOffsetSpeed>>2;
				if(iBriefOffsetY + iBriefOffsetStep < 0){
					iBriefOffsetY = 0;
					iBriefState = 0;
				}
				else
					iBriefOffsetY += iBriefOffsetStep;
			}
		}else{
			if(!Location.gmButton(true)){
				if (Stylus.stState == 1){
					if (iBriefState == 0)
					{
						iPreState = -1;
						if(Game.collisionDetector(Stylus.stX,Stylus.stY,iBriefX,iBriefOffsetY+iBriefY,1,1,iBriefW,iBriefH) && iBriefLength > iBriefH){
							iPreState = 1;
							iBriefState = 1;
						}
						// Checked after the brief box, so a point inside both selects the task.
						// Dragging is only armed when the text is taller than its box.
						if(Game.collisionDetector(Stylus.stX,Stylus.stY,iTaskX,iBriefOffsetY+iTaskY,1,1,iTaskW,iTaskH) && iTaskLength > iTaskH){
							iPreState = 2;
							iBriefState = 2;
						}
					}
				}
				else if (Stylus.stState == 0 && Stylus.stLastState != 0)
				{
					// Releasing the stylus ends the drag but leaves iPreState alone.
					iBriefState = 0;
				}

				if(iBriefState == 1){
					int delta = (Stylus.stY-Stylus.stLastY);
					iBriefPos += delta;
					// Keeps iBriefPos between iBriefH-iBriefLength and 0, so the last line cannot
					// scroll above the bottom edge.
					if(iBriefH-iBriefPos > iBriefLength){
						iBriefPos = iBriefH-iBriefLength;
					}
					if(iBriefPos > 0){
						iBriefPos = 0;
					}
				}else if(iBriefState == 2){
					int delta = (Stylus.stY-Stylus.stLastY);
					iTaskPos += delta;
					if(iTaskH-iTaskPos > iTaskLength){
						iTaskPos = iTaskH-iTaskLength;
					}
					if(iTaskPos > 0){
						iTaskPos = 0;
					}
				}
			}
		}

		// iPreState stays set after release, so a flick keeps scrolling the last box through the
		// smooth-scroll speed.
		if(iPreState != -1){
			// These rectangles leave out iBriefOffsetY, so they line up with the drawn boxes only
			// after the slide has settled at 0.
			if ((iPreState==2 ? Stylus.smoothScrollInRect(iTaskX, iTaskY, iTaskW, iTaskH) : Stylus.smoothScrollInRect(iBriefX, iBriefY, iBriefW, iBriefH)) && Stylus.smoothScrollYNotEnded() )
			{
				switch(iPreState){
				case 1:
					iBriefPos -= Stylus.stSpeedY;
					iBriefPos = KDialog.checkOffset(iBriefPos, 0, iBriefH-iBriefLength);
					break;
				case 2:
					iTaskPos -= Stylus.stSpeedY;
					iTaskPos = KDialog.checkOffset(iTaskPos, 0, iTaskH-iTaskLength);
					break;
				}
			}
		}
	}

	private static String strLoadingHint;
	private static int iLoadingProgressX, iLoadingProgressY, iLoadingProgressTileNum, iLoadingProgressTileWidth;
	static int iLoadingProgressProcent;
	private static int iLoadingHintX,iLoadingHintY,iLoadingHintW,iLoadingHintH;

	static void initLoadingProgress(String strHint){
		iLoadingProgressTileWidth = Animation.getWidth(32,0);
		int iProgressWidth = (ScreenCanvas.width*2)/3;
		// Only whole tiles fit in two thirds of the width, and X centres them. For example, width
		// 240 with tile 16 gives 10 tiles at X=40.
		iLoadingProgressTileNum = iProgressWidth/iLoadingProgressTileWidth;
		iLoadingProgressX = (ScreenCanvas.width-iLoadingProgressTileWidth*iLoadingProgressTileNum)>>1;
		iLoadingProgressY = ((ScreenCanvas.height-Animation.getHeight(33, 0)/2)>>1);

		strLoadingHint = strHint;
		iLoadingHintW = (ScreenCanvas.width*4)/5;
		iLoadingHintH = Game.fntA.getHeight()*5;
		iLoadingHintX = (ScreenCanvas.width-iLoadingHintW)>>1;
		iLoadingHintY = ScreenCanvas.height-iLoadingHintH-Game.fntA.getHeight();
	}

	static void drawLoadingProgress(Graphics g){
		Animation.drawFrame(g, iLoadingProgressX, iLoadingProgressY,	33, 0);
		for(int i = 0,x = iLoadingProgressX;i < iLoadingProgressTileNum;i++,x+=iLoadingProgressTileWidth)
			Animation.drawFrame(g, x, iLoadingProgressY,	33, 1);
		Animation.drawFrame(g, iLoadingProgressX + iLoadingProgressTileWidth*iLoadingProgressTileNum, iLoadingProgressY,	33, 2);

		// Two tiles are left for the end caps. For example, 10 tiles at 50 percent gives 4 middle
		// tiles, and the right cap is drawn at X+16*5.
		int iProgressLenght = ((iLoadingProgressTileNum-2)*iLoadingProgressProcent)/100;

		Animation.drawFrame(g, iLoadingProgressX, iLoadingProgressY,	32, 0);
		for(int i = 0,x = iLoadingProgressX + iLoadingProgressTileWidth;i < iProgressLenght;i++,x+=iLoadingProgressTileWidth)
			Animation.drawFrame(g, x , iLoadingProgressY,	32, 1);
		Animation.drawFrame(g, iLoadingProgressX + iLoadingProgressTileWidth*(iProgressLenght+1) , iLoadingProgressY,	32, 2);

		if(strLoadingHint!=null){
			drawTiledBox (g,0,iLoadingHintX,iLoadingHintY,iLoadingHintW,iLoadingHintH,4);
			setClip(g,iLoadingHintX,iLoadingHintY,iLoadingHintW,iLoadingHintH);
			fillTiledBlueShadowRect(g,iLoadingHintX,iLoadingHintY,iLoadingHintW,iLoadingHintH);
			Game.fntA.drawTextInRect(g, strLoadingHint, 0, iLoadingHintX, iLoadingHintY, iLoadingHintW, iLoadingHintH, 2 | 1);
			restoreClip(g);
		}
	}


	/**
	 * Codes 0 to 11 are valid. Any other code is logged and gives an empty string.
	 */
	static String getStringMagicName(int iInfo){
		String strHint;
		switch(iInfo){
		case 0:
			strHint = X.getProperty("sm3");
			break;
		case 1:
			strHint = X.getProperty("sm18");
			break;
		case 2:
			strHint = X.getProperty("sm19");
			break;
		case 3:
			strHint = X.getProperty("sm20");
			break;
		case 4:
			strHint = X.getProperty("sm7");
			break;
		case 5:
			strHint = X.getProperty("sm22");
			break;
		case 6:
			strHint = X.getProperty("sm23");
			break;
		case 7:
			strHint = X.getProperty("sm24");
			break;
		case 8:
			strHint = X.getProperty("sm25");
			break;
		case 9:
			strHint = X.getProperty("sm26");
			break;
		case 10:
			strHint = X.getProperty("sm27");
			break;
		case 11:
			strHint = X.getProperty("sm28");
			break;
		default:
			Main.out ("getStringMagicHelp() not found magicId="+iInfo);
			strHint = "";
			break;
		}
		return strHint;
	}

/**
 * Codes 0 to 11 are valid. Any other code is logged and gives an empty string.
 */
static String getStringMagicHelp(int iInfo){
		String strHint;
		switch(iInfo){
		case 0:
			strHint = X.getProperty("hlpHealing");
			break;
		case 1:
			strHint = X.getProperty("hlpBlessing");
			break;
		case 2:
			strHint = X.getProperty("hlpResurrection");
			break;
		case 3:
			strHint = X.getProperty("hlpWither");
			break;
		case 4:
			strHint = X.getProperty("hlpAnimateBones");
			break;
		case 5:
			strHint = X.getProperty("hlpReanimate");
			break;
		case 6:
			strHint = X.getProperty("hlpExplore");
			break;
		case 7:
			strHint = X.getProperty("hlpInvisible");
			break;
		case 8:
			strHint = X.getProperty("hlpLighing");
			break;
		case 9:
			strHint = X.getProperty("hlpAntiMagic");
			break;
		case 10:
			strHint = X.getProperty("hlpLightingStorm");
			break;
		case 11:
			strHint = X.getProperty("hlpSupercharge");
			break;
		default:
			Main.out ("getStringMagicHelp() not found magicId="+iInfo);
			strHint = "";
			break;
		}
		return strHint;
	}

	public static String getStatShortTxt(int[] itemCoords){
		// Only codes 96 to 105 are stat rows, and anything else keeps the current shortTxt. A tap
		// counts on release inside a band that is symmetric about the middle of the buffer.
		if(itemCoords[4] < 96 || itemCoords[4] > 105)return shortTxt;
		int oX = Dialog.iBuffW - itemCoords[0]-itemCoords[2];
		if(Game.collisionDetector(Stylus.stX , Stylus.stY, oX, itemCoords[1], 1, 1, Dialog.iBuffW - (oX<<1), itemCoords[3])
				&& Stylus.stLastState != 0 && Stylus.stState == 0
		)switch(itemCoords[4]){
		case 96:return X.getProperty("paStrength");
		case 97:return X.getProperty("paIntelligence");
		case 98:return X.getProperty("paArtifice");
		case 99:return X.getProperty("paVitality");
		case 100:return X.getProperty("paWillpower");
		case 101:return X.getProperty("paH2H");
		case 102:return X.getProperty("paRanged");
		case 103:return X.getProperty("paParry");
		case 104:return X.getProperty("paDodge");
		case 105:return X.getProperty("paResist");
		}
		return shortTxt;
	}

	/**
	 * Stores -3213 under the activate-URL key in params2 and returns the same value. The other
	 * arguments are not read.
	 */
	static int lActivateURL(MIDlet midlet, Hashtable params1, String prevScene, int animID, Hashtable params2){
		params2.put(new String(Utils.str_bcActivateURL),"-3213");
		return -3213;
	}
}
