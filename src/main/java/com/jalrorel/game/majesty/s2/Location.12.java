package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Application;
import com.jalrorel.game.majesty.Graphics;
import com.jalrorel.game.majesty.Image;
import java.util.Vector;

public class Location  implements Const, Import, Import1 {
 
public static final void drawGlobalMap(Graphics g) {
	g.setColor(0); // draw black background
    g.fillRect(0, 0, ScreenCanvas.width, ScreenCanvas.height);
    if (globalMapDraw != null)
        g.drawImage(globalMapDraw, gmX, gmY, 0x10 | 4);
    for (int i = 10; i >= 0; i--) {
        // drawCoords holds four shorts per mission (x, y, width, height) in screen space, so o = i
        // * 4 and the icon centre is x + w/2, y + h/2.
        int o = i << 2;
        // Icons wholly off screen are skipped. The selected mission is skipped here and drawn
        // after the loop so it lands on top of the others.
        if (drawCoords[o] + gmIcoW > 0
            && drawCoords[o] < ScreenCanvas.width
            && drawCoords[o + 1] + gmIcoH > 0
            && drawCoords[o + 1] < ScreenCanvas.height
            && gmSelected != i)
            if (i < leveunLocked) {
                if (Game.missionData[i][0].get() == 0)
                    Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), 41984, 0);
                else if (i != 1 || Game.missionData[1][0].get() != 2) {
                    Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), 41994, i);
                    gmDrawMedals(g, i, o);
                }
            } else Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), 41986, 0);
    }
    // With mission 0 selected and mission 1 in state 2, the selection ring sits on mission 0 while
    // the new-mission animation plays at mission 1's icon (drawCoords[4..7]).
    if (gmSelected == 0 && Game.missionData[1][0].get() == 2) {
        int o = gmSelected << 2;
        gmSel.draw(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1));
        if (!KDialog.kDialogInit) gmNewMission.draw(g, drawCoords[4] + (drawCoords[6] >> 1), drawCoords[5] + (drawCoords[7] >> 1));
        else Animation.drawFrame(g, drawCoords[4] + (drawCoords[6] >> 1), drawCoords[5] + (drawCoords[7] >> 1), 41984, 0);
        // State 2 drops to 1 once the animation stops, so it plays only until it finishes.
        if (!gmNewMission.getPlay())
            Game.missionData[1][0].set(1);
        Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), 41995, gmSelected);
    } else if (gmSelected != -1) {
        int o = gmSelected << 2;
        gmSel.draw(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1));
        switch (Game.missionData[gmSelected][0].get()) {
        case 2:
            if (!KDialog.kDialogInit) gmNewMission.draw(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1));
            else Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), 41984, 0);
            if (!gmNewMission.getPlay())
                Game.missionData[gmSelected][0].set(1);
            break;

        case 1:
            if (gmSelected < leveunLocked) {
                Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), 41995, gmSelected);
                gmDrawMedals(g, gmSelected, o);
            } else Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), 41986, 0);
            break;

        case 0:
            Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 1), drawCoords[o + 1] + (drawCoords[o + 3] >> 1), 41984, 0);
            break;
        }
    }
    // The frame is drawn after the icons so it covers any icon at the edge; the status bars and
    // buttons follow on top of it.
    Dialog.drawTiledBox(g, -2, gmBorderW, gmBorderW, ScreenCanvas.width - (gmBorderW << 1), ScreenCanvas.height - (gmBorderW << 1), 0);
    int x = gmStatX;
    for (int i = 0; i < gmStatCount; i++) {
        Animation.drawFrame(g, x, gmStatY, 66, 0);
        x += gmStatW;
    }
    Animation.drawFrame(g, x, gmStatY, 66, 1);
    // One string is wrapped inside the bar. Two strings sit above and below the middle: with
    // gmStatH 40 and a font height of 16 they land at gmStatY + 12 and gmStatY + 28.
    if (sStr == null) 
    	Game.fntA.drawTextInRect(g, fStr , 0 , gmStatX << 1 ,  gmStatY ,  gmStatFullW - gmStatX ,  gmStatH, 1 | 2);
    else {
        int h = Game.fntA.getHeight();
        Game.fntA.drawString(g, fStr , gmTextCenter ,  gmStatY + (gmStatH - h >> 1) ,  1 | 0x40);
        Game.fntA.drawString(g, sStr , gmTextCenter ,  gmStatY + (gmStatH + h >> 1) ,  1 | 0x40);
    }
    if ((!KDialog.kDialogInit)|| (KDialog.kType != 33)) {
        Game.fntA.getHeight();
        // The first and last segments are end caps (frames 2 and 1), so only count - 2 middle
        // segments are drawn.
        int count = gmBottStatW / gmStatW;
        int y = ScreenCanvas.height - gmStatH;
        x = (ScreenCanvas.width - gmBottStatW) >> 1;
        Animation.drawFrame( g, x, y, 66, 2);
        for (int i = 1; i < count - 1; i++)
            Animation.drawFrame( g, x + i * gmStatW, y, 66, 0);

        Animation.drawFrame( g, (x + gmBottStatW) - gmStatW, y, 66, 1);
        if (gmSelected != -1) {
            // The bar is split into sevenths, and icon/value pairs sit at 1/7 to 6/7. With a width
            // of 350, w is 50 and x steps through +50 to +300.
            int w = gmBottStatW / 7;
            x += w;
            y += gmStatH >> 1;
            Animation.drawFrame( g, x, y, 41987, 0);
            x += w;
            Game.fntA.drawString(g , Game.missionData[gmSelected][4].get() + "" , x ,  y ,  1 | 0x40);
            x += w;
            Animation.drawFrame( g, x, y, 41991, 0);
            x += w;
            Game.fntA.drawString(g , Game.missionData[gmSelected][5].get() + "" , x ,  y , 1 | 0x40);
            x += w;
            Animation.drawFrame( g, x, y, 41989, 0);
            x += w;
            Game.fntA.drawString(g ,  Game.missionData[gmSelected][6].get() + "" , x ,  y , 1 | 0x40);
            x += w;
        }
        Animation.drawFrame( g, 0, ScreenCanvas.height, 22, gmBackButton[3]);
        if (gmSelected != -1 && Game.missionData[gmSelected][0].get() != 0)
        	Animation.drawFrame( g, ScreenCanvas.width, ScreenCanvas.height, 27, gmOkButton[3]);
    }
    Animation.drawFrame( g, 0, 0, 41996, 0);
    if (gmCompas) Animation.drawFrame(g, ScreenCanvas.width - gmBorderW, gmBorderW, 41996, 1);
}
  static short drawCoords[];
  static  boolean gmMove;
   static  int gmVelX;
   static int gmVelY;
   static  int gmStartX;
   static int gmStartY;
   static int gmEndX;
   static int gmEndY;
 static Image globalMapDraw;
 static  int gmX; 
 static int gmY;
 static  int gmW;
 static  int gmH;

