package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.Graphics;

public class Dialog implements Const, Import, Import1 {

    static int iMenuSel;      // выбранный пункт меню

    static int iBuffX;       // выводить всё относительно этих координат
    static int iBuffW;
    static int iBuffH;
    static int iMenuAddY;

    static DynamicObject currDObj; // объект для которого включено меню

    static int iMenuX;
    static int iMenuY;
    static int iMenuW;
    static int iMenuH;
    static int iMenuButtonH;
    static int iMenuStepY;
    static int iMenuPos;   // положение меню: для плавной прокрутки



    // отрисовка всплывающего меню исследований
    private static void drawMenuResearch(Graphics g) {
        // i counts rows in drawing order and is compared with iMenuSel. Reordering or skipping a
        // row changes which row shows as selected.
        int i = 0;
        int iMaxBut = 0;
        // iMaxBut feeds only the scroll limits. The rows below are drawn by their own type and
        // level checks, so the two must be changed together.
        if (currDObj.type == 41) {
            iMaxBut = 2;
            if (currDObj.level == 2)
                iMaxBut = 3;
            else if (currDObj.level == 3)
                iMaxBut = 4;
        } else if (currDObj.type == 48) {
            if (currDObj.level == 1) {
                iMaxBut = 3;
            } else {
                iMaxBut = 6;
            }
        }


        // ограничение прокрутки, если список не помещается по высоте
        if (iMenuPos < -(iMaxBut * iMenuStepY - iMenuH)) {
            // Clamps the scroll to the lowest offset that still shows the last row. For example, 6
            // rows of iMenuStepY 20 in an iMenuH of 80 give 120 - 80 = 40, so iMenuPos can go no
            // lower than -40.
            iMenuPos = -(iMaxBut * iMenuStepY - iMenuH);
        }
        // This check runs after the lower clamp and overrides it. When every row fits, the lower
        // clamp produced a positive value, so the offset is reset to 0. For example, 3 rows of 20
        // in 80 gives 60 - 80 < 0.
        if (iMenuPos > 0 || ((iMenuStepY * iMaxBut) - iMenuH) < 0) {
            iMenuPos = 0;
        }

        // изменить коорд. -> для плавной прокрутки
        int posY = iMenuY + iMenuPos;

        // Rows scrolled outside the menu box are cut off here. The clip is restored before the
        // frame and title, which sit outside the box.
        setClip(g, iMenuX, iMenuY, iMenuW, iMenuH);

        // смещение кадра кнопки в зависимости от состояния здания
        int ddMenuFrame = 2;
        // State low byte 7 drops the frame offset, so buttons use frames 3/4 instead of 5/6. Frame
        // 2 is used for rows already researched.
        if ((currDObj.state & 0xff) == 7) {
            ddMenuFrame = 0;
        }

        //отрисовка меню
        String strName;
        int fontNumber;
        // buttonAdd is 7/8 of the button height. With iMenuButtonH 32 it is 32 - 4 = 28, and
        // textWidth is then iMenuW - 56, leaving room for the icon on the left and the price on
        // the right.
        int buttonAdd = iMenuButtonH - (iMenuButtonH >> 3);
        int textWidth = iMenuW - (buttonAdd << 1);

        int resLevel;  // стоимость исследования


        if (currDObj.type == 41) {

            // рыночный день
            if (currDObj.getParam(256)) {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
            } else {
                // The selected row adds 4 to the frame offset and the others add 3.
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 1);


            resLevel = 200;
            if (Location.libraryGlobalLevel > 0) {
                // Multiplying before dividing keeps integer precision. The result is 95% of the
                // price: 200 becomes 190, 300 becomes 285, 750 becomes 712 and 1000 becomes 950.
                resLevel = 95 * resLevel / 100; // скидка 95%
            }
            // fntA is used when the chest covers the shown price and fntB when it does not. The
            // comparison uses the discounted price.
            PackFont font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
            strName = X.getProperty("kMrktDay");

            // An unresearched row shows its name and price. A researched row drops the price and
            // widens the name by buttonAdd into the freed space.
            if (!currDObj.getParam(256)) {
                font.drawTextInRect(g, strName, 0, iMenuX + buttonAdd, posY, textWidth, iMenuStepY, 3);
                font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1), posY + (iMenuStepY >> 1),
                        65);
            } else {
                fontNumber = 0;
                Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX + buttonAdd, posY, textWidth + buttonAdd, iMenuStepY, 3);
            }

            // i and posY advance together after every row, so the next row's selection test and
            // position stay in step.
            ++i;
            posY += iMenuStepY;

            // зелья
            if (currDObj.getParam(2)) {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
            } else {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 2);

            resLevel = 300;
            if (Location.libraryGlobalLevel > 0) {
                resLevel = 95 * resLevel / 100; // скидка 95%
            }

            font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
            strName = X.getProperty("kPotions");

            if (!currDObj.getParam(2)) {
                font.drawTextInRect(g, strName, 0, iMenuX + buttonAdd, posY, textWidth, iMenuStepY, 3);
                font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                        posY + (iMenuStepY >> 1), 65);
            } else {
                fontNumber = 0;
                Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX + buttonAdd, posY, textWidth + buttonAdd, iMenuStepY, 3);
            }

            ++i;
            posY += iMenuStepY;

            // кольцо защиты
            if (currDObj.level >= 2) {

                if (currDObj.getParam(512)) {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 3);

                resLevel = 750;
                if (Location.libraryGlobalLevel > 0) {
                    resLevel = 95 * resLevel / 100; // скидка 95%
                }

                font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
                strName = X.getProperty("kRingProt");

                if (!currDObj.getParam(512)) {
                    font.drawTextInRect(g, strName, 0, iMenuX + buttonAdd, posY, textWidth, iMenuStepY, 3);
                    font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                            posY + (iMenuStepY >> 1), 65);
                } else {
                    fontNumber = 0;
                    Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX + buttonAdd, posY, textWidth + buttonAdd, iMenuStepY, 3);
                }

                ++i;
                posY += iMenuStepY;
            }

            // амулет телепорта
            if (currDObj.level == 3) {
                if (currDObj.getParam(1024)) {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 4);

                resLevel = 1000;
                if (Location.libraryGlobalLevel > 0) {
                    resLevel = 95 * resLevel / 100; // скидка 95%
                }

                font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
                strName = X.getProperty("kAmTel");

                if (!currDObj.getParam(1024)) {
                    font.drawTextInRect(g, strName, 0, iMenuX + buttonAdd, posY, textWidth, iMenuStepY, 3);
                    font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                            posY + (iMenuStepY >> 1), 65);
                } else {
                    fontNumber = 0;
                    Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX + buttonAdd, posY, textWidth + buttonAdd, iMenuStepY, 3);
                }
                ++i;
                posY += iMenuStepY;
            }

        }
        else if (currDObj.type == 48) {

            // огненный взрыв
            if (currDObj.getParam(32)) {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
            } else {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
            }
            // Every type 48 row uses icon frame 0 of animation 25606.
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 0);

            // Prices for type 48 are never discounted by the library level.
            resLevel = 450;

            PackFont font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
            strName = X.getProperty("kFBlast");

            if (!currDObj.getParam(32)) {
                // Type 48 rows start text at iMenuX with no buttonAdd inset, so the name box is
                // textWidth + buttonAdd wide. Researched rows widen it by another buttonAdd.
                font.drawTextInRect(g, strName, 0, iMenuX, posY, textWidth + buttonAdd, iMenuStepY, 3);
                font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                        posY + (iMenuStepY >> 1), 65);
            } else {
                fontNumber = 0;
                Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX, posY, textWidth + (buttonAdd << 1), iMenuStepY, 3);
            }
            ++i;
            posY += iMenuStepY;

            // сопротивление магии
            if (currDObj.getParam(2048)) {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
            } else {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 0);

            resLevel = 225;
            font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
            strName = X.getProperty("kMResist");

            if (!currDObj.getParam(2048)) {
                font.drawTextInRect(g, strName, 0, iMenuX, posY, textWidth + buttonAdd, iMenuStepY, 3);
                font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                        posY + (iMenuStepY >> 1), 65);
            } else {
                fontNumber = 0;
                Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX, posY, textWidth + (buttonAdd << 1), iMenuStepY, 3);
            }

            ++i;
            posY += iMenuStepY;

            // телепортация
            if (currDObj.getParam(4096)) {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
            } else {
                Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
            }
            Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 0);

            resLevel = 225;
            font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
            strName = X.getProperty("kTlprt");

            if (!currDObj.getParam(4096)) {
                font.drawTextInRect(g, strName, 0, iMenuX, posY, textWidth + buttonAdd, iMenuStepY, 3);
                font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                        posY + (iMenuStepY >> 1), 65);
            } else {
                fontNumber = 0;
                Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX, posY, textWidth + (buttonAdd << 1), iMenuStepY, 3);
            }

            ++i;
            posY += iMenuStepY;

            // These three rows are drawn only at exactly level 2.
            if (currDObj.level == 2) {
                // магический шторм
                if (currDObj.getParam(8192)) {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 0);

                resLevel = 1350;
                font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
                strName = X.getProperty("kMStorm");

                if (!currDObj.getParam(8192)) {
                    font.drawTextInRect(g, strName, 0, iMenuX, posY, textWidth + buttonAdd, iMenuStepY, 3);
                    font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                            posY + (iMenuStepY >> 1), 65);
                } else {
                    fontNumber = 0;
                    Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX, posY, textWidth + (buttonAdd << 1), iMenuStepY, 3);
                }

                ++i;
                posY += iMenuStepY;

                // огненный шар
                if (currDObj.getParam(16384)) {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 0);

                resLevel = 450;
                font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
                strName = X.getProperty("kFBall");

                if (!currDObj.getParam(16384)) {
                    font.drawTextInRect(g, strName, 0, iMenuX, posY, textWidth + buttonAdd, iMenuStepY, 3);
                    font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                            posY + (iMenuStepY >> 1), 65);
                } else {
                    fontNumber = 0;
                    Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX, posY, textWidth + (buttonAdd << 1), iMenuStepY, 3);
                }


                ++i;
                posY += iMenuStepY;

                // огненный щит
                if (currDObj.getParam(32768)) {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, 2);
                } else {
                    Animation.drawFrame(g, iMenuX, posY + ((iMenuAddY >> 1)), 58, ddMenuFrame + ((i == iMenuSel) ? 4 : 3));
                }
                Animation.drawFrame(g, iMenuX + (iMenuButtonH >> 1), posY + (iMenuStepY >> 1), 25606, 0);

                resLevel = 450;
                font = (Location.chest >= resLevel) ? Game.fntA : Game.fntB;
                strName = X.getProperty("kFShld");

                if (!currDObj.getParam(32768)) {
                    font.drawTextInRect(g, strName, 0, iMenuX, posY, textWidth + buttonAdd, iMenuStepY, 3);
                    font.drawString(g, String.valueOf(resLevel), iMenuX + iMenuW - (iMenuButtonH >> 1),
                            posY + (iMenuStepY >> 1), 65);
                } else {
                    fontNumber = 0;
                    Game.fntA.drawTextInRect(g, strName, fontNumber, iMenuX, posY, textWidth + (buttonAdd << 1), iMenuStepY, 3);
                }

                ++i;
                posY += iMenuStepY;
            }

        }


        // The clip must be restored before the corners and title. They lie outside the menu box
        // and would otherwise be clipped away.
        restoreClip(g);

        // углы рамки
        Animation.drawFrame(g, iBuffX + 0, 0, 63, 0);
        // The corners are placed at the buffer edges and do not scroll with posY.
        Animation.drawFrame(g, iBuffX + iBuffW, 0, 63, 3);
        // iBuffH is used as the y of the bottom corners, so the frame is drawn relative to y 0 of
        // the buffer, not iMenuY.
        Animation.drawFrame(g, iBuffX, iBuffH, 63, 2);
        Animation.drawFrame(g, iBuffX + iBuffW, iBuffH, 63, 5);

        // окошко заголовка
        Animation.drawFrame(g, iBuffX + (iBuffW >> 1), 0, 59, 0);
        // заголовок всплывающего меню
        Game.fntA.drawString(g, X.getProperty("kResearch"), iBuffX + (iBuffW >> 1), 0, 17);

    }


}
