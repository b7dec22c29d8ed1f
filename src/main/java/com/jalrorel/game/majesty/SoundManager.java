/*
 * Plays a fixed list of sound assets on Android, where each index is either a short effect loaded
 * into one shared SoundPool or a music track on its own MediaPlayer. Callers use play and stop
 * with an index. Those calls push a PLAY or STOP token into the player's own small queue and hand
 * the player to one shared worker thread, which does the actual playback calls. Per-kind arrays of
 * the three most recently started indexes make a new sound stop the oldest one once three are
 * tracked. Application start and stop callbacks flip a static pause flag that blocks playback and
 * stops every player.
 */
package com.jalrorel.game.majesty;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;

public final class SoundManager implements AppCtrl.ApplicationStatusListener {
	public static int MMAPI = 0;
	public static int MMAPI_IDEN = 1;
	public static int MMAPI_MOTOROLA = 2;
	public static int MMAPI_NOTHREAD = 3;
	public static int MMAPI_NOTHREAD_2 = 4;

	private static String DEBUG_TAG = "SOUND_MANAGER";

	/**
	 * Global switch: play does nothing while it is false, and stopAll(boolean) stops every player
	 * whenever it is false.
	 */
	public static boolean SoundIsOn = false;
	private static MIDlet midlet = null;
	/**
	 * Static and read by the nested player class too, so a pause blocks both the queuing of PLAY
	 * and its later processing on the worker thread.
	 */
	private static boolean bPause = false;
	private MediaPlayerAdequateExtended[] players = null;

	/**
	 * Hold the last MAX_STREAMS indexes started per kind, oldest at position 0, with -1 marking an
	 * empty slot.
	 */
	private int[] fxQueue;
	private int[] musicQueue;

	public SoundManager(String[] soundNames, int iType) {
		this(null, null, soundNames, iType, false);
	}

	public SoundManager(String[] soundNames, int iType, boolean bStopStarted) {
		this(null, null, soundNames, iType, bStopStarted);
	}

	/**
	 * Command tokens compared by identity, so only these exact instances are acted on by the
	 * worker.
	 */
	private static final Object PLAY = new Object();
	private static final Object STOP = new Object();

	private static final int MAX_STREAMS = 3;
	{
		fxQueue = new int[MAX_STREAMS];
		musicQueue = new int[MAX_STREAMS];
	}

	/**
	 * Worker whose queue holds players with pending commands. Each take() pulls one player and
	 * runs exactly one token polled from that player's own queue, so a player offered twice is
	 * processed twice.
	 */
	private static final class SoundQueuePlayer extends ArrayBlockingQueue
			implements Runnable {

		private static final long serialVersionUID = 1L;

		private boolean threadRun = false;

		public SoundQueuePlayer(int capacity) {
			super(capacity);
			threadRun = true;
			(new Thread(this)).start();
		}

		/**
		 * Clearing the flag first and then offering a dummy element wakes a worker blocked in
		 * take() so it can see threadRun is false and leave the loop.
		 */
		public void destroy() {
			threadRun = false;
			offer(new Object());
			Thread.yield();
		}

		public void run() {
			while (threadRun) {
				try {
					MediaPlayerAdequateExtended mpaCurrent = (MediaPlayerAdequateExtended) take();
					Object processCurrent = mpaCurrent.poll();
					// Re-checked after the blocking take so a command dequeued during shutdown is
					// dropped instead of run.
					if (threadRun) {
						if (processCurrent == PLAY)
							mpaCurrent.processPlay();
						else if (processCurrent == STOP)
							mpaCurrent.processStop();
					} else {
						break;
					}
				} catch (Exception ex) {
				}
			}
			clear();
		}
	}

	/**
	 * Registers for application status callbacks before loading. A sound that cannot be loaded
	 * leaves a null slot, which the other methods check for.
	 */
	public SoundManager(MIDlet myMidlet, Canvas myCanvas, String[] soundNames,
			int iType, boolean bStopStarted) {

		AppCtrl.addApplicationStatusListener(this);

		midlet = myMidlet;

		players = new MediaPlayerAdequateExtended[soundNames.length];

		for (int i = 0; i < soundNames.length; i++) {
			players[i] = createPlayer(soundNames[i], i);
		}
		for (int i = 0; i < MAX_STREAMS; i++) {
			fxQueue[i] = -1;
			musicQueue[i] = -1;
		}
	}

	public void setPriority(String s) {
	}

	public void destroy() {
		AppCtrl.removeApplicationStatusListener(this);

		if (players != null) {
			for (int i = 0; i < players.length; i++) {
				if (players[i] != null) {
					players[i].release();
					players[i] = null;
				}
			}
			players = null;
		}

		MediaPlayerAdequateExtended.destroy();

	}

