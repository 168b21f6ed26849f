package userauth

import com.brarato.brarato2.activities.auth.AuthFlowKind

/** What the sign-in screen starts with: signing in, or signing up. */
data class UserAuthParams(val flowKind: AuthFlowKind)
