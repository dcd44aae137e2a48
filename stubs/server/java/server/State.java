/*
 * Replacement for the app's REST server: the state kept in memory. One User per uid header (guests
 * by "did:" + device id) with profile, balances, unlocked chapters, ledger, shelf, reading record,
 * check-ins, gift claims and device tokens; comments with likes; purchases, orders, feedback and
 * searches. Callers hold ReaderServer's lock. Also the JSON shapes of books shared by the handlers.
 */
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.ReaderServer.m;

final class State {
    /** Bonus coins (couponBalance) are kept in lots, because each lot expires on its own day. */
    static final class Lot {
        int count;
        long expireAt;
        final String from;

        Lot(int count, long expireAt, String from) {
            this.count = count;
            this.expireAt = expireAt;
            this.from = from;
        }
    }

    /** A reading position: the last chapter read in a book. */
    static final class Read {
        long chapterId;
        int page;
        long createTs;
    }

    static final class User {
        final String key;
        final boolean member;
        String name;
        String photo = "";
        int bid;
        final List<Lot> lots = new ArrayList<>();
        long vipUntil;
        final Set<Long> unlocked = new HashSet<>();
        final List<Map<String, Object>> recharges = new ArrayList<>();
        final List<Map<String, Object>> consumes = new ArrayList<>();
        final List<Map<String, Object>> expires = new ArrayList<>();
        final LinkedHashSet<Long> shelf = new LinkedHashSet<>();
        final Map<Long, Read> reads = new HashMap<>();
        final Set<String> checkDays = new HashSet<>();
        final Map<String, Set<Integer>> dailyClaims = new HashMap<>();
        final Set<Integer> newUserClaims = new HashSet<>();
        boolean searched;
        boolean recharged;
        String lastRechargeDay = "";
        boolean subscribed;
        final Map<String, Map<String, Object>> deviceTokens = new HashMap<>();

        User(String key) {
            this.key = key;
            this.member = !key.startsWith("did:");
            this.name = "Reader " + key.substring(Math.max(key.indexOf(':') + 1, key.length() - 4));
        }

        boolean vip() {
            return vipUntil > System.currentTimeMillis();
        }

        int coupon() {
            int sum = 0;
            for (Lot l : lots) sum += l.count;
            return sum;
        }

        /** Moves the bonus-coin lots whose day has passed to the expire list. */
        void expire(long now) {
            for (Iterator<Lot> it = lots.iterator(); it.hasNext(); ) {
                Lot l = it.next();
                if (l.expireAt <= now) {
                    expires.add(entry(l.count, 2, l.from, l.expireAt / 1000));
                    it.remove();
                }
            }
        }

        void addBid(int n, String from) {
            if (n <= 0) return;
            bid += n;
            recharges.add(entry(n, 1, from, now()));
        }

        void addCoupon(int n, String from, int days) {
            if (n <= 0) return;
            lots.add(new Lot(n, System.currentTimeMillis() + days * 86_400_000L, from));
            recharges.add(entry(n, 2, from, now()));
        }

        /** Takes n from the balance, bonus coins first (oldest lot first), then coins. False if short. */
        boolean spend(int n, String from) {
            if (coupon() + bid < n) return false;
            int fromCoupon = 0;
            for (Iterator<Lot> it = lots.iterator(); it.hasNext() && fromCoupon < n; ) {
                Lot l = it.next();
                int take = Math.min(l.count, n - fromCoupon);
                l.count -= take;
                fromCoupon += take;
                if (l.count == 0) it.remove();
            }
            int fromBid = n - fromCoupon;
            bid -= fromBid;
            if (fromCoupon > 0) consumes.add(entry(fromCoupon, 2, from, now()));
            if (fromBid > 0) consumes.add(entry(fromBid, 1, from, now()));
            return true;
        }

        Map<String, Object> balance() {
            return m("vip", vip(), "ads", !vip(), "bidBalance", bid, "couponBalance", coupon(),
                    "productId", null, "price", null);
        }
    }

