package com.jalrorel.game.majesty;

public class Script implements Const {

    public static void setDeathIdle(DynamicObject unit) {
        unit.state = 11;
        unit.state2 = 22;
        // dir 0 to 7 runs N, NE, E, SE, S, SW, W, NW. Only levels 2 and 3 get a death-idle
        // animation. Other levels keep their current animation, but state and state2 are still
        // set.
        switch (unit.dir) {
            case 0:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_N);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_N);
                }
                break;
            case 1:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_NE);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_NE);
                }
                break;
            case 2:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_E);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_E);
                }
                break;
            case 3:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_SE);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_SE);
                }
                break;
            case 4:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_S);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_S);
                }
                break;
            case 5:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_SW);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_SW);
                }
                break;
            case 6:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_W);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_W);
                }
                break;
            case 7:
                if (unit.level == 3) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS3_DEATH_IDLE_NW);
                } else if (unit.level == 2) {
                    unit.animation = unit.setAnim(unit.animation,
                            Import.DRAGON_BOSS2_DEATH_IDLE_NW);
                }
                break;
        }
    }

    public static void rebuildCash(DynamicObject hero) {
        // Integer division rounds the home's share down, so the remainder stays with the hero.
        // taxGold 101 sends 40 to home and 61 to gold, and taxGold is then emptied.
        int newTaxGold = hero.taxGold * 40 / 100; // 40% goes to the home building
        hero.home.taxGold += newTaxGold;
        hero.gold += hero.taxGold - newTaxGold;
        hero.taxGold = 0;
    }

    public static int goingToWizardGuild(DynamicObject hero) {
        if (Location.wizard_guilds.length() == 0) {
            return 0;
        }
        // Types 7, 8 and 9 never visit guilds. Return codes: 0 for none, 1 for weapon enchant, 2
        // for armor enchant. hero.goal is set only on a non-zero return.
        if (hero.type == 8 || hero.type == 9 || hero.type == 7)
            return 0;

        // nearest guilds first
        Location.wizard_guilds.copyFromArray(sortList(Location.wizard_guilds, hero));
        for (ListItem item = Location.wizard_guilds; item != null; item = item.next()) {
            DynamicObject wgs = (DynamicObject) item.getValue();
            if (wgs == null) {
                continue;
            }
            if (wgs.type != 35) {
                continue;
            }
            if (wgs.state << 24 >>> 24 != 7) {
                continue;
            }
            int d = Math.abs(hero.I - wgs.I)
                    + Math.abs(hero.J - wgs.J);
            int r;
            // The chance falls with Manhattan distance: full up to 20, 70% up to 50, half up to
            // 70, 30% up to 100, and 20% beyond. With rnd_go_enchant 40 and d = 30, r = 40 - 12 =
            // 28. The same bands are used for blacksmiths, crypts and marketplaces.
            if (d <= 20) {
                r = hero.rnd_go_enchant;
            } else if (d <= 50 && d > 20) {
                r = hero.rnd_go_enchant - hero.rnd_go_enchant * 30 / 100;
            } else if (d <= 70 && d > 50) {
                r = hero.rnd_go_enchant >> 1;
            } else if (d <= 100 && d > 70) {
                r = hero.rnd_go_enchant * 30 / 100;
            } else if (d > 100) {
                r = hero.rnd_go_enchant * 20 / 100;
            } else {
                r = 0;
            }
            if (Main.rnd(100) <= r) {
                // A roughly even split decides whether weapon or armor is tried first. The other
                // is the fallback when the first is unaffordable.
                if (Main.rnd(100) <= 50) {
                    if (getEnchantWeapon(hero, wgs) != -1) {//зачарование оружия
                        hero.goal = wgs;
                        return 1;
                    } else if (getEnchantArmor(hero, wgs) != -1) {//зачарование брони
                        hero.goal = wgs;
                        return 2;
                    }
                } else {
                    if (getEnchantArmor(hero, wgs) != -1) {//зачарование брони
                        hero.goal = wgs;
                        return 2;
                    } else if (getEnchantWeapon(hero, wgs) != -1) {//зачарование оружия
                        hero.goal = wgs;
                        return 1;
                    }

                }
            }
        }
        return 0;
    }

    public static int getEnchantWeapon(DynamicObject hero, GameObject wgs) {
        int g = hero.gold + hero.taxGold;
        // The low 8 bits of state must equal 7. Enchanting needs a guild level above the hero's
        // current enchant level.
        if (wgs == null || hero.enchantedWeaponLevel >= wgs.level || (wgs.state << 24 >>> 24) != 7) {
            return -1;
        }

        {
            // Returns the highest i up to the guild level with g >= i * 200. For example, a level
            // 3 guild with g = 450 gives 2. enchantWeapon and enchantArmor charge a flat 200
            // whatever level is returned.
            for (int i = wgs.level; i > 0; i--) {
                if (g >= i * 200) {
                    return i;
                }
            }
            return -1;
        }
    }

    public static int getEnchantArmor(DynamicObject hero, GameObject wgs) {
        if (hero.type == 4) {
            return -1;
        }

        int g = hero.gold + hero.taxGold;
        // Unlike getEnchantWeapon, this does not test the guild's state. goingToWizardGuild
        // filters on state before calling it.
        if (wgs == null || hero.enchantedArmorLevel >= wgs.level) {
            return -1;
        }

        for (int i = wgs.level; i > 0; i--) {
            if (g >= i * 200) {
                return i;
            }
        }
        return -1;
    }

    public static int goingToBlksmth(DynamicObject hero) {
        if (Location.blacksmiths.length() == 0) {
            return 0;
        }
        // nearest blacksmiths first
        Location.blacksmiths.copyFromArray(sortList(Location.blacksmiths, hero));
        for (ListItem item = Location.blacksmiths; item != null; item = item.next()) {
            DynamicObject bs = (DynamicObject) item.getValue();
            if (bs == null) {
                continue;
            }
            if (bs.type != 39) {
                continue;
            }
            if (bs.state << 24 >>> 24 != 7) {
                continue;
            }
            int d = Math.abs(hero.I - bs.I)
                    + Math.abs(hero.J - bs.J);
            int chance;
            if (d <= 20) {
                chance = hero.rnd_go_blacksmith;
            } else if (d <= 50 && d > 20) {
                chance = hero.rnd_go_blacksmith - hero.rnd_go_blacksmith * 30 / 100;
            } else if (d <= 70 && d > 50) {
                chance = hero.rnd_go_blacksmith >> 1;
            } else if (d <= 100 && d > 70) {
                chance = hero.rnd_go_blacksmith * 30 / 100;
            } else if (d > 100) {
                chance = hero.rnd_go_blacksmith * 20 / 100;
            } else {
                chance = 0;
            }
            if (Main.rnd(100) <= chance) {
                if (Main.rnd(100) <= 50) {
                    if (getUpgrateWeaponLevel(hero, bs) != -1) {//апгрэйд оружия
                        hero.goal = bs;
                        return 1;
                    } else if (getUpgrateArmorLevel(hero, bs) != -1) {//апгрэйд брони
                        hero.goal = bs;
                        return 2;
                    }
                } else {
                    if (getUpgrateArmorLevel(hero, bs) != -1) {//апгрэйд брони
                        hero.goal = bs;
                        return 2;
                    } else if (getUpgrateWeaponLevel(hero, bs) != -1) {//апгрэйд оружия
                        hero.goal = bs;
                        return 1;
                    }

                }
            }
        }
        return 0;
    }

    public static boolean goingToCrypta(DynamicObject hero) {
        if (Location.crypta.length() == 0) {
            return false;
        }
        if (hero.type != 8 && hero.type != 9 && hero.type != 7) {
            // nearest crypts first
            Location.crypta.copyFromArray(sortList(Location.crypta, hero));
            for (ListItem item = Location.crypta; item != null; item = item.next()) {
                DynamicObject crypta = (DynamicObject) item.getValue();
                if (crypta == null) {
                    continue;
                }
                if (crypta.type != 37) {
                    continue;
                }
                if (crypta.state << 24 >>> 24 != 7) {
                    continue;
                }
                int d = Math.abs(hero.I - crypta.I)
                        + Math.abs(hero.J - crypta.J);
                int rd;
                if (d <= 20) {
                    rd = hero.rnd_go_poisoned;
                } else if (d <= 50 && d > 20) {
                    rd = hero.rnd_go_poisoned - hero.rnd_go_poisoned * 30 / 100;
                } else if (d <= 70 && d > 50) {
                    rd = hero.rnd_go_poisoned >> 1;
                } else if (d <= 100 && d > 70) {
                    rd = hero.rnd_go_poisoned * 30 / 100;
                } else if (d > 100) {
                    rd = hero.rnd_go_poisoned * 20 / 100;
                } else {
                    rd = 0;
                }
                if ((Main.rnd(100) <= rd)
                        && ((!hero.getParam(8388608)) && ((hero.gold + hero.taxGold) >= 200))) {
                    hero.goal = crypta;
                    return true;
                }
            }
        }
        return false;
    }

    public static int goingToMarketplace(DynamicObject hero) {
        if (Location.marketplaces.length() == 0) {
            return 0;
        }
        // nearest marketplaces first
        Location.marketplaces.copyFromArray(sortList(Location.marketplaces, hero));
        for (ListItem item = Location.marketplaces; item != null; item = item.next()) {
            DynamicObject market = (DynamicObject) item.getValue();
            if (market == null) {
                continue;
            }
            if (market.type != 41) {
                continue;
            }
            // Only marketplaces whose marketDayProgress is -1 are considered.
            if (market.marketDayProgress != -1) {
                continue;
            }
            if (market.state << 24 >>> 24 != 7) {
                continue;
            }
            int r;
            int d = Math.abs(hero.I - market.I)
                    + Math.abs(hero.J - market.J);
            if (d <= 20) {
                r = hero.rnd_go_marketplace;
            } else if (d <= 50 && d > 20) {
                r = hero.rnd_go_marketplace - hero.rnd_go_marketplace * 30 / 100;
            } else if (d <= 70 && d > 50) {
                r = hero.rnd_go_marketplace >> 1;
            } else if (d <= 100 && d > 70) {
                r = hero.rnd_go_marketplace * 30 / 100;
            } else if (d > 100) {
                r = hero.rnd_go_marketplace * 20 / 100;
            } else {
                r = 0;
            }
            if (Main.rnd(100) <= r) {
                // rd picks the first item to try: up to 30 tries potions first, 31 to 60 the ring,
                // and above 60 the amulet. Return codes: 1 potions, 2 amulet, 3 ring.
                int rd = Main.rnd(100);
                if (rd <= 30) {
                    if (getCountCurePotions(hero, market) > 0) { //купить лечилки
                        hero.goal = market;
                        return 1;
                    } else if (getAmuletTeleportation(hero, market)) { //купить амулет телепортации
                        hero.goal = market;
                        return 2;
                    } else if (getRingProtection(hero, market)) { //купить кольцо защиты
                        hero.goal = market;
                        return 3;
                    }
                } else if (rd > 30 && rd <= 60) {
                    if (getRingProtection(hero, market)) { //купить кольцо защиты
                        hero.goal = market;
                        return 3;
                    } else if (getCountCurePotions(hero, market) > 0) { //купить лечилки
                        hero.goal = market;
                        return 1;
                    } else if (getAmuletTeleportation(hero, market)) { //купить амулет телепортации
                        hero.goal = market;
                        return 2;
                    }

                } else if (rd > 60) {
                    if (getAmuletTeleportation(hero, market)) { //купить амулет телепортации
                        hero.goal = market;
                        return 2;
                    } else if (getCountCurePotions(hero, market) > 0) { //купить лечилки
                        hero.goal = market;
                        return 1;
                    } else if (getRingProtection(hero, market)) { //купить кольцо защиты
                        hero.goal = market;
                        return 3;
                    }

                }
            }
        }
        return 0;
    }

    public static final boolean getRingProtection(DynamicObject hero, DynamicObject marketplace) {
        return ((marketplace.getParam(512)) && (!hero.getParam(512)) && ((hero.gold + hero.taxGold) >= 500));
    }

    public static boolean getAmuletTeleportation(DynamicObject hero, DynamicObject marketplace) {
        return ((marketplace.getParam(1024)) && (!hero.getParam(1024)) && ((hero.gold + hero.taxGold) >= 1000));
    }

    public static int getCountCurePotions(DynamicObject hero, GameObject marketplace) {

        // Gives the number of potions affordable at 25 each, not capped to the free slots.
        // buyCurePotion applies the cap of 5. Zero means none is on offer or the hero already
        // holds 5.
        return (marketplace != null && (marketplace.getParam(2)) && (hero.curePotionsCount < 5) ? ((hero.gold + hero.taxGold) / 25) : 0);
    }

    public static int getUpgrateWeaponLevel(DynamicObject hero, GameObject bs) {
        if (hero.type == 8 || hero.type == 9
                || hero.type == 7) {
            return -1;
        }

        // current weapon's price counts towards the new one
        int g = hero.gold + hero.taxGold + WEAPON_UPGRADE_PRICES[hero.weaponLevel - 1];

        if (bs == null || hero.weaponLevel >= bs.weaponLevel) {
            return -1;
        }

        // Scans from the shop's level down and returns the highest level above the hero's current
        // one that the trade-in budget covers. It returns -1 when not even the next level is
        // affordable.
        for (int i = bs.weaponLevel; i > hero.weaponLevel; i--) {
            if (g >= WEAPON_UPGRADE_PRICES[i - 1]) {
                return i;
            }
        }
        return -1;
    }

    public static int getUpgrateArmorLevel(DynamicObject hero, GameObject bs) {
        if (hero.type == 4 || hero.type == 8
                || hero.type == 9 || hero.type == 7) {
            return -1;
        }

        // current armor's price counts towards the new one
        int g = hero.gold + hero.taxGold + ARMOR_UPGRADE_PRICES[hero.armorLevel - 1];

        if (bs == null || hero.armorLevel >= bs.armorLevel) {
            return -1;
        }

        for (int i = bs.armorLevel; i > hero.armorLevel; i--) {
            if (g >= ARMOR_UPGRADE_PRICES[i - 1]) {
                return i;
            }
        }
        return -1;
    }

    // insertion sort of explore flag indices by distance to the hero
    public static int[] sortFlagExplore(DynamicObject hero) {
        int[] ids = new int[Location.award2ExploreSize];
        for (int i = 0; i < Location.award2ExploreSize; i++) {
            ids[i] = i;
        }
        for (int i = 1; i < Location.award2ExploreSize; i++) {
            int id = ids[i];
            int ic1 = Location.award2Explore[id << 2];
            int jc1 = Location.award2Explore[(id << 2) + 1];
            int d1 = Math.abs(ic1 - hero.I) + Math.abs(jc1 - hero.J);
            int k;
            for (k = i - 1; k >= 0; k--) {
                int ic2 = Location.award2Explore[ids[k] << 2];
                int jc2 = Location.award2Explore[(ids[k] << 2) + 1];
                int d2 = Math.abs(ic2 - hero.I) + Math.abs(jc2 - hero.J);
                // Entries with an equal distance are shifted too, so on a tie the later entry ends
                // up first.
                if (d2 < d1) {
                    break;
                }
                ids[k + 1] = ids[k];
            }
            ids[k + 1] = id;
        }
        return ids;
    }

    // insertion sort of the list's objects by distance to the hero
    public static GameObject[] sortList(ListItem item, DynamicObject hero) {

        // Returns null when the list yields no array. Every element is dereferenced, so no entry
        // may be null here.
        GameObject[] ids = (GameObject[]) (item.copyToArray());
        if (ids == null) {
            return null;
        }
        int len = ids.length;
        for (int i = 1; i < len; i++) {
            GameObject current = ids[i];
            int ic1 = current.I;
            int jc1 = current.J;
            int d1 = Math.abs(ic1 - hero.I) + Math.abs(jc1 - hero.J);
            int k;
            for (k = i - 1; k >= 0; k--) {
                int ic2 = ids[k].I;
                int jc2 = ids[k].J;
                int d2 = Math.abs(ic2 - hero.I) + Math.abs(jc2 - hero.J);
                if (d2 < d1) {
                    break;
                }
                ids[k + 1] = ids[k];
            }
            ids[k + 1] = current;
        }
        return ids;
    }

    public static void buyWeapon(DynamicObject hero) {
        int new_weaponLevel_IP = getUpgrateWeaponLevel(hero, hero.goal);
        if (new_weaponLevel_IP != -1) {
            // The charge is the price difference, and it must be computed before weaponLevel is
            // overwritten, because it reads the old level's price. Buying from level 2 to 4 costs
            // price[3] - price[1].
            reCalcGold(hero, WEAPON_UPGRADE_PRICES[new_weaponLevel_IP - 1]
                    - WEAPON_UPGRADE_PRICES[hero.weaponLevel - 1], true);
            hero.weaponLevel = (byte) new_weaponLevel_IP;
            hero.weapon = getWeaponID(hero.type, hero.weaponLevel);
            hero.setParam(131072, true);
        }
    }

    public static void enchantWeapon(DynamicObject hero) {
        int new_enchantWeaponLevel = getEnchantWeapon(hero, hero.goal);
        if (new_enchantWeaponLevel != -1) {
            reCalcGold(hero, 200, true);
            hero.enchantedWeaponLevel = new_enchantWeaponLevel;
        }
    }

    public static void enchantArmor(DynamicObject hero) {
        int new_enchantArmorLevel = getEnchantArmor(hero, hero.goal);
        if (new_enchantArmorLevel != -1) {
            reCalcGold(hero, 200, true);
            hero.enchantedArmorLevel = new_enchantArmorLevel;
        }
    }

    /**
     * Takes the cost from gold first and then from taxGold, clamping both at zero, so a shortfall
     * is simply dropped. For example, gold 100, taxGold 50 and cost 200 leave both at 0. When ff
     * is set and the goal's type is neither 43 nor 44, the goal still receives 40% of the full
     * cost (80 here), whatever the hero could actually pay.
     */
    public static void reCalcGold(DynamicObject hero, int cost, boolean ff) {
        hero.gold -= cost;
        if (hero.gold < 0) {
            hero.taxGold += hero.gold;
            hero.gold = 0;
            if (hero.taxGold < 0) {
                hero.taxGold = 0;
            }
        }
        if (hero.goal != null && ff) {
            if (hero.goal.type != 43 && hero.goal.type != 44) {
                hero.goal.taxGold += cost * 40 / 100; // всегда строго 40%
            }
        }
    }

    public static void buyArmor(DynamicObject hero) {
        int new_armorLevel_IP = getUpgrateArmorLevel(hero, hero.goal);
        if (new_armorLevel_IP != -1) {
            // Same order as buyWeapon: the price difference uses the old armorLevel, so it is
            // charged before armorLevel is replaced.
            reCalcGold(hero, ARMOR_UPGRADE_PRICES[new_armorLevel_IP - 1]
                    - ARMOR_UPGRADE_PRICES[hero.armorLevel - 1], true);
            hero.armorLevel = (byte) new_armorLevel_IP;
            hero.armor = getArmorID(hero.type, hero.armorLevel);
            hero.setParam(65536, true);
        }
    }

    public static int getWeaponID(int type, int weaponLevel) {
        switch (type) {
            case 0:
            case 2:
                switch (weaponLevel) {
                    case 1:
                        return 0;
                    case 2:
                        return 1;
                    case 3:
                        return 2;
                    case 4:
                        return 3;
                }
                break;

            case 1:
            case 5:
                switch (weaponLevel) {
                    case 1:
                        return 4;
                    case 2:
                        return 5;
                    case 3:
                        return 6;
                    case 4:
                        return 7;
                }
                break;

            case 3:
                switch (weaponLevel) {
                    case 1:
                        return 8;
                    case 2:
                        return 9;
                    case 3:
                        return 10;
                    case 4:
                        return 11;
                }
                break;

            case 4:
                switch (weaponLevel) {
                    case 1:
                        return 12;
                    case 2:
                        return 13;
                    case 3:
                        return 14;
                    case 4:
                        return 15;
                }
                break;

            case 6:
            case 26:
                switch (weaponLevel) {
                    case 1:
                        return 16;
                    case 2:
                        return 17;
                    case 3:
                        return 18;
                    case 4:
                        return 19;
                }
                break;

            // Types 7, 8, 9 and 24 have a fixed weapon whatever the level.
            case 7:
                return 22;

            case 8:
                return 20;

            case 9:
                return 21;

            case 24:
                return 21;
        }
        // An unmatched type or level is logged and falls back to id 1.
        Main.out("!!!!!!!! getWeaponID id not found type=" + type + " weaponLevel=" + weaponLevel);
        return 1;
    }

    public static int getArmorID(int type, int armorLevel) {
        switch (type) {
            case 0:
            case 2:
            case 6:
            case 26:
                switch (armorLevel) {
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        return 3;
                    case 4:
                        return 4;
                }
                break;

            case 1:
                switch (armorLevel) {
                    case 1:
                        return 5;
                    case 2:
                        return 6;
                    case 3:
                        return 7;
                    case 4:
                        return 8;
                }
                break;

            case 3:
                switch (armorLevel) {
                    case 1:
                        return 9;
                    case 2:
                        return 10;
                    case 3:
                        return 11;
                    case 4:
                        return 12;
                }
                break;

            // These types have no armor and always map to 0.
            case 4:
            case 7:
            case 8:
            case 9:
                return 0;

            case 5:
                switch (armorLevel) {
                    case 1:
                        return 13;
                    case 2:
                        return 14;
                    case 3:
                        return 15;
                    case 4:
                        return 16;
                }
                break;
        }
        Main.out("!!!!!!!! getWeaponID id not found type=" + type + " weaponLevel=" + armorLevel);
        return 1;
    }

    public static void buyCurePotion(DynamicObject hero) {
        int count = getCountCurePotions(hero, hero.goal);
        if (count > 0) {
            // Caps the stock at 5. With 3 held and 200 gold, count 8 becomes 2 and costs 50.
            if (hero.curePotionsCount + count > 5) {
                count = 5 - hero.curePotionsCount;
            }
            hero.curePotionsCount += count;
            reCalcGold(hero, count * 25, true);
        }
    }

    public static void buyAmuletTeleportation(DynamicObject hero) {
        // No affordability check here. Callers rely on getAmuletTeleportation, and reCalcGold
        // clamps at zero anyway.
        reCalcGold(hero, 1000, true);
        hero.setParam(1024, true);
    }

    public static void buyRingProtection(DynamicObject hero) {
        reCalcGold(hero, 500, true);
        // Param 512 stops getRingProtection from offering a second ring, which keeps the +10
        // bonuses from stacking through this path.
        hero.setParam(512, true);
        hero.parry += 10;
        hero.dodge += 10;
        hero.resist += 10;
    }

    public static boolean applyCurePotion(DynamicObject hero) {
        if (hero.curePotionsCount > 0) {
            // This spends one potion per use. The count cannot drop below zero because of the
            // check above.
            Location.useMagicOnUnit(hero, null, 26);
            hero.curePotionsCount--;
            if (hero.curePotionsCount < 0) {
                hero.curePotionsCount = 0;
            }
            return true;
        }
        return false;
    }

}
