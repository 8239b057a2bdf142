// Stand-in for Firebase Auth: the signed-in user of the process, set by a phone sign-in whose
// code matches the one PhoneAuthProvider "sent" (wrote to the log).
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseException

class FirebaseAuth private constructor() {

    /**
     * Kept only in memory, unlike the SDK, which persists the user across restarts.
     */
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: PhoneAuthCredential): Task<AuthResult> {
        val source = TaskCompletionSource<AuthResult>()
        Handler(Looper.getMainLooper()).post {
            val phone = PhoneAuthProvider.phoneFor(credential)
            if (phone == null) {
                source.setException(FirebaseException("The verification code is invalid"))
            } else {
                val user = FirebaseUser(phone)
                currentUser = user
                source.setResult(AuthResult(user))
            }
        }
        return source.task
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser internal constructor(val phoneNumber: String?)

class AuthResult internal constructor(val user: FirebaseUser?)
