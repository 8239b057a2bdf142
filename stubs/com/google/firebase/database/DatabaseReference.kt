// Stand-in for Firebase Realtime Database: a path in the in-memory tree of FirebaseDatabase.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    /** The last part of the path; null for the root. */
    val key: String?
        get() = path.lastOrNull()

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, path + pathString.split("/").filter { it.isNotEmpty() })

    /** A child with a new unique key; keys sort in the order they were made. */
    fun push(): DatabaseReference = child(newPushKey())

    /** Stores String, Boolean, whole numbers (as Long), Double or a Map; null removes the value. */
    fun setValue(value: Any?) {
        // Writes at once and returns nothing; the real setValue returns a Task.
        database.write(path, value)
    }

    fun get(): Task<DataSnapshot> {
        val source = TaskCompletionSource<DataSnapshot>()
        Handler(Looper.getMainLooper()).post { source.setResult(snapshot()) }
        return source.task
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        Handler(Looper.getMainLooper()).post { listener.onDataChange(snapshot()) }
    }

    private fun snapshot() = DataSnapshot(key, database.read(path))

    private companion object {
        var lastPushMillis = 0L
        var pushCount = 0L

        @Synchronized
        fun newPushKey(): String {
            lastPushMillis = maxOf(lastPushMillis, System.currentTimeMillis())
            return "-%013d%06d".format(lastPushMillis, pushCount++ % 1_000_000)
        }
    }
}
