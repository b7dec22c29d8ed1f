package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.Graphics;

/**
 * All dialog state is static, so only one dialog exists at a time; every open dialog refills the
 * same 40 element slots.
 */
public class KDialog implements Import, Import1 {
    public static int kPosX;
    public static int kPosY;
    public static int kWidth;
    public static int kHeight;
    public static int kType;
    public static int kState;
    public static boolean kComes;
    public static int kVelocity;
    public static int kStartVelocity;
    public static int kMoveType = -1;
    public static int[] kMoveEnd = new int[40];
    public static boolean[] kStretch = new boolean[40];
    public static int kChainX1;
    public static int kChainX2;
    public static int kChainH;
    public static int kCureMovedElem;
    public static int kStartMovedElem;
    public static int kMoveFirstBreak;
    public static int kMoveTickCount = 0;
    public static int kMoveBreakY = 0;
    public static boolean kMoveBreakSet = false;
    public static boolean kNeedChain = false;
    public static int kTargetElement = -1;
    public static int kChainTargetElem;
    private static int kActivateElement = -1;
    private static int kActivateElePos = -1;
    private static int kHelpCureType;
    private static int kHelpStartType;
    private static int kHelpEndType;
    private static int kProfileToDelete;
    /**
     * Element slot layout as used here: 0 x, 1 y, 2 width, 3 height, 4 id, 5 zero for a button and
     * one for text, 6 kind, 7 and 8 animations, 9 count of middle parts, 12 and 13 the highest and
     * current highlight step, 14 anchor flags, 15 icon.
     */
    public static int[][] kElements = new int[40][];
    public static String[] kElementsStr = new String[40];
    public static int kElementsCount = 0;
    public static PackFont kFButton = Game.fntA;
    public static PackFont kFZoomedButton = Game.fntAZoom;
    public static PackFont kFText = Game.fntAZoom;
    public static PackFont kFTextHighlight = Game.fntWZoom;
    public static PackFont kFTextHighlightZoom = Game.fntWZoom;
    public static boolean kExitButton = false;

