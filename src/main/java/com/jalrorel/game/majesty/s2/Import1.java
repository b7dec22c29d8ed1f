/*
 * Declares only int constants, with no methods or mutable state, so nothing depends on call order.
 * Most are five-digit identifiers grouped into runs of consecutive values, where a related
 * constant can often be computed from another by a fixed offset. The rest form FRAME, X and Y
 * triples, one per compass suffix, holding a small frame number and a signed X/Y pair. Any class
 * that implements or references the interface reads the same fixed values. Because the offsets
 * differ from group to group, the comments below give each group's own spacing.
 */
package com.jalrorel.game.majesty.s2;

/**
 * Interface fields are implicitly public, static and final, so implementing classes see them
 * without qualification. As compile-time constants, their values are copied into any class that
 * uses them when that class is compiled, so changing a value here does not reach such a class
 * until it is recompiled.
 */
public interface Import1 {
	/**
	 * The eight arrow values run from 40960 to 40967 in the suffix order E, N, NE, NW, S, SE, SW,
	 * W. Any of them therefore equals ARROW_E plus the suffix's position in that order, e.g.
	 * ARROW_SE = 40960 + 5 = 40965.
	 */
	public final static int ARROW_E = 40960;
	public final static int ARROW_N = 40961;
	public final static int ARROW_NE = 40962;
	public final static int ARROW_NW = 40963;
	public final static int ARROW_S = 40964;
	public final static int ARROW_SE = 40965;
	public final static int ARROW_SW = 40966;
	public final static int ARROW_W = 40967;

	/**
	 * The blood values continue the run at 40968 to 40976 with no gap. From ARROW_E up to
	 * MAGIC_POISON_TARGET the values form one unbroken sequence in declaration order. Inserting a
	 * constant in the middle would take the next constant's number unless every later value is
	 * shifted by one.
	 */
	public final static int BLOOD_POOL_BIG = 40968;
	public final static int BLOOD_POOL_SMALL = 40969;
	public final static int BLOOD_SPRAY1 = 40970;
	public final static int BLOOD_SPRAY2 = 40971;
	public final static int BLOOD_GREEN_POOL_BIG = 40972;
	public final static int BLOOD_GREEN_POOL_SMALL = 40973;
	public final static int BLOOD_GREEN_SPRAY1 = 40974;
	public final static int BLOOD_GREEN_SPRAY2 = 40975;
	public final static int BLOOD_SKELET_SPRAY1 = 40976;

	/**
	 * The crash values 40977 to 40979 and the smoke values 40980 and 40981 follow the blood group
	 * directly. Their declaration order matches their numeric order.
	 */
	public final static int BUILD_CRASH_BIG = 40977;
	public final static int BUILD_CRASH_MED = 40978;
	public final static int BUILD_CRASH_SMALL = 40979;

	public final static int BUILDING_SMOKE = 40980;
	public final static int BUILDING_SMOKE_SMALL = 40981;

	/**
	 * Each fire size has a plain, LEFT and RIGHT variant, declared and numbered in that order. A
	 * variant is therefore its size's plain value plus 0, 1 or 2, e.g. FIRE_MID_RIGHT = 40985 + 2
	 * = 40987. The three sizes step by 3, from 40982 to 40988.
	 */
	public final static int FIRE_BIG = 40982;
	public final static int FIRE_BIG_LEFT = 40983;
	public final static int FIRE_BIG_RIGHT = 40984;
	public final static int FIRE_MID = 40985;
	public final static int FIRE_MID_LEFT = 40986;
	public final static int FIRE_MID_RIGHT = 40987;
	public final static int FIRE_SMALL = 40988;
	public final static int FIRE_SMALL_LEFT = 40989;
	public final static int FIRE_SMALL_RIGHT = 40990;

	/**
	 * This single value, 40991, closes the gap between FIRE_SMALL_RIGHT (40990) and the first
	 * magic value (40992), so the run stays unbroken.
	 */
	public final static int GOLEM_BLOOD_SPRAY1 = 40991;

	/**
	 * Two cast values come first, then two eight-direction sets in the order E, N, NE, NW, S, SE,
	 * SW, W. GO_x is 40994 plus the direction index, and IDLE_x is GO_x + 8. For example, IDLE_NW
	 * = 40997 + 8 = 41005.
	 */
	public final static int MAGIC_CAMOUFLAGE_CAST_BACK = 40992;
	public final static int MAGIC_CAMOUFLAGE_CAST_FRONT = 40993;
	public final static int MAGIC_CAMOUFLAGE_GO_E = 40994;
	public final static int MAGIC_CAMOUFLAGE_GO_N = 40995;
	public final static int MAGIC_CAMOUFLAGE_GO_NE = 40996;
	public final static int MAGIC_CAMOUFLAGE_GO_NW = 40997;
	public final static int MAGIC_CAMOUFLAGE_GO_S = 40998;
	public final static int MAGIC_CAMOUFLAGE_GO_SE = 40999;
	public final static int MAGIC_CAMOUFLAGE_GO_SW = 41000;
	public final static int MAGIC_CAMOUFLAGE_GO_W = 41001;
	public final static int MAGIC_CAMOUFLAGE_IDLE_E = 41002;
	public final static int MAGIC_CAMOUFLAGE_IDLE_N = 41003;
	public final static int MAGIC_CAMOUFLAGE_IDLE_NE = 41004;
	public final static int MAGIC_CAMOUFLAGE_IDLE_NW = 41005;
	public final static int MAGIC_CAMOUFLAGE_IDLE_S = 41006;
	public final static int MAGIC_CAMOUFLAGE_IDLE_SE = 41007;
	public final static int MAGIC_CAMOUFLAGE_IDLE_SW = 41008;
	public final static int MAGIC_CAMOUFLAGE_IDLE_W = 41009;

	/**
	 * This group has the same layout as the camouflage one up to the GO set, 41012 to 41019. A
	 * single TARGET_FRONT value, 41020, takes the place of an idle set, giving eleven values from
	 * 41010.
	 */
	public final static int MAGIC_ENERGY_BLAST_CAST_BACK = 41010;
	public final static int MAGIC_ENERGY_BLAST_CAST_FRONT = 41011;
	public final static int MAGIC_ENERGY_BLAST_GO_E = 41012;
	public final static int MAGIC_ENERGY_BLAST_GO_N = 41013;
	public final static int MAGIC_ENERGY_BLAST_GO_NE = 41014;
	public final static int MAGIC_ENERGY_BLAST_GO_NW = 41015;
	public final static int MAGIC_ENERGY_BLAST_GO_S = 41016;
	public final static int MAGIC_ENERGY_BLAST_GO_SE = 41017;
	public final static int MAGIC_ENERGY_BLAST_GO_SW = 41018;
	public final static int MAGIC_ENERGY_BLAST_GO_W = 41019;
	public final static int MAGIC_ENERGY_BLAST_TARGET_FRONT = 41020;

