package com.jalrorel.game.majesty;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Vector;

/**
 * A named store of byte records, kept in one file of the app's files dir. Record ids start at 1
 * and follow the order of addRecord. Every change is written to the file at once.
 */
public class RecordStore {

    private final File file;
    private final Vector records = new Vector();

    private RecordStore( File file ) {
        this.file = file;
    }

    private static File fileOf( String recordStoreName ) throws RecordStoreException {
        try {
            return new File( AppCtrl.context.getFilesDir(), "rms_" + URLEncoder.encode( recordStoreName, "UTF-8" ) );
        } catch( IOException exc ) {
            throw new RecordStoreException( exc.toString() );
        }
    }

    /**
     * Throws RecordStoreNotFoundException when the store does not exist and createIfNecessary is
     * false.
     */
    public static RecordStore openRecordStore( String recordStoreName, boolean createIfNecessary ) throws RecordStoreException {
        RecordStore rs = new RecordStore( fileOf( recordStoreName ) );
        if( rs.file.exists() ) {
            DataInputStream dis = null;
            try {
                dis = new DataInputStream( new FileInputStream( rs.file ) );
                for( int i = dis.readInt(); i > 0; i-- ) {
                    byte[] data = new byte[ dis.readInt() ];
                    dis.readFully( data );
                    rs.records.addElement( data );
                }
            } catch( IOException exc ) {
                throw new RecordStoreException( exc.toString() );
            } finally {
                Utils.closeInputStream( dis );
            }
        } else if( createIfNecessary ) {
            rs.save();
        } else {
            throw new RecordStoreNotFoundException( recordStoreName );
        }
        return rs;
    }

    public static void deleteRecordStore( String recordStoreName ) throws RecordStoreException {
        if( !fileOf( recordStoreName ).delete() )
            throw new RecordStoreNotFoundException( recordStoreName );
    }

    private void save() throws RecordStoreException {
        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream( new FileOutputStream( file ) );
            dos.writeInt( records.size() );
            for( int i = 0; i < records.size(); i++ ) {
                byte[] data = (byte[])records.elementAt( i );
                dos.writeInt( data.length );
                dos.write( data );
            }
            dos.close();
            dos = null;
        } catch( IOException exc ) {
            throw new RecordStoreException( exc.toString() );
        } finally {
            Utils.closeOutputStream( dos );
        }
    }

    private static byte[] copyOf( byte[] data, int offset, int numBytes ) {
        byte[] out = new byte[ numBytes ];
        if( numBytes > 0 ) System.arraycopy( data, offset, out, 0, numBytes );
        return out;
    }

    private void checkRecordId( int recordId ) throws RecordStoreException {
        if( recordId < 1 || recordId > records.size() )
            throw new RecordStoreException( "invalid record id " + recordId );
    }

    /**
     * Returns the new record's id.
     */
    public synchronized int addRecord( byte[] data, int offset, int numBytes ) throws RecordStoreException {
        records.addElement( copyOf( data, offset, numBytes ) );
        save();
        return records.size();
    }

    public synchronized void setRecord( int recordId, byte[] newData, int offset, int numBytes ) throws RecordStoreException {
        checkRecordId( recordId );
        records.setElementAt( copyOf( newData, offset, numBytes ), recordId - 1 );
        save();
    }

    public synchronized byte[] getRecord( int recordId ) throws RecordStoreException {
        checkRecordId( recordId );
        byte[] data = (byte[])records.elementAt( recordId - 1 );
        return copyOf( data, 0, data.length );
    }

    public synchronized int getNumRecords() {
        return records.size();
    }

    /**
     * The records are already in the file, so there is nothing left to write.
     */
    public void closeRecordStore() {
    }
}
