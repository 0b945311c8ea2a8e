/*
 * Lets the shop owner set the store's name, address and map point, then posts them as a multipart
 * form to the shop update endpoint. initView fills the form from the stored login info, places a
 * marker when the stored coordinates are not both zero, and asks once for the device location.
 * setPoint is the one place that moves mPoint, the marker and the camera, whether the point comes
 * from a map tap, the stored shop or the first location fix. After a reply with code 100 the
 * stored login info takes the new values and the authentication form opens with the same type.
 */
package com.example.administrator.conveniencestore.model.authentication.store.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.administrator.conveniencestore.Contracts;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.authentication.authentication.AuthenticationActivity;
import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.bean.ShopUpBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.example.penglibrary.utils.OkHttpEngine;
import com.google.gson.Gson;
import com.valvivo.library.BaseApp;
import com.valvivo.library.base.BaseActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Response;

/**
 * The store's name, address and place on the map (a tap on the map moves it; without one the
 * current location is taken), sent to shop/update with flag "a"; then the authentication form with
 * the same type ("未认证" or "修改").
 */
public class MapViewActivity extends BaseActivity implements AMapLocationListener {

    private MapView mMapView;
    private AMap mAMap;
    private Marker mMarker;
    /**
     * The store's chosen point: null until a tap, the stored shop or a location fix sets it, and
     * required before saving.
     */
    private LatLng mPoint;
    private AMapLocationClient mLocationClient;
    private EditText etName;
    private EditText etAddress;
    private TextView tvLocation;
    /**
     * Passed on unchanged to the authentication form; "修改" also switches the title.
     */
    private String mType;

    public static Intent newInstance(Context context, String type) {
        return new Intent(context, MapViewActivity.class).putExtra("type", type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.map_view;
    }

    @Override
    protected void parseIntentData(Intent intent, boolean isFromNewIntent) {
        super.parseIntentData(intent, isFromNewIntent);
        mType = intent.getStringExtra("type");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("修改".equals(mType) ? R.string.map_title_modify : R.string.map_title);
        etName = findViewById(R.id.et_store_name);
        etAddress = findViewById(R.id.et_store_address);
        tvLocation = findViewById(R.id.tv_location);
        mMapView = findViewById(R.id.map_view);
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        // A tap anywhere on the map replaces the current point, even one taken from the stored
        // shop or a fix.
        mAMap.setOnMapClickListener(this::setPoint);
        Loginbean.ExtendBean.ShopBean shop = LocalDataManager.getInstance().getLoginInfo().getExtend().getShop();
        etName.setText(shop.getSname());
        etAddress.setText(shop.getSaddress());
        // (0, 0) is treated as unset; a point with only one zero coordinate is still placed.
        if (shop.getSlatitude() != 0 || shop.getSlongtitude() != 0) {
            setPoint(new LatLng(shop.getSlatitude(), shop.getSlongtitude()));
        }
        // If the client cannot be set up, the label says no location and only a tap or the stored
        // point can set mPoint.
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            // One fix is asked for, with an address, so onLocationChanged can fill an empty
            // address field.
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(this);
            mLocationClient.startLocation();
        } catch (Exception e) {
            tvLocation.setText(R.string.map_no_location);
        }
    }

    /** A location fix: taken as the store's place unless one is already there. */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // A failed fix only changes the label, and only while no point is set, so it never hides a
        // point already chosen.
        if (location == null || location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            if (mPoint == null) {
                tvLocation.setText(R.string.map_no_location);
            }
            return;
        }
        // A fix never overrides a point already set by the stored shop or a tap.
        if (mPoint == null) {
            setPoint(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        // The address from the fix fills the field only when the user left it empty.
        if (TextUtils.isEmpty(etAddress.getText()) && !TextUtils.isEmpty(location.getAddress())) {
            etAddress.setText(location.getAddress());
        }
    }

    private void setPoint(LatLng point) {
        mPoint = point;
        if (mMarker == null) {
            // The icon is a plain 24×24 red square, built once with the first marker; later points
            // only move that marker.
            Bitmap dot = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
            dot.eraseColor(Color.RED);
            mMarker = mAMap.addMarker(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromBitmap(dot)));
        } else {
            mMarker.setPosition(point);
        }
        // Zoom level 16 is applied on every point, so a tap also resets the zoom.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
        // The format gets longitude first, then latitude.
        tvLocation.setText(getString(R.string.map_location, point.longitude, point.latitude));
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        subscribeClick(findViewById(R.id.iv_back), o -> onBackPressedSupport());
        subscribeClick(findViewById(R.id.bt_next), o -> {
            // Checks run in order and stop at the first failure: name, then address, then point;
            // text of only spaces counts as empty.
            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                showToast("请填写店铺名称");
            } else if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                showToast("请填写店铺地址");
            } else if (mPoint == null) {
                showToast("请在地图上点选店铺位置");
            } else {
                save();
            }
        });
    }

    private void save() {
        showLoadingDialog("请稍后");
        Loginbean loginbean = LocalDataManager.getInstance().getLoginInfo();
        // The trimmed texts are sent, and flag "a" goes with every save from this screen.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("sid", String.valueOf(loginbean.getExtend().getShop().getSid()))
                .addFormDataPart("flag", "a")
                .addFormDataPart("sname", etName.getText().toString().trim())
                .addFormDataPart("saddress", etAddress.getText().toString().trim())
                .addFormDataPart("slongtitude", String.valueOf(mPoint.longitude))
                .addFormDataPart("slatitude", String.valueOf(mPoint.latitude))
                .build();
        OkHttpEngine.getInstance().sendMultipartCall(((BaseApp) BaseApp.getAppContext()).setBaseUrl() + Contracts.SHOP_UPDATE, body)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(() -> {
                            dismissLoadingDialog();
                            showToast("网络错误,请重试");
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Parsed on the network thread, then the result is handed to the UI
                        // thread.
                        ShopUpBean bean = new Gson().fromJson(response.body().string(), ShopUpBean.class);
                        runOnUiThread(() -> {
                            dismissLoadingDialog();
                            // Only code 100 counts as success; any other code or a null bean
                            // leaves the stored data as it was.
                            if (bean != null && bean.getCode() == 100) {
                                // The stored login info is given the same values that were posted
                                // and saved again through LocalDataManager.
                                Loginbean.ExtendBean.ShopBean shop = loginbean.getExtend().getShop();
                                shop.setSname(etName.getText().toString().trim());
                                shop.setSaddress(etAddress.getText().toString().trim());
                                shop.setSlongtitude(mPoint.longitude);
                                shop.setSlatitude(mPoint.latitude);
                                LocalDataManager.getInstance().saveLoginInfo(loginbean);
                                startActivity(AuthenticationActivity.onCreateIntent(mContext, mType));
                                finish();
                            } else {
                                showToast("保存失败,请重试");
                            }
                        });
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets the activity's lifecycle calls, here and in onPause,
        // onSaveInstanceState and onDestroy.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The client is null when its constructor threw; otherwise it is stopped and destroyed
        // before the map view.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }
}
