// Stand-in for the app's HTTP API server. It is NOT the real server (which cannot be had): a small
// working replacement for tests and local runs. Each instance starts from a fresh copy of
// seed.json and keeps all state (users, codes, addresses, carts, orders, messages, uploads) in
// memory. The app reaches it through the JVM's HTTP proxy setting, so requests arrive in absolute
// form and are routed by path alone, whatever the host.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The stand-in API server. Every answer is JSON {@code {"code":..,"msg":..,"data":..}}: code 200 on
 * success (0 for /User/UserOrderCancel and /User/UserOrderComp, as their caller checks), 400 for a
 * bad or missing field, 401 for an unknown user or a token that is not the user's, 404 for
 * something that does not exist. Error answers carry no {@code data}.
 */
public final class ApiServer {

    // ---------------------------------------------------------------- public API

    /** Starts a server on 127.0.0.1 at {@code port} (0 = any free port) with a fresh copy of the seed. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in API server: " + e, e);
        }
    }

    /** The port the server listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** Stops the server at once; its state is dropped. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        stopped.countDown();
    }

    /** Runs a server on the port given as args[0] (default 8099) until the process is killed. */
    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("stand-in API server listening on 127.0.0.1:" + server.port());
        server.stopped.await();
    }

    /**
     * The live record of an order as the order list shows it (null when no order has that
     * number). There is no endpoint for what happens to an order outside the app (payment
     * notices, dispatch), so a test that needs it changes the record itself.
     */
    public JSONObject order(String orderNo) {
        synchronized (lock) {
            Order o = ordersByNo.get(orderNo);
            return o == null ? null : o.view;
        }
    }

    // ---------------------------------------------------------------- state

    private static final String[] CODE_TYPES = {"注册", "重置密码", "重置支付密码", "手机号修改"};
    private static final long CODE_TTL = 10 * 60 * 1000L;
    private static final long MOBILE_STEP_TTL = 10 * 60 * 1000L;
    private static final int MAX_UPLOAD = 5 * 1024 * 1024;
    /** Key of the stand-in payment signatures (there is no real payment account behind them). */
    private static final String SIGN_KEY = "stand-in-payment-signing-key";

    private final HttpServer http;
    private final ExecutorService pool;
    private final CountDownLatch stopped = new CountDownLatch(1);
    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<String, Handler>();

    // catalogue, from the seed
    private final JSONObject seed;
    private final List<JSONObject> categories;
    private final Map<String, JSONObject> products = new LinkedHashMap<String, JSONObject>();
    private final List<JSONObject> news, experts, banks, express, notices, memberPrices;

    // live state
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, Code> codes = new HashMap<String, Code>();
    private final Map<String, Order> ordersByNo = new HashMap<String, Order>();
    private final Map<String, Blob> uploads = new HashMap<String, Blob>();

    private static final class User {
        String id, token, mobile, pwdHash, payPwdHash = "", salt;
        String nick = "", head = "", email = "", realName = "", company = "", qq = "";
        String sheng = "", shi = "", xian = "", details = "";
        String memberType = "0", created, lastLogin = "", deviceId = "", hxUser, hxPwd;
        long memberEnd;         // ms; membership ends then
        long mobileStep1Until;  // ms; step 1 of a mobile change holds until then
        final Set<String> readNotices = new HashSet<String>();
        final List<JSONObject> addresses = new ArrayList<JSONObject>(); // newest first
        final List<JSONObject> cart = new ArrayList<JSONObject>();      // newest first
        final List<JSONObject> cards = new ArrayList<JSONObject>();     // newest first
        final List<JSONObject> messages = new ArrayList<JSONObject>();  // newest first
        final List<JSONObject> feedback = new ArrayList<JSONObject>();
        final List<Order> orders = new ArrayList<Order>();              // newest first
    }

    private static final class Code {
        final String code;
        final long at;

        Code(String code, long at) {
            this.code = code;
            this.at = at;
        }
    }

    private static final class Order {
        String userId;
        JSONObject memberTier; // non-null for a membership order
        JSONObject view;       // the order as OrderBean.Data shows it
    }

    private static final class Blob {
        final byte[] data;
        final String type;

        Blob(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    /** An error answer: code and message for the app to toast. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private interface Handler {
        JSONObject handle(Req r);
    }

    private ApiServer(int port) throws IOException {
        seed = loadSeed();
        categories = objects(seed, "categories");
        for (JSONObject p : objects(seed, "products")) products.put(p.getString("Id"), p);
        news = objects(seed, "news");
        experts = objects(seed, "experts");
        banks = objects(seed, "banks");
        express = objects(seed, "express");
        notices = objects(seed, "notices");
        memberPrices = objects(seed, "memberPrices");
        addRoutes();

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stand-in-api");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    private static JSONObject loadSeed() throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/server/seed.json");
        if (in == null) throw new IOException("/server/seed.json is not on the class path");
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8), Feature.OrderedField);
        } finally {
            in.close();
        }
    }

    private static List<JSONObject> objects(JSONObject seed, String key) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object o : seed.getJSONArray(key)) list.add((JSONObject) o);
        return list;
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (method.equals("GET") || method.equals("HEAD")) {
                Blob b;
                synchronized (lock) {
                    b = uploads.get(path);
                }
                if (b == null) send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, b.type, b.data);
                return;
            }
            Handler h = routes.get(path.toLowerCase(Locale.ROOT));
            if (!method.equals("POST") || h == null) {
                sendJson(ex, 404, reply(404, "接口不存在", null));
                return;
            }
            Req r;
            try {
                r = Req.parse(ex);
            } catch (IOException e) {
                sendJson(ex, 400, reply(400, "请求格式不正确", null));
                return;
            }
            JSONObject answer;
            synchronized (lock) {
                try {
                    answer = h.handle(r);
                } catch (ApiError e) {
                    answer = reply(e.code, e.getMessage(), null);
                }
            }
            sendJson(ex, 200, answer);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, reply(500, "服务器内部错误", null));
        } finally {
            ex.close();
        }
    }

    private static void sendJson(HttpExchange ex, int status, JSONObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", body.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    private void route(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    private void addRoutes() {
        // account
        route("/Other/GetCode", this::getCode);
        route("/User/UserReg", this::register);
        route("/User/UserLogin", this::login);
        route("/User/UserResetPWD", this::resetPassword);
        route("/User/UserUptPWD", this::changePassword);
        route("/User/UserResetPayPWD", this::resetPayPassword);
        route("/User/UserUptPayPWD", this::changePayPassword);
        route("/User/UserUptMobile1", this::changeMobileStep1);
        route("/User/UserUptMobile2", this::changeMobileStep2);
        route("/User/UserGetInfo", this::getInfo);
        route("/User/UserUptInfo", this::updateInfo);
        route("/User/UserFeedBack", this::feedback);
        route("/Other/UpLoadAsync", this::upload);
        // messages and notices
        route("/User/UserMsgCount", this::messageCount);
        route("/User/UserMsgList", this::messageList);
        route("/User/UserMsgDetails", this::messageDetails);
        route("/Info/GetNoticeList", this::noticeList);
        route("/Info/GetNoticeDetails", this::noticeDetails);
        // addresses
        route("/User/UserAddressList", this::addressList);
        route("/User/UserAddressAdd", this::addressAdd);
        route("/User/UserAddressUpt", this::addressUpdate);
        route("/User/UserAddressDel", this::addressDelete);
        // catalogue and cart
        route("/Product/GetProductCategoryList", r -> ok("获取成功", page(categories, r)));
        route("/Product/GetProductList", this::productList);
        route("/Product/GetProductDetails", this::productDetails);
        route("/User/UserCartAdd", this::cartAdd);
        route("/User/UserCartGetList", this::cartList);
        route("/User/UserCartUpt", this::cartUpdate);
        route("/User/UserCartDel", this::cartDelete);
        // orders and payment
        route("/User/UserOrderAdd", this::orderFromCart);
        route("/User/UserOrderAdd2", this::orderFromProducts);
        route("/User/UserOrderList", this::orderList);
        route("/User/UserOrderCancel", this::orderCancel);
        route("/User/UserOrderComp", this::orderComplete);
        route("/User/GetAlipaySign", this::alipaySign);
        route("/User/GetWxpayXD", this::wxpayOrder);
        route("/Info/GetMemberPriceList", this::memberPriceList);
        route("/User/UserBuyMember", this::buyMember);
        // bank cards
        route("/Info/GetBankList", r -> ok("获取成功", page(banks, r)));
        route("/User/UserBankCardAdd", this::bankCardAdd);
        route("/User/UserBankCardGetList", this::bankCardList);
        // information
        route("/Info/GetExpressList", r -> ok("获取成功", page(express, r)));
        route("/Info/GetExpertsList", r -> ok("获取成功", page(experts, r)));
        route("/Info/GetNewsList", this::newsList);
        route("/Info/GetNewsDetail", this::newsDetail);
        route("/Other/GetCity", r -> ok("获取成功", seed.getJSONArray("provinces")));
        route("/Other/GetAppVersion", r -> ok("获取成功", array(seed.getJSONObject("appVersion"))));
        route("/Other/GetAppShow", r -> ok("获取成功", array(seed.getJSONObject("appShow"))));
    }

    // ---------------------------------------------------------------- answers and checks

    private static JSONObject reply(int code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        if (data != null) o.put("data", data);
        return o;
    }

    private static JSONObject ok(String msg, Object data) {
        return reply(200, msg, data);
    }

    private static ApiError bad(String msg) {
        return new ApiError(400, msg);
    }

    private static ApiError missing(String msg) {
        return new ApiError(404, msg);
    }

    private static JSONArray array(Object... items) {
        return new JSONArray(new ArrayList<Object>(Arrays.asList(items)));
    }

    /** An ordered JSON object from name, value pairs. */
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    /** The page PageIndex (1-based; 1 or less is the first) of PageSize items; past the end it is empty. */
    private static JSONArray page(List<?> all, Req r) {
        return page(all, r, 1);
    }

    /** The same, with the first page numbered {@code first} (the message lists count pages from 0). */
    private static JSONArray page(List<?> all, Req r, int first) {
        int size = r.getInt("PageSize", 10);
        if (size <= 0) size = 10;
        int index = Math.max(1, r.getInt("PageIndex", first) + 1 - first);
        JSONArray out = new JSONArray();
        long from = (long) (index - 1) * size;
        for (long i = from; i < all.size() && i < from + size; i++) out.add(all.get((int) i));
        return out;
    }

    private static String need(Req r, String name, String msg) {
        String v = r.get(name);
        if (v.isEmpty()) throw bad(msg);
        return v;
    }

    private static void checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) throw bad("手机号格式不正确");
    }

    /** The user named by UserId, when Token is that user's token; otherwise 401. */
    private User auth(Req r) {
        User u = users.get(r.get("UserId"));
        if (u == null || !u.token.equals(r.get("Token"))) throw new ApiError(401, "请先登录");
        return u;
    }

    /** Like auth, but null instead of an error (for lists anyone may read). */
    private User optionalUser(Req r) {
        User u = users.get(r.get("UserId"));
        return u != null && u.token.equals(r.get("Token")) ? u : null;
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /** Checks the latest code sent to mobile for type and returns its key; the caller removes it once used. */
    private String checkCode(String mobile, String type, String given) {
        if (given.isEmpty()) throw bad("请输入验证码");
        String key = mobile + "|" + type;
        Code c = codes.get(key);
        if (c == null || System.currentTimeMillis() - c.at > CODE_TTL) throw bad("验证码已失效，请重新获取");
        if (!c.code.equals(given)) throw bad("验证码错误");
        return key;
    }

    /** The new login password from PWD1 and PWD2. */
    private static String newPassword(Req r) {
        String p1 = need(r, "PWD1", "请输入新密码");
        if (!p1.equals(r.get("PWD2"))) throw bad("两次密码输入不一致");
        if (p1.length() < 6 || p1.length() > 20) throw bad("密码长度应为6-20位");
        return p1;
    }

    /** The new pay password from PWD1 and PWD2: six digits. */
    private static String newPayPassword(Req r) {
        String p1 = need(r, "PWD1", "请输入支付密码");
        if (!p1.equals(r.get("PWD2"))) throw bad("两次密码输入不一致");
        if (!p1.matches("\\d{6}")) throw bad("支付密码应为6位数字");
        return p1;
    }

    private static String hash(String salt, String text) {
        return hex(digest("SHA-256", salt + ":" + text));
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    private String randomHex(int chars) {
        byte[] b = new byte[(chars + 1) / 2];
        random.nextBytes(b);
        return hex(b).substring(0, chars);
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append((char) ('0' + random.nextInt(10)));
        return sb.toString();
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** Times are in China's time zone, as the shop's would be. */
    private static String format(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(millis));
    }

    /** Ids from JsonStrs: a JSON array, quoted or not (the app sends [id1,id2] without quotes). */
    private static List<String> ids(String jsonStrs) {
        String s = jsonStrs.trim();
        if (s.startsWith("[")) s = s.substring(1);
        if (s.endsWith("]")) s = s.substring(0, s.length() - 1);
        return splitIds(s);
    }

    private static List<String> splitIds(String s) {
        List<String> out = new ArrayList<String>();
        for (String part : s.split(",")) {
            String id = part.trim();
            if (id.length() >= 2 && id.startsWith("\"") && id.endsWith("\"")) id = id.substring(1, id.length() - 1).trim();
            if (!id.isEmpty()) out.add(id);
        }
        return out;
    }

    private static JSONObject find(List<JSONObject> list, String key, String id) {
        for (JSONObject o : list) if (o.getString(key).equals(id)) return o;
        return null;
    }

    private static BigDecimal money(String s) {
        return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
    }

    // ---------------------------------------------------------------- account

    private JSONObject getCode(Req r) {
        String mobile = need(r, "Mobile", "请输入手机号");
        checkMobile(mobile);
        String type = r.get("Type");
        if (!Arrays.asList(CODE_TYPES).contains(type)) throw bad("验证码类型不正确");
        User u = byMobile(mobile);
        if (type.equals("注册") && u != null) throw bad("该手机号已注册");
        if ((type.equals("重置密码") || type.equals("重置支付密码")) && u == null) throw bad("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "|" + type, new Code(code, System.currentTimeMillis()));
        return ok("验证码已发送", array(obj("code", code)));
    }

    private JSONObject register(Req r) {
        String mobile = need(r, "Mobile", "请输入手机号");
        checkMobile(mobile);
        if (byMobile(mobile) != null) throw bad("该手机号已注册");
        String key = checkCode(mobile, "注册", r.get("SMSCode"));
        String pwd = newPassword(r);
        codes.remove(key);
        User u = new User();
        u.id = randomHex(32); // the app makes its push alias of it: no '-'
        u.token = randomHex(32);
        u.mobile = mobile;
        u.salt = randomHex(16);
        u.pwdHash = hash(u.salt, pwd);
        u.created = now();
        u.hxUser = "shop" + randomHex(12);
        u.hxPwd = randomHex(16);
        users.put(u.id, u);
        return ok("注册成功", array(obj("UserId", u.id, "Mobile", u.mobile)));
    }

    private JSONObject login(Req r) {
        String mobile = need(r, "Mobile", "请输入手机号");
        String pwd = need(r, "PWD", "请输入密码");
        User u = byMobile(mobile);
        if (u == null) throw bad("该手机号未注册");
        if (!u.pwdHash.equals(hash(u.salt, pwd))) throw bad("密码错误");
        u.lastLogin = now();
        u.deviceId = r.get("DeviceId");
        return ok("登录成功", array(userJson(u)));
    }

    private JSONObject userJson(User u) {
        boolean member = !u.memberType.equals("0") && u.memberEnd > System.currentTimeMillis();
        return obj("UserId", u.id, "Token", u.token, "Mobile", u.mobile, "NickName", u.nick, "HeadPath", u.head,
                "RealName", u.realName, "Email", u.email, "QQ", u.qq, "CompanyName", u.company,
                "AddressSheng", u.sheng, "AddressShi", u.shi, "AddressXian", u.xian, "AddressDetails", u.details,
                "IsMember", member ? "1" : "0", "MemberType", member ? u.memberType : "0",
                "EndTime", member ? format(u.memberEnd) : "", "PayPwd", u.payPwdHash.isEmpty() ? "" : "1",
                "CreateTime", u.created, "LastLoginTime", u.lastLogin, "InfoShowMsg", seed.getString("infoShowMsg"),
                "Hx_username", u.hxUser, "Hx_password", u.hxPwd, "Hx_agentName", "");
    }

    private JSONObject resetPassword(Req r) {
        String mobile = need(r, "Mobile", "请输入手机号");
        User u = byMobile(mobile);
        if (u == null) throw bad("该手机号未注册");
        String key = checkCode(mobile, "重置密码", r.get("SMSCode"));
        String pwd = newPassword(r);
        codes.remove(key);
        u.pwdHash = hash(u.salt, pwd);
        return ok("密码重置成功", new JSONArray());
    }

    private JSONObject changePassword(Req r) {
        User u = auth(r);
        String old = need(r, "PWD", "请输入原密码");
        if (!u.pwdHash.equals(hash(u.salt, old))) throw bad("原密码错误");
        u.pwdHash = hash(u.salt, newPassword(r));
        return ok("密码修改成功", new JSONArray());
    }

    /**
     * Sets the pay password by mobile. With an SMS code (type 重置支付密码) it resets it; with an
     * empty SMSCode (the first-time set screen sends none) only a user without one may set it.
     */
    private JSONObject resetPayPassword(Req r) {
        String mobile = need(r, "Mobile", "请输入手机号");
        User u = byMobile(mobile);
        if (u == null) throw bad("该手机号未注册");
        String sms = r.get("SMSCode");
        if (sms.isEmpty()) {
            if (!u.payPwdHash.isEmpty()) throw bad("请输入验证码");
            u.payPwdHash = hash(u.salt, "pay:" + newPayPassword(r));
            return ok("支付密码设置成功", new JSONArray());
        }
        String key = checkCode(mobile, "重置支付密码", sms);
        String pay = newPayPassword(r);
        codes.remove(key);
        u.payPwdHash = hash(u.salt, "pay:" + pay);
        return ok("支付密码重置成功", new JSONArray());
    }

    private JSONObject changePayPassword(Req r) {
        User u = auth(r);
        if (u.payPwdHash.isEmpty()) throw bad("尚未设置支付密码");
        String old = need(r, "PWD", "请输入原支付密码");
        if (!u.payPwdHash.equals(hash(u.salt, "pay:" + old))) throw bad("原支付密码错误");
        u.payPwdHash = hash(u.salt, "pay:" + newPayPassword(r));
        return ok("支付密码修改成功", new JSONArray());
    }

    private JSONObject changeMobileStep1(Req r) {
        User u = auth(r);
        String mobile = need(r, "Mobile", "请输入手机号");
        if (!mobile.equals(u.mobile)) throw bad("手机号与当前账号不符");
        codes.remove(checkCode(mobile, "手机号修改", r.get("SMSCode")));
        u.mobileStep1Until = System.currentTimeMillis() + MOBILE_STEP_TTL;
        return ok("验证成功，请绑定新手机号", new JSONArray());
    }

    private JSONObject changeMobileStep2(Req r) {
        User u = auth(r);
        if (u.mobileStep1Until < System.currentTimeMillis()) throw bad("请先验证原手机号");
        if (!r.get("OldMobile").equals(u.mobile)) throw bad("原手机号与当前账号不符");
        String mobile = need(r, "NewMobile", "请输入新手机号");
        checkMobile(mobile);
        if (mobile.equals(u.mobile)) throw bad("新手机号不能与原手机号相同");
        if (byMobile(mobile) != null) throw bad("该手机号已被其他账号使用");
        codes.remove(checkCode(mobile, "手机号修改", r.get("SMSCode")));
        u.mobile = mobile;
        u.mobileStep1Until = 0;
        return ok("手机号修改成功", new JSONArray());
    }

    private JSONObject getInfo(Req r) {
        return ok("获取成功", array(userJson(auth(r))));
    }

    private JSONObject updateInfo(Req r) {
        User u = auth(r);
        String nick = need(r, "NickName", "请输入昵称");
        if (nick.length() > 20) throw bad("昵称不能超过20个字");
        String email = r.get("Email"), qq = r.get("QQ");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad("邮箱格式不正确");
        if (!qq.isEmpty() && !qq.matches("\\d{5,12}")) throw bad("QQ号格式不正确");
        u.nick = nick;
        if (r.has("Email")) u.email = email;
        if (r.has("QQ")) u.qq = qq;
        if (r.has("CompanyName")) u.company = r.get("CompanyName");
        if (r.has("RealName")) u.realName = r.get("RealName");
        if (r.has("AddressSheng")) u.sheng = r.get("AddressSheng");
        if (r.has("AddressShi")) u.shi = r.get("AddressShi");
        if (r.has("AddressXian")) u.xian = r.get("AddressXian");
        if (r.has("AddressDetails")) u.details = r.get("AddressDetails");
        if (!r.get("HeadPath").isEmpty()) u.head = r.get("HeadPath");
        return ok("保存成功", array(userJson(u)));
    }

    private JSONObject feedback(Req r) {
        User u = auth(r);
        String content = need(r, "Content", "请输入反馈内容");
        if (content.length() > 500) throw bad("反馈内容不能超过500字");
        JSONObject f = obj("Id", newId(), "Content", content, "AddTime", now());
        u.feedback.add(f);
        return ok("感谢您的反馈", array(obj("Id", f.getString("Id"))));
    }

    /** Multipart upload: text part Token (a user's token), file part "path". Stores the file in memory. */
    private JSONObject upload(Req r) {
        boolean known = false;
        for (User u : users.values()) known |= u.token.equals(r.get("Token"));
        if (!known) throw new ApiError(401, "请先登录");
        Req.Part part = r.files.get("path");
        if (part == null || part.data.length == 0) throw bad("请选择要上传的图片");
        if (part.data.length > MAX_UPLOAD) throw bad("图片不能超过5MB");
        String name = part.filename.toLowerCase(Locale.ROOT);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "";
        if (!Arrays.asList("jpg", "jpeg", "png", "gif", "webp").contains(ext)) ext = "jpg";
        String type = ext.equals("jpg") ? "image/jpeg" : "image/" + ext;
        String path = "/Upload/" + UUID.randomUUID().toString().replace("-", "") + "." + ext;
        uploads.put(path, new Blob(part.data, type));
        return ok("上传成功", array(obj("path", path)));
    }

    // ---------------------------------------------------------------- messages and notices

    private void addMessage(User u, String title, String content) {
        String t = now();
        u.messages.add(0, obj("Id", newId(), "Title", title, "Content", content, "PublicTime", t, "AddTime", t,
                "IsRead", "0", "CoverPath", ""));
    }

    private JSONObject noticeJson(JSONObject n, User u) {
        return obj("Id", n.getString("Id"), "Title", n.getString("Title"), "Content", n.getString("Content"),
                "PublicTime", n.getString("PublicTime"), "AddTime", n.getString("PublicTime"),
                "IsRead", u != null && u.readNotices.contains(n.getString("Id")) ? "1" : "0", "CoverPath", "");
    }

    /** Notices, newest first. */
    private List<JSONObject> noticesFor(User u) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject n : notices) out.add(noticeJson(n, u));
        Collections.sort(out, (a, b) -> b.getString("PublicTime").compareTo(a.getString("PublicTime")));
        return out;
    }

    private JSONObject messageCount(Req r) {
        User u = auth(r);
        int notice = 0, msg = 0;
        for (JSONObject n : notices) if (!u.readNotices.contains(n.getString("Id"))) notice++;
        for (JSONObject m : u.messages) if ("0".equals(m.getString("IsRead"))) msg++;
        return ok("获取成功", array(obj("Msg", String.valueOf(msg), "Notice", String.valueOf(notice))));
    }

    /** Order messages, newest first (PageIndex from 0); the ones on the page answered count as read from then on. */
    private JSONObject messageList(Req r) {
        User u = auth(r);
        JSONArray page = page(u.messages, r, 0);
        JSONArray out = new JSONArray();
        for (Object o : page) {
            JSONObject m = (JSONObject) o;
            out.add(new JSONObject(new LinkedHashMap<String, Object>(m)));
            m.put("IsRead", "1");
        }
        return ok("获取成功", out);
    }

    /** One notice or order message by MsgId; marks it read. */
    private JSONObject messageDetails(Req r) {
        User u = auth(r);
        String id = need(r, "MsgId", "消息不存在");
        JSONObject n = find(notices, "Id", id);
        if (n != null) {
            u.readNotices.add(id);
            return ok("获取成功", array(noticeJson(n, u)));
        }
        JSONObject m = find(u.messages, "Id", id);
        if (m == null) throw missing("消息不存在");
        m.put("IsRead", "1");
        return ok("获取成功", array(m));
    }

    /** Notices, newest first (PageIndex from 0). */
    private JSONObject noticeList(Req r) {
        return ok("获取成功", page(noticesFor(optionalUser(r)), r, 0));
    }

    /** The notice named by NoticeId (or MsgId), else the newest one; its caller names none. */
    private JSONObject noticeDetails(Req r) {
        User u = optionalUser(r);
        String id = r.get("NoticeId").isEmpty() ? r.get("MsgId") : r.get("NoticeId");
        if (id.isEmpty()) {
            List<JSONObject> all = noticesFor(u);
            if (all.isEmpty()) throw missing("暂无通知");
            return ok("获取成功", array(all.get(0)));
        }
        JSONObject n = find(notices, "Id", id);
        if (n == null) throw missing("通知不存在");
        return ok("获取成功", array(noticeJson(n, u)));
    }

    // ---------------------------------------------------------------- addresses

    private JSONObject addressList(Req r) {
        User u = auth(r);
        List<JSONObject> sorted = new ArrayList<JSONObject>(u.addresses);
        Collections.sort(sorted, (a, b) -> b.getString("IsDefault").compareTo(a.getString("IsDefault"))); // stable
        return ok("获取成功", page(sorted, r));
    }

    /** Reads and checks the address fields into a (new or existing) address. */
    private static void fillAddress(JSONObject a, Req r) {
        String name = need(r, "Name", "请输入收货人姓名");
        String mobile = need(r, "Mobile", "请输入收货人手机号");
        if (!mobile.matches("1\\d{10}")) throw bad("收货人手机号格式不正确");
        String sheng = need(r, "AddressSheng", "请选择所在地区");
        String details = need(r, "AddressDetails", "请输入详细地址");
        a.put("Name", name);
        a.put("Mobile", mobile);
        a.put("AddressSheng", sheng);
        a.put("AddressShi", r.get("AddressShi"));
        a.put("AddressXian", r.get("AddressXian"));
        a.put("AddressDetails", details);
    }

    private static void makeDefault(User u, JSONObject a) {
        for (JSONObject o : u.addresses) o.put("IsDefault", "0");
        a.put("IsDefault", "1");
    }

    private JSONObject addressAdd(Req r) {
        User u = auth(r);
        JSONObject a = obj("Id", newId());
        fillAddress(a, r);
        a.put("IsDefault", "0");
        a.put("AddTime", now());
        u.addresses.add(0, a);
        if ("1".equals(r.get("IsDefault")) || u.addresses.size() == 1) makeDefault(u, a);
        return ok("添加成功", array(a));
    }

    private JSONObject addressUpdate(Req r) {
        User u = auth(r);
        JSONObject a = find(u.addresses, "Id", r.get("AddressId"));
        if (a == null) throw missing("地址不存在");
        fillAddress(a, r);
        if ("1".equals(r.get("IsDefault"))) makeDefault(u, a);
        else if (r.has("IsDefault")) a.put("IsDefault", "0");
        return ok("修改成功", array(a));
    }

    private JSONObject addressDelete(Req r) {
        User u = auth(r);
        List<String> ids = ids(r.get("JsonStrs"));
        if (ids.isEmpty()) throw bad("请选择要删除的地址");
        for (String id : ids) if (find(u.addresses, "Id", id) == null) throw missing("地址不存在");
        boolean hadDefault = false;
        for (String id : ids) {
            JSONObject a = find(u.addresses, "Id", id);
            if (a != null) {
                hadDefault |= "1".equals(a.getString("IsDefault"));
                u.addresses.remove(a);
            }
        }
        if (hadDefault && !u.addresses.isEmpty()) makeDefault(u, u.addresses.get(0));
        return ok("删除成功", new JSONArray());
    }

    // ---------------------------------------------------------------- catalogue and cart

    private static JSONObject productJson(JSONObject p) {
        return obj("Id", p.getString("Id"), "CoverPath", p.getString("CoverPath"), "Title", p.getString("Title"),
                "SaleCount", String.valueOf(p.getIntValue("SaleCount")),
                "StoreCount", String.valueOf(p.getIntValue("StoreCount")),
                "Unit", p.getString("Unit"), "Price", p.getString("Price"));
    }

    /** Total units in the user's cart (0 for no or an unknown user). */
    private static int cartCount(User u) {
        int n = 0;
        if (u != null) for (JSONObject line : u.cart) n += line.getIntValue("Count");
        return n;
    }

    private static JSONObject withCart(JSONObject answer, User u) {
        answer.put("extra", obj("UserCartCount", cartCount(u)));
        return answer;
    }

    private JSONObject productList(Req r) {
        String category = r.get("CategoryId");
        String words = r.get("Keywords").toLowerCase(Locale.ROOT);
        List<JSONObject> hits = new ArrayList<JSONObject>();
        for (JSONObject p : products.values()) {
            if (!category.isEmpty() && !category.equals("0") && !category.equals(p.getString("CategoryId"))) continue;
            if (!words.isEmpty() && !p.getString("Title").toLowerCase(Locale.ROOT).contains(words)) continue;
            hits.add(productJson(p));
        }
        return withCart(ok("获取成功", page(hits, r)), users.get(r.get("UserId")));
    }

    /** The product's details; extra.UserCartCount is for UserId (its caller sends the app token, not the user's). */
    private JSONObject productDetails(Req r) {
        JSONObject p = products.get(r.get("ProductId"));
        if (p == null) throw missing("商品不存在");
        JSONObject d = productJson(p);
        d.put("Intro", p.getString("Intro"));
        return withCart(ok("获取成功", array(d)), users.get(r.get("UserId")));
    }

    private static int count(Req r, int def) {
        String s = r.get("Count");
        if (s.isEmpty() && def > 0) return def;
        try {
            int n = Integer.parseInt(s);
            if (n >= 1 && n <= 9999) return n;
        } catch (NumberFormatException ignored) {
            // falls through to the error
        }
        throw bad("商品数量不正确");
    }

    private JSONObject cartLineJson(JSONObject line) {
        JSONObject d = productJson(products.get(line.getString("ProductId")));
        d.put("UserCartId", line.getString("UserCartId"));
        d.put("Count", String.valueOf(line.getIntValue("Count")));
        return d;
    }

    private JSONObject cartAdd(Req r) {
        User u = auth(r);
        JSONObject p = products.get(r.get("ProductId"));
        if (p == null) throw missing("商品不存在");
        int n = count(r, 1);
        JSONObject line = find(u.cart, "ProductId", p.getString("Id"));
        int total = n + (line == null ? 0 : line.getIntValue("Count"));
        if (total > p.getIntValue("StoreCount")) throw bad("库存不足");
        if (line == null) {
            line = obj("UserCartId", newId(), "ProductId", p.getString("Id"), "Count", total, "AddTime", now());
            u.cart.add(0, line);
        } else {
            line.put("Count", total);
        }
        return withCart(ok("加入购物车成功", array(cartLineJson(line))), u);
    }

    private JSONObject cartList(Req r) {
        User u = auth(r);
        List<JSONObject> lines = new ArrayList<JSONObject>();
        for (JSONObject line : u.cart) lines.add(cartLineJson(line));
        return withCart(ok("获取成功", page(lines, r)), u);
    }

    /** Sets a cart line's Count; the answer's "count" is the line's new count. */
    private JSONObject cartUpdate(Req r) {
        User u = auth(r);
        JSONObject line = find(u.cart, "UserCartId", r.get("UserCartId"));
        if (line == null) throw missing("购物车中没有该商品");
        int n = count(r, 0);
        if (n > products.get(line.getString("ProductId")).getIntValue("StoreCount")) throw bad("库存不足");
        line.put("Count", n);
        JSONObject answer = withCart(ok("修改成功", array(cartLineJson(line))), u);
        answer.put("count", n);
        return answer;
    }

    private JSONObject cartDelete(Req r) {
        User u = auth(r);
        List<String> ids = ids(r.get("JsonStrs"));
        if (ids.isEmpty()) throw bad("请选择要删除的商品");
        for (String id : ids) if (find(u.cart, "UserCartId", id) == null) throw missing("购物车中没有该商品");
        for (String id : ids) u.cart.remove(find(u.cart, "UserCartId", id));
        return withCart(ok("删除成功", new JSONArray()), u);
    }

    // ---------------------------------------------------------------- orders

    /** /User/UserOrderAdd: the cart lines named in JsonStrs (or ProductId) become an order and leave the cart. */
    private JSONObject orderFromCart(Req r) {
        User u = auth(r);
        List<String> lineIds = r.get("JsonStrs").isEmpty() ? splitIds(r.get("ProductId")) : ids(r.get("JsonStrs"));
        if (lineIds.isEmpty()) throw bad("请选择要结算的商品");
        Map<String, Integer> items = new LinkedHashMap<String, Integer>();
        List<JSONObject> lines = new ArrayList<JSONObject>();
        for (String id : lineIds) {
            JSONObject line = find(u.cart, "UserCartId", id);
            if (line == null) throw missing("购物车中没有该商品，请刷新后重试");
            if (lines.contains(line)) continue;
            lines.add(line);
            Integer before = items.get(line.getString("ProductId"));
            items.put(line.getString("ProductId"), (before == null ? 0 : before) + line.getIntValue("Count"));
        }
        JSONObject answer = createOrder(u, r, items);
        u.cart.removeAll(lines);
        return answer;
    }

    /** /User/UserOrderAdd2: "buy now" of the products in ProductId (comma-separated), one each. */
    private JSONObject orderFromProducts(Req r) {
        User u = auth(r);
        List<String> productIds = splitIds(r.get("ProductId"));
        if (productIds.isEmpty()) throw bad("请选择要购买的商品");
        Map<String, Integer> items = new LinkedHashMap<String, Integer>();
        for (String id : productIds) {
            if (!products.containsKey(id)) throw missing("商品不存在");
            Integer before = items.get(id);
            items.put(id, (before == null ? 0 : before) + 1);
        }
        return createOrder(u, r, items);
    }

    private JSONObject createOrder(User u, Req r, Map<String, Integer> items) {
        JSONObject address = find(u.addresses, "Id", need(r, "AddressId", "请选择收货地址"));
        if (address == null) throw missing("收货地址不存在");
        JSONObject exp = find(express, "Id", need(r, "ExpressId", "请选择配送方式"));
        if (exp == null) throw bad("配送方式不存在");
        String payWay = r.get("PayWay");
        if (!Arrays.asList("1", "2", "3").contains(payWay)) throw bad("请选择支付方式");
        BigDecimal amount = BigDecimal.ZERO.setScale(2);
        int units = 0;
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            JSONObject p = products.get(e.getKey());
            if (e.getValue() > p.getIntValue("StoreCount")) throw bad(p.getString("Title") + "库存不足");
            amount = amount.add(money(p.getString("Price")).multiply(BigDecimal.valueOf(e.getValue())));
            units += e.getValue();
        }
        String sent = r.get("Amount");
        if (!sent.isEmpty()) {
            try {
                if (new BigDecimal(sent).subtract(amount).abs().compareTo(new BigDecimal("0.01")) > 0) {
                    throw bad("订单金额有误，请刷新后重试");
                }
            } catch (NumberFormatException e) {
                throw bad("订单金额有误，请刷新后重试");
            }
        }
        String time = now();
        JSONArray details = new JSONArray();
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            JSONObject p = products.get(e.getKey());
            p.put("StoreCount", p.getIntValue("StoreCount") - e.getValue());
            JSONObject d = productJson(p);
            d.put("ProductId", p.getString("Id"));
            d.put("Count", String.valueOf(e.getValue()));
            d.put("Amount", money(p.getString("Price")).multiply(BigDecimal.valueOf(e.getValue())).toPlainString());
            d.put("AddTime", time);
            details.add(d);
        }
        Order o = newOrder(u, amount, payWay, time, details);
        o.view.put("ProductCount", String.valueOf(units));
        o.view.put("Remark", r.get("Remark"));
        o.view.put("AddressName", address.getString("Name"));
        o.view.put("AddressMobile", address.getString("Mobile"));
        o.view.put("AddressSheng", address.getString("AddressSheng"));
        o.view.put("AddressShi", address.getString("AddressShi"));
        o.view.put("AddressXian", address.getString("AddressXian"));
        o.view.put("AddressDetails", address.getString("AddressDetails"));
        o.view.put("ExpressName", exp.getString("Name"));
        u.orders.add(0, o);
        addMessage(u, "订单提交成功", "您的订单 " + o.view.getString("OrderNo") + " 已提交，共" + units
                + "件商品，合计￥" + amount.toPlainString() + "，请尽快完成支付。");
        return ok("下单成功", array(orderRef(o)));
    }

    private Order newOrder(User u, BigDecimal amount, String payWay, String time, JSONArray details) {
        String no;
        do {
            no = format("yyyyMMddHHmmss", System.currentTimeMillis()) + digits(4);
        } while (ordersByNo.containsKey(no));
        Order o = new Order();
        o.userId = u.id;
        o.view = obj("Id", newId(), "OrderNo", no, "AddTime", time, "Amount", amount.toPlainString(),
                "OrderStatus", "0", "IsPay", "0", "IsCancel", "0", "IsComp", "0", "PayWay", payWay, "PayTime", "",
                "ProductCount", "1", "Remark", "", "AddressName", "", "AddressMobile", "", "AddressSheng", "",
                "AddressShi", "", "AddressXian", "", "AddressDetails", "", "ExpressName", "", "ExpressNo", "",
                "Details", details);
        ordersByNo.put(no, o);
        return o;
    }

    /** What the order-creating calls answer in data[0] (read as bean Pay: OrderNo). */
    private static JSONObject orderRef(Order o) {
        return obj("OrderNo", o.view.getString("OrderNo"), "OrderId", o.view.getString("Id"),
                "Amount", o.view.getString("Amount"));
    }

    /** Goods orders (-1 or empty OrderStatus: all; else that status), newest first. */
    private JSONObject orderList(Req r) {
        User u = auth(r);
        String status = r.get("OrderStatus");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Order o : u.orders) {
            if (o.memberTier != null) continue;
            if (status.isEmpty() || status.equals("-1") || status.equals(o.view.getString("OrderStatus"))) list.add(o.view);
        }
        return ok("获取成功", page(list, r));
    }

    private Order usersGoodsOrder(User u, String orderId) {
        for (Order o : u.orders) {
            if (o.memberTier == null && o.view.getString("Id").equals(orderId)) return o;
        }
        throw missing("订单不存在");
    }

    /** Cancels an unpaid order (status becomes 4, IsCancel 1) and puts its stock back. Success code 0. */
    private JSONObject orderCancel(Req r) {
        User u = auth(r);
        Order o = usersGoodsOrder(u, r.get("OrderId"));
        if (!"0".equals(o.view.getString("OrderStatus"))) throw bad("当前订单状态不能取消");
        o.view.put("OrderStatus", "4");
        o.view.put("IsCancel", "1");
        o.view.put("CancelReason", r.get("Remark"));
        o.view.put("CancelTime", now());
        for (Object d : o.view.getJSONArray("Details")) {
            JSONObject line = (JSONObject) d;
            JSONObject p = products.get(line.getString("ProductId"));
            p.put("StoreCount", p.getIntValue("StoreCount") + line.getIntValue("Count"));
        }
        String reason = r.get("Remark").isEmpty() ? "" : "，原因：" + r.get("Remark");
        addMessage(u, "订单已取消", "您的订单 " + o.view.getString("OrderNo") + " 已取消" + reason + "。");
        return reply(0, "订单已取消", new JSONArray());
    }

    /** Confirms receipt of a shipped order (status 2 becomes 3). Success code 0. */
    private JSONObject orderComplete(Req r) {
        User u = auth(r);
        Order o = usersGoodsOrder(u, r.get("OrderId"));
        if (!"2".equals(o.view.getString("OrderStatus"))) throw bad("当前订单状态不能确认收货");
        o.view.put("OrderStatus", "3");
        o.view.put("IsComp", "1");
        o.view.put("CompTime", now());
        addMessage(u, "订单已完成", "您已确认收货，订单 " + o.view.getString("OrderNo") + " 已完成，感谢您的惠顾。");
        return reply(0, "已确认收货", new JSONArray());
    }

    /** The user's unpaid order named by OrderNo, for the pay-sign calls. */
    private Order payableOrder(Req r) {
        User u = auth(r);
        Order o = ordersByNo.get(need(r, "OrderNo", "订单号不能为空"));
        if (o == null || !o.userId.equals(u.id)) throw missing("订单不存在");
        if (!"0".equals(o.view.getString("OrderStatus"))) throw bad("订单已支付或已取消");
        return o;
    }

    private static String subject(Order o) {
        return o.memberTier != null ? o.memberTier.getString("MemberDesc") : "商城订单" + o.view.getString("OrderNo");
    }

    /** An app-pay order string signed over the order's number and amount; data.sign. */
    private JSONObject alipaySign(Req r) {
        Order o = payableOrder(r);
        JSONObject biz = obj("out_trade_no", o.view.getString("OrderNo"), "total_amount", o.view.getString("Amount"),
                "subject", subject(o), "product_code", "QUICK_MSECURITY_PAY");
        // sign_type names RSA2, but this string is not signed with RSA. Alipay's RSA2 signs with
        // the merchant's RSA private key, so Alipay would not accept this order string; only the
        // fields are shaped like an app-pay request.
        String unsigned = "app_id=YOUR_ALIPAY_APP_ID&biz_content=" + biz.toJSONString()
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + now() + "&version=1.0";
        // The signature is a hex SHA-256 of the unsigned string plus "&key=" and SIGN_KEY. The
        // same order and second therefore always give the same sign.
        String sign = hex(digest("SHA-256", unsigned + "&key=" + SIGN_KEY));
        return ok("获取成功", obj("sign", unsigned + "&sign=" + sign, "OrderNo", o.view.getString("OrderNo")));
    }

    /** Prepay fields for the order, signed as the app-pay request (MD5 over the sorted fields and a key). */
    private JSONObject wxpayOrder(Req r) {
        Order o = payableOrder(r);
        String no = o.view.getString("OrderNo"), amount = o.view.getString("Amount");
        // WeChat hands out a prepay id from its unified-order call. Here it is derived from the
        // order number, the amount and SIGN_KEY instead, so a given order always gets the same id
        // and no WeChat call is made.
        String prepayId = "wx" + hex(digest("SHA-256", no + "|" + amount + "|" + SIGN_KEY)).substring(0, 30);
        String nonce = randomHex(32);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String toSign = "appid=YOUR_WX_APP_ID&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=YOUR_WX_PARTNER_ID"
                + "&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + SIGN_KEY;
        // This follows WeChat's MD5 app-pay signing: the fields in ascending key order, then
        // "&key=", then the digest upper-cased. WeChat would only accept it if the key were the
        // merchant's API key.
        String sign = hex(digest("MD5", toSign)).toUpperCase(Locale.ROOT);
        return ok("获取成功", obj("appid", "YOUR_WX_APP_ID", "partnerid", "YOUR_WX_PARTNER_ID", "prepayid", prepayId,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp, "sign", sign, "OrderNo", no));
    }

    // ---------------------------------------------------------------- membership and bank cards

    private JSONObject memberPriceList(Req r) {
        JSONArray out = new JSONArray();
        for (JSONObject m : memberPrices) {
            out.add(obj("MemberPriceId", m.getString("MemberPriceId"), "MemberDesc", m.getString("MemberDesc"),
                    "DayDesc", m.getString("DayDesc"), "Price", m.getBigDecimal("Price")));
        }
        return ok("获取成功", out);
    }

    /** Creates an unpaid membership order; the tier is granted only on payment. */
    private JSONObject buyMember(Req r) {
        User u = auth(r);
        JSONObject tier = find(memberPrices, "MemberPriceId", r.get("MemberPriceId"));
        if (tier == null) throw missing("会员套餐不存在");
        String payWay = r.get("PayWay");
        if (!payWay.equals("1") && !payWay.equals("2")) throw bad("请选择支付方式");
        String time = now();
        BigDecimal price = tier.getBigDecimal("Price").setScale(2, RoundingMode.HALF_UP);
        JSONArray details = array(obj("Id", tier.getString("MemberPriceId"), "ProductId", tier.getString("MemberPriceId"),
                "Title", tier.getString("MemberDesc"), "CoverPath", "", "Unit", tier.getString("DayDesc"),
                "Price", price.toPlainString(), "Count", "1", "SaleCount", "", "StoreCount", "",
                "Amount", price.toPlainString(), "AddTime", time));
        Order o = newOrder(u, price, payWay, time, details);
        o.memberTier = tier;
        u.orders.add(0, o);
        return ok("下单成功", array(orderRef(o)));
    }

    private JSONObject bankCardAdd(Req r) {
        User u = auth(r);
        JSONObject bank = find(banks, "Id", need(r, "BankId", "请选择银行"));
        if (bank == null) throw missing("银行不存在");
        String cardNo = need(r, "CardNo", "请输入银行卡号").replace(" ", "");
        if (!cardNo.matches("\\d{12,19}")) throw bad("银行卡号格式不正确");
        if (find(u.cards, "CardNo", cardNo) != null) throw bad("该银行卡已添加");
        JSONObject card = obj("Id", newId(), "BankId", bank.getString("Id"), "BankName", bank.getString("Name"),
                "BankLogoPath", bank.getString("LogoPath"), "BankBackgroundPath", bank.getString("BackgroundPath"),
                "CardNo", cardNo, "AddTime", now());
        u.cards.add(0, card);
        return ok("添加成功", array(card));
    }

    private JSONObject bankCardList(Req r) {
        return ok("获取成功", page(auth(r).cards, r));
    }

    // ---------------------------------------------------------------- news

    private JSONObject newsList(Req r) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject n : news) {
            list.add(obj("Id", n.getString("Id"), "Title", n.getString("Title"), "PublicTime", n.getString("PublicTime"),
                    "CoverPath", n.getString("CoverPath"), "ShareURL", n.getString("ShareURL")));
        }
        Collections.sort(list, (a, b) -> b.getString("PublicTime").compareTo(a.getString("PublicTime")));
        return ok("获取成功", page(list, r));
    }

    private JSONObject newsDetail(Req r) {
        JSONObject n = find(news, "Id", need(r, "NewsId", "资讯不存在"));
        if (n == null) throw missing("资讯不存在");
        return ok("获取成功", array(n));
    }
}
