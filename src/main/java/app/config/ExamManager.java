/*
 * Holds the active exam group and its settings as shared static state for the rest of the app. On
 * construction it keeps the Android context, reads the exam saved in SharedPreferences (storing
 * realEstateExam first if none is saved), and passes it to applyExam. applyExam matches the exam
 * code to a group and fills the static fields: the group's exam array, category and group names,
 * resource paths, question counts, the sub-exam flag, and two query clauses. The last six groups
 * run through public use* methods, which can also be called directly. The static initialiser
 * builds allExams and derives three server base strings from the AssetReader key.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import lib.support.app.UiUtils;

import app.net.AssetReader;

import com.selsavik.realestate.models.tbmodel.ExamModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so one construction sets state that all later static calls read; a
 * second construction overwrites appContext and reruns the whole selection.
 */
public class ExamManager {
    /**
     * Cached output of buildSelectionClause, refreshed at the end of each group branch; null until
     * a recognised group has been applied.
     */
    public static String selectionClause;
    /**
     * Cached output of buildExamCodeClause, refreshed at the same point as selectionClause; it
     * filters by exam code only, never by sub-exam code.
     */
    public static String examClause;
    /**
     * The exam array of the active group, such as pharmacyExams or teacherExams; single-exam
     * groups point at a one-element array.
     */
    public static ExamModel[] currentExams;
    /**
     * Set only by the constructor, and needed by loadSavedExam and saveExam; calling either one,
     * or any use* or applyExam path, before an ExamManager exists fails on a null context.
     */
    public static Context appContext;
    /**
     * The exam currently selected; every branch sets it from loadOrSaveExam, so it holds the saved
     * exam whenever one with both codes is stored, not necessarily the branch's default.
     */
    public static ExamModel currentExam;

    /**
     * The second and third constructor arguments are the exam and sub-exam codes that applyExam's
     * case labels and the build*Clause methods use; e.g. this one's code "CivilServant" hits the
     * same branch as the group code "PublicServant".
     */
    public static final ExamModel civilServantExam = new ExamModel(8, "CivilServant", "NationalCivil", "公务员考试", "国家公务员");
    public static final ExamModel[] civilServantExams = {civilServantExam};

    public static final ExamModel pharmacyExam = new ExamModel(8, "Pharmacy", "PharmacyProKOne", "药学", "药学专业知识一");
    public static final ExamModel chinesePharmacyExam = new ExamModel(9, "ChinesePharmacy", "ChPharmacyProKOne", "中药学", "中药学专业知识一");
    public static final ExamModel pharmacyPubExam = new ExamModel(10, "PharmacyPub", "PharmacyManagReg", "(中)药学公共科", "药事管理与法规");
    /**
     * Three exams share one group, so applyExam maps the codes "Pharmacy", "ChinesePharmacy" and
     * "PharmacyPub" to this same array.
     */
    public static final ExamModel[] pharmacyExams = {pharmacyExam, chinesePharmacyExam, pharmacyPubExam};

    public static final ExamModel preschoolTeacherExam = new ExamModel(4, "PreschoolTeacher", "PreschoolZonghe", "幼儿教师资格", "幼儿综合素质");
    public static final ExamModel primaryTeacherExam = new ExamModel(5, "PrimaryTeacher", "PrimaryZonghe", "小学教师资格", "小学综合素质");
    public static final ExamModel middleTeacherExam = new ExamModel(6, "MiddleTeacher", "MiddleZonghe", "中学教师资格", "中学综合素质");
    /**
     * applyExam's default for this group is primaryTeacherExam, the middle element, not the first.
     */
    public static final ExamModel[] teacherExams = {preschoolTeacherExam, primaryTeacherExam, middleTeacherExam};

    public static final ExamModel juniorAccountantExam = new ExamModel(2, "JuniorAccountant", "JuniorPracticeAcct", "初级会计职称", "初级会计实务");
    public static final ExamModel mediumAccountantExam = new ExamModel(3, "MediumAccountant", "MediumPracticeAcct", "中级会计职称", "中级会计实务");
    /**
     * applyExam's default for this group is mediumAccountantExam, the second element.
     */
    public static final ExamModel[] accountantExams = {juniorAccountantExam, mediumAccountantExam};

    public static final ExamModel cocLevelOneExam = new ExamModel(6, "COCLevelOne", "EcCOCOne", "一级建造师", "工程经济");
    public static final ExamModel cocLevelTwoExam = new ExamModel(7, "COCLevelTwo", "ShiGongCOCTwo", "二级建造师", "施工管理");
    /**
     * The group branch in applyExam defaults to cocLevelOneExam and enables sub-exams for this
     * group.
     */
    public static final ExamModel[] cocExams = {cocLevelOneExam, cocLevelTwoExam};

