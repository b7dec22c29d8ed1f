package com.jalrorel.game.majesty;

/**
 * Static helpers that drive hero actions, their rewards and their placement on the map.
 */
public class Script implements Const{

    /**
     * Scratch output of getCellMinMax, read as minI, minJ, maxI, maxJ. Every caller shares it, so
     * copy it to locals before the next getCellMinMax call.
     */
    public static int[] cellMinMax = new int[4];

    /**
     * Switches a hero to a new action code and resets the fields that action relies on. Codes not
     * listed here leave the object unchanged.
     */
    public static void changeHeroesAction(DynamicObject obj, int action){
        switch (action){
            case 1:
            case 53:
                obj.flagExploreIndex = -1;
                obj.enemy = null;
                obj.wizards_enemy = null;
                if (action == 53){
                    obj.state = 10;
                } else {
                    obj.state = 4;
                }
                obj.action = (byte)action;
                obj.timer = 0;
                // Action 53 keeps its goal, so endAction can later find the object waiting at that
                // sarcophagus by matching goal.
                if (action != 53){
                    obj.goal = null;
                }
                // Type 9 objects keep their leading link on every reset here; other types drop it.
                if (obj.type != 9) obj.leading = null;
                break;
            case 2:
            case 38:
            case 50:
                // Action 50 keeps its explore index; actions 2 and 38 drop it.
                if (action != 50) obj.flagExploreIndex = -1;
                obj.enemy = null;
                obj.wizards_enemy = null;
                obj.state = 5;
                obj.go_j = -1;
                obj.go_i = -1;
                obj.action = (byte)action;
                obj.goal = null;
                if (obj.action == 2) setBubleAnim(obj, Import.BUBLE_MAP);
                else if (obj.action == 38) setBubleAnim(obj, Import.BUBLE_RANG_SUPPORT);
                else if (obj.action == 50) setBubleAnim(obj, Import.BUBLE_MAP_POINT);
                break;
            case 3:
            case 4:
            case 21:
            case 22:
            case 23:
            case 35:
            case 36:
            case 37:
            case 51:
                obj.flagExploreIndex = -1;
                obj.go_j = -1;
                obj.go_i = -1;
                obj.state = 8;
                obj.action = (byte)action;
                if (obj.action == 3){
                    setBubleAnim(obj, Import.BUBLE_ATTACK);
                } else if (obj.action == 4){
                    setBubleAnim(obj, Import.BUBLE_HUNTING);
                } else if (obj.action == 21){
                    setBubleAnim(obj, Import.BUBLE_DEFENSE);
                } else if (obj.action == 22){
                    setBubleAnim(obj, Import.BUBLE_DEFENSE_KINGDOM);
                } else if (obj.action == 23){
                    // obj.enemy must be set before the call, because it is read here without a
                    // null check. An enemy of objectType 3 or type 76 turns the action into 52,
                    // but types 54 to 57 then override it to a plain attack (3).
                    if (obj.enemy.objectType == 3 || obj.enemy.type == 76){
                        obj.action = 52;
                    }
                    if (obj.enemy.type == 56 || obj.enemy.type == 54 || obj.enemy.type == 57 || obj.enemy.type == 55){
                        setBubleAnim(obj, Import.BUBLE_ATTACK);
                        obj.action = 3;
                    } else {
                        setBubleAnim(obj, Import.BUBLE_CRASH_LAIR);
                    }
                } else if (obj.action == 35){
                    setBubleAnim(obj, Import.BUBLE_ATTACK_BIG);
                } else if (obj.action == 36 || obj.action == 37){
                    setBubleAnim(obj, Import.BUBLE_RANG_SUPPORT);
                } else if (obj.action == 51){
                    setBubleAnim(obj, Import.BUBLE_ATTACK_POINT);
                }
                break;
            case 6:
            case 8:
            case 33:
                // With no home, the whole case is skipped and the object keeps its current action.
                if (obj.home != null) {
                    obj.flagExploreIndex = -1;
                    obj.enemy = null;
                    obj.wizards_enemy = null;
                    obj.go_j = -1;
                    obj.go_i = -1;
                    obj.state = 5;
                    obj.action = (byte)action;
                    obj.goal = obj.home;
                    if (obj.type != 9) obj.leading = null;
                    if (obj.action == 6) {
                        if (obj.type == 6)  setBubleAnim(obj, Import.BUBLE_BEER);
                        else setBubleAnim(obj, Import.BUBLE_GO_HOME);
                    } else if (obj.action == 33) setBubleAnim(obj, Import.BUBLE_WHITE_FLAG);
                    else if (obj.action == 8) setBubleAnim(obj, Import.BUBLE_RUN_AWAY);
                    }
                    break;
            case 7:
            case 34:
                obj.flagExploreIndex = -1;
                // Movement ends, the cell it stood on is made passable again, and the object joins
                // its goal's guest list. The goal must be a DynamicObject for the cast.
                obj.endMove();
                obj.timer = 0;
                obj.state = 10;
                obj.state2 = 10;
                obj.action = (byte)action;
                if (obj.anim_buble != null) obj.anim_buble.setShow(false);
                obj.damager = null;
                Location.changePassabilityCell(obj.I, obj.J, 0);
                if (obj.goal != null) {
                    DynamicObject tmpGoal = (DynamicObject)obj.goal;
                    if (tmpGoal != null && tmpGoal.lstGuest != null)
                        tmpGoal.lstGuest.add(obj);
                }
                break;
            case 9:
            case 10:
            case 13:
            case 15:
            case 17:
            case 27:
            case 29:
            case 31:
            case 41:
                // These walking actions need the caller to set goal first. Without it only a log
                // line is written and nothing changes.
                if (obj.goal != null) {
                    obj.flagExploreIndex = -1;
                    obj.enemy = null;
                    obj.wizards_enemy = null;

                    obj.go_j = -1;
                    obj.go_i = -1;

                    obj.state = 5;
                    obj.action = (byte)action;
                    if (obj.type != 9) obj.leading = null;

                    if (obj.action == 9 || obj.action == 10) {
                        setBubleAnim(obj, Import.BUBLE_GO_BLACKSMITH);
                    } else if (obj.action == 13 || obj.action == 15 || obj.action == 17) {
                        setBubleAnim(obj, Import.BUBLE_GO_MARKETPLACE);
                    } else if (obj.action == 27) {
                        setBubleAnim(obj, Import.BUBLE_POISON);
                    } else if (obj.action == 29 || obj.action == 31) {
                        setBubleAnim(obj, Import.BUBLE_GO_WIZARD);
                    } else if (obj.action == 41) {
                        setBubleAnim(obj, Import.BUBLE_BUILD);
                    }
                } else {
                    Main.out("changeHeroesAction2 obj.goal = null, obj.type="+obj.type);
                }
                break;
            case 11:
            case 12:
            case 14:
            case 16:
            case 18:
            case 28:
            case 30:
            case 32:
            case 45:
                obj.flagExploreIndex = -1;
                obj.endMove();
                obj.enemy = null;
                obj.wizards_enemy = null;
                obj.timer = 0;
                obj.state = 10;
                obj.state2 = 10;
                obj.damager = null;
                obj.action = (byte)action;
                if (obj.anim_buble != null) obj.anim_buble.setShow(false);
                // Action 45 leaves cell passability untouched.
                if (action != 45) Location.changePassabilityCell(obj.I, obj.J, 0);
                if (obj.goal != null) {
                    DynamicObject tmpGoal = (DynamicObject)obj.goal;
                    if (tmpGoal != null && tmpGoal.lstGuest != null)
                        tmpGoal.lstGuest.add(obj);
                }
                break;
            case 24:
                obj.flagExploreIndex = -1;
                obj.enemy = null;
                obj.wizards_enemy = null;
                obj.home = null;
                obj.go_j = -1;
                obj.go_i = -1;
                obj.state = 5;
                obj.action = (byte)action;
                // Leaving walks to the castle. home is cleared, so later go-home actions 6, 8 and
                // 33 are skipped for this object.
                obj.goal = Location.castle;
                if (obj.type != 9) obj.leading = null;
                setBubleAnim(obj, Import.BUBLE_LEAVE);
                break;
            case 25:
            case 46:
            case 48:
                if (obj.goal != null) {
                    obj.flagExploreIndex = -1;
                    obj.enemy = null;
                    obj.wizards_enemy = null;
                    obj.go_j = -1;
                    obj.go_i = -1;
                    obj.state = 5;
                    obj.action = (byte)action;
                    if (obj.type != 9) obj.leading = null;
                    if (obj.action == 25) {
                        setBubleAnim(obj, Import.BUBLE_TRESURE);
                    } else if (obj.action == 46 || obj.action == 48) {
                        setBubleAnim(obj, Import.BUBLE_THEF);
                    }
                } else {
                    Main.out("changeHeroesAction3 obj.goal = null, obj.type="+obj.type);
                }
                break;
            case 26:
            case 47:
            case 49:
                // Only the action changes; state, goal and animation stay as endAction set them
                // just before.
                obj.action = (byte)action;
                obj.flagExploreIndex = -1;
                break;
            case 39:
                obj.flagExploreIndex = -1;
                obj.enemy = null;
                obj.wizards_enemy = null;
                obj.state = 4;
                obj.action = (byte)action;
                obj.timer = 0;
                obj.goal = null;
                break;
            case 40:
                obj.flagExploreIndex = -1;
                obj.enemy = null;
                obj.wizards_enemy = null;
                obj.state = 4;
                obj.action = (byte)action;
                obj.timer = 0;
                obj.anim_buble = obj.setAnim(obj.anim_buble, Import.BUBLE_MUZ);
                obj.anim_buble.setShow(true);
                obj.anim_buble.setPlayOnce(true);
                obj.goal = null;
                if (obj.type != 9) obj.leading = null;
                break;
            case 42:
                obj.flagExploreIndex = -1;
                obj.state = 4;
                obj.action = (byte)action;
                obj.timer = 0;
                break;
            case 43:
                obj.flagExploreIndex = -1;
                obj.state = 4;

                obj.action = (byte)action;
                obj.timer = 0;
                obj.leading = null;
                break;
            case 44:
                obj.flagExploreIndex = -1;
                obj.go_j = -1;
                obj.go_i = -1;
                obj.state = 5;

                obj.action = (byte)action;
                setBubleAnim(obj, Import.BUBLE_HELSE);
                break;
        }
    }

