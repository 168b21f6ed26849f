/*
 * Write access that records the session when all brands were removed.
 */
package app.favourites

interface RemovedAllBrandsWriter {
    fun setRemovedAllBrandsSession(session: Int)
}
