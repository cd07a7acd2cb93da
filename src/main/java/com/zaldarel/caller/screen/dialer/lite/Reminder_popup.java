/*
 * Shows a full-screen reminder for one contact whose name and number come from the launching
 * intent's Contact_Name and Contact_Number extras. onCreate wakes the screen, plays the default
 * ringtone and draws the contact's photo or a letter avatar. It also fills six shortcut icons from
 * the "settings" preferences and tags each icon with an app name string. Click listeners take over
 * from there: each gets this activity, and the dismiss and snooze listeners also get the playing
 * ringtone. scheduleReminder records the next due time under the contact's name and sets a
 * broadcast alarm, and dialNumber places a call through the SIM chosen in preferences.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

public class Reminder_popup extends Activity {

	/**
	 * Set once in onCreate from the launching intent; contactName also prefixes the preference
	 * keys that scheduleReminder writes.
	 */
	String contactName, contactNumber;

	/**
	 * The "settings" preferences, opened in onCreate and opened again by dialNumber before it
	 * reads the SIM choices.
	 */
	SharedPreferences prefs;

	LinearLayout addReminderButton, callLogOption;

	Button snoozeButton, dismissButton;

	Drawable placeholderDrawable = null;

	/**
	 * dialNumber overwrites all four flags from the "offon..." preferences before using them, so
	 * these starting values do not steer its call.
	 */
	boolean dualSimService = true;
	boolean alwaysAskSim = true;
	boolean useSim1 = false;
	boolean useSim2 = false;

	/**
	 * Nothing in this class changes it from 0. scheduleReminder multiplies it by 60000, so 0 sets
	 * the alarm for the current moment and 15 sets it 900000 ms ahead.
	 */
	int snoozeMinutes = 0;

	Intent intent;

	ImageView appIcon1, appIcon2, appIcon3, appIcon4, appIcon5, appIcon6,
			callLogIcon;

	int unusedCounter = 0;

	Context context;

	PowerManager.WakeLock screenLock;

	Ringtone ringtone;

	/**
	 * Builds the contact URI from the id, appends the display-photo path and decodes that stream
	 * into a Bitmap. Any failure to open or decode is thrown to the caller, and onCreate catches
	 * every exception here to draw a letter avatar instead.
	 */
	private Bitmap loadContactPhoto(Long contactId) throws IOException {
		Uri contactUri = ContentUris.withAppendedId(
				Contacts.CONTENT_URI, contactId);
		Uri photoUri = Uri.withAppendedPath(contactUri,
				Contacts.Photo.DISPLAY_PHOTO);
		return MediaStore.Images.Media.getBitmap(context.getContentResolver(),
				photoUri);
	}

	/**
	 * Maps an app name (the same strings onCreate stores as icon tags) to one OtherAppSendText
	 * action for the number. A new helper is built on each call, and "null" or any unlisted string
	 * does nothing.
	 */
	void sendToApp(String app, String mobileNo) {
		switch (app) {
		case "Whatsapp":
			new OtherAppSendText(Reminder_popup.this)
					.sendWhatsAppMessage(mobileNo);
			break;
		case "Hike":
			new OtherAppSendText(Reminder_popup.this).sendHikeMessage(mobileNo);
			break;
		case "SMS":
			new OtherAppSendText(Reminder_popup.this).sendSms(mobileNo);
			break;
		case "Whatsapp Call":
			new OtherAppSendText(Reminder_popup.this)
					.callViaWhatsApp(mobileNo);
			break;
		case "Viber":
			new OtherAppSendText(Reminder_popup.this).callViaViber(mobileNo);
			break;
		case "Skype":
			new OtherAppSendText(Reminder_popup.this).sendSkypeMessage(mobileNo);
			break;
		case "null":
			break;
		}
	}

	/**
	 * phonenumber must be non-null because equals is called on it, and an empty string only shows
	 * a toast. Otherwise the number is saved as lastdialednumber before any call starts, and an
	 * ACTION_CALL intent with a URI-encoded tel: number is routed by the four SIM preferences.
	 */
	final void dialNumber(final String phonenumber) {
		if (!phonenumber.equals("")) {
			prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("lastdialednumber", phonenumber);
			edit.commit();
	
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	
			intent.setData(Uri.parse("tel:" + Uri.encode(phonenumber)));
	
			dualSimService = prefs.getBoolean("offondualsimservice", false);
			alwaysAskSim = prefs.getBoolean("offonalwaysask", false);
			useSim1 = prefs.getBoolean("offonsim1", false);
			useSim2 = prefs.getBoolean("offonsim2", false);
	
			// With dual SIM on, always-ask takes priority and the intent goes to a picker dialog.
			// Otherwise useSim1 selects slot 0, and every other case selects slot 1. With dual SIM
			// off, the intent still carries slot 1 extras but has no phone account attached.
			if (dualSimService) {
				if (alwaysAskSim) {

					final CharSequence[] simlist = { "SIM 1", "SIM 2" };

					// The picker is themed with the Holo light dialog style, and the prepared
					// intent is handed to SimSlotPickListener rather than started here.
					AlertDialog.Builder b = new AlertDialog.Builder(
							new ContextThemeWrapper(Reminder_popup.this,
									android.R.style.Theme_Holo_Light_Dialog));

					b.setTitle("Select SIM");
					b.setItems(simlist, new SimSlotPickListener(
							Reminder_popup.this, intent));
					b.show();

				} else if (useSim1) {
					new PhoneAccountHelper().attachPhoneAccount(intent, 0);
					intent.putExtra("com.android.phone.extra.slot", 0);
					intent.putExtra("simSlot", 0);
					context.startActivity(intent);
	
				} else {
					new PhoneAccountHelper().attachPhoneAccount(intent, 1);
					intent.putExtra("com.android.phone.extra.slot", 1);
					intent.putExtra("simSlot", 1);
					context.startActivity(intent);
				}
			} else {
				intent.putExtra("com.android.phone.extra.slot", 1);
				intent.putExtra("simSlot", 1);
				context.startActivity(intent);
			}
		} else {
			Toast.makeText(context, "Number is not available !",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Only the DAY_OF_MONTH fields of now and of time are compared. For example, if today is the
	 * 14th, a time on the 15th at 15:05 gives "Tomorrow at 3:05 PM" and a time on the 14th gives
	 * "Today at ..."; any other day gives the full month, day and year form.
	 */
	public String formatReminderTime(long time) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);

		if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH)) {
			return "Today "
					+ DateFormat.format("'at' h:mm a", calendar);
		} else if (Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 1 == calendar.get(Calendar.DAY_OF_MONTH)) {
			return "Tomorrow "
					+ DateFormat.format("'at' h:mm a", calendar);
		} else {
			return DateFormat.format("MMMM d, yyyy 'at' h:mm a", calendar).toString();
		}
	}

	// Returns a random id when no contact matches the number
	String lookupContactId(String number) {
		// The number is URI-encoded as a path segment of the phone lookup filter URI, and the
		// query cursor is used without a null check. When several rows match, the loop keeps the
		// last row's _ID. The id is returned as a decimal string because onCreate parses it with
		// Long.parseLong.
		number = Uri.encode(number);
		int phoneContactID = new Random().nextInt();
		Cursor contactLookupCursor = this.context
				.getContentResolver()
				.query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI,
						number), new String[] {
						PhoneLookup.DISPLAY_NAME, PhoneLookup._ID },
						null, null, null);
		while (contactLookupCursor.moveToNext()) {
			phoneContactID = contactLookupCursor
					.getInt(contactLookupCursor
							.getColumnIndexOrThrow(PhoneLookup._ID));
		}
		contactLookupCursor.close();
		return phoneContactID + "";
	}

	/**
	 * The due time is snoozeMinutes from now.
	 */
	void scheduleReminder() {
		// The display text is stored under contactName + "SetReminder", with a true flag under
		// contactName + "SetReminder_status", so two contacts with the same name share these keys.
		// For example, snoozeMinutes 10 adds 600000 ms, so at 2:50 PM the stored text is "Today at
		// 3:00 PM".
		SharedPreferences.Editor editor = prefs.edit();
		SimpleDateFormat sdf = new SimpleDateFormat("MMMM d, yyyy 'at' h:mm a");

		String timeText = formatReminderTime(System.currentTimeMillis() + (snoozeMinutes * 60000));
		Log.d("_!TIME", " = " + timeText);

		editor.putString(contactName + "SetReminder", timeText);
		editor.putBoolean(contactName + "SetReminder_status", true);
		editor.commit();

		// The "Open_Reminder" broadcast carries the name and number extras, and the activity
		// finishes as soon as the alarm is set.
		Intent myIntent = new Intent();
		myIntent.setAction("Open_Reminder");
		myIntent.putExtra("Contact_Name", contactName);
		myIntent.putExtra("Contact_Number", contactNumber);
		// Request code 0 and the same action give the same PendingIntent for every contact. A new
		// snooze replaces the previous alarm, and FLAG_UPDATE_CURRENT gives it this contact's extras.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				this, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (snoozeMinutes * 60000), pendingIntent);
		finish();
	}

	/**
	 * Picks the drawable for an app name string; "null" or an unknown name leaves the ImageView's
	 * current image as it is.
	 */
	void setAppIcon(String type, ImageView appIcon) {
		switch (type) {
		case "Whatsapp":
			appIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.whatsapp_speeddial));
			break;
		case "Hike":
			appIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.hike_speeddial));
			break;
		case "SMS":
			appIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.msg_speeddial));
			break;
		case "Whatsapp Call":
			appIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.whatsapp_call_icon));
			break;
		case "Viber":
			appIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.viber_icon_png));
			break;
		case "Skype":
			appIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.skype_icon_png));
			break;
		case "null":
			break;
		}
	}

	/**
	 * Stops the ringtone that onCreate started when the user backs out of the reminder.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		ringtone.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		screenLock.release();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setType(WindowManager.LayoutParams.TYPE_PRIORITY_PHONE);
		// The wake lock keeps the screen on while this activity lives; onDestroy releases it.
		screenLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE,"MyWakeLock");
		screenLock.acquire();
		intent = getIntent();
		// dialNumber starts its call through this base context, which is not an Activity, so its
		// call intent carries FLAG_ACTIVITY_NEW_TASK.
		context = this.getBaseContext();
		contactName = intent.getStringExtra("Contact_Name");
		contactNumber = intent.getStringExtra("Contact_Number");

		setContentView(R.layout.recent_popup_apps_second);
		final ImageView contactImage = (ImageView) findViewById(R.id.calllogcontactimg);

		final TextView nameText = (TextView) findViewById(R.id.nametext);
		nameText.setText(contactName);
		nameText.setTextColor(getResources().getColor(R.color.name_number_popup_color));

		final TextView numberText = (TextView) findViewById(R.id.numbertext);
		numberText.setText(contactNumber);
		numberText.setTextColor(getResources().getColor(R.color.name_number_popup_color));

		callLogOption = (LinearLayout) findViewById(R.id.calllogoption);

		// The phone's default ringtone plays at once. The same Ringtone is kept in a field for
		// onBackPressed and passed to the dismiss and snooze listeners.
		final Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
		final Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notificationSound);
		ringtone = r;
		r.play();

		dismissButton = (Button) findViewById(R.id.dismiss_layout);

		snoozeButton = (Button) findViewById(R.id.snooze);

		appIcon1 = (ImageView) findViewById(R.id.app1);
		appIcon2 = (ImageView) findViewById(R.id.app2);
		appIcon3 = (ImageView) findViewById(R.id.app3);
		appIcon4 = (ImageView) findViewById(R.id.app4);
		appIcon5 = (ImageView) findViewById(R.id.app5);
		appIcon6 = (ImageView) findViewById(R.id.app6);
		callLogIcon = (ImageView) findViewById(R.id.calltolog);
		callLogIcon.setImageDrawable(getResources().getDrawable(R.drawable.d_call));
		addReminderButton = (LinearLayout) findViewById(R.id.add_reminder_button);
		addReminderButton.setVisibility(View.VISIBLE);
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);

		// An unset "app_pos" key means no saved order, so the six icons get a fixed default order
		// and tags. Otherwise keys app_pos0 to app_pos5 give each icon's tag and image, and a
		// missing key yields the tag "null", which shows no image.
		if (prefs.getString("app_pos", "null").equals("null")) {

			appIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.whatsapp_speeddial));
			appIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.hike_speeddial));
			appIcon3.setImageDrawable(getResources().getDrawable(
					R.drawable.viber_icon_png));
			appIcon4.setImageDrawable(getResources().getDrawable(
					R.drawable.skype_icon_png));
			appIcon5.setImageDrawable(getResources().getDrawable(
					R.drawable.whatsapp_call_icon));
			appIcon6.setImageDrawable(getResources().getDrawable(
					R.drawable.msg_speeddial));

			appIcon1.setTag("Whatsapp");
			appIcon2.setTag("Hike");
			appIcon3.setTag("Viber");
			appIcon4.setTag("Skype");
			appIcon5.setTag("Whatsapp Call");
			appIcon6.setTag("SMS");

		} else {

			appIcon1.setTag(prefs.getString("app_pos0", "null"));
			setAppIcon(prefs.getString("app_pos0", "null"), appIcon1);

			appIcon2.setTag(prefs.getString("app_pos1", "null"));
			setAppIcon(prefs.getString("app_pos1", "null"), appIcon2);

			appIcon3.setTag(prefs.getString("app_pos2", "null"));
			setAppIcon(prefs.getString("app_pos2", "null"), appIcon3);

			appIcon4.setTag(prefs.getString("app_pos3", "null"));
			setAppIcon(prefs.getString("app_pos3", "null"), appIcon4);

			appIcon5.setTag(prefs.getString("app_pos4", "null"));
			setAppIcon(prefs.getString("app_pos4", "null"), appIcon5);

			appIcon6.setTag(prefs.getString("app_pos5", "null"));
			setAppIcon(prefs.getString("app_pos5", "null"), appIcon6);

		}

		// Any exception from the lookup, the photo load or the circle transform falls back to a
		// grey round avatar. The avatar shows the first letter of the name in upper case, or "X"
		// when the name is null or empty.
		try {
			Bitmap originalBitmap = loadContactPhoto(Long.parseLong(lookupContactId(contactNumber)));
			CircleBitmapTransform transformer = new CircleBitmapTransform();
			contactImage.setImageBitmap(transformer.transform(originalBitmap));
		} catch (Exception e) {
			String name = "X";
			if (contactName != null && contactName.length() > 0) {
				name = contactName.substring(0, 1);
			}
			TextDrawable drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).toUpperCase().endConfig().buildRound(name, Color.parseColor("#9E9E9E"));
			contactImage.setImageDrawable(drawable);
		}

		appIcon1.setOnClickListener(new ReminderOption1Listener(this));
		appIcon2.setOnClickListener(new ReminderOption2Listener(this));
		appIcon3.setOnClickListener(new ReminderOption3Listener(this));
		appIcon4.setOnClickListener(new ReminderOption4Listener(this));
		appIcon5.setOnClickListener(new ReminderOption5Listener(this));
		appIcon6.setOnClickListener(new ReminderOption6Listener(this));
		callLogIcon.setOnClickListener(new ReminderDismissListener(this));

		dismissButton.setOnClickListener(new RingtoneStopListener(this, r));
		snoozeButton.setOnClickListener(new SnoozeButtonListener(this, r));
	}
}
