package unnamed

import kotlinx.serialization.Serializable

/*
 * A version 6 project file (model.json), as ClampUtils.applyChartSettings reads it. The tree had no
 * class for it and named its fields only by R8's letters; the keys here are the names of the same
 * fields in the version 7 file (ModelFile7, CombTrackFile7, CombPatternFile7, PatternNoteFile7),
 * in the same order, inferred from what the loader does with each field (kotlinx.serialization's
 * default naming). No version 6 file was at hand to check them against.
 */

@Serializable
class ChartSettings(
    @JvmField var version: Int? = null,
    @JvmField var tempo: Int? = null,
    @JvmField var numerator: Int? = null,
    @JvmField var denominator: Int? = null,
    @JvmField var subdivision: Int? = null,
    @JvmField var scaleKey: Int? = null,
    @JvmField var scaleType: Int? = null,
    @JvmField var simpleUiModules: ArrayList<Int> = ArrayList(),
    @JvmField var tracks: ArrayList<TrackFile6> = ArrayList(),
)

@Serializable
class TrackFile6(
    @JvmField var id: Int? = null,
    @JvmField var notes: ArrayList<TrackNoteFile6> = ArrayList(),
    @JvmField var patterns: ArrayList<CombPatternFile6> = ArrayList(),
)

/** A track's note lane: type 1 its notes (TrackInfo), type 4 an automation target (PatternNote). */
@Serializable
class TrackNoteFile6(
    @JvmField var type: Int? = null,
    @JvmField var destId: Int? = null,
    @JvmField var channel: Int? = null,
    @JvmField var destName: String? = null,
    @JvmField var fullName: String? = null,
    @JvmField var shortName: String? = null,
)

/** A pattern slot; complexPatId names the seq/X file (GroupAction) that holds its layer actions. */
@Serializable
class CombPatternFile6(
    @JvmField var isUsed: Boolean? = null,
    @JvmField var name: String? = null,
    @JvmField var complexPatId: Int? = null,
)
