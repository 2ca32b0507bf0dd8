/*
 * Shows one Info record opened from the list. onCreate rebuilds the query parameters and the
 * record from the two JSON extras that InfoAct puts in the Intent, titles the bar from the topic
 * code, then fills the title and body views. In the body each "#p#" becomes a line break, and each
 * "[#path#]" marker is covered by an image span loaded from ExamManager.serverBase plus the path.
 */
package com.selsavik.realestate.tab.info;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.ExamConstants;
import app.config.ExamManager;
import app.ui.media.MediaPopupHolder;
import app.net.SearchMarkup;
import app.image.ImageGetter;
import app.span.SpanLinkMovement;

import lib.support.app.UiUtils;

import com.google.gson.Gson;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.SearchStrResultModel;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.models.tbmodel.InfoModel;

import java.util.List;

//点击列表项转到这里，查看详情
public class DisplayInfoAct extends AppCompatActivity
{
    public String inquireParamJson = "";
    public InquireParamModel inquireParam;
    public String infoJson = "";
    public InfoModel infoModel;

    public ImageView naviImage;
    public RelativeLayout infoLayout;
    public TextView titleView;
    public TextView contentView;

    //region UI事件处理实例
    public View.OnClickListener naviClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            // Only the back arrow is handled; any other view falls through to default and nothing
            // happens.
            switch(view.getId())
            {
                case R.id.iv_navi_img:
                    goBack(DisplayInfoAct.this);
                    break;
                default:
                    break;
            }
        }
    };
    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //接收由上一页面传来的所选科目和类别的json串
        inquireParamJson = getIntent().getStringExtra("jsonInquireParamModel");
        infoJson = getIntent().getStringExtra("jsonInfoModel");
        inquireParam = new Gson().fromJson(inquireParamJson,InquireParamModel.class); //转回成对象 Json->Model
        infoModel = new Gson().fromJson(infoJson,InfoModel.class); //转回成对象 Json->Model
        // Window features must be requested before setContentView installs the layout, so this
        // call stays ahead of it.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        UiUtils.Tools.setStatusBarColor(this,R.color.colorMain);
        setContentView(R.layout.activity_display_info);
        UiUtils.Tools.setNaviBar(this, R.mipmap.white_back_arrow, ExamConstants.topicCodes.get(inquireParam.topicCode));
        naviImage = (ImageView) findViewById(R.id.iv_navi_img);
        naviImage.setOnClickListener(naviClickListener);

        infoLayout = (RelativeLayout) findViewById(R.id.rl_info);
        titleView = (TextView) findViewById(R.id.text_v_title);
        contentView = (TextView) findViewById(R.id.text_v_content);

        // HELP_AI records get a blue panel with white title and body; all others keep the layout's
        // colours. InfoAct lists only rows whose s3_Func equals the topic code, so this branch
        // applies under that topic.
        if(infoModel.getS3_Func().equals("HELP_AI")){
            infoLayout.setBackgroundColor(Color.parseColor("#2299DD"));
            titleView.setTextColor(Color.parseColor("#ffffff"));
            contentView.setTextColor(Color.parseColor("#ffffff"));
        }

        titleView.setText(infoModel.getS4_Title());

        String content = infoModel.getS6_Content();
        // Markers are searched in this converted text so their offsets match the string that sp
        // wraps; each 3-char "#p#" becomes 2 chars and would shift every later offset by one.
        String content2 = content.replace("#p#", "\r\n");

        //动态在文本中嵌入图片
        Spannable sp = new SpannableString(content2);
        String startMark = "[#";
        String endMark = "#]";
        SearchMarkup search = new SearchMarkup();
        List<SearchStrResultModel> list = search.parseMarkup(content2, startMark, endMark);
        for (int i = 0; i < list.size(); i++) {
            //////1.1圖片所在資料夾路徑
            String imgPath = ExamManager.serverBase + list.get(i).getResult();

            ImageGetter imageGetter = new ImageGetter(contentView, this, 0);
            // 取得图片
            Drawable drawable = imageGetter.loadImage(imgPath);

            //2.1建立浮動提示層物件
            MediaPopupHolder mp = new MediaPopupHolder(drawable);
            mp.url = imgPath;

            //2.设置浮动层Context
            mp.context = this;

            // The span runs from the first char of "[#" to the last char of "#]", covering both
            // markers and the path; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside
            // it.
            sp.setSpan(mp, list.get(i).getRangeFlagL().getStart(), list.get(i).getRangeFlagR().getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // One static SpanLinkMovement is created on first use and reused after that.
        if (SpanLinkMovement.instance == null) {
            SpanLinkMovement.instance = new SpanLinkMovement();
        }
        contentView.setMovementMethod(SpanLinkMovement.instance);//如果有自定义点击事件与ClickableSpan同时存在，则需要调用setMovementMethod事件才会有效。
        contentView.setText(sp);
    }

    // 返回上一页面
    public static void goBack(DisplayInfoAct act) {
        // Goes through the dispatcher so any registered back callbacks run first; with none, the
        // default back action runs.
        act.getOnBackPressedDispatcher().onBackPressed();
    }


}
