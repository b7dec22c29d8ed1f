/*
 * Defines the base map object: `Init` builds an object from a type code and `process` runs it each
 * tick. `Init` sets the object's pixel and fixed-point position and its grid cell. It also sets
 * collision borders and a respawn cell from `X.commonData` entries keyed by a prefix plus the
 * animation ID, then picks an animation and shadow and marks its footprint in the passability map.
 * Types 224–231 are timed effects: some hit nearby units through `setMagicRangeDamage`, then
 * unlink themselves from `Location`'s static-object structures and call `delete`. `draw` paints
 * the shadow first, then the animation, both shifted by the scroll offset. `Init` must run before
 * `process` or `draw`, because it creates the animation those methods use.
 */
package com.jalrorel.game.majesty.s0;

import com.jalrorel.game.majesty.Graphics;

public class GameObject implements Const, Import, Import1
{
	public static final String defParam2 = new String(new byte[]{'d','w','a','r','f'});
	public static final String defParam3 = new String(new byte[]{'d','r','a','g','o','n'});
	public static final String defParam4 = new String(new byte[]{'u','r','u','k','h','a','i'});
	public static final String defCnt0 = new String(new byte[]{'l','l','1','f','f','f','x','0'});
	public static final String jarSz = new String(Utils.str_b7JarSize);
	public static final String vendor = new String(Utils.str_b1Vendor);
	
    byte cellJ;
    byte cellI;
    /**
     * Starts at 1 from `Init`; `setMagicRangeDamage` declares a local of the same name, so that
     * method's `level` does not refer to this field.
     */
    public int level;
    short life;
    short lifeMax;
    short lifeMin;
    /**
     * Pixel position in world space; `draw` subtracts `Location.scrollX`/`scrollY` from it to get
     * screen coordinates.
     */
    int x;
    int y;
    /**
     * Only the low byte is tested (`state & 0xff`): `draw` skips the shadow for 14 and 17, and
     * `delete` sets 6.
     */
    public int state;
    /**
     * Tick counter for the effect types 224–231; `Init` zeroes it and `process` increments it
     * until the type's lifetime limit is reached.
     */
    public int state2;
    /**
     * Fixed-point copy of `x` with 10 fractional bits, so x = 5 becomes 5 << 10 = 5120.
     */
    int fp_x;
    int fp_y;
    /**
     * Bit set read and written through `getParam`/`setParam`; `process` uses bit 8.
     */
    int param;
    short type;
    short flagExploreIndex;
    /**
     * Grid cell row and column; the static-object bucket map is indexed by `I / 8` and `J / 8`, so
     * one bucket covers an 8×8 block of cells.
     */
    short I;
    short J;
    short respawni;
    short respawnj;
    int respawnx;
    int respawny;
    int award2KillThisObject;
    /**
     * Bit field: 2 is tested by `isStaticObject`, 8 by `isMissileObject`; `Init` also ORs in 0x10
     * for the types whose animation comes from `Script`.
     */
    byte flags;
    Animation animation;
    public int magicEffects;
    byte oldGroup;
    int shadowAnimID;
    byte attackType;
    /**
     * `Init` sets 6 for types 11, 12 and 247, which `delete` counts down in
     * `Location.iChestsPresent`, and 7 for the effect types, which never touch passability.
     */
    byte objectType;
    DynamicObject home;
    boolean visible;
    /**
     * Used by `setMagicRangeDamage` to choose targets: group 1, or groups 2 and above 3.
     */
    byte group;
    byte weaponLevel;
    byte armorLevel;
    /**
     * Collision border corners copied from the `"border"` entry; left as zero when no entry
     * exists, or set to -32767 for a fixed list of types.
     */
    short border_left_x;
    short border_left_y;
    short border_right_x;
    short border_right_y;
    short sarcopagus_respawn_type;
    byte respaunGroup;
    public DynamicObject enemy;
    /**
     * Source credited with damage in `setMagicRangeDamage`; its type also scales that damage.
     */
    public DynamicObject damager;
    public DynamicObject leading;
    int damagerCounter;
    int damageRangeCounter;
    public int collect_flag;
    int deadGold;
    int taxGold;
    int objectId;
    byte action;

