/*
 * Sets up, draws and updates one placed map object: decorations, buildings, chests, and
 * short-lived magic effects such as fireball or storm targets. Init picks the animation, group,
 * footprint and respawn tile from the object's type and from per-animation entries in
 * StringTable.commonData, then marks its tiles impassable. draw paints an optional shadow and then
 * the sprite, both shifted by the Location scroll. process runs once per tick: it advances the
 * animation, counts effect lifetimes in state2, and calls setMagicRangeDamage on nearby units.
 * Expired effects are removed from Location's static lists and then passed to delete, which
 * releases their tiles; clear drops the object references.
 */
package com.jalrorel.game.majesty;

public class GameObject implements Const {

    public static final String defParam2 = new String(new byte[]{100, 119, 97, 114, 102});
    public static final String defParam3 = new String(new byte[]{100, 114, 97, 103, 111, 110});
    public static final String defParam4 = new String(new byte[]{117, 114, 117, 107, 104, 97, 105});
    public static final String defCnt0 = new String(new byte[]{108, 108, 49, 102, 102, 102, 120, 48});
    public static final String jarSz = new String(UtilsMaj.str_b7JarSize);
    public static final String vendor = new String(UtilsMaj.str_b1Vendor);

    /**
     * Category of the object: Init sets 6 for the chest-like types 11, 12 and 247, and 7 for magic
     * effects. delete decrements the chest counter for 6, and type 7 skips every passability
     * change.
     */
    byte objectType;
    /**
     * Side or role used for targeting: Init sets 2 for chest-like types and 3 for types 59 to 63.
     * setMagicRangeDamage treats units of group 2 or above 3 as targets, and group 1 only in the
     * listed special cases.
     */
    byte group;
    byte oldGroup;
    int x;
    int y;
    /**
     * Init stores these with 10 fractional bits, so x = 5 gives fp_x = 5120.
     */
    int fp_x, fp_y; // fixed point coordinates
    /**
     * Tile coordinates of the object. Dividing them by 8 picks the bucket in
     * Location.cellMapStaticObjects, and setMagicRangeDamage measures distance to units from them.
     */
    short I;
    short J;
    public int level;
    /**
     * Init leaves this at 7 and delete sets it to 6; draw leaves out the shadow when the low byte
     * is 14 or 17.
     */
    public int state;
    public int state2; // frame counter for magic effect objects
    public DynamicObject enemy;
    public DynamicObject damager;
    public DynamicObject leading;
    public int collect_flag;
    DynamicObject home;
    byte cellI;
    byte cellJ;
    public int magicEffects;
    short life;
    short lifeMin;
    short lifeMax;
    Animation animation;
    /**
     * Stays -1 until Init. It selects the shadow, the animation, the commonData keys (through
     * getAnimID) and the per-tick behaviour in process.
     */
    short type = -1;
    byte action;
    byte attackType;
    /**
     * -1 means no shadow is drawn; delete resets it to -1.
     */
    int shadowAnimID = -1;
    short sarcopagus_respawn_type;
    /**
     * Bit set read through getParam and setParam; process uses bit 8, and Init and delete zero the
     * whole value.
     */
    int param;
    /**
     * Bit set: 2 is tested by isStaticObject and 8 by isMissileObject. Init starts from 2 and adds
     * 0x10 for the animated decoration types; delete clears it to 0.
     */
    byte flags;
    boolean visible;

    int taxGold;
    int damagerCounter;
    int damageRangeCounter;
    byte weaponLevel;
    byte armorLevel;

    int deadGold;
    /**
     * Respawn tile. It stays -1 when commonData has no respawn entry for the animation.
     */
    short respawni;
    short respawnj;
    int respawnx;
    int respawny;
    byte respaunGroup;
    /**
     * Sprite border offsets copied from the "border" entry. They are 0 when no entry exists, and
     * -32767 for the excluded types that do have one.
     */
    short border_left_x;
    short border_left_y;
    short border_right_x;
    short border_right_y;

    short flagExploreIndex = -1;
    int award2KillThisObject = -1;

    /**
     * Only type 247 gets a value, drawn from the shared Location.objectId counter; all others stay
     * -1.
     */
    int objectId = -1;

