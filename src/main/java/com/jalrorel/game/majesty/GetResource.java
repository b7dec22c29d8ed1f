package com.jalrorel.game.majesty;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static bridge between the platform layer and the game: resource and connection access, Back/Menu
 * key handling, blocking message boxes and billing hooks.
 */
public final class GetResource implements GooglePlayPassFlag
{
    private static final int MSG_EXIT = 0;
    private static final int ANDROID_KEY_BACK = 1048563 - 3;
    private static final int ANDROID_KEY_MENU = 1048563 - 2;
    public static boolean etoNBO;
    public static int androidDefRes=12341;
    public static String androidDefResKey="fdf";

    public static final InputStream getResourceAsStream(String name)
    {
        return AppCtrl.getResourceAsStream( name );
    }

    public static final HttpConnection getConnection(String url) throws IOException
    {
        return (HttpConnection)Connector.open(url, 3);
    }

    public static void androidProcessKey(int keyCode, boolean release)
    {
        // Keys are ignored entirely while Game.state is 0 or 1.
        if (Game.state <= 1)
            return;
        if ((keyCode == ANDROID_KEY_BACK))
        {
            // Stays true unless a branch below consumes the key; a press that is not consumed
            // pauses a running game at the end.
            boolean fPaused = true;
            if (KDialog.kDialogInit)
            {
                // A dialog holding an element with Import.DD_BUTTON in column 7 gets Back as
                // dialog key 1; fPaused is cleared only when key 1 is not taken and key 0 is used
                // instead.
                if (searchKDialogItem( 7, Import.DD_BUTTON ))
                {
                    if (!Keyboard.actionKDialogKey( 1, release ))
                    {
                        Keyboard.actionKDialogKey( 0, release );
                        fPaused = false;
                    }
                }
                else if (!release)
                {
                    // language selection dialog
                    if ( KDialog.kType == 27 )
                        if ( Game.cureLanguage == -1 )
                            return;
                        else
                        {
                            KDialog.initDialog( KDialog.kPreType );
                            fPaused = false;
                        }
                    if ( KDialog.kType == 1 )
                    {
                        exitGame();
                        fPaused = false;
                    }
                    else if (KDialog.kType == 7)
                    {
                        // Returns to the previous dialog if any element has 12 in column 4;
                        // otherwise Back starts the exit sequence.
                        if (searchKDialogItem(4, 12))
                        {
                            KDialog.initDialog( KDialog.kPreType );
                        }
                        else
                        {
                            exitGame();
                        }
                        fPaused = false;
                    }
                    else if (KDialog.kPreType == 7)
                    {
                        KDialog.initProfileDialog( Game.profiles, Game.cureProfile==null );
                        fPaused = false;
                    }
                    else if (KDialog.kPreType != -1)
                    {
                        KDialog.initDialog( KDialog.kPreType );
                        fPaused = false;
                    }
                    else if ( Game.isGameDialog() )
                    {
                        Game.setState( KDialog.kPreState );
                        KDialog.kDialogInit = false;
                        fPaused = false;
                    }
                }                                
            }
            else if (!release && Game.state == 28)
            {
                Game.sm.play(4, 0);
                KDialog.acSoftButton = -1;
                KDialog.acExitFr = 0;
                Game.setState( 11 );
                KDialog.deinitAchRoom();
                KDialog.initDialog( 3 );

                fPaused = false;
            }
            else if (Game.state == 13 || Game.state == 12)
            {
                Keyboard.keyPressedProcess( Keyboard.KEY_LEFTSOFT, release );
                fPaused = false;
            }
            else if (!release && Game.isGame())
            {
                // States 22 to 27 fall back to state 20. Any other in-game state leaves fPaused
                // set, so Back pauses.
                switch (Game.state)
                {
                    case 22:
                    case 23:
                        Game.state = 20;
                        fPaused = false;
                        break;
                    case 24:
                    case 25:
                        Game.state = 20;
                        if (Location.awardCurrentObject != null)
                        {
                            // The award marker becomes -1 only while it is still 0; other values
                            // are kept.
                            if (Location.awardCurrentObject.award2KillThisObject == 0)
                            {
                                Location.awardCurrentObject.award2KillThisObject = -1;
                            }
                            Location.awardCurrentObject = null;
                        }
                        fPaused = false;
                        break;
                    case 26:
                    case 27:
                        Game.state = 20;
                        Location.iSelectedUserMagic = -1;
                        Location.iMagicI = Location.iMagicJ = Location.iMagicX = Location.iMagicY = -1;
                        fPaused = false;
                        break;
                }
            }
            // Only presses count, so the release of the same Back press cannot pause a second
            // time.
            if (fPaused && !release && Game.isGame())
            {
                Game.paused();
            }
        }
        else if (keyCode == ANDROID_KEY_MENU && !release && Game.isGame())
        {
            Game.paused();
        }
    }

