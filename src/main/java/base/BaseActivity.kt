package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.work.WorkManager
import com.brarato.brarato.themes.ThemedActivity
import theme.ThemeDefinition
import javax.inject.Inject

/**
 * The activity every screen extends. Subclasses inject their own members (the current theme among
 * them) and set their own content.
 */
abstract class BaseActivity : AppCompatActivity(), ThemedActivity {
    @Inject
    override lateinit var appTheme: ThemeDefinition

    /** The toolbar of the theme's action bar. */
    val toolbarViewHolder: ToolbarViewHolder
        get() = ToolbarViewHolder(ActivityCompat.requireViewById(this, androidx.appcompat.R.id.action_bar))

    /** Schedules the screen's background work (the application's WorkManager). */
    val workScheduler: WorkManager get() = WorkManager.getInstance(this)

    /** Whether the screen is a top level one, reached without going up from another. */
    open fun isTopLevelActivity(): Boolean = true

    /** The id of the view that holds the screen's content. */
    open fun getContentViewId(): Int = android.R.id.content

    /** Draws the action bar in the skin's navigation bar colours. */
    fun applyToolbarColors() {
        val style = appTheme.toolbarStyle
        supportActionBar?.setBackgroundDrawable(style.background)
        toolbarViewHolder.toolbar.setTitleTextColor(style.titleColor)
    }

    /** Applies the theme a screen names by overriding getThemeResId (the manifest's one otherwise). */
    override fun onCreate(savedInstanceState: Bundle?) {
        getThemeResId().takeIf { it != 0 }?.let(::setTheme)
        super.onCreate(savedInstanceState)
    }

    fun setToolbarTitle(title: CharSequence) {
        supportActionBar?.title = title
    }

    class ToolbarViewHolder(val toolbar: Toolbar)
}