	/**
	 * This group mirrors the energy blast layout across the eleven values 41021 to 41031. Its last
	 * constant is named TARGET, without the FRONT suffix used by the previous group.
	 */
	public final static int MAGIC_FIREBLAST_CAST_BACK = 41021;
	public final static int MAGIC_FIREBLAST_CAST_FRONT = 41022;
	public final static int MAGIC_FIREBLAST_GO_E = 41023;
	public final static int MAGIC_FIREBLAST_GO_N = 41024;
	public final static int MAGIC_FIREBLAST_GO_NE = 41025;
	public final static int MAGIC_FIREBLAST_GO_NW = 41026;
	public final static int MAGIC_FIREBLAST_GO_S = 41027;
	public final static int MAGIC_FIREBLAST_GO_SE = 41028;
	public final static int MAGIC_FIREBLAST_GO_SW = 41029;
	public final static int MAGIC_FIREBLAST_GO_W = 41030;
	public final static int MAGIC_FIREBLAST_TARGET = 41031;

	/**
	 * One cast value is followed by two eight-direction sets in E, N, NE, NW, S, SE, SW, W order.
	 * FOOT_2_x = FOOT_1_x + 8, e.g. the E pair is 41033 and 41041.
	 */
	public final static int MAGIC_INVISIBLE_CAST = 41032;
	public final static int MAGIC_INVISIBLE_FOOT_1_E = 41033;
	public final static int MAGIC_INVISIBLE_FOOT_1_N = 41034;
	public final static int MAGIC_INVISIBLE_FOOT_1_NE = 41035;
	public final static int MAGIC_INVISIBLE_FOOT_1_NW = 41036;
	public final static int MAGIC_INVISIBLE_FOOT_1_S = 41037;
	public final static int MAGIC_INVISIBLE_FOOT_1_SE = 41038;
	public final static int MAGIC_INVISIBLE_FOOT_1_SW = 41039;
	public final static int MAGIC_INVISIBLE_FOOT_1_W = 41040;
	public final static int MAGIC_INVISIBLE_FOOT_2_E = 41041;
	public final static int MAGIC_INVISIBLE_FOOT_2_N = 41042;
	public final static int MAGIC_INVISIBLE_FOOT_2_NE = 41043;
	public final static int MAGIC_INVISIBLE_FOOT_2_NW = 41044;
	public final static int MAGIC_INVISIBLE_FOOT_2_S = 41045;
	public final static int MAGIC_INVISIBLE_FOOT_2_SE = 41046;
	public final static int MAGIC_INVISIBLE_FOOT_2_SW = 41047;
	public final static int MAGIC_INVISIBLE_FOOT_2_W = 41048;

	/**
	 * These two values end the unbroken run at 41050. The next number, 41051, is not used by any
	 * constant in this interface.
	 */
	public final static int MAGIC_POISON_CAST = 41049;
	public final static int MAGIC_POISON_TARGET = 41050;

	/**
	 * These are declared out of numeric order. By value, the order is BONES1, BONES2, SKULL,
	 * MUSHROOM from 31744, followed by the shadows in that same order. Each shadow is therefore
	 * its base plus 4, e.g. SHADOW_SKULL = 31746 + 4 = 31750.
	 */
	public final static int SKULL = 31746;
	public final static int BONES1 = 31744;
	public final static int BONES2 = 31745;
	public final static int MUSHROOM = 31747;
	public final static int SHADOW_SKULL = 31750;
	public final static int SHADOW_BONES1 = 31748;
	public final static int SHADOW_BONES2 = 31749;
	public final static int SHADOW_MUSHROOM = 31751;

	/**
	 * The value 40050 comes directly after DRAGON_BOSS3_WAKEUP_S (40049), closing the 39936 to
	 * 40050 range used by the three dragon bosses.
	 */
	public final static int DRAGON_BOSS_PLEVOK = 40050;

	/**
	 * Each goblin building takes three consecutive values in the order DESTROY, ON, RUINS, so
	 * DESTROY = ON − 1 and RUINS = ON + 1. The buildings step by 3: the ON values are 30721, 30724
	 * and 30727, and the village's is 30730.
	 */
	public final static int GOBLIN_HOUSE1_ON = 30721;
	public final static int GOBLIN_HOUSE1_DESTROY = 30720;
	public final static int GOBLIN_HOUSE1_RUINS = 30722;

	public final static int GOBLIN_HOUSE2_ON = 30724;
	public final static int GOBLIN_HOUSE2_DESTROY = 30723;
	public final static int GOBLIN_HOUSE2_RUINS = 30725;

	public final static int GOBLIN_HOUSE3_ON = 30727;
	public final static int GOBLIN_HOUSE3_DESTROY = 30726;
	public final static int GOBLIN_HOUSE3_RUINS = 30728;

	public final static int GOBLIN_VILLAGE_ON = 30730;
	public final static int GOBLIN_VILLAGE_DESTROY = 30729;
	public final static int GOBLIN_VILLAGE_RUINS = 30731;


	/**
	 * The windmill uses the same DESTROY, ON, RUINS spacing as the goblin buildings, with its
	 * shadow as a fourth consecutive value, 37891.
	 */
	public final static int DWARF_WINDMILL2_ON = 37889;
	public final static int DWARF_WINDMILL2_DESTROY = 37888;
	public final static int DWARF_WINDMILL2_RUINS = 37890;
	public final static int SHADOW_DWARF_WINDMILL2 = 37891;


	/**
	 * Five consecutive values from 32768, in the order SHADOW_..._W, DESTROY, OFF, ON, RUINS. Here
	 * DESTROY = ON − 2 (32769 versus 32771), not ON − 1 as for the goblin buildings, so one
	 * ON-relative offset does not fit both layouts. SHADOW_MONSTERS_LAIR1_N lies outside this run,
	 * at 34820, right after MONSTERS_LAIR_NECRO_RUINS.
	 */
	public final static int MONSTERS_LAIR_SNOW_ON = 32771;
	public final static int MONSTERS_LAIR_SNOW_OFF = 32770;
	public final static int MONSTERS_LAIR_SNOW_DESTROY = 32769;
	public final static int MONSTERS_LAIR_SNOW_RUINS = 32772;
	public final static int SHADOW_MONSTERS_LAIR1_W = 32768;
	public final static int SHADOW_MONSTERS_LAIR1_N = 34820;

	/**
	 * Each value here is its first-lair counterpart plus 1024: 32768 + 1024 = 33792 for the W
	 * shadow and 32771 + 1024 = 33795 for ON. The N shadow keeps that difference too, 34820 + 1024
	 * = 35844.
	 */
	public final static int MONSTERS_LAIR2_SNOW_ON = 33795;
	public final static int MONSTERS_LAIR2_SNOW_OFF = 33794;
	public final static int MONSTERS_LAIR2_SNOW_DESTROY = 33793;
	public final static int MONSTERS_LAIR2_SNOW_RUINS = 33796;
	public final static int SHADOW_MONSTERS_LAIR2_W = 33792;
	public final static int SHADOW_MONSTERS_LAIR2_N = 35844;

