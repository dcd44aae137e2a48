/*
 * Replacement for the app's REST server: the account calls (balance, products, Play purchases and
 * subscription orders, ledger lists, check-in and gift tasks, comments and likes, feedback,
 * profile (read back by the sign-in stand-in), device tokens, the LINE sign-in token, analytics
 * events).
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import server.Catalog.Product;
import server.Catalog.Task;
import server.ReaderServer.Call;
import server.ReaderServer.Reply;
import server.State.User;

import static server.ReaderServer.fail;
import static server.ReaderServer.m;
import static server.ReaderServer.notLoggedIn;
import static server.ReaderServer.ok;
import static server.ReaderServer.page;

/**
 * Registers the account routes and changes State.User records through them. Calls that credit
 * coins, post comments, create orders or edit the profile get their user from c.member(); the
 * read-only calls, likes and device tokens use c.key(). Purchases can follow a two-step path:
 * createOrder stores an Order under an increasing id. afterBuy then checks that order for
 * subscriptions. It credits coins and bonus lots with addBid and addCoupon, or extends vipUntil,
 * and records the purchase token in State.purchases so that a repeated token answers 203. The
 * flags that afterBuy and search set (recharged, lastRechargeDay, subscribed, searched) decide the
 * task states shown by giftCenter and newUserGifts. claim checks those states, records the claim
 * for today or for good, and adds the gift as a bonus lot. checkIn counts the days checked in a
 * row to find today's strip gift, then marks today.
 */
final class UserCalls {
    /** Tasks whose completion the server sees itself; the others are judged by the app. */
    private static final List<Integer> SERVER_JUDGED = Arrays.asList(1003, 2000, 2002, 2003, 2005);

    private final State state;
    private final Catalog catalog;

    UserCalls(State state) {
        this.state = state;
        this.catalog = state.catalog;
    }

    void register(ReaderServer s) {
        s.route("GET", "/balance", this::balance);
        s.route("GET", "/product_list", this::products);
        s.route("GET", "/consume_list", c -> ledger(c, 0));
        s.route("GET", "/recharge_list", c -> ledger(c, 1));
        s.route("GET", "/expire_list", c -> ledger(c, 2));
        s.route("POST", "/android_after_buy_2", c -> afterBuy(c, false));
        s.route("POST", "/android_after_buy", c -> afterBuy(c, true));
        s.route("POST", "/product_create_order", this::createOrder);
        s.route("GET", "/gift/center", this::giftCenter);
        s.route("POST", "/gift/daily_check_list", this::giftCenter);
        s.route("POST", "/gift/daily_check", this::checkIn);
        s.route("POST", "/gift/add", this::claim);
        s.route("GET", "/gift/new_user", this::newUserGifts);
        s.route("GET", "/comment/book_comment_list", this::comments);
        s.route("POST", "/comment/book_post", this::postComment);
        s.route("POST", "/comment/comment_like", c -> like(c, true));
        s.route("POST", "/comment/comment_unlike", c -> like(c, false));
        s.route("POST", "/feedback", this::feedback);
        s.route("POST", "/feedback_chapter", this::chapterReport);
        s.route("POST", "/user/profile", this::profile);
        s.route("GET", "/user/profile", this::readProfile);
        s.route("POST", "/user/register_device_token", this::registerToken);
        s.route("POST", "/user/unregister_device_token", this::unregisterToken);
        s.route("POST", "/login/line", this::lineLogin);
        s.route("POST", "/statistic/g-event", c -> {
            Map<String, String> event = new HashMap<>(c.query);
            event.put("user", c.key());
            state.events.add(event);
            return ok(null);
        });
    }

    private Reply balance(Call c) {
        User u = state.user(c.key());
        return u == null ? notLoggedIn() : ok(u.balance());
    }

