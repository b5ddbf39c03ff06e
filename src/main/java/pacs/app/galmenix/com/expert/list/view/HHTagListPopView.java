/*
 * A drop-down popup that lists tags over a background view. HHPopup inflates getViewLayout and
 * passes the root to parserView, which wires up the TagView and the background. show anchors the
 * popup to a view and then shows the background. bindData uses mTagView, so parserView must
 * already have run.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.tagView.Tag;
import pacs.app.galmenix.com.uikit.tagView.TagView;
import pacs.app.galmenix.com.uikit.widget.HHPopup;

class HHTagListPopView extends HHPopup {

    private TagView mTagView;
    private View mBg;
    private TagView.OnTagClickListener mListener;

    HHTagListPopView(Context ctx) {
        super(ctx);
    }

    @Override
    public void parserView(View root) {
        mTagView = root.findViewById(R.id.tag_view);
        // A tag click is forwarded to the listener, if one is set, and then always closes the
        // popup.
        mTagView.setOnTagClickListener((tag, position) -> {
            if (mListener != null) {
                mListener.onTagClick(tag, position);
            }
            dismiss();
        });
        mBg = root.findViewById(R.id.bg);
        // Tapping the background outside the list closes the popup.
        mBg.setOnClickListener(v -> dismiss());
    }

    void setTagClickListener(TagView.OnTagClickListener listener) {
        this.mListener = listener;
    }

    public void bindData(ArrayList<Tag> models) {
        mTagView.addTags(models);
    }

    @Override
    public int getViewLayout() {
        return R.layout.hh_expert_tag_list;
    }

    public void show(View view) {
        showDropDown(view);
        showBg(mBg);
    }
}