	/**
	 * These are four consecutive values in the order DESTROY, OFF, ON, RUINS, with no W shadow in
	 * front. The next value, 34820, is SHADOW_MONSTERS_LAIR1_N from the snow block.
	 */
	public final static int MONSTERS_LAIR_NECRO_ON = 34818;
	public final static int MONSTERS_LAIR_NECRO_OFF = 34817;
	public final static int MONSTERS_LAIR_NECRO_DESTROY = 34816;
	public final static int MONSTERS_LAIR_NECRO_RUINS = 34819;
	
	/**
	 * Each value is its first necro lair counterpart plus 1024, e.g. DESTROY 34816 + 1024 = 35840.
	 * The block is followed by SHADOW_MONSTERS_LAIR2_N at 35844.
	 */
	public final static int MONSTERS_LAIR2_NECRO_ON = 35842;
	public final static int MONSTERS_LAIR2_NECRO_OFF = 35841;
	public final static int MONSTERS_LAIR2_NECRO_DESTROY = 35840;
	public final static int MONSTERS_LAIR2_NECRO_RUINS = 35843;

	/**
	 * Ten consecutive values, 38912 to 38921, whose numeric order differs from their declaration
	 * order. KLONNA is the lowest value and VOROTA the highest.
	 */
	public final static int DRAGON_LAIR_BLACK_OFF = 38914;
	public final static int DRAGON_LAIR_BLACK_KOLISHEK = 38913;
	public final static int DRAGON_LAIR_BLACK_VOROTA = 38921;
	public final static int DRAGON_LAIR_BLACK_STATUYA1 = 38915;
	public final static int DRAGON_LAIR_BLACK_STATUYA2 = 38916;
	public final static int DRAGON_LAIR_BLACK_STATUYA3 = 38917;
	public final static int DRAGON_LAIR_BLACK_STATUYA4 = 38918;
	public final static int DRAGON_LAIR_BLACK_KLONNA = 38912;
	public final static int DRAGON_LAIR_BLACK_UGOL1 = 38919;
	public final static int DRAGON_LAIR_BLACK_UGOL2 = 38920;

	/**
	 * Each of the ten shadows is its lair part plus 10, e.g. SHADOW_DRAGON_LAIR_BLACK_VOROTA =
	 * 38921 + 10 = 38931. The pairing is by suffix name, not by position in the list.
	 */
	public final static int SHADOW_DRAGON_LAIR_BLACK_OFF = 38924;
	public final static int SHADOW_DRAGON_LAIR_BLACK_KOLISHEK = 38923;
	public final static int SHADOW_DRAGON_LAIR_BLACK_VOROTA = 38931;
	public final static int SHADOW_DRAGON_LAIR_BLACK_STATUYA1 = 38925;
	public final static int SHADOW_DRAGON_LAIR_BLACK_STATUYA2 = 38926;
	public final static int SHADOW_DRAGON_LAIR_BLACK_STATUYA3 = 38927;
	public final static int SHADOW_DRAGON_LAIR_BLACK_STATUYA4 = 38928;
	public final static int SHADOW_DRAGON_LAIR_BLACK_KLONNA = 38922;
	public final static int SHADOW_DRAGON_LAIR_BLACK_UGOL1 = 38929;
	public final static int SHADOW_DRAGON_LAIR_BLACK_UGOL2 = 38930;

	/**
	 * These are declared in the order SW, W, NW, N, NE, E, SE, S. Their values, however, run 39977
	 * to 39984 in the order E, N, NE, NW, S, SE, SW, W, so declaration order cannot be used to
	 * infer a value.
	 */
	public final static int DRAGON_BOSS2_DEATH_IDLE_SW = 39983;
	public final static int DRAGON_BOSS2_DEATH_IDLE_W = 39984;
	public final static int DRAGON_BOSS2_DEATH_IDLE_NW = 39980;
	public final static int DRAGON_BOSS2_DEATH_IDLE_N = 39978;
	public final static int DRAGON_BOSS2_DEATH_IDLE_NE = 39979;
	public final static int DRAGON_BOSS2_DEATH_IDLE_E = 39977;
	public final static int DRAGON_BOSS2_DEATH_IDLE_SE = 39982;
	public final static int DRAGON_BOSS2_DEATH_IDLE_S = 39981;

	/**
	 * The eight values run 40000 to 40007 in the order E, N, NE, NW, S, SE, SW, W. IDLE_SW is
	 * therefore 40000 + 6 = 40006.
	 */
	public final static int DRAGON_BOSS2_IDLE_SW = 40006;
	public final static int DRAGON_BOSS2_IDLE_W = 40007;
	public final static int DRAGON_BOSS2_IDLE_NW = 40003;
	public final static int DRAGON_BOSS2_IDLE_N = 40001;
	public final static int DRAGON_BOSS2_IDLE_NE = 40002;
	public final static int DRAGON_BOSS2_IDLE_E = 40000;
	public final static int DRAGON_BOSS2_IDLE_SE = 40005;
	public final static int DRAGON_BOSS2_IDLE_S = 40004;

	/**
	 * The walking set takes 39992 to 39999 in the same E-first direction order, directly after the
	 * last death value.
	 */
	public final static int DRAGON_BOSS2_GO_SW = 39998;
	public final static int DRAGON_BOSS2_GO_W = 39999;
	public final static int DRAGON_BOSS2_GO_NW = 39995;
	public final static int DRAGON_BOSS2_GO_N = 39993;
	public final static int DRAGON_BOSS2_GO_NE = 39994;
	public final static int DRAGON_BOSS2_GO_E = 39992;
	public final static int DRAGON_BOSS2_GO_SE = 39997;
	public final static int DRAGON_BOSS2_GO_S = 39996;

	/**
	 * N through W take 39985 to 39991, but E is 39976 and sits apart from them. DEATH_N − 1 gives
	 * 39984, which is DRAGON_BOSS2_DEATH_IDLE_W, so an offset from DEATH_N does not reach DEATH_E.
	 */
	public final static int DRAGON_BOSS2_DEATH_SW = 39990;
	public final static int DRAGON_BOSS2_DEATH_W = 39991;
	public final static int DRAGON_BOSS2_DEATH_NW = 39987;
	public final static int DRAGON_BOSS2_DEATH_N = 39985;
	public final static int DRAGON_BOSS2_DEATH_NE = 39986;
	public final static int DRAGON_BOSS2_DEATH_E = 39976;
	public final static int DRAGON_BOSS2_DEATH_SE = 39989;
	public final static int DRAGON_BOSS2_DEATH_S = 39988;

