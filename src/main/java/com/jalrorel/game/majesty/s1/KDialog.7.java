package com.jalrorel.game.majesty.s1;

public class KDialog implements Import, Import1 {

	public static int				kType;
	public static int				kPreType;
	public static int				kPreState;
	public static boolean			kDialogInit;

	private static int	kUcAddPlayerPos			= 0;

	public static int[][]		kElements				= new int[40][];
	public static int			kElementsCount			= 0;
	/** Параметры для формы Статистики */
	private static int				kStatGlobalScore;
	private static int				kStatMissionScore;
	private static int				kStatMedal;
	private static int				kStatMedalH;
	private static int				kStatCureGlobalScore;
	private static int				kStatCureMissionScore;
	private static Animation		kStatMedalAnim;
	private static Animation		kStatStarsAnim;
	/** Шрифт для отрисовки диалогов */
	public static PackFont			kFText					= Game.fntAZoom;
	/** Флаг окончания игры */
	static boolean			kEndGame				= false;

	private static final void initOptionsDialog() {
		kPreType = 1;
		int animId = 18;
		int moveAtEnd = 20;// продолжение анимации

		// The online entry is shown only when online, with uCraft on and not in foreign mode.
		if(Game.ucOnLine && uCraft.bYourCraftEnabled && !uCraft.bYourCraftForeignMode) {
			addFixedButton(9,animId,moveAtEnd,X.getProperty("kdOnline"),0,240);
		}
		
		addFixedButton(10,animId,moveAtEnd,X.getProperty("kdProfile"),0,240);
		if(Game.gameLanguages != null){
			addFixedButton(40,animId,moveAtEnd,X.getProperty("kdLanguage"),0,240);
		}
		// The label shows the state at build time, so the dialog has to be built again for a
		// toggle to show.
		addFixedButton(11,animId,moveAtEnd,X.getProperty("kdSound")+" "
				+(SoundManager.SoundIsOn?X.getProperty("kdOn"):X.getProperty("kdOff")),0,240);
		if ( SaveScreenShot.DeviceCanSave() )
		{
			addFixedButton(47, animId, moveAtEnd, X.getProperty("kdScreenShot")+" "+
					(SaveScreenShot.screenShotsOn ? X.getProperty("kdOn") : X.getProperty("kdOff")),0,240);
		}
		
		addFixedButton(12,animId,moveAtEnd,X.getProperty("kdBack"),0,240);
		calcDialog(3840);
		prepareMove(1,true);
	}
	
	private static final void initAchivementsDialog() {
		kPreType = 1;
		int animId = 18;
		int moveAtEnd = 20;// продолжение анимации
		addFixedButton(13,animId,moveAtEnd,X.getProperty("ucRecords"),0,240);
		addFixedButton(14,animId,moveAtEnd,X.getProperty("kdAwards"),0,240);
		addFixedButton(12,animId,moveAtEnd,X.getProperty("kdBack"),0,240);
		calcDialog(3840);
		prepareMove(1,true);
		
	}

	private static final void initInfoDialog() {
		kPreType = 1;
		int animId = 18;
		int moveAtEnd = 20;// продолжение анимации
		addFixedButton(15,animId,moveAtEnd,X.getProperty("kdHelp"),0,240);
		addFixedButton(16,animId,moveAtEnd,X.getProperty("kdAbout"),0,240);
		addFixedButton(12,animId,moveAtEnd,X.getProperty("kdBack"),0,240);
		calcDialog(3840);
		prepareMove(1,true);
	}

	public final static void initProfileDialog(String[] profiles, boolean pressed) {
		// With no profile array at all the player goes straight to name input, with kPreType -1,
		// which also hides that screen's back button.
		if ( profiles == null )
		{
			initInputDialog( -1 );
			return;
		}

		cleanDialog();
		kDialogInit = true;
		kType = 7;
		kPreType = 2;
		int animId = 18;
		int moveAtEnd = 20;// продолжение анимации
		// A profile at index i always gets key -(i+2), even after null slots, because nulls still
		// decrement keyId. Example: profiles {A, null, C} give A -2 and C -4; in the unpressed
		// layout their icons get 2 and 4.
		int keyId = -2;

		// каждый профиль занимает свой ключ, даже пустой
		for ( int i = 0; i < profiles.length; i++ ) {
			if ( profiles[i] == null ) {
				keyId--;
				continue;
			}
			if (pressed)
				addFixedButton(keyId--, animId, moveAtEnd, profiles[i], 0, 240);
			else {
				addIcoButton(-keyId, 16, 20, -1, null, 1, 3840);
				addFixedButton(keyId--, animId, moveAtEnd, profiles[i], 0, 15);
			}
		}

		// The create-profile button depends on the array length, not on how many entries are
		// non-null, so at four or more slots it never appears.
		if ( profiles.length < 4 ) {
			addFixedButton(17, animId, moveAtEnd, X.getProperty( "kdCreateProfile" ), 0, 3840);
		}
		
		if(!pressed) {
			addFixedButton(12, animId, moveAtEnd, X.getProperty("kdBack"), 0, 3840);
		}

		calcDialog(3840);
		prepareMove(1,true);
		Game.setBanners( false );
	}

