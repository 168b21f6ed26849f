/*
 * Maps the brand screen's reader and writer interfaces to a BrandUserActionPreferences. Each
 * provider returns its argument unchanged, so the two interfaces share one object only if the
 * graph hands both providers the same instance.
 */
package app.di2

import brand.useraction.BrandScreenPreferencesReader
import brand.useraction.BrandScreenPreferencesWriter
import brand.useraction.BrandUserActionPreferences
import dagger.Module
import dagger.Provides

/**
 * BrandUserActionPreferences is also exposed as the brand screen's reader and writer.
 */
@Module
class BrandScreenPreferencesModule {
    @Provides
    fun bindBrandScreenPreferencesReader(brandUserActionPreferences: BrandUserActionPreferences): BrandScreenPreferencesReader =
            brandUserActionPreferences

    @Provides
    fun bindBrandScreenPreferencesWriter(brandUserActionPreferences: BrandUserActionPreferences): BrandScreenPreferencesWriter =
            brandUserActionPreferences
}
