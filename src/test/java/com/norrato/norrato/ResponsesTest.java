/*
 * Checks MvpBasePresenter's getData and postData end to end, with the test itself acting as the
 * MvpView so that each reply lands in answers through showContentView or onError. answer creates
 * and attaches a fresh presenter, issues one request, waits until a reply arrives and takes it off
 * the front of the list. The first test reads an object and a string from the shared server. It
 * then stops that server and serves a fixed list body from a local HttpServer on the api_host
 * port. The second test checks a refused request and one sent while no server is listening.
 */
package com.norrato.norrato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.easyder.wrapper.base.presenter.MvpBasePresenter;
import com.easyder.wrapper.base.view.MvpView;
import com.easyder.wrapper.core.model.BaseVo;
import com.easyder.wrapper.core.network.ResponseInfo;
import com.norrato.norrato.module.greendaos.entity.MessageVo;
import com.norrato.norrato.module.me.vo.AddressListVo;
import com.norrato.norrato.module.me.vo.ConfigsVo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class ResponsesTest extends AppTestCase implements MvpView {

    /**
     * Replies are kept in arrival order; answer removes index 0, so each call consumes one reply.
     */
    private final List<Object> answers = new ArrayList<>();

    @Override
    public void showContentView(String url, BaseVo dataVo) {
        answers.add(dataVo);
    }

    @Override
    public void onError(ResponseInfo responseInfo) {
        answers.add(responseInfo);
    }

    private Object answer(Consumer<MvpBasePresenter> request) throws InterruptedException {
        MvpBasePresenter presenter = new MvpBasePresenter();
        // Attaching this test as the view is what routes the presenter's replies into answers.
        presenter.attachView(app, this);
        request.accept(presenter);
        await(() -> !answers.isEmpty());
        return answers.remove(0);
    }

    @Test
    public void objectsStringsAndListsFillTheirVo() throws Exception {
        ConfigsVo configs = (ConfigsVo) answer(p -> p.getData("api/common/get_app_configs.html", ConfigsVo.class));
        assertEquals("#3F51B5 p1001", configs.app_theme_color + " " + configs.platform_data.platform_num);
        // get_token's data is a bare string, which is expected in BaseVo.dataStr rather than in a
        // named field.
        assertNotNull(((BaseVo) answer(p -> p.postData("api/tokens/get_token.html", null, null, BaseVo.class))).dataStr);

        server.stop();
        // The port comes from the api_host string, so the app's requests reach this server once
        // the shared one has released the port.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(app.getString(R.string.api_host)).getPort()), 0);
        http.createContext("/", exchange -> {
            // A data array of two objects, the second without city_name, checks that a JSON list
            // fills AddressListVo.data.
            byte[] body = "{\"errcode\":0,\"message\":\"\",\"data\":[{\"addr_id\":3,\"city_name\":\"厦门\"},{\"addr_id\":4}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        AddressListVo addresses = (AddressListVo) answer(p -> p.getData("api/address/list.html", AddressListVo.class));
        // Stopped before the assertions run, so a failing check does not leave the port held.
        http.stop(0);
        assertEquals(2, addresses.data.size());
        assertEquals("3 厦门", addresses.data.get(0).addr_id + " " + addresses.data.get(0).city_name);
    }

    @Test
    public void refusedAndFailedRequestsReachOnError() throws Exception {
        String url = "api/message/get_new_message_record.html";
        ResponseInfo refused = (ResponseInfo) answer(p -> p.postData(url, null, null, MessageVo.class));
        // No parameters are sent, so user_id is missing; the refusal is expected through onError
        // with the request url kept.
        assertEquals(url + " 缺少参数 user_id", refused.getUrl() + " " + refused.getMessage());

        // With nothing listening, the request fails outright, and onError is still expected to
        // carry the url.
        server.stop();
        assertEquals(url, ((ResponseInfo) answer(p -> p.getData(url, MessageVo.class))).getUrl());
    }
}
