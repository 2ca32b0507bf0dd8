/*
 * Lists LevelModel rows with a title, a detail and an indicator icon that shows a lock only for
 * locked levels while the device is not verified. The verified flag is computed once in the
 * constructor from the "VerifyDate" value in the "Verify" shared preferences. Those preferences
 * are read through ExamManager.appContext, which must be set before the adapter is built. getView
 * reuses convertView through a LevelViewHolder stored in its tag.
 */
package app.level;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lib.support.app.UiUtils;

import app.config.ExamManager;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.LevelModel;

import java.util.List;

public class LevelAdapter extends BaseAdapter {

    public List<LevelModel> levels;
    public LayoutInflater inflater;
    /**
     * Fixed at construction. A later change to the stored date has no effect until a new adapter
     * is created.
     */
    public boolean verified = false;

    public LevelAdapter(Context context, List<LevelModel> levels) {
        inflater = LayoutInflater.from(context);
        this.levels = levels;
        SharedPreferences verifySharedPreferences = ExamManager.appContext.getSharedPreferences("Verify", Context.MODE_PRIVATE);
        String verifyDate = verifySharedPreferences.getString("VerifyDate", "");
        // verified is true only when a VerifyDate is stored and UiUtils.Tools.daysBetween of UiUtils.Tools.getCurrentTime() and that date is
        // at most 4. An empty or missing date always gives false.
        if (!verifyDate.equals("")) {
            if (UiUtils.Tools.daysBetween(UiUtils.Tools.getCurrentTime(), verifyDate) <= 4) {
                verified = true;
            } else {
                verified = false;
            }
        } else {
            verified = false;
        }
    }

    @Override
    public int getCount() {
        return levels.size();
    }

    @Override
    public Object getItem(int i) {
        return levels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View levelView = convertView;
        LevelViewHolder levelViewHolder = null;
        int disclosureStateImage;

        LevelModel levelModel = levels.get(position);

        // Only a fresh inflate creates a holder and stores it as the tag, so a recycled
        // convertView must come from this adapter's layout.
        if (convertView == null) {

            levelViewHolder = new LevelViewHolder();
            levelView = inflater.inflate(R.layout.act_dir_paper_list_item, null);
            levelViewHolder.titleView = levelView.findViewById(R.id.text_v_title);
            levelViewHolder.detailView = levelView.findViewById(R.id.text_v_detail);
            levelViewHolder.indicatorView = levelView.findViewById(R.id.img_v_indi);

            levelView.setTag(levelViewHolder);

        } else {
            levelViewHolder = (LevelViewHolder) convertView.getTag();
        }

        // Text is set on every call, since a recycled row still carries the previous position's
        // values.
        levelViewHolder.titleView.setText(levels.get(position).title);
        levelViewHolder.detailView.setText(levels.get(position).detail);

        // lock == 1 shows gray_arrow when verified is true and lock when it is false. Any other
        // lock value shows gray_arrow.
        if (levelModel.lock == 1) {
            if (verified) {
                disclosureStateImage = R.mipmap.gray_arrow;
            } else {
                disclosureStateImage = R.mipmap.lock;
            }

        } else {
            disclosureStateImage = R.mipmap.gray_arrow;
        }

        levelViewHolder.indicatorView.setImageResource(disclosureStateImage);

        return levelView;
    }

    public class LevelViewHolder {
        public TextView titleView;
        public TextView detailView;
        public ImageView indicatorView;
    }
}