	/**
	 * Returns null when no asset variant exists or loading fails, since the constructor's
	 * exception is swallowed here.
	 */
	public MediaPlayerAdequateExtended createPlayer(String name, int index) {
		MediaPlayerAdequateExtended player = null;
		try {
			player = new MediaPlayerAdequateExtended(name, index);
		} catch (Exception ex) {
		}
		return player;
	}

	public boolean isPlayed(int sndId) {
		return sndId < players.length && players[sndId] != null ? players[sndId]
				.isPlaying() : false;
	}

	public boolean isNull(int soundId) {
		return soundId >= players.length || players[soundId] == null;
	}

	/**
	 * Example: with fxQueue [4,7,9], playing effect 2 first stops 4, then the queue becomes
	 * [7,9,2]. Out-of-range and null slots are ignored.
	 */
	public void play(int index, int loopCount) {
		if (!bPause && SoundIsOn) {
			if (index >= players.length)
				return;
			if (players[index] == null)
				return;
			if (players[index].bSoundFX) {
				if (fxQueue[0] != -1)
					stop(fxQueue[0]);
				addToQueue(fxQueue, index);
			} else {
				// A music track already playing with infinite looping is not restarted when asked
				// again for infinite looping.
				if (players[index].isPlaying() && loopCount == -1
						&& players[index].loops == -1)
					return;
				if (musicQueue[0] != -1)
					stop(musicQueue[0]);
				addToQueue(musicQueue, index);
			}
			players[index].play(loopCount);
		}
	}

	public void stop(int sndId) {
		if (sndId < players.length && players[sndId] != null) {
			players[sndId].stop();
		}
	}

	public void stop() {
		stopAll();
	}

	private void stopAll() {
		for (int i = 0; i < players.length; i++)
			stop(i);
	}

	/**
	 * Stops only when sound is switched off or the caller forces it with justStop.
	 */
	public void stopAll(boolean justStop) {
		if (!SoundIsOn || justStop) {
			for (int i = 0; i < players.length; i++)
				if (players[i] != null)
					stop(i);
		}
	}

	public void setVolume(int vol) {
	}

	/**
	 * One loaded sound. It also acts as a queue of up to ten pending PLAY/STOP tokens; offer drops
	 * a token when that queue is full.
	 */
	private static class MediaPlayerAdequateExtended extends ArrayBlockingQueue
			implements MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnCompletionListener,
			MediaPlayer.OnPreparedListener {

		private static final String DEBUG_TAG = "M_P_A";

		private static final long serialVersionUID = 1L;

		/**
		 * Tried in this order, and the first asset that resolves is used.
		 */
		private static final String[] FILE_EXTENSIONS = { ".ogg", ".mp3",
				".mid" };

		// SoundFX on List
		private static final int[] FX_INDEXES = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
				10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
				20, 21, 22, 23, 24, 25, 26, 27, 28, 29,
				30, 31, 32, 33, 34, 35, 36, 37, 38, 39,
				40, 41, 42, 43, 44, 45, 46, 47, 48, 49,
				50, 51, 52, 53, 54, 55, 56, 57, 58, 59,
				60, 61, 62, 63, 64, 65, 66, 67, 68
		};

		/**
		 * Shared by all instances: created with the first instance and freed only by the static
		 * destroy.
		 */
		private static SoundPool soundPool = null;
		private static SoundQueuePlayer playQueue = null;

		private MediaPlayer mediaPlayer = null;
		private int loops = 1;

		private boolean stateReady = false;
		private boolean stateStoped = true;
		private int iSndID = 0;
		private int iStreamID = 0;
		public boolean bSoundFX = false;

		/**
		 * The index decides the kind. An index in FX_INDEXES goes to SoundPool, any other to
		 * MediaPlayer. The descriptor is closed after either path, and IOException is thrown if no
		 * extension resolves.
		 */
		public MediaPlayerAdequateExtended(String path, int index)
				throws IOException {
			super(10);
			if (soundPool == null) {
				soundPool = new SoundPool(MAX_STREAMS,
						AudioManager.STREAM_MUSIC, 0);
				playQueue = new SoundQueuePlayer(100);
			}
			AssetFileDescriptor afd = null;

			for (int i = 0; i < FILE_EXTENSIONS.length; i++) {
				afd = AppCtrl.getResourceAsAssetFileDescriptor(path
						+ FILE_EXTENSIONS[i]);
				if (afd != null) {
					boolean fx = false;
					for (int j = 0; j < FX_INDEXES.length; j++) {
						if (index == FX_INDEXES[j]) {
							fx = true;
							break;
						}
					}
					try {
						if (fx)
							initFX(afd);
						else
							initMusic(afd);
					} finally {
						try {
							afd.close();
						} catch (Exception e) {
						}
					}
					return;
				}
			}
			throw new IOException();
		}

