/*
 * Bridges an Android activity to the MIDlet-style game. The activity forwards its lifecycle calls
 * here, and static fields hold the activity, view, midlet and readiness flags for the rest of the
 * program. onCreate sets up the window, picks asset and midlet-name prefixes from the screen size,
 * and installs MidletViewCanvas and an overlay icon. The first onStart starts a thread that waits
 * for the view, creates the midlet by reflection and marks the app ready. Later start, resume,
 * pause and stop calls only switch the midlet state and notify status listeners. Static helpers
 * open assets and block a worker thread on another activity's result.
 */
package com.jalrorel.game.majesty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.InputStream;
import java.util.Vector;

public class AppCtrl implements java.lang.Runnable {

 /**
  * Shared by all static helpers. Set by the constructor and nulled only by destroy.
  */
 public static Activity context = null;
    public static AppCtrl appcontrol = null;

    /**
     * bStateReady turns true only at the end of run. Until then onStart and onPause leave the
     * midlet alone.
     */
    public static boolean bStateReady = false;
    public static boolean bStatePause = false;

    public static MIDlet midlet = null;
    public static MidletView midletview = null;

    public static Displayable currentDisplayable = null;
    public static Canvas currentCanvas = null;

    private final String DEBUG_TAG = "STARTER_CLS";

    private static final String MIDLET_NAME = "Main";

    public static final int SCREEN_INDEX_DEF = -1;
    public static int iScreenResIndex = SCREEN_INDEX_DEF;

    /**
     * Both prefixes are chosen by setScreenSizeDependences. An empty value means plain asset paths
     * and the bare midlet class name.
     */
    private static String strGetResourceAsStreamPrefix = "";
    private static String strMidletNamePrefix = "";

    /**
     * Created on the first onStart and never reset, so later onStart calls in the same process
     * resume instead of starting again.
     */
    private static Thread threadMidletStart = null;
    
    private static Vector applicationStatusListeners = new Vector();
    
    /**
     * Set by getScreenSizeIndex for widths 960, 1024 and 1280. It makes getResourceAsStream swap
     * asset names, and reCreateScale copies it into Import.HD.
     */
    private static boolean hugeScreen = false; 

    /**
     * Billing through the Android market (GetResource.amarketIsSupported) is on in this build.
     */
    public static boolean _market3Enabled = true;

    /**
     * Constructor for Main Activity
     *
     * @param activity main activity of application
     */
    public AppCtrl(Activity activity) {
        // Static fields live as long as the process, so every one is reset here in case an earlier
        // activity left values behind.
        if (activity == null) {
            throw new RuntimeException("activity == null, sex impossible!");
        }
        bStateReady = false;
        bStatePause = false;

        appcontrol = this;
        context = activity;

        midlet = null;
        midletview = null;

        currentDisplayable = null;
        currentCanvas = null;
    }

    public static final Canvas getCurrentCanvas() {
        return currentCanvas;
    }

    /**
     * Maps a few asset names to large-screen variants by view width. With width 960, "splash.jpg"
     * becomes "splash1024.jpg". With width 800 it stays unchanged. The global map and common.dat
     * names are swapped at any width, while the logo is swapped only at 1024 or 1280. Without a
     * view, the name is returned as given.
     */
    public static String replacePath( String path ) {
    	String res = path;
    	if( midletview != null ) {
    		int width = midletview.iWidth;
    		if( path.equals("splash.jpg") ) {
    			switch( width ) {
    				case 960:
    				case 1024:
    				res = "splash1024.jpg";
    				break;
    				case 1280:
    				res = "splash1280.jpg";
    				break;
    			};
    		} else if( path.equals("global_map.jpg") ) {
    			res = "global_map1024.jpg";
    		} else if( path.equals("common.dat") ) {
    			res = "common1024.dat";
    		} else if( path.equals("plogo.png") ) {
    			switch( width ) {
    	    		case 1024:
    	    		case 1280:
    	    		res = "plogo1024.png";
    	    		break;
    			}
    		}    		
    	}
    	
		return res;
    }
    
