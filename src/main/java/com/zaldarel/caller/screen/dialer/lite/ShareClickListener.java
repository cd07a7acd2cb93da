package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.view.View;

/**
 * Share button on the floating note window: the send chooser with the note's text.
 */
class ShareClickListener implements View.OnClickListener {
    final FloatingWindow window;
    final String text;

    ShareClickListener(FloatingWindow window, String text) {
        this.window = window;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser asks for a target on every share and never uses a saved default app. The
        // note text goes out as EXTRA_TEXT with type text/plain.
        window.startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
}
