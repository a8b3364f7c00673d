// Stand-in internals (not a Google Maps SDK class): the plain view that SupportMapFragment shows in
// place of Google's map. It draws its GoogleMap with a Web-Mercator projection around the camera
// (a world of 256 * 2^zoom dp, no tiles: a plain background whose colour tells the map type),
// then circles, polylines, markers and the open info window, and turns touches into the map's
// clicks and marker drags.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.StandInAccess;

import java.util.List;

final class StandInMapView extends View {
    private static final double MAX_LAT = 85.05112878, EARTH_RADIUS = 6378137;

    final GoogleMap map;
    private final float dp;
    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable longPress = this::startDrag;

    private Marker infoMarker;   // the marker whose info window infoView shows
    private View infoView;       // measured and laid out, null: none or to be built again

    private float downX, downY;
    private Marker pressed;      // the draggable marker under the finger, until the long press
    private Marker dragged;      // the marker being dragged
    private float dragDx, dragDy;   // from the finger to the dragged marker's point
    private boolean moved;

    StandInMapView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        dp = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- projection: world coordinates run from 0 to 1, west to east and north to south ----

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LAT, Math.min(MAX_LAT, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng fromWorld(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    /** Pixels of the whole world at the camera's zoom. */
    private double scale() {
        return 256 * dp * Math.pow(2, map.cameraZoom);
    }

    PointF toScreen(LatLng p) {
        LatLng t = map.cameraTarget;
        return new PointF((float) (getWidth() / 2f + (worldX(p.longitude) - worldX(t.longitude)) * scale()),
                (float) (getHeight() / 2f + (worldY(p.latitude) - worldY(t.latitude)) * scale()));
    }

    LatLng fromScreen(float x, float y) {
        return offset(map.cameraTarget, x - getWidth() / 2f, y - getHeight() / 2f);
    }

    private LatLng offset(LatLng from, float dx, float dy) {
        return fromWorld(worldX(from.longitude) + dx / scale(), worldY(from.latitude) + dy / scale());
    }

    // ---- drawing ----

    /** The map changed: build the info window again and draw. */
    void refresh() {
        infoView = null;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map.view == this && getWidth() > 0 && getHeight() > 0) map.onViewLaidOut();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background is one flat colour per map type, with no tiles, roads, labels or imagery,
        // unlike Google's map, which draws map tiles for its types; every type other than normal
        // and satellite gets the same pale blue here.
        canvas.drawColor(map.mapType == GoogleMap.MAP_TYPE_NORMAL ? Color.rgb(0xE8, 0xE6, 0xDF)
                : map.mapType == GoogleMap.MAP_TYPE_SATELLITE ? Color.rgb(0x4A, 0x55, 0x2E) : Color.rgb(0xC9, 0xDC, 0xE8));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Circle c : map.circles) {
            LatLng center = StandInAccess.center(c);
            if (center == null) continue;
            double metresPerPixel = Math.cos(Math.toRadians(center.latitude)) * 2 * Math.PI * EARTH_RADIUS / scale();
            PointF p = toScreen(center);
            paint.setColor(StandInAccess.strokeColor(c));
            paint.setStrokeWidth(2 * dp);
            canvas.drawCircle(p.x, p.y, (float) (StandInAccess.radius(c) / metresPerPixel), paint);
        }
        for (Polyline line : map.polylines) {
            path.rewind();
            List<LatLng> points = line.getPoints();
            for (int i = 0; i < points.size(); i++) {
                PointF p = toScreen(points.get(i));
                if (i == 0) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            paint.setColor(StandInAccess.color(line));
            paint.setStrokeWidth(StandInAccess.width(line));
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker m : map.markers) drawMarker(canvas, m);
        if (map.myLocationEnabled && map.myLocation != null) {
            PointF p = toScreen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 8 * dp, paint);
            paint.setColor(Color.rgb(0x42, 0x85, 0xF4));
            canvas.drawCircle(p.x, p.y, 6 * dp, paint);
        }
        View info = openInfoWindow();
        if (info != null) {
            RectF box = infoBox(info);
            canvas.save();
            canvas.translate(box.left, box.top);
            info.draw(canvas);
            canvas.restore();
        }
    }

    /** Its icon anchored bottom-centre at its point, else a plain red pin. */
    private void drawMarker(Canvas canvas, Marker m) {
        PointF p = toScreen(m.getPosition());
        Bitmap icon = StandInAccess.icon(m);
        if (icon != null) {
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
            return;
        }
        path.rewind();
        path.moveTo(p.x - 7 * dp, p.y - 13 * dp);
        path.lineTo(p.x + 7 * dp, p.y - 13 * dp);
        path.lineTo(p.x, p.y);
        path.close();
        paint.setColor(Color.rgb(0xDB, 0x44, 0x37));
        canvas.drawPath(path, paint);
        canvas.drawCircle(p.x, p.y - 17 * dp, 8 * dp, paint);
        paint.setColor(Color.rgb(0x8B, 0x1A, 0x10));
        canvas.drawCircle(p.x, p.y - 17 * dp, 3 * dp, paint);
    }

    private RectF markerBox(Marker m) {
        PointF p = toScreen(m.getPosition());
        Bitmap icon = StandInAccess.icon(m);
        float w = icon != null ? icon.getWidth() : 16 * dp, h = icon != null ? icon.getHeight() : 25 * dp;
        return new RectF(p.x - w / 2, p.y - h, p.x + w / 2, p.y);
    }

