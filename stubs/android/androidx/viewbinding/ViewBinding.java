/*
 * Replacement for androidx.viewbinding (the view binding runtime), which no registry here serves:
 * written from the databinding classes that use it.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A class that holds typed references to the views of one layout.
 */
public interface ViewBinding {
    /** The outermost view of the bound layout. */
    @NonNull
    View getRoot();
}
