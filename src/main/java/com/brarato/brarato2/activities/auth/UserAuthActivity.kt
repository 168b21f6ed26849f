/*
 * Hosts every sign-in and registration step in one activity, each step being a fragment that
 * replaces the last in android.R.id.content. The shared AuthViewModel decides which step comes
 * next, and navigate() turns each Navigation it emits into a fragment transaction or a finished
 * result. The phone-number confirmation dialog and error toasts are driven by that view model too.
 * Registration step fragments get their view model factory from a fragment lifecycle callback
 * registered before the activity restores its fragments.
 */
package com.brarato.brarato2.activities.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.account.AccountState
import app.phone.dialog.PhoneNumberDialog
import base.BaseMvpFragment
import com.brarato.brarato.themes.NoToolbarThemedActivity
import com.brarato.brarato2.activities.auth.login.LoginFragment
import com.brarato.brarato2.activities.auth.registration.birth.RegistrationBirthDateStepFragment
import com.brarato.brarato2.activities.auth.registration.gender.RegistrationGenderStepFragment
import com.brarato.brarato2.activities.auth.registration.name.RegistrationNameStepFragment
import com.brarato.brarato2.activities.auth.sms.SmsCodeFragment
import dagger.android.AndroidInjection
import javax.inject.Provider
import userauth.UserAuthParams

/**
 * The sign-in and registration screen: the phone-number step (LoginFragment), then the steps the shared
 * [AuthViewModel] leads to, each on the back stack; it ends with the account state its [Contract] reads.
 */
class UserAuthActivity : NoToolbarThemedActivity() {

    /**
     * Its create() is called only once per view model, inside authViewModel's initializer, so it
     * has to be set before authViewModel is first read in onCreate.
     */
    lateinit var factoryProvider: Provider<UserAuthPresenter.Factory>

    /** Builds the registration steps' view models (the steps take it as their viewModelFactory). */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model lives in the activity's ViewModelStore, so it outlives configuration changes
     * and is shared with the step fragments. It always starts in the SignIn flow; onSignUpClicked
     * switches it.
     */
    private val authViewModel: AuthViewModel by viewModels {
        viewModelFactory { initializer { AuthViewModel(factoryProvider.get().create(UserAuthParams(AuthFlowKind.SignIn))) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection and the callback come before super.onCreate, because super.onCreate reattaches
        // the fragments saved from a previous instance, and those need viewModelFactory too.
        AndroidInjection.inject(this)
        // With recursive false, only fragments of this activity's own manager get the factory, not
        // their child fragments. Pre-attach runs before each fragment's onAttach, so the factory
        // is in place before any by viewModels { viewModelFactory } delegate is read.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                (f as? BaseMvpFragment)?.viewModelFactory = viewModelFactory
            }
        }, false)
        super.onCreate(savedInstanceState)
        // Reading authViewModel here creates it, so fragments that later call activityViewModels()
        // find this same instance.
        authViewModel.navigation.observe(this, ::navigate)
        authViewModel.error.observe(this) { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
        authViewModel.phoneNumberToConfirm.observe(this) { phoneNumber ->
            PhoneNumberDialog.newInstance(phoneNumber).setOnConfirm(authViewModel::onPhoneNumberConfirmed).showDialog(supportFragmentManager)
        }
        // After recreation the fragment manager brings back the whole back stack on its own;
        // adding a LoginFragment again would put a second one on top.
        if (savedInstanceState == null) {
            // No addToBackStack: LoginFragment is the root, so Back from it leaves the activity.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, LoginFragment()).commit()
        }
    }

    private fun navigate(navigation: Navigation) {
        when (navigation) {
            is Navigation.SmsCodeVerificationStep -> show(SmsCodeFragment.newInstance(navigation))
            Navigation.NameStep -> show(RegistrationNameStepFragment.newInstance())
            Navigation.BirthDateStep -> show(RegistrationBirthDateStepFragment.newInstance())
            Navigation.GenderStep -> show(RegistrationGenderStepFragment.newInstance())
            // Popping with a null name and POP_BACK_STACK_INCLUSIVE clears every entry, leaving
            // only the root LoginFragment.
            Navigation.PhoneNumberStep -> supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            is Navigation.SetResultAndFinish -> {
                // A null type writes a null extra, which Contract.parseResult reads as a null
                // result.
                setResult(Activity.RESULT_OK, Intent().putExtra(ACCOUNT_STATE_KEY, navigation.type?.name))
                finish()
            }
        }
    }

    private fun show(fragment: Fragment) {
        // Each step goes on the back stack, so Back shows the previous step.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    /** Opens the screen; its result is how the account stands afterwards, null when the user left without one. */
    class Contract : ActivityResultContract<Unit, AccountState?>() {
        override fun createIntent(context: Context, input: Unit): Intent = Intent(context, UserAuthActivity::class.java)

        /**
         * The result is only read for RESULT_OK with the extra set. For example, "REGISTERED" maps
         * through valueOf to AccountState.REGISTERED, while a canceled activity gives null. The
         * string comes from an enum name in navigate(), so valueOf finds a matching constant.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): AccountState? =
            intent?.getStringExtra(ACCOUNT_STATE_KEY)?.takeIf { resultCode == Activity.RESULT_OK }?.let(AccountState::valueOf)
    }

    companion object {
        /**
         * The same key is used when writing the result in navigate() and when reading it in
         * parseResult.
         */
        const val ACCOUNT_STATE_KEY = "accountState"
    }
}
