/*
 * Holds one Moshi JSON instance in a read-only property.
 */
package app.remoteconfig

import com.squareup.moshi.Moshi

class MoshiHolder(val moshi: Moshi)
