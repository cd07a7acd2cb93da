/*
 * Shows a note passed as the note_text extra, together with a native ad, sliding in on open and
 * out on back. The back image is wired to BackPressClickListener, and the share image to
 * ShareClickListener with the same text.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;
import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

public class FloatingWindow extends Activity{

   TextView noteText;
   ImageView backButton, shareButton;

   @Override
   public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.hold, R.anim.myslideoutright);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    overridePendingTransition(R.anim.myslideleft, R.anim.hold);
    // The window type is set before setContentView; a TYPE_SYSTEM_ALERT window needs the app to
    // hold the system-alert-window permission.
    getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    setContentView(R.layout.floatingwindow);
     final NativeExpressAdView lap = (NativeExpressAdView) findViewById(R.id.nativeAdView);
     lap.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

    noteText = (TextView) findViewById(R.id.note_text);
    backButton = (ImageView) findViewById(R.id.backButton);
    shareButton = (ImageView) findViewById(R.id.shareButton);

    // A missing extra gives null, which leaves the text view empty and is also passed to the share
    // listener.
    String contentToDisplay = getIntent().getStringExtra("note_text");
    noteText.setText(contentToDisplay);

    backButton.setOnClickListener(new BackPressClickListener(this));
    shareButton.setOnClickListener(new ShareClickListener(this, contentToDisplay));
   }

   @Override
   protected void onDestroy() {
    super.onDestroy();
    // Clears the two button images when the activity is destroyed.
    backButton.setImageBitmap(null);
    shareButton.setImageBitmap(null);
   }
 }
