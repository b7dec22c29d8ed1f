/*
 * Moves a projectile toward its target one step per process call and, on arrival, applies an
 * effect chosen by its type, then removes itself. Init sets flags 8, state 7 and a speed from
 * Script.setVel. process steps along a line using Script.getBresLinePoint, which reports arrival
 * as -1,-1 in Script.XY. delete sets state 6 and drops both references.
 */
package com.jalrorel.game.majesty.s2;

public class Missile extends GameObject {
	/**
	 * process uses speed >> 10 as the step length, so a stored 12288 steps 12.
	 */
	public int speed;
	public DynamicObject src;
	
	public void Init(int x_, int y_, int speed_, DynamicObject src_, DynamicObject enemy_, int type_) {
		super.Init(-1, -1, -1, x_, y_);
		flags = 8;
		
		speed = Script.setVel(speed_);
		enemy = enemy_;
		type = (short)type_;
		state = 7;
		src = src_;
	}

	private void setDamage() {
		
		// Types not listed here do nothing on arrival.
		switch (type) {
			case 16:
			case 20:
			case 21:
			case 22:
			case 23:
				enemy.setDamage(src, false);
			break;
			
			// a target with effect 0x1000 sends a missile back toward the caster
			case 17:
				if((enemy.magicEffects & 0x1000) != 0) {
					// When the source is in state 10 or action 53, the protected target neither
					// reflects the missile nor takes its effect.
					if (src.state != 10 && src.action != 53) {
						int dir = Script.getToPointDir(enemy.I, enemy.J, src.I, src.J);
						Script.addMissile(enemy, 12288, src, 17, dir, enemy.fireX, enemy.fireY);
					}
				} else
					Location.useMagicOnUnit(enemy, src, 18, 2);
			break;
	
			case 18:
				if((enemy.magicEffects & 0x1000) != 0) {
					if (src.state != 10 && src.action != 53) {
						Script.addMultMissilies(enemy, 18);
					}
				} else 
					Location.useMagicOnUnit(enemy, src, 20, 2);
			break;
	
			case 19:
				if((enemy.magicEffects & 0x1000) != 0) {
					if (src.state != 10 && src.action != 53) {
						int dir = Script.getToPointDir(enemy.I, enemy.J, src.I, src.J);
						Script.addMissile(enemy, 12288, src, 19, dir, enemy.fireX, enemy.fireY);
					}
				} else {
					// An unprotected type 19 target takes kind 5 magic damage of 30, then area
					// effect 23.
					enemy.setMagicDamage(5, src, 30);

					Location.useMagicInField(enemy, src, 23);
				}
			break;
			
			case 31:
				// Damage is drawn from the source's minDamage to maxDamage, both inclusive.
				enemy.setMagicDamage(4, src, Main.rnd(src.minDamage, src.maxDamage));
			break;
		}	
	}

	public void process() {
		super.process();
		
		// A missile with no target is removed without dealing damage.
		if (enemy == null) delete();
		else {
			// type 94 targets are aimed at a point above their origin
			if (enemy.type == 94) 
				Script.getBresLinePoint(x, y, enemy.x, enemy.y - (enemy.animation.rh >> 2), speed>>10);
			else
				Script.getBresLinePoint(x, y, enemy.x, enemy.y, speed>>10);

			if (Script.XY[0] == -1 && Script.XY[1] == -1) {
				setDamage();
				delete();
			} else {
				x = Script.XY[0];
				y = Script.XY[1];
			}
		}		
	}
	
	public void delete() {
		Location.removeVisibleObject(this);
		
		state = 6;
		
		src = null;
		enemy = null;
	}
}
