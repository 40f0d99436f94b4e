package pt.selrarel.expere;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A node in an n-ary tree.
 *
 * @param <E> The type of the data stored in the node.
 *
 * @see Tree
 */
public class TreeNode<E> implements Serializable {

    private static final long serialVersionUID = 1L;
    /** The value stored in the node. */
    private E value;
    /** The id of the state represented by the node. */
    private int id;
    /** The depth of the node in the tree. */
    private int depth;
    /** list of paths to screenshots associated with the node. */
    private final ArrayList<String> images;
    /** Whether this node is a supernode. */
    private boolean superNode;
    /** Whether this node is involved in a permission request. */
    private boolean permissionRequest;
    /** Whether this node is involved in a crash. */
    private boolean crash;
    /** Information associated with the node. */
    private final ArrayList<String> infos;

    /**
     * Constructs a new TreeNode with the specified value, id, and depth.
     *
     * @param value The value to be stored in the node.
     * @param id    The id of the state represented by the node.
     * @param depth The depth of the node in the tree.
     */
    public TreeNode(final E value, final int id, final int depth) {
        this.value = value;
        this.id = id;
        this.depth = depth;
        superNode = false;
        infos = new ArrayList<>();
        images = new ArrayList<>();
    }

    /**
     * Retrieves the value stored in the node.
     *
     * @return The value stored in the node.
     */
    public E getValue() {
        return this.value;
    }

    /**
     * Modifies the value stored in the node.
     *
     * @param value The new value of the node.
     */
    public void setValue(final E value) {
        this.value = value;
    }

    /**
     * Marks the node as a supernode.
     */
    public void enableMultiplesRoots() {
        this.superNode = true;
    }

    /**
     * Marks the node as being involved in a permission request.
     */
    public void enablePermissionRequest() {
        this.permissionRequest = true;
    }

    /**
     * Returns true if this node is a supernode.
     *
     * @return true if this node is a supernode
     */
    public boolean isSuperNode() {
        return this.superNode;
    }

    /**
     * Returns true if this node is involved in a permission request.
     *
     * @return true if this node is involved in a permission request
     */
    public boolean hasPermissionRequest() {
        return this.permissionRequest;
    }

    /**
     * Marks the node as being involved in a crash.
     */
    public void enableCrash() {
        this.crash = true;
    }

    /**
     * Returns true if this node is involved in a crash.
     *
     * @return true if this node is involved in a crash
     */
    public boolean didCrash() {
        return this.crash;
    }

    /**
     * Associates a screenshot with the node.
     *
     * @param image The path to the screenshot file.
     */
    public void addImage(final String image) {
        this.images.add(image);
    }

    /**
     * Returns the list of paths to screenshots associated with this node.
     *
     * @return the list of paths to screenshots associated with this node
     */
    public ArrayList<String> getImages() {
        return this.images;
    }

    /**
     * Associates information with the node.
     *
     * @param info The information to be associated with the node.
     */
    public void addInfo(final String info) {
        this.infos.add(info);
    }

    /**
     * Returns the information associated with this node.
     *
     * @return the information associated with this node
     */
    public ArrayList<String> getInfos() {
        return this.infos;
    }

    /**
     * Returns the id of the state represented by this node.
     *
     * @return the id of the state represented by this node
     */
    public int getId() {
        return this.id;
    }

    /**
     * Sets the id.
     * @param id The new id.
     */
    public void setId(final int id) {
        this.id = id;
    }

    /**
     * Gets the depth of the node.
     * @return The depth of the node.
     */
    public int getDepth() {
        return this.depth;
    }

    /**
     * Sets the depth of the node.
     * @param depth The depth of the node.
     */
    public void setDepth(final int depth) {
        this.depth = depth;
    }
}
