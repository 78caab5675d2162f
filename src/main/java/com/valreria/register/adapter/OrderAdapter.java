/*
 * Lists orders in a RecyclerView, each row showing the product name, description and payment state
 * as fixed label and value pairs. The state integer is turned into text by getStateText while
 * binding. The typeface is a static field set by each constructor call, and view holders read it
 * when they are created, so rows use the typeface of whichever adapter was built most recently.
 */
package com.valreria.register.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hamirt.wp.R;
import com.hamirt.wp.api.AppSettings;
import com.valreria.register.model.Orders;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder>{

    private List<Orders.Order> items;
    int layoutId;
    Context context;
    static Typeface typeface;
    AppSettings api;

    public static class OrderViewHolder extends RecyclerView.ViewHolder{
        TextView productText, descText, stateText;
        OrderViewHolder(View v){
            super(v);
            productText = v.findViewById(R.id.cell_adp_orders_product);
            productText.setTypeface(typeface);
            descText= v.findViewById(R.id.cell_adp_orders_des);
            descText.setTypeface(typeface);
            stateText = v.findViewById(R.id.cell_adp_orders_state);
            stateText.setTypeface(typeface);
        }

    }

    public OrderAdapter(Context list_context , int layout_id, List<Orders.Order> data){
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
    public void onBindViewHolder(OrderViewHolder holder, int position) {

        // Each line follows the pattern "label : value"; String.format prints "null" for a null
        // product name or description rather than failing.
        holder.productText.setText(String.format("%s : %s", "نام محصول", items.get(position).getProductName()));
        holder.descText.setText(String.format("%s : %s", "توضیحات", items.get(position).getDescription()));
        holder.stateText.setText(String.format("%s : %s", "وضعیت", getStateText(items.get(position).getState())));

    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v=LayoutInflater.from(context).inflate(layoutId,viewGroup,false);

        return  new OrderViewHolder(v);
    }

    /**
     * Only states 0 and 1 map to a label. Any other value, such as 2 or -1, gives an empty string,
     * so the row shows its label followed by " : " and nothing.
     */
    String getStateText(int state){
        switch (state){
            case 0:
                return "پرداخت نشده";
            case 1:
                return "پرداخت شده";

        }
        return "";
    }
}
