/*
 * Loads packaged sprite animations into static tables and draws and steps them. It reads each
 * package from resources: a .dat file holds the animations, their frames, per-frame delays and
 * per-frame layers. Sprites come either from a matching .pak image pack or, when Import.OGL is
 * set, from one PNG per sprite index together with a source rectangle for each layer. An animation
 * id keeps the package number above bit 10 and the animation index in its low 10 bits. Instances
 * keep playback state: draw renders the current frame and can advance it through setNextFrame. The
 * static free methods clear packages again.
 */
package com.jalrorel.game.majesty;

import java.io.DataInputStream;
import java.io.IOException;

public class Animation {

	/**
	 * State flags in bits 24-29 of param; bits 16-23 of param hold the frame step.
	 */
	static final int _NEXT = 0x20000000;
	static final int _SHOW = 0x02000000;
	static final int _PLAY = 0x01000000;
	static final int _END = 0x10000000;
	static final int _PLAYONCE = 0x04000000;
	static final int _AUTOPLAY = 0x08000000;

	/**
	 * Each mask is the bitwise complement of the flag above, used with &= to clear just that flag.
	 */
	static final int _NEXT_NOT = 0xDFFFFFFF;
	static final int _SHOW_NOT = 0xFDFFFFFF;
	static final int _PLAY_NOT = 0xFEFFFFFF;
	static final int _END_NOT = 0xEFFFFFFF;
	static final int _PLAYONCE_NOT = 0xFBFFFFFF;
	static final int _AUTOPLAY_NOT = 0xF7FFFFFF;

	/**
	 * Package numbers of these two ids; freeAll never frees them or package 0.
	 */
	static int ach_pack = (Import.ACH_IMAGE >> 10);
	static int interface_pack = (Import.HERO_ICONS >> 10);

	public static int numAnimPackages;
	/**
	 * Indexed [package][animation][frame][layer]; each int packs sprite index, x, y and transform
	 * of one layer.
	 */
	public static int[][][][] animationData;
	/**
	 * Indexed [package][animation][frame]; a frame's delay in steps, read as a signed byte.
	 */
	private static byte[][][] delays;
	public static Image[][] sprites;
	/**
	 * Only allocated and filled when Import.OGL is set; one packed source rectangle per layer,
	 * parallel to animationData.
	 */
	public static long[][][][] animationRects;
	
	// Общий буфер, который возвращает getRect
	private static int[] rect = new int[4];

	/**
	 * Package in the bits above 10, animation index in the low 10 bits; -1 skips the bounding box
	 * calculation.
	 */
	public int id;
	// Кадр
	public int currentFrame = 0;
	// Задержка
	public int delay;
	// Счетчик тиков задержки
	public int count;
	// Кадр сменился на последнем шаге
	public boolean countDelay = false;
	// Общий прямоугольник всех кадров
	public int rx, ry, rw, rh;

	/**
	 * Flag bits plus the frame step in bits 16-23; the constructor and reset start it at play,
	 * show and step 1.
	 */
	private int param;

	// ---------------------------------------------------------------------
	// рассчитывает ширину, высоту и смещения аниматора
	private void calcRectAnimation() {
		
		// Unions the bounding boxes of all frames into rx, ry, rw, rh; the package must already be
		// loaded.
		int n = getFrameCount();
		// getRect returns one shared buffer, so its four values are copied into locals before the
		// next call overwrites them.
		int[] r = getRect(id, 0);
		
		int ax = r[0];
		int ay = r[1];
		int aw = r[2];
		int ah = r[3];
		
		// These locals hide the fields and hold the right and bottom edges, not sizes, until the
		// end.
		int rw = ax + aw;
		int rh = ay + ah;
		
		for (int i = 1; i < n; ++i) {
			
			r = getRect(id, i);
			int _ax = r[0];
			int _ay = r[1];
			int _aw = r[2];
			int _ah = r[3];

			// Индекс 0
			// left
			if (ax > _ax) {
				ax = _ax;
			}

			// Индекс 1
			// up
			if (ay > _ay) {
				ay = _ay;
			}

			// Индекс 2
			// right
			if (rw < (_ax + _aw)) {
				rw = (_ax + _aw);
			}

			// Индекс 3
			// bottom
			if (rh < (_ay + _ah)) {
				rh = (_ay + _ah);
			}
		}
		
		// Example: frame 0 (-10,-20,30,40) and frame 1 (-15,-5,20,10) give rx -15, ry -20, rw 35,
		// rh 40.
		this.rx = ax;
		this.ry = ay;
		this.rw = rw - ax;
		this.rh = rh - ay;
	}

