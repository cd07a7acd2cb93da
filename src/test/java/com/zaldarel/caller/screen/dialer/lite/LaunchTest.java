/*
 * Launches the main activity from a fixture of two contacts with phones and one without. It checks
 * that the pager holds the contacts page at position 0 and the call log page at position 1. It
 * also checks that the list counts only the two contacts with phones and that the first laid-out
 * row reads Ann Lee.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherStartShowsBothPagesAndTheContacts() throws Exception {
        Application app = PhoneFixture.install(
                "contact|Ann Lee|ann", "phone|ann|415-555-0101|2",
                "contact|Bob Martin|bob", "phone|bob|650-555-0199|2",
                "contact|No Phone|nophone");
        MainActivity activity = PhoneFixture.launch(app);

        Fragment contacts = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpage + ":0");
        Fragment callLog = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpage + ":1");
        assertTrue(contacts instanceof ContactsContainerFragment);
        assertTrue(callLog instanceof CallLogFragment);

        ListView list = (ListView) contacts.getView().findViewById(android.R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // A ListView creates child views only during layout; without this call, getChildAt(0)
        // would return null.
        list.layout(0, 0, 480, 800);
        assertEquals("Ann Lee", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }
}
