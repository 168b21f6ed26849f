package Wo

import java.io.File

/** A receipt photo the camera took, compressed into [file]. */
data class CompressedPhoto(val file: File)
