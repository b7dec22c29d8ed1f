package com.jalrorel.game.majesty;

public class DynamicObject extends GameObject
{
	int strength;
	int intelligence;
	int artifice;
	int vitality;
	int willpower;
	int H2H;
	int ranged;
	int parry;
	int dodge;
	int resist;
	int exp;
	int deadExp;
	int leaveExp;
	int prevExp;
	int expPerDmg;
	int maxDamage;
	int minDamage;
	int weapon;
	int armor;
	public int enchantedArmorLevel;
	public int enchantedWeaponLevel;
	int fireFrame;
	int fireX;
	int fireY;
	public int curePotionsCount;
	public int amuletOfTeleportationTicks;
	int regeneration_ticks;
	int regeneration;
	int attack_range;
	int pre_attack_range;
	int rnd_go_blacksmith;
	int rnd_go_marketplace;
	int rnd_go_poisoned;
	int rnd_go_enchant;
	int rnd_fights;
	int animRandomTime;
	public DynamicObject oldEnemy;
	public GameObject [] wizards_enemy;
	public int movingZone;
	public int oldI;
	public int oldJ;
	public int prevI;
	public int prevJ;
	public int [] sides;
	public int startRespawnTime;
	public int respawnTicks;
	public int respawnTime;
	public int [] monstersRespawnTypes;
	public int [] monstersAfterDesttoyTypes;
	public int attackI;
	public int attackJ;
	public int beginI;
	public int beginJ;
	public int resurrectionCounter;
	public int invisibleCounter;
	public int camouflageCounter;
	int mirrorCounter;
	public int drainLifeCounter;
	public int animSkeletonCounter;
	public int healCounter;
	public int cntrUndeadCounter;
	public int energyBlastCounter;
	public int fireBallCounter;
	public int meteoStormCounter;
	public int fireBlastCounter;
	public int speedAddY;
	int random_time;

	public int visionRange;
	int dir;
	int go_i;
	int go_j;
	int next_i;
	int next_j;
	DynamicObject[] members;
	int regenerationTimer;
	int timer;
	public int pathIndex;
	public int path[];
	Animation anim_money;
	Animation blood_min;
	Animation blood_max;
	Animation blood_body;
	int damagerBrake;
	int speed;
	Animation item;
	int indexName;
	int gold;
	public GameObject goal;


