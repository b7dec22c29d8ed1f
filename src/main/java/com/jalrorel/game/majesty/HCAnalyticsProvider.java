package com.jalrorel.game.majesty;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buffers analytics events, persists them and posts them as one JSON array to URL on a background
 * thread.
 */
public class HCAnalyticsProvider implements Runnable
{
  private static final int MAX_PARAM_LEN = 255;

  /**
   * After each dispatch run the oldest events beyond this count are dropped.
   */
  private static final int EVENTS_LIMIT = 1000;
  private static final int EVENT_BUFFER_SIZE_TO_SEND = 30;

  private static         String   URL    = null;
  private static final byte[]     RMS_NAME = {'h','c','a','9','0','4','6','1','9'};
  /**
   * Tracking any of these dispatches at once instead of waiting for 30 events.
   */
  private static final String[]   CRITICAL_EVENTS = {"app_start", "iap_ok", "banner_press"};
  /**
   * The EVENTS lock guards the list, the RMS_NAME lock serializes storage, and the URL lock
   * serializes dispatch runs.
   */
  private static final Vector     EVENTS = new Vector();
  
  private static boolean DEBUG = false;
  private static boolean bSupported = false;

  private static         String   lastLangID = null;
  private static         String   lastUserID = null;

  private String  getGameType_cache  = null;
  private boolean bWaitingForDispatch = false;


//////////////////////////////////////////////////////////////////////////////////////////////////////
// public API

  public void init(boolean bEnable, String url){
    // run locks on URL, so it must be set before any dispatch.
    URL = url;
    if(DEBUG){
      debug_print("!!! HCAnalytics.init() " + URL, false);
    }

    if(bEnable){
      synchronized(RMS_NAME){
        EVENTS.removeAllElements();
        load();
        bSupported = true;
        dispatch();
      }
    }

    if(DEBUG){
      debug_print("!!! HCAnalytics.init() supported: " + isSupported(), false);
    }
  }


  public void destroy(){
    save();
  }


  public static boolean isSupported(){
    return bSupported;
  }

  /**
   * Ignored until init is called with bEnable true; attributes may be null.
   */
  public void track(String eventType, String[] attributes){
    if(isSupported() == false || eventType == null){
      return;
    }

    Event e;
    synchronized(EVENTS){
      if(DEBUG){
        debug_print("HCAnalytics.track(" + eventType + ", " + attributes + ")", false);
      }
      e = new Event(System.currentTimeMillis(), eventType, attributes);
      EVENTS.addElement(e);
    }

    checkDispatchConditions(e);
  }


  public final void dispatch(){
    if(DEBUG){
      debug_print("HCAnalytics.dispatch()...", false);
    }

    if(isSupported() == false || bWaitingForDispatch){
      return;
    }

    Thread dispatchThread = new Thread(this);
    dispatchThread.start();
    Thread.yield();
  }


  /**
   * Saves after every event unless a dispatch was started; a successful dispatch saves on its own.
   */
  private final void checkDispatchConditions(Event e){
    if(isSupported() == false || bWaitingForDispatch){
      return;
    }

    if(DEBUG){
      debug_print("HCAnalytics.checkDispatchConditions(), EVENTS.size()=" + EVENTS.size(), false);
    }

    boolean bNeedSave = true;

    if(EVENTS.size() >= EVENT_BUFFER_SIZE_TO_SEND){
      if(DEBUG){
        debug_print("... HCAnalytics.checkDispatchConditions(): EVENTS.size() >= 30", false);
      }
      dispatch();
      bNeedSave = false;
    }
    else if(e != null){
      for(int i = 0; i < CRITICAL_EVENTS.length; i++){
        if(CRITICAL_EVENTS[i] != null && CRITICAL_EVENTS[i].equals(e.what)){
          if(DEBUG){
            debug_print("... HCAnalytics.checkDispatchConditions(): critical event was found '" + e.what + "'", false);
          }
          dispatch();
          bNeedSave = false;
          break;
        }
      }
    }

    if(bNeedSave){
      save();
    }
  }


