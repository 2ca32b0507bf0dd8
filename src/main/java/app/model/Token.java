package app.model;

import app.tree.marker.TreeNodePid;
import app.tree.marker.TreeNodeId;
import app.tree.marker.TreeNodeLabel;

/**
 * Built from an index, score and label, the same argument order TreeNode's constructor takes.
 */
public class Token {
    @TreeNodeId
    public int index;
    @TreeNodePid
    public int score;
    @TreeNodeLabel
    public String label;

    public Token(int index, int score, String label){
        this.index = index;
        this.score = score;
        this.label = label;
    }
}
