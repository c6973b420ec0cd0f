/*
 * Shows the user's withdraw records in a list with pull-to-refresh and load-more. Tapping a record
 * whose state is "withdraw" opens an input popup for a name and an e-mail. After validation, a
 * confirm popup sends both through RepositoryNewNew.withdraw. onCreate binds the views and
 * registers the swipe listeners. Each onResume builds a new adapter, reloads the list through
 * onRefresh and adds a global layout listener that moves the popup content up while the keyboard
 * is open. onDestroy removes that listener.
 */
package com.lanravio.service.main.store;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanravio.common.utils.LogUtils;
import com.lanravio.common.utils.ScreenUtils;
import com.lanravio.service.base.activity.BaseActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.request.WithdrawBody;
import com.lanravio.service.main.WebActivity;
import com.lanravio.service.main.store.adapter.WithdrawRecordAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umcrash.R;

/**
 * Implements both swipe listeners so that onCreate can register this activity for refresh and for
 * load-more.
 */
public class WithdrawRecordActivity extends BaseActivity
    implements OnLoadMoreListener, OnRefreshListener {


  /**
   * Built on the first showWithdrawDialog call and reused afterwards, so the typed name and e-mail
   * survive a dismiss.
   */
  private PopupWindow inputPopup;
  @BindView(R.id.withdrawRv)
  RecyclerView withdrawRv;
  @BindView(R.id.tvEmpty)
  TextView tvEmpty;
  @BindView(R.id.swipe_to_load)
  SwipeToLoadLayout swipeToLoadLayout;
  /**
   * Replaced on every onResume with a fresh instance.
   */
  WithdrawRecordAdapter adapter;
  /**
   * Kept so that onDestroy can remove the same listener instance that onResume registered.
   */
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  /**
   * Paging key for load-more; while it is null or empty, load-more stops at once without a
   * request.
   */
  String recordId;

  @OnClick(R.id.backView)
  public void backClick() {
    finish();
  }

  @Override
  public void onLoadMore() {
    // The spinner is switched on first and then off again right away when there is no key, so the
    // pull gesture always ends.
    swipeToLoadLayout.setLoadingMore(true);
    if (TextUtils.isEmpty(recordId)) {
      swipeToLoadLayout.setLoadingMore(false);
      return;
    }
    // The repository call gets the paging key so it can fetch the records after it;
    // LoadMoreCallback handles the result.
    RepositoryNewNew.getInstacne().withdrawRecord(new LoadMoreCallback(this), recordId);
  }

  @OnClick(R.id.faq)
  public void faqClick() {
    MobclickAgent.onEvent(this, "leaderboard_helpbutton_click");
    Bundle params = new Bundle();
    // WebActivity receives the page to open as a serializable "url" extra.
    params.putSerializable("url", "http://cdn.leaderboard.example/leaderboard-tips.html");
    openActivity(WebActivity.class, params);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdraw);
    // Binding has to follow setContentView, because the lookups search the inflated layout and
    // swipeToLoadLayout is null until they run.
    ButterKnife.bind(this);
    swipeToLoadLayout.setOnRefreshListener(this);
    swipeToLoadLayout.setOnLoadMoreListener(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // removeOnGlobalLayoutListener exists only from API 16, so older devices skip the removal.
    if (Build.VERSION.SDK_INT >= 16) {
      getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
    layoutListener = null;
  }

  /**
   * Assigned when the input popup is first inflated; until then the layout listener sees null and
   * does nothing.
   */
  private LinearLayout popupContent;

  @Override
  protected void onResume() {
    super.onResume();

    // A new adapter on each resume throws away old rows, and the onRefresh call below refills the
    // list.
    adapter = new WithdrawRecordAdapter(this, super.context);
    withdrawRv.setAdapter(adapter);
    // onResume can run many times, and this count check keeps the divider from being added again
    // on each run.
    if (withdrawRv.getItemDecorationCount() == 0) {
      DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
      itemDecoration.setDrawable(getResources().getDrawable(R.drawable.tiger_ex_item_line));
      withdrawRv.addItemDecoration(itemDecoration);
    }
    withdrawRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    withdrawRv.setHasFixedSize(true);
    // Reloads the first page each time the screen returns to the foreground.
    onRefresh();
    // Comparing from the literal means a record with a null state is ignored instead of throwing.
    adapter.setOnItemClickListener(data -> {
      if ("withdraw".equals(data.getState())) {
        showWithdrawDialog();
      }
    });

    // Lifts the input popup content while the soft keyboard is open.
    layoutListener = () -> {
      Rect r = new Rect();
      getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
      int screenHeight = getWindow().getDecorView().getHeight();
      // Example: decor height 2000 px with a visible frame from 0 to 1200 gives a difference of
      // 800, which is above 200, so the keyboard counts as open and the bottom margin becomes 100
      // dp; with the keyboard closed the difference stays small and the margin returns to 0.
      int heightDifference = screenHeight - (r.bottom - r.top);
      boolean visible = heightDifference > 200;
      if (visible) {
        if (popupContent != null) {
          // The cast requires popupContent's parent in layout_withdraw_input to be a FrameLayout.
          FrameLayout.LayoutParams params =
              (FrameLayout.LayoutParams) popupContent.getLayoutParams();
          params.setMargins(ScreenUtils.dp2px(50.0F), 0, ScreenUtils.dp2px(50.0F), ScreenUtils.dp2px(100.0F));
          popupContent.setLayoutParams(params);
        }
      } else {
        if (popupContent != null) {
          FrameLayout.LayoutParams params =
              (FrameLayout.LayoutParams) popupContent.getLayoutParams();
          params.setMargins(ScreenUtils.dp2px(50.0F), 0, ScreenUtils.dp2px(50.0F), ScreenUtils.dp2px(0.0F));
          popupContent.setLayoutParams(params);
        }
      }
    };
    getWindow().getDecorView().getViewTreeObserver()
        .addOnGlobalLayoutListener(layoutListener);
  }

  private void showWithdrawDialog() {
    // The first call inflates and wires the popup; later calls only show it again if it is hidden.
    if (inputPopup == null) {
      View view = LayoutInflater.from(this).inflate(R.layout.layout_withdraw_input, null);
      popupContent = view.findViewById(R.id.popupContent);
      // -1 for width and height means MATCH_PARENT; passing true makes the popup focusable, so its
      // EditTexts can take keyboard input.
      inputPopup = new PopupWindow(view, -1, -1, true);
      inputPopup.setOutsideTouchable(true);
      inputPopup.setClippingEnabled(false);
      inputPopup.setBackgroundDrawable(new ColorDrawable());
      // The popup asks for the keyboard and resizes for it, and the layout listener adds the extra
      // bottom margin.
      inputPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
      inputPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      if (popupContent != null) {
        popupContent.findViewById(R.id.close).setOnClickListener(v -> {
          inputPopup.dismiss();
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        EditText etName = popupContent.findViewById(R.id.etName);
        etName.setOnFocusChangeListener(createFocusListener(etName));
        etName.addTextChangedListener(createTextWatcher(etName));
        EditText email = popupContent.findViewById(R.id.email);
        email.setOnFocusChangeListener(createFocusListener(email));
        email.addTextChangedListener(createTextWatcher(email));
        popupContent.findViewById(R.id.confirm).setOnClickListener(v -> {
          // The checks run on the untrimmed text; the trimmed name and e-mail are what is passed
          // to the confirm popup.
          if (!TextUtils.isEmpty(etName.getText().toString()) && !TextUtils.isEmpty(
              email.getText().toString()) && (isValidEmail(email.getText().toString()))) {
            showConfirmDialog(etName.getText().toString().trim(),
                email.getText().toString().trim());
            // The input popup is only hidden, so "modify" in the confirm popup brings it back with
            // the same entries.
            inputPopup.dismiss();
          } else {
            // On failed validation the popup stays open and only the error string is shown.
            LogUtils.showMessage(getResources().getString(R.string.other_error));
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
      }
      if (!inputPopup.isShowing()) {
        inputPopup.showAtLocation(withdrawRv, Gravity.CENTER, 0, 0);
      }
    } else {
      if (!inputPopup.isShowing()) {
        inputPopup.showAtLocation(withdrawRv, Gravity.CENTER, 0, 0);
      }
    }
  }

  private void showConfirmDialog(String name, String email) {
    // Unlike the input popup, the confirm popup is inflated afresh on every call.
    View view = LayoutInflater.from(this).inflate(R.layout.layout_ex_confirm, null);
    PopupWindow popupWindow = new PopupWindow(view, -1, -1, true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setClippingEnabled(false);
    popupWindow.setBackgroundDrawable(new ColorDrawable());
    view.findViewById(R.id.modify).setOnClickListener(v -> {
      popupWindow.dismiss();
      // Reopens the cached input popup so the user can edit the values just entered.
      showWithdrawDialog();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    view.findViewById(R.id.confirm).setOnClickListener(v -> {
      popupWindow.dismiss();
      // Name and e-mail are sent as one account string.
      WithdrawBody body = new WithdrawBody(name + "###" + email,
          "leaderboard");
      RepositoryNewNew.getInstacne().withdraw(new WithdrawCallback(this), body);
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    if (!popupWindow.isShowing()) {
      popupWindow.showAtLocation(withdrawRv, Gravity.CENTER, 0, 0);
    }
  }

  @Override
  public void onRefresh() {
    // A refresh asks for the first page without a paging key, unlike onLoadMore.
    swipeToLoadLayout.setRefreshing(true);
    RepositoryNewNew.getInstacne().withdrawRecord(new RefreshCallback(this));
  }

  private TextWatcher createTextWatcher(EditText editText) {
    // The watcher receives both the activity and the field it watches.
    return new EditTextWatcher(this, editText);
  }

  /**
   * Tapping anywhere on the popup, or on its confirm button, closes it and reloads the list.
   */
  private void showMessageDialog(String message) {
    View view = LayoutInflater.from(this).inflate(R.layout.layout_withdraw_message, null);
    PopupWindow popupWindow = new PopupWindow(view, -1, -1, true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setClippingEnabled(false);
    popupWindow.setBackgroundDrawable(new ColorDrawable());
    TextView messageTips = view.findViewById(R.id.message);
    messageTips.setText(message);
    view.setOnClickListener(v -> {
      popupWindow.dismiss();
      onRefresh();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    view.findViewById(R.id.confirm).setOnClickListener(v -> {
      popupWindow.dismiss();
      onRefresh();
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });
    if (!popupWindow.isShowing()) {
      popupWindow.showAtLocation(withdrawRv, Gravity.CENTER, 0, 0);
    }
  }

  /**
   * A field that loses focus while empty gets exchange_dialog_text_bg; every other change,
   * including gaining focus, sets edit_text_selector.
   */
  private View.OnFocusChangeListener createFocusListener(EditText selectTvTextView) {
    return (v, hasFocus) -> {
      if (!hasFocus && TextUtils.isEmpty(selectTvTextView.getText().toString())) {
        selectTvTextView.setBackground(
            getResources().getDrawable(R.drawable.exchange_dialog_text_bg));
      } else {
        selectTvTextView.setBackground(getResources().getDrawable(R.drawable.edit_text_selector));
      }
    };
  }

  public static final boolean isValidEmail(CharSequence target) {
    if (target == null) {
      return false;
    } else {
      return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
  }
}
