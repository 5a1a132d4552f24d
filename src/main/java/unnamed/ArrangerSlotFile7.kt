package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A slot of the arranger part of a version 7 project file (ArrangerModelFile7.slots): one region of
 * the arrangement (Range), from tick start for length ticks on the combinator track trackId.
 */
@Serializable
@SerialName("com.sellavo.seqvence.data.project.persist_model.ArrangerSlotFile7")
class ArrangerSlotFile7(
    @JvmField var start: Int = 0,
    @JvmField var length: Int = 0,
    @JvmField var trackId: Int = -1,
)
