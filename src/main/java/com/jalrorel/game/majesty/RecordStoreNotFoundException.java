package com.jalrorel.game.majesty;

/**
 * Thrown by RecordStore when the named store does not exist.
 */
public class RecordStoreNotFoundException extends RecordStoreException {

    public RecordStoreNotFoundException( String message ) {
        super( message );
    }
}
