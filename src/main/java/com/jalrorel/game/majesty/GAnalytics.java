/*
 * Sends Google Analytics data through one static tracker, which init creates only when both the
 * network-state and internet permissions are granted. trackEventToCommonID does not send anything:
 * it appends the event to a list persisted through Utils storage, guarded by a lock on the
 * storage-name array. trackInstall opens a session and sends a one-time first-start event,
 * remembered in shared preferences, plus the queued events it loaded. It then removes those events
 * from storage, dispatches and stops the session. track sends page views, and deinit stops the
 * session and drops the tracker.
 */
package com.jalrorel.game.majesty;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

public final class GAnalytics {
    /**
     * Account ID passed to startNewSession in trackInstall.
     */
    private static final String googleAnalyticsID = "UA-00000000-0";
    
    /**
     * Stays null until init succeeds and again after deinit; every public method except
     * trackEventToCommonID returns early while it is null.
     */
    private static GoogleAnalyticsTracker googleAnalyticsTracker = null;
    
    //################################################################################################
    //### Public methods
    //################################################################################################
    public static final void init() {
        //== have to check permissions here. ==> need to have permissions if we what to use GA
        if(!Utils.checkPermission("android.permission.ACCESS_NETWORK_STATE") || !Utils.checkPermission("android.permission.INTERNET")) {
            return;
        }        
        googleAnalyticsTracker = GoogleAnalyticsTracker.getInstance();
    }
    
    public static final void deinit() {
        if(googleAnalyticsTracker==null) {
            return;
        }
        // The field is nulled only after stopSession returns, so if stopSession throws, the
        // tracker is kept.
        try { googleAnalyticsTracker.stopSession(); googleAnalyticsTracker=null; } catch(Exception e) {e.printStackTrace();}
    }
    
    public static final void trackInstall() {
        if(googleAnalyticsTracker==null) {
            return;
        }
        try {
            // True while the preference flag is unset, so the first-start event is sent once and
            // then suppressed by installTracked.
            boolean track_install_2_2_cat = !isInstallTracked();
            
            //== accumulated events to check ==//
            Vector<Event> acc_events = getAccumulatedEvents();
            
            // A session is opened only when there is something to send, either the first-start
            // event or at least one queued event.
            if(track_install_2_2_cat || acc_events.size()>0) {
                googleAnalyticsTracker.startNewSession(googleAnalyticsID, AppCtrl.context);
                // If the package lookup throws, myVer stays null, and the labels built from it
                // carry "null".
                String myVer = null;
                try {
                    PackageManager pm = AppCtrl.context.getPackageManager();
                    PackageInfo pi = pm.getPackageInfo(AppCtrl.context.getPackageName(),0);
                    myVer = pi.versionName;
                } catch (Exception ex) {}
                
                //== track install ==//
                if(track_install_2_2_cat) {
                    googleAnalyticsTracker.trackEvent("AppFirstStart", getPackage(), myVer, 0);
                    installTracked();   // mark installed
                }
                
                //== store accumulated events ==//
                if(acc_events.size()>0) {
                    // Each event maps up to five entries to custom variable slots 1 to 5 (key_i 0
                    // to 4) and lists all entries in the label; for example, entries a=1 and b=2
                    // fill slots 1 and 2 and give the label "a=1; b=2; ".
                    for(int i=0; i<acc_events.size(); i++) {
                        Event ev = acc_events.elementAt(i);
                        String other_crt = "";
                        if(ev.size()>0) {
                            try {
                                String []keys = ev.keySet().toArray(new String[0]);
                                for(int key_i=0; key_i<keys.length; key_i++) {
                                    String key = keys[key_i];
                                    String val = ev.get(key);
                                    if(key!=null && val!=null && key_i<5) {   // 5 vars max
                                        //== add next custom var ==//
                                        googleAnalyticsTracker.setCustomVar(key_i+1, key, val);
                                    }
                                    other_crt = other_crt+key+"="+val+"; ";   // payload
                                }
                            } catch(Throwable t) {t.printStackTrace();}
                        }
                        // An event with no entries is sent with a null label instead of an empty
                        // string.
                        other_crt = other_crt.length()==0 ? null : other_crt;
                        // String concatenation turns a null name into the text "null".
                        googleAnalyticsTracker.trackEvent(""+ev.name, getPackage()+" v."+myVer, other_crt, 0);
                    }
                    // Events may be appended while sending, so storage is reloaded and only the
                    // first acc_events.size() entries are dropped; for example, 3 sent plus 1
                    // appended leaves 1 saved, while 3 sent and none appended deletes the stored
                    // data. Java monitors are reentrant, so the nested locking in
                    // getAccumulatedEvents and saveAccumulatedEvents does not deadlock.
                    synchronized(GA_ACC_EVNTS_RMS_NAME) {
                        // Keep any events stored after the load above; drop only the ones sent.
                        Vector<Event> cur_events = getAccumulatedEvents();
                        cur_events.subList(0, Math.min(acc_events.size(), cur_events.size())).clear();
                        if(cur_events.isEmpty()) {
                            clearAccumulatedEvents();
                        } else {
                            saveAccumulatedEvents(cur_events);
                        }
                    }
                }
                
                //== dispatch and stop session ==//
                googleAnalyticsTracker.dispatch();
                // Blocks the calling thread for 700 ms between dispatch and stopSession.
                SystemClock.sleep(700);
                googleAnalyticsTracker.stopSession();
            }
        } catch (Exception ex) {ex.printStackTrace();}
    }
    
