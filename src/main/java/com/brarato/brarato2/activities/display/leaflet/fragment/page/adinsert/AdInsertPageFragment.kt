/*
 * Shows one ad insert image as a gallery page and forwards its clicks and load results. The
 * factory puts the ad and a bottom padding into arguments, and onCreate reads them and injects the
 * error-type provider. onCreateView builds the binding and a view holder whose retry action
 * reloads the ad. onViewCreated pads the image and builds an AdInsertManager on it, which reports
 * loaded, clicked and failed events back here. onDestroyView releases that manager and drops the
 * binding, so each new view gets a fresh manager.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page.adinsert

import app.callbacks.StringPairCallback
import admanager.AdInsertManager
import app.ad.viewholder.AdFragmentViewHolder as AdViewHolder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseMvpFragment
import bundles.getIntOrNull
import com.brarato.brarato2.activities.display.leaflet.fragment.ad.product.RecommendedProductOnPage
import app.binding.ImageAdBinding
import app.di.ComponentProvider
import errors.CommonErrorTypeProvider
import gallery.GalleryAdInsertListener
import javax.inject.Inject
import fragments.FragmentFinder

class AdInsertPageFragment : BaseMvpFragment(), GalleryAdInsertListener {
    @Inject
    lateinit var commonErrorTypeProvider: CommonErrorTypeProvider

    /**
     * Built again in every onViewCreated and released in onDestroyView; being lateinit,
     * onDestroyView relies on onViewCreated having run first.
     */
    private lateinit var adInsertManager: AdInsertManager

    /**
     * Resolved in onAttach before the super call; receives the ad id and url on every click of the
     * ad image.
     */
    private lateinit var adInsertActionListener: StringPairCallback

    private lateinit var adInsert: RecommendedProductOnPage
    private var bottomPadding = 0

    /**
     * Only non-null between onCreateView and onDestroyView; requireBinding throws
     * IllegalArgumentException outside that window.
     */
    private var binding: ImageAdBinding? = null

    private lateinit var viewHolder: AdViewHolder

    /**
     * Clears any earlier error before asking the manager again; it is also the view holder's retry
     * action.
     */
    private fun loadAdInsert() {
        viewHolder.hideError()
        adInsertManager.loadAdInsert(adInsert)
    }

    /**
     * Runs from the manager's loaded callback, so the loader is hidden once the image has arrived.
     */
    private fun showLoading() {
        viewHolder.hideLoader()
    }

    /**
     * The provider maps the throwable to an error type that the view holder can display.
     */
    private fun showError(error: Throwable) {
        viewHolder.showError(commonErrorTypeProvider.getErrorType(error))
    }

    private fun initAdInsertManager() {
        adInsertManager = createAdInsertManager()
        loadAdInsert()
    }

    private fun createAdInsertManager(): AdInsertManager {
        val manager = AdInsertManager()
        // Needs the binding, so the manager can only be created after onCreateView.
        val imageView = requireBinding().imageAdInsertView
        manager.setAdInsertView(imageView)
        manager.setOnLoadedListener {
            showLoading()
        }
        manager.setOnClickedListener { adId, url ->
            adInsertActionListener.onPair(adId, url)
        }
        manager.setOnFailedListener { error ->
            showError(error)
        }

        return manager
    }

    private fun requireBinding() = requireNotNull(binding)

    private fun injectDependencies() {
        ComponentProvider.get(this).inject(this)
    }

    override fun onAttach(context: Context) {
        adInsertActionListener = FragmentFinder.find(this, StringPairCallback::class.java)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
        requireArguments().also { bundle ->
            adInsert = requireNotNull(bundle.getParcelable<RecommendedProductOnPage>(ARGS_AD_INSERT))
            // With getIntOrNull, a missing key fails here instead of silently becoming 0.
            bottomPadding = requireNotNull(bundle.getIntOrNull(ARGS_BOTTOM_PADDING)).toInt()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = ImageAdBinding.inflate(inflater, container, false)
        // The lambda gives the view holder its retry action, which runs loadAdInsert again.
        viewHolder = AdViewHolder(newBinding) { loadAdInsert() }
        binding = newBinding
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Released while the image view still exists, before the binding is cleared.
        adInsertManager.release()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().imageAdInsertView.apply {
            // Only the bottom padding is replaced, so a 48 argument gives the image a bottom
            // padding of 48 and keeps its other sides.
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
        initAdInsertManager()
    }

    companion object {
        private const val ARGS_AD_INSERT = "ad_insert"
        private const val ARGS_BOTTOM_PADDING = "bottom_padding"

        /**
         * Arguments survive fragment recreation, which is why the ad and padding travel in the
         * Bundle rather than in fields.
         */
        fun newInstance(adInsert: RecommendedProductOnPage, bottomPadding: Int): AdInsertPageFragment {
            val fragment = AdInsertPageFragment()
            fragment.arguments = createArguments(adInsert, bottomPadding)
            return fragment
        }

        private fun createArguments(adInsert: RecommendedProductOnPage, bottomPadding: Int): Bundle {
            val args = Bundle()
            args.putParcelable(ARGS_AD_INSERT, adInsert)
            args.putInt(ARGS_BOTTOM_PADDING, bottomPadding)
            return args
        }
    }
}
