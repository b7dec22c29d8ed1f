package com.jalrorel.game.majesty;

public class Script implements Const {

    public static void drawLifeBar(Graphics g, GameObject unit) {
        if (isObjectIsDead(unit)) {
            return;
        }
        
        int width = 30;
        if (unit.objectType == 5 || unit.objectType == 3) {
            width = 50;
        }
        
        // lifeMax must be non-zero. With life 20 of 100 and width 30, this gives 6 pixels.
        int life_width = unit.life * width / unit.lifeMax;
        
        // A live unit always shows at least one pixel.
        if ((unit.life > 0) && (life_width == 0)) {
            life_width = 1;
        }
        
        int color;
        
        // Below half the bar is red, with green added in steps of 2: life 20/100 gives 51 << 9, or
        // 0xff6600. Above half it is green, with red added: life 70/100 gives 76 << 17, or
        // 0x98ff00.
        if (life_width < (width >> 1)) {
            color = (((unit.life * 255 / unit.lifeMax) << 9) + 0xff0000);
        } else {
            color = ((((unit.lifeMax - unit.life) * 255 / unit.lifeMax) << 17) + 0x00ff00);
        }

        g.setColor(0x000000);
        // The outline is one pixel wider on every side than the fill drawn below.
        g.drawRect(unit.x - Location.scrollX - (width >> 1) - 1, unit.y - Location.scrollY + unit.animation.ry - 6, width + 1, 4);
        g.setColor(color);
        g.fillRect(unit.x - Location.scrollX - (width >> 1), unit.y - Location.scrollY + unit.animation.ry - 5, life_width, 3);
    }

    public static void checkAttackQuestDwarf(DynamicObject uni, DynamicObject enemy) {
        if (enemy == null) {
            return;
        }
        
        if (Location.level == 8) {
            if (Location.questState2 != 5) {
                // Fires only on level 8, once (questState2 becomes 5 below), while questState is
                // 0, when the enemy is type 76, 26, 27, 28 or 29, and the attacker is null or has
                // objectType 1 and group 1.
                if (!(((Location.questState == 1) || (Location.questState != 0)) || (((enemy.type != 76) && (enemy.type != 26) && (enemy.type != 27) && (enemy.type != 28) && (enemy.type != 29)) || ((uni != null) && ((uni.objectType != 1) || (uni.group != 1)))))) {
                    Location.questState2 = 5;
                    // Living units of those five types move to group 4 (type 76 also respawns in
                    // group 4); every other unit of type 81 or 68 is set to group 1.
                    for (ListItem e = Location.dynamicObjectsList; e != null; e = e.next()) {
                        GameObject obj = (GameObject) e.getValue();
                        if ((!isUnitIsDead(obj)) && ((obj.type == 76) || (obj.type == 26) || (obj.type == 27) || (obj.type == 28) || (obj.type == 29))) {
                            obj.oldGroup = 4;
                            obj.group = 4;
                            if (obj.type == 76) {
                                ((DynamicObject) obj).respaunGroup = 4;
                            }
                        } else if ((obj.type == 81) || (obj.type == 68)) {
                            obj.group = 1;
                            obj.respaunGroup = (byte) 1;
                        }
                    }
                    KDialog.initGameMessageDialog(X.getProperty("sMessageTitle"), X.getProperty(new StringBuilder().append("sMessageL").append(Location.level).append("_4").toString()), Import.D_K_FACES, 0, true);
                }
            }
        }
    }

    /**
     * A null array is ignored; its length is kept and only the entries are cleared.
     */
    static void clearObjectArray(Object[] arr) {
        if (arr == null) {
            return;
        }
        int i = 0;
        int len = arr.length;
        while (i < len) {
            arr[i] = null;
            i++;
        }
    }
    
    /**
     * Scales speed to cell size. For val 8, cell width 48 gives 6, 24 gives 4, and any other width
     * gives 8.
     */
    public static int setVel(int val) {
        if (Location.cellWidth == 48) {
            return val - (val >> 2);
        }
        if (Location.cellWidth == 24) {
            return (val >> 1);
        }
        return val;
    }
    
