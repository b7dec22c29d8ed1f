/*
 * Loads bitmap fonts from numbered resource files and measures, draws and wraps text with them.
 * initFont reads the glyph tables and images into arrays: in non-HD mode they are sorted by char
 * and marked with range indices, and in HD mode they stay in load order with one image per file.
 * findCharIndex maps a char to a table index, and every measuring and drawing method goes through
 * it. A font marked default by initDefFont sends ordinary chars to a system font, or in HD mode to
 * an atlas built by the instance initDefFont, and keeps the glyph tables for icon codes. An '_'
 * before a char makes an icon code and '^' forces a line break; the wrapping methods measure each
 * line before drawing it, and with a null Graphics they only measure.
 */
package com.jalrorel.game.majesty;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class PackFont {
	public String					sFontDef;
	/**
	 * In non-HD mode this is parallel to iaImages and baXYW and sorted ascending, so findCharIndex
	 * can binary search it; in HD mode it is parallel to baXYW_HD in load order.
	 */
	private char[]					caFont;
	/**
	 * Non-HD: one image per glyph. HD: one image per resource file, picked by entry 8 of a
	 * baXYW_HD row.
	 */
	private Image[]					iaImages;
	/**
	 * Per glyph x offset, y offset and advance width in pixels, as signed bytes.
	 */
	private byte[][]				baXYW;

	/**
	 * Per glyph nine ints: x offset, y offset, advance, height, then source x, y, width and height
	 * inside the file image, and the index of that image.
	 */
	private int[][]					baXYW_HD;

	private Font					defFont;
	private int						defColor;
	private int						defHeight;
	private int						defSpace;
	private Image					pImageFontDef;
	private int[]					fontLetterOffsetXDef;
	private int[]					fontLetterOffsetYDef;
	private byte[]					fontLetterWidthDef;
	/**
	 * When true, ordinary chars use the system font or the HD atlas, and the glyph tables serve
	 * only icon codes, and only while fWithIco is set.
	 */
	public boolean					fDefaultFont	= false;
	private int						iFontHeight		= 0;
	/**
	 * Width added for each space; initFont takes it from the space entries of the font files, and
	 * the instance initDefFont raises it to at least the system font's space width.
	 */
	public int						iFontSpace		= 0;
	public boolean					fWithIco	= false;
	/**
	 * Sorted indices of '!' and '@' in caFont, or -1; like the range fields below, set only in
	 * non-HD mode and used by findCharIndex to jump straight into a run of consecutive chars.
	 */
	private int						miscStart		= -1;
	private int						miscEnd			= -1;
	private int						engStartBig		= -1;
	private int						engEndBig		= -1;
	private int						engStartSmall	= -1;
	private int						engEndSmall		= -1;
	private int						rusStartBig		= -1;
	private int						rusEndBig		= -1;
	private int						rusStartSmall	= -1;
	private int						rusEndSmall		= -1;
	
	/**
	 * Forces a line break in drawTextInRect, drawTextInRectWithIco and stringFragmentation, which
	 * leave it out of their output.
	 */
	static char endLineChar = '^';
	static String endLine = "" + endLineChar;
	/**
	 * Mask OR-ed into a char to make an icon code; chars from .dti files and chars written after
	 * '_' in text both get it, which keeps them apart from chars below 0xff00.
	 */
	public static final int chSym = 0xff00;
	
	private static final boolean DEBUG = false;
	
	/**
	 * Reads name0.dat, name1.dat and so on until one is missing, then, unless paletteAbsent is
	 * set, goes on with .dti files from the same number, e.g. name0.dat, name1.dat, name2.dti,
	 * name3.dti, and stops at the first missing one. Each file holds a glyph count, a char and
	 * metrics per glyph, and a height byte. Images come from name<n>/0.png in HD mode or
	 * name<n>.pak otherwise. Returns null if a file cannot be parsed or an HD png is missing.
	 */
	static PackFont initFont(String sFileName, int iHue, int iSat, int iLum, boolean isGrayed, boolean paletteAbsent) {
		PackFont pf = new PackFont();

		int[][] xyw_hd = null;

		String sChars = "";
		boolean isEnd = false;
		int iCount = 0;
		int iCharCount = 0;
		boolean fDTI = false;
		boolean fTUp = false;
		boolean fTlow = false;
		Vector imgV = new Vector();
		Vector xywV = new Vector();

		while (!isEnd) {
			InputStream inputStream = null;
			DataInputStream dataInputStream = null;

			if (!fDTI) {
				inputStream = Main.getResourceAsStream(sFileName + iCount + ".dat");
			} else {
				inputStream = Main.getResourceAsStream(sFileName + iCount + ".dti");
			}
			// The continue does not advance iCount, so the .dti run starts at the number where the
			// .dat run stopped.
			if (inputStream == null) {
				if (!fDTI && !paletteAbsent) {
					fDTI = true;
				} else {
					isEnd = true;
				}
				continue;
			}
			dataInputStream = new DataInputStream(inputStream);
			char[] tmpCA = null;
			byte[][] tmpBAA = null;

			try {
				// The count is an unsigned byte, so a file holds at most 255 glyphs.
				iCharCount = dataInputStream.readByte() & 0xFF;
				tmpCA = new char[iCharCount];
				// Only the table for the current mode is sized per glyph; the other gets a single
				// unused row.
				if (Import.HD) {
					xyw_hd = new int[iCharCount][9];
					tmpBAA = new byte[1][3];
				} else {
					tmpBAA = new byte[iCharCount][3];
					xyw_hd = new int[1][9];
				}
								
				for (int i = 0; i < iCharCount; i++) {
					if (fDTI) {
						// Glyphs from .dti files become icon codes by setting the chSym bits.
						tmpCA[i] = (char) (dataInputStream.readChar() | chSym);
					} else {
						tmpCA[i] = dataInputStream.readChar();
					}

					// remove duplicate I or i
					if (fTUp) {
						// fTUp and fTlow persist across files, so only the first 'I' and first 'i'
						// loaded keep their char; later ones become 0xffff, which sorts last, so
						// lookups find the first glyph.
						if (tmpCA[i] == 'I')
							tmpCA[i] = (char) 0xffff;
					} else {
						if (tmpCA[i] == 'I')
							fTUp = true;
					}
					if (fTlow) {
						if (tmpCA[i] == 'i')
							tmpCA[i] = (char) 0xffff;

					} else {
						if (tmpCA[i] == 'i')
							fTlow = true;
					}
					

					if (Import.HD) {
						// xyw
						if (tmpCA[i] != ' ') {
							xyw_hd[i][0] = dataInputStream.readByte();
							xyw_hd[i][1] = dataInputStream.readByte();
							xyw_hd[i][2] = dataInputStream.readByte();
							xyw_hd[i][3] = dataInputStream.readByte();// h

							xyw_hd[i][4] = dataInputStream.readShort();
							xyw_hd[i][5] = dataInputStream.readShort();
							xyw_hd[i][6] = dataInputStream.readShort();
							xyw_hd[i][7] = dataInputStream.readShort();
							// image num
							xyw_hd[i][8] = iCount;
						} else {
							xyw_hd[i][0] = dataInputStream.readByte();
							xyw_hd[i][1] = dataInputStream.readByte();
							xyw_hd[i][2] = dataInputStream.readByte();
							xyw_hd[i][3] = -1;
							// pos & size
							xyw_hd[i][4] = -1;
							xyw_hd[i][5] = -1;
							xyw_hd[i][6] = -1;
							xyw_hd[i][7] = -1;
						}
					} else {
						tmpBAA[i][0] = dataInputStream.readByte();
						tmpBAA[i][1] = dataInputStream.readByte();
						tmpBAA[i][2] = dataInputStream.readByte();
					}
				}

				// Read for every file, so the last file's value wins.
				pf.iFontHeight = dataInputStream.readByte();
				dataInputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			InputStream iS = null;
			if (Import.HD) {
				// in HD mode .dat files contain only xyw font data
				// now we open corresponding .png and create image from it
				Image img = null;
				DataInputStream dis = null;
				InputStream strm = null;
				try {
					// A missing png aborts the whole load with null, while a failed read leaves a
					// null image in that file's slot.
					strm = Main.getResourceAsStream(sFileName+iCount+"/0.png");
					if (strm == null) return null;
					dis = new DataInputStream(strm);
					byte[] data = load(dis);
					// Recoloring runs unless the hue, saturation and luminance shifts are all zero
					// and isGrayed is true.
					if (iHue != 0 || iSat != 0 || iLum != 0 || !isGrayed) {
						data = transformPngPalette(data, iHue, iSat, iLum, isGrayed);
					}
					img = Image.createImage(data, 0, data.length);
				} catch (IOException e) {
				}
				finally {
					try {
						if (dis != null) dis.close();
						if (strm != null) strm.close();
					} catch (Exception e) {
					}
				}
				imgV.addElement(img);

				for (int i = 0; i < tmpCA.length; i++) {
					if (tmpCA[i] != ' ') {
						sChars += tmpCA[i];
						xywV.addElement(xyw_hd[i]);
					} else {
						// Spaces stay out of the glyph tables; each space entry overwrites
						// iFontSpace, so the last one read sets it.
						pf.iFontSpace = xyw_hd[i][2];
					}
				}
			} else {
				iS = Main.getResourceAsStream(sFileName + iCount + ".pak");
				ImagePack pack = new ImagePack(iS);
				if (iHue != 0 || iSat != 0 || iLum != 0 || !isGrayed) {
					pack.setNewHSLPalette(iHue, iSat, iLum, isGrayed);
				}
				for (int i = 0; i < tmpCA.length; i++) {
					if (tmpCA[i] != ' ') {
						sChars += tmpCA[i];
						xywV.addElement(tmpBAA[i]);
						// Pack images are taken by the glyph's position in the file, spaces
						// included, so pack entry i belongs to char i.
						imgV.addElement(pack.getImage(i));
					} else {
						pf.iFontSpace = tmpBAA[i][2];
					}
				}
			}

			// iCount advances only after a file loads, giving the next file number and, in HD
			// mode, the next image index.
			iCount++;
			try {
				if (iS != null) iS.close();
			} catch (Exception e) {
			}
		}
		if (!Import.HD) {
			pf.caFont = new char[sChars.length()];
			sChars.getChars(0, sChars.length(), pf.caFont, 0);
			pf.iaImages = new Image[imgV.size()];
			imgV.copyInto(pf.iaImages);

			pf.baXYW = new byte[xywV.size()][];
			xywV.copyInto(pf.baXYW);

			// Selection sort by char value that swaps caFont, iaImages and baXYW together so they
			// stay parallel; once position i holds its final char it is checked against the range
			// markers, so each marker is a sorted index.
			for (int i = 0; i < pf.caFont.length; i++) {
				char cTemp;
				int iIndex = i;

				cTemp = pf.caFont[i];

				for (int j = i + 1; j < pf.caFont.length; j++) {
					if (cTemp > pf.caFont[j]) {
						iIndex = j;
						cTemp = pf.caFont[j];
					}
				}

				if (i != iIndex) {
					cTemp = pf.caFont[i];
					Image imgTemp = pf.iaImages[i];
					byte[] baTemp = pf.baXYW[i];
					pf.caFont[i] = pf.caFont[iIndex];
					pf.iaImages[i] = pf.iaImages[iIndex];
					pf.baXYW[i] = pf.baXYW[iIndex];
					pf.caFont[iIndex] = cTemp;
					pf.iaImages[iIndex] = imgTemp;
					pf.baXYW[iIndex] = baTemp;
				}
				switch (pf.caFont[i]) {
				case 'A':
					pf.engStartBig = i;
					break;
				case 'Z':
					pf.engEndBig = i;
					break;
				case 'a':
					pf.engStartSmall = i;
					break;
				case 'z':
					pf.engEndSmall = i;
					break;
				case '!':
					pf.miscStart = i;
					break;
				case '@':
					pf.miscEnd = i;
					break;
				case (char) 1040:
					pf.rusStartBig = i;
					break;
				case (char) 1071:
					pf.rusEndBig = i;
					break;
				case (char) 1072:
					pf.rusStartSmall = i;
					break;
				case (char) 1103:
					pf.rusEndSmall = i;
					break;
				}
			}
		} else {
			// HD tables keep load order and findCharIndex searches them linearly.
			pf.caFont = new char[sChars.length()];
			sChars.getChars(0, sChars.length(), pf.caFont, 0);
			pf.iaImages = new Image[imgV.size()];
			imgV.copyInto(pf.iaImages);
			pf.baXYW_HD = new int[xywV.size()][];
			xywV.copyInto(pf.baXYW_HD);
		}

		return pf;
	}

	/**
	 * In non-HD mode this also sets the system font, color, space width and height; in HD mode it
	 * sets only the flag, and the atlas fields the HD default paths read come from the instance
	 * initDefFont.
	 */
	public static void initDefFont(PackFont pf, int color, int type, int style, int size) {
		pf.fDefaultFont = true;

		if (!Import.HD) {
			Font font = Font.getFont(type, style, size);
			pf.defFont = font;
			pf.defColor = color;
			pf.defSpace = font.charWidth(' ');
			pf.defHeight = pf.defFont.getHeight();
		}
	}

	/**
	 * Only a default font in non-HD mode uses the system font height.
	 */
	public int getHeight() {
		if (fDefaultFont) {
			if (Import.HD)
				return iFontHeight;
			else
				return defHeight;
		} else {
			return iFontHeight;
		}
	}

	/**
	 * Returns the index of c in the glyph tables, or -1; for a default font only icon codes are
	 * searched, and only while fWithIco is set.
	 */
	private int findCharIndex(char c) {
		if (fDefaultFont) {
			// (c & chSym) == chSym holds only for chars 0xff00 and up.
			if (!fWithIco || (c & chSym) != chSym) return -1;
		}

		int index1 = 0;
		if (Import.HD) {
			for (int i = 0; i < caFont.length; i++) {
				if (caFont[i] == c)
					return i;
			}
		} else {
			// [index1, index2] is the search window over the sorted caFont. Each known run answers
			// directly by its offset from the run start, which needs every char of the run loaded;
			// e.g. 'C' with engStartBig 40 gives 42. Otherwise the window narrows to the side of
			// the run where c lies.
			int index2 = caFont.length - 1;
			if (miscStart != -1) {
				if (c >= '!' && c <= '@') {
					return miscStart + (c - '!');
				}
				if (c < '!') {
					index2 = miscStart - 1;
				} else {
					index1 = miscEnd + 1;
				}
			}
			if (engStartBig != -1) {
				if (c >= 'A' && c <= 'Z')
					return engStartBig + (c - 'A');
				if (c < 'A')
					index2 = engStartBig - 1;
				else
					index1 = engEndBig + 1;
			}
			if (engStartSmall != -1) {
				if (c >= 'a' && c <= 'z')
					return engStartSmall + (c - 'a');
				if (c < 'a')
					index2 = engStartSmall - 1;
				else
					index1 = engEndSmall + 1;
			}
			if (rusStartBig != -1) {
				if (c >= (char) 1040 && c <= (char) 1071)
					return rusStartBig + (c - (char) 1040);
				if (c < (char) 1040)
					index2 = rusStartBig - 1;
				else
					index1 = rusEndBig + 1;
			}
			if (rusStartSmall != -1) {
				if (c >= (char) 1072 && c <= (char) 1103)
					return rusStartSmall + (c - (char) 1072);
				if (c < (char) 1072)
					index2 = rusStartSmall - 1;
				else
					index1 = rusEndSmall + 1;
			}
			// An empty window means c falls between two adjacent runs.
			if (index1 > index2)
				return -1;
			// The halving loop never tests index2 itself; e.g. in window [5,6] with c at 6 the
			// loop does not run and only index 5 would be checked.
			if (caFont[index2] == c) {
				index1 = index2;
			} else {
				// Keeps c, if present, within index1..index2; a match collapses both ends onto it.
				while ((index2 - index1) > 1) {
					int i = (index2 + index1) >> 1;
					if (caFont[i] > c)
						index2 = i;
					else if (caFont[i] < c)
						index1 = i;
					else {
						index2 = i;
						index1 = i;
					}
				}
			}
			if (c == caFont[index1]) {
				return index1;
			}
		}
		return -1;
	}

	/**
	 * Default fonts without icons go straight to the system font in non-HD mode, or sum atlas
	 * widths in HD mode, where '~' and '|' add nothing and chars missing from sFontDef are
	 * skipped. Other cases add space widths and glyph advances, and a default font falls back to
	 * the system font or atlas for chars without a glyph.
	 */
	public int stringWidth(String str) {
		if (fDefaultFont) {
			if (!fWithIco && !Import.HD) {
				return defFont.stringWidth(str);
			}
		}
		if (fDefaultFont && !fWithIco && Import.HD) {
			int res = 0;
			for (int i = 0; i < str.length(); i++) {
				if (str.charAt(i) == ' ')
					res += iFontSpace;
				else if (str.charAt(i) == '~') {
				} else if (str.charAt(i) == '|') {
				} else {
					int charNum;
					charNum = sFontDef.indexOf(str.charAt(i));
					if (charNum == -1)
						continue;
					res += fontLetterWidthDef[charNum];
				}
			}
			return res;
		}

		int space = fDefaultFont ? defSpace : iFontSpace;
		int res = 0;

		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);

			if (c == ' ') {
				res += space;
				continue;
			}
			// An '_' joins with the next character into one icon glyph; a last '_' stays a character.
			if (c == '_' && i + 1 < str.length()) {
				// если символ с иконкой
				c = (char) (chSym | str.charAt(++i));
			}
			// E.g. "_A" is measured as the single code 0xff41.
			int charIndex = findCharIndex(c);
			if (charIndex != -1) {
				if (Import.HD) {
					res += baXYW_HD[charIndex][2];// ширина символа
				} else
					res += (int) baXYW[charIndex][2];
			} else {
				// A char without a glyph adds nothing for a custom font.
				if (!fDefaultFont)
					continue;
				else if (Import.HD) {
					int charNum = sFontDef.indexOf(c);
					if (charNum == -1)
						continue;
					res += fontLetterWidthDef[charNum];
				} else
					res += defFont.charWidth(c);
			}
		}

		return res;

	}

	/**
	 * In the glyph and HD atlas paths, anchor bits 1 and 8 shift x left by half or all of
	 * stringWidth, and bits 64 and 32 shift y up by half or all of getHeight. Each glyph is then
	 * drawn with anchor 20 at its own offsets. The non-HD default font passes the anchor on to the
	 * system font instead.
	 */
	public void drawString(Graphics g, String str, int x, int y, int anchor) {
		if (fDefaultFont) {

			if (Import.HD) {

				try {
					// fixing x
					if ((anchor & 1) == 1) {
						x -= (stringWidth(str) >> 1);
					}
					if ((anchor & 8) == 8) {
						x -= stringWidth(str);
					}
					if ((anchor & 64) == 64) {
						y -= (getHeight() >> 1);
					}
					if ((anchor & 32) == 32) {
						y -= getHeight();
					}

					for (int i = 0; i < str.length(); i++) {
						if (str.charAt(i) == ' ')
							x += iFontSpace;
						else if (str.charAt(i) == '~') {
						} else if (str.charAt(i) == '|') {
						} else {
							int charNum;
							charNum = sFontDef.indexOf(str.charAt(i));
							if (charNum == -1)
								continue;
							// Atlas regions include a one-pixel outline on each side, hence the
							// height iFontHeight + 2.
							g.drawRegion(pImageFontDef, fontLetterOffsetXDef[charNum], fontLetterOffsetYDef[charNum], fontLetterWidthDef[charNum],
									iFontHeight + 2, 0, x, y, 20);
							x += fontLetterWidthDef[charNum];
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// the system font is drawn from the top instead of the vertical center
				if ((anchor & 2) == 2)
					anchor = anchor & ~2 | 16;
				try {
					if ((anchor & 64) == 64) {
						// Bit 64 moves the text down by a quarter of its height; e.g. a height of
						// 16 adds 4.
						y += (getHeight() >> 2);
					}
					g.setFont(defFont);
					g.setColor(0);
					// Drawn first in black one pixel down and right as a shadow, then in defColor
					// on top.
					g.drawString(str, x + 1, y + 1, anchor);
					g.setColor(defColor);
					g.drawString(str, x, y, anchor);
				} catch(Exception ex) {}
			}
		} else {
			if ((anchor & 1) == 1) {
				x -= (stringWidth(str) >> 1);
			}
			if ((anchor & 8) == 8) {
				x -= stringWidth(str);
			}
			if ((anchor & 64) == 64) {
				y -= (getHeight() >> 1);
			}
			if ((anchor & 32) == 32) {
				y -= getHeight();
			}
			int space = fDefaultFont ? defSpace : iFontSpace;

			for (int i = 0; i < str.length(); i++) {
				char c = str.charAt(i);

				// There is no continue here: the space then goes through findCharIndex, which
				// finds nothing because initFont keeps spaces out of the tables, so only its width
				// is added.
				if (c == ' ') {
					x += space;
				}
				if (c == '_' && i + 1 < str.length()) {
					c = (char) (chSym | str.charAt(++i));
				}
				int charIndex = findCharIndex(c);
				if (charIndex != -1) {
					try {
						if (Import.HD) {
							// The source rectangle comes from entries 4 to 7 of the glyph's file
							// image and is placed at the glyph's x and y offsets; x then advances
							// by entry 2.
							g.drawRegion(iaImages[baXYW_HD[charIndex][8]], baXYW_HD[charIndex][4], baXYW_HD[charIndex][5], baXYW_HD[charIndex][6],
									baXYW_HD[charIndex][7], 0, x + baXYW_HD[charIndex][0], y + baXYW_HD[charIndex][1], 20);
							x += baXYW_HD[charIndex][2];// ширина символа
						} else {
							g.drawImage(iaImages[charIndex], x + baXYW[charIndex][0], y + baXYW[charIndex][1], 20);
							x += baXYW[charIndex][2];
						}
					} catch(Exception ex) { ex.printStackTrace(); }
				}
			}
		}
	}

	/**
	 * Scratch state shared by every PackFont and both wrapping methods: buffer holds the glyph
	 * indices found while measuring the current line, buffEnd how many there are, and buffInter
	 * the read or write position.
	 */
	static int	buffEnd		= 0;
	static int	buffInter	= 0;

	/**
	 * Only the first 100 glyphs of a line are cached; later ones are looked up again when drawn.
	 */
	static int[]	buffer;

	static {
		buffer = new int[100];
	}

	/**
	 * Wraps text into fieldWidth, starting at y + addXPos with one row per commonHeight, and
	 * returns the text height; with a null gr it only measures, as getScrollTextH does. Lines
	 * break after the last space that fits, inside a word when the line has no space, and at '^'.
	 * Bits 1 and 8 of textPos center or right-align each line, and bit 2 centers the block
	 * vertically.
	 */
	public int drawTextInRect(Graphics gr, String text, int addXPos, int x, int y, int fieldWidth, int fieldHeight, int textPos) {
		if (gr != null) {
			// Vertical centering measures first; e.g. a field 100 high with text 40 high starts 30
			// pixels down. This replaces addXPos only when the text is shorter than the field.
			if ((textPos & 2) == 2) {
				int center = drawTextInRect(null, text, 0, x, y, fieldWidth, fieldHeight, textPos);
				if (fieldHeight > center) {
					addXPos = (fieldHeight - center) >> 1;
				}
			}
		}
		int yPos = y + addXPos;
		int fieldEndY = y + fieldHeight;
		int isBuffered = 0;
		int strLen = text.length();
		int space = fDefaultFont ? defSpace : iFontSpace;
		int commonHeight = fDefaultFont ? defHeight : iFontHeight;
		int lastEnd;
		int startPos = lastEnd = 0;
		int nextPos;
		int wordEndPos;

		if (gr != null && fDefaultFont) {
			if (!Import.HD) {
				gr.setFont(defFont);
			}
		}
		while (lastEnd < strLen) {
			buffInter = 0;
			buffEnd = 0;
			// After a '^' line, startPos points at the '^', so it is skipped here; a '^' at the
			// very end stops the loop without an extra empty row.
			if (isBuffered != 0 && startPos + 1 < strLen) {
				startPos++;
			} else if (isBuffered != 0) {
				break;
			}
			isBuffered = 0;
			wordEndPos = startPos;
			nextPos = startPos;
			// line width so far and line width at the last word break
			int xPos = 0;
			int nextXPos = 0;
			
			while (xPos < fieldWidth && wordEndPos < strLen) {
				char curChar = text.charAt(wordEndPos);

				// wordEndPos steps past the '^' here and is stepped back below, so the row stops
				// before it.
				if (curChar == endLineChar) {
					isBuffered = 1;
					wordEndPos++;
					nextPos = wordEndPos;
					nextXPos = xPos;
					break;
				}
				// A space records the last break: nextPos is the char after it and nextXPos the
				// width including it.
				if (curChar == ' ') {
					nextPos = wordEndPos + 1;
					nextXPos = xPos + space;
					xPos = nextXPos;
					wordEndPos = nextPos;
					continue;
				}
				// wordEndPos now sits on the char after '_', so the pair takes one entry in
				// buffer.
				if (curChar == '_') {
					wordEndPos++;
					if (wordEndPos >= 0 && wordEndPos < text.length()) {
						curChar = (char) (chSym | text.charAt(wordEndPos));
					}

				}
				int charIndex = findCharIndex(curChar);
				if (charIndex != -1) {
					int i = xPos;
					if (Import.HD)
						xPos += baXYW_HD[charIndex][2];
					else
						xPos += (int) baXYW[charIndex][2];
					// The char that would overflow is not counted, and the line ends before it.
					if (xPos > fieldWidth) {
						xPos = i;
						break;
					}

				} else if (fDefaultFont) {
					if (Import.HD) {
						int charNum = sFontDef.indexOf(curChar);
						int i = xPos;
						if (charNum != -1) {
							xPos += fontLetterWidthDef[charNum];
						}
						if (xPos > fieldWidth) {
							xPos = i;
							break;
						}
					} else {
						int i = xPos;
						xPos += defFont.charWidth(curChar);
						if (xPos > fieldWidth) {
							xPos = i;
							break;
						}
					}
				}
				// A char with no glyph stores -1, keeping buffer in step with the non-space chars
				// the drawing loop walks.
				if (buffInter < buffer.length) {
					buffer[buffInter++] = charIndex;
				}
				wordEndPos++;
			}

			// A line cut by width goes back to just after its last space; e.g. in "ab cd" with
			// only "ab c" fitting, the row is "ab " and the next starts at 'c'.
			if (wordEndPos != strLen && startPos != nextPos) {
				wordEndPos = nextPos;
				xPos = nextXPos;
			}

			buffEnd = buffInter;
			buffInter = 0;

			// A trailing space is left out of the width used for alignment.
			if (wordEndPos - 1 >= 0 && wordEndPos - 1 < text.length() && text.charAt(wordEndPos - 1) == ' ') {
				xPos -= space;
			}

			int lineX;
			// E.g. with fieldWidth 100, a 60 wide line starts at x + 20 when centered and at x +
			// 40 when right-aligned.
			if ((textPos & 1) == 1) {
				lineX = (fieldWidth - xPos) >> 1;
				lineX = x + lineX;
			} else if ((textPos & 8) == 8) {
				lineX = fieldWidth - xPos;
				lineX = x + lineX;
			} else {
				lineX = x;
			}

			if (isBuffered != 0)
				wordEndPos--;
				
			if (gr != null) {
				if (!fDefaultFont) {
					// Rows overlapping the field are drawn even if cut off; rows wholly outside it
					// are skipped but still take height, so a negative addXPos scrolls the text.
					if (yPos + iFontHeight > y && yPos < fieldEndY - 1) {
						for (int i = startPos; i < wordEndPos; i++) {
							char curChar = text.charAt(i);

							if (curChar == ' ') {
								lineX += space;
							} else {
								if (curChar == '_' && i + 1 < strLen) {
									curChar = (char) (text.charAt(++i) | chSym);
								}

								int charIndex;
								
								// Reuses the index cached while measuring this line, falling back
								// to a lookup past the cached entries.
								if (buffInter < buffEnd) {
									charIndex = buffer[buffInter++];
								} else {
									charIndex = findCharIndex(curChar);
								}
								
								if (charIndex != -1) {
									if (Import.HD) {
										gr.drawRegion(iaImages[baXYW_HD[charIndex][8]], baXYW_HD[charIndex][4], baXYW_HD[charIndex][5],
												baXYW_HD[charIndex][6], baXYW_HD[charIndex][7], 0, lineX + baXYW_HD[charIndex][0], yPos
														+ baXYW_HD[charIndex][1], 20);
										lineX += baXYW_HD[charIndex][2];// ширина символа
									} else {
										gr.drawImage(iaImages[charIndex], lineX + baXYW[charIndex][0], yPos + baXYW[charIndex][1],
												20);
										lineX += baXYW[charIndex][2];
									}
								}
							}
						}
					}
				} else {
					// Default fonts draw the row as one string, through drawString and the atlas
					// in HD mode, otherwise with a one-pixel black shadow.
					if (yPos + commonHeight > y && yPos < fieldEndY - 1) {
						if (Import.HD) {
							drawString(gr, text.substring(startPos, wordEndPos), lineX, yPos, 20);
						} else {
							gr.setColor(0);
							gr.drawString(text.substring(startPos, wordEndPos), lineX + 1, yPos + 1, 20);
							
							gr.setColor(defColor);
							gr.drawString(text.substring(startPos, wordEndPos), lineX, yPos, 20);
						}
					}
				}
			}
			// The loop runs once more after the last line with an empty row, since lastEnd reaches
			// strLen only then.
			yPos += commonHeight;
			lastEnd = startPos;
			startPos = wordEndPos;
		}
		// The extra empty row is taken off unless the text ended in '^'; e.g. one line of height
		// 16 ends with yPos at y + 32 and returns 16.
		int h = (yPos - addXPos - y) - (isBuffered != 0 ? 0 : commonHeight);
		return h < 0 ? 0 : h;
	}

	/**
	 * Height of text as drawTextInRect would wrap it, found without drawing.
	 */
	public int getScrollTextH(String text, int x, int y, int width, int height, int textPos) {
		return drawTextInRect(null, text, 0, x, y, width, height, textPos);
	}

	/**
	 * Same layout as drawTextInRect, but rows are drawn char by char, so a default font can mix
	 * system font or atlas text with icon glyphs.
	 */
	public int drawTextInRectWithIco(Graphics gr, String text, int addXPos, int x, int y, int fieldWidth, int fieldHeight, int textPos) {
		// A default font without icon glyphs draws the words and skips the icons.
		if (gr != null) {
			if ((textPos & 2) == 2) {
				int center = drawTextInRectWithIco(null, text, 0, x, y, fieldWidth, fieldHeight, textPos);
				if (fieldHeight > center) {
					addXPos = (fieldHeight - center) >> 1;
				}
			}
		}
		int yPos = y + addXPos;
		int fieldEndY = y + fieldHeight;
		int isBuffered = 0;
		int strLen = text.length();
		int space = fDefaultFont ? defSpace : iFontSpace;
		int commonHeight = fDefaultFont ? defHeight : iFontHeight;
		int startPos = 0;
		int nextPos;
		int wordEndPos = 0;

		if (gr != null && fDefaultFont) {
			if (!Import.HD) {
				gr.setFont(defFont);
			}
		}
		while (startPos < strLen) {
			buffInter = 0;
			buffEnd = 0;
			// After a '^' line, wordEndPos was stepped back onto the '^'; stepping forward skips
			// it, and a '^' at the end stops without another row.
			if (isBuffered != 0 && ++wordEndPos >= strLen) {
				break;
			}
			startPos = wordEndPos;
			isBuffered = 0;
			nextPos = startPos;
			// line width so far and line width at the last word break
			int xPos = 0;
			int nextXPos = 0;

			while (xPos < fieldWidth && wordEndPos < strLen) {
				char curChar = text.charAt(wordEndPos);

				if (curChar == endLineChar) {
					isBuffered = 1;
					wordEndPos++;
					nextPos = wordEndPos;
					nextXPos = xPos;
					break;
				}
				if (curChar == ' ') {
					nextPos = ++wordEndPos;
					nextXPos = xPos + space;
					xPos = nextXPos;
					continue;
				}
				if (curChar == '_' && wordEndPos + 1 < strLen) {
					curChar = (char) (chSym | text.charAt(++wordEndPos));
				}
				int charIndex = findCharIndex(curChar);
				if (charIndex != -1) {
					int i = xPos;
					if (Import.HD)
						xPos += baXYW_HD[charIndex][2];
					else
						xPos += (int) baXYW[charIndex][2];
					if (xPos > fieldWidth) {
						xPos = i;
						break;
					}
				} else if (fDefaultFont && (curChar & chSym) != chSym) {
					if (Import.HD) {
						int charNum = sFontDef.indexOf(curChar);
						int i = xPos;
						if (charNum != -1) {
							xPos += fontLetterWidthDef[charNum];
						}
						if (xPos > fieldWidth) {
							xPos = i;
							break;
						}
					} else {
						int i = xPos;
						xPos += defFont.charWidth(curChar);
						if (xPos > fieldWidth) {
							xPos = i;
							break;
						}
					}
				}
				if (buffInter < buffer.length) {
					buffer[buffInter++] = charIndex;
				}
				wordEndPos++;
			}

			if (wordEndPos != strLen && startPos != nextPos) {
				wordEndPos = nextPos;
				xPos = nextXPos;
			}

			buffEnd = buffInter;
			buffInter = 0;

			if (text.charAt(wordEndPos - 1) == ' ') {
				xPos -= space;
			}

			int lineX;
			if ((textPos & 1) == 1) {
				lineX = (fieldWidth - xPos) >> 1;
				lineX = x + lineX;
			} else if ((textPos & 8) == 8) {
				lineX = fieldWidth - xPos;
				lineX = x + lineX;
			} else {
				lineX = x;
			}

			if (isBuffered != 0)
				wordEndPos--;

			if (gr != null) {
				if (yPos + commonHeight > y && yPos < fieldEndY - 1) {
					for (int i = startPos; i < wordEndPos; i++) {
						char curChar = text.charAt(i);

						if (curChar == ' ') {
							lineX += space;
						} else {
							int charIndex;
							if (curChar == '_' && i + 1 < strLen) {
								curChar = (char) (text.charAt(++i) | chSym);
							}
							
							if (buffInter < buffEnd) {
								charIndex = buffer[buffInter++];
							} else {
								charIndex = findCharIndex(curChar);
							}
							

							if (charIndex != -1) {
								if (Import.HD) {
									gr.drawRegion(iaImages[baXYW_HD[charIndex][8]], baXYW_HD[charIndex][4], baXYW_HD[charIndex][5],
											baXYW_HD[charIndex][6], baXYW_HD[charIndex][7], 0, lineX + baXYW_HD[charIndex][0], yPos
													+ baXYW_HD[charIndex][1], 20);
									lineX += baXYW_HD[charIndex][2];// ширина символа
								} else {
									gr.drawImage(iaImages[charIndex], lineX + baXYW[charIndex][0], yPos + baXYW[charIndex][1],
											20);
									lineX += baXYW[charIndex][2];
								}
							} else if (fDefaultFont && (curChar & chSym) != chSym) {
								if (Import.HD) {
									int charNum = sFontDef.indexOf(curChar);
									if (charNum != -1) {
										gr.drawRegion(pImageFontDef, fontLetterOffsetXDef[charNum], fontLetterOffsetYDef[charNum],
												fontLetterWidthDef[charNum], iFontHeight + 2, 0, lineX, yPos, 20);
										lineX += fontLetterWidthDef[charNum];
									}
								} else {
									gr.setColor(0);
									gr.drawChar(curChar, lineX + 1, yPos + 1, 20);
									gr.setColor(defColor);
									gr.drawChar(curChar, lineX, yPos, 20);
									lineX += defFont.charWidth(curChar);
								}
							}
						}
					}
				}
			}
			yPos += commonHeight;
		}
		// As in drawTextInRect, the last pass adds an empty row that is taken off here unless the
		// text ended in '^'.
		int h = (yPos - addXPos - y) - (isBuffered != 0 ? 0 : commonHeight);
		return h < 0 ? 0 : h;
	}

	/**
	 * Replaces each {n} with args[n]; e.g. "{0} of {1}" with "3" and "5" gives "3 of 5". An index
	 * past the end of args drops the placeholder. A non-number after '{', or a '{' with no later
	 * '}', is copied as '{' plus that char. A '{' followed by another '{' before the next '}' is
	 * copied as is.
	 */
	static String format(String str, Object[] args) {
		StringBuffer buf = new StringBuffer();
		int len = str.length();
		boolean prevBrace = false;
		for (int i = 0; i < len; i++) {
			if (prevBrace) {
				int pos = str.indexOf('}', i);
				if (pos > -1) {
					try {
						int j = Integer.parseInt(str.substring(i, pos));
						if (j < args.length)
							buf.append(args[j]);
						i = pos;
					} catch (Exception ex) {
						buf.append('{').append(str.charAt(i));
					}
				} else {
					buf.append('{').append(str.charAt(i));
				}
				prevBrace = false;
			} else if (str.charAt(i) == '{') {
				int pos = str.indexOf('{', i + 1);
				if (pos > -1 && pos < str.indexOf('}', i))
					buf.append(str.charAt(i));
				else
					prevBrace = true;
			} else {
				buf.append(str.charAt(i));
			}
		}
		return buf.toString();
	}

	/**
	 * Splits str into lines no wider than width as measured by stringWidth, breaking at spaces and
	 * at '^' and leaving the break char out. A single word wider than width gets a line of its
	 * own; e.g. "aa bb cc" where only "aa bb" fits gives "aa bb" and "cc".
	 */
	Vector stringFragmentation(String str, int width) {
		Vector v = new Vector();
		int end = -1;
		do {
			int start = end + 1;
			while (true) {
				int ns = str.indexOf(" ", end + 1);
				if (ns == -1) {
					ns = str.length();
				}
				int nn = str.indexOf(endLine, end + 1);
				if (nn == -1) {
					nn = str.length();
				}
				if (nn < ns) {
					ns = nn;
				}
				// end >= start means an earlier break in this line fits, so the line ends there;
				// otherwise the too-wide word is kept whole.
				if (stringWidth(str.substring(start, ns)) > width) {
					// too wide: keep the previous word break if the line has one
					if (end >= start) {
						break;
					}
				} else if (ns != nn && ns != str.length()) {
					end = ns;
					continue;
				}
				end = ns;
				break;
			}
			v.addElement(str.substring(start, end));
		} while (end < str.length());
		return v;
	}

	/**
	 * Big-endian 32-bit read, matching the PNG length and type fields.
	 */
	private static int getInt(byte[] byteArray, int startIndex) {
		return ((byteArray[startIndex + 0] & 0xFF) << 24) | ((byteArray[startIndex + 1] & 0xFF) << 16) | ((byteArray[startIndex + 2] & 0xFF) << 8) | ((byteArray[startIndex + 3] & 0xFF) << 0);
	}

	private static void setInt(byte[] byteArray, int startIndex, int data) {
		byteArray[startIndex + 0] = (byte) (data >>> 24);
		byteArray[startIndex + 1] = (byte) (data >>> 16);
		byteArray[startIndex + 2] = (byte) (data >>> 8);
		byteArray[startIndex + 3] = (byte) (data);
	}

	/**
	 * Resizes the len_source bytes at pos to len_dest bytes and moves the tail; the resized gap is
	 * left zeroed. With equal lengths the same array comes back, so the caller writes into it in
	 * place.
	 */
	private static byte[] binSpace(byte[] src, int pos, int len_source, int len_dest) {
		if (len_source == len_dest)
			return src;

		byte[] res = new byte[src.length + len_dest - len_source];

		System.arraycopy(src, 0, res, 0, pos);
		System.arraycopy(src, pos + len_source, res, pos + len_dest, src.length - pos - len_source);

		return res;
	}

	private static byte[] getBytes(byte[] buf, int pos, int len) {
		byte[] res = new byte[len];
		System.arraycopy(buf, pos, res, 0, len);
		return res;
	}

	/**
	 * Rewrites the PLTE chunk of PNG bytes through ImagePack.paletteHSL; data without the PNG
	 * signature or without a PLTE chunk comes back unchanged.
	 */
	private static byte[] transformPngPalette(byte[] data, int hue, int sat, int lum, boolean monoTransform) {
		if (getInt(data, 0) != 0x89504e47) { // PNG signature: 0x89, "PNG"
			return data;
		}
		if (getInt(data, 4) != 0x0d0a1a0a) { // PNG signature: "\r\n",0x1A,"\n"
			return data;
		}
		int palPos = 0;
		int pos = 8;
		// Each chunk is a 4-byte length, a 4-byte type, the data and a 4-byte CRC; the last PLTE
		// found is used. palPos stays 0 if none is found, since chunks start at offset 8.
		while (pos < data.length) {
			int chunkLen = getInt(data, pos + 0);
			int type = getInt(data, pos + 4);
			if (type == 0x504c5445) { // "PLTE"
				palPos = pos;
			}
			pos += 4 + 4 + chunkLen + 4;
		}
		if (palPos == 0) {
			return data;
		}

		int chunkLen = getInt(data, palPos);
		int colors = chunkLen / 3;

		palPos += 4 + 4;

		byte[] newPal = null;

		newPal = ImagePack.paletteHSL(getBytes(data, palPos, chunkLen), hue, sat, lum, monoTransform);
		data = binSpace(data, palPos, chunkLen, newPal.length);
		System.arraycopy(newPal, 0, data, palPos, newPal.length);
		// The CRC covers the type field at palPos - 4 and the palette bytes, and is stored at
		// palPos + chunkLen.
		setInt(data, palPos + chunkLen, ImagePack.calculateCRC32(data, palPos - 4, chunkLen + 4));
		
		return data;
	}

	/**
	 * Reads the stream to its end in 1 KB chunks; available() only sizes the initial buffer.
	 */
	static byte[] load(DataInputStream dis) throws IOException {
		byte[] buff = new byte[1024];
		ByteArrayOutputStream bOut = new ByteArrayOutputStream(dis.available());
		do {
			int r = dis.read(buff);
			if (r == -1) {
				break;
			}
			bOut.write(buff, 0, r);
		} while (true);
		return bOut.toByteArray();
	}
	
	/**
	 * Renders each char of Game.abc with a system font of height iH into a transparent atlas, in
	 * col with a one-pixel colStroke outline, and records each glyph's region. This fills the
	 * fields the HD default-font paths read, but does not set fDefaultFont.
	 */
	public void initDefFont(int col, int colStroke, int iH) {
		Font f = new Font(64, 0, iH);

		// Space width and height are raised to at least the system font's values and copied into
		// defSpace and defHeight.
		if (iFontSpace < f.charWidth(' ')) {
			defSpace = iFontSpace = f.charWidth(' ');
		} else {
			defSpace = iFontSpace;
		}

		if (iFontHeight < f.getHeight()) {
			defHeight = iFontHeight = f.getHeight();
		} else {
			defHeight = iFontHeight;
		}

		sFontDef = new String(Game.abc);
		fontLetterOffsetXDef = new int[sFontDef.length()];
		fontLetterOffsetYDef = new int[sFontDef.length()];
		fontLetterWidthDef = new byte[sFontDef.length()];

		// iCount is the padding: each glyph takes its width plus 4, each row iFontHeight plus 4,
		// and the first row starts at 2,2. Starting iImageWidth at the full row width forces a new
		// row for the first char, which moves iImageHeight from -1 to 2.
		int iCount = 2;
		int iImageWidth = 512;
		int iImageHeight = -1;
		int iResImgWidth = iImageWidth;

		// This pass only measures the atlas height for rows 512 wide.
		for (int i = 0; i < sFontDef.length(); i++) {
			char c = sFontDef.charAt(i);
			int cW = f.stringWidth(String.valueOf(c));

			if ((iImageWidth + cW) > iResImgWidth) {
				if (iImageHeight == -1) {
					iImageHeight = iCount;
					iImageWidth = iCount;
				} else {
					iImageHeight += (iFontHeight + (iCount * 2));
					iImageWidth = iCount;
				}
			}
			iImageWidth += (cW + (iCount * 2));
		}
		iImageHeight += (iCount * 2);
		iImageHeight += iFontHeight;

		// The atlas height is rounded up to 128, 256, 512 or 1024; e.g. a needed height of 300
		// gives 512, and exactly 256 also gives 512.
		int iResImgHeight = 128;
		if (iImageHeight >= 1024) {
			// too tall for 512 wide rows: lay the glyphs out again in 1024 wide rows
			iResImgWidth = 1024;
			iImageWidth = 1024;

			iImageHeight = -1;

			for (int i = 0; i < sFontDef.length(); i++) {
				char c = sFontDef.charAt(i);
				int cW = f.stringWidth(String.valueOf(c));

				if ((iImageWidth + cW) > iResImgWidth) {
					if (iImageHeight == -1) {
						iImageHeight = iCount;
						iImageWidth = iCount;
					} else {
						iImageHeight += (iFontHeight + (iCount * 2));
						iImageWidth = iCount;
					}
				}
				iImageWidth += (cW + (iCount * 2));
			}
			iImageHeight += (iCount * 2);
			iImageHeight += iFontHeight;

			if (iImageHeight >= 512) {
				iResImgHeight = 1024;
			} else if (iImageHeight >= 256) {
				iResImgHeight = 512;
			} else if (iImageHeight >= 128) {
				iResImgHeight = 256;
			}
		} else if (iImageHeight >= 512) {
			iResImgHeight = 1024;
		} else if (iImageHeight >= 256) {
			iResImgHeight = 512;
		} else if (iImageHeight >= 128) {
			iResImgHeight = 256;
		}
		// The last pass repeats the same layout and draws the glyphs.
		pImageFontDef = Image.createImageTr(iResImgWidth, iResImgHeight);

		Graphics g = pImageFontDef.getGraphics();
		g.setFont(f);
		iImageWidth = iResImgWidth;
		iImageHeight = -1;
		for (int i = 0; i < sFontDef.length(); i++) {
			char c = sFontDef.charAt(i);
			int cW = f.stringWidth(String.valueOf(c));

			if ((iImageWidth + cW) > iResImgWidth) {
				if (iImageHeight == -1) {
					iImageHeight = iCount;
					iImageWidth = iCount;
				} else {
					iImageHeight += (iFontHeight + (iCount * 2));
					iImageWidth = iCount;
				}
			}

			// stroke around the glyph, then the glyph itself
			g.setColor(colStroke);
			g.drawChar(c, iImageWidth - 1, iImageHeight, 20);
			g.drawChar(c, iImageWidth, iImageHeight - 1, 20);
			g.drawChar(c, iImageWidth + 1, iImageHeight, 20);
			g.drawChar(c, iImageWidth, iImageHeight + 1, 20);
			g.setColor(col);
			g.drawChar(c, iImageWidth, iImageHeight, 20);

			// The stored region starts one pixel up and left and is two pixels wider, so it takes
			// in the outline.
			fontLetterOffsetXDef[i] = iImageWidth - 1;
			fontLetterOffsetYDef[i] = iImageHeight - 1;
			fontLetterWidthDef[i] = (byte) (cW + 2);

			iImageWidth += (cW + (iCount * 2));
		}
	}
}
