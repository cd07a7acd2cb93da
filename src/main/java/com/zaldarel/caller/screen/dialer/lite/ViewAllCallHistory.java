/*
 * Shows the call-log entries for the number in the launch intent's "number" extra, newest first,
 * with the contact's name, a round photo or letter badge, and a call count. onCreate queries the
 * call log with an escaped LIKE selection, hands the cursor to CallHistoryAdapter through
 * CallLogViewBinder, and registers click, long-click and back listeners that each receive this
 * activity. dialNumber reads dual-SIM settings from the "settings" preferences on every call to
 * pick a SIM slot or to ask through a dialog. launchAppCall routes an app label to
 * OtherAppSendText, and for WhatsApp it offers an add-contact dialog instead when no contact has
 * the number.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Random;

public class ViewAllCallHistory extends android.support.v7.app.AppCompatActivity {


    TextView contactNameView;
    ImageView whatsappCallIcon;
    ImageView whatsappIcon;
    ImageView skypeIcon;
    ImageView smsIcon;
    ImageView hikeIcon;
    ImageView viberIcon;
    ImageView callNumberIcon;
    ImageView contactImage;

    Drawable placeholderDrawable = null;
    LinearLayout optionsLayout;

    Drawable endCallIcon;
    Drawable incomingCallIcon;
    Drawable callIcon;


    TextView titleText;


    int pendingIndex = 0;

    int inOutTextColor;
    int dividerColor;
    /**
     * These defaults are overwritten from preferences each time dialNumber runs; onCreate does not
     * read them.
     */
    boolean dualSimEnabled = true;
    boolean alwaysAskSim = true;
    boolean sim1Enabled = false;
    boolean sim2Enabled = false;


    TextView totalCallsView;
    TextView backButton;


    ListView callListView;
    /**
     * Holds every call-log column for the rows that match the number, sorted by date descending;
     * callLogAdapter is given this cursor.
     */
    Cursor callLogCursor;
    Intent launchIntent;
    SimpleCursorAdapter callLogAdapter;
    Uri callLogUri;
    String sortOrder;
    String selection;
    String phoneNumber;
    String displayName;

    ImageView backArrow;
    View firstDivider;
    View secondDivider;
    LinearLayout staticLayout;
    LinearLayout headerLayout;

    PopupWindow popupWindow;
    /**
     * Opened in onCreate on the private "settings" file; dialNumber needs it to be set before it
     * runs.
     */
    SharedPreferences preferences;

    LinearLayout backLayout;


    // Lets the listener classes reach the photo loader.
    static Bitmap readContactPhoto(ViewAllCallHistory history, Long id) throws IOException {
        return history.loadContactPhoto(id);
    }

    /**
     * Builds the contact's display-photo URI from the raw id and decodes it through MediaStore;
     * when the contact has no display photo, opening the URI fails with an exception, which
     * onCreate turns into the letter badge.
     */
    Bitmap loadContactPhoto(Long id) throws IOException {
        Uri uri = Contacts.CONTENT_URI;
        uri = ContentUris.withAppendedId(uri, id);
        uri = Uri.withAppendedPath(uri, Contacts.Photo.DISPLAY_PHOTO);
        return MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
    }

    /**
     * Returns the display name of the first PhoneLookup match, or null when the provider returns
     * no cursor or no rows; onCreate replaces null with "Unknown".
     */
    private String lookupContactName(Context context, String phoneNumber) {
        String[] phoneLookupProjection = new String[]{
                PhoneLookup.DISPLAY_NAME,
                PhoneLookup.NUMBER};
        // The number is percent-encoded because it becomes a path segment, where a "+" or "#"
        // would otherwise change the URI.
        Uri phoneLookupUri = Uri.withAppendedPath(
                PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));
        Cursor cursor = context.getContentResolver().query(phoneLookupUri,
                phoneLookupProjection, null, null, null);
        String result = null;
        if (cursor == null)
            return result;
        if (cursor.moveToFirst())
            result = cursor.getString(cursor
                    .getColumnIndex(PhoneLookup.DISPLAY_NAME));
        cursor.close();
        return result;
    }

    // Lets the listener classes reach the app launcher.
    static void startAppAction(ViewAllCallHistory history, String app, String number) {
        history.launchAppCall(app, number);
    }

    /**
     * Labels must match the cases exactly, the same strings that setAppIcon uses, and any other
     * label does nothing. Both WhatsApp actions check hasContact first and show the add-contact
     * dialog instead when the number is not a contact.
     */
    void launchAppCall(String app, String number) {
        switch (app) {
            case "Viber":
                new OtherAppSendText(this).callViaViber(number);
                break;
            case "Whatsapp":
                if (hasContact(number))
                    new OtherAppSendText(this).sendWhatsAppMessage(number);
                else showWhatsappConfirmDialog(number);
                break;
            case "Skype":
                new OtherAppSendText(this).sendSkypeMessage(number);
                break;
            case "Hike":
                new OtherAppSendText(this).sendHikeMessage(number);
                break;
            case "Whatsapp Call":
                if (hasContact(number))
                    new OtherAppSendText(this).callViaWhatsApp(number);
                else showWhatsappConfirmDialog(number);
                break;
            case "SMS":
                new OtherAppSendText(this).sendSms(number);
                break;
        }
    }





    /**
     * An empty number only shows a toast; otherwise the number is saved as "lastdialednumber" and
     * an ACTION_CALL intent with an encoded tel: URI is built. The number must be non-null.
     */
    final void dialNumber(String number) {
        if (!number.equals("")) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("lastdialednumber", number);
            editor.commit();
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + Uri.encode(number)));
            // Settings are re-read on every dial, so a change to these preferences takes effect on
            // the next dial.
            dualSimEnabled = preferences.getBoolean("offondualsimservice", false);
            alwaysAskSim = preferences.getBoolean("offonalwaysask", false);
            sim1Enabled = preferences.getBoolean("offonsim1", false);
            sim2Enabled = preferences.getBoolean("offonsim2", false);

            if (dualSimEnabled) {

                // The intent is not started here; SimSlotChoiceListener receives it together with
                // the item chosen in the dialog.
                if (alwaysAskSim) {
                    final CharSequence[] items = {"SIM 1",
                            "SIM 2"};
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
                    builder.setTitle("Select SIM");
                    builder.setItems(items, new SimSlotChoiceListener(this, intent));
                    builder.show();
                } else {
                    // Slot 0 is used only when offonsim1 is true; in every other case, including
                    // when both SIM flags are false, slot 1 is used.
                    if (sim1Enabled) {

                        new PhoneAccountHelper().attachPhoneAccount(intent, 0);
                        intent.putExtra("com.android.phone.extra.slot", 0);
                        intent.putExtra("simSlot", 0);
                        startActivity(intent);
                    } else {
                        new PhoneAccountHelper().attachPhoneAccount(intent, 1);
                        intent.putExtra("com.android.phone.extra.slot", 1);
                        intent.putExtra("simSlot", 1);
                        startActivity(intent);
                    }
                }


            } else {
                // With dual SIM off no phone account is attached, but the slot extras still name
                // slot 1.
                intent.putExtra("com.android.phone.extra.slot", 1);
                intent.putExtra("simSlot", 1);
                startActivity(intent);
            }

            // Runs in every non-empty branch, including when only the SIM dialog was shown.
            overridePendingTransition(R.anim.trans_left_in,
                    R.anim.trans_left_out);

        } else
            Toast.makeText(ViewAllCallHistory.this, "Number is not available !", Toast.LENGTH_SHORT).show();

    }

    private void initLayout() {

    }


    public void bindActivity(Activity activity) {

    }

    /**
     * Looks the view up by id and paints it with dividerColor, so onCreate must load that color
     * first.
     */
    public void setRowBackground(View view, int id) {
        View v = findViewById(id);
        v.setBackgroundColor(dividerColor);
    }

    public void showWhatsappConfirmDialog(final String number) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                android.R.style.Theme_Material_Dialog_Alert);

        builder.setMessage(getResources().getString(
                R.string.whatsapp_condition));
        // Both button listeners receive this activity, and the "Add" listener also gets the
        // number.
        builder.setPositiveButton("Add", new HistoryAddContactClickListener(this, number));
        builder.setNegativeButton("Cancel", new HistoryDialogCancelListener(this));

        builder.setIcon(getResources().getDrawable(R.drawable.contactdetailicon));
        builder.show().show();

    }

    /**
     * Uses the same labels as launchAppCall; an unknown label leaves the image unchanged.
     */
    void setAppIcon(String app, ImageView imageView) {
        switch (app) {
            case "Viber":
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.viber_icon_png));
                break;
            case "Whatsapp":
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.whatsapp_speeddial));
                break;
            case "Skype":
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.skype_icon_png));
                break;
            case "Hike":
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.hike_speeddial));
                break;
            case "Whatsapp Call":
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.whatsapp_call_icon));
                break;
            case "SMS":
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.msg_speeddial));
                break;
        }
    }

    /**
     * A null number returns false without a query; otherwise the result is true when PhoneLookup
     * returns at least one row, and the cursor is closed even if reading it throws.
     */
    public boolean hasContact(String number) {
        boolean has_contact = false;
        Cursor cursor = null;
        if (number != null) {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
            String[] projection = new String[]{ContactsContract.Data._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.Data.DISPLAY_NAME};
            cursor = ViewAllCallHistory.this.getContentResolver().query(uri, projection, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    has_contact = true;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return has_contact;
    }


    /**
     * Starts from a random int, so when no contact matches, the returned string is that random
     * value; when several contacts match, the last row's _ID wins. onCreate passes the result to
     * loadContactPhoto.
     */
    String getContactId(String number) {
        String encodedNumber = Uri.encode(number);
        Random r = new Random();
        int contactId = r.nextInt();
        Cursor c = getContentResolver().query(
                Uri.withAppendedPath(
                        ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                        encodedNumber),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME,
                        ContactsContract.PhoneLookup._ID},
                null, null, null);
        while (c.moveToNext()) {
            contactId = c.getInt(c
                    .getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
        }
        c.close();
        return "" + contactId;


    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold,
                R.anim.myslideoutright);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_all_call_history);
        titleText = (TextView) findViewById(R.id.title_text);
        backButton = (TextView) findViewById(R.id.back);


        endCallIcon = getResources().getDrawable(R.drawable.callend);
        incomingCallIcon = getResources().getDrawable(R.drawable.callincomingicon);
        callIcon = getResources().getDrawable(R.drawable.callicon);
        inOutTextColor = getResources().getColor(R.color.in_out_text_list);
        // dividerColor must be set here, before the setRowBackground calls below.
        dividerColor = getResources().getColor(R.color.divider_color);

        initLayout();

        bindActivity(this);


        titleText.setText(getResources().getString(R.string.call_history));
        titleText.setTextColor(getResources().getColor(R.color.detail_text_color));
        staticLayout = (LinearLayout) findViewById(R.id.static_lay);
        contactNameView = (TextView) findViewById(R.id.contactName);
        contactNameView.setTextColor(getResources().getColor(R.color.detail_text_color));
        totalCallsView = (TextView) findViewById(R.id.totalCalls);
        totalCallsView.setTextColor(inOutTextColor);

        contactImage = (ImageView) findViewById(R.id.contact_image);
        backLayout = (LinearLayout) findViewById(R.id.back_layout);
        backArrow = (ImageView) findViewById(R.id.backArrow);
        headerLayout = (LinearLayout) findViewById(R.id.lin1);
        preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);


        backButton.setTextColor(getResources().getColor(R.color.detail_text_color));


        backButton.setOnClickListener(new HistoryBackClickListener(this));


        if (getIntent() != null) {
            launchIntent = getIntent();
            phoneNumber = launchIntent.getStringExtra("number");
            displayName = lookupContactName(ViewAllCallHistory.this, phoneNumber);

        }

        // A number with no matching contact is titled "Unknown", and the photo fallback then turns
        // it into the badge letter U.
        if (displayName == null) {
            displayName = "Unknown";
        }


        contactNameView.setText(displayName);


        callListView = (ListView) findViewById(R.id.listview);


        callLogUri = Uri.parse(CallLog.Calls.CONTENT_URI + "");


        sortOrder = CallLog.Calls.DATE + " DESC";
        // sqlEscapeString quotes the number and doubles any single quote, giving for example
        // number LIKE '12345'. No wildcards are added, so this matches the exact text, although a
        // % or _ inside the number still acts as a wildcard. A null number becomes the text "null"
        // through String.valueOf.
        selection = CallLog.Calls.NUMBER + " LIKE " + DatabaseUtils.sqlEscapeString(String.valueOf(phoneNumber));


        // A null projection returns every column, so each name in dataTranslate exists in the
        // cursor.
        callLogCursor = getContentResolver().query(callLogUri, null,
                selection, null,
                sortOrder);

        // TYPE appears three times so the binder can fill the call-type, info-image and about
        // views from the same column; the positions pair one-to-one with the view ids below.
        String[] dataTranslate = new String[]{
                CallLog.Calls.TYPE, CallLog.Calls.NUMBER,
                CallLog.Calls.CACHED_NAME,
                CallLog.Calls.DATE,
                CallLog.Calls.TYPE,
                CallLog.Calls.TYPE
        };


        staticLayout.setBackgroundColor(getResources().getColor(R.color.collaps_toolbar_background));
        headerLayout.setBackgroundColor(getResources().getColor(R.color.collaps_toolbar_background));


        // The count covers every row of the cursor, so three matches give "3 Recent Call(s)".
        totalCallsView.setText(callLogCursor.getCount() + " Recent Call(s)");


        callLogAdapter = new CallHistoryAdapter(this, this, R.layout.recent_fragment, callLogCursor, dataTranslate,
                new int[]{R.id.calltype, R.id.number, R.id.name,
                        R.id.date, R.id.info_image, R.id.about
                }, 0);


        // Both formats use the default locale and are handed to CallLogViewBinder for each row's
        // date and time.
        final SimpleDateFormat formatDate = new SimpleDateFormat("dd-MMM-yyyy");
        final SimpleDateFormat formatTime = new SimpleDateFormat("hh:mm a");

        setRowBackground(firstDivider, R.id.view1);
        setRowBackground(secondDivider, R.id.view2);


        // Any failure along the way, such as a contact without a display photo or an id from
        // getContactId that matches no contact, falls through to a round TextDrawable.
        try {
            Bitmap bm = loadContactPhoto(Long.parseLong(getContactId(phoneNumber)));
            Bitmap roundedConactImage = new CircleBitmapTransform().transform(bm);
            contactImage.setImageBitmap(roundedConactImage);
        } catch (Exception e) {

            // The badge shows the first letter of the name in upper case, so "Unknown" gives "U".
            String initialLetter = (displayName == null) ? "U" : displayName.substring(0, 1);
            int drawableBackground = getResources().getColor(R.color.text_drawable_background);
            TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(getResources().getColor(R.color.text_drawable_text))
                    .toUpperCase()
                    .endConfig()
                    .buildRound(initialLetter, drawableBackground);

            contactImage.setImageDrawable(drawable);
        }

        backArrow.setImageDrawable(getResources()
                .getDrawable(R.mipmap.arrowback));

        backLayout.setOnClickListener(new HistoryBackAreaClickListener(this));

        callLogAdapter.setViewBinder(new CallLogViewBinder(this, formatTime,
                formatDate));


        callListView.setAdapter(callLogAdapter);
        callListView.setOnItemClickListener(new HistoryItemClickListener(this));
        LayoutInflater inflater = (LayoutInflater) getBaseContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The popup layout is inflated once and shared with the long-click listener; the focusable
        // PopupWindow matches its parent's size in both directions.
        View layout = inflater.inflate(R.layout.recent_popup_apps_second,
                null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);


        callListView.setOnItemLongClickListener(new HistoryItemLongClickListener(this, layout));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the cursor the list shows last.
        callLogAdapter.changeCursor(null);
    }
}
