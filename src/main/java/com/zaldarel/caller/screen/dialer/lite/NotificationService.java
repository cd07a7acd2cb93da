/*
 * Watches posted notifications and treats the one with id 1 that looks like a missed call as a new
 * missed call. For it, the service broadcasts a "clearall" command, adds one to the count in the
 * "missedcall_counter" prefs and posts its own notification. showMissedCallNotification shows a
 * summary for several calls, or a per-caller notification for one call with call back, text and
 * messaging actions routed through CallbackService. Its content intent opens MainActivity on the
 * call log page. prefs is only set inside onNotificationPosted, so showMissedCallNotification must
 * run after it.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v7.app.NotificationCompat;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Random;

@SuppressLint("NewApi")
public class NotificationService extends NotificationListenerService {
	/**
	 * Static, so it lasts only while the process lives; each missed call counts on from the total
	 * kept in prefs.
	 */
	static int missedCallTotal=0;
	/**
	 * notificationId is set for every posted notification, notificationKey only on the Lollipop
	 * branch, and notificationTag and notificationPackage only on the pre-Lollipop branch.
	 */
	public int notificationId;
	public String notificationTag;
	public String notificationPackage;
	/**
	 * Not assigned in this class; while it is null, the summary notification is chosen.
	 */
	public String phoneNumber;
	public String callerName;
	public String notificationKey="";
	/**
	 * Reset on each photo load attempt; an IOException other than FileNotFoundException leaves it
	 * at its previous value.
	 */
	boolean hasContactPhoto = true;
	NotificationCompat.Builder notificationBuilder;
	NotificationManager notificationManager;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	Intent broadcastIntent;
	private CommandReceiver commandReceiver;
	private PhoneStateReceiver phoneStateReceiver;
	private Bitmap contactPhoto;
	private String logTag = getClass().getSimpleName();

	/**
	 * Loads the contact's full-size display photo; a contact without one throws
	 * FileNotFoundException, which the caller uses to drop the large icon.
	 */
	private Bitmap loadContactPhoto(Long contactId) throws IOException {
		Uri uri = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId),
				ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
		return MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
	}

	private String lookupContactName(String phoneNumber) {
		String[] projection = new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.NUMBER };
		// The number is URL-encoded so characters such as + or # survive in the lookup path.
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
		Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		// Returns the first match's name, or null when nothing matches.
		if (cursor.moveToFirst()) {
			String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
			cursor.close();
			return name;
		}
		cursor.close();
		return null;
	}

	private void clearPhotoCache() {
		contactPhoto = null;
		System.gc();
	}

	/**
	 * Returns the _ID of the last contact matching the number, as a string; with no match it
	 * returns a random int instead.
	 */
	String lookupContactId(String inPhoneNumber) {
		String phoneNumber = Uri.encode(inPhoneNumber);
		int phoneContactID = new Random().nextInt();

		ContentResolver contentResolver = getContentResolver();
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phoneNumber);
		String[] projection = {
				ContactsContract.PhoneLookup.DISPLAY_NAME,
				BaseColumns._ID
		};

		Cursor cursor = contentResolver.query(uri, projection, null, null, null);

		// Each row overwrites the id, so with several matches the last one wins.
		while (cursor.moveToNext()) {
			phoneContactID = cursor.getInt(cursor.getColumnIndexOrThrow(BaseColumns._ID));
		}
		cursor.close();

		return "" + phoneContactID;
	}

	public void showMissedCallNotification() {
		// With a count above 1, or no number to call back, a summary notification is shown, e.g.
		// "3 missed calls". With a count of exactly 1, a per-caller notification with action
		// buttons is shown.
		if (prefs.getInt("number_missed_call", missedCallTotal) > 1 || phoneNumber == null) {
			notificationBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(getBaseContext())
			.setSmallIcon(android.R.drawable.stat_notify_missed_call)
			.setColor(Color.parseColor("#4eda5f"))
			.setContentTitle("Missed calls")
			.setContentText(prefs.getInt("number_missed_call", missedCallTotal) + " missed calls")
			.setWhen(System.currentTimeMillis())
			.setAutoCancel(true);
		}
		else if (prefs.getInt("number_missed_call", missedCallTotal) == 1) {

			try {
				// Long.parseLong gets the string form of an int, which may be negative, so parsing
				// succeeds for every value lookupContactId returns.
				contactPhoto = loadContactPhoto(Long.parseLong(lookupContactId(phoneNumber)));
				hasContactPhoto= true;
			}
			catch(FileNotFoundException e) {
				hasContactPhoto= false;
			}
			catch(IOException e) {}

			// The three service intents differ only in action, so their PendingIntents stay
			// distinct despite all using request code 0; FLAG_CANCEL_CURRENT replaces any earlier
			// one for the same action.
			Intent callbackIntent = new Intent(getBaseContext(), CallbackService.class).setAction("callback");
			callbackIntent.putExtra("phoneNo", phoneNumber);

			Intent txtIntent = new Intent(getBaseContext(), CallbackService.class).setAction("text");
			txtIntent.putExtra("phoneNo", phoneNumber);

			Intent whatsappIntent = new Intent(getBaseContext(), CallbackService.class).setAction("whatsapp");
			whatsappIntent.putExtra("phoneNo", phoneNumber);

			String displayName = lookupContactName(phoneNumber);
			// With no contact name, the raw number is shown as the text.
			if (displayName==null){
				if(isNetworkAvailable()) {
				}
				displayName = phoneNumber;
			}

			// A null number takes the summary branch above; a count of 0 leaves
			// notificationBuilder at its previous value.
			if (phoneNumber != null) {
				if (hasContactPhoto) {
					notificationBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(getBaseContext())
					.setContentTitle("Missed call")
					.setLargeIcon(contactPhoto)
					.setSmallIcon(android.R.drawable.stat_notify_missed_call)
					.setColor(Color.parseColor("#4eda5f"))
					.setContentText(displayName)
					.addAction(0, "CALL BACK", PendingIntent.getService(getBaseContext(), 0, callbackIntent, PendingIntent.FLAG_CANCEL_CURRENT))
					.addAction(0, "     TEXT", PendingIntent.getService(getBaseContext(), 0, txtIntent, PendingIntent.FLAG_CANCEL_CURRENT))
					.addAction(0, "WHATSAPP", PendingIntent.getService(getBaseContext(), 0, whatsappIntent, PendingIntent.FLAG_CANCEL_CURRENT))
					.setWhen(System.currentTimeMillis())
					.setAutoCancel(true);
				} else {

					notificationBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(getBaseContext())
					.setContentTitle("Missed call")
					.setSmallIcon(android.R.drawable.stat_notify_missed_call)
					.setColor(Color.parseColor("#4eda5f"))
					.setContentText(displayName)
					.addAction(0, "CALL BACK", PendingIntent.getService(getBaseContext(), 0, callbackIntent, PendingIntent.FLAG_CANCEL_CURRENT))
					.addAction(0, "     TEXT", PendingIntent.getService(getBaseContext(), 0, txtIntent, PendingIntent.FLAG_CANCEL_CURRENT))
					.addAction(0, "WHATSAPP", PendingIntent.getService(getBaseContext(), 0, whatsappIntent, PendingIntent.FLAG_CANCEL_CURRENT))
					.setWhen(System.currentTimeMillis())
					.setAutoCancel(true);
				}
			}
		}
		// Carries the extra that MainActivity.handleLaunchIntent reads to show the call log and
		// hide the badge.
		Intent notificationIntent = new Intent(getBaseContext(), MainActivity.class);
		notificationIntent.putExtra("OwnNotification","GotoCallLog");
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(getBaseContext());
		stackBuilder.addNextIntent(notificationIntent);
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
		// The notify below uses the fixed id 9999, so each new missed call replaces this app's
		// earlier notification instead of adding another.
		notificationBuilder.setContentIntent(resultPendingIntent);
		//missed call notification
		notificationManager.notify(9999, notificationBuilder.build());
		// Drops the photo reference once the notification is posted; the next call loads its own
		// photo.
		clearPhotoCache();
	}

	/**
	 * Returns true only when an active network exists and is both available and connected; a
	 * network that is only connecting gives false.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting() )
		{
			if(cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected())
			{
				return true;
			}
			else
				return false;
		}
		else {
			return false;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		commandReceiver = new CommandReceiver(this);
		IntentFilter filter = new IntentFilter();
		// The same action that onNotificationPosted broadcasts with the "clearall" command, so the
		// receiver registered here receives it.
		filter.addAction("com.zaldarel.caller.screen.dialer.lite.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");
		registerReceiver(commandReceiver, filter);
		phoneStateReceiver = new PhoneStateReceiver(this);
		IntentFilter filter2 = new IntentFilter();
		// Phone state changes go to PhoneStateReceiver for as long as this service runs.
		filter2.addAction("android.intent.action.PHONE_STATE");
		registerReceiver(phoneStateReceiver, filter2);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(commandReceiver);
		unregisterReceiver(phoneStateReceiver);
	}

	@Override
	public void onNotificationPosted(StatusBarNotification sbn) {
		notificationId=sbn.getId();
		// Only notifications posted with id 1 are examined; all others just have their id
		// recorded.
		if(sbn.getId()==1) {
			prefs = getApplicationContext().getSharedPreferences("missedcall_counter", MODE_PRIVATE);
			prefsEditor = prefs.edit();
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// On this branch the telecom package check comes after the title check; a
				// notification without a title is not a missed call by title.
				String title = sbn.getNotification().extras.getString("android.title");
				// missed-call notification: by title or posted by the telecom service
				if ( "Missed calls".equals(title)
						|| "Missed call".equals(title)
						|| sbn.getPackageName().equals("com.android.server.telecom")) {
					notificationKey = sbn.getKey();
					broadcastIntent = new Intent("com.zaldarel.caller.screen.dialer.lite.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");
					broadcastIntent.putExtra("command", "clearall");
					sendBroadcast(broadcastIntent);
					// Counts on from the total in prefs and writes it back, so
					// MainActivity's badge reads the same number.
					missedCallTotal = prefs.getInt("number_missed_call", 0) + 1;
					// commit writes synchronously, so MainActivity reads the new count the next
					// time it resumes.
					prefsEditor.putInt("number_missed_call", missedCallTotal).commit();
					showMissedCallNotification();
				} else {
					// A notification with id 1 that is not a missed call has its title kept in
					// callerName.
					callerName=title;
				}
			} else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				String title = sbn.getNotification().extras.getString("android.title");
				// The package check comes first, then the title comparisons.
				if (sbn.getPackageName().equals("com.android.server.telecom")
						|| (("Missed calls".equals(title) || "Missed call".equals(title)) && !title.equals(null))) {
					notificationTag = sbn.getTag();
					notificationPackage = sbn.getPackageName();
					broadcastIntent = new Intent("com.zaldarel.caller.screen.dialer.lite.NOTIFICATION_LISTENER_SERVICE_EXAMPLE");
					broadcastIntent.putExtra("command", "clearall");
					sendBroadcast(broadcastIntent);
					missedCallTotal = prefs.getInt("number_missed_call", 0) + 1;
					prefsEditor.putInt("number_missed_call", missedCallTotal).commit();
					showMissedCallNotification();
				}
			}
		}
	}

	@Override
	public void onNotificationRemoved(StatusBarNotification sbn) {
	}

}
