/*
 * Renders welfare-center tasks from DWealBean items: title, detail, coin reward, an optional
 * progress label and a status button. Progress for reading tasks comes from today's read time,
 * stored in ReadTimeSPUtil under the string of today's midnight millis, and is split into
 * consecutive tiers of 15, 30, 45 and 60 minutes. Task 1006 shows the ad count from
 * CheckInFragment instead. Both the status button and the whole row hand the btn_status view, the
 * position and the item to the listener, so the handler gets the same arguments either way.
 */
package com.evnetia.beenovel.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.evnetia.beenovel.R;
import com.evnetia.beenovel.bean.wealCenter.DWealBean;
import com.evnetia.beenovel.common.OnRvItemClickListener;
import com.evnetia.beenovel.ui.profile.CheckInFragment;
import com.evnetia.beenovel.utils.ReadTimeSPUtil;
import com.evnetia.beenovel.utils.TimeUtils;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVAdapter;
import com.evnetia.beenovel.view.easyadapter.recyclerview.EasyRVHolder;

import java.text.NumberFormat;
import java.util.List;

public class MWealListAdapter extends EasyRVAdapter<DWealBean> {

    private OnRvItemClickListener itemClickListener;

    public MWealListAdapter(Context context, List<DWealBean> list,OnRvItemClickListener itemClickListener) {
        super(context, list, R.layout.item_wealcenter);
        this.itemClickListener = itemClickListener;
    }


