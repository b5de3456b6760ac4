/*
 * Builds a full-screen popup of navigation settings: route strategy tabs, broadcast mode, map
 * direction, day/night map style, automatic scale change, music volume handling and the whole-road
 * condition view. The constructor inflates the root layout, hides the broadcast, mode and
 * day/night sections when showFullSettings is false, and binds views and click handlers through
 * the setup methods. It then calls loadSettings to copy stored preferences into those views. Each
 * click handler writes the new value back through NaviPreferences or AMapNavi and notifies the
 * optional NaviSettingListener. The setup methods must run before loadSettings because the load
 * methods use the view fields that setup assigns, and tab1Enabled must be loaded before
 * loadMotorImages reads it.
 */
package elralia.ui.view.setting.popup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.R;
import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.view.nightmode.NightMode;
import com.amap.api.navi.view.nightmode.NightModeCheckBox;
import com.amap.api.navi.view.nightmode.NightModeImageView;
import com.amap.api.navi.view.nightmode.NightModeLinearLayout;
import com.amap.api.navi.view.nightmode.NightModeRadioButton;
import com.amap.api.navi.view.nightmode.NightModeRadioImageView;
import com.amap.api.navi.view.nightmode.NightModeTextView;

import java.util.LinkedList;
import java.util.List;

/**
 * Popup that also takes part in day/night theming; processNightMode passes the night flag to every
 * NightMode view in its content when the full settings are shown.
 */
public final class NaviSettingPopupWindow extends PopupWindow implements NightMode {
    public NightModeRadioButton centerRadio;
    public NightModeCheckBox scaleAutoCheck;
    public NightModeLinearLayout rootLayout;
    public NightModeRadioButton radio2dNorth;
    public NaviSettingListener listener;
    public NightModeRadioButton rightRadio;
    public NightModeLinearLayout broadcastLayout;
    public NightModeRadioButton leftRadio;
    public RadioGroup broadcastGroup;
    public NightModeRadioImageView tmcImage;
    public NightModeTextView nightModeText;
    public NightModeLinearLayout modeLayout;
    /**
     * Chosen once in the constructor and never changed. It decides section visibility, whether the
     * tabs are forced to day rendering, whether a theme is preloaded and whether night-mode
     * processing runs at all.
     */
    public boolean showFullSettings;
    public NightModeTextView tab3Text;
    public NightModeTextView tab1Text;
    /**
     * The four tabNEnabled flags mirror the selected state of the matching tab layouts. Every
     * strategy method updates a flag first and then copies it into its layout with setSelected.
     */
    public boolean tab1Enabled;
    public boolean tab2Enabled;
    public NightModeLinearLayout tab2Layout;
    public NightModeTextView tab2Text;
    public NightModeTextView dayModeText;
    public NightModeRadioButton musicMode2Radio;
    public ViewGroup wholeRoadGroup;
    public NightModeLinearLayout tab4Layout;
    public boolean tab3Enabled;
    public NightModeLinearLayout tab3Layout;
    public NightModeTextView tab4Text;
    public NightModeImageView tab3Image;
    public NightModeRadioButton radio3dUp;
    public NightModeLinearLayout strategyLayout;
    public NightModeImageView tab2Image;
    public NightModeRadioImageView eagleImage;
    public NightModeImageView tab1Image;
    public NightModeImageView tab4Image;
    public NightModeCheckBox callChangeCheck;
    /**
     * Static, so it is one counter shared by every instance. It starts at 10, is reset to 10 on
     * every touch seen by the interceptor and on every broadcast change, and only
     * decrementTouchCount lowers it.
     */
    public static int touchCount;
    public Resources resources;
    public NightModeLinearLayout tab1Layout;
    public NightModeTextView autoModeText;
    public NightModeLinearLayout dayNightLayout;
    /**
     * Image for motorcycle tab 1 when it is not selected; loadMotorImages picks between this and
     * motorSelectedDrawable.
     */
    public Drawable motorDayDrawable;
    public Drawable motorSelectedDrawable;
    public boolean tab4Enabled;
    public Context context;
    public NightModeRadioButton musicMode1Radio;

    static {
        NaviSettingPopupWindow.touchCount = 10;
    }

