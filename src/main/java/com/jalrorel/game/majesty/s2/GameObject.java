/*
 * Holds the state of one map object: its grid cell I/J, its pixel position x/y with fixed-point
 * copies, its animation and shadow, its group and a passability footprint. Init must run first: it
 * fills the fields from the type and from tables in StringTable.commonData keyed by getAnimID(),
 * and marks the footprint. process runs once per tick: it advances the animation, checks
 * visibility, and drives the timed area effects of types 224 to 230, which unlink themselves and
 * call delete. draw paints the shadow and then the animation relative to the Location scroll, and
 * setMagicRangeDamage reads the shared Script.cellMinMax array.
 */
package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;

/**
 * Objects held in Location.cellMapDynamicObjects are cast to DynamicObject in setMagicRangeDamage,
 * so entries of that map must be DynamicObject instances.
 */
public class GameObject implements Const, Import, Import1 {

    public static final String defParam2 = new String(new byte[]{100, 119, 97, 114, 102});
    public static final String defParam3 = new String(new byte[]{100, 114, 97, 103, 111, 110});
    public static final String defParam4 = new String(new byte[]{117, 114, 117, 107, 104, 97, 105});
    public static final String defCnt0 = new String(new byte[]{108, 108, 49, 102, 102, 102, 120, 48});
    public static final String jarSz = new String(Utils.str_b7JarSize);
    public static final String vendor = new String(Utils.str_b1Vendor);

    /**
     * Init sets both to -1, and nothing in this class reads them.
     */
    byte cellJ,
            cellI;
    public DynamicObject enemy;
    public DynamicObject damager;
    /**
     * Grid cell coordinates. process divides them by 8 to find the bucket in
     * Location.cellMapStaticObjects, and setMagicRangeDamage compares them against the radius.
     */
    short J,
            I;
    /**
     * Pixel position in world space; draw subtracts Location.scrollX/scrollY to get screen
     * coordinates.
     */
    int x,
            y;
    /**
     * Init derives these from x and y with 10 fractional bits.
     */
    int fp_x,
            fp_y;
    /**
     * type stays -1 until Init and selects the animation, shadow, group, gold and per-tick
     * behaviour; flagExploreIndex is not touched here.
     */
    short type = -1,
            flagExploreIndex = -1;
    /**
     * Init ends with state 7 and delete sets 6, and draw tests the low byte against 14 and 17.
     * state2 is zeroed for types 224 to 230 and counts ticks for types 227 to 230.
     */
    public int state,
            state2;
    /**
     * group is 2 for types 11, 12 and 247 and 3 for types 59 to 63; area damage only hits group 2
     * or above 3. objectType 7 marks the effect objects that never change passability.
     */
    byte group,
            oldGroup,
            attackType,
            objectType;
    byte action;
    Animation animation;
    /**
     * Init sets level to 1. For type 85 units, bit 0x1000 of magicEffects exempts them from the
     * type 228 effect.
     */
    public int level,             // level of object
            magicEffects,
            collect_flag;
    /**
     * Init draws deadGold at random for types 11, 12 and 247 only, and gives objectId only to type
     * 247.
     */
    int taxGold,
            deadGold,
            objectId = -1;           // unique id of object
    /**
     * Bitmask read and written through getParam and setParam; process uses bit 8. Init and delete
     * zero it.
     */
    int param;
    int award2KillThisObject = -1;
    public DynamicObject leading;
    DynamicObject home;
    short lifeMax,
            life,
            lifeMin;
    /**
     * Respawn cell; stays -1 unless the tables give a respawnIJ or respawnXY entry for this
     * animation id.
     */
    short respawni,
            respawnj;
    /**
     * Pixel offset from x,y taken from respawnXY; -1 when that table has no entry.
     */
    int respawnx,
            respawny;
    short sarcopagus_respawn_type;
    /**
     * Bit 2 means static (isStaticObject), bit 8 means missile (isMissileObject), and bit 0x10 is
     * added for the animated types in Init. Init starts it at 2 and delete clears it.
     */
    byte flags;
    byte armorLevel,
            weaponLevel;
    byte respaunGroup;
    int damagerCounter;
    boolean visible;
    /**
     * Taken from the "border" table entry, or all -32767 for a fixed set of types, or left 0 when
     * the table has no entry.
     */
    short border_left_x;
    short border_left_y;
    short border_right_x;
    short border_right_y;
    /**
     * -1 means no shadow is drawn.
     */
    int shadowAnimID = -1;

