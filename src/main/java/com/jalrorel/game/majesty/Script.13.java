package com.jalrorel.game.majesty;

/**
 * Maps object ids to animation ids and checks whether a unit's path ahead needs to be rebuilt.
 */
public class Script implements Const
{
	/**
	 * Returns -1 for any id not listed. Level matters only for the multi-stage ids, and any level
	 * other than 1 or 2 (including 0 or negative) picks the third variant.
	 */
	public static int getAnimID(int id, int level)
	{
		switch(id)
		{
			case 118:				return Import.DECOR_GRASS_KOLONNA1;
			case 119:				return Import.DECOR_GRASS_KOLONNA2;

			case 11:				return Import.TRESURE_CLOSE;
			case 12:				return Import.TRESURE2_CLOSE;
			case 13:				return Import.STATUE3;
			case 14:				return Import.STATUE4;

			// At level 3 and above ids 27 and 28 return the ON frame, while ids 41 and 39 return
			// the OFF frame for the same buildings.
			case 27:				if(level==1) return Import.MARKETPLACE_1_OFF;
									else if (level==2) return Import.MARKETPLACE_2_OFF;
									else return Import.MARKETPLACE_3_ON;
			case 28:				if(level==1) return Import.BLACKSMITH_1_OFF;
									else if (level==2) return Import.BLACKSMITH_2_OFF;
									else return Import.BLACKSMITH_3_ON;
			case 29:				return Import.DWARF_TOWER_OFF;
			case 30:				return Import.DEAD_GOLEM_DEATH_E;

			case 32:				if (level==1) return Import.CASTLE_1_OFF;
									else if (level==2) return Import.CASTLE_2_OFF;
									else return Import.CASTLE_3_OFF;
			case 33:				return Import.WARRIOR_GUILD_OFF;
			case 34:				return Import.RANGER_GUILD_OFF;
			case 35:				if (level==1) return Import.WIZARD_GUILD_1_OFF;
									else if (level==2) return Import.WIZARD_GUILD_2_OFF;
									else return Import.WIZARD_GUILD_3_OFF;
			case 36:				if (level==1) return Import.AGRELLA_TEMPLE_1_OFF;
									else if (level==2) return Import.AGRELLA_TEMPLE_2_OFF;
									else return Import.AGRELLA_TEMPLE_3_OFF;
			case 37:				if (level==1) return Import.CRYPTA_TEMPLE_1_OFF;
									else if (level==2) return Import.CRYPTA_TEMPLE_2_OFF;
									else return Import.CRYPTA_TEMPLE_3_OFF;
			case 38:				return Import.KROLM_TEMPLE_OFF;
			case 39:				if (level==1) return Import.BLACKSMITH_1_OFF;
									else if (level==2) return Import.BLACKSMITH_2_OFF;
									else return Import.BLACKSMITH_3_OFF;
			case 40:				return Import.GUARDTOWER_OFF;
			case 41:				if (level==1) return Import.MARKETPLACE_1_OFF;
									else if (level==2) return Import.MARKETPLACE_2_OFF;
									else return Import.MARKETPLACE_3_OFF;
			case 42:				return Import.STATUE;
			case 43:				return Import.ELF_BUNGALOW_OFF;
			case 44:				return Import.DWARF_WINDMILL_OFF;
			case 45:				return Import.DWARF_TOWER_OFF;
			case 46:				return Import.GNOME_HOUEL_OFF;
			case 47:				return Import.STATUE2;
			// Any level other than 1 gives the second library stage.
			case 48:				if (level==1) return Import.LIBRARY_1_OFF;
									else return Import.LIBRARY_2_OFF;
			case 49:				return Import.FOUNTAIN;
			case 50:				return Import.HOUSE_OFF;
			case 51:				return Import.CANALIZATION1;
			case 52:				return Import.CANALIZATION2;
			case 53:				if (level==1) return Import.GRAVEYARD_1;
									else if (level==2) return Import.GRAVEYARD_2;
									else return Import.GRAVEYARD_3;
			case 54:				return Import.CRYSTAL_CAPTIVITY_LU;
			case 55:				return Import.CRYSTAL_CAPTIVITY_RU;
			case 56:				return Import.CRYSTAL_CAPTIVITY_LD;
			case 57:				return Import.CRYSTAL_CAPTIVITY_RD;

			case 59:				return Import.CAPTIVITY_LIGHT_LU;
			case 60:				return Import.CAPTIVITY_LIGHT_RU;
			case 61:				return Import.CAPTIVITY_LIGHT_LD;
			case 62:				return Import.CAPTIVITY_LIGHT_RD;
			case 63:				return Import.CAPTIVITY_LIGHT_C;

			case 64:				return Import.MONSTERS_LAIR_OFF;
			case 65:				return Import.MONSTERS_LAIR2_OFF;
			case 66:				return Import.MONSTERS_LAIR_SNOW_OFF;
			case 67:				return Import.MONSTERS_LAIR2_SNOW_OFF;
			case 68:				return Import.MONSTERS_LAIR_NECRO_OFF;
			case 69:				return Import.MONSTERS_LAIR2_NECRO_OFF;

			case 70:				return Import.VAMPIRE_CASTLE_OFF;
			case 71:				return Import.GOBLIN_HOUSE1_ON;
			case 72:				return Import.GOBLIN_HOUSE2_ON;
			case 73:				return Import.GOBLIN_HOUSE3_ON;
			case 74:				return Import.GOBLIN_VILLAGE_ON;
			case 75:				return Import.HOUSE_MONSTERS_OFF;
			case 76:				return Import.DWARF_WINDMILL2_ON;

			case 77:				return Import.DRAGON_FROZEN1;
			case 78:				return Import.DRAGON_FROZEN2;
			case 79:				return Import.DRAGON_FROZEN3;

			case 96:				return Import.TREE_GREEN1;
			case 97:				return Import.TREE_GREEN2;
			case 98:				return Import.TREE_GREEN3;
			case 99:				return Import.TREE_GREEN4;
			case 100:				return Import.TREE_GREEN5;

			case 101:				return Import.RUINS_GRASS_PART1;
			case 102:				return Import.RUINS_GRASS_PART2;
			case 103:				return Import.RUINS_GRASS_PART3;
			case 104:				return Import.RUINS_GRASS_PART4;
			case 105:				return Import.RUINS_GRASS_PART5;

			case 106:				return Import.WAGOON1;
			case 107:				return Import.WAGOON2;
			case 108:				return Import.WAGOON3;
			case 109:				return Import.WAGOON4;
			case 110:				return Import.WAGOON5;
			case 111:				return Import.WAGOON6;

			case 112:			 	return Import.DECOR_GRASS_BIGROCK;
			case 113:			 	return Import.DECOR_GRASS_BIGROCK2;
			case 114:			 	return Import.DECOR_GRASS_HOLM;
			case 115:			 	return Import.DECOR_GRASS_HOLM2;
			case 116:			 	return Import.DECOR_GRASS_IDOL;

			case 121:			 	return Import.DECOR_GRASS_LAKE1;
			case 122:			 	return Import.DECOR_GRASS_LAKE2;
			case 123:			 	return Import.DECOR_GRASS_LAKE3;
			case 124:				return Import.GRAVEYARD_QUEST_1;
			case 125:				return Import.GRAVEYARD_QUEST_2;
			case 126:				return Import.GRAVEYARD_QUEST_3;

			case 131:				return Import.DECOR_GRASS_UKOZATEL;
			case 132:				return Import.DECOR_GRASS_UKOZATEL2;
			case 133:				return Import.DECOR_GRASS_WALL1;
			case 134:				return Import.DECOR_GRASS_WALL2;
			case 135:				return Import.DECOR_GRASS_WALL3;
			case 136:				return Import.DECOR_GRASS_WALL4;

			case 144:				return Import.TREE_SNOW1;
			case 145:				return Import.TREE_SNOW2;
			case 146:				return Import.DECOR_SNOW_HOLM;
			case 147:				return Import.DECOR_SNOW_IDOL;
			case 148:				return Import.DECOR_SNOW_LAKE1;
			case 149:				return Import.DECOR_SNOW_LAKE2;
			case 150:				return Import.DECOR_SNOW_LAKE3;
			case 151:				return Import.DECOR_SNOW_KOLONNA1;
			case 152:				return Import.DECOR_SNOW_KOLONNA2;
			case 153:				return Import.DECOR_SNOW_KOLONNA3;
			case 154:				return Import.DECOR_SNOW_KOLISHEK3;
			case 155:				return Import.DECOR_SNOW_ROCK;
			case 156:				return Import.TREE_SNOW3;

			case 160:				return Import.DECOR_NECRO_HOLM;
			case 161:				return Import.DECOR_NECRO_IDOL;
			case 162:				return Import.DECOR_NECRO_KLETKA;
			case 163:				return Import.DECOR_NECRO_KOLONNA1;
			case 164:				return Import.DECOR_NECRO_KOLONNA2;
			case 165:				return Import.DECOR_NECRO_KOLONNA3;
			case 166:				return Import.DECOR_NECRO_KOLONNA4;
			case 167:				return Import.DECOR_NECRO_LAKE1;
			case 168:				return Import.DECOR_NECRO_LAKE2;
			case 169:				return Import.DECOR_NECRO_LAKE3;
			case 170:				return Import.DECOR_NECRO_PENEK;
			case 171:				return Import.DECOR_NECRO_ROCK;

			case 172:				return Import.BONES1;
			case 173:				return Import.BONES2;

			case 174:				return Import.RUINS_NECRO_PART1;
			case 175:				return Import.RUINS_NECRO_PART2;
			case 176:				return Import.RUINS_NECRO_PART3;
			case 177:				return Import.RUINS_NECRO_PART4;
			case 178:				return Import.RUINS_NECRO_PART5;

			case 179:				return Import.TREE_NECRO1;
			case 180:				return Import.TREE_NECRO2;
			case 181:				return Import.TREE_NECRO3;
			case 182:				return Import.TREE_NECRO4;

			case 183:				return Import.RUINS_QUEST_1;
			case 184:				return Import.RUINS_QUEST_2;
			case 185:				return Import.RUINS_QUEST_3;
			case 186:				return Import.RUINS_QUEST_4;
			case 187:				return Import.RUINS_QUEST_5;
			case 188:				return Import.RUINS_QUEST_6;
			case 189:				return Import.RUINS_QUEST_7;

			case 190:				return Import.SKULL;
			case 191:				return Import.MUSHROOM;

			case 192:				return Import.DRAGON_LAIR_BLACK_KLONNA;
			case 193:				return Import.DRAGON_LAIR_BLACK_KOLISHEK;
			case 194:				return Import.DRAGON_LAIR_BLACK_OFF;
			case 195:				return Import.DRAGON_LAIR_BLACK_STATUYA1;
			case 196:				return Import.DRAGON_LAIR_BLACK_STATUYA2;
			case 197:				return Import.DRAGON_LAIR_BLACK_STATUYA3;
			case 198:				return Import.DRAGON_LAIR_BLACK_STATUYA4;
			case 199:				return Import.DRAGON_LAIR_BLACK_UGOL1;
			case 200:				return Import.DRAGON_LAIR_BLACK_UGOL2;
			case 201:				return Import.DRAGON_LAIR_BLACK_VOROTA;

			// These ids reuse the animations of other objects, so several ids share one result.
			case 237:
			case 238:				return Import.AGRELLA_TEMPLE_1_OFF;
			case 241:				return Import.GUARDTOWER_OFF;
			case 244:
			case 245:
			case 246:
			case 250:				return Import.ELF_BUNGALOW_OFF;
			case 247:				return Import.TRESURE2_CLOSE;
			case 248:				return Import.CRYPTA_TEMPLE_1_OFF;
			case 249:				return Import.HOUSE_MONSTERS_OFF;

			default: return -1;
		}
	}