    /**
     * The pattern repeated below runs the action only while the dialog is in its outgoing move
     * (state 2, not coming); any other time the click starts that outgoing move, keeping the
     * current move type.
     */
    private static final void processClick() {
        // Id 41 acts at once when the exit button is shown, whatever the dialog type or move
        // state.
        if ( kTargetElement == 41 && KDialog.kExitButton ) {
            processId( 41 );
        } else {
            switch( kType ) {
                case 2:
                    if ( kTargetElement == 47 ) {
                        SaveScreenShot.screenShotsOn = !SaveScreenShot.screenShotsOn;
                        kElementsStr[kActivateElePos] = X.getProperty("kdScreenShot") + " " + ( SaveScreenShot.screenShotsOn ? X.getProperty("kdOn") : X.getProperty("kdOff") );
                    } else if ( kTargetElement == 43 ) {
                        // Cycles through 0, 1, 2 and back to 0.
                        Game.difficulty_level++;
                        if ( Game.difficulty_level > 2 )
                            Game.difficulty_level = 0;
                        kElementsStr[kActivateElePos] = X.getProperty("kDiffLevel") + Game.difficulty_level;
                    } else {
                        if ( !soundButtonProcess() ) {
                            if ( kState == 2 && !kComes ) {
                                processId( kTargetElement );
                            } else {
                                prepareMove( kMoveType, false );
                            }
                        }
                    }
                    break;
                case 7:
                    if ( kTargetElement == 12 || kTargetElement == 17 ) {
                        if ( kState == 2 && !kComes ) {
                            processId( kTargetElement );
                        } else {
                            prepareMove( kMoveType, false );
                        }
                    } else if ( kTargetElement < 0 ) {
                        if ( kState == 2 && !kComes ) {
                            initDialog( 1 );
                        } else {
                            // Picking the profile that is already current only clears the
                            // selection, so nothing is reloaded and the dialog stays.
                            if ( Game.cureProfile == null || !Game.cureProfile.equals( kElementsStr[kActivateElePos] ) ) {
                                Game.cureProfile = kElementsStr[kActivateElePos];
                                Game.readCureProfile( "mP" );
                                if ( uCraft.bYourCraftForeignMode ) {
                                    uCraft.initForeignMode();
                                }
                                HighScores.resetSession();
                                prepareMove( kMoveType, false );
                            } else {
                                kActivateElement = -1;
                                kTargetElement = -1;
                            }
                        }
                    } else {
                        if ( kState == 2 && !kComes ) {
                            // Profile buttons carry the id of the profile index plus 2, so id 5
                            // deletes profile 3.
                            kProfileToDelete = kTargetElement - 2;
                            initQuestionDialog( 7, 7, PackFont.format( X.getProperty("kdProfileDeleteQ"), new Object[]{ Game.profiles[kProfileToDelete] } ), 66, false );
                        } else {
                            prepareMove( kMoveType, false );
                        }
                    }
                    break;
                case 8:
                    // In this dialog, ids other than 0 and 12 are character codes, and 18 removes
                    // the last character; text is capped at 15 characters.
                    if ( kTargetElement != 0 && kTargetElement != 12 ) {
                        // any other key edits the entered text
                        String str = kElementsStr[0];
                        if ( kTargetElement != 18 ) {
                            if ( str.length() < 15 )
                                str += (char)kTargetElement;
                        } else {
                            if ( str.length() > 0 ) {
                                str = str.substring( 0, str.length() - 1 );
                            }
                        }
                        // Slot 11 caches the pixel width of the edited text for drawing.
                        kElements[0][11] = kFText.stringWidth( str );
                        kElementsStr[0] = str;
                    } else if ( kTargetElement == 0 && kElementsStr[0].length() == 0 ) {
                        kTargetElement = -1;
                    } else {
                        if ( kState == 2 && !kComes ) {
                            processId( kTargetElement );
                        } else {
                            prepareMove( kMoveType, false );
                        }
                    }
                    break;
                case 18:
                    if ( !soundButtonProcess() ) {
                        if ( kState == 2 && !kComes ) {
                            processId( kTargetElement );
                        } else {
                            prepareMove( kMoveType, false );
                        }
                    }
                    break;
                case 25:
                    if ( kTargetElement == 36 ) {
                        // The help index stays within the start and end types, and setHelp runs
                        // only when the index really changed.
                        kHelpCureType--;
                        if ( kHelpCureType < kHelpStartType ) {
                            kHelpCureType = kHelpStartType;
                        } else {
                            setHelp( kHelpCureType );
                        }
                    } else if ( kTargetElement == 37 ) {
                        kHelpCureType++;
                        if ( kHelpCureType > kHelpEndType ) {
                            kHelpCureType = kHelpEndType;
                        } else {
                            setHelp( kHelpCureType );
                        }
                    } else {
                        if ( kState == 2 && !kComes ) {
                            processId( kTargetElement );
                        } else {
                            prepareMove( kMoveType, false );
                        }
                    }
                    break;
                case 27:
                    if ( kState == 2 && !kComes ) {
                        if ( kTargetElement == 12 ) {
                            // Confirming keeps the current language and only reapplies its font
                            // choice.
                            Game.setDefFnt( Game.gameLanguages[Game.cureLanguage][2].equals("1") );
                            processId( kTargetElement );
                        } else {
                            if ( kTargetElement != 12 ) {
                                // language buttons carry the id -(index + 2)
                                Game.cureLanguage = -kTargetElement - 2;
                                Game.setDefFnt( Game.gameLanguages[Game.cureLanguage][2].equals("1") );
                                X.initStrings( null, Game.gameLanguages[Game.cureLanguage][0] );
                                uCraft.initLoaclization();
                                if ( Game.cureProfile != null ) {
                                    Game.writeProfiles();
                                }
                            }
                            // With a profile, this returns to dialog 2; without one it goes on to
                            // dialog 30 or the sound question.
                            if ( Game.cureProfile != null ) {
                                GetResource.ycServiceSwitchLang();
                                initDialog( 2 );
                            } else {
                                GetResource.ycServiceInit();
                                if ( jNeedActivation( Main.self, X.items, new String( Location.defParam5 ), Game.xorParam ) ) {
                                    initDialog( 30 );
                                } else {
                                    initQuestionDialog( 22, 22, X.getProperty("kdSoundQ"), 66, false );
                                }
                            }
                        }
                    } else {
                        prepareMove( kMoveType, false );
                    }
                    break;
                default:
                    if ( kState == 2 && !kComes ) {
                        processId( kTargetElement );
                    } else {
                        prepareMove( kMoveType, false );
                    }
                    break;
            }
        }
    }
    public static final void prepareMove( int aType, boolean aComes ) {
        kMoveType = aType;
        kComes = aComes;
        // The speed is one twentieth of the screen width per tick, so a 240 pixel wide screen
        // moves 12 pixels a tick.
        kStartVelocity = kVelocity = ScreenCanvas.width / 20;
        switch ( aType ) {
            case 0:
                // Move type 0 is vertical, positive while coming in and negative while leaving; a
                // dialog that comes in starts just above the screen.
                kVelocity = aComes ? kVelocity : -kVelocity;
                kMoveBreakY = ScreenCanvas.height >> 1;
                kMoveFirstBreak = kMoveBreakY;
                if ( aComes )
                    kPosY = -kHeight;
                kStretch[0] = false;
                // The chain hangs from the last text element, the last slot whose field 5 is 1.
                for ( int i = 0; i < KDialog.kElementsCount; i++ )
                    if ( KDialog.kElements[i][5] == 1 )
                        kChainTargetElem = i;
                kNeedChain = true;
                // The chain ends are inset by one eighth of the element width; x 10 and width 80
                // at kPosX 0 give 20 and 80.
                kChainX1 = kPosX + ( kElements[kChainTargetElem][0] + ( kElements[kChainTargetElem][2] >> 3 ) );
                kChainX2 = kPosX + ( kElements[kChainTargetElem][0] + kElements[kChainTargetElem][2] - ( kElements[kChainTargetElem][2] >> 3 ) );
                kChainH = Animation.getHeight( 3, 0 );
                kMoveBreakSet = false;
                if ( aComes )
                    Game.sm.play( 21, 0 );
                break;
            case 1:
                // Move type 1 is horizontal, with negative speed while coming in.
                kVelocity = aComes ? -kVelocity : kVelocity;
                if ( aComes ) {
                    for ( int i = 0; i < KDialog.kElementsCount; i++ ) {
                        // When coming in, each element's end point is its centre x, and every
                        // element starts at the dialog's right edge.
                        kMoveEnd[i] = kElements[i][0] + ( kElements[i][2] >> 1 );
                        kElements[i][0] = kWidth;
                        kStretch[i] = false;
                    }
                }
                kStartMovedElem = kCureMovedElem = 0;
                break;
        }
        // Both move types leave the dialog in state 2 with the tick count at zero.
        kState = 2;
        kMoveTickCount = 0;
    }
    private static final void addButton( int aBtnType, int aId, int aAniId, int aAniId2, int aSoftW, String aName, int anAnchor, int aFontAnchor ) {
        int[] elemData;
        // A slot is reused only if it has at least 16 entries; slots of 27 entries left by text
        // elements qualify.
        if ( kElements[kElementsCount] != null && 16 <= kElements[kElementsCount].length ) {
            elemData = kElements[kElementsCount];
        } else {
            elemData = new int[16];
        }
        dumpData( elemData );
        elemData[ 4 ] = aId;
        elemData[ 7 ] = aAniId;
        elemData[ 8 ] = aAniId2;
        elemData[ 5 ] = 0;
        elemData[ 10 ] = anAnchor;
        elemData[ 14 ] = aFontAnchor;
        elemData[ 3 ] = Animation.getHeight( aAniId, 0 );
        int aw = Animation.getWidth( aAniId, 0 );
        elemData[ 6 ] = aBtnType;
        switch ( aBtnType ) {
            case 1:
                elemData[ 6 ] = 1;
                elemData[ 2 ] = aw;
                elemData[ 12 ] = 0;
                break;
            case 2:
                elemData[ 6 ] = 2;
                elemData[ 2 ] = aSoftW;
                // width is a whole number of middle parts
                elemData[ 9 ] = aSoftW / aw;
                aw *= elemData[ 9 ];
                elemData[ 2 ] = aw;
                if ( aAniId2 != -1 )
                    elemData[ 12 ] = aAniId2 - aAniId;
                break;
        }
        if ( aAniId != -1 )
            elemData[ 11 ] = Animation.getFrameCount( aAniId );
        elemData[ 13 ] = 0;
        KDialog.kElements[KDialog.kElementsCount] = elemData;
        kElementsStr[kElementsCount++] = aName;
    }
    private static final void addFixedButton( int aId, int aAniId, int aAniId2, String aName, int anAnchor, int aFontAnchor ) {
        int w;
        if ( aId == 12 ) {
            // For a 240 pixel screen with 16 pixel parts, the id 12 button gets 60 - 16 = 44 and
            // other buttons 120 - 32 = 88; a wider zoomed label wins.
            w = ( ScreenCanvas.width >> 2 ) - Animation.getWidth( aAniId, 0 );
        } else {
            w = ( ScreenCanvas.width >> 1 ) - ( Animation.getWidth( aAniId, 0 ) << 1 );
        }
        addButton( 2, aId, aAniId, aAniId2, ( KDialog.kFZoomedButton.stringWidth( aName ) > w ? KDialog.kFZoomedButton.stringWidth( aName ) : w ), aName, anAnchor, aFontAnchor );
    }
    private static final void addIcoButton( int aId, int aAniId, int aAniId2, int anIco, String aName, int anAnchor, int aFontAnchor ) {
        addButton( 1, aId, aAniId, aAniId2, -1, aName, anAnchor, aFontAnchor );
        KDialog.kElements[KDialog.kElementsCount-1][ 15 ] = anIco;
    }
    private static final void drawButton( Graphics g, int i ) {
        int[] elemData = KDialog.kElements[i];
        if ( elemData != null ) {
            // Icon buttons are hidden while a dialog of type 7 is moving.
            if ( kState == 2 && kType == 7 && elemData[ 6 ] == 1 ) return;
            int x, y, w, h;
            x = kPosX + elemData[0];
            y = kPosY + elemData[1];
            w = elemData[2];
            h = elemData[3];
            // The highlight step climbs toward slot 12 while the element is active and falls back
            // toward 0 when it is not, one step per draw.
            if ( KDialog.kActivateElement == elemData[4] ) {
                elemData[13]++;
                if ( elemData[13] > elemData[12] )
                    elemData[13] = elemData[12];
            } else {
                if ( elemData[13] != 0 ) {
                    elemData[13]--;
                    if ( elemData[13] < 0 )
                        elemData[13] = 0;
                }
            }
            if ( elemData[15] != -1 ) {
                switch ( elemData[15] ) {
                    case 5:
                        int focusFrame;
                        int frX, frY;
                        frX = frY = 0;
                        // Anchor flags choose the focus frame: 0xf000 centres it horizontally,
                        // 0xf0000 places it by screen side at half height.
                        if ( ( elemData[ 14 ] & 0xf000 ) == 0xf000 ) {
                            focusFrame = 3;
                            frX = elemData[2] >> 1;
                        } else if ( ( elemData[ 14 ] & 0xf0000 ) == 0xf0000 ) {
                            if ( x > ( ScreenCanvas.width >> 1 ) ) {
                                focusFrame = 2;
                            } else {
                                focusFrame = 0;
                                frX = elemData[2];
                            }
                            frY = elemData[3] >> 1;
                        } else {
                            focusFrame = 0;
                        }
                        Animation.drawFrame( g, frX + x, frY + y, 5, focusFrame );
                        Animation.drawFrame( g, frX + x, frY + y, 5, focusFrame + 4 );
                        break;
                }
            }
            if ( elemData[6] == 2 ) {
                // left cap, repeated middle parts, right cap
                int dx = Animation.getWidth( elemData[7] + elemData[13] , 0 );
                h = Animation.getHeight( elemData[7] + elemData[13] , 0 );
                w = dx * elemData[9];
                y -= ( h - elemData[3] ) >> 1;
                x -= ( w - elemData[2] ) >> 1;
                Animation.drawFrame( g, x, y, elemData[7] + elemData[13] , 0 );
                int tx = x + dx;
                // This loop draws slot 9 minus 2 middle parts, so the two caps make slot 9 parts
                // in all.
                for ( int j = elemData[9] - 3; j >= 0; j-- ) {
                    Animation.drawFrame( g, tx, y, elemData[7] + elemData[13] , 1 );
                    tx += dx;
                }
                Animation.drawFrame( g, tx, y, elemData[7] + elemData[13], 2 );
            } else if ( elemData[6] == 1 ) {
                int frame;
                if ( KDialog.kActivateElement == elemData[4] ) {
                    frame = 1;
                } else {
                    frame = 0;
                }
                int btnFrame = frame;
                // help arrows at the ends of the list are drawn disabled
                if ( kType == 25 && (
                        kHelpCureType == kHelpStartType && elemData[4] == 36 ||
                                kHelpCureType == kHelpEndType && elemData[4] == 37 ) ) {
                    btnFrame = 2;
                }
                Animation.drawFrame( g, x, y, elemData[7], btnFrame );
                // Overlay 26 always shows its unpressed frame.
                if ( elemData[8] == 26 )
                    frame = 0;
                if ( elemData[8] != -1 ) {
                    if ( kType != 33 ) {
                        frame += elemData[8];
                        Animation.drawFrame( g, x + ( w >> 1 ), y + ( h >> 1 ), 70, frame );
                    } else {
                        Animation.drawFrame( g, x + ( w >> 1 ), y + ( h >> 1 ), elemData[8], 0 );
                    }
                }
            }
            String str = KDialog.kElementsStr[i];
            if ( str != null ) {
                // The zoomed font is used only once the highlight has reached its last step.
                if ( elemData[13] != 0 && elemData[13] == elemData[12] ) {
                    // && binds tighter than ||: either the current profile in dialog 7 or the
                    // current language in dialog 27, where id -(index + 2) matches the language
                    // index.
                    if (    kType == 7 &&
                            Game.cureProfile != null &&
                            str.equals( Game.cureProfile ) ||
                                    kType == 27 &&
                                    -elemData[4] - 2 == Game.cureLanguage &&
                                    Game.cureLanguage != -1 ) {
                        KDialog.kFTextHighlightZoom.drawString( g, str, x + ( w >> 1 ), y + ( h >> 1 ), 1 | 0x40 );
                    } else {
                        KDialog.kFZoomedButton.drawString( g, str, x + ( w >> 1 ), y + ( h >> 1 ), 1 | 0x40 );
                    }
                } else {
                    if (    kType == 7 &&
                            Game.cureProfile != null &&
                            str.equals( Game.cureProfile ) ||
                                    kType == 27 &&
                                            -elemData[4] - 2 == Game.cureLanguage &&
                                            Game.cureLanguage != -1 ) {
                        KDialog.kFTextHighlight.drawString( g, str, x + ( w >> 1 ), y + ( h >> 1 ), 1 | 0x40 );
                    } else {
                        KDialog.kFButton.drawString( g, str, x + ( w >> 1 ), y + ( h >> 1 ), 1 | 0x40 );
                    }
                }
            }
        }
    }

