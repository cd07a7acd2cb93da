/*
 * A phone keypad screen. The ten digit buttons and the star, hash, backspace, add-contact and call
 * buttons each get their own listener class, which is handed this activity. Backspace and
 * add-contact start hidden; showDialpad and hideDialpad toggle them with fade animations and
 * record the state in isHidden. One shared MediaPlayer plays a click asset while keypadsound is
 * on. At the end of onCreate, the launching intent may prefill the number or, with callbackno,
 * trigger the call button.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.io.IOException;

public class Dialpad extends Activity {

  private android.support.v4.view.GestureDetectorCompat gestureDetector;
  public ImageView buttonAdd;
  public ImageView buttonC;
  public ImageView buttonHash;
  public ImageView buttonCall;
  public ImageView buttonStar;
  Animation fadeIn;
  Animation fadeOut;
  Boolean isHidden = Boolean.valueOf(true);
  Boolean keypadSound;
  SharedPreferences prefs;

  TextView nameTextView;
  TextView numberTextView;

  SharedPreferences settings;
  private ImageView[] digitButtons;
  MediaPlayer mplayer;

  /**
   * Queries PhoneLookup's filter URI with the number encoded and returns the first row's
   * display_name. It returns null when the cursor is null or empty, and closes the cursor whenever
   * one was obtained.
   */
  String lookupContactName(Context context,
                                   String number) {
   Uri uri = Uri.withAppendedPath(
     ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
     Uri.encode(number));
   Cursor cursor = context.getContentResolver().query(
     uri, new String[]{"display_name", "number"}, null,
     null, null);
   String name = null;
   if (cursor != null) {
    if (cursor.moveToFirst()) {
     name = cursor.getString(cursor
       .getColumnIndex("display_name"));
    }
    cursor.close();
   }
   return name;
  }

  void playClickSound(final String key, MediaPlayer mplayer) {

   // The preference is re-read on each press, so a change to keypadsound applies without
   // recreating the activity. Any ongoing playback is stopped even when sound is off.
   keypadSound = settings.getBoolean("keypadsound", true);
   if (mplayer.isPlaying()) {
    mplayer.stop();
   }
   if (keypadSound) {
    try {
     // reset returns the player to idle so a new data source can be set. The asset descriptor is
     // closed after setDataSource, prepare runs synchronously, and failures are only printed.
     mplayer.reset();
     AssetManager assetManager = getAssets();
     AssetFileDescriptor descriptor = assetManager
       .openFd("sounds/clicksound.wav");
     mplayer.setDataSource(descriptor.getFileDescriptor(),
       descriptor.getStartOffset(), descriptor.getLength());
     descriptor.close();
     mplayer.prepare();
     mplayer.start();
    } catch (IllegalStateException e) {
     e.printStackTrace();
    } catch (IOException e) {
     e.printStackTrace();
    }
   }
  }

  final void showDialpad() {

   // Hiding uses View.INVISIBLE, which keeps the layout space reserved.
   buttonAdd.setVisibility(View.VISIBLE);
   buttonC.setVisibility(View.VISIBLE);
   buttonAdd.startAnimation(fadeIn);
   buttonC.startAnimation(fadeIn);
   isHidden = Boolean.valueOf(false);
  }

  private void handleCallbackIntent() {
   String number;
   Intent intent = getIntent();

   // The number can come from two sources. The data URI's scheme-specific part is used, so
   // tel:5551234 gives 5551234. callbackno, when present, overrides it after trimming and clicks
   // the call button; the text is set first, so the number is already shown when the call listener
   // runs.
   if (intent.getData() != null || intent.getStringExtra("callbackno") != null) {
    number = "";
    if (intent.getData() != null) {
     number = intent.getData().getSchemeSpecificPart();
    }
    if (intent.getStringExtra("callbackno") != null) {
     number = intent.getStringExtra("callbackno")
       .trim();
     numberTextView.setText(number);
     buttonCall.performClick();
    }

    numberTextView.setText(number);
   }
  }

  protected void hideDialpad() {
   buttonAdd.setVisibility(View.INVISIBLE);
   buttonC.setVisibility(View.INVISIBLE);
   buttonAdd.startAnimation(fadeOut);
   buttonC.startAnimation(fadeOut);
   isHidden = Boolean.valueOf(true);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialpad);
   // Index i holds the button for digit i; the loops below rely on this to give each button its
   // digit as a tag and as the listener's string.
   digitButtons = new ImageView[10];
   digitButtons[0] = ((ImageView) findViewById(R.id.button0));
   digitButtons[1] = ((ImageView) findViewById(R.id.button1));
   digitButtons[2] = ((ImageView) findViewById(R.id.button2));
   digitButtons[3] = ((ImageView) findViewById(R.id.button3));
   digitButtons[4] = ((ImageView) findViewById(R.id.button4));
   digitButtons[5] = ((ImageView) findViewById(R.id.button5));
   digitButtons[6] = ((ImageView) findViewById(R.id.button6));
   digitButtons[7] = ((ImageView) findViewById(R.id.button7));
   digitButtons[8] = ((ImageView) findViewById(R.id.button8));
   digitButtons[9] = ((ImageView) findViewById(R.id.button9));
    numberTextView = ((TextView) findViewById(R.id.numberTextView));
   nameTextView = ((TextView) findViewById(R.id.nameTextView));
    buttonCall = ((ImageView) findViewById(R.id.buttonCall));
    buttonC = ((ImageView) findViewById(R.id.buttonC));
    buttonStar = ((ImageView) findViewById(R.id.buttonStar));
    buttonHash = ((ImageView) findViewById(R.id.buttonHash));
   buttonAdd = ((ImageView) findViewById(R.id.buttonAdd));
    gestureDetector = new android.support.v4.view.GestureDetectorCompat(this, new FlingGestureListener(this));
   buttonAdd.setVisibility(View.INVISIBLE);
   buttonC.setVisibility(View.INVISIBLE);

   fadeOut = AnimationUtils.loadAnimation(this, R.anim.myfadeout);
   fadeOut.setRepeatCount(0);
   // fillAfter keeps the faded-in buttons at their final opacity after the animation ends.
   if (fadeIn == null)
    fadeIn = AnimationUtils.loadAnimation(this, R.anim.myfadein);
   fadeIn.setFillAfter(true);
   fadeIn.setRepeatCount(0);

   settings = getSharedPreferences("settings", MODE_PRIVATE);

    numberTextView.addTextChangedListener(new DialpadTextWatcher(this));
   mplayer = new MediaPlayer();
   keypadSound = settings.getBoolean("keypadsound", true);

   // When sound is off at start, the star button shows its "off" image.
   if (keypadSound == false) {
    buttonStar.setImageResource(R.drawable.btn_star_off);
   }
    for (int i = 0; i < 10; i++) {
     digitButtons[i].setTag(Integer.valueOf(i));
     digitButtons[i].setOnClickListener(new DigitClickListener(this, String.valueOf(i), mplayer));
    }
    //long presses on the digit buttons
    for (int i = 0; i < 10; i++) {
     digitButtons[i].setOnLongClickListener(new SpeedDialLongClickListener(this, String.valueOf(i)));
    }
    buttonC.setOnClickListener(new BackspaceClickListener(this, mplayer));
    buttonC.setOnLongClickListener(new ClearLongClickListener(this, mplayer));
    buttonAdd.setOnClickListener(new AddContactClickListener(this));
    buttonStar.setOnClickListener(new StarClickListener(this, mplayer));
    buttonHash.setOnClickListener(new HashClickListener(this, mplayer));
    buttonHash.setOnLongClickListener(new SpeedDialOpenListener(this));
    // Digit 0 gets a second long-click listener, which replaces the speed-dial one set in the
    // loop, because a view holds only one long-click listener.
    digitButtons[0].setLongClickable(true);
    digitButtons[0].setOnLongClickListener(new DialpadLongClickListener(this, mplayer));
    buttonStar.setOnLongClickListener(new SoundToggleLongClickListener(this));
    numberTextView.setOnLongClickListener(new NumberCopyListener(this));
    buttonCall.setOnClickListener(new CallButtonListener(this));
    // Runs last because it may click buttonCall, whose click listener must already be set.
    handleCallbackIntent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
   // Releases the shared player that the click listeners were given, then drops the button
   // bitmaps.
   mplayer.release();
   for (int i = 0; i < 10; i++) {
    digitButtons[i].setImageBitmap(null);
     buttonCall.setImageBitmap(null);
     buttonC.setImageBitmap(null);
     buttonAdd.setImageBitmap(null);
     buttonHash.setImageBitmap(null);
     buttonStar.setImageBitmap(null);
    System.gc();
   }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Every touch that reaches the activity is fed to the fling detector, but the detector's
    // result is ignored and the default handling decides the return value.
    gestureDetector.onTouchEvent(event);
    return super.onTouchEvent(event);
  }
}
