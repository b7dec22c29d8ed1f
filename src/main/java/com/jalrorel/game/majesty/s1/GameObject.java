/*
 * Holds one object placed on the map's cell grid, such as a chest, a piece of scenery or a
 * short-lived magic effect, and the shadow animation to draw under it. Init must run first: it
 * sets the type, then looks up borders, respawn point and passability in X.commonData under the
 * animation id for that type, and picks the starting animation. After that, process runs once per
 * tick to advance the animation, update visibility and run the timed magic effects, and draw
 * paints the object. The magic effects damage nearby units through setMagicRangeDamage and remove
 * themselves through delete. Most of the shared state lives in the static Location and Script
 * classes.
 */
package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.Graphics;

public class GameObject implements Const, Import, Import1 {
	public static final String defParam2 = new String(new byte[]{100,119,97,114,102});
	public static final String defParam3 = new String(new byte[]{100,114,97,103,111,110});
	public static final String defParam4 = new String(new byte[]{117,114,117,107,104,97,105});
	public static final String defCnt0 = new String(new byte[]{108,108,49,102,102,102,120,48});
	/**
	 * Built from byte arrays held in Utils when the class loads.
	 */
	public static final String jarSz = new String(Utils.str_b7JarSize);
	public static final String vendor = new String(Utils.str_b1Vendor);
	int shadowAnimID = -1; // номер тени к анимации
	short type = -1; // тип объекта
	short I,J; // координаты в ячейке
	byte objectType; // 6 - сундук, 7 - эффект магии
	short respawni, respawnj; // координаты респауна
	int respawnx, respawny; // смещения респауна
	short sarcopagus_respawn_type;
	byte respaunGroup;
	int x,y; // координаты в пикселях
	byte group; // номер команды (группы)
	byte oldGroup; // предыдущий номер команды (группы)
	Animation animation; // ссылка на анимацию
	/**
	 * Only the low byte is compared (state & 0xFF). Init sets 7 and delete sets 6. In draw, values
	 * 14 and 17 hide the shadow, and in setShadowAminID, 11 and 12 give no shadow.
	 */
	public int state;
	/**
	 * For magic-effect types this counts process ticks from 0, which Init sets. Lifetimes and the
	 * spacing between damage ticks are measured against it.
	 */
	public int state2;
	public int collect_flag;
	/**
	 * process uses bit 8 to skip one tick. Read and write bits only through getParam and setParam.
	 */
	int param; // нужен для расстановки флагов типа принадлежит видимой зоне и тп
	/**
	 * Init also sets bit 0x10 for chests, scenery and types 59-63. delete clears every bit, so
	 * isStaticObject is then false.
	 */
	byte flags; // битовые флаги объекта: 2 - статический, 8 - снаряд
	/**
	 * Keeps 10 fractional bits. For example, x = 5 gives fp_x = 5 << 10 = 5120.
	 */
	int fp_x; //для расчета x/y через фиксированную запятую
	int fp_y; //для расчета x/y через фиксированную запятую
	short flagExploreIndex = -1;
	/**
	 * Zero unless commonData holds a border array for this animation id. For the types listed in
	 * Init, all four are set to -Short.MAX_VALUE instead.
	 */
	short border_left_x, border_left_y, border_right_x, border_right_y;
	int award2KillThisObject = -1;
	byte weaponLevel, armorLevel;
	int objectId = -1;
	byte attackType;
	byte action;
	boolean visible;
    
	byte cellI, cellJ;	// координаты ячейки в которой находится объект
	public int level;	// левел
	int damageRangeCounter;
	int damagerCounter;

	/**
	 * In this class only chests get a value here: a random amount drawn in Init.
	 */
	int deadGold;
	int taxGold;
	short lifeMin, lifeMax;
	short life;
	public DynamicObject enemy;
	public DynamicObject leading;
	public DynamicObject damager;
	DynamicObject home;

