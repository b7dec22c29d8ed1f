package com.jalrorel.game.majesty.s2;

import com.jalrorel.game.majesty.RecordStore;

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
      if(rs.getNumRecords() == 0)
      {
        rs.closeRecordStore();
        stUniqId = System.currentTimeMillis();
        writeData();
        return;
      }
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
          data += i + "|" + ST_DATA[i] + ";";
        }
      }
      if(data.length() > 0)
      {
        data = data.substring(0, data.length() - 1);
      }
      
      if(data.length() > 0)
      {
        ret += Statistic.urlEncode(data);
        
        return ret;
      }
    }
    
    return null;
  }

  public static final void incSocialStatistic(final int statisticId)
  {
    if(isInit() && statisticId >= 0 && statisticId < ST_LAST_ID)
    {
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
  private static char[] hexChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

  private static String urlEncode(String s)
  {
    StringBuffer buffer = new StringBuffer();
    byte[] data = getUTFBytes(s);
    int i = 0;
    while(i < data.length)
    {
      int c = data[i++];
      if((c >= 97 && c <= 122) || (c >= 65 && c <= 90) || (c >= 48 && c <= 57) || c == 46 || c == 45 || c == 42 || c == 95 || c == 33)
      {
        buffer.append((char)c);
      }
      else if(c == 32)
      {
        buffer.append('+');
      }
      else
      {
        if(c < 128)
        {
          appendHex(c, buffer);
        }
        else if(c < 224)
        {
          appendHex(c, buffer);
          appendHex(data[i++], buffer);
        }
        else if(c < 240)
        {
          appendHex(c, buffer);
          appendHex(data[i++], buffer);
          appendHex(data[i++], buffer);
        }
      }
    }
    
    return buffer.toString();
  }

  private static void appendHex(int value, StringBuffer buffer)
  {
    buffer.append('%');
    buffer.append(hexChar[(value & 0xF0) >> 4]);
    buffer.append(hexChar[value & 0xF]);
  }

  private static byte[] getUTFBytes(String value)
  {
    int len = value.length();
    byte [] buf = new byte[utf8Length(value, 0, len)];
    int i = 0, bi = 0;
    while(i < len)
    {
      char c = value.charAt(i++);
      if(c >= '\u0001' && c <= '\u007f')
      {
        int tmp = bi++;
        buf [tmp] = (byte)c;
      }
      else if(c == '\u0000' || (c >= '\u0080' && c <= '\u07ff'))
      {
        int tmp = bi++;
        buf [tmp] = (byte)(0xc0 | (0x1f & (c >> 6)));
        tmp = bi++;
        buf [tmp] = (byte)(0x80 | (0x3f & c));
      }
      else
      {
        int tmp = bi++;
        buf [tmp] = (byte)(0xe0 | (0x0f & (c >> 12)));
        tmp = bi++;
        buf [tmp] = (byte)(0x80 | (0x3f & (c >> 6)));
        tmp = bi++;
        buf [tmp] = (byte)(0x80 | (0x3f & c));
      }
    }
    
    return buf;
  }

  private static int utf8Length(String str, int off, int len)
  {
    int tmp = 0;
    for(int i = off; i < len; i++)
    {
      int c = str.charAt(i);
      if(c < '\u0001' || c > '\u007f')
      {
        if(c > '\u07ff')
        {
          tmp += 3;
        }
        else 
        {
          tmp += 2;
        }
      }
      else
      {
        tmp++;
      }
    }
    return tmp;
  }
}
