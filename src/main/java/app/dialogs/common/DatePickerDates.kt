package app.dialogs.common

import android.widget.DatePicker
import org.joda.time.LocalDate

// The picker counts months from 0, LocalDate from 1.

fun DatePicker.setDate(date: LocalDate) {
    updateDate(date.year, date.monthOfYear - 1, date.dayOfMonth)
}

val DatePicker.selectedDate: LocalDate
    get() = LocalDate(year, month + 1, dayOfMonth)
