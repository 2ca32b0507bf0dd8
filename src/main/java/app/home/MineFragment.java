/*
 * Builds the "mine" screen, which shows the current user name and the app version and turns taps
 * into actions. Every tappable view gets a string tag and shares one listener, and that listener
 * picks its action from the tag. Seven tags open a topic page through the shared topic item and
 * launcher. The others open the rename dialog, open the reset confirmation, or open the module
 * chooser. The context set in onCreate serves the dialogs, the database and the PackageManager.
 * CreateProgressDialog must run before CreateThread, because ResetDataTask dismisses the
 * progressDialog that it creates.
 */
package app.home;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.config.ExamConstants;
import app.navigation.TopicNavigator;

import app.database.SqlBuilder;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.Item;
import com.selsavik.realestate.tab.home.daldanix.ChooseAppModelAct;

public class MineFragment extends Fragment {

    /**
     * Set in onCreateView, and InitControl finds every view inside it, so it must be inflated
     * first.
     */
    public View rootView;

    //region 控件
    //个人信息
    public ImageView userIconView;
    public Button userNameButton;
    public RelativeLayout updateUserNameLayout;
    public Button resetButton;
    /**
     * Hidden in InitControl, but still tagged and wired, so it acts as soon as it is made visible.
     */
    public Button switchAppButton;

    //快捷功能
    public ImageView studyReportView;
    public TextView collectView;
    public TextView wrongQuestionView;
    public TextView noteView;

    //关于
    public TextView agreementView;
    public TextView helpView;
    public TextView aboutView;

    public TextView userNameView;
    //版本号
    public TextView versionView;
    //endregion

    public Context context;
    /**
     * Null until the first reset. Each confirmed reset replaces it, ResetDataConfirmListener shows
     * it, and ResetDataTask dismisses it.
     */
    public ProgressDialog progressDialog;

