/*
 * A class with no members that Dagger can build through its injectable constructor.
 */
package onboarding

import javax.inject.Inject

class OnboardingRepository @Inject constructor()
