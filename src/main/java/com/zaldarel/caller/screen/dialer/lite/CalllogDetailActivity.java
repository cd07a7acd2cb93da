/*
 * Shows the details of one call-log entry and lets the user act on its number. onCreate reads the
 * name, number, contact id and optional call date, time, type and duration from the launching
 * intent and fills the screen. It reads block and hide state from two SharedPreferences files,
 * each keyed by the stripped number, and flag state from a local SQLite table. It then looks the
 * number up in the contacts provider, and a match replaces the title, photo, number, email and
 * phone type. Each action is handled by a separate listener object built with this activity, while
 * placeCall chooses a SIM from the settings preferences. The flag database opened in onCreate
 * stays open until onDestroy closes it.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.PhoneNumberUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Each clickable view in onCreate gets its own listener object that receives this activity, so
 * user actions do not go through this class's own onClick.
 */
public class CalllogDetailActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Handle to the local flag_contacts database, opened in onCreate and closed in onDestroy; the
     * Set/Remove Flag label is derived from a row count in it.
     */
    SQLiteDatabase flagDatabase;
    TextView flagText;
    /**
     * The number on screen; placeCall and the block and hide lookups read their number from this
     * view's text, so once a contact match overwrites it they use the contact's stored number
     * instead of the intent's.
     */
    TextView phoneNumberText;
    private TextView editText;
    private TextView callDurationText;
    TextView blockText;
    private TextView groupText;
    private TextView callTypeText;
    private TextView callTypeCallText;
    TextView ringtoneText;
    TextView ringtoneTypeText;
    /**
     * Number from the most recently read phone row of the matched contact.
     */
    private String phoneNumber;
    private String contactName;
    TextView groupTypeText;
    /**
     * The _ID of the first phone-lookup row, used both to build the contact photo URI and as the
     * CONTACT_ID filter for the phone and email queries.
     */
    String lookupId;
    String displayName;
    private TextView emailText;
    private TextView callDateText;
    private TextView callTimeText;
    private LinearLayout groupLayout;

    private LinearLayout noteLayout;
    /**
     * Buffered wrapper over the contact photo stream, closed right after the bitmap is decoded.
     */
    private BufferedInputStream photoStream;
    private LinearLayout contactDetailsLayout;
    private TextView emailTypeText;
    TextView backLabel;
    TextView callLogReportText;
    private TextView emptyText;

    ImageView smsButton;
    ImageView callButton;
    ImageView whatsappButton;
    LinearLayout realNameTagLayout;
    ImageView backArrow;
    ImageButton hikeButton;
    ImageButton viberButton;
    ImageButton whatsappCallButton;
    ImageButton skypeButton;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbar;
    private String contactId;
    /**
     * Resolved once in onCreate before the setViewColor calls, which read it, so it must be set
     * first.
     */
    int dividerColor;
    private String conId;
    /**
     * Raw number from the intent's "number" extra; the flag query matches against this exact
     * string, not the displayed or stripped one.
     */
    String number;
    LinearLayout contentLayout;
    public ImageView contactImage;

    LinearLayout callHistoryLayout;
    LinearLayout backLayout;
    View callDetailSeparator;
    LinearLayout callDetailsLayout;
    LinearLayout callDetailLayout;
    View separator1;
    View separator2;
    View separator3;
    View separator4;
    View separator5;
    View separator6;
    View separator7;
    View separator4Sub1;
    View separator5Sub1;
    View separator5Sub2;

    /**
     * Reassigned between the "settings" and "hidecallerid" files: onCreate leaves it on
     * "hidecallerid", and placeCall sets it back to "settings" before reading.
     */
    SharedPreferences prefs;

    /**
     * Holds the last email row read for the matched contact; null if none was found.
     */
    private String email = null;

    int stateFlag = 0;
    int stateFlag2 = 0;

    TextView hideText;


    /**
     * These defaults are overwritten from the settings preferences, default false, each time
     * placeCall runs, before any of them is read.
     */
    boolean dualSimEnabled=true;
    boolean alwaysAskSim=true;
    boolean sim1Enabled=false;
    boolean sim2Enabled=false;


    /**
     * Does nothing when the package check fails, and that check has already opened the store page.
     * Otherwise it strips one leading zero and sends an smsto URI to that package, so "0123456"
     * becomes "smsto:123456", while "00123" keeps one zero as "0123".
     */
    void openWhatsappChat(String number) {
        boolean installed = isPackageInstalled("com.whatsapp");
        if (installed) {
            String urlWithoutPlus=number;
            boolean contains = number.startsWith("0");
            if(contains){
                urlWithoutPlus = number.substring(1);
            }
            Uri uri = Uri.parse("smsto:" + urlWithoutPlus );
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.setPackage("com.whatsapp");
            startActivity(intent);
        }
    }

    /**
     * Existence is detected by getPackageInfo throwing NameNotFoundException. A missing package
     * also shows a toast and opens the store, so this check has visible side effects.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            // Only success or failure of this call matters; the returned info and the
            // GET_ACTIVITIES detail are discarded.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed: tell the user and open the store page
            Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            Uri uri = Uri.parse("market://details?id=" + "com.whatsapp");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // If no app handles the market scheme, startActivity throws ActivityNotFoundException,
            // which this catch does not handle.
            startActivity(goToMarket);
            installed = false;
        }
        return installed;
    }

    /**
     * Needs the content view already set, because every view here is found by id.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);

        // Placeholder title; onCreate replaces it with the intent's name and again with the
        // contact's display name if the lookup matches.
        collapsingToolbar.setTitle("Unknown");
        collapsingToolbar.setExpandedTitleGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.detail_text_color));
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.detail_text_color));

        collapsingToolbar.setBackgroundColor(getResources().getColor(R.color.collaps_toolbar_background));
        // Background and scrim share one color so the toolbar looks the same when expanded and
        // collapsed.
        collapsingToolbar.setContentScrimColor(getResources().getColor(R.color.collaps_toolbar_background));
        collapsingToolbar.setCollapsedTitleGravity(Gravity.CENTER);

        // The outer detail background uses the same color so it blends with the toolbar.
        LinearLayout backLy = (LinearLayout) findViewById(R.id.app_background_detail);
        backLy.setBackgroundColor(getResources().getColor(R.color.collaps_toolbar_background));
    }

    /**
     * Takes the number from the displayed text, not from a field. An empty or blank text only
     * shows a toast, and a non-empty one is saved, encoded into a tel: URI and dialed on a slot
     * chosen from the settings.
     */
    final void placeCall() {
        String number = String.valueOf(phoneNumberText.getText()).trim();
        if (!number.equals("")) {
            // Only plain spaces are removed, so "012 345 678" dials as "012345678", while dashes
            // or brackets stay and are percent-encoded by Uri.encode.
            number = number.replace(" ","");
            prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=prefs.edit();
            editor.putString("lastdialednumber", number);
            // commit writes synchronously, so lastdialednumber is stored before the call activity
            // starts.
            editor.commit();
            // Declared final so the dialog's click handler can reuse the same intent; ACTION_CALL
            // needs the CALL_PHONE permission, and without it startActivity throws
            // SecurityException.
            final Intent callIntent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + Uri.encode(number));
            callIntent.setData(data);


            // The four SIM settings default to false, so with nothing saved the final else branch
            // dials on slot 0 without a phone account.
            dualSimEnabled = prefs.getBoolean("offondualsimservice", false);
            alwaysAskSim=prefs.getBoolean("offonalwaysask",false);
            sim1Enabled=prefs.getBoolean("offonsim1",false);
            sim2Enabled=prefs.getBoolean("offonsim2", false);


            if (dualSimEnabled){

                // With "always ask" on, the call starts only when the user picks a row. Row 0 maps
                // to slot 0 and row 1 maps to slot 1.
                if (alwaysAskSim) {

                    final CharSequence[] items = {"SIM 1", "SIM 2"};
                    AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(
                            this, android.R.style.Theme_Holo_Light_Dialog));
                    alert.setTitle("Select SIM");
                    alert.setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            if (item==0){
                                // The same slot index goes to attachPhoneAccount and to both slot
                                // extras, so each receiver of the intent sees one consistent slot.
                                new PhoneAccountHelper().attachPhoneAccount(callIntent, 0);
                                callIntent.putExtra("com.android.phone.extra.slot", 0);
                                callIntent.putExtra("simSlot", 0);
                                startActivity(callIntent);
                            }
                            else {
                                new PhoneAccountHelper().attachPhoneAccount(callIntent, 1);
                                callIntent.putExtra("com.android.phone.extra.slot", 1);
                                callIntent.putExtra("simSlot", 1);
                                startActivity(callIntent);

                            }

                        }
                    });

                    // show returns at once, so placeCall finishes and the transition below runs
                    // before the user has picked a SIM.
                    alert.show();


                }

                else {
                    // Only sim1Enabled decides here: true dials on slot 0, and anything else,
                    // including both flags false, dials on slot 1.
                    if (sim1Enabled){
                        new PhoneAccountHelper().attachPhoneAccount(callIntent, 0);
                        callIntent.putExtra("com.android.phone.extra.slot", 0);
                        callIntent.putExtra("simSlot", 0);
                        startActivity(callIntent);

                    }

                    else{
                        new PhoneAccountHelper().attachPhoneAccount(callIntent, 1);
                        callIntent.putExtra("com.android.phone.extra.slot", 1);
                        callIntent.putExtra("simSlot", 1);
                        startActivity(callIntent);

                    }
                }

            } //Dual Sim enabled end

            else{

                // Without dual SIM the intent gets slot 0 extras but no phone account.
                callIntent.putExtra("com.android.phone.extra.slot", 0);
                callIntent.putExtra("simSlot", 0);
                startActivity(callIntent);

            }
            // Applies the slide-in animation to the activity just launched in the direct branches.
            overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);


        }
        else{
            Toast.makeText(CalllogDetailActivity.this, "Number is not available !", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * The passed view is replaced by the lookup on id, so only the id matters, and the separator
     * fields passed in stay null. If the id is missing from the layout, findViewById returns null
     * and the next line throws NullPointerException.
     */
    public void setViewColor(View view, int id){

        view = CalllogDetailActivity.this.findViewById(id);

        view.setBackgroundColor(dividerColor);

    }

    /**
     * contentLayout must be assigned before this runs, or startAnimation throws
     * NullPointerException.
     */
    protected void animateContentIn() {
        Animation h = AnimationUtils.loadAnimation(this, R.anim.up);
        contentLayout.startAnimation(h);
    }
    /**
     * Drops the bitmaps held by the photo view and the WhatsApp button's image in onDestroy; the
     * button's background drawable is left as it is.
     */
    public void clearContactImages() {

        contactImage.setImageBitmap(null);
        whatsappButton.setImageBitmap(null);

    }

    /**
     * The exit animation is set after super, which finishes the activity, so it overrides the
     * default closing transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold,R.anim.myslideoutright);

    }
    /**
     * JELLY_BEAN covers the View.setBackground calls below, which need API 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must be set first, since setupToolbar and every findViewById below depend on
        // it.
        setContentView(R.layout.calllogdetail);


        setupToolbar();

        NativeExpressAdView mAdView = (NativeExpressAdView) findViewById(R.id.nativeAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // contactName must be non-null, because equalsIgnoreCase on it further down throws
        // NullPointerException otherwise.
        conId = getIntent().getStringExtra("con_id");
        contactName = getIntent().getStringExtra("name");
        number = getIntent().getStringExtra("number");


        groupLayout = (LinearLayout)CalllogDetailActivity.this.findViewById(R.id.groupliner);

        noteLayout = (LinearLayout)CalllogDetailActivity.this.findViewById(R.id.note_layout);
        contactImage = (ImageView) findViewById(R.id.contact_image);
        contactDetailsLayout = (LinearLayout)CalllogDetailActivity.this.findViewById(R.id.contact_details_layout);
        emptyText = (TextView) findViewById(android.R.id.empty);
        editText = (TextView)CalllogDetailActivity.this.findViewById(R.id.edit);

        phoneNumberText = (TextView) findViewById(R.id.txt_mob);

        // Shows the intent's number first; a contact match later overwrites it with the contact's
        // stored number.
        phoneNumberText.setText(number);

        phoneNumberText.setTextColor(getResources().getColor(R.color.detail_text_value_color));


        flagText = (TextView) findViewById(R.id.set_flag);
        callHistoryLayout = (LinearLayout) findViewById(R.id.all_callHistory);

        hikeButton = (ImageButton) findViewById(R.id.hikemsg);

        viberButton = (ImageButton) findViewById(R.id.vibermsg);

        whatsappCallButton = (ImageButton) findViewById(R.id.whatsappcall);

        skypeButton = (ImageButton) findViewById(R.id.skypemsg);


        hikeButton.setBackground(getResources().getDrawable(R.drawable.hike_small));

        viberButton.setBackground(getResources().getDrawable(R.drawable.viber_small_icon));

        whatsappCallButton.setBackground(getResources().getDrawable(R.drawable.whatsapp_call_small));

        skypeButton.setBackground(getResources().getDrawable(R.drawable.skype_small));

        blockText = (TextView) findViewById(R.id.blockContactTextView);
        hideText =  (TextView) findViewById(R.id.hideContactTextView);

        blockText.setTextColor(getResources().getColor(R.color.detail_text_color));
        hideText.setTextColor(getResources().getColor(R.color.detail_text_color));
        flagText.setTextColor(getResources().getColor(R.color.detail_text_color));

        callDateText =	(TextView) findViewById(R.id.calldate);
        callTimeText =	(TextView) findViewById(R.id.calltime);
        callTypeText =	(TextView) findViewById(R.id.calltype);
        callDurationText =(TextView) findViewById(R.id.callduration);

        callDetailLayout = (LinearLayout) CalllogDetailActivity.this.findViewById(R.id.calldetail);

        callDetailsLayout = (LinearLayout) CalllogDetailActivity.this.findViewById(R.id.calldetails);

        callDetailSeparator = (View) CalllogDetailActivity.this.findViewById(R.id.calldetailsep);

        realNameTagLayout = (LinearLayout) findViewById(R.id.real_name_tag);

        noteLayout = (LinearLayout) CalllogDetailActivity.this.findViewById(R.id.note_layout);

        callDateText.setTextColor(getResources().getColor(R.color.detail_text_value_color));
        callTimeText.setTextColor(getResources().getColor(R.color.detail_text_value_color));
        callTypeText.setTextColor(getResources().getColor(R.color.detail_text_value_color));
        callDurationText.setTextColor(getResources().getColor(R.color.detail_text_value_color));
        editText.setTextColor(getResources().getColor(R.color.detail_text_color));


        emailText = (TextView) findViewById(R.id.txt_email);

        emailTypeText = (TextView) findViewById(R.id.txt_email_type);


        groupText = (TextView) findViewById(R.id.txt_group);

        callTypeCallText = (TextView) findViewById(R.id.call_type_call);


        groupTypeText = (TextView) findViewById(R.id.group_type);


        ringtoneTypeText = (TextView) findViewById(R.id.ringtone_type);


        ringtoneText = (TextView) findViewById(R.id.txt_rington);

        backArrow = (ImageView) findViewById(R.id.back_arrow);



        backLabel = (TextView) findViewById(R.id.backlabel);

        callLogReportText = (TextView) findViewById(R.id.call_log_report);

        emailTypeText.setText(getResources().getString(R.string.email_text));
        ringtoneTypeText.setText(getResources().getString(R.string.ringtone_text));
        callTypeCallText.setText(getResources().getString(R.string.mobile_text));
        callLogReportText.setText(getResources().getString(R.string.call_log_analysis));

        emailText.setTextColor(getResources().getColor(R.color.detail_text_value_color));
        emailTypeText.setTextColor(getResources().getColor(R.color.detail_text_color));

        groupText.setTextColor(getResources().getColor(R.color.detail_text_value_color));
        callTypeCallText.setTextColor(getResources().getColor(R.color.detail_text_color));
        groupTypeText.setTextColor(getResources().getColor(R.color.detail_text_color));
        ringtoneTypeText.setTextColor(getResources().getColor(R.color.detail_text_color));
        ringtoneText.setTextColor(getResources().getColor(R.color.detail_text_value_color));


        backArrow.setImageDrawable(getResources().getDrawable(R.mipmap.arrowback));

        backLabel.setTextColor(getResources().getColor(R.color.detail_text_color));
        callLogReportText.setTextColor(getResources().getColor(R.color.detail_text_color));



        // Must precede the setViewColor calls, which color each divider with this value.
        dividerColor = getResources().getColor(R.color.divider_color);

        View viewId = (View) findViewById(R.id.recentviewid);
        viewId.setBackgroundColor(dividerColor);
        callDetailSeparator.setBackgroundColor(dividerColor);
        setViewColor(separator1,R.id.view1);
        setViewColor(separator2,R.id.view2);
        setViewColor(separator3,R.id.view3);
        setViewColor(separator4,R.id.view4);
        setViewColor(separator5,R.id.view5);
        setViewColor(separator6,R.id.view6);
        setViewColor(separator7,R.id.view7);
        setViewColor(separator5Sub1,R.id.view5_1);
        setViewColor(separator5Sub2,R.id.view5_2);
        setViewColor(separator4Sub1,R.id.view4_1);


        // getExtras must be non-null. If conConnectDate is present, the other three call extras
        // are shown beside it, and if it is absent the whole call-detail section and its divider
        // are hidden.
        if (getIntent().getExtras().getString("conConnectDate") != null) {
            callDateText.setText(getIntent().getExtras().getString("conConnectDate"));
            callTimeText.setText(getIntent().getExtras().getString("conConnectTime"));
            callTypeText.setText(getIntent().getExtras().getString("calltype"));
            callDurationText.setText(getIntent().getExtras().getString("call_dur"));
        }
        else{

            callDetailLayout.setVisibility(View.GONE);
            callDetailsLayout.setVisibility(View.GONE);
            callDetailSeparator.setVisibility(View.GONE);
            viewId.setVisibility(View.GONE);

        }

        // The group row is hidden in every case.
        groupLayout.setVisibility(View.GONE);

        prefs=getSharedPreferences("settings", Context.MODE_PRIVATE);




        // Block state is a boolean in the settings file keyed by the stripped number, so "012-345
        // 678" is looked up as "012345678"; a missing key counts as not blocked.
        boolean isblocked=prefs.getBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(phoneNumberText.getText())), false);

        if (isblocked==true) {
            blockText.setText(getResources().getString(R.string.unblock_con));
        }
        else {
            blockText.setText(getResources().getString(R.string.block_con));
        }
        // Hide-caller-id state lives in a separate file with the same stripped-number keys, and
        // prefs now points at that file.
        prefs=getSharedPreferences("hidecallerid",Context.MODE_PRIVATE);

        boolean ishid = prefs.getBoolean(PhoneNumberUtils.stripSeparators(String.valueOf(phoneNumberText.getText())), false);
        if (ishid == true) {
            hideText.setText(getResources().getString(R.string.unhide_c_id));
        } else {
            hideText.setText(getResources().getString(R.string.hide_c_id));
        }

        callHistoryLayout.setOnClickListener(new ViewAllCallsListener(
                CalllogDetailActivity.this));

        // Creates the table on first use; each flagged number is a row holding the number and a
        // name.
        flagDatabase = openOrCreateDatabase("flag_contacts", Context.MODE_PRIVATE, null);
        flagDatabase
                .execSQL("Create table if not exists flag_numbers (" +
                        "_id"
                        + " integer primary key autoincrement, "
                        + "numbers" + " varchar, "
                        + "name" + " varchar); ");


        String selectQuery = "SELECT * FROM flag_numbers where numbers = ?"
                + " ;";
        // The number is bound as a parameter, and String.valueOf turns a missing extra into the
        // text "null", which is queried as such.
        Cursor numberscursor = flagDatabase.rawQuery(selectQuery, new String[] {String.valueOf(number)});

        // This cursor is only counted, then closed.
        int numberCount = numberscursor.getCount();
        numberscursor.close();

        // Zero matching rows shows "Set Flag", and one or more rows (duplicates included) shows
        // "Remove Flag".
        if (numberCount == 0) {
            flagText.setText("Set Flag");
        } else {
            flagText.setText("Remove Flag");
        }

        flagText.setOnClickListener(new FlagToggleClickListener(CalllogDetailActivity.this));

        whatsappCallButton.setOnClickListener(new CalllogDetailWhatsAppCallListener(CalllogDetailActivity.this));

        skypeButton.setOnClickListener(new CalllogDetailSkypeListener(CalllogDetailActivity.this));

        hikeButton.setOnClickListener(new CalllogDetailHikeListener(CalllogDetailActivity.this));

        viberButton.setOnClickListener(new CalllogDetailViberListener(CalllogDetailActivity.this));


        callButton = (ImageView) CalllogDetailActivity.this.findViewById(R.id.call_btn);
        callButton.setBackground(getResources().getDrawable(R.drawable.call_icon));
        callButton.setOnClickListener(new CalllogDetailCallListener(CalllogDetailActivity.this));

        smsButton = (ImageView) CalllogDetailActivity.this.findViewById(R.id.sms_btn);
        smsButton.setBackground(getResources().getDrawable(R.drawable.messege));
        smsButton.setOnClickListener(new CalllogDetailSmsListener(CalllogDetailActivity.this));

        whatsappButton = (ImageView) findViewById(R.id.whatsapp_btn);
        whatsappButton.setBackground(getResources().getDrawable(R.drawable.whatsapp_msg_small));
        whatsappButton.setOnClickListener(new CalllogDetailWhatsAppChatListener(CalllogDetailActivity.this));


        blockText.setOnClickListener(new BlockNumberClickListener(CalllogDetailActivity.this));
        noteLayout.setOnClickListener(new NoteOpenClickListener(CalllogDetailActivity.this));
        hideText.setOnClickListener(new HideCallerIdToggleListener(CalllogDetailActivity.this));
        collapsingToolbar.setTitle(contactName);
        // An "Unknown" name, in any letter case, shows the add-contact entry; a contact match
        // below hides it again.
        if (contactName.equalsIgnoreCase("Unknown")) {
            editText.setVisibility(View.VISIBLE);
        } else {
            editText.setVisibility(View.GONE);

        }

        // Default round "U" avatar, shown until a contact photo is found.
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .textColor(getResources().getColor(R.color.text_drawable_text))
                .toUpperCase()
                .endConfig()
                .buildRound("U", getResources().getColor(R.color.text_drawable_background));

        contactImage.setImageDrawable(drawable);


        // define the columns I want the query to return
        String[] projection = new String[] {
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        };

        // encode the phone number and build the filter URI
        Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(String.valueOf(phoneNumberText.getText())));


        // query time
        ContentResolver cr = getContentResolver();
        if (cr != null) {
            Cursor c = cr.query(contactUri, projection, null, null,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME+" COLLATE LOCALIZED ASC");
            if (c != null) {

                // Only the first matching row is used, even if several contacts share the number.
                if (c.moveToNext()) {

                    lookupId = c.getString(c.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone._ID));
                    displayName = c.getString(c
                            .getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    Uri inputUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(lookupId));
                    // Returns null when the contact has no photo, which sends control to the
                    // placeholder branch.
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), inputUri);
                    if (input != null) {
                        photoStream = new BufferedInputStream(input);
                        Bitmap bitmap = BitmapFactory.decodeStream(photoStream);
                        try {
                            // Closing errors are ignored because the bitmap has already been
                            // decoded.
                            photoStream.close();
                        } catch (IOException e) {
                        }
                        Bitmap bitmap1 = new CircleBitmapTransform().transform(bitmap);
                        contactImage.setImageBitmap(bitmap1);
                    } else {

                        TextDrawable drawable1 = TextDrawable.builder()
                                .beginConfig()
                                .textColor(getResources().getColor(R.color.text_drawable_text))
                                .toUpperCase()
                                .endConfig()
                                .buildRound("U", getResources().getColor(R.color.text_drawable_background));

                        contactImage.setImageDrawable(drawable1);

                    }
                    // Column 1 is DISPLAY_NAME by the projection's order, so this re-reads the
                    // same value as above.
                    displayName = c.getString(1);
                    contactId = c.getString(c
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));


                    ContentResolver cr2 = getContentResolver();
                    // Reads every phone row of the contact; the id is concatenated into the
                    // selection rather than bound.
                    Cursor cursorNum = cr2.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                    + " = " + lookupId,
                            null, null);

                    // Each row overwrites the number, title, email and type label, so the last row
                    // wins. For example, with home then mobile rows the screen shows the mobile
                    // number labeled "Mobile".
                    while (cursorNum.moveToNext()) {

                        phoneNumber = cursorNum
                                .getString(cursorNum
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phoneNumberText.setText(phoneNumber);

                        displayName = cursorNum
                                .getString(cursorNum
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));


                        collapsingToolbar.setTitle(displayName);

                        if (collapsingToolbar != null) {
                            collapsingToolbar.setTitle(displayName);
                            editText.setVisibility(View.GONE);
                        }
                        else {
                            collapsingToolbar.setTitle("Unknown");
                            editText.setVisibility(View.VISIBLE);
                        }


                        ContentResolver cr4 = getContentResolver();
                        // The email query is repeated for each phone row. Each email row
                        // overwrites the text, so the last one stays on screen.
                        Cursor cursorEmail = cr4.query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + lookupId,
                                null, null);

                        while (cursorEmail.moveToNext()) {
                            email = cursorEmail.getString(cursorEmail.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            if (emailText != null){
                                emailText.setText(email);
                            }
                            else {
                                emailText.setText("Not Set");
                            }
                        }
                        cursorEmail.close();


                        int type = cursorNum.getInt(cursorNum.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

                        // Types other than home, work or mobile leave the label unchanged, which
                        // starts as the mobile_text string set earlier.
                        switch (type) {
                            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                                callTypeCallText.setText("Home");
                                break;

                            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                                callTypeCallText.setText("Work");
                                break;

                            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                                callTypeCallText.setText("Mobile");
                                break;
                        }


                    }
                    // Both cursors are closed only when a match was found; c is closed in either
                    // case once it is non-null.
                    cursorNum.close();

                }

                c.close();
            }
        }




        backLayout = (LinearLayout) findViewById(R.id.back);
        backLayout.setOnClickListener(new FinishClickListener(this));
        // These listeners are attached after the lookup, when phoneNumberText may already hold the
        // contact's number.
        phoneNumberText.setOnClickListener(new CalllogDetailNumberClickListener(CalllogDetailActivity.this));
        editText.setOnClickListener(new AddContactPopupClickListener(CalllogDetailActivity.this));
    }

    /**
     * Releases the displayed bitmaps and closes the flag database, which the flag listener depends
     * on while the activity lives.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearContactImages();
        flagDatabase.close();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (stateFlag!=1){
            if (stateFlag2==1){
            }

        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    /**
     * Required by View.OnClickListener; onCreate registers no view with this activity itself, so
     * clicks reach the dedicated listeners instead.
     */
    @Override
    public void onClick(View v) {
    }

}