	/**
	 * The attack set takes 39968 to 39975. DEATH_E (39976) follows it and precedes the death-idle
	 * set at 39977, so boss two's values run from 39968 to 39999.
	 */
	public final static int DRAGON_BOSS2_ATTACK_SW = 39974;
	public final static int DRAGON_BOSS2_ATTACK_W = 39975;
	public final static int DRAGON_BOSS2_ATTACK_NW = 39971;
	public final static int DRAGON_BOSS2_ATTACK_N = 39969;
	public final static int DRAGON_BOSS2_ATTACK_NE = 39970;
	public final static int DRAGON_BOSS2_ATTACK_E = 39968;
	public final static int DRAGON_BOSS2_ATTACK_SE = 39973;
	public final static int DRAGON_BOSS2_ATTACK_S = 39972;

	/**
	 * All eight death values, 39944 to 39951, are consecutive including E. For this boss, base
	 * plus direction index holds for every direction, unlike the other two bosses.
	 */
	public final static int DRAGON_BOSS1_DEATH_SW = 39950;
	public final static int DRAGON_BOSS1_DEATH_W = 39951;
	public final static int DRAGON_BOSS1_DEATH_NW = 39947;
	public final static int DRAGON_BOSS1_DEATH_N = 39945;
	public final static int DRAGON_BOSS1_DEATH_NE = 39946;
	public final static int DRAGON_BOSS1_DEATH_E = 39944;
	public final static int DRAGON_BOSS1_DEATH_SE = 39949;
	public final static int DRAGON_BOSS1_DEATH_S = 39948;

	/**
	 * The attack set 39936 to 39943 opens boss one's range, 39936 to 39967. That range is laid out
	 * in the order ATTACK, DEATH, GO, IDLE, with eight values each.
	 */
	public final static int DRAGON_BOSS1_ATTACK_SW = 39942;
	public final static int DRAGON_BOSS1_ATTACK_W = 39943;
	public final static int DRAGON_BOSS1_ATTACK_NW = 39939;
	public final static int DRAGON_BOSS1_ATTACK_N = 39937;
	public final static int DRAGON_BOSS1_ATTACK_NE = 39938;
	public final static int DRAGON_BOSS1_ATTACK_E = 39936;
	public final static int DRAGON_BOSS1_ATTACK_SE = 39941;
	public final static int DRAGON_BOSS1_ATTACK_S = 39940;

	/**
	 * The walking set takes 39952 to 39959 in the order E, N, NE, NW, S, SE, SW, W.
	 */
	public final static int DRAGON_BOSS1_GO_SW = 39958;
	public final static int DRAGON_BOSS1_GO_W = 39959;
	public final static int DRAGON_BOSS1_GO_NW = 39955;
	public final static int DRAGON_BOSS1_GO_N = 39953;
	public final static int DRAGON_BOSS1_GO_NE = 39954;
	public final static int DRAGON_BOSS1_GO_E = 39952;
	public final static int DRAGON_BOSS1_GO_SE = 39957;
	public final static int DRAGON_BOSS1_GO_S = 39956;

	/**
	 * The idle set takes 39960 to 39967. It ends one below DRAGON_BOSS2_ATTACK_E (39968).
	 */
	public final static int DRAGON_BOSS1_IDLE_SW = 39966;
	public final static int DRAGON_BOSS1_IDLE_W = 39967;
	public final static int DRAGON_BOSS1_IDLE_NW = 39963;
	public final static int DRAGON_BOSS1_IDLE_N = 39961;
	public final static int DRAGON_BOSS1_IDLE_NE = 39962;
	public final static int DRAGON_BOSS1_IDLE_E = 39960;
	public final static int DRAGON_BOSS1_IDLE_SE = 39965;
	public final static int DRAGON_BOSS1_IDLE_S = 39964;

	/**
	 * The attack set takes 40008 to 40015, directly after DRAGON_BOSS2_IDLE_W (40007).
	 */
	public final static int DRAGON_BOSS3_ATTACK_SW = 40014;
	public final static int DRAGON_BOSS3_ATTACK_W = 40015;
	public final static int DRAGON_BOSS3_ATTACK_NW = 40011;
	public final static int DRAGON_BOSS3_ATTACK_N = 40009;
	public final static int DRAGON_BOSS3_ATTACK_NE = 40010;
	public final static int DRAGON_BOSS3_ATTACK_E = 40008;
	public final static int DRAGON_BOSS3_ATTACK_SE = 40013;
	public final static int DRAGON_BOSS3_ATTACK_S = 40012;

	/**
	 * The death values split the same way as boss two's. E is 40016, then comes the death-idle
	 * set, and N through W follow at 40025 to 40031. DEATH_N − 1 would be 40024, which is
	 * DEATH_IDLE_W.
	 */
	public final static int DRAGON_BOSS3_DEATH_SW = 40030;
	public final static int DRAGON_BOSS3_DEATH_W = 40031;
	public final static int DRAGON_BOSS3_DEATH_NW = 40027;
	public final static int DRAGON_BOSS3_DEATH_N = 40025;
	public final static int DRAGON_BOSS3_DEATH_NE = 40026;
	public final static int DRAGON_BOSS3_DEATH_E = 40016;
	public final static int DRAGON_BOSS3_DEATH_SE = 40029;
	public final static int DRAGON_BOSS3_DEATH_S = 40028;

	/**
	 * The eight death-idle values, 40017 to 40024, are consecutive in E-first order.
	 */
	public final static int DRAGON_BOSS3_DEATH_IDLE_SW = 40023;
	public final static int DRAGON_BOSS3_DEATH_IDLE_W = 40024;
	public final static int DRAGON_BOSS3_DEATH_IDLE_NW = 40020;
	public final static int DRAGON_BOSS3_DEATH_IDLE_N = 40018;
	public final static int DRAGON_BOSS3_DEATH_IDLE_NE = 40019;
	public final static int DRAGON_BOSS3_DEATH_IDLE_E = 40017;
	public final static int DRAGON_BOSS3_DEATH_IDLE_SE = 40022;
	public final static int DRAGON_BOSS3_DEATH_IDLE_S = 40021;

	/**
	 * The walking set takes 40032 to 40039 in the order E, N, NE, NW, S, SE, SW, W.
	 */
	public final static int DRAGON_BOSS3_GO_SW = 40038;
	public final static int DRAGON_BOSS3_GO_W = 40039;
	public final static int DRAGON_BOSS3_GO_NW = 40035;
	public final static int DRAGON_BOSS3_GO_N = 40033;
	public final static int DRAGON_BOSS3_GO_NE = 40034;
	public final static int DRAGON_BOSS3_GO_E = 40032;
	public final static int DRAGON_BOSS3_GO_SE = 40037;
	public final static int DRAGON_BOSS3_GO_S = 40036;

