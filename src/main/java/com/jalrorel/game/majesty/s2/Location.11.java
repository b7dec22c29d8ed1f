package com.jalrorel.game.majesty.s2;
import com.jalrorel.game.majesty.Image;
import java.util.Vector;

public class Location implements Const, Import, Import1 {

    static int                      gmW, gmH;
    static int                      gmEndX, gmEndY;

    static Image                    globalMapDraw;
    static short[]                  drawCoords;
    static int[]                    gmOkButton, gmBackButton;
    static Animation                gmSel, gmNewMission;
    static int                      gmX, gmY, gmButton, gmIcoW, gmIcoH, gmLastMission;
    static int                      gmCurePressed;
    static boolean                  gmCompas;
    static int                      gmStartX, gmStartY, gmVelX, gmVelY;
    static boolean                  gmMove;
    static int                      gmTextCenter;
    static int                      gmStatX, gmStatY;
    public  static int              gmSelected, leveunLocked;
    static int                      gmStatW, gmStatCount, gmSideOffset, gmStatH;
    static int                      gmShadowW, gmBorderW;
    static int                      gmStatFullW;
    static Vector                   gmLockedMission, gmLockedBonusMission;
    static int                      gmBottStatW;

    static {
        // Missions with an index below this value count as unlocked. The default is 2.
        leveunLocked = sp.getInt( "leve", 2 );
    }

