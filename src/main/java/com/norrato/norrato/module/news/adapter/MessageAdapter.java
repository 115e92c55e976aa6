/*
 * Binds each MessageDataBean in the adapter's list to an item_message row; BaseQuickAdapter calls
 * convert on every bind, the texts are set directly and Glide fetches the picture asynchronously.
 */
package com.norrato.norrato.module.news.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norrato.norrato.R;
import com.norrato.norrato.module.greendaos.entity.MessageDataBean;

/**
 * A platform a row: its picture, name, latest title and time, and the unread mark while isNewMeg.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageDataBean, BaseViewHolder> {

    public MessageAdapter() {
        // This layout is inflated for every row and must contain each id that convert looks up.
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageDataBean item) {
        // Rows are recycled, so the unread dot is hidden or shown on every bind; setting it only
        // for new messages would leave a stale dot on a reused row.
        holder.setText(R.id.tv_name, item.platform_name)
                .setText(R.id.tv_title, item.title)
                .setText(R.id.tv_time, item.create_time)
                .setGone(R.id.v_unread, !item.isNewMeg);
        Glide.with(getContext()).load(item.platform_picture).into((ImageView) holder.getView(R.id.iv_picture));
    }
}
