package com.brarato.brarato2.leaflet

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.consent2.FeatureFlagChecker
import app.consent2.FeatureFlagFloatProvider
import app.di.ComponentProvider
import app.di.leaflet.PromotedLeafletCallback
import app.di.leaflet.PromotedLeafletOnLastPage
import app.leaflet.events.LeafletPageType
import app.logging.NonFatalLogger
import leaflet2.LeafletPresenterContract
import theme.ThemeDefinition
import javax.inject.Inject

/**
 * The leaflet screen's fragment. Its page fragments reach the leaflet's presenter through it: a tap
 * on a leaflet on the end page or on the last page opens that leaflet.
 */
class LeafletFragment : Fragment(), PromotedLeafletCallback {
    @Inject
    lateinit var themeDefinition: ThemeDefinition

    @Inject
    lateinit var nonFatalLogger: NonFatalLogger

    /** Whether the pager uses the swipe tolerance below. */
    @Inject
    lateinit var gallerySwipeToleranceChecker: FeatureFlagChecker

    @Inject
    lateinit var gallerySwipeToleranceProvider: FeatureFlagFloatProvider

    /** Set by the screen that shows this fragment. */
    var presenter: LeafletPresenterContract? = null

    val leafletId: Long get() = requireArguments().getLong(ARG_LEAFLET_ID)

    override fun onAttach(context: Context) {
        ComponentProvider.get(context).injectLeafletFragment(this)
        super.onAttach(context)
    }

    fun onEndPageLeafletClick(leafletId: Long, source: LeafletPageType) {
        presenter?.onEndPageLeafletClick(leafletId, source)
    }

    override fun onPromotedLeaflet(leaflet: PromotedLeafletOnLastPage) {
        presenter?.onPromotedLeafletClick(leaflet)
    }

    companion object {
        private const val ARG_LEAFLET_ID = "leafletId"

        fun newInstance(leafletId: Long) = LeafletFragment().apply {
            arguments = Bundle().apply { putLong(ARG_LEAFLET_ID, leafletId) }
        }
    }
}