    /**
     * From here on, each exam sits alone in its array, and each exam code has a matching
     * underscore-free group code in allExams, such as "NCLEX_RN" paired with "NCLEXRN".
     */
    public static final ExamModel cetExam = new ExamModel(8, "CET", "CET4", "大学英语", "大学英语四级");
    public static final ExamModel[] cetExams = {cetExam};
    public static final ExamModel nclexRnExam = new ExamModel(9, "NCLEX_RN", "NCLEX_RN_SubAid", "NCLEX RN", "NCLEX RN");
    public static final ExamModel[] nclexRnExams = {nclexRnExam};
    public static final ExamModel nclexPnExam = new ExamModel(10, "NCLEX_PN", "NCLEX_PN_SubAid", "NCLEX PN", "NCLEX PN");
    public static final ExamModel[] nclexPnExams = {nclexPnExam};
    public static final ExamModel fnpExam = new ExamModel(11, "F_N_P", "F_N_P_SubAid", "FNP", "FNP");
    public static final ExamModel[] fnpExams = {fnpExam};
    public static final ExamModel nbdeIExam = new ExamModel(9, "N_B_D_E_I", "N_B_D_E_I_SubAid", "NBDE I", "NBDE I");
    public static final ExamModel[] nbdeIExams = {nbdeIExam};
    public static final ExamModel nbdeIIExam = new ExamModel(13, "NBDE_II", "NBDE_II_SubAid", "NBDE II", "NBDE II");
    public static final ExamModel[] nbdeIIExams = {nbdeIIExam};
    public static final ExamModel usmle1Exam = new ExamModel(13, "USMLE_1", "USMLE_1_SubAid", "USMLE 1", "USMLE 1");
    public static final ExamModel[] usmle1Exams = {usmle1Exam};
    public static final ExamModel ptcbExam = new ExamModel(9, "P_T_C_B", "P_T_C_B_SubAid", "PTCE", "PTCE");
    public static final ExamModel[] ptcbExams = {ptcbExam};
    public static final ExamModel realEstateExam = new ExamModel(9, "Real_Estate", "Real_Estate_SubAid", "Real Estate", "Real Estate");
    public static final ExamModel[] realEstateExams = {realEstateExam};
    public static final ExamModel asvabExam = new ExamModel(9, "AS_VAB", "AS_VAB_SubAid", "ASVAB", "ASVAB");
    public static final ExamModel[] asvabExams = {asvabExam};
    public static final ExamModel preMedicalExam = new ExamModel(9, "Pre_Medical", "Pre_Medical_SubAid", "Pre Medical", "Pre Medical");
    public static final ExamModel[] preMedicalExams = {preMedicalExam};
    public static final ExamModel mcatExam = new ExamModel(9, "M_C_A_T", "M_C_A_T_SubAid", "MCAT", "MCAT");
    public static final ExamModel[] mcatExams = {mcatExam};
    public static final ExamModel airForceExam = new ExamModel(9, "Air_Force", "Air_Force_SubAid", "Air Force", "Air Force");
    public static final ExamModel[] airForceExams = {airForceExam};
    public static final ExamModel cmaExam = new ExamModel(9, "C_M_A", "C_M_A_SubAid", "CMA", "CMA");
    public static final ExamModel[] cmaExams = {cmaExam};
    public static final ExamModel cnaExam = new ExamModel(9, "C_N_A", "C_N_A_SubAid", "CNA", "CNA");
    public static final ExamModel[] cnaExams = {cnaExam};
    public static final ExamModel emtExam = new ExamModel(9, "E_M_T", "E_M_T_SubAid", "EMT", "EMT");
    public static final ExamModel[] emtExams = {emtExam};
    public static final ExamModel aclsExam = new ExamModel(9, "A_C_L_S", "A_C_L_S_SubAid", "ACLS", "ACLS");
    public static final ExamModel[] aclsExams = {aclsExam};
    public static final ExamModel compTiaAPlusExam = new ExamModel(9, "CompTIA_APuls", "CompTIA_APuls_SubAid", "CompTIA A+", "CompTIA A+");
    public static final ExamModel[] compTiaAPlusExams = {compTiaAPlusExam};
    public static final ExamModel cdlExam = new ExamModel(9, "C_D_L", "C_D_L_SubAid", "CDL", "CDL");
    public static final ExamModel[] cdlExams = {cdlExam};
    public static final ExamModel cpaFarExam = new ExamModel(9, "CPA_FAR", "CPA_FAR_SubAid", "CPA FAR", "CPA FAR");
    public static final ExamModel[] cpaFarExams = {cpaFarExam};
    public static final ExamModel cpaAudExam = new ExamModel(9, "CPA_AUD", "CPA_AUD_SubAid", "CPA AUD", "CPA AUD");
    public static final ExamModel[] cpaAudExams = {cpaAudExam};
    public static final ExamModel cpaBecExam = new ExamModel(9, "CPA_BEC", "CPA_BEC_SubAid", "CPA BEC", "CPA BEC");
    public static final ExamModel[] cpaBecExams = {cpaBecExam};
    public static final ExamModel cpaRegExam = new ExamModel(9, "CPA_REG", "CPA_REG_SubAid", "CPA REG", "CPA REG");
    public static final ExamModel[] cpaRegExams = {cpaRegExam};
    public static final ExamModel compTiaSecurityExam = new ExamModel(9, "CompTIA_Security", "CompTIA_Security_SubAid", "CompTIA Security+", "CompTIA Security+");
    public static final ExamModel[] compTiaSecurityExams = {compTiaSecurityExam};
    public static final ExamModel compTiaNetworkExam = new ExamModel(9, "CompTIA_Network", "CompTIA_Network_SubAid", "CompTIA Network+", "CompTIA Network+");
    public static final ExamModel[] compTiaNetworkExams = {compTiaNetworkExam};
    public static final ExamModel usmle2Exam = new ExamModel(9, "USMLE_2", "USMLE_2_SubAid", "USMLE 2", "USMLE 2");
    public static final ExamModel[] usmle2Exams = {usmle2Exam};
    public static final ExamModel pmpExam = new ExamModel(9, "P_M_P", "P_M_P_SubAid", "PMP", "PMP");
    public static final ExamModel[] pmpExams = {pmpExam};
    public static final ExamModel teasExam = new ExamModel(9, "T_E_A_S", "T_E_A_S_SubAid", "TEAS", "TEAS");
    public static final ExamModel[] teasExams = {teasExam};
    public static final ExamModel hesiExam = new ExamModel(9, "H_E_S_I", "H_E_S_I_SubAid", "HESI A2", "HESI A2");
    public static final ExamModel[] hesiExams = {hesiExam};
    public static final ExamModel navyExam = new ExamModel(9, "N_A_V_Y", "N_A_V_Y_SubAid", "ASVAB Navy", "ASVAB Navy");
    public static final ExamModel[] navyExams = {navyExam};

