package com.brarato.mlkit.api

/**
 * The receipt upload server's Retrofit service (made by app.network.ReceiptUploadServiceFactory). Nothing in the
 * tree calls a member of it yet, so it declares none.
 */
interface ReceiptUploadService
