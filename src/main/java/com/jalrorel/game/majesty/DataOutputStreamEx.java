/*
 * Extends DataOutputStream with the write side of DataInputStreamEx's format. Arrays are written
 * as a 4-byte int count followed by their elements, booleans are packed into bits, and strings
 * become hex text made with HCLib.XOR_KEY. A null array is written as count 0, so it reads back as
 * an empty array rather than null.
 */
package com.jalrorel.game.majesty;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataOutputStreamEx extends DataOutputStream {
	
	public DataOutputStreamEx(OutputStream out) {
		super(out);
	}

	private final void writeSize (int s) throws IOException
	{
		super.writeInt (s);
	}

	// 8個ずつ1バイトにまとめて書き出す
	public final void writeBooleans (boolean [] b) throws IOException
	{
		if (b == null) { writeSize (0); return; }

		writeSize (b.length);

		if (b.length > 0)
		{
			// The byte count rounds up, so 10 flags need 10/8 + 1 = 2 bytes. Flag k goes to bit
			// k%8 of byte k/8, matching readBooleans.
			int s = b.length / 8 + (b.length % 8 > 0 ? 1 : 0);
			byte [] bb = new byte [s];
			int bi = 0;
			int i = 0;

			for (int k = 0; k < b.length; k++)
			{
				if (b[k])
				{
					bb[bi] |= (1 << i);
				}

				if (++i > 7)
				{
					bi++;
					i = 0;
				}
			}

			write(bb);
		}
	}

	public final void writeBytes (byte [] b) throws IOException
	{
		if (b == null) { writeSize (0); return; }

		writeSize (b.length);

		for (int i = 0; i < b.length; i++) { writeByte (b[i]); }
	}

	public final void writeInts (int [] b) throws IOException	// (int)
	{
		if (b == null) { writeSize (0); return; }

		writeSize (b.length);

		for (int i = 0; i < b.length; i++) { writeInt (b[i]); }
	}

	public final void writeLongs (long [] b) throws IOException	// (long)
	{
		if (b == null) { writeSize (0); return; }

		writeSize (b.length);

		for (int i = 0; i < b.length; i++) { writeLong (b[i]); }
	}

	public final void writeFloats (float [] b) throws IOException
	{
		if (b == null) { writeSize (0); return; }

		writeSize (b.length);

		for (int i = 0; i < b.length; i++) { writeFloat (b[i]); }
	}

// ------------------------------------------------------------------------

	public final void writeXInts (XInt [] b) throws IOException
	{
		if (b == null) { writeSize (0); return; }

		writeSize (b.length);

		for (int i = 0; i < b.length; i++) { b[i].writeTo (this); }
	}

	public final void writeXInt (XInt b) throws IOException
	{
		// b must not be null, since unlike the array writers there is no count or null check.
		b.writeTo (this);
	}

// ------------------------------------------------------------------------

	public final void writeXUTF(String str) throws IOException
	{
		// Null is replaced by DataInputStreamEx.STR_NULL before encoding, so readXUTF can return
		// null. The hex text is then written with writeUTF, which adds its own 2-byte length.
		final String hex = Utils.bytesToHex(Utils.string2UtfBytes(str == null ? DataInputStreamEx.STR_NULL : str, false), HCLib.XOR_KEY);
		writeUTF(hex);
	}

	public final void writeXUTFs (String [] b) throws IOException
	{
		if (b == null) { writeSize (0); return; }

		writeSize (b.length);

		for (int i = 0; i < b.length; i++) { writeXUTF (b[i]); }
	}

	/**
	 * Copies in to this stream in 2 KB chunks until end of stream and returns the number of bytes
	 * written. in is left open.
	 */
	public final int copy (InputStream in) throws IOException
	{
		byte [] b = new byte[2048];

		int t = 0;

		for (;;)
		{
			final int len = in.read(b);
			if(len == -1)
				break;

			t+= len;
			write(b, 0, len);
		}

		return t;
	}

}
