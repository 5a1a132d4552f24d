package unnamed;

/**
 * Wraps one delegate with a kind tag. The tag only picks the type the delegate is cast to; every
 * kind forwards to that type's c method.
 */
public final class TaggedDelegate implements TaggedMarker, Resolver {

    /**
     * Kinds 0 to 7 have named cases. Any other value, including negatives, falls through to the
     * ValueSink cast.
     */
    public final byte kind;
    public final qb1 delegate;

    /**
     * The delegate must have the type that kind selects, or resolve, accept and equals throw
     * ClassCastException.
     */
    public TaggedDelegate(qb1 delegate, byte kind) {
        super();
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Returns the delegate instance itself; only its static type depends on kind.
     */
    @Override
    public Resolved resolve() {
        byte kind = this.kind;
        qb1 delegate = this.delegate;
        switch(kind) {
            case 0:
                return (TaskDispatcher3)delegate;
            case 1:
                return (Sink2)delegate;
            case 2:
                return (ListenerDispatcher)delegate;
            case 3:
                return (ListenerDispatcher)delegate;
            case 4:
                return (ResultSink)delegate;
            case 5:
                return (ResultSink)delegate;
            case 6:
                return (PickerResultUpdater)delegate;
            case 7:
                return (ListenerDispatcher)delegate;
            default:
                return (ValueSink)delegate;
        }
    }

    /**
     * Passes the value unchanged to the delegate. Kinds 2, 3 and 7 share one target type, as do 4
     * and 5.
     */
    @Override
    public void accept(Object value) {
        byte kind = this.kind;
        qb1 delegate = this.delegate;
        switch(kind) {
            case 0:
                ((TaskDispatcher3)delegate).c(value);
                break;
            case 1:
                ((Sink2)delegate).c(value);
                break;
            case 2:
                ((ListenerDispatcher)delegate).c(value);
                break;
            case 3:
                ((ListenerDispatcher)delegate).c(value);
                break;
            case 4:
                ((ResultSink)delegate).c(value);
                break;
            case 5:
                ((ResultSink)delegate).c(value);
                break;
            case 6:
                ((PickerResultUpdater)delegate).c(value);
                break;
            case 7:
                ((ListenerDispatcher)delegate).c(value);
                break;
            default:
                ((ValueSink)delegate).c(value);
        }

    }

    /**
     * Equality is identity of delegates. Another TaggedMarker that is also a Resolver is equal
     * when its resolve returns this same instance, whatever its kind. The cast still runs first,
     * so a delegate that does not match this kind throws instead of returning false.
     */
    public boolean equals(Object o) {
        byte kind = this.kind;
        qb1 delegate = this.delegate;
        switch(kind) {
            case 0:
                if (!(o instanceof TaggedMarker) || !(o instanceof Resolver)) {
                    return false;
                } else {
                    if ((TaskDispatcher3)delegate != ((Resolver)o).resolve()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            case 1:
                if (!(o instanceof TaggedMarker) || !(o instanceof Resolver)) {
                    return false;
                } else {
                    if ((Sink2)delegate != ((Resolver)o).resolve()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            case 2:
                if (!(o instanceof TaggedMarker) || !(o instanceof Resolver)) {
                    return false;
                } else {
                    if ((ListenerDispatcher)delegate != ((Resolver)o).resolve()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            case 3:
                if (!(o instanceof TaggedMarker) || !(o instanceof Resolver)) {
                    return false;
                } else {
                    if ((ListenerDispatcher)delegate != ((Resolver)o).resolve()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            case 4:
                if (!(o instanceof TaggedMarker) || !(o instanceof Resolver)) {
                    return false;
                } else {
                    if ((ResultSink)delegate != ((Resolver)o).resolve()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            case 5:
                if (!(o instanceof TaggedMarker) || !(o instanceof Resolver)) {
                    return false;
                } else {
                    if ((ResultSink)delegate != ((Resolver)o).resolve()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            case 6:
                if (!(o instanceof TaggedMarker) || !(o instanceof Resolver)) {
                    return false;
                } else {
                    if ((PickerResultUpdater)delegate != ((Resolver)o).resolve()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            case 7:
                if (!(o instanceof TaggedMarker) || !(o instanceof Resolver)) {
                    return false;
                } else {
                    if ((ListenerDispatcher)delegate != ((Resolver)o).resolve()) {
                        return false;
                    } else {
                        return true;
                    }
                }
            default:
                if (!(o instanceof TaggedMarker) || !(o instanceof Resolver)) {
                    return false;
                } else {
                    if ((ValueSink)delegate != ((Resolver)o).resolve()) {
                        return false;
                    } else {
                        return true;
                    }
                }
        }
    }

    /**
     * Hashes the resolved delegate, so two wrappers around one instance hash alike, as equals
     * requires. A null delegate makes this throw NullPointerException.
     */
    @Override
    public int hashCode() {
        switch(kind) {
            case 0:
                return this.resolve().hashCode();
            case 1:
                return this.resolve().hashCode();
            case 2:
                return this.resolve().hashCode();
            case 3:
                return this.resolve().hashCode();
            case 4:
                return this.resolve().hashCode();
            case 5:
                return this.resolve().hashCode();
            case 6:
                return this.resolve().hashCode();
            case 7:
                return this.resolve().hashCode();
            default:
                return this.resolve().hashCode();
        }
    }
}
