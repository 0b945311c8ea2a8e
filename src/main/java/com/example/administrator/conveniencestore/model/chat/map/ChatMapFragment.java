/*
 * Shows a map that centres on the device's first location fix, marks that fix with a 500 m circle,
 * and places a round avatar marker for each chat user the presenter returns. initUI sets up the
 * map, registers listeners, starts locating and requests users around the stored shop's
 * coordinates. The location result and the user list arrive later through separate callbacks and
 * update the map independently. isSearchData, zoom and location are shared by the camera,
 * map-click and location callbacks. currentMarker links marker clicks to map clicks so that a tap
 * on the map hides the open info window.
 */
package com.example.administrator.conveniencestore.model.chat.map;

import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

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
import com.example.penglibrary.bean.GetChatUserBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.google.gson.Gson;
import com.valvivo.library.base.BaseFragment;
import com.valvivo.library.glide.GlideCircleTransform;

import java.util.List;

public class ChatMapFragment extends BaseFragment<ChatMapPresenter, ChatMapModel> implements ChatMapContract.View, AMap.OnMarkerClickListener {
    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Taken from mMapView in initDatas; every method that draws on the map depends on that having
     * run.
     */
    private AMap mAMap;
    private UiSettings mUiSettings;
    private Marker mSelectByListMarker;
    private Marker mLocationGpsMarker;
    /**
     * Last successful fix; it stays null until one arrives, which keeps the camera callback from
     * reacting.
     */
    private AMapLocation location;
    private ObjectAnimator mTransAnimator;
    private Gson gson;
    /**
     * Passed to the client in startLocation after initLocation has run, so it is the option in
     * force once locating starts.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    private AMapLocationListener mAMapLocationListener;
    /**
     * Starts false, so the first camera-finish event is skipped. It is also cleared just before
     * the camera move a fix triggers, so that move is not taken for a user pan. Each camera-finish
     * event sets it back to true.
     */
    private boolean isSearchData = false;
    /**
     * Zoom used by moveMapCamera; it is updated from the camera after each user-driven move, so a
     * later recentre keeps the user's zoom.
     */
    private float zoom = 16;
    /**
     * Created lazily by initLocation and released in onDestroy.
     */
    private AMapLocationClient locationClient = null;

    /**
     * Each holds only the most recently added marker of its style, since every avatar load
     * overwrites it.
     */
    private Marker mMaleMarker;
    private Marker mFemaleMarker;
    /**
     * Last tapped marker, set in onMarkerClick and used by onMapClick to hide its info window.
     */
    private Marker currentMarker;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_map;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initDatas creates mAMap, which initListener uses, and initListener
        // creates mAMapLocationListener, which startLocation hands to the new client. Swapping the
        // calls would dereference a null map or register a null listener.
        initDatas(savedInstanceState);
        initListener();
        startLocation();

