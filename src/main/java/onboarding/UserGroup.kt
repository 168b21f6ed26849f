package onboarding

/** The path a user took to consent: through the onboarding screens, or through the GDPR dialog. */
enum class UserGroup { ONBOARDING, GDPR }
