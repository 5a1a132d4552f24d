package filebrowser;

/** What BrowserView.getItemInfo answers: the current folder and, for a file, its name. */
public class BrowserItemInfo {
    public String directory;
    public boolean hasEntry;
    public String entryName;
}
