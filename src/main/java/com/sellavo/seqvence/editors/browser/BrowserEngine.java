package com.sellavo.seqvence.editors.browser;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import filebrowser.BrowserEntry;
import unnamed.SampleLibraries;

/**
 * The file browser behind BrowserView. A location is a path below Home: "files7cffee04b571/..."
 * are the app's own files in the assets (shown as Internal), "filesaa5a05c8c883/..." the user's
 * samples on the device (My Samples, the imported samples folder). It lists the folders and the
 * files with one of its extensions (no extension: folders only), folders first, and tells its
 * listener each time the location changes.
 */
public class BrowserEngine {

    public static final String HOME = "files98b4f18b1a3e";
    public static final String INTERNAL = "files7cffee04b571";
    public static final String MY_SAMPLES = "filesaa5a05c8c883";

    public interface BrowserEngineListener {
        void refresh();
    }

    private final Context context;
    private final String home;
    private final List<String> extensions;
    private final List<BrowserEntry> entries = new ArrayList<>();
    private String location;
    private BrowserEngineListener listener;

    public BrowserEngine(Context context, String home, String... extensions) {
        this.context = context.getApplicationContext();
        this.home = home;
        this.extensions = Arrays.asList(extensions);
        this.location = home;
    }

    public void setListener(BrowserEngineListener listener) {
        this.listener = listener;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /** The current folder: an asset path for Internal, the folder's absolute path for My Samples. */
    public String getDirectory() {
        return realPath(location);
    }

    public int getCount() {
        return entries.size();
    }

    public BrowserEntry getEntry(int position) {
        return entries.get(position);
    }

    public boolean isDirectory(int position) {
        return entries.get(position).getType() == 0;
    }

    public boolean canEnter(int position) {
        return position >= 0 && position < entries.size() && isDirectory(position);
    }

    public void enter(int position) {
        String name = entries.get(position).getName();
        location = location.equals(HOME) ? name : location + "/" + name;
        reload();
    }

    public void goHome() {
        location = home;
        reload();
    }

    /** One folder up; Home is the top. */
    public void goUp() {
        int slash = location.lastIndexOf('/');
        location = slash > 0 ? location.substring(0, slash) : HOME;
        reload();
    }

    /** Lists the location again; an unknown location lists nothing. */
    public void reload() {
        entries.clear();
        Map<String, Integer> found = new LinkedHashMap<>();
        if (location.equals(HOME)) {
            found.put(INTERNAL, 0);
            found.put(MY_SAMPLES, 0);
        } else if (location.startsWith(INTERNAL)) {
            try {
                String[] names = context.getAssets().list(location);
                for (String name : names != null ? names : new String[0]) {
                    // A listing may name the files below a folder ("folder/file").
                    String first = name.split("/")[0];
                    String[] below = context.getAssets().list(location + "/" + first);
                    found.put(first, name.contains("/") || (below != null && below.length > 0) ? 0 : 1);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (location.startsWith(MY_SAMPLES)) {
            File[] files = new File(realPath(location)).listFiles();
            for (File file : files != null ? files : new File[0]) {
                found.put(file.getName(), file.isDirectory() ? 0 : 1);
            }
        }
        for (Map.Entry<String, Integer> item : found.entrySet()) {
            if (item.getValue() == 0 || shows(item.getKey())) {
                entries.add(new BrowserEntry(item.getKey(), item.getValue()));
            }
        }
        entries.sort(Comparator.comparingInt(BrowserEntry::getType).thenComparing(entry -> entry.getName().toLowerCase(Locale.ROOT)));
        if (listener != null) {
            listener.refresh();
        }
    }

    private boolean shows(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String extension : extensions) {
            if (lower.endsWith("." + extension)) {
                return true;
            }
        }
        return false;
    }

    /** The path a location stands for: asset paths stay, My Samples lies in the imported samples folder. */
    public String realPath(String path) {
        if (path.startsWith(MY_SAMPLES)) {
            return SampleLibraries.getImportedSamplesDir(context).getAbsolutePath() + path.substring(MY_SAMPLES.length());
        }
        return path;
    }

    /** Opens a file that realPath gives: from the assets or from the device. */
    public InputStream open(String path) throws IOException {
        return path.startsWith(INTERNAL) ? context.getAssets().open(path) : new FileInputStream(path);
    }

    /** The name a location or folder is shown under. */
    public static String label(String name) {
        return name.equals(HOME) ? "Home" : name.equals(MY_SAMPLES) ? "My Samples" : name.replace(INTERNAL, "Internal");
    }
}
