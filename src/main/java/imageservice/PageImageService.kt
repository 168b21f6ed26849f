package imageservice

/** The page-image service ConfigRepositoryModule builds the repository on; no caller reads a member yet. */
class PageImageService