    /**
     * Resets this object for reuse as a new type at tile (tileI, tileJ) and pixel (x, y). The
     * order matters: type and I/J are assigned before the commonData lookups, because getAnimID
     * and the respawn arithmetic read them. setPassabilityCell runs last, once the footprint can
     * be resolved.
     */
    public void Init(int newType, int tileI, int tileJ, int x, int y) {
        param = 0;
        // A reused object keeps its Animation instance and only rewinds it; setAnim later swaps
        // the id without allocating a new one.
        if (animation != null) {
            animation.reset();
        }
        flags = 2; // static object
        // Mode 7 is passed here, so the early return for modes 11 and 12 never applies to objects
        // set up by Init.
        shadowAnimID = setShadowAminID(newType, 7, 1);
        respawni = -1;
        respawnj = -1;
        respawnx = -1;
        respawny = -1;
        sarcopagus_respawn_type = -1;

        type = (short) newType;

        // Each type 247 object takes the next value of the shared counter, so two such objects
        // initialised in a row get consecutive ids.
        if (type == 247) {
            Location.objectId++;
            objectId = Location.objectId;
        }

        // Chest-like types get group 2, objectType 6 and a random gold amount from Main.rnd: 50 to
        // 200 for type 11, 100 to 300 for types 12 and 247.
        if ((type == 11) || (type == 12) || (type == 247)) {
            group = 2;
            if (type == 11) {
                deadGold = Main.rnd(50, 200);
            } else if ((type == 12) || (type == 247)) {
                deadGold = Main.rnd(100, 300);
            }
            objectType = 6;
        }

        I = (short) tileI;
        J = (short) tileJ;
        state = 0;
        border_right_y = 0;
        border_right_x = 0;
        border_left_y = 0;
        border_left_x = 0;
        // Border data is keyed by the animation id, for example "border" plus the id; when no
        // entry exists the four offsets stay 0.
        int[] boardata = (int[]) StringTable.commonData.get("border" + getAnimID());
        if (boardata != null) {
            // These types have border data but get the -32767 marker on all four offsets instead
            // of the stored values.
            if ((type != 121) && (type != 122) && (type != 123) && (type != 51)
                    && (type != 114) && (type != 115)
                    && (type != 160) && (type != 167) && (type != 168) && (type != 169)) {
                border_left_x = (short) boardata[0];
                border_left_y = (short) boardata[1];
                border_right_x = (short) boardata[2];
                border_right_y = (short) boardata[3];
            } else {
                border_left_x = border_left_y = border_right_x = border_right_y = -32767;
            }

        }
        this.x = x;
        this.y = y;
        // Shifting left by 10 keeps the whole-pixel position in the upper bits of the fixed-point
        // copy.
        fp_x = (x << 10);
        fp_y = (y << 10);
        cellJ = -1;
        cellI = -1;
        level = 1;
        // A tile-based "respawnIJ" entry wins; the pixel-based "respawnXY" entry is only consulted
        // when it is absent.
        int[] dat = (int[]) StringTable.commonData.get("respawnIJ" + getAnimID());
        if (dat != null) {
            int[] offset = (int[]) StringTable.commonData.get("offset" + getAnimID());
            if (offset == null) {
                offset = new int[]{0, 0};
            }
            // The stored tile offset is relative to the object's anchor, corrected by its "offset"
            // entry. With dat {3, 1}, I = 10, J = 20 and offset {1, 0}, the result is respawni 12
            // and respawnj 21.
            respawni = (short) (dat[0] + I - offset[0]);
            respawnj = (short) (dat[1] + J - offset[1]);
        } else {
            dat = (int[]) StringTable.commonData.get("respawnXY" + getAnimID());
            if (dat != null) {
                respawnx = dat[0];
                respawny = dat[1];
                int px = respawnx + this.x;
                int py = respawny + this.y;
                // Converts the pixel point to isometric tile indices. With cellWidth 32,
                // cellWidthDiv2 16, px 48 and py 16: i = (48 - 16 + 32) / 32 = 2, and j = (32 -
                // 32) / 32 = 0.
                respawni = (short) ((px - Location.cellWidthDiv2 + 2 * py) / Location.cellWidth);
                respawnj = (short) ((2 * py - (px - Location.cellWidthDiv2)) / Location.cellWidth);
            }
        }

        // Overwrites the 0 set above, so every initialised object leaves Init in state 7.
        state = 7;
        switch (type) {
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
                // Types 59 to 63 take their first animation from Script and are also moved to
                // group 3.
                animation = setAnim(animation,
                        Script.getAnimID(type, 0));
                flags |= 0x10;
                group = 3;
                break;

            case 11:
            case 12:
            case 247:

            case 96:
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            case 121:
            case 122:
            case 123:

            case 131:
            case 132:
            case 133:
            case 134:
            case 135:
            case 136:

            case 144:
            case 145:
            case 146:
            case 147:
            case 148:
            case 149:
            case 150:
            case 151:
            case 152:
            case 153:
            case 154:
            case 155:
            case 156:

            case 160:
            case 161:
            case 162:
            case 163:
            case 164:
            case 165:
            case 166:
            case 167:
            case 168:
            case 169:
            case 170:
            case 171:
            case 172:
            case 173:
            case 174:
            case 175:
            case 176:
            case 177:
            case 178:
            case 179:
            case 180:
            case 181:
            case 182:
            case 183:
            case 184:
            case 185:
            case 186:
            case 187:
            case 188:
            case 189:
            case 190:
            case 191:
            case 192:
            case 193:
            case 194:
            case 195:
            case 196:
            case 197:
            case 198:
            case 199:
            case 200:
            case 201:
                // All listed decoration, chest and tree types share one path: a Script animation
                // plus the 0x10 flag, with group left as it was.
                animation = setAnim(animation,
                        Script.getAnimID(type, 0));
                flags |= 0x10;
                break;

            // magic effect objects
            case 224:
                state2 = 0;
                animation = setAnim(animation,
                        Import.MAGIC_TELEPORT_CAST);
                objectType = 7;
                break;
            case 225:
                state2 = 0;
                animation = setAnim(animation,
                        Import.MAGIC_TELEPORT_TARGET);
                objectType = 7;
                break;
            case 226:
                state2 = 0;
                animation = setAnim(animation,
                        Import.MAGIC_FIREBALL_TARGET);
                objectType = 7;
                break;
            case 227:
            case 231:
                state2 = 0;
                animation = setAnim(animation,
                        Import.MAGIC_METEOR_STORM_TARGET);
                objectType = 7;
                break;
            case 228:
                state2 = 0;
                animation = setAnim(animation,
                        Import.MAGIC_LIGHTHING_STORM_EFFECT);
                objectType = 7;
                break;
            case 229:
                state2 = 0;
                animation = setAnim(animation, Import.TROLL_SMOKE);
                objectType = 7;
                break;
            case 230:
                state2 = 0;
                animation = setAnim(animation, Import.DRAGON_BOSS_POISON);
                objectType = 7;
                break;
        }
        // magic effects do not change passability
        if (objectType != 7) {
            // Marks the footprint as blocked; delete later passes 0 for the same footprint. Magic
            // effects are left out on both sides, so they never alter the map.
            setPassabilityCell(1);
        }
        // Records the group chosen during Init as the baseline value.
        oldGroup = group;
    }

