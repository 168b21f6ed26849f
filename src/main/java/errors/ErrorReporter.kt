package errors

/** The error reporter ProductSearchModule hands to the repository; no caller reads a member yet. */
interface ErrorReporter