	/**
	 * The idle set takes 40040 to 40047, with the same direction order as the walking set.
	 */
	public final static int DRAGON_BOSS3_IDLE_SW = 40046;
	public final static int DRAGON_BOSS3_IDLE_W = 40047;
	public final static int DRAGON_BOSS3_IDLE_NW = 40043;
	public final static int DRAGON_BOSS3_IDLE_N = 40041;
	public final static int DRAGON_BOSS3_IDLE_NE = 40042;
	public final static int DRAGON_BOSS3_IDLE_E = 40040;
	public final static int DRAGON_BOSS3_IDLE_SE = 40045;
	public final static int DRAGON_BOSS3_IDLE_S = 40044;

	/**
	 * Only an S direction is declared for these two, at 40048 and 40049, just below
	 * DRAGON_BOSS_PLEVOK.
	 */
	public final static int DRAGON_BOSS3_SLEEP_S = 40048;
	public final static int DRAGON_BOSS3_WAKEUP_S = 40049;

	/**
	 * The LIGHT values 36864 to 36868, the crystal values and the crystal shadow form one run up
	 * to 36875. A suffix shared with the crystal group maps across by adding 5, e.g. LIGHT_LD
	 * 36865 + 5 = 36870, which is CRYSTAL_CAPTIVITY_LD.
	 */
	public final static int CAPTIVITY_LIGHT_C = 36864;
	public final static int CAPTIVITY_LIGHT_LD = 36865;
	public final static int CAPTIVITY_LIGHT_LU = 36866;
	public final static int CAPTIVITY_LIGHT_RD = 36867;
	public final static int CAPTIVITY_LIGHT_RU = 36868;

	/**
	 * DESTROY is the first crystal value at 36869 and RUINS the last at 36874, with the four
	 * corner suffixes between them.
	 */
	public final static int CRYSTAL_CAPTIVITY_DESTROY = 36869;
	public final static int CRYSTAL_CAPTIVITY_LD = 36870;
	public final static int CRYSTAL_CAPTIVITY_LU = 36871;
	public final static int CRYSTAL_CAPTIVITY_RD = 36872;
	public final static int CRYSTAL_CAPTIVITY_RU = 36873;
	public final static int CRYSTAL_CAPTIVITY_RUINS = 36874;

	public final static int SHADOW_CRYSTAL_CAPTIVITY = 36875;

	/**
	 * Ten consecutive values, 28672 to 28681, start a run that continues unbroken through the snow
	 * ruins, snow shadows and snow trees to 28705.
	 */
	public final static int DECOR_SNOW_HOLM = 28672;
	public final static int DECOR_SNOW_IDOL = 28673;
	public final static int DECOR_SNOW_KOLISHEK3 = 28674;
	public final static int DECOR_SNOW_KOLONNA1 = 28675;
	public final static int DECOR_SNOW_KOLONNA2 = 28676;
	public final static int DECOR_SNOW_KOLONNA3 = 28677;
	public final static int DECOR_SNOW_LAKE1 = 28678;
	public final static int DECOR_SNOW_LAKE2 = 28679;
	public final static int DECOR_SNOW_LAKE3 = 28680;
	public final static int DECOR_SNOW_ROCK = 28681;

	/**
	 * Twelve consecutive values, 29696 to 29707, start a run that continues unbroken through the
	 * necro ruins, shadows and trees to 29757.
	 */
	public final static int DECOR_NECRO_HOLM = 29696;
	public final static int DECOR_NECRO_IDOL = 29697;
	public final static int DECOR_NECRO_KLETKA = 29698;
	public final static int DECOR_NECRO_KOLONNA1 = 29699;
	public final static int DECOR_NECRO_KOLONNA2 = 29700;
	public final static int DECOR_NECRO_KOLONNA3 = 29701;
	public final static int DECOR_NECRO_KOLONNA4 = 29702;
	public final static int DECOR_NECRO_LAKE1 = 29703;
	public final static int DECOR_NECRO_LAKE2 = 29704;
	public final static int DECOR_NECRO_LAKE3 = 29705;
	public final static int DECOR_NECRO_PENEK = 29706;
	public final static int DECOR_NECRO_ROCK = 29707;

	/**
	 * Only six snow decor items have a shadow here: HOLM and the three LAKE values have none. The
	 * offset is not uniform, being 28685 − 28673 = 12 for IDOL but 28690 − 28681 = 9 for ROCK.
	 */
	public final static int SHADOW_DECOR_SNOW_IDOL = 28685;
	public final static int SHADOW_DECOR_SNOW_KOLISHEK3 = 28686;
	public final static int SHADOW_DECOR_SNOW_KOLONNA1 = 28687;
	public final static int SHADOW_DECOR_SNOW_KOLONNA2 = 28688;
	public final static int SHADOW_DECOR_SNOW_KOLONNA3 = 28689;
	public final static int SHADOW_DECOR_SNOW_ROCK = 28690;

	/**
	 * Eight of the twelve necro decor items have a shadow; HOLM and the three LAKE values have
	 * none. The offset is 23 up to KOLONNA4 (29697 to 29720 for IDOL) but 20 for PENEK and ROCK
	 * (29707 to 29727).
	 */
	public final static int SHADOW_DECOR_NECRO_IDOL = 29720;
	public final static int SHADOW_DECOR_NECRO_KLETKA = 29721;
	public final static int SHADOW_DECOR_NECRO_KOLONNA1 = 29722;
	public final static int SHADOW_DECOR_NECRO_KOLONNA2 = 29723;
	public final static int SHADOW_DECOR_NECRO_KOLONNA3 = 29724;
	public final static int SHADOW_DECOR_NECRO_KOLONNA4 = 29725;
	public final static int SHADOW_DECOR_NECRO_PENEK = 29726;
	public final static int SHADOW_DECOR_NECRO_ROCK = 29727;

	/**
	 * These three values, 28682 to 28684, sit between the snow decor values and the snow decor
	 * shadows.
	 */
	public final static int RUINS_SNOW_PART1 = 28682;
	public final static int RUINS_SNOW_PART2 = 28683;
	public final static int RUINS_SNOW_PART3 = 28684;

	/**
	 * The names say WINTER where the base constants say SNOW. They pair by part number, with
	 * shadow = part + 9, e.g. 28683 + 9 = 28692 for PART2.
	 */
	public final static int SHADOW_RUINS_WINTER_PART1 = 28691;
	public final static int SHADOW_RUINS_WINTER_PART2 = 28692;
	public final static int SHADOW_RUINS_WINTER_PART3 = 28693;

	/**
	 * The five necro parts, 29708 to 29712, and the seven quest ruins, 29713 to 29719, are
	 * consecutive.
	 */
	public final static int RUINS_NECRO_PART1 = 29708;
	public final static int RUINS_NECRO_PART2 = 29709;
	public final static int RUINS_NECRO_PART3 = 29710;
	public final static int RUINS_NECRO_PART4 = 29711;
	public final static int RUINS_NECRO_PART5 = 29712;
	public final static int RUINS_QUEST_1 = 29713;
	public final static int RUINS_QUEST_2 = 29714;
	public final static int RUINS_QUEST_3 = 29715;
	public final static int RUINS_QUEST_4 = 29716;
	public final static int RUINS_QUEST_5 = 29717;
	public final static int RUINS_QUEST_6 = 29718;
	public final static int RUINS_QUEST_7 = 29719;

