/*
 * Supplies an expandable list with route guidance, showing each AMapNaviRouteGuideGroup as a group
 * row and each of its segments as a child row. Counts, items and ids are read directly from the
 * groups list on every call, so that list must not be null and positions must be in range. Each
 * row builder inflates its layout once, keeps the subviews in a holder stored as the view's tag,
 * and fills them for the given position. Both builders use getIconResource to turn an icon type
 * into a drawable. Any error while building a row is printed and the view is returned as it
 * stands.
 */
package navi.core.core.core.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.navi.R;
import com.amap.api.navi.model.AMapNaviRouteGuideGroup;
import com.amap.api.navi.model.AMapNaviRouteGuideSegment;

import java.util.List;

public final class RouteGuideAdapter extends BaseExpandableListAdapter {
    /**
     * The constructor keeps the caller's list itself, not a copy, so counts and rows reflect its
     * contents at the time of each call.
     */
    public List<AMapNaviRouteGuideGroup> groups = null;
    public Context context = null;

    /**
     * Indexed by icon type 0 to 15. Entry 1 repeats action0 and entry 15 repeats action9, so those
     * types share drawables with types 0 and 9.
     */
    public int[] iconResources = {R.drawable.amap_navi_action0, R.drawable.amap_navi_action0, R.drawable.amap_navi_action2, R.drawable.amap_navi_action3, R.drawable.amap_navi_action4, R.drawable.amap_navi_action5, R.drawable.amap_navi_action6, R.drawable.amap_navi_action7, R.drawable.amap_navi_action8, R.drawable.amap_navi_action9, R.drawable.amap_navi_action10, R.drawable.amap_navi_action11, R.drawable.amap_navi_action12, R.drawable.amap_navi_action13, R.drawable.amap_navi_action14, R.drawable.amap_navi_action9};

