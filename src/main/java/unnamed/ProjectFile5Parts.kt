package unnamed

import kotlinx.serialization.Serializable

/*
 * The parts of a version 5 project file (SeqvenceModel.json / model.json) below ProjectFile: a track
 * with its patterns, a pattern with its automation, and the extras. Keys as SeqvenceApplication
 * writes them.
 */

@Serializable
class TrackFile5(
    @JvmField var moduleId: Int? = null,
    @JvmField var patterns: ArrayList<CombPatternFile5> = ArrayList(),
)

@Serializable
class CombPatternFile5(
    @JvmField var setId: Int? = null,
    @JvmField var patternId: Int? = null,
    @JvmField var isUsed: Boolean? = null,
    @JvmField var name: String? = null,
    @JvmField var type: Int? = null,
    @JvmField var complexPatId: Int? = null,
    @JvmField var automation: ArrayList<AutomationFile5> = ArrayList(),
)

@Serializable
class AutomationFile5(
    @JvmField var setId: Int? = null,
    @JvmField var patId: Int? = null,
    @JvmField var destId: Int? = null,
    @JvmField var paramId: Int? = null,
    @JvmField var destName: String? = null,
    @JvmField var paramName: String? = null,
)

@Serializable
class ExtrasFile5(
    @JvmField var projectCurrPath: String? = null,
)