  public void run(){
    // Blocks new dispatch threads from the start of run until it holds the URL lock.
    bWaitingForDispatch = true;
    synchronized(URL){
      bWaitingForDispatch = false;

      if(DEBUG){
        debug_print("HCAnalytics starting dispatch thread...", false);
      }

      try{
        String data = null;
        final int eventsSize;
        synchronized(EVENTS){
          // Snapshot of the count; events added during the request stay for the next run.
          eventsSize = EVENTS.size();

          if(DEBUG){
            debug_print("... HCAnalytics send events, size: " + eventsSize, false);
          }

          if(eventsSize > 0){
            JSONArray a = new JSONArray();
              // The header object goes first, followed by the events in insertion order.
              a.put(createJSONHeader());
            for(int i = 0; i < eventsSize; i++){
              a.put(((Event)EVENTS.elementAt(i)).toJSONObject());
            }
            data = a.toString();
          }
        }

        if(data != null){
          if(DEBUG){
            debug_print("... HCAnalytics    send events, json: '" + data + "'", false);
          }

          try{
            byte[] res = null;
            if(DEBUG){
              debug_print("... HCAnalytics    send events, URL: '" + URL + "'", false);
            }
            final String[][] headers = new String[][]{
                new String[]{"Content-type",    "application/json; charset=utf-8"}
            };
            res = Utils.httpRequest(URL, "POST", data.getBytes(), headers);

            String dataResult = null;
            if(res != null){
              dataResult = new String(res);
            }

            if(DEBUG){
              debug_print("... HCAnalytics    send events, response: '" + dataResult  + "'", false);
            }

            // Only a body of exactly "0" counts as sent. The first eventsSize events are then
            // removed and the rest is saved; on any other reply everything is kept for a retry.
            if("0".equals(dataResult)){
              // events sent
              synchronized(EVENTS){
                for(int i = 0; i < eventsSize && EVENTS.size() > 0; i++){
                  EVENTS.removeElementAt(0);
                }
              }
              save();             
            }
          }
          catch(UnknownHostException ex){
            if(DEBUG){
              debug_print("... HCAnalytics    httpRequest error " + ex, true);
            }
          }
          catch(Throwable ex){
            if(DEBUG){
              debug_print("... HCAnalytics    httpRequest error " + ex, true);
            }
            else{
              ex.printStackTrace();
            }
          }
        }
      }
      catch(Throwable ex){
        if(DEBUG){
          debug_print("... HCAnalytics    run() error " + ex, true);
        }
        else{
          ex.printStackTrace();
        }
      }

      // The cap applies whether or not sending succeeded, e.g. 1005 events leave the newest 1000.
      synchronized(EVENTS){
        while(EVENTS.size() > EVENTS_LIMIT){
          EVENTS.removeElementAt(0);
        }
      }

      if(DEBUG){
        debug_print("HCAnalytics ending dispatch thread", false);
      }
    }
  }


  /**
   * Layout: language, user, event count, then each event. load reads the same order.
   */
  private final void save(){
    synchronized(RMS_NAME){
      try{
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        DataOutputStreamEx dout = new DataOutputStreamEx(bout);

        final int eventsSize;
        synchronized(EVENTS){
          eventsSize = EVENTS.size();
          if(DEBUG){
            debug_print("HCAnalytics save, size: " + eventsSize, false);
          }

          dout.writeXUTF(lastLangID);
          dout.writeXUTF(lastUserID);
          dout.writeInt(eventsSize);

          for(int i = 0; i < eventsSize; i++){
            Event e = (Event)EVENTS.elementAt(i);
            e.writeTo(dout);
          }
        }

        byte[] data = bout.toByteArray();
        Utils.saveData(new String(RMS_NAME), data);
      }
      catch(Throwable ex){
        if(DEBUG){
          debug_print("HCAnalytics save error " + ex, true);
        }
        else{
          ex.printStackTrace();
        }
      }
    }
  }


  /**
   * Events found in storage are appended; when nothing is stored, nothing changes.
   */
  private final void load(){
    synchronized(RMS_NAME){
      DataInputStreamEx din = null;
      try{
        din = Utils.loadData(new String(RMS_NAME));
        synchronized(EVENTS){
          if(din != null){
            lastLangID = din.readXUTF();
            lastUserID = din.readXUTF();
            final int size = din.readInt();

            if(DEBUG){
              debug_print("HCAnalytics load, size: " + size, false);
            }

            for(int i = 0; i < size; i++){
              Event e = new Event();
              e.readFrom(din);
              EVENTS.add(e);
            }
          }
        }
      }
      catch(Throwable ex){
        if(DEBUG){
          debug_print("HCAnalytics load error " + ex, true);
        }
        else{
          ex.printStackTrace();
        }
      }
      finally{
        Utils.closeInputStream(din);
      }
    }
  }


//////////////////////////////////////////////////////////////////////////////////////////////////////
// additional data helpers

