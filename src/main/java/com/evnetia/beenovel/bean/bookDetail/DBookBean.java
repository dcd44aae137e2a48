/*
 * Holds one book's detail data as a mutable serializable object: its id, text fields, counts,
 * comments, tags and a list of recommended books of the same type. Only two members compute
 * anything. isCompleteBook compares the completion state with 1, and getBookStringId turns the
 * numeric id into text. Every other member stores or returns its field unchanged. Because
 * recommendBooks holds further DBookBean instances, serializing one book also serializes its
 * recommendations and their nested lists.
 */
package com.evnetia.beenovel.bean.bookDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 书籍相关属性
 */

public class DBookBean implements Serializable {
	/**
	 * Fixed serialization version. Changing it, or changing the fields incompatibly, makes
	 * instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 6098488354351936854L;
	private long bookId;//书籍id
	private String bookName; //书籍名称
	private String bookAuthor;//书籍作者
	private String cateString;//所属栏目[都市，角色等等...]
	private String intro;//简介
	private String cover;//封面

	private String lastUpdateChapterName;//最新更新章节
	private int wordCount;//字数
	private int cate;//类型
	private int chapterSize;//章节数
	private String editorWords;//小编寄语
	/**
	 * These counters start at 0, so a book whose data never sets them reports zero.
	 */
	private long views = 0;//人气值
	private int commentTotalSize = 0;//评论条数
	private int score = 0;//评价分数
	/**
	 * comments, tags and recommendBooks have no initializer and stay null until their setters run,
	 * so readers must check for null before iterating.
	 */
	private List<DBookComment> comments;//评论内容
	private List<DBookTag> tags;
	/**
	 * Only the value 1 counts as complete in isCompleteBook; 0 (the default) or any other value
	 * means not complete.
	 */
	private int bookCompleteState;//是否完结
	private boolean limitFree;//是否限免
	private boolean hasAddShelf;//是否已经本地添加

	/**
	 * Stores the caller's list reference itself, so later changes the caller makes to that list
	 * show up here.
	 */
	public void setComments(List<DBookComment> comments) {
		this.comments = comments;
	}

	public List<DBookComment> getComments() {
		return comments;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getCommentTotalSize() {
		return commentTotalSize;
	}

	public void setCommentTotalSize(int commentTotalSize) {
		this.commentTotalSize = commentTotalSize;
	}

	public String getEditorWords() {
		return editorWords;
	}

	public void setEditorWords(String editorWords) {
		this.editorWords = editorWords;
	}

	public long getViews() {
		return views;
	}

	public void setTags(List<DBookTag> tags) {
		this.tags = tags;
	}

	public List<DBookTag> getTags() {
		return tags;
	}

	public void setViews(long views) {
		this.views = views;
	}

	public boolean isLimitFree() {
		return limitFree;
	}

	public void setLimitFree(boolean limitFree) {
		this.limitFree = limitFree;
	}

	public void setBookCompleteState(int bookCompleteState) {
		this.bookCompleteState = bookCompleteState;
	}

	public int getBookCompleteState() {
		return bookCompleteState;
	}

	/**
	 * Example: a state of 1 gives true; 0 or 2 gives false.
	 */
	public boolean isCompleteBook() {
		return this.bookCompleteState == 1;
	}

	public boolean isHasAddShelf() {
		return hasAddShelf;
	}

	public void setHasAddShelf(boolean hasAddShelf) {
		this.hasAddShelf = hasAddShelf;
	}

	/**
	 * Each element is a full DBookBean, so its own comments, tags and recommendations travel with
	 * it when serialized.
	 */
	private List<DBookBean> recommendBooks;//推荐书籍

	public List<DBookBean> getRecommendBooks() {
		return recommendBooks;
	}

	public int getWordCount() {
		return wordCount;
	}

	public void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}

	public void setRecommendBooks(List<DBookBean> recommendBooks) {
		this.recommendBooks = recommendBooks;
	}

	public long getBookId() {
		return bookId;
	}

	/**
	 * Appending to an empty string yields the decimal text of the id; for example, 10234 gives
	 * "10234". The result is never null because bookId is a primitive.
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

	public String getBookAuthor() {
		return bookAuthor;
	}

	public void setBookAuthor(String bookAuthor) {
		this.bookAuthor = bookAuthor;
	}

	public String getCateString() {
		return cateString;
	}

	public void setCateString(String cateString) {
		this.cateString = cateString;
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

	public String getLastUpdateChapterName() {
		return lastUpdateChapterName;
	}

	public void setLastUpdateChapterName(String lastUpdateChapterName) {
		this.lastUpdateChapterName = lastUpdateChapterName;
	}

	public int getCate() {
		return cate;
	}

	public void setCate(int cate) {
		this.cate = cate;
	}

	public int getChapterSize() {
		return chapterSize;
	}

	public void setChapterSize(int chapterSize) {
		this.chapterSize = chapterSize;
	}
}