    /**
     * True if any non-null row among the first kElementsCount dialog elements holds value at index
     * column. Each such row must be longer than column.
     */
    private static boolean searchKDialogItem( int column, int value )
    {
        boolean present = false;
        for ( int i=0; i<KDialog.kElementsCount; i++ )
        {
            int[][] iKElement = KDialog.kElements;
            if ( iKElement[i] != null && iKElement[i][column] == value )
            {
                present = true;
                break;
            }
        }
        return present;
    }

    /**
     * The current dialog is backed up before the move to element 41 is prepared.
     */
    private static void exitGame()
    {
        Game.sm.play(5, 0);
        KDialog.backUpDialog();
        KDialog.kTargetElement = 41;
        KDialog.prepareMove( KDialog.kMoveType, false );
        KDialog.kExitButton = true;        
    }

    /**
     * Writes only while social networks are enabled and dialog type 20 is shown; the result tells
     * whether the bundle got anything.
     */
    private static boolean achObtSave( Bundle where )
    {
        boolean success = false;
        if ( SocialNetworks.isEnable() && KDialog.kType == 20 )
        {
            where.putInt( "last_ach", KDialog.kLastAch );
            success = true;
        }
        return success;
    }

    private static boolean scoresObtSave( Bundle where )
    {
        boolean success = false;
        // Records are saved only when present and their first entry is not -1.
        if ( SocialNetworks.isEnable() && KDialog.kType == 12 && Game.records_res != null )
        {
            if ( Game.records_res[0] != -1 )
            {
                where.putIntArray( "records_res", Game.records_res );
                success = true;
            }
        }
        return success;
    }

    /**
     * Expects a bundle filled by achObtSave. getInt gives 0 for a missing key, so then entry 0 is
     * set to -1.
     */
    private static void achObtLoad( Bundle from )
    {
        KDialog.kLastAch = from.getInt( "last_ach" );
        Game.achivements[KDialog.kLastAch] = -1;
        KDialog.kAchObt = true;
    }

    private static void scoresObtLoad( Bundle from )
    {
        // getIntArray returns null when the key is missing.
        Game.records_res = from.getIntArray( "records_res" );
        KDialog.kEndMission = true;      
        KDialog.initOnlineRecord( Game.records_res );
        Game.state = 21;
    }

    /**
     * restore keeps a copy of the Bundle, so it is still available when hibernateRestore runs
     * later.
     */
    private static class HibernateGame implements Application.HibernateListener {
        public boolean needRestore = false;
        Bundle savedState;
        
        HibernateGame(){
        }
        
        public void restore(Bundle aState) {
            // A null state leaves needRestore unchanged.
            if ( aState != null ) {
                needRestore = true;
                savedState = new Bundle(aState);
            }
        }
        
        public void save(Bundle outState) {
            hibernateSave(outState);
        }
        
        /**
         * Called after a restore so that the same state is never applied twice.
         */
        public void clear () {
            needRestore = false;
            savedState = null; 
        }
    }
    
    private static HibernateGame hibernate;
    
    /**
     * Until this runs, hibernate is null and hibernateRestore returns false.
     */
    public static void hibernateInit() {
        hibernate = new HibernateGame();
        Application.hibernateListenerSet(hibernate);
    }
    
