/*
 * Holds the database file name, the schema version, and the table and column names that
 * TaskDbHelper builds its SQL from.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.provider.BaseColumns

class TaskContract {

    companion object {
        val DB_NAME = "com.free.openconnect.anyconnect.vpn.key.db"

        /**
         * Raising this value makes TaskDbHelper.onUpgrade drop and recreate the table.
         */
        val DB_VERSION = 1

    }

    class TaskEntry : BaseColumns {
        companion object {
            val TABLE = "tasks"
            val _ID = "_id"
            val COL_ID_TEXT = "id"
            val COL_TIME_TEXT = "time"
            val COL_SERVER_TEXT = "server"
            val COL_USER_TEXT = "user"
            val COL_PASS_TEXT = "pass"
        }
    }

}
