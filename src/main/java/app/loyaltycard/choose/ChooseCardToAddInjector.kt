/*
 * Injection contract where a Factory creates the component, which then injects dependencies into
 * ChooseCardToAddActivity.
 */
package app.loyaltycard.choose

import com.brarato.brarato2.activities.loyaltycard.choose.ChooseCardToAddActivity

interface ChooseCardToAddInjector {
    interface Factory {
        fun createComponent(): ChooseCardToAddInjector
    }

    fun inject(activity: ChooseCardToAddActivity)
}
