package com.lanravio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.TextView;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.lanravio.common.net.HttpNew;
import com.lanravio.common.net.MyNetHttpApi;
import com.lanravio.common.util.SpUtils;
import com.lanravio.service.data.PayPalHttp;
import com.lanravio.service.data.PayPalNewApi;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.main.sub.SubNewActivity;
import com.lanravio.stubs.StubServers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** Install-referrer and advertising-id capture, with a device whose Play Store and Play services answer. */
@RunWith(RobolectricTestRunner.class)
public class AttributionTest {
    private MyApplicationMy app;

    @Before
    public void setUp() {
        TestSupport.servers();
        app = (MyApplicationMy) RuntimeEnvironment.getApplication();
    }

    private void playStore(String referrer) {
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        vending.versionCode = 84000000;
        shadowOf(app.getPackageManager()).installPackage(vending);
        ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle a(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", referrer);
                        return details;
                    }
                });
    }

    @Test
    public void playReferrerIsStoredOnceAndPicksTheChannelOffer() {
        playStore("pop");
        app.onCreate();
        assertTrue(TestSupport.await(() -> "pop".equals(SpUtils.getString(app, "SP_GP_REFER", ""))));
        playStore("s3");
        app.onCreate();
        TestSupport.settle(500);
        assertEquals("pop", SpUtils.getString(app, "SP_GP_REFER", ""));
        SubNewActivity sub = Robolectric.buildActivity(SubNewActivity.class).setup().get();
        assertEquals(sub.getString(2131755377), ((TextView) sub.findViewById(2131296991)).getText().toString());
    }

    /**
     * Points the network layer, whose static clients keep the Application of the first test in this
     * JVM, at this test's Application while the job runs; gives the old clients back afterwards.
     */
    private static void withThisApplication(Runnable job) throws ReflectiveOperationException {
        List<Field> fields = new ArrayList<>();
        List<Object> kept = new ArrayList<>();
        for (Class<?> type : new Class<?>[]{RepositoryNewNew.class, MyNetHttpApi.class, PayPalNewApi.class, HttpNew.class, PayPalHttp.class}) {
            for (Field field : type.getDeclaredFields()) {
                Class<?> held = field.getType();
                if (Modifier.isStatic(field.getModifiers()) && (held == type || held == Retrofit.class || held == OkHttpClient.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                    kept.add(field.get(null));
                    field.set(null, null);
                }
            }
        }
        try {
            RepositoryNewNew.getInstacne();
            job.run();
        } finally {
            for (int i = 0; i < fields.size(); i++) {
                fields.get(i).set(null, kept.get(i));
            }
        }
    }

    @Test
    public void advertisingIdIsStoredAndSentWithBackendRequests() throws Exception {
        withThisApplication(this::advertisingId);
    }

    private void advertisingId() {
        playStore("");
        Intent start = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(start,
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), new Binder() {
                    @Override
                    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                        reply.writeNoException();
                        if (code == 1) {
                            reply.writeString("38400000-8cf0-11bd-b23e-10b96e40000d");
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                });
        TestSupport.main();
        assertTrue(TestSupport.await(() -> !SpUtils.getString(app, "SP_AAID", "").isEmpty()));
        TestSupport.main();
        Map<String, String> settings = StubServers.requests().stream()
                .filter(r -> r.get("path").equals("/v1/app/settings")).reduce((a, b) -> b).get();
        assertTrue(settings.get("query"), settings.get("query").startsWith("aaid=38400000-8cf0-11bd-b23e-10b96e40000d&"));
        assertTrue(settings.get("query"), settings.get("query").contains("&bundleSource=GooglePlay&aaid=38400000-8cf0-11bd-b23e-10b96e40000d&"));
    }

    @Test
    public void withoutPlayServicesNothingIsStoredAndRequestsStillGo() {
        TestSupport.main();
        TestSupport.settle(500);
        assertEquals("", SpUtils.getString(app, "SP_AAID", ""));
        assertEquals("", SpUtils.getString(app, "SP_GP_REFER", ""));
        assertTrue(StubServers.requests().stream().anyMatch(r -> r.get("path").equals("/v1/app/settings")
                && r.get("query").contains("bundleSource=GooglePlay")));
    }
}
