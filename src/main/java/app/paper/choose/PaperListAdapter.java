/*
 * Lists exam papers as rows with a built title, a question-count line, and an icon showing whether
 * the paper is open. The constructor decides once whether the user counts as verified, from a
 * saved date in the "Verify" preferences. getView builds the text per row and picks the icon from
 * the paper's type code, its list position and that verified flag. ExamManager supplies the
 * context for strings and preferences and the position limits.
 */
package app.paper.choose;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.ExamManager;

import lib.support.app.UiUtils;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.PaperModel;

import java.util.List;

public class PaperListAdapter extends BaseAdapter {


    public LayoutInflater inflater;
    public List<PaperModel> papers;
    /**
     * Overwritten for each row drawn, so between calls they hold the last row's text.
     */
    public String titleText = "";
    public String detailText = "";
    public boolean verified = false;


    public PaperListAdapter(Context context, List<PaperModel> papers) {
        inflater = LayoutInflater.from(context);
        this.papers = papers;
        SharedPreferences prefs = ExamManager.appContext.getSharedPreferences("Verify", Context.MODE_PRIVATE);
        String savedDate = prefs.getString("VerifyDate", "");
        // 验证日期在4天以内才视为已验证
        if (savedDate.equals("") || UiUtils.Tools.daysBetween(UiUtils.Tools.getCurrentTime(),savedDate)>4)
            verified = false;
        else verified = true;
        }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return papers == null ? 0 : papers.size();
    }

    @Override
    public Object getItem(int position) {
        return papers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaperViewHolder holder;
        View view;
        if (convertView==null) {

            holder = new PaperViewHolder();
            view = inflater.inflate(R.layout.act_choose_paper_list_item, null);
            holder.titleView = (TextView) view.findViewById(R.id.text_v_title);
            holder.detailView = (TextView) view.findViewById(R.id.text_v_detail);
            holder.iconView = (ImageView) view.findViewById(R.id.img_v_indi);
            view.setTag(holder);

        } else {
            view = convertView;
            holder = (PaperViewHolder) convertView.getTag();
        }
        // A serial number of 0 is left out; for example, 3 is appended straight after the type
        // name with no space.
        String serialNumber = papers.get(position).paperSN == 0 ? "" : papers.get(position).paperSN + "";
        titleText = papers.get(position).examPeriod + " " + papers.get(position).subExamName + " "
                + papers.get(position).typeName + serialNumber;
        // With zero questions the row shows the generate-paper string instead of a count.
        detailText = papers.get(position).questionCount == 0 ? ExamManager.appContext.getString(R.string.listv_adapt_choose_paper_act_generate_paper)
                : papers.get(position).questionCount + " " + ExamManager.appContext.getString(R.string.listv_adapt_choose_paper_act_unit_item);
        holder.titleView.setText(titleText);
        holder.detailView.setText(detailText);
        int icon = 0;
        // A null type code counts as empty, so the row falls through to the gray arrow.
        String tempTypeCode = papers.get(position).typeCode != null ? papers.get(position).typeCode : "";
        // ZhenTi is tested first, so a code containing several markers takes the first match.
        // ZhenTi rows use defaultRetries as the limit; YaTi and SimulationTest rows use failCount.
        // Rows below the limit get no icon, and rows at or past it get an arrow if verified,
        // otherwise a lock. For example, with a limit of 2, positions 0 and 1 have no icon and
        // position 2 is locked unless verified.
        if (tempTypeCode.contains("ZhenTi"))
            if (position>= ExamManager.defaultRetries)
                if (verified)
                    icon= R.mipmap.gray_arrow;
                else icon= R.mipmap.lock;
            else icon= 0;
        else
            if (tempTypeCode.contains("YaTi"))
                if (position>=ExamManager.failCount)
                    if (verified)
                        icon= R.mipmap.gray_arrow;
                    else icon= R.mipmap.lock;
                else icon= 0;
            else if (tempTypeCode.contains("SimulationTest"))
                    if (position>=ExamManager.failCount)
                        if (verified)
                            icon= R.mipmap.gray_arrow;
                        else icon= R.mipmap.lock;
                    else icon= 0;
                 else icon= R.mipmap.gray_arrow;
        // Resource id 0 clears the image, so open rows show no icon.
        holder.iconView.setImageResource(icon);
        return view;
    }

    public class PaperViewHolder {
        public TextView titleView;
        public TextView detailView;
        public ImageView iconView;
    }
}
