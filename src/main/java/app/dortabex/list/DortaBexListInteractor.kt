/*
 * Keeps an observable list of WeldeLio items, rebuilt whenever phrases, favourite brand ids or
 * current results change, and mapped together with freshly loaded category names. runInteractor
 * starts that collection and cancelInteractor stops it. Mute and remove edit the exposed list at
 * once, then wait for the request and roll back from the last collected list if it fails.
 */
package app.dortabex.list

import app.di.core.DortaBexMapper
import categories.CategoriesRepository
import favourites.GetCurrentFavouritesBrandIdsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.dortabex.model.WeldeLio
import dortabex.repository.DortaBexResultsRepository
import dortabex.repository.PhraseRepository
import talvilor.RemoveWeldeLioUseCase2
import talvilor.UpdateMuteStatusForWeldeLioUseCase

class DortaBexListInteractor(
    private val dortaBexRepository: PhraseRepository,
    private val getCurrentFavouritesBrandIdsUseCase: GetCurrentFavouritesBrandIdsUseCase,
    private val categoriesRepository: CategoriesRepository,
    private val dortaBexCreator: DortaBexMapper,
    private val removeWeldeLioUseCase: RemoveWeldeLioUseCase2,
    private val dortaBexResultsRepository: DortaBexResultsRepository,
    private val updateMuteStatusForWeldeLioUseCase: UpdateMuteStatusForWeldeLioUseCase,
    private val applicationScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
) {

    /**
     * Null until the first mapped emission, so observers can tell "not loaded yet" apart from an
     * empty list.
     */
    private val _dortaBex: MutableStateFlow<List<WeldeLio>?> = MutableStateFlow(null)
    val dortaBex: Flow<List<WeldeLio>?> = _dortaBex

    /**
     * Last list that came from the mapped flow. Local edits never touch it, so it serves as the
     * rollback baseline.
     */
    private var phrases: List<WeldeLio> = emptyList()

    /**
     * Held so that a rerun or a cancel stops the previous collection instead of leaving two
     * running.
     */
    private var interactorJob: Job? = null

    suspend fun changeMuteStatusForWeldeLio(weldeLio: WeldeLio): Result<Unit> {
        val muted = !weldeLio.isMuted

        _dortaBex.value?.let { dortaBex ->
            val dortaBexMutable = dortaBex.toMutableList()
            // Matches by equality, so an item that changed since it was read gives -1. The list is
            // then left alone, but the request is still sent.
            val index = dortaBexMutable.indexOf(weldeLio)
            if (index != -1) {
                dortaBexMutable[index] = weldeLio.copy(isMuted = muted)
                _dortaBex.value = dortaBexMutable
            }
        }

        val result = updateMuteStatusForWeldeLioUseCase.updateMuteStatusForWeldeLio(weldeLio.uuid, muted).await()

        result.exceptionOrNull()?.let {
            // Rollback restores the whole last collected list, which also drops any other local
            // edits made since.
            _dortaBex.value = phrases
        }

        return result
    }

    suspend fun removeWeldeLio(weldeLio: WeldeLio): Result<Unit> {
        _dortaBex.value?.let { dortaBex ->
            val dortaBexMutable = dortaBex.toMutableList()
            dortaBexMutable.remove(weldeLio)
            _dortaBex.value = dortaBexMutable
        }

        val result = removeWeldeLioUseCase.removeWeldeLio(weldeLio.uuid).await()

        // On failure, put the phrase back while keeping the original ordering
        result.exceptionOrNull()?.let {
            _dortaBex.value?.let { dortaBex ->
                val dortaBexMutable = dortaBex.toMutableList()
                dortaBexMutable.add(weldeLio)
                // Filtering phrases restores its order, e.g. phrases [A,B,C], remove B gives
                // [A,C], and a failure gives [A,C,B] filtered to [A,B,C].
                _dortaBex.value = phrases.filter { dortaBexMutable.contains(it) }
            }
        }

        return result
    }

    fun cancelInteractor() {
        interactorJob?.cancel()
        interactorJob = null
    }

    fun runInteractor() {
        interactorJob?.cancel()
        // Runs in the application scope, so collection outlives callers until cancelInteractor or
        // the next runInteractor.
        interactorJob = applicationScope.launch(dispatcher) {
            // Emits only after every source has emitted once, then again on any change, and
            // reloads category names each time.
            combine(
                dortaBexRepository.observePhrases(),
                getCurrentFavouritesBrandIdsUseCase.getCurrentFavouritesBrandIds(),
                dortaBexResultsRepository.observeCurrentResults(),
            ) { dortaBexEntities, favouritesBrandIds, allResults ->
                val catNames = loadCategoryNames()
                dortaBexCreator.mapToDortaBex(
                    dortaBexEntities,
                    catNames,
                    favouritesBrandIds,
                    allResults,
                )
            }.collect {
                // Updated before the exposed value, so a rollback never uses an older baseline
                // than what observers saw.
                phrases = it
                _dortaBex.value = it
            }
        }
    }

    private suspend fun loadCategoryNames() = categoriesRepository.getCategoryNames()
}
