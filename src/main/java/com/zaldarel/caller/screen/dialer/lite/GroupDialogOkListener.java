/*
 * Applies the choices from the group dialog opened by SelectGroupsClickListener. It deletes all
 * group-membership rows of the contact in one batch. It then re-adds the contact to "My Contacts"
 * and to each group indexed in groupIndexes, and shows the chosen titles in the fragment's group
 * views. Any exception is caught and printed, so a failure part-way can leave memberships removed
 * while the views stay unchanged.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.util.ArrayList;

class GroupDialogOkListener implements DialogInterface.OnClickListener {
    final SelectGroupsClickListener parent;

    GroupDialogOkListener(final SelectGroupsClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();

            // The selection matches only this contact's rows with the group-membership mimetype,
            // so other data such as numbers stays.
            String where = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
            String[] params = new String[]{parent.fragment.contactId, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE};

            ops.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection(where, params).build());
            ContentResolver cr = parent.fragment.getActivity().getContentResolver();
            cr.applyBatch(ContactsContract.AUTHORITY, ops);

            String group = "";

            // "My Contacts" is always re-added and is never part of the built title string.
            parent.fragment.addContactToGroup(parent.fragment.contactId, "My Contacts", parent.fragment.getActivity());
            for (int p = 0; p < parent.fragment.groupIndexes.size(); p++) {
                parent.fragment.addContactToGroup(parent.fragment.contactId, parent.fragment.groupTitles.get(parent.fragment.groupIndexes.get(p)), parent.fragment.getActivity());
                // Titles are prepended, each followed by a comma. With titles
                // {"Family","Work","Friends"} and indexes [2, 0], this gives "Friends," and then
                // "Family,Friends,".
                group = parent.fragment.groupTitles.get(parent.fragment.groupIndexes.get(p)) + "," + group;

            }

            dialog.dismiss();

            // findViewWithTag returns null when no view under addNumbersLayout carries the
            // newGroupAdded tag, and then this step is skipped.
            TextView groupTv = (TextView) parent.fragment.addNumbersLayout.findViewWithTag("newGroupAdded");
            if (groupTv != null) {
                // Shows the titles without the trailing comma, and nothing for an empty selection;
                // group itself is trimmed once, below.
                groupTv.setText(group.isEmpty() ? group : group.substring(0, group.length() - 1));
            }

            // A non-empty selection means group ends in a comma, so cutting the last character
            // turns "Family,Friends," into "Family,Friends".
            if (parent.fragment.groupIndexes.size() > 0) {
                parent.fragment.addGroupValue.setVisibility(View.VISIBLE);
                parent.fragment.addGroupText.setText(parent.fragment.getString(R.string.group_field));
                // Drops the trailing comma.
                group = group.substring(0, group.length() - 1);
                parent.fragment.addGroupValue.setText(group);
            } else {
                // With nothing chosen, the label reads "Add to " followed by the group field
                // string, and the value view hides.
                parent.fragment.addGroupText.setText("Add to " + parent.fragment.getString(R.string.group_field));
                parent.fragment.addGroupValue.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
