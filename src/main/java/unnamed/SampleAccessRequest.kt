package unnamed

import java.io.File

/** What the sample browser asks SampleAccessCheck about. */
sealed class SampleAccessRequest

/** A file on the device, outside the app's bundled and store samples for a free user. */
class LibrarySampleRequest(@JvmField val file: File) : SampleAccessRequest()

/** A bundled example sample. */
object ExampleSampleRequest : SampleAccessRequest()

/** A sample of the catalogue. */
class PremiumSampleRequest(@JvmField val sample: SampleDataEntry) : SampleAccessRequest()

/** A folder. */
object FolderSampleRequest : SampleAccessRequest()
