package com.jalrorel.game.majesty;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * An int kept XORed with HCLib.XOR_KEY, in memory and in the streams of DataOutputStreamEx and
 * DataInputStreamEx alike.
 */
public final class XInt {

    private int xored;

    public XInt( int value ) {
        xored = value ^ HCLib.XOR_KEY;
    }

    public static XInt[] createArray( int size, int value ) {
        XInt[] array = new XInt[ size ];
        for( int i = 0; i < size; i++ ) array[ i ] = new XInt( value );
        return array;
    }

    public void readFrom( DataInputStream in ) throws IOException {
        xored = in.readInt();
    }

    public void writeTo( DataOutputStream out ) throws IOException {
        out.writeInt( xored );
    }
}
