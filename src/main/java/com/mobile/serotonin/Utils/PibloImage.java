/*
 * Gathers a URL, an optional decode size and an optional placeholder through chained setters.
 * intoImageView then turns only the values that were set into Glide RequestOptions and starts the
 * load. The setters must be called before intoImageView, and each withContext call starts a new,
 * separate builder.
 */
package com.mobile.serotonin.Utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Small chained wrapper over Glide: withContext(..).loadURLWithSize(..).withPlaceholder(..)
 * .intoImageView(..).
 */
public class PibloImage {

    private final Context context;
    private String url;
    private int width;
    private int height;
    /**
     * A value of 0 means no placeholder, as intoImageView checks.
     */
    private int placeholder;

    private PibloImage(Context context) {
        this.context = context;
    }

    public static PibloImage withContext(Context context) {
        return new PibloImage(context);
    }

    /**
     * The image is decoded at width x height. A size of 0 or less leaves the sizing to the
     * ImageView.
     */
    public PibloImage loadURLWithSize(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
        return this;
    }

    public PibloImage withPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public void intoImageView(ImageView imageView) {
        RequestOptions options = new RequestOptions();
        // Both sides must be positive for the override. For example, 200 x 0 leaves the sizing to
        // the ImageView.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
