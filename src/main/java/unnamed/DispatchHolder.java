package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.sellavo.seqvence.audioprocess.module_defines.AddressUtils;
import com.sellavo.seqvence.editors.fragment_combinator2.FragmentCombinator2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each method casts value to the type stored by one particular constructor or kind. Calling a
 * method meant for a different kind throws ClassCastException.
 */
public final class DispatchHolder implements kotlinx.coroutines.flow.Flow, OverlayListener {
    public final byte kind;
    public Object value;

    public DispatchHolder(Object obj, byte kind) {
        this.kind = kind;
        this.value = obj;
    }

    /**
     * The layout argument is not stored; only the frame layout is kept.
     */
    public DispatchHolder(LinearLayout layout, FrameLayout frameLayout, byte kind) {
        this.kind = kind;
        this.value = frameLayout;
    }

    /**
     * The suspended marker is returned unchanged so the caller suspends; any other result becomes
     * pf3.a.
     */
    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        Object result = ((ApplicationContext)this.value).collect(new StartupPaywallEmitter(collector, ((byte)1)), continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    /**
     * 0 copies the selection, 1 pastes at the touch point, 2 pastes into the drag session, 3
     * deletes the selection, and 1000 opens the bottom sheet. Every path that does not hit an
     * unexpected branch dismisses the popup.
     */
    @Override
    public void handleMenuAction(int action) {
        NotesEditorFragment notesEditorFragment0 = (NotesEditorFragment)this.value;
        NoSlots noSelection = NoSlots.INSTANCE;
        if(action == 0) {
            PianoRollEditor pianoRollEditor0 = notesEditorFragment0.getNotesViewModel();
            PatternDisplayInfo patternDisplayInfo0 = pianoRollEditor0.editContext;
            ClockState clockState0 = pianoRollEditor0.gridModel;
            // The clipboard is cleared first, so copying with no selection leaves it empty rather
            // than stale.
            ClipboardHolder.current = null;
            LayoutContainer selection = pianoRollEditor0.selectionState;
            MacroKey range = (MacroKey)selection.range;
            ArrayList notes = (ArrayList)selection.items;
            if(range instanceof MacroRange) {
                SortedRecordBuffer rt0 = new SortedRecordBuffer(clockState0.ppq, notes);
                boolean isDrums = patternDisplayInfo0.isDrumsPattern;
                byte[] bytes = rt0.toBytes();
                MacroRange macroRange = (MacroRange)range;
                int from = macroRange.ppqFrom;
                int to = macroRange.ppqTo;
                // The range is copied, so later selection edits do not change the clipboard entry.
                MacroRange rangeCopy = new MacroRange(from, to);
                ClipboardHolder.current = new ClipboardNotes(isDrums, bytes, rangeCopy);
            }
            else if(!range.equals(noSelection)) {
                if(!(range instanceof NotesRect)) {
                    Unreachable.unexpectedBranch();
                    return;
                }

                SortedRecordBuffer rt1 = new SortedRecordBuffer(clockState0.ppq, notes);
                boolean isDrums = patternDisplayInfo0.isDrumsPattern;
                byte[] bytes = rt1.toBytes();
                int[] bounds = ((NotesRect)range).bounds;
                // The bounds are copied for the same reason.
                int[] boundsCopy = Arrays.copyOf(bounds, bounds.length);
                NotesRect rect = new NotesRect(boundsCopy);
                ClipboardHolder.current = new ClipboardNotes(isDrums, bytes, rect);
            }

            pianoRollEditor0.clearSelection();
            PopupWindow popupWindow0 = notesEditorFragment0.popupWindow;
            if(popupWindow0 != null) {
                popupWindow0.dismiss();
            }

            notesEditorFragment0.popupWindow = null;
            return;
        }

        if(action == 1) {
            PianoRollEditor pianoRollEditor1 = notesEditorFragment0.getNotesViewModel();
            PatternDisplayInfo patternDisplayInfo1 = pianoRollEditor1.editContext;
            ClipboardData clip = ClipboardHolder.current;
            if(clip != null) {
                float[] touch = pianoRollEditor1.touchPoint;
                if(touch != null) {
                    float x = touch[0];
                    float y = touch[1];
                    if(clip instanceof ClipboardParams) {
                        ArrayList notes = new ArrayList();
                        // The clipboard bytes are little-endian: an int header that is skipped
                        // here, an int note count, then 9 bytes per note (int ppqPos, short
                        // position, then three single bytes). For example, a count of 2 needs 8 +
                        // 18 = 26 bytes; a shorter array throws BufferUnderflowException.
                        ByteBuffer byteBuffer0 = ByteBuffer.wrap(((ClipboardParams)clip).data).order(ByteOrder.LITTLE_ENDIAN);
                        byteBuffer0.getClass();
                        notes.clear();
                        byteBuffer0.getInt();
                        int count = byteBuffer0.getInt();
                        for(int i = 0; i < count; ++i) {
                            int ppqPos = byteBuffer0.getInt();
                            short posInPattern = byteBuffer0.getShort();
                            byte copyLength = byteBuffer0.get();
                            byte noteChannel = byteBuffer0.get();
                            byte veloMode = byteBuffer0.get();
                            notes.add(new NoteEvent(ppqPos, posInPattern, copyLength, noteChannel, veloMode));
                        }

                        int[] bounds = (patternDisplayInfo1.isDrumsPattern ? StringUtils.drumBounds(6, notes) : StringUtils.noteBounds(notes));
                        if(bounds != null) {
                            // The notes are shifted so the left bound lands on the touch x. For
                            // example, with bounds[0] 96 and x 480 the offset is 384.
                            pianoRollEditor1.moveNotes(notes, x - ((float)bounds[0]), 0.0f);
                        }
                    }
                    else {
                        if(!(clip instanceof ClipboardNotes)) {
                            Unreachable.unexpectedBranch();
                            return;
                        }

                        ClipboardNotes notesClip = (ClipboardNotes)clip;
                        byte[] bytes = notesClip.data;
                        // Notes are pasted only between patterns of the same type; otherwise
                        // nothing happens.
                        if(notesClip.isDrums == patternDisplayInfo1.isDrumsPattern) {
                            MacroKey range = notesClip.range;
                            if(range instanceof MacroRange) {
                                pianoRollEditor1.pasteNotes(bytes, x, 0.0f, false);
                            }
                            else if(!range.equals(noSelection)) {
                                if(!(range instanceof NotesRect)) {
                                    Unreachable.unexpectedBranch();
                                    return;
                                }

                                pianoRollEditor1.pasteNotes(bytes, x, y, true);
                            }
                        }
                    }
                }
            }
        }
        else if(action == 2) {
            DragSession session = notesEditorFragment0.getNotesViewModel().dragSession;
            PianoRollEditor owner = (PianoRollEditor)session.owner.value;
            ClipboardData clip = ClipboardHolder.current;
            if(clip != null) {
                float position = session.position;
                // A negative drop position skips the paste.
                if(!(position < 0.0f)) {
                    if(clip instanceof ClipboardParams) {
                        ClipboardParams paramsClip = (ClipboardParams)clip;
                        if(paramsClip.pattern.isDrums() == owner.editContext.isDrumsPattern) {
                            ArrayList notes = new ArrayList();
                            ByteBuffer byteBuffer1 = ByteBuffer.wrap(paramsClip.data).order(ByteOrder.LITTLE_ENDIAN);
                            byteBuffer1.getClass();
                            notes.clear();
                            // In this path the header int is read as the end tick passed to place,
                            // not skipped.
                            int end = byteBuffer1.getInt();
                            int count = byteBuffer1.getInt();
                            for(int i = 0; i < count; ++i) {
                                int ppqPos = byteBuffer1.getInt();
                                short posInPattern = byteBuffer1.getShort();
                                byte copyLength = byteBuffer1.get();
                                byte noteChannel = byteBuffer1.get();
                                byte veloMode = byteBuffer1.get();
                                notes.add(new NoteEvent(ppqPos, posInPattern, copyLength, noteChannel, veloMode));
                            }

                            session.place(notes, 0, end, position);
                        }
                    }
                    else {
                        if(!(clip instanceof ClipboardNotes)) {
                            Unreachable.unexpectedBranch();
                            return;
                        }

                        ClipboardNotes notesClip = (ClipboardNotes)clip;
                        boolean isDrums = notesClip.isDrums;
                        MacroKey range = notesClip.range;
                        if(isDrums == owner.editContext.isDrumsPattern) {
                            ArrayList notes = new ArrayList();
                            ByteBuffer byteBuffer2 = ByteBuffer.wrap(notesClip.data).order(ByteOrder.LITTLE_ENDIAN);
                            byteBuffer2.getClass();
                            notes.clear();
                            byteBuffer2.getInt();
                            int count = byteBuffer2.getInt();
                            for(int i = 0; i < count; ++i) {
                                int ppqPos = byteBuffer2.getInt();
                                short posInPattern = byteBuffer2.getShort();
                                byte copyLength = byteBuffer2.get();
                                byte noteChannel = byteBuffer2.get();
                                byte veloMode = byteBuffer2.get();
                                notes.add(new NoteEvent(ppqPos, posInPattern, copyLength, noteChannel, veloMode));
                            }

                            if(range instanceof MacroRange) {
                                int from = ((MacroRange)range).ppqFrom;
                                int to = ((MacroRange)range).ppqTo;
                                // The offset subtracts from, so the copied range starts at the
                                // drop position.
                                session.place(notes, from, to, position - ((float)from));
                            }
                            else if(!range.equals(noSelection)) {
                                if(!(range instanceof NotesRect)) {
                                    Unreachable.unexpectedBranch();
                                    return;
                                }

                                // Snap the copied area to whole grid steps
                                int step = session.grid.stepTicks(((PianoRollEditor)session.owner.value).gridSetting);
                                int[] bounds = ((NotesRect)range).bounds;
                                // Worked example with step 96, bounds[0] 150 and bounds[2] 300:
                                // start is 150 / 96 * 96 = 96 and end is 96 * (300 / 96 + 1) =
                                // 384. An end already on a step, such as 288, still moves up one
                                // step to 384. A step of zero throws ArithmeticException here.
                                int start = bounds[0] / step * step;
                                int end = step * (bounds[2] / step + 1);
                                session.place(notes, start, end, position - ((float)start));
                            }
                        }
                    }
                }
            }
        }
        else if(action == 3) {
            notesEditorFragment0.getNotesViewModel().deleteSelection();
        }
        else if(action == 1000) {
            new ImageEditFragment().N0(notesEditorFragment0.P(), "DialogBottomSheetMenu");
        }

        PopupWindow popupWindow1 = notesEditorFragment0.popupWindow;
        if(popupWindow1 != null) {
            popupWindow1.dismiss();
        }

        notesEditorFragment0.popupWindow = null;
    }
}
