/*
 * Moves a projectile each game cycle from its position toward a target DynamicObject and applies a
 * type-specific effect when it arrives. Init sets the position, converts the speed with
 * Script.setVel and records source and target. process steps along a Bresenham line toward the
 * target; when Script.XY comes back as (-1, -1), setDamage applies the effect and delete removes
 * the missile and drops its links.
 */
package com.jalrorel.game.majesty.s1;

public class Missile extends GameObject {

    /*
     * Missile speed per 1 game cycle
     */

    public int speed;
    /*
     * Missile creator link
     */
    public DynamicObject src;

    /*
     * Init missile object
     */
    public void Init(int xCurrent, int yCurrent, int mSpeed, DynamicObject object, DynamicObject target, int mType) {

        super.Init(-1, -1, -1, xCurrent, yCurrent);

        flags = 0x08;
        speed = Script.setVel(mSpeed);
        enemy = target;
        type = (short) mType;
        state = 7;
        src = object;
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
                // For types 17, 18 and 19, a target carrying magic-effect bit 0x1000 takes no
                // effect; instead, unless the source is in state 10 or action 53, the same missile
                // type is sent back from the target (type 18 through addMultMissilies).
                if ((enemy.magicEffects & 0x1000) != 0) {
                    if (src.state != 10 && src.action != 53) {
                        int dir = Script.getToPointDir(enemy.I, enemy.J, src.I, src.J);
                        Script.addMissile(enemy, 12288, src, 17, dir, enemy.fireX, enemy.fireY);
                    }
                    break;
                }
                Location.useMagicOnUnit(enemy, src, 18, 2);
                break;
            case 18:
                if ((enemy.magicEffects & 0x1000) != 0) {
                    if (src.state != 10 && src.action != 53) {
                        Script.addMultMissilies(enemy, 18);
                    }
                    break;
                }
                Location.useMagicOnUnit(enemy, src, 20, 2);
                break;
            case 19:
                if ((enemy.magicEffects & 0x1000) != 0) {
                    if (src.state != 10 && src.action != 53) {
                        int dir = Script.getToPointDir(enemy.I, enemy.J, src.I, src.J);
                        Script.addMissile(enemy, 12288, src, 19, dir, enemy.fireX, enemy.fireY);
                    }
                    break;
                }
                // On level 12 this magic damage is 7 instead of 30.
                enemy.setMagicDamage(5, src, (Location.level == 12) ? 7 : 30);
                Location.useMagicInField(enemy, src, 23);
                break;
            case 31:
                // Type 31 deals random damage in the source's minDamage..maxDamage, both
                // inclusive.
                enemy.setMagicDamage(4, src, Main.rnd(src.minDamage, src.maxDamage));
                break;
            default:
                break;
        }
    }

    /*
     * Move missile toward its target
     */
    @Override
    public void process() {

        super.process();

        if (enemy != null) {

            // Calculate line between missile and target
            if (enemy.type == 94) {
                Script.getBresLinePoint(
                        x,
                        y,
                        enemy.x,
                        enemy.y - (enemy.animation.rh >> 2),
                        speed >> 10);

            } else {
                Script.getBresLinePoint(
                        x,
                        y,
                        enemy.x,
                        enemy.y,
                        speed >> 10);
            }
            // (-1, -1) from getBresLinePoint marks that the target was reached within this step,
            // so the effect is applied before deletion.
            if (Script.XY[0] == -1 && Script.XY[1] == -1) {
                setDamage();
                delete();

            } else {
                x = Script.XY[0];
                y = Script.XY[1];
            }

        } else {
            // if no target - remove from queue
            delete();
        }
    }

    /*
     * Remove current missile
     */
    @Override
    public void delete() {

        Location.removeVisibleObject(this);
        state = 6;
        // Clearing src and enemy after the state change means a later process call takes the
        // no-target branch.
        src = null;
        enemy = null;
    }
}
