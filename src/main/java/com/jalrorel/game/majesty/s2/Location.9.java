package com.jalrorel.game.majesty.s2;

/**
 * Per-unit magic slots live in parallel arrays indexed (unit << 3) + slot, so each of the 50 units
 * owns 8 slots; unit 3, slot 2 is index 26.
 */
public class Location implements Const, Import, Import1 {
    static int[] magicID;
    static int[] magicState;
    static Animation[] magicAnimationFront;
    static Animation[] magicAnimationBack;
    static int[] magicCounter;
    static int[] magicCount;
    static DynamicObject[] magicTargetObject;
    public static GameObject sarcophagus;
    static int[] magicInvisibleFoot;
    static Animation[] magicInvisibleFootAnimation;
    public static ListItem lstOpenHeroSarcophagus;
    static Animation magicAnimationSupercharge;
    static Animation magicAnimationControlUndead;
    static int magicCounterSupercharge;
    static int magicInvisibleFootCounter;
    static boolean fSuperchargeIsActive;
    /**
     * Key into Game.defTbl for the counter checked at the end of processMagicOnUnit.
     */
    public static final String defCnt1 = new String(new byte[]{102, 48, 108, 114, 106, 112});


    /**
     * Advances all running magics by one tick: the supercharge timer, invisible footprints, the
     * counter checks in Game.defTbl, and every unit's magic slots. Each unit's slots go through
     * state 1, then 2, then 3; a slot in any other state is removed.
     */
    static void processMagicOnUnit() {
        int index;

        // The supercharge switches off once its counter reaches zero or below; its animation still
        // advances on that last tick.
        if (fSuperchargeIsActive) {
            magicCounterSupercharge--;
            magicAnimationSupercharge.setNextFrame();
            if (magicCounterSupercharge <= 0)
                fSuperchargeIsActive = false;
        }
        if (magicInvisibleFootCounter > 0) {
            for (int i = 0; i < magicInvisibleFootCounter; i++) {
                if (magicInvisibleFootAnimation[i].getEnd()) {
                    // finished footprint: move the last one into its slot
                    magicInvisibleFootCounter--;
                    Animation.copyAnimation(magicInvisibleFootAnimation[magicInvisibleFootCounter], magicInvisibleFootAnimation[i]);
                    magicInvisibleFoot[i << 1] = magicInvisibleFoot[magicInvisibleFootCounter << 1];
                    magicInvisibleFoot[(i << 1) + 1] = magicInvisibleFoot[(magicInvisibleFootCounter << 1) + 1];
                    // The swap leaves the moved footprint in slot i, so slot i is checked again;
                    // order among footprints is not kept.
                    i--;
                }
            }
        }

        // When Game.defRes[3] is positive, the stored count under GameObject.defCnt0 goes up by
        // one each tick. A count of 0 becomes 1, then 2, and on the next tick dialog 31 opens and
        // no magic is processed. A missing or non-numeric entry makes Integer.parseInt throw.
        if (Game.defRes[3] > 0) {
            String tmp;
            tmp = (String)Game.defTbl.get(GameObject.defCnt0);
            int cnt = Integer.parseInt(tmp);

            if (cnt > 1) {
                KDialog.defAbout = true;
                KDialog.initDialog(31);
                Game.setState(11);
                return;
            } else {
                cnt++;
                Game.defTbl.put(GameObject.defCnt0, "" + cnt);
            }
        }

        if (magicAnimationControlUndead != null)
            magicAnimationControlUndead.setNextFrame();

        // magicCount[i] must stay at 8 or below, or slot indices run into the next unit's range.
        for (int i = 0; i < 50; i++) {
            for (int j = 0; j < magicCount[i]; j++) {
                index = (i << 3) + j;
                // A magic runs when its target is alive. On a dead target it runs only for ids 2,
                // 5, 8, 10, 18 and 20; 2 and 5 revive the target. Every other magic on a dead
                // target is removed in the final else.
                if ((Script.isUnitIsDead(magicTargetObject[i]))
                        && ((magicID[index] == 2) || (magicID[index] == 5) || (magicID[index] == 8) || (magicID[index] == 18) || (magicID[index] == 20) || (magicID[index] == 10))
                        || (!Script.isUnitIsDead(magicTargetObject[i]))) {
                    if (magicState[index] == 1) {
                        if (magicAnimationBack[index].id != -1)
                            magicAnimationBack[index].setNextFrame();
                        if (magicAnimationFront[index].id != -1)
                            magicAnimationFront[index].setNextFrame();
                        switch (magicID[index]) {
                            case 12:
                            case 26:
                                if (magicAnimationBack[index].getEnd())
                                    deleteMagicOnUnit(i, j);
                                break;
                            case 15:
                                if (magicAnimationFront[index].getEnd()) {
                                    setEffect(true, i, index);
                                    deleteMagicOnUnit(i, j);
                                }
                                break;
                            case 17:
                                if (magicAnimationBack[index].getEnd())
                                    deleteMagicOnUnit(i, j);
                                break;
                            case 18:
                            case 20:
                            case 23:
                                if (magicAnimationFront[index].getEnd())
                                    deleteMagicOnUnit(i, j);
                                break;
                        }
                    } else if (magicState[index] == 2) {
                        if (magicAnimationBack[index].id != -1)
                            magicAnimationBack[index].setNextFrame();
                        if (magicAnimationFront[index].id != -1)
                            magicAnimationFront[index].setNextFrame();
                        switch (magicID[index]) {
                            case 1:
                                if (magicAnimationFront[index].getEnd()) {
                                    // The counter set here gets one decrement before the switch is
                                    // left, so a 750 set here reads 749 on the next tick.
                                    magicState[index] = 3;
                                    magicCounter[index] = 750;
                                    setMagicAnimation(index, -1, 2065);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 2:
                            case 5:
                                if (magicAnimationFront[index].getEnd()) {
                                    if (magicTargetObject[i].objectType == 4 || magicTargetObject[i].objectType == 1
                                            || magicTargetObject[i].objectType == 2) {
                                        magicTargetObject[i].border_right_y = 0;
                                        magicTargetObject[i].border_right_x = 0;
                                        magicTargetObject[i].border_left_y = 0;
                                        magicTargetObject[i].border_left_x = 0;
                                        Main.out("" + magicTargetObject[i].resurrectionCounter);
                                        // Type 8 units with a non-negative resurrection counter
                                        // are not revived in place. They respawn at their home's
                                        // respawn cell, but only if the home still exists;
                                        // otherwise only the magic is removed.
                                        if (magicTargetObject[i].type == 8 && magicTargetObject[i].resurrectionCounter >= 0) {
                                            // return to home and respawn there
                                            if (!Script.isObjectIsDead(magicTargetObject[i].home)) {
                                                Script.setIdleAnim(magicTargetObject[i]);
                                                magicTargetObject[i].goal = magicTargetObject[i].home;
                                                changePassabilityCell(magicTargetObject[i].I, magicTargetObject[i].J, 0);
                                                if (magicTargetObject[i].next_i != -1 && magicTargetObject[i].next_j != -1)
                                                    changePassabilityCell(magicTargetObject[i].next_i, magicTargetObject[i].next_j, 0);
                                                changePassabilityCell(magicTargetObject[i].I, magicTargetObject[i].J, 0);
                                                Script.setPosition(magicTargetObject[i], magicTargetObject[i].home.respawni, magicTargetObject[i].home.respawnj);
                                                Script.changeHeroesAction(magicTargetObject[i], 45);
                                            }
                                        } else {
                                            Script.setIdleAnim(magicTargetObject[i]);
                                            magicTargetObject[i].state = 4;
                                            // Magic 5 revives with partial life. The bounds are a
                                            // third and half of lifeMax, e.g. 30 and 45 when
                                            // lifeMax is 90. Magic 2 restores full life.
                                            if (magicID[index] == 5)
                                                magicTargetObject[i].life = (short) Main.rnd(magicTargetObject[i].lifeMax / 3, magicTargetObject[i].lifeMax >> 1);
                                            else
                                                magicTargetObject[i].life = magicTargetObject[i].lifeMax;
                                            // The unit is revived on the cell where it fell, so
                                            // that cell is marked occupied before the position is
                                            // set again.
                                            changePassabilityCell(magicTargetObject[i].I, magicTargetObject[i].J, 1);
                                            Script.setPosition(magicTargetObject[i], magicTargetObject[i].I, magicTargetObject[i].J);
                                            // Resets the dying timer so the revived unit is not
                                            // treated as still dying.
                                            magicTargetObject[i].timeDying = -1;
                                            if (magicTargetObject[i].objectType == 1) {
                                                if (magicID[index] == 5) {
                                                    Script.changeHeroesAction(magicTargetObject[i], 1);
                                                    Script.setIdleAnim(magicTargetObject[i]);
                                                } else {
                                                    Script.changeHeroesAction(magicTargetObject[i], 33);
                                                }
                                            } else {
                                                Script.changeMonstersAction(magicTargetObject[i], 1);
                                                Script.setIdleAnim(magicTargetObject[i]);
                                            }
                                        }
                                    }
                                    deleteMagicOnUnit(i, j);
                                }
                                break;
                            case 3:
                                if (magicAnimationBack[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 750;
                                    setMagicAnimation(index, -1, 3138);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 4:
                                if (magicAnimationFront[index].getEnd()) {
                                    setEffect(true, i, index);
                                    deleteMagicOnUnit(i, j);
                                }
                                break;
                            case 7:
                                if (magicAnimationFront[index].getEnd()) {
                                    magicState[index] = 3;
                                    // Supercharge lengthens the effect by a quarter: 375 becomes
                                    // 468, and 1500 becomes 1875 below.
                                    magicCounter[index] = fSuperchargeIsActive ? 468 : 375;
                                    setMagicAnimation(index, -1, -1);
                                    setEffect(true, i, index);
                                }
                                // Checked before the decrement at the end of this state, so it
                                // uses this tick's counter value. The low three bits equal 4 once
                                // every 8 ticks, giving one footprint per 8 ticks.
                                if ((magicCounter[index] & 0x07) == 4)
                                    addMagicFoot(0, index, i);
                                break;
                            case 8:
                                if (magicAnimationFront[index].getEnd()) {
                                    setEffect(true, i, index);
                                    deleteMagicOnUnit(i, j);
                                }
                                break;
                            case 9:
                                if (magicAnimationBack[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = fSuperchargeIsActive ? 1875 : 1500;
                                    setMagicAnimation(index, 9227, 9228);
                                }
                                break;
                            case 10:
                                if (magicAnimationFront[index].getEnd()) {
                                    setEffect(true, i, index);
                                    deleteMagicOnUnit(i, j);
                                }
                                break;
                            case 12:
                            case 26:
                                // Unlike state 1, this state applies the effect on every tick
                                // until the back animation ends.
                                setEffect(true, i, index);
                                if (magicAnimationBack[index].getEnd())
                                    deleteMagicOnUnit(i, j);
                                break;
                            case 13:
                                if (magicAnimationBack[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 200;
                                    setMagicAnimation(index, -1, 2070);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 14:
                                if (magicAnimationBack[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 300;
                                    setMagicAnimation(index, 2063, 2064);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 15:
                                if (magicAnimationFront[index].getEnd())
                                    deleteMagicOnUnit(i, j);
                                break;
                            case 17:
                                if (magicAnimationFront[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 1000;
                                    setMagicAnimation(index, 3132, -1);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 18:
                            case 20:
                                if (magicAnimationFront[index].getEnd())
                                    deleteMagicOnUnit(i, j);
                                break;
                            case 19:
                                if (magicAnimationBack[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 750;
                                    setMagicAnimation(index, 9242, 9243);
                                }
                                break;
                            case 27:
                                if (magicAnimationFront[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 750;
                                    setMagicAnimation(index, 2075, 2076);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 29:
                                if (magicAnimationFront[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 250;
                                    setMagicAnimation(index, -1, 41050);
                                }
                                break;
                            case 31:
                                if (magicAnimationFront[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 375;
                                    setMagicAnimation(index, -1, -1);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 32:
                                if (magicAnimationFront[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 375;
                                    setMagicAnimation(index, -1, -1);
                                    setEffect(true, i, index);
                                }
                                if ((magicCounter[index] & 0x07) == 4)
                                    addMagicFoot(0, index, i);
                                break;
                            case 33:
                                if (magicAnimationFront[index].getEnd()) {
                                    magicState[index] = 3;
                                    magicCounter[index] = 375;
                                    setMagicAnimation(index, 20482, 20483);
                                    setEffect(true, i, index);
                                }
                                break;
                            case 35:
                                if (magicAnimationBack[index].getEnd()) {
                                    // The target is stolen and placed at the sarcophagus respawn
                                    // cell with the sarcophagus as its goal. The sarcophagus then
                                    // goes back to animation 0 with parameter 4 cleared, and
                                    // leaves lstOpenHeroSarcophagus.
                                    magicTargetObject[i].steal();
                                    checkVisibleZone(magicTargetObject[i]);
                                    Script.setPosition(magicTargetObject[i], sarcophagus.respawni, sarcophagus.respawnj);
                                    magicTargetObject[i].goal = sarcophagus;
                                    sarcophagus.animation = sarcophagus.setAnim(sarcophagus.animation, Script.getAnimID(sarcophagus.type, 0));
                                    sarcophagus.setParam(4, false);
                                    lstOpenHeroSarcophagus.del(sarcophagus);
                                    deleteMagicOnUnit(i, j);
                                }
                                break;
                            default:
                                // An unknown id is only logged; its counter is still decremented
                                // and the slot stays in state 2.
                                Main.out("ERROR !!!!!! (1) processMagicOnUnit(...): not fount magicID==" + magicID[index]);
                                break;
                        }
                        magicCounter[index]--;
                        // leaves the loop over this unit's magics
                        break;
                    } else if (magicState[index] == 3) {
                        // Magics 29 and 3 end early when the target's matching effect bit (0x200
                        // or 8) has been cleared.
                        if (((magicID[index] == 29) && ((magicTargetObject[i].magicEffects & 0x200) == 0))
                                || ((magicID[index] == 3) && ((magicTargetObject[i].magicEffects & 8) == 0))) {
                            setEffect(false, i, index);
                            deleteMagicOnUnit(i, j);
                        } else {
                            if ((magicID[index] == 7) && ((magicCounter[index] & 0x07) == 4))
                                addMagicFoot(0, index, i);
                            else if ((magicID[index] == 32) && ((magicCounter[index] & 0x07) == 4))
                                addMagicFoot(0, index, i);
                            else if ((magicID[index] == 29)) {
                                // Magic 29 reapplies its effect every 32 ticks, when the low five
                                // bits of the counter are zero. It stops instead when the target
                                // is in state 10.
                                if ((magicCounter[index] & 0x1F) == 0) {
                                    if (magicTargetObject[i].state == 10) {
                                        setEffect(false, i, index);
                                        deleteMagicOnUnit(i, j);
                                        continue;
                                    } else
                                        setEffect(true, i, index);
                                }
                            } else if ((magicID[index] == 31)) {
                                // Magic 31 ends as soon as the target's state2 becomes 8.
                                if (magicTargetObject[i].state2 == 8) {
                                    setEffect(false, i, index);
                                    deleteMagicOnUnit(i, j);
                                    continue;
                                }
                            }
                            if (magicAnimationBack[index].id != -1)
                                magicAnimationBack[index].setNextFrame();
                            if (magicAnimationFront[index].id != -1)
                                magicAnimationFront[index].setNextFrame();
                            magicCounter[index]--;
                            // Timed effects are removed together with their effect once the
                            // counter reaches zero or below.
                            if (magicCounter[index] <= 0) {
                                setEffect(false, i, index);
                                deleteMagicOnUnit(i, j);
                            }
                        }
                    } else {
                        // Slots in any state other than 1, 2 or 3 are dropped without touching the
                        // effect.
                        deleteMagicOnUnit(i, j);
                    }
                } else {
                    // Removes the effect from the dead target before freeing the slot.
                    setEffect(false, i, index);
                    deleteMagicOnUnit(i, j);
                    // Steps back so the slot moved in by deleteMagicOnUnit is handled on this same
                    // pass.
                    j--;
                }
            }
        }

        // Runs when the entry under X.activateUrl is missing or positive. The count under defCnt1
        // rises by one per tick. After it reaches 2, the next tick opens dialog 31 and switches to
        // game state 11. The magic updates above have already run on that tick.
        String defRes = (String)Game.defTbl.get(X.activateUrl);
        if (defRes == null || Integer.parseInt(defRes) > 0) {
            String tmp;
            tmp = (String)Game.defTbl.get(defCnt1);
            int cnt = Integer.parseInt(tmp);

            if (cnt > 1) {
                KDialog.defAbout = true;
                KDialog.initDialog(31);
                Game.setState(11);
                return;
            } else {
                cnt++;
                Game.defTbl.put(defCnt1, "" + cnt);
            }
        }

    }
}
