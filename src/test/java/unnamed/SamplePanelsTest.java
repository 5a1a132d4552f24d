package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager2.widget.ViewPager2;

import com.sellavo.seqvence.R;
import com.sellavo.seqvence.app.SeqvenceApplication;
import com.sellavo.seqvence.audioprocess.ApiSamplerState2;
import com.sellavo.seqvence.audioprocess.NativeApi;
import com.sellavo.seqvence.data.sample_library.AudioSampleEntity;
import com.sellavo.seqvence.data.sample_library.GrooveboxDatabase;
import com.sellavo.seqvence.editors.feature_super_editors.activities.ActivitySuperDrums;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The samples of the drums' and sampler's panels: the picker, the sample editor, the recorder. */
@RunWith(RobolectricTestRunner.class)
public class SamplePanelsTest {

    @Before
    public void openTheTemplate() {
        SeqvenceApplication app = (SeqvenceApplication) RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        app.onPermissionsUpdated();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends AppCompatActivity> T start(Class<T> editor, int trackIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), editor).putExtra("trackIndex", trackIndex);
        T activity = Robolectric.buildActivity(editor, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Shows the panel page with this title in the editor's pager. */
    private static void showPage(AppCompatActivity activity, int kind, String title) {
        ViewPager2 pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(SuperPagerAdapter.titles(kind).indexOf(title), false);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aSamplePickedFromTheLibraryReachesTheDrumPadAndReadsBack() throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> GrooveboxController.get().sampleRepository.initialize(continuation));
        GrooveboxDatabase database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), GrooveboxDatabase.class, "database.dat").allowMainThreadQueries().build();
        database.sampleDao().insertAll(Arrays.asList(
                new AudioSampleEntity("files7cffee04b571/lib/kick9.wav", "files7cffee04b571/lib/kick9.wav", "kick9", SampleCategory.BD.id, "Bank01", true)));
        AppCompatActivity drums = start(ActivitySuperDrums.class, 0);
        int module = GrooveboxController.get().sequencerState.trackManager.getTrackAt(0).id;
        showPage(drums, 0, "Library");
        RecyclerView list = drums.findViewById(R.id.browserList);
        assertNotNull(list);
        await(() -> list.getAdapter().getItemCount() > 0);

        clickRow(list, 0);
        await(() -> new FileRow("kick9", "Bank01").equals(((SelectionAdapter) list.getAdapter()).getItem(0)));
        clickRow(list, 0);
        ApiSamplerState2 state = new ApiSamplerState2();
        await(() -> {
            NativeApi.GetSamplerState(module, state);
            return "files7cffee04b571/lib/kick9.wav".equals(state.regions.get(0).sfzParams.sample);
        });

        // the sample editor's view model reads the pad's sample back from the engine
        ApiSamplerController controller = new ApiSamplerController();
        controller.sampleId = module;
        controller.refreshSampleInfo();
        assertEquals(Boolean.TRUE, controller.isActive.get());
        assertEquals("Assets/lib/kick9.wav", controller.displayName.get());
        database.close();
    }
}
