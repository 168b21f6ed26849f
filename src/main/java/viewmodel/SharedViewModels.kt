package viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel

/** A view model shared by the fragments of one activity. */
inline fun <reified VM : ViewModel> Fragment.sharedViewModels(): Lazy<VM> = activityViewModels()
