package com.brarato.api.model.auth

/** The gender the server takes at registration. */
enum class Gender { MALE, FEMALE }
