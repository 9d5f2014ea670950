/*
 * Wraps Glide request chains with a fixed placeholder and error image for each kind of picture:
 * the default user avatar for users, the group icon for groups, and a generic image for other
 * pictures.
 */
package com.fenvonix.im.utils;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvonix.im.R;

/**
 * 用 Glide 加载头像与图片；path 可以是本地路径或网络地址
 */
public class AvatarLoader {

    public static void loadAvatar(RequestManager glide, String path, ImageView imageView) {
        // Placeholder and error share one image, so a failed load looks the same as one still
        // pending; dontAnimate makes the final image replace it without a fade.
        glide.load(path)
                .placeholder(R.mipmap.app_avatar_usr_default)
                .error(R.mipmap.app_avatar_usr_default)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 不用磁盘缓存：同一路径的头像换过之后也显示新的
     */
    public static void loadAvatarNoCache(RequestManager glide, String path, ImageView imageView) {
        glide.load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.app_avatar_usr_default)
                .error(R.mipmap.app_avatar_usr_default)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * 磁盘与内存缓存都不用
     */
    public static void loadAvatarNoCacheSkipMemory(RequestManager glide, String path, ImageView imageView) {
        // Skipping the memory cache as well means a picture changed at the same path during this
        // run is read again instead of being served from memory.
        glide.load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.app_avatar_usr_default)
                .error(R.mipmap.app_avatar_usr_default)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadGroupAvatar(RequestManager glide, String path, ImageView imageView) {
        glide.load(path)
                .placeholder(R.mipmap.icon_group_chat_default)
                .error(R.mipmap.icon_group_chat_default)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Keeps Glide's default animation and uses the generic image for both placeholder and failure.
     */
    public static void load(RequestManager glide, String path, ImageView imageView) {
        glide.load(path)
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .into(imageView);
    }

    /**
     * Loads a bundled resource id, with no placeholder or error image.
     */
    public static void load(RequestManager glide, int resId, ImageView imageView) {
        glide.load(resId).dontAnimate().into(imageView);
    }

    /**
     * asGif requests an animated GIF decode of the path.
     */
    public static void loadGif(RequestManager glide, String path, ImageView imageView) {
        glide.load(path)
                .asGif()
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .into(imageView);
    }
}
