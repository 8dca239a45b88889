// Stand-in for com.google.firebase.ktx.Firebase (Firebase's Kotlin entry point; Google's services
// can't be reached here): the receiver of the dynamicLinks extension, nothing more.
package com.google.firebase.ktx

object Firebase
