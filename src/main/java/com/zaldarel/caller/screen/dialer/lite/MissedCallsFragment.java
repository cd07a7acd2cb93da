/*
 * Shows missed calls from the call log in a list and, on a long press, a popup for calling back or
 * for messaging through another app. onCreate finds the activity's edit and clear buttons.
 * onCreateView queries the log and sets the RecentCallsAdapter only when READ_CALL_LOG is granted.
 * onStart builds the popup window and wires MissedCallItemLongClickListener, onPause dismisses the
 * popup, and onDestroyView closes the list cursor. The long-press handler and its listeners work
 * through this fragment's package fields (callLogCursor, callLogSelection, settingsPrefs,
 * popupWindow and the icon views) and call back into placeCall, sendViaApp, findContactName,
 * lookupContactId and loadContactPhoto.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.io.IOException;
import java.util.Random;

public class MissedCallsFragment extends ListFragment {

    Boolean showContacts = true;
    boolean showNumbers = true;
    /**
     * Holds the list's cursor from onCreateView; a long press briefly swaps it out, and
     * onDestroyView closes it.
     */
    Cursor callLogCursor;
    /**
     * Holds the "settings" preferences; it is assigned in onCreateView only when the permission is
     * granted, and again in placeCall.
     */
    SharedPreferences settingsPrefs;
    RecentCallsAdapter callLogAdapter;
    LinearLayout editDoneButton;
    TextView cancelButton;
    TextView editButton;
    int deleteButtonColor;
    Drawable contactDetailDrawable;
    /**
     * These four flags are overwritten from preferences on every placeCall, so their initial
     * values hold only until the first call.
     */
    boolean dualSimEnabled = true;
    boolean alwaysAskSim = true;
    boolean useSim1 = false;
    boolean useSim2 = false;
    Drawable fallbackDrawable = null;
    /**
     * The WHERE clause is shared by the list query and the long-press query, so both index the
     * same rows.
     */
    String callLogSelection;
    int selectedPosition = 0;
    /**
     * Created in onStart, reconfigured on each long press and dismissed in onPause.
     */
    PopupWindow popupWindow;
    /**
     * These colors and drawables are loaded in onCreateView only when the permission is granted.
     */
    int dateTimeTextColor;
    Drawable  endCallDrawable;
    int missCallTextColor;
    int dividerColor;
    LinearLayout popupLayout;
    /**
     * Assigned from the popup layout on each long press; the icon listeners read their tags
     * through these fields.
     */
    ImageView appIcon1, appIcon2, appIcon3, appIcon4, appIcon5, appIcon6, callIcon;
    LinearLayout callLogOption;

    /**
     * Shows a full-screen dialog with no title, using the popup layout, and slides its pop_lin
     * panel in. The outer layout, the gallery button and the cancel button each get a listener
     * that holds this fragment and the dialog.
     */
    final void showPopup() {
        resetPopupState();
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.layout.popup);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // With no dimming and a transparent background, everything outside the panel stays visible
        // behind the full-screen dialog.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RelativeLayout rela = (RelativeLayout) dialog.findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.rela_popup);
        popupLayout = (LinearLayout) dialog.findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.pop_lin);
        // popupLayout must be assigned just above, because the animation runs on it.
        showPopupAnimation();
        Button gallery = (Button) dialog.findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.btnGallary);
        Button cancel = (Button) dialog.findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.btnCancel);

        dialog.show();
        rela.setOnClickListener(new DialogDismissListener(this, dialog));
        gallery.setOnClickListener(new ClearLogDismissListener(this,dialog));
        cancel.setOnClickListener(new DialogAnimateListener(this, dialog));
    }

    private void showPopupAnimation() {
        Animation popUpAnimaton = AnimationUtils.loadAnimation(this.getActivity(), com.zaldarel.com.sprite.caller.screen.dialer.lite.R.anim.up);
        popupLayout.startAnimation(popUpAnimaton);


    }

    final void resetPopupState() {
        // Nothing to reset.
    }

    /**
     * Builds the contact's display-photo URI from its id (for example, id 42 gives
     * contacts/42/display_photo) and decodes the full-size photo. If the photo cannot be opened
     * the call throws, and the long-press handler catches that.
     */
    Bitmap loadContactPhoto(Long contactId) throws IOException {
        Uri photoUri = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId),
                ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
        return MediaStore.Images.Media.getBitmap(this.getActivity().getContentResolver(), photoUri);
    }

    /**
     * Maps an icon tag to one OtherAppSendText action, each built on the current activity. Both
     * WhatsApp options need the number saved as a contact; otherwise they show the missing-contact
     * dialog. The tag "null" and any unknown name do nothing, so a tag must be spelled exactly as
     * in setAppIcon and the default tags.
     */
    void sendViaApp(String appName, String number) {
        switch (appName) {
            case "Whatsapp":
                if (hasContact(number)) {
                    OtherAppSendText otherAppSendText = new OtherAppSendText(getActivity());
                    otherAppSendText.sendWhatsAppMessage(number);
                } else {
                    showWhatsappMissingDialog(number);
                }
                break;
            case "Hike":
                OtherAppSendText otherAppSendText2 = new OtherAppSendText(getActivity());
                otherAppSendText2.sendHikeMessage(number);
                break;
            case "SMS":
                OtherAppSendText otherAppSendText3 = new OtherAppSendText(getActivity());
                otherAppSendText3.sendSms(number);
                break;
            case "Whatsapp Call":
                if (hasContact(number)) {
                    OtherAppSendText otherAppSendText4 = new OtherAppSendText(getActivity());
                    otherAppSendText4.callViaWhatsApp(number);
                } else {
                    showWhatsappMissingDialog(number);
                }
                break;
            case "Viber":
                OtherAppSendText otherAppSendText5 = new OtherAppSendText(getActivity());
                otherAppSendText5.callViaViber(number);
                break;
            case "Skype":
                OtherAppSendText otherAppSendText6 = new OtherAppSendText(getActivity());
                otherAppSendText6.sendSkypeMessage(number);
                break;
            case "null":
                break;
            default:
                break;
        }
    }

    /**
     * Opens a detail screen for one call, choosing by the contact lookup key: either
     * CalllogDetailActivity with the call's own fields or ContactDetailActivity for the contact.
     * Both get the formatted duration and a type label.
     */
    final void openCallDetail(String number, String name, String callType, String conId, String coonectTime, String connectDate, String duration) {
        String conLookUpKey = ContactUtils.lookupContactKey(getContext(), String.valueOf(number));
        final Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI,
                conLookUpKey);
        String calltype = "";
        // duration is in seconds and must parse as an integer, or parseInt throws. For example,
        // 3725 gives 1, 2 and 5, shown as "01:02:05", while 65 gives "01:05" with no hour field.
        int hour = Integer.parseInt(duration) / 3600;
        int minute = (Integer.parseInt(duration) % 3600) / 60;
        int second = Integer.parseInt(duration) % 60;
        String call_duration = "";
        if (hour == 0) {
            call_duration = String.format("%02d:%02d", minute, second);
        } else {
            call_duration = String.format("%02d:%02d:%02d", hour, minute, second);
        }

        // Type "3" is missed, "1" incoming, "2" outgoing; a zero-length incoming or outgoing call
        // is shown as "Canceled", and a missed call shows no duration.
        if (callType.equals("3")) {
            calltype = "Missed";
            call_duration = "";
        } else if (callType.equals("1")) {
            calltype = "Incoming Call";
            if (hour == 0 && minute == 0 && second == 0) {
                calltype = "Canceled";
            }
        } else if (callType.equals("2")) {
            calltype = "Outgoing Call";
            if (hour == 0 && minute == 0 && second == 0) {
                calltype = "Canceled";
            }
        }
        if (conLookUpKey == "") {
            // Each value is joined to "", so a null name or id is passed on as the text "null".
            Intent i = new Intent(getContext(), CalllogDetailActivity.class);

            i.putExtra("name", "" + name);
            i.putExtra("number", "" + number);
            i.putExtra("con_id", "" + conId);
            i.putExtra("call_dur", "" + call_duration);
            i.putExtra("calltype", "" + calltype);
            i.putExtra("conConnectTime", coonectTime);
            i.putExtra("conConnectDate", connectDate);
            startActivity(i);
        } else //CALL LOG DETAIL OPEN WHEN THERE IS CONTACT REFERENCE
        {
            Intent intent = new Intent(getContext(), ContactDetailActivity.class);
            intent.setData(contactUri);
            intent.putExtra("backlabel", "Recents");
            intent.putExtra("initbottom", "2");
            intent.putExtra("number", number);
            intent.putExtra("call_dur", "" + call_duration);
            intent.putExtra("calltype", "" + calltype);
            intent.putExtra("conConnectTime", coonectTime);
            intent.putExtra("conConnectDate", connectDate);
            startActivity(intent);
        }
        resetPopupState();
        // This must come after startActivity so that the slide-in animation applies to the screen
        // just started.
        getActivity().overridePendingTransition(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.anim.myslideleft, com.zaldarel.com.sprite.caller.screen.dialer.lite.R.anim.hold);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Without the permission the list fragment's own view is returned, with no adapter.
        View view = viewGroup;


        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.READ_CALL_LOG)
                == PackageManager.PERMISSION_GRANTED) {

            // From API 18, a subquery keeps one missed call per distinct number, so each number
            // appears once; on earlier versions every missed call is its own row.
            if (Build.VERSION.SDK_INT >= 18) {
                callLogSelection = "_id in (SELECT _id FROM calls WHERE type = 3 GROUP BY number)";
            } else {
                callLogSelection = CallLog.Calls.TYPE + " = " + CallLog.Calls.MISSED_TYPE + " and " + CallLog.Calls.DATE;
            }
            // Sorted by date with the newest first, matching the long-press query.
            callLogCursor = getActivity().getContentResolver().query(android.provider.CallLog.Calls.CONTENT_URI,
                    null,
                    callLogSelection,
                    null,
                    CallLog.Calls.DATE + " DESC");
            // If the activity has no flag_intro view, the resulting exception is ignored.
            try {
                getActivity().findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.flag_intro).setVisibility(View.GONE);
            } catch (Exception e) {
            }

            callLogAdapter = new RecentCallsAdapter(this, getActivity(), showContacts, callLogCursor, showNumbers);
            dateTimeTextColor = getResources().getColor(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.color.date_time_text);
            dividerColor = getResources().getColor(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.color.divider_color);
            endCallDrawable = getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.callend);
            missCallTextColor = getResources().getColor(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.color.miss_call_text_list);
            contactDetailDrawable = getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.contactdetailicon);
            deleteButtonColor = getResources().getColor(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.color.delete_btn_color);

            setListAdapter(callLogAdapter);

            // settingsPrefs stays unassigned until a view is created with the permission granted,
            // or until a call is placed.
            settingsPrefs = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);


            view = super.onCreateView(layoutInflater, viewGroup, bundle);
            return view;

        }

        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    /**
     * Finds the edit and clear buttons in the activity's layout, not the fragment's. onStart uses
     * cancelButton and editDoneButton without a null check, so the activity must already hold
     * these views.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        editDoneButton = (LinearLayout) getActivity().findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.button_edit_done);
        cancelButton = (TextView) getActivity().findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.calllog_btn_Cancel);
        editButton = (TextView) getActivity().findViewById(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.id.btn_edit);
    }

    /**
     * Calls the number unless it is empty. It first removes spaces (for example, "98 76 54"
     * becomes "987654") and saves the result as lastdialednumber.
     */
    final void placeCall(String number) {
        if (number.equals("")) {
            Toast.makeText(getActivity(), "Number is not available !", Toast.LENGTH_SHORT).show();
        } else {

            final String phoneNumber = number.replace(" ", "");
            FragmentActivity activity = getActivity();
            settingsPrefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editorSharedPref = settingsPrefs.edit();
            editorSharedPref.putString("lastdialednumber", phoneNumber);
            // commit writes synchronously, so the saved number is stored before the call starts.
            editorSharedPref.commit();

            final Intent callIntent = new Intent(Intent.ACTION_CALL);
            // Uri.encode escapes characters such as "#", so the whole number reaches the dialer.
            callIntent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber)));

            //SIM selection when the dual SIM setting is on
            dualSimEnabled = settingsPrefs.getBoolean("offondualsimservice", false);
            alwaysAskSim = settingsPrefs.getBoolean("offonalwaysask", false);
            useSim1 = settingsPrefs.getBoolean("offonsim1", false);
            useSim2 = settingsPrefs.getBoolean("offonsim2", false);

            // All four flags default to false, so with nothing saved the call goes out on slot 0
            // with no prompt. With dual SIM on, always-ask shows a SIM 1/SIM 2 chooser that starts
            // the call later; otherwise sim1 picks slot 0, and anything else, even with sim2 off,
            // picks slot 1.
            if (dualSimEnabled) {
                if (alwaysAskSim) {
                    final CharSequence[] items = {"SIM 1", "SIM 2"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog));
                    builder.setTitle("Select SIM");
                    builder.setItems(items, new SimSelectListener(this, callIntent));
                    builder.show();
                } else if (useSim1) {
                    // Both the phone-account helper and the two extras name the slot; slot 0 here
                    // is SIM 1.
                    new PhoneAccountHelper().attachPhoneAccount(callIntent, 0);
                    callIntent.putExtra("com.android.phone.extra.slot", 0);

                    callIntent.putExtra("simSlot", 0);


                    startActivity(callIntent);
                } else {

                    new PhoneAccountHelper().attachPhoneAccount(callIntent, 1);
                    callIntent.putExtra("com.android.phone.extra.slot", 1);

                    callIntent.putExtra("simSlot", 1);

                    startActivity(callIntent);
                }
            } else {
                // Without dual SIM, only the slot-0 extras are added, with no phone account.
                callIntent.putExtra("com.android.phone.extra.slot", 0);
                callIntent.putExtra("simSlot", 0);
                startActivity(callIntent);
            }

            // This runs in every branch that reaches here, including the ask branch, where the
            // call has not started yet.
            getActivity().overridePendingTransition(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.anim.trans_left_in,
                    com.zaldarel.com.sprite.caller.screen.dialer.lite.R.anim.trans_left_out);

        }
    }


    /**
     * Returns the display name of the first contact that PhoneLookup matches to the number, or
     * null when none matches.
     */
    final String findContactName(Context context, String phoneNumber) {
        String contactName = null;

        String[] projection = new String[] {
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.NUMBER };
        Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));
        Cursor cursor = context.getContentResolver().query(contactUri, projection, null, null, null);

        if (cursor.moveToFirst()) {
            int index = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contactName = cursor.getString(index);
        }
        cursor.close();

        return contactName;
    }

    /**
     * Sets the icon image for an app name; "null" or an unknown name leaves the image as it was.
     * The names must match those in sendViaApp.
     */
    void setAppIcon(String name, ImageView img) {
        switch (name) {
            case "Whatsapp":
                img.setImageDrawable(getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.whatsapp_speeddial));
                break;
            case "Hike":
                img.setImageDrawable(getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.hike_speeddial));
                break;
            case "SMS":
                img.setImageDrawable(getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.msg_speeddial));
                break;
            case "Whatsapp Call":
                img.setImageDrawable(getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.whatsapp_call_icon));
                break;
            case "Viber":
                img.setImageDrawable(getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.viber_icon_png));
                break;
            case "Skype":
                img.setImageDrawable(getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.skype_icon_png));
                break;
            case "null":
                break;
        }
    }

    /**
     * Shows the whatsapp_condition message with Add and Cancel buttons, handled by
     * DialogOkListener and DialogCancelListener; the number is not passed to either of them.
     */
    public void showWhatsappMissingDialog(String number) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(),
                android.R.style.Theme_Material_Dialog_Alert);
        alertDialogBuilder.setMessage(getResources().getString(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.string.whatsapp_condition));
        alertDialogBuilder.setPositiveButton("Add",
                new DialogOkListener(this));

        alertDialogBuilder.setNegativeButton("Cancel", new DialogCancelListener(this));

        alertDialogBuilder.setIcon(getResources().getDrawable(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.drawable.contactdetailicon));
        AlertDialog alertDialog = alertDialogBuilder.show();
        alertDialog.show();
    }

    /**
     * Creates a new popup window and its inflated layout on every start, and hands that same
     * layout to a new long-press listener, which fills and shows it.
     */
    @Override
    public void onStart() {
        super.onStart();
        cancelButton.setTextColor(getResources().getColor(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.color.call_log_edit_btn_clr));
        cancelButton.setText(getResources().getString(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.string.clear_text));
        getListView().setDrawSelectorOnTop(true);

        View myLayout = ((LayoutInflater) getActivity().getBaseContext().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(com.zaldarel.com.sprite.caller.screen.dialer.lite.R.layout.recent_popup_apps_second, null);
        // The last argument makes the window focusable, so it takes key input such as back while
        // it is shown.
        popupWindow = new PopupWindow(myLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        getListView().setDivider(null);
        getListView().setVerticalScrollBarEnabled(false);
        getListView().setOnItemLongClickListener(new MissedCallItemLongClickListener(this,myLayout));
        editDoneButton.setOnClickListener(new EditToggleListener(this));
        cancelButton.setOnClickListener(new FragmentActionListener(this));
    }


    /**
     * Returns true when PhoneLookup finds at least one contact for the number. A null number gives
     * false without querying, and the cursor is closed in finally, even on the early return.
     */
    public boolean hasContact(String number) {
        if (number != null) {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(number));
            String[] projection = new String[]{ContactsContract.PhoneLookup._ID,
                    ContactsContract.PhoneLookup.NUMBER,
                    ContactsContract.PhoneLookup.DISPLAY_NAME};

            Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
            try {
                if (cursor.moveToFirst()) {
                    return true;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
        return false;
    }

    /**
     * Returns the _ID of the last contact row that PhoneLookup gives for the number. With no match
     * it returns a random int in decimal, possibly negative, so the result alone does not show
     * whether a contact was found.
     */
    String lookupContactId(String phoneNumber) {
        Context context = getActivity();
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber));
        Random rand =  new Random();
        int randomID = rand.nextInt();
        String[] projection = new String[]{
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup._ID};
        Cursor cursor =
                context.getContentResolver().query(lookupUri, projection, null, null, null);
        while (cursor.moveToNext()) {
            randomID = cursor.getInt(cursor.getColumnIndexOrThrow(
                    ContactsContract.PhoneLookup._ID));

        }
        cursor.close();
        return randomID + "";
    }

    /**
     * Static, so every instance of the fragment shares one value; the long-press handler sets it
     * before the query that uses it.
     */
    static String lastSortOrder = null;


    /**
     * Dismissing here keeps the popup from staying on screen after the fragment is paused;
     * popupWindow stays null until the first onStart.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(popupWindow!=null) {
            if (popupWindow.isShowing())
                popupWindow.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView queries the log again for the next view.
        if (callLogCursor != null) {
            callLogCursor.close();
        }
    }
}
