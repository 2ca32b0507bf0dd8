/*
 * Builds one ViewPager page per question and turns taps on a page into answer records for the
 * hosting DoQuestAct. instantiateItem inflates a page, fills the stem, options, answer and
 * analysis through formatRichText, and wires every tappable view to the shared
 * optionClickListener. That listener and OptionSelectListener lead to onOptionChosen, which grows
 * the shared answer record one letter at a time. A completed answer is passed to the activity and
 * written on the page, and the page is then marked through markOptions and showAnalysis according
 * to mode. currentIndex is copied from the activity before each tap is handled, and the view
 * fields are overwritten by each instantiateItem call, so they hold the page built last.
 */
package app.note;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import lib.support.app.UiUtils;

import app.config.ExamConstants;
import app.config.ExamManager;
import app.database.dao.NoteDao;
import app.database.dao.ReplyDao;
import app.image.ImageGetter;
import app.net.SearchMarkup;
import app.span.SpanLinkMovement;
import app.ui.media.MediaPopupHolder;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.AnswerModel;
import com.selsavik.realestate.models.SearchStrResultModel;
import com.selsavik.realestate.models.tbmodel.NoteModel;
import com.selsavik.realestate.models.tbmodel.QuestionModel;
import com.selsavik.realestate.models.tbmodel.ReplyModel;
import com.selsavik.realestate.span.CustomVideoView;
import com.selsavik.realestate.tab.home.DoQuestAct;

import java.util.HashMap;
import java.util.List;

public class QuestionPagerAdapter extends PagerAdapter {

    /**
     * Copied into every answer record built by recordAnswer; nothing in this class writes it.
     */
    public String topicCode = "";
    /**
     * Decides what follows a completed answer: "QuizMode" moves to the next page and marks the
     * options, and "PracticeMode" marks them and reveals the analysis. "ShowInfoMode" reveals the
     * answer and analysis as soon as a page is built. Any other value gets none of these steps.
     */
    public String mode = "PracticeMode";
    public DisplayMetrics metrics = new DisplayMetrics();

