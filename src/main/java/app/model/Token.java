package app.model;

import app.tree.marker.TreeNodePid;
import app.tree.marker.TreeNodeId;
import app.tree.marker.TreeNodeLabel;

/**
 * Built from an id, parent id and label, the same argument order TreeNode's constructor takes.
 */
public class Token {
    @TreeNodeId
    public int id;
    @TreeNodePid
    public int pid;
    @TreeNodeLabel
    public String label;

    public Token(int id, int pid, String label){
        this.id = id;
        this.pid = pid;
        this.label = label;
    }
}
