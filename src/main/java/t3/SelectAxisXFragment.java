package t3;

/** The X axis's parameter of ActivityXYSelectAxisX. */
public class SelectAxisXFragment extends SelectAxisFragment {

    @Override
    protected int axis() {
        return 0;
    }
}
