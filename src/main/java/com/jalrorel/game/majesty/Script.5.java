package com.jalrorel.game.majesty;

/**
 * Animation setters for the goblin champion, archer and shaman and for the golem. Each maps a
 * direction code 0..7 to the matching animation in the order N, NE, E, SE, S, SW, W, NW. Every
 * setter here uses that same order, so any new unit's constants must follow it.
 */
public class Script implements Const {
	/**
	 * Switches the goblin champion to its walking animation in the direction from getDirGoing, and
	 * stores that direction in dir.
	 */
	public static void setGoingGoblinChampionAnim(DynamicObject object) {
		// The direction is read once, and the same value drives both the switch and the log line.
		final int dirgoing = getDirGoing(object);
		// dir is written only inside the cases. A value outside 0..7 keeps the previous dir and
		// animation but still sets state2 to 5 and logs the value.
		object.state2 = 5;
		// Across this class, state2 is 5 in every going setter, 4 in every idle setter and 8 in
		// every attack setter.
		switch (dirgoing) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_N);
			object.dir = 0;
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_NE);
			object.dir = 1;
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_E);
			object.dir = 2;
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_SE);
			object.dir = 3;
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_S);
			object.dir = 4;
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_SW);
			object.dir = 5;
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_W);
			object.dir = 6;
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_GO_NW);
			object.dir = 7;
			break;
		default:
			Main.out("!!!!!!!!!!setGoingGoblinChampionAnim=" + dirgoing);
		}
	}

	/**
	 * Switches the goblin champion to its idle animation for the current dir. A value outside 0..7
	 * is logged and the animation is left unchanged.
	 */
	public static void setIdleGoblinChampionAnim(DynamicObject object) {
		object.state2 = 4;
		// Idle computes no direction of its own. It reuses object.dir as left by the last going or
		// attack setter, so dir must already be in 0..7.
		switch (object.dir) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_N);
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_NE);
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_E);
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_SE);
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_S);
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_SW);
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_W);
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_IDLE_NW);
			break;
		default:
			Main.out("!!!!!!!!!!setIdleGoblinChampionAnim=" + object.dir);
		}
	}

	/**
	 * Switches the goblin champion to its attack animation facing dirToEnemy, which must be 0..7.
	 * It also sets the fire point for that direction.
	 */
	public static void setAttackGoblinChampionAnim(DynamicObject object, int dirToEnemy) {
		// The enemy check comes before the state check. An object without an enemy keeps its
		// animation, dir and state2 even when its state is 8.
		if (object.enemy == null) {
			Main.out("!!!!!!!!!! setAttackGoblinChampionAnim  obj.enemy == null");
			return;
		}
		// Only an object whose state is already 8 gets an attack animation. In any other state
		// nothing is changed, not even state2, so the caller must set state before calling.
		if (object.state == 8) {
			object.state2 = 8;
			// This switch has no default branch. A dirToEnemy outside 0..7 leaves animation, fire
			// point and dir as they were, while state2 has already been set to 8.
			switch (dirToEnemy) {
			case 0:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_N);
				// The fire point (x, y and frame) is set together with the attack animation for
				// the same direction. Changing one direction's attack animation means checking its
				// three fire point constants too.
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_N;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_N;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_N;
				// dir follows the attack direction, so a later idle call shows the unit still
				// facing the enemy.
				object.dir = dirToEnemy;
				break;
			case 1:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_NE);
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_NE;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_NE;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_NE;
				object.dir = dirToEnemy;
				break;
			case 2:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_E);
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_E;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_E;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_E;
				object.dir = dirToEnemy;
				break;
			case 3:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_SE);
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_SE;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_SE;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_SE;
				object.dir = dirToEnemy;
				break;
			case 4:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_S);
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_S;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_S;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_S;
				object.dir = dirToEnemy;
				break;
			case 5:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_SW);
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_SW;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_SW;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_SW;
				object.dir = dirToEnemy;
				break;
			case 6:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_W);
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_W;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_W;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_W;
				object.dir = dirToEnemy;
				break;
			case 7:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_WARRIOR_ATTACK_NW);
				object.fireX = Import.GOBLIN_WARRIOR_FIREPOINT_X_NW;
				object.fireY = Import.GOBLIN_WARRIOR_FIREPOINT_Y_NW;
				object.fireFrame = Import.GOBLIN_WARRIOR_FIREPOINT_FRAME_NW;
				object.dir = dirToEnemy;
				break;
			}
		}
	}

	/**
	 * Switches the goblin archer to its walking animation in the direction given by getDirGoing,
	 * and stores that direction in dir.
	 */
	public static void setGoingGoblinArcherAnim(DynamicObject object) {
		final int dirgoing = getDirGoing(object);
		object.state2 = 5;
		switch (dirgoing) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_N);
			object.dir = 0;
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_NE);
			object.dir = 1;
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_E);
			object.dir = 2;
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_SE);
			object.dir = 3;
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_S);
			object.dir = 4;
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_SW);
			object.dir = 5;
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_W);
			object.dir = 6;
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_GO_NW);
			object.dir = 7;
			break;
		default:
			Main.out("!!!!!!!!!!setGoingGoblinArcherAnim=" + dirgoing);
		}
	}

	/**
	 * Switches the goblin archer to its idle animation for the current dir. Out-of-range dir is
	 * only logged.
	 */
	public static void setIdleGoblinArcherAnim(DynamicObject object) {
		object.state2 = 4;
		switch (object.dir) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_N);
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_NE);
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_E);
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_SE);
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_S);
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_SW);
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_W);
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_IDLE_NW);
			break;
		default:
			Main.out("!!!!!!!!!!setIdleGoblinArcherAnim=" + object.dir);
		}
	}

	/**
	 * Same rules as the champion attack setter: it needs a non-null enemy and state 8, and it sets
	 * the fire point x, y and frame with the animation.
	 */
	public static void setAttackGoblinArcherAnim(DynamicObject object, int dirToEnemy) {
		if (object.enemy == null) {
			Main.out("!!!!!!!!!! setAttackGoblinArcherAnim  obj.enemy == null");
			return;
		}
		if (object.state == 8) {
			object.state2 = 8;
			switch (dirToEnemy) {
			case 0:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_N);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_N;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_N;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_N;
				object.dir = dirToEnemy;
				break;
			case 1:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_NE);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_NE;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_NE;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_NE;
				object.dir = dirToEnemy;
				break;
			case 2:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_E);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_E;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_E;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_E;
				object.dir = dirToEnemy;
				break;
			case 3:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_SE);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_SE;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_SE;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_SE;
				object.dir = dirToEnemy;
				break;
			case 4:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_S);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_S;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_S;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_S;
				object.dir = dirToEnemy;
				break;
			case 5:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_SW);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_SW;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_SW;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_SW;
				object.dir = dirToEnemy;
				break;
			case 6:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_W);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_W;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_W;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_W;
				object.dir = dirToEnemy;
				break;
			case 7:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_ARCHER_ATTACK_NW);
				object.fireX = Import.GOBLIN_ARCHER_FIREPOINT_X_NW;
				object.fireY = Import.GOBLIN_ARCHER_FIREPOINT_Y_NW;
				object.fireFrame = Import.GOBLIN_ARCHER_FIREPOINT_FRAME_NW;
				object.dir = dirToEnemy;
				break;
			}
		}
	}

	/**
	 * Switches the goblin shaman to its walking animation in the direction from getDirGoing, and
	 * stores that direction in dir.
	 */
	public static void setGoingGoblinShamanAnim(DynamicObject object) {
		final int dirGoing = getDirGoing(object);
		object.state2 = 5;
		switch (dirGoing) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_N);
			object.dir = 0;
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_NE);
			object.dir = 1;
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_E);
			object.dir = 2;
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_SE);
			object.dir = 3;
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_S);
			object.dir = 4;
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_SW);
			object.dir = 5;
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_W);
			object.dir = 6;
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_GO_NW);
			object.dir = 7;
			break;
		default:
			Main.out("!!!!!!!!!!setGoingGoblinShamanAnim=" + dirGoing);
		}
	}

	/**
	 * Switches the goblin shaman to its idle animation for the current dir.
	 */
	public static void setIdleGoblinShamanAnim(DynamicObject object) {
		object.state2 = 4;
		switch (object.dir) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_N);
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_NE);
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_E);
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_SE);
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_S);
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_SW);
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_W);
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_IDLE_NW);
			break;
		default:
			Main.out("!!!!!!!!!!setIdleGoblinShamanAnim=" + object.dir);
		}
	}

	/**
	 * Needs a non-null enemy and state 8, like the other attack setters. Unlike them, it sets only
	 * the fire frame.
	 */
	public static void setAttackGoblinShamanAnim(DynamicObject object, int dirToEnemy) {
		if (object.enemy == null) {
			Main.out("!!!!!!!!!! setAttackGoblinShamanAnim  obj.enemy == null");
			return;
		}
		if (object.state == 8) {
			object.state2 = 8;
			switch (dirToEnemy) {
			case 0:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_N);
				// fireX and fireY are not touched for the shaman, so they keep whatever an earlier
				// call left in them.
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_N;
				object.dir = dirToEnemy;
				break;
			case 1:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_NE);
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_NE;
				object.dir = dirToEnemy;
				break;
			case 2:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_E);
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_E;
				object.dir = dirToEnemy;
				break;
			case 3:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_SE);
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_SE;
				object.dir = dirToEnemy;
				break;
			case 4:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_S);
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_S;
				object.dir = dirToEnemy;
				break;
			case 5:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_SW);
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_SW;
				object.dir = dirToEnemy;
				break;
			case 6:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_W);
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_W;
				object.dir = dirToEnemy;
				break;
			case 7:
				object.animation = object.setAnim(object.animation, Import.GOBLIN_SHAMAN_ATTACK_NW);
				object.fireFrame = Import.GOBLIN_SHAMAN_FIREPOINT_FRAME_NW;
				object.dir = dirToEnemy;
				break;
			}
		}
	}

	/**
	 * Switches the golem to its walking animation in the direction from getDirGoing, and stores
	 * that direction in dir.
	 */
	public static void setGoingGolemAnim(DynamicObject object) {
		final int dirGoing = getDirGoing(object);
		object.state2 = 5;
		switch (dirGoing) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_N);
			object.dir = 0;
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_NE);
			object.dir = 1;
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_E);
			object.dir = 2;
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_SE);
			object.dir = 3;
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_S);
			object.dir = 4;
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_SW);
			object.dir = 5;
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_W);
			object.dir = 6;
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOLEM_GO_NW);
			object.dir = 7;
			break;
		default:
			Main.out("!!!!!!!!!!setGoingGolemAnim=" + dirGoing);
		}
	}

	/**
	 * Switches the golem to its idle animation for the current dir. A value outside 0..7 is logged
	 * and the animation is left unchanged.
	 */
	public static void setIdleGolemAnim(DynamicObject object) {
		object.state2 = 4;
		switch (object.dir) {
		case 0:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_N);
			break;
		case 1:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_NE);
			break;
		case 2:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_E);
			break;
		case 3:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_SE);
			break;
		case 4:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_S);
			break;
		case 5:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_SW);
			break;
		case 6:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_W);
			break;
		case 7:
			object.animation = object.setAnim(object.animation, Import.GOLEM_IDLE_NW);
			break;
		default:
			Main.out("!!!!!!!!!!setIdleGolemAnim=" + object.dir);
		}
	}

}
