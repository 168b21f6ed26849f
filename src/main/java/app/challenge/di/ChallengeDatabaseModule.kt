/*
 * Builds the Room database with a Moshi-backed queue converter, exposes the challenge progress DAO
 * from it, and wraps a shared Modifier in two preference objects. Each preference object is then
 * returned under narrower interfaces. Order follows the parameters: the converter comes from
 * provideChallengeProgressQueueConverter, the database needs that converter, and the DAO needs the
 * database.
 */
package app.challenge.di

import android.content.Context
import androidx.room.Room
import converters.ChallengeProgressQueueConverter
import dao.ChallengeDao
import storage.Modifier
import preferences.ChallengeUuidPreferences
import preferences.ChallengeUuidProvider
import preferences.ChallengeUuidRemover
import preferences.ChallengeUuidSaver
import preferences.ProgressUuidClearer
import preferences.ProgressUuidPreferences
import preferences.ProgressUuidProvider
import preferences.ProgressUuidRemover
import com.brarato.dortavia.challenge.database.DortaviaDatabase
import com.squareup.moshi.Moshi

class ChallengeProgressModule {
    /**
     * Builds the Room file "dortavia_room.db". The converter is passed in as an instance, so Room
     * uses this Moshi-backed one rather than creating its own.
     */
    fun provideDortaviaDatabase(
        context: Context,
        challengeProgressQueueTypeConverter: ChallengeProgressQueueConverter
    ): DortaviaDatabase = Room.databaseBuilder(context, DortaviaDatabase::class.java, "dortavia_room.db")
        .addTypeConverter(challengeProgressQueueTypeConverter)
        .build()

    fun provideChallengeUuidPreferences(modifier: Modifier): ChallengeUuidPreferences =
        ChallengeUuidPreferences(modifier)

    /**
     * Each interface provider returns the very instance it receives, so every reader, saver and
     * remover built from one preferences object shares its state.
     */
    fun provideChallengeUuidReader(challengeUuidPreferences: ChallengeUuidPreferences): ChallengeUuidProvider =
        challengeUuidPreferences

    /**
     * Despite the method name, the instance is exposed as ChallengeUuidRemover.
     */
    fun provideChallengeUuidWriter(challengeUuidPreferences: ChallengeUuidPreferences): ChallengeUuidRemover =
        challengeUuidPreferences

    /**
     * Despite the method name, the instance is exposed as ChallengeUuidSaver.
     */
    fun provideChallengeUuidClearer(challengeUuidPreferences: ChallengeUuidPreferences): ChallengeUuidSaver =
        challengeUuidPreferences

    /**
     * The DAO is a property of the built database, so it shares that database's connection and
     * converter.
     */
    fun provideChallengeDao(dortaviaDatabase: DortaviaDatabase): ChallengeDao = dortaviaDatabase.challengeProgressDao

    fun provideChallengeProgressQueueConverter(moshi: Moshi): ChallengeProgressQueueConverter =
        ChallengeProgressQueueConverter(moshi)

    /**
     * Built over the same kind of Modifier as the challenge preferences, but as a separate object.
     */
    fun provideProgressUuidPreferences(modifier: Modifier): ProgressUuidPreferences = ProgressUuidPreferences(modifier)

    /**
     * Same pass-through as the challenge providers: one ProgressUuidPreferences answers as
     * provider, remover and clearer.
     */
    fun provideProgressUuidReader(challengeUuidPreferences: ProgressUuidPreferences): ProgressUuidProvider =
        challengeUuidPreferences

    fun provideProgressUuidWriter(challengeUuidPreferences: ProgressUuidPreferences): ProgressUuidRemover =
        challengeUuidPreferences

    fun provideProgressUuidClearer(challengeUuidPreferences: ProgressUuidPreferences): ProgressUuidClearer =
        challengeUuidPreferences
}
