/*
 * Lists the Info records for the topic passed in as JSON by the previous screen and opens
 * DisplayInfoAct for the tapped row. onCreate decodes the parameters, builds the SQL, reads the
 * rows through InfoDao into infoModels, then hands that same list to the adapter. The item
 * listener indexes infoModels by list position, which lines up because the adapter and the
 * listener share one list.
 */
package com.selsavik.realestate.tab.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.ExamConstants;
import app.config.ExamManager;
import app.database.dao.InfoDao;
import app.info.adapter.InfoListAdapter;

import lib.support.app.UiUtils;

import com.google.gson.Gson;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.parammodel.InquireParamModel;
import com.selsavik.realestate.models.tbmodel.InfoModel;

import java.util.List;

public class InfoAct extends AppCompatActivity
{
    public String inquireParamJson = "";
    public InquireParamModel inquireParam;

    public ImageView naviImage;
    public ListView infoList;
    /**
     * Set to this activity in onCreate; the anonymous listeners use it to build and start the
     * Intent.
     */
    public Context context;
    public InfoDao dbHelper;
    public List<InfoModel> infoModels;

    //region UI事件处理实例
    public View.OnClickListener naviClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch(view.getId())
            {
                case R.id.iv_navi_img:
                    goBack(InfoAct.this);
                    break;
                default:
                    break;
            }
        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // Passes on the parameter JSON it was given plus the tapped record, under the keys
        // DisplayInfoAct reads; position indexes infoModels, the same list the adapter shows.
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(context, DisplayInfoAct.class);
            //将本答题对象转成Json再传入下一页面
            intent.putExtra("jsonInquireParamModel", new Gson().toJson(inquireParam));
            intent.putExtra("jsonInfoModel", new Gson().toJson(infoModels.get(position)));
            context.startActivity(intent);
        }
    };
    //endregion




    // 返回上一页面
    public static void goBack(InfoAct act) {
        // Back goes through the dispatcher, so registered callbacks run before the default back
        // action.
        act.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        context = this; //在组件中需要context时，使用;
        //接收由上一页面传来的所选科目和类别的json串
        inquireParamJson = getIntent().getStringExtra("jsonInquireParamModel");
        inquireParam = new Gson().fromJson(inquireParamJson,InquireParamModel.class); //转回成对象 Json->Model
        // Requested before setContentView, as window features must be.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        UiUtils.Tools.setStatusBarColor(this,R.color.colorMain);
        setContentView(R.layout.activity_info);
        UiUtils.Tools.setNaviBar(this, R.mipmap.white_back_arrow, ExamConstants.topicCodes.get(inquireParam.topicCode));
        naviImage = (ImageView) findViewById(R.id.iv_navi_img);
        naviImage.setOnClickListener(naviClickListener);

        infoList = (ListView) findViewById(R.id.list_v_info);

        dbHelper = new InfoDao(context);

        //查询数据从数据库

        String sql = "select * from Info where " + ExamManager.examClause;
        //region 存在粒度化的业务逻辑，如有可能，diy到ExamManager中
        String funcClause = " And s3_Func='";
        // Rows come back highest s1_Id first.
        String orderBy=" order by s1_Id desc";
        StringBuilder sb = new StringBuilder();
        sb.append(sql);
        sb.append(funcClause);
        //转义单引号，避免拼接出错误的SQL
        sb.append(inquireParam.topicCode == null ? null : inquireParam.topicCode.replace("'", "''"));
        sb.append("'"); //把最后一个enclosing引号放在这个条件字符串内，避免因拼接太分散而引起的拼接混乱缺陷
        sb.append(orderBy);
        String clause = sb.toString();
        //endregion

        //查到后直接设置入model，给界面做好数据准备。而界面负责展示而不需要默默无闻的业务细节。
        infoModels = dbHelper.queryInfos(clause);
        // The DAO is queried once and closed before the adapter is set, so the list holds only the
        // returned models.
        dbHelper.close();

        infoList.setAdapter(new InfoListAdapter(this, infoModels));
        //下接[OnItemClick->onItemClick]
        infoList.setOnItemClickListener(itemClickListener);

    }
}
