package pageloading

/** LeafletFragment's page-loading config (LeafletFragmentInjector's setConfig); no caller reads a member yet. */
class Config
