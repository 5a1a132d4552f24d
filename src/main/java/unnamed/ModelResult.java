package unnamed;

/** The outcome of ProjectLoader.loadProject: a ModelFailure or a ModelSuccess. */
public abstract class ModelResult {
}
