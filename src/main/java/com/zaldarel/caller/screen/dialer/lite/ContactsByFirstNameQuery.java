/*
 * Query settings for listing contacts in first-name mode. On Honeycomb and later, names come from
 * display_name_alt and rows are sorted by sort_key_alt. The selection keeps only contacts that
 * have a non-empty name, a phone number and membership in a visible group. The projection places
 * the sort column at index 4, where ContactsAdapter's indexer reads it.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.net.Uri;
import android.provider.ContactsContract;

public interface ContactsByFirstNameQuery
{

    public static final Uri contentUri = ContactsContract.Contacts.CONTENT_URI;
    public static final Uri filterUri = ContactsContract.Contacts.CONTENT_FILTER_URI;
    public static final String selection = (new StringBuilder()).append(ContactUtils.isHoneycombOrLater() ? "display_name_alt" : "display_name").append("<>''").append(" AND (").append("has_phone_number").append("=1 AND ").append("in_visible_group").append(" = 1)").toString();
    public static final String sortOrder = ContactUtils.isHoneycombOrLater() ? "sort_key_alt" : "display_name";
    public static final String projection[] = {
        "_id", "lookup", ContactUtils.isHoneycombOrLater() ? "display_name_alt" : "display_name", ContactUtils.isHoneycombOrLater() ? "photo_thumb_uri" : "_id", sortOrder
    };

}