    /**
     * Called when a hero reaches its goal. It maps each travel action to the action performed
     * there; anything else falls back to idle (1).
     */
    public static void endAction(DynamicObject obj){
        if (obj.action == 6 || obj.action == 8){
            changeHeroesAction(obj, 7);
            rebuildCash(obj);
        } else if (obj.action == 33){
            // Cleared before switching to 34.
            obj.oldEnemy = null;
            changeHeroesAction(obj, 34);
            rebuildCash(obj);
        } else if (obj.action == 9){
            changeHeroesAction(obj, 11);
        } else if (obj.action == 10) {
            changeHeroesAction(obj, 12);
        } else if (obj.action == 13){
            changeHeroesAction(obj, 14);
        } else if (obj.action == 15) {
            changeHeroesAction(obj, 16);
        } else if (obj.action == 17) {
            changeHeroesAction(obj, 18);
        } else if (obj.action == 24) {
           
            // Leaving ends by removing the hero.
            obj.delete();

        } else if (obj.action == 25){
            short gtype = obj.goal != null ? obj.goal.type : -1;
            if (gtype == 12){
                createObject2((obj.goal.respawni<<16)|obj.goal.respawnj, obj.goal.sarcopagus_respawn_type, -1, 0, obj.goal);
            } else if (gtype == 247) {
                // an object already waiting to come out of this sarcophagus is released instead of a new one
                ListItem list = Location.dynamicObjectsList;
                boolean foundReincarnationAşmodey = false;
                while (list != null) {
                    DynamicObject tmpObj = (DynamicObject) list.getValue();
                    if (tmpObj != null
                            && tmpObj.action == 53
                            && tmpObj.goal == obj.goal) {
                        foundReincarnationAşmodey = true;
                        // The waiting object is released with action 1, which drops its goal link
                        // to this sarcophagus.
                        correctRespawnPoint(tmpObj, tmpObj.goal);
                        tmpObj.goal = null;
                        changeHeroesAction(tmpObj, 1);
                        setIdleAnim(tmpObj);
                        break;
                    }
                    list = list.next();
                }
                if (!foundReincarnationAşmodey) {
                    // Respawn types 0 to 9 spawn with kind 1; all others spawn with kind 2.
                    boolean monster = (obj.goal.sarcopagus_respawn_type >= 0) && (obj.goal.sarcopagus_respawn_type <= 9);
                    byte spawnType = (byte)(monster ? 1 : 2);
                    DynamicObject missionObj = createObject2((obj.goal.respawni<<16)|obj.goal.respawnj, obj.goal.sarcopagus_respawn_type, -1, spawnType, obj.goal);
                    // Level 10 only: a monster from this sarcophagus gets a random level and
                    // random equipment levels, with weapon and armor IDs recomputed from them.
                    // Hero registration is refreshed afterwards.
                    if (Location.level == 10 && obj.goal.type == 247 && monster) {
                        DynamicObject.forceLevelUp(missionObj, Main.rnd(7, 12));
                        missionObj.weaponLevel = (byte)Main.rnd(1, 4);
                        missionObj.armorLevel = (byte)Main.rnd(1, 4);
                        missionObj.weapon = Script.getWeaponID(missionObj.type, missionObj.weaponLevel);
                        missionObj.armor = Script.getArmorID(missionObj.type, missionObj.armorLevel);
                        Location.setRegistrationForHeroes();
                    }
                }
            }
            // The opener receives the goal's deadGold. Param 4 and the open animation mark the
            // goal as opened, and type 247 goals are also listed in lstOpenHeroSarcophagus.
            if (obj.goal != null) {addGold(obj, obj.goal.deadGold);}
            obj.state = 4;
            setIdleAnim(obj);
            if (obj.goal != null) {
                obj.goal.setParam(4, true);
                setOpenAnim(obj.goal);
                if (obj.goal.type == 247)
                    Location.lstOpenHeroSarcophagus.add(obj.goal);
            }
            // Action 26 only records the action, so state, idle animation and endMove must be done
            // first.
            obj.endMove();
            changeHeroesAction(obj, 26);
        } else if (obj.action == 46 || obj.action == 48){
            if (obj.goal != null)
                obj.dir = getToPointDir(obj.I, obj.J, obj.goal.I, obj.goal.J);
            obj.state = 4;
            setIdleAnim(obj);
            obj.endMove();
            if (obj.action == 46){
                changeHeroesAction(obj, 47);
            } else {
                changeHeroesAction(obj, 49);
            }
        } else if (obj.action == 27){
            changeHeroesAction(obj, 28);
        } else if (obj.action == 29){
            changeHeroesAction(obj, 30);
        } else if (obj.action == 31){
            changeHeroesAction(obj, 32);
        } else if (obj.action == 41) {
            if (obj.goal != null) obj.dir = getToPointDir(obj.I, obj.J, obj.goal.I, obj.goal.J);
            // Facing and animation are set before the build state advances; action 42 then keeps
            // the builder in place.
            setDwarfBuildingAnim(obj);
            if (obj.goal != null) {
                ((DynamicObject)obj.goal).changeBuildState();
            }
            changeHeroesAction(obj, 42);
        } else {
            changeHeroesAction(obj, 1);
            setIdleAnim(obj);
        }
    }

