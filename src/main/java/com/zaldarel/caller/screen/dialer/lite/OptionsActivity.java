/*
 * Shows a popup of calculator, calendar and note buttons. It slides in from the left or right
 * depending on the "animation" extra, and slides back out the same side on back. The public
 * statics hold the latest instance and whether it is in front, with isVisible true from onResume
 * until onPause or onDestroy. Either outer layout closes it, and the note button is hidden when
 * the number extra is the string "null".
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

public class OptionsActivity extends FragmentActivity {
	LinearLayout screenRemoveLayout1, screenRemoveLayout2;
	ImageView calcButton,calendarButton, noteButton;
	public static Activity instance;
	public static boolean isVisible = false;
	Boolean slideFromLeft;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Exits toward the side the popup came in from, matching the entry animation chosen in
		// onCreate.
		if(slideFromLeft)
			overridePendingTransition(R.anim.hold, R.anim.push_out_to_left);
		else
			overridePendingTransition(R.anim.hold,R.anim.myslideoutright);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setType(WindowManager.LayoutParams.TYPE_PRIORITY_PHONE);
        
		setContentView(R.layout.bubble_popup);
		instance=this;
		isVisible = true;
		calcButton = (ImageView) findViewById(R.id.calc);
		calendarButton = (ImageView) findViewById(R.id.calender);
		noteButton = (ImageView) findViewById(R.id.note);
		// Defaults to true, sliding in from the left, when the extra is absent.
		slideFromLeft = getIntent().getBooleanExtra("animation",true);
		String number = getIntent().getStringExtra("number");
		// Compares against the literal text "null", not a null reference.
		if(number.equals("null")) {
				noteButton.setVisibility(View.GONE);
		}
		if(slideFromLeft)
			overridePendingTransition(R.anim.slide_from_left,R.anim.hold);
		else
			overridePendingTransition(R.anim.slide_from_right,R.anim.hold);

		screenRemoveLayout1 = (LinearLayout) findViewById(R.id.screenRemove1);
		screenRemoveLayout2 = (LinearLayout) findViewById(R.id.screenRemove2);

		screenRemoveLayout1.setOnClickListener(new OptionsBackClickListener(this));
		screenRemoveLayout2.setOnClickListener(new OptionsBackButtonListener(this));

		calcButton.setOnClickListener(new CalculatorLaunchListener(this));
		calendarButton.setOnClickListener(new CalendarLaunchListener(this));
		// The number goes to the note listener as given, even when it is "null" and the button is
		// hidden.
		noteButton.setOnClickListener(new TakeNoteListener(this,number));


	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isVisible = false;
	}

	@Override
	protected void onPause() {
		
		super.onPause();
		isVisible = false;
	}

	@Override
	protected void onResume() {
		
		super.onResume();
		isVisible = true;
	}

	
}
