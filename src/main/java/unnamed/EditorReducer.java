/*
 * LiveData observer that passes each emitted value to a notes editor fragment; the type byte fixed
 * at construction picks the handler. Handlers update the fragment's scene transform, its
 * PianoRollEditor or its PatternViewModel, and most of them end by posting an invalidation of the
 * notes view for the next animation frame. Several cases unwrap an Event and do nothing when its
 * content is null. The zoom cases build a target rect from baseRect and hand it to queueRect
 * instead of setting it directly. One case shows the selection popup and stores it in the
 * fragment, so a later change of the visible rect can dismiss it.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.PopupWindow;

import com.sellavo.seqvence.editors.feature_super_editors.editor.ViewEditorNotes;
import com.sellavo.seqvence.editors.feature_super_editors.editor.ViewProgressOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.lifecycle.Observer;

import com.sellavo.seqvence.R;

import kotlin.Unit;

public final class EditorReducer implements Observer {
    
    /**
     * Picks the branch in apply; any value other than 0 to 4 or 6 to 10 falls through to the
     * default branch, which treats the emitted value as the wide rect.
     */
    public final byte type;
    public final NotesEditorFragment fragment;
    
    public EditorReducer(final NotesEditorFragment fragment, final byte type) {
        super();
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        // The Unit that apply returns is discarded here; apply holds all of the per-type logic.
        apply(o);
    }

    public final Object apply(final Object o) {
        // offset and scroll are used only by case 0, where scroll turns false when the active row
        // is already inside the visible rect.
        float offset = 0.0F;
        boolean scroll = true;
        byte type = this.type;
        Unit result = null;
        Unit unit = Unit.INSTANCE;
        final NotesEditorFragment fragment = this.fragment;
        switch (type) {
            // The value is a RectF copied into wideRect, the outer extent that cases 0, 2 and 4
            // measure against; the height() result is not used.
            default: {
                final RectF rect = (RectF)o;
                rect.height();
                fragment.sceneTransform.wideRect.set(rect);
                final FragmentEditorNotesBinding binding = fragment.binding;
                binding.viewEditorNotes.postInvalidateOnAnimation();
                return unit;
            }
            // The value becomes baseRect, the visible window. Any open popup is then dismissed and
            // its field cleared, and the view model receives the current display density.
            case 10: {
                final RectF rect = (RectF)o;
                rect.height();
                fragment.sceneTransform.baseRect.set(rect);
                final FragmentEditorNotesBinding binding = fragment.binding;
                binding.viewEditorNotes.postInvalidateOnAnimation();
                final PopupWindow popupWindow = fragment.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                fragment.popupWindow = null;
                fragment.getNotesViewModel().updateDensity(fragment.requireContext().getResources().getDisplayMetrics().density);
                return unit;
            }
            // The content is a note number, and the colour index is that number minus 36, so note
            // 38 gives index 2. This reverses the +36 that case 0 applies, and it is done only
            // when the current track and slot hold a drum pattern.
            case 9: {
                final Integer number = (Integer)((Event)o).getContent();
                if (number != null) {
                    final int intValue = number.intValue();
                    final PatternViewModel editorViewModel = fragment.getEditorViewModel();
                    if (SequencerUtils.getPatternDisplayInfoOrThrow(editorViewModel.trackIndex, editorViewModel.patternSlot, 0).isDrumsPattern) {
                        editorViewModel.colorIndexState.setValue(intValue - 36);
                    }
                }
                return unit;
            }
            // Forwards the event's selection rect to the pattern view model and ignores null
            // content.
            case 8: {
                final RectF selection = (RectF)((Event)o).getContent();
                if (selection != null) {
                    fragment.getEditorViewModel().updateSelection(selection);
                }
                return unit;
            }
            case 7: {
                final RegionSelection regionSelection = (RegionSelection)o;
                // The options are the selection menu's actions (DispatchHolder kind 13):
                // 0 copies, 1 and 2 paste, 3 deletes. Any option missing from the map is shown as "-".
                HashMap<Integer, String> map = new HashMap<>();
                map.put(0, fragment.getResources().getString(R.string.editor_copy));
                map.put(3, fragment.getResources().getString(R.string.editor_delete));
                map.put(1, fragment.getResources().getString(R.string.editor_paste));
                map.put(2, fragment.getResources().getString(R.string.editor_paste));
                // One menu item per option, kept in the order the selection lists them; the
                // numeric option is kept as the item id so the listener can pass it back.
                final ArrayList<MenuItem2> list = new ArrayList<>();
                for (Number number : (List<Number>)regionSelection.options) {
                    final int option = number.intValue();
                    String label;
                    if ((label = map.get(option)) == null) {
                        label = "-";
                    }
                    list.add(new MenuItem2(option, label));
                }
                // The anchor is copied and then moved from view coordinates to screen coordinates
                // by the view's on-screen origin. For example, (10, 20) in a view located at (100,
                // 300) becomes (110, 320).
                final Rect anchor = new Rect(regionSelection.anchor);
                final View editorView = fragment.binding.viewEditorNotes;
                final int[] location = new int[2];
                editorView.getLocationOnScreen(location);
                anchor.offset(location[0], location[1]);
                final Rect visibleRect = SequencerUtils.getScreenBounds(fragment.binding.viewEditorNotes);
                final DispatchHolder dispatchHolder = new DispatchHolder(fragment, (byte)13);
                // The returned popup is stored so that case 10 can dismiss it, and onRefresh
                // clears that field.
                fragment.popupWindow = PopupLayout.showPresetPopup(fragment.binding.viewEditorNotes, anchor, list, regionSelection.selectedOption, visibleRect, new SelectionListener() {
                    @Override
                    public void onSelected(int id, String label) {
                        dispatchHolder.handleMenuAction(id);
                    }

                    @Override
                    public void onRefresh() {
                        fragment.popupWindow = null;
                    }
                });
                return unit;
            }
            // Only schedules a redraw; the emitted value is not read.
            case 6: {
                final FragmentEditorNotesBinding binding = fragment.binding;
                binding.viewEditorNotes.postInvalidateOnAnimation();
                return unit;
            }
            // Event-driven width toggle: it sets the flag, reapplies the header scale, and then
            // queues a new visible rect so the window makes room for the header or gives that room
            // back. Case 3 sets the same flag without moving the rect.
            case 4: {
                final Boolean value = (Boolean)((Event)o).getContent();
                if (value != null) {
                    final boolean widthScaled = value;
                    fragment.getNotesViewModel().widthScaled = widthScaled;
                    final float dimension = fragment.getResources().getDimension(R.dimen.editor_header_width);
                    fragment.getNotesViewModel().applyWidthScale(dimension);
                    final PianoRollEditor notesViewModel = fragment.getNotesViewModel();
                    if (notesViewModel.widthScaled) {
                        final ChartLayout sceneTransform = notesViewModel.getSceneTransform();
                        final RectF target = new RectF();
                        final RectF baseRect = sceneTransform.baseRect;
                        target.set(baseRect);
                        // available is the vertical space left for notes, which is the bounds
                        // height minus the top, bottom and right margins.
                        final float available = sceneTransform.bounds.height - sceneTransform.topMargin - sceneTransform.bottomMargin - sceneTransform.rightMargin;
                        // shift converts the header width from pixels into scene units at the
                        // current zoom. For example, a rect 40 units tall over 800 px of space
                        // with a 100 px header gives a shift of 5.
                        final float shift = target.height() / available * dimension;
                        // Turning scaling on moves the top down by shift and cuts the height by
                        // the same amount, so the bottom edge stays where it was.
                        final float newHeight = baseRect.height() - shift;
                        target.top += shift;
                        target.bottom = target.top + newHeight;
                        notesViewModel.queueRect(target);
                    }
                    else {
                        final ChartLayout sceneTransform = notesViewModel.getSceneTransform();
                        final RectF target = new RectF();
                        final RectF baseRect = sceneTransform.baseRect;
                        target.set(baseRect);
                        final float available = sceneTransform.bounds.height - sceneTransform.topMargin - sceneTransform.bottomMargin - sceneTransform.rightMargin;
                        final float shift = target.height() / available * dimension;
                        // Turning scaling off grows the window upward by shift.
                        final float newHeight = baseRect.height() + shift;
                        target.top -= shift;
                        // Clamping the top at 0 pushes the extra height onto the bottom. For
                        // example, top 3, height 40 and shift 5 give top 0 and bottom 45, not -2
                        // and 43.
                        target.top = Math.max(target.top, 0.0f);
                        target.bottom = target.top + newHeight;
                        final RectF wideRect = new RectF();
                        wideRect.set(sceneTransform.wideRect);
                        // If the bottom now passes wideRect.bottom, the whole rect moves up by the
                        // overflow and keeps its height.
                        final float overflow = target.bottom - wideRect.bottom;
                        if (overflow > 0.0f) {
                            target.offset(0.0f, -overflow);
                        }
                        notesViewModel.queueRect(target);
                    }
                    final FragmentEditorNotesBinding binding = fragment.binding;
                    binding.viewEditorNotes.postInvalidateOnAnimation();
                }
                return unit;
            }
            // Takes a raw Boolean rather than an Event: it sets the width flag and reapplies the
            // header scale without moving the visible rect. A null value would throw when it is
            // unboxed.
            case 3: {
                final Boolean value = (Boolean)o;
                final PianoRollEditor notesViewModel = fragment.getNotesViewModel();
                notesViewModel.widthScaled = value;
                fragment.getNotesViewModel().applyWidthScale(fragment.getResources().getDimension(R.dimen.editor_header_width));
                final FragmentEditorNotesBinding binding = fragment.binding;
                binding.viewEditorNotes.postInvalidateOnAnimation();
                return unit;
            }
            case 2: {
                final Boolean value = (Boolean)((Event)o).getContent();
                if (value != null) {
                    final boolean heightScaled = value;
                    fragment.getNotesViewModel().heightScaled = heightScaled;
                    fragment.getNotesViewModel().applyHeightScale();
                    final PianoRollEditor notesViewModel = fragment.getNotesViewModel();
                    // heightFactor is read after applyHeightScale has run.
                    final float heightFactor = notesViewModel.heightFactor;
                    if (notesViewModel.heightScaled) {
                        // Turning height scaling on shrinks the window to (1 - heightFactor) of
                        // its height. Drum patterns keep the bottom edge and other patterns keep
                        // the top; for example, height 40 with factor 0.25 becomes 30.
                        if (notesViewModel.editContext.isDrumsPattern) {
                            final ChartLayout sceneTransform = notesViewModel.getSceneTransform();
                            final RectF target = new RectF();
                            final RectF baseRect = sceneTransform.baseRect;
                            target.set(baseRect);
                            // When the factor is outside 0.1 to 0.9, the rect is queued unchanged.
                            if (0.1f <= heightFactor && heightFactor <= 0.9f) {
                                target.top = target.bottom - (1.0f - heightFactor) * baseRect.height();
                            }
                            notesViewModel.queueRect(target);
                        } else {
                            final ChartLayout sceneTransform = notesViewModel.getSceneTransform();
                            final RectF target = new RectF();
                            final RectF baseRect = sceneTransform.baseRect;
                            target.set(baseRect);
                            if (0.1f <= heightFactor && heightFactor <= 0.9f) {
                                target.bottom = target.top + (1.0f - heightFactor) * baseRect.height();
                            }
                            notesViewModel.queueRect(target);
                        }
                    }
                    else {
                        final ChartLayout sceneTransform = notesViewModel.getSceneTransform();
                        final RectF target = new RectF();
                        final RectF baseRect = sceneTransform.baseRect;
                        target.set(baseRect);
                        // Turning scaling off divides by (1 - heightFactor) from the top edge, so
                        // 30 / 0.75 gives 40 again. The result then moves up if it passes the wide
                        // rect's bottom.
                        final float newHeight = baseRect.height() / (1.0f - heightFactor);
                        target.bottom = target.top + newHeight;
                        final RectF wideRect = new RectF();
                        wideRect.set(sceneTransform.wideRect);
                        final float overflow = target.bottom - wideRect.bottom;
                        if (overflow > 0.0f) {
                            target.offset(0.0f, -overflow);
                        }
                        notesViewModel.queueRect(target);
                    }
                    final FragmentEditorNotesBinding binding = fragment.binding;
                    binding.viewEditorNotes.postInvalidateOnAnimation();
                }
                return unit;
            }
            // Raw Boolean form of case 2: it only sets the flag, reapplies the height scale and
            // redraws, and leaves the rect alone.
            case 1: {
                final Boolean value = (Boolean)o;
                final PianoRollEditor notesViewModel = fragment.getNotesViewModel();
                notesViewModel.heightScaled = value;
                fragment.getNotesViewModel().applyHeightScale();
                final FragmentEditorNotesBinding binding = fragment.binding;
                binding.viewEditorNotes.postInvalidateOnAnimation();
                return unit;
            }
            // The value is a note index, or -1 for none. Adding 36 gives the note number, which is
            // stored as activePointer. Scrolling is considered only when that note lies in
            // [noteStart, noteStart + noteRange).
            case 0: {
                final Integer note = (Integer)o;
                if (note != null && note.intValue() != -1) {
                    final PianoRollEditor notesViewModel = fragment.getNotesViewModel();
                    final int pointer = note.intValue() + 36;
                    notesViewModel.activePointer = pointer;
                    final PatternDisplayInfo editContext = notesViewModel.editContext;
                    final int noteStart = editContext.noteStart;
                    final int noteCount = editContext.noteRange;
                    if (pointer >= noteStart && pointer < noteStart + noteCount) {
                        // Scroll vertically when the row of the active note lies outside the visible rect.
                        final RectF rect = new RectF();
                        rect.set(notesViewModel.getSceneTransform().baseRect);
                        // Rows count down from the highest note. With a range of 24 starting at
                        // 36, pointer 40 gives row 24 - 4 = 20.
                        final float row = noteCount - (notesViewModel.activePointer - editContext.noteStart);
                        final float top = rect.top;
                        // A row above the window gets an offset of (row - top - 1.5) / scaleY; for
                        // example, top 22 and row 20 give -3.5 / scaleY. A row below the window
                        // uses (row - bottom + 0.5) instead, and a row inside it does not scroll.
                        if (row < 1.0f + top) {
                            offset = (row - top - 1.5f) / notesViewModel.getSceneTransform().scaleY();
                        }
                        else {
                            final float bottom = rect.bottom;
                            if (!(row > bottom)) {
                                scroll = false;
                            }
                            else {
                                offset = (row - bottom + 0.5f) / notesViewModel.getSceneTransform().scaleY();
                            }
                        }
                        if (scroll) {
                            final RectF wideRect = new RectF();
                            wideRect.set(notesViewModel.getSceneTransform().wideRect);
                            final RectF target = new RectF();
                            // Zero horizontal delta and the negated offset are passed with both
                            // scales, wideRect and the current rect, and computeScrollRect writes
                            // its result into target.
                            RectUtils.computeScrollRect(0.0f, -offset, notesViewModel.getSceneTransform().scaleX(), notesViewModel.getSceneTransform().scaleY(), wideRect, rect, target);
                            notesViewModel.queueRect(target);
                        }
                    }
                }
                // The redraw is posted for every value, including null, -1 and notes outside the
                // range.
                final FragmentEditorNotesBinding binding = fragment.binding;
                binding.viewEditorNotes.postInvalidateOnAnimation();
                return unit;
            }
        }
    }
}
