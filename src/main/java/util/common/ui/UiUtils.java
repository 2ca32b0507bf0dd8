/*
 * Orders and flattens TreeNode trees for AnnotatedTreeAdapter. sortChildren fixes sibling order by
 * id. addVisible walks a subtree depth first, expanding the shallow levels. visibleNodes then
 * keeps only the nodes whose every ancestor is expanded.
 */
package util.common.ui;

import app.tree.TreeNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class UiUtils {

    /**
     * Tree helpers of AnnotatedTreeAdapter.
     */
    public static class TreeHelper {

        // 按id排列n的子节点，确定同级节点的位置
        public static void sortChildren(TreeNode n) {
            // Sorts the list in place, ascending by id. Equal ids keep their order because
            // Collections.sort is stable.
            Collections.sort(n.children, new Comparator<TreeNode>() {
                @Override
                public int compare(TreeNode a, TreeNode b) {
                    return Integer.compare(a.id, b.id);
                }
            });
        }

        // 把node及其全部子孙按树的顺序加入nodes，层数不超过defaultExpandLevel的节点展开
        public static void addVisible(List<TreeNode> nodes, TreeNode node, int defaultExpandLevel, int currentLevel) {
            nodes.add(node);
            // With currentLevel 1 and defaultExpandLevel 1, only the starting node expands. Nodes
            // are never collapsed here, so one already expanded stays open.
            if (defaultExpandLevel >= currentLevel) {
                node.setExpanded(true);
            }
            for (TreeNode child : node.children) {
                addVisible(nodes, child, defaultExpandLevel, currentLevel + 1);
            }
        }

        // 过滤出可见节点：根节点，或所有上级都已展开的节点
        public static List<TreeNode> visibleNodes(List<TreeNode> nodes) {
            List<TreeNode> visible = new ArrayList<>();
            for (TreeNode node : nodes) {
                TreeNode p = node.parent;
                // Climbs while ancestors are expanded. Reaching null means none is collapsed, so a
                // node with no parent always passes.
                while (p != null && p.expanded) {
                    p = p.parent;
                }
                if (p == null) {
                    visible.add(node);
                }
            }
            return visible;
        }
    }
}
