// Stand-in for Firebase Installations: one random installation id (FID) for the life of the process.
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstallations private constructor() {

    /**
     * New per process here, unlike Firebase, which persists the FID.
     */
    val id: Task<String> = Tasks.forResult(UUID.randomUUID().toString())

    companion object {
        private val instance = FirebaseInstallations()

        fun getInstance(): FirebaseInstallations = instance
    }
}
