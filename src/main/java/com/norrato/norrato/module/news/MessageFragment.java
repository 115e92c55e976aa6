/*
 * Shows the message list kept in the local store through CashierHelper and adds new records
 * fetched from the server. A fetch starts on lazy first display, whenever the page becomes
 * visible, on pull-to-refresh, when a started screen returns result 1, and on login or message
 * events. The response comes back through showContentView; setData then writes it to the store and
 * rebinds the adapter from the stored list. Tapping an item clears its new flag in memory and in
 * the store, then opens the platform message screen.
 */
package com.norrato.norrato.module.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.easyder.wrapper.base.view.WrapperStatusFragment;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.core.network.ResponseInfo;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.utils.HttpUtils;
import com.norrato.norrato.LoginActivity;
import com.norrato.norrato.R;
import com.norrato.norrato.basic.CommonPresenter;
import com.norrato.norrato.basic.event.LoginSuccessEvent;
import com.norrato.norrato.basic.event.MessageEvent;
import com.norrato.norrato.module.greendaos.CashierHelper;
import com.norrato.norrato.module.greendaos.entity.MessageDataBean;
import com.norrato.norrato.module.greendaos.entity.MessageVo;
import com.norrato.norrato.module.news.adapter.MessageAdapter;
import com.norrato.norrato.module.news.ui.PlatformMessageActivity;
import com.norrato.norrato.util.HeadRequestParams;
import com.norrato.norrato.util.RequestParams;

import java.util.Comparator;
import java.util.List;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

public class MessageFragment extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    NestedRefreshLayout mNestedRefreshLayout;
    private MessageAdapter adapter;
    /**
     * Snapshot of the stored messages; setData replaces it with a fresh read once new records are
     * stored.
     */
    private List<MessageDataBean> messageDataBeans;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    /**
     * Each time the page becomes visible it fetches with a loading dialog, in addition to the
     * fetch made on lazy init.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getData(true);
        }
    }


    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public int getViewLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mNestedRefreshLayout.setOnRefreshListener(this);
        adapter = new MessageAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(adapter);
        // The row is marked read before it is opened and the list redrawn; the same flag is then
        // saved under platform_num, so a later rebuild from the store keeps it read.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapters, View view, int position) {
                adapter.getItem(position).isNewMeg = false;
                startActivity(PlatformMessageActivity.getIntent(_mActivity, adapter.getItem(position)));
                adapter.notifyDataSetChanged();
                CashierHelper.updateIdMessageData(adapter.getItem(position).platform_num, false);
            }
        });
    }

    /**
     * Runs on every return to view, pairing the placeholder view with light status bar text.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        ImmersionBar.with(this)
                .statusBarView(statusBarView)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        getData(true);
    }

    /**
     * Only responses whose url contains the message endpoint are handled; any other url is
     * ignored.
     */
    @Override
    public void showContentView(String url, BaseVo dataVo) {
       if (url.contains("api/message/get_new_message_record.html")) {
            setData((MessageVo) dataVo);
        }
    }

    @Override
    public void onError(ResponseInfo responseInfo) {
        super.onError(responseInfo);
        // Stops the refresh spinner on any error, because setData is never reached.
        mNestedRefreshLayout.refreshFinish();
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.getUrl()) && responseInfo.getUrl().contains("api/message/get_new_message_record.html")) {
            // After a failed fetch, rows already listed stay on screen; the empty view appears
            // only when nothing is listed.
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                adapter.setNewInstance(null);
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
        }
    }

    @OnClick({R.id.close_iv, R.id.rl_kf})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_temperature:
                //在这里清空 数据库
                CashierHelper.deleteMessageData();
                break;
        }
    }

    /**
     * Pull-to-refresh reloads without a dialog; setData or onError ends the refresh.
     */
    @Override
    public void onRefresh() {
        getData(false);
    }

    /**
     * A result code of 1 from a started screen triggers a quiet reload; other codes change
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            getData(false);
        }
    }

    /**
     * On a login event, a signed-in state reloads the list and a signed-out state opens the login
     * screen.
     */
    @Subscribe
    public void onMemberEvent(LoginSuccessEvent loginSuccessEvent) {
        if (loginSuccessEvent.isLogin) {
            onRefresh();
        } else {
            startActivity(LoginActivity.getIntent(_mActivity));
        }
    }

    /**
     * EventBus runs subscribers on the posting thread by default, so the reload is posted to the
     * UI thread before it touches views.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        Log.i("zhbyou","messge1");
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRefresh();
                Log.i("zhbyou","messge2");
            }
        });
    }


    /**
     * Does nothing until a presenter exists. The dialog flag is set before posting so that this
     * request uses it. The body carries the user id, and the reply is parsed as MessageVo.
     */
    private void getData(boolean needDialog) {
        if (presenter != null) {
            presenter.setNeedDialog(needDialog);
            presenter.postData("api/message/get_new_message_record.html", new HeadRequestParams().get(), new RequestParams().putUseId().get(), MessageVo.class);
        }
    }

    private void setData(MessageVo dataVo) {

        // Ends the refresh first, so the spinner stops even when no new records arrived.
        mNestedRefreshLayout.refreshFinish();
        messageDataBeans = CashierHelper.getAllMessageData();
        if (dataVo != null && dataVo.data != null && dataVo.data.size() != 0) {
            // When the store already has rows, new records are added one at a time from last to
            // first: for data [a, b, c] the calls go c, b, then a. An empty store takes the whole
            // list in one call.
            if (messageDataBeans.size() != 0) {
                for (int i = dataVo.data.size() - 1; i >= 0; i--) {
                    CashierHelper.setAddMessage(dataVo.data.get(i));
                }
            } else {//数据库没有直接添加进去
                CashierHelper.setMessageData(dataVo.data);
            }
        }

        messageDataBeans.clear();

        // Reading the store again means the adapter shows every stored message, not only the ones
        // just fetched.
        messageDataBeans = CashierHelper.getAllMessageData();

        // An empty store shows the placeholder image and the no-data text instead of rows.
        if (messageDataBeans.size() != 0) {
            adapter.setNewInstance(messageDataBeans);
        } else {
            adapter.setNewInstance(null);
            adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
        }

    }

    /**
     * Orders messages newest first: with o1 at time 100 and o2 at 200, Long.compare(200, 100) is
     * positive, so o1 sorts after o2.
     */
    public static class TimeComparator implements Comparator<MessageDataBean> {
        @Override
        public int compare(MessageDataBean o1, MessageDataBean o2) {
            return Long.compare(o2.getTime(), o1.getTime());
        }
    }
}