    /** The open info window's view, measured and laid out; null when no window is open. */
    private View openInfoWindow() {
        Marker open = null;
        for (Marker m : map.markers) if (StandInAccess.isInfoWindowShown(m)) open = m;
        if (open != infoMarker) infoView = null;
        infoMarker = open;
        if (open == null || infoView != null) return infoView;
        GoogleMap.InfoWindowAdapter adapter = map.infoWindowAdapter;
        View v = adapter == null ? null : adapter.getInfoWindow(open);
        if (v == null) {
            View contents = adapter == null ? null : adapter.getInfoContents(open);
            if (contents == null && open.getTitle() == null) return null;
            if (contents == null) {
                TextView title = new TextView(getContext());
                title.setText(open.getTitle());
                title.setTextColor(Color.BLACK);
                contents = title;
            }
            if (contents.getParent() instanceof ViewGroup) ((ViewGroup) contents.getParent()).removeView(contents);
            FrameLayout frame = new FrameLayout(getContext());
            frame.setBackgroundColor(Color.WHITE);
            frame.setPadding((int) (8 * dp), (int) (6 * dp), (int) (8 * dp), (int) (6 * dp));
            frame.addView(contents);
            v = frame;
        }
        v.measure(getWidth() > 0 ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST) : MeasureSpec.UNSPECIFIED,
                MeasureSpec.UNSPECIFIED);
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        infoView = v;
        return v;
    }

    /** Centred above its marker. */
    private RectF infoBox(View info) {
        RectF marker = markerBox(infoMarker);
        float left = marker.centerX() - info.getWidth() / 2f, bottom = marker.top - 2 * dp;
        return new RectF(left, bottom - info.getHeight(), left + info.getWidth(), bottom);
    }

    // ---- touch: taps, long press and drag of a draggable marker ----

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                dragged = null;
                pressed = null;
                Marker m = markerAt(x, y);
                if (m != null && StandInAccess.isDraggable(m)) {
                    pressed = m;
                    main.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                return true;
            // A finger that is not dragging a marker only cancels the tap and the long press here:
            // the camera never pans, and only the first pointer's position is read, so there is no
            // pinch zoom either, unlike Google's map, which pans and zooms with these gestures.
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    StandInAccess.setPosition(dragged, fromScreen(x + dragDx, y + dragDy));
                    if (map.onMarkerDragListener != null) map.onMarkerDragListener.onMarkerDrag(dragged);
                    refresh();
                } else if (Math.hypot(x - downX, y - downY) > touchSlop) {
                    // a move is no tap and no long press
                    moved = true;
                    main.removeCallbacks(longPress);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                main.removeCallbacks(longPress);
                if (dragged != null) {
                    Marker done = dragged;
                    dragged = null;
                    if (map.onMarkerDragListener != null) map.onMarkerDragListener.onMarkerDragEnd(done);
                    refresh();
                } else if (!moved && e.getActionMasked() == MotionEvent.ACTION_UP) {
                    tap(x, y);
                }
                pressed = null;
                return true;
            default:
                return true;
        }
    }

    private void startDrag() {
        if (pressed == null || !map.markers.contains(pressed)) return;
        dragged = pressed;
        pressed = null;
        PointF p = toScreen(dragged.getPosition());
        dragDx = p.x - downX;
        dragDy = p.y - downY;
        if (map.onMarkerDragListener != null) map.onMarkerDragListener.onMarkerDragStart(dragged);
        refresh();
    }

    /** The topmost marker whose drawing covers the point, or null. */
    private Marker markerAt(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            if (markerBox(map.markers.get(i)).contains(x, y)) return map.markers.get(i);
        }
        return null;
    }

    private void tap(float x, float y) {
        View info = openInfoWindow();
        if (info != null && infoBox(info).contains(x, y)) {
            if (map.onInfoWindowClickListener != null) map.onInfoWindowClickListener.onInfoWindowClick(infoMarker);
            return;
        }
        Marker marker = markerAt(x, y);
        if (marker != null) {
            if (map.onMarkerClickListener != null && map.onMarkerClickListener.onMarkerClick(marker)) return;
            marker.showInfoWindow();
            map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
            return;
        }
        for (int i = map.polylines.size() - 1; i >= 0; i--) {
            Polyline line = map.polylines.get(i);
            if (StandInAccess.isClickable(line) && near(line, x, y, StandInAccess.width(line) / 2 + 6 * dp)) {
                if (map.onPolylineClickListener != null) map.onPolylineClickListener.onPolylineClick(line);
                return;
            }
        }
        if (infoMarker != null) infoMarker.hideInfoWindow();
        if (map.onMapClickListener != null) map.onMapClickListener.onMapClick(fromScreen(x, y));
    }

    /** Whether the point is within the distance of a segment of the line. */
    private boolean near(Polyline line, float x, float y, float distance) {
        List<LatLng> points = line.getPoints();
        for (int i = 0; i + 1 < points.size(); i++) {
            PointF a = toScreen(points.get(i)), b = toScreen(points.get(i + 1));
            float dx = b.x - a.x, dy = b.y - a.y;
            float len2 = dx * dx + dy * dy;
            float t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / len2));
            if (Math.hypot(x - (a.x + t * dx), y - (a.y + t * dy)) <= distance) return true;
        }
        return false;
    }
}
