package icons

import com.brarato.brarato2.R

/** Drawables the challenge composables name. */
object Drawables {
    val closeIcon = R.drawable.ic_close
}
