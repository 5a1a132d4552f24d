package t3;

/** The Y axis's parameter of ActivityXYSelectAxisY. */
public class SelectAxisYFragment extends SelectAxisFragment {

    @Override
    protected int axis() {
        return 1;
    }
}
