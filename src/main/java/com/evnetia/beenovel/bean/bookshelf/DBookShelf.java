/*
 * Holds one book's shelf data and builds DRecommend.RecommendBooks list items from it. All three
 * builders share a base mapping. The numeric id becomes a string that also fills author, the
 * chapter size becomes newChaptersCount, and the title fills both title and shortIntro. The
 * selection, top and cp flags are cleared. The one-argument builder also takes the update time and
 * reading progress from an existing item and decides showRefresh. toJoinedCollectionBook instead
 * fills the chapter fields from this entry. Each call returns a new item, so callers can change
 * the result without touching this bean.
 */
package com.evnetia.beenovel.bean.bookshelf;

import java.io.Serializable;

/**
 * Serializable shelf entry keyed by a numeric book id. The toCollectionBook methods turn it into the list
 * item type used by the shelf views.
 */
public class DBookShelf implements Serializable {
    private static final long serialVersionUID = 8586018847338241545L;
    private long bookId;
    private String bookTitle;
    private String bookCover;
    private int hasRead;
    private long chapterId;
    private String chapterTitle;
    private int chapterSize;

    public int getChapterSize() {
        return chapterSize;
    }

    public void setChapterSize(int chapterSize) {
        this.chapterSize = chapterSize;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    /**
     * otherBook is read without a null check, so it must be non-null. The result is a new object,
     * and otherBook is left unchanged.
     */
    public DRecommend.RecommendBooks toCollectionBook(DRecommend.RecommendBooks otherBook){
        DRecommend.RecommendBooks book = new DRecommend.RecommendBooks();
        book._id = bookId + "";
        // author holds the id text, not a name. For example, bookId 42 gives "42" for both _id and
        // author.
        book.author = bookId + "";
        book.newChaptersCount = getChapterSize();
        book.isSeleted = false;
        book.isTop = false;
        book.cover = getBookCover();
        book.hasCp = false;
        book.title = getBookTitle();
        book.shortIntro = getBookTitle();
        book.updated = otherBook.updated;

        int otherBookNewChaptersCount = otherBook.newChaptersCount;
        // Flags new chapters only when this entry's size is larger than the other item's count and
        // that count is known (non-zero). For example, 12 vs 10 gives true, 12 vs 0 gives false,
        // and 10 vs 10 gives false.
        if (book.newChaptersCount > otherBookNewChaptersCount && otherBookNewChaptersCount != 0){
            book.showRefresh = true;
        }else{
            book.showRefresh = false;
        }
        // Reading progress and chapter totals come from the existing item, because this bean holds
        // only the current chapter.
        book.lastReadChapter = otherBook.lastReadChapter;
        book.lastChapter = otherBook.lastChapter;
        book.chaptersCount = otherBook.chaptersCount;

        return book;
    }

    /**
     * Same base mapping as toCollectionBook(otherBook), with no other book to copy from. Updated
     * is empty, showRefresh stays false, and the reading-progress fields stay null.
     */
    public DRecommend.RecommendBooks toCollectionBook(){
        DRecommend.RecommendBooks book = new DRecommend.RecommendBooks();
        book._id = getBookId() + "";
        book.author = book._id;
        book.newChaptersCount = getChapterSize();
        book.isSeleted = false;
        book.isTop = false;
        book.cover = getBookCover();
        book.hasCp = false;
        book.title = getBookTitle();
        book.shortIntro = getBookTitle();
        book.updated = "";

        return book;
    }

    /**
     * Like toCollectionBook(), but also fills lastChapter from the chapter title, uses the chapter
     * size as both chapter counts, and marks the item as already on the shelf.
     */
    public DRecommend.RecommendBooks toJoinedCollectionBook(){
        DRecommend.RecommendBooks book = new DRecommend.RecommendBooks();
        book._id = getBookId() + "";
        book.author = book._id;
        book.newChaptersCount = getChapterSize();
        book.isSeleted = false;
        book.isTop = false;
        book.cover = getBookCover();
        book.hasCp = false;
        book.title = getBookTitle();
        book.shortIntro = getBookTitle();
        book.updated = "";
        book.lastChapter = getChapterTitle();
        book.newChaptersCount = getChapterSize();
        book.isJoinCollection = true;
        book.chaptersCount = getChapterSize();
        return book;
    }
}
