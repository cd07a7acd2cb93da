/*
 * Click listener for the popup's first app slot: it dismisses the shared popup, then opens the app
 * named by appIcon1's current tag for the number captured at the long press.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class PopupAppClickListener implements
		View.OnClickListener {
	CallLogItemLongClickListener parentListener;
	String number;
	
	PopupAppClickListener(CallLogItemLongClickListener listener, String _number) {
		parentListener = listener;
		number = _number;
	}
	
	@Override
	public void onClick(View v) {
		parentListener.fragment.appPopupWindow
				.dismiss();
		parentListener.fragment.openAppForNumber(parentListener.fragment.appIcon1.getTag()
				.toString(), number);

	}
}
