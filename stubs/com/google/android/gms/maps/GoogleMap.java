// Stand-in for com.google.android.gms.maps.GoogleMap (Google Play services maps), which needs the
// Play services app: the map's camera, settings and listeners, without map tiles.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * The map shown by a SupportMapFragment. It keeps its camera position, which starts at (0, 0) at
 * zoom 2 and changes on moveCamera; the camera-idle listener is called on the main thread once
 * when the map is ready and after each move.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;

    /** Called when the camera has stopped moving. */
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final View mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition =
            new CameraPosition.Builder().target(new LatLng(0, 0)).zoom(2f).build();
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap(View mapView) {
        this.mapView = mapView;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.move.apply(cameraPosition, mapView.getWidth(), mapView.getHeight(),
                mapView.getResources().getDisplayMetrics().density);
        dispatchCameraIdle();
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /** Keeps the map's controls and logo this many pixels in from each edge. */
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    /** Calls the camera-idle listener set at that time, after what the main thread has queued. */
    void dispatchCameraIdle() {
        mainHandler.post(() -> {
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }
}
