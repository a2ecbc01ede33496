/*
 * Shows a wish-writing screen for one god, whose object arrives as a Serializable intent extra and
 * fills the title, vertical signify text and image. A short list of suggested wishes is drawn
 * first from the local cache and then replaced by the server's list, which may also prefill the
 * last wish and user name. Tapping a suggestion appends its text to the wish field. On submit, the
 * wish content and then the user name are checked locally before the wish is posted; success
 * stores the name in preferences and closes the screen. onCreate calls initView before loadGodInfo
 * because loadGodInfo writes into the views and adapter that initView creates.
 */
package com.bellerio.wish;

import androidx.annotation.NonNull;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bellerio.R;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.home.CacheHelper;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.http.entity.wish.FastWish;
import com.bellerio.http.entity.wish.NewBlessTabEntity;
import com.bellerio.http.entity.wish.UserWish;
import com.bellerio.http.entity.wish.Wish;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.ByteLengthFilter;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.ImageLoader2;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.preferences.FirstIncensePrefs;
import com.bellerio.view.MeasureListView;
import com.bellerio.wish.adapter.WishListAdapter;
import com.bellerio.wish.data.WishDataCache;
import com.bellerio.wish.data.WishResourceManager;
import com.bellerio.wish.entity.God;
import com.bellerio.wish.view.IncenseToast;
import com.bellerio.wish.view.WishCommonDialog;
import com.rj.http.Call;
import com.rj.http.Callback;
import com.rj.http.HttpProxyFactory;
import com.rj.http.bean.Response;
import com.rj.util.runtime.ThreadUtils;
import com.rj.util.EventLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WriteWishActivity extends CalendarBaseActivity implements OnLimitClickListener {

	/**
	 * Key under which launchWriteWish stores the God and loadGodInfo reads it back with
	 * getSerializableExtra.
	 */
	public static final String WISH_GOD_KEY = "wish_god";
	public static final int MODE_FAST = 1;
	public static final int MODE_EDIT = 2;
	public static final int MODE_REVIEW = 3;

	private TextView titleText;
	private ImageView godImage;
	private TextView signifyText;
	private TextView wishTitle;
	private LinearLayout wishEditLayout;
	private EditText userEdit;
	private EditText wishEdit;
	private TextView wordLimitText;
	private MeasureListView wishListView;
	private WishListAdapter wishAdapter;
	private TextView submitButton;
	private ImageView bgImage;
	private God god;

	/**
	 * Shared with wishAdapter as its backing list; showFastWishes clears and refills it in place
	 * and then notifies the adapter, so the field must never be reassigned.
	 */
	private List<FastWish> fastWishes = new ArrayList<>();

	/**
	 * Looks the God up in WishDataCache by id before opening the screen; a null context or an
	 * empty id opens nothing.
	 */
	public static void launchWithGodId(Context context, String godId, String sourceFrom) {
		if (context != null && !TextUtils.isEmpty(godId)) {
			God god = WishDataCache.getGodById(context, godId);
			launchWriteWish(context, god, sourceFrom);
		}
	}

	/**
	 * Only the god entry is read back by this class; the sourceFrom entry is passed along but not
	 * used in the code here.
	 */
	private static void launchWriteWish(Context context, God god, String sourceFrom) {
		HashMap<String, Object> params = new HashMap<>();
		params.put(WISH_GOD_KEY, god);
		params.put("sourceFrom", sourceFrom);
		CalendarUtils.startActivity(context, WriteWishActivity.class, params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_wish);
		enableTranslucentStatusBar();
		setClipPaddingView(findViewById(R.id.activity_title_bar));
		// Paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
		initView();
		loadGodInfo();
		EventLogger.StatisticHelper.reportEvent("上香-心愿填写页-曝光");
	}

	private void initView() {
		titleText = findViewById(R.id.title_text_view);
		godImage = findViewById(R.id.wish_write_god_detail_god_image);
		signifyText = findViewById(R.id.wish_write_god_detail_signify);
		wishTitle = findViewById(R.id.wish_write_god_wish_title);
		wishEditLayout = findViewById(R.id.ll_wish_edit_layout);
		userEdit = findViewById(R.id.edit_user);
		// Caps the name field through ByteLengthFilter with a limit of 8, while checkUserName
		// separately requires at least 2 characters.
		userEdit.setFilters(new InputFilter[]{new ByteLengthFilter(8)});
		wishEdit = findViewById(R.id.edit_wish);
		wordLimitText = findViewById(R.id.text_word_limit);

		wishListView = findViewById(R.id.wish_listview);
		// The adapter receives the same list object that showFastWishes later mutates.
		wishAdapter = new WishListAdapter(this, fastWishes);
		wishListView.setAdapter(wishAdapter);
		submitButton = findViewById(R.id.wish_submit);
		bgImage = findViewById(R.id.iv_bg);

		// The background comes from the cached pray scene; with no cached scene the layout's own
		// background stays, and ImageLoader2 is given bless_tab_wall_bg as its fallback.
		NewBlessTabEntity.PrayScene prayScene = CacheHelper.getObject("cache_key_pray_scene", NewBlessTabEntity.PrayScene.class);
		if (prayScene != null) {
			ImageLoader2.loadImage(this, prayScene.getImageUrl(), bgImage, R.drawable.bless_tab_wall_bg);
		}

		bindListeners();
		// enableInput also fills the name field from preferences, so a returning user sees the
		// name saved after their last successful wish.
		enableInput();
	}

	private void loadGodInfo() {
		//优先使用本地缓存的快速心愿
		showFastWishes(WishDataCache.loadFastWishes(this));
		Intent intent = getIntent();
		if (intent != null) {
			// If the extra is missing, god stays null: the header and server lookup are skipped
			// and submitWish returns at once.
			god = (God) intent.getSerializableExtra(WISH_GOD_KEY);
		}

		if (god != null) {
			titleText.setText(god.getName());
			// An empty vertical text hides the signify view instead of showing a blank one.
			String signifyStr = CalendarUtils.toVerticalText(god.getSignify());
			if (!TextUtils.isEmpty(signifyStr)) {
				signifyText.setText(signifyStr);
				signifyText.setVisibility(View.VISIBLE);
			} else {
				signifyText.setVisibility(View.GONE);
			}

			// An icon URL is preferred, otherwise the god's local resource file is loaded; errorOf
			// covers failed loads, and the catch covers exceptions thrown while building the
			// request.
			try {
				if (!TextUtils.isEmpty(god.getIcon())) {
					Glide.with(this).load(god.getIcon())
							.apply(RequestOptions.errorOf(R.drawable.wish_main_god_default)).into(godImage);
				} else {
					File file = WishResourceManager.getGodResourceFile(god.getId());
					Glide.with(this).load(file)
							.apply(RequestOptions.errorOf(R.drawable.wish_main_god_default))
							.into(godImage);
				}
			} catch (Exception e) {
				godImage.setImageResource(R.drawable.wish_main_god_default);
			}

			wishTitle.setText(getString(R.string.wish_write_wish_title, god.getName()));

			loadWishes(god.getId());
		}
	}

	private void bindListeners() {
		findViewById(R.id.title_back).setOnClickListener(new LimitClickWrapper(this));
		submitButton.setOnClickListener(new LimitClickWrapper(this));
		userEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The 50 ms delay runs the selection change after the focus event, so the cursor lands at
		// the end of any prefilled name.
		userEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					ThreadUtils.runOnMainThreadDelayed(new Runnable() {
						@Override
						public void run() {
							userEdit.setSelection(userEdit.length());
						}
					}, 50L);
				}
			}
		});

		wishEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			// The counter uses s.length(), a character count, so typing "abc" shows 3.
			@Override
			public void afterTextChanged(Editable s) {
				if (s != null) {
					int length = s.length();
					Resources res = getResources();
					wordLimitText.setText(res.getString(R.string.wish_word_limit, length));
				}
			}
		});

		wishAdapter.setOnWishClickListener(new WishListAdapter.OnWishClickListener() {
			@Override
			public void onWishBlankClick(View wishView) {
				AppUtils.hideKeyboard(WriteWishActivity.this, wishEdit);
			}

			@Override
			public void onWishClick(View wishView) {
				if (fastWishes != null) {
					// The clicked view is cast to TextView; append keeps earlier text, so tapping
					// two suggestions joins both into the wish.
					CharSequence text = ((TextView) wishView).getText();
					if (!TextUtils.isEmpty(text)) {
						wishEdit.append(text);
					}
				}
				EventLogger.StatisticHelper.reportEvent("上香-心愿填写页-快速心愿");
			}
		});

		// Tapping the scroll area's background dismisses the keyboard opened for the wish field.
		findViewById(R.id.ll_scroll_layout).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
			@Override
			public void onClick(View v) {
				AppUtils.hideKeyboard(WriteWishActivity.this, wishEdit);
			}
		}));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_back:
				finish();
				break;
			case R.id.wish_submit:

				submitWish();
				EventLogger.StatisticHelper.reportEvent("上香-心愿填写页-下一步");
				break;
			default:
				break;
		}
	}

	/**
	 * The checks run wish content first, then name, and each failing check shows its own message
	 * and stops, so one tap reports only one problem.
	 */
	private void submitWish() {
		if (god == null) {
			return;
		}

		if (!checkWishContent()) {
			return;
		}

		if (!checkUserName()) {
			return;
		}

		UserWish userWish = new UserWish();
		// The UserWish only carries the name and content into the request below; its id is not
		// sent.
		userWish.setId("0");
		userWish.setUserName(userEdit.getText().toString());
		userWish.setContent(wishEdit.getText().toString());

		if (god != null) {
			// The loading dialog is hidden first in both callbacks, so every response or failure
			// clears it.
			showLoadingDialogDefault(getString(R.string.loading_tip), false);
			String userId = CalendarUserCenterHelper.getLoginPassId(this);
			String url = ApiList.Companion.getHost() + "?c=Bless&m=wish";
			ApiProvider.getApiList().sendUserWish(userId, god.getId(), userWish.getUserName(), userWish.getContent(), url)
					.enqueue(new Callback<Response<UserWish>>() {
						@Override
						public void onResponse(Call<Response<UserWish>> call, Response<UserWish> response) {
							hideLoadingDialog();
							if (response == null) {
								IncenseToast.Companion.showNetworkError();
								return;
							}

							// Success needs a successful transport result, non-null data and a
							// data status of 1; anything else goes to the error branch.
							if (HttpProxyFactory.isSuccess(response)
									&& response.getData() != null && response.getData().getStatus() == 1) {
								//保存自己填写的用户名，便于下次进行填充
								if (userEdit != null && !TextUtils.isEmpty(userEdit.getText())) {
									FirstIncensePrefs.INSTANCE.setWishUserName(userEdit.getText().toString());
								}
								IncenseToast.Companion.showResourceMessage(R.string.wish_write_success);
								finish();
							} else {
								// A code of 2301 reuses the modify dialog that the local content
								// check shows; any other failure shows the server's message.
								if (response.getCode() == 2301) {
									//心愿文本不规范
									showModifyDialog();
								} else {
									IncenseToast.Companion.showToast(response.getMsg());
								}
							}
						}

						@Override
						public void onFailure(Call<Response<UserWish>> call, Throwable t) {
							hideLoadingDialog();
							IncenseToast.Companion.showNetworkError();
						}
					});
		}
	}

	/**
	 * An empty wish gets a toast, while short or malformed text opens the modify dialog; for
	 * example "ab" has length 2, which is under 3, so it opens the dialog.
	 */
	private boolean checkWishContent() {
		String content = wishEdit.getText().toString();
		if (TextUtils.isEmpty(content)) {
			IncenseToast.Companion.showResourceMessage(R.string.wish_edit_wish_empty);
			return false;
		} else if (content.length() < 3 ||
				CalendarUtils.isLettersOnly(content) ||
				CalendarUtils.isDigitsOnly(content) ||
				CalendarUtils.isAllSameChar(content) ||
				CalendarUtils.isBlank(content)) {
			showModifyDialog();
			return false;
		}
		return true;
	}

	private void showModifyDialog() {
		WishCommonDialog dialog = new WishCommonDialog(this);
		dialog.setContentText(getString(R.string.wish_modify_msg));
		dialog.setConfirmButtonText(getString(R.string.wish_modify));
		dialog.setShowCloseBtn(true);
		dialog.setOnConfirmListener(new WishCommonDialog.OnDialogClickListener() {
			@Override
			public void onClick(@NonNull WishCommonDialog dialog) {
				// Confirming moves the cursor to the end of the wish text so the user can keep
				// editing.
				wishEdit.setSelection(wishEdit.length());
				EventLogger.StatisticHelper.reportEvent("文本不规范弹窗-修改心愿-点击");
			}
		});
		dialog.show();
	}

	/**
	 * The name must be non-empty, at least two characters long and pass isChineseOnly; a
	 * one-character name shows the invalid-name toast.
	 */
	private boolean checkUserName() {
		String userName = userEdit.getText().toString();
		if (TextUtils.isEmpty(userName)) {
			IncenseToast.Companion.showResourceMessage(R.string.wish_edit_user_empty);
			return false;
		} else if (userName.length() < 2 ||
				!CalendarUtils.isChineseOnly(userName)) {
			IncenseToast.Companion.showResourceMessage(R.string.wish_edit_user_invalid);
			return false;
		}
		return true;
	}

	/**
	 * Sorts the caller's list in place by FastWish's natural order and keeps at most three; with
	 * five items, only the first three after sorting are shown. Null or empty input leaves the
	 * current suggestions unchanged, so an empty server list never erases the cached ones.
	 */
	private void showFastWishes(List<FastWish> wishList) {
		if (wishList != null && !wishList.isEmpty()) {
			Collections.sort(wishList);
			fastWishes.clear();
			if (wishList.size() > 3) {
				fastWishes.addAll(wishList.subList(0, 3));
			} else {
				fastWishes.addAll(wishList);
			}
			if (wishAdapter != null) {
				wishAdapter.notifyDataSetChanged();
			}
		}
	}

	private void loadWishes(String godId) {
		String wishUrl = ApiList.Companion.getHost() + "?c=Bless&m=GetWishes";
		final String fuserId = CalendarUserCenterHelper.getLoginPassId(this);

		ApiProvider.getApiList().fetchWishList(fuserId, godId, wishUrl)
				.enqueue(new Callback<Response<Wish>>() {
					@Override
					public void onResponse(Call<Response<Wish>> call, Response<Wish> response) {
						if (HttpProxyFactory.isSuccess(response)) {
							Wish wish = response.getData();
							if (wish != null) {
								// This local variable shadows the fastWishes field; showFastWishes
								// copies its items into the field.
								List<FastWish> fastWishes = wish.getFastWishes();
								if (fastWishes != null) {
									showFastWishes(fastWishes);
									// enableInput resets the name field to the saved preference;
									// the last user name applied further down runs afterwards, so
									// the server's value wins when present.
									enableInput();
								}

								Wish.LastWish lastWish = wish.getLastWish();
								if (lastWish != null) {
									String lastWishContent = lastWish.getContent();
									if (!TextUtils.isEmpty(lastWishContent)) {
										// The restored wish replaces any cached draft, with the
										// cursor placed at its end.
										wishEdit.setText(lastWishContent);
										wishEdit.setSelection(lastWishContent.length());
									} else {
										//在活动日期内且尚未许过愿时展示新年提示
										if (wish.getInDateRange() == 1 && wish.getHasMadeFirstWish() == -1) {
											wishEdit.setHint(R.string.wish_write_new_year_hint);
										}
									}

									// The last user name is applied whether or not the last wish
									// had content.
									String lastUserName = lastWish.getUserName();
									if (!TextUtils.isEmpty(lastUserName)) {
										userEdit.setText(lastUserName);
									}
								} else {
									//在活动日期内且尚未许过愿时展示新年提示
									if (wish.getInDateRange() == 1 && wish.getHasMadeFirstWish() == -1) {
										wishEdit.setHint(R.string.wish_write_new_year_hint);
									}
								}
							}
						}
					}

					// Failures are ignored, so the cached suggestions and preference name stay as
					// they were.
					@Override
					public void onFailure(Call<Response<Wish>> call, Throwable t) {
					}
				});
	}

	/**
	 * Each call overwrites the name field with the stored preference, so calling it after the user
	 * has typed replaces their input.
	 */
	private void enableInput() {
		wishListView.setVisibility(View.VISIBLE);
		wishEditLayout.setEnabled(true);
		userEdit.setText(FirstIncensePrefs.INSTANCE.getWishUserName());
		wishEdit.setEnabled(true);
		wordLimitText.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate so the bus no longer holds this finished activity.
		EventBus.getDefault().unregister(this);
	}
}
