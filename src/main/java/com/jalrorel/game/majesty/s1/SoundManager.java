/*
 * Plays game sounds on Android, with a shared SoundPool for short effects and one MediaPlayer per
 * music track. Each loaded sound is a MediaPlayerAdequateExtended that also serves as its own
 * queue of PLAY and STOP commands. play and stop add a command to that queue and hand the player
 * to one shared SoundQueuePlayer, whose thread carries out the command away from the caller.
 * fxQueue and musicQueue remember recently started ids so older ones can be stopped, and
 * application lifecycle events toggle a static pause flag.
 */
package com.jalrorel.game.majesty.s1;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;

import com.jalrorel.game.majesty.AppCtrl;
import com.jalrorel.game.majesty.Canvas;
import com.jalrorel.game.majesty.MIDlet;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;

public final class SoundManager implements AppCtrl.ApplicationStatusListener {

	public static int	MMAPI = 0, MMAPI_IDEN = 1, MMAPI_MOTOROLA = 2, MMAPI_NOTHREAD = 3,	MMAPI_NOTHREAD_2 = 4;
	private final static int MAX_STREAMS = 3;
	
	private static String DEBUG_TAG = "SOUND_MANAGER";

	/**
	 * Global switch: play does nothing while it is false, and stopAll(false) acts only while it is
	 * false.
	 */
	public static boolean SoundIsOn = false;

	/**
	 * Command markers, compared by identity on the worker thread.
	 */
	private static final Object PLAY = new Object();
	private static final Object STOP = new Object();

	private static MIDlet		midlet = null;
	/**
	 * Static, so one instance's lifecycle events pause playback for every instance.
	 */
	private static boolean		bPause = false;

	private MediaPlayerAdequateExtended[]	players = null;
	/**
	 * The last MAX_STREAMS started effect and music ids, oldest at index 0, with -1 for an empty
	 * slot.
	 */
	private int[] fxQueue = new int[MAX_STREAMS];
	private int[] musicQueue = new int[MAX_STREAMS];

	public SoundManager(String[] soundNames, int iType) {
		this(null, null, soundNames, iType, false);
	}

	public SoundManager(String[] soundNames, int iType, boolean bStopStarted) {
		this(null, null, soundNames, iType, bStopStarted);
	}

	public SoundManager(MIDlet myMidlet, Canvas myCanvas, String[] soundNames, int iType, boolean bStopStarted) {
		AppCtrl.addApplicationStatusListener(this);
	    midlet = myMidlet;

		players = new MediaPlayerAdequateExtended[soundNames.length];
		// A sound that fails to load leaves a null entry, which isNull reports and play and stop
		// skip.
		for (int i = 0; i < soundNames.length; ++i) {
			players[i] = createPlayer(soundNames[i], i);
		}

		for (int i = 0; i < MAX_STREAMS; ++i)
			fxQueue[i] = musicQueue[i] = -1;
	}

	public void setPriority(String priority) {
	}

	public void destroy() {
		AppCtrl.removeApplicationStatusListener(this);

		if (players != null) {
			for (int i = 0; i < players.length; ++i) {
				if (players[i] != null) {
					players[i].release();
					players[i] = null;
				}
			}
			players = null;
		}
		// Releases the SoundPool and worker thread shared by all players; players created later
		// build new ones.
		MediaPlayerAdequateExtended.destroy();
	}

	public MediaPlayerAdequateExtended createPlayer(String filename, int soundId) {

		MediaPlayerAdequateExtended player = null;
		try {
			player = new MediaPlayerAdequateExtended(filename, soundId);
		} catch (Exception e) {
			// don't care
		}
		return player;
	}

	public boolean isPlayed(int sndId) {
		return sndId < players.length && players[sndId] != null ? players[sndId].isPlaying() : false;
	}

	public boolean isNull(int soundId) {
		return soundId >= players.length || players[soundId] == null;
	}

	public void play(int index, int loops) {
		if (!bPause && SoundIsOn && index < players.length && players[index] != null) {
			// The oldest tracked effect is stopped before the new id is recorded, because the
			// shift pushes it out of the queue.
			if (players[index].bSoundFX) {
				if (fxQueue[0] != -1)
					stop(fxQueue[0]);
				addToQueue(fxQueue, index);
			} else {
				// A track that is already looping endlessly is left running, not restarted, when
				// asked to loop endlessly again.
				if (players[index].isPlaying() && loops == -1 && players[index].loops == -1)
					return;

				if (musicQueue[0] != -1)
					stop(musicQueue[0]);
				addToQueue(musicQueue, index);
			}
			players[index].play(loops);
		}
	}

