/*
 * Reads and writes a MainList, a JSON object made of two cell colours plus four nested style
 * objects. The colours use the Int adapter that Moshi resolves for the HexColor qualifier, and
 * each nested object is handed to the adapter Moshi resolves for its class. Four JSON keys differ
 * from the property names: "shopItem", "balance", "header" and "suggestionVerticalLineColor" map
 * to shopItemStyle, balanceItemStyle, headerStyle and suggestionStyle. All six values are required
 * and non-null; fromJson gathers them in any order and checks them only after the object is
 * closed, and toJson writes them in a fixed order under the same JSON keys.
 */
package com.brarato.api.model.skin.list

import com.squareup.moshi.internal.Util as MoshiErrors
import com.brarato.api.model.color.HexColor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader

class MainListJsonAdapter(moshi: Moshi) : JsonAdapter<MainList>() {

    /**
     * Each name's position is the number matched in fromJson's when, so reordering this list means
     * renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "evenCellColor",
        "oddCellColor",
        "shopItem",
        "balance",
        "header",
        "suggestionVerticalLineColor"
    )
    /**
     * This adapter serves both evenCellColor and oddCellColor; the label passed here appears only
     * in lookup errors.
     */
    private val intAtHexColorAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, setOf(HexColor()), "evenCellColor")
    /**
     * The label strings on these adapters are property names, not JSON keys.
     */
    private val shopItemStyleAdapter: JsonAdapter<ShopItemStyle> =
        moshi.adapter(ShopItemStyle::class.java, emptySet(), "shopItemStyle")
    private val balanceItemStyleAdapter: JsonAdapter<BalanceItemStyle> =
        moshi.adapter(BalanceItemStyle::class.java, emptySet(), "balanceItemStyle")
    private val headerStyleAdapter: JsonAdapter<HeaderStyle> =
        moshi.adapter(HeaderStyle::class.java, emptySet(), "headerStyle")
    private val suggestionVerticalLineColorAdapter: JsonAdapter<SuggestionVerticalLineColor> =
        moshi.adapter(SuggestionVerticalLineColor::class.java, emptySet(), "suggestionStyle")

    @Suppress("NestedBlockDepth")
    override fun fromJson(reader: JsonReader): MainList {
        var evenCellColor: Int? = null
        var oddCellColor: Int? = null
        // The locals follow the property names; the JSON key differs for the four nested values.
        var shopItemStyle: ShopItemStyle? = null
        var balanceItemStyle: BalanceItemStyle? = null
        var headerStyle: HeaderStyle? = null
        var suggestionVerticalLineColor: SuggestionVerticalLineColor? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull takes the property name and then the JSON key, the same pairing
                // the branches below use.
                0 -> evenCellColor = intAtHexColorAdapter.fromJson(reader) ?: throw MoshiErrors.unexpectedNull(
                    "evenCellColor",
                    "evenCellColor",
                    reader
                )

                1 -> oddCellColor = intAtHexColorAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("oddCellColor", "oddCellColor", reader)

                // For {"shopItem": null} the error names the property shopItemStyle and the key
                // shopItem.
                2 -> shopItemStyle = shopItemStyleAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("shopItemStyle", "shopItem", reader)

                3 -> balanceItemStyle = balanceItemStyleAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("balanceItemStyle", "balance", reader)

                4 -> headerStyle = headerStyleAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("headerStyle", "header", reader)

                // Each nested object is read in full by its own adapter, so the loop resumes at
                // the next key of this object.
                5 -> suggestionVerticalLineColor = suggestionVerticalLineColorAdapter.fromJson(reader)
                    ?: throw MoshiErrors.unexpectedNull("suggestionStyle", "suggestionVerticalLineColor", reader)

                else -> {
                    // Unmatched keys are skipped rather than read, and this includes the property
                    // spellings such as "shopItemStyle".
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Each value is checked in argument order, so the first absent key is the one reported.
        return MainList(
            evenCellColor = evenCellColor ?: throw MoshiErrors.missingProperty("evenCellColor", "evenCellColor", reader),
            oddCellColor = oddCellColor ?: throw MoshiErrors.missingProperty("oddCellColor", "oddCellColor", reader),
            shopItemStyle = shopItemStyle ?: throw MoshiErrors.missingProperty("shopItemStyle", "shopItem", reader),
            balanceItemStyle = balanceItemStyle ?: throw MoshiErrors.missingProperty("balanceItemStyle", "balance", reader),
            headerStyle = headerStyle ?: throw MoshiErrors.missingProperty("headerStyle", "header", reader),
            suggestionStyle = suggestionVerticalLineColor
                ?: throw MoshiErrors.missingProperty("suggestionStyle", "suggestionVerticalLineColor", reader)
        )
    }

    override fun toJson(writer: JsonWriter, mainList: MainList?) {
        // A null MainList is refused; use nullSafe() when the value can be null.
        if (mainList == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()

        writer.name("evenCellColor")
        intAtHexColorAdapter.toJson(writer, mainList.evenCellColor)
        writer.name("oddCellColor")
        intAtHexColorAdapter.toJson(writer, mainList.oddCellColor)
        // Each value is written under its JSON key rather than its property name, so the output
        // reads back through fromJson.
        writer.name("shopItem")
        shopItemStyleAdapter.toJson(writer, mainList.shopItemStyle)
        writer.name("balance")
        balanceItemStyleAdapter.toJson(writer, mainList.balanceItemStyle)
        writer.name("header")
        headerStyleAdapter.toJson(writer, mainList.headerStyle)
        // The key "suggestionVerticalLineColor" holds the value of suggestionStyle.
        writer.name("suggestionVerticalLineColor")
        suggestionVerticalLineColorAdapter.toJson(writer, mainList.suggestionStyle)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MainList)"
    }
}
