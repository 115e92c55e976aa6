/*
 * Shows the user's messages grouped by platform and merges each server fetch into a message cache
 * held by WrapperApplication. Becoming visible, lazy init, pull-to-refresh, a result code of 1, a
 * successful login event and a message event all call getData, which posts to the message-record
 * endpoint. The reply comes back through showContentView into setData. setData reloads the cache
 * and folds the new groups in with mergeMessages, which uses indexOfPlatform to find each
 * platform's slot and decides which messages display a timestamp. It then stores the cache back,
 * sorts the groups newest first and gives them to the adapter; the messageVo field and the
 * WrapperApplication cache are the state these steps share and replace.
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
import com.norrato.norrato.WrapperApplication;
import com.norrato.norrato.basic.CommonPresenter;
import com.norrato.norrato.basic.event.LoginSuccessEvent;
import com.norrato.norrato.basic.event.MessageEvent;
import com.norrato.norrato.module.greendaos.entity.MessageDataBean;
import com.norrato.norrato.module.greendaos.entity.MessageVo;
import com.norrato.norrato.module.greendaos.entity.MsgListBean;
import com.norrato.norrato.module.news.adapter.MessageAdapter;
import com.norrato.norrato.module.news.ui.PlatformMessageActivity;
import com.norrato.norrato.util.HeadRequestParams;
import com.norrato.norrato.util.RequestParams;
import com.norrato.norrato.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import me.winds.widget.cluster.refresh.NestedRefreshLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment of per-platform message groups; it acts as its own pull-to-refresh listener, so a pull
 * on mNestedRefreshLayout ends up in onRefresh and a quiet reload.
 */
