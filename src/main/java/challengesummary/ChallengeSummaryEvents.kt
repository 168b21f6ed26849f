package challengesummary

/** One-shot event: a receipt was added to the challenge, so the main screen shows a snackbar. */
object ReceiptAddedEvent

/** One-shot event: the challenge summary header was closed. */
object CloseChallengeEvent
