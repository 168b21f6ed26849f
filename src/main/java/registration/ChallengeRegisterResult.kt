package registration

/** How the challenge register sheet closed; passed back by name in its fragment result. */
enum class ChallengeRegisterResult { DISMISSED, REGISTERED }
