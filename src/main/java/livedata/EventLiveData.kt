package livedata

/**
 * The tree's one-shot event LiveData, under the name the view models import.
 */
typealias EventLiveData<T> = SingleLiveEvent<T>
