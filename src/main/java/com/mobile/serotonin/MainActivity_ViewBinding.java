/*
 * ButterKnife view binding for MainActivity. The constructor finds each bound view under the root,
 * writes the field-bound ones into the activity and attaches a debounced click listener to each
 * clickable one, which calls the matching activity method. It also loads the tab_name_phone string
 * array into TABS from the root view's resources. Views bound only for a click have no activity
 * field, so the binding keeps them in its own private fields. unbind nulls the activity fields,
 * removes all nine listeners and refuses a second call.
 */
package com.mobile.serotonin;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each of these private fields holds a clickable view so that unbind can detach its listener,
   * including views the activity has no field for.
   */
  private View infoBtnView;

  private View menuBtnView;

  private View searchBtnView;

  private View notificationBtnView;

  private View searchCompBtnView;

  private View tabOneBtnView;

  private View tabTwoBtnView;

  private View tabFourBtnView;

  private View logoIconView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Delegates with the window's decor view as the root; the required lookups throw if an id is
    // not found there, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into that message.
    target.contentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'contentFrame'", FrameLayout.class);
    target.tabOneIcon = Utils.findRequiredViewAsType(source, R.id.tabOneIcon, "field 'tabOneIcon'", ImageView.class);
    target.tabOneTxt = Utils.findRequiredViewAsType(source, R.id.tabOneTxt, "field 'tabOneTxt'", TextView.class);
    target.tabTwoIcon = Utils.findRequiredViewAsType(source, R.id.tabTwoIcon, "field 'tabTwoIcon'", ImageView.class);
    target.tabTwoTxt = Utils.findRequiredViewAsType(source, R.id.tabTwoTxt, "field 'tabTwoTxt'", TextView.class);
    target.tabFourIcon = Utils.findRequiredViewAsType(source, R.id.tabFourIcon, "field 'tabFourIcon'", ImageView.class);
    target.tabFourTxt = Utils.findRequiredViewAsType(source, R.id.tabFourTxt, "field 'tabFourTxt'", TextView.class);
    target.bottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'bottomTabLayout'", TabLayout.class);
    // A view bound both as a field and for a click is looked up once, cast for the field, and
    // given a listener that calls the activity method.
    view = Utils.findRequiredView(source, R.id.infoBtn, "field 'infoBtn' and method 'infoBtnClick'");
    target.infoBtn = Utils.castView(view, R.id.infoBtn, "field 'infoBtn'", ImageView.class);
    infoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoBtnClick();
      }
    });
    target.settingsBtn = Utils.findRequiredViewAsType(source, R.id.settingsBtn, "field 'settingsBtn'", ImageView.class);
    target.infoArea = Utils.findRequiredViewAsType(source, R.id.infoArea, "field 'infoArea'", LinearLayout.class);
    target.menuName = Utils.findRequiredViewAsType(source, R.id.menuName, "field 'menuName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menuBtn, "field 'menuBtn' and method 'menuBtnClick'");
    target.menuBtn = Utils.castView(view, R.id.menuBtn, "field 'menuBtn'", ImageView.class);
    menuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // menuBtnClick receives the clicked view, passed on as p0.
        target.menuBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'searchBtnClick'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", ImageView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notificationBtn, "field 'notificationBtn' and method 'notificationBtnClick'");
    target.notificationBtn = Utils.castView(view, R.id.notificationBtn, "field 'notificationBtn'", ImageView.class);
    notificationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notificationBtnClick(p0);
      }
    });
    target.searchArea = Utils.findRequiredViewAsType(source, R.id.searchArea, "field 'searchArea'", RelativeLayout.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    // From here on, views are bound only for clicks: no activity field is set, so searchCompBtn,
    // the three tab buttons and the logo are reachable only through this binding's private fields.
    view = Utils.findRequiredView(source, R.id.searchCompBtn, "method 'searchCompBtnClick'");
    searchCompBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchCompBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabOneBtn, "method 'tabOneBtnClick'");
    tabOneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tabOneBtnClick receives the clicked view, while tabTwoBtnClick and tabFourBtnClick take
        // no argument.
        target.tabOneBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabTwoBtn, "method 'tabTwoBtnClick'");
    tabTwoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabTwoBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabFourBtn, "method 'tabFourBtnClick'");
    tabFourBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabFourBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.logoIcon, "method 'logoIconClick'");
    logoIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoIconClick();
      }
    });

    // The resources come from the root view's context, and the array is read once at bind time.
    Context context = source.getContext();
    target.TABS = context.getResources().getStringArray(R.array.tab_name_phone);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind finds null and throws instead of running the
    // cleanup again.
    this.target = null;

    target.contentFrame = null;
    target.tabOneIcon = null;
    target.tabOneTxt = null;
    target.tabTwoIcon = null;
    target.tabTwoTxt = null;
    target.tabFourIcon = null;
    target.tabFourTxt = null;
    target.bottomTabLayout = null;
    target.infoBtn = null;
    target.settingsBtn = null;
    target.infoArea = null;
    target.menuName = null;
    target.menuBtn = null;
    target.searchBtn = null;
    target.notificationBtn = null;
    target.searchArea = null;
    target.edtSearch = null;

    // Removing the listeners drops their captured reference to the activity; TABS is left as is
    // because it holds no view.
    infoBtnView.setOnClickListener(null);
    infoBtnView = null;
    menuBtnView.setOnClickListener(null);
    menuBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    notificationBtnView.setOnClickListener(null);
    notificationBtnView = null;
    searchCompBtnView.setOnClickListener(null);
    searchCompBtnView = null;
    tabOneBtnView.setOnClickListener(null);
    tabOneBtnView = null;
    tabTwoBtnView.setOnClickListener(null);
    tabTwoBtnView = null;
    tabFourBtnView.setOnClickListener(null);
    tabFourBtnView = null;
    logoIconView.setOnClickListener(null);
    logoIconView = null;
  }
}
