/*
 * Builds and draws modal dialogs: a castle-wide reward screen, a reward screen for one target, and
 * a scrolling list of buildings. Each init method sets iDialogType and currDObj, resets
 * iElementCount and registers pieces through addElement, with positions taken from animation frame
 * rectangles, so all elements must be added before correctElementsCoords runs. Layout values live
 * in static fields that the init methods write and the draw method reads, so an init call has to
 * come before the matching draw. When Import.USE_DIALOG_BUFFER is on, each init ends by
 * pre-rendering into gBuffer. The reward screens also move amounts out of Location.chest into
 * stored rewards.
 */
package com.jalrorel.game.majesty;

import javax.microedition.lcdui.Graphics;

/**
 * All state is static, so only one dialog layout exists at a time and each init overwrites the
 * previous one.
 */
public class Dialog implements Const {
    // --- buffer coords --------------------------------------------------

    static int iBuffW;
    static int iBuffH;
    /**
     * iBuffX is added only where the menu draws in screen coordinates (iMenuX and the border
     * frames); positions passed to addElement do not include it.
     */
    static int iBuffX;

    // --- element caches ------------------------------------------------

    static int iElementCount;

    // --- menu -----------------------------------------------------------

    static int iMenuX;
    /**
     * iMenuX and iMenuY are the top-left of the scrolling list, iMenuW and iMenuH its visible
     * size, and iMenuStepY the row pitch, which is the button height plus the iMenuAddY gap.
     */
    static int iMenuW;
    static int iMenuY;
    static int iMenuH;
    static int iMenuAddY;
    /**
     * After drawMenuBuildings clamps it, iMenuPos is always 0 or negative; iMenuSel counts only
     * listed rows, not raw menu indices.
     */
    static int iMenuPos;
    static int iMenuSel;
    /**
     * Reset to -1 by initMenuBuildings.
     */
    static int iMenuClickCount;
    static int iMenuButtonH;
    static int iMenuStepY;

    // --- other ----------------------------------------------------------

    static DynamicObject currDObj;
    /**
     * Set to building type 33 whenever the menu opens.
     */
    static int iMenuSelectBuildingID;
    /**
     * Set by each init: 8 for the castle reward screen, 9 or 10 for explore or attack reward, 6
     * for the building menu.
     */
    static int iDialogType;

    // --- state ----------------------------------------------------------

    private static int awardField, awardField1, awardField2, awardField3, awardField4;
    /**
     * The awardField values are row midpoints from the reward inits; listHeroesField is the second
     * row and keyGroupY the bottom button row of initAwardDialog.
     */
    private static int listHeroesField, keyGroupY;
    /**
     * bbOffsetX is the border width and bbWidth the inner width between both borders; the bbKey
     * values give the bottom button size and the gap between buttons.
     */
    private static int bbWidth, bbKeyW, bbKeyH, bbKeyDX, bbOffsetX;

    /**
     * Main icon rectangle and frame, cached so the icon element is added from the same values.
     */
    private static int icoAnimId, icoAnimFrame, icoX, icoY, icoW, icoH;

    public static String shortTxt;

    /**
     * Target passed to drawBufferDialog; used only when Import.USE_DIALOG_BUFFER is set.
     */
    private static Graphics gBuffer;

    /**
     * Lays out the castle-wide reward screen: an icon, four rows spaced from the icon height,
     * value fields on rows two and four, buttons on every row and the right-side key column.
     */
    private static void initAwardsMainDialog() {

        iDialogType = 8;
        currDObj = Location.castle;

        iElementCount = 0;

        // The inner width excludes a border on each side, e.g. border 10 and iBuffW 200 give
        // bbWidth 180.
        bbOffsetX = Animation.getWidth( Import.DD_WINDOW_BORDER, 0 );
        bbWidth = iBuffW - (bbOffsetX << 1);

        { icoX = Animation.getRect(Import.DD_MAIN_ICON, 1)[0] + (iBuffW >> 1); icoY = Animation.getRect(Import.DD_MAIN_ICON, 1)[1]; icoW = Animation.getRect(Import.DD_MAIN_ICON, 1)[2]; icoH = Animation.getRect(Import.DD_MAIN_ICON, 1)[3]; icoAnimId = Import.DD_ICONS_OBJECT; icoAnimFrame = Location.awardIsExplore ? 9 : 8; addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);}