    /**
     * 点击事件
     */
    public View.OnClickListener navClickListener = new View.OnClickListener() {
        // Every view wired to this listener in InitControl gets a tag first, so getTag() is
        // non-null for them. A tag that matches no case does nothing.
        @Override
        public void onClick(View view) {
            switch (view.getTag().toString()) {
                case "StudyReport": //学习报告
                    // The seven navigation cases all reuse the one topic item, so each tap
                    // overwrites its topic code before openTopic reads it.
                    topic.setTopicCode("StudyReport");
                    launcher.openTopic(topic, getActivity());
                    break;
                case "Collect": //收藏
                    topic.setTopicCode("Collect");
                    launcher.openTopic(topic, getActivity());
                    break;
                case "WrongQuestion": //错题
                    topic.setTopicCode("WrongQuestion");
                    launcher.openTopic(topic, getActivity());
                    break;
                case "Note": //笔记
                    topic.setTopicCode("Note");
                    launcher.openTopic(topic, getActivity());
                    break;
                case "SAgreement": //服务协议
                    topic.setTopicCode("SAgreement");
                    launcher.openTopic(topic, getActivity());
                    break;
                case "HELP": //帮助
                    topic.setTopicCode("HELP");
                    launcher.openTopic(topic, getActivity());
                    break;
                case "ABOUT": //关于我们
                    topic.setTopicCode("ABOUT");
                    launcher.openTopic(topic, getActivity());
                    break;
                case "Update_UserName": //修改用户
                    //获取输入框视图
                    final View inputView = LayoutInflater.from(context).inflate(R.layout.act_entry, null);
                    //给输入框预填用户名
                    final EditText inputText = inputView.findViewById(R.id.edit_text_entry);
                    // Pre-fills the field from the in-memory user, so confirming without edits
                    // saves the same name again.
                    inputText.setText(ExamConstants.currentUser.s4_UserName);

                    //弹出输入框对话
                    AlertDialog.Builder inputAlert = new AlertDialog.Builder(context);
                    inputAlert.setTitle(R.string.input_title);
                    inputAlert.setIcon(R.mipmap.edit_icon);
                    inputAlert.setView(inputView);

                    //点击确定后，修改用户名
                    inputAlert.setPositiveButton(R.string.comm_sure, new UpdateUserNameListener(MineFragment.this, inputView));

                    // A null listener means the button only closes the dialog, which AlertDialog
                    // does for its buttons by default.
                    inputAlert.setNegativeButton(R.string.comm_cancel, null);
                    inputAlert.show();
                    break;
                case "Reset_Data": //重置数据
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);
                    alert.setTitle(R.string.mine_fragment_alert_reset_Title);
                    alert.setMessage(R.string.mine_fragment_alert_reset_message);

                    // Confirming shows the progress dialog and starts the background reset. The
                    // cancel listener takes no action, so the dialog just closes.
                    alert.setPositiveButton(R.string.comm_sure, new ResetDataConfirmListener(MineFragment.this));
                    alert.setNegativeButton(R.string.comm_cancel, new ResetDataCancelListener(MineFragment.this));
                    alert.show();
                    break;
                case "Switch_MajorApp": //切换至其它模块
                    MineFragment.this.switchApp();
                    break;
            }
        }
    };

    /**
     * The topic and launcher are shared by all navigation taps. Only the topic code changes
     * between taps.
     */
    public Item topic = new Item();
    public TopicNavigator launcher = new TopicNavigator();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView in the Fragment lifecycle, so context is set before
        // InitData calls GetVersionName.
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view group, so the root's XML layout params are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_mine, null);

        // InitData writes into views that InitControl looks up, so this order is required.
        InitControl();
        InitData();
        return rootView;
    }

    /**
     * <p>初始化控件 </p>
     */
    private void InitControl() {
        //<editor-fold desc="个人信息">
        userIconView = rootView.findViewById(R.id.r_iv_user_icon); //头像
        // The icon, the name button and the rename panel all carry the same tag, so any of the
        // three opens the rename dialog.
        userIconView.setTag("Update_UserName"); //在匿名类中统一处理事件
        userIconView.setOnClickListener(this.navClickListener);

        userNameButton = rootView.findViewById(R.id.r_btn_mine_top_user_func); //修改用户名
        userNameButton.setTag("Update_UserName");
        userNameButton.setOnClickListener(this.navClickListener);

        resetButton = rootView.findViewById(R.id.r_btn_mine_top_func1); //重置数据
        resetButton.setTag("Reset_Data");
        resetButton.setOnClickListener(this.navClickListener);

        switchAppButton = rootView.findViewById(R.id.r_btn_mine_top_func2); //切換至其它模塊
        // Hiding the view does not unwire it; the tag and listener below are still set.
        switchAppButton.setVisibility(View.GONE);

        switchAppButton.setTag("Switch_MajorApp");
        switchAppButton.setOnClickListener(this.navClickListener);
        //</editor-fold>

        //<editor-fold desc="快捷功能">
        studyReportView = rootView.findViewById(R.id.iv_study_report); //学习报告
        studyReportView.setTag("StudyReport");
        studyReportView.setOnClickListener(this.navClickListener);

        collectView = rootView.findViewById(R.id.text_v_collect); //收藏
        collectView.setTag("Collect");
        collectView.setOnClickListener(this.navClickListener);

        wrongQuestionView = rootView.findViewById(R.id.text_v_wrong_question); //错题
        wrongQuestionView.setTag("WrongQuestion");
        wrongQuestionView.setOnClickListener(this.navClickListener);

        noteView = rootView.findViewById(R.id.text_v_note); //笔记
        noteView.setTag("Note");
        noteView.setOnClickListener(this.navClickListener);
        //</editor-fold>

        //<editor-fold desc="底部功能">
        agreementView = rootView.findViewById(R.id.text_v_s_agreement); //服务协议
        agreementView.setTag("SAgreement");
        agreementView.setOnClickListener(this.navClickListener);

        helpView = rootView.findViewById(R.id.text_v_help); //帮助
        helpView.setTag("HELP");
        helpView.setOnClickListener(this.navClickListener);

        aboutView = rootView.findViewById(R.id.text_v_about); //关于
        aboutView.setTag("ABOUT");
        aboutView.setOnClickListener(this.navClickListener);
        //</editor-fold>

        //<editor-fold desc="顶部">
        userNameView = rootView.findViewById(R.id.tv_mine_top_user_name); //用户名
        updateUserNameLayout = rootView.findViewById(R.id.rl_mine_update_username); //修改用户名面板
        updateUserNameLayout.setTag("Update_UserName");
        updateUserNameLayout.setOnClickListener(this.navClickListener);
        //</editor-fold>

        this.versionView = rootView.findViewById(R.id.tv_mine_version_content); //版本号
    }

    /**
     * <p>初始化数据 </p>
     */
    private void InitData() {
        // Reads the name from ExamConstants.currentUser. UpdateUserName changes that same object,
        // so the label and the in-memory user stay in step.
        userNameView.setText(ExamConstants.currentUser.s4_UserName);
        versionView.setText(GetVersionName(context));
    }

    /**
     * Returns the installed package's versionName. If the package lookup throws
     * NameNotFoundException, it returns "" and the label stays empty.
     */
    private String GetVersionName(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 打开模块选择页面
     */
    private void switchApp() {
        // Starts ChooseAppModelAct with the fragment's context. The fragment stays in place
        // underneath it.
        Intent intent = new Intent(context,  ChooseAppModelAct.class);
        startActivity(intent);
    }

    /**
     * 创建重置数据时的进度框
     */
    void CreateProgressDialog() {
        // A new dialog is built for each reset. Because it cannot be cancelled, only
        // ResetDataTask's dismiss closes it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.mine_fragment_resetting));
        progressDialog.setCancelable(false);
    }

    /**
     * 在后台线程中重置数据
     */
    void CreateThread() {
        // The reset runs off the main thread. ResetDataTask receives this fragment for its context
        // and progressDialog.
        new Thread(new ResetDataTask(this)).start();
    }

    /**
     * 保存新用户名
     */
    void UpdateUserName(String userName) {
        // Writes one column. The update passes a null where clause, so every row of UserInfo gets
        // the new name.
        ContentValues values = new ContentValues();
        values.put("s4_UserName", userName);
        SQLiteDatabase db = SqlBuilder.openDatabase(context);
        try {
            db.update("UserInfo", values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The in-memory user is set after the update even when the update threw, because the catch
        // only logs.
        ExamConstants.currentUser.setS4_UserName(userName);
        // The null check guards the close call only. The update call above runs on db without such
        // a check.
        if (db != null) {
            db.close();
        }
    }
}
