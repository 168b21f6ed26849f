package consent

import androidx.appcompat.app.AppCompatActivity

/**
 * The consent screen the CMP check leaves alone (CmpModule); the tree holds nothing else of it and nothing starts it,
 * so it stays the plainest screen.
 */
class ConsentActivity : AppCompatActivity()