	/**
	 * Each shadow here is its necro ruins part plus 22, e.g. PART1 29708 + 22 = 29730.
	 */
	public final static int SHADOW_RUINS_NECRO_PART1 = 29730;
	public final static int SHADOW_RUINS_NECRO_PART2 = 29731;
	public final static int SHADOW_RUINS_NECRO_PART3 = 29732;
	public final static int SHADOW_RUINS_NECRO_PART4 = 29733;
	public final static int SHADOW_RUINS_NECRO_PART5 = 29734;

	/**
	 * Each shadow is its quest ruin plus 22 as well, e.g. QUEST_4 29716 + 22 = 29738.
	 */
	public final static int SHADOW_RUINS_QUEST_1 = 29735;
	public final static int SHADOW_RUINS_QUEST_2 = 29736;
	public final static int SHADOW_RUINS_QUEST_3 = 29737;
	public final static int SHADOW_RUINS_QUEST_4 = 29738;
	public final static int SHADOW_RUINS_QUEST_5 = 29739;
	public final static int SHADOW_RUINS_QUEST_6 = 29740;
	public final static int SHADOW_RUINS_QUEST_7 = 29741;


	/**
	 * These two fill 29728 and 29729, between the necro decor shadows and the ruins shadows. No
	 * unshadowed ZHUK constant is declared in this interface.
	 */
	public final static int SHADOW_DECOR_NECRO_ZHUK = 29728;
	public final static int SHADOW_DECOR_NECRO_ZHUK_LEFT = 29729;

	/**
	 * Each green tree starts with a plain value, then BURN = tree + 1 and BURN2 = tree + 2, plus
	 * DIE = tree + 3 where DIE exists. Because GREEN2 has no DIE, the trees step unevenly, at
	 * 27693, 27697, 27700, 27704 and 27708.
	 */
	public final static int TREE_GREEN1 = 27693;
	public final static int TREE_GREEN1_BURN = 27694;
	public final static int TREE_GREEN1_BURN2 = 27695;
	public final static int TREE_GREEN1_DIE = 27696;

	/**
	 * Without a DIE value, this tree takes only three numbers, so GREEN3 starts at 27700 rather
	 * than 27701.
	 */
	public final static int TREE_GREEN2 = 27697;
	public final static int TREE_GREEN2_BURN = 27698;
	public final static int TREE_GREEN2_BURN2 = 27699;

	public final static int TREE_GREEN3 = 27700;
	public final static int TREE_GREEN3_BURN = 27701;
	public final static int TREE_GREEN3_BURN2 = 27702;
	public final static int TREE_GREEN3_DIE = 27703;

	public final static int TREE_GREEN4 = 27704;
	public final static int TREE_GREEN4_BURN = 27705;
	public final static int TREE_GREEN4_BURN2 = 27706;
	public final static int TREE_GREEN4_DIE = 27707;


	public final static int TREE_GREEN5 = 27708;
	public final static int TREE_GREEN5_BURN = 27709;
	public final static int TREE_GREEN5_BURN2 = 27710;
	public final static int TREE_GREEN5_DIE = 27711;

	/**
	 * SHADOW_TREE_GREENn = 27687 + n. The five values 27688 to 27692 lie between the grass ruins
	 * shadows and TREE_GREEN1.
	 */
	public final static int SHADOW_TREE_GREEN1 = 27688;
	public final static int SHADOW_TREE_GREEN2 = 27689;
	public final static int SHADOW_TREE_GREEN3 = 27690;
	public final static int SHADOW_TREE_GREEN4 = 27691;
	public final static int SHADOW_TREE_GREEN5 = 27692;

	/**
	 * Each snow tree takes three consecutive values, so TREE_SNOWn = 28697 + 3·(n − 1), e.g. SNOW3
	 * = 28697 + 6 = 28703.
	 */
	public final static int TREE_SNOW1 = 28697;
	public final static int TREE_SNOW1_BURN = 28698;
	public final static int TREE_SNOW1_BURN2 = 28699;

	public final static int TREE_SNOW2 = 28700;
	public final static int TREE_SNOW2_BURN = 28701;
	public final static int TREE_SNOW2_BURN2 = 28702;

	public final static int TREE_SNOW3 = 28703;
	public final static int TREE_SNOW3_BURN = 28704;
	public final static int TREE_SNOW3_BURN2 = 28705;

	/**
	 * The necro trees follow the same three-value spacing, TREE_NECROn = 29746 + 3·(n − 1), e.g.
	 * NECRO4 = 29746 + 9 = 29755.
	 */
	public final static int TREE_NECRO1 = 29746;
	public final static int TREE_NECRO1_BURN = 29747;
	public final static int TREE_NECRO1_BURN2 = 29748;

	public final static int TREE_NECRO2 = 29749;
	public final static int TREE_NECRO2_BURN = 29750;
	public final static int TREE_NECRO2_BURN2 = 29751;

	public final static int TREE_NECRO3 = 29752;
	public final static int TREE_NECRO3_BURN = 29753;
	public final static int TREE_NECRO3_BURN2 = 29754;

	public final static int TREE_NECRO4 = 29755;
	public final static int TREE_NECRO4_BURN = 29756;
	public final static int TREE_NECRO4_BURN2 = 29757;

	/**
	 * These three, 28694 to 28696, sit directly below TREE_SNOW1 at 28697.
	 */
	public final static int SHADOW_TREE_SNOW1 = 28694;
	public final static int SHADOW_TREE_SNOW2 = 28695;
	public final static int SHADOW_TREE_SNOW3 = 28696;

	/**
	 * These four, 29742 to 29745, sit directly below TREE_NECRO1 at 29746.
	 */
	public final static int SHADOW_TREE_NECRO1 = 29742;
	public final static int SHADOW_TREE_NECRO2 = 29743;
	public final static int SHADOW_TREE_NECRO3 = 29744;
	public final static int SHADOW_TREE_NECRO4 = 29745;

	/**
	 * These two are small consecutive values, 45 and 46. They fall in none of the five-digit runs
	 * around them.
	 */
	public final static int GRASS_ID = 45;
	public final static int NECRO_ID = 46;
	/**
	 * Only parts 2 to 5 are declared, at 27684 to 27687, with no PART1 and no unshadowed grass
	 * ruins constant. Together with the green tree values they form a run up to 27711.
	 */
	public final static int SHADOW_RUINS_GRASS_PART2 = 27684;
	public final static int SHADOW_RUINS_GRASS_PART3 = 27685;
	public final static int SHADOW_RUINS_GRASS_PART4 = 27686;
	public final static int SHADOW_RUINS_GRASS_PART5 = 27687;
	
	
	/**
	 * Four consecutive values from 44032, in declaration order.
	 */
	public final static int LOAD = 44032;
	public final static int NEW_YEAR_LOGO = 44033;
	public final static int LOAD_STD = 44034;
	public final static int LOGO_STD = 44035;
	
