package com.jalrorel.game.majesty.s2;
import com.jalrorel.game.majesty.Graphics;
import java.lang.reflect.Array;

public class Location implements Const, Import, Import1
{
    public static short[][] map;
    public static int cellWidth;
    public static int cellHeight;
    public static int cellHeightDiv2;
    public static int cellWidthDiv2;
    public static int mapWidth;
    public static int mapHeight;
    public static int scrollX;
    public static int scrollY;
    public static ListItem dynamicObjectsList;
    public static int level;
    public static int currentDay;
    public static int chest;
    /**
     * Each entry packs an object id in the high 16 bits and that object's level limit in the low
     * 16 bits.
     */
    public static int[] objectsOnLevel;
    public static int iHeroesPresent = 0;
    public static int iHeroesMaxPresent = 20;
    public static int iBuildingsPresent = 0;
    public static int iBuildingsMaxPresent = 30;
    /**
     * Four ints per entry; slots 2 and 3 of an entry hold its world x and y, which draw() offsets
     * by the scroll position.
     */
    public static int[] award2Explore;
    public static int award2ExploreCurrent;
    public static int award2ExploreSize;
    /**
     * Only 15 values fit, so award indices drawn by draw() must stay below 15.
     */
    public static int[] award2ExploreValue = new int[15];
    public static boolean redrawAll = true;
    // One bit per column (32 columns per int, offset by 8), one row per map row
    private static int[][] iInvisibleBitMap;
    public static int animId;
    public static Animation awardAnimationExplore;
    private static Animation animDays;
    
    /**
     * Returns the low 16 bits of the first entry whose high 16 bits equal objectid, or 99 when the
     * table is null or has no match. For example, 0x00050003 gives 3 for object 5.
     */
    public static int getMaxLevel(final int objectid) {
        int result = 99;
        if (Location.objectsOnLevel == null) {
            return result;
        }
        final int size = Location.objectsOnLevel.length;
        for (int i = 0; i < size; ++i) {
            final int pc = Location.objectsOnLevel[i] >> 16 & 0xFFFF;
            if (pc == objectid) {
                result = (Location.objectsOnLevel[i] & 0xFFFF);
                break;
            }
        }
        return result;
    }
    
