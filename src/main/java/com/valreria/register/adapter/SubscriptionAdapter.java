/*
 * Shows subscription plans as radio-button rows, reusing the payment cell's view ids but hiding
 * its image. Like the payment adapter, it keeps one choice in the public selectedPosition, where
 * -1 means none, and binding checks only that row. The typeface is static and refreshed by each
 * constructor call before holders read it.
 */
package com.valreria.register.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.hamirt.wp.R;
import com.hamirt.wp.api.AppSettings;
import com.valreria.register.model.Subscription;

import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder>{

    private List<Subscription> items;
    int layoutId;
    Context context;
    static Typeface typeface;
    AppSettings api;
    public int selectedPosition = -1;

    public static class SubscriptionViewHolder extends RecyclerView.ViewHolder{
        AppCompatImageView image;
        RadioButton radioButton;
        SubscriptionViewHolder(View v){
            super(v);
            image = v.findViewById(R.id.cell_adp_pay_img);
            // The image is hidden once, when the holder is created; binding never shows it again,
            // so recycled rows keep it hidden.
            image.setVisibility(View.GONE);
            radioButton= v.findViewById(R.id.cell_adp_pay_ch);
            radioButton.setTypeface(typeface);
        }

    }

    public SubscriptionAdapter(Context list_context , int layout_id, List<Subscription> data){
        items=data;
        context =list_context;
        api=new AppSettings(context);
        typeface=api.getTypeface();
        layoutId=layout_id;
    }
    @Override
    public int getItemCount() {
        return   items.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }
    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, int position) {

        // The text joins fixed labels with the days and the price. For example, 30 days at 50000
        // gives a label, 30, another label, then 50000 and the currency label inside parentheses,
        // with no space between them.
        holder.radioButton.setText(String.format("%s %s %s (%s%s)", "اشتراک", items.get(position).getDays(), "روزه", items.get(position).getPrice(), "تومان"));
        if(position==selectedPosition){
            holder.radioButton.setChecked(true);
        }else {
            holder.radioButton.setChecked(false);
        }
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v=LayoutInflater.from(context).inflate(layoutId,viewGroup,false);

        return  new SubscriptionViewHolder(v);
    }
}
