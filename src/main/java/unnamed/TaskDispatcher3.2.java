// Kinds of TaskDispatcher3 from the first commit whose targets are not in the build: 2 (the items dialog's list:
// OverlayHost and its Adapter are in no file, its TaggedInvoker listener waits in TaggedInvoker.java, pending),
// 5 (HandlerHolder's pending runnable: HandlerHolder and PendingRunnable are in no file). Nothing in the build makes
// them; they go back into TaskDispatcher3.java's switch as their targets come in. The first commit's imports that
// TaskDispatcher3.java no longer uses (kinds 4, 6, 7 and 8 moved to GuitarPerformanceCallback and SliderColorsObserver):
import android.os.BaseBundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.editors.fragment_aurora.sliders.AuroraSurfaceView;
import com.sellavo.seqvence.editors.fragment_aurora.sliders.MixerView;
import com.sellavo.seqvence.editors.fragment_aurora.sliders.SlidersController;
import com.sellavo.seqvence.editors.fragment_aurora.sliders.SlidersMixerFragment;
import com.sellavo.seqvence.editors.fragment_guitar.GuitarFretboardView;
import com.sellavo.seqvence.editors.fragment_guitar.GuitarPerformanceFragment;

import java.util.List;
import java.util.Objects;

            case 2: {
                OverlayHost overlayHost = (OverlayHost) obj3;
                TaggedInvoker listener = (TaggedInvoker) obj2;
                List items = (List) obj;
                FragmentModulePagerBinding fragmentModulePagerBinding = overlayHost.binding;
                fragmentModulePagerBinding.getClass();
                // Without arguments the adapter gets no subtitle. A null item list throws
                // NullPointerException from requireNonNull.
                BaseBundle arguments;
                ((RecyclerView) fragmentModulePagerBinding.recyclerView).setAdapter(new Adapter(Objects.requireNonNull(items), listener,
                        (arguments = overlayHost.arguments) != null ? arguments.getBoolean("has_subtitle") : false));
                return unit;
            }
            // Kind 4 (the guitar performance's active chord) moved to GuitarPerformanceCallback kind 4.
            case 5: {
                HandlerHolder handlerHolder = (HandlerHolder) obj3;
                PendingRunnable pendingRunnable = (PendingRunnable) obj2;
                // Drops the pending runnable from the handler so it will not run later.
                handlerHolder.handler.removeCallbacks(pendingRunnable);
                return unit;
            }
