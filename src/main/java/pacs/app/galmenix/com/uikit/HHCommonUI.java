/*
 * Small list, keyboard and link helpers for the screens.
 */
package pacs.app.galmenix.com.uikit;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class HHCommonUI {

    /** A thin line between the rows of a vertical list. */
    public static RecyclerView.ItemDecoration getRecyclerDiver(Context context) {
        // Draws the theme's list divider between rows.
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    public static void openSoftKeyboard(EditText editText) {
        // Focus comes first, because the input method shows itself for the focused view.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not coming directly from the user, so the system may
        // keep the keyboard hidden.
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Makes the web addresses in the text links that open when tapped. */
    public static void interceptHyperLink(Context context, TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        // Without a link movement method, the spans that Linkify adds are drawn but taps do not
        // reach them.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
