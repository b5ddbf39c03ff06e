/*
 * Splits a raw content string into text and a voice reference with HHMediaUtils.splitInfo.
 */
package pacs.app.galmenix.com.conslulation.detail.model;

import android.text.TextUtils;

import pacs.app.galmenix.com.media.HHMediaUtils;
import pacs.app.galmenix.com.media.HHTextVoice;

public class HHContentInfo {
    public String mTitle;
    public String mContent;
    public String mVoice;

    public HHContentInfo(String content, String title) {
        mTitle = title;
        HHTextVoice textVoice = HHMediaUtils.splitInfo(content);
        mContent = textVoice.mContent;
        mVoice = textVoice.mVoice;
        // With no voice, the title is folded into the content and cleared; for example, title "A"
        // and content "B" give content "AB" and title "".
        if (TextUtils.isEmpty(mVoice)) {
            mContent = mTitle + mContent;
            mTitle = "";
        }
    }

    public boolean haveVoice() {
        return !TextUtils.isEmpty(mVoice);
    }

    public boolean haveContent() {
        return !TextUtils.isEmpty(mContent);
    }
}
