/*
 * Builds two lookup tables once, when the class is first initialized, mapping fixed English keys
 * to text read from the app's string resources, and keeps a few shared static values beside them.
 * The static block reads every value through ExamManager.appContext, so that context must already
 * be set before any member of this class is first touched; a null context there makes the
 * getString calls throw and class initialization fail. isSubjectiveQuestionType works on the same
 * key names that questionTypeCodes uses, not on the resource text those keys map to.
 */
package app.config;

import android.graphics.Color;

import com.selsavik.realestate.R;
import com.selsavik.realestate.models.tbmodel.UserInfoModel;

import java.util.HashMap;

public class ExamConstants {
    /**
     * Shared and mutable, and never assigned in this class, so it stays null until other code sets
     * it; every reader sees the same single user.
     */
    public static UserInfoModel currentUser;
    /**
     * Keyed by exact, case-sensitive strings, some of which contain spaces, so a lookup with any
     * other spelling gets null from get. It is a public, writable HashMap without synchronization,
     * and any change made to it later is seen by every caller.
     */
    public static HashMap<String, String> topicCodes;
    /**
     * Same key-to-resource scheme as topicCodes, but for question kinds; its key names are the
     * strings isSubjectiveQuestionType compares against.
     */
    public static HashMap<String, String> questionTypeCodes;
    /**
     * Color.argb with alpha 255 gives a fully opaque packed ARGB int, usable wherever an Android
     * color int is expected.
     */
    public static final int successColor = Color.argb(255, 39, 199, 13);

