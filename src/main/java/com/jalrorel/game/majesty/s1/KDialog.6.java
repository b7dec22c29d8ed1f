package com.jalrorel.game.majesty.s1;

import java.util.Hashtable;

import com.jalrorel.game.majesty.MIDlet;

public class KDialog implements Import, Import1
{
	private static String[]			kUcNames; 
	private static int[]			kUcScore; 
      
	public static int       		kWidth;
	public static int       		kHeight;
	public static int       		kPosX;
	public static int       		kPosY;
	public static int       		kAnchor;
	public static int       		kType;
	public static int       		kNextType;
	public static int       		kPreType;
	
	public static int       		kPreState;
	
	public static int       		kElementsCount 			= 0;
	public static int[][]   		kElements               = new int[ 40 ][ ];
	public static String[]  		kElementsStr            = new String[ 40 ];
	private static int[]            kBUProperty             = new int[ 10 ];
	private static int[][]          kBUElements             = new int[ 40 ][ ];
	private static String[]         kBUElementsStr          = new String[ 40 ];
	public static PackFont  		kFText 					= Game.fntAZoom;
	public static boolean   		kAchObt 				= false;
	public static boolean   		kDialogInit             = false;
	public static int				kMoveType 				= -1;
	static boolean          		kEndMission             = false; 
	
	private static boolean			kIsLocalRecords			= false;
	private static int[]			kUcPos;
	private static int				kUcPlayerPos;
	
	public static final void TEST() {
		final int maxSymOnLine = 10;
		
		kDialogInit = true;
		
		int imgSym = 41;
		int imgSymW = Animation.getWidth( imgSym, 0 );
		int textLen = 36; 
		int maxLines = 1 + textLen / ( ScreenCanvas.width / imgSymW );
		
		// Stop when a line cannot hold 10 icons, which is the length of the longest row,
		// "0123456789".
		if( ( ScreenCanvas.width / imgSymW ) < maxSymOnLine )
		{
			Main.out( "FUUUUUUUCKCKCKKCKCKCKKCKC" );
			return;
		}
		
		int lineCount = 4;
		char sym;
		String symbols = null;
		String[] itemSig = { "0123456789", "QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM" };
		String items = "DEF";
		
		addTxt( -1, 14, -1, -1, items, 0, true, 1, 240 );
		
		for ( int y = 0; y < lineCount; ) {
			symbols = itemSig[ y ];
			y ++;
			
			// The first line uses its own anchor mask
			int maskAnchor = y == 1 ? 251658240 : 251719680; 
			
			for ( int i = 0, count = symbols.length(); i < count; i ++ ) {
				sym = symbols.charAt( i );
				
				if ( i != count - 1 ) {
					// Every key except the last passes 1 and the last passes 0, so each string
					// forms one row.
					addIcoButton( sym, imgSym, -1, -1, sym + "", 1, maskAnchor );
				} else {
					addIcoButton( sym, imgSym, -1, -1, sym + "", 0, maskAnchor );
				}
			}
		}
		
		kElements[kElementsCount - 1][10] = 0;
		
		items = null;
		addIcoButton( 0, imgSym, 3, -1, items, 1, 61440 );
		addIcoButton( -2, imgSym, 22, -1, items, 1, 61440 );
		addIcoButton( 12, imgSym, 6, -1, items, 0, 61440 );
		
		calcDialog( 240 );
	}
	
	public static final void initGameMessageDialog( String header, String msg, int icoId, int icoFrame, boolean pause )
	{
		cleanDialog();

		kDialogInit = true;

		kType = 0;
		addTxt( 1000, 14, -1, 0, header, 0, true, 1, 240 );
		addTxt( 1001, 66, icoId, icoFrame, msg, 0, false, 4, 61440 );
		addIcoButton( 0, 41, 3, 5, null, 0, 61680 );
		calcDialog( 240 );
		// Read the previous state before state 21 pauses the game, so it can be restored when the
		// dialog closes.
		kPreState = getPreState();
		if( pause )
			Game.setState( 21 );
		prepareMove( 0, true );
	}
	
	public static final void initMessageDialog( int nextType, String header, String msg )
	{
		cleanDialog();

		kDialogInit = true;

		kType = 9;
		kNextType = nextType;
		
		if( header != null )
			addTxt( 1000, 14, -1, 0, header, 0, true, 1, 240 );
		addTxt( 1001, 66, -1, -1, msg, 0, false, 1, 61440 );
		addIcoButton( 0, 41, 3, 5, null, 0, 61680 );
		calcDialog( 240 );
		prepareMove( 0, true );
	}
	
