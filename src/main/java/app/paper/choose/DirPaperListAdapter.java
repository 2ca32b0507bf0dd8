/*
 * Adapts a list of DirPaperModel entries to rows showing the sub-exam name and detail text. Row
 * views are inflated once and reused through a DirPaperViewHolder stored in the tag. getCount,
 * getItem and getView all index the dirPapers list passed to the constructor.
 */
package app.paper.choose;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.DirPaperModel;

import java.util.List;

public class DirPaperListAdapter extends BaseAdapter{

    public LayoutInflater inflater;
    public List<DirPaperModel> dirPapers;

    public DirPaperListAdapter(Context context,List<DirPaperModel> dirPapers) {
        inflater = LayoutInflater.from(context);
        this.dirPapers = dirPapers;
    }

    @Override
    public int getCount() {
        return dirPapers.size();
    }

    @Override
    public Object getItem(int position) {
        return dirPapers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DirPaperViewHolder holder;
        View view;
        // New rows cache both TextViews in a holder on the tag; a recycled row supplies that
        // holder, so only the text is rebound.
        if (convertView==null) {

            holder = new DirPaperViewHolder();
            // With a null root, the layout parameters from the item XML's root are not applied.
            view = inflater.inflate(R.layout.act_dir_paper_list_item, null);
            holder.titleView = (TextView) view.findViewById(R.id.text_v_title);
            holder.detailView = (TextView) view.findViewById(R.id.text_v_detail);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (DirPaperViewHolder) convertView.getTag();
        }
        holder.titleView.setText(dirPapers.get(position).subExamName);
        holder.detailView.setText(dirPapers.get(position).detail);
        return view;
    }

    public class DirPaperViewHolder {
        public TextView titleView;
        public TextView detailView;
    }
}
