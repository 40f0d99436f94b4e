package pt.selrarel.utils;

import java.io.Serializable;
import java.util.Objects;

/**
 * An immutable pair of two values.
 *
 * @param <V1> The type of the first value.
 * @param <V2> The type of the second value.
 */
public class Pair<V1, V2> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The first value of the pair. */
    private final V1 v1;

    /** The second value of the pair. */
    private final V2 v2;

    /**
     * Creates a new pair of the two given values.
     *
     * @param v1 The first value.
     * @param v2 The second value.
     */
    public Pair(final V1 v1, final V2 v2) {
        this.v1 = v1;
        this.v2 = v2;
    }

    /**
     * Gets the first value of the pair.
     * @return The first value.
     */
    public V1 getV1() {
        return v1;
    }

    /**
     * Gets the second value of the pair.
     * @return The second value.
     */
    public V2 getV2() {
        return v2;
    }

    /**
     * Two pairs are equal when both their first and their second values are equal.
     * @param o The object to compare with.
     * @return True if o is a pair with equal values, false otherwise.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Pair)) return false;
        Pair<?, ?> other = (Pair<?, ?>) o;
        return Objects.equals(v1, other.v1) && Objects.equals(v2, other.v2);
    }

    /**
     * Computes the hash code from both values.
     * @return The hash code of the pair.
     */
    @Override
    public int hashCode() {
        return Objects.hash(v1, v2);
    }
}
