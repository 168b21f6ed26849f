package pageloading

/** LeafletFragment's page loader (LeafletFragmentInjector's setPageLoader); no caller reads a member yet. */
class PageLoader
