/*
 * Output of a commonmark node tree, either returned as a String or appended to an Appendable.
 */
package text.render;

import org.commonmark.node.Node;

public interface NodeWriter {

    String render(Node node);
    void renderTo(Node node, Appendable appendable);

}
