package databinding

/** A saved leaflet page's view: the pin page layout. */
typealias LeafletPageFromFileBinding = app.binding.PinPageBinding
