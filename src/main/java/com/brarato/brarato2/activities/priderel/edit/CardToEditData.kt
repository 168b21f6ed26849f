package com.brarato.brarato2.activities.priderel.edit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The stored card the edit screen opens with: its id, name, code and the code type its barcode is drawn in. */
@Parcelize
data class CardToEditData(val cardId: Long, val name: String, val code: String, val codeType: Int) : Parcelable