    /**
     * Listeners are not set yet during construction, so the initial load of settings notifies no
     * one. It can still reach AMapNavi, because loadBroadcastMode applies the stored mode to the
     * navigator.
     */
    public NaviSettingPopupWindow(final Context context, final boolean showFullSettings) {
        super();
        this.context = context;
        this.resources = ResourceUtils.getResources(context);
        this.showFullSettings = showFullSettings;
        // Runs before inflation and depends only on showFullSettings and resources, so it must
        // come after those two assignments.
        this.applyTheme();
        // The interceptor returns false, so every touch still reaches the popup as usual. It only
        // resets the shared touch counter on each event.
        this.setTouchInterceptor(new View.OnTouchListener() {
            public final boolean onTouch(final View view, final MotionEvent motionEvent) {
                resetTouchCount();
                return false;
            }
        });
        this.rootLayout = (NightModeLinearLayout)ResourceUtils.inflate(context, com.airbnb.lottie.R.attr.actionModeFindDrawable, null);
        this.strategyLayout = this.rootLayout.findViewById(R.id.navi_sdk_layout_strategy);
        this.broadcastLayout = this.rootLayout.findViewById(R.id.navi_sdk_rly_broadcast);
        this.modeLayout = this.rootLayout.findViewById(R.id.navigation_mode_view);
        this.dayNightLayout = this.rootLayout.findViewById(R.id.navigation_dayNight_mode);
        this.motorSelectedDrawable = this.resources.getDrawable(R.drawable.amap_default_navi_setting_motor_default_light_selected);
        this.motorDayDrawable = this.resources.getDrawable(R.drawable.amap_default_navi_setting_motor_default_light_day);
        // The music mode section is shown only when voice assist is enabled and the full settings
        // are requested. Otherwise its visibility is left as the layout defines it.
        if (AmapNaviPage.getInstance().showVoiceAssistEnable() && showFullSettings) {
            this.rootLayout.findViewById(R.id.navi_music_mode_view).setVisibility(View.VISIBLE);
        }
        int broadcastVisibility;
        // The same rule hides broadcast, mode and day/night sections in the reduced window.
        if (showFullSettings) {
            broadcastVisibility = View.VISIBLE;
        }
        else {
            broadcastVisibility = View.GONE;
        }
        this.broadcastLayout.setVisibility(broadcastVisibility);
        int modeVisibility;
        if (showFullSettings) {
            modeVisibility = View.VISIBLE;
        }
        else {
            modeVisibility = View.GONE;
        }
        this.modeLayout.setVisibility(modeVisibility);
        int dayNightVisibility;
        if (showFullSettings) {
            dayNightVisibility = View.VISIBLE;
        }
        else {
            dayNightVisibility = View.GONE;
        }
        this.dayNightLayout.setVisibility(dayNightVisibility);
        ((Button)this.rootLayout.findViewById(R.id.navi_sdk_strategy_select_complete)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                // A failing dismiss is printed and swallowed, so a click on the complete button
                // can never throw out of the handler.
                try {
                    NaviSettingPopupWindow.this.dismiss();
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
        // Binding has to happen before loadSettings, because every load method writes into fields
        // that these setup calls assign.
        this.bindBroadcastModeViews();
        this.setupStrategyTabs();
        this.setupNightModeSelectors();
        this.setupDirectionListeners();
        this.setupScaleAutoListener();
        this.setupMusicModeControls();
        this.loadSettings(context);
        // Whole-road setup runs after the content view is set. It reads its own stored preference
        // because loadSettings does not cover it.
        this.setContentView(this.rootLayout);
        this.setupWholeRoadCondition();
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // The translucent background also lets setOutsideTouchable work as intended, since
        // PopupWindow needs a background for outside touches to dismiss it.
        this.setBackgroundDrawable(new ColorDrawable(-1342177280));
        // Runs last because it picks the tab 1 image from tab1Enabled, which loadStrategyTabs has
        // just loaded.
        this.loadMotorImages(context);
    }
    
    /**
     * Walks the tree depth-first in pre-order. A child that is both a NightMode and a ViewGroup is
     * added first and then searched, and the parent passed in is never added itself.
     */
    public final void collectNightModeViews(final List<NightMode> views, final ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); ++i) {
            final View child = parent.getChildAt(i);
            if (child instanceof NightMode) {
                views.add((NightMode)child);
            }
            if (child instanceof ViewGroup) {
                this.collectNightModeViews(views, (ViewGroup)child);
            }
        }
    }
    
    /**
     * No caller in this class lowers the counter. Within this class it is only read through
     * getTouchCount and reset through resetTouchCount.
     */
    public static void decrementTouchCount() {
        --NaviSettingPopupWindow.touchCount;
    }
    
    public static int getTouchCount() {
        return NaviSettingPopupWindow.touchCount;
    }
    
    public static void resetTouchCount() {
        NaviSettingPopupWindow.touchCount = 10;
    }
    
