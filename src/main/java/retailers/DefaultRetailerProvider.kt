/*
 * Supplies a built-in, hard-coded catalogue of retailers as shop info for callers of the provider
 * interface. Its single method returns a freshly built list of twenty entries. Each entry pairs a
 * numeric id with a display name and a drawable logo resource, and none starts out selected. No
 * state is kept between calls, so any selection a caller makes must be held elsewhere.
 */
package retailers

import app.res.R
import shops.ShopInfo

/**
 * Implements the provider with no constructor arguments or dependencies, so it can be created
 * anywhere; everything it returns comes from the literal list below and from resource ids in the
 * generated R class.
 */
class DefaultRetailerProvider : RetailerProvider {

    /**
     * The list order is the order written here, not sorted by id or name, so callers that show the
     * list unchanged display it in this sequence. The ids are all distinct but neither contiguous
     * nor ascending, so code should look entries up by id rather than by position. listOf builds a
     * new read-only list on each call, and changing an entry means editing this literal.
     */
    override fun getRetailers() = listOf(
        ShopInfo(
            id = 4L,
            displayName = "Kaufland Muntenia",
            logoId = R.drawable.logo_kaufland,
            isSelected = false,
        ),
        ShopInfo(
            id = 37L,
            displayName = "Lidl",
            logoId = R.drawable.logo_lidl,
            isSelected = false,
        ),
        ShopInfo(
            id = 46L,
            displayName = "Penny",
            logoId = R.drawable.logo_penny,
            isSelected = false,
        ),
        ShopInfo(
            id = 52L,
            displayName = "Profi",
            logoId = R.drawable.logo_profi,
            isSelected = false,
        ),
        ShopInfo(
            id = 13L,
            displayName = "Carrefour",
            logoId = R.drawable.logo_carrefour,
            isSelected = false,
        ),
        ShopInfo(
            id = 49L,
            displayName = "Pepco",
            logoId = R.drawable.logo_pepco,
            isSelected = false,
        ),
        ShopInfo(
            id = 58L,
            displayName = "Selgros",
            logoId = R.drawable.logo_selgros,
            isSelected = false,
        ),
        ShopInfo(
            id = 40L,
            displayName = "Mega Image",
            logoId = R.drawable.logo_mega_image,
            isSelected = false,
        ),
        ShopInfo(
            id = 10L,
            displayName = "Auchan",
            logoId = R.drawable.logo_auchan,
            isSelected = false,
        ),
        ShopInfo(
            id = 268L,
            displayName = "Unicarm",
            logoId = R.drawable.logo_unicarm,
            isSelected = false,
        ),
        ShopInfo(
            id = 7L,
            displayName = "Altex",
            logoId = R.drawable.logo_altex,
            isSelected = false,
        ),
        ShopInfo(
            id = 64L,
            displayName = "Supeco",
            logoId = R.drawable.logo_supeco,
            isSelected = false,
        ),
        ShopInfo(
            id = 133L,
            displayName = "Brico Dépôt",
            logoId = R.drawable.logo_brico_depot,
            isSelected = false,
        ),
        ShopInfo(
            id = 34L,
            displayName = "Jysk",
            logoId = R.drawable.logo_jysk,
            isSelected = false,
        ),
        ShopInfo(
            id = 22L,
            displayName = "Dedeman",
            logoId = R.drawable.logo_dedeman,
            isSelected = false,
        ),
        ShopInfo(
            id = 25L,
            displayName = "Dm markt",
            logoId = R.drawable.logo_dm,
            isSelected = false,
        ),
        ShopInfo(
            id = 43L,
            displayName = "Metro",
            logoId = R.drawable.logo_metro,
            isSelected = false,
        ),
        ShopInfo(
            id = 187L,
            displayName = "SINSAY",
            logoId = R.drawable.logo_sinsay,
            isSelected = false,
        ),
        ShopInfo(
            id = 148L,
            displayName = "Farmacia Dr.Max",
            logoId = R.drawable.logo_dr_max,
            isSelected = false,
        ),
        ShopInfo(
            id = 97L,
            displayName = "KIK",
            logoId = R.drawable.logo_kik,
            isSelected = false,
        ),
    )
}
