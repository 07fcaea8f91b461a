package com.brilevia.french.utils;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * A GlideUrl whose cache key leaves out the signature query, so a re-signed link of the same file
 * hits the cache.
 */
public class MyGlideUrl extends GlideUrl {
    private final String url;

    public MyGlideUrl(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        // Everything from the first '?' is dropped, so urls differing only in their query share
        // one cache entry.
        return url.split("\\?")[0];
    }
}
