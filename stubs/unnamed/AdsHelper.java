// Stand-in for the Google Mobile Ads SDK's client helper, which cannot be had here. The banner
// code reads it and uses nothing of it.
package unnamed;

public final class AdsHelper {
}
