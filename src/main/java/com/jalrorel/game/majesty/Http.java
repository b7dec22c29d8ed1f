/*
 * Opens a Connection for a URL through Connector, passing the flag through unchanged.
 */
package com.jalrorel.game.majesty;

import java.io.IOException;

public  final   class Http   
{
    public  static  final   Connection      openConnection( String Url, int flag ) throws IOException   {       return Connector.open( Url, flag );      }
}
