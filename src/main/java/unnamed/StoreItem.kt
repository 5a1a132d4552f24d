/*
 * Flattens a StoreProject or an ExpansionPack into one row model with the same six fields, so a
 * store row shows either kind alike.
 */
package unnamed

import com.sellavo.seqvence.data.cloud.model.ExpansionPack
import com.sellavo.seqvence.data.cloud.model.StoreProject

/** What a store row (ItemAdapter) shows of a StoreProject or an ExpansionPack. */
class StoreItem(
    @JvmField val name: String,
    @JvmField val description: String,
    @JvmField val size: String,
    @JvmField val previewPath: String?,
    @JvmField val previewUrl: String?,
    @JvmField val downloaded: Boolean,
) {
    companion object {
        /**
         * Any item of another type throws IllegalArgumentException with the item's text as its
         * message.
         */
        @JvmStatic
        fun of(item: Any): StoreItem = when (item) {
            is StoreProject -> StoreItem(item.name, item.description, item.size, item.previewPath, item.previewUrl, item.isDownloaded)
            is ExpansionPack -> StoreItem(item.name, item.description, item.size, item.previewPath, item.previewUrl, item.isDownloaded)
            else -> throw IllegalArgumentException(item.toString())
        }
    }
}
