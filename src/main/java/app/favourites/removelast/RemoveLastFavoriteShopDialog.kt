/*
 * Shows an alert dialog built from an inflated view, whose dismiss and like buttons forward to the
 * injected view model, and cancels itself whenever the view model emits a close event. Injection
 * runs in onAttach before super, so the view model already exists in onCreate, where the event
 * observer is registered with the fragment as lifecycle owner. The binding lives from
 * onCreateDialog until onDestroyView.
 */
package app.favourites.removelast

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding.DialogBinding
import injection.FragmentInjector
import app.ui.BaseDialogFragment
import javax.inject.Inject

class RemoveLastFavoriteShopDialog : BaseDialogFragment() {

    @Inject
    lateinit var viewModel: RemoveLastFavoriteShopViewModel

    private var binding: DialogBinding? = null

    companion object {
        fun newInstance(): RemoveLastFavoriteShopDialog = RemoveLastFavoriteShopDialog()
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    private fun getBinding(): DialogBinding = requireNotNull(binding)

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means getBinding throws after this point until the dialog view
        // is created again.
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog = AlertDialog.Builder(requireActivity())
        .setView(createContentView())
        .create()

    override fun onResume() {
        super.onResume()
        // This runs after onCreateDialog has set the binding, so getBinding does not throw here.
        with(getBinding()) {
            ivDismiss.setOnClickListener(::onDismissClicked)
            btnLike.setOnClickListener(::onLikeClicked)
        }
    }

    private fun createContentView(): View {
        binding = DialogBinding.inflate(LayoutInflater.from(requireActivity()))
        return getBinding().root
    }

    private fun onDismissClicked(v: View) {
        viewModel.onCancelPressed()
    }

    private fun onLikeClicked(v: View) {
        viewModel.onLikePressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeCloseEvents()
    }

    private fun observeCloseEvents() {
        viewModel.events.observe(this) {
            requireDialog().cancel()
        }
    }
}