    /** Coin packs, with the VIP bonus for a VIP only (as credited); a "countdown" offer runs to the end of today. */
    private Reply products(Call c) {
        User u = state.user(c.key());
        boolean vip = u != null && u.vip();
        long toMidnight = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - State.now();
        List<Object> packs = new ArrayList<>();
        for (Product p : catalog.data.products) packs.add(product(p, vip));
        List<Object> rec = new ArrayList<>();
        for (Product p : catalog.data.recProducts) {
            Map<String, Object> row = product(p, vip);
            row.put("type", p.type);
            row.put("countDownSeconds", "countdown".equals(p.type) ? toMidnight : 0);
            row.put("moreCouponCount", p.moreCouponCount);
            rec.add(row);
        }
        return ok(m("product", packs, "recProduct", rec, "productGift", null, "p", catalog.data.payMethods));
    }

    private static Map<String, Object> product(Product p, boolean vip) {
        int vipBonus = vip ? p.vipCouponCount : 0;
        return m("id", p.id, "price", p.price, "bidCount", p.bidCount, "couponCount", p.couponCount,
                "vipCouponCount", vipBonus, "totalCouponCount", p.couponCount + vipBonus);
    }

    /** 0 consume, 1 recharge, 2 expire; newest first. */
    private Reply ledger(Call c, int which) {
        User u = state.user(c.key());
        if (u == null) return notLoggedIn();
        List<Map<String, Object>> list = which == 0 ? u.consumes : which == 1 ? u.recharges : u.expires;
        return ok(page(ReaderServer.reversed(list), c.page()));
    }

    /**
     * A Play purchase (purchaseData = the purchase JSON): credits the product's coins and bonus, or
     * the VIP days of a plan, once per purchase token; a token already credited answers 203.
     */
    private Reply afterBuy(Call c, boolean subscription) {
        User u = state.user(c.member());
        if (u == null) return notLoggedIn();
        JsonObject purchase;
        try {
            purchase = JsonParser.parseString(c.text("purchaseData")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail(400, "purchaseData is not a purchase");
        }
        String productId = purchase.has("productId") ? purchase.get("productId").getAsString() : "";
        String token = purchase.has("purchaseToken") ? purchase.get("purchaseToken").getAsString() : "";
        if (token.isEmpty()) return fail(400, "The purchase has no token");
        if (purchase.has("purchaseState") && purchase.get("purchaseState").getAsInt() != 0) {
            return fail(400, "The purchase is not completed");
        }
        if (state.purchases.containsKey(token)) return fail(203, "This purchase is already credited", u.balance());
        Product p = catalog.product(productId);
        Catalog.VipPlan plan = catalog.vipPlan(productId);
        if (p == null && plan == null) return fail(404, "No such product");
        State.Order order = null;
        long orderId = c.lng("orderId", -1);
        if (subscription && orderId > 0) {
            order = state.orders.get(orderId);
            if (order == null || !order.uid.equals(u.key) || !order.productId.equals(productId)) {
                return fail(404, "No such order for this purchase");
            }
        }
        String price;
        if (p != null) {
            u.addBid(p.bidCount, "Purchase " + p.id);
            int bonus = p.couponCount + p.moreCouponCount + (u.vip() ? p.vipCouponCount : 0);
            u.addCoupon(bonus, "Purchase bonus " + p.id, catalog.data.couponExpireDays);
            u.recharged = true;
            u.lastRechargeDay = State.today();
            price = p.price;
        } else {
            u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + plan.days * 86_400_000L;
            u.subscribed = true;
            price = plan.price;
        }
        if (order != null) order.paid = true;
        state.purchases.put(token, u.key);
        Map<String, Object> out = u.balance();
        out.put("productId", productId);
        out.put("price", price);
        return ok(out);
    }

    private Reply createOrder(Call c) {
        User u = state.user(c.member());
        if (u == null) return notLoggedIn();
        String productId = c.text("productId");
        if (catalog.product(productId) == null && catalog.vipPlan(productId) == null) {
            return fail(404, "No such product");
        }
        State.Order o = new State.Order();
        o.orderId = state.nextOrderId++;
        o.uid = u.key;
        o.productId = productId;
        state.orders.put(o.orderId, o);
        return ok(m("orderId", o.orderId, "productId", productId));
    }

    /** Today's place (from 0) in the check-in strip: the days checked in a row before today, restarting after a full strip. */
    private int todayInStrip(User u) {
        int run = 0;
        if (u != null) {
            for (LocalDate d = LocalDate.now().minusDays(1); u.checkDays.contains(d.toString()); d = d.minusDays(1)) run++;
        }
        return run % catalog.data.checkIn.size();
    }

    private List<Object> strip(User u) {
        List<Integer> gifts = catalog.data.checkIn;
        int pos = todayInStrip(u);
        boolean done = u != null && u.checkDays.contains(State.today());
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < gifts.size(); i++) {
            out.add(m("dayCount", i + 1, "giftCount", gifts.get(i), "isToday", i == pos,
                    "hasCheck", i < pos || (i == pos && done)));
        }
        return out;
    }

