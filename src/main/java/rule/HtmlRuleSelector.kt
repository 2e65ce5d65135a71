package rule

import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.Elements
import org.seimicrawler.xpath.JXDocument
import org.seimicrawler.xpath.JXNode
import java.util.LinkedList

/** A node an XPath rule found: an element or a string (attribute, text()). */
class RuleNode(private val node: JXNode) {
    /** The string, or the element's text. */
    fun value(): String = if (node.isElement) node.asElement().text() else node.asString() ?: ""

    /** The first match of [xpath] relative to this node. */
    fun selectFirst(xpath: String): RuleNode? =
        if (xpath.isEmpty()) null else runCatching { node.selOne(xpath) }.getOrNull()?.let { RuleNode(it) }

    fun selectAll(xpath: String): MutableList<RuleNode?> =
        node.sel(xpath).mapTo(LinkedList()) { RuleNode(it) }

    /** Text with paragraph and line breaks kept. */
    override fun toString(): String = if (node.isElement) textOf(node.asElement()).trim() else value()

    private fun textOf(e: Element): String = buildString {
        for (child: Node in e.childNodes()) when (child) {
            is TextNode -> append(child.text())
            is Element -> when (child.tagName()) {
                "br" -> append('\n')
                "p", "div", "li", "h1", "h2", "h3" -> append('\n').append(textOf(child)).append('\n')
                else -> append(textOf(child))
            }
        }
    }
}

/** Runs XPath rules (JsoupXpath) over a page or a set of elements. */
class HtmlRuleSelector(elements: Elements) {
    constructor(document: Document) : this(Elements(document))

    private val doc = JXDocument.create(elements)

    /** Every match of [xpath] (a LinkedList); empty when the rule is empty or fails. */
    fun selectAll(xpath: String): MutableList<RuleNode?> {
        if (xpath.isEmpty()) return LinkedList()
        return runCatching { doc.selN(xpath) }.getOrDefault(emptyList()).mapTo(LinkedList()) { RuleNode(it) }
    }

    fun selectFirst(xpath: String): RuleNode? =
        if (xpath.isEmpty()) null else runCatching { doc.selNOne(xpath) }.getOrNull()?.let { RuleNode(it) }

    /** Every match, for iterating; each one's toString is its text with breaks kept. */
    fun select(xpath: String): List<RuleNode?> = selectAll(xpath)

    companion object {
        @JvmStatic fun create(document: Document) = HtmlRuleSelector(document)
    }
}
