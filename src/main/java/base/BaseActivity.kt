package base

import androidx.appcompat.app.AppCompatActivity
import theme.ThemeDefinition
import javax.inject.Inject

/**
 * The activity every screen extends. Subclasses inject their own members (the current theme among
 * them) and set their own content.
 */
abstract class BaseActivity : AppCompatActivity() {
    @Inject
    lateinit var appTheme: ThemeDefinition
}
