/*
 * Maps a topic code string to a new Item, with one method per exam variant. Each method replaces a
 * null code with the empty string and stores it in topicCode. It then sets lock to 0 and switches
 * the code to a small char number. Numbers 9 through 13 pick a string for setValue, 5
 * (SimulationContest) sets lock to 1 instead, and every other number leaves only topicCode and
 * lock set. The class holds no fields, so calls share no state and need no order, and each call
 * returns a fresh Item. The same code can map to different numbers and values in different
 * methods, so the caller must pick the method that matches the exam.
 */
package app.topics;

import com.selsavik.realestate.models.Item;

// Each method builds the Item for a topic code of one exam; simulation contests are locked,
// extra topics get their own value.
public class TopicItemMapper {

   /**
    * Five codes carry a value here: Questions, AFQTPre, Vocabulary, EBookReview and Multimedia,
    * numbered 9 to 13 in that order, so Vocabulary (11) gets 777773 and EBookReview (12) gets
    * 777774. Matching is exact and case-sensitive, so a code such as "vocabulary" falls to
    * default.
    */
   public Item toItemAfqtVocabulary(String str) {
       // c is a char, so 65535 is the largest value it can hold; it serves as the number for
       // unknown codes and lies outside every value tested after the switch.
       char c;
       Item item = new Item();
       // A null code becomes the empty string first, because a switch on a null String throws
       // NullPointerException. The empty string matches no case and reaches default, so null input
       // returns an unlocked Item with topicCode "" and no value.
       item.topicCode = str == null ? "" : str;
       // lock is set to 0 up front so that the else branch for code 5 is the only path that leaves
       // it at 1.
       item.lock = 0;
       switch (item.topicCode) {
           // The nine shared codes ChapterPractice, DailyPractice, WrongPractice, HighTest,
           // SimulationContest, ZhenTi, SimulationTest, YaTi and DailyContest take the same
           // numbers 0 through 8 in every method of this class, and apart from SimulationContest
           // (5) none of them gets a value or a lock.
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "Multimedia":
               // Multimedia takes 13, so it reaches the last branch below and gets 777775.
               c = 13;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "AFQTPre":
               c = 10;
               break;
           case "YaTi":
               // YaTi takes 8, which is outside 9 to 13, so it gets no value and stays
               // unlocked.
               c = 8;
               break;
           case "Questions":
               c = 9;
               break;
           case "EBookReview":
               c = 12;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           case "Vocabulary":
               c = 11;
               break;
           default:
               // Any code with no case, such as "Quizzes" or the empty string from null, takes
               // 65535 and passes through the checks below untouched.
               c = 65535;
               break;
       }
       // The lock test comes before the value tests, so code 5 sets lock to 1 and never reaches
       // setValue. For any other number, only 9 through 13 call setValue, and each of them calls
       // it exactly once.
       if (c != 5) {
           if (c == 9) {
               // Questions maps to 9, so it gets 777771; AFQTPre (10) gets 777772, and so
               // on up to 13.
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               item.setValue("777774");
           } else if (c == 13) {
               item.setValue("777775");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Uses the shared 0 to 8 codes, and its value codes are Questions 9, Terminology 10, Quizzes
    * 11, Mnemonics 12 and Multimedia 13. Multimedia therefore reaches the last branch and gets
    * "3995", not the 777775 it gets in toItemAfqtVocabulary.
    */
   public Item toItemQuizzesTerminology(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "Multimedia":
               c = 13;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "Quizzes":
               c = 11;
               break;
           case "YaTi":
               c = 8;
               break;
           case "Mnemonics":
               c = 12;
               break;
           case "Terminology":
               c = 10;
               break;
           case "Questions":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               // AFQTPre and Vocabulary have no case in this method, so they end here and return
               // with no value.
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               // Mnemonics (12) gets 888888 here, while toItemAfqtMnemonics gives the same code
               // 777774; the value depends on the method as well as the code.
               item.setValue("888888");
           } else if (c == 13) {
               item.setValue("3995");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Same numbering as toItemAfqtVocabulary, except that Mnemonics takes 12 in place of
    * EBookReview. Mnemonics therefore gets 777774, and an EBookReview code falls to default with
    * no value; Vocabulary (11) still gets 777773 and Multimedia (13) 777775.
    */
   public Item toItemAfqtMnemonics(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "Multimedia":
               c = 13;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "AFQTPre":
               c = 10;
               break;
           case "YaTi":
               c = 8;
               break;
           case "Mnemonics":
               c = 12;
               break;
           case "Questions":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           case "Vocabulary":
               c = 11;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               item.setValue("777774");
           } else if (c == 13) {
               item.setValue("777775");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Only four codes carry values: Audit 9, Control 10, Definitions 11 and MoreQ 12. The branch
    * chain stops at 12, so nothing here yields 13, and Multimedia has no case and ends in default.
    */
   public Item toItemControlAudit(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "Control":
               c = 10;
               break;
           case "YaTi":
               c = 8;
               break;
           case "Audit":
               c = 9;
               break;
           case "MoreQ":
               c = 12;
               break;
           case "Definitions":
               c = 11;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               // Definitions maps to 11 and gets 888881 here, rather than the 777773 that 11 gets
               // in most methods; MoreQ at 12 takes 777773 instead.
               item.setValue("888881");
           } else if (c == 12) {
               item.setValue("777773");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Value codes are CorporateGovernance 9, EconomicConcepts 10, FinancialManagement 11 and More
    * 12. Questions has no case here, so it returns unlocked without a value.
    */
   public Item toItemFinancialManagement(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "YaTi":
               c = 8;
               break;
           case "More":
               c = 12;
               break;
           case "CorporateGovernance":
               c = 9;
               break;
           case "FinancialManagement":
               c = 11;
               break;
           case "EconomicConcepts":
               c = 10;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               // More maps to 12 and gets "77777", the value given to More by every method in this
               // class that lists it.
               item.setValue("77777");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Value codes are Questions 9, Transactions 10, Accounting 11 and Definitions 12. Definitions
    * lands on 12 here and gets 888881, the same string toItemControlAudit gives Definitions
    * through 11.
    */
   public Item toItemAccountingTransactions(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "YaTi":
               c = 8;
               break;
           case "Accounting":
               c = 11;
               break;
           case "Transactions":
               c = 10;
               break;
           case "Definitions":
               c = 12;
               break;
           case "Questions":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               item.setValue("888881");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Value codes are EthicsCompliance 9, BusinessLaw 10, FederalTaxIssues 11 and More 12, so
    * FederalTaxIssues traces through 11 to 777773. There is no 13 branch, and any unlisted code,
    * Questions included, ends at 65535 with no value.
    */
   public Item toItemBusinessLaw(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "YaTi":
               c = 8;
               break;
           case "More":
               c = 12;
               break;
           case "BusinessLaw":
               c = 10;
               break;
           case "FederalTaxIssues":
               c = 11;
               break;
           case "EthicsCompliance":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               item.setValue("77777");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Questions (9) gets 777771 as in other methods, but 10 to 12 use a different run: CDLManual 10
    * gets 888881, Definitions 11 gets 888882 and Resources 12 gets 888883.
    */
   public Item toItemCdlManual(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "YaTi":
               c = 8;
               break;
           case "CDLManual":
               c = 10;
               break;
           case "Definitions":
               c = 11;
               break;
           case "Resources":
               c = 12;
               break;
           case "Questions":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               // Code 10 gives 888881 here, whereas every other method in this class gives 10 the
               // value 777772.
               item.setValue("888881");
           } else if (c == 11) {
               item.setValue("888882");
           } else if (c == 12) {
               item.setValue("888883");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Five value codes, Questions 9, Quizzes 10, PracticeTest 11, Resources 12 and ClinicalSkills
    * 13, map to 777771 through 777775 in order, so ClinicalSkills gets 777775. Resources gets
    * 777774 here, unlike in toItemCdlManual and toItemResources.
    */
   public Item toItemClinicalSkills(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "Quizzes":
               c = 10;
               break;
           case "YaTi":
               c = 8;
               break;
           case "Resources":
               c = 12;
               break;
           case "PracticeTest":
               c = 11;
               break;
           case "ClinicalSkills":
               c = 13;
               break;
           case "Questions":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               item.setValue("777774");
           } else if (c == 13) {
               item.setValue("777775");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Two codes contain spaces, "Care Skills" and "Nurse Aid", and matching is exact, so
    * "CareSkills" or a trailing space falls to default. Knowledge 9, Nurse Aid 10 and Care Skills
    * 11 get 777771 to 777773, Mnemonics 12 gets 888888 and Glossary 13 gets 777774.
    */
   public Item toItemCareSkills(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "Care Skills":
               c = 11;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "Nurse Aid":
               c = 10;
               break;
           case "YaTi":
               c = 8;
               break;
           case "Mnemonics":
               c = 12;
               break;
           case "Glossary":
               c = 13;
               break;
           case "Knowledge":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               item.setValue("888888");
           } else if (c == 13) {
               // Glossary maps to 13 and gets 777774 here, while toItemCheckpoints maps Glossary
               // to 10 and gives it 777772.
               item.setValue("777774");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Value codes are Questions 9, Glossary 10, Checkpoints 11 and VideoIntegration 12. Codes 11
    * and 12 give 888881 and 888882, so Checkpoints traces to 888881 rather than the 777773 most
    * methods attach to 11.
    */
   public Item toItemCheckpoints(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "YaTi":
               c = 8;
               break;
           case "Checkpoints":
               c = 11;
               break;
           case "VideoIntegration":
               c = 12;
               break;
           case "Glossary":
               c = 10;
               break;
           case "Questions":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("888881");
           } else if (c == 12) {
               item.setValue("888882");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Value codes are NetworkArchitecture 9, NetworkOperations 10, NetworkSecurity 11 and More 12.
    * NetworkSecurity traces to 777773, the value toItemAccessControl also gives it at the same
    * number.
    */
   public Item toItemNetworkSecurity(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "NetworkArchitecture":
               c = 9;
               break;
           case "More":
               c = 12;
               break;
           case "YaTi":
               c = 8;
               break;
           case "NetworkOperations":
               c = 10;
               break;
           case "NetworkSecurity":
               c = 11;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               item.setValue("77777");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Value codes are PracticeQuestions 9, AccessControl 10, NetworkSecurity 11 and More 12. A
    * plain Questions code has no case here and returns unlocked with no value.
    */
   public Item toItemAccessControl(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "YaTi":
               c = 8;
               break;
           case "More":
               c = 12;
               break;
           case "AccessControl":
               c = 10;
               break;
           case "PracticeQuestions":
               c = 9;
               break;
           case "NetworkSecurity":
               c = 11;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               item.setValue("77777");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Value codes are Questions 9, Practice 10, Multimedia 11, Topics 12 and Tips 13. Practice gets
    * 777772, Multimedia "3996", Topics 888881 and Tips 888882; "Practice" and "ChapterPractice"
    * are separate cases, so the latter still takes shared number 1.
    */
   public Item toItemTopicsTips(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "YaTi":
               c = 8;
               break;
           case "Tips":
               c = 13;
               break;
           case "Topics":
               c = 12;
               break;
           case "Practice":
               c = 10;
               break;
           case "Multimedia":
               c = 11;
               break;
           case "Questions":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               // Multimedia's value differs by method: "3996" here, "3995" in
               // toItemQuizzesTerminology, and 777772, 777773 or 777775 elsewhere, depending on
               // the number it maps to.
               item.setValue("3996");
           } else if (c == 12) {
               item.setValue("888881");
           } else if (c == 13) {
               item.setValue("888882");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Value codes are Questions 9, Quizzes 10, Multimedia 11 and More 12, giving 777771, 777772,
    * 777773 and 77777. For example, Quizzes maps to 10 and gets 777772, while in
    * toItemQuizzesTerminology it maps to 11 and gets 777773.
    */
   public Item toItemQuizzesMultimedia(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "Multimedia":
               c = 11;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "Quizzes":
               c = 10;
               break;
           case "YaTi":
               c = 8;
               break;
           case "More":
               c = 12;
               break;
           case "Questions":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               item.setValue("77777");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Value codes are Questions 9, Passages 10, CARS 11, Terminology 12 and Mnemonics 13. The first
    * four get 777771 to 777774 in order and Mnemonics gets 888888; the case label is upper-case
    * CARS, so "Cars" has no match.
    */
   public Item toItemCarsPassages(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "CARS":
               c = 11;
               break;
           case "Passages":
               c = 10;
               break;
           case "Terminology":
               c = 12;
               break;
           case "Mnemonics":
               c = 13;
               break;
           case "YaTi":
               c = 8;
               break;
           case "Questions":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               item.setValue("777774");
           } else if (c == 13) {
               item.setValue("888888");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Value codes are Questions 9, Multimedia 10, AFQTPre 11 and More 12. AFQTPre therefore gets
    * 777773 here, but 777772 in toItemAfqtVocabulary, where it maps to 10.
    */
   public Item toItemAfqtMultimedia(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "AFQTPre":
               c = 11;
               break;
           case "More":
               c = 12;
               break;
           case "YaTi":
               c = 8;
               break;
           case "Questions":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "Multimedia":
               c = 10;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               item.setValue("77777");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Value codes are Questions 9, Multimedia 10, Chapters 11 and More 12, so Chapters maps to 11
    * and gets 777773. Chapters and ChapterPractice are distinct cases, and the second takes shared
    * number 1 with no value.
    */
   public Item toItemChapters(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "More":
               c = 12;
               break;
           case "YaTi":
               c = 8;
               break;
           case "Questions":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "Multimedia":
               c = 10;
               break;
           case "DailyPractice":
               c = 2;
               break;
           case "Chapters":
               c = 11;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               item.setValue("77777");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Value codes are Questions 9, Terminology 10, Quizzes 11, Mnemonics 12 and Resources 13.
    * Mnemonics gets 888888 and Resources 888881, so this method and toItemQuizzesTerminology agree
    * on codes and values for 9 to 12 and differ only in which code takes 13.
    */
   public Item toItemResources(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "Quizzes":
               c = 11;
               break;
           case "YaTi":
               c = 8;
               break;
           case "Mnemonics":
               c = 12;
               break;
           case "Terminology":
               c = 10;
               break;
           case "Resources":
               c = 13;
               break;
           case "Questions":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               item.setValue("888888");
           } else if (c == 13) {
               item.setValue("888881");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Value codes are Questions 9, "Practice Tests" 10 with a space, Multimedia 11 and More 12.
    * Only the spaced spelling matches, so "PracticeTests" ends in default, and this method has no
    * "PracticeTest" case either.
    */
   public Item toItemPracticeTests(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "More":
               c = 12;
               break;
           case "YaTi":
               c = 8;
               break;
           case "Questions":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "Multimedia":
               c = 11;
               break;
           case "DailyPractice":
               c = 2;
               break;
           case "Practice Tests":
               c = 10;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               item.setValue("77777");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }

   /**
    * Value codes are Questions 9, Multimedia 10, Mnemonics 11 and More 12. Mnemonics traces
    * through 11 to 777773 here, one of three different values it gets across this class, alongside
    * 777774 and 888888.
    */
   public Item toItemMnemonics(String str) {
       char c;
       Item item = new Item();
       item.topicCode = str == null ? "" : str;
       item.lock = 0;
       switch (item.topicCode) {
           case "ChapterPractice":
               c = 1;
               break;
           case "HighTest":
               c = 4;
               break;
           case "ZhenTi":
               c = 6;
               break;
           case "Multimedia":
               c = 10;
               break;
           case "SimulationContest":
               c = 5;
               break;
           case "DailyContest":
               c = 0;
               break;
           case "More":
               c = 12;
               break;
           case "YaTi":
               c = 8;
               break;
           case "Mnemonics":
               c = 11;
               break;
           case "Questions":
               c = 9;
               break;
           case "SimulationTest":
               c = 7;
               break;
           case "WrongPractice":
               c = 3;
               break;
           case "DailyPractice":
               c = 2;
               break;
           default:
               c = 65535;
               break;
       }
       if (c != 5) {
           if (c == 9) {
               item.setValue("777771");
           } else if (c == 10) {
               item.setValue("777772");
           } else if (c == 11) {
               item.setValue("777773");
           } else if (c == 12) {
               item.setValue("77777");
           }
       } else {
           item.lock = 1;
       }
       return item;
   }
}
