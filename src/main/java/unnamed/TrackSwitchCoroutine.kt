/*
 * Completes a requested track-type change once its job factory is ready. The pending entry is
 * dropped and the change cancelled if the sequencer's type for the track no longer matches the
 * registry's target or no mixer channel exists, and a load failure is reported if the load state
 * has an error. Otherwise it records an uptime timestamp, builds the change command around a
 * PitchSequence, executes it and adds it to history; drum-kit sources also get a 64-parameter
 * effect state.
 */
package unnamed

import android.os.SystemClock
import com.sellavo.seqvence.audioprocess.ApiEffectState
import kotlinx.coroutines.flow.StateFlow

class TrackSwitchCoroutine(
    private val trackId: Int,
    private val trackType: TrackType,
    private val trackManager: MixerController,
    private val pendingJobs: TrackRegistry,
    private val holder: TimestampHolder
) {
    suspend operator fun invoke() {
        val pendingTracks = trackManager.pendingTracks
        val trackJobFactory = TrackJobFactory.create(trackId, trackType)
        trackJobFactory.awaitReady()

        // The track must still have the type this switch was requested for
        val currentType = AppContainer.getInstance().sequencer.trackTypes.typeOf(trackId)
        val expectedType = pendingJobs.targetType
        // Identity comparison: the two types must be the same instance.
        if (currentType !== expectedType) {
            pendingTracks.remove(trackId)
            trackManager.onTrackChangeCancelled()
            return
        }

        val channelManager = MixerController.getChannelManager()
        val trackChannel = channelManager.findChannel(trackId)
        if (trackChannel != null) {
            val flowSource = trackJobFactory.stateSource as SharedFlowSource
            val shared = flowSource.flow
            val stateFlow = shared as StateFlow<*>
            // Reads the current load snapshot; an error ends the switch without building any
            // command.
            val value = stateFlow.value as TrackLoadState
            if (value.hasError) {
                pendingTracks.remove(trackId)
                trackManager.onLoadFailed()
                return
            }
            val seqSet = px.Z((stateFlow.value as TrackLoadState).results)
            val noteOffJob = PitchSequence(seqSet, trackJobFactory, 1)
            holder.timestamp = SystemClock.uptimeMillis()
            val commandBus = AppContainer.getInstance().history
            // Synth changes carry no effect state; other types pass true, the drums flag and the
            // optional volumes.
            if (trackType == TrackType.SYNTH) {
                val synthCommand = SimpleTrackCommand(
                    trackId, "Change track to Synth", noteOffJob
                )
                synthCommand.execute()
                commandBus.add(synthCommand)
            } else {
                val isDrums = trackType == TrackType.DRUMS
                val trackName = if (isDrums) "Drums" else "Sampler"
                var defaultVolumes: ApiEffectState? = null

                if (trackJobFactory is DrumKitSampleSource) {
                    defaultVolumes = ApiEffectState()
                    val list = ArrayList<Float>(64)
                    for (i in 0 until 64) {
                        list.add(0f)
                    }
                    defaultVolumes.params = list
                    ErrorUtil.fillParams(ParamId(66617343), list)
                }

                val command = TrackCommand(
                    trackId, true, isDrums, "Change track to $trackName",
                    defaultVolumes, noteOffJob
                )
                command.execute()
                commandBus.add(command)
            }
        } else {
            // A missing mixer channel cancels the switch the same way as a type mismatch.
            pendingTracks.remove(trackId)
            trackManager.onTrackChangeCancelled()
        }
    }
}
