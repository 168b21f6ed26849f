/*
 * IOException that wraps another throwable and keeps it as its cause.
 */
package com.brarato.brarato2.offline.utils.exceptions

import java.io.IOException

class SaveToFileException(override val cause: Throwable) : IOException(cause)
