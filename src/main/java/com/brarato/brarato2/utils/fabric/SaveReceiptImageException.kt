/*
 * Exception that keeps the failure as cause and the content Uri's string as message.
 */
package com.brarato.brarato2.utils.fabric

import android.net.Uri

class SaveReceiptImageException(
    throwable: Throwable,
    contentUri: Uri
) : Exception(
    contentUri.toString(),
    throwable
)
