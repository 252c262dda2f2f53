package app.resources.ids;

import app.R;

/**
 * Holds one constant. Its value is a compile-time constant, so javac copies it into every class
 * that reads it, and callers must be recompiled if it changes.
 */
public abstract class SingleIdHolder {
    /**
     * Distinct from the PairIdHolderC values, so all three can sit as labels in one switch.
     */
    public static final int firstId = R.bool.firstId;

}
