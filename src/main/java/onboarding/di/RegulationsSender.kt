/*
 * Defines sending regulations through a UserRegulationsSenderWorker, with a nested factory that
 * creates senders.
 */
package onboarding.di

import com.brarato.brarato2.activities.onboarding.termsandprivacy.sender.UserRegulationsSenderWorker

interface RegulationsSender {

    fun sendRegulations(userRegulationsSenderWorker: UserRegulationsSenderWorker)

    interface Factory {

        fun create(): RegulationsSender
    }
}
