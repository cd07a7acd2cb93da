package com.zaldarel.caller.screen.dialer.lite;

import android.app.Application;
import android.content.pm.PackageManager;

import com.android.providers.standin.ContactsCallLogProvider;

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
        Robolectric.setupContentProvider(ContactsCallLogProvider.class, ContactsCallLogProvider.CONTACTS);
        Robolectric.setupContentProvider(ContactsCallLogProvider.class, ContactsCallLogProvider.CALL_LOG);
        ContactsCallLogProvider.seed(app, new StringReader(String.join("\n", seedLines)));
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        return app;
    }
}
