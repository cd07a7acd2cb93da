/*
 * Hosts the contacts screen: a title, a search box with a Cancel area, a group picker popup and a
 * child list fragment placed in R.id.listcontact. The child is either ContactsFragment for all
 * contacts or GroupMembersFragment for one group, chosen from the group_by preference or a
 * ShortcutGroup intent extra, with 999 meaning all contacts in both. The listener classes it
 * creates read and write its fields directly: the search listeners resize contactLayout and
 * searchBox and filter whichever child is set, and the group menu listeners swap the child and
 * save the choice. onResume rebuilds the group menu with live member counts.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

public class ContactsContainerFragment extends android.support.v4.app.Fragment {
    // Class Fields
    LinearLayout contactLayout;
    LinearLayout backToSearchLayout;
    LinearLayout contactListLayout;
    TextView titleText;
    TextView backToSearchText;
    ImageButton contactsButton;
    ImageButton recentButton;
    ImageButton addContactButton;
    EditText searchBox;
    Intent intent;
    /**
     * True while the search is open; SearchTextWatcher only filters while it is set.
     */
    Boolean searchActive = false;
    /**
     * True when the search box is at full width; SearchClickListener runs its open animations only
     * when it is true, and SearchCloseClickListener sets it back.
     */
    Boolean searchCollapsed = true;
    ImageView groupOptionView;
    PopupMenu groupMenu;
    View dividerView;
    InputMethodManager inputMethodManager;
    /**
     * These three sizes are recorded by SearchClickListener just before it collapses the header
     * and narrows the search box, so SearchCloseClickListener can animate back to them.
     */
    int contactLayoutHeight;
    int searchBoxWidth;
    int backButtonWidth;
    Drawable defaultBackground = null;

    // Contact Fragments
    ContactsFragment allContactsFragment;
    /**
     * After onCreateView the shown code keeps exactly one of allContactsFragment and
     * groupContactsFragment non-null; the search listeners choose which list to filter by testing
     * which one is null.
     */
    GroupMembersFragment groupContactsFragment;

    // Preferences
    SharedPreferences settings;
    /**
     * Created in onCreateView and used by GroupMenuItemClickListener to write the group_by choice.
     */
    SharedPreferences.Editor prefsEditor;

    // Search Variables
    String searchText = "";
    /**
     * Static, so shared by every instance of this fragment; onPause keeps an open search only when
     * it is set, and then clears it.
     */
    static Boolean searchRequested = false;

    long sessionStart = 0;

    @Override
    public void onStop() {
        super.onStop();
        // Hide the keyboard
        inputMethodManager = (InputMethodManager)this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when an editor is currently taking text input.
        if(inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(this.getView().getWindowToken(),
                                                       0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Class Methods
    void showShortcutGroup(){
        // Runs after onCreateView has already placed a child from the preference, so a
        // ShortcutGroup extra replaces that child without being saved to group_by; a missing extra
        // or the value 999 leaves the current child.
        intent = getActivity().getIntent();
        if (intent != null) {
            android.support.v4.app.FragmentManager fm = this.getActivity().getSupportFragmentManager();
            if (intent.getIntExtra("ShortcutGroup", 999) != 999) {
                int group_id = intent.getIntExtra("ShortcutGroup", 999);
                allContactsFragment = null;
                groupContactsFragment = new GroupMembersFragment();
                Bundle args = new Bundle();
                args.putInt("group_id", group_id);
                groupContactsFragment.setArguments(args);
                // If the transaction throws, the all-contacts list is placed instead so the
                // container still gets a child.
                try {
                    android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.listcontact, groupContactsFragment);
                    ft.commit();
                } catch (Exception e) {
                    groupContactsFragment = null;
                    allContactsFragment = new ContactsFragment();
                    android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.listcontact, allContactsFragment);
                    ft.commit();
                }
            }
        }
    }

    // Inflate view
    @TargetApi(16)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflate
        View v = inflater.inflate(R.layout.contactcontaner, null);

        // Initialize a fragment
        android.support.v4.app.FragmentManager fm = this.getActivity().getSupportFragmentManager();
        // Temporary instance; both branches below either replace it or set it to null.
        allContactsFragment = new ContactsFragment();

        // Get this fragment ready
        titleText = (TextView)v.findViewById(R.id.allcontactstext);
        titleText.setTextColor(getResources().getColor(R.color.allcontactstext));
        titleText.setText("All Contacts");

        // settings and preference ------------------------------------------------------------------------------------------------------------------------------
        // Get the stored preferences
        settings = this.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE);
        // 999 is both the default for a missing key and the id saved when All Contacts is picked,
        // so either case shows the full list.
        if (settings.getInt("group_by", 999) == 999) {
            // No group chosen so show all contacts
            groupContactsFragment = null;
            allContactsFragment = new ContactsFragment();
            android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.listcontact, allContactsFragment);
            ft.commit();
        }else{
            // A group is chosen so query to find its name
            int groupId = settings.getInt("group_by", 1);
            allContactsFragment = null;
            groupContactsFragment = new GroupMembersFragment();
            Bundle args = new Bundle();
            args.putInt("group_id", groupId);
            groupContactsFragment.setArguments(args);
            ContentResolver cr = getActivity().getContentResolver();
            // Fetches only the group title; if the group no longer exists the cursor is empty and
            // the title stays "All Contacts".
            Cursor c = cr.query(ContactsContract.Groups.CONTENT_URI, new String[]{Groups._ID, Groups.TITLE}, Groups._ID + " = " + groupId, null, null);
            if (c != null && c.moveToFirst()) {
                titleText.setText(c.getString(1));
            }
            if (c != null) {
                c.close();
            }
            try{
                android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.listcontact, groupContactsFragment);
                ft.commit();
            } catch(Exception e) {
                groupContactsFragment = null;
                allContactsFragment = new ContactsFragment();
                android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.listcontact, allContactsFragment);
                ft.commit();
            }

        }

        // If a shortcut is to a group this will filter to that group
        showShortcutGroup();

        // Editable version of the preferences
        prefsEditor = settings.edit();

        // Get UI items
        contactLayout = (LinearLayout) v.findViewById(R.id.contactlayout);
        addContactButton = (ImageButton)v.findViewById(R.id.addcontacts);
        addContactButton.setBackground(getResources().getDrawable(R.drawable.plusbutton));
        backToSearchText = (TextView)v.findViewById(R.id.backtosearch_text);
        backToSearchText.setTextColor(getResources().getColor(R.color.backtosearch_text));
        backToSearchText.setBackgroundColor(getResources().getColor(R.color.backtosearch_background));
        backToSearchText.setText("Cancel");
        backToSearchLayout = (LinearLayout)v.findViewById(R.id.backtosearch);
        searchBox = (EditText)v.findViewById(R.id.touchforsearch);
        contactListLayout = (LinearLayout)v.findViewById(R.id.listcontact);
        searchBox.setBackground(getResources().getDrawable(R.drawable.search_box));
        searchBox.setHint("Search");
        searchBox.setHintTextColor(getResources().getColor(R.color.hint_search_text_color));

        dividerView = v.findViewById(R.id.view1);
        dividerView.setBackgroundColor(getResources().getColor(R.color.divider_color));

        groupOptionView = (ImageView)v.findViewById(R.id.groupoption);
        groupMenu = new PopupMenu(getActivity(), groupOptionView);

        // Every new view starts with the search closed and inactive, so the first tap on the box
        // runs the open animations.
        searchCollapsed = true;
        searchBox.setText("");
        searchBox.setHint("Search");
        searchActive = false;

        // On click listeners
        addContactButton.setOnClickListener(new AddContactClickListener(this));

        searchBox.setOnClickListener(new SearchClickListener(this));

        backToSearchLayout.setOnClickListener(new SearchCloseClickListener(this));

        // Filter the contact list as the search text changes
        searchBox.addTextChangedListener(new SearchTextWatcher(this));

        // Gets the activity's fragment manager, the same one used above for R.id.listcontact, so
        // menu picks replace the same child.
        groupOptionView.setOnClickListener(new GroupMenuClickListener(this, fm));

        // Return the finished view
        return v;
    }


    // Initializes the bottom tab buttons on the activity
    @TargetApi(16)
    void initTabButtons() {
        // Get tab buttons
        recentButton = (ImageButton)getActivity().findViewById(R.id.recent);
        // Both tab buttons are looked up in the activity rather than this fragment's view, so the
        // activity layout must already contain them.
        contactsButton = (ImageButton)getActivity().findViewById(R.id.contects);

        // Assign Images
        recentButton.setBackground(getResources().getDrawable(R.drawable.recentcalls));
        contactsButton.setBackground(getResources().getDrawable(R.drawable.contacts_s));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Rounds to the nearest pixel: 17 dp at density 2.625 is 44.625, plus 0.5 is 45.125, truncated
     * to 45.
     */
    public int dpToPx(int dp) {
        float density = getActivity().getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5);
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Does not call super, so nothing is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onResume(){
        super.onResume();
        // Rebuilds the group menu on every resume so titles and member counts follow the current
        // contacts.
        ContentResolver cr = getActivity().getContentResolver();

        // Get all groups on the phone
        Cursor groupCursor = cr.query(ContactsContract.Groups.CONTENT_URI, new String[]{Groups._ID, Groups.TITLE}, null, null, null);

        // Dynamically add the all contacts group
        groupMenu.getMenu().clear();
        Cursor allContacts = getActivity().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                ContactsByLastNameQuery.projection,                        // The columns to return for each row
                ContactsByLastNameQuery.selection,                         // Selection argument
                null,                     // Selection args (none).
                ContactsByLastNameQuery.sortOrder);
        // Item id 999 is what GroupMenuItemClickListener treats as All Contacts; the count is the
        // row count of the ContactsByLastNameQuery query.
        groupMenu.getMenu().add(0, 999, 0, "All Contacts (" + allContacts.getCount() + ")");
        allContacts.close();

        while (groupCursor.moveToNext()) {
            // Get the group info
            String[] membersProjection = {Data.DISPLAY_NAME, StructuredName.CONTACT_ID};
            // Need to query based Group ID for members
            Cursor membersCursor = getActivity().getContentResolver().query(ContactsContract.Data.CONTENT_URI, membersProjection,
                                                                  GroupMembership.GROUP_ROW_ID + "= ?" + " AND " + Data.MIMETYPE + "='" + GroupMembership.CONTENT_ITEM_TYPE + "'",
                                                                  new String[]{String.valueOf(groupCursor.getString(0))}, null);
            // The group's _id becomes the menu item id, which GroupMenuItemClickListener passes on
            // as group_id and stores in group_by.
            int id = Integer.valueOf(groupCursor.getString(0));
            // Groups with an empty title get no menu item, though their member query has already
            // run.
            if(!groupCursor.getString(1).equals("")){
                groupMenu.getMenu().add(0, id, 0, groupCursor.getString(1)+" ("+membersCursor.getCount()+")");
            }
            membersCursor.close();
        }
        groupCursor.close();
    }

    @Override
    public void onPause() {
        super.onPause();
        // searchRequested is static but reached through this. If a search was requested and is
        // still open, the open state is kept and the request flag is cleared; otherwise the search
        // text is emptied and the hint restored.
        if (this.searchRequested && this.searchActive) {
            // Keep the active search
            this.searchRequested = false;
            this.searchCollapsed = false;
            this.searchActive = true;
        } else {
            // Reset the search box
            searchBox.setText("");
            searchBox.setHint("Search");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the button's image bitmap when the view is torn down; its plus drawable was set
        // as the background, not the image.
        addContactButton.setImageBitmap(null);
    }
}
