package binding

/** A saved product image's view: the pin page layout. */
typealias ProductImageBinding = app.binding.PinPageBinding
