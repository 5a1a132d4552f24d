package unnamed

import java.time.LocalDate

/**
 * The date from which this version of the app asks to be updated (MainStartupTask type 2 shows
 * the forced-update dialog on and after it). The release's date is not in the sources; the
 * earliest date keeps the check in force.
 */
object AppExpiry {
    @JvmField
    val expiryDate: LocalDate = LocalDate.MIN
}