    private static void hibernateSave(Bundle outState) {
        // need_restore is always written. The other keys are written only during play, in a game
        // dialog, or in state 12.
        boolean needSave=(Game.isGame() || Game.isGameDialog() || (Game.state == 12));
        
        outState.putBoolean("need_restore",needSave);
      
        if(needSave){
            outState.putInt("state",Game.state);
            outState.putString("cur_profile", Game.cureProfile);
            outState.putBoolean("sound_on",SoundManager.SoundIsOn);
            outState.putBoolean("ach_obt",achObtSave(outState));
            // State 12 writes the profile at once. Other states pause, show a loading screen at 0%
            // and write while holding kSaveGame.
            if(Game.state == 12) {
                Game.writeCureProfile("hbrntmP",true);
            } else {
                // wait until a running save has finished
                while(KDialog.kSaveGame) {
                    // Polls every 10 ms and leaves only once kSaveGame is false.
                    SystemClock.sleep( 10);
                }
                outState.putBoolean("scores_obt",scoresObtSave(outState));
                Game.paused();
                Main.libCanvas.redraw();
                KDialog.kSaveGame=true;
                Dialog.initLoadingProgress(null);
                Dialog.iLoadingProgressProcent = 0;
                Main.libCanvas.redraw();
                // The record is stored under "hbrntmP" plus the profile name. hibernateRestore
                // reads it and then deletes it.
                Game.writeCureProfile("hbrntmP",true);
                KDialog.kSaveGame=false;
                
            }
        }
    }
    
    /**
     * Returns true only when a saved session was applied. The record and the saved Bundle are then
     * discarded.
     */
    public static boolean hibernateRestore() {
        if(hibernate != null && hibernate.needRestore) {
        
            Bundle inState = hibernate.savedState;
            boolean needRestore = inState.getBoolean("need_restore", false);
            if(needRestore){
                Game.defRes[4] = Dialog.lActivateURL(
                    Main.self, StringTable.items, new String(Location.defParam5), Game.parseSmsXor,Game.defTbl ); 
                Game.defRes[4]=GetResource.androidDefRes;
                Game.defTbl.put(new String(UtilsMaj.str_bcActivateURL), ""+Game.defRes[4]);
                // The profile name must be set before the read and before the delete, because both
                // build their record name from it.
                Game.cureProfile = inState.getString("cur_profile");
                Game.readCureProfile("hbrntmP");
                SoundManager.SoundIsOn = inState.getBoolean("sound_on",false);
                if(inState.getBoolean("ach_obt",false)) {
                    achObtLoad(inState);
                }
                // A missing "state" reads as 0 and is reloaded like any other game.
                if(inState.getInt("state") == 12) {
                    Game.setState(12);
                } else {
                    Game.loadFromMainMenu = true;
                    Game.loadGame("hbrntmP");
                    if(inState.getBoolean("scores_obt",false)) {
                        scoresObtLoad(inState);
                    }
                }
                // Together with hibernate.clear(), this makes a second call return false.
                inState.clear();
                try {
                    // A failed delete is ignored, and the restore still counts as done.
                    RecordStore.deleteRecordStore("hbrntmP" + Game.cureProfile);
                } catch (Exception e) { }

                hibernate.clear();
                
                return true;
            }

        }
        return false;
    }

    private static final String DEMO_RMS_NAME = "demo";

