/*
 * Builds the app's Moshi. Moshi asks its factories and adapters in the order they were added, so
 * the card-model and config factories registered first take precedence over later ones for the
 * same type. KotlinJsonAdapterFactory, added with addLast, is consulted only when nothing else
 * matches. The ad-product factory reads the "type" field and knows only its two registered labels,
 * so any other label makes parsing fail because no default is set.
 */
package app.di2

import com.brarato.api.adapter.SerializeNulls
import com.brarato.api.model.cards.CardsJsonAdapterFactoryCreator
import com.brarato.api.model.color.HexColorAdapter
import com.brarato.api.model.dortabex.DortaBexOffersFactoryCreator
import com.brarato.api.model.search.SearchInnerCellAdapterFactoryCreator
import com.brarato.api.model.search.SearchJsonAdapterFactoryCreator
import com.brarato.api.model.silentpush.SilentPushDataJsonAdapterFactoryCreator
import com.brarato.brarato2.fragments.dialogs.changetheme.utils.ThemeTypeJsonAdapter
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConfigAdapterFactory
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequestJsonAdapterFactoryCreator
import com.brarato.brarato2.webview.javascript.event.WebViewEventPropertyValueJsonAdapter
import com.brarato.brarato2.webview.javascript.event.WebViewEventValue
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import pl.qpony.adserver.adservercommunication.communication.data.AdProductProperties
import pl.qpony.adserver.adservercommunication.communication.data.AddToShoppingListProperties
import pl.qpony.adserver.adservercommunication.communication.data.ProductInsertProperties
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date
import org.joda.time.LocalDate

/**
 * This class carries no Dagger annotations. createMoshi needs a creator, which
 * createCardsJsonAdapterFactoryCreator supplies.
 */
class CardsJsonAdapterFactoryModule {

    /**
     * Each call returns a new creator, and createMoshi takes its card-model type factories from
     * it. The WebViewEventValue adapter is given a separate bare Moshi, so it cannot use the
     * adapters registered here. LocalDate and Date go through nullSafe wrappers that read and
     * write JSON null as null.
     */
    fun createCardsJsonAdapterFactoryCreator(): CardsJsonAdapterFactoryCreator = CardsJsonAdapterFactoryCreator()

    /**
     * The app's Moshi for everything it exchanges with its server: the polymorphic model factories,
     * the qualifiers' adapters and the date adapters. Models without a generated adapter are read
     * reflectively, last.
     */
    fun createMoshi(cardsJsonAdapterFactoryCreator: CardsJsonAdapterFactoryCreator): Moshi = Moshi.Builder()
        .apply { cardsJsonAdapterFactoryCreator.createTypeFactoriesForCardModels().forEach { add(it) } }
        .apply { ConfigAdapterFactory().createAdapters().forEach { add(it) } }
        .add(SilentPushDataJsonAdapterFactoryCreator().factoryCreator())
        .add(SearchJsonAdapterFactoryCreator().factoryCreator())
        .add(SearchInnerCellAdapterFactoryCreator().factoryCreator())
        .add(PolymorphicJsonAdapterFactory.of(AdProductProperties::class.java, "type")
            .withSubtype(AddToShoppingListProperties::class.java, "addToShoppingList").withSubtype(ProductInsertProperties::class.java, "productInsert"))
        .add(DortaBexOffersFactoryCreator().factoryCreator())
        .add(ShoppingListElementAddRequestJsonAdapterFactoryCreator().factoryCreator())
        .add(SerializeNulls.JSON_ADAPTER_FACTORY)
        .add(HexColorAdapter())
        .add(ThemeTypeJsonAdapter())
        .add(LocalDate::class.java, LocalDateJsonAdapter().nullSafe())
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(WebViewEventValue::class.java, WebViewEventPropertyValueJsonAdapter(Moshi.Builder().build()))
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
