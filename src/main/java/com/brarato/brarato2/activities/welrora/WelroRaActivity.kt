/*
 * Builds its screen in code, with no layout file: a three-column grid and an empty-state text
 * placed together in one FrameLayout. The presenter is attached once in onCreate and detached in
 * onDestroy. Between those, it drives this screen through showLeaflets, showEmptyState and
 * openLeaflet. The first two switch which of the two views is visible.
 */
package com.brarato.brarato2.activities.welrora

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.LastSeenLeaflet
import base.BaseActivity
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.leaflet.LeafletActivity
import extensions.makeGone
import extensions.makeVisible
import injection.ActivityInjector
import javax.inject.Inject
import profilecells.WelroRaAdapter
import welrora.WelroRaPresenter
import welrora.WelroRaView

/**
 * The recently seen leaflets (WelroRa), full screen: [WelroRaPresenter] loads them on each resume into
 * the tree's [WelroRaAdapter]; a row opens the leaflet on its last seen page.
 */
class WelroRaActivity : BaseActivity(), WelroRaView {

    @Inject
    lateinit var presenter: WelroRaPresenter

    private lateinit var adapter: WelroRaAdapter
    private lateinit var list: RecyclerView
    private lateinit var emptyText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before everything else, so presenter is set before the adapter's tap
        // lambda and attach reach it.
        ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)
        // A tapped row goes straight to the presenter, which answers through openLeaflet.
        adapter = WelroRaAdapter(appTheme, { presenter.onLeafletSelected(it) }, 150.dp)
        // Inside apply, a bare adapter means RecyclerView.adapter, so the qualified name is needed
        // to reach this activity's field.
        list = RecyclerView(this).apply { layoutManager = GridLayoutManager(this@WelroRaActivity, 3); adapter = this@WelroRaActivity.adapter }
        // The empty text starts hidden; only showEmptyState reveals it.
        emptyText = TextView(this).apply { setText(R.string.no_leaflets); makeGone() }
        // Both views fill the same FrameLayout, and showLeaflets and showEmptyState each keep just
        // one of them visible.
        setContentView(FrameLayout(this).apply { addView(list); addView(emptyText) })
        // Attach comes last, so any call back into showLeaflets or showEmptyState finds the
        // lateinit views already built.
        presenter.attach(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
    }

    override fun openLeaflet(leafletId: Long, shopId: Long, itemIndex: Int) {
        // Opens the leaflet on page itemIndex, with shopId and no transition options, marked as
        // opened from this gallery.
        LeafletActivity.start(this, leafletId, itemIndex, shopId, null, ActionSource.WelroRa.OpenLeafletGallery)
    }

    override fun showLeaflets(leaflets: List<LastSeenLeaflet>) {
        emptyText.makeGone()
        list.makeVisible()
        // Visibility is reset before the items are set, so a list hidden by an earlier empty state
        // shows again.
        adapter.setItems(leaflets)
    }

    override fun showEmptyState() {
        list.makeGone()
        emptyText.makeVisible()
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WelroRaActivity::class.java))
        }
    }
}
