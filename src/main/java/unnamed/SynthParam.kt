package unnamed

/**
 * The synth's parameters that the preset panel's random buttons set, by their index in the synth
 * module (SynthParameters names them; the oscillator types are the two unnamed entries, 24 and 25).
 */
enum class SynthParam(val id: Int) {
    OSC_MIX(0),
    OSC_COARSE_TUNE(1),
    OSC_FINE_TUNE(2),
    FILTER_FREQ(6),
    FILTER_RESO(7),
    FILTER_ENV(8),
    FILTER_ATTACK(11),
    FILTER_DECAY(12),
    AMP_ATTACK(15),
    AMP_DECAY(16),
    AMP_SUSTAIN(17),
    OSC_1_TYPE(24),
    OSC_2_TYPE(25),
}

/** A pair of values (a weighted table's entry, a bundle's key and value). */
typealias GridCell<A, B> = Pair<A, B>
