/*
 * Turns stylus input into choices in a scrollable menu, and lays out the research menu, using
 * static fields that every method shares. A drag moves the menu by changing iMenuPos. Lifting the
 * stylus turns its Y position into a row index. Rows are mapped to the buildings that may appear,
 * and then either a confirmed building ID is returned or a hint is left in shortTxt.
 * initMenuResearch sets the row geometry, adds its elements and redraws the buffer. Some init
 * method must set iMenuY and iMenuStepY before a release is processed, since iMenuStepY is the
 * divisor for the row index.
 */
package com.jalrorel.game.majesty;

import javax.microedition.lcdui.Graphics;

public class Dialog implements Const {

    /**
     * The off-screen Graphics that drawBufferDialog paints into when Import.USE_DIALOG_BUFFER is
     * on.
     */
    private static Graphics gBuffer;
    // буфер координат весб контейн
    static int iBuffH;
    static int iBuffW;
    static int iBuffX;
    /**
     * Gap between menu rows, set to one eighth of the button height.
     */
    static int iMenuAddY;
    static int iMenuButtonH;
    static int iMenuH;
    static int iMenuW;
    static int iMenuX;
    // смещения весб контейнера по оси Y
    static int iMenuY;
    // подсказка об условиях
    public static String shortTxt = null;
    // количество элементов на диалоге
    static int iElementCount;

    /**
     * Scroll offset of the list in pixels. Every drag adds the stylus Y delta to it, and the row
     * index subtracts it back out.
     */
    static int iMenuPos;

    /**
     * Row index chosen by the last release, or -1 when nothing is selected.
     */
    static int iMenuSel;
    /**
     * Taps in a row on the same menu row. The first tap leaves it at 0 and the second raises it to
     * 1, which confirms the pick. Code that wants to force fresh taps sets it back to -1.
     */
    static int iMenuClickCount;
    /**
     * Row pitch: button height plus iMenuAddY. It must be non-zero before processMenuBuildings
     * runs.
     */
    static int iMenuStepY;

    /**
     * Building type that the last confirmed pick resolves to. Callers read it after a 245 result.
     */
    static int iMenuSelectBuildingID;
    static int iDialogType;

