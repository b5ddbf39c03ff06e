/*
 * Binds chat rows to a multi-type RecyclerView adapter. Each entity's int item type picks a layout
 * and a binder in convert, and most types then get the shared time, avatar and name fields. Each
 * bound model's modelUpdate gets the adapter's callback, which redraws the whole list on any
 * change. Taps on listed child views and on the message body go back to the caller. Locally typed
 * messages are added through addLocalEntity, which starts their send.
 */
package pacs.app.galmenix.com.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;

import app.galmenix.com.hhsdk.utils.HHStringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.model.HHFileModel;
import pacs.app.galmenix.com.media.voice.widget.HHVoiceView;
import pacs.app.galmenix.com.uikit.HHCommonUI;

public class HHMessageAdapter extends BaseMultiItemQuickAdapter<HHMessageMultiEntity, BaseViewHolderEx> {

    private final Context mContext;
    /**
     * Read when the body is clicked, not when it is bound, so a value assigned after binding still
     * takes effect; null makes body taps do nothing.
     */
    public View.OnClickListener mMessageBodyClick;
    private final static int DICOM_ICON = R.drawable.hh_message_dicom_icon;
    private final Observable.OnPropertyChangedCallback mModelUpdate = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            notifyDataSetChanged();
        }
    };

    public HHMessageAdapter(Context context, List<HHMessageMultiEntity> data) {
        super(data);
        mContext = context;
        // Type numbers match those that HHMessageUtils.convertEntity gives out. Some layouts are
        // shared: 9 uses the sent-text layout, 13 and 15 the received time-notice layout, and 14
        // and 16 the sent one.
        addItemType(6, R.layout.hh_message_text_send);
        addItemType(1, R.layout.hh_message_text_receive);
        addItemType(4, R.layout.hh_message_voice_send);
        addItemType(3, R.layout.hh_message_voice_receive);
        addItemType(2, R.layout.hh_message_image_send);
        addItemType(5, R.layout.hh_message_image_receive);

        addItemType(7, R.layout.hh_message_notice);
        addItemType(12, R.layout.hh_message_link_notice);
        addItemType(9, R.layout.hh_message_text_send);

        addItemType(10, R.layout.hh_message_notice_blue);
        addItemType(11, R.layout.hh_message_evaluation);

        addItemType(13, R.layout.hh_message_notify_time_receive);
        addItemType(14, R.layout.hh_message_notify_time_send);
        addItemType(15, R.layout.hh_message_notify_time_receive);
        addItemType(16, R.layout.hh_message_notify_time_send);

        addItemType(17, R.layout.hh_message_pay_layout);
        addItemType(18, R.layout.hh_message_file_receive);
        addItemType(19, R.layout.hh_message_file_send);

        // Taps on these views in any row go to the base adapter's child click listener, so the
        // caller can tell which part of a row was hit.
        addChildClickViewIds(R.id.pdf_container, R.id.h_notify_text, R.id.pay_layout, R.id.evaluation_layout,
                R.id.h_chat_link_notice, R.id.h_chat_image, R.id.hh_add_video);
        addChildLongClickViewIds(R.id.h_chat_text);

    }

    @Override
    protected void convert(BaseViewHolderEx baseViewHolder, HHMessageMultiEntity item) {

        HHMessageViewModel model = item.getModel();
        if (model != null) {
            // The adapter's one callback is added once per model, however often its row is bound.
            // Any change on modelUpdate redraws the whole list, not only this row.
            model.modelUpdate.addOnPropertyChangedCallback(mModelUpdate);
        }
        // Not every row layout has a message_body view, so it is looked up with the null-tolerant
        // getter first.
        if (baseViewHolder.getViewOrNull(R.id.message_body) != null){
            baseViewHolder.getView(R.id.message_body).setOnClickListener(v -> {
                if (mMessageBodyClick != null) {
                    mMessageBodyClick.onClick(v);
                }
            });
        }
        // Cases that return (11, 12, 7, 10, 17) skip bindCommonData, so those rows get no time,
        // avatar or name binding. Type 9 and unlisted types fall through to the common binding
        // only.
        switch (baseViewHolder.itemViewType()) {
            case 1:
            case 6:
                // From here on, except for type 11, the entity must carry a model; only the
                // evaluation row is read from mStar, and entities from createEvaluate have no
                // model.
                setTextMessage(baseViewHolder, item.getModel());
                break;
            case 2:
            case 5:
                setImageMessage(baseViewHolder, item.getModel());
                break;
            case 4:
            case 3:
                setVoiceMessage(baseViewHolder, item.getModel());
                break;
            case 11:
                setEvalute(baseViewHolder, item.mStar);
                return;
            case 12:
                setLinkNotice(baseViewHolder, item.getModel());
                return;
            case 7:
            case 10:
                baseViewHolder.setText(R.id.h_chat_notice, item.getModel().mContent);
                return;
            case 14:
            case 16:
                setNotifyTimeMessage(baseViewHolder, item.getModel());
                break;
            case 13:
                setDoctorNotifyTimeMessage(baseViewHolder, item.getModel());
                break;
            case 15:
                setVideoTimeMessage(baseViewHolder, item.getModel());
                break;
            case 17:
                // The payment row binds nothing; taps on its pay_layout reach the caller through
                // the child click listener.
                return;
            case 18:
            case 19:
                bindFileData(baseViewHolder, item.getModel());
                break;
            default:
                break;
        }
        bindCommonData(baseViewHolder, item.getModel());
    }

    /**
     * Content goes through formatHtml, so font markup such as HHMessageUtils.EDIT_TIME shows as
     * colored text. The icon depends on the row type: 14 gets the video icon and 16 the right-hand
     * end icon. Errors are logged and swallowed, so one bad model can't break the list.
     */
    private void setNotifyTimeMessage(BaseViewHolderEx baseViewHolder, HHMessageViewModel model) {
        try {
            baseViewHolder.setText(R.id.h_notify_text, HHStringUtils.formatHtml(model.mContent));
            if (baseViewHolder.getViewOrNull(R.id.notify_icon) != null) {
                int resId = HHMessageUtils.getTimeIconRes(baseViewHolder.itemViewType());
                baseViewHolder.setImageResource(R.id.notify_icon, resId);
            }
        } catch (Exception e) {
            Logger.e("setNotifyTimeMessage error:" + e.getMessage());
        }
    }

    /**
     * Type 13 shows the add-video button only when the model's isRequest flag is set, and hides it
     * otherwise.
     */
    private void setDoctorNotifyTimeMessage(BaseViewHolder baseViewHolder, HHMessageViewModel model) {
        try {
            baseViewHolder.setText(R.id.h_notify_text, model.createSpannableString(mContext));
            if (model.isRequest) {
                baseViewHolder.setVisible(R.id.hh_add_video, true);
            } else {
                baseViewHolder.setGone(R.id.hh_add_video, true);
            }
        } catch (Exception e) {
            Logger.e("setDoctorNotifyTimeMessage error:" + e.getMessage());
        }
    }

    /**
     * Type 15 always hides the add-video button.
     */
    private void setVideoTimeMessage(BaseViewHolder baseViewHolder, HHMessageViewModel model) {
        try {
            baseViewHolder.setText(R.id.h_notify_text, model.createSpannableString(mContext));
            baseViewHolder.setGone(R.id.hh_add_video, true);
        } catch (Exception e) {
            Logger.e("setVideoTimeMessage error:" + e.getMessage());
        }
    }

    /**
     * Any count above zero counts as rated: 4.5 shows the rated string in the title color, while 0
     * shows the unrated string in blue.
     */
    private void setEvalute(BaseViewHolder holder, float count) {
        boolean eva = count > 0;
        MaterialRatingBar bar = holder.getView(R.id.rating);
        bar.setRating(count);
        holder.setText(R.id.rating_status, eva ? R.string.hh_message_eva : R.string.hh_message_uneva);
        holder.setTextColor(R.id.rating_status, ContextCompat.getColor(mContext, eva ? R.color.hh_expert_title : R.color.hh_blue));
    }

    private void setLinkNotice(BaseViewHolder holder, HHMessageViewModel model) {
        TextView noticeLinkView = holder.getView(R.id.h_chat_link_notice);
        noticeLinkView.setText(HHStringUtils.formatHtml(model.mContent));
    }

    /**
     * Spanned content is used when it exists; otherwise the raw text is shown. Only the sent type
     * 6 shows a progress view, and only while the model is sending.
     */
    private void setTextMessage(BaseViewHolderEx baseViewHolder, HHMessageViewModel model) {
        TextView textView = baseViewHolder.getView(R.id.h_chat_text);
        if (model.mSpannedContent != null) {
            textView.setText(model.mSpannedContent);
        } else {
            textView.setText(model.mContent);
        }
        if (baseViewHolder.itemViewType() == 6) {
            baseViewHolder.setVisible(R.id.loading, model.sending());
        }
        HHCommonUI.interceptHyperLink(mContext, baseViewHolder.getView(R.id.h_chat_text));
    }

    private void setImageMessage(BaseViewHolderEx baseViewHolder, HHMessageViewModel model) {
        ImageView imageView = baseViewHolder.getView(R.id.h_chat_image);

        // The number badge is shown and filled only when the model asks for a count.
        if (model.needShowCount()) {
            baseViewHolder.setGone(R.id.number, false);
            baseViewHolder.setText(R.id.number, model.getCount());
        } else {
            baseViewHolder.setGone(R.id.number, true);
        }

        // DICOM items show a fixed icon and never the video overlay. Other images load through
        // Glide with a center crop and a loading placeholder.
        if (model.mType == HHMessageType.dicom) {
            imageView.setImageResource(DICOM_ICON);
            baseViewHolder.setGone(R.id.video_icon, true);
        } else {
            baseViewHolder.setGone(R.id.video_icon, !model.isVideo());
            Glide.with(imageView.getContext())
                    .load(model.fetchImageUrl())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.hh_loading_icon))
                    .into(imageView);
        }

        // Only the sent type 2 shows sending progress and an error icon. Tapping the error icon
        // resends this model.
        if (baseViewHolder.itemViewType() == 2) {
            baseViewHolder.setGone(R.id.loading, !model.sending());
            baseViewHolder.setGone(R.id.error_icon, !model.mNetStatus.error());
            baseViewHolder.getView(R.id.error_icon).setOnClickListener(v -> model.reSend());
        }
        // The feedback icon is shown only for messages whose status is feedback, whether sent or
        // received.
        baseViewHolder.setGone(R.id.feedback_icon, model.status != HHMessageStatus.feedback);
    }

    private void setVoiceMessage(BaseViewHolderEx baseViewHolder, HHMessageViewModel model) {
        HHVoiceView voiceView = baseViewHolder.getView(R.id.h_chat_voice);
        voiceView.loadVoiceUrl(model.mVoiceUrl);
        // As for images, only the sent type 4 gets progress and error views and resend on tapping
        // the error icon.
        if (baseViewHolder.itemViewType() == 4) {
            baseViewHolder.setGone(R.id.loading, !model.sending());
            baseViewHolder.setGone(R.id.error_icon, !model.mNetStatus.error());
            baseViewHolder.getView(R.id.error_icon).setOnClickListener(v -> model.reSend());
        }
    }

    private void bindCommonData(BaseViewHolder baseViewHolder, HHMessageViewModel model) {
        // An empty or null time string hides the time view, so rows without a creation time, such
        // as local messages, show no timestamp.
        if (TextUtils.isEmpty(model.createTimeStr)) {
            baseViewHolder.setGone(R.id.h_chat_time, true);
        } else {
            baseViewHolder.setText(R.id.h_chat_time, model.createTimeStr);
            baseViewHolder.setGone(R.id.h_chat_time, false);
        }

        ImageView avaterView = baseViewHolder.getView(R.id.h_avater);
        Glide.with(avaterView.getContext())
                .load(model.mAvater)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.hh_loading_icon))
                .into(avaterView);

        // Name views exist only in some layouts, so a missing one is skipped.
        TextView doctorNameView = baseViewHolder.getViewOrNull(R.id.h_chat_name);
        if (doctorNameView != null) {
            doctorNameView.setText(model.mDoctorName);
        }
    }

    private void bindFileData(BaseViewHolder holder, HHMessageViewModel model) {
        HHFileModel fileModel = null;
        // For file rows mContent holds JSON, taken from commentsExtends in
        // HHMessageUtils.convertMessage, which is parsed into an HHFileModel on every bind. With
        // empty content, or JSON that parses to null, nothing is set.
        if (!TextUtils.isEmpty(model.mContent)) {
            fileModel = new Gson().fromJson(model.mContent, new TypeToken<HHFileModel>() {
            }.getType());
        }
        if (fileModel == null) {
            return;
        }
        holder.setText(R.id.h_file_name, fileModel.getName());
        // The size text is always set, but the view is hidden when the model says not to show it.
        holder.setGone(R.id.h_file_size, !fileModel.showFileSize());
        holder.setText(R.id.h_file_size, fileModel.fileSize());
    }

    public void addLocalEntity(HHMessageMultiEntity localEntity) {
        // When an evaluation row exists it is taken to be last, so the new message goes before it:
        // with five rows and the evaluation at index 4, the message lands at 4 and the evaluation
        // moves to 5.
        if (haveEvaInList()) {
            getData().add(getData().size() - 1, localEntity);
        } else {
            getData().add(localEntity);
        }
        // Sending starts only after the entity is in the list, and a full refresh follows.
        localEntity.getModel().send();
        notifyDataSetChanged();
    }

    /**
     * A linear scan that is true as soon as any row has the evaluation type 11.
     */
    private boolean haveEvaInList() {
        List<HHMessageMultiEntity> entities = getData();
        for (HHMessageMultiEntity entity : entities) {
            if (entity.getItemType() == 11) {
                return true;
            }
        }
        return false;
    }

}
