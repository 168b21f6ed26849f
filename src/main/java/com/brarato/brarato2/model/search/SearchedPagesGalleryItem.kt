package com.brarato.brarato2.model.search

/** An item of the searched pages gallery, shown under its title. */
interface SearchedPagesGalleryItem {
    val title: String
}
