package unnamed

/** What the generator toolbar's play item shows (ToolbarFragment2.update): the transport plays or not, on this track and pattern. */
data class CountdownTickState(@JvmField val isPlaying: Boolean, @JvmField val trackIndex: Int, @JvmField val slotIndex: Int)