	public void stop(int sndId) {
		if (sndId < players.length && players[sndId] != null)
			players[sndId].stop();
	}

	public void stop() {
		stopAll();
	}

	private void stopAll() {
		for (int n = 0; n < players.length; ++n)
			stop(n);
	}

	public void stopAll(boolean force) {
		if (!SoundIsOn || force) {
			for (int n = 0; n < players.length; ++n) {
				if (players[n] != null)
					stop(n);
			}
		}
	}

	public void setVolume(int volume) {

	}

	/**
	 * Shifts entries left, turns an earlier copy of temp into -1, and appends temp. Example: [2,
	 * 7, 5] with 7 becomes [-1, 5, 7]; [-1, 4, 6] with 9 becomes [4, 6, 9].
	 */
	private final void addToQueue(int[] queue, int temp) {
		for (int i = 0; i < queue.length - 1; ++i)
			queue[i] = (queue[i + 1] == temp) ? -1 : queue[i + 1];
		queue[queue.length - 1] = temp;
	}

	@Override
	public void onStart() {
		bPause = false;
	}

	@Override
	public void onStop() {
		// The flag is set first, so play calls made during the stop are ignored.
		bPause = true;

		try {

			for (int i = 0; i < players.length; ++i)
				if (players[i] != null)
					players[i].stop();
		} catch (Exception e) {

		}
	}

	/**
	 * Single worker: take blocks until a player is posted, then one command is polled from that
	 * player's own queue and run.
	 */
	private final static class SoundQueuePlayer extends ArrayBlockingQueue implements Runnable {

		private static final long serialVersionUID = 1l;

		private boolean threadRun = false;

		public SoundQueuePlayer(int capacity) {
			super(capacity);
			threadRun = true;
			new Thread(this).start();
		}

		/**
		 * The plain Object wakes the blocked take; its cast fails, the exception is swallowed, and
		 * the loop then sees threadRun false.
		 */
		public void destroy() {
			threadRun = false;
			offer(new Object());
			Thread.yield();
		}

		@Override
		public void run() {
			while (threadRun) {
				try {
					final MediaPlayerAdequateExtended mpaCurrent = (MediaPlayerAdequateExtended) take();
					final Object processCurrent = mpaCurrent.poll();

					if (threadRun) {
						if (processCurrent == PLAY) {
							mpaCurrent.processPlay();
						} else if (processCurrent == STOP) {
							mpaCurrent.processStop();
						}
					}
				} catch (Exception e) {
					// don't care
				}
			}
			clear();
		}

	}

