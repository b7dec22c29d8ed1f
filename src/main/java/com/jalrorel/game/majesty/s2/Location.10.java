package com.jalrorel.game.majesty.s2;
import com.jalrorel.game.majesty.Graphics;

public class Location implements Const, Import, Import1 {

    static int tmCureHint;
    static boolean tmDialogKill;
    static int tmDialogW;
    static int tmDialogH;
    static String tmDialogHead;
    static String tmDialogTxt;
    static boolean tmDialogInit;
    static int tmDialogHBH;
    static int tmDialogX;
    static int tmDialogY;
    static int tmStopTime;
    static boolean tmWaitPlayer;
    static int tmTime;
    static boolean tmStopHintProcess;
    static int tmPrevState;
    static boolean tmAttackFlagEnd;
    static int tmButtonColor;
    static int tmDialogRet;
    public static DynamicObject castle;
    public static int level;
    public static int[][] mapIsoCoords;
    public static int cellWidthDiv2;
    public static int scrollX;
    public static int scrollY;
    public static int speedX;
    public static int speedY;
    public static ListItem dynamicObjectsList;
    public static int iWizardGPresent = 0;
    public static int iHeroesPresent = 0;
    public static GameObject scrollToGameObject = null;
    static int iMagicExploreProgress;
    static int iMagicX;
    static int iMagicY;
    static int iMagicJ;
    static int iMagicI;
    static boolean fSuperchargeIsActive;
    static int[] magicID;
    static int[] magicState;
    static int[] magicCounter;
    static int[] magicParam;
    static DynamicObject[] magicParamObj;
    static Animation[] magicAnimationBack;
    static Animation[] magicAnimationFront;
    static int[] magicInvisibleFoot;
    static Animation[] magicInvisibleFootAnimation;
    static int magicInvisibleFootCounter;
    static int[] magicCount;
    static DynamicObject[] magicTargetObject;

