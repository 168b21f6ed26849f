/*
 * IOException that carries an error message and an integer status code.
 */
package com.brarato.brarato2.offline.utils.exceptions

import java.io.IOException

class OkHttpException(override val message: String, val statusCode: Int) : IOException(message)