        // positioning

        awardField1 = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + (Animation.getHeight( Import.DD_ADD_UNITS, 0) >> 1 );
        // Each field is the icon height plus whole DD_ADD_UNITS rows plus half a row, so it marks
        // the middle of its row; icon 40 and row 30 give 55, 85, 115 and 145 before spacing.
        awardField2 = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + Animation.getHeight( Import.DD_ADD_UNITS, 0) + (Animation.getHeight( Import.DD_ADD_UNITS, 0) >> 1 );
        awardField3 = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + Animation.getHeight( Import.DD_ADD_UNITS, 0) + Animation.getHeight( Import.DD_ADD_UNITS, 0) + (Animation.getHeight( Import.DD_ADD_UNITS, 0) >> 1 );
        awardField4 = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + Animation.getHeight( Import.DD_ADD_UNITS, 0) + Animation.getHeight( Import.DD_ADD_UNITS, 0) + Animation.getHeight( Import.DD_ADD_UNITS, 0) + (Animation.getHeight( Import.DD_ADD_UNITS, 0) >> 1 );
        // Total height of the icon and four rows, used to find the spare vertical space.
        int h = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + Animation.getHeight( Import.DD_ADD_UNITS, 0) + Animation.getHeight( Import.DD_ADD_UNITS, 0) + Animation.getHeight( Import.DD_ADD_UNITS, 0) + Animation.getHeight( Import.DD_ADD_UNITS, 0);
        // Spare space is cut into three parts; rows one and two move down one part, rows three and
        // four two parts, e.g. iBuffH 220 and h 160 give dy 20 and fields 75, 105, 155, 185. A
        // negative dy moves the rows up.
        int dy = (iBuffH - h) / 3;
        awardField1 += dy; awardField2 += dy;
        // Doubling dy here is what leaves a gap between the first pair of rows and the second
        // pair.
        dy += dy;
        awardField3 += dy; awardField4 += dy;

        // Value fields take the width of frame 3 of DD_ICONS_OBJECT and center on the DD_ADD_UNITS
        // slot; the elements below add buttons 49, 57, 50 and 60 on the four rows, plus left
        // buttons 58 and 61 on rows two and four.
        int vlW = Animation.getWidth( Import.DD_ICONS_OBJECT, 3);

