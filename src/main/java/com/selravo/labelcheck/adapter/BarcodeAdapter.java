/*
 * Binds a list of label specifications to RecyclerView rows, inflating barcode_list_row for each
 * row and writing the label's name into its label TextView. The adapter keeps the caller's list
 * reference, so changes to that list appear only after the adapter is notified.
 */
package com.selravo.labelcheck.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selravo.labelcheck.R;
import com.selravo.labelcheck.model.BarcodeModel;

import java.util.List;

/**
 * One row per label, showing the label's name.
 */
public class BarcodeAdapter extends RecyclerView.Adapter<BarcodeAdapter.MyViewHolder> {

    private final List<BarcodeModel> barcodeModelList;

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        MyViewHolder(View view) {
            super(view);
            // Looked up once per holder, so binding a row does not search the view tree again.
            label = view.findViewById(R.id.label);
        }
    }

    public BarcodeAdapter(List<BarcodeModel> barcodeModelList) {
        this.barcodeModelList = barcodeModelList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are built for it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.barcode_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.label.setText(barcodeModelList.get(position).getLabel());
    }

    @Override
    public int getItemCount() {
        return barcodeModelList.size();
    }
}
