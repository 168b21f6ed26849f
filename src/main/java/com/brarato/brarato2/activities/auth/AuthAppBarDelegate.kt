package com.brarato.brarato2.activities.auth

import androidx.fragment.app.Fragment
import com.brarato.brarato2.R
import theme.ThemeDefinition
import kotlin.properties.ReadOnlyProperty

/**
 * The app bar of a sign-in step: the skin's bar colours, the back arrow (which runs the step's [onBack]), the flow's
 * title and, while signing up, the step's number (the steps before it stand on the back stack). [appBarId] is the id
 * the step gives its bar.
 */
class AuthAppBarDelegate(private val fragment: Fragment, private val appBarId: Int, private val onBack: () -> Unit) {

    fun applyStyle(toolbarStyle: ThemeDefinition.ToolbarStyle, appBar: AuthUserAppBar) {
        appBar.background = toolbarStyle.background
        appBar.getToolbar().setTitleTextColor(toolbarStyle.titleColor)
        appBar.setStepTextColor(toolbarStyle.titleColor)
    }

    fun bind(authViewModel: AuthViewModel, appBar: AuthUserAppBar) {
        appBar.id = appBarId
        appBar.getToolbar().setNavigationIcon(R.drawable.ic_back_arrow)
        appBar.getToolbar().setNavigationOnClickListener { onBack() }
        val kind = authViewModel.flowKind.value ?: return
        appBar.setTitle(kind.titleRes)
        appBar.setStepTextVisible(kind is AuthFlowKind.SignUp)
        appBar.setStep(fragment.parentFragmentManager.backStackEntryCount + 1)
    }
}

/** The step's app-bar delegate, made for the fragment on first use. */
fun authAppBarDelegate(appBarId: Int, onBack: () -> Unit): ReadOnlyProperty<Fragment, AuthAppBarDelegate> {
    var delegate: AuthAppBarDelegate? = null
    return ReadOnlyProperty { fragment, _ -> delegate ?: AuthAppBarDelegate(fragment, appBarId, onBack).also { delegate = it } }
}
