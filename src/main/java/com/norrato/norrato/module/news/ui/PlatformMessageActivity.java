/*
 * Takes a MessageDataBean from its Intent and lists that bean's msg_list, all inside initView;
 * loadData does nothing. Callers build the Intent with getIntent, which stores the bean under the
 * key initView reads back, so the two keys must stay the same.
 */
package com.norrato.norrato.module.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.easyder.wrapper.base.presenter.MvpBasePresenter;
import com.easyder.wrapper.base.view.WrapperMvpActivity;
import com.norrato.norrato.R;
import com.norrato.norrato.module.greendaos.entity.MessageDataBean;
import com.norrato.norrato.module.greendaos.entity.MsgListBean;

import butterknife.BindView;
import me.winds.widget.usage.TitleView;

/**
 * One platform's messages under its name; a message shows its time where show_create_time is set.
 */
public class PlatformMessageActivity extends WrapperMvpActivity<MvpBasePresenter> {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * The bean must be Serializable to go into the extra, and its msg_list travels with it.
     */
    public static Intent getIntent(Context context, MessageDataBean messageDataBean) {
        return new Intent(context, PlatformMessageActivity.class).putExtra("messageDataBean", messageDataBean);
    }

    @Override
    protected boolean isUseTitle() {
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_platform_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState, TitleView titleView, Intent intent) {
        // The extra must be present, because the bean is dereferenced on the very next line.
        MessageDataBean messageDataBean = (MessageDataBean) intent.getSerializableExtra("messageDataBean");
        titleView.setText(messageDataBean.platform_name);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter receives the bean's msg_list itself, so the rows follow that list's order
        // and length.
        mRecyclerView.setAdapter(new BaseQuickAdapter<MsgListBean, BaseViewHolder>(R.layout.item_platform_message, messageDataBean.msg_list) {
            @Override
            protected void convert(BaseViewHolder holder, MsgListBean item) {
                // An empty or null show_create_time hides the time view. For example, a message
                // given an empty label shows no time at all. Because views are recycled, the
                // visibility is set on every bind so that a hidden time never carries over to
                // another row.
                holder.setText(R.id.tv_title, item.title)
                        .setText(R.id.tv_brief, item.brief_description)
                        .setText(R.id.tv_time, item.show_create_time)
                        .setGone(R.id.tv_time, TextUtils.isEmpty(item.show_create_time));
            }
        });
    }

    @Override
    protected void loadData(Bundle savedInstanceState, Intent intent) {
    }
}