    /**
     * logEnabled, defaultRetries, pendingCount, unloadedLimit and queueLimit are never assigned by
     * any method in this class. They keep these initial values unless changed elsewhere.
     */
    public static boolean logEnabled = true;
    /**
     * Set per group; differs from examGroup only in two groups: "PublicServant" vs "CivilServant",
     * and "CollegeET" vs "CET".
     */
    public static String examCategory = "";
    public static String examGroup = "";
    /**
     * Built as "/Res/<dir>Res/ServerVerifyFile.html", where the directory name matches the one in
     * syncDataDir, e.g. "/Res/HESIRes/ServerVerifyFile.html".
     */
    public static String verifyFilePath = "";
    /**
     * The path, question-count and file-name fields stay empty or zero until applyExam or a use*
     * method runs.
     */
    public static String syncDataDir = "";
    /**
     * Set per group: 130 for the civil-servant group, 120 for the pharmacy group, 33 for the
     * teacher and COC groups, 56 for the CET group, and 60 for all others.
     */
    public static int paperQuestionCount = 0;
    /**
     * Every branch sets 25, except the pharmacy branch.
     */
    public static int dailyQuestionCount = 0;
    public static int defaultRetries = 3;
    public static int pendingCount = 0;
    /**
     * Copied from defaultRetries once, during class initialisation, so later changes to
     * defaultRetries do not reach this field.
     */
    public static int unloadedLimit = defaultRetries;
    /**
     * Every branch and use* method assigns 3, so it goes from 0 to 3 on the first recognised
     * group.
     */
    public static int failCount = 0;
    public static int queueLimit = 2;
    /**
     * Holds a bare file name with no directory, e.g. "InitDataVersionPhar.txt"; dataVersionPath,
     * by contrast, is a full path under syncDataDir.
     */
    public static String initDataFileName = "";
    public static String dataVersionPath = "";
    /**
     * Starts true and is overwritten by each branch; only the pharmacy and COC branches leave it
     * true.
     */
    public static boolean subExamEnabled = true;
    /**
     * Group-level entries only: each has 0 as its first argument and an empty sub-exam code, and
     * each code matches a case label in applyExam, so passing one to applyExam selects that group.
     */
    public static List<ExamModel> allExams;
    /**
     * Created in the static block; only its key is read in this class.
     */
    public static AssetReader assetReader;
    /**
     * Starts equal to PRIMARY_SERVER_BASE but is not final, so a caller can point it elsewhere,
     * e.g. at BACKUP_SERVER_BASE, while the primary value stays unchanged.
     */
    public static String serverBase;
    public static final String PRIMARY_SERVER_BASE;
    public static final String BACKUP_SERVER_BASE;

