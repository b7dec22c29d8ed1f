/*
 * Connects the game to the Android platform. It runs a startup check and keeps the check's number
 * and key in public static fields. It opens bundled resources through AppCtrl, reads the network
 * operator code, and maps the hardware back and menu keys onto dialog, state and soft-key actions.
 * hibernateInit must run first so the nested listener is registered with Application. The platform
 * then calls the listener's save, which writes flags to the Bundle and the profile under
 * "hbrntmP", and its restore, which only copies the Bundle. hibernateRestore later applies that
 * copy to Game, KDialog and SoundManager and discards it.
 */
package com.jalrorel.game.majesty.s0;

import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.jalrorel.game.majesty.AppCtrl;
import com.jalrorel.game.majesty.Application;
import com.jalrorel.game.majesty.RecordStore;

import java.io.InputStream;
import java.util.Hashtable;

public final class GetResource {
    
    public static final boolean ANDROID = true;
    
    /**
     * Passed as the last argument to both AndroidDefence calls in androidDefence.
     */
    private static int xorp=0x93;
    
    
    /**
     * Stays at 12341 unless activateURL returns normally; hibernateRestore copies this value into
     * Game.defRes[4].
     */
    public static int androidDefRes=12341;
    public static String androidDefResKey="fdf";
    /**
     * Game.defTbl is replaced with an empty table before the try, so it is non-null even if a
     * later step throws. Any exception is swallowed, which leaves androidDefRes and
     * androidDefResKey at their previous values (the defaults on a first call). X.initStrings runs
     * before X.items is passed to AndroidDefence.
     */
    public static void androidDefence()  {
        Game.defTbl = new Hashtable();
        try { 
            com.jalrorel.game.majesty.s0.X.initStrings(null);
            AndroidDefence.init(X.items, new String(Location.defParam6), xorp);
            androidDefRes = AndroidDefence.activateURL(X.items, Game.defTbl, new String(Location.defParam5), xorp);
            androidDefResKey=new String(AndroidDefence.activateURLRes);
        }catch(Exception c){};
    }
    public static final InputStream getResourceAsStream(String aResName) {
        return AppCtrl.getResourceAsStream(aResName);
    }
    /**
     * Needs AppCtrl.context to be set. It returns TelephonyManager.getNetworkOperator, the numeric
     * operator code of the registered network, which can be empty when there is none. Callers must
     * handle Throwable.
     */
    public static final String getSmsc() throws Throwable {
        TelephonyManager manager = (TelephonyManager)AppCtrl.context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperator();
    }
    /**
     * Codes compared with the event argument of androidProcessKey; any other event is ignored.
     */
    private static final int ANDROID_KEY_BACK  = 0xFFFF0;
    private static final int ANDROID_KEY_MENU  = 0xFFFF1;
    
