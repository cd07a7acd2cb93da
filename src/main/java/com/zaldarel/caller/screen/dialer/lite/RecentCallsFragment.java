/*
 * Shows the recent-calls list and the actions around it. A CursorLoader started in
 * onActivityCreated queries the call log, one row per number, newest first, and onLoadFinished
 * binds the result to a CallLogAdapter. onStart builds the popup window and installs the
 * long-press listener that fills it. Taps on the popup's app slots come back to openAppForNumber,
 * and calls go through placeCall, which reads the dual-SIM settings to choose a slot. Helpers look
 * up contact names, ids and photos by number through the contacts provider.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.io.IOException;
import java.util.Random;

public class RecentCallsFragment extends android.support.v4.app.ListFragment implements
       android.support.v4.app.LoaderManager.LoaderCallbacks<Cursor> {
	/**
	 * This field and the icon fields below are assigned from the popup view by
	 * CallLogItemLongClickListener on each long press. The slot tags hold the names that
	 * openAppForNumber switches on.
	 */
	LinearLayout callLogOptionLayout;
	ImageView appIcon1;
	ImageView appIcon2;
	ImageView appIcon3;
	ImageView appIcon4;
	ImageView appIcon5;
	ImageView appIcon6;
	TextView editButton;
	/**
	 * Assigned in onCreateView and again in placeCall; the long-press listener reads the app_pos
	 * keys from it, and placeCall reads the dual-SIM keys.
	 */
	SharedPreferences settings;
	Boolean showIcons = true;
	boolean showDivider = true;
	/**
	 * The four SIM flags are overwritten from settings on each placeCall, so their starting values
	 * matter only before the first call.
	 */
	boolean dualSimService = true;
	boolean alwaysAskSim = true;
	boolean sim1Enabled = false;
	boolean sim2Enabled = false;
	RelativeLayout introLayout;
	Drawable callEndIcon;
	Drawable callIncomingIcon;
	Drawable callIcon;
	Drawable contactDetailIcon;
	int inOutTextColor;
	int missCallTextColor;
	int dateTimeTextColor;
	int dividerColor;
	int deleteButtonColor;
	/**
	 * Created anew in each onStart and dismissed in onPause; the long-press listener sets its
	 * content and shows it.
	 */
	PopupWindow appPopupWindow;
	LinearLayout editDoneLayout;
	/**
	 * The long-press listener swaps a temporary query cursor into this field and puts the previous
	 * value back afterwards.
	 */
	Cursor callLogCursor;
	private com.google.android.gms.ads.InterstitialAd interstitialAd;
	/**
	 * This field and callLogSelection are set by onCreateLoader and reused by the long-press
	 * listener, so both queries see the same rows in the same order.
	 */
	String callLogSortOrder = null;
	CallLogAdapter callLogAdapter;
	String callLogSelection;
	TextView clearButton;
	ImageView callToLogIcon;
	Drawable placeholderDrawable = null;
	int selectedIndex = 0;
	LinearLayout popupLayout;

	/**
	 * Maps a slot tag to its icon. The names match the default tags set in the long-press listener
	 * and the cases in openAppForNumber. An unknown tag leaves the view's image as it was, and a
	 * null tag throws, because a switch on a String calls hashCode.
	 */
	void setAppIcon(String tag, ImageView app) {

		switch (tag) {
		case "Whatsapp":
			app.setImageDrawable(getResources().getDrawable(
					R.drawable.whatsapp_speeddial));
			break;
		case "Hike":
			app.setImageDrawable(getResources().getDrawable(
					R.drawable.hike_speeddial));
			break;
		case "SMS":
			app.setImageDrawable(getResources().getDrawable(R.drawable.msg_speeddial));
			break;
		case "Whatsapp Call":
			app.setImageDrawable(getResources().getDrawable(
					R.drawable.whatsapp_call_icon));
			break;
		case "Viber":
			app.setImageDrawable(getResources().getDrawable(
					R.drawable.viber_icon_png));
			break;
		case "Skype":
			app.setImageDrawable(getResources().getDrawable(
					R.drawable.skype_icon_png));
			break;
		}
	}

	/**
	 * Sends a slot tag to the matching OtherAppSendText action. The two tags checked with
	 * isNumberInContacts first show the add-contact dialog instead when the number has no contact.
	 * Unknown tags do nothing.
	 */
	void openAppForNumber(String tag, String number) {

		switch (tag) {
		case "Whatsapp":
			if (isNumberInContacts(number)) {
				OtherAppSendText appSend = new OtherAppSendText(getActivity());
				appSend.sendWhatsAppMessage(number);
			} else {
				showWhatsappRequiredDialog(number);
			}
			break;
		case "Hike":
			OtherAppSendText appSend = new OtherAppSendText(getActivity());
			appSend.sendHikeMessage(number);
			break;
		case "SMS":
			OtherAppSendText appSendText = new OtherAppSendText(getActivity());
			appSendText.sendSms(number);
			break;
		case "Whatsapp Call":
			if (isNumberInContacts(number)) {
				OtherAppSendText appSend1 = new OtherAppSendText(getActivity());
				appSend1.callViaWhatsApp(number);
			} else {
				showWhatsappRequiredDialog(number);
			}
			break;
		case "Viber":
			OtherAppSendText appSend2 = new OtherAppSendText(getActivity());
			appSend2.callViaViber(number);
			break;
		case "Skype":
			OtherAppSendText appSend3 = new OtherAppSendText(getActivity());
			appSend3.sendSkypeMessage(number);
			break;
		}

	}

	/**
	 * Shows a full-screen dialog from R.layout.popup with a transparent background and no dimming,
	 * and slides its inner layout up. The root layout and both buttons get listeners built with
	 * this fragment and the dialog.
	 */
	final void showPopupDialog(){
		final Dialog popupDialog = new Dialog(getActivity());
		
		popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.popup);
        Window window = popupDialog.getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
        RelativeLayout popupRootLayout = (RelativeLayout) popupDialog.findViewById(R.id.rela_popup);
		
		// Must be assigned before startPopupAnimation, which reads this field.
		popupLayout = (LinearLayout) popupDialog.findViewById(R.id.pop_lin);
		startPopupAnimation();
		
        Button popupShare = (Button) popupDialog.findViewById(R.id.btnGallary);
        Button popupCancel = (Button) popupDialog.findViewById(R.id.btnCancel);
        popupDialog.show();

		popupRootLayout.setOnClickListener(new AnimatedDismissClickListener(this, popupDialog));
		popupShare.setOnClickListener(new ClearLogClickListener(this, popupDialog));
		popupCancel.setOnClickListener(new AnimatedCloseClickListener(this, popupDialog));
	}
	
	private void startPopupAnimation() {
		Animation slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.up);
		popupLayout.startAnimation(slide_up);
		
	}

	/*------------method to load interstitial ads -------------*/

	final void loadInterstitialAd() {

		// An ad is shown only if one has finished loading, and the next request is always sent, so
		// each call shows at most the ad loaded since the previous call.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
		AdRequest adRequestinter = new com.google.android.gms.ads.AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
		interstitialAd.loadAd(adRequestinter);

	}

	Bitmap loadContactPhoto(Long id) throws IOException {

		// Builds the contact's display-photo URI and decodes it through MediaStore. A contact
		// without a display photo makes this throw, and the long-press listener catches that and
		// draws the letter avatar instead.
		Uri uri = Uri.withAppendedPath(ContentUris
				.withAppendedId(
						ContactsContract.Contacts.CONTENT_URI,
						id),
				ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
		return MediaStore.Images.Media.getBitmap(getActivity()
				.getContentResolver(), uri);
	}

	final void openCallDetail(String getPhNumber, String getCallContactName,
			String calltype, String CONTACT_ID, String callConnectTime1,
			String callConnectDate1, String getPhDur) {

		
		// Looked up by number; the result picks which of the two detail activities opens below.
		String Contact_ID = ContactUtils.lookupContactKey(
				getContext(), String.valueOf(getPhNumber));
		Uri contactDetailUri = Uri
				.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI,
						Contact_ID);

		String getDuration = "";
		String callTypeStatus = "";
		// getPhDur is a count of seconds in text form: "3725" gives 1 h, 2 min and 5 s, shown as
		// "01:02:05", and "125" gives "02:05". A non-numeric value throws NumberFormatException.
		int hours = Integer.parseInt(getPhDur) / 3600;
		int minutes = Integer.parseInt(getPhDur) % 3600 / 60;
		int secs = Integer.parseInt(getPhDur) % 60;

		if (hours == 0) {
			getDuration = String.format("%02d:%02d", minutes, secs);
		} else {
			getDuration = String.format("%02d:%02d:%02d", hours, minutes, secs);
		}
		// calltype is compared as text with the CallLog constants. Missed calls show no duration,
		// an outgoing call of 0 s is labelled "Canceled", and any other type keeps an empty
		// status.
		if (calltype.equals(CallLog.Calls.MISSED_TYPE + "")) {
			callTypeStatus = "Missed";
			getDuration = "";

		} else if (calltype.equals(CallLog.Calls.OUTGOING_TYPE + "")) {
			callTypeStatus = "Outgoing Call";

			if (hours == 0 && minutes == 0 && secs == 0) {
				callTypeStatus = "Canceled";
			}

		} else if (calltype.equals(CallLog.Calls.INCOMING_TYPE + "")) {
			callTypeStatus = "Incoming Call";
		}

		if (Contact_ID == "") {
			Intent i = new Intent(getContext(), CalllogDetailActivity.class);
			i.putExtra("name", "" + getCallContactName);
			i.putExtra("number", "" + getPhNumber);
			i.putExtra("con_id", "" + CONTACT_ID);
			i.putExtra("call_dur", "" + getDuration);
			i.putExtra("calltype", "" + callTypeStatus);
			i.putExtra("conConnectTime", callConnectTime1);
			i.putExtra("conConnectDate", callConnectDate1);
			startActivity(i);
		} else {
			Intent i = new Intent(getContext(), ContactDetailActivity.class);
			i.setData(contactDetailUri);
			i.putExtra("backlabel", "Recents");
			i.putExtra("number", "" + getPhNumber);
			i.putExtra("call_dur", "" + getDuration);
			i.putExtra("calltype", "" + callTypeStatus);
			i.putExtra("conConnectTime", callConnectTime1);
			i.putExtra("conConnectDate", callConnectDate1);
			startActivity(i);
		}

		// Called right after startActivity so that the slide animation replaces the default
		// transition.
		getActivity().overridePendingTransition(R.anim.myslideleft,
				R.anim.hold);

	}

	/**
	 * Looks up the number through PhoneLookup's filter URI and returns the first match's display
	 * name, or null when the query gives no cursor or no rows.
	 */
	final String getContactName(Context context, String phoneNumber) {
		ContentResolver cr = context.getContentResolver();
		Uri uri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(phoneNumber));
		String[] projection = new String[] {

				ContactsContract.PhoneLookup.DISPLAY_NAME,

				ContactsContract.PhoneLookup.NUMBER

		};
		Cursor cursor = cr.query(uri, projection, null, null, null);
		if (cursor == null) {

			return null;

		}
		String contactName = null;
		if (cursor.moveToFirst()) {

			contactName = cursor.getString(cursor
					.getColumnIndex(PhoneLookup.DISPLAY_NAME));

		}
		cursor.close();
		return contactName;

	}

	void placeCall(String givenNumber) {
		
		// An empty number only shows a toast and places no call.
		if(!givenNumber.equals("")){
			
		String phone = givenNumber;
		// Spaces are stripped, so "98 76 54" becomes "987654"; this form is saved and dialed.
		String normalizedNumber = phone.replace(" ", "");
		settings = getActivity().getSharedPreferences(
				"settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor nameEditor = settings
				.edit();
		nameEditor.putString("lastdialednumber",
				normalizedNumber);
		// commit writes synchronously, so lastdialednumber is stored before the call activity
		// starts.
		nameEditor.commit();
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		// Uri.encode escapes characters such as "#" and "+" so they survive inside the tel: URI.
		callIntent.setData(Uri.parse("tel:" + Uri.encode(normalizedNumber)));

		// ---- for checking whether user wants dual sim service or not -----
		dualSimService = settings.getBoolean("offondualsimservice", false);
		alwaysAskSim = settings.getBoolean("offonalwaysask", false);
		sim1Enabled = settings.getBoolean("offonsim1", false);
		sim2Enabled = settings.getBoolean("offonsim2", false);
		// ---------------------------------------------------------------------------

		if (dualSimService) {
			if (alwaysAskSim) {
				final CharSequence[] items = { "SIM 1", "SIM 2" };
				final Intent tempIntent = callIntent;
				AlertDialog.Builder builder = new AlertDialog.Builder(
						new ContextThemeWrapper(getActivity(),
								android.R.style.Theme_Holo_Light_Dialog));
				builder.setTitle("Select SIM");
				// The chooser's listener gets this intent and starts it once a SIM is picked, so
				// no call starts until then.
				builder.setItems(items, new SimChoiceClickListener(this, tempIntent));
				builder.show();
			} else {
				if (sim1Enabled) {
					PhoneAccountHelper phoneAccountHelper = new PhoneAccountHelper();
					phoneAccountHelper.attachPhoneAccount(callIntent, 0);
					callIntent.putExtra("com.android.phone.extra.slot", 0);
					callIntent.putExtra("simSlot", 0);
					startActivity(callIntent);

				} else {
					PhoneAccountHelper phoneAccountHelper = new PhoneAccountHelper();
					phoneAccountHelper.attachPhoneAccount(callIntent, 1);
					callIntent.putExtra("com.android.phone.extra.slot", 1);
					callIntent.putExtra("simSlot", 1);
					startActivity(callIntent);

				}

			}

		} else {
			callIntent.putExtra("com.android.phone.extra.slot", 1);
			callIntent.putExtra("simSlot", 1);
			startActivity(callIntent);
		}
		getActivity().overridePendingTransition(R.anim.trans_left_in,
				R.anim.trans_left_out);
		
		} else {
			Toast.makeText(getActivity(), "Number is not available !", Toast.LENGTH_SHORT).show();
		}
	}

	public RecentCallsFragment() {

	}

	@Override
	public android.support.v4.content.Loader<Cursor> onCreateLoader(int arg0, Bundle arg1) {
		// Builds a selection that keeps one _id per number (GROUP BY number) and excludes rows
		// whose type is 4, newest first. The subselect names the table "calls" from SDK 18 on and
		// "logs" below it.
		setListShown(true);
		Uri callUri = Uri.parse("content://call_log/calls");
		callLogSortOrder = android.provider.CallLog.Calls.DATE + " DESC";
		if (Build.VERSION.SDK_INT >= 18) {
			callLogSelection = "_id in (SELECT _id FROM calls" + " WHERE "
					+ CallLog.Calls.TYPE + " != 4 GROUP BY number)";
		} else {
			callLogSelection = "_id in (SELECT _id FROM logs" + " WHERE "
					+ CallLog.Calls.TYPE + " != 4 GROUP BY number)";
		}
		android.support.v4.content.CursorLoader loader;
		// If the provider rejects the subselect, every call is loaded with no filter. The loader
		// queries only later, so the selection is tried here first.
		try {
			// The probe cursor is closed at once; the only thing that matters is whether the query
			// throws.
			getActivity().getContentResolver().query(callUri, null, callLogSelection, null, callLogSortOrder).close();
			loader = new android.support.v4.content.CursorLoader(getActivity(),
					callUri, null,
					callLogSelection, null, callLogSortOrder);
		} catch (Exception notsup1) {
			loader = new android.support.v4.content.CursorLoader(getActivity(),
					callUri, null, null, null, callLogSortOrder);
		}
		return loader;

	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		// Starts the first interstitial load so that loadInterstitialAd may find an ad ready.
		// Icons, colors and settings used by the adapter and the popups are cached below.
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
		// Defining the Interstitial Ad Unit
		interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));

		AdRequest adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
		interstitialAd.loadAd(adRequest1);

		callEndIcon = getResources().getDrawable(
				R.drawable.callend);
		callIncomingIcon = getResources().getDrawable(
				R.drawable.callincomingicon);
		callIcon = getResources().getDrawable(
				R.drawable.callicon);
		contactDetailIcon = getResources().getDrawable(
				R.drawable.contactdetailicon);
		inOutTextColor = getResources().getColor(
				R.color.in_out_text_list);
		missCallTextColor = getResources().getColor(
				R.color.miss_call_text_list);
		dateTimeTextColor = getResources().getColor(
				R.color.date_time_text);
		dividerColor = getResources().getColor(
				R.color.divider_color);
		deleteButtonColor = getResources().getColor(
				R.color.delete_btn_color);
		settings = getActivity().getSharedPreferences(
				"settings", Context.MODE_PRIVATE);

		// Returns the ListFragment's default list view; no custom layout is inflated.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// These views belong to the host activity's layout and are found by id there; onStart and
		// the scroll listener use them.
		editDoneLayout = (LinearLayout) getActivity()
				.findViewById(R.id.button_edit_done);
		clearButton = (TextView) getActivity().findViewById(
				R.id.calllog_btn_Cancel);
		editButton = (TextView) getActivity().findViewById(
				R.id.btn_edit);
		introLayout = (RelativeLayout)getActivity().findViewById(R.id.intro_for_recent);
	}

	@Override
	public void onLoaderReset(android.support.v4.content.Loader<Cursor> arg0) {
	}

	@Override
	public void onLoadFinished(android.support.v4.content.Loader<Cursor> arg0,
			Cursor cursor) {
		try {
			getActivity().findViewById(R.id.flag_intro).setVisibility(View.GONE);
			// Hides the intro flag and binds a new adapter to the loaded cursor. Any exception,
			// such as a null activity after detaching, is dropped and the list stays as it was.
			callLogAdapter = new CallLogAdapter(
					this, getActivity(), showIcons,
					cursor, showDivider);
			this.setListAdapter(callLogAdapter);

		} catch (Exception e) {
		}
	}

	/**
	 * Offers to add the number as a contact: "Add" opens the contacts insert screen with the
	 * number filled in, and "Cancel" closes the dialog.
	 */
	public void showWhatsappRequiredDialog(final String number) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);

		alertDialog.setMessage(getResources().getString(R.string.whatsapp_condition));
		alertDialog.setPositiveButton("Add",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						Intent addNum = new Intent(Intent.ACTION_INSERT,
								ContactsContract.Contacts.CONTENT_URI);
						addNum.putExtra(ContactsContract.Intents.Insert.PHONE, number);
						startActivity(addNum);

					}
				});
		alertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();

					}
				});

		alertDialog.setIcon(getResources().getDrawable(R.drawable.contactdetailicon));
		alertDialog.show().show();

	}

	@Override
	public void onStart() {
		super.onStart();
		clearButton.setTextColor(getResources().getColor(
				R.color.call_log_edit_btn_clr));
		clearButton.setText(getResources().getString(
				R.string.clear_text));
		editButton.setText(getResources().getString(
				R.string.edit_text));

		// Runs on every start. Button texts are reset, and a new popup view and window are built
		// each time, so the long-press listener and appPopupWindow always refer to the latest
		// pair.
		this.getListView().setDrawSelectorOnTop(true);
		this.getListView().setItemsCanFocus(false);
		this.getListView().setOnScrollListener(new RecentListScrollListener(this));

		final LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getBaseContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		final View popupView = layoutInflater.inflate(
				R.layout.recent_popup_apps_second, null);
		appPopupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);

		this.getListView().setDivider(null);
		this.getListView().setVerticalScrollBarEnabled(false);
		this.getListView()
				.setOnItemLongClickListener(new CallLogItemLongClickListener(this, popupView));
		
		editDoneLayout.setOnClickListener(new EditToggleClickListener(this));
		clearButton.setOnClickListener(new ClearButtonClickListener(this));
		
	}

	/*
	 * Method to check whether the number given as an parameter is present in the
	 * contacts or not !
	 */
	public boolean isNumberInContacts(String number) {
		// True when PhoneLookup returns at least one row for the number; a null number gives false
		// without any query.
		if (number != null) {
			Uri phonesUri = null;

			phonesUri = Uri.withAppendedPath(
					ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
					Uri.encode(number));
			String[] phonesProjection = { BaseColumns._ID,
					ContactsContract.PhoneLookup.NUMBER,
					ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY };

			Cursor cursor = getActivity().getContentResolver().query(
					phonesUri,
					phonesProjection,
					null,
					null,
					null);

			try {
				if (cursor.moveToFirst()) {
					return true;
				} else {
					return false;
				}
			} finally {
				if (cursor != null)
					cursor.close();
			}
		} else {
			return false;
		}
	}

	/*
	 * Method to get a contact's ID on the basis of Phone Number. It takes phone
	 * number as a parameter and returns the contact ID!
	 */
	String getContactIdForNumber(String phoneNumber) {
		String encodedNumber = Uri.encode(phoneNumber);
		// Returned unchanged when the lookup gives no rows, so callers always get an integer
		// string.
		String contactIdFromNumber = new Random().nextInt() + "";
		ContentResolver contectResolver = getActivity()
				.getContentResolver();
		Uri uri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI, encodedNumber);
		String[] projection = new String[] {

		ContactsContract.PhoneLookup.DISPLAY_NAME,
				ContactsContract.PhoneLookup._ID };

		Cursor c = contectResolver.query(uri, projection, null, null, null);

		// When several contacts match, the _ID of the last row wins.
		while (c.moveToNext()) {
			contactIdFromNumber = c.getInt(c
					.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID))
					+ "";
		}

		c.close();

		return contactIdFromNumber;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Loader id 0 triggers onCreateLoader and then onLoadFinished; a later initLoader with the
		// same id reuses the existing loader.
		super.onActivityCreated(savedInstanceState);

		// Initialize the loader to load the list of callLogs.
		getLoaderManager().initLoader(0, null, this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The null check covers a pause before onStart has created the window.
		if (appPopupWindow != null) {
			if (appPopupWindow.isShowing()) {
				appPopupWindow.dismiss();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

}
