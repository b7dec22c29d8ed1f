/*
 * Builds the element list and layout of an info or help dialog for a given dialog type and
 * optional object. Dialog types 11, 12 and 20 get a header with the object icon, previous and next
 * arrows and an HP bar. Types 16 and 17 reserve only a menu header height. Every type then gets a
 * centred help text area whose string depends on the type, and a column of buttons at x = iBuffW.
 * All sizes live in static fields shared by the dialog code, and the element list is rebuilt from
 * zero on each call. Coordinates are corrected once every element is added.
 */
package com.jalrorel.game.majesty;

public class Dialog implements Const {

	public static int iDialogType;
	static int iMenuSelectBuildingID;

	// --- доп. константы для организации диалоговых окон ---
	// следующие дополнительные данные все выражены в пикселях
	static int iBuffW, iBuffH;//ширина и высота буфера для диалогов
	private static int hpH; // высота тайла HP
	private static int prevW, prevH;// ширина и высота иконки "предыдущий объект"
	private static int nextW, nextH;// ширина и высота иконки "следующий объект"
	private static int prevX, prevY;// координаты иконки "предыдущий объект"
	private static int nextX, nextY;// координаты иконки "следующий объект"
	private static int hegFieldY, hegFieldW, hegStep, hegFieldH;// поле HP / опыта / золота
	private static int icoX, icoY, icoW, icoH;// координаты и размеры иконки объекта
	private static int panelH, panelW;// высота и ширина области вывода текста
	private static int keyGroupY;
	private static int icoAnimFrame;
	private static int icoAnimId;
	private static int bbOffsetX;
	private static int bbWidth;
	private static int bbInfoY;// начальная Y координата области вывода текста help
	private static String[] strElementParam;
	private static String bbText; //текст для вывода help

	static DynamicObject currDObj = null;

	// количество элементов текущего диалога
	static int iElementCount = 0;

	private static Graphics gBuffer;
	
	public static PackFont help_fnt;

