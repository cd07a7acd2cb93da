package com.zaldarel.caller.screen.dialer.lite;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.ListView;

import com.android.providers.standin.ContactsCallLogProvider;
import com.zaldarel.com.sprite.caller.screen.dialer.lite.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;

import static org.robolectric.Shadows.shadowOf;

/** What the host does before the tests start the app: the phone's providers, filled from seed lines, and the permissions. */
final class PhoneFixture {
    private PhoneFixture() {
    }

    /** Registers the contacts and call-log provider stand-ins, seeds them (stubs/seed.txt format) and grants the manifest's permissions. */
    static Application install(String... seedLines) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both authorities are registered before seeding, so the app's queries reach this
        // provider.
        Robolectric.setupContentProvider(ContactsCallLogProvider.class, ContactsCallLogProvider.CONTACTS);
        Robolectric.setupContentProvider(ContactsCallLogProvider.class, ContactsCallLogProvider.CALL_LOG);
        ContactsCallLogProvider.seed(app, new StringReader(String.join("\n", seedLines)));
        // Grants every permission the manifest requests, so no runtime permission prompt
        // interrupts a test.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        return app;
    }

    /** Starts MainActivity from the launcher intent, as a user does, and lets its pages settle. */
    static MainActivity launch(Application app) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // Runs work posted during setup, such as loading the pager's pages, before callers look at
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Launcher → the contact's row at this position → the detail screen that row starts. */
    static ContactDetailActivity openContact(Application app, int position) {
        ((ListView) launch(app).getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpage + ":0")
                .getView().findViewById(android.R.id.list)).performItemClick(null, position, position);
        // The list is on the pager's first page, under the tag FragmentPagerAdapter gives it
        // ("android:switcher:" + pager id + ":0"). The item click only records an intent, and the
        // detail activity is built from that intent here.
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }
}
