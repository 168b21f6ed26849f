// Stand-in for Firebase's Kotlin entry point (com.google.firebase:firebase-common-ktx, served from Google's
// repository only): the receiver of the per-product extension properties.
package com.google.firebase

object Firebase
