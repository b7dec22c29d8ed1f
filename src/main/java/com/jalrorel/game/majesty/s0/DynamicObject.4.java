package com.jalrorel.game.majesty.s0;

/**
 * A game object with per-call behavior for buildings, towers, heroes and monsters. The low byte of
 * state is the main state and the high byte is a sub-state (tower attack, recruitment, research).
 */
public class DynamicObject 
	extends GameObject
{
	public GameObject goal;
	int animRandomTime;
	
	public int startRespawnTime;
	public int respawnTime;
	
	int dir;
	
	int timer;
	int animTimer;
	int attack_timer;
	int attack_pause;

	public int stateProgress = -1;
	public int stateProgressMax;
	public int marketDayProgress = -1;
	public int researchProgress = -1;
	public int researchProgressMax;
	
	int notDamageCounter;	
	int damagerBrake;
	
	public int visionRange;
	
	public int[] monstersRespawnTypes;
	public int[] monstersAfterDesttoyTypes;
	public int numberRespawnMonsters;
	public int respawnTicks;
	
	int oldTaxGold;
	int timeDying;
	
	public int waitingForBuild = -1;
	
	public int unitCount = 0;
	
	public int unitAltCount = 0;
	
	public int unitCountMax = 4;
	
	DynamicObject[] members;
	ListItem lstGuest;
	
	Animation anim_buble;
	Animation anim_money;
	
	Animation blood_min; 
	Animation blood_max;
	
	Animation blood_body;
	
	int fireX;
	int fireY;
	int fireFrame;
	
    /**
     * Each call runs the base step first, then the branch for this object's state and type. The
     * enemy is compared before and after to maintain attacker counters.
     */
    @Override
    public void process()
    {
        // prevEnemy is captured before super.process() so that a change of enemy during this call
        // can be detected at 1868. Only an enemy within 15 cells on both axes is recorded. That is
        // the same window as 1870, so a counter is only decremented for a target that could have
        // been counted.
        GameObject prevEnemy = null;
        
        if( enemy != null )
        {
        	boolean rangeMatch = Math.abs( I - enemy.I ) <= 15 && Math.abs( J - enemy.J ) <= 15;
        	if( rangeMatch )
        	{
        		prevEnemy = enemy;
        	}
        }
      
        super.process();
        
        // A negative timeDying starts a 600-call countdown. The object is deleted on the call
        // where the decrement drops below zero.
        if( (state & 0xFF) == 12 && ( objectType == 3 || objectType == 5 ) )
        {
        	if( timeDying < 0 )
        	{
        		timeDying = 600;
        	}

        	if( --timeDying < 0 )
        	{
        		delete();
        	}
        }
        else
        {

			// damagerBrake only advances while a damager is set. With the post-increment the
			// damager is cleared on the 22nd such call (value 21 > 20), and the brake restarts
			// from 0.
			if( damager != null && damagerBrake++ > 20 )
			{
				damager = null;
				damagerBrake = 0;
			}
			
			// While a damager is held, the idle counter at 104 is kept at 0, so damage counters
			// are not reset mid-fight.
			if( damager != null )
			{
				notDamageCounter = 0;
			}

			// Both counters are cleared after more than 100 consecutive calls without a damager.
			// notDamageCounter only advances while one of the counters is positive, because of the
			// short-circuit.
			if( ( damagerCounter > 0 || damageRangeCounter > 0 ) && notDamageCounter++ > 100 )
			{
				damagerCounter = 0;
				damageRangeCounter = 0;
				notDamageCounter = 0;
				
			}
        	
	        CheckDeadLand();
	
			if( anim_buble != null && anim_buble.getPlay() )
			{
				anim_buble.setNextFrame();
			}
	
			setNextFrame( anim_money );
	
			setNextFrame( blood_min );
	
			setNextFrame( blood_max );
	
			// While these level and quest conditions hold, the view target is set to this object
			// on every call.
			if( Location.level == 12 && type == 244 && Location.elf_wizards_count < 1 && Location.questState == 2 )
			{
				Location.scrollToGameObject = this;
			}
			
            // The attack pause is only ever raised here, never lowered. The floor is 44 with magic
            // flag 8 and 22 otherwise.
            if( objectType == 1 || objectType == 2 || objectType == 4 )
            {
                if( (magicEffects & 8) != 0 )
                {
                	if( attack_pause < 44 )
                	{
                		attack_pause = 44;
                	}
                }
                else
                {
                	if( attack_pause < 22 )
                	{
                		attack_pause = 22;
                	}
                }
            }
            
            // The body effect starts when the death animation (state 11) ends, except for the
            // listed types and for objectTypes 3 and 5.
            if( state == 11 && this.animation.getEnd()
    			&& type != 84 
    			&& type != 85 && type != 88 
    			&& type != 94 && type != 95 
    			&& type != 92 
    			&& objectType != 3 && objectType != 5
    			&& blood_body != null
            )
			{
				blood_body.setShow( true );
				blood_body.setPlay( true );
			}
			
			if( blood_body != null && blood_body.getPlay() && blood_body.getShow() )
			{
				blood_body.setNextFrame();
				
				if( blood_body.getEnd() && blood_body.countDelay )
				{				
					blood_body.setPlay( false );
				}
			}
       
            // Outside states 6 and 11 the body effect is hidden and stopped on every call.
            if( state != 6 && state != 11 && blood_body != null )
            {
            	blood_body.setShow( false );
            	blood_body.setPlay( false );
            }
            
            // finish building destroying
            if( state == 11 && (objectType == 3 || objectType == 5) )
            {
                // stateProgress -1 marks the first destruction call. The one-time setup runs only
                // then: life set to 0, crash animation, removal from per-type lists, sound, guest
                // eviction and member relocation.
                if( stateProgress == -1 )
                {
                	life = 0;
                	stateProgress = 0;

                    // anim_buble now holds the crash animation; its end at 325 drives the switch
                    // to state 12.
                    anim_buble = setAnim( anim_buble, GameDialog.getBuildingCrashAnimation( type ) );
                    anim_buble.reset();
                    
                    GameDialog.killObject( type );
                    
                    if (type == 39) {
                    	Location.blacksmiths.del( this );

                    }
                    else
                    if (type == 41) {
                    	Location.marketplaces.del( this );
                    }
                    else
                    if (type == 48) {
                    	Location.libraries.del( this );
                    }
                    else
                    if (type == 36) {
                    	Location.agrella.del( this );
                    }
                    else
                    if (type == 37) {
                    	Location.crypta.del( this );
                    }
                    else
                    if (type == 35) {
                    	Location.wizard_guilds.del( this );
                    }
                    
                	if( objectType == 3 && group == 1 )
                	{
                	    Game.sm.play( 24, 0 );
                	}
                	else if( objectType == 5 && visible )
                	{
                	    Game.sm.play( 6, 0 );
                	}
                	
                	// выкид героев
                	if( lstGuest != null )
                	{
	            		// This pops the list head until getValue returns null. Each guest is
	            		// removed before it is handled, so the loop always advances. Guests not in
	            		// state 10 are only logged.
	            		DynamicObject go = (DynamicObject)lstGuest.getValue();
	            		while( go != null )
	            		{
	            			lstGuest.del( go );
	                    		
	                   		if( go.state == 10 )
	                   		{
	                       		Script.evacuationHero( go );
	                       		Main.out( "Evacuation" );
	                   		}
	                   		else
	                   		{
	                   			Main.out( "WARNING: Evacuation... building(" + (int)type + "), guest(" + (int)go.type + ")... guest in outside" );
	                   		}
	                   		
	            			go = (DynamicObject)lstGuest.getValue();
	            		}
                	}

                	// релокация юнитов
                	DynamicObject analogHome = null;
                	
                	// This cursor is shared by all members and never rewound. A later search
                	// resumes at the last home chosen, which by then is full and gets skipped.
                	// Each candidate is therefore visited at most once per destruction, and once
                	// the list runs out the remaining members stay homeless.
                	ListItem lst = Location.dynamicObjectsList;
                	
	            	if( members != null )
	            	{
			    		for( int m = 0; m < members.length; m++ ) 
			    		{
			    			if( members[m] != null )
			    			{
		                    	// поиск подходящей новой хаты
		                    	if( analogHome == null && lst != null )
		                    	{

		                    		for( ; lst != null; lst = lst.next() )
	                    			{
	                    				DynamicObject tobj = (DynamicObject)lst.getValue();
	                    				if( tobj == null || tobj == this || tobj.type != type || Script.isObjectIsDead( tobj ) )
	                    				{

	                    					continue;
	                    				}
                    					// Room is measured against this building's unitCountMax,
                    					// not the candidate's. Candidates in low-byte states 17 or
                    					// 14 are skipped.
                    					if(	tobj.unitCount < unitCountMax && (tobj.state & 0xFF) != 17 && (tobj.state & 0xFF) != 14 )
                    					{
		            						analogHome = tobj;

			                    				break;   	
                    					}
	                    			}
		                    	}
			    				
                   		
		                    	// выкидываем из гильдии
		                   		if( members[m].state == 10 )
		                   		{

		                       		Script.evacuationHero( members[m] );
		                       		Main.out( "Evacuation" );
		                   		}
				    			
				    			
		                		// The home is assigned even when it is null. A member left with
		                		// home == null is what the scan at 896 picks up when a matching
		                		// guild later finishes building.
		                		members[m].home = analogHome;
		                		
		                		// в дом, или на улицу
		                		if( analogHome != null )
		                		{
		                			// Appends at index unitCount, so the target's members must be
		                			// packed from index 0. The unitCount < unitCountMax test at
		                			// 269 and the reset at 306 keep the write inside unitCountMax
		                			// slots.
		                			analogHome.members[analogHome.unitCount] = members[m];
		                			analogHome.unitCount = analogHome.unitCount + 1;
		                			
		                			if( analogHome.type == 33 )
		                			{
		                				if( ( Location.iAgrellaPresent > 0 && members[m].type == 2 ) 
		                				|| 	( Location.iCryptaPresent > 0 && members[m].type == 3 ) 
		                				)
		                				{		                					
		                					analogHome.unitAltCount = analogHome.unitAltCount + 1;
		                				}
		                			}
		                			
		                			// Clearing analogHome when the target is full forces the next
		                			// member to search again, starting from the shared cursor.
		                			if( analogHome.unitCount >= unitCountMax )
		                			{
                    					analogHome = null;
		                			}
		                		}
		                		
			                	members[m] = null;
			                	unitCount = unitCount - 1;
			    			}
	                	}

	            	}

	
                }
                else
                {
          		   // Later calls count progress. The ruin animation replaces the main one once
          		   // stateProgress reaches 3 (372), which is the fourth destruction call.
          		   stateProgress++;

                    if( anim_buble.getEnd() )
                    {
                    	if( objectType == 3 && group == 1 )
                    	{
                			String s = X.getProperty( "dstrBuilding" ) + ": " + GameDialog.getTypeName( type );
                			Main.outIntoConsole( s, true );
                    	}

                        anim_buble = null;

                        // State 12 starts the deletion countdown at 78 for objectTypes 3 and 5.
                        state = 12;
                        
                        shadowAnimID = setShadowAminID( type, state, level );
                        
                		// создание монстров на месте разрушенного здания
               			if( monstersAfterDesttoyTypes != null )
               			{
                    		int 	respaunCounterMax = monstersAfterDesttoyTypes.length;
                    		// mapIsoCoords interleaves rows: row 2i holds x and row 2i+1 holds y
                    		// for cell column j. Example: respawni 3 reads rows 6 and 7. The x
                    		// value is shifted by half a cell width.
                    		int 	addX = Location.mapIsoCoords[(respawni << 1) + 0][respawnj] + Location.cellWidthDiv2;
                    		int 	addY = Location.mapIsoCoords[(respawni << 1) + 1][respawnj];

                    		// The limit of 70 is checked once, before the loop rather than per
                    		// spawn.
                    		if( Location.monstersNumber < 70 )
                    		{
	                    		for( int rc = 0; rc < respaunCounterMax; rc++ )
	                    		{
	            					// Types are drawn at random with replacement. The spawn count
	            					// equals the array length and repeats are possible.
	            					int monsterToAddType = monstersAfterDesttoyTypes[ Main.rnd( respaunCounterMax ) ];
	            					
	            					Location.addObject( respawni, respawnj, addX, addY, monsterToAddType, true, this, 1, 99, 2 );
	                    		}
                    		}
               			}
                        
                    	// calc global buildings levels
                        if( type == 36 ||
                            type == 37 ||
                            type == 35 ||
                            type == 39 ||
                            type == 48 ||
                            type == 44 )
                        {
                            // These types feed the global building levels, which are recalculated
                            // when one disappears and again at 940 when one is built or upgraded.
                            GameDialog.calcBuildingsLevels();
                        }
                        
                        stateProgress = -1;
                    }
                }
                
                if( stateProgress == 3 )
                {
                    this.animation = setAnim( this.animation, GameDialog.getBuildingRuineAnimation( type ) );
                }
            }
            else
            {
		        if( objectType == 3 || type == 76 )
		        {
		 			if( type == 32 )
		 			{
	                	// trollRespaunTicks is shared on Location. Once the tick pause and start
	                	// day are reached (never on level 4), bit 16777216 (1 << 24) latches, and
	                	// the spawn below is then attempted by random chance on each call.
	                	if( Location.trollRespaunTicks++ >= Location.pauseTrollRespaun && Location.currentDay >= Location.startTrollTimeRespaun && Location.level != 4 )
	                	{     
	                   		setParam( 16777216, true );
	                	}
	
	                	if( getParam( 16777216 ) )
	                	{

	                		if( Main.rnd( 10000 ) <= 70 )
	                		{
	                			Location.trollRespaunTicks = 0;
	                			
	                			setParam( 16777216, false );
	
	                			int trollsCount = 0;
	                			int trollsCountMax = 1;
	                			int trollsCountSummon = 0;
                                GameObject 	lostTrollHouse = null;
	                			
			                	if( !Script.isObjectIsDead( Location.castle ) )
		                		{
			                		// With no live castle at most one troll is summoned; otherwise
			                		// up to the castle level.
			                		trollsCountMax = Location.castle.level;		                		
		                		}
			         
	                			ListItem lst = Location.marketplaces;

                               
	                			while( lst != null && trollsCount < trollsCountMax )
	                			{
	                				GameObject go = lst.getValue();
	                				
	                				if( !Script.isObjectIsDead( go ) && (go.state & 0xFF) != 14 && (go.state & 0xFF) != 17 )
            						{
	                					// Each valid marketplace adds a random 0..remaining
	                					// trolls, so the running total can never pass
	                					// trollsCountMax. Example: max 3 with 1 already made gives
	                					// rnd(3), which is 0, 1 or 2 more, at most 3 in all.
	                					trollsCountSummon =   Main.rnd( trollsCountMax - trollsCount + 1 );
	                					
	                					lostTrollHouse = go;
	                					
		                				for( int tcs = 0; tcs < trollsCountSummon; tcs++ )
		                				{	                					
				                        	Script.createTrolls( (DynamicObject)go );
				                        	trollsCount++;
		                				}
            						}
            						lst = lst.next();
	                			}
                                
	                			
		                		
		                		// Any shortfall left after the scan is topped up at the last valid
		                		// marketplace seen. This makes the total exactly trollsCountMax
		                		// whenever at least one marketplace qualified. The state and
		                		// liveness checks are repeated because the object is used on the
		                		// same call.
		                		if( trollsCount < trollsCountMax && lostTrollHouse != null && !Script.isObjectIsDead( lostTrollHouse ) && (lostTrollHouse.state & 0xFF) != 14 && (lostTrollHouse.state & 0xFF) != 17 )
		                		{
	                				for( int tcm = 0; tcm < trollsCountMax - trollsCount; tcm++ )
	                				{
	                		            Script.createTrolls( (DynamicObject)lostTrollHouse );
	                				}
		                			
		                		}

	                		}
	                	}

                         
                		
                		// At most one object is requested per check per call while level exceeds
                		// Location.taxCollectorNumber; the next check does the same for
                		// Location.wardersNumber.
                		if( level > Location.taxCollectorNumber )
                		{
                    		Script.createObject( this, false, -1, -1 );               			
                		}
                         

             			if( level > Location.wardersNumber )
                		{
             				Script.createObject( this, false, -1, -1 );               			
                		}
                		
		 			}
		        
	
			        if( type == 50 && (state & 0xFF) != 14 && (state & 0xFF) != 17 )
			        {
			            // Every 300 day ticks this adds iHeroesPresent * castle level. Example: 4
			            // heroes and castle level 2 add 8.
			            if( Location.dayTicks % 300 == 0 && !Script.isObjectIsDead( Location.castle ) )
			            {
			                taxGold += Location.iHeroesPresent * Location.castle.level;
			            }
			        }
	
		        
		            if( type == 41 && (state & 0xFF) != 14 && (state & 0xFF) != 17 )
		            {
		            	// While marketDayProgress counts down to -1, the marketplace earns
		            	// nothing.
		            	if( marketDayProgress != -1 )
		            	{
		            		marketDayProgress--;
		            	}
		            	else
		            	{	            		
		            		// The interval shrinks with level: 1200 ticks at level 0, 400 at level
		            		// 2. Income is 90 + 30*level, doubled by the shift when
		            		// iElfBungalowPresent > 0. At level 2 that is 150 or 300.
		            		if( Location.dayTicks % (1200 / (level + 1)) == 0 )
			            	{
			            		int addGold = 90 + level * 30;
			            		
			            		taxGold += Location.iElfBungalowPresent <= 0 ? addGold : addGold << 1; // +100 %
			            	}
		            	}
		            }
		   
		            // process income tax
		            if( type == 32 )
	             	{
	     				// Income goes straight to Location.chest: 60 + 20*level every
	     				// 1200/(level+1) ticks. Level 1 gives 80 every 600 ticks, or 160 with the
	     				// bungalow bonus.
	     				if( Location.dayTicks % (1200 / (level + 1)) == 0 )
		            	{
		            		int addGold = 60 + level * 20;
		            		
		            		Location.chest += Location.iElfBungalowPresent <= 0 ? addGold : addGold << 1; // +100 %
		            		
		            		KDialog.achEarnedCheck( Location.chest );
		            	}
	             	}
	
		            if( ( type == 40 ||
		                        type == 241 ||
		                        type == 45 ||
		                        type == 29 ) && (state & 0xFF) != 14 && (state & 0xFF) != 17 )
		            {
		            	// attack_timer only keeps counting while the high byte is 0x06 (1536), so
		            	// the fire rhythm restarts after each idle spell.
		            	if( (state & 0xFF00) != 1536 )
		            	{
		            		attack_timer = 0;
		            	}
		            	
		            	// process gun fire
		            	if( ( type == 45 || type == 29 ) && this.animation.getEnd() )	            	
		            	{
		            		if( life == lifeMax )
		            		{
		            			this.animation = setAnim( this.animation, 4106 ); 
		            		}
	                		            		
		            	}

		            	if( (state & 0xFF00) == 0 ) // идла
		            	{
		                    // Idle towers scan for enemies every 20th call; the first scan is at
		                    // timer 0.
		                    if( timer++ % 20 == 0 )
		                    {
		                        enemy = (DynamicObject)Script.detectEnemy( this, visionRange, 1, 1, -1, true, -1 );
		
		                        if( enemy != null && Script.detectedEnemyMayAttack( this, visionRange ) )
		                        {
		                        	// Only the high byte is replaced with 0x06; the building's
		                        	// low-byte state is kept.
		                        	state = ( state & ~0xFF00 ) | 0x600;
		                            state2 = 8;
		                            
		                            attack_timer = 0;
		                                                      
		                            Main.out("___ STATE_TOWER_ATTACK ___");
		                        }
		                    }
		            	}
		            	else
		            	if( (state & 0xFF00) == 1536 ) // атака
		            	{
		            		// isObjectIsDead(enemy) is evaluated before enemy.group is read.
		            		// Groups equal to this one or equal to 3 are ignored, as are enemies
		            		// with magic flags 0x20 or 0x400.
		            		if( !Script.isObjectIsDead( enemy ) && Script.detectedEnemyMayAttack( this, visionRange ) 
		            			&& enemy.group != this.group && enemy.group != 3
		            			&& ( enemy == null || ( ( enemy.magicEffects & 0x20 ) == 0 
		            			&& ( enemy.magicEffects & 0x400 ) == 0 ) )
		            		)
		                    {
		            			// единая пауза атаки
		            			if( (attack_timer++ & 0x1F) == 0 )
			            		{	            				
			            			// fire
			            			if( ( type != 45 && type != 29 ) || life != lifeMax )
			                    	{
			                    		dir = Script.getToPointDir( I, J, enemy.I, enemy.J );
			                    		Game.playShotSound( this );
			                    		Script.addMissile( this, 12288, enemy, ( type == 40 || type == 241 ) 
			                    		? 16 : 21, -1, fireX, fireY );
			                    	}
			                    	else
			                    	{
			                    		// дорисовать анимушку выстрела
			                    		this.animation = setAnim( this.animation, 4107 );
			                    	}
			            		}
			            		else
			            		if( ( type == 45 || type == 29 ) 
		            				&&  this.animation.countDelay
		            				&& this.animation.currentFrame == fireFrame 
	                			)
		                    	{
	                				dir = Script.getToPointDir( I, J, enemy.I, enemy.J );
			                		Game.playShotSound( this );
		                    		Script.addMissile( this, 12288, enemy, 21, -1, fireX, fireY );
		                    	}
		                    }
		                    else
		                    {// переход в идлу
		                    	enemy = null;
		            			
		                    	// Back to idle: the high byte is cleared and the low byte is kept.
		                    	state = ( state & ~0xFF00 ) | 0;
	                            state2 = 4;
		                        
		                        Main.out("___ STATE_TOWER_IDLE ___");
		                    }
		            	}

		            }
	            
	
		            switch( state & 0xFF )
		            {
		    			case 7:
		    			{
		    				if( !Script.isObjectIsDead( Location.castle ) )
		    				{
			                    // A damaged building of the castle's group switches its low byte
			                    // to 0x13 (19), which is handled by the 17 to 19 case on later
			                    // calls.
			                    if( life > 0 && life < lifeMax && group == Location.castle.group )
			                    {
			                        state = ( state & ~0xFF ) | 0x13;
			                    }
		    				}
		                    
		                    boolean fInside;
		                    // lstGuest must be non-null here. fInside reflects whether the first
		                    // guest slot is occupied.
		                    if( lstGuest.getValue() != null )
		                    {
		                    	fInside = true;
		                    }
		                    else
		                    {
		                    	fInside = false;
		                    }
		                    
		                    // These types ignore guests and derive fInside from the current
		                    // animation id. It flips at random: 1 in 1000 for 50, 75 and 249, and
		                    // 10 in 1000 for type 46.
		                    if( type == 50 || type == 75 || type == 249 )
		                    {
		                    	if( this.animation.id == 1081 )
		                    	{
		                    		fInside = true;
		                    	}
		                    	else
		                    	{
		                    		fInside = false;
		                    	}
		      
		                    	// рандом открывания
	    						if( Main.rnd( 1000 ) == 1 )
	    						{
	    							if( !fInside )
	    							{    								
	    								fInside = true;
	    							}
	    							else
	    							{    								
	    								fInside = false;
	    							}
	    						}                  	
		                    }	                    
		                    else if( type == 46 )
		                    {
		                    	if( this.animation.id == 1059 )
		                    	{
		                    		fInside = true;
		                    	}
		                    	else
		                    	{
		                    		fInside = false;
		                    	}
		      
		                    	// рандом открывания
	    						if( Main.rnd( 1000 ) < 10 )
	    						{
	    							if( !fInside )
	    							{
	    								fInside = true;
	    							}
	    							else
	    							{    								
	    								fInside = false;
	    							}
	    								
	    						}                  	
		                    }

		                    if( type != 45 && type != 29 )
		                    {
	    						// Types 28 and 27 always show the inside animation. Types 45 and
	    						// 29 keep whatever animation the tower logic set.
	    						if( !fInside && type != 28 && type != 27 )
	    						{
	    							this.animation = setAnim( this.animation, Script.getAnimID( type, level ) );
	    							this.animation.setPlay( true );
	    						}
	    						else
	    						{
	    							this.animation = setAnim( this.animation, GameDialog.getAnimInside( type, level ) );
	    							this.animation.setPlay( true );
	    						}
		                    }
		
		                    break;
		    			}
		
		                case 14:
		                case 15:
		                case 16:
		                {
		                	if( ( state & 0xFF ) == 14 )	
		                	{
				            	// chage anim percent
		                		int aniFrCnt = this.animation.getFrameCount();
								// Example: 10 frames, life 50 of 200 gives 9*50/200 = 2. lifeMax
								// must be nonzero here and in the other frame formulas.
								this.animation.currentFrame = (aniFrCnt - 1) * ((life) ) / (lifeMax);

			                	if( this.animation.currentFrame < 0 )
			                	{
			                		this.animation.currentFrame = 0;
			                	}
			                	
			                	if( this.animation.currentFrame >= aniFrCnt )
	      		              	{
			                		this.animation.currentFrame = aniFrCnt - 1;
	      		              	}
		                		
		                	}
		                	else	                	
		                	if( ( state & 0xFF ) == 15 )	
		                	{
				            	// chage anim percent
		                		int aniFrCnt = this.animation.getFrameCount();
		                		int lastStability = GameDialog.getStabilityBuildingUpgrade( type, level - 1 );
								// Same mapping as the upgrade animation: (life - lastStability) *
								// frames / (lifeMax - lastStability). A life equal to lifeMax
								// gives frames, which is clamped to frames - 1.
								this.animation.currentFrame = ( life - lastStability ) * aniFrCnt / ( lifeMax - lastStability );
				                	
			                	if( this.animation.currentFrame < 0 )
			                	{
			                		this.animation.currentFrame = 0;
			                	}
			                	
			                	if( this.animation.currentFrame >= aniFrCnt )
	      		              	{
			                		this.animation.currentFrame = aniFrCnt - 1;
	      		              	}
		                		
		                	}
		                	else	                	
		                	if( ( state & 0xFF ) == 16 )	
		                	{
				            	// chage anim percent
		                		int aniFrCnt = this.animation.getFrameCount();
				            	this.animation.currentFrame = ( aniFrCnt - 1 ) - ( aniFrCnt - 1 ) * ( life ) / ( lifeMax );
			                	
			                	if( this.animation.currentFrame < 0 )
			                	{
			                		this.animation.currentFrame = 0;
			                	}
			                	
			                	if( this.animation.currentFrame >= aniFrCnt )
	      		              	{
			                		this.animation.currentFrame = aniFrCnt - 1;
	      		              	}

		                	}
	 		                
			                // Repair is shared. While Location.buildTick is nonzero each building
			                // counts itself in buildRepaireNum. On a zero tick each one adds
			                // buildStack / buildRepaireNum. Example: buildStack 30 spread over 3
			                // buildings gives 10 life each.
			                if( Location.buildTick != 0 )
			                {	                            	
			                	Location.buildRepaireNum++;
			                }
			                else
			                {
			                    // add repaire health
			                    if( Location.buildRepaireNum == 0 )
			                    {
			                        Location.buildRepaireNum = 1;
			                    }
			
			                    life += Location.buildStack / Location.buildRepaireNum;
			
			                    // Completion fires only when life goes past lifeMax, not when it
			                    // merely equals it; life is then clamped.
			                    if( life > lifeMax )
			                    {
			                        life = lifeMax;                            
			                        
			    					if( objectType == 3 && group == 1 )
			    					{
			    						String s;
			    						
			    						if( ( state & 0xFF ) == 14 )	
			    						{
			    							s = X.getProperty( "bldBuilding" ) + ": " + GameDialog.getTypeName( type );
			    			    			Main.outIntoConsole( s, false );
			    			    			
			    			                // Each message fires only while the matching presence
			    			                // counter is exactly 1.
			    			                if( ( type == 33 && Location.iWarriorGPresent == 1 )
			    			                		|| ( type == 34 && Location.iRangerGPresent == 1 )
			    			                		|| ( type == 35 && Location.iWizardGPresent == 1 )
			    			                		|| ( type == 36 && Location.iAgrellaPresent == 1 )
			            							|| ( type == 37 && Location.iCryptaPresent == 1 )
			            							|| ( type == 38 && Location.iKrolmPresent == 1 )
			            							|| ( type == 43 && Location.iElfBungalowPresent == 1 )
			            							|| ( type == 44 && Location.iDwarfWindmillPresent == 1 )
			    				            		)
			    				            	{
			    			                		s = X.getProperty( "newHero" );
			    				            		
			    			    			    	Main.outIntoConsole( s, false);
			    				            	}
			    			                if( ( (type == 36 && Location.iAgrellaPresent == 1)
			    							|| (type == 37 && Location.iCryptaPresent == 1) )
			                				&& Location.iWarriorGPresent == 1
			            					)
			            					{
			            						s = X.getProperty( "newHeroInWarrGuild" );
			            						
			            			    		Main.outIntoConsole( s, false );
			            					}
			            				
			            				if( ( type == 35 && Location.iWizardGPresent == 1 )
			            					|| ( type == 36 && Location.iAgrellaPresent == 1 )
			            					|| ( type == 37 && Location.iCryptaPresent == 1 )
			            					)
			            				{
			            					s = X.getProperty( "newSpells" );
			            					
			            		    		Main.outIntoConsole( s, false );
			            				}
	                
			            				if( type == 45 )
			            				{
			            					setAnim( this.animation, Script.getAnimID( type ) );
			            				}
			            				
			    			    		Game.sm.play( 0, 0 );
				    					
			    						}
			    						else if( ( state & 0xFF ) == 15 )		    						
			    						{
			    				            s = X.getProperty( "updBuilding" ) + ": " + GameDialog.getTypeName( type );
			    				            
			            					Main.outIntoConsole( s, false);
			    			    			
			            					if( type == 32 )
			    			                {
			            						if( this.level == 1 )
			            						{	 
			            							s = X.getProperty( "newBuildings" );
			            							
			            							Main.outIntoConsole( s, false);
			            						}
			            						else
			            						if( this.level == 2 && ( ( Location.cryptaGlobalLevel == 2 && Location.iCryptaPresent > 0 )
			            								|| ( Location.agrellaGlobalLevel == 2 && Location.iAgrellaPresent > 0 )
			            								|| ( Location.wizardGlobalLevel == 2 && Location.iWizardGPresent > 0 ) 
			            							) )
			            						{	
			            							s = X.getProperty( "newUpgrades" );
			            				            
			            							Main.outIntoConsole( s, false);
			            						}
			            						
			    			                }
			            					else if( ( type == 35 && Location.wizardGlobalLevel < this.level + 1 )
			            							|| ( type == 36 && Location.agrellaGlobalLevel < this.level + 1 )
			            							|| ( type == 37 && Location.cryptaGlobalLevel < this.level + 1 )
			            						)
			            					{
			            						s = X.getProperty( "newSpells" );

			    			    				Main.outIntoConsole( s, false);

			            					}
			            					
			    			    			Game.sm.play( 2, 0 );
			    							
			    						}
			    					}
			                    		                        
				                    if( (state & 0xFF) == 14 )
				                    {
			                            if( Location.level == 17 && type == 33 && Location.tmCureHint - 1 == 5 )
			                            {
			                                Location.tmStartHintProcess();
			                            }
			                            
			                            if( Location.level == 17 && type == 35 && Location.tmCureHint - 1 == 12 )
			                            {
			                                Location.tmStartHintProcess();
			                            }
			                            
				                        if( type != 50 )
				                        {
				                            KDialog.achBuildCheck( 1 );
				                        }
				                        
				                        // attach homeless heroes of this guild

				                        DynamicObject t = null;
				                        int iSearchMainType = -1;
				                        int iSearchAlt1Type = -1;
				                        int iSearchAlt2Type = -1;
				                        
				                        // Maps the finished building type to the hero types it
				                        // houses. Type 33 also takes alternate types 3 and 2,
				                        // which are counted in unitAltCount. Unlisted types leave
				                        // all three at -1 and skip the scan.
				                        switch( type )
				                        {
				                            case 33 :
				                            	iSearchMainType = 0; 
				                            	iSearchAlt1Type = 3; 
				                            	iSearchAlt2Type = 2; 
				                            	break;
				                            case 34 : iSearchMainType = 1; break;
				                            case 35 : iSearchMainType = 7; break;
				                            case 36 : iSearchMainType = 8; break;
				                            case 37 : iSearchMainType = 9; break;
				                            case 38 : iSearchMainType = 4; break;
				                            case 43 : iSearchMainType = 5; break;
				                            case 44 : iSearchMainType = 6; break;
				                            default : break;
				                        }
				                        
				                        ListItem lst = Location.dynamicObjectsList;
				                        if( iSearchMainType == -1 && iSearchAlt1Type == -1 && iSearchAlt2Type == -1 )
				            			{
				                        	lst = null;
				            			}
				                        for( ; lst != null; lst = lst.next())
				                        {
				                            t = (DynamicObject)lst.getValue();
				                            if( t.objectType == 1 )
				                            {
				                                // Only objectType 1 objects without a home are
				                                // attached. The scan stops once unitCount reaches
				                                // unitCountMax, so members is filled from index 0.
				                                if( t.home == null && ( (t.type == iSearchMainType) || (t.type == iSearchAlt1Type) || (t.type == iSearchAlt2Type) ) )
				                                {
				                                    t.home = this;
				
				                                    members[unitCount] = t;
				                                    unitCount++;
				                                    
				                                    if( t.type == iSearchAlt1Type || t.type == iSearchAlt2Type )
				                                    {
				                                    	unitAltCount++;
				                                    }
				                                    
				                                    if( unitCount >= unitCountMax )
				                                    {
				                                        break;
				                                    }
				                                }
				                            }
				                        }
				                    }
		                
				                    // level is raised before the shadow is recomputed, so the
				                    // shadow matches the new level.
				                    if( (state & 0xFF) == 15 )
			 	                    {
				                        level++;
				                        shadowAnimID = setShadowAminID( type, state, level );
				                        
				                        if( Location.level == 17 && Location.tmCureHint - 1 == 11 )
				                        {
				                            Location.tmStartHintProcess();
				                        }
			                		
			 	                    }
				                    
				                    // Operator precedence makes this (state & ~0xFF) | 7, because
				                    // & binds tighter than |. The high byte (tower, recruit or
				                    // research sub-state) is kept, and only the low byte drops
				                    // back to 7, the state the case-7 branch handles.
				                    state = state & ~0xFF | 7;
		                        
		                            if( (type == 36 
		                            	|| type == 37 
		                            	|| type == 35 
		                            	|| type == 39 
		                            	|| type == 48 
		                            	|| type == 44 
		                            	)
		                            )
		                            {
		                                GameDialog.calcBuildingsLevels();
		                            }
			                    }
			                }
	
		                    break;
		    			}
		                
		                case 17:
		                case 18:
		                case 19:

		                	if( !Script.isObjectIsDead( Location.castle ) )
			                {
			                	// Bit 4 of showMessage latches, so the maximum-buildings message
			                	// appears only once.
			                	if( (state & 0xFF) == 17 && ( Location.iBuildingsPresent >= Location.iBuildingsMaxPresent ) && ( Location.showMessage & 4 ) == 0 )
			                	{
			    					Location.showMessage |= 4;
			    					
			    			    	KDialog.initGameMessageDialog( X.getProperty( "sMessageTitle" ), X.getProperty( "maxBuildingsReaching" ), 7, 0, true );
			                	}
		                		                		                		
			                	// расчет максимально возможного времени постройки дома
		                		if( waitingForBuild == -1 )
			                	{	// рассчитываем максимальную дистанцию до замка
		                			waitingForBuild = Math.abs( Location.castle.I - I );
					                if( waitingForBuild < Math.abs( Location.castle.J - J) )
					                {
					                	waitingForBuild = Math.abs( Location.castle.J - J);                                        	
					                }
					                
					            	for( ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next() )
					            	{
					            		GameObject bgo = lst.getValue();
					            		
					            		if( bgo == null )
										{
	                                        continue;
										}
					            		
					            		if( bgo.type == 46 )
					            		{
					            			if( bgo.state != 6 )
					            			{
						                        int tmpWiating = Math.abs( bgo.I - I );
						                        if( tmpWiating < Math.abs( bgo.J - J) )
						                        {
						                        	tmpWiating = Math.abs( bgo.J - J);
						                        }				            				
					            				
						                        if( waitingForBuild > tmpWiating )
					                        	{
					                        		waitingForBuild = tmpWiating; 
					                        	}
					            			}
					            		}             		
					            	}
		                			
				                	waitingForBuild <<= 3;
				                	
					                if( (state & 0xFF) == 17 )
					                {
					                	this.animation = setAnim( this.animation, GameDialog.getAnimBuild( type ) );
					                }
					                else
					                if( (state & 0xFF) == 18 )
					                {
					                	this.animation = setAnim( this.animation, GameDialog.getAnimUpgrade( type, level ) );
					                }
					                else
					                if( (state & 0xFF) == 19 )
					                {
					                	this.animation = setAnim( this.animation, GameDialog.getAnimDestroy( type, level ) );
					                }
		
				                	// The animation is reset and stopped; its frame is driven
				                	// purely by life below.
				                	this.animation.reset();
			                        this.animation.setPlay( false );		                		 		                
			                	}
				                
				                if( (state & 0xFF) == 17 )
				                {
					            	// chage anim percent
			                		int aniFrCnt = this.animation.getFrameCount();
			                		
			                		this.animation.currentFrame = ( life ) * aniFrCnt / ( lifeMax );
				                	
				                	if( this.animation.currentFrame < 0 )
				                	{
				                		this.animation.currentFrame = 0;
				                	}
				                	
				                	if( this.animation.currentFrame >= aniFrCnt )
		      		              	{
				                		this.animation.currentFrame = aniFrCnt - 1;
		      		              	}
				                }
				                else
					            if( (state & 0xFF) == 18 )
					            {
					                // chage anim percent
					            	int aniFrCnt = this.animation.getFrameCount();
					                int lastStability = GameDialog.getStabilityBuildingUpgrade( type, level - 1 );
					                
					                // Upgrade progress is measured from the previous level's
					                // stability. Example: stability 100, lifeMax 300, life 200 and
					                // 8 frames gives 100*8/200 = 4. A life below the stability
					                // gives a negative frame, which is clamped to 0.
					                this.animation.currentFrame = ( life - lastStability ) * ( aniFrCnt ) / ( lifeMax - lastStability );
					                	
				                	if( this.animation.currentFrame < 0 )
				                	{
				                		this.animation.currentFrame = 0;
				                	}
				                	
				                	if( this.animation.currentFrame >= aniFrCnt )
				                	{
				                		this.animation.currentFrame = aniFrCnt - 1;
				                	}
					            }
					            else
					            	if( (state & 0xFF) == 19 )
					                {
					            		// chage anim percent
					                	int aniFrCnt = this.animation.getFrameCount();
			         	                // The frame falls as life rises. Example: 10 frames at
			         	                // half life gives 10 - 11*100/200 = 5. Full life gives -1
			         	                // and life 0 gives 10; both are clamped into 0..9 below.
			         	                this.animation.currentFrame = ( aniFrCnt ) - ( aniFrCnt + 1 ) * ( life ) / ( lifeMax );
		         	                	                
			                			if( this.animation.currentFrame < 0 )
					                	{
					                		this.animation.currentFrame = 0;
					                	}
			        	                
			                			if( this.animation.currentFrame >= aniFrCnt )
					                	{
					                		this.animation.currentFrame = aniFrCnt - 1;
					                	}
					                }
					            	           	
					            if( waitingForBuild > 0 )
					            {
					            	waitingForBuild--;
					            }
					            
					            changeBuildState();
			                }
		    	
		                	break;

		                default:
		                	break;
			        }
	 
		            switch( state & 0xFF00 )
		            {
					    case 256: 
					    case 512: 

					    	if( ( state & 0xFF ) != 6 )
			    			{
				    			if( stateProgress == -1 )
				    			{
				    				stateProgress = 0;
				    			}
				    			
				    			if( stateProgress >= 0 )
				    			{
				    				stateProgress++;
				    			
		    						switch( type )
		    						{
		    							case 33:
		    							{
		    								stateProgressMax = 300;
		    								break;
		    							}
		    							case 34: 
		    							{
		    								stateProgressMax = 250;
		    								break;
		    							}
		    							case 35: 
		    							{
		    								stateProgressMax = 350;
		    								break;
		    							}
		    							case 43: 
		    							{
		    								stateProgressMax = 200;
		    								break;
		    							}	    							
		    							case 36: 
		    							{
		    								stateProgressMax = 150;
		    								break;
		    							}
		    							case 37: 
		    							{
		    								stateProgressMax = 400;
		    								break;
		    							}
		    							case 38:
		    							{
		    								stateProgressMax = 120;
		    								break;
		    							}
		    							case 44: 
		    							{
				    						stateProgressMax = 400;
				    						break;
		    							}
		    							default: 
		    							{
				    						stateProgressMax = 500;
				    						break;
		    							}	    							
		    							
		    						}
				    			}
		    			
				                // The first call sets progress to 0 and then to 1, so with a max
				                // of 300 recruitment happens on the 301st call.
				                if( stateProgress > stateProgressMax )
				                {
			                        stateProgress = -1;
			                           
		                            Main.out("buildType: " + (int)this.type + "; hero is recruited..." );
				                    
		                        	// The high byte is cleared at 1181 whether or not a hero could
		                        	// be created. A request that hits the hero cap or unitCountMax
		                        	// is used up.
		                        	if( Location.iHeroesPresent < Location.iHeroesMaxPresent && unitCount < unitCountMax )
		                        	{
			    						if( ( this.state & 0xFF00 ) == 256 )
			    						{
			                            	// recruit from castle
			                            	Script.createObject( this, false, -1, -1 );
	
			                            	KDialog.achRecruitHeroCheck( 1 );
			                            	
			                            	if( Location.level != 17 && this.type == 43 )
			                            	{
			                            		KDialog.achCheck( 104, 1 );
			                            	}
				    					}
				    					else if( Location.iAgrellaPresent > 0 || Location.iCryptaPresent > 0 )
				    					{
			                            	Script.createObject( this, true, -1, -1 );
			                            	
			                            	KDialog.achRecruitHeroCheck( 1 );
				    					}
				    				}

		    	                    this.state &= ~0xff00;
				                }

					    	}

		                    break;

		                case 768:
		                	// Weapon research advances only for type 39, completing after more
		                	// than 350 calls.
		                	if( type == 39 )
	                		{
	                			if( stateProgress == -1 )
	                			{
	                				stateProgress = 0;
	                			}
			                	
	                			if( stateProgress >= 0 )
			    				{
	                				stateProgress++;
			    				
			                        stateProgressMax = 350;
			    				}
	                			
				                if( stateProgress > stateProgressMax )
				                {
			                        stateProgress = -1;
			                        
			            			String s;
			            			
			            			// The message shows the level before the increment at 1216;
			            			// the armor branch does the same.
			            			s = X.getProperty( "rschComplete" ) + ": " + 
					            		X.getProperty( "rschWeapon" ) + " " +
					            		(int)weaponLevel + " " +
					            		X.getProperty( "rschLevel" );
			            			
			            			Main.outIntoConsole( s, false );
			            			
			            			weaponLevel++;
		                            
		                            this.state &= ~0xff00;
		                            
		                            Game.sm.play( 23, 0 );
				                }	
	                		}
		                	
		                	break;

		    			case 1024:
		                	if( type == 39 )
	                		{
	                			if( stateProgress == -1 )
	                			{
	                				stateProgress = 0;
	                			}
			                	
	                			if( stateProgress >= 0 )
			    				{
	                				stateProgress++;
			    				
			                        stateProgressMax = 350;
			    				}
	                			
				                if( stateProgress > stateProgressMax )
				                {
			                        stateProgress = -1;
			                        
			            			String s;
			            			
			        				s = X.getProperty( "rschComplete" ) + ": " + 
				            			X.getProperty( "rschArmor" ) + " " +
				            			(int)armorLevel + " " +
				            			X.getProperty( "rschLevel" );
					            	
			    					Main.outIntoConsole( s, false);
			    					
			    					armorLevel++;

			                        this.state &= ~0xff00;
			                        
			                        Game.sm.play( 23, 0 );
				                }	
	                		}
		                	
		    				break;
		                	
		    			// High-byte values 0x10 to 0x19 are research requests. Marketplaces (type
		    			// 41) need more than 400 calls, everything else more than 500.
		    			// researchProgress is separate from stateProgress, so research and
		    			// recruitment counters do not collide.
		    			case 4096:
		    			case 4352:
		    			case 4608:
		    			case 4864:
		    			case 5120:
		    			case 5376:
		    			case 5632:
		    			case 5888:
		    			case 6144:
		    			case 6400:
		                	
		    				if( researchProgress == -1 )
			    			{
			    				researchProgress = 0;
			    			}
			    			
			    			if( researchProgress >= 0 )
			    			{
			    				researchProgress++;
			    				
			    				if( type == 41 )
			    				{
			    					researchProgressMax = 400;
			    				}
			    				else
			    				{
			    					researchProgressMax = 500;
			    				}
			    			}
			    			
			                if( researchProgress > researchProgressMax )
			                {
			                    researchProgress = -1;
			                    
		                        Game.sm.play( 23, 0 );
			                    
			    				String s;
			
			                    if( type == 41 )
			                    {
				                    if( (state & 0xFF00) == 4096 )
				                    {
					                    setParam( 256, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kMrktDay" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }
				                    
				                    if( (state & 0xFF00) == 4352 )
				                    {
				                    	setParam( 2, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kPotions" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				            			
				                    }

				                    if( (state & 0xFF00) == 4608 )
				                    {
				                    	setParam( 512, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kRingProt" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }

				                    if( (state & 0xFF00) == 4864 )
				                    {
				                    	setParam( 1024, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kAmTel" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }
			                    }
	

			                    if( type == 48 )
			                    {
				                    if( (state & 0xFF00) == 4096 )
				                    {
				                    	setParam( 32, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kFBlast" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }
	
				                    if( (state & 0xFF00) == 4352 )
				                    {
				                    	setParam( 2048, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kMResist" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }
	
				                    if( (state & 0xFF00) == 4608 )
				                    {
						            	setParam( 4096, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kTlprt" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }
				                    
				                    if( (state & 0xFF00) == 4864 )
				                    {
					                	setParam( 8192, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kMStorm" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				
				                    }
				
				                    if( (state & 0xFF00) == 5120 )
				                    {
				                    	setParam( 16384, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kFBall" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }

				                    if( (state & 0xFF00) == 5376 )
				                    {
					            		setParam( 32768, true );
					                    
				            			s = X.getProperty( "rschComplete" ) + ": " + 
					                    X.getProperty( "kFShld" );				            	
				            			
				            			Main.outIntoConsole( s, false);
				                    }
				                    
				                    // distribute spells to wizard
				                    for( ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next() )
			                    	{
			                    		GameObject gObj = lst.getValue();
			                    		
			                    		if( gObj == null )
										{
	                                        continue;
										}
			                    		
			                    		if( gObj.type != 7 )
			                    		{
	                                        continue;
			                    		}
			                    		
			                    		DynamicObject dObj = (DynamicObject)gObj;
			                    		
			                    		if( getParam( 32 ) && dObj.level >= 3 )
			                    		{
			                    			dObj.setParam( 32, true );
			                    		}
			                    		
			                    		if( getParam( 2048 ) && dObj.level >= 6 )
			                    		{
			                    			dObj.setParam( 2048, true );
			                    		}
			                    		
			                    		if( getParam( 4096 ) && dObj.level >= 4 )
			                    		{
			                    			dObj.setParam( 4096, true );
			                    		}
			                    		
			                    		if( getParam( 8192 ) && dObj.level >= 7 )
			                    		{
			                    			dObj.setParam( 8192, true );
			                    		}
			                    		
			                    		if( getParam( 16384 ) && dObj.level >= 5 )
			                    		{
			                    			dObj.setParam( 16384, true );
			                    		}
			                    		
			                    		if( getParam( 32768 ) && dObj.level >= 2 )
			                    		{
			                    			dObj.setParam( 32768, true );
			                    		}
			                    		
			                    	}
			                    }

		                        // The request is cleared for every type. Types other than 41 and
		                        // 48 finish without setting any bit.
		                        this.state &= ~0xff00;
			                }
	
		                    break;

		                default:
		                	break;
		            }
		        }
		            
		        // periodic healing of heroes near this object
		        if( Location.dayTicks % 200 == 0 && Location.level != 2 ) 
		        {
		            if( type == 54 || 
		                type == 55 || 
		                type == 56 || 
		                type == 57 )
		            {
		                // The cell window around I, J is widened by 2 cells and clamped to the
		                // map. Each object is then filtered to within 8 cells on both axes, so
		                // only objectType 1 objects that close are affected.
		                Script.getCellMinMax( I, J, 8, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length );
		
		                int cIMin = Script.cellMinMax[ 0 ];
		                int cJMin = Script.cellMinMax[ 1 ];
		                int cIMax = Script.cellMinMax[ 2 ];
		                int cJMax = Script.cellMinMax[ 3 ];
		
		                int[] cellIMin = new int[] { cIMin - 2 };
		                int[] cellJMin = new int[] { cJMin - 2 };
		                int[] cellIMax = new int[] { cIMax + 2 };
		                int[] cellJMax = new int[] { cJMax + 2 };
		                
	                	if( cellIMin[0] < 0 )
		                {
		                	cellIMin[0] = 0;
		                }
		                
		                if( cellJMin[0] < 0 )
		                {
	                		cellJMin[0] = 0;
		                }
		                
		                if( cellIMax[0] > Location.cellMapDynamicObjects.length - 1 )
		                {
		                	cellIMax[0] = Location.cellMapDynamicObjects.length - 1;
		                }
		                
		                if( cellJMax[0] > Location.cellMapDynamicObjects[0].length - 1 )
		                {
		                	cellJMax[0] = Location.cellMapDynamicObjects[0].length - 1;
		                }       
		                
		                int index_i;
		                int index_j;
				                        
		                for( index_i = cellIMin[0]; index_i <= cellIMax[0]; index_i++ )
			            {
			                for( index_j = cellJMin[0]; index_j <= cellJMax[0]; index_j++ )
			                {
				            	for( ListItem lst = Location.cellMapDynamicObjects[index_i][index_j]; lst != null; lst = lst.next() )
				            	{
				            		GameObject gObj = lst.getValue();
					
				            		if( gObj == null )
									{
                                        continue;
									}
		
		                            if( gObj.objectType == 1 )
		                            {
		                                int ii = Math.abs( I - gObj.I );
		                                int jj = Math.abs( J - gObj.J );
		                                
		                                if( ii <= 8 && jj <= 8 )
		                                {
		                                	gObj = (DynamicObject)gObj;
		                                	Location.useMagicOnUnit( (DynamicObject)gObj, null, 36, 2 );
		                                }
		                            }
				            	}
				            	
			                }
			            }
		            }
		        }
	
                // крутим смерть для драконов и прочих
		        if( ( objectType == 5 ||
		        	( objectType == 3 && ( group == 2 || group > 3 ) ) ) 
	            	&& ( type != 54 && type != 55 && type != 56 && type != 57 ) 
		       )
		        {
		        	if( type != 77 && type != 78 && type != 79 )
		        	{
		        		if( life < lifeMax )
		        		{
		                    this.animation = setAnim( this.animation, GameDialog.getAnimDestroy( type, level ) );
		                    this.animation.reset();
		                    this.animation.setPlay( false );
		                    
			            	// chage anim percent
		                	int aniFrCnt = this.animation.getFrameCount();
		                	this.animation.currentFrame = ( aniFrCnt ) - ( aniFrCnt + 1 ) * ( life ) / ( lifeMax );
                        			
		                	if( this.animation.currentFrame < 0 )
		                	{
		                		this.animation.currentFrame = 0;
		                	}
		                	
		                	if( this.animation.currentFrame >= aniFrCnt )
		                	{
		                		this.animation.currentFrame = aniFrCnt - 1;
		                	}
		        		}
		        	}
		        	else if( life > 0 )
		        	{
		        		// animTimer only falls while Location.currentDay >= timer. The shown frame
		        		// is the later of the life-based frame and the timer-based frame.
		        		// animRandomTime must be nonzero whenever this branch runs.
		        		if( animTimer > 0 )
		        		{
		        			if( Location.currentDay >= timer )
		        			{
				        		animTimer--;
		        			}
			        		
			        		if( life < lifeMax || animTimer < animRandomTime )
			        		{
			                    this.animation = setAnim( this.animation, GameDialog.getAnimDestroy( type, level ) );
			                    this.animation.reset();
			                    this.animation.setPlay( false );
			                    
				            	// chage anim percent
			                	int aniFrCnt = this.animation.getFrameCount();
			                	
			                	this.animation.currentFrame = ( aniFrCnt ) - ( aniFrCnt + 1 ) * ( life ) / ( lifeMax );
			                	
			                	int tf = ( aniFrCnt ) - ( aniFrCnt + 1 ) * ( animTimer ) / ( animRandomTime );
			                		
			                	if( tf > this.animation.currentFrame )
			                	{
			                		this.animation.currentFrame = tf;
			                	}
	                        			
			                	if( this.animation.currentFrame < 0 )
			                	{
			                		this.animation.currentFrame = 0;
			                	}
			                	
			                	if( this.animation.currentFrame >= aniFrCnt )
			                	{
			                		this.animation.currentFrame = aniFrCnt - 1;
			                	}
			        		}

			        		// When the timer runs out with life left, life is set to 0 and the
			        		// whole state is overwritten with 11, high byte included.
			        		if( animTimer == 0 && life > 0 )
			        		{
						        Main.out("dragonFrozenTimer BORN DRAGON!!!!!!" );
					            
						        // дракон вырвался
						        life = 0;
						        state = 11;
					        }
		        		}
		        	}
		        }

	            // blue money
	            if( type == 32 )
	            {
	                // For type 32, oldTaxGold tracks Location.chest; for other objectType 3
	                // objects it tracks taxGold. The coin effect starts only when the value grew
	                // and the effect is not already showing.
	                if( !anim_money.getShow() && oldTaxGold < Location.chest )
	                {
	                    anim_money.reset();
	                    anim_money.setShow( true );
	                    
	                    oldTaxGold = Location.chest;
	                    
	                    if( visible )
	                    {
	    	        	    Game.sm.play( 8, 0 );
	                    }
	                }
	                else
	                {
		                oldTaxGold = Location.chest;
	                }
	            }
	            else
	            {
		            // check tax collector (clear top gold icon)
		            if( objectType == 3 && oldTaxGold != taxGold )
		            {
		                if( !anim_money.getShow() && oldTaxGold < taxGold )
		                {
				            if( collect_flag == 1 )
				         	{
				         		collect_flag = 0;
				         	}
				         	
		                	anim_money.reset();
		                    anim_money.setShow( true );
		                    
		        	        if( visible )
		                    {
		        	    	    Game.sm.play( 8, 0 );
		                    }
		
		                    oldTaxGold = taxGold;
		
		                	// reset collect flag if no tax collector heads here
		                	ListItem lst = Location.dynamicObjectsList;
		                	
		                	// collect_flag is cleared unless some type-10 object currently has
		                	// this object as its goal.
		                	boolean bVoidGoal = false;
		                	
		                	for( ; lst != null; lst = lst.next() )
		                	{
		                		GameObject gObj = lst.getValue();
		                		
		                		if( gObj == null )
								{
                                    continue;
								}
		                		
		                		if( gObj.type != 10 )
		                		{
                                    continue;
		                		}
		                		gObj = (DynamicObject)gObj;
		                		
		                		if( ((DynamicObject)gObj).goal == this )
		                    	{
		                    		bVoidGoal = true;
		                    		break;
		                    	}
		                	}
		                    
		                    if( !bVoidGoal )
		                    {
		                    	collect_flag = 0;
		                    }
		                }
		                else
		                {
		                	oldTaxGold = taxGold;
		                }
		            }
	            }

	        	switch( type )
	            {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    	
                    	processHeroes();
                    	break;
                    	
                    case 10:
                    	
                     	process_tax_collector();
                    	break;

                    case 15: 	 
                    	
                    	process_warder();
                    	break;
                    	
                    case 24: 	 
                    	
                    	process_necromancer();
                    	break;

                    case 25: 
                    case 26: 
                    case 30:
                    case 80:
                    case 81:
                    case 82:
                    case 83:
                    case 84:
                    case 85:
                    case 86:
                    case 87:
                    case 88:
                    case 89:
                    case 90:
                    case 91:
                    case 92:
                    case 93:
                    case 94:
                    case 95:
                    case 239:
                    case 240:
                    case 242:
                    case 251:
                    	
                    	process_monsters();
                    	break;

                    case 51:
                    case 52:
                    case 64:
                    case 65:
                    case 66:
                    case 67:
                    case 68:
                    case 69:
                    case 70:
                    case 71:
                    case 72:
                    case 73:
                    case 74:
                    case 75:
                    case 76:
                    case 124:
                    case 125:
                    case 126:
                    case 237:
                    case 238:
                    case 245:
                    case 246:
                    case 250:
                    {
                    	// monster respawn
                    	if( ++respawnTicks >= respawnTime && Location.currentDay >= startRespawnTime )
                    	{
                    		setParam( 16777216, true );
                    	}
                    	
                    	if( getParam( 16777216 ) && Main.rnd( 10000 ) <= 70 )
                    	{
                    		respawnTicks = 0;
                    		
                    		setParam( 16777216, false );
                    		
                    		int respawnMax;
                    		if( type != 51 && type != 52 )
                    		{
                    			respawnMax = monstersRespawnTypes.length;
                    		}
                    		else
                    		{
                    			respawnMax = Location.monstersInCanalization.length;
                    		}
                    		
                    		// The cap is twice the candidate count, for example 3 types allow 6.
                    		// Level 4 objectType 5 objects are held to 1, and type 76 on level 8
                    		// to 6.
                    		respawnMax <<= 1;
                    		
                    		if( Location.level == 4 && objectType == 5 )
                    		{
                    			respawnMax = 1;
                    		}
                    		else if( Location.level == 8 && type == 76 )
                    		{
                    			respawnMax = 6;
                    		}
                    		
                    		if( Location.monstersNumber < 70 && numberRespawnMonsters < respawnMax )
                    		{
                    			Script.createObject( this, false, -1, respawnMax );
                    		}
                    	}
                    	
                    	break;
                    }

                    case 53:
                    {
                    	// The shadow is recomputed on every call for this type.
                    	shadowAnimID = setShadowAminID( type, state, level );
                    	
                    	// cemetery respawn
                    	if( ++respawnTicks >= Location.pauseCemeteryRespaun && Location.currentDay >= startRespawnTime )
                    	{
                    		setParam( 16777216, true );
                    	}
                    	
                    	if( getParam( 16777216 ) && Main.rnd( 10000 ) <= 70 )
                    	{
                    		respawnTicks = 0;
                    		
                    		setParam( 16777216, false );
                    		
                    		if( Location.monstersNumber < 70 && numberRespawnMonsters < monstersRespawnTypes.length << 1 )
                    		{
                    			Script.createObject( this, false, -1, -1 );
                    		}
                    	}
                    	
                    	break;
                    }

                    case 236:
                    	
                    	process_quest_healer();
                    	break;

                    case 243: 
                    	
                    	process_elf_wizard();
                    	break;
             
	              	default:
  	        		break;
    	                    
	            }
	       
				// When the target changes, the new target gains one melee or one ranged attacker
				// count and the previous target loses one. Ranged counts convert into melee
				// counts. For objectType 1 or 2 targets, going above 10 ranged adds 3 melee. For
				// other targets, going above 2 adds 2. Example: an 11th ranged attacker on a
				// type-1 target adds 3 and resets its ranged count to 0.
				if( ( attackType == 1 || attackType == 2 ) && prevEnemy != enemy )
				{
					if( enemy != null && Math.abs( I - enemy.I ) <= 15 && Math.abs( J - enemy.J ) <= 15 )
					{
						if( attackType == 1 )
						{
							enemy.damagerCounter++;
						}
						else if( attackType == 2 )
						{
							enemy.damageRangeCounter++;
							
							if( enemy.objectType == 1 || enemy.objectType == 2 )
							{
								if( enemy.damageRangeCounter > 10 )
								{
									enemy.damagerCounter += 3;
									enemy.damageRangeCounter = 0;									
								}
							}
							else
							{
								if( enemy.damageRangeCounter > 2 )
								{
									enemy.damagerCounter += 2;
									enemy.damageRangeCounter = 0;									
								}
							}
													
						}
					}
					
					if( prevEnemy != null )
					{	
						if( attackType == 1 )
						{
							prevEnemy.damagerCounter--;
						}
						else if( attackType == 2 )
						{
							prevEnemy.damageRangeCounter--;

							if( prevEnemy.damageRangeCounter < 0 )
							{
								prevEnemy.damageRangeCounter = 0;
							}
							
							// Once the ranged count has reached 0, every further ranged release on
							// that target also takes one melee count. The clamp below keeps
							// damagerCounter from going negative.
							if( prevEnemy.damageRangeCounter == 0 )
							{
								prevEnemy.damagerCounter--; 
							}
						}
						
						if( prevEnemy.damagerCounter < 0 )
						{
							prevEnemy.damagerCounter = 0;
						}					
					}
				}
				
		        // Counts above 50 drop straight to 0 rather than being capped at 50.
		        if( damagerCounter > 50 )
		        {
		        	damagerCounter = 0;
		        }
	        }
        }
    }
}
