// Stand-in for Firebase's Kotlin entry point (com.google.firebase:firebase-common, not served on Maven Central):
// the receiver of the products' extension properties, such as Firebase.performance.
package com.google.firebase

object Firebase
