/*
 * Loads images into a Fresco drawee view from http(s) addresses, local paths and content, asset or
 * resource sources, and forwards every controller callback to an optional outside listener.
 * Setters called before init() store their values in the default* fields, and inflateHierarchy
 * applies them to the hierarchy builder after the XML attributes are read. Once init() has run,
 * the same setters write straight to the live hierarchy. Every load first passes isSameUrl, which
 * compares against mUrl and skips a repeated source. Http loads then build a controller either
 * right away or, when the static asyncRequest flag is set, on a computation thread from
 * imageUrlRequest, and the controller is set back on the main thread.
 */
package com.gartavik.banana.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchyInflater;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.gartavik.banana.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Desc: 网络图片展示类
 */
public class WebImageView extends GenericDraweeView
        implements ControllerListener<ImageInfo> {
    public static final String TAG = "WebImageView";

    static public final String RES_SCHEME = "res:///";
    /**
     * Values of the defaultBitmapScaleType XML attribute, mapped to placeholder scale types by
     * setDefaultBitmapScaleType; 0 or any other value leaves the placeholder scale type as the
     * hierarchy inflater set it.
     */
    public final static int D_FIT_XY = 1;
    public final static int D_CENTER = 2;
    public final static int D_CENTER_CROP = 3;
    /**
     * Corner radius in pixels, overwritten by setRadius with the dp value times the screen
     * density.
     */
    protected int mRadiusPx = 20;
    /**
     * {@link #init()} 完成之前设置的变量
     * 1、fadeDuration
     * 2、roundingParams
     * 3、actualImageScaleType
     * 4、actualImageColorFilter
     * 5、{@link #defaultBitmapId}
     * 6、{@link #change2GrayImage(boolean)}
     */
    private boolean mInitialised = false;
    /**
     * Last requested source; isSameUrl compares against it to skip reloading the same image, and
     * the setImageBitmap, setImageURI and setImageDrawable overrides null it so the next url
     * request always loads.
     */
    private String mUrl;
    private RoundingParams defaultRoundingParams;
    /**
     * Fade length from the fadeDuration attribute, with -1 meaning unset; unlike the other
     * defaults it is never cleared, because getHttpImageBuilder reads it again for every async
     * http request.
     */
    private int defaultDurationMs;
    private ColorFilter defaultActualColorFilter;
    /**
     * Placeholder resource buffered before init; only values above 0 are applied, and
     * initDefaultAttr resets it to 0 after use.
     */
    private int defaultBitmapId = 0;
    private ImageView.ScaleType defaultActualScaleType;
    private ScalingUtils.ScaleType defaultActualScalingType;
    private ScalingUtils.ScaleType defaultPlaceHolderScaleType;
    /**
     * Turns on forceStaticImage in decode options; buildImageDecodeOptions also switches it on for
     * good once rounding params exist.
     */
    private boolean forceGifToBitmap = false;
    /**
     * Built once, on the first async request, and subscribed again for every later one; each
     * subscription rebuilds the controller builder from the current imageUrlRequest.
     */
    private Observable<AbstractDraweeControllerBuilder> imagePublishObservable;
    /**
     * Subscription of the async request in flight; disposing it before the next subscribe stops an
     * older, slower build from setting its controller after a newer one.
     */
    private Disposable imageRequestDisposable = null;
    /**
     * Source of the latest async http request; getHttpImageBuilder reads it on the computation
     * thread when the subscription runs.
     */
    private ImageUrlRequest imageUrlRequest;
    private ControllerListener onControllerListener;
    private boolean autoPlayAnimations = true;
    /**
     * Static, so one call switches every instance between the async and sync http paths; only
     * requests made after the change see it.
     */
    private static Boolean asyncRequest = false;
    public static void setAsyncRequest(boolean isAsync){
        asyncRequest = isAsync;
    }
    /**
     * Each constructor calls init() after the superclass constructor, so setters called during
     * construction are buffered and later ones go straight to the hierarchy.
     */
    public WebImageView(Context context) {
        super(context);
        init();
    }

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public WebImageView(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * @Desc: 是否自动播放动画
     */
    public void setAutoPlayAnimations(boolean autoPlayAnimations) {
        this.autoPlayAnimations = autoPlayAnimations;
    }

    /**
     * Flipping this flag makes the buffered setters write to the live hierarchy from now on, and
     * stops them storing default* values.
     */
    private void init() {
        mInitialised = true;
    }

    /**
     * XML attributes are read first and the buffered setter values after them, so a setter called
     * before init overrides the same attribute; the aspect ratio is taken from the builder before
     * build() because the built hierarchy does not carry it.
     */
    protected void inflateHierarchy(Context context, AttributeSet attrs) {
        GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyInflater
                .inflateBuilder(context, attrs);
        initCustomAttr(context, attrs, builder);
        initDefaultAttr(builder);
        setAspectRatio(builder.getDesiredAspectRatio());
        setHierarchy(builder.build());
    }

    /**
     * Hook for subclasses to add their own attributes to the builder; it is called after this
     * class's attributes are applied, and before the TypedArrays are recycled.
     */
    protected void initChildCustomAttr(Context context, AttributeSet attrs,
                                       GenericDraweeHierarchyBuilder builder) {

    }

    private void initCustomAttr(Context context, AttributeSet attrs,
                                GenericDraweeHierarchyBuilder builder) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.image);
        // -1 marks the ratio attribute as absent; only a ratio that is set becomes the desired
        // aspect ratio below.
        float ratio = typedArray.getFloat(R.styleable.image_ratio, -1);
        int defaultBitmap = typedArray.getResourceId(
                R.styleable.image_defaultBitmap, defaultBitmapId);
        int defaultBitmapScaleType = typedArray.getInt(
                R.styleable.image_defaultBitmapScaleType, 0);

        // Stored rather than applied here: initDefaultAttr sets the fade only when this is 0 or
        // more, and async http loads read it again later.
        defaultDurationMs = typedArray.getInt(R.styleable.image_fadeDuration, -1);

        TypedArray hierarchyAttrs = context.obtainStyledAttributes(attrs,
                com.facebook.drawee.R.styleable.GenericDraweeHierarchy);
        // -2 lies outside the attribute's enum values, so it shows that actualImageScaleType was
        // not given in XML.
        int actualImageScaleType = hierarchyAttrs.getInt(com.facebook.drawee.R.styleable.GenericDraweeHierarchy_actualImageScaleType, -2);
        setDefaultBitmapScaleType(builder, defaultBitmapScaleType);
        if (defaultBitmap != 0) {
            builder.setPlaceholderImage(defaultBitmap);
        }
        if (ratio != -1) {
            builder.setDesiredAspectRatio(ratio);
        }

        // Without an explicit Fresco scale type, the view's ImageView scale type is copied into
        // the builder through the same mapping as setScaleType.
        if (actualImageScaleType == -2) {
            setScaleType(builder, getScaleType());
        }

        initChildCustomAttr(context, attrs, builder);

        // Both arrays are recycled only after initChildCustomAttr, so a subclass can still read
        // from its own attrs through the same context.
        typedArray.recycle();
        hierarchyAttrs.recycle();
    }

    /**
     * @Desc: 初始化所有初始化之前的设置
     */
    private void initDefaultAttr(GenericDraweeHierarchyBuilder builder) {
        if (defaultRoundingParams != null) {
            builder.setRoundingParams(defaultRoundingParams);
            defaultRoundingParams = null;
        }
        if (defaultDurationMs > -1) {
            builder.setFadeDuration(defaultDurationMs);
        }
        if (defaultActualColorFilter != null) {
            builder.setActualImageColorFilter(defaultActualColorFilter);
            defaultActualColorFilter = null;
        }
        // A placeholder set through setDefaultBitmap or setPlaceHolderImage before init replaces
        // the one from the defaultBitmap attribute, since this runs after initCustomAttr.
        if (defaultBitmapId > 0) {
            builder.setPlaceholderImage(defaultBitmapId);
            defaultBitmapId = 0;
        }
        if (defaultActualScaleType != null) {
            setScaleType(builder, defaultActualScaleType);
            defaultActualScaleType = null;
        }
        if (defaultActualScalingType != null) {
            builder.setActualImageScaleType(defaultActualScalingType);
            defaultActualScalingType = null;
        }
        if (defaultPlaceHolderScaleType != null) {
            builder.setPlaceholderImageScaleType(defaultPlaceHolderScaleType);
            defaultPlaceHolderScaleType = null;
        }
    }

    /**
     * Gif图片默认自动播放,设置true可强制停留在首页
     */
    public void setForceGifToBitmap(boolean forceGifToBitmap) {
        this.forceGifToBitmap = forceGifToBitmap;
    }

    /**
     * r is in dp and is truncated after scaling: r = 8 at density 2.0 gives 16 px, and r = 3 at
     * density 1.5 gives 4.5, stored as 4; the corners are applied through setRoundingParams, so
     * they are buffered before init.
     */
    public void setRadius(int r) {
        mRadiusPx = (int) (r
                * this.getContext().getResources().getDisplayMetrics().density);
        this.setRoundingParams(RoundingParams.fromCornersRadius(mRadiusPx));
    }

    public void setRatio(float ratio) {
        // -1 is ignored, the same sentinel the ratio attribute uses for "not set".
        if (ratio != -1) {
            setAspectRatio(ratio);
        }

    }

    /**
     * @Desc: 设置圆角信息，不初始化只保存
     */
    public void setRoundingParams(RoundingParams p) {
        // Before init the params wait in defaultRoundingParams until initDefaultAttr hands them to
        // the builder.
        if (!mInitialised) {
            // drawee 还没有初始化
            defaultRoundingParams = p;
            return;
        }
        // After init but with no hierarchy yet, the call does nothing and the params are not kept.
        if (this.getHierarchy() != null) {
            this.getHierarchy().setRoundingParams(p);
        }
    }

    public RoundingParams getRoundingParams() {
        if (this.getHierarchy() != null) {
            return this.getHierarchy().getRoundingParams();
        }
        return null;
    }

    /**
     * @Desc: 淡入淡出，不初始化只保存
     */
    public void setFadeDuration(int durationMs) {
        // Kept after init too: an async http request sets the fade from it.
        defaultDurationMs = durationMs;
        if (!mInitialised) {
            // drawee 还没有初始化
            return;
        }
        if (this.getHierarchy() != null) {
            this.getHierarchy().setFadeDuration(durationMs);
        }
    }

    /**
     * Saturation 0 turns the colour matrix into a greyscale filter; passing false sets a null
     * filter, which removes any filter, not just the grey one.
     */
    public void change2GrayImage(boolean isGray) {
        if (isGray) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorFilter filter = new ColorMatrixColorFilter(matrix);
            setActualImageColorFilter(filter);
        } else {
            setActualImageColorFilter(null);
        }
    }

    /**
     * Before init the filter is buffered for initDefaultAttr; afterwards it is applied only if a
     * hierarchy exists.
     */
    public void setActualImageColorFilter(ColorFilter filter) {
        if (!mInitialised) {
            defaultActualColorFilter = filter;
            return;
        }
        if (this.getHierarchy() != null) {
            this.getHierarchy().setActualImageColorFilter(filter);
        }
    }

    /**
     * 设置Http或者本地图片（自动判定）
     * @param url 地址
     */
    public void setImageUrl(String url) {
        if (isHttpScheme(url)) {
            requestHttpImage(url);
        } else {
            setImagePath(url);
        }
    }

    /**
     * 设置网络图片，url大图，lowResUrl小图
     *
     * @param url
     * @param lowResUrl
     */
    public void setImageUrl(String url, String lowResUrl) {
        // Always takes the network path, whatever the scheme of url, with lowResUrl shown until
        // the full image arrives.
        requestHttpImage(url, lowResUrl, null);
    }

    public void setImageUrl(String url, Postprocessor postprocessor) {
        if (isFileScheme(url)) {
            setImageFile(url, getWidth(), getHeight(), postprocessor);
        } else {
            requestHttpImage(url, null, postprocessor);
        }
    }

    /**
     * Has a side effect: a differing url is stored as mUrl right away. Requests "a", "a", "b", "a"
     * load "a", skip the second "a", then load "b" and "a" again.
     */
    private boolean isSameUrl(String url) {
        boolean ret = mUrl != null && mUrl.equals(url);
        if (!ret) {
            mUrl = url;
        }
        return ret;
    }

    private boolean isHttpScheme(String url) {
        return url != null
                && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private boolean isLocalScheme(String url) {
        return url != null
                && (isFileScheme(url) || isContentScheme(url) || isAssetScheme(url));
    }

    /**
     * A leading "/" counts as a file path, so "/sdcard/x.jpg" loads as a local file.
     */
    private boolean isFileScheme(String url) {
        return url != null && (url.startsWith("file://") || url.startsWith("/"));
    }

    private boolean isContentScheme(String url) {
        return url != null && (url.startsWith("content://"));
    }

    private boolean isAssetScheme(String url) {
        return url != null && (url.startsWith("asset://"));
    }

    /**
     *
     * @Desc: 设置本地图片文件路径
     * @param: filePath 本地文件路径
     */
    public void setImagePath(String filePath) {
        setImagePath(filePath, null);
    }

    public void setImagePath(String filePath, Postprocessor postprocessor) {
        setImageFile(filePath, getWidth(), getHeight(), postprocessor);
    }

    /**
     * 缩放本地图片，节约内存
     *
     * @param filePath
     * @param width    要缩放到宽度
     * @param height   要缩放到高度
     */
    public void setImagePath(String filePath, int width, int height, Postprocessor postprocessor) {
        requestLocalImage(filePath, width, height, postprocessor);
    }

    public void setImageFile(String filePath, int width, int height) {
        setImageFile(filePath, width, height, null);
    }

    public void setImageFile(String filePath, int width, int height, Postprocessor postprocessor) {
        requestLocalImage(filePath, width, height, postprocessor);
    }

    /**
     * A null or empty url still replaces the controller, now with a null image request, which
     * clears the shown image; nothing is set at all when Fresco has no controller builder
     * supplier.
     */
    private void requestLocalImage(String url, int width, int height, Postprocessor postprocessor) {
        if (isSameUrl(url)) {
            return;
        }

        ImageRequest imageRequest = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri.getScheme() == null) {
                // 文件地址
                uri = Uri.fromFile(new File(url));
            }

            tryReleaseOldFetch();

            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
            // Explicit sizes win; otherwise the view's laid-out size is used, and before layout
            // (width or height 0) the image decodes at full size.
            if (width > 0 && height > 0) {
                builder.setResizeOptions(new ResizeOptions(width, height));
            } else if (getWidth() > 0 && getHeight() > 0) {
                // 设置缩略图大小，节约内存
                builder.setResizeOptions(new ResizeOptions(getWidth(), getHeight()));
            }
            builder.setImageDecodeOptions(buildImageDecodeOptions());
            // Thumbnail previews and auto-rotation apply only to this local path, not to network
            // or resource loads.
            builder.setLocalThumbnailPreviewsEnabled(true);
            builder.setAutoRotateEnabled(true);

            builder.setPostprocessor(postprocessor);
            imageRequest = builder.build();
        }

        if (Fresco.getDraweeControllerBuilderSupplier() != null) {
            // 设置本地图片
            AbstractDraweeController controller =
                    Fresco.newDraweeControllerBuilder()
                            .setImageRequest(imageRequest)
                            .setOldController(getController()) // 释放上一次fetch
                            .setControllerListener(this)
                            .setAutoPlayAnimations(autoPlayAnimations)
                            .build();
            setController(controller);
        }
    }

    private void requestHttpImage(String url) {
        requestHttpImage(url, null, null);
    }

    /**
     * isSameUrl has already stored url in mUrl when it returns false, so both paths below start
     * with mUrl up to date.
     */
    private void requestHttpImage(String url, String lowResUrl, Postprocessor postprocessor) {
        if (isSameUrl(url)) {
            return;
        }

        if (asyncRequest) {
            requestHttpImageAsync(url, lowResUrl, postprocessor);
        } else {
            requestHttpImageSync(url, lowResUrl, postprocessor);
        }
    }

    /**
     * 在计算线程构建请求，回到主线程设置controller
     */
    private void requestHttpImageAsync(final String url, final String lowResUrl, final Postprocessor postprocessor) {
        mUrl = url;
        tryReleaseOldFetch();
        // The old controller is captured before the view is detached from it, so the new builder
        // can reuse it as its old controller; the view shows no controller until the async build
        // delivers one.
        final DraweeController oldController = getController();
        setController(null);

        if (imagePublishObservable == null) {
            imagePublishObservable = initImagePublishObservable();
        }

        // Cancels a build still pending for an earlier url, so only the latest request can set a
        // controller.
        if (imageRequestDisposable != null) {
            imageRequestDisposable.dispose();
        }

        // Must be assigned before subscribe, because the subscription reads this field on the
        // computation thread.
        imageUrlRequest = new ImageUrlRequest(url, lowResUrl, postprocessor);
        imageRequestDisposable = imagePublishObservable
                .subscribe(new Consumer<AbstractDraweeControllerBuilder>() {
                    @Override
                    public void accept(AbstractDraweeControllerBuilder draweeControllerBuilder) throws Exception {
                        if (draweeControllerBuilder != null) {
                            draweeControllerBuilder.setOldController(oldController);
                            AbstractDraweeController controller = draweeControllerBuilder.build();
                            WebImageView.this.setController(controller);
                        }
                    }
        });
    }

    /**
     * The resize uses the view size at call time, so a call before layout decodes at full size;
     * the low-res request is never resized.
     */
    private void requestHttpImageSync(String url, String lowResUrl, Postprocessor postprocessor) {
        mUrl = url;
        tryReleaseOldFetch();
        ImageRequest request = null;
        if (!TextUtils.isEmpty(url)) {
            ImageRequestBuilder builder = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(decodeUrl(url)))
                    .setImageDecodeOptions(buildImageDecodeOptions())
                    .setPostprocessor(postprocessor);
            if (getWidth() > 0 && getHeight() > 0) {
                // 设置缩略图大小，节约内存
                builder.setResizeOptions(new ResizeOptions(getWidth(), getHeight()));
            }
            request = builder.build();
        }
        ImageRequest lowResRequest = null;
        if (!TextUtils.isEmpty(lowResUrl)) {
            lowResRequest = ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse(decodeUrl(lowResUrl))).setImageDecodeOptions(
                    buildImageDecodeOptions()).build();
        }

        if (Fresco.getDraweeControllerBuilderSupplier() != null) {
            // 设置网络图片
            PipelineDraweeControllerBuilder builder = Fresco
                    .newDraweeControllerBuilder()
                    .setLowResImageRequest(lowResRequest)
                    .setImageRequest(request)
                    .setRetainImageOnFailure(true)
                    .setOldController(getController()) // 释放上一次fetch
                    .setControllerListener(this)
                    .setAutoPlayAnimations(autoPlayAnimations);
            AbstractDraweeController controller = builder.build();
            setController(controller);
        }
    }

    /**
     * 根据当前的 {@link #imageUrlRequest} 构建网络图片的controller builder
     */
    private AbstractDraweeControllerBuilder getHttpImageBuilder() {
        ImageRequest request = null;
        String url = null;

        if (!TextUtils.isEmpty(imageUrlRequest.origUrl)) {
            url = decodeUrl(imageUrlRequest.origUrl);
            ImageRequestBuilder builder = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setImageDecodeOptions(buildImageDecodeOptions())
                    .setPostprocessor(imageUrlRequest.processor);

            if (getWidth() > 0 && getHeight() > 0) {
                // 设置缩略图大小，节约内存
                builder.setResizeOptions(new ResizeOptions(getWidth(), getHeight()));
            }
            request = builder.build();
        }

        ImageRequest lowResRequest = null;
        if (!TextUtils.isEmpty(imageUrlRequest.thumbUrl)) {
            lowResRequest = ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse(decodeUrl(imageUrlRequest.thumbUrl))).setImageDecodeOptions(
                    buildImageDecodeOptions()).build();
        }

        // The fade is chosen per request. It is 0 when the main disk cache already holds the
        // url as a SimpleCacheKey, so a cached image appears without fading. Otherwise it
        // is defaultDurationMs if non-negative, else 300 ms.
        if (url != null) {
            boolean hasCache = Fresco.getImagePipelineFactory()
                    .getMainFileCache()
                    .hasKey(new SimpleCacheKey(url));
            if (getHierarchy() != null) {
                if (hasCache) {
                    getHierarchy().setFadeDuration(0); // 存在缓存, 直接显示
                } else if (defaultDurationMs >= 0) {
                    getHierarchy().setFadeDuration(defaultDurationMs);
                } else {
                    getHierarchy().setFadeDuration(300); // 先隐藏后显示
                }
            }
        }

        // The returned builder has no old controller; the subscriber in requestHttpImageAsync adds
        // it on the main thread before build().
        if (Fresco.getDraweeControllerBuilderSupplier() != null) {
            // 设置网络图片
            return Fresco
                    .newDraweeControllerBuilder()
                    .setLowResImageRequest(lowResRequest)
                    .setImageRequest(request)
                    .setRetainImageOnFailure(true)
                    .setControllerListener(this)
                    .setAutoPlayAnimations(autoPlayAnimations);
        }

        return null;
    }

    /**
     * Observable.create is cold, so every subscribe runs subscribe() anew; the builder is made on
     * the computation scheduler and delivered on the main thread, where the controller is set.
     */
    private Observable<AbstractDraweeControllerBuilder> initImagePublishObservable() {
        return Observable.create(new ObservableOnSubscribe<AbstractDraweeControllerBuilder>() {
                    @Override
                    public void subscribe(ObservableEmitter<AbstractDraweeControllerBuilder> emitter) throws Exception {
                        emitter.onNext(getHttpImageBuilder());
                        emitter.onComplete();
                    }

                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void requestImageResource(int resId, Postprocessor postprocessor) {
        tryReleaseOldFetch();
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithResourceId(resId)
                .setImageDecodeOptions(buildImageDecodeOptions())
                .setPostprocessor(postprocessor)
                .build();
        if (Fresco.getDraweeControllerBuilderSupplier() != null) {
            // 设置res图片
            PipelineDraweeControllerBuilder builder = Fresco
                    .newDraweeControllerBuilder()
                    .setUri(Uri.parse(RES_SCHEME + resId))
                    .setOldController(getController()) // 释放上一次fetch
                    .setControllerListener(this)
                    .setAutoPlayAnimations(autoPlayAnimations)
                    .setImageRequest(request);
            AbstractDraweeController controller = builder.build();
            setController(controller);
        }
    }

    /**
     * @Desc: 释放资源，通过ImagePipeline 和 PipelineDraweeController
     */
    private void tryReleaseOldFetch() {
        DraweeController controller = getController();
        if (controller instanceof AbstractDraweeController) {
            ((AbstractDraweeController) controller).release();
        }
    }

    /**
     * Starts from the pipeline's default decode options and changes only forceStaticImage; once
     * the hierarchy has rounding params, forceGifToBitmap stays true for every later load, even
     * after setForceGifToBitmap(false).
     */
    private ImageDecodeOptions buildImageDecodeOptions() {
        GenericDraweeHierarchy hierarchy = this.getHierarchy();
        if (hierarchy != null && hierarchy.getRoundingParams() != null) {
            // 只处理了圆角Bitmap
            forceGifToBitmap = true;
        }
        return ImageDecodeOptions.newBuilder()
                .setFrom(ImageDecodeOptions.defaults())
                .setForceStaticImage(forceGifToBitmap)
                .build();
    }

    /**
     * Does nothing before init. setImageUrl("") takes the local path with an empty url, which
     * clears the controller's request and stores "" in mUrl, so a second reset in a row skips that
     * step.
     */
    public void reset() {
        if (!mInitialised)
            return;
        if (this.getHierarchy() != null) {
            this.getHierarchy().reset();
        }
        setImageUrl("");
    }

    /**
     * The url is used as given: decoding it would turn an encoded "&" or "/" into a separator.
     */
    private String decodeUrl(String url) {
        return url;
    }

    /**
     * After init an id of 0 is ignored and the current placeholder stays; before init it is
     * stored, but initDefaultAttr applies only ids above 0.
     */
    public void setDefaultBitmap(int defaultId) {
        if (!mInitialised) {
            defaultBitmapId = defaultId;
            return;
        }
        if (defaultId != 0 && this.getHierarchy() != null) {
            this.getHierarchy().setPlaceholderImage(defaultId);
        }
    }

    private void setDefaultBitmapScaleType(
            GenericDraweeHierarchyBuilder hierarchy, int actualImageScaleType) {
        if (actualImageScaleType == D_FIT_XY) {
            hierarchy
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        } else if (actualImageScaleType == D_CENTER) {
            hierarchy.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER);
        } else if (actualImageScaleType == D_CENTER_CROP) {
            hierarchy
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Keeps the ImageView scale type and the Fresco actual-image scale type in step; MATRIX has no
     * branch below, so it leaves the Fresco type unchanged.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        super.setScaleType(scaleType);
        if (scaleType == ImageView.ScaleType.CENTER) {
            setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        } else if (scaleType == ImageView.ScaleType.FIT_END) {
            setActualImageScaleType(ScalingUtils.ScaleType.FIT_END);
        } else if (scaleType == ImageView.ScaleType.FIT_START) {
            setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        }
    }

    /**
     * Same mapping as the public setScaleType, but written into the builder during inflation
     * rather than into a live hierarchy.
     */
    private void setScaleType(GenericDraweeHierarchyBuilder hierarchy, ImageView.ScaleType scaleType) {

        if (scaleType == ImageView.ScaleType.CENTER) {
            hierarchy
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER);
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        } else if (scaleType == ImageView.ScaleType.FIT_CENTER) {
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        } else if (scaleType == ImageView.ScaleType.FIT_END) {
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_END);
        } else if (scaleType == ImageView.ScaleType.FIT_START) {
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        }
    }

    /**
     * Receives each controller callback this view gets from the controllers it builds; null stops
     * forwarding.
     */
    public void setOnControllerListener(ControllerListener listener) {
        onControllerListener = listener;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        if (!mInitialised) {
            defaultActualScalingType = scaleType;
            return;
        }
        if (this.getHierarchy() != null) {
            this.getHierarchy().setActualImageScaleType(scaleType);
        }
    }

    /**
     * Has no init buffering: when no hierarchy exists yet the drawable is dropped.
     */
    public void setPlaceHolderDrawable(Drawable drawable){
        if (this.getHierarchy() != null) {
            this.getHierarchy().setPlaceholderImage(drawable);
        }
    }

    /**
     * Before init both values are buffered, and initDefaultAttr applies the scale type even when
     * the id is not above 0. After init, an id of 0 or less clears the placeholder.
     */
    public void setPlaceHolderImage(int placeHolderImage,
                                    ScalingUtils.ScaleType scalingUtil) {
        if (!mInitialised) {
            defaultBitmapId = placeHolderImage;
            defaultPlaceHolderScaleType = scalingUtil;
            return;
        }
        if (this.getHierarchy() != null) {
            if (placeHolderImage > 0) {
                this.getHierarchy().setPlaceholderImage(placeHolderImage, scalingUtil);
            } else {
                this.getHierarchy().setPlaceholderImage(null);
            }
        }
    }

    @Override
    public void setImageResource(int resId) {
        setImageResource(resId, null);
    }

    public void setImageResource(int resId, Postprocessor postprocessor) {
        if (isSameUrl(RES_SCHEME + resId)) {
            return;
        }
        requestImageResource(resId, postprocessor);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Clearing mUrl makes a following setImageUrl with the previous address load again instead
        // of being skipped.
        mUrl = null;
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageURI(Uri uri) {
        mUrl = null;
        super.setImageURI(uri);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        mUrl = null;
        super.setImageDrawable(drawable);
    }

    /**
     * Each ControllerListener callback below only passes its arguments on to onControllerListener
     * when one is set.
     */
    @Override
    public void onSubmit(String id, Object callerContext) {
        if (onControllerListener != null) {
            onControllerListener.onSubmit(id, callerContext);
        }
    }

    @Override
    public void onFinalImageSet(String id, ImageInfo imageInfo,
                                Animatable animatable) {
        if (onControllerListener != null) {
            onControllerListener.onFinalImageSet(id, imageInfo, animatable);
        }
    }

    @Override
    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
        if (onControllerListener != null) {
            onControllerListener.onIntermediateImageSet(id, imageInfo);
        }
    }

    @Override
    public void onIntermediateImageFailed(String id, Throwable throwable) {
        if (onControllerListener != null) {
            onControllerListener.onIntermediateImageFailed(id, throwable);
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        if (onControllerListener != null) {
            onControllerListener.onFailure(id, throwable);
        }
    }

    @Override
    public void onRelease(String id) {
        if (onControllerListener != null) {
            onControllerListener.onRelease(id);
        }
    }

    public String getImageUrl() {
        return mUrl;
    }

    /**
     * Forces the next request for the current source to load again rather than be skipped by
     * isSameUrl.
     */
    public void clearImageUrl() {
        mUrl = null;
    }

    @Override
    protected void onAttach() {
        super.onAttach();
    }

    @Override
    protected void onDetach() {
        super.onDetach();
    }


    /**
     * Holds the latest async request, so getHttpImageBuilder on the computation thread can build
     * from it.
     */
    private class ImageUrlRequest {

        String origUrl;
        String thumbUrl;
        Postprocessor processor;

        public ImageUrlRequest(String origUrl, String thumbUrl, Postprocessor processor) {
            this.origUrl = origUrl;
            this.thumbUrl = thumbUrl;
            this.processor = processor;
        }
    }

}