    /**
     * Resets every field this class owns, so an instance can be initialised again; an existing
     * Animation is reset and kept rather than replaced. type is assigned before the first
     * getAnimID() call, and I/J before the respawn and passability steps, because those read them.
     */
    public void Init(int type_, int i, int j, int x_, int y_) {
        param = 0;
        if (animation != null) {
            animation.reset();
        }
        flags = 2;
        // Uses type_ because the field type is assigned later. Passing state 7 and level 1 matches
        // the values Init sets further down.
        shadowAnimID = setShadowAminID(type_, 7, 1);
        respawni = -1;
        respawnj = -1;
        respawnx = -1;
        respawny = -1;
        sarcopagus_respawn_type = -1;
        type = (short) type_;

        // Each type 247 object takes the shared counter's value after incrementing it, so
        // consecutive objects get consecutive ids.
        if (type == 247) {
            Location.objectId++;
            objectId = Location.objectId;
        }
        // deadGold is drawn from 50..200 for type 11 and from 100..300 for types 12 and 247.
        if (type == 11 || type == 12 || type == 247) {
            group = 2;
            if (type == 11) {
                deadGold = Main.rnd(50, 200);
            } else if ((type == 12) || (type == 247)) {
                deadGold = Main.rnd(100, 300);
            }
            objectType = 6;
        }
        I = (short) i;
        J = (short) j;
        state = 0;
        border_left_x =
        border_left_y =
                border_right_x =
                border_right_y = 0;

        // The key joins the prefix and the animation id, so an id of 25654 looks up "border25654".
        // A missing entry leaves all four borders at 0.
        int border[] = (int[])StringTable.commonData.get("border" + getAnimID());
        if (border != null) {
            // Only when an entry exists do the listed types get the -32767 value on all four
            // fields instead of the table values.
            if (!((type == 121) || (type == 122) || (type == 123) || (type == 51) ||
                (type == 114) || (type == 115) || (type == 160) || (type == 167) || (type == 168) || (type == 169))) {
                border_left_x = (short) border[0];
                border_left_y = (short) border[1];
                border_right_x = (short) border[2];
                border_right_y = (short) border[3];
            } else {
                border_right_y = border_right_x =
                        border_left_y =
                        border_left_x = -32767;
            }
        }

        x = x_;
        y = y_;
        // fixed-point coordinates
        fp_x = x << 10;
        // A shift of 10 gives 1024 units per pixel: x = 3 gives fp_x = 3072.
        fp_y = y << 10;
        cellJ = -1;
        cellI = -1;
        level = 1;

        // respawnIJ is an offset in cells, corrected by the "offset" entry (0,0 when there is
        // none). With respawn {2,1}, I=10, J=20 and offset {1,1}, the result is respawni 11 and
        // respawnj 20.
        int[] respawn = (int[]) StringTable.commonData.get("respawnIJ" + getAnimID());
        if (respawn != null) {
            final int[] offset = (int[]) StringTable.commonData.get("offset" + getAnimID());
            final int dx = offset == null ? 0 : offset[0];
            final int dy = offset == null ? 0 : offset[1];

            respawni = (short) (respawn[0] + I - dx);
            respawnj = (short) (respawn[1] + J - dy);
        } else {
            // Fallback: a pixel offset is turned into a cell by the isometric formula below, where
            // integer division truncates toward zero. If cellWidth were 64 (half 32), then
            // tempx=96 and tempy=32 give i=(96-32+64)/64=2 and j=(64-64)/64=0.
            respawn = (int[]) StringTable.commonData.get("respawnXY" + getAnimID());
            if (respawn != null) {
                respawnx = respawn[0];
                respawny = respawn[1];
                final int tempx = x + respawnx;
                final int tempy = y + respawny;
                respawni = (short) ((tempx - (Location.cellWidthDiv2) + (tempy << 1)) / Location.cellWidth);
                respawnj = (short) (((tempy << 1) - (tempx - (Location.cellWidthDiv2))) / Location.cellWidth);
            }
        }

        // This overwrites the earlier state = 0, so every initialised object leaves with state 7.
        state = 7;

        // The listed animated types take the animation from Script.getAnimID(type, 0) and set flag
        // 0x10; types 59 to 63 also join group 3. Types 224 to 230 get a fixed animation id, a
        // zeroed tick counter and objectType 7. Any other type keeps whatever animation the
        // instance already had (reset above) or null.
        switch (type) {
            case 11:
            case 12:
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
            case 247:
                // setAnim reuses the existing Animation object when there is one.
                animation = setAnim(animation, Script.getAnimID(type, 0));
                flags |= 0x10;
                break;

            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
                animation = setAnim(animation, Script.getAnimID(type, 0));
                flags |= 0x10;
                group = 3;
                break;

            // objectType 7 keeps these effect objects out of the passability changes in Init and
            // delete.
            case 224:
                state2 = 0;
                animation = setAnim(animation, 25654);
                objectType = 7;
                break;

            case 225:
                state2 = 0;
                animation = setAnim(animation, 25655);
                objectType = 7;
                break;

            case 226:
                state2 = 0;
                animation = setAnim(animation, 9239);
                objectType = 7;
                break;

            case 227:
                state2 = 0;
                animation = setAnim(animation, 9248);
                objectType = 7;
                break;

            case 228:
                state2 = 0;
                animation = setAnim(animation, 9245);
                objectType = 7;
                break;

            case 229:
                state2 = 0;
                animation = setAnim(animation, 14377);
                objectType = 7;
                break;

            case 230:
                state2 = 0;
                animation = setAnim(animation, 14336);
                objectType = 7;
                break;

            default:
                break;
        }

        // Marks the footprint blocked with 1; delete undoes it with 0 under the same objectType
        // test, so the two stay paired.
        if (objectType != 7) {
            setPassabilityCell(1);
        }

        // oldGroup records the group as Init left it.
        oldGroup = group;
    }

