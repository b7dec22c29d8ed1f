package com.jalrorel.game.majesty.s1;
import com.jalrorel.game.majesty.MIDlet;

import java.util.Hashtable;

public class DynamicObject extends GameObject
{

	/**
	 * Returns a value and may record it in out under the JAR URL property name. With no entry for
	 * propertyName it stores and returns the negated random value. If the decoded entry equals the
	 * bbFileSlash string, out is left untouched and the random value comes back unchanged. Any
	 * exception is swallowed, which has the same result.
	 */
	static int qVerifyURL(MIDlet midlet, Hashtable hash, String propertyName, int xorParam, Hashtable out)
	{
        int iRet = Utils.getRandomDelay();
        //Read property string value
        String strPropertyValue = (String)X.items.get(propertyName);
        if (strPropertyValue != null)
        {
          try
          {
            String strProp = new String( Utils.str_b8JarURL );
            String strURL = midlet.getAppProperty( strProp );
            boolean decoded = false;
            String hexURLEtalon = new String(Utils.hexToBytes(strPropertyValue, xorParam, decoded));
            boolean isCorrect = hexURLEtalon.equals(new String(Utils.str_bbFileSlash));

            if (!isCorrect)
            {
              int i;
              //Check URL in property along [http(s)://] and [/]
              if ( strURL.startsWith(new String(Utils.str_httpSlash)) &&
                   strURL.startsWith(new String(Utils.str_httpSlash)) ) 
              {
                if(strURL.startsWith(new String(Utils.str_httpSlash)))
                  strURL = strURL.substring(Utils.str_httpSlash.length);
                if(strURL.startsWith(new String(Utils.str_httpsSlash)))
                  strURL = strURL.substring(Utils.str_httpsSlash.length);
                String[] urlArray = X.SplitValue(strURL, '/');
                String[] strURLEtalon = X.SplitValue(hexURLEtalon, '$');

                //Check pattern1[$pattern2[...]] in the URL
                for (i = 0; i < strURLEtalon.length; i ++) 
                {
                  // Only the part before the first '/' is searched, once the scheme is removed. A
                  // substring match of any one '$'-separated pattern is enough.
                  if(urlArray[0].indexOf(strURLEtalon[i]) >= 0)
                  {
                    isCorrect = true;
                    break;
                  } 
                }
              }

              //Count chars of the address that share no bits with the property name
              {
                byte[] tmp;
                int ii;
                tmp = new byte[strURL.length()];
                int countDiff = 0;
                // ii wraps over strProp, so a short name is reused along the URL. With a name of 3
                // chars and a URL of 7, ii runs 0,1,2,0,1,2,0.
                for (i = 0, ii = 0; i < tmp.length; i ++, ii ++) 
                {
                  //Check cycled pass
                  if(ii >= strProp.length()) ii = 0;

                  tmp[i] = (byte)(strProp.charAt(ii) & strURL.charAt(i));
                  if(tmp[i] == 0) countDiff ++;
                }
                if(isCorrect) 
                {
                  //Success with random value for property
                  iRet = -(countDiff*strProp.length()) - iRet;
                }
                out.put(strProp, ""+iRet);
              }
            }
          }
          catch (Exception ex1)
          {
          }
        }
        else {
          //Failed with random value
          iRet = -iRet;
          out.put(new String(Utils.str_b8JarURL), ""+iRet);
        }
        return iRet;
	}

	public int amuletOfTeleportationTicks;
	Animation anim_buble;
	int attack_pause;
	int attack_range;
	int attack_timer;
	public int enchantedArmorLevel;
	int fireFrame;
	int go_i;
	int go_j;
	public GameObject goal;
	int gold;
	int intelligence;
	ListItem lstGuest;
	public int minGoldDelivery;
	int regeneration;
	int regenerationTimer;
	int resist;
	public int teleportPauseTicks;
	int timeDying;
	int timer;
	public int visionRange;

	int speed = 0;
	public int path[];
	public int pathIndex;

	public int prevI, prevJ;
	int dir;

	int next_i, next_j;

