/*
 * Replacement for the app's REST server: the book and reading calls (book page, table of contents
 * with this user's pay states, chapter text, chapter price and order, batch options and batch
 * order, reading record and history, shelf).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.Catalog.BatchOption;
import server.Catalog.Book;
import server.Catalog.Chapter;
import server.ReaderServer.Call;
import server.ReaderServer.Reply;
import server.State.User;

import static server.ReaderServer.fail;
import static server.ReaderServer.m;
import static server.ReaderServer.notLoggedIn;
import static server.ReaderServer.ok;
import static server.ReaderServer.page;

final class ReaderCalls {
    private final State state;
    private final Catalog catalog;

    ReaderCalls(State state) {
        this.state = state;
        this.catalog = state.catalog;
    }

    void register(ReaderServer s) {
        s.route("GET", "/book", this::book);
        s.route("GET", "/book_table", this::table);
        s.route("GET", "/chapter_detail", this::chapterText);
        s.route("GET", "/chapter_config", this::chapterConfig);
        s.route("POST", "/chapter_order", this::chapterOrder);
        s.route("GET", "/chapter_batch_order_config_2", this::batchOptions);
        s.route("GET", "/chapter_batch_order_config/single2", this::batchPrice);
        s.route("POST", "/chapter_batch_order2", this::batchOrder);
        s.route("POST", "/statistic/read", this::recordReading);
        s.route("GET", "/statistic/read_history", this::history);
        s.route("GET", "/shelf/books", this::shelf);
        s.route("POST", "/shelf/add_book", c -> changeShelf(c, true));
        s.route("GET", "/shelf/remove_book", c -> changeShelf(c, false));
    }

    private Reply book(Call c) {
        Book b = catalog.book(c.q("id"));
        if (b == null) return fail(404, "No such book");
        User u = state.user(c.key());
        List<State.Comment> all = state.comments(b.id, true);
        List<Object> comments = new ArrayList<>();
        for (State.Comment k : all.subList(0, Math.min(3, all.size()))) comments.add(state.comment(k, c.key()));
        List<Object> tags = new ArrayList<>();
        for (String t : b.tags) tags.add(m("title", t));
        List<Book> others = state.byViews(new ArrayList<>(catalog.books.values()));
        others.remove(b);
        others.sort(Comparator.comparingInt(o -> o.category == b.category ? 0 : 1));
        List<Object> recommend = new ArrayList<>();
        for (Book o : others.subList(0, Math.min(6, others.size()))) {
            recommend.add(m("bookId", o.id, "bookName", o.name, "cover", c.url(Catalog.cover(o))));
        }
        return ok(m("bookId", b.id, "bookName", b.name, "bookAuthor", b.author, "cateString", catalog.cateName(b),
                "intro", b.intro, "cover", c.url(Catalog.cover(b)), "lastUpdateChapterName", catalog.last(b).title,
                "wordCount", b.words, "cate", b.category, "chapterSize", b.chapters.size(),
                "editorWords", b.editorWords, "views", state.views(b), "commentTotalSize", all.size(),
                "score", (int) Math.round(state.score(b)), "comments", comments, "tags", tags,
                "bookCompleteState", b.status, "limitFree", catalog.limitFree(b),
                "hasAddShelf", u != null && u.shelf.contains(b.id), "recommendBooks", recommend));
    }

    private Reply table(Call c) {
        Book b = catalog.book(c.q("id"));
        if (b == null) return fail(404, "No such book");
        User u = state.user(c.key());
        List<Object> out = new ArrayList<>();
        for (Chapter ch : b.chapters) out.add(m("id", ch.id, "title", ch.title, "payState", state.payState(u, ch)));
        return ok(m("chapters", out));
    }

    /** The text of a free, limited-free or bought chapter; 201 for a locked one. */
    private Reply chapterText(Call c) {
        Chapter ch = catalog.chapter(c.q("id"));
        if (ch == null) return fail(404, "No such chapter");
        if (state.payState(state.user(c.key()), ch) == -1) {
            return fail(201, "This chapter is locked. Unlock it with coins to read on.");
        }
        return ok(m("chapterId", ch.id, "title", ch.title, "content", ch.content));
    }

    private Map<String, Object> config(User u, Chapter ch) {
        Chapter last = catalog.last(ch.book);
        boolean locked = state.payState(u, ch) == -1;
        return m("chapterId", ch.id, "bidBalance", u == null ? 0 : u.bid, "couponBalance", u == null ? 0 : u.coupon(),
                "consumeCount", state.price(u, ch), "chapterIndex", ch.index, "lastChapterId", last.id,
                "lastChapterIndex", last.index, "originConsumeCount", locked ? ch.price : 0,
                "vip", u != null && u.vip());
    }

    private Reply chapterConfig(Call c) {
        Chapter ch = catalog.chapter(c.q("id"));
        if (ch == null) return fail(404, "No such chapter");
        return ok(config(state.user(c.key()), ch));
    }

    /** Buys one chapter: its price comes off the balance (bonus coins first) and it is unlocked. */
    private Reply chapterOrder(Call c) {
        User u = state.user(c.member());
        if (u == null) return notLoggedIn();
        Chapter ch = catalog.chapter(c.q("id"));
        if (ch == null) return fail(404, "No such chapter");
        int price = state.price(u, ch);
        if (state.payState(u, ch) == -1) {
            if (!u.spend(price, ch.book.name + ": " + ch.title)) {
                return fail(201, "Not enough coins for this chapter", order(u, ch, price));
            }
            u.unlocked.add(ch.id);
        }
        return ok(order(u, ch, price));
    }

    private static Map<String, Object> order(User u, Chapter ch, int price) {
        return m("chapterId", ch.id, "bidBalance", u.bid, "couponBalance", u.coupon(), "consumeCount", price,
                "chapterIndex", ch.index);
    }

    /** Batch options after the current chapter: each size shorter than what is left, and "all the rest". */
    private Reply batchOptions(Call c) {
        Chapter current = catalog.chapter(c.q("chapterId"));
        if (current == null) return fail(404, "No such chapter");
        User u = state.user(c.key());
        List<Chapter> rest = current.book.chapters.subList(current.index + 1, current.book.chapters.size());
        boolean locked = false;
        for (Chapter ch : rest) locked |= state.payState(u, ch) == -1;
        List<Object> options = new ArrayList<>();
        for (BatchOption o : catalog.data.batchOptions) {
            if (!locked || (o.size > 0 && o.size >= rest.size())) continue;
            int size = o.size > 0 ? o.size : rest.size();
            options.add(m("code", o.code, "title", String.format(o.title, size), "showDiscount", o.discount < 10,
                    "intDiscount", true, "discount", o.discount, "fDiscount", (float) o.discount));
        }
        return ok(m("config", options, "vip", u != null && u.vip(), "bidBalance", u == null ? 0 : u.bid,
                "couponBalance", u == null ? 0 : u.coupon()));
    }

    private BatchOption option(String code) {
        for (BatchOption o : catalog.data.batchOptions) if (o.code.equals(code)) return o;
        return null;
    }

    /** The chapters an option covers, from the given first chapter on. */
    private static List<Chapter> range(Chapter first, BatchOption o) {
        List<Chapter> all = first.book.chapters;
        int end = o.size > 0 ? Math.min(all.size(), first.index + o.size) : all.size();
        return all.subList(first.index, end);
    }

    /** {user's price of the locked chapters in range, that price after the option's discount}. */
    private int[] cost(User u, List<Chapter> range, BatchOption o) {
        int origin = 0;
        for (Chapter ch : range) origin += state.price(u, ch);
        return new int[]{origin, origin * o.discount / 10};
    }

    private Reply batchPrice(Call c) {
        Chapter first = catalog.chapter(c.q("chapterId"));
        BatchOption o = option(c.text("code"));
        if (first == null || o == null) return fail(404, "No such chapter or option");
        List<Chapter> range = range(first, o);
        int[] cost = cost(state.user(c.key()), range, o);
        return ok(m("chapterId", first.id, "size", range.size(), "originResourceCount", cost[0],
                "discountResourceCount", cost[1], "startIndex", first.index, "code", o.code));
    }

    /** Buys a batch at its discounted price and unlocks its locked chapters. */
    private Reply batchOrder(Call c) {
        User u = state.user(c.member());
        if (u == null) return notLoggedIn();
        Chapter first = catalog.chapter(c.q("chapterId"));
        BatchOption o = option(c.text("code"));
        if (first == null || o == null) return fail(404, "No such chapter or option");
        List<Chapter> range = range(first, o);
        int price = cost(u, range, o)[1];
        Chapter last = range.get(range.size() - 1);
        String from = first.book.name + ": " + first.title + " - " + last.title;
        if (!u.spend(price, from)) return fail(201, "Not enough coins for these chapters");
        for (Chapter ch : range) if (state.payState(u, ch) == -1) u.unlocked.add(ch.id);
        return ok(m("chapterId", first.id, "size", range.size(), "bidBalance", u.bid, "couponBalance", u.coupon(),
                "chapterIndex", first.index, "consumeCount", price));
    }

    /** content = {"logs":[{"chapterId","page","createTs"}]}: the newest position per book is kept. */
    private Reply recordReading(Call c) {
        User u = state.user(c.key());
        if (u == null) return notLoggedIn();
        List<JsonElement> logs = new ArrayList<>();
        try {
            JsonObject root = JsonParser.parseString(c.text("content")).getAsJsonObject();
            if (root.has("logs")) root.getAsJsonArray("logs").forEach(logs::add);
        } catch (RuntimeException e) {
            return fail(400, "content is not a reading log");
        }
        for (JsonElement e : logs) {
            JsonObject log = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            Chapter ch = log.has("chapterId") ? catalog.chapters.get(log.get("chapterId").getAsLong()) : null;
            if (ch == null) continue;
            long ts = log.has("createTs") ? log.get("createTs").getAsLong() : State.now();
            State.Read r = u.reads.get(ch.book.id);
            if (r != null && r.createTs > ts) continue;
            if (r == null) u.reads.put(ch.book.id, r = new State.Read());
            r.chapterId = ch.id;
            r.page = log.has("page") ? log.get("page").getAsInt() : 0;
            r.createTs = ts;
        }
        return ok(null);
    }

    private Reply history(Call c) {
        User u = state.user(c.key());
        if (u == null) return notLoggedIn();
        List<Map.Entry<Long, State.Read>> reads = new ArrayList<>(u.reads.entrySet());
        reads.sort((a, b) -> Long.compare(b.getValue().createTs, a.getValue().createTs));
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, State.Read> e : page(reads, c.page())) {
            Book b = catalog.books.get(e.getKey());
            Chapter ch = catalog.chapters.get(e.getValue().chapterId);
            out.add(m("bookId", b.id, "bookTitle", b.name, "bookCover", c.url(Catalog.cover(b)),
                    "chapterId", ch.id, "chapterTitle", ch.title, "createTs", e.getValue().createTs));
        }
        return ok(out);
    }

    /** The shelf, last added first. */
    private Reply shelf(Call c) {
        User u = state.user(c.key());
        if (u == null) return notLoggedIn();
        List<Object> out = new ArrayList<>();
        for (Long id : ReaderServer.reversed(new ArrayList<>(u.shelf))) {
            out.add(state.shelfRow(u, catalog.books.get(id), c));
        }
        return ok(out);
    }

    /** bookIds: a comma list that may end with ","; unknown ids are skipped. */
    private Reply changeShelf(Call c, boolean add) {
        User u = state.user(c.key());
        if (u == null) return notLoggedIn();
        for (String piece : c.text("bookIds").split(",")) {
            Book b = catalog.book(piece);
            if (b == null) continue;
            if (add) u.shelf.add(b.id);
            else u.shelf.remove(b.id);
        }
        return ok(null);
    }
}
