/*
 * Lets a modifier node take part in nested scrolling. Pre-scroll and pre-fling amounts go to the
 * nearest ancestor NestedScrollNode first, and this node's connection gets what is left.
 * Post-scroll and post-fling go to the own connection first, and the leftover is passed up. The
 * ancestor is looked up again on each call by walking modifier nodes up through the layout nodes.
 * onAttach links the dispatcher in child to this node and its coroutine scope, and onDetach saves
 * the ancestor and unlinks the dispatcher.
 */
package unnamed

import kotlinx.coroutines.isActive

internal class NestedScrollNode(
    var connection: NestedScrollConnection,
    dispatcher: NestedScrollDelegate?
) : ModifierNode(), NestedScrollConnection,
    ObservableNode {

    // 最近一次找到的父节点
    var parentNode: NestedScrollNode? = null
    /**
     * Uses the dispatcher passed in, or a new one if null; onAttach and onDetach rewire its
     * parent, child and scope.
     */
    var child: NestedScrollDelegate = dispatcher ?: NestedScrollDelegate()
    override val traverseKey = "androidx.compose.ui.input.nestedscroll.NestedScrollNode"

    override fun R0(): mq2? = findParentNode()

    override fun onPreScroll(source: Int, available: ScrollOffset): ScrollOffset {
        // onPreScroll 是 parent 优先
        // 尚未附加或不存在父节点时为 0
        val parentConsumed = if (isAttached) findParentNode()?.onPreScroll(
            source,
            available
        ) ?: ScrollOffset(0L) else ScrollOffset(0L)
        // Example: if 100 is available along an axis and the parent takes 30, the connection sees
        // 70; if it then takes 50, the result is 80.
        val preConsumedByParent = connection.onPreScroll(source, available - parentConsumed)
        return parentConsumed + preConsumedByParent
    }

    override fun onAttach() {
        child.parent = this
        child.child = null
        // 父节点状态重置
        parentNode = null
        child.scopeProvider = Finisher(this, 5)
        child.scope = coroutineScope
    }

    override fun onDetach() {
        // The nearest ancestor is stored in parentNode and given to the dispatcher as its child;
        // onPostFling falls back to parentNode when this node is not attached.
        val parent = Holder()
        visitAncestors(this, AncestorCollector(parent, 3))
        parentNode = parent.value as NestedScrollNode?
        this.child.child = parentNode
        // If another node has since set itself as the dispatcher's parent, that link is left in
        // place.
        if (child.parent === this) {
            child.parent = null
            child.scope = null
            child.scopeProvider = CoroutineScopeProvider
        }
    }

    // 父节点的作用域仍然活跃时使用它，否则使用自身 dispatcher 的作用域
    fun nestedCoroutineScope(): CoroutineScope {
        // The call recurses upward, so an ancestor's scope is used whenever the scope it yields is
        // active.
        val parentScope = findParentNode()?.nestedCoroutineScope()
        if (parentScope != null && parentScope.isActive) {
            return parentScope
        }
        // Falls back to the dispatcher's coroutineScope and raises an error if that is null.
        return child.coroutineScope
            ?: error("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
    }

    override fun onPostScroll(source: Int, consumed: ScrollOffset, available: ScrollOffset): ScrollOffset {
        // 先由自身的连接消费，剩余部分再交给父节点
        val childConsumed = connection.onPostScroll(source, consumed, available)
        val myConsumed = if (isAttached) {
            findParentNode()?.onPostScroll(
                source,
                consumed + childConsumed,
                available - childConsumed
            ) ?: ScrollOffset(0L)
        } else {
            ScrollOffset(0L)
        }

        return childConsumed + myConsumed
    }

    // 沿祖先节点查找 traverseKey 与类型都相同的最近节点，0x40000 为可遍历节点的类型标志位
    fun findParentNode(): NestedScrollNode? {
        // A detached node has no ancestors to search, so the result is null.
        if (!isAttached) return null
        if (!node.isAttached) {
            throwIllegalStateException("visitAncestors called on an unattached node")
        }
        // The search starts from the parent of node in this layout node's chain, then continues
        // from the tail of each parent layout node.
        var current: ModifierNode? = node.parent
        var layoutNode: LayoutNode? = requireLayoutNode(this)
        while (layoutNode != null) {
            // Layout nodes whose head aggregate kind set lacks the flag cannot hold a match, so
            // their chains are skipped.
            if ((layoutNode.nodes.head as ModifierNode).aggregateChildKindSet and 0x40000 != 0) {
                while (current != null) {
                    if (current.kindSet and 0x40000 != 0) {
                        var candidate: ModifierNode? = current
                        var stack: NodeVector? = null
                        // Visits each flagged node and its delegates depth first, returning the
                        // first node with the same traverseKey and exactly this class; a subclass
                        // does not match.
                        while (candidate != null) {
                            if (candidate is ObservableNode &&
                                traverseKey == candidate.traverseKey &&
                                NestedScrollNode::class.java === candidate.javaClass
                            ) {
                                return candidate as NestedScrollNode
                            }
                            if (candidate.kindSet and 0x40000 != 0 && candidate is DelegatingNode) {
                                var delegate = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if (delegate.kindSet and 0x40000 != 0) {
                                        // A single flagged delegate replaces candidate in place. A
                                        // second one moves candidate and the rest onto a stack,
                                        // which starts with 16 slots.
                                        if (++count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = NodeVector(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.childNode
                                }
                                // With exactly one flagged delegate, the loop examines it next
                                // without popping the stack.
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = popNode(stack)
                        }
                    }
                    current = current.parent
                }
            }
            layoutNode = layoutNode.parentLayoutNode()
            current = layoutNode?.nodes?.tail as TailNode?
        }
        return null
    }

    override suspend fun onPreFling(available: ButtonArea): ButtonArea {
        val parentConsumed = if (isAttached) findParentNode()?.onPreFling(available) ?: ButtonArea(0L) else ButtonArea(0L)
        val preConsumedByParent = connection.onPreFling(available - parentConsumed)
        return parentConsumed + preConsumedByParent
    }

    override suspend fun onPostFling(consumed: ButtonArea, available: ButtonArea): ButtonArea {
        val childConsumed = connection.onPostFling(consumed, available)
        // Unlike the other three callbacks, which use zero when detached, this falls back to the
        // parentNode saved in onDetach.
        val parent = if (isAttached) findParentNode() else parentNode
        val myConsumed = parent?.onPostFling(consumed + childConsumed, available - childConsumed) ?: ButtonArea(0L)
        return childConsumed + myConsumed

    }

}
