/*
 * A projectile object that flies toward a target unit and applies an effect on arrival. Each
 * process call moves it along a line by speed>>10 until Script.XY returns -1,-1, then it runs
 * setDamage and delete. For types 17, 18 and 19, a target with magic bit 0x1000 sends missiles
 * back at the source instead.
 */
package com.jalrorel.game.majesty;

public class Missile extends GameObject{
	/**
	 * Unit that fired; passed to the damage calls and aimed at by reflections.
	 */
	public DynamicObject src;
	/**
	 * process moves speed>>10 per call, so 4096 moves 4.
	 */
	public int speed;

	public void Init(int toX, int toY, int moveSpeed, DynamicObject source, DynamicObject destination, int typeMissile){
		super.Init(-1, -1, -1, toX, toY);
		flags = 8;
		speed = Script.setVel(moveSpeed);
		enemy = destination;

		type = (short) typeMissile;
		state = 7;
		src = source;
	}

	
	private void setDamage() {
		switch (type) {
		case 16:
		case 20:
		case 21:
		case 22:
		case 23:
			enemy.setDamage(src,false);	
			break;
		case 17:
			// 0x1000: target reflects the missile back
			if ((enemy.magicEffects & 0x1000) != 0) {
				// No reflection when the source is in state 10 or doing action 53.
				if (src.state == 10 || src.action == 53) return;
				int dir = Script.getToPointDir(enemy.I, enemy.J, src.I, src.J);										
				Script.addMissile(enemy, 12288, src, 17, dir, enemy.fireX, enemy.fireY);				
			}else{				
				Location.useMagicOnUnit(enemy, src, 18, 2);
			}						
		break;		
		case 18: {
			if ((enemy.magicEffects & 0x1000) != 0) {		
				if (src.state == 10 || src.action == 53) return;
				Script.addMultMissilies(enemy, 18);				
			}else{
				Location.useMagicOnUnit(enemy,src,20,2);				
			}			
		} break;
		case 19:
			if ((enemy.magicEffects & 0x1000) != 0) {
				if (src.state == 10 || src.action == 53) return;
				int dir = Script.getToPointDir(enemy.I, enemy.J, src.I, src.J);										
				Script.addMissile(enemy, 12288,src, 19, dir, enemy.fireX, enemy.fireY);				
			}else{
				if (Location.level == 12) enemy.setMagicDamage(5, src, 7); 
				else enemy.setMagicDamage(5, src, 30);
				Location.useMagicInField(enemy, src, 23);
			}						
		break;
		case 31:
			enemy.setMagicDamage(4, src, Main.rnd(src.minDamage, src.maxDamage));
		break;
		};
	}//setDamage	
	//class Missile
	public void process(){		
		super.process();
		if(enemy == null) {
			delete();
			return;
		}
		if(enemy.type == 94){
			// Type 94 targets are aimed a quarter of their animation height above their base y.
			Script.getBresLinePoint(x, y, enemy.x, enemy.y - (enemy.animation.rh>>2), speed>>10);
		}else{
			Script.getBresLinePoint(x, y, enemy.x, enemy.y, speed>>10);
		}
		if (Script.XY[0] == -1 && Script.XY[1] == -1) {			
			setDamage();
			delete();
		} else {
			x = Script.XY[0];
			y = Script.XY[1];
		}
	}//process

	//class Missile
	public void delete() {
		Location.removeVisibleObject(this);
		state = 6;
		// With enemy cleared, any later process call only deletes again.
		src = null;
		enemy = null;
	}//delete
}//class missile
