/*
 * Holds the row view and the name text view of one group-member row, stored as the row's tag.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;
import android.widget.TextView;

class GroupViewHolder
{
	final GroupMembersFragment fragment;

	GroupViewHolder(GroupMembersFragment groupmembersfragment) {
		fragment = groupmembersfragment;
	}

	    View contactView;
	    TextView nameView;
	}