    static {
        // Entries are added in the same order as applyExam's case groups, so the list's order is
        // also the order of the group branches.
        ArrayList<ExamModel> list = new ArrayList<>();
        list.add(new ExamModel(0, "PublicServant", "", "公务员考试", ""));
        list.add(new ExamModel(0, "Phar", "", "执业药师", ""));
        list.add(new ExamModel(0, "Teacher", "", "教师资格", ""));
        list.add(new ExamModel(0, "Accountant", "", "会计职称", ""));
        list.add(new ExamModel(0, "COC", "", "建造师", ""));
        list.add(new ExamModel(0, "CollegeET", "", "大学英语四六级", ""));
        list.add(new ExamModel(0, "NCLEXRN", "", "NCLEX RN", ""));
        list.add(new ExamModel(0, "NCLEXPN", "", "NCLEX PN", ""));
        list.add(new ExamModel(0, "FNP", "", "FNP", ""));
        list.add(new ExamModel(0, "NBDEI", "", "NBDE I", ""));
        list.add(new ExamModel(0, "NBDEII", "", "NBDE II", ""));
        list.add(new ExamModel(0, "USMLE1", "", "USMLE 1", ""));
        list.add(new ExamModel(0, "PTCB", "", "PTCE", ""));
        list.add(new ExamModel(0, "RealEstate", "", "Real Estate", ""));
        list.add(new ExamModel(0, "ASVAB", "", "ASVAB", ""));
        list.add(new ExamModel(0, "PreMedical", "", "Pre Medical", ""));
        list.add(new ExamModel(0, "MCAT", "", "MCAT", ""));
        list.add(new ExamModel(0, "AirForce", "", "AirForce", ""));
        list.add(new ExamModel(0, "CMA", "", "CMA", ""));
        list.add(new ExamModel(0, "CNA", "", "CNA", ""));
        list.add(new ExamModel(0, "EMT", "", "EMT", ""));
        list.add(new ExamModel(0, "ACLS", "", "ACLS", ""));
        list.add(new ExamModel(0, "CompTIAAPuls", "", "CompTIA A+", ""));
        list.add(new ExamModel(0, "CDL", "", "CDL", ""));
        list.add(new ExamModel(0, "CPAFAR", "", "CPA FAR", ""));
        list.add(new ExamModel(0, "CPAAUD", "", "CPA AUD", ""));
        list.add(new ExamModel(0, "CPABEC", "", "CPA BEC", ""));
        list.add(new ExamModel(0, "CPAREG", "", "CPA REG", ""));
        list.add(new ExamModel(0, "CompTIASecurity", "", "CompTIA Security+", ""));
        list.add(new ExamModel(0, "CompTIANetwork", "", "CompTIA Network+", ""));
        list.add(new ExamModel(0, "USMLE2", "", "USMLE 2", ""));
        list.add(new ExamModel(0, "PMP", "", "PMP", ""));
        list.add(new ExamModel(0, "TEAS", "", "TEAS", ""));
        list.add(new ExamModel(0, "HESI", "", "HESI A2", ""));
        list.add(new ExamModel(0, "NAVY", "", "ASVAB Navy", ""));
        // Assigned once the list is complete, so no reader ever sees a partly filled list through
        // this field.
        allExams = list;
        // assetReader must be built before the next three lines, which read its key. Static
        // initialisers run in textual order, so every ExamModel constant and allExams already
        // exist at this point.
        assetReader = new AssetReader();
        // serverBase and PRIMARY_SERVER_BASE are computed from identical arguments. The first is a
        // reassignable field and the second is final.
        serverBase = UiUtils.Tools.decodeText(assetReader.key, "0WfjYDSKPXjcwMHYTDCbDim7tRigZHSs");
        PRIMARY_SERVER_BASE = UiUtils.Tools.decodeText(assetReader.key, "0WfjYDSKPXjcwMHYTDCbDim7tRigZHSs");
        // Uses the same key as the two lines above, but a different encoded input, so this value
        // is derived independently of serverBase.
        BACKUP_SERVER_BASE = UiUtils.Tools.decodeText(assetReader.key, "0WfjYDSKPXhsKUKKPWgwRg+mbdTljkSS3vLgnVgXcPyfyUbZS3vLVuuWwsxwQT/I");
    }

    /**
     * Sets appContext first, because loadOrSaveExam reads SharedPreferences through it.
     */
    public ExamManager(Context context) {
        appContext = context;
        // On a fresh install the preferences hold no codes, so realEstateExam is saved and
        // returned; otherwise the stored exam comes back, e.g. one with codes
        // "Phar"/"PharmacyProKOne" if that was saved earlier.
        currentExam = loadOrSaveExam(realEstateExam);
        // Fills the group fields for the loaded exam; if its code matches no case, every group
        // field keeps its initial value and both clause fields stay null.
        applyExam(currentExam);
    }

    /**
     * Example: with currentExam = realEstateExam this returns " s2_ExamCode='Real_Estate'"; the
     * leading space lets a caller append it straight after other text.
     */
    public static String buildExamCodeClause() {
        return " s2_ExamCode='" + currentExam.s2_ExamCode + "'";
    }

    /**
     * Needs currentExam to be non-null; every branch calls this only after assigning currentExam.
     */
    public static String buildSelectionClause() {
        // An empty sub-exam code gives the same text as buildExamCodeClause, so no sub-exam
        // condition is added.
        if ("".equals(currentExam.s3_SubExamCode)) {
            return " s2_ExamCode='" + currentExam.s2_ExamCode + "'";
        }
        // Example: realEstateExam yields " s2_ExamCode='Real_Estate' AND
        // s3_SubExamCode='Real_Estate_SubAid'".
        return " s2_ExamCode='" + currentExam.s2_ExamCode + "' AND s3_SubExamCode='" + currentExam.s3_SubExamCode + "'";
    }

    /**
     * Always returns a new object, never null; any key not stored comes back as the empty string.
     */
    public static ExamModel loadSavedExam() {
        ExamModel examModel = new ExamModel();
        // The file name "ExamModel" and the four keys must stay in step with saveExam.
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("ExamModel", Context.MODE_PRIVATE);
        String examCode = sharedPreferences.getString("examCode", "");
        String subExamCode = sharedPreferences.getString("subExamCode", "");
        String examName = sharedPreferences.getString("examName", "");
        String subExamName = sharedPreferences.getString("subExamName", "");
        // Only the four string fields are filled; the model's other fields keep whatever the
        // no-argument constructor gives them.
        examModel.setS2_ExamCode(examCode);
        examModel.setS3_SubExamCode(subExamCode);
        examModel.setS4_ExamName(examName);
        examModel.setS5_SubExamName(subExamName);
        return examModel;
    }

    // Returns the saved exam; if none is saved, stores the given default and returns it.
    public static ExamModel loadOrSaveExam(ExamModel examModel) {
        ExamModel loadSavedExam = loadSavedExam();
        // Both codes must be non-empty to count as saved; an exam code stored with an empty
        // sub-exam code is treated as nothing saved and is overwritten by the default.
        if (!"".equals(loadSavedExam.s2_ExamCode) && !"".equals(loadSavedExam.s3_SubExamCode)) {
            return loadSavedExam;
        }
        // Persists the default, so on the next start loadSavedExam finds it and this method
        // returns the stored copy, not the given object.
        saveExam(examModel.s2_ExamCode, examModel.s3_SubExamCode, examModel.s4_ExamName, examModel.s5_SubExamName);
        return examModel;
    }

