package com.lanravio.service.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanravio.common.net.BaseBean;
import com.lanravio.common.net.Observer;
import com.lanravio.common.util.SignUtil;
import com.lanravio.service.TestSupport;
import com.lanravio.service.data.bean.reponse.AppSettings;
import com.lanravio.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class RepositoryNewNewTest {
    @Before
    public void setUp() {
        TestSupport.servers();
    }

    private static <T> Observer<T> recorder(List<Object> out) {
        return new Observer<T>() {
            @Override
            public void OnSuccess(T data) {
                out.add(data);
            }

            @Override
            public void OnFail(String msg) {
                out.add("fail: " + msg);
            }

            @Override
            public void OnCompleted() {
            }

            @Override
            public void OnDisposable(Disposable d) {
            }
        };
    }

    @Test
    @SuppressWarnings("unchecked")
    public void requestIsSignedOverItsQueryAndTheClientParametersAndItsAnswerUnwrapped() {
        List<Object> got = new ArrayList<>();
        RepositoryNewNew.getInstacne().getAppSetting(recorder(got));
        assertTrue(TestSupport.await(() -> !got.isEmpty()));
        AppSettings settings = ((BaseBean<AppSettings>) got.get(0)).getData();
        assertNotNull(settings.user);

        Map<String, String> request = StubServers.requests().get(StubServers.requests().size() - 1);
        Map<String, String> params = new HashMap<>();
        String newSign = null;
        for (String pair : request.get("query").split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            if ("newSign".equals(kv[0])) {
                newSign = value;
            } else {
                params.put(kv[0], value);
            }
        }
        for (String key : new String[]{"aaid", "deviceId", "locale", "vn", "bundleId", "ts", "bundleSource", "env", "versionCode"}) {
            assertTrue(key, params.containsKey(key));
        }
        assertEquals(SignUtil.sign(params, null), newSign);
    }

    @Test
    public void anErrorAnswerHandsTheServersMessageToOnFail() {
        List<Object> got = new ArrayList<>();
        RepositoryNewNew.getInstacne().checkIn(recorder(got));
        assertTrue(TestSupport.await(() -> got.size() == 1));
        assertFalse(String.valueOf(got.get(0)).startsWith("fail"));
        RepositoryNewNew.getInstacne().checkIn(recorder(got));
        assertTrue(TestSupport.await(() -> got.size() == 2));
        String second = String.valueOf(got.get(1));
        assertTrue(second, second.startsWith("fail: ") && second.length() > "fail: ".length() && !second.contains("null"));
    }
}
