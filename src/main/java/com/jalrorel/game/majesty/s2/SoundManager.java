/*
 * Plays game audio through two backends. Indexes listed in FX_INDEXES load into one shared
 * SoundPool as effects, and every other index gets its own MediaPlayer as music. play and stop
 * don't act on the caller's thread: each player queues a PLAY or STOP marker in itself and then
 * queues itself on a shared SoundQueuePlayer. That queue's worker thread runs processPlay or
 * processStop. The manager also remembers recent effect and music indexes, and as an application
 * status listener it blocks and stops playback while the app is stopped.
 */
package com.jalrorel.game.majesty.s2;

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

public final class SoundManager implements AppCtrl.ApplicationStatusListener 
{
	private static final int MAX_STREAMS = 3;
	public static int MMAPI = 0, MMAPI_IDEN = 1, MMAPI_MOTOROLA = 2, MMAPI_NOTHREAD = 3, MMAPI_NOTHREAD_2 = 4;
    private static String DEBUG_TAG = "SOUND_MANAGER";
    
    /**
     * Master switch: while it is false, play returns without doing anything.
     */
    public static boolean SoundIsOn = false;
    
    public void setPriority(String path)
	{
	}      

	private static MIDlet midlet = null;
	private static boolean bPause = false;
	
	private MediaPlayerAdequateExtended[] players = null;
	
	private static final Object PLAY = new Object();
	private static final Object STOP = new Object();
	
	public SoundManager(String[] files, int flags){
		this(files, flags, false);
	}

	public SoundManager(String[] files, int flags, boolean playStarted){
		this(null, null, files, flags, playStarted);
	}
	
	public SoundManager(MIDlet midlet, Canvas canvas, String[] files, int flags, boolean playStarted){
		// Registering here lets onStop and onStart toggle bPause.
		AppCtrl.addApplicationStatusListener(this);
		SoundManager.midlet = midlet;
		this.players = new MediaPlayerAdequateExtended[files.length];
		// A file that fails to load leaves its slot null, and play, stop and isPlayed skip null
		// slots.
		for (int i=0; i<files.length; i++){
			this.players[i] = createPlayer(files[i], i);
		}
		// Both queues start filled with -1, which marks an empty slot.
		this.fxQueue = new int[MAX_STREAMS];
		this.musicQueue = new int[MAX_STREAMS];
		for (int i=0; i<MAX_STREAMS; i++){
			this.fxQueue[i]=-1;
			this.musicQueue[i]=-1;
		}
		
		return;
	}
	
	public void destroy(){
		AppCtrl.removeApplicationStatusListener(this);
		if (players!=null){
			for (int i=0; i<this.players.length; i++){
				if (this.players[i]!=null){
					this.players[i].release();
					this.players[i]=null;
				}
			}
			this.players = null;
		}
		// Also stops the worker thread and releases the shared SoundPool, so the next player
		// created builds them again.
		MediaPlayerAdequateExtended.destroy();
	}
	
	public MediaPlayerAdequateExtended createPlayer(String path, int i){
		MediaPlayerAdequateExtended result = null;
		try {
			result = new MediaPlayerAdequateExtended(path, i);
		} catch (Exception e){};
		return result;
	}
	
    public boolean isPlayed(int sndId) 
    {
		if (sndId >= this.players.length || this.players[sndId] == null) {
			return false;
		}

    	return this.players[sndId].isPlaying();
    }

	public boolean isNull(int soundId) 
	{
		return soundId >= this.players.length || this.players[soundId] == null;
	}
    	
    public void play(int snd, int count)
    {
        {
            if( bPause || !SoundIsOn )
                return;
            
            if (snd >= this.players.length)
            	return;
            
            if (this.players[snd] == null)
            	return;
            
            // Before an index is queued, the entry at position 0 of the matching queue is stopped,
            // because addToQueue shifts it out.
            if( players[snd].bSoundFX )
            {
            	if (fxQueue[0] != -1) this.stop(fxQueue[0]);
            	addToQueue(fxQueue, snd);
            }
            else
            {
            	// an endless loop that is already playing is not restarted
            	if (players[snd].isPlaying() && count == -1 && players[snd].loops == -1) return;
                if (musicQueue[0] != -1) this.stop(musicQueue[0]);
            	addToQueue(musicQueue, snd);
            }
			
			this.players[snd].play(count);
        }

    }

    public void stop(int snd) 
    {
    	if (snd >= this.players.length){
    		return;
    	}
        
    	if (this.players[snd] == null){
    		return;
    	}
        
    	this.players[snd].stop();
    	return;
    }


    private void stopAll(){
        for (int i = 0; i < this.players.length; i++) 
        	stop(i);
    }
    
    public void stop (){
    	stopAll();
    }
    
