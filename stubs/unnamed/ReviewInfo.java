// Stand-in for Google Play in-app review's ReviewInfo, which cannot be had here. The review
// stand-in never makes one.
package unnamed;

public final class ReviewInfo {
    private ReviewInfo() {
    }
}
