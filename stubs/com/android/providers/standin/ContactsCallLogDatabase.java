// Stand-in for the phone's contacts and call-log databases, for running the app under Robolectric:
// the tables and views that ContactsCallLogProvider serves. In memory, so every provider starts empty.
package com.android.providers.standin;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class ContactsCallLogDatabase extends SQLiteOpenHelper {

    static final String PHONE = "vnd.android.cursor.item/phone_v2";

    private static final String DATA_COLUMNS =
            "data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, data14";

    /**
     * Only the columns named here exist, far fewer than in the platform's contacts database, so a
     * projection naming any other platform column makes the query throw. Photo dimensions give
     * only display_max_dim, fixed at 720, whereas the platform also gives thumbnail_max_dim and
     * sizes both for the device.
     */
    private static final String[] SCHEMA = {
        "CREATE TABLE contacts (_id INTEGER PRIMARY KEY, lookup TEXT NOT NULL UNIQUE,"
                + " display_name TEXT, display_name_alt TEXT, sort_key TEXT, sort_key_alt TEXT,"
                + " starred INTEGER NOT NULL DEFAULT 0, custom_ringtone TEXT, photo BLOB)",
        "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY,"
                + " contact_id INTEGER NOT NULL REFERENCES contacts(_id) ON DELETE CASCADE)",
        "CREATE TABLE data (_id INTEGER PRIMARY KEY,"
                + " raw_contact_id INTEGER NOT NULL REFERENCES raw_contacts(_id) ON DELETE CASCADE,"
                + " mimetype TEXT NOT NULL, " + DATA_COLUMNS.replace(",", " TEXT,") + " TEXT, data15 BLOB)",
        "CREATE TABLE groups (_id INTEGER PRIMARY KEY, title TEXT)",
        "CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, date INTEGER,"
                + " duration INTEGER, type INTEGER, new INTEGER DEFAULT 1, is_read INTEGER DEFAULT 0, name TEXT)",

        // The app's API < 18 selection names this view.
        "CREATE VIEW logs AS SELECT * FROM calls",
        // has_phone_number follows the phone rows; every contact is in a visible group.
        "CREATE VIEW view_contacts AS SELECT _id, lookup, display_name, display_name_alt, sort_key, sort_key_alt,"
                + " CASE WHEN photo IS NULL THEN NULL"
                + " ELSE 'content://com.android.contacts/contacts/' || _id || '/photo' END AS photo_thumb_uri,"
                + " EXISTS (SELECT 1 FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id"
                + " WHERE r.contact_id = contacts._id AND d.mimetype = '" + PHONE + "') AS has_phone_number,"
                + " starred, 1 AS in_visible_group FROM contacts",
        "CREATE VIEW view_data AS SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id,"
                + " r.contact_id AS contact_id, d.mimetype AS mimetype, " + qualified("d.", DATA_COLUMNS)
                + ", d.data15 AS data15, c.lookup AS lookup, c.display_name AS display_name,"
                + " c.sort_key AS sort_key FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id"
                + " JOIN contacts c ON r.contact_id = c._id",
        // _id is the contact id, as in the platform's PhoneLookup.
        "CREATE VIEW view_phone_lookup AS SELECT d.contact_id AS _id, d._id AS data_id, d.lookup AS lookup,"
                + " d.display_name AS display_name, d.data1 AS number, c.custom_ringtone AS custom_ringtone"
                + " FROM view_data d JOIN contacts c ON d.contact_id = c._id WHERE d.mimetype = '" + PHONE + "'",
        "CREATE VIEW view_photo AS SELECT _id, lookup, photo AS data15 FROM contacts WHERE photo IS NOT NULL",
        "CREATE VIEW view_photo_dimensions AS SELECT 720 AS display_max_dim",
    };

    ContactsCallLogDatabase(Context context) {
        super(context, null, null, 1);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** "data1, data2" with prefix "d." gives "d.data1 AS data1, d.data2 AS data2". */
    private static String qualified(String prefix, String columns) {
        StringBuilder sb = new StringBuilder();
        for (String column : columns.split(", ")) {
            sb.append(sb.length() == 0 ? "" : ", ").append(prefix).append(column).append(" AS ").append(column);
        }
        return sb.toString();
    }
}
