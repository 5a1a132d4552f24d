package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Trace;
import android.text.Html;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellavo.seqvence.app.ActivityMain;
import com.sellavo.seqvence.app.GrooveboxApplication;
import com.sellavo.seqvence.editors.feature_super_editors.editor.FragmentEditorContainer;
import com.sellavo.seqvence.editors.feature_super_editors.navigator.FragmentMiniEditorPreview;
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.database.core.TokenProvider;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runs one of several unrelated actions chosen by kind; the runtime type of target must match that
 * kind, or the cast in run() throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
   public final byte kind;
   public final Object target;

   public DispatchRunnable(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Saves the queue as one comma-terminated string, e.g. entries "a" and "b" give "a,b,", and an
    * empty queue gives "". apply() writes in the background.
    */
   private final void flushTopicQueue() {
      FragmentModulePagerBinding holder = (FragmentModulePagerBinding)this.target;
      // Iterates under the queue's own monitor so the snapshot is not changed by other threads
      // holding the same lock while it is built.
      synchronized (((ArrayDeque)holder.queue)) {
         SharedPreferences.Editor editor = ((SharedPreferences)holder.preferences).edit();
         StringBuilder builder = new StringBuilder();
         Iterator iterator = ((ArrayDeque)holder.queue).iterator();

         while (iterator.hasNext()) {
            builder.append((String)iterator.next());
            builder.append(",");
         }

         editor.putString("topic_operation_queue", builder.toString()).apply();
      }
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            // Hides the banner (8 is View.GONE) and removes the frame's bottom margin.
            // setLayoutParams is needed because editing the params object alone does not request a
            // new layout.
            FragmentActivity activity = (HostActivityFragment)this.target;
            AdView adView = (AdView)activity.findViewById(2131296365);
            if (adView != null) {
               // Used only for its null check: throws NullPointerException when apiList is null,
               // before any view is changed.
               AppContainer.getInstance().apiList.getClass();
               adView.setVisibility(8);
               FrameLayout frame = (FrameLayout)activity.findViewById(2131297131);
               if (frame != null) {
                  ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)frame.getLayoutParams();
                  if (params != null) {
                     AppContainer.getInstance().apiList.getClass();
                     params.bottomMargin = 0;
                     frame.setLayoutParams(params);
                  }
               }
            }
            return;
         }
         case 1: {
            Activity activity = (Activity)this.target;
            // A finishing activity is never recreated.
            if (!activity.isFinishing()) {
               Handler handler = ActivityCompatHelper.mainHandler;
               Method method = ActivityCompatHelper.recreateMethod;
               int sdk = Build.VERSION.SDK_INT;
               if (sdk >= 28) {
                  activity.recreate();
               } else {
                  // On API 26/27 the activity is relaunched through the activity thread; any failure falls back to a plain recreate
                  reflective: {
                     // Before API 26 this path is always tried. On 26 and 27 it needs the
                     // reflected method. Either way it needs mainPrimary or mainSecondary to be
                     // set.
                     if ((sdk != 26 && sdk != 27 || method != null)
                           && (ActivityCompatHelper.mainPrimary != null || ActivityCompatHelper.mainSecondary != null)) {
                        try {
                           Object token = ActivityCompatHelper.tokenField.get(activity);
                           // Without a token or thread the reflective relaunch cannot run, so
                           // control leaves the block and reaches the plain recreate below.
                           if (token == null) {
                              break reflective;
                           }

                           Object thread = ActivityCompatHelper.threadField.get(activity);
                           if (thread == null) {
                              break reflective;
                           }

                           Application application = activity.getApplication();
                           // The callbacks are registered before the relaunch so they can observe
                           // the recreated instance.
                           RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                           application.registerActivityLifecycleCallbacks(callbacks);
                           handler.post(new PairDispatchRunnable(callbacks, token, (byte) 1));
                           try {
                              if (sdk == 26 || sdk == 27) {
                                 Integer zero = 0;
                                 Boolean no = Boolean.FALSE;
                                 // The argument count and types must match the reflected method
                                 // exactly; any mismatch throws, and execution ends in the plain
                                 // recreate below.
                                 method.invoke(thread, token, null, null, zero, no, null, null, no, no);
                              } else {
                                 activity.recreate();
                              }
                           } finally {
                              // Posted in finally, so this task is queued even when the relaunch
                              // throws.
                              handler.post(new PairDispatchTask(application, callbacks, (byte) 1));
                           }
                           return;
                        } catch (Throwable ignored) {
                        }
                     }
                  }

                  activity.recreate();
               }
            }

            return;
         }
         case 2: {
            ActivityMain activity = (ActivityMain)this.target;
            // openPaywall is skipped once the activity is finishing or already destroyed.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
               activity.openPaywall();
            }

            return;
         }
         case 3:
            AndroidAuthTokenProvider.a((TokenProvider.TokenChangeListener)this.target);
            return;
         case 4: {
            // Advances every running spring animation by one frame
            ChoreographerHolder holder = (ChoreographerHolder)((ChoreographerHolder)this.target).source.primary;
            // frameTime is the timestamp given to every entry this frame. now is read separately
            // and used only for the delay check.
            long frameTime = SystemClock.uptimeMillis();
            ArrayList entries = holder.entries;
            long now = SystemClock.uptimeMillis();

            for(int i = 0; i < entries.size(); ++i) {
               AnimationEntry entry = (AnimationEntry)entries.get(i);
               if (entry != null) {
                  OverridesMap expiry = holder.expiry;
                  Long delayUntil = (Long)expiry.get(entry);
                  // An entry whose delay has not yet passed is skipped this frame. Once the delay
                  // is past, it is removed from the map and the entry animates.
                  if (delayUntil != null) {
                     if (delayUntil >= now) {
                        continue;
                     }

                     expiry.remove(entry);
                  }

                  long lastFrame = entry.lastFrame;
                  // A lastFrame of 0 marks the first frame: the time is recorded and the current
                  // value applied, with no spring step.
                  if (lastFrame == 0L) {
                     entry.lastFrame = frameTime;
                     entry.applyValue(entry.value);
                  } else {
                     entry.lastFrame = frameTime;
                     float scale = AnimationEntry.getHolder().frameScale;
                     long elapsed;
                     // A frame scale of 0 is treated as an effectively unlimited elapsed time
                     // instead of a division by zero.
                     if (scale == 0.0F) {
                        elapsed = 2147483647L;
                     } else {
                        // Real time is divided by the scale, e.g. 16 ms at scale 0.5 advances the
                        // spring by 32 ms.
                        elapsed = (long)((frameTime - lastFrame) / scale);
                     }

                     boolean snap = entry.snap;
                     float pendingTarget = entry.pendingTarget;
                     boolean finished;
                     // Float.MAX_VALUE in pendingTarget means no retarget is pending. A snap
                     // applies any pending target, jumps straight to it and ends the animation.
                     if (snap) {
                        if (pendingTarget != Float.MAX_VALUE) {
                           entry.spring.target = pendingTarget;
                           entry.pendingTarget = Float.MAX_VALUE;
                        }

                        entry.value = (float)entry.spring.target;
                        entry.velocity = 0.0F;
                        entry.snap = false;
                        finished = true;
                     } else {
                        SpringModel spring = entry.spring;
                        float value = entry.value;
                        float velocity = entry.velocity;
                        float advanced;
                        // On a retarget, half the elapsed time runs toward the old target and half
                        // toward the new one. Integer halving drops odd milliseconds, e.g. 33 ms
                        // runs as 16 + 16.
                        if (pendingTarget != Float.MAX_VALUE) {
                           long halfStep = elapsed / 2L;
                           MassState halfway = spring.advance(value, velocity, halfStep);
                           SpringModel retargeted = entry.spring;
                           retargeted.target = entry.pendingTarget;
                           entry.pendingTarget = Float.MAX_VALUE;
                           MassState state = retargeted.advance(halfway.value, halfway.velocity, halfStep);
                           advanced = state.value;
                           entry.value = advanced;
                           entry.velocity = state.velocity;
                        } else {
                           MassState state = spring.advance(value, velocity, elapsed);
                           advanced = state.value;
                           entry.value = advanced;
                           entry.velocity = state.velocity;
                        }

                        // Keeps the value within the finite float range; -3.4028235E38F is
                        // -Float.MAX_VALUE.
                        float clamped = Math.max(advanced, -3.4028235E38F);
                        entry.value = clamped;
                        clamped = Math.min(clamped, Float.MAX_VALUE);
                        entry.value = clamped;
                        float currentVelocity = entry.velocity;
                        SpringModel settled = entry.spring;
                        // Settled only when both speed and distance fall below their thresholds.
                        // The value is then set exactly to the target.
                        if (Math.abs(currentVelocity) < settled.velocityThreshold && Math.abs(clamped - (float)settled.target) < settled.valueThreshold) {
                           entry.value = (float)entry.spring.target;
                           entry.velocity = 0.0F;
                           finished = true;
                        } else {
                           finished = false;
                        }
                     }

                     entry.value = Math.min(entry.value, Float.MAX_VALUE);
                     entry.value = Math.max(entry.value, -3.4028235E38F);
                     entry.applyValue(entry.value);
                     // A finished entry's slot is set to null rather than removed, so the index
                     // loop above stays aligned. The nulls are removed after the loop when dirty
                     // is set.
                     if (finished) {
                        ArrayList listeners = entry.listeners;
                        entry.needsCleanup = false;
                        ChoreographerHolder owner = AnimationEntry.getHolder();
                        owner.expiry.remove(entry);
                        ArrayList ownerEntries = owner.entries;
                        int index = ownerEntries.indexOf(entry);
                        if (index >= 0) {
                           ownerEntries.set(index, (AnimationEntry)null);
                           owner.dirty = true;
                        }

                        entry.lastFrame = 0L;
                        entry.running = false;

                        // A listener acts only when its bar's drawable is at the maximum level of
                        // 10000. A visible bar keeps its minimum display time, e.g. 500 ms minimum
                        // and 200 ms shown delays the task by 300 ms.
                        for(int j = 0; j < listeners.size(); ++j) {
                           if (listeners.get(j) != null) {
                              FrameCapture bar = ((ProgressItem)listeners.get(j)).bar;
                              if (bar.getProgressDrawable() != null && bar.getProgressDrawable().getLevel() == 10000) {
                                 ProgressTask progressTask = bar.progressRunnable;
                                 if (bar.getVisibility() != 0) {
                                    bar.removeCallbacks(bar.hideRunnable);
                                 } else {
                                    bar.removeCallbacks(progressTask);
                                    long shownFor = SystemClock.uptimeMillis() - bar.startTime;
                                    long minShowTime = bar.minShowTime;
                                    if (shownFor >= minShowTime) {
                                       progressTask.run();
                                    } else {
                                       bar.postDelayed(progressTask, minShowTime - shownFor);
                                    }
                                 }
                              }
                           }
                        }

                        // Walks backward so removing a null does not shift entries that are still
                        // to be checked.
                        for(int j = listeners.size() - 1; j >= 0; --j) {
                           if (listeners.get(j) == null) {
                              listeners.remove(j);
                           }
                        }
                     }
                  }
               }
            }

            if (holder.dirty) {
               // Removes the null slots left by finished entries, walking backward so indices stay
               // valid.
               for(int i = entries.size() - 1; i >= 0; --i) {
                  if (entries.get(i) == null) {
                     entries.remove(i);
                  }
               }

               // On API 33 and later, the scale-change listener is unregistered once no animations
               // remain.
               if (entries.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                  ValueHolder listenerHolder = holder.filterHolder;
                  AnimatorScaleCompat.unregister((ScaleChangeListener)listenerHolder.first);
                  listenerHolder.first = null;
               }

               holder.dirty = false;
            }

            // Reposts itself for the next frame only while entries remain, so the frame loop stops
            // when the list is empty.
            if (entries.size() > 0) {
               MultiTypeHolder frameSource = holder.frameSource;
               DispatchRunnable callback = holder.callback;
               ((Choreographer)frameSource.primary).postFrameCallback(new FrameCallbackWrapper(callback));
            }

            return;
         }
         // Kind 5 (the aurora surface's redraw) moved to AuroraSurfaceCallback.
         case 6:
            ((CarouselLayoutManager)this.target).o0();
            return;
         case 7:
            ((ActiveStateHolder)this.target).setActive(true);
            return;
         case 8: {
            // pendingTask is cleared only after it returns; if it throws, it stays set.
            PendingTaskHolder holder = (PendingTaskHolder)this.target;
            Runnable pendingTask = holder.pendingTask;
            if (pendingTask != null) {
               pendingTask.run();
               holder.pendingTask = null;
            }

            return;
         }
         case 9:
            DeferredCallback.dispatch((DeferredCallback)this.target);
            return;
         case 10: {
            DropdownController controller = (DropdownController)this.target;
            boolean popupShowing = controller.popup.isPopupShowing();
            controller.updatePopupState(popupShowing);
            // Stores the state just passed to updatePopupState as the last known state.
            controller.wasPopupShowing = popupShowing;
            return;
         }
         case 11: {
            FontRequestLoader loader = (FontRequestLoader)this.target;
            // Nothing is loaded once the container has been cleared.
            synchronized (loader.lock) {
               if (loader.container == null) {
                  return;
               }
            }

            Throwable failure;
            try {
               FontInfo info = loader.fetchFontInfo();
               int result = info.resultCode;
               if (result == 2) {
                  synchronized (loader.lock) {
                  }
               }

               // Any non-zero result becomes an exception and is reported through onFailed.
               if (result != 0) {
                  throw new RuntimeException("fetchFonts result is not OK. (" + result + ")");
               }

               EmojiMetadata metadata;
               try {
                  Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                  Context context = loader.context;
                  FontInfo[] fonts = new FontInfo[]{info};
                  TraceHelper.beginSection("TypefaceCompat.createFromFontInfo");
                  Typeface typeface;
                  try {
                     typeface = TypefaceHelper.impl.createFromFontInfo(context, fonts, 0);
                  } finally {
                     Trace.endSection();
                  }

                  MappedByteBuffer buffer = FontFileUtils.mapFile(loader.context, info.uri);
                  // A missing buffer or typeface is reported as a failure, not passed on as null.
                  if (buffer == null || typeface == null) {
                     throw new RuntimeException("Unable to open file.");
                  }

                  try {
                     Trace.beginSection("EmojiCompat.MetadataRepo.create");
                     metadata = new EmojiMetadata(typeface, FontFileUtils.readMetadata(buffer));
                  } finally {
                     Trace.endSection();
                  }
               } finally {
                  Trace.endSection();
               }

               // The result is delivered under the lock, and only if the container is still set.
               // finish() runs on both the success path and the failure path.
               synchronized (loader.lock) {
                  AppContainer container = loader.container;
                  if (container != null) {
                     container.onLoaded(metadata);
                  }
               }

               loader.finish();
               return;
            } catch (Throwable e) {
               failure = e;
            }

            synchronized (loader.lock) {
               AppContainer container = loader.container;
               if (container != null) {
                  container.onFailed(failure);
               }
            }

            loader.finish();
            return;
         }
         case 12: {
            Fragment fragment = (Fragment)this.target;
            CoroutineFlow flow = fragment.flow;
            Bundle savedState = fragment.savedState;
            // The saved state is cleared after restoring, so it is applied only once.
            flow.stateController.performRestore(savedState);
            fragment.savedState = null;
            return;
         }
         case 13: {
            SamplePickerFragment fragment = (SamplePickerFragment)this.target;
            ExecutorService2 binding = fragment.binding;
            binding.getClass();
            RecyclerView list = (RecyclerView)binding.second;
            StringListAdapter adapter = fragment.navigationAdapter;
            if (adapter == null) {
               MiscUtils2.throwUninitialized("navigationAdapter");
               // If throwUninitialized returns, throw null still aborts with a
               // NullPointerException.
               throw null;
            } else {
               // Passes the index of the last item; an empty list gives -1.
               list.d0(adapter.items.size() - 1);
            }

            return;
         }
         case 14: {
            ArticleBrowserFragment fragment = (ArticleBrowserFragment)this.target;
            NavigationBinding binding = fragment.binding;
            binding.getClass();
            RecyclerView list = (RecyclerView)binding.recyclerView;
            StringListAdapter adapter = fragment.navigationAdapter;
            if (adapter == null) {
               MiscUtils2.throwUninitialized("navigationAdapter");
               throw null;
            } else {
               // Passes the index of the last item; an empty list gives -1.
               list.d0(adapter.items.size() - 1);
            }

            return;
         }
         case 15: {
            ExportHost host = (ExportHost)this.target;
            NavigationBinding binding = host.binding;
            binding.getClass();
            RecyclerView list = (RecyclerView)binding.recyclerView;
            StringListAdapter adapter = host.navigationAdapter;
            if (adapter == null) {
               MiscUtils2.throwUninitialized("navigationAdapter");
               throw null;
            } else {
               // Passes the index of the last item; an empty list gives -1.
               list.d0(adapter.items.size() - 1);
            }

            return;
         }
         case 16: {
            HorizontalScrollView scrollView = ((FragmentCombinator2)this.target).scrollView;
            if (scrollView == null) {
               MiscUtils2.throwUninitialized("horizontalScrollView");
               throw null;
            } else {
               // 66 is View.FOCUS_RIGHT, which scrolls to the right end.
               scrollView.fullScroll(66);
            }

            return;
         }
         case 17: {
            String path = (String)this.target;
            File file = new File(path);
            // The result of delete() is ignored; a file that cannot be deleted stays without
            // error.
            if (file.exists()) {
               file.delete();
            }

            return;
         }
         case 18: {
            FragmentEditorContainer fragment = (FragmentEditorContainer)this.target;
            FragmentActivity activity = fragment.O();
            if (activity != null) {
               // extraTarget may be null because findViewById can return null. The binding targets
               // are used without a null check.
               View extraTarget = activity.findViewById(2131296761);
               EditorContainerBinding binding = fragment.binding;
               binding.getClass();
               View primaryTarget = binding.primaryTarget;
               binding = fragment.binding;
               binding.getClass();
               View secondaryTarget = binding.secondaryTarget;
               TutorialTiming timing = new TutorialTiming();
               timing.durationMillis = 500L;
               TutorialSequence sequence = new TutorialSequence(activity, "editor_tutorial_v1");
               sequence.timing = timing;
               // Only targets that are VISIBLE (0) get a step. Steps are added in the order
               // primary, secondary, extra, then the sequence is started.
               if (primaryTarget.getVisibility() == 0) {
                  ScriptUtils.showTutorialStepWithTargets(activity, sequence, primaryTarget, 2131886680, 2131886679);
               }

               if (secondaryTarget.getVisibility() == 0) {
                  ScriptUtils.showTutorialStepWithTargets(activity, sequence, secondaryTarget, 2131886676, 2131886675);
               }

               if (extraTarget != null && extraTarget.getVisibility() == 0) {
                  ScriptUtils.showTutorialStepWithTargets(activity, sequence, extraTarget, 2131886678, 2131886677);
               }

               sequence.start();
            }

            return;
         }
         case 19:
            ((KnobParamFragment)this.target).refreshKnobValues();
            return;
         case 20: {
            FragmentMiniEditorPreview fragment = (FragmentMiniEditorPreview)this.target;
            if (fragment.b0()) {
               FragmentActivity activity = fragment.x0();
               ExecutorService2 binding = fragment.binding;
               binding.getClass();
               Button button = (Button)binding.first;
               String actionText = HashUtils.concat("<u>", activity.getString(2131886681), "</u>");
               TooltipBuilder builder = new TooltipBuilder(activity);
               TooltipView tooltip = (TooltipView)builder.tooltip;
               tooltip.setTarget(new ListRenderer(button, (byte) 24));
               TooltipView.setTitle(tooltip, activity.getText(2131886689));
               TooltipView.setDescription(tooltip, Html.fromHtml(activity.getString(2131886688), 63));
               TooltipView.setActionText(tooltip, Html.fromHtml(actionText, 63));
               builder.mode = 1;
               tooltip.singleUse = true;
               tooltip.shownFlag = new ShownFlag(tooltip.getContext(), "mini_editor_tutorial_v1");
               TooltipView shown = builder.build();
               TextView titleView = (TextView)shown.findViewById(2131297421);
               if (titleView != null) {
                  titleView.setAlpha(1.0F);
               }

               ScriptUtils.applyRelativeSpanScale(titleView, (TextView)shown.findViewById(2131297424));
               shown.show(activity);
            }

            return;
         }
         case 21: {
            Context application = (GrooveboxApplication)this.target;
            // Both platform audio features are queried on every run and passed to the engine.
            boolean lowLatency = application.getPackageManager().hasSystemFeature("android.hardware.audio.low_latency");
            boolean pro = application.getPackageManager().hasSystemFeature("android.hardware.audio.pro");
            AppContainer.getInstance().engine.setLowLatencyFeature(lowLatency);
            AppContainer.getInstance().engine.setProFeature(pro);
            return;
         }
         case 22:
            ((MaterialButton)this.target).r();
            return;
         case 23: {
            ExecutorService2 holder = (ExecutorService2)this.target;
            ViewEventListener listener = (ViewEventListener)holder.first;
            // With no listener set, the event is dropped.
            if (listener != null) {
               listener.onEvent((ViewEventSource)holder.second, (View)holder.third, true);
            }

            return;
         }
         case 24: {
            ProcessLifecycleTracker tracker = (ProcessLifecycleTracker)this.target;
            LifecycleState registry = tracker.registry;
            // ON_PAUSE is sent only when no activity is resumed. ON_STOP also needs pendingPause,
            // so stop never comes before pause.
            if (tracker.resumedCount == 0) {
               tracker.pendingPause = true;
               registry.dispatch(LifecycleEvent.ON_PAUSE);
            }

            if (tracker.startedCount == 0 && tracker.pendingPause) {
               registry.dispatch(LifecycleEvent.ON_STOP);
               tracker.stopDispatched = true;
            }

            return;
         }
         case 25:
            ((PendingUpdater)this.target).applyUpdate();
            return;
         case 26:
            this.flushTopicQueue();
            return;
         case 27: {
            SheetSettleHelper helper = (SheetSettleHelper)this.target;
            // The flag is reset first so a new settle can be scheduled from within this run.
            helper.scheduled = false;
            SideSheetBehavior behavior = (SideSheetBehavior)helper.behavior;
            DragHelper dragHelper = behavior.A;
            // While the drag helper is still settling, setState is called again with the same
            // target state. Otherwise the behavior is moved there only when z is 2.
            if (dragHelper != null && dragHelper.continueSettling()) {
               helper.setState(helper.state);
            } else if (behavior.z == 2) {
               behavior.x(helper.state);
            }

            return;
         }
         case 28: {
            GuardedTask task = (GuardedTask)this.target;

            // complete() runs even when execute() throws.
            try {
               task.execute();
               return;
            } finally {
               task.complete();
            }
         }
         default: {
            // Kinds above 28 detach the view, but only when its parent is a ViewGroup.
            View view = ((RemovableView)this.target).view;
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
               ((ViewGroup)parent).removeView(view);
            }
         }
      }
   }
}