    /**
     * Returns 245 when a building pick is confirmed, with its type left in iMenuSelectBuildingID.
     * Returns 0 in every other case, often after putting a reason in shortTxt. Only the release
     * edge, where stLastState is 1 and stState is 0, selects anything. Calls made while dragging
     * only scroll.
     */
    private static int processMenuBuildings() {
        int selected;
        // While the stylus is held, the vertical movement since the last sample goes straight into
        // iMenuPos, so the list follows the finger.
        if (Stylus.stState != 0) {
            final int dy = Stylus.stY - Stylus.stLastY;
            if (dy != 0) {
                iMenuPos += dy;
            }
        }
        if (Stylus.stLastState == 1 && Stylus.stState == 0) {
            Game.sm.play(5, 0);
            shortTxt = "";
            // Converts the touch into a list row. For example, stY=150, iMenuY=40, iMenuPos=-20
            // and iMenuStepY=30 give (150-40+20)/30 = 4.
            final int selected1 = (Stylus.stY - iMenuY - iMenuPos) / iMenuStepY;
            // Tapping a different row starts the count again at -1, so after the increment below a
            // first tap is 0 and only a second tap on the same row reaches 1.
            if (iMenuSel != selected1) {
                iMenuClickCount = -1;
            }
            selected = selected1;
            iMenuSel = selected;
            ++iMenuClickCount;
            // Clears the stylus state so the same release is not handled again on the next call.
            Stylus.stState = 0;
            Stylus.stLastState = 0;
            Stylus.stDoubleTap = false;

            Main.out("select Building");

            // With 30 or more buildings already placed, nothing can be picked. Only the limit hint
            // is shown.
            if (Location.iBuildingsPresent >= 30) {
                shortTxt = X.getProperty("shortTxtMaxBuildings");
                return 0;
            } else {
                final int lim = 16;
                int building;
                int count = 0;
                // First pass: counts how many of the 16 menu slots may be shown. These are the
                // slots that isPosibleBuild accepts with false.
                for (int i = 0; i < lim; i++) {
                    building = GameDialog.getTypeFromMenuBuildings(i);
                    if (GameDialog.isPosibleBuild(building, false)) {
                        ++count;
                    }
                }

                int k = 0;
                // Second pass: k walks the slots and skips the ones that are not shown, so visible
                // row i lines up with slot k. For example, if slots 0 and 2 are shown but slot 1
                // is not, row 1 maps to slot 2. A tap below the last visible row matches no i and
                // ends with 0.
                for (int i = 0; i < count; i++) {
                    while (true) {
                        building = GameDialog.getTypeFromMenuBuildings(k);
                        if (GameDialog.isPosibleBuild(building, false)) {
                            break;
                        }
                        ++k;
                    }
                    // The true form of isPosibleBuild is the stricter check. A building can be
                    // listed yet still blocked, and then it gets a hint instead of being built.
                    final boolean condition = GameDialog.isPosibleBuild(building, true);
                    if (i == iMenuSel) {
                        iMenuSelectBuildingID = building;
                        Main.out("building index " + i);
                        // On level 17 only two picks count: building 33 while no warrior guild
                        // exists, or building 35 while no wizard guild exists and tmCureHint is at
                        // least 12. Either one is confirmed on the first tap. Every other row
                        // returns 0 at the end.
                        if (Location.level == 17) {
                            if (condition && (building == 33
                                    && Location.iWarriorGPresent < 1
                                    || building == 35
                                    && Location.iWizardGPresent < 1
                                    && Location.tmCureHint >= 12)) {
                                Main.out(" build sel" + i + " id" + building);
                                iMenuSelectBuildingID = building;
                                return 245;
                            }
                        } else {
                            final int cost = GameDialog.getCostBuilding(building);
                            // The building is affordable and allowed. Before it can be confirmed,
                            // six building types each show a one-time message.
                            if (cost <= Location.chest && condition) {
                                // Each of these one-time messages is guarded by its own showInfo
                                // bit. Setting the bit means the message appears only the first
                                // time that building is picked. Resetting the click count to -1
                                // then makes the player tap the row twice more before it confirms.
                                if ((building == 46)
                                        && ((Location.showInfo & 0x2000) == 0)) {
                                    Location.showInfo |= 0x2000;
                                    KDialog.initGameMessageDialog(X
                                            .getProperty("sMessageTitle"),
                                            (X
                                            .getProperty("messageSire") + " ")
                                            + X
                                            .getProperty("sLH9"),
                                            Import.D_K_FACES, 0, true);
                                    iMenuClickCount = -1;
                                } else if ((building == 36)
                                        && ((Location.showInfo & 0x4000) == 0)) {
                                    Location.showInfo |= 0x4000;
                                    KDialog.initGameMessageDialog(X
                                            .getProperty("sMessageTitle"),
                                            (X
                                            .getProperty("messageSire") + " ")
                                            + X
                                            .getProperty("sLH10"),
                                            Import.D_K_FACES, 0, true);
                                    iMenuClickCount = -1;
                                } else if ((building == 37)
                                        && ((Location.showInfo & 0x8000) == 0)) {
                                    Location.showInfo |= 0x8000;
                                    KDialog.initGameMessageDialog(X
                                            .getProperty("sMessageTitle"),
                                            (X
                                            .getProperty("messageSire") + " ")
                                            + X
                                            .getProperty("sLH11"),
                                            Import.D_K_FACES, 0, true);
                                    iMenuClickCount = -1;
                                } else if ((building == 38)
                                        && ((Location.showInfo & 0x10000) == 0)) {
                                    Location.showInfo |= 0x10000;
                                    KDialog.initGameMessageDialog(X
                                            .getProperty("sMessageTitle"),
                                            (X
                                            .getProperty("messageSire") + " ")
                                            + X
                                            .getProperty("sLH12"),
                                            Import.D_K_FACES, 0, true);
                                    iMenuClickCount = -1;
                                } else if ((building == 44)
                                        && ((Location.showInfo & 0x20000) == 0)) {
                                    Location.showInfo |= 0x20000;
                                    KDialog.initGameMessageDialog(X
                                            .getProperty("sMessageTitle"),
                                            (X
                                            .getProperty("messageSire") + " ")
                                            + X
                                            .getProperty("sLH13"),
                                            Import.D_K_FACES, 0, true);
                                    iMenuClickCount = -1;
                                } else if ((building == 43)
                                        && ((Location.showInfo & 0x40000) == 0)) {
                                    Location.showInfo |= 0x40000;
                                    KDialog.initGameMessageDialog(X
                                            .getProperty("sMessageTitle"),
                                            (X
                                            .getProperty("messageSire") + " ")
                                            + X
                                            .getProperty("sLH14"),
                                            Import.D_K_FACES, 0, true);
                                    iMenuClickCount = -1;
                                }

                                // The first tap only selects the row. The second tap confirms it,
                                // and the count is reset to -1 so the next pick again needs two
                                // taps.
                                if (iMenuClickCount < 1) {
                                    return 0;
                                } else {
                                    iMenuClickCount = -1;
                                }
                                Main.out(" build sel" + i + " id" + building);
                                iMenuSelectBuildingID = building;
                                return 245;
                            }
                            // The building is listed but blocked. The switch picks a hint by
                            // building type, such as a clash with a related building already
                            // present or a castle level below 2. Some branches set no text and
                            // leave shortTxt as the empty string set at the release.
                            if (!condition) {
                                switch (building) {
                                    case 35:
                                        shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                        break;
                                    case 36:
                                        if (Location.iCryptaPresent != 0) {
                                            shortTxt = X.getProperty("shortCryptaAlreadyBuilt");
                                        } else if (Location.iKrolmPresent != 0) {
                                            shortTxt = X.getProperty("shortKrolmaAlreadyBuilt");
                                        } else {
                                            if (Location.castle.level < 2) {
                                                shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                            }
                                        }
                                        break;
                                    case 37:
                                        if (Location.iAgrellaPresent != 0) {
                                            shortTxt = X.getProperty("shortAgrellaAlreadyBuilt");
                                        } else if (Location.iKrolmPresent != 0) {
                                            shortTxt = X.getProperty("shortKrolmaAlreadyBuilt");
                                        } else {
                                            if (Location.castle.level < 2) {
                                                shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                            }
                                        }
                                        break;
                                    case 38:
                                        if (Location.iAgrellaPresent != 0) {
                                            shortTxt = X.getProperty("shortAgrellaAlreadyBuilt");
                                        } else if (Location.iCryptaPresent != 0) {
                                            shortTxt = X.getProperty("shortCryptaAlreadyBuilt");
                                        } else {
                                            if (Location.castle.level < 2) {
                                                shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                            }
                                        }
                                        break;
                                    case 42:
                                        shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                        break;
                                    case 43:
                                        if (Location.iDwarfWindmillPresent != 0) {
                                            shortTxt = X.getProperty("shortDwarfWndAlreadyBuilt");
                                        } else if (Location.iGnomeHouelPresent != 0) {
                                            shortTxt = X.getProperty("shortHovelAlreadyBuilt");
                                        } else {
                                            if (Location.castle.level < 2) {
                                                shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                            }
                                        }
                                        break;
                                    case 44:
                                        if (Location.iElfBungalowPresent != 0) {
                                            shortTxt = X.getProperty("shortElfBngAlreadyBuilt");
                                        } else if (Location.iGnomeHouelPresent != 0) {
                                            shortTxt = X.getProperty("shortHovelAlreadyBuilt");
                                        } else if (Location.castle.level < 2) {
                                            shortTxt = X.getProperty("shortTxtBuildWizardGuild");
                                        } else {
                                            if (Location.bsmithGlobalLevel != 3) {
                                                shortTxt = X.getProperty("shortTxtBuildDwarfWindmill");
                                            }
                                        }
                                        break;
                                    case 45:
                                        shortTxt = X.getProperty("shortTxtBuildDwarfTower");
                                        break;
                                    case 46:
                                        if (Location.iElfBungalowPresent != 0) {
                                            shortTxt = X.getProperty("shortElfBngAlreadyBuilt");
                                        } else if (Location.iDwarfWindmillPresent != 0) {
                                            shortTxt = X.getProperty("shortDwarfWndAlreadyBuilt");
                                        }
                                        break;
                                    case 48:
                                        shortTxt = X.getProperty("shortTxtBuildLibrary");
                                        break;
                                    default:
                                        shortTxt = "";
                                        break;

                                }
                                // A blocked pick can never be confirmed, because the count is
                                // reset on every tap.
                                iMenuClickCount = -1;
                            } else {
                                // Shows how much gold is missing. For example, cost 150 with 100
                                // in the chest produces the shortTxtNoGold text, then 50, then the
                                // shortTxtGold text.
                                if (cost > Location.chest) {
                                    iMenuClickCount = -1;
                                    shortTxt = X.getProperty("shortTxtNoGold") + " " + (cost - Location.chest) + " " + X.getProperty("shortTxtGold");
                                }
                            }

                            if (iMenuClickCount < 1) {
                                return 0;
                            } else {
                                iMenuClickCount = -1;
                            }

                        }
                    }
                    // Moves past the slot just used so that the while loop looks for the next
                    // visible slot.
                    ++k;
                }
            }
        }
        return 0;
    }

