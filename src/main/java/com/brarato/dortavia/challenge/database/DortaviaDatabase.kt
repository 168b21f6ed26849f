package com.brarato.dortavia.challenge.database

import com.brarato.dortavia.challenge.di.DortaviaFeatureScope
import androidx.room.RoomDatabase

/**
 * Scoped by DortaviaFeatureScope. It exposes the challenge progress DAO.
 */
@DortaviaFeatureScope
abstract class DortaviaDatabase : RoomDatabase() {
    abstract val challengeProgressDao: dao.ChallengeDao

    companion object
}