	// ---------------------------------------------------------------------
	// рассчитывает ширину, высоту и смещения анимации
	public static int[] getRectAnimation(int id) {
		
		// Same union as calcRectAnimation, but for any id and without touching an instance.
		int n = getFrameCount(id);
		int[] r = getRect(id, 0);
		
		int ax = r[0];
		int ay = r[1];
		int aw = r[2];
		int ah = r[3];
		
		int rw = ax + aw;
		int rh = ay + ah;
		
		for (int i = 1; i < n; ++i) {
			
			r = getRect(id, i);
			int _ax = r[0];
			int _ay = r[1];
			int _aw = r[2];
			int _ah = r[3];

			// Индекс 0
			// left
			if (ax > _ax) {
				ax = _ax;
			}

			// Индекс 1
			// up
			if (ay > _ay) {
				ay = _ay;
			}

			// Индекс 2
			// right
			if (rw < (_ax + _aw)) {
				rw = (_ax + _aw);
			}

			// Индекс 3
			// bottom
			if (rh < (_ay + _ah)) {
				rh = (_ay + _ah);
			}
		}
		
		// A fresh array, so unlike getRect the caller may keep it.
		return new int[] {
				ax,
				ay,
				rw - ax,
				rh - ay
		};
	}

	// ---------------------------------------------------------------------
	public Animation(int id) {
		
		this.id = id;
		
		// getRect would log and return zeros for -1, because its package number is negative.
		if(id != -1)
			calcRectAnimation();
		
		// шаг кадра 1 хранится в битах 16-23
		param = (_PLAY | _SHOW | 0x10000);
	}