    /**
     * state true applies an effect and false removes it. Ids 4, 8, 10, 12 and 28 ignore state and
     * act on every call. Where a flag bit in magicEffects guards the apply, repeated applies do
     * not stack.
     */
    static void setEffect(boolean state, int unit, int index) {
        switch (magicID[index]) {
            case 1:
                if (state) {
                    if ((magicTargetObject[unit].magicEffects & 4) == 0) {
                        magicTargetObject[unit].H2H += 0x0A;
                        magicTargetObject[unit].ranged += 0x0A;
                        magicTargetObject[unit].dodge += 0x0F;
                        magicTargetObject[unit].parry += 0x0F;
                        magicTargetObject[unit].magicEffects |= 4;
                    }
                } else {
                    if ((magicTargetObject[unit].magicEffects & 4) != 0) {
                        magicTargetObject[unit].H2H -= 0x0A;
                        magicTargetObject[unit].ranged -= 0x0A;
                        magicTargetObject[unit].dodge -= 0x0F;
                        magicTargetObject[unit].parry -= 0x0F;
                        magicTargetObject[unit].magicEffects &= ~4;
                    }
                }
                break;
            case 3:
                if (state) {
                    if ((magicTargetObject[unit].magicEffects & 8) == 0) {
                        magicTargetObject[unit].strength -= 10;
                        // Doubling here and halving on removal gives back the original pause.
                        magicTargetObject[unit].attack_pause <<= 1;
                        magicTargetObject[unit].magicEffects |= 8;
                    }
                    // This runs on every apply call, even when bit 8 was already set.
                    Script.checkAttackQuestDwarf(null, magicTargetObject[unit]);
                } else {
                    if ((magicTargetObject[unit].magicEffects & 8) != 0) {
                        magicTargetObject[unit].strength += 10;
                        magicTargetObject[unit].attack_pause >>= 1;
                        magicTargetObject[unit].magicEffects &= ~8;
                    }
                }
                break;
            case 4:
                // summons a minion (object type 84) that follows the target
                DynamicObject oDragon = (DynamicObject) addObject(magicTargetObject[unit].I, magicTargetObject[unit].J, mapIsoCoords[magicTargetObject[unit].I << 1][magicTargetObject[unit].J] + cellWidthDiv2, mapIsoCoords[(magicTargetObject[unit].I << 1) + 1][magicTargetObject[unit].J], 84, true, magicTargetObject[unit], 1, 99, 1);
                // A target in group 3 gives a summon in group 1; any other group is copied.
                oDragon.group = (magicTargetObject[unit].group == 3) ? 1 : magicTargetObject[unit].group;
                oDragon.leading = magicTargetObject[unit];
                oDragon.movingZone <<= 1;
                oDragon.intelligence = magicTargetObject[unit].intelligence;
                // Scales with the target's level. Level 4 gives +4 min and max damage, +20 resist,
                // +20 H2H and +8 life.
                oDragon.minDamage += magicTargetObject[unit].level;
                oDragon.maxDamage += magicTargetObject[unit].level;
                oDragon.resist += magicTargetObject[unit].level * 5;
                oDragon.H2H += magicTargetObject[unit].level * 5;
                oDragon.life += magicTargetObject[unit].level * 2;
                // lifeMax follows the raised life, so the summon starts at full health.
                oDragon.lifeMax = oDragon.life;
                if (magicTargetObject[unit].group == 1) {
                    oDragon.magicEffects |= 0x2000;
                }
                // The target and the summon now refer to each other through leading.
                magicTargetObject[unit].leading = oDragon;
                break;
            case 7:
                if (state) {
                    magicTargetObject[unit].magicEffects |= 0x20;
                } else {
                    // ^ flips the bit, so a removal must only follow a matching apply, or it turns
                    // the bit on. The same holds for every other ^ removal below.
                    magicTargetObject[unit].magicEffects ^= 0x20;
                }
                break;
            case 8:
                // Damage bounds are 16 and 35, or 20 and 43 while supercharge is on.
                magicTargetObject[unit].setMagicDamage(3, null, Main.rnd(fSuperchargeIsActive ? 20 : 16, fSuperchargeIsActive ? 43 : 35));
                break;
            case 9:
                if (state) {
                    if ((magicTargetObject[unit].magicEffects & 0x40) == 0) {
                        magicTargetObject[unit].resist += 0x23;
                        magicTargetObject[unit].magicEffects |= 0x40;
                        magicTargetObject[unit].magicEffects &= ~0x200;
                        // This cancels an active case-3 effect with the same amounts. Bit 8 is
                        // cleared, so a later case-3 removal finds it off and does not restore
                        // twice.
                        if ((magicTargetObject[unit].magicEffects & 8) != 0) {
                            magicTargetObject[unit].magicEffects &= ~8;
                            magicTargetObject[unit].strength += 10;
                            magicTargetObject[unit].attack_pause >>= 1;
                        }
                    }
                } else {
                    if ((magicTargetObject[unit].magicEffects & 0x40) != 0) {
                        magicTargetObject[unit].resist -= 0x23;
                        magicTargetObject[unit].magicEffects &= ~0x40;
                    }
                }
                break;
            case 10:
                magicTargetObject[unit].setMagicDamage(5, null, Main.rnd(8, 25));
                break;
            case 12: {
                // heals a quarter of the remaining pool per call, the rest once it gets small
                int addLife = magicParam[index] >> 2;
                if (addLife < 1) {
                    addLife = magicParam[index];
                }
                magicParam[index] -= addLife;
                magicTargetObject[unit].life += addLife;
                if (magicTargetObject[unit].life > magicTargetObject[unit].lifeMax) {
                    magicTargetObject[unit].life = magicTargetObject[unit].lifeMax;
                }
                break;
            }
            case 13:
                // There is no guard bit check here, so applies and removals must pair one to one,
                // or the stat changes pile up. The same holds for cases 19 and 27.
                if (state) {
                    magicTargetObject[unit].dodge += 0x19;
                    magicTargetObject[unit].parry += 0x19;
                    magicTargetObject[unit].regeneration = 1;
                    magicTargetObject[unit].magicEffects |= 1;
                } else {
                    magicTargetObject[unit].dodge -= 0x19;
                    magicTargetObject[unit].parry -= 0x19;
                    magicTargetObject[unit].regeneration = 0;
                    magicTargetObject[unit].magicEffects ^= 1;
                }
                break;
            case 14:
                if (state) {
                    magicTargetObject[unit].magicEffects |= 2;
                } else {
                    magicTargetObject[unit].magicEffects ^= 2;
                }
                break;
            case 15:
                if (state) {
                    // State 1 heals by the whole param. Otherwise damage comes from bits 16 to 23,
                    // so 0x002A0000 deals 42.
                    if (magicState[index] == 1) {
                        magicTargetObject[unit].life += magicParam[index];
                        if (magicTargetObject[unit].life > magicTargetObject[unit].lifeMax) {
                            magicTargetObject[unit].life = magicTargetObject[unit].lifeMax;
                        }
                    } else {
                        magicTargetObject[unit].setMagicDamage(1, magicParamObj[index], (magicParam[index] >> 16) & 0xFF);
                    }
                }
                break;
            case 17:
                if (state) {
                    // oldGroup keeps the group from before the switch. It is restored only while
                    // bit 0x10 is set.
                    magicTargetObject[unit].oldGroup = magicTargetObject[unit].group;
                    magicTargetObject[unit].group = 1;
                    // Clearing enemy on both switches drops the target picked under the other
                    // group.
                    magicTargetObject[unit].enemy = null;
                    magicTargetObject[unit].magicEffects |= 0x10;
                } else {
                    if ((magicTargetObject[unit].magicEffects & 0x10) != 0) {
                        magicTargetObject[unit].group = magicTargetObject[unit].oldGroup;
                        magicTargetObject[unit].enemy = null;
                        magicTargetObject[unit].magicEffects ^= 0x10;
                    }
                }
                break;
            case 18:
                if (state) {
                    magicTargetObject[unit].setMagicDamage(1, magicParamObj[index], (magicParam[index] >> 16) & 0xFF);
                }
                break;
            case 19:
                if (state) {
                    magicTargetObject[unit].resist += 0x19;
                    magicTargetObject[unit].magicEffects |= 0x80;
                } else {
                    magicTargetObject[unit].resist -= 0x19;
                    magicTargetObject[unit].magicEffects ^= 0x80;
                }
                break;
            case 20:
                if (state) {
                    magicTargetObject[unit].setMagicDamage(3, magicParamObj[index], (magicParam[index] >> 16) & 0xFF);
                }
                break;
            case 27:
                if (state) {
                    magicTargetObject[unit].dodge += 0x0A;
                    magicTargetObject[unit].parry += 0x0A;
                    magicTargetObject[unit].resist += 0xF;
                    magicTargetObject[unit].magicEffects |= 0x100;
                } else {
                    magicTargetObject[unit].dodge -= 0x0A;
                    magicTargetObject[unit].parry -= 0x0A;
                    magicTargetObject[unit].resist -= 0xF;
                    magicTargetObject[unit].magicEffects ^= 0x100;
                }
                break;
            case 28:
                magicTargetObject[unit].setMagicDamage(1, null, Main.rnd(5, 10));
                break;
            case 29:
                if (state) {
                    // Drains 1 life per apply call. At 0, life is clamped and the object is
                    // killed.
                    magicTargetObject[unit].life--;
                    if (magicTargetObject[unit].life <= 0) {
                        magicTargetObject[unit].life = 0;
                        magicTargetObject[unit].killObject(-1, null);
                    }
                    magicTargetObject[unit].magicEffects |= 0x200;
                } else {
                    magicTargetObject[unit].magicEffects ^= 0x200;
                }
                break;
            case 32:
                if (state) {
                    magicTargetObject[unit].magicEffects |= 0x800;
                } else {
                    magicTargetObject[unit].magicEffects ^= 0x800;
                }
                // fall through: also carries the 0x400 effect
            case 31:
                if (state) {
                    magicTargetObject[unit].magicEffects |= 0x400;
                } else {
                    magicTargetObject[unit].magicEffects ^= 0x400;
                }
                break;
            case 33:
                if (state) {
                    magicTargetObject[unit].magicEffects |= 0x1000;
                } else {
                    magicTargetObject[unit].magicEffects ^= 0x1000;
                }
                break;
        }
    }

