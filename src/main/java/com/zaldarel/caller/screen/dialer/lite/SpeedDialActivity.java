/*
 * Lets the user assign a contact to each of speed-dial slots 1 to 9 and shows the stored names.
 * onCreate binds the nine buttons and labels, attaches tap, long-press and back listeners, then
 * fills the labels from the "speeddialpref" preferences. Each slot keeps its number under the slot
 * digit as key and the contact name under that digit plus "name". A contact returned with request
 * code 1 is written to the slot held in selectedSlot, which survives recreation through the saved
 * instance state.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

public class SpeedDialActivity extends Activity{

	SharedPreferences prefs;
	
	public final int  slotCount = 1;
	
	/**
	 * Slot key as a digit string from "1" to "9". onActivityResult uses it as the preference key
	 * and parses it as an array index, so it must hold a digit in that range by then.
	 * loadSavedNames leaves it at "9" when its loop ends.
	 */
	public String selectedSlot = "";

	private ImageView backButton;
	
	/**
	 * Both arrays have length 10 so that slot n sits at index n; index 0 stays null, and every
	 * loop runs from 1 to 9.
	 */
	private ImageView[] speedDialButtons;
	
	TextView[] speedDialLabels;
	
	LinearLayout mainContainer;
	
	View divider;
	
	private TextView numberTextView;
	
	/**
	 * Reads each slot's stored number and name. Empty slots keep the empty_text placeholder that
	 * bindViews sets, so this must run after bindViews.
	 */
	private void loadSavedNames()
	{
	    for(int i=1;i<10;i++)
	    {
	        selectedSlot="" + i;
	        prefs = SpeedDialActivity.this.getSharedPreferences("speeddialpref", Context.MODE_PRIVATE);
	          
	        String defValue = "";
	        String number = prefs.getString(selectedSlot, defValue);
	        String name = prefs.getString(selectedSlot +"name", defValue);
	        // Only slots with a stored number show a name
	        if (!number.equals(defValue)) 
	        {
	            speedDialLabels[Integer.parseInt(selectedSlot)].setText(name);
	        }
	    }
	}
	

    /**
     * State order matters here: StateListDrawable uses the first state set that matches, and the
     * empty set matches every state. The pressed drawable therefore has to be added first, or it
     * would never show.
     */
    private void setPressedStateDrawable(ImageView imageView,
                                         Drawable pressedDrawable,
                                         Drawable normalDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(
                new int[] { android.R.attr.state_pressed },
                pressedDrawable
        );
        stateListDrawable.addState(
                new int[] {},
                normalDrawable
        );
        imageView.setImageDrawable(stateListDrawable);
    }

	/**
	 * Each button's tag is its slot number as an Integer; both loops set the same value before
	 * attaching their listener.
	 */
	private void setupListeners() {
		setPressedStateDrawable(backButton, getResources().getDrawable(R.drawable.backhover), getResources().getDrawable(R.drawable.backnormal));
		numberTextView.requestFocus();
		
		// Setup click listeners
		for(int i = 1; i < 10; i++){
			speedDialButtons[i].setTag(i);
			speedDialButtons[i].setOnClickListener(new ContactPickListener(this));
		}
		
		// Setup long click listeners
		for(int i = 1; i < 10; i++){
			speedDialButtons[i].setTag(i);
			speedDialButtons[i].setOnLongClickListener(new SpeedDialClearListener(this));
		}
		
		backButton.setOnClickListener(new SpeedDialCloseListener(this));
		    
	}

	/**
	 * Creates the button and label arrays and resets every label to empty_text, wiping any name
	 * shown earlier.
	 */
	private void bindViews() {
		numberTextView = (TextView) findViewById(R.id.numberTextView);
		numberTextView.setTextColor(getResources().getColor(R.color.common_text_title));
		numberTextView.setText(getResources().getString(R.string.speed_dial_setup_text));

		backButton = (ImageView) findViewById(R.id.backButton);
		
		speedDialButtons = new ImageView[10];
		speedDialButtons[1] = (ImageView) findViewById(R.id.button1);
		speedDialButtons[2] = (ImageView) findViewById(R.id.button2);
		speedDialButtons[3] = (ImageView) findViewById(R.id.button3);
		speedDialButtons[4] = (ImageView) findViewById(R.id.button4);
		speedDialButtons[5] = (ImageView) findViewById(R.id.button5);
		speedDialButtons[6] = (ImageView) findViewById(R.id.button6);
		speedDialButtons[7] = (ImageView) findViewById(R.id.button7);
		speedDialButtons[8] = (ImageView) findViewById(R.id.button8);
		speedDialButtons[9] = (ImageView) findViewById(R.id.button9);
		
		speedDialLabels = new TextView[10];
		speedDialLabels[1] = (TextView) findViewById(R.id.button1text);
		speedDialLabels[2] = (TextView) findViewById(R.id.button2text);
		speedDialLabels[3] = (TextView) findViewById(R.id.button3text);
		speedDialLabels[4] = (TextView) findViewById(R.id.button4text);
		speedDialLabels[5] = (TextView) findViewById(R.id.button5text);
		speedDialLabels[6] = (TextView) findViewById(R.id.button6text);
		speedDialLabels[7] = (TextView) findViewById(R.id.button7text);
		speedDialLabels[8] = (TextView) findViewById(R.id.button8text);
		speedDialLabels[9] = (TextView) findViewById(R.id.button9text);
		
		divider = (View) findViewById(R.id.view1);
		
		speedDialButtons[1].setImageDrawable(getResources().getDrawable(R.drawable.btn1_selector));
		speedDialButtons[2].setImageDrawable(getResources().getDrawable(R.drawable.btn2_selector));
		speedDialButtons[3].setImageDrawable(getResources().getDrawable(R.drawable.btn3_selector));
		speedDialButtons[4].setImageDrawable(getResources().getDrawable(R.drawable.btn4_selector));
		speedDialButtons[5].setImageDrawable(getResources().getDrawable(R.drawable.btn5_selector));
		speedDialButtons[6].setImageDrawable(getResources().getDrawable(R.drawable.btn6_selector));
		speedDialButtons[7].setImageDrawable(getResources().getDrawable(R.drawable.btn7_selector));
		speedDialButtons[8].setImageDrawable(getResources().getDrawable(R.drawable.btn8_selector));
		speedDialButtons[9].setImageDrawable(getResources().getDrawable(R.drawable.btn9_selector));
		
		speedDialLabels[1].setTextColor(getResources().getColor(R.color.common_text_color));
		speedDialLabels[2].setTextColor(getResources().getColor(R.color.common_text_color));
		speedDialLabels[3].setTextColor(getResources().getColor(R.color.common_text_color));
		speedDialLabels[4].setTextColor(getResources().getColor(R.color.common_text_color));
		speedDialLabels[5].setTextColor(getResources().getColor(R.color.common_text_color));
		speedDialLabels[6].setTextColor(getResources().getColor(R.color.common_text_color));
		speedDialLabels[7].setTextColor(getResources().getColor(R.color.common_text_color));
		speedDialLabels[8].setTextColor(getResources().getColor(R.color.common_text_color));
		speedDialLabels[9].setTextColor(getResources().getColor(R.color.common_text_color));
		
		speedDialLabels[1].setText(getResources().getString(R.string.empty_text));
		speedDialLabels[2].setText(getResources().getString(R.string.empty_text));
		speedDialLabels[3].setText(getResources().getString(R.string.empty_text));
		speedDialLabels[4].setText(getResources().getString(R.string.empty_text));
		speedDialLabels[5].setText(getResources().getString(R.string.empty_text));
		speedDialLabels[6].setText(getResources().getString(R.string.empty_text));
		speedDialLabels[7].setText(getResources().getString(R.string.empty_text));
		speedDialLabels[8].setText(getResources().getString(R.string.empty_text));
		speedDialLabels[9].setText(getResources().getString(R.string.empty_text));
		
		divider.setBackgroundColor(getResources().getColor(R.color.divider_color));
		
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled; other results are ignored. The picked URI
        // is read as a phone row whose first row holds NUMBER and DISPLAY_NAME. For example, with
        // selectedSlot "3", the number is stored under "3", the name under "3name", and label 3
        // shows the name.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri contactUri = data.getData();
            String[] projection = {Phone.NUMBER, Phone.DISPLAY_NAME};

            Cursor cursor = getContentResolver()
                    .query(contactUri, projection, null, null, null);
            cursor.moveToFirst();

            // Retrieve the phone number from the NUMBER column
            int column = cursor.getColumnIndex(Phone.NUMBER);
            final String number = cursor.getString(column);

            int namecolumn = cursor.getColumnIndex(Phone.DISPLAY_NAME);
            final String name = cursor.getString(namecolumn);
            cursor.close();

            prefs = SpeedDialActivity.this.getSharedPreferences("speeddialpref", Context.MODE_PRIVATE);

            Editor editor = prefs.edit();
            editor.putString(selectedSlot, number);
            editor.putString(selectedSlot + "name", name);
            editor.commit();
            
            speedDialLabels[Integer.parseInt(selectedSlot)].setText(name);

        }
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
		SpeedDialActivity.this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speeddial);
		mainContainer = (LinearLayout) findViewById(R.id.maincontainer);
		// bindViews must run first because setupListeners and loadSavedNames index the arrays it
		// creates. The later restore of selectedSlot replaces the "9" that loadSavedNames leaves.
		bindViews();
		setupListeners();
		loadSavedNames();
		// A screen recreated while the contact picker was open keeps the slot that was tapped.
		if (savedInstanceState != null)
			selectedSlot = savedInstanceState.getString("selectedSlot");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Written under the same "selectedSlot" key that onCreate reads back.
		outState.putString("selectedSlot", selectedSlot);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears each slot image and the back image as the activity is destroyed; index 0 is
		// skipped because it is never filled.
		for (int i=1; i<10; i++) {
			speedDialButtons[i].setImageBitmap(null);
		}
		backButton.setImageBitmap(null);
	}

}
