package unnamed;

/** A row of the sample browser's list: a folder (FolderRow) or a sample (FileRow). */
public interface ListRow {
}
