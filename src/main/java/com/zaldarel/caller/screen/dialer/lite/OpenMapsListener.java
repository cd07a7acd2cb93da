/*
 * Opens the fixed address in a map search. It sends an ACTION_VIEW geo intent limited to one maps
 * package, and shows a toast when nothing can handle it.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenMapsListener implements View.OnClickListener {
    final ContactDetailFragment fragment;
    final String address;

    OpenMapsListener(final ContactDetailFragment fragment, final String address) {
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        // "geo:0,0?q=" asks for a search on the query rather than a fixed point. Uri.encode
        // escapes spaces and commas, so "1 Main St, Town" becomes "1%20Main%20St%2C%20Town".
        Intent intentMaps = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q="+ Uri.encode(address)));
        intentMaps.setPackage("com.google.android.apps.maps");
        // resolveActivity returns null when no installed activity matches this package-limited
        // intent, which keeps startActivity from throwing ActivityNotFoundException.
        if (intentMaps.resolveActivity(fragment.getActivity().getPackageManager()) != null
                ) {
            fragment.getActivity().startActivity(intentMaps);

        } else {
            Toast.makeText(fragment.getActivity(), "No Application Available on device to perform this Action", Toast.LENGTH_SHORT).show();
        }
    }
}
