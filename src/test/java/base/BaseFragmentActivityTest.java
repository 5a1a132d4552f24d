/*
 * Runs a minimal screen on BaseFragmentActivity under Robolectric and checks what the base class
 * supplies: a container with id placeholderContent, an action bar showing the up arrow, and
 * finishing when the home item is chosen. Screen adds one tagged fragment, start builds it with a
 * no-action-bar theme and sets it up, and each test inspects the result.
 */
package base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import co.seqvence.seqvence2.pad.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/** A screen on BaseFragmentActivity shows its fragment under the toolbar, and up goes back. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentActivityTest {

    /**
     * A fragment whose whole view is one TextView reading page, so the tests can find it by tag
     * and check both its text and its parent.
     */
    public static class PageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText("page");
            return text;
        }
    }

    /** Does what the app's screens on this base do: adds its fragment on first creation. */
    public static class Screen extends BaseFragmentActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only on first creation; after a restore the fragment manager re-adds the fragment
            // itself, and adding again would give two.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.placeholderContent, new PageFragment(), "page")
                        .commit();
            }
        }
    }

    private static Screen start() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class);
        // The screens set the toolbar as their action bar, so they run without a window action bar.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_NoActionBar);
        // setup takes the activity through creation to resume and visibility, so the committed
        // fragment's view exists when the tests look.
        return controller.setup().get();
    }

    @Test
    public void showsFragmentInPlaceholderUnderToolbarWithUpArrow() {
        Screen screen = start();

        View page = screen.getSupportFragmentManager().findFragmentByTag("page").requireView();
        // The fragment view's parent must be the container the base layout provides.
        assertEquals(R.id.placeholderContent, ((View) page.getParent()).getId());
        assertEquals("page", ((TextView) page).getText().toString());
        ActionBar actionBar = screen.getSupportActionBar();
        // The DISPLAY_HOME_AS_UP bit set means the base turned on the up arrow.
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void upArrowLeavesTheScreen() {
        Screen screen = start();

        // android.R.id.home is the item the up arrow sends; true means the base handled it.
        assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(screen.isFinishing());
    }
}