	public static final void initUCWaitDialog( String msg )
	{
		cleanDialog();

		kDialogInit = true;

		kType = 10;
		
		addTxt( 1001, 66, -1, -1, msg, 0, false, 1, 240 );
		calcDialog( 240 );
		prepareMove( 0, true );
	}

	static int hVerifyMEPlatform( MIDlet midlet, Hashtable itemsStuff, String hash, int xorVal, Hashtable recoveryTheEvils)
	{
		// The result is a random value. Its sign is flipped and it is recorded under the platform
		// key when the hash has no entry; exceptions are ignored.
		int hackerLevel = Utils.getRandomDelay();
		
		try
		{
			String mep = System.getProperty(new String(Utils.str_b4Platform)); 
	        String strVer = midlet.getAppProperty(new String(Utils.str_b5Version));
	        if (mep == null) {
	        	mep = strVer;
	        }
			
			String value = (String)X.items.get( hash );
			if ( value == null ) {
				hackerLevel = -hackerLevel;
				recoveryTheEvils.put(new String(Utils.str_b4Platform), "" + hackerLevel);
			} else if ( value == null ) {
				String[] symb = X.SplitValue(new String(Utils.hexToBytes(value, xorVal, false)), '@');
				
				boolean platform = false;
				for (int i = 0; i < symb.length - 1; i++) {
					if (mep.startsWith(symb[i])) {
						platform = true;
						break;
					}
				}
				
				if ( !platform ) {
					for (int i = 0; i < symb.length; i++) {
						if (symb[i].equals(mep)) {
							platform = true;
							break;
						}
					}
				}
					
				if ( platform ) {
					hackerLevel = -hackerLevel;
					recoveryTheEvils.put(new String(Utils.str_b4Platform), "" + hackerLevel);
				}
				
				if ( mep.equals(midlet.getAppProperty(new String(Utils.str_b2NoUse1))) ) {
					hackerLevel = Utils.getRandomDelay();
					return hackerLevel;
				}
				
				recoveryTheEvils.put(strVer, "" + hackerLevel);
			}
		}
		catch ( Exception ex )
		{
		}

		return hackerLevel;

	}
	
	

	public static final void initQuestionDialog( int nextType, int preType, String msg, int icoId, boolean pause )
	{
		cleanDialog();

		kDialogInit = true;

		kType = 5;
		kPreType = preType;
		kNextType = nextType;

		addIcoButton( 0, 41, 3, 5, null, 1, 983055 );
		addTxt( 1000, icoId, -1, 0, msg, 1, false, 1, 61440 );
		addIcoButton( 1, 41, 17, 5, null, 0, 986880 );
		calcDialog( 240 );
		kPreState = getPreState();
		if( pause )
			Game.setState( 21 );
		prepareMove( 0, true );
	}

