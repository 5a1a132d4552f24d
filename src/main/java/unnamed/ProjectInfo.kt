package unnamed

import kotlinx.serialization.Serializable

/** Where the current project came from. */
@Serializable
enum class KindMarker { USER, TEMPLATE, SONG, STORE }

/**
 * The current project as stored under "curr_proj_settings": its name, kind, path and whether it is
 * a user project (saved under the projects folder).
 */
@Serializable
data class ProjectInfo(
    @JvmField val name: String,
    @JvmField val kind: KindMarker,
    @JvmField val path: String,
    @JvmField val isUserProject: Boolean,
)
