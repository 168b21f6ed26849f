/*
 * Picks the value for a given language out of a RemoteConfigLanguageVariants holder.
 */
package app.remoteconfig

import com.brarato.featureflags.remoteconfig.RemoteConfigLanguageVariants

class RemoteConfigVariantSelector {
    /**
     * The result may be null, as the T? return type allows.
     */
    fun <T> select(variants: RemoteConfigLanguageVariants<T>, language: LanguageVariant): T? = when (language) {
        LanguageVariant.POLAND -> variants.pl
        LanguageVariant.ROMANIA -> variants.ro
        LanguageVariant.UKRAINE -> variants.ua
        LanguageVariant.RUSSIA -> variants.ru
    }
}
