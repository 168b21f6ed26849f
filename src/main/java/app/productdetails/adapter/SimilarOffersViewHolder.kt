/*
 * Holds only the nested RecyclerView, which SimilarOffersDelegate gives a new adapter on each
 * bind.
 */
package app.productdetails.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.SimilarOffersItemBinding

class SimilarOffersViewHolder(binding: SimilarOffersItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val recycler: RecyclerView = binding.recycler
}
