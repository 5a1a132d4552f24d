/*
 * Mutable holder for the settings of one ad request, with every field public and written directly
 * by callers. The constructor gives each collection and bundle an empty instance, so those final
 * fields are never null.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class AdRequestBuilder
{
    public final HashSet keywords;
    public final Bundle extras;
    public final HashMap networkExtras;
    public final HashSet testDeviceIds;
    public final Bundle contentExtras;
    public final HashSet contentKeywords;
    public final ArrayList customEvents;
    public boolean childDirected;
    public String contentUrl;
    public int gender;
    public String searchQuery;
    public String requestAgent;
    
    public AdRequestBuilder() {
        this.keywords = new HashSet();
        this.extras = new Bundle();
        this.networkExtras = new HashMap();
        this.testDeviceIds = new HashSet();
        this.contentExtras = new Bundle();
        this.contentKeywords = new HashSet();
        this.customEvents = new ArrayList();
        // Starts at -1 rather than the int default of 0.
        this.gender = -1;
    }
}
