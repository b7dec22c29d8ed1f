package com.jalrorel.game.majesty.s2;

public class Location implements Const, Import, Import1 {

	public static int         level;

        /**
         * One entry per target, 50 in all. Each target stores its own slot in magicIndex.
         */
        static DynamicObject[]  magicTargetObject;
        /**
         * Indexed by target slot * 8 + sub-slot.
         */
        static Animation[]      magicAnimationBack;
        static Animation[]      magicAnimationFront;
        static int[]            magicID;
        /**
         * Per target slot: how many of its 8 sub-slots are in use, 0 to 8.
         */
        static int[]            magicCount;
        static int[]            magicCounter;
        static int[]            magicParam;
        static DynamicObject[]  magicParamObj;
        static int[]            magicState;

	static boolean useMagicOnUnit(DynamicObject do_, DynamicObject player, int id, int state) {
            boolean fRet = true;

            int i = do_.magicIndex;
            boolean firstMagicOnObj = false;
            // Id 4 is refused on an object that has a leading object.
            if ( id == 4 && do_.leading != null )
            {
                Dialog.shortTxt = X.getProperty( "shortTxtImposibleAnimateBones" );
                fRet = false;
            }
            else if ( (id == 5 || id == 2) && do_.state != 11 &&
                do_.state != 6 && do_.state != 22 )
            {
                Dialog.shortTxt = X.getProperty( "shortChooseGoal" );
                fRet = false;
            }
            else {

                // check - is this object already on location
                if ( i != -1 ) {
                    // magicIndex is only trusted if the slot still holds this object. Otherwise
                    // the slot was reclaimed and reused, and the stale index is dropped.
                    if ( magicTargetObject[i] == do_ ) {
                        firstMagicOnObj = true;
                    } else {
                        do_.magicIndex = i = -1;
                    }
                }

                if ( !firstMagicOnObj )
                // find free var
                    for ( i = 0; i < 50; ++i )
                        {
                        // A slot whose target has no effects left is reclaimed here. The target's
                        // magicIndex is cleared so it no longer points at the slot.
                        if ( magicCount[i] == 0 && magicTargetObject[i] != null ) {
                            magicTargetObject[i].magicIndex = -1;
                            magicTargetObject[i] = null;
                        }

                        if ( magicTargetObject[i] == null )
                            firstMagicOnObj = true;
                        else
                            firstMagicOnObj = false;

                        if ( firstMagicOnObj )
                            break;

                        }

                if ( firstMagicOnObj )
                {
		    boolean magicWasAdded = true;
                    magicTargetObject[i] = do_;
                    magicTargetObject[i].magicIndex = i;
                    // each target object owns 8 consecutive magic slots
                    // check if this magic already used on object.
                    int k = i * 8 + magicCount[i];
                    int magicOnObjAllIndex = i * 8;
                    for ( int j = 0; j < magicCount[i]; ++j, ++magicOnObjAllIndex )
                    {
			    // Each target owns 8 consecutive sub-slots in the per-effect arrays, index i * 8 +
			    // j. Repeating an id in the same state is refused, except for 18, 20 and 23. The
			    // next branch lets a state-2 cast refresh an existing entry in place when that
			    // entry is in state 3, or for ids 18, 20 and 23 in any state. Any other repeat of
			    // an id is refused.
			    if( id == magicID[magicOnObjAllIndex] && magicState[magicOnObjAllIndex] == state &&
			    	id != 18 && id != 20 && id != 23)
                        {
                            // Rejections inside the scan leave Dialog.shortTxt unset, unlike the
                            // checks at the top.
                            return false;
                        }
			else if ( (id == magicID[magicOnObjAllIndex]) && (state == 2) &&
			    ( (magicState[magicOnObjAllIndex] == 3) || id == 18 || id == 20 || id == 23 ) )
			{
			    // On a refresh, k points at the existing entry and magicWasAdded stays false, so
			    // magicCount is not incremented. The cases below call setEffect(false, ...) only
			    // on this path.
			    k = i * 8 + j;
			    magicWasAdded = false;
			}
                        else if ( id == magicID[magicOnObjAllIndex] )
                            return false;
                    }
                    // The limit is checked even when an existing entry is being refreshed.
                    if ( magicCount[i] < 8 )
                    {
                        magicID[k] = id;
                        switch( magicID[k] )
                        {
                            case 0:
                            case 12:
                            case 26:

                                    magicCounter[k] = 0;
                                    if ( state == 1 )
                                    {
                                        setMagicAnimation( k, 45056, 45057 );
                                        magicState[k] = 1;
                                    }
                                    else
                                    {
                                        Game.playMagicUse( magicID[k], do_ );
                                        setMagicAnimation( k, 45058, 45059 );
                                        magicState[k] = 2;
                                        if ( player != null )
                                        {
                                            // Strength is the caster's level times 8. For example,
                                            // level 5 gives 40.
                                            magicParam[k] = player.level << 3;
                                            magicParamObj[k] = player;
                                        }
                                        else
                                        {
                                            if ( magicID[k] == 0 )
                                                magicParam[k] = do_.lifeMax;
                                            else if ( magicID[k] == 26 )
                                            {
                                                // Without a caster, id 26 heals 30 at once, capped
                                                // at lifeMax, and leaves magicParam unset.
                                                do_.life += 30;
                                                if ( do_.life > do_.lifeMax )
                                                    do_.life = do_.lifeMax;
                                            }
                                            else
                                                magicParam[k] = do_.level << 3;
                                        }
                                    }
                                    if ( magicID[k] == 0 )
                                    {
                                        // Id 0 is stored as 12 once set up. Because the duplicate
                                        // scan compares against the stored id, a later cast with
                                        // id 0 does not match this entry.
                                        magicID[k] = 12;
                                    }
                                    if ( magicWasAdded ) magicCount[i]++;
                                break;
                            case 1:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 2066, 2067 );
                                if ( magicWasAdded ) magicCount[i]++;
                                else setEffect( false, i, k );
                                magicState[k] = 2;
                                break;
                            case 2:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 2071, 2072 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 3:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 3136, 3137 );
                                if ( magicWasAdded ) magicCount[i]++;
                                else setEffect( false, i, k );
                                magicState[k] = 2;
                                break;
                            case 4:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 3127, 3128 );
                                if ( magicWasAdded ) magicCount[i]++;
                                else setEffect( false, i, k );
                                magicState[k] = 2;
                                break;
                            case 5:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, -1, 3135 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 7:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, -1, 41032 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 8:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, -1, 9247 );
                                if ( magicWasAdded ) magicCount[i]++;
                                else setEffect( false, i, k );
                                magicState[k] = 2;
                                break;
                            case 9:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 9225, 9226 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                setEffect( true, i, k );
                                break;
                            case 10:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, -1, 9246 );
                                if ( magicWasAdded ) magicCount[i]++;
                                else setEffect( false, i, k );
                                magicState[k] = 2;
                                break;
                            case 13:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 2068, 2069 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 14:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 2061, 2062 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 15:
                                magicCounter[k] = 0;
                                if ( state == 1 )
                                {
                                    setMagicAnimation( k, -1, 3133 );
                                    // In state 1 the parameter is a flat 5 and no caster is
                                    // recorded.
                                    magicParam[k] = 5;
                                }
                                else
                                {
                                    Game.playMagicUse( magicID[k], do_ );
                                    setMagicAnimation( k, -1, 3134 );
                                    // packed: caster intelligence, random amount, caster type
                                    magicParam[k] = ( ( player.intelligence & 0xFF ) << 24 ) |
                                                    ( ( Main.rnd( 5, 15 ) & 0xFF ) << 16 ) |
                                                    ( ( player.objectType & 0xFF ) << 8 );
                                    magicParamObj[k] = player;
                                    setEffect( true, i, k );
                                }
                                if ( magicWasAdded ) magicCount[i]++;
                                // Stores the caller's state as given. Only a non-1 state packs
                                // caster data and calls setEffect.
                                magicState[k] = state;
                                break;
                            case 17:
                                magicCounter[k] = 0;
                                if ( state == 1 )
                                    setMagicAnimation( k, 3129, 3130 );
                                else
                                {
                                    Game.playMagicUse( magicID[k], do_ );
                                    setMagicAnimation( k, -1, 3131 );
                                }
                                if ( magicWasAdded ) magicCount[i]++;
                                else setEffect( true, i, k );
                                magicState[k] = state;
                                break;
                            case 18:
                                magicCounter[k] = 0;
                                // Counted before the state test, because the state-1 branch leaves
                                // the switch with break.
                                if ( magicWasAdded ) magicCount[i]++;
                                if ( state == 1 )
                                {
                                    setMagicAnimation( k, 41010, 41011 );
                                    magicState[k] = 1;
                                    break;
                                }
                                Game.playMagicUse( magicID[k], do_ );
                                setMagicAnimation( k, -1, 41020 );
                                magicState[k] = 2;
                                magicParam[k] = ( ( player.intelligence & 0xFF ) << 24 ) |
                                                ( ( Main.rnd( 5, 10 ) & 0xFF ) << 16 ) |
                                                ( ( player.objectType & 0xFF ) << 8 );
                                magicParamObj[k] = player;
                                setEffect( true, i, k );
                                break;
                            case 19:
                                magicCounter[k] = 0;
                                // Counted even when state is not 2. In that case the animation,
                                // magicState and effect are left as they were.
                                if ( magicWasAdded ) magicCount[i]++;
                                if ( state == 2 )
                                {
                                    Game.playMagicUse( magicID[k], do_ );
                                    setMagicAnimation( k, 9240, 9241 );
                                    magicState[k] = 2;
                                    setEffect( true, i, k );
                                }
                                break;
                            case 20:
                                magicCounter[k] = 0;
                                // Counted before the state test, because the state-1 branch leaves
                                // the switch with break.
                                if ( magicWasAdded ) magicCount[i]++;
                                if ( state == 1 )
                                {
                                    setMagicAnimation( k, 41021, 41022 );
                                    magicState[k] = 1;
                                    break;
                                }
                                Game.playMagicUse( magicID[k], do_ );
                                setMagicAnimation( k, -1, 41031 );
                                magicState[k] = 2;
                                magicParam[k] = ( ( player.intelligence & 0xFF ) << 24 ) |
                                                ( ( Main.rnd( 10, 20 ) & 0xFF ) << 16 ) |
                                                ( ( player.objectType & 0xFF ) << 8 );
                                magicParamObj[k] = player;
                                setEffect( true, i, k );
                                break;
                            case 23:
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 9229, 9230 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicParamObj[k] = player;
                                // Always starts in state 1 whatever state was passed. The caster
                                // is kept in magicParamObj.
                                magicState[k] = 1;
                                break;
                            case 27:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 2073, 2076 );
                                if ( magicWasAdded ) magicCount[i]++;
                                else setEffect( false, i, k );
                                magicState[k] = 2;
                                break;
                            case 28:
                                magicCounter[k] = 0;
                                setMagicAnimation( k, -1, 18568 );
                                if ( magicWasAdded ) magicCount[i]++;
                                setEffect( true, i, k );
                                magicState[k] = 3;
                                // The counter ends at 25, not 0. State 3 is what lets a later
                                // state-2 cast of the same id refresh this entry.
                                magicCounter[k] = 25;
                                break;
                            case 29:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, -1, 41049 );
                                if ( magicWasAdded ) magicCount[i]++;
                                setEffect( true, i, k );
                                magicState[k] = 2;
                                break;
                            case 31:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 40992, 40993 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 32:
                                magicCounter[k] = 0;
                                setMagicAnimation( k, -1, 41032 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 33:
                                Game.playMagicUse( magicID[k], do_ );
                                magicCounter[k] = 0;
                                setMagicAnimation( k, 20480, 20481 );
                                if ( magicWasAdded ) magicCount[i]++;
                                magicState[k] = 2;
                                break;
                            case 35:
                                magicCounter[k] = 0;
                                // Only state 2 sets an animation and state. Otherwise the sub-slot
                                // keeps its earlier values.
                                if ( state == 2 )
                                {
                                    setMagicAnimation( k, 3136, 3137 );
                                    magicState[k] = 2;
                                }
                                if ( magicWasAdded ) magicCount[i]++;
                                break;
                        default:
                            // magicID[k] is already written, but nothing is counted for an unknown
                            // id.
                            Main.out( "ERROR !!!!!! useMagicOnUnit(...): not fount magicID==" + id );
                        }

                    }
                    else Main.out( "!!!!!!!!!!!!!!! magicCount > 8" );
                }
                else Main.out( "!!!!!!!!!!!!!! used magic on unit > 50" );
            }
            // Also true when no slot or sub-slot was free. Those cases only log.
            return fRet;
        }

	/**
	 * Sets both layers of sub-slot index (i * 8 + j). An id of -1 means that layer shows nothing,
	 * and only a real id restarts its animation with reset().
	 */
	static void setMagicAnimation( int index, int ani1, int ani2 ) {

		magicAnimationBack[index].id = ani1;
		if ( ani1 != -1 ) magicAnimationBack[index].reset();

		magicAnimationFront[index].id = ani2;
		if ( ani2 != -1 ) magicAnimationFront[index].reset();

	}

}
