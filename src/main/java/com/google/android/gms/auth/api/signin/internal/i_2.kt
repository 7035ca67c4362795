package com.google.android.gms.auth.api.signin.internal

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

/** The code reads the last signed-in Google account under this obfuscated name (GoogleSignIn.getLastSignedInAccount). */
class i_2 private constructor(private val context: Context) {
    fun a(): GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)

    companion object {
        @JvmStatic
        fun b(context: Context): i_2 = i_2(context)
    }
}