	public final static void initInputDialog( int kPreTypeParam ) {
		cleanDialog();
		kDialogInit = true;
		kType = 8;
		kPreType = kPreTypeParam;
		int w = Animation.getWidth( 41, 0 );
		int charCount = 36;
		int rowCapacity = ScreenCanvas.width / w;
		int rowCount = charCount / rowCapacity + 1;
		if ( ScreenCanvas.width / w < 10 ) {
			// экран слишком узкий для клавиатуры
			Main.out( "FUUUUUUUCKCKCKKCKCKCKKCKC" );
			return;
		}
		int animId = 41;
		String number = "0123456789";
		String first = "QWERTYUIOP";
		String second = "ASDFGHJKL";
		String third = "ZXCVBNM";
		String str = "";
		addTxt( -1, 14, -1, -1, "PLAYER", 0, true, 1,
				240 );// text
		for ( int i = 0; i < 4; i++ ) {
			str = "";
			switch ( i ) {
			case 0:
				str = number;
				break;
			case 1:
				str = first;
				break;
			case 2:
				str = second;
				break;
			case 3:
				str = third;
				break;
			}

			// The digit row uses its own anchor; the three letter rows share one.
			final int anchor = 0 == i?251658240:251719680;

			final int wCount = str.length();
			for ( int j = 0; j < wCount; j++ ) {
				final char alp = str.charAt( j );
				if ( j != wCount - 1 ) {
					// Each key's id is its character code; the last key of a row gets 0 instead of
					// 1 as its sixth argument.
					addIcoButton( alp, animId, -1, -1, alp + "", 1, anchor );
				} else {
					addIcoButton( alp, animId, -1, -1, alp + "", 0, anchor );
				}
			}
		}

		// здесь необходимо установить последнюю букву
		kElements[kElementsCount - 1][10] = 0;
		
		String end = null;
		addIcoButton( 0, animId, 3, -1, end, 1, 240 );
		addIcoButton(18, animId, 22, -1, null, 1, 240);
		// Back appears only when this screen was opened with a real previous type and profiles
		// exist.
		if ( kPreType != -1 && Game.profiles != null ) {
			addIcoButton(12, animId, 17, -1, null, 0, 240);
		}

		calcDialog(240);
		prepareMove(0,true);
	}
	
	public static final void initUCraftAboutDialog() {
		// The current kType is passed on before it is replaced with 11, so the question dialog
		// still gets the type that was open before.
		initQuestionDialog(6,kType,X.getProperty((uCraft.bYourCraftHiddenMode?"ucAboutShadow":"ucAbout"))+" "+X.getProperty("ucRegAuth"),66,false);
		kType = 11;
	}

	public final static void initChooseRecordsDialog() {
		// Offline, this opens dialog 16 and adds no buttons here.
		if (!Game.ucOnLine) {initDialog(16);return;}
		kPreType = 3;
		int animId = 18;
		int moveAtEnd = 20;// продолжение анимации
		
		// Hidden mode outside foreign mode uses other button ids for the same labels.
		if (uCraft.bYourCraftHiddenMode && !uCraft.bYourCraftForeignMode) addFixedButton(22, animId, moveAtEnd, X.getProperty("kdCampaign"), 0, 240);
		else addFixedButton(20, animId, moveAtEnd, X.getProperty("kdCampaign"), 0, 240);
		if (uCraft.bYourCraftHiddenMode && !uCraft.bYourCraftForeignMode) addFixedButton(53, animId, moveAtEnd, X.getProperty("kdSkirmish"), 0, 240);
		else addFixedButton(54, animId, moveAtEnd, X.getProperty("kdSkirmish"), 0, 240);
		addFixedButton(21,animId,moveAtEnd,X.getProperty("kdLocalRecords"),0,240);
		
		addFixedButton(12,animId,moveAtEnd,X.getProperty("kdBack"),0,240);
		calcDialog(3840);
		prepareMove(1,true);
	}