    /**
     * Maps an object type to its shadow animation id, or -1 for no shadow. The low byte of flags
     * equal to 11 or 12 disables the shadow outright. For building types, subType 1 to 3 picks
     * among variants, and a subType outside the listed ones keeps -1.
     */
    public static int setShadowAminID(int type, int flags, int subType) {
        int id = -1;

        int mode = flags & 0xFF;
        if ((mode == 12) || (mode == 11)) {
            return id;
        }

        switch (type) {
            case 144:
                id = Import.SHADOW_TREE_SNOW1;
                break;
            case 145:
                id = Import.SHADOW_TREE_SNOW2;
                break;
            case 12:
            case 247:
                id = Import.SHADOW_TRESURE2;
                break;
            case 13:
                id = Import.SHADOW_STATUE3;
                break;
            case 14:
                id = Import.SHADOW_STATUE4;
                break;

            case 27:
            case 41:
                if (subType == 1) {
                    id = Import.SHADOW_MARKETPLACE1;
                } else if (subType == 2) {
                    id = Import.SHADOW_MARKETPLACE2;
                } else if (subType == 3) {
                    id = Import.SHADOW_MARKETPLACE3;
                }
                break;

            case 237:
            case 238:
                // For 237 and 238 this value survives only when subType is not 1, 2 or 3. For
                // example, subType 4 keeps SHADOW_AGRELLA3, while subType 2 ends with
                // SHADOW_BLACKSMITH2.
                id = Import.SHADOW_AGRELLA3;
                // fall through: sub types 1..3 take the blacksmith shadows
            case 28:
            case 39:
                if (subType == 1) {
                    id = Import.SHADOW_BLACKSMITH1;
                } else if (subType == 2) {
                    id = Import.SHADOW_BLACKSMITH2;
                } else if (subType == 3) {
                    id = Import.SHADOW_BLACKSMITH3;
                }
                break;

            case 29:
                id = Import.SHADOW_DWARF_TOWER;
                break;

            case 32:
                if (subType == 1) {
                    id = Import.SHADOW_CASTLE1;
                } else if (subType == 2) {
                    id = Import.SHADOW_CASTLE2;
                } else if (subType == 3) {
                    id = Import.SHADOW_CASTLE3;
                }
                break;
            case 33:
                id = Import.SHADOW_WARRIOR_GUILD;
                break;
            case 34:
                id = Import.SHADOW_RANGER_GUILD;
                break;
            case 35:
                if (subType == 1) {
                    id = Import.SHADOW_WIZARD_GUILD1;
                } else if (subType == 2) {
                    id = Import.SHADOW_WIZARD_GUILD2;
                } else if (subType == 3) {
                    id = Import.SHADOW_WIZARD_GUILD3;
                }
                break;
            case 36:
                if (subType == 1) {
                    id = Import.SHADOW_AGRELLA1;
                } else if (subType == 2) {
                    id = Import.SHADOW_AGRELLA2;
                } else if (subType == 3) {
                    id = Import.SHADOW_AGRELLA3;
                }
                break;
            case 37:
                if (subType == 1) {
                    id = Import.SHADOW_CRYPTA_TEMPLE1;
                } else if (subType == 2) {
                    id = Import.SHADOW_CRYPTA_TEMPLE2;
                } else if (subType == 3) {
                    id = Import.SHADOW_CRYPTA_TEMPLE3;
                }
                break;
            case 38:
                id = Import.SHADOW_KROLM_TEMPLE;
                break;
            case 40:
            case 241:
                id = Import.SHADOW_GUARDTOWER;
                break;
            case 42:
                id = Import.SHADOW_STATUE;
                break;
            case 43:
            case 244:
            case 245:
            case 246:
            case 250:
                id = Import.SHADOW_ELF_BUNGALOW;
                break;
            case 44:
                id = Import.SHADOW_DWARF_WINDMILL;
                break;
            case 45:
                id = Import.SHADOW_DWARF_TOWER;
                break;
            case 46:
                id = Import.SHADOW_GNOME_HOUEL;
                break;
            case 47:
                id = Import.SHADOW_STATUE2;
                break;
            case 48:
                if (subType == 1) {
                    id = Import.SHADOW_LIBRARY1;
                } else if (subType == 2) {
                    id = Import.SHADOW_LIBRARY2;
                }
                break;
            case 49:
                id = Import.SHADOW_FOUNTAIN;
                break;
            case 50:
            case 249:
                id = Import.SHADOW_HOUSE;
                break;
            case 52:
                id = Import.SHADOW_CANALIZATION2;
                break;
            case 53:
                if (subType == 1) {
                    id = Import.SHADOW_GRAVEYARD_1;
                } else if (subType == 2) {
                    id = Import.SHADOW_GRAVEYARD_2;
                } else if (subType == 3) {
                    id = Import.SHADOW_GRAVEYARD_3;
                }
                break;
            case 54:
            case 55:
            case 56:
            case 57:
                id = Import.SHADOW_CRYSTAL_CAPTIVITY;
                break;

            case 64:
                id = Import.SHADOW_MONSTERS_LAIR1;
                break;
            case 65:
                id = Import.SHADOW_MONSTERS_LAIR2;
                break;
            case 66:
                id = Import.SHADOW_MONSTERS_LAIR1_W;
                break;
            case 67:
                id = Import.SHADOW_MONSTERS_LAIR2_W;
                break;
            case 68:
                id = Import.SHADOW_MONSTERS_LAIR1_N;
                break;
            case 69:
                id = Import.SHADOW_MONSTERS_LAIR2_N;
                break;
            case 70:
                id = Import.SHADOW_VAMPIRE_CASTLE;
                break;
            case 71:
                id = Import.SHADOW_GOBLIN_HOUSE1;
                break;
            case 72:
                id = Import.SHADOW_GOBLIN_HOUSE2;
                break;
            case 73:
                id = Import.SHADOW_GOBLIN_HOUSE3;
                break;
            case 74:
                id = Import.SHADOW_GOBLIN_VILLAGE;
                break;
            case 75:
                id = Import.SHADOW_HOUSE;
                break;
            case 76:
                id = Import.SHADOW_DWARF_WINDMILL2;
                break;

            case 96:
                id = Import.SHADOW_TREE_GREEN1;
                break;
            case 97:
                id = Import.SHADOW_TREE_GREEN2;
                break;
            case 98:
                id = Import.SHADOW_TREE_GREEN3;
                break;
            case 99:
                id = Import.SHADOW_TREE_GREEN4;
                break;
            case 100:
                id = Import.SHADOW_TREE_GREEN5;
                break;
            case 101:
                id = Import.SHADOW_RUINS_GRASS_PART1;
                break;
            case 102:
                id = Import.SHADOW_RUINS_GRASS_PART2;
                break;
            case 103:
                id = Import.SHADOW_RUINS_GRASS_PART3;
                break;
            case 104:
                id = Import.SHADOW_RUINS_GRASS_PART4;
                break;
            case 105:
                id = Import.SHADOW_RUINS_GRASS_PART5;
                break;
            case 106:
                id = Import.SHADOW_WAGOON1;
                break;
            case 107:
                id = Import.SHADOW_WAGOON2;
                break;
            case 108:
                id = Import.SHADOW_WAGOON3;
                break;
            case 109:
                id = Import.SHADOW_WAGOON4;
                break;
            case 110:
                id = Import.SHADOW_WAGOON5;
                break;
            case 111:
                id = Import.SHADOW_WAGOON6;
                break;
            case 112:
                id = Import.SHADOW_DECOR_GRASS_BIGROCK;
                break;
            case 113:
                id = Import.SHADOW_DECOR_GRASS_BIGROCK2;
                break;
            case 116:
                id = Import.SHADOW_DECOR_GRASS_IDOL;
                break;
            case 118:
                id = Import.SHADOW_DECOR_GRASS_KOLONNA1;
                break;
            case 119:
                id = Import.SHADOW_DECOR_GRASS_KOLONNA2;
                break;
            case 120:
                id = Import.SHADOW_DECOR_GRASS_KOLONNA3;
                break;
            case 124:
                id = Import.SHADOW_GRAVEYARD1_QUEST;
                break;
            case 125:
                id = Import.SHADOW_GRAVEYARD2_QUEST;
                break;
            case 126:
                id = Import.SHADOW_GRAVEYARD3_QUEST;
                break;
            case 131:
                id = Import.SHADOW_DECOR_GRASS_UKOZATEL;
                break;
            case 132:
                id = Import.SHADOW_DECOR_GRASS_UKOZATEL2;
                break;
            case 133:
                id = Import.SHADOW_DECOR_GRASS_WALL1;
                break;
            case 134:
                id = Import.SHADOW_DECOR_GRASS_WALL2;
                break;
            case 135:
                id = Import.SHADOW_DECOR_GRASS_WALL3;
                break;
            case 136:
                id = Import.SHADOW_DECOR_GRASS_WALL4;
                break;

            case 147:
                id = Import.SHADOW_DECOR_SNOW_IDOL;
                break;
            case 151:
                id = Import.SHADOW_DECOR_SNOW_KOLONNA1;
                break;
            case 152:
                id = Import.SHADOW_DECOR_SNOW_KOLONNA2;
                break;
            case 153:
                id = Import.SHADOW_DECOR_SNOW_KOLONNA3;
                break;
            case 154:
                id = Import.SHADOW_DECOR_SNOW_KOLISHEK3;
                break;
            case 155:
                id = Import.SHADOW_DECOR_SNOW_ROCK;
                break;
            case 156:
                id = Import.SHADOW_TREE_SNOW3;
                break;

            case 161:
                id = Import.SHADOW_DECOR_NECRO_IDOL;
                break;
            case 162:
                id = Import.SHADOW_DECOR_NECRO_KLETKA;
                break;
            case 163:
                id = Import.SHADOW_DECOR_NECRO_KOLONNA1;
                break;
            case 164:
                id = Import.SHADOW_DECOR_NECRO_KOLONNA2;
                break;
            case 165:
                id = Import.SHADOW_DECOR_NECRO_KOLONNA3;
                break;
            case 166:
                id = Import.SHADOW_DECOR_NECRO_KOLONNA4;
                break;
            case 170:
                id = Import.SHADOW_DECOR_NECRO_PENEK;
                break;
            case 171:
                id = Import.SHADOW_DECOR_NECRO_ROCK;
                break;
            case 172:
                id = Import.SHADOW_BONES1;
                break;
            case 173:
                id = Import.SHADOW_BONES2;
                break;
            case 174:
                id = Import.SHADOW_RUINS_NECRO_PART1;
                break;
            case 175:
                id = Import.SHADOW_RUINS_NECRO_PART2;
                break;
            case 176:
                id = Import.SHADOW_RUINS_NECRO_PART3;
                break;
            case 177:
                id = Import.SHADOW_RUINS_NECRO_PART4;
                break;
            case 178:
                id = Import.SHADOW_RUINS_NECRO_PART5;
                break;
            case 179:
                id = Import.SHADOW_TREE_NECRO1;
                break;
            case 180:
                id = Import.SHADOW_TREE_NECRO2;
                break;
            case 181:
                id = Import.SHADOW_TREE_NECRO3;
                break;
            case 182:
                id = Import.SHADOW_TREE_NECRO4;
                break;

            case 183:
                id = Import.SHADOW_RUINS_QUEST_1;
                break;
            case 184:
                id = Import.SHADOW_RUINS_QUEST_2;
                break;
            case 185:
                id = Import.SHADOW_RUINS_QUEST_3;
                break;
            case 186:
                id = Import.SHADOW_RUINS_QUEST_4;
                break;
            case 187:
                id = Import.SHADOW_RUINS_QUEST_5;
                break;
            case 188:
                id = Import.SHADOW_RUINS_QUEST_6;
                break;
            case 189:
                id = Import.SHADOW_RUINS_QUEST_7;
                break;
            case 190:
                id = Import.SHADOW_SKULL;
                break;
            case 191:
                id = Import.SHADOW_MUSHROOM;
                break;

            case 192:
                id = Import.SHADOW_DRAGON_LAIR_BLACK_KLONNA;
                break;
            case 193:
                id = Import.SHADOW_DRAGON_LAIR_BLACK_KOLISHEK;
                break;
            case 194:
                id = Import.SHADOW_DRAGON_LAIR_BLACK_OFF;
                break;
            case 195:
                id = Import.SHADOW_DRAGON_LAIR_BLACK_STATUYA1;
                break;
            case 196:
                id = Import.SHADOW_DRAGON_LAIR_BLACK_STATUYA2;
                break;
            case 197:
                id = Import.SHADOW_DRAGON_LAIR_BLACK_STATUYA3;
                break;
            case 198:
                id = Import.SHADOW_DRAGON_LAIR_BLACK_STATUYA4;
                break;
            case 199:
                id = Import.SHADOW_DRAGON_LAIR_BLACK_UGOL1;
                break;
            case 200:
                id = Import.SHADOW_DRAGON_LAIR_BLACK_UGOL2;
                break;
            case 201:
                id = Import.SHADOW_DRAGON_LAIR_BLACK_VOROTA;
                break;

            case 248:
                id = Import.SHADOW_CRYPTA_TEMPLE3;
                break;
        }
        // Types not listed, such as magic effects and most chests, return -1.
        return id;
    }