	// achivements
	public final static int ACH_LOCK = 43008;
	/**
	 * These take 43008 to 43010, in declaration order.
	 */
	public final static int ACH_IMAGE = 43009;
	public final static int ACH_BUTTON_ICO = 43010;
	
	
	/**
	 * Three eight-direction sets, DEATH, GO and IDLE, take 45060 to 45083 in the order E, N, NE,
	 * NW, S, SE, SW, W. So GO_x = DEATH_x + 8 and IDLE_x = DEATH_x + 16, e.g. IDLE_SW = 45066 + 16
	 * = 45082.
	 */
	public final static int TAX_COLLECTOR_DEATH_E = 45060;
	public final static int TAX_COLLECTOR_DEATH_N = 45061;
	public final static int TAX_COLLECTOR_DEATH_NE = 45062;
	public final static int TAX_COLLECTOR_DEATH_NW = 45063;
	public final static int TAX_COLLECTOR_DEATH_S = 45064;
	public final static int TAX_COLLECTOR_DEATH_SE = 45065;
	public final static int TAX_COLLECTOR_DEATH_SW = 45066;
	public final static int TAX_COLLECTOR_DEATH_W = 45067;
	
	public final static int TAX_COLLECTOR_GO_E = 45068;
	public final static int TAX_COLLECTOR_GO_N = 45069;
	public final static int TAX_COLLECTOR_GO_NE = 45070;
	public final static int TAX_COLLECTOR_GO_NW = 45071;
	public final static int TAX_COLLECTOR_GO_S = 45072;
	public final static int TAX_COLLECTOR_GO_SE = 45073;
	public final static int TAX_COLLECTOR_GO_SW = 45074;
	public final static int TAX_COLLECTOR_GO_W = 45075;
	
	public final static int TAX_COLLECTOR_IDLE_E = 45076;
	public final static int TAX_COLLECTOR_IDLE_N = 45077;
	public final static int TAX_COLLECTOR_IDLE_NE = 45078;
	public final static int TAX_COLLECTOR_IDLE_NW = 45079;
	public final static int TAX_COLLECTOR_IDLE_S = 45080;
	public final static int TAX_COLLECTOR_IDLE_SE = 45081;
	public final static int TAX_COLLECTOR_IDLE_SW = 45082;
	public final static int TAX_COLLECTOR_IDLE_W = 45083;
	
	/**
	 * Four eight-direction sets, ATTACK, DEATH, GO and IDLE, take 45084 to 45115. Each set is 8
	 * above the previous one, so GO_N = 45085 + 16 = 45101.
	 */
	public final static int WARRIOR_DEFENDER_ATTACK_E = 45084;
	public final static int WARRIOR_DEFENDER_ATTACK_N = 45085;
	public final static int WARRIOR_DEFENDER_ATTACK_NE = 45086;
	public final static int WARRIOR_DEFENDER_ATTACK_NW = 45087;
	public final static int WARRIOR_DEFENDER_ATTACK_S = 45088;
	public final static int WARRIOR_DEFENDER_ATTACK_SE = 45089;
	public final static int WARRIOR_DEFENDER_ATTACK_SW = 45090;
	public final static int WARRIOR_DEFENDER_ATTACK_W = 45091;
	
	public final static int WARRIOR_DEFENDER_DEATH_E = 45092;
	public final static int WARRIOR_DEFENDER_DEATH_N = 45093;
	public final static int WARRIOR_DEFENDER_DEATH_NE = 45094;
	public final static int WARRIOR_DEFENDER_DEATH_NW = 45095;
	public final static int WARRIOR_DEFENDER_DEATH_S = 45096;
	public final static int WARRIOR_DEFENDER_DEATH_SE = 45097;
	public final static int WARRIOR_DEFENDER_DEATH_SW = 45098;
	public final static int WARRIOR_DEFENDER_DEATH_W = 45099;
	
	public final static int WARRIOR_DEFENDER_GO_E = 45100;
	public final static int WARRIOR_DEFENDER_GO_N = 45101;
	public final static int WARRIOR_DEFENDER_GO_NE = 45102;
	public final static int WARRIOR_DEFENDER_GO_NW = 45103;
	public final static int WARRIOR_DEFENDER_GO_S = 45104;
	public final static int WARRIOR_DEFENDER_GO_SE = 45105;
	public final static int WARRIOR_DEFENDER_GO_SW = 45106;
	public final static int WARRIOR_DEFENDER_GO_W = 45107;
	
	public final static int WARRIOR_DEFENDER_IDLE_E = 45108;
	public final static int WARRIOR_DEFENDER_IDLE_N = 45109;
	public final static int WARRIOR_DEFENDER_IDLE_NE = 45110;
	public final static int WARRIOR_DEFENDER_IDLE_NW = 45111;
	public final static int WARRIOR_DEFENDER_IDLE_S = 45112;
	public final static int WARRIOR_DEFENDER_IDLE_SE = 45113;
	public final static int WARRIOR_DEFENDER_IDLE_SW = 45114;
	public final static int WARRIOR_DEFENDER_IDLE_W = 45115;		
	

	/**
	 * Although declared after the tax collector and warrior groups, these four, 45056 to 45059,
	 * are the lowest values of the unbroken 45056 to 45115 run.
	 */
	public static final int MAGIC_HEALING_CAST_BACK = 45056;
	public static final int MAGIC_HEALING_CAST_FRONT = 45057;
	public static final int MAGIC_HEALING_TARGET_BACK = 45058;
	public static final int MAGIC_HEALING_TARGET_FRONT = 45059;
	
	/**
	 * These three begin a run of thirteen consecutive values, 41984 to 41996, ending at
	 * GLOBAL_MAP_DECORE.
	 */
	public static final int GLOBAL_MAP_LOCK = 41984;
	public static final int GLOBAL_MAP_SELECT = 41985;
	public static final int GLOBAL_MAP_UP_CLOSED = 41986;
	
	/**
	 * Each difficulty icon is followed by its BUTTON value at icon + 1. The icons are numbered in
	 * the order EASY, HARD, MEDIUM, not by declaration position.
	 */
	public static final int ICO_DIFF_EASY = 41987;
	public static final int ICO_DIFF_EASY_BUTTON = 41988;
	
	public static final int ICO_DIFF_HARD = 41989;
	public static final int ICO_DIFF_HARD_BUTTON = 41990;
	
	public static final int ICO_DIFF_MEDIUM = 41991;
	public static final int ICO_DIFF_MEDIUM_BUTTON = 41992;
	
