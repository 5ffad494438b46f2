// Stand-in for com.google.firebase.ktx.Firebase (Firebase's Kotlin extensions), which needs a
// Firebase project: the object that Firebase's Kotlin extension properties hang on.
package com.google.firebase.ktx

/** The receiver of Firebase's extension properties, e.g. Firebase.messaging. */
object Firebase
