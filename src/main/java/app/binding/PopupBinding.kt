package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import app.res.R

/** Binds partial_popup: a card holding one line of text. */
class PopupBinding private constructor(val root: CardView, val popupText: AppCompatTextView) {
    companion object {
        fun bind(rootView: View): PopupBinding = PopupBinding(rootView as CardView, rootView.requireViewById(R.id.popup_text))
    }
}
