/*
 * Screen that lists withdrawal records, with pull-to-refresh and cursor-based load-more handled by
 * separate observer classes that receive this activity. Tapping a record whose state is "withdraw"
 * opens an input popup for a nickname and an email. A valid entry leads to a confirm popup, and
 * confirming sends the withdraw request. showResultPopup shows a message and reloads the list when
 * that popup is dismissed. Each resume builds a new adapter and reloads the list. A global layout
 * listener raises the input popup's content while the soft keyboard is open.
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
import android.view.ViewGroup;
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.lanravio.common.util.ScreenUtils;
import com.lanravio.common.util.ToastUtils;
import com.lanravio.service.base.activity.BaseNewActivity;
import com.lanravio.service.data.RepositoryNewNew;
import com.lanravio.service.data.bean.request.WithdrawBody;
import com.lanravio.service.main.WebNewActivity;
import com.lanravio.service.main.store.adapter.WithdrawRecordAdapter;
import com.umeng.analytics.MobclickAgent;
import com.lanravio.service.R;

public class WithdrawRecordNewActivity extends BaseNewActivity implements OnRefreshListener, OnLoadMoreListener {
  @BindView(R.id.withdraw_rv)
  RecyclerView withdrawRv;

  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;

  @BindView(R.id.tv_empty)
  TextView tvEmpty;

  WithdrawRecordAdapter adapter;

  /**
   * Paging cursor passed to the load-more request; null or empty means there is no further page.
   */
  String cursor;
  /**
   * Kept so onDestroy can remove the same instance it added to the decor view's tree observer.
   */
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  /**
   * The input popup is built on first show and then reused, so text typed earlier stays in its
   * fields.
   */
  private PopupWindow popupWindow;
  /**
   * Root of the input popup; it stays null until that popup is first built, and until then the
   * layout listener returns early.
   */
  private LinearLayout popupContent;

  /**
   * A focused or non-empty field gets the focused background; only an empty field that has lost
   * focus gets the error background.
   */
  private View.OnFocusChangeListener createFocusListener(EditText editText) {
    return (view, isFocus) -> {
      int resid;
      if (isFocus || !TextUtils.isEmpty(editText.getText().toString())) {
        resid = R.drawable.edit_bg_focused;
      } else {
        resid = R.drawable.edit_bg_error;
      }
      editText.setBackground(getResources().getDrawable(resid));
    };
  }

  /**
   * Builds a new full-screen popup on each call; a tap anywhere on it, or on the cancel view,
   * dismisses it and reloads the list through onRefresh.
   */
  void showResultPopup(String msg) {
    View view = LayoutInflater.from(this).inflate(R.layout.popup_withdraw_message, null);
    PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    popup.setOutsideTouchable(true);
    popup.setClippingEnabled(false);
    // The popup has a background drawable so that touches outside it can dismiss it on older
    // platform versions.
    popup.setBackgroundDrawable(new ColorDrawable());
    ((TextView) view.findViewById(R.id.message)).setText(msg);
    view.setOnClickListener(v -> {
      popup.dismiss();
      onRefresh();
    });

    view.findViewById(R.id.cancel).setOnClickListener(v -> {
      popup.dismiss();
      onRefresh();
    });

    if (!popup.isShowing()) {
      popup.showAtLocation(withdrawRv, Gravity.CENTER, 0, 0);
    }
  }

  public static final boolean isValidEmail(CharSequence target) {
    return target == null ? false : Patterns.EMAIL_ADDRESS.matcher(target).matches();
  }

  /**
   * The returned watcher gets this activity and the field it watches.
   */
  private TextWatcher createTextWatcher(EditText editText) {
    return new EditTextBackgroundWatcher(this, editText);
  }

  private void showConfirmPopup(String uid, String username) {
    View view = LayoutInflater.from(this).inflate(R.layout.popup_withdraw_confirm, null);
    PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    popup.setOutsideTouchable(true);
    popup.setClippingEnabled(false);
    popup.setBackgroundDrawable(new ColorDrawable());
    view.findViewById(R.id.back).setOnClickListener(v -> {
      popup.dismiss();
      showEmailPopup();
    });
    view.findViewById(R.id.cancel).setOnClickListener(v -> {
      popup.dismiss();
      WithdrawBody body = new WithdrawBody(uid + "###" + username, "leaderboard");
      RepositoryNewNew.getInstacne().withdraw(new WithdrawRecordObserver(this), body);
    });
    if (!popup.isShowing()) {
      popup.showAtLocation(withdrawRv, Gravity.CENTER, 0, 0);
    }
  }

  /**
   * The first call inflates the popup, configures it and wires its fields; later calls only show
   * it again if it is hidden.
   */
  private void showEmailPopup() {
    if (popupWindow == null) {
      View view = LayoutInflater.from(this).inflate(R.layout.popup_withdraw_input, null);
      popupContent = view.findViewById(R.id.root);
      popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
      popupWindow.setOutsideTouchable(true);
      popupWindow.setClippingEnabled(false);
      popupWindow.setBackgroundDrawable(new ColorDrawable());
      // These modes let the keyboard open over the popup and resize it rather than cover the
      // fields.
      popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
      popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

      if (popupContent != null) {
        popupContent.findViewById(R.id.close_btn).setOnClickListener(v -> {
          popupWindow.dismiss();
        });
        EditText nickName = popupContent.findViewById(R.id.game_nickname_tv);
        nickName.setOnFocusChangeListener(createFocusListener(nickName));
        nickName.addTextChangedListener(createTextWatcher(nickName));

        EditText emailText = popupContent.findViewById(R.id.email);
        emailText.setOnFocusChangeListener(createFocusListener(emailText));
        emailText.addTextChangedListener(createTextWatcher(emailText));
        // The email check runs on the untrimmed text, so spaces around it make it fail; trimming
        // happens only when the values are passed on.
        popupContent.findViewById(R.id.cancel).setOnClickListener(v -> {
          if (TextUtils.isEmpty(nickName.getText().toString()) || TextUtils
              .isEmpty(emailText.getText().toString()) || !isValidEmail(emailText.getText().toString())) {
            ToastUtils.showToast(getResources().getString(R.string.withdraw_input_error));
          } else {
            // The confirm popup opens before the input popup is dismissed, so the two are never
            // both hidden while the flow continues.
            showConfirmPopup(nickName.getText().toString().trim(), emailText.getText().toString().trim());
            popupWindow.dismiss();
          }
        });
      }

      if (!popupWindow.isShowing()) {
        popupWindow.showAtLocation(withdrawRv, Gravity.CENTER, 0, 0);
      }
    } else {
      if (!popupWindow.isShowing()) {
        popupWindow.showAtLocation(withdrawRv, Gravity.CENTER, 0, 0);
      }
    }
  }

  /**
   * Shows the refresh spinner and requests the first page of records.
   */
  @Override
  public void onRefresh() {
    swipeToLoadLayout.setRefreshing(true);
    RepositoryNewNew.getInstacne().withdrawRecord(new WithdrawRefreshObserver(this));
  }

  /**
   * Closes the screen.
   */
  @OnClick(R.id.back_btn) public void backClick() {
    finish();
  }

  /**
   * The spinner starts, and with no cursor it stops straight away without a request being sent.
   */
  @Override
  public void onLoadMore() {
    swipeToLoadLayout.setLoadingMore(true);
    if (TextUtils.isEmpty(cursor)) {
      swipeToLoadLayout.setLoadingMore(false);
    } else {
      RepositoryNewNew.getInstacne().withdrawRecord(new WithdrawLoadMoreObserver(this), cursor);
    }
  }

  @OnClick(R.id.faq) public void faqClick() {
    // Logs an analytics event, then opens the help page in the web activity.
    MobclickAgent.onEvent(this, "leaderboard_helpbutton_click");
    Bundle bundle = new Bundle();
    bundle.putSerializable("url", "http://cdn.tips.example/leaderboard-tips.html");
    startActivityWithExtras(WebNewActivity.class, bundle);
  }

  /**
   * Only binds views and sets the swipe listeners here; the adapter and list setup happen in
   * onResume.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdraw_new);
    ButterKnife.bind(this);
    swipeToLoadLayout.setOnRefreshListener(this);
    swipeToLoadLayout.setOnLoadMoreListener(this);
  }

  /**
   * removeOnGlobalLayoutListener exists from API 16 on, which is the reason for the version check.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
      getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
    layoutListener = null;
  }

  /**
   * Each resume replaces the adapter and reloads from the first page; the divider is added only
   * when the list has none, so repeated resumes do not stack dividers.
   */
  @Override protected void onResume() {
    super.onResume();
    adapter = new WithdrawRecordAdapter(this, super.anyAccountLinked);
    withdrawRv.setAdapter(adapter);

    DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
    decoration.setDrawable(getResources().getDrawable(R.drawable.divider_withdraw));
    if (withdrawRv.getItemDecorationCount() == 0) {
      withdrawRv.addItemDecoration(decoration);
    }

    withdrawRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    withdrawRv.setHasFixedSize(true);
    onRefresh();
    // Only a record whose state is exactly "withdraw" opens the input popup.
    adapter.setListener(item -> {
      if ("withdraw".equals(item.getState())) {
        showEmailPopup();
      }
    });
    // Lift the e-mail popup above the soft keyboard while it is open
    layoutListener = () -> {
      Rect rect = new Rect();
      getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

      FrameLayout.LayoutParams params = null;
      int screenHeight = getWindow().getDecorView().getHeight();
      // This is the height hidden below the visible frame, in pixels; a decor height of 2000 and a
      // visible height of 1200 give 800, which counts as keyboard open.
      int inputHeight = screenHeight - (rect.bottom - rect.top);
      // Above 200 px the content gets a 100 dp bottom margin to rise above the keyboard; otherwise
      // that margin returns to 0. The side margins are 50 dp in both cases.
      if (inputHeight > 200) {
        if (popupContent == null) {
          return;
        }
        params = (FrameLayout.LayoutParams) popupContent.getLayoutParams();
        params.setMargins(ScreenUtils.dpToPx(50.0F), 0, ScreenUtils.dpToPx(50.0F), ScreenUtils.dpToPx(100.0F));
        popupContent.setLayoutParams(params);
      } else {
        if (popupContent == null) {
          return;
        }
        params = (FrameLayout.LayoutParams) popupContent.getLayoutParams();
        params.setMargins(ScreenUtils.dpToPx(50.0F), 0, ScreenUtils.dpToPx(50.0F), ScreenUtils.dpToPx(0.0F));
        popupContent.setLayoutParams(params);
      }
    };
    getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
  }
}
