/*
 * Stores a process-wide reference to the application object and turns off the Firebase Realtime
 * Database's on-disk caching once at startup.
 */
package com.free.openconnect.anyconnect.vpn.key

import android.app.Application

import com.google.firebase.database.FirebaseDatabase

class MyApplication: Application() {

    companion object {
        lateinit var instance: MyApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        FirebaseDatabase.getInstance().setPersistenceEnabled(false);
    }
}
