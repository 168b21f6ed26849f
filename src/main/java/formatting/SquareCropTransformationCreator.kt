package formatting

import javax.inject.Inject

/** Makes the square crop of the product images the shopping list's rows show; the rows take it as they are made. */
class SquareCropTransformationCreator @Inject constructor()
