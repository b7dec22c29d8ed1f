/*
 * Extends DataInputStream with readers for the length-prefixed array layout and the encoded
 * strings written by DataOutputStreamEx. Every array reader first reads a 4-byte int count through
 * readSize. Each fill overload reads a fresh array and then copies it into the caller's array,
 * which must be at least that long. Strings go through readXUTF, which turns a fixed marker string
 * back into null.
 */
package com.jalrorel.game.majesty;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataInputStreamEx extends DataInputStream
{
	/**
	 * Written in place of a null string. Any real string equal to it also reads back as null.
	 */
	final static String STR_NULL = "_1dRe3seTv3_";

	public DataInputStreamEx (InputStream in)
	{
		super (in);
	}

	/**
	 * Reads in 1 KB chunks until end of stream and returns all the remaining bytes.
	 */
	public final byte[] readStreamToEnd() throws IOException {
		byte[] b = new byte[1024];
		ByteArrayOutputStream bout = new ByteArrayOutputStream();

		while(true) {
			int cnt = this.read(b);

			if(cnt != -1)
				bout.write(b, 0, cnt);
			else break;
		}

		return bout.toByteArray();
	}

	/**
	 * Collects bytes as chars up to CR, LF or end of stream. It returns null when nothing was
	 * collected, so an empty line and the end of input look the same.
	 */
	public final String readLineToEnd() throws IOException
	{
		StringBuffer buffer = new StringBuffer();

		try
		{
			while (true)
			{
				int code = readByte();

				// 改行コードがキタ〜
				if (code == '\r' || code == '\n')
				{
					// CR is taken to start a CR LF pair, so the byte after it is consumed without
					// being checked.
					if (code == '\r') { readByte(); }
					break;
				}

				buffer.append ( (char) code);
			}
		}

		catch (EOFException e)
		{
			//ストリームの終わりに達した
		}

		return buffer.length() > 0 ? buffer.toString() : null;
	}

	static final boolean SIZE_TYPE_BYTE = false;

	private final int readSize () throws IOException
	{
		return super.readInt();
	}

	// 8個ずつ1バイトにまとめられたビット列
	public final boolean [] readBooleans () throws IOException
	{
		// Bits are packed low bit first, eight per byte. For s = 10, two bytes are read and
		// element 9 is bit 1 of the second byte.
		int s = readSize();
		boolean [] b = new boolean[s];

		if (s > 0)
		{
			byte [] bb = new byte[s / 8 + (s % 8 > 0 ? 1 : 0)];
			readFully(bb);
			int bi = 0;
			int i = 0;

			for (int k = 0; k < s; k++)
			{
				b[k] = ( (bb[bi] >> i) & 0x1) == 1;

				if (++i > 7)
				{
					bi++;
					i = 0;
				}
			}
		}

		return b;
	}

	public final void readBooleans (boolean [] b) throws IOException
	{
		boolean [] bb = readBooleans();

		for (int i = 0; i < bb.length; i++) { b[i] = bb[i]; }
	}

	public final byte [] readBytes () throws IOException
	{
		byte [] b = new byte [readSize()];

		for (int i = 0; i < b.length; i++) { b[i] = readByte(); }

		return b;
	}

	public final void readBytes (byte [] b) throws IOException
	{
		byte [] bb = readBytes();

		for (int i = 0; i < bb.length; i++) { b[i] = bb[i]; }
	}

	public final int [] readInts () throws IOException	// (int)
	{
		int [] b = new int [readSize()];

		for (int i = 0; i < b.length; i++) { b[i] = readInt(); }

		return b;
	}

	public final void readInts (int [] b) throws IOException	// (int);
	{
		int [] bb = readInts();

		for (int i = 0; i < bb.length; i++) { b[i] = bb[i]; }
	}


	public final long [] readLongs () throws IOException	// (long)
	{
		long [] b = new long [readSize()];

		for (int i = 0; i < b.length; i++) { b[i] = readLong(); }

		return b;
	}

	public final void readLongs (long [] b) throws IOException	// (long);
	{
		long [] bb = readLongs();

		for (int i = 0; i < bb.length; i++) { b[i] = bb[i]; }
	}


	public final float [] readFloats () throws IOException
	{
		float [] b = new float [readSize()];

		for (int i = 0; i < b.length; i++) { b[i] = readFloat(); }

		return b;
	}

	public final void readFloats (float [] b) throws IOException
	{
		float [] bb = readFloats();

		for (int i = 0; i < bb.length; i++) { b[i] = bb[i]; }
	}

// ---------------------------------------------------------------------------------------

	public final XInt [] readXInts () throws IOException
	{
		// Creates count elements first, then each element reads its own data from this stream.
		XInt [] b = XInt.createArray (readSize(), 0);

		for (int i = 0; i < b.length; i++) { b[i].readFrom (this); }

		return b;
	}

	public final void readXInts (XInt [] b) throws IOException
	{
		XInt [] bb = readXInts();

		for (int i = 0; i < bb.length; i++) { b[i] = bb[i]; }
	}

	public final XInt readXInt () throws IOException
	{
		XInt b = new XInt(0);
		b.readFrom (this);
		return b;
	}

	public final void readXInt (XInt b) throws IOException
	{
		b.readFrom (this);
	}

// ---------------------------------------------------------------------------------------

	public final String readXUTF () throws IOException
	{
		// The string read is hex text. It is turned back into bytes with HCLib.XOR_KEY and then
		// into a String, the reverse of writeXUTF.
		final String hex = readUTF();
		final byte [] utfBytes = Utils.hexToBytes(hex, HCLib.XOR_KEY, false);
		final String unXored = Utils.utfBytes2String(utfBytes, false);
		if (STR_NULL.equals(unXored)) return null;
        return unXored;

	}

	public final String [] readXUTFs () throws IOException
	{
		int l = this.readSize();
		String [] ss = new String [l];

		for (int i = 0; i < l; i++) ss[i] = readXUTF();

		return ss;
	}

	public final void readXUTFs (String [] b) throws IOException
	{
		String [] bb = readXUTFs();

		for (int i = 0; i < bb.length; i++) { b[i] = bb[i]; }
	}

	/**
	 * Copies the rest of this stream to out in 2 KB chunks and returns the byte count. out is
	 * neither flushed nor closed.
	 */
	public final int copy (OutputStream out) throws IOException
	{
		byte [] b = new byte[2048];
		int t= 0;

		for (;;)
		{
			int len = this.read(b);
			if(len == -1)
				break;

			t+= len;
			out.write(b, 0, len);
		}

		return t;
	}
}
