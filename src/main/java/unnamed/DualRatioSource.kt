package unnamed

/**
 * Combines [primary] and [fallback] ratio providers.
 *
 * [resolveRatio] uses a synchronous priority chain: if the primary
 * has an in-range value it is used, otherwise we fall back.
 *
 * Use [collectInOrder] to update both sources in priority order
 * (primary first, then fallback).
 */
internal class DualRatioSource(
    private val primary: RatioProvider,
    private val fallback: RatioProvider,
) {

    /**
     * Resolve the effective ratio synchronously.
     *
     * Priority chain:
     * 1. [primary] in-range value
     * 2. [fallback] in-range value
     * 3. 1.0
     */
    fun resolveRatio(): Double {
        val primaryValue = primary.ratio()
        // Values outside 0..1, such as 1.5 or -0.1, are treated like null.
        if (primaryValue != null && primaryValue in 0.0..1.0) {
            return primaryValue
        }
        val fallbackValue = fallback.ratio()
        if (fallbackValue != null && fallbackValue in 0.0..1.0) {
            return fallbackValue
        }
        return 1.0
    }

    /**
     * Update both sources in priority order.
     */
    suspend fun collectInOrder() {
        // The calls run in sequence, so fallback refreshes only after primary returns. An
        // exception from primary skips fallback.
        primary.refresh()
        fallback.refresh()
    }
}
