/*
 * Binds the fragment's list, progress overlay and refresh layout by id from the inflated view, and
 * clears them again on unbind. The constructor assigns the fragment's fields directly, and
 * findRequiredViewAsType puts each field's name into its failure message.
 */
package com.lanravio.service.main.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanravio.service.R;

public class HomeRecycleViewFragment_ViewBinding implements Unbinder {
  private HomeRecycleViewFragment target;

  public HomeRecycleViewFragment_ViewBinding(HomeRecycleViewFragment target, View source) {
    this.target = target;

    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_list, "field 'homeRecyclerView'", RecyclerView.class);
    target.progressBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'progressBarLayout'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * A second unbind throws because the first one nulls target; afterwards the fragment's three
   * view fields are null.
   */
  @Override
  public void unbind() {
    HomeRecycleViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeRecyclerView = null;
    target.progressBarLayout = null;
    target.swipeRefreshLayout = null;
  }
}
