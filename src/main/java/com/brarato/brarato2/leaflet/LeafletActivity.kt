package com.brarato.brarato2.leaflet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.di.ComponentProvider
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import deeplink.ActivitySourceIntents
import formatting.PriceFormatter
import javax.inject.Inject
import res.R

/**
 * The leaflet viewer, opened on one leaflet with the source it was opened from, or from a leaflet
 * notification with that notification's push id. It hosts LeafletFragment on the leaflet.
 */
class LeafletActivity : com.brarato.brarato.notifications.monitoring.NotificationClickActivity() {

    // What LeafletActivityInjector writes; nothing on the screen reads these yet.
    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentProvider.get(this).injectLeafletActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_leaflet)
        // Opened on its first page (ShopActivity's shared-element opening), the screen enters once that page has
        // drawn the cover thumbnail (LeafletFirstPageFragment) or the fragment finds none to wait for.
        if (savedInstanceState == null && intent.getIntExtra(EXTRA_POSITION, 0) == 0) supportPostponeEnterTransition()
        // After recreation the fragment manager restores the fragment, so it is added only once.
        if (supportFragmentManager.findFragmentById(R.id.leaflet_container) == null) {
            val fragment = LeafletFragment.newInstance(
                intent.getLongExtra(EXTRA_LEAFLET_ID, 0L),
                intent.getIntExtra(EXTRA_POSITION, 0),
                ActivitySourceIntents.activitySourceFrom(intent),
            )
            supportFragmentManager.beginTransaction().add(R.id.leaflet_container, fragment).commit()
        }
    }

    /** The toolbar's Up arrow leaves the viewer as Back does. */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        const val EXTRA_LEAFLET_ID = "leaflet_id"

        /** The notification's push id goes under the key the click report reads ("local_push_id"). */
        fun createIntent(context: Context, leafletId: Long, notificationPushId: String): Intent =
            Intent(context, LeafletActivity::class.java)
                .putExtra(EXTRA_LEAFLET_ID, leafletId)
                .putExtra("local_push_id", notificationPushId)

        fun start(context: Context, leafletId: Long, source: ActivitySource) {
            val intent = Intent(context, LeafletActivity::class.java)
            intent.putExtra(EXTRA_LEAFLET_ID, leafletId)
            ActivitySourceIntents.putActivitySource(intent, source)
            context.startActivity(intent)
        }

        /**
         * Opens the leaflet on page [position] from [shopId]'s screen; [transitionOptions] carry a
         * shared-element transition of its cover when given.
         */
        fun start(
            context: Context,
            leafletId: Long,
            position: Int,
            shopId: Long?,
            transitionOptions: Bundle?,
            source: ActivitySource,
        ) {
            val intent = Intent(context, LeafletActivity::class.java)
            intent.putExtra(EXTRA_LEAFLET_ID, leafletId)
            intent.putExtra(EXTRA_POSITION, position)
            shopId?.let { intent.putExtra(EXTRA_SHOP_ID, it) }
            ActivitySourceIntents.putActivitySource(intent, source)
            context.startActivity(intent, transitionOptions)
        }

        const val EXTRA_POSITION = "position"
        const val EXTRA_SHOP_ID = "shop_id"
    }
}