    /**
     * Pure lookup with no side effects. It returns -1 when the low byte of state is 11 or 12, for
     * any type not listed, and for a level with no branch. For example, type 36 at level 2 gives
     * 2142, while type 48 at level 3 gives -1.
     */
    public static int setShadowAminID(int type, int state, int level) {
        int shadowAnimID;
        shadowAnimID = -1;
        // Only the low 8 bits of state are compared, so higher bits do not affect the result.
        if (((state & 0xFF) != 12) && ((state & 0xFF) != 11)) {
            switch (type) {
                case 12:
                case 247:
                    shadowAnimID = 1126;
                    break;
                case 13:
                    shadowAnimID = 1124;
                    break;
                case 14:
                    shadowAnimID = 1125;
                    break;
                case 27:
                case 41:
                    if (level == 1) {
                        shadowAnimID = 1117;
                    } else if (level == 2) {
                        shadowAnimID = 1118;
                    } else if (level == 3) {
                        shadowAnimID = 1119;
                    }
                    break;
                case 28:
                case 39:
                    if (level == 1) {
                        shadowAnimID = 1100;
                    } else if (level == 2) {
                        shadowAnimID = 1101;
                    } else if (level == 3) {
                        shadowAnimID = 1102;
                    }
                    break;
                case 29:
                case 45:
                    shadowAnimID = 4154;
                    break;
                case 32:
                    if (level == 1) {
                        shadowAnimID = 1104;
                    } else if (level == 2) {
                        shadowAnimID = 1105;
                    } else if (level == 3) {
                        shadowAnimID = 1106;
                    }
                    break;
                case 33:
                    shadowAnimID = 8192;
                    break;
                case 34:
                    shadowAnimID = 7205;
                    break;
                case 35:
                    if (level == 1) {
                        shadowAnimID = 9283;
                    } else if (level == 2) {
                        shadowAnimID = 9284;
                    } else if (level == 3) {
                        shadowAnimID = 9285;
                    }
                    break;
                case 36:
                    if (level == 1) {
                        shadowAnimID = 2141;
                    } else if (level == 2) {
                        shadowAnimID = 2142;
                    } else if (level == 3) {
                        shadowAnimID = 2143;
                    }
                    break;
                case 37:
                    if (level == 1) {
                        shadowAnimID = 3171;
                    } else if (level == 2) {
                        shadowAnimID = 3172;
                    } else if (level == 3) {
                        shadowAnimID = 3173;
                    }
                    break;
                case 38:
                    shadowAnimID = 6206;
                    break;
                case 40:
                    shadowAnimID = 1115;
                    break;
                case 42:
                    shadowAnimID = 1122;
                    break;
                case 43:
                case 250:
                    shadowAnimID = 5166;
                    break;
                case 44:
                    shadowAnimID = 4155;
                    break;
                case 46:
                    shadowAnimID = 1108;
                    break;
                case 47:
                    shadowAnimID = 1123;
                    break;
                case 48:
                    if (level == 1) {
                        shadowAnimID = 9281;
                    } else if (level == 2) {
                        shadowAnimID = 9282;
                    }
                    break;
                case 49:
                    shadowAnimID = 1107;
                    break;
                case 50:
                case 75:
                case 249:
                    shadowAnimID = 1116;
                    break;
                case 52:
                    shadowAnimID = 1103;
                    break;
                case 53:
                    if (level == 1) {
                        shadowAnimID = 1112;
                    } else if (level == 2) {
                        shadowAnimID = 1113;
                    } else if (level == 3) {
                        shadowAnimID = 1114;
                    }
                    break;
                case 54:
                case 55:
                case 56:
                case 57:
                    shadowAnimID = 36875;
                    break;
                case 64:
                    shadowAnimID = 10240;
                    break;
                case 65:
                    shadowAnimID = 11264;
                    break;
                case 66:
                    shadowAnimID = 32768;
                    break;
                case 67:
                    shadowAnimID = 33792;
                    break;
                case 68:
                    shadowAnimID = 34820;
                    break;
                case 69:
                    shadowAnimID = 35844;
                    break;
                case 70:
                    shadowAnimID = 12288;
                    break;
                case 76:
                    shadowAnimID = 37891;
                    break;
                case 96:
                    shadowAnimID = 27688;
                    break;
                case 97:
                    shadowAnimID = 27689;
                    break;
                case 98:
                    shadowAnimID = 27690;
                    break;
                case 99:
                    shadowAnimID = 27691;
                    break;
                case 100:
                    shadowAnimID = 27692;
                    break;
                case 101:
                    shadowAnimID = 27683;
                    break;
                case 102:
                    shadowAnimID = 27684;
                    break;
                case 103:
                    shadowAnimID = 27685;
                    break;
                case 104:
                    shadowAnimID = 27686;
                    break;
                case 105:
                    shadowAnimID = 27687;
                    break;
                case 106:
                    shadowAnimID = 26624;
                    break;
                case 107:
                    shadowAnimID = 26625;
                    break;
                case 108:
                    shadowAnimID = 26626;
                    break;
                case 109:
                    shadowAnimID = 26627;
                    break;
                case 110:
                    shadowAnimID = 26628;
                    break;
                case 111:
                    shadowAnimID = 26629;
                    break;
                case 112:
                    shadowAnimID = 27669;
                    break;
                case 113:
                    shadowAnimID = 27670;
                    break;
                case 116:
                    shadowAnimID = 27671;
                    break;
                case 118:
                    shadowAnimID = 27672;
                    break;
                case 119:
                    shadowAnimID = 27673;
                    break;
                case 120:
                    shadowAnimID = 27674;
                    break;
                case 124:
                    shadowAnimID = 1109;
                    break;
                case 125:
                    shadowAnimID = 1110;
                    break;
                case 126:
                    shadowAnimID = 1111;
                    break;
                case 131:
                    shadowAnimID = 27677;
                    break;
                case 132:
                    shadowAnimID = 27678;
                    break;
                case 133:
                    shadowAnimID = 27679;
                    break;
                case 134:
                    shadowAnimID = 27680;
                    break;
                case 135:
                    shadowAnimID = 27681;
                    break;
                case 136:
                    shadowAnimID = 27682;
                    break;
                case 144:
                    shadowAnimID = 28694;
                    break;
                case 145:
                    shadowAnimID = 28695;
                    break;
                case 147:
                    shadowAnimID = 28685;
                    break;
                case 151:
                    shadowAnimID = 28687;
                    break;
                case 152:
                    shadowAnimID = 28688;
                    break;
                case 153:
                    shadowAnimID = 28689;
                    break;
                case 154:
                    shadowAnimID = 28686;
                    break;
                case 155:
                    shadowAnimID = 28690;
                    break;
                case 156:
                    shadowAnimID = 28696;
                    break;
                case 161:
                    shadowAnimID = 29720;
                    break;
                case 162:
                    shadowAnimID = 29721;
                    break;
                case 163:
                    shadowAnimID = 29722;
                    break;
                case 164:
                    shadowAnimID = 29723;
                    break;
                case 165:
                    shadowAnimID = 29724;
                    break;
                case 166:
                    shadowAnimID = 29725;
                    break;
                case 170:
                    shadowAnimID = 29726;
                    break;
                case 171:
                    shadowAnimID = 29727;
                    break;
                case 172:
                    shadowAnimID = 31748;
                    break;
                case 173:
                    shadowAnimID = 31749;
                    break;
                case 174:
                    shadowAnimID = 29730;
                    break;
                case 175:
                    shadowAnimID = 29731;
                    break;
                case 176:
                    shadowAnimID = 29732;
                    break;
                case 177:
                    shadowAnimID = 29733;
                    break;
                case 178:
                    shadowAnimID = 29734;
                    break;
                case 179:
                    shadowAnimID = 29742;
                    break;
                case 180:
                    shadowAnimID = 29743;
                    break;
                case 181:
                    shadowAnimID = 29744;
                    break;
                case 182:
                    shadowAnimID = 29745;
                    break;
                case 183:
                    shadowAnimID = 29735;
                    break;
                case 184:
                    shadowAnimID = 29736;
                    break;
                case 185:
                    shadowAnimID = 29737;
                    break;
                case 186:
                    shadowAnimID = 29738;
                    break;
                case 187:
                    shadowAnimID = 29739;
                    break;
                case 188:
                    shadowAnimID = 29740;
                    break;
                case 189:
                    shadowAnimID = 29741;
                    break;
                case 190:
                    shadowAnimID = 31750;
                    break;
                case 191:
                    shadowAnimID = 31751;
                    break;
                case 192:
                    shadowAnimID = 38922;
                    break;
                case 193:
                    shadowAnimID = 38923;
                    break;
                case 194:
                    shadowAnimID = 38924;
                    break;
                case 195:
                    shadowAnimID = 38925;
                    break;
                case 196:
                    shadowAnimID = 38926;
                    break;
                case 197:
                    shadowAnimID = 38927;
                    break;
                case 198:
                    shadowAnimID = 38928;
                    break;
                case 199:
                    shadowAnimID = 38929;
                    break;
                case 200:
                    shadowAnimID = 38930;
                    break;
                case 201:
                    shadowAnimID = 38931;
                    break;
                case 248:
                    shadowAnimID = 3173;
                    break;
                default:
                    break;
            }
        }

        return shadowAnimID;
    }

