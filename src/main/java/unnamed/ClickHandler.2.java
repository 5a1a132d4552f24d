// The rest of unnamed/ClickHandler (out of the build, pending.txt): its kind 2 (the launcher's pads,
// waiting for LauncherFragment), kept verbatim.
            case 2:
                ((LauncherFragment) obj).getViewModel().select(i);
                return;