    /**
     * Resolves one attack from _origin on this object and returns true only when killObject
     * finished the kill. When off is true, the hit always lands and takes all remaining life. Even
     * a miss records _origin as the damager.
     */
    public boolean setDamage(DynamicObject _origin, boolean off) {
        boolean _r = false;
        // A state low byte of 11 or 12 ignores all damage and returns false. killObject sets state
        // 11 while a type 8 unit is being resurrected, so the unit cannot be hit again during
        // that.
        if (((this.state & 0xFF) == 11) || ((this.state & 0xFF) == 12)) {
            _r = false;
        } else {
            // The instant kill is kept only for objectType 1 or 2 targets, and never for types 88,
            // 95 and 92.
            if (((this.objectType != 1) && (this.objectType != 2)) || (this.type == 88) || (this.type == 95) || (this.type == 92)) {
                off = false;
            }
            this.damager = _origin;
            setParam(1048576, true);
            this.damagerBrake = 0;
            boolean _flag = false;
            int _hit = 0;
            if (((_origin.type == 84) || (_origin.type == 86)) || (_origin.type == 85)) {
                if (this.type == 2) {
                    _hit = 25;
                }
            }
            int _dmg = 0;
            if (((this.type == 84) || (this.type == 86)) || (this.type == 85)) {
                if (_origin.type == 2) {
                    _dmg = 5;
                }
            }
            // Hit roll for melee against parry, or ranged against dodge. With H2H 40 and parry 30,
            // rnd(200) must reach 90. Any other attackType never lands unless off is set.
            if (_origin.attackType == 1 && Main.rnd(200) + _origin.H2H >= this.parry + 100 + _hit) {
                _flag = true;
            } else {
                if (_origin.attackType == 2 && Main.rnd(200) + _origin.ranged >= this.dodge + 100 + _hit) {
                    _flag = true;
                }
            }
            if (_flag || off) {
                Game.playHitSound(_origin, this);
                // && binds tighter than ||, so blood shows for objectType 1 or 2, or for
                // objectType 5 only when the type is 54 to 57.
                if ((this.objectType == 1) || (this.objectType == 2) || (this.objectType == 5) && ((((this.type == 56) || (this.type == 54)) || (this.type == 57)) || (this.type == 55))) {
                    if (Main.rnd(100) < 50) {
                        if (null != this.blood_min) {
                            this.blood_min.reset();
                            this.blood_min.setPlay(true);
                            this.blood_min.setShow(true);
                        }
                    } else {
                        if (null != this.blood_max) {
                            this.blood_max.reset();
                            this.blood_max.setPlay(true);
                            this.blood_max.setShow(true);
                        }
                    }
                }
                if (_origin.getParam(8388608)
                        && ((this.magicEffects & 512) == 0)
                        && ((this.objectType == 1) || (this.objectType == 2))
                        && (this.type != 82) && (this.type != 84) && (this.type != 85)
                        && (this.type != 86) && (this.type != 6) && (this.type != 3)) {
                    Location.useMagicOnUnit(this, null, 29);
                }
                int _attack = 0;
                if (off) {
                    _attack = this.life;
                } else {
                    int _add = 0;
                    if ((_origin.objectType == 1) || (_origin.type == 15)) {
                        _attack = Main.rnd(1, Script.getWeaponDamage(_origin.weapon)) + _origin.enchantedWeaponLevel;
                    } else {
                        if ((_origin.objectType == 2) || (_origin.objectType == 3)) {
                            _attack = Main.rnd(_origin.minDamage, _origin.maxDamage);
                        }
                    }
                    if ((this.objectType == 1) || (_origin.type == 15)) {
                        _add = Script.getArmorValue(this.armor);
                        if ((this.magicEffects & 128) != 0) {
                            _add += 5;
                        }
                        if (this.getParam(512)) {
                            _add += 2;
                        }
                        if (this.type == 2) {
                            if ((_origin.magicEffects & 256) != 0) {
                                _add += 4;
                            }
                        }
                        // Armor reduction is half the armor value plus a random part of up to the
                        // same half, with the odd point added back. For armor 7, _a is 3, so the
                        // reduction is 4 + rnd(4).
                        int _a = _add >> 1;
                        boolean _odd = _add % 2 != 0;
                        _add = _a + Main.rnd(_a + 1);
                        if (_odd) {
                            _add++;
                        }
                    } else {
                        if (this.objectType == 2) {
                            _add = this.armor;
                        }
                    }
                    // Strength adds one point per 8, so strength 20 adds 2. The floor at zero
                    // keeps armor from ever healing the target.
                    _attack += _dmg + (_origin.strength >> 3) - _add;
                    if (_attack < 0) {
                        _attack = 0;
                    }
                }
                this.life = this.life - _attack;
                // The quest check runs before life is clamped, so it can see a negative life on an
                // overkill.
                Script.checkAttackQuestDwarf(_origin, this);
                if (this.life < 0) {
                    this.life = 0;
                }
                // Type 87 takes up to 10 tax gold per hit from type 41. With taxGold 13, the first
                // hit moves 10 and the next moves 3.
                if (this.type == 41 && (_origin.type == 87)) {
                    boolean _isGold = false;
                    if (this.taxGold > 10) {
                        _origin.deadGold += 10;
                        this.taxGold -= 10;
                        _isGold = true;
                    } else if (this.taxGold > 0) {
                        _origin.deadGold += this.taxGold;
                        this.taxGold = 0;
                        _isGold = true;
                    }
                    if (_isGold && (null != _origin.anim_money)) {
                        _origin.anim_money.reset();
                        _origin.anim_money.setShow(true);
                    }
                }
                // The second branch pays type 84 only while its leading unit is type 9 and in
                // neither state 6 nor 11. That branch does not require _attack > 0. The reward
                // goes to the leading unit.
                if (((_attack > 0) && (_origin.objectType != 3) && (_origin.objectType != 2) && (_origin.objectType != 4)) || ((_origin.objectType == 2) && (_origin.type == 84) && (_origin.leading != null) && (_origin.leading.type == 9) && (_origin.leading.state != 6) && (_origin.leading.state != 11))) {
                    // getKickExp changes leaveExp, so it must be called once per applied hit. life
                    // is already reduced here, which its recount relies on.
                    int _exp = getKickExp(_attack);
                    if (_origin.type == 84) {
                        Script.addExp(_origin.leading, _exp);
                    } else {
                        Script.addExp(_origin, _exp);
                    }
                }
                if (this.life <= 0) {
                    _r = this.killObject(_origin.objectType, _origin.leading);
                    // Weapon, armor and spell are taken only when the kill completed (_r true,
                    // implied by life staying 0) for objectType 3 or 5 whose attackType is not 3.
                    if (this.attackType != 3) {
                        if ((this.objectType == 3) || (this.objectType == 5)) {
                            Script.stealWeaponArmorAndSpell(this, _origin);
                        }
                    }
                }
            }
        }
       return _r;
    }

