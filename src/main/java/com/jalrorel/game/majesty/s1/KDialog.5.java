package com.jalrorel.game.majesty.s1;

import com.jalrorel.game.majesty.Graphics;

public class KDialog implements Import, Import1 {
	// table elements
	public static int kState;
	public static int kType;
	public static int kWidth, kHeight;
	public static boolean kMenuScroll;
	public static int kDefPosY, kDrawW, kDrawH;
	public static int kPosX, kPosY;
	public static int kLastAch;
	public static int kAnchor;
	/**
	 * Slots below kElementsCount must be filled, because calcDialog reads them without null
	 * checks, unlike drawText.
	 */
	public static int[][] kElements = new int[40][];
	public static String[] kElementsStr = new String[40];
	public static int kElementsCount = 0;
	public static PackFont kFText = Game.fntAZoom;
	public static PackFont kFTextHighlight = Game.fntWZoom;

	// cursor blink counter
	private static int kTxtLineDrawCounter;
	// records table
	private static int kUcAddPlayerPos;
	private static int kUcPlayerPos;
	private static String kUcNames[];
	private static int kUcPos[];
	private static int kUcScore[];
	private static boolean kIsLocalRecords = false;

	// sm - score
	private static int kStatGlobalScore;
	private static int kStatMissionScore;
	private static int kStatCureMissionScore;
	private static int kStatCureGlobalScore;
	// sm - star graphics
	private static Animation kStatStarsAnim;
	private static Animation kStatMedalAnim;
	private static int kStatMedal;
	private static int kStatMedalH;

	// helps
	private static int kHelpFrame;
	private static int kHelpType;
	private static int kHelpAnimW;

