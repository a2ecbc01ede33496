/*
 * Builds the feedback form: a 200-character content box with a live remaining-count label, an
 * optional contact field, four image slots, a contact section filled from FeedbackSettings, and a
 * submit button. Picked images arrive through setImages. They are compressed on a background
 * thread, then uploaded, and each upload result is matched back to its list entry by the item's
 * creation time. The imageItems list is the shared state: the slots, the picture counter, the
 * submit checks and the image id list all read it, and slot redraws are debounced through one
 * posted task. Opening the picker and delivering the final Bundle both go through
 * EditFeedbackCallback, so without setEditFeedbackCallback neither reaches anyone; setActivity
 * supplies the Activity used for storage permission checks.
 */
package com.welvalor.sdk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.welvalor.sdk.FeedbackSettings;
import com.welvalor.sdk.R;
import com.welvalor.sdk.activity.ImageSelectBuilder;
import com.welvalor.sdk.feedback.FeedbackRequests;
import com.welvalor.sdk.feedback.Reporter;
import com.welvalor.sdk.model.ImageItem;
import com.welvalor.sdk.model.ImageResult;
import com.welvalor.sdk.permission.PermissionUtils;
import com.welvalor.sdk.util.ClickUtil;
import com.welvalor.sdk.util.CommonUtil2;
import com.welvalor.sdk.util.ImageLoader;
import com.welvalor.sdk.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 编辑反馈控件
 */
public class EditFeedbackView extends LinearLayout {

    /**
     * Read at construction only; init copies the contact values out of it and updateContactViews
     * runs once, so later changes to the settings are not shown by this view.
     */
    private FeedbackSettings settings = FeedbackSettings.getInstance();

    private Activity activity;

    private TextView headTitleView,//标题
            leftTipsView,//剩余字数提示
            pictureTitleView,//上传图片标题
            pictureCountView,//图片上传标题
            contactTitleView,//联系方式标题
            wechatNumberView,//微信号
            officialTitleView,   // 公众号名称
            officialSubtitleView,// 公众号副标题
            commitButton;
    private EditText contentEdit, contactEdit;

    private ImageView officialIconView,   // 公众号图标
            officialQrcodeView; // 二维码
    private View contactLayout,
            contactDivider,
            seeMoreView;

    /**
     * Filled in init from settings.getPackageName(), getExtraValue() and getExtraName(), and read
     * only by updateContactViews.
     */
    private String wechatContact, qqNumber, qqTitle;
    /**
     * Drawable ids from settings.getCount() and getPage(); updateContactViews applies each one
     * only when it is above 0, otherwise the layout's own image stays.
     */
    private int qqIconResId, qrcodeResId;
    /** 是否问题反馈 */
    private boolean problemMode;

    /** 添加图片按钮列表 */
    private final ArrayList<View> imageSlots = new ArrayList<>();

    /** 当前选择的图片/已上传的图片列表 */
    private ArrayList<ImageItem> imageItems = new ArrayList<>();

    /** 维持一段时间只刷新一次图片 */
    private Runnable refreshTask = new Runnable() {
        // Passes false so each slot reloads its picture, unlike the forced reset used by reset().
        @Override
        public void run() {
            refreshImageSlots(false);
        }
    };

    /** 控件回调 */
    private EditFeedbackCallback callback;

    /**
     * All three constructors call init after super, so the inflated children and listeners exist
     * as soon as the view is built.
     */
    public EditFeedbackView(Context context) {
        super(context);
        init(context);
    }

    public EditFeedbackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditFeedbackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns 0 (a fully transparent color) when resources are missing or the lookup throws.
     */
    private int resolveColor(int id) {
        try {
            if (getResources() != null) {
                return getResources().getColor(id);
            }
        } catch (Exception ex) {
            // do nothing
        }
        return 0;
    }

    /**
     * Returns null on any failure, so callers either fall back to an empty string or pass the null
     * to showToast, which ignores it.
     */
    private String getFormattedString(int formatId, Object... args) {
        try {
            if (getResources() != null) {
                return getResources().getString(formatId, args);
            }
        } catch (Exception ex) {
            // do nothing
        }
        return null;
    }

