package members

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import app.res.R
import sharing.ShareShoppingListDialogFragment

/** The sheet of a shared list's people: the list's name and the way to invite more (share the list). */
class ShoppingListMembersBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = args.getString(ARG_NAME); textSize = 18f })
            addView(MaterialButton(context).apply {
                setText(R.string.shopping_list_share)
                setOnClickListener {
                    ShareShoppingListDialogFragment.newInstance(args.getLong(ARG_ID)).show(parentFragmentManager, "share_shopping_list_dialog_tag")
                    dismiss()
                }
            })
        }
    }

    companion object {
        private const val ARG_ID = "shoppingListId"
        private const val ARG_NAME = "shoppingListName"

        fun newInstance(shoppingListId: Long, shoppingListName: String) = ShoppingListMembersBottomSheet().apply {
            arguments = Bundle().apply { putLong(ARG_ID, shoppingListId); putString(ARG_NAME, shoppingListName) }
        }
    }
}
