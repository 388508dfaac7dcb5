// Stand-in for androidx.viewbinding (not served here): the interface of the hand-written bindings.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
