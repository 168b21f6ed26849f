package app.dialog.conditions

import app.favourites.FavouriteInteractionState
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel.BooleanCheckCondition
import holders.LongHolder

class FavouriteInteractionConditionEvaluator(
    private val favouriteInteractionInfoProvider: FavouriteInteractionState
) {
    /**
     * No id in LongHolder means false regardless of value. Otherwise value must
     * match whether that id's brand info changed.
     */
    fun evaluate(condition: BooleanCheckCondition) =
        LongHolder.value?.let {
            val hasFollowedBrandInfoChanged = favouriteInteractionInfoProvider.isBrandInfoChanged(
                it
            )
            condition.value == hasFollowedBrandInfoChanged
        } ?: false
}