    /**
     * Paints nothing unless an animation exists. The shadow goes first so the sprite covers it,
     * and both are placed in screen space by subtracting the Location scroll.
     */
    public void draw(Graphics g) {
        try {
            if (animation != null) {
                // States 14 and 17, in the low byte, draw the sprite without its shadow.
                int animStateValue = state & 0xFF;
                if ((shadowAnimID != -1)
                        && (animStateValue != 14)
                        && (animStateValue != 17)) {
                    Animation.drawFrame(g,
                            x - Location.scrollX, y - Location.scrollY,
                            shadowAnimID, 0);
                }
                animation.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
        } catch (Exception ex) {
            Main.out("anim.id=" + animation.id + " animation.currentFrame="
                    + animation.currentFrame + " type=" + type);
        }

    }

    /**
     * One tick of the object. It skips a tick when flagged by a visible-object pass, keeps the
     * frame index in range, advances playback, and then applies type-specific behaviour; magic
     * effects remove themselves when their timer or animation ends.
     */
    public void process() {
        // While the visible-object pass runs, bit 8 is set. The next call made outside that pass
        // clears the bit and returns at once, so the object is not processed twice for the same
        // tick.
        if (Location.visibleObjectsProcess == true) {
            setParam((byte) 8, true);
        } else if (getParam(8)) // if enabled here and visibleProcess was not set, return immediately
        {
            setParam((byte) 8, false);
            return;
        }
        // Just to secure us from error "Animation index is out of range"
        try {
            // The animation id packs a table index above the low 10 bits and an entry index below
            // them. For example, id 2051 reads animationData[2][3]. A frame beyond that entry's
            // length wraps back to 0.
            if (animation.currentFrame >= Animation.animationData[animation.id >> 10][animation.id & 0x3FF].length) {
                animation.currentFrame = 0;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (animation != null) {
            if (animation.getPlay()) {
                animation.setNextFrame();
            }
        }
        {
            // Area-effect types 226 to 231 are not passed to the visible-zone check; all other
            // types are, including the teleport effects 224 and 225.
            switch (type) {
                case 226:
                case 227:
                case 228:
                case 229:
                case 230:
                case 231:
                    break;
                default:
                    Location.checkVisibleZone(this);
                    break;
            }

            // self process
            switch (type) {
                // A type 63 object stays only on level 12 or while any of the four captivity flags
                // is set; otherwise it deletes itself on its first tick.
                case 63:
                    if (Location.level != 12 && !Location.captivity1 && !Location.captivity2
                            && !Location.captivity3 && !Location.captivity4) {
                        delete();
                    }
                    break;
                // Teleport effects last exactly as long as their animation. Removal from
                // Location's lists happens here because delete itself only clears flags and the
                // visible entry.
                case 224:
                case 225:
                    if (animation.getEnd()) {
                        // The static cell map groups tiles into 8 by 8 buckets, so I = 20, J = 9
                        // falls into bucket [2][1]. That bucket may be null, hence the check.
                        if (Location.cellMapStaticObjects[I / 8][J / 8] != null) {
                            Location.cellMapStaticObjects[I / 8][J / 8].del(this);
                        }
                        Location.staticObjectsList.del(this);
                        this.delete();
                    }
                    break;
                // The fireball deals its area damage on the tick its animation shows frame 1, then
                // disappears when the animation ends.
                case 226:
                    if (animation.currentFrame == 1) {
                        setMagicRangeDamage();
                    }
                    if (animation.getEnd()) {
                        if (Location.cellMapStaticObjects[I / 8][J / 8] != null) {
                            Location.cellMapStaticObjects[I / 8][J / 8].del(this);
                        }
                        Location.staticObjectsList.del(this);
                        this.delete();
                    }
                    break;
                case 227:
                case 231: {
                    // Damage is applied on ticks where state2 is a multiple of 16. Over the
                    // 125-tick life that gives ticks 0, 16, ... 112, so 8 hits.
                    if ((state2 & 15) == 0) {
                        setMagicRangeDamage();
                    }
                    state2++;
                    if (state2 >= 125) {
                        if (Location.cellMapStaticObjects[I / 8][J / 8] != null) {
                            Location.cellMapStaticObjects[I / 8][J / 8].del(this);
                        }
                        Location.staticObjectsList.del(this);
                        this.delete();
                    }
                    break;
                }
                case 228:
                    if ((state2 & 15) == 0) {
                        setMagicRangeDamage();
                    }
                    state2++;
                    // The lightning storm lasts 250 ticks, or 312 while supercharge is active.
                    // That means 16 pulses (ticks 0 to 240) or 20 pulses (ticks 0 to 304).
                    int lifetime = 10 * 25;
                    if (Location.fSuperchargeIsActive == true) {
                        lifetime += 62;
                    }
                    if (state2 >= lifetime) {
                        if (Location.cellMapStaticObjects[I / 8][J / 8] != null) {
                            Location.cellMapStaticObjects[I / 8][J / 8].del(this);
                        }
                        Location.staticObjectsList.del(this);
                        this.delete();
                    }
                    break;
                // This effect only times out after 75 ticks and never calls setMagicRangeDamage.
                case 229: {
                    state2++;
                    if (state2 >= (3 * 25)) {
                        if (Location.cellMapStaticObjects[I / 8][J / 8] != null) {
                            Location.cellMapStaticObjects[I / 8][J / 8].del(this);
                        }
                        Location.staticObjectsList.del(this);
                        this.delete();
                    }
                    break;
                }
                // The poison effect times out after 150 ticks without dealing damage here.
                case 230:
                    state2++;
                    if (state2 >= 150) {
                        if (Location.cellMapStaticObjects[I / 8][J / 8] != null) {
                            Location.cellMapStaticObjects[I / 8][J / 8].del(this);
                        }
                        Location.staticObjectsList.del(this);
                        this.delete();
                    }
                    break;
            }
            return;
        }
    }

    /**
     * Applies one pulse of area magic around (I, J) for effect types 226, 227, 228 and 231; any
     * other type returns at once. Power is rolled once per pulse, so every unit hit in that pulse
     * gets the same value.
     */
    public void setMagicRangeDamage() {
        int range = 0;
        // The live value passed to setMagicDamage defaults to 7, and types 226 and 228 lower it to
        // 5. Type 228 never uses it, because it takes the useMagicOnUnit path.
        int power = 0, live = 7;

        switch (type) {
            case 226:
                if (Location.level == 12) {
                    power = Main.rnd(2, 7);
                } else {
                    power = Main.rnd(2, 15);
                }
                range = 2;
                live = 5;
                break;
            case 231:
                power = Main.rnd(5, 30);
                range = 2;
                break;
            case 228:
                power = Main.rnd(8, 25);
                range = 4;
                live = 5;
                break;
            case 227:
                // A meteor storm whose caster has type 85 rolls power from 5 to 15 instead of 5 to
                // 30.
                if (damager != null && damager.type == 85) {
                    power = Main.rnd(5, 15);
                } else {
                    power = Main.rnd(5, 30);
                }

                range = 2;
                break;
            default:
                return;
        }

        // Script.getCellMinMax fills cellMinMax as {iMin, jMin, iMax, jMax} for the square of the
        // given range, based on the dynamic cell map's dimensions.
        Script.getCellMinMax(I, J, range, Location.cellMapDynamicObjects.length,
                Location.cellMapDynamicObjects[0].length);
        int iStart = Script.cellMinMax[0], iEnd = Script.cellMinMax[2];
        int jStart = Script.cellMinMax[1], jEnd = Script.cellMinMax[3];
        int i, j;
        DynamicObject targetDO;
        ListItem item;
        for (j = jStart; j <= jEnd; j++) {
            for (i = iStart; i <= iEnd; i++) {
                item = Location.cellMapDynamicObjects[i][j];
                while (item != null) {
                    GameObject go = item.getValue();
                    boolean isTarget = false;
                    if (go != null) {
                        // Fireball on level 12 hits only group 1. Otherwise groups 2 and above 3
                        // are hit, and type 231 adds group 1 on top of those.
                        if ((Location.level == 12) && (type == 226)) {
                            isTarget = (go.group == 1);
                        } else {
                            isTarget = go.group == 2 || go.group > 3;
                        }
                        if ((type == 231) && (go.group == 1)) {
                            isTarget = true;
                        }
                    }
                    // Besides the cell scan, each unit must be alive and within range tiles on
                    // both axes. With range 2 at (10, 10), a unit at (12, 8) is hit and one at
                    // (13, 10) is not.
                    if ((go != null) && !Script.isUnitIsDead(go) && isTarget
                            && ((Math.abs(go.I - I) <= range) && (Math.abs(go.J - J) <= range))) {
                        // Entries in the dynamic cell map are cast to DynamicObject here so damage
                        // methods can be called on them.
                        targetDO = (DynamicObject) go;
                        if (type != 228) {
                            int hitPower = power;
                            // Damage from a caster of type 243 is halved but never drops below 1:
                            // power 3 becomes 1, and power 1 becomes 0 and is raised back to 1.
                            if ((damager != null) && (damager.type == 243)) {
                                hitPower /= 2;
                                if (hitPower <= 0) {
                                    hitPower = 1;
                                }
                            }
                            targetDO.setMagicDamage(live, damager, hitPower);

                        } else {
                            // Lightning does no direct damage. It applies magic through
                            // useMagicOnUnit to units of objectType 1 or 2, except a type 85 unit
                            // that carries effect bit 0x1000.
                            if ((go.objectType == 2) || (go.objectType == 1)) {
                                if ((((targetDO != null) && (targetDO.type == 85) && ((targetDO.magicEffects & 0x1000) != 0)) ? false : true)) {
                                    Location.useMagicOnUnit(targetDO, null, 10, 2);
                                }

                            }
                        }

                    }
                    // Cells can hold several units, so the whole linked list of each cell is
                    // walked.
                    item = item.next();
                }
            }
        }
    }

    /**
     * Returns an Animation for animID, creating one only when anim is null. An existing one is
     * rewound only if its id changes, so repeated calls with the same id keep playback going.
     */
    public Animation setAnim(Animation anim, int animID) {
        if (anim == null) {
            return new Animation(animID);
        }
        if (anim.id != animID) {
            anim.id = animID;
            anim.reset();
        }
        return anim;
    }

    /**
     * Retires the object: adjusts the chest count, clears param, flags and shadow, frees its
     * tiles, marks state 6 and drops it from the visible list. Removal from staticObjectsList and
     * the cell map is left to the caller.
     */
    void delete() {
        // The chest counter is floored at 0, so an extra delete of a chest cannot make it
        // negative.
        if (objectType == 6) {
            Location.iChestsPresent--;
            if (Location.iChestsPresent < 0) {
                Location.iChestsPresent = 0; // So it won't fall below the zero
            }
        }
        param = 0;
        flags = 0;
        shadowAnimID = -1;
        // Passing 0 reverses the blocking set by Init; magic effects never blocked tiles and are
        // skipped here too.
        if (objectType != 7) {
            setPassabilityCell(0);
        }
        state = 6;
        Location.removeVisibleObject(this);
    }

    /**
     * Writes value into the passability map for this object's footprint. When both the "bitmapWHR"
     * and "bitmap" entries exist for the animation, the bitmap shape is applied, shifted by
     * "offset" or by {0, 0}; otherwise only the tile (I, J) changes.
     */
    void setPassabilityCell(int value) {
        int animID = getAnimID();
        int[] offset = (int[]) StringTable.commonData.get("offset" + animID);
        int[] whr = (int[]) StringTable.commonData.get("bitmapWHR" + animID);
        int[] bitmap = (int[]) StringTable.commonData.get("bitmap" + animID);
        if ((whr != null) && (bitmap != null)) {
            if (offset == null) {
                offset = new int[]{0, 0};
            }
            Location.changePassabilityBitMask(I, J, offset[0], offset[1],
                    whr[0], whr[1], bitmap,
                    value);
        } else {
            Location.changePassabilityCell(I, J, value);
        }
    }

    /**
     * Resolves the current type to the animation id that keys every commonData lookup in this
     * class, so it depends on type being set first.
     */
    int getAnimID() {
        return Script.getAnimID(type);
    }

    /**
     * True when flags bit 8 is set; nothing in this class sets that bit.
     */
    boolean isMissileObject() {
        return (flags & 8) != 0;
    }

    /**
     * True when flags bit 2 is set, which Init always does and delete clears.
     */
    boolean isStaticObject() {
        return (flags & 2) != 0;
    }

    /**
     * Tests a mask against param: getParam(8) is true while bit 8 is set, whatever the other bits
     * hold.
     */
    boolean getParam(int bit) {
        return (bit & param) != 0;
    }

    /**
     * Sets or clears only the bits in the mask, leaving the other bits of param untouched.
     */
    void setParam(int bit, boolean flag) {
        if (flag) {
            param |= bit;
        } else {
            param &= ~bit;
        }
    }

    /**
     * Drops the animation and every unit reference. A following Init creates a fresh Animation
     * through setAnim, because the reuse path needs a non-null one.
     */
    public void clear() {
        animation = null;
        enemy = null;
        damager = null;
        leading = null;
        home = null;
    }
}
