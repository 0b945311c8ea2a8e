/*
 * Glide app module that sets a 20 MB in-memory LRU cache and a 100 MB disk cache named imgCache
 * for images. When external storage is mounted, the disk cache is a folder at the root of external
 * storage; otherwise it is the app's external cache directory. Manifest parsing is turned off, so
 * Glide does not look for modules declared in the manifest.
 */
package com.example.administrator.conveniencestore.utils;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public  class MyGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        //设置内存缓存大小为20M
        int memoryCacheSizeBytes = 20 * 1024 * 1024;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSizeBytes));
        //设置磁盘缓存100M，大小可自定义
        int MAX_CACHE_SIZE = 100 * 1024 * 1024;
        String CACHE_FILE_NAME = "imgCache";
        //内建缓存
        builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, CACHE_FILE_NAME, MAX_CACHE_SIZE));
        //外建缓存
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String cacheDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + CACHE_FILE_NAME;
            builder.setDiskCache(new DiskLruCacheFactory(cacheDirectoryPath, MAX_CACHE_SIZE));
        } else {
            builder.setDiskCache(new ExternalCacheDiskCacheFactory(context, CACHE_FILE_NAME, MAX_CACHE_SIZE));
        }
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
