package app.consent

import android.content.Context
import java.util.Date
import logging.CmpLogger
import net.norrorel.sdk.common.CmpCallbacks
import net.norrorel.sdk.common.CmpError
import net.norrorel.sdk.common.Regulation
import net.norrorel.sdk.common.UseCase
import net.norrorel.sdk.consentlayer.model.CmpConsent
import net.norrorel.sdk.consentlayer.model.valueObjects.CmpMetadata
import net.norrorel.sdk.consentlayer.repository.CmpRepository
import net.norrorel.sdk.consentlayer.repository.CmpStorageProvider

/**
 * This class provides consent data management based on consent layer preference handling and the current local storage solution.
 */
internal class ConsentManager(private val context: Context) {
    private val repositoryService =
        CmpRepository(CmpStorageProvider(context))

    //region GETTER
    /**
     * @return The consent information of type [CmpConsent] with all information that are available.
     * If not available, an error callback is triggered and it will return the [CmpConsent] object in a state of reset.
     */
    fun getConsent(): CmpConsent {
        // A missing DTO only triggers the callback and returns a reset-state object; stored data
        // is left untouched. The inner return exits getConsent.
        return repositoryService.cmpConsentDTO ?: run {
            CmpCallbacks.triggerErrorCallback(
                CmpError.a_2.a,
                "Error while parsing Consent. Consent will be reset",
            )
            return CmpConsent.a()
        }
    }

    /**
     * @return The consent string in base64 format. Falls back to the stored V1 consent string if it is empty.
     */
    fun getConsentString(): String {
        // An empty base64 string means there is no current consent string, so the stored V1 string
        // is returned instead.
        val cmpstring = getConsent().cmpStringBase64Encoded
        return if (cmpstring.isEmpty()) {
            this.repositoryService.v1ConsentString
        } else {
            cmpstring
        }
    }

    /**
     * @return The date of the last saved consent request. Null if none.
     */
    fun getLastRequested(): Date? {
        return repositoryService.lastRequested
    }

    /**
     * @return The determined type of regulation for consent handling.
     */
    fun getRegulation(): Regulation {
       // Throws NullPointerException if fromValue does not recognise the stored regulation value.
       return Regulation.fromValue(this.getConsent().regulation)!!
    }

    /**
     * @return The date of the last check-API request.
     */
    fun getLastCheckApiUpdate(): Date? {
        return repositoryService.getLastCheckApiUpdate(context)
    }

    /**
     * Updates the repository with the latest response from the check-API.
     * It also updates the last update time.
     *
     * @param checkApiResponse The check-API's response.
     */
    fun updateCheckApiResponse(checkApiResponse: Boolean) {
        // The response is stored first, then the last-update time is set to now.
        repositoryService.setCheckApiResponse(context, checkApiResponse)
        repositoryService.setCheckApiLastUpdate(context)
    }
    //endregion

    //region SETTER
    /**
     * Saves all relevant data from the consent.
     *
     * **Side-effects:**
     * - Saves single consent from user.
     * - Saves consent description keys and description fields.
     * - Updates last requested date if saving was successful.
     * - Resets check-API response to false if saving was successful.
     *
     * **Error handling:**
     * - If saving fails, the error callback is triggered and `reset` is called.
     *
     * @param cmpConsent        The consent to be saved.
     * @param useCase         The use case indicating how the consent should be handled.
     *                        - [UseCase.DRY]: Only saves the consent without triggering callbacks.
     *                        - Other: Saves the consent and triggers callbacks.
     */
    internal fun saveConsent(cmpConsent: CmpConsent, useCase: UseCase) {
        // Metadata is written before persisting and whatever the outcome; on failure, reset
        // removes it again.
        saveMetadata(cmpConsent.metadata)

        val saveSuccessful = repositoryService.persistConsent(cmpConsent)

        if (saveSuccessful) {
            // Only a successful save refreshes the date and clears the check-API flag.
            repositoryService.lastRequested = Date()
            repositoryService.setCheckApiResponse(context, false)
        } else {
            CmpCallbacks.triggerErrorCallback(CmpError.a_2.a, "Error while persisting Consent. Clear all values")
            reset(context)
        }

        // This runs whether or not persisting succeeded; only DRY skips it.
        if (useCase != UseCase.DRY) {
            notifyCallbacks(cmpConsent)
        }
    }

    /**
     * Saves consent logic from a JSON string.
     *
     * **Side-effects:**
     * - Saves single consent from user.
     * - Saves consent description keys and description fields.
     * - Updates last requested date if saving was successful.
     * - Resets check-API response to false if saving was successful.
     *
     * **Error handling:**
     * - If parsing the JSON fails, the error callback is triggered and `reset` is called.
     * - If saving fails, the error callback is triggered and `reset` is called.
     *
     * @param cmpConsentJson The JSON string representing the consent data.
     * @param useCase         The use case indicating how the consent should be handled.
     *                        - [UseCase.DRY]: Only saves the consent without triggering callbacks.
     *                        - Other: Saves the consent and triggers callbacks.
     * @return `true` if the consent was successfully parsed, `false` otherwise.
     */
    internal fun saveConsentJson(cmpConsentJson: String, useCase: UseCase): Boolean {
        return try {
            // Only IllegalArgumentException from parsing is caught; other exceptions propagate to
            // the caller.
            val cmpConsentDTO = CmpConsent.b(cmpConsentJson)

            // Logged only after parsing succeeded.
            CmpLogger.log("Saving Consent: $cmpConsentJson")
            saveConsent(cmpConsentDTO, useCase)
                   // True means the JSON parsed; a failed persist is reported only through the
                   // error callback.
                   true
        } catch (e: IllegalArgumentException) {
            CmpCallbacks.triggerErrorCallback(CmpError.a_2.a, e.message ?: "Error while parsing JSON")
            reset(context)
               false
        }
    }
    //endregion


    //region INTERNAL HANDLERS
    private fun notifyCallbacks(consent: CmpConsent) {
        // The button event is converted to the SDK type before the click callback; the
        // consent-mode callback fires only when consentMode is set.
        var lastsdkevent = net.norrorel.sdk.consentlayer.model.valueObjects.a_2.a(consent.lastButtonEvent)
        CmpCallbacks.triggerButtonClickedCallback(lastsdkevent)
        consent.consentMode?.let {
            CmpCallbacks.triggerConsentModeUpdate(it)
        }
    }

    private fun saveMetadata(descriptionData : List<CmpMetadata>) {
        repositoryService.saveConsentDescriptionKeys(descriptionData)
        repositoryService.saveDescriptionFields(descriptionData)
    }
    //endregion

    companion object {
        //region REMOVER
        private fun clearConsent(context: Context) {
            CmpRepository(CmpStorageProvider(context)).removeCmpConsentDTO()
        }

        private fun clearMetadata(context: Context) {
            CmpRepository(CmpStorageProvider(context)).removeMetadata()
        }

        /**
         * This is a companion function, so it builds its own repository from the context and needs
         * no ConsentManager instance.
         */
        internal fun reset(context: Context) {
            val repositoryService = CmpRepository(CmpStorageProvider(context))
            // Order: the consent DTO, then the metadata, then the repository's own reset.
            clearConsent(context)
            clearMetadata(context)
            repositoryService.reset()
        }
        //endregion
    }
}
