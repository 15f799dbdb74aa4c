package cn.evravex.app.utils;

import android.widget.ImageView;

import cn.evravex.app.R;

import com.bumptech.glide.Glide;

public class ImageUtils {

    /** Shows the picture at the url; default_img while it loads or when it can't. */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url)
                .placeholder(R.drawable.default_img).error(R.drawable.default_img)
                .into(imageView);
    }
}
