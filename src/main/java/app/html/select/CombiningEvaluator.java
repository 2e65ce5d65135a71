/*
 * Combines jsoup evaluators. AndEvaluator matches a node only when every child evaluator matches,
 * and OrEvaluator matches when at least one does. Both loop up to the cached count rather than the
 * list size, so count must be refreshed with updateCount after the evaluators list changes, or
 * added evaluators are ignored.
 */
package app.html.select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jsoup.internal.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.select.Evaluator;

/**
 * Base combining (and, or) evaluator.
 *
 */
public abstract class CombiningEvaluator extends Evaluator {
    /**
     * Number of evaluators.
     */
    public int count = 0;

    public final ArrayList<Evaluator> evaluators = new ArrayList<>();

    public CombiningEvaluator() {
        super();
    }

    /**
     * Copies the list size into count. The constructors call it after filling the list, and
     * matches relies on it.
     */
    public final void updateCount() {
        this.count = evaluators.size();
    }

    public static final class AndEvaluator extends CombiningEvaluator {
        public AndEvaluator(Collection<Evaluator> evaluators) {
            super();
            this.evaluators.addAll(evaluators);
            updateCount();
        }

        public AndEvaluator(Evaluator... evaluators) {
            this(Arrays.asList(evaluators));
        }

        @Override
        public final boolean matches(Element root, Element node) {
            // Walks from the last evaluator to the first and stops at the first failure; with no
            // evaluators it returns true.
            for (int i = count - 1; i >= 0; i--) {
                Evaluator s = evaluators.get(i);
                if (!s.matches(root, node))
                    return false;
            }
            return true;
        }

        @Override
        public final String toString() {
            return StringUtil.join(evaluators, "");

        }
    }

    public static final class OrEvaluator extends CombiningEvaluator {

        public OrEvaluator(Evaluator... evaluators) {
            super();
            List<Evaluator> newEvals = Arrays.asList(evaluators);
            if (this.count > 1)
                this.evaluators.add(new AndEvaluator(newEvals));
            else // 0 or 1
                this.evaluators.addAll(newEvals);
            updateCount();
        }

        @Override
        public final boolean matches(Element root, Element node) {
            // Returns on the first evaluator that matches; with count 0, as after the no-argument
            // constructor, it returns false.
            for (int i = 0; i < count; i++) {
                Evaluator s = evaluators.get(i);
                if (s.matches(root, node))
                    return true;
            }
            return false;
        }

        public OrEvaluator() {
        }

        @Override
        public final String toString() {
            return StringUtil.join(evaluators, ", ");
        }

    }

}