	public void process_warder()
	{
		if(state == 11)
		{
			if(timeDying < 0)
			{
				// A negative timeDying means the countdown has not started. The body is deleted
				// 300 ticks later.
				timeDying = 300;
				animation.setPlayOnce(true);
			}

			if(animation.getEnd())
			{
				border_right_y = -32767;
				border_right_x = -32767;
				border_left_y = -32767;
				border_left_x = -32767;
			}

			if(--timeDying < 0)
			{
				delete();
			}
		}
		else
		{
			if(action == 1)
			{
				// timer cycles 0..19, so an idle warder picks a new action every 20th tick.
				timer = ++timer % 20;
				if(timer == 0)Script.setWarderAction(this);
			}
			switch(state)
			{
			case 5:
				// Decisions are taken only while flag 524288 is set, which move2NextCell copies
				// from moving().
				if(getParam(524288) && Script.isObjectIsDead(goal))
				{
					endMove();
					if(goal == Location.castle)
					{
						Location.castle = null;
					}
					goal = null;
					Script.changeWarderAction(this, 1);
					Script.setIdleAnim(this);
				}
				else if(go_i == -1 && go_j == -1)
				{
					go_i = goal.respawni;
					go_j = goal.respawnj;
					if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)
					{
						if(I == go_i && J == go_j)
						{
							if(action == 6)
							{
								Script.changeWarderAction(this, 7);
								// Breaking here skips move2NextCell for this tick.
								break;
							}
						}
						else
						{
							path = Location.GetPath(I, J, go_i, go_j, type);
							pathIndex = 0;
						}
					}
					else Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
					if(path != null && path.length != 0)Script.setGoingWarderAnim(this);
				}
				else
				{
					if(getParam(524288))
					{
						// The path is used up when pathIndex is on its last entry.
						if(path == null || pathIndex == path.length - 1 || path.length == 0)
                        {
                            endMove();
                            if(action == 6)
                                Script.changeWarderAction(this, 7);
                        }
						else
						{
							nextPathPoint();
							if(path != null && path.length != 0)Script.setGoingWarderAnim(this);
						}
					}
				}
				move2NextCell(true);
				break;
			case 8:
				// The enemy is dropped once it is more than 20 cells from the castle on either
				// axis.
				if(getParam(524288) && Location.castle != null && enemy != null)
				{
					if(Math.abs(Location.castle.I - enemy.I) > 20 ||
					   Math.abs(Location.castle.J - enemy.J) > 20)
						deleteEnemy();
				}

				if(getParam(524288) &&
				   enemy != null && ((enemy.magicEffects&0x20) != 0 ||
	               (enemy.magicEffects&0x400) != 0 ||
				   enemy.group == group || enemy.group == 3))
					deleteEnemy();

				if(getParam(524288) &&
					Script.isObjectIsDead(enemy))
				{
					deleteEnemy();
					break;
				}
				else if(getParam(524288) &&
						Script.detectedEnemyMayAttack(this, attack_range))
				{
					endMove();

					int prevDir = dir;
					int prevState2 = state2;
					int prevFrame = animation.currentFrame;
					int prevDelay = animation.delay;
					int prevCount = animation.count;

					// attack_pause must be nonzero or the modulo throws. A remainder of 0 starts a
					// new attack and restarts the count at 1.
					if(attack_timer % attack_pause == 0)
					{
						attack_timer = 1;
						Script.setAttackAnim(this);
					}
					else
					{
						if(state2 != 8)
							Script.setIdleAnim(this);
					}

					// Counts only between attacks. While the attack animation plays the timer
					// stays put.
					if(state2 != 8)
						attack_timer++;

					// keep the running attack frame when only the direction changed
					if(prevState2 == 8 && prevDir != dir)
					{
						animation.currentFrame = prevFrame;
						animation.delay = prevDelay;
						animation.count = prevCount;
					}


					if(animation.countDelay &&
					   state2 == 8)
					{
						// Damage is dealt once, on the tick the animation steps onto fireFrame.
						if(animation.currentFrame == fireFrame)
							enemy.setDamage(this, false);
						else if(animation.getEnd())
						{
							attack_timer = 1;
							Script.setIdleAnim(this);
						}
					}
					break;
				}
				else
				{
					// Out of range the count runs on to a multiple of attack_pause and then resets
					// to 0. The next in-range tick therefore attacks at once.
					if(attack_timer % attack_pause != 0)
						attack_timer++;
					else
						attack_timer = 0;

					if(go_i == -1 && go_j == -1)
					{
						Script.setGoingPointToEnemy(this, enemy);
					}
					else
					{
						if(getParam(524288))
						{
							if(path == null || pathIndex == path.length - 1 || path.length == 0)
                            {
                                Script.setGoingPointToEnemy(this, enemy);
                            }
							else
							{
								nextPathPoint();
								if(path != null && path.length != 0)Script.setGoingAnim(this);
							}
						}
					}
				}
				// A radius of 9999 disables teleporting in move.
				move(group == 1, 9999);
				break;
			case 10:
                if(action == 7)
                {
                    // Resting ends only when flag 2097152 is set, every 150th tick, and life is
                    // full.
                    if(++timer % 150 == 0) {
                    	setParam(2097152, true);
                    }

                    /*****************Регенерация***************************/
                    if (regenerationTimer++ % 50 == 0) {
                        regeneration(1);
                    }
                    /*******************************************************/

                    if (timer == 0) {
                    	setParam(2097152, true);
                    }

                    if (getParam(2097152) && life == lifeMax) {
                        if (goal != null)
                            ((DynamicObject)goal).lstGuest.del(this);

                        Script.evacuationHero(this);
                        Script.changeWarderAction(this, 1);
                        Script.setIdleAnim(this);
                    }
                }
				break;
			}
		}
	}

	public void process_tax_collector()
	{
		if(state == 11)
		{
			if(timeDying < 0)
			{
				timeDying = 300;
				animation.setPlayOnce(true);
			}

			if(animation.getEnd())
			{
				border_right_y = -32767;
				border_right_x = -32767;
				border_left_y = -32767;
				border_left_x = -32767;
			}

			if(--timeDying < 0)
			{
				delete();
			}
		}
		else
		{
			// Outside dying, a collector regains life every 200 ticks.
			if(regenerationTimer++ % 200 == 0)
			{
				regeneration(1);
			}

			if(action == 1 || action == 20)
			{
				timer = ++timer % 20;
				if(timer == 0)
				{
					if(action == 20)
					{
						// Every 20th tick at a building the collector takes all its tax and resets
						// its collect_flag to 0.
						gold += goal.taxGold;
						goal.taxGold = 0;
						goal.collect_flag = 0;
						if(gold >= minGoldDelivery)
						{
							// look for another building with enough tax to collect
							for(ListItem lst = Location.dynamicObjectsList; lst != null; lst = lst.next())
							{
								GameObject obj = lst.getValue();
								if(obj != null)
								{
									// Buildings with collect_flag 1 (being visited) or 2 (just
									// left) are skipped. The current goal is marked 2 before
									// retargeting.
									if(obj.objectType == 3 && (obj.state&0xFF) == 7 &&
									   obj.taxGold >= 2000 &&
									   obj.collect_flag != 2 &&
									   obj.collect_flag != 1 &&
									   obj.type != 43 &&
									   obj.type != 44)
									{
										goal.collect_flag = 2;
										goal = obj;
										Script.changeTaxCollectorAction(this, 19);
										return;
									}
								}
							}
							// No other building qualifies, so the collector heads home to deliver.
							// The returns skip the rest of this tick.
							Script.changeTaxCollectorAction(this, 6);
							return;
						}
					}
					else
					{
						anim_buble.setShow(false);
					}
					goal = null;
					Script.setTaxCollectorAction(this);
				}
			}

			switch(state)
			{
			case 5:
				if(getParam(524288) && Script.isObjectIsDead(goal))
				{
					endMove();
					if(goal == Location.castle)
					{
						Location.castle = null;
					}
					goal = null;
					Script.changeTaxCollectorAction(this, 1);
					Script.setIdleAnim(this);
				}
				else if(go_i == -1 && go_j == -1)
				{
					go_i = goal.respawni;
					go_j = goal.respawnj;
					if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)
					{
						if(I == go_i && J == go_j)
						{
							if(action == 6)
							{
								// Delivered gold goes into the chest before the achievement check
								// reads it.
								Location.chest += gold;
								KDialog.achEarnedCheck(Location.chest);
								gold = 0;
								Script.changeTaxCollectorAction(this, 7);
								break;
							}
							if(action == 19)
							{
								goal.collect_flag = 1;
								Script.changeTaxCollectorAction(this, 1);
								Script.setIdleAnim(this);
								break;
							}
						}
						else
						{
							path = Location.GetPath(I, J, go_i, go_j, type);
							pathIndex = 0;
						}
					}
					else Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) goal.type=" + (int)goal.type);
					if(path != null && path.length != 0)Script.setGoingTaxCollectorAnim(this);
				}
				else
				{
					if(getParam(524288))
					{
						if(path == null || pathIndex == path.length - 1 || path.length == 0)
                        {
							endMove();
							if(action == 6)
							{
								Location.chest += gold;
								KDialog.achEarnedCheck(Location.chest);
								gold = 0;
								Script.changeTaxCollectorAction(this, 7);
							}
							else if(action == 19)
							{
								Script.setIdleTaxCollectorAnim(this);
								goal.collect_flag = 1;
								Script.changeTaxCollectorAction(this, 20);
							}
						}
						else
						{
							nextPathPoint();
							if(path != null && path.length != 0)Script.setGoingTaxCollectorAnim(this);
						}
					}
				}
				move2NextCell(true);
				break;
			case 10:

                if (action == 7) {
                    // Here the rest flag comes every 200th tick, against 150 for warders.
                    if (++timer % 200 == 0) {
                    	setParam(2097152, true);
                    }

                    /*****************Регенерация***************************/
                    if (regenerationTimer++ % 50 == 0) {
                        regeneration(1);
                    }
                    /*******************************************************/

                    if (timer == 0) {
                    	setParam(2097152, true);
                    }

                    if (getParam(2097152) && life == lifeMax) {
                        if(goal != null)
                            ((DynamicObject)goal).lstGuest.del(this);

                        Script.evacuationHero(this);
                        Script.changeTaxCollectorAction(this, 1);
                        Script.setIdleAnim(this);
                    }
                }
				break;

			}
		}
    }

	public void move(boolean clear_map, int radius_for_tp)
	{
		if(state2 == 5)
		{
			boolean tp = false;
			// Teleporting needs flag 1024 or 4096, a path, a radius other than 9999 and at least
			// 600 amulet ticks. It is tried only every 10th tick, and path decisions are held off
			// meanwhile.
			if((getParam(1024) || getParam(4096)) &&
                path != null && path.length != 0 &&
                (radius_for_tp != 9999) &&
				amuletOfTeleportationTicks >= 600)
			{
				setParam(524288, false);
				if(++teleportPauseTicks % 10 == 0)
				{
					int oldX = x, oldY = y;
					int oldI = I, oldJ = J;
					tp = Script.teleportation(this, radius_for_tp, getParam(4096));
					if(tp)
					{
						if(!Location.mapVisibleAll && group == 1)Script.clearSquareMap(I, J, visionRange);
						Location.useMagicInField(oldX, oldY, oldI, oldJ, null, 21);
						Location.useMagicInField(x, y, I, J, null, 22);
					}
				}
			}
			if(!tp)
			{
				// next cell is on the map border
				if(next_i != -1 && next_j != -1 &&
					(next_i <= 0 || next_j <= 0 || next_i >= Location.mapWidth - 1 || next_j >= Location.mapHeight - 1))
				{
					endMove();
					if(objectType == 1)
					{
						if(home != null && (home.state&0xFF) == 7)
						{
							Script.changeHeroesAction(this, 6);
						}
						else
						{
							Script.changeHeroesAction(this, 24);
						}
					}
					else if(objectType == 2)
					{
						Script.changeMonstersAction(this, 1);
						Script.setIdleAnim(this);
					}
					else if(type == 15)
					{
						if(home != null && (home.state&0xFF) == 7)
						{
							Script.changeWarderAction(this, 6);
						}
						else
						{
							Script.changeWarderAction(this, 1);
							Script.setIdleAnim(this);
						}
					}
					else if(type == 10)
					{
						if(home != null && (home.state&0xFF) == 7)
						{
							Script.changeTaxCollectorAction(this, 6);
						}
						else
						{
							Script.changeTaxCollectorAction(this, 1);
							Script.setIdleAnim(this);
						}
					}
					setParam(524288, true);
					next_j = -1;
					next_i = -1;
				}
				else
				{
					move2NextCell(clear_map);
				}
			}
		}
	}
	public void move2NextCell(boolean clear_map)
	{
		if(path != null && path.length != 0)
		{
			if(type == 81)
			{
				// Types 81 and 87 pause on these frames. Speed only changes on ticks where the
				// animation advances.
				if((animation.currentFrame == 7 ||
					animation.currentFrame == 8 ||
					animation.currentFrame == 9 ||
					animation.currentFrame == 14 ||
					animation.currentFrame == 1 ||
					animation.currentFrame == 2) &&
				   animation.countDelay)
				{
					speed = 0;
				}
				else
				{
					if(animation.countDelay)
						speed = Script.setVel(2048);
				}
			}
			else if(type == 87)
			{
				if((animation.currentFrame == 3 ||
				    animation.currentFrame == 4 ||
				    animation.currentFrame == 10 ||
				    animation.currentFrame == 11) && animation.countDelay)
				{
					speed = 0;
				}
				else
				{
					if(animation.countDelay)
						speed = Script.setVel(2048);
				}
			}

			setParam(524288, moving(this));
			// The previous cell is freed first. Then either the current cell is freed and the next
			// one taken, or, once the move is done, the current cell is taken.
			if(prevI != -1 && prevJ != -1)
				Location.changePassabilityCell(prevI, prevJ, 0);

			if(!getParam(524288))
			{
				Location.changePassabilityCell(I, J, 0);
				Location.changePassabilityCell(next_i, next_j, 1);
			}
			else
			{
				Location.changePassabilityCell(I, J, 1);
				if(clear_map && visionRange > 0 && group == 1)Script.clearRangeMap(I, J, visionRange, dir);
			}
		}
	}

	public boolean setMagicDamage( int magicLevel, DynamicObject damager, int baseDamage )
	{
		final int dDiff = 20;
		// Level 17 always uses 100. Otherwise difficulty 2 gives 65 on level 10 and 45 elsewhere,
		// difficulty 1 gives 85 or 65, and other difficulties give 100.
		final int maxRnd = Location.level == 17 ? 100 :
		           (Game.difficulty_level == 2 ?
                (Location.level == 10 ? 65 : 45) :
		           (Game.difficulty_level == 1 ?
	            	   (Location.level == 10 ? 85 : 65) :
	            	   100));

		boolean isDamage = false;

        // Objects in state 11 or 12, or with effect bits 0x1000 or 0x20, take no magic damage.
        if ((state&255) != 11 && (state&255) != 12)
        {
        	setParam(1048576, true);
        	this.damager = damager;
            if((magicEffects&0x1000) == 0 &&
               (magicEffects&0x20) == 0)
            {
                int attackerINT = 0;
                if(damager != null)attackerINT = damager.intelligence;

                // The spell lands only if the roll beats resist. A roll of 40 at magic level 2
                // with 12 intelligence gives 40+10+12-20 = 42.
                int VBase = Main.rnd(1, maxRnd);
                VBase += magicLevel * 5;
                VBase += attackerINT;
                VBase -= dDiff;
                int DBase = resist;

                if (VBase > DBase)
                {
                	// With 12 intelligence the bonus is 12>>2 = 3. The clamp keeps armor from
                	// healing.
                	int dmg = (attackerINT >> 2) + baseDamage - enchantedArmorLevel;
                	if (dmg < 0) dmg = 0;
                	life -= dmg;
                    // True only when damage applied and the target survived.
                    isDamage = life > 0;

                    Script.checkAttackQuestDwarf(damager, this);

                	// A type-84 monster earns experience for its type-9 leader unless that leader
                	// is in state 6 or 11. Other damagers earn it only for positive damage, and
                	// only when their objectType is not 2 or 3.
                	if (damager != null &&
                		(dmg > 0 && (damager.objectType != 3 && damager.objectType != 2) ||
						damager.objectType == 2 && damager.type == 84 &&
                		damager.leading != null && damager.leading.type == 9 && damager.leading.state != 6 && damager.leading.state != 11))
                    {
		                dmg = getKickExp(dmg);

                		if (damager.type == 84)
                		{
                			Script.addExp(damager.leading, dmg);
                		}
                		else
                		{
                			Script.addExp(damager, dmg);
                		}
                    }

        			if(life <= 0)
        			{
        				life = 0;
        				// With no damager the kill is reported with objectType -1.
        				if(damager != null)killObject(damager.objectType, null);
        				else killObject(-1, null);
        			}
                }
            }
        }
        return isDamage;
	}

}