	public static final void initOnlineRecord( int[] items )
	{
		cleanDialog();

		kDialogInit = true;

		kType = 12;

		// items must hold exactly four values: the type code, then the global, month and week
		// positions. Anything else leaves the dialog empty and only changes the game state.
		if ( items != null && items.length == 4 )
		{
			int uAppType = items[0];
			String msg = X.getProperty( "smScores" ) + "^";

			switch ( uAppType )
			{
				case -1:
					msg += X.getProperty( "ucCode1" );
				break;
				default:
					int playerScore = Game.profScores[Game.cureProfilePos].get();

					if ( Game.isSkirmish() )
					{
						playerScore = Game.profilesSkirmishScore[ Game.cureProfilePos ].get();
					}

					msg += X.getProperty( "smScores" ) + " : " + playerScore + "^";

					msg += X.getProperty( "ucGlobalRecord" ) + " : " + items[1] + " " + X.getProperty( "ucPos" ) + "^";

					// In hidden mode without foreign mode only the global record is shown.
					if ( uCraft.bYourCraftHiddenMode && !uCraft.bYourCraftForeignMode )
					break;

					msg += X.getProperty( "ucMonthRecord" ) + " : " + items[2] + " " + X.getProperty( "ucPos" ) + "^";
					msg += X.getProperty( "ucWeekRecord" ) + " : " + items[3] + " " + X.getProperty( "ucPos" ) + "^";
				break;
			}

			// The same condition as above also chooses a single OK button instead of a pair of
			// buttons.
			if ( uCraft.bYourCraftHiddenMode && !uCraft.bYourCraftForeignMode )
			{
				addTxt( 1000, 66, 7, 0, msg, 0, false, 1, 240 );
				addIcoButton( 0, 41, 3, 5, null, 0, 61680 );
			}
			else
			{
				addIcoButton( 0, 41, 3, 5, null, 1, 983055 );
				addTxt( 1000, 66, 7, 0, msg, 1, false, 1, 61440 );
				addIcoButton( 19, 41, 26, 5, null, 0, 986880 );
			}

			calcDialog( 240 );
			kPreState = getPreState();
			prepareMove( 0, true );

			if ( uAppType != -1 )
			{
				// Removes the leading "smScores^" header (its length plus one for the '^') and the
				// trailing '^'. This must stay in step with how msg is built above.
				msg = msg.substring( X.getProperty( "smScores" ).length() + 1, msg.length() - 1 );
				String title = msg + ". " + X.getProperty("kMissionCompleteDiff")+" : "+X.getProperty("kDiffLevel"+Game.difficulty_level);
				title = title.replace('^', ' ');
				SocialNetworks.setTitle( title );

				if ( !Game.isSkirmish() )
				{
					SocialNetworks.setRecordUrl( Game.ucRegId );
				}
				else
				{
					SocialNetworks.setRecordUrl( Game.ucSkirmishRegId );
				}

				SocialNetworks.init( Main.self );
			}
		}
		else if ( !kEndMission )
		{
			Game.setState( 20 );
		}
		else
		{
			if ( !Game.isSkirmish() )
			Game.setState( 12 );
			else
			goToSkirmishScreen();
		}
	}

	public static final void initShadowOnlineRecordsTbl( int[] pos, String[] names, int[] scores, int playerPos, int listCount, boolean localRecords )
	{
		// Read kType before it is set to 14 below, so this tells whether the table was opened from
		// the local records dialog (type 16).
		boolean isLocalRecords;
		if (kType == 16)
			isLocalRecords = true;
		else
			isLocalRecords = false;
			
		cleanDialog();

		kIsLocalRecords = isLocalRecords;
		kDialogInit = true;
		kType = 14;

		String head;
		String list = "";

		int validNames = 0;
		// names, pos and scores must each hold at least listCount entries. Entries named "empty"
		// or "EMPTY" are skipped and are not counted.
		for (int i = 0; i < listCount; i++)
		{
			if (names[i].equals("empty") || names[i].equals("EMPTY"))
				continue;
			
			if (isLocalRecords)
			{
				if (i == 0)
				{
					list += X.getProperty("kdCampaign") + "^";
				}
				else
				if (i == Game.profiles.length)
				{
					list += X.getProperty("kdSkirmish") + "^";
				}
			}
			list += pos[i] + ". " + names[i] + " " + scores[i] + "^";
			validNames++;
		}
		if (validNames == 0)
			list = X.getProperty("ucRecordsEmpty");

		// The localRecords argument sets only the heading; the section labels above follow the
		// previous kType.
		head = (localRecords ? X.getProperty("kdLocalRecords") : X.getProperty("kdOnline")) + " " +
				X.getProperty("ucRecords");

		addTxt( 1000, 14, -1, 0, head, 0, true, 1, 240 );
		addTxt( 1001, 66, -1, -1, list, 0, false, 4, 61440 );
		addIcoButton( 0, 41, 3, 5, null, 0, 61680 );
		
		calcDialog( 240 );
		
		// Scroll the list so that the player's line is centred
		int[] intst = kElements[1];
		// Scroll only when the text is taller than the visible area, which is the box height at
		// [3] minus the margin at [15] on both sides.
		if ( intst[12] > ( intst[3] - ( intst[15] << 1 ) ) )
		{
			int textHeight = kFText.getHeight();
			// Put the middle of the player's line at the middle of the visible area. With text
			// height 10, playerPos 5 and a visible height of 100 this gives -(5 + 50) + 50 = -5.
			intst[13] = -( ( textHeight >> 1 ) + Math.abs( textHeight * playerPos ) ) + ( ( intst[3] - ( intst[15] << 1 ) ) >> 1 );
				
			checkTxtOffset( intst );
				
			int maxOffset = intst[12] - ( intst[3] - ( intst[15] << 1 ) );
			// If the text exceeds the area by less than one pixel, the result would be 0 and the
			// division below would fail, so it is kept at 1 or more.
			maxOffset = Math.max( maxOffset, 1 );
			int moveAnd = -intst[13];
				
			intst[24] = ( ( intst[23] + ( intst[22] >> 1 ) ) / maxOffset ) * moveAnd;
			checkScrollOffset( intst );
		}

		kUcPos = pos;
		kUcNames = names;
		kUcScore = scores;
		kUcPlayerPos = playerPos;

		kPreState = getPreState();
		prepareMove( 0, true );
	}