    public final static void initGlobalMap() {
        com.jalrorel.game.majesty.s2.Dialog.initLoadingProgress( null );
        com.jalrorel.game.majesty.s2.Game.state = 2;
        com.jalrorel.game.majesty.s2.Dialog.iLoadingProgressProcent = 0;
        com.jalrorel.game.majesty.s2.Main.libCanvas.redraw();
        reset();
        Animation.freeAll( true, 50 / Animation.numAnimPackages );
        com.jalrorel.game.majesty.s2.Dialog.iLoadingProgressProcent = 50;
        com.jalrorel.game.majesty.s2.Main.libCanvas.redraw();

        com.jalrorel.game.majesty.Graphics gb = null;

        gmW = com.jalrorel.game.majesty.s2.ScreenCanvas.width;
        gmH = com.jalrorel.game.majesty.s2.ScreenCanvas.height;
        try {
            com.jalrorel.game.majesty.Image img = com.jalrorel.game.majesty.Image.createImage( "/global_map.jpg" );
            
            // If the image fails to load, gmW and gmH keep the screen size.
            gmW = img.getWidth();
            gmH = img.getHeight();

            globalMapDraw = com.jalrorel.game.majesty.Image.createImage( gmW, gmH );
            gb = globalMapDraw.getGraphics();
            gb.drawImage( img, 0, 0, 20 );
        } catch ( Exception e ) { }

        com.jalrorel.game.majesty.s2.Dialog.iLoadingProgressProcent = 70;
        com.jalrorel.game.majesty.s2.Main.libCanvas.redraw();
        com.jalrorel.game.majesty.s2.Game.loadAnimations( "/anims", 41 );
        com.jalrorel.game.majesty.s2.Dialog.iLoadingProgressProcent = 70;
        com.jalrorel.game.majesty.s2.Main.libCanvas.redraw();

        gmX = 0;
        gmY = 0;
        gmEndY = 0;
        gmEndX = 0;
        gmVelY = 0;
        gmVelX = 0;
        gmStartY = 0;
        gmStartX = 0;

        // There are 11 icons with four shorts each. A missing "iCoords" entry leaves that icon's
        // slots at zero.
        drawCoords = new short[44];

        int count = 0;

        // four shorts per mission icon: x, y, width, height
        for ( int i = 0; i < drawCoords.length; i += 4 ) {

            int[] t = (int[])com.jalrorel.game.majesty.s2.X.commonData.get( "iCoords" + count + "_41993" );

            if ( t != null ) {
                drawCoords[i + 0] = (short)t[0];
                drawCoords[i + 1] = (short)t[1];
                drawCoords[i + 2] = (short)Animation.getWidth( 41994, count - 1 );
                drawCoords[i + 3] = (short)Animation.getHeight( 41994, count - 1 );
            }

            count++;

        }

        gmIcoW = Animation.getWidth( 41994, 0 );
        gmIcoH = Animation.getHeight( 41994, 0 );

        gmSelected = gmLastMission;
        gmNewMission = new Animation( 41984 );
        gmNewMission.setAutoPlay( true );
        gmNewMission.setPlayOnce( true );
        gmNewMission.setPlay( false );
        // The first mission whose state is 2 becomes the selection and starts the new-mission
        // animation. Mission 1 starts the animation without changing the selection.
        for ( int i = 0; i < com.jalrorel.game.majesty.s2.Game.missionData.length; i++ ) {
            if ( com.jalrorel.game.majesty.s2.Game.missionData[i][0].get() == 2 ) {
                if ( i != 1 ) {
                    gmSelected = i;
                }
                gmNewMission.setPlay( true );
                break;
            }
        }

        gmStatW = Animation.getWidth( 66, 0 );
        gmStatH = Animation.getHeight( 66, 0 );
        gmStatX = Animation.getWidth( 41996, 0 ) >> 1;
        gmStatY = Animation.getHeight( 41996, 0 ) - gmStatH >> 1;

        int strW = com.jalrorel.game.majesty.s2.Game.fntA.stringWidth( com.jalrorel.game.majesty.s2.X.getProperty( "smLockedBonusMission" ) ) >> 1;

        strW += Animation.getWidth( 66, 1 );
        // The panel is built from whole gmStatW tiles. This starts as the pixels left after
        // gmStatX and eight tiles, widened if needed to fit half the locked-bonus text plus the
        // end cap, and is then turned into a tile count.
        gmStatCount = com.jalrorel.game.majesty.s2.ScreenCanvas.width - gmStatX - ( gmStatW * 8 );

        if ( strW > gmStatCount - gmStatX ) {
            gmStatCount = gmStatX + strW;
        }

        // For example, width 240, gmStatX 20 and gmStatW 10 give 140 pixels and 14 tiles. One tile
        // is added if the text still overflows, and one is removed if the panel would pass the
        // screen edge.
        gmStatCount /= gmStatW;
        int i2 = ( gmStatCount * gmStatW ) - gmStatX;
        strW += gmStatW >> 1;

        if (  i2 < strW ) {
            gmStatCount++;
        }

        if ( ( gmStatCount * gmStatW ) + gmStatX > com.jalrorel.game.majesty.s2.ScreenCanvas.width ) {
            gmStatCount--;
        }
        
        // At width 240 the end cap must also fit on screen, so one more tile may be dropped.
        if ( com.jalrorel.game.majesty.s2.ScreenCanvas.width == 240 ) {
            if ( ( gmStatCount * gmStatW ) + gmStatX + Animation.getWidth( 66, 1 ) > com.jalrorel.game.majesty.s2.ScreenCanvas.width ) {
                gmStatCount--;
            }
        }
        
        gmStatFullW = ( gmStatCount * gmStatW ) + Animation.getWidth( 66, 1 );
        // gmTextCenter is the middle of the status panel, which starts at gmStatX << 1 and is
        // gmStatFullW - gmStatX wide. For example, gmStatFullW 150 and gmStatX 20 give (130 >> 1)
        // + 40 = 105.
        gmTextCenter = ( ( gmStatFullW - gmStatX ) >> 1 ) + ( gmStatX << 1 );
        gmSideOffset = gmStatY + gmStatH;

        gmLockedMission = com.jalrorel.game.majesty.s2.Game.fntA.stringFragmentation( com.jalrorel.game.majesty.s2.X.getProperty( "smLockedMission" ), gmStatFullW - gmStatX - Animation.getWidth( 66, 1 ) );
        gmLockedBonusMission = com.jalrorel.game.majesty.s2.Game.fntA.stringFragmentation( com.jalrorel.game.majesty.s2.X.getProperty( "smLockedBonusMission" ), gmStatFullW - gmStatX - Animation.getWidth( 66, 1 ) );

        gmSel = new Animation( 41985 );
        gmSel.setAutoPlay( true );
        // Button layout: [0] width, [1] height, [2] frame count, [3] current frame. Both buttons
        // use the size of animation 27.
        gmBackButton = new int[4];
        gmOkButton = new int[4];
        gmBackButton[0] = gmOkButton[0] = Animation.getWidth( 27, 0 );
        gmBackButton[1] = gmOkButton[1] = Animation.getHeight( 27, 0 );
        gmBackButton[2] = gmOkButton[2] = Animation.getFrameCount( 27 );
        gmBackButton[3] = gmOkButton[3] = 0;
        // -1 means no button is held, 1 means OK and 0 means Back.
        gmButton = -1;

        gmBorderW = Animation.getHeight( 0, 0 );

        gmShadowW = Animation.getWidth( 73, 0 );

        // The compass shows only if there is room right of the panel and the border for frame 1 of
        // animation 41996.
        if ( com.jalrorel.game.majesty.s2.ScreenCanvas.width - gmStatX - gmStatFullW - gmBorderW > Animation.getWidth( 41996, 1 ) ) {
            gmCompas = true;
        }

        com.jalrorel.game.majesty.s2.Dialog.iLoadingProgressProcent = 100;
        com.jalrorel.game.majesty.s2.Main.libCanvas.redraw();
        com.jalrorel.game.majesty.s2.Main.sleep( 100 );

        gmSetMissionText();

        if ( gmSelected != -1 ) {
            // gmSelected << 2 is the icon's offset in drawCoords.
            gmSetXY( drawCoords[ gmSelected << 2 ], drawCoords[ ( gmSelected << 2 ) + 1 ] );
            gmPrepareMove( drawCoords[ gmSelected << 2 ] - ( gmIcoW >> 1 ), drawCoords[ ( gmSelected << 2 ) + 1 ] - ( gmIcoH >> 1 ) );
        } else {
            gmSetXY( drawCoords[ 0 ], drawCoords[ 1 ] );
        }

        // One extra tile covers the remainder. For example, a 500-pixel map with 64-pixel tiles
        // gets 8 tiles, covering 512.
        int wcount = ( gmW / gmShadowW + 1 );
        int hcount = ( gmH / gmShadowW + 1 );

        int start = 0;

        for ( int i = 0; i < wcount; i++ ) {
            Animation.drawFrame( gb, start, 0, 73, 0 );
            Animation.drawFrame( gb, start, gmH, 73, 3 );
            start += gmShadowW;
        }

        start = 0;

        for ( int i = 0; i < hcount; i++ ) {
            Animation.drawFrame( gb, 0, start, 73, 1 );
            Animation.drawFrame( gb, gmW, start, 73, 2 );
            start += gmShadowW;
        }

        gmBottStatW = 0;

        int wico = Animation.getWidth( 41989, 0 );
        int wstr = com.jalrorel.game.majesty.s2.Game.fntA.stringWidth("9999");

        wico *= 6;
        wstr *= 3;

        gmBottStatW = ( wico + wstr );
        // This rounds up to whole tiles and always adds one more tile, even when the width is
        // already a multiple. For example, 130 with tile 10 gives 140.
        gmBottStatW = ( ( gmBottStatW / gmStatW ) * gmStatW ) + gmStatW;
        com.jalrorel.game.majesty.s2.Game.state = 12;

        if ( com.jalrorel.game.majesty.s2.Game.missionData[1][0].get() == 2 ) {
            com.jalrorel.game.majesty.s2.KDialog.initDialog( 29 );
        } else {
            com.jalrorel.game.majesty.s2.KDialog.initDialog( 20 );
        }

        com.jalrorel.game.majesty.s2.Game.playMusic( 76 );
        com.jalrorel.game.majesty.s2.Main.gc();
    }