	public final static void initLocalRecordsDialog() {
		// Both arrays have two halves: campaign scores first, skirmish scores second, each with
		// one slot per profile.
		int[] pos = (new int[Game.profScores.length << 1]);
		String[] name = (new String[Game.profScores.length << 1]);
		int[] score = (new int[Game.profScores.length << 1]);
		int p = 0;

		// pos counts 1..profiles.length in each half. With 3 profiles it is 1,2,3,1,2,3. pos is
		// never swapped, so it is the rank column.
		for ( int i = 0; i < pos.length; i++ ) {
			p++;
			if ( p > Game.profiles.length ) {
				p = 1;
			}
			pos[i] = p;
		}

		System.arraycopy( Game.profiles, 0, name, 0, Game.profiles.length );
		System.arraycopy( Game.profiles, 0, name, Game.profiles.length, Game.profiles.length );

		for ( int i = 0; i < Game.profScores.length; i++ ) {
			score[i] = Game.profScores[i].get();
			score[Game.profScores.length + i] = Game.profilesSkirmishScore[i].get();
		}

		// сортировка отдельно для кампании и для схватки
		int equalProfs = 0;
		int equalProfsMax = Game.profiles.length - 1;
		// Bubble sort, highest score first, done within each half so the two modes never mix. The
		// strict comparison keeps tied profiles in list order.
		for ( int i = 0; i < 2; i++ ) {
			if ( i > 0 ) {
				equalProfs = Game.profiles.length;
				equalProfsMax = score.length - 1;
			}

			boolean completed = false;
			while ( !completed ) {
				completed = true;
				for ( int j = equalProfs; j < equalProfsMax; j++ ) {
					if ( score[j] < score[j + 1] ) {
						int bufN = score[j];
						score[j] = score[j + 1];
						score[j + 1] = bufN;
						String bufS = name[j];
						name[j] = name[j + 1];
						name[j + 1] = bufS;

						completed = false;
					}
				}
			}
		}
		
		// idx is the current profile's row in the campaign half. The next loop finds its row in
		// the skirmish half; if no match, kUcAddPlayerPos keeps its earlier value.
		int idx = -1;
		for ( int i = 0; i < name.length; i++ ) {
			if ( Game.cureProfile.equals( name[i] ) ) {
				idx = i;
				break;
			}
		}

		for ( int i = Game.profiles.length; i < name.length; i++ ) {
			if ( Game.cureProfile.equals( name[i] ) ) {
				kUcAddPlayerPos = i;
				break;
			}
		}
		
		initShadowOnlineRecordsTbl(pos, name, score,idx,name.length,true);
}

public static final void initStatisticDialog() {

		kEndGame = false;

		// This reads the stored best score before this run saves its own below, so it holds only
		// when level 8 had no positive score yet.
		if ( Location.level == 8 && Game.missionData[Location.level][1].get() <= 0 ) {
			kEndGame = true; 
		}
		
		Main.clearConsole();
		final int animId = 41;

		kStatStarsAnim = new Animation(8);
		kStatStarsAnim.setPlay(false);
		kStatStarsAnim.setPlayOnce(false);
	 	kStatStarsAnim.setShow(true);
		kStatStarsAnim.setAutoPlay(true);

		kStatMissionScore = 0;
		kStatGlobalScore = 0;
		kStatCureGlobalScore = 0;
		kStatCureMissionScore = 0;

		
		  // The base score falls by 1 for every 100 ticks of mission time. Example: 30000 ticks
		  // give 720 - 300 = 420, and hard adds 200 for 620.
		  kStatMissionScore = 720 - Location.dayTicks / 100;
		  if(Game.difficulty_level==2) kStatMissionScore+=200;
		  else if(Game.difficulty_level==1) kStatMissionScore+=100;
		   
		  // The clamp comes after the difficulty bonus and before the level bonus. It only catches
		  // negative totals and turns them into 1, so zero stays zero.
		  if ( kStatMissionScore < 0 ) kStatMissionScore = 1;
		  
		   if(Location.level==9){
			   if(Game.difficulty_level==2) kStatMissionScore+=350;
		       else if(Game.difficulty_level==1) kStatMissionScore+=300;
		       else if(Game.difficulty_level==0) kStatMissionScore+=200;
		   }
		   else if(Location.level==10){
			   if(Game.difficulty_level==2) kStatMissionScore+=550;
			   	else if(Game.difficulty_level==1) kStatMissionScore+=320;
			   	else if(Game.difficulty_level==0) kStatMissionScore+=100;
		   }
		   else if(Location.level==11){
			   if(Game.difficulty_level==2) kStatMissionScore+=300;
			   else if(Game.difficulty_level==1) kStatMissionScore+=150;
		   }
		   else if(Location.level==12){
			   if(Game.difficulty_level==0) kStatMissionScore+=200;
			   else if(Game.difficulty_level==1) kStatMissionScore+=350;
			   else if(Game.difficulty_level==2) kStatMissionScore+=750;
		   }
		   else if(Location.level==13){
			   if(Game.difficulty_level==1) kStatMissionScore+=200;
			   else if(Game.difficulty_level==2) kStatMissionScore+=450;
		   }
		   else if(Location.level==14){
			   if(Game.difficulty_level==0) kStatMissionScore+=300;
			   else if(Game.difficulty_level==1) kStatMissionScore+=400;
			   else if(Game.difficulty_level==2) kStatMissionScore+=600;
		   }
		  	
		/* медаль зависит от набранных очков; на уровнях 4 и 9 - всегда 10 */
		int delta=0;
		 if(Location.level==5 && Game.difficulty_level==2) delta=80;
		 if ( Location.level != 4 && Location.level != 9 ) {
			kStatMedal = 9;
			if ( kStatMissionScore >= 100 && kStatMissionScore < (400-delta) ) {
				kStatMedal = 11;
			} else if( (kStatMissionScore >= 400-delta) ) {
				kStatMedal = 10;
			}
		 } else {
			kStatMedal = 10;
			if ( Location.level == 4 ) {
				int trolls = 0;
				ListItem it = Location.dynamicObjectsList;
				for ( ; null != it; it = it.next() ) {
					GameObject dyn = it.getValue();
					// обычный тролль, выживший в миссии
					if ( null != dyn && dyn.state != 6
							&& dyn.state != 1048576 && dyn.objectType == 5
							&& !Script.isObjectIsDead( dyn ) ) {
						trolls++;
					}
				}
				// The troll bonus of 30 each is added after the medal is fixed, so it raises the
				// score but never changes the medal.
				kStatMissionScore += trolls*30;
			}
		 }
		
		kStatMedalH = Animation.getHeight( kStatMedal, 0 );// max height for
															// anim

		kStatMedalAnim = new Animation( kStatMedal );
		kStatMedalAnim.setPlay( false );
		kStatMedalAnim.setPlayOnce( true );
		kStatMedalAnim.setShow( true );
		kStatMedalAnim.setAutoPlay( true );
		
		/* kStatGlobalScore */
		for ( int i = 0; i < Game.missionData.length; i++ ) {
			// The current level is skipped so its old best is not counted twice; this run's score
			// is added once, just below.
			if ( i == Location.level ) {
				continue;
			}
			if ( Game.missionData[i][0].get() == 1 ) {
				kStatCureGlobalScore += Game.missionData[i][1].get();
			}
		}

		kStatGlobalScore = kStatCureGlobalScore + kStatMissionScore;
		
		/* save all scores */
		int n = Location.level;
		if ( n >= 0 && n < Game.missionData.length ) {

			/* save the best scores */
			if ( kStatMissionScore > Game.missionData[n][1].get() ) {
				Game.missionData[n][1].set( kStatMissionScore );// new score in mission
				Game.missionData[n][2].set( Location.currentDay );
				int play=Game.missionData[n][3].get();
				// Only the low 8 bits are kept; bits 8 to 15 are cleared and the difficulty goes
				// into bit 16 and up.
				play&=0xff;
				Game.missionData[n][3].set(play|(Game.difficulty_level<<16));
				
			}
			/*прохождение на сложности*/
			switch (Game.difficulty_level) {
			case 0: if ( kStatMissionScore > Game.missionData[n][4].get() ) Game.missionData[n][4].set( kStatMissionScore );break;
			case 1: if ( kStatMissionScore > Game.missionData[n][5].get() ) Game.missionData[n][5].set( kStatMissionScore );break;
			case 2: if ( kStatMissionScore > Game.missionData[n][6].get() ) Game.missionData[n][6].set( kStatMissionScore );break;
			}

			/* активация новой миссии (уровень 9 пропускается) */
			final int level_count = Game.NUMBER_OF_LEVEL;
			// The mission after level 8 is 10, since 9 is always skipped. A mission is unlocked
			// only from state 0, so replaying never resets a mission that is already open or done.
			n++;
			if(n==9) n++;
			if ( n < level_count && Game.missionData[n][0].get() == 0 ) {
				Game.missionData[n][0].set( 2 );
				Game.missionData[n][1].set( 0 );
				Game.missionData[n][2].set( 0 );
				Location.gmLastMission = n;
				
			}
			/*открытие бонусных уровней*/
			Game.openBonusLevel();
			
		}


		/* save global score */
		if ( kStatGlobalScore > Game.profScores[Game.cureProfilePos].get() ) {
			Game.profScores[Game.cureProfilePos].set( kStatGlobalScore );
		} else {
			kStatGlobalScore = Game.profScores[Game.cureProfilePos].get();
		}

		Game.writeProfiles();
		Game.writeCureProfile( "mP", false );

		String addBonusStr="";
		final int iCure=Location.level;

		 if ( ( Location.level == 2 &&Location.questState2==15 )||(Location.level == 7 &&Location.questState2==8)||(Location.level == 8 &&Location.questState2==2)) {
				addBonusStr=X.getProperty( "mcComplete"+iCure +"_1" ); 
		 } else {
				addBonusStr=X.getProperty( "mcComplete"+iCure); 
		 }
		
		
		addIcoButton(0, animId, 3, 5, null, 1, 983055);
		
		addTxt( 1000, 66, -1, -1,addBonusStr , 1, false, 1, 61440 );
		addIcoButton(1, animId, 17, 5, null, 1, 986880);
		
		
		calcDialog(240);
		prepareMove(0,true);
		// Index 1 is the text, because the icon button with id 0 was added first.
		int[] data = kElements[1];
		int fntH = kFText.getHeight();
		// fntH becomes 2.5 font heights: a 12-pixel font gives 6 + 24 = 30. Added to the medal
		// height, it sets the text offset.
		fntH = (fntH >> 1) + (fntH << 1);
		recalcText(fntH + kStatMedalH, data, 1);

	}

	

