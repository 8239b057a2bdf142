package com.free.openconnect.anyconnect.vpn.key

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider

/**
 * File-level state for phone sign-in; each lateinit value throws if read before it is assigned.
 */
private val TAG = "LOGIN_TAG"
private lateinit var mCallBacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks
private lateinit var firebaseAuth: FirebaseAuth
private lateinit var mVerificationId: String
private lateinit var forceResendingToken: PhoneAuthProvider.ForceResendingToken