	// ---------------------------------------------------------------------
	// Загружаю файл с анимацией и соответствующий файл с изображениями
	// n - номер файла с анимацией и изображениями
	public static void load(String folder, int n) {
		
		// The .dat layout read below is: package count (only in package 0), a short animation
		// count, and per animation an unsigned frame count. Each frame holds a delay byte, an
		// unsigned layer count and, per layer, four shorts when Import.OGL is set, followed by an
		// int.
		Main.out("loading: " + folder + "." + n);
		
		DataInputStream dis = null;
		int[][][] tmpAnims = null;
		byte[][] tmpDelays = null;
		long[][][] tmpRects = null;
		
		int maxAch = 0;

		
		try {
			dis = new DataInputStream(Main.getResourceAsStream(folder
				+ "" + n + ".dat"));

			// The top-level tables are created only here, so package 0 has to be loaded before any
			// other package.
			if (n == 0) {
				numAnimPackages = dis.readByte();
				animationData = new int[numAnimPackages][][][];
				delays = new byte[numAnimPackages][][];
				sprites = new Image[numAnimPackages][];

				if(Import.OGL)
					animationRects = new long[numAnimPackages][][][];
			}

			// Counts read with & 0xFF run from 0 to 255; this one is a signed short.
			int numAnims = dis.readShort();
			tmpAnims = new int[numAnims][][];
			
			tmpDelays = new byte[numAnims][];
			
			if(Import.OGL)
				tmpRects = new long[numAnims][][];

			for (int i = 0; i < numAnims; i++) {
				
				int numFrames = dis.readByte() & 0xFF;

				tmpAnims[i] = new int[numFrames][];
				tmpDelays[i] = new byte[numFrames];
				
				if(Import.OGL)
					tmpRects[i] = new long[numFrames][];

				for (int j = 0; j < numFrames; j++) {
					
					tmpDelays[i][j] = dis.readByte();
					
					int numLayers = dis.readByte() & 0xFF;

					tmpAnims[i][j] = new int[numLayers];
					
					if(Import.OGL)
						tmpRects[i][j] = new long[numLayers];
					
					for (int k = 0; k < numLayers; k++) {

						try {
							
							if(Import.OGL) {
							
								// The stored rectangle is moved in by 2 pixels on each side:
								// shorts 10, 20, 36, 40 become left 12, top 22, width 32, height
								// 36.
								long left = dis.readShort() + 2L;
								long top = dis.readShort() + 2L;

								long width = dis.readShort() - 4L;
								long height = dis.readShort() - 4L;

								// Packs the four values into 16-bit fields, left highest, height
								// lowest.
								long rect = left << 48;
								rect |= top << 32;
								rect |= width << 16;
								rect |= height;

								tmpRects[i][j][k] = rect;
								
							}
							
							// A failing layer is logged and the loops go on to the next layer.
							int data = dis.readInt();
							tmpAnims[i][j][k] = data;
							
							if(Import.OGL) {
								// Tracks the highest sprite index used, which sets how many PNG
								// files are loaded below.
								int _pack = (data >> 23) & 0x1FF;
								if(_pack > maxAch)
									maxAch = _pack;
							}
						} catch (Exception e) {
							Main.out("!!!!!!!!!!!!!!!!!!!!!!!!! ERROR !!!!!!!!!!!!!!!!!!!!!");
							Main.out("packageId: " + n + "; anim: " + i + "/" + numAnims
							+ "; frame: " + j + "/" + numFrames 
							+ "; layer: " + k + "/" + numLayers);
							
							e.printStackTrace();
						}
					}
				}
			}

			dis.close();
			
			
			// The tables are filled only after the .dat has been read in full, so a failed read
			// leaves this package's slot as it was.
			if(!Import.OGL) {
			
				DataInputStream pakDis = null;
				pakDis = new DataInputStream(Main.getResourceAsStream(folder
						+ "" + n + ".pak"));
				try {
	
				ImagePack img = new ImagePack(pakDis);
				
				
				// These assignments come after ImagePack is built, so a failing pack leaves the
				// slot unset.
				animationData[n] = tmpAnims;
				delays[n] = tmpDelays;

	
				sprites[n] = new Image[img.imagesNum];
	
				for (int i = 0; i < img.imagesNum; i++) {
					sprites[n][i] = img.getImage(i, true);
				}
				
				} finally {
					pakDis.close();
				}
			}
			else {
				
				animationData[n] = tmpAnims;
				delays[n] = tmpDelays;
				animationRects[n] = tmpRects;
				
				String path = folder + "" + n + "/";

				// Sprites 0 through maxAch are loaded as folder + n + "/" + index + ".png".
				sprites[n] = new Image[maxAch + 1];
				for (int i = 0; i <= maxAch; ++i)
					sprites[n][i] = Image.createImage(path + i + ".png");
			}
			
			Main.gc();

		} catch (IOException e) {
			// Only IOException is handled here; the stream is closed and the package stays
			// unloaded.
			Main.out("!!!Exception during animation load!!!");
			e.printStackTrace();
			if (dis != null)
				try { dis.close(); } catch (IOException ex) { }
		}
	}

	// ---------------------------------------------------------------------
	public void draw(Graphics g, int x, int y) {
		
		// Nothing is drawn or advanced while hidden.
		if ((param & _SHOW) == 0) {
			return;
		}

		drawFrame(g, x, y, id, currentFrame);

		// The constructor sets play but not autoplay, so the frame only moves here after
		// setAutoPlay(true).
		if ((param & _PLAY) == 0) {
			return;
		}

		// Переключение кадра анимации
		if ((param & _AUTOPLAY) != 0) {
			setNextFrame();
		}
	}