	public final static void initSkirmishStatisticDialog( String specialMessage ) {
		cleanDialog();
		kDialogInit = true;
		kType = 17;

		String str;
		Main.clearConsole();
		kStatMedalH = 0;

		kStatMissionScore = Game.skirmish_scores.get();
		kStatGlobalScore = Game.skirmish_scores.get();

		// The skirmish best per profile works like the campaign total: it is only raised, and a
		// lower run shows the stored best.
		if ( kStatGlobalScore > Game.profilesSkirmishScore[Game.cureProfilePos].get() ) {
			Game.profilesSkirmishScore[Game.cureProfilePos].set( kStatGlobalScore );
		} else {
			kStatGlobalScore = Game.profilesSkirmishScore[Game.cureProfilePos].get();
		}

		Game.writeProfiles();

		// text
		if ( null == specialMessage || specialMessage.length() == 0 ) {
			str = X.getProperty( "mcComplete1");
		} else {
			str = specialMessage;
		}
			addTxt( 1000, 66, -1, -1, str, 0, false, 1, 61440 );
			addIcoButton( 0, 41, 3, 5, null, 0, 61680);
			calcDialog(240);
			prepareMove(0,true);
			// Here the text is the first element, and kStatMedalH is 0 because no medal is drawn.
			final int[] data = kElements[0];
			int fntH = kFText.getHeight();
			fntH = (fntH >> 1) + (fntH << 1);
			recalcText(fntH + kStatMedalH, data, 0);
			
			calcDialog( 240 );
			
			kPreState = getPreState();
			
			prepareMove( 0, true );
			Game.setState( 21 );
		}

