package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/*
 * The parts of a version 7 project file (ModelFile7) that the tree had no class for: the comb model
 * (the combinator's tracks), a track with its notes, patterns and MIDI parameters, an automation
 * entry, a parameter and a pattern note. Keys as CommonUtils names the fields.
 */

@Serializable
@SerialName("com.sellavo.seqvence.data.project.persist_model.CombModelFile7")
class CombModel(
    @JvmField var tracks: ArrayList<CombTrackFile7> = ArrayList(),
)

@Serializable
@SerialName("com.sellavo.seqvence.data.project.persist_model.CombTrackFile7")
class CombTrackFile7(
    @JvmField var id: Int? = null,
    @JvmField var name: String? = null,
    @JvmField var channel: Int? = null,
    @JvmField var velocity: Int? = null,
    @JvmField var label: String? = null,
    @JvmField var enabled: Boolean = false,
    @JvmField var notes: ArrayList<TrackNoteFile7> = ArrayList(),
    @JvmField var patterns: ArrayList<@Serializable(with = CombPatternFile7Serializer::class) CombPatternFile7> = ArrayList(),
    @JvmField var params: ArrayList<ParamValueFile7> = ArrayList(),
)

@Serializable
@SerialName("com.sellavo.seqvence.data.project.persist_model.AutomationInfoFile7")
class AutomationInfoFile7(
    @JvmField var index: Int? = null,
    @JvmField var value: Int? = null,
    @JvmField var time: Int? = null,
)

@Serializable
@SerialName("com.sellavo.seqvence.data.project.persist_model.ParamValueFile7")
class ParamValueFile7(
    @JvmField var id: Int? = null,
    @JvmField var min: Int? = null,
    @JvmField var max: Int? = null,
    @JvmField var name: String? = null,
)

@Serializable
@SerialName("com.sellavo.seqvence.data.project.persist_model.PatternNoteFile7")
class PatternNoteFile7(
    @JvmField var destId: Int? = null,
    @JvmField var channel: Int? = null,
    @JvmField var destName: String? = null,
    @JvmField var fullName: String? = null,
    @JvmField var shortName: String? = null,
) : TrackNoteFile7

/** The Json of project files: unknown keys are skipped, a track's notes carry a "type" key. */
object ProjectJson {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val format: Json = Json {
        ignoreUnknownKeys = true
        serializersModule = SerializersModule {
            polymorphic(TrackNoteFile7::class) {
                subclass(PatternNoteFile7::class)
                subclass(ArrTrackFile7Notes::class, ArrTrackFile7NotesSerializer.INSTANCE as KSerializer<ArrTrackFile7Notes>)
            }
        }
    }
}
