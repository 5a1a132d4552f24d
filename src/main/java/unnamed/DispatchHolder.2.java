// Actions of DispatchHolder.handleMenuAction (kind 13, the piano-roll selection's menu) whose targets are not
// in the build: 2 (paste into the tool band's range: DragSession's place and grid are in no file; the tool
// band's paste menu needs a picked tool, ToolState.activeTool, which only ImageEditFragment's buttons set) and
// 1000 (the selection menu's "more" button: the tools sheet ImageEditFragment, out of the build with its
// view model members scrollBy, viewport and setArea). Until they join, these two options only close the popup.

        else if(action == 2) {
            // Pastes the static clipboard into the tool band at the session's position.
            DragSession session = notesEditorFragment0.getNotesViewModel().dragSession;
            PianoRollEditor owner = (PianoRollEditor)session.owner.value;
            ClipboardData clip = ClipboardHolder.current;
            if(clip != null) {
                float position = session.position;
                // A negative position, or an empty clipboard, pastes nothing.
                if(!(position < 0.0f)) {
                    if(clip instanceof ClipboardParams) {
                        ClipboardParams paramsClip = (ClipboardParams)clip;
                        // The paste goes ahead only when the clip's drum flag matches the target
                        // pattern's; otherwise nothing happens.
                        if(paramsClip.pattern.isDrums() == owner.editContext.isDrumsPattern) {
                            ArrayList notes = new ArrayList();
                            // The little-endian layout is an int end, an int count, then count
                            // records of 9 bytes each: int tick, short position in pattern, then
                            // length, channel and velocity mode bytes. For example, count 2 makes
                            // 8 + 18 = 26 bytes.
                            ByteBuffer byteBuffer1 = ByteBuffer.wrap(paramsClip.data).order(ByteOrder.LITTLE_ENDIAN);
                            byteBuffer1.getClass();
                            notes.clear();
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

                            // A params clip is placed over ticks 0 to end at the position.
                            session.place(notes, 0, end, position);
                        }
                    }
                    else {
                        if(!(clip instanceof ClipboardNotes)) {
                            // Any other clipboard type stops here without placing.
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
                            // The leading end value is skipped because this clip's range comes
                            // from notesClip.range.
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
                                // The offset is the position minus the range start. For example,
                                // from = 384 and position = 960 give 576.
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
                                int start = bounds[0] / step * step;
                                // start rounds the left edge down to a step, and end rounds the
                                // right edge down and then adds one whole step. For example, step
                                // 96 with bounds 100 and 250 gives start 96 and end 288.
                                int end = step * (bounds[2] / step + 1);
                                session.place(notes, start, end, position - ((float)start));
                            }
                        }
                    }
                }
            }
        }
        else if(action == 1000) {
            // Action 1000 passes a new ImageEditFragment, tagged "DialogBottomSheetMenu", to N0
            // along with the fragment's P().
            new ImageEditFragment().N0(notesEditorFragment0.P(), "DialogBottomSheetMenu");
        }

