/*
 * Shows a map centred on the device position with nearby chat users as avatar markers, and sends
 * one voucher, identified by the "vid" intent extra, to all of those users. initView prepares the
 * map, registers listeners, starts a location request and asks the presenter for chat users,
 * passing the shop's stored longitude and latitude. The presenter answers through setChatListBean,
 * which stores the list and adds a marker per user. The send button joins every stored id into one
 * string for sendVoucherToUsers, whose reply returns through setSendVoucherToUsersBean. MapView
 * lifecycle calls are forwarded from the activity callbacks.
 */
package com.example.administrator.conveniencestore.model.supermarket.daijinquan.send;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.administrator.conveniencestore.widget.YAlertDialog;
import com.example.penglibrary.bean.GetChatUserBean;
import com.example.penglibrary.bean.SendVoucherToUsersBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.google.gson.Gson;
import com.valvivo.library.base.BaseActivity;
import com.valvivo.library.glide.GlideCircleTransform;

import java.util.List;

public class SendActivity extends BaseActivity<SendPresenter, SendModel> implements SendContract.View {

    private AMap mAMap;
    private UiSettings mUiSettings;
    private ObjectAnimator mTransAnimator;
    private Marker mLocationGpsMarker;
    private Marker mSelectByListMarker;
    private Marker currentMarker;
    private Gson gson;
    @BindView(R.id.rlQf)
    RelativeLayout rlQf;
    // 定位
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    /**
     * Set to false after a successful location result, so the first camera change that finishes
     * afterwards, normally the recentring that result starts, only flips it back to true; any map
     * tap also sets it true.
     */
    private boolean isSearchData = false;
    //视角缩放
    private float zoom = 16f;
    private AMapLocationClient locationClient = null;
    private AMapLocationListener mAMapLocationListener;
    /**
     * Last successful location result; stays null until a callback with error code 0 arrives, and
     * the camera listener ignores changes while it is null.
     */
    private AMapLocation location;
    /**
     * Null until the presenter delivers users; the send button checks for null or empty before
     * offering to send.
     */
    private List<GetChatUserBean.ExtendBean.ChatListBean> chatUsers;
    /**
     * Reused for every send and cleared before each join.
     */
    private StringBuffer uids = new StringBuffer();
    private String vid;
    @BindView(R.id.map)
    MapView mMapView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_map;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Order matters here. initDatas creates mAMap, which initListener uses. initListener
        // creates mAMapLocationListener, which initLocation attaches when startLocation first
        // builds the client. Before initListener runs, that listener is still null.
        initDatas(savedInstanceState);
        rlQf.setVisibility(View.VISIBLE);