        // Appending "" turns each shop coordinate into a String. The request uses the stored
        // shop's position, not the device fix, sends sex "3", and needs a stored login with a
        // shop, since each getter in the chain is dereferenced.
        mPresenter.getChatUser(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSlongtitude() + "",
                LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSlatitude() + "", "3");

    }


    private void initLocation() {
        // The null check keeps one client per fragment, so repeated calls reuse it along with its
        // listener.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity().getApplicationContext());
            locationClient.setLocationOption(getDefaultOption());
            // 设置定位监听
            locationClient.setLocationListener(mAMapLocationListener);
        }
    }

    /**
     * Builds a continuous high-accuracy request; the listener still stops updates after its first
     * callback.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式为高精度
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间为30秒
        mOption.setInterval(2000);//可选，设置定位间隔为2秒
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // setLocationProtocol is static, so it applies to every location client in the process,
        // not only to mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setMockEnable(true);
        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        //初始化定位
        initLocation();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    public static Fragment newInstance() {
        return new ChatMapFragment();
    }

    private void initDatas(Bundle savedInstanceState) {
        //执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        mUiSettings = mAMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(true);
        mUiSettings.setMyLocationButtonEnabled(true);
        //显示比例尺
        mUiSettings.setScaleControlsEnabled(true);
        mAMap.setMyLocationEnabled(false);
        gson = new Gson();

    }

    private void initListener() {

        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Reacts only to user moves made after a fix. For example, a fix sets isSearchData
                // false, and the resulting animateCamera ends here with the flag false, so zoom is
                // left alone and the flag flips to true. A later pan or pinch then records the new
                // zoom and starts the drag animation.
                if (location != null && cameraPosition != null && isSearchData) {
                    zoom = cameraPosition.zoom;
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


        //地图点击事件
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Hides the info window of the last tapped marker if it is still shown, and
                // re-arms camera handling.
                if (currentMarker != null && currentMarker.isInfoWindowShown()) {
                    currentMarker.hideInfoWindow();
                }
                isSearchData = true;
            }
        });


        mAMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                // The client is stopped on the first non-null callback, success or not, so each
                // startLocation yields at most one handled result; an error is only logged and no
                // retry follows.
                if (null != loc) {
                    // Exceptions while handling the result are printed and caught here, so none
                    // escapes into the location client.
                    try {
                        stopLocation();
                        //解析定位结果
                        int errorCode = loc.getErrorCode();
                        if (errorCode == AMapLocation.LOCATION_SUCCESS) {
                            location = loc;
                            doWhenLocationSucess();
                        } else {
                            Log.e("AmapError", "location Error, ErrCode:"
                                    + loc.getErrorCode() + ", errInfo:" + loc.getErrorInfo());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    private void stopLocation() {
        // 停止定位
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * 开始拖动动画执行
     */
    private void startTransAnimator() {
        // Starts the animator only when it exists and is idle, so overlapping camera events do not
        // restart a running animation.
        if (mTransAnimator != null && !mTransAnimator.isRunning()) {
            mTransAnimator.start();
        }
    }

    private void doWhenLocationSucess() {
        // Cleared first so the camera move below is not taken for a user pan.
        isSearchData = false;
        // 移动镜头到最新经纬度
        moveMapCamera(location.getLatitude(), location.getLongitude());
        LatLng latLng=new LatLng(location.getLatitude(), location.getLongitude());
        // Adds a new circle on each call, with a 500 m radius around the fix and a fill of alpha
        // 40 out of 255, about 16% opaque.
        mAMap.addCircle(new CircleOptions().center(latLng)
                .radius(500).fillColor(Color.argb(40, 0, 0, 10)).strokeColor(Color.parseColor("#DEDEE0")).strokeWidth(2));



    }

    private void moveMapCamera(double latitude, double longitude) {
        // Does nothing before initDatas has set mAMap; otherwise it animates to the point at the
        // current zoom, which is 16 until the user zooms.
        if (mAMap != null) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
        }
    }

    private void refleshLocationMark(double latitude, double longitude) {
        if (mLocationGpsMarker == null) {
            mLocationGpsMarker = mAMap.addMarker(new MarkerOptions().position(new LatLng(latitude, longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.location_blue))).draggable(true));
        }
        mLocationGpsMarker.setPosition(new LatLng(latitude, longitude));
    }

    /**
     * 为每个聊天用户在地图上添加头像标记
     */
    @Override
    public void setChatListBean(List<GetChatUserBean.ExtendBean.ChatListBean> chatuserlist) {

        // Sex "1" gets the male marker style; any other value, null too, gets the female style.
        for (int i = 0; i < chatuserlist.size(); i++) {
            // Values are copied into finals so the asynchronous Glide callbacks can capture them.
            // A null list throws at size(); an empty list adds no markers but still installs the
            // listeners below.
            final double latitude = chatuserlist.get(i).getLatitude();
            final double longitude = chatuserlist.get(i).getLongtitude();
            final String pic = chatuserlist.get(i).getPic();
            final String name = chatuserlist.get(i).getName();
            final String chatId = chatuserlist.get(i).getChatId();
            if ("1".equals(chatuserlist.get(i).getSex())) {
                // Circle-cropped, low priority and not animated; the result is drawn into a map
                // marker rather than an ImageView, so a SimpleTarget receives it.
                GlideApp.with(mContext).load(pic)
                        .placeholder(R.mipmap.ic_male)
                        .transform(new GlideCircleTransform(mContext))
                        .priority(Priority.LOW)
                        .dontAnimate()
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                // Each marker view is built only once its avatar loads or fails, so
                                // markers appear in load order, not list order.
                                View view = LayoutInflater.from(mContext).inflate(R.layout.marker_bg, null);
                                final ImageView imageView = (ImageView) $(view, R.id.marker_item_icon);
                                final ImageView sexIcon = (ImageView) $(view, R.id.ivXb);
                                final View background = $(view, R.id.rlBg);
                                sexIcon.setImageResource(R.drawable.icon_nan);
                                background.setBackgroundResource(R.drawable.icon_male);
                                imageView.setImageDrawable(resource);
                                // The centre anchor puts the avatar on the user's point. The title
                                // carries the picture string, and the snippet carries name and
                                // chatId joined by '#'; e.g. name A and chatId 7 give "A#7".
                                mMaleMarker = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                                        .position(new LatLng(latitude, longitude))
                                        .draggable(false)
                                        .title(pic)
                                        .setFlat(true)
                                        .snippet(name + "#" + chatId)
                                        .icon(BitmapDescriptorFactory.fromView(view)));
                                // Scales from 0 to full size over 500 ms, so each marker pops in
                                // as it is added.
                                Animation markerAnimation = new ScaleAnimation(0, 1, 0, 1);
                                markerAnimation.setDuration(500);
                                mMaleMarker.setAnimation(markerAnimation);
                                mMaleMarker.startAnimation();
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                // An empty or broken avatar URL still gets its marker, with the
                                // placeholder as the avatar.
                                onResourceReady(errorDrawable, null);
                            }
                        });
            } else {
                // Mirrors the branch above with the female placeholder, sex icon and background,
                // and records the marker in mFemaleMarker.
                GlideApp.with(mContext).load(pic)
                        .placeholder(R.mipmap.icon_female)
                        .transform(new GlideCircleTransform(mContext))
                        .priority(Priority.LOW)
                        .dontAnimate()
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                View view = LayoutInflater.from(mContext).inflate(R.layout.marker_bg, null);
                                final ImageView imageView = (ImageView) $(view, R.id.marker_item_icon);
                                final View background = $(view, R.id.rlBg);
                                final ImageView sexIcon = (ImageView) $(view, R.id.ivXb);
                                sexIcon.setImageResource(R.drawable.icon_nv);
                                background.setBackgroundResource(R.drawable.icon_female);
                                imageView.setImageDrawable(resource);

                                mFemaleMarker = mAMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                                        .position(new LatLng(latitude, longitude))
                                        .draggable(false)
                                        .title(pic)
                                        .setFlat(true)
                                        .snippet(name + "#" + chatId)
                                        .icon(BitmapDescriptorFactory.fromView(view)));
                                Animation markerAnimation = new ScaleAnimation(0, 1, 0, 1);
                                markerAnimation.setDuration(500);
                                mFemaleMarker.setAnimation(markerAnimation);
                                mFemaleMarker.startAnimation();
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                onResourceReady(errorDrawable, null);
                            }
                        });
            }


        }

        // Installed after the loop on every call, replacing any earlier ones; the info window
        // adapter and the click listener are two separate WindowChatAdapter instances.
        mAMap.setInfoWindowAdapter(new WindowChatAdapter(mContext));
        mAMap.setOnInfoWindowClickListener(new WindowChatAdapter(mContext));
        mAMap.setOnMarkerClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MapView needs these lifecycle calls forwarded so it resumes and pauses along with
        // the fragment.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The state can be saved after onDestroyView, when the map view is unbound.
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // Before super, which unbinds mMapView.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The location client is not released with the view, only here, when the fragment itself
        // is destroyed.
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false keeps the map's default marker-click behaviour, so the info window still
        // opens; the marker is remembered so a later map tap can hide it.
        currentMarker=marker;
        return false;
    }
}
