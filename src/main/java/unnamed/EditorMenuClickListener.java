package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.sellavo.seqvence.editors.feature_super_editors.editor.FragmentEditorContainer;

import java.util.List;

public final class EditorMenuClickListener implements View.OnClickListener {
    public final byte action;
    public final FragmentEditorContainer container;

    public EditorMenuClickListener(FragmentEditorContainer fragment, byte b) {
        this.action = b;
        this.container = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.action) {
            case 0: {
                EditorState state = (EditorState) this.container.getViewModel().currentState.d();
                if (state != null) {
                    List patterns = state.patterns;
                    if (patterns.isEmpty()) {
                        EditorContainerBinding binding = this.container.binding;
                        c13.f(binding.root, 2131886465, -1).h();
                    } else {
                        Context context = this.container.z0();
                        TextView anchor = this.container.binding.patternSelector;
                        vu2 popupMenu = new vu2(context, anchor);
                        c12 menu = (c12) popupMenu.t;
                        menu.a(0, 0, 0, "Notes");
                        int i = 0;
                        for (Object item : patterns) {
                            int i2 = i + 1;
                            // index overflow
                            if (i < 0) {
                                en1.B();
                                throw null;
                            }
                            PatternDisplayInfo patternDisplayInfo = (PatternDisplayInfo) item;
                            menu.a(0, i2, i2, patternDisplayInfo.fullName.length() > 0 ? patternDisplayInfo.fullName : patternDisplayInfo.shortName);
                            i = i2;
                        }
                        popupMenu.w = new EditorMenuItemListener(this.container, (byte) 1);
                        popupMenu.G();
                    }
                }
                break;
            }
            case 1: {
                PatternViewModel viewModel = this.container.getViewModel();
                int length = viewModel.getPatternLength();
                int stepsPerBar = viewModel.gridStyle.stepsPerBar;
                // whole bars needed to hold the pattern, at least one
                int bars = stepsPerBar > 0 ? Math.max(1, (length + stepsPerBar - 1) / stepsPerBar) : 1;
                Context context = this.container.z0();
                String title = this.container.V(2131886510);
                String barsText = String.valueOf(bars);
                UiUtils.showTextInputDialogDefaults(context, title, barsText, "Bars", null, null, "Enter a valid number of bars (1-64)",
                        new ValidatorFunction((byte) 10), new EditorDialogCallback(this.container, (byte) 6), 112);
                break;
            }
            case 2: {
                PatternViewModel viewModel = this.container.getViewModel();
                int trackIndex = viewModel.trackIndex;
                int patternSlot = viewModel.patternSlot;
                boolean unlocked = AppContainer.get().license.status.isUnlocked();
                LimitCheckPassed passed = LimitCheckPassed.INSTANCE;
                Object result;
                // without unlocking, only the first four tracks and pattern slots are allowed
                if (!unlocked && (trackIndex >= 4 || patternSlot >= 4)) {
                    result = new LimitExceeded(PatternLimit.MAX_4_PATTERNS);
                } else {
                    result = passed;
                }
                if (result.equals(passed)) {
                    PatternViewModel viewModel2 = this.container.getViewModel();
                    int slot = viewModel2.patternSlot;
                    PatternStore store = AppContainer.get().session.patternStore;
                    Integer trackId = (Integer) viewModel2.currentTrackId.d();
                    if (trackId != null) {
                        int id = trackId;
                        store.addPattern(id, slot);
                        store.selectPattern(id, slot);
                        store.notifyChanged();
                        viewModel2.updateLockState();
                    }
                } else if (result instanceof LimitExceeded) {
                    Context context = this.container.z0();
                    PatternLimit limit = ((LimitExceeded) result).limit;
                    String message = LimitMessages.describe(context, limit);
                    oy1 builder = new oy1(this.container.z0());
                    ((l6) builder.u).f = message;
                    builder.w(2131886490, new DialogButtonListener((byte) 5));
                    builder.a().show();
                } else if (!result.equals(LimitCheckNone.INSTANCE)) {
                    u81.c();
                }
                break;
            }
            case 3:
                ClipboardHolder.show(this.container.x0(), this.container.getViewModel().trackIndex, this.container.getViewModel().patternSlot);
                break;
            case 4:
                this.container.x0().finish();
                break;
            case 5: {
                Context context = this.container.z0();
                vu2 popupMenu = new vu2(context, v);
                c12 menu = (c12) popupMenu.t;
                menu.a(0, 1, 0, this.container.V(2131886696));
                menu.a(0, 2, 1, this.container.V(2131886563));
                popupMenu.w = new EditorMenuItemListener(this.container, (byte) 2);
                popupMenu.G();
                break;
            }
            default: {
                PatternDisplayInfo pattern = (PatternDisplayInfo) this.container.getViewModel().currentPattern.d();
                if (pattern != null) {
                    boolean show = pattern.sequenceType == SequenceType.NOTES;
                    Context context = this.container.z0();
                    vu2 popupMenu = new vu2(context, v);
                    c12 menu = (c12) popupMenu.t;
                    int menuRes = show ? 2131623939 : 2131623940;
                    new k53(context).inflate(menuRes, menu);
                    MenuItem item = menu.findItem(2131296338);
                    if (item != null) {
                        item.setVisible(false);
                    }
                    popupMenu.w = new EditorMenuItemListener(this.container, (byte) 0);
                    popupMenu.G();
                }
                break;
            }
        }
    }
}
