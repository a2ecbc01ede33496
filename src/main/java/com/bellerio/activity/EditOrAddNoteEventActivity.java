/*
 * Edits one free-text note event or creates a new one, and saves it only after the server accepts
 * the text in a word check. loadEvent picks the mode from the intent: a positive id sets editing
 * and loads the entry on a background thread, which fills originalText; otherwise a fresh
 * EventEntry of type 4 is made. In edit mode the stored text first shows read-only in the title
 * bar, and the first tap on the save button swaps in the EditText. Later taps, and back presses
 * with changed text, go through saveNote, which hands the event to EventDealService and finishes
 * on success. A global layout listener measures the soft keyboard and sizes a placeholder view to
 * match it.
 */
package com.bellerio.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.bellerio.R;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.EventEntry;
import com.bellerio.databinding.ActivityEditOrAddNoteEventBinding;
import com.bellerio.event.EventDealService;
import com.bellerio.event.EventStore;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.ByteLengthFilter;
import com.bellerio.utils.LimitClickWrapper;
import com.rj.http.Call;
import com.rj.http.Callback;
import com.rj.http.HttpProxyFactory;
import com.rj.http.bean.Response;
import com.rj.util.ToastUtils;
import com.rj.util.MmkvUtils;
import com.rj.util.runtime.ThreadUtils;
import com.rj.util.statistic.StatisticHelper;

import java.lang.reflect.Method;
import java.util.HashMap;

import app.init.AppContextHolder;
import kotlin.Unit;

public class EditOrAddNoteEventActivity extends CalendarBaseActivity {

    /**
     * Intent extra holding the event id: launchForEvent writes it and loadEvent reads it, where a
     * missing value or 0 means a new note.
     */
    private static final String EXTRA_KEY_EVENT_ID = "extra_key_event_id";
    private static final String PREFERENCES_NAME_NOTE_EVENT = "preferences_name_note_event";
    private static final String PREFERENCES_KEY_FONT_SIZE = "preferences_key_note_event_font_size";
    /**
     * Each value is both the stored preference and the size passed to setTextSize (scaled pixels
     * by default); the font button cycles 16, 18, 20, then back to 16.
     */
    private static final int FONT_SIZE_SMALL = 16;
    private static final int FONT_SIZE_MEDIUM = 18;
    private static final int FONT_SIZE_LARGE = 20;

    private ActivityEditOrAddNoteEventBinding binding;

    /**
     * editing is set by loadEvent for a positive id; editStarted turns true on the first
     * save-button tap in edit mode, after which the button saves instead of opening the editor.
     */
    private boolean editing;
    private boolean editStarted;

    private EventEntry event;
    /**
     * Stored title of the loaded entry: null until the background load finishes, and "" when no
     * entry was found; compared with the editor text to enable saving and to let back leave
     * without saving.
     */
    private String originalText;

    private int fontSizeLevel;

    /**
     * keyboardHeight is recomputed on every layout pass, lastKeyboardHeight is the value last
     * applied to the placeholder, and maxTextHeight is computed once, while it is still 0.
     */
    private int keyboardHeight;
    private int maxTextHeight;
    private int lastKeyboardHeight;

