/*
 * Room DAO that inserts a list of offers in one call; a conflicting row aborts by default.
 */
package welritix

import androidx.room.Dao
import androidx.room.Insert
import entities.UniversalProductOffer

@Dao
interface UniversalProductOfferDao {
    @Insert
    fun insertAll(offers: List<UniversalProductOffer>)
}
