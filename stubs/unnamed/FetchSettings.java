// Stand-in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings and its builder),
// which cannot be had here. The remote config stand-in fetches nothing, so the interval is kept
// only.
package unnamed;

public class FetchSettings {
    public long minimumFetchInterval;
}
