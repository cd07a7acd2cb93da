/*
 * Shows one contact's detail screen inside a collapsing toolbar. onCreate resolves the contact URI
 * from the arguments or saved state and opens a contact cursor and a postal-address cursor.
 * onCreateView then reads phones, emails, birthday, company, ringtone, address and group
 * membership from the contacts provider, adding one built-in-code row per item to
 * addNumbersLayout. loadContactPhones must run first, because it fills contactId, contactNumber
 * and the parallel phoneNumbers/phoneTypes lists that later steps read; buttons and rows get
 * listener objects that are handed this fragment, and helpers such as placeCall, addShortcut,
 * setReminder and addContactToGroup carry out calls, home-screen shortcuts, alarms and group
 * edits. Per-contact state also lives in SharedPreferences: reminders keyed by the toolbar title,
 * block and hide flags keyed by the first number with separators stripped, and the SIM choice and
 * last dialed number. onResume redraws the photo, and onDestroy closes the two cursors.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Intent.ShortcutIconResource;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.ContactsContract.RawContacts;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.gms.ads.NativeExpressAdView;
import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Random;

public class ContactDetailFragment extends android.support.v4.app.Fragment {

    private final String logTag = "ContactDetailFragment";
    private final String mapUriPrefix = "geo:0,0?q=";
    /**
     * Reassigned by several methods. setReminder, placeCall and onCreateView point it at the
     * "settings" file, while updateBlockState leaves it on "hidecallerid", so code that reads it
     * must first fetch the file it needs.
     */
    SharedPreferences settings;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    /**
     * Opened in onCreate on contactUri with ContactQueryProjection and closed in onDestroy;
     * loadContactPhones reads only its first row.
     */
    Cursor contactCursor;
    /**
     * Data rows of the contact restricted to the postal-address MIME type; loadAddress shows only
     * the first row.
     */
    Cursor addressCursor;
    int dividerColor;
    View separator1;
    View separator2;
    View separator3;
    View separator4;
    View separator5;
    View separator6;
    View separator7;
    View separator8;
    View separator9;
    View separator10;
    View separator6Bottom;
    LinearLayout callDetailLayout;
    LinearLayout callDetailsLayout;
    LinearLayout addNumbersLayout;
    LinearLayout addGroupLayout;
    LinearLayout allCallHistoryLayout;
    TextView emailText;
    View recentView;
    ImageButton whatsappCallButton;
    ImageButton hikeButton;
    ImageButton viberButton;
    ImageButton skypeButton;
    ImageView backArrow;
    View rootView;
    LinearLayout appBackgroundLayout;
    /**
     * Titles of all non-empty groups other than "My Contacts", in provider order; loadGroups maps
     * this contact's memberships to positions in this list.
     */
    ArrayList<String> groupTitles;
    private BufferedInputStream photoStream;
    private LinearLayout backLayout;
    private TextView emptyPhotoText;
    private TextView editText;
    private TextView favoriteText;
    private TextView shortcutText;
    private TextView deleteText;
    TextView blockText;
    private TextView backLabelText;
    public ImageView contactImage;
    private TextView callDateText;
    private TextView callTimeText;
    private TextView callTypeText;
    private TextView callDurationText;
    private TextView shareVcardText;
    /**
     * Positions in groupTitles of the groups this contact belongs to, filled by loadGroups; a
     * membership whose title is not in groupTitles adds nothing.
     */
    ArrayList<Integer> groupIndexes;
    LinearLayout backgroundLayout;
    private TextView photoSyncText;
    TextView addGroupText;
    private TextView groupText;
    private TextView emailTypeText;
    TextView addGroupValue;
    private TextView callLogReportText;
    LinearLayout groupLayout;
    TextView hideContactText;
    /**
     * Set built from phoneNumbers, so a number stored twice is shown once. Comparison is on exact
     * text, so "555 1234" and "5551234" stay separate entries.
     */
    HashSet uniqueNumbers;
    /**
     * List copy of uniqueNumbers in the set's iteration order, which is unspecified; dialogs,
     * pickers and addNumberRows index into it.
     */
    ArrayList uniqueNumberList;
    View separator9Bottom;
    private String contactName;
    String contactId;
    /**
     * Parallel to phoneNumbers: index i holds the localized type label of the number at index i.
     */
    private ArrayList phoneTypes;
    int defaultSlot = 0;
    int alternateSlot = 0;
    TextView defaultNumberText;
    private String contactEmail = null;
    TextView noteText;
    /**
     * placeCall overwrites these from the "settings" file before it consults them, so a call does
     * not depend on these starting values.
     */
    boolean dualSimService = true;
    boolean alwaysAskSim = true;
    boolean useSim1 = false;
    boolean useSim2 = false;
    /**
     * The "number" extra of the launching intent, or null; addDetailRow tags the row whose number
     * matches it.
     */
    String callNumber = null;
    View noteDivider;
    TextView reminderText;
    TextView reminderTimeText;
    /**
     * setReminder passes these straight to Calendar.set, so reminderMonth follows Calendar's
     * zero-based months (0 is the first month), and seconds are forced to 0.
     */
    int reminderHour;
    int reminderMinute;
    int reminderDay;
    int reminderMonth;
    int reminderYear;
    SharedPreferences facebookPrefs;
    String addressText = null;
    String companyName = null;
    String lastName;
    String lastNumber;
    View callDetailSeparator;
    /**
     * Every phone row of the contact in query order, with duplicates kept; created empty in
     * onCreate and filled by loadContactPhones.
     */
    ArrayList<String> phoneNumbers;
    Uri contactUri;
    /**
     * After loadContactPhones this holds the last number read, which loadContactDetails uses for
     * the ringtone lookup; it stays null if the contact has no phone rows.
     */
    String contactNumber;
    /**
     * Built once when the fragment is constructed, holding a reference back to it.
     */
    DialogInterface.OnClickListener dialogClickListener = new DeleteConfirmListener(this);

    /**
     * Schedules a one-shot RTC_WAKEUP alarm that broadcasts an "Open_Reminder" intent carrying the
     * contact's name and a number. It then records the reminder text under keys made from the
     * toolbar title and updates the reminder labels. With several phone rows the user picks the
     * number first, and everything after that happens in the dialog callback; otherwise the first
     * number is used, so phoneNumbers must not be empty.
     */
    final void setReminder() {

        final Intent countdown_service = new Intent();
        countdown_service.setAction("Open_Reminder");
        // The name comes from the toolbar title, the same string that prefixes the preference keys
        // written below.
        countdown_service.putExtra("Contact_Name", ((collapsingToolbar.getTitle().toString())));

        Calendar calendar = Calendar.getInstance();
        // Example: day 5, month 0, hour 14, minute 30 gives 14:30:00 on day 5 of the first month
        // of reminderYear; milliseconds keep the value getInstance gave them.
        calendar.set(reminderYear, reminderMonth, reminderDay, reminderHour, reminderMinute, 0);
        final long delayms = calendar.getTimeInMillis();

        // The editor is created here and captured by the dialog callback, so both branches commit
        // through this same editor.
        settings = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = settings.edit();

        // The test counts all phone rows, duplicates included, while the list shown holds unique
        // numbers. Two rows with the same number still bring up the picker, with a single entry.
        if (phoneNumbers.size() > 1) {

            // toArray into a CharSequence[] works because every element is a String.
            CharSequence[] items = (CharSequence[]) uniqueNumberList.toArray(new CharSequence[uniqueNumberList.size()]);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Select Number");
            builder.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {

                    // item is the tapped position in items, which follows uniqueNumberList order.
                    countdown_service.putExtra("Contact_Number", "" + uniqueNumberList.get(item));
                    // Request code 0: every reminder shares one pending intent, and
                    // FLAG_UPDATE_CURRENT gives it this contact's extras. A new reminder replaces
                    // any earlier alarm, whatever contact it was for.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, countdown_service, PendingIntent.FLAG_UPDATE_CURRENT);
                    AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);

                    alarmManager.set(AlarmManager.RTC_WAKEUP, delayms, pendingIntent);

                    // The alarm time is formatted once, and the same text is both stored and
                    // shown.
                    String set_reminder = formatReminderTime(delayms);

                    // Key example: the title "Contact Name" gives "Contact NameSetReminder_status"
                    // and "Contact NameSetReminder"; onCreateView reads these back to restore the
                    // label.
                    editor.putBoolean((collapsingToolbar.getTitle().toString()) + "SetReminder_status", true);
                    editor.putString((collapsingToolbar.getTitle().toString()) + "SetReminder", set_reminder);
                    editor.commit();

                    reminderTimeText.setVisibility(View.VISIBLE);
                    reminderText.setText(getResources().getString(R.string.reset_rem));
                    reminderTimeText.setText("" + set_reminder);

                }
            });

            AlertDialog alertDialog = builder.show();
            alertDialog.show();

        } else {
            // Single-number path: the same steps as the dialog callback, run immediately with the
            // first phone row.
            countdown_service.putExtra("Contact_Number", "" + phoneNumbers.get(0));
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getActivity(), 0, countdown_service, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) getActivity().getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, delayms, pendingIntent);

            String set_reminder = formatReminderTime(delayms);
            editor.putBoolean((collapsingToolbar.getTitle().toString()) + "SetReminder_status", true);
            editor.putString((collapsingToolbar.getTitle().toString()) + "SetReminder", set_reminder);
            editor.commit();

            reminderTimeText.setVisibility(View.VISIBLE);
            reminderText.setText(getResources().getString(R.string.reset_rem));
            reminderTimeText.setText("" + set_reminder);
        }
    }

    /**
     * Reads the contact's name and id from the first row of contactCursor, then loads every phone
     * row for that id. Each number goes into phoneNumbers and its label into phoneTypes at the
     * same index. When contactCursor is empty nothing happens, and contactId and contactName stay
     * null.
     */
    private void loadContactPhones() {

        if (this.contactCursor.moveToFirst()) {

            // Column 1 of ContactQueryProjection is taken as the display name; the id is found by
            // its column name.
            this.contactName = this.contactCursor.getString(1);
            this.contactId = this.contactCursor.getString(this.contactCursor.getColumnIndex(ContactsContract.Contacts._ID));

            // The selection matches Phone.CONTACT_ID to the id just read; a null projection
            // returns all columns.
            Cursor phones = getActivity().getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + " = " + contactId, null, null);
            while (phones.moveToNext()) {
                this.contactNumber = phones.getString(phones.getColumnIndex(Phone.DATA1));
                this.phoneNumbers.add(this.contactNumber);
                // Home, mobile and work get their own labels; every other type code, custom types
                // included, is labelled as other.
                switch (phones.getInt(phones.getColumnIndex(Phone.TYPE))) {
                    case Phone.TYPE_HOME:
                        this.phoneTypes.add(getResources().getString(R.string.home_text));
                        break;
                    case Phone.TYPE_MOBILE:
                        this.phoneTypes.add(getResources().getString(R.string.mobile_text));
                        break;
                    case Phone.TYPE_WORK:
                        this.phoneTypes.add(getResources().getString(R.string.work_text));
                        break;
                    default:
                        this.phoneTypes.add(getResources().getString(R.string.other_text));
                }

                // The title is set only inside the loop. A contact without phone rows therefore
                // keeps the placeholder "Contact Name" from onCreateView, and the reminder keys
                // then use that placeholder.
                collapsingToolbar.setTitle(contactName);
            }
            phones.close();
        }
    }

    /**
     * Shows the first postal address as an info row; with no address rows nothing is added.
     */
    private void loadAddress() {

        if (this.addressCursor.moveToFirst()) {

            addressText = this.addressCursor.getString(1);
            // replaceAll takes a regex, and "\\n" matches a newline, so "1 Main St\nSpringfield"
            // becomes "1 Main St,Springfield".
            addressText = addressText.replaceAll("\\n", ",");

            // addInfoRow attaches the map listener only when this label equals "Address" exactly,
            // so the resource text and that literal must agree.
            addInfoRow(getResources().getString(R.string.address_text), addressText);
        }
    }

    /**
     * Draws a round letter placeholder. When the contact has numbers and a URI, it replaces the
     * placeholder with the circular full-size photo or, failing that, the provider's photo stream.
     * This runs on every onResume, so a changed photo shows after returning to the screen.
     */
    private void updatePhoto() {

        String combination = "X";

        if (this.contactName != null) {
            // Only the first character is used: "maria" shows as "M" after toUpperCase, and a null
            // name shows "X".
            combination = this.contactName.substring(0, 1);
        }

        TextDrawable letterDrawable = TextDrawable.builder()
                .beginConfig()
                .textColor(getResources().getColor((R.color.text_drawable_text)))
                .toUpperCase()
                .endConfig()
                .buildRound(combination, getResources().getColor(R.color.text_drawable_background));

        // Set first, so the letter stays in place when no photo is found.
        this.contactImage.setImageDrawable(letterDrawable);

        // With no phone numbers the letter placeholder stays, and visibility is left as the layout
        // defines it.
        if (phoneNumbers.size() != 0) {

            if (this.contactUri != null) {

                try {

                    // The id comes from a phone lookup of the first number, not from contactUri;
                    // the display photo is read at full size and then cropped to a circle.
                    Long photoContactId = Long.parseLong(lookupContactId(phoneNumbers.get(0)));
                    Bitmap bitmap = loadContactPhoto(photoContactId);
                    Bitmap output = new CircleBitmapTransform().transform(bitmap);
                    this.contactImage.setImageBitmap(output);

                } catch (IOException e) {

                    // Reached when the display photo cannot be opened. It reads the photo stream
                    // for contactUri and keeps the letter drawable if there is none.
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(getActivity().getContentResolver(), this.contactUri);

                    if (input != null) {

                        this.photoStream = new BufferedInputStream(input);
                        Bitmap bitmap = BitmapFactory.decodeStream(this.photoStream);
                        Bitmap output = new CircleBitmapTransform().transform(bitmap);
                        this.contactImage.setImageBitmap(output);
                    }
                }

                this.contactImage.setVisibility(View.VISIBLE);
                this.emptyPhotoText.setVisibility(View.GONE);

            } else {

                // Without a URI the image is hidden, the empty-photo text is shown and the toolbar
                // title is cleared.
                this.contactImage.setVisibility(View.GONE);
                this.emptyPhotoText.setVisibility(View.VISIBLE);

                if (this.collapsingToolbar != null) {
                    this.collapsingToolbar.setTitle("");
                }
            }
        }
    }

    /**
     * Shows the titles of every group the contact belongs to in addGroupValue. For groups other
     * than "My Contacts" it also records their positions in groupTitles, so groupTitles must be
     * built before this runs.
     */
    private void loadGroups() {

        // Selects group-membership data rows for contactId; data1 of such a row is the group's row
        // id.
        String where = String.format("%s = ? AND %s = ?", "mimetype", "contact_id");
        String[] parameters = new String[]{"vnd.android.cursor.item/group_membership", this.contactId};
        String[] projection = new String[]{"data1"};
        Cursor groupCur = getActivity().getContentResolver().query(Data.CONTENT_URI, projection, where, parameters, null);
        String groupNames = "";
        while (groupCur.moveToNext()) {

            Long groupId = groupCur.getLong(0);
            // Each name is prepended, so memberships read as A then B give "B,A,"; the list shows
            // in reverse cursor order.
            groupNames = ((getGroupName(groupId) + ",") + groupNames);

            // The group list offered to the user leaves out "My Contacts", so that group is shown
            // in the text but gets no index.
            if (!getGroupName(groupId).equals("My Contacts")) {

                // indexOf gives -1 when the title is not in groupTitles (a group the dialog does
                // not offer); only offered groups are recorded.
                int index = this.groupTitles.indexOf(getGroupName(groupId));

                if (index != -1) {
                    this.groupIndexes.add(index);
                }
            }
        }
        groupCur.close();

        if (!groupNames.equals("")) {

            // Drops the trailing comma: "B,A," becomes "B,A".
            String trimmedGroupNames = groupNames.substring(0, groupNames.length() - 1);
            this.addGroupText.setText(getString(R.string.group_field));
            this.addGroupValue.setText(trimmedGroupNames);

        } else {

            // With no memberships, the label becomes "Add to " plus the group word, and the value
            // line is hidden.
            this.addGroupText.setText("Add to " + getString(R.string.group_field));
            this.addGroupValue.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the block and hide-caller-id labels from boolean flags stored under the first number
     * with separators removed, in the "settings" and "hidecallerid" files. For a contact with no
     * numbers it does nothing, leaving the labels as the layout set them.
     */
    private void updateBlockState() {

        settings = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);

        if (!this.phoneNumbers.isEmpty()) {

            // stripSeparators keeps digits and dialable symbols, so "(555) 123-4567" is looked up
            // as "5551234567". The same key form must be used wherever these flags are written.
            if (settings.getBoolean(PhoneNumberUtils.stripSeparators(this.phoneNumbers.get(0)), false)) {
                this.blockText.setText(getResources().getString(R.string.unblock_con));
            } else {
                this.blockText.setText(getResources().getString(R.string.block_con));
            }

            // settings now points at the "hidecallerid" file and stays there after this method
            // returns.
            settings = getActivity().getSharedPreferences("hidecallerid", Context.MODE_PRIVATE);

            if (settings.getBoolean(PhoneNumberUtils.stripSeparators(this.phoneNumbers.get(0)), false)) {
                this.hideContactText.setText(getResources().getString(R.string.unhide_c_id));
            } else {
                this.hideContactText.setText(getResources().getString(R.string.hide_c_id));
            }
        }
    }

    /**
     * Adds one detail row per unique number, walking uniqueNumberList from the end; each row's
     * label is the type of the first phone row with that number.
     */
    private void addNumberRows() {

        // i walks the unique numbers from last to first; each is labelled with the type of its
        // first phone row.
        for (int i = this.uniqueNumberList.size() - 1, j = 0; i >= 0; i--, j++) {

            try {
                // indexOf finds the first matching entry in phoneNumbers, and phoneTypes at that
                // index is its label. Any exception skips that row and is logged.
                addDetailRow((String) phoneTypes.get(phoneNumbers.indexOf(uniqueNumberList.get(i))), (String) uniqueNumberList.get(i));
            } catch (Exception e) {
                Log.d("Exception", " = " + e);
            }
        }


    }

    /**
     * Has no body; calling it has no effect.
     */
    final void onRefresh() {

    }

    /**
     * Wires the four messaging buttons; onCreateView calls it only when the contact has at least
     * one number.
     */
    private void setCallButtons() {

        CharSequence[] charSequenceItems = (CharSequence[]) this.uniqueNumberList.toArray(new CharSequence[uniqueNumberList.size()]);

        final CharSequence[] items = charSequenceItems;

        NumberPickerClickListener numClickList = new NumberPickerClickListener(this, items);

        // With more than one phone row, each button opens a number picker over the unique numbers.
        // Otherwise each button gets its own listener that acts directly.
        if (this.phoneNumbers.size() > 1) {

            this.whatsappCallButton.setOnClickListener(numClickList);
            this.skypeButton.setOnClickListener(numClickList);
            this.hikeButton.setOnClickListener(numClickList);
            this.viberButton.setOnClickListener(numClickList);

        } else {

            this.whatsappCallButton.setOnClickListener(new WhatsAppCallClickListener(this));
            this.skypeButton.setOnClickListener(new SkypeClickListener(this));
            this.hikeButton.setOnClickListener(new HikeClickListener(this));
            this.viberButton.setOnClickListener(new ViberClickListener(this));
        }
    }

    /**
     * Opens the full-size display photo stored under the contact's id. The resolver throws
     * IOException when the photo cannot be opened, and updatePhoto uses that to fall back.
     */
    private Bitmap loadContactPhoto(Long id) throws IOException {

        Uri uri = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id), Contacts.Photo.DISPLAY_PHOTO);

        return MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
    }

    /**
     * The URI goes into the arguments under the key onCreate reads back, so it survives recreation
     * by the framework.
     */
    public static ContactDetailFragment newInstance(Uri contactUri) {

        Bundle arguments = new Bundle();
        arguments.putParcelable("", contactUri);
        ContactDetailFragment fragment = new ContactDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Installs the layout's toolbar as the action bar and styles the collapsing toolbar and the
     * backgrounds. The host activity must be an AppCompatActivity, or the cast throws
     * ClassCastException.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void bindToolbar(View rootView) {
        this.toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        ((android.support.v7.app.AppCompatActivity) getActivity()).setSupportActionBar(this.toolbar);
        this.collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(R.id.collapsing_toolbar_layout);
        this.collapsingToolbar.setTitle("Contact Name");
        this.collapsingToolbar.setExpandedTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        this.collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.detail_text_color));
        this.collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.detail_text_color));
        this.collapsingToolbar.setBackgroundColor(getResources().getColor(R.color.collaps_toolbar_background));
        this.collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.collaps_toolbar_background));
        this.collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER);
        this.backgroundLayout = (LinearLayout) rootView.findViewById(R.id.contact_detail_backgroung);
        this.backgroundLayout.setBackgroundColor(getResources().getColor(R.color.appbackground));
        this.appBackgroundLayout = (LinearLayout) rootView.findViewById(R.id.app_background_detail);
        this.appBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.collaps_toolbar_background));
    }

    /**
     * Starts a phone call to number after removing spaces, saves it as "lastdialednumber", and
     * picks a SIM slot from flags in the "settings" file. An empty string does nothing, and a null
     * number throws.
     */
    void placeCall(String number) {

        if (!number.equals("")) {

            // Only spaces are removed: "+1 555 123" becomes "+1555123", while dashes and brackets
            // stay.
            String numberDialed = number.replace(" ", "");

            this.settings = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = this.settings.edit();
            editor.putString("lastdialednumber", numberDialed);
            editor.commit();

            Intent intent = new Intent("android.intent.action.CALL");

            // Uri.encode escapes characters such as # and + so they survive inside the tel: URI.
            intent.setData(Uri.parse("tel:" + Uri.encode(numberDialed)));

            // Each flag defaults to false when absent, so without saved settings the call goes out
            // on slot 0 with no dialog.
            this.dualSimService = this.settings.getBoolean("offondualsimservice", false);
            this.alwaysAskSim = this.settings.getBoolean("offonalwaysask", false);
            this.useSim1 = this.settings.getBoolean("offonsim1", false);
            this.useSim2 = this.settings.getBoolean("offonsim2", false);

            if (this.dualSimService) {

                // In always-ask mode the prepared intent is handed to the dialog's listener, which
                // receives the tapped slot; nothing is started here.
                if (this.alwaysAskSim) {

                    final CharSequence[] items = {"SIM 1", "SIM 2"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog));
                    builder.setTitle("Select SIM");

                    builder.setItems(items, new SimSlotSelectListener(this, intent));

                    builder.show();
                } else if (this.useSim1) {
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
            } else {
                // Dual-SIM handling is off: only the slot 0 extras are set, and no phone account
                // is attached.
                intent.putExtra("com.android.phone.extra.slot", 0);
                intent.putExtra("simSlot", 0);
                startActivity(intent);
            }
            // Runs in every branch, including right after the SIM dialog appears and before the
            // user chooses.
            getActivity().overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        }
    }

    /**
     * Asks the launcher, through the INSTALL_SHORTCUT broadcast, to add a home-screen shortcut
     * named conName that reopens ContactDetailActivity for contactUri.
     */
    void addShortcut(String conName) {

        getPhotoMaxDimension(getActivity());

        Intent shortcutIntent;
        Intent addIntent;
        Bitmap bitmap;

        try {
            // Uses the shown photo when it is a BitmapDrawable. Any other drawable makes the cast
            // throw, and the bundled shortcut drawable is used instead.
            bitmap = ((BitmapDrawable) this.contactImage.getDrawable()).getBitmap();
        } catch (Exception e) {
            bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.contact_detail_shortcut)).getBitmap();
        }

        shortcutIntent = new Intent(getActivity().getApplicationContext(), ContactDetailActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.setData(this.contactUri);
        // With "Back" as the back label, onCreateView hides the shortcut and delete options when
        // the screen is opened from this shortcut.
        shortcutIntent.putExtra("backlabel", "Back");
        addIntent = new Intent();
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, conName);

        if (bitmap != null) {

            // Example: a 200x200 bitmap gets the bundled icon resource, while a 512x400 bitmap is
            // scaled to 256x256 and passed as the icon.
            if (bitmap.getWidth() <= 256 && bitmap.getHeight() <= 256) {
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, ShortcutIconResource.fromContext(getActivity().getApplicationContext(), R.drawable.contact_detail_shortcut));
            } else {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                Bitmap resized = Bitmap.createScaledBitmap(bitmap, 256, 256, true);
                resized.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, resized);
            }
        }

        addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
        getActivity().getApplicationContext().sendBroadcast(addIntent);

        // The toast is shown right after sending, whatever the launcher does with the broadcast.
        Toast.makeText(getActivity(), "\"" + conName + "\" Shortcut is added to home screen.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends the UNINSTALL_SHORTCUT broadcast for the shortcut addShortcut would create with the
     * same name and contactUri.
     */
    void removeShortcut(String conName) {

        Intent shortcutIntent;
        Intent removeIntent;

        shortcutIntent = new Intent(getActivity().getApplicationContext(), ContactDetailActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        // The launcher matches the shortcut by name and Intent.filterEquals (component and data as
        // addShortcut set them; extras are not compared).
        shortcutIntent.setData(this.contactUri);
        removeIntent = new Intent();
        removeIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        removeIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, conName);
        removeIntent.setAction("com.android.launcher.action.UNINSTALL_SHORTCUT");

        getActivity().getApplicationContext().sendBroadcast(removeIntent);
    }

    /**
     * Adds info rows for each email, then the birthday, the company and the custom ringtone, in
     * that order. Needs contactId and contactNumber from loadContactPhones.
     */
    void loadContactDetails() {

        Cursor emailCursor = getActivity().getContentResolver().query(Email.CONTENT_URI, null, Email.CONTACT_ID + " = " + this.contactId, null, null);
        // Every email gets its own row; emailText and contactEmail end up holding the last one.
        while (emailCursor.moveToNext()) {
            this.contactEmail = emailCursor.getString(emailCursor.getColumnIndex(Email.DATA1));
            if (this.contactEmail != null) {
                this.emailText.setText(this.contactEmail);
            } else {
                this.emailText.setText("Not Set");
            }
            if (!emailText.getText().equals("Not Set")) {
                addInfoRow(getResources().getString(R.string.email_text), emailText.getText().toString());
            }
        }
        emailCursor.close();
        Uri uri = Data.CONTENT_URI;
        String[] projection = {"contact_id", "data1", "mimetype", "data2"};
        // Bound arguments are the contact id, the event MIME type, and the birthday type code for
        // data2.
        String[] args = new String[]{String.valueOf(this.contactId), "vnd.android.cursor.item/contact_event", String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY)};
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, "contact_id=? AND mimetype=? AND data2=?", args, null);
        // A single space marks "no birthday". Only the first birthday row is used, and its stored
        // text is shown unchanged.
        String birthdayDate = " ";
        if (cursor.moveToNext()) {
            birthdayDate = cursor.getString(1);
        }
        if (!birthdayDate.equals(" ")) {
            addInfoRow(getResources().getString(R.string.birthday_text), birthdayDate);
        }
        cursor.close();
        String[] selection = new String[]{this.contactId, "vnd.android.cursor.item/organization"};
        Cursor orgCursor = getActivity().getContentResolver().query(Data.CONTENT_URI, null, "contact_id = ? AND mimetype = ?", selection, null);
        if (orgCursor.moveToNext()) {
            // Only the first organization row is read. When the contact has none, companyName
            // stays null and no row is added.
            companyName = orgCursor.getString(orgCursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DATA));
        }
        if (companyName != null && !companyName.equals(" ")) {
            addInfoRow(getResources().getString(R.string.company_name_text), companyName);
        }
        // The ringtone is found by a phone lookup on contactNumber, the last number loaded, not by
        // contactId.
        Uri lookupUri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(this.contactNumber));
        projection = new String[]{PhoneLookup.DISPLAY_NAME, PhoneLookup.CUSTOM_RINGTONE, "custom_ringtone"};
        Cursor cur = getActivity().getContentResolver().query(lookupUri, projection, null, null, null);
        String strRingtone = null;
        if (cur.moveToNext()) {
            strRingtone = cur.getString(1);
        }
        cur.close();
        if (strRingtone != null) {
            // Keeps the text after the last slash and turns %20 into spaces: ".../media/My%20Tone"
            // shows as "My Tone".
            String ringtoneName = strRingtone.substring(strRingtone.lastIndexOf("/") + 1).replace("%20", " ");
            addInfoRow(getResources().getString(R.string.ringtone_text), ringtoneName);
        }
        orgCursor.close();
    }

    /**
     * Adds 0.5 and truncates to round to the nearest pixel: 22 dp at density 1.5 is 33.5, giving
     * 33, and 0.5 dp at density 3.0 gives 2.
     */
    public int dpToPx(float dp) {
        float density = getActivity().getResources().getDisplayMetrics().density;

        return (int) (dp * density + 0.5);
    }

    /**
     * Inflates the layout, binds views, fills sections from the launching intent's extras and the
     * contacts provider, then attaches listeners. The launching intent must carry extras, since
     * getExtras() is dereferenced directly. Order matters: loadContactPhones runs before the
     * unique-number set and the rows, groupTitles is built before loadGroups, and blockText is
     * bound before updateBlockState.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.contact_detail_fragment, container, false);

        bindToolbar(this.rootView);

        // Repeats the placeholder bindToolbar set; loadContactPhones replaces it with the name
        // when phone rows exist.
        this.collapsingToolbar.setTitle("Contact Name");

        NativeExpressAdView adView = (NativeExpressAdView) this.rootView.findViewById(R.id.nativeAdView);

        // A default AdRequest is loaded into the native ad view from the layout.
        adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

        dividerColor = getResources().getColor(R.color.divider_color);

        addNumbersLayout = (LinearLayout) rootView.findViewById(R.id.addnumbers);
        hikeButton = (ImageButton) rootView.findViewById(R.id.hikemsg);
        viberButton = (ImageButton) rootView.findViewById(R.id.vibermsg);
        whatsappCallButton = (ImageButton) rootView.findViewById(R.id.whatsappcall);
        skypeButton = (ImageButton) rootView.findViewById(R.id.skypemsg);
        this.hikeButton.setBackground(getResources().getDrawable(R.drawable.hike_small));

        this.viberButton.setBackground(getResources().getDrawable(R.drawable.viber_small_icon));
        this.whatsappCallButton.setBackground(getResources().getDrawable(R.drawable.whatsapp_call_small));
        this.skypeButton.setBackground(getResources().getDrawable(R.drawable.skype_small));
        this.noteText = (TextView) rootView.findViewById(R.id.note_contact);
        noteDivider = rootView.findViewById(R.id.note_divider);
        this.reminderText = (TextView) rootView.findViewById(R.id.reminder_text);
        reminderText.setTextColor(getResources().getColor((R.color.detail_text_color)));
        this.contactImage = (ImageView) rootView.findViewById(R.id.contact_image);
        this.editText = (TextView) rootView.findViewById(R.id.contact_edit);
        this.emptyPhotoText = (TextView) rootView.findViewById(android.R.id.empty);
        groupLayout = (LinearLayout) rootView.findViewById(R.id.grouplinear);
        this.backArrow = (ImageView) rootView.findViewById(R.id.back_arrow);
        this.callDateText = (TextView) rootView.findViewById(R.id.calldate);
        this.callTimeText = (TextView) rootView.findViewById(R.id.calltime);
        this.callTypeText = (TextView) rootView.findViewById(R.id.calltype);
        this.callDurationText = (TextView) rootView.findViewById(R.id.callduration);
        this.allCallHistoryLayout = (LinearLayout) rootView.findViewById(R.id.all_callHistory);
        addGroupLayout = (LinearLayout) rootView.findViewById(R.id.addGroupLayout);
        addGroupText = (TextView) rootView.findViewById(R.id.addGroupText);
        addGroupValue = (TextView) rootView.findViewById(R.id.addGroupValue);

        this.callDateText.setTextColor(getResources().getColor((R.color.detail_text_value_color)));
        this.callTimeText.setTextColor(getResources().getColor((R.color.detail_text_value_color)));
        this.callTypeText.setTextColor(getResources().getColor((R.color.detail_text_value_color)));
        this.callDurationText.setTextColor(getResources().getColor((R.color.detail_text_value_color)));
        this.callDetailLayout = (LinearLayout) rootView.findViewById(R.id.calldetail);
        this.callDetailsLayout = (LinearLayout) rootView.findViewById(R.id.calldetails);
        this.callDetailSeparator = rootView.findViewById(R.id.calldetailsep);
        this.recentView = rootView.findViewById(R.id.recentviewid);
        this.favoriteText = (TextView) rootView.findViewById(R.id.addTofavoriteTextView);
        this.favoriteText.setText(getResources().getString(R.string.add_to_fav));
        this.favoriteText.setTextColor(getResources().getColor((R.color.detail_text_color)));
        this.shortcutText = (TextView) rootView.findViewById(R.id.createshortcut);
        this.shortcutText.setText(getResources().getString(R.string.add_to_home));
        this.shortcutText.setTextColor(getResources().getColor((R.color.detail_text_color)));
        this.deleteText = (TextView) rootView.findViewById(R.id.deleteContactTextView);
        this.deleteText.setText(getResources().getString(R.string.delete_contact));
        this.deleteText.setTextColor(getResources().getColor((R.color.detail_text_color)));
        this.callLogReportText = (TextView) rootView.findViewById(R.id.call_log_report);
        this.callLogReportText.setText(getResources().getString(R.string.call_log_analysis));
        this.callLogReportText.setTextColor(getResources().getColor((R.color.detail_text_color)));
        photoSyncText = (TextView) rootView.findViewById(R.id.single_photo_sync);
        photoSyncText.setText(getResources().getString(R.string.sync_single_pic));
        photoSyncText.setTextColor(getResources().getColor((R.color.detail_text_color)));
        this.separator9Bottom = rootView.findViewById(R.id.view9_1);
        this.separator9Bottom.setBackgroundColor(this.dividerColor);
        View shortCutView = rootView.findViewById(R.id.shortcutview);
        View deleteSeparatorView = rootView.findViewById(R.id.delete_sparater);
        this.separator6Bottom = rootView.findViewById(R.id.view6_1);
        this.separator6Bottom.setBackgroundColor(this.dividerColor);
        this.shareVcardText = (TextView) rootView.findViewById(R.id.shareVcard);
        this.shareVcardText.setText(getResources().getString(R.string.share_contact));
        this.shareVcardText.setTextColor(getResources().getColor((R.color.detail_text_color)));
        this.backLayout = (LinearLayout) rootView.findViewById(R.id.back);
        this.backLabelText = (TextView) rootView.findViewById(R.id.backlabel);
        // The back label doubles as a mode switch: "Favorites" and "Back" change what this method
        // shows further down.
        this.backLabelText.setText(getActivity().getIntent().getExtras().getString("backlabel"));
        this.backLabelText.setTextColor(getResources().getColor((R.color.detail_text_color)));
        this.editText.setTextColor(getResources().getColor((R.color.detail_text_color)));
        this.editText.setText(getResources().getString(R.string.edit_text));
        this.backArrow.setBackground(getResources().getDrawable(R.mipmap.arrowback));

        this.emailText = (TextView) rootView.findViewById(R.id.txt_email);
        this.emailTypeText = (TextView) rootView.findViewById(R.id.txt_email_type);
        this.groupText = (TextView) rootView.findViewById(R.id.txt_group);
        this.reminderTimeText = (TextView) rootView.findViewById(R.id.time_reminder);
        this.reminderTimeText.setTextColor(getResources().getColor((R.color.detail_text_value_color)));

        // Call date, time, type and duration come from extras; without a connect date the whole
        // recent-call section is hidden.
        if (getActivity().getIntent().getExtras().getString("conConnectDate") != null) {

            this.callDateText.setText(getActivity().getIntent().getExtras().getString("conConnectDate"));
            this.callTimeText.setText(getActivity().getIntent().getExtras().getString("conConnectTime"));
            this.callTypeText.setText(getActivity().getIntent().getExtras().getString("calltype"));
            this.callDurationText.setText(getActivity().getIntent().getExtras().getString("call_dur"));

        } else {

            this.callDetailLayout.setVisibility(View.GONE);
            this.callDetailsLayout.setVisibility(View.GONE);
            this.callDetailSeparator.setVisibility(View.GONE);
            this.recentView.setVisibility(View.GONE);
            this.allCallHistoryLayout.setVisibility(View.GONE);
            this.callLogReportText.setVisibility(View.GONE);
            this.separator6Bottom.setVisibility(View.GONE);
        }

        this.facebookPrefs = getActivity().getSharedPreferences("facebook_pref", Context.MODE_PRIVATE);

        // Photo sync is offered only when the login flag in its own preferences file is true.
        if (!this.facebookPrefs.getBoolean("fb_login", false)) {
            this.separator9Bottom.setVisibility(View.GONE);
            this.photoSyncText.setVisibility(View.GONE);
        }

        this.recentView.setBackgroundColor(this.dividerColor);
        this.callDetailSeparator.setBackgroundColor(dividerColor);

        // Paints the divider views with dividerColor, which must already have been read from
        // resources above.
        setSeparatorColor(rootView, separator1, R.id.view1);
        setSeparatorColor(rootView, separator2, R.id.view2);
        setSeparatorColor(rootView, separator3, R.id.view3);
        setSeparatorColor(rootView, separator4, R.id.view4);
        setSeparatorColor(rootView, separator5, R.id.view5);
        setSeparatorColor(rootView, separator6, R.id.view6);
        setSeparatorColor(rootView, separator7, R.id.view7);
        setSeparatorColor(rootView, separator8, R.id.view8);
        this.separator9 = rootView.findViewById(R.id.view9);
        separator9.setBackgroundColor(dividerColor);
        setSeparatorColor(rootView, separator10, R.id.view10);

        if (getActivity().getIntent().getExtras().getString("number") != null) {
            this.callNumber = getActivity().getIntent().getExtras().getString("number");
        }

        settings = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);

        loadContactPhones();

        // Duplicates collapse here; uniqueNumberList is what rows, dialogs and pickers index into.
        uniqueNumbers = new HashSet(phoneNumbers);
        uniqueNumberList = new ArrayList(uniqueNumbers);

        addNumberRows();

        // All groups are listed so loadGroups can turn memberships into positions in groupTitles.
        Cursor allGroups = getActivity().getContentResolver().query(Groups.CONTENT_URI, new String[]{Groups._ID, Groups.TITLE}, null, null, null);

        this.groupTitles = new ArrayList<String>();

        this.groupIndexes = new ArrayList<Integer>();

        while (allGroups.moveToNext()) {
            // Empty titles and "My Contacts" are left out of groupTitles.
            if (!allGroups.getString(1).equals("") && !allGroups.getString(1).equals("My Contacts")) {
                this.groupTitles.add(allGroups.getString(1));
            }
        }
        allGroups.close();

        // Runs after addNumberRows, so the info rows follow the number rows in addNumbersLayout,
        // with the address after them.
        loadContactDetails();

        loadAddress();

        loadGroups();

        // The messaging buttons are wired only when a number exists; otherwise they get no
        // listener here.
        if (!this.phoneNumbers.isEmpty()) {
            setCallButtons();
        }

        photoSyncText.setOnClickListener(new EmptyClickListener(this));

        allCallHistoryLayout.setOnClickListener(new ViewAllCallHistoryListener(this));

        // When opened from favorites, the default-number option appears if a default was saved for
        // this contact. The looked-up id of the first number forms the key, so phoneNumbers must
        // not be empty here.
        if (backLabelText.getText().equals("Favorites")) {

            SharedPreferences defaultFav = getActivity().getSharedPreferences("set_default_fav", Context.MODE_PRIVATE);

            String lookedUpContactId = lookupContactId(this.phoneNumbers.get(0));

            // Key example: id 42 gives "default_number42". A stored value of "empty" counts as
            // unset, just like a missing key.
            if (!defaultFav.getString("default_number" + lookedUpContactId, "empty").equals("empty")) {

                defaultNumberText = (TextView) rootView.findViewById(R.id.set_as_default_number);
                defaultNumberText.setVisibility(View.VISIBLE);
                separator9.setVisibility(View.VISIBLE);
                defaultNumberText.setOnClickListener(new RemoveDefaultNumberClickListener(this, defaultFav, lookedUpContactId));

            }
        }

        this.callLogReportText.setOnClickListener(new NoOpClickListener(this));
        this.deleteText.setOnClickListener(new DeleteContactClickListener(this));
        this.favoriteText.setOnClickListener(new SaveFavoriteClickListener(this));
        this.shortcutText.setOnClickListener(new NameActionClickListener(this));
        this.shareVcardText.setOnClickListener(new ShareVCardListener(this));

        // Restores the reminder label using the same title-based keys setReminder writes; a
        // missing text shows as "Empty".
        if (!settings.getBoolean((collapsingToolbar.getTitle().toString()) + "SetReminder_status", false)) {
            reminderText.setText(getResources().getString(R.string.set_rem));
        } else {
            reminderTimeText.setVisibility(View.VISIBLE);
            reminderText.setText(getResources().getString(R.string.reset_rem));
            reminderTimeText.setText("" + settings.getString((collapsingToolbar.getTitle().toString()) + "SetReminder", "Empty"));
        }

        reminderTimeText.setOnClickListener(new PerformClickListener(this));

        reminderText.setOnClickListener(new SetReminderClickListener(this));

        // blockText and hideContactText are bound here, before updateBlockState sets their labels.
        this.blockText = (TextView) rootView.findViewById(R.id.blockContactTextView);
        this.blockText.setTextColor(getResources().getColor((R.color.detail_text_color)));
        this.blockText.setOnClickListener(new BlockContactClickListener(this));
        this.hideContactText = (TextView) rootView.findViewById(R.id.hideContactTextView);
        this.hideContactText.setTextColor(getResources().getColor((R.color.detail_text_color)));
        this.hideContactText.setOnClickListener(new HideCallerIdClickListener(this));

        // The back label "Back", which addShortcut puts in its intent, hides the shortcut and
        // delete options and their dividers.
        if (this.backLabelText.getText().equals("Back")) {
            this.shortcutText.setVisibility(View.GONE);
            this.deleteText.setVisibility(View.GONE);
            shortCutView.setVisibility(View.GONE);
            deleteSeparatorView.setVisibility(View.GONE);
        }

        shortCutView.setBackgroundColor(dividerColor);
        deleteSeparatorView.setBackgroundColor(dividerColor);

        this.backLayout.setOnClickListener(new BackClickListener(this));

        // Runs last among the label updates and leaves settings pointing at the "hidecallerid"
        // file.
        updateBlockState();

        this.addGroupLayout.setOnClickListener(new SelectGroupsClickListener(this));
        this.editText.setOnClickListener(new EditContactClickListener(this));

        return this.rootView;
    }

    /**
     * Formats an epoch-millisecond time for the reminder label in the device's default time zone.
     * The result is "Today at 3:05 PM", "Tomorrow at 9:00 AM", or the full month name, day and
     * year, then 'at' and the time.
     */
    public String formatReminderTime(long time) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        Calendar now = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String dateSentence;
        // A time with the same year and day of year as now counts as today, whatever its hour.
        if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            dateSentence = "Today "
                    + DateFormat.format("" + "'at' h:mm a", calendar);
        } else if (tomorrow.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && tomorrow.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)) {
            // tomorrow is now plus one calendar day, so the step across a year end is also
            // matched.
            dateSentence = "Tomorrow "
                    + DateFormat.format("" + "'at' h:mm a", calendar);
        } else {
            // Any other day, past or future, gets the full date.
            dateSentence = DateFormat.format("" + "MMMM d, yyyy 'at' h:mm a", calendar).toString();
        }
        return dateSentence;
    }

    /**
     * Called on every onResume; setting the listener again replaces the previous one, so the note
     * view keeps a single listener.
     */
    void bindNoteClick() {

        this.noteText.setOnClickListener(new ViewContactNoteListener(this));
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(Bundle outState) {
        super.onActivityCreated(outState);
    }

    /**
     * Photo and note listener are refreshed on each resume; the views they touch already exist
     * from onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();

        updatePhoto();
        bindNoteClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every view this fragment builds reads the two cursors onCreate opened, so they close here.
        this.contactCursor.close();
        this.addressCursor.close();
    }

    /**
     * Resolves the contact URI, opens both cursors and creates the empty phone lists. This must
     * come before onCreateView, which reads all of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle arguments = getArguments();
            // On a fresh start the URI comes from the arguments newInstance filled, or is null
            // when there are no arguments.
            setContactUri(arguments != null ? (Uri) arguments.getParcelable("") : null);

        } else {
            // On recreation the URI is read from saved state under the same key.
            setContactUri((Uri) savedInstanceState.getParcelable(""));
        }

        this.contactCursor = getActivity().getContentResolver().query(this.contactUri, ContactQueryProjection.projection, null, null, null);
        Uri uri = Uri.withAppendedPath(this.contactUri, Contacts.Data.CONTENT_DIRECTORY);
        // The selection keeps only structured-postal data rows; the MIME type is a platform
        // constant quoted into the string.
        this.addressCursor = getActivity().getContentResolver().query(uri, ContactDataProjection.projection, StructuredPostal.MIMETYPE + "='" + StructuredPostal.CONTENT_ITEM_TYPE + "'", null, null);

        // Both lists start empty here and grow only in loadContactPhones.
        this.phoneNumbers = new ArrayList();
        this.phoneTypes = new ArrayList();
    }

    /**
     * Finds the view with the given id under rootView and gives it dividerColor as its background.
     */
    public void setSeparatorColor(View rootView, View view, int id) {

        view = rootView.findViewById(id);
        view.setBackgroundColor(dividerColor);

    }

    /**
     * Appends a vertical label/value pair and a thin divider to addNumbersLayout, so rows appear
     * in the order of calls. The key decides the click behaviour.
     */
    void addInfoRow(final String key, final String value) {

        LinearLayout linearLayout = new LinearLayout(getActivity().getBaseContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LayoutParams linearLayoutParameters = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Uses the same 22 dp left and 8 dp vertical margins as addDetailRow, so info rows and
        // number rows line up.
        linearLayoutParameters.setMargins(dpToPx(22), dpToPx(8), 0, dpToPx(8));
        linearLayout.setLayoutParams(linearLayoutParameters);

        TextView keyText = new TextView(getActivity().getBaseContext());
        LayoutParams textParameters = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        keyText.setText(key);
        keyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sub_txt_size));
        keyText.setTextColor(getResources().getColor(R.color.detail_text_color));
        textParameters.gravity = Gravity.LEFT;
        keyText.setLayoutParams(textParameters);
        linearLayout.addView(keyText);

        TextView valueText = new TextView(getActivity().getBaseContext());
        LayoutParams valueParameters = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        valueText.setText(value);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.num_txt_size));
        valueText.setTextColor(getResources().getColor(R.color.detail_text_value_color));
        valueParameters.gravity = Gravity.LEFT;
        valueText.setLayoutParams(valueParameters);
        linearLayout.addView(valueText);

        View addInfoSeparator = new View(getActivity().getBaseContext());
        // The divider is 0.5 dp tall, which dpToPx rounds to at least 1 px at densities of 1.0 and
        // above.
        LayoutParams separatorParameters = new LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx((float) 0.5));
        separatorParameters.setMargins(dpToPx(22), 0, 0, 0);
        addInfoSeparator.setLayoutParams(separatorParameters);
        addInfoSeparator.setBackgroundColor(dividerColor);

        // Matching is on exact text: "Email" gets EmailClickListener and "Address" gets
        // OpenMapsListener, both bound to value, while "Note" gets ViewContactNoteSlideListener.
        // Any other key has no click action.
        if (key.equals("Email")) {
            linearLayout.setOnClickListener(new EmailClickListener(this, value));

        } else if (key.equals("Address")) {
            linearLayout.setOnClickListener(new OpenMapsListener(this, value));

        } else if (key.equals("Note")) {
            // The tags let the note row and its divider be found later by tag.
            linearLayout.setTag("NOTE");
            addInfoSeparator.setTag("NOTE_VIEW");
            linearLayout.setOnClickListener(new ViewContactNoteSlideListener(this));
        }

        addNumbersLayout.addView(linearLayout);
        addNumbersLayout.addView(addInfoSeparator);
    }

    /**
     * Adds the contact to the group titled groupName by inserting a group-membership data row for
     * the contact's first raw contact. Any failure, such as no group with that title, is printed
     * and nothing is inserted.
     */
    public void addContactToGroup(String contactId, String groupName, final Activity mContext) {

        try {
            String[] groupProjection = {Groups._ID, Groups.TITLE};
            String groupWhere = Groups.TITLE + "=?";
            String[] groupWhereParams = new String[]{groupName};
            // When several groups share the title, the first row returned is used.
            Cursor groupCursor = mContext.getContentResolver().query(Groups.CONTENT_URI, groupProjection, groupWhere, groupWhereParams, null);
            groupCursor.moveToFirst();
            String groupId = groupCursor.getString(groupCursor.getColumnIndex(Groups._ID));


            String select = RawContacts.CONTACT_ID + "=?";
            String[] selectargs = new String[]{String.valueOf(contactId)};
            // Only the first raw contact of the contact gets the membership.
            Cursor c = mContext.getContentResolver().query(RawContacts.CONTENT_URI, null,
                    select, selectargs, null);
            c.moveToFirst();
            long rawId = c.getLong(c.getColumnIndex(RawContacts._ID));
            c.close();

            ContentValues groupMembership = new ContentValues();
            groupMembership.put(Data.RAW_CONTACT_ID, rawId);
            groupMembership.put(GroupMembership.DATA1, groupId);
            groupMembership.put(Data.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE);
            mContext.getContentResolver().insert(Data.CONTENT_URI, groupMembership);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the provider's maximum display-photo edge in pixels, or 96 below API 14.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public int getPhotoMaxDimension(final Context context) {
        int maxDimension = 96; // fallback below API 14

        if (VERSION.SDK_INT >= VERSION_CODES.ICE_CREAM_SANDWICH) {

            // ask the contacts provider for the maximum display photo dimension

            Uri uri = ContactsContract.DisplayPhoto.CONTENT_MAX_DIMENSIONS_URI;
            String[] projection = {ContactsContract.DisplayPhoto.DISPLAY_MAX_DIM};
            Cursor c = context.getContentResolver()
                    .query(uri, projection, null, null, null);
            try {
                c.moveToFirst();
                maxDimension = c.getInt(0);
            } finally {
                c.close();
            }
        }

        return maxDimension;
    }

    /**
     * Returns the title of the group with this row id, or null when no such group exists.
     */
    public String getGroupName(long groupId) {
        String groupName = null;
        Uri uri = ContactsContract.Groups.CONTENT_URI;
        String selection = String.format("%s = ?", ContactsContract.Groups._ID);
        String[] params = new String[]{
                Long.toString(groupId)
        };
        String[] projection = new String[]{ContactsContract.Groups.TITLE};

        Cursor cursor = getActivity().getContentResolver().query(uri, projection, selection, params, null);

        try {
            if (cursor.moveToFirst()) {
                groupName = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        return groupName;
    }

    /**
     * Finds the id of the contact owning a phone number through PhoneLookup and returns it as
     * decimal text.
     */
    String lookupContactId(String number) {

        String uriNumber = Uri.encode(number);
        // falls back to a random id when no contact matches the number
        int phoneContactID = new Random().nextInt();
        Cursor contactLookupCursor = getActivity().getContentResolver().query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, uriNumber),
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null,
                null);

        // When several contacts share the number, the id of the last row wins.
        while (contactLookupCursor.moveToNext()) {
            phoneContactID = contactLookupCursor.getInt(contactLookupCursor
                    .getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
        }

        contactLookupCursor.close();

        return "" + phoneContactID;
    }

    /**
     * From Honeycomb on, the URI is kept as given. Earlier, lookupContact resolves it to a current
     * content URI, which is null when the contact no longer exists.
     */
    public void setContactUri(Uri contactUri) {
        if (ContactUtils.isHoneycombOrLater()) {
            this.contactUri = contactUri;
        } else {
            this.contactUri = Contacts.lookupContact(getActivity().getContentResolver(), contactUri);
        }
    }

    /**
     * Builds a number row with two parts. A text column holds the type label, an optional call tag
     * and the number; an icon column holds call, message and share icons, each with a listener
     * bound to value. The row is appended to addNumbersLayout with a divider.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void addDetailRow(final String key, final String value) {

        LinearLayout linearLayout = new LinearLayout(getActivity().getBaseContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        LayoutParams linearLayoutParameters = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParameters.setMargins(dpToPx(22), dpToPx(8), 0, dpToPx(8));
        linearLayout.setLayoutParams(linearLayoutParameters);

        LinearLayout textLayout = new LinearLayout(getActivity().getBaseContext());
        textLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams textLayoutParameters = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        // Weights of 0.85 and 1.0 split the row into roughly 46% text and 54% icons.
        textLayoutParameters.weight = (float) 0.85;
        textLayout.setLayoutParams(textLayoutParameters);

        LinearLayout nameLayout = new LinearLayout(getActivity().getBaseContext());
        nameLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams nameLayoutParameters = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameLayout.setLayoutParams(nameLayoutParameters);

        TextView keyText = new TextView(getActivity().getBaseContext());
        LayoutParams keyParameters = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        keyText.setText(key);
        keyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sub_txt_size));
        keyText.setTextColor(getResources().getColor(R.color.detail_text_color));
        keyParameters.gravity = Gravity.LEFT;
        keyText.setLayoutParams(keyParameters);
        nameLayout.addView(keyText);

        // Tags the number the screen was opened for, using the back label as the tag text.
        if (this.callNumber != null) {

            String stripNumber = PhoneNumberUtils.stripSeparators(value);

            // The raw match comes first: value "9876543210" matches a callNumber of "9876543210",
            // "+919876543210" or "09876543210".
            if (this.callNumber.equals(value) || this.callNumber.equals("+91" + value) || this.callNumber.equals(("0") + value)) {

                TextView callDetailTag = new TextView(getActivity().getBaseContext());
                LayoutParams callDetailTagParams = new LayoutParams(dpToPx((float) 45.0), dpToPx((float) 15.0));

                callDetailTagParams.setMargins(dpToPx(5), 0, 0, 0);
                callDetailTagParams.gravity = Gravity.CENTER;
                callDetailTag.setGravity(Gravity.CENTER);
                callDetailTag.setBackgroundColor(getResources().getColor((R.color.tag_background_color)));
                callDetailTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 10.0);
                callDetailTag.setText(this.backLabelText.getText());
                callDetailTag.setTextColor(getResources().getColor((R.color.tag_text_color)));
                callDetailTag.setLayoutParams(callDetailTagParams);
                nameLayout.addView(callDetailTag);

            } else if (this.callNumber.equals(stripNumber) || this.callNumber.equals("+91" + stripNumber) || this.callNumber.equals(("0") + stripNumber)) {

                // Separator-free match: value "98765 43210" strips to "9876543210" and then
                // matches the same three forms. The else-if keeps it to a single tag.
                TextView callDetailTag = new TextView(getActivity().getBaseContext());
                LayoutParams callDetailTagParams = new LayoutParams(dpToPx((float) 45.0), dpToPx((float) 15.0));

                callDetailTagParams.setMargins(dpToPx(5), 0, 0, 0);
                callDetailTagParams.gravity = Gravity.CENTER;
                callDetailTag.setGravity(Gravity.CENTER);

                callDetailTag.setBackgroundColor(getResources().getColor((R.color.tag_background_color)));
                callDetailTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 10.0);
                callDetailTag.setText(this.backLabelText.getText());
                callDetailTag.setTextColor(getResources().getColor((R.color.tag_text_color)));
                callDetailTag.setLayoutParams(callDetailTagParams);
                nameLayout.addView(callDetailTag);
            }
        }

        textLayout.addView(nameLayout);

        TextView valueText = new TextView(getActivity().getBaseContext());
        LayoutParams valueParameters = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        valueText.setText(value);
        valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.num_txt_size));
        valueText.setTextColor(getResources().getColor(R.color.detail_text_value_color));
        valueParameters.gravity = Gravity.LEFT;
        valueText.setLayoutParams(valueParameters);
        // Tapping the number text and tapping the call icon use different listener classes, both
        // given this number.
        valueText.setOnClickListener(new CallNumberClickListener(this, value));
        textLayout.addView(valueText);
        linearLayout.addView(textLayout);

        LinearLayout iconLayout = new LinearLayout(getActivity().getBaseContext());
        iconLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams iconLayoutParameters = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        iconLayout.setGravity(Gravity.CENTER);
        iconLayoutParameters.gravity = Gravity.CENTER;
        iconLayoutParameters.setMargins(0, 0, 0, 0);
        iconLayoutParameters.weight = (float) 1.0;
        // A weightSum of 4 with three children of weight 1 leaves a quarter of the icon column
        // empty.
        iconLayout.setWeightSum(4);
        iconLayout.setLayoutParams(iconLayoutParameters);

        LinearLayout textIconLayout = new LinearLayout(getActivity().getBaseContext());
        LayoutParams textIconLayoutParameters = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        textIconLayout.setGravity(Gravity.CENTER);
        textIconLayoutParameters.gravity = Gravity.CENTER;
        textIconLayoutParameters.setMargins(0, 0, 0, 0);
        textIconLayoutParameters.weight = (float) 1.0;
        textIconLayout.setLayoutParams(textIconLayoutParameters);
        ImageView callIcon = new ImageView(getActivity().getBaseContext());
        callIcon.setBackground(getResources().getDrawable(R.drawable.call_icon));
        LayoutParams callIconParameters = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.call_icon_img_size), getResources().getDimensionPixelSize(R.dimen.call_icon_img_size));

        callIconParameters.gravity = Gravity.CENTER;
        callIcon.setLayoutParams(callIconParameters);
        callIcon.setOnClickListener(new DialNumberClickListener(this, value));
        textIconLayout.addView(callIcon);

        LinearLayout imageIconLayout = new LinearLayout(getActivity().getBaseContext());
        LayoutParams imageIconLayoutParameters = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        imageIconLayout.setGravity(Gravity.CENTER);
        imageIconLayoutParameters.gravity = Gravity.CENTER;
        imageIconLayoutParameters.setMargins(0, 0, 0, 0);
        imageIconLayoutParameters.weight = (float) 1.0;
        imageIconLayout.setLayoutParams(imageIconLayoutParameters);

        ImageView imageIcon = new ImageView(getActivity().getBaseContext());
        imageIcon.setBackground(getResources().getDrawable(R.drawable.messege));
        LayoutParams imageIconParameters = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.call_icon_img_size), getResources().getDimensionPixelSize(R.dimen.call_icon_img_size));
        imageIconParameters.gravity = Gravity.CENTER;
        imageIcon.setLayoutParams(imageIconParameters);
        imageIcon.setOnClickListener(new OtherAppSendClickListener(this, value));
        imageIconLayout.addView(imageIcon);

        LinearLayout whatsappSmallIconLayout = new LinearLayout(getActivity().getBaseContext());
        LayoutParams whatsappSmallIconLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        whatsappSmallIconLayout.setGravity(Gravity.CENTER);
        whatsappSmallIconLayoutParams.gravity = Gravity.CENTER;
        whatsappSmallIconLayoutParams.setMargins(0, 0, 0, 0);
        whatsappSmallIconLayoutParams.weight = (float) 1.0;
        whatsappSmallIconLayout.setLayoutParams(whatsappSmallIconLayoutParams);

        ImageView whatsappSmallIcon = new ImageView(getActivity().getBaseContext());
        whatsappSmallIcon.setBackground(getResources().getDrawable(R.drawable.whatsapp_msg_small));
        LayoutParams whatsappSmallIconParameters = new LayoutParams(getResources().getDimensionPixelSize(R.dimen.call_icon_img_size), getResources().getDimensionPixelSize(R.dimen.call_icon_img_size));
        whatsappSmallIconParameters.setMargins(0, 0, 0, 0);
        whatsappSmallIconParameters.gravity = Gravity.CENTER;
        whatsappSmallIcon.setLayoutParams(whatsappSmallIconParameters);
        whatsappSmallIcon.setOnClickListener(new OtherAppShareClickListener(this, value));
        whatsappSmallIconLayout.addView(whatsappSmallIcon);

        iconLayout.addView(textIconLayout);
        iconLayout.addView(imageIconLayout);
        iconLayout.addView(whatsappSmallIconLayout);

        linearLayout.addView(iconLayout);

        View addNumberDetailSeparator = new View(getActivity().getBaseContext());
        LayoutParams separatorParameters = new LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx((float) 0.5));
        separatorParameters.setMargins(dpToPx(22), 0, 0, 0);
        addNumberDetailSeparator.setLayoutParams(separatorParameters);
        addNumberDetailSeparator.setBackgroundColor(dividerColor);

        // Number rows and info rows share addNumbersLayout, so their order on screen is the order
        // in which they were added.
        addNumbersLayout.addView(linearLayout);
        addNumbersLayout.addView(addNumberDetailSeparator);
    }
}