    static void addMagicFoot(int footID, int index, int unit) {
        // At most 100 footprints. Positions are stored as x,y pairs, so the array needs 200
        // entries, and further calls are dropped.
        if (magicInvisibleFootCounter < 100) {
            magicInvisibleFoot[magicInvisibleFootCounter << 1] = magicTargetObject[unit].x;
            magicInvisibleFoot[(magicInvisibleFootCounter << 1) + 1] = magicTargetObject[unit].y;

            if (footID == 0) {
                // Bit 3 of the counter switches the animation every 8 counts.
                magicInvisibleFootAnimation[magicInvisibleFootCounter].id = ((magicCounter[index] & 8) != 8) ? Script.getAnimIdInvisibleFoot1(magicTargetObject[unit]) : Script.getAnimIdInvisibleFoot2(magicTargetObject[unit]);
            } else {
                magicInvisibleFootAnimation[magicInvisibleFootCounter].id = ((magicCounter[index] & 8) != 8) ? Script.getAnimIdFootLoop1(magicTargetObject[unit]) : Script.getAnimIdFootLoop1(magicTargetObject[unit]);
            }

            magicInvisibleFootAnimation[magicInvisibleFootCounter].reset();
            magicInvisibleFootAnimation[magicInvisibleFootCounter].setAutoPlay(true);
            magicInvisibleFootCounter++;
        }
    }

