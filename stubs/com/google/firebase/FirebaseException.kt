// Stand-in for com.google.firebase.FirebaseException: the error the auth stand-in fails with.
package com.google.firebase

class FirebaseException(message: String) : Exception(message)
