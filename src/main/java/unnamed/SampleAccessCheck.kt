package unnamed

import java.io.File

/**
 * The sample access check (MultiTypeHolder kind 7 before, moved out verbatim): whether a sample the
 * user picks is open to them. The sample browser (SampleBrowserViewModel) asks it.
 */
class SampleAccessCheck(u: SampleLoader, zn: PresetMap?) {

	@JvmField
	var primary: Any? = null
	@JvmField
	var secondary: Any? = null

	/**
	 * The second argument is never read; secondary holds the loader and primary the application
	 * context.
	 */
	init {
		val a = GrooveboxController.get().context
		this.secondary = u
		this.primary = a
	}

	fun checkSampleAccess(kd: SampleAccessRequest): SampleAccessResult? {
		val u = secondary as SampleLoader
		return when (kd) {
			is LibrarySampleRequest -> {
				val absolutePath = kd.file.path ?: ""
				// A library sample is locked only for non-premium users, and only when its path
				// has neither the prefix nor a location under the store_samples folder.
				if (!u.billing.isPremium() && !absolutePath.startsWith("files7cffee04b571")) {
					val absolutePath1 = File((primary as android.content.Context).filesDir, "store_samples").absolutePath
					if (!absolutePath.startsWith(absolutePath1)) {
						LockedSample(LockReason.UNLOCK_USER_SAMPLES)
					} else {
						Unlocked.INSTANCE
					}
				} else {
					Unlocked.INSTANCE
				}
			}
			is ExampleSampleRequest -> {
				Unlocked.INSTANCE
			}
			is PremiumSampleRequest -> {
				val sampleVailabity = u.billing
				// Premium library samples stay open to non-premium users only when they are marked
				// free.
				if (!sampleVailabity.isPremium() && !kd.sample.isFree) {
					LockedSample(LockReason.PREMIUM_LIBRARY_SAMPLE)
				} else {
					Unlocked.INSTANCE
				}
			}
			is FolderSampleRequest -> {
				Unlocked.INSTANCE
			}
			else -> null
		}
	}

	/**
	 * A file picked in the browser: ready when this user may have it, failed with the lock when
	 * not, skipped when the node has no file.
	 */
	fun importFile(node: BrowserNode): ImportOutcome {
		val path = node.getPath() ?: return ImportSkipped
		val request = if (node is SampleNode) PremiumSampleRequest(node.sample) else LibrarySampleRequest(File(path))
		val outcome = checkSampleAccess(request)
		return if (outcome is LockedSample) ImportFailed(outcome) else ImportReady
	}
}
