package pt.selrarel.tree;

import java.io.Serializable;
import java.util.Objects;

/**
 * A node of a {@link Tree}, identified by its value.
 *
 * @param <E> The type of the value stored in the node.
 *
 * @see Tree
 */
public class TreeNode<E> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The value stored in the node. */
    private final E value;

    /** The father of the node, or null for a root. */
    private final TreeNode<E> father;

    /**
     * Creates a node with no father.
     * @param value The value to be stored in the node.
     */
    public TreeNode(final E value) {
        this(value, null);
    }

    /**
     * Creates a node with the given father.
     * @param value The value to be stored in the node.
     * @param father The father of the node, or null for a root.
     */
    public TreeNode(final E value, final TreeNode<E> father) {
        this.value = value;
        this.father = father;
    }

    /**
     * Retrieves the value stored in the node.
     * @return The value stored in the node.
     */
    public E getValue() {
        return value;
    }

    /**
     * Two nodes are equal when their values are equal.
     * @param o The object to compare with.
     * @return True if o is a node with an equal value, false otherwise.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof TreeNode)) return false;
        return Objects.equals(value, ((TreeNode<?>) o).value);
    }

    /**
     * Computes the hash code from the value.
     * @return The hash code of the node.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