	// ---------------------------------------------------------------------
	/*
	 * 
	 * Задержка первого кадра анимации
	 */
	public static int getDelay(int id, int frame) {
		// Reads index 0 of the animation's delay row, so the result is the same for every frame
		// argument.
		return delays[id >> 10][id & 0x3FF][0];
	}

	// ---------------------------------------------------------------------
	/*
	 * 
	 * Кол-во кадров в типовой анимации
	 */
	public static int getFrameCount(int id) {
		return animationData[id >> 10][id & 0x3FF].length;
	}

	// ---------------------------------------------------------------------
	public int getFrameCount() {
		return animationData[id >> 10][id & 0x3FF].length;
	}

	// ---------------------------------------------------------------------
	/*
	 * 
	 * Перейти на следующий кадр анимации
	 */
	public void setNextFrame() {

		// One call is one tick: the current frame's delay is the number of ticks it stays on
		// screen.
		final int[][] tmpData = animationData[id >> 10][id & 0x3FF];
		delay = delays[id >> 10][id & 0x3FF][currentFrame];
		int nextFrame = (byte)delay;
		// Clears _END on every tick, so getEnd is true only right after the tick that ran past the
		// last frame.
		param &= 0xEFFFFFFF;
		countDelay = false;

		// Example: a delay of 3 moves the frame on every third call; a delay of 1, 0 or below
		// moves it on every call.
		if (++count >= nextFrame) {
			countDelay = true;
			count = 0;
			// Steps by the value in bits 16-23 of param, which is 1 unless param was copied from
			// another instance.
			currentFrame += ((param >> 16) & 0xFF);
			// Running past the end starts again at frame 0 rather than at the remainder, whatever
			// the step.
			if (currentFrame >= tmpData.length) {
				param |= _END;
				// Проигрываем в один проход
				if ((param & _PLAYONCE) != 0) {
					// Play-once stops playback and holds the last frame, so later draws keep
					// showing it.
					param &= _PLAY_NOT;
					currentFrame = tmpData.length - 1;
				} else {
					currentFrame = 0;
				}

			}
		}
	}

	// ---------------------------------------------------------------------
	/*

	 * 
	 * Контекст рисования
	 * 
	 * @param dx Координата X
	 * 
	 * @param dy Координата Y
	 * 
	 * @param anim ИД анимации
	 * 
	 * @param frame Текущий кадр анимации
	 */
	public static void drawFrame(Graphics g, int dx, int dy, int anim,
		int frame) {

		int[] data = null;
		Image[] images = null;
		long[] rect = null; 
		// If the package, animation or frame cannot be looked up, the catch below makes the call
		// draw nothing.
		int packNum = anim >> 10;
		int numAnm = anim & 0x3FF; // анимации в файле

		try {
			images = sprites[packNum];
		
			data = animationData[packNum][numAnm][frame];
			if(Import.OGL)
				rect = animationRects[packNum][numAnm][frame];
			
		} catch (Exception e) {
		
			return;
		}

		int countOfPacks = data.length;
		for (int i = 0; i < countOfPacks; i++) {
			int temp = data[i];
			// Layer layout: sprite index in bits 23-31, x + 512 in bits 13-22, y + 512 in bits
			// 3-12, transform in bits 0-2; an x field of 512 means x 0.
			int packId = (temp >> 23) & 0x1FF;
			int x = ((temp >> 13) & 0x3FF) - 512;
			int y = ((temp >> 3) & 0x3FF) - 512;
			int t = temp & 0x07;
			int transform = 0;

			// Maps each 3-bit value to the same number, which is passed to drawRegion as the
			// transform.
			switch (t) {
			case 0:
				transform = 0;
				break;
			case 1:
				transform = 1;
				break;
			case 2:
				transform = 2;
				break;
			case 3:
				transform = 3;
				break;
			case 4:
				transform = 4;
				break;
			case 5:
				transform = 5;
				break;
			case 6:
				transform = 6;
				break;
			case 7:
				transform = 7;
				break;
			default:
				transform = 0;
				break;
			}
				
			if(Import.OGL) {
				
				// Each 16-bit field is cast to short, so it is read back as a signed value.
				int x1 = (short)((rect[i] >> 48) & 0xFFFF);
				int y1 = (short)((rect[i] >> 32) & 0xFFFF);
				int w1 = (short)((rect[i] >> 16) & 0xFFFF);
				int h1 = (short)(rect[i] & 0xFFFF);
				
				// Подгонка отдельных кадров анимации 4 пакета 0
				if(packNum == 0) {
					// Only frames 0, 2, 6 and 8 of animation 4 in package 0 get one extra pixel of
					// width; frame 0 also moves 1 left, frame 2 moves 1 up.
					if(numAnm == 4) {
						if(frame == 0 || frame == 2 || frame == 6 || frame == 8) {
							w1 = (short)(w1 + 1);
							if(frame == 0)
								x--;
							
							if(frame == 2)
								y--;
						}
					}
				}
				
				// A layer whose draw throws is skipped, and the remaining layers are still drawn.
				try {
					g.drawRegion(images[packId], x1, y1, w1, h1, 
							transform,
							dx + x, 
							dy + y, 20);						
				} catch (Exception e) {
					continue;
				}
			}
			else {
				// Untransformed layers use drawImage; all others draw the whole image through
				// drawRegion with the transform.
				if(t != 0) {
					Image draw = images[packId];
			
					g.drawRegion(draw, 0, 0, draw.getWidth(), images[packId].getHeight(),
							transform,
							dx + x, dy + y,
							20);
				}
				else
					g.drawImage(images[packId], dx + x, dy + y,
						20);
			}
		}
	}

