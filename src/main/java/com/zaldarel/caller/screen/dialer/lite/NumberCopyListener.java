/*
 * On long press, copies the dialpad's current number to the clipboard and shows a short toast
 * naming the copied text.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

class NumberCopyListener implements View.OnLongClickListener {

    final Dialpad dialpad;

    NumberCopyListener(Dialpad dialpad) {
        this.dialpad = dialpad;
    }

    @Override
    public boolean onLongClick(View view) {
        int sdk_ver = Build.VERSION.SDK_INT;

        // Honeycomb added the ClipData-based android.content.ClipboardManager; older releases
        // offer only the text-only android.text version, so the same service is cast to a
        // different class.
        if (sdk_ver >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboard = (android.content.ClipboardManager)
                    dialpad.getSystemService(Context.CLIPBOARD_SERVICE);

            // "number" is the clip's label shown to the system, not its content.
            ClipData clip = ClipData.newPlainText("number", "" + dialpad.numberTextView.getText().toString());
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager)
                    dialpad.getSystemService(Context.CLIPBOARD_SERVICE);

            clipboard.setText("" + dialpad.numberTextView.getText().toString());
        }

        Toast.makeText(dialpad, dialpad.numberTextView.getText().toString() + " copied",
                Toast.LENGTH_SHORT).show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
