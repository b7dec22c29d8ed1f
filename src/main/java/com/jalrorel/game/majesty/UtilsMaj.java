package com.jalrorel.game.majesty;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

/**
 * Helpers of the game classes (the platform's helpers are in Utils). The str_ arrays hold hidden
 * strings; where no copy holds one it is empty.
 */
public final class UtilsMaj
{
  public static final byte[] str_b1Vendor = {};
  public static final byte[] str_b2NoUse1 = {};
  public static final byte[] str_b3NoUse2 = {};
  public static final byte[] str_b4Platform = {};
  public static final byte[] str_b5Version = {};
  public static final byte[] str_b6NoUse3 = {};
  public static final byte[] str_b7JarSize = {};
  public static final byte[] str_b8JarURL = {};
  public static final byte[] str_b9NoUse4 = {};
  public static final byte[] str_baMANIFEST_Path = {};
  public static final byte[] str_bbFileSlash = {};
  public static final byte[] str_bcActivateURL = {};
  public static final byte[] str_c2AndroidCRC = {};
  public static final byte[] str_httpSlash = {};
  public static final byte[] str_httpsSlash = {};
  public static final byte[] str_smsc = {};

  private static final Random random = new Random();

  /**
   * Splits s at every delimiter into buffer, fields past buffer's end are dropped and the slots
   * past the last field are set to null. Returns the number of fields stored.
   */
  public static int splitString(String s, String[] buffer, char delimiter)
  {
    int count = 0;
    int from = 0;
    while(count < buffer.length)
    {
      int to = s.indexOf(delimiter, from);
      buffer[count++] = (to == -1) ? s.substring(from) : s.substring(from, to);
      if(to == -1)
      {
        break;
      }
      from = to + 1;
    }
    for(int i = count; i < buffer.length; i++)
    {
      buffer[i] = null;
    }
    return count;
  }

  public static byte[] base64Encode(byte[] data)
  {
    return Base64.encode(data, Base64.NO_WRAP);
  }

  public static String base64EncodeString(String s)
  {
    return new String(base64Encode(s.getBytes()));
  }

  /**
   * Index of the first entry equal to value, or -1.
   */
  public static int arraySearch(Object[] array, Object value)
  {
    for(int i = 0; i < array.length; i++)
    {
      if(array[i] == null ? value == null : array[i].equals(value))
      {
        return i;
      }
    }
    return -1;
  }

  public static boolean arraysEquals(byte[] a, byte[] b)
  {
    return java.util.Arrays.equals(a, b);
  }

  /**
   * Writes the count and then each element of a vector of strings; vectorLoadGlobal reads it back.
   */
  public static void vectorSaveGlobal(DataOutputStream out, Vector v) throws IOException
  {
    synchronized(v)
    {
      out.writeInt(v.size());
      for(int i = 0; i < v.size(); i++)
      {
        out.writeUTF((String)v.elementAt(i));
      }
    }
  }

  /**
   * Replaces the contents of v with the strings written by vectorSaveGlobal.
   */
  public static void vectorLoadGlobal(DataInputStream in, Vector v) throws IOException
  {
    synchronized(v)
    {
      v.removeAllElements();
      for(int n = in.readInt(); n > 0; n--)
      {
        v.addElement(in.readUTF());
      }
    }
  }

  public static String[] vector2strArray(Vector v)
  {
    String[] ret = new String[v.size()];
    v.copyInto(ret);
    return ret;
  }

  public static void saveArrayBoolean(DataOutputStream out, boolean[] array) throws IOException
  {
    out.writeInt(array.length);
    for(int i = 0; i < array.length; i++)
    {
      out.writeBoolean(array[i]);
    }
  }

  /**
   * Reads what saveArrayBoolean wrote into array; values past array's end are read and dropped.
   */
  public static void loadArrayBoolean(DataInputStream in, boolean[] array) throws IOException
  {
    int n = in.readInt();
    for(int i = 0; i < n; i++)
    {
      boolean value = in.readBoolean();
      if(i < array.length)
      {
        array[i] = value;
      }
    }
  }

  public static void shuffleArray(int[] array)
  {
    for(int i = array.length - 1; i > 0; i--)
    {
      int j = random.nextInt(i + 1);
      int t = array[i];
      array[i] = array[j];
      array[j] = t;
    }
  }

  public static byte[] hexToBytes(String hex, int xor, boolean preSize)
  {
    return Utils.hexToBytes(hex, xor, preSize);
  }

  /**
   * The lower-case hex MD5 of s; the score server checks passwords and records by it.
   */
  public static String getSecretString3(String s)
  {
    return MarketUtils.MD5(s);
  }

  /**
   * A random value from 1 to 1000, never 0, so that its negation always differs from it.
   */
  public static int getRandomDelay()
  {
    return 1 + random.nextInt(1000);
  }

  public static long calculateCRC32(byte[] data)
  {
    return ImagePack.calculateCRC32(data, 0, data.length) & 0xFFFFFFFFL;
  }

  private static char[] hexChar = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

  public static String urlEncode(String s)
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