    /**
     * Returns null before init succeeds or after deinit.
     */
    public static final GoogleAnalyticsTracker getGoogleAnalyticsTracker() {
        return googleAnalyticsTracker;
    }
    
    public static final void track(String path) {
    	GoogleAnalyticsTracker gat = getGoogleAnalyticsTracker();
        if(gat==null) {
            return;
        }
        // Exceptions from the tracker are printed and swallowed, so a failed page view never
        // reaches the caller.
        try { gat.trackPageView(path); } 
        catch(Exception e) {e.printStackTrace();}
    }
    
    /**
     * Works even when no tracker exists; the event waits in storage until a later trackInstall
     * sends it.
     */
    public static final void trackEventToCommonID(Event ev) {
        synchronized(GA_ACC_EVNTS_RMS_NAME) {
            //== get → update → save → objects ==//
            Vector<Event> events = getAccumulatedEvents();
            events.add(ev);
            saveAccumulatedEvents(events);
        }
    }
    
    //################################################################################################
    //### Private
    //################################################################################################
    
    private static String strPackage = null;
    
    /**
     * Caches the package name on first success and substitutes "unknown" for a null or empty name;
     * if the lookup throws, the method returns null and retries on the next call.
     */
    private static final String getPackage() {
        if(strPackage==null) {
            try {
                strPackage = AppCtrl.context.getPackageName();
                if(strPackage==null || strPackage.length()<1) { strPackage="unknown"; }
            } catch(Exception ex) {}
        }
        return strPackage;
    }
    
    /**
     * 0 - unknown (not defined)
     * 1 - true
     * 2 - false
     */
    private static byte isInstallTracked_cache = 0;
    /**
     * Preference key for the boolean flag set by installTracked.
     */
    private static String strInstallTrackedKey = "GA_INST";
    
    /**
     * Reads the preference only while the cache is 0 and then caches 1 or 2; if getPreferences
     * returns null, the cache stays 0 and the method reports false.
     */
    private static final boolean isInstallTracked() {
        boolean is_tracked = false;
        if(isInstallTracked_cache>0) {
            is_tracked = isInstallTracked_cache==1;
        } else {
            SharedPreferences preferences = AppCtrl.context.getPreferences(0);
            if(preferences!=null) {
                boolean bl = preferences.getBoolean(strInstallTrackedKey, false);
                if(bl) {
                    isInstallTracked_cache = 1;
                } else {
                    isInstallTracked_cache = 2;
                }
            }
            is_tracked = isInstallTracked_cache==1;
        }
        return is_tracked;
    }
    
    /**
     * commit writes synchronously; resetting the cache to 0 makes the next isInstallTracked
     * re-read the stored value.
     */
    private static final void installTracked() {
        SharedPreferences preferences = AppCtrl.context.getPreferences(0);
        if(preferences!=null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(strInstallTrackedKey, true);
            editor.commit();
            isInstallTracked_cache = 0;     // clean (undefined)
        }
    }
    
    //== accumulated events methods ==//
    private final static byte[]GA_ACC_EVNTS_RMS_NAME = {71,65,95,65,67,67,95,69,86,78,84,83};
    
    /**
     * Stored format is an int count followed by that many events; a missing or broken record
     * yields the events parsed before the failure, possibly none.
     */
    private static final Vector<Event> getAccumulatedEvents() {
        synchronized(GA_ACC_EVNTS_RMS_NAME) {
            //== load ==//
            Vector<Event> ret_val = new Vector<Event>();
            try {
                DataInputStreamEx disx = Utils.loadData(new String(GA_ACC_EVNTS_RMS_NAME));
                int size = disx.readInt();
                for(int i=0; i<size; i++) {
                    Event ev = Event.createFrom(disx);
                    ret_val.add(ev);
                }
                Utils.closeInputStream(disx);
            } catch(Exception ex) {
                // no stored events or unreadable data: return what was loaded
            }
            
            //== return ==//
            return ret_val;
        }
    }
    
    /**
     * Null deletes the stored record; otherwise the count and events are written into memory first
     * and saved in one call, and any write error is printed without saving.
     */
    private static final void saveAccumulatedEvents(Vector<Event> events) {
        synchronized(GA_ACC_EVNTS_RMS_NAME) {
            if(events==null) {
                //== delete tracked rms ==//
                Utils.deleteData(new String(GA_ACC_EVNTS_RMS_NAME));
            } else {
                //== write size and events ==//
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    DataOutputStreamEx dosx = new DataOutputStreamEx(baos);
                    dosx.writeInt(events.size());
                    for(int i=0; i<events.size(); i++) {
                        Event ev = events.elementAt(i);
                        ev.writeTo(dosx);
                    }
                    Utils.closeOutputStream(dosx);
                    Utils.saveData(new String(GA_ACC_EVNTS_RMS_NAME), baos.toByteArray());
                } catch(Exception ex) { ex.printStackTrace(); }
                
            }
        }
    }
    
    /**
     * Deleting, rather than saving an empty list, leaves no record, which getAccumulatedEvents
     * reads as an empty list.
     */
    private static final void clearAccumulatedEvents() {
        saveAccumulatedEvents(null);
    }
    
}
