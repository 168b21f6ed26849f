package com.brarato.brarato2.activities.deeplink

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.di.ComponentProvider
import app.favourites3.BrandIdExtractor
import app.main.DeepLinkResolver
import app.main.FeedDestination
import app.loyalty3.DeepLinkMatcher
import bratelor.BrateLorAddDeeplinkReader
import com.brarato.brarato2.activities.shoppinglists.element.AddShoppingListElementActivity
import com.brarato.brarato2.model.shoppinglist.request.BrateLorAddRequest
import com.brarato.brarato2.activities.loyaltycard.list.PrideRelListActivity
import com.brarato.brarato.search.SearchActivity
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.activities.shop.ShopActivity
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity
import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository
import com.brarato.brarato2.leaflet.LeafletActivity
import deeplink.ActivitySourceIntents
import deeplink.data.DeepLinkDataResolver
import leaflet2.DeepLinkParser
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listscreen.ShoppingListJoinLink

/**
 * The entry for the app's links (the manifest's filter): hands each link to the screen that reads it, with the
 * source it was opened from, and finishes. A leaflet link opens the leaflet on its page, a brand link the brand's
 * shop, a search link the search, a challenge link goes to the main screen, which opens the challenge, the
 * loyalty-card QR link the cards screen, a BrateLor product's link adds the product to the last used list.
 */
class RedirectDeepLinkActivity : Activity() {

    @Inject
    lateinit var deepLinkParser: DeepLinkParser

    @Inject
    lateinit var brandIdExtractor: BrandIdExtractor

    @Inject
    lateinit var deepLinkDataResolver: DeepLinkDataResolver

    @Inject
    lateinit var deepLinkResolver: DeepLinkResolver

    @Inject
    lateinit var shoppingListJoinLink: ShoppingListJoinLink

    @Inject
    lateinit var shoppingListRepository: ShoppingListInternalRepository

    @Inject
    lateinit var phraseLinkResolver: app.dortabex.PhraseLinkResolver

    @Inject
    lateinit var loyaltyCardLinkMatcher: DeepLinkMatcher

    @Inject
    lateinit var brateLorLinkReader: BrateLorAddDeeplinkReader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentProvider.get(this).injectRedirectDeepLinkActivity(this)
        // Only the join link reads storage (off the main thread, its screen starts after this one has finished); the
        // other links open at once.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            intent.data?.let { screenIntent(it) }?.let { screen ->
                ActivitySourceIntents.putActivitySource(screen, ActivitySourceIntents.activitySourceFrom(intent))
                // A push's link: the screen reports the notification's click (NotificationClickActivity).
                intent.getStringExtra("local_push_id")?.let { screen.putExtra("local_push_id", it) }
                startActivity(screen)
            }
        }
        finish()
    }

    /** The intent of the screen that reads [uri]; null for a link no screen reads. */
    private suspend fun screenIntent(uri: Uri): Intent? {
        val leaflet = deepLinkParser.parse(intent)
        val brandId = brandIdExtractor.extractBrandId(this, uri)
        val joinSyncId = shoppingListJoinLink.syncIdOf(uri)
        val phraseLink = phraseLinkResolver.resolve(uri.toString())
        return when {
            // A shared list's join link: the last used list opens with the offer to join.
            joinSyncId != null -> withContext(Dispatchers.IO) { runCatching { shoppingListRepository.getShoppingListId() }.getOrNull() }
                ?.let { listIntent(it, joinSyncId) }
            // A BrateLor product's link: the product goes on the last used list.
            brateLorLinkReader.isDeeplink(uri.toString()) -> brateLorLinkReader.parseDeeplink(uri.toString())
                ?.let { AddShoppingListElementActivity.intent(this, BrateLorAddRequest(it)) }
            leaflet != null -> Intent(this, LeafletActivity::class.java)
                .putExtra(LeafletActivity.EXTRA_LEAFLET_ID, leaflet.leafletId)
                .putExtra(LeafletActivity.EXTRA_POSITION, leaflet.pageNumber)
            brandId != null -> Intent(this, ShopActivity::class.java).putExtra("shopId", brandId)
            deepLinkDataResolver.resolveQuery(uri) != null -> Intent(Intent.ACTION_VIEW, uri, this, SearchActivity::class.java)
            // MainActivity reads the link (MainViewModel.handleDeeplink) and opens the challenge; a running one gets it anew.
            deepLinkResolver.resolve(uri) is FeedDestination.Challenge ->
                Intent(Intent.ACTION_VIEW, uri, this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            phraseLink is app.dortabex.ResolvedLink.ResolvedTarget -> phraseLink.intent
            phraseLink == app.dortabex.ResolvedLink.PlainLink ->
                Intent(this, com.brarato.brarato2.activities.dortabex.DortaBexActivity::class.java)
            // The loyalty-card QR link: the cards screen, where a card is added.
            loyaltyCardLinkMatcher.matches(uri) -> Intent(this, PrideRelListActivity::class.java)
            else -> null
        }
    }

    /** The list screen's intent as ShoppingListActivity builds it (its extras' keys are its own), kept instead of started. */
    private fun listIntent(listId: Long, joinSyncId: String): Intent {
        lateinit var built: Intent
        val keeper = object : ContextWrapper(this) {
            override fun startActivity(intent: Intent) { built = intent }
        }
        ShoppingListActivity.startWithListAlreadyCreated(keeper, listId, shoppingListToSyncId = joinSyncId)
        return built
    }
}