    /**
     * Resolves the attribute in the current theme with reference resolution on, so an entry that
     * points at a color resource yields the final color in data. Returns null when the theme lacks
     * the attribute, which lets callers fall back to a color resource.
     */
    private TypedValue resolveThemeAttr(int attr) {
        TypedValue typedValue = new TypedValue();
        if (getContext() == null
                || getContext().getTheme() == null) {
            return null;
        }
        final Resources.Theme theme = getContext().getTheme();
        boolean found = theme.resolveAttribute(attr, typedValue, true);
        if (found) {
            return typedValue;
        } else {
            return null;
        }
    }

    /**
     * 根据数据缓存ID，删除缓存图片
     *
     * @param createdAt 要删除的图片id
     */
    private void removeImage(long createdAt) {
        // Only the first item with a matching creation time is removed. The break right after the
        // remove is required, because continuing a for-each over an ArrayList that was just
        // changed throws ConcurrentModificationException. The counter updates at once, while the
        // slot redraw waits for the debounced task.
        if (imageItems != null && imageItems.size() > 0) {
            for (ImageItem imageItem : imageItems) {
                if (imageItem.getCreatedAt() == createdAt) {
                    // 根据时间搓删除
                    imageItems.remove(imageItem);
                    // 刷新图片
                    scheduleRefresh();
                    break;
                }
            }
            updatePictureCount();
        }
    }

    /**
     * The order matters: the layout is inflated and every view is looked up before hints, counters
     * and listeners use them, and imageSlots is filled before the first refreshImageSlots, which
     * does nothing on an empty slot list.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.feedback_edit_feedback_view, this);
        settings.getVersionName();
        // The values copied into fields here are read by updateContactViews a few steps below.
        wechatContact = settings.getPackageName();
        settings.getChannel();
        qqIconResId = settings.getCount();
        qrcodeResId = settings.getPage();
        qqTitle = settings.getExtraName();
        qqNumber = settings.getExtraValue();

        headTitleView = findViewById(R.id.feedback_content_head_title_view);
        leftTipsView = findViewById(R.id.feedback_content_left_tips_text_view);
        contentEdit = findViewById(R.id.feedback_content_edit_text);
        pictureTitleView = findViewById(R.id.feedback_upload_picture_title_view);
        pictureCountView = findViewById(R.id.feedback_pictures_upload_count_text_view);

        contactTitleView = findViewById(R.id.feedback_contact_us_title_view);
        contactEdit = findViewById(R.id.feedback_contact_edit_text);
        wechatNumberView = findViewById(R.id.feedback_contact_wechat_number_text_view);

        contactLayout = findViewById(R.id.feedback_contact_us_layout);
        contactDivider = findViewById(R.id.feedback_contact_divider_view);
        officialTitleView = findViewById(R.id.tv_wechat_official_account_title);
        officialSubtitleView = findViewById(R.id.tv_wechat_official_account_subtitle);
        officialIconView = findViewById(R.id.iv_wechat_official_account_icon);
        officialQrcodeView = findViewById(R.id.iv_wechat_official_account_qrcode);

        commitButton = findViewById(R.id.commit_button);

        seeMoreView = findViewById(R.id.feedback_see_more_title_view);

        // 初始化反馈输入提示
        if (!TextUtils.isEmpty(settings.getRemark())) {
            contentEdit.setHint(settings.getRemark());
        } else {
            // With no custom remark, the hint is formatted with getPageSize, the same value submit
            // uses, capped at 200, as the minimum content length.
            String hintContent = getFormattedString(R.string.feedback_edit_hint_q_and_a_text, settings.getPageSize());
            contentEdit.setHint(hintContent);
        }
        // 初始化联系反馈输入提示
        if (!TextUtils.isEmpty(settings.getContact())) {
            contactEdit.setHint(settings.getContact());
        }

        // 公众号部分
        updateContactViews();

        // Shows the full 200-character allowance before any typing; the watcher below keeps the
        // count in step afterwards.
        updateContentCount(200);

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count can go negative: 230 characters give 200 - 230 = -30, which
                // updateContentCount paints in the over color. Nothing here stops typing past 200.
                int leftCount = 200;
                if (!TextUtils.isEmpty(s)) {
                    leftCount = 200 - s.length();
                }
                updateContentCount(leftCount);
            }
        });

        commitButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ClickUtil.isFastClick reports true, so a quick second tap
                // does not submit twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                submit();
            }
        });

        // A slot's position in this list is the index of the imageItems entry it shows. Four slots
        // match the picker's maximum of 4 and the counter's maximum.
        imageSlots.clear();
        imageSlots.add(findViewById(R.id.feedback_show_image_item_1));
        imageSlots.add(findViewById(R.id.feedback_show_image_item_2));
        imageSlots.add(findViewById(R.id.feedback_show_image_item_3));
        imageSlots.add(findViewById(R.id.feedback_show_image_item_4));

        updatePictureCount();
        refreshImageSlots(false);
    }

    /**
     * Called from the upload Reporter with the creation time the upload was started with. An empty
     * imageId means failure. In either case the compressed thumbnail file is deleted and its path
     * cleared. A time that matches no item, for example after a reset or a close, changes nothing.
     */
    private void onImageUploaded(long uploadTime, String imageId) {
        if (imageItems != null && imageItems.size() > 0) {
            for (ImageItem imageItem : imageItems) {
                // 根据上传时间找到图片
                if (imageItem.getCreatedAt() == uploadTime) {
                    // Failure sets progress 0 and state 3. Success stores the id and sets progress
                    // 100 and state 2. getUploadImageList later collects only the stored ids.
                    if (TextUtils.isEmpty(imageId)) {
                        // 上传失败
                        imageItem.setPosition(0);
                        imageItem.setState(3);
                    } else {
                        // 上传成功
                        imageItem.setImgId(imageId);
                        imageItem.setPosition(100);
                        imageItem.setState(2);
                    }
                    // 删除缩略图文件
                    CommonUtil2.deleteFile(imageItem.getThumbnailPath());
                    imageItem.setThumbnailPath(null);
                    scheduleRefresh();
                    break;
                }
            }
        }
    }