    /**
     * Does nothing while Game.state is 0 or 1. Most branches act only on key release, so a
     * press/release pair triggers once.
     */
    public static void androidProcessKey(int event,boolean isDown) {
        if (Game.state > 1) {
            switch(event){
                case ANDROID_KEY_BACK:{
                    if(KDialog.kDialogInit) {
                        // If any open dialog element holds 0x27 at index 7, the key goes to that
                        // dialog as action 1, or as action 0 if action 1 is not taken. This
                        // happens on both press and release, and nothing further runs.
                        if(searchKDialogItem(7,0x27)) {
                            if(!Keyboard.actionKDialogKey(1, isDown)){
                                Keyboard.actionKDialogKey(0, isDown);
                            }
                            return;
                        }
                        if(!isDown) {
                            // When a language has been chosen, the language dialog (type 27)
                            // reopens the previous dialog. The checks below then see whatever
                            // kType that left.
                            if(KDialog.kType == 27) {
                                // no language chosen yet: the back key is ignored
                                if(Game.cureLanguage == -1) {
                                    return;
                                }
                                KDialog.initDialog(KDialog.kPreType);
                            }
                            if(KDialog.kType == 1){
                                exitGame();
                            } else if(KDialog.kType == 7) {
                                // In dialog type 7, an element with 0xC at index 4 means going
                                // back to the previous dialog; otherwise the exit sequence starts.
                                if(searchKDialogItem(4, 0xC)) {
                                    KDialog.initDialog(KDialog.kPreType);
                                } else {
                                    exitGame();
                                }
                            } else {
                                // Any other dialog returns to the profile dialog when the previous
                                // type was 7, passing whether no profile is current. Otherwise it
                                // reopens the previous dialog. With no previous dialog (-1) and a
                                // game dialog showing, it restores kPreState and marks the dialog
                                // closed.
                                if (KDialog.kPreType == 7) {
                                    KDialog.initProfileDialog(Game.profiles, Game.cureProfile == null);
                                } else {
                                    if (KDialog.kPreType != -1) {
                                        KDialog.initDialog(KDialog.kPreType);
                                    } else if(Game.isGameDialog()){
                                        Game.setState(KDialog.kPreState);
                                        KDialog.kDialogInit = false;
                                    }
                                }
                            }
                        }
                    } else if(!isDown && (Game.state == 28)) {
                        // State 28 on release plays sound 4, resets the soft-button and exit-frame
                        // fields, and moves to state 11 before tearing down the achievement room
                        // and opening dialog 3.
                        Game.sm.play(4, 0);
                        KDialog.acSoftButton = -1;
                        KDialog.acExitFr = 0;
                        Game.setState(11);
                        KDialog.deinitAchRoom();
                        KDialog.initDialog(3);
                    } else if((Game.state != 13) && (Game.state != 12)) {
                        // Reached in every state except 12 and 13. Those two states send the key
                        // on as the left soft key for both press and release.
                        if(!isDown && Game.isGame()) {
                            // leave the current in-game mode and return to the plain game state
                            switch( Game.state ){
                                case 22:
                                case 23:{
                                    Game.state=20;
                                }
                                break;
                                case 24:
                                case 25:{
                                    Game.state=20;
                                    // A pending award with award2KillThisObject of 0 is set to -1
                                    // before the current award object is dropped.
                                    if(Location.awardCurrentObject!=null) {
                                        if(Location.awardCurrentObject.award2KillThisObject==0) {Location.awardCurrentObject.award2KillThisObject=-1;
                                        }Location.awardCurrentObject=null;
                                    }
                                }
                                break;
                                case 26:
                                case 27:{
                                    Game.state = 20;
                                    // One chained assignment sets the selected magic and all four
                                    // magic coordinates to -1.
                                    Location.iSelectedUserMagic=Location.iMagicY=Location.iMagicX=Location.iMagicJ=Location.iMagicI=-1;
                                }
                                break;
                            }
                        } 
                    } else Keyboard.keyPressedProcess(Keyboard.KEY_LEFTSOFT, isDown);
                }
                break;
                case ANDROID_KEY_MENU:{
                    // The menu key only pauses, and only on release during play.
                    if(!isDown && Game.isGame()) {
                        Game.paused();
                    }
                }
                break;
            }
        }
    }
    /**
     * Plays sound 5 and backs up the current dialog. It then aims the move at element 41 using the
     * current kMoveType, and only then sets kExitButton.
     */
    private static void exitGame() {
            Game.sm.play(5, 0);
            KDialog.backUpDialog();
            KDialog.kTargetElement = 41;
            KDialog.prepareMove(KDialog.kMoveType, false);
            KDialog.kExitButton = true;
    }
    /**
     * Scans the first kElementsCount entries of KDialog.kElements, skipping nulls, and returns
     * true at the first one whose index i equals item. Each non-null element must be longer than
     * i. A count of 0 gives false.
     */
    static private boolean searchKDialogItem(int i, int item) {
        boolean back = false;
        for(int ii = 0, l = KDialog.kElementsCount; ii < l; ii++) {
            int [] ele = KDialog.kElements[ii];
            if(ele != null) {
               if (ele[i] == item) {
                    back = true;
                    break;
                }
            }
        }
        return back;
    }
    
    
    
    /*
     
     Hibernate block
     
     */
    private static final String HIBERNATE_RMS_PREF = "hbrnt"; 
    /**
     * restore ignores a null Bundle and otherwise keeps its own copy, setting needRestore.
     * needRestore and savedState are set and cleared together, so savedState is non-null whenever
     * needRestore is true.
     */
    private static class HibernateGame implements Application.HibernateListener {
        public boolean needRestore = false;
        Bundle savedState;
        
        HibernateGame(){
        }
        
        public void restore(Bundle aState) {
            if ( aState != null ) {
                needRestore = true;
                savedState = new Bundle(aState);
            }
        }
        
        public void save(Bundle outState) {
            hibernateSave(outState);
        }
        
        public void clear () {
            needRestore = false;
            savedState = null; 
        }
    }
    
    /**
     * Null until hibernateInit runs; until then hibernateRestore returns false.
     */
    private static HibernateGame hibernate;
    
    public static void hibernateInit() {
        hibernate = new HibernateGame();
        Application.hibernateListenerSet(hibernate);
    }
    
