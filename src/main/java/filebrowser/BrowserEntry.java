package filebrowser;

/** A row of the file browser: a folder (type 0) or a file (type 1). */
public class BrowserEntry {
    private final String name;
    private final int type;

    public BrowserEntry(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