		/**
		 * Ignored until the sound is ready. stateStoped is cleared at once so isPlaying reports
		 * true before the worker runs.
		 */
		public void play(int loops_num) {
			if (stateReady && !bPause) {

				loops = loops_num;
				offer(PLAY);
				playQueue.offer(this);
				stateStoped = false;
			}
		}

		public void stop() {
			if (stateReady) {
				offer(STOP);
				playQueue.offer(this);
			}
		}

		private void initFX(AssetFileDescriptor afd) throws IOException {
			bSoundFX = true;
			// A sound ID below 1 is treated as a failed load.
			iSndID = soundPool.load(afd, 1);
			if (iSndID < 1)
				throw new IOException();
			stateReady = true;
		}

		private void initMusic(AssetFileDescriptor afd) throws IOException {
			bSoundFX = false;
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			mediaPlayer.setOnSeekCompleteListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnPreparedListener(this);
			try {
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer.release();
				mediaPlayer = null;
				throw e;
			}
		}

		/**
		 * Playback starts here rather than in processPlay. After seekTo(0), start is retried every
		 * 10 ms until the player reports playing or a stop arrives.
		 */
		public void onSeekComplete(MediaPlayer mp) {
			do {
				SystemClock.sleep(10);
				if (!stateStoped) {
					mp.start();
					SystemClock.sleep(10);
				}
			} while (!stateStoped && !mp.isPlaying());
		}

		/**
		 * Example: loops 2 plays twice. The first completion drops it to 1 and seeks to 0, which
		 * restarts via onSeekComplete; the second completion marks it stopped. A value of -1
		 * repeats forever.
		 */
		public void onCompletion(MediaPlayer mp) {
			if ((loops > 1 || loops == -1) && !stateStoped) {
				if (loops > 1)
					--loops;
				if (mp.isPlaying())
					mp.pause();
				SystemClock.sleep(5);
				mp.seekTo(0);
			} else {
				stateStoped = true;
			}
		}

		/**
		 * Music becomes playable only once this callback sets ready; stop and play before then are
		 * ignored.
		 */
		public void onPrepared(MediaPlayer mp) {
			stateReady = true;
		}

		public void release() {
			stateReady = false;
			if (bSoundFX) {
				soundPool.unload(iSndID);
			} else {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}

		/**
		 * For music, a pending start still counts as playing. For effects, a stream ID is also
		 * required.
		 */
		public boolean isPlaying() {
			return !bSoundFX ? (!stateStoped || mediaPlayer.isPlaying())
					: (iStreamID > 0 && !stateStoped);
		}

		/**
		 * Stops the current run first, so repeated plays restart from the beginning.
		 */
		private void processPlay() {
			if (stateReady && !bPause) {
				if (!stateStoped)
					processStop();
				stateStoped = false;
				SystemClock.sleep(11);
				if (bSoundFX) {
					// Converts total plays into SoundPool repeats: 0 and 1 map to 0, 3 maps to 2,
					// and any negative value maps to -1 for endless looping.
					iStreamID = soundPool.play(iSndID, 1.f, 1.f, 1, loops != 0 ? loops < 0 ? -1
							: loops - 1
							: 0, 1.f);
				} else {
					mediaPlayer.seekTo(0);
				}
			}
		}

		private void processStop() {
			if (bSoundFX) {
				if (iStreamID > 0) {
					soundPool.stop(iStreamID);
					iStreamID = 0;
				}
			} else {
				// Music is paused, not stopped, so the prepared player can restart with seekTo(0)
				// without preparing again.
				if (mediaPlayer.isPlaying())
					mediaPlayer.pause();
			}
			stateStoped = true;
		}

		/**
		 * Stops the shared worker and frees the shared pool; a later constructor call recreates
		 * both.
		 */
		public static final void destroy() {
			if (playQueue != null) {
				playQueue.destroy();
				playQueue = null;
			}
			if (soundPool != null) {
				soundPool.release();
				soundPool = null;
			}
		}
	}

	/**
	 * Shifts left, blanks any older copy of index and appends it. Example: [-1,5,7] plus 5 gives
	 * [-1,-1,5], since the old 5 becomes -1 and the 7 moves left before 5 is appended.
	 */
	private final void addToQueue(int[] queue, int index) {
		for (int i = 0; i < queue.length - 1; i++) {
			queue[i] = queue[i + 1] == index ? -1 : queue[i + 1];
		}
		queue[queue.length - 1] = index;
	}

	public void onStart() {
		bPause = false;
	}

	/**
	 * Exceptions are swallowed, so a failure stopping one player also skips the remaining players.
	 */
	public void onStop() {
		bPause = true;
		try {
			for (int i = 0; i < players.length; i++)
				if (players[i] != null)
					players[i].stop();
		} catch (Exception e) {
		}
	}
}// end of class SoundManager
