/*
 * Shows a note-entry dialog for the phone number passed in the "number" extra and asks for the
 * soft keyboard on open. Its layouts and buttons each hand this activity to a separate click
 * listener. Whenever the activity pauses with non-empty text and saveOnPause true, the note is
 * inserted into ContactNoteDatabase under that number.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

public class TakeNoteDialogActivity extends Activity {
	
	LinearLayout removeActivity2Layout, removeActivity1Layout, backLayout;
	
	EditText noteInput;
	
	String number;
	
	TextView shareButton, saveButton;
	
	/**
	 * Read and then reset to true in every onPause, so setting it to false skips the automatic
	 * save for the next pause only.
	 */
	Boolean saveOnPause = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.note_dialog);
        
        removeActivity2Layout = (LinearLayout) findViewById(R.id.removeActivity2);
        removeActivity1Layout = (LinearLayout) findViewById(R.id.removeActivity1);
        backLayout = (LinearLayout) findViewById(R.id.back);
        noteInput = (EditText) findViewById(R.id.enternote);
        
        shareButton = (TextView) findViewById(R.id.shareButton);
        saveButton = (TextView) findViewById(R.id.saveButton);
        
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.showSoftInput(noteInput, InputMethodManager.SHOW_IMPLICIT);
        
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE); 
		
		number = getIntent().getStringExtra("number");

		removeActivity1Layout.setOnClickListener(new TakeNoteCloseClickListener(this));
		removeActivity2Layout.setOnClickListener(new TakeNoteBackClickListener(this));
		backLayout.setOnClickListener(new TakeNoteBackLayoutClickListener(this));
		saveButton.setOnClickListener(new TakeNoteBackButtonListener(this));
		shareButton.setOnClickListener(new ShareNoteClickListener(this));
		 
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Empty text skips the save whatever saveOnPause holds, and the flag is still reset below.
		if (noteInput.getText().toString().length() > 0) {
			if (saveOnPause) {
				ContactNoteDatabase saver = new ContactNoteDatabase(TakeNoteDialogActivity.this);
		        saver.insertNote(number, noteInput.getText().toString());
			}
		}
		saveOnPause = true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
