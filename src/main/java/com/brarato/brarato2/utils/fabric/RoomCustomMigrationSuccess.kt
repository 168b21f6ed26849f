/*
 * An exception whose message records only whether any issues were found.
 */
package com.brarato.brarato2.utils.fabric

class RoomCustomMigrationSuccess(foundAnyIssues: Boolean) : Exception("Found any issues: $foundAnyIssues")
