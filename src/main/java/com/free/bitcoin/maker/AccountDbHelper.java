/*
 * Stores account records in a local SQLite table keyed by email, with at most one row per email.
 * findAccount and saveAccount each open the database, run one query or insert, and close it again.
 * Both are synchronized, but that only serializes calls made on the same helper object. Because
 * the email column is unique with ON CONFLICT REPLACE, saveAccount works as an upsert: inserting
 * an email that is already stored deletes the old row and writes the new one.
 */
package com.free.bitcoin.maker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AccountDbHelper extends SQLiteOpenHelper{
    private final String tag="DBHelper";
    private final String tableName="accounts";
    private final String emailColumn="email";
    private final String accountIdColumn="account_id";
    private final String nameColumn ="name";
    private final String satoshiColumn="satoshi";
    private final String photoColumn="photo";
    private final String walletColumn ="wallet";
    private final String nicknameColumn="nickname";

    private static final int version=1;

    /**
     * Opens the database file named "accounts" at schema version 1; onCreate builds the table the
     * first time the file does not exist.
     */
    public AccountDbHelper(Context context){
        super(context,"accounts",null,version);
    }
    /**
     * Returns null when no row matches or the database could not be opened; otherwise it returns
     * the stored fields, with email set to the argument as passed.
     */
    synchronized public AccountManager.AccountInfo findAccount(String email){
        AccountManager.AccountInfo info=null;
        SQLiteDatabase readableDb =getReadableDatabase();
        if(readableDb!=null){
            String whereClause=emailColumn+"=?";
            // String.valueOf turns a null email into the text "null", so a null argument searches
            // for that literal instead of throwing.
            Cursor cursor=readableDb.query(tableName,null,whereClause,new String[]{String.valueOf(email)},null,null,null);
            if(cursor!=null){
                // The unique email constraint allows at most one match, so this loop runs at most
                // once; if there were several matches, the last row would win.
                while(cursor.moveToNext()){
                    info=new AccountManager.AccountInfo();
                    info.email=email;
                    info.name=cursor.getString(cursor.getColumnIndex(nameColumn));
                    info.accountId=cursor.getString(cursor.getColumnIndex(accountIdColumn));
                    info.wallet=cursor.getString(cursor.getColumnIndex(walletColumn));
                    info.nickname=cursor.getString(cursor.getColumnIndex(nicknameColumn));
                    info.photo=cursor.getString(cursor.getColumnIndex(photoColumn));
                    info.satoshi=cursor.getLong(cursor.getColumnIndex(satoshiColumn));
                }
                cursor.close();
            }else {
                Log.d(tag,"not found account");
            }
            // Closing here means every call reopens the database.
            readableDb.close();
        }else {
            Log.d(tag,"ReadableDatabase is null");
        }
        return info;
    }

    synchronized public void saveAccount(AccountManager.AccountInfo info){
        SQLiteDatabase writableDb =getWritableDatabase();
        if(writableDb!=null){
            ContentValues values=new ContentValues();
            values.put(emailColumn,info.email);
            values.put(accountIdColumn,info.accountId);
            values.put(nameColumn,info.name);
            values.put(walletColumn,info.wallet);
            values.put(nicknameColumn,info.nickname);
            values.put(photoColumn,info.photo);
            values.put(satoshiColumn,info.satoshi);
            // insert returns -1 on failure. A replaced row gets a fresh autoincrement id, so the
            // id of an account is not stable across saves.
            long id = writableDb.insert(tableName,null,values);
            if(-1 == id){
                Log.e(tag,"Account saving error");
            }
            writableDb.close();
        }else {
            Log.d(tag,"WritableDatabase is null");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE (email) ON CONFLICT REPLACE is what lets saveAccount overwrite a record by
        // inserting it again; the id column is never read by this class.
        String query="create table accounts (" +
                "id integer primary key autoincrement," +
                "email var(50)," +
                "account_id text," +
                "name var(50)," +
                "satoshi long,"+
                "wallet var(50)," +
                "nickname var(20)," +
                "photo text,"+
                "UNIQUE (email) ON CONFLICT REPLACE"+");";
        db.execSQL(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
