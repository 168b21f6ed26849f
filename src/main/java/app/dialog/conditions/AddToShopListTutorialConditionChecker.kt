/*
 * Matches a boolean condition when its value equals whether the add-to-shop-list tutorial provider
 * reports the tutorial as shown on the shop list.
 */
package app.dialog.conditions

import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import shoplisttutorial.AddToShopListTutorialInfoProvider

class AddToShopListTutorialConditionChecker(
    private val addToShopListTutorialInfoProvider: AddToShopListTutorialInfoProvider
) {

    fun matches(condition: ConditionModel.BooleanCheckCondition) =
        condition.value == addToShopListTutorialInfoProvider.isShownOnShopList()
}
