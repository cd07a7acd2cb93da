// Stand-in for the phone's contacts provider (com.android.contacts) and call-log provider (call_log),
// for running the app under Robolectric. Serves only the URIs and operations the app uses.
package com.android.providers.standin;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Register it for both authorities, then seed it:
 * <pre>
 * Robolectric.setupContentProvider(ContactsCallLogProvider.class, ContactsCallLogProvider.CONTACTS);
 * Robolectric.setupContentProvider(ContactsCallLogProvider.class, ContactsCallLogProvider.CALL_LOG);
 * ContactsCallLogProvider.seed(context, "stubs/seed.txt");
 * </pre>
 * Each registered instance keeps its own in-memory database, so every test starts empty.
 */
public class ContactsCallLogProvider extends ContentProvider {

    public static final String CONTACTS = "com.android.contacts";
    public static final String CALL_LOG = "call_log";

    private static final String PHONE = ContactsCallLogDatabase.PHONE;
    private static final String EMAIL = "vnd.android.cursor.item/email_v2";
    private static final String POSTAL = "vnd.android.cursor.item/postal-address_v2";
    private static final String ORGANIZATION = "vnd.android.cursor.item/organization";
    private static final String EVENT = "vnd.android.cursor.item/contact_event";
    private static final String GROUP_MEMBERSHIP = "vnd.android.cursor.item/group_membership";

    private static final int CONTACTS_ALL = 1;
    private static final int CONTACTS_FILTER = 2;
    private static final int CONTACT_LOOKUP = 3;
    private static final int CONTACT_LOOKUP_DATA = 4;
    private static final int CONTACT_PHOTO = 5;
    private static final int CONTACT_LOOKUP_PHOTO = 6;
    private static final int DISPLAY_PHOTO = 7;
    private static final int VCARD = 8;
    private static final int PHOTO_DIMENSIONS = 9;
    private static final int PHONE_LOOKUP = 10;
    private static final int DATA = 11;
    private static final int DATA_ID = 12;
    private static final int PHONES = 13;
    private static final int PHONE_ID = 14;
    private static final int EMAILS = 15;
    private static final int GROUPS = 16;
    private static final int RAW_CONTACTS = 17;
    private static final int CALLS = 18;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(CONTACTS, "contacts", CONTACTS_ALL);
        MATCHER.addURI(CONTACTS, "contacts/filter/*", CONTACTS_FILTER);
        MATCHER.addURI(CONTACTS, "contacts/lookup/*", CONTACT_LOOKUP);
        MATCHER.addURI(CONTACTS, "contacts/lookup/*/#", CONTACT_LOOKUP);
        MATCHER.addURI(CONTACTS, "contacts/lookup/*/data", CONTACT_LOOKUP_DATA);
        MATCHER.addURI(CONTACTS, "contacts/lookup/*/#/data", CONTACT_LOOKUP_DATA);
        MATCHER.addURI(CONTACTS, "contacts/lookup/*/photo", CONTACT_LOOKUP_PHOTO);
        MATCHER.addURI(CONTACTS, "contacts/lookup/*/#/photo", CONTACT_LOOKUP_PHOTO);
        MATCHER.addURI(CONTACTS, "contacts/as_vcard/*", VCARD);
        MATCHER.addURI(CONTACTS, "contacts/#/photo", CONTACT_PHOTO);
        MATCHER.addURI(CONTACTS, "contacts/#/display_photo", DISPLAY_PHOTO);
        MATCHER.addURI(CONTACTS, "photo_dimensions", PHOTO_DIMENSIONS);
        MATCHER.addURI(CONTACTS, "phone_lookup/*", PHONE_LOOKUP);
        MATCHER.addURI(CONTACTS, "data", DATA);
        MATCHER.addURI(CONTACTS, "data/phones", PHONES);
        MATCHER.addURI(CONTACTS, "data/phones/#", PHONE_ID);
        MATCHER.addURI(CONTACTS, "data/emails", EMAILS);
        MATCHER.addURI(CONTACTS, "data/#", DATA_ID);
        MATCHER.addURI(CONTACTS, "groups", GROUPS);
        MATCHER.addURI(CONTACTS, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(CALL_LOG, "calls", CALLS);
    }

    /** A " LIMIT n" that CallLog.Calls.getLastOutgoingCall appends to the sort order on old platforms. */
    private static final Pattern SORT_LIMIT = Pattern.compile("(?i)^(.*?)\\s+LIMIT\\s+(\\d+)\\s*$");
    private static final Pattern OFFSET = Pattern.compile("-(\\d+[dhms])+");
    private static final Pattern OFFSET_PART = Pattern.compile("(\\d+)([dhms])");
    private static final long[] UNIT_MS = {86400000L, 3600000L, 60000L, 1000L};

