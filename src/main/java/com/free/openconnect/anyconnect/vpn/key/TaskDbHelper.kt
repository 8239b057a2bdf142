/*
 * Opens the SQLite database named in TaskContract and creates a tasks table of five TEXT columns.
 * onCreate runs once for a new database file, and onUpgrade runs when the stored version is below
 * DB_VERSION.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class TaskDbHelper(context: Context) :
    SQLiteOpenHelper(context, TaskContract.DB_NAME, null, TaskContract.DB_VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
        val createTable = "CREATE TABLE " + TaskContract.TaskEntry.TABLE + "(" + TaskContract.TaskEntry.COL_ID_TEXT + " TEXT," + TaskContract.TaskEntry.COL_TIME_TEXT + " TEXT," +  TaskContract.TaskEntry.COL_SERVER_TEXT + " TEXT," +  TaskContract.TaskEntry.COL_USER_TEXT + " TEXT," +  TaskContract.TaskEntry.COL_PASS_TEXT + " TEXT)"
        db.execSQL(createTable)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Every stored row is lost on upgrade, because the table is dropped before onCreate
        // rebuilds it empty.
        db.execSQL("DROP TABLE IF EXISTS " + TaskContract.TaskEntry.TABLE)
        onCreate(db)
    }
}
