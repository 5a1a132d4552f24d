// Kind 4 of PreviewUpdater from the first commit: the navigator's playhead follows the progress
// events of its view model (ProgressEvent, ProgressNone, ProgressUpdate), which are not in the
// tree. It goes back into PreviewUpdater.onChanged as those come in.

            case 4: {
                final ProgressEvent progress = (ProgressEvent)p;
                if (progress.equals(ProgressNone.INSTANCE)) {
                    ((ViewNavigatorGroup)preview.binding.navigatorGroup).setActive(false);
                    return;
                }
                else if (progress instanceof ProgressUpdate) {
                    preview.progressCalculator.restartAtBeat(((ProgressUpdate)progress).beat);
                    ((ViewNavigatorGroup)preview.binding.navigatorGroup).setActive(((ProgressUpdate)progress).active);
                    return;
                }
                else {
                    Unreachable.fail();
                    return;
                }
            }