    private ContactsCallLogDatabase database;

    @Override
    public boolean onCreate() {
        database = new ContactsCallLogDatabase(getContext());
        return true;
    }

    private SQLiteDatabase db() {
        return database.getWritableDatabase();
    }

    @Override
    public String getType(Uri uri) {
        // This returns null for every URI, whereas the platform contacts and call-log providers
        // return the MIME type of each URI they serve.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        List<String> path = uri.getPathSegments();
        String table;
        String where = null;
        String[] whereArgs = {};
        String limit = null;
        int match = MATCHER.match(uri);
        switch (match) {
            case CONTACTS_ALL:
                table = "view_contacts";
                break;
            case CONTACTS_FILTER: {
                // Word-prefix match on either name form, like the platform's name filter.
                table = "view_contacts";
                where = "display_name LIKE ? ESCAPE '\\' OR display_name LIKE ? ESCAPE '\\'"
                        + " OR display_name_alt LIKE ? ESCAPE '\\' OR display_name_alt LIKE ? ESCAPE '\\'";
                String q = uri.getLastPathSegment().replaceAll("([\\\\%_])", "\\\\$1");
                whereArgs = new String[] {q + "%", "% " + q + "%", q + "%", "% " + q + "%"};
                break;
            }
            case CONTACT_LOOKUP:
                table = "view_contacts";
                where = "lookup = ?";
                // The lookup key is matched exactly and a trailing contact id in the URI is not
                // used, whereas the platform provider also uses that id to find the contact.
                whereArgs = new String[] {path.get(2)};
                break;
            case CONTACT_LOOKUP_DATA:
                table = "view_data";
                where = "lookup = ?";
                whereArgs = new String[] {path.get(2)};
                break;
            case CONTACT_PHOTO:
                table = "view_photo";
                where = "_id = ?";
                whereArgs = new String[] {path.get(1)};
                break;
            case CONTACT_LOOKUP_PHOTO:
                table = "view_photo";
                where = "lookup = ?";
                whereArgs = new String[] {path.get(2)};
                break;
            case PHOTO_DIMENSIONS:
                table = "view_photo_dimensions";
                break;
            case PHONE_LOOKUP: {
                table = "view_phone_lookup";
                List<String> ids = matchingPhoneRows(uri.getLastPathSegment());
                where = "data_id IN (" + String.join(",", Collections.nCopies(ids.size(), "?")) + ")";
                whereArgs = ids.toArray(new String[0]);
                break;
            }
            case DATA:
                table = "view_data";
                break;
            case DATA_ID:
                table = "view_data";
                where = "_id = ?";
                whereArgs = new String[] {path.get(1)};
                break;
            case PHONES:
            case EMAILS:
                table = "view_data";
                where = "mimetype = ?";
                whereArgs = new String[] {match == PHONES ? PHONE : EMAIL};
                break;
            case PHONE_ID:
                table = "view_data";
                where = "mimetype = ? AND _id = ?";
                whereArgs = new String[] {PHONE, path.get(2)};
                break;
            case GROUPS:
                table = "groups";
                break;
            case RAW_CONTACTS:
                table = "raw_contacts";
                break;
            case CALLS:
                table = "calls";
                // Only limit is read here; the platform call log also honours an offset query
                // parameter, which this stub ignores.
                limit = uri.getQueryParameter("limit");
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // "COLLATE LOCALIZED" (PhoneLookup in CalllogDetailActivity) works as is in Robolectric's native SQLite.
        if (sortOrder != null) {
            Matcher m = SORT_LIMIT.matcher(sortOrder);
            if (m.matches()) {
                sortOrder = m.group(1);
                limit = m.group(2);
            }
        }
        String[] args = concat(whereArgs, selectionArgs);
        String sql = SQLiteQueryBuilder.buildQueryString(false, table, projection, and(where, selection),
                null, null, sortOrder, null);
        if (limit != null) {
            sql += " LIMIT ?";
            args = concat(args, new String[] {String.valueOf(Integer.parseInt(limit))});
        }
        Cursor cursor = db().rawQuery(sql, args);
        cursor.setNotificationUri(getContext().getContentResolver(), Uri.parse("content://" + uri.getAuthority()));
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only data rows can be inserted. The platform also accepts new raw contacts, groups and
        // calls, which throw IllegalArgumentException here.
        if (MATCHER.match(uri) != DATA) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        Uri row = ContentUris.withAppendedId(uri, db().insertOrThrow("data", null, values));
        getContext().getContentResolver().notifyChange(uri, null);
        return row;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        switch (MATCHER.match(uri)) {
            case CONTACTS_ALL:
                count = db().update("contacts", values, rowsOf("view_contacts", selection), selectionArgs);
                break;
            case CALLS:
                count = db().update("calls", values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        switch (MATCHER.match(uri)) {
            case CONTACT_LOOKUP:
                // raw_contacts and data rows go with the contact (ON DELETE CASCADE).
                count = db().delete("contacts", and("lookup = ?", rowsOf("view_contacts", selection)),
                        concat(new String[] {uri.getPathSegments().get(2)}, selectionArgs));
                break;
            case DATA:
                count = db().delete("data", rowsOf("view_data", selection), selectionArgs);
                break;
            case CALLS:
                count = db().delete("calls", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** contacts/#/display_photo (the photo bytes) and contacts/as_vcard/* (a vCard 3.0 of the contact). */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        byte[] bytes = null;
        int match = MATCHER.match(uri);
        if (match == DISPLAY_PHOTO) {
            try (Cursor c = db().rawQuery("SELECT data15 FROM view_photo WHERE _id = ?",
                    new String[] {uri.getPathSegments().get(1)})) {
                bytes = c.moveToFirst() ? c.getBlob(0) : null;
            }
        } else if (match == VCARD) {
            bytes = vCard(uri.getLastPathSegment());
        }
        if (bytes == null) {
            throw new FileNotFoundException("No file for " + uri);
        }
        // Served from a file, so the descriptor has a known length; the open descriptor outlives the name.
        try {
            File file = File.createTempFile("standin", null, getContext().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
            }
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            file.delete();
            return new AssetFileDescriptor(fd, 0, bytes.length);
        } catch (IOException e) {
            throw (FileNotFoundException) new FileNotFoundException(uri.toString()).initCause(e);
        }
    }

    private byte[] vCard(String lookup) {
        StringBuilder card = new StringBuilder("BEGIN:VCARD\r\nVERSION:3.0\r\n");
        try (Cursor c = db().rawQuery("SELECT display_name FROM contacts WHERE lookup = ?", new String[] {lookup})) {
            if (!c.moveToFirst()) {
                return null;
            }
            String name = c.isNull(0) ? "" : c.getString(0);
            // There are no structured-name rows, so N is cut from display_name at its last space:
            // Ann Lee gives N:Lee;Ann;;;. The platform builds N from the structured name, and its
            // card also carries kinds this one skips, such as nicknames, websites and notes.
            int space = name.lastIndexOf(' ');
            card.append("N:").append(vText(name.substring(space + 1))).append(';')
                    .append(vText(space < 0 ? "" : name.substring(0, space))).append(";;;\r\n");
            card.append("FN:").append(vText(name)).append("\r\n");
        }
        try (Cursor c = db().rawQuery("SELECT mimetype, data1, data2, data4 FROM view_data"
                + " WHERE lookup = ? ORDER BY _id", new String[] {lookup})) {
            while (c.moveToNext()) {
                String data1 = vText(c.getString(1));
                String type = c.getString(2);
                switch (c.getString(0)) {
                    case PHONE:
                        card.append("TEL;TYPE=").append(vType(type, "HOME", "CELL", "WORK", "VOICE")).append(':');
                        break;
                    case EMAIL:
                        card.append("EMAIL;TYPE=").append(vType(type, "HOME", "WORK", "INTERNET")).append(':');
                        break;
                    case POSTAL:
                        card.append("ADR;TYPE=").append(vType(type, "HOME", "WORK", "POSTAL")).append(":;;");
                        data1 += ";;;;";
                        break;
                    case ORGANIZATION:
                        if (!c.isNull(3)) {
                            card.append("TITLE:").append(vText(c.getString(3))).append("\r\n");
                        }
                        card.append("ORG:");
                        break;
                    case EVENT:
                        if (!"3".equals(type)) {
                            continue;
                        }
                        card.append("BDAY:");
                        break;
                    default:
                        continue;
                }
                card.append(data1).append("\r\n");
            }
        }
        return card.append("END:VCARD\r\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The vCard type for a data2 of 1, 2, 3, ..., the last name for any other. */
    private static String vType(String data2, String... names) {
        int index = data2 == null || !data2.matches("\\d+") ? 0 : Integer.parseInt(data2);
        return names[index >= 1 && index < names.length ? index - 1 : names.length - 1];
    }

    private static String vText(String value) {
        return value == null ? "" : value.replace("\\", "\\\\").replace(",", "\\,").replace(";", "\\;")
                .replace("\r", "").replace("\n", "\\n");
    }

    /** Ids of the phone rows whose number loosely equals the given one. */
    private List<String> matchingPhoneRows(String number) {
        List<String> ids = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT data_id, number FROM view_phone_lookup", null)) {
            while (c.moveToNext()) {
                if (sameNumber(number, c.getString(1))) {
                    ids.add(c.getString(0));
                }
            }
        }
        return ids;
    }

    /** Digits only: equal, or both at least 7 digits long with the same last 7. */
    private static boolean sameNumber(String a, String b) {
        String x = a == null ? "" : a.replaceAll("\\D", "");
        String y = b == null ? "" : b.replaceAll("\\D", "");
        if (x.isEmpty() || y.isEmpty()) {
            return false;
        }
        return x.equals(y) || x.length() >= 7 && y.length() >= 7
                && x.substring(x.length() - 7).equals(y.substring(y.length() - 7));
    }

    /** The app's selection over a view, as a condition on the base table's _id. */
    private static String rowsOf(String view, String selection) {
        return selection == null || selection.isEmpty() ? null
                : "_id IN (SELECT _id FROM " + view + " WHERE " + selection + ")";
    }

    private static String and(String a, String b) {
        if (a == null || b == null || b.isEmpty()) {
            return a == null ? b : a;
        }
        return "(" + a + ") AND (" + b + ")";
    }

    private static String[] concat(String[] a, String[] b) {
        if (b == null) {
            return a;
        }
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    // ---- Seeding (format: see stubs/seed.txt) ----

    /** Reads a seed file (UTF-8) into the registered providers. */
    public static void seed(Context context, String path) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            seed(context, reader);
        }
    }

    /** Reads seed lines into the providers registered for com.android.contacts and call_log. */
    public static void seed(Context context, Reader reader) throws IOException {
        BufferedReader lines = new BufferedReader(reader);
        SQLiteDatabase contacts = null;
        SQLiteDatabase calls = null;
        int number = 0;
        for (String line = lines.readLine(); line != null; line = lines.readLine()) {
            number++;
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            List<String> f = fields(line.trim());
            try {
                if (f.get(0).equals("call")) {
                    calls = calls != null ? calls : registered(context, CALL_LOG);
                    seedCall(calls, f);
                } else {
                    contacts = contacts != null ? contacts : registered(context, CONTACTS);
                    seedContactRow(contacts, f);
                }
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("seed line " + number + ": " + line, e);
            }
        }
        for (String authority : new String[] {CONTACTS, CALL_LOG}) {
            context.getContentResolver().notifyChange(Uri.parse("content://" + authority), null);
        }
    }

    private static SQLiteDatabase registered(Context context, String authority) {
        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(authority);
        ContentProvider provider = client != null ? client.getLocalContentProvider() : null;
        if (client != null) {
            client.close();
        }
        if (!(provider instanceof ContactsCallLogProvider)) {
            throw new IllegalStateException("Register ContactsCallLogProvider for " + authority + " first");
        }
        return ((ContactsCallLogProvider) provider).db();
    }

    private static void seedContactRow(SQLiteDatabase db, List<String> f) {
        ContentValues values = new ContentValues();
        switch (f.get(0)) {
            case "contact": {
                String name = required(f, 1);
                String alt = field(f, 3) != null ? field(f, 3) : alternateName(name);
                values.put("display_name", name);
                values.put("lookup", required(f, 2));
                values.put("display_name_alt", alt);
                values.put("sort_key", name);
                values.put("sort_key_alt", alt);
                values.put("custom_ringtone", field(f, 4));
                values.put("starred", "1".equals(field(f, 5)) ? 1 : 0);
                ContentValues raw = new ContentValues();
                raw.put("contact_id", db.insertOrThrow("contacts", null, values));
                db.insertOrThrow("raw_contacts", null, raw);
                break;
            }
            case "phone":
                seedData(db, f, PHONE, required(f, 2), orDefault(field(f, 3), "2"), field(f, 4));
                break;
            case "email":
                seedData(db, f, EMAIL, required(f, 2), orDefault(field(f, 3), "1"));
                break;
            case "address":
                seedData(db, f, POSTAL, required(f, 2), orDefault(field(f, 3), "1"));
                break;
            case "org":
                seedData(db, f, ORGANIZATION, required(f, 2), "1", null, field(f, 3));
                break;
            case "birthday":
                seedData(db, f, EVENT, required(f, 2), "3");
                break;
            case "member":
                seedData(db, f, GROUP_MEMBERSHIP, String.valueOf(groupId(db, f.size() > 2 ? f.get(2) : "")));
                break;
            case "data":
                seedData(db, f, required(f, 2), field(f, 3), field(f, 4), field(f, 5));
                break;
            case "photo":
                values.put("photo", Base64.getMimeDecoder().decode(required(f, 2)));
                if (db.update("contacts", values, "lookup = ?", new String[] {required(f, 1)}) == 0) {
                    throw new IllegalArgumentException("No contact " + f.get(1));
                }
                break;
            case "group":
                groupId(db, f.size() > 1 ? f.get(1) : "");
                break;
            default:
                throw new IllegalArgumentException("Unknown record " + f.get(0));
        }
    }

    /** A data row of the contact whose lookup key is f[1]; the values are data1, data2, ... */
    private static void seedData(SQLiteDatabase db, List<String> f, String mimetype, String... data) {
        ContentValues values = new ContentValues();
        try (Cursor c = db.rawQuery("SELECT r._id FROM raw_contacts r JOIN contacts c ON r.contact_id = c._id"
                + " WHERE c.lookup = ?", new String[] {required(f, 1)})) {
            if (!c.moveToFirst()) {
                throw new IllegalArgumentException("No contact " + f.get(1));
            }
            values.put("raw_contact_id", c.getLong(0));
        }
        values.put("mimetype", mimetype);
        for (int i = 0; i < data.length; i++) {
            values.put("data" + (i + 1), data[i]);
        }
        db.insertOrThrow("data", null, values);
    }

    /** The first group with this title, created if there is none. */
    private static long groupId(SQLiteDatabase db, String title) {
        try (Cursor c = db.rawQuery("SELECT _id FROM groups WHERE title = ? ORDER BY _id", new String[] {title})) {
            if (c.moveToFirst()) {
                return c.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put("title", title);
        return db.insertOrThrow("groups", null, values);
    }

    private static void seedCall(SQLiteDatabase db, List<String> f) {
        int type = Integer.parseInt(required(f, 2));
        int isNew = field(f, 6) != null ? Integer.parseInt(field(f, 6)) : type == 3 ? 1 : 0;
        ContentValues values = new ContentValues();
        values.put("number", required(f, 1));
        values.put("type", type);
        values.put("date", date(orDefault(field(f, 3), "now")));
        values.put("duration", Long.parseLong(orDefault(field(f, 4), "0")));
        values.put("name", field(f, 5));
        values.put("new", isNew);
        values.put("is_read", isNew == 1 ? 0 : 1);
        db.insertOrThrow("calls", null, values);
    }

    /** "now", an offset back from now such as -45m, -2h or -1d3h, or epoch milliseconds. */
    private static long date(String text) {
        long now = System.currentTimeMillis();
        if (text.equals("now")) {
            return now;
        }
        if (!OFFSET.matcher(text).matches()) {
            return Long.parseLong(text);
        }
        Matcher part = OFFSET_PART.matcher(text);
        while (part.find()) {
            now -= Long.parseLong(part.group(1)) * UNIT_MS["dhms".indexOf(part.group(2))];
        }
        return now;
    }

    /** "Ann Lee" gives "Lee, Ann"; a single word stays as it is. */
    private static String alternateName(String name) {
        int space = name.lastIndexOf(' ');
        return space < 0 ? name : name.substring(space + 1) + ", " + name.substring(0, space);
    }

    /** Splits on '|'; "\n" is a line break, "\|" a literal bar and "\\" a backslash. */
    private static List<String> fields(String line) {
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        for (int i = 0; i < line.length(); i++) {
            char ch = line.charAt(i);
            if (ch == '\\' && i + 1 < line.length()) {
                char next = line.charAt(++i);
                field.append(next == 'n' ? '\n' : next);
            } else if (ch == '|') {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(ch);
            }
        }
        fields.add(field.toString());
        return fields;
    }

    /** Field i, or null when it is missing or empty. */
    private static String field(List<String> f, int i) {
        return i < f.size() && !f.get(i).isEmpty() ? f.get(i) : null;
    }

    private static String required(List<String> f, int i) {
        String value = field(f, i);
        if (value == null) {
            throw new IllegalArgumentException("Field " + i + " is required");
        }
        return value;
    }

    private static String orDefault(String value, String fallback) {
        return value != null ? value : fallback;
    }
}
