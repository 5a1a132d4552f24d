package base;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the preset screens. Each subclass sets its own layout and toolbar, then posts
 * onDelayedStart on handler 500 ms after creation.
 */
public class BaseMainActivity extends AppCompatActivity {

    /** Main-thread handler for the subclasses' delayed work. */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    /** Runs once the screen has settled after creation. Nothing by default. */
    protected void onDelayedStart() {
    }
}
