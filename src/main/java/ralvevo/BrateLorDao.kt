/*
 * Room DAO that inserts a batch of extended image products.
 */
package ralvevo

import androidx.room.Dao
import androidx.room.Insert
import entity.ExtendedImageProduct

@Dao
interface BrateLorDao {
    @Insert
    fun insertAll(products: List<ExtendedImageProduct>)
}