    /** 添加图片 */
    private View.OnClickListener addImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // There are three outcomes. With storage permission, the picker opens. Without it,
            // permissions are requested under code 4608, but only when settings.isAnonymous() is
            // true. Otherwise a toast shows, and only if an Activity was set.
            boolean hasPermission = PermissionUtils.hasPermissions(activity, PermissionUtils.STORAGE_PERMISSIONS);
            if (hasPermission) {
                // 有读取权限
                openImagePicker();
            } else if (FeedbackSettings.getInstance().isAnonymous()) {
                // 需要获取读取权限
                PermissionUtils.requestPermissions(activity, 4608, PermissionUtils.STORAGE_PERMISSIONS);
            } else if (activity != null) {
                showToast(activity.getString(R.string.feedback_permission_tips));
            }
        }
    };

    /**
     * 绑定图片按钮
     *
     * @param slot       操作View
     * @param index      图片序号
     * @param imageCount 总共图片数
     * @param forceReset 强制重置状态（重置所有后使用）
     */
    private void bindImageSlot(View slot, int index, int imageCount, boolean forceReset) {
        // Each slot takes one of three looks by comparing index with imageCount: an image, the add
        // button, or hidden. With 2 images, slots 0 and 1 show images, slot 2 becomes the add
        // button and slot 3 turns invisible. With 4 images, no add button appears. Slots that are
        // not ViewGroups are skipped.
        if (!(slot instanceof ViewGroup)) {
            return;
        }
        ImageView imageView = slot.findViewById(R.id.feedback_show_image_image);
        ProgressBar progressBar = slot.findViewById(R.id.feedback_show_image_progress);
        View closeView = slot.findViewById(R.id.feedback_show_image_close);
        if (index < imageCount) {
            // 显示图片
            slot.setVisibility(VISIBLE);
            // A slot that shows a picture is not clickable; only the add slot gets a click
            // listener.
            imageView.setOnClickListener(null);

            final ImageItem imageItem = imageItems.get(index);
            // The close listener keeps the creation time, not the index, so it still removes the
            // right item after earlier items shift position.
            closeView.setOnClickListener(new ImageCloseListener(imageItem.getCreatedAt()));
            // A forced reset skips loading the picture; reset() uses it right after clearing the
            // list.
            if (!forceReset) {
                // 加载图片
                RequestOptions options = RequestOptions.placeholderOf(R.drawable.feedback_empty_default_image)
                        .error(R.drawable.feedback_empty_default_image)
                        .centerCrop();
                ImageLoader.loadImage(getContext(),
                        imageItem.getPath(),
                        options,
                        imageView);
            }
            // While an item is pending or uploading, the close button is hidden so the item cannot
            // be removed mid-upload, and the bar shows getPosition: 15 when the upload starts and
            // 100 on success.
            if (imageItem.isPending() || imageItem.isUploading()) {
                // 显示进度和关闭
                progressBar.setVisibility(VISIBLE);
                closeView.setVisibility(INVISIBLE);
                progressBar.setProgress(imageItem.getPosition());
            } else {
                boolean failed = imageItem.isFailed();
                // 隐藏进度
                progressBar.setVisibility(INVISIBLE);
                // 关闭显示
                closeView.setVisibility(VISIBLE);
                if (!failed) {
                    // 成功重置图片
                    imageView.setImageResource(R.drawable.feedback_empty_default_image);
                }
            }
        } else {
            // 隐藏或者添加按钮
            if (index == imageCount) {
                // 显示添加按钮
                slot.setVisibility(VISIBLE);
                // 加载图片
                imageView.setImageResource(R.drawable.feedback_add_image_default);

                progressBar.setVisibility(INVISIBLE);
                closeView.setVisibility(INVISIBLE);
                imageView.setOnClickListener(addImageClickListener);
            } else {
                // Slots past the add button stay INVISIBLE rather than GONE, so they keep their
                // place in the layout.
                slot.setVisibility(INVISIBLE);
                imageView.setOnClickListener(null);
            }

            // Clears any close listener left over from when this slot showed an image.
            closeView.setOnClickListener(null);
        }
    }

    /**
     * 设置输入默认值
     *
     * @param view  TextView
     * @param text  文字
     * @param resId 默认的资源文字ID
     */
    private void setTextOrDefault(TextView view, String text, int resId) {
        // A null or empty text falls back to the string resource; a null view is ignored.
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        } else {
            view.setText(resId);
        }
    }

    /**
     * Ignores null or empty text, which covers the null returned by the string helpers.
     */
    private void showToast(String text) {
        if (getContext() == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** 获取字符串，发生异常返回null */
    private String getStringOrNull(int resId) {
        try {
            if (getResources() != null) {
                return getResources().getString(resId);
            }
        } catch (Exception ex) {
            // do nothing
        }
        return null;
    }

    /**
     * 根据文本长度 更新剩余字数
     *
     * @param resetCount 剩余字数
     */
    private void updateContentCount(int resetCount) {
        // Theme attributes take priority over color resources for each color. The whole label
        // turns to the over color at zero or below. The number itself is spanned in the
        // left-number color while positive, and in the over color otherwise.
        if (leftTipsView != null) {
            int imageTitleColor, overColor;
            TypedValue overColorValue = resolveThemeAttr(R.attr.feedbackContentOverColor);
            if (overColorValue != null) {
                overColor = overColorValue.data;
            } else {
                overColor = resolveColor(R.color.feedback_red_color);
            }
            TypedValue imageTitleColorValue = resolveThemeAttr(R.attr.feedbackInnerTitleRightTextColor);
            if (imageTitleColorValue != null) {
                imageTitleColor = imageTitleColorValue.data;
            } else {
                imageTitleColor = resolveColor(R.color.feedback_common_text_light_color);
            }
            leftTipsView.setTextColor(resetCount <= 0 ? overColor : imageTitleColor);

            int value;
            TypedValue colorValue2 = resolveThemeAttr(R.attr.feedbackContentLeftNumberColor);
            if (colorValue2 != null) {
                value = colorValue2.data;
            } else {
                value = resolveColor(R.color.feedback_blue_color);
            }
            int spanColor = resetCount > 0 ? value : overColor;
            String countContent = String.valueOf(resetCount);
            String leftText = getFormattedString(R.string.feedback_q_and_a_content_tips_html_text, countContent);
            if (leftText == null) {
                leftText = "";
            }
            // The span is placed by searching the formatted text for the number's text, so a count
            // of -30 is found as "-30".
            int startPos = leftText.indexOf(countContent);

            SpannableStringBuilder builder = new SpannableStringBuilder(leftText);
            // The span is skipped only when the chosen color int is exactly -1.
            if (spanColor != -1) {
                // 链接前景色
                builder.setSpan(new ForegroundColorSpan(spanColor), startPos,
                        startPos + countContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // 输出
            leftTipsView.setText(builder);
        }
    }

    /**
     * The checks run in order, and the first failure shows a toast and stops: uploads still
     * running, empty content, content below the minimum length, then a phone that is filled in but
     * invalid. Only when all of them pass is the Bundle built and handed to onSubmit; without a
     * callback nothing is sent.
     */
    private void submit() {
        if (hasUploadingImages()) {
            showToast(getStringOrNull(R.string.feedback_uploading_images_tips_text));
            return;
        }

        String content = contentEdit.getText().toString();

        // This emptiness check runs on the untrimmed text, so input made only of spaces passes
        // here and is caught by the length check after trimming whenever the minimum is above
        // zero.
        if (TextUtils.isEmpty(content)) {
            // 内容为空
            showToast(getStringOrNull(problemMode ?
                    R.string.feedback_commit_empty_problem_tips_text : R.string.feedback_commit_empty_content_tips_text));
            return;
        }

        content = content.trim();
        // The minimum is getPageSize capped at the box's 200 limit. A page size of 250 becomes
        // 200, and 150 trimmed characters then fail with the less-content toast.
        int targetCount = settings.getPageSize();

        if (targetCount > 200) {
            targetCount = 200;
        }


        if (content.length() < targetCount) {
            // 内容字数不足
            showToast(problemMode ? getFormattedString(R.string.feedback_problem_commit_less_content_tips_text, targetCount) : getFormattedString(R.string.feedback_commit_less_content_tips_text, targetCount));
            return;
        }

        String phone = contactEdit.getText().toString();
        phone = phone.trim();
        // The phone is optional: an empty field passes, and any other text must satisfy
        // CommonUtil2.isPhoneNumber.
        if (!TextUtils.isEmpty(phone) && !CommonUtil2.isPhoneNumber(phone)) {
            // 有填写手机号码并且格式不正确
            showToast(getStringOrNull(R.string.feedback_problem_commit_invalid_phone_number));
            return;
        }

        // Only ids from successful uploads are sent; failed images are left out without a message.
        String imageList = getUploadImageList();


        // The content, phone and id list are passed in, and the other two arguments are null.
        Bundle submitBundle = FeedbackRequests.buildFeedbackBundle(content, phone, null, imageList, null);
        if (callback != null) {
            callback.onSubmit(submitBundle);
        }
    }

    /**
     * 刷新图片按钮
     *
     * @param resetAll 是否重置所有状态
     */
    private void refreshImageSlots(boolean resetAll) {
        // imageCount is read once and shared by every slot, so all four slots agree on where the
        // add button goes.
        if (imageSlots != null && imageSlots.size() > 0) {
            // 如果不为空，继续更新
            int imageCount = imageItems != null ? imageItems.size() : 0;
            for (int i = 0; i < imageSlots.size(); i++) {
                // 根据数量显示或隐藏按钮
                View slot = imageSlots.get(i);
                bindImageSlot(slot, i, imageCount, resetAll);
            }
        }
    }

    /** 判断是否有图片正在等待或者上传 */
    private boolean hasUploadingImages() {
        // Used by submit to block sending while any image is still waiting for upload or
        // uploading.
        if (imageItems != null && imageItems.size() > 0) {
            for (ImageItem item : imageItems) {
                if (item.isPending() || item.isUploading()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据信息，显示微信号和公众号
     */
    private void updateContactViews() {
        // The whole section hides when both values are empty. The divider shows only when both are
        // present, and each sub-layout shows only when its own value is set. Tapping a sub-layout
        // copies text to the clipboard and shows a toast.
        if (TextUtils.isEmpty(qqNumber) && TextUtils.isEmpty(wechatContact)) {
            contactLayout.setVisibility(GONE);
            return;
        }
        contactLayout.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(wechatContact) || TextUtils.isEmpty(qqNumber))
            contactDivider.setVisibility(GONE);
        else
            contactDivider.setVisibility(VISIBLE);

        if (!TextUtils.isEmpty(wechatContact)) {
            contactLayout.findViewById(R.id.feedback_wechat_contact_layout).setVisibility(VISIBLE);

            wechatNumberView.setText(wechatContact);
            contactLayout.findViewById(R.id.feedback_wechat_contact_layout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil2.copyToClipboard(getContext(), wechatContact);
                    showToast(getStringOrNull(R.string.feedback_clipboard_text));
                }
            });
        } else {
            contactLayout.findViewById(R.id.feedback_wechat_contact_layout).setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(qqNumber)) {
            contactLayout.findViewById(R.id.feedback_qq_contact_layout).setVisibility(VISIBLE);

            officialSubtitleView.setText(qqNumber);
            // A resource id is applied only when it is positive; a custom title is applied only
            // when it is non-empty.
            if (qqIconResId > 0)
                officialIconView.setImageResource(qqIconResId);
            if (!TextUtils.isEmpty(qqTitle))
                officialTitleView.setText(qqTitle);
            contactLayout.findViewById(R.id.feedback_qq_contact_layout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtil2.copyToClipboard(getContext(), getStringOrNull(R.string.wechat_official_account_name));
                    showToast(getStringOrNull(R.string.feedback_clipboard_text));
                }
            });
        } else {
            contactLayout.findViewById(R.id.feedback_qq_contact_layout).setVisibility(GONE);
        }

        // The QR code is applied whenever its id is positive, whichever sub-layouts are showing.
        if (qrcodeResId > 0)
            officialQrcodeView.setImageResource(qrcodeResId);
    }

    /** 异步压缩图片 */
    private void compressImagesAsync() {
        // The loop runs over a copy of the list, so setImages or removeImage changing imageItems
        // on the UI thread does not disturb it. The items themselves are shared, so thumbnail
        // paths set here appear on the live entries. Each pending item is compressed with limits
        // 1200 by 1200. If that file is over 500 * 1024 = 512000 bytes, the original is compressed
        // again with limits 600 by 600 and the first file is deleted. When compression returns
        // null, the item has no thumbnail and is uploaded from its original path.
        final ArrayList<ImageItem> snapshot = new ArrayList<>(imageItems);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 压缩图片
                for (ImageItem item : snapshot) {
                    if (item.isPending()) {
                        File dst = ImageUtil.compressImageToFile(getContext(), item.getPath(), 1200, 1200);
                        if (dst != null) {
                            // 压缩结果大于500KB
                            if (dst.length() > 500 * 1024) {
                                // 根据比例再次压缩
                                final File dst2 = ImageUtil.compressImageToFile(getContext(), item.getPath(), 600, 600);
                                if (dst2 != null) {
                                    item.setThumbnailPath(dst2.getAbsolutePath());
                                }

                                // 删除第一次压缩的图片
                                CommonUtil2.deleteFile(dst.getAbsolutePath());
                            } else {
                                item.setThumbnailPath(dst.getAbsolutePath());
                            }
                        }
                    }
                }
                // 压缩完成后，上传图片
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs once, on the view's thread, after every pending item has been
                        // handled, because uploading and redrawing touch views and the live list.
                        uploadPendingImages();
                        refreshImageSlots(false);
                    }
                });
            }
        }).start();
    }

    /** 更新图片计数器 */
    private void updatePictureCount() {
        // Formats with the current count and 4 as the maximum; a failed format shows empty text.
        if (pictureCountView != null) {
            int imageSize = imageItems == null ? 0 : imageItems.size();
            String pictureCountContent = getFormattedString(R.string.feedback_pictures_count_text, imageSize, 4);
            if (pictureCountContent == null) {
                pictureCountContent = "";
            }
            pictureCountView.setText(pictureCountContent);
        }
    }

    /** 异步刷新图片 */
    private void scheduleRefresh() {
        // Cancelling the queued task before posting means several calls within 250 ms, such as a
        // run of upload results, produce one redraw 250 ms after the last call.
        removeCallbacks(refreshTask);
        postDelayed(refreshTask, 250L);
    }

    /**
     * Each pending item is set to state 1 with progress 15 before its request starts. The
     * thumbnail is uploaded when compression produced one, otherwise the original file. The
     * request carries problemMode and the item's creation time, which comes back as id in the
     * Reporter and routes the result to onImageUploaded.
     */
    private void uploadPendingImages() {
        if (imageItems != null && imageItems.size() > 0) {
            for (final ImageItem imageItem : imageItems) {
                // 上传图片
                if (imageItem.isPending()) {
                    imageItem.setState(1);
                    imageItem.setPosition(15);

                    String path = imageItem.getThumbnailPath();
                    if (TextUtils.isEmpty(path)) {
                        path = imageItem.getPath();
                    }
                    FeedbackRequests.uploadImage(getContext(), path, problemMode, imageItem.getCreatedAt(), new Reporter() {
                        @Override
                        public void report(long id, String response) {
                            ImageResult jsonResult = ImageResult.fromJsonString(response);
                            // A response that cannot be parsed, or that does not report success,
                            // counts as a failure, the same as a thrown error.
                            if (jsonResult == null || !jsonResult.isSuccess()) {
                                // 上传失败
                                onImageUploaded(id, null);
                            } else {
                                // 上传成功
                                onImageUploaded(id, String.valueOf(jsonResult.getImgId()));
                            }
                        }

                        @Override
                        public void reportError(long id, Throwable error) {
                            // 上传失败
                            onImageUploaded(id, null);
                        }
                    });
                }
            }
        }
    }

    /** 获取上传图片的列表数据 */
    private String getUploadImageList() {
        String imgIdList = "";
        if (imageItems != null && imageItems.size() > 0) {
            for (ImageItem imageItem : imageItems) {
                // Joins the ids with commas in list order, for example "11,12". Failed items never
                // had an id set, so they are skipped.
                if (TextUtils.isEmpty(imageItem.getImgId())) {
                    continue;
                }
                imgIdList = !TextUtils.isEmpty(imgIdList) ? (imgIdList + "," + String.valueOf(imageItem.getImgId())) : String.valueOf(imageItem.getImgId());
            }
        }
        return imgIdList;
    }

    /** 重置所有状态 */
    public void reset() {
        // Empties the images and both text fields. Clearing contentEdit fires the watcher, which
        // puts the count back to 200. The forced refresh then leaves slot 0 as the add button and
        // hides the rest, without loading any picture.
        if (imageItems != null) {
            imageItems.clear();
        }
        contentEdit.setText("");
        contactEdit.setText("");
        updatePictureCount();
        // 强制重置所有按钮状态
        refreshImageSlots(true);
    }

    /**
     * 更新图片
     *
     * @param newImages 新的图片数据
     */
    public void setImages(ArrayList<ImageItem> newImages) {
        // A null or empty list is ignored, so this cannot clear the images; reset does that. For
        // each new item that equals an existing one (indexOf uses ImageItem.equals), copyFrom
        // carries over the old entry's data. The new list then becomes the live list itself, and
        // compression starts. The slots are redrawn only once compression posts back.
        if (newImages != null && newImages.size() > 0) {
            if (imageItems != null && imageItems.size() > 0) {
                for (ImageItem newItem : newImages) {
                    int pos = imageItems.indexOf(newItem);
                    if (pos >= 0) {
                        ImageItem oldItem = imageItems.get(pos);
                        newItem.copyFrom(oldItem);
                    }
                }
            }
            imageItems = newImages;
            updatePictureCount();
            compressImagesAsync();
        }
    }

    /** 设置可以点击提交 */
    public void setCommitEnabled(boolean enable) {
        // When disabled, the button shows the feedback_is_commit text; enabling it restores the
        // label that matches problemMode.
        if (commitButton != null) {
            commitButton.setEnabled(enable);
            commitButton.setText(enable ?
                    (problemMode ? R.string.feedback_problem_commit_content_text : R.string.feedback_commit_content_text) :
                    R.string.feedback_is_commit);
        }
    }

    /** 打开图片选择器 */
    public void openImagePicker() {
        // Only builds the picker request: no camera, at most 4, single-select mode, and the
        // current items as the origin list when there are any. The callback does the opening, so
        // without one nothing happens.
        ImageSelectBuilder builder = ImageSelectBuilder.create();
        builder.setShowCamera(false);
        builder.setMaxSelectCount(4);
        builder.setSingleSelect();
        if (imageItems != null && imageItems.size() > 0) {
            // 更新列表
            builder.setOriginList(imageItems);
        }
        if (callback != null) {
            callback.onOpenPicker(builder);
        }
    }

    /**
     * Used by the add-image click for the permission check, the permission request and the
     * fallback toast.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setEditFeedbackCallback(EditFeedbackCallback callback) {
        this.callback = callback;
    }

    /**
     * 是否是问题反馈
     *
     * @param fromProblem true 问题反馈
     */
    public void setFromProblemsAction(boolean fromProblem) {
        // problemMode also changes submit's toasts and is sent with each image upload. The three
        // titles come from settings at index 1 in problem mode and index 0 otherwise, and fall
        // back to string resources when the setting is empty.
        problemMode = fromProblem;

        if (commitButton != null) {
            // 替换提交按钮
            commitButton.setText(fromProblem ? R.string.feedback_problem_commit_content_text : R.string.feedback_commit_content_text);
        }

        boolean fromProblem2 = problemMode;
        if (headTitleView != null) {
            int indexI = fromProblem2 ? 1 : 0;
            int defaultTitleId = fromProblem2 ? R.string.feedback_problem_question_and_advice_text : R.string.feedback_question_and_advice_text;

            setTextOrDefault(headTitleView,
                    settings.getSubtitle(indexI),
                    defaultTitleId);
        }

        if (pictureTitleView != null) {
            int indexI = fromProblem2 ? 1 : 0;
            int defaultTitleId = R.string.feedback_pictures_title_text;

            setTextOrDefault(pictureTitleView,
                    settings.getHint(indexI),
                    defaultTitleId);
        }

        if (contactTitleView != null) {
            int indexI = fromProblem2 ? 1 : 0;
            int defaultTitleId = R.string.feedback_contact_title_text;

            setTextOrDefault(contactTitleView,
                    settings.getTitle(indexI),
                    defaultTitleId);
        }
    }

    /**
     * Takes a View visibility constant, and does nothing if the layout has no such view.
     */
    public void setSeeMoreViewVisibility(int visibility){
        if(seeMoreView!=null){
            seeMoreView.setVisibility(visibility);
        }
    }

    /** 图片关闭按钮 */
    class ImageCloseListener implements OnClickListener {

        /** 图片的上传时间 */
        private long createdAt;

        /**
         * Holds the creation time of one image, fixed when its slot was bound.
         */
        ImageCloseListener(long createdAt) {
            this.createdAt = createdAt;
        }

        @Override
        public void onClick(View v) {
            // Removal goes through removeImage, which matches on the creation time and schedules
            // the redraw.
            removeImage(createdAt);
        }
    }

    /**
     * 回调
     */
    public interface EditFeedbackCallback {

        /** 打开图片选择器 */
        void onOpenPicker(ImageSelectBuilder builder);

        /** 提交数据 */
        void onSubmit(Bundle bundle);

    }
}
