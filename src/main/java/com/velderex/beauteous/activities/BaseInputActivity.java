/*
 * Runs a full-screen comment input bar with a text field, an emoji picker, an image attachment
 * strip and a quoted-article panel. Two state values drive what is visible: inputMode picks
 * keyboard, emoji panel or attachment panel, and attachmentType picks which attachment view
 * attachment mode shows. setInputMode and updatePanels turn those values into view visibility. The
 * draft's images and quoted article live in a lazily created WriteCommentInfo, which the camera,
 * gallery picker, image preview and quote search update through onActivityResult. setupLayout must
 * run first, as onCreate does, because every panel looks up its views only there. Keyboard height
 * changes are measured from the layout and reported to a static HeightListener.
 */
package com.velderex.beauteous.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderex.beauteous.adapter.ImagePickerAdapter;
import com.velderex.beauteous.controllers.AppHelper;
import com.velderex.beauteous.controllers.BaseForwardController;
import com.velderex.beauteous.controllers.LocalImageStore;
import com.velderex.beauteous.datamodels.ArticleGroupObject;
import com.velderex.beauteous.datamodels.PicObject;
import com.velderex.beauteous.datamodels.WriteCommentInfo;
import com.velderex.beauteous.datamodels.localimageloader.ImageBean;
import com.velderex.beauteous.utils.AppUtils;
import com.velderex.beauteous.utils.BitmapUtil;
import com.velderex.beauteous.utils.ExpressionTable;
import com.velderex.beauteous.utils.InputViewUtils;
import com.velderex.beauteous.utils.SystemUtils2;
import com.velderex.beauteous.views.ChoosePictureDialog;
import com.velderex.beauteous.views.EmptyPageChangeListener;
import com.velderex.beauteous.views.FaceEditText;
import com.velderex.beauteous.views.ImagePageViewForCommunityHeader;
import com.velderex.beauteous.views.InputMethodBackKeyListenerRelativeLayout;
import com.velderex.beauteous.views.PicsShowView;
import com.velderex.beauteous.views.SafeClickListener;
import com.velderex.beauteous.views.fresco.MDLDraweeView;
import com.qiyukf.unicorn.R;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 *支持问答、帖子对公共底部输入栏的操作
 */
public class BaseInputActivity extends BaseActivity {

    // 0 键盘，1 表情面板，2 附件面板
    protected int inputMode = 0;

    protected FaceEditText editText;
    protected TextView closeButton;
    /**
     * Measured by notifyHeightChanged. setupKeyboardListener declares a local of the same name for
     * a different view, so this field always stays the input_root view.
     */
    protected View rootView;
    protected View picButton;
    protected ImageView emojiIcon;
    protected View inputPanel;
    protected View placeholderHint;
    protected ImageView addContentIcon;
    protected View attachmentBar;

    /**
     * Set by each camera launch and read when request 100 returns. onSaveInstanceState keeps it,
     * so a recreated activity still knows which file the camera wrote.
     */
    protected String photoPath;
    protected long targetId;

    /**
     * Holds the draft's images and quoted article. It is created on the first getCommentInfo call,
     * so code reads it through that method rather than through the field.
     */
    protected WriteCommentInfo commentInfo;

    // 1 无附件，2 图片，3 引用
    protected int attachmentType = 1;
    /**
     * Each helper's view fields are null until findViews runs its init method, so their show and
     * hide calls would throw NullPointerException before that.
     */
    protected EmojiPanel emojiPanel = new EmojiPanel();
    protected QuotePanel quotePanel = new QuotePanel();
    protected PicsPanel picsPanel = new PicsPanel();
    protected OptionsBar optionsBar = new OptionsBar();

    SafeClickListener clickListener = new SafeClickListener() {

        @Override
        public void onSafeClick(View view) {
            // Routes by view id, so this one listener serves the emoji, picture and close buttons
            // that findViews registers.
            int id = view.getId();
            // the chat screens name their emoji, picture and send buttons otherwise
            if (id == R.id.emoji || id == R.id.button_emojis1) {
                toggleEmoji();
            } else if (id == R.id.photo || id == R.id.button_send_pic) {
                toggleImages();
            } else if (id == R.id.button_close_input || id == R.id.button_close) {
                closeInput();
            }
        }
    };

