package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Listener for the button that opens the system notification listener
 * settings
 *
 */
class NotificationSettingsListener implements View.OnClickListener {
    private final CallLogFragment host;

    NotificationSettingsListener(CallLogFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Opens the system screen where notification listener access is granted.
        Intent intent = new Intent(
                Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        // The host fragment starts the intent.
        host.startActivity(intent);
    }
}
