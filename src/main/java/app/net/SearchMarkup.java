/*
 * Finds every substring enclosed in "[#" ... "#]" and records both marker ranges and the inner
 * text for each match.
 */
package app.net;

import com.selsavik.realestate.models.NSRange;
import com.selsavik.realestate.models.SearchStrResultModel;

import java.util.ArrayList;
import java.util.List;

public class SearchMarkup {
    public List<SearchStrResultModel> parseMarkup(String content, String flagL, String flagR) {
        List<SearchStrResultModel> strList = new ArrayList<SearchStrResultModel>();
        // The flag arguments are only checked for being non-empty; the markers searched for do not
        // depend on them.
        if (content == null || content.equals("") || flagL == null || flagL.equals("") || flagR == null || flagR.equals("")) {
            return strList;
        }
        int start = 0;
        int len = content.length();
        // 标记固定为 "[#" 与 "#]"
        while (start != -1) {
            start = content.indexOf("[#", start);
            if (start == -1) {
                break;
            }
            SearchStrResultModel temp = new SearchStrResultModel();
            temp.setRangeFlagL(new NSRange(start, start + 2));
            start = content.indexOf("#]", start + 2);
            // An opening marker with no closing marker after it ends the scan and is not recorded.
            if (start == -1) {
                break;
            }
            temp.setRangeFlagR(new NSRange(start, start + 2));
            if (temp.getRangeFlagL().getEnd() > temp.getRangeFlagR().getEnd()) {
                return strList;
            }
            temp.setResult(content.substring(temp.getRangeFlagL().getEnd(), temp.getRangeFlagR().getStart()));
            strList.add(temp);
            // The next search starts just past the closing marker, so matches never overlap.
            start += 2;
        }
        return strList;
    }
}
