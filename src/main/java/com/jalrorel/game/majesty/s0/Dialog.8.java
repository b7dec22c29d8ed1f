package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;

/**
 * Menu geometry, scroll and selection are static and shared by the draw and input passes. currDObj
 * must be set before either pass runs.
 */
public class Dialog implements Const, Import, Import1
{
	static int iMenuPos;
	static int iMenuSel;
	static int iMenuX;
	static int iMenuY;
	static int iMenuW;
	static int iMenuH;
	static int iMenuStepY;
	static int iMenuAddY;
	static int iMenuButtonH;
	static int iBuffX;
	static int iBuffW;
	static int iBuffH;
	static DynamicObject currDObj;
	public static String shortTxt;
	

	/**
	 * Draws the research rows for building type 41 or 48 inside the clipped menu window, then the
	 * frame corners and the title. Rows for higher items appear only at the level that unlocks
	 * them.
	 */
	private static void drawMenuResearch(	Graphics g )
	{
		// This must equal the number of rows drawn below for this type and level. Otherwise the
		// scroll clamp lets the list run past its last row or cuts rows off.
		int itemsCount = 0;
		if ( currDObj.type == 41 )
		{
			itemsCount = 2;
			if ( currDObj.level == 2 )			
				itemsCount = 3;	
			else if ( currDObj.level == 3 )			
				itemsCount = 4;	
		}
		else if ( currDObj.type == 48 )
		{
			if ( currDObj.level == 1 )			
				itemsCount = 3;
			else
				itemsCount = 6;
		}
		// keep the scroll position inside the list
		if ( iMenuPos < - ( iMenuStepY *  itemsCount - iMenuH ) )
			iMenuPos = -( iMenuStepY *  itemsCount - iMenuH );
		if ( iMenuPos > 0 || ( iMenuStepY *  itemsCount - iMenuH ) < 0 )
			iMenuPos = 0;	
			
		int posY = iMenuPos + iMenuY;
		int index = 0;
		
		setClip( g, iMenuX, iMenuY, iMenuW, iMenuH );
		// Text starts 7/8 of a button height in, leaving room for the icon. A button height of 32
		// gives a 28 px inset and a text width of iMenuW - 56.
		int textOffsetX = iMenuButtonH - ( iMenuButtonH >> 3 );
		int textOffsetW = iMenuW - ( textOffsetX << 1 );
		int addF = 0;
		// In state 7, buttons use frames 3 (normal) and 4 (selected); other states shift these to
		// 5 and 6. Frame 2 marks research that is already done.
		if (( currDObj.state & 0xFF) == 7 )
			addF = 0;
		else
			addF = 2;
		if ( currDObj.type == 41 )
		{
		//market day
			if ( currDObj.getParam( 256 ) == true )								
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
			else
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
			Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 1 );	
			
			//msges and cost
			int cost = 200;
			if (Location.libraryGlobalLevel > 0)
				cost = cost * 95 / 100;
			// Prices the chest can cover are drawn in fntA, the others in fntB.
			PackFont f = Location.chest >= cost ? Game.fntA : Game.fntB;
			String text = X.getProperty("kMrktDay");
			// Once an item is researched its price is hidden, and the label also takes over the
			// price column's width.
			if ( currDObj.getParam( 256 ) == false )
			{
				f.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW, iMenuStepY, 3 );
				f.drawString(g, String.valueOf(cost), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);					
			}
			else
				Game.fntA.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
			
