package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The app's fragment base: its arguments from onCreate on and its view (rootView) from onStart
 * on, as the panels on it read them.
 */
public abstract class AppFragment extends Fragment {
    public View rootView;
    public Bundle arguments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Override
    public void onStart() {
        super.onStart();
        rootView = getView();
    }
}
