/*
 * Builds a list adapter over a list of Any that mixes loyalty cards and plain text items, with one
 * delegate registered for each item class.
 */
package cardlist

import adapters.DelegationAdapter
import android.content.Context
import com.brarato.api.model.priderel.LoyaltyCard
import mainfeed.TextItem
import theme.AppTheme

class MixedItemAdapter(context: Context, theme: AppTheme, data: List<Any>, loyaltyCardClickListener: CmpFormActionPerformerProvider)
    : DelegationAdapter<Any>(data) {

    init {
        // LoyaltyCard items go to the delegate that renders card rows and forwards their clicks.
        delegatesManager.addDelegate(LoyaltyCard::class.java, LoyaltyCardDelegate(context, theme, loyaltyCardClickListener))
        delegatesManager.addDelegate(TextItem::class.java, TextItemAdapter(theme))
    }
}