    /**
     * Marks a fresh object as having no type, shadow, explore flag, kill award or ID (-1), so
     * these read as unset until `Init` runs.
     */
    public GameObject()
    {
        shadowAnimID = -1;
        magicEffects = 0;
        type = -1;
        flagExploreIndex = -1;
        award2KillThisObject = -1;
        objectId = -1;
    }

    /**
     * Re-initializes a possibly reused object in place; the animation instance is kept and reset
     * rather than replaced. `type` is assigned before any `getAnimID` call, because every
     * `commonData` lookup below depends on it. `I` and `J` are assigned before the respawn and
     * passability steps, which read them.
     */
    public void Init(int iType, int i, int j, int xPos, int yPos)
    {
        param = 0;
        if(animation != null)
            animation.reset();
        // Assigning rather than OR-ing clears any earlier bits, including the missile bit, so
        // every object leaves `Init` with only the static bit (2), plus 0x10 for some types.
        flags = 2;
        // The shadow is computed for state 7 and level 1, the same values `state` and `level` end
        // up with below.
        shadowAnimID = setShadowAminID(iType, 7, 1);
        respawni = -1;
        respawnj = -1;
        respawnx = -1;
        respawny = -1;
        sarcopagus_respawn_type = -1;
        type = (short) iType;
        if(type == 247)
        {
            // `Location.objectId` is a shared counter, so each type-247 object gets the next
            // number in creation order.
            Location.objectId++;
            objectId = Location.objectId;
        }
        if(type == 11 || type == 12 || type == 247)
        {
            group = 2;
            if(type == 11)
                deadGold = Main.rnd(50, 200);
            else
            if(type == 12 || type == 247)
                deadGold = Main.rnd(100, 300);
            objectType = 6;
        }
        I = (short)i;
        J = (short)j;
        state = 0;
        border_right_y = 0;
        border_right_x = 0;
        border_left_y = 0;
        border_left_x = 0;
        int border[];
        // When no `"border"` entry exists for this animation ID, all four borders stay at the
        // zeros set just above.
        if((border = (int[])X.commonData.get((new StringBuffer()).append("border").append(getAnimID()).toString())) != null)
        {
            if(type == 121 || type == 122 || type == 123 || type == 51 || type == 114 || type == 115 || type == 160 || type == 167 || type == 168 || type == 169)
            {
                // These types get -32767 in every corner even though a border entry exists.
                border_right_y = -32767;
                border_right_x = -32767;
                border_left_y = -32767;
                border_left_x = -32767;
            } else
            {
                border_left_x = (short)border[0];
                border_left_y =(short) border[1];
                border_right_x = (short)border[2];
                border_right_y = (short)border[3];
            }
        }
        x = xPos;
        y = yPos;
        fp_x = x << 10;
        fp_y = y << 10;
        cellJ = -1;
        cellI = -1;
        level = 1;
        int respawn[];
        if((respawn = (int[])X.commonData.get((new StringBuffer()).append("respawnIJ").append(getAnimID()).toString())) != null)
        {
            int offset[];
            if((offset = (int[])X.commonData.get((new StringBuffer()).append("offset").append(getAnimID()).toString())) == null)
                offset = (new int[] {
                    0, 0
                });
            // Respawn cell is the entry's cell relative to the object, minus its footprint offset:
            // respawn {3,1}, I=10, J=20, offset {2,0} gives respawni 11, respawnj 21.
            respawni = (short)(respawn[0] + I - offset[0]);
            respawnj = (short)(respawn[1] + J - offset[1]);
        } else
        if((respawn = (int[])X.commonData.get((new StringBuffer()).append("respawnXY").append(getAnimID()).toString())) != null)
        {
            respawnx = respawn[0];
            respawny = respawn[1];
            int ox = x + respawnx;
            int oy = y + respawny;
            // convert the respawn point from pixels to isometric cell indices
            respawni = (short)((ox - Location.cellWidthDiv2 + (oy << 1)) / Location.cellWidth);
            respawnj = (short)(((oy << 1) - (ox - Location.cellWidthDiv2)) / Location.cellWidth);
        }
        // Overwrites the 0 set earlier; every initialized object leaves `Init` in state 7.
        state = 7;
        switch(type)
        {
        case 59:
        case 60:
        case 61:
        case 62:
        case 63:
            // These types also move to group 3, which the target test in `setMagicRangeDamage`
            // skips.
            animation = setAnim(animation, Script.getAnimID(type, 0));
            flags |= 0x10;
            group = 3;
            break;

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
            animation = setAnim(animation, Script.getAnimID(type, 0));
            flags |= 0x10;
            break;

        case 224:
            // Effect types restart their lifetime counter and take a fixed animation ID;
            // `objectType` 7 keeps them out of the passability map here and in `delete`.
            state2 = 0;
            animation = setAnim(animation, (short)25655);
            objectType = 7;
            break;
           
        case 225:
            state2 = 0;
            animation = setAnim(animation, (short)25656);
            objectType = 7;
            break;
           
        case 226:
            state2 = 0;
            animation = setAnim(animation, (short)9239);
            objectType = 7;
            break;
           
        case 228:
            state2 = 0;
            animation = setAnim(animation, (short)9245);
            objectType = 7;
            break;
           
        case 231:
        case 227:
            state2 = 0;
            animation = setAnim(animation, (short)9248);
            objectType = 7;
            break;
           
        case 229:
            state2 = 0;
            animation = setAnim(animation, (short)14377);
            objectType = 7;
            break;
           
        case 230:
            state2 = 0;
            animation = setAnim(animation, (short)14336);
            objectType = 7;
            break;
          
        // Any other type keeps whatever animation it already had (reset at the start of `Init`),
        // or none.
        default:
            break;
        }
        
        // Blocks the object's footprint; `delete` clears it with value 0 under the same
        // `objectType` check, so the two calls stay paired.
        if(objectType != 7)
        	setPassabilityCell(1);
        // Records the group as it stands at the end of `Init`.
        oldGroup = group;
    }

