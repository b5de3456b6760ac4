/*
 * Builds and drives the on-screen navigation overlay: it takes the host view's context and the
 * AMapNavi singleton, inflates a root layout, puts the map-bearing naviView beneath it, and wires
 * the overlay's buttons and labels to engine and view callbacks. Engine events (info updates,
 * parallel-road status, cross image toggles, route recalculation) write shared fields such as
 * crossShowing, parallelRoadFlags, notAvoidInfo and innerNaviInfo. The layout methods then read
 * those fields together with viewWidth, viewHeight and lockCenterX/Y to place and show views. A
 * size change runs relayout and a cross toggle runs updateCrossLayout, and each of these chains
 * the smaller layout helpers in a fixed order. The host must call onCreate,
 * basicOnResume/basicOnPause and finally onDestroy, which unregisters the engine listeners and
 * drops pending handler work.
 */
package app.navi.core.view.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.R;
import com.amap.api.col._3nsl.hc;
import com.amap.api.col._3nsl.ii;
import com.amap.api.col._3nsl.ik;
import com.amap.api.maps.AMap;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.MyNaviListener;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviToViaInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapNotAvoidInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviCongestionInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPath;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.AbstractNaviView;
import com.amap.api.navi.view.DirectionView;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NaviInfoLayout_L;
import com.amap.api.navi.view.NaviInfoLayout_P;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficButtonView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomButtonView;
import com.amap.api.navi.view.ZoomInIntersectionView;
import com.amap.api.navi.view.nightmode.NightModeImageView;
import com.amap.api.navi.view.nightmode.NightModeLinearLayout;
import com.amap.api.navi.view.nightmode.NightModeTextView;
import com.amap.api.navi.view.statusbar.TimeChangeBroadcastReceiver;
import com.autonavi.amap.navicore.AMapNaviCoreManager;

import java.lang.ref.WeakReference;

/**
 * One object serves as its own click listener, engine listener, parallel-road listener,
 * view-change listener and time-change callback, so every registration made in initListener and
 * onCreate points back here; many of the interface methods further down have empty bodies.
 */