    public static void setQuestHealerAction(DynamicObject healer) {
        if ((healer.state == 4) || (((healer.state == 5) || ((healer.damager != null) && (healer.damager.enemy == healer) && (healer.enemy != healer.damager))) && (healer.getParam(524288)))) {
            // Returns early when state2 is 5 and the healer is already fighting back its attacker.
            if (!((healer.state2 != 5) || (healer.enemy != healer.damager) || (healer.enemy == null))) {
                return;
            }
            DynamicObject enemy = null;
            // Looks for others to heal only at full life, and only if the healer has no enemy,
            // state2 is 5, or an attacker other than its enemy is targeting it.
            if (!(((healer.enemy != null) && (healer.state2 != 5) && ((healer.damager == null) || (healer.damager.enemy != healer) || (healer.enemy == healer.damager))) || (healer.life != healer.lifeMax))) {
                // Each cast needs healCounter of at least 100, and the cast resets it to 0.
                if (healer.healCounter >= 100) {
                    enemy = (DynamicObject) detectEnemy(healer, 8, 1, 12, -1, true, -1);
                    if (enemy != null) {
                        healer.healCounter = (byte) 0;
                        healer.state = 4;
                        castSpell(healer, enemy, healer, 12);
                        if (healer.action != 44) {
                            changeQuestHealerAction(healer, 43);
                        }
                    }
                }
                if ((enemy == null) && (healer.leading == null) && (healer.state2 != 13)) {
                    enemy = (DynamicObject) detectEnemy(healer, 999, 1, 13, 239, true, -1);
                    if (enemy != null) {
                        healer.leading = enemy;
                        changeQuestHealerAction(healer, 44);
                        if ((Math.abs(healer.I - enemy.I) <= 4) && (Math.abs(healer.J - enemy.J) <= 4)) {
                            healer.state = 4;
                            setIdleAnim(healer);
                        }
                    }
                }
            }
            // Heals itself whenever hurt and charged, after any cast on others above.
            if ((healer.life < healer.lifeMax) && (healer.healCounter >= 100)) {
                healer.healCounter = (byte) 0;
                healer.state = 4;
                castSpell(healer, healer, null, 12);
                changeQuestHealerAction(healer, 43);
            }
            if (healer.state == 4) {
                switch (healer.action) {
                    case 0:
                        changeQuestHealerAction(healer, 1);
                        break;
                    case 1:
                        if ((healer.timer % healer.random_time) == 0) {
                            healer.state = 5;
                            healer.go_j = -1;
                            healer.go_i = -1;
                            healer.action = (byte) 5;
                        }
                        break;
                }
            }
        }
    }

    public static void changeQuestHealerAction(DynamicObject healer, int action) {
        switch (action) {
            case 1:
                healer.enemy = null;
                healer.state = 4;
                healer.action = (byte) 1;
                // Starting the timer at 1 keeps timer % random_time non-zero on the first pass, as
                // long as random_time is above 1.
                healer.timer = 1;
                healer.random_time = Main.rnd(10, 100);
                break;
            case 43:
                healer.state = 4;
                healer.action = (byte) action;
                healer.timer = 0;
                healer.leading = null;
                break;
            case 44:
                healer.go_j = -1;
                healer.go_i = -1;
                healer.state = 5;
                healer.action = (byte) action;
                break;
        }
    }
    
    public static int getDefaultGroup(int type) {

        if (type == 64 || type == 65 || type == 66 || type == 67 || type == 68
                || type == 69 || type == 70 || type == 71 || type == 72 || type == 73
                || type == 74 || type == 75 || type == 80 || type == 81 || type == 82
                || type == 83 || type == 242 || type == 240 || type == 239 || type == 84
                || type == 85 || type == 86 || type == 87 || type == 88 || type == 89
                || type == 90 || type == 91 || type == 92 || type == 30 || type == 93
                || type == 94 || type == 95 || type == 54 || type == 55 || type == 56
                || type == 57 || type == 77 || type == 78 || type == 79 || type == 124
                || type == 125 || type == 126 || type == 251 || type == 243 || type == 238
                || type == 237 || type == 236) {
            return 2;
        }

        if (type == 59 || type == 60 || type == 61 || type == 62 || type == 63 || type == 76) {
            return 3;
        }

        return 1;
    }
    
    /**
     * Levels 2 to 4 map to frames 5, 11 and 17; any other level gives 0.
     */
    public static final int getEquipmentLevelFrame(int level) {
        switch (level) {
            case 2:
                return 5;
            case 3:
                return 11;
            case 4:
                return 17;
            default:
                return 0;
        }
    }

    public static boolean isTrollRespaunBuilding(int objtype, int objectGroup, int respaunGroup) {

        // True only for group 3 objects that respawn in group 1 and are not one of the listed
        // types.
        return (objectGroup == 3 && respaunGroup == 1)
                && objtype != 49
                && objtype != 51
                && objtype != 52
                && objtype != 53
                && objtype != 45
                && objtype != 40
                && objtype != 42
                && objtype != 47
                && objtype != 13
                && objtype != 14
                && objtype != 26
                && objtype != 27
                && objtype != 28
                && objtype != 29;
    }
}
