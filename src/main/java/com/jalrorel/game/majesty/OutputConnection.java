package com.jalrorel.game.majesty;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A connection through which data can be written in a stream format.
 */

public interface OutputConnection extends Connection {
    
  /**
   * Opens and returns an output stream for this connection. 
   *
   * @return An output stream.
   * 
   * @exception IOException if an I/O error occurs.
   */
  public OutputStream openOutputStream() throws IOException;
  
  /**
   * Opens and returns a data output stream for this connection. 
   *
   * @return A data output stream.
   * 
   * @exception IOException if an I/O error occurs.
   */
  public DataOutputStream openDataOutputStream() throws IOException;
}
