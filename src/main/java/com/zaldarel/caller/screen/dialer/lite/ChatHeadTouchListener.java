/*
 * Moves the floating chat head from raw touch events. On down it records the press time, start
 * positions and normal remove-image size, and schedules a long press after 600 ms. On move it
 * drags the head, and after a long press it snaps the head into an enlarged remove target near the
 * bottom center. On up it restores the remove image and stops the service if the head was released
 * over that target. Otherwise it opens options on a quick tap, clamps y, and hands the final x to
 * moveToEdge. Press times and flags live here; initial touch and head positions live on the
 * service.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

class ChatHeadTouchListener implements View.OnTouchListener {

    final ChatHeadService service;
    /**
     * Wall-clock times in milliseconds of the last down and of an up with little movement; a
     * difference under 180 counts as a tap.
     */
    long downTime = 0;
    long upTime = 0;
    /**
     * Set by LongPressRunnable once the 600 ms delay passes with the finger still down, and
     * cleared on up.
     */
    boolean longPressed = false;
    /**
     * True while the last long-press move was inside the remove zone; read on up to decide whether
     * to stop the service.
     */
    boolean overRemoveZone = false;
    /**
     * removeImageWidth and removeImageHeight hold the remove image's normal size so it can be
     * restored after being enlarged.
     */
    int removeImageWidth = 0;
    int removeImageHeight = 0;
    /**
     * A Handler made with no arguments uses the looper of the thread that builds this listener, so
     * longPressTask runs on that thread.
     */
    Handler handler;
    Runnable longPressTask;

    ChatHeadTouchListener(ChatHeadService chatHeadService) {
        service = chatHeadService;
        handler = new Handler();
        longPressTask = new LongPressRunnable(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        WindowManager.LayoutParams chatheadLayout = (WindowManager.LayoutParams) service.chatHeadView
                .getLayoutParams();

        int x = (int) event.getRawX(); // raw x of the touch on screen
        int y = (int) event.getRawY(); // raw y of the touch on screen

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();

                // Cancelled on up, so only a hold of at least 600 ms sets longPressed.
                handler.postDelayed(longPressTask, 600);

                // Read on every down, while the remove image is at normal size, because up
                // restores that size before the next gesture.
                removeImageWidth = service.removeImage.getLayoutParams().width;
                removeImageHeight = service.removeImage.getLayoutParams().height;

                service.initialTouchX = x;
                service.initialTouchY = y;

                service.initialHeadX = chatheadLayout.x;
                service.initialHeadY = chatheadLayout.y;

                break;
            case MotionEvent.ACTION_UP:

                longPressed = false;
                service.removeView.setVisibility(View.GONE);
                service.removeImage.getLayoutParams().height = removeImageHeight;
                service.removeImage.getLayoutParams().width = removeImageWidth;

                // Removing the callback stops a release before 600 ms from later showing the
                // remove view.
                handler.removeCallbacks(longPressTask);

                if (overRemoveZone) {
                    // An open OptionsActivity is closed before the service stops;
                    // Boolean.parseBoolean(null) returns false, so isVisible ends up false.
                    if (OptionsActivity.isVisible) {
                        OptionsActivity.instance.onBackPressed();
                        OptionsActivity.instance = null;
                        OptionsActivity.isVisible = Boolean.parseBoolean(null);
                    }
                    // The break skips the tap check and the edge snap, since the service is being
                    // stopped.
                    service.stopService(new Intent(service, ChatHeadService.class));
                    overRemoveZone = false;
                    break;
                }


                int xDiff = x - service.initialTouchX;
                int yDiff = y - service.initialTouchY;

                // a short tap without movement opens the options
                if (Math.abs(xDiff) < 15 && Math.abs(yDiff) < 15) {
                    upTime = System.currentTimeMillis();
                    // Both limits must hold: under 15 px of drag on each axis and under 180 ms
                    // from down to up. For example, 10 px in 150 ms opens options, but 10 px in
                    // 300 ms does not.
                    if (upTime - downTime < 180) {
                        service.openOptions();
                    }
                }

                // The release height is the press-time window y plus the vertical drag, limited to
                // the screen. For example, initialHeadY 300 with a drag of -400 gives -100, which
                // becomes 0.
                yDiff = yDiff + service.initialHeadY;
                // The bottom clamp keeps the head plus the edge margin on screen: with screen
                // height 1920, head height 150 and margin 20, any y above 1750 becomes 1750.
                int margin = service.getEdgeMargin();

                if (yDiff < 0)
                    yDiff = 0;

                else if (yDiff + service.chatHeadView.getHeight() + margin > service.screenSize.y) {
                    yDiff = service.screenSize.y - (service.chatHeadView.getHeight() + margin);
                }

                // Only y is written to the params here; the horizontal placement is left to
                // moveToEdge, which receives the raw touch x.
                chatheadLayout.y = yDiff;

                overRemoveZone = false;
                service.moveToEdge(x);
                break;
            case MotionEvent.ACTION_MOVE:
                // The head follows the finger as its press-time position plus the drag: a head at
                // (100, 400) dragged by (+50, -30) moves to (150, 370).
                xDiff = x - service.initialTouchX;
                yDiff = y - service.initialTouchY;
                int chatHeadViewY = yDiff + service.initialHeadY;
                int chatHeadViewX = xDiff + service.initialHeadX;

                // Remove-zone handling runs only after a long press; otherwise the head just
                // follows the finger.
                if (longPressed) {

                    // zone near the bottom center where the head is dropped to remove it
                    int removeZoneXStart = service.screenSize.x / 2 - (int) (removeImageWidth * 1.5);
                    int removeZoneXEnd = service.screenSize.x / 2 + (int) (removeImageWidth * 1.5);
                    int removeZoneYStart = service.screenSize.y - (int) (removeImageHeight * 1.5);


                    // The zone spans three image widths around the center and starts 1.5 image
                    // heights above the bottom. On a 1080 by 1920 screen with a 100 by 100 image,
                    // that is x from 390 to 690 and y from 1770 down.
                    if (x >= removeZoneXStart && x <= removeZoneXEnd
                            && y >= removeZoneYStart) {

                        overRemoveZone = true;

                        // removeX and removeY are the top-left of the enlarged remove image, centered
                        // horizontally above the edge margin.
                        int removeX = (int) ((service.screenSize.x - (removeImageHeight * 1.5)) / 2);
                        int removeY = (int) (service.screenSize.y - ((removeImageWidth * 1.5) + service.getEdgeMargin()));

                        // The enlargement and repositioning happen only on the first move into the
                        // zone, while the height still equals the saved normal height, so later
                        // moves do not grow the image again.
                        if (service.removeImage.getLayoutParams().height == removeImageHeight) {

                            service.removeImage.getLayoutParams().height = (int) (removeImageHeight * 1.5);
                            service.removeImage.getLayoutParams().width = (int) (removeImageWidth * 1.5);

                            WindowManager.LayoutParams param_remove = (WindowManager.LayoutParams) service.removeView.getLayoutParams();
                            param_remove.x = removeX;
                            param_remove.y = removeY;

                            service.windowManager.updateViewLayout(service.removeView, param_remove);
                        }

                        // The head is centered over the remove view by adding half the size
                        // difference. The break after the update skips the plain drag below, so
                        // the head stays snapped.
                        chatheadLayout.x = removeX + (Math.abs(
                                service.removeView.getWidth()
                                        - service.chatHeadView.getWidth()) / 2);
                        chatheadLayout.y = removeY + (Math.abs(
                                service.removeView.getHeight()
                                        - service.chatHeadView.getHeight()) / 2);

                        service.windowManager.updateViewLayout(service.chatHeadView, chatheadLayout);
                        break;
                    } else {

                        // Outside the zone, the remove image goes back to normal size and the
                        // remove view is recentered above the bottom edge margin. Execution then
                        // falls through to the plain drag update.
                        overRemoveZone = false;

                        service.removeImage.getLayoutParams().height = removeImageHeight;
                        service.removeImage.getLayoutParams().width = removeImageWidth;

                        WindowManager.LayoutParams param_remove = (WindowManager.LayoutParams) service.removeView.getLayoutParams();

                        int x_cord_Destination = (service.screenSize.x - service.removeView.getWidth()) / 2;
                        int y_cord_Destination = service.screenSize.y - (service.removeView.getHeight() + service.getEdgeMargin());

                        param_remove.x = x_cord_Destination;
                        param_remove.y = y_cord_Destination;

                        service.windowManager.updateViewLayout(service.removeView, param_remove);


                    }
                }
                chatheadLayout.x = chatHeadViewX;
                chatheadLayout.y = chatHeadViewY;


                service.windowManager.updateViewLayout(service.chatHeadView, chatheadLayout);

                break;
        }

        // Returning true consumes every event, so the view keeps receiving the move and up events
        // of the gesture.
        return true;
    }
}