    /**
     * Has the same shape as the inline branches in applyExam, so calling it directly gives the
     * same state as applyExam with code "CompTIANetwork" or "CompTIA_Network".
     */
    public static void useCompTiaNetwork() {
        currentExams = compTiaNetworkExams;
        examCategory = "CompTIANetwork";
        examGroup = "CompTIANetwork";
        verifyFilePath = "/Res/CompTIANetworkRes/ServerVerifyFile.html";
        syncDataDir = "/Res/CompTIANetworkRes/Data/SyncData";
        paperQuestionCount = 60;
        dailyQuestionCount = 25;
        failCount = 3;
        initDataFileName = "InitDataVersionCompTIANetwork.txt";
        // Reads syncDataDir, which is assigned just above; with the lines swapped the path would
        // use the previous group's directory, giving
        // "/Res/CompTIANetworkRes/Data/SyncData/DataVersionServerCompTIANetwork.txt" only in this
        // order.
        dataVersionPath = syncDataDir + "/DataVersionServerCompTIANetwork.txt";
        subExamEnabled = false;
        // Returns the saved exam if one is stored, even from another group, so currentExam may
        // differ from compTiaNetworkExam while the group fields describe this group.
        currentExam = loadOrSaveExam(compTiaNetworkExam);
        // Must come after the currentExam assignment, because both build methods read currentExam.
        selectionClause = buildSelectionClause();
        examClause = buildExamCodeClause();
    }

    /**
     * Same pattern as useCompTiaNetwork; applyExam reaches it through "CompTIASecurity" or
     * "CompTIA_Security".
     */
    public static void useCompTiaSecurity() {
        currentExams = compTiaSecurityExams;
        examCategory = "CompTIASecurity";
        examGroup = "CompTIASecurity";
        verifyFilePath = "/Res/CompTIASecurityRes/ServerVerifyFile.html";
        syncDataDir = "/Res/CompTIASecurityRes/Data/SyncData";
        paperQuestionCount = 60;
        dailyQuestionCount = 25;
        failCount = 3;
        initDataFileName = "InitDataVersionCompTIASecurity.txt";
        dataVersionPath = syncDataDir + "/DataVersionServerCompTIASecurity.txt";
        subExamEnabled = false;
        currentExam = loadOrSaveExam(compTiaSecurityExam);
        selectionClause = buildSelectionClause();
        examClause = buildExamCodeClause();
    }

    /**
     * Writes to the same "ExamModel" file and keys that loadSavedExam reads; null arguments are
     * stored as null values.
     */
    public static void saveExam(String examCode, String subExamCode, String examName, String subExamName) {
        SharedPreferences.Editor edit = appContext.getSharedPreferences("ExamModel", Context.MODE_PRIVATE).edit();
        edit.putString("examCode", examCode);
        edit.putString("subExamCode", subExamCode);
        edit.putString("examName", examName);
        edit.putString("subExamName", subExamName);
        // commit writes synchronously, so a loadSavedExam right after this call sees the new
        // values; the boolean it returns is not checked.
        edit.commit();
    }

    /**
     * Reached from applyExam through "HESI" or "H_E_S_I"; the result matches an inline branch,
     * with "/Res/HESIRes/Data/SyncData/DataVersionServerHESI.txt" as dataVersionPath.
     */
    public static void useHesi() {
        currentExams = hesiExams;
        examCategory = "HESI";
        examGroup = "HESI";
        verifyFilePath = "/Res/HESIRes/ServerVerifyFile.html";
        syncDataDir = "/Res/HESIRes/Data/SyncData";
        paperQuestionCount = 60;
        dailyQuestionCount = 25;
        failCount = 3;
        initDataFileName = "InitDataVersionHESI.txt";
        dataVersionPath = syncDataDir + "/DataVersionServerHESI.txt";
        subExamEnabled = false;
        currentExam = loadOrSaveExam(hesiExam);
        selectionClause = buildSelectionClause();
        examClause = buildExamCodeClause();
    }

