/*
 * Replacement for the app's REST server: the store and catalogue calls (store tabs and modules,
 * module lists, categories, charts, completed, limited-free and featured lists, topics, tags,
 * search and hot words, install and end-of-book recommendations, deep-link book).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.ToDoubleFunction;

import server.Catalog.Book;
import server.ReaderServer.Call;
import server.ReaderServer.Reply;

import static server.ReaderServer.fail;
import static server.ReaderServer.m;
import static server.ReaderServer.ok;
import static server.ReaderServer.page;

/**
 * Registers GET routes on the ReaderServer and answers each one from the shared State and its
 * Catalog. Handlers read the path tail, gender and page from the Call and return ok with maps, or
 * fail(404) for an unknown tab, list, category, chart, topic or book. Book lists are taken from
 * catalog lists or scans of catalog.books, then ordered with State.byViews and State.genderFirst,
 * cut with page, and shaped by State.sub, card or shelfRow. Apart from state.user making a user on
 * first sight, search is the only handler here that changes state. It marks the caller as having
 * searched, and it counts the word when page 1 finds books; hotWords then puts those counted words
 * ahead of the catalog's words for the gender.
 */
final class StoreCalls {
    private final State state;
    private final Catalog catalog;

    StoreCalls(State state) {
        this.state = state;
        this.catalog = state.catalog;
    }

    void register(ReaderServer s) {
        s.route("GET", "/home2", this::home);
        s.route("GET", "/home2/*", this::homeTab);
        s.route("GET", "/module2/*", c -> module(c, c.tail, -1));
        s.route("GET", "/module", c -> module(c, c.text("moduleType"), c.num("gender", 0)));
        s.route("GET", "/category", this::categories);
        s.route("GET", "/category/*", this::categoryBooks);
        s.route("GET", "/category2/*", this::categoryRanking);
        s.route("GET", "/chart", this::charts);
        s.route("GET", "/chart/*", this::chart);
        s.route("GET", "/wanben", this::completed);
        s.route("GET", "/xianmian", c -> timed(c, catalog.data.limitFree, catalog.limitFreeEnd));
        s.route("GET", "/jingxuan", c -> timed(c, catalog.data.featured, catalog.featuredEnd));
        s.route("GET", "/zhuanti/*", this::topic);
        s.route("GET", "/search", this::search);
        s.route("GET", "/hot_search_words", this::hotWords);
        s.route("GET", "/tag/list", this::tag);
        s.route("GET", "/install_recommend_books", this::installRecommend);
        s.route("GET", "/dp/book", this::deepLinkBook);
        s.route("GET", "/book_end_recommend_books", this::endRecommend);
    }

