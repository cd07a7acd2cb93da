/*
 * Static helpers over the contacts and telephony services. They find a contact's lookup key by
 * phone number, delete a contact matched by number and display name, and end the current call
 * through reflection on the phone service. They also star contacts by display name and check the
 * platform level. The contact methods work through the given Context's ContentResolver, while
 * endCall and isHoneycombOrLater need no Context.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.ContactsContract;

import java.lang.reflect.Method;

public class ContactUtils {

	/**
	 * Find contact lookup key from the phone number.
	 */
	public static String lookupContactKey(Context context, String phoneNumber) {
		// define the columns I want the query to return
		String[] projection = new String[] {
				ContactsContract.PhoneLookup.DISPLAY_NAME,
				ContactsContract.PhoneLookup._ID,
				ContactsContract.PhoneLookup.LOOKUP_KEY, };

		// The number is URI-encoded into the PhoneLookup filter path, so characters such as "+" or
		// "#" survive intact.
		Uri contactUri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(phoneNumber));
		Cursor c = context.getContentResolver().query(contactUri, projection,
				null, null, null);

		// An empty string is returned when nothing matches or the query gives no cursor.
		String lookupKey = "";
		if (c != null) {
			// keeps the key of the last matching row
			while (c.moveToNext()) {
				lookupKey = c.getString(c
						.getColumnIndexOrThrow(ContactsContract.PhoneLookup.LOOKUP_KEY));
			}
			c.close();
		}
		return lookupKey;
	}

	public static boolean isHoneycombOrLater() {
		// True on API 11 and later.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

    // delete the contact with this phone number and name
    // Need to add permission "android.permission.WRITE_CONTACTS" into
    // manifest.xml

    public static boolean deleteContactByName(Context ctx, String phone,String name) {

        Uri uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phone));
        Cursor cur = ctx.getContentResolver().query(uri, null, null, null,
                null);
        try {
            // A null cursor throws here; the catch absorbs it and the method returns false.
            if (cur.moveToFirst()) {
                do {
                    // Only the first row whose display name equals name, ignoring case, is
                    // deleted: "ann lee" matches "Ann Lee", and the method returns straight after.
                    if (cur.getString(
                            cur.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
                            .equalsIgnoreCase(name)) {
                        String lookupKey = cur
                                .getString(
                                        cur.getColumnIndex(
                                                ContactsContract.PhoneLookup.LOOKUP_KEY));

                        // Deleting through the lookup URI removes the whole contact the matched
                        // number belongs to, not just that phone entry.
                        Uri contactUri = Uri.withAppendedPath(
                                ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);

                        ctx.getContentResolver().delete(contactUri, null, null);
                        return true;
                    }
                } while (cur.moveToNext());
            }

        } catch (Exception e) {

            System.out.println(e.getStackTrace());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }

        return false;

    }
    /**
     * Gets the binder registered as the "phone" service through ServiceManager by reflection,
     * turns it into the telephony interface with the stub's asInterface, and invokes endCall on
     * it. Any reflective failure is printed and the method returns normally.
     */
    public static void endCall() {
        try {
            Class c = Class.forName("com.android.internal.telephony.ITelephony");
            Class[] classes = c.getClasses();
            // The first nested class of ITelephony is taken to be its stub, which provides
            // asInterface.
            Class stubClass = classes[0];
            Class serviceManagerClass = Class.forName("android.os.ServiceManager");
            Class serviceStubClass = Class.forName("android.os.ServiceManagerNative");
            Method getService = serviceManagerClass.getMethod("getService", String.class);
            Method asInterface = serviceStubClass.getMethod("asInterface", IBinder.class);
            Binder fakeBinder = new Binder();
            fakeBinder.attachInterface(null, "fake");
            Object serviceManager = asInterface.invoke(null, fakeBinder);
            // The binder returned is the one registered under the "phone" service name.
            IBinder retbinder = (IBinder) getService.invoke(serviceManager, "phone");
            Method serviceMethod = stubClass.getMethod("asInterface", IBinder.class);
            Object telephonyService = serviceMethod.invoke(null, retbinder);

            Method m = c.getMethod("endCall");
            m.invoke(telephonyService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sets STARRED to 1 on every contact whose display name equals contactName exactly; no row
     * changes when no name matches. Appending "" turns a null name into the text "null".
     */
    public static void setStarred(Context context,String contactName) {

        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.STARRED, 1);

        context.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI,
                values, ContactsContract.Contacts.DISPLAY_NAME + "= ?",
                new String[] { contactName + "" });

    }

}
