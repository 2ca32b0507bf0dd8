/*
 * Lists every entry of subExams. An entry that also appears in exams is drawn as an exam row
 * labelled with s4_ExamName, and any other entry as a sub-exam row labelled with s5_SubExamName.
 * exams only decides the row style, while the count and the items come from subExams.
 */
package app.daldanix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.tbmodel.ExamModel;

import java.util.List;

public class DaldaNixAdapter extends BaseAdapter {


    public List<ExamModel> exams;
    public List<ExamModel> subExams;

    public LayoutInflater inflater;

    public DaldaNixAdapter(Context context, List<ExamModel> exams, List<ExamModel> subExams) {
        inflater = LayoutInflater.from(context);
        this.exams = exams;
        this.subExams = subExams;
    }

    @Override
    public int getCount() {
        return subExams.size();
    }

    @Override
    public Object getItem(int i) {
        return subExams.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View thisRow = convertView;

        // List.contains compares with equals, so an entry counts as an exam when exams holds an
        // equal ExamModel, not necessarily the same object.
        if(exams.contains(subExams.get(position)))
        {
            // Each call inflates a fresh row and ignores convertView, so a row of one kind is
            // never reused for the other.
            thisRow = inflater.inflate(R.layout.act_choose_exam_list_item_exam, null);
            TextView textView = (TextView)thisRow.findViewById(R.id.text_v_exam);
            textView.setText(subExams.get(position).s4_ExamName);

        }
        else
        {
            thisRow = inflater.inflate(R.layout.act_choose_exam_list_item_subexam, null);
            TextView textView = (TextView)thisRow.findViewById(R.id.text_v_subexam);
            textView.setText(subExams.get(position).s5_SubExamName);
        }


        return thisRow;
    }
}