	// ---------------------------------------------------------------------
	/*
	 * 
	 * Ширина анимации
	 * 
	 * @param id ИД анимации
	 * 
	 * @param frame Номер кадра
	 */
	public static int getWidth(int id, int frame) {
		// Both size getters go through getRect, so they return 0 for an id or frame out of range.
		return getRect(id, frame)[2];
	}

	// ---------------------------------------------------------------------
	/*
	 * 
	 * Высота анимации
	 * 
	 * @param id ИД анимации
	 * 
	 * @param frame Номер кадра
	 */
	public static int getHeight(int id, int frame) {
		return getRect(id, frame)[3];
	}

	// ---------------------------------------------------------------------
	/**
	 * @param anim ИД аниматора
	 * @param frame Номер кадра
	 * 
	 * @return ширину, высоту и смещение анимации
	 */
	public static int[] getRect(int anim, int frame) {

		// Returns a static buffer that the next call overwrites; copy the values before calling
		// again.
		int packNum = anim >> 10; // Определяем номер файла
		int numAnm = anim & 0x3FF; // анимации в файле
		Image[] srpi;

		rect[0] = 0; // x
		rect[1] = 0; // y
		rect[2] = 0; // w
		rect[3] = 0; // h
		
		// Package, animation or frame out of range is logged and returns all zeros.
		if (packNum < 0 || packNum >= animationData.length) {
			Main.out("!!!!!!!!!!getRect() packageId=" + packNum);
			return rect;
		} else {
			srpi = sprites[packNum];
		}

		if (numAnm < 0 || numAnm >= animationData[packNum].length) {
			Main.out("!!!!!!!!!!getRect() id=" + numAnm);
			return rect;
		}

		if (frame < 0 || frame >= (animationData[packNum][numAnm].length)) {
			Main.out("!!!!!!!!!!getRect() frame=" + frame);
			return rect;
		}

		int[] data = animationData[packNum][numAnm][frame];
		int length = data.length;

		long[] animationRect = null;
		if(Import.OGL)
			animationRect = animationRects[packNum][numAnm][frame];
		
		// A frame with no layers keeps these start values and returns (9999, 9999, -19998,
		// -19998).
		int minX = 9999;
		int maxX = -9999;
		int minY = 9999;
		int maxY = -9999;

		for (int i = 0; i < length; i++) {
			int temp = data[i];
			int packId = (temp >> 23) & 0x1FF;
			
			int x = ((temp >> 13) & 0x3FF) - 512;
			int y = ((temp >> 3) & 0x3FF) - 512;
			
			int t = temp & 0x07;

			int spriteWidth = 0;
			int spriteHeight = 0;
			
			// In OGL mode the size is the stored width and height, read as unsigned 16-bit values;
			// otherwise it is the size of the sprite image.
			if(Import.OGL) {
				long _temp = animationRect[i];
				spriteWidth = (int)((_temp >> 16) & 0xFFFF);
				spriteHeight = (int)(_temp & 0xFFFF);
			}
			else {
				spriteWidth = srpi[packId].getWidth();
				spriteHeight = srpi[packId].getHeight();
			}

			// Повороты на 90/270 меняют ширину и высоту местами
			if (t == 5 || t == 7 || t == 6 || t == 4) {
				int width = spriteWidth;
				spriteWidth = spriteHeight;
				spriteHeight = width;
			}
			
			

			if (x < minX) {
				minX = x;
			}
			if (y < minY) {
				minY = y;
			}
			if ((x + spriteWidth) > maxX) {
				maxX = x + spriteWidth;
			}
			if ((y + spriteHeight) > maxY) {
				maxY = y + spriteHeight;
			}
		}

		rect[0] = minX;
		rect[1] = minY;
		// x and y can be negative, so the box is measured from the smallest layer offset, not from
		// 0.
		rect[2] = maxX - minX;
		rect[3] = maxY - minY;
		
		return rect;
	}

