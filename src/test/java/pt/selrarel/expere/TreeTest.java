package pt.selrarel.expere;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Tests of the tree of explored states. */
class TreeTest {

    /** A folder for the files the tests write. */
    @TempDir
    Path dir;

    /**
     * Builds a tree with root "a" (id 0), its child "b" (id 1) and a second root "c" (id 2).
     * @return The tree.
     */
    private static Tree<String> smallTree() {
        Tree<String> tree = new Tree<>();
        tree.addNode("a", 0, 0);
        tree.addNode("b", 1, 1);
        tree.addNode("c", 2, 0);
        tree.addChild(null, "a", null);
        tree.addChild("a", "b", "go");
        tree.addChild(null, "c", null);
        return tree;
    }

    /**
     * Writes a tree as JSON and reads the file back.
     * @param tree The tree to write.
     * @return The JSON text.
     * @throws IOException If the file cannot be written or read.
     */
    private String json(final Tree<?> tree) throws IOException {
        Path file = dir.resolve("tree.json");
        tree.serializeToJson(file.toString());
        return Files.readString(file);
    }

    /**
     * Collects the matches of a pattern.
     * @param regex The pattern.
     * @param text The text to search.
     * @return The set of matches.
     */
    private static Set<String> matches(final String regex, final String text) {
        Set<String> found = new HashSet<>();
        Matcher m = Pattern.compile(regex).matcher(text);
        while (m.find()) found.add(m.group());
        return found;
    }

    /** Duplicate values are refused; a second root puts a supernode over both roots. */
    @Test
    void buildsRootsUnderSupernode() {
        Tree<String> tree = new Tree<>();
        assertTrue(tree.addNode("a", 0, 0));
        assertFalse(tree.addNode("a", 5, 5));
        tree.addNode("c", 2, 0);
        tree.addChild(null, "a", null);
        assertEquals("a", tree.getRoot().getValue());
        assertTrue(tree.addChild(null, "c", null));
        assertEquals(-1, tree.getRoot().getId());
        assertTrue(tree.getRoot().isSuperNode());
    }

    /** Each node is written with its fields and each edge once with its action. */
    @Test
    void writesNodesAndEdgesToJson() throws IOException {
        Tree<String> tree = smallTree();
        tree.permissionRequest("b");
        tree.addScreenshot("b", "one.png");
        tree.addScreenshot("b", "two.png");
        tree.getRoot().enableCrash();
        tree.getRoot().addInfo("note");
        String json = json(tree);
        assertTrue(json.contains("{\"Id\": 1, \"Signature\": \"b\", \"Depth\": 1, \"SuperNode\": false, "
                + "\"PermissionRequest\": true, \"Crash\": false, \"Images\": [\"one.png\", \"two.png\"], \"Info\": []}"));
        assertTrue(json.contains("{\"Id\": -1, \"Signature\": \"null\", \"Depth\": -1, \"SuperNode\": true, "
                + "\"PermissionRequest\": false, \"Crash\": true, \"Images\": [], \"Info\": [\"note\"]}"));
        assertEquals(4, json.split("\"Id\"").length - 1);
        assertEquals(3, json.split("\"\\(").length - 1);
        assertEquals(Set.of("\"(0,1)\":\"go\"", "\"(-1,0)\":\"null\"", "\"(-1,2)\":\"null\""),
                matches("\"\\(-?\\d+,-?\\d+\\)\":\"[^\"]*\"", json));
    }

    /** A saved tree loads back with the same nodes and edges; a missing file loads as null. */
    @Test
    void savesAndLoads() throws IOException {
        Tree<String> tree = smallTree();
        tree.addScreenshot("c", "c.png");
        String before = json(tree);
        String file = dir.resolve("tree.ser").toString();
        tree.serialize(file);
        String after = json(Tree.deserialize(file));
        assertEquals(before.length(), after.length());
        assertEquals(matches("\\{\"Id\"[^}]*\\}", before), matches("\\{\"Id\"[^}]*\\}", after));
        assertEquals(matches("\"\\([^\"]*\":\"[^\"]*\"", before), matches("\"\\([^\"]*\":\"[^\"]*\"", after));
        assertNull(Tree.deserialize(dir.resolve("missing.ser").toString()));
    }
}