    /**
     * Order matters: views exist only after setContentView, findViews must wire the panels before
     * initOptionsBar touches the option buttons, and keyboard mode is requested last, after a
     * delay.
     */
    protected void setupLayout() {
        setContentView(R.layout.input_activity_layout);
        findViews();
        initOptionsBar();
        initInputDelayed();
    }

    protected void resetQuote() {
        // Dropping the quote returns the draft to "no attachment" (type 1), so the options bar
        // comes back in place of the quote panel.
        getCommentInfo().mQuoteArticle = null;
        attachmentType = 1;

        optionsBar.showOptionsBar();
        quotePanel.hideQuotePanel();
    }

    /**
     * 删除一个表情
     */
    protected void deleteEmoji() {
        editText.deleteFace();
    }

    protected void toggleImages() {
        // A second tap while in attachment mode closes every panel and returns to typing. While
        // the panel is open, the add icon shows the keyboard drawable, because its next tap goes
        // back to the keyboard.
        if (inputMode != 2) {
            setInputMode(2);
            // 切换按钮图标
            setAddIcon(false);
        } else {
            hidePanels();
            setInputMode(0);
            // 切换按钮图标
            setAddIcon(true);
        }
    }

    protected void toggleEmoji() {
        // Works like toggleImages but for the emoji panel. The emoji icon shows the keyboard
        // drawable while the panel is open.
        if (inputMode != 1) {
            setInputMode(1);
            // 切换按钮图标
            setEmojiIcon(false);
        } else {
            hidePanels();
            setInputMode(0);
            // 切换按钮图标
            setEmojiIcon(true);
        }
    }

    protected void closeInput() {
        // Hides the keyboard first. finishActivity then clears the height listener and plays the
        // fade transition.
        InputViewUtils.hideKeyboard(this, editText);
        finishActivity();
    }

    public ArrayList<ImageBean> getImages() {
        return getCommentInfo().images;
    }

    protected int getMaxImages(){
        // Cap on attached images. pickImages, the source dialog and both counter texts compute the
        // free slots as this minus the current count, e.g. 9 - 4 = 5.
        return 9;
    }

    public WriteCommentInfo getCommentInfo() {
        if (commentInfo == null)
            commentInfo = new WriteCommentInfo();
        return commentInfo;
    }

    protected void initOptionsBar() {
        // The default bar offers camera and gallery but no quote search.
        // OptionsBar.showFullOptions adds the search button.
        optionsBar.hideQuoteSearch();
        optionsBar.showImageButtons();
    }

