/*
 * Hosts the favorites screen. onCreate inflates the layout, picks the action bar title from a
 * launch extra, and adds a FavoritesFragment unless one was restored. It then builds a
 * FavoritesComponent from the application's main component to inject the view model factory.
 * Finally it hands the fragment a FavoritesViewModel scoped to this activity. Both up navigation
 * and the home menu item lead back.
 */
package com.brarato.brarato2.favorites.standard

import base.BaseActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import com.brarato.brarato2.application.BlixApplication
import favorites.FavoritesModule
import favorites.FavoritesViewModel
import favorites.FavoritesViewModelFactory
import javax.inject.Inject
import navigation.NavigationHelper
import res.R

class FavoritesActivity : BaseActivity() {
    @Inject
    lateinit var presenterFactory: FavoritesViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_favorites)

        setupToolbar(resolveTitle(intent.getBooleanExtra(EXTRA_FROM_PROMPT, false)))

        // After a configuration change the fragment manager restores the fragment, so reusing it
        // avoids stacking a second copy in the container.
        var fragment = supportFragmentManager.findFragmentById(R.id.favorites_container) as FavoritesFragment?
        if (fragment == null) {
            fragment = FavoritesFragment.newInstance()
            supportFragmentManager.beginTransaction().add(R.id.favorites_container, fragment).commit()
        }

        FavoritesComponent.builder()
            .appComponent((application as BlixApplication).mainComponent)
            .module(FavoritesModule())
            .build().inject(this)

        // This assignment runs on every onCreate, including for a restored fragment, because the
        // fragment's viewModel is lateinit and is set only here.
        fragment.viewModel = ViewModelProvider(this, presenterFactory)[FavoritesViewModel::class.java]
    }

    private fun setupToolbar(titleRes: Int) {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(titleRes)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(true)
        }

        // The insets listener is installed after setContentView, since requireViewById needs the
        // container to exist.
        setupViews()
    }

    /** The list keeps clear of the system bars drawn over the window's bottom edge. */
    private fun setupViews() {
        ViewCompat.setOnApplyWindowInsetsListener(ActivityCompat.requireViewById<View>(this, R.id.favorites_container)) { view, insets ->
            view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
            insets
        }
    }

    private fun resolveTitle(fromPrompt: Boolean): Int {
        if (fromPrompt) return R.string.favorites_from_prompt_title
        else return R.string.favorites_title
    }

    @Suppress("DEPRECATION") // onBackPressed()
    override fun onSupportNavigateUp() = true.apply {
        onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        super.onOptionsItemSelected(item)
        if (item.itemId == android.R.id.home) {
            NavigationHelper.goBack(this)
        }
        // Every menu item is reported as consumed, not only home.
        return true
    }

    companion object {
        private const val EXTRA_FROM_PROMPT = "extrasFromPrompt"
        /**
         * Passing true selects the prompt title instead of the standard favorites title.
         */
        fun start(context: Context, extrasFromPrompt: Boolean) {
            context.startActivity(
                Intent(context, FavoritesActivity::class.java)
                    .putExtra(EXTRA_FROM_PROMPT, extrasFromPrompt)
            )
        }
    }
}
