import java.nio.file.Files;
import java.nio.file.Path;

import pt.selrarel.expere.Tree;

/**
 * A short example of both trees: builds a small explored-states tree, writes it as JSON to the path given
 * and serialized beside it, reads it back, then saves and loads a plain tree.
 */
public class TreeExample {

    /**
     * Runs the example.
     * @param args The path of the JSON file to write.
     * @throws Exception If a file cannot be written.
     */
    public static void main(final String[] args) throws Exception {
        String json = args.length > 0 ? args[0] : "tree.json";
        Tree<String> tree = new Tree<>();
        tree.addNode("home", 0, 0);
        tree.addNode("settings", 1, 1);
        tree.addNode("camera", 2, 1);
        tree.addNode("login", 3, 0);
        tree.addChild(null, "home", null);
        tree.addChild("home", "settings", "click settings");
        tree.addChild("home", "camera", "click camera");
        tree.addChild(null, "login", null);
        tree.permissionRequest("camera");
        tree.addScreenshot("camera", "camera.png");
        tree.serializeToJson(json);
        tree.serialize(json + ".ser");
        Tree<?> read = Tree.deserialize(json + ".ser");
        read.serializeToJson(json + ".read.json");
        System.out.println("Read back: " + Files.readString(Path.of(json + ".read.json")));

        pt.selrarel.tree.Tree<String> plain = new pt.selrarel.tree.Tree<>("root");
        plain.addChild("root", "a");
        plain.addChild("a", "b");
        plain.serialize(json + ".tree.ser");
        System.out.println("Plain tree root: " + pt.selrarel.tree.Tree.deserialize(json + ".tree.ser").getRoot().getValue());
    }
}
