/*
 * Static front end over one shared ImageLoader and its ConfigModule. init must run first: every
 * method except loadRoundedResId, loadCenterCropUrl and loadRoundedUrl dereferences these static
 * fields and throws NullPointerException before init. Overloads accept an android.app Fragment, a
 * support Fragment, a Context, or only the ImageView, whose own context is then used. The
 * Placeholder methods overwrite the shared loader's ids before loading, so a custom placeholder
 * stays in effect for later calls that go straight to the loader without resetting it.
 */
package com.pro.ywsh.common.image;

import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pro.ywsh.common.utils.DisplayUtils;
import com.pro.ywsh.common.utils.RoundedCornersTransformation;

/**
 * 图片加载器
 */
public final class ImageLoaders {

    /**
     * Raw type; set in init and read by clearCache and by the branches that restore default ids
     * when the placeholder is 0.
     */
    private static ConfigModule config;
    private static ImageLoader loader;

    /**
     * 初始化
     * @param application 应用实例
     */
    public static void init(Application application) {
        // Uses ImageLoaderConfig, so both default ids come from its getters.
        init(application, new ImageLoaderConfig());
    }

    /**
     * 初始化
     * @param application 应用实例
     * @param config 配置信息
     */
    public static void init(@NonNull Application application, @NonNull ConfigModule config) {
        //初始化全局配置
        ImageLoaders.config = config;
        // The loader must exist before applyOptions can configure it; the config is stored first
        // because later methods read it through this field.
        loader = config.createOptions();
        //使用 app 级配置
        ImageLoaders.config.applyOptions(application, loader);
    }

    /**
     * 加载资源图片
     * @param fragment fragment
     * @param into 目标
     * @param resId 需加载的资源id
     */
    public static void loadResId(Fragment fragment, @NonNull ImageView into, @DrawableRes int resId) {
        loader.loadResId(fragment, into, resId);
    }
    public static void loadResId(android.support.v4.app.Fragment fragment, @NonNull ImageView into, @DrawableRes int resId) {
        loader.loadResId(fragment, into, resId);
    }
    public static void loadResId(@NonNull Context context, @NonNull ImageView into, @DrawableRes int resId) {
        loader.loadResId(context, into, resId);
    }
    /**
     * Uses the view's Context, so getRequestManager picks the Activity or FragmentActivity
     * overload when that context is one of those types.
     */
    public static void loadResId(ImageView into, @DrawableRes int resId) {
        loadResId(into.getContext(), into, resId);
    }

    public static void loadResIdWithRadius(Fragment fragment, @NonNull ImageView into, @DrawableRes int resId, float radius){
        loader.loadResIdWithRadius(fragment, into, resId, radius);
    }
    /**
     * Although it shares the name loadResId, this overload takes a radius and forwards to
     * loadResIdWithRadius.
     */
    public static void loadResId(android.support.v4.app.Fragment fragment, @NonNull ImageView into, @DrawableRes int resId, float radius){
        loader.loadResIdWithRadius(fragment, into, resId, radius);
    }
    public static void loadResIdWithRadius(@NonNull Context context, @NonNull ImageView into, @DrawableRes int resId, float radius){
        loader.loadResIdWithRadius(context, into, resId, radius);
    }
    public static void loadResIdWithRadius(ImageView into, @DrawableRes int resId, float radius){
        loadResIdWithRadius(into.getContext(), into, resId, radius);
    }
    /**
     * Does not use the shared loader, so the stored placeholder and error ids are not applied.
     * roundedCornerDp is converted with DisplayUtils.dpToPx before the transformation receives it,
     * and the four setSquareCorners flags are the same as in loadRoundedUrl.
     */
    public static void loadRoundedResId(Context context, ImageView into, int resId, int pixels, int roundedCornerDp) {
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(context, DisplayUtils.dpToPx(roundedCornerDp));
        roundedCornersTransformation.setSquareCorners(false, false, true, true);
        RequestOptions options = new RequestOptions().error(pixels).placeholder(pixels)
                .transform(roundedCornersTransformation);
        Glide.with(context)
                .asBitmap()
                .load(resId)
                .apply(options)
                .into(into);
    }

