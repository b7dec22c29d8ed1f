package com.jalrorel.game.majesty.s0;

public class DynamicObject extends GameObject {
   public int animSkeletonCounter;
   public int drainLifeCounter;
   public int cntrUndeadCounter;
   public int healCounter;
   public int meteoStormCounter;
   public int energyBlastCounter;
   public int fireBlastCounter;
   public int fireBallCounter;
   public int amuletOfTeleportationTicks;
   public int invisibleCounter;
   public int camouflageCounter;
   public int visionRange;
   public int pathIndex;
   public int path[];
   public GameObject goal;
   ListItem lstGuest;
   Animation item;
   Animation anim_money;
   Animation anim_buble;
   Animation anim_level_up;
   int go_i;
   int go_j;
   int regeneration;
   int regenerationTimer;
   int speed = 0;
   int rest_time;
   int buy_time;
   int gold;
   int timer;
   int regeneration_ticks;
   int dir;
   int attack_range;
   int attack_pause;
   int attack_timer;
   int timeDying;
   int fireFrame;
   int fireX,  fireY;
   public int marketDayProgress = -1;

   public void processHeroes() {
      if (state == 11) {
         // A type 9 unit takes its leading unit down with it unless that unit is already dying.
         // The back link is cleared before killObject, and this unit's own link after it.
         if (type == 9 && leading != null && leading.state != 11) {
            leading.leading = null;
            leading.killObject(leading.objectType, null);
            leading = null;
         }

         if (animation.getEnd()) {
            border_right_y = -Short.MAX_VALUE;
            border_right_x = -Short.MAX_VALUE;
            border_left_y = -Short.MAX_VALUE;
            border_left_x = -Short.MAX_VALUE;
         }

         // A negative timeDying starts a 300-tick countdown and makes the death animation play
         // once. After a revive it is left negative, so the next death starts a fresh countdown.
         if (timeDying < 0) {
            timeDying = 300;
            animation.setPlayOnce(true);
         }

         if (--timeDying < 0) {
            if (type == 4) {
               // revive chance grows with level, capped at 40
               int rnd = level > 40 ? 40 : level;
               // At level 10 the revive happens when Main.rnd(100) returns 11 or less; from level
               // 40 up the threshold stays at 41.
               if (Main.rnd(100) <= rnd + 1) {
                  Script.setPosition(this, I, J);
                  // The hero is revived at half life, e.g. lifeMax 75 gives 37.
                  life = (short) (lifeMax >> 1);
                  Script.changeHeroesAction(this, 1);
                  Script.setIdleAnim(this);
               } else {
                  delete();
               }
            } else {
               delete();
            }
         }

         // A dying hero does nothing else this tick.
         return;
      }

      setNextFrame(anim_level_up);
      setNextFrame(item);
      // An equipment animation starts only when the shared item animation is not showing, and the
      // flag stays set until then. So weapon, armor and spell effects queued together play one
      // after another in that order.
      if (getParam(131072)) {
         if (item != null && !item.getShow()) {
            setParam(131072, false);

            // Weapon levels outside 2 to 4 are logged and keep this default id.
            int weapon_id = 25645;

            // Types 1 and 5 use their own set of weapon animations; the armor block below splits
            // the same way.
            if (type == 1 || type == 5) {
               switch (weaponLevel) {
                  case 2:
                     weapon_id = 25648;
                     break;
                  case 3:
                     weapon_id = 25649;
                     break;
                  case 4:
                     weapon_id = 25650;
                     break;
                  default:
                     Main.out("!!!!!obj.weaponLevel=" + weaponLevel + " type=" + type);
                     break;
               }
            } else {
               switch (weaponLevel) {
                  case 2:
                     weapon_id = 25645;
                     break;
                  case 3:
                     weapon_id = 25646;
                     break;
                  case 4:
                     weapon_id = 25647;
                     break;
                  default:
                     Main.out("!!!!!obj.weaponLevel=" + weaponLevel + " type=" + type);
                     break;
               }
            }

            // setAnim may return a different instance, so reset and show act on the returned one.
            item = setAnim(item, weapon_id);
            item.reset();
            item.setShow(true);
         }
      }

      if (getParam(65536)) {
         if (item != null && !item.getShow()) {
            setParam(65536, false);

            int armor_id = 25612;

            if (type == 1 || type == 5) {
               switch (armorLevel) {
                  case 2:
                     armor_id = 25612;
                     break;
                  case 3:
                     armor_id = 25613;
                     break;
                  case 4:
                     armor_id = 25614;
                     break;
                  default:
                     Main.out("!!!!!obj.armorLevel=" + armorLevel + " type=" + type);
                     break;
               }
            } else {
               switch (armorLevel) {
                  case 2:
                     armor_id = 25615;
                     break;
                  case 3:
                     armor_id = 25616;
                     break;
                  case 4:
                     armor_id = 25617;
                     break;
                  default:
                     Main.out("!!!!!obj.armorLevel=" + armorLevel + " type=" + type);
                     break;
               }
            }

            item = setAnim(item, armor_id);
            item.reset();
            item.setShow(true);
         }
      }

      if (getParam(262144)) {
         if (item != null && !item.getShow()) {
            setParam(262144, false);

            int spell_id = 25651;
            item = setAnim(item, spell_id);
            item.reset();
            item.setShow(true);
         }
      }

      // Type 8 copies its leader's speed so it keeps pace. Types other than 1 and 8 keep the speed
      // already set.
      if (type == 1) {
         if (!(action == 36 || action == 37 || action == 38)) {
            speed = Script.setVel(3 * 1024);
         } else {
            speed = Script.setVel(2 * 1024);
         }
      } else if (type == 8) {
         if (leading != null) {
            speed = leading.speed;
         } else {
            speed = Script.setVel(3 * 1024);
         }
      } 

      // Only attackType 3 units advance spell counters, one step per tick. A type 9 unit advances
      // cntrUndeadCounter only from level 4.
      if (attackType == 3) {
         if (type == 8) {
            healCounter++;
         } else if (type == 9) {
            animSkeletonCounter++;
            drainLifeCounter++;
            if (level >= 4) {
               cntrUndeadCounter++;
            }
         } else if (type == 7) {
            energyBlastCounter++;
            if (getParam(16384)) {
               fireBallCounter++;
            }
            if (getParam(8192)) {
               meteoStormCounter++;
            }
            if (getParam(32)) {
               fireBlastCounter++;
            }
         }
      }

      // Each counter advances only while its effect bit is absent from magicEffects, and the
      // effect is recast after 500 ticks in state 8. Because of else-if, a unit with both
      // parameters only tracks invisibility.
      if (getParam(64)) {
         if ((magicEffects & 0x20) == 0) {
            invisibleCounter++;
            if (state == 8 && invisibleCounter >= 500) {
               invisibleCounter = 0;
               Location.useMagicOnUnit(this, null, 7);
            }
         }
      } else if (getParam(128)) {
         if ((magicEffects & 0x400) == 0) {
            camouflageCounter++;
            if (state == 8 && state2 != 8 && camouflageCounter >= 500) {
               camouflageCounter = 0;
               Location.useMagicOnUnit(this, null, 31);
            }
         }
      }
      // The post-increment reads 0 on the first tick and then 1 to 200. So regeneration(0) runs on
      // the first tick and every 200 ticks after; resetting to 1 keeps the counter bounded.
      if (regenerationTimer++ % 200 == 0) {
         regenerationTimer = 1;
         regeneration(0);
      }

      if (anim_buble != null) {
         if (anim_buble.getShow() && anim_buble.getEnd() && action != 40) {
            anim_buble.setShow(false);
            timer = 0;
         }
      }

      boolean item_show = false;
      if (item != null && item.getShow()) {
         item_show = true;
      }

      // While state2 is 13 no new action is chosen. Under action 1 the choice is retried every 20
      // ticks and held back while the item animation shows. timer keeps counting meanwhile, so the
      // choice follows as soon as the animation ends. Other actions re-evaluate every tick.
      if (state2 != 13) {
         if (action == 1) {
            if (++timer >= 20) {
               if (!item_show) {
                  Script.setHeroesAction(this);
                  timer = 0;
               }
            }
         } else {
            Script.setHeroesAction(this);
         }
      }

      if (state != 8) {
         attack_timer = 0;
      }

      if (getParam(1024)) {
         amuletOfTeleportationTicks++;
      }


      // A type 41 goal must be a DynamicObject for this cast. Once its marketDayProgress leaves -1
      // the hero drops the goal and idles, unless the hero is in state 10.
      if(null != goal && 41 == goal.type && -1 != (((DynamicObject)goal).marketDayProgress) && 10 != state)   {
        endMove();
        goal = null;
        Script.changeHeroesAction(this, 1);
        Script.setIdleAnim(this);
      }


      
      switch (state) {
         case 4:
            switch (action) {
               case 26:
                  
                  if (anim_money != null) {
                    if (!anim_money.getShow()) {
                       Script.changeHeroesAction(this, 1);
                       Script.setIdleAnim(this);
                    }
                  }
                  break;
               case 39:
                  // This pays on every 200th value of timer: 30 gold and 50 * 350 / 100 = 175
                  // experience.
                  if (++timer % 200 == 0) {
                     Script.addGold(this, 30);
                     Script.addExp(this, 50 * 350 / 100);
                     Script.changeHeroesAction(this, 1);
                     Script.setIdleAnim(this);
                  }
                  break;
               case 40:
                  if (goal != null) {
                     if (goal.action != 39) {
                        // Once the goal leaves action 39 the hero stops waiting and calls
                        // reCalcGold for 30 with false.
                        Script.reCalcGold(this, 30, false);
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                     }
                  } else {
                     Script.changeHeroesAction(this, 1);
                     Script.setIdleAnim(this);
                  }
                  break;
               case 42:
                  if (!Script.isObjectIsDead(goal)) {
                     // The goal gains 10 life only on ticks when Location.buildTick is 0, clamped
                     // to lifeMax.
                     if (Location.buildTick == 0) {
                        goal.life += 10;
                        if (goal.life > goal.lifeMax) {
                           goal.life = goal.lifeMax;
                        }
                     }
                     if (goal.life >= goal.lifeMax) {
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                     }
                  } else {
                     Script.changeHeroesAction(this, 1);
                     Script.setIdleAnim(this);
                  }
                  break;
               case 43:
               case 44:
                  if (Script.isObjectIsDead(leading) || leading.state == 10) {
                     endMove();
                     leading = null;
                     Script.changeHeroesAction(this, 1);
                     Script.setIdleAnim(this);
                  } else {
                     // && binds tighter than ||, so this reads as (action 43, or action 44 with
                     // state2 13, and the animation has ended) or (state2 4 and the leader is more
                     // than visionRange / 2 cells away on either axis). With visionRange 10 that
                     // means more than 5 cells.
                     if ((action == 43 || (action == 44 && state2 == 13))
                             && animation.getEnd() || (state2 == 4 && (Math.abs(this.I - leading.I) > (visionRange >> 1)
                             || Math.abs(this.J - leading.J) > (visionRange >> 1)))) {

                        if (action == 44) {
                           // Action 44 switches to state 5 so the state 5 branch chases the
                           // leader; action 43 just goes idle.
                           this.state2 = 5;
                           state = 5;
                        } else {
                           Script.changeHeroesAction(this, 1);
                           Script.setIdleAnim(this);
                        }
                     }
                  }
                  break;
               case 47:

                  if (!anim_money.getShow()) {
                     if (goal != null && goal.state == 11) {
                        if (!Script.stealGold(this)) {
                           Script.changeHeroesAction(this, 1);
                           Script.setIdleAnim(this);
                        }
                     } else {
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                     }
                  }
                  break;
               case 49:
                  if (!anim_money .getShow()) {
                     // Only the low byte of the goal's state is compared.
                     if (goal != null && (goal.state & 0xff) == 7) {
                        if (!Script.stealGold(this)) {
                           
                           // goal must be a DynamicObject here. Equipment is taken only after
                           // stealGold returns false.
                           Script.stealWeaponArmorAndSpell((DynamicObject) goal, this);
                           Script.changeHeroesAction(this, 1);
                           Script.setIdleAnim(this);
                        }
                     } else {
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                     }
                  }
                  break;

               default:
                  if (state2 == 13 && animation.getEnd()) {
                     Script.setIdleAnim(this);
                  }
                  break;

            }
            break;
         case 5:
            switch (action) {
               case 2:
               case 38:

                  // go_i and go_j both -1 means no destination yet. One is chosen and a path built
                  // once; later ticks only walk it.
                  if (go_i == -1 && go_j == -1) {
                     Script.setUnexploringGoingPoint(this);

                     if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                        path = Location.GetPath(I, J, go_i, go_j, type);
                        pathIndex = 0;
                     } else {
                        Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                     }

                     if (path == null || path.length == 0) {
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                        break;
                     }

                     Script.setGoingAnim(this);
                  } else if (getParam(524288)) {
                     if (Script.isObjectIsDead(home) && action != 24) {
                        endMove();
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                     } else {
                        // path is null-checked before path.length is read. Reaching the last point
                        // grants 50 * 500 / 100 = 250 experience.
                        if (path == null || (pathIndex == path.length - 1) || path.length == 0) {
                           endMove();
                           Script.changeHeroesAction(this, 1);
                           Script.setIdleAnim(this);

                           Script.addExp(this, 50 * 500 / 100);
                        } else {
                           nextPathPoint();
                           if (path == null || path.length == 0) {
                           } else {
                              Script.setGoingAnim(this);
                           }
                        }
                     }
                  }
                  // move runs every tick of state 5 whether or not a point was advanced. 9999
                  // stands where state 8 passes attack_range.
                  move(group == 1, 9999);
                  break;
               case 6:
               case 8:
               case 9:
               case 10:
               case 13:
               case 15:
               case 17:
               case 24:
               case 25:
               case 27:
               case 29:
               case 31:
               case 33:
               case 41:
               case 46:
               case 48:
               case 50:
               
                  // The goal is abandoned when it is dead (not for actions 46 and 50), or when
                  // action 50 has no flag index or its award2Explore entry is -1. It is also
                  // abandoned when action 46's goal is missing, not in state 11 or has no
                  // deadGold, when action 41's goal is at full life, or when home is dead outside
                  // action 24.
                  if (getParam(524288) && ((Script.isObjectIsDead(goal) && (action != 46 && action != 50))
                          || (action == 50 && 
                                ( (-1 != flagExploreIndex && Location.award2Explore[flagExploreIndex << 2] == -1) || (-1 == flagExploreIndex))
                            ) 
                          || (action == 46 && (goal == null || goal.state != 11 || goal.deadGold == 0))
                          || (action == 41 && goal.life == goal.lifeMax)
                          || Script.isObjectIsDead(home) && (action != 24))) {
                     endMove();
                     // Action 41 keeps home even when home was the goal.
                     if (goal == home && action != 41) {
                        home = null;
                     }
                     goal = null;
                     Script.changeHeroesAction(this, 1);
                     Script.setIdleAnim(this);
                  } else if (go_i == -1 && go_j == -1) {
                     if(50 == action && (-1 != flagExploreIndex)) {
                        // award2Explore holds four ints per flag, with point i and j first; flag 3
                        // reads elements 12 and 13.
                        go_i = Location.award2Explore[flagExploreIndex << 2];
                        go_j = Location.award2Explore[(flagExploreIndex << 2) + 1];
                     } else if (goal.respawni != -1 && goal.respawnj != -1 && goal.type != 12 && goal.type != 247
                             && action != 41 && action != 48) {
                        go_i = goal.respawni;
                        go_j = goal.respawnj;
                     } else {
                        // nearest cell of the goal's occupancy mask
                        int objectType = goal.type;
                        int index = Script.getAnimID(objectType);
                        int offset[] = (int[]) X.commonData.get("offset" + index);
                        int bitmapWHR[] = (int[]) X.commonData.get("bitmapWHR" + index);
                        int bitmap[] = (int[]) X.commonData.get("bitmap" + index);
                        
                        int minDistance = 9999;

                        // Without mask data the goal's own cell is the destination; a missing
                        // offset is treated as (0, 0).
                        if (bitmapWHR == null || (bitmap == null)) {
                           go_i = goal.I;
                           go_j = goal.J;
                        } else {
                           if (offset == null) {
                              offset = new int[2];
                              offset[0] = 0;
                              offset[1] = 0;
                           }

                           // Each bitmap row is an int whose bit mi marks column mi, so widths
                           // above 32 would repeat columns. A goal at (20, 30) with offset (1, 1)
                           // and bit 2 set in row 0 yields cell (21, 29). Because of <=, the last
                           // cell at the smallest distance in scan order wins.
                           for (int mj = 0; mj < bitmapWHR[1]; mj++) {
                              for (int mi = 0; mi < bitmapWHR[0]; mi++) {
                                 if ((bitmap[mj] & (1 << mi)) != 0) {
                                    int curI = goal.I - offset[0] + mi;
                                    int curJ = goal.J - offset[1] + mj;

                                    int ddi = Math.abs(this.I - curI);
                                    int ddj = Math.abs(this.J - curJ);
                                    int distance = Math.abs(ddi + ddj);

                                    if (distance <= minDistance) {
                                       minDistance = distance;
                                       go_i = curI;
                                       go_j = curJ;
                                    }
                                 }
                              }
                           }
                        }
                     }

                     // When this returns true the destination becomes the current cell, so the
                     // test below ends the action at once rather than building a path.
                     if (Script.isNearestUnPassabilityPoint(I, J, go_i, go_j, 1)) {
                        go_i = I;
                        go_j = J;
                     }

                     // With any negative coordinate only a log line is written, and path keeps its
                     // previous value.
                     if (I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0) {
                        if (I == go_i && J == go_j) {
                           Script.endAction(this);
                           break;
                        } else {
                           path = Location.GetPath(I, J, go_i, go_j, type);
                           pathIndex = 0;
                        }
                     } else {
                        Main.out("!!!!!!!!!!!   if(I >= 0 && J >= 0 && go_i >= 0 && go_j >= 0)");
                     }

                     if (path == null || path.length == 0) {
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                        break;
                     }

                     Script.setGoingAnim(this);
                  } else if (getParam(524288)) {
                     if ((path == null || pathIndex == path.length - 1) || path.length == 0) {
                        Script.endAction(this);
                     } else {
                        nextPathPoint();
                        if (path == null || path.length == 0) {
                        } else {
                           Script.setGoingAnim(this);
                        }
                     }
                  }
                  move(group == 1, 9999);
                  break;
               case 44:
                  // following the leading unit
                  if (getParam(524288) && (Script.isObjectIsDead(leading) || Script.isObjectIsDead(home)
                          || (leading != null && (leading.action == 24 || leading.action == 53)))) {
                     endMove();
                     leading = null;
                     Script.changeHeroesAction(this, 1);
                     Script.setIdleAnim(this);
                  } else if (go_i == -1 && go_j == -1) {
                     // The leader's cell is taken once; the path is not refreshed until go_i and
                     // go_j are cleared again.
                     go_i = leading.I;
                     go_j = leading.J;
                     path = Location.GetPath(I, J, go_i, go_j, type);
                     pathIndex = 0;

                     if (path == null || path.length == 0) {
                        Script.changeHeroesAction(this, 1);
                        Script.setIdleAnim(this);
                        break;
                     }

                     Script.setGoingAnim(this);
                  } else if (getParam(524288)) {
                     // The hero keeps walking only while the leader is more than visionRange / 2
                     // cells away on either axis; otherwise it stops in state 4. If the leader is
                     // still out of reach, the destination is cleared so the next chase plans a
                     // path to the leader's new cell.
                     if (path != null && pathIndex != path.length - 1 && path.length != 0
                             && (Math.abs(this.I - leading.I) > (visionRange >> 1)
                             || Math.abs(this.J - leading.J) > (visionRange >> 1))) {
                        nextPathPoint();
                        if (path != null && path.length != 0) {
                           Script.setGoingAnim(this);
                        }
                     } else {
                        state = 4;
                        Script.setIdleAnim(this);
                        if (Math.abs(this.I - leading.I) > (visionRange >> 1)
                                || Math.abs(this.J - leading.J) > (visionRange >> 1)) {
                           go_i = -1;
                           go_j = -1;
                        }
                     }
                  }
                  move(group == 1, 9999);
                  break;

               default:
                  break;
            }
            break;
         case 8:
            // The enemy is dropped when it has either magicEffects bit tested by the invisibility
            // and camouflage counters. It is also dropped when it shares this hero's group (types
            // 26, 27, 28 and 76 excepted, and type 29 only on Location.level 14), or when it is in
            // group 3.
            if (getParam(524288) && enemy != null && ((enemy.magicEffects & 0x20) != 0
                   || (enemy.magicEffects & 0x400) != 0
                  || (enemy.group == this.group && (enemy.type != 28 && enemy.type != 26 && (enemy.type != 29 || enemy.type == 29 && Location.level == 14) && enemy.type != 76 && enemy.type != 27)) || enemy.group == 3)) {
               deleteEnemy();
            }

            // Dropping a dead or leaving enemy ends this tick's combat step; the break skips
            // chasing.
            if (getParam(524288) && (Script.isObjectIsDead(enemy)
                  || (enemy != null && enemy.action == 53)
                  || (action == 51 && enemy != null && enemy.award2KillThisObject == -1))) {
               deleteEnemy();
               break;
            }else{
            // In attack range the hero stops moving. attackType 3 casts through useAttackSpell
            // instead of this animation-driven attack.
            if (getParam(524288) && Script.detectedEnemyMayAttack(this, attack_range)) {

               endMove();


               if (attackType != 3) {
                  // These are captured before setAttackAnim, which may restart the animation, so
                  // they can be put back below.
                  int tmpDir = dir;
                  int tmpState = state2;

                  int frameTmp = animation.currentFrame;
                  int delayTmp = animation.delay;
                  int countTmp = animation.count;

                  // attack_pause must not be zero. attack_timer is 0 after leaving state 8, so the
                  // first tick in range attacks at once. With attack_pause 30, the timer climbs
                  // from 1 after a swing and the next swing starts when it reads 30.
                  if (attack_timer % attack_pause == 0) {
                     attack_timer = 1;
                     Script.setAttackAnim(this);
                  } else if (state2 != 8) {
                     Script.setIdleAnim(this);
                  }

                  if (state2 != 8) {
                     attack_timer++;
                  }

                  // keep the attack animation running when only the direction changed
                  if (tmpState == 8) {
                     if (tmpDir != dir) {
                        animation.currentFrame = frameTmp;
                        animation.delay = delayTmp;
                        animation.count = countTmp;
                     }
                  }

                  if (animation.countDelay && state2 == 8) {
                     if (animation.currentFrame == fireFrame) {
                        if (attackType == 1) {
                           Game.playShotSound(this);

                           // This is the critical-hit threshold compared against Main.rnd(100).
                           // Type 3 at level 7 gets 7 / 3 + 1 = 3 and type 4 at level 7 gets 8;
                           // other types keep -1.
                           int PROCENT = -1;
                           if (type == 3) {
                              PROCENT = level / 3 + 1;
                           } else if (type == 4) {
                              PROCENT = level + 1;
                           }

                           boolean killed = false;
                           // From level 3, type 3 damages everything around the enemy's cell
                           // through setArroundDamage. Targets of objectType 3 or 5, or of type
                           // 95, instead take a single hit with no critical roll.
                           if (type == 3 && level >= 3) {
                              if (enemy.objectType == 3 || enemy.objectType == 5 || enemy.type == 95) {
                                 enemy.setDamage(this, false);
                              } else {
                                 killed = Script.setArroundDamage(this, enemy.I, enemy.J, attack_range, PROCENT);
                              }
                           } else {
                              if (getParam(16)) {
                                 Location.useMagicOnUnit(enemy, this, 18, 2);
                              } else if (getParam(32)) {
                                 Location.useMagicOnUnit(enemy, this, 20, 2);
                              } else {
                                 killed = enemy.setDamage(this, Main.rnd(100) <= PROCENT);
                              }
                           }

                           if (killed) {
                              // Keeping the frame number makes the critical animation continue
                              // from the same point instead of starting over.
                              int cFrame = animation.currentFrame;
                              Script.setCriticalAttackAnim(this);
                              animation.currentFrame = cFrame;
                           }
                        } else if (attackType == 2) {
                           Game.playShotSound(this);
                           if (getParam(16)) {
                              Script.addMissile(this, 12288, enemy, 17, -1, fireX, fireY);
                           } else if (getParam(32)) {
                              Script.addMissile(this, 12288, enemy, 18, -1, fireX, fireY);
                           } else if (type == 1) {
                              Script.addMissile(this, 12288, enemy, 16, -1, fireX, fireY);
                           } else {
                              Script.addMissile(this, 12288, enemy, 22, -1, fireX, fireY);
                           }
                        }
                     } else if (animation.getEnd()) {
                        // Restarting attack_timer at 1 begins the pause before the next swing.
                        attack_timer = 1;
                        Script.setIdleAnim(this);
                     }
                  }
               } else {
                  Script.useAttackSpell(this);
               }
               break;
            } }

            // Out of range, the timer keeps counting to the next multiple of attack_pause and then
            // holds at 0. A hero that reaches range after the pause has passed therefore attacks
            // on its first in-range tick.
            if (attack_timer % attack_pause != 0) {
               attack_timer++;
            } else {
               attack_timer = 0;
            }

            if (go_i == -1 && go_j == -1) {
               Script.setGoingPointToEnemy(this, enemy);
            } else if (getParam(524288)) {
               if (path == null || (pathIndex == path.length - 1) || path.length == 0) {
                  Script.setGoingPointToEnemy(this, enemy);
               } else {
                  nextPathPoint();
                  if (path == null || path.length == 0) {
                  } else {
                     Script.setGoingAnim(this);
                  }
               }
            }

            // These actions stop moving once within attack_range; all others pass 9999.
            if (action == 3
                    || action == 4
                    || action == 21
                    || action == 8
                    || action == 22
                    || action == 23
                    || action == 33
                    || action == 35
                    || action == 50
                    || action == 51) {

               move(group == 1, attack_range);
            } else {
               move(group == 1, 9999);
            }
            break;
         case 10:
            if (action != 7 && action != 34 && action != 45) {
               // shopping inside a building
               if (action == 11 || action == 12 || action == 14 || action == 16 || action == 18
                       || action == 28 || action == 30 || action == 32) {
                  // timer cycles from 0 to buy_time - 1, so a purchase happens once every buy_time
                  // ticks; buy_time must not be zero.
                  timer = (timer + 1) % buy_time;
                  if (timer == 0) {
                     if (action == 11) {
                        Script.buyWeapon(this);
                     } else if (action == 12) {
                        Script.buyArmor(this);
                     } else if (action == 14) {
                        Script.buyCurePotion(this);
                     } else if (action == 16) {
                        Script.buyAmuletTeleportation(this);
                     } else if (action == 18) {
                        Script.buyRingProtection(this);
                     } else if (action == 28) {
                        // The tax purse counts toward the 200. The flag is set only when the
                        // payment is made, but the hero leaves either way.
                        if (gold + taxGold >= 200) {
                           Script.reCalcGold(this, 200, true);
                           setParam(8388608, true);
                        }
                     } else if (action == 30) {
                        Script.enchantWeapon(this);
                     } else if (action == 32) {
                        Script.enchantArmor(this);
                     }

                     // goal must be a DynamicObject with a guest list; the hero is taken off it
                     // before leaving.
                     if (goal != null) {
                        ((DynamicObject) goal).lstGuest.del(this);
                     }
                     Script.evacuationHero(this);
                  }
               }
            } else {
               // resting: leave when rested or when home or castle is under attack
               if (++timer % rest_time == 0 || ((home != null && home.damager != null)
                       || (!Script.isObjectIsDead(Location.castle) && Location.castle.damager != null))
                       && timer % 100 == 0) {
                  // && binds tighter than ||. The flag is set when timer reaches a multiple of
                  // rest_time, or on every hundredth tick while home or the live castle has a
                  // damager. ++timer sits in the left operand, so it runs every tick.
                  setParam(2097152, true);
               }

               // After its first wrap, regenerationTimer only takes values 1 to 200. So
               // regeneration_ticks must be between 1 and 200 for this to ever fire, and zero
               // throws ArithmeticException.
               if (regenerationTimer % regeneration_ticks == 0) {
                  regeneration(1);
               }

               // The hero leaves only once rest is flagged and life is full. If home is set, the
               // hero is also removed from its guest list.
               if (getParam(2097152) && life == lifeMax) {
                  Script.evacuationHero(this);
                  if (home != null) {
                     home.lstGuest.del(this);
                  }
               }
            }
            break;
      }
   }
}
