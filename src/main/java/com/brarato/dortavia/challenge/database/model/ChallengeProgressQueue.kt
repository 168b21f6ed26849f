package com.brarato.dortavia.challenge.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.brarato.dortavia.challenge.api.model.challenge.progress.ChallengeProgressDto

/** One queued challenge progress entry, waiting to be sent (the `challenge_progress_queue` table). */
@Entity(tableName = "challenge_progress_queue")
class ChallengeProgressQueue(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val challengeProgressDto: ChallengeProgressDto
) {
    fun toDto(): ChallengeProgressDto = challengeProgressDto
}