    static void drawMagicFoot(Graphics g) {
        for (int i = 0; i < magicInvisibleFootCounter; i++) {
            // Stored positions are in map space; subtracting the scroll gives screen space.
            magicInvisibleFootAnimation[i].draw(g, magicInvisibleFoot[i << 1] - scrollX, magicInvisibleFoot[(i << 1) + 1] - scrollY);
        }
    }

    static void drawMagicOnUnitBack(Graphics g, int i, int x, int y) {
        int magicIndex;

        for (int j = 0; j < magicCount[i]; j++) {
            magicIndex = (i << 3) + j;
            if (magicAnimationBack[magicIndex].id != -1) {
                // While bit 0x20 is set the effect is hidden, but its animation still advances so
                // it stays in step.
                if ((magicTargetObject[i].magicEffects & 0x20) == 0) {
                    if ((magicID[magicIndex] == 18) || (magicID[magicIndex] == 20)) {
                        // Ids 18 and 20 are raised by a quarter of the unit's animation height, so
                        // rh 48 lifts them 12 px.
                        magicAnimationBack[magicIndex].draw(g, x, y - (magicTargetObject[i].animation.rh >> 2));
                    } else {
                        magicAnimationBack[magicIndex].draw(g, x, y);
                    }
                } else {
                    magicAnimationBack[magicIndex].setNextFrame();
                }
            }
        }
    }