	// ---------------------------------------------------------------------
	/**
	 * 
	 * Проверка, все ли файлы анимации загружены, и массивы не пустые Если есть
	 * пустые слои пакетов не будет показываться
	 * 
	 * @param packageId Номер пакета
	 * 
	 * @return 0-все в порядке, 1- самого пакета нет, 2- пакет не полностью
	 *         загружен
	 */
	public static int checkPackageId(int packageId) {
		// Returns 2 when the tables are unallocated or the id is past their end, 1 when the
		// package or its sprites are not loaded, else 0.
		int fail = 0;

		if (animationData == null || animationData.length <= packageId) {
			return 2;
		}

		if (animationData[packageId] == null 
				|| sprites[packageId] == null) {
			return 1;
		}

		return fail;
	}

	// ---------------------------------------------------------------------
	public void reset() {
		// Restores the constructor state: play-once, autoplay and end are cleared and the frame
		// step goes back to 1.
		currentFrame = 0;
		param = (_PLAY | _SHOW | 0x10000);
		delay = 1;
		count = 0;
		countDelay = false;
		
		if(id != -1)
			calcRectAnimation();
	}

	// ---------------------------------------------------------------------
	public boolean getPlay() {
		return ((param & _PLAY) != 0);
	}

	// ---------------------------------------------------------------------
	public void setPlay(boolean play) {
		if (play) {
			this.param |= _PLAY;
		} else {
			this.param &= _PLAY_NOT;
		}
	}

	// ---------------------------------------------------------------------
	public boolean getShow() {
		return ((param & _SHOW) != 0);
	}

	// ---------------------------------------------------------------------
	public void setShow(boolean show) {
		if (show) {
			this.param |= _SHOW;
		} else {
			this.param &= _SHOW_NOT;
		}
	}

	// ---------------------------------------------------------------------
	public boolean getPlayOnce() {
		return ((param & _PLAYONCE) != 0);
	}

	// ---------------------------------------------------------------------
	public void setPlayOnce(boolean one) {
		if (one) {
			this.param |= _PLAYONCE;
		} else {
			this.param &= _PLAYONCE_NOT;
		}
	}

	// ---------------------------------------------------------------------
	public boolean getAutoPlay() {
		return ((param & _AUTOPLAY) != 0);
	}

	// ---------------------------------------------------------------------
	public void setAutoPlay(boolean autoPlay) {
		if (autoPlay) {
			this.param |= _AUTOPLAY;
		} else {
			this.param &= _AUTOPLAY_NOT;
		}
	}

