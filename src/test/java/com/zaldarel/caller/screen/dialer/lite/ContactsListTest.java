/*
 * Drives the contacts page of the main screen under Robolectric. The contacts provider is filled
 * by PhoneFixture from pipe-separated records, and the tests assert on the rendered list rather
 * than on the data. Each test installs the fixture first, because startPage0 and openCursors read
 * the shared app field it sets. type sets the search box and then drains the main looper, so any
 * filtering posted there has run before names() reads the adapter. openCursors is sampled before
 * an action and compared after it, so a query that leaves a new cursor registered on the contacts
 * authority shows up as a changed count.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactsListTest {
    /**
     * Groups, then contacts with a display name and a lookup key, their phones and their group
     * memberships. "nophone" has no phone record, and the three-name lists asserted below show it
     * is left out.
     */
    private static final String[] PHONE = {"group|Family", "group|Work",
            "contact|Ann Lee|ann", "phone|ann|415-555-0101", "member|ann|Family",
            "contact|Bob Martin|bob", "phone|bob|650-555-0199", "member|bob|Work",
            "contact|Carla Diaz|carla", "phone|carla|020-7946-0958", "member|carla|Family",
            "contact|No Phone|nophone"};

    private Application app;

    /**
     * Launches a fresh main activity on each call and returns the page at pager position 0, using
     * the tag FragmentPagerAdapter gives that fragment in the R.id.viewpage pager.
     */
    private ContactsContainerFragment startPage0() {
        return (ContactsContainerFragment) PhoneFixture.launch(app).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpage + ":0");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView list(ContactsContainerFragment page) {
        return (ListView) page.getView().findViewById(R.id.listcontact).findViewById(android.R.id.list);
    }

    /**
     * Asks the adapter for a new row view each time instead of reading laid-out children, so it
     * works before the list has been measured.
     */
    private static TextView row(ListView list, int i) {
        return (TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1);
    }

    private static List<String> names(ContactsContainerFragment page) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(page).getAdapter().getCount(); i++) {
            names.add(row(list(page), i).getText().toString());
        }
        return names;
    }

    private static void type(ContactsContainerFragment page, String text) {
        page.searchBox.setText(text);
        idle();
    }

    /** Cursors left open on the contacts provider: each one listens for the provider's changes until closed. */
    private int openCursors() {
        // Counts content observers registered on the whole contacts authority. Tests compare this
        // against a count taken after the page loaded, not against zero.
        return shadowOf(app.getContentResolver()).getContentObservers(Uri.parse("content://" + ContactsContract.AUTHORITY)).size();
    }

    @Test
    public void browseListsContactsWithPhonesAndOpensTheDetail() throws Exception {
        app = PhoneFixture.install(PHONE);
        ContactsContainerFragment page = startPage0();
        assertEquals("All Contacts", page.titleText.getText().toString());
        assertEquals(Arrays.asList("Ann Lee", "Bob Martin", "Carla Diaz"), names(page));

        // Position 1 is Bob Martin in the list asserted above, so the detail intent must carry a
        // lookup URI whose key segment is "bob".
        shadowOf(list(page)).performItemClick(1);
        Intent detail = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getData().toString().startsWith(ContactsContract.Contacts.CONTENT_LOOKUP_URI + "/bob/"));
        assertEquals("Contacts", detail.getStringExtra("backlabel"));

        page.addContactButton.performClick();
        Intent insert = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_TYPE, insert.getType());

        // commit() writes synchronously, so the new page started on the next line already reads
        // false and lists names surname first, sorted as Diaz, Lee, Martin.
        app.getSharedPreferences("settings", 0).edit().putBoolean("display_by_lastname", false).commit();
        assertEquals(Arrays.asList("Diaz Carla", "Lee Ann", "Martin Bob"), names(startPage0()));
    }

    @Test
    public void searchFiltersHighlightsAndBackRestoresTheList() throws Exception {
        app = PhoneFixture.install(PHONE);
        ContactsContainerFragment page = startPage0();
        // The baseline is taken after the initial load, so the search must not leave extra
        // provider observers behind.
        int open = openCursors();
        page.searchBox.performClick();
        type(page, "mar");
        assertEquals(Arrays.asList("Bob Martin"), names(page));
        assertEquals(open, openCursors());
        Spanned shown = (Spanned) row(list(page), 0).getText();
        ForegroundColorSpan span = shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0];
        // "mar" is found in "Bob Martin" at index 4, so the coloured span covers characters 4 to
        // 7.
        assertEquals(4, shown.getSpanStart(span));
        assertEquals(7, shown.getSpanEnd(span));

        // While searching, Back collapses the search and restores all three rows instead of
        // finishing the activity.
        page.getActivity().onBackPressed();
        idle();
        assertTrue(page.searchCollapsed);
        assertFalse(page.getActivity().isFinishing());
        assertEquals(3, names(page).size());
    }

    @Test
    public void searchWithNoMatchHidesTheList() throws Exception {
        app = PhoneFixture.install(PHONE);
        ContactsContainerFragment page = startPage0();
        page.searchBox.performClick();
        // "zzz" matches no name, so the list container is hidden; "an" matches at least "Ann Lee",
        // so the container must be shown again.
        type(page, "zzz");
        assertEquals(View.GONE, page.contactListLayout.getVisibility());
        type(page, "an");
        assertEquals(View.VISIBLE, page.contactListLayout.getVisibility());
    }

    @Test
    public void leavingAndComingBackOpensNoFurtherCursors() throws Exception {
        app = PhoneFixture.install(PHONE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        idle();
        int open = openCursors();
        // A full pause-to-resume cycle; the observer count must equal the count after setup, so a
        // reload on restart cannot leave earlier cursors registered.
        main.pause().stop().restart().start().resume();
        idle();
        assertEquals(open, openCursors());
    }

    @Test
    public void groupFilterShowsMembersAndIsKeptForTheNextStart() throws Exception {
        app = PhoneFixture.install(PHONE);
        ContactsContainerFragment page = startPage0();
        int open = openCursors();
        page.groupOptionView.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            titles.add(menu.getMenu().getItem(i).getTitle().toString());
        }
        // Each title carries the count of contacts with phones: Family has Ann and Carla, and Work
        // has Bob.
        assertEquals(Arrays.asList("All Contacts (3)", "Family (2)", "Work (1)"), titles);
        MenuItem family = menu.getMenu().getItem(1);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(family);
        idle();
        assertEquals("Family", page.titleText.getText().toString());
        assertEquals(Arrays.asList("Ann Lee", "Carla Diaz"), names(page));
        // 999 is only the default of this read, so equality with the Family item id proves the
        // choice was stored under "group_by".
        assertEquals(family.getItemId(), app.getSharedPreferences("settings", 0).getInt("group_by", 999));
        assertEquals(open, openCursors());

        page.searchBox.performClick();
        // The search runs inside the chosen group: "car" leaves only Carla Diaz, and no observer
        // is added.
        type(page, "car");
        assertEquals(Arrays.asList("Carla Diaz"), names(page));
        assertEquals(open, openCursors());
        list(page).getAdapter().getView(0, null, list(page)).performClick();
        Intent detail = shadowOf(page.getActivity()).getNextStartedActivity();
        assertTrue(detail.getData().toString().startsWith(ContactsContract.Contacts.CONTENT_LOOKUP_URI + "/carla/"));

        // A new launch reads the stored group, so it opens already filtered to Family.
        page = startPage0();
        assertEquals("Family", page.titleText.getText().toString());
        assertEquals(Arrays.asList("Ann Lee", "Carla Diaz"), names(page));
        page.groupOptionView.performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        // The All Contacts entry has item id 999; choosing it restores the full title and all
        // three rows.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(999));
        idle();
        assertEquals("All Contacts", page.titleText.getText().toString());
        assertEquals(3, names(page).size());
    }
}
