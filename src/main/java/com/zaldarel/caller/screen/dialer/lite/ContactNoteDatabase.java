/*
 * Stores free-text notes keyed by a separator-stripped phone number in one SQLite table, with an
 * autoincrement id and an insert time in milliseconds. onCreate builds the table from the
 * ColumnMap definitions, and an upgrade drops and rebuilds it, discarding stored notes. insertNote
 * writes rows, queryByNumber finds them by number suffix, and deleteById removes one row by id.
 */
package com.zaldarel.caller.screen.dialer.lite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.telephony.PhoneNumberUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ContactNoteDatabase extends SQLiteOpenHelper {
    // DB variables
    public static String dbName = "contact_note";

    // Table variables
    public String tableName = "contact_table";
    /**
     * These four names must be declared before the columns field, since ColumnMap reads them in
     * its constructor and field initializers run in declaration order.
     */
    public String idColumn = "_id";
    public String numberColumn = "contact_number";
    public String noteColumn = "contact_note";
    public String dateColumn = "note_date_time";

    // Columns
    final HashMap columns = new ColumnMap(this);
 
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, this.tableName, this.columns);
    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTable(db);
    }

    public ContactNoteDatabase(Context context) {
        // Schema version 1; raising it makes onUpgrade drop and recreate the table.
        super(context, dbName, null, 1);
    }



    
    public void deleteById(int _id) {
    	SQLiteDatabase sqlDB = this.getWritableDatabase();
    	// Deletes at most one row, since the id column is the primary key.
    	sqlDB.delete(this.tableName, this.idColumn + "=" + _id, null);
    }


    
    //Drops the table from the DB
    public void dropTable(SQLiteDatabase db){
        db.execSQL(" DROP TABLE IF EXISTS " + this.tableName + ";");
        // Recreates the table right after dropping it, so the table exists again when this
        // returns.
        this.onCreate(db);
    }


    
    //Creates a table on the database
    public void createTable(SQLiteDatabase db, String tableName, HashMap columns) {
        String sql = "CREATE TABLE IF NOT EXISTS "+tableName+" (";
        for (Iterator iterator = columns.entrySet().iterator(); iterator.hasNext();) {
            Map.Entry pairs = (Map.Entry)iterator.next();
            sql += " "+pairs.getKey()+" "+pairs.getValue()+" ,";
        }
        // Cuts the trailing comma left by the loop, e.g. " a TEXT , b TEXT ," becomes " a TEXT , b
        // TEXT " before " );" is added; an empty map leaves no comma, so lastIndexOf gives -1 and
        // substring throws.
        sql = sql.substring(0, sql.lastIndexOf(","));
        sql += " );";
        db.execSQL(sql);
    }



	public Cursor queryByNumber(String number) {
		// Strip special characters out
		number = PhoneNumberUtils.stripSeparators(number);
		
		SQLiteDatabase db = this.getReadableDatabase();
		// The leading % makes LIKE match any stored number ending in these digits: searching
		// 555-1234 uses '%5551234', which matches a stored 15555551234.
		String specialNumber = "%" + number.toString();
        return db.rawQuery("SELECT * FROM " + this.tableName + " WHERE " + this.numberColumn + " like ?;", new String[]{specialNumber});
	}
	
	
	
	// Makes and inserts a new note for the number
	public void insertNote(String number, String note) {
		// Strip special characters out
		number = PhoneNumberUtils.stripSeparators(number);
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(this.numberColumn, number);
		values.put(this.noteColumn, note);
		// Epoch milliseconds, stored in the INTEGER date column.
		values.put(this.dateColumn, System.currentTimeMillis());
		
		// insert into DB
		db.insert(this.tableName, null, values);
	}
	
}