    public static void addGold(DynamicObject obj, int g){
        // A type 84 object with a leader passes its gold to that leader, and the money animation
        // plays on the leader.
        if (obj.type == 84 && obj.leading != null){
            obj = obj.leading;
        }
        obj.taxGold += g;
        if (obj.anim_money != null){
            obj.anim_money.reset();
            obj.anim_money.setShow(true);
        }
    }
    public static void addExp(DynamicObject hero, int exp){
        if (hero.level < hero.maxLevel && exp > 0){
            // The gain is divided by the current level using integer division: 10 exp at level 3
            // adds 3, and less than the level adds nothing. level must not be 0.
            hero.exp += exp / hero.level;
            // This can grant several levels in one call. level_up must stay positive or the loop
            // never ends.
            while (hero.exp - hero.prevExp >= hero.level_up){
                hero.prevExp += hero.level_up;
                DynamicObject.levelUp(hero);
            }
        }
    }

    public static void setOpenAnim(GameObject obj){
        if (obj == null){
            Main.out("!!!!!!!setOpenAnim obj == null");
            return;
        }
        switch (obj.type){
            case 11:
                obj.animation = obj.setAnim(obj.animation, Import.TRESURE_OPEN);
                // Sound plays only for visible objects.
                if (obj.visible) Game.sm.play(65, 0);
                break;
            case 12:
            case 247:
                obj.animation = obj.setAnim(obj.animation, Import.TRESURE2_OPEN);
                if (obj.visible) Game.sm.play(66, 0);
                break;
        }
    }

