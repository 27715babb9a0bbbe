/*
 * Keeps an in-memory list of news items, newest date first, with duplicate ids removed. Each add
 * method records date bounds, a paging flag and an update time, appends under the shared lock,
 * then calls sortAndDeduplicate. Items added with addToVisible false go to a separate deferred
 * list, and pendingCount tracks its size. The date, flag and counter fields are written outside
 * the lock.
 */
package com.mirovel.android.core.modulesportal.news.model;

import com.mirovel.android.core.utilities.date.DateTime;
import com.mirovel.android.core.utilities.date.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Haber listesi icin bellek ici cache.
 */
public class NewsCache {

    /**
     * Guards structural changes to both lists. sortAndDeduplicate takes it again, which works
     * because Java monitors are reentrant.
     */
    private Object lock = new Object();
    private List<NewsEntity> entities;
    private List<NewsEntity> deferredEntities;

    /**
     * Both start at the creation time and become null after clear, so callers must handle null.
     */
    private DateTime firstDate;
    private DateTime lastDate;

    private boolean hasMore;
    private long lastUpdateTime;
    /**
     * Set to deferredEntities.size() after each addEntities call, so duplicate deferred items are
     * counted too.
     */
    private int pendingCount;

    private NewsCache() {
        this.entities = new ArrayList<>();
        this.deferredEntities = new ArrayList<>();
        this.firstDate = DateUtils.now();
        this.lastDate = DateUtils.now();
        this.hasMore = false;
        this.lastUpdateTime = 0;
        this.pendingCount = 0;
    }

    public static NewsCache create() {
        return new NewsCache();
    }

    /**
     * Keeps the first entity for each id in list order, so an entity already cached wins over a
     * newly appended one with the same id. The list is then sorted newest first.
     */
    private void sortAndDeduplicate() {
        synchronized (lock) {
            Set<String> seenIds = new HashSet<>();
            for (Iterator<NewsEntity> it = entities.iterator(); it.hasNext();) {
                NewsEntity entity = it.next();
                if (seenIds.contains(entity.getId())) {
                    it.remove();
                } else {
                    seenIds.add(entity.getId());
                }
            }
            Collections.sort(entities, (p, v) -> compareByDate(p, v));
        }
    }

    /**
     * Arguments are compared in reverse, giving descending dates. For example, a 10:00 item sorts
     * before a 09:00 item.
     */
    private static int compareByDate(NewsEntity p, NewsEntity v) {
        return v.getDate().compareTo(p.getDate());
    }

    /**
     * Returns the internal list itself, so later adds or clears change what the caller holds.
     */
    public List<NewsEntity> getEntities() {
        return entities;
    }

    /**
     * Gelen haberleri cache'e ekler; ilk ve son tarihi gunceller.
     */
    public void addNewerPage(List<NewsEntity> response, int pageSize, int maxCount) {
        // An empty response leaves both date bounds unchanged.
        if (response.size() > 0) {
            firstDate = response.get(0).getDate();
            lastDate = response.get(response.size() - 1).getDate();
        }
        // Uses the count before this page is added. With pageSize 30, maxCount 100 and 50 cached,
        // a 30-item response gives true and a 12-item response gives false.
        hasMore = response.size() >= pageSize && entities.size() < maxCount;
        lastUpdateTime = System.currentTimeMillis();

        synchronized (lock) {
            entities.addAll(response);
        }
        sortAndDeduplicate();
    }

    /**
     * Yeni haberler ekle. addToVisible=false ise deferredEntities'e eklenir.
     */
    public void addEntities(List<NewsEntity> response, boolean addToVisible) {
        if (response.size() > 0) {
            firstDate = response.get(0).getDate();
        }
        lastUpdateTime = System.currentTimeMillis();

        synchronized (lock) {
            if (addToVisible) {
                entities.addAll(response);
            } else {
                // Only the visible list is deduplicated and sorted, so deferred items stay in
                // arrival order.
                deferredEntities.addAll(response);
            }
        }
        sortAndDeduplicate();
        pendingCount = deferredEntities.size();
    }

    /**
     * Sayfalama: eski haberleri cache'e ekle.
     */
    public void addOlderPage(List<NewsEntity> response, int pageSize, int maxCount) {
        // Only the older bound moves. firstDate keeps the value set by newer pages.
        if (response.size() > 0) {
            lastDate = response.get(response.size() - 1).getDate();
        }
        hasMore = response.size() >= pageSize && entities.size() < maxCount;
        lastUpdateTime = System.currentTimeMillis();

        synchronized (lock) {
            entities.addAll(response);
        }
        sortAndDeduplicate();
    }

    public void clear() {
        synchronized (lock) {
            entities.clear();
            deferredEntities.clear();
        }
        lastDate = null;
        firstDate = null;
        lastUpdateTime = 0;
        hasMore = false;
        pendingCount = 0;
    }

    public DateTime getFirstDate() {
        return firstDate;
    }

    public DateTime getLastDate() {
        return lastDate;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getEntityCount() {
        return entities.size();
    }
}
