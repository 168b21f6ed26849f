package com.brarato.dortavia.challenge.screens.scanreceipt

/** Where the receipt file at [path] came from: a photo the camera took, or a file picked from the phone's storage. */
sealed class ChallengeFileSource(val path: String) {
    class Taken(path: String) : ChallengeFileSource(path)
    class Storage(path: String) : ChallengeFileSource(path)
}