			posY += iMenuStepY;		
			index++;
	//potions
			if ( currDObj.getParam( 2 ) == true )								
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
			else
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
			Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 2 );	
			
			//msges and cost						
			cost = 300;
			if (Location.libraryGlobalLevel > 0)
				cost = cost * 95 / 100;
			f = Location.chest >= cost ? Game.fntA : Game.fntB;
			text = X.getProperty("kPotions");
			if ( currDObj.getParam( 2 ) == false )
			{			
				f.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW, iMenuStepY, 3 );
				f.drawString(g, String.valueOf(cost), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);								
			}
			else
				Game.fntA.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
			
			posY += iMenuStepY;		
			index++;
			if ( currDObj.level >= 2 )	
			{
	//ring of protection
				if ( currDObj.getParam( 512 ) == true )								
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
				else
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
				Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 3 );	
				
				//msges and cost
				cost = 750;
				if (Location.libraryGlobalLevel > 0)
					cost = cost * 95 / 100;
				f = Location.chest >= cost ? Game.fntA : Game.fntB;
				text = X.getProperty("kRingProt");
				if ( currDObj.getParam( 512 ) == false )
				{
					f.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW, iMenuStepY, 3 );
					f.drawString(g, String.valueOf(cost), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);					
				}
				else
					Game.fntA.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
				
				posY += iMenuStepY;		
				index++;
			}
			if ( currDObj.level == 3 )	
			{
	//amulet of teleportation
				if ( currDObj.getParam( 1024 ) == true )								
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
				else
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
				Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 4 );	
				
				//msges and cost
				cost = 1000;
				if (Location.libraryGlobalLevel > 0)
					cost = cost * 95 / 100;
				f = Location.chest >= cost ? Game.fntA : Game.fntB;
				text = X.getProperty("kAmTel");
				if ( currDObj.getParam( 1024 ) == false )
				{
					f.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW, iMenuStepY, 3 );
					f.drawString(g, String.valueOf(cost), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);									
				}
				else
					Game.fntA.drawTextInRect( g, text , 0, iMenuX + textOffsetX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
				
				posY += iMenuStepY;		
				index++;
			}
		}
		else if ( currDObj.type == 48 )
		{
			//fireBlast
			if ( currDObj.getParam( 32 ) == true )								
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
			else
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
			Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 0 );	
			
			//msges and cost
			PackFont f = Location.chest >= 450 ? Game.fntA : Game.fntB;
			String text = X.getProperty("kFBlast");
			if ( currDObj.getParam( 32 ) == false )
			{
				// Spell rows start their text at the row's left edge rather than after the icon
				// inset.
				f.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
				f.drawString(g, String.valueOf(450), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);				
			}
			else
				Game.fntA.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + ( textOffsetX << 1 ), iMenuStepY, 3 );
			
			posY += iMenuStepY;		
			index++;
		
	//magicResist
			if ( currDObj.getParam( 2048 ) == true )								
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
			else
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
			Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 0 );	
		
			f = Location.chest >= 225 ? Game.fntA : Game.fntB;
			text = X.getProperty("kMResist");
			
			if ( currDObj.getParam( 2048 ) == false )
			{
				f.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
				f.drawString(g, String.valueOf(225), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);					
			}
			else
				Game.fntA.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + ( textOffsetX << 1 ), iMenuStepY, 3 );
			
			posY += iMenuStepY;		
			index++;		
	//teleport
			if ( currDObj.getParam( 4096 ) == true )								
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
			else
				Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
			Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 0 );	
		
			f = Location.chest >= 225 ? Game.fntA : Game.fntB;
			text = X.getProperty("kTlprt");
			
			if ( currDObj.getParam( 4096 ) == false )
			{
				f.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
				f.drawString(g, String.valueOf(225), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);					
			}
			else
				Game.fntA.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + ( textOffsetX << 1 ), iMenuStepY, 3 );
			
			posY += iMenuStepY;		
			index++;		
			if ( currDObj.level >= 2 )	
			{
	//meteor storm
				if ( currDObj.getParam( 8192 ) == true )								
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
				else
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
				Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 0 );	
				
				f = Location.chest >= 1350 ? Game.fntA : Game.fntB;				
				text = X.getProperty("kMStorm");
				if ( currDObj.getParam( 8192 ) == false )
				{
					f.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
					f.drawString(g, String.valueOf(1350), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);				
				}
				else
					Game.fntA.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + ( textOffsetX << 1 ), iMenuStepY, 3 );
				
				posY += iMenuStepY;		
				index++;
	//fireBall
				if ( currDObj.getParam( 16384 ) == true )								
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
				else
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
				Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 0 );	
			
				f = Location.chest >= 450 ? Game.fntA : Game.fntB;				
				text = X.getProperty("kFBall");
				if ( currDObj.getParam( 16384 ) == false )
				{
					f.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
					f.drawString(g, String.valueOf(450), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);										
				}
				else
					Game.fntA.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + ( textOffsetX << 1 ), iMenuStepY, 3 );
				
				posY += iMenuStepY;		
				index++;
	//fireShield
				if ( currDObj.getParam( 32768 ) == true )								
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, 2 );
				else
					Animation.drawFrame( g, iMenuX, posY + ( iMenuAddY >> 1 ), 59, ( index == iMenuSel ? 4 : 3 ) + addF );
				Animation.drawFrame( g, iMenuX + ( iMenuButtonH >> 1 ), posY + ( iMenuStepY >> 1 ), 25606 , 0 );	
			
				f = Location.chest >= 450 ? Game.fntA : Game.fntB;				
				text = X.getProperty("kFShld");
				if ( currDObj.getParam( 32768 ) == false )
				{
					f.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + textOffsetX, iMenuStepY, 3 );
					f.drawString(g, String.valueOf(450), iMenuX + iMenuW - ( iMenuButtonH >> 1), posY + ( iMenuStepY >> 1), 65);										
				}
				else
					Game.fntA.drawTextInRect( g, text , 0, iMenuX, posY, textOffsetW + ( textOffsetX << 1 ), iMenuStepY, 3 );
				
				posY += iMenuStepY;		
				index++;
			}
		}
		
		// The clip is restored first so the frame and title are not cut to the list window.
		restoreClip( g );		
		
	//buffers
		Animation.drawFrame( g, iBuffX+0, 0, 64, 0);
		Animation.drawFrame( g, iBuffX + iBuffW, 0, 64, 3  );		
			
		Animation.drawFrame( g, iBuffX, iBuffH, 64, 2 );
		Animation.drawFrame( g, iBuffX + iBuffW, iBuffH, 64, 5  );
			
		Animation.drawFrame( g, iBuffX + (iBuffW >> 1), 0 , 60, 0 );
		Game.fntA.drawString(g, X.getProperty("kResearch"), iBuffX + ( iBuffW >> 1 ), 0, 17);
	}

	/**
	 * Handles drag scrolling and taps on the research list. Returns 2 when a research was bought
	 * and paid for, otherwise 0.
	 */
	private static int processMenuResearch( )
	{
		int res = 0;
				
		if ( Stylus.stState != 0 )
		{			
			// Dragging moves the list by the vertical stylus delta. The next draw pass clamps the
			// result.
			int fi = Stylus.stY - Stylus.stLastY;
			if (fi != 0) iMenuPos += fi;
		}
		
		if ( Stylus.stLastState == 1 && Stylus.stState == 0 )
		{
			Game.sm.play(5, 0);
			// This is the row under the released point, measured from the scrolled list top. For
			// example, stY 130, iMenuY 50, iMenuPos -40 and step 40 give row 3. A point outside
			// the list gives an index that no branch below accepts.
			int tmp = ( Stylus.stY - iMenuY - iMenuPos) < 0 ? -1 : ( Stylus.stY - iMenuY - iMenuPos) / iMenuStepY;  
			iMenuSel = tmp;
			// Purchases are accepted only while the low state byte is 7. In any other state the
			// tap just moves the selection.
			if ( iMenuSel == tmp && ( currDObj.state & 0xFF ) == 7 )
			{
				// Clearing the stylus state consumes this release, so the next frame does not
				// handle it again.
				Stylus.stState = 0;
				Stylus.stLastState = 0;
				Stylus.stDoubleTap = false;
				if ( currDObj.type == 41 && ( currDObj.state & 0xFF ) == 7 )
				{
					if ( iMenuSel == 0 )
					{	
						// A tap on an item whose flag is already set does nothing.
						if ( currDObj.getParam( 256 ) == false )
						{
							int cost = 200;
							if (Location.libraryGlobalLevel > 0)
								cost = cost * 95 / 100;
							// When the chest is short, only shortTxt changes, and it names the
							// missing gold: a cost of 190 with 150 in the chest reports 40.
							if ( Location.chest >= cost )
							{	
								Location.chest-=cost;
								// Clearing bits 8-15 and writing 0x10 plus the row index into that
								// byte queues this research: row 0 writes 0x1000, row 3 writes
								// 0x1300. The row order here must therefore match the order the
								// rows are drawn.
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1000;				
								Main.out("marketDayEnable");
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( cost - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}						
					}
					else if ( iMenuSel == 1 )
					{					
						if ( currDObj.getParam( 2 ) == false )
						{
							int cost = 300;
							if (Location.libraryGlobalLevel > 0)
								cost = cost * 95 / 100;
							if ( Location.chest >= cost  )
							{					
								Location.chest-=cost;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1100;				
								Main.out("curePotionEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( cost - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
					else if ( iMenuSel == 2 && currDObj.level >= 2)
					{					
						if ( currDObj.getParam( 512 ) == false )
						{						
							int cost = 750;
							if (Location.libraryGlobalLevel > 0)
								cost = cost * 95 / 100;
							if ( Location.chest >= cost )
							{					
								Location.chest-=cost;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1200;				
								Main.out("ringProtectionEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( cost - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
					else if ( iMenuSel == 3 && currDObj.level >= 3)
					{					
						if ( currDObj.getParam( 1024 ) == false )
						{						
							int cost = 1000;
							if (Location.libraryGlobalLevel > 0)
								cost = cost * 95 / 100;
							if ( Location.chest >= cost )
							{					
								Location.chest-=cost;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1300;				
								Main.out("amuletOfTeleportationEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( cost - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
				}
				else if ( currDObj.type == 48 && ( currDObj.state & 0xFF ) == 7 )
				{
					if ( iMenuSel == 0 )
					{	
						if ( currDObj.getParam( 32 ) == false )
						{
							if ( Location.chest >= 450 )
							{						
								Location.chest-=450;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1000;				
								Main.out("fireBlastEnable");	
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( 450 - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}						
					}
					else if ( iMenuSel == 1 )
					{						
						if ( currDObj.getParam( 2048 ) == false )
						{
							if ( Location.chest >= 225 )
							{					
								Location.chest-=225;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1100;				
								Main.out("magicResistEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( 225 - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
					else if ( iMenuSel == 2 )
					{					
						if ( currDObj.getParam( 4096 ) == false )
						{						
							if ( Location.chest >= 225 )
							{					
								Location.chest-=225;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1200;				
								Main.out("teleportEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( 225 - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
					else if ( iMenuSel == 3 && currDObj.level >= 2)
					{					
						if ( currDObj.getParam( 8192 ) == false )
						{						
							if ( Location.chest >= 1350 )
							{					
								Location.chest-=1350;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1300;				
								Main.out("meteoStormEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( 1350 - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
					else if ( iMenuSel == 4 && currDObj.level >= 2)
					{					
						if ( currDObj.getParam( 16384 ) == false )
						{						
							if ( Location.chest >= 450 )
							{					
								Location.chest-=450;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1400;				
								Main.out("fireBallEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( 450 - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
					else if ( iMenuSel == 5 && currDObj.level >= 2)
					{					
						if ( currDObj.getParam( 32768 ) == false )
						{						
							if ( Location.chest >= 450 )
							{					
								Location.chest-=450;
								currDObj.state &= ~0xff00;
								currDObj.state |= 0x1500;				
								Main.out("fireShieldEnable");							
								res = 2;
							}
							else
								shortTxt = X.getProperty( "shortTxtNoGold" ) + " " + ( 450 - Location.chest) + " " + X.getProperty( "shortTxtGold" );
						}
					}
				}
			}
			else
			    iMenuSel = tmp;			
		}
		return res;
	}

}
