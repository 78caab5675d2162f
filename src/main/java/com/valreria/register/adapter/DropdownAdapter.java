/*
 * Binds a list of strings to rows that each hold both a check box and a radio button, showing one
 * of them according to choiceType. Selection lives in the public selectedItems list, which the
 * caller edits, and onBindViewHolder reads it through isSelected to set each row's checked state.
 * The activity, typeface and settings fields are static, so every new adapter overwrites them for
 * all instances. View holders read the typeface from there when they are created.
 */
package com.valreria.register.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hamirt.wp.R;
import com.hamirt.wp.api.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class DropdownAdapter extends RecyclerView.Adapter<DropdownAdapter.DropdownViewHolder>{

    private List<String> items;
    static FragmentActivity activity;
    static Typeface typeface;
    static AppSettings api;
    int layoutId;
    public List<String> selectedItems=new ArrayList<>();
    public String choiceType;


    public static class DropdownViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout container;
        CheckBox checkBox;
        RadioButton radioButton;
        DropdownViewHolder(View v){
            super(v);
            checkBox= v.findViewById(R.id.cell_dropdown_ch);
            checkBox.setTypeface(typeface);
            radioButton=v.findViewById(R.id.cell_dropdown_rd);
            radioButton.setTypeface(typeface);
            container=v.findViewById(R.id.cell_dropdown_rl);

        }

    }

    public DropdownAdapter(Context list_context,int layout_id, List<String> data,String choiceType){
        items=data;
        // The cast requires the context to be a FragmentActivity; any other Context throws a
        // ClassCastException here.
        activity=(FragmentActivity) list_context;
        api=new AppSettings(list_context);
        typeface=api.getTypeface();
        Typeface.createFromAsset(list_context.getAssets(),"font/fontawesome-webfont.ttf");
        layoutId=layout_id;
        this.choiceType=choiceType;
    }
    @Override
    public int getItemCount() {
        return   items.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }
    /**
     * A linear scan with equals, so duplicates in selectedItems do no harm and a row counts as
     * selected if its string appears at least once.
     */
    public Boolean isSelected(String value){
        for (String item:selectedItems){
            if(item.equals(value)){
                return true;
            }
        }
        return false;
    }
    @Override
    public void onBindViewHolder(final DropdownViewHolder holder, int position) {

        // The container is tagged with the row's string, so the row's value can be read back from
        // the view itself.
        holder.container.setTag(items.get(position));
        holder.checkBox.setText(items.get(position));
        holder.radioButton.setText(items.get(position));
        // A choiceType that matches neither case leaves both widgets as the layout defines them
        // and sets no checked state. A null choiceType throws, because switching on a null String
        // fails.
        switch (choiceType){
            case "chack_box":
                holder.checkBox.setVisibility(View.VISIBLE);
                if(isSelected(items.get(position))){
                    holder.checkBox.setChecked(true);
                }else{
                    holder.checkBox.setChecked(false);
                }


                break;
            case "radio_button":
                holder.radioButton.setVisibility(View.VISIBLE);
               if(isSelected(items.get(position))){
                   holder.radioButton.setChecked(true);
               }else{
                   holder.radioButton.setChecked(false);
               }

        }




    }

    @Override
    public DropdownViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View v=LayoutInflater.from(activity).inflate(layoutId,viewGroup,false);

        return  new DropdownViewHolder(v);
    }
}
