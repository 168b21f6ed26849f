package imaging

/** The image source ImageModule provides; no caller reads a member yet. */
class ImageSource
