package pt.selrarel.tree;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class represents a tree data structure.
 * @param <E> The type of elements in the tree.
 */
public class Tree<E> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The root node of the tree.
     */
    private TreeNode<E> root;

    /**
     * A map that maps each node to a list of its children.
     */
    private final Map<TreeNode<E>, List<TreeNode<E>>> children;

    /**
     * Creates a new empty tree.
     */
    public Tree() {
        children = new HashMap<>();
    }

    /**
     * Creates a new tree with a single node containing the given value.
     * @param value The value to be stored in the single node of the tree.
     */
    public Tree(final E value) {
        this.root = new TreeNode<>(value);
        children = new HashMap<>();
    }

    /**
     * Returns the root node of the tree.
     * @return The root node.
     */
    public TreeNode<E> getRoot() {
        return this.root;
    }

    /**
     * Adds a child node to the tree, connecting it to a given father node.
     * @param father The father node to which the child node will be connected.
     * @param child The child node to be connected to the father node.
     * @return True if the child node was successfully added, false otherwise.
     */
    public boolean addChild(final TreeNode<E> father, final TreeNode<E> child) {
        if (father == null && root == null) {
            root = child;
            return true;
        }
        else if (father == null) return false;
        else {
            if (!this.children.containsKey(father))
                this.children.put(father, new ArrayList<>());
            return this.children.get(father).add(child);
        }
    }

    /**
     * Adds a child node to the tree, connecting it to a given father node.
     * A new father node is created from the given father value.
     * @param father The value of the father node to which the child node will be connected.
     * @param child The value of the child node to be connected to the father node.
     * @return True if the child node was successfully added, false otherwise.
     */
    public boolean addChild(final E father, final E child) {
        if (father == null)
            return this.addChild(null, new TreeNode<E>(child, null));
        else {
            TreeNode<E> fatherNode = new TreeNode<>(father);
            return this.addChild(fatherNode, new TreeNode<E>(child, fatherNode));
        }
    }

    /**
     * Deserializes a tree from a file.
     * @param fileName The name of the file from which the tree will be deserialized.
     * @return The deserialized tree.
     */
    public static Tree<?> deserialize(final String fileName) {
        Object obj = null;
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(fileName))) {
            obj = ois.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return (Tree<?>) obj;
    }

    /**
     * Serializes the current tree to a file.
     * @param fileName The name of the file to which the tree will be serialized.
     * @throws UncheckedIOException If the file cannot be written.
     */
    public void serialize(final String fileName) {
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(fileName))) {
            oos.writeObject(this);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