	// ---------------------------------------------------------------------
	public boolean getEnd() {
		// Set by setNextFrame and cleared again on the next tick.
		return ((param & _END) != 0);
	}

	// ---------------------------------------------------------------------
	public void setEnd(boolean end) {
		if (end) {
			this.param |= _END;
		} else {
			this.param &= _END_NOT;
		}
	}

	/**
	 * Nulls every nested array of one package; the tables must be allocated and curId in range,
	 * which freeData and freeDataWithoutGC check first.
	 */
	public static void freeId(int curId) {
		// Анимационный массив
		if (animationData[curId] != null && (animationData[curId].length > 0)) {
			for (int i = 0; i < animationData[curId].length; i++) {

				if (animationData[curId][i] != null && (animationData[curId][i].length > 0)) {
					for (int j = 0; j < animationData[curId][i].length; j++)
					{
						animationData[curId][i][j] = null;
					}
				}
				animationData[curId][i] = null;
			}
		}
		animationData[curId] = null;

		// Массив задержек кадров
		if (delays[curId] != null && (delays[curId].length > 0)) {
			for (int i = 0; i < delays[curId].length; i++) {
				delays[curId][i] = null;
			}
		}
		delays[curId] = null;

		// Массив со спрайтами
		if (sprites[curId] != null && (sprites[curId].length > 0)) {
			for (int i = 0; i < sprites[curId].length; i++) {
				sprites[curId][i] = null;
			}
		}
		sprites[curId] = null;

		// Массив с прямоугольниками анимации
		if (Import.OGL && animationRects[curId] != null && (animationRects[curId].length > 0)) {
			for (int i = 0; i < animationRects[curId].length; i++) {

				if (animationRects[curId][i] != null && (animationRects[curId][i].length > 0))
					for (int j = 0; j < animationRects[curId][i].length; j++)
						animationRects[curId][i][j] = null;
	
				animationRects[curId][i] = null;
			}
		}
		// The rectangle table exists only in OGL mode, so it is touched only then.
		if(Import.OGL)
			animationRects[curId] = null;

	}

	public static void freeData(int curId) {

		if (animationData == null)
			return;

		// Packages that were never loaded or are already freed are skipped, and so is the
		// collection call.
		if (curId < animationData.length && animationData[curId] != null) {

			freeId(curId);
			Main.gc();
		}

	}

	/**
	 * Same as freeData without Main.gc, so a caller freeing many packages can collect once at the
	 * end.
	 */
	public static void freeDataWithoutGC(int curId) {
		if (animationData == null)
			return;

		if (curId < animationData.length && animationData[curId] != null) {
			freeId(curId);
		}
	}

	public static void freeAll() {
		freeAll(false, 0);
	}

	public static void freeAll(boolean needPB, int pbFreeADD) {
		if (animationData == null)
			return;

		int max = animationData.length;

		// Starts at 1, so package 0 and its tables stay loaded.
		for (int j = 1; j < max; j++) {
			if (j != ach_pack && j != interface_pack)
			{
				freeDataWithoutGC(j);
				if (needPB)
				{
					// Adds pbFreeADD for every package index that is not kept, whether it was
					// loaded or not, and redraws the loading screen.
					Dialog.iLoadingProgressProcent += pbFreeADD;
					Main.libCanvas.redraw();
				}
			}
		}
		Main.gc();
	}

	// Копируем данные о анимации
	public static void copyAnimation(Animation src, Animation dst) {
		
		// With either instance null, the call only logs and copies nothing.
		if (src == null || dst == null) {
			Main.out("!!!!ERROR: copyAnimation(" + src + ", " + dst + ")....");
			return;
		}
		
		dst.id = src.id;
		dst.currentFrame = src.currentFrame;
		// Copying param carries over all flags and the frame step, along with the frame, counters
		// and bounding box.
		dst.param = src.param;
		dst.delay = src.delay;
		dst.count = src.count;
		dst.countDelay = src.countDelay;
		
		dst.rx = src.rx;
		dst.ry = src.ry;
		dst.rw = src.rw;
		dst.rh = src.rh;
	}
	
}
