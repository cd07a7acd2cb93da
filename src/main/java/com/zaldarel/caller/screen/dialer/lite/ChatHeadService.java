/*
 * Shows a floating head in a TYPE_PHONE overlay window, along with a hidden removal target, and
 * snaps the head to the nearer screen edge. The first start builds both windows; later starts only
 * update phoneNumber from the number extra. Touches go to ChatHeadTouchListener, which receives
 * this service. The package-visible moveToEdge, centerRemoveView and openOptions read and update
 * the shared screenSize, offset and isOnLeft. On destroy, the head fades out for 300 ms before a
 * runnable removes it, while the removal target is removed at once.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

public class ChatHeadService extends Service {

   /**
    * Holds the display size in pixels, refreshed when the views are built and on each
    * configuration change. Every edge and centering calculation reads it.
    */
   Point screenSize = new Point();
   int initialHeadX;
   int initialHeadY;
   int initialTouchX;
   int initialTouchY;
   RelativeLayout chatHeadView;
   RelativeLayout removeView;
   ImageView removeImage;
   WindowManager windowManager;
   private ImageView chatHeadImage;
   /**
    * Set by moveToEdge and passed to OptionsActivity as the animation extra.
    */
   private boolean isOnLeft = false;
   /**
    * Set to 40 in onCreate. The head is placed this many pixels beyond the right edge, or at minus
    * this value on the left, so part of it hangs off screen.
    */
   int offset;
   /**
    * Holds the string "null" until a non-null start intent arrives; such an intent without the
    * extra sets it to a real null.
    */
   String phoneNumber = "null";

   /**
    * Returns amplitude·e^(−0.055t)·cos(0.08t). At t=0 it returns amplitude; at t=20 the decay is
    * e^−1.1≈0.333 and cos(1.6)≈−0.029, giving about −0.01·amplitude.
    */
   final double dampedOscillation(long time, long amplitude) {
    final double angularFrequency = 0.08;
    final double dampingFactor = 0.055;
    return amplitude * Math.exp(-dampingFactor * time) * Math.cos(angularFrequency * time);
   }

   @TargetApi(13)
   private void showViews() {
    // for removing the view
    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    // The removal target is inflated, hidden with GONE and added to the window manager before the
    // head, so the head's window is added after it.
    removeView = (RelativeLayout) inflater.inflate(R.layout.remove_layout, null);
    LayoutParams removeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_PHONE, LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_LAYOUT_NO_LIMITS
      | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
    removeParams.gravity = Gravity.TOP | Gravity.LEFT;
    removeView.setVisibility(View.GONE);
    removeImage = (ImageView) removeView.findViewById(R.id.remove_img);
    windowManager.addView(removeView, removeParams);
    chatHeadView = (RelativeLayout) inflater.inflate(R.layout.chathead, null);
    chatHeadImage = (ImageView) chatHeadView.findViewById(R.id.chathead_img);
    if (Build.VERSION.SDK_INT >= 11) {
     // Newer devices fill screenSize with getSize; older ones fall back to the deprecated getWidth
     // and getHeight.
     windowManager.getDefaultDisplay().getSize(screenSize);
    } else {
     int w = windowManager.getDefaultDisplay().getWidth();
     int h = windowManager.getDefaultDisplay().getHeight();
     screenSize.set(w, h);
    }
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_PHONE, LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);

    params.gravity = Gravity.TOP | Gravity.LEFT;
    // Starts near the right edge. For example, on a 1080 px wide screen at density 3, dpToPx(65)
    // is 195, so x = 1080 − 195 + 40 = 925. y is the height divided by 2.8, so 1920 gives 685.
    params.x = screenSize.x - dpToPx(65) + offset;
    params.y = (int) (screenSize.y / 2.8f);
    windowManager.addView(chatHeadView, params);
    chatHeadView.setOnTouchListener(new ChatHeadTouchListener(this));

    LayoutParams optionsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_PHONE, LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_LAYOUT_NO_LIMITS
      | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
    optionsParams.gravity = Gravity.TOP | Gravity.LEFT;
   }

   @Override
   public IBinder onBind(Intent arg0) {
    return null;
   }

   @TargetApi(13)
   @Override
   public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (android.os.Build.VERSION.SDK_INT >= 11) {
     windowManager.getDefaultDisplay().getSize(screenSize);
    } else {
     int w = windowManager.getDefaultDisplay().getWidth();
     int h = windowManager.getDefaultDisplay().getHeight();
     screenSize.set(w, h);
    }
    // In landscape the head is pulled up if its bottom plus the edge margin would pass the new
    // height. For example, with height 1080, a 150 px view and a 75 px margin, y=900 becomes 855.
    // It is then re-snapped unless x is 0 or not below the width. In portrait, only an x past the
    // width forces a snap, which lands on the right.
    LayoutParams par = (LayoutParams) chatHeadView.getLayoutParams();
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
     if (par.y + (chatHeadView.getHeight() + getEdgeMargin()) > screenSize.y) {
      par.y = screenSize.y - (chatHeadView.getHeight() + getEdgeMargin());
      windowManager.updateViewLayout(chatHeadView, par);
     }
     if (par.x != 0) {
      if (par.x < screenSize.x) {
       moveToEdge(par.x);
      }
     }
    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
     if (par.x > screenSize.x) {
      moveToEdge(screenSize.x);
     }
    }
   }

   @Override
   public void onCreate() {
    super.onCreate();
    offset = 40;
   }

   @Override
   public void onDestroy() {
    super.onDestroy();
    // Removing the head is deferred by 300 ms so the fade-out can play. The removal view is taken
    // down immediately, and any exception from removeView is swallowed.
    if (chatHeadView != null) {
     Animation fadeOut = android.view.animation.AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
     fadeOut.setDuration(300);
     chatHeadView.startAnimation(fadeOut);
     new Handler().postDelayed(new ChatHeadRemoveRunnable(this), 300);
    }
    if (removeView != null) {
     try {
      windowManager.removeView(removeView);
     } catch (Exception e) {

     }
    }
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
    // The number is read on every start, but the windows are built only when startId is 1, the
    // first start of this service instance; later starts return START_NOT_STICKY.
    if (intent != null) {
     phoneNumber = intent.getStringExtra("number");
    }

    Intent optionsIntent = new Intent();
    optionsIntent.setAction("calc");
    optionsIntent.setAction("cal");
    optionsIntent.putExtra("number", phoneNumber);
    optionsIntent.setAction("note");

    if (startId == 1) {
     showViews();

     return super.onStartCommand(intent, flags, startId);
    }
    return START_NOT_STICKY;
   }

   void moveToEdge(int x_cord) {
    // The screen midpoint picks the side: on a 1080 px wide screen, x=540 goes left and 541 goes
    // right.
    if (x_cord <= screenSize.x / 2) {
     isOnLeft = true;
     slideToLeft(x_cord);
    } else {
     isOnLeft = false;
     slideToRight(x_cord);
    }
   }

   final int getEdgeMargin() {
    DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
    // Converts 25 dp to pixels, rounded up: density 2.625 gives ceil(65.625) = 66 px.
    return (int) Math.ceil((25 * metrics.density));
   }

   ;

   private void slideToLeft(final int currentx) {
    ChatHeadSlideLeftTimer timer;
    // Animates with ChatHeadSlideLeftTimer only while the distance from the right edge is under
    // width − 140. With width 1080, x=500 gives 580 < 940, so the timer runs. x=100 gives 980, so
    // the head jumps straight to −offset.
    final int distanceFromRight = screenSize.x - currentx;
    if (screenSize.x - 140 > distanceFromRight) {
     timer = new ChatHeadSlideLeftTimer(this, 100, 5, distanceFromRight);
     timer.start();
    } else {
     LayoutParams par = (LayoutParams) chatHeadView.getLayoutParams();
     par.x = -offset;
     windowManager.updateViewLayout(chatHeadView, par);
    }
   }

   final void openOptions() {
    // Works as a toggle. A visible OptionsActivity is sent back and its static fields are reset.
    // Otherwise a new one is started with the current side and number.
    if (OptionsActivity.isVisible == true) {
     OptionsActivity.instance.onBackPressed();
     OptionsActivity.instance = null;
     OptionsActivity.isVisible = Boolean.parseBoolean(null);
    } else {

     Intent optionsIntent = new Intent(this, OptionsActivity.class);
     optionsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
     optionsIntent.putExtra("animation", isOnLeft);
     optionsIntent.putExtra("number", phoneNumber);
     startActivity(optionsIntent);
    }
   }

   private void slideToRight(final int currentx) {
    ChatHeadSlideRightTimer timer;
    Log.d("_!x_cord_now", currentx + "");
    // Uses the timer while x is under width − 140. With width 1080, x=700 animates, while x=1000
    // is placed straight at width − view width + offset.
    if (screenSize.x - 140 > currentx) {
     timer = new ChatHeadSlideRightTimer(this, 100, 5, currentx);
     timer.start();
    } else {
     LayoutParams par = (LayoutParams) chatHeadView.getLayoutParams();
     par.x = screenSize.x - chatHeadView.getWidth() + offset;
     windowManager.updateViewLayout(chatHeadView, par);
    }
   }

   final void centerRemoveView() {
    // Centers the removal view horizontally and sits it above the bottom margin. With width 1080
    // and a 200 px view, x=440; with height 1920, a 200 px view and a 66 px margin, y=1654.
    LayoutParams par = (LayoutParams) removeView.getLayoutParams();
    int x = (screenSize.x - removeView.getWidth()) / 2;
    int y = screenSize.y - (removeView.getHeight() + getEdgeMargin());
    par.x = x;
    par.y = y;
    windowManager.updateViewLayout(removeView, par);
   }

   ;
   public int dpToPx(float dp) {
    // Adding 0.5 before the int cast rounds to the nearest pixel: 65 dp at density 1.5 gives 97.5
    // + 0.5, which is 98.
    float density = getResources().getDisplayMetrics().density;
    return (int) (dp * density + 0.5);
   }

}