	public void stopAll(boolean forced)
	{
		// Stops the loaded players only when sound is off or forced is true.
		if (!SoundIsOn || forced){
			for (int i = 0; i < this.players.length; i++) {
				if (this.players[i] != null){
					stop(i);
				}
			}
		}
	}

	public void setVolume(int i)
	{
	}

	@Override
	public void onStart() 
	{
		bPause = false;
	}

	@Override
	public void onStop() 
	{
		// Setting bPause first makes later play calls, and processPlay calls already queued,
		// return early.
		bPause = true;
		try  {
            for (int i=0; i < this.players.length; i++){
            	if (this.players[i]!=null){
            		this.players[i].stop();
            	};
            };
        } catch (Exception e){}
	}
	
	/**
	 * Runs a single worker thread, started by the constructor, that blocks in take until a player
	 * is queued and then carries out that player's next command.
	 */
	private static final class SoundQueuePlayer extends ArrayBlockingQueue implements Runnable{
		private boolean threadRun;
		private static final long serialVersionUID = 1L;
		
		public SoundQueuePlayer(int capacity){
			super(capacity);
			this.threadRun= false;
			this.threadRun= true;
			new Thread(this).start();
		}
		
		public void destroy(){
			this.threadRun= false;
			// wake the worker thread blocked in take()
			this.offer(new Object());
			Thread.yield();
		}
		
		@Override
		public void run(){
			while (this.threadRun){
				try{
					// After destroy, the plain wake-up object fails this cast inside the try, and
					// the loop then sees threadRun false and exits.
					MediaPlayerAdequateExtended mpaCurrent=(MediaPlayerAdequateExtended) this.take();
					Object processCurrent=mpaCurrent.poll();
					if (!this.threadRun){
						break;
					}

					if (processCurrent==PLAY){
						mpaCurrent.processPlay();
					}else if (processCurrent==STOP){
						mpaCurrent.processStop();
					}
				}catch (Exception e){};
			}

			this.clear();
		}
	}
	
	private static class MediaPlayerAdequateExtended extends ArrayBlockingQueue implements MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener{
		private static final String DEBUG_TAG = "M_P_A";   
		private static final long serialVersionUID = 1L;
		/**
		 * A code found in this table is loaded as a sound effect, and any other code becomes
		 * music.
		 */
		private static final int[] FX_INDEXES={
			0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
			10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
			20, 21, 22, 23, 24, 25, 26, 27, 28, 29,
			30, 31, 32, 33, 34, 35, 36, 37, 38, 39,
			40, 41, 42, 43, 44, 45, 46, 47, 48, 49,
			50, 51, 52, 53, 54, 55, 56, 57, 58, 59,
			60, 61, 62, 63, 64, 65, 66, 67, 68
		};
		/**
		 * Extensions are tried in this order, and the first asset found is used.
		 */
		private static final String[] FILE_EXTENSIONS ={".ogg", ".mp3", ".mid"};
		
		private MediaPlayer mediaPlayer = null;
		private int loops = 1;
		private boolean stateReady = false;
		private boolean stateStoped = true;
		private int iSndID = 0;
		private int iStreamID = 0;
		public boolean bSoundFX = false;
		
		private static SoundPool soundPool = null;
		private static SoundQueuePlayer playQueue = null;
		
		public MediaPlayerAdequateExtended(String path, int code) throws IOException{
			// Capacity 10 bounds the pending commands per player, and offer drops further ones
			// once the queue is full.
			super(10);
			
			// The pool and the worker queue are static and created lazily by the first player; all
			// later players share them until destroy.
			if (soundPool==null){
				soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
				playQueue = new SoundQueuePlayer(100);
			}
			
			// try each known extension until an asset is found
			for (int i=0; i<FILE_EXTENSIONS.length; i++){				
				AssetFileDescriptor afd= AppCtrl.getResourceAsAssetFileDescriptor(path+FILE_EXTENSIONS[i]);
				if (afd!=null){
					boolean fx=false;
					for (int s=0; s<FX_INDEXES.length; s++){
						if (code==FX_INDEXES[s]){
							fx=true;
							break;
						}
					}
					
					try{
						if (fx){
							initFX(afd);
						}else{
							initMusic(afd);
						}
					}finally{
						try{
							afd.close();
						}catch (IOException e){}
					}
					return;
				}
			}
			
			// No extension matched, and createPlayer turns this into a null slot.
			throw new IOException();
		}
		
		/**
		 * Ignored until the player is ready, and while paused. Otherwise loops is stored for the
		 * worker, and stateStoped is cleared at once so isPlaying reports true before the sound
		 * actually starts.
		 */
		public void play(int loops){
			if (!this.stateReady || bPause){
				return;
			}			

			this.loops = loops;
			this.offer(PLAY);
			playQueue.offer(this);
			this.stateStoped=false;
		}
		
