/*
 * An interface that only holds an empty nested Builder interface.
 */
package listmanagement

interface ListManagementInjector {
    interface Builder
}
