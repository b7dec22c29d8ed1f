package com.jalrorel.game.majesty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Utils implements Runnable {
    
    
    /**
     * Builds the matrix for a Graphics transform about the reference pixel. Mirroring is
     * pre-applied and rotation post-applied, so a point is mirrored first, then rotated. Example:
     * TRANS_MIRROR_ROT90 flips x about ref_pixel_x, then turns 90 degrees.
     */
    public static final void fillTransformMatrix( Matrix matrix, int transform, int ref_pixel_x, int ref_pixel_y ) {
        matrix.reset();
        if( transform != Graphics.TRANS_NONE ) {

            // following matrix operations are premultiplied,
            // i.e. last operations are performed first
            // so the sequence of operations is reverted here to keep componentsinvariant

            if(
                transform == Graphics.TRANS_MIRROR ||
                transform == Graphics.TRANS_MIRROR_ROT180 ||
                transform == Graphics.TRANS_MIRROR_ROT90 ||
                transform == Graphics.TRANS_MIRROR_ROT270
            ) {
                matrix.preScale( -1f,   1f, ref_pixel_x, ref_pixel_y );
            }

            if(
                transform == Graphics.TRANS_MIRROR_ROT90 ||
                transform == Graphics.TRANS_ROT90) {
                
                matrix.postRotate( 90f, ref_pixel_x, ref_pixel_y );
                
            } else if(
                transform == Graphics.TRANS_MIRROR_ROT180 ||
                transform == Graphics.TRANS_ROT180
            ) {
                matrix.postRotate( 180f, ref_pixel_x, ref_pixel_y );
                
            } else if(
                transform == Graphics.TRANS_MIRROR_ROT270 || 
                transform == Graphics.TRANS_ROT270
            ) {
                matrix.postRotate( 270, ref_pixel_x, ref_pixel_y );
            }

        }
    }
    

    
    public static final boolean checkPermission( String permission ) {
        boolean out = false;
        try {
            // Any lookup failure counts as not granted.
            out = AppCtrl.context.getPackageManager().checkPermission(
                permission, AppCtrl.context.getPackageName() ) == PackageManager.PERMISSION_GRANTED;
        } catch( Exception exc ) {
        }
        return out;
    }
    

    
    /**
     * Sentinel written in place of null, since DataOutputStream.writeUTF rejects null; a real
     * string equal to it reads back as null.
     */
    private static final String NULL_UTF = "_nullUTFnull_";
    public static final String fromNullUTF( String s ) {
        return NULL_UTF.equals( s ) ? null : s;
    }
    public static final String toNullUTF( String s ) {
        return s == null ? NULL_UTF : s;
    }
    public static final void closeRecordStore( RecordStore rs ) {
        if( rs != null ) {
            try { rs.closeRecordStore(); } catch( Exception exc ) {}
        }
    }

    public static final void closeInputStream( InputStream is ) {
        if( is != null ) {
            try { is.close(); } catch( Exception exc ) {}
        }
    }


    public static final void closeOutputStream( OutputStream os ) {
        if( os != null ) {
            try { os.close(); } catch( Exception exc ) {}
        }
    }

    /**
     * Result is used in record store names, so non-word characters are stripped. Without a device
     * id it falls back to Build.MODEL, or "9" when the model is empty.
     */
    public static final String getDeviceUniqueString() {
    	String res = "9";
    	try {
    	    TelephonyManager m = ( (TelephonyManager)AppCtrl.context.getSystemService(Context.TELEPHONY_SERVICE) );
            res = m.getDeviceId();
        } catch (Exception ex) {
            // fall back to the device model name
            if(Build.MODEL != null && Build.MODEL.length() > 0) {
                res = Build.MODEL;
            }
        } 
        try {
            // remove all non-word characters
            res = res.replaceAll("\\W", "");
        } catch (Exception e) {}
    	return res;
    }
    

    public static final String getDeviceID() {
        return getDeviceUniqueString();
    }

    public static final String getDeviceName() {
        return Build.MODEL;
    }

    public static final void sleep( int ms ) {
        SystemClock.sleep( ms );
    }

    /**
     * Prints only when MidletAppConfig.DEBUG is set; messages about errors go to System.err.
     */
    public static final void debug_print( String s, boolean throwable ) {
        if( MidletAppConfig.DEBUG ) {
            if( throwable ) System.err.println( s );
            else System.out.println( s );
        }
    }

    /**
     * Nothing in the program starts an analytics provider, so events are only printed, and only
     * when MidletAppConfig.DEBUG is on.
     */
    public static final void track( String category, String action ) {
        debug_print( "track: " + category + ", " + action, false );
    }

    /**
     * Returns the response body, or null when the status is not HTTP_OK. headers holds
     * {name, value} pairs and may be null, as may body.
     */
    public static final byte[] httpRequest( String url, String method, byte[] body, String[][] headers ) throws IOException {
        HttpConnection connection = (HttpConnection)Connector.open( url, Connector.READ_WRITE );
        OutputStream os = null;
        DataInputStreamEx dis = null;
        try {
            connection.setRequestMethod( method );
            for( int i = 0; headers != null && i < headers.length; i++ )
                connection.setRequestProperty( headers[ i ][ 0 ], headers[ i ][ 1 ] );
            if( body != null ) {
                os = connection.openOutputStream();
                os.write( body );
            }
            if( connection.getResponseCode() != HttpConnection.HTTP_OK ) return null;
            dis = new DataInputStreamEx( connection.openInputStream() );
            return dis.readStreamToEnd();
        } finally {
            closeOutputStream( os );
            closeInputStream( dis );
            connection.close();
        }
    }

    public static final void showToast( final String text, final boolean length_long ) {
        startAction(
                ACT_TOAST, new Object[] { text, new Integer( length_long ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT ) }, true );
    }

    /**
     * blocks thread until user clicks 'ok' or 'cancel'
     */
    public static final boolean showModalDialog(
            final String title,
            final String text,
            final String ok_button,
            final String cancel_button ) {

        // Must not run on the UI thread: the click that clears currentDialog is delivered there,
        // so the loop below would never end.
        showDialog( title, text, ok_button, cancel_button );
        while( currentDialog != null ) SystemClock.sleep( 30 );
        return currentDialogResultPositive;
    }
    

    
    public static final void showDialog(
            final String title,
            final String text,
            final String ok_button,
            final String cancel_button ) {

        // may not be ui thread, so invoke in main loop thread and block until dialog is shown

        if( currentDialog != null ) hideDialog();
        doAction( ACT_SHOW_DIALOG, new String[] { title, text, ok_button, cancel_button }, true );
    }
    
    
    
    public static final void hideDialog() {
        if( currentDialog != null ) {
            doAction( ACT_HIDE_DIALOG, null, true );
            while( currentDialog != null ) SystemClock.sleep( 30 );
        }
    }
    


    // fields

    private static final int
            ACT_NONE = -1,
            ACT_SHOW_DIALOG = 0,
            ACT_HIDE_DIALOG = 1,
            ACT_TOAST = 2;

    
    /**
     * Reset to ACT_NONE in run's finally block; doAction polls it to know the work is done.
     */
    private volatile int action = ACT_NONE;
    private Object input_data = null;
    private Object output_data = null;

    private Utils( final int act, final Object data ) {
        action = act;
        input_data = data;
    }
    

    private static final Utils startAction(
        final int act,
        final Object params,
        boolean on_UI_thread ) {

        Utils u = new Utils( act, params );
        if( on_UI_thread ) AppCtrl.context.runOnUiThread( u );
        else new Thread( u ).start();
        // Gives the posted runnable a chance to start before the caller proceeds.
        Thread.yield();
        return u;
    }

    
    private static final Utils doAction(
            final int act,
            final Object params,
            boolean on_UI_thread ) {

        Utils u = startAction( act, params, on_UI_thread );
        // pause current thread until action is finished in main loop thread
        while( u.action != ACT_NONE ) SystemClock.sleep( 30 );
        return u;
    }
    

    
    public void run() {
        try {
            switch( action ) {

                case ACT_SHOW_DIALOG: {
                    try {

                        // hide current dialog
                        if( currentDialog != null ) {
                            // Run inline, so the action is already ACT_NONE and the wait below
                            // returns at once.
                            Utils u = new Utils( ACT_HIDE_DIALOG, null );
                            u.run();
                            // pause current thread until action is finished in main loop thread
                            while( u.action != ACT_NONE ) SystemClock.sleep( 30 );
                        }

                        String[] params = (String[])input_data;
                        String title = params[ 0 ];
                        String text = params[ 1 ];
                        String ok_button = params[ 2 ];
                        String cancel_button = params[ 3 ];
                        AlertDialog.Builder builder = new AlertDialog.Builder( AppCtrl.context );
                        builder.setOnKeyListener( currentDialogListener );
                        if( title != null ) builder.setTitle( title );
                        if (text != null) builder.setMessage( Html.fromHtml(text) );
                        if( ok_button != null )
                            builder.setPositiveButton( ok_button, currentDialogListener );

                        if( cancel_button != null )
                            builder.setNegativeButton( cancel_button, currentDialogListener );
                             
                        AlertDialog dialog = builder.create();
                        // With back disabled and onKey consuming every key, only the buttons close
                        // the dialog. With neither button it stays until hideDialog.
                        dialog.setCancelable( false );
                        dialog.show();
                        currentDialog = dialog;
                        
                    } catch( Throwable t ) {
                        t.printStackTrace();
                        currentDialogResultPositive = false;
                    }
                    break;
                }

                case ACT_HIDE_DIALOG: {
                    try {
                        // With no current dialog this throws; the exception is logged and
                        // currentDialog stays null.
                        currentDialog.dismiss();
                        SystemClock.sleep( 50 );
                        currentDialog = null;
                    } catch( Throwable t ) {
                        t.printStackTrace();
                    }
                    break;
                }

                case ACT_TOAST: {
                    Object[] params = (Object[])input_data;
                    // params[1] holds Toast.LENGTH_LONG or Toast.LENGTH_SHORT from showToast.
                    Toast toast = Toast.makeText( AppCtrl.context, (String)params[ 0 ], ((Integer)params[ 1 ]).intValue() );            
                    toast.show();
                    break;
                }

            }
        } finally {
            action = ACT_NONE;
        }
    }

    
    /**
     * The store's billing key, set by GetResource.initMarketKey; null when none is configured.
     */
    public static String AM_KEY = null;

    private static final byte[] AM_BASE64_PUBLIC_KEY = string2UtfBytes( "BASE64_PUBLIC_KEY_PLACEHOLDER", true );
    
    
    public static final String getAM_BASE64_PUBLIC_KEY() { 
        return Font.UTFBytes2String( AM_BASE64_PUBLIC_KEY, true ); 
    }
    
    /**
     * Returns null when the store is missing or record 1 can't be read; the caller closes the
     * returned stream.
     */
    public static final DataInputStreamEx loadData( String recordName ) {
        DataInputStreamEx dis = null;
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore( recordName, false );
            dis = new DataInputStreamEx( new ByteArrayInputStream( rs.getRecord( 1 ) ) );
        } catch (Exception ex) {
            // returns null if the record can't be read
        }
        closeRecordStore( rs );
        return dis;
    } // loadData()
    
    /**
     * Overwrites record 1 when the store has records, otherwise adds one. Null data writes nothing
     * and counts as success.
     */
    public static final boolean saveData( String recordName, byte[] data ) {
        boolean res = false;
        if( data != null ) {

            RecordStore rs = null;
            try {
                rs = RecordStore.openRecordStore( recordName, true );
                if( rs.getNumRecords() > 0 )
                    rs.setRecord( 1, data, 0, data.length );
                else
                    rs.addRecord( data, 0, data.length );
                
                res = true;
            } catch( Exception exc ) {
                // result stays false
            }
            closeRecordStore( rs );
        } else res = true;
        return res;
    }
    
    
    public static final void deleteData( String recordName ) {
        try {
            RecordStore.deleteRecordStore( recordName );
        } catch( Exception exc ) {
            //nothing
        }
    }

    
    /**
     * With pre_size false, a 2-byte big-endian length is prepended so readUTF can parse it.
     * Example: 3 bytes become {0, 3, b0, b1, b2}. A null array gives "", and a parse failure gives
     * null.
     */
    public static String utfBytes2String( byte[] src, boolean pre_size ) {
        String out;
        if(src == null) {
            out = "";
        } else {
            if(!pre_size) {
                int size = src.length;
                byte[] tmpBytes = new byte[src.length + 2];
                tmpBytes[0] = (byte) ((size>>8)&255);
                tmpBytes[1] = (byte) (size&255);
                System.arraycopy(src, 0, tmpBytes, 2, src.length);
                src = tmpBytes;
            }
            out = null;
            try {
                out = new DataInputStream( 
                    new ByteArrayInputStream( src ) ).readUTF();
            } catch( IOException exc ) {
                exc.printStackTrace();
            }
        }
        return out;
    } // utfBytes2String()


    /**
     * Each two hex chars make one byte XORed with xor_param. preSize adds a 2-byte length header
     * like writeUTF's. Example: "1F" with xor 0 and preSize gives {0, 1, 0x1F}.
     */
    public static byte[] hexToBytes( String strHex, int xor_param, boolean preSize ) {
        int strLen = strHex.length() >> 1, ah, al;
        byte[] bRet = new byte[ strLen + (preSize ? 2 : 0) ];
        for( int i = 0, ib = (preSize ? 2 : 0); i < strHex.length(); i += 2, ib++ ) {
            ah = getHexValue( strHex.charAt( i ) ) << 4;
            al = getHexValue( strHex.charAt( i + 1 ) );
            bRet[ ib ] = (byte)( ( ( (( ah & 0xf0 ) | ( al & 0x0f )) ^ xor_param )));
        }
        if(preSize) {
            bRet[0] = (byte) ((strLen & 0xFF00) >> 8);
            bRet[1] = (byte) (strLen & 0xFF);
        }
        return bRet;
    } // hexToBytes()

    public static int getHexValue( int c ) {
        int out = 0;
        if( c >= '0' && c <= '9' )
            out = c - '0';
        else if( c >= 'A' && c <= 'Z' )
            out = (c - 'A') + 10;
        else if( c >= 'a' && c <= 'z' )
            out = (c - 'a') + 10;
        return out;
    } // getHexValue()

    
    /**
     * Null is treated as "". pre_size keeps writeUTF's 2-byte length prefix, otherwise it is cut.
     * Example: "AB" gives {0, 2, 'A', 'B'} or {'A', 'B'}.
     */
    public static byte[] string2UtfBytes( String src, boolean pre_size ) {
        if(src == null) src = "";
        byte[] data = null, out;
        ByteArrayOutputStream byteStream;
        DataOutputStream dataStream;
        try {
            byteStream = new ByteArrayOutputStream();
            dataStream = new DataOutputStream( byteStream );
            dataStream.writeUTF( src );
            data = byteStream.toByteArray();
            dataStream.close();
            byteStream.close();
        } catch( IOException exc ) {
        }
        if(pre_size) out = data;
        else {
            out = new byte[ data.length - 2 ];
            System.arraycopy(data, 2, out, 0, out.length);
        }
        return out;
    } // string2UtfBytes()


    /**
     * Leading 0x0,0x10 is the length prefix for the 16 digit characters that follow.
     */
    private static final String HEXES = utfBytes2String( new byte[] {
        0x0,0x10, '0', '1', '2', '3', '4', '5', '6', '7','8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    }, true );

    /**
     * Inverse of hexToBytes without the size header; each byte is XORed, then written as two
     * uppercase digits. Example: 0x3C with xor 0 gives "3C".
     */
    public static String bytesToHex( byte[] raw, int xor_param ) {
        if( raw == null ) {
          return null;
        }
        final StringBuffer hex = new StringBuffer( 2 * raw.length );
        byte b;
        for( int i = 0; i < raw.length; i++ ) {
            b = (byte)( raw[ i ] ^ xor_param );
            hex.append( HEXES.charAt( ( b & 0xF0 ) >> 4 ) ).append( HEXES.charAt( b & 0x0F ) );
        }
        return hex.toString();
    } // bytesToHex()
    
    


    /**
     * Set only once the dialog is shown, and cleared by a button click or hide. The wait loops
     * poll it.
     */
    private static volatile Dialog currentDialog = null;
    private static final CurrentDialogListener currentDialogListener = new CurrentDialogListener();
    private static boolean currentDialogResultPositive = false;
    
    
    protected static final class CurrentDialogListener implements
            DialogInterface.OnClickListener,
            DialogInterface.OnKeyListener {

        public void onClick( DialogInterface dialog, int which ) {
            // Any button but the positive one counts as a negative result.
            currentDialogResultPositive = which == DialogInterface.BUTTON_POSITIVE;
            currentDialog = null;
        }
        
        public boolean onKey( DialogInterface dialog, int keyCode, KeyEvent event ) {
            return true; // consume all keys
        }
        
    } // class CurrentDialogListener

}