    static {
        // The map is filled completely in the local h and only then published through topicCodes,
        // so the field never points at a half-built map if a getString call throws partway.
        HashMap<String,String> h = new HashMap<String, String>();
        // Each put pairs a key with the current locale's text for its resource ID, so the stored
        // values follow the device language at the moment the class initializes and are not
        // refreshed here afterwards.
        h.put("Collect", ExamManager.appContext.getString(R.string.collect_topicCode));
        h.put("WrongQuestion",ExamManager.appContext.getString(R.string.wrong_question_topic_code));
        h.put("Note",ExamManager.appContext.getString(R.string.note_topic_code));
        h.put("DailyContest", ExamManager.appContext.getString(R.string.daily_contest_topic_code));
        h.put("ChapterPractice", ExamManager.appContext.getString(R.string.chapter_practice_topic_code));
        h.put("DailyPractice", ExamManager.appContext.getString(R.string.daily_practice_topic_code));
        h.put("WrongPractice", ExamManager.appContext.getString(R.string.wrong_practice_topic_code));
        h.put("HighTest", ExamManager.appContext.getString(R.string.high_test_topic_code));
        h.put("SimulationContest", ExamManager.appContext.getString(R.string.simulation_contest_topic_code));
        h.put("SimulationTest", ExamManager.appContext.getString(R.string.simulation_test_topic_code));

        // Keys are stored exactly as written, so callers must use these spellings; HashMap.put
        // replaces any earlier value for an equal key, so a key listed twice would keep only its
        // later resource.
        h.put("ZhenTi", ExamManager.appContext.getString(R.string.zhenti_topic_code));
        h.put("YaTi",ExamManager.appContext.getString(R.string.yati_topic_code));
        h.put("Intelligent", ExamManager.appContext.getString(R.string.intelligent_topic_code));

        h.put("KSBM",ExamManager.appContext.getString(R.string.ksbm_topic_code));
        h.put("KSSJ",ExamManager.appContext.getString(R.string.kssj_topic_code));
        h.put("BKGG",ExamManager.appContext.getString(R.string.bkgg_topic_code));
        h.put("RCAP",ExamManager.appContext.getString(R.string.rcap_topic_code));
        h.put("CJCX",ExamManager.appContext.getString(R.string.cjcx_topic_code));
        h.put("KSDG",ExamManager.appContext.getString(R.string.ksdj_topic_code));
        h.put("KSJY",ExamManager.appContext.getString(R.string.ksjy_topic_code));
        h.put("KSZL",ExamManager.appContext.getString(R.string.kszl_topic_code));
        h.put("BKTJ",ExamManager.appContext.getString(R.string.bktj_topic_code));
        h.put("FORUM",ExamManager.appContext.getString(R.string.forum_topic_code));
        h.put("HELP",ExamManager.appContext.getString(R.string.help_topic_code));
        h.put("ABOUT",ExamManager.appContext.getString(R.string.about_topic_code));

        h.put("BookIn",ExamManager.appContext.getString(R.string.bookin_topic_code));
        h.put("SAgreement",ExamManager.appContext.getString(R.string.sa_greement_topic_code));
        h.put("StudyReport",ExamManager.appContext.getString(R.string.study_report_topic_code));
        h.put("Questions",ExamManager.appContext.getString(R.string.questions_topic_code));
        h.put("Terminology",ExamManager.appContext.getString(R.string.terminology_topic_code));
        h.put("Quizzes",ExamManager.appContext.getString(R.string.quizzes_topic_code));
        h.put("Multimedia", ExamManager.appContext.getString(R.string.multimedia_topic_code));
        h.put("Mnemonics",ExamManager.appContext.getString(R.string.mnemonics_topic_code));
        h.put("Skills",ExamManager.appContext.getString(R.string.skills_topic_code));
        h.put("Resources",ExamManager.appContext.getString(R.string.resources_topic_code));
        h.put("QBank",ExamManager.appContext.getString(R.string.qbank_topic_code));
        h.put("Compounding",ExamManager.appContext.getString(R.string.compounding_topic_code));
        h.put("Quality",ExamManager.appContext.getString(R.string.quality_topic_code));
        h.put("Topics",ExamManager.appContext.getString(R.string.topics_topic_code));
        h.put("Vocabulary",ExamManager.appContext.getString(R.string.vocabulary_topic_code));
        h.put("CheatSheets",ExamManager.appContext.getString(R.string.cheatsheets_topic_code));
        h.put("ImportantInfo",ExamManager.appContext.getString(R.string.importantinfo_topic_code));

        h.put("AFQTPre",ExamManager.appContext.getString(R.string.afqt_pre_topic_code));
        h.put("EBookReview",ExamManager.appContext.getString(R.string.ebook_review_topic_code));
        h.put("Passages",ExamManager.appContext.getString(R.string.passages_topic_code));
        h.put("CARS",ExamManager.appContext.getString(R.string.cars_topic_code));
        h.put("PracticeTest",ExamManager.appContext.getString(R.string.practice_test_topic_code));

        h.put("ClinicalSkills", ExamManager.appContext.getString(R.string.clinical_skills_topic_code));
        h.put("Knowledge", ExamManager.appContext.getString(R.string.knowledge_topic_code));
        // The space is part of the key, so a lookup of "NurseAid" finds nothing.
        h.put("Nurse Aid", ExamManager.appContext.getString(R.string.nurse_aid_topic_code));
        h.put("Care Skills", ExamManager.appContext.getString(R.string.care_skills_topic_code));
        h.put("Glossary", ExamManager.appContext.getString(R.string.glossary_topic_code));

        h.put("Practice", ExamManager.appContext.getString(R.string.practice_topic_code));
        h.put("Tips", ExamManager.appContext.getString(R.string.tips_topic_code));
        h.put("Checkpoints", ExamManager.appContext.getString(R.string.checkpoints_topic_code));
        h.put("VideoIntegration", ExamManager.appContext.getString(R.string.video_integration_topic_code));
        h.put("CDLManual", ExamManager.appContext.getString(R.string.cdl_manual_topic_code));

        h.put("Definitions", ExamManager.appContext.getString(R.string.definitions_topic_code));
        h.put("Transactions", ExamManager.appContext.getString(R.string.transactions_topic_code));
        h.put("Accounting", ExamManager.appContext.getString(R.string.accounting_topic_code));
        h.put("Audit", ExamManager.appContext.getString(R.string.audit_topic_code));
        h.put("Control", ExamManager.appContext.getString(R.string.control_topic_code));

        h.put("MoreQ", ExamManager.appContext.getString(R.string.more_q_topic_code));
        h.put("CorporateGovernance", ExamManager.appContext.getString(R.string.corporate_governance_topic_code));
        h.put("EconomicConcepts", ExamManager.appContext.getString(R.string.economic_concepts_topic_code));
        h.put("FinancialManagement", ExamManager.appContext.getString(R.string.financial_management_topic_code));
        h.put("More", ExamManager.appContext.getString(R.string.more_topic_code));

        h.put("EthicsCompliance", ExamManager.appContext.getString(R.string.ethics_compliance_topic_code));
        h.put("BusinessLaw", ExamManager.appContext.getString(R.string.business_law_topic_code));
        h.put("FederalTaxIssues", ExamManager.appContext.getString(R.string.federal_tax_issues_topic_code));
        h.put("PracticeQuestions", ExamManager.appContext.getString(R.string.practice_questions_topic_code));
        h.put("AccessControl", ExamManager.appContext.getString(R.string.access_control_topic_code));

        h.put("NetworkSecurity", ExamManager.appContext.getString(R.string.network_security_topic_code));
        h.put("NetworkArchitecture", ExamManager.appContext.getString(R.string.network_architecture_topic_code));
        h.put("NetworkOperations", ExamManager.appContext.getString(R.string.network_operations_topic_code));
        h.put("Chapters", ExamManager.appContext.getString(R.string.chapters_topic_code));
        // "Practice Tests", "PracticeTest" and "Practice" are three separate entries; a lookup
        // must match one of them character for character.
        h.put("Practice Tests", ExamManager.appContext.getString(R.string.practice_tests_topic_code));

        topicCodes = h;
        HashMap<String,String> t = new HashMap<String, String>();
        t.put("Single",ExamManager.appContext.getString(R.string.single_question_type_code));
        t.put("FiveSingle",ExamManager.appContext.getString(R.string.five_single_question_type_code));
        t.put("Multiple",ExamManager.appContext.getString(R.string.multiple_question_type_code));
        t.put("FiveMultiple",ExamManager.appContext.getString(R.string.five_multiple_question_type_code));
        t.put("Judge",ExamManager.appContext.getString(R.string.judge_question_type_code));
        t.put("Indefinite",ExamManager.appContext.getString(R.string.indefinite_question_type_code));
        t.put("FiveIndefinite", ExamManager.appContext.getString(R.string.five_indefinite_question_type_code));
        // CalculateQA through ListeningQA, plus TranslationQA below, are the keys
        // isSubjectiveQuestionType reports as subjective; every other key in this map is reported
        // as not subjective.
        t.put("CalculateQA", ExamManager.appContext.getString(R.string.calculate_qa_Question_type_code));
        t.put("ZongheQA", ExamManager.appContext.getString(R.string.zhonghe_qa_question_type_code));
        t.put("JiandaQA", ExamManager.appContext.getString(R.string.jianda_qa_question_type_code));
        t.put("AnalysisQA", ExamManager.appContext.getString(R.string.analysis_qa_question_type_code));
        t.put("WritingQA", ExamManager.appContext.getString(R.string.writing_qa_question_type_code));
        t.put("DiscussionQA", ExamManager.appContext.getString(R.string.discussion_qa_question_type_code));
        t.put("ActivityDesignQA", ExamManager.appContext.getString(R.string.activity_design_qa_question_type_code));
        t.put("DesignQA", ExamManager.appContext.getString(R.string.design_qa_question_type_code));
        t.put("BianxiQA", ExamManager.appContext.getString(R.string.bianxi_qa_question_type_code));
        t.put("FillInTheBlank", ExamManager.appContext.getString(R.string.fill_in_the_blank_question_type_code));
        t.put("Cloze", ExamManager.appContext.getString(R.string.cloze_question_type_code));
        t.put("ListeningQA", ExamManager.appContext.getString(R.string.listening_qa_question_type_code));
        // NSingle is not among the keys isSubjectiveQuestionType accepts, so it counts as
        // non-subjective.
        t.put("NSingle", ExamManager.appContext.getString(R.string.nsingle_question_type_code));

        t.put("TranslationQA", ExamManager.appContext.getString(R.string.translation_qa_question_type_code));
        // FlipCard and InfoShow have resource text here but, like Single and Judge, make
        // isSubjectiveQuestionType return false.
        t.put("FlipCard", ExamManager.appContext.getString(R.string.flip_card_qa_question_type_code));
        t.put("InfoShow", ExamManager.appContext.getString(R.string.info_show_qa_question_type_code));
		// As with topicCodes, the field is assigned only after the whole map is filled.
		questionTypeCodes = t;
	}

