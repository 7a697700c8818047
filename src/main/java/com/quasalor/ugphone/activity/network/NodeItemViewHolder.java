/*
 * Caches one row's status TextView, found once in the inflated item_node_list view, so binding
 * needs no repeated lookup.
 */
package com.quasalor.ugphone.activity.network;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasalor.ugphone.R;

public class NodeItemViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;


    public NodeItemViewHolder(@NonNull View itemView) {
        super(itemView);

        textView = itemView.findViewById(R.id.tv_network_status);
    }
}
