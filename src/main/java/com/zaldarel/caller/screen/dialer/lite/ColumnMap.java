/*
 * Maps each note-table column name to its SQLite type declaration, which
 * ContactNoteDatabase.createTable turns into the CREATE TABLE column list.
 */
package com.zaldarel.caller.screen.dialer.lite;

import java.util.HashMap;

class ColumnMap extends HashMap {
    final ContactNoteDatabase database;

    ColumnMap(ContactNoteDatabase contactNoteDatabase) {
        this.database = contactNoteDatabase;
        // As a HashMap it yields entries in hash order, so column order in the table need not
        // follow these puts.
        put(this.database.idColumn, "INTEGER primary key autoincrement");
        put(this.database.numberColumn, "TEXT");
        put(this.database.noteColumn, "TEXT");
        put(this.database.dateColumn, "INTEGER");
    }
}
