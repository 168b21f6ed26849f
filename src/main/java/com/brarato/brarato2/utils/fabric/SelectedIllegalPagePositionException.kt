/*
 * Its message records the current page index and the selected position.
 */
package com.brarato.brarato2.utils.fabric

class SelectedIllegalPagePositionException(currentPageIndex: Int, position: Int) : Exception("current page index $currentPageIndex, position $position")
