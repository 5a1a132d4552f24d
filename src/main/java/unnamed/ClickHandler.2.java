// The rest of unnamed/ClickHandler (out of the build, pending.txt): its kinds 0 (Itero's instrument
// tabs, waiting for InstrumentTabsFragment's view model) and 2 (the launcher's pads, waiting for
// LauncherFragment), kept verbatim.
            case 0: {
                EventChannel selectedTab = ((InstrumentTabsFragment) obj).getViewModel().selectedTab;
                // Only indices 0 to 5 are accepted. The value is set only when it differs, so
                // repeated clicks on the current tab do nothing.
                if (i >= 0 && i < 6) {
                    Integer current = (Integer) selectedTab.getValue();
                    if (current == null || current.intValue() != i) {
                        selectedTab.setValue(i);
                    }
                }
                return;
            }
            case 2:
                ((LauncherFragment) obj).getViewModel().select(i);
                return;