	private static final void drawText(Graphics g, int i) {
		int[] ELEMENT = kElements[i];
		if (ELEMENT != null) {
			final int KX = kPosX + ELEMENT[0];
			final int KY = kPosY + ELEMENT[1];

			if (ELEMENT[7] != -1) {
				final int WIDTH = Animation.getWidth(ELEMENT[7], 0);
				final int HEIGHT = Animation.getHeight(ELEMENT[7], 0);

				int x = 0, y = 0;
				x = KX;
				y = KY;

				int powX = ELEMENT[2] / WIDTH;
				int powY = ELEMENT[3] / HEIGHT;
				// Frame 0 of animation 13 is the border inset on every side: 100 wide with inset 6
				// leaves 88 inside.
				if (ELEMENT[7] == 66) {
					final int FIH = Animation.getWidth(13, 0);
					Animation.getWidth(13, 1);
					Dialog.drawTiledBox(g, -2, KX + FIH, KY + FIH, ELEMENT[2] - (FIH << 1), ELEMENT[3] - (FIH << 1), 4);
					Dialog.setClip(g, KX + FIH, KY + FIH, ELEMENT[2] - (FIH << 1), ELEMENT[3] - (FIH << 1));
					Dialog.fillTiledBlueShadowRect(g, KX + FIH, KY + FIH, ELEMENT[2] - (FIH << 1), ELEMENT[3] - (FIH << 1));
					Dialog.restoreClip(g);
				} else if (Animation.getFrameCount(ELEMENT[7]) == 3) {
					final int MW = Animation.getWidth(ELEMENT[7], 1);
					Animation.drawFrame(g, x, y, ELEMENT[7], 0);
					Animation.drawFrame(g, KX + ELEMENT[2] - WIDTH, y, ELEMENT[7], 2);
					int rightX = KX + ELEMENT[2] - WIDTH - MW;
					x += WIDTH;
					// Middle frames are laid from both caps toward the centre, ELEMENT[9] / 2 + 1
					// per side, so the two runs may overlap but leave no gap. ELEMENT[9] = 5 draws
					// 3 per side.
					for (int tmp = ELEMENT[9] >> 1; tmp >= 0; tmp--) {
						Animation.drawFrame(g, x, y, ELEMENT[7], 1);
						Animation.drawFrame(g, rightX, y, ELEMENT[7], 1);
						x += MW;
						rightX -= MW;
					}
				}
				if (ELEMENT[8] != -1) {
					Animation.drawFrame(g, KX + ELEMENT[2] - ELEMENT[16], KY + ELEMENT[3] - ELEMENT[16], ELEMENT[8], ELEMENT[18]);
				}
			}
			// ELEMENT[12] is written by drawTextInRect further down in this method, so the
			// scrollbar test uses the text height measured on the previous draw. The bar appears
			// only when that height exceeds the visible height ELEMENT[26].
			if (ELEMENT[6] == 1 && ELEMENT[12] > ELEMENT[26]) {
				g.setColor(0x0a2238);
				g.fillRect(KX + ELEMENT[21] + (ELEMENT[22] >> 1) - (ELEMENT[22] >> 3) - 1, KY + ELEMENT[3] - ELEMENT[23] - ELEMENT[15], ELEMENT[22] >> 2, ELEMENT[23]);
				Animation.drawFrame(g, KX + ELEMENT[21], KY + ELEMENT[3] - ELEMENT[15] - ELEMENT[23] + ELEMENT[24], 15, 0);
			}
			String str = kElementsStr[i];

			if (str != null) {
				PackFont f;
				int HEIGHT;
				if (ELEMENT[6] == 0) {
					int CLOCKCOUNTER;
					int y = (KY + (ELEMENT[3] >> 1));
					int x = KX;

					if (ELEMENT[19] == 1) {
						x += ELEMENT[2] >> 1;
					} else if (ELEMENT[19] == 8) {
						x += ELEMENT[2];
					}
					f = kFText;
					f.drawString(g, str, x, y, ELEMENT[19] | 0x40);
					// The counter is bumped before the test, so the cursor shows for counts 1 to
					// 7, hides for 8 to 16, and resets to 0 at 17, giving a 17-call blink period.
					if (kType == 8) {
						kTxtLineDrawCounter++;
						CLOCKCOUNTER = 8;
						if (kTxtLineDrawCounter < CLOCKCOUNTER) {
							g.setColor(0xffffff);
							g.fillRect(x + (ELEMENT[11] >> 1), y - (ELEMENT[15] >> 1), 2, ELEMENT[15]);
						} else if (kTxtLineDrawCounter > CLOCKCOUNTER << 1) {
							kTxtLineDrawCounter = 0;
						}
					}
				} else {
					Dialog.setClip(g, KX + ELEMENT[11], KY + ELEMENT[15], ELEMENT[25], ELEMENT[26]);
					if (kType == 14 && kUcPos != null && kUcNames != null) {
						int difX = ELEMENT[2] / 3;

						f = kFText;
						HEIGHT = f.getHeight();
						f = kFText;
						int x = KX, y = KY + ELEMENT[15];
						y += ELEMENT[13];
						// The loop stops at the first "empty" name. kUcNames and kUcScore must
						// hold at least as many rows as are read from kUcPos.
						for (int max = 0; max < kUcPos.length && !kUcNames[max].equals("empty") && !kUcNames[max].equals("EMPTY"); max++) {
							// Local records get a campaign heading before row 0 and a skirmish
							// heading before row Game.profiles.length, each taking one line.
							if (kIsLocalRecords) {
								if (max == 0) {
									f.drawString(g, X.getProperty("kdCampaign"), KX + (ELEMENT[2] >> 1), y + (HEIGHT >> 1), 1 | 0x40);
									y += HEIGHT;
								} else if (max == Game.profiles.length) {
									f.drawString(g, X.getProperty("kdSkirmish"), KX + (ELEMENT[2] >> 1), y + (HEIGHT >> 1), 1 | 0x40);
									y += HEIGHT;
								}
							}
							if (max == kUcPlayerPos) {
								f = kFTextHighlight;
							} else {
								f = kFText;
							}
							// In local records a second highlight can fall on kUcAddPlayerPos, but
							// only on rows after kUcPlayerPos.
							if (kIsLocalRecords && max > kUcPlayerPos) {
								if (max == kUcAddPlayerPos) {
									f = kFTextHighlight;
								} else {
									f = kFText;
								}
							}
							// The width is split into three equal columns, each string centred in
							// its own column.
							f.drawString(g, kUcPos[max] + "", x + (difX >> 1), y + (HEIGHT >> 1), 1 | 0x40);
							x += difX;
							f.drawString(g, kUcNames[max], x + (difX >> 1), y + (HEIGHT >> 1), 1 | 0x40);
							x += difX;
							f.drawString(g, kUcScore[max] + "", x + (difX >> 1), y + (HEIGHT >> 1), 1 | 0x40);
							x = KX;
							y += HEIGHT;
							f = kFText;
						}
					} else {
						if (kType == 17) {
							Dialog.restoreClip(g);
							// This is taken before this frame's increment, so the stars stay
							// hidden on every frame the count-up is still running, including the
							// frame that reaches the target.
							boolean LOST = kStatCureMissionScore < kStatMissionScore;

							if (kState != 2) {
								// Scores count up 37 per draw unless kState is 2. The last step
								// snaps both scores to their targets: a mission score of 100 shows
								// 37, 74, then 100. The star and medal animations start once, and
								// kStatMedalAnim must be set whenever kStatStarsAnim is.
								if (kStatCureMissionScore < kStatMissionScore) {
									kStatCureMissionScore += 37;
									kStatCureGlobalScore += 37;
									if (kStatCureMissionScore >= kStatMissionScore) {
										kStatCureMissionScore = kStatMissionScore;
										kStatCureGlobalScore = kStatGlobalScore;
										if (kStatStarsAnim != null) {
											kStatStarsAnim.setShow(true);
											kStatStarsAnim.setPlay(true);
											kStatMedalAnim.setPlay(true);
										}
									}
								}
							}
							HEIGHT = kFText.getHeight();
							int y = KY + ELEMENT[15];
							f = kFText;
							f.drawString(g, X.getProperty("smScores") + " : " + kStatCureMissionScore + " " + X.getProperty("ucScores"), KX + (ELEMENT[2] >> 1), y + (HEIGHT >> 1), 1 | 2);
							y += HEIGHT << 1;
							if (kStatStarsAnim != null) {
								if (LOST) {
								} else {
									kStatStarsAnim.draw(g, KX + (ELEMENT[2] >> 1), y);
								}
							}
							if (kStatMedalAnim != null) {
								kStatMedalAnim.draw(g, KX + (ELEMENT[2] >> 1), y);
							}
							y += kStatMedalH + (HEIGHT >> 1);
							f = kFText;
							// set clip - we don't want draw text above icons
							Dialog.setClip(g, KX + ELEMENT[11], y, ELEMENT[25],
										   KY + ELEMENT[3] - y
												   - ELEMENT[15]);
							// The return value is stored as the text height that the scrollbar
							// test reads on the next draw.
							ELEMENT[12] = f.drawTextInRect(g, str, ELEMENT[13], KX + ELEMENT[11], y, ELEMENT[25],
														   KY + ELEMENT[3] - y
																   - ELEMENT[15], ELEMENT[19]);
						} else if (kType == 20 && kStatMedal != -1) {
							kFText.getHeight();
							Dialog.restoreClip(g);
							int y = KY + ELEMENT[15];
							Animation.drawFrame(g, KX + (ELEMENT[2] >> 1), y + (kStatMedalH >> 1), kStatMedal, kLastAch);
							acDrawCountText(g, kLastAch, KX + (ELEMENT[2] >> 1), y + (kStatMedalH >> 1));
							y += kStatMedalH;
							Dialog.setClip(g, KX + ELEMENT[11], y, ELEMENT[25],
										   KY + ELEMENT[3] - y
												   - ELEMENT[15]);
							ELEMENT[12] = kFText
									.drawTextInRect(g, str, ELEMENT[13], KX
														+ ELEMENT[11], y, ELEMENT[25],
													KY + ELEMENT[3]
															- y - ELEMENT[15],
													ELEMENT[19]);
						} else if (kType == 25) {
							f = kFText;
							Dialog.restoreClip(g);
							HEIGHT = f.getHeight();
							int y = KY + ELEMENT[15];
							if (kStatMedal != -1) {
								switch (kHelpType) {
									case 31:
									case 32:
									case 33:
										Animation.drawFrame(g, KX + (ELEMENT[2] >> 1), y + (kStatMedalH >> 1), kStatMedal, kHelpFrame);
										break;
									case 34:
										Animation
												.drawFrame(g, KX + ((ELEMENT[2] - kHelpAnimW) >> 1), y, kStatMedal,
														   kHelpFrame);
										break;
								}
								y += kStatMedalH + (HEIGHT >> 1);
							}
							f = kFText;
							// set clip - we don't want draw text above icons
							Dialog.setClip(g, KX + ELEMENT[11], y, ELEMENT[25],
										   KY + ELEMENT[3] - y
												   - ELEMENT[15]);
							ELEMENT[12] = f.drawTextInRect(g, str, ELEMENT[13], KX + ELEMENT[11], y, ELEMENT[25],
														   KY + ELEMENT[3] - y
																   - ELEMENT[15], ELEMENT[19]);
						} else {
							ELEMENT[12] = kFText.drawTextInRect(g, str, ELEMENT[13], KX + ELEMENT[11], KY + ELEMENT[15], ELEMENT[25], ELEMENT[26], ELEMENT[19]);
						}
					}
					Dialog.restoreClip(g);
				}
			}
		}
	}