	/**
	 * Bit mask. setMagicRangeDamage checks bit 0x1000 on type 85 targets.
	 */
	public int magicEffects;
	
	/**
	 * Returns the shadow animation for an object type, or -1 when there is none. It returns -1
	 * straight away when the low byte of state is 11 or 12. Types not listed also give -1.
	 * Level-keyed cases give -1 for levels they don't list, and type 48 lists only levels 1 and 2.
	 * Example: type 36 at level 2 gives 2142. Type 237 at level 2 gives 1101, but at level 4 it
	 * keeps 2143.
	 */
	public static int setShadowAminID (int type, int state, int level){
		int shadowAnimID = -1;
		if ( (state & 0xFF) == 12 || (state & 0xFF) == 11 ) return -1;
            switch(type) {
                case 12:
                case 247:
                    shadowAnimID = 1129;
                    break;
                case 13:
                    shadowAnimID = 1127;
                    break;
                case 14:
                    shadowAnimID = 1128;
                    break;
                case 27:
                case 41:
                    if( level==1 )      shadowAnimID=1120;
                    else if( level == 2 ) shadowAnimID=1121;
                    else if( level == 3 ) shadowAnimID=1122;
                    break;
                case 237:
                case 238:
                    shadowAnimID=2143;
                    // без break: для уровней 1-3 тень перезаписывается ниже
                case 28:
                case 39:
                    if( level==1 ) shadowAnimID=1100;
                    else if( level == 2 ) shadowAnimID=1101;
                    else    if( level == 3 ) shadowAnimID=1102;
                    break;
                case 29:
                case 45:
					shadowAnimID=4154;
					break;
                case 32:
                    if( level==1 ) shadowAnimID=1104;
                    else if( level == 2 ) shadowAnimID=1105;
                    else    if( level == 3 ) shadowAnimID=1106;
                    break;
                case 33:
                    shadowAnimID = 8192;
                    break;
                case 34:
                    shadowAnimID = 7205;
                    break;
                case 35:
                    if( level==1 ) shadowAnimID=9283;
                    else if( level == 2 ) shadowAnimID=9284;
                    else    if( level == 3 ) shadowAnimID=9285;
                    break;
                case 36:
                    if( level==1 ) shadowAnimID=2141;
                    else if( level == 2 ) shadowAnimID=2142;
                    else    if( level == 3 ) shadowAnimID=2143;
                    break;
                case 37:
                    if( level==1 ) shadowAnimID=3171;
                    else if( level == 2 ) shadowAnimID=3172;
                    else    if( level == 3 ) shadowAnimID=3173;
                    break;
                case 38:
                    shadowAnimID=6206;
                    break;
                case 40:
                case 241:
                    shadowAnimID=1118;
                    break;
                case 42:
                    shadowAnimID=1125;
                    break;
                case 43:
                case 244:
                case 245:
                case 246:
                case 250:
                	shadowAnimID=5166;
                    break;
                case 44:
                    shadowAnimID=4155;
                    break;
                case 46:
                    shadowAnimID=1108;
                    break;
                case 47:
                    shadowAnimID=1126;
                    break;
                case 48:
                    if( level==1 ) shadowAnimID=9281;
                    else if( level == 2 ) shadowAnimID=9282;
                    break;
                case 49:
                    shadowAnimID=1107;
                    break;
                case 50:
                case 75:
                case 249:
                    shadowAnimID=1119;
                    break;
                case 52:
                    shadowAnimID=1103;
                    break;
                case 53:
                    if( level==1 ) shadowAnimID=1115;
                    else if( level == 2 ) shadowAnimID=1116;
                    else    if( level == 3 ) shadowAnimID=1117;
                    break;
                case 54:
                case 55:
                case 56:
                case 57:
                    shadowAnimID=36875;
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
				case 71:
					shadowAnimID = 30732;
					break;
				case 72:
					shadowAnimID = 30733;
					break;
				case 73:
					shadowAnimID = 30734;
					break;
				case 74:
					shadowAnimID = 30735;
					break;
				case 76:
					shadowAnimID = 37891;
					break;
				case 96:
					shadowAnimID=27688;
					break;
				case 97:
					shadowAnimID=27689;
					break;
				case 98:
					shadowAnimID=27690;
					break;
				case 99:
					shadowAnimID=27691;
					break;
				case 100:
					shadowAnimID=27692;
					break;
				case 101:
					shadowAnimID=27683;
					break;
				case 102:
					shadowAnimID=27684;
					break;
				case 103:
					shadowAnimID=27685;
					break;
				case 104:
					shadowAnimID=27686;
					break;
				case 105:
					shadowAnimID=27687;
					break;
				case 106:
					shadowAnimID=26624;
					break;
				case 107:
					shadowAnimID=26625;
					break;
				case 108:
					shadowAnimID=26626;
					break;
				case 109:
					shadowAnimID=26627;
					break;
				case 110:
					shadowAnimID=26628;
					break;
				case 111:
					shadowAnimID=26629;
					break;
				case 112:
					shadowAnimID=27669;
					break;
				case 113:
					shadowAnimID=27670;
					break;
				case 116:
					shadowAnimID=27671;
					break;
				case 118:
					shadowAnimID=27672;
					break;
				case 119:
					shadowAnimID=27673;
					break;
				case 120:
					shadowAnimID=27674;
					break;
				case 124:
					shadowAnimID=1110;
					break;
				case 125:
					shadowAnimID=1112;
					break;
				case 126:
					shadowAnimID=1114;
					break;
				case 131:
					shadowAnimID=27677;
					break;
				case 132:
					shadowAnimID=27678;
					break;
				case 133:
					shadowAnimID=27679;
					break;
				case 134:
					shadowAnimID=27680;
					break;
				case 135:
					shadowAnimID=27681;
					break;
				case 136:
					shadowAnimID=27682;
					break;
				case 144:
					shadowAnimID=28694;
					break;
				case 145:
					shadowAnimID=28695;
					break;
				case 147:
					shadowAnimID=28685;
					break;
				case 151:
					shadowAnimID=28687;
					break;
				case 152:
					shadowAnimID=28688;
					break;
				case 153:
					shadowAnimID=28689;
					break;
				case 154:
					shadowAnimID=28686;
					break;
				case 155:
					shadowAnimID=28690;
					break;
				case 156:
					shadowAnimID=28696;
					break;
				case 161:
					shadowAnimID=29720;
					break;
				case 162:
					shadowAnimID=29721;
					break;
				case 163:
					shadowAnimID=29722;
					break;
				case 164:
					shadowAnimID=29723;
					break;
				case 165:
					shadowAnimID=29724;
					break;
				case 166:
					shadowAnimID=29725;
					break;
				case 170:
					shadowAnimID=29726;
					break;
				case 171:
					shadowAnimID=29727;
					break;
				case 172:
					shadowAnimID=31748;
					break;
				case 173:
					shadowAnimID=31749;
					break;
				case 174:
					shadowAnimID=29730;
					break;
				case 175:
					shadowAnimID=29731;
					break;
				case 176:
					shadowAnimID=29732;
					break;
				case 177:
					shadowAnimID=29733;
					break;
				case 178:
					shadowAnimID=29734;
					break;
				case 179:
					shadowAnimID=29742;
					break;
				case 180:
					shadowAnimID=29743;
					break;
				case 181:
					shadowAnimID=29744;
					break;
				case 182:
					shadowAnimID=29745;
					break;
				case 183:
					shadowAnimID=29735;
					break;
				case 184:
					shadowAnimID=29736;
					break;
				case 185:
					shadowAnimID=29737;
					break;
				case 186:
					shadowAnimID=29738;
					break;
				case 187:
					shadowAnimID=29739;
					break;
				case 188:
					shadowAnimID=29740;
					break;
				case 189:
					shadowAnimID=29741;
					break;
				case 190:
					shadowAnimID=31751;
					break;
				case 191:
					shadowAnimID=31752;
					break;
				case 192:
					shadowAnimID=38922;
					break;
				case 193:
					shadowAnimID=38923;
					break;
				case 194:
					shadowAnimID=38924;
					break;
				case 195:
					shadowAnimID=38925;
					break;
				case 196:
					shadowAnimID=38926;
					break;
				case 197:
					shadowAnimID=38927;
					break;
				case 198:
					shadowAnimID=38928;
					break;
				case 199:
					shadowAnimID=38929;
					break;
				case 200:
					shadowAnimID=38930;
					break;
				case 201:
					shadowAnimID=38931;
					break;
				case 248:
					shadowAnimID=3173;
					break;
			}

		return shadowAnimID;
	}
	
	
    /**
     * Resets the object for reuse and sets it up as type newType at cell (startI, startJ) and
     * pixel (newX, newY). An existing Animation object is reset and then reused rather than
     * replaced.
     */
    public void Init(int newType, int startI, int startJ, int newX, int newY) {
        param = 0;
        if (animation != null )
            animation.reset();
        // Starts with only bit 2 set, so the object counts as static. Init may add 0x10 later.
        flags = 2;

        // The shadow is always chosen with state 7 and level 1, whatever level is set later.
        shadowAnimID = setShadowAminID (newType, 7, 1);

        respawni = -1;
        respawnj = -1;
        respawnx = -1;
        respawny = -1;
        sarcopagus_respawn_type = -1;
        
        // type has to be set before any getAnimID call below, because every commonData key is
        // built from the animation id for this type.
        type = (short) newType;
        if(type == 247){
        	// Only type 247 draws a new id from the shared Location.objectId counter. It
        	// pre-increments, so the first id issued is one more than the counter's value.
        	objectId = ++Location.objectId;
        }
        // Types 11, 12 and 247 become chests in group 2. They carry gold, and delete decrements
        // Location.iChestsPresent for them.
        if(type == 11 || type == 12 || type == 247) {
            {
                group = 2;
                if (type == 11)
        			deadGold = Main.rnd(50, 200);
        		else
        			if ((type == 12) || (type == 247))
        				deadGold = Main.rnd(100, 300);
                objectType = 6;	// устанавливаем тип "сундук"
            }
            
        }
        
        I = (short) startI;
        J = (short) startJ;
        state = 0;
        /* border_rect - координаты, которые могут быть заданы для некоторых эл-ов при объявлении в ассоциативном массиве commonData
         */
        border_right_y = 0;
        border_right_x= 0;
        border_left_y = 0;
        border_left_x= 0;
         
        // A border array is read as left x, left y, right x, right y. It is only used when the
        // lookup returns non-null.
        int border[] = (int[]) X.commonData.get("border" + getAnimID());
        if(border != null)
		if (type == 121 || type == 122 || type == 123
				|| type == 51 || type == 114 || type == 115
				|| type == 160
				|| type == 167
				|| type == 168
				|| type == 169){
	        // This sentinel replaces the stored border for these types, so their data is never
	        // copied.
	        border_right_y = -Short.MAX_VALUE;
	        border_right_x= -Short.MAX_VALUE;
	        border_left_y = -Short.MAX_VALUE;
	        border_left_x= -Short.MAX_VALUE;
		}else {
			border_left_x = (short) border[0];
			border_left_y = (short) border[1];
			border_right_x = (short) border[2];
			border_right_y = (short) border[3];
		}
            
        x = newX;
        y = newY;
        
        // Seeds the fixed-point position from the whole-pixel position. See fp_x.
        fp_x = x << 10;
        fp_y = y << 10;
        
        // -1 marks the containing cell as not yet known.
        cellJ = -1;
        cellI = -1;
        
        level = 1;
        
        /*
         * respawnIJ: [i,j] - иджей-координаты респауна относительно тайла (с учетом offset)
         * respawnXY: [x, y] - пиксельное смещение, из которого вычисляется iJ
         */
        int respawn[] = (int[]) X.commonData.get("respawnIJ" + getAnimID());
        if(respawn != null) {
            int offset[] = (int[]) X.commonData.get("offset" + getAnimID());
            if(offset == null)
				offset = new int[]{0, 0};
            respawni = (short) (respawn[0] + I - offset[0]);
            respawnj = (short) (respawn[1] + J - offset[1]);
        } else {
        	// Used only when there is no respawnIJ entry. If neither entry exists, respawni and
        	// respawnj stay -1.
        	respawn = (int[]) X.commonData.get("respawnXY" + getAnimID());
        	if(respawn != null) {
				{
					respawnx = respawn[0];
					respawny = respawn[1];
					//convert2IJ
					int ox = x + respawnx;
					int oy = y + respawny;
					// Turns the pixel point (ox, oy) into isometric cell indices. With a cell
					// width of 64 (half 32), ox=96 and oy=16 give i=(96-32+32)/64=1 and
					// j=(32-64)/64=0. Java integer division truncates toward zero, so small
					// negative results become 0.
					respawni = (short) ((ox - (Location.cellWidthDiv2) + (oy << 1)) / Location.cellWidth);
					respawnj = (short) (((oy << 1) - (ox - (Location.cellWidthDiv2))) / (Location.cellWidth) );
				}
			}
		}
        
            {
                // Every type starts in state 7. The switch below only picks the animation and any
                // extra flags.
                state = 7;
                switch(type) {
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
                        // setAnim returns the Animation to keep: a new one if none existed,
                        // otherwise the same object with its id swapped in.
                        animation = setAnim(this.animation,
                        		Script.getAnimID(type, 0));
                        flags |= 0x10;
                        break;
				case 59:
				case 60:
				case 61:
				case 62:
				case 63:
                        animation = setAnim(this.animation,  Script.getAnimID(type, 0));
                        flags |= 0x10;
                        // Types 59-63 are also moved into group 3.
                        group = 3;
                        break;
				case 224:
					// Types 224-231 are magic effects. They restart their tick counter, use a
					// fixed animation id, and get objectType 7, which keeps them off the
					// passability map.
					state2 = 0;
					animation = setAnim(this.animation, 25655);
					objectType = 7;
					break;
				case 225:
					state2 = 0;
					animation = setAnim(this.animation, 25656);
					objectType = 7;
					break;
				case 226:
					state2 = 0;
					animation = setAnim(this.animation, 9239);
					objectType = 7;
					break;
				case 227:
				case 231:
					state2 = 0;
					animation = setAnim(this.animation, 9248);
					objectType = 7;
					break;
				case 228:
					state2 = 0;
					animation = setAnim(this.animation, 9245);
					objectType = 7;
					break;
				case 229:
					state2 = 0;
					animation = setAnim(this.animation, 14377);
					objectType = 7;
					break;
				case 230:
					state2 = 0;
					animation = setAnim(this.animation, 14336);
					objectType = 7;
					break;
                }
            }
        
        // Magic effects never block cells. delete uses the same objectType test, so blocking and
        // unblocking stay paired.
        if(objectType != 7)
			setPassabilityCell(1);
        
        // Records the group in effect after Init, including any group set by type above.
        oldGroup = group;
	}
    
    
	/**
	 * Paints the shadow first so the object's own animation lands on top of it. Both are drawn at
	 * the world position minus the current scroll. Exceptions are caught and logged with the
	 * animation id, frame and type instead of propagating.
	 */
	public void draw(Graphics g) {
		try{
			if(animation != null ){
				int st = state & 0xFF;
                if ( shadowAnimID != -1 && st != 14 &&  st != 17 ) {
                	Animation.drawFrame(g, x- Location.scrollX , y- Location.scrollY ,shadowAnimID , 0);
				}
				
				animation.draw(g,  x - Location.scrollX, y - Location.scrollY);
				
			}
			
		}catch (Exception e){
            Main.out("anim.id="+animation.id+" animation.currentFrame="+animation.currentFrame+" type="+type);
		}
	}
	

	
	/**
	 * Per-tick update. It skips one tick as described below, keeps the frame index in range,
	 * advances playback, updates visibility, and then runs the type-specific timer.
	 */
	public void process(){
		// While visible-object processing is on, bit 8 stays set. On the first call after it turns
		// off, the bit is cleared and that call does nothing. Later calls process normally.
		if(Location.visibleObjectsProcess)
			setParam(8, true);
		else{
			if(getParam(8)){
				setParam(8, false);
				return;
			}
		}
	try{
		// Wraps a frame index that has run past the end back to 0. The animation id packs a table
		// index in its upper bits and an entry in its low 10 bits. Example: 25655 gives table
		// 25655 >> 10 = 25 and entry 25655 & 1023 = 55.
		if ( animation.currentFrame >= Animation.animationData[animation.id >> 10][animation.id & 1023].length) animation.currentFrame = 0;
	} catch (Exception e) {
		e.printStackTrace();
		}
		if(animation != null && animation.getPlay())
			animation.setNextFrame(); //если анимированная и проигрывающаяся
 
		// Every type except 226-231 has its visible zone checked here, so effect types 224 and 225
		// are still checked.
		if (type != 228 && type != 226
				&& type != 227 && type != 231 && type!= 229
				&& type != 230)
			Location.checkVisibleZone(this); // для всего, кроме эффектов магии
		
		switch (type){

			// Type 63 is deleted unless Location.level is 12 or at least one of the four captivity
			// flags is set.
			case 63 : if(Location.level != 12 && !Location.captivity1 && !Location.captivity2
														&& !Location.captivity3 && !Location.captivity4){
				delete();}
				break;
				case 224:
				case 225:
					if(animation.getEnd()){
						// Static objects are bucketed in blocks of 8x8 cells, so this one is found
						// at [I/8][J/8]. It has to leave both that bucket and staticObjectsList
						// before delete runs, because delete does not remove it from either.
						if (Location.cellMapStaticObjects[I / 8][J / 8] != null)
							Location.cellMapStaticObjects[I / 8][J / 8].del(this);
						Location.staticObjectsList.del(this);
						this.delete();
					}
					break;
			case 226:
				// Type 226 deals damage once, on frame 1, and is removed when its animation ends.
				if(animation.currentFrame == 1){
					setMagicRangeDamage();
				}
				if(animation.getEnd()){
					if (Location.cellMapStaticObjects[I / 8][J / 8] != null)
						Location.cellMapStaticObjects[I / 8][J / 8].del(this);
					Location.staticObjectsList.del(this);
					this.delete();
				}
				break;
			case 227:
				// The test comes before the increment, so damage lands on ticks 0, 16, 32 and so
				// on. With a lifetime of 125 that makes 8 hits, on ticks 0 through 112.
				if((state2 & 0xF) == 0)
					setMagicRangeDamage();
				state2++;
				if(state2 >= 125){
					if (Location.cellMapStaticObjects[I / 8][J / 8] != null)
						Location.cellMapStaticObjects[I / 8][J / 8].del(this);
					Location.staticObjectsList.del(this);
					this.delete();
				}
				break;
			case 228:
				if((state2 & 0xF) == 0)
					setMagicRangeDamage();
				state2++;
				int i = 250;
				// Supercharge lengthens the lifetime by a quarter: 250 + 62 = 312 ticks. That
				// gives 20 damage ticks (0 to 304) instead of 16 (0 to 240).
				if(Location.fSuperchargeIsActive) i += i / 4;
				if(state2 >= i){
					if (Location.cellMapStaticObjects[I / 8][J / 8] != null)
						Location.cellMapStaticObjects[I / 8][J / 8].del(this);
					Location.staticObjectsList.del(this);
					this.delete();
				}
				break;
			case 231:
				if((state2 & 0xF) == 0){
					setMagicRangeDamage();
				}
				state2++;
				if(state2 >= 125){
					if (Location.cellMapStaticObjects[I / 8][J / 8] != null)
						Location.cellMapStaticObjects[I / 8][J / 8].del(this);
					Location.staticObjectsList.del(this);
					this.delete();
				}

				break;
			case 229:
				// Types 229 and 230 only last 75 and 150 ticks respectively. They deal no damage.
				state2++;
				if(state2 >= 75){
					if (Location.cellMapStaticObjects[I / 8][J / 8] != null)
						Location.cellMapStaticObjects[I / 8][J / 8].del(this);
					Location.staticObjectsList.del(this);
					this.delete();
				}
				break;
			case 230:
				state2++;
				if(state2 >= 150){
					if (Location.cellMapStaticObjects[I / 8][J / 8] != null)
						Location.cellMapStaticObjects[I / 8][J / 8].del(this);
					Location.staticObjectsList.del(this);
					this.delete();
				}
				break;
		}
	    
	}

	
	/**
	 * Applies one pulse of area effect around this object's cell. The damage is rolled once per
	 * call and shared by every target hit. The local level hides the field of the same name, so
	 * setMagicDamage receives 5 or 7.
	 */
	public void setMagicRangeDamage(){//обсчет единоразового эффекта
		boolean b;
		int level, range, damage, i, j, cellMinI, cellMaxI,
				cellMinJ, cellMaxJ;
		ListItem listItem;

        switch (type){
        case 226:
			level = 5;
			range = 2;
			if(  Location.level == 12 ){
				damage = Main.rnd(2, 7);
			}else{
				damage = Main.rnd(2, 15);
			}
			break;
        case 228:  
			level = 5;
			range = 4;
			damage = Main.rnd(8, 25);
			break;
        case 227:
			level = 7;
			range = 2;
			if(damager != null && damager.type == 85){
				damage = Main.rnd(5, 15);
			}else{
				damage = Main.rnd(5, 30);
			}
			break;
        case 231:
			level = 7;
			range = 2;
			damage = Main.rnd(5, 30);
			break;
        default:
			return;
        }
        // результат кладется в Script.cellMinMax
        Script.getCellMinMax(I, J, range, Location.cellMapDynamicObjects.length, Location.cellMapDynamicObjects[0].length);
        // Script.cellMinMax holds min I, min J, max I, max J at indices 0 to 3.
        cellMinI = Script.cellMinMax[0];
        cellMaxI = Script.cellMinMax[2];
        cellMinJ = Script.cellMinMax[1];
        cellMaxJ = Script.cellMinMax[3];
        for (j = cellMinJ; j <= cellMaxJ; j++) {
			for (i = cellMinI; i <= cellMaxI; i++) {
				for (listItem = Location.cellMapDynamicObjects[i][j]; listItem != null; listItem = listItem.next()) {
					b = false;
					GameObject nearObj = listItem.getValue();
					if (nearObj != null) {
						// On Location.level 12, type 226 hits only group 1. Every other case hits
						// group 2 or any group above 3, and type 231 also hits group 1.
						if ((Location.level == 12) && (type == 226)) {
							if (nearObj.group == 1) b = true;
						} else if ((nearObj.group == 2) || nearObj.group > 3) {
							b = true;
						}
						if (type == 231) if (nearObj.group == 1) b = true;
					}
					if (nearObj != null && !Script.isUnitIsDead(nearObj) && b) {
						if (Math.abs(nearObj.I - this.I) <= range && Math.abs(nearObj.J - this.J) <= range) {
							// Objects taken from cellMapDynamicObjects are used as DynamicObject
							// here.
							DynamicObject nearDynObj = (DynamicObject)nearObj;
							if (type != 228) {
								int dmg = damage;
								// A damager of type 243 halves the damage, with a floor of 1. For
								// example, 15 becomes 7 and 1 becomes 1.
								if (damager != null && damager.type == 243) {
									dmg = (damage >> 1);
									if (dmg <= 0) 
										dmg = 1;
								}
                                nearDynObj.setMagicDamage(level, damager, dmg);
							} else {
                                // Type 228 deals no direct damage. It applies a magic effect
                                // through useMagicOnUnit to targets with objectType 1 or 2. A type
                                // 85 target with bit 0x1000 set in magicEffects is left out.
                                if (nearObj.objectType == 2 || nearObj.objectType == 1) {
                                    b = false;
                                    if (nearDynObj != null) {
										if (nearDynObj.type == 85) {
											if ((nearDynObj.magicEffects & 0x1000) != 0)
												b = true;
										}
                                    }
                                    if (!b)
                                        Location.useMagicOnUnit(nearDynObj, null, 10, 2);
                                }
							}
						}
                    }
                }
            }
        }
    }
        
