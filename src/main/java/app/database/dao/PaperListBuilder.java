/*
 * Builds the list of papers for the current exam when the object is constructed, and leaves the
 * result in papers. Question rows are grouped by subject, period and paper type with a count per
 * group. DataVersion entries for periods and types are then appended as papers with no counted
 * questions. Subject and type names come from ExamDao and ExamPaperTypeDao lookups, and each
 * helper store opened for this is closed before the constructor returns. filterBySubExamCode then
 * selects from papers without touching the database.
 */
package app.database.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.config.ExamManager;
import app.database.DataDbHelper;
import com.selsavik.realestate.models.PaperModel;
import com.selsavik.realestate.models.tbmodel.DataVersionModel;

import java.util.ArrayList;
import java.util.List;

public class PaperListBuilder {
    //获取当前考试大类下所有根据部属性分组的试题作为试卷列表。用于试卷选择显示
    public QuestionDao questionStore;
    public DataVersionStore dataVersionStore;
    public ExamDao subjectLookup;
    public ExamPaperTypeDao typeLookup;
    public SQLiteDatabase db;
    public Context context;
    public List<PaperModel> papers;
    public DataDbHelper helper;

    public PaperListBuilder(Context context, String examType) {
        this.context = context;
        helper = new DataDbHelper(this.context);
        db = helper.getReadableDatabase();

        //当前exam根据学科，期次，试卷类型分组，取得包含的试题数量
        String queryGroup = "SELECT s2_ExamCode,s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode, count(s3_SubExamCode) as count from  Question";
        queryGroup+=" where "+ExamManager.selectionClause;

        // Only examType "ZhenTi" narrows the query, keeping the types whose code contains that
        // text; any other value lists every type.
        if(examType.equals("ZhenTi")){
            queryGroup+=" AND s5_ExamPaperTypeCode like '%"+examType + "%' "  ;
        }
        // count(s3_SubExamCode) counts the rows with a non-null subject code in each group, and
        // the groups come out in descending s4_ExamPeriod order.
        queryGroup+=" GROUP BY s3_SubExamCode,s4_ExamPeriod,s5_ExamPaperTypeCode ";
        queryGroup+=" Order by s4_ExamPeriod desc";
        List<PaperModel> fromQueries=new ArrayList<PaperModel>();
        List<PaperModel> fromVersions=new ArrayList<PaperModel>();
        // build reads questionStore's database and context, so questionStore must be created
        // before build is called.
        questionStore=new QuestionDao(this.context);
        dataVersionStore=new DataVersionStore(this.context);
        subjectLookup =new ExamDao(this.context);
        typeLookup=new ExamPaperTypeDao(this.context);

        fromQueries= this.build(queryGroup);

        String queryDataVersion="select * from DataVersion  where " + ExamManager.selectionClause;
        // Only version rows with a non-empty period and type and a dataSequence of 0 become
        // papers. They get questionCount 0 and are appended after the grouped rows with no
        // de-duplication, so a paper present in both sources appears twice.
        queryDataVersion+=" AND s4_ExamPeriod != '' AND s5_ExamPaperTypeCode != '' AND dataSequence==0 ";

        List<DataVersionModel> dataVersions= dataVersionStore.query(queryDataVersion);
        for(int i=0;i<dataVersions.size();i++){
            PaperModel paper=new PaperModel();
            paper.examCode=dataVersions.get(i).s2_ExamCode;
            paper.examName=ExamManager.currentExam.s4_ExamName;
            paper.subExamCode=dataVersions.get(i).s3_SubExamCode;
            paper.subExamName=subjectLookup.getSubExamName(dataVersions.get(i).s3_SubExamCode) ;
            paper.examPeriod=dataVersions.get(i).s4_ExamPeriod;
            paper.typeCode =dataVersions.get(i).s5_ExamPaperTypeCode;
            paper.typeName=typeLookup.getTypeName(dataVersions.get(i).s5_ExamPaperTypeCode);
            paper.questionCount=0;
            fromVersions.add(paper);
        }

        //合并
        for(int i=0;i<fromVersions.size();i++){
            fromQueries.add(fromVersions.get(i));
        }

        questionStore.close();
        dataVersionStore.close();
        subjectLookup.close();
        typeLookup.close();
        papers = fromQueries;
    }

    // 通过试题库的连接查询分组结果，并查出学科名和试卷类型名
    private List<PaperModel> build(String sql) {
        // The subject-name lookup gets its own connection from the context, while the type-name
        // lookup shares questionStore's connection.
        ExamDao subExamNames = new ExamDao(questionStore.context);
        ExamPaperTypeDao typeNames = new ExamPaperTypeDao(questionStore.database);
        List<PaperModel> papers = new ArrayList<PaperModel>();
        try {
            Cursor cursor = questionStore.database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                String subExamCode = cursor.getString(cursor.getColumnIndex("s3_SubExamCode"));
                String subExamName = subExamNames.getSubExamName( subExamCode);

                String examPeriod = cursor.getString(cursor.getColumnIndex("s4_ExamPeriod"));
                String typeCode = cursor.getString(cursor.getColumnIndex("s5_ExamPaperTypeCode"));
                String typeName = typeNames.getTypeName( typeCode);

                // count is the per-group aggregate aliased in the constructor's query. Any sql
                // passed here must supply it along with the subject, period and type columns.
                int questionCount = cursor.getInt(cursor.getColumnIndex("count"));

                PaperModel paper = new PaperModel();
                paper.examCode = ExamManager.currentExam.s2_ExamCode;
                paper.examName = ExamManager.currentExam.s4_ExamName;
                paper.subExamCode = subExamCode;
                paper.subExamName = subExamName;
                paper.examPeriod = examPeriod;
                paper.typeCode = typeCode;
                paper.typeName = typeName;
                paper.questionCount = questionCount;
                papers.add(paper);
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        subExamNames.close();
        typeNames.close();
        return  papers;
    }
    public List<PaperModel> filterBySubExamCode(String subExamCode) {
        List<PaperModel> items= new ArrayList<PaperModel>();
        // A null or empty code returns an empty list rather than every paper. Matching is exact
        // and keeps the order of papers.
        if(subExamCode==null || "".equals(subExamCode))
            return  items;

        for(int i=0;i<papers.size();i++){
            if(papers.get(i).subExamCode.equals(subExamCode)) {
                items.add(papers.get(i));
            }
        }
        return  items;
    }
}
