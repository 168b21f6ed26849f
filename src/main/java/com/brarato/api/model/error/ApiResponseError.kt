package com.brarato.api.model.error

/** The body the server sends with a failed call; the app reads none of its fields yet. */
class ApiResponseError
