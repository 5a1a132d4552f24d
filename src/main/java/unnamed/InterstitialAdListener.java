/*
 * Passes the outcome of one interstitial ad load to the handlers in a render request. A failure is
 * logged with the ad unit id and then passed to the failure handler. A success passes the loaded
 * ad to the loaded handler. Both paths then clear all three fields, so each setup is reported at
 * most once.
 */
package unnamed;

public final class InterstitialAdListener extends AdLoadCallbackBase {
    public RenderRequest listener;

    public LoadedInterstitial adRequest;

    public String adUnitId;

    @Override
    public void onAdFailedToLoad(AdLoadError adError) {
        RenderRequest callback = listener;
        // A callback that arrives after clearing, or before setup, is ignored.
        if (adRequest == null || callback == null) {
            return;
        }
        String mediationErrorMessage = adError.getDetails().toString();

        // The capacity is only a size hint, and String.valueOf lets a null ad unit id print as
        // "null" instead of throwing.
        ErrorLog.log(
                new StringBuilder(57
                                + mediationErrorMessage.length()
                                + String.valueOf(adUnitId).length())
                        .append("Failed to load interstitial ad with error: ")
                        .append(mediationErrorMessage)
                        .append(" for ad unit: ")
                        .append(adUnitId)
                        .toString());
        ((FailedAdHandler) callback.failureHandler).onFailed(adError);
        adRequest = null;
        listener = null;
        adUnitId = null;
    }

    @Override
    public void onAdLoaded() {
        RenderRequest callback = listener;
        LoadedInterstitial loaded = adRequest;
        if (loaded == null || callback == null) {
            return;
        }
        ((LoadedAdHandler) callback.loadedHandler).onLoaded(loaded);
        adRequest = null;
        listener = null;
        adUnitId = null;
    }
}
