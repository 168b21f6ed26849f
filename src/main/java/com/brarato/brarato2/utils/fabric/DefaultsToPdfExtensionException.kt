/*
 * Exception whose message is the string form of the given Uri.
 */
package com.brarato.brarato2.utils.fabric

import android.net.Uri

class DefaultsToPdfExtensionException(uri: Uri) : Exception(uri.toString())
