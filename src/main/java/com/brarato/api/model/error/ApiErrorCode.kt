package com.brarato.api.model.error

/** The error codes the app checks in a failed call's body. */
enum class ApiErrorCode {
    JWT_TOKEN_EXPIRED,
    JWT_TOKEN_INVALID,
    USER_NOT_FOUND,
    BAD_CREDENTIALS,
}
