/*
 * Static helpers shared by callers. They cover an update prompt that compares server version
 * strings with the installed versionName, a connectivity check, a plain alert and one shared
 * progress dialog. They also give the screen size, the distance between two coordinates,
 * GMT-to-local time formatting and word capitalization. The progress dialog is kept in a static
 * field, so showing a new one replaces the last, and dismissing closes whichever was shown most
 * recently.
 */
package com.lanrinia.lstrip.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrinia.lstrip.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CommonFunction {

    /**
     * Only one progress dialog is tracked at a time; it keeps a reference to the Context it was
     * created with.
     */
    private static ProgressDialog progressDialog;
    /**
     * Versions are compared as doubles, so "1.10" parses as 1.1 and counts as lower than "1.9". A
     * non-numeric version, a missing view or any other failure is caught and shown as the generic
     * error toast.
     */
    public static void showLatestVersionDialog(Context context, String url, String forceUpdateVersion,
                                               String latestVersion){

        try{
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.latest_version_update);
            dialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
            final View btnUpdate = dialog.findViewById(R.id.btnUpdate);
            btnUpdate.setOnClickListener(v -> {
                dialog.dismiss();
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(browserIntent);
            });

            final View ivClose = dialog.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(v -> dialog.dismiss());
            // A forced version of 0 hides the forced-update notice, while the dialog can still
            // appear for a newer latest version.
            if(Double.parseDouble(forceUpdateVersion)==0){
                dialog.findViewById(R.id.tvForceUpdate).setVisibility(View.GONE);
            }

            PackageInfo pInfo;
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            TextView tvVersion = (TextView)dialog.findViewById(R.id.tvVersion);
            // The forced version is checked first. With installed 2.0, forced "2.1" and latest
            // "3.0", the dialog shows 2.1. If neither is higher than the installed version, the
            // dialog is built but never shown.
            if(Double.parseDouble(forceUpdateVersion)>Double.parseDouble(pInfo.versionName)){
                tvVersion.setText(context.getString(R.string.v)+" "+forceUpdateVersion);
                dialog.show();

            }else if(Double.parseDouble(latestVersion)>Double.parseDouble(pInfo.versionName)){
                tvVersion.setText(context.getString(R.string.v)+" "+latestVersion);
                dialog.show();
            }

        }catch (Exception e){
            Toast.makeText(context, context.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when there is an active network and it reports connected, so no network at
     * all gives false.
     */
    public static boolean isInternetAvailable(Context mContext){
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    public static void showAlertDialog(Context mContext, String msg){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(msg)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });
        builder.create();
        builder.show();
    }

    public static void showProgressDialog(Context context){
        if (progressDialog != null) {
            // The earlier dialog is closed before the field is replaced, so it is not left on
            // screen without a reference.
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(context);
        // It cannot be cancelled by the user, so only dismissProgressDialog removes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    public static void dismissProgressDialog(){
        // The field is not cleared, so repeated calls just dismiss the same dialog again.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    /**
     * Pixel size of the default display as reported by WindowManager; getHeight below works the
     * same way.
     */
    public static int getWidth(Context context) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getHeight(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Returns meters, because Location.distanceTo measures in meters, widened from float to
     * double. Any exception gives 0, which looks the same as two identical points. The provider
     * strings are only labels.
     */
    public static double calcDistance(double currentLatitude, double currentLongitude, double stopLatitude, double stopLongitude) {
        double distance = 0;
        try {
            Location startPoint=new Location("locationA");
            startPoint.setLatitude(currentLatitude);
            startPoint.setLongitude(currentLongitude);

            Location endPoint=new Location("locationB");
            endPoint.setLatitude(stopLatitude);
            endPoint.setLongitude(stopLongitude);

            distance = startPoint.distanceTo(endPoint);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return distance;
    }

    /**
     * Input is "yyyy-MM-dd HH:mm:ss" read as GMT. Output is 12-hour "hh:mm a" in the device's time
     * zone, so "14:05:00" GMT shows as "02:05" pm on a GMT device. Other input is returned as it is.
     */
    public static String gmtToLocalTime(String time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            return time;
        }
        // Locale.UK fixes the language of the am/pm marker whatever the device language. No time
        // zone is set, so the output uses the device default.
        SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.UK);
        return formatter.format(date);
    }
    /**
     * Trims and lowercases the text, then uppercases each letter that follows a non-letter or
     * starts the string. For example, "  mary-ANN o'neil " becomes "Mary-Ann O'Neil". Digits also
     * count as separators, so "3rd" becomes "3Rd".
     */
    public static String capitalizeEveryFirstLetter(String name) {

        char[] chars =name.trim().toLowerCase().toCharArray();

        boolean space=true;

        int i;

        for (i = 0; i < chars.length; i++) {
            char ch=chars[i];

            if  ( Character.isLetter(ch) ) {
                if (space) {
                    chars[i]=Character.toUpperCase(ch);
                    space=false;
                }

            }
            else {
                space=true;}

        }

        String txt = String.valueOf(chars);
        return txt;

    }
}
