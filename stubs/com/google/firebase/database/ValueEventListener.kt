// Stand-in for Firebase Realtime Database: the read listener and its error type.
package com.google.firebase.database

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}

/** Never raised here: the in-memory tree cannot refuse a read. */
class DatabaseError internal constructor(val message: String)
