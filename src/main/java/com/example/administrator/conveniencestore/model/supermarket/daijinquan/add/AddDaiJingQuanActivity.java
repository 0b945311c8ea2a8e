/*
 * Lets a shop user define a voucher and submit it: the voucher's value, the minimum spend it
 * needs, how many copies to issue, and a start and end time. Start and end come from a time
 * picker. Its callback writes the formatted time into a String field and also into a StringBuffer.
 * The submit handler checks the String fields and sends the buffers. The presenter performs the
 * request and calls setVouCherAddBean with the server reply, which either closes the screen or
 * shows a failure toast.
 */
package com.example.administrator.conveniencestore.model.supermarket.daijinquan.add;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.utils.FormatUtil;
import com.example.penglibrary.bean.VouCherAddBean;
import com.valvivo.library.base.BaseActivity;
import com.valvivo.library.widget.TipEditText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddDaiJingQuanActivity extends BaseActivity<AddDaiJingQuanPresenter, AddDaiJingQuanModel>
        implements AddDaiJingQuanContract.View {


    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.tv_delivery_cost)
    TipEditText tvDeliveryCost;
    @BindView(R.id.tv_delivery_amount)
    TipEditText tvDeliveryAmount;
    @BindView(R.id.tv_delivery_djq)
    TipEditText tvDeliveryDjq;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.button_activity_distribution_click_submit)
    Button buttonActivityDistributionClickSubmit;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    /**
     * Holds the picked start time text that is sent as starttime; it is cleared and refilled on
     * each pick, so only the latest choice is kept.
     */
    private StringBuffer startTimeBuffer = new StringBuffer();
    /**
     * Same role as startTimeBuffer but for the end time, sent as overtime.
     */
    private  StringBuffer endTimeBuffer = new StringBuffer();
    /**
     * Stay null until a time is picked; the submit checks treat null as not chosen and stop with
     * the matching toast.
     */
    private String start;
    private String end;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_dai_jing_quan;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Only the back arrow is wired here; submit and the two time fields are handled by the
        // annotated onViewClicked.
        subscribeClick(toolbarBack, aVoid -> onBackPressedSupport());
    }


    @Override
    public Context getContext() {
        return this;
    }


    @OnClick({R.id.button_activity_distribution_click_submit, R.id.tv_end, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run in order and stop at the first failure, so only one toast appears per
            // tap. A lone decimal point counts as an empty amount, which Double.parseDouble could
            // not parse.
            case R.id.button_activity_distribution_click_submit:
                if (TextUtils.isEmpty(tvDeliveryCost.getText().toString().replace(".", ""))) {
                    showToast("请输入代金券金额");
                } else if (TextUtils.isEmpty(tvDeliveryAmount.getText().toString().replace(".", ""))) {
                    showToast("请输入满多少可用");
                } else if (TextUtils.isEmpty(tvDeliveryDjq.getText().toString())) {
                    showToast("代金券张数");
                }else if (TextUtils.isEmpty(start)) {
                    showToast("请选择开始日期");
                }else if (TextUtils.isEmpty(end)) {
                    showToast("请选择结束日期");
                }else if(FormatUtil.isDateWhichBigger(start,end)){

                    // Reached when FormatUtil.isDateWhichBigger returns true for (start, end);
                    // both strings share the yyyy-MM-dd HH:mm:ss pattern the picker writes.
                    showToast("开始日期不能晚于结束日期");

                }else if (Double.parseDouble(tvDeliveryAmount.getText().toString()) <=  Double.parseDouble(tvDeliveryCost.getText().toString())){

                    // The minimum spend must be strictly greater than the voucher value: value 10
                    // with minimum 50 passes, while value 10 with minimum 10 or 8 is rejected
                    // here.
                    showToast("满额不能小于或等于金额的券，请重新添加");

                }else if (!tvDeliveryDjq.getText().toString().matches("\\d{1,9}")){

                    // The count must be 1 to 9 digits and nothing else: 5 and 0 pass, while -5,
                    // 2.5 or a 10 digit number end here.
                    showToast("请输入正确的代金券张数");

                }  else {
                    // The count was checked above to be a whole number of at most 9 digits, so it
                    // parses as an int.
                    mPresenter.add(tvDeliveryCost.getText().toString(), tvDeliveryAmount.getText().toString(),
                            Integer.parseInt(tvDeliveryDjq.getText().toString()), startTimeBuffer.toString(),endTimeBuffer.toString()
                           );
                }
                break;
            // Both time fields open the same picker; the flag tells its callback which text view,
            // String field and buffer to fill.
            case R.id.tv_end:
                showDateSelect(false);
                break;
            case R.id.tv_start:
                showDateSelect(true);
                break;
        }
    }

    /**
     * When isStart is true the picked time goes to the start field, otherwise to the end field.
     */
    private void showDateSelect(boolean isStart) {
        // Earliest selectable time for the picker; Calendar months are zero-based, so month 1 here
        // is February.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2012, 1, 1);

        Calendar endDate = Calendar.getInstance();
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DAY_OF_MONTH);
        endDate.set(year, month, day);

        // Runs when the user confirms a time; the date is formatted to second precision and stored
        // for whichever side isStart selects.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String time = df.format(date);
                TextView view;
                if (isStart) {
                    view = tvStart;
                } else {
                    view = tvEnd;
                }
                view.setText(time);
                if (isStart) {
                    start = time;
                    // Resetting the length before appending replaces an earlier pick instead of
                    // joining two times into one string.
                    startTimeBuffer.setLength(0);
                    startTimeBuffer.append(time);
                    tvStart.setText(start);
                } else {
                    end = time;
                    endTimeBuffer.setLength(0);
                    endTimeBuffer.append(end);
                    tvEnd.setText(end);
                }

            }
        }).setType(new boolean[]{true, true, true, true, true, true}).setRangDate(startDate, null).build();

        // The picker opens on the current time, with all six units from year to second selectable
        // and no upper bound on the range.
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    @Override
    public void setVouCherAddBean(VouCherAddBean vouCherAddBean) {
        // Code 100 counts as success and closes the screen; any other code only shows a toast and
        // leaves the entered values in place for another try.
        if(vouCherAddBean.getCode() == 100){
            showToast("添加成功咯");
            onBackPressedSupport();
        }else{
            showToast("添加失败");
        }
    }
}
