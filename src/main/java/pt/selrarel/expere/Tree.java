package pt.selrarel.expere;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import pt.selrarel.utils.Pair;

/**
 * Represents a tree data structure.
 *
 * @param <E> The type of elements in the tree.
 */
public class Tree<E> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The root node of the tree. */
    private TreeNode<E> root;

    /** A map of nodes in the tree. */
    private final Map<E, TreeNode<E>> nodes;

    /** A map of edges in the tree, represented by a list of (child, action) pairs for each node. */
    private final Map<TreeNode<E>, List<Pair<TreeNode<E>, String>>> edges;

    /** Creates a new empty tree. */
    public Tree() {
        edges = new HashMap<>();
        nodes = new HashMap<>();
    }

    /**
     * Gets the root node of the tree.
     * @return The root node.
     */
    public TreeNode<E> getRoot() {
        return root;
    }

    /**
     * Sets a new root node for the tree. If the current root node is not a supernode, a supernode is created and the
     * current root node is added as its only child. Then, the new root node is added to the supernode.
     *
     * @param anotherRoot The new root node.
     * @return true if the new root node was added successfully, false otherwise.
     */
    private boolean addSetRoot(final TreeNode<E> anotherRoot) {
        if (root == null) {
            root = anotherRoot;
            return true;
        } else {
            if (!root.isSuperNode()) { // if the root is not already a supernode
                TreeNode<E> oldRoot = root;
                addNode(null, -1, -1);
                root = nodes.get(null);
                root.enableMultiplesRoots();

                addChild(root, oldRoot, null);
            }
            return addChild(root, anotherRoot, null);
        }
    }

    /**
     * Adds a child node to the tree.
     *
     * @param father The parent node to which the child node should be added.
     * @param child The child node to add.
     * @param action The action that led to the child node.
     *
     * @return True if the child node was successfully added; otherwise, false.
     */
    private boolean addChild(final TreeNode<E> father, final TreeNode<E> child, final String action) {
        if (father == null)
            return addSetRoot(child);
        else
            return edges.get(father).add(new Pair<>(child, action));
    }

    /**
     * Adds a child node to the tree.
     *
     * @param father The value of the parent node to which the child node should be added.
     * @param child The value of the child node to add.
     * @param action The action that led to the child node.
     *
     * @return True if the child node was successfully added; otherwise, false.
     */
    public boolean addChild(final E father, final E child, final String action) {
        TreeNode<E> childNode = nodes.get(child);
        if (father == null)
            return addChild(null, childNode, action);
        else {
            return addChild(nodes.get(father), childNode, action);
        }
    }

    /**
     * Add a node to the tree.
     * @param node The elements to be stored in the node.
     * @param id The application's step on which the node is located.
     * @param depth The branch's depth.
     * @return True if the node was successfully added to the tree, false otherwise.
     */
    public boolean addNode(final E node, final int id, final int depth) {
        if (nodes.containsKey(node)) return false;
        TreeNode<E> treeNode = new TreeNode<>(node, id, depth);
        return nodes.put(node, treeNode) == null && edges.put(treeNode, new ArrayList<>()) == null;
    }

    /**
     * Marks a node as one where a permission request was made.
     *
     * @param node The value of the node where the permission request was made.
     */
    public void permissionRequest(final E node) {
        nodes.get(node).enablePermissionRequest();
    }

    /**
     * Adds a screenshot to a node.
     * @param node The value of the node to which the screenshot will be associated.
     * @param name The name of the screenshot file.
     */
    public void addScreenshot(final E node, final String name) {
        nodes.get(node).addImage(name);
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
    /**
     * Serializes the tree to a JSON file.
     * @param filename The name of the file to create.
     * @throws IOException If an I/O error occurs.
     */
    public void serializeToJson(final String filename) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append("{ \"Nodes\": [");
        Iterator<TreeNode<E>> it;
        for (it = nodes.values().iterator(); it.hasNext();) {
            sb.append(getNodeDescription(it.next()));
            if (it.hasNext())  sb.append(", ");
        }
        sb.append("], \"Edges\": {");
        Map<Pair<TreeNode<E>, TreeNode<E>>,String> edgeActions = new HashMap<>();

        for (TreeNode<E> src : nodes.values())
            for (Pair<TreeNode<E>,String> p : edges.get(src))
                edgeActions.put(new Pair<>(src, p.getV1()), p.getV2());

        Iterator<Map.Entry<Pair<TreeNode<E>,TreeNode<E>>,String>> it1;
        for (it1 = edgeActions.entrySet().iterator(); it1.hasNext();) {
            Map.Entry<Pair<TreeNode<E>,TreeNode<E>>,String> entry = it1.next();
            sb.append("\"(").append(entry.getKey().getV1().getId()).append(',').
                    append(entry.getKey().getV2().getId()).append(")\"").
                    append(":\"").append(escape(entry.getValue())).append('"');
            if (it1.hasNext()) sb.append(", ");
        }
        sb.append('}').append('}');

        FileOutputStream fos = new FileOutputStream(filename);
        fos.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        fos.flush();
        fos.close();
    }

    /**
     * Returns a string description of a node instance.
     * @param node The node to describe.
     * @return The node's string description.
     */
    private String getNodeDescription(final TreeNode<E> node) {
        if (node == null) return "NULL";

        StringBuilder sb = new StringBuilder();
        sb.append('{').
                append("\"Id\": ").append(node.getId()).append(", ").
                append("\"Signature\": \"").append(escape(node.getValue())).append('"').append(", ").
                append("\"Depth\": ").append(node.getDepth()).append(", ").
                append("\"SuperNode\": ").append(node.isSuperNode()).append(", ").
                append("\"PermissionRequest\": ").append(node.hasPermissionRequest()).append(", ").
                append("\"Crash\": ").append(node.didCrash()).append(", ");

        // Images
        sb.append("\"Images\": [");
        Iterator<String> it2 = node.getImages().iterator();
        while (it2.hasNext()) {
            sb.append('"').append(escape(it2.next())).append('"');
            if (it2.hasNext()) sb.append(", ");
        }
        sb.append("], ");

        // Infos
        sb.append("\"Info\": [");
        it2 = node.getInfos().iterator();
        while (it2.hasNext()) {
            sb.append('"').append(escape(it2.next())).append('"');
            if (it2.hasNext()) sb.append(", ");
        }
        sb.append(']');

        sb.append('}');

        return sb.toString();
    }

    /**
     * Escapes the backslashes and quotes of a value so that it can stand in a JSON string.
     * @param value The value to escape.
     * @return The value's text, escaped.
     */
    private static String escape(final Object value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Deserializing a tree from a JSON file is not supported.
     * @param file The JSON file containing the tree.
     * @return Always null.
     */
    public static Tree<?> deserializeFromJson(final File file) {
        return null;
    }
}