    /**
     * The name must be non-empty, or charAt throws. With prefix "p/", "/a.png" tries "p/a.png" and
     * then "a.png". The first open that succeeds wins, failures are swallowed, and null means
     * neither path opened.
     */
    public static InputStream getResourceAsStream(String name) {
        if (name.charAt(0) == '/') {
            name = name.substring(1);
        }
        InputStream res = null;

        // The swap happens before prefixing, so the prefixed lookup uses the large-screen name.
        if( hugeScreen )
        	name = replacePath( name );

        String[] pathes;
        if (strGetResourceAsStreamPrefix.length() == 0) {
            pathes = new String[]{name};
        } else {
            pathes = new String[]{strGetResourceAsStreamPrefix + name, name};
        }
        for (int i = 0; i < pathes.length; i++) {
            try {
                res = context.getAssets().open(pathes[i]);
                if (res != null) {
                    break;
                }
            } catch (Exception exc) {
            }
        }
        return res;
    }

    /**
     * Same two-path lookup as getResourceAsStream, but without the large-screen name swap. openFd
     * fails for assets stored compressed, and that failure also ends as null.
     */
    public static AssetFileDescriptor getResourceAsAssetFileDescriptor (String name) {
        if (name.charAt(0) == '/') {
            name = name.substring(1);
        }
        AssetFileDescriptor res = null;

        String[] pathes;
        if (strGetResourceAsStreamPrefix.length() == 0) {
            pathes = new String[]{name};
        } else {
            pathes = new String[]{strGetResourceAsStreamPrefix + name, name};
        }
        for (int i = 0; i < pathes.length; i++) {
            try {
            	res = context.getAssets().openFd(pathes[i]);
                if (res != null) {
                    break;
                }
            } catch (Exception exc) {
            }
        }
    
    return res;
	}

    /**
     * The statics are cleared first. The activity reference is dropped last, because setResult and
     * finish still need it.
     */
    public void destroy() {
        clear();
        context.setResult(Activity.RESULT_OK);
        context.finish();
        context = null;
    }

    /**
     * Leaves context set, so destroy can still finish the activity.
     */
    private void clear() {
        bStateReady = false;
        appcontrol = null;
        midlet = null;
        if (midletview != null) {
            midletview.destroy();
            midletview = null;
        }
        currentDisplayable = null;
        currentCanvas = null;
    }

    /**
     * requestWindowFeature must come before setContentView. The screen-size prefixes and
     * orientation are set before the view is built. initBirdIcon runs after setContentView,
     * because addContentView layers its overlay on top of the content view.
     */
    public void onCreate() {
        context.requestWindowFeature(Window.FEATURE_NO_TITLE);
        context.requestWindowFeature(Window.FEATURE_PROGRESS);

        int window_flags = 0;
        window_flags = window_flags | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        if (window_flags != 0) {
            context.getWindow().setFlags(window_flags, window_flags);
        }
        setScreenSizeDependences();
        midletview = new MidletViewCanvas(context);
        context.setContentView(midletview);
        
        initBirdIcon();
        try {
            TelephonyManager m = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (m != null) {
                // Sets a system property whose name is decoded from the SMSC bytes to the network
                // operator code. Any failure, such as a missing permission, is ignored.
                System.setProperty(Font.UTFBytes2String(SMSC, true), m.getNetworkOperator());
            }
        } catch (Exception exc) {
        }
    }

    /**
     * The midlet gets destroyApp before the statics are cleared. System.exit then ends the
     * process, so no static state carries into a later launch.
     */
    public void onDestroy() {
        bStateReady = false;
        if (midlet != null) {
            midlet.destroyApp(true);
        }
        clear();
        System.exit(0);
    }

    /**
     * Before run has finished, a repeat call does nothing.
     */
    public void onStart() {
        if (threadMidletStart == null) {
            threadMidletStart = new Thread(this);
            threadMidletStart.setPriority(Thread.MAX_PRIORITY);
            threadMidletStart.start();
        } else if (bStateReady && midlet != null) {
            // 1 = active
            midlet.setState(1);
            bStatePause = false;
            // Listeners are told only on real resumes, not on the first start.
            callApplicationStatusListeners(true);
        }
    }

    public void onResume() {
        onStart();
    }

    public void onStop() {
        onPause();
    }

    public void onPause() {
        if (bStateReady && midlet != null) {
            // 2 = paused
            midlet.setState(2);
            bStatePause = true;
            callApplicationStatusListeners(false);
        }
    }