    /**
     * Saves only during play, in a game dialog, or in state 12. need_restore is written in every
     * case so a restore can tell whether anything follows.
     */
    private static void hibernateSave(Bundle outState) {
        boolean needSave=(Game.isGame() || Game.isGameDialog() || (Game.state == 12));
        
        outState.putBoolean("need_restore",needSave);
      
        if(needSave){
            outState.putInt("state",Game.state);
            outState.putString("cur_profile", Game.cureProfile);
            outState.putBoolean("sound_on",SoundManager.SoundIsOn);
            // achObtSave may also add last_ach before this flag is stored.
            outState.putBoolean("ach_obt",achObtSave(outState));
            // State 12 only writes the profile. Other states poll every 10 ms, blocking this
            // thread until any running save clears kSaveGame. They then hold the flag during the
            // write so no other save starts.
            if(Game.state == 12) {
                Game.writeCureProfile("hbrntmP",true);
            } else {
                // wait until a running save has finished
                while(KDialog.kSaveGame) {
                    SystemClock.sleep( 10);
                }
                // Scores are captured before pausing, while kType still shows the dialog that was
                // open.
                outState.putBoolean("scores_obt",scoresObtSave(outState));
                Game.paused();
                // Redraws once after pausing, and again after the loading progress is reset to 0,
                // before the profile is written.
                Main.libCanvas.redraw();
                KDialog.kSaveGame=true;
                Dialog.initLoadingProgress(null);
                Dialog.iLoadingProgressProcent = 0;
                Main.libCanvas.redraw();
                Game.writeCureProfile("hbrntmP",true);
                KDialog.kSaveGame=false;
                
            }
        }
    }
    
    /**
     * Returns true only when social networks are enabled and dialog type 20 is open; only then is
     * last_ach stored.
     */
    private static boolean achObtSave(Bundle outState) {
        boolean kAchObt = false;
        if(SocialNetworks.isEnable()) {
            if(KDialog.kType == 20) {
                outState.putInt("last_ach", KDialog.kLastAch);
                kAchObt = true;
            }
        }
        return kAchObt;
    }
    
    /**
     * Stores records_res only with social networks enabled, dialog type 12 open, and a non-null
     * array whose first entry is not -1.
     */
    private static boolean scoresObtSave(Bundle outState) {
        boolean sObt = false;
        if(SocialNetworks.isEnable()) {
            if(KDialog.kType == 12) {
                if(Game.records_res != null) {
                    if(Game.records_res[0] != -1) {
                        outState.putIntArray("records_res", Game.records_res);
                        sObt = true;
                    }
                } 
            }
        }
        return sObt;
    }
    
    /**
     * Applies a saved session once and returns true. It returns false with no listener, with
     * nothing to restore, or when need_restore is false.
     */
    public static boolean hibernateRestore() {
        if(hibernate != null && hibernate.needRestore) {
        
            Bundle inState = hibernate.savedState;
            boolean needRestore = inState.getBoolean("need_restore", false);
            if(needRestore){
                Game.defRes[4] = Script.lActivateURL(
                    Main.self, com.jalrorel.game.majesty.s0.X.items, new String(Location.defParam5), Game.parseSmsXor,Game.defTbl ); 
                Game.defRes[4]=GetResource.androidDefRes;
                // The table entry holds the decimal string of Game.defRes[4]; for example, the
                // default 12341 becomes "12341".
                Game.defTbl.put(new String(Utils.str_bcActivateURL), ""+Game.defRes[4]);
                // The profile name must be set first, because readCureProfile and the record-store
                // name deleted below both depend on it.
                Game.cureProfile = inState.getString("cur_profile");
                Game.readCureProfile("hbrntmP");
                SoundManager.SoundIsOn = inState.getBoolean("sound_on",false);
                if(inState.getBoolean("ach_obt",false)) {
                    achObtLoad(inState);
                }
                // State 12 only re-enters that state. Any other state loads the game saved under
                // "hbrntmP" as if started from the main menu, then reopens saved online scores.
                if(inState.getInt("state") == 12) {
                    Game.setState(12);
                } else {
                    Game.loadFromMainMenu = true;
                    Game.loadGame("hbrntmP");
                    if(inState.getBoolean("scores_obt",false)) {
                        scoresObtLoad(inState);
                    }
                }
                // Empties the Bundle and deletes the temporary record store, ignoring failures.
                // clear then makes a second call return false.
                inState.clear();
                try {
                    RecordStore.deleteRecordStore("hbrntmP" + Game.cureProfile);
                } catch (Exception e) { }

                hibernate.clear();
                
                return true;
            }

        }
        return false;
    }
    
    private static void achObtLoad(Bundle inState) {
        KDialog.kLastAch = inState.getInt("last_ach");
        // kLastAch must be a valid index into Game.achivements.
        Game.achivements[KDialog.kLastAch] = -1;  
        KDialog.kAchObt = true;
    }
    
    private static void scoresObtLoad(Bundle inState) {
        Game.records_res = inState.getIntArray("records_res");
        KDialog.kEndMission = true;
        KDialog.initOnlineRecord(Game.records_res);
        // Sets state 21 directly, without going through setState.
        Game.state = 21; 
    }
}