static int gmIcoW;
 static  int gmIcoH; 
static int gmSideOffset;
 static String fStr;
 static String  sStr;
static int gmStatW;
 static int gmStatH;
 static int gmStatCount;
  static int gmBottStatW;
  static int gmStatX;
  static int gmStatY;
  // Status description width
static int gmStatFullW;
  static int gmTextCenter; 
 static int gmBorderW;
  static int gmBackButton[];
 static int gmOkButton[];

   /**
    * Nothing is drawn for mission 0 or a record of 0. The badge frame is 0 from 400 up, 1 from 100
    * to 399 and 2 below 100. Mission 5 at difficulty 2 needs only 320 for frame 0, and missions 4
    * and 9 always get frame 0.
    */
   public static final void gmDrawMedals(Graphics g, int gmSelected, int o) {
        int record = Game.missionData[gmSelected][1].get();
        if (record > 0 && gmSelected != 0) {
            int frame;
            if (record >= 100) frame = 1;
            else frame = 2;
            if (record >= 400) frame = 0;
            if (gmSelected == 5 && ((Game.missionData[gmSelected][3].get() >> 16) & 255) == 2 && record >= 320)
                frame = 0;
            if (gmSelected == 4 || gmSelected == 9) frame = 0;
            // The badge sits 1/8 of the icon size in from the bottom-right corner, and the
            // difficulty mark 1/8 in from the top-left.
            Animation.drawFrame(g,drawCoords[o] + drawCoords[o + 2] - (drawCoords[o + 2] >> 3), drawCoords[o + 1] + drawCoords[o + 3] - (drawCoords[o + 3] >> 3),
                     12, frame);
            // Difficulty is bits 16 to 23 of missionData[..][3].
            int diff = (Game.missionData[gmSelected][3].get() >> 16) & 255;
            int diffFrName = 41987;
            if (diff == 1) diffFrName = 41991;
            else if (diff == 2) diffFrName = 41989;
            Animation.drawFrame(g, drawCoords[o] + (drawCoords[o + 2] >> 3), drawCoords[o + 1] + (drawCoords[o + 3] >> 3),diffFrName, 0);
        }
    }

    /**
     * The old map offset is taken out of drawCoords first, the new offset is clamped, then it is
     * added back, keeping icons in screen space. A positive x moves the map left.
     */
    public static final void gmSetXY(int x, int y) {
        int i;
		for (i = 0; i < drawCoords.length; i += 4) {
			drawCoords[i] += -gmX;
			drawCoords[i + 1] += -gmY;
		}

		gmX -= x;
		gmY -= y;
		// A map that fits inside the side margins is centred; otherwise its edges may not pull
		// away from the margins. Example: width 480, offset 20, gmW 400 gives gmX = (480 - 400) >>
		// 1 = 40.
		if (gmW <= ScreenCanvas.width - (gmSideOffset << 1)) gmX = ScreenCanvas.width - gmW >> 1;
		else if (gmX > gmSideOffset) gmX = gmSideOffset;
		else if (gmW + gmX <= ScreenCanvas.width - gmSideOffset)gmX = ScreenCanvas.width - gmW - gmSideOffset;
		if (gmH <= ScreenCanvas.height - (gmSideOffset << 1)) gmY = ScreenCanvas.height - gmH >> 1;
		else if (gmY > gmSideOffset) gmY = gmSideOffset;
		else if (gmH + gmY <= ScreenCanvas.height - gmSideOffset)
			gmY = ScreenCanvas.height - gmH - gmSideOffset;
			for (i = 0; i < drawCoords.length; i += 4) {
			drawCoords[i] += gmX;
			drawCoords[i + 1] += gmY;
		}
    }
	public static int gmSelected;
    public static final void gmPrepareMove(int startX, int startY) {
        // Speed is one hundredth of the longer screen side, e.g. 8 px per tick at 800.
        gmVelX = (ScreenCanvas.height <= ScreenCanvas.width) ? ScreenCanvas.width / 100 : ScreenCanvas.height / 100;
        gmVelY = gmVelX;
        // The sign makes gmStartX -= gmVelX move toward gmEnd: a start left of the end gives a
        // negative velocity, so the value grows.
        gmVelX *= (startX < ((ScreenCanvas.width - (gmIcoW << 1)) >> 1)) ? -1 : 1;
        gmVelY *= (startY < ((ScreenCanvas.height - (gmIcoH << 1)) >> 1)) ? -1 : 1;
        gmStartX = startX;
        gmStartY = startY;
        gmEndX = ((ScreenCanvas.width - (gmIcoW << 1)) >> 1);
        gmEndY = ((ScreenCanvas.height - (gmIcoH << 1)) >> 1);
        gmMove = true;
    }

    static boolean gmCompas;
   public static final void gmUpdateMove() {
		if (gmMove) {
			gmStartX -= gmVelX;
			gmStartY -= gmVelY;
			// An axis stops once it passes its end, so the tracked point can overshoot by up to
			// one step.
			if (gmVelX > 0 && gmStartX < gmEndX || gmVelX < 0
					&& gmStartX > gmEndX)
				gmVelX = 0;
			if (gmVelY > 0 && gmStartY < gmEndY || gmVelY < 0
					&& gmStartY > gmEndY)
				gmVelY = 0;
			if (gmVelX == 0 && gmVelY == 0) gmMove = false;
			// Velocities are zeroed before this call, so the map does not move on the tick an axis
			// crosses its end.
			gmSetXY(gmVelX, gmVelY);
		}
    }

    static  Vector gmLockedMission;
   
    static Animation gmSel;
   static Animation gmNewMission ;
    
   /**
    * Read once when the class loads. The default of 2 opens missions 0 and 1.
    */
   static public int leveunLocked = Location.sp.getInt("leve", 2);
   
   public static final void gmSetMissionText()
    {
       System.out.println("leveunLocked = "+leveunLocked);
       System.out.println("gmSelected = "+gmSelected);
    	
    	if(gmSelected == 3 && Application.isSuccess1 == false){
			Application.app.hanler.sendEmptyMessage(4);
		}
		else if(gmSelected == 8 && Application.isSuccess2 == false){
			Application.app.hanler.sendEmptyMessage(4);
		}
		else if(gmSelected == 10 && Application.isSuccess3 == false){
			Application.app.hanler.sendEmptyMessage(4);
		}
		
		fStr = null;
        sStr = null;
        
        
        if (gmSelected != -1) {
            if (gmSelected < leveunLocked) {
                if (Game.missionData[gmSelected][0].get() != 0) {
                    fStr = X.getProperty("sL" + gmSelected);
                    if (Game.profScores[Game.cureProfilePos].get() > 0)
                        sStr = X.getProperty("mcGeneral") + " " + X.getProperty("smScores") + " : " + (Game.profScores[Game.cureProfilePos].get());
                } else if(gmSelected == 9){
                	 // Both vectors must hold at least one string, or elementAt(0) throws.
                	 fStr = (String) gmLockedBonusMission.elementAt(0);
                	 if (gmLockedBonusMission.size() > 1) sStr = (String) gmLockedBonusMission.elementAt(1);
                }
                else {
                    fStr = (String) gmLockedMission.elementAt(0);
                    if (gmLockedMission.size() > 1)
                        sStr = (String) gmLockedMission.elementAt(1);
                }
            } else {
                fStr = (String) gmLockedMission.elementAt(0);
                if (gmLockedMission.size() > 1)
                    sStr = (String) gmLockedMission.elementAt(1);
            }
        } else {
            fStr = X.getProperty("smSelectMission");
            sStr = null;
        }
    }
   
   
  static Vector gmLockedBonusMission;
  
   /**
    * After this drawCoords is null, so drawing and gmSetXY must not run until the map is loaded
    * again.
    */
   public static final void gmClearGlobalMap() {
		Animation.freeData(41);
		globalMapDraw = null;
		gmOkButton = null;
		gmBackButton = null;
		drawCoords = null;
		gmSel = null;
		gmNewMission = null;
		gmLockedMission = null;
		Game.sm.stop(76);
		Main.gc();
    }
   public static int animId;
   public static int level;
   
   public static int scMusicQueue[] = null;

   public static int scCurrMusicPos = 0;

   public static boolean scInit = false;
