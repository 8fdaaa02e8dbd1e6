/*
 * Abstract storage API whose queries answer through a ValueCallback instead of a return value.
 * Quotas and usage are longs. QuotaUpdater is the object WebChromeClient's quota callbacks answer
 * through.
 */
package com.baidu.webkit.sdk;

import java.util.Map;

/**
 * Web storage (databases, app cache) quotas and usage per origin.
 */
public abstract class WebStorage {

    public interface QuotaUpdater {
        void updateQuota(long newQuota);
    }

    public abstract static class Origin {
        public abstract String getOrigin();

        public abstract long getQuota();

        public abstract long getUsage();
    }


    /**
     * Raw Map callback; this signature does not fix the key or value types.
     */
    @SuppressWarnings("rawtypes")
    public abstract void getOrigins(ValueCallback<Map> callback);

    public abstract void getUsageForOrigin(String origin, ValueCallback<Long> callback);

    public abstract void getQuotaForOrigin(String origin, ValueCallback<Long> callback);

    public abstract void setQuotaForOrigin(String origin, long quota);

    public abstract void deleteOrigin(String origin);

    public abstract void deleteAllData();

    protected abstract void setAppCacheMaximumSize(long size);
}