    /**
     * 圆形资源图片
     * @param fragment 所在fragment
     * @param into 载体
     * @param resId 图片资源id
     */
    public static void loadCircleResId(Fragment fragment, @NonNull ImageView into, @DrawableRes int resId){
        loader.loadCircleResId(fragment, into, resId);
    }
    public static void loadCircleResId(android.support.v4.app.Fragment fragment, @NonNull ImageView into, @DrawableRes int resId){
        loader.loadCircleResId(fragment, into, resId);
    }
    public static void loadCircleResId(@NonNull Context context, @NonNull ImageView into, @DrawableRes int resId){
        loader.loadCircleResId(context, into, resId);
    }
    public static void loadCircleResId(ImageView into, @DrawableRes int resId){
        loadCircleResId(into.getContext(), into, resId);
    }

    /**
     * 加载指定目标的url
     * @param fragment fragment
     * @param into 目标
     * @param url 指定图片地址
     */
    public static void loadUrl(Fragment fragment, @NonNull ImageView into, String url) {
        loader.loadUrl(fragment, into, url);
    }
    public static void loadUrl(android.support.v4.app.Fragment fragment, @NonNull ImageView into, String url) {
        loader.loadUrl(fragment, into, url);
    }
    /**
     * Passing 0 makes loadUrlWithPlaceholder restore the config defaults first, unlike the
     * fragment overloads above, which keep whatever ids were applied last.
     */
    public static void loadUrl(ImageView into, String url) {
        loadUrlWithPlaceholder(into.getContext(), into, url, 0);
    }
    public static void loadImage(ImageView into, String url) {
        loadUrl(into, url);
    }

    /**
     * 加载制定目标的url
     * @param fragment fragment
     * @param into 目标
     * @param url 指定图片地址
     */
    public static void loadUrlWithRadius(Fragment fragment, @NonNull ImageView into, String url, float radius){
        loader.loadUrlWithRadius(fragment, into, url, radius);
    }
    public static void loadUrlWithRadius(android.support.v4.app.Fragment fragment, @NonNull ImageView into, String url, float radius){
        loader.loadUrlWithRadius(fragment, into, url, radius);
    }
    public static void loadUrlWithRadius(ImageView into, String url, float radius){
        loadUrlWithRadiusPlaceholder(into.getContext(), into, url, radius, 0);
    }

    /**
     * 加载制定目标的url(圆形)
     * @param fragment fragment
     * @param into 目标
     * @param url 指定图片地址
     */
    public static void loadCircleUrl(Fragment fragment, @NonNull ImageView into, String url){
        loader.loadCircleUrl(fragment, into, url);
    }
    public static void loadCircleUrl(android.support.v4.app.Fragment fragment, @NonNull ImageView into, String url){
        loader.loadCircleUrl(fragment, into, url);
    }
    public static void loadCircleUrl(ImageView into, String url){
        loadCircleUrlWithPlaceholder(into.getContext(), into, url, 0);
    }

    /**
     * 加载制定目标的url，带自定义占位图
     * @param context 上下文
     * @param into 目标
     * @param url 指定图片地址
     * @param radius 圆角
     * @param placeholderResId 占位或错误图片
     */
    public static void loadUrlWithRadiusPlaceholder(@NonNull Context context, @NonNull ImageView into, String url, float radius, @DrawableRes int placeholderResId) {
        // A nonzero id becomes both the placeholder and the error image; 0 restores both from
        // config. Either way the shared loader keeps these values for later loads.
        if (placeholderResId != 0) {
            loader.applyPlaceholder(placeholderResId);
            loader.applyError(placeholderResId);
        } else {
            loader.applyPlaceholder(config.getPlaceholderResId(context));
            loader.applyError(config.getErrorResId(context));
        }
        // The null or empty URL check runs inside the loader, after the ids above have already
        // been changed.
        loader.loadUrlWithRadius(context, into, url, radius);
    }
    public static void loadUrlWithRadiusPlaceholder(ImageView into, String url, float radius, int placeHolderResId){
        loadUrlWithRadiusPlaceholder(into.getContext(), into, url, radius, placeHolderResId);
    }

