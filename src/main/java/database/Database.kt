package database

/** The database RateAppValueConditionEvaluator provides; no caller reads a member yet. */
class Database(private val settings: DatabaseSettings)
