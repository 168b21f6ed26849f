/*
 * Exception whose message is only the given key name, with no cause.
 */
package com.brarato.brarato2.utils.fabric

class DayCheckNotImplementedKeyEvaluationException(
    private val keyName: String
) : Exception(
    keyName
)
