/*
 * Builds a custom AMap info window for a chat marker. getInfoWindow inflates layout_info_item,
 * splits the marker snippet into a display name and a chat id, and loads the head image from
 * Contracts.IMAGE_URLS plus the marker title. It hides the submit button when the chat id matches
 * the logged-in shop's own chat id. getInfoContents and onInfoWindowClick add nothing beyond this.
 */
package com.example.administrator.conveniencestore.model.chat.map;

import com.example.administrator.conveniencestore.Contracts;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.conveniencestore.MyApp;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.penglibrary.utils.LocalDataManager;

/**
 * description：自定义Marker窗口点击事件
 */
public class WindowChatAdapter implements AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener {
    private Context context;

    public WindowChatAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_info_item, null);
        ImageView iv_head = view.findViewById(R.id.item_iv_head);
        TextView tv_name = view.findViewById(R.id.item_tv_name);
        Button post = view.findViewById(R.id.submit);

        // snippet format: "<name>#<chatId>"
        String name = marker.getSnippet().substring(0, marker.getSnippet().indexOf("#"));
        // The snippet must contain a '#', because an indexOf of -1 makes the substring above
        // throw. For "shop#42" the name is "shop", and removing "shop#" leaves chatId "42".
        String chatId = marker.getSnippet().replace(name + "#", "");

        GlideApp.with(MyApp.getAppContext())
                .load(Contracts.IMAGE_URLS + marker.getTitle())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//缓存解码后的资源
                .thumbnail(0.5f)
                .priority(Priority.LOW)
                .dontAnimate()//加载成功之后不进行动画渐入
                .into(iv_head);

        // The login info chain is read again each time a window is built. The button is hidden
        // only for the marker whose chat id equals the logged-in shop's chat id.
        if (chatId.equals(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getChatid())) {
            post.setVisibility(View.GONE);
        } else {
            post.setVisibility(View.VISIBLE);
        }

        tv_name.setText(name);
        post.setOnClickListener(v -> {
            if (chatId.equals(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getChatid())) {
            }
        });

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // AMap asks for contents only when getInfoWindow returns null, and getInfoWindow always
        // returns its inflated view here.
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }
}