    public Context context;
    public List<QuestionModel> questions;
    /**
     * Page index the current tap applies to; the click listener and OptionSelectListener reload it
     * from DoQuestAct before each use, and ReplySaveListener reads it.
     */
    public int currentIndex = 0;
    /**
     * Question of the page built last by instantiateItem, which need not be the one on screen,
     * since ViewPager builds neighbouring pages ahead of time.
     */
    public QuestionModel question = new QuestionModel();
    /**
     * The single answer being built, shared across all pages; recordAnswer replaces it when a new
     * answer starts, and onOptionChosen appends chosen letters to its myOption.
     */
    public AnswerModel answer = new AnswerModel();
    /**
     * Length of the current question's correct option, set in onOptionChosen; a multi-choice
     * answer is complete when myOption reaches this length.
     */
    public int correctLength = 0;
    /**
     * Maps each page position to its inflated view, so the answer button can find the page for
     * currentIndex; entries are added in instantiateItem.
     */
    public HashMap<Integer, View> viewsByIndex = new HashMap<>();
    /**
     * One listener serves every option panel, option text, spinner panel and button on every page;
     * the tapped view's id picks the action.
     */
    public View.OnClickListener optionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Takes the page index from the activity, because one listener serves every page and
            // the tapped view does not carry its position.
            currentIndex = ((DoQuestAct) context).currentIndex;
            // Null fields become "" so that the length test below treats a record that was never
            // filled as complete.
            answer.myOption = answer.myOption == null ? "" : answer.myOption;
            answer.correctOption = answer.correctOption == null ? "" : answer.correctOption;
            // A new record starts only when the previous one is finished or was never started.
            // Example: with correct option "AC" and myOption "A" the lengths are 1 and 2, so the
            // tap adds to the same record; once myOption is "AC", the next tap starts a new one.
            // This test runs for every tapped view, including the note, reply and answer buttons.
            if (answer.myOption.length() == answer.correctOption.length()) {
                recordAnswer(currentIndex, v);
            }
            switch (v.getId()) {
                case R.id.text_v_write_note:
                    NoteDao noteDao = new NoteDao(context);
                    QuestionModel questionModel = questions.get(currentIndex);
                    String content = "";
                    // Looks up an existing note for this question within
                    // ExamManager.selectionClause; the first row's content prefills the editor.
                    String sql = new StringBuilder("select * from Note where ")
                            .append(ExamManager.selectionClause).append(" And s4_QuestionId=")
                            .append(questionModel.s1_Id).toString();
                    List<NoteModel> notes = noteDao
                            .queryNotes(sql);
                    if (notes.size() > 0) {
                        content = notes.get(0).getS7_Content();
                    }
                    noteDao.close();

                    LayoutInflater inflater = LayoutInflater.from(context);
                    // The act_entry layout supplies the edit_text_entry field, and the same
                    // inflated view is handed to NoteSaveListener together with the adapter.
                    final View myView = inflater.inflate(R.layout.act_entry, null);
                    EditText editText = (EditText) myView
                            .findViewById(R.id.edit_text_entry);
                    editText.setText(content);

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.input_title);
                    // 图标与输入框
                    builder.setIcon(R.mipmap.edit_icon);
                    builder.setView(myView);
                    builder.setPositiveButton(R.string.comm_sure, new NoteSaveListener(
                            QuestionPagerAdapter.this, myView));
                    builder.setNegativeButton(R.string.comm_cancel, null);
                    builder.show();
                    break;
                // A panel tap passes the panel itself, while a tap on an option's text passes its
                // parent, so onOptionChosen always receives the panel whose tag it reads.
                case R.id.r_layout_option_a:
                    onOptionChosen(v);
                    break;
                case R.id.text_v_option_a_desc:
                    onOptionChosen((View) v.getParent());
                    break;
                case R.id.r_layout_option_b:
                    onOptionChosen(v);
                    break;
                case R.id.text_v_option_b_desc:
                    onOptionChosen((View) v.getParent());
                    break;
                case R.id.r_layout_option_c:
                    onOptionChosen(v);
                    break;
                case R.id.text_v_option_c_desc:
                    onOptionChosen((View) v.getParent());
                    break;
                case R.id.r_layout_option_d:
                    onOptionChosen(v);
                    break;
                case R.id.text_v_option_d_desc:
                    onOptionChosen((View) v.getParent());
                    break;
                case R.id.r_layout_option_e:
                    onOptionChosen(v);
                    break;
                case R.id.text_v_option_e_desc:
                    onOptionChosen((View) v.getParent());
                    break;
                // The spinner panel goes straight to onOptionChosen; the letter comes from its tag
                // and, for NSingle, is replaced there by the spinner's selected text.
                case R.id.r_layout_option_x:
                    onOptionChosen(v);
                    break;
                case R.id.btn_answer:
                    // Returns without effect if the page for currentIndex was never instantiated.
                    View itemView = findViewAt(viewsByIndex, currentIndex);
                    if (itemView == null) {
                        return;
                    }
                    showAnalysis(itemView);
                    break;
                case R.id.btn_reply:
                    // Same lookup as in the note case, but against the Reply table; the database
                    // is closed directly and nulled before the dialog opens.
                    ReplyDao replyDao = new ReplyDao(context);
                    QuestionModel questionModel1 = questions.get(currentIndex);
                    String content1 = "";
                    String sql1 = new StringBuilder("select * from Reply where ")
                            .append(ExamManager.selectionClause).append(" And s4_QuestionId=")
                            .append(questionModel1.s1_Id).toString();
                    List<ReplyModel> replys = replyDao.queryReplies(sql1);
                    if (replys.size() > 0) {
                        content1 = replys.get(0).getS7_Content();
                    }
                    if (replyDao.database != null) {
                        replyDao.database.close();
                        replyDao.database = null;
                    }

