/*
 * Implements a choice list whose Android RadioGroup is the only store of elements. Each element is
 * one child button, so indexes, texts and selection states are all read back from the views. A
 * CheckBox is used for the multiple type and a RadioButton otherwise. Every check change, whether
 * from the user or from setSelectedIndex, goes through Internals to notifyStateChanged.
 */
package com.jalrorel.game.majesty;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class ChoiceGroup extends Item implements Choice {
	
	protected int iType = 0;
	protected int iFitPolicy = 0;
	/**
	 * Built from AppCtrl.context, so a ChoiceGroup can only be made after AppCtrl has an activity.
	 */
	protected RadioGroup rgGroup = new RadioGroup(AppCtrl.context);
	protected Font fontAll = Font.getDefaultFont();
	
	protected Internals internals = new Internals();

	
	public ChoiceGroup (String label, int choiceType) {
		this(label, choiceType, new String[0], null);
	}
	
	// choice types: 1 = exclusive, 2 = multiple, 4 = popup
	public ChoiceGroup (String label, int choiceType, String[] stringElements, Image[] imageElements) {
		// Any type other than 1, 2 or 4 is rejected. An image array must match the string count.
		if( choiceType != 1 && choiceType != 2 && choiceType != 4 )
			throw new IllegalArgumentException();
		if( imageElements != null && imageElements.length != stringElements.length )
			throw new IllegalArgumentException();
		
		iType = choiceType;
		for( int i = 0; i < stringElements.length; i++ ) {
			// The type is set first so append picks the right button kind.
			append( stringElements[i], imageElements == null ? null : imageElements[i]);
		}
		this.setLabel(label);
		this.setMainView( rgGroup );
	}

	/**
	 * The button count is the element count, since no separate list exists.
	 */
	public int size () {
		return rgGroup.getChildCount();
	}

	public String getString (int elementNum) {
		if( elementNum < 0 || elementNum >= size() )
			throw new IndexOutOfBoundsException();
		TextView tv = (TextView)rgGroup.getChildAt( elementNum );
		return tv.getText().toString();
	}
	
	public Image getImage (int elementNum) {
		if( elementNum < 0 || elementNum >= size() )
			throw new IndexOutOfBoundsException();
		return null; // images are not kept
	}

	public int append (String stringPart, Image imagePart) {
		insert(size(), stringPart, imagePart);
		// The new element always lands at the end, so its index is size() - 1.
		return size() - 1;
	}

	public void insert (int elementNum, String stringPart, Image imagePart) {
		if( stringPart == null )
			throw new NullPointerException();
		// elementNum may equal size(), which appends.
		if( elementNum < 0 || elementNum > size() )
			throw new IndexOutOfBoundsException();
		CompoundButton button;
		if( iType == 2 )
			button = new CheckBox(AppCtrl.context);
		else
			button = new RadioButton(AppCtrl.context);
		button.setText(stringPart);
		button.setOnCheckedChangeListener(internals);
		rgGroup.addView( button, elementNum );
	}

	public void delete (int elementNum) {
		if( elementNum < 0 || elementNum >= size() )
			throw new IndexOutOfBoundsException();
		rgGroup.removeViewAt( elementNum );
	}

	public void deleteAll () {
		rgGroup.removeAllViews();
	}

	/**
	 * Replaces in two steps. For set(2, ...), the new button is inserted at 2, which pushes the
	 * old one to 3, and then 3 is deleted.
	 */
	public void set (int elementNum, String stringPart, Image imagePart) {
		insert(elementNum, stringPart, imagePart);
		delete(elementNum + 1);
	}

	public boolean isSelected (int elementNum) {
		if( elementNum < 0 || elementNum >= size() )
			throw new IndexOutOfBoundsException();
		CompoundButton b = (CompoundButton)rgGroup.getChildAt( elementNum );
		return b.isChecked();
	}

	/**
	 * The multiple type has no single selection and returns -1. Otherwise it returns the first
	 * checked index, or -1 if none is checked.
	 */
	public int getSelectedIndex() {
		if( iType == 2 || size() == 0 )
			return -1;
		for( int i = 0; i < size(); i++ )
			if( isSelected(i) )
				return i;
		return -1;
	}

	public int getSelectedFlags (boolean[] selectedArray_return) {
		if( selectedArray_return == null )
			throw new NullPointerException();
		if( selectedArray_return.length < size() )
			throw new IllegalArgumentException();
		int size = size(), n = 0;
		// Array slots past size() are cleared. With three elements, the second checked and an
		// array of five, the result is false, true, false, false, false and the count is 1.
		for( int i = 0; i < selectedArray_return.length; i++ ) {
			if( i < size && ( selectedArray_return[i] = isSelected(i) ) )
				n++;
			else
				selectedArray_return[i] = false;
		}
		
		return n;
	}

	public void setSelectedIndex (int elementNum, boolean selected) {
		if( elementNum < 0 || elementNum >= size() )
			throw new IndexOutOfBoundsException();
		CompoundButton b = (CompoundButton)rgGroup.getChildAt( elementNum );
		b.setChecked(selected);
	}

	public void setSelectedFlags (boolean[] selectedArray) {
		if( selectedArray == null )
			throw new NullPointerException();
		if( selectedArray.length < size() )
			throw new IllegalArgumentException();
		
		boolean sel_pres = false;
		for( int i = 0; i < size(); i++ ) {
			setSelectedIndex(i, selectedArray[i]);
			// sel_pres turns true at the first selected element and then stays true.
			sel_pres = (sel_pres || !selectedArray[i] ? sel_pres : true);
			// Outside the multiple type, nothing after the first selected element is applied.
			if( iType != 2 && selectedArray[i] )
				break;
		}
		
		// With no selected element, the first one is checked, so a non-multiple list never ends
		// with nothing chosen.
		if( iType != 2 && !sel_pres && size() > 0 )
			setSelectedIndex(0, true);
	}
	
	public void setFitPolicy (int fitPolicy) {
		if( fitPolicy != 0 
				&& fitPolicy != 1
				&& fitPolicy != 2)
			throw new IllegalArgumentException();
		iFitPolicy = fitPolicy;
	}
	
	public int getFitPolicy() {
		return iFitPolicy;
	}

	public void setFont(int elementNum, Font font) {
		if( elementNum < 0 || elementNum >= size() )
			throw new IndexOutOfBoundsException();
		this.fontAll = font;
	}

	public Font getFont(int elementNum) {
		return fontAll;
	}
	
	/**
	 * Shared by every button of the group.
	 */
	private class Internals implements CompoundButton.OnCheckedChangeListener {

		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			notifyStateChanged();
		}
		
	}
	
}
