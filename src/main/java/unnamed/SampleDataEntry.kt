package unnamed

/**
 * A catalogue sample as the sample browsers see it; included is false for a premium sample that
 * the user may not load.
 */
data class SampleDataEntry(
    val sampleId: String,
    val filePath: String,
    val name: String,
    val category: String,
    val collection: String,
    val isFree: Boolean,
    val included: Boolean,
)
