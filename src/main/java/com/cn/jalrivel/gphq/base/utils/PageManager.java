package com.cn.jalrivel.gphq.base.utils;

/**
 * Paging helper. Subclasses send the request in load(page, pageSize); pages start at 1.
 * loadPage(true) asks for the first page, loadPage(false) for the page after the last loaded one.
 * The callback reports the outcome with finishLoad: only a successful load moves the current page.
 */
public abstract class PageManager {
    /** Same as SwipRecycle's MAXSIZE, so a full first page lets the list load more. */
    public static final int DEFAULT_PAGE_SIZE = 15;

    private int pageSize;
    /** Last page loaded successfully (0 = none yet). */
    private int currentPage = 0;
    /** Page of the request in flight, or of the last request. */
    private int loadingPage = 1;

    public PageManager() {
        this(DEFAULT_PAGE_SIZE);
    }

    public PageManager(int pageSize) {
        this.pageSize = pageSize;
    }

    public abstract void load(int page, int pageSize);

    public void loadPage(boolean firstPage) {
        loadingPage = firstPage ? 1 : currentPage + 1;
        load(loadingPage, pageSize);
    }

    /**
     * Whether the request being answered asked for the first page (read before finishLoad).
     */
    public boolean isFirstPage() {
        return loadingPage == 1;
    }

    public void finishLoad(boolean success) {
        if (success) {
            currentPage = loadingPage;
        }
    }
}