public static final void scInit() {
	// Track ids start at 70. Counting stops at the first missing id up to 75, so count is at least
	// 1 here and queue entries are offsets from 70.
	if (!Game.sm.isNull(70)) {
		int i = 0, count = 0;
		for (i = 70; i <= 75; i++) {
			if (!Game.sm.isNull(i))
				count++;
			else
				break;
		}
		if (count != 0) {
			Main.out("Music count " + count);
			scMusicQueue = new int[count];
		}
		scInit = true;
		Main.out("scInit " + scInit);
		scInitMusicQueue();
	} else
		scInit = false;
}

public static final void scInitMusicQueue() {
	if (!Game.sm.isNull(70)) {
		int inter = 0;
		boolean found = false;
		int generated = -1;
		scCurrMusicPos = 0;
		for (int i = 0; i < scMusicQueue.length; i++) {
			found = false;
			// at least four draws, and until the track is not yet in the queue
			for (inter = 0; !found || inter < 4; inter++) {
				found = true;
				generated =
						Utils.rnd(0, (scMusicQueue.length - 1));
				if (i != 0) {
					for (int j = 0; j < i; j++) {
						if (scMusicQueue[j] == generated) {
							found = false;
							break;
						}
					}
				} else {
					// On a reshuffle, one redraw tries to avoid repeating the last track of the
					// previous queue. The redraw can still match.
					if (scInit
							&& (generated == scMusicQueue[scMusicQueue.length - 1])) {
						generated =
								Utils
										.rnd(0,
												(scMusicQueue.length - 1));
					}
				}
			}
			scMusicQueue[i] = generated;
		}
		String out = "";
		for (int i = 0; i < scMusicQueue.length; i++) {
			out += i + " : " + scMusicQueue[i] + "#\t ";
		}
		Main.out(out);
		Game.sm
				.play(scMusicQueue[scCurrMusicPos]	+ 70, 0);
	} else
		scInit = false;
}

