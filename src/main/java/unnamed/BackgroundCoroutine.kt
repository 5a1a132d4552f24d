/*
 * Dispatches one of several suspend bodies by switchId, taking its inputs from the constructor's
 * argument and receiver and from run's input parameter. Which of the three holds what depends on
 * the id. Any id outside 1 to 6 falls to the text handler branch. Most branches forward to a
 * single call and return Unit; ids 2 to 4 return whatever that call returns. The settings branch
 * parses a JSON response into a snapshot and writes it to the settings cache.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * Runs one of seven coroutine bodies picked by switchId (1 to 7). Each id casts receiver, argument and
 * input to fixed types, so a mismatched value throws ClassCastException.
 */
internal class BackgroundCoroutine(
    private val switchId: Byte,
    private val argument: Any?,
    private val receiver: Any?,
    private val replaceOriginal: Boolean,
) {

    /**
     * The suppression covers the FlowCollector<Any?> cast, whose type argument is not checked at
     * runtime.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(input: Any?): Any? =
        when (switchId.toInt()) {
            // Here input carries the fetched settings JSON.
            1 -> fetchSettingsCoroutine(argument as RemoteSessionSettings, input as JSONObject)
            2 -> transactionCoroutine(input as CoroutineScope, argument as TransactionBlock)
            3 -> topicsCoroutine(receiver as OperationOwner, argument as Operation)
            4 -> fetchTopicsCoroutine(argument as KeyedStore, input as StoreEntry)
            5 -> setCoroutine(receiver as KeyedStore)
            6 -> emitCoroutine(argument as FlowCollector<Any?>, input)
            else -> langCoroutine(receiver as TextHandler, argument as String)
        }

    private suspend fun fetchSettingsCoroutine(
        settings: RemoteSessionSettings,
        json: JSONObject,
    ): Any {
        // The whole JSON is logged at debug level.
        Log.d("FirebaseSessions", "Fetched settings: $json")

        // Each value stays null when its key is missing from app_quality.
        var sessionsEnabled: Boolean? = null
        var samplingRate: Double? = null
        var sessionTimeoutSeconds: Int? = null
        var cacheDuration: Int? = null

        if (json.has("app_quality")) {
            val appQuality = json.get("app_quality") as JSONObject
            // Only JSONException is caught; a value of an unexpected type throws
            // ClassCastException out of this method.
            try {
                sessionsEnabled = if (appQuality.has("sessions_enabled")) {
                    appQuality.get("sessions_enabled") as Boolean
                } else {
                    null
                }

                samplingRate = if (appQuality.has("sampling_rate")) {
                    appQuality.get("sampling_rate") as Double
                } else {
                    null
                }

                sessionTimeoutSeconds = if (appQuality.has("session_timeout_seconds")) {
                    appQuality.get("session_timeout_seconds") as Int
                } else {
                    null
                }

                cacheDuration = if (appQuality.has("cache_duration")) {
                    appQuality.get("cache_duration") as Int
                } else {
                    null
                }
            } catch (exception: JSONException) {
                // After an error, values read before it keep their results, later ones stay null,
                // and the snapshot is still written.
                Log.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", exception)
            }
        }

        // A missing cache_duration falls back to defaultCacheDuration, and the snapshot is stamped
        // with the current time in milliseconds.
        settings.cache.update(
            SessionSettingsSnapshot(
                sessionsEnabled,
                samplingRate,
                sessionTimeoutSeconds,
                cacheDuration ?: RemoteSessionSettings.defaultCacheDuration,
                TimeStamp.now().millis
            )
        )

        return Unit
    }

    private suspend fun transactionCoroutine(
        scope: CoroutineScope,
        block: TransactionBlock,
    ): Any? {
        // Without a TransactionContextElement in the scope's context, error throws
        // IllegalStateException before the block runs.
        if (scope.coroutineContext[TransactionContextElement.Key] == null) {
            error("Expected a TransactionElement in the CoroutineContext but none was found.")
        }
        return block.run()
    }

    private suspend fun topicsCoroutine(
        owner: OperationOwner,
        operation: Operation,
    ): Any? = owner.executor.execute(operation)

    private suspend fun fetchTopicsCoroutine(
        store: KeyedStore,
        entry: StoreEntry,
    ): Any? = store.update(entry)

    private suspend fun setCoroutine(
        store: KeyedStore,
    ): Any {
        // The result of keys() is discarded; this branch always returns Unit.
        store.keys()
        return Unit
    }

    private suspend fun emitCoroutine(collector: FlowCollector<Any?>, value: Any?): Any {
        collector.emit(value)
        return Unit
    }

    private suspend fun langCoroutine(handler: TextHandler, value: String): Any {
        handler.handle(value)
        return Unit
    }
}
