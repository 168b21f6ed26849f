/*
 * Evaluates a nested KeywordCondition tree against text, testing keywords as case-insensitive
 * substrings and sending child conditions back through matches.
 */
package app.keyword

import com.brarato.featureflags.remoteconfig.KeywordCondition

class KeywordConditionMatcher {
    fun matches(condition: KeywordCondition, text: String): Boolean = when (condition.operator) {
        KeywordCondition.Operator.AND -> matchesAll(condition, text)
        KeywordCondition.Operator.OR -> matchesAny(condition, text)
    }

    private fun matchesAll(condition: KeywordCondition, text: String): Boolean {
        val keywords = condition.keywords
        val conditions = condition.conditions
        // Absent or empty lists count as satisfied, so an AND with neither list matches any text.
        val keywordsMatch = keywords.isNullOrEmpty() || keywords.all { text.contains(it, ignoreCase = true) }
        val conditionsMatch = conditions.isNullOrEmpty() || conditions.all { matches(it, text) }
        return keywordsMatch && conditionsMatch
    }

    private fun matchesAny(condition: KeywordCondition, text: String): Boolean {
        val keywords = condition.keywords
        val conditions = condition.conditions
        // Here absent or empty lists count as unmet, so an OR with neither list never matches.
        val keywordsMatch = !keywords.isNullOrEmpty() && keywords.any { text.contains(it, ignoreCase = true) }
        val conditionsMatch = !conditions.isNullOrEmpty() && conditions.any { matches(it, text) }
        return keywordsMatch || conditionsMatch
    }
}
