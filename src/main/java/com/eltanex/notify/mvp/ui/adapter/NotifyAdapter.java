/*
 * Binds notification list rows. The constructor's messageType picks each row's heading, avatar
 * shape and placeholder, while the date, message text, divider and unread marker come from the
 * item and its position.
 */
package com.eltanex.notify.mvp.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eltanex.notify.R;
import com.eltanex.service.notify.entity.NotifyItemBean;

public class NotifyAdapter extends BaseQuickAdapter<NotifyItemBean, BaseViewHolder> {

    private int messageType;

    @Override
    protected void convert(BaseViewHolder helper, NotifyItemBean item) {
        bindItem(helper, item);
    }

    public NotifyAdapter(int messageType) {
        // Starts with no data; rows appear only after the base adapter is given data.
        super(R.layout.notify_item_notify_adapter, null);
        this.messageType = messageType;
    }

    protected void bindItem(BaseViewHolder helper, NotifyItemBean item) {
        // The heading is one fixed string for type 1 and the other for every other type. The
        // divider shows on all rows but the last: with three items, positions 0 and 1 show it and
        // position 2 hides it. iv_read shows only for unread items.
        helper.setText(R.id.tv_title, messageType == 1 ? "系统消息"
                : "个人消息")
                .setText(R.id.tv_create_date, item.getCreateDate())
                .setText(R.id.tv_message, item.getTitle())
                .setVisible(R.id.iv_divider,
                        helper.getLayoutPosition() < getData().size() - 1)
                .setVisible(R.id.iv_read, !item.isRead());
        SimpleDraweeView sdv = helper.getView(R.id.sv_head);
        // Both styles share the placeholder, the failure image and a 300 ms fade; type 1 rounds
        // the corners by 24, type 2 draws a circle, and any other type keeps the view's existing
        // hierarchy.
        if (messageType == 1) {
            sdv.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(mContext.getResources())
                    .setFadeDuration(300)
                    .setPlaceholderImage(R.drawable.notify_ic_notify_item_defult_head)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setFailureImage(R.drawable.notify_ic_notify_item_defult_head)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setRoundingParams(RoundingParams.fromCornersRadius(24.0F))
                    .build());
        } else if (messageType == 2) {
            sdv.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(mContext.getResources())
                    .setFadeDuration(300)
                    .setPlaceholderImage(R.drawable.notify_ic_notify_item_defult_head)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setFailureImage(R.drawable.notify_ic_notify_item_defult_head)
                    .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
                    .setRoundingParams(RoundingParams.asCircle())
                    .build());
        }
        // The picture URI is set for every type, after any hierarchy change.
        sdv.setImageURI(item.getPicture());
    }

}
