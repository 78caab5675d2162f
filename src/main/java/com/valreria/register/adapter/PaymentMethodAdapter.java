/*
 * Shows payment gateways as radio-button rows, each with a logo loaded through Picasso. The single
 * choice is held in the public selectedPosition, which the caller updates, and binding checks only
 * the row at that position. The typeface is static and refreshed by each constructor call before
 * holders read it.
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
import com.hamirt.wp.util.UrlUtils;
import com.valreria.register.model.PaymentGateway;

import com.squareup.picasso.Picasso;

import java.util.List;

public class PaymentMethodAdapter extends RecyclerView.Adapter<PaymentMethodAdapter.PaymentMethodViewHolder>{

    private List<PaymentGateway> items;
    int layoutId;
    Context context;
    static Typeface typeface;
    AppSettings api;
    /**
     * -1 means no gateway is chosen, so every row binds unchecked until the caller sets a valid
     * index and refreshes the list.
     */
    public int selectedPosition = -1;

    public static class PaymentMethodViewHolder extends RecyclerView.ViewHolder{
        AppCompatImageView image;
        RadioButton radioButton;
        PaymentMethodViewHolder(View v){
            super(v);
            image = v.findViewById(R.id.cell_adp_pay_img);
            radioButton= v.findViewById(R.id.cell_adp_pay_ch);
            radioButton.setTypeface(typeface);
        }

    }

    public PaymentMethodAdapter(Context list_context , int layout_id, List<PaymentGateway> data){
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
    public void onBindViewHolder(PaymentMethodViewHolder holder, int position) {
        holder.radioButton.setText(items.get(position).getTitle());
        if(position==selectedPosition){
            holder.radioButton.setChecked(true);
        }else {
            holder.radioButton.setChecked(false);
        }

        // Visibility is reset first because a recycled holder may have been hidden by an earlier
        // failed bind.
        holder.image.setVisibility(View.VISIBLE);
        // Only exceptions thrown while building the request hide the image, for example Picasso
        // rejecting an empty path or a failure in URL normalizing. A download that fails later is
        // reported asynchronously and leaves the view visible.
        try {
            Picasso.with(context).load(UrlUtils.normalize(items.get(position).getImage())).into(holder.image);
        } catch (Exception e) {
            holder.image.setVisibility(View.GONE);
        }
    }

    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v=LayoutInflater.from(context).inflate(layoutId,viewGroup,false);

        return  new PaymentMethodViewHolder(v);
    }
}
