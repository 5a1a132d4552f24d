package unnamed;

/** What the automation lane's view (ViewEditorParams) draws from: its fragment, AutomationEditorFragment. */
public interface DataProvider {
}
