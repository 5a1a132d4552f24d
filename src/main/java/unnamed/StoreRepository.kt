package unnamed

import android.app.Application
import java.io.File

/**
 * What the store keeps on disk: downloaded sample banks in files/store_samples/<id> and projects
 * in files/store_projects/<id> (the same members stand in ParamFilter kind 9, which stays out of
 * the build).
 */
class StoreRepository(val application: Application) {

    /**
     * Returns the ids that have no directory under files/store_samples, keeping their order and
     * any duplicates. A plain file with that name counts as missing.
     */
    fun filterMissingSamples(guids: List<String>): List<String> =
        guids.filter { !File(File(application.filesDir, "store_samples"), it).isDirectory }

    /** True only for an existing directory; a plain file with that name gives false. */
    fun projectExists(guid: String): Boolean =
        File(File(application.filesDir, "store_projects"), guid).isDirectory
}
