/*
 * Shows a location to share in the chat, or one already shared. initData picks the mode from the
 * "latitude" extra. Without it, showMyLocation takes the newest last known fix from the enabled
 * providers. It then asks the geocoder for an address on a worker thread and posts the result back
 * to the UI thread. The send button returns the two coordinate fields and the trimmed address
 * text.
 */
package cn.evravex.app;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.titlebar.DefaultTitlebar;
import cn.evravex.app.base.BaseActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * A location for the chat. Started without extras it picks the phone's last known location, with
 * its address from the geocoder when one answers (the address stays editable), and "send" returns
 * latitude, longitude and address with RESULT_OK. Started with those extras it shows them.
 */
public class BaiduMapActivity extends BaseActivity {

    private TextView tv_location;
    private EditText et_address;
    private TextView tv_send;

    /**
     * Filled either from the incoming extras or from the device fix. Send returns them as they
     * stand, and they stay 0 when no fix was found.
     */
    private double latitude;
    private double longitude;

    @Override
    public void initContent(Bundle savedInstanceState) {
        setContent(R.layout.activity_baidumap);
    }

    @Override
    public BaseTitlebar initTitlebar() {
        return new DefaultTitlebar.Builder(this)
                .setTitle("位置信息")
                .setLineHeight(1)
                .setBackImage(R.drawable.arrow_back_blue)
                .create();
    }

    @Override
    public void initView() {
        tv_location = findViewById(R.id.tv_location);
        et_address = findViewById(R.id.et_address);
        tv_send = findViewById(R.id.tv_send);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is taken from the edit field at tap time, so any text the user typed
                // replaces the geocoded one.
                Intent intent = new Intent();
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("address", et_address.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Only the "latitude" key picks the viewing mode. A missing "longitude" then reads as 0.
        if (intent.hasExtra("latitude")) {
            latitude = intent.getDoubleExtra("latitude", 0);
            longitude = intent.getDoubleExtra("longitude", 0);
            showLocation();
            et_address.setText(intent.getStringExtra("address"));
            // In viewing mode the address is read-only and send is hidden, so this screen returns
            // no result.
            et_address.setEnabled(false);
            tv_send.setVisibility(View.GONE);
        } else {
            showMyLocation();
        }
    }

    private void showLocation() {
        // Locale.US keeps a dot as the decimal separator. For example, 39.9042 and 116.4074 show
        // as "39.904200, 116.407400".
        tv_location.setText(String.format(Locale.US, "%.6f, %.6f", latitude, longitude));
    }

    /** Send stays off until a location is known. */
    private void showMyLocation() {
        tv_send.setEnabled(false);
        Location location = lastKnownLocation();
        if (location == null) {
            tv_location.setText(R.string.unable_to_get_loaction);
            return;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // Send is enabled as soon as coordinates exist, so it can be used before the address
        // arrives.
        showLocation();
        tv_send.setEnabled(true);
        // The geocoder may go to the network, so it is asked off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The background thread reads the fields that were just set on the main thread.
                // Nothing else writes them in this mode.
                final String address = addressOf(latitude, longitude);
                if (address == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The geocoded address fills the field only if it is still empty, so text
                        // the user has already typed is never overwritten.
                        if (TextUtils.isEmpty(et_address.getText())) et_address.setText(address);
                    }
                });
            }
        }).start();
    }

    /** The newest last known location of the enabled providers; none without the permission. */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location best = null;
        try {
            // Only enabled providers are asked. A provider with no cached fix returns null and is
            // skipped.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // The fix with the largest getTime wins. On a tie, the first provider seen is
                // kept.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // Thrown when the location permission is not granted. The caller then shows the
            // unable-to-locate text.
            return null;
        }
        return best;
    }

    private String addressOf(double latitude, double longitude) {
        // Without a geocoder backend there is no address, and the field stays blank for the user
        // to fill in.
        if (!Geocoder.isPresent()) return null;
        try {
            // One result is enough, since only the first line of the first address is used.
            List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) return null;
            return addresses.get(0).getAddressLine(0);
        } catch (IOException e) {
            return null;
        }
    }
}