    /** completeStateCode: 1 to do, 2 done and claimable, 3 claimed. */
    private int dailyState(User u, Task t) {
        if (u == null) return 1;
        if (u.dailyClaims.getOrDefault(State.today(), new HashSet<>()).contains(t.code)) return 3;
        if (t.code == 1003) return State.today().equals(u.lastRechargeDay) ? 2 : 1;
        return 1;
    }

    private int newUserState(User u, Task t) {
        if (u == null) return 1;
        if (u.newUserClaims.contains(t.code)) return 3;
        boolean done = t.code == 2000 ? u.member : t.code == 2002 ? u.recharged
                : t.code == 2003 ? u.subscribed : t.code == 2005 && u.searched;
        return done ? 2 : 1;
    }

    private static Map<String, Object> task(Task t, int state) {
        return m("code", t.code, "title", t.title, "detail", t.detail, "giftCount", t.giftCount,
                "completeStateCode", state);
    }

    private Reply giftCenter(Call c) {
        User u = state.user(c.key());
        List<Object> tasks = new ArrayList<>();
        for (Task t : catalog.data.dailyTasks) tasks.add(task(t, dailyState(u, t)));
        return ok(m("dailyCheckList", strip(u), "dailyGiftList", tasks, "presentValid", false,
                "rewardAdInterval", catalog.data.rewardAdInterval));
    }

    private Reply newUserGifts(Call c) {
        User u = state.user(c.key());
        List<Object> tasks = new ArrayList<>();
        for (Task t : catalog.data.newUserTasks) tasks.add(task(t, newUserState(u, t)));
        return ok(m("giftList", tasks));
    }

    private static Map<String, Object> reward(User u, int added, int giftCode) {
        return m("addCount", added, "vip", u.vip(), "bidBalance", u.bid, "couponBalance", u.coupon(),
                "giftCode", giftCode, "showInterstitialAds", false);
    }

    /** Once a day: today's strip gift goes to the bonus coins; a second try answers 500. */
    private Reply checkIn(Call c) {
        User u = state.user(c.member());
        if (u == null) return notLoggedIn();
        String today = State.today();
        if (u.checkDays.contains(today)) return fail(500, "You have already checked in today. Come back tomorrow!");
        int day = todayInStrip(u);
        int gift = catalog.data.checkIn.get(day);
        u.addCoupon(gift, "Daily check-in, day " + (day + 1), catalog.data.couponExpireDays);
        u.checkDays.add(today);
        return ok(reward(u, gift, 0));
    }

    /** Claims a task's gift once (a daily task once a day); 201 while a server-judged task is not done. */
    private Reply claim(Call c) {
        User u = state.user(c.member());
        if (u == null) return notLoggedIn();
        Task t = catalog.task(c.num("giftCode", 0));
        if (t == null) return fail(404, "No such task");
        boolean daily = catalog.data.dailyTasks.contains(t);
        int st = daily ? dailyState(u, t) : newUserState(u, t);
        if (st == 3) return fail(500, "This gift is already claimed");
        if (st == 1 && SERVER_JUDGED.contains(t.code)) return fail(201, "This task is not completed yet");
        if (daily) u.dailyClaims.computeIfAbsent(State.today(), k -> new HashSet<>()).add(t.code);
        else u.newUserClaims.add(t.code);
        u.addCoupon(t.giftCount, t.title, catalog.data.couponExpireDays);
        return ok(reward(u, t.giftCount, t.code));
    }