public final class NaviViewImpl
  implements View.OnClickListener, AMapNaviViewListener, MyNaviListener, ParallelRoadListener, AbstractNaviView.OnViewChangeListener, TimeChangeBroadcastReceiver.OnTimeChangeCallBack
{
  public TextView speedView;
  public NightModeTextView settingsPortraitView;
  public NightModeTextView forbiddenLabelView;
  public TrafficProgressBar defaultTrafficBar;
  public OverviewButtonView defaultOverviewButton;
  public LinearLayout forbiddenLayout;
  public ZoomButtonView customZoomButton;
  public DirectionView defaultDirectionView;
  public NightModeImageView elevateSwitchView;
  /**
   * Holds the latest valid not-avoid info and is null otherwise; updateNotAvoidInfo sets it, and a
   * non-null value is one of the four conditions updateForbiddenVisibility needs to show the
   * forbidden banner.
   */
  public AMapNotAvoidInfo notAvoidInfo;
  public TextView forbiddenTextView;
  public NightModeTextView exitNaviView;
  public NightModeImageView roadSwitchView;
  public NightModeImageView footerLineEnd;
  public NightModeTextView remainingDistanceView;
  public TrafficButtonView defaultTrafficButton;
  public NightModeTextView exitSimView;
  public NightModeTextView continueNaviView;
  /**
   * Wall-clock milliseconds of the last recalculation that refreshRoute accepted; it starts at 0,
   * so the first manual refresh always passes the six-second gate.
   */
  public long lastRecalculateTime;
  /**
   * The custom* fields stay null until the matching setBasic* setter receives a non-null view, and
   * the getBasic* getters return these custom views, never the default views found in findViews.
   */
  public ZoomInIntersectionView customZoomInView;
  public NaviInfoLayout_P naviInfoPortrait;
  public RelativeLayout middleLayout;
  public RelativeLayout roadNameContainer;
  public DirectionView customDirectionView;
  public LinearLayout zoomAndPreviewLayout;
  public LinearLayout remainingInfoLayout;
  public ZoomButtonView defaultZoomButton;
  public NightModeTextView settingsLandView;
  public TrafficButtonView customTrafficButton;
  public TextView continueCaptionView;
  public ZoomInIntersectionView defaultZoomInView;
  public DriveWayView defaultDriveWayView;
  public NightModeLinearLayout naviInfoLayout;
  public NightModeLinearLayout simInfoLayout;
  public TimeChangeBroadcastReceiver timeChangeReceiver;
  public NextTurnTipView nextTurnTipView;
  public NightModeTextView remainingLabelView;
  public TrafficProgressBar customTrafficBar;
  public TextView speedModeView;
  public FrameLayout roadSwitchContainer;
  public LinearLayout expectInfoLayout;
  /**
   * Host listener kept so onClick can ask it to consume the back click and can notify it of cancel
   * and settings; set only through setAMapNaviViewListener.
   */
  public AMapNaviViewListener naviViewListener;
  public OverviewButtonView customOverviewButton;
  public NightModeTextView exitPortraitView;
  public NightModeImageView trafficLightIcon;
  public NaviInfoLayout_L naviInfoLandscape;
  public RelativeLayout exitLayout;
  public RelativeLayout driveWayContainer;
  public NightModeTextView roadNameView;
  public NightModeTextView expectDateView;
  public NightModeTextView remainingTimeView;
  public NightModeTextView trafficLightCountView;
  public NightModeTextView cancelNaviView;
  public RelativeLayout footerLandContainer;
  public NightModeTextView exitLandView;
  public NightModeLinearLayout alertLayout;
  public DriveWayView customDriveWayView;
  public NightModeImageView refreshView;
  /**
   * The exit panel scales horizontally from zero to full width with its pivot on its left edge
   * (pivotX 0), while Y stays at 1; exitHideAnimation runs the same scale in reverse.
   */
  public ScaleAnimation exitShowAnimation = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
  public ScaleAnimation exitHideAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
  /**
   * Pivot X is 1.0 here, so the info and sim info panels grow from and shrink toward their right
   * edge, the opposite side from the exit panel.
   */
  public ScaleAnimation infoShowAnimation = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
  public ScaleAnimation infoHideAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
  public ScaleAnimation simInfoShowAnimation = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
  public ScaleAnimation simInfoHideAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F, Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
  /**
   * Last measured size of naviView in pixels, both 0 until updateLayoutSize first sees a different
   * size; all width- and height-based margins below use these cached values, not a fresh
   * measurement.
   */
  public int viewHeight = 0;
  public int viewWidth = 0;
  /**
   * Fractions of the view used as the locked car position; updateLockCenter recomputes both, and
   * they are pushed to naviView in relayout and updateLockCenter.
   */
  public double lockCenterX = 0.5;
  public double lockCenterY = 0.75;
  public AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
  /**
   * Sum of the parallel-road and elevated-road flags from the last notifyParallelRoad; zero means
   * neither switch button is shown, and updateLogoMargin moves the logo 60dp further right when it
   * is non-zero.
   */
  public int parallelRoadFlags = 0;
  public boolean crossShowing = false;
  /**
   * Set together only when the shown state flips; intervalSegmentHeight is then passed to
   * NaviUtils.dp plus 8, so it is used as a dp amount.
   */
  public boolean intervalSegmentShowing = false;
  public int intervalSegmentHeight = 0;
  /**
   * Cycles 1, 2, 3 and back to 1 in switchEmulatorSpeed, where level n is paired with emulator
   * speed 40 × n (40, 80, 120); the starting value 2 matches the 80 setting.
   */
  public int emulatorSpeedLevel = 2;
  /**
   * Tracks pause or resume for navi type 2 in onClick; true means the next settings click pauses.
   */
  public boolean emulatorRunning = true;
  /**
   * These four cached flags are compared with viewOptions in checkViewOptions so the engine
   * setters run only on a change; because they start true, an option that is also true makes no
   * call the first time.
   */
  public boolean screenAlwaysBright = true;
  public boolean trafficInfoUpdateEnabled = true;
  public boolean cameraInfoUpdateEnabled = true;
  public boolean cameraBubbleShow = true;
  /**
   * Latest info from onInnerNaviInfoUpdate; onUpdate reuses it to refresh the ETA without new
   * engine data, and updateExpectDate returns at once while it is still null.
   */
  public InnerNaviInfo innerNaviInfo = null;
  public Context context;
  public Activity activity;
  public AMapNavi aMapNavi;
  public NaviViewHandler handler;
  public AbstractNaviView naviView;
  public RelativeLayout rootLayout;
  public AMap aMap;

  /**
   * Any Throwable during construction is logged and swallowed, so the fields assigned after the
   * failing step stay null and later calls on them will throw inside their own catch blocks.
   */
  public NaviViewImpl(AMapNaviView paramAMapNaviView, AMapNaviViewOptions paramAMapNaviViewOptions)
  {
    try
    {
      // A null options argument keeps the default AMapNaviViewOptions created at the field.
      if (paramAMapNaviViewOptions != null)
        this.viewOptions = paramAMapNaviViewOptions;
      // When the host view's context is a ThemedContext, its base context is used instead, so the
      // Activity lookup, the engine singleton and view inflation all work from the base context.
      if ((paramAMapNaviView.getContext() instanceof ThemedContext))
        this.context = ((ThemedContext)paramAMapNaviView.getContext()).getBaseContext();
      else
        this.context = paramAMapNaviView.getContext();
      this.activity = NaviUtils.getActivity(this.context);
      this.aMapNavi = AMapNavi.getInstance(this.context);
      // The handler is built before the views because it only needs this object; it wraps it in a
      // weak reference bound to the main looper.
      this.handler = new NaviViewHandler(this);
      this.naviView = new ii(this.context);
      this.rootLayout = ((RelativeLayout)ViewFactory.inflate(this.context, R.attr.actionBarSplitStyle, null));
      // Inserting naviView at child index 0 makes it draw first, underneath every overlay view
      // that the inflated layout already holds.
      this.rootLayout.addView(this.naviView, 0);
      paramAMapNaviView.addView(this.rootLayout);
      // aMap comes from naviView after it is attached; code that uses aMap later still null-checks
      // it.
      this.aMap = this.naviView.getMap();
      // Order matters: animations only need their fields, findViews must fill the view fields
      // before initListener attaches click listeners to them, or initListener would fail on null
      // views.
      initAnimations();
      findViews();
      initListener();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      ErrorLogger.log(localThrowable, "AMapNaviView", "init()");
    }
  }

  /**
   * These static helpers give the anonymous Runnables in showOrHideCrossImage and
   * speedViewShowOrHideIntervalSegment plain access to instance members and behave exactly like
   * the instance calls.
   */
  public static void layoutForbiddenLayoutOf(NaviViewImpl paramNaviViewImpl)
  {
    paramNaviViewImpl.layoutForbiddenLayout();
  }

  /**
   * Returns the first entry of the to-via array, or null when the info, the array, or its length
   * is missing or empty; both the ETA and remaining-info code use a null result to fall back to
   * whole-route values.
   */
  public static AMapNaviToViaInfo getFirstViaInfo(NaviInfo paramNaviInfo)
  {
    if ((paramNaviInfo == null) || (paramNaviInfo.getToViaInfo() == null) || (paramNaviInfo.getToViaInfo().length <= 0))
      return null;
    return paramNaviInfo.getToViaInfo()[0];
  }

  public static boolean isCrossShowingOf(NaviViewImpl paramNaviViewImpl)
  {
    return paramNaviViewImpl.crossShowing;
  }

  public static boolean setCrossShowingOf(NaviViewImpl paramNaviViewImpl, boolean showing)
  {
    paramNaviViewImpl.crossShowing = showing;
    return showing;
  }

  public static NaviInfoLayout_L getNaviInfoLandscapeOf(NaviViewImpl paramNaviViewImpl)
  {
    return paramNaviViewImpl.naviInfoLandscape;
  }

  public static void updateCrossLayoutOf(NaviViewImpl paramNaviViewImpl)
  {
    paramNaviViewImpl.updateCrossLayout();
  }

  public static NaviInfoLayout_P getNaviInfoPortraitOf(NaviViewImpl paramNaviViewImpl)
  {
    return paramNaviViewImpl.naviInfoPortrait;
  }

  public static AMapNavi getAMapNaviOf(NaviViewImpl paramNaviViewImpl)
  {
    return paramNaviViewImpl.aMapNavi;
  }

  /**
   * The banner appears only when show mode is not 3, no cross image is showing, the end is not
   * reached and notAvoidInfo is set; if any one fails it becomes GONE (8).
   */
  public final void updateForbiddenVisibility()
  {
    if ((this.naviView.getMapShowMode() != 3) && (!this.crossShowing) && (!this.naviView.isArrivedEnd()) && (this.notAvoidInfo != null))
    {
      // The margin may have changed while the banner was hidden.
      layoutForbiddenLayout();
      this.forbiddenLayout.setVisibility(0);
      return;
    }
    this.forbiddenLayout.setVisibility(8);
  }

  public final NextTurnTipView getNextTurnTipView()
  {
    return this.nextTurnTipView;
  }

  /**
   * Landscape places the lane container 20dp down and shifts it right by viewWidth × (2 ×
   * lockCenterX − 1), e.g. width 2000 with lockCenterX 0.65 gives 600px and 0.75 gives 1000px;
   * portrait keeps it at the left edge.
   */
  public final void layoutDriveWayContainer()
  {
    boolean landscape = this.naviView.isOrientationLandscape();
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.driveWayContainer.getLayoutParams();
    if (landscape)
    {
      localLayoutParams.topMargin = NaviUtils.dp(this.context, 20);
      localLayoutParams.leftMargin = ((int)(this.viewWidth * (this.lockCenterX * 2.0D - 1.0D)));
    }
    else
    {
      if (this.crossShowing)
        localLayoutParams.topMargin = (NaviUtils.dp(this.context, 46) + this.viewHeight / 10 * 4 - NaviUtils.dp(this.context, 51));
      else
        localLayoutParams.topMargin = NaviUtils.dp(this.context, 140);
      localLayoutParams.leftMargin = 0;
    }
    this.driveWayContainer.setLayoutParams(localLayoutParams);
  }

  /**
   * Returns only the custom lane view, so it is null until setBasicTurnImageView has been given
   * one.
   */
  public final DriveWayView getCurrentDriveWayView()
  {
    return this.customDriveWayView;
  }

  /**
   * Synchronized on this object because both onInnerNaviInfoUpdate and onUpdate call it; a null
   * argument changes nothing and leaves the label as it was.
   */
  public final synchronized void updateExpectDate(InnerNaviInfo paramInnerNaviInfo)
  {
    if (paramInnerNaviInfo == null)
      return;
    try
    {
      AMapNaviToViaInfo localAMapNaviToViaInfo = getFirstViaInfo(paramInnerNaviInfo);
      // When the ETA mode is 1 and a via point exists, the arrival time label is hidden rather
      // than showing a via-based time, and show mode 3 hides it too.
      if ((AMapNavi.getInstance(this.context).getNaviSetting().getEtaShowMode() == 1) && (localAMapNaviToViaInfo != null))
      {
        this.expectDateView.setVisibility(8);
        return;
      }
      if (this.naviView.getMapShowMode() == 3)
      {
        this.expectDateView.setVisibility(8);
        return;
      }
      boolean is24Hour = DateFormat.is24HourFormat(this.context);
      // The text is the hour part, then the optional marker (skipped when NaviUtils returns null),
      // then the minute part, each computed from the path's remaining time and the device 24-hour
      // setting.
      StringBuffer localStringBuffer = new StringBuffer();
      localStringBuffer.append(NaviUtils.formatHour(paramInnerNaviInfo.getPathRetainTime()));
      String amPm = NaviUtils.formatAmPm(is24Hour, paramInnerNaviInfo.getPathRetainTime());
      if (amPm != null)
        localStringBuffer.append(amPm);
      localStringBuffer.append(NaviUtils.formatMinute(paramInnerNaviInfo.getPathRetainTime(), is24Hour));
      this.expectDateView.setVisibility(0);
      this.expectDateView.setText(localStringBuffer.toString());
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public final void setTrafficLine(boolean trafficLine)
  {
    this.naviView.setTrafficLine(trafficLine);
  }

  public final boolean isOrientationLandscape()
  {
    return this.naviView.isOrientationLandscape();
  }

  /**
   * Called after a size change: it pushes the current lock center, sets the zoom column bottom
   * padding, and then recomputes the cross layout, map padding, panel visibility, traffic bar,
   * intersection view and logo, all from the new viewWidth and viewHeight.
   */
  public final void relayout()
  {
    this.naviView.setCustomizedLockCenter(this.lockCenterX, this.lockCenterY);
    // Landscape uses a fixed 3dp bottom padding; portrait reads a dimension resource in pixels.
    int bottomPadding = this.naviView.isOrientationLandscape() ? NaviUtils.dp(this.context, 3) : (int)ViewFactory.getResources(this.context).getDimension(R.drawable.abc_list_pressed_holo_light);
    this.zoomAndPreviewLayout.setPadding(this.zoomAndPreviewLayout.getPaddingLeft(), this.zoomAndPreviewLayout.getPaddingTop(), this.zoomAndPreviewLayout.getPaddingRight(), bottomPadding);
    updateCrossLayout();
    updateMapViewPadding();
    updateNaviInfoVisibility();
    layoutTmc();
    layoutIntersectionView();
    updateLogoMargin();
  }

  /**
   * Each setBasic* setter ignores null, keeps the view in its custom field and hands it to
   * naviView with false, while findViews registers the defaults with true.
   */
  public final void setBasicZoomInView(ZoomInIntersectionView paramZoomInIntersectionView)
  {
    if (paramZoomInIntersectionView == null)
      return;
    this.customZoomInView = paramZoomInIntersectionView;
    this.naviView.setZoomInIntersectionView(paramZoomInIntersectionView, false);
  }

  /**
   * The exit panel is made VISIBLE before updateInfoLayoutVisibility runs, because that method
   * hides the info panels only when exitLayout.isShown() is already true.
   */
  public final void showExitLayout()
  {
    this.exitLayout.setVisibility(0);
    this.exitLayout.startAnimation(this.exitShowAnimation);
    updateInfoLayoutVisibility();
    this.naviInfoLayout.startAnimation(this.infoHideAnimation);
    this.simInfoLayout.startAnimation(this.simInfoHideAnimation);
  }

  /**
   * The overview button shows only when the layout is visible, the route-list option is on and
   * show mode is not 3; a missing default button is skipped.
   */
  public final void updateOverviewButtonVisibility()
  {
    if (this.defaultOverviewButton != null)
      this.defaultOverviewButton.setVisibility((this.viewOptions.isLayoutVisible()) && (this.viewOptions.isRouteListButtonShow()) && (this.naviView.getMapShowMode() != 3) ? 0 : 8);
  }

  public final void setBasicTurnImageView(DriveWayView paramDriveWayView)
  {
    if (paramDriveWayView == null)
      return;
    this.customDriveWayView = paramDriveWayView;
    this.naviView.setDriveWayView(paramDriveWayView, false);
  }

  public final void basicOnPause()
  {
    try
    {
      this.naviView.onPause();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      ErrorLogger.log(localThrowable, "AMapNaviView", "onPause()");
    }
  }

  /**
   * Each call moves one level up and wraps from 3 to 1, e.g. level 2 sets speed 120, level 3 and
   * its label; a level outside 1–3 sets nothing but still refreshes the landscape panel.
   */
  public final void switchEmulatorSpeed()
  {
    int speedLevel = this.emulatorSpeedLevel;
    if (speedLevel == 1)
    {
      this.aMapNavi.setEmulatorNaviSpeed(80);
      this.emulatorSpeedLevel = 2;
      this.speedModeView.setText("\u4e2d\u901f");
    }
    else if (speedLevel == 2)
    {
      this.aMapNavi.setEmulatorNaviSpeed(120);
      this.emulatorSpeedLevel = 3;
      this.speedModeView.setText("\u9ad8\u901f");
    }
    else if (speedLevel == 3)
    {
      this.aMapNavi.setEmulatorNaviSpeed(40);
      this.emulatorSpeedLevel = 1;
      this.speedModeView.setText("\u4f4e\u901f");
    }
    this.naviInfoLandscape.updateEmulatorInfo(this.emulatorSpeedLevel);
  }

  /**
   * The relayout runs only when naviView's height or width differs from the cached pair, so
   * repeated calls with the same size do no layout work.
   */
  public final void updateLayoutSize()
  {
    try
    {
      if ((this.viewHeight != this.naviView.getHeight()) || (this.viewWidth != this.naviView.getWidth()))
      {
        this.viewHeight = this.naviView.getHeight();
        this.viewWidth = this.naviView.getWidth();
        relayout();
      }
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      ErrorLogger.log(localThrowable, "AMapNaviView", "onLayout(boolean changed, int left, int top, int right,\n                            int bottom)");
    }
  }

  public final int getNaviMode()
  {
    return this.naviView.getNaviMode();
  }

  /**
   * The combined flag is the sum of the two status flags; each nonzero flag shows its button, 1
   * selects it and 2 deselects it, e.g. parallel 1 with elevated 0 gives flags 1, a selected road
   * switch and an INVISIBLE elevate switch.
   */
  @Override
  public final void notifyParallelRoad(AMapNaviParallelRoadStatus paramAMapNaviParallelRoadStatus)
  {
    if (paramAMapNaviParallelRoadStatus == null)
      return;
    try
    {
      // For navi type 2 both buttons are hidden and the method returns early, leaving
      // parallelRoadFlags and the logo margin untouched.
      if (this.aMapNavi.getNaviType() == 2)
      {
        this.roadSwitchView.setVisibility(8);
        // The elevate switch uses INVISIBLE (4) and keeps its space, while the road switch uses
        // GONE (8) and gives its space up.
        this.elevateSwitchView.setVisibility(4);
        return;
      }
      this.parallelRoadFlags = (paramAMapNaviParallelRoadStatus.getmParallelRoadStatusFlag() + paramAMapNaviParallelRoadStatus.getmElevatedRoadStatusFlag());
      if (this.parallelRoadFlags == 0)
      {
        this.roadSwitchView.setVisibility(8);
        this.elevateSwitchView.setVisibility(4);
      }
      else
      {
        if (paramAMapNaviParallelRoadStatus.getmParallelRoadStatusFlag() != 0)
        {
          this.roadSwitchView.setVisibility(0);
          if (paramAMapNaviParallelRoadStatus.getmParallelRoadStatusFlag() == 1)
            this.roadSwitchView.setSelected(true);
          if (paramAMapNaviParallelRoadStatus.getmParallelRoadStatusFlag() == 2)
            this.roadSwitchView.setSelected(false);
        }
        else
        {
          this.roadSwitchView.setVisibility(8);
        }
        if (paramAMapNaviParallelRoadStatus.getmElevatedRoadStatusFlag() != 0)
        {
          this.elevateSwitchView.setVisibility(0);
          if (paramAMapNaviParallelRoadStatus.getmElevatedRoadStatusFlag() == 1)
            this.elevateSwitchView.setSelected(true);
          if (paramAMapNaviParallelRoadStatus.getmElevatedRoadStatusFlag() == 2)
            this.elevateSwitchView.setSelected(false);
        }
        else
        {
          this.elevateSwitchView.setVisibility(4);
        }
      }
      // The logo is moved after the flags change because updateLogoMargin picks its left margin
      // from parallelRoadFlags.
      updateLogoMargin();
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * Arrival hides the continue caption and the ETA block before telling naviView, whose arrived
   * state then blocks refreshRoute and the forbidden banner.
   */
  @Override
  public final void onArriveDestination()
  {
    this.continueCaptionView.setVisibility(8);
    this.expectInfoLayout.setVisibility(8);
    this.naviView.onArrivedEnd();
  }

  /**
   * Both result-based route callbacks only hide the loading indicator that the recalculation paths
   * and refreshRoute show.
   */
  @Override
  public final void onCalculateRouteFailure(AMapCalcRouteResult paramAMapCalcRouteResult)
  {
    NaviUtils.hideLoading(this.activity);
  }

  @Override
  public final void onCalculateRouteSuccess(AMapCalcRouteResult paramAMapCalcRouteResult)
  {
    NaviUtils.hideLoading(this.activity);
  }

  /**
   * Dispatches on the clicked view's id; each branch returns, so one click runs at most one
   * action, and a Throwable from any action is logged rather than thrown.
   */
  @Override
  public final void onClick(View view)
  {
    try
    {
      if ((com.amap.api.navi.R.id.navi_sdk_lbs_naviinfo_land_navi_continue == view.getId()) || (com.amap.api.navi.R.id.keep_on_navigation_caption_portrait == view.getId()))
      {
        // Both continue controls return the map to show mode 1, the same call setFollowMode makes.
        this.naviView.updateMapShowMode(1);
        return;
      }
      if ((com.amap.api.navi.R.id.exit_navigation_portrait == view.getId()) || (com.amap.api.navi.R.id.exit_navigation_land == view.getId()) || (com.amap.api.navi.R.id.exit_navigation_sim == view.getId()))
      {
        // The host listener gets the first say; only when it is absent or returns false does the
        // built-in exit panel appear.
        boolean consumed = false;
        if (this.naviViewListener != null)
          consumed = this.naviViewListener.onNaviBackClick();
        if (!consumed)
          showExitLayout();
        return;
      }
      if (com.amap.api.navi.R.id.exit_navi_tv == view.getId())
      {
        NaviLog.log("AMapNaviView", "action:stopNavi");
        // Navigation is stopped before the panel hides and before the host hears onNaviCancel, so
        // the host sees an already stopped engine.
        this.aMapNavi.stopNavi();
        hideExitLayout();
        if (this.naviViewListener != null)
          this.naviViewListener.onNaviCancel();
        return;
      }
      if (com.amap.api.navi.R.id.cancel_navi_tv == view.getId())
      {
        hideExitLayout();
        return;
      }
      if ((com.amap.api.navi.R.id.navigation_settings_portrait == view.getId()) || (com.amap.api.navi.R.id.navigation_settings_land == view.getId()) || (com.amap.api.navi.R.id.autonavi_continue_navi == view.getId()))
      {
        // For navi type 2 the settings controls act as a pause/resume toggle that relabels both of
        // them and flips emulatorRunning; for any other type they only forward to the host's
        // onNaviSetting.
        if (this.aMapNavi.getNaviType() == 2)
        {
          if (this.emulatorRunning)
          {
            this.settingsLandView.setText("\u5f00\u59cb");
            this.continueNaviView.setText("\u5f00\u59cb");
            this.aMapNavi.pauseNavi();
            this.emulatorRunning = false;
            return;
          }
          this.settingsLandView.setText("\u6682\u505c");
          this.continueNaviView.setText("\u6682\u505c");
          this.aMapNavi.resumeNavi();
          this.emulatorRunning = true;
          return;
        }
        if (this.naviViewListener != null)
          this.naviViewListener.onNaviSetting();
        return;
      }
      if (com.amap.api.navi.R.id.navigation_road_switches == view.getId())
      {
        // The road button asks for parallel-road switch 1 and the elevate button for switch 2,
        // matching the two flags read in notifyParallelRoad.
        this.aMapNavi.switchParallelRoad(1);
        return;
      }
      if (com.amap.api.navi.R.id.navigation_elevate_switches == view.getId())
      {
        this.aMapNavi.switchParallelRoad(2);
        return;
      }
      if (com.amap.api.navi.R.id.navi_sdk_refresh == view.getId())
      {
        // Manual refresh goes through refreshRoute with the strategy from RouteStrategy, so it is
        // subject to the arrival check and the six-second gate.
        refreshRoute(RouteStrategy.getRefreshStrategy());
        return;
      }
      if ((com.amap.api.navi.R.id.autonavi_speed_mode == view.getId()) || (com.amap.api.navi.R.id.sim_speed == view.getId()))
        switchEmulatorSpeed();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      ErrorLogger.log(localThrowable, "AMapNaviView", "onClick(View v)");
    }
  }

  /**
   * The info is cached first so a later onUpdate can redraw the ETA; remaining figures, both info
   * panels, the next-turn icon, the road name and the ETA are then updated from it.
   */
  @Override
  public final void onInnerNaviInfoUpdate(InnerNaviInfo paramInnerNaviInfo)
  {
    if (paramInnerNaviInfo == null)
      return;
    try
    {
      this.innerNaviInfo = paramInnerNaviInfo;
      updateRemainingInfo(paramInnerNaviInfo);
      this.naviInfoLandscape.updateNaviInfo(paramInnerNaviInfo);
      this.naviInfoPortrait.updateNaviInfo(paramInnerNaviInfo);
      if (this.nextTurnTipView != null)
      {
        // A supplied icon bitmap wins over the icon type number; the tip view is only touched when
        // one has been set.
        if (paramInnerNaviInfo.getIconBitmap() != null)
          this.nextTurnTipView.setIconBitmap(paramInnerNaviInfo.getIconBitmap());
        else
          this.nextTurnTipView.setIconType(paramInnerNaviInfo.getIconType());
      }
      if (this.roadNameView != null)
      {
        this.roadNameView.setText(paramInnerNaviInfo.getCurrentRoadName());
        // Visibility is recomputed after the text is set because updateRoadNameVisibility decides
        // from the text now in the view.
        updateRoadNameVisibility();
      }
      updateExpectDate(paramInnerNaviInfo);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  @Override
  public final void onLocationChange(AMapNaviLocation paramAMapNaviLocation)
  {
    try
    {
      // Location type 1 shows a placeholder; otherwise the speed is cut to an int, e.g. 57.9
      // becomes "57".
      if (1 == paramAMapNaviLocation.getLocationType())
      {
        this.naviView.setSpeed("--");
        return;
      }
      this.naviView.setSpeed(String.valueOf((int)paramAMapNaviLocation.getSpeed()));
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }

  /**
   * Only map type 6 turns night mode on; every other type turns it off, and each view is
   * null-checked because it may be missing from the inflated layout.
   */
  @Override
  public final void onMapTypeChanged(int mapType)
  {
    boolean nightMode = false;
    if (mapType == 6)
      nightMode = true;
    if (this.defaultTrafficButton != null)
      this.defaultTrafficButton.processNightMode(nightMode);
    if (this.settingsPortraitView != null)
      this.settingsPortraitView.processNightMode(nightMode);
    if (this.settingsLandView != null)
      this.settingsLandView.processNightMode(nightMode);
    if (this.exitPortraitView != null)
      this.exitPortraitView.processNightMode(nightMode);
    if (this.exitLandView != null)
      this.exitLandView.processNightMode(nightMode);
    if (this.remainingTimeView != null)
      this.remainingTimeView.processNightMode(nightMode);
    if (this.trafficLightCountView != null)
      this.trafficLightCountView.processNightMode(nightMode);
    if (this.trafficLightIcon != null)
      this.trafficLightIcon.processNightMode(nightMode);
    if (this.remainingDistanceView != null)
      this.remainingDistanceView.processNightMode(nightMode);
    if (this.remainingLabelView != null)
      this.remainingLabelView.processNightMode(nightMode);
    if (this.exitNaviView != null)
      this.exitNaviView.processNightMode(nightMode);
    if (this.cancelNaviView != null)
      this.cancelNaviView.processNightMode(nightMode);
    if (this.defaultOverviewButton != null)
      this.defaultOverviewButton.processNightMode(nightMode);
    if (this.defaultZoomButton != null)
      this.defaultZoomButton.processNightMode(nightMode);
    if (this.roadNameView != null)
    {
      this.roadNameView.processNightMode(nightMode);
      // After the night-mode switch the road name gets the same 15dp left and right padding that
      // findViews applies, keeping its top and bottom padding.
      this.roadNameView.setPadding(NaviUtils.dp(this.context, 15), this.roadNameView.getPaddingTop(), NaviUtils.dp(this.context, 15), this.roadNameView.getPaddingBottom());
    }
    if (this.refreshView != null)
      this.refreshView.processNightMode(nightMode);
    if (this.naviInfoLayout != null)
      this.naviInfoLayout.processNightMode(nightMode);
    if (this.simInfoLayout != null)
      this.simInfoLayout.processNightMode(nightMode);
    if (this.alertLayout != null)
      this.alertLayout.processNightMode(nightMode);
    if (this.roadSwitchView != null)
      this.roadSwitchView.processNightMode(nightMode);
    if (this.elevateSwitchView != null)
      this.elevateSwitchView.processNightMode(nightMode);
    if (this.forbiddenLabelView != null)
      this.forbiddenLabelView.processNightMode(nightMode);
    if (this.continueNaviView != null)
      this.continueNaviView.processNightMode(nightMode);
    if (this.exitSimView != null)
      this.exitSimView.processNightMode(nightMode);
  }

  @Override
  public final void onNaviInfoUpdate(NaviInfo paramNaviInfo)
  {
    updateNotAvoidInfo(paramNaviInfo);
  }

  /**
   * The lock center depends on the navi mode (mode 0 gives Y 0.75), so a map-mode change only
   * needs updateLockCenter.
   */
  @Override
  public final void onNaviMapMode(int mode)
  {
    updateLockCenter();
  }

  /**
   * Once the view reports loaded, the whole set of view options is applied through
   * checkViewOptions.
   */
  @Override
  public final void onNaviViewLoaded()
  {
    checkViewOptions();
  }

  /**
   * Show mode 3 swaps the bottom UI: the continue caption, zoom button and scale controls appear,
   * the remaining-info and ETA blocks hide, and the refresh button shows only for navi type 1; any
   * other mode reverses these.
   */
  @Override
  public final void onNaviViewShowMode(int showMode)
  {
    updateOverviewChecked();
    updateTrafficButtonVisibility();
    updateRoadNameVisibility();
    updateSpeedViewVisibility();
    updateOverviewButtonVisibility();
    this.naviInfoLandscape.updateLandContinueLayout(showMode != 3, this.aMapNavi.getNaviType());
    this.continueCaptionView.setVisibility(showMode != 3 ? 8 : 0);
    this.remainingInfoLayout.setVisibility(showMode != 3 ? 0 : 8);
    this.defaultZoomButton.setVisibility(showMode == 3 ? 0 : 8);
    this.refreshView.setVisibility((showMode == 3) && (this.aMapNavi.getNaviType() == 1) ? 0 : 8);
    this.expectInfoLayout.setVisibility(showMode != 3 ? 0 : 8);
    if (this.aMap != null)
      this.aMap.getUiSettings().setScaleControlsEnabled(showMode == 3);
  }

  /**
   * The loading indicator is shown for a traffic-jam or yaw recalculation only while RouteHelper
   * reports state 0; a route callback hides it again.
   */
  @Override
  public final void onReCalculateRouteForTrafficJam()
  {
    if (RouteHelper.getInstance(this.activity).getRouteState() == 0)
      NaviUtils.showLoading(this.activity);
  }

  @Override
  public final void onReCalculateRouteForYaw()
  {
    if (RouteHelper.getInstance(this.activity).getRouteState() == 0)
      NaviUtils.showLoading(this.activity);
  }

  @Override
  public final void onStartNavi(int naviType)
  {
    // naviView is told first, then all navi-type dependent labels and visibilities are reset for
    // the new session.
    this.naviView.onNaviStart();
    updateNaviTypeViews();
  }

  @Override
  public final void onUpdate()
  {
    // Redraws the ETA from the cached info without new engine data.
    updateExpectDate(this.innerNaviInfo);
  }

  @Override
  public final void onUpdateGpsSignalStrength(int strength)
  {
    // The single converted status object goes to both orientation panels so they agree.
    hc gpsStatus = hc.a(strength);
    this.naviInfoLandscape.updateGpsStatus(gpsStatus);
    this.naviInfoPortrait.updateGpsStatus(gpsStatus);
  }

  @Override
  public final void onUpdateNaviPath()
  {
    // Debounces overview display: any pending message 8 is removed and a new one queued for 1000
    // ms, so a burst of path updates ends in one displayOverview call one second after the last.
    if (this.viewOptions.isAutoDisplayOverview())
    {
      this.handler.removeMessages(8);
      this.handler.sendEmptyMessageDelayed(8, 1000L);
    }
  }

  /**
   * Pushes view options into the engine only where a cached flag differs, then reapplies every
   * option-driven visibility and layout; called on view load and from setViewOptions.
   */
  public final void checkViewOptions()
  {
    try
    {
      if (this.cameraBubbleShow != this.viewOptions.isCameraBubbleShow())
      {
        this.cameraBubbleShow = this.viewOptions.isCameraBubbleShow();
        this.viewOptions.getRouteOverlayOptions().setOnRouteCameShow(this.cameraBubbleShow);
      }
      if (this.screenAlwaysBright != this.viewOptions.isScreenAlwaysBright())
      {
        this.screenAlwaysBright = this.viewOptions.isScreenAlwaysBright();
        this.aMapNavi.getNaviSetting().setScreenAlwaysBright(this.screenAlwaysBright);
      }
      if (this.trafficInfoUpdateEnabled != this.viewOptions.isTrafficInfoUpdateEnabled())
      {
        this.trafficInfoUpdateEnabled = this.viewOptions.isTrafficInfoUpdateEnabled();
        this.aMapNavi.setTrafficInfoUpdateEnabled(this.trafficInfoUpdateEnabled);
      }
      if (this.cameraInfoUpdateEnabled != this.viewOptions.isCameraInfoUpdateEnabled())
      {
        this.cameraInfoUpdateEnabled = this.viewOptions.isCameraInfoUpdateEnabled();
        this.aMapNavi.setCameraInfoUpdateEnabled(this.cameraInfoUpdateEnabled);
      }
      boolean settingMenuEnabled = this.viewOptions.isSettingMenuEnabled();
      this.footerLineEnd.setVisibility(settingMenuEnabled ? 0 : 8);
      this.settingsPortraitView.setVisibility(settingMenuEnabled ? 0 : 8);
      // The landscape settings control stays visible for navi type 2 even with the menu disabled,
      // because there it is the pause/resume control.
      this.settingsLandView.setVisibility((!settingMenuEnabled) && (this.aMapNavi.getNaviType() != 2) ? 8 : 0);
      if (this.defaultOverviewButton != null)
        this.defaultOverviewButton.reDrawBackground(this.viewOptions.getDefaultOverBitmap(), this.viewOptions.getPressedOverBitmap());
      if (this.defaultTrafficButton != null)
        this.defaultTrafficButton.reDrawBackground(this.viewOptions.getDefaultTrafficBitmap(), this.viewOptions.getPressedTrafficBitmap());
      // The zoom column and the middle layout both follow isLayoutVisible, so hiding the layout
      // hides both.
      this.zoomAndPreviewLayout.setVisibility(this.viewOptions.isLayoutVisible() ? 0 : 8);
      this.middleLayout.setVisibility(!this.viewOptions.isLayoutVisible() ? 8 : 0);
      layoutIntersectionView();
      updateOverviewButtonVisibility();
      updateTrafficButtonVisibility();
      updateRoadSwitchVisibility();
      updateInfoLayoutVisibility();
      updateNaviInfoVisibility();
      updateRoadNameVisibility();
      updateLogoMargin();
      setTrafficLine(this.viewOptions.isTrafficLine());
      // The lock center is updated before the map padding is set, so naviView gets the new center
      // first.
      updateLockCenter();
      updateSecondActionVisibility();
      updateMapViewPadding();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      ErrorLogger.log(localThrowable, "AMapNaviView", "checkViewOptions()");
    }
  }

  public final void basicOnResume()
  {
    try
    {
      this.naviView.onResume();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      ErrorLogger.log(localThrowable, "AMapNaviView", "onResume()");
    }
  }

  /**
   * Arrival shows a toast and stops; a RouteHelper state other than 0 does nothing; within six
   * seconds of the last accepted request a different toast is shown instead of recalculating.
   */
  public final void refreshRoute(int strategy)
  {
    if (this.naviView.isArrivedEnd())
    {
      ToastHelper.show(this.context, "\u5df2\u5230\u8fbe\u76ee\u7684\u5730");
      return;
    }
    if (RouteHelper.getInstance(this.activity).getRouteState() == 0)
    {
      // at most one manual recalculation every six seconds
      if (System.currentTimeMillis() - this.lastRecalculateTime > 6000L)
      {
        NaviUtils.showLoading(this.activity);
        this.aMapNavi.reCalculateRoute(strategy);
        // The timestamp is taken after the call, so the next six-second window starts once
        // reCalculateRoute has returned.
        this.lastRecalculateTime = System.currentTimeMillis();
        return;
      }
      ToastHelper.show(this.context, "\u5f53\u524d\u4e3a\u6700\u4f18\u8def\u7ebf");
    }
  }

  /**
   * Picks logo margins from layout visibility, cross state, orientation and parallelRoadFlags,
   * e.g. landscape with no cross and flags 0 gives left 192dp and bottom 72dp, while non-zero
   * flags give 252dp; portrait gives 5dp or 65dp left and 70dp bottom.
   */
  public final void updateLogoMargin()
  {
    int bottomMargin;
    int leftMargin;
    if (!this.viewOptions.isLayoutVisible())
    {
      bottomMargin = NaviUtils.dp(this.context, 12);
      leftMargin = NaviUtils.dp(this.context, 5);
    }
    else if (this.crossShowing)
    {
      if (this.naviView.isOrientationLandscape())
      {
        bottomMargin = NaviUtils.dp(this.context, 12);
        // Half the view width plus 12dp puts the logo just right of the landscape info panel,
        // which updateCrossLayout sizes to viewWidth / 2 while the cross is shown.
        leftMargin = this.viewWidth / 2 + NaviUtils.dp(this.context, 12);
      }
      else
      {
        bottomMargin = NaviUtils.dp(this.context, 10);
        leftMargin = NaviUtils.dp(this.context, 5);
      }
    }
    else if (this.naviView.isOrientationLandscape())
    {
      leftMargin = this.parallelRoadFlags == 0 ? NaviUtils.dp(this.context, 192) : NaviUtils.dp(this.context, 252);
      bottomMargin = NaviUtils.dp(this.context, 72);
    }
    else
    {
      leftMargin = this.parallelRoadFlags == 0 ? NaviUtils.dp(this.context, 5) : NaviUtils.dp(this.context, 65);
      bottomMargin = NaviUtils.dp(this.context, 70);
    }
    if (this.aMap != null)
    {
      this.aMap.getUiSettings().setLogoBottomMargin(bottomMargin);
      this.aMap.getUiSettings().setLogoLeftMargin(leftMargin);
    }
  }

  public final void setCarOverlayVisible(boolean visible)
  {
    this.naviView.setCarOverlayVisible(visible);
  }

  /**
   * Both the default and the custom overview buttons are checked exactly when show mode is 2, the
   * same test isOverviewMode uses.
   */
  public final void updateOverviewChecked()
  {
    try
    {
      boolean checked = false;
      if (this.naviView.getMapShowMode() == 2)
        checked = true;
      if (this.defaultOverviewButton != null)
        this.defaultOverviewButton.setChecked(checked);
      if (this.customOverviewButton != null)
        this.customOverviewButton.setChecked(checked);
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
    }
  }

  public final void setBasicOverviewButtonView(OverviewButtonView paramOverviewButtonView)
  {
    if (paramOverviewButtonView == null)
      return;
    this.customOverviewButton = paramOverviewButtonView;
    this.naviView.setOverviewButtonView(paramOverviewButtonView, false);
  }

  public final ZoomInIntersectionView getBasicZoomInView()
  {
    return this.customZoomInView;
  }

  public final TrafficProgressBar getBasicTmcProgressView()
  {
    return this.customTrafficBar;
  }

  public final void setOnCameraChangeListener(AMap.OnCameraChangeListener paramOnCameraChangeListener)
  {
    this.naviView.setOnCameraChangeListener(paramOnCameraChangeListener);
  }

  /**
   * Resizes the info panel for the current orientation and cross state, then updates the lock
   * center before the lane and road-name containers because their landscape left margins are
   * computed from lockCenterX.
   */
  public final void updateCrossLayout()
  {
    this.naviInfoLandscape.expandNaviInfo(!this.crossShowing);
    this.naviInfoPortrait.expandNaviInfo(!this.crossShowing);
    if (this.naviView.isOrientationLandscape())
    {
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.naviInfoLandscape.getLayoutParams();
      if (this.crossShowing)
      {
        // With a cross image the landscape panel takes half the view width at 74dp high; without
        // one it is 180dp wide and fills the height.
        localLayoutParams.width = (this.viewWidth / 2);
        localLayoutParams.height = NaviUtils.dp(this.context, 74);
      }
      else
      {
        localLayoutParams.width = NaviUtils.dp(this.context, 180);
        localLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      }
      this.naviInfoLandscape.setLayoutParams(localLayoutParams);
    }
    else
    {
      RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.naviInfoPortrait.getLayoutParams();
      // Portrait collapses the panel to 40dp while a cross image shows and restores 114dp after.
      if (this.crossShowing)
        localLayoutParams.height = NaviUtils.dp(this.context, 40);
      else
        localLayoutParams.height = NaviUtils.dp(this.context, 114);
      this.naviInfoPortrait.setLayoutParams(localLayoutParams);
    }
    updateLockCenter();
    layoutDriveWayContainer();
    layoutRoadNameContainer();
    layoutSpeedView();
    updateInfoLayoutVisibility();
    updateForbiddenVisibility();
    updateOverviewButtonVisibility();
    updateRoadSwitchVisibility();
    updateLogoMargin();
  }

  public final void setOnMapLoadedListener(AMap.OnMapLoadedListener paramOnMapLoadedListener)
  {
    this.naviView.setOnMapLoadedListener(paramOnMapLoadedListener);
  }

  /**
   * A rectangle in the route overlay options wins; otherwise defaults in left, top, right, bottom
   * order are used, whose 180dp landscape left and 114dp portrait top match the info panel sizes
   * set in updateCrossLayout, each plus 68dp.
   */
  public final void updateMapViewPadding()
  {
    RouteOverlayOptions localRouteOverlayOptions = this.viewOptions.getRouteOverlayOptions();
    Rect localRect;
    if ((localRouteOverlayOptions != null) && (localRouteOverlayOptions.getRect() != null))
      localRect = localRouteOverlayOptions.getRect();
    else if (this.naviView.isOrientationLandscape())
      localRect = new Rect(NaviUtils.dp(this.context, 180) + NaviUtils.dp(this.context, 68), NaviUtils.dp(this.context, 58), NaviUtils.dp(this.context, 40), NaviUtils.dp(this.context, 65));
    else
      localRect = new Rect(NaviUtils.dp(this.context, 65), NaviUtils.dp(this.context, 114) + NaviUtils.dp(this.context, 68), NaviUtils.dp(this.context, 65), NaviUtils.dp(this.context, 120));
    this.naviView.setMapViewPadding(localRect, this.viewWidth, this.viewHeight);
  }

  /**
   * With the layout visible exactly one panel shows, landscape or portrait by orientation; with
   * the layout hidden both are GONE.
   */
  public final void updateNaviInfoVisibility()
  {
    boolean landscape = this.naviView.isOrientationLandscape();
    this.naviInfoLandscape.setVisibility((this.viewOptions.isLayoutVisible()) && (landscape) ? 0 : 8);
    this.naviInfoPortrait.setVisibility((!this.viewOptions.isLayoutVisible()) || (landscape) ? 8 : 0);
  }

  @Override
  public final void showOrHideCrossImage(final boolean show)
  {
    // The work is posted to the main-looper handler so the view changes run on the UI thread
    // whatever thread sends the callback.
    this.handler.post(new Runnable()
    {
      @Override
      public final void run()
      {
        try
        {
          NaviViewImpl.setCrossShowingOf(NaviViewImpl.this, show);
          NaviViewImpl.updateCrossLayoutOf(NaviViewImpl.this);
          // The GPS indicator is shown only when the navi type is not 2 and no cross image is
          // showing, read after crossShowing has just been updated.
          NaviViewImpl.getNaviInfoLandscapeOf(NaviViewImpl.this).setGPSViewVisible((2 != NaviViewImpl.getAMapNaviOf(NaviViewImpl.this).getNaviType()) && (!NaviViewImpl.isCrossShowingOf(NaviViewImpl.this)));
          NaviViewImpl.getNaviInfoPortraitOf(NaviViewImpl.this).setGPSViewVisible((2 != NaviViewImpl.getAMapNaviOf(NaviViewImpl.this).getNaviType()) && (!NaviViewImpl.isCrossShowingOf(NaviViewImpl.this)));
        }
        catch (Throwable localThrowable)
        {
          localThrowable.printStackTrace();
        }
      }
    });
  }

  @Override
  public final void speedViewShowOrHideIntervalSegment(boolean show, float height)
  {
    // Nothing happens unless the shown state flips, so a new height sent with the same state is
    // ignored; the height is cut to an int.
    if (this.intervalSegmentShowing != show)
    {
      this.intervalSegmentShowing = show;
      this.intervalSegmentHeight = ((int)height);
      // The margin is recomputed now only if the banner is on screen; updateForbiddenVisibility
      // recomputes it when the banner is next shown.
      if (this.forbiddenLayout.isShown())
        this.handler.post(new Runnable()
        {
          @Override
          public final void run()
          {
            try
            {
              NaviViewImpl.layoutForbiddenLayoutOf(NaviViewImpl.this);
            }
            catch (Throwable localThrowable)
            {
              localThrowable.printStackTrace();
            }
          }
        });
    }
  }

  /**
   * The exit panel is made GONE before updateInfoLayoutVisibility so the info panels pass its
   * isShown check and come back, then all three animations run.
   */
  public final void hideExitLayout()
  {
    this.exitLayout.setVisibility(8);
    this.exitLayout.startAnimation(this.exitHideAnimation);
    updateInfoLayoutVisibility();
    this.naviInfoLayout.startAnimation(this.infoShowAnimation);
    this.simInfoLayout.startAnimation(this.simInfoShowAnimation);
  }

  /**
   * Null is ignored; the new options are applied locally through checkViewOptions before naviView
   * receives them.
   */
  public final void setViewOptions(AMapNaviViewOptions paramAMapNaviViewOptions)
  {
    if (paramAMapNaviViewOptions == null)
      return;
    this.viewOptions = paramAMapNaviViewOptions;
    checkViewOptions();
    this.naviView.setViewOptions(paramAMapNaviViewOptions);
  }

  public final void layoutSpeedView()
  {
    // naviView also lays out its speed display only when it is an ik instance; the speed label's
    // top margin is then 30dp in landscape and 5dp in portrait.
    if ((this.naviView instanceof ik))
      this.naviView.layoutSpeed(this.crossShowing, this.naviView.isOrientationLandscape(), this.viewWidth, this.viewHeight);
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.speedView.getLayoutParams();
    if (this.naviView.isOrientationLandscape())
      localLayoutParams.topMargin = NaviUtils.dp(this.context, 30);
    else
      localLayoutParams.topMargin = NaviUtils.dp(this.context, 5);
    this.speedView.setLayoutParams(localLayoutParams);
  }

  public final void updateRoadNameVisibility()
  {
    // The road name shows only when the layout is visible, show mode is not 3 and the text is
    // neither empty nor equal to the fixed string in the condition.
    if ((this.viewOptions.isLayoutVisible()) && (!TextUtils.isEmpty(this.roadNameView.getText().toString())) && (!"\u65e0\u540d\u9053\u8def".equals(this.roadNameView.getText().toString())) && (this.naviView.getMapShowMode() != 3))
    {
      this.roadNameView.setVisibility(0);
      return;
    }
    this.roadNameView.setVisibility(8);
  }

  public final AMapNaviViewOptions getViewOptions()
  {
    return this.viewOptions;
  }

  /**
   * Engine listeners, the time callback and all queued handler messages and Runnables are removed
   * before views are torn down, so no pending overview message or posted layout job touches
   * destroyed views.
   */
  public final void onDestroy()
  {
    try
    {
      NaviUtils.hideLoading(this.activity);
      if (this.timeChangeReceiver != null)
        this.timeChangeReceiver.removeOnTimeChangeCallBack(this.context, this);
      this.aMapNavi.removeAMapNaviListener(this);
      this.aMapNavi.removeParallelRoadListener(this);
      this.handler.removeCallbacksAndMessages(null);
      this.rootLayout.removeAllViews();
      this.naviView.onDestroy();
      ViewFactory.release();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      ErrorLogger.log(localThrowable, "AMapNaviView", "onDestroy()");
    }
  }

  /**
   * Null is ignored, so once a tip view is set it cannot be cleared through this setter.
   */
  public final void setNextTurnTipView(NextTurnTipView paramNextTurnTipView)
  {
    if (paramNextTurnTipView == null)
      return;
    this.nextTurnTipView = paramNextTurnTipView;
  }

  public final void setFollowMode()
  {
    this.naviView.updateMapShowMode(1);
  }

  /**
   * Positive option values override; otherwise landscape X is 0.75 with a cross image and 0.65
   * without, portrait X is 0.5, and Y is 0.75 for navi mode 0, 0.7 for portrait with a cross
   * image, else 0.5, e.g. landscape, cross, mode 1 gives 0.75 and 0.5.
   */
  public final void updateLockCenter()
  {
    if (this.viewOptions.getMapCenter_X() > 0.0D)
      this.lockCenterX = this.viewOptions.getMapCenter_X();
    else if (this.naviView.isOrientationLandscape())
    {
      if (this.crossShowing)
        this.lockCenterX = 0.75D;
      else
        this.lockCenterX = 0.65D;
    }
    else
      this.lockCenterX = 0.5D;
    if (this.viewOptions.getMapCenter_Y() > 0.0D)
      this.lockCenterY = this.viewOptions.getMapCenter_Y();
    else if (this.naviView.getNaviMode() == 0)
      this.lockCenterY = 0.75D;
    else if ((this.crossShowing) && (!this.naviView.isOrientationLandscape()))
      this.lockCenterY = 0.7D;
    else
      this.lockCenterY = 0.5D;
    this.naviView.setCustomizedLockCenter(this.lockCenterX, this.lockCenterY);
  }

  public final double getLockCenterX()
  {
    return this.lockCenterX;
  }

  /**
   * Passes the cached size, not a fresh measurement, so it is only correct after updateLayoutSize
   * has stored the size.
   */
  public final void layoutTmc()
  {
    this.naviView.layoutTMC(this.naviView.isOrientationLandscape(), this.viewWidth, this.viewHeight);
  }

  public final void basicOnSaveInstanceState(Bundle paramBundle)
  {
    try
    {
      this.naviView.onSaveInstanceState(paramBundle);
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      ErrorLogger.log(localThrowable, "AMapNaviView", "onSaveInstanceState(android.os.Bundle paramBundle)");
    }
  }

  public final void setBasicZoomButtonView(ZoomButtonView paramZoomButtonView)
  {
    if (paramZoomButtonView == null)
      return;
    this.customZoomButton = paramZoomButtonView;
    this.naviView.setZoomButtonView(paramZoomButtonView, false);
  }

  public final boolean isOverviewMode()
  {
    return this.naviView.getMapShowMode() == 2;
  }

  public final boolean isAutoChangeZoom()
  {
    return this.viewOptions.isAutoChangeZoom();
  }

  /**
   * While the layout is visible and no cross shows, portrait shows the sim panel for navi type 2
   * and the normal panel otherwise, each only while the exit panel is hidden, and landscape shows
   * only its footer; in every other case all three are GONE.
   */
  public final void updateInfoLayoutVisibility()
  {
    boolean layoutVisible = this.viewOptions.isLayoutVisible();
    if ((layoutVisible) && (!this.crossShowing))
    {
      boolean landscape = this.naviView.isOrientationLandscape();
      this.naviInfoLayout.setVisibility((!landscape) && (!this.exitLayout.isShown()) && (this.aMapNavi.getNaviType() != 2) ? 0 : 8);
      this.simInfoLayout.setVisibility((!landscape) && (!this.exitLayout.isShown()) && (this.aMapNavi.getNaviType() == 2) ? 0 : 8);
      this.footerLandContainer.setVisibility(landscape ? 0 : 8);
      return;
    }
    this.naviInfoLayout.setVisibility(8);
    this.simInfoLayout.setVisibility(8);
    this.footerLandContainer.setVisibility(8);
  }

  public final void setBasicRouteTMCView(TrafficButtonView paramTrafficButtonView)
  {
    if (paramTrafficButtonView == null)
      return;
    this.customTrafficButton = paramTrafficButtonView;
    this.naviView.setTrafficButtonView(paramTrafficButtonView, false);
  }

  public final void setLockTilt(int tilt)
  {
    this.naviView.setLockTilt(tilt);
  }

  public final TrafficButtonView getBasicRouteTMCView()
  {
    return this.customTrafficButton;
  }

  /**
   * Null is ignored; a non-null listener is added to naviView and also stored, replacing the one
   * onClick consults.
   */
  public final void setAMapNaviViewListener(AMapNaviViewListener paramAMapNaviViewListener)
  {
    if (paramAMapNaviViewListener == null)
      return;
    this.naviView.addAMapNaviViewListener(paramAMapNaviViewListener);
    this.naviViewListener = paramAMapNaviViewListener;
  }

  public final void setOnMarkerClickListener(AMap.OnMarkerClickListener paramOnMarkerClickListener)
  {
    this.naviView.setOnMarkerClickListener(paramOnMarkerClickListener);
  }

  /**
   * The top margin is 8dp, or the segment height plus 8 in dp while an interval segment shows,
   * e.g. height 30 gives dp(38).
   */
  public final void layoutForbiddenLayout()
  {
    ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)this.forbiddenLayout.getLayoutParams();
    if (this.intervalSegmentShowing)
      localMarginLayoutParams.topMargin = NaviUtils.dp(this.context, this.intervalSegmentHeight + 8);
    else
      localMarginLayoutParams.topMargin = NaviUtils.dp(this.context, 8);
    this.forbiddenLayout.setLayoutParams(localMarginLayoutParams);
  }

  public final void setLockZoom(int zoom)
  {
    this.naviView.setLockZoom(zoom);
  }

  public final void setOnMapTouchListener(AMap.OnMapTouchListener paramOnMapTouchListener)
  {
    this.naviView.setOnMapTouchListener(paramOnMapTouchListener);
  }

  public final double getLockCenterY()
  {
    return this.lockCenterY;
  }

  public final void zoomIn()
  {
    this.naviView.zoomIn();
  }

  public final void setBasicTMCProgressView(TrafficProgressBar paramTrafficProgressBar)
  {
    if (paramTrafficProgressBar == null)
      return;
    this.customTrafficBar = paramTrafficProgressBar;
    this.naviView.setTrafficProgressBar(paramTrafficProgressBar, false);
  }

  /**
   * Uses the first via point's time, distance and light count when the ETA mode is 1 and one
   * exists, else whole-route values, then sizes every text by how long the combined text is.
   */
  public final void updateRemainingInfo(NaviInfo paramNaviInfo)
  {
    try
    {
      AMapNaviToViaInfo localAMapNaviToViaInfo = getFirstViaInfo(paramNaviInfo);
      int remainingTime;
      int remainingDistance;
      int lightCount;
      if ((AMapNavi.getInstance(this.context).getNaviSetting().getEtaShowMode() == 1) && (localAMapNaviToViaInfo != null))
      {
        remainingTime = localAMapNaviToViaInfo.getTime();
        remainingDistance = localAMapNaviToViaInfo.getDistance();
        lightCount = localAMapNaviToViaInfo.getTrafficlightNum();
      }
      else
      {
        remainingTime = paramNaviInfo.getPathRetainTime();
        remainingDistance = paramNaviInfo.getPathRetainDistance();
        lightCount = paramNaviInfo.getRouteRemainLightCount();
      }
      String timeText = NaviUtils.formatTime(remainingTime);
      // The length counts the formatted time plus the digits of the raw distance, e.g. a
      // 7-character time and distance 1234567 give 14, which sets shrink to 2.
      int textLength = timeText.length() + String.valueOf(remainingDistance).length();
      // long texts get smaller fonts
      int shrink;
      // Lengths of 15 or more shrink fonts by 4, 14 shrinks by 2, and 13 or less keeps full size
      // (large 23, small 15).
      if (textLength >= 15)
        shrink = 4;
      else if (textLength > 13)
        shrink = 2;
      else
        shrink = 0;
      if (this.remainingLabelView != null)
      {
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
        localSpannableStringBuilder.append("\u5269\u4f59");
        int labelSize = 15 - shrink;
        // The span covers exactly the two characters just appended, and the size is in dip
        // because the second argument is true.
        localSpannableStringBuilder.setSpan(new AbsoluteSizeSpan(labelSize, true), 0, 2, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        // The one-argument setTextSize uses sp while the span above uses dip, so both name the
        // same number in their own units.
        this.remainingLabelView.setTextSize(labelSize);
        this.remainingLabelView.setText(localSpannableStringBuilder);
      }
      if (this.remainingDistanceView != null)
      {
        this.remainingDistanceView.setText(NaviUtils.buildDistanceText(remainingDistance, 23 - shrink, 15 - shrink));
      }
      if (this.remainingTimeView != null)
      {
        this.remainingTimeView.setText(NaviUtils.buildTimeText(timeText, 23 - shrink, 15 - shrink));
      }
      if (this.trafficLightCountView != null)
      {
        // The light count shows only for a positive count with remaining distance under 100000;
        // the icon becomes a square of large size minus 4 in dp, e.g. shrink 2 gives 21 and a 17dp
        // icon.
        if ((lightCount > 0) && (remainingDistance < 100000))
        {
          this.trafficLightCountView.setVisibility(0);
          this.trafficLightIcon.setVisibility(0);
          ViewGroup.LayoutParams localLayoutParams = this.trafficLightIcon.getLayoutParams();
          int largeSize = 23 - shrink;
          localLayoutParams.width = (localLayoutParams.height = NaviUtils.dp(this.context, largeSize - 4));
          this.trafficLightIcon.setLayoutParams(localLayoutParams);
          this.trafficLightCountView.setText(NaviUtils.buildLightCountText(String.valueOf(lightCount), largeSize, "", 0));
          return;
        }
        this.trafficLightCountView.setVisibility(8);
        this.trafficLightIcon.setVisibility(8);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public final void setBasicTurnIconView(DirectionView paramDirectionView)
  {
    if (paramDirectionView == null)
      return;
    this.customDirectionView = paramDirectionView;
    this.naviView.setDirectionView(paramDirectionView, false);
  }

  /**
   * Looks up every overlay view by id in the inflated root, seeds both panels with the current GPS
   * strength from the core manager before any engine callback, and registers the default widgets
   * with naviView.
   */
  public final void findViews()
  {
    try
    {
      this.defaultZoomInView = ((ZoomInIntersectionView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_sdk_enlarge_road_layout));
      this.defaultDirectionView = ((DirectionView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_sdk_directionView));
      this.driveWayContainer = ((RelativeLayout)this.rootLayout.findViewById(com.amap.api.navi.R.id.drive_way_container));
      this.defaultDriveWayView = ((DriveWayView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_sdk_drive_way));
      this.naviInfoLandscape = ((NaviInfoLayout_L)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_sdk_info_expand_land));
      this.naviInfoPortrait = ((NaviInfoLayout_P)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_sdk_info_expand_port));
      // The GPS status is applied as soon as the two panels are found, so they do not wait for the
      // first onUpdateGpsSignalStrength.
      hc gpsStatus = hc.a(AMapNaviCoreManager.getCurrentGpsStrength());
      this.naviInfoLandscape.updateGpsStatus(gpsStatus);
      this.naviInfoPortrait.updateGpsStatus(gpsStatus);
      this.speedView = ((TextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_sdk_navi_speed));
      this.naviInfoLayout = ((NightModeLinearLayout)this.rootLayout.findViewById(com.amap.api.navi.R.id.navigation_info_layout));
      this.simInfoLayout = ((NightModeLinearLayout)this.rootLayout.findViewById(com.amap.api.navi.R.id.navigation_info_layout_sim));
      this.footerLandContainer = ((RelativeLayout)this.rootLayout.findViewById(com.amap.api.navi.R.id.navigation_footer_land_container));
      this.continueCaptionView = ((TextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.keep_on_navigation_caption_portrait));
      this.expectInfoLayout = ((LinearLayout)this.rootLayout.findViewById(com.amap.api.navi.R.id.expect_info_portrait));
      this.exitPortraitView = ((NightModeTextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.exit_navigation_portrait));
      this.exitLandView = ((NightModeTextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.exit_navigation_land));
      this.exitLayout = ((RelativeLayout)this.rootLayout.findViewById(com.amap.api.navi.R.id.exit_layout));
      this.alertLayout = ((NightModeLinearLayout)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_alert_layout));
      this.exitNaviView = ((NightModeTextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.exit_navi_tv));
      this.cancelNaviView = ((NightModeTextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.cancel_navi_tv));
      this.footerLineEnd = ((NightModeImageView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_footer_line_end));
      this.settingsPortraitView = ((NightModeTextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navigation_settings_portrait));
      this.settingsLandView = ((NightModeTextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navigation_settings_land));
      this.remainingInfoLayout = ((LinearLayout)this.rootLayout.findViewById(com.amap.api.navi.R.id.remaining_info_portrait));
      this.remainingDistanceView = ((NightModeTextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.remaining_distance_portrait));
      this.expectDateView = ((NightModeTextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.expect_date_portrait));
      this.remainingTimeView = ((NightModeTextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.remaining_time_portrait));
      this.trafficLightCountView = ((NightModeTextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.traffic_light_count_portrait));
      this.trafficLightIcon = ((NightModeImageView)this.rootLayout.findViewById(com.amap.api.navi.R.id.traffic_light));
      this.roadSwitchContainer = ((FrameLayout)this.rootLayout.findViewById(com.amap.api.navi.R.id.navigation_road_switches_container));
      this.roadSwitchView = ((NightModeImageView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navigation_road_switches));
      this.elevateSwitchView = ((NightModeImageView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navigation_elevate_switches));
      this.defaultTrafficButton = ((TrafficButtonView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_sdk_lbs_navi_route_tmc));
      this.zoomAndPreviewLayout = ((LinearLayout)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_sdk_autonavi_zoom_and_preview_view));
      this.defaultZoomButton = ((ZoomButtonView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_sdk_zoom_button_view));
      this.defaultOverviewButton = ((OverviewButtonView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_sdk_autonavi_btn_preview));
      this.defaultTrafficBar = ((TrafficProgressBar)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_traffic_bar));
      this.roadNameContainer = ((RelativeLayout)this.rootLayout.findViewById(com.amap.api.navi.R.id.road_name_container));
      this.roadNameView = ((NightModeTextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_road_name));
      this.middleLayout = ((RelativeLayout)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_sdk_lbs_navi_middle_layout));
      this.refreshView = ((NightModeImageView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_sdk_refresh));
      this.forbiddenLayout = ((LinearLayout)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_sdk_forbidden));
      this.forbiddenTextView = ((TextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_sdk_text_forbidden));
      this.forbiddenLabelView = ((NightModeTextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.navi_sdk_text_forbidden_label));
      this.exitSimView = ((NightModeTextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.exit_navigation_sim));
      this.continueNaviView = ((NightModeTextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.autonavi_continue_navi));
      this.speedModeView = ((TextView)this.rootLayout.findViewById(com.amap.api.navi.R.id.autonavi_speed_mode));
      this.roadNameView.setPadding(NaviUtils.dp(this.context, 15), this.roadNameView.getPaddingTop(), NaviUtils.dp(this.context, 15), this.roadNameView.getPaddingBottom());
      // Default widgets are registered with true while the setBasic* setters pass false for custom
      // ones; the speed label is registered separately.
      this.naviView.setZoomInIntersectionView(this.defaultZoomInView, true);
      this.naviView.setDirectionView(this.defaultDirectionView, true);
      this.naviView.setDriveWayView(this.defaultDriveWayView, true);
      this.naviView.setTrafficButtonView(this.defaultTrafficButton, true);
      this.naviView.setOverviewButtonView(this.defaultOverviewButton, true);
      this.naviView.setZoomButtonView(this.defaultZoomButton, true);
      this.naviView.setTrafficProgressBar(this.defaultTrafficBar, true);
      this.naviView.setNaviSpeedView(this.speedView);
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      ErrorLogger.log(localThrowable, "AMapNaviView", "findView()");
    }
  }

  public final void updateSpeedViewVisibility()
  {
    // The speed view shows only for engine type 0 with navi type 1 outside show mode 3.
    this.naviView.setSpeedViewVisibility((this.aMapNavi.getEngineType() == 0) && (this.aMapNavi.getNaviType() == 1) && (this.naviView.getMapShowMode() != 3) ? 0 : 8);
  }

  public final DirectionView getBasicTurnIconView()
  {
    return this.customDirectionView;
  }

  public final AMap getMap()
  {
    return this.aMap;
  }

  public final void zoomOut()
  {
    this.naviView.zoomOut();
  }

  /**
   * Resets everything that depends on navi type; runs from onCreate and again from onStartNavi,
   * since the type can change between sessions.
   */
  public final void updateNaviTypeViews()
  {
    int naviType = this.aMapNavi.getNaviType();
    this.refreshView.setVisibility((this.naviView.getMapShowMode() == 3) && (naviType == 1) ? 0 : 8);
    // For navi type 2 the label is the same text onClick sets on resume, matching emulatorRunning
    // starting as true.
    this.settingsLandView.setText(naviType == 2 ? "\u6682\u505c" : "\u8bbe\u7f6e");
    this.settingsLandView.setVisibility((this.viewOptions.isSettingMenuEnabled()) || (naviType == 2) ? 0 : 8);
    this.naviInfoLandscape.updateEmulatorInfo(this.emulatorSpeedLevel);
    this.naviInfoLandscape.updateLandContinueLayout(this.naviView.getMapShowMode() != 3, naviType);
    this.naviInfoLandscape.setGPSViewVisible(naviType != 2);
    this.naviInfoPortrait.setGPSViewVisible(naviType != 2);
    this.expectInfoLayout.setVisibility(0);
    updateInfoLayoutVisibility();
    updateSpeedViewVisibility();
  }

  public final void setRouteMarkerVisible(boolean start, boolean end, boolean via, boolean camera, boolean trafficLight)
  {
    this.naviView.setRouteMarkerVisible(start, end, via, camera, trafficLight);
  }

  public final void updateRoadSwitchVisibility()
  {
    // The switch buttons' container shows only while the layout is visible and no cross image is
    // showing; notifyParallelRoad still controls each button inside it.
    if (this.roadSwitchContainer != null)
      this.roadSwitchContainer.setVisibility((this.viewOptions.isLayoutVisible()) && (!this.crossShowing) ? 0 : 8);
  }

  /**
   * Registers this object with naviView and the engine, then as click listener on every
   * interactive view; onDestroy removes the two engine registrations.
   */
  public final void initListener()
  {
    try
    {
      this.naviView.addAMapNaviViewListener(this);
      this.naviView.setNaviViewChangeListener(this);
      this.aMapNavi.addAMapNaviListener(this);
      this.aMapNavi.addParallelRoadListener(this);
      this.exitPortraitView.setOnClickListener(this);
      this.exitLandView.setOnClickListener(this);
      this.exitNaviView.setOnClickListener(this);
      this.cancelNaviView.setOnClickListener(this);
      this.continueCaptionView.setOnClickListener(this);
      this.settingsPortraitView.setOnClickListener(this);
      this.settingsLandView.setOnClickListener(this);
      this.roadSwitchView.setOnClickListener(this);
      this.elevateSwitchView.setOnClickListener(this);
      this.refreshView.setOnClickListener(this);
      this.exitSimView.setOnClickListener(this);
      this.continueNaviView.setOnClickListener(this);
      this.speedModeView.setOnClickListener(this);
      // The two landscape-panel buttons share onClick, so their ids must match one of its branches
      // for a click to do anything.
      this.naviInfoLandscape.getContinueButton().setOnClickListener(this);
      this.naviInfoLandscape.getSimSpeedButton().setOnClickListener(this);
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      ErrorLogger.log(localThrowable, "AMapNaviView", "initListener()");
    }
  }

  public final void setTrafficLightsVisible(boolean visible)
  {
    this.naviView.setTrafficLightsVisible(visible);
  }

  public final boolean isTrafficLine()
  {
    return this.naviView.isTrafficLine();
  }

  /**
   * Show mode 2 is the value isOverviewMode and updateOverviewChecked treat as overview; the
   * delayed handler message also ends here.
   */
  public final void displayOverview()
  {
    this.naviView.updateMapShowMode(2);
  }

  public final int getLockZoom()
  {
    return this.naviView.getLockZoom();
  }

  public final void updateSecondActionVisibility()
  {
    // The option goes both to the core manager and to the portrait panel, which is null-checked
    // because findViews may have failed.
    AMapNaviCoreManager.setOpenNextRoadInfo(this.viewOptions.isSecondActionVisible());
    if (this.naviInfoPortrait != null)
      this.naviInfoPortrait.setSecondActionVisible(this.viewOptions.isSecondActionVisible());
  }

  public final void setNaviMode(int mode)
  {
    this.naviView.setNaviMode(mode);
  }

  /**
   * A valid not-avoid entry is stored and its texts set; a blank limit text keeps the previous
   * label, and the distance label shows only when distToCar is positive; missing or invalid info
   * clears the field.
   */
  public final void updateNotAvoidInfo(NaviInfo paramNaviInfo)
  {
    if ((paramNaviInfo != null) && (paramNaviInfo.getNotAvoidInfo() != null) && (paramNaviInfo.getNotAvoidInfo().isValid()))
    {
      this.notAvoidInfo = paramNaviInfo.getNotAvoidInfo();
      String limitText = AMapNotAvoidInfo.getLimitText(this.notAvoidInfo.type);
      if (!TextUtils.isEmpty(limitText))
        this.forbiddenTextView.setText(limitText);
      if (this.notAvoidInfo.distToCar > 0)
      {
        this.forbiddenLabelView.setVisibility(0);
        this.forbiddenLabelView.setText(NaviUtils.formatDistance(this.notAvoidInfo.distToCar));
      }
      else
      {
        this.forbiddenLabelView.setVisibility(8);
      }
    }
    else
    {
      this.notAvoidInfo = null;
    }
    updateForbiddenVisibility();
  }

  public final void updateTrafficButtonVisibility()
  {
    // The default traffic button shows only in show mode 3 with the traffic layer option on.
    if (this.defaultTrafficButton != null)
      this.defaultTrafficButton.setVisibility((this.viewOptions.isTrafficLayerEnabled()) && (this.naviView.getMapShowMode() == 3) ? 0 : 8);
  }

  public final void layoutRoadNameContainer()
  {
    RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams)this.roadNameContainer.getLayoutParams();
    if (this.naviView.isOrientationLandscape())
    {
      // Uses the same formula as the lane container, e.g. width 1800 with lockCenterX 0.75 gives
      // 900px; portrait keeps left 0 and lifts the name 64dp, or 10dp while a cross image shows.
      localLayoutParams.leftMargin = ((int)(this.viewWidth * (this.lockCenterX * 2.0D - 1.0D)));
      localLayoutParams.bottomMargin = NaviUtils.dp(this.context, 10);
    }
    else
    {
      if (this.crossShowing)
        localLayoutParams.bottomMargin = NaviUtils.dp(this.context, 10);
      else
        localLayoutParams.bottomMargin = NaviUtils.dp(this.context, 64);
      localLayoutParams.leftMargin = 0;
    }
    this.roadNameContainer.setLayoutParams(localLayoutParams);
  }

  public final int getLockTilt()
  {
    return this.naviView.getLockTilt();
  }

  public final void layoutIntersectionView()
  {
    // With the layout hidden the intersection view keeps its last position.
    if (!this.viewOptions.isLayoutVisible())
      return;
    this.naviView.layoutIntersectionView(this.naviView.isOrientationLandscape(), this.viewWidth, this.viewHeight);
  }

  public final void setShowMode(int showMode)
  {
    this.naviView.updateMapShowMode(showMode);
  }

  /**
   * Every panel animation lasts 300 ms; this runs in the constructor before views are found
   * because it only touches the animation fields.
   */
  public final void initAnimations()
  {
    this.exitShowAnimation.setDuration(300L);
    this.exitHideAnimation.setDuration(300L);
    this.infoShowAnimation.setDuration(300L);
    this.infoHideAnimation.setDuration(300L);
    this.simInfoShowAnimation.setDuration(300L);
    this.simInfoHideAnimation.setDuration(300L);
  }

  public final void onCreate(Bundle paramBundle)
  {
    try
    {
      // naviView is created first, then receives the options, then navi-type views are set and the
      // time-change callback registered, which onDestroy removes.
      this.naviView.onCreate(paramBundle);
      this.naviView.setViewOptions(this.viewOptions);
      updateNaviTypeViews();
      this.timeChangeReceiver = TimeChangeBroadcastReceiver.getInstance();
      this.timeChangeReceiver.addOnTimeChangeCallBack(this.context, this);
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      ErrorLogger.log(localThrowable, "AMapNaviView", "onCreate(Bundle bundle)");
    }
  }

  public final void setOnPolylineClickListener(AMap.OnPolylineClickListener paramOnPolylineClickListener)
  {
    this.naviView.setOnPolylineClickListener(paramOnPolylineClickListener);
  }

  public final boolean isCrossShowing()
  {
    return this.crossShowing;
  }

  /**
   * From here to the handler class every callback has an empty body, except onNaviBackClick which
   * returns false, so these events cause no change here.
   */
  @Override
  public final void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo paramAMapNaviTrafficFacilityInfo)
  {
  }

  @Override
  public final void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] paramArrayOfAMapNaviTrafficFacilityInfo)
  {
  }

  @Override
  public final void hideCross()
  {
  }

  @Override
  public final void hideLaneInfo()
  {
  }

  @Override
  public final void hideModeCross()
  {
  }

  @Override
  public final void notifyParallelRoad(int status)
  {
  }

  @Override
  public final void onArrivedWayPoint(int wayId)
  {
  }

  @Override
  public final void onCalculateRouteFailure(int errorCode)
  {
  }

  @Override
  public final void onCalculateRouteSuccess(int[] paramArrayOfInt)
  {
  }

  @Override
  public final void onEndEmulatorNavi()
  {
  }

  @Override
  public final void onGetNavigationText(int type, String text)
  {
  }

  @Override
  public final void onGetNavigationText(String text)
  {
  }

  @Override
  public final void onGpsOpenStatus(boolean enabled)
  {
  }

  @Override
  public final void onGpsSignalWeak(boolean weak)
  {
  }

  @Override
  public final void onInitNaviFailure()
  {
  }

  @Override
  public final void onInitNaviSuccess()
  {
  }

  @Override
  public final void onInnerNaviInfoUpdate(InnerNaviInfo[] paramArrayOfInnerNaviInfo)
  {
  }

  @Override
  public final void onLockMap(boolean locked)
  {
  }

  @Override
  public final boolean onNaviBackClick()
  {
    // Returning false reports the back click as not consumed to naviView, which registered this
    // object as one of its listeners.
    return false;
  }

  @Override
  public final void onNaviCancel()
  {
  }

  @Override
  public final void onNaviRouteNotify(AMapNaviRouteNotifyData paramAMapNaviRouteNotifyData)
  {
  }

  @Override
  public final void onNaviSetting()
  {
  }

  @Override
  public final void onNaviTurnClick()
  {
  }

  @Override
  public final void onNextRoadClick()
  {
  }

  @Override
  public final void onPlayRing(int type)
  {
  }

  @Override
  public final void onScanViewButtonClick()
  {
  }

  @Override
  public final void onSelectRouteId(int routeId)
  {
  }

  @Override
  public final void onServiceAreaUpdate(AMapServiceAreaInfo[] paramArrayOfAMapServiceAreaInfo)
  {
  }

  @Override
  public final void onStopNavi()
  {
  }

  @Override
  public final void onSuggestChangePath(long newPathId, long oldPathId, int saveTime, String roadName)
  {
  }

  @Override
  public final void onTrafficStatusUpdate()
  {
  }

  @Override
  public final void onUpdateTmcStatus(NaviCongestionInfo paramNaviCongestionInfo)
  {
  }

  @Override
  public final void showCross(AMapNaviCross paramAMapNaviCross)
  {
  }

  @Override
  public final void showLaneInfo(AMapLaneInfo paramAMapLaneInfo)
  {
  }

  @Override
  public final void showLaneInfo(AMapLaneInfo[] paramArrayOfAMapLaneInfo, byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
  {
  }

  @Override
  public final void showModeCross(AMapModelCross paramAMapModelCross)
  {
  }

  @Override
  public final void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo paramAimLessModeCongestionInfo)
  {
  }

  @Override
  public final void updateAimlessModeStatistics(AimLessModeStat paramAimLessModeStat)
  {
  }

  @Override
  public final void updateBackupPath(NaviPath[] paramArrayOfNaviPath)
  {
  }

  @Override
  public final void updateCameraInfo(AMapNaviCameraInfo[] paramArrayOfAMapNaviCameraInfo)
  {
  }

  @Override
  public final void updateIntervalCameraInfo(AMapNaviCameraInfo paramAMapNaviCameraInfo1, AMapNaviCameraInfo paramAMapNaviCameraInfo2, int status)
  {
  }

  /**
   * Runs on the main looper and holds the impl only weakly, so a queued delayed message does not
   * keep a destroyed view alive.
   */
  public static final class NaviViewHandler extends Handler
  {
    public WeakReference<NaviViewImpl> viewReference;

    public NaviViewHandler(NaviViewImpl paramNaviViewImpl)
    {
      super(Looper.getMainLooper());
      this.viewReference = new WeakReference<>(paramNaviViewImpl);
    }

    @Override
    public final void handleMessage(Message paramMessage)
    {
      try
      {
        NaviViewImpl localNaviViewImpl = this.viewReference.get();
        // A cleared reference means the impl is gone, so the message is dropped.
        if (localNaviViewImpl == null)
          return;
        // Only message 8, queued by onUpdateNaviPath, is handled; it switches the map to overview.
        if (paramMessage.what == 8)
          localNaviViewImpl.displayOverview();
      }
      catch (Throwable localThrowable)
      {
        localThrowable.printStackTrace();
        ErrorLogger.log(localThrowable, "AMapNaviView", "NaviViewHandler.handleMessage(android.os.Message msg) ");
      }
    }
  }
}