    protected void findViews() {
        // Every panel init and setupKeyboardListener call findViewById, so this method must follow
        // setContentView.
        rootView = findViewById(R.id.input_root);
        closeButton = (TextView) findViewById(R.id.button_close_input);
        placeholderHint = findViewById(R.id.textview_placeholder);
        picButton = findViewById(R.id.photo);
        attachmentBar = findViewById(R.id.attachment_choice_bar);
        addContentIcon = (ImageView) findViewById(R.id.image_add_content_icon);
        emojiIcon = (ImageView) findViewById(R.id.emoji);
        editText = (FaceEditText) findViewById(R.id.edit_text);
        picButton.setOnClickListener(clickListener);
        emojiIcon.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        emojiPanel.initEmojiPanel();
        quotePanel.initQuotePanel();
        picsPanel.initPicsPanel();
        optionsBar.initOptions();
        setupKeyboardListener();
        inputPanel = findViewById(R.id.input_panel);
        // A tap on the panel area outside a panel returns to typing: all panels hide, both icons
        // revert, the container turns invisible and setInputMode(0) raises the keyboard.
        inputPanel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                hidePanels();
                setAddIcon(true);
                setEmojiIcon(true);
                inputPanel.setVisibility(View.INVISIBLE);
                setInputMode(0);
            }
        });

        // The placeholder tracks whether the field is empty. beforeTextChanged sees the old text
        // and afterTextChanged sees the new text, so the later call decides the final visibility.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {

                if (TextUtils.isEmpty(editable.toString())) {
                    placeholderHint.setVisibility(View.VISIBLE);
                } else {
                    placeholderHint.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                if (TextUtils.isEmpty(charSequence.toString())) {
                    placeholderHint.setVisibility(View.VISIBLE);
                } else {
                    placeholderHint.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

        });
    }

    /**
     * Two-page emoji picker: the pager builds one grid per page, and the indicator follows the
     * selected page.
     */
    protected class EmojiPanel {
        private View emojiContainer;
        private ViewPager emojiPager;
        private ImagePageViewForCommunityHeader emojiIndicator;

        AdapterView.OnItemClickListener emojiClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getView stores each emoji's text in the cell's tag. The "[delete]" entry removes
                // one emoji instead of inserting text.
                String text = (String) view.getTag();
                if (!"[delete]".equals(text))
                    insertEmoji(text);
                else
                    deleteEmoji();
            }
        };

        protected void initEmojiPanel() {
            emojiContainer = findViewById(R.id.view_face_panel);
            emojiPager = (ViewPager) findViewById(R.id.viewpage_emoji);
            EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter();
            emojiPager.setAdapter(pagerAdapter);
            emojiIndicator = (ImagePageViewForCommunityHeader) findViewById(R.id.view_indicator);
            // The page count set here and EmojiPagerAdapter.getCount both say 2, so they must
            // change together.
            emojiIndicator.setPageCount(2);
            emojiIndicator.setCurrentPage(0);
            emojiPager.setOnPageChangeListener(new EmptyPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    emojiIndicator.setCurrentPage(i);
                }
            });
        }

        protected void showEmojiPanel() {
            emojiContainer.setVisibility(View.VISIBLE);
        }

        protected void hideEmojiPanel() {
            emojiContainer.setVisibility(View.GONE);
        }

        protected void initPanel() {
            initEmojiPanel();
        }

        class EmojiPagerAdapter extends PagerAdapter {

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a freshly inflated grid added to the container. The grid itself is
                // returned as the page key, which isViewFromObject compares by identity.
                GridView gridView = (GridView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_emoji_grid, null);
                EmojiGridAdapter adapter = new EmojiGridAdapter(position);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(emojiClickListener);
                container.addView(gridView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return gridView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        }

        class EmojiGridAdapter extends BaseAdapter {
            ExpressionTable.ExpressionItem[] items;

            public EmojiGridAdapter(int position) {
                // Position 0 takes the first table page. Any other position takes the second.
                if (position == 0) {
                    items = ExpressionTable.getFirstPageItems();
                } else {
                    items = ExpressionTable.getSecondPageItems();
                }
            }

            @Override
            public int getCount() {
                // A null table page gives an empty grid instead of an exception.
                return items == null ? 0 : items.length;
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // A recycled cell is reused when one is given. The image and the tag are rebound
                // every time, so a reused cell never keeps the previous emoji's text.
                if (view == null) {
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_emoji_item, null);
                }
                ImageView imgEmoji = (ImageView) view.findViewById(R.id.image);
                imgEmoji.setImageResource(items[i].resId);
                view.setTag(items[i].text);
                return view;
            }
        }

    }

    /**
     * Shows the article quoted in the draft. Its close button drops the quote through resetQuote.
     */
    protected class QuotePanel {
        private View quotePanelView;
        private ImageView quoteCloseButton;
        private TextView quoteTitle;
        private MDLDraweeView quoteImage;

        protected void hideQuotePanel() {
            quotePanelView.setVisibility(View.GONE);
        }

        SafeClickListener closeListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                resetQuote();
            }
        };

        protected void initQuotePanel() {
            quotePanelView = findViewById(R.id.view_quote_panel);
            quoteCloseButton = (ImageView) findViewById(R.id.quote_tip_close_2);
            quoteCloseButton.setOnClickListener(closeListener);
            quoteTitle = (TextView) findViewById(R.id.quote_article_title);
            quoteImage = (MDLDraweeView) findViewById(R.id.quote_article_image);
            quoteImage.setCornerRadius(4);
        }

        protected void showQuoteArticle() {
            // Requires getCommentInfo().mQuoteArticle to be set. setQuoteArticle assigns it before
            // calling here; a null article would throw NullPointerException on the next line.
            ArticleGroupObject articleGroupObject = getCommentInfo().mQuoteArticle;
            String imgUrl = null;
            ArrayList<PicObject> photoes = articleGroupObject.getPhotoes();

            // An article without photos shows the launcher icon.
            if (photoes == null || photoes.isEmpty()) {
                quoteImage.loadResourceId(R.drawable.ic_launcher);
            } else {
                imgUrl = articleGroupObject.getPhotoes().get(0).getUrl();
                // The first photo's URL gets a size suffix chosen from the screen width. The view
                // is sized to a quarter of that width, e.g. a 1080 px screen gives 270 x 270.
                imgUrl = BitmapUtil.addSizeSuffix(imgUrl, BitmapUtil.scaleForLevel(screenConfig.x, 0));
                quoteImage.setImageSize(screenConfig.x / 4, screenConfig.x / 4);
                quoteImage.loadUri(imgUrl);
            }
            quoteTitle.setText(articleGroupObject.getTitle());
        }

        protected void showQuotePanel() {
            quotePanelView.setVisibility(View.VISIBLE);
        }

        protected void initPanel() {
            initQuotePanel();
        }

        /**
         * Fills the panel from the draft's quoted article and shows it.
         */
        protected void showQuote() {
            showQuoteArticle();
            showQuotePanel();
        }
    }

    /**
     * Thumbnail strip of the draft's images, plus a counter of used and free slots.
     */
    protected class PicsPanel {
        private PicsShowView picsView;
        private TextView picsCountText;
        private ImagePickerAdapter picsAdapter;
        private View picsPanelView;
        View.OnClickListener picsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object object = view.getTag();
                // Views without a PicsShowView.ItemTag tag are ignored, and so are kinds other
                // than 0, 1 and 2.
                if (object == null || !(object instanceof PicsShowView.ItemTag)) {
                    return;
                }
                PicsShowView.ItemTag tag = (PicsShowView.ItemTag) object;
                switch (tag.kind) {
                    case 0:
                        showImageSourceDialog();
                        break;
                    case 1:
                        removeImage(tag.position);
                        break;
                    case 2:
                        previewImages(tag.position);
                        break;
                }
            }
        };

        protected void updateCounter(int index) {
            // Called by removeImage after the image has left the list, so getImages().size()
            // already reflects the removal. The first number is the view's item count after its
            // own removal. For example, with 3 images left and a cap of 9, the counter shows 3 and
            // 6.
            picsView.removeItemAt(index);
            picsCountText.setText(getString(
                    R.string.comment_photo_count,
                    picsView.getItemCount(), getMaxImages() - getImages().size()));
        }

        protected void initPicsPanel() {
            picsView = (PicsShowView) findViewById(R.id.input_picker_pics);
            picsView.setItemClickListener(picsClickListener);
            picsPanelView = findViewById(R.id.view_pics_panel);
            picsCountText = (TextView) findViewById(R.id.text_input_pick_num);
        }

        protected void showPicsPanel() {
            picsPanelView.setVisibility(View.VISIBLE);
        }

        protected boolean refreshPics() {
            // Rebinds the strip to the draft's list, reusing the adapter after the first call.
            // Returns true when the list is empty, and callers pass that value straight to
            // setHasImages.
            ArrayList<ImageBean> images = getImages();
            int count = images.size();
            if (picsAdapter == null) {
                picsAdapter = new ImagePickerAdapter(BaseInputActivity.this, images);
            } else {
                picsAdapter.setImages(images);
            }
            picsView.setAdapter(picsAdapter);
            picsCountText.setText(getString(
                    R.string.comment_photo_count,
                    count, getMaxImages() - count));
            return count == 0;
        }

        protected void hidePicsPanel() {
            picsPanelView.setVisibility(View.GONE);
        }

        protected void initPanel() {
            initPicsPanel();
        }

        /**
         * Fills the panel from the draft's images and shows it.
         */
        protected void showPics() {
            refreshPics();
            showPicsPanel();
        }

        protected void show() {
            showPics();
        }

    }

    /**
     * Row of attachment choices shown while no attachment is chosen: gallery, camera and quote
     * search. Quote search starts hidden.
     */
    protected class OptionsBar {
        private View optionsBarView;
        private TextView pickImagesButton;
        private TextView capturePhotoButton;
        private TextView quoteSearchButton;
        SafeClickListener optionsClickListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Routes by view id to gallery, camera or quote search. Any other id does nothing.
                int id = view.getId();
                if (id == R.id.button_pick_images) {
                    pickImages();
                } else if (id == R.id.button_carme) {
                    capturePhoto();
                } else if (id == R.id.button_quote) {
                    openQuoteSearch();
                }
            }
        };

        protected void hideQuoteSearch() {
            quoteSearchButton.setVisibility(View.GONE);
        }

        protected void hideOptionsBar() {
            optionsBarView.setVisibility(View.GONE);
        }

        protected void hideImageButtons() {
            pickImagesButton.setVisibility(View.GONE);
            capturePhotoButton.setVisibility(View.GONE);
        }

        protected void initOptions() {
            optionsBarView = findViewById(R.id.input_options_bar);
            pickImagesButton = (TextView) findViewById(R.id.button_pick_images);
            pickImagesButton.setOnClickListener(optionsClickListener);
            capturePhotoButton = (TextView) findViewById(R.id.button_carme);
            capturePhotoButton.setOnClickListener(optionsClickListener);
            quoteSearchButton = (TextView) findViewById(R.id.button_quote);
            quoteSearchButton.setOnClickListener(optionsClickListener);
        }

        protected void showQuoteSearch() {
            quoteSearchButton.setVisibility(View.VISIBLE);
        }

        protected void showOptionsBar() {
            optionsBarView.setVisibility(View.VISIBLE);
        }

        protected void showImageButtons() {
            pickImagesButton.setVisibility(View.VISIBLE);
            capturePhotoButton.setVisibility(View.VISIBLE);
        }

        protected void initBar() {
            initOptions();
        }

        /**
         * Back to the basic bar: the image buttons shown, the quote search hidden.
         */
        protected void reset() {
            showImageButtons();
            hideQuoteSearch();
        }

        protected void resetOptions() {
            reset();
        }

        /**
         * Images and quote search.
         */
        protected void showFullOptions() {
            showQuoteSearch();
        }

        /**
         * Images only.
         */
        protected void showBasicOptions() {
            hideQuoteSearch();
        }

        protected void hideOptions() {
            hideOptionsBar();
        }

        protected void refresh() {
            showOptionsBar();
        }

    }

    protected void capturePhoto() {
        // The returned path is kept for the request 100 branch of onActivityResult, which adds
        // that file to the draft.
        photoPath = AppHelper.takePictureFromActivity(getActivity());
    }

    protected void pickImages() {
        // The current images are handed to LocalImageStore before the picker opens, and the picker
        // is limited to the free slots. The request 101 branch later appends LocalImageStore's
        // selected images.
        LocalImageStore.setCandidateImages(getImages());
        AppHelper.startImagePickerFromActivity(getActivity(), getMaxImages() - getImages().size(), 1);
    }

    protected void addCapturedPhoto() {
        // Appends rather than replaces. After this add, refreshPics can't report an empty list, so
        // setHasImages always switches to image mode here.
        ImageBean image = new ImageBean();
        image.setImagePath(photoPath);
        getImages().add(image);
        setHasImages(picsPanel.refreshPics());
    }

    protected void updatePanels() {
        // Called only for modes 1 and 2. setInputMode(0) hides the container itself and never
        // comes here.
        inputPanel.setVisibility(View.VISIBLE);

        // Only the view for the current attachmentType is shown: the picture strip for 2, the
        // quote panel for 3 and the option buttons for 1.
        if (inputMode == 2) {
            emojiPanel.hideEmojiPanel();

            switch (attachmentType) {

                // 选择图片界面展示
                case 2:
                    picsPanel.showPicsPanel();
                    break;

                case 3:
                    quotePanel.showQuotePanel();
                    break;

                case 1:
                    optionsBar.showOptionsBar();
                    break;
            }

            setEmojiIcon(true);
        } else if (inputMode == 1) {
            // Emoji mode hides every attachment view and resets the add icon, since the attachment
            // panel is no longer open.
            optionsBar.hideOptionsBar();
            picsPanel.hidePicsPanel();
            quotePanel.hideQuotePanel();
            emojiPanel.showEmojiPanel();
            setAddIcon(true);
        }

    }

    protected void initInputDelayed() {
        // Keyboard mode is entered 120 ms after setup rather than during onCreate.
        // setAddIcon(true) then syncs the add icon and the attachment bar with attachmentType.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                setInputMode(0);
                setAddIcon(true);
            }
        }, 120);
    }

    protected void openQuoteSearch() {
        Activity activity = getActivity();
        Class klass;
        try {
            // The search controller is loaded by name and its method is found by its parameter
            // types (Context, int, int, String).
            klass = Class.forName("com.velderex.beauteous.controllers.SearchForwardController");
            Method method = klass.getMethod("toSearchDetailActivityForResult", new Class[]{
                    Context.class, int.class, int.class, String.class
            });
            // 848 is the request code that onActivityResult reads the quoted article from. Any
            // failure, such as the class not being present, is only printed, and nothing opens.
            method.invoke(klass, activity, 10, 848, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives pixel heights: the layout difference from setupKeyboardListener, or rootView's full
     * height from notifyHeightChanged.
     */
    static public interface HeightListener {
        public void onHeightChanged(int height);
    }

    protected void notifyHeightChanged() {
        // Measures 10 ms after the panels change rather than at once. The static listener is
        // copied to a local, so the null check and the call see the same value.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                HeightListener listener = heightListener;
                if (listener != null)
                    listener.onHeightChanged(rootView.getHeight());
            }
        }, 10);
    }

    /**
     * Static, so it outlives this activity. Each exit path clears it.
     */
    public static HeightListener heightListener;

    protected void finishWithCoords(int x, int y) {
        // Clears the listener and hides the keyboard, then returns the touch point as "x" and "y"
        // extras with RESULT_CANCELED before going back.
        heightListener = null;
        InputViewUtils.hideKeyboard(this, editText);
        Intent intent = new Intent();
        intent.putExtra("x", x);
        intent.putExtra("y", y);
        setResult(RESULT_CANCELED, intent);
        onBackPressed();
    }

    protected void setEmojiIcon(boolean show) {
        // true shows the emoji drawable, and false shows the keyboard drawable used while the
        // emoji panel is open.
        emojiIcon.setImageResource(show ? R.drawable.btn_expression_selector : R.drawable.input_keyboard_selector);
    }

    protected void setAddIcon(boolean show) {
        // When shown, the attachment bar appears only for an image or quote attachment. In every
        // other case it is made INVISIBLE, which keeps its layout space.
        addContentIcon.setImageResource(show ? R.drawable.btn_add_content_selector : R.drawable.input_keyboard_selector);

        if (show) {
            switch (attachmentType) {
                case 2:
                case 3:
                    attachmentBar.setVisibility(View.VISIBLE);
                    return;
                default:
                    break;
            }
        }

        attachmentBar.setVisibility(View.INVISIBLE);
    }

    protected void setHasImages(boolean value) {
        // true means the draft has no images, as refreshPics and removeImage pass it. The
        // no-images case restores the options bar; otherwise the strip replaces both the options
        // bar and the emoji panel.
        if (value) {
            attachmentType = 1;
            optionsBar.showOptionsBar();
            picsPanel.hidePicsPanel();
        } else {
            attachmentType = 2;
            optionsBar.hideOptionsBar();
            picsPanel.showPicsPanel();
            emojiPanel.hideEmojiPanel();
        }
    }

    protected void removeImage(int index) {
        // The list removal must come before updateCounter, which reads the new size. An index
        // outside the list throws IndexOutOfBoundsException.
        getImages().remove(index);
        picsPanel.updateCounter(index);
        setHasImages(getImages().size() == 0);
    }

    protected void previewImages(int position){
        ArrayList<ImageBean> images = getImages();
        // LocalImageStore and the preview each get their own copy of the draft's list. The request
        // 1010 branch later replaces the draft's images with LocalImageStore's selection.
        LocalImageStore.setSelectedImages(new ArrayList<ImageBean>(images));
        BaseForwardController.toPreviewImages(getActivity(), new ArrayList<ImageBean>(images),
                position, images.size(), true, 14);
    }

    protected void showImageSourceDialog() {
        AppHelper.showCommonDialog(this, new ChoosePictureDialog.OnPictureChosenListener() {
            @Override
            public void onPictureChosen(int value) {
                // 0 launches the camera and 1 opens the gallery, with the same steps as
                // capturePhoto and pickImages. Other values do nothing.
                switch (value) {
                    case 0: //拍照
                        photoPath = AppHelper.takePictureFromActivity(getActivity());
                        break;
                    case 1: //相册
                        LocalImageStore.setCandidateImages(getImages());
                        AppHelper.startImagePickerFromActivity(getActivity(), getMaxImages() - getImages().size(), 1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    protected void insertEmoji(String text) {
        editText.insertFace(text);
    }

    protected void setInputMode(int mode) {
        // Mode 0 always raises the keyboard and hides the panel container, whatever the previous
        // mode was.
        if (mode == 0) {
            InputViewUtils.showKeyboard(this, editText);
            inputPanel.setVisibility(View.INVISIBLE);
        } else if (inputMode == 0) {
            InputViewUtils.hideKeyboard(this, editText);
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updatePanels();
                    notifyHeightChanged();
                }
            }, 300);
        } else {
            // Panel to panel needs no wait. The mode is stored first because updatePanels reads
            // it.
            inputMode = mode;
            updatePanels();
            notifyHeightChanged();
        }
        inputMode = mode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 101 (gallery), 100 (camera) and 848 (quote) act only on RESULT_OK. Code 1010 acts
        // on any result.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                addImages(LocalImageStore.getSelectedImages());
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // An empty photoPath ends handling. Otherwise the media scanner is told about the
                // file before it joins the draft.
                if (TextUtils.isEmpty(photoPath)) {
                    return;
                }
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse(new StringBuilder("file://").append(photoPath).toString())));
                addCapturedPhoto();
            }
        } else if (requestCode == 1010) {
            // Replaces the draft's images whatever the result code.
            setImages(LocalImageStore.getSelectedImages());
        } else if (requestCode == 848) {
            if (resultCode == RESULT_OK) {
                // The quoted article comes back as a Serializable extra under "quote_article_key".
                ArticleGroupObject articleGroupObject = (ArticleGroupObject) data.getSerializableExtra(
                        "quote_article_key");
                setQuoteArticle(articleGroupObject);
            }
        }
    }

    protected void setImages(ArrayList<ImageBean> images){
        // Clears and refills the draft's existing list instead of swapping the list object, so the
        // list the adapter holds stays the same one.
        getImages().clear();
        getImages().addAll(images);
        setHasImages(picsPanel.refreshPics());
    }

    protected void addImages(ArrayList<ImageBean> images) {
        // Appends, then applies the same switch as setHasImages. For example, an empty selection
        // onto an empty draft keeps type 1 with the options bar shown.
        getImages().addAll(images);
        if (picsPanel.refreshPics()) {
            attachmentType = 1;
            optionsBar.showOptionsBar();
            picsPanel.hidePicsPanel();
        } else {
            attachmentType = 2;
            optionsBar.hideOptionsBar();
            emojiPanel.hideEmojiPanel();
            picsPanel.showPicsPanel();
        }
    }

    protected void setQuoteArticle(ArticleGroupObject articleGroupObject) {
        // A null result is ignored. HTML tags are stripped from the title, and the article is
        // stored before showQuoteArticle reads it back.
        if (articleGroupObject != null) {
            articleGroupObject.setTitle(AppUtils.stripHtmlTags(articleGroupObject.getTitle()));
            getCommentInfo().mQuoteArticle = articleGroupObject;
            attachmentType = 3;
            optionsBar.hideOptionsBar();
            emojiPanel.hideEmojiPanel();
            quotePanel.showQuotePanel();
            quotePanel.showQuoteArticle();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing while typing cancels input. With a panel open, the screen stays.
        if (inputMode == 0) {
            cancelInput();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera target path that onSaveInstanceState stored, so request 100 can
        // still add the photo.
        if (savedInstanceState != null)
            photoPath = savedInstanceState.getString("photoPath");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    /**
     * Previous diff from the layout listener. A change from nonzero to zero while in keyboard mode
     * is treated as the keyboard closing.
     */
    int lastHeight = 0;

    protected void setupKeyboardListener() {
        final int statusHeight = SystemUtils2.getStatusBarHeight();
        // Full content height below the status bar, e.g. a 1920 px screen with a 75 px status bar
        // gives 1845.
        final int contentHeight = screenConfig.y - statusHeight;
        // This local shadows the rootView field. The back key on this layout cancels input.
        InputMethodBackKeyListenerRelativeLayout rootView = (InputMethodBackKeyListenerRelativeLayout)
                findViewById(R.id.main_content_parent);
        rootView.setBackKeyListener(new InputMethodBackKeyListenerRelativeLayout.BackKeyListener() {
            @Override
            public void onBackKey() {
                cancelInput();
            }
        });
        final View contentView = findViewById(R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // For example, with 1845 available and 49 dp = 147 px at density 3, a content view
                // of 1698 gives 0, and shrinking it to 898 gives 800, which is then reported to
                // the listener.
                int diff = contentHeight - contentView.getHeight() - SystemUtils2.dpToPx(getApplicationContext(), 49.0F);
                if (diff != 0) {
                    // 仅拼接调试文字，不输出
                    new StringBuilder("newHeight: ").append(diff);
                    //监听高度变化
                    HeightListener listener = heightListener;
                    if (listener != null) {
                        listener.onHeightChanged(diff);
                    }
                } else if (lastHeight != 0 && inputMode == 0) {
                    cancelInput();
                }

                lastHeight = diff;
            }
        });
        // Any touch on the outer layout leaves the screen with that point's coordinates and
        // consumes the event.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                finishWithCoords((int) motionEvent.getX(), (int) motionEvent.getY());
                return true;
            }
        });
    }

    protected void cancelInput() {
        // Clears the static listener before leaving, then hides the keyboard and goes back with
        // RESULT_CANCELED and no data.
        heightListener = null;
        InputViewUtils.hideKeyboard(this, editText);
        setResult(RESULT_CANCELED);
        onBackPressed();
    }

    protected void finishActivity() {
        // Finishes directly instead of through onBackPressed, and sets no result.
        heightListener = null;
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    protected void hidePanels() {
        // Hides all four views but leaves inputMode and the icons alone; callers set those.
        quotePanel.hideQuotePanel();
        picsPanel.hidePicsPanel();
        emojiPanel.hideEmojiPanel();
        optionsBar.hideOptionsBar();
    }
}
