/*
 * Its message gives the receipt file size in megabytes as passed in.
 */
package com.brarato.brarato2.utils.fabric

class InvalidReceiptFileSizeException(sizeInMB: Float) : Exception("Receipt file size: $sizeInMB MB")