public static final void scProcess() {
	String defRes = (String) Game.defTbl.get(X.jarUrl);
	// The stored counter must be present and numeric, or parseInt throws. Above 1, dialog 31 opens
	// and state 11 is set before any music handling; otherwise the counter is incremented.
	if ((defRes == null) || (Integer.parseInt(defRes) > 0)) {
		String tmp = (String) Game.defTbl.get(defCnt1);
		if (Integer.parseInt(tmp) > 1) {
			KDialog.defAbout = true;
			KDialog.initDialog(31);
			Game.setState(11);
			return;
		} else {
			tmp = Integer.parseInt(tmp) + 1 + "";
			Game.defTbl.put(defCnt1, tmp);
		}
	}
	if (SoundManager.SoundIsOn && scInit) {
		int playSnd = scMusicQueue[scCurrMusicPos] + 70;
		if (!Game.sm.isPlayed(playSnd)) {
			Game.sm.stop(playSnd);
			++scCurrMusicPos;
			if (scCurrMusicPos >= scMusicQueue.length) scInitMusicQueue();
			Game.sm.play(scMusicQueue[scCurrMusicPos] + 70, 0);
		}
    }
}

public static final void scDelete() {
    scInit = false;
}

public static final boolean isDemoVersion() {

	int test1 = Utils.getRandomDelay();
	int test2 = test1 + DEMO_TEST[0];
	if (test2 < 0 || (test2 - DEMO_TEST[1]) != test1) return true;
	return 
		false;
}

