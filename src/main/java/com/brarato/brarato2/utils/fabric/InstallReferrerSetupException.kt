/*
 * Its message reports the install referrer setup response code it was given.
 */
package com.brarato.brarato2.utils.fabric

class InstallReferrerSetupException(responseCode: Int) : Exception("Install referrer setup response code: $responseCode")
