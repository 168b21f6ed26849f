/*
 * Its message carries the loyalty card id; no property keeps it.
 */
package com.brarato.brarato2.utils.fabric

class MissingApiLoyaltyCardIdException(id: Long) : Exception("Loyalty card id: $id")