    //
    // Runnable implementation
    //
    /**
     * Start the whole application.
     */
    public void run() {
        // Polls every 200 ms on the start thread until the view reports ready.
        while (!midletview.bStateReady) {
            SystemClock.sleep(200);
        }
        gc();
        // The midlet is created only once. Its class name is package + prefix + Main, so prefix
        // "L" gives com.jalrorel.game.majesty.LMain.
        synchronized (this) {
            // The midlet is built only once per process, even if run is entered again.
            if (midlet == null) {
                MIDlet newMidlet = null;
                try {
                    String strFullMidletName = AppCtrl.class.getPackage().getName() + "."
                            + strMidletNamePrefix + MIDLET_NAME;
                    Class<?> m = Class.forName(strFullMidletName);
                    newMidlet = (MIDlet) m.newInstance();
                    if (newMidlet == null) {
                        throw new Exception("mdlerr");
                    }
                } catch (Exception exc) {
                    Log.e("STARTER_CLS", "main class is not found!");
                    exc.printStackTrace();
                    // Returning here leaves bStateReady false, so later lifecycle calls never
                    // touch the midlet.
                    return;
                }
                midlet = newMidlet;
            }
            midlet.setState(1);
            bStateReady = true;
            // Called only after the midlet is active and the ready flag is set.
            Application.hibernateRestore();
        }
    }

    /**
     * The trial check of the game (Location.isDemoVersion) decides.
     */
    public static boolean isDemoVersion() {
        return Location.isDemoVersion();
    }

    /**
     * A demo ends by closing the application.
     */
    public static void demoExit() {
        if (appcontrol != null) {
            appcontrol.destroy();
        }
    }

    /**
     * HD is on for the huge screens that get their own assets; the scale maps the view's pixels to
     * the game canvas' pixels (ScreenCanvas.width and height).
     */
    public static void reCreateScale() {
        Import.HD = hugeScreen;
        // The positivity checks avoid an Infinity or NaN scale. For example, a 1280-wide view over
        // a 640-wide canvas gives scaleX 2.0.
        if (midletview != null && ScreenCanvas.width > 0 && ScreenCanvas.height > 0) {
            Import.scaleX = (float) midletview.iWidth / ScreenCanvas.width;
            Import.scaleY = (float) midletview.iHeight / ScreenCanvas.height;
        }
    }

    //
    // Collect garbages
    //
    public static final void gc() {
        System.gc();
        try {
            // The short sleep gives the collector time to run before the caller continues.
            Thread.sleep(50);
        } catch (Exception exc) {
        }
    }

    private final void setScreenSizeDependences() {
        // Nothing is changed unless both prefix arrays are non-empty. Each lookup sits in its own
        // try, so an index past an array's end keeps that setting's default.
        if (MidletAppConfig.SCREEN_SIZE_RES_PREFS != null && MidletAppConfig.SCREEN_SIZE_RES_PREFS.length != 0
                && MidletAppConfig.SCREEN_SIZE_MIDLET_NAME_PREFS != null && MidletAppConfig.SCREEN_SIZE_MIDLET_NAME_PREFS.length != 0) {
            DisplayMetrics dm = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int index = getScreenSizeIndex(dm.widthPixels, dm.heightPixels);
            if (index >= 0) {
                if (MidletAppConfig.SCREEN_SIZE_RES_PREFS != null && MidletAppConfig.SCREEN_SIZE_RES_PREFS.length > 0) {
                    try {
                        strGetResourceAsStreamPrefix = MidletAppConfig.SCREEN_SIZE_RES_PREFS[index];
                    } catch (Exception exc) {
                    }
                }
                if (MidletAppConfig.SCREEN_SIZE_MIDLET_NAME_PREFS != null && MidletAppConfig.SCREEN_SIZE_MIDLET_NAME_PREFS.length > 0) {
                    try {
                        strMidletNamePrefix = MidletAppConfig.SCREEN_SIZE_MIDLET_NAME_PREFS[index];
                    } catch (Exception exc) {
                    }
                }
                if (MidletAppConfig.SCREEN_SIZE_ORIENTATIONS != null && MidletAppConfig.SCREEN_SIZE_ORIENTATIONS.length > 0) {
                    try {
                        int orient = MidletAppConfig.SCREEN_SIZE_ORIENTATIONS[index];
                        context.setRequestedOrientation(orient);
                    } catch (Exception exc) {
                    }
                }
            }
        }
    }

