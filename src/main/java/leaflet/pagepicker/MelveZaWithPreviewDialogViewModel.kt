/*
 * Holds the dialog's page list and its selection events. loadPagesWithSelection stores the
 * selected index, then loads pages through the use case in viewModelScope. The loaded pages are
 * published with only the page at that index marked as selected. selectPage turns a 1-based page
 * number into a zero-based index and sends it as a one-time event. A failed load leaves pages
 * unchanged.
 */
package leaflet.pagepicker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import model.PageItem

class MelveZaWithPreviewDialogViewModel(
    private val getPagesPreviewForLeafletUseCase: GetPagesPreviewForLeafletUseCase,
) : ViewModel() {
    private val pagesState = MutableLiveData<List<PageItem>>()
    val pages: LiveData<List<PageItem>> = pagesState

    private val selectionEvents = SingleLiveEvent<SelectedPageEvent>()
    val pageSelection: LiveData<SelectedPageEvent> = selectionEvents

    /**
     * This is a zero-based index. It must be set before loading, because markSelectedPages reads
     * it only when the result arrives.
     */
    private var selectedIndex = -1

    fun loadPagesWithSelection(leafletId: Long, selectedIndex: Int) {
        this.selectedIndex = selectedIndex
        getPagesPreviewForLeaflet(leafletId)
    }

    fun selectPage(pageNumber: Int) {
        // For example, page number 3 is sent as index 2.
        selectionEvents.value = SelectedPageEvent(pageNumber - 1)
    }

    private fun getPagesPreviewForLeaflet(leafletId: Long) {
        viewModelScope.launch {
            getPagesPreviewForLeafletUseCase(leafletId)
                .onSuccess { pages ->
                    pagesState.value = markSelectedPages(pages)
                }
        }
    }

    /**
     * If selectedIndex is -1 or past the end of the list, every page comes out unselected.
     */
    private fun markSelectedPages(pages: List<PageItem>): List<PageItem> =
        pages.mapIndexed { index, page ->
            page.copy(selected = index == selectedIndex)
        }
}
