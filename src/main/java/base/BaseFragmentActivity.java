package base;

import android.os.Bundle;
import android.view.MenuItem;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import co.seqvence.seqvence2.pad.free.R;

import unnamed.AutomationTrackViewModel;
import unnamed.PatternViewModel;

/**
 * Base of the screens that show one fragment. It sets the toolbar-over-placeholder layout, makes
 * the toolbar the action bar with an up arrow that goes back, and leaves R.id.placeholderContent
 * empty: the subclass adds its fragment there in onCreate. The editors it hosts share its view
 * models of the track and pattern its intent names (extras trackIndex and patternIndex).
 */
public class BaseFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_main_simple);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return trackViewModels(getIntent(), super.getDefaultViewModelProviderFactory());
    }

    /** Makes the editors' view models for the intent's track and pattern; other models as usual. */
    public static ViewModelProvider.Factory trackViewModels(Intent intent, ViewModelProvider.Factory defaults) {
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                if (modelClass == AutomationTrackViewModel.class) {
                    return modelClass.cast(new AutomationTrackViewModel(intent.getIntExtra("trackIndex", -1), intent.getIntExtra("patternIndex", 0)));
                }
                if (modelClass == PatternViewModel.class) {
                    return modelClass.cast(new PatternViewModel(intent.getIntExtra("trackIndex", -1), intent.getIntExtra("patternIndex", 0)));
                }
                return defaults.create(modelClass, extras);
            }
        };
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
