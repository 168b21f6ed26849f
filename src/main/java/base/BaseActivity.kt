package base

import androidx.appcompat.app.AppCompatActivity

/**
 * The activity every screen extends. Subclasses inject their own members and set their own content.
 */
abstract class BaseActivity : AppCompatActivity()
