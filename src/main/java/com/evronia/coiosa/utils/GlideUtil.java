/*
 * Loads an image URL into an ImageView with Glide, cropped to fill the view and with rounded
 * corners.
 */
package com.evronia.coiosa.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.utils.DensityUtil;

public class GlideUtil {

    /** Loads url into imageView, centre-cropped with corners of radius dp. */
    public static void loadItem(Context context, String url, ImageView imageView, int radius) {
        // The radius is converted from dp to pixels and kept at least 1, so a radius of 0 still
        // yields a 1 px corner.
        int px = Math.max(1, DensityUtil.dip2px(context, radius));
        // The transforms apply in order: the image is first cropped to the view's box, then its
        // corners are rounded.
        Glide.with(context)
                .load(url)
                .transform(new CenterCrop(), new RoundedCorners(px))
                .into(imageView);
    }
}
