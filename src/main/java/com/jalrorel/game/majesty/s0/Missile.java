/*
 * Moves a projectile toward its target one step per process call along a line computed by
 * Script.getBresLinePoint, advancing speed >> 10 units a step. When that call reports arrival
 * through Script.XY being (-1, -1), setDamage applies the effect chosen by type and the missile
 * deletes itself. For types 17, 18 and 19, a target with magic bit 0x1000 set receives no effect
 * and instead fires new missiles toward the shooter, unless the shooter is in state 10 or action
 * 53.
 */
package com.jalrorel.game.majesty.s0;

public class Missile extends GameObject {

    public int speed;
    public DynamicObject src;

    /**
     * State 7 and flags 8 mark a live missile; delete later sets state 6. src is the shooter and
     * en the target.
     */
    public void Init(int x, int y, int speed, DynamicObject sprite, DynamicObject en, int type) {
        super.Init(-1, -1, -1, x, y);

        this.flags = 8;
        this.speed = Script.setVel(speed);
        this.enemy = en;
        this.type = (short) type;
        state = 7;
        src = sprite;
    }

    private void setDamage() {
        switch (type) {
            case 16:
            case 20:
            case 21:
            case 22:
            case 23:
                enemy.setDamage(src, false);
                break;

            case 17:
                // Sends a type-17 missile from the target back toward src at fixed speed 12288,
                // aimed by the direction from the target's cell to src's cell.
                if ((enemy.magicEffects & 0x1000) != 0) {
                    if (src.state != 10 && src.action != 53) {
                        int j = Script.getToPointDir(enemy.I, enemy.J, src.I, src.J);
                        Script.addMissile(enemy, 12288, src, 17, j, enemy.fireX, enemy.fireY);
                    }
                } else {
                    Location.useMagicOnUnit(enemy, src, 18, 2);
                }
                break;

            case 18:
                if ((enemy.magicEffects & 0x1000) != 0) {
                    if (src.state != 10) {
                        if (src.action != 53) {
                            // Type 18 answers with a spread from Script.addMultMissilies rather
                            // than a single aimed missile.
                            Script.addMultMissilies(enemy, 18);
                        }
                    }
                } else {
                    Location.useMagicOnUnit(enemy, src, 20, 2);
                }
                break;

            case 19:
                if ((enemy.magicEffects & 0x1000) != 0) {
                    if (src.state != 10 && src.action != 53) {
                        int j = Script.getToPointDir(enemy.I, enemy.J, src.I, src.J);
                        Script.addMissile(enemy, 12288, src, 19, j, enemy.fireX, enemy.fireY);
                    }
                } else {
                    // Level 12 deals 7 instead of 30 before the field effect.
                    if (Location.level == 12) {
                        enemy.setMagicDamage(5, src, 7);
                    } else {
                        enemy.setMagicDamage(5, src, 30);
                    }
                    Location.useMagicInField(enemy, src, 23);
                }
                break;

            case 31:
                // Damage is drawn from src's inclusive minDamage..maxDamage range.
                enemy.setMagicDamage(4, src, Main.rnd(src.minDamage, src.maxDamage));
                break;
        }
    }

    public void process() {
        super.process();

        // A missile whose target was cleared is removed without dealing any effect.
        if (enemy == null) {
            delete();
            return;
        }
        // Type-94 targets are aimed a quarter of their animation height above their y.
        if (enemy.type == 94) {
            Script.getBresLinePoint(x, y, enemy.x, enemy.y - (enemy.animation.rh >> 2), speed >> 10);
        } else {
            Script.getBresLinePoint(x, y, enemy.x, enemy.y, speed >> 10);
        }
        if (Script.XY[0] == -1 && Script.XY[1] == -1) {
            setDamage();

            delete();
        } else {
            x = Script.XY[0];
            y = Script.XY[1];
        }
    }

    /**
     * Drops both references so the spent missile holds no units.
     */
    public void delete() {
        Location.removeVisibleObject(this);
        state = 6;
        src = null;
        enemy = null;
    }
}