    /**
     * True while the word-check request runs; it blocks back and save taps, and only the
     * non-finishing failure paths reset it.
     */
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditOrAddNoteEventBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        enableTranslucentStatusBar(true);
        setClipPaddingView(binding.titleBar);
        // initViews runs before loadEvent, and loadEvent sets editing synchronously for a positive
        // id, so the onResume that follows already sees edit mode.
        initViews();
        loadEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: before editing starts it shows the read-only title text, otherwise
        // it shows the editor and requests the keyboard again.
        refreshEditMode();
    }

    @Override
    public void onBackPressedSupport() {
        if (saving) {
            return;
        }
        // In edit mode, unchanged text or a load that has not finished (originalText null) leaves
        // at once; every other case, including every back press in add mode, goes to
        // saveNote(true), which finishes even when the text is empty or the check fails.
        if (editing) {
            if (originalText == null || originalText.equals(binding.et.getText().toString())) {
                super.onBackPressedSupport();
                return;
            }
        }
        saveNote(true);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.et.getWindowToken(), 0);
    }

    /**
     * Passes the id through CalendarUtils' parameter map; an id of 0 or less opens the screen in
     * add mode.
     */
    public static void launchForEvent(Context context, long eventId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(EXTRA_KEY_EVENT_ID, eventId);
        CalendarUtils.startActivity(context, EditOrAddNoteEventActivity.class, params);
    }

    private void showKeyboard() {
        // Posted to the EditText's queue, so focus and the forced keyboard request run after the
        // current pass, for example after visibility changes made just before the call.
        binding.et.post(() -> {
            binding.et.requestFocus();
            InputMethodManager imm = (InputMethodManager) binding.et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(binding.et, InputMethodManager.SHOW_FORCED);
        });
    }

    private void refreshEditMode() {
        // originalText can still be null here if the background load has not returned; the load's
        // main-thread callback sets the title text later while editStarted is false.
        if (editing && !editStarted) {
            binding.tvSave.setText(getString(R.string.event_edit));
            binding.tvSave.setTextColor(getResources().getColor(R.color.colorMain));
            binding.titleBar_text.setVisibility(View.VISIBLE);
            binding.titleBar_text.setMovementMethod(ScrollingMovementMethod.getInstance());
            binding.titleBar_text.setText(originalText);
        } else {
            binding.et.setVisibility(View.VISIBLE);
            binding.rlHint.setVisibility(View.VISIBLE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            showKeyboard();
        }
    }

    private void initViews() {
        binding.titleBar_back.setOnClickListener(new LimitClickWrapper(v -> onBackPressedSupport()));
        binding.tvSave.setOnClickListener(new LimitClickWrapper(v -> {
            // First tap in edit mode: hides the read-only text, shows the editor and turns the
            // button into a disabled save button until onTextChanged sees a change.
            if (editing && !editStarted) {
                binding.titleBar_text.setVisibility(View.GONE);
                binding.et.setVisibility(View.VISIBLE);
                binding.rlHint.setVisibility(View.VISIBLE);
                binding.tvSave.setText(getString(R.string.calendar_save));
                binding.tvSave.setEnabled(false);
                binding.tvSave.setTextColor(Color.parseColor("#999999"));
                TextPaint textPaint = binding.et.getPaint();
                int unitTextWidth = (int) textPaint.measureText("字");
                // Characters per line from one CJK glyph width: with a 1080 px screen, 30 dp = 90
                // px at density 3 and a 48 px glyph, (1080 - 90) / 48 = 20.
                int maxLineChars = (DimenUtils.getScreenWidth() - DimenUtils.dpToPx(30.0F)) / unitTextWidth;
                Rect bounds = new Rect();
                textPaint.getTextBounds("字", 0, 1, bounds);
                int unitTextHeight = bounds.bottom - bounds.top;
                showKeyboard();
                if (!TextUtils.isEmpty(originalText)) {
                    // Rough height of the original text, estimated from the width and height of one character
                    int textLength = originalText.length();
                    // Ceiling division: 45 characters at 20 per line gives 2 + 1 = 3 lines, and 3
                    // times the glyph height is compared with maxTextHeight.
                    int lineCount = textLength / maxLineChars + (textLength % maxLineChars == 0 ? 0 : 1);
                    // Text estimated taller than the space above the keyboard is set 200 ms after
                    // the keyboard request; shorter text is set at once. Both paths then put the
                    // cursor at the end.
                    if (lineCount * unitTextHeight > maxTextHeight) {
                        ThreadUtils.runOnMainThreadDelayed(() -> {
                            binding.et.setText(originalText);
                            binding.et.post(() -> {
                                try {
                                    Editable editable = binding.et.getText();
                                    if (editable != null) {
                                        binding.et.setSelection(editable.length());
                                    }
                                } catch (Exception ignored) {
                                }
                            });
                        }, 200L);
                    } else {
                        setTextWithCursorAtEnd();
                    }
                } else {
                    setTextWithCursorAtEnd();
                }
                editStarted = true;
            } else {
                // Later taps save without finishing, so empty text only shows a toast; the saving
                // check drops taps while a request is running.
                if (saving) {
                    return;
                }
                saveNote(false);
            }
        }));

        binding.et.setFilters(new InputFilter[]{new ByteLengthFilter()});
        // Restores the last chosen size, defaulting to 16.
        fontSizeLevel = MmkvUtils.getValue(PREFERENCES_NAME_NOTE_EVENT, PREFERENCES_KEY_FONT_SIZE, FONT_SIZE_SMALL);
        binding.et.setTextSize(fontSizeLevel);
        binding.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only in edit mode does the save button follow the text, enabled just when it
                // differs from originalText; the counter updates in both modes.
                if (editing) {
                    if (originalText != null && originalText.equals(s.toString())) {
                        binding.tvSave.setEnabled(false);
                        binding.tvSave.setTextColor(Color.parseColor("#999999"));
                    } else {
                        binding.tvSave.setEnabled(true);
                        binding.tvSave.setTextColor(Color.parseColor("#e04f4c"));
                    }
                }
                // Shows the length in UTF-16 chars, so some characters count as two.
                binding.tvCharCount.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.tvFontSizeControl.setOnClickListener(new LimitClickWrapper(v -> {
            // A stored value other than the three sizes matches no case and is written back
            // unchanged.
            switch (fontSizeLevel) {
                case FONT_SIZE_SMALL:
                    fontSizeLevel = FONT_SIZE_MEDIUM;
                    break;
                case FONT_SIZE_MEDIUM:
                    fontSizeLevel = FONT_SIZE_LARGE;
                    break;
                case FONT_SIZE_LARGE:
                    fontSizeLevel = FONT_SIZE_SMALL;
                    break;
            }
            MmkvUtils.setValue(PREFERENCES_NAME_NOTE_EVENT, PREFERENCES_KEY_FONT_SIZE, fontSizeLevel);
            binding.et.setTextSize(fontSizeLevel);
        }));
        initEditTextListeners(binding.et);
    }

    private void setTextWithCursorAtEnd() {
        binding.et.setText(originalText);
        // The selection is posted after setText and any exception is swallowed, so a failed cursor
        // move leaves the text in place.
        binding.et.post(() -> {
            try {
                Editable editable = binding.et.getText();
                if (editable != null) {
                    binding.et.setSelection(editable.length());
                }
            } catch (Exception ignored) {
            }
        });
    }

    private void loadEvent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra reads as 0, which is treated like a new note.
            long eventId = intent.getLongExtra(EXTRA_KEY_EVENT_ID, 0L);
            if (eventId > 0) {
                editing = true;
                // event and originalText are assigned on the background thread; only the view
                // updates are sent back to the main thread.
                ThreadUtils.runInBackground(() -> {
                    event = EventStore.getEventById(EditOrAddNoteEventActivity.this, eventId);
                    if (event != null) {
                        originalText = event.getTitle();
                        // Clears the hint and fills the read-only title only if the user has not
                        // already opened the editor.
                        ThreadUtils.runOnMainThread(() -> {
                            binding.et.setHint("");
                            if (!editStarted) {
                                binding.titleBar_text.setText(originalText);
                            }
                        });
                    } else {
                        // When no entry is found, a new type-4 entry keeps the requested id, and
                        // the "" original text lets back leave at once while the editor is still
                        // empty.
                        originalText = "";
                        event = new EventEntry();
                        event.setType(4);
                        event.setId(eventId);
                    }
                });
            } else {
                event = new EventEntry();
                event.setType(4);
            }
        } else {
            event = new EventEntry();
            event.setType(4);
        }
    }

    /**
     * Takes two measurements: a reflective call to a hidden InputMethodManager method, which
     * leaves 0 on any exception, and the gap between the root height and the visible frame. With a
     * 2340 px root and a frame from 0 to 1500, the gap is 840; a hidden value of 800 (above 200)
     * gives min(800, 840) = 800, while a hidden value of 200 or less falls back to the gap.
     */
    private void updateKeyboardHeight() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        int height = 0;
        try {
            // Hidden framework method returning the visible height of the input method window
            Method method = imm.getClass().getDeclaredMethod("getInputMethodWindowVisibleHeight");
            method.setAccessible(true);
            height = (int) method.invoke(imm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View rootView = getWindow().getDecorView();
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int rootViewHeight = rootView.getRootView().getHeight();
        int rectHeight = rootViewHeight - (rect.bottom - rect.top);
        if (height > 200) {
            keyboardHeight = 0;
            if (rectHeight != 0) {
                keyboardHeight = Math.min(height, rectHeight);
            } else {
                keyboardHeight = height;
            }
        } else {
            keyboardHeight = rectHeight;
        }
        // Computed only once, from the keyboard height measured at that moment: for example 2340 -
        // 800 - 80 status - 150 title - 60 = 1250 px of text space.
        if (maxTextHeight == 0) {
            int statusBarHeight = DimenUtils.getStatusBarHeight(this);
            int titleBarHeight = (int) getResources().getDimension(
                    R.dimen.activity_title_bar_height);
            int buttonLayoutHeight = DimenUtils.dpToPx(20.0F);
            maxTextHeight = rootView.getRootView().getHeight() - keyboardHeight - statusBarHeight - titleBarHeight
                    - buttonLayoutHeight;
        }
    }

    private boolean isKeyboardVisible() {
        boolean isOpen = false;
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // Open when the visible frame ends above two thirds of the decor height: 2340 * 2 / 3 =
        // 1560, so a bottom of 1500 counts as open.
        if (screenHeight * 2 / 3 > r.bottom) {
            isOpen = true;
        }
        return isOpen;
    }

    private void initEditTextListeners(EditText edit) {
        edit.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch normally; the listener
                // only makes the cursor visible again.
                edit.setCursorVisible(true);

                return false;
            }
        });
        FrameLayout content = findViewById(android.R.id.content);
        // Attached to the root content view, so it fires on every layout pass, including those
        // caused by the keyboard showing or hiding.
        content.getChildAt(0).getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        updateKeyboardHeight();
                        // The placeholder height is rewritten only when the measured height
                        // changes, and heights of 200 or less hide it; visibility is then set
                        // again from isKeyboardVisible on every pass.
                        if (lastKeyboardHeight != keyboardHeight) {
                            if (keyboardHeight > 200) {
                                ViewGroup.LayoutParams params = binding.tvPlaceHolder.getLayoutParams();
                                params.height = keyboardHeight;
                                binding.tvPlaceHolder.setLayoutParams(params);
                                binding.tvPlaceHolder.postInvalidate();
                            } else {
                                binding.tvPlaceHolder.setVisibility(View.GONE);
                            }
                            lastKeyboardHeight = keyboardHeight;
                        }
                        if (isKeyboardVisible()) {
                            binding.tvPlaceHolder.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvPlaceHolder.setVisibility(View.GONE);
                        }
                    }
                }
        );
    }

    private void saveNote(boolean finishAfter) {
        if (isKeyboardVisible()) {
            hideKeyboard();
        }
        StatisticHelper.reportEvent("新建提醒_生日保存_点击");
        String content = binding.et.getText().toString();
        // Empty text: an explicit save shows a toast and stays, while a back-driven save finishes
        // without storing anything.
        if (TextUtils.isEmpty(content)) {
            if (!finishAfter) {
                ToastUtils.showResource(R.string.event_note_tips);
            } else {
                finish();
            }
            return;
        }
        saving = true;
        showLoadingDialogDefault("正在保存...", false);
        String url = ApiList.Companion.getHost() + "?c=checkWord&m=checkWord";
        ApiProvider.getApiList().checkWord(content, url)
                .enqueue(new Callback<Response<Unit>>() {
                    @Override
                    public void onResponse(Call<Response<Unit>> call, Response<Unit> response) {
                        hideLoadingDialog();
                        // A null response, a failed check or a network failure all finish the
                        // screen when the save came from back; otherwise the screen stays and
                        // saving is reset. Only the null and failure paths show the network-error
                        // toast.
                        if (response == null) {
                            if (finishAfter) {
                                finish();
                            } else {
                                ToastUtils.show(AppContextHolder.getContext().getString(R.string.network_error));
                                saving = false;
                            }
                            return;
                        }
                        if (!HttpProxyFactory.isSuccess(response)) {
                            if (finishAfter) {
                                finish();
                            } else {
                                saving = false;
                            }
                            return;
                        }
                        // On success the title is read again from the editor, the start time is
                        // set to now, and the event is handed to EventDealService before
                        // finishing.
                        event.setTitle(binding.et.getText().toString());
                        event.setDtstart(System.currentTimeMillis());
                        EventDealService.startAddUpdateEvent(EditOrAddNoteEventActivity.this, event, 0);
                        finish();
                    }

                    @Override
                    public void onFailure(Call<Response<Unit>> call, Throwable t) {
                        hideLoadingDialog();
                        if (!finishAfter) {
                            ToastUtils.show(AppContextHolder.getContext().getString(R.string.network_error));
                            saving = false;
                        } else {
                            finish();
                        }
                    }
                });
    }
}
