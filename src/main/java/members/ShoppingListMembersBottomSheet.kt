/*
 * Builds the members sheet in code from LinearLayouts and fills the member rows asynchronously
 * from the hosting ShoppingListActivity's presenter. Each load clears and rebuilds the rows.
 * Removing a member reloads the rows afterwards, whereas leaving hands over to the presenter and
 * closes the sheet. Failed loads or removals show a toast, and cancellation still propagates.
 */
package members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.shoppinglist.member.MemberAction
import app.shoppinglist.member.MemberBase
import app.shoppinglist.member.NotSynchronizedMyOwnToDisplay
import app.shoppinglist.member.SynchronizedMemberToDisplay
import chips.ShoppingListMemberChip
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import app.res.R
import crashreporting.runCatchingNonCancellationException
import kotlinx.coroutines.launch
import sharing.ShareShoppingListDialogFragment

/**
 * The sheet of a shared list's people: the list's name, its members as the list screen's presenter loads them (a chip,
 * the name, the owner marked; the owner may remove a member, a member may leave) and the way to invite more (share).
 */
class ShoppingListMembersBottomSheet : BottomSheetDialogFragment() {
    /**
     * Looked up on each use; it is null when the host is not a ShoppingListActivity, and every
     * caller then does nothing.
     */
    private val presenter get() = (activity as? ShoppingListActivity)?.presenter
    /**
     * Assigned in onCreateView before loadMembers, which writes into it.
     */
    private lateinit var members: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = inflater.context
        // 16 dp in pixels, for example 32 px at density 2.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        members = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Must come after members is assigned, since the loading coroutine fills that layout.
        loadMembers()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = args.getString(ARG_NAME); textSize = 18f })
            addView(members)
            addView(MaterialButton(context).apply {
                setText(R.string.shopping_list_share)
                setOnClickListener {
                    // The share dialog goes on the parent fragment manager so it survives this
                    // sheet's dismiss right after.
                    ShareShoppingListDialogFragment.newInstance(args.getLong(ARG_ID)).show(parentFragmentManager, "share_shopping_list_dialog_tag")
                    dismiss()
                }
            })
        }
    }

    private fun loadMembers() {
        val presenter = presenter ?: return
        lifecycleScope.launch {
            // On any failure other than cancellation, a toast shows and the current rows stay.
            val loaded = runCatchingNonCancellationException { presenter.loadMembers() }.getOrElse { showError(); return@launch }
            // Cleared first so a reload replaces the rows rather than appending to them.
            members.removeAllViews()
            loaded.forEach { members.addView(row(it)) }
        }
    }

    private fun row(member: MemberBase): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // Only these two kinds add views; any other member type leaves the row empty.
            when (member) {
                is NotSynchronizedMyOwnToDisplay -> {
                    addView(chip(member.shoppingListMemberChip))
                    addView(TextView(context).apply { setText(R.string.shopping_list_member_you) })
                }
                is SynchronizedMemberToDisplay -> {
                    addView(chip(member.shoppingListMemberChip))
                    addView(TextView(context).apply {
                        // The owner's row shows the name followed by a dot and the owner label.
                        text = if (member.owner) "${member.name} · ${getString(R.string.shopping_list_member_owner)}" else member.name
                    })
                    // A member with no action gets no button.
                    member.action?.let { action -> addView(actionButton(member, action)) }
                }
            }
        }
    }

    /**
     * The chip shows only the member's initial.
     */
    private fun chip(chip: ShoppingListMemberChip) = Chip(requireContext()).apply { text = chip.initial }

    private fun showError() {
        // context is null once the sheet is detached, and the toast is then skipped.
        context?.let { Toast.makeText(it, R.string.generic_error, Toast.LENGTH_LONG).show() }
    }

    private fun actionButton(member: SynchronizedMemberToDisplay, action: MemberAction) = MaterialButton(requireContext()).apply {
        // LEAVE gets the leave label; every other action gets the remove label.
        setText(if (action == MemberAction.LEAVE) R.string.shopping_list_leave else R.string.shopping_list_member_remove)
        setOnClickListener {
            val presenter = presenter ?: return@setOnClickListener
            if (action == MemberAction.LEAVE) {
                // Leaving goes through the presenter's remove-or-leave path, and the sheet closes
                // at once instead of reloading.
                presenter.onRemoveOrLeaveClicked()
                dismiss()
            } else lifecycleScope.launch {
                runCatchingNonCancellationException { presenter.removeMember(member) }.onFailure { showError() }
                // Reloads whether or not the removal failed, so the rows match what the presenter
                // now returns.
                loadMembers()
            }
        }
    }

    companion object {
        private const val ARG_ID = "shoppingListId"
        private const val ARG_NAME = "shoppingListName"

        /**
         * The id is used when sharing, and the name is shown as the title.
         */
        fun newInstance(shoppingListId: Long, shoppingListName: String) = ShoppingListMembersBottomSheet().apply {
            arguments = Bundle().apply { putLong(ARG_ID, shoppingListId); putString(ARG_NAME, shoppingListName) }
        }
    }
}
