package com.brarato.dortavia.challenge.screens.challenge

/** What the challenge link screen does next: close, or open the challenge's details, coupons, shared link, introduction or receipt scan. */
interface ChallengeContract {

    sealed interface ViewModelEvent {
        data object Finish : ViewModelEvent
        data class Details(val id: String) : ViewModelEvent
        data class Coupons(val id: String) : ViewModelEvent
        data class SharedLink(val id: String) : ViewModelEvent
        data class Introduction(val id: String) : ViewModelEvent
        data class Receipt(val id: String) : ViewModelEvent
    }
}