    public RouteGuideAdapter(Context context, List<AMapNaviRouteGuideGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    public final boolean hasStableIds() {
        // Ids are plain positions (see getGroupId and getChildId), so they do not follow an item
        // when the data changes.
        return false;
    }

    public final int getGroupCount() {
        return this.groups.size();
    }

    public final int getChildrenCount(int groupPosition) {
        return this.groups.get(groupPosition).getSegments().size();
    }

    public final Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    public final Object getChild(int groupPosition, int childPosition) {
        return this.groups.get(groupPosition).getSegments().get(childPosition);
    }

    public final long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    public final long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are unique only within one group.
        return (long) childPosition;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupHolder groupHolder;
        try {
            // A new row stores its view holder as the tag. A recycled row is assumed to carry a
            // GroupHolder made here.
            if (view == null) {
                View newView = ViewInflater.inflate(this.context, com.airbnb.lottie.R.attr.actionModeCloseDrawable, null);
                groupHolder = new GroupHolder();
                groupHolder.groupIcon = newView.findViewById(R.id.navi_sdk_iv_groupIcon);
                groupHolder.beforeText = newView.findViewById(R.id.navi_sdk_tv_before);
                groupHolder.groupName = newView.findViewById(R.id.navi_sdk_tv_groupName);
                groupHolder.afterText = newView.findViewById(R.id.navi_sdk_tv_after);
                groupHolder.groupDetail = newView.findViewById(R.id.navi_sdk_tv_groupDetail);
                groupHolder.actionIcon = newView.findViewById(R.id.navi_sdk_iv_action);
                groupHolder.divider = newView.findViewById(R.id.navi_sdk_line);
                newView.setTag(groupHolder);
                view = newView;
            } else {
                groupHolder = (GroupHolder) view.getTag();
            }
            // A null group leaves the holder's views untouched, so a recycled row keeps whatever
            // it showed before.
            AMapNaviRouteGuideGroup aMapNaviRouteGuideGroup = this.groups.get(groupPosition);
            if (aMapNaviRouteGuideGroup != null) {
                int groupIconType = aMapNaviRouteGuideGroup.getGroupIconType();
                groupHolder.groupIcon.setBackgroundResource(getIconResource(groupIconType));
                groupHolder.groupName.setText(aMapNaviRouteGuideGroup.getGroupName());
                // Types -1 and -2 are the rows drawn with the start and end drawables. They hide
                // the distance detail and the expand arrow and show the leading label instead.
                // Type -1 also shows the trailing label, and -2 hides it.
                if (groupIconType == -1 || groupIconType == -2) {
                    groupHolder.groupDetail.setVisibility(View.GONE);
                    groupHolder.actionIcon.setVisibility(View.GONE);
                    groupHolder.beforeText.setVisibility(View.VISIBLE);
                    if (groupIconType == -1) {
                        groupHolder.beforeText.setText(this.context.getResources().getString(R.string.amap_navi_poi_input_type_start));
                        groupHolder.afterText.setVisibility(View.VISIBLE);
                        groupHolder.afterText.setText(this.context.getResources().getString(R.string.amap_navi_guide_from));
                    } else {
                        groupHolder.afterText.setVisibility(View.GONE);
                        groupHolder.beforeText.setText(this.context.getResources().getString(R.string.amap_navi_guide_end));
                    }
                } else {
                    groupHolder.beforeText.setVisibility(View.GONE);
                    groupHolder.afterText.setVisibility(View.GONE);
                    groupHolder.groupDetail.setVisibility(View.VISIBLE);
                    // The detail text is the formatted distance and a space. Only when the group
                    // has at least one traffic light does it append a fixed label, the count and a
                    // fixed suffix. With zero lights the text ends in the space.
                    StringBuilder sb = new StringBuilder();
                    sb.append(FormatUtil.formatDistance(aMapNaviRouteGuideGroup.getGroupLen()));
                    sb.append(" ");
                    if (aMapNaviRouteGuideGroup.getTrafficLightsCount() > 0) {
                        sb.append("\u7ea2\u7eff\u706f");
                        sb.append(aMapNaviRouteGuideGroup.getTrafficLightsCount());
                        sb.append("\u4e2a");
                    }
                    groupHolder.groupDetail.setText(sb.toString());
                    groupHolder.actionIcon.setVisibility(View.VISIBLE);
                    // An expanded group shows the up arrow and hides its divider.
                    if (isExpanded) {
                        groupHolder.actionIcon.setBackgroundResource(R.drawable.amap_navi_up);
                        groupHolder.divider.setVisibility(View.GONE);
                    } else {
                        groupHolder.actionIcon.setBackgroundResource(R.drawable.amap_navi_down);
                        groupHolder.divider.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return view;
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        ChildHolder childHolder;
        try {
            if (view == null) {
                view = ViewInflater.inflate(this.context, com.airbnb.lottie.R.attr.actionModeCloseButtonStyle, null);
                childHolder = new ChildHolder();
                childHolder.icon = view.findViewById(R.id.navi_sdk_iv_childIcon);
                childHolder.detail = view.findViewById(R.id.navi_sdk_tv_childDetail);
                childHolder.divider = view.findViewById(R.id.navi_sdk_line);
                view.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) view.getTag();
            }
            // The segment is looked up again instead of going through getChild. A null segment
            // keeps the icon and text of a recycled row, but the divider below is still updated.
            AMapNaviRouteGuideSegment segment = this.groups.get(groupPosition).getSegments().get(childPosition);
            if (segment != null) {
                childHolder.icon.setBackgroundResource(getIconResource(segment.getStepIconType()));
                childHolder.detail.setText(segment.getDescription());
            }
            // Only the final segment of a group shows its divider.
            childHolder.divider.setVisibility(isLastChild ? View.VISIBLE : View.GONE);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return view;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Segments are display-only. Returning false tells the list not to treat child rows as
        // selectable.
        return false;
    }

    /**
     * Types 0 to 15 index the table, negative types go to getSpecialIconResource, and anything
     * above 15 uses entry 9. For example, 3 gives action3, 20 gives action9 and -2 gives the end
     * drawable. If an exception is thrown, the result is action0.
     */
    public final int getIconResource(int iconType) {
        try {
            if (iconType <= 15) {
                return iconType < 0 ? getSpecialIconResource(iconType) : this.iconResources[iconType];
            }
            return this.iconResources[9];
        } catch (Exception e) {
            e.printStackTrace();
            return R.drawable.amap_navi_action0;
        }
    }

    /**
     * Returns the start drawable for -1 and the end drawable for -2. Any other value, such as -7,
     * gives action0.
     */
    public static int getSpecialIconResource(int iconType) {
        if (iconType == -1) {
            return R.drawable.amap_navi_action_start;
        }
        return iconType == -2 ? R.drawable.amap_navi_action_end : R.drawable.amap_navi_action0;
    }

    /**
     * Holds a child row's subviews so that a recycled row can be refilled without further
     * findViewById calls.
     */
    public static final class ChildHolder {
        public View divider;
        public TextView detail;
        public ImageView icon;
    }

    /**
     * Holds the seven subviews of a group row, looked up once when the row is inflated and reused
     * whenever the row is recycled.
     */
    public static final class GroupHolder {
        public ImageView actionIcon;
        public TextView afterText;
        public TextView beforeText;
        public View divider;
        public TextView groupDetail;
        public ImageView groupIcon;
        public TextView groupName;
    }
}
