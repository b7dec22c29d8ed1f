/*
 * Draws the body of the in-game info dialogs, either into the off-screen buffer or onto another
 * Graphics target, picking a layout from iDialogType. Each layout is filled from the selected
 * object currDObj and from static layout fields that must already hold the current dialog's
 * positions, sizes and icon animation before drawBufferDialog runs. A layout first draws a
 * background variant. Most then add a chain-hung header icon with a title and a framed bar strip
 * holding progress bars. After that come type-specific panels, help text and button rows. Almost
 * everything is centred on iBuffW >> 1, and several layouts treat a y field holding -1 as an
 * element to leave out.
 */
package com.jalrorel.game.majesty;

import javax.microedition.lcdui.Graphics;

/**
 * Holds only static state shared across calls, so the drawing below depends entirely on values
 * stored in these fields. Changing a layout therefore means changing both the stored positions and
 * the code that reads them.
 */
public class Dialog implements Const {
    /**
     * Font for the help and message panels. Each panel calls drawTextInRect on it twice: once to
     * get the wrapped height, then again to draw.
     */
    public static PackFont help_fnt;
    /**
     * Offset of the dialog on any target other than gBuffer. drawBufferDialog translates by it
     * before drawing and by its negation afterwards.
     */
    static int iBuffX;
    static int iBuffY;
    /**
     * Dialog width. Most elements are centred on iBuffW >> 1, for example x 100 when the width is
     * 200.
     */
    static int iBuffW;
    /**
     * Dialog height, used only as the clip height while the bar strip is tiled.
     */
    static int iBuffH;
    /**
     * Target whose coordinates already match the dialog's own, so drawing into it skips the
     * translation.
     */
    private static Graphics gBuffer;
    /**
     * Selects the layout in drawBufferDialog. Values with no case, 0 among them, draw nothing and
     * leave the translation balanced.
     */
    static int iDialogType;
    /**
     * Message drawn in the info panel for types 11, 12, 16, 17, 18, 19 and 20. Types 3 and 5 take
     * their panel text from GameDialog.getStringHelp instead.
     */
    private static String bbText;
    /**
     * Gap between buttons in a key row. The first button sits at bbOffsetX + bbKeyDX / 2, and each
     * later button is bbKeyDX + bbKeyW further right.
     */
    private static int bbKeyDX;
    private static int bbKeyW;
    /**
     * Button height. Button icons are centred at keyGroupY + bbKeyH / 2, which means button frames
     * are anchored at their top edge on keyGroupY.
     */
    private static int bbKeyH;
    private static int bbOffsetX;
    /**
     * Top y of the info panel. Types 5, 11, 12, 16, 17 and 20 skip the panel when this is -1,
     * while types 3, 18 and 19 always draw it.
     */
    private static int bbInfoY;
    /**
     * Type 5 draws its header icon this many pixels above the dialog's top edge, but still draws
     * the title at y 0.
     */
    private static int bbYMinus;
    /**
     * Title text for types 18 and 19, which show no object name.
     */
    private static String bbHeader;
    /**
     * Top y of the button row. Type 5 leaves out the row when this is -1.
     */
    private static int keyGroupY;
    /**
     * Size of the info panels and of type 1's three value panels. Every such panel is centred
     * horizontally at iBuffW / 2 - panelW / 2.
     */
    private static int panelW;
    private static int panelH;
    /**
     * In type 5, swaps the bar strip's end and tile frames 4, 5 and 6 for 7, 8 and 9.
     */
    private static boolean smallDecor;
    /**
     * Centre y of type 2's two armour-area frames, drawn at one third and two thirds of the dialog
     * width.
     */
    private static int armorAreaY;
    /**
     * Type 4 places the Collect label on this line and its row frame one pixel higher.
     */
    private static int collectField;
    /**
     * Same as collectField, for the Delivery row.
     */
    private static int deliveryField;
    /**
     * Type 5 draws the upgrade row frame one pixel above this y; -1 leaves the row out.
     */
    private static int keyUpgradeY;
    /**
     * Rows of the type 5 progress group. Either one may be -1, and the group is skipped only when
     * both are.
     */
    private static int keyProgressY1;
    private static int keyProgressY2;
    /**
     * Type 9 and 10 award row. Its frame is drawn one pixel above this y.
     */
    private static int awardField;
    /**
     * Four stacked rows of the type 8 award list. Rows 1 and 3 also get an icon.
     */
    private static int awardField1;
    private static int awardField2;
    private static int awardField3;
    private static int awardField4;
    /**
     * Row under the award row in types 9 and 10. It carries the explore or kill icon.
     */
    private static int listHeroesField;
    /**
     * Page shown by type 15: 0 shows the stat rows, 1 the weapon, armour and things boxes, and 2
     * the casts and effects boxes. Any other value shows only the header.
     */
    private static int typeStatistic;
    /**
     * Centre y of each stat row on page 0 of type 15. All rows share the same x, so only these
     * values set their order on screen.
     */
    private static int statStrength;
    private static int statIntelligence;
    private static int statArtifice;
    private static int statVitality;
    private static int statWillPower;
    private static int statH2H;
    private static int statRanged;
    private static int statParry;
    private static int statDodge;
    private static int statResist;
    /**
     * Top y of each inventory box on pages 1 and 2 of type 15. The box's name plate is drawn on
     * that same line.
     */
    private static int invWeapon;
    private static int invArmor;
    private static int invOther;
    private static int invCasts;
    private static int invEffects;
    /**
     * Box size for weapon, armour, casts and effects. The things box keeps invW but uses invH2 as
     * its height.
     */
    private static int invW;
    private static int invH;
    private static int invW2;
    private static int invH2;
    /**
     * Box the object icon is centred in: the icon is drawn at icoX + icoW / 2, icoY + icoH / 2.
     */
    private static int icoW;
    private static int icoH;
    private static int icoX;
    private static int icoY;
    /**
     * Animation and frame of the object icon. Type 2 reloads them from currDObj.type on every
     * draw; the other types draw whatever is stored here.
     */
    private static int icoAnimId;
    private static int icoAnimFrame;
    /**
     * Width of the framed bar strip, centred on the dialog. Its two chains hang an eighth of this
     * width in from each end, e.g. x 55 and 145 for a strip 120 wide in a 200-wide dialog.
     */
    private static int hegFieldW;
    /**
     * Top y of the bar strip. The chain columns are tiled from y 0 down to this line.
     */
    private static int hegFieldY;
    /**
     * Inset of the progress bars inside the strip. It applies on each side and again between
     * stacked bars.
     */
    private static int hegStep;
    /**
     * Height of one progress bar. The first bar's centre sits at hegFieldY + hegStep + hpH / 2,
     * and type 2 puts a second bar one hpH + hegStep lower.
     */
    private static int hpH;
    /**
     * Height of one chain segment. It is re-read at the start of each layout that draws chains,
     * and it must be positive or the chain loop never ends.
     */
    private static int chainH;
    /**
     * Centre y of type 1's three value panels; the label and value text sit on this same line.
     */
    private static int resistY;
    private static int dodgeY;
    private static int armorY;
    /**
     * Type whose name becomes the header of dialog type 17.
     */
    static int iMenuSelectBuildingID;
    /**
     * Object the dialog describes. Most layouts read its type, and some its group, name index and
     * stats, so it must be set before those layouts draw.
     */
    static DynamicObject currDObj;