    /**
     * Keeps the demo's state (Game.demoChangeParams) for the next start; demoLoad reads it back.
     */
    public static void demoSave()
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream( bos );
        try
        {
            dos.writeBoolean( Game.demoChangeParams );
            Utils.saveData( DEMO_RMS_NAME, bos.toByteArray() );
        }
        catch ( IOException e )
        {
        }
    }

    /**
     * Nothing saved leaves the demo's state as it is.
     */
    public static void demoLoad()
    {
        DataInputStreamEx in = Utils.loadData( DEMO_RMS_NAME );
        if ( in == null )
            return;
        try
        {
            Game.demoChangeParams = in.readBoolean();
        }
        catch ( IOException e )
        {
        }
        Utils.closeInputStream( in );
    }

    /**
     * The demo's activation (Game.computerBuildMode). The service that checks the code is not
     * rebuilt, so nothing is verified and Game.computerBuildSent stays as it is.
     */
    public static void computerBuildVerify()
    {
    }

    /**
     * The service starts in the current language; its next request opens a new session.
     */
    public static void ycServiceInit()
    {
        uCraft.language = Game.getCurrentLang();
        HighScores.resetSession();
    }

    /**
     * The session was opened in the old language (auth sends it), so it is opened again.
     */
    public static void ycServiceSwitchLang()
    {
        ycServiceInit();
    }

    /**
     * Shared between the caller and the dialog thread; the caller polls these flags, so they are
     * volatile.
     */
    static volatile private Handler handlerMessageBox;
    static volatile private boolean bMessageBoxWait;
    static volatile private AlertDialog adMessageBox;
    static private Object messageBoxRes;
    static volatile private EditText editText;
    static volatile private Object oSynch = new Object();

    /**
     * Posts MSG_EXIT to the box handler so its Looper.loop returns. RemoteException is ignored.
     */
    private static void quitLooper( Handler hHandler )
    {
        Message msg = new Message();
        msg.what = MSG_EXIT;
        Messenger messenger = new Messenger( hHandler );
        try
        {
            messenger.send( msg );
        }
        catch ( RemoteException e )
        {
        }
    }

    /**
     * Blocks until the box is hidden and its thread has cleared adMessageBox. A box must be open.
     * Calling this on the box thread would wait forever, because that thread clears adMessageBox
     * only after its loop ends.
     */
    public static void closeMessageBox()
    {
        adMessageBox.cancel();
    	while ( adMessageBox.isShowing() )
    	    SystemClock.sleep( 20 );
    	quitLooper( handlerMessageBox );
        while ( adMessageBox != null )
            SystemClock.sleep( 20 );
    }

    /**
     * Shows an AlertDialog on a new thread with its own Looper. With buttons, the caller blocks
     * until it is dismissed. messageBoxRes then holds the entered text, or null on the negative
     * button, for input boxes, and a Boolean otherwise. A null entry in button omits that button.
     */
    public static void messageBox( final String title,
                                   final String message,
                                   final String[] button,
                                   final boolean input,
                                   final String message2 )
    {
        // Cleared first so a previous answer is never read as this one.
        messageBoxRes = null;
        // Only one box at a time; an open one is closed before the new one is built.
        if ( adMessageBox != null )
            closeMessageBox();
        // Set before the thread starts, so the wait loop below cannot pass before the box exists.
        if ( button != null )
            bMessageBoxWait = true;
        else
            bMessageBoxWait = false;
        synchronized ( oSynch )
        {
            new Thread()
            {
                @Override
                public void run()
                {
                    // The dialog and the exit handler need a Looper on this thread.
                    Looper.prepare();
                    if ( Looper.myLooper() == null )
                        return;
                    handlerMessageBox = new Handler()
                    {
                        @Override
                        public void handleMessage( Message msg )
                        {
                            if ( msg.what == MSG_EXIT )
                                this.getLooper().quit();
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder( AppCtrl.context );
                    if ( title != null )
                        builder.setTitle( title );
                    if ( message != null )
                        builder.setMessage( message );

                    if ( input )
                    {   // if box type is text input
                        LinearLayout layout = new LinearLayout( AppCtrl.context );
                        layout.setOrientation( LinearLayout.VERTICAL );
                        if ( message2 != null )
                        {
                            TextView text = new TextView( layout.getContext() );
                            text.setText( message2 );
                            layout.addView( text );
                        }
                        editText = new EditText( layout.getContext() );
                        layout.addView( editText );
                        builder.setView( layout );
                    }

                    if ( button[0] != null )
                    {
                        builder.setPositiveButton( button[0], new DialogInterface.OnClickListener()
                        {
                            public void onClick( DialogInterface dialog, int which )
                            {
                                try
                                {
                                    if ( input )
                                        messageBoxRes = editText.getText().toString();
                                    else
                                        messageBoxRes = new Boolean( true );
                                    // Same order as closeMessageBox: cancel, wait until hidden,
                                    // then stop the looper. Exceptions are swallowed.
                                    adMessageBox.cancel();
                                    while ( adMessageBox.isShowing() )
                                        SystemClock.sleep( 20 );
                                    quitLooper( handlerMessageBox );
                                }
                                catch ( Exception ex )
                                {
                                }
                            }
                        } );
                    }
                    if ( button[1] != null )
                    {
                        builder.setNegativeButton( button[1], new DialogInterface.OnClickListener()
                        {
                            public void onClick( DialogInterface dialog, int which )
                            {
                                if ( input )
                                    messageBoxRes = null;
                                else
                                    messageBoxRes = new Boolean( false );
                                adMessageBox.cancel();
                                while ( adMessageBox.isShowing() )
                                    SystemClock.sleep( 20 );
                                quitLooper( handlerMessageBox );
                            }
                        } );
                    }

                    adMessageBox = builder.create();
                    // Not cancelable, so only the buttons or closeMessageBox can end the box.
                    adMessageBox.setCancelable( false );
                    adMessageBox.show();
                    // Runs until MSG_EXIT arrives.
                    Looper.loop();

                    // Reset only after the loop ends. closeMessageBox waits for adMessageBox to
                    // become null, and the caller waits for bMessageBoxWait to become false.
                    adMessageBox = null;
                    handlerMessageBox = null;
                    bMessageBoxWait = false;
                }
            }.start();
        }
        // Polls every 20 ms.
        while ( bMessageBoxWait )
            SystemClock.sleep( 20 );
    }

    public static final boolean amarketIsSupported()
    {
        // Marks billing as available only when market3 is enabled and Market init accepts the list
        // that includes the NBO item. A value set earlier stays.
        if (AppCtrl._market3Enabled && Market.getInstance().init(AM_PURCHASE_PREFIX_GOODS_NBO,
                                 new int[]{ 1, 0, 0, 0 }))
        {
            androidMarket = "*";
        }
        return  androidMarket != null;
    }
    
    /**
     * Index of sku in AM_PURCHASE_PREFIX_GOODS, e.g. "slevel11" gives 1. Null, empty or unknown
     * sku gives -1.
     */
    public static int getIdBySku( String sku )
    {
    	if ( AM_PURCHASE_PREFIX_GOODS != null && AM_PURCHASE_PREFIX_GOODS.length > 0 && sku != null && sku.length() > 0 )
    	{
    		for ( int i = 0; i < AM_PURCHASE_PREFIX_GOODS.length; ++i )
    		{
    			if ( sku.equals( AM_PURCHASE_PREFIX_GOODS[i] ) )
    				return i;
    		}
    	}
    	
    	return -1;
    }

    protected static final String[] AM_PURCHASE_PREFIX_GOODS = { "sgold", "slevel11", "unlocks" };
    /**
     * Same goods plus entry 3, which onPurchaseStateChanged handles apart from the others.
     */
    protected static final String[] AM_PURCHASE_PREFIX_GOODS_NBO = { "sgold", "slevel11", "unlocks", "com.jalrorel.game.majesty.nbo" };

    public static String androidMarket = null;
    private static String amarketBillingRes = "";
    public static final Object amarketBillingGet()
    {
        return androidMarket;
    }
    
    public static final void amarketBillingDestroy(Object billing)
    {
        if (androidMarket != null)
            Market.getInstance().destroy();
    }
    
    public static final boolean amarketBillingPurchase(Object billing, String prefix, String sku)
    {
        // The start result is kept as text for amarketBillingGetRes; this method always returns
        // false.
        amarketBillingRes = "" + Market.getInstance().start( prefix );
        return false;
    }

    public static final String amarketBillingGetRes()
    {
        return amarketBillingRes;
    }

    public static boolean onPurchaseStateChanged( String itemId, int state )
    {
        System.out.println( "!!! pokupka (" + itemId + ", " + state + ")" );
        
        // Only state 0 is acted on. Entry 3 sets etoNBO, and every other item goes to Purchaser.
        // The return value is always true.
        if ( state == 0 )
    	{
    		Utils.debug_print( "!!! pokupka (" + itemId + ", " + state + ")", false );

    		if ( AM_PURCHASE_PREFIX_GOODS_NBO[3].equals( itemId ) )
        	{
        		etoNBO = true;
        	}
        	else
        	{
        		Purchaser.onPurchased( itemId, true );
        	}
        }
        return true;
    }

    public static int getDevId()
    {
        return 0;
    }

    public static boolean isMajestyNEInstalled()
    {
        PackageManager pm = AppCtrl.context.getPackageManager();
        boolean fFind = false;

        final java.util.List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (final PackageInfo packageInfo : packages)
        {
            // Exact package name match only.
            if (packageInfo.packageName.equals( "com.jalrorel.game.majesty_ne" ))
            {
                fFind = true;
                break;
            }
        }
        return fFind;
    }

    public static void initMarketKey()
    {
        String key = StringTable.getProperty( "GPBPK", "" );
        // Keys of up to 2 characters, including the "" default, leave AM_KEY null. Longer ones are
        // hex-decoded with Game.parseSmsXor.
        if ( key.length() > 2 )
            Utils.AM_KEY = new String( UtilsMaj.hexToBytes(
                    key, Game.parseSmsXor, false ) );
        else
            Utils.AM_KEY = null;
    }

    public static void reCreateScale()
    {
    	AppCtrl.reCreateScale();
    }
}
