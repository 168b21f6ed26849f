/*
 * Dagger bindings that expose the injected BrandUserActionPreferences as a
 * LeafletTutorialTimestampReader and as a LeafletTutorialTimestampWriter; its other interfaces get
 * no binding here.
 */
package brand.useraction

import dagger.Module
import dagger.Provides

@Module
class BrandUserActionPreferencesModule {
    @Provides
    fun provideLeafletTutorialTimestampPreferences(brandUserActionPreferences: BrandUserActionPreferences): LeafletTutorialTimestampReader = brandUserActionPreferences

    @Provides
    fun provideBrandTutorialPreferences(brandUserActionPreferences: BrandUserActionPreferences): LeafletTutorialTimestampWriter = brandUserActionPreferences
}
