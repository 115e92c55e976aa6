/*
 * Runs HTTP calls for one view and turns each JSON reply into a BaseVo or a ResponseInfo. postData
 * and getData build the request; request adds the headers, an optional loading dialog and the host
 * prefix, then sends it on a shared client. The callback parses the reply on a worker thread, and
 * deliver moves the outcome to the main thread. attachView must run before any request, since the
 * host string is read through its context; after detachView, replies are dropped, but the dialog
 * is still closed.
 */
package com.easyder.wrapper.base.presenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import com.easyder.wrapper.R;
import com.easyder.wrapper.base.view.MvpView;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.core.network.ResponseInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests to the api_host setting and hands {errcode, message, data} answers to the view on
 * the main thread: showContentView on errcode 0, onError otherwise or when the request fails.
 */
public class MvpBasePresenter {

    /**
     * One client, one parser and one main-thread handler are shared by every presenter instance.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Context context;
    private MvpView view;
    /**
     * Read when a request starts, so it affects only calls made after it is set.
     */
    private boolean needDialog;

    /**
     * Makes the presenter named by the first class type argument up the view's class chain.
     */
    @SuppressWarnings("unchecked")
    public static <P extends MvpBasePresenter> P create(Class<?> viewClass) {
        // For LoginActivity, which extends WrapperMvpActivity<CommonPresenter>, the first step
        // finds CommonPresenter and builds it with its no-argument constructor. A type variable
        // argument, as in a subclass that passes P through, is not a Class, so the walk moves on
        // to the next superclass.
        for (Class<?> c = viewClass; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getActualTypeArguments()[0] instanceof Class) {
                try {
                    return (P) ((Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0]).newInstance();
                } catch (ReflectiveOperationException e) {
                    // Reflection failures, such as a presenter without a public no-argument
                    // constructor, become an unchecked exception.
                    throw new IllegalStateException(e);
                }
            }
        }
        // A null result reaches WrapperMvpActivity, which then skips attachView.
        return null;
    }

    public void attachView(Context context, MvpView view) {
        this.context = context;
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void setNeedDialog(boolean needDialog) {
        this.needDialog = needDialog;
    }

    /**
     * Params are form-encoded; a null value is sent as an empty field rather than dropped, and
     * null params give an empty form body.
     */
    public void postData(String url, Map<String, String> headers, Map<String, String> params, Class<? extends BaseVo> clazz) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null)
            for (Map.Entry<String, String> entry : params.entrySet())
                body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        request(url, new Request.Builder().post(body.build()), headers, clazz);
    }

    public void getData(String url, Class<? extends BaseVo> clazz) {
        request(url, new Request.Builder().get(), null, clazz);
    }

    /**
     * Header values follow the same rule of null becoming empty; header() replaces any earlier
     * value under the same name.
     */
    private void request(final String url, Request.Builder builder, Map<String, String> headers, final Class<? extends BaseVo> clazz) {
        if (headers != null)
            for (Map.Entry<String, String> entry : headers.entrySet())
                builder.header(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        // The dialog is captured per call, so each reply closes the dialog its own request opened.
        final Dialog dialog = needDialog ? showLoading() : null;
        // url is a path appended as is to the api_host string, e.g. "api/member/wx_login.html";
        // enqueue runs the callback on an OkHttp worker thread.
        client.newCall(builder.url(context.getString(R.string.api_host) + url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(url, null, new ResponseInfo(url, e.getMessage()), dialog);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The whole body is read and must be a JSON object; a non-object body, a
                    // missing errcode or a missing message throws and lands in the catch below.
                    JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    // Any nonzero errcode counts as failure and carries the server's text, e.g.
                    // {"errcode":1,"message":"x"} reaches onError with "x".
                    if (json.get("errcode").getAsInt() != 0)
                        deliver(url, null, new ResponseInfo(url, json.get("message").getAsString()), dialog);
                    else
                        deliver(url, parse(json.get("data"), clazz), null, dialog);
                } catch (Exception e) {
                    // Parse and reflection errors are reported the same way as network failures,
                    // using the exception's message.
                    deliver(url, null, new ResponseInfo(url, e.getMessage()), dialog);
                }
            }
        });
    }

    /**
     * A JSON null or absent data gives a null vo, which is still delivered as a success. For
     * arrays and primitives, clazz is built by its no-argument constructor; for an object, Gson
     * builds it.
     */
    private BaseVo parse(JsonElement data, Class<? extends BaseVo> clazz) throws ReflectiveOperationException {
        if (data == null || data.isJsonNull())
            return null;
        if (data.isJsonObject())
            return gson.fromJson(data, clazz);
        BaseVo vo = clazz.newInstance();
        if (data.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray())
                list.add(gson.fromJson(element, vo.elementType()));
            vo.setDataList(list);
        } else {
            // A primitive is kept as text, so the number 5 becomes "5".
            vo.dataStr = data.getAsString();
        }
        return vo;
    }

    /**
     * error null means success.
     */
    private void deliver(final String url, final BaseVo vo, final ResponseInfo error, final Dialog dialog) {
        // Runs on the main thread and dismisses first, so the dialog closes even when the view is
        // gone.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                // view is null after detachView, so a late reply does nothing for a destroyed
                // screen.
                if (view == null)
                    return;
                if (error == null)
                    view.showContentView(url, vo);
                else
                    view.onError(error);
            }
        });
    }

    /**
     * Shown at once on the attached context and returned, so that deliver can close it.
     */
    private Dialog showLoading() {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.show();
        return dialog;
    }
}