    /**
     * Returns -1 when the low byte of `iState` is 11 or 12, or when the type has no case.
     * Level-dependent types also return -1 for a level they do not list; type 48 at level 3, for
     * example, gives -1.
     */
    public static int setShadowAminID(int iType, int iState, int iLevel)
    {
        int shadowAnimID = -1;
        if((iState & 0xff) != 12 && (iState & 0xff) != 11)
            switch(iType)
            {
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

            case 52:
                shadowAnimID = 1103;
                break;

            case 46:
                shadowAnimID = 1108;
                break;

            case 75:
            case 249:
            case 50:
                shadowAnimID = 1116;
                break;

            case 41:
            case 27:
                if(iLevel == 1)
                    shadowAnimID = 1117;
                else
                if(iLevel == 3)
                    shadowAnimID = 1119;
                else
                if(iLevel == 2)
                    shadowAnimID = 1118;
                break;

            // No `break` here: types 237 and 238 fall into the level checks below, so levels 1–3
            // overwrite 2131 and any other level keeps it.
            case 237:
            case 238:
            	shadowAnimID = 2131;
            case 39:
            case 28:
                if(iLevel == 1)
                    shadowAnimID = 1100;
                else
                if(iLevel == 3)
                    shadowAnimID = 1102;
                else
                if(iLevel == 2)
                    shadowAnimID = 1101;
                break;

            case 45:
            case 29:
                shadowAnimID = 4154;
                break;

            case 44:
                shadowAnimID = 4155;
                break;

            case 53:
                if(iLevel == 1)
                    shadowAnimID = 1112;
                else
                if(iLevel == 3)
                    shadowAnimID = 1114;
                else
                if(iLevel == 2)
                    shadowAnimID = 1113;
                break;

            case 32:
                if(iLevel == 1)
                    shadowAnimID = 1104;
                else
                if(iLevel == 3)
                    shadowAnimID = 1106;
                else
                if(iLevel == 2)
                    shadowAnimID = 1105;
                break;

            case 48:
                if(iLevel == 1)
                    shadowAnimID = 9281;
                else
                if(iLevel == 2)
                    shadowAnimID = 9282;
                break;

            case 40:
            case 241:
                shadowAnimID = 1115;
                break;

            case 49:
                shadowAnimID = 1107;
                break;

            case 47:
                shadowAnimID = 1123;
                break;

            case 35:
                if(iLevel == 1)
                    shadowAnimID = 9283;
                else
                if(iLevel == 3)
                    shadowAnimID = 9285;
                else
                if(iLevel == 2)
                    shadowAnimID = 9284;
                break;

            case 36:
                if(iLevel == 1)
                    shadowAnimID = 2129;
                else
                if(iLevel == 3)
                    shadowAnimID = 2131;
                else
                if(iLevel == 2)
                    shadowAnimID = 2130;
                break;

            case 37:
                if(iLevel == 1)
                    shadowAnimID = 3171;
                else
                if(iLevel == 3)
                    shadowAnimID = 3173;
                else
                if(iLevel == 2)
                    shadowAnimID = 3172;
                break;

            case 33:
                shadowAnimID = 8192;
                break;

            case 34:
                shadowAnimID = 7205;
                break;

            case 42:
                shadowAnimID = 1122;
                break;

            case 43:
            case 244:
            case 245:
            case 246:
            case 250:
            	shadowAnimID = 5166;
                break;

        	case 38:
                shadowAnimID = 6206;
                break;
            	
            case 74:
                shadowAnimID = 30735;
                break;

            case 73:
                shadowAnimID = 30734;
                break;

            case 72:
                shadowAnimID = 30733;
                break;

            case 71:
                shadowAnimID = 30732;
                break;

            case 70:
                shadowAnimID = 12288;
                break;

            case 69:
                shadowAnimID = 35844;
                break;

            case 68:
                shadowAnimID = 34820;
                break;

            case 67:
                shadowAnimID = 33792;
                break;

            case 66:
                shadowAnimID = 32768;
                break;

            case 54:
            case 55:
            case 56:
            case 57:
                shadowAnimID = 36875;
                break;

            case 76:
                shadowAnimID = 37891;
                break;

            case 65:
                shadowAnimID = 11264;
                break;

            case 64:
                shadowAnimID = 10240;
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
            }
        return shadowAnimID;
    }

