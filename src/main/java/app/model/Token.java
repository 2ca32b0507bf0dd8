package app.model;

/**
 * Built from an index, score and label, the same argument order TreeNode's constructor takes.
 */
public class Token {

    public Token(int index, int score, String label){
    }
}