	 /**
	  * Experience for att damage, capped so the running leaveExp total pays no more than deadExp.
	  * With expPerDmg 2, att 10, leaveExp 50 and deadExp 60, leaveExp becomes 70 and 10 is
	  * returned.
	  */
	 public int getKickExp(int att) {
        int _killExp = this.expPerDmg * att;
        // check total kill experience for this unit
        this.leaveExp += _killExp;
        // do not give more experience than possible
        if (this.leaveExp > this.deadExp) {
            _killExp -= this.leaveExp - this.deadExp;
        }
        if (_killExp <= 0) {
            // recount the experience from the damage taken so far
            this.leaveExp = (this.lifeMax - this.life) * this.expPerDmg;
            _killExp -= this.leaveExp - this.deadExp;
        }
        return _killExp;
    }

    /**
     * Finishes a death and returns true, or returns false when a type 8 unit with a home still has
     * resurrections left. In that case the unit stays linked and none of the cleanup below runs.
     */
    public boolean killObject(int type, DynamicObject agressor) {
        boolean _r = true;
        boolean isHero = false;
        if ((this.objectType == 1) && (this.group == 1)) {
            isHero = true;
        }
        if (isHero) {
            // This test mirrors the pre-decrement at the resurrection step. The death message is
            // printed only when no resurrection will follow.
            if ((this.type != 8) || (this.home == null) || this.resurrectionCounter - 1 < 0) {
                Main.outIntoConsole(X.getHeroName(this.type, this.indexName) + " (" + GameDialog.getTypeName(this.type) + ") " + X.getProperty("deadHero"), true);
            }
            KDialog.achDeathHeroCheck(1);
        } else if ((this.objectType == 2) && (this.group != 1)) {
            KDialog.achKillCheck(this.type, 1);
        }
        increaseSkirmishScores(this);
        Game.playDeathSound(this);
        setParam(524288, true);
        this.collect_flag = 0;
        this.damagerCounter = 0;
        this.damageRangeCounter = 0;
        if (this.type == 30) {
            Location.deadBodies.del(this);
        }
        if (this.enemy != null) {
            // Releases the attacker slot this unit held on its enemy. Both counters are floored at
            // zero.
            if (this.attackType == 1) {
                this.enemy.damagerCounter--;
            }
	        if (this.enemy.damagerCounter < 0) {
		        this.enemy.damagerCounter = 0;
	        }
            if (this.attackType == 2) {
		        this.enemy.damageRangeCounter--;
            }
	        if (this.enemy.damageRangeCounter < 0) {
		        this.enemy.damageRangeCounter = 0;
	        }
        }
        if (this.type == 10) {
            this.gold = 0;
            if (this.goal != null) {
                this.goal.collect_flag = 0;
            }
        }
        this.life = 0;
        endBuble();
        // On level 14, a dying type 249 hands the first live type 29 tower from Script.sortList to
        // group 1. This happens only if that tower is within 7 cells on both axes.
        if ((Location.level == 14) && (this.type == 249)) {
            ListItem _objects = new ListItem();
            for (ListItem item = Location.dynamicObjectsList; item != null; item = item.next()) {
                GameObject object = item.getValue();
                if ((!Script.isObjectIsDead(object)) && (object.type == 29)) {
                    _objects.add(object);
                }
            }
            if (_objects.length() > 0) {
                GameObject[] towers = Script.sortList(_objects, this);
                GameObject tower = towers[0];
                if ((Math.abs(this.I - tower.I) <= 7) && (Math.abs(this.J - tower.J) <= 7)) {
                    tower.group = 1;
                    tower.enemy = null;
                    Location.capturedTowerCount += 1;
                }
            }
        }
        if ((Location.level == 16) && (this.type == 241)) {
            Location.vampire_tower_count -= 1;
            if (Location.vampire_tower_count < 0) {
                Location.vampire_tower_count = 0;
            }
        }
        Script.setArroundGold(this, 10, -1);
        int _iAward = this.award2KillThisObject;
        if (_iAward >= 0) {
            this.award2KillThisObject = -1;
            Location.awards2Kill.del(this);
        }
        if (this.type == 8) {
            // The pre-decrement uses up one resurrection. State 11 then makes setDamage ignore
            // hits until the resurrection effect acts.
            if ((this.home != null) && (--this.resurrectionCounter >= 0)) {
                this.state = 11;
                Location.useMagicOnUnit(this, null, 2);
                _r = false;
            }
        }
        if (_r) {
            Location.changePassabilityCell(this.next_i, this.next_j, 0);
            this.action = 0;
            Script.setDyingAnim(this);
            this.animation.setPlayOnce(true);
            if (this.enemy != null) {
                this.enemy.damager = null;
            }
            if (((this.enemy != null) && ((this.enemy.type == 8) || (this.enemy.type == 236))) && (this.enemy.enemy == this)) {
                this.enemy.enemy = null;
            }
            // Every dynamic object still targeting or blamed on this unit is released, so nothing
            // keeps attacking the corpse.
            ListItem item = Location.dynamicObjectsList;
            while(item != null) {
                GameObject _o = item.getValue();
                if (_o != null) {
                    if (this == _o.enemy) {
                        _o.enemy = null;
                    }
                    if (this == _o.damager) {
                        _o.damager = null;
                    }
                }
                item = item.next();
            }
            this.damager = null;
            this.enemy = null;
            this.oldEnemy = null;
            this.wizards_enemy = null;
            // Type 84 only clears its leader's back link. A dying type 9 kills its leading unit
            // with no aggressor. leading is cleared only after both checks.
            if ((this.type == 84) && (this.leading != null)) {
                this.leading.leading = null;
            }
            if ((this.leading != null) && (this.type == 9)) {
                this.leading.killObject(type, null);
            }
            this.leading = null;
            int _i = Script.getAnimID(this.type);
            Object _type = X.commonData.get("bitmap" + _i);
            // The cell under the unit is freed only when no bitmap is registered for its animation
            // id. Type 95 keeps its cell in all cases.
            if ((null == _type) && (this.type != 95)) {
                Location.changePassabilityCell(this.I, this.J, 0);
            }
            // Types 54 to 57 each remove the matching static object, types 59 to 62, within 15
            // cells and clear the matching captivity flag. break leaves only the current cell
            // list, and the scan continues over the other cells.
            if (((this.type == 54) || (this.type == 55)) || (this.type == 56) || (this.type == 57)) {
                Script.getCellMinMax(this.I, this.J, 15, Location.cellMapStaticObjects.length, Location.cellMapStaticObjects[0].length);
                int iI = Script.cellMinMax[0];
                int iJ = Script.cellMinMax[1];
                int jI = Script.cellMinMax[2];
                int jJ = Script.cellMinMax[3];
                for (int k = iI; k <= jI; k++) {
                    for (int l = iJ; l <= jJ; l++) {
                        ListItem cellItem = Location.cellMapStaticObjects[k][l];
                        while(cellItem != null) {
                            GameObject object = cellItem.getValue();
                            if (object != null) {
                                if ((object.type == 59) && (this.type == 54)) {
                                    Location.captivity1 = false;
                                    object.delete();
                                    break;
                                }
                                if ((object.type == 60) && (this.type == 55)) {
                                    Location.captivity2 = false;
                                    object.delete();
                                    break;
                                }
                                if ((object.type == 61) && (this.type == 56)) {
                                    Location.captivity3 = false;
                                    object.delete();
                                    break;
                                }
                                if ((object.type == 62) && (this.type == 57)) {
                                    Location.captivity4 = false;
                                    object.delete();
                                    break;
                                }
                            }
                            cellItem = cellItem.next();
                        }
                    }
                }
            }
        }
       return _r;
    }

