package leafletdata

/** LeafletFragment's binding helper (LeafletFragmentInjector's setBindingHelper); no caller reads a member yet. */
class BindingHelper