    public final static void processGlobalMap() {
        gmUpdateMove();

        // Input is ignored while the new-mission animation plays.
        if ( !gmNewMission.getPlay() ) {
            // && binds tighter than ||. This is a press, or a release straight after a non-release
            // state.
            if ( com.jalrorel.game.majesty.s2.Stylus.stState == 1 || com.jalrorel.game.majesty.s2.Stylus.stState == 0 && com.jalrorel.game.majesty.s2.Stylus.stLastState != 0 ) {
                if ( !gmButton( false ) && !com.jalrorel.game.majesty.s2.Game.collisionDetector( gmStatX << 1, gmStatY, com.jalrorel.game.majesty.s2.Stylus.stX, com.jalrorel.game.majesty.s2.Stylus.stY, gmStatFullW - gmStatX, gmStatH, 1, 1 ) ) {
                    int selected = -1;
                    // Icons are hit-tested from the highest index down, so where icons overlap the
                    // higher index wins. The hit box starts half an icon up and left of the stored
                    // point and is two icons wide and tall.
                    for ( int i = 10; i >= 0; i-- ) {
                        int ishift = i << 2;
                        if ( com.jalrorel.game.majesty.s2.Game.collisionDetector( drawCoords[ishift + 0] - ( gmIcoW >> 1 ), drawCoords[ishift + 1] - ( gmIcoH >> 1 ), com.jalrorel.game.majesty.s2.Stylus.stX, com.jalrorel.game.majesty.s2.Stylus.stY, gmIcoW << 1, gmIcoH << 1, 1, 1 ) ) {
                            // A mission is only picked when the release lands on the same icon the
                            // press started on. A press only records the icon.
                            if ( com.jalrorel.game.majesty.s2.Stylus.stState == 0 && gmCurePressed == i ) {
                                selected = i;
                                com.jalrorel.game.majesty.s2.Game.sm.play( 20, 0 );
                            } else {
                                gmCurePressed = i;
                            }
                            break;
                        }

                    }

                    if ( selected != -1 ) {
                        // A second tap on the already selected mission enters it, but only if the
                        // mission is unlocked and its first state value is non-zero. Otherwise the
                        // tap selects the mission and moves the view to it.
                        if ( selected == gmSelected && gmSelected != -1 && gmSelected < leveunLocked && com.jalrorel.game.majesty.s2.Game.missionData[gmSelected][0].get() != 0 ) {
                            com.jalrorel.game.majesty.s2.Game.setState( 13 );
                            return;
                        } else {
                            gmSelected = selected;
                            gmSetMissionText();
                            gmPrepareMove( drawCoords[ gmSelected << 2 ] - ( gmIcoW >> 1 ), drawCoords[ ( gmSelected << 2 ) + 1 ] - ( gmIcoH >> 1 ) );
                        }
                    }

                    gmButton = -1;
                }
            } else if ( com.jalrorel.game.majesty.s2.Stylus.stState == 2 && !com.jalrorel.game.majesty.s2.Stylus.smoothScrollNotEnded() && !gmButton( false ) ) {
                // A zero last coordinate is taken as no earlier sample, so the first drag frame
                // only records the position.
                if ( ( com.jalrorel.game.majesty.s2.Stylus.stLastX != 0 ) && ( com.jalrorel.game.majesty.s2.Stylus.stLastY != 0 ) ) {
                    gmSetXY( com.jalrorel.game.majesty.s2.Stylus.stLastX - com.jalrorel.game.majesty.s2.Stylus.stX, com.jalrorel.game.majesty.s2.Stylus.stLastY - com.jalrorel.game.majesty.s2.Stylus.stY );
                    gmMove = false;
                }
                // A drag cancels the pending tap, so the following release selects nothing.
                gmCurePressed = -1;

                com.jalrorel.game.majesty.s2.Stylus.stLastX = com.jalrorel.game.majesty.s2.Stylus.stX;
                com.jalrorel.game.majesty.s2.Stylus.stLastY = com.jalrorel.game.majesty.s2.Stylus.stY;
            }

            if ( com.jalrorel.game.majesty.s2.Game.state != 20 ) {
                if ( !gmButton( false ) && com.jalrorel.game.majesty.s2.Stylus.smoothScrollNotEnded() ) {
                    gmSetXY( com.jalrorel.game.majesty.s2.Stylus.stSpeedX, com.jalrorel.game.majesty.s2.Stylus.stSpeedY );

                    gmMove = false;
                }
            }
        }
    }