	private static void initInfoDialog(DynamicObject tempObj, int dlgType) {
		// Kept before iDialogType is overwritten, because type 12 shows awards help when the
		// previous dialog was type 8.
		int prevDialogType = iDialogType;

		int yShift = 0;
		// Y следующей кнопки в правой колонке
		int keyY = 0;

		// --------- установка данных для визуальной отрисовки --------------------------------
		// устанавливаем внутренние переменные для типа окна
		iDialogType = dlgType;
		// Resetting the count makes each call rebuild the element list rather than append to the
		// previous dialog's.
		iElementCount = 0;

		currDObj = tempObj;// установка нового активного объекта

		// общий отступ по X для всех элементов
		bbOffsetX = Animation.getWidth(Import.DD_WINDOW_BORDER, 0);
		// ширина полноэкранного диалогового текстового окна
		bbWidth = iBuffW - (bbOffsetX * 2);

		int hpFieldBG_H = 0;
		int []rect;

		int dWitd=0,dHite=0;
		
		// Only types 11, 12 and 20 measure the icon header; 16 and 17 reserve the menu header
		// height, and any other type reserves none.
		if (dlgType != 11 && dlgType != 12 && dlgType != 20) {
			// высота заголовка меню
			if (dlgType == 16) {
				hpFieldBG_H = Animation.getHeight(Import.DD_MENU_HEADER, 0);
			} else if (dlgType == 17) {
				hpFieldBG_H = Animation.getHeight(Import.DD_MENU_HEADER, 0);
			} else {
				hpFieldBG_H = 0;
			}
		} else {
			// заголовок с иконками
			rect = Animation.getRect(Import.DD_MAIN_ICON, 1);
			// Frame rectangles are offsets from the buffer's horizontal centre, so x is iBuffW / 2
			// + rect[0] while y is taken as is.
			icoX = iBuffW / 2 + rect[0];
			dWitd = rect[2];
			dHite = rect[3];
			icoY = rect[1];
			icoW = dWitd;
			icoH = dHite;

			rect = Animation.getRect(Import.DD_MAIN_ICON, 3);
			prevX = iBuffW / 2 + rect[0];
			dWitd = rect[2];
			dHite = rect[3];
			prevY = rect[1];
			prevW = dWitd;
			prevH = dHite;

			rect = Animation.getRect(Import.DD_MAIN_ICON, 6);
			nextX = iBuffW / 2 + rect[0];
			dWitd = rect[2];
			dHite = rect[3];
			nextY = rect[1];
			nextW = dWitd;
			nextH = dHite;

			// ширина и позиция HP данных
			rect = Animation
					.getRect(Import.DD_MAIN_ICON, 0);
			// The HP field starts 2 px below the bottom of frame 0 of the main icon.
			hegFieldY = rect[1] + rect[3] + 2;
			// ширина отрисовываемых данных по HP
			hegFieldW = Animation.getRect(Import.DD_ADD_UNITS, 0)[2];
			hegFieldH = Animation.getRect(Import.DD_HP_EXP_GOLD_FIELD, 7)[3];

			hpH = Animation.getRect(Import.DD_HP_TILE, 0)[3];
			hegStep = 3;

			{
				// The icon animation and frame come from the object's type; with no object the
				// help key icon is shown instead.
				if (currDObj != null) {
					icoAnimId = GameDialog.getIcoAnimID(currDObj.type);
					icoAnimFrame = GameDialog.getIcoAnimFrame(currDObj.type);

					addElement(
							icoX, 
							icoY, 
							icoW, 
							icoH,
							5, 
							icoAnimId, 
							0, 
							icoAnimFrame);

				} else {// без объекта выводится иконка помощи
					addElement(
							icoX, 
							icoY, 
							icoW, 
							icoH, 
							5, 
							Import.DD_KEY_HELP,
							0, 
							0);
				}

				addElement(
						prevX, 
						prevY, 
						prevW, 
						prevH,
						4, 
						Import.DD_MAIN_ICON,
						0, 
						3);
				addElement(
						nextX, 
						nextY, 
						nextW,
						nextH, 
						3, 
						Import.DD_MAIN_ICON,
						0, 
						6);
			}

			// прорисовка данных в HP поля
			hpFieldBG_H = hegFieldY
					+ hegFieldH;

			// This value is passed as the x argument and is the buffer's horizontal centre. The
			// width trims hegStep from both sides, e.g. hegFieldW 60 with hegStep 3 gives 54.
			int HPtile_Y = iBuffW / 2;
			int HPtile_H = hegFieldW - (hegStep << 1);

			// The y is the middle of an HP tile plus hegStep, below the field top.
			addElement(HPtile_Y, hegFieldY + (hpH / 2) + hegStep, HPtile_H, 0,
					7, 0, 0, 0);
		}

		bbInfoY = -1;// чтобы сразу через условие можно было узнать пустое или нет после вывода help
		keyGroupY = -1;
		// размеры области вывода текста
		panelW = bbWidth
				- (Animation.getWidth(Import.DD_ITEM_ZONE, 0) << 1);
		// The text area height is the buffer height minus two font lines, two item-zone frame
		// heights and the header height.
		panelH = iBuffH
				- (Game.fntA.getHeight() << 1)
				- (Animation.getHeight(Import.DD_ITEM_ZONE, 0) << 1)
				- hpFieldBG_H;

		// начало области вывода текста help
		bbInfoY = Animation.getWidth(Import.DD_ITEM_ZONE, 0) + hpFieldBG_H;
		// The bottom of the text area before the frame shrink; it is used only to centre the area
		// vertically.
		int tempY = hpFieldBG_H + panelH;
		// уменьшаем размеры области, чтобы осталось место
		// для отрисовки рамки
		panelW = panelW
				- (Animation.getWidth(Import.DD_ITEM_ZONE, 0) << 1);
		panelH = panelH
				- (Animation.getHeight(Import.DD_ITEM_ZONE, 0) << 1);

		// центрирование по вертикали
		yShift = (iBuffH - tempY) / 2;

		if (bbInfoY != -1) {
			bbInfoY = bbInfoY + yShift;
		}

		if (bbInfoY != -1) {
			if (dlgType == 17) {
				// help для выбранного строения
				bbText = GameDialog.getStringHelp(iMenuSelectBuildingID);
			}
			else if( dlgType == 20 ) {
				bbText = GameStrings.getProperty("iRuine");
			}
			else if( dlgType == 11 ) {
				bbText = GameStrings.getProperty("iCnstrct");
			}
			else if( dlgType == 12 ) {
				if(currDObj==null) {
					bbText="!!! There is no help for NULL-object !!!";
				}
				else {
					// Arriving from dialog type 8 shows awards help instead of the object's own
					// help.
					if( prevDialogType==8 ){
						bbText=GameStrings.getProperty("hlpAwards");
					}
					else {
						bbText = GameDialog.getStringHelp(currDObj.type);
					}
					// A missing help string is replaced by a visible message naming the object
					// type.
					if( bbText==null ) {
						bbText = "!!! Not found HELP for object type:"+(int) currDObj.type+" !!!";
					}
				}
			}
			else if (dlgType == 16) {
				bbText = getStringMagicHelp(Location.iSelectedUserMagic);
			}
			else {
				bbText = null;
			}
			// Called with no Graphics; the result is taken as the height the wrapped text needs.
			int requiredH = help_fnt.drawTextInRect(null, bbText, 0, 
					(iBuffW / 2) - (panelW / 2), bbInfoY, panelW, panelH, 1);
			// Only overflowing text becomes an element of kind 23. Its text is stored at index
			// iElementCount, the slot of the element added next, and the required height goes in
			// the last argument.
			if (panelH < requiredH) {// текст не помещается в область -
										// выводим его отдельным элементом
				strElementParam[iElementCount] = bbText;
				addElement(
						(iBuffW / 2) - (panelW / 2), 
						bbInfoY, panelW,panelH, 
						23,
						0,
						0,
						requiredH);
			}
		}

		// отрисовка иконок управления
		rect = Animation.getRect(Import.DD_KEY_RIGHT_EMPTY_BUTTON, 0);
		// Right-column buttons sit at x = iBuffW and stack from the top; keyY tracks the y of the
		// next free slot.
		if (dlgType == 11
				|| dlgType == 20) {
			addElement(iBuffW, 0,
					rect[2], rect[3],// ширина / высота
					2, 
					Import.DD_KEY_EXIT,
					0,
					0);
			keyY = 0 + rect[3];
		} else if (dlgType == 12) {
			addElement(iBuffW, 0,
					rect[2], rect[3],// ширина / высота
					21, 
					Import.DD_KEY_BACK2MAIN,
					0, 0);
			keyY = 0 + rect[3];
		} else if (dlgType == 16) {
			addElement(iBuffW, 0,
					rect[2], rect[3],// ширина / высота
					22, 
					Import.DD_KEY_BACK2MAIN,
					0, 0);
			keyY = 0 + rect[3];
		} else if( dlgType==17 ) {
			addElement(iBuffW, 0,
					rect[2], rect[3],// ширина / высота
					46, 
					Import.DD_KEY_BACK2MAIN,
					0, 0);
			keyY=0+rect[3];
		}
		// The help button is added only for types other than 12, 16, 17 and 20, below any exit or
		// back button.
		if (dlgType != 16 && dlgType != 17
				&& dlgType != 12 && dlgType != 20 ) {
			addElement(iBuffW, keyY,
					rect[2], rect[3],// ширина / высота
					1, 
					Import.DD_KEY_HELP,
					0, 0);
			keyY = keyY + rect[3];
		}

		// декоратив сверху справа
		addElement(iBuffW, keyY,
				0, 0,				// ширина / высота
				20, 
				Import.DD_KEY_RIGHT_UP_DECOR,
				0, 0);

		// кнопки и декоратив снизу справа
		if (dlgType != 17
				&& dlgType != 16) {
			// The bottom group is built upward from the last button-height slot of the buffer.
			int yy = iBuffH - rect[3];

			{
				// The destroy button is skipped when the object's low state byte is 11 or 12.
				// Otherwise yy moves up one button so the award button goes above it.
				if( currDObj==null || ((currDObj.state&0xff)!=11 && (currDObj.state&0xff)!=12) )
				{
					addElement(iBuffW, yy,
					rect[2], rect[3],	// ширина / высота
					17, 
					Import.DD_KEY_DESTROY, 
					0, 0);
					yy -= rect[3];
				}
			}

			addElement(iBuffW, yy,
				rect[2], rect[3], 		// ширина / высота
				18, 
				Import.DD_KEY_SET_AWARD, 
				0, 0);

			// The lower decoration shares the award button's y.
			addElement(iBuffW, yy,
				0, 0, 					// ширина / высота
				20, 
				Import.DD_KEY_RIGHT_DOWN_DECOR, 
				0, 0);
		}

		// Runs once every element is in the list, so the correction covers all of them.
		correctElementsCoords();

        // The finished dialog is drawn into gBuffer only when dialog buffering is enabled.
        if( Import.USE_DIALOG_BUFFER ) {
        	drawBufferDialog(gBuffer);
        }

	}// end init Dialog
}
