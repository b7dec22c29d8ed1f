package com.jalrorel.game.majesty.s2;
import com.jalrorel.game.majesty.MIDlet;

import java.util.Hashtable;

public class DynamicObject extends GameObject
{	
	public int path[];
	public int pathIndex;
	public GameObject goal;
	public int prevI;
	public int prevJ;
	int attack_pause;
	int attack_timer;
	int timer;
	int timeDying;
	int next_i, next_j;
	int go_i, go_j;
	int regenerationTimer;
	public int visionRange;
	public int teleportPauseTicks;
	public int amuletOfTeleportationTicks;
	public int minGoldDelivery;
	ListItem lstGuest;

	int intelligence;
	int dir;
	int resist;
	int speed = 0;
	int gold;
	int regeneration;
	int fireFrame;
	int attack_range;	
	public int enchantedArmorLevel;	
	Animation anim_buble;
	
	
	static int qVerifyURL(MIDlet midlet, Hashtable hash, final String str_URL, final int xor, Hashtable ht)
	{
		// A missing entry in X.items gives a negated random delay. The result is also stored in ht
		// under the property key.
		int iRet = Utils.getRandomDelay();
		String strPropertyValue = (String)X.items.get(str_URL);
        if (strPropertyValue == null)
        {
            iRet = -iRet;
            ht.put(new String(Utils.str_b8JarURL), "" + iRet);
        }
        else
        {		
	        try {
				String strProp = new String(Utils.str_b8JarURL);
				
				String strURL = midlet.getAppProperty(strProp);
				
				boolean isCorrect = false;
				String hexURLEtalon = new String(Utils.hexToBytes(strPropertyValue, xor, isCorrect));
			
				int countDiff = 0;
				isCorrect = hexURLEtalon.equals(new String(Utils.str_bbFileSlash));
				
				if(isCorrect == false)
				{
					if(strURL.startsWith(new String(Utils.str_httpSlash)))
					{
						if(strURL.startsWith(new String(Utils.str_httpSlash)))
						{
							strURL = strURL.substring (Utils.str_httpSlash.length);
						}
						
						if(strURL.startsWith(new String(Utils.str_httpsSlash)))
						{
							strURL = strURL.substring (Utils.str_httpsSlash.length);
						}
						
						String urlArray[] = X.SplitValue(strURL, '/');
						
						String strURLEtalon[] = X.SplitValue(hexURLEtalon,  '$');
						
						for(int i = 0; i < strURLEtalon.length; i++)
						{
							if(urlArray[0].indexOf(strURLEtalon[i]) >= 0)
							{
								isCorrect = true;
								break; 
							}
						}
					}
					
					byte[] tmp = new byte[strURL.length()];
					for (int i = 0, ii = 0; i < tmp.length; ++i, ++ii)
					{
						if(ii >= strProp.length())
						{
							ii = 0;
						}
						tmp[i] = (byte)(strProp.charAt(ii) & strURL.charAt(i));
						if(tmp[i] == 0)
						{
							countDiff++;
						}
					}
					if (isCorrect) 
						iRet =  -(countDiff * strProp.length()) - iRet;
					
					ht.put(strProp, "" + iRet);
				}
	        } catch (Exception e) {}
        }
        return iRet;
    }
	