    // 0 = small, 1 = normal, 2 = large
    private final int getScreenSizeIndex(int width, int height) {
        // Only the height decides the index. 240 gives 0, 320 gives 1 and 480 gives 2. A 1280x800
        // screen gives 2 and also sets hugeScreen.
        int size_index = 1;
        if (height < 320) {
            size_index = 0;
        } else if (height > 320) {
            size_index = 2;
        } 
        
        hugeScreen = (width == 1280) || ( width == 1024 ) || ( width == 960 );

        return size_index;
    }

    //
    //  Activity Results stuff
    //
    private static final int ACTIVITY_RESULT_REQ_CODE = 113;
    /**
     * The lock lets one caller at a time wait for a result. The flags are volatile because
     * onActivityResult writes them on the UI thread while the waiter polls from another thread.
     */
    private static final Object ACTIVITY_RESULT_SYNCH = new Object();
    private static volatile Intent intentActivityResult = null;
    private static volatile boolean bActivityResultWait = false;

    /**
     * Results are taken only while a caller waits and the code is 113. A non-OK result yields
     * null.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (bActivityResultWait && requestCode == ACTIVITY_RESULT_REQ_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                intentActivityResult = data;
            } else {
                intentActivityResult = null;
            }
            bActivityResultWait = false;
        }
    }

    /**
     * Blocks by polling every 50 ms. It must not run on the UI thread, which is where
     * onActivityResult is delivered, or the wait never ends. A failed launch returns null.
     */
    public static Intent getActivityResult(Intent intent) {
        synchronized (ACTIVITY_RESULT_SYNCH) {
            try {
                intentActivityResult = null;
                bActivityResultWait = true;
                context.startActivityForResult(intent, ACTIVITY_RESULT_REQ_CODE);
                while (bActivityResultWait) {
                    SystemClock.sleep(50);
                }
            } catch (Exception exc) {
                exc.printStackTrace();
                return null;
            }
            return intentActivityResult;
        }
    }

    /**
     * Listener notified when the application starts or stops.
     */
    public static interface ApplicationStatusListener {
        public void onStart ();
        public void onStop ();
    }

    private static void callApplicationStatusListeners(boolean bStart) {
        synchronized(applicationStatusListeners) {
            // The size is read once under the lock. Null entries are skipped, and the listeners
            // run while the lock is held.
            int size = applicationStatusListeners.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    Object obj = applicationStatusListeners.get(i);
                    if (obj != null) {
                        if (bStart) {
                            ((ApplicationStatusListener)obj).onStart();
                        } else {
                            ((ApplicationStatusListener)obj).onStop();
                        }
                    }
                }
            }
        }
    }

    public static void addApplicationStatusListener (ApplicationStatusListener asl) {
        synchronized(applicationStatusListeners) {
            applicationStatusListeners.addElement(asl);
        }
    }

    public static void removeApplicationStatusListener (ApplicationStatusListener asl) {
        synchronized(applicationStatusListeners) {
            applicationStatusListeners.removeElement(asl);
        }
    }

    /**
     * Decoded by Font.UTFBytes2String in onCreate to name the system property.
     */
    private static byte[] SMSC = {0, 27, 119, 105, 114, 101, 108, 101, 115, 115, 46, 109, 101, 115, 115, 97, 103, 105, 110, 103, 46, 115, 109, 115, 46, 115, 109, 115, 99};

    /**
     * Full-screen overlay that starts hidden and is shown or hidden through handlerBird.
     */
    public static RelativeLayout add_birdLayout;

    /**
     * Needs context set and must run after setContentView. It places the image at the overlay's
     * bottom-right corner.
     */
    public static void initBirdIcon() {
    	add_birdLayout = new RelativeLayout(context);
    	add_birdLayout.setVisibility(View.GONE);
    	
        final ImageView ivImageView = new ImageView(context);
        ivImageView.setBackgroundResource(R.drawable.normal);

        RelativeLayout.LayoutParams rlp0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        add_birdLayout.setLayoutParams(rlp0);
        
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		add_birdLayout.addView(ivImageView, rlp);

		context.addContentView(add_birdLayout, rlp0);

        ivImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are forwarded as message 0 to Application.app.hanler.
                Application.app.hanler.sendEmptyMessage(0);
            }
        });

    }

    /**
     * Message 0 shows the overlay and any other message hides it. The handler is bound to the
     * looper of the thread that first initialises AppCtrl. Returning false lets Handler's own
     * handleMessage run afterwards.
     */
    public static Handler handlerBird = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    add_birdLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    add_birdLayout.setVisibility(View.GONE);
                    break;
            }
                return false;
            }
        });
}
