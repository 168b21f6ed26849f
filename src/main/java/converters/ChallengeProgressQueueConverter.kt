package converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.brarato.dortavia.challenge.api.model.challenge.progress.ChallengeProgressDto
import com.squareup.moshi.Moshi

/**
 * Room type converter of the challenge progress queue: a queued progress is kept as its JSON.
 */
@ProvidedTypeConverter
class ChallengeProgressQueueConverter(moshi: Moshi) {
    private val adapter = moshi.adapter(ChallengeProgressDto::class.java)

    @TypeConverter
    fun toJson(challengeProgressDto: ChallengeProgressDto): String = adapter.toJson(challengeProgressDto)

    @TypeConverter
    fun fromJson(json: String): ChallengeProgressDto = adapter.fromJson(json)!!
}