    /**
     * Returns true for exactly thirteen key names, the twelve in the first test plus
     * TranslationQA, and false for every other string. The test is case-sensitive and compares the
     * key, not the resource text from questionTypeCodes, so a value taken out of that map matches
     * only if its text happens to equal a key. A null typeCode throws NullPointerException at the
     * first equals call.
     */
    public static boolean isSubjectiveQuestionType(String typeCode) {
        // When typeCode is none of the twelve, control falls into the inner check; when it is any
        // of them, the else branch returns true. For example "Cloze" fails the !equals("Cloze")
        // test, the whole condition becomes false, and the method returns true at once.
        if (!typeCode.equals("CalculateQA")
                && !typeCode.equals("ZongheQA")
                && !typeCode.equals("JiandaQA")
                && !typeCode.equals("AnalysisQA")
                && !typeCode.equals("WritingQA")
                && !typeCode.equals("DiscussionQA")
                && !typeCode.equals("ActivityDesignQA")
                && !typeCode.equals("DesignQA")
                && !typeCode.equals("BianxiQA")
                && !typeCode.equals("FillInTheBlank")
                && !typeCode.equals("Cloze")
                && !typeCode.equals("ListeningQA")) {
            // Only reached for keys outside the twelve; "TranslationQA" returns true here, while
            // "Single" skips this return and falls through to false.
            if (typeCode.equals("TranslationQA"))
                return true;
        } else
            return true;
        // Reached for every key that matched neither check, such as "FlipCard" or "Judge".
        return false;
    }
}
