package app.profile

/** The saved location as the profile shows it: post code, then city. */
class LocationDescriptionFormatter {
    fun format(postCode: String, cityName: String) = "$postCode $cityName"
}
