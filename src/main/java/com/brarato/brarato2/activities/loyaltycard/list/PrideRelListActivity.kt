/*
 * Reads all stored cards on each start and rebuilds the whole content: with cards, a header and
 * one row each; with none, the onboarding grid. Either way the onboarding presenter is then built
 * on the IO dispatcher and attached, and the popular cards it reports are appended under the list
 * or shown in the grid. cardIds ties each row object back to its stored card, so a tap on a stored
 * card opens its display while any other tap goes to the presenter, which picks between the add
 * screen and a not-scannable message.
 */
package com.brarato.brarato2.activities.loyaltycard.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.binding.PrideRelOnboardingBinding
import app.binding.RecyclerBinding
import app.crashreporting.reportException
import app.loyaltycard.list.CardAlphabeticComparator
import app.loyaltycard.list.UpdateSavedCardsUseCase
import app.loyaltycard.onboarding.PopularCardClickListener
import app.loyaltycard.onboarding.PopularCardsAdapter
import app.loyaltycard.onboarding.PrideRelOnboardingPresenterContract
import app.loyaltycard.onboarding.PrideRelOnboardingView
import app.loyaltycard.onboarding.PrideRelOnboardingViewHolder
import base.BaseActivity
import cardlist.CmpFormActionPerformerProvider
import cardlist.MixedItemAdapter
import com.brarato.api.model.common.Image
import com.brarato.api.model.priderel.LoyaltyCard
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.loyaltycard.choose.ChooseCardToAddActivity
import com.brarato.brarato2.activities.loyaltycard.display.DisplayCardActivity
import java.util.IdentityHashMap
import deeplink.ActivitySourceIntents
import javax.inject.Provider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mainfeed.TextItem
import teldazo.CardInfo
import teldazo.LoyaltyCardRepository

/**
 * The loyalty cards (PrideRel) list screen: the user's cards in name order under a header, then the popular
 * card kinds the server offers, each with its add button; with no card yet, the onboarding with those kinds.
 * Opening it refreshes the stored card kinds from the server.
 */
class PrideRelListActivity : BaseActivity(), PrideRelOnboardingView, PopularCardClickListener, CmpFormActionPerformerProvider {

