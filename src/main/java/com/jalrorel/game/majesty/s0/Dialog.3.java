package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;

/**
 * Draws the in-game info dialogs, one layout per iDialogType, in the area iBuffX, iBuffY, iBuffW,
 * iBuffH, with positions taken from the layout fields below.
 */
public class Dialog implements Const, Import, Import1 {

	private static Graphics	gBuffer					= null;

	/**
	 * Selects the branch in drawBufferDialog; values with no branch draw nothing.
	 */
	static int				iDialogType;						// тип диалогового окна

	static int				iMenuSelectBuildingID;

	private static int		icoX, icoY, icoW, icoH;				// координаты иконки / размеры
	private static int		hegFieldY, hegFieldW;				// координаты цепи / ширина цепи
	private static int		bbInfoY, panelW, panelH, keyGroupY, bbOffsetX, bbKeyDX, bbKeyW, bbKeyH, hegStep, keyUpgradeY,
			armorAreaY, resistY, dodgeY, armorY, hpH, bbYMinus, chainH, keyProgressY1, keyProgressY2, deliveryField,
			collectField, awardField, awardField1, awardField2, awardField3, awardField4, listHeroesField;	// координаты всех областей текстов

	static int				iBuffX, iBuffY, iBuffW, iBuffH;		// координаты / размеры окна

	private static int		icoAnimId, icoAnimFrame;			// анимация

	private static String	bbText;								// текст окна
	private static String	bbHeader;							// текст заголовка

	private static boolean	smallDecor;							// Флаг, указывает что требуется маленькая рамка

	private static int		typeStatistic;

	private static int		statStrength, statIntelligence, statArtifice, statVitality, statWillPower, statH2H, statRanged,
			statParry, statDodge, statResist;

	private static int		invWeapon, invArmor, invOther, invCasts, invEffects, invW, invH, invH2;

	public static PackFont	help_fnt;

	/**
	 * Read without a null check by types 1 to 5, 8 and 15; only types 11, 12, 16, 17 and 20 allow
	 * it to be null.
	 */
	static DynamicObject	currDObj;							// текущий активный dynamic object

