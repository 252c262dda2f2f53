package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;

import app.res.Constants;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBindings;

/**
 * Lottie 动画项绑定类
 * <p>
 * 用于将布局文件（{@link LayoutIds#lottieItem}）与代码中的 View 对象进行绑定，
 * 提供对布局内各个 View 组件的直接访问。
 * </p>
 * <p><b>功能特性：</b></p>
 * <ul>
 *   <li>绑定根布局和所有子 View 组件</li>
 *   <li>提供静态工厂方法用于创建和绑定实例</li>
 *   <li>支持通过 {@link #getRootLayout()} 获取根布局</li>
 * </ul>
 * <p><b>布局结构：</b></p>
 * <ul>
 *   <li>{@link #rootLayout} - 根布局（ConstraintLayout）</li>
 *   <li>{@link #contentLayout} - 内容布局（ConstraintLayout）</li>
 *   <li>{@link #photoView} - 主图片视图（SimpleDraweeView）</li>
 *   <li>{@link #avatarView} - 头像视图（AppCompatImageView）</li>
 *   <li>{@link #titleView} - 标题视图（TextView）</li>
 *   <li>{@link #subtitleView} - 副标题视图（AppCompatTextView）</li>
 *   <li>{@link #timeView} - 时间显示视图（AppCompatTextView）</li>
 *   <li>{@link #animationView} - Lottie 动画视图（LottieAnimationView）</li>
 *   <li>{@link #infoLayout} - 信息布局（LinearLayout）</li>
 * </ul>
 *
 * @see LayoutIds#lottieItem
 */
public final class LottieItemBinding {

    /**
     * The root is held privately and returned only through getRootLayout(). It is the same view
     * object that was passed to bind().
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * 内容布局的 ConstraintLayout
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * 主图片视图的 SimpleDraweeView
     */
    @NonNull
    public final SimpleDraweeView photoView;

    /**
     * 头像视图的 AppCompatImageView
     */
    @NonNull
    public final AppCompatImageView avatarView;

    /**
     * 标题视图的 TextView
     */
    @NonNull
    public final TextView titleView;

    /**
     * 副标题视图的 AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView subtitleView;

    /**
     * 时间显示视图的 AppCompatTextView
     */
    @NonNull
    public final AppCompatTextView timeView;

    /**
     * Lottie 动画视图的 LottieAnimationView
     */
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * 信息布局的 LinearLayout
     */
    @NonNull
    public final LinearLayout infoLayout;

    /**
     * 私有构造函数
     * <p>
     * 此类由 {@link #bind(View)} 方法创建，不应该被直接实例化。
     *
     * @param rootLayout    根布局
     * @param contentLayout 内容布局
     * @param photoView     主图片视图
     * @param avatarView    头像视图
     * @param titleView     标题视图
     * @param subtitleView  副标题视图
     * @param timeView      时间显示视图
     * @param animationView Lottie 动画视图
     * @param infoLayout   信息布局
     */
    private LottieItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull SimpleDraweeView photoView,
            @NonNull AppCompatImageView avatarView,
            @NonNull TextView titleView,
            @NonNull AppCompatTextView subtitleView,
            @NonNull AppCompatTextView timeView,
            @NonNull LottieAnimationView animationView,
            @NonNull LinearLayout infoLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.photoView = photoView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.animationView = animationView;
        this.infoLayout = infoLayout;
    }

    /**
     * 获取根布局视图
     *
     * @return 根布局 ConstraintLayout 视图
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * 从布局资源创建并绑定实例
     * <p>
     * 这是一个静态工厂方法，用于从布局资源创建 View 并返回对应的绑定实例。
     * </p>
     *
     * @param inflater 布局填充器，用于将布局 XML 转换为 View 对象
     * @param parent    父容器，用于指定布局参数的上下文
     * @param attachToRoot 是否将创建的视图添加到 parent。
     *                     如果为 {@code true}，则视图会被添加到 parent 中；
     *                     如果为 {@code false}，则只创建视图但不添加到父容器中
     * @return 绑定后的 {@link LottieItemBinding} 实例，包含所有 View 的引用
     */
    @NonNull
    public static LottieItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflating with attachToRoot false makes inflate() return the layout's own root rather
        // than parent, so bind() receives the ConstraintLayout. A non-null parent still supplies
        // LayoutParams for that root.
        View root = inflater.inflate(LayoutIds.lottieItem, parent, false);
        // When attachToRoot is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToRoot) {
            parent.addView(root);
        }
        // The root is bound only after any addView, so a missing child view throws here even when
        // the view is already attached to parent.
        return bind(root);
    }

    /**
     * 从已存在的视图绑定实例
     * <p>
     * 这是一个静态工厂方法，用于将绑定对象绑定到一个已存在的视图。
     * 方法内部通过 {@link ViewFinder#findChildViewById(View, int)} 方法查找根布局下的各个 View 组件。
     * </p>
     *
     * @param view 根布局视图
     * @return 绑定后的 {@link LottieItemBinding} 实例，包含所有 View 的引用
     * @throws NullPointerException 如果布局中缺少对应的 View，异常信息中提示缺失的视图 ID
     */
    @NonNull
    public static LottieItemBinding bind(@NonNull View view) {
        // 记录当前查找的视图 ID，用于异常信息
        int id = Constants.avatarView;

        // Any failed lookup breaks out of this block to the throw below. Each lookup assigns id
        // before searching, so id always names the view that was not found.
        missingId:
        {
            // The lookup order decides which ID is reported. When several views are missing, only
            // the first one in this order appears in the message. A view with the right ID but a
            // different class fails the cast with ClassCastException, not NullPointerException.
            AppCompatImageView avatarView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (avatarView == null) {
                break missingId;
            }

            // 通过 ViewFinder 工具类查找根布局下的 contentLayout（内容布局）
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id = Constants.contentLayout);
            if (contentLayout == null) {
                break missingId;
            }

            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, id = Constants.infoLayout);
            if (infoLayout == null) {
                break missingId;
            }

            LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id = Constants.animationView);
            if (animationView == null) {
                break missingId;
            }

            SimpleDraweeView photoView = (SimpleDraweeView) ViewBindings.findChildViewById(view, id = Constants.photoView);
            if (photoView == null) {
                break missingId;
            }

            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id = Constants.itemTitleView);
            if (titleView == null) {
                break missingId;
            }

            AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(view, id = Constants.subtitleView);
            if (subtitleView == null) {
                break missingId;
            }

            // The unchecked root cast after this lookup runs only when all eight children were
            // found. A root that is not a ConstraintLayout therefore throws ClassCastException,
            // never the missing-view exception.
            AppCompatTextView timeView = (AppCompatTextView) ViewBindings.findChildViewById(view, id = Constants.timeView);
            if (timeView == null) {
                break missingId;
            }

            // 将根视图转换为 ConstraintLayout
            ConstraintLayout rootLayout = (ConstraintLayout) view;

            // 所有视图查找成功，创建并返回绑定实例
            return new LottieItemBinding(rootLayout,contentLayout,photoView, avatarView, titleView, subtitleView, timeView,animationView,infoLayout);
        }

        // 如果任何子视图查找失败，将跳转到此处
        // 构建缺少视图的错误信息
        String missingId = view.getResources().getResourceName(id);
        // 抛出空指针异常，提示缺失的视图 ID
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
