/*
 * Lets callers depend on only the tutorial reading side or only the tutorial writing side of
 * BrandUserActionPreferences. Both providers return that same object upcast to the narrower
 * interface, so it must implement both.
 */
package app.di2

import brand.useraction.BrandTutorialPreferencesReader
import brand.useraction.BrandTutorialPreferencesWriter
import brand.useraction.BrandUserActionPreferences
import dagger.Module
import dagger.Provides

@Module
class BrandUserActionPreferencesModule {
    @Provides
    fun bindBrandTutorialPreferencesReader(brandUserActionPreferences: BrandUserActionPreferences): BrandTutorialPreferencesReader =
            brandUserActionPreferences

    @Provides
    fun bindBrandTutorialPreferencesWriter(brandUserActionPreferences: BrandUserActionPreferences): BrandTutorialPreferencesWriter =
            brandUserActionPreferences
}