	public static final void initChooseDifficultyDialog() {
			addIcoButton(-1, 16, 41991, -1, null, 1, 3840);
			addFixedButton(44,18,20, X.getProperty("kDiffLevel0"),0,15);
			addIcoButton(-1, 16, 41995, -1, null, 1, 3840);
			addFixedButton(45,18,20, X.getProperty("kDiffLevel1"),0,15);
			addIcoButton(-1, 16, 41993, -1, null, 1, 3840);
			addFixedButton(46,18, 20, X.getProperty("kDiffLevel2"),0,15);	
			addFixedButton(12,18, 20,X.getProperty("kdBack"),0,3840);
			calcDialog(3840);
			prepareMove(1,true);
						
		}

	public static final void showVictoryDlg( int mission, boolean ModeBalans ) {
		cleanDialog();
		kDialogInit = true;

		kStatStarsAnim = new Animation(8);
		kStatStarsAnim.setPlay(false);
		kStatStarsAnim.setPlayOnce(false);
	 	kStatStarsAnim.setShow(false);
		kStatStarsAnim.setAutoPlay(true);

		kStatMissionScore = 0;
		kStatGlobalScore = 0;
		kStatCureGlobalScore = 0;
		kStatCureMissionScore = 0;

		kStatMissionScore = 720 - Location.dayTicks / 100;
		if ( kStatMissionScore < 0 ) kStatMissionScore = 1;
		    
      // Mission 4 always gets medal 10. Otherwise any score outside 100..399 also ends as 10, and
      // this dialog does not save scores.
      if ( mission == 4 )
          kStatMedal = 10;
      else {
          kStatMedal = 9;
          if ( kStatMissionScore >= 100 && kStatMissionScore < 400 )
              kStatMedal = 11;
          else
              kStatMedal = 10;
      }

		kStatMedalH = Animation.getHeight( kStatMedal, 0 );// max height for	
		kStatMedalAnim = new Animation( kStatMedal );
		kStatMedalAnim.setPlay( false );
		kStatMedalAnim.setPlayOnce( true );
		kStatMedalAnim.setShow( true );
		kStatMedalAnim.setAutoPlay( true );
		kType = 17;

		String addBonusStr;

		addBonusStr=X.getProperty( "mcComplete"+mission+(ModeBalans ? "_1" : "") );

		addIcoButton(0, 41, 3, 5, null, 1, 983055);
		
		addTxt( 1000, 66, -1, -1,addBonusStr, 1, false, 1, 61440 );
		addIcoButton(1, 41, 17, 5, null, 1, 986880);
		
		calcDialog(240);
		kPreState = getPreState();
		Game.setState( 21 );
		prepareMove(0,true);
		int[] data = kElements[1];
		int fntH = kFText.getHeight();
		fntH = (fntH >> 1) + (fntH << 1);
		recalcText(fntH + kStatMedalH, data, 1);
	}