	public void process_warder()
	{
		// Dying units start a 300-tick countdown on the first tick (timeDying below 0). Once the
		// death animation ends, their bounds are moved to -32767, and they are deleted when the
		// countdown runs out.
		if (this.state == 11)
		{
			if (timeDying < 0)
			{
				timeDying = 300;
				animation.setPlayOnce(true);
			}
			if (animation.getEnd())
			{
				border_right_y = border_left_y = border_right_x = border_left_x = -32767;
			}
			timeDying--;
			if (timeDying < 0)
			{
				delete();
			}
		}
		else
		{
			if (action == 1) {
				// Every 20th tick of action 1 the warder picks a new action.
				timer = (++timer) % 20;
				if (timer == 0)
				{
					Script.setWarderAction(this);
				}
			}
			switch (state)
			{
			case 5:
				{
					if (getParam(524288) && Script.isObjectIsDead(goal))
					{
						endMove();
						if(goal == Location.castle) Location.castle = null;
						goal = null;
						Script.changeWarderAction(this, 1);
						Script.setIdleAnim(this);
					}
					else if (go_i == -1 && go_j == -1)
					{
						go_i = goal.respawni;
						go_j = goal.respawnj;

						if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)
						{
							if (I == go_i && J == go_j)
							{
								if (action == 6)
								{
									Script.changeWarderAction(this, 7);
									break;
								}
							}
							else
							{
								path = Location.GetPath(I, J, go_i, go_j, type);
								pathIndex = 0;
							}
						}
						else
						{
							Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
						}

						if(path != null && path.length != 0)
						{
							Script.setGoingWarderAnim(this);
						}
					}
					else if (getParam(524288))
					{
						if (path != null && pathIndex != path.length - 1 && path.length != 0)
						{
							nextPathPoint();
							if(path != null && path.length != 0)
							{
								Script.setGoingWarderAnim(this);
							}
						}
						else
						{
							endMove();
							if (action == 6)
							{
								Script.changeWarderAction(this, 7);
							}
						}
					}
					move2NextCell(true);
				}
				break;
			case 8:
				{
					// Enemies more than 20 cells from the castle on both axes are dropped, as are
					// shielded ones (0x20, 0x400), allies and group 3.
					if (getParam(524288) && Location.castle != null && enemy != null && Math.abs(Location.castle.I - enemy.I) > 20 && Math.abs(Location.castle.J - enemy.J) > 20)
					{
						deleteEnemy();
					}

					if (getParam(524288) && enemy != null && ((enemy.magicEffects & 0x20) != 0 || (enemy.magicEffects & 0x400) != 0 || enemy.group == group || enemy.group == 3)) deleteEnemy();
					
					if (getParam(524288) && Script.isObjectIsDead(enemy))
					{
						deleteEnemy();
						break;
					}
					if (getParam(524288) && Script.detectedEnemyMayAttack(this, attack_range))
					{
						endMove();
						int prevDir = dir;
						int prevState2 = state2;
						int prevFrame = animation.currentFrame;
						int prevDelay = animation.delay;
						int prevCount = animation.count;
						// attack_pause must be non-zero. A new swing starts only when attack_timer
						// is a multiple of it, and the timer is not advanced mid-swing.
						if (attack_timer % attack_pause == 0)
						{
							attack_timer = 1;
							Script.setAttackAnim(this);
						}
						else if (state2 != 8)
						{
							Script.setIdleAnim(this);
						}
						if (state2 != 8)
						{
							attack_timer++;
						}
						// If the swing turned the unit, the old frame and timing are restored so
						// the attack is not restarted.
						if (prevState2 == 8 && prevDir != dir)
						{
							animation.currentFrame = prevFrame;
							animation.delay = prevDelay;
							animation.count = prevCount;
						}
						if (animation.countDelay && state2 == 8)
						{
							// Damage is dealt once, on the fire frame of an advancing animation.
							// The end of the animation resets the timer and returns to idle.
							if (animation.currentFrame == fireFrame)
							{
								enemy.setDamage(this, false);
							}
							else if (animation.getEnd())
							{
								attack_timer = 1;
								Script.setIdleAnim(this);
							}
						}
						break;
					}
					else
					{
						if ((attack_timer % attack_pause) != 0)
						{
							attack_timer++;
						}
						else
						{
							attack_timer = 0;
						}
						if (go_i == -1 && go_j == -1)
						{
							Script.setGoingPointToEnemy(this, enemy);
						}
						else if(getParam(524288))
						{
							if (pathIndex != path.length - 1 && path.length != 0)
							{
								nextPathPoint();
								if (path != null && path.length != 0)
								{
									Script.setGoingAnim(this);
								}
							}
							else
							{
								Script.setGoingPointToEnemy(this, enemy);
							}
						}
					}
					move(group == 1,9999);
				}
				break;
			case 10:
				{
					if (action == 7)
					{
						// Inside, the unit regains 1 life every 50 ticks. It may leave after 150
						// ticks, but only at full life.
						if (++timer % 150 == 0)
						{
							setParam(2097152, true);
						}
						if (regenerationTimer++ % 50 == 0)
						{
							regeneration(1);
						}
						if (timer == 0)
						{
							setParam(2097152, true);
						}
						
						if (getParam(2097152) && this.life == this.lifeMax)
						{
							if(goal != null)((DynamicObject)goal).lstGuest.del(this);
							Script.evacuationHero(this);
							Script.changeWarderAction(this, 1);
							Script.setIdleAnim(this);
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
	public void process_tax_collector()
	{
		if(this.state == 11)
		{
			if(timeDying < 0)
			{
				timeDying = 300;
				animation.setPlayOnce(true);
			}
			if(animation.getEnd())
			{
				border_right_y = border_left_y = border_right_x = border_left_x = -32767;
			}
			timeDying--;
			if(timeDying < 0)
			{
				delete();
			}
		}
		else
		{
			if (regenerationTimer++ % 200 == 0)
			{
				regeneration(1);
			}
			if (action == 1 || action == 20) {
			timer = ++timer % 20;
			if(timer == 0)
			{
				if (action == 20) {
					// Gold is taken from the building every 20 ticks, and the building's tax and
					// flag are reset. At minGoldDelivery or more, the collector first looks for
					// another complete building holding at least 2000 tax that no collector has
					// marked. If none is found, it carries the gold home.
					gold += goal.taxGold;
					goal.taxGold = 0;
					goal.collect_flag = 0;
					if(gold >= minGoldDelivery)
					{
						ListItem lst = Location.dynamicObjectsList;
						while(lst != null)
						{
							GameObject gObj = lst.getValue();
							if(	gObj != null &&
								gObj.objectType == 3 && 
								(gObj.state & 0xFF) == 7 &&
								gObj.taxGold >= 2000 &&
								gObj.collect_flag != 2 &&
								gObj.collect_flag != 1 &&
								gObj.type != 43 &&
								gObj.type != 44) {
									// The flag is 2 on the building being left, and 1 is set on
									// arrival at the new one.
									goal.collect_flag = 2;
									goal = gObj;
									Script.changeTaxCollectorAction(this, 19);
									return;
							}
							lst = lst.next();
						}						
						Script.changeTaxCollectorAction(this, 6);
						return;						
					}					
				}
				else anim_buble.setShow(false);
				goal = null;
				Script.setTaxCollectorAction(this);
			}
			}
			switch(this.state)
			{
			case 5:
				if (getParam(524288) && Script.isObjectIsDead(goal))
				{
					endMove();
					if(goal == Location.castle) Location.castle = null;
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
							if(this.action == 6)
							{
								// Delivered gold moves into the chest and is zeroed, and the new
								// chest total is checked for achievements.
								Location.chest += gold;
								KDialog.achEarnedCheck(Location.chest);
								gold = 0;
								Script.changeTaxCollectorAction(this, 7);
								break;
							}
							if(this.action == 19)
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
					else
					{
						Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) goal.type="+(int)goal.type);
					}
					
					if(path != null && path.length != 0)
					{
						Script.setGoingTaxCollectorAnim(this);
					}
				}
				else if (getParam(524288))
				{
					if(pathIndex != path.length - 1 && path.length != 0)
					{
						nextPathPoint();
						if(path != null && path.length != 0)
						{
							Script.setGoingTaxCollectorAnim(this);
						}
					}
					else
					{
						endMove();
						if(this.action == 6)
						{
							Location.chest += gold;
							KDialog.achEarnedCheck(Location.chest);
							gold = 0;
							Script.changeTaxCollectorAction(this, 7);
						}
						else if(this.action == 19)
						{
							Script.setIdleTaxCollectorAnim(this);
							goal.collect_flag = 1;
							Script.changeTaxCollectorAction(this, 20);
						}
					}
				}
				move2NextCell(true);
				break;
			case 10:
				if(action == 7)
				{
					// The collector waits 200 ticks inside before it may leave at full life.
					if(++timer % 200 == 0)
					{
						setParam(2097152, true);
					}
					if (regenerationTimer++ % 50 == 0)
					{
						regeneration(1);
					}
					if (timer == 0)
					{
						setParam(2097152, true);
					}
					
					if (getParam(2097152) && this.life == this.lifeMax)
					{
						if(goal != null)((DynamicObject)goal).lstGuest.del(this);
						Script.evacuationHero(this);
						Script.changeTaxCollectorAction(this, 1);
						Script.setIdleAnim(this);
					}
				}
				break;
			}
		}
	}
	
	public void move(boolean clearMap, int updLen)
	{
		if(state2 == 5)
		{
			boolean using = false;
			// Teleport needs a non-empty path and at least 600 amulet ticks. Callers passing
			// updLen 9999, such as a warder chasing an enemy, never teleport. Clearing 524288
			// stops the caller stepping the path while a jump is pending.
			if( (getParam(1024) || getParam(4096)) && 
				path != null && path.length != 0 && updLen != 9999 &&
				amuletOfTeleportationTicks >= 600)
			{
				setParam(524288, false);
				teleportPauseTicks++;
				// A jump is only tried every 10th pending tick. On success, field effects 21 and
				// 22 are placed at the old and new spots.
				if(teleportPauseTicks % 10 == 0)
				{
					int old_x = this.x;
					int old_y = this.y;
					int old_I = this.I;
					int old_J = this.J;
					using = Script.teleportation(this, updLen, getParam(4096));
					if(using)
					{
						if(Location.mapVisibleAll == false && this.group == 1)
						{
							Script.clearSquareMap(this.I, this.J, this.visionRange);
						}
						
						Location.useMagicInField(old_x, old_y, old_I, old_J, null, 21);
						Location.useMagicInField(this.x, this.y, this.I, this.J, null, 22);
					}
				}
			}
			
			if(!using)
			{
				// A next cell on the outer border row or column aborts the move. Each kind of unit
				// then falls back to going home (if its home is in state 7) or to idle, and the
				// next cell is reset to -1.
				if( next_i != -1 && next_j != -1 &&
					(
						next_i <= 0 || next_j <= 0 ||
						next_i >= Location.mapWidth - 1 || next_j >= Location.mapHeight - 1
					)
				  )
				{
					endMove();
					if(objectType == 1)
					{
						if (this.home != null && (this.home.state & 0xFF) == 7) Script.changeHeroesAction(this, 6);
						else Script.changeHeroesAction(this, 24);
					}
					else if(objectType == 2)
					{
						Script.changeMonstersAction(this, 1);
						Script.setIdleAnim(this);
					}
					else if(this.type == 15)
					{
						if (this.home != null && (this.home.state & 0xFF) == 7) Script.changeWarderAction(this, 6);
						else
						{
							Script.changeWarderAction(this, 1);
							Script.setIdleAnim(this);
						}
					}	
					else if(this.type == 10)
					{
						if (this.home != null && (this.home.state & 0xFF) == 7) Script.changeTaxCollectorAction(this, 6);
						else
						{
							Script.changeTaxCollectorAction(this, 1);
							Script.setIdleAnim(this);
						}
					}			
					setParam(524288, true);
					next_j = next_i = -1;
				}
				else
				{
					move2NextCell(clearMap);
				}
			}
		}
	}
	
	/**
	 * Cell occupancy follows flag 524288. While a step is under way the current cell is freed and
	 * the next one reserved. Once it ends the current cell is occupied again, and group 1 units
	 * with vision clear fog. The previous cell is always released.
	 */
	public void move2NextCell(boolean clearMap)
	{
		if(path != null && path.length != 0)
		{
			// these types stand still on the listed animation frames
			if(type == 81)
			{
				if((animation.currentFrame != 7 && animation.currentFrame != 8 && animation.currentFrame != 9 &&
					animation.currentFrame != 14 && animation.currentFrame != 1 && animation.currentFrame != 2) ||
					!animation.countDelay)
				{
					if(animation.countDelay)
					{
						speed = Script.setVel(2048);
					}
				}
				else
				{
					speed = 0;
				}
			}
			else if(type == 87)
			{
				if((animation.currentFrame != 3 && animation.currentFrame != 4 && animation.currentFrame != 10 &&
					animation.currentFrame != 11) || !animation.countDelay)
				{
					if(animation.countDelay)
					{
						speed = Script.setVel(2048);
					}
				}
				else
				{
					speed = 0;
				}
			}
			setParam(524288, Script.moving(this));
			if(prevI != -1 && prevJ != -1)
			{
				Location.changePassabilityCell(prevI, prevJ, 0);
			}
			if(!getParam(524288))
			{
				Location.changePassabilityCell(I, J, 0);
				Location.changePassabilityCell(next_i, next_j, 1);
			}
			else
			{
				Location.changePassabilityCell(I, J, 1);
				if(clearMap && visionRange > 0 && group == 1)
				{
					Script.clearRangeMap(I, J, visionRange, dir);
				}
			}
		}
	}
	
	/**
	 * Dead (11) and 12-state targets take nothing and keep their damager. Targets with effect bits
	 * 0x1000 or 0x20 take no damage, but the damager and flag 1048576 are still recorded first.
	 */
	public void setMagicDamage(int level, DynamicObject inflicter, int value)
	{
		if((state & 0xFF) == 11) return;

		if((state & 0xFF) == 12) return;

		setParam(1048576, true);
		damager = inflicter;
		
		if((magicEffects & 0x1000) != 0||(magicEffects & 0x20) != 0) return;
		
		int intellig = 0;
		if(inflicter != null) intellig = inflicter.intelligence;
		
		int multip = 100;
		if(Location.level != 17)
		{
			if(Game.difficulty_level == 2)
			{
				if(Location.level == 10) multip = 65;
				else multip = 45;
			}
			else
			if(Game.difficulty_level == 1)
			{
				if(Location.level == 10) multip = 85;
				else multip = 65;
			}
			else
			if(Game.difficulty_level == 0) multip = 100;
		}
		
		// Example: difficulty 1 on a level other than 10 or 17 gives multip 65. With spell level 2
		// and intelligence 20, attackCoef is rnd(1,65)+30; against resist 30 (defenceCoef 50) the
		// spell lands only when the roll exceeds 20.
		int attackCoef  = Main.rnd(1, multip) + 5 * level + intellig;
		int defenceCoef = resist + 20;
		
		if(attackCoef > defenceCoef)
		{
			// Example: intelligence 20, value 12, armor 3 gives 5+12-3 = 14 life lost. Armor can
			// cut damage to 0 but never heal.
			int lifeDown = (intellig >> 2) + value - enchantedArmorLevel;
			
			if(lifeDown < 0) lifeDown = 0;
	
			life -= lifeDown;
			Script.checkAttackQuestDwarf(inflicter, this);
			// Experience goes to non-building, non-monster inflicters that did damage. It also
			// goes to a type 84 monster led by a living type 9, whose leader then gets the
			// experience even at zero damage.
			if(inflicter != null && 
				((lifeDown > 0 && inflicter.objectType != 3 && inflicter.objectType != 2) ||
				(inflicter.objectType == 2 && 
				inflicter.type == 84 && inflicter.leading != null &&
				inflicter.leading.type == 9 && 
				inflicter.leading.state != 6 && inflicter.leading.state != 11)))
			{
				int expAdd = getKickExp(lifeDown);
				if(inflicter.type == 84) Script.addExp(inflicter.leading, expAdd); 
				else Script.addExp(inflicter, expAdd);
			}
	
			// Life is clamped at 0 before the kill, and -1 is the inflicter type when there is no
			// inflicter.
			if(life <= 0)
			{
				life = 0;
				if(inflicter != null) killObject(inflicter.objectType,null); else killObject(-1,null);
			}
		}
	}
}
