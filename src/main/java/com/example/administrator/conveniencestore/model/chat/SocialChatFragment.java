/*
 * Hosts the social chat screen, with two tab buttons above a pager whose pages are child
 * fragments. initUI fills the pager. A click on either tab restyles both tabs through
 * tabSelectChange and then moves the pager to the matching index. Tab styling and pager position
 * are kept in step only through onViewClicked.
 */
package com.example.administrator.conveniencestore.model.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.chat.map.ChatMapFragment;
import com.valvivo.library.base.BaseFragment;
import com.valvivo.library.utils.helper.FragmentAdapter;
import com.valvivo.library.widget.viewpager.NoScrollViewNoPager;

import java.util.ArrayList;
import java.util.List;

public class SocialChatFragment extends BaseFragment<SocialChatPresenter,SocialChatModel> implements SocialChatContract.View {
    @BindView(R.id.toolbar_view)
    View toolbarView;
    @BindView(R.id.direct_messages_t)
    TextView directMessagesT;
    @BindView(R.id.direct_messages_u)
    TextView directMessagesU;
    @BindView(R.id.direct_messages)
    LinearLayout directMessages;
    @BindView(R.id.system_messages_t)
    TextView systemMessagesT;
    @BindView(R.id.system_messages_u)
    TextView systemMessagesU;
    @BindView(R.id.system_messages)
    LinearLayout systemMessages;
    @BindView(R.id.viewpager)
    NoScrollViewNoPager viewpager;
    /**
     * Pages in pager order; the index of each fragment in this list is the item index later passed
     * to setCurrentItem.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_social_chat;
    }

    @Override
    public void initUI(View view, @Nullable Bundle savedInstanceState) {

        initViewPager();

    }

    private void initViewPager() {
        mFragmentList.add(ChatMapFragment.newInstance());

        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        viewpager.setAdapter(new FragmentAdapter(getChildFragmentManager(),mFragmentList));
    }

    public static SocialChatFragment newInstance() {
        return new SocialChatFragment();
    }


    /**
     * Position 0 gives the direct tab, and 1 the system tab, the filled background, white text and
     * size 16 sp, and resets the other tab to the border background, black text and 14 sp; any
     * other position leaves both tabs unchanged.
     */
    private void tabSelectChange(int position) {
        switch (position) {
            case 0:
                //设置item的背景//
                directMessages.setBackgroundResource(R.drawable.small_circle_s);
                systemMessages.setBackgroundResource(R.drawable.boder);
                //设置item上面文字的颜色//
                directMessagesT.setTextColor(Color.WHITE);
                systemMessagesT.setTextColor(Color.BLACK);
                //设置item文字的大小//
                directMessagesT.setTextSize(16);
                systemMessagesT.setTextSize(14);
                break;
            case 1:
                //设置item的背景//
                directMessages.setBackgroundResource(R.drawable.boder);
                systemMessages.setBackgroundResource(R.drawable.small_circle_s);
                //设置item上面文字的颜色//
                systemMessagesT.setTextColor(Color.WHITE);
                directMessagesT.setTextColor(Color.BLACK);
                //设置item文字的大小//
                systemMessagesT.setTextSize(16);
                directMessagesT.setTextSize(14);
                break;
            default:
                break;
        }
    }

    /**
     * Restyles before paging so both tabs change in the same click; e.g. tapping system messages
     * styles index 1 and then asks the pager for item 1.
     */
    @OnClick({R.id.direct_messages, R.id.system_messages})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.direct_messages:
                tabSelectChange(0);
                viewpager.setCurrentItem(0);
                break;
            case R.id.system_messages:
                tabSelectChange(1);
                viewpager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
