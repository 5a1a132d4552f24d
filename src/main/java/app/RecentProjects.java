package app;

import unnamed.GrooveboxController;

/** The screen opened most recently, kept in the app's preferences. */
public final class RecentProjects {

    private static final RecentProjects INSTANCE = new RecentProjects();

    public static RecentProjects get() {
        return INSTANCE;
    }

    public void add(String name) {
        GrooveboxController.get().preferences.preferences.edit().putString("recent_activity", name).apply();
    }
}
