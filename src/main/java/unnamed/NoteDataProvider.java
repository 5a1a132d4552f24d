package unnamed;

/** What the notes view asks its fragment (NotesEditorFragment) for: the tick step it snaps to. */
public interface NoteDataProvider {
    int getEditorState();
}
