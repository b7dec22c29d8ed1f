package com.jalrorel.game.majesty;

/**
 * Resource IDs, per-facing fire point values and a few flags. Every field is public static but not
 * final, so any code can reassign it at run time. None of them is a constant expression, so none
 * can serve as a switch case label. Fields are listed alphabetically by name, not by value:
 * TREE_SNOW1 (28697) comes after TREE_NECRO4_BURN2 (29757).
 */
public class Import{

	/**
	 * The necro trees follow the same three-ID pattern as the snow trees, e.g. TREE_NECRO2 29749,
	 * _BURN 29750, _BURN2 29751.
	 */
	public static int TREE_NECRO1_BURN2 = 29748 ;
	public static int TREE_NECRO2 = 29749 ;
	public static int TREE_NECRO2_BURN = 29750 ;
	public static int TREE_NECRO2_BURN2 = 29751 ;
	public static int TREE_NECRO3 = 29752 ;
	public static int TREE_NECRO3_BURN = 29753 ;
	public static int TREE_NECRO3_BURN2 = 29754 ;
	public static int TREE_NECRO4 = 29755 ;
	public static int TREE_NECRO4_BURN = 29756 ;
	public static int TREE_NECRO4_BURN2 = 29757 ;
	/**
	 * Each tree variant takes three consecutive IDs in the order plain, _BURN, _BURN2. For
	 * example, TREE_SNOW2 is 28700, TREE_SNOW2_BURN 28701 and TREE_SNOW2_BURN2 28702. The snow set
	 * spans 28697-28705.
	 */
	public static int TREE_SNOW1 = 28697 ;
	public static int TREE_SNOW1_BURN = 28698 ;
	public static int TREE_SNOW1_BURN2 = 28699 ;
	public static int TREE_SNOW2 = 28700 ;
	public static int TREE_SNOW2_BURN = 28701 ;
	public static int TREE_SNOW2_BURN2 = 28702 ;
	public static int TREE_SNOW3 = 28703 ;
	public static int TREE_SNOW3_BURN = 28704 ;
	public static int TREE_SNOW3_BURN2 = 28705 ;
	/**
	 * TRESURE_CLOSE, TRESURE_OPEN, TRESURE2_CLOSE, TRESURE2_OPEN and WAVES_RESPAWN form one run,
	 * 1135-1139, with no gap between them.
	 */
	public static int TRESURE2_CLOSE = 1137 ;
	public static int TRESURE2_OPEN = 1138 ;
	public static int TRESURE_CLOSE = 1135 ;
	public static int TRESURE_OPEN = 1136 ;
	/**
	 * TROLL_SMOKE (14377) takes the next ID after TROL_PAUSE_W (14376). The troll range holds five
	 * eight-ID actions, ATTACK, DEATH, GO, IDLE and PAUSE, spanning 14337-14376. The other units
	 * shown have four.
	 */
	public static int TROLL_SMOKE = 14377 ;
	public static int TROL_ATTACK_E = 14337 ;
	public static int TROL_ATTACK_N = 14338 ;
	public static int TROL_ATTACK_NE = 14339 ;
	public static int TROL_ATTACK_NW = 14340 ;
	public static int TROL_ATTACK_S = 14341 ;
	public static int TROL_ATTACK_SE = 14342 ;
	public static int TROL_ATTACK_SW = 14343 ;
	public static int TROL_ATTACK_W = 14344 ;
	public static int TROL_DEATH_E = 14345 ;
	public static int TROL_DEATH_N = 14346 ;
	public static int TROL_DEATH_NE = 14347 ;
	public static int TROL_DEATH_NW = 14348 ;
	public static int TROL_DEATH_S = 14349 ;
	public static int TROL_DEATH_SE = 14350 ;
	public static int TROL_DEATH_SW = 14351 ;
	public static int TROL_DEATH_W = 14352 ;
	/**
	 * Fire point data comes in three sets per unit, each with one value per facing. FRAME is the
	 * same for all eight facings (8 here). X and Y are signed offsets that differ by facing: E is
	 * (26, -3) and W is (-46, -21).
	 */
	public static int TROL_FIREPOINT_FRAME_E = 8 ;
	public static int TROL_FIREPOINT_FRAME_N = 8 ;
	public static int TROL_FIREPOINT_FRAME_NE = 8 ;
	public static int TROL_FIREPOINT_FRAME_NW = 8 ;
	public static int TROL_FIREPOINT_FRAME_S = 8 ;
	public static int TROL_FIREPOINT_FRAME_SE = 8 ;
	public static int TROL_FIREPOINT_FRAME_SW = 8 ;
	public static int TROL_FIREPOINT_FRAME_W = 8 ;
	public static int TROL_FIREPOINT_X_E = 26 ;
	public static int TROL_FIREPOINT_X_N = 44 ;
	public static int TROL_FIREPOINT_X_NE = 37 ;
	public static int TROL_FIREPOINT_X_NW = -1 ;
	public static int TROL_FIREPOINT_X_S = -28 ;
	public static int TROL_FIREPOINT_X_SE = 0 ;
	public static int TROL_FIREPOINT_X_SW = -39 ;
	public static int TROL_FIREPOINT_X_W = -46 ;
	public static int TROL_FIREPOINT_Y_E = -3 ;
	public static int TROL_FIREPOINT_Y_N = -21 ;
	public static int TROL_FIREPOINT_Y_NE = -3 ;
	public static int TROL_FIREPOINT_Y_NW = -35 ;
	public static int TROL_FIREPOINT_Y_S = -3 ;
	public static int TROL_FIREPOINT_Y_SE = 37 ;
	public static int TROL_FIREPOINT_Y_SW = -3 ;
	public static int TROL_FIREPOINT_Y_W = -21 ;
	public static int TROL_GO_E = 14353 ;
	public static int TROL_GO_N = 14354 ;
	public static int TROL_GO_NE = 14355 ;
	public static int TROL_GO_NW = 14356 ;
	public static int TROL_GO_S = 14357 ;
	public static int TROL_GO_SE = 14358 ;
	public static int TROL_GO_SW = 14359 ;
	public static int TROL_GO_W = 14360 ;
	public static int TROL_IDLE_E = 14361 ;
	public static int TROL_IDLE_N = 14362 ;
	public static int TROL_IDLE_NE = 14363 ;
	public static int TROL_IDLE_NW = 14364 ;
	public static int TROL_IDLE_S = 14365 ;
	public static int TROL_IDLE_SE = 14366 ;
	public static int TROL_IDLE_SW = 14367 ;
	public static int TROL_IDLE_W = 14368 ;
	public static int TROL_PAUSE_E = 14369 ;
	public static int TROL_PAUSE_N = 14370 ;
	public static int TROL_PAUSE_NE = 14371 ;
	public static int TROL_PAUSE_NW = 14372 ;
	public static int TROL_PAUSE_S = 14373 ;
	public static int TROL_PAUSE_SE = 14374 ;
	public static int TROL_PAUSE_SW = 14375 ;
	public static int TROL_PAUSE_W = 14376 ;
	/**
	 * Both buffer flags start as true and can be changed at run time like every other field here.
	 */
	public static boolean USE_DIALOG_BUFFER = true ;
	public static boolean USE_INGAME_BUFFER = true ;
	/**
	 * Vampire IDs 20484-20515 use the same four-action, eight-facing layout.
	 */
	public static int VAMPIRE_ATTACK_E = 20484 ;
	public static int VAMPIRE_ATTACK_N = 20485 ;
	public static int VAMPIRE_ATTACK_NE = 20486 ;
	public static int VAMPIRE_ATTACK_NW = 20487 ;
	public static int VAMPIRE_ATTACK_S = 20488 ;
	public static int VAMPIRE_ATTACK_SE = 20489 ;
	public static int VAMPIRE_ATTACK_SW = 20490 ;
	public static int VAMPIRE_ATTACK_W = 20491 ;
	public static int VAMPIRE_CASTLE_DESTROY = 12289 ;
	public static int VAMPIRE_CASTLE_OFF = 12290 ;
	public static int VAMPIRE_CASTLE_RUINS = 12291 ;
	public static int VAMPIRE_DEATH_E = 20492 ;
	public static int VAMPIRE_DEATH_N = 20493 ;
	public static int VAMPIRE_DEATH_NE = 20494 ;
	public static int VAMPIRE_DEATH_NW = 20495 ;
	public static int VAMPIRE_DEATH_S = 20496 ;
	public static int VAMPIRE_DEATH_SE = 20497 ;
	public static int VAMPIRE_DEATH_SW = 20498 ;
	public static int VAMPIRE_DEATH_W = 20499 ;
	/**
	 * The vampire fire point uses frame 3 for every facing. All X and Y offsets lie within -2..2,
	 * much closer than the other units' offsets.
	 */
	public static int VAMPIRE_FIREPOINT_FRAME_E = 3 ;
	public static int VAMPIRE_FIREPOINT_FRAME_N = 3 ;
	public static int VAMPIRE_FIREPOINT_FRAME_NE = 3 ;
	public static int VAMPIRE_FIREPOINT_FRAME_NW = 3 ;
	public static int VAMPIRE_FIREPOINT_FRAME_S = 3 ;
	public static int VAMPIRE_FIREPOINT_FRAME_SE = 3 ;
	public static int VAMPIRE_FIREPOINT_FRAME_SW = 3 ;
	public static int VAMPIRE_FIREPOINT_FRAME_W = 3 ;
	public static int VAMPIRE_FIREPOINT_X_E = 2 ;
	public static int VAMPIRE_FIREPOINT_X_N = 1 ;
	public static int VAMPIRE_FIREPOINT_X_NE = 1 ;
	public static int VAMPIRE_FIREPOINT_X_NW = -1 ;
	public static int VAMPIRE_FIREPOINT_X_S = -2 ;
	public static int VAMPIRE_FIREPOINT_X_SE = -1 ;
	public static int VAMPIRE_FIREPOINT_X_SW = -2 ;
	public static int VAMPIRE_FIREPOINT_X_W = -1 ;
	public static int VAMPIRE_FIREPOINT_Y_E = 0 ;
	public static int VAMPIRE_FIREPOINT_Y_N = -1 ;
	public static int VAMPIRE_FIREPOINT_Y_NE = -2 ;
	public static int VAMPIRE_FIREPOINT_Y_NW = -2 ;
	public static int VAMPIRE_FIREPOINT_Y_S = -2 ;
	public static int VAMPIRE_FIREPOINT_Y_SE = -2 ;
	public static int VAMPIRE_FIREPOINT_Y_SW = -1 ;
	public static int VAMPIRE_FIREPOINT_Y_W = -2 ;
	public static int VAMPIRE_GO_E = 20500 ;
	public static int VAMPIRE_GO_N = 20501 ;
	public static int VAMPIRE_GO_NE = 20502 ;
	public static int VAMPIRE_GO_NW = 20503 ;
	public static int VAMPIRE_GO_S = 20504 ;
	public static int VAMPIRE_GO_SE = 20505 ;
	public static int VAMPIRE_GO_SW = 20506 ;
	public static int VAMPIRE_GO_W = 20507 ;
	public static int VAMPIRE_IDLE_E = 20508 ;
	public static int VAMPIRE_IDLE_N = 20509 ;
	public static int VAMPIRE_IDLE_NE = 20510 ;
	public static int VAMPIRE_IDLE_NW = 20511 ;
	public static int VAMPIRE_IDLE_S = 20512 ;
	public static int VAMPIRE_IDLE_SE = 20513 ;
	public static int VAMPIRE_IDLE_SW = 20514 ;
	public static int VAMPIRE_IDLE_W = 20515 ;
	public static int WAGOON1 = 26630 ;
	public static int WAGOON2 = 26631 ;
	public static int WAGOON3 = 26632 ;
	public static int WAGOON4 = 26633 ;
	public static int WAGOON5 = 26634 ;
	public static int WAGOON6 = 26635 ;
	/**
	 * Each unit action takes eight consecutive IDs, one per facing, in the order E, N, NE, NW, S,
	 * SE, SW, W. The actions follow one another without gaps: ATTACK 8193-8200, DEATH 8201-8208,
	 * GO 8209-8216, IDLE 8217-8224. So WARRIOR_ATTACK_E + 5 = 8198 = WARRIOR_ATTACK_SE. New or
	 * renumbered entries keep this facing order and eight-ID spacing, as every unit here does.
	 */
	public static int WARRIOR_ATTACK_E = 8193 ;
	public static int WARRIOR_ATTACK_N = 8194 ;
	public static int WARRIOR_ATTACK_NE = 8195 ;
	public static int WARRIOR_ATTACK_NW = 8196 ;
	public static int WARRIOR_ATTACK_S = 8197 ;
	public static int WARRIOR_ATTACK_SE = 8198 ;
	public static int WARRIOR_ATTACK_SW = 8199 ;
	public static int WARRIOR_ATTACK_W = 8200 ;
	public static int WARRIOR_DEATH_E = 8201 ;
	public static int WARRIOR_DEATH_N = 8202 ;
	public static int WARRIOR_DEATH_NE = 8203 ;
	public static int WARRIOR_DEATH_NW = 8204 ;
	public static int WARRIOR_DEATH_S = 8205 ;
	public static int WARRIOR_DEATH_SE = 8206 ;
	public static int WARRIOR_DEATH_SW = 8207 ;
	public static int WARRIOR_DEATH_W = 8208 ;
	/**
	 * Warrior defender IDs 45096-45127 use the same four-action, eight-facing layout as the
	 * warrior.
	 */
	public static int WARRIOR_DEFENDER_ATTACK_E = 45096 ;
	public static int WARRIOR_DEFENDER_ATTACK_N = 45097 ;
	public static int WARRIOR_DEFENDER_ATTACK_NE = 45098 ;
	public static int WARRIOR_DEFENDER_ATTACK_NW = 45099 ;
	public static int WARRIOR_DEFENDER_ATTACK_S = 45100 ;
	public static int WARRIOR_DEFENDER_ATTACK_SE = 45101 ;
	public static int WARRIOR_DEFENDER_ATTACK_SW = 45102 ;
	public static int WARRIOR_DEFENDER_ATTACK_W = 45103 ;
	public static int WARRIOR_DEFENDER_DEATH_E = 45104 ;
	public static int WARRIOR_DEFENDER_DEATH_N = 45105 ;
	public static int WARRIOR_DEFENDER_DEATH_NE = 45106 ;
	public static int WARRIOR_DEFENDER_DEATH_NW = 45107 ;
	public static int WARRIOR_DEFENDER_DEATH_S = 45108 ;
	public static int WARRIOR_DEFENDER_DEATH_SE = 45109 ;
	public static int WARRIOR_DEFENDER_DEATH_SW = 45110 ;
	public static int WARRIOR_DEFENDER_DEATH_W = 45111 ;
	/**
	 * These fire point values match the WARRIOR_FIREPOINT_* values below, facing by facing. They
	 * are separate fields, so changing one set leaves the other as it is.
	 */
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_E = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_N = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_NE = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_NW = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_S = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_SE = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_SW = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_FRAME_W = 4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_E = 16 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_N = 15 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_NE = 31 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_NW = -4 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_S = -18 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_SE = 1 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_SW = -33 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_X_W = -17 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_E = 0 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_N = -7 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_NE = -5 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_NW = -14 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_S = 0 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_SE = 11 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_SW = -5 ;
	public static int WARRIOR_DEFENDER_FIREPOINT_Y_W = -7 ;
	public static int WARRIOR_DEFENDER_GO_E = 45112 ;
	public static int WARRIOR_DEFENDER_GO_N = 45113 ;
	public static int WARRIOR_DEFENDER_GO_NE = 45114 ;
	public static int WARRIOR_DEFENDER_GO_NW = 45115 ;
	public static int WARRIOR_DEFENDER_GO_S = 45116 ;
	public static int WARRIOR_DEFENDER_GO_SE = 45117 ;
	public static int WARRIOR_DEFENDER_GO_SW = 45118 ;
	public static int WARRIOR_DEFENDER_GO_W = 45119 ;
	public static int WARRIOR_DEFENDER_IDLE_E = 45120 ;
	public static int WARRIOR_DEFENDER_IDLE_N = 45121 ;
	public static int WARRIOR_DEFENDER_IDLE_NE = 45122 ;
	public static int WARRIOR_DEFENDER_IDLE_NW = 45123 ;
	public static int WARRIOR_DEFENDER_IDLE_S = 45124 ;
	public static int WARRIOR_DEFENDER_IDLE_SE = 45125 ;
	public static int WARRIOR_DEFENDER_IDLE_SW = 45126 ;
	public static int WARRIOR_DEFENDER_IDLE_W = 45127 ;
	public static int WARRIOR_FIREPOINT_FRAME_E = 4 ;
	public static int WARRIOR_FIREPOINT_FRAME_N = 4 ;
	public static int WARRIOR_FIREPOINT_FRAME_NE = 4 ;
	public static int WARRIOR_FIREPOINT_FRAME_NW = 4 ;
	public static int WARRIOR_FIREPOINT_FRAME_S = 4 ;
	public static int WARRIOR_FIREPOINT_FRAME_SE = 4 ;
	public static int WARRIOR_FIREPOINT_FRAME_SW = 4 ;
	public static int WARRIOR_FIREPOINT_FRAME_W = 4 ;
	public static int WARRIOR_FIREPOINT_X_E = 16 ;
	public static int WARRIOR_FIREPOINT_X_N = 15 ;
	public static int WARRIOR_FIREPOINT_X_NE = 31 ;
	public static int WARRIOR_FIREPOINT_X_NW = -4 ;
	public static int WARRIOR_FIREPOINT_X_S = -18 ;
	public static int WARRIOR_FIREPOINT_X_SE = 1 ;
	public static int WARRIOR_FIREPOINT_X_SW = -33 ;
	public static int WARRIOR_FIREPOINT_X_W = -17 ;
	public static int WARRIOR_FIREPOINT_Y_E = 0 ;
	public static int WARRIOR_FIREPOINT_Y_N = -7 ;
	public static int WARRIOR_FIREPOINT_Y_NE = -5 ;
	public static int WARRIOR_FIREPOINT_Y_NW = -14 ;
	public static int WARRIOR_FIREPOINT_Y_S = 0 ;
	public static int WARRIOR_FIREPOINT_Y_SE = 11 ;
	public static int WARRIOR_FIREPOINT_Y_SW = -5 ;
	public static int WARRIOR_FIREPOINT_Y_W = -7 ;
	public static int WARRIOR_GO_E = 8209 ;
	public static int WARRIOR_GO_N = 8210 ;
	public static int WARRIOR_GO_NE = 8211 ;
	public static int WARRIOR_GO_NW = 8212 ;
	public static int WARRIOR_GO_S = 8213 ;
	public static int WARRIOR_GO_SE = 8214 ;
	public static int WARRIOR_GO_SW = 8215 ;
	public static int WARRIOR_GO_W = 8216 ;
	/**
	 * Warrior guild states take the five IDs right after WARRIOR_IDLE_W (8224): 8225-8229, in the
	 * order BUILD, DESTROY, OFF, ON, RUINS.
	 */
	public static int WARRIOR_GUILD_BUILD = 8225 ;
	public static int WARRIOR_GUILD_DESTROY = 8226 ;
	public static int WARRIOR_GUILD_OFF = 8227 ;
	public static int WARRIOR_GUILD_ON = 8228 ;
	public static int WARRIOR_GUILD_RUINS = 8229 ;
	public static int WARRIOR_IDLE_E = 8217 ;
	public static int WARRIOR_IDLE_N = 8218 ;
	public static int WARRIOR_IDLE_NE = 8219 ;
	public static int WARRIOR_IDLE_NW = 8220 ;
	public static int WARRIOR_IDLE_S = 8221 ;
	public static int WARRIOR_IDLE_SE = 8222 ;
	public static int WARRIOR_IDLE_SW = 8223 ;
	public static int WARRIOR_IDLE_W = 8224 ;
	public static int WAVES_RESPAWN = 1139 ;
	public static int WEAPON_AXE_1 = 25645 ;
	public static int WEAPON_AXE_2 = 25646 ;
	public static int WEAPON_AXE_3 = 25647 ;
	public static int WEAPON_BOW_1 = 25648 ;
	public static int WEAPON_BOW_2 = 25649 ;
	public static int WEAPON_BOW_3 = 25650 ;
	public static int WEAPON_MAGIC_SCROLL = 25651 ;
	/**
	 * Wizard guild IDs run 9286-9299. Each level 1-3 gets DESTROY, OFF, ON in that order, followed
	 * by BUILD, RUINS, SUPERCHARGE, UPDATE_TO2 and UPDATE_TO3.
	 */
	public static int WIZARD_GUILD_1_DESTROY = 9286 ;
	public static int WIZARD_GUILD_1_OFF = 9287 ;
	public static int WIZARD_GUILD_1_ON = 9288 ;
	public static int WIZARD_GUILD_2_DESTROY = 9289 ;
	public static int WIZARD_GUILD_2_OFF = 9290 ;
	public static int WIZARD_GUILD_2_ON = 9291 ;
	public static int WIZARD_GUILD_3_DESTROY = 9292 ;
	public static int WIZARD_GUILD_3_OFF = 9293 ;
	public static int WIZARD_GUILD_3_ON = 9294 ;
	public static int WIZARD_GUILD_BUILD = 9295 ;
	public static int WIZARD_GUILD_RUINS = 9296 ;
	public static int WIZARD_GUILD_SUPERCHARGE = 9297 ;
	public static int WIZARD_GUILD_UPDATE_TO2 = 9298 ;
	public static int WIZARD_GUILD_UPDATE_TO3 = 9299 ;
	/**
	 * Zombe IDs 17408-17439 use the same layout: four eight-ID actions in E, N, NE, NW, S, SE, SW,
	 * W order.
	 */
	public static int ZOMBE_ATTACK_E = 17408 ;
	public static int ZOMBE_ATTACK_N = 17409 ;
	public static int ZOMBE_ATTACK_NE = 17410 ;
	public static int ZOMBE_ATTACK_NW = 17411 ;
	public static int ZOMBE_ATTACK_S = 17412 ;
	public static int ZOMBE_ATTACK_SE = 17413 ;
	public static int ZOMBE_ATTACK_SW = 17414 ;
	public static int ZOMBE_ATTACK_W = 17415 ;
	public static int ZOMBE_DEATH_E = 17416 ;
	public static int ZOMBE_DEATH_N = 17417 ;
	public static int ZOMBE_DEATH_NE = 17418 ;
	public static int ZOMBE_DEATH_NW = 17419 ;
	public static int ZOMBE_DEATH_S = 17420 ;
	public static int ZOMBE_DEATH_SE = 17421 ;
	public static int ZOMBE_DEATH_SW = 17422 ;
	public static int ZOMBE_DEATH_W = 17423 ;
	/**
	 * The zombe fire point uses frame 3. E, N and NE share (16, 0), and S, SW and W share (-18,
	 * 0). Only NW (1, -25) and SE (-4, 18) differ.
	 */
	public static int ZOMBE_FIREPOINT_FRAME_E = 3 ;
	public static int ZOMBE_FIREPOINT_FRAME_N = 3 ;
	public static int ZOMBE_FIREPOINT_FRAME_NE = 3 ;
	public static int ZOMBE_FIREPOINT_FRAME_NW = 3 ;
	public static int ZOMBE_FIREPOINT_FRAME_S = 3 ;
	public static int ZOMBE_FIREPOINT_FRAME_SE = 3 ;
	public static int ZOMBE_FIREPOINT_FRAME_SW = 3 ;
	public static int ZOMBE_FIREPOINT_FRAME_W = 3 ;
	public static int ZOMBE_FIREPOINT_X_E = 16 ;
	public static int ZOMBE_FIREPOINT_X_N = 16 ;
	public static int ZOMBE_FIREPOINT_X_NE = 16 ;
	public static int ZOMBE_FIREPOINT_X_NW = 1 ;
	public static int ZOMBE_FIREPOINT_X_S = -18 ;
	public static int ZOMBE_FIREPOINT_X_SE = -4 ;
	public static int ZOMBE_FIREPOINT_X_SW = -18 ;
	public static int ZOMBE_FIREPOINT_X_W = -18 ;
	public static int ZOMBE_FIREPOINT_Y_E = 0 ;
	public static int ZOMBE_FIREPOINT_Y_N = 0 ;
	public static int ZOMBE_FIREPOINT_Y_NE = 0 ;
	public static int ZOMBE_FIREPOINT_Y_NW = -25 ;
	public static int ZOMBE_FIREPOINT_Y_S = 0 ;
	public static int ZOMBE_FIREPOINT_Y_SE = 18 ;
	public static int ZOMBE_FIREPOINT_Y_SW = 0 ;
	public static int ZOMBE_FIREPOINT_Y_W = 0 ;
	public static int ZOMBE_GO_E = 17424 ;
	public static int ZOMBE_GO_N = 17425 ;
	public static int ZOMBE_GO_NE = 17426 ;
	public static int ZOMBE_GO_NW = 17427 ;
	public static int ZOMBE_GO_S = 17428 ;
	public static int ZOMBE_GO_SE = 17429 ;
	public static int ZOMBE_GO_SW = 17430 ;
	public static int ZOMBE_GO_W = 17431 ;
	public static int ZOMBE_IDLE_E = 17432 ;
	public static int ZOMBE_IDLE_N = 17433 ;
	public static int ZOMBE_IDLE_NE = 17434 ;
	public static int ZOMBE_IDLE_NW = 17435 ;
	public static int ZOMBE_IDLE_S = 17436 ;
	public static int ZOMBE_IDLE_SE = 17437 ;
	public static int ZOMBE_IDLE_SW = 17438 ;
	public static int ZOMBE_IDLE_W = 17439 ;
	/**
	 * scaleX and scaleY start at 1.0F, which leaves a value unchanged when multiplied by it. Being
	 * non-final, other code may set them, so they cannot be assumed to stay 1.0F.
	 */
	public static float scaleX = 1.0F;
	public static float scaleY = 1.0F;

}
