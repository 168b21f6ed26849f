/*
 * Holds a card row's views: the image and caption come from a second binding over the same root,
 * and setClickListener wires one listener to both the row and its add button.
 */
package cardlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddCardBinding
import app.binding.ImageTextBinding2

class AddCardViewHolder(binding: AddCardBinding) : RecyclerView.ViewHolder(binding.root) {

    private val buttonAddCard: View = binding.buttonAddCard
    val imageView: ImageView
    val textView: TextView

    /**
     * Binding the root a second time finds the image and caption views inside the card layout.
     */
    init {
        val imageText = ImageTextBinding2.bind(binding.root)
        imageView = imageText.imageView
        textView = imageText.textView
    }

    /**
     * The same listener goes on the row and the button, so a tap on either runs it.
     */
    fun setClickListener(clickListener: View.OnClickListener) {
        itemView.setOnClickListener(clickListener)
        buttonAddCard.setOnClickListener(clickListener)
    }
}