    /**
     * Set by ActivityInjector in onCreate, before super.onCreate.
     */
    lateinit var loyaltyCardRepository: LoyaltyCardRepository
    lateinit var updateSavedCardsUseCase: UpdateSavedCardsUseCase
    /** Builds the onboarding presenter; it reads the popular card ids from the server, so it runs on [ioDispatcher]. */
    lateinit var onboardingPresenterProvider: Provider<PrideRelOnboardingPresenterContract>
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * The presenter of the current content; it is destroyed and replaced on each reload.
     */
    private var onboardingPresenter: PrideRelOnboardingPresenterContract? = null
    /** The stored card's id of each row the list shows. */
    private val cardIds = IdentityHashMap<LoyaltyCard, Long>()
    /**
     * Set only while the onboarding shows; the view callbacks do nothing when it is null.
     */
    private var onboardingViewHolder: PrideRelOnboardingViewHolder? = null
    /**
     * Set only while the list shows; showPopularCards appends to it.
     */
    private var cardsAdapter: MixedItemAdapter? = null
    /**
     * The running load; the next start cancels it so an older load stops instead of replacing
     * newer content.
     */
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        injection.ActivityInjector.inject(this)
        super.onCreate(savedInstanceState)
        // Runs once per creation, not on each start.
        updateSavedCardsUseCase.updateSavedCards()
    }

    /** The cards are read again on each start, so a card added or changed on the next screen shows on return. */
    override fun onStart() {
        super.onStart()
        loadJob?.cancel()
        loadJob = lifecycleScope.launch { showCards(loyaltyCardRepository.getAllCards().sortedWith(CardAlphabeticComparator())) }
    }

    private suspend fun showCards(cards: List<CardInfo>) {
        // Everything from the previous content is dropped first, so the old presenter and adapter
        // no longer reach the screen.
        onboardingPresenter?.onDestroy()
        onboardingPresenter = null
        onboardingViewHolder = null
        cardsAdapter = null
        cardIds.clear()
        if (cards.isEmpty()) {
            showOnboarding()
            return
        }
        val binding = RecyclerBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // The header is row 0; three stored cards give four items.
        val items = listOf<Any>(TextItem(getString(R.string.loyalty_cards_your_cards_header))) + cards.map(::toListItem)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = MixedItemAdapter(this, appTheme.listTheme(), items, this).also { cardsAdapter = it }
        // Attached after cardsAdapter is set, so showPopularCards appends to the list instead of
        // taking the onboarding path.
        attachOnboardingPresenter()
    }

    /**
     * A predefined card keeps its server id, code type and thumbnail; a user-defined one gets its
     * local id as text, code type 0 and no image. Each row is recorded by identity, so a popular
     * card built elsewhere never matches, even if equal in value.
     */
    private fun toListItem(card: CardInfo): LoyaltyCard = when (card) {
        is CardInfo.PredefinedCard -> LoyaltyCard(card.apiCardId, card.name, card.codeType, Image(card.thumbnail))
        is CardInfo.UserDefinedCard -> LoyaltyCard(card.id.toString(), card.name, 0, Image.empty())
    }.also { cardIds[it] = card.id }

    private suspend fun showOnboarding() {
        val binding = PrideRelOnboardingBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        val viewHolder = PrideRelOnboardingViewHolder(binding).apply {
            setHeaderTextColor(appTheme.listTheme().textColor())
            setEmptyTextColor(appTheme.listTheme().textColor())
            // Popular cards in three columns.
            getRecycler().layoutManager = GridLayoutManager(this@PrideRelListActivity, 3)
        }
        onboardingViewHolder = viewHolder
        // The progress stays until the presenter reports popular cards or a fetch error.
        showLoading()
        attachOnboardingPresenter()
    }

    private suspend fun attachOnboardingPresenter() {
        // withContext returns to lifecycleScope's main thread, so attach below runs there.
        val presenter = try {
            withContext(ioDispatcher) { onboardingPresenterProvider.get() }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Any other failure is reported; only the onboarding shows an empty state, the list
            // just stays without popular cards.
            exception.reportException()
            showFetchError()
            return
        }
        onboardingPresenter = presenter
        presenter.attach(this)
    }

    override fun onDestroy() {
        // Only the current presenter is left; earlier ones were destroyed on reload.
        onboardingPresenter?.onDestroy()
        super.onDestroy()
    }

    override fun showLoading() {
        onboardingViewHolder?.showProgress()
    }

    override fun showFetchError() {
        onboardingViewHolder?.showEmptyState()
    }

    override fun showPopularCards(cards: List<LoyaltyCard>) {
        // On the list, a subtitle and the popular cards go after the existing rows: header, two
        // stored cards and five popular cards make nine items.
        cardsAdapter?.let { it.setItems(it.items + TextItem(getString(R.string.loyalty_cards_onboarding_subtitle)) + cards, true); return }
        // With neither content shown there is nothing to fill.
        val viewHolder = onboardingViewHolder ?: return
        viewHolder.getRecycler().adapter = PopularCardsAdapter(this, cards, this)
        viewHolder.showPopularCards()
    }

    override fun showCardNotScannable(card: LoyaltyCard) {
        Toast.makeText(this, getString(R.string.loyalty_cards_card_not_scannable, card.name), Toast.LENGTH_SHORT).show()
    }

    override fun navigateToScannableCard(card: LoyaltyCard) {
        ChooseCardToAddActivity.start(this, card)
    }

    /**
     * Ignored until a presenter is attached.
     */
    override fun onPopularCardClicked(card: LoyaltyCard) {
        onboardingPresenter?.onCardClicked(card)
    }

    override fun onLoyaltyCardClick(loyaltyCard: LoyaltyCard) {
        // A row found in cardIds is a stored card and opens its display; any other row is a
        // popular card and is handled like a grid tap.
        cardIds[loyaltyCard]?.let { DisplayCardActivity.start(this, it) } ?: onPopularCardClicked(loyaltyCard)
    }

    companion object {
        fun start(context: Context, source: ActivitySource) {
            val intent = Intent(context, PrideRelListActivity::class.java)
            ActivitySourceIntents.putActivitySource(intent, source)
            context.startActivity(intent)
        }
    }
}