    /** Store tabs; the tab of the asked gender is selected. */
    private Reply home(Call c) {
        int gender = c.num("gender", 0);
        JsonArray tabs = catalog.tabs();
        boolean any = false;
        for (JsonElement e : tabs) any |= e.getAsJsonObject().get("gender").getAsInt() == gender;
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            JsonObject t = tabs.get(i).getAsJsonObject();
            boolean select = any ? t.get("gender").getAsInt() == gender : i == 0;
            out.add(m("title", t.get("title").getAsString(), "select", select, "code", t.get("code").getAsString()));
        }
        return ok(m("tabs", out));
    }

    /** The modules of a tab: fixed items (banner, navi, list_*) or the books of a module list. */
    private Reply homeTab(Call c) {
        JsonObject tab = catalog.tab(c.tail);
        if (tab == null) return fail(404, "No such tab");
        List<Object> modules = new ArrayList<>();
        for (JsonElement e : tab.getAsJsonArray("modules")) {
            JsonObject mod = e.getAsJsonObject();
            String title = mod.has("title") ? mod.get("title").getAsString() : null;
            String code = null;
            List<Object> data = new ArrayList<>();
            if (mod.has("items")) {
                for (JsonElement item : mod.getAsJsonArray("items")) {
                    JsonObject copy = item.getAsJsonObject().deepCopy();
                    for (String k : new String[]{"cover", "icon"}) {
                        if (copy.has(k)) copy.addProperty(k, c.url(copy.get(k).getAsString()));
                    }
                    data.add(copy);
                }
            } else {
                Catalog.BookList list = catalog.lists.get(mod.get("list").getAsString());
                code = list.code;
                if (title == null) title = list.title;
                List<Book> books = catalog.books(list.bookIds);
                int count = mod.has("count") ? mod.get("count").getAsInt() : books.size();
                for (Book b : books.subList(0, Math.min(count, books.size()))) data.add(state.card(b, c));
            }
            modules.add(m("layout", mod.get("layout").getAsString(), "title", title, "code", code,
                    "more", mod.has("more") && mod.get("more").getAsBoolean(), "data", data));
        }
        return ok(m("modules", modules));
    }

    /** A module list, paged; gender (>= 0) puts that audience's books first. */
    private Reply module(Call c, String code, int gender) {
        Catalog.BookList list = catalog.lists.get(code);
        if (list == null) return fail(404, "No such list");
        List<Book> books = catalog.books(list.bookIds);
        if (gender >= 0) books = State.genderFirst(books, gender);
        return ok(m("title", list.title, "books", state.subs(page(books, c.page()), c)));
    }

    private Reply categories(Call c) {
        List<Object> out = new ArrayList<>();
        for (Catalog.Category k : catalog.data.categories) {
            out.add(m("id", k.id, "title", k.title, "icon", c.url(k.icon)));
        }
        return ok(out);
    }

    private List<Book> inCategory(String id) {
        long cat = Long.parseLong(id);
        List<Book> out = new ArrayList<>();
        for (Book b : catalog.books.values()) if (b.category == cat) out.add(b);
        return state.byViews(out);
    }

    private boolean knownCategory(String id) {
        for (Catalog.Category k : catalog.data.categories) if (String.valueOf(k.id).equals(id)) return true;
        return false;
    }

    private Reply categoryBooks(Call c) {
        if (!knownCategory(c.tail)) return fail(404, "No such category");
        return ok(state.subs(page(inCategory(c.tail), c.page()), c));
    }

    /** A category ranked by readers; completeState 1 completed, 0 ongoing, absent all. */
    private Reply categoryRanking(Call c) {
        if (!knownCategory(c.tail)) return fail(404, "No such category");
        int complete = c.num("completeState", -1);
        List<Book> books = new ArrayList<>();
        for (Book b : inCategory(c.tail)) if (complete < 0 || b.status == complete) books.add(b);
        return ok(m("books", state.subs(page(books, c.page()), c)));
    }

    private Reply charts(Call c) {
        List<Object> out = new ArrayList<>();
        for (Catalog.Chart ch : catalog.data.charts) out.add(m("title", ch.title, "type", ch.type));
        return ok(out);
    }

    /** A whole chart (the app sends no page): books by the chart's measure, the asked gender first on ties. */
    private Reply chart(Call c) {
        Catalog.Chart chart = null;
        for (Catalog.Chart ch : catalog.data.charts) if (ch.type.equals(c.tail)) chart = ch;
        if (chart == null) return fail(404, "No such chart");
        int gender = c.num("gender", 0);
        ToDoubleFunction<Book> measure = "score".equals(chart.rank) ? state::score
                : "shelves".equals(chart.rank) ? state::shelves : b -> state.views(b);
        List<Book> books = State.genderFirst(new ArrayList<>(catalog.books.values()), gender);
        books.sort(Comparator.comparingDouble(measure).reversed());
        return ok(state.subs(books, c));
    }

    private Reply completed(Call c) {
        List<Book> books = new ArrayList<>();
        for (Book b : catalog.books.values()) if (b.status == 1) books.add(b);
        return ok(state.subs(page(State.genderFirst(books, c.num("gender", 0)), c.page()), c));
    }

    /** Limited-free or featured books with the end of the offer (ms); none once it has ended. */
    private Reply timed(Call c, Catalog.Timed list, long end) {
        List<Book> books = System.currentTimeMillis() < end ? catalog.books(list.bookIds) : new ArrayList<>();
        books = State.genderFirst(books, c.num("gender", 0));
        return ok(m("books", state.subs(page(books, c.page()), c), "expireTimestamp", end));
    }

    private Reply topic(Call c) {
        for (Catalog.Topic t : catalog.data.topics) {
            if (t.id.equals(c.tail)) {
                return ok(m("listCover", c.url(t.cover), "books", state.subs(catalog.books(t.bookIds), c)));
            }
        }
        return fail(404, "No such topic");
    }

    /** Books whose title or author holds q (any case), paged. A search that finds books counts for hot words. */
    private Reply search(Call c) {
        String q = c.text("q").toLowerCase(Locale.ROOT);
        List<Book> found = new ArrayList<>();
        if (!q.isEmpty()) {
            for (Book b : catalog.books.values()) {
                if (b.name.toLowerCase(Locale.ROOT).contains(q) || b.author.toLowerCase(Locale.ROOT).contains(q)) {
                    found.add(b);
                }
            }
        }
        State.User u = state.user(c.key());
        if (u != null && !q.isEmpty()) u.searched = true;
        if (!found.isEmpty() && c.page() == 1) state.searches.merge(q, 1, Integer::sum);
        List<Object> out = new ArrayList<>();
        for (Book b : page(found, c.page())) {
            out.add(m("bookId", b.id, "title", b.name, "cover", c.url(Catalog.cover(b)), "cateName",
                    catalog.cateName(b), "intro", b.intro, "bookCompleteState", b.status));
        }
        return ok(out);
    }

    /** The words searched most, then the editors' words for the gender; ten at most. */
    private Reply hotWords(Call c) {
        List<Map.Entry<String, Integer>> searched = new ArrayList<>(state.searches.entrySet());
        searched.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        Set<String> words = new LinkedHashSet<>();
        for (Map.Entry<String, Integer> e : searched) words.add(e.getKey());
        List<String> seed = catalog.data.hotWords.get(String.valueOf(c.num("gender", 0)));
        if (seed == null) seed = catalog.data.hotWords.get("0");
        for (String w : seed) {
            if (!words.contains(w.toLowerCase(Locale.ROOT))) words.add(w);
        }
        List<String> out = new ArrayList<>(words);
        return ok(out.subList(0, Math.min(10, out.size())));
    }

    private Reply tag(Call c) {
        String tag = c.text("tagId");
        List<Book> books = new ArrayList<>();
        for (Book b : catalog.books.values()) {
            for (String t : b.tags) if (t.equalsIgnoreCase(tag)) books.add(b);
        }
        return ok(m("title", tag, "books", state.subs(page(books, c.page()), c)));
    }

    private Reply installRecommend(Call c) {
        List<Long> ids = catalog.data.installRecommend.get(String.valueOf(c.num("gender", 0)));
        if (ids == null) ids = catalog.data.installRecommend.get("0");
        List<Object> out = new ArrayList<>();
        for (Book b : catalog.books(ids)) out.add(state.shelfRow(null, b, c));
        return ok(out);
    }

    private Reply deepLinkBook(Call c) {
        Book b = catalog.book(c.q("bookId"));
        if (b == null) return fail(404, "No such book");
        return ok(m("bookId", b.id, "bookTitle", b.name, "bookCover", c.url(Catalog.cover(b)),
                "bookCompleteState", b.status, "bookDesc", b.intro));
    }

    /** After a book: books of the same category first, then the most read; none the reader has opened. */
    private Reply endRecommend(Call c) {
        Book done = catalog.book(c.q("id"));
        if (done == null) return fail(404, "No such book");
        State.User u = state.user(c.key());
        List<Book> pick = new ArrayList<>();
        for (Book b : state.byViews(new ArrayList<>(catalog.books.values()))) {
            if (b != done && (u == null || !u.reads.containsKey(b.id))) pick.add(b);
        }
        pick.sort(Comparator.comparingInt(b -> b.category == done.category ? 0 : 1));
        List<Object> out = new ArrayList<>();
        for (Book b : pick.subList(0, Math.min(4, pick.size()))) {
            Catalog.Chapter first = b.chapters.get(0);
            Catalog.Chapter next = b.chapters.get(Math.min(1, b.chapters.size() - 1));
            out.add(m("bookId", b.id, "bookName", b.name, "author", b.author, "intro", b.intro,
                    "cover", c.url(Catalog.cover(b)), "cateName", catalog.cateName(b),
                    "bookScore", String.format(Locale.ROOT, "%.1f", state.score(b)), "badge", "",
                    "sampleTitle", first.title, "sampleParagraph", Catalog.firstParagraph(first.content),
                    "sampleNextChapterTitle", next.title, "sampleNextChapterId", next.id,
                    "wordCount", b.words, "views", state.views(b), "bookTags", b.tags,
                    "bookCompleteState", b.status));
        }
        return ok(m("recommendBooks", out));
    }
}
