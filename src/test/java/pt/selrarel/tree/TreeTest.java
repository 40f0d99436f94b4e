package pt.selrarel.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Tests of the plain tree. */
class TreeTest {

    /** A folder for the files the tests write. */
    @TempDir
    Path dir;

    /** The root comes from the constructor or from the first fatherless child; children join by value or node. */
    @Test
    void buildsFromValuesAndNodes() {
        assertEquals("root", new Tree<>("root").getRoot().getValue());
        Tree<String> tree = new Tree<>();
        TreeNode<String> root = new TreeNode<>("r");
        assertTrue(tree.addChild(null, root));
        assertSame(root, tree.getRoot());
        assertFalse(tree.addChild(null, new TreeNode<>("other")));
        assertTrue(tree.addChild("r", "a"));
        assertTrue(tree.addChild(root, new TreeNode<>("b", root)));
    }

    /** A saved tree loads back with the same root; a missing file loads as null. */
    @Test
    void savesAndLoads() {
        Tree<String> tree = new Tree<>("root");
        tree.addChild("root", "a");
        String file = dir.resolve("tree.ser").toString();
        tree.serialize(file);
        assertEquals("root", Tree.deserialize(file).getRoot().getValue());
        assertNull(Tree.deserialize(dir.resolve("missing.ser").toString()));
    }
}
