/*
 * Glide module that keeps Glide's default options and registers an OkHttp-backed loader, so images
 * requested by GlideUrl are fetched through the OkHttpClient that ServiceGenerator.getOkHttpClient
 * returns for an empty argument.
 */
package com.fenvonix.im.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.fenvonix.im.http.ServiceGenerator;

import java.io.InputStream;

public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {

    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ServiceGenerator.getOkHttpClient("")));

    }
}
