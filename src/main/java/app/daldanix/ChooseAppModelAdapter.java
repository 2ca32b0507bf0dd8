/*
 * Shows a list of ExamModel rows. Entries whose s2_ExamCode is "head" are drawn as headings and
 * all others as items, and both kinds are labelled with s4_ExamName.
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

public class ChooseAppModelAdapter extends BaseAdapter {

    public List<ExamModel> models;
    public LayoutInflater inflater;

    public ChooseAppModelAdapter(Context context, List<ExamModel> models) {
        inflater = LayoutInflater.from(context);
        this.models = models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        return models.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so a heading layout
        // is never handed to an item or the other way round.
        View thisRow = convertView;

        // Calling equals on a null s2_ExamCode would throw, so every model in the list needs a
        // code.
        if(models.get(position).s2_ExamCode.equals("head"))
        {
            thisRow = inflater.inflate(R.layout.act_choose_app_model_list_head, null);
            TextView textView = (TextView)thisRow.findViewById(R.id.text_v_head);
            textView.setText(models.get(position).s4_ExamName);
        }
        else
        {
            thisRow = inflater.inflate(R.layout.act_choose_app_model_list_item, null);
            TextView textView = (TextView)thisRow.findViewById(R.id.text_v_item);
            textView.setText(models.get(position).s4_ExamName);
        }

        return thisRow;
    }
}
