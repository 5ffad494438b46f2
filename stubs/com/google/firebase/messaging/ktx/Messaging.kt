// Stand-in for com.google.firebase.messaging.ktx (Firebase Cloud Messaging's Kotlin extensions),
// which needs a Firebase project and Play services.
package com.google.firebase.messaging.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

/** The app's FirebaseMessaging instance. */
val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()