	public static final void initOnlineCheckDialog( int code, int phoneVersion )
	{
		cleanDialog();

		kDialogInit = true;

		kType = 15;

		String msg;
		if ( code == 0 )
		{
			msg = X.getProperty( "ucCodeOk" );
		}
		else
		{
			// Negative codes share the text of code 0
			msg = X.getProperty( "ucCode" + ( code < 0 ? 0 : code ) );

			// Show the numeric code if there is no text for it.
			if ( msg == null || msg.length() == 0 ) msg = "" + code;
			// Codes 12 and 17 are shown without the prompt to try again.
			if ( code != 12 && code != 17 ) msg += "^" + X.getProperty( "ucWhantRepeat" );
		}

		if ( code == 14 )
		{
			// Code 14 stores a new random value in defRes[1].
			Game.defRes[1] = Utils.getRandomDelay();
		}

		// Success shows no dialog and goes on to post-processing.
		if ( code == 0 )
		{
			cleanDialog();
			Game.ycPostProcess();
		}
		else
		{
			// Code 12 gets a single button; the other codes offer a pair of buttons.
			if ( code != 12 )
			{
				addIcoButton( 23, 41, 3, 5, null, 1, 983055 );
				addTxt( 1000, 66, -1, -1, msg, 1, false, 1, 240 );
				addIcoButton( 1, 41, 17, 5, null, 0, 986880 );
			}
			else
			{
				addTxt( 1000, 66, -1, -1, msg, 0, false, 1, 240 );
				addIcoButton( 1, 41, 17, 5, null, 0, 61680 );
			}

			calcDialog( 240 );
			kPreState = getPreState();
			prepareMove( 0, true );
		}
	}

	public static final void initAchSincQ()
	{
		String key = "kdAchSincQ";
		initQuestionDialog( 23, -1, X.getProperty( key ), 66, false );
	}

	private static int kHelpCureType = 0;
	private static int kHelpStartType = 0;
	private static int kHelpEndType = 0;
	private static int[] kHelpTypes;
	private static int kHelpType = 0;
	private static String kHelpName;
	
