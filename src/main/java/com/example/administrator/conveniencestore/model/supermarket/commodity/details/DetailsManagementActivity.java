/*
 * Lets a shop manage the goods of one subcategory: a left list shows the sibling categories loaded
 * by parent id, and a right list shows the goods of the shown category. The presenter does every
 * load and delivers results through the setX callbacks, which swap the adapters' lists. The
 * selector field decides whether reloads use the category from the intent or the one last picked.
 * Row buttons edit (fetch details, then open the editor), delete, toggle shelf status, or share a
 * WeChat mini-program card. Filter taps reload with mode 3, 1 or 2.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity.details;

import com.example.administrator.conveniencestore.Contracts;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.conveniencestore.MyApp;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.commodity.CommodityAddActivity;
import com.example.administrator.conveniencestore.model.editor.EditorCommodityActivity;
import com.example.administrator.conveniencestore.utils.DownLoadUtil;
import com.example.penglibrary.bean.DelBean;
import com.example.penglibrary.bean.GetBySonidBean;
import com.example.penglibrary.bean.ListByParenTidSidBean;
import com.example.penglibrary.bean.ShopGoodSaveBean;
import com.example.penglibrary.bean.ShopManagerGoodsBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.valvivo.library.base.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DetailsManagementActivity extends BaseActivity<DetailsManagementPresenter, DetailsManagementModel> implements DetailsManagementContract.View {
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.rv_classification_recyclerView)
    RecyclerView rvClassificationRecyclerView;
    @BindView(R.id.ll_detail_more_in_stock)
    LinearLayout llDetailMoreInStock;
    @BindView(R.id.ll_detail_more_price)
    LinearLayout llDetailMorePrice;
    @BindView(R.id.ll_detail_more_discount)
    LinearLayout llDetailMoreDiscount;
    @BindView(R.id.rv_detail_recyclerView)
    RecyclerView rvDetailRecyclerView;
    @BindView(R.id.tv_add_commodity)
    TextView tvAddCommodity;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_cs)
    TextView tvCs;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    /**
     * Kept as a field because moveToCenter needs its first visible position.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private GthAdapter mGthListAdapter;
    /**
     * The setters replace these references with the lists handed to the adapters, so the click
     * handlers index the same list that is on screen.
     */
    private List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> gthListBeans = new ArrayList<>();
    private List<GetBySonidBean.ExtendBean.ShopGoodsListBean> goodsList = new ArrayList<>();
    private TypeListAdapter typeListAdapter;
    /**
     * 1 means the category came from the intent (mGtid); 2 means the user picked one in the list
     * (mPickedGtid). Reload calls choose their id from this.
     */
    private int selector = 1;
    /**
     * Parent category id from the intent, used to load the sibling categories.
     */
    private String mGtparentid;
    private String mGtid;
    private String mPickedGtid;
    /**
     * Row last tapped in the category list.
     */
    private int mPosition;
    /**
     * Empty view used by setEmpty; it is inflated once in initAdapter.
     */
    private View notDataView;
    /**
     * Status the tapped goods had when its shelf button was pressed, read later by
     * setShopGoodSaveBean to pick its toast.
     */
    private String mSgstatus;

    /**
     * Both extras must be numeric strings. initView and the reloads pass them to Integer.parseInt,
     * which throws NumberFormatException on null or non-numeric text.
     */
    public static Intent newInstance(Context context, String gtparentid, String gtid) {
        return new Intent(context, DetailsManagementActivity.class)
                .putExtra("gtparentid", gtparentid)
                .putExtra("gtid", gtid);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_management;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Starts both loads, the sibling categories and the goods of the intent's category in mode
        // 3. Their results arrive later through setGetGoodsTypeListBean and setGetBySonidBean.
        mPresenter.listbyparentidsid(Integer.parseInt(mGtparentid));
        mPresenter.listbysidandgtid(Integer.parseInt(mGtid), 3);
        // Marks "all" as the active filter, matching the mode 3 requested just above.
        tvAll.setTextColor(Color.parseColor("#FF8630"));
        initAdapter();
    }

    private void initAdapter() {
        mGthListAdapter = new GthAdapter(R.layout.class_layout, gthListBeans);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rvClassificationRecyclerView.setLayoutManager(mLinearLayoutManager);
        rvClassificationRecyclerView.setAdapter(mGthListAdapter);
        // The field initializer makes selector 1, so on first creation the intent's gtid is
        // highlighted.
        if (selector == 1) {
            mGthListAdapter.setSelection(Integer.parseInt(mGtid), "gtid");
        } else {
            moveToCenter(mPosition);
            mGthListAdapter.setSelection(mPosition, "position");
        }
        mGthListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.list_item:
                    // Scrolls the clicked row to the middle, then mPosition is updated to it.
                    moveToCenter(position);
                    mPosition = position;
                    mGthListAdapter.setSelection(position, "position");
                    // Read from gthListBeans, which setGetGoodsTypeListBean keeps identical to the
                    // adapter's data. Setting selector to 2 afterwards makes later reloads use
                    // this id.
                    mPickedGtid = String.valueOf(gthListBeans.get(position).getGtid());
                    mPresenter.listbysidandgtid(Integer.parseInt(mPickedGtid), 3);
                    selector = 2;
                    break;
            }
        });
        // Inflated against the list's parent without attaching it, so it gets the right layout
        // params and stays detached until setEmpty installs it.
        notDataView = getLayoutInflater().inflate(R.layout.empty_nodata_view, (ViewGroup) rvDetailRecyclerView.getParent(), false);
        typeListAdapter = new TypeListAdapter(R.layout.item_details, goodsList);
        rvDetailRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        typeListAdapter.openLoadAnimation();
        rvDetailRecyclerView.setAdapter(typeListAdapter);
        typeListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_rl_editor:
                    // Only fetches the full record; the editor opens in setShopManager once the
                    // result arrives.
                    mPresenter.managerishop(goodsList.get(position).getSgid());
                    break;
                case R.id.item_rl_del:
                    mPresenter.del(goodsList.get(position).getSgid());
                    break;
                case R.id.item_ql_shelf:
                    // Saved before the request so the result callback knows which way the toggle
                    // went. Status "1" is sent as 2 and "2" as 1. Any other status sends nothing
                    // but still overwrites mSgstatus.
                    mSgstatus = goodsList.get(position).getSgstatus();
                    switch (goodsList.get(position).getSgstatus()) {
                        case "1":
                            mPresenter.shopgood(goodsList.get(position).getSgid(), 2);
                            break;
                        case "2":
                            mPresenter.shopgood(goodsList.get(position).getSgid(), 1);
                            break;
                    }
                    break;
                case R.id.itemRlShare:
                    // The card opens the mini-program page at WX_APPLET_PATH followed by the goods
                    // id. The title carries the price, name and introduction.
                    WXMiniProgramObject miniProgram = new WXMiniProgramObject();
                    miniProgram.webpageUrl = "http://www.qq.com"; // 兼容版本低的网页链接
                    miniProgram.userName = "YOUR_MINI_PROGRAM_ID";// 小程序原始ID
                    miniProgram.path = Contracts.WX_APPLET_PATH + goodsList.get(position).getSgid();            //小程序页面路径
                    WXMediaMessage mediaMessage = new WXMediaMessage(miniProgram);
                    mediaMessage.title = "价格:" + goodsList.get(position).getSgxprice() + "  商品名称:" + goodsList.get(position).getSgname() + "  简介:" + goodsList.get(position).getSgintroduction();    // 小程序新版本的预览界面标题
                    mediaMessage.description = "this is miniProgram's description";
                    // The image fetch, the scaling, the encoding and sendReq all run on a new
                    // thread, so the click handler returns at once. If the bitmap is null, the
                    // message is sent with no thumbnail.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = DownLoadUtil.returnBitmap(Contracts.IMAGE_URL + goodsList.get(position).getSgpic());
                            // Scaled to 200x200 before encoding to keep the thumbnail bytes small;
                            // the full-size source is recycled straight after, unless it already was
                            // 200x200 and so came back as the scaled bitmap itself.
                            if (bitmap != null) {
                            Bitmap sendBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
                            if (sendBitmap != bitmap) {
                                bitmap.recycle();
                            }
                            // needRecycle is true, so bitmapBytes recycles sendBitmap once it has
                            // been drawn.
                            mediaMessage.thumbData = bitmapBytes(sendBitmap, true);  // 小程序消息封面图片
                            }
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = "";
                            req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
                            req.message = mediaMessage;
                            MyApp.mWxApi.sendReq(req);
                        }
                    }).start();
                    break;
            }
        });
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The back arrow leaves the screen, and the add button opens CommodityAddActivity with no
        // category preselected.
        subscribeClick(toolbarBack, aVoid -> onBackPressedSupport());
        subscribeClick(tvAddCommodity, aVoid -> {
            startActivity(new Intent(mContext, CommodityAddActivity.class));
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void parseIntentData(Intent intent, boolean isFromNewIntent) {
        super.parseIntentData(intent, isFromNewIntent);
        // A missing extra yields null here, which the Integer.parseInt calls in initView then
        // reject.
        mGtparentid = intent.getStringExtra("gtparentid");
        mGtid = intent.getStringExtra("gtid");
    }

    @Override
    public void setGetGoodsTypeListBean(List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> goodsTypes) {
        // The reference is replaced as well as the adapter data, so gthListBeans.get(position) in
        // the click handler matches the row shown.
        gthListBeans = goodsTypes;
        mGthListAdapter.setNewData(goodsTypes);
    }

    @Override
    public void setGetBySonidBean(List<GetBySonidBean.ExtendBean.ShopGoodsListBean> goods) {
        // Same pairing for goods: the row-button handler reads goodsList at the tapped position.
        goodsList = goods;
        typeListAdapter.setNewData(goods);
    }

    @Override
    public void setDelBean(DelBean delBean) {
        // Code 100 means success. The list then reloads the shown category in mode 3, whichever
        // filter label was active.
        if (delBean.getCode() == 100) {
            showToast("已删除此商品");
            if (selector == 1) {
                mPresenter.listbysidandgtid(Integer.parseInt(mGtid), 3);
            } else {
                mPresenter.listbysidandgtid(Integer.parseInt(mPickedGtid), 3);
            }
        } else {
            showToast("删除编辑失败");
        }
    }

    @Override
    public void setShopGoodSaveBean(ShopGoodSaveBean shopGoodSaveBean) {
        if (shopGoodSaveBean.getCode() == 100) {
            // Keyed on the status before the toggle: "1" means the goods were just taken off the
            // shelf, and "2" means they were just put on.
            switch (mSgstatus) {
                case "1":
                    showToast("商品下架成功");
                    break;
                case "2":
                    showToast("商品上架成功");
                    break;
            }
            // 未选择过分类时使用初始分类
            mPresenter.listbysidandgtid(Integer.parseInt(selector == 1 ? mGtid : mPickedGtid), 3);
        } else {
            showToast("商品上架失败");
        }
    }

    @Override
    public void setShopManager(ShopManagerGoodsBean.ExtendBean shopManager) {
        // Detail pictures are joined with ":", so a, b and c become "a:b:c", and a null field
        // becomes the text "null". The numeric fields are converted with String.valueOf.
        startActivity(EditorCommodityActivity.Instance(mContext, null, "搜索", shopManager.getSgkind(), shopManager.getSgtname(),
                shopManager.getShopGoods().getSgname(),
                shopManager.getShopGoods().getSgintroduction(),
                shopManager.getShopGoods().getSgpic(),
                shopManager.getShopGoods().getSgstandard(),
                String.valueOf(shopManager.getShopGoods().getSgxprice()),
                String.valueOf(shopManager.getShopGoods().getSgyprice()),
                shopManager.getShopGoods().getSgdetailpic1() + ":" + shopManager.getShopGoods().getSgdetailpic2() + ":" + shopManager.getShopGoods().getSgdetailpic3(),
                String.valueOf(shopManager.getShopGoods().getGid()), "商品详情管理",
                String.valueOf(shopManager.getShopGoods().getSgid()),
                shopManager.getShopGoods().getSgdiscount(),
                shopManager.getShopGoods().getSgisgroup(),
                String.valueOf(shopManager.getShopGoods().getSggroupprice())));
    }

    @Override
    public void setEmpty() {
        // Clearing the data with null makes the adapter show notDataView. The adapter is then set
        // again and notified so the list redraws.
        typeListAdapter.setEmptyView(notDataView);
        typeListAdapter.setNewData(null);
        rvDetailRecyclerView.setAdapter(typeListAdapter);
        typeListAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_detail_more_in_stock, R.id.ll_detail_more_price, R.id.ll_detail_more_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_detail_more_in_stock:
                // The filters query the category shown (picked or from the intent); 3, 1 and 2
                // select the filter mode.
                mPresenter.listbysidandgtid(Integer.parseInt(selector == 1 ? mGtid : mPickedGtid), 3);
                // Only the tapped filter's label turns orange; the other two go grey.
                tvAll.setTextColor(Color.parseColor("#FF8630"));
                tvCs.setTextColor(Color.parseColor("#777777"));
                tvXz.setTextColor(Color.parseColor("#777777"));
                break;
            case R.id.ll_detail_more_price:
                mPresenter.listbysidandgtid(Integer.parseInt(selector == 1 ? mGtid : mPickedGtid), 1);
                tvAll.setTextColor(Color.parseColor("#777777"));
                tvCs.setTextColor(Color.parseColor("#FF8630"));
                tvXz.setTextColor(Color.parseColor("#777777"));
                break;
            case R.id.ll_detail_more_discount:
                mPresenter.listbysidandgtid(Integer.parseInt(selector == 1 ? mGtid : mPickedGtid), 2);
                tvAll.setTextColor(Color.parseColor("#777777"));
                tvCs.setTextColor(Color.parseColor("#777777"));
                tvXz.setTextColor(Color.parseColor("#FF8630"));
                break;
        }
    }

    /**
     * getChildAt counts only attached rows, hence position minus the first visible position. For
     * example, with first visible row 4 and tapped row 6, child 2 is used. With its top at 300 and
     * a list 800 high, the centre is 400, so it scrolls by -100, upward. If the row is not
     * attached, nothing scrolls. The row's top edge, not its middle, is aligned to the centre.
     */
    private void moveToCenter(int position) {
        //RecyclerView 第一个可见位置
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        View itemView = rvClassificationRecyclerView.getChildAt(position - firstItem);
        if (itemView != null) {
            //计算需要滑动的距离
            int itemTop = itemView.getTop();

            int recyclerViewCenterY = rvClassificationRecyclerView.getHeight() / 2;
            int y = itemTop - recyclerViewCenterY;

            //滚动到当前点击的位置
            rvClassificationRecyclerView.smoothScrollBy(0, y);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground drops any picked category. It then highlights the intent's
        // gtid again and reloads both lists in mode 3.
        selector = 1;
        mGthListAdapter.setSelection(Integer.parseInt(mGtid), "gtid");
        mPresenter.listbyparentidsid(Integer.parseInt(mGtparentid));
        mPresenter.listbysidandgtid(Integer.parseInt(mGtid), 3);
    }

    /**
     * 压缩图片
     */
    public static byte[] bitmapBytes(Bitmap bmp, boolean needRecycle) {
        // The side of the square crop is the smaller dimension: 300x200 gives 200x200, and 200x200
        // stays 200x200.
        int width;
        int height;

        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            height = bmp.getWidth();
        } else {
            width = bmp.getHeight();
            height = bmp.getHeight();
        }

        // RGB_565 has no alpha channel, so transparent areas are drawn black in the JPEG.
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cropped);

        while (true) {
            // Copies the top-left square of the source into the cropped bitmap at the same scale.
            canvas.drawBitmap(bmp, new Rect(0, 0, width, height), new Rect(0, 0, width, height), null);
            // The source is recycled only after it has been drawn, since drawBitmap must read it
            // first.
            if (needRecycle) bmp.recycle();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            cropped.compress(Bitmap.CompressFormat.JPEG, 100,
                    out);
            cropped.recycle();
            byte[] bytes = out.toByteArray();
            // ByteArrayOutputStream.close has no effect and does not throw in practice, so the
            // bytes are returned on the first pass.
            try {
                out.close();
                return bytes;
            } catch (Exception e) {
            }
            width = bmp.getHeight();
            height = bmp.getHeight();
        }
    }
}