    /**
     * The shadow is drawn first so the object's animation paints over it. Objects without an
     * animation draw nothing.
     */
    public void draw(Graphics g)
    {
    	try
    	{
	        if(animation != null)
	        {
	            int st = state & 0xff;
	            // Shadow is hidden when there is none (-1) or when the state's low byte is 14 or
	            // 17.
	            if(shadowAnimID != -1 && st != 14 && st != 17)
	            {
	                Animation.drawFrame(g, x - Location.scrollX, y - Location.scrollY, shadowAnimID, 0);
	            }
	            animation.draw(g, x - Location.scrollX, y - Location.scrollY);
	        }
    	}
    	catch (Exception e) {
    		Main.out("anim.id="+animation.id+" animation.currentFrame="+animation.currentFrame+" type="+type);
    	}
    }

    /**
     * Advances one tick: frame step, visibility check, then type-specific behaviour. Effect
     * objects remove themselves when their time or animation runs out.
     */
    public void process()
    {    	 
        // During a visible-objects pass, bit 8 is set and the object is stepped. On the next
        // ordinary call the bit is found, cleared, and the call returns without stepping, so that
        // one ordinary call is skipped.
        if(Location.visibleObjectsProcess)
            setParam(8, true);
        else
        if(getParam(8))
        {
            setParam(8, false);
            return;
        }
      
        try{
  	        // The animation ID packs a bank in its upper bits and an index in its low 10 bits (ID
  	        // 2050 is bank 2, index 2). An out-of-range frame is rewound to 0 before it is
  	        // stepped.
  	        if(animation.currentFrame>=Animation.animationData[(animation.id >> 10)][animation.id & 0x3ff].length)
  	        	animation.currentFrame=0;
  	       }
  	       catch (Exception e) {
  				e.printStackTrace();
  	  	   }
        
        if(animation != null && animation.getPlay())
            animation.setNextFrame();
        // The effect types 226–231 skip the visibility-zone check; 224 and 225 still go through
        // it.
        if(type != 228 && type != 226 && type != 227 && type != 231 && type != 229 && type != 230)
            Location.checkVisibleZone(this);
        switch(type)
        {
        case 63:
        	// This type is removed unless the current level is 12 or one of the four captivity
        	// flags is set; unlike the effect types, it is not unlinked from the static-object
        	// structures first.
        	if(Location.level != 12 && !Location.captivity1 && !Location.captivity2 && !Location.captivity3
        			&& !Location.captivity4)
        		delete();
        	break;

        case 227:
        	// Damage is dealt when the counter's low four bits are zero, i.e. on ticks 0, 16, 32
        	// and so on. With a limit of 125, that is 8 pulses (0 to 112) before removal.
        	if((state2 & 0x0F) == 0)
        		setMagicRangeDamage();
        	state2++;
        	if(state2 >= 125){
        		// The bucket may be null, so it is checked before unlinking. Removal from the
        		// bucket and from `staticObjectsList` happens here because `delete` does neither.
        		if(Location.cellMapStaticObjects[I / 8][J / 8] != null)
	       		{
	       			Location.cellMapStaticObjects[I / 8][J / 8].del(this);
	       		}
        		Location.staticObjectsList.del(this);
        		delete();
        	}
           	
           	break;
           
        case 228:
        	if((state2 & 0x0F) == 0)
        		setMagicRangeDamage();
        	state2++;
        	// Lifetime is 250 ticks (16 pulses, 0 to 240), or 312 when supercharge is active (20
        	// pulses, 0 to 304).
        	int num=250;
        	if(Location.fSuperchargeIsActive)
        		num=312;
        	if(state2 >= num){
        		if(Location.cellMapStaticObjects[I / 8][J / 8] != null)
	       		{
	       			Location.cellMapStaticObjects[I / 8][J / 8].del(this);
	       		}
        		Location.staticObjectsList.del(this);
        		delete();
        	}
           	
           	break;
           
        case 231:
        	if((state2 & 0x0F) == 0)
        		setMagicRangeDamage();
        	state2++;
        	if(state2 >= 125){
        		if(Location.cellMapStaticObjects[I / 8][J / 8] != null)
	       		{
	       			Location.cellMapStaticObjects[I / 8][J / 8].del(this);
	       		}
        		Location.staticObjectsList.del(this);
        		delete();
        	}
           	
           	break;
          
        case 229:
        	// This type deals no damage; it only counts down 75 ticks and then removes itself.
        	// Type 230 below does the same over 150 ticks.
        	state2++;
        	if(state2 >= 75){
        		if(Location.cellMapStaticObjects[I / 8][J / 8] != null)
	       		{
	       			Location.cellMapStaticObjects[I / 8][J / 8].del(this);
	       		}
        		Location.staticObjectsList.del(this);
        		delete();
        	}
           	
           	break;
           
        case 230:
        	state2++;
        	if(state2 >= 150){
        		if(Location.cellMapStaticObjects[I / 8][J / 8] != null)
	       		{
	       			Location.cellMapStaticObjects[I / 8][J / 8].del(this);
	       		}
        		Location.staticObjectsList.del(this);
        		delete();
        	}
           	
           	break;
           
        case 224:
        case 225:
          // Types 224 and 225 last exactly one play of their animation.
          if(animation.getEnd())
          {
	       	  if(Location.cellMapStaticObjects[I / 8][J / 8] != null)
	       	  {
	       		Location.cellMapStaticObjects[I / 8][J / 8].del(this);
	       	  }
       		  Location.staticObjectsList.del(this);
         	  delete();
          }
          break;
          
        case 226:
        	// Fires in any tick where the frame counter reads 1 after stepping, then removes the
        	// object when the animation ends.
        	if(animation.currentFrame == 1)
        		setMagicRangeDamage();
          
          if(animation.getEnd())
          {
	       	  if(Location.cellMapStaticObjects[I / 8][J / 8] != null)
	       	  {
	       		Location.cellMapStaticObjects[I / 8][J / 8].del(this);
	       	  }
       		  Location.staticObjectsList.del(this);
         	  delete();
          }
          break;
        }
    }

