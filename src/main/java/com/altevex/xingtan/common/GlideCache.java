/*
 * Configures Glide's disk cache to live in GlideUtil.ImageExternalCatchDir with a size cap, and
 * registers no extra components.
 */
package com.altevex.xingtan.common;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.altevex.xingtan.utils.GlideUtil;

/**
 * Function: 图片缓存类
 */
public class GlideCache implements GlideModule {

    /**
     * 动态设置硬盘缓存目录大小
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        String downloadDirectoryPath = GlideUtil.ImageExternalCatchDir;  //缓存文件夹地址
        // 250000000 bytes, about 250 MB; once this is exceeded, the LRU disk cache evicts the
        // least recently used entries.
        int cacheSize = 250000000;//缓存大小
        builder.setDiskCache(new DiskLruCacheFactory(downloadDirectoryPath, cacheSize));
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {

    }
}
