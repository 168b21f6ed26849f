package pageimage

import imageservice.PageImageService

/** The page-image repository ConfigRepositoryModule provides; no caller reads a member yet. */
class PageImageRepository(private val service: PageImageService)
