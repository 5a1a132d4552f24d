// The default case of TransportStateHandler.invoke (FragmentTransportLauncher's errorEvents: the song
// recording's outcome), out of the build until FragmentArrangerSheet1 (the arranger sheet that
// TransportLauncherCoroutine kind 0 opens, 500 ms after) is written. Its lines go back in place of
// the default case; the Event's error is its content.

            default:
                if (((Event) obj).getError() != null) {
                    Coroutines.launch(LifecycleScopes.scopeOf(fragmentTransportLauncher.owner()), null, new TransportLauncherCoroutine(fragmentTransportLauncher, null, (byte) 0), 3);
                }
                return unit;
        }
    }
}
