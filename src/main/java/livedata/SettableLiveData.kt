package livedata

import androidx.lifecycle.MutableLiveData

/** A LiveData its owner sets: f() reads the value, p() sets it at once (on the main thread). */
class SettableLiveData<T> : MutableLiveData<T>() {
    fun f(): T? = value

    fun p(value: T) {
        this.value = value
    }
}
