/*
 * Dagger module with two DecimalInputLimiter bindings that share one injected parser. The @Named
 * qualifiers let injection sites choose between them.
 */
package textinput

import app.amount.DecimalInputLimiter
import app.amount.DecimalNumberParser
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class DecimalFilterModule {

    @Provides
    @Named("TwoDecimal")
    fun provideTwoDecimalFilter(decimalNumberParser: DecimalNumberParser): DecimalInputLimiter =
        DecimalInputLimiter(decimalNumberParser, 9_999_999.99, 2)

    @Provides
    @Named("ThreeDecimal")
    fun provideThreeDecimalFilter(decimalNumberParser: DecimalNumberParser): DecimalInputLimiter =
        DecimalInputLimiter(decimalNumberParser, 999.999, 3)
}
