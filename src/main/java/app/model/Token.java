package app.model;

import app.tree.marker.Flagged;
import app.tree.marker.Indexed;
import app.tree.marker.Tracked;

/**
 * Built from an index, score and label, the same argument order TreeNode's constructor takes.
 */
public class Token {
    @Indexed
    public int index;
    @Flagged
    public int score;
    @Tracked
    public String label;

    public Token(int index, int score, String label){
        this.index = index;
        this.score = score;
        this.label = label;
    }
}
