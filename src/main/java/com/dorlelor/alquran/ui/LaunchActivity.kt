/*
 * Signs in anonymously when the activity is created, after its layout is set.
 */
package com.dorlelor.alquran.ui

import android.os.Bundle
import app.nav.LaunchActivityBase
import app.nav.SignInCompleteListener
import com.dorlelor.alquran.R
import com.google.firebase.auth.FirebaseAuth

/** The launch screen: signs in anonymously, then SignInCompleteListener opens HomeActivity. */
class LaunchActivity : LaunchActivityBase() {
    lateinit var auth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        auth = FirebaseAuth.getInstance()
        // Passing the activity scopes the listener to it, so Play services drops it when the
        // activity stops.
        auth.signInAnonymously().addOnCompleteListener(this, SignInCompleteListener<Any>(this))
    }
}
