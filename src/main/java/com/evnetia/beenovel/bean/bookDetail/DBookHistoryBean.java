/*
 * Records a reading position (book id, chapter id, chapter index, page position) and writes it to,
 * or reads it from, a file using Java object serialization. save overwrites the file with one
 * object. read returns null when the file is missing or deserialization fails, so callers must
 * handle null.
 */
package com.evnetia.beenovel.bean.bookDetail;

import com.evnetia.beenovel.utils.FileUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 书籍历史记录Bean
 */

public class DBookHistoryBean implements Serializable {
	
	private static final long serialVersionUID = 4212145943113568243L;
	private int chapter=0; 
	private int pagePos=0;
	public DBookHistoryBean() {
	}

	/**
	 * Note the argument order: bookId, then chapterId, then chapter index, then pagePos.
	 */
	public DBookHistoryBean(String bookId, long chapterId, int chapter, int pagePos) {
		this.bookId = bookId;
		this.chapter = chapter;
		this.pagePos = pagePos;
		this.chapterId = chapterId;
	}
	
	private long chapterId=0;

	public long getChapterId() {
		return chapterId;
	}

	public void setChapterId(long chapterId) {
		this.chapterId = chapterId;
	}

	private String bookId;

	public String getBookId() {
		return bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public int getChapter() {
		return chapter;
	}

	public void setChapter(int chapter) {
		this.chapter = chapter;
	}

	public int getPagePos() {
		return pagePos;
	}

	public void setPagePos(int pagePos) {
		this.pagePos = pagePos;
	}
	
	/*
	 * 保存在本地
	 */
	public static void save(String path, DBookHistoryBean dBook) {
		// Try-with-resources closes both streams even when writing fails. Exceptions are printed
		// and not rethrown, so the caller gets no signal that saving failed.
		try (FileOutputStream out = new FileOutputStream(path);
			 ObjectOutputStream oos = new ObjectOutputStream(out)) {
			oos.writeObject(dBook);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * 从本地读取
	 */
	public static DBookHistoryBean read(String path) {
		DBookHistoryBean history = null;
		// Returning early avoids opening a stream on a missing file, which would otherwise throw
		// FileNotFoundException and print a trace.
		if (!FileUtils.isExistsFile(path)) {
			return null;
		}
		try (FileInputStream in = new FileInputStream(path);
			 ObjectInputStream ois = new ObjectInputStream(in)) {
			// If the file holds another type, the cast throws ClassCastException; the catch below
			// handles it, leaving history null.
			history = (DBookHistoryBean) ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return history;
	}
}