    /**
     * 加载图片，带自定义占位图
     * @param context 上下文
     * @param into 目标
     * @param url 图片url
     * @param placeholderResId 占位图
     */
    public static void loadUrlWithPlaceholder(@NonNull Context context, @NonNull ImageView into, String url, @DrawableRes int placeholderResId) {
        if (placeholderResId != 0) {
            loader.applyPlaceholder(placeholderResId);
            loader.applyError(placeholderResId);
        } else {
            loader.applyPlaceholder(config.getPlaceholderResId(context));
            loader.applyError(config.getErrorResId(context));
        }
        loader.loadUrl(context, into, url);
    }
    public static void loadUrlWithPlaceholder(ImageView into, String url, int placeHolderResId) {
        loadUrlWithPlaceholder(into.getContext(), into, url, placeHolderResId);
    }
    /**
     * 加载图片(居中裁剪)
     * @param context 上下文
     * @param into 目标
     * @param url 图片url
     * @param pixels 占位图资源id
     */
    public static void loadCenterCropUrl(Context context, final ImageView into, String url, int pixels) {
        // The scale type is set directly on the view before the request starts, so it applies
        // however the load ends. This path skips the shared loader's ids and null-URL check, and
        // the URL is passed untrimmed.
        into.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                    .frame(1000000L)
                    .centerCrop().error(pixels)
                    .placeholder(pixels))
                .into(into);
    }

    /**
     * 加载图片(圆角)
     * @param context 上下文
     * @param into 载体
     * @param url 图片url
     * @param pixels 占位图资源id
     * @param roundedCornerDp 圆角大小(dp)
     */
    public static void loadRoundedUrl(Context context, ImageView into, String url, int pixels, int roundedCornerDp) {
        // Builds its own request like loadRoundedResId; the dp radius is converted to pixels, and
        // the shared placeholder, error ids and empty-URL check are not used.
        RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(context, DisplayUtils.dpToPx(roundedCornerDp));
        roundedCornersTransformation.setSquareCorners(false, false, true, true);
        RequestOptions options = new RequestOptions().error(pixels).placeholder(pixels)
                .transform(roundedCornersTransformation);
        Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(into);
    }

    /**
     * 清理图片缓存
     * @param context 上下文
     */
    public static void clearCache(@NonNull Context context){
        // Delegates to the config; with ImageLoaderConfig, part of the work continues on a new
        // background thread after this returns.
        config.clearCache(context);
    }

    /**
     * 加载圆形图片, 带自定义占位图
     * @param context 上下文
     * @param into 载体
     * @param url 图片地址
     * @param placeholderResId 占位资源id
     */
    public static void loadCircleUrlWithPlaceholder(@NonNull Context context, @NonNull ImageView into, String url, int placeholderResId) {
        // Same reset rule as loadUrlWithPlaceholder: a nonzero id sets both images, and 0 restores
        // both from config.
        if (placeholderResId != 0) {
            loader.applyPlaceholder(placeholderResId);
            loader.applyError(placeholderResId);
        } else {
            loader.applyPlaceholder(config.getPlaceholderResId(context));
            loader.applyError(config.getErrorResId(context));
        }
        loader.loadCircleUrl(context, into, url);
    }
    /**
     * Uses the view's own Context, so this overload also depends on init having set config and
     * loader.
     */
    public static void loadCircleUrlWithPlaceholder(@NonNull ImageView into, String url, int placeholderResId) {
        loadCircleUrlWithPlaceholder(into.getContext(), into, url, placeholderResId);
    }

}