    static Map<String, Object> entry(int count, int resourceType, String from, long createTs) {
        return m("count", count, "resourceType", resourceType, "from", from, "createTs", createTs);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static final class Comment {
        long id;
        long bookId;
        /** The key of the user who wrote it (name and photo from the profile); null for seed comments. */
        String author;
        String userName;
        String avatar;
        String content;
        int score;
        long ts;
        int seedLikes;
        final Set<String> likers = new HashSet<>();

        int likes() {
            return seedLikes + likers.size();
        }
    }

    static final class Order {
        long orderId;
        String uid;
        String productId;
        boolean paid;
    }

    final Catalog catalog;
    final Map<String, User> users = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    /** Purchase token → uid it was credited to. */
    final Map<String, String> purchases = new HashMap<>();
    final Map<Long, Order> orders = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    /** The app's measurement events (/statistic/g-event): the query parameters and the sender (user). */
    final List<Map<String, String>> events = new ArrayList<>();
    /** Search words (lower case) → times searched. */
    final Map<String, Integer> searches = new HashMap<>();
    long nextCommentId = 1;
    long nextOrderId = 5_000_001;

    State(Catalog catalog) {
        this.catalog = catalog;
        long now = now();
        for (Catalog.SeedComment s : catalog.data.comments) {
            Comment c = new Comment();
            c.id = nextCommentId++;
            c.bookId = s.bookId;
            c.userName = s.userName;
            c.avatar = "";
            c.content = s.content;
            c.score = s.score;
            c.seedLikes = s.likes;
            c.ts = now - s.daysAgo * 86_400L - c.id * 600;
            comments.add(c);
        }
    }

    /** The user of this key (made on first use), with expired bonus coins moved out; null for a null key. */
    User user(String key) {
        if (key == null) return null;
        User u = users.get(key);
        if (u == null) users.put(key, u = new User(key));
        u.expire(System.currentTimeMillis());
        return u;
    }

    /** payState of a chapter for a user: 0 free, 1 bought, -1 locked. */
    int payState(User u, Catalog.Chapter c) {
        if (c.price == 0 || catalog.limitFree(c.book)) return 0;
        return u != null && u.unlocked.contains(c.id) ? 1 : -1;
    }

    /** What the user pays for a chapter: the price, less the VIP discount. */
    int price(User u, Catalog.Chapter c) {
        if (payState(u, c) != -1) return 0;
        return u != null && u.vip() ? c.price * catalog.data.vipChapterDiscount / 10 : c.price;
    }

    List<Comment> comments(long bookId, boolean hot) {
        List<Comment> out = new ArrayList<>();
        for (Comment c : comments) if (c.bookId == bookId) out.add(c);
        Comparator<Comment> newest = (a, b) -> Long.compare(b.ts, a.ts);
        out.sort(hot ? Comparator.comparingInt(Comment::likes).reversed().thenComparing(newest) : newest);
        return out;
    }

    Map<String, Object> comment(Comment c, String viewer) {
        User w = c.author == null ? null : users.get(c.author);
        return m("commentId", c.id, "userName", w == null ? c.userName : w.name, "avatar", w == null ? c.avatar : w.photo,
                "content", c.content,
                "bookScore", String.valueOf(c.score), "commentTimestamp", c.ts, "likeCount", c.likes(),
                "iLike", viewer != null && c.likers.contains(viewer));
    }

    /** Popularity: the seed views plus one per reader who has a reading record of the book. */
    long views(Catalog.Book b) {
        long v = b.views;
        for (User u : users.values()) if (u.reads.containsKey(b.id)) v++;
        return v;
    }

    /** Average comment score (0..10), 0 without comments. */
    double score(Catalog.Book b) {
        int n = 0, sum = 0;
        for (Comment c : comments) if (c.bookId == b.id) { n++; sum += c.score; }
        return n == 0 ? 0 : (double) sum / n;
    }

    int shelves(Catalog.Book b) {
        int n = 0;
        for (User u : users.values()) if (u.shelf.contains(b.id)) n++;
        return n;
    }

    /** Books most read first. */
    List<Catalog.Book> byViews(List<Catalog.Book> books) {
        List<Catalog.Book> out = new ArrayList<>(books);
        out.sort(Comparator.comparingLong(this::views).reversed());
        return out;
    }

    /** Books whose audience is this gender first, the others after, order kept otherwise. */
    static List<Catalog.Book> genderFirst(List<Catalog.Book> books, int gender) {
        List<Catalog.Book> out = new ArrayList<>();
        for (Catalog.Book b : books) if (b.gender == gender) out.add(b);
        for (Catalog.Book b : books) if (b.gender != gender) out.add(b);
        return out;
    }

    // ---- JSON shapes of a book (keys = the app's bean fields) ----

    /** DSubCategoryBean, and the book maps of rankings. */
    Map<String, Object> sub(Catalog.Book b, ReaderServer.Call c) {
        return m("bookId", b.id, "bookName", b.name, "cateName", catalog.cateName(b), "cover",
                c.url(Catalog.cover(b)), "intro", b.intro);
    }

    /** A book card of the store modules. */
    Map<String, Object> card(Catalog.Book b, ReaderServer.Call c) {
        return m("bookId", b.id, "bookName", b.name, "cateName", catalog.cateName(b), "author", b.author,
                "cover", c.url(Catalog.cover(b)), "intro", b.intro, "bookTags", b.tags,
                "bookCompleteState", b.status);
    }

    List<Map<String, Object>> subs(List<Catalog.Book> books, ReaderServer.Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Catalog.Book b : books) out.add(sub(b, c));
        return out;
    }

    /** DBookShelf: the last chapter read, or the newest chapter while unread. */
    Map<String, Object> shelfRow(User u, Catalog.Book b, ReaderServer.Call c) {
        Read r = u == null ? null : u.reads.get(b.id);
        Catalog.Chapter ch = r == null ? catalog.last(b) : catalog.chapters.get(r.chapterId);
        return m("bookId", b.id, "bookTitle", b.name, "bookCover", c.url(Catalog.cover(b)), "hasRead",
                r == null ? 0 : 1, "chapterId", ch.id, "chapterTitle", ch.title, "chapterSize", b.chapters.size());
    }
}
