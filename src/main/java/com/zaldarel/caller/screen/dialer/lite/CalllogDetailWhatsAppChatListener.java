package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

/**
 * Opens a WhatsApp chat for whatever is currently in the number field, trimmed, rather than the
 * stored number.
 */
class CalllogDetailWhatsAppChatListener implements View.OnClickListener {

    final CalllogDetailActivity activity;

    CalllogDetailWhatsAppChatListener(CalllogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Trimming removes spaces typed around the number before it is passed on to the chat.
        activity.openWhatsappChat(activity.phoneNumberText.getText()
                .toString().trim());
    }
}
