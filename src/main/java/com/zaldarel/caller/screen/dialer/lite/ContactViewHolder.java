/*
 * Holds the row view and the name text view of one contacts list row; it is stored as the row's
 * tag.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;
import android.widget.TextView;

class ContactViewHolder
{
	final ContactsFragment fragment;

	ContactViewHolder(ContactsFragment contactsfragment) {
		fragment = contactsfragment;
	}

	    View contactView;
	    TextView nameView;
	}
