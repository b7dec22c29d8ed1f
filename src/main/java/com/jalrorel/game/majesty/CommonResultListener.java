/*
 * Receives one asynchronous result and stores it, optionally runs a follow-up action inline or on
 * a new thread, and lets callers poll or block until the result arrives. run itself only prints
 * debug output for the two action codes.
 */
package com.jalrorel.game.majesty;

public class CommonResultListener implements OnResultListener, Runnable {
	public static final int RESULT_ACTION_NONE = 0;
	public static final int RESULT_ACTION_RATE_ME = 1;
	public static final int RESULT_ACTION_AUTH_NOTIFY = 2;
	
	private boolean separateThread = false;
	private volatile boolean bOnResultCalled = false;
	private volatile Object  oResult = null;
	private int resultAction = RESULT_ACTION_NONE;
	
	public CommonResultListener() {		
	}
	
	public CommonResultListener(int resultAction, boolean separateThread) {
		this.resultAction = resultAction;
		this.separateThread = separateThread;
	}
	
	public void onResult(Object value) 
	{
		if(MidletAppConfig.DEBUG)
			Utils.debug_print("ResultListener.onResult: " + value, false);
		
		oResult = value;
		
		if(resultAction != RESULT_ACTION_NONE) {
			if(separateThread) {
				(new Thread(this)).start();
				Thread.yield();
			} else {
				run();
			}
		}
		
		// The flag is set last. With an inline action, hasResult stays false until run has
		// finished; with a separate thread, it can turn true before run ends.
		bOnResultCalled = true;
	}
		
	public boolean hasResult() {
		return bOnResultCalled;
	}
	
	public Object getResult() {
		return oResult;
	}
	
	// wait_time == -1 waits without a timeout
	public Object waitResult(long wait_time) {
		long t;
		if(wait_time == -1) {
			t = -1;
		} else {
			t = System.currentTimeMillis();
		}
		// Polls every 10 ms. On timeout it returns whatever getResult holds, which is null if no
		// result came. For example, waitResult(500) gives up about 500 ms after the call.
		while(!hasResult() && (
												wait_time == -1 
											|| Math.abs(System.currentTimeMillis()- t) < wait_time )
						  ) 
		{						
				Utils.sleep(10);			
		}
		
		return getResult();
	}
	public Object waitResult() 
	{
		return waitResult(-1); 
	}

	public void run() 
	{	
		switch(resultAction) {
			case RESULT_ACTION_RATE_ME:
				if(MidletAppConfig.DEBUG)
					Utils.debug_print("RESULT_ACTION_RATE_ME: " + oResult, false);
				break;
				
			case RESULT_ACTION_AUTH_NOTIFY:
				if(MidletAppConfig.DEBUG)
					Utils.debug_print("RESULT_ACTION_AUTH_NOTIFY: " + oResult, false);
				break;
				
			case RESULT_ACTION_NONE:
				break;
		}		
	}
}
