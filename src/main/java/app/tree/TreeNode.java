/*
 * A tree node with its id, parent id, label and expanded flag, linked to its parent and children.
 */
package app.tree;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    public TreeNode parent = null;
    public int id;
    public String label;
    public int pid = 0;
    public boolean expanded = false;

    public List<TreeNode> children = new ArrayList<>();

    public TreeNode() {
    }

    /**
     * Counts the parent links up to the root, e.g. root→a→b gives b a depth of 2.
     */
    public int depth() {
        if (parent == null)
            return 0;

        return parent.depth() + 1;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Expanding a node collapses its direct children. setExpanded(false) does not recurse, so
        // grandchildren keep their state.
        if (expanded) {
            for (final TreeNode c : children) {
                c.setExpanded(false);
            }
        }
    }

    public TreeNode(int id, int pid, String label){
        this.id = id;
        this.pid = pid;
        this.label = label;
    }
}