    /**
     * The shadow, frame 0 of shadowAnimID, is drawn first so the animation paints over it. It is
     * skipped while the low byte of state is 14 or 17. Both are placed at world position minus
     * scroll. Any exception is caught and logged with the animation id, frame and type, so one bad
     * object does not stop the frame.
     */
    public void draw(Graphics g) {
        try {
            if (animation != null) {
                int st = state & 0xFF;
                if ((shadowAnimID != -1) && (st != 14) && (st != 17)) {
                    Animation.drawFrame(g, x - Location.scrollX,
                            y - Location.scrollY, shadowAnimID, 0);
                }
                animation.draw(g, x - Location.scrollX, y - Location.scrollY);
            }
        } catch (Exception e) {
            Main.out("anim.id=" + animation.id + " animation.currentFrame=" + animation.currentFrame + " type=" + type);
        }
    }

    /**
     * Bit 8 of param alternates work while Location.visibleObjectsProcess is false. Take tick 1
     * with the flag true: the bit is set and the tick runs. On tick 2 the flag is false: the bit
     * is cleared and the method returns. On tick 3 the bit is clear, so the tick runs.
     */
    public void process() {
        if (Location.visibleObjectsProcess) {
            setParam(8, true);
        } else {
            if (getParam(8)) {
                setParam(8, false);
                return;
            }
        }


        try {
            // Wraps the frame index once it passes the frame count. animation.id packs two
            // indices: high bits (>>10) and low 10 bits (&0x3FF). For example, 25654 gives
            // [25][54].
            if (animation.currentFrame >= Animation.animationData[animation.id >> 10][animation.id & 0x3FF].length) {
                animation.currentFrame = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The null check here guards only the advance; the wrap above relies on its try/catch.
        if ((animation != null) && (animation.getPlay())) {
            animation.setNextFrame();
        }
        // Types 226 to 230 skip the visibility check; types 224 and 225 still get it.
        if ((type != 228) && (type != 226) &&
                (type != 227) && (type != 229) &&
                (type != 230)) {
            Location.checkVisibleZone(this);
        }
        switch (type) {
            // Type 63 removes itself when none of the four captivity flags is set.
            case 63:
                if (!Location.captivity1 && !Location.captivity2 && !Location.captivity3 && !Location.captivity4) {
                    delete();
                }
                break;
            // One-shot effects. When the animation ends, the object is taken out of its 8x8 bucket
            // (I=17, J=9 gives [2][1]) and out of staticObjectsList, and then delete runs.
            case 224:
            case 225:
                if (animation.getEnd()) {
                    if (Location.cellMapStaticObjects[I / 8][J / 8] != null) {
                        Location.cellMapStaticObjects[I / 8][J / 8].del(this);
                    }
                    Location.staticObjectsList.del(this);
                    delete();
                }
                break;
            case 226:
                // Damage is applied while the animation sits on frame 1.
                if (animation.currentFrame == 1) {
                    setMagicRangeDamage();
                }
                if (animation.getEnd()) {
                    if (Location.cellMapStaticObjects[I / 8][J / 8] != null) {
                        Location.cellMapStaticObjects[I / 8][J / 8].del(this);
                    }
                    Location.staticObjectsList.del(this);
                    delete();
                }
                break;
            case 227:
                // state2 is tested before it is incremented, so damage lands at 0, 16 and so on up
                // to 112. That is 8 hits before removal at 125.
                if ((state2 & 0xF) == 0) {
                    setMagicRangeDamage();
                }
                state2++;
                if (state2 >= 125) {
                    if (Location.cellMapStaticObjects[I / 8][J / 8] != null) {
                        Location.cellMapStaticObjects[I / 8][J / 8].del(this);
                    }
                    Location.staticObjectsList.del(this);
                    delete();
                }
                break;
            case 228:
                if ((state2 & 0xF) == 0) {
                    setMagicRangeDamage();
                }
                state2++;
                // The test before the increment gives hits at multiples of 16 below the duration:
                // 16 hits for 250 ticks, or 20 for 312 when supercharge is active.
                final int duration = Location.fSuperchargeIsActive ? 312 : 250;
                if (state2 >= duration) {
                    if (Location.cellMapStaticObjects[I / 8][J / 8] != null) {
                        Location.cellMapStaticObjects[I / 8][J / 8].del(this);
                    }
                    Location.staticObjectsList.del(this);
                    delete();
                }
                break;
            case 229:
                // Types 229 and 230 only run out a lifetime, 75 and 150 ticks, with no damage.
                state2++;
                if (state2 >= 75) {
                    if (Location.cellMapStaticObjects[I / 8][J / 8] != null) {
                        Location.cellMapStaticObjects[I / 8][J / 8].del(this);
                    }
                    Location.staticObjectsList.del(this);
                    delete();
                }
                break;
            case 230:
                state2++;
                if (state2 >= 150) {
                    if (Location.cellMapStaticObjects[I / 8][J / 8] != null) {
                        Location.cellMapStaticObjects[I / 8][J / 8].del(this);
                    }
                    Location.staticObjectsList.del(this);
                    delete();
                }
                break;
            default:
                break;
        }
    }

    public void setMagicRangeDamage() {
        int effectID, radius, damage;

        switch (type) {
            case 226:
                effectID = 5;
                radius = 2;
                damage = Main.rnd(2, 15);
                break;
            case 227:
                effectID = 7;
                radius = 2;
                // A null damager falls through to the wider 5..30 range.
                if (damager != null && damager.type == 85) {
                    damage = Main.rnd(5, 15);
                } else {
                    damage = Main.rnd(5, 30);
                }
                break;
            case 228:
                effectID = 5;
                radius = 4;
                damage = Main.rnd(8, 25);
                break;
            default:
                return;
        }
        // bounds are written to Script.cellMinMax
        Script.getCellMinMax(I, J, radius, Location.cellMapDynamicObjects.length,
                    Location.cellMapDynamicObjects[0].length);
        // Copied into locals at once because Script.cellMinMax is a shared static array that the
        // next getCellMinMax call overwrites.
        int cellMinI = Script.cellMinMax[0];
        int cellMinJ = Script.cellMinMax[1];
        int cellMaxI = Script.cellMinMax[2];
        int cellMaxJ = Script.cellMinMax[3];

        for (int j = cellMinJ; j <= cellMaxJ; j++) {
            for (int i = cellMinI; i <= cellMaxI; i++) {
                ListItem lst = Location.cellMapDynamicObjects[i][j];
                while (lst != null) {
                    GameObject gObj = lst.getValue();
                    if ((gObj != null) && (Script.isUnitIsDead(gObj) == false) && ((gObj.group == 2) || (gObj.group > 3))) {
                        if ((Math.abs(gObj.I - I) <= radius) && (Math.abs(gObj.J - J) <= radius)) {
                            // The cast throws ClassCastException if the dynamic map holds a plain
                            // GameObject.
                            DynamicObject gdObj = (DynamicObject) gObj;
                            if (type != 228) {
                                gdObj.setMagicDamage(effectID, damager, damage);
                            } else {
                                if ((gObj.objectType == 2) || (gObj.objectType == 1)) {
                                    boolean mr = false;
                                    if (gdObj != null && gdObj.type == 85 && (gdObj.magicEffects & 0x1000) != 0) {
                                        mr = true;
                                    }
                                    if (!mr) {
                                        Location.useMagicOnUnit(gdObj, null, 10, 2);
                                    }
                                }
                            }
                        }
                    }
                    lst = lst.next();
                }
            }
        }
    }

    /**
     * Creates an Animation when none exists. A different id replaces the old one and resets it,
     * while the same id leaves the current frame untouched. The returned instance must be stored
     * by the caller.
     */
    public Animation setAnim(Animation anim, int i) {
        if (anim == null) {
            anim = new Animation(i);
        } else if (anim.id != i) {
            anim.id = i;
            anim.reset();
        }
        return anim;
    }

    /**
     * Clears the flags, so isStaticObject turns false, and the shadow, frees the footprint for
     * objects not of objectType 7, and sets state 6. Removing the object from cellMapStaticObjects
     * and staticObjectsList is left to the caller, as process does for types 224 to 230.
     */
    void delete() {
        param = 0;
        flags = 0;
        shadowAnimID = -1;
        if (objectType != 7) {
            setPassabilityCell(0);
        }
        state = 6;

        Location.removeVisibleObject(this);
    }

    void setPassabilityCell(int param) {
        int index = getAnimID();
        final int[] offset = (int[])StringTable.commonData.get("offset" + index);
        final int[] bitmapWH = (int[])StringTable.commonData.get("bitmapWHR" + index);
        final int[] bitmap = (int[])StringTable.commonData.get("bitmap" + index);
        if ((bitmapWH != null) && (bitmap != null)) {
            final int dx = offset == null ? 0 : offset[0];
            final int dy = offset == null ? 0 : offset[1];
            Location.changePassabilityBitMask(I, J, dx, dy, bitmapWH[0], bitmapWH[1], bitmap, param);
        } else {
            Location.changePassabilityCell(I, J, param);
        }
    }

    /**
     * The one-argument Script.getAnimID keys the commonData tables; Init uses the two-argument
     * form to pick the animation itself.
     */
    int getAnimID() {
        int dD;
        dD = Script.getAnimID(type);
        return dD;
    }

    boolean isMissileObject() {
        return (flags & 8) != 0;
    }

    boolean isStaticObject() {
        return (flags & 2) != 0;
    }

    /**
     * _ID is a mask, so several bits can be tested at once and any set bit returns true.
     */
    boolean getParam(int _ID) {
        return (param & _ID) != 0;
    }

    /**
     * Sets or clears the mask bits while leaving the others: param=9 with setParam(8, false) gives
     * 1.
     */
    void setParam(int _ID, boolean val) {
        if (val) {
            param |= _ID;
        } else {
            param &= ~_ID;
        }
    }

    /**
     * Drops the references to the animation and the linked units. After this, draw paints nothing
     * because it checks animation for null.
     */
    public void clear() {
        animation = null;
        enemy = null;
        damager = null;
        leading = null;
        home = null;
    }
}
