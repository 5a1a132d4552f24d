/*
 * Holds a tagged value and, when used as an overlay listener for a notes editor, turns popup menu
 * choices into copy, paste and delete on the piano roll. Copy (action 0) packs the selected notes
 * into the static ClipboardHolder.current, together with either a tick range or a rectangle. Paste
 * (action 1) reads that same static and places notes at the editor's last touch point. Delete
 * (action 3) removes the selection. Each path ends by dismissing the fragment's popup and nulling
 * its field, except the early Unreachable exits.
 */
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

public final class DispatchHolder implements OverlayListener {
    /**
     * Tag byte supplied by the caller; nothing in this class reads it.
     */
    public final byte kind;
    public Object value;

    public DispatchHolder(Object obj, byte kind) {
        this.kind = kind;
        this.value = obj;
    }

    /**
     * Only frameLayout is kept as the value; the layout argument is not stored.
     */
    public DispatchHolder(LinearLayout layout, FrameLayout frameLayout, byte kind) {
        this.kind = kind;
        this.value = frameLayout;
    }

    @Override
    public void handleMenuAction(int action) {
        // The cast means handleMenuAction needs value to be a NotesEditorFragment, otherwise it
        // throws ClassCastException.
        NotesEditorFragment notesEditorFragment0 = (NotesEditorFragment)this.value;
        NoSlots noSelection = NoSlots.INSTANCE;
        if(action == 0) {
            PianoRollEditor pianoRollEditor0 = notesEditorFragment0.getNotesViewModel();
            PatternDisplayInfo patternDisplayInfo0 = pianoRollEditor0.editContext;
            ClockState clockState0 = pianoRollEditor0.gridModel;
            // The clipboard is cleared before anything is read, so copying with no selection
            // (NoSlots) leaves it null rather than holding the previous copy.
            ClipboardHolder.current = null;
            LayoutContainer selection = pianoRollEditor0.selectionState;
            MacroKey range = selection.shape;
            ArrayList notes = selection.selectedNotes;
            if(range instanceof MacroRange) {
                SortedRecordBuffer rt0 = new SortedRecordBuffer(clockState0.ticksPerBeat, notes);
                boolean isDrums = patternDisplayInfo0.isDrumsPattern;
                byte[] bytes = rt0.toBytes();
                MacroRange macroRange = (MacroRange)range;
                int from = macroRange.ppqFrom;
                int to = macroRange.ppqTo;
                // A fresh MacroRange is stored so the clipboard keeps its own from/to ticks,
                // independent of the selection object.
                MacroRange rangeCopy = new MacroRange(from, to);
                ClipboardHolder.current = new ClipboardNotes(isDrums, bytes, rangeCopy);
            }
            else if(!range.equals(noSelection)) {
                if(!(range instanceof NotesRect)) {
                    Unreachable.fail();
                    return;
                }

                SortedRecordBuffer rt1 = new SortedRecordBuffer(clockState0.ticksPerBeat, notes);
                boolean isDrums = patternDisplayInfo0.isDrumsPattern;
                byte[] bytes = rt1.toBytes();
                int[] bounds = ((NotesRect)range).bounds;
                // The bounds array is copied so later changes to the live selection's array do not
                // alter the clipboard rectangle.
                int[] boundsCopy = Arrays.copyOf(bounds, bounds.length);
                NotesRect rect = new NotesRect(boundsCopy);
                ClipboardHolder.current = new ClipboardNotes(isDrums, bytes, rect);
            }

            // This runs after the clipboard is filled, because the notes list and shape were read
            // from this selection.
            pianoRollEditor0.clearSelection();
            PopupWindow popupWindow0 = notesEditorFragment0.popupWindow;
            if(popupWindow0 != null) {
                popupWindow0.dismiss();
            }

            notesEditorFragment0.popupWindow = null;
            // Returns early so the shared dismissal at the end does not run a second time.
            return;
        }

        if(action == 1) {
            PianoRollEditor pianoRollEditor1 = notesEditorFragment0.getNotesViewModel();
            PatternDisplayInfo patternDisplayInfo1 = pianoRollEditor1.editContext;
            ClipboardData clip = ClipboardHolder.current;
            if(clip != null) {
                float[] touch = pianoRollEditor1.touchPoint;
                // Paste needs both a clipboard and a recorded touch point; if either is null,
                // nothing is pasted and only the popup is closed.
                if(touch != null) {
                    float x = touch[0];
                    float y = touch[1];
                    if(clip instanceof ClipboardParams) {
                        ArrayList notes = new ArrayList();
                        ByteBuffer byteBuffer0 = ByteBuffer.wrap(((ClipboardParams)clip).data).order(ByteOrder.LITTLE_ENDIAN);
                        byteBuffer0.getClass();
                        notes.clear();
                        // The leading int is skipped. The next int is the record count, and each
                        // record then takes 9 little-endian bytes: int tick, short position, and
                        // three single bytes.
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

                        int[] bounds = (patternDisplayInfo1.isDrumsPattern ? StringUtils.computeBounds(6, notes) : StringUtils.computeBoundsWithEnds(notes));
                        if(bounds != null) {
                            // Notes are shifted so that their left bound lands on the touch x. For
                            // example, with x = 480 and bounds[0] = 96, every note moves right by
                            // 384. Vertical offset stays 0.
                            pianoRollEditor1.moveNotes(notes, x - ((float)bounds[0]), 0.0f);
                        }
                    }
                    else {
                        if(!(clip instanceof ClipboardNotes)) {
                            Unreachable.fail();
                            return;
                        }

                        ClipboardNotes notesClip = (ClipboardNotes)clip;
                        byte[] bytes = notesClip.data;
                        // Notes copied from a drum pattern paste only into a drum pattern, and
                        // non-drum notes only into a non-drum pattern; on a mismatch nothing is
                        // pasted.
                        if(notesClip.isDrums == patternDisplayInfo1.isDrumsPattern) {
                            MacroKey range = notesClip.range;
                            if(range instanceof MacroRange) {
                                // A range copy pastes at the touch x only, ignoring y, with the
                                // final flag false. A rectangle copy also uses the touch y, with
                                // the flag true.
                                pianoRollEditor1.pasteNotes(bytes, x, 0.0f, false);
                            }
                            else if(!range.equals(noSelection)) {
                                if(!(range instanceof NotesRect)) {
                                    Unreachable.fail();
                                    return;
                                }

                                pianoRollEditor1.pasteNotes(bytes, x, y, true);
                            }
                        }
                    }
                }
            }
        }
        else if(action == 3) {
            // Any other action value, such as 2, skips straight to closing the popup.
            notesEditorFragment0.getNotesViewModel().deleteSelectedNotes();
        }
        PopupWindow popupWindow1 = notesEditorFragment0.popupWindow;
        if(popupWindow1 != null) {
            popupWindow1.dismiss();
        }

        notesEditorFragment0.popupWindow = null;
    }
}