	private static void drawBufferDialog( Graphics g ) {

		// Drawing into gBuffer skips the shift by iBuffX, iBuffY, and every other target is
		// shifted so the code below can use dialog-local coordinates. The check at the end must
		// match this one, and a return from inside the switch would leave the shift in place.
		if( g != gBuffer )
			g.translate( iBuffX, iBuffY );

		switch( iDialogType ) {
			case 1: {
				// Maps the object's group to a background index, and groups above 3 fall back to
				// 1. Group 1 gives 0, group 3 gives 2, group 5 gives 1, and group 0 gives -1,
				// which is passed on unchanged.
				int groupID = currDObj.group - 1;
				if( groupID > 2 )
					groupID = 1;

				initBackGroundDialog( g, groupID );

				// цепь
				int i, j;

				i = 43;
				chainH = Animation.getHeight( i, 0 );
				// Tiles the chain from the top down to hegFieldY in steps of chainH, so chainH
				// must be positive. The two strands sit one eighth of the field width inside its
				// edges; iBuffW 200 and hegFieldW 160 put them at 40 and 160.
				for( j = 0; j < hegFieldY; j += chainH ) {
					Animation.drawFrame( g, ( iBuffW >> 1 ) - ( hegFieldW >> 1 ) + ( hegFieldW >> 3 ), j, 43, 0 );
					Animation.drawFrame( g, ( iBuffW >> 1 ) + ( hegFieldW >> 1 ) - ( hegFieldW >> 3 ), j, 43, 0 );
				}
				// гвоздик для цепи
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );

				// Иконка
				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );

				Game.fntA.drawString( g, GameDialog.getTypeName( currDObj.type ), iBuffW >> 1, 0, 17 );
				// Болванка
				if( currDObj.type == 15 ) {
					Animation.drawFrame( g, iBuffW >> 1, 0, 58, 3 );
					Animation.drawFrame( g, iBuffW >> 1, 0, 58, 6 );
				}

				int bY = hegFieldY;
				int w = hegFieldW - Animation.getWidth( 43, 4 ) - Animation.getWidth( 43, 6 );
				Animation.drawFrame( g, ( iBuffW - hegFieldW ) >> 1, bY, 43, 4 );
				Animation.drawFrame( g, ( iBuffW + hegFieldW ) >> 1, bY, 43, 6 );

				// The clip confines the tiles to the span between the two end caps, so the last
				// tile, which usually overhangs, is cut at the right cap. It must be undone by
				// restoreClip before anything else is drawn.
				setClip( g, ( ( iBuffW - hegFieldW ) >> 1 ) + Animation.getWidth( 43, 4 ), 0, w, iBuffH );
				i = Animation.getWidth( 43, 2 );

				int lX = ( iBuffW - hegFieldW ) >> 1;
				// Steps by the width of frame 2; if that width were zero the loop would never end.
				for( j = 0; j < w; j += i, lX += i ) {
					Animation.drawFrame( g, lX + Animation.getWidth( 43, 1 ), bY, 43, 5 );
				}
				restoreClip( g );

				// The bar is centred and inset by hegStep on each side, so its width is hegFieldW
				// - 2 * hegStep. Its centre is hpH / 2 + hegStep below the field top.
				drawProgressBar( g, iBuffW >> 1, bY + ( hpH >> 1 ) + hegStep, hegFieldW - ( hegStep << 1 )
								, 0, 100, 100 );

				// значения сопротивления, уклонения, блока, масимально 100%
				drawTiledBox( g, ( iBuffW >> 1 ) - ( panelW >> 1 ), resistY - ( panelH >> 1 ), panelW, panelH
								, 45 );
				Game.fntA.drawString( g, X.getProperty( "kResist" )
								, ( iBuffW >> 1 ) - ( panelW >> 1 ), resistY, 68 );
				// Shown values are capped at 100, and values below zero are shown unchanged.
				i = currDObj.resist;
				i = ( i > 100 ) ? 100 : i;
				Game.fntA.drawString( g, String.valueOf( i )
								, ( iBuffW >> 1 ) + ( panelW >> 1 ), resistY, 72 );

				drawTiledBox( g, ( iBuffW >> 1 ) - ( panelW >> 1 ), dodgeY - ( panelH >> 1 ), panelW, panelH
								, 45 );
				Game.fntA.drawString( g, X.getProperty( "kDodge" )
								, ( iBuffW >> 1 ) - ( panelW >> 1 ), dodgeY, 68 );
				i = currDObj.dodge;
				i = ( i > 100 ) ? 100 : i;
				Game.fntA.drawString( g, String.valueOf( i )
								, ( iBuffW >> 1 ) + ( panelW >> 1 ), dodgeY, 72 );

				drawTiledBox( g, ( iBuffW >> 1 ) - ( panelW >> 1 ), armorY - ( panelH >> 1 ), panelW, panelH
								, 45 );
				Game.fntA.drawString( g, X.getProperty( "kArmor" )
								, ( iBuffW >> 1 ) - ( panelW >> 1 ), armorY, 68 );
				// The armor row shows the object's parry value.
				i = currDObj.parry;
				i = ( i > 100 ) ? 100 : i;
				Game.fntA.drawString( g, String.valueOf( i )
								, ( iBuffW >> 1 ) + ( panelW >> 1 ), armorY, 72 );
				break;
			}

			case 2: {
				initBackGroundDialog( g, 0 );

				// цепь
				int i, j;

				i = 43;
				chainH = Animation.getHeight( i, 0 );
				for( j = 0; j < hegFieldY; j += chainH ) {
					Animation.drawFrame( g, ( iBuffW >> 1 ) - ( hegFieldW >> 1 ) + ( hegFieldW >> 3 ), j, i, 0 );
					Animation.drawFrame( g, ( iBuffW >> 1 ) + ( hegFieldW >> 1 ) - ( hegFieldW >> 3 ), j, i, 0 );
				}
				// гвоздик для цепи
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );

				// Иконка
				icoAnimId = GameDialog.getIcoAnimID( currDObj.type );
				icoAnimFrame = GameDialog.getIcoAnimFrame( currDObj.type );

