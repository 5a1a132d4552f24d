package unnamed

/**
 * Returns a suspend call that passes [mode] and [other] to this event's [chain].
 */
fun <V : Any> UpdateEvent<V>.andThen(mode: ImmediateReduction, other: suspend (V) -> V): suspend () -> Any? =
    { chain(mode, other) }