	/**
	 * Only skinned elements (ELEMENT[7] != -1) are resized. ELEMENT[9] becomes the number of
	 * middle tiles, and ELEMENT[25] the text width inside padding ELEMENT[11] on both sides: 120
	 * wide with padding 6 leaves 108.
	 */
	private static final void recalcTxtW(int[] ELEMENT, int WIDTH) {
		if (ELEMENT[7] != -1) {
			final int MW = Animation.getWidth(ELEMENT[7], 1);
			ELEMENT[9] = WIDTH / MW;
			ELEMENT[2] = WIDTH;
			ELEMENT[25] = ELEMENT[2] - (ELEMENT[11] << 1);
		}
	}

	/**
	 * Lays out the elements, writing x and y relative to the dialog into slots 0 and 1 and
	 * equalising widths. It then sizes the dialog and places it by ANCHOR. A [10] of 1 keeps the
	 * next element on the same row, and a row ends at the first element whose [10] is 0.
	 */
	private static final void calcDialog(int ANCHOR) {
		KDialog.kAnchor = ANCHOR;
		int w, h;
		w = h = 0;
		int maxW, maxH;
		maxW = maxH = 0;
		int newLine = 0;
		int maxTxtWidth = 0;
		int txtInterCount = 0;
		int maxTxtCount = getMaxTabInter();
		int[] maxTabInterW = new int[maxTxtCount];
		int[] maxTabInterH = new int[maxTxtCount];
		int tabInterCount = -1;
		int buttonMaxWidth = -1;
		int c = 0;

		// First pass: find the widest fixed button, the widest text, and the widest text per
		// column of tabbed rows, so the next pass can line columns up across rows.
		for (int i = 0; i < kElementsCount; i++) {
			if (kElements[i][5] == 0 && kElements[i][6] == 2) {
				if (buttonMaxWidth < kElements[i][2]) {
					buttonMaxWidth = kElements[i][2];
				}
			} else if (kElements[i][5] == 1) {
				if ((c = getElementW(kElements[i])) > maxTxtWidth) {
					maxTxtWidth = c;
				}
				if (kElements[i][10] == 1 || (kElements[i][10] == 0 && 0 < i - 1 && kElements[i - 1][10] == 1)) {
					tabInterCount++;
				} else {
					tabInterCount = -1;
				}
				txtInterCount++;
				if (tabInterCount > -1 && c > maxTabInterW[tabInterCount]) {
					maxTabInterW[tabInterCount] = c;
				}
				if (kElements[i][10] == 0 && 0 < i - 1 && kElements[i - 1][10] == 1) {
					tabInterCount = -1;
				}
			}
		}

		tabInterCount = -1;
		for (int i = 0; i < kElementsCount; i++) {
			if (kElements[i][5] == 1 && kElements[i][20] == 1) {
				if (kElements[i][10] == 1 || (kElements[i][10] == 0 && 0 < i - 1 && kElements[i - 1][10] == 1)) {
					recalcTxtW(kElements[i], maxTabInterW[++tabInterCount]);
				}
				if (kElements[i][10] == 0 && 0 < i - 1 && kElements[i - 1][10] == 1) {
					tabInterCount = -1;
				}
			}
		}
		tabInterCount = -1;

		// tabInterCount is -1 here, so this runs only when a fixed button was found. Buttons are
		// rounded down to whole tiles of animation 18: a widest button of 100 with 16-pixel tiles
		// gives 6 tiles, 96 wide. Type 12 keeps its width.
		if (buttonMaxWidth != tabInterCount) {
			int index = 0;
			final int FIH = Animation.getWidth(18, index);
			for (int i = 0; i < kElementsCount; i++) {
				int[] ELEMENT = kElements[i];
				if (ELEMENT[5] == 0 && ELEMENT[6] == 2) {
					if (ELEMENT[4] == 12) {
					} else {
						ELEMENT[9] = buttonMaxWidth / FIH;
						ELEMENT[2] = ELEMENT[9] * FIH;
					}
				}
			}
		}
		w = 0;
		for (int i = 0; i < kElementsCount; i++) {
			w = getElementW(kElements[i]);
			if (kElements[i][10] == 0) {
				newLine++;
				maxH += kElements[i][3];
			}
			int cH = 0;
			if (kElements[i][10] == 1) {
				if (i + 1 < kElementsCount) {
					do {
						w += getElementW(kElements[++i]);
						if (kElements[i][3] > cH) {
							cH = kElements[i][3];
						}
					}
					while (i + 1 < kElementsCount && kElements[i][10] != 0);
					newLine++;
					maxH += cH;
				}
			}
			if (w > maxW) {
				maxW = w;
			}
		}
		// A single text element takes the full dialog width.
		if (txtInterCount == 1) {
			maxTxtWidth = maxW;
		}

		for (int i = 0; i < kElementsCount; i++) {
			if (kElements[i][5] == 1 && kElements[i][20] == 1 && kElements[i][10] == 0
					&& (0 > i - 1 || kElements[i - 1][10] == 0)) {
				recalcTxtW(kElements[i], maxTxtWidth);
			}
		}
		final int MIN_S = 0;
		// This reads element 0, so at least one element must be present. For type 2 this is half
		// the amount its frame is taller than the element.
		int off = kElements[0][6] == 2 ? (((Animation.getHeight(kElements[0][8], 0) - kElements[0][3]) >> 1)) : 0;
		int offE = 0;
		if (off != 0) {
			offE = off;
		}
		int space = -1;
		int maxEl = 7;
		// fit as many rows as possible, starting from 7
		while (space < MIN_S) {
			space = (ScreenCanvas.height - (Animation.getHeight(18, 0) * maxEl) - offE - off)
					/ (maxEl + 1);
			maxEl--;
			if (maxEl < 0) {
				space = 0;
				break;
			}
		}
		// Without that offset the top margin equals the row gap.
		if (offE == 0 || off == 0) {
			offE = space;
		}
		h = 0;
		for (int i = 0; i < kElementsCount; i++) {
			int elementH = 0;
			boolean aligmentTop = false;
			boolean allElementsFixed = false;
			final int align = kElements[i][14];
			kElements[i][1] = h;
			if (kElements[i][10] == 1 && i + 1 < kElementsCount) {
				// row of tabbed elements
				int elementsW = 0;
				int count = i - 1;
				elementH = 0;
				do {
					count++;
					if (kElements[count][3] > elementH) {
						elementH = kElements[count][3];
					}
					elementsW += kElements[count][2];
					if (!aligmentTop && (kElements[count][14] & 0xF000) == 0xF000) {
						aligmentTop = true;
					}
					if (!allElementsFixed && kElements[count][5] == 0
							&& kElements[count][6] == 2 && kElements[count][10] == 0) {
						allElementsFixed = true;
					}
				}
				while (count + 1 < kElementsCount && kElements[count][10] != 0);
				// Top-aligned rows pull up one gap, except the first row.
				if (h != 0 && aligmentTop) {
					h -= space;
				}
				int difW = 0;
				int startX = 0;
				if (!allElementsFixed) {
					difW = (maxW - elementsW) / Math.max((count - i + 2), 1);
				} else {
					int tempDifW = getElementW(kElements[count]) - kElements[count][2];
					difW = (maxW - elementsW - ((tempDifW >> 1)) + 1) / Math.max((count - i + 1), 1);
				}
				// Flag 0xF000000 on a row's first element packs the row centred with no gaps.
				if ((kElements[i][14] & 0xF000000) == 0XF000000) {
					startX = ((maxW - elementsW) >> 1);
					difW = 0;
				}
				count = i - 1;
				do {
					count++;
					int align2 = kElements[count][14];
					if (kElements[count][5] == 0 || kElements[count][5] == 1) {
						if ((align2 & 0xF0000) == 0xF0000) {
							// The element is centred vertically in the row and packed with no gap
							// before it.
							kElements[count][1] = h + ((elementH - kElements[count][3]) >> 1);
							kElements[count][0] = startX;
							startX += kElements[count][2];
							continue;
						} else if ((align2 & 0xF000) == 0xF000) {
							kElements[count][1] = h;
							if ((align2 & 0xF000000) == 0XF000000) {
								kElements[count][1] = h;
								kElements[count][0] = startX;
								startX += kElements[count][2];
								continue;
							} else {
								startX += difW;
								kElements[count][0] = startX;
								startX += kElements[count][2];
								continue;
							}
						} else if ((align2 & 0xF000000) == 0XF000000) {
							kElements[count][1] = h;
							kElements[count][0] = startX;
							startX += kElements[count][2];
							continue;
						} else {
							kElements[count][1] = h;
							startX += difW;
							kElements[count][0] = startX;
							startX += kElements[count][2];
							continue;
						}
					} else {
						kElements[count][1] = h;
						kElements[count][0] = startX;
						startX += kElements[count][2];
						continue;
					}
				}
				while (count + 1 < kElementsCount && kElements[count][10] != 0);
				// Skip to the last element of the row just placed.
				i = count;
			}
			// single element row
			else {
				if (kElements[i][5] != 0 && kElements[i][5] != 1) {
					// Shift binds looser than minus, so this is (maxW - width) / 2: maxW 200 and
					// width 120 give 40.
					kElements[i][0] = maxW - kElements[i][2] >> 1;
				} else {
					// The element is centred under the first element of the preceding two-element
					// row; otherwise x keeps its earlier value.
					if ((align & 0x000f) == 0x000f) {
						if (i - 2 < 0) {
							kElements[i][0] = 0;
						} else {
							if (kElements[i - 2][10] == 1
									&& kElements[i - 1][10] == 0) {
								kElements[i][0] = (kElements[i - 2][0] + ((kElements[i - 2][2] - kElements[i][2]) >> 1));
							}
						}
					} else if ((align & 0x00f0) == 0x00f0) {
						kElements[i][0] = maxW - kElements[i][2] >> 1;
					} else if ((align & 0x0f00) == 0x0f00) {
						if (i - 1 < 0) {
							kElements[i][0] = (maxW - getElementW(kElements[i]));
						} else {
							if (kElements[i - 1][10] == 0) {
								kElements[i][0] = (kElements[i - 1][0] + ((kElements[i - 1][2] - kElements[i][2]) >> 1));
							}
						}
					}
					// Top-aligned single elements pull up one gap, and text gives back 4 pixels.
					if ((align & 0xF000) == 0xF000) {
						h -= space;
						if (kElements[i][5] == 1) {
							h += 4;
						}
						kElements[i][1] = h;
					}
				}
				elementH = kElements[i][3];
			}
			h += elementH;
			if (i != kElementsCount - 1) {
				h += space;
			} else
				// last row element
				h += 0;
		}
		kWidth = maxW;
		kHeight = h;
		kPosY = ScreenCanvas.height - kHeight >> 1;

		// scroll when the dialog is taller than the screen
		if (kHeight > ScreenCanvas.height) {
			kMenuScroll = true;
			kDefPosY = kPosY = offE << 1;
			kDrawH = ScreenCanvas.height - (kDefPosY << 1);
			kDrawW = kWidth;
		}

		// 15 left-aligns, 3840 right-aligns and 240 centres; any other anchor leaves kPosX
		// unchanged.
		switch (ANCHOR) {
			case 15:
				kPosX = 0;
				break;
			case 3840:
				kPosX = ScreenCanvas.width - kWidth;
				break;
			case 240:
				kPosX = ScreenCanvas.width - kWidth >> 1;
				break;
		}
	}
}
