/*
 * Binds a list of InfoModel records to list rows, each showing a title, detail, visit count and
 * date. getView inflates a row and caches its four TextViews in an InfoViewHolder on the view's
 * tag. Recycled rows reuse that holder, so only the text is set again for the new position.
 */
package app.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.tbmodel.InfoModel;

import java.util.List;

public class InfoListAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    public List<InfoModel> infos;

    public InfoListAdapter(Context context, List<InfoModel> infos) {
        inflater = LayoutInflater.from(context);
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InfoViewHolder holder;
        View view;
        if (convertView==null) {

            holder = new InfoViewHolder();
            // Inflating with a null root drops the layout parameters declared on the XML root, so
            // the ListView applies its defaults.
            view = inflater.inflate(R.layout.act_info_list_item, null);
            holder.titleView = (TextView) view.findViewById(R.id.tv_info_item_title);
            holder.detailView = (TextView) view.findViewById(R.id.tv_info_item_detail);
            holder.visitView = (TextView) view.findViewById(R.id.tv_info_item_visit);
            holder.dateView = (TextView) view.findViewById(R.id.tv_info_item_date);
            view.setTag(holder);

        } else {

            view = convertView;
            // A recycled view is assumed to carry an InfoViewHolder tag, which holds because every
            // row is created in the branch above.
            holder = (InfoViewHolder) convertView.getTag();
        }
        holder.titleView.setText(infos.get(position).getS4_Title());
        holder.detailView.setText(infos.get(position).getS5_Detail());
        // Appending "" turns the visit value into text, so setText never treats a numeric value as
        // a string resource id.
        holder.visitView.setText(infos.get(position).getS12_Visit() + "");
        holder.dateView.setText(infos.get(position).getS11_Date());
        return view;
    }


    public class InfoViewHolder {
        public TextView titleView;
        public TextView detailView;
        public TextView visitView;
        public TextView dateView;
    }
}
