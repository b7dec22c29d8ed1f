package com.jalrorel.game.majesty;

/**
 * Thrown by RecordStore when a store or record can't be read or written.
 */
public class RecordStoreException extends Exception {

    public RecordStoreException( String message ) {
        super( message );
    }
}