        initListener();
        startLocation();
        // Coordinates become strings by concatenation with an empty string, longitude first, then
        // latitude.
        mPresenter.getChatUser(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSlongtitude() + "", LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSlatitude() + "", "3");
    }


    /**
     * 初始化数据
     */
    private void initDatas(Bundle savedInstanceState) {
        // MapView must receive onCreate with the saved state before getMap is used; the built-in
        // zoom and my-location buttons are hidden and the map's own location layer stays off,
        // since this screen draws its own marker.
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mUiSettings = mAMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setScaleControlsEnabled(true);
        mAMap.setMyLocationEnabled(false);
        gson = new Gson();
    }

    private void initListener() {
        // The send button needs a loaded, non-empty user list, otherwise it only shows a toast; in
        // the dialog the negative button confirms and the positive button cancels.
        rlQf.setOnClickListener((v) -> {
            YAlertDialog alertDialog = new YAlertDialog(mContext).builder();
            if (chatUsers == null || chatUsers.size() == 0) {
                showToast("未获取附近信息");
            } else {
                alertDialog
                        .setTitle("温馨提示")
                        .setMsg("代金券将随机发送")
                        .setNegativeButton("确认", v1 -> {
                            // Each id is followed by a colon, so ids 5 and 9 become 5:9: with a
                            // trailing colon, and the whole list is sent with vid to the
                            // presenter.
                            uids.setLength(0);
                            for (int i = 0; i < chatUsers.size(); i++) {
                                uids.append(chatUsers.get(i).getId());
                                uids.append(":");
                            }

                            mPresenter.sendVoucherToUsers(vid, uids.toString());

                        })
                        .setPositiveButton("取消", v1 -> alertDialog.dismiss()).show();
            }
        });
        // A counted camera change stores its zoom, hides a list-selected marker and asks
        // startTransAnimator to run; the first change after a location result only re-arms
        // isSearchData.
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (location != null && cameraPosition != null && isSearchData) {
                    SendActivity.this.zoom = cameraPosition.zoom;

                    if (mSelectByListMarker != null) {
                        mSelectByListMarker.setVisible(false);
                    }

                    startTransAnimator();

                }

                if (!isSearchData) {
                    isSearchData = true;
                }

            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }
        });
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap closes an open info window and makes later finished camera changes count.
                if (currentMarker != null && currentMarker.isInfoWindowShown()) {
                    currentMarker.hideInfoWindow();
                }
                isSearchData = true;
            }
        });
        // 定位结果回调
        mAMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                if (null != loc) {
                    try {
                        // The client is stopped on any non-null callback, success or error, so
                        // each startLocation yields at most one handled result; an error only logs
                        // its code and info.
                        stopLocation();
                        if (loc.getErrorCode() == 0) {
                            location = loc;
                            doWhenLocationSucess();
                        } else {  //定位失败时，可以通过loc.getErrorCode()来定位失败原因
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + loc.getErrorCode() + ", errInfo:"
                                    + loc.getErrorInfo());

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        };
    }

    //地图的动画
    private void startTransAnimator() {
        // Does nothing while mTransAnimator is null or already running, so repeated camera changes
        // cannot restart it midway.
        if (mTransAnimator == null || mTransAnimator.isRunning()) {
            return;
        }
        mTransAnimator.start();
    }

    @Override
    protected void parseIntentData(Intent intent, boolean isFromNewIntent) {
        super.parseIntentData(intent, isFromNewIntent);
        // Null when the launching intent carries no vid extra; it is passed to sendVoucherToUsers
        // as it is.
        vid = intent.getStringExtra("vid");
    }

    //定位成功之后可以做的事情
    private void doWhenLocationSucess() {
        // Cleared so the camera change this method starts by animating is not counted; see the
        // camera listener.
        isSearchData = false;


        moveMapCamera(location.getLatitude(), location.getLongitude());
        refleshLocationMark(location.getLatitude(), location.getLongitude());

        // A 500 metre circle with a faint fill is drawn around the position; each successful
        // result adds a new circle rather than moving an earlier one.
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());


        // 绘制一个圆形
        mAMap.addCircle(new CircleOptions().center(latLng)
                .radius(500).fillColor(Color.argb(30, 0, 0, 17)).strokeColor(Color.parseColor("#DEDEE0")).strokeWidth(2));
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        if (null != locationClient) {
            locationClient.stopLocation();
        }
    }

    /**
     * 刷新当前定位所在位置
     */
    private void refleshLocationMark(double latitude, double longitude) {

        // The marker is created once with the blue icon and reused; later calls only move it.
        if (mLocationGpsMarker == null) {

            Bitmap b = BitmapFactory.decodeResource(getResources(), R.mipmap.location_blue);

            mLocationGpsMarker = mAMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(b))
                    .draggable(true));//在地图上添加marker

        }
        mLocationGpsMarker.setPosition(new LatLng(latitude, longitude));


    }

    /**
     * 移动到指定位置
     */
    private void moveMapCamera(double latitude, double longitude) {
        // Animates to the point at the current zoom, which stays 16 until a counted camera change
        // stores another value.
        if (mAMap == null) {
            return;
        }

        //定位时View显示动画
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));

    }

    /**
     * 开始定位
     */
    private void startLocation() {

        // initLocation builds and wires the client only once, so later calls reuse it; the option
        // is then set from the locationOption field before the request starts.
        initLocation();
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationOption(getDefaultOption());
            locationClient.setLocationListener(mAMapLocationListener);
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Option applied when initLocation first builds the client.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setMockEnable(true); //可选，设置是否允许模拟位置
        return mOption;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView lifecycle calls are forwarded here and in onPause and onDestroy, matching the
        // onCreate in initDatas.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The location client is destroyed first, then the map view, before the base class
        // finishes.
        if (null != locationClient) {
            locationClient.onDestroy();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    public void setChatListBean(List<GetChatUserBean.ExtendBean.ChatListBean> chatList) {
        // One scale animation growing from zero to full size over 500 ms is shared by every marker
        // created below.
        Animation markerAnimation = new ScaleAnimation(0, 1, 0, 1);
        markerAnimation.setDuration(500);

        // Replacing chatUsers means a later send covers only the latest list; markers from an
        // earlier list are not removed here.
        chatUsers = chatList;
        for (int i = 0; i < chatUsers.size(); i++) {
            double latitude = chatUsers.get(i).getLatitude();

            double longitude = chatUsers.get(i).getLongtitude();
            String pic = chatUsers.get(i).getPic();
            String name = chatUsers.get(i).getName();
            String chatId = chatUsers.get(i).getChatId();
            // Sex "1" picks the male placeholder and the icon_nan badge; any other value picks the
            // female placeholder and the icon_nv badge, while both use the icon_male background.
            if (chatUsers.get(i).getSex().equals("1")) {
                // Each avatar is fetched with Glide and cropped to a circle; the marker is only
                // added in the ready callback, so markers can appear in a different order from the
                // list.
                GlideApp.with(mContext)
                        .load(pic)
                        .placeholder(R.mipmap.ic_male)
                        .thumbnail(.5f)
                        .transform(new GlideCircleTransform(this))
                        .priority(Priority.LOW)
                        .dontAnimate()
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                View markerView = LayoutInflater.from(mContext).inflate(R.layout.marker_bg, null);
                                ImageView imageView = markerView.findViewById(R.id.marker_item_icon);
                                imageView.setImageDrawable(resource);
                                RelativeLayout relativeLayout = markerView.findViewById(R.id.rlBg);
                                ImageView ivXb = markerView.findViewById(R.id.ivXb);
                                ivXb.setImageResource(R.drawable.icon_nan);
                                relativeLayout.setBackgroundResource(R.drawable.icon_male);
                                // The title carries the avatar address and the snippet joins name
                                // and chat id with #, so name x and id 7 give x#7; the inflated
                                // view is rendered as the marker icon.
                                Marker maleMarker = mAMap.addMarker(new MarkerOptions()
                                        .anchor(0.5f, 0.5f)
                                        .position(new LatLng(latitude, longitude))
                                        .draggable(false)
                                        .title(pic)
                                        .setFlat(true)
                                        .snippet(name + "#" + chatId)
                                        .icon(BitmapDescriptorFactory.fromView(markerView)));
                                maleMarker.setAnimation(markerAnimation);
                                maleMarker.startAnimation();
                            }
                        });
            } else {
                GlideApp.with(mContext)
                        .load(pic)
                        .placeholder(R.mipmap.icon_female)
                        .thumbnail(.5f)
                        .transform(new GlideCircleTransform(this))
                        .priority(Priority.LOW)
                        .dontAnimate()
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                View markerView = LayoutInflater.from(mContext).inflate(R.layout.marker_bg, null);
                                ImageView imageView = markerView.findViewById(R.id.marker_item_icon);
                                RelativeLayout relativeLayout = markerView.findViewById(R.id.rlBg);
                                ImageView ivNv = markerView.findViewById(R.id.ivXb);
                                ivNv.setImageResource(R.drawable.icon_nv);
                                relativeLayout.setBackgroundResource(R.drawable.icon_male);
                                imageView.setImageDrawable(resource);

                                // Same marker setup as the male branch apart from the badge and
                                // the placeholder.
                                Marker femaleMarker = mAMap.addMarker(new MarkerOptions()
                                        .anchor(0.5f, 0.5f)
                                        .position(new LatLng(latitude, longitude))
                                        .draggable(false)
                                        .title(pic)
                                        .setFlat(true)
                                        .snippet(name + "#" + chatId)
                                        .icon(BitmapDescriptorFactory.fromView(markerView)));
                                femaleMarker.setAnimation(markerAnimation);
                                femaleMarker.startAnimation();
                            }
                        });
            }


        }
    }

    @Override
    public void setSendVoucherToUsersBean(SendVoucherToUsersBean voucherToUsersBean) {
        // Code 100 reports success with the count actually sent, read from the reply's extend
        // part; any other code shows the server's own message.
        if (voucherToUsersBean.getCode() == 100) {
            showToast("发送完毕成功,已发送" + voucherToUsersBean.getExtend().getSendCount() + "张");
        } else {
            showToast(voucherToUsersBean.getMsg());
        }

    }

}
