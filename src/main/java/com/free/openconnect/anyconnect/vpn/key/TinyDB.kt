/*
 * Stores Ints and Longs in a private preferences file named "tinydb". Writes use apply(), so a
 * value can be read back at once while it is saved to disk in the background.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.content.Context
import android.content.SharedPreferences

/**
 * Small key-value store over SharedPreferences; a missing key reads as 0.
 */
class TinyDB(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("tinydb", Context.MODE_PRIVATE)

    fun getInt(key: String): Int {
        return preferences.getInt(key, 0)
    }

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    fun getLong(key: String): Long {
        return preferences.getLong(key, 0L)
    }

    fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }
}
