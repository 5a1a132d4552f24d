// Kinds of EditorActionHandler.invoke from the first commit that can't compile yet, kept verbatim.
// Kind 1 (a preset chosen in a list) waits for its caller and the view model's presetController
// (PresetController), which are in no file. Kind 7 (the snackbar after an automation reset) waits
// for the view model's pendingChange and selectedTrack, ParamKey and the track state's name (the
// automation lane's classes; ToolbarFragment2.2.java holds its observer).

            case 1:
                String presetId = (String) obj;
                presetId.getClass();
                PresetController presetController = toolbarFragment.getViewModel().presetController;
                // Without a preset controller, the selection is ignored.
                if (presetController != null) {
                    presetController.selectPreset(presetId);
                }
                return unit;
            default:
                ParamKey paramKey = (ParamKey) ((Event) obj).consume();
                if (paramKey != null) {
                    TrackState singleTrackState = (TrackState) toolbarFragment.getViewModel().selectedTrack.getValue();
                    // Falls back to "Parameter" when no track is selected or it has no name.
                    String trackLabel = (singleTrackState == null || singleTrackState.name == null) ? "Parameter" : singleTrackState.name;
                    View view = toolbarFragment.rootView;
                    // Without a root view, both the snackbar and the menu refresh are skipped. -1
                    // is Snackbar.LENGTH_SHORT.
                    if (view != null) {
                        String message = toolbarFragment.formatString(new Object[]{paramKey.displayName, trackLabel}, R.string.reset_pattern_done_msg);
                        Snackbar.make(view, message, -1).show();
                        toolbarFragment.updateMenuItems();
                    }
                }
                return unit;
