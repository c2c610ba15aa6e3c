/*
 * Holds typed references to the views of the camera layout. inflate creates that layout and hands
 * it to bind, which looks up the one required child by ID and wraps it together with the root. A
 * missing child stops binding with a NullPointerException that names the resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cjt2325.cameralibrary.JCameraView;

import com.daldeLia.telegram.R;

public final class CameraBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final JCameraView cameraView;

    public CameraBinding(FrameLayout rootView, JCameraView cameraView) {
        this.rootView = rootView;
        this.cameraView = cameraView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets parent supply layout parameters without adding the view; adding, if
        // asked, happens on the next line.
        View root = inflater.inflate(R.layout.camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraBinding bind(@NonNull View rootView) {
        int id = R.id.camera_view;
        JCameraView cameraView = ViewBindings.findChildViewById(rootView, id);
        if (cameraView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new CameraBinding((FrameLayout) rootView, cameraView);
    }
}