    /**
     * Renders the dialog chosen by iDialogType in dialog-relative coordinates. Every case ends
     * with break rather than return, so the closing reverse translation always runs, and the
     * caller's Graphics leaves with the same origin it had on entry. Clipping changed for the bar
     * strip is put back with restoreClip before anything else is drawn.
     */
    private static void drawBufferDialog(Graphics graphics) {
        // Dialog coordinates are relative to the buffer; shift them when drawing to another target
        if (graphics != gBuffer) {
            graphics.translate(iBuffX, iBuffY);
        }
        switch (iDialogType) {
            case 1: {
                // Background variant from the object's group: group 2 gives 1, group 3 gives 2,
                // and any group above 3 falls back to 1.
                initBackGroundDialog(graphics, currDObj.group - 1 > 2 ? 1 : currDObj.group - 1);
                chainH = Animation.getHeight(Import.DD_HP_EXP_GOLD_FIELD, 0);

                // Tiles the two chain columns from the top down to the bar strip. For example,
                // with chainH 12 and hegFieldY 50, segments are drawn at y 0, 12, 24, 36 and 48,
                // and the last one may overlap the strip.
                for (int chainY = 0; chainY < hegFieldY; chainY += chainH) {
                    Animation.drawFrame(graphics, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                    Animation.drawFrame(graphics, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                }

                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                // The type name is drawn after the header icon and the object icon, so it sits on
                // top of both.
                Game.fntA.drawString(graphics, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
                // Only type 15 gets the extra header overlays 3 and 6 in this layout.
                if (currDObj.type == 15) {
                    Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 3);
                    Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 6);
                }

                // Width left between the two end pieces, which the middle tiles must fill. For
                // example, a 120-wide strip with 10-wide ends leaves 100.
                int chainW = hegFieldW - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4) - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 6);
                // The ends sit at (iBuffW - hegFieldW) >> 1 and (iBuffW + hegFieldW) >> 1, because
                // the subtraction and addition bind tighter than the shift. A 120-wide strip in a
                // 200-wide dialog gives x 40 and 160.
                Animation.drawFrame(graphics, iBuffW - hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 4);
                Animation.drawFrame(graphics, iBuffW + hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 6);
                // The clip keeps the last middle tile, which usually runs past chainW, from
                // drawing over the right end piece.
                setClip(graphics, (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4), 0, chainW, iBuffH);
                int tileW = Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 2);

                int tileX = (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1);
                // Draws whole tiles until chainW is covered. With chainW 100 and tileW 16 that is
                // seven tiles covering 112 pixels, and the clip trims the 12 extra.
                for (int filled = 0; filled < chainW; filled += tileW) {
                    Animation.drawFrame(graphics, tileX, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 5);
                    tileX += tileW;
                }

                restoreClip(graphics);
                // Bar centred horizontally and vertically placed hegStep below the strip's top,
                // narrowed by hegStep on each side.
                drawProgressBar(graphics, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - 2 * hegStep, 0, 100, 100);
                // The label is drawn at the panel's left edge and the value at its right edge,
                // both on resistY.
                drawTiledBox(graphics, (iBuffW >> 1) - (panelW >> 1), resistY - (panelH >> 1), panelW, panelH, Import.DD_ITEM_ZONE);
                Game.fntA.drawString(graphics, X.getProperty("kResist"), (iBuffW >> 1) - (panelW >> 1), resistY, 68);
                int resistValue = 100;
                // Shows the resist value capped at 100: 130 prints as "100" and 45 as "45". Values
                // at or below 100, negatives included, pass through unchanged.
                if (currDObj.resist > 100) {
                    resistValue = 100;
                } else {
                    resistValue = currDObj.resist;
                }

                Game.fntA.drawString(graphics, String.valueOf(resistValue), (iBuffW >> 1) + (panelW >> 1), resistY, 72);
                drawTiledBox(graphics, (iBuffW >> 1) - (panelW >> 1), dodgeY - (panelH >> 1), panelW, panelH, Import.DD_ITEM_ZONE);
                Game.fntA.drawString(graphics, X.getProperty("kDodge"), (iBuffW >> 1) - (panelW >> 1), dodgeY, 68);
                int dodgeValue = 100;
                // Same cap as resist, applied to dodge.
                if (currDObj.dodge > 100) {
                    dodgeValue = 100;
                } else {
                    dodgeValue = currDObj.dodge;
                }

                Game.fntA.drawString(graphics, String.valueOf(dodgeValue), (iBuffW >> 1) + (panelW >> 1), dodgeY, 72);
                drawTiledBox(graphics, (iBuffW >> 1) - (panelW >> 1), armorY - (panelH >> 1), panelW, panelH, Import.DD_ITEM_ZONE);
                // The value printed on the kArmor row comes from currDObj.parry, capped at 100 as
                // above.
                Game.fntA.drawString(graphics, X.getProperty("kArmor"), (iBuffW >> 1) - (panelW >> 1), armorY, 68);
                int armorValue = 100;
                if (currDObj.parry > 100) {
                    armorValue = 100;
                } else {
                    armorValue = currDObj.parry;
                }

                Game.fntA.drawString(graphics, String.valueOf(armorValue), (iBuffW >> 1) + (panelW >> 1), armorY, 72);
                break;
            }
            case 2: {
                initBackGroundDialog(graphics, 0);
                chainH = Animation.getHeight(Import.DD_HP_EXP_GOLD_FIELD, 0);

                for (int chainY = 0; chainY < hegFieldY; chainY += chainH) {
                    Animation.drawFrame(graphics, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                    Animation.drawFrame(graphics, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                }

                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                // Unlike the other layouts, this one recomputes the icon from the object's type on
                // each draw, and the new values stay in the shared fields afterwards.
                icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
                icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                Game.fntA.drawString(graphics, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
                // Second title line with the object's name, placed one fntA line height below the
                // type name.
                Game.fntA.drawString(graphics, X.getHeroName(currDObj.type, currDObj.indexName), iBuffW >> 1, Game.fntA.getHeight(), 17);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 3);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 6);
                // This layout measures and draws the strip ends with frames 1 and 3, and tiles the
                // middle with frame 2.
                int chainW = hegFieldW - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1) - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 3);
                Animation.drawFrame(graphics, iBuffW - hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 1);
                Animation.drawFrame(graphics, iBuffW + hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 3);
                setClip(graphics, (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1), 0, chainW, iBuffH);
                int tileW = Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 2);

                int tileX = (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1);
                for (int filled = 0; filled < chainW; filled += tileW) {
                    Animation.drawFrame(graphics, tileX, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 2);
                    tileX += tileW;
                }

                restoreClip(graphics);
                drawProgressBar(graphics, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - 2 * hegStep, 0, 100, 100);
                // Second bar, placed one bar height plus one hegStep below the first.
                drawProgressBar(graphics, iBuffW >> 1, hegFieldY + hpH + (hpH >> 1) + 2 * hegStep, hegFieldW - 2 * hegStep, 2, 100, 100);
                Animation.drawFrame(graphics, iBuffW / 3, armorAreaY, Import.DD_ARMOR_AREA, 0);
                Animation.drawFrame(graphics, iBuffW - iBuffW / 3, armorAreaY, Import.DD_ARMOR_AREA, 2);
                // Three buttons with object icons 0, 1 and 2. `bbKeyDX + bbKeyW << 1` shifts the
                // whole sum, so with bbOffsetX 10, bbKeyDX 8 and bbKeyW 30 the buttons sit at x
                // 14, 52 and 90.
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1), keyGroupY, Import.DD_BUTTON, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS_OBJECT, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + bbKeyDX + bbKeyW, keyGroupY, Import.DD_BUTTON, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + bbKeyDX + bbKeyW + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS_OBJECT, 1);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, Import.DD_BUTTON, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS_OBJECT, 2);
                break;
            }
            case 3: {
                // Types 27, 28, 29 and 76 use background 2; every other type uses 1.
                if (currDObj.type != 29 && currDObj.type != 76 && currDObj.type != 27 && currDObj.type != 28) {
                    initBackGroundDialog(graphics, 1);
                } else {
                    initBackGroundDialog(graphics, 2);
                }

                chainH = Animation.getHeight(Import.DD_HP_EXP_GOLD_FIELD, 0);

                for (int chainY = 0; chainY < hegFieldY; chainY += chainH) {
                    Animation.drawFrame(graphics, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                    Animation.drawFrame(graphics, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                }

                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                Game.fntA.drawString(graphics, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
                int chainW = hegFieldW - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4) - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 6);
                Animation.drawFrame(graphics, iBuffW - hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 4);
                Animation.drawFrame(graphics, iBuffW + hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 6);
                setClip(graphics, (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4), 0, chainW, iBuffH);
                int tileW = Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 2);

                int tileX = (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1);
                for (int filled = 0; filled < chainW; filled += tileW) {
                    Animation.drawFrame(graphics, tileX, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 5);
                    tileX += tileW;
                }

                restoreClip(graphics);
                drawProgressBar(graphics, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - 2 * hegStep, 0, 100, 100);
                // Here the info panel is always drawn at bbInfoY, without the -1 check used by
                // other layouts.
                drawTiledBox(graphics, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, Import.DD_ITEM_ZONE);
                String helpText = GameDialog.getStringHelp(currDObj.type);
                // measure the text first (null graphics), then draw it vertically centred if it fits
                int textH = help_fnt.drawTextInRect((Graphics) null, helpText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
                // Text taller than the panel is not drawn at all. When it fits it is centred:
                // panelH 60 and textH 24 put its top at bbInfoY + 18.
                if (panelH >= textH) {
                    help_fnt.drawTextInRect(graphics, helpText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + (panelH - textH >> 1), panelW, textH, 1);
                }
                break;
            }
            case 4: {
                initBackGroundDialog(graphics, 0);
                chainH = Animation.getHeight(Import.DD_HP_EXP_GOLD_FIELD, 0);

                for (int chainY = 0; chainY < hegFieldY; chainY += chainH) {
                    Animation.drawFrame(graphics, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                    Animation.drawFrame(graphics, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                }

                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                Game.fntA.drawString(graphics, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 3);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 6);
                int chainW = hegFieldW - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4) - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 6);
                Animation.drawFrame(graphics, iBuffW - hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 4);
                Animation.drawFrame(graphics, iBuffW + hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 6);
                setClip(graphics, (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4), 0, chainW, iBuffH);
                int tileW = Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 2);

                int tileX = (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1);
                for (int filled = 0; filled < chainW; filled += tileW) {
                    Animation.drawFrame(graphics, tileX, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 5);
                    tileX += tileW;
                }

                restoreClip(graphics);
                drawProgressBar(graphics, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - 2 * hegStep, 0, 100, 100);
                // Delivery and Collect rows. Each row frame is drawn one pixel above the line its
                // label is placed on.
                Animation.drawFrame(graphics, iBuffW >> 1, deliveryField - 1, Import.DD_ADD_UNITS, 0);
                Game.fntM.drawString(graphics, X.getProperty("pDelivery"), iBuffW >> 1, deliveryField, 33);
                Animation.drawFrame(graphics, iBuffW >> 1, collectField - 1, Import.DD_ADD_UNITS, 0);
                Game.fntM.drawString(graphics, X.getProperty("pCollect"), iBuffW >> 1, collectField, 33);
                break;
            }
            case 5: {
                initBackGroundDialog(graphics, 0);
                chainH = Animation.getHeight(Import.DD_HP_EXP_GOLD_FIELD, 0);

                for (int chainY = 0; chainY < hegFieldY; chainY += chainH) {
                    Animation.drawFrame(graphics, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                    Animation.drawFrame(graphics, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                }

                // The header icon and its overlays are lifted by bbYMinus, while the title still
                // starts at y 0.
                Animation.drawFrame(graphics, iBuffW >> 1, -bbYMinus, Import.DD_MAIN_ICON, 0);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                Game.fntA.drawString(graphics, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
                Animation.drawFrame(graphics, iBuffW >> 1, -bbYMinus, Import.DD_MAIN_ICON, 3);
                Animation.drawFrame(graphics, iBuffW >> 1, -bbYMinus, Import.DD_MAIN_ICON, 6);
                int chainW = hegFieldW - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4) - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 6);
                // smallDecor only switches frames. The tile start and chainW are still measured
                // from frames 1, 4 and 6.
                Animation.drawFrame(graphics, iBuffW - hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, smallDecor ? 7 : 4);
                Animation.drawFrame(graphics, iBuffW + hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, smallDecor ? 9 : 6);
                setClip(graphics, (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, smallDecor ? 7 : 4), 0, chainW, iBuffH);
                int tileW = Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 2);

                int tileX = (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1);
                for (int filled = 0; filled < chainW; filled += tileW) {
                    Animation.drawFrame(graphics, tileX, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, smallDecor ? 8 : 5);
                    tileX += tileW;
                }

                restoreClip(graphics);
                drawProgressBar(graphics, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - 2 * hegStep, 0, 100, 100);
                // Each row below is optional, and its y field set to -1 turns it off.
                if (keyUpgradeY != -1) {
                    Animation.drawFrame(graphics, iBuffW >> 1, keyUpgradeY - 1, Import.DD_ADD_UNITS, 0);
                }

                if (keyProgressY1 != -1 || keyProgressY2 != -1) {
                    if (keyProgressY1 != -1) {
                        Animation.drawFrame(graphics, iBuffW >> 1, keyProgressY1 - 1, Import.DD_ADD_UNITS, 0);
                    }

                    // Types 41 and 33 never show the second progress row, even when keyProgressY2
                    // is set.
                    if (keyProgressY2 != -1 && currDObj.type != 41 && currDObj.type != 33) {
                        Animation.drawFrame(graphics, iBuffW >> 1, keyProgressY2 - 1, Import.DD_ADD_UNITS, 0);
                    }

                    // Type 32 puts icons 5 and 15 on the two progress rows. They are offset by
                    // rect[0] and rect[1] of frame 1 and centred using rect[3] in both directions.
                    if (currDObj.type == 32) {
                        int[] rect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                        Animation.drawFrame(graphics, (iBuffW >> 1) + rect[0] + (rect[3] >> 1), keyProgressY1 + rect[1] + (rect[3] >> 1), Import.DD_ICONS_OBJECT, 5);
                        Animation.drawFrame(graphics, (iBuffW >> 1) + rect[0] + (rect[3] >> 1), keyProgressY2 + rect[1] + (rect[3] >> 1), Import.DD_ICONS_OBJECT, 15);
                    }
                }

                // Help panel using the type's help string, measured with a null Graphics and drawn
                // only if it fits, as in type 3.
                if (bbInfoY != -1) {
                    drawTiledBox(graphics, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, Import.DD_ITEM_ZONE);
                    String helpText = GameDialog.getStringHelp(currDObj.type);
                    int textH = help_fnt.drawTextInRect((Graphics) null, helpText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
                    if (panelH >= textH) {
                        help_fnt.drawTextInRect(graphics, helpText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + (panelH - textH >> 1), panelW, textH, 1);
                    }
                }

                if (keyGroupY != -1) {
                    switch (currDObj.type) {
                        // Type 32 gets two buttons: the third slot with icon 7 and the first slot
                        // with icon 6.
                        case 32:
                            Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, Import.DD_BUTTON, 0);
                            Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS_OBJECT, 7);
                            Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1), keyGroupY, Import.DD_BUTTON, 0);
                            Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS_OBJECT, 6);
                            break;
                        case 33:
                        case 34:
                        case 35:
                        case 36:
                        case 37:
                        case 38:
                        case 39:
                        case 41:
                        case 43:
                        case 44:
                            if (currDObj.type == 39 && currDObj.type == 41 && currDObj.type == 7 && currDObj.type == 37) {
                                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1), keyGroupY, Import.DD_BUTTON, 0);
                                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS_OBJECT, 6);
                            }

                            // Of the listed types, all except 39 and 41 get the single third-slot
                            // button with icon 7. Other types get no buttons.
                            if (currDObj.type != 39 && currDObj.type != 41) {
                                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, Import.DD_BUTTON, 0);
                                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS_OBJECT, 7);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            // Types 6 and 7 draw only the background.
            case 6:
            case 7:
                initBackGroundDialog(graphics, 0);
                break;
            case 8: {
                initBackGroundDialog(graphics, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                // Award header with a fixed property title, followed by four award rows.
                Game.fntA.drawString(graphics, X.getProperty("hAws"), iBuffW >> 1, 0, 17);
                Animation.drawFrame(graphics, iBuffW >> 1, awardField1 - 1, Import.DD_ADD_UNITS, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, awardField2 - 1, Import.DD_ADD_UNITS, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, awardField3 - 1, Import.DD_ADD_UNITS, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, awardField4 - 1, Import.DD_ADD_UNITS, 0);
                int[] rect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                // Icons go on rows 1 and 3 only. They are shifted right by rect[0] and half of
                // rect[3] from frame 1, but keep the row's y minus one instead of adding rect[1].
                Animation.drawFrame(graphics, (iBuffW >> 1) + rect[0] + (rect[3] >> 1), awardField1 - 1, Import.DD_ICONS_OBJECT, 8);
                Animation.drawFrame(graphics, (iBuffW >> 1) + rect[0] + (rect[3] >> 1), awardField3 - 1, Import.DD_ICONS_OBJECT, 9);
                break;
            }
            case 9:
            case 10: {
                initBackGroundDialog(graphics, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                // Location.awardIsExplore picks both the header text and the icon on the hero-list
                // row: 14 when exploring, 13 otherwise.
                Game.fntA.drawString(graphics, X.getProperty(Location.awardIsExplore ? "hAwExpl" : "hAwKill"), iBuffW >> 1, 0, 17);
                Animation.drawFrame(graphics, iBuffW >> 1, awardField - 1, Import.DD_ADD_UNITS, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, listHeroesField - 1, Import.DD_ADD_UNITS, 0);
                int[] rect = Animation.getRect(Import.DD_ADD_UNITS, 1);
                int iconFrame = Location.awardIsExplore ? 14 : 13;
                Animation.drawFrame(graphics, (iBuffW >> 1) + rect[0] + (rect[3] >> 1), listHeroesField + rect[1] + (rect[3] >> 1), Import.DD_ICONS_OBJECT, iconFrame);
                // Buttons in the third and first slots, with DD_ICONS frames 17 and 3; types 18
                // and 19 use the same pair.
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, Import.DD_BUTTON, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS, 17);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1), keyGroupY, Import.DD_BUTTON, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS, 3);
                break;
            }
            case 11:
            case 12:
            case 16:
            case 17:
            case 20: {
                // Group 1 and a null currDObj both take background 0. Other groups map as in type
                // 1.
                if (currDObj != null && currDObj.group != 1) {
                    initBackGroundDialog(graphics, currDObj.group - 1 > 2 ? 1 : currDObj.group - 1);
                } else {
                    initBackGroundDialog(graphics, 0);
                }

                // Types 16 and 17 get only a menu header, titled kUMagic or the name of
                // iMenuSelectBuildingID. Types 11, 12 and 20 get the full object header and bar
                // strip.
                if (iDialogType != 11 && iDialogType != 12 && iDialogType != 20) {
                    if (iDialogType == 16) {
                        Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MENU_HEADER, 0);
                        Game.fntA.drawString(graphics, X.getProperty("kUMagic"), iBuffW >> 1, 0, 17);
                    } else if (iDialogType == 17) {
                        Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MENU_HEADER, 0);
                        Game.fntA.drawString(graphics, GameDialog.getTypeName(iMenuSelectBuildingID), iBuffW >> 1, 0, 17);
                    }
                } else {
                    chainH = Animation.getHeight(Import.DD_HP_EXP_GOLD_FIELD, 0);

                    for (int chainY = 0; chainY < hegFieldY; chainY += chainH) {
                        Animation.drawFrame(graphics, (iBuffW >> 1) - (hegFieldW >> 1) + (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                        Animation.drawFrame(graphics, (iBuffW >> 1) + (hegFieldW >> 1) - (hegFieldW >> 3), chainY, Import.DD_HP_EXP_GOLD_FIELD, 0);
                    }

                    Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                    if (currDObj != null) {
                        Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                    } else {
                        // Without an object, the icon box shows frame 0 of DD_KEY_HELP instead of
                        // the stored icon.
                        Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), Import.DD_KEY_HELP, 0);
                    }

                    Game.fntA.drawString(graphics, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
                    Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 3);
                    Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 6);
                    int chainW = hegFieldW - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 4) - Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 6);
                    // This branch always uses the small strip frames 7, 8 and 9, even though
                    // chainW is measured with frames 4 and 6.
                    Animation.drawFrame(graphics, iBuffW - hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 7);
                    Animation.drawFrame(graphics, iBuffW + hegFieldW >> 1, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 9);
                    setClip(graphics, (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 7), 0, chainW, iBuffH);
                    int tileW = Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 2);

                    int tileX = (iBuffW - hegFieldW >> 1) + Animation.getWidth(Import.DD_HP_EXP_GOLD_FIELD, 1);
                    for (int filled = 0; filled < chainW; filled += tileW) {
                        Animation.drawFrame(graphics, tileX, hegFieldY, Import.DD_HP_EXP_GOLD_FIELD, 8);
                        tileX += tileW;
                    }

                    restoreClip(graphics);
                    drawProgressBar(graphics, iBuffW >> 1, hegFieldY + (hpH >> 1) + hegStep, hegFieldW - 2 * hegStep, 0, 100, 100);
                }

                if (bbInfoY != -1) {
                    drawTiledBox(graphics, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, Import.DD_ITEM_ZONE);
                    // Shows the shared bbText rather than a per-type help string, with the same
                    // measure, fit check and centring as the other panels.
                    int textH = help_fnt.drawTextInRect((Graphics) null, bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
                    if (panelH >= textH) {
                        help_fnt.drawTextInRect(graphics, bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + (panelH - textH >> 1), panelW, textH, 1);
                    }
                }
                break;
            }
            // Types 13 and 14 draw the background and a kUMagic menu header only.
            case 13:
            case 14:
                initBackGroundDialog(graphics, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MENU_HEADER, 0);
                Game.fntA.drawString(graphics, X.getProperty("kUMagic"), iBuffW >> 1, 0, 17);
                break;
            case 15: {
                initBackGroundDialog(graphics, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 0);
                Animation.drawFrame(graphics, icoX + (icoW >> 1), icoY + (icoH >> 1), icoAnimId, icoAnimFrame);
                Game.fntA.drawString(graphics, GameDialog.getTypeName(currDObj.type), iBuffW >> 1, 0, 17);
                Game.fntA.drawString(graphics, X.getHeroName(currDObj.type, currDObj.indexName), iBuffW >> 1, Game.fntA.getHeight(), 17);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 3);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MAIN_ICON, 6);
                // Page 0: for each stat, draws frame 0 of the stat field, the label at labelX,
                // then frame 1 on top at the same position.
                if (typeStatistic == 0) {
                    int[] rect = Animation.getRect(Import.DD_STAT_FIELD, 0);
                    // Label x comes from the left offset of the field's frame 0 plus half of
                    // rect[3]. The same x serves every row.
                    int labelX = (iBuffW >> 1) + rect[0] + (rect[3] >> 1);
                    Animation.getRect(Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statStrength, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, X.getProperty("pStrength"), labelX, statStrength, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statStrength, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statIntelligence, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, X.getProperty("pIntelligence"), labelX, statIntelligence, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statIntelligence, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statArtifice, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, X.getProperty("pArtifice"), labelX, statArtifice, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statArtifice, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statVitality, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, X.getProperty("pVitality"), labelX, statVitality, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statVitality, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statWillPower, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, X.getProperty("pWillpower"), labelX, statWillPower, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statWillPower, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statH2H, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, X.getProperty("pH2H"), labelX, statH2H, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statH2H, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statRanged, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, X.getProperty("pRanged"), labelX, statRanged, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statRanged, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statParry, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, X.getProperty("pParry"), labelX, statParry, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statParry, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statDodge, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, X.getProperty("pDodge"), labelX, statDodge, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statDodge, Import.DD_STAT_FIELD, 1);
                    Animation.drawFrame(graphics, iBuffW >> 1, statResist, Import.DD_STAT_FIELD, 0);
                    Game.fntM.drawString(graphics, X.getProperty("pResist"), labelX, statResist, 68);
                    Animation.drawFrame(graphics, iBuffW >> 1, statResist, Import.DD_STAT_FIELD, 1);
                } else if (typeStatistic == 1) {
                    // Half the name plate's height, used to lift each box title above the plate's
                    // line.
                    int nameOffsetY = Animation.getHeight(Import.DD_ITEM_ZONE_NAME, 1) >> 1;
                    drawTiledBox(graphics, (iBuffW >> 1) - (invW >> 1), invWeapon, invW, invH, Import.DD_ITEM_ZONE);
                    Animation.drawFrame(graphics, iBuffW >> 1, invWeapon, Import.DD_ITEM_ZONE_NAME, 0);
                    Game.fntM.drawString(graphics, X.getProperty("snWeapon"), iBuffW >> 1, invWeapon - nameOffsetY, 65);
                    drawTiledBox(graphics, (iBuffW >> 1) - (invW >> 1), invArmor, invW, invH, Import.DD_ITEM_ZONE);
                    Animation.drawFrame(graphics, iBuffW >> 1, invArmor, Import.DD_ITEM_ZONE_NAME, 0);
                    Game.fntM.drawString(graphics, X.getProperty("snArmor"), iBuffW >> 1, invArmor - nameOffsetY, 65);
                    // The things box is taller than the others because it uses invH2.
                    drawTiledBox(graphics, (iBuffW >> 1) - (invW >> 1), invOther, invW, invH2, Import.DD_ITEM_ZONE);
                    Animation.drawFrame(graphics, iBuffW >> 1, invOther, Import.DD_ITEM_ZONE_NAME, 0);
                    Game.fntM.drawString(graphics, X.getProperty("snThings"), iBuffW >> 1, invOther - nameOffsetY, 65);
                } else if (typeStatistic == 2) {
                    int nameOffsetY = Animation.getHeight(Import.DD_ITEM_ZONE_NAME, 1) >> 1;
                    drawTiledBox(graphics, (iBuffW >> 1) - (invW >> 1), invCasts, invW, invH, Import.DD_ITEM_ZONE);
                    Animation.drawFrame(graphics, iBuffW >> 1, invCasts, Import.DD_ITEM_ZONE_NAME, 0);
                    Game.fntM.drawString(graphics, X.getProperty("snCasts"), iBuffW >> 1, invCasts - nameOffsetY, 65);
                    drawTiledBox(graphics, (iBuffW >> 1) - (invW >> 1), invEffects, invW, invH, Import.DD_ITEM_ZONE);
                    Animation.drawFrame(graphics, iBuffW >> 1, invEffects, Import.DD_ITEM_ZONE_NAME, 0);
                    Game.fntM.drawString(graphics, X.getProperty("snEffects"), iBuffW >> 1, invEffects - nameOffsetY, 65);
                }
                break;
            }
            // Types 18 and 19 show a plain message: the bbHeader title, the bbText panel, and two
            // buttons.
            case 18:
            case 19: {
                initBackGroundDialog(graphics, 0);
                Animation.drawFrame(graphics, iBuffW >> 1, 0, Import.DD_MENU_HEADER, 0);
                Game.fntA.drawString(graphics, bbHeader, iBuffW >> 1, 0, 17);
                drawTiledBox(graphics, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, Import.DD_ITEM_ZONE);
                int textH = help_fnt.drawTextInRect((Graphics) null, bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY, panelW, panelH, 1);
                // Text that does not fit is skipped; otherwise it is centred vertically in the
                // panel.
                if (panelH >= textH) {
                    help_fnt.drawTextInRect(graphics, bbText, 0, (iBuffW >> 1) - (panelW >> 1), bbInfoY + (panelH - textH >> 1), panelW, textH, 1);
                }

                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1), keyGroupY, Import.DD_BUTTON, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS, 3);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1), keyGroupY, Import.DD_BUTTON, 0);
                Animation.drawFrame(graphics, bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW << 1) + (bbKeyW >> 1), keyGroupY + (bbKeyH >> 1), Import.DD_ICONS, 17);
                break;
            }
            default:
                break;
        }

        // Undoes the translation from the start, so later drawing on the same target is not
        // shifted by the dialog offset.
        if (graphics != gBuffer) {
            graphics.translate(-iBuffX, -iBuffY);
        }

    }

}