	private static class MediaPlayerAdequateExtended extends ArrayBlockingQueue implements MediaPlayer.OnSeekCompleteListener,
																						MediaPlayer.OnCompletionListener,
																						MediaPlayer.OnPreparedListener {
		private static final String	DEBUG_TAG = "M_P_A";
		
		private static final long		serialVersionUID = 1l;

		/**
		 * Tried in this order; the first asset found is loaded.
		 */
		private final static String[]	FILE_EXTENSIONS = {".ogg", ".mp3", ".mid" };
		/**
		 * Ids listed here load as SoundPool effects; any other id loads as streamed music.
		 */
		private final static int[]		FX_INDEXES = { 
			0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
			20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39,
			40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59,
			60, 61, 62, 63, 64, 65, 66, 67, 68 };
		
		private static SoundPool sp = null;
		private static SoundQueuePlayer sqp = null;
		private MediaPlayer mp = null;
		private int loops = 1;
		private boolean stateReady = false;
		private boolean stateStoped = true;
		private int iSndID = 0, iStreamID = 0; 
		public boolean bSoundFX = false;

		public MediaPlayerAdequateExtended(final String resPath, int sndId) throws IOException {
			super(10);
			// The first player created builds the shared pool with MAX_STREAMS streams and starts
			// the worker.
			if (sp == null) {
				sp = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
				sqp = new SoundQueuePlayer(100);
			}

			AssetFileDescriptor afd = null;
			for (int i=0; i<FILE_EXTENSIONS.length; ++i) {
				afd = AppCtrl.getResourceAsAssetFileDescriptor(resPath + FILE_EXTENSIONS[i]);
				if (afd != null) {
					boolean isFx = false;
					for (int n=0; n<FX_INDEXES.length; ++n) {
						if (sndId == FX_INDEXES[n]) {
							isFx = true;
							break;
						}
					}
					try {
						if (isFx)
							initFX(afd);
						else
							initMusic(afd);
					} finally {
						afd.close();
					}
					return;
				}
			}
			throw new IOException();
		}

		public void play(int loops_num) {
			if (stateReady && ! SoundManager.bPause) {
				loops = loops_num;
				// The command is queued on this player before the player is posted, so the worker
				// has a command to poll.
				offer(PLAY);
				sqp.offer(this);
				// Set at once, so isPlaying reports true before the worker runs the command.
				stateStoped = false;
			}
		}

		public void stop() {
			if (stateReady) {
				offer(STOP);
				sqp.offer(this);
			}
		}

		private void initFX(AssetFileDescriptor afd) throws IOException {
			bSoundFX = true;
			// A sample id below 1 counts as a failed load.
			iSndID = sp.load(afd, 1);
			if (iSndID < 1)
				throw new IOException();
			stateReady = true;
		}

		private void initMusic(AssetFileDescriptor afd) throws IOException {
			bSoundFX = false;
			mp = new MediaPlayer();
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			mp.setOnSeekCompleteListener(this);
			mp.setOnCompletionListener(this);
			mp.setOnPreparedListener(this);
			try {
				// Music becomes playable only once onPrepared sets stateReady; if prepare fails,
				// the player is released and the error is rethrown.
				mp.prepare();
			} catch (IOException e) {
				mp.release();
				mp = null;
				throw e;
			}
		}

		@Override
		public void onSeekComplete(MediaPlayer mp) {
			// Music actually starts here, after the seek to 0 requested by processPlay or
			// onCompletion; start is retried about every 10 ms until it plays or a stop arrives.
			do {
				// play start
				SystemClock.sleep(10);
				if (! stateStoped) {
					mp.start();
					SystemClock.sleep(10);
				}
			} while (! stateStoped && ! mp.isPlaying());
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			// A stop, or a finite count of 1 or less, ends playback; otherwise the count drops (-1
			// stays endless) and a seek restarts through onSeekComplete. Example: loops 3 ends on
			// the third completion, so it plays three times.
			if ((loops <= 1 && loops != -1) || stateStoped) {
				stateStoped = true;
			} else {
				// loop continue
				if (loops > 1)
					--loops;
				if (mp.isPlaying())
					mp.pause();
				SystemClock.sleep(5);
				mp.seekTo(0);
			}
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			stateReady = true;
		}

		public void release() {
			stateReady = false;
			if (bSoundFX) {
				sp.unload(iSndID);
			} else {
				mp.release();
				mp = null;
			}
		}

		public boolean isPlaying() {
			// Music counts as playing until a stop, even between loops; an effect counts only
			// while it holds a stream.
			return ! bSoundFX ? (! stateStoped || mp.isPlaying()) : (iStreamID > 0 && ! stateStoped);
		}

		private void processPlay() {
			if (stateReady && ! SoundManager.bPause) {
				// A running sound is stopped first, so PLAY restarts it from the beginning.
				if (! stateStoped)
					processStop();
				stateStoped = false;
				SystemClock.sleep(11);

				if (bSoundFX) {
					// Converts the play count to SoundPool repeats: 0 repeats none, a negative
					// count repeats forever, and 3 becomes 2 repeats.
					iStreamID = sp.play(iSndID, 1f, 1f, 1, loops == 0 ? 0 : (loops < 0 ? -1 : (loops-1)), 1.0f);
				} else {
					// playback starts in onSeekComplete
					mp.seekTo(0);
				}
			}
		}

		private void processStop() {
			if (bSoundFX) {
				if (iStreamID > 0) {
					sp.stop(iStreamID);
					iStreamID = 0;
				}
			} else {
				// Music is paused rather than stopped, so it stays prepared for the next seek to
				// 0.
				if (mp.isPlaying())
					mp.pause();
			}
			stateStoped = true;
		}

		public static final void destroy() {
			if (sqp != null) {
				sqp.destroy();
				sqp = null;
			}
			if (sp != null) {
				sp.release();
				sp = null;
			}
		}
	}
}