    static void drawMagicOnUnitFront(Graphics g, int i, int x, int y) {
        int magicIndex;

        for (int j = 0; j < magicCount[i]; j++) {
            magicIndex = (i << 3) + j;
            if (magicAnimationFront[magicIndex].id != -1) {
                if ((magicTargetObject[i].magicEffects & 0x20) == 0) {
                    if ((magicID[magicIndex] == 18) || (magicID[magicIndex] == 20)) {
                        magicAnimationFront[magicIndex].draw(g, x, y - (magicTargetObject[i].animation.rh >> 2));
                    } else {
                        magicAnimationFront[magicIndex].draw(g, x, y);
                    }
                } else {
                    magicAnimationFront[magicIndex].setNextFrame();
                }
            }
        }
    }

    static void addMagicOnUnit(int i, int index, int id, int state, int counter, int param, DynamicObject paramObj, Animation aniBack, Animation aniFront) {
        // Each unit slot owns 8 consecutive entries, so index must stay below 8. For example, unit
        // 2, index 3 gives 19.
        int magicIndex = (i << 3) + index;
        magicID[magicIndex] = id;
        magicState[magicIndex] = state;
        magicCounter[magicIndex] = counter;
        magicParam[magicIndex] = param;
        magicParamObj[magicIndex] = paramObj;
        magicAnimationBack[magicIndex] = aniBack;
        magicAnimationFront[magicIndex] = aniFront;
    }

    /**
     * Swap-remove: the unit's last effect moves into the freed slot, so order within the block is
     * not kept. magicCount[i] must be at least 1; at 0, lastIndex falls into the previous unit's
     * block.
     */
    static void deleteMagicOnUnit(int i, int index) {
        int magicIndex = (i << 3) + index;
        int lastIndex = (i << 3) + magicCount[i] - 1;

        if ((magicCount[i] > 1) && (magicIndex != lastIndex)) {
            magicID[magicIndex] = magicID[lastIndex];
            magicState[magicIndex] = magicState[lastIndex];
            magicCounter[magicIndex] = magicCounter[lastIndex];
            magicParam[magicIndex] = magicParam[lastIndex];
            magicParamObj[magicIndex] = magicParamObj[lastIndex];
            // Animations are copied into the slot's own objects, not reassigned. If the references
            // were shared, clearing the last slot's id below would also clear the moved entry.
            Animation.copyAnimation(magicAnimationBack[lastIndex], magicAnimationBack[magicIndex]);
            Animation.copyAnimation(magicAnimationFront[lastIndex], magicAnimationFront[magicIndex]);
        }
        magicID[lastIndex] = -1;
        magicState[lastIndex] = 0;
        magicCounter[lastIndex] = 0;
        magicParam[lastIndex] = 0;
        magicParamObj[lastIndex] = null;
        magicAnimationBack[lastIndex].id = -1;
        magicAnimationFront[lastIndex].id = -1;
        magicCount[i]--;
        // The last effect gone frees the unit slot, and the object's magicIndex goes to -1 so it
        // no longer points here.
        if (magicCount[i] == 0) {
            magicTargetObject[i].magicIndex = -1;
            magicTargetObject[i] = null;
        }
    }

    static void tmInitTraningData() {
        if (level == 17) {
            tmCureHint = 0;
            tmTime = 0;
            // Starting at -1 makes the first tmProcessHint after the 125-tick delay show hint 0.
            tmCureHint = -1;
            tmStopTime = 125;
            tmWaitPlayer = false;
            tmStopHintProcess = false;
            tmAttackFlagEnd = false;
        }
    }

    static void tmProcessHint() {
        if (level != 17 || tmStopHintProcess) {
            return;
        }
        // Timed hints advance on their own after the delay. Waiting hints reopen every 251 ticks,
        // since tmInitHint zeroes tmTime, until the player performs them.
        if (tmStopTime > 0) {
            tmStopTime--;
        } else {
            if (tmWaitPlayer) {
                ++tmTime;
                if (tmTime > 250) {
                    tmInitHint(tmCureHint);
                }
            } else {
                //next hint
                tmInitHint(tmCureHint + 1);
            }
        }
    }

