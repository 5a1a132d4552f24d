package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;

/** A view model's factory: its owner's default one, else the fragment's (ArgsFactory's kinds). */
public final class FactoryProducer extends ArgsFactory {
    public FactoryProducer(Fragment fragment, Lazy owner, byte kind) {
        super(fragment, owner, kind);
    }
}
