/*
 * Backs a screen that edits which brands a phrase includes and excludes. initialize records the
 * phrase and its starting brand ids, then loads three brand sections into a StateFlow. Each
 * checkbox event flips that brand's checked flag in its section and adds or removes its id in the
 * selected included or excluded set. The save button state is then recomputed by comparing the
 * selected sets with the initial ones. Saving sends both selected sets to the subscription update
 * use case and reports the outcome through one-shot LiveData events.
 */
package app.lock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import brands.BrandMapper
import app.weldevel.BrandSection
import app.weldevel.WeldeVelEvent
import app.weldevel.EditWeldeLioWeldeVelState
import crashreporting.runCatchingNonCancellationException
import app.subscription.events.SubscriptionEditEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import dortabex.repository.PhraseRepository
import talvilor.UpdateSubscriptionPhraseUseCase
import analytics.AppTracker
import usecase.GetBrandsToEditObservedPhraseUseCase

/**
 * initialize must run before onSaveButtonClicked or emitInitialResultIfNeeded, because both read
 * lateinit properties that only initialize sets; reading them earlier throws
 * UninitializedPropertyAccessException.
 */
internal class EditWeldeLioViewModel(
    private val getBrandsToEditWeldeLioUseCase: GetBrandsToEditObservedPhraseUseCase,
    private val weldeLioBrandInfoConverter: BrandMapper,
    private val updateSubscriptionPhraseUseCase: UpdateSubscriptionPhraseUseCase,
    private val dortaBexRepository: PhraseRepository,
    private val mainAppTracker: AppTracker,
) : ViewModel() {

    /**
     * All three sections start expanded but hidden and empty; a section becomes visible only once
     * the fetch returns at least one brand for it.
     */
    private val _brandsStateFlow = MutableStateFlow(
        EditWeldeLioWeldeVelState(
            BrandSection.FavouritesSection(isExpanded = true, isVisible = false, brands = emptyList()),
            BrandSection.PopularSection(isExpanded = true, isVisible = false, brands = emptyList()),
            BrandSection.OtherSection(isExpanded = true, isVisible = false, brands = emptyList()),
        )
    )
    val brandsStateFlow = _brandsStateFlow.asStateFlow()

    /**
     * Starts true and is cleared when the brand fetch completes or fails, or when a save fails.
     */
    private val _loadingStateFlow = MutableLiveData(true)
    val loadingStateFlow: LiveData<Boolean> = _loadingStateFlow

    private val _saveButtonStateFlow = MutableLiveData<SaveButtonState>(SaveButtonState.DisabledWithSaveChangesCopy)
    val saveButtonStateFlow: LiveData<SaveButtonState> = _saveButtonStateFlow

    /**
     * Set to Locked when a save starts and back to Unlocked only when that save fails.
     */
    private val _saveStatus = SingleLiveEvent<LockState>()
    val saveStatus: LiveData<LockState> = _saveStatus

    private val _finishEvents = SingleLiveEvent<EditFinishedEvent>()
    val finishEvents: LiveData<EditFinishedEvent> = _finishEvents

    /**
     * False at start and while a save runs; set true after a successful brand fetch and after a
     * failed save.
     */
    private val _isSaveLoadingStateFlow = MutableLiveData(false)
    val isSaveLoadingStateFlow: LiveData<Boolean> = _isSaveLoadingStateFlow

    private val _resultEvents = SingleLiveEvent<SetEditSuccessfulInfoAsResultAndDismissFragmentEvent>()
    val resultEvents: LiveData<SetEditSuccessfulInfoAsResultAndDismissFragmentEvent> = _resultEvents

    lateinit var phraseName: String

    /**
     * The initial sets are filled only by initialize and are the baseline for hasChangesOccurred;
     * since initialize uses addAll, a second call merges ids rather than replacing them.
     */
    internal val initialIncludedBrands = mutableSetOf<Long>()
    internal val initialExcludedBrands = mutableSetOf<Long>()
    internal val selectedIncludedBrands = mutableSetOf<Long>()
    internal val selectedExcludedBrands = mutableSetOf<Long>()
    /**
     * Set to the number of favourite brands on a successful fetch, not the count across all three
     * sections; stays 0 until then.
     */
    var totalBrandsCount = 0

    lateinit var phraseUuid: String

    fun onEvent(event: WeldeVelEvent) {
        when (event) {
            is WeldeVelEvent.OnDropDownIconClicked -> onDropDownIconClicked(event.section)
            is WeldeVelEvent.OnFavouriteBrandCellClicked -> onFavouriteBrandCellCheckChanged(event.brandId, event.checked)
            is WeldeVelEvent.OnPopularBrandCellClicked -> onPopularBrandCellCheckChanged(event.brandId, event.checked)
            is WeldeVelEvent.OnOtherBrandCellClicked -> onOtherBrandCellCheckChanged(event.brandId, event.checked)
        }
    }

    private fun onDropDownIconClicked(section: BrandSection) {
        when (section) {
            is BrandSection.FavouritesSection -> toggleIncludedBrandsSection(section)
            is BrandSection.OtherSection -> toggleExcludedBrandsSection(section)
            is BrandSection.PopularSection -> toggleSuggestedBrandsSection(section)
        }
    }

    private fun toggleIncludedBrandsSection(section: BrandSection.FavouritesSection) {
        _brandsStateFlow.update {
            // The flipped flag comes from the section carried by the event, and that whole section
            // replaces the one in state, so its brands and visibility also come from the event's
            // copy.
            val newSection = section.copy(isExpanded = !section.isExpanded)
            it.copy(favouritesSection = newSection)
        }
    }

    private fun toggleExcludedBrandsSection(section: BrandSection.OtherSection) {
        _brandsStateFlow.update {
            val newSection = section.copy(isExpanded = !section.isExpanded)
            it.copy(otherSection = newSection)
        }
    }

    private fun toggleSuggestedBrandsSection(section: BrandSection.PopularSection) {
        _brandsStateFlow.update {
            val newSection = section.copy(isExpanded = !section.isExpanded)
            it.copy(popularSection = newSection)
        }
    }

    // Unchecking a favourite brand excludes it from the phrase.
    private fun onFavouriteBrandCellCheckChanged(brandId: Long, checked: Boolean) {
        // Checking the brand again removes its id; selectedIncludedBrands is not touched for
        // favourites.
        setBrandFavouritesFlag(brandId, checked)
        if (!checked) selectedExcludedBrands += brandId else selectedExcludedBrands -= brandId
        updateSaveButtonState()
    }

    /**
     * Shared by the popular and other sections: checking adds the id to the included set and
     * unchecking removes it.
     */
    private fun toggleSelectedBrandsFlag(brandId: Long, checked: Boolean) {
        if (checked) selectedIncludedBrands += brandId else selectedIncludedBrands -= brandId
        updateSaveButtonState()
    }

    private fun onOtherBrandCellCheckChanged(brandId: Long, checked: Boolean) {
        setBrandExcludableFlag(brandId, checked)
        toggleSelectedBrandsFlag(brandId, checked)
    }

    private fun onPopularBrandCellCheckChanged(brandId: Long, checked: Boolean) {
        setBrandPossibleFlag(brandId, checked)
        toggleSelectedBrandsFlag(brandId, checked)
    }

    private fun setBrandFavouritesFlag(brandId: Long, checked: Boolean) {
        val favSection = _brandsStateFlow.value.favouritesSection
        val brands = favSection.brands.toMutableList()
        // find then indexOf gives the matching brand's position for the replacement; if no brand
        // has this id, the list is written back unchanged.
        brands.find { it.id == brandId }?.let { brands[brands.indexOf(it)] = it.copy(checked = checked) }
        // The section read before update is written back, so the lambda does not re-read the
        // current favourites section.
        _brandsStateFlow.update { it.copy(favouritesSection = favSection.copy(brands = brands)) }
    }

    private fun setBrandExcludableFlag(brandId: Long, checked: Boolean) {
        val excludedSection = _brandsStateFlow.value.otherSection
        val brands = excludedSection.brands.toMutableList()
        brands.find { it.id == brandId }?.let { brands[brands.indexOf(it)] = it.copy(checked = checked) }
        _brandsStateFlow.update { it.copy(otherSection = excludedSection.copy(brands = brands)) }
    }

    private fun setBrandPossibleFlag(brandId: Long, checked: Boolean) {
        val possibleBrandsSection = _brandsStateFlow.value.popularSection
        val brands = possibleBrandsSection.brands.toMutableList()
        brands.find { it.id == brandId }?.let { brands[brands.indexOf(it)] = it.copy(checked = checked) }
        _brandsStateFlow.update { it.copy(popularSection = possibleBrandsSection.copy(brands = brands)) }
    }

    /**
     * Example: with 3 favourites, no included brands and all 3 favourites unchecked, the excluded
     * set has size 3 and this returns true. Only the size is compared, not which ids are in the
     * set.
     */
    private fun checkIfAllBrandsAreExcluded(): Boolean = selectedIncludedBrands.isEmpty() && selectedExcludedBrands.size == totalBrandsCount

    /**
     * Set equality ignores order, so checking a brand and then unchecking it returns to the
     * no-change state.
     */
    private fun hasChangesOccurred(): Boolean = initialIncludedBrands != selectedIncludedBrands || initialExcludedBrands != selectedExcludedBrands

    private fun updateSaveButtonState() {
        // The all-excluded check comes first, so a phrase that starts with every favourite
        // excluded and nothing included shows the pick-brands state even with no changes.
        _saveButtonStateFlow.value = when {
            checkIfAllBrandsAreExcluded() -> SaveButtonState.DisabledWithPickBrandsCopy
            !hasChangesOccurred() -> SaveButtonState.DisabledWithSaveChangesCopy
            else -> SaveButtonState.Enabled
        }
    }

    fun emitInitialResultIfNeeded() {
        // Emits only while the result LiveData holds no value, so it never replaces a
        // successful-edit result already set by a save.
        if (_resultEvents.value == null) {
            _resultEvents.value = SetEditSuccessfulInfoAsResultAndDismissFragmentEvent(false, phraseName)
        }
    }

    fun onSaveButtonClicked() {
        // Starts the save: the screen is locked, loading is shown and the save-loading flag is
        // cleared; none of these are reset when the save succeeds.
        _saveStatus.value = LockState.Locked
        _loadingStateFlow.value = true
        _isSaveLoadingStateFlow.value = false
        viewModelScope.launch {
            // The stored phrase supplies the muted flag sent with the update and the entity that
            // is copied for the local write.
            val phraseEntity = dortaBexRepository.getPhrase(phraseUuid)!!
            val result = runCatchingNonCancellationException {
                // The selected sets are turned into lists when this block runs inside the
                // coroutine, not when the button is clicked.
                updateSubscriptionPhraseUseCase.updateSubscriptionPhrase(phraseUuid, selectedIncludedBrands.toList(), selectedExcludedBrands.toList(), phraseEntity.muted)
            }
            if (result.isSuccess) {
                // The local phrase gets the new brand lists only after the remote update has
                // succeeded.
                dortaBexRepository.updatePhraseTimestamp(
                    phraseEntity.copy(excludedBrands = selectedExcludedBrands.toList(), includedBrands = selectedIncludedBrands.toList())
                )
                _resultEvents.value = SetEditSuccessfulInfoAsResultAndDismissFragmentEvent(editSuccessful = true, phraseName)
                mainAppTracker.track(SubscriptionEditEvent(phraseName))
            }
            // On failure, loading ends, the screen is unlocked and a finish event is sent; the
            // selected sets keep the user's choices.
            if (result.exceptionOrNull() != null) {
                _loadingStateFlow.value = false
                _isSaveLoadingStateFlow.value = true
                _saveStatus.value = LockState.Unlocked
                _finishEvents.value = EditFinishedEvent
            }
        }
    }

    fun initialize(phraseUuid: String, phraseName: String, includedBrands: LongArray, excludedBrands: LongArray) {
        this.phraseUuid = phraseUuid
        this.phraseName = phraseName
        // toSet collapses duplicate ids in either array. The initial and selected sets start
        // equal, so the save button starts in the no-change state.
        initialIncludedBrands.addAll(includedBrands.toSet())
        initialExcludedBrands.addAll(excludedBrands.toSet())
        selectedIncludedBrands.addAll(includedBrands.toSet())
        selectedExcludedBrands.addAll(excludedBrands.toSet())
        fetchGroupedBrandsInfos()
    }

    private fun fetchGroupedBrandsInfos() {
        viewModelScope.launch {
            getBrandsToEditWeldeLioUseCase.getBrands()
                .onSuccess { brandsInfo ->
                    val includedBrands = brandsInfo.favourites
                    // Only favourites count toward totalBrandsCount, which the all-excluded check
                    // compares with the excluded set size.
                    totalBrandsCount = includedBrands.size
                    // Favourites are always mapped as checked and receive the initial excluded
                    // set, while popular and other brands are mapped unchecked and receive the
                    // initial included set.
                    val isChecked = true
                    val convertedFavouritesBrands = includedBrands
                        .map { brandInfo -> weldeLioBrandInfoConverter.toBrandModel(brandInfo, isChecked, initialExcludedBrands) }
                    val convertedExcludedBrands = brandsInfo.popular
                        .map { brandInfo -> weldeLioBrandInfoConverter.toBrandModel(brandInfo, false, initialIncludedBrands) }
                    val convertedPossibleBrands = brandsInfo.other
                        .map { brandInfo -> weldeLioBrandInfoConverter.toBrandModel(brandInfo, false, initialIncludedBrands) }
                    // Runs after totalBrandsCount is known and before the sections are published;
                    // this is where the pick-brands state can first appear.
                    updateSaveButtonState()
                    _brandsStateFlow.update {
                        val newFavouritesSection = it.favouritesSection.copy(brands = convertedFavouritesBrands, isVisible = convertedFavouritesBrands.isNotEmpty())
                        // The popular brands go to popularSection and the other brands go to
                        // otherSection, whatever the local names say.
                        val newExcludedSection = it.popularSection.copy(brands = convertedExcludedBrands, isVisible = convertedExcludedBrands.isNotEmpty())
                        val newPossibleSection = it.otherSection.copy(brands = convertedPossibleBrands, isVisible = convertedPossibleBrands.isNotEmpty())
                        it.copy(favouritesSection = newFavouritesSection, popularSection = newExcludedSection, otherSection = newPossibleSection)
                    }
                    // Loading ends only after the sections and the save button state have been
                    // updated.
                    _isSaveLoadingStateFlow.value = true
                    _loadingStateFlow.value = false
                }
                .onFailure {
                    // On failure the sections stay hidden and empty, totalBrandsCount stays 0, and
                    // the screen is told to finish.
                    _loadingStateFlow.value = false
                    _finishEvents.value = EditFinishedEvent
                }
        }
    }
}
