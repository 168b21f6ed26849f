package app.dialogs.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.binding.DatePickerDialogBinding
import app.extensions.requireString
import app.res.R
import app.ui.BaseDialogFragment
import fragments.FragmentFinder
import org.joda.time.LocalDate

class DatePickerDialogFragment : BaseDialogFragment() {
    // Allow the date dialog to be configured with an initial date,
    // and return back the selected date via a `DateSelectionListener`.

    interface DateSelectionListener {
        fun onDateSelected(date: LocalDate)
    }

    private lateinit var listener: DateSelectionListener

    private var binding: DatePickerDialogBinding? = null
    private val viewBinding get() = requireNotNull(binding)

    /**
     * The date is parsed from the arguments on every access. The argument must hold the ISO string
     * that newInstance writes, or parsing fails.
     */
    private val initialDate: LocalDate
        get() {
            val dateStr: String = requireArguments().requireString(ARG_INITIAL_DATE)
            return LocalDate.parse(dateStr)
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The listener is looked up on each attach rather than passed in, so a recreated fragment
        // gets it again.
        listener = FragmentFinder.find(this, DateSelectionListener::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view is not retained. Any viewBinding access after this throws.
        binding = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return AlertDialog.Builder(requireContext())
                .setView(createContentView())
                .setPositiveButton(R.string.change_date_dialog_submit_button) { _, _ ->
                    submitSelectedDate()
                }
                .setNegativeButton(R.string.common_dialog_cancel_button, null)
                .create()
    }

    private fun createContentView(): View {
        binding = DatePickerDialogBinding.inflate(LayoutInflater.from(requireActivity()))

        // Give the content a minimum height relative to the visible window area.
        DialogLayoutSizer.applyMinHeight(requireActivity(), viewBinding.root)

        applyInitialDate()

        return viewBinding.root
    }

    private fun applyInitialDate() {
        viewBinding.datePicker.setDate(initialDate)
    }

    private fun submitSelectedDate() {
        // Reads the picker's current value, not initialDate, so user changes are reported.
        val date: LocalDate = viewBinding.datePicker.selectedDate

        listener.onDateSelected(date)
    }

    companion object {
        // Creates an instance with an initial date. The date is kept in the arguments Bundle,
        // which the system restores when it recreates the fragment with the default constructor.
        fun newInstance(initialDate: LocalDate): DatePickerDialogFragment {
            // LocalDate.toString gives the ISO yyyy-MM-dd form, which LocalDate.parse in
            // initialDate reads back.
            val args = bundleOf(ARG_INITIAL_DATE to initialDate.toString())

            return DatePickerDialogFragment().apply {
                arguments = args
            }
        }

        private const val ARG_INITIAL_DATE = "ARG_INITIAL_DATE"
    }

}