    private static final void addTxt( int aId, int aAniId, int aAniId2, int aAniFrame, String aName, int aNextPos, boolean aZoomed, int anAnchor, int aWinAnchor ) {
        int[] elemData;
        if ( kElements[kElementsCount] != null && 27 <= kElements[kElementsCount].length ) {
            elemData = kElements[kElementsCount];
        } else {
            elemData = new int[27];
        }
        dumpData( elemData );
        elemData[ 4 ] = aId;
        elemData[ 7 ] = aAniId;
        elemData[ 8 ] = aAniId2;
        elemData[ 10 ] = aNextPos;
        // Field 5 set to 1 marks a text element, which prepareMove uses to hang the chain.
        elemData[ 5 ] = 1;
        elemData[ 14 ] = aWinAnchor;
        elemData[ 19 ] = anAnchor;
        elemData[ 20 ] = ( aZoomed ? 1 : -1 );
        // Text wider than two thirds of the screen, or five sixths for type 0 with a picture,
        // becomes a box; on a 240 pixel screen that is 160 or 200.
        int w = ScreenCanvas.width - ScreenCanvas.width / 3;
        int wn = 1;
        if ( kType == 0 && aAniId2 != -1 ) {
            w = ScreenCanvas.width - ScreenCanvas.width / 6;
        }
        elemData[ 15 ] = 0;
        elemData[ 11 ] = 0;
        if ( kFText.stringWidth( aName ) >= w &&
                aAniId != 14 ||
                aAniId == 66 ) {
            // multi-line scrollable text box
            elemData[ 6 ] = 1;
            elemData[ 2 ] = w;
            // On a 320 pixel tall screen the box is 106 high, or 160 + 53 = 213 in the taller
            // variants.
            elemData[ 3 ] = ScreenCanvas.height / 3;
            if ( kType == 17 ) {
                elemData[ 3 ] = ( ScreenCanvas.height >> 1 ) + ScreenCanvas.height / 6;
            } else if ( kType == 20 ) {
                elemData[ 3 ] = ( Animation.animationData[42] != null ?
                        ( ScreenCanvas.height >> 1 ) + ScreenCanvas.height / 6 : ScreenCanvas.height / 3 );
            } else {
                if ( kType == 25 || (
                        kType == 0 && elemData[ 8 ] != -1) || (
                        kType == 9 && elemData[ 8 ] != -1) ) {
                    elemData[ 3 ] = ( ScreenCanvas.height >> 1 ) + ScreenCanvas.height / 6;
                } else if ( kType == 29 ) {
                    elemData[ 3 ] = ( ScreenCanvas.height >> 1 ) + ScreenCanvas.height / 6;
                } else if ( kType == 19 ) {
                    elemData[ 3 ] = ( ScreenCanvas.height >> 1 );
                } else if ( kType == 14 ) {
                    elemData[ 3 ] = ( ScreenCanvas.height >> 1 ) + ScreenCanvas.height / 6;
                }
            }
            // Slot 15 holds the vertical padding, a third of the font height; slot 26 below is the
            // visible text height once that padding is taken off both edges.
            elemData[ 15 ] = kFText.getHeight() / 3;
            if ( aAniId != -1 ) {
                wn = Animation.getWidth( aAniId, 0 );
            }
            elemData[ 9 ] = w / wn;
            if ( elemData[8] == 7 )
                elemData[ 3 ] = Animation.getHeight( 7, aAniFrame );
            w = ( elemData[ 3 ] / wn ) * wn;
            if ( aAniId == 66 ) {
                int tmpW = Animation.getWidth( 13, 0 );
                // Frame 66 adds a border on each side, and slot 11 keeps its width.
                elemData[ 2 ] += tmpW << 1;
                elemData[ 11 ] = tmpW;
                elemData[ 3 ] += tmpW << 1;
            }
            // Slot 25 is the width left for text inside the borders.
            elemData[ 25 ] = elemData[ 2 ] - ( elemData[ 11 ] << 1 );
            elemData[ 12 ] = kFText.getScrollTextH( aName, 0, 0, elemData[ 25 ], elemData[ 3 ], anAnchor );
            elemData[ 26 ] = elemData[ 3 ] - ( elemData[ 15 ] << 1 );
            elemData[ 13 ] = centredText( elemData[ 12 ], elemData[ 26 ], true );
        } else {
            elemData[ 2 ] = kFText.stringWidth( aName );
            elemData[ 3 ] = kFText.getHeight();
            elemData[ 6 ] = 0;
            if ( aAniId != -1 ) {
                elemData[3] = Animation.getHeight( aAniId, 0 );
                int tmpW = Animation.getWidth( aAniId, 0 );
                wn = Animation.getWidth( aAniId, 1 );
                // Middle parts are counted to cover the text; text 70, caps 8 and parts 10 give 6,
                // then 7 since 70 > 60, for a width of 86.
                elemData[9] = ( elemData[ 2 ] - ( tmpW << 1 ) ) / wn + 1;
                if ( elemData[2] > elemData[9] * wn )
                    elemData[9]++;
                wn *= elemData[9];
                wn += tmpW << 1;
                elemData[ 2 ] = wn;
            }
            elemData[ 11 ] = kFText.stringWidth( aName );
            elemData[ 15 ] = kFText.getHeight();
        }
        // Frame 66 always takes the box branch, so slot 26 is set before it is used here.
        if ( aAniId2 != -1 && aAniId == 66 ) {
            int[] tmpCoords = (int[])X.commonData.get( "iCoords13" );
            elemData[ 16 ] = tmpCoords[ 0 ];
            // A picture beside the text takes its own width plus the offset from the common data
            // out of the text width.
            elemData[ 17 ] = Animation.getWidth( aAniId2, aAniFrame );
            elemData[ 18 ] = aAniFrame;
            elemData[ 25 ] = elemData[ 2 ] - elemData[ 17 ] - ( elemData[ 11 ] << 1 ) - elemData[ 16 ];
            elemData[ 12 ] = kFText.getScrollTextH( aName, 0, 0, elemData[ 25 ], elemData[ 3 ], anAnchor );
            elemData[ 13 ] = centredText( elemData[ 12 ], elemData[ 26 ], true );
        }
        if ( elemData[ 6 ] == 1 && elemData[ 13 ] == -1 ) {
            // text does not fit: reserve room for the scroll bar
            elemData[ 22 ] = Animation.getWidth( 15, 0 );
            elemData[ 23 ] = elemData[ 26 ];
            elemData[ 21 ] = elemData[ 22 ] / 3;
            int tmpW = elemData[ 11 ];
            elemData[ 11 ] = elemData[ 21 ] + elemData[ 22 ] + ( elemData[ 22 ] >> 2 );
            // The previous border width is still subtracted, so the text width is narrowed by both
            // border and bar.
            elemData[ 25 ] = elemData[ 2 ] - elemData[ 17 ] - elemData[ 11 ] - elemData[ 16 ] - tmpW;
            elemData[ 12 ] = kFText.getScrollTextH( aName, 0, 0, elemData[ 25 ], elemData[ 3 ], anAnchor );
            elemData[ 24 ] = 0;
            elemData[ 13 ] = centredText( elemData[ 12 ], elemData[ 26 ], false );
        }
        KDialog.kElements[KDialog.kElementsCount] = elemData;
        kElementsStr[kElementsCount++] = aName;
    }

}