    /**
     * Prepares the research dialog. It sets a new row geometry from the menu sprite sizes, clears
     * the selection and scroll, and adds the back button and the decoration. Finally it fixes the
     * element coordinates and repaints the buffer.
     */
    private static void initMenuResearch() {
        iDialogType = 7; // маркер что диалог ресерча
        iElementCount = 0;

        iMenuPos = 0;
        // -1 marks no row as selected, and iMenuPos=0 resets the scroll, so an earlier dialog's
        // choice cannot carry over into this one.
        iMenuSel = -1;
        iMenuSelectBuildingID = -1;

        iMenuButtonH = Animation.getHeight(Import.DD_MENU, 0);
        // Row pitch is the button height plus an eighth of it. A 40-pixel button gives iMenuAddY=5
        // and iMenuStepY=45.
        iMenuStepY = iMenuButtonH + (iMenuAddY = (iMenuButtonH >>> 3));
        iMenuW = Animation.getWidth(Import.DD_MENU, 0);
        // The list area is the buffer height minus the header, and the list begins directly under
        // the header.
        iMenuH = iBuffH - Animation.getHeight(Import.DD_MENU_HEADER, 0);
        // Centres the menu in the buffer, because the minus binds tighter than >>. With iBuffW=240
        // and iMenuW=200, iMenuX is iBuffX+20.
        iMenuX = iBuffX + (iBuffW - iMenuW >> 1);
        iMenuY = Animation.getHeight(Import.DD_MENU_HEADER, 0);

        int w, h, y;

        // The back button takes its width and height from the rect of the empty right key sprite,
        // read from index 2 and 3 of the returned array.
        int[] size = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
        w = size[2];
        h = size[3];
        addElement(iBuffW, 0, w, h, 21, Import.DD_KEY_BACK2MAIN, 0, 0);

        // The decoration goes directly below the back button, at the button's height.
        y = h;
        addElement(iBuffW, y, 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR, 0, 0);

        /*
         * Search correct element coords in dialog buffer
         */
        correctElementsCoords();

        // The dialog image is repainted into gBuffer only when buffered dialogs are enabled.
        if (Import.USE_DIALOG_BUFFER) {
            drawBufferDialog(gBuffer);
        }
    }
}
