/*
 * Passes each frame from the caller of draw to a separate OpenGL render thread and blocks that
 * caller until the frame is painted or dropped. surfaceCreated starts the thread, which runs
 * GraphicsOGL.init on the holder and then loops. draw publishes the canvas under the runnable's
 * monitor and waits on oDrawWaiter. destroy stops and joins the thread. A size change sets
 * GraphicsOGL.bNeedReinitGL, and the render thread rebuilds GL before its next frame.
 */
package com.jalrorel.game.majesty;

import android.content.Context;
import android.view.SurfaceHolder;

public class MidletViewOGL extends MidletView {
	
	private static final String DEBUG_TAG = "MIDLVW_OGL";
	private DrawThreadRunnable drawThreadRunnable = null;
	private Thread drawThread = null;
	public GraphicsOGL graphMain = null; // for OpenGL rendering

	@Override
	public void surfaceChanged( SurfaceHolder holder, int format, int width, int height ) {
		init();
		// check for size change
		if (GraphicsOGL.bStateReady && (GraphicsOGL.screenWidth != iWidth || GraphicsOGL.screenHeight != iHeight)) {
			GraphicsOGL.bNeedReinitGL = true;
		}
	}
	
	public MidletViewOGL( Context context ) {
		super( context );
		
		surfHolder.setType( SurfaceHolder.SURFACE_TYPE_GPU );
		
		graphMain = new GraphicsOGL();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		bStateReady = false;

		init();

		// Stops any earlier render thread first, so one thread at most drives GraphicsOGL.
		if (drawThreadRunnable != null) destroy();

		drawThreadRunnable = new DrawThreadRunnable();
		drawThread = new Thread(drawThreadRunnable);
		drawThread.setPriority( Thread.MAX_PRIORITY );
		drawThread.start();
		bStateReady = true;
	}

	@Override
	public void draw(Canvas midpCanvas) {
		
		if (bStateReady && midpCanvas != null && !AppCtrl.bStatePause) {
			synchronized( surfHolder ) {
				// Wait until last frame has been drawn
				synchronized( drawThreadRunnable.oDrawWaiter ) {
					// Waits only while a previous frame is still pending, so the new canvas never
					// overwrites one in use.
					if (drawThreadRunnable.bDraw) {
						try {
							drawThreadRunnable.oDrawWaiter.wait();		
						} catch( Exception e ) {}
					}
				} // sync( drawThreadRunnable.oDrawWaiter )
			
				synchronized( drawThreadRunnable ) {
					drawThreadRunnable.canvas = midpCanvas;
					drawThreadRunnable.bDraw = true;
					// Cleared before notify so that the second wait can tell whether the render
					// thread has already signalled.
					drawThreadRunnable.bMainThreadContinue = false;
					drawThreadRunnable.notify();
				} // synch this drawThreadRunnable
		
				// Wait until frame is drawn
				synchronized( drawThreadRunnable.oDrawWaiter ) {
					// The render thread sets this after paint but before endPaint, so draw returns
					// once painting is done.
					if (!drawThreadRunnable.bMainThreadContinue) {
						try {
							drawThreadRunnable.oDrawWaiter.wait();		
						} catch( Exception e ) {}
					}
				} // sync( drawThreadRunnable.oDrawWaiter )
			} // sync( surfHolder )
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		if (drawThreadRunnable != null) {
			synchronized( drawThreadRunnable ) {
				// Clearing bRun and notifying wakes a thread parked in wait(); join then lasts
				// until GraphicsOGL.destroy has run.
				drawThreadRunnable.bDraw = false;
				drawThreadRunnable.bRun = false;
				drawThreadRunnable.notify();
			}
			try {
				drawThread.join();
			} catch (Exception e) {
			}
			drawThread = null;
			drawThreadRunnable = null;
		}

	}

	private class DrawThreadRunnable implements Runnable {
		private static final String DEBUG_TAG = "DRAWTH_CLS";
		public boolean bRun = true;
		public boolean bDraw = false;
		public boolean bMainThreadContinue = false;
		public Object oDrawWaiter = new Object();
		public Canvas canvas = null;
		private long lDebugTime = 0;

		public void run() {
			// init OpenGL
			GraphicsOGL.init( getHolder(), iWidth, iHeight );
			// nullify reinit flag
			GraphicsOGL.bNeedReinitGL = false;		
			
			// main run cycle
			while (bRun) {
				// While paused, sleeps 100 ms per pass and frees any blocked draw caller, dropping
				// its canvas unpainted.
				if (AppCtrl.bStatePause) {
					try {Thread.sleep(100);} catch (Exception e) {}
					synchronized( oDrawWaiter ) {
						bMainThreadContinue = true;
						canvas = null;
						bDraw = false;
						oDrawWaiter.notify();
					}
					
					continue;
				}

				// check for size change
				if (GraphicsOGL.bNeedReinitGL) {
					GraphicsOGL.destroy();
					GraphicsOGL.init(getHolder(), iWidth, iHeight);
					GraphicsOGL.bNeedReinitGL = false;
				}				
				
				// Also woken by destroy with bRun false, in which case the check below skips
				// painting.
				synchronized( this ) {
					if (!bDraw) {
						try { wait(); } catch( InterruptedException e ) {	}
					}
				}
				
				try {
					if (bRun) {
						GraphicsOGL.beginPaint();
	
						// draw canvas
						canvas.paint( graphMain );
						// Frees the caller before endPaint, so the caller continues while the
						// frame finishes.
						synchronized( oDrawWaiter ) {
							bMainThreadContinue = true;
							oDrawWaiter.notify();
						}
						
						GraphicsOGL.endPaint();
					}						
				} finally {
					// Runs even if paint throws, so the caller is always released and bDraw
					// cleared.
					synchronized( oDrawWaiter ) {
						canvas = null;	
						bDraw = false;
						bMainThreadContinue = true;
						oDrawWaiter.notify();
					}
				} // try-finally
			} // while

			// release OpenGL
			GraphicsOGL.destroy();

		} // run()
	} // DrawThreadRunnable class
	
	@Override
	protected void init() {
	} // init()
	
} // MidletViewOGL class
