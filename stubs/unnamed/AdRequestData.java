// Stand-in for the Google Mobile Ads AdRequest, which cannot be had here; made from the request
// builder (AdRequestBuilder).
package unnamed;

public class AdRequestData {
    public final AdRequestBuilder builder;

    public AdRequestData(AdRequestBuilder builder) {
        this.builder = builder;
    }
}
