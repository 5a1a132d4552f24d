/*
 * Wraps a file or folder as a browser node. Its children are built on the first request from the
 * folder listing: subfolders and audio-extension files are kept, dot-prefixed names are dropped,
 * and folders sort before files by case-insensitive name. The sorted list is stored in children
 * and returned on every later call, so the disk is read once per node. A node built with mask 0
 * shows the fixed label; its children show their own file names.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

/**
 * File-system backed tree node for the audio file browser.
 *
 */
public final class AudioFileNode implements BrowserNode {

    /**
     * Matched against the lowercased text after a file's last dot, so "Kick.WAV" matches but
     * "kick.mp3" does not.
     */
    public static final Set<String> AUDIO_EXTENSIONS = ArraysKt.toSet(new String[]{"ogg", "wav", "aif", "aiff", "flac"});
    public final File         file;
    public final String       customName;
    public       BrowserNode  parent;
    public       List<AudioFileNode> children;

    public AudioFileNode(File file, AudioFileNode parent, int defaultsMask) {
        // Bit 2 leaves the custom name unset, bit 4 leaves the parent unset.
        this.file = file;
        this.customName = (defaultsMask & 2) != 0 ? null : "Imported Samples";
        this.parent = (defaultsMask & 4) != 0 ? null : parent;
    }

    // ----- BrowserNode -----

    @Override public String getName()     { return customName != null ? customName : file.getName(); }
    @Override public String getPath()     { return file.getAbsolutePath(); }
    @Override public boolean isDirectory() { return file.isDirectory(); }
    @Override public boolean isExpandable() { return true; }
    @Override public String getDetails() { return null; }
    @Override public BrowserNode getParent()    { return parent; }
    public void setParent(BrowserNode p) { this.parent = p; }
    /**
     * Once children is set, the same list is returned, so files added or removed on disk later are
     * not seen.
     */
    @Override public Object children(Continuation $completion) {
        if (children != null) return children;
        File[] contents = file.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, which gives
        // an empty child list.
        List<File> filesRef = contents != null ? ArraysKt.asList(contents) : CollectionsKt.emptyList();

        List<File> filtered = new ArrayList<>();
        for (File f : filesRef) {
            if (f.isDirectory()) {
                filtered.add(f);
                continue;
            }
            String name = f.getName();
            // With no dot, the whole name becomes the extension, e.g. "README" gives "readme",
            // which is not in the set.
            String ext = StringsKt.substringAfterLast(name, '.', name);
            Locale locale = Locale.ROOT;
            ext = ext.toLowerCase(locale);
            if (AUDIO_EXTENSIONS.contains(ext)) {
                filtered.add(f);
            }
        }
        List<File> visibleFiles = new ArrayList<>();
        for (File f : filtered) {
            String name = f.getName();
            // This runs after the extension filter, so hidden folders are excluded as well as
            // hidden audio files.
            if (name.length() > 0 && kotlin.text.CharsKt.equals(name.charAt(0), '.', false)) {
                continue;
            }
            visibleFiles.add(f);
        }

        ArrayList<AudioFileNode> nodeList = new ArrayList<>(visibleFiles.size());
        for (File f : visibleFiles) {
            // Mask 2 clears the custom label so each child shows its file name, while this node
            // stays its parent.
            nodeList.add(new AudioFileNode(f, this, 2));
        }

        // Folders first, then by name, ignoring case.
        List<AudioFileNode>  sortedChildren = CollectionsKt.sortedWith(
                nodeList, Comparator.comparing((AudioFileNode node) -> !node.isDirectory()).thenComparing(node -> node.file.getName().toLowerCase(Locale.ROOT))
        );
        children = sortedChildren;
        return sortedChildren;
    }
}
