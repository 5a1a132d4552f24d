// Lines of KnobGroup from the first commit that wait for ModulatorFragment (a generator's mixer
// panel, in no file). They go back into KnobGroup.java with it.

    public KnobGroup(ModulatorFragment fx) {
        this.variant = 0;

        KnobGroup b = fx.binding;
        b.getClass();
        firstKnob = b.firstKnob;
        KnobGroup b2 = fx.binding;
        b2.getClass();
        secondKnob = b2.secondKnob;
        KnobGroup b3 = fx.binding;
        b3.getClass();
        thirdKnob = b3.thirdKnob;
        KnobGroup b4 = fx.binding;
        b4.getClass();
        fourthKnob = b4.fourthKnob;
        KnobGroup b5 = fx.binding;
        b5.getClass();
        fifthKnob = b5.fifthKnob;
    }

