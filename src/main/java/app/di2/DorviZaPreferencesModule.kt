/*
 * Exposes DorviZaPreferences through four narrow interfaces: a reader and a writer for whether the
 * brand cell was shown, and a reader and a writer for tutorial state. Each provider returns the
 * same argument upcast.
 */
package app.di2

import dagger.Module
import dagger.Provides
import dorviza.BrandCellShownReader
import dorviza.BrandCellShownWriter
import dorviza.DorviZaPreferences
import dorviza.TutorialStateReader
import dorviza.TutorialStateWriter

@Module
class DorviZaPreferencesModule {
    @Provides
    fun bindBrandCellShownReader(dorviZaPreferences: DorviZaPreferences): BrandCellShownReader =
            dorviZaPreferences

    @Provides
    fun bindBrandCellShownWriter(dorviZaPreferences: DorviZaPreferences): BrandCellShownWriter =
            dorviZaPreferences

    /**
     * Tutorial state pair, from the same preferences object.
     */
    @Provides
    fun bindTutorialStateReader(dorviZaPreferences: DorviZaPreferences): TutorialStateReader =
            dorviZaPreferences

    @Provides
    fun bindTutorialStateWriter(dorviZaPreferences: DorviZaPreferences): TutorialStateWriter =
            dorviZaPreferences
}