    /**
     * Handles the OK button at the bottom right and Back at the bottom left. It returns true while
     * the stylus acts on either one, so the map does not treat that input as a tap or scroll. With
     * bref set, only Dialog's brief fields are set instead of changing state.
     */
    public static final boolean gmButton( boolean bref ) {
        if ( com.jalrorel.game.majesty.s2.Stylus.stState == 1 || com.jalrorel.game.majesty.s2.Stylus.stState == 0 && com.jalrorel.game.majesty.s2.Stylus.stLastState != 0 ) {
            if ( Game.collisionDetector( com.jalrorel.game.majesty.s2.Stylus.stX, com.jalrorel.game.majesty.s2.Stylus.stY, com.jalrorel.game.majesty.s2.ScreenCanvas.width - gmOkButton[0], com.jalrorel.game.majesty.s2.ScreenCanvas.height - gmOkButton[1], 1, 1, gmOkButton[0], gmOkButton[1] ) ) {
                if ( com.jalrorel.game.majesty.s2.Stylus.stState == 1 ) {
                    gmButton = 1;
                    gmOkButton[3]++;
                    // Holding a button steps its frame forward, stopping on the last frame.
                    if ( gmOkButton[3] >= gmOkButton[2] ) {
                        gmOkButton[3] = gmOkButton[2] - 1;
                    }
                } else if ( gmButton == 1 ) {
                    com.jalrorel.game.majesty.s2.Game.sm.play( 3, 0 );
                    gmButton = -1;
                    gmOkButton[3] = 0;
                    // OK only acts on a selected, unlocked mission whose first state value is
                    // non-zero. Otherwise it only plays the sound.
                    if ( gmSelected != -1 && gmSelected < leveunLocked && com.jalrorel.game.majesty.s2.Game.missionData[gmSelected][0].get() != 0 ) {
                        if ( !bref ) {
                            com.jalrorel.game.majesty.s2.Game.setState( 13 );
                        } else {
                            com.jalrorel.game.majesty.s2.Dialog.iBriefState = 4;
                            com.jalrorel.game.majesty.s2.Dialog.iCureButton = 1;
                        }
                    }
                }

                return true;
            } else if ( Game.collisionDetector( com.jalrorel.game.majesty.s2.Stylus.stX, com.jalrorel.game.majesty.s2.Stylus.stY, 0, com.jalrorel.game.majesty.s2.ScreenCanvas.height - gmBackButton[1], 1, 1, gmBackButton[0], gmBackButton[1] ) ) {
                if ( com.jalrorel.game.majesty.s2.Stylus.stState == 1 ) {
                    gmButton = 0;
                    gmBackButton[3]++;
                    if ( gmBackButton[3] >= gmBackButton[2] ) {
                        gmBackButton[3] = gmBackButton[2] - 1;
                    }
                } else if ( gmButton == 0 ) {
                    com.jalrorel.game.majesty.s2.Game.sm.play( 4, 0 );
                    gmButton = -1;
                    gmBackButton[3] = 0;
                    if ( !bref ) {
                        com.jalrorel.game.majesty.s2.KDialog.initDialog( 26 );
                        com.jalrorel.game.majesty.s2.Game.setState( 11 );
                    } else {
                        com.jalrorel.game.majesty.s2.Dialog.iBriefState = 4;
                        com.jalrorel.game.majesty.s2.Dialog.iCureButton = 0;
                    }
                }

                return true;
            }
        } else if ( com.jalrorel.game.majesty.s2.Stylus.stState == 2 ) {
            // Dragging a held button off it steps the frame back toward 0. It still returns true
            // so the map does not scroll.
            if ( gmButton == 1 ) {
                if ( Game.collisionDetector( com.jalrorel.game.majesty.s2.Stylus.stX, com.jalrorel.game.majesty.s2.Stylus.stY, com.jalrorel.game.majesty.s2.ScreenCanvas.width - gmOkButton[0], com.jalrorel.game.majesty.s2.ScreenCanvas.height - gmOkButton[1], 1, 1, gmOkButton[0], gmOkButton[1] ) ) {
                    gmOkButton[3]++;
                    if ( gmOkButton[3] >= gmOkButton[2] ) {
                        gmOkButton[3] = gmOkButton[2] - 1;
                    }
                } else {
                    gmOkButton[3]--;
                    if ( gmOkButton[3] < 0 ) {
                        gmOkButton[3] = 0;
                    }
                }

                return true;
            } else if ( gmButton == 0 ) {
                if ( Game.collisionDetector( com.jalrorel.game.majesty.s2.Stylus.stX, com.jalrorel.game.majesty.s2.Stylus.stY, 0, com.jalrorel.game.majesty.s2.ScreenCanvas.height - gmBackButton[1], 1, 1, gmBackButton[0], gmBackButton[1] ) ) {
                    gmBackButton[3]++;
                    if ( gmBackButton[3] >= gmBackButton[2] ) {
                        gmBackButton[3] = gmBackButton[2] - 1;
                    }
                } else {
                    gmBackButton[3]--;
                    if ( gmBackButton[3] < 0 ) {
                        gmBackButton[3] = 0;
                    }
                }

                return true;
            }
        }

        return false;
    }

}
