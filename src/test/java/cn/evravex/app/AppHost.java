package cn.evravex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import cn.evravex.app.bean.UserInfoBean;
import cn.evravex.app.net2.OkHttpUtils;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the API stand-in with the app's traffic pointed at it, screens opened the
 * way the app opens them, waiting for answers, and a signed-in user.
 */
public final class AppHost {

    public static final String PASSWORD = "abc123";

    public static ApiServer server;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private AppHost() {
    }

    /** Starts a fresh API stand-in; every HTTP request of the app goes to it through the proxy setting. */
    public static ApiServer startServer() {
        server = ApiServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /**
     * Lets the answers in flight arrive, destroys the screens the test opened (they leave the event
     * bus) and stops the stand-in.
     */
    public static void stop() {
        if (server != null) settle();
        Collections.reverse(opened);
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the test
            }
        }
        opened.clear();
        idle();
        if (server != null) server.stop();
        server = null;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(app(), type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Opens the screen that `from` started last, which must be of the given type. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (answers arrive on OkHttp's threads). */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                Thread.sleep(15);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits until the app has no request in flight and their answers have been handled. */
    public static void settle() {
        Dispatcher dispatcher = client().dispatcher();
        do {
            waitFor("the answers", () -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
            idle();
        } while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0);
    }

    /** The app's OkHttp client (OkHttpUtils keeps it package-private). */
    private static OkHttpClient client() {
        try {
            Method client = OkHttpUtils.class.getDeclaredMethod("client");
            client.setAccessible(true);
            return (OkHttpClient) client.invoke(OkHttpUtils.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** The texts of the shown text views under the view, in order. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) out.append(text).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Posts a form straight to the API stand-in (to arrange what a test needs). */
    public static JSONObject api(String path, String... keysAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(keysAndValues[i]).append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL("http://api.appserver.example" + path)
                    .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port())));
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream body = connection.getOutputStream()) {
                body.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) reply.write(buffer, 0, n);
            }
            return JSON.parseObject(reply.toString("UTF-8"));
        } catch (Exception e) {
            throw new AssertionError(path, e);
        }
    }

    /** The SMS code the stand-in sent to the phone for that purpose. */
    public static String smsCode(String phone, String type) {
        JSONObject reply = api("/Other/GetCode", "Mobile", phone, "Token", "YOUR_APP_KEY", "Type", type);
        return reply.getJSONArray("data").getJSONObject(0).getString("code");
    }

    /** Registers a user on the stand-in (password {@link #PASSWORD}). */
    public static void register(String phone) {
        JSONObject reply = api("/User/UserReg", "Token", "YOUR_API_TOKEN", "Mobile", phone,
                "SMSCode", smsCode(phone, "注册"), "PWD1", PASSWORD, "PWD2", PASSWORD);
        assertEquals(reply.toJSONString(), 200, reply.getIntValue("code"));
    }

    /** Registers a user, gives it a nickname, and stores it in the app as the login screen does. */
    public static UserInfoBean.DataResult signIn(String phone) {
        register(phone);
        UserInfoBean.DataResult user = login(phone);
        api("/User/UserUptInfo", "Token", user.Token, "UserId", user.UserId, "NickName", "小明");
        user = login(phone);
        user.saveUserInfoData(app(), user);
        return user;
    }

    private static UserInfoBean.DataResult login(String phone) {
        JSONObject reply = api("/User/UserLogin", "Token", "YOUR_API_TOKEN", "Mobile", phone, "PWD", PASSWORD,
                "DeviceId", "test", "AppType", "安卓");
        return JSON.parseObject(reply.toJSONString(), UserInfoBean.class).data.get(0);
    }

    /** Runs the steps while the stand-in holds back its answers: requests sent meanwhile wait. */
    public static <T> T held(Callable<T> steps) {
        try {
            Field lock = ApiServer.class.getDeclaredField("lock");
            lock.setAccessible(true);
            synchronized (lock.get(server)) {
                return steps.call();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The same, for steps that give nothing back. */
    public static void held(Runnable steps) {
        held(() -> {
            steps.run();
            return null;
        });
    }

    /**
     * Leaves the screen as a user pressing back would, once the answers in flight have come in but
     * before the main thread has handled them: they are handled after the screen is gone.
     */
    public static void leave(Activity screen) {
        Dispatcher dispatcher = client().dispatcher();
        try {
            long end = System.currentTimeMillis() + 10000;
            while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) {
                if (System.currentTimeMillis() > end) fail("timed out waiting for the answers");
                Thread.sleep(15);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        close(screen);
        idle();
    }

    /** Pauses, stops and destroys the screen at once, handling nothing that waits on the main thread. */
    public static void close(Activity screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                opened.remove(controller);
                controller.pause().stop().destroy();
                return;
            }
        }
        fail(screen + " was not opened");
    }

    /**
     * Runs the steps with every request answered by a server that gives this status and body
     * instead of the stand-in (an error page, an answer without data), then settles.
     */
    public static void answering(int status, String body, Runnable steps) {
        com.sun.net.httpserver.HttpServer other;
        try {
            other = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        other.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        other.start();
        try {
            proxyTo(other.getAddress().getPort());
            steps.run();
            settle();
        } finally {
            proxyTo(server.port());
            other.stop(0);
        }
    }

    private static void proxyTo(int port) {
        System.setProperty("http.proxyPort", String.valueOf(port));
        // pooled connections go to the proxy used before
        client().connectionPool().evictAll();
    }
}
