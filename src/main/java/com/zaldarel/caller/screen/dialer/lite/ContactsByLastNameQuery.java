/*
 * Query settings for listing contacts in last-name mode, read by ContactsFragment. Both SDK
 * branches use display_name for the name. Rows are sorted by sort_key on Honeycomb and later, and
 * by display_name before that.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.provider.ContactsContract;

public interface ContactsByLastNameQuery
{

    public static final Uri contentUri = ContactsContract.Contacts.CONTENT_URI;
    public static final Uri filterUri = ContactsContract.Contacts.CONTENT_FILTER_URI;
    @SuppressLint({"InlinedApi"})
    public static final String selection = buildSelection();
    @SuppressLint({"InlinedApi"})
    public static final String sortOrder = ContactUtils.isHoneycombOrLater() ? "sort_key" : "display_name";
    @SuppressLint({"InlinedApi"})
    public static final String projection[] = {
        "_id", "lookup", ContactUtils.isHoneycombOrLater() ? "display_name" : "display_name", ContactUtils.isHoneycombOrLater() ? "photo_thumb_uri" : "_id", sortOrder
    };

    /**
     * Builds the filter that keeps only contacts with a non-empty display name, a phone number and
     * membership in a visible group.
     */
    private static String buildSelection()
    {
        StringBuilder stringbuilder = new StringBuilder();
        String nameColumn;
        if (ContactUtils.isHoneycombOrLater()) {
            nameColumn = "display_name";
        } else {
            nameColumn = "display_name";
        }

        // The result is: display_name<>'' AND (has_phone_number=1 AND in_visible_group = 1).
        stringbuilder.append(nameColumn).append("<>''").append(" AND (").append("has_phone_number").append("=1 AND ").append("in_visible_group").append(" = 1)");
        return stringbuilder.toString();
    }

}