        { int x = (iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNITS, 1)[0] + (Animation.getRect( Import.DD_ADD_UNITS, 1)[2] >> 1), y = awardField2 + Animation.getRect( Import.DD_ADD_UNITS, 1)[1], w = vlW, hh = Animation.getRect( Import.DD_ADD_UNITS, 1)[3]; addElement(x, y + (hh >> 1), w, hh, 56, Import.DD_ICONS, 0, 0);}
        { int x = (iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNITS, 1)[0] + (Animation.getRect( Import.DD_ADD_UNITS, 1)[2] >> 1), y = awardField4 + Animation.getRect( Import.DD_ADD_UNITS, 1)[1], w = vlW, hh = Animation.getRect( Import.DD_ADD_UNITS, 1)[3]; addElement(x, y + (hh >> 1), w, hh, 59, Import.DD_ICONS, 0, 0);}

        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[0], awardField1 + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[3], 49, Import.DD_ICONS, 0, 3);};
        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[0], awardField2 + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[3], 57, Import.DD_ICONS, 0, 0);};
        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[0], awardField3 + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[3], 50, Import.DD_ICONS, 0, 3);};
        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[0], awardField4 + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[3], 60, Import.DD_ICONS, 0, 0);};
        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[0], awardField2 + Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[3], 58, Import.DD_ICONS, 0, 12);};
        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[0], awardField4 + Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[3], 61, Import.DD_ICONS, 0, 12);};

        // Lowers each stored default by 100 until it no longer exceeds Location.chest, e.g. 700
        // with chest 350 ends at 300; the chest itself is not changed here.
        while (Location.chest < Location.awardAttackDefault) {
            Location.awardAttackDefault -= 100;
        }
        while (Location.chest < Location.awardExploreDefault) {
            Location.awardExploreDefault -= 100;
        }

        { addElement(iBuffW, 0, Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[2], Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 21, Import.DD_KEY_BACK2MAIN, 0, 0);};
        { addElement(iBuffW, 0 + Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[2], Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 1, Import.DD_KEY_HELP, 0, 0);};
        { addElement(iBuffW, 0 + Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3] + Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR, 0, 0);};

        // Runs after every element, including the keys stacked at x = iBuffW, has been added; the
        // optional pre-render has to follow it.
        correctElementsCoords();
        if (Import.USE_DIALOG_BUFFER) {
          drawBufferDialog(gBuffer);
        }
    }

    /**
     * Lays out the reward screen for one target, explore or attack by Location.awardIsExplore, and
     * charges a default reward to the chest the first time the screen opens for that target.
     */
    static void initAwardDialog()
    {
        if(Location.awardIsExplore)
            iDialogType = 9;
        else
            iDialogType = 10;
        // No dynamic object is tied to this dialog, unlike the castle screens.
        currDObj = null;

        iElementCount = 0;
        shortTxt = "";

        bbOffsetX = Animation.getWidth( Import.DD_WINDOW_BORDER, 0 );
        bbWidth = iBuffW - (bbOffsetX << 1);

        { icoX = Animation.getRect(Import.DD_MAIN_ICON, 1)[0] + (iBuffW >> 1); icoY = Animation.getRect(Import.DD_MAIN_ICON, 1)[1]; icoW = Animation.getRect(Import.DD_MAIN_ICON, 1)[2]; icoH = Animation.getRect(Import.DD_MAIN_ICON, 1)[3]; icoAnimId = Import.DD_ICONS_OBJECT; icoAnimFrame = !Location.awardIsExplore ? 8 : 9; addElement(icoX, icoY, icoW, icoH, 5, icoAnimId, 0, icoAnimFrame);}

        // positioning

        awardField = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + (Animation.getHeight( Import.DD_ADD_UNITS, 0) >> 1 );
        // Same row midpoint scheme as the castle screen, with the reward row and one row below it.
        listHeroesField = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + Animation.getHeight(Import.DD_ADD_UNITS, 0) + (Animation.getHeight(Import.DD_ADD_UNITS, 0) >> 1);

        // Height to fit: the icon, two rows and, added below, the bottom button row with a
        // quarter-button margin.
        int h = Animation.getRect( Import.DD_MAIN_ICON, 0)[3] + Animation.getHeight(Import.DD_ADD_UNITS, 0) + Animation.getHeight(Import.DD_ADD_UNITS, 0);

        bbKeyW = Animation.getWidth( Import.DD_BUTTON, 0);
        bbKeyH = Animation.getHeight( Import.DD_BUTTON, 0);
        // Splits the inner width into three equal slots; bbWidth 180 and button width 50 give a
        // gap of 10, so the first button starts at bbOffsetX + 5 and the third at bbOffsetX + 125.
        bbKeyDX = (bbWidth - (bbKeyW) * 3) / 3;
        // Bottom buttons sit a quarter button height above the buffer bottom.
        keyGroupY = iBuffH - Animation.getHeight(Import.DD_BUTTON, 0) - (Animation.getHeight(Import.DD_BUTTON, 0)>>2);

        h += (Animation.getHeight(Import.DD_BUTTON, 0) + (Animation.getHeight(Import.DD_BUTTON, 0)>>2));

        // Spare height is cut into three; awardField moves down one part and listHeroesField two,
        // e.g. iBuffH 240 and h 180 give 20 and 40.
        h = (iBuffH - h) / 3;
        awardField += h;
        listHeroesField += h;
        // The second addition is what puts an extra gap between the two rows.
        listHeroesField += h;

        // calculate
        boolean bCalc = false;
        // A stored reward above zero was set earlier and is not charged again; otherwise a default
        // is taken from the chest and bCalc records that.
        if(Location.awardIsExplore){
            if(Location.award2ExploreValue[ Location.award2ExploreCurrent ] > 0 ){
                // exist reward
            }else{
                // Steps the default down by 100 until it fits in the chest, e.g. 500 with chest
                // 260 ends at 200.
                while(Location.awardExploreDefault > Location.chest){
                    Location.awardExploreDefault -= 100;
                }
                // On level 17 the amount becomes 500 after the reduction, so the chest is charged
                // 500 whatever it holds.
                if ( Location.level == 17 ) {
                    Location.awardExploreDefault = 500;
                }
                Location.award2ExploreValue[ Location.award2ExploreCurrent ] = Location.awardExploreDefault;
                // The amount leaves the chest as soon as the screen opens, before any button is
                // pressed.
                Location.chest -= Location.awardExploreDefault;
                bCalc = true;
            }
        }else{

            // Same rule as the explore branch, but the reward is kept on the current target
            // object.
            if(Location.awardCurrentObject.award2KillThisObject > 0){
                // exist reward
            }else{
                while(Location.awardAttackDefault > Location.chest){
                    Location.awardAttackDefault -= 100;
                }
                if ( Location.level == 17 ) {
                    Location.awardAttackDefault = 500;
                }
                Location.awardCurrentObject.award2KillThisObject = Location.awardAttackDefault;
                Location.chest -= Location.awardAttackDefault;
                bCalc = true;
            }

        }

        // The field takes the width of frame 3 of DD_ICONS_OBJECT and centers on the DD_ADD_UNITS
        // slot of the reward row.
        int vlW = Animation.getWidth( Import.DD_ICONS_OBJECT, 3);

        {
            int x = (iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNITS, 1)[0] + (Animation.getRect( Import.DD_ADD_UNITS, 1)[2] >> 1), y = awardField + Animation.getRect( Import.DD_ADD_UNITS, 1)[1], w = vlW, hh = Animation.getRect( Import.DD_ADD_UNITS, 1)[3];
            addElement(x, y + (hh >> 1), w, hh, 51, Import.DD_ICONS, 0, 0);
        }

        // The left button with id 53 is added only when the reward was assigned in this call.
        if( bCalc ) {
            // reward was just assigned
            int id = 53;
            { int x = (iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[0], y = awardField + Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[1], w = Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[2], hh = Animation.getRect( Import.DD_ADD_UNIT_BUTTON_LEFT, 0)[3];addElement(x,y,w, hh, id, Import.DD_ICONS, 0, 12);};
        }

        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[0], awardField + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[3], 52, Import.DD_ICONS, 0, 0);};
        { addElement((iBuffW >> 1) + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[0], listHeroesField + Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[1], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[2], Animation.getRect( Import.DD_ADD_UNIT_BUTTON, 0)[3], 54, Import.DD_ICONS, 0, 9);};

        // The OK key id is 55 for an existing reward and 47 for a new one; it takes the third slot
        // and id 62 the first, followed by the exit key and zero-size decor in the right column.
        int keyOkID = 55;
        if( bCalc ) {
            keyOkID = 47;
        }

        { addElement(bbOffsetX + (bbKeyDX >> 1) + (bbKeyDX + bbKeyW) * 2, keyGroupY, bbKeyW, bbKeyH, keyOkID, Import.DD_BUTTON, 0, 17);};
        { addElement(bbOffsetX + (bbKeyDX >> 1),             keyGroupY, bbKeyW, bbKeyH, 62, Import.DD_BUTTON, 0, 3);};

        { addElement(iBuffW, 0, Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[2], Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 2, Import.DD_KEY_EXIT, 0, 0);};
        { addElement(iBuffW, 0 + Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR, 0, 0);};

        correctElementsCoords();
        if ( Import.USE_DIALOG_BUFFER ) {
          drawBufferDialog(gBuffer);
        }
    }

    /**
     * Opens the building list: resets scroll and selection and sizes rows from the DD_MENU frame;
     * rows are drawn each frame by drawMenuBuildings, so only the right-side keys become elements.
     */
    private static void initMenuBuildings() {
        iDialogType = 6;
        currDObj = Location.castle;

        iElementCount = 0;

        iMenuPos = 0;
        iMenuSel = 0;
        iMenuClickCount = -1;
        iMenuSelectBuildingID = 33; // default
        iMenuButtonH = Animation.getHeight( Import.DD_MENU, 0);
        // The gap between rows is one eighth of a button, e.g. button 32 gives gap 4 and pitch 36.
        iMenuAddY = iMenuButtonH >>> 3;
        iMenuStepY = iMenuButtonH + iMenuAddY;
        iMenuW = Animation.getWidth( Import.DD_MENU, 0);
        // The list fills the buffer height under the header and is centered horizontally in screen
        // space by adding iBuffX.
        iMenuH = iBuffH - Animation.getHeight( Import.DD_MENU_HEADER, 0);
        iMenuX = iBuffX + ((iBuffW - iMenuW) >> 1 );
        iMenuY = Animation.getHeight( Import.DD_MENU_HEADER, 0);

        { addElement(iBuffW, 0, Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[2], Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 21, Import.DD_KEY_BACK2MAIN, 0, 0);};
        { addElement(iBuffW, 0 + Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[2], Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 1, Import.DD_KEY_HELP, 0, 0);};
        { addElement(iBuffW, 0 + Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3] + Animation.getRect( Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0)[3], 0, 0, 20, Import.DD_KEY_RIGHT_UP_DECOR, 0, 0);};

        correctElementsCoords();
        if (Import.USE_DIALOG_BUFFER) {
          drawBufferDialog(gBuffer);
        }
    }


    // --- render -------------------------------------------------------------

    private static void drawMenuBuildings( Graphics g )
    {
        boolean bCanBuild;
        int i, y;
        int typeID;
        int idBuilding;

        // Counts entries offered at all across the 16 menu indices; this count drives both the
        // scroll clamp and the row loop.
        int buildings = 0;

        for ( idBuilding = 0; idBuilding < 16; idBuilding++ ) {
            typeID = GameDialog.getTypeFromMenuBuildings( idBuilding );
            bCanBuild = GameDialog.isPosibleBuild( typeID, false );
            if ( bCanBuild ) buildings++;
        }

        // clamp the scroll position to the list height
        if ( iMenuPos < -( ( buildings + 1 ) * iMenuStepY - iMenuH ) ) {
            // The list is treated as buildings + 1 rows tall, so the lowest scroll shows one spare
            // row; 5 buildings, pitch 36 and iMenuH 150 give a minimum iMenuPos of -66.
            iMenuPos = -( ( buildings + 1 ) * iMenuStepY - iMenuH );
        }
        // Positive offsets and lists shorter than the view both reset to 0.
        if ( iMenuPos > 0 || ( buildings + 1) * iMenuStepY - iMenuH < 0 ) iMenuPos = 0;

        // Rows are clipped to the list area; restoreClip undoes this before the border is drawn.
        setClip(g, iMenuX, iMenuY, iMenuW, iMenuH);

        idBuilding = 0;
        y = iMenuPos + iMenuY;
        // i numbers listed rows and is compared with iMenuSel, while idBuilding walks menu
        // indices, including skipped ones.
        for ( i = 0; i < buildings; i++ ) {
            // skip building types that are not available in the menu
            while (true) {
              // Moves idBuilding past entries that fail the same check used in the count, so each
              // i lands on the next offered entry.
              typeID = GameDialog.getTypeFromMenuBuildings( idBuilding );
              if (!GameDialog.isPosibleBuild( typeID, false )) {
                idBuilding++;
              } else {
                break;
              }
            }
            // The true flag gives a second check whose result picks the row frame pair.
            bCanBuild = GameDialog.isPosibleBuild( typeID, true );
            // Rows outside the tested range are not drawn but still advance y and idBuilding, so
            // later rows keep their positions.
            if ( iMenuStepY + y < iMenuY || iMenuStepY + y - iMenuH > iMenuY + iMenuH ) {
                y += iMenuStepY;
                idBuilding++;
                continue;
            }
            PackFont font;

            if ( Location.level != 17 ) {
                // Frames 3 and 4 are used when bCanBuild holds and 5 and 6 otherwise, with the
                // higher frame of each pair for the selected row.
                Animation.drawFrame( g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, ( bCanBuild ? ( i == iMenuSel ? 4 : 3 ) : ( i == iMenuSel ? 6 : 5 ) ) );
                Animation.drawFrame( g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_BUILDING, GameDialog.getIcoAnimFrame( typeID ) );

                // The name and cost use fntA when the chest covers the cost, fntB otherwise.
                if ( Location.chest >= GameDialog.getCostBuilding( typeID ) ) {
                    font = Game.fntA;
                } else {
                    font = Game.fntB;
                }
            } else if ( typeID == 33 || typeID == 35) {
                // On level 17, type 33 gets frame 5 once Location.iWarriorGPresent reaches 1, and
                // type 35 once Location.iWizardGPresent reaches 1 or while Location.tmCureHint is
                // below 12; the selection highlight is ignored then.
                if ( ( typeID == 33 && Location.iWarriorGPresent >= 1 ) || ( typeID == 35 && ( Location.iWizardGPresent >= 1 ||  Location.tmCureHint < 12 ) ) ) {
                    Animation.drawFrame( g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, 5 );
                } else {
                    Animation.drawFrame( g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, ( i == iMenuSel ? 4: 3 ) );
                }

                Animation.drawFrame( g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_BUILDING, GameDialog.getIcoAnimFrame( typeID ) );

                if ( Location.chest >= GameDialog.getCostBuilding( typeID ) ) {
                    font = Game.fntA;
                } else {
                    font = Game.fntB;
                }
            } else {
                // Other types on level 17 always use frames 3 and 4, whatever bCanBuild says.
                Animation.drawFrame( g, iMenuX, y + (iMenuAddY >> 1), Import.DD_MENU, i == iMenuSel ? 4: 3 );

                Animation.drawFrame( g, iMenuX + (iMenuButtonH >> 1), y + (iMenuStepY >> 1), Import.ICONS_BUILDING, GameDialog.getIcoAnimFrame( typeID ) );

                if ( Location.chest >= GameDialog.getCostBuilding( typeID ) ) {
                    font = Game.fntA;
                } else {
                    font = Game.fntB;
                }
            }
            String buf = GameDialog.getTypeName( typeID );
            // Padding is seven eighths of a button on each side, e.g. button 32 gives pad 28 and a
            // text width of iMenuW - 56.
            int pad = iMenuButtonH - (iMenuButtonH >> 3);
            int txtW = iMenuW - (pad << 1);
            // Passing null graphics only measures the wrapped name height, so the next call can
            // center it vertically in the row.
            int txtH = font.drawTextInRect( null, buf, 0, 0, 0, txtW, iMenuButtonH, 1 );
            font.drawTextInRect(g, buf, 0, iMenuX + pad, y + ((iMenuStepY - txtH) >> 1), txtW, txtH, 1 );
            // The cost is placed half a button from the right edge at the row's vertical middle,
            // using anchor 65.
            font.drawString( g,
                    GameDialog.getCostBuilding( typeID ) + "",
                    iMenuX + iMenuW - (iMenuButtonH >> 1),
                    y + (iMenuStepY >> 1),
                    65 );
            y += iMenuStepY;
            idBuilding++;
        }
        restoreClip(g);

        // Border corners and header are drawn after restoreClip, so scrolled rows never cover
        // them.
        Animation.drawFrame( g, iBuffX, 0, Import.DD_WINDOW_BORDER, 0 );
        Animation.drawFrame( g, iBuffX+iBuffW, 0, Import.DD_WINDOW_BORDER, 3 );
        Animation.drawFrame( g, iBuffX, iBuffH, Import.DD_WINDOW_BORDER, 2 );
        Animation.drawFrame( g, iBuffX+iBuffW, iBuffH, Import.DD_WINDOW_BORDER, 5 );

        Animation.drawFrame( g, iBuffX + (iBuffW >> 1), 0, Import.DD_MENU_HEADER, 0 );
        // The header title comes from property key "kBldngs".
        Game.fntA.drawString( g, X.getProperty( "kBldngs" ), iBuffX + (iBuffW >> 1), 0, 17 );

    }
}
