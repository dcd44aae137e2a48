/*
 * Replacement for the app's REST server: the catalogue. Loads stubs/server/data/catalog.json once
 * (books and their chapters, categories, charts, lists, store tabs, products, gifts, seed comments)
 * and gives each chapter its id (bookId * 100 + number) and place in the book.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
    static final class Chapter {
        String title;
        int price;
        String content;
        transient long id;
        transient int index;
        transient Book book;
    }

    static final class Book {
        long id;
        String name;
        String author;
        String intro;
        String editorWords;
        long category;
        int gender;
        int status;
        long views;
        List<String> tags;
        List<Chapter> chapters;
        transient int words;
    }

    static final class Category {
        long id;
        String title;
        String icon;
    }

    static final class Chart {
        String type;
        String title;
        String rank;
    }

    static final class BookList {
        String code;
        String title;
        List<Long> bookIds;
    }

    static final class Timed {
        List<Long> bookIds;
        int hours;
    }

    static final class Topic {
        String id;
        String title;
        String cover;
        List<Long> bookIds;
    }

    static final class Product {
        String id;
        String price;
        int bidCount;
        int couponCount;
        int vipCouponCount;
        String type;
        int moreCouponCount;
    }

    static final class VipPlan {
        String productId;
        String name;
        String price;
        int days;
    }

    static final class BatchOption {
        String code;
        String title;
        int size;
        int discount;
    }

    static final class Task {
        int code;
        String title;
        String detail;
        int giftCount;
    }

    static final class SeedComment {
        long bookId;
        String userName;
        String content;
        int score;
        int likes;
        int daysAgo;
    }

    /** The whole data file, by Gson from its keys. */
    static final class Data {
        List<Category> categories;
        List<Book> books;
        List<Chart> charts;
        List<BookList> lists;
        JsonArray tabs;
        Timed limitFree;
        Timed featured;
        List<Topic> topics;
        Map<String, List<String>> hotWords;
        Map<String, List<Long>> installRecommend;
        List<Product> products;
        List<Product> recProducts;
        /** The ways to pay besides the store (DPopVO): firstV, i = [{id, name, iconUrl, url}]. */
        JsonObject payMethods;
        List<VipPlan> vipPlans;
        int vipChapterDiscount;
        List<BatchOption> batchOptions;
        List<Integer> checkIn;
        int couponExpireDays;
        int rewardAdInterval;
        List<Task> dailyTasks;
        List<Task> newUserTasks;
        List<SeedComment> comments;
    }

    final Data data;
    final Map<Long, Book> books = new LinkedHashMap<>();
    final Map<Long, Chapter> chapters = new HashMap<>();
    final Map<String, BookList> lists = new HashMap<>();
    /** Limited-free and featured lists end this long after the start (epoch ms). */
    final long limitFreeEnd;
    final long featuredEnd;

    private Catalog(Data data) {
        this.data = data;
        for (Book b : data.books) {
            books.put(b.id, b);
            for (int i = 0; i < b.chapters.size(); i++) {
                Chapter c = b.chapters.get(i);
                c.index = i;
                c.id = b.id * 100 + i + 1;
                c.book = b;
                chapters.put(c.id, c);
                String t = c.content.trim();
                b.words += t.isEmpty() ? 0 : t.split("\\s+").length;
            }
        }
        for (BookList l : data.lists) lists.put(l.code, l);
        long now = System.currentTimeMillis();
        limitFreeEnd = now + data.limitFree.hours * 3600_000L;
        featuredEnd = now + data.featured.hours * 3600_000L;
    }

    static Catalog load(File dir) throws IOException {
        File f = new File(dir, "catalog.json");
        try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
            return new Catalog(ReaderServer.GSON.fromJson(r, Data.class));
        }
    }

    Book book(String id) {
        try {
            return books.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    Chapter chapter(String id) {
        try {
            return chapters.get(Long.parseLong(id.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    List<Book> books(List<Long> ids) {
        List<Book> out = new ArrayList<>();
        for (Long id : ids) {
            Book b = books.get(id);
            if (b != null) out.add(b);
        }
        return out;
    }

    String cateName(Book b) {
        for (Category c : data.categories) if (c.id == b.category) return c.title;
        return "";
    }

    boolean limitFree(Book b) {
        return System.currentTimeMillis() < limitFreeEnd && data.limitFree.bookIds.contains(b.id);
    }

    Chapter last(Book b) {
        return b.chapters.get(b.chapters.size() - 1);
    }

    static String cover(Book b) {
        return "/cover/" + b.id + ".png";
    }

    /** First paragraph of a text. */
    static String firstParagraph(String text) {
        String t = text.trim();
        int cut = t.indexOf("\n\n");
        return cut < 0 ? t : t.substring(0, cut);
    }

    Product product(String id) {
        for (Product p : data.products) if (p.id.equals(id)) return p;
        for (Product p : data.recProducts) if (p.id.equals(id)) return p;
        return null;
    }

    VipPlan vipPlan(String id) {
        for (VipPlan v : data.vipPlans) if (v.productId.equals(id)) return v;
        return null;
    }

    Task task(int code) {
        for (Task t : data.dailyTasks) if (t.code == code) return t;
        for (Task t : data.newUserTasks) if (t.code == code) return t;
        return null;
    }

    JsonArray tabs() {
        return data.tabs;
    }

    JsonObject tab(String code) {
        for (int i = 0; i < data.tabs.size(); i++) {
            JsonObject t = data.tabs.get(i).getAsJsonObject();
            if (t.get("code").getAsString().equals(code)) return t;
        }
        return null;
    }
}
