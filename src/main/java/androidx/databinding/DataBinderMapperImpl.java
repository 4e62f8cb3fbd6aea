/*
 * Translates between layout resource ids, the tags that binding layouts put on their root views,
 * and binding variable ids. getDataBinder builds the matching binding Impl for an inflated root
 * view, but only after checking that the view's tag names the same layout. getLayoutId goes the
 * other way, from a tag to a layout id, and convertBrIdToString gives the name of a BR id. The tag
 * strings in getDataBinder and getLayoutId must stay in step: each layout appears in both with the
 * same "layout/<name>_0" tag.
 */
package androidx.databinding;

import android.view.View;

import com.dalvevel.location.BR;
import com.dalvevel.location.databinding.AddedFriendItemBindingImpl;
import com.dalvevel.location.databinding.FriendFragmentBindingImpl;
import com.dalvevel.location.databinding.FriendItemBindingImpl;
import com.dalvevel.location.databinding.FriendLocationActivityBindingImpl;
import com.dalvevel.location.databinding.FriendLocationFragmentBindingImpl;
import com.dalvevel.location.databinding.FriendMgrActivityBindingImpl;
import com.dalvevel.location.databinding.FriendPathFragmentBindingImpl;
import com.dalvevel.location.databinding.LocationFragmentBindingImpl;
import com.dalvevel.location.databinding.LoginActivityBindingImpl;
import com.dalvevel.location.databinding.MainActivityBindingImpl;
import com.dalvevel.location.databinding.MineFragmentBindingImpl;
import com.liannai.zhaoren.R;

/**
 * DataBindingUtil does `new androidx.databinding.DataBinderMapperImpl()`; the databinding compiler
 * normally generates it. Maps each binding layout (root tag "layout/<name>_0") to its Impl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The root tag is read once. A view without a tag cannot be matched to any layout, so a
        // missing tag throws instead of returning null.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each branch checks both the layout id and the tag. If the layout is known but its root
        // carries a different tag, control leaves the chain and reaches the
        // IllegalArgumentException below. If the layout id is unknown, the else branch returns
        // null. Example: layoutId friend_item with tag "layout/friend_item_0" returns
        // FriendItemBindingImpl, while the same id with tag "layout/main_activity_0" throws.
        if (layoutId == R.layout.added_friend_item) {
            if ("layout/added_friend_item_0".equals(tag)) return new AddedFriendItemBindingImpl(component, view);
        } else if (layoutId == R.layout.friend_fragment) {
            if ("layout/friend_fragment_0".equals(tag)) return new FriendFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.friend_item) {
            if ("layout/friend_item_0".equals(tag)) return new FriendItemBindingImpl(component, view);
        } else if (layoutId == R.layout.friend_location_activity) {
            if ("layout/friend_location_activity_0".equals(tag)) return new FriendLocationActivityBindingImpl(component, view);
        } else if (layoutId == R.layout.friend_location_fragment) {
            if ("layout/friend_location_fragment_0".equals(tag)) return new FriendLocationFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.friend_mgr_activity) {
            if ("layout/friend_mgr_activity_0".equals(tag)) return new FriendMgrActivityBindingImpl(component, view);
        } else if (layoutId == R.layout.friend_path_fragment) {
            if ("layout/friend_path_fragment_0".equals(tag)) return new FriendPathFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.location_fragment) {
            if ("layout/location_fragment_0".equals(tag)) return new LocationFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.login_activity) {
            if ("layout/login_activity_0".equals(tag)) return new LoginActivityBindingImpl(component, view);
        } else if (layoutId == R.layout.main_activity) {
            if ("layout/main_activity_0".equals(tag)) return new MainActivityBindingImpl(component, view);
        } else if (layoutId == R.layout.mine_fragment) {
            if ("layout/mine_fragment_0".equals(tag)) return new MineFragmentBindingImpl(component, view);
        } else {
            // An unknown layout id is not an error; null tells the caller that no binding exists
            // for that layout.
            return null;
        }
        // Reached only when layoutId matched a branch but the view's tag did not match that
        // layout.
        throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null; // only for <merge> roots; none here
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both map to 0. Resource ids are never 0, so callers can test for
        // it.
        if (tag == null) return 0;
        switch (tag) {
            case "layout/added_friend_item_0": return R.layout.added_friend_item;
            case "layout/friend_fragment_0": return R.layout.friend_fragment;
            case "layout/friend_item_0": return R.layout.friend_item;
            case "layout/friend_location_activity_0": return R.layout.friend_location_activity;
            case "layout/friend_location_fragment_0": return R.layout.friend_location_fragment;
            case "layout/friend_mgr_activity_0": return R.layout.friend_mgr_activity;
            case "layout/friend_path_fragment_0": return R.layout.friend_path_fragment;
            case "layout/location_fragment_0": return R.layout.location_fragment;
            case "layout/login_activity_0": return R.layout.login_activity;
            case "layout/main_activity_0": return R.layout.main_activity;
            case "layout/mine_fragment_0": return R.layout.mine_fragment;
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only the five ids declared in BR have names; any other id returns null. BR.viewModel is
        // 7, so ids 4 to 6 fall through to default.
        switch (id) {
            case BR._all: return "_all";
            case BR.text: return "text";
            case BR.observed: return "observed";
            case BR.item: return "item";
            case BR.viewModel: return "viewModel";
            default: return null;
        }
    }
}
