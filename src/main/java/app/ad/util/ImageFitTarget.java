/*
 * Glide target that shows a loaded bitmap and resizes the ImageView through its layout params, so
 * the image spans the screen width and keeps its own aspect ratio.
 */
package app.ad.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide 图片加载目标（自动适配屏幕宽度）
 *
 * 用法：将一张 Bitmap 加载进 ImageView，并自动缩放使其适应当前屏幕的宽度显示，
 * 保持原有图片宽高比不变形。
 *
 */
public final class ImageFitTarget extends SimpleTarget<Bitmap> {

    public final ImageView imageView;
    public final Activity activity;

    public ImageFitTarget(ImageView imageView, Activity activity) {
        this.imageView = imageView;
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // 设置图片内容
        imageView.setImageBitmap(resource);

        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float screenWidth = (float)dm.widthPixels;
        int bitmapWidth = resource.getWidth();
        // The ratio scales the bitmap to the screen width. For example, a 1080 px screen and a
        // 540x300 bitmap give a ratio of 2.0.
        float ratio = screenWidth / (float)bitmapWidth;

        // 计算目标显示宽度与高度（保留原图宽高比，防止图片被压缩或拉伸）
        int displayWidth  = (int)((float)resource.getWidth()  * ratio);
        // Continuing that example, the height becomes 600 and the width comes back as 1080.
        // Float-to-int truncation can make either value one pixel short.
        int displayHeight = (int)((float)resource.getHeight() * ratio);

        // 获取原有 LayoutParams，并动态设置 imageView 的尺寸
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // This requires the view to already have layout params, for example from its parent;
        // otherwise params is null here.
        params.width  = displayWidth;
        params.height = displayHeight;

        imageView.setLayoutParams(params);
    }
}