    /**
     * Damages every living enemy unit within r cells. Cells are scanned around the damager, but
     * distance is measured from (cei, ce). Returns true if any setDamage call returned true.
     */
    public static boolean setArroundDamage(DynamicObject damager, int cei, int ce, int r, int chance_stun){
        getCellMinMax(damager.I, damager.J, r, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
        int minI = cellMinMax[0]; int minJ = cellMinMax[1]; int maxI = cellMinMax[2]; int maxJ = cellMinMax[3];
        boolean ret = false;
        for (int i = minI; i <= maxI; i++){
            for (int j = minJ; j <= maxJ; j++){
                ListItem list = Location.cellMapDynamicObjects[i][j];
                while (list != null){
                    GameObject obj = list.getValue();
                    if (!isObjectIsDead(obj) && (obj.objectType == 1 || obj.objectType == 2 || 
                            obj.objectType == 3 || obj.objectType == 5) &&
                            damager.group != obj.group && obj.group != 3 &&
                            Math.abs(cei - obj.I) <= r && Math.abs(ce - obj.J) <= r){

                        DynamicObject target = (DynamicObject)obj;
                        // With param 16 or 32, the damager's current enemy gets a spell instead of
                        // damage; 16 wins when both are set.
                        if ((damager.getParam(16) || damager.getParam(32) ) && target == damager.enemy ){
                            if (damager.getParam(16)) Location.useMagicOnUnit(damager.enemy, damager, 18, 2);
                            else if (damager.getParam(32)) Location.useMagicOnUnit(damager.enemy, damager, 20, 2); 
                            
                        } else {
                            // these targets are never stunned
                            int chance = chance_stun;
                            if (target.objectType == 3 || target.objectType == 5 || target.type == 95) chance = -1;
                            // The stun roll compares Main.rnd(100) with chance using <=.
                            boolean stunun = target.setDamage(damager, Main.rnd(100) <= chance);
                            if (stunun) ret = true;
                        }
                    }
                    list = list.next();
                }
            }
        }
        return ret;
    }
    
    // shares the gold of a killed object (or of an explored place) among the heroes around it
    public static void setArroundGold(DynamicObject killer, int r, int indexExploreObj){
        int objI; int objJ; int g;
        byte group;
        short type = -1;
        if (indexExploreObj >= 0){
            objI = Location.award2Explore[(indexExploreObj<<2)];
            objJ = Location.award2Explore[(indexExploreObj<<2)+1];
            g = Location.award2ExploreValue[indexExploreObj];
            // Explored places count as group 2, so heroes of group 2 get nothing from them.
            group = 2;
        } else if (killer != null){
            objI = killer.I; objJ = killer.J;
            type = killer.type; group = killer.group;
            g = killer.deadGold;
            // A type 10 killer also hands out its own gold, and that gold goes to nearby heroes of
            // any group.
            if (type == 10)
                g += killer.gold;
            if (killer.award2KillThisObject > 0)
                g += killer.award2KillThisObject;
        } else {
            return;
        }
        getCellMinMax(objI, objJ, r, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
        int Imin = cellMinMax[0]; int Jmin = cellMinMax[1]; int Imax = cellMinMax[2]; int Jmax = cellMinMax[3];
        ListItem list = new ListItem();
        for (int i = Imin; i <= Imax; i++){
            for (int j = Jmin; j <= Jmax; j++){
                ListItem oList = Location.cellMapDynamicObjects[i][j];
                while (oList != null){
                    GameObject obj = oList.getValue();
                    // Takes living heroes (objectType 1) and led type 84 objects. For kills it
                    // takes only those fighting this killer, type 8 objects, or anyone when the
                    // killer is type 10. Type 8 counts only in action 43 or 44. Group 3 never
                    // shares.
                    if (!isObjectIsDead(obj) && (obj.objectType == 1 || obj.type == 84) &&
                            (obj.type != 84 || obj.leading != null) &&
                            (indexExploreObj != -1 || (obj.enemy == killer || obj.type == 8 || type == 10 ) &&
                            (obj.type != 8 || obj.action == 44 || obj.action == 43)) &&
                            (group != obj.group || type == 10) &&
                            obj.group != 3 &&
                            Math.abs(objI - obj.I) <= r && Math.abs(objJ - obj.J) <= r)
                        list.add(obj);
                    oList = oList.next();
                }
            }
        }
        if (list.length() > 0) {
            int dg;
            // The split uses integer division and the remainder is lost: 10 gold among 3 gives 3
            // each.
            dg = g / list.length();
            // each one gets at least 1 when there is gold to share
            if (dg == 0 && g != 0) dg = 1;
            while (list != null){
                GameObject gObj = (GameObject)list.getValue();
                if (gObj.type == 5){
                    // Type 5 gets a bonus of 3 percent per level, e.g. level 10 with a share of 20
                    // gets 20 + 6 = 26.
                    g = gObj.level * dg * 3 / 100 + dg;
                    addGold((DynamicObject)gObj, g);
                } else addGold((DynamicObject)gObj, dg);
                list = list.next();
            }
        }

    }


    public static void castSpell(DynamicObject wizard, DynamicObject target, DynamicObject obj, int spell){

        // The wizard turns only toward another object; target may be null.
        if (target != null && target != wizard)
            wizard.dir = getToPointDir(wizard.I,wizard.J,target.I, target.J);
        setCastingAnim(wizard);
        Location.useMagicOnUnit(target, obj, spell);

    }
    public static void setPosition(DynamicObject obj, int i, int j){
        obj.I = (short)i;
        obj.J = (short)j;
        int kx = obj.I << 1;
        obj.x = Location.mapIsoCoords[kx][obj.J] + Location.cellWidthDiv2;
        obj.y = Location.mapIsoCoords[kx+1][obj.J];
        // Fixed point with 10 fractional bits: x=100 gives 102400.
        obj.fp_x = obj.x << 10;
        obj.fp_y = obj.y << 10;
    }
    
}
