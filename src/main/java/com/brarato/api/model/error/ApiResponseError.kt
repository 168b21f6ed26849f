package com.brarato.api.model.error

import com.squareup.moshi.Json

/** The body the server sends with a failed call: its error code (null when the body names none). */
data class ApiResponseError(@Json(name = "code") val apiErrorCode: ApiErrorCode?)