    /**
     * Type sets the square radius in cells, the magic level and a random damage roll; other types
     * return at once. The damage roll is made once per call and shared by every target hit in that
     * pulse.
     */
    public void setMagicRangeDamage() {
    	int range;
    	int level;
    	int damage;
    	switch (type) {
		case 226: {
			range=2;
			level=5;
			// On level 12 this type rolls lower damage and, below, targets only group 1.
			if(Location.level == 12)
				damage=Main.rnd(2, 7);
			else
				damage=Main.rnd(2, 15);
			}
			break;
		case 227: {
			range=2;
			level=7;
			// A damager of type 85 lowers the roll range.
			if(damager != null && damager.type == 85)
				damage=Main.rnd(5, 15);
			else
				damage=Main.rnd(5, 30);
			}
			break;
		case 228: {
			range=4;
			level=5;
			damage=Main.rnd(8, 25);
			}
			break;
		case 231: {
			range=2;
			level=7;
			damage=Main.rnd(5, 30);
			}
			break;
		default:{
			return;
			}
		}
    	// Writes the cell window around (I, J) into `Script.cellMinMax` as min I, min J, max I,
    	// max J. The map dimensions are passed along with the centre and range.
    	Script.getCellMinMax(I, J, range, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
    	int cellMinI=Script.cellMinMax[0];
    	int cellMaxI=Script.cellMinMax[2];
    	int cellMinJ=Script.cellMinMax[1];
    	int cellMaxJ=Script.cellMinMax[3];
    	for (int j = cellMinJ; j <= cellMaxJ; j++) {
    		for (int i = cellMinI; i <= cellMaxI; i++) {
    			for (ListItem lst = Location.cellMapDynamicObjects[i][j]; lst != null; lst = lst.next()) {
    				GameObject gObj = lst.getValue();
                    boolean detect=false;
                    if(gObj != null){
                    	if(Location.level == 12 && type == 226) {
                    		if(gObj.group == 1)
                    			detect=true;
                    	} else {
                           	// By default, targets are groups 2 and above 3; type 231 adds group 1
                           	// as well.
                           	if(gObj.group == 2  || gObj.group > 3)
                           		detect=true;	
                    	}
                    	if(type == 231 && gObj.group == 1)
                       		detect=true;
                    }
    				// Dead units are skipped. The distance test is per axis (square, not circle),
    				// so a unit 2 rows and 2 columns away is hit at range 2.
    				if (gObj != null && !Script.isUnitIsDead(gObj) && detect &&
    						Math.abs(gObj.I - I)<=range &&
    						Math.abs(gObj.J - J)<=range) {
    					// The cast assumes every entry in the dynamic cell map is a
    					// `DynamicObject`.
    					DynamicObject gdObj = (DynamicObject) gObj;
                        if(type != 228){
                        	int dmg = damage;
                        	// A damager of type 243 halves the damage, but never below 1: a roll
                        	// of 9 gives 4, a roll of 1 gives 0 and then 1.
                        	if(damager != null && damager.type == 243) {
                        		dmg>>=1;
                        		if(dmg<=0)
                        			dmg=1;	
                        	}
                        	gdObj.setMagicDamage(level,damager,dmg);
                        }else 
                        if(gObj.objectType == 2 || gObj.objectType == 1) {
                        	boolean immune=false;
                        	if(gdObj != null && gdObj.type == 85 && (gdObj.magicEffects & 0x1000) !=0)
                        		immune = true;
                           	if(!immune)
                           		Location.useMagicOnUnit(gdObj,null, 10,2);
                        }
    				}
    			}
    		}
    	}
    }

    
    /**
     * Reuses the existing instance when there is one and resets it only when the ID actually
     * changes, so re-applying the current ID keeps the running frame. Callers must store the
     * returned instance, since a new one is created when `anim` is null.
     */
    public Animation setAnim(Animation anim, int id)
    {
        if(anim == null)
            anim = new Animation(id);
        else
        if(anim.id != id)
        {
            anim.id = id;
            anim.reset();
        }
        return anim;
    }

    void delete()
    {
        // The chest counter is decremented for `objectType` 6 and clamped at 0, so deleting more
        // chests than were counted never drives it negative.
        if(objectType == 6)
        {
        	Location.iChestsPresent--;
            if(Location.iChestsPresent < 0)
                Location.iChestsPresent = 0;
        }
        param = 0;
        flags = 0;
        shadowAnimID = -1;
        if(objectType != 7)
        	setPassabilityCell(0);
        // Marks the object with state 6; the effect cases in `process` unlink it from the static
        // structures before calling this.
        state = 6;
        Location.removeVisibleObject(this);
    }

    /**
     * Applies `value` (1 in `Init`, 0 in `delete`) to the object's footprint. When both the
     * `"bitmapWHR"` and `"bitmap"` entries exist for the animation ID, the bitmap mask is applied
     * from cell (I, J) shifted by the offset. Otherwise only the single cell (I, J) is changed.
     */
    void setPassabilityCell(int value)
    {
        int id = getAnimID();
        int offset[] =(int[]) X.commonData.get((new StringBuffer()).append("offset").append(id).toString());
        int bitmapWH[] = (int[])X.commonData.get((new StringBuffer()).append("bitmapWHR").append(id).toString());
        int bitmap[] = (int[])X.commonData.get((new StringBuffer()).append("bitmap").append(id).toString());
        if(bitmapWH != null && bitmap != null)
        {
            // A missing `"offset"` entry means no shift, matching the default used for respawn
            // cells in `Init`.
            if(offset == null)
                offset = (new int[] {
                    0, 0
                });
            Location.changePassabilityBitMask(I, J, offset[0], offset[1], bitmapWH[0], bitmapWH[1], bitmap, value);
        } else
        {
            Location.changePassabilityCell(I, J, value);
        }
    }

    int getAnimID()
    {
        // The one-argument form is used as the key for every `commonData` lookup; `Init` uses
        // `Script.getAnimID(type, 0)` to choose the animation itself.
        return Script.getAnimID(type);
    }

    boolean isMissileObject()
    {
        return (flags & 8) != 0;
    }

    boolean isStaticObject()
    {
        return (flags & 2) != 0;
    }

    boolean getParam(int mask)
    {
        return (param & mask) != 0;
    }

    /**
     * Sets or clears only the bits in `mask`; the other bits of `param` are kept.
     */
    void setParam(int mask, boolean value)
    {
        if(value)
            param |= mask;
        else
            param &= ~mask;
    }

	/**
	 * Drops the animation and the references to linked objects. Afterwards `draw` paints nothing,
	 * and `Init` will create a new animation through `setAnim`.
	 */
	public void clear() {
		animation=null;
		enemy=null;
		damager=null;
		leading=null;
		home=null;
	}

}
