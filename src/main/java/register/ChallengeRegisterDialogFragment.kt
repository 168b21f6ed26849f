/*
 * Shows a bottom sheet with a Compose sign-up form and passes the entered details to a view model
 * built from the fragment's arguments. The view model's failed flag shows an error line in the
 * form. Its registered stream sets the result and closes the sheet. Injection in onAttach has to
 * come first, because the view model and the themed content both need the injected fields.
 * onDismiss then reports the stored result under a fixed request key. newInstance puts the uuid,
 * challenge id and terms link into the arguments that the factory lambda and openTerms read later.
 */
package register

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.challenge.R
import app.di.ComponentProvider
import com.brarato.dortavia.challenge.api.model.challenge.register.UserChallengeRegisterBody
import com.brarato.dortavia.challenge.di.DaggerChallengeComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import compose.buttons.PrimaryButton
import designsystem.BrandsPicker
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import registration.ChallengeRegisterResult
import theme.ThemeDefinition

/**
 * Signs the user up for a challenge: name, surname, e-mail and the accepted terms go to the server
 * (ChallengeRegisterViewModel). Closing the sheet hands back REGISTERED after a successful sign-up,
 * DISMISSED otherwise.
 */
class ChallengeRegisterDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set in onAttach and passed to BrandsPicker, which wraps the whole form.
     */
    @Inject
    lateinit var themeDefinition: ThemeDefinition

    /**
     * The factory is kept behind a provider and fetched inside create, which ViewModelProvider
     * calls only when this fragment has no stored view model yet.
     */
    @Inject
    lateinit var viewModelFactoryProvider: Provider<ChallengeRegisterViewModel.Factory>

    /**
     * Built lazily on first access. The anonymous factory ignores modelClass and passes the
     * arguments along. A missing uuid throws from requireNotNull, and a missing challenge id is
     * read as 0.
     */
    val viewModel: ChallengeRegisterViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelFactoryProvider.get()
                .create(requireNotNull(requireArguments().getString(ARG_UUID)), requireArguments().getInt(ARG_CHALLENGE_ID)) as T
        }
    }

    /**
     * Starts as DISMISSED, so any close other than a successful sign-up reports DISMISSED. Only
     * the registered collector sets REGISTERED.
     */
    private var result = ChallengeRegisterResult.DISMISSED

    override fun onAttach(context: Context) {
        // Both fields are injected before super.onAttach, so they are set before onCreateView or
        // the viewModels lambda can read them.
        DaggerChallengeComponent.builder()
            .appComponent(ComponentProvider.get(this))
            .build()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                BrandsPicker(themeDefinition) {
                    // collectAsState starts from the StateFlow's current value, which is false
                    // until an attempt fails.
                    val failed by viewModel.failed.collectAsState()
                    // Field checks stay in RegisterForm and the server call stays in the view
                    // model. The form only receives the two callbacks.
                    RegisterForm(failed, onTermsClick = ::openTerms, onRegister = viewModel::register)
                }
            }
        }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected in the view lifecycle's scope, so collection stops with the view. registered
        // comes from a channel, so each success is received once.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.registered.collect {
                // The result is set before dismiss so that the onDismiss this leads to already
                // reports REGISTERED.
                result = ChallengeRegisterResult.REGISTERED
                dismiss()
            }
        }
    }

    private fun openTerms() {
        // Opens the terms link from the arguments in an app that handles ACTION_VIEW. If no app
        // can handle it, startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(requireArguments().getString(ARG_TERMS_URL))))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every close passes through here. The result is sent as the enum constant's name string
        // under RESULT_KEY.
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to result.name))
        super.onDismiss(dialog)
    }

    companion object {
        private const val REQUEST_KEY = "ChallengeRegisterDialogFragment_RequestKey"
        private const val RESULT_KEY = "ChallengeRegisterDialogFragment_ResultKey"
        /**
         * Argument keys shared by newInstance, the view model factory lambda and openTerms.
         */
        private const val ARG_UUID = "userChallengeUuid"
        private const val ARG_CHALLENGE_ID = "challengeId"
        private const val ARG_TERMS_URL = "termsUrl"

        fun newInstance(userChallengeUuid: String, challengeId: Int, termsUrl: String) =
            ChallengeRegisterDialogFragment().apply {
                arguments = bundleOf(ARG_UUID to userChallengeUuid, ARG_CHALLENGE_ID to challengeId, ARG_TERMS_URL to termsUrl)
            }
    }
}

/**
 * The typed values live in remembered state. They survive recomposition but not recreation of the
 * sheet.
 */
@Composable
private fun RegisterForm(failed: Boolean, onTermsClick: () -> Unit, onRegister: (UserChallengeRegisterBody) -> Unit) {
    var name by remember { mutableStateOf("") }
    var surname by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var termsAccepted by remember { mutableStateOf(false) }
    Column(modifier = Modifier.padding(16.dp)) {
        Text(stringResource(R.string.challenge_register_title))
        OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.challenge_register_name)) })
        OutlinedTextField(surname, { surname = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.challenge_register_surname)) })
        OutlinedTextField(email, { email = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.challenge_register_email)) })
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(termsAccepted, { termsAccepted = it })
            Text(
                stringResource(R.string.challenge_register_terms),
                modifier = Modifier.clickable(onClick = onTermsClick),
                textDecoration = TextDecoration.Underline,
            )
        }
        // The error line appears after a failed attempt. It stays until a later attempt succeeds,
        // because the view model updates failed only when an attempt finishes.
        if (failed) Text(stringResource(R.string.challenge_register_failed))
        PrimaryButton(Modifier.fillMaxWidth(), stringResource(R.string.challenge_register_button)) {
            // With the terms unchecked or any field blank, a tap does nothing and shows no
            // message. For example, a name of three spaces counts as blank.
            if (termsAccepted && name.isNotBlank() && surname.isNotBlank() && email.isNotBlank()) {
                // Values are trimmed before sending, so " Ann " goes as "Ann". termsAccepted is
                // always true at this point.
                onRegister(UserChallengeRegisterBody(email.trim(), termsAccepted, name.trim(), surname.trim()))
            }
        }
    }
}
