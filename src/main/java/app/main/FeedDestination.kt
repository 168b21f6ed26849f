/*
 * The two fixed destinations that DeepLinkResolver chooses between.
 */
package app.main

sealed class FeedDestination {
    data object MainFeed : FeedDestination()
    data object Challenge : FeedDestination()
}
