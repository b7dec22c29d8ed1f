package com.jalrorel.game.majesty;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens connections by URL. Only http:// and https:// are known; they are served by
 * java.net.HttpURLConnection.
 */
public final class Connector {

    public static final int READ = 1;
    public static final int WRITE = 2;
    public static final int READ_WRITE = 3;

    private Connector() {
    }

    /**
     * Throws ConnectionNotFoundException for any other scheme. The mode is not needed by
     * HttpURLConnection, which allows both directions.
     */
    public static Connection open( String url, int mode ) throws IOException {
        if( !url.startsWith( "http://" ) && !url.startsWith( "https://" ) )
            throw new ConnectionNotFoundException();
        return new UrlHttpConnection( (HttpURLConnection)new URL( url ).openConnection() );
    }

    private static final class UrlHttpConnection implements HttpConnection {

        private final HttpURLConnection connection;

        UrlHttpConnection( HttpURLConnection connection ) {
            this.connection = connection;
            connection.setUseCaches( false );
        }

        public void setRequestMethod( String method ) throws IOException {
            connection.setRequestMethod( method );
        }

        public void setRequestProperty( String key, String value ) {
            connection.setRequestProperty( key, value );
        }

        public OutputStream openOutputStream() throws IOException {
            connection.setDoOutput( true );
            return connection.getOutputStream();
        }

        public DataOutputStream openDataOutputStream() throws IOException {
            return new DataOutputStream( openOutputStream() );
        }

        public int getResponseCode() throws IOException {
            return connection.getResponseCode();
        }

        public InputStream openInputStream() throws IOException {
            return connection.getInputStream();
        }

        public DataInputStream openDataInputStream() throws IOException {
            return new DataInputStream( openInputStream() );
        }

        public void close() {
            connection.disconnect();
        }
    }
}
