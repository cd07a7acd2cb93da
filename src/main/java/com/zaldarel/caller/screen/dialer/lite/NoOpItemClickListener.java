/*
 * Item click listener for the group-member list whose handler does nothing; row taps are handled
 * by each row's own click listener.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.view.View;
import android.widget.AdapterView;

class NoOpItemClickListener implements AdapterView.OnItemClickListener
{
final GroupMembersFragment fragment;

NoOpItemClickListener(GroupMembersFragment groupmembersfragment) {
	fragment = groupmembersfragment;
}

public void onItemClick(AdapterView adapterview, View view, int i, long l)
{
}
}
