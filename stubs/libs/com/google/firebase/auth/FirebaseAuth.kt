// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry serves. The app only
// takes the instance; nobody is signed in through it.
package com.google.firebase.auth

class FirebaseAuth private constructor() {
    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
