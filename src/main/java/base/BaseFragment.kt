package base

import androidx.fragment.app.Fragment

/**
 * The fragment every screen part extends.
 */
abstract class BaseFragment : Fragment()
