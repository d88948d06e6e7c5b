/*
 * Contract for handling commonmark nodes: it reports the Node classes it covers and receives nodes
 * through visit.
 */
package text.render;

import java.util.Set;

import org.commonmark.node.Node;

public interface NodeRenderer {

    Set<Class<? extends Node>> getNodeTypes();

    void visit(Node node);

}
