package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;

import com.sellavo.seqvence.editors.activities.ActivityMain;

/**
 * ActivityMain's back key: an open drawer closes first; otherwise the key goes on to the
 * activity's default handling.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final ActivityMain activity;

    public BackPressCallback(ActivityMain activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        if (this.activity.drawerLayout != null && this.activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.activity.drawerLayout.closeDrawers();
            return;
        }
        setEnabled(false);
        this.activity.getOnBackPressedDispatcher().onBackPressed();
        setEnabled(true);
    }
}