    static void tmInitHint(int cureHint) {
        if (level != 17) {
            return;
        }
        // At most one hint is skipped per call: 10 becomes 11, but 11's own condition is not
        // rechecked then.
        if ((cureHint == 10 && iHeroesPresent >= 4)
                || (cureHint == 11 && Location.castle.level > 1)
                || (cureHint == 12 && iWizardGPresent > 0)) {
            cureHint++;
        }
        tmTime = 0;
        tmCureHint = cureHint;
        String head = null;
        if (cureHint > 0 && cureHint < 6) {//1-5
            head = StringTable.getProperty("stHintHead0");
        } else if (cureHint > 5 && cureHint < 8) {//6-7
            head = StringTable.getProperty("stHintHead1");
        } else if (cureHint > 7 && cureHint < 10) {//8+9
            head = StringTable.getProperty("stHintHead2");
        } else if (cureHint > 9 && cureHint < 12) {//10+11
            head = StringTable.getProperty("stHintHead3");
        } else if (cureHint > 11 && cureHint < 16) {//12-15
            head = StringTable.getProperty("stHintHead4");
        }
        // cureHint = 16 ostatnia podpowiedz
        KDialog.initGameMessageDialog((head != null) ? head : StringTable.getProperty("stHintHead"),
                StringTable.getProperty("stHintText" + cureHint), 7, 0, true);
        // Hint 8 points the camera at the first object of type 5, stops scrolling and shows the
        // minimap.
        if (cureHint == 8) {
            ListItem lst = Location.dynamicObjectsList;
            for (; lst != null; lst = lst.next()) {
                GameObject go = lst.getValue();
                if (go != null && go.objectType == 5) {
                    iMagicExploreProgress = 0;
                    iMagicX = go.x;
                    iMagicY = go.y;
                    iMagicI = go.I;
                    iMagicJ = go.J;
                    Location.speedX = 0;
                    Location.speedY = 0;
                    Location.scrollToGameObject = go;
                    Main.out("FIND_MONSTR_LAYER");
                    Buffer.fHiddenMiniMap = false;
                    break;
                }
            }
        }
        KDialog.kPreState = (KDialog.kPreState == 27) ? 20 : KDialog.kPreState;
        // Hints 0, 1, 7, 13 and 15 are timed. All others wait for tmPerformedHint.
        if (tmCureHint == 0 || tmCureHint == 1 || tmCureHint == 7 || tmCureHint == 13 || tmCureHint == 15) {
            // komunikaty dialogu pojawiaj si w okreslonych  odstepach czasu
            tmWaitPlayer = false;
            if (!tmStopHintProcess) {
                tmStopTime = 125;
            } else {
                tmStopTime = 0;
            }
        } else {
            tmWaitPlayer = true;
            tmStopTime = 0;
        }
    }

    static void tmPerformedHint(int hintId) {
        // Only the hint currently shown counts; calls for any other hint are ignored.
        if (level != 17 || hintId != tmCureHint) {
            return;
        }
        if (hintId == 5 || hintId == 12 || hintId == 11 || hintId == 6 || hintId == 8 || hintId == 9 || hintId == 10) {
            // komunikat nie mia okrelonego odstpu czasu i pojawia si po wykonanej akcji
            tmStopHintProcess = true;
            Main.out("STOP HINT PROCESS");
            // The index is advanced but the hint is not shown yet. tmStartHintProcess shows it
            // later, and the current Game.state is saved.
            tmCureHint++;
            tmPrevState = Game.state;
        } else {
            tmInitHint(tmCureHint + 1);
        }
    }

    static void tmStartHintProcess() {
        if (level != 17) {
            return;
        }
        tmStopHintProcess = false;
        tmInitHint(tmCureHint);
        // This is true when the hint now shown is 9. tmTime is set after tmInitHint, which zeroes
        // it; at 500, the next tmProcessHint call is already past 250.
        if (tmCureHint - 1 == 8) {
            tmAttackFlagEnd = true;
            tmTime = 500;
        }
        Main.out("START HINT PROCESS");
    }

