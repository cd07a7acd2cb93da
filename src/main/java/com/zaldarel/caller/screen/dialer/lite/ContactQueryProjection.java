/*
 * Column list for contact rows: the row id, the display name and the flag that says whether the
 * contact has a phone number.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.annotation.SuppressLint;

public interface ContactQueryProjection
{

    @SuppressLint({"InlinedApi"})
    public static final String projection[] = {
        "_id", (ContactUtils.isHoneycombOrLater() ? "display_name" : "display_name"), (ContactUtils.isHoneycombOrLater() ? "has_phone_number" : "has_phone_number")
    };

}
