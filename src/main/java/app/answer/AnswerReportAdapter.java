/*
 * Supplies one grid cell per AnswerModel, showing its 1-based number and an icon chosen from the
 * stored option, the correct option and, for subjective question types, the reply. Cells are built
 * once per position and kept in viewCache, so convertView is never reused. The selectedOption,
 * questionType and replyContent fields are overwritten on each getView call and keep only the last
 * row's values.
 */
package app.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import lib.support.app.UiUtils;

import app.config.ExamConstants;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.AnswerModel;

import java.util.HashMap;
import java.util.List;

public class AnswerReportAdapter extends BaseAdapter {

    public List<AnswerModel> answers;
    /**
     * Maps a position to the View built for it. Entries are added and never removed, so each
     * position is inflated at most once for the adapter's life.
     */
    public HashMap<Integer, View> viewCache = new HashMap<>();
    public LayoutInflater inflater;

    public String selectedOption = "";
    public String questionType = "", replyContent = "";

    public AnswerReportAdapter(Context context, List<AnswerModel> answers) {
        inflater = LayoutInflater.from(context);
        this.answers = answers;
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public Object getItem(int i) {
        return answers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View thisView = convertView;
        AnswerReportViewHolder answerReportViewHolder;

        // The incoming convertView is discarded. The row comes either from a fresh inflate, which
        // stores its new holder as the tag, or from the cache, whose tag already holds that
        // holder.
        if (viewCache.get(position) == null) {
            thisView = inflater.inflate(R.layout.act_answer_report_grid_item, null);
            answerReportViewHolder = new AnswerReportViewHolder();
            answerReportViewHolder.iconView = (ImageView)thisView.findViewById(R.id.img_v_grid_item);
            answerReportViewHolder.numberView = (TextView)thisView.findViewById(R.id.text_v_grid_item);
            viewCache.put(position, thisView);
            thisView.setTag(answerReportViewHolder);
        } else {
            thisView = viewCache.get(position);
            answerReportViewHolder = (AnswerReportViewHolder)thisView.getTag();
        }

        // An empty option sets no icon, so the cell keeps the layout's default or whatever icon
        // its cached view last received.
        selectedOption = answers.get(position).myOption;
        if (selectedOption.length() > 0) {
            if (UiUtils.Tools.isCorrectAnswer(selectedOption, answers.get(position).correctOption)) {
                answerReportViewHolder.iconView.setImageResource(R.mipmap.correct_option_bg);
            } else {
                answerReportViewHolder.iconView.setImageResource(R.mipmap.error_option_bg);
            }
        }

        questionType = answers.get(position).questionTypeCode;
        replyContent = answers.get(position).replyContent;
        // Runs after the correctness check, so a subjective question with a non-empty reply ends
        // with the subjective icon. For example, option "A" plus reply text shows
        // subjective_option_bg, not the correct or error icon.
        if (ExamConstants.isSubjectiveQuestionType(questionType)) {
            if (!replyContent.equals("")) {
                answerReportViewHolder.iconView.setImageResource(R.mipmap.subjective_option_bg);
            }
        }

        // Position 0 shows "1".
        answerReportViewHolder.numberView.setText((position + 1) + "");

        return thisView;
    }

    public class AnswerReportViewHolder {
        public ImageView iconView;
        public TextView numberView;
    }
}
