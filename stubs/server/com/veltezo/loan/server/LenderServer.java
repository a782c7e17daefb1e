// Stands in for the app's servers (lender API, fingerprint server, tracker endpoint): one in-memory HTTP server on a free local port.
package com.veltezo.loan.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.veltezo.tatracker.model.protobuf.TAInfo;
import com.veltezo.tatracker.model.protobuf.TAInfos;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * Stands in for the lender API (head {@link #apiHead()}), the device-fingerprint server and the TA tracker endpoint.
 * State is in memory; every answer is worked out from the requests. The clock can be moved (due, overdue).
 */
public class LenderServer {
    static final long MIN = 60000L, DAY = 24 * 60 * MIN;
    static final String HEAD = "/fcp-web", FP = "/api/device-fingerprint", TA = "/ta", IMG = "/img/";
    static final Gson GSON = new Gson();
    static final Set<String> CLOSED = new HashSet<>(Arrays.asList("OS0010D", "OS0052", "OS0054", "OS0012B"));
    static final Map<String, String> NAMES = new HashMap<>();
    static final int[] AMOUNTS = {500, 1000, 1500, 2000}, CYCLES = {7, 14};
    static final String[][] BANKS = {{"ICBC", "工商银行", "622202", "621226"}, {"CCB", "建设银行", "621700", "436742"},
            {"ABC", "农业银行", "622848", "622845"}, {"BOC", "中国银行", "621661", "456351"}, {"CMB", "招商银行", "622588", "621483"}};
    static final String[][] ISPS = {
            {"中国移动", "134 135 136 137 138 139 147 150 151 152 157 158 159 178 182 183 184 187 188 198"},
            {"中国联通", "130 131 132 145 155 156 166 175 176 185 186"},
            {"中国电信", "133 149 153 173 177 180 181 189 199"}};
    static final int[][][] ROUNDS = {{{1}, {2}}, {{1}}, {{1, 2}}};

    static {
        String[] a = {"OS0001", "待认证", "OS0002A", "待签约", "OS0002B", "审核中", "OS0006A", "打款中", "OS0010A", "待还款",
                "OS0058", "已逾期", "OS0010D", "已还款", "OS0052", "已取消", "OS0054", "已取消", "OS0012B", "已续借"};
        for (int i = 0; i < a.length; i += 2) NAMES.put(a[i], a[i + 1]);
    }

    interface H { Object on(User u, JsonObject in); }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    static class User {
        String phone, alias, share, name, idNo, card, reserved, front, back, face;
        int id, lastSide;
        int[] st = {2, 2, 2, 2};
        JsonObject person;
        final List<Coupon> coupons = new ArrayList<>();
        final List<Map<String, Object>> msgs = new ArrayList<>();
    }

    static class Coupon {
        String id, name;
        int deno, min;
        long added, until;
        Order order;
        boolean used, told;
    }

    static class Order {
        String id, contract, st, former = "";
        User u;
        int amount, cycle;
        BigDecimal[] fees;
        BigDecimal promo = BigDecimal.ZERO, paid = BigDecimal.ZERO, late = BigDecimal.ZERO;
        Coupon coupon;
        long added, deadline, signed, grants, due, repaid;
        boolean renew;
    }

    static class Task {
        String id, sms, captcha;
        User u;
        int[][] rounds;
        int round;
    }

    final HttpServer http;
    final Random rnd = new Random();
    final Map<String, H> routes = new HashMap<>();
    final Set<String> open = new HashSet<>(Arrays.asList("/m/cust/identifyCode", "/m/cust/login", "/m/product/list", "/m/home/otherInfo", "/m/app/version", "/m/bank/supportList"));
    final Map<String, User> users = new LinkedHashMap<>(), tokens = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>(), devices = new HashMap<>();
    final Map<String, Task> tasks = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<byte[]> taBatches = new ArrayList<>();
    final Map<String, byte[]> images = new HashMap<>();
    /** Phones or ID numbers of grey-listed users (they may skip the face step). */
    public final Set<String> grey = new HashSet<>();
    public String latestVersion = "1.0.0", minVersion = "1.0.0";
    long offset;
    int seq;
    String token, version;

    public LenderServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", x -> {
            try {
                serve(x);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply(x, 500, new byte[0]);
            }
        });
        routes();
        http.start();
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }
    public String apiHead() { return url() + HEAD; }
    public String fingerprintUrl() { return url() + FP; }
    public String trackerUrl() { return url() + TA; }
    public synchronized long now() { return Clock.systemUTC().millis() + offset; }
    public synchronized void advance(long millis) { offset += millis; }
    /** The last SMS code sent to this phone (login, carrier task or bank reserved phone). */
    public synchronized String smsCode(String phone) { return lastSms.get(phone); }
    /** The text of the current captcha of the carrier task of this phone. */
    public synchronized String captcha(String phone) {
        for (Task t : tasks.values()) if (t.u.phone.equals(phone)) return t.captcha;
        return null;
    }
    /** The tracker events received, decoded from each batch with the app's Wire classes. */
    public synchronized List<TAInfo> taEvents() throws IOException {
        List<TAInfo> r = new ArrayList<>();
        for (byte[] b : taBatches) r.addAll(TAInfos.ADAPTER.decode(b).infos);
        return r;
    }
    public synchronized int devices() { return devices.size(); }

    // ---- transport ----

    synchronized void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        byte[] body = read(x.getRequestBody());
        Map<String, String> q = query(x.getRequestURI().getRawQuery());
        if (path.equals(FP)) {
            reply(x, 200, GSON.toJson(fingerprint(parse(body))).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith(TA)) {
            if (body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b)
                body = read(new GZIPInputStream(new java.io.ByteArrayInputStream(body)));
            taBatches.add(body);
            reply(x, 200, new byte[0]);
        } else if (path.startsWith(IMG) && images.containsKey(path.substring(IMG.length()))) {
            reply(x, 200, images.get(path.substring(IMG.length())));
        } else if (path.equals(HEAD + "/m/cust/upload/img")) {
            Object env = upload(tokens.get(q.get("token")), x.getRequestHeaders().getFirst("Content-Type"), body);
            reply(x, 200, Base64.getEncoder().encode(GSON.toJson(env).getBytes(StandardCharsets.UTF_8)));
        } else if (path.startsWith(HEAD) && routes.containsKey(path.substring(HEAD.length()))) {
            String name = path.substring(HEAD.length());
            JsonObject in = parse(body);
            token = q.containsKey("token") && !q.get("token").isEmpty() ? q.get("token") : s(in, "token");
            version = q.containsKey("appVersion") ? q.get("appVersion") : x.getRequestHeaders().getFirst("appVersion");
            User u = tokens.get(token);
            Map<String, Object> env;
            try {
                if (u == null && !open.contains(name)) throw new Fail(7130003, "登录已失效，请重新登录");
                for (Order o : orders) tick(o);
                env = m("success", true, "errorCode", 0, "msg", "", "data", routes.get(name).on(u, in));
            } catch (Fail f) {
                env = m("success", false, "errorCode", f.code, "msg", f.getMessage());
            }
            reply(x, 200, GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        } else {
            reply(x, 404, new byte[0]);
        }
    }

    static void reply(HttpExchange x, int code, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    static Map<String, String> query(String q) throws IOException {
        Map<String, String> r = new HashMap<>();
        if (q != null) for (String p : q.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) r.put(p.substring(0, i), URLDecoder.decode(p.substring(i + 1), "UTF-8"));
        }
        return r;
    }

    static JsonObject parse(byte[] b) {
        JsonElement e = b.length == 0 ? null : new JsonParser().parse(new String(b, StandardCharsets.UTF_8));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    static int num(String s, int def) {
        try { return Integer.parseInt(s.split(",")[0].trim()); } catch (RuntimeException e) { return def; }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static <T> List<T> page(List<T> l, String start, String limit) {
        int s = Math.min(num(start, 0), l.size());
        return new ArrayList<>(l.subList(s, Math.min(s + num(limit, 10), l.size())));
    }

    static Fail fail(String msg) { return new Fail(1, msg); }

    static String money(BigDecimal b) { return b.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    static String date(long t) { return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)); }

    static String hex(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isPhone(String p) { return p != null && p.matches("1[3-9]\\d{9}"); }

    static String phone(String p) {
        String d = p.replaceAll("\\D", "");
        return d.length() == 13 && d.startsWith("86") ? d.substring(2) : d;
    }

    static int isp(String phone) {
        for (int i = 0; i < ISPS.length; i++) if (isPhone(phone) && ISPS[i][1].contains(phone.substring(0, 3))) return i;
        return -1;
    }

    static String[] bank(String card) {
        for (String[] b : BANKS) for (int i = 2; i < b.length; i++) if (card.startsWith(b[i])) return b;
        return null;
    }

    // ---- rules shared by the calls ----

    void sendCode(String phone, String purpose) {
        String[] c = codes.get(phone + "#" + purpose);
        if (c != null && now() < Long.parseLong(c[2]) + MIN) throw fail("验证码发送过于频繁，请稍后再试");
        String code = String.format("%06d", rnd.nextInt(1000000));
        codes.put(phone + "#" + purpose, new String[]{code, "" + (now() + 5 * MIN), "" + now()});
        sms(phone, code);
    }

    void sms(String phone, String code) {
        lastSms.put(phone, code);
        System.out.println("[SMS] " + phone + " 验证码 " + code);
    }

    void checkCode(String phone, String purpose, String code) {
        String[] c = codes.get(phone + "#" + purpose);
        if (c == null || !c[0].equals(code)) throw fail("验证码错误");
        codes.remove(phone + "#" + purpose);
        if (now() > Long.parseLong(c[1])) throw fail("验证码已过期，请重新获取");
    }

    void msg(User u, String type, String title, String text) {
        u.msgs.add(0, m("msgType", type, "msgTitle", title, "text", text, "sendTime", date(now())));
    }

    void grant(User u, String name, int deno, int min) {
        Coupon c = new Coupon();
        c.id = "C" + (++seq);
        c.name = name;
        c.deno = deno;
        c.min = min;
        c.added = now();
        c.until = now() + 30 * DAY;
        u.coupons.add(0, c);
        msg(u, "3", "红包到账", "您获得" + deno + "元" + name + "，" + rule(c) + "，有效期至" + date(c.until));
    }

    static String rule(Coupon c) { return c.min > 0 ? "借款满" + c.min + "元可用" : "借款即可使用"; }

    /** 0 unused, 1 used, 2 expired. */
    int state(Coupon c) { return c.used ? 1 : now() > c.until ? 2 : 0; }

    boolean free(Coupon c) { return state(c) == 0 && c.order == null; }

    boolean allDone(User u) { return u.st[0] == 1 && u.st[1] == 1 && u.st[2] == 1 && u.st[3] == 1; }

    boolean isGrey(User u) { return grey.contains(u.phone) || u.idNo != null && grey.contains(u.idNo); }

    void need(User u, int step, String what) { if (u.st[step] != 1) throw fail("请先完成" + what); }

    String bankDesc(User u) {
        return u.card == null ? "" : bank(u.card)[1] + "(尾号" + u.card.substring(u.card.length() - 4) + ")";
    }

    Map<String, Object> statuses(User u) {
        return m("phoneStatus", u.st[0], "personInfoStatus", u.st[1], "bankCardStatus", u.st[2], "identityStatus", u.st[3], "bankCardInfo", bankDesc(u));
    }

    static BigDecimal[] fees(int amount, int cycle) {
        BigDecimal a = BigDecimal.valueOf(amount), w = BigDecimal.valueOf(cycle).divide(BigDecimal.valueOf(7), 6, RoundingMode.HALF_UP);
        BigDecimal audit = a.multiply(new BigDecimal("0.01")).multiply(w), manage = a.multiply(new BigDecimal("0.005")).multiply(w),
                interest = a.multiply(new BigDecimal("0.0005")).multiply(BigDecimal.valueOf(cycle));
        BigDecimal[] f = {audit, manage, interest};
        for (int i = 0; i < 3; i++) f[i] = f[i].setScale(2, RoundingMode.HALF_UP);
        return new BigDecimal[]{f[0], f[1], f[2], f[0].add(f[1]).add(f[2])};
    }

    static final String FORMULA = "快速信审费=借款金额×1%×期限/7；账户管理费=借款金额×0.5%×期限/7；利息=借款金额×0.05%×天数";

    Coupon best(User u, int amount) {
        Coupon r = null;
        if (u != null) for (Coupon c : u.coupons) if (free(c) && amount >= c.min && (r == null || c.deno > r.deno)) r = c;
        return r;
    }

    Order order(User u, JsonObject in) {
        for (Order o : orders) if (o.u == u && o.id.equals(s(in, "loanOrderId"))) return o;
        throw fail("订单不存在");
    }

    Order current(User u) {
        for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).u == u && !CLOSED.contains(orders.get(i).st)) return orders.get(i);
        return null;
    }

    void release(Order o) {
        if (o.coupon != null && !o.coupon.used) o.coupon.order = null;
    }

    void tick(Order o) {
        long t = now();
        if ((o.st.equals("OS0001") || o.st.equals("OS0002A")) && t > o.deadline) {
            o.st = "OS0054";
            release(o);
            msg(o.u, "2", "订单已取消", "借款订单" + o.id + "超时未签约，已自动取消");
        }
        if (o.st.equals("OS0002B") && t >= o.signed + 5 * MIN) o.st = "OS0006A";
        if (o.st.equals("OS0006A") && t >= o.signed + 10 * MIN) {
            o.st = "OS0010A";
            o.grants = o.signed + 10 * MIN;
            o.due = o.grants + o.cycle * DAY;
            msg(o.u, "2", "放款成功", "借款" + o.amount + "元已打入" + bankDesc(o.u) + "，请于" + date(o.due) + "前还款");
        }
        if (o.st.equals("OS0010A") && t > o.due) o.st = "OS0058";
    }

    int overdueDays(Order o) { return o.st.equals("OS0058") ? (int) ((now() - o.due + DAY - 1) / DAY) : 0; }

    BigDecimal due(Order o) { return BigDecimal.valueOf(o.amount).add(o.fees[3]).subtract(o.promo); }

    BigDecimal lateFee(Order o) {
        return o.st.equals("OS0058") ? BigDecimal.valueOf(o.amount).multiply(new BigDecimal("0.01")).multiply(BigDecimal.valueOf(overdueDays(o))) : o.late;
    }

    BigDecimal need(Order o) { return due(o).add(lateFee(o)).subtract(o.paid); }

    boolean canRenew(Order o) { return o.st.equals("OS0010A") && !o.renew; }

    int[] buttons(Order o) {
        switch (o.st) {
            case "OS0001": return new int[]{0, 2};
            case "OS0002A": return new int[]{0, 1};
            case "OS0010A": return canRenew(o) ? new int[]{4, 3} : new int[]{3};
            case "OS0058": return new int[]{6};
            default: return new int[0];
        }
    }

    Map<String, Object> loanInfo(Order o) {
        return m("loanOrderId", o.id, "contractNo", o.contract, "loanAmount", money(BigDecimal.valueOf(o.amount)), "loanCycle", "" + o.cycle,
                "statusCode", o.st, "statusValue", NAMES.get(o.st), "addTime", date(o.added), "dueAmount", money(due(o)),
                "memberId", "" + o.u.id, "productId", "P1", "version", "1");
    }

    Map<String, Object> detail(Order o) {
        long left = Math.max(0, o.deadline - now()) / 1000, due = o.due > 0 ? o.due : now() + o.cycle * DAY;
        BigDecimal total = due(o).add(lateFee(o));
        Map<String, Object> r = loanInfo(o);
        r.putAll(m("loanTitle", "借款" + o.amount + "元", "buttonList", buttons(o),
                "countdown", o.st.equals("OS0001") || o.st.equals("OS0002A") ? String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60) : "",
                "fastCreditAuditFee", money(o.fees[0]), "accountManageFee", money(o.fees[1]), "interest", money(o.fees[2]),
                "totalFee", money(o.fees[3]), "promotion", money(o.promo), "lateFee", money(lateFee(o)), "overdueDays", "" + overdueDays(o),
                "totalCapital", money(total), "repayedCapital", money(o.paid), "repayedAmount", money(o.paid),
                "needCapital", money(need(o)), "needAmount", money(need(o)),
                "daysBeDue", o.due > 0 && o.st.equals("OS0010A") ? "" + (o.due - now() + DAY - 1) / DAY : "0",
                "grantsDate", date(o.grants), "appointedRepaymentDate", date(due), "actualRepaymentDate", date(o.repaid), "clearTime", date(o.repaid),
                "memberBankDesc", bankDesc(o.u), "memberUserName", o.u.name == null ? o.u.phone : o.u.name,
                "displayContract", o.signed > 0 || o.renew ? "1" : "0", "overdueDesc", "逾期后每日收取借款金额1%的罚息",
                "renewOrder", o.renew, "formerOrder", o.former, "paymentRate", ""));
        return r;
    }

    Map<String, Object> renewQuote(Order o) {
        List<Object> fees = new ArrayList<>();
        List<String> days = new ArrayList<>();
        for (int c : CYCLES) {
            BigDecimal[] f = fees(o.amount, c);
            BigDecimal renewFee = BigDecimal.valueOf(o.amount).multiply(new BigDecimal("0.005")).multiply(BigDecimal.valueOf(c));
            days.add("" + c);
            fees.add(m("loanCycle", "" + c, "loanAmount", "" + o.amount, "productId", "P1", "version", "1",
                    "appointedRepaymentDate", date(o.due + c * DAY).split(" ")[0], "dueAmount", money(BigDecimal.valueOf(o.amount)),
                    "totalFee", money(f[3]), "renewFee", money(renewFee), "renewTotalFee", money(renewFee.add(need(o)).subtract(BigDecimal.valueOf(o.amount)))));
        }
        return m("loanDays", Collections.singletonList(m("days", days)), "fees", fees,
                "reLoanFeeDetailDescription", Collections.singletonList(m("formulaDesc", "续借费=借款金额×0.5%×续借天数；续借时需付清本期费用与续借费，本金顺延至新的还款日")));
    }

    static String captchaImage(String text) {
        java.awt.image.BufferedImage im = new java.awt.image.BufferedImage(100, 36, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = im.getGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 100, 36);
        for (int i = 0; i < text.length(); i++) {
            g.setColor(new java.awt.Color(text.charAt(i) * 2654435 & 0x7f7f7f));
            g.fillRect(8 + i * 22, 4 + text.charAt(i) % 12, 16, 28 - text.charAt(i) % 12);
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(im, "png", b);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(b.toByteArray());
    }

    Object ask(Task t) {
        int[] need = t.rounds[t.round];
        if (Arrays.binarySearch(need, 1) >= 0) {
            t.sms = String.format("%06d", rnd.nextInt(1000000));
            sms(t.u.phone, t.sms);
        }
        List<Object> req = new ArrayList<>();
        for (int k : need) {
            if (k == 2) System.out.println("[CAPTCHA] " + t.u.phone + " " + (t.captcha = Integer.toString(1000 + rnd.nextInt(9000))));
            req.add(m("authenticationType", k, "serviceValue", k == 2 ? captchaImage(t.captcha) : ""));
        }
        return m("needMore", true, "taskId", t.id, "requiredAuthentication", req);
    }

    // ---- the calls ----

    void routes() {
        routes.put("/m/cust/identifyCode", (u, in) -> {
            String p = s(in, "phoneNumber").replace(" ", "");
            if (!isPhone(p)) throw fail("请输入正确的手机号");
            sendCode(p, s(in, "type").isEmpty() ? "0" : s(in, "type"));
            return m();
        });
        routes.put("/m/cust/login", (u, in) -> {
            String p = s(in, "phoneNumber").replace(" ", "");
            checkCode(p, "0", s(in, "identifyCode"));
            User n = users.get(p);
            boolean fresh = n == null;
            if (fresh) {
                n = new User();
                n.phone = p;
                n.id = users.size() + 1;
                n.alias = "u" + hex(p).substring(0, 16);
                n.share = hex("share" + p).substring(0, 8);
                users.put(p, n);
                msg(n, "1", "欢迎", "欢迎注册，完成认证即可申请借款");
                grant(n, "新人红包", 20, 0);
                grant(n, "新人红包", 50, 1000);
                for (User i : users.values()) if (i != n && i.share.equals(s(in, "shareCode"))) grant(i, "邀请奖励", 10, 0);
            }
            String t = UUID.randomUUID().toString().replace("-", "");
            tokens.put(t, n);
            return m("token", t, "aliasName", n.alias, "isNewComer", fresh ? "1" : "0", "loginStatus", "1");
        });
        routes.put("/m/cust/logout", (u, in) -> {
            tokens.remove(token);
            return m();
        });
        routes.put("/m/app/version", (u, in) -> {
            String force = version == null || version.isEmpty() ? "0" : cmp(version, minVersion) < 0 ? "1" : cmp(version, latestVersion) < 0 ? "2" : "0";
            return m("forceUpdate", force, "versionCode", latestVersion, "updateDesc", force.equals("0") ? "" : "新版本" + latestVersion + "已发布",
                    "updateUrl", url() + "/download/" + latestVersion);
        });
        routes.put("/m/home/otherInfo", (u, in) -> m("personNumber", "" + users.size(), "driftInfo", m("enable", "0")));
        routes.put("/m/home/layout", (u, in) -> {
            Order o = null;
            for (Order x : orders) if (x.u == u) o = x;
            String st = o == null ? "OS0052" : o.st;
            switch (st) {
                case "OS0001": return flow(o, "0", "0", "完成认证后即可签约");
                case "OS0002A": return flow(o, "1", "1", "请在倒计时结束前完成签约");
                case "OS0002B": return flow(o, "2", null, "审核中");
                case "OS0006A": return flow(o, "3", null, "打款中");
                case "OS0010A": return m("displayType", "0", "loanOrderId", o.id, "buttonInfo",
                        m("buttonType", canRenew(o) ? "1" : "3", "promptMsg", "请于" + date(o.due).split(" ")[0] + "前还款" + money(need(o)) + "元"));
                case "OS0058": return m("displayType", "0", "loanOrderId", o.id, "buttonInfo",
                        m("buttonType", "2", "promptMsg", "您已逾期" + overdueDays(o) + "天，需还款" + money(need(o)) + "元"));
                default: return m("displayType", "0", "buttonInfo", m("buttonType", "0", "promptMsg", "最高可借" + AMOUNTS[AMOUNTS.length - 1] + "元"));
            }
        });
        routes.put("/m/coupon/promotion", (u, in) -> {
            Map<String, Map<String, Object>> g = new LinkedHashMap<>();
            for (Coupon c : u.coupons) if (!c.told && free(c)) {
                c.told = true;
                Map<String, Object> e = g.get(c.name + c.deno);
                if (e == null) g.put(c.name + c.deno, m("denoMoney", "" + c.deno, "rpName", c.name, "count", "1"));
                else e.put("count", "" + (Integer.parseInt((String) e.get("count")) + 1));
            }
            return m("activityName", "红包到账", "coupons", new ArrayList<>(g.values()));
        });
        routes.put("/m/cust/share", (u, in) -> m("link", url() + "/emm/coupon/shareView?shareCode=" + u.share));
        routes.put("/m/msg/list", (u, in) -> {
            List<Map<String, Object>> l = new ArrayList<>();
            String f = s(in, "queryFlag");
            for (Map<String, Object> x : u.msgs) if (f.isEmpty() || f.equals("0") || f.equals(x.get("msgType"))) l.add(x);
            return m("count", "" + l.size(), "content", page(l, s(in, "start"), s(in, "limit")));
        });
        certification();
        loans();
    }

    static int cmp(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = num(i < x.length ? x[i] : "0", 0) - num(i < y.length ? y[i] : "0", 0);
            if (d != 0) return d;
        }
        return 0;
    }

    Map<String, Object> flow(Order o, String step, String button, String text) {
        return m("displayType", "1", "loanOrderId", o.id, "flowInfo", m("currentStep", step,
                "displayedButton", button == null ? new ArrayList<>() : Collections.singletonList(button), "displayedMessage", text));
    }

    void certification() {
        routes.put("/m/auth/status", (u, in) -> statuses(u));
        routes.put("/m/auth/blackList", (u, in) -> m("isGray", isGrey(u)));
        routes.put("/m/auth/phone/isp", (u, in) -> {
            int i = isp(phone(s(in, "phoneNumber")));
            return m("ispName", i < 0 ? "" : ISPS[i][0], "isValid", i >= 0);
        });
        routes.put("/m/auth/phone", (u, in) -> {
            Map<Integer, String> given = new HashMap<>();
            if (in.has("requiredAuthentication") && in.get("requiredAuthentication").isJsonArray())
                for (JsonElement e : in.getAsJsonArray("requiredAuthentication"))
                    given.put(num(s(e.getAsJsonObject(), "authenticationType"), -1), s(e.getAsJsonObject(), "serviceValue"));
            Task t = tasks.get(s(in, "taskId"));
            if (s(in, "taskId").isEmpty()) {
                int i = isp(u.phone);
                if (i < 0) throw fail("暂不支持该号码的运营商认证");
                if (given.get(0) == null || given.get(0).length() < 4) throw fail("服务密码错误");
                t = new Task();
                t.id = "T" + (++seq);
                t.u = u;
                t.rounds = ROUNDS[i];
                tasks.put(t.id, t);
                return ask(t);
            }
            if (t == null || t.u != u) throw fail("认证任务已失效，请重新认证");
            for (int k : t.rounds[t.round]) {
                String v = given.get(k);
                if (v == null || !v.equalsIgnoreCase(k == 1 ? t.sms : t.captcha)) throw fail(k == 1 ? "短信验证码错误" : "图片验证码错误");
            }
            if (++t.round < t.rounds.length) return ask(t);
            tasks.remove(t.id);
            u.st[0] = 1;
            return m("needMore", false, "taskId", t.id);
        });
        routes.put("/m/auth/phone/checkCode", (u, in) -> {
            Task t = tasks.get(s(in, "taskId"));
            if (t == null || t.u != u) throw fail("认证任务已失效，请重新认证");
            ask(t);
            return m("image", Arrays.binarySearch(t.rounds[t.round], 2) >= 0 ? captchaImage(t.captcha) : "");
        });
        routes.put("/m/auth/person/query", (u, in) -> {
            if (u.person == null) return m("status", 0);
            JsonObject r = u.person.deepCopy();
            r.addProperty("status", 1);
            return r;
        });
        routes.put("/m/auth/person", (u, in) -> {
            need(u, 0, "手机认证");
            String p1 = phone(s(in, "contactPhoneNumber1")), p2 = phone(s(in, "contactPhoneNumber2"));
            for (String k : new String[]{"marriage", "educationalLevel", "contactRelationship1", "contactRelationship2", "contactName1", "contactName2", "address", "province", "city"})
                if (s(in, k).isEmpty()) throw fail("请完善个人信息");
            if (!isPhone(p1) || !isPhone(p2)) throw fail("请输入正确的联系人手机号");
            if (p1.equals(p2) || p1.equals(u.phone) || p2.equals(u.phone)) throw fail("联系人手机号不能重复，也不能是本人手机号");
            JsonObject r = in.deepCopy();
            r.remove("token");
            r.addProperty("contactPhoneNumber1", p1);
            r.addProperty("contactPhoneNumber2", p2);
            u.person = r;
            u.st[1] = 1;
            return m();
        });
        routes.put("/m/bank/supportList", (u, in) -> {
            List<Object> l = new ArrayList<>();
            for (String[] b : BANKS) l.add(m("bankName", b[1], "bankLogo", "", "bankCode", b[0], "bankCardType", 0));
            return m("rows", l);
        });
        routes.put("/m/bank/card", (u, in) -> u.card == null ? m("status", 0)
                : m("status", 1, "name", u.name, "idNumber", u.idNo, "bankCardNumber", u.card, "phoneNumber", u.reserved));
        routes.put("/m/bank/info", (u, in) -> {
            String c = s(in, "cardNumber").replace(" ", "");
            if (!c.matches("\\d{16,19}")) throw fail("请输入正确的银行卡号");
            String[] b = bank(c);
            if (b == null) throw fail("暂不支持该银行卡");
            return m("bankName", b[1], "bankLogo", "", "bankCode", b[0], "bankCardType", 0);
        });
        routes.put("/m/bank/sms", (u, in) -> {
            String p = phone(s(in, "phoneNumber"));
            if (!isPhone(p)) throw fail("请输入正确的手机号");
            sendCode(p, "bank");
            return m();
        });
        routes.put("/m/bank/auth", (u, in) -> {
            need(u, 1, "个人信息认证");
            String name = s(in, "name"), id = s(in, "creditNumber").toUpperCase(), res = s(in, "reservedNumber").replace(" ", ""),
                    card = s(in, "cardNumber").replace(" ", "");
            if (name.contains("*")) name = u.name;
            if (id.contains("*")) id = u.idNo;
            if (res.contains("*")) res = u.reserved;
            if (card.contains("*")) card = u.card;
            if (name == null || !name.matches("[\\u4e00-\\u9fa5·A-Za-z ]{2,20}")) throw fail("请输入正确的姓名");
            if (id == null || !id.matches("\\d{17}[\\dX]")) throw fail("请输入正确的身份证号");
            if (u.idNo != null && !(u.idNo.equals(id) && u.name.equals(name))) throw fail("持卡人信息与已认证身份不一致");
            if (card == null || !card.matches("\\d{16,19}")) throw fail("请输入正确的银行卡号");
            if (bank(card) == null) throw fail("暂不支持该银行卡");
            res = phone(res == null ? "" : res);
            if (!isPhone(res)) throw fail("请输入正确的预留手机号");
            if (!res.equals(u.phone)) checkCode(res, "bank", s(in, "identifyCode"));
            boolean change = u.card != null;
            u.name = name;
            u.idNo = id;
            u.card = card;
            u.reserved = res;
            u.st[2] = 1;
            if (change) msg(u, "1", "银行卡已更换", "您的收款银行卡已更换为" + bankDesc(u));
            return m();
        });
        routes.put("/m/auth/idcard", (u, in) -> {
            need(u, 2, "银行卡认证");
            String pic = s(in, "pictureData");
            if (pic.isEmpty()) throw fail("请上传身份证照片");
            int side = u.front == null ? 1 : u.back == null ? 2 : 3 - u.lastSide;
            if (side == 1) u.front = pic;
            else u.back = pic;
            u.lastSide = side;
            return m("side", side == 1 ? "front" : "back", "cardNumber", u.idNo, "cardName", u.name, "visaOffice", "", "effectiveData", "");
        });
        routes.put("/m/auth/idcard/query", (u, in) -> {
            List<Object> pics = new ArrayList<>();
            String[] p = {u.front, u.back, u.face};
            for (int i = 0; i < 3; i++) if (p[i] != null) pics.add(m("type", 2, "side", i + 1, "pictureData", p[i]));
            return m("status", u.st[3], "idNumber", u.idNo, "name", u.name, "picInfos", pics);
        });
        routes.put("/m/auth/face", (u, in) -> {
            if (u.front == null || u.back == null) throw fail("请先上传身份证正反面");
            if (s(in, "faceImg").isEmpty()) throw fail("人脸识别失败，请重试");
            u.face = s(in, "faceImg");
            return m();
        });
        routes.put("/m/auth/idcard/submit", (u, in) -> {
            if (u.front == null || u.back == null) throw fail("请先上传身份证正反面");
            if (u.face == null && !(isGrey(u) && s(in, "isGray").equals("true"))) throw fail("请先完成人脸识别");
            u.st[3] = 1;
            Order o = current(u);
            if (o != null && o.st.equals("OS0001") && allDone(u)) {
                o.st = "OS0002A";
                o.deadline = now() + DAY;
                msg(u, "2", "认证完成", "借款订单" + o.id + "待签约，请在24小时内完成签约");
            }
            return m("side", "", "cardNumber", u.idNo, "cardName", u.name);
        });
    }

    void loans() {
        routes.put("/m/product/list", (u, in) -> {
            List<String> a = new ArrayList<>(), c = new ArrayList<>();
            List<Object> fees = new ArrayList<>();
            for (int x : CYCLES) c.add("" + x);
            for (int amount : AMOUNTS) {
                a.add("" + amount);
                Coupon k = best(u, amount);
                for (int cycle : CYCLES) {
                    BigDecimal[] f = fees(amount, cycle);
                    fees.add(m("productId", "P1", "version", "1", "loanAmount", "" + amount, "loanCycle", "" + cycle,
                            "fastCreditAuditFee", money(f[0]), "accountManageFee", money(f[1]), "interest", money(f[2]), "totalFee", money(f[3]),
                            "dueAmount", money(f[3].add(BigDecimal.valueOf(amount))),
                            "promotionId", k == null ? "" : k.id, "promotionValue", k == null ? "" : money(BigDecimal.valueOf(k.deno))));
                }
            }
            return m("loanDays", Collections.singletonList(m("days", c)), "loanValues", Collections.singletonList(m("loanValue", a)), "fees", fees,
                    "feeDetailDescrption", Collections.singletonList(m("key", "fee", "formulaDesc", FORMULA)));
        });
        routes.put("/m/coupon/canUse", (u, in) -> {
            List<Object> l = new ArrayList<>();
            int amount = num(s(in, "amount"), 0);
            for (Coupon c : u.coupons) if (free(c)) l.add(m("activeCode", c.id, "activeName", c.name, "denoMoney", "" + c.deno,
                    "useful", amount >= c.min, "useRule", rule(c), "invalidTime", date(c.until), "addTime", date(c.added)));
            return m("ldxmjqTicketList", l);
        });
        routes.put("/m/coupon/list", (u, in) -> {
            List<List<Object>> byState = Arrays.asList(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
            for (Coupon c : u.coupons) byState.get(state(c)).add(m("rpId", c.id, "rpName", c.name, "denoMoney", "" + c.deno, "useRule", rule(c),
                    "invalidTime", date(c.until), "addTime", date(c.added), "statu", new int[]{1, 4, 3}[state(c)]));
            int t = Math.max(0, Math.min(2, num(s(in, "type"), 0)));
            return m("promotions", page(byState.get(t), s(in, "start"), s(in, "limit")),
                    "notUseCount", byState.get(0).size(), "usedCount", byState.get(1).size(), "expiredCount", byState.get(2).size());
        });
        routes.put("/m/order/create", (u, in) -> {
            int amount = num(s(in, "loanAmount"), 0), cycle = num(s(in, "loanCycle"), 0);
            if (!s(in, "productId").equals("P1") || !s(in, "version").equals("1") || Arrays.binarySearch(AMOUNTS, amount) < 0 || Arrays.binarySearch(CYCLES, cycle) < 0)
                throw fail("产品信息已更新，请刷新后重试");
            if (current(u) != null) throw fail("您有未完成的借款订单");
            Order o = new Order();
            if (!s(in, "promotionId").isEmpty()) {
                for (Coupon c : u.coupons) if (c.id.equals(s(in, "promotionId")) && free(c) && amount >= c.min) o.coupon = c;
                if (o.coupon == null) throw fail("该红包不可用");
                o.coupon.order = o;
                o.promo = BigDecimal.valueOf(o.coupon.deno);
            }
            o.id = "LO" + (100000 + ++seq);
            o.contract = "HT" + new SimpleDateFormat("yyyyMMdd").format(new Date(now())) + o.id.substring(2);
            o.u = u;
            o.amount = amount;
            o.cycle = cycle;
            o.fees = fees(amount, cycle);
            o.added = now();
            o.deadline = now() + DAY;
            o.st = allDone(u) ? "OS0002A" : "OS0001";
            orders.add(o);
            msg(u, "2", "借款申请已提交", "借款" + amount + "元（" + cycle + "天）申请已提交，" + (allDone(u) ? "请在24小时内完成签约" : "请在24小时内完成认证"));
            return m();
        });
        routes.put("/m/order/allInfo", (u, in) -> {
            Order o = current(u);
            return m("orderInfo", o == null ? null : detail(o), "authInfo", statuses(u),
                    "productInfo", o != null && canRenew(o) ? renewQuote(o) : null, "supportReNew", o != null && canRenew(o));
        });
        routes.put("/m/order/sign", (u, in) -> {
            Order o = order(u, in);
            if (!o.st.equals("OS0002A")) throw fail("订单当前状态不能签约");
            if (!allDone(u)) throw fail("请先完成全部认证");
            o.st = "OS0002B";
            o.signed = now();
            if (o.coupon != null) o.coupon.used = true;
            msg(u, "2", "签约成功", "借款订单" + o.id + "已签约，正在审核");
            return m();
        });
        routes.put("/m/order/list", (u, in) -> {
            List<Object> l = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).u == u) l.add(loanInfo(orders.get(i)));
            return m("count", "" + l.size(), "rows", page(l, s(in, "start"), s(in, "limit")));
        });
        routes.put("/m/order/detail", (u, in) -> detail(order(u, in)));
        routes.put("/m/order/cancel", (u, in) -> {
            Order o = order(u, in);
            if (!o.st.equals("OS0001") && !o.st.equals("OS0002A")) throw fail("订单当前状态不能取消");
            o.st = "OS0052";
            release(o);
            msg(u, "2", "订单已取消", "借款订单" + o.id + "已取消");
            return m("statusCode", o.st, "statusValue", NAMES.get(o.st));
        });
        routes.put("/m/order/repay", (u, in) -> {
            Order o = order(u, in);
            if (!o.st.equals("OS0010A") && !o.st.equals("OS0058")) throw fail("订单当前状态不能还款");
            if (u.card == null) throw fail("请先绑定银行卡");
            BigDecimal n = need(o);
            o.paid = o.paid.add(n);
            o.late = lateFee(o);
            o.st = "OS0010D";
            o.repaid = now();
            msg(u, "2", "还款成功", "借款订单" + o.id + "已从" + bankDesc(u) + "扣款" + money(n) + "元，借款已结清");
            return m("statusCode", o.st, "statusValue", NAMES.get(o.st));
        });
        routes.put("/m/order/renew", (u, in) -> {
            Order o = order(u, in);
            int cycle = num(s(in, "xfLoanCycle"), 0);
            if (!canRenew(o)) throw fail("该订单不支持续借");
            if (Arrays.binarySearch(CYCLES, cycle) < 0) throw fail("请选择续借期限");
            need(u, 0, "手机认证");
            Order n = new Order();
            n.id = "LO" + (100000 + ++seq);
            n.contract = o.contract + "-1";
            n.u = u;
            n.amount = o.amount;
            n.cycle = cycle;
            n.fees = fees(o.amount, cycle);
            n.added = n.grants = now();
            n.due = o.due + cycle * DAY;
            n.renew = true;
            n.former = o.id;
            n.st = "OS0010A";
            o.paid = need(o).subtract(BigDecimal.valueOf(o.amount));
            o.st = "OS0012B";
            orders.add(n);
            msg(u, "2", "续借成功", "借款订单" + o.id + "已续借" + cycle + "天，新订单" + n.id + "请于" + date(n.due) + "前还款");
            return m();
        });
    }

    // ---- upload, fingerprint ----

    Object upload(User u, String type, byte[] body) {
        if (u == null) return m("success", false, "errorCode", 1830001, "msg", "请先登录");
        String b = new String(body, StandardCharsets.ISO_8859_1), boundary = type == null ? "" : type.replaceAll(".*boundary=", "");
        int start = b.indexOf("\r\n\r\n", b.indexOf("filename=")), end = b.indexOf("\r\n--" + boundary, start);
        if (start < 0 || end < 0 || boundary.isEmpty()) return m("success", false, "errorCode", 1, "msg", "图片上传失败");
        String id = "i" + (++seq) + ".png";
        images.put(id, Arrays.copyOfRange(body, start + 4, end));
        return m("success", true, "errorCode", 0, "msg", "", "data", m("respParams", GSON.toJson(m("faceIMageUrl", url() + IMG + id))));
    }

    static final String[] STABLE = {"IMEI", "IMSI", "macAddress", "bluetoothAddress", "board", "brand", "hardware", "manufacturer",
            "product", "cpuABI", "cpuNumber", "resolution", "displayRom", "packageName"};

    Object fingerprint(JsonObject in) {
        StringBuilder f = new StringBuilder();
        for (String k : STABLE) f.append(k).append('=').append(s(in, k)).append(';');
        String id = hex(f.toString());
        devices.put(id, in.toString());
        return m("deviceId", id, "expTime", DAY, "traceId", UUID.randomUUID().toString().replace("-", ""));
    }
}