    /** sort 0 hot (likes), 1 new; from 0 = the three shown on the book page, 1 = pages of 15. */
    private Reply comments(Call c) {
        Catalog.Book b = catalog.book(c.q("bookId"));
        if (b == null) return fail(404, "No such book");
        List<State.Comment> all = state.comments(b.id, c.num("sort", 0) == 0);
        List<State.Comment> shown = c.num("from", 0) == 0
                ? (c.page() == 1 ? all.subList(0, Math.min(3, all.size())) : new ArrayList<>())
                : page(all, c.page());
        List<Object> out = new ArrayList<>();
        for (State.Comment k : shown) out.add(state.comment(k, c.key()));
        return ok(m("list", out, "totalSize", all.size()));
    }

    private Reply postComment(Call c) {
        User u = state.user(c.member());
        if (u == null) return notLoggedIn();
        Catalog.Book b = catalog.book(c.q("bookId"));
        if (b == null) return fail(404, "No such book");
        int score = c.num("score", 0);
        String content = c.text("content");
        if (score < 1 || score > 10) return fail(400, "Please give the book 1 to 5 stars");
        if (content.isEmpty()) return fail(400, "Please write something about the book");
        if (content.length() > 2000) return fail(400, "The comment is too long");
        State.Comment k = new State.Comment();
        k.id = state.nextCommentId++;
        k.bookId = b.id;
        k.author = u.key;
        k.content = content;
        k.score = score;
        k.ts = State.now();
        state.comments.add(k);
        return ok(null);
    }

    private Reply like(Call c, boolean like) {
        String key = c.key();
        if (key == null) return notLoggedIn();
        long id = c.lng("commentId", -1);
        for (State.Comment k : state.comments) {
            if (k.id == id) {
                if (like) k.likers.add(key);
                else k.likers.remove(key);
                return ok(null);
            }
        }
        return fail(404, "No such comment");
    }

    private Reply feedback(Call c) {
        String content = c.text("content");
        if (content.isEmpty()) return fail(400, "Please write your feedback");
        state.feedback.add(m("user", c.key(), "content", content, "createTs", State.now()));
        return ok(null);
    }

    private Reply chapterReport(Call c) {
        Catalog.Chapter ch = catalog.chapter(c.q("chapterId"));
        if (ch == null) return fail(404, "No such chapter");
        state.feedback.add(m("user", c.key(), "chapterId", ch.id, "index", c.num("index", 0),
                "content", c.text("content"), "createTs", State.now()));
        return ok(null);
    }

    private Reply profile(Call c) {
        User u = state.user(c.member());
        if (u == null) return notLoggedIn();
        if (!c.text("displayName").isEmpty()) u.name = c.text("displayName");
        if (!c.text("photoUrl").isEmpty()) u.photo = c.text("photoUrl");
        return ok(null);
    }

    /** What the app's server wrote to the sign-in service's user: the sign-in stand-in reloads it from here. */
    private Reply readProfile(Call c) {
        User u = state.user(c.member());
        if (u == null) return notLoggedIn();
        return ok(m("displayName", u.name, "photoUrl", u.photo));
    }

    /** Kept per user or device; always code 0. */
    private Reply registerToken(Call c) {
        User u = state.user(c.key());
        String token = c.text("deviceToken");
        if (u != null && !token.isEmpty()) {
            u.deviceTokens.put(token, m("dp", c.text("dp"), "installTs", c.text("installTs")));
        }
        return ok(null);
    }

    /** Deletes the token (all of the user's for ""); always code 0. */
    private Reply unregisterToken(Call c) {
        User u = state.user(c.key());
        String token = c.text("deviceToken");
        if (u != null) {
            if (token.isEmpty()) u.deviceTokens.clear();
            else u.deviceTokens.remove(token);
        }
        return ok(null);
    }

    /** The sign-in stand-in signs in with this custom token as the uid. */
    private Reply lineLogin(Call c) {
        String token = c.text("token");
        if (token.isEmpty()) return fail(400, "No LINE token");
        return ok(m("firebaseToken", "line-" + token));
    }
}
