/*
 * Supplies a list adapter that mixes two row kinds. It routes String items to StringItemDelegate
 * and TextItem items to TitleItemDelegate by registering each delegate against its item class on
 * the inherited delegatesManager.
 */
package app.lorvidor

import theme.ThemeDefinition
import android.content.Context
import mainfeed.TextItem
import clicklistener.ItemClickListener
import decoration.GradientDecorator
import decoration.ItemDecorator
import adapters.DelegationAdapter

class LorviDorAdapter(
    data: List<Any>,
    context: Context,
    listener: ItemClickListener<String?>,
    themeDefinition: ThemeDefinition
) : DelegationAdapter<Any>(data) {

    init {
        val theme = themeDefinition.appTheme
        // One decorator instance is shared by every String row and is built from the theme's start
        // and end colors.
        val gradientDecorator: ItemDecorator = GradientDecorator(theme.startColor, theme.endColor)

        delegatesManager.addDelegate(
            String::class.java,
            StringItemDelegate(
                context,
                listener,
                gradientDecorator,
                theme.primaryTextColor,
                themeDefinition.secondaryTextColor
            )
        )

        delegatesManager.addDelegate(
            TextItem::class.java,
            TitleItemDelegate(context, theme)
        )
    }
}
