package app.loyaltycard.onboarding

import app.loyalty.CodeTypeFilterFactory
import app.loyalty.popular.PopularCardsRepository
import app.loyalty2.LoyaltyCardIdFilterFactory
import app.loyalty2.LoyaltyCardIdsSource
import app.loyalty2.LoyaltyCardOrderComparatorFactory
import com.brarato.api.model.common.Image
import com.brarato.api.model.priderel.LoyaltyCard
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import priderel.PrideRelRepository

class PrideRelOnboardingPresenterTest {

    private fun card(id: String, codeType: Int) = LoyaltyCard(id, "Card $id", codeType, Image("http://img/$id"))

    @Test
    fun showsListedCardsInOrderAndRoutesClicksByCodeType() {
        val served = listOf(card("a", 1), card("b", 9), card("c", 3), card("x", 1))
        val ids = object : LoyaltyCardIdsSource { override fun getIds() = listOf("c", "b", "a") }
        val repository = PopularCardsRepository(
            object : PrideRelRepository { override suspend fun fetchCards() = served },
            LoyaltyCardIdFilterFactory.create(ids),
            LoyaltyCardOrderComparatorFactory.create(ids),
        )
        val calls = mutableListOf<String>()
        val view = object : PrideRelOnboardingView {
            override fun showLoading() { calls += "loading" }
            override fun showFetchError() { calls += "error" }
            override fun showPopularCards(cards: List<LoyaltyCard>) { calls += cards.joinToString { it.id } }
            override fun showCardNotScannable(card: LoyaltyCard) { calls += "not scannable ${card.id}" }
            override fun navigateToScannableCard(card: LoyaltyCard) { calls += "scan ${card.id}" }
        }
        val presenter = PrideRelOnboardingPresenter(repository, CodeTypeFilterFactory().create(), Dispatchers.Unconfined)

        presenter.attach(view)
        presenter.onCardClicked(served[0])
        presenter.onCardClicked(served[1])

        assertEquals(listOf("loading", "c, b, a", "scan a", "not scannable b"), calls)
    }
}
