package database

/** The settings RateAppValueConditionEvaluator builds the Database from; no caller reads a member yet. */
class DatabaseSettings
