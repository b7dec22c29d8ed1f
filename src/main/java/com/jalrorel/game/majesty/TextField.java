package com.jalrorel.game.majesty;

import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

/**
 * An editable text item over an EditText; the constraint picks the keyboard and hides passwords.
 */
public class TextField extends Item {

    public static final int ANY = 0;
    public static final int EMAILADDR = 1;
    public static final int PHONENUMBER = 3;
    public static final int PASSWORD = 0x10000;

    private final EditText editText = new EditText( AppCtrl.context );

    public TextField( String label, String text, int maxSize, int constraints ) {
        int inputType = InputType.TYPE_CLASS_TEXT;
        if( ( constraints & 0xFFFF ) == EMAILADDR )
            inputType |= InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        else if( ( constraints & 0xFFFF ) == PHONENUMBER )
            inputType = InputType.TYPE_CLASS_PHONE;
        if( ( constraints & PASSWORD ) != 0 && inputType == InputType.TYPE_CLASS_TEXT )
            inputType |= InputType.TYPE_TEXT_VARIATION_PASSWORD;
        editText.setInputType( inputType );
        if( ( constraints & PASSWORD ) != 0 )
            editText.setTransformationMethod( PasswordTransformationMethod.getInstance() );
        editText.setFilters( new InputFilter[] { new InputFilter.LengthFilter( maxSize ) } );
        setString( text );
        setLabel( label );
        setMainView( editText );
    }

    public String getString() {
        return editText.getText().toString();
    }

    /**
     * null empties the field.
     */
    public void setString( String text ) {
        editText.setText( text == null ? "" : text );
    }
}