    @Override
    protected void onBindData(final EasyRVHolder holder, final int position,final DWealBean item) {

        holder.setText(R.id.tv_title,item.getTitle());
        holder.setText(R.id.tv_des,item.getDetail());
        // The coin text is the gift count, a space, then the localized coin word.
        holder.setText(R.id.tv_coin,""+item.getGiftCount()+" "+mContext.getResources().getString(R.string.coin));
        String todayMills = TimeUtils.getTodyZeroTimeMillis();
        // Defaults to 0 when nothing was recorded today, which shows 0% on every reading task.
        long todayReadMills = ReadTimeSPUtil.getInstance().getLong(""+todayMills,0);

        //如果有加载中标签,处理加载中标签的数值
        //任务完成度---START
        if(item.getCode() == 1000 && item.getCompleteStateCode() != 3) {
            holder.getView(R.id.tv_process).setVisibility(View.VISIBLE);
            // 900000 ms is 15 minutes, so 10 minutes read (600000 ms) gives 0.667, formatted as
            // 67%; anything past 15 minutes is capped at 100%.
            float pr = todayReadMills / 900000.0F;
            if(pr > 1){
                pr = 1f;
            }
            // The percent format multiplies by 100 and adds the locale's percent sign, so the
            // fraction has to stay between 0 and 1.
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMaximumFractionDigits(0); //百分比不保留小数
            String con = percentInstance.format(pr);
            String htmlLabel = mContext.getResources().getString(R.string.Loading)+" <font color=\"#009AF3\">"+con+"</font> ";
            // The label is built as HTML and parsed; Android N and later take the
            // FROM_HTML_MODE_LEGACY flag, and older releases use the one-argument overload.
            holder.setText(R.id.tv_process,Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?Html.fromHtml(htmlLabel,Html.FROM_HTML_MODE_LEGACY).toString():Html.fromHtml(htmlLabel).toString());
        }else if(item.getCode() == 1001 && item.getCompleteStateCode() != 3){
            holder.getView(R.id.tv_process).setVisibility(View.VISIBLE);

            //从15分钟开始计算
            todayReadMills = todayReadMills - 900000L;
            if(todayReadMills <= 0){
                todayReadMills = 0;
            }
            // This tier spans 30 minutes after the first 15, e.g. 30 minutes read leaves 15
            // minutes past its start and shows 50%.
            float pr = todayReadMills / 1800000.0F;
            if(pr > 1){
                pr = 1f;
            }
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMaximumFractionDigits(0); //百分比不保留小数
            String con = percentInstance.format(pr);
            String htmlLabel = mContext.getResources().getString(R.string.Loading)+" <font color=\"#009AF3\">"+con+"</font> ";
            holder.setText(R.id.tv_process,Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?Html.fromHtml(htmlLabel,Html.FROM_HTML_MODE_LEGACY).toString():Html.fromHtml(htmlLabel).toString());
        } else if (item.getCode() == 1005 && item.getCompleteStateCode() != 3) {//从45分钟开始计算
            holder.getView(R.id.tv_process).setVisibility(View.VISIBLE);
            // The two subtractions skip the first two tiers, 45 minutes in all; e.g. 60 minutes
            // read leaves 15 minutes, and 15 of 45 shows 33%.
            todayReadMills = todayReadMills - 900000L;
            todayReadMills = todayReadMills - 1800000L;
            if(todayReadMills <= 0){
                todayReadMills = 0;
            }

            float pr = todayReadMills / 2700000.0F;
            if(pr > 1){
                pr = 1f;
            }
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMaximumFractionDigits(0); //百分比不保留小数
            String con = percentInstance.format(pr);
            String htmlLabel = mContext.getResources().getString(R.string.Loading)+" <font color=\"#009AF3\">"+con+"</font> ";
            holder.setText(R.id.tv_process,Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?Html.fromHtml(htmlLabel,Html.FROM_HTML_MODE_LEGACY).toString():Html.fromHtml(htmlLabel).toString());
        }else if(item.getCode() == 1002 && item.getCompleteStateCode() != 3){
            holder.getView(R.id.tv_process).setVisibility(View.VISIBLE);

            //从90分钟开始计算
            todayReadMills = todayReadMills - 900000L;
            todayReadMills = todayReadMills - 1800000L;
            todayReadMills = todayReadMills - 2700000L;
            if(todayReadMills <= 0){
                todayReadMills = 0;
            }
            // The last tier spans 60 minutes after the first 90, e.g. 120 minutes read leaves 30
            // and shows 50%.
            float pr = todayReadMills / 3600000.0F;
            if(pr > 1){
                pr = 1f;
            }
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMaximumFractionDigits(0); //百分比不保留小数
            String con = percentInstance.format(pr);
            String htmlLabel = mContext.getResources().getString(R.string.Loading)+" <font color=\"#009AF3\">"+con+"</font> ";
            holder.setText(R.id.tv_process,Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?Html.fromHtml(htmlLabel,Html.FROM_HTML_MODE_LEGACY).toString():Html.fromHtml(htmlLabel).toString());
        }
        else if(item.getCode() == 1006 && item.getCompleteStateCode() != 3){
            holder.getView(R.id.tv_process).setVisibility(View.VISIBLE);
            // This task reads the ad count held by CheckInFragment at bind time, so the label is a
            // count with no percentage or cap.
            int currentAdsCount = CheckInFragment.getAdsCount();
            String con = currentAdsCount+" "+mContext.getResources().getString(R.string.sessions);
            String htmlLabel = mContext.getResources().getString(R.string.Loading)+" <font color=\"#009AF3\">"+con+"</font> ";
            holder.setText(R.id.tv_process,Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?Html.fromHtml(htmlLabel,Html.FROM_HTML_MODE_LEGACY).toString():Html.fromHtml(htmlLabel).toString());
        }
        else{
            // Hiding here matters because recycled rows may still carry a visible label from
            // another task.
            holder.getView(R.id.tv_process).setVisibility(View.GONE);
        }


        //任务进度完成---END
        TextView textView = holder.getView(R.id.btn_status);
        // States other than 1, 2 and 3 leave the button as the recycled row last set it.
        if(item.getCompleteStateCode() == 1){//可以领取

            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_status_pending));
            // Task 1006 uses the Claime label in state 1, and every other task uses Complete.
            if(item.getCode()  == 1006){
                textView.setText(mContext.getResources().getString(R.string.Claime));
            }else {
                textView.setText(mContext.getResources().getString(R.string.Complete));
            }
            textView.setClickable(false);
        }else if(item.getCompleteStateCode() == 2){//等待完成
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_status_wait));
            textView.setText(mContext.getResources().getString(R.string.Completing));
            textView.setClickable(true);

        }else if(item.getCompleteStateCode() == 3){//已经完成
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_btn_status_done));
            textView.setText(mContext.getResources().getString(R.string.Completed));
            textView.setClickable(false);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(holder.getView(R.id.btn_status), position, item);
            }
        });
        // Row taps are routed exactly like button taps, with btn_status as the reported view.
        holder.setOnItemViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListener.onItemClick(holder.getView(R.id.btn_status), position, item);

            }
        });

    }

}