	 @Override
	 public void delete() {
        changeDecorTiles(0, false);
        super.delete();
        this.award2KillThisObject = -1;
        this.magicEffects = 0;
        this.resurrectionCounter = 0;
        this.enchantedArmorLevel = 0;
        this.enchantedWeaponLevel = 0;
        this.rnd_go_blacksmith = 0;
        this.rnd_go_marketplace = 0;
        this.rnd_go_poisoned = 0;
        this.rnd_go_enchant = 0;
        if (Script.isTrollRespaunBuilding(this.type, this.objectType, this.group)) {
            Location.iBuildingsPresent -= 1;
            if (Location.iBuildingsPresent < 0) {
                Location.iBuildingsPresent = 0;
            }
        }
        if (this.objectType == 2) {
            Location.monstersNumber -= 1;
            if (this.home != null) {
                home.numberRespawnMonsters -= 1;
                if (home.numberRespawnMonsters < 0) {
                    home.numberRespawnMonsters = 0;
                }
            }
            if (Location.monstersNumber < 0) {
                Location.monstersNumber = 0;
            }
        }
        if (this.objectType == 1) {
            // Ring of 50 graveyard entries indexed by iHeroesDead modulo 50. Each entry packs
            // type, indexName twice and level into one byte each. Type 3, indexName 5 and level 7
            // give 0x03050507.
            Location.iGraveyardCorpses[(Location.iHeroesDead % 50)] = ((this.type & 0xFF) << 24 | (this.indexName & 0xFF) << 16 | (this.indexName & 0xFF) << 8 | this.level & 0xFF);
        }
        if (this.objectType != 3) {
            GameDialog.killObject(this.type, this.action != 24);
        }
        this.attackJ = -1;
        this.attackI = -1;
        Location.changePassabilityCell(this.next_i, this.next_j, 0);
        this.state = 6;
        Location.removeVisibleObject(this);
        Location.removeDynamicObject(this);
        if (((this.type == 2) || (this.type == 3)) && (this.home != null)) {
            this.home.unitAltCount -= 1;
        }
        // Removes this unit from its home. The entry at unitCount - 1 fills the hole, so the slots
        // below unitCount stay packed, and unitCount drops by one.
        if ((this.home != null) && (this.home.members != null) && ((this.type != 10) && (this.type != 15))) {
            int len = this.home.members.length;
            for (int i = 0; i < len; i++) {
                if (this.home.members[i] == this) {
                    this.home.members[i] = null;
                    if ((this.home.unitCount > 0) && (this.home.unitCount <= len)) {
                        this.home.members[i] = this.home.members[(this.home.unitCount - 1)];
                        this.home.members[(len - 1)] = null;
                        this.home.unitCount -= 1;
                    }
                    break;
                }
            }
        }
        this.members = null;
        this.home = null;
        this.goal = null;
        this.respawnx = 0;
        this.respawny = 0;
        this.beginJ = -1;
        this.beginI = -1;
        this.prevI = -1;
        this.prevJ = -1;
        this.oldI = -1;
        this.oldJ = -1;
        this.sides = null;
        this.visionRange = 0;
        this.dir = -1;
        this.action = 0;
        this.timer = -1;
        this.regenerationTimer = -1;
        setParam(524288, false);
        this.speed = 0;
        this.path = null;
        this.pathIndex = 0;
        // Spell cooldowns restart from their initial values, so a reused object does not inherit a
        // ready spell.
        this.healCounter = 100;
        this.animSkeletonCounter = 100;
        this.drainLifeCounter = 100;
        this.cntrUndeadCounter = 1000;
        this.energyBlastCounter = 20;
        this.fireBallCounter = 60;
        this.meteoStormCounter = 150;
        this.fireBlastCounter = 40;
        this.invisibleCounter = 500;
        this.camouflageCounter = 500;
        this.mirrorCounter = 500;
        this.speedAddY = 0;
        this.movingZone = 0;
        this.random_time = 0;
        this.go_j = -1;
        this.go_i = -1;
        this.next_j = -1;
        this.next_i = -1;
        this.strength = 0;
        this.intelligence = 0;
        this.artifice = 0;
        this.vitality = 0;
        this.willpower = 0;
        this.H2H = 0;
        this.ranged = 0;
        this.parry = 0;
        this.dodge = 0;
        this.resist = 0;
        this.exp = 0;
        this.deadExp = 0;
        this.prevExp = 0;
        this.expPerDmg = 0;
        this.leaveExp = 0;
        this.deadGold = 0;
        this.maxDamage = 0;
        this.minDamage = 0;
        this.weapon = 0;
        this.armor = 0;
        this.attackType = 0;
        this.objectType = 0;
        this.fireFrame = 0;
        this.fireY = 0;
        this.fireX = 0;
        this.armorLevel = 0;
        this.weaponLevel = 0;
        this.curePotionsCount = 0;
        this.taxGold = 0;
        this.amuletOfTeleportationTicks = 0;
        this.regeneration_ticks = 0;
        this.regeneration = 0;
        this.attack_range = 0;
        this.pre_attack_range = 0;
        this.rnd_fights = 0;
        this.animRandomTime = 1;
        this.state2 = 1048576;
        if (null != this.blood_min) {
            this.blood_min.setShow(false);
            this.blood_min.setPlay(false);
        }
        if (null != this.blood_max) {
            this.blood_max.setShow(false);
            this.blood_max.setPlay(false);
        }
        if (null != this.blood_body) {
            this.blood_body.setShow(false);
            this.blood_body.setPlay(false);
        }
        this.monstersRespawnTypes = null;
        this.monstersAfterDesttoyTypes = null;
        this.startRespawnTime = 0;
        this.respawnTicks = 0;
        this.respawnTime = 0;
        setParam(4, false);
        if (this.type == 243) {
            Location.elf_wizards_count -= 1;
            if (Location.elf_wizards_count < 0) {
                Location.elf_wizards_count = 0;
            }
            // The first kill tick is recorded only when the count first drops one below the
            // starting count.
            if (Location.elf_wizards_count == Location.elfWizardsStartCount - 1) {
                Location.elfWizardsFirstKillTick = Location.dayTicks;
            }
        } else if (this.type == 10) {
            // Tax collectors and warders are not freed. Init rebuilds the same object at the
            // corrected castle respawn point. If the castle is dead, the object keeps its type.
            Location.taxCollectorNumber -= 1;
            if (!(Script.isObjectIsDead(Location.castle))) {
                Script.correctRespawnPoint(this, Location.castle);
                Init(10, this.I, this.J, this.x, this.y, Location.castle, 1, 99, 1);
            }
        } else if (this.type == 15) {
            Location.wardersNumber -= 1;
            if (!Script.isObjectIsDead(Location.castle)) {
                Script.correctRespawnPoint(this, Location.castle);
                Init(15, this.I, this.J, this.x, this.y, Location.castle, 1, 99, 1);
            }
        } else {
            // Every other type is left with type -1 after the reset.
            this.type = -1;
        }
    }
}
