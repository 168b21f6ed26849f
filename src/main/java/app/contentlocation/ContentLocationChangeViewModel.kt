/*
 * Exposes the location dialog's answer as read-only LiveData backed by a settable one. accept and
 * deny always pass their value to _result.p, while denyIfUnanswered passes DENIED only when
 * _result.f() returns null.
 */
package app.contentlocation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import livedata.SettableLiveData

class ContentLocationChangeViewModel : ViewModel() {
    private val _result = SettableLiveData<ContentLocationChangeResult>()
    val result: LiveData<ContentLocationChangeResult> = _result

    fun denyIfUnanswered() {
        if (_result.f() == null) {
            _result.p(ContentLocationChangeResult.CONTENT_LOCATION_CHANGE_DENIED)
        }
    }

    fun deny() {
        _result.p(ContentLocationChangeResult.CONTENT_LOCATION_CHANGE_DENIED)
    }

    fun accept() {
        _result.p(ContentLocationChangeResult.CONTENT_LOCATION_CHANGE_ACCEPTED)
    }

    interface ViewModelFactory {
        fun create(): ContentLocationChangeViewModel
    }
}
