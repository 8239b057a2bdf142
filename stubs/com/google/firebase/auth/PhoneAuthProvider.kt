// Stand-in for Firebase Auth phone verification: the "SMS" is a log line,
// tag PhoneAuthStub, "code for <phone>: <code>".
package com.google.firebase.auth

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.firebase.FirebaseException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.random.Random

object PhoneAuthProvider {

    // verification id -> (phone number, code sent)
    private val sent = HashMap<String, Pair<String, String>>()

    /**
     * Only onCodeSent is ever called; the SDK may also call onVerificationCompleted by
     * auto-retrieval, or onVerificationFailed.
     */
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        val code = Random.nextInt(100_000, 1_000_000).toString()
        val verificationId = UUID.randomUUID().toString()
        synchronized(sent) { sent[verificationId] = options.phoneNumber to code }
        Log.i("PhoneAuthStub", "code for ${options.phoneNumber}: $code")
        Handler(Looper.getMainLooper()).post {
            options.callbacks.onCodeSent(verificationId, ForceResendingToken())
        }
    }

    fun getCredential(verificationId: String, code: String) = PhoneAuthCredential(verificationId, code)

    // The phone number the credential's code was sent to, or null when the code does not match.
    internal fun phoneFor(credential: PhoneAuthCredential): String? = synchronized(sent) {
        sent[credential.verificationId]?.takeIf { it.second == credential.smsCode }?.first
    }

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
    }

    class ForceResendingToken internal constructor()
}

class PhoneAuthCredential internal constructor(
    internal val verificationId: String,
    internal val smsCode: String
)

/** Only the phone number and the callbacks matter here; timeout, activity and token are accepted and unused. */
class PhoneAuthOptions private constructor(
    internal val phoneNumber: String,
    internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
) {
    class Builder internal constructor() {
        private var phoneNumber = ""
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null

        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }
        fun setTimeout(timeout: Long, unit: TimeUnit) = this
        fun setActivity(activity: Activity) = this
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) =
            apply { this.callbacks = callbacks }
        fun setForceResendingToken(token: PhoneAuthProvider.ForceResendingToken) = this
        fun build() = PhoneAuthOptions(phoneNumber, callbacks!!)
    }

    companion object {
        fun newBuilder(auth: FirebaseAuth) = Builder()
    }
}
