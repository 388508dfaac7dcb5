// Stand-in for androidx.viewbinding:viewbinding (not served by any registry here): the interface
// that the hand-written bindings implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A binding of one layout: gives its root view.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
