/*
 * Removes the service's chat head view from the window manager, catching and ignoring any
 * exception from removeView.
 */
package com.zaldarel.caller.screen.dialer.lite;

class ChatHeadRemoveRunnable implements Runnable {
    final ChatHeadService service;

    ChatHeadRemoveRunnable(ChatHeadService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            service.windowManager.removeView(service.chatHeadView);
        } catch (Exception e) {
            // the view was not added
        }
    }

}
