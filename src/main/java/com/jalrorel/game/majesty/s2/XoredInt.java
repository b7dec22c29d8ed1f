/*
 * Holds an int in encoded form: set reverses its 32 bits and XORs them with a fixed mask, get
 * undoes both, and add and sub decode, change and re-encode.
 */
package com.jalrorel.game.majesty.s2;

public final class XoredInt
{
  protected int data;
  private final int XOR = 0xf95af95f;
  
  public XoredInt(int init)
  {
    set(init);
  }
  
  public int get()
  {
    int rev = data ^ XOR;
    int ret_val = 0;
    int i;
    for (i = 0; i < 32; i++)
    {
       // Bit i of the result is bit 31 - i of the input, so 1 becomes the sign bit.
       ret_val |= (((rev >>> (31 - i)) & 0x1) << i);
    }
    return ret_val;
  }
  
  public int set(int val)
  {
    int rev = 0;
    int i;
    for (i = 0; i < 32; i++)
    {
       rev |= (((val >>> (31 - i)) & 0x1) << i);
    }
    data = XOR ^ rev;
    return val;
  }
  
  public int add(int val)
  {
    return set(get() + val);
  }
  
  public int sub(int val)
  {
    return set(get() - val);
  }
  
  @Override
  public String toString()
  {
    return "" + get();
  }
  
  @Override
  public boolean equals(Object obj)
  {
    boolean same = false;
    try
    {
      same = (((XoredInt) obj).data == data);
    }
    catch(Throwable e)
    {
    }
    return same;
  }
}
