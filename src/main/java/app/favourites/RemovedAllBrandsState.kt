/*
 * Read access to the session recorded when all brands were removed.
 */
package app.favourites

interface RemovedAllBrandsState {
    val removedAllBrandsSession: Int?
}