                    inflater = LayoutInflater.from(context);
                    final View myView1 = inflater.inflate(R.layout.act_entry, null);
                    EditText editText1 = (EditText) myView1
                            .findViewById(R.id.edit_text_entry);
                    editText1.setText(content1);

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                    builder1.setTitle(R.string.input_title);
                    // 图标与输入框
                    builder1.setIcon(R.mipmap.edit_icon);
                    builder1.setView(myView1);
                    // ReplySaveListener reads the typed reply from myView1 when the confirm button
                    // is pressed.
                    builder1.setPositiveButton(R.string.comm_sure,
                            new ReplySaveListener(
                                    QuestionPagerAdapter.this,
                                    myView1));
                    builder1.setNegativeButton(R.string.comm_cancel, null);
                    builder1.show();
                    break;
            }
        }
    };
    public CustomVideoView videoView;
    public LinearLayout videoLayer;

    /**
     * Keeps the list that was passed in rather than a copy; getCount and every lookup by index
     * read it.
     */
    public QuestionPagerAdapter(Context context, List<QuestionModel> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Points the shared video fields at the page being removed and stops its video only if the
        // video is showing, so playback does not outlive its page.
        View view = (View) object;
        videoView = (CustomVideoView) view.findViewById(R.id.video_view);
        videoLayer = (LinearLayout) view.findViewById(R.id.l_layer_video_view);
        if (videoView != null) {
            if (videoView.isShown()) {
                videoView.setVisibility(View.GONE);
                videoLayer.setVisibility(View.GONE);
                videoView.setEnabled(false);
                videoView.stopPlayback();
            }
        }
        container.removeView(view);
    }

    /**
     * Views of the page built last by instantiateItem; OptionSelectListener reads optionSpinner's
     * parent from here.
     */
    public TextView examTitleText;
    public TextView questionNumText;
    public TextView stemText;
    public RelativeLayout optionAPanel;
    public ImageView optionXImage;
    public TextView optionAText;
    public RelativeLayout optionBPanel;
    public TextView optionBText;
    public RelativeLayout optionCPanel;
    public TextView optionCText;
    public RelativeLayout optionDPanel;
    public TextView optionDText;
    public RelativeLayout optionEPanel;
    public TextView optionEText;
    public RelativeLayout answerPanel;
    public Spinner optionSpinner;
    public LinearLayout analysisPanel;
    public Button answerButton;
    public Button replyButton;
    public TextView answerTitle;
    public TextView analysisTitle;
    public TextView analysisText;
    public TextView noteTitle;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.act_do_quest_item, container, false);
        // Sets the shared question field, which every later step of this method reads.
        question = questions.get(position);
        // 视频控件要在格式化文本之前取到，文本里的视频链接用的是这一页的控件
        videoView = (CustomVideoView) view.findViewById(R.id.video_view);
        videoLayer = (LinearLayout) view.findViewById(R.id.l_layer_video_view);

        examTitleText = (TextView) view.findViewById(R.id.text_v_quest_type);
        // The type title is looked up in ExamConstants.questionTypeCodes by the question's type
        // code.
        examTitleText.setText(ExamConstants.questionTypeCodes.get(question.s8_QuestionTypeCode));
        questionNumText = (TextView) view.findViewById(R.id.text_v_quest_num);
        // Numbering starts at 1: position 0 shows "1".
        questionNumText.setText(String.valueOf(position + 1));
        stemText = (TextView) view.findViewById(R.id.text_v_quest_stem);
        stemText.setText(formatRichText(stemText, question.s9_Question, "[#", "#]"));

        optionAPanel = (RelativeLayout) view.findViewById(R.id.r_layout_option_a);
        optionAText = (TextView) view.findViewById(R.id.text_v_option_a_desc);
        optionBPanel = (RelativeLayout) view.findViewById(R.id.r_layout_option_b);
        optionBText = (TextView) view.findViewById(R.id.text_v_option_b_desc);
        optionCPanel = (RelativeLayout) view.findViewById(R.id.r_layout_option_c);
        optionCText = (TextView) view.findViewById(R.id.text_v_option_c_desc);
        optionDPanel = (RelativeLayout) view.findViewById(R.id.r_layout_option_d);
        optionDText = (TextView) view.findViewById(R.id.text_v_option_d_desc);
        optionEPanel = (RelativeLayout) view.findViewById(R.id.r_layout_option_e);
        optionEText = (TextView) view.findViewById(R.id.text_v_option_e_desc);
        RelativeLayout[] panels = {optionAPanel, optionBPanel, optionCPanel, optionDPanel, optionEPanel};
        TextView[] texts = {optionAText, optionBText, optionCText, optionDText, optionEText};
        // The three arrays line up by index, so slot 0 holds option A with its panel and its text.
        String[] options = {question.s10_OptionA, question.s12_OptionB, question.s14_OptionC,
                question.s16_OptionD, question.s20_OptionE};
        // Null or empty options hide their panel, but every panel and text is still filled and
        // wired; formatRichText turns a null option into empty text.
        for (int i = 0; i < panels.length; i++) {
            //空选项不显示
            if (options[i] == null || options[i].equals("")) {
                panels[i].setVisibility(View.GONE);
            }
            texts[i].setText(formatRichText(texts[i], options[i], "[#", "#]"));
            panels[i].setOnClickListener(optionClickListener);
            texts[i].setOnClickListener(optionClickListener);
        }

        //N选一：从下拉列表中选答案，选项之间用逗号分隔
        View optionXPanel = view.findViewById(R.id.r_layout_option_x);
        optionSpinner = (Spinner) view.findViewById(R.id.spinner_option_x_desc);
        // Without a description the spinner panel is hidden and no OptionSelectListener is
        // attached. Otherwise the description is split on commas, so "red,green,blue" gives three
        // spinner items.
        if (question.s24_OptionX_Desc == null || question.s24_OptionX_Desc.equals("")) {
            optionXPanel.setVisibility(View.GONE);
        } else {
            optionSpinner.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
                    question.s24_OptionX_Desc.split(",")));
            // OptionSelectListener ignores its first callback, which the spinner fires during its
            // first layout after the adapter is set, so building the page records no answer.
            optionSpinner.setOnItemSelectedListener(new OptionSelectListener(this));
        }
        // Wired even when the panel is hidden, like the lettered panels.
        optionXPanel.setOnClickListener(optionClickListener);

        answerPanel = (RelativeLayout) view.findViewById(R.id.r_layout_answer);
        answerTitle = (TextView) view.findViewById(R.id.text_v_answer_title);
        answerTitle.setText(formatRichText(answerTitle, question.s18_CorrectOption, "[#", "#]"));
        analysisPanel = (LinearLayout) view.findViewById(R.id.r_layout_analysis);
        analysisText = (TextView) view.findViewById(R.id.text_v_analysis_desc);
        analysisText.setText(formatRichText(analysisText, question.s19_Analysis, "[#", "#]"));

        answerButton = (Button) view.findViewById(R.id.btn_answer);
        answerButton.setOnClickListener(optionClickListener);
        //主观题才可以作答
        replyButton = (Button) view.findViewById(R.id.btn_reply);
        replyButton.setVisibility(ExamConstants.isSubjectiveQuestionType(question.s8_QuestionTypeCode) ? View.VISIBLE : View.GONE);
        replyButton.setOnClickListener(optionClickListener);
        view.findViewById(R.id.text_v_write_note).setOnClickListener(optionClickListener);

        //已有的笔记
        noteTitle = (TextView) view.findViewById(R.id.text_v_note_desc);
        NoteDao noteDao = new NoteDao(context);
        // The question id is passed as a bound argument while the selection clause is joined in as
        // text; only the first matching note is shown.
        android.database.Cursor noteCursor = noteDao.database.rawQuery("select s7_Content from Note where "
                + ExamManager.selectionClause + " And s4_QuestionId=?", new String[]{String.valueOf(question.s1_Id)});
        if (noteCursor.moveToFirst()) {
            noteTitle.setText(noteCursor.getString(0));
        }
        noteCursor.close();
        noteDao.close();
        //本次已作答的题，显示我的答案（onOptionChosen 据此判断是否已作答）
        for (AnswerModel done : ((DoQuestAct) context).answerModels) {
            // Matching is by id alone; if several records share the id, the last one's option ends
            // up on the page.
            if (done.id == question.s1_Id) {
                ((TextView) view.findViewById(R.id.text_v_my_answer_option)).setText(done.myOption);
            }
        }
        //显示答案信息模式直接显示答案和解析
        if ("ShowInfoMode".equals(mode)) {
            // Reveals the sections without marking any option; marking happens only after an
            // answer is chosen.
            showAnalysis(view);
        }

        // Stored before the view is attached; the same view is returned as the page key, which
        // isViewFromObject compares against.
        viewsByIndex.put(position, view);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 为指定题目新建作答记录
     *
     * @param target
     */
    public void recordAnswer(int index, View target) {
        // Discards the previous record and starts a fresh one from the question at index; the
        // copied correct option is what the later length checks and markOptions compare against,
        // and startTime is stamped now.
        QuestionModel questionModel = questions.get(index);
        answer = new AnswerModel();
        answer.id = questionModel.s1_Id;
        answer.examCode = questionModel.s2_ExamCode;
        answer.questionNum = questionModel.s7_QuestionNum;
        answer.subExamCode = questionModel.s3_SubExamCode;
        answer.topicCode = topicCode;
        answer.sectionNum = questionModel.s6_SectionNum;
        answer.questionTypeCode = questionModel.s8_QuestionTypeCode;
        answer.correctOption = questionModel.s18_CorrectOption;
        answer.startTime = UiUtils.Tools.getCurrentTime();
    }

    /**
     * 把 #p# 换成换行，并在标记区间上设置图片
     */
    public final SpannableString formatRichText(TextView view, String text, String leftFlag, String rightFlag) {
        // Null or empty text yields an empty SpannableString and leaves the view's movement method
        // unchanged.
        if (text != null && text != "") {
            // Replacing #p# first means the markup offsets found next are positions in the
            // replaced text, which is the text the spans are set on.
            String content = text.replace("#p#", "\r\n");
            SpannableString spannable = new SpannableString(content);
            List<SearchStrResultModel> results = new SearchMarkup()
                    .parseMarkup(content, leftFlag, rightFlag);
            for (int i = 0; i < results.size(); i++) {
                // Each match's result is appended to ExamManager.serverBase to form the media URL,
                // and a drawable for it is requested through ImageGetter with this view.
                String source = ExamManager.serverBase + results.get(i).getResult();
                Drawable drawable = new ImageGetter(view, context, 0).loadImage(source);
                MediaPopupHolder span = new MediaPopupHolder(drawable);
                span.url = source;
                span.context = context;
                // The span captures the current videoLayer and videoView fields, which is why
                // instantiateItem fetches them before any text is formatted.
                span.container = videoLayer;
                span.videoView = videoView;
                span.controller = null;
                // The span runs from the start of the left-flag range to the end of the right-flag
                // range.
                spannable.setSpan(span, results.get(i).getRangeFlagL().getStart(),
                        results.get(i).getRangeFlagR().getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // One SpanLinkMovement is created on first use and shared by every text view formatted
            // here.
            if (SpanLinkMovement.instance == null) {
                SpanLinkMovement.instance = new SpanLinkMovement();
            }
            view.setMovementMethod(SpanLinkMovement.instance);
            return spannable;
        }
        return new SpannableString("");
    }

    public void showAnalysis(View itemView) {
        // Expects a page root view; it looks up the answer, analysis and note sections by id and
        // shows them, and nothing here hides them again.
        itemView.findViewById(R.id.r_layout_answer).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.r_layout_analysis).setVisibility(View.VISIBLE);
        itemView.findViewById(R.id.r_layout_note).setVisibility(View.VISIBLE);
    }

    public final void markOptions(View buttonTarget) {
        // Does nothing for an empty record.
        if (answer.isEmpty()) return;
        //标记正确答案
        for (int i = 0; i < answer.correctOption.toCharArray().length; i++) {
            setOptionState(String.valueOf(answer.correctOption.toCharArray()[i]), true, buttonTarget);
        }
        //标记错误答案
        for (int i = 0; i < answer.myOption.toCharArray().length; i++) {
            if (!answer.correctOption.contains(String.valueOf(answer.myOption.toCharArray()[i]))) {
                setOptionState(String.valueOf(answer.myOption.toCharArray()[i]), false, buttonTarget);
            }
        }
        // For NSingle the chosen text is compared as a whole with the correct option to colour the
        // X icon; letters from the loops above other than A to E or X match no case in
        // setOptionState and change nothing.
        if (answer.questionTypeCode.equals("NSingle")) {
            if (answer.myOption.equals(answer.correctOption)) {
                setOptionState("X", true, buttonTarget);
            } else {
                setOptionState("X", false, buttonTarget);
            }
        }
    }

    public final View findViewAt(HashMap<Integer, View> views, int index) {
        // A null map and an index with no stored page both give null.
        if (views == null) return null;
        return views.get(index);
    }

    public boolean initialized = false;

    public final void setOptionState(String option, boolean isCorrect, View buttonTarget) {
        // Blank options are skipped, and so are values that match no case below.
        if (option == null || option.trim().equals("")) {
            return;
        }
        // Right options use ExamConstants.successColor and wrong ones Color.RED; X only swaps its
        // icon, since no text view is changed for it.
        int textColor = isCorrect ? ExamConstants.successColor : Color.RED;
        switch (option) {
            case "A":
                int resourceA = isCorrect ? R.mipmap.correct_option_a : R.mipmap.error_option_a;
                ((ImageView) buttonTarget.findViewById(R.id.img_v_option_a)).
                        setImageResource(resourceA);
                ((TextView) buttonTarget.findViewById(R.id.text_v_option_a_desc)).setTextColor(textColor);
                break;
            case "B":
                int resourceB = isCorrect ? R.mipmap.correct_option_b : R.mipmap.error_option_b;
                ((ImageView) buttonTarget.findViewById(R.id.img_v_option_b)).
                        setImageResource(resourceB);
                ((TextView) buttonTarget.findViewById(R.id.text_v_option_b_desc)).setTextColor(textColor);
                break;
            case "C":
                int resourceC = isCorrect ? R.mipmap.correct_option_c : R.mipmap.error_option_c;
                ((ImageView) buttonTarget.findViewById(R.id.img_v_option_c)).
                        setImageResource(resourceC);
                ((TextView) buttonTarget.findViewById(R.id.text_v_option_c_desc)).setTextColor(textColor);
                break;
            case "D":
                int resourceD = isCorrect ? R.mipmap.correct_option_d : R.mipmap.error_option_d;
                ((ImageView) buttonTarget.findViewById(R.id.img_v_option_d)).
                        setImageResource(resourceD);
                ((TextView) buttonTarget.findViewById(R.id.text_v_option_d_desc)).setTextColor(textColor);
                break;
            case "E":
                int resourceE = isCorrect ? R.mipmap.correct_option_e : R.mipmap.error_option_e;
                ((ImageView) buttonTarget.findViewById(R.id.img_v_option_e)).
                        setImageResource(resourceE);
                ((TextView) buttonTarget.findViewById(R.id.text_v_option_e_desc)).setTextColor(textColor);
                break;
            case "X":
                int resourceX = isCorrect ? R.mipmap.correct_option_x : R.mipmap.error_option_x;
                ((ImageView) buttonTarget.findViewById(R.id.img_v_option_x)).
                        setImageResource(resourceX);
                break;
        }
    }

    public void onOptionChosen(View target) {
        // Uses the question at currentIndex, so the caller must have refreshed currentIndex from
        // the activity first.
        QuestionModel questionModel = questions.get(currentIndex);
        // target is an option panel; its grandparent is the page container holding the my-answer
        // text, and that text's current value is oldState.
        TextView myOptionText = (TextView) ((View) target.getParent().getParent())
                .findViewById(R.id.text_v_my_answer_option);
        String oldState = String.valueOf(myOptionText.getText());
        String correctOption = questionModel.s18_CorrectOption;
        correctLength = (correctOption == null ? "" : correctOption).length();
        // Single, FiveSingle, NSingle and Judge are locked once any answer is shown. The multi
        // types are locked once the shown answer is as long as the correct option, e.g. "ABD"
        // shown for correct "ABD". Other types pass both checks.
        if ((questionModel.s8_QuestionTypeCode.equals("Single") && !oldState.equals("")) || (questionModel.s8_QuestionTypeCode.equals("FiveSingle") && !oldState.equals(""))
                || (questionModel.s8_QuestionTypeCode.equals("NSingle") && !oldState.equals("")) || (questionModel.s8_QuestionTypeCode.equals("Judge") && !oldState.equals(""))) {
            return;
        } else if ((questionModel.s8_QuestionTypeCode.equals("Multiple") && correctLength == oldState.trim().length()) || (questionModel.s8_QuestionTypeCode.equals("FiveMultiple") && correctLength == oldState.trim().length())
                || (questionModel.s8_QuestionTypeCode.equals("Indefinite") && correctLength == oldState.trim().length()) || (questionModel.s8_QuestionTypeCode.equals("FiveIndefinite") && correctLength == oldState.trim().length())) {
            return;
        }
        // Runs after the lock checks, so tapping a locked question keeps its recorded answer.
        //如果开始选择一个不是正确的答案 先删除答案在重新添加
        if (answer.myOption.trim().length() == 0 && oldState.trim().length() > 0) {
            // Reached when the shared record is empty but the page already shows a partial answer:
            // the record with the same id is removed from the activity's list and the shown
            // letters are restored into myOption, so further taps continue that answer.
            DoQuestAct activity = (DoQuestAct) context;
            // An id of 0 skips the search, and only the first matching record is removed.
            if (answer.id != 0) {
                for (int i = 0; i < activity.answerModels.size(); i++) {
                    if (answer.id == activity.answerModels.get(i).id) {
                        activity.answerModels.remove(i);
                        break;
                    }
                }
            }
            answer.myOption = oldState;
        }
        // The panel's tag gives the chosen letter.
        String newState = target.getTag().toString();
        if (newState == null || newState.equals("")) return;
        // The panel turns grey before the duplicate check, so tapping a chosen letter again leaves
        // the record unchanged.
        target.setBackgroundColor(Color.LTGRAY);
        // Letters are only ever added, never removed. Example: with correct option "AC", tapping A
        // and then A again leaves myOption at "A".
        if (!answer.myOption.contains(newState)) {
            if (questionModel.s8_QuestionTypeCode.equals("NSingle")) {
                Spinner spinner = (Spinner) ((View) target.getParent()).findViewById(R.id.spinner_option_x_desc);
                // For NSingle the stored answer is the spinner's selected text rather than the
                // panel tag.
                newState = spinner.getSelectedItem().toString();
            }
            answer.myOption += newState;
            answer.endTime = UiUtils.Tools.getCurrentTime();
        } else {
            return;
        }
        // Single-answer types finish on the first accepted tap, and the multi types finish when
        // myOption reaches correctLength, e.g. "A" then "C" for correct "AC". No other type
        // finishes here.
        if (questionModel.s8_QuestionTypeCode.equals("Single")
                || questionModel.s8_QuestionTypeCode.equals("FiveSingle") || questionModel.s8_QuestionTypeCode.equals("NSingle") || questionModel.s8_QuestionTypeCode.equals("Judge")
                || (questionModel.s8_QuestionTypeCode.equals("Multiple") && correctLength == answer.myOption.trim().length())
                || (questionModel.s8_QuestionTypeCode.equals("FiveMultiple") && correctLength == answer.myOption.trim().length())
                || (questionModel.s8_QuestionTypeCode.equals("Indefinite") && correctLength == answer.myOption.trim().length())
                || (questionModel.s8_QuestionTypeCode.equals("FiveIndefinite") && correctLength == answer.myOption.trim().length())) {


            ((DoQuestAct) context).updateAnswerList(answer);
            //非正确答案保存到错题集
            if (!answer.myOption.equals(answer.correctOption)) {
                ((DoQuestAct) context).saveWrongQuestion(answer);
            }
            //保存每一次做题记录
            ((DoQuestAct) context).saveLogRecords(answer, currentIndex);

            // Writing the answer onto the page is what the lock checks above read on later taps.
            myOptionText.setText(answer.myOption);
            // buttonTarget is the panel's parent, which holds the option icons and texts; its own
            // parent is the page root that showAnalysis receives.
            View buttonTarget = (View) target.getParent();
            switch (mode) {
                // Quiz mode calls gotoNext before marking; the marks still land on the page just
                // answered, because buttonTarget was taken from it beforehand.
                case "QuizMode":
                    ((DoQuestAct) context)
                            .gotoNext(currentIndex, "Left");
                    markOptions(buttonTarget);
                    break;
                // Practice mode calls checkLoadMore on the activity, marks the options and reveals
                // the analysis in place.
                case "PracticeMode":
                    ((DoQuestAct) context).checkLoadMore(currentIndex);
                    markOptions(buttonTarget);
                    showAnalysis((View) buttonTarget.getParent());
                    break;
            }
        }
    }
}
