/*
 * Starts a contact deletion. It refreshes the fragment, caches the first number and the trimmed
 * toolbar title in lastNumber and lastName, and asks for confirmation. The fragment's
 * dialogClickListener receives both the Yes and the No answers.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class DeleteContactClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    DeleteContactClickListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Refreshing first makes phoneNumbers current before it is checked.
        fragment.onRefresh();
        if (!fragment.phoneNumbers.isEmpty()) {

            fragment.lastNumber = fragment.phoneNumbers.get(0);
            fragment.lastName = "" + fragment.collapsingToolbar.getTitle().toString().trim();
            // If the cached name or number is empty, no dialog appears and no message is shown.
            if (!fragment.lastNumber.equals("") && !fragment.lastName.equals("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                builder.setMessage(fragment.lastName != "" ? "Do you want to delete " + fragment.lastName + " Contact ?" : "Do you want to delete " + fragment.contactNumber + " Contact ?").setPositiveButton("Yes", fragment.dialogClickListener)
                        .setNegativeButton("No", fragment.dialogClickListener).show();
            }
        } else {
            Toast.makeText(fragment.getActivity(), "Enter Name or Number to Delete", Toast.LENGTH_SHORT).show();
        }
    }
}