				// The two lines above store the icon id and frame derived from the type, so this
				// type refreshes the shared icon fields on every draw, and later dialogs that read
				// them see these values.
				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );
				Game.fntA.drawString( g, GameDialog.getTypeName( currDObj.type ), iBuffW >> 1, 0, 17 );
				// The hero name goes one font height below the type name.
				Game.fntA.drawString( g, X.getHeroName( currDObj.type, currDObj.indexName ), iBuffW >> 1, Game.fntA.getHeight(), 17 );
				// Болванка
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 3 );
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 6 );

				int bY = hegFieldY;
				int w = hegFieldW - Animation.getWidth( 43, 1 ) - Animation.getWidth( 43, 3 );
				Animation.drawFrame( g, ( iBuffW - hegFieldW ) >> 1, bY, 43, 1 );
				Animation.drawFrame( g, ( iBuffW + hegFieldW ) >> 1, bY, 43, 3 );

				setClip( g, ( ( iBuffW - hegFieldW ) >> 1 ) + Animation.getWidth( 43, 1 ), 0, w, iBuffH );
				i = Animation.getWidth( 43, 2 );

				int lX = ( iBuffW - hegFieldW ) >> 1;
				for( j = 0; j < w; j += i, lX += i ) {
					Animation.drawFrame( g, lX + Animation.getWidth( 43, 1 ), bY, 43, 2 );
				}
				restoreClip( g );
				w = hegFieldW - ( hegStep << 1 );
				drawProgressBar( g, iBuffW >> 1, bY + ( hpH >> 1 ) + hegStep, w
								, 0, 100, 100 );

				// The second bar sits one bar height plus one more hegStep below the first.
				drawProgressBar( g, iBuffW >> 1, bY + hpH + ( hpH >> 1 ) + ( hegStep << 1 ), w
								, 2, 100, 100 );

				// The two frames sit at one third and two thirds of the dialog width.
				i = iBuffW / 3;
				Animation.drawFrame( g, i, armorAreaY, 40, 0 );
				Animation.drawFrame( g, iBuffW - ( iBuffW / 3 ), armorAreaY, 40, 2 );

				// Three keys, each bbKeyDX + bbKeyW apart, starting half a gap in from bbOffsetX,
				// with the icon centred on each key. bbOffsetX 10, bbKeyDX 8 and bbKeyW 40 give x
				// 14, 62 and 110.
				i = bbOffsetX + ( bbKeyDX >> 1 );
				Animation.drawFrame( g, i, keyGroupY, 41, 0 );
				Animation.drawFrame( g, i + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 71, 0 );

				i += ( bbKeyDX + bbKeyW );
				Animation.drawFrame( g, i, keyGroupY, 41, 0 );
				Animation.drawFrame( g, i + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 71, 1 );

				i += ( bbKeyDX + bbKeyW );
				Animation.drawFrame( g, i, keyGroupY, 41, 0 );
				Animation.drawFrame( g, i + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 71, 2 );
				break;
			}

			case 3: {
				int clr = 1;
				// These four types get background 2, and all other types in this layout get 1.
				if( currDObj.type == 29 || currDObj.type == 76
								|| currDObj.type == 27 || currDObj.type == 28 ) {
					clr = 2;
				}
				initBackGroundDialog( g, clr );

				// цепь
				int i, j;

				i = 43;
				chainH = Animation.getHeight( i, 0 );
				for( j = 0; j < hegFieldY; j += chainH ) {
					Animation.drawFrame( g, ( iBuffW >> 1 ) - ( hegFieldW >> 1 ) + ( hegFieldW >> 3 ), j, i, 0 );
					Animation.drawFrame( g, ( iBuffW >> 1 ) + ( hegFieldW >> 1 ) - ( hegFieldW >> 3 ), j, i, 0 );
				}
				// гвоздик для цепи
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );

				// Иконка
				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );
				Game.fntA.drawString( g, GameDialog.getTypeName( currDObj.type ), iBuffW >> 1, 0, 17 );

				int bY = hegFieldY;
				int w = hegFieldW - Animation.getWidth( 43, 4 ) - Animation.getWidth( 43, 6 );
				Animation.drawFrame( g, ( iBuffW - hegFieldW ) >> 1, bY, 43, 4 );
				Animation.drawFrame( g, ( iBuffW + hegFieldW ) >> 1, bY, 43, 6 );

				setClip( g, ( ( iBuffW - hegFieldW ) >> 1 ) + Animation.getWidth( 43, 4 ), 0, w, iBuffH );
				i = Animation.getWidth( 43, 2 );

				int lX = ( iBuffW - hegFieldW ) >> 1;
				for( j = 0; j < w; j += i, lX += i ) {
					Animation.drawFrame( g, lX + Animation.getWidth( 43, 1 ), bY, 43, 5 );
				}
				restoreClip( g );
				w = hegFieldW - ( hegStep << 1 );
				drawProgressBar( g, iBuffW >> 1, bY + ( hpH >> 1 ) + hegStep, w
								, 0, 100, 100 );

				drawTiledBox( g, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH
								, 45 );
				String s = GameDialog.getStringHelp( currDObj.type );
				// This call passes null as the target and is used only for its returned text
				// height. The second call below draws, and only when the text fits the panel, so
				// taller help text is not drawn at all.
				int h = help_fnt.drawTextInRect( null, s, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH, 1 );
				if( panelH >= h ) {
					// The shift binds weaker than the minus, so this is (panelH - h) >> 1 and
					// centres the text vertically; panelH 60 and h 40 place it 10 below bbInfoY.
					help_fnt.drawTextInRect( g, s, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY + ( panelH - h >> 1 ), panelW, h, 1 );
				}
				break;
			}

			case 4: {
				initBackGroundDialog( g, 0 );

				// цепь
				int i, j;

				i = 43;
				chainH = Animation.getHeight( i, 0 );
				for( j = 0; j < hegFieldY; j += chainH ) {
					Animation.drawFrame( g, ( iBuffW >> 1 ) - ( hegFieldW >> 1 ) + ( hegFieldW >> 3 ), j, i, 0 );
					Animation.drawFrame( g, ( iBuffW >> 1 ) + ( hegFieldW >> 1 ) - ( hegFieldW >> 3 ), j, i, 0 );
				}
				// гвоздик для цепи
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );

				// Иконка
				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );
				Game.fntA.drawString( g, GameDialog.getTypeName( currDObj.type ), iBuffW >> 1, 0, 17 );
				// Болванка
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 3 );
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 6 );

				int bY = hegFieldY;
				int w = hegFieldW - Animation.getWidth( 43, 4 ) - Animation.getWidth( 43, 6 );
				Animation.drawFrame( g, ( iBuffW - hegFieldW ) >> 1, bY, 43, 4 );
				Animation.drawFrame( g, ( iBuffW + hegFieldW ) >> 1, bY, 43, 6 );

				setClip( g, ( ( iBuffW - hegFieldW ) >> 1 ) + Animation.getWidth( 43, 4 ), 0, w, iBuffH );
				i = Animation.getWidth( 43, 2 );

				int lX = ( iBuffW - hegFieldW ) >> 1;
				for( j = 0; j < w; j += i, lX += i ) {
					Animation.drawFrame( g, lX + Animation.getWidth( 43, 1 ), bY, 43, 5 );
				}
				restoreClip( g );
				w = hegFieldW - ( hegStep << 1 );
				drawProgressBar( g, iBuffW >> 1, bY + ( hpH >> 1 ) + hegStep, w
								, 0, 100, 100 );

				// Each label's frame is drawn one pixel above the label's y.
				Animation.drawFrame( g, iBuffW >> 1, deliveryField - 1, 34, 0 );
				Game.fntM.drawString( g, X.getProperty( "pDelivery" ), iBuffW >> 1, deliveryField, 33 );

				Animation.drawFrame( g, iBuffW >> 1, collectField - 1, 34, 0 );
				Game.fntM.drawString( g, X.getProperty( "pCollect" ), iBuffW >> 1, collectField, 33 );
				break;
			}

			case 5: {
				initBackGroundDialog( g, 0 );

				// цепь
				int i, j;

				i = 43;
				chainH = Animation.getHeight( i, 0 );
				for( j = 0; j < hegFieldY; j += chainH ) {
					Animation.drawFrame( g, ( iBuffW >> 1 ) - ( hegFieldW >> 1 ) + ( hegFieldW >> 3 ), j, i, 0 );
					Animation.drawFrame( g, ( iBuffW >> 1 ) + ( hegFieldW >> 1 ) - ( hegFieldW >> 3 ), j, i, 0 );
				}
				// гвоздик для цепи
				Animation.drawFrame( g, iBuffW >> 1, -bbYMinus, 58, 0 );

				// Иконка
				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );
				Game.fntA.drawString( g, GameDialog.getTypeName( currDObj.type ), iBuffW >> 1, 0, 17 );
				// Болванка
				Animation.drawFrame( g, iBuffW >> 1, -bbYMinus, 58, 3 );
				Animation.drawFrame( g, iBuffW >> 1, -bbYMinus, 58, 6 );

				int bY = hegFieldY;
				int w = hegFieldW - Animation.getWidth( 43, 4 ) - Animation.getWidth( 43, 6 );
				// smallDecor selects frames 7, 8 and 9 instead of 4, 5 and 6 for the field's caps
				// and middle.
				Animation.drawFrame( g, ( iBuffW - hegFieldW ) >> 1, bY, 43, smallDecor ? 7 : 4 );
				Animation.drawFrame( g, ( iBuffW + hegFieldW ) >> 1, bY, 43, smallDecor ? 9 : 6 );

				setClip( g, ( ( iBuffW - hegFieldW ) >> 1 ) + Animation.getWidth( 43, ( smallDecor ? 7 : 4 ) ), 0, w, iBuffH );
				i = Animation.getWidth( 43, 2 );

				int lX = ( iBuffW - hegFieldW ) >> 1;
				for( j = 0; j < w; j += i, lX += i ) {
					Animation.drawFrame( g, lX + Animation.getWidth( 43, 1 ), bY, 43, smallDecor ? 8 : 5 );
				}
				restoreClip( g );
				w = hegFieldW - ( hegStep << 1 );
				drawProgressBar( g, iBuffW >> 1, bY + ( hpH >> 1 ) + hegStep, w
								, 0, 100, 100 );

				// Первая иконка с текстом
				if( keyUpgradeY != -1 ) {
					Animation.drawFrame( g, iBuffW >> 1, keyUpgradeY - 1, 34, 0 );
				}

				if( keyProgressY1 != -1 || keyProgressY2 != -1 ) {
					if( keyProgressY1 != -1 ) {
						Animation.drawFrame( g, iBuffW >> 1, keyProgressY1 - 1, 34, 0 );
					}
					// У этих зданий расположение текстовых полей на диалоге другое
					if( keyProgressY2 != -1 && currDObj.type != 41 && currDObj.type != 33 ) {
						Animation.drawFrame( g, iBuffW >> 1, keyProgressY2 - 1, 34, 0 );
					}
					// Type 32 also gets an icon on each progress row, placed at the x offset from
					// frame 1's rectangle plus half of rect[3].
					if( currDObj.type == 32 ) {
						int rect[] = Animation.getRect( 34, 1 );
						Animation.drawFrame( g, ( iBuffW >> 1 ) + rect[ 0 ] + ( rect[ 3 ] >> 1 ), ( keyProgressY1 + rect[ 1 ] + ( rect[ 3 ] >> 1 ) ), 71, 5 );
						Animation.drawFrame( g, ( iBuffW >> 1 ) + rect[ 0 ] + ( rect[ 3 ] >> 1 ), ( keyProgressY2 + rect[ 1 ] + ( rect[ 3 ] >> 1 ) ), 71, 15 );
					}
				}

				if( bbInfoY != -1 ) {
					drawTiledBox( g, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH
									, 45 );
					String s = GameDialog.getStringHelp( currDObj.type );
					int h = help_fnt.drawTextInRect( null, s, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH, 1 );
					if( panelH >= h ) {
						help_fnt.drawTextInRect( g, s, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY + ( panelH - h >> 1 ), panelW, h, 1 );
					}
				}

				if( keyGroupY != -1 ) {
					switch( currDObj.type ) {
						case 32: {
							// Правый
							Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( ( bbKeyDX + bbKeyW ) << 1 ), keyGroupY, 41, 0 );
							Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( ( bbKeyDX + bbKeyW ) << 1 ) + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 71, 7 );

							// Левый
							Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ), keyGroupY, 41, 0 );
							Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 71, 6 );
							break;
						}
						case 33:
						case 34:
						case 35:
						case 36:
						case 37:
						case 38:
						case 39:
						case 41:
						case 43:
						case 44: {
							if( currDObj.type == 39 || currDObj.type == 41
											|| currDObj.type == 7 || currDObj.type == 37 ) {
								// Left
								Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ), keyGroupY, 41, 0 );
								Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 71, 6 );
							}
							// Types 39 and 41 get no right key.
							if( currDObj.type != 39 && currDObj.type != 41 ) {
								// Right
								int i1 = bbOffsetX + ( bbKeyDX >> 1 ) + ( ( bbKeyDX + bbKeyW ) << 1 );
								Animation.drawFrame( g, i1, keyGroupY, 41, 0 );
								Animation.drawFrame( g, i1 + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 71, 7 );
							}
							break;
						}
						default:
							break;
					}
				}
				break;
			}

			// These types draw only the background.
			case 6:
			case 7: {
				initBackGroundDialog( g, 0 );
				break;
			}

			case 8: {
				initBackGroundDialog( g, 0 );

				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );
				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );
				Game.fntA.drawString( g, X.getProperty( "hAws" ), iBuffW >> 1, 0, 17 );

				// Four award rows, with icons on the first and third rows only.
				Animation.drawFrame( g, iBuffW >> 1, awardField1 - 1, 34, 0 );
				Animation.drawFrame( g, iBuffW >> 1, awardField2 - 1, 34, 0 );
				Animation.drawFrame( g, iBuffW >> 1, awardField3 - 1, 34, 0 );
				Animation.drawFrame( g, iBuffW >> 1, awardField4 - 1, 34, 0 );

				int rect[] = Animation.getRect( 34, 1 );
				Animation.drawFrame( g, ( iBuffW >> 1 ) + rect[ 0 ] + ( rect[ 3 ] >> 1 ), ( awardField1 - 1 ), 71, 8 );
				Animation.drawFrame( g, ( iBuffW >> 1 ) + rect[ 0 ] + ( rect[ 3 ] >> 1 ), ( awardField3 - 1 ), 71, 9 );
				break;
			}

			case 9:
			case 10: {
				initBackGroundDialog( g, 0 );

				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );
				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );
				// Location.awardIsExplore selects both the header text and the icon frame on the
				// hero list row.
				Game.fntA.drawString( g, X.getProperty( Location.awardIsExplore ? "hAwExpl" : "hAwKill" ), iBuffW >> 1, 0, 17 );

				Animation.drawFrame( g, iBuffW >> 1, awardField - 1, 34, 0 );

				Animation.drawFrame( g, iBuffW >> 1, listHeroesField - 1, 34, 0 );

				int rect[] = Animation.getRect( 34, 1 );
				int frame = Location.awardIsExplore ? 14 : 13;
				Animation.drawFrame( g, ( iBuffW >> 1 ) + rect[ 0 ] + ( rect[ 3 ] >> 1 ), ( listHeroesField + rect[ 1 ] + ( rect[ 3 ] >> 1 ) ), 71, frame );

				// Незамысловатая кнопка
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( ( bbKeyDX + bbKeyW ) << 1 ), keyGroupY, 41, 0 );
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( ( bbKeyDX + bbKeyW ) << 1 ) + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 70, 17 );

				// Незамысловатая кнопка
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ), keyGroupY, 41, 0 );
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 70, 3 );
				break;
			}

			case 11:
			case 12:
			case 16:
			case 17:
			case 20: {
				// A missing object or group 1 uses background 0; other groups map as in type 1.
				if( currDObj != null && currDObj.group != 1 ) {
					int groupID = currDObj.group - 1;
					if( groupID > 2 )
						groupID = 1;

					initBackGroundDialog( g, groupID );
				} else {
					initBackGroundDialog( g, 0 );
				}

				// Only types 11, 12 and 20 draw the chain and bar. Type 16 draws the magic header,
				// and type 17 draws the name for iMenuSelectBuildingID, not for currDObj.
				if( iDialogType != 11 && iDialogType != 12 && iDialogType != 20 ) {
					if( iDialogType == 16 ) {
						Animation.drawFrame( g, iBuffW >> 1, 0, 60, 0 );
						Game.fntA.drawString( g, X.getProperty( "kUMagic" ), iBuffW >> 1, 0, 17 );
					} else if( iDialogType == 17 ) {
						Animation.drawFrame( g, iBuffW >> 1, 0, 60, 0 );
						Game.fntA.drawString( g, GameDialog.getTypeName( iMenuSelectBuildingID ), iBuffW >> 1, 0, 17 );
					}
				} else {
					// цепь
					chainH = Animation.getHeight( 43, 0 );
					for( int j = 0; j < hegFieldY; j += chainH ) {
						Animation.drawFrame( g, ( iBuffW >> 1 ) - ( hegFieldW >> 1 ) + ( hegFieldW >> 3 ), j, 43, 0 );
						Animation.drawFrame( g, ( iBuffW >> 1 ) + ( hegFieldW >> 1 ) - ( hegFieldW >> 3 ), j, 43, 0 );
					}
					// гвоздик для цепи
					Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );

					// Иконка
					if( currDObj != null ) {
						Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );
						Game.fntA.drawString( g, GameDialog.getTypeName( currDObj.type ), iBuffW >> 1, 0, 17 );
					} else {
						Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), 52, 0 );
					}
					// Болванка
					Animation.drawFrame( g, iBuffW >> 1, 0, 58, 3 );
					Animation.drawFrame( g, iBuffW >> 1, 0, 58, 6 );

					int bY = hegFieldY;
					int w = hegFieldW - Animation.getWidth( 43, 4 ) - Animation.getWidth( 43, 6 );
					Animation.drawFrame( g, ( iBuffW - hegFieldW ) >> 1, bY, 43, 7 );
					Animation.drawFrame( g, ( iBuffW + hegFieldW ) >> 1, bY, 43, 9 );

					setClip( g, ( ( iBuffW - hegFieldW ) >> 1 ) + Animation.getWidth( 43, 7 ), 0, w, iBuffH );
					int i = Animation.getWidth( 43, 2 );

					int lX = ( iBuffW - hegFieldW ) >> 1;
					for( int j = 0; j < w; j += i, lX += i ) {
						Animation.drawFrame( g, lX + Animation.getWidth( 43, 1 ), bY, 43, 8 );
					}
					restoreClip( g );
					w = hegFieldW - ( hegStep << 1 );
					drawProgressBar( g, iBuffW >> 1, bY + ( hpH >> 1 ) + hegStep, w
									, 0, 100, 100 );
				}

				// The help text here comes from bbText, not from the object's type.
				if( bbInfoY != -1 ) {
					drawTiledBox( g, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH
									, 45 );
					int h = help_fnt.drawTextInRect( null, bbText, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH, 1 );
					if( panelH >= h ) {
						help_fnt.drawTextInRect( g, bbText, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY + ( panelH - h >> 1 ), panelW, h, 1 );
					}
				}
				break;
			}

			case 13:
			case 14: {
				initBackGroundDialog( g, 0 );

				Animation.drawFrame( g, iBuffW >> 1, 0, 60, 0 );
				Game.fntA.drawString( g, X.getProperty( "kUMagic" ), iBuffW >> 1, 0, 17 );
				break;
			}

			case 15: {
				initBackGroundDialog( g, 0 );

				// гвоздик для цепи
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 0 );

				Animation.drawFrame( g, icoX + ( icoW >> 1 ), icoY + ( icoH >> 1 ), icoAnimId, icoAnimFrame );

				Game.fntA.drawString( g, GameDialog.getTypeName( currDObj.type ), iBuffW >> 1, 0, 17 );
				Game.fntA.drawString( g, X.getHeroName( currDObj.type, currDObj.indexName ), iBuffW >> 1, Game.fntA.getHeight(), 17 );

				// Болванка
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 3 );
				Animation.drawFrame( g, iBuffW >> 1, 0, 58, 6 );

				// typeStatistic picks the page: 0 for attributes, 1 for equipment, 2 for casts and
				// effects. Any other value draws only the header.
				if( typeStatistic == 0 ) {
					int rect[] = Animation.getRect( 63, 0 );
					// The label x is taken from frame 0's rectangle before rect is reused below.
					int textX = ( iBuffW >> 1 ) + rect[ 0 ] + ( rect[ 3 ] >> 1 );

					rect = Animation.getRect( 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statStrength, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pStrength" ), textX, statStrength, 68 );
					// Frame 1 is drawn after the label, so it lies on top of it.
					Animation.drawFrame( g, iBuffW >> 1, statStrength, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statIntelligence, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pIntelligence" ), textX, statIntelligence, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statIntelligence, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statArtifice, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pArtifice" ), textX, statArtifice, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statArtifice, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statVitality, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pVitality" ), textX, statVitality, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statVitality, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statWillPower, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pWillpower" ), textX, statWillPower, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statWillPower, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statH2H, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pH2H" ), textX, statH2H, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statH2H, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statRanged, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pRanged" ), textX, statRanged, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statRanged, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statParry, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pParry" ), textX, statParry, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statParry, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statDodge, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pDodge" ), textX, statDodge, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statDodge, 63, 1 );
					///////////////////////////////////
					Animation.drawFrame( g, iBuffW >> 1, statResist, 63, 0 );
					Game.fntM.drawString( g, X.getProperty( "pResist" ), textX, statResist, 68 );
					Animation.drawFrame( g, iBuffW >> 1, statResist, 63, 1 );

				} else if( typeStatistic == 1 ) {
					// Each section title sits half the height of frame 1 above its box.
					int iH = Animation.getHeight( 46, 1 ) >> 1;
					drawTiledBox( g, ( iBuffW >> 1 ) - ( invW >> 1 ), invWeapon, invW, invH
									, 45 );
					Animation.drawFrame( g, iBuffW >> 1, invWeapon, 46, 0 );
					Game.fntM.drawString( g, X.getProperty( "snWeapon" ), iBuffW >> 1, invWeapon - iH, 65 );

					drawTiledBox( g, ( iBuffW >> 1 ) - ( invW >> 1 ), invArmor, invW, invH
									, 45 );
					Animation.drawFrame( g, iBuffW >> 1, invArmor, 46, 0 );
					Game.fntM.drawString( g, X.getProperty( "snArmor" ), iBuffW >> 1, invArmor - iH, 65 );

					drawTiledBox( g, ( iBuffW >> 1 ) - ( invW >> 1 ), invOther, invW, invH2
									, 45 );
					Animation.drawFrame( g, iBuffW >> 1, invOther, 46, 0 );
					Game.fntM.drawString( g, X.getProperty( "snThings" ), iBuffW >> 1, invOther - iH, 65 );

				} else if( typeStatistic == 2 ) {
					int iH = Animation.getHeight( 46, 1 ) >> 1;
					drawTiledBox( g, ( iBuffW >> 1 ) - ( invW >> 1 ), invCasts, invW, invH
									, 45 );
					Animation.drawFrame( g, iBuffW >> 1, invCasts, 46, 0 );
					Game.fntM.drawString( g, X.getProperty( "snCasts" ), iBuffW >> 1, invCasts - iH, 65 );

					drawTiledBox( g, ( iBuffW >> 1 ) - ( invW >> 1 ), invEffects, invW, invH
									, 45 );
					Animation.drawFrame( g, iBuffW >> 1, invEffects, 46, 0 );
					Game.fntM.drawString( g, X.getProperty( "snEffects" ), iBuffW >> 1, invEffects - iH, 65 );
				}
				break;
			}

			case 18:
			case 19: {
				initBackGroundDialog( g, 0 );

				Animation.drawFrame( g, iBuffW >> 1, 0, 60, 0 );
				// The header comes from bbHeader, and the body from bbText.
				Game.fntA.drawString( g, bbHeader, iBuffW >> 1, 0, 17 );

				drawTiledBox( g, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH, 45 );
				int h = help_fnt.drawTextInRect( null, bbText, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY, panelW, panelH, 1 );
				if( panelH >= h ) {
					help_fnt.drawTextInRect( g, bbText, 0, ( iBuffW >> 1 ) - ( panelW >> 1 ), bbInfoY + ( panelH - h >> 1 ), panelW, h, 1 );
				}

				// Левый
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ), keyGroupY, 41, 0 );
				// Same two-key layout as the award dialogs: frame 3 on the left key and frame 17
				// on the right.
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 70, 3 );

				// Правый
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( ( bbKeyDX + bbKeyW ) << 1 ), keyGroupY, 41, 0 );
				Animation.drawFrame( g, bbOffsetX + ( bbKeyDX >> 1 ) + ( ( bbKeyDX + bbKeyW ) << 1 ) + ( bbKeyW >> 1 ), keyGroupY + ( bbKeyH >> 1 ), 70, 17 );
				break;
			}

			default:
				break;
		}
		// Undoes the shift made at the top, under the same condition.
		if( g != gBuffer )
			g.translate( -iBuffX, -iBuffY );
	}

}