	public final static void initFailDialog() {
		
		Main.clearConsole();
		addIcoButton(0, 41, 3, 5, null, 1, 983055);

		String replaypostStr;

		if ( Location.level == 8 && Location.questState2==1) {
			replaypostStr=X.getProperty( "mcFail"+Location.level +"_1" );
		} else {
			replaypostStr=X.getProperty( "mcFail"+Location.level);
		}
		
		
		// In skirmish the lose text replaces the mission text, including the level 8 variant.
		if (Game.isSkirmish()) replaypostStr = GameDialog.getSkirmishLose();
			
		addTxt( 1000, 66, -1, 0, replaypostStr + "^^"
				+ X.getProperty( "mcReplayQ" )
				, 1, false, 1, 61440 );
		
		addIcoButton(1, 41, 17, 5, null, 0, 986880);
		
		
		calcDialog(240);
		kPreState = getPreState();
		prepareMove(0,true);// макс. шаг для качения, если шаг будет похож, то будет дрожать предыдущяя кнопка
	}

	public final static void showFailDlg( int mission, boolean ModeBalans ) {
		cleanDialog();
		
		kType = 19;// death dialog for level
		kDialogInit = true;

		addIcoButton(0, 41, 3, 5, null, 1, 983055);

		String replaypostStr;

		replaypostStr=X.getProperty( "mcFail"+mission+(ModeBalans ? "_1" : "") );
		
		addTxt( 1000, 66, -1, 0, replaypostStr + "^^"
				+ X.getProperty( "mcReplayQ" )
				, 1, false, 1, 61440 );
		
		addIcoButton(1, 41, 17, 5, null, 0, 986880);
		
		calcDialog(240);
		Game.setState( 21 );
		kPreState = getPreState();
		prepareMove(0,true);// макс. шаг для качения, если шаг будет похож, то будет дрожать предыдущяя кнопка
	}
	
	

}