  private final JSONObject createJSONHeader() throws JSONException {
    JSONObject a = new JSONObject();

    a.put("game_id",       ("" + HCLib.iAppID));
    a.put("game_type",     normalizeParam(getGameType(),  24));
    a.put("prov_id",       ("" + HCLib.iProviderID));
    a.put("port_id",       ("" + HCLib.iPortID));
    a.put("user_id",       ""     + getUserID());

    a.put("device_id",     normalizeParam(Utils.getDeviceID(),     64));
    a.put("channel",       normalizeParam("",                      32));
    a.put("phone_sys_id",  normalizeParam(Utils.getDeviceName(),  128));
    a.put("version",       normalizeParam(HCLib.strAppVersion,     16));
    a.put("lang",          normalizeParam(HCLib.strAppLangID,       5));

    return a;
  }


  private final String getGameType(){
    if(getGameType_cache == null){
      if(AppCtrl.isDemoVersion()){
        getGameType_cache = "lite";
      }
      else{
        getGameType_cache = "full";
      }
    }
    return getGameType_cache;
  }


  /**
   * lastUserID only comes from storage; without it the id is "".
   */
  private final String getUserID(){
    return lastUserID != null ? lastUserID : "";
  }


  /**
   * Null becomes "". Longer input is cut, e.g. "abcdefg" with maxLen 5 gives "abcde".
   */
  private static final String normalizeParam(String s, int maxLen){
    if(s == null){
      return "";
    }

    if(s.length() > maxLen){
      s = s.substring(0, maxLen);
    }

    return s;
  }


//////////////////////////////////////////////////////////////////////////////////////////////////////
// Event struct

  private static final class Event {
    public long   time;
    public String what;
    public String[] params;

    /**
     * SimpleDateFormat is not thread-safe; this shared instance is reached through toJSONObject,
     * which run calls while holding EVENTS.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    static {
      DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }


    public Event(){
      time   = 0;
      what   = null;
      params = null;
    }


    public Event(long time, String what, String[] params){
      init(time, what, params);
    }


    public final JSONObject toJSONObject() throws JSONException {
      JSONObject a = new JSONObject();

      a.put("time", "" + millisToText(time));
      a.put("type", normalizeParam(what, MAX_PARAM_LEN));
      if(params != null && params.length > 0){
        // At most 5 parameters, sent as slot1 to slot5. A null entry is skipped, but the later
        // slots keep their position numbers.
        final int min = 5;
        for(int i = 0; i < params.length && i < min; i++){
          if(params[i] != null){
            a.put("slot" + (i + 1), normalizeParam(params[i], MAX_PARAM_LEN));
          }
        }
      }

      return a;
    }

    
    /**
     * Field order must match writeTo.
     */
    public final void readFrom(DataInputStreamEx din) throws IOException {
      time   = din.readLong();
      what   = din.readXUTF();
      params = din.readXUTFs();
    }
    
    
    public final void writeTo(DataOutputStreamEx dout) throws IOException {
      dout.writeLong(time);
      dout.writeXUTF(what);
      dout.writeXUTFs(params);
    }


    private final void init(long time, String what, String[] params){
      this.time   = time;
      this.what   = what;
      this.params = params;
    }


    /**
     * Gives "" if formatting fails.
     */
    private static final String millisToText(long millis){
      String s = "";
      try{
        Date d = new Date(millis);
        s = DATE_FORMAT.format(d);
      }
      catch(Throwable ex){
        if(DEBUG){
          debug_print("HCAnalytics millisToText(" + millis + ") error " + ex, true);
        }
        else{
          ex.printStackTrace();
        }
      }
      return s;
    }
  }


//////////////////////////////////////////////////////////////////////////////////////////////////////
// SWITCHERS

  public static final void debug_print(String s, boolean throwable){
    // Prints only when DEBUG is true.
    if(DEBUG){
      System.out.println("!!! "+s);
    }
  }

}