public class MessageFragmentV2 extends WrapperStatusFragment<CommonPresenter> implements NestedRefreshLayout.OnRefreshListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNestedRefreshLayout)
    NestedRefreshLayout mNestedRefreshLayout;
    /**
     * Placeholder view that ImmersionBar sizes to the status bar in onSupportVisible.
     */
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;

    /**
     * Built in initView, so methods that touch it rely on initView having run first.
     */
    private MessageAdapter adapter;
    /**
     * Taken from WrapperApplication when the fragment is constructed and may be null; setData
     * re-reads it from WrapperApplication before every merge, and indexOfPlatform treats null the
     * same as an empty cache.
     */
    private MessageVo messageVo = WrapperApplication.getMessage();

    public static MessageFragmentV2 newInstance() {
        return new MessageFragmentV2();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user, data is reloaded with the loading
        // dialog shown.
        if (isVisibleToUser) {
            getData(true);
        }
    }

    @Override
    protected boolean isLazyLoad() {

        // Returning true defers the first load to onLazyInitView instead of loadData.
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
        // The cached groups are shown straight away only for a logged-in user; otherwise the list
        // stays empty until a fetch answers.
        if (messageVo!=null&&WrapperApplication.isLogin()){
            adapter.setNewInstance(messageVo.data);
        }
         adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapters, View view, int position) {
                // The tapped group's new flag is cleared before the detail screen opens, and
                // notifyDataSetChanged redraws the row without that marker.
                adapter.getItem(position).isNewMeg=false;
                startActivity(PlatformMessageActivity.getIntent(_mActivity,adapter.getItem(position)));
                adapter.notifyDataSetChanged();
                // Writes the current messageVo back to WrapperApplication after the tap.
                WrapperApplication.setConMessageBean(messageVo);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Re-applied on each support-visible callback, with dark status-bar text turned off and
        // statusBarView as the padding view.
        ImmersionBar.with(this).statusBarView(statusBarView).statusBarDarkFont(false).init();
    }
    @Override
    protected void loadData(Bundle savedInstanceState) {
    }


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First load after lazy init, shown with the loading dialog.
        getData(true);
    }

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        // The presenter reports every finished request here, so only replies whose URL contains
        // the message endpoint are handled; the cast matches MessageVo.class, which getData passes
        // for that endpoint.
        if (url.contains("api/message/get_new_message_record.html")) {
            setData((MessageVo) dataVo);
        }
    }

    @Override
    public void onError(ResponseInfo responseInfo) {
        super.onError(responseInfo);
        // The refresh spinner is stopped for any failed request before the URL is checked.
        mNestedRefreshLayout.refreshFinish();
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.getUrl()) && responseInfo.getUrl().contains("api/message/get_new_message_record.html")) {
            // A failed fetch leaves an existing list on screen; the empty-data page is shown only
            // when the adapter holds no items.
            if (adapter.getData()==null||adapter.getData().size()==0){
                adapter.setNewInstance(null);
                adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
            }
        }
    }

    @OnClick({R.id.close_iv, R.id.rl_kf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                break;
            case R.id.rl_kf:
                break;
        }
    }

    @Override
    public void onRefresh() {
        getData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from a launched activity triggers a reload, without the dialog.
        if (resultCode == 1) {
            //执行重新获取数据的操作
            getData(false);
        }
    }

    @Subscribe
    public void onMemberEvent(LoginSuccessEvent loginSuccessEvent) {
        // A login event with isLogin true reloads the list; any other value opens the login screen
        // instead.
        if (loginSuccessEvent.isLogin) {
            onRefresh();
        } else {
            startActivity(LoginActivity.getIntent(_mActivity));
        }
    }

    //消息
    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
        Log.i("zhbyou","messge1");
        // Subscribe uses EventBus's default posting mode, so this handler runs on whatever thread
        // posted the event; the reload is therefore posted to the UI thread.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRefresh();
                Log.i("zhbyou","messge2");
            }
        });
    }

    private void getData(boolean needDialog) {
        // Before the presenter is attached the call returns without loading anything, so an early
        // visibility callback is dropped rather than queued.
        if (presenter == null) {
            return;
        }
        // true shows a blocking dialog for visibility-driven loads; false is used for pulls and
        // event-driven reloads.
        presenter.setNeedDialog(needDialog);
        // Posts header parameters and a body carrying the user id; the reply reaches
        // showContentView on success or onError on failure.
        presenter.postData("api/message/get_new_message_record.html", new HeadRequestParams().get(), new RequestParams().putUseId().get(), MessageVo.class);
    }


    /**
     * Walks the incoming groups from last to first so that dataVo.data.remove(i2) never shifts an
     * entry not yet visited. With incoming [A, B, C], C at 2 is removed first and A and B keep
     * indexes 0 and 1. Groups for an already cached platform are copied into the cache and left in
     * dataVo. Each group must hold at least one message, since msg_list.get(0) is read in every
     * branch.
     */
    private void mergeMessages(MessageVo dataVo) {
        for (int i2 = dataVo.data.size()-1; i2 >=0; i2--) {
            MessageDataBean dataVoBean=dataVo.data.get(i2);
            // -2 means the cache is null or empty, -1 means the platform is not cached yet, and
            // any other value is its position in messageVo.data.
            int index=indexOfPlatform(dataVoBean.platform_num);
            if (index==-1){
                dataVoBean.isNewMeg=true;
                // A platform new to the cache is appended with its first message showing its time
                // and each later one labelled by the 5-minute gap rule.
                dataVoBean.msg_list.get(0).show_create_time= dataVoBean.msg_list.get(0).create_time;
                for (int i=1;i<dataVoBean.msg_list.size();i++){
                    if (TimeUtil.getTimeMinutesPoor(dataVoBean.msg_list.get(i-1).create_time,dataVoBean.msg_list.get(i).create_time)>5){
                        dataVoBean.msg_list.get(i).show_create_time= dataVoBean.msg_list.get(i).create_time;
                    }else {
                        dataVoBean.msg_list.get(i).show_create_time= "";
                    }
                }
                // Groups for new platforms are appended in reverse of the server order; setData
                // sorts them by time afterwards.
                messageVo.data.add(dataVoBean);
                dataVo.data.remove(i2);
            }else if (index==-2){
                // With no usable cache, a fresh MessageVo replaces it. After this first add, data
                // has one entry, so later groups in the same loop get -1 or a real index instead
                // of -2.
                dataVoBean.isNewMeg=true;
                messageVo=new MessageVo();
                messageVo.data=new ArrayList<>();
                // Both branches give the first message its own time; the else branch covers a
                // group holding a single message.
                if (dataVoBean.msg_list.size()>1){
                    // The first message has no earlier one to compare with, so it shows its time.
                    dataVoBean.msg_list.get(0).show_create_time= dataVoBean.msg_list.get(0).create_time;
                    for (int i=1;i<dataVoBean.msg_list.size();i++){
                        // A message shows its create_time only when getTimeMinutesPoor against the
                        // previous message returns more than 5. A result of 10 shows the time; 5
                        // or less sets "".
                        if (TimeUtil.getTimeMinutesPoor(dataVoBean.msg_list.get(i-1).create_time,dataVoBean.msg_list.get(i).create_time)>5){
                            dataVoBean.msg_list.get(i).show_create_time= dataVoBean.msg_list.get(i).create_time;
                        }else {
                            dataVoBean.msg_list.get(i).show_create_time= "";
                        }
                    }
                }else {
                    dataVoBean.msg_list.get(0).show_create_time= dataVoBean.msg_list.get(0).create_time;
                }
                messageVo.data.add(dataVoBean);
                dataVo.data.remove(i2);
            }else {
                // index is a valid index into messageVo.data here, because indexOfPlatform
                // returned a non-negative value.
                MessageDataBean messageDataBean=messageVo.data.get(index);
                MsgListBean firstNewMsg=dataVoBean.msg_list.get(0);
                MsgListBean lastCachedMsg=messageDataBean.msg_list.get(messageDataBean.msg_list.size()-1);
                // The first new message is compared with the last cached one, so the timestamp
                // label continues across fetches. If getTimeMinutesPoor returns 3 for that pair,
                // the first new message gets "" and no repeated time heading appears at the seam.
                if (TimeUtil.getTimeMinutesPoor(lastCachedMsg.create_time,firstNewMsg.create_time)>5){
                    firstNewMsg.show_create_time= firstNewMsg.create_time;
                }else {
                    firstNewMsg.show_create_time= "";
                }
                // The remaining new messages are labelled only against their neighbours within
                // this batch.
                if(dataVoBean.msg_list.size()>1){
                    for (int i=1;i<dataVoBean.msg_list.size();i++){
                        if (TimeUtil.getTimeMinutesPoor(dataVoBean.msg_list.get(i-1).create_time,dataVoBean.msg_list.get(i).create_time)>5){
                            dataVoBean.msg_list.get(i).show_create_time= dataVoBean.msg_list.get(i).create_time;
                        }else {
                            dataVoBean.msg_list.get(i).show_create_time= "";
                        }
                    }
                }
                // New messages go after the cached ones, so msg_list keeps its older-then-newer
                // order across fetches.
                messageDataBean.msg_list.addAll(dataVoBean.msg_list);
                // The group is marked new again, and its header fields take the incoming values,
                // so the row shows the latest title, picture, name and create_time; create_time
                // drives the sort in setData.
                messageDataBean.isNewMeg=true;
                messageDataBean.platform_picture=dataVoBean.platform_picture;
                messageDataBean.platform_name=dataVoBean.platform_name;
                messageDataBean.title=dataVoBean.title;
                messageDataBean.create_time=dataVoBean.create_time;
            }
        }
    }

    /**
     * Returns -2 for a null or empty cache, -1 when no entry matches, otherwise the first index
     * whose platform_num equals the argument. equals is called on the cached value, so cached
     * entries need a non-null platform_num.
     */
    private int indexOfPlatform( String platform_num ){
        if (messageVo==null||messageVo.data.size()==0){
            return -2;
        }
        for (int j = 0; j < messageVo.data.size(); j++) {
            if (messageVo.data.get(j).platform_num.equals(platform_num)){
                return j;
            }
        }
        return -1;
    }


    String json="{\n" +
        "\t\"errcode\": 0,\n" +
        "\t\"message\": \"获取成功\",\n" +
        "\t\"data\": [{\n" +
        "\t\t\"platform_num\": \"456789fafd\",\n" +
        "\t\t\"create_time\": \"2020-08-24 14:46:43\",\n" +
        "\t\t\"title\": \"辽粤之战一触即发！场外却无无硝烟之势？球迷：我们打兄弟篮球\",\n" +
        "\t\t\"platform_picture\": \"http:\\/\\/cdn.example\\/upload\\/20200815\\/159748834310465.png\",\n" +
        "\t\t\"platform_name\": \"示例平台\",\n" +
        "\t\t\"msg_list\": [{\n" +
        "\t\t\t\"pid\": \"85\",\n" +
        "\t\t\t\"platform_num\": \"456789fafd\",\n" +
        "\t\t\t\"platform_name\": \"示例平台\",\n" +
        "\t\t\t\"platform_picture\": \"\",\n" +
        "\t\t\t\"type\": \"1\",\n" +
        "\t\t\t\"title\": \"辽粤之战一触即发！场外却无无硝烟之势？球迷：我们打兄弟篮球\",\n" +
        "\t\t\t\"brief_description\": \"\",\n" +
         "\t\t\t\"text_push_body\": [],\n" +
         "\t\t\t\"news_push_body\": [{\n" +
         "\t\t\t\t\"news_id\": \"94\",\n" +
         "\t\t\t\t\"title\": \"辽粤之战一触即发！场外却无无硝烟之势？球迷：我们打兄弟篮球\",\n" +
         "\t\t\t\t\"cover_image\": \"http:\\/\\/cdn.example\\/upload\\/\\/20200810\\/1597048916818961_351_231.jpeg\",\n" +
         "\t\t\t\t\"detail_url\": \"http:\\/\\/cdn.example\\/mobile\\/news\\/detail\\/news_id\\/94.html\"\n" +
        "\t\t\t}],\n" +
         "\t\t\t\"create_time\": \"2020-08-25 00:00:00\",\n" +
         "\t\t\t\"link_url\": \"\",\n" +
         "\t\t\t\"platform_image\": \"http:\\/\\/cdn.example\\/upload\\/20200815\\/159748834310465.png\",\n" +
         "\t\t\t\"show_create_time\": \"显示时间待后台返回\"\n" +
        "\t\t}, {\n" +
         "\t\t\t\"pid\": \"87\",\n" +
         "\t\t\t\"platform_num\": \"456789fafd\",\n" +
         "\t\t\t\"platform_name\": \"示例平台\",\n" +
         "\t\t\t\"platform_picture\": \"\",\n" +
         "\t\t\t\"type\": \"1\",\n" +
         "\t\t\t\"title\": \"陈浩民演技被苑琼丹秒杀，从演啥像啥到演啥毁啥，这次轮到狄仁杰\",\n" +
        "\t\t\t\"brief_description\": \"\",\n" +
         "\t\t\t\"text_push_body\": [],\n" +
         "\t\t\t\"news_push_body\": [{\n" +
         "\t\t\t\t\"news_id\": \"459\",\n" +
         "\t\t\t\t\"title\": \"陈浩民演技被苑琼丹秒杀，从演啥像啥到演啥毁啥，这次轮到狄仁杰\",\n" +
         "\t\t\t\t\"cover_image\": \"http:\\/\\/cdn.example\\/upload\\/\\/20200811\\/1597111505132092_351_231.jpeg\",\n" +
         "\t\t\t\t\"detail_url\": \"http:\\/\\/cdn.example\\/mobile\\/news\\/detail\\/news_id\\/459.html\"\n" +
        "\t\t\t},{\n" +
         "\t\t\t\t\"news_id\": \"459\",\n" +
         "\t\t\t\t\"title\": \"傻逼二货被苑琼丹秒杀，从演啥像啥到演啥毁啥，这次轮到狄仁杰\",\n" +
         "\t\t\t\t\"cover_image\": \"http:\\/\\/cdn.example\\/upload\\/\\/20200811\\/1597111505132092_351_231.jpeg\",\n" +
         "\t\t\t\t\"detail_url\": \"http:\\/\\/cdn.example\\/mobile\\/news\\/detail\\/news_id\\/459.html\"\n" +
        "\t\t\t},{\n" +
         "\t\t\t\t\"news_id\": \"459\",\n" +
         "\t\t\t\t\"title\": \"二货势必被苑琼丹秒杀，从演啥像啥到演啥毁啥，这次轮到狄仁杰\",\n" +
         "\t\t\t\t\"cover_image\": \"http:\\/\\/cdn.example\\/upload\\/\\/20200811\\/1597111505132092_351_231.jpeg\",\n" +
         "\t\t\t\t\"detail_url\": \"http:\\/\\/cdn.example\\/mobile\\/news\\/detail\\/news_id\\/459.html\"\n" +
        "\t\t\t}\n" +
                "\t\t\t\t\t\t\t  \n" +
                "\t\t\t\t\t\t\t  ],\n" +
         "\t\t\t\"create_time\": \"2020-08-25 00:10:00\",\n" +
         "\t\t\t\"link_url\": \"\",\n" +
         "\t\t\t\"platform_image\": \"http:\\/\\/cdn.example\\/upload\\/20200815\\/159748834310465.png\",\n" +
         "\t\t\t\"show_create_time\": \"显示时间待后台返回\"\n" +
        "\t\t},{\n" +
        "            \"pid\": \"10\",\n" +
        "            \"platform_num\": \"456789fafd\",\n" +
        "            \"platform_name\": \"示例平台\",\n" +
        "            \"platform_picture\": \"\",\n" +
        "            \"type\": \"2\",\n" +
        "            \"title\": \"您成功领取的优惠券\",\n" +
        "            \"brief_description\": \"恭喜您成功领取优惠券\",\n" +
        "            \"text_push_body\": [],\n" +
        "            \"news_push_body\": [],\n" +
        "            \"create_time\": \"2020-08-25 00:11:00\",\n" +
        "            \"link_url\": \"http://www.baidu.com\",\n" +
        "            \"platform_image\": \"http://cdn.example/upload/20200815/159748834310465.png\"\n" +
        "        }],\n" +
        "\t\t\"new_msg_count\": 2,\n" +
        "\t\t\"is_system_platform\": \"0\"\n" +
        "\t}]\n" +
        "}";

    String json2="{\n" +
            "\t\"errcode\": 0,\n" +
            "\t\"message\": \"获取成功\",\n" +
            "\t\"data\": [{\n" +
            "\t\t\"platform_num\": \"456789fafd\",\n" +
            "\t\t\"create_time\": \"2020-08-24 14:46:43\",\n" +
            "\t\t\"title\": \"辽粤之战一触即发！场外却无无硝烟之势？球迷：我们打兄弟篮球\",\n" +
            "\t\t\"platform_picture\": \"http:\\/\\/cdn.example\\/upload\\/20200815\\/159748834310465.png\",\n" +
            "\t\t\"platform_name\": \"示例平台\",\n" +
            "\t\t\"msg_list\": [{\n" +
            "\t\t\t\"pid\": \"2222\",\n" +
            "\t\t\t\"platform_num\": \"456789fafdd\",\n" +
            "\t\t\t\"platform_name\": \"示例平台\",\n" +
            "\t\t\t\"platform_picture\": \"\",\n" +
            "\t\t\t\"type\": \"1\",\n" +
            "\t\t\t\"title\": \"辽粤之战一触即发！场外却无无硝烟之势？球迷：我们打兄弟篮球\",\n" +
            "\t\t\t\"brief_description\": \"\",\n" +
            "\t\t\t\"text_push_body\": [],\n" +
            "\t\t\t\"news_push_body\": [{\n" +
            "\t\t\t\t\"news_id\": \"94\",\n" +
            "\t\t\t\t\"title\": \"辽粤之战一触即发！场外却无无硝烟之势？球迷：我们打兄弟篮球\",\n" +
            "\t\t\t\t\"cover_image\": \"http:\\/\\/cdn.example\\/upload\\/\\/20200810\\/1597048916818961_351_231.jpeg\",\n" +
            "\t\t\t\t\"detail_url\": \"http:\\/\\/cdn.example\\/mobile\\/news\\/detail\\/news_id\\/94.html\"\n" +
            "\t\t\t}],\n" +
            "\t\t\t\"create_time\": \"2020-08-25 00:00:00\",\n" +
            "\t\t\t\"link_url\": \"\",\n" +
            "\t\t\t\"platform_image\": \"http:\\/\\/cdn.example\\/upload\\/20200815\\/159748834310465.png\",\n" +
            "\t\t\t\"show_create_time\": \"显示时间待后台返回\"\n" +
            "\t\t}, {\n" +
            "\t\t\t\"pid\": \"1111\",\n" +
            "\t\t\t\"platform_num\": \"456789fafd\",\n" +
            "\t\t\t\"platform_name\": \"示例平台\",\n" +
            "\t\t\t\"platform_picture\": \"\",\n" +
            "\t\t\t\"type\": \"1\",\n" +
            "\t\t\t\"title\": \"陈浩民演技被苑琼丹秒杀，从演啥像啥到演啥毁啥，这次轮到狄仁杰\",\n" +
            "\t\t\t\"brief_description\": \"\",\n" +
            "\t\t\t\"text_push_body\": [],\n" +
            "\t\t\t\"news_push_body\": [{\n" +
            "\t\t\t\t\"news_id\": \"459\",\n" +
            "\t\t\t\t\"title\": \"陈浩民演技被苑琼丹秒杀，从演啥像啥到演啥毁啥，这次轮到狄仁杰\",\n" +
            "\t\t\t\t\"cover_image\": \"http:\\/\\/cdn.example\\/upload\\/\\/20200811\\/1597111505132092_351_231.jpeg\",\n" +
            "\t\t\t\t\"detail_url\": \"http:\\/\\/cdn.example\\/mobile\\/news\\/detail\\/news_id\\/459.html\"\n" +
            "\t\t\t},{\n" +
            "\t\t\t\t\"news_id\": \"459\",\n" +
            "\t\t\t\t\"title\": \"傻逼二货被苑琼丹秒杀，从演啥像啥到演啥毁啥，这次轮到狄仁杰\",\n" +
            "\t\t\t\t\"cover_image\": \"http:\\/\\/cdn.example\\/upload\\/\\/20200811\\/1597111505132092_351_231.jpeg\",\n" +
            "\t\t\t\t\"detail_url\": \"http:\\/\\/cdn.example\\/mobile\\/news\\/detail\\/news_id\\/459.html\"\n" +
            "\t\t\t},{\n" +
            "\t\t\t\t\"news_id\": \"459\",\n" +
            "\t\t\t\t\"title\": \"二货势必被苑琼丹秒杀，从演啥像啥到演啥毁啥，这次轮到狄仁杰\",\n" +
            "\t\t\t\t\"cover_image\": \"http:\\/\\/cdn.example\\/upload\\/\\/20200811\\/1597111505132092_351_231.jpeg\",\n" +
            "\t\t\t\t\"detail_url\": \"http:\\/\\/cdn.example\\/mobile\\/news\\/detail\\/news_id\\/459.html\"\n" +
            "\t\t\t}\n" +
            "\t\t\t\t\t\t\t  \n" +
            "\t\t\t\t\t\t\t  ],\n" +
            "\t\t\t\"create_time\": \"2020-08-25 00:10:00\",\n" +
            "\t\t\t\"link_url\": \"\",\n" +
            "\t\t\t\"platform_image\": \"http:\\/\\/cdn.example\\/upload\\/20200815\\/159748834310465.png\",\n" +
            "\t\t\t\"show_create_time\": \"显示时间待后台返回\"\n" +
            "\t\t},{\n" +
            "            \"pid\": \"10\",\n" +
            "            \"platform_num\": \"456789fafd\",\n" +
            "            \"platform_name\": \"示例平台\",\n" +
            "            \"platform_picture\": \"\",\n" +
            "            \"type\": \"2\",\n" +
            "            \"title\": \"您成功领取的优惠券\",\n" +
            "            \"brief_description\": \"恭喜您成功领取优惠券\",\n" +
            "            \"text_push_body\": [],\n" +
            "            \"news_push_body\": [],\n" +
            "            \"create_time\": \"2020-08-25 00:11:00\",\n" +
            "            \"link_url\": \"http://www.baidu.com\",\n" +
            "            \"platform_image\": \"http://cdn.example/upload/20200815/159748834310465.png\"\n" +
            "        }],\n" +
            "\t\t\"new_msg_count\": 2,\n" +
            "\t\t\"is_system_platform\": \"0\"\n" +
            "\t}]\n" +
            "}";

    private void setData(MessageVo dataVo) {

        // The pull-to-refresh spinner is stopped before any merging, whatever the reply holds.
        mNestedRefreshLayout.refreshFinish();
        // The merge always starts from the copy WrapperApplication holds, not from whatever the
        // field pointed to before.
        messageVo=WrapperApplication.getMessage();
        if (dataVo == null || dataVo.data.size() == 0) {
        }else {
            // Only a reply with at least one group is merged; an empty one still goes on to store
            // and redisplay the cache.
            mergeMessages(dataVo);
        }
        // The merged cache, which may be a new object created by mergeMessages, is stored back. It
        // is then re-read, so the list shown is the one WrapperApplication holds.
        WrapperApplication.setConMessageBean(messageVo);
        messageVo=WrapperApplication.getMessage();
        // With nothing cached, the adapter is cleared and the empty-data page with its default
        // image is shown.
        if (messageVo==null||messageVo.data.size()==0){
            adapter.setNewInstance(null);
            adapter.setEmptyView(getEmptyView(mRecyclerView, R.mipmap.default_page, getString(R.string.s_temporarily_data)));
        }else{
            for (int i=0;i<messageVo.data.size();i++){
                // time is filled from create_time here because TimeComparator sorts on getTime().
                messageVo.data.get(i).time=TimeUtil.getStringToDate(messageVo.data.get(i).create_time);
            }
            // Sorts the groups newest first in place; the sorted list is then handed to the
            // adapter.
            Collections.sort(messageVo.data, new TimeComparator());
            adapter.setNewInstance(messageVo.data);
        }
    }

    //    大-小
    public static class TimeComparator implements Comparator<MessageDataBean> {
        @Override
        public int compare( MessageDataBean a, MessageDataBean b ) {
            // Arguments are swapped to give descending order. With a.getTime() of 100 and
            // b.getTime() of 200, the result is positive, so a sorts after b and the later group
            // comes first; equal times return 0.
            return Long.compare(b.getTime(), a.getTime());
        }
    }

    private void setDataV2(MessageVo dataVo) {
    }
}
