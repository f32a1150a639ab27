/*
 * Orders EmoticonType items by their order field, handing both values to e0_2.v.
 */
package app.callbacks;

import java.util.Comparator;

import app.model.EmoticonType;

public final class CountComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return androidx.biometric.e0_2.v(((EmoticonType) first).order, ((EmoticonType) second).order);
    }
}
