package events

/** The add-to-favourites prompt's cell was clicked: the favourites screen opens, with its progress indicator when asked. */
data class ExternalServicesParametersUpdater(val shouldStartProgressIndicator: Boolean)

/** A shop on the add-to-favourites prompt was made a favourite. */
object LanguageVariantResolver
