/*
 * An open class with no members, which other classes can extend.
 */
package jobs

open class ScheduledJob
