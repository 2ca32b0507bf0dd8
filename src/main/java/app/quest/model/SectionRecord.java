/*
 * Holds a section's id, name and question list, keeping the passed list itself; the rand argument
 * is not stored.
 */
package app.quest.model;

import java.util.List;

public class SectionRecord {

    public int groupId;
    public String groupName;

    public List<QuestionRecord> items;

    public SectionRecord(int id, String name, List<QuestionRecord> questions, boolean rand) {
        groupId = id;
        groupName = name;
        items =  questions;
    }
}