    /**
     * Left maps to mode 2, center to 1 and right to 3. The -1 fallback cannot come from these
     * three buttons, because no other view gets this listener.
     */
    public final void bindBroadcastModeViews() {
        this.broadcastGroup = this.rootLayout.findViewById(R.id.navi_sdk_rg_broadcast_model);
        this.leftRadio = this.rootLayout.findViewById(R.id.navi_sdk_rly_btn_left);
        this.centerRadio = this.rootLayout.findViewById(R.id.navi_sdk_rly_btn_center);
        this.rightRadio = this.rootLayout.findViewById(R.id.navi_sdk_rly_btn_right);
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            public final void onClick(final View view) {
                final int id = view.getId();
                int mode = -1;
                if (id == R.id.navi_sdk_rly_btn_left) {
                    mode = 2;
                }
                else if (id == R.id.navi_sdk_rly_btn_center) {
                    mode = 1;
                }
                else if (id == R.id.navi_sdk_rly_btn_right) {
                    mode = 3;
                }
                NaviSettingPopupWindow.this.setBroadcastMode(mode);
            }
        };
        this.leftRadio.setOnClickListener(onClickListener);
        this.centerRadio.setOnClickListener(onClickListener);
        this.rightRadio.setOnClickListener(onClickListener);
    }
    
    /**
     * The order matters only for loadBroadcastMode. It goes through setBroadcastMode, so opening
     * the window also saves the mode, applies it to the navigator and starts or stops speech.
     */
    public final void loadSettings(final Context context) {
        this.loadBroadcastMode();
        this.loadStrategyTabs(context);
        this.updateDayNightMode(context);
        this.loadDirectionMode(context);
        this.loadScaleAutoChange(context);
        this.loadMusicModeViews(context);
    }
    
    /**
     * Only a stored value of exactly 1 selects the second music radio. Any other value, including
     * the default 0, selects the first, so exactly one radio ends up selected.
     */
    public final void loadMusicModeViews(final Context context) {
        final boolean listenDuringCall = NaviPreferences.getBoolean(context, "LISTEN_TO_VOICE_DURING_CALL", false);
        boolean selected = false;
        if (NaviPreferences.getInt(context, "MUSIC_VOLUME_MODE", 0) == 1) {
            selected = true;
        }
        this.callChangeCheck.setChecked(listenDuringCall);
        this.musicMode2Radio.setSelected(selected);
        this.musicMode1Radio.setSelected(!selected);
    }
    
    /**
     * A stored 2, which is also the default, selects 3D heading-up, and 1 selects 2D north-up. Any
     * other value leaves both radios in their layout state.
     */
    public final void loadDirectionMode(final Context context) {
        final int value = NaviPreferences.getInt(context, "CAR_DIRECTION_MODE", 2);
        if (value == 2) {
            this.radio3dUp.setSelected(true);
            this.radio2dNorth.setSelected(false);
            return;
        }
        if (value == 1) {
            this.radio3dUp.setSelected(false);
            this.radio2dNorth.setSelected(true);
        }
    }
    
    public final void loadScaleAutoChange(final Context context) {
        this.scaleAutoCheck.setChecked(NaviPreferences.getBoolean(context, "SCALE_AUTO_CHANGE", true));
    }
    
    /**
     * Motorcycle navigation uses its own _MOTO keys with tab 1 defaulting to on and the rest off,
     * so it keeps a selection separate from the car tabs. Other types read each tab with getFlag.
     */
    public final void loadStrategyTabs(final Context context) {
        if (AmapNaviPage.getInstance().getNaviType() == AmapNaviType.MOTORCYCLE) {
            this.tab1Enabled = NaviPreferences.getBoolean(context, "NAVI_STRATEGY_TAB1_MOTO", true);
            this.tab1Layout.setSelected(this.tab1Enabled);
            this.tab2Enabled = NaviPreferences.getBoolean(context, "NAVI_STRATEGY_TAB2_MOTO", false);
            this.tab2Layout.setSelected(this.tab2Enabled);
            this.tab3Enabled = NaviPreferences.getBoolean(context, "NAVI_STRATEGY_TAB3_MOTO", false);
            this.tab3Layout.setSelected(this.tab3Enabled);
            this.tab4Enabled = NaviPreferences.getBoolean(context, "NAVI_STRATEGY_TAB4_MOTO", false);
            this.tab4Layout.setSelected(this.tab4Enabled);
            return;
        }
        this.tab1Enabled = NaviPreferences.getFlag(context, "NAVI_STRATEGY_TAB1");
        this.tab1Layout.setSelected(this.tab1Enabled);
        this.tab2Enabled = NaviPreferences.getFlag(context, "NAVI_STRATEGY_TAB2");
        this.tab2Layout.setSelected(this.tab2Enabled);
        this.tab3Enabled = NaviPreferences.getFlag(context, "NAVI_STRATEGY_TAB3");
        this.tab3Layout.setSelected(this.tab3Enabled);
        this.tab4Enabled = NaviPreferences.getFlag(context, "NAVI_STRATEGY_TAB4");
        this.tab4Layout.setSelected(this.tab4Enabled);
    }
    
    /**
     * Used for every navigation type except motorcycle. Tab 1 toggles on its own, while tabs 2 and
     * 3 are each exclusive with tab 4. A conflict is cleared with performClick on the other tab,
     * which re-enters this method through the shared listener, toggles that tab off and saves it.
     */
    public final boolean onStrategyTabSelected(final int tabId) {
        if (tabId == R.id.navi_sdk_strategy_select_tab1) {
            this.tab1Enabled = !this.tab1Enabled;
            NaviPreferences.saveStrategyTab1(this.context, this.tab1Enabled);
            this.tab1Layout.setSelected(this.tab1Enabled);
        }
        else if (tabId == R.id.navi_sdk_strategy_select_tab2) {
            this.tab2Enabled = !this.tab2Enabled;
            NaviPreferences.saveStrategyTab2(this.context, this.tab2Enabled);
            // Example: tab 4 is on and the user turns tab 2 on. The nested click flips tab4Enabled
            // to false and saves it, and its own checks then find tab 2 or 3 off or tab 4 off, so
            // the recursion stops after one level.
            if (this.tab2Enabled && this.tab4Enabled) {
                this.tab4Layout.performClick();
            }
            this.tab2Layout.setSelected(this.tab2Enabled);
        }
        else if (tabId == R.id.navi_sdk_strategy_select_tab3) {
            this.tab3Enabled = !this.tab3Enabled;
            NaviPreferences.saveStrategyTab3(this.context, this.tab3Enabled);
            if (this.tab3Enabled && this.tab4Enabled) {
                this.tab4Layout.performClick();
            }
            this.tab3Layout.setSelected(this.tab3Enabled);
        }
        else if (tabId == R.id.navi_sdk_strategy_select_tab4) {
            this.tab4Enabled = !this.tab4Enabled;
            NaviPreferences.saveStrategyTab4(this.context, this.tab4Enabled);
            // Example: tabs 2 and 3 are on and tab 4 is clicked. Tab 4 turns on, the click on tab
            // 3 turns it off, and the click on tab 2 turns it off. The result is tab 4 alone, with
            // all three changes saved.
            if (this.tab4Enabled && this.tab3Enabled) {
                this.tab3Layout.performClick();
            }
            if (this.tab4Enabled && this.tab2Enabled) {
                this.tab2Layout.performClick();
            }
            this.tab4Layout.setSelected(this.tab4Enabled);
        }
        // The result is always false and the listener ignores it.
        return false;
    }
    
    /**
     * Motorcycle mode treats the tabs as a single choice with tab 1 as the fallback. After any of
     * the four tab ids, exactly one flag is true, and all four flags are saved and shown together.
     */
    public final boolean selectStrategyTab(final int tabId) {
        if (tabId == R.id.navi_sdk_strategy_select_tab1) {
            // Clicking tab 1 while it is already on returns at once, with nothing saved or
            // redrawn.
            if (this.tab1Enabled) {
                return true;
            }
            this.tab1Enabled = true;
            this.tab2Enabled = false;
            this.tab3Enabled = false;
            this.tab4Enabled = false;
        }
        else if (tabId == R.id.navi_sdk_strategy_select_tab2) {
            // Toggling tab 2 off falls back to tab 1, and toggling it on clears tab 1. Example:
            // tab 2 on, click tab 2, then tab1 is true and tabs 2 to 4 are false. Tabs 3 and 4
            // below follow the same pattern.
            this.tab2Enabled = !this.tab2Enabled;
            if (!this.tab2Enabled) {
                this.tab1Enabled = true;
            }
            else {
                this.tab1Enabled = false;
            }
            this.tab3Enabled = false;
            this.tab4Enabled = false;
        }
        else if (tabId == R.id.navi_sdk_strategy_select_tab3) {
            this.tab3Enabled = !this.tab3Enabled;
            if (!this.tab3Enabled) {
                this.tab1Enabled = true;
            }
            else {
                this.tab1Enabled = false;
            }
            this.tab2Enabled = false;
            this.tab4Enabled = false;
        }
        else if (tabId == R.id.navi_sdk_strategy_select_tab4) {
            this.tab4Enabled = !this.tab4Enabled;
            if (!this.tab4Enabled) {
                this.tab1Enabled = true;
            }
            else {
                this.tab1Enabled = false;
            }
            this.tab2Enabled = false;
            this.tab3Enabled = false;
        }
        // Reached even for an unknown id, in which case the unchanged flags are saved and shown
        // again.
        NaviPreferences.saveMotoStrategyTab1(this.context, this.tab1Enabled);
        NaviPreferences.saveMotoStrategyTab2(this.context, this.tab2Enabled);
        NaviPreferences.saveMotoStrategyTab3(this.context, this.tab3Enabled);
        NaviPreferences.saveMotoStrategyTab4(this.context, this.tab4Enabled);
        this.tab1Layout.setSelected(this.tab1Enabled);
        this.tab2Layout.setSelected(this.tab2Enabled);
        this.tab3Layout.setSelected(this.tab3Enabled);
        this.tab4Layout.setSelected(this.tab4Enabled);
        return true;
    }

    /**
     * Each of the three mode texts selects itself and clears the other two. The stored value is
     * the MapStyle value, which updateDayNightMode compares against when the window is built.
     */
    public final void setupNightModeSelectors() {
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            public final void onClick(final View view) {
                // AUTO is the default, but only the three registered views reach this handler, so
                // every click matches one of the branches.
                MapStyle mapStyle = MapStyle.AUTO;
                if (view.getId() == R.id.navi_sdk_nightmode_select_auto) {
                    NaviSettingPopupWindow.this.autoModeText.setSelected(true);
                    NaviSettingPopupWindow.this.dayModeText.setSelected(false);
                    NaviSettingPopupWindow.this.nightModeText.setSelected(false);
                }
                else if (view.getId() == R.id.navi_sdk_nightmode_select_day) {
                    mapStyle = MapStyle.DAY;
                    NaviSettingPopupWindow.this.autoModeText.setSelected(false);
                    NaviSettingPopupWindow.this.dayModeText.setSelected(true);
                    NaviSettingPopupWindow.this.nightModeText.setSelected(false);
                }
                else if (view.getId() == R.id.navi_sdk_nightmode_select_night) {
                    mapStyle = MapStyle.NIGHT;
                    NaviSettingPopupWindow.this.autoModeText.setSelected(false);
                    NaviSettingPopupWindow.this.dayModeText.setSelected(false);
                    NaviSettingPopupWindow.this.nightModeText.setSelected(true);
                }
                NaviPreferences.saveDayNightMode(view.getContext(), mapStyle.getValue());
                if (NaviSettingPopupWindow.this.listener != null) {
                    NaviSettingPopupWindow.this.listener.onMapStyleChanged(mapStyle);
                }
            }
        };
        this.autoModeText = this.rootLayout.findViewById(R.id.navi_sdk_nightmode_select_auto);
        this.autoModeText.setOnClickListener(onClickListener);
        this.dayModeText = this.rootLayout.findViewById(R.id.navi_sdk_nightmode_select_day);
        this.dayModeText.setOnClickListener(onClickListener);
        this.nightModeText = this.rootLayout.findViewById(R.id.navi_sdk_nightmode_select_night);
        this.nightModeText.setOnClickListener(onClickListener);
    }
    
    public final void loadBroadcastMode() {
        // The static mute flag of the route activity overrides whatever is stored, so the window
        // opens with the mute button checked while that flag is set. Otherwise the stored mode is
        // used, with 2 as the default.
        final int broadcastMode = AmapRouteActivity.isMuteMode ? 3
                : NaviPreferences.getInt(this.context, "SCALE_BROADCAST_CHANGE", 2);
        this.setBroadcastMode(broadcastMode);
    }
    
    /**
     * Mode 3 means mute. It only checks the right button, leaving saveBroadcastMode and
     * navi.setBroadcastMode uncalled, so whatever non-mute mode was applied before stays in place.
     * Mode 2 checks the left button, and any other value checks the center button and is saved and
     * applied as given.
     */
    public final void setBroadcastMode(final int mode) {
        final boolean mute = mode == 3;
        // Everything runs inside one try. If getting the navigator or any later step throws, the
        // remaining steps, including the listener call and the log, are skipped and the error is
        // only printed.
        try {
            final AMapNavi navi = AMapNavi.getInstance(this.context);
            resetTouchCount();
            if (mode == 3) {
                this.broadcastGroup.check(R.id.navi_sdk_rly_btn_right);
            }
            else {
                int buttonId;
                if (mode == 2) {
                    buttonId = R.id.navi_sdk_rly_btn_left;
                }
                else {
                    buttonId = R.id.navi_sdk_rly_btn_center;
                }
                this.broadcastGroup.check(buttonId);
                NaviPreferences.saveBroadcastMode(this.context, mode);
                navi.setBroadcastMode(mode);
            }
            // The mute flag is saved for every mode, so choosing 1 or 2 always clears a stored
            // mute.
            NaviPreferences.saveMuteMode(this.context, mute);
            // Speech is started or stopped only when the built-in voice is in use. Otherwise
            // muting affects only the stored flags and the radio group.
            if (navi.getIsUseInnerVoice()) {
                if (mute) {
                    navi.stopSpeak();
                }
                else {
                    navi.startSpeak();
                }
            }
            if (this.listener != null) {
                this.listener.onBroadcastModeChanged(mode);
            }
            NaviLogger.log("composite", "broadcast:" + mode);
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * 3D heading-up is saved and reported as 2, and 2D north-up as 1, the same values
     * loadDirectionMode reads back.
     */
    public final void setupDirectionListeners() {
        this.radio3dUp = this.rootLayout.findViewById(R.id.navigation_3d_up_radio_btn);
        this.radio2dNorth = this.rootLayout.findViewById(R.id.navigation_2d_north_radio_btn);
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            public final void onClick(final View view) {
                int directionMode = 2;
                if (view.getId() == R.id.navigation_3d_up_radio_btn) {
                    NaviSettingPopupWindow.this.radio3dUp.setSelected(true);
                    NaviSettingPopupWindow.this.radio2dNorth.setSelected(false);
                }
                else if (view.getId() == R.id.navigation_2d_north_radio_btn) {
                    NaviSettingPopupWindow.this.radio3dUp.setSelected(false);
                    NaviSettingPopupWindow.this.radio2dNorth.setSelected(true);
                    directionMode = 1;
                }
                NaviPreferences.saveCarDirectionMode(view.getContext(), directionMode);
                if (NaviSettingPopupWindow.this.listener != null) {
                    NaviSettingPopupWindow.this.listener.onDirectionModeChanged(directionMode);
                }
            }
        };
        this.radio3dUp.setOnClickListener(onClickListener);
        this.radio2dNorth.setOnClickListener(onClickListener);
    }
    
    /**
     * The field is assigned inside the expression that registers the listener, so it is set before
     * loadScaleAutoChange runs. The handler reads isChecked after the click has toggled the box,
     * so it saves and reports the new state.
     */
    public final void setupScaleAutoListener() {
        (this.scaleAutoCheck = this.rootLayout.findViewById(R.id.chk_scale_auto_change)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                NaviPreferences.saveScaleAutoChange(view.getContext(), scaleAutoCheck.isChecked());
                if (NaviSettingPopupWindow.this.listener != null) {
                    NaviSettingPopupWindow.this.listener.onScaleAutoChangeChanged(NaviSettingPopupWindow.this.scaleAutoCheck.isChecked());
                }
            }
        });
    }
    
    /**
     * The checkbox and both radios share one handler. The checkbox changes only whether voice
     * plays during calls, and a radio sets the music volume mode on the navigator: 1 for the
     * second radio, 0 for the first.
     */
    public final void setupMusicModeControls() {
        this.callChangeCheck = this.rootLayout.findViewById(R.id.call_change);
        this.musicMode1Radio = this.rootLayout.findViewById(R.id.navi_music_mode_1);
        this.musicMode2Radio = this.rootLayout.findViewById(R.id.navi_music_mode_2);
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            public final void onClick(final View view) {
                try {
                    final AMapNavi navi = AMapNavi.getInstance(view.getContext());
                    // The checkbox branch returns early, so the radio selection and volume mode
                    // are left alone when it is clicked.
                    if (view.getId() == R.id.call_change) {
                        navi.setListenToVoiceDuringCall(NaviSettingPopupWindow.this.callChangeCheck.isChecked());
                        if (NaviSettingPopupWindow.this.listener != null) {}
                        return;
                    }
                    final int id = view.getId();
                    boolean selected = false;
                    if (id == R.id.navi_music_mode_2) {
                        selected = true;
                    }
                    final int volumeMode = selected ? 1 : 0;
                    NaviSettingPopupWindow.this.musicMode2Radio.setSelected(selected);
                    NaviSettingPopupWindow.this.musicMode1Radio.setSelected(!selected);
                    navi.setControlMusicVolumeMode(volumeMode);
                    if (NaviSettingPopupWindow.this.listener != null) {}
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        this.callChangeCheck.setOnClickListener(onClickListener);
        this.musicMode2Radio.setOnClickListener(onClickListener);
        this.musicMode1Radio.setOnClickListener(onClickListener);
    }

    public final void setListener(final NaviSettingListener listener) {
        this.listener = listener;
    }
    
    /**
     * Has an effect only for motorcycle navigation. It replaces tab 1's day and night images with
     * the motorcycle variants, shows the selected or day drawable based on tab1Enabled, and forces
     * the image to day rendering.
     */
    public final void loadMotorImages(final Context context) {
        if (AmapNaviPage.getInstance().getNaviType() == AmapNaviType.MOTORCYCLE) {
            this.tab1Image.setDayModeImage(ResourceUtils.getResources(context).getDrawable(R.drawable.ns_preference_default_moto_selector_day));
            this.tab1Image.setNightModeImage(ResourceUtils.getResources(context).getDrawable(R.drawable.ns_preference_default_moto_selector_night));
            Drawable imageDrawable;
            if (this.tab1Enabled) {
                imageDrawable = this.motorSelectedDrawable;
            }
            else {
                imageDrawable = this.motorDayDrawable;
            }
            this.tab1Image.setImageDrawable(imageDrawable);
            this.tab1Image.processNightMode(false);
            // The tab 1 label is replaced with a fixed text instead of a resource string.
            this.tab1Text.setText("\u9ad8\u5fb7\u63a8\u8350");
        }
    }

    /**
     * The feature flag is read once and captured by both click handlers, so a later change to it
     * has no effect on this window. Both handlers derive the eagle choice the same way: the
     * traffic image gives false and the eagle image gives true.
     */
    public final void setupWholeRoadCondition() {
        final boolean wholeRoadEnabled = NaviFeatures.isWholeRoadConditionEnabled();
        this.wholeRoadGroup = this.rootLayout.findViewById(R.id.navi_whole_road_condition);
        this.tmcImage = this.rootLayout.findViewById(R.id.navi_whole_road_condition_tmc);
        this.tmcImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                final int id = view.getId();
                boolean showEagle;
                if (id == R.id.navi_whole_road_condition_tmc) {
                    showEagle = false;
                }
                else {
                    showEagle = false;
                    if (id == R.id.navi_whole_road_condition_eagle) {
                        showEagle = true;
                    }
                }
                updateEagleVisibility(showEagle, wholeRoadEnabled);
                // Uses the constructor's context parameter, while the eagle handler below uses the
                // context field. Both refer to the same object.
                NaviPreferences.saveShowEagleMapMode(context, showEagle);
                if (NaviSettingPopupWindow.this.listener != null) {
                    NaviSettingPopupWindow.this.listener.onWholeRoadConditionChanged(showEagle);
                }
            }
        });
        (this.eagleImage = this.rootLayout.findViewById(R.id.navi_whole_road_condition_eagle)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(final View view) {
                final int id = view.getId();
                boolean showEagle;
                if (id == R.id.navi_whole_road_condition_tmc) {
                    showEagle = false;
                }
                else {
                    showEagle = false;
                    if (id == R.id.navi_whole_road_condition_eagle) {
                        showEagle = true;
                    }
                }
                updateEagleVisibility(showEagle, wholeRoadEnabled);
                NaviPreferences.saveShowEagleMapMode(NaviSettingPopupWindow.this.context, showEagle);
                if (NaviSettingPopupWindow.this.listener != null) {
                    NaviSettingPopupWindow.this.listener.onWholeRoadConditionChanged(showEagle);
                }
            }
        });
        // The initial state starts at the 16:9 ratio and restores the eagle selection from a
        // stored boolean that defaults to false.
        this.updateWholeRoadScale(false);
        this.updateEagleVisibility(NaviPreferences.getBoolean(this.context, "MUSIC_SHOW_EAGLE_MAP_MODE", false), wholeRoadEnabled);
    }

    /**
     * False gives both images a 16:9 ratio and true gives 16:7. Nothing happens until both images
     * are bound, and in this class it is only called with false.
     */
    public final void updateWholeRoadScale(final boolean b) {
        if (this.tmcImage != null && this.eagleImage != null) {
            if (!b) {
                this.tmcImage.setScale(16.0f, 9.0f);
                this.eagleImage.setScale(16.0f, 9.0f);
            }
            else {
                this.tmcImage.setScale(16.0f, 7.0f);
                this.eagleImage.setScale(16.0f, 7.0f);
            }
        }
    }
    
    /**
     * The whole-road group is shown only for DRIVER navigation with the full settings and the
     * feature enabled. Otherwise it is hidden and the image selection is left as it was.
     */
    public final void updateEagleVisibility(final boolean showEagle, final boolean wholeRoadEnabled) {
        if (AmapNaviPage.getInstance().getNaviType() == AmapNaviType.DRIVER && this.showFullSettings && wholeRoadEnabled) {
            this.wholeRoadGroup.setVisibility(View.VISIBLE);
            // Exactly one of the two images is selected when the group is shown.
            if (showEagle) {
                this.eagleImage.setSelect(true);
                this.tmcImage.setSelect(false);
            }
            else {
                this.eagleImage.setSelect(false);
                this.tmcImage.setSelect(true);
            }
        }
        else {
            this.wholeRoadGroup.setVisibility(View.GONE);
        }
    }
    
    /**
     * Binds the twelve tab views and a single click handler for all four tabs. The handler checks
     * the navigation type on every click and sends motorcycle clicks to selectStrategyTab and all
     * others to onStrategyTabSelected.
     */
    public final void setupStrategyTabs() {
        this.tab1Layout = this.rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab1);
        this.tab2Layout = this.rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab2);
        this.tab3Layout = this.rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab3);
        this.tab4Layout = this.rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab4);
        this.tab1Image = this.rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab1_image);
        this.tab2Image = this.rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab2_image);
        this.tab3Image = this.rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab3_image);
        this.tab4Image = this.rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab4_image);
        this.tab1Text = this.rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab1_text);
        this.tab2Text = this.rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab2_text);
        this.tab3Text = this.rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab3_text);
        this.tab4Text = this.rootLayout.findViewById(R.id.navi_sdk_strategy_select_tab4_text);
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            public final void onClick(final View view) {
                try {
                    if (AmapNaviPage.getInstance().getNaviType() == AmapNaviType.MOTORCYCLE) {
                        selectStrategyTab(view.getId());
                    }
                    else {
                        onStrategyTabSelected(view.getId());
                    }
                }
                catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        };

        this.tab1Layout.setOnClickListener(onClickListener);
        this.tab2Layout.setOnClickListener(onClickListener);
        this.tab3Layout.setOnClickListener(onClickListener);
        this.tab4Layout.setOnClickListener(onClickListener);
        // When the strategy section is hidden, the broadcast section's top margin is set to zero
        // so it starts at the top. The cast assumes that section sits in a LinearLayout.
        if (!AmapNaviPage.getInstance().isShowRouteStrategyPreferenceView()) {
            this.strategyLayout.setVisibility(View.GONE);
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.broadcastLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            this.broadcastLayout.setLayoutParams(layoutParams);
        }
        // In the reduced form every tab view is forced to day rendering, and processNightMode
        // returns early in that form, so these views stay in day style.
        if (!this.showFullSettings) {
            this.tab1Layout.processNightMode(false);
            this.tab1Image.processNightMode(false);
            this.tab1Text.processNightMode(false);
            this.tab2Layout.processNightMode(false);
            this.tab2Image.processNightMode(false);
            this.tab2Text.processNightMode(false);
            this.tab3Layout.processNightMode(false);
            this.tab3Image.processNightMode(false);
            this.tab3Text.processNightMode(false);
            this.tab4Layout.processNightMode(false);
            this.tab4Image.processNightMode(false);
            this.tab4Text.processNightMode(false);
        }
    }
    
    /**
     * Each text is selected only when the stored int equals its MapStyle value. A stored value
     * matching none of the three leaves all of them unselected.
     */
    public final void updateDayNightMode(final Context context) {
        final int mode = NaviPreferences.getInt(context, "DAY_NIGHT_MODE", MapStyle.AUTO.getValue());
        this.autoModeText.setSelected(mode == MapStyle.AUTO.getValue());
        this.dayModeText.setSelected(mode == MapStyle.DAY.getValue());
        this.nightModeText.setSelected(mode == MapStyle.NIGHT.getValue());
    }
    
    // Preloads the drawables of the current theme when the window is shown in its reduced form.
    public final void applyTheme() {
        if (this.showFullSettings) {
            return;
        }
        // The current theme is compared against two resource ids. Any other value falls back to
        // the default drawables.
        final int theme = ResourceUtils.currentTheme;
        if (theme == com.airbnb.lottie.R.dimen.abc_action_bar_default_padding_end_material) {
            this.applyBlackTheme();
        }
        else if (theme == com.airbnb.lottie.R.dimen.abc_action_bar_default_height_material) {
            this.applyWhiteTheme();
        }
        else {
            this.preloadDefaultDrawables();
        }
    }
    
    /**
     * Only loads the drawables and keeps none of them; no field is assigned.
     */
    public final void preloadDefaultDrawables() {
        this.resources.getDrawable(R.drawable.amap_navi_route_select_tab_bg);
        this.resources.getDrawable(R.drawable.amap_navi_strategy_select_tab_bg_pressed);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam_press);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee_press);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway_press);
        this.resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred);
        this.resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred_press);
    }
    
    /**
     * Variant chosen by applyTheme for the second theme id. It loads the white drawables and
     * parses two colors without keeping any result.
     */
    public final void applyWhiteTheme() {
        Color.parseColor("#7F202022");
        Color.parseColor("#CC202022");
        this.resources.getDrawable(R.drawable.amap_navi_route_select_tab_bg_white);
        this.resources.getDrawable(R.drawable.amap_navi_strategy_select_tab_bg_pressed_white);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam_white);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam_press_white);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee_white);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee_press_white);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway_white);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway_press_white);
        this.resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred_white);
        this.resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred_press_white);
    }

    /**
     * Variant chosen by applyTheme for the first theme id. It loads the black drawables and parses
     * two colors without keeping any result.
     */
    public final void applyBlackTheme() {
        this.resources.getDrawable(R.drawable.amap_navi_route_select_tab_bg_black);
        this.resources.getDrawable(R.drawable.amap_navi_strategy_select_tab_bg_pressed_black);
        Color.parseColor("#B4343437");
        Color.parseColor("#FF343437");
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam_black);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_jam_press_black);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee_black);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_fee_press_black);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway_black);
        this.resources.getDrawable(R.drawable.amap_navi_preference_avoid_highway_press_black);
        this.resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred_black);
        this.resources.getDrawable(R.drawable.amap_navi_preference_highway_preferred_press_black);
    }
    
    /**
     * Builds a new list on each call, with the root layout first and then all its NightMode
     * descendants in pre-order, so changes to the tree show up on the next call.
     */
    public final List<NightMode> getNightModeViews() {
        final List<NightMode> views = new LinkedList<>();
        views.add(this.rootLayout);
        this.collectNightModeViews(views, this.rootLayout);
        return views;
    }
    
    @Override
    public final void processNightMode(final boolean night) {
        // Does nothing in the reduced form, and in the full form also nothing while either special
        // theme id is active. Otherwise the flag goes to every collected view, skipping null
        // entries.
        if (!this.showFullSettings) {
            return;
        }
        final int theme = ResourceUtils.currentTheme;
        if (theme != com.airbnb.lottie.R.dimen.abc_action_bar_default_padding_end_material && theme != com.airbnb.lottie.R.dimen.abc_action_bar_default_height_material) {
            for (final NightMode nightMode : this.getNightModeViews()) {
                if (nightMode != null) {
                    nightMode.processNightMode(night);
                }
            }
        }
    }
    
    /**
     * Callbacks fired after each setting has been saved. The music and call controls call nothing
     * on it.
     */
    public interface NaviSettingListener
    {
        /**
         * Receives 2 for 3D heading-up or 1 for 2D north-up.
         */
        void onDirectionModeChanged(int mode);
        
        /**
         * Receives the mode exactly as passed to setBroadcastMode, with 3 meaning mute, including
         * the call made while the window loads.
         */
        void onBroadcastModeChanged(int mode);
        
        /**
         * True when the eagle view was chosen and false for the traffic view.
         */
        void onWholeRoadConditionChanged(boolean eagle);
        
        void onMapStyleChanged(MapStyle style);
        
        /**
         * Receives the checkbox state after the click has toggled it.
         */
        void onScaleAutoChangeChanged(boolean enabled);
    }
}
