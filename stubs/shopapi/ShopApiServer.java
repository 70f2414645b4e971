/*
 * Stand-in for the shop's web API (BuildApi's base URL https://www.shop.example/web/user/): a small
 * working replacement written for this project. It runs in-process on the JDK's HTTP server,
 * answers the endpoints of http/APIService with JSON shaped like the app's model beans, computed
 * from catalogue.json and from the state kept here (users, addresses, orders, points, opinions).
 */
package shopapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ShopApiServer {
    private static final String PREFIX = "/web/user/";
    private static final int LIST_PAGE = 4;
    private static final int ORDER_PAGE = 5;
    private static ShopApiServer shared;

    private final HttpServer http;
    private final String host;
    private final JsonObject cat;
    private final byte[] placeholder;
    private final Map<String, User> byUid = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private int adStatus;
    private int nextAddressId = 1;
    private int orderSeq = 0;

    private static final class User {
        String uid, name, headimg, token;
        int level, points;
        final List<JsonObject> records = new ArrayList<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<String> opinions = new ArrayList<>();
    }

    /** Starts the server once per JVM (class loader) and points BuildApi at it. */
    public static synchronized ShopApiServer shared() {
        if (shared == null) {
            try {
                shared = new ShopApiServer();
            } catch (IOException e) {
                throw new IllegalStateException("shop API stand-in could not start", e);
            }
            System.setProperty("jjshop.api.url", shared.baseUrl());
        }
        return shared;
    }

    private ShopApiServer() throws IOException {
        try (InputStream in = ShopApiServer.class.getResourceAsStream("catalogue.json")) {
            if (in == null) throw new IOException("catalogue.json not on the classpath");
            cat = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        placeholder = readAll(ShopApiServer.class.getResourceAsStream("placeholder.png"));
        adStatus = cat.getAsJsonObject("ad").get("status").getAsInt();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
    }

    public String baseUrl() {
        return host + PREFIX;
    }

    public synchronized void stop() {
        http.stop(0);
        synchronized (ShopApiServer.class) {
            if (shared == this) shared = null;
        }
    }

    /** Moves an order to another status ("1", "2", "3"); shipping gives it a tracking number. */
    public synchronized void setOrderStatus(String orderId, String status) {
        for (User u : byToken.values()) {
            for (JsonObject o : u.orders) {
                if (o.get("order_id").getAsString().equals(orderId)) {
                    o.addProperty("status", status);
                    if ("1".equals(status)) o.addProperty("fahuo", "");
                    else if (str(o, "fahuo").isEmpty()) o.addProperty("fahuo", "SF" + orderId);
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no order " + orderId);
    }

    /** Sets the status login/get_ad answers (0: no ad). */
    public synchronized void setAdStatus(int status) {
        adStatus = status;
    }

    /** The user's orders, newest first, as order/index shows them (a copy). */
    public synchronized JsonArray orders(String token) {
        JsonArray a = new JsonArray();
        User u = byToken.get(token);
        if (u != null) for (JsonObject o : u.orders) a.add(o.deepCopy());
        return a;
    }

    /** The user's addresses (a copy). */
    public synchronized JsonArray addresses(String token) {
        JsonArray a = new JsonArray();
        User u = byToken.get(token);
        if (u != null) for (JsonObject o : u.addresses) a.add(o.deepCopy());
        return a;
    }

    /** The user's points balance; -1 for an unknown token. */
    public synchronized int points(String token) {
        User u = byToken.get(token);
        return u == null ? -1 : u.points;
    }

    /** The opinions the user sent. */
    public synchronized List<String> opinions(String token) {
        User u = byToken.get(token);
        return u == null ? new ArrayList<String>() : new ArrayList<>(u.opinions);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                send(ex, 200, placeholder);
                return;
            }
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                byte[] body = readAll(ex.getRequestBody());
                if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
                    q.putAll(params(new String(body, StandardCharsets.UTF_8)));
                }
            } else if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, fail("code", "不支持的请求方式"));
                return;
            }
            JsonObject answer = path.startsWith(PREFIX) ? answer(path.substring(PREFIX.length()), q) : null;
            if (answer == null) {
                send(ex, 404, fail("code", "接口不存在"));
            } else {
                send(ex, 200, answer);
            }
        } catch (RuntimeException e) {
            send(ex, 500, fail("code", "服务器错误：" + e));
        }
    }

    private void send(HttpExchange ex, int status, JsonObject json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, new Gson().toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(String raw) throws UnsupportedEncodingException {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            m.put(k, v);
        }
        return m;
    }

    private synchronized JsonObject answer(String endpoint, Map<String, String> q) {
        if (endpoint.startsWith("index/ajax_")) endpoint = endpoint + "?" + q.get("action");
        switch (endpoint) {
            case "login/get_ad": return ad();
            case "index/ajax_public_select?carousel": return list(banners());
            case "index/ajax_public_select?service_hot": return list(topics());
            case "index/ajax_public_select?service_cateid": return topicProducts(num(q.get("cateid")), num(q.get("id")));
            case "index/ajax_public_select?service_category": return list(categories());
            case "index/ajax_public_select?service_category_sub": return subCategories(num(q.get("gid")));
            case "index/ajax_public_select?service_list": return productPage(num(q.get("catid")), num(q.get("page")));
            case "index/ajax_public_select?service_brand": return brand(num(q.get("gid")), num(q.get("id")), q.get("type"));
            case "index/ajax_public_select?service_detail": return detail(num(q.get("id")));
            case "login/other": return login(q.get("uid"), q.get("name"), q.get("headimg"));
            case "login/get_info": return info(byToken.get(q.get("token")));
            case "user/integral": return integral(byToken.get(q.get("token")));
            case "user/send_opinion": return opinion(byToken.get(q.get("token")), q.get("content"));
            case "index/ajax_private_select?my_address": return myAddresses(byToken.get(q.get("token")));
            case "index/ajax_private_select?add_address": return saveAddress(byToken.get(q.get("token")), null, q);
            case "index/ajax_private_select?edit_address": return saveAddress(byToken.get(q.get("token")), q.get("id"), q);
            case "index/ajax_private_select?del_address": return deleteAddress(byToken.get(q.get("token")), q.get("id"));
            case "order/create": return createOrder(byToken.get(q.get("token")), q.get("type"), q.get("json"));
            case "order/index": return orderPage(byToken.get(q.get("token")), q.get("type"), num(q.get("page")));
            default: return null;
        }
    }

    private JsonObject ad() {
        JsonObject ad = cat.getAsJsonObject("ad");
        JsonObject o = new JsonObject();
        o.addProperty("status", adStatus);
        o.addProperty("image", abs(str(ad, "image")));
        o.addProperty("time", ad.get("time").getAsInt());
        return o;
    }

    private JsonArray banners() {
        JsonArray a = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("id", b.get("id").getAsInt());
            o.addProperty("image", abs(str(b, "image")));
            a.add(o);
        }
        return a;
    }

    private JsonArray topics() {
        JsonArray a = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("topics")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("image1", abs(str(o, "image1")));
            a.add(o);
        }
        return a;
    }

    private JsonObject topicProducts(int cateid, int id) {
        JsonArray a = new JsonArray();
        for (JsonObject p : products()) {
            if (p.get("cateid").getAsInt() == cateid && p.get("topic").getAsInt() == id) a.add(summary(p));
        }
        return list(a);
    }

    private JsonArray categories() {
        JsonArray a = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("id", c.get("id").getAsInt());
            o.addProperty("name", str(c, "name"));
            a.add(o);
        }
        return a;
    }

    private JsonObject subCategories(int gid) {
        for (JsonElement e : cat.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() != gid) continue;
            JsonArray datas = new JsonArray();
            for (JsonElement s : c.getAsJsonArray("subs")) {
                JsonObject sub = s.getAsJsonObject(), o = new JsonObject();
                o.addProperty("id", sub.get("id").getAsInt());
                o.addProperty("gid", gid);
                o.addProperty("name", str(sub, "name"));
                o.addProperty("image", abs(str(sub, "image")));
                datas.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("title", str(c, "name"));
            data.add("datas", datas);
            JsonObject o = ok("code", "");
            o.add("data", data);
            return o;
        }
        JsonObject o = fail("code", "分类不存在");
        JsonObject data = new JsonObject();
        data.addProperty("title", "");
        data.add("datas", new JsonArray());
        o.add("data", data);
        return o;
    }

    private JsonObject productPage(int catid, int page) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : products()) if (p.get("cateid").getAsInt() == catid) all.add(p);
        JsonArray a = new JsonArray();
        for (JsonObject p : page(all, page, LIST_PAGE)) a.add(summary(p));
        return list(a);
    }

    private JsonObject brand(int gid, int id, String type) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject p : products()) {
            if (p.get("cateid").getAsInt() == gid && p.get("subid").getAsInt() == id) all.add(p);
        }
        if ("price".equals(type)) {
            Collections.sort(all, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble());
                }
            });
        } else if ("volume".equals(type)) {
            Collections.sort(all, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Integer.compare(b.get("volume").getAsInt(), a.get("volume").getAsInt());
                }
            });
        }
        JsonArray a = new JsonArray();
        for (JsonObject p : all) {
            JsonObject o = summary(p);
            // the brand list's content field carries the stock line
            o.addProperty("content", String.valueOf(p.get("stock").getAsInt()));
            a.add(o);
        }
        return list(a);
    }

    private JsonObject detail(int id) {
        JsonObject p = product(id);
        if (p == null) return fail("code", "商品不存在");
        JsonObject d = summary(p);
        d.addProperty("integral", p.get("integral").getAsInt());
        d.addProperty("available_integral", p.get("available_integral").getAsInt());
        JsonArray images = p.getAsJsonArray("images");
        for (int i = 0; i < 4; i++) {
            d.addProperty("image" + (i + 1), i < images.size() ? abs(images.get(i).getAsString()) : "");
        }
        d.addProperty("content", str(p, "content").replace("src=\"/", "src=\"" + host + "/"));
        d.add("attr", p.getAsJsonArray("attr").deepCopy());
        JsonArray spec = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("spec")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("stock", s.get("stock").getAsString());
            spec.add(s);
        }
        d.add("spec", spec);
        JsonObject o = ok("code", "");
        o.add("data", d);
        return o;
    }

    private JsonObject summary(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsInt());
        o.addProperty("title", str(p, "title"));
        o.addProperty("image1", abs(p.getAsJsonArray("images").get(0).getAsString()));
        o.addProperty("price", str(p, "price"));
        o.addProperty("price1", str(p, "price1"));
        o.addProperty("price2", str(p, "price2"));
        o.addProperty("stock", String.valueOf(p.get("stock").getAsInt()));
        o.addProperty("volume", p.get("volume").getAsInt());
        return o;
    }

    private List<JsonObject> products() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("products")) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject product(int id) {
        for (JsonObject p : products()) if (p.get("id").getAsInt() == id) return p;
        return null;
    }

    private JsonObject login(String uid, String name, String headimg) {
        if (uid == null || uid.trim().isEmpty()) return fail("state", "用户不存在");
        User u = byUid.get(uid);
        if (u == null) {
            u = new User();
            u.uid = uid;
            u.token = UUID.randomUUID().toString().replace("-", "");
            u.level = 0;
            int gift = cat.get("signup_points").getAsInt();
            if (gift > 0) earn(u, "注册赠送积分", gift);
            byUid.put(uid, u);
            byToken.put(u.token, u);
        }
        if (name != null) u.name = name;
        if (headimg != null) u.headimg = headimg;
        JsonObject data = new JsonObject();
        data.addProperty("token", u.token);
        data.addProperty("level", u.level);
        data.addProperty("uid", u.uid);
        data.addProperty("name", u.name);
        data.addProperty("headimg", u.headimg);
        JsonObject o = ok("state", "登录成功");
        o.add("data", data);
        return o;
    }

    private JsonObject info(User u) {
        if (u == null) return fail("code", "请先登录");
        JsonObject data = new JsonObject();
        data.addProperty("uid", u.uid);
        data.addProperty("name", u.name);
        data.addProperty("headimg", u.headimg);
        data.addProperty("level", u.level);
        data.addProperty("integral", u.points);
        JsonObject o = ok("code", "");
        o.add("data", data);
        return o;
    }

    private JsonObject integral(User u) {
        JsonObject o = u == null ? fail("code", "请先登录") : ok("code", "");
        o.addProperty("total", u == null ? 0 : u.points);
        JsonArray a = new JsonArray();
        if (u != null) for (int i = u.records.size() - 1; i >= 0; i--) a.add(u.records.get(i).deepCopy());
        o.add("data", a);
        return o;
    }

    private void earn(User u, String why, int points) {
        u.points += points;
        JsonObject r = new JsonObject();
        r.addProperty("name", why);
        r.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        r.addProperty("integral", points);
        u.records.add(r);
    }

    private JsonObject opinion(User u, String content) {
        if (u == null) return fail("code", "请先登录");
        if (content == null || content.trim().isEmpty()) return fail("code", "请填写反馈内容");
        u.opinions.add(content);
        return ok("code", "提交成功");
    }

    private JsonObject myAddresses(User u) {
        JsonArray a = new JsonArray();
        if (u != null) for (JsonObject ad : u.addresses) a.add(ad.deepCopy());
        JsonObject o = u == null ? fail("code", "请先登录") : ok("code", "");
        o.add("data", a);
        return o;
    }

    private JsonObject saveAddress(User u, String id, Map<String, String> q) {
        if (u == null) return fail("code", "请先登录");
        JsonObject ad;
        if (id == null) {
            ad = new JsonObject();
            ad.addProperty("id", nextAddressId++);
        } else {
            ad = address(u, id);
            if (ad == null) return fail("code", "地址不存在");
        }
        for (String k : new String[]{"name", "phone", "pca", "address"}) {
            if (q.get(k) == null || q.get(k).trim().isEmpty()) return fail("code", "请填写完整的地址信息");
        }
        for (String k : new String[]{"name", "phone", "pca", "address"}) ad.addProperty(k, q.get(k));
        boolean def = "l".equals(q.get("choose"));
        if (def) for (JsonObject other : u.addresses) other.addProperty("choose", "m");
        ad.addProperty("choose", def ? "l" : "m");
        if (id == null) {
            u.addresses.add(ad);
            return ok("code", "添加成功");
        }
        return ok("code", "修改成功");
    }

    private JsonObject deleteAddress(User u, String id) {
        if (u == null) return fail("code", "请先登录");
        JsonObject ad = address(u, id);
        if (ad == null) return fail("code", "地址不存在");
        u.addresses.remove(ad);
        return ok("code", "删除成功");
    }

    private static JsonObject address(User u, String id) {
        for (JsonObject ad : u.addresses) if (String.valueOf(ad.get("id").getAsInt()).equals(id)) return ad;
        return null;
    }

    private JsonObject createOrder(User u, String type, String json) {
        if (u == null) return fail("state", "请先登录");
        if (!"Wxpay".equals(type) && !"Alipay".equals(type)) return fail("state", "不支持的支付方式");
        JsonObject in;
        double price;
        int earned, spent;
        try {
            in = new JsonParser().parse(json).getAsJsonObject();
            price = Double.parseDouble(str(in, "price"));
            earned = in.has("use_integral") ? Integer.parseInt(str(in, "use_integral")) : 0;
            spent = in.has("available_integral") ? Integer.parseInt(str(in, "available_integral")) : 0;
        } catch (RuntimeException e) {
            return fail("state", "订单数据有误");
        }
        for (String k : new String[]{"name", "phone", "pca", "address"}) {
            if (str(in, k).trim().isEmpty()) return fail("state", "请填写收货地址");
        }
        JsonArray goods = in.has("data") && in.get("data").isJsonArray() ? in.getAsJsonArray("data") : new JsonArray();
        if (goods.size() == 0) return fail("state", "请选择商品");
        JsonArray kept = new JsonArray();
        try {
            String bad = checkGoods(goods, kept);
            if (bad != null) return fail("state", bad);
        } catch (RuntimeException e) {
            return fail("state", "订单数据有误");
        }
        if (spent < 0 || earned < 0) return fail("state", "订单数据有误");
        if (spent > u.points) return fail("state", "积分不足");

        String orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderSeq);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", orderId);
        order.addProperty("price", str(in, "price"));
        order.addProperty("status", "1");
        order.addProperty("pay_type", type);
        for (String k : new String[]{"name", "phone", "pca", "address", "remark",
                "invoice_type", "invoice_name", "invoice_firm", "invoice_duty"}) {
            order.addProperty(k, str(in, k));
        }
        order.addProperty("fahuo", "");
        order.addProperty("use_integral", earned);
        order.addProperty("available_integral", spent);
        order.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.add("goods", kept);
        u.orders.add(0, order);
        u.points -= spent;
        if (earned > 0) earn(u, "购物获得积分", earned);

        JsonObject pay = cat.getAsJsonObject("pay");
        JsonObject o = ok("state", "下单成功");
        if ("Wxpay".equals(type)) {
            JsonObject code = new JsonObject();
            code.addProperty("appid", str(pay, "wx_appid"));
            code.addProperty("partnerid", str(pay, "wx_partnerid"));
            // The prepayid is built here from the local order id, whereas in WeChat Pay a prepay
            // id is issued by WeChat's unified-order call and the app's payment request is checked
            // against it.
            code.addProperty("prepayid", "wx" + orderId);
            code.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            code.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            code.addProperty("sign", md5("appid=" + str(code, "appid") + "&noncestr=" + str(code, "noncestr")
                    + "&package=Sign=WXPay&partnerid=" + str(code, "partnerid") + "&prepayid=" + str(code, "prepayid")
                    + "&timestamp=" + str(code, "timestamp") + "&key=" + str(pay, "wx_key")).toUpperCase());
            o.add("code", code);
        } else {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", orderId);
            biz.addProperty("total_amount", String.format("%.2f", price));
            biz.addProperty("subject", "示例商城订单");
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            String info = "app_id=" + str(pay, "alipay_app_id") + "&biz_content=" + enc(new Gson().toJson(biz))
                    + "&charset=utf-8&format=json&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())) + "&version=1.0";
            // The sign is the lowercase MD5 hex digest of the assembled string. Alipay expects
            // something else for sign_type RSA2: a Base64 SHA256withRSA signature made with the
            // merchant's private key over the parameters sorted by name, with unencoded values.
            info = info + "&sign=" + enc(md5(info));
            o.addProperty("info", "\"" + info + "\"");
        }
        return o;
    }

    /** Checks each ordered row against the catalogue and copies it to kept; answers the problem or null. */
    private String checkGoods(JsonArray goods, JsonArray kept) {
        for (JsonElement e : goods) {
            JsonObject g = e.getAsJsonObject();
            JsonObject p = product(g.has("gid") ? g.get("gid").getAsInt() : 0);
            int number = g.has("number") ? g.get("number").getAsInt() : 0;
            if (p == null) return "商品不存在";
            if (number < 1) return "商品数量有误";
            String spc = str(g, "spc"), attr = str(g, "attr");
            int stock = p.get("stock").getAsInt();
            if (!spc.isEmpty()) {
                JsonObject s = null;
                for (JsonElement se : p.getAsJsonArray("spec")) {
                    if (spc.equals(str(se.getAsJsonObject(), "title"))) s = se.getAsJsonObject();
                }
                if (s == null) return "商品规格不存在";
                stock = s.get("stock").getAsInt();
            }
            if (!attr.isEmpty() && !p.getAsJsonArray("attr").contains(new JsonPrimitive(attr))) {
                return "商品属性不存在";
            }
            if (number > stock) return str(p, "title") + " 库存不足";
            JsonObject o = new JsonObject();
            o.addProperty("gid", p.get("id").getAsInt());
            o.addProperty("name", g.has("name") ? str(g, "name") : str(p, "title"));
            o.addProperty("image", g.has("image") ? str(g, "image") : abs(p.getAsJsonArray("images").get(0).getAsString()));
            o.addProperty("spc", spc);
            o.addProperty("attr", attr);
            o.addProperty("number", number);
            o.addProperty("price", str(g, "price"));
            kept.add(o);
        }
        return null;
    }

    private JsonObject orderPage(User u, String type, int page) {
        JsonArray a = new JsonArray();
        JsonObject o = u == null ? fail("code", "请先登录") : ok("code", "");
        if (u != null) {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject ord : u.orders) if (str(ord, "status").equals(type)) all.add(ord);
            for (JsonObject ord : page(all, page, ORDER_PAGE)) a.add(ord.deepCopy());
        }
        o.add("data", a);
        return o;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static JsonObject list(JsonArray data) {
        JsonObject o = ok("code", "");
        o.add("data", data);
        return o;
    }

    private static JsonObject ok(String field, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty(field, 1);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject fail(String field, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty(field, 0);
        o.addProperty("msg", msg);
        return o;
    }

    private String abs(String path) {
        return path == null || path.isEmpty() || !path.startsWith("/") ? (path == null ? "" : path) : host + path;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) return new byte[0];
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
