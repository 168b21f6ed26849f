package shoplisttutorial

import app.preferences2.PreferenceHelper
import shoplist.AddToShopListTutorialInfoSaver
import storage.Modifier

/** Whether the add-to-shopping-list tutorial was shown, per place; never stored reads as false. */
class AddToShopListTutorialPreferences(modifier: Modifier) :
    PreferenceHelper(modifier), AddToShopListTutorialInfoProvider, AddToShopListTutorialInfoSaver {

    override fun isShownOnShopList(): Boolean = getBoolean("addToShopListTutorialShownOnShopList", false)

    override fun isShownOnLeaflet(): Boolean = getBoolean("addToShopListTutorialShownOnLeaflet", false)

    override fun markShown() = putBoolean("addToShopListTutorialShownOnLeaflet", true)
}
