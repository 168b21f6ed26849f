/*
 * Data-class exception whose message is just the condition name; equality compares that name.
 */
package com.brarato.brarato2.utils.fabric

data class BooleanConditionNotImplementedEvaluationException(
    private val conditionName: String
) : Exception(
    conditionName
)
