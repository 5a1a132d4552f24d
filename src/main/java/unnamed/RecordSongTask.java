package unnamed;

import java.util.ArrayList;

public final class RecordSongTask implements SongTask {
    public final TaskCategory category;

    public final Significance level;

    public ArrayList albumIds;

    public String albumTitle;

    public ArrayList songIds;

    public String songTitle;

    public RecordSongTask() {
        this.category = TaskCategories.DEFAULT;
        this.level = Significance.SIGNIFICANT;
    }

    public static void saveRecord(String title, ArrayList data) {
        if (title != null && data != null) {
            ChartState state = AppContainer.getInstance().chartState;
            RegionList index = state.activeSceneIndex;
            index.getClass();
            JsonSettings func = new JsonSettings((byte) 1);
            Scene scene = (Scene) CoroutineLauncher.create(func).decode((Deserializer) Scene.Companion.serializer(), title);
            AppContainer.update(index, scene);
            state.state.setAll(data);
        }
    }

    @Override
    public final String getTitle() {
        return "Record song";
    }

    @Override
    public final void recordAlbum() {
        saveRecord(this.albumTitle, this.albumIds);
    }

    @Override
    public final void recordSong() {
        saveRecord(this.songTitle, this.songIds);
    }

    @Override
    public final Significance getLevel() {
        return this.level;
    }

    @Override
    public final TaskCategory getCategory() {
        return this.category;
    }
}