    static void tmDialogInit(String head, String txt) {
        tmDialogHead = head;
        tmDialogTxt = txt;
        // Double the font height sets the border inset and the heights of the button and the
        // header tab.
        tmDialogHBH = Game.fntA.getHeight() << 1;
        tmDialogInit = true;
        tmDialogKill = false;
    }

    static void tmDialogDraw(Graphics g) {
        if (!tmDialogInit || tmStopHintProcess) {
            return;
        }
        g.setColor(0, 0, 0);
        g.fillRect(tmDialogX, tmDialogY, tmDialogW, tmDialogH);
        // The header tab is centred at half the width and straddles the top edge. With W 200 and
        // HBH 20, it sits at x+50, 100 wide, starting 10 px above.
        g.fillRect(tmDialogX + (tmDialogW >> 2), tmDialogY - (tmDialogHBH >> 1), (tmDialogW >> 1), tmDialogHBH);

        //hud
        g.setColor(0, 0, 200);
        g.fillRect(tmDialogX + (tmDialogHBH >> 1), tmDialogY + (tmDialogHBH >> 1), tmDialogW - tmDialogHBH, tmDialogH - tmDialogHBH);

        //ok button
        g.setColor(tmButtonColor);
        // The OK button straddles the bottom edge in the same way. The inner fill is inset by 3 px
        // to leave a coloured rim.
        g.fillRect(tmDialogX + (tmDialogW  >> 2), tmDialogY + tmDialogH - (tmDialogHBH >> 1), (tmDialogW >> 1), tmDialogHBH);
        g.setColor(0, 0, 200);
        g.fillRect(tmDialogX + (tmDialogW  >> 2) + 3, tmDialogY + tmDialogH - (tmDialogHBH >> 1) + 3, (tmDialogW >> 1) - 6, tmDialogHBH - 6);

        //nagowek
        Game.fntA.drawString(g, tmDialogHead, tmDialogX + (tmDialogW >> 1), tmDialogY, 1 | 0x40);
        Game.fntA.drawString(g, "OK", tmDialogX + (tmDialogW >> 1), tmDialogY + tmDialogH, 1 | 0x40);
        Game.fntA.drawTextInRect(g, tmDialogTxt, 0, tmDialogX + (tmDialogHBH >> 1), tmDialogY + (tmDialogHBH >> 1), tmDialogW - tmDialogHBH, tmDialogH - tmDialogHBH, 1);
    }

    static int tmDialogProcess() {
        if (!tmDialogInit || tmStopHintProcess) {
            return -1;
        }
        // A press on the button arms it and turns the rim red. A release returns the result only
        // when armed and still over the button.
        if (Stylus.stState == 1) {
            if (Game.collisionDetector(
                    tmDialogX + (tmDialogW >> 2), tmDialogY + tmDialogH - (tmDialogHBH >> 1),
                    Stylus.stX, Stylus.stY,
                    tmDialogW >> 1, tmDialogHBH,
                    1, 1)) {
                tmDialogKill = true;
                tmDialogRet = 1;
                tmButtonColor = 0xFF0000;
            }
        } else if (Stylus.stState == 0) {
            if (tmDialogKill) {
                if (Game.collisionDetector(
                    tmDialogX + (tmDialogW >> 2), tmDialogY + tmDialogH - (tmDialogHBH >> 1),
                    Stylus.stX, Stylus.stY,
                    tmDialogW >> 1, tmDialogHBH,
                    1, 1)) {
                   if (tmCureHint == 16) {
                        //ostatni hint
                        Game.setState(12);
                        return -1;
                    }
                    return tmDialogRet;
                }
            }
            // Any release not handled above resets the rim to black.
            tmButtonColor = 0x000000;
        }
        return -1;
    }
}
