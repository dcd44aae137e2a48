/*
 * Holds one recommended book's display data: id, name, author, intro, cover, category name, a
 * score kept as text, a badge, counts, string tags, and a sample passage with the title and id of
 * the chapter after it. Only isCompleteBook and getBookStringId compute anything; every other
 * member stores or returns its field as given. Compared with DBookBean, it names the author and
 * category fields differently and keeps the score and tags as plain strings.
 */
package com.evnetia.beenovel.bean.bookDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐书籍实体类
 */

public class DReBookBean implements Serializable {
    /**
     * Fixed serialization version. Changing it or changing the fields incompatibly breaks reading
     * instances serialized earlier.
     */
    private static final long serialVersionUID = 1273959727102699142L;
    private long bookId;//书籍id
    private String bookName; //书籍名称
    private String author; //作者名称
    private String intro; //书籍简介
    private String cover;//书籍封面
    private String cateName;//书籍类别名称
    /**
     * The score is stored as a String, so no parsing or range check happens here; it is returned
     * exactly as set.
     */
    private String bookScore;//书籍分数
    private String badge;
    private String sampleTitle;
    private String sampleParagraph;
    private String sampleNextChapterTitle;
    /**
     * A primitive id, so it reads 0 until set rather than null.
     */
    private long sampleNextChapterId;
    private int wordCount;
    private long views;
    /**
     * null until setBookTags runs; callers must check before iterating.
     */
    private List<String> bookTags;

    public long getViews() {
        return views;
    }

    public void setBookTags(List<String> bookTags) {
        this.bookTags = bookTags;
    }

    public List<String> getBookTags() {
        return bookTags;
    }

    public void setViews(long views) {
        this.views = views;
    }

    public void setBookCompleteState(int bookCompleteState) {
        this.bookCompleteState = bookCompleteState;
    }

    public int getBookCompleteState() {
        return bookCompleteState;
    }

    /**
     * Declared after its accessors, which Java allows. Only the value 1 counts as complete.
     */
    private int bookCompleteState;//书籍完结状态

    /**
     * Example: 1 gives true; 0 (the default when unset) gives false.
     */
    public boolean isCompleteBook() {
        return bookCompleteState == 1;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public long getBookId() {
        return bookId;
    }

    /**
     * Converts the primitive id to decimal text; for example, 5521 gives "5521", and an unset id
     * gives "0".
     */
    public String getBookStringId() {
        return bookId + "";
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getBookScore() {
        return bookScore;
    }

    public void setBookScore(String bookScore) {
        this.bookScore = bookScore;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getSampleTitle() {
        return sampleTitle;
    }

    public void setSampleTitle(String sampleTitle) {
        this.sampleTitle = sampleTitle;
    }

    public String getSampleParagraph() {
        return sampleParagraph;
    }

    public void setSampleParagraph(String sampleParagraph) {
        this.sampleParagraph = sampleParagraph;
    }

    public String getSampleNextChapterTitle() {
        return sampleNextChapterTitle;
    }

    public void setSampleNextChapterTitle(String sampleNextChapterTitle) {
        this.sampleNextChapterTitle = sampleNextChapterTitle;
    }

    public long getSampleNextChapterId() {
        return sampleNextChapterId;
    }

    public void setSampleNextChapterId(long sampleNextChapterId) {
        this.sampleNextChapterId = sampleNextChapterId;
    }
}
