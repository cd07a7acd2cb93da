/*
 * Forwards a click on any view to the fragment's reminderText view, so both respond to a tap the
 * same way.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;

class PerformClickListener implements View.OnClickListener
{
final ContactDetailFragment fragment;

PerformClickListener(ContactDetailFragment contactdetailfragment) {
	fragment = contactdetailfragment;
}

public void onClick(View view)
{
	fragment.reminderText.performClick();
}
}
