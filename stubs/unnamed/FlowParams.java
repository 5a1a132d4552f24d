// Stand-in for Google Play Billing (com.android.billingclient), which cannot be had here.
// Plain code that lets the app run: the client connects and answers unpaid (no products, no
// purchases, ever). Not the library; only the members the app calls.
// Stands for BillingFlowParams; the app fills its fields itself.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class FlowParams {
    public boolean hasPackageName;
    public UpdateParams updateParams;
    public ArrayList extraParams;
    public List productParams;
}
