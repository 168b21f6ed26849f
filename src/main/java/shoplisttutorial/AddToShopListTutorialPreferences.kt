package shoplisttutorial

import app.preferences2.PreferenceHelper
import storage.Modifier

/** Whether the add-to-shopping-list tutorial was shown, per place; never stored reads as false. */
class AddToShopListTutorialPreferences(modifier: Modifier) :
    PreferenceHelper(modifier), AddToShopListTutorialInfoProvider {

    override fun isShownOnShopList(): Boolean = getBoolean("addToShopListTutorialShownOnShopList", false)

    override fun isShownOnLeaflet(): Boolean = getBoolean("addToShopListTutorialShownOnLeaflet", false)
}