		public void stop(){
			if (!this.stateReady){
				return;
			}
			
			this.offer(STOP);
			playQueue.offer(this);
		}
		
		private void initFX(AssetFileDescriptor afd) throws IOException{
			this.bSoundFX = true;
			this.iSndID = soundPool.load(afd, 1);
			// An id below 1 is treated as a load error.
			if (this.iSndID<1){
				throw new IOException();
			}
			stateReady=true;
		}
		
		private void initMusic(AssetFileDescriptor afd)  throws IOException{
			this.bSoundFX = false;
			this.mediaPlayer = new MediaPlayer();
			this.mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			this.mediaPlayer.setOnSeekCompleteListener(this);
			this.mediaPlayer.setOnCompletionListener(this);
			this.mediaPlayer.setOnPreparedListener(this);
			// On a failed prepare the player is released before the error propagates, so no
			// half-built player is kept.
			try{
				this.mediaPlayer.prepare();
			}catch (IOException e){
				this.mediaPlayer.release();
				this.mediaPlayer = null;
				throw e;
			}
		}
		
		@Override
		public void onSeekComplete(MediaPlayer mediaPlayer){
			// Restarts after a seek by polling every 10 ms and calling start until the player
			// reports playing or a stop has been processed.
			do{
				SystemClock.sleep(10);
				if (this.stateStoped==false){
					mediaPlayer.start();
					SystemClock.sleep(10);
				}
			}while (this.stateStoped==false && mediaPlayer.isPlaying()==false);
		}
		
		@Override
		public void onCompletion(MediaPlayer mediaPlayer){
			// With loops 2, the first completion drops loops to 1, seeks to 0 and restarts through
			// onSeekComplete; the next completion marks the player stopped. A loops of -1 repeats
			// until stopped.
			if ((this.loops>1 || this.loops==-1) && this.stateStoped==false){
				if (this.loops>1) this.loops--;
				if (mediaPlayer.isPlaying()){
					mediaPlayer.pause();
				}
				SystemClock.sleep(5);
				mediaPlayer.seekTo(0);
			}else{
				this.stateStoped=true;
			}
		}
		
		@Override
		public void onPrepared(MediaPlayer mediaPlayer){
			// Music play and stop requests are ignored until this callback sets stateReady.
			this.stateReady=true;
		}
		
		public void release(){
			this.stateReady=false;
			if (this.bSoundFX){
				soundPool.unload(this.iSndID);
			}else{
				this.mediaPlayer.release();
				this.mediaPlayer = null;
			}
		}
		
		public boolean isPlaying(){
			if (!this.bSoundFX){
				return this.stateStoped==false || this.mediaPlayer.isPlaying();
			}
			return this.iStreamID>0 && this.stateStoped==false;
		}   


		private void processPlay(){
			if (this.stateReady==false || bPause){
				return;
			}
			
			// A sound that is already playing is stopped first, so it restarts from the beginning.
			if (this.stateStoped==false){
				processStop();
			}
			
			this.stateStoped=false;
			SystemClock.sleep(11);
						
			if (this.bSoundFX){
                // SoundPool counts extra repeats, so loops 3 becomes 2, 1 and 0 both become 0, and
                // any negative value becomes -1 for endless looping.
                this.iStreamID = soundPool.play(this.iSndID, 1, 1, 1, ((this.loops==0)?0:((this.loops<0)?-1:this.loops-1)), 1.f);
			}else{
				// Music starts indirectly: the completed seek reaches onSeekComplete, which calls
				// start.
				this.mediaPlayer.seekTo(0);
			}
		}
		
		private void processStop(){
			if (this.bSoundFX){
				if (this.iStreamID>0){
					soundPool.stop(this.iStreamID);
					this.iStreamID=0;
				}
			}else if(this.mediaPlayer.isPlaying()){
				// Music is paused rather than stopped, so a later seekTo can restart it without
				// preparing again.
				this.mediaPlayer.pause();
			}
			this.stateStoped=true;
		}
		
		public static final void destroy(){
			if (playQueue != null){
				playQueue.destroy();
				playQueue=null;
			}
			if (soundPool!=null){
				soundPool.release();
				soundPool = null;
			}
		}
	}
	
	/**
	 * Each queue holds the last MAX_STREAMS indexes played, oldest at position 0, with -1 marking
	 * empty slots.
	 */
	private int[] fxQueue;
	private int[] musicQueue;
	
	// shifts the queue left, drops earlier entries of value and appends it at the end
	private final void addToQueue(int[] arr, int value) {
		// For example, [3,5,7] with value 5 becomes [-1,7,5], and [-1,-1,5] with value 7 becomes
		// [-1,5,7].
		for (int i=0; i<arr.length-1;i++){
			arr[i] = ((arr[i+1]==value)?-1:arr[i+1]);
		}
		arr[arr.length-1]=value;
	}
}
