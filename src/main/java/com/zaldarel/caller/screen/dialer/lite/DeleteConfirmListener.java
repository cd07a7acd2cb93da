/*
 * Answers the delete-confirmation dialog that DeleteContactClickListener shows.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ContactDetailFragment fragment;

    DeleteConfirmListener(final ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Yes deletes the contact using the first number and the lastName that
            // DeleteContactClickListener cached. It then closes the activity and removes the
            // shortcut named by the trimmed toolbar title.
            case DialogInterface.BUTTON_POSITIVE:
                //Yes button clicked
                ContactUtils.deleteContactByName(fragment.getActivity(), fragment.phoneNumbers.get(0), fragment.lastName);

                fragment.getActivity().finish();
                fragment.removeShortcut("" + fragment.collapsingToolbar.getTitle().toString().trim());
                dialog.dismiss();


                break;

            // No only dismisses; any other button code does nothing.
            case DialogInterface.BUTTON_NEGATIVE:
                //No button clicked
                dialog.dismiss();
                break;
        }
    }
}
