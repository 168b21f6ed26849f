/*
 * An empty interface whose only member is a nested, empty Builder interface.
 */
package imaging

interface ImageLoaderConfig {
    interface Builder
}