    /**
     * Gives every hero (objectType 1) that has no home a slot in the first living building of the
     * matching type and the same group that still has room. Heroes that find no such building keep
     * a null home.
     */
    public static void setRegistrationForHeroes() {
        for (ListItem lst1 = Location.dynamicObjectsList; lst1 != null; lst1 = lst1.next()) {
            int buildingType = -1;
            boolean altercount = false;
            final GameObject gobjHero = lst1.getValue();
            if (gobjHero != null && gobjHero.objectType == 1 && gobjHero.home == null) {
                // Hero types not listed here leave buildingType at -1 and are skipped.
                switch (gobjHero.type) {
                    case 0: {
                        buildingType = 33;
                        break;
                    }
                    case 1: {
                        buildingType = 34;
                        break;
                    }
                    // Types 2 and 3 register with the same building as type 0, but are also
                    // counted in unitAltCount.
                    case 2:
                    case 3: {
                        altercount = true;
                        buildingType = 33;
                        break;
                    }
                    case 4: {
                        buildingType = 38;
                        break;
                    }
                    case 5: {
                        buildingType = 43;
                        break;
                    }
                    case 6: {
                        buildingType = 44;
                        break;
                    }
                    case 7: {
                        buildingType = 35;
                        break;
                    }
                    case 8: {
                        buildingType = 36;
                        break;
                    }
                    case 9: {
                        buildingType = 37;
                        break;
                    }
                    case 26: {
                        buildingType = 76;
                        break;
                    }
                }
            }
            if (buildingType != -1) {
                for (ListItem lst2 = Location.dynamicObjectsList; lst2 != null; lst2 = lst2.next()) {
                    final GameObject gobjHome = lst2.getValue();
                    // Buildings whose low state byte is 0x11 or 0xE are passed over, as are dead
                    // ones and those of another group. Both objects are then cast to
                    // DynamicObject.
                    if (gobjHome != null && gobjHome.type == buildingType && !Script.isObjectIsDead(gobjHome) && (gobjHome.state & 0xFF) != 0x11 && (gobjHome.state & 0xFF) != 0xE && gobjHero.group == gobjHome.group) {
                        final DynamicObject dobjHome = (DynamicObject)gobjHome;
                        final DynamicObject dobjHero = (DynamicObject)gobjHero;
                        // A full building does not end the search; the scan goes on to the next
                        // building of the same type.
                        if (dobjHome.unitCount < dobjHome.unitCountMax) {
                            dobjHome.members[dobjHome.unitCount] = dobjHero;
                            ++dobjHome.unitCount;
                            if (altercount) {
                                ++dobjHome.unitAltCount;
                            }
                            dobjHero.home = dobjHome;
                            break;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * The first call allocates the map; later calls only zero the existing array, which keeps the
     * dimensions of the first allocation. It must run before setInvisibleBitMap or
     * isInvisibleBitMap, which read the array without a null check.
     */
    public static void clearInvisibleBitMap() {
        if (Location.iInvisibleBitMap != null) {
            for (int imax = Location.iInvisibleBitMap.length, jmax = Location.iInvisibleBitMap[0].length, i = 0; i < imax; ++i) {
                for (int j = 0; j < jmax; ++j) {
                    Location.iInvisibleBitMap[i][j] = 0;
                }
            }
        }
        else {
            // Enough 32-bit words to cover x + 8 up to mapWidth + 7. For mapWidth 40: (56 >> 5) =
            // 1, then 40 + 8 - 32 = 16 > 0, so 2 words (64 bits).
            int wi = Location.mapWidth + 16 >> 5;
            if (Location.mapWidth + 8 - (wi << 5) > 0) {
                ++wi;
            }
            final int[] dims = { wi, Location.mapHeight };
            Location.iInvisibleBitMap = (int[][])Array.newInstance(Integer.TYPE, dims);
        }
    }
    
    /**
     * Coordinates are shifted by 8 so that x and y down to -8 fit. Points outside the array are
     * ignored silently, and isInvisibleBitMap returns false for them.
     */
    public static void setInvisibleBitMap(final int x, final int y) {
        final int px = x + 8;
        final int py = y + 8;
        final int imax = Location.iInvisibleBitMap.length;
        final int jmax = Location.iInvisibleBitMap[0].length;
        if (py >= 0 && py < jmax && px >= 0 && px < imax << 5) {
            final int index = px >> 5;
            // Bit within the word. For x = 27: px = 35, word 1, bit 3.
            final int iBit = px - (index << 5);
            final int[] array = Location.iInvisibleBitMap[index];
            final int n = py;
            array[n] |= 1 << iBit;
        }
    }
    
    public static boolean isInvisibleBitMap(final int x, final int y) {
        final int px = x + 8;
        final int py = y + 8;
        final int imax = Location.iInvisibleBitMap.length;
        final int jmax = Location.iInvisibleBitMap[0].length;
        boolean ret = false;
        if (py >= 0 && py < jmax && px >= 0 && px < imax << 5) {
            final int index = px >> 5;
            final int iBit = px - (index << 5);
            ret = ((Location.iInvisibleBitMap[index][py] & 1 << iBit) != 0x0);
        }
        return ret;
    }
    
    /**
     * Draws nothing unless redrawAll is set. With visible true it paints terrain into the back
     * buffer. With visible false it paints fog and the HUD onto g.
     */
    public static void draw(final Graphics g, final boolean visible) {
        if (Location.redrawAll) {
            boolean fBackBufferUpdated = false;
            final Graphics gb = Buffer.gBuffer;
            if (visible) {
                fBackBufferUpdated = Buffer.updateBuffer(Location.scrollX, Location.scrollY);
            }
            final int decorTileSet = Location.animId + 1;
            // Converts the isometric scroll position into tile indices. Both are then rounded down
            // to even values because the map is drawn in 2x2-cell blocks; the shift also floors
            // negative values.
            int ti0 = (Location.scrollX - Location.cellWidthDiv2 + (Location.scrollY << 1)) / Location.cellWidth;
            int tj0 = ((Location.scrollY << 1) - (Location.scrollX - Location.cellWidthDiv2)) / Location.cellWidth;
            ti0 = (ti0 >> 1 << 1);
            tj0 = (tj0 >> 1 << 1);
            int tx0 = (Location.cellWidth >> 1) * ti0 - (Location.cellWidth >> 1) * tj0 - Location.cellWidthDiv2 - Location.scrollX;
            int ty0 = (Location.cellHeight >> 1) * ti0 + (Location.cellHeight >> 1) * tj0 - Location.scrollY;
            // Steps the start block left and up until it begins at least two cells off-screen, so
            // blocks that are only partly visible at the edges are still drawn.
            while (tx0 > -(Location.cellWidth << 1)) {
                tx0 -= Location.cellWidth << 1;
                ti0 -= 2;
                tj0 += 2;
            }
            while (ty0 > -(Location.cellHeight << 1)) {
                ty0 -= Location.cellHeight << 1;
                ti0 -= 2;
                tj0 -= 2;
            }
            int tti = ti0;
            int ttj = tj0;
            int ttx = tx0;
            int tty = ty0;
            while (tty < ScreenCanvas.height + (Location.cellHeight << 1)) {
                while (ttx < ScreenCanvas.width + (Location.cellWidth << 1)) {
                    // Indices only move in steps of 2 from even values, so the +1 neighbours stay
                    // inside the map when mapWidth and mapHeight are even.
                    if (tti >= 0 && ttj >= 0 && tti < Location.mapWidth && ttj < Location.mapHeight) {
                        final int m00 = Location.map[tti][ttj];
                        final int m10 = Location.map[tti + 1][ttj];
                        final int m01 = Location.map[tti][ttj + 1];
                        final int m11 = Location.map[tti + 1][ttj + 1];
                        if (visible) {
                            // A block is repainted when the whole buffer needs a refresh, when any
                            // of its four cells carries bit 0x4, or when its rectangle overlaps
                            // one of the two buffer regions that Buffer reports after updating.
                            if (Buffer.fBufferNeedRefresh || (m00 & 0x4) == 0x4 || (m10 & 0x4) == 0x4 || (m01 & 0x4) == 0x4 || (m11 & 0x4) == 0x4 || (fBackBufferUpdated && (Game.collisionDetector(Buffer.iBufferCX1, Buffer.iBufferCY1, ttx, tty, Buffer.iBufferCW1, Buffer.iBufferCH1, Location.cellWidth << 1, Location.cellHeight << 1) || Game.collisionDetector(Buffer.iBufferCX2, Buffer.iBufferCY2, ttx, tty, Buffer.iBufferCW2, Buffer.iBufferCH2, Location.cellWidth << 1, Location.cellHeight << 1)))) {
                                // Clearing bit 0x4 before the frame is read leaves the frame bits
                                // unchanged and stops the block being repainted again until
                                // something sets the bit.
                                Location.map[tti][ttj] = (short)(m00 & 0xFFFFFFFB);
                                Location.map[tti + 1][ttj] = (short)(m10 & 0xFFFFFFFB);
                                Location.map[tti][ttj + 1] = (short)(m01 & 0xFFFFFFFB);
                                Location.map[tti + 1][ttj + 1] = (short)(m11 & 0xFFFFFFFB);
                                // Bits 3..9 of the top-left cell select the ground frame for the
                                // whole block.
                                Animation.drawFrame(gb, ttx, tty, Location.animId, Location.map[tti][ttj] >> 3 & 0x7F);
                                // Bits 10..15 of each cell select a decor frame from the next tile
                                // set; 0 means no decor.
                                int d00 = m00 >> 10 & 0x3F;
                                int d10 = m10 >> 10 & 0x3F;
                                int d01 = m01 >> 10 & 0x3F;
                                int d11 = m11 >> 10 & 0x3F;
                                int dtx = Location.cellWidthDiv2 + ttx;
                                // Fixed horizontal offsets, which apply only to these two cell
                                // widths.
                                if (Location.cellWidth == 48) {
                                    dtx -= 7;
                                }
                                if (Location.cellWidth == 24) {
                                    dtx -= 20;
                                }
                                int dty = tty;
                                if (d00 > 0) {
                                    Animation.drawFrame(gb, dtx, dty, decorTileSet, d00);
                                }
                                if (d10 > 0) {
                                    Animation.drawFrame(gb, Location.cellWidthDiv2 + dtx, Location.cellHeightDiv2 + dty, decorTileSet, d10);
                                }
                                if (d01 > 0) {
                                    Animation.drawFrame(gb, dtx - Location.cellWidthDiv2, Location.cellHeightDiv2 + dty, decorTileSet, d01);
                                }
                                if (d11 > 0) {
                                    Animation.drawFrame(gb, dtx, Location.cellHeight + dty, decorTileSet, d11);
                                }
                            }
                        }
                        else if (!visible) {
                            drawFog(g, tti, ttj, ttx, tty);
                        }
                    }
                    ttx += Location.cellWidth << 1;
                    tti += 2;
                    ttj -= 2;
                }
                // Block rows are staggered by half a block. If the next row would start right of
                // the screen edge, it moves back one block and steps down-left (tj + 2) instead of
                // down-right (ti + 2).
                ttx = tx0 + Location.cellWidth;
                tty = ty0 + Location.cellHeight;
                tti = ti0 + 2;
                ttj = tj0;
                if (ttx > 0) {
                    ttx -= Location.cellWidth << 1;
                    tti = ti0;
                    ttj = tj0 + 2;
                }
                tx0 = ttx;
                ty0 = tty;
                ti0 = tti;
                tj0 = ttj;
            }
            if (!visible) {
                int addY;
                // When the chest text sits on a different row from the hero count, the icons below
                // it move down by the chest icon's height.
                if (Dialog.iChestY != Dialog.iHeroesNumY) {
                    addY = Animation.getHeight(25601, 0);
                }
                else {
                    addY = 0;
                }
                Animation.drawFrame(g, Dialog.iChestX, 0, 25601, 0);
                Game.fntA.drawString(g, " " + Location.chest, Dialog.iChestX, Dialog.iChestY, 68);
                Animation.drawFrame(g, Dialog.iHeroesNumX, addY, 25603, 0);
                PackFont fnt;
                // fntB marks a count that has reached its maximum.
                if (Location.iHeroesPresent < Location.iHeroesMaxPresent) {
                    fnt = Game.fntA;
                }
                else {
                    fnt = Game.fntB;
                }
                fnt.drawString(g, " " + Location.iHeroesPresent + "/" + Location.iHeroesMaxPresent, Dialog.iHeroesNumX, Dialog.iHeroesNumY, 68);
                Animation.drawFrame(g, Dialog.iBuildingNumX, addY, 25600, 0);
                if (Location.iBuildingsPresent < Location.iBuildingsMaxPresent) {
                    fnt = Game.fntA;
                }
                else {
                    fnt = Game.fntB;
                }
                fnt.drawString(g, new StringBuilder(" ").append(Location.iBuildingsPresent).append("/").append(Location.iBuildingsMaxPresent).toString(), Dialog.iBuildingNumX, Dialog.iHeroesNumY, 68);
                Location.animDays.draw(g, Dialog.iDaysNumX, 0);
                // On level 7 the day is shown out of 40.
                if (Location.level != 7) {
                    Game.fntA.drawString(g, new StringBuilder(" ").append(Location.currentDay).toString(), Dialog.iDaysNumX, Dialog.iChestY, 68);
                }
                else {
                    Game.fntA.drawString(g, new StringBuilder(" ").append(Location.currentDay).append("/").append(40).toString(), Dialog.iDaysNumX, Dialog.iChestY, 68);
                }
                for (int i = 0; i < Location.award2ExploreSize; ++i) {
                    // The award icon is drawn only when it overlaps the screen, but its value text
                    // is drawn in every case.
                    if (Game.collisionDetector(Location.award2Explore[(i << 2) + 2] - Location.scrollX + Location.awardAnimationExplore.rx, Location.award2Explore[(i << 2) + 3] - Location.scrollY + Location.awardAnimationExplore.ry, 0, 0, Location.awardAnimationExplore.rw, Location.awardAnimationExplore.rh, ScreenCanvas.width, ScreenCanvas.height)) {
                        Location.awardAnimationExplore.draw(g, Location.award2Explore[(i << 2) + 2] - Location.scrollX, Location.award2Explore[(i << 2) + 3] - Location.scrollY);
                    }
                    Game.fntM.drawString(g, String.valueOf(Location.award2ExploreValue[i]), Location.award2Explore[(i << 2) + 2] - Location.scrollX, Location.award2Explore[(i << 2) + 3] - Location.scrollY + Location.awardAnimationExplore.ry, 33);
                }
                if (Location.award2ExploreCurrent >= Location.award2ExploreSize && Location.award2Explore[Location.award2ExploreCurrent] > 0) {
                    final int i = Location.award2ExploreCurrent;
                    if (Game.collisionDetector(Location.award2Explore[(i << 2) + 2] - Location.scrollX + Location.awardAnimationExplore.rx, Location.award2Explore[(i << 2) + 3] - Location.scrollY + Location.awardAnimationExplore.ry, 0, 0, Location.awardAnimationExplore.rw, Location.awardAnimationExplore.rh, ScreenCanvas.width, ScreenCanvas.height)) {
                        Location.awardAnimationExplore.draw(g, Location.award2Explore[(i << 2) + 2] - Location.scrollX, Location.award2Explore[(i << 2) + 3] - Location.scrollY);
                    }
                    Game.fntM.drawString(g, String.valueOf(Location.award2ExploreValue[i]), Location.award2Explore[(i << 2) + 2] - Location.scrollX, Location.award2Explore[(i << 2) + 3] - Location.scrollY + Location.awardAnimationExplore.ry, 33);
                }
            }
        }
    }
    
    /**
     * Draws fog for the 2x2 block whose top-left cell is (mi, mj) at screen position (x, y). Bit
     * 0x1 of a cell marks it explored.
     */
    static void drawFog(final Graphics g, final int mi, final int mj, final int x, final int y) {
        // Once any cell of the block is explored, no fog is drawn for it.
        if ((Location.map[mi][mj] & 0x1) == 0x1 || (Location.map[mi + 1][mj] & 0x1) == 0x1 || (Location.map[mi][mj + 1] & 0x1) == 0x1 || (Location.map[mi + 1][mj + 1] & 0x1) == 0x1) {
            return;
        }
        // Each flag is true when the neighbouring 2x2 block is fully unexplored
        boolean lu = true;
        boolean u = true;
        boolean ru = true;
        boolean l = true;
        boolean r = true;
        boolean ld = true;
        boolean d = true;
        boolean rd = true;
        // Neighbours outside the map keep their default of true and count as unexplored. The
        // checks read up to mi + 3 and mj + 3 whenever mi + 2 or mj + 2 is in range.
        if (mi - 2 >= 0 && mj - 2 >= 0) {
            lu = ((Location.map[mi - 2][mj - 2] & 0x1) == 0x0 && (Location.map[mi - 1][mj - 2] & 0x1) == 0x0 && (Location.map[mi - 2][mj - 1] & 0x1) == 0x0 && (Location.map[mi - 1][mj - 1] & 0x1) == 0x0);
        }
        if (mj - 2 >= 0) {
            u = ((Location.map[mi][mj - 2] & 0x1) == 0x0 && (Location.map[mi + 1][mj - 2] & 0x1) == 0x0 && (Location.map[mi][mj - 1] & 0x1) == 0x0 && (Location.map[mi + 1][mj - 1] & 0x1) == 0x0);
        }
        if (mi + 2 < Location.mapWidth && mj - 2 >= 0) {
            ru = ((Location.map[mi + 2][mj - 2] & 0x1) == 0x0 && (Location.map[mi + 3][mj - 2] & 0x1) == 0x0 && (Location.map[mi + 2][mj - 1] & 0x1) == 0x0 && (Location.map[mi + 3][mj - 1] & 0x1) == 0x0);
        }
        if (mi - 2 >= 0) {
            l = ((Location.map[mi - 2][mj] & 0x1) == 0x0 && (Location.map[mi - 1][mj] & 0x1) == 0x0 && (Location.map[mi - 2][mj + 1] & 0x1) == 0x0 && (Location.map[mi - 1][mj + 1] & 0x1) == 0x0);
        }
        if (mi + 2 < Location.mapWidth) {
            r = ((Location.map[mi + 2][mj] & 0x1) == 0x0 && (Location.map[mi + 3][mj] & 0x1) == 0x0 && (Location.map[mi + 2][mj + 1] & 0x1) == 0x0 && (Location.map[mi + 3][mj + 1] & 0x1) == 0x0);
        }
        if (mi - 2 >= 0 && mj + 2 < Location.mapHeight) {
            ld = ((Location.map[mi - 2][mj + 2] & 0x1) == 0x0 && (Location.map[mi - 1][mj + 2] & 0x1) == 0x0 && (Location.map[mi - 2][mj + 3] & 0x1) == 0x0 && (Location.map[mi - 1][mj + 3] & 0x1) == 0x0);
        }
        if (mj + 2 < Location.mapHeight) {
            d = ((Location.map[mi][mj + 2] & 0x1) == 0x0 && (Location.map[mi + 1][mj + 2] & 0x1) == 0x0 && (Location.map[mi][mj + 3] & 0x1) == 0x0 && (Location.map[mi + 1][mj + 3] & 0x1) == 0x0);
        }
        if (mi + 2 < Location.mapWidth && mj + 2 < Location.mapHeight) {
            rd = ((Location.map[mi + 2][mj + 2] & 0x1) == 0x0 && (Location.map[mi + 3][mj + 2] & 0x1) == 0x0 && (Location.map[mi + 2][mj + 3] & 0x1) == 0x0 && (Location.map[mi + 3][mj + 3] & 0x1) == 0x0);
        }
        // The tests are tried in order and the first match picks the frame, so these two patterns
        // take priority over the general cases below.
        if ((u ^ true) & lu & (ru ^ true) & l & r & (ld ^ true) & d & rd) {
            Animation.drawFrame(g, x, y, 25659, 0);
        }
        else if (lu & u & !ru & l & r & !ld & !d & rd) {
            Animation.drawFrame(g, x, y, 25659, 8);
        }
        else {
            // When none of the four side neighbours is fully unexplored, no edge frame applies.
            if (((u ? 0 : 1) & (l ? 0 : 1) & (r ? 0 : 1) & (d ? 0 : 1)) != 0) {
                Animation.drawFrame(g, x, y, 25659, 13);
                // Setting 0x5 marks all four cells explored and dirty. The visible pass then
                // repaints the block, and later fog passes return early for it.
                Location.map[mi][mj] |= 0x5;
                final short[] array = Location.map[mi + 1];
                final int n = mj;
                array[n] |= 0x5;
                final short[] array2 = Location.map[mi];
                final int n2 = mj + 1;
                array2[n2] |= 0x5;
                final short[] array3 = Location.map[mi + 1];
                final int n3 = mj + 1;
                array3[n3] |= 0x5;
            }
            else if (lu & u & ru & l & r & ld & d & rd) {
                Animation.drawFrame(g, x, y, 25659, 4);
            }
            else if ((u ^ true) & l & r & d) {
                Animation.drawFrame(g, x, y, 25659, 1);
            }
            else if (!l && u && r && d) {
                Animation.drawFrame(g, x, y, 25659, 3);
            }
            else if (u & l & (r ^ true) & d) {
                Animation.drawFrame(g, x, y, 25659, 5);
            }
            else if (u & l & r & (d ^ true)) {
                Animation.drawFrame(g, x, y, 25659, 7);
            }
            else if ((lu ^ true) & u & ru & l & r & ld & d & rd) {
                Animation.drawFrame(g, x, y, 25659, 9);
            }
            else if (lu & u & (ru ^ true) & l & r & ld & d & rd) {
                Animation.drawFrame(g, x, y, 25659, 10);
            }
            else if (lu & u & ru & l & r & (ld ^ true) & d & rd) {
                Animation.drawFrame(g, x, y, 25659, 11);
            }
            else if (lu & u & ru & l & r & ld & d & (rd ^ true)) {
                Animation.drawFrame(g, x, y, 25659, 12);
            }
            else if (rd & ((u ^ true) & (l ^ true) & r & d)) {
                Animation.drawFrame(g, x, y, 25659, 0);
            }
            else if (ld & ((u ^ true) & l & (r ^ true)) & d) {
                Animation.drawFrame(g, x, y, 25659, 2);
            }
            else if (u & ru & (l ^ true) & r & (d ^ true)) {
                Animation.drawFrame(g, x, y, 25659, 6);
            }
            else if (l & (lu & u) & (r ^ true) & (d ^ true)) {
                Animation.drawFrame(g, x, y, 25659, 8);
            }
            else {
                Animation.drawFrame(g, x, y, 25659, 13);
                Location.map[mi][mj] |= 0x5;
                final short[] array4 = Location.map[mi + 1];
                final int n4 = mj;
                array4[n4] |= 0x5;
                final short[] array5 = Location.map[mi];
                final int n5 = mj + 1;
                array5[n5] |= 0x5;
                final short[] array6 = Location.map[mi + 1];
                final int n6 = mj + 1;
                array6[n6] |= 0x5;
            }
        }
    }
}
