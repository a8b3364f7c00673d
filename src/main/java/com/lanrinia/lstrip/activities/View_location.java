/*
 * Shows one child's pickup and drop-off points on a map, reading both coordinate pairs and a name
 * from string extras in onCreate. onMapReady stores the map and places a red pickup marker. The
 * select_type button then switches between the drop-off and pickup points through setmap, which
 * needs that stored map. Both routes render the marker_layout view into a bitmap with
 * createDrawableFromView and use it as the marker icon. Tapping the logo image opens
 * loaction_capture_search with from_view_location set, so that screen reruns the last stored
 * search.
 */
package com.lanrinia.lstrip.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lanrinia.lstrip.R;
import com.lanrinia.lstrip.session.UserSession;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class View_location extends AppCompatActivity implements OnMapReadyCallback {
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;
    private TextView view_loc_name;
    private Double pickup_lat;
    private Double pickup_lon;
    private Double dropoff_lat;
    private Double dropoff_long;
    private Button select_type;
    /**
     * True while the pickup point is the one on show; it starts true because onMapReady draws the
     * pickup marker first.
     */
    private Boolean pickup=true;
    private UserSession session;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_location);

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.view_loc);
        mapFragment.getMapAsync(this);
        session=new UserSession(this);
      view_loc_name= (TextView) findViewById(R.id.view_loc_name) ;
        Glide.with(this).load(session.getSchoolLogo()).into((ImageView) findViewById(R.id.imageView2));
      // Each of the four coordinate extras must be present and hold numeric text, because
      // Double.parseDouble throws on a missing or malformed value before any map is drawn.
      pickup_lat=Double.parseDouble(getIntent().getStringExtra("pickup_lat"));
      pickup_lon=Double.parseDouble(getIntent().getStringExtra("pickup_lon"));
      dropoff_lat=Double.parseDouble(getIntent().getStringExtra("dropoff_lat"));
      dropoff_long=Double.parseDouble(getIntent().getStringExtra("dropoff_lon"));
      view_loc_name.setText(getIntent().getStringExtra("name"));
        findViewById(R.id.imageView2).setOnClickListener(   new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting from_view_location to "yes" makes the search screen repeat the search
                // saved in the session instead of opening empty.
                Intent intent_close=new Intent(getApplicationContext(),loaction_capture_search.class);
                intent_close.putExtra("from_view_location","yes");
                startActivity(intent_close);

            }
        });

        Log.w("PICKUP_lat",pickup_lat.toString());
        Log.w("drop off_lat",dropoff_lat.toString());
        Log.w("PICKUP_lon",pickup_lon.toString());
        Log.w("drop off_lon",dropoff_long.toString());
        select_type=(Button)findViewById(R.id.select_type);
        select_type.setOnClickListener(   new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first click pickup is true, so the drop-off point is shown in yellow and
                // the label becomes "VIEW PICK UP". The next click returns to the pickup point and
                // sets the label to "VIEW DROP OFF".
                if(pickup)
                {
                    select_type.setText("VIEW PICK UP");
                    pickup=false;
                    setmap(dropoff_lat,dropoff_long,"Drop off");

                }else
                {
                    pickup=true;
                    select_type.setText("VIEW DROP OFF");
                    setmap(pickup_lat,pickup_lon,"Pick up");
                }
            }
        });
    }

    public void setmap(Double atitude, Double longitude,String title) {
        // Before the map is ready there is nothing to draw on; onMapReady shows the pickup point.
        if (mMap == null) return;
        LatLng atitude_longi =new LatLng(atitude,longitude);
        final View marker_layout = ((LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.marker_layout, null);
        ImageView marker_image=(ImageView) marker_layout.findViewById(R.id.marker_image);
        // Only the exact title "Pick up" gets the red icon. Any other title gets the yellow icon
        // and a yellow circle behind num_txt.
        if(title.equals("Pick up")) {
            marker_image.setImageResource(R.drawable.ic_baseline_location_red);
        }  else{
            marker_image.setImageResource(R.drawable.ic_baseline_location_yellow);
            marker_layout.findViewById(R.id.num_txt).setBackgroundResource(R.drawable.circle_textview_yellow);
        }
        // Each call adds a marker and removes none, so earlier markers stay on the map. The camera
        // then centres on the new point at zoom 14.
        mMap.addMarker(new MarkerOptions().position(atitude_longi).title(title)
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker_layout))));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(atitude_longi, 14));

    }
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        final View marker_layout = ((LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.marker_layout, null);
        ImageView marker_image=(ImageView) marker_layout.findViewById(R.id.marker_image);
        marker_image.setImageResource(R.drawable.ic_baseline_location_red);
        LatLng pickup_location =new LatLng(pickup_lat,pickup_lon);
        mMap.addMarker(new MarkerOptions().position(pickup_location).title("Pick Up")
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker_layout))));
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pickup_location, 14));
    }

    /**
     * Renders a view that is not attached to any window into a bitmap. The raw screen pixel counts
     * passed to measure carry no mode bits, so they act as UNSPECIFIED specs and the view takes
     * its content's own size, which then sizes the ARGB_8888 bitmap so transparency is kept. The
     * context must be an Activity, since it is cast to reach the window manager.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }
}