private static final int[] DEMO_TEST;

public static final String setDemoVersion() {
	return "" + Location.DEMO_TEST[1]++;
}

public static final String defCnt1 = new String(
		new byte[] { 102, 48, 108, 114, 106, 112 });

	/**
	 * Zero is always returned unchanged. At difficulty 2, levels other than 9 and 17 double the
	 * count, capped at 6. At difficulty 1 they add half, at least 1 (3 becomes 4), but a result
	 * above 4 reverts to the input (4 stays 4). Level 10 adds half at difficulty 2 and a third at
	 * difficulty 1, with the same revert. At difficulty 0 only level 9 changes: it is halved,
	 * minimum 1.
	 */
	public static final int correctNumMonstersDifficulty(int param) {
		if (Game.difficulty_level == 2 && param != 0) {
			if (level != 17 && level != 9) {
				if (level == 10) {
					int tmp = param >> 1;
					if (tmp == 0)
						tmp = 1;
					int ret = param + tmp;
					if (ret > 4 && ret > param) {
						ret = param;
					}
					param = ret;
				} else {
					int tmp = param << 1;
					if (tmp > 6)
						tmp = 6;
					param = tmp;
				}
			}
		} else if (Game.difficulty_level == 1
				&& param != 0) {
			if (level != 17 && level != 9) {
				if (level == 10) {
					int tmp = param / 3;
					if (tmp == 0)
						tmp = 1;
					int ret = param + tmp;
					if (ret > 4 && ret > param) {
						ret = param;
					}
					param = ret;
				} else {
					int tmp = param >> 1;
					if (tmp == 0)
						tmp = 1;
					int ret = param + tmp;
					if (ret > 4 && ret > param) {
						ret = param;
					}
					param = ret;
				}
			}
		} else if (Game.difficulty_level == 0) {
			if (level != 9 || param == 0)
				return param;
			int tmp = param >> 1;
			if (tmp < 1)
				tmp = 1;
			param = tmp;
		}
		return param;
	}
	
	
		/**
		 * Levels 4, 8, 9 and 17 and difficulty 0 are unchanged. Difficulty 2 halves the value:
		 * level 10 rounds up (5 becomes 3), others round down (5 becomes 2). Difficulty 1 removes
		 * a third (9 becomes 6), or a quarter on level 10. The result is never below 1.
		 */
		public static final int correctStartRespawnDifficulty(int param) {
			if (Game.difficulty_level == 2) {
				if (level != 4 && level != 8 && level != 17 && level != 9) {
					if (level == 10) {
						param -= param / 2;
						if (param < 1) {
							param = 1;
						}
					} else {
						param = param >> 1;
						if (param < 1) {
							param = 1;
						}
					}
				}
			} else if (Game.difficulty_level == 1) {
				if (level == 4 || level == 8 || level == 17 || level == 9)
					return param;
				if (level == 10) {
					param -= param / 4;
					if (param < 1)
						param = 1;
				} else {
					param -= param / 3;
					if (param < 1)
						param = 1;
				}
			}
			return param;
		}
	
	
	

	public static final int correctPauseRespawnDifficulty(int param) {
		if (Game.difficulty_level == 2) {
			if (level != 4 && level != 8 && level != 17 && level != 9) {
				param = param >> 1;
				if (param < 1) {
					param = 1;
				}
			}
		} else if (Game.difficulty_level == 1) {
			if (level == 4 || level == 8 || level == 17 || level == 9)
				return param;
			param -= param / 3;
			if (param < 1)
				param = 1;
		}
		return param;
	}

	/**
	 * At difficulty 2 the value becomes -1 except on levels 4, 9 and 17. Level 8 is not in this
	 * exception list.
	 */
	public static final int correctEndRespawnDifficulty(int param) {
		if (Game.difficulty_level == 2) {
			if (level != 4 && level != 9 && level != 17)
				param = -1;
		}
		return param;

	}
	
}