    /**
     * Reuses a1 when possible. A new id resets playback, while the same id keeps the current
     * frame. Callers must keep the returned reference, because it is a new object when a1 is null.
     */
    public Animation setAnim(Animation a1, int id){
		if(a1 == null) {
			return new Animation(id);
		} else {
			if(a1.id != id){ //если сменилась анимация
				a1.id = id;
				a1.reset();
			}
		}
		return a1;
	}
    
    /**
     * Marks the object as removed: state 6, no flags, no shadow, and its cells unblocked. It also
     * drops the object from the visible list. The chest counter is decremented but never goes
     * below 0.
     */
    void delete() {
		if (objectType == 6) { //если сундук
			Location.iChestsPresent--; //пора уменьшить счетчик сундуков
			if (Location.iChestsPresent < 0) //если счетчик стал меньше нуля
				Location.iChestsPresent = 0;
		}
		param = 0;
		flags = 0;
		shadowAnimID = -1;
        if(objectType != 7)
			setPassabilityCell(0);
        state = 6;
        Location.removeVisibleObject(this);
	}
    
    /**
     * param 1 blocks the object's cells (from Init) and 0 frees them (from delete). Without bitmap
     * data only cell (I, J) changes. Otherwise a width-by-height bitmask is applied at the stored
     * offset, or at {0, 0} if none is stored.
     */
    void setPassabilityCell(int param) {
		int index = getAnimID();
		int offset[] = (int[]) X.commonData.get("offset" + index);
		int bitmapWHR[] = (int[]) X.commonData.get("bitmapWHR" + index);
		int bitmap[] = (int[]) X.commonData.get("bitmap" + index);
		if(bitmapWHR == null || bitmap == null)
			Location.changePassabilityCell(I, J, param);
		else{
			if(offset == null)
				offset = new int[]{0, 0};
			Location.changePassabilityBitMask(I, J, offset[0], offset[1], bitmapWHR[0], bitmapWHR[1], bitmap, param);
		}
	}

    /**
     * Depends on type, so it is only meaningful after Init has set type.
     */
    int getAnimID() {
        return Script.getAnimID(type);
    }

    boolean isMissileObject() {
        return (flags & 8) != 0;
    }

    boolean isStaticObject() {
        return (flags & 2) != 0;
    }

    /**
     * id is a bit mask. The result is true if any of its bits are set in param.
     */
    boolean getParam(int id) {
       return ((param & id) != 0);
    }

    /**
     * Sets or clears the bits of id in param. Example: with param 0, setParam(8, true) makes it 8,
     * and setParam(8, false) makes it 0 again.
     */
    void setParam(int id, boolean val) {
        if(val)
            param |= id;
        else
            param &= ~id;
    }

    
	/**
	 * Drops the animation and every unit reference this object holds. After this, draw paints
	 * nothing.
	 */
	public void clear() {
		animation = null;
		enemy = null;
		damager = null;
		leading = null;
		home = null;
	}

}
