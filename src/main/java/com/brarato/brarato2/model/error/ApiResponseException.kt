/*
 * Exception that carries a parsed API error so callers can inspect it.
 */
package com.brarato.brarato2.model.error

import com.brarato.api.model.error.ApiResponseError

open class ApiResponseException(val apiError: ApiResponseError) : Exception()
