/*
 * Finds elements under a root with a jsoup Evaluator. select walks the whole tree with
 * NodeTraversor and a CollectingVisitor that adds each matching Element to one shared Elements
 * list. ClosestFinder walks the subtree below a start node by hand and keeps the first match. Both
 * pass the same root to the evaluator for every test.
 */
package app.html.select;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.NodeFilter;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

/**
 * Collects a list of elements that match the supplied criteria.
 *
 */
public final class ElementCollector {

    /**
     * Returns every Element reached by NodeTraversor.traverse from root that the evaluator accepts,
     * in walk order. The result is empty when nothing matches.
     */
    public static Elements select(Evaluator eval, Element root) {
        Elements elements = new Elements();
        NodeTraversor.traverse(new CollectingVisitor(root, elements, eval), root);
        return elements;
    }

    public static final class CollectingVisitor implements NodeVisitor {
        public final Element root;
        public final Elements results;
        public final Evaluator evaluator;

        public CollectingVisitor(Element root, Elements results, Evaluator evaluator) {
            this.root = root;
            this.results = results;
            this.evaluator = evaluator;
        }

        @Override
        public final void tail(Node v, int i) {
        }

        @Override
        public final void head(Node vv, int i) {
            // Text, comment and other non-Element nodes are skipped. Because tail does nothing,
            // each element is tested once, on entry.
            if (vv instanceof Element) {
                Element v = (Element) vv;
                if (evaluator.matches(root, v))
                    results.add(v);
            }
        }
    }

    public static final class ClosestFinder {
        public final Evaluator evaluator;
        public Element root = null;
        public Element found = null;

        public ClosestFinder(Evaluator evaluator) {
            this.evaluator = evaluator;
        }

        /**
         * Depth-first, pre-order walk of start and its descendants that returns the first element
         * the evaluator accepts, or null. depth counts levels below start, so the climb never goes
         * above start. Example: start has children a and b, and a has child c; the order is start,
         * a, c, b, and after b the climb reaches start at depth 0 and the walk ends. root and
         * found are kept as fields and found is reset on each call.
         */
        public final Element findClosest(Element root, Element start) {
            this.root = root;
            this.found = null;

            NodeFilter.FilterResult stop = NodeFilter.FilterResult.STOP;
            NodeFilter.FilterResult cont = NodeFilter.FilterResult.CONTINUE;
            NodeFilter.FilterResult skip = NodeFilter.FilterResult.SKIP_CHILDREN;
            NodeFilter.FilterResult rem = NodeFilter.FilterResult.REMOVE;

            int depth = 0;
            Node r = start;
            while (r != null) {
                NodeFilter.FilterResult result;
                if (r instanceof Element) {
                    Element el = (Element) r;
                    // A match at start itself returns start without descending into it.
                    if (evaluator.matches(this.root, el)) {
                        found = el;
                        result = stop;
                    } else {
                        result = cont;
                    }
                } else {
                    result = cont;
                }

                if (result == stop)
                    break;
                if (result == cont && r.childNodeSize() > 0) { // walk down
                    r = r.childNode(0);
                    ++depth;
                    continue;
                }
                Node parent;
                for (; r.nextSibling() == null && depth > 0; r = parent) { // walk up while there is no next sibling
                    if (result == cont || result == skip) {
                        result = cont;
                    }
                    parent = r.parent();
                    --depth;
                    if (result == rem) {
                        r.remove();
                    }
                    result = cont;
                }
                if (result == cont || result == skip) {
                    result = cont;
                }
                // Reached after climbing back to start, or at once when start has no children, so
                // start's own siblings are never visited.
                if (r == start)
                    break;
                Node next = r.nextSibling();
                if (result == rem) {
                    r.remove();
                }
                r = next;
            }

            return found;
        }
    }
}
