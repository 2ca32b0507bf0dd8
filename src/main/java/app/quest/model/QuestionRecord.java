/*
 * Plain holder for one question: the constructor stores idx as sequence, lbl as label, txt as body
 * and wt as weight.
 */
package app.quest.model;

public class QuestionRecord {

    public String body;
    public String label;
    public int sequence;
    public int weight;

    public QuestionRecord(int idx, String lbl, String txt, int wt) {
        sequence = idx;
        label = lbl;
        body = txt;
        weight = wt;
    }
}
