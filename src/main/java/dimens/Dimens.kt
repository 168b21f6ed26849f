package dimens

/** The corner radius (px) images and cards are rounded with when the caller names none. */
const val DefaultCornerRadius = 16f
