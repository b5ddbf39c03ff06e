package pacs.app.galmenix.com.expert;

import android.app.Activity;
import android.content.Intent;

import pacs.app.galmenix.com.expert.search.HHSearchResultAct;

public class HHExpertRoute {
    /** The request of the search-result screen; it answers RESULT_OK with the expert picked. */
    public static final int SEARCH_RESULT = 1003;

    /** The experts matching the keyword, within the param's filters and of that consult type. */
    public static void searchResult(Activity act, String keyword, HHExpertParam param, String type) {
        Intent intent = new Intent(act, HHSearchResultAct.class);
        intent.putExtra(HHSearchResultAct.KEYWORD, keyword);
        intent.putExtra("expert_param", param);
        intent.putExtra("P_type", type);
        act.startActivityForResult(intent, SEARCH_RESULT);
    }
}
