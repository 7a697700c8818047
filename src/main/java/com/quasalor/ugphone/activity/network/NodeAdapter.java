/*
 * Turns each NodeModel into one row of text stating the node's area, serial and connection result.
 * It then colors the result word green when connected and red otherwise. The adapter keeps the
 * caller's list by reference and reads its size on each count.
 */
package com.quasalor.ugphone.activity.network;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasalor.ugphone.R;
import com.quasalor.ugphone.ui.bean.NodeModel;
import com.quasalor.ugphone.utils.LocalUtils;

import java.util.List;

public class NodeAdapter extends RecyclerView.Adapter<NodeItemViewHolder> {


    private List<NodeModel> nodeList;

    public NodeAdapter(List<NodeModel> nodeList) {
        this.nodeList = nodeList;
    }

    @Override
    public int getItemCount() {
        return nodeList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NodeItemViewHolder holder, int position) {

        NodeModel item = nodeList.get(position);

        String success;
        int color;
        if (item.isConnected()) {
            success = LocalUtils.INSTANCE.getStringForCurrentLanguage(R.string.success);
            color = Color.GREEN;
        } else {
            success = LocalUtils.INSTANCE.getStringForCurrentLanguage(R.string.error);
            color = Color.RED;
        }
        // The localized template takes area, serial and status, in that order, as its three format
        // arguments.
        String text = LocalUtils.INSTANCE.getStringForCurrentLanguage(R.string.connect_cloud_phone);

        text = String.format(text, item.getNetworkArea(), item.getSerial(), success);

        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);

        // The colored range is taken from the end of the text, so the template must end with the
        // status placeholder. For example, a 40-character text with a 7-character status word
        // colors characters 33 to 40.
        spannableString.setSpan(foregroundColorSpan, text.length() - success.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.textView.setText(spannableString);


    }

    @NonNull
    @Override
    public NodeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_node_list, parent, false);
        return new NodeItemViewHolder(view);
    }
}
