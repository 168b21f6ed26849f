package navigation

/** One-shot requests the main feed's view model sends to its screen. */
object SearchOpenRequest

enum class FeedReloadRequest { Reload }

enum class InitStatusDialog { Show }

/** Opens a super banner's click address. */
data class ShopSelectRequest(val uri: String)

/** Opens the challenge a deep link points at. */
data class LocationRequest(val deepLink: String)

/** The default shopping list's item count changed. */
object DefaultListChangedEvent

/** The add-list button was clicked. */
object EnterFabEvent

data class OpenListEvent(val shoppingListId: Long, val shouldForceReloadAfterOpen: Boolean)

object ExpensesNavigationEvent

object PrideRelNavigationEvent

object DortaBexNavigationEvent

object ShoppingListNavigationEvent

/** The observed phrases tutorial should be shown on the navigation header. */
object DortaBexTutorialEvent
