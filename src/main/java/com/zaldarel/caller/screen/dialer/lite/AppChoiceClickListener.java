/*
 * Routes a row chosen in the number-picker dialog to one of four OtherAppSendText actions.
 * NumberPickerClickListener builds it with the tapped view: that view's id picks the action, and
 * the row index picks the number from the parent's items.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;
import android.view.View;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

class AppChoiceClickListener implements DialogInterface.OnClickListener {
    final NumberPickerClickListener parent;
    final View view;

    AppChoiceClickListener(final NumberPickerClickListener parent, final View view) {
        this.parent = parent;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Ids other than the four cases do nothing. For example, if items is {"555-1", "555-2"},
        // tapping the second row passes "555-2" to the matching action.
        switch (view.getId()) {
            case R.id.whatsappcall:  //whatsapp
                // A new OtherAppSendText bound to the hosting activity is made for each choice.
                OtherAppSendText sendText = new OtherAppSendText(parent.fragment.getActivity());
                sendText.callViaWhatsApp(parent.items[which].toString());
                break;
            case R.id.skypemsg: //skype
                OtherAppSendText skypeSendText = new OtherAppSendText(parent.fragment.getActivity());
                skypeSendText.sendSkypeMessage(parent.items[which].toString());
                break;
            case R.id.vibermsg: //viber
                OtherAppSendText viberSendText = new OtherAppSendText(parent.fragment.getActivity());
                viberSendText.callViaViber(parent.items[which].toString());
                break;
            case R.id.hikemsg: //hike
                OtherAppSendText hikeSendText = new OtherAppSendText(parent.fragment.getActivity());
                hikeSendText.sendHikeMessage(parent.items[which].toString());
                break;
        }
    }
}