	/**
	 * GLOBAL_COORDS, MISSIONS, SEL_MISSION and GLOBAL_MAP_DECORE take 41993 to 41996.
	 */
	public static final int GLOBAL_COORDS = 41993;
		
	public static final int MISSIONS = 41994;
	public static final int SEL_MISSION = 41995;
	
	public static final int GLOBAL_MAP_DECORE = 41996;
	
	/**
	 * From here on, each direction has a FRAME, X and Y triple; these are not identifiers from the
	 * runs above. Every FRAME value in this interface is 4. X and Y form a signed pair, e.g. (−70,
	 * −149) for W. For boss one, only this FIREPOINT2 group is declared.
	 */
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_W = 4;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_W = -70;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_W = -149;
	
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_SW = 4;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_SW = -112;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_SW = -77;
	
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_S = 4;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_S = -74;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_S = -32;
	
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_SE = 4;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_SE = -5;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_SE = -29;
	
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_E = 4;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_E = 69;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_E = -30;        
	                  
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_NE = 4;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_NE = 109;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_NE = -76;
	
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_N = 4;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_N = 65;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_N = -150;
	
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_FRAME_NW = 4;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_X_NW = -5;
	public static final int DRAGON_BOSS_1_HEAD_FIREPOINT2_Y_NW = -175;
	
	/**
	 * Boss three's first group covers all eight directions and is declared starting from NE. Its Y
	 * values range from −162 (W) to −26 (E).
	 */
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_NE = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_NE = 66;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_NE = -64;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_E = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_E = 29;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_E = -26;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_SE = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_SE = -74;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_SE = -32;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_S = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_S = -114;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_S = -51;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_SW = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_SW = -130;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_SW = -97;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_W = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_W = -37;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_W = -162;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_NW = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_NW = 68;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_NW = -139;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_FRAME_N = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_X_N = 84;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT1_Y_N = -124;
	
	
	
	// dragon 3
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_W = 4;
	/**
	 * Boss three's second group also covers all eight directions. Its X values range from −114
	 * (SW) to 107 (NE).
	 */
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_W = -69;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_W = -152;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_SW = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_SW = -114;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_SW = -77;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_S = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_S = -74;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_S = -35;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_SE = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_SE = -4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_SE = -28;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_E = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_E = 68;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_E = -36;        
	                  
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_NE = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_NE = 107;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_NE = -81;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_N = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_N = 59;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_N = -153;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_FRAME_NW = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_X_NW = -2;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT2_Y_NW = -172;
	
	
	// dragon 3
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_W = 4;
	/**
	 * Boss three's third group covers all eight directions too. Its Y values range from −153 (N)
	 * to −19 (S).
	 */
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_W = -95;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_W = -128;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_SW = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_SW = -77;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_SW = -58;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_S = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_S = -28;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_S = -19;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_SE = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_SE = 61;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_SE = -32;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_E = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_E = 92;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_E = -66;        
	                  
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_NE = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_NE = 119;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_NE = -103;
	
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_N = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_N = 13;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_N = -153;
		
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_FRAME_NW = 4;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_X_NW = -77;
	public static final int DRAGON_BOSS_3_HEAD_FIREPOINT3_Y_NW = -142;
	
	
	
	/// dragon 2
	
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_W = 4;
	/**
	 * This group declares only W, SW, S and NW, so there is no E, NE, N or SE constant under
	 * FIREPOINT1 for boss two.
	 */
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_W = -24;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_W = -155;
	
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_SW = 4;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_SW = -114;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_SW = -101;
	
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_S = 4;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_S = -100;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_S = -67;
	
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_FRAME_NW = 4;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_X_NW = 69;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT1_Y_NW = -135;
	
	/**
	 * Boss two's second group covers all eight directions. Its values differ from boss one's
	 * FIREPOINT2 by only a few units in most directions, e.g. W is (−74, −152) here versus (−70,
	 * −149).
	 */
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_W = 4;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_W = -74;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_W = -152;
	
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_SW = 4;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_SW = -114;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_SW = -76;
	
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_S = 4;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_S = -77;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_S = -33;
	
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_SE = 4;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_SE = -6;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_SE = -30;
	
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_E = 4;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_E = 68;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_E = -36;        
	                  
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_NE = 4;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_NE = 81;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_NE = -73;
	
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_N = 4;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_N = 66;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_N = -147;
	
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_FRAME_NW = 4;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_X_NW = -3;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT2_Y_NW = -172;
	
	/**
	 * Only E, NE, N and SE are declared here, exactly the four directions missing from FIREPOINT1.
	 * Across the two groups, each of the eight directions therefore appears once.
	 */
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_E = 4;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_E = 96;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_E = -65;        
	                  
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_NE = 4;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_NE = 98;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_NE = -95;
	
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_N = 4;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_N = 23;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_N = -151;
	
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_FRAME_SE = 4;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_X_SE = 60;
	public static final int DRAGON_BOSS_2_HEAD_FIREPOINT3_Y_SE = -37;	
	
	/**
	 * Eight directions use the same FRAME, X, Y layout, again with FRAME 4. X ranges from −81 (SW)
	 * to 77 (NE), and Y from −36 (NW) to 28 (SE).
	 */
	public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_W = 4;
	public static final int WARRIOR_DEFENDER_FIREPOINT_X_W = -41;
	public static final int WARRIOR_DEFENDER_FIREPOINT_Y_W = -15;
	
	public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_SW = 4;
	public static final int WARRIOR_DEFENDER_FIREPOINT_X_SW = -81;
	public static final int WARRIOR_DEFENDER_FIREPOINT_Y_SW = -13;
	
	public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_S = 4;
	public static final int WARRIOR_DEFENDER_FIREPOINT_X_S = -46;
	public static final int WARRIOR_DEFENDER_FIREPOINT_Y_S = 0;
	
	public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_SE = 4;
	public static final int WARRIOR_DEFENDER_FIREPOINT_X_SE = 3;
	public static final int WARRIOR_DEFENDER_FIREPOINT_Y_SE = 28;
	
	public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_E = 4;
	public static final int WARRIOR_DEFENDER_FIREPOINT_X_E = 41;
	public static final int WARRIOR_DEFENDER_FIREPOINT_Y_E = -1;        
	                  
	public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_NE = 4;
	public static final int WARRIOR_DEFENDER_FIREPOINT_X_NE = 77;
	public static final int WARRIOR_DEFENDER_FIREPOINT_Y_NE = -13;
	
	public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_N = 4;
	public static final int WARRIOR_DEFENDER_FIREPOINT_X_N = 37;
	public static final int WARRIOR_DEFENDER_FIREPOINT_Y_N = -17;
	
	public static final int WARRIOR_DEFENDER_FIREPOINT_FRAME_NW = 4;
	public static final int WARRIOR_DEFENDER_FIREPOINT_X_NW = -10;
	public static final int WARRIOR_DEFENDER_FIREPOINT_Y_NW = -36;

}
