// Stand-in for the Google Mobile Ads SDK's process-wide client state, which cannot be had here.
package unnamed;

public final class AdsEnvironment {
    public static final AdsHelper helper = new AdsHelper();
}