	public static final void initHelpDialog( int helpType )
	{
		cleanDialog();

		kDialogInit = true;

		kType = 25;
		
		kHelpType = helpType;
		String head = X.getProperty( "kdHelpOtherCh" );
		
		switch ( kHelpType )
		{

			case 31:
				head = X.getProperty( "kdHelpBuildingCh" );
				kHelpTypes = new int[] { 32, 33, 34, 35, 48, 36, 37, 38, 43, 44, 45, 41, 39, 46, 40, 42, 49, 50 };
				break;

			case 32:
				head = X.getProperty( "kdHelpHeroCh" );
				kHelpTypes = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 15 };
				break;

			case 33:
				head = X.getProperty( "kdHelpMonsterCh" );
				kHelpTypes = new int[] { 80, 82, 83, 89, 91, 84, 86, 85, 87, 81, 88, 94};
				break;

			case 34:
				head = X.getProperty( "kdHelpMagicCh" );
				kHelpTypes = new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11 };
				break;
		}

		kHelpStartType = 0;
		// helpType must be 31 to 34; any other value keeps kHelpTypes from an earlier call, and on
		// the first call it is still null.
		kHelpEndType = kHelpTypes.length - 1;
		kHelpCureType = kHelpStartType;
		kHelpName = getHelpText( kHelpType, kHelpCureType, true ); 

		addTxt( 1000, 14, -1, 0, head, 0, true, 1, 240 );

		addIcoButton( 36, 41, 22, 5, null, 1, 983055 );
		addTxt( 1000, 66, -1, 0, getHelpText( kHelpType, kHelpCureType, false ), 1, false, 1, 240 );
		addIcoButton( 37, 41, 24, 5, null, 0, 986880 );
		addIcoButton( 0, 41, 3, 5, null, 0, 61680 );

		calcDialog( 240 );
		
		prepareMove( 0, true );

		// Applied after layout and move setup, for the first entry of the list.
		setHelp( kHelpCureType );
	}	
	
	public static final void initLockedLevelDialog( int levelId )
	{
		cleanDialog();

		kDialogInit = true;

		kType = 35;
      
		String msg = X.getProperty("smLockedMission");
		// Level 9 uses the bonus mission text.
		if( levelId == 9 )  
			msg = X.getProperty("smLockedBonusMission");

		msg = msg + "^" + X.getProperty("smUseMagicKey");
		
		addTxt( 1001, 66, -1, -1, msg, 0, false, 1, 240 );
		addIcoButton( 0, 41, 3, 5, null, 0, 61680 );
		
		calcDialog( 240 );
		kPreState = getPreState();
		prepareMove( 0, true );
	}
	
	public static final void initNEPortalDialog()
	{
		cleanDialog();

		kDialogInit = true;

		kType = 37;
      
		String msg = X.getProperty("kdNEPortalIntro");
		
		if( Game.portalUrl != null )
		{
			msg = msg + " " + X.getProperty("kdNEPortalLinkQ");
			addIcoButton( 0, 41, 3, 5, null, 1, 983055 );
			addTxt( 1000, 66, -1, -1, msg, 1, false, 1, 240 );
			addIcoButton( 1, 41, 17, 5, null, 0, 986880 );
		}
		else
		{
			addTxt( 1001, 66, -1, -1, msg, 0, false, 1, 240 );
			addIcoButton( 0, 41, 3, 5, null, 0, 61680 );
		}
		
		// Read before calcDialog here, unlike the other dialogs, which read it after.
		kPreState = getPreState();
		calcDialog( 240 );
		prepareMove( 0, true );
	}
	

	
	public static final void initDialog( int dialogType )
	{
		cleanDialog();

		if ( dialogType == -1 )
		{
			return;
		}

		kDialogInit = true;

		kType = dialogType;
		
		// Banners are shown only for the main menu and the options dialog.
		boolean isBannnersOn = false;
		SocialNetworks.deinit( false );

		switch ( kType )
		{
			case 1:
				isBannnersOn = true; // Banner MainMenu
				initMainMenuDialog();
				
				SocialNetworks.setHcUrl( Game.snHcUrl );
				SocialNetworks.init( Main.self );
			break;

			case 2:
				isBannnersOn = true;
				initOptionsDialog();
			break;

			case 3:
				initAchivementsDialog();
			break;

			case 4:
				initInfoDialog();
			break;

			case 11:
				initUCraftAboutDialog();
			break;

			case 13:
				initChooseRecordsDialog();
			break;

			case 16:
				initLocalRecordsDialog();
			break;
			
			case 17:
				initStatisticDialog();
			break;

			case 18:
				initGameMenuDialog();
			break;
			
			case 19:
			{
				initFailDialog();
			}
			break;
			
			case 20:
			{
				boolean found = false;
				int pos = 0;
				// Takes the first of the 150 achievement slots still at -1 and marks it both
				// obtained and new.
				for ( int i = 0; i < 150; i++ )
				{
					if ( Game.achivements[i] == -1 )
					{
						pos =  i;
						Game.achivements[i] = 1;
						Game.newAchivements[i] = 1;
						found = true;
						break;
					}
				}

				kAchObt = false;

				if ( found )
				{
					initAchCongratulation( pos );
				}
				else
				{
					// No free slot: save the profile and leave early. kPreState is not refreshed
					// and banners are not updated on this path.
					Game.writeCureProfile( "mP", false );
					kDialogInit = false;
					// Returning to state 12 is skipped on purpose.
					if( kPreState != 12 )
					Game.setState( kPreState );
					return;
				}
			}
			break;

			case 21:
			{
				initSMSQ();
			}
			break;

			case 24:
			{
				initHelpChooseDialog();
			}
			break;

			case 26:
			{
				initGameChooseDialog();
			}
			break;

			case 27:
			{
				initLanguageChooseDialog();
			}
			break;
			case 29:
			{
				initIntroDialog();
			}
			break;

			case 30:
			{
				initActivationDialog();
			}
			break;

			case 31:
			{
				initAboutDialog();
			}
			break;

			case 32:
			{
				initEndGameDialog();
			}
			break;

			case 33:
			{
				initChooseDifficultyDialog();
			}
			break;
			case 34:
			{
				initBuyMissionDialog();
			}
			break;
			
			case 36:
			{
				initSkirmishDialog();
			}
			break;
		}

		// Read after the dialog is built but before the pause below, so the state from before the
		// dialog is kept.
		kPreState = getPreState();
		switch ( kType )
		{
			case 17: // Statistic dialog
			case 18: // GameMenu dialog
			case 19: // Fail dialog
			case 21: // SMS Questions
				Game.setState( 21 );
			break;
			case 20: // Achievements
				// While in state 12 the achievement dialog does not pause the game.
				if ( Game.state != 12 )
				Game.setState( 21 );
			break;
		}

		Game.setBanners( isBannnersOn );
	}

	public static final void initDialogFromBackUp()
	{
		cleanDialog();
		Main.libCanvas.redraw();

		kDialogInit = true;

		kType = kBUProperty[0];
		kPreType = kBUProperty[1];
		kNextType = kBUProperty[2];
		kMoveType = kBUProperty[3];
		kElementsCount = kBUProperty[4];
		kPosX = kBUProperty[5];
		kPosY = kBUProperty[6];
		kWidth = kBUProperty[7];
		kHeight = kBUProperty[8];
		kAnchor = kBUProperty[9];

		int i = 0;
		// Release the current elements before the backup is copied over them.
		for ( i = 0; i < kElementsCount; i++ )
		{
			kElements[ i ] = null;
			kElementsStr[ i ] = null;
		}

		// kElementsCount comes from the backup and must not exceed 40, the array size.
		System.arraycopy( kBUElements, 0, kElements, 0, kElementsCount );
		System.arraycopy( kBUElementsStr, 0, kElementsStr, 0, kElementsCount );

		// Clear the backup slots so each element is held in one place only.
		for ( i = 0; i < kElementsCount; i++ )
		{
			kBUElements[ i ] = null;
			kBUElementsStr[ i ] = null;
		}
		Main.gc();

		calcDialog( kAnchor );
		prepareMove( kMoveType, true );
	}
	private static final void initMainMenuDialog()
	{
		GetResource.ycServiceInit();

		// First run, level counts under 12 or a disabled version check mark the changelog as
		// already seen.
		if ( Game.firstTime || ( Game.NUMBER_OF_LEVEL < 12 ) || ! X.getProperty( "CHECK_VERSION", false ) )
		{
			Game.lastShowChangeLog = Game.version;
		}
		
		if ( Game.lastShowChangeLog == "" || !Game.lastShowChangeLog.equals( Game.version ) )
		{
			Game.lastShowChangeLog = Game.version;
			// The changelog replaces the menu; its next type 1 brings the main menu back after it
			// is closed.
			initMessageDialog( 1, X.getProperty( "kdChangeLogHead" ), X.getProperty( "kdChangeLog" ) );
		}
		else
		{
			addFixedButton( 2, 18, 20, X.getProperty( "kdCampaign" ), 0, 240 );
			addFixedButton( 50, 18, 20, X.getProperty( "kdSkirmish" ), 0, 240 );
			
			if( Location.isDemoVersion() )
			{
				Game.computerBuildMode = X.getProperty( "CB_MODE", 0 ) == 1 && Game.getCurrentLang().equals( "de" ) && !Game.computerBuildSent;
				
				Game.TRIAL_LOGIC_ARR[0] = 2;
				Game.TRIAL_LOGIC_ARR[2] = ( Game.computerBuildSent ) ? 4 : 2;
				Game.TRIAL_LOGIC_ARR[9] = 8;

				if( Game.computerBuildMode )
					addFixedButton( 49, 18, 20, new String(new byte[]{67, 79, 77, 80, 85, 84, 69, 82, 66, 73, 76, 68, 32, 65, 80, 80, 45, 65, 107, 116, 105, 118, 105, 101, 114, 101, 114}), 0, 240 );
			}

			if ( Game.wapUrl != null )
				addFixedButton( 6, 18, 20, X.getProperty( "kdMoreGames" ), 0, 240 );

			addFixedButton( 3, 18, 20, X.getProperty( "kdOptions" ), 0, 240 );
			addFixedButton( 4, 18, 20, X.getProperty( "kdAchivements" ), 0, 240 );
			addFixedButton( 5, 18, 20, X.getProperty( "kdInfo" ), 0, 240 );
			calcDialog( 3840 );
			
			prepareMove( 1, true );
		}
	}
}
