/*
 * Minimal connection interface whose only operation is close.
 */
package com.jalrorel.game.majesty;

import java.io.IOException;

public interface Connection {
    
    void close() throws IOException;
    
}
