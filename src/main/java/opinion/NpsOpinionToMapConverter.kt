package opinion

/** The opinion as the feedback form's fields: the rating and text, then the app's and device's details. */
class NpsOpinionToMapConverter {
    fun convert(opinion: NpsOpinion): Map<String, String> = with(opinion.systemInfo) {
        listOf(
            "rating" to opinion.rating.toString(),
            "opinion" to opinion.text,
            "property" to propertyKey,
            "appVersion" to "$appVersion ($buildNumber)",
            "device" to "$manufacturer $model",
            "sdkVersion" to sdkVersion.toString(),
            "network" to networkName,
            "deviceName" to deviceName,
        ).mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
    }
}
