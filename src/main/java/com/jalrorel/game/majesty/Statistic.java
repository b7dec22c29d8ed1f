/*
 * Keeps a usage count for each sharing channel id, 0 to 5, together with a per-install id in one
 * record-store record, and turns the nonzero counts into a URL query fragment. init must run
 * first: it loads or creates the record and sets the flag that counting and reporting check.
 * incSocialStatistic changes memory only. deinit and succesfulSubmit write the counts back, and
 * succesfulSubmit first zeroes them after a report.
 */
package com.jalrorel.game.majesty;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class Statistic
{
  public static final int ST_SMS = 0;
  
  public static final int ST_VKONTAKTE = 1;
  
  public static final int ST_FACEBOOK = 2;
  
  public static final int ST_TWITTER = 3;
  
  public static final int ST_MAIL = 4;
  
  public static final int ST_BUZZ = 5;
  
  public static final int ST_LAST_ID = 6;
  
  /**
   * The store only ever holds one record, and the first record added to an empty store gets id 1,
   * so reads and updates use this id.
   */
  private static final int ST_RMS_ID = 1;
  
  private static final String ST_RMS_NAME = "st_data";
  
  private static long[] ST_DATA = new long[6];
  
  private static boolean stInit = false;

  private static long stUniqId = -1L;
  
  public static final void init()
  {
    stInit = true;
    try
    {
      RecordStore rs = RecordStore.openRecordStore(ST_RMS_NAME, true);
      // An empty store means a first run: the id comes from the current time and is written with
      // zeroed counters, so there is nothing to read.
      if(rs.getNumRecords() == 0)
      {
        rs.closeRecordStore();
        stUniqId = System.currentTimeMillis();
        writeData();
        return;
      }
      rs.closeRecordStore();
    }
    catch(Exception e)
    {
      stInit = false;
      e.printStackTrace();
    }
    readData();
  }
  
  public static final void deinit()
  {
    writeData();
    stInit = false;
  }
  
  public static final void succesfulSubmit()
  {
    for(int i = 0; i < ST_DATA.length; i++)
    {
      ST_DATA[i] = 0L;
    }
    writeData();
  }
  
  public static final long getUniqId()
  {
    return stUniqId;
  }
  
  public static final String getStatisticData(int gameId)
  {
    if(stInit)
    {
      String ret = "";
    
      ret += "&game_id="+gameId;
      ret += "&uid="+stUniqId;
      
      ret += "&st_v="+1;
      ret += "&st_val=";
      
      String data = "";
      
      for(int i = 0; i < ST_DATA.length; i++)
      {
        if(ST_DATA[i] > 0)
        {
          // Counter 2 at id 1 and counter 1 at id 3 give "1|2;3|1;", and the trailing separator is
          // then cut.
          data += i + "|" + ST_DATA[i] + ";";
        }
      }
      if(data.length() > 0)
      {
        data = data.substring(0, data.length() - 1);
      }
      
      if(data.length() > 0)
      {
        ret += UtilsMaj.urlEncode(data);
        
        return ret;
      }
    }
    
    // Null when init has not succeeded or every counter is zero.
    return null;
  }

  public static final void incSocialStatistic(final int statisticId)
  {
    if(isInit() && statisticId >= 0 && statisticId < ST_LAST_ID)
    {
      // Out-of-range ids and calls before a successful init are ignored.
      ST_DATA[statisticId]++;
    }
  }
  
  public static final boolean isInit()
  {
    return stInit;
  }
  
  private static final void readData()
  {
    try
    {
      RecordStore rs = RecordStore.openRecordStore(ST_RMS_NAME, true);
      if(rs.getNumRecords() != 0)
      {
        final byte[] data = rs.getRecord(ST_RMS_ID);
        ByteArrayInputStream byteInput = new ByteArrayInputStream(data);
        DataInputStream dataInput = new DataInputStream(byteInput);
        // The layout must match writeData: the id, then one long per counter in index order.
        stUniqId = dataInput.readLong();
        for(int i = 0; i < ST_DATA.length; i++)
        {
          ST_DATA[i] = dataInput.readLong();
        }
        dataInput.close();
        rs.closeRecordStore();
      }
    }
    catch(Exception e)
    {
      stInit = false;
      e.printStackTrace();
    }
  }
  
  private static final void writeData()
  {
    try
    {
      RecordStore rs = RecordStore.openRecordStore(ST_RMS_NAME, true);
      ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
      DataOutputStream dataOutput = new DataOutputStream(byteOutput);
      dataOutput.writeLong(stUniqId);
      for(int i = 0; i < ST_DATA.length; i++)
      {
        dataOutput.writeLong(ST_DATA[i]);
      }
      dataOutput.close();
      byte[] data = byteOutput.toByteArray();
      // Replaces record 1 when one exists and otherwise adds it, so the store keeps a single
      // record of seven longs.
      if(rs.getNumRecords() != 0)
      {
        rs.setRecord(ST_RMS_ID, data, 0, data.length);
      }
      else
      {
        rs.addRecord(data, 0, data.length);
      }
      rs.closeRecordStore();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
}
