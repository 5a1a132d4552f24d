package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;

/** A view model's factory: its owner's default one, else the fragment's (ArgsFactory's kinds). */
public final class ModelFactory extends ArgsFactory {
    public ModelFactory(Fragment fragment, Lazy owner, byte kind) {
        super(fragment, owner, kind);
    }
}
