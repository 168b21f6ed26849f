package preferences

import challenge.storage.ChallengeAvailablePreferences
import challenge.storage.ChallengeAvailableProvider
import challenge.storage.ChallengeAvailableRemover
import challenge.storage.ChallengeAvailableSaver

// The challenge module's names (reader, writer, clearer) for the challenge-available flag's store, which the
// challenge component hands out as ChallengeAvailablePreferences/Provider/Remover/Saver.

typealias ProgressUuidProvider = ChallengeAvailableProvider

typealias ProgressUuidRemover = ChallengeAvailableRemover

typealias ProgressUuidClearer = ChallengeAvailableSaver

typealias ProgressUuidPreferences = ChallengeAvailablePreferences
