/*
 * View binding for SelectPictureActivity. The parent binding runs first, and then three views in
 * the source get new click listeners from this package. Each listener holds both this binding and
 * the target.
 */
package com.fenvonix.im.ui.common;

import android.support.annotation.UiThread;
import android.view.View;

import com.fenvonix.im.R;
import com.fenvonix.im.ui.mine.activity.SelectAvatarActivity_ViewBinding;

/**
 * Binds SelectPictureActivity's views as SelectAvatarActivity's binding does, with this package's
 * click listeners on the three choices.
 */
public class SelectPictureActivity_ViewBinding<T extends SelectPictureActivity> extends SelectAvatarActivity_ViewBinding<T> {

    @UiThread
    public SelectPictureActivity_ViewBinding(T target, View source) {
        super(target, source);
        // Setting these after super() means they replace any listener the parent binding put on
        // the same views. Moving them above the super call is impossible in Java, and moving them
        // into the parent would change SelectAvatarActivity too.
        source.findViewById(R.id.tv_picture).setOnClickListener(new TakePictureClickListener(this, target));
        source.findViewById(R.id.tv_choice).setOnClickListener(new AlbumClickListener(this, target));
        source.findViewById(R.id.tv_cancle).setOnClickListener(new CancelClickListener(this, target));
    }
}
