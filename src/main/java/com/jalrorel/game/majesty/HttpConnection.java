package com.jalrorel.game.majesty;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An HTTP connection as Connector.open gives it for http:// and https:// URLs. Method and
 * request properties are set before the body is written or the response is read.
 */
public interface HttpConnection extends OutputConnection {

    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final int HTTP_OK = 200;

    public void setRequestMethod( String method ) throws IOException;

    public void setRequestProperty( String key, String value ) throws IOException;

    public int getResponseCode() throws IOException;

    public InputStream openInputStream() throws IOException;

    public DataInputStream openDataInputStream() throws IOException;
}