    // Both the group code and the exam's own code select the same exam group.
    public static void applyExam(ExamModel examModel) {
        // Checks null before reading s2_ExamCode, so a null model returns without any effect; a
        // null s2_ExamCode would throw here.
        if (examModel == null || examModel.s2_ExamCode.equals("")) {
            return;
        }
        // The switch matches strings case-sensitively, so "realestate" reaches the default branch.
        switch (examModel.s2_ExamCode) {
            case "PublicServant":
            case "CivilServant":
                // Each branch writes the same set of fields in the same order, so no value from
                // the previous group survives a recognised switch.
                currentExams = civilServantExams;
                examCategory = "PublicServant";
                examGroup = "CivilServant";
                verifyFilePath = "/Res/CivilServantRes/ServerVerifyFile.html";
                syncDataDir = "/Res/CivilServantRes/Data/SyncData";
                paperQuestionCount = 130;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersion.txt";
                dataVersionPath = syncDataDir + "/DataVersionServer.txt";
                subExamEnabled = false;
                // The argument is only the default, saved when nothing is stored; with a saved
                // exam from another group, currentExam keeps that exam.
                currentExam = loadOrSaveExam(civilServantExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "Phar":
            case "Pharmacy":
            case "ChinesePharmacy":
            case "PharmacyPub":
                // Any one of four codes selects this group, so selecting a sub-exam such as
                // "ChinesePharmacy" still loads the whole three-exam array.
                currentExams = pharmacyExams;
                examCategory = "Phar";
                examGroup = "Phar";
                verifyFilePath = "/Res/PharRes/ServerVerifyFile.html";
                syncDataDir = "/Res/PharRes/Data/SyncData";
                paperQuestionCount = 120;
                // This is the only branch with a dailyQuestionCount of 50; every other branch uses 25.
                dailyQuestionCount = 50;
                failCount = 3;
                initDataFileName = "InitDataVersionPhar.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerPhar.txt";
                // The pharmacy group is one of the two that enable sub-exams; the other is the COC
                // group.
                subExamEnabled = true;
                currentExam = loadOrSaveExam(pharmacyExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "Teacher":
            case "PreschoolTeacher":
            case "PrimaryTeacher":
            case "MiddleTeacher":
                // Shared by the group code and the three sub-exam codes, all mapping to the
                // three-exam teacher array.
                currentExams = teacherExams;
                examCategory = "Teacher";
                examGroup = "Teacher";
                verifyFilePath = "/Res/TeacherRes/ServerVerifyFile.html";
                syncDataDir = "/Res/TeacherRes/Data/SyncData";
                paperQuestionCount = 33;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionTeacher.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerTeacher.txt";
                subExamEnabled = false;
                // The default here is primaryTeacherExam, so a fresh install that reaches this
                // branch saves the primary-school entry.
                currentExam = loadOrSaveExam(primaryTeacherExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "Accountant":
            case "JuniorAccountant":
            case "MediumAccountant":
                // Both accountant codes, and the group code, map to this two-exam array.
                currentExams = accountantExams;
                examCategory = "Accountant";
                examGroup = "Accountant";
                verifyFilePath = "/Res/AccountantRes/ServerVerifyFile.html";
                syncDataDir = "/Res/AccountantRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionAccountant.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerAccountant.txt";
                subExamEnabled = false;
                // The default is mediumAccountantExam, not the first array element.
                currentExam = loadOrSaveExam(mediumAccountantExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "COC":
            case "COCLevelOne":
            case "COCLevelTwo":
                // Two sub-exam codes and the group code share this branch.
                currentExams = cocExams;
                examCategory = "COC";
                examGroup = "COC";
                verifyFilePath = "/Res/COCRes/ServerVerifyFile.html";
                syncDataDir = "/Res/COCRes/Data/SyncData";
                paperQuestionCount = 33;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionCOC.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerCOC.txt";
                // Left true for this group, like the pharmacy group; every other branch sets it
                // false.
                subExamEnabled = true;
                currentExam = loadOrSaveExam(cocLevelOneExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "CollegeET":
            case "CET":
                // examGroup becomes "CET" while examCategory becomes "CollegeET", and the resource
                // directory follows the category name.
                currentExams = cetExams;
                examCategory = "CollegeET";
                examGroup = "CET";
                verifyFilePath = "/Res/CollegeETRes/ServerVerifyFile.html";
                syncDataDir = "/Res/CollegeETRes/Data/SyncData";
                // 56 is used only in this branch.
                paperQuestionCount = 56;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionCollegeET.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerCollegeET.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(cetExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "NCLEXRN":
            case "NCLEX_RN":
                // This and the branches after it each cover one exam: the group code from allExams
                // and the exam code from the matching constant.
                currentExams = nclexRnExams;
                examCategory = "NCLEXRN";
                examGroup = "NCLEXRN";
                verifyFilePath = "/Res/NCLEXRNRes/ServerVerifyFile.html";
                syncDataDir = "/Res/NCLEXRNRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionNCLEXRN.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerNCLEXRN.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(nclexRnExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "NCLEXPN":
            case "NCLEX_PN":
                currentExams = nclexPnExams;
                examCategory = "NCLEXPN";
                examGroup = "NCLEXPN";
                verifyFilePath = "/Res/NCLEXPNRes/ServerVerifyFile.html";
                syncDataDir = "/Res/NCLEXPNRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionNCLEXPN.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerNCLEXPN.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(nclexPnExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "FNP":
            case "F_N_P":
                currentExams = fnpExams;
                examCategory = "FNP";
                examGroup = "FNP";
                verifyFilePath = "/Res/FNPRes/ServerVerifyFile.html";
                syncDataDir = "/Res/FNPRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionFNP.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerFNP.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(fnpExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "NBDEI":
            case "N_B_D_E_I":
                currentExams = nbdeIExams;
                examCategory = "NBDEI";
                examGroup = "NBDEI";
                verifyFilePath = "/Res/NBDEIRes/ServerVerifyFile.html";
                syncDataDir = "/Res/NBDEIRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionNBDEI.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerNBDEI.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(nbdeIExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "NBDEII":
            case "NBDE_II":
                currentExams = nbdeIIExams;
                examCategory = "NBDEII";
                examGroup = "NBDEII";
                verifyFilePath = "/Res/NBDEIIRes/ServerVerifyFile.html";
                syncDataDir = "/Res/NBDEIIRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionNBDEII.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerNBDEII.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(nbdeIIExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "USMLE1":
            case "USMLE_1":
                currentExams = usmle1Exams;
                examCategory = "USMLE1";
                examGroup = "USMLE1";
                verifyFilePath = "/Res/USMLE1Res/ServerVerifyFile.html";
                syncDataDir = "/Res/USMLE1Res/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionUSMLE1.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerUSMLE1.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(usmle1Exam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "PTCB":
            case "P_T_C_B":
                currentExams = ptcbExams;
                examCategory = "PTCB";
                examGroup = "PTCB";
                verifyFilePath = "/Res/PTCBRes/ServerVerifyFile.html";
                syncDataDir = "/Res/PTCBRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionPTCB.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerPTCB.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(ptcbExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            // The constructor's default exam falls in this branch, so a fresh install ends here
            // with realEstateExam saved.
            case "RealEstate":
            case "Real_Estate":
                currentExams = realEstateExams;
                examCategory = "RealEstate";
                examGroup = "RealEstate";
                verifyFilePath = "/Res/RealEstateRes/ServerVerifyFile.html";
                syncDataDir = "/Res/RealEstateRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionRealEstate.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerRealEstate.txt";
                subExamEnabled = false;
                // On a fresh install the constructor has already saved realEstateExam, so this
                // call reads it back instead of saving again.
                currentExam = loadOrSaveExam(realEstateExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "ASVAB":
            case "AS_VAB":
                currentExams = asvabExams;
                examCategory = "ASVAB";
                examGroup = "ASVAB";
                verifyFilePath = "/Res/ASVABRes/ServerVerifyFile.html";
                syncDataDir = "/Res/ASVABRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionASVAB.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerASVAB.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(asvabExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "PreMedical":
            case "Pre_Medical":
                currentExams = preMedicalExams;
                examCategory = "PreMedical";
                examGroup = "PreMedical";
                verifyFilePath = "/Res/PreMedicalRes/ServerVerifyFile.html";
                syncDataDir = "/Res/PreMedicalRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionPreMedical.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerPreMedical.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(preMedicalExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "MCAT":
            case "M_C_A_T":
                currentExams = mcatExams;
                examCategory = "MCAT";
                examGroup = "MCAT";
                verifyFilePath = "/Res/MCATRes/ServerVerifyFile.html";
                syncDataDir = "/Res/MCATRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionMCAT.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerMCAT.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(mcatExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "AirForce":
            case "Air_Force":
                currentExams = airForceExams;
                examCategory = "AirForce";
                examGroup = "AirForce";
                verifyFilePath = "/Res/AirForceRes/ServerVerifyFile.html";
                syncDataDir = "/Res/AirForceRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionAirForce.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerAirForce.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(airForceExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "CMA":
            case "C_M_A":
                currentExams = cmaExams;
                examCategory = "CMA";
                examGroup = "CMA";
                verifyFilePath = "/Res/CMARes/ServerVerifyFile.html";
                syncDataDir = "/Res/CMARes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionCMA.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerCMA.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(cmaExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "CNA":
            case "C_N_A":
                currentExams = cnaExams;
                examCategory = "CNA";
                examGroup = "CNA";
                verifyFilePath = "/Res/CNARes/ServerVerifyFile.html";
                syncDataDir = "/Res/CNARes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionCNA.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerCNA.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(cnaExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "EMT":
            case "E_M_T":
                currentExams = emtExams;
                examCategory = "EMT";
                examGroup = "EMT";
                verifyFilePath = "/Res/EMTRes/ServerVerifyFile.html";
                syncDataDir = "/Res/EMTRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionEMT.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerEMT.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(emtExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "ACLS":
            case "A_C_L_S":
                currentExams = aclsExams;
                examCategory = "ACLS";
                examGroup = "ACLS";
                verifyFilePath = "/Res/ACLSRes/ServerVerifyFile.html";
                syncDataDir = "/Res/ACLSRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionACLS.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerACLS.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(aclsExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "CompTIAAPuls":
            case "CompTIA_APuls":
                currentExams = compTiaAPlusExams;
                examCategory = "CompTIAAPuls";
                examGroup = "CompTIAAPuls";
                verifyFilePath = "/Res/CompTIAAPulsRes/ServerVerifyFile.html";
                syncDataDir = "/Res/CompTIAAPulsRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionCompTIAAPuls.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerCompTIAAPuls.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(compTiaAPlusExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "CDL":
            case "C_D_L":
                currentExams = cdlExams;
                examCategory = "CDL";
                examGroup = "CDL";
                verifyFilePath = "/Res/CDLRes/ServerVerifyFile.html";
                syncDataDir = "/Res/CDLRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionCDL.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerCDL.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(cdlExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "CPAFAR":
            case "CPA_FAR":
                currentExams = cpaFarExams;
                examCategory = "CPAFAR";
                examGroup = "CPAFAR";
                verifyFilePath = "/Res/CPAFARRes/ServerVerifyFile.html";
                syncDataDir = "/Res/CPAFARRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionCPAFAR.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerCPAFAR.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(cpaFarExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "CPAAUD":
            case "CPA_AUD":
                currentExams = cpaAudExams;
                examCategory = "CPAAUD";
                examGroup = "CPAAUD";
                verifyFilePath = "/Res/CPAAUDRes/ServerVerifyFile.html";
                syncDataDir = "/Res/CPAAUDRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionCPAAUD.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerCPAAUD.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(cpaAudExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "CPABEC":
            case "CPA_BEC":
                currentExams = cpaBecExams;
                examCategory = "CPABEC";
                examGroup = "CPABEC";
                verifyFilePath = "/Res/CPABECRes/ServerVerifyFile.html";
                syncDataDir = "/Res/CPABECRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionCPABEC.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerCPABEC.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(cpaBecExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            case "CPAREG":
            case "CPA_REG":
                currentExams = cpaRegExams;
                examCategory = "CPAREG";
                examGroup = "CPAREG";
                verifyFilePath = "/Res/CPAREGRes/ServerVerifyFile.html";
                syncDataDir = "/Res/CPAREGRes/Data/SyncData";
                paperQuestionCount = 60;
                dailyQuestionCount = 25;
                failCount = 3;
                initDataFileName = "InitDataVersionCPAREG.txt";
                dataVersionPath = syncDataDir + "/DataVersionServerCPAREG.txt";
                subExamEnabled = false;
                currentExam = loadOrSaveExam(cpaRegExam);
                selectionClause = buildSelectionClause();
                examClause = buildExamCodeClause();
                break;
            // The last six groups delegate to use* methods whose bodies match the inline branches,
            // so editing a group's settings means changing the method, not this switch.
            case "CompTIASecurity":
            case "CompTIA_Security":
                useCompTiaSecurity();
                break;
            case "CompTIANetwork":
            case "CompTIA_Network":
                useCompTiaNetwork();
                break;
            case "USMLE2":
            case "USMLE_2":
                useUsmle2();
                break;
            case "PMP":
            case "P_M_P":
                usePmp();
                break;
            case "TEAS":
            case "T_E_A_S":
                useTeas();
                break;
            case "HESI":
            case "H_E_S_I":
                useHesi();
                break;
            case "NAVY":
            case "N_A_V_Y":
                useNavy();
                break;
            // Unknown codes fall here and change nothing, so the fields keep the previous group's
            // values.
            default:
                break;
        }
    }

    /**
     * Reached from applyExam through "NAVY" or "N_A_V_Y".
     */
    public static void useNavy() {
        currentExams = navyExams;
        examCategory = "NAVY";
        examGroup = "NAVY";
        verifyFilePath = "/Res/NAVYRes/ServerVerifyFile.html";
        syncDataDir = "/Res/NAVYRes/Data/SyncData";
        paperQuestionCount = 60;
        dailyQuestionCount = 25;
        failCount = 3;
        // The file name here is spelled "Navy", while the directory and dataVersionPath use
        // "NAVY"; lookups match these spellings exactly.
        initDataFileName = "InitDataVersionNavy.txt";
        dataVersionPath = syncDataDir + "/DataVersionServerNAVY.txt";
        subExamEnabled = false;
        // As in every group, navyExam is saved only when no exam with both codes is stored yet.
        currentExam = loadOrSaveExam(navyExam);
        selectionClause = buildSelectionClause();
        examClause = buildExamCodeClause();
    }

    /**
     * Reached from applyExam through "PMP" or "P_M_P"; it sets the same fields, with a 60-question
     * paper and 25 daily questions.
     */
    public static void usePmp() {
        currentExams = pmpExams;
        examCategory = "PMP";
        examGroup = "PMP";
        verifyFilePath = "/Res/PMPRes/ServerVerifyFile.html";
        syncDataDir = "/Res/PMPRes/Data/SyncData";
        paperQuestionCount = 60;
        dailyQuestionCount = 25;
        failCount = 3;
        initDataFileName = "InitDataVersionPMP.txt";
        dataVersionPath = syncDataDir + "/DataVersionServerPMP.txt";
        subExamEnabled = false;
        currentExam = loadOrSaveExam(pmpExam);
        selectionClause = buildSelectionClause();
        examClause = buildExamCodeClause();
    }

    /**
     * Reached from applyExam through "TEAS" or "T_E_A_S"; dataVersionPath becomes
     * "/Res/TEASRes/Data/SyncData/DataVersionServerTEAS.txt".
     */
    public static void useTeas() {
        currentExams = teasExams;
        examCategory = "TEAS";
        examGroup = "TEAS";
        verifyFilePath = "/Res/TEASRes/ServerVerifyFile.html";
        syncDataDir = "/Res/TEASRes/Data/SyncData";
        paperQuestionCount = 60;
        dailyQuestionCount = 25;
        failCount = 3;
        initDataFileName = "InitDataVersionTEAS.txt";
        dataVersionPath = syncDataDir + "/DataVersionServerTEAS.txt";
        subExamEnabled = false;
        currentExam = loadOrSaveExam(teasExam);
        selectionClause = buildSelectionClause();
        examClause = buildExamCodeClause();
    }

    /**
     * Reached from applyExam through "USMLE2" or "USMLE_2"; usmle2Exam uses the code "USMLE_2",
     * while usmle1Exam uses "USMLE_1".
     */
    public static void useUsmle2() {
        currentExams = usmle2Exams;
        examCategory = "USMLE2";
        examGroup = "USMLE2";
        verifyFilePath = "/Res/USMLE2Res/ServerVerifyFile.html";
        syncDataDir = "/Res/USMLE2Res/Data/SyncData";
        paperQuestionCount = 60;
        dailyQuestionCount = 25;
        failCount = 3;
        initDataFileName = "InitDataVersionUSMLE2.txt";
        dataVersionPath = syncDataDir + "/DataVersionServerUSMLE2.txt";
        subExamEnabled = false;
        // currentExam is assigned before the two clauses are built, so both clauses describe the
        // exam loaded here.
        currentExam = loadOrSaveExam(usmle2Exam);
        selectionClause = buildSelectionClause();
        examClause = buildExamCodeClause();
    }
}
