// Stand-in for androidx.viewbinding:viewbinding (not served by any registry here): the lookup
// helper that the hand-written bindings call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Helpers for bindings.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Searches the children of rootView (not rootView itself), depth first, for a view with the
     * id; null when rootView is no ViewGroup or no child has it.
     */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