	/**
	 * Returns true when the unit was redirected, either because the target moved or because a
	 * flagged tile lies within the next lookForward steps.
	 */
	public static boolean checkRebuildPath(DynamicObject obj, DynamicObject gOP, int lookForward){
		if ( (gOP != null) && ((gOP.I != gOP.oldI || gOP.J != gOP.oldJ ))) 
		{
			
			// Store the target's position before redirecting, so the same position does not
			// trigger another redirect on the next call.
			gOP.oldI = gOP.I;
			gOP.oldJ = gOP.J;
			setGoingPointToEnemy( obj, gOP);
			return true;
			
		}
		
		// The scan starts after the current step, so the tile the unit is on is never checked. If
		// pathIndex is already the last index, nothing is scanned.
		int i = obj.pathIndex + 1;
		int maxPath = i + lookForward;
		if (maxPath > obj.path.length) {
			maxPath = obj.path.length;
		}
		// A window that stops exactly two steps short of the end is stretched to the end. For
		// example, with length 10, pathIndex 4 and lookForward 3, the scan covers steps 5 to 7,
		// and is widened to 5 to 9.
		if (maxPath + 2 == obj.path.length) {
			maxPath=obj.path.length;
		}
		for (; i < maxPath; i++) {
			// each path step packs the tile as (i << 16) | j
			int _i = (obj.path[i] >> 16) & 0xFFFF;
			int _j = 0xFFFF & obj.path[i];
			// Bit 0x2 of a map cell on the upcoming path triggers a redirect, and the scan stops
			// at the first such tile.
			if ((Location.map[_i][_j] & 0x2) != 0) {
				// In state 8 with a target, the unit is re-aimed at the target. Otherwise the path
				// to go_i/go_j is recomputed.
				if (obj.state == 8 && null != gOP) {
					setGoingPointToEnemy( obj, gOP);
				} else {
					rebuildPath(obj);
				}
				return true;
			}
		};
		return false;
	}

	/**
	 * A go_i or go_j of -1 means there is no destination. The call then only logs, and the path
	 * and index stay unchanged.
	 */
	public static void rebuildPath(DynamicObject obj) {
		if (obj.go_i == -1 || obj.go_j == -1) {
			Main.out("!!!!!!!!!!!!!! rebuildPath " + "  if (obj.go_i == -1 || obj.go_j == -1) ...obj.type=" + (int) obj.type);
		} else {
			int[] path = Location.GetPath(obj.I, obj.J, obj.go_i, obj.go_j, obj.type);
			// The going animation is set only when the new path has steps.
			if (path != null && path.length != 0)
			{
				obj.path = path;
				obj.pathIndex = 0;
				setGoingAnim(obj);
			} else
			{
				// A null or empty result is still stored and the index reset, so callers must
				// handle a path with no steps.
				obj.path = path;
				obj.pathIndex = 0;
			}
		}
	}

}
