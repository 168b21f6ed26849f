/*
 * Exception whose message shows the current page index beside the page list's string form.
 */
package com.brarato.brarato2.utils.fabric

import app.pages.PageList

class CurrentPageIndexExceedsPagesSizeException(
    currentPageIndex: Int,
    pages: PageList
) : Exception(
    "current page index $currentPageIndex, entries to display $pages"
)
